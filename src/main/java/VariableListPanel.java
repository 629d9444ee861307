/*
 * Builds a clickable text listing of the ruleset's suit preference names, with built-in names
 * first and user-defined ones after, each optionally followed by grouped "where used" and "where
 * set" reference lists. setDefaultRules rebuilds the TextBlock list in the inherited rules vector,
 * and dispatchResult queues that list for drawing. handleClick maps a click back to its TextBlock
 * by subject code: names open a popup menu through showPopupMenu, tags collapse an expanded list,
 * and references open the item in the editor. The popup answers through makeCall, whose
 * applyMenuAction reorders, deletes or renames entries in preferredSuits or expands a reference
 * list, using numbering left by the latest rebuild.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/** List of the suit preference variables, with optional
    "where used" and "where set" references for each.
*/

class VariableListPanel
    extends ViewTask
    implements BridgeConstants2, LayoutConstants,
               BridgeBidConstants, BridgeTerms, DebugMenuConstants {

    /**
     * Ruleset whose preferredSuits vector is both listed by setDefaultRules and rewritten in place
     * by applyMenuAction, and whose lookup methods supply the reference lists.
     */
    private Ruleset variableStore;
    /**
     * Number of user-defined entries emitted by the latest setDefaultRules; applyMenuAction uses
     * it to spot the last entry for the "down 1" wrap, so it is only accurate until preferredSuits
     * changes and the list is rebuilt.
     */
    private int userVariableCount;
    /**
     * Names whose where-used list was opened from a popup menu; setDefaultRules shows the list for
     * these even when the global setting is off, and clicking the tag in handleClick removes the
     * name again.
     */
    private Vector<String> whereUsedVars;
    /**
     * Same role as whereUsedVars, but for the where-set lists built from findNamesLike.
     */
    private Vector<String> whereSetVars;

    /**
     * Both expansion lists start empty, so until a menu choice or the ini settings ask for them
     * only the names themselves are listed.
     */
    public VariableListPanel(EditSessionFrame parent, Ruleset ruleset_) {
        super(parent, null);

        this.variableStore = ruleset_;

        userVariableCount = 0;
        whereUsedVars = new Vector<String>();
        whereSetVars = new Vector<String>();
    }

    @Override
    public void dispatchResult(String result_) {
        //  Queue an asynchronous task to draw this info
        //  when the dispatch thread gets around to it
        session.queueRuleList(rules, view);
    }

    /**
     * Rebuilds rules from nothing on each call by making two passes over preferredSuits, the first
     * keeping only names in TEMP_SUIT_LABELS and the second only the others, so built-in names are
     * listed before user ones whatever their order in the vector.
     */
    @Override
    public void setDefaultRules(String name_) {

        rules.clear();

        int indentOffset;

        // With underlined links every clickable block gets an extra 80 of indent. For example, a
        // user entry with no references gets indentOffset + 8, which is 88 when underlined and 8
        // otherwise.
        if (BridgeGameMain.iniSettings.underlineSelectable) {
            indentOffset = 80;
        } else {
            indentOffset = 0;
        }

        // The leading 1 to 5 arguments in later TextBlock calls match the subject cases that
        // handleClick and makeCall switch on.
        rules.addElement(new TextBlock(40960, 0, 6));
        rules.addElement(new TextBlock("Suit preference variables:",
                                       320));
        rules.addElement(new TextBlock("\n\n"));

        rules.addElement(new TextBlock("  "));
        rules.addElement(new TextBlock("Built-in variables:", 320));
        rules.addElement(new TextBlock("\n"));

        String name;
        boolean userVar;
        boolean colonVar;

        for (int i=0; i < variableStore.preferredSuits.size(); i++) {
            name = variableStore.preferredSuits.elementAt(i);

            if (!TextUtils.isInList(name, TEMP_SUIT_LABELS)) {
                continue;
            }

            rules.addElement(new TextBlock("\n"));

            // Both lookups take the upper-cased name, and together they pick the marker: neither
            // true gives an indented plain entry with no reference lists, only hasNameLike true
            // gives "U", only matchesAnyText true gives "S", and both true give a blank.
            userVar = variableStore.matchesAnyText(name.toUpperCase());
            colonVar = variableStore.hasNameLike(name.toUpperCase());

            rules.addElement(new TextBlock(" "));

            if (!userVar  &&  !colonVar) {
                rules.addElement(new TextBlock("    "));
                rules.addElement(new TextBlock(1, name, 8));
                rules.addElement(new TextBlock(" "));
            } else {
                if (!userVar) {
                    rules.addElement(new TextBlock("U", 640));
                } else if (!colonVar) {
                    rules.addElement(new TextBlock("S", 640));
                } else {
                    rules.addElement(new TextBlock(" "));
                }

                rules.addElement(new TextBlock("   "));
                rules.addElement(new TextBlock(1, name, 0));
                rules.addElement(new TextBlock(" "));
            }

            if (userVar  ||  colonVar) {
                // ------- '[Where used:]' menu tag ---------
                if (BridgeGameMain.iniSettings.showVariableUses  ||
                    whereUsedVars.contains(name)) {
                    // With showVariableUses on, the tag is plain text and the list shows for every
                    // matched name; otherwise only names in whereUsedVars get here, and the tag is
                    // a subject-3 block carrying the name so a click can collapse it.
                    rules.addElement(new TextBlock("\n"));
                    rules.addElement(new TextBlock("       "));

                    if (BridgeGameMain.iniSettings.showVariableUses) {
                        rules.addElement(new TextBlock("Where used:"));
                    } else {
                        rules.addElement(new TextBlock(3, -1,
                                                       "Where used:", name, indentOffset));
                    }

                    Vector whereRefs =
                        variableStore.findMatchingNames(name.toUpperCase());

                    if (whereRefs.size() > 4) {
                        int groupNum = 0;
                        int lastRef = whereRefs.size() - 1;

                        // Null entries split the references into groups, and groupNum advances on
                        // every null so headings stay aligned with group positions. For example,
                        // [null, "A", null, null, "B"] prints heading 0 and A, skips heading 1
                        // because its group is empty, then prints heading 2 and B.
                        for (int j=0; j < whereRefs.size(); j++) {
                            if (whereRefs.elementAt(j) == null) {
                                // ------- blank entry indicates new group -
                                if (j < lastRef && whereRefs.elementAt(j+1) != null){
                                    // output heading if new group contains any
                                    rules.addElement(new TextBlock("\n"));
                                    rules.addElement(new TextBlock("         "));
                                    rules.addElement(new TextBlock(groupHeadings[groupNum]));
                                }

                                groupNum++;
                            } else {
                                // ------- object reference ---------
                                rules.addElement(new TextBlock("\n"));
                                rules.addElement(new TextBlock("           "));
                                // Each reference becomes a subject-5 block whose text handleClick
                                // later passes to findItem to open the item.
                                rules.addElement(new TextBlock(5, (String)whereRefs.elementAt(j), indentOffset));
                            }
                        }
                    }
                }
            }

            if (userVar  ||  colonVar) {
                // ------- '[Where set:]' menu tag ---------
                if (BridgeGameMain.iniSettings.showVariableSets  ||
                    whereSetVars.contains(name)) {
                    // Same layout as the where-used part, but toggled by showVariableSets and
                    // whereSetVars, and the tag block uses subject 4.
                    rules.addElement(new TextBlock("\n"));
                    rules.addElement(new TextBlock("       "));

                    if (BridgeGameMain.iniSettings.showVariableSets) {
                        rules.addElement(new TextBlock("Where set:"));
                    } else {
                        rules.addElement(new TextBlock(4, -1,
                                                       "Where Set:", name, indentOffset));
                    }

                    Vector whereRefs = variableStore.findNamesLike(name);

                    if (whereRefs.size() > 3) {
                        int groupNum = 0;
                        int lastRef = whereRefs.size() - 1;

                        for (int j=0; j < whereRefs.size(); j++) {
                            if (whereRefs.elementAt(j) == null) {
                                // ------- blank entry indicates new group -
                                if (j < lastRef && whereRefs.elementAt(j+1) != null){
                                    // output heading if new group contains any
                                    rules.addElement(new TextBlock("\n"));
                                    rules.addElement(new TextBlock("         "));
                                    rules.addElement(new TextBlock(groupHeadings[groupNum]));
                                }

                                groupNum++;
                            } else {
                                // ------- object reference ---------
                                rules.addElement(new TextBlock("\n"));
                                rules.addElement(new TextBlock("           "));
                                rules.addElement(new TextBlock(5, (String)whereRefs.elementAt(j), indentOffset));
                            }
                        }
                    }
                }
            }
        }

        rules.addElement(new TextBlock("\n\n"));
        rules.addElement(new TextBlock("  "));
        rules.addElement(new TextBlock("User defined variables:", 320));
        rules.addElement(new TextBlock("\n"));

        // Numbering restarts so user entries carry 0, 1, 2 and so on in listing order;
        // applyMenuAction adds TEMP_SUIT_LABELS.length to this number to find the entry's slot in
        // preferredSuits.
        userVariableCount = 0;

        for (int i=0; i < variableStore.preferredSuits.size(); i++) {
            name = variableStore.preferredSuits.elementAt(i);

            if (TextUtils.isInList(name, TEMP_SUIT_LABELS)) {
                continue;
            }

            rules.addElement(new TextBlock("\n"));

            userVar = variableStore.matchesAnyText(name.toUpperCase());
            colonVar = variableStore.hasNameLike(name.toUpperCase());

            rules.addElement(new TextBlock(" "));

            if (!userVar  &&  !colonVar) {
                rules.addElement(new TextBlock("    "));
                // The third argument is 0 for names with no matches and 1 for matched names in the
                // else branch; showEditMenu and the delete branch of applyMenuAction test
                // endOffset against these same values, where 0 allows deletion and 1 blocks it.
                rules.addElement(new TextBlock(2, userVariableCount, 0, name, indentOffset + 8));
                rules.addElement(new TextBlock(" "));
            } else {
                if (!userVar) {
                    rules.addElement(new TextBlock("U", 640));
                } else if (!colonVar) {
                    rules.addElement(new TextBlock("S", 640));
                } else {
                    rules.addElement(new TextBlock(" "));
                }

                rules.addElement(new TextBlock("   "));
                rules.addElement(new TextBlock(2, userVariableCount, 1, name, indentOffset));
                rules.addElement(new TextBlock(" "));
            }

            // Incremented after the entry's block is built, so the k-th user entry carries k and
            // the final count equals the number of user entries.
            userVariableCount++;

            if (userVar  ||  colonVar) {
                // ------- '[Where used:]' menu tag ---------
                if (BridgeGameMain.iniSettings.showVariableUses  ||
                    whereUsedVars.contains(name)) {
                    rules.addElement(new TextBlock("\n"));
                    rules.addElement(new TextBlock("       "));

                    if (BridgeGameMain.iniSettings.showVariableUses) {
                        rules.addElement(new TextBlock("Where used:"));
                    } else {
                        rules.addElement(new TextBlock(3, -1,
                                                       "Where used:", name, indentOffset));
                    }

                    Vector whereRefs = 
                        variableStore.findMatchingNames(name.toUpperCase());

                    if (whereRefs.size() > 4) {
                        int groupNum = 0;
                        int lastRef = whereRefs.size() - 1;

                        for (int j=0; j < whereRefs.size(); j++) {
                            if (whereRefs.elementAt(j) == null) {
                                // ------- blank entry indicates new group -
                                if (j < lastRef && whereRefs.elementAt(j+1) != null){
                                    // output heading if new group contains any
                                    rules.addElement(new TextBlock("\n"));
                                    rules.addElement(new TextBlock("         "));
                                    rules.addElement(new TextBlock(groupHeadings[groupNum]));
                                }

                                groupNum++;
                            } else {
                                // ------- object reference ---------
                                rules.addElement(new TextBlock("\n"));
                                rules.addElement(new TextBlock("           "));
                                rules.addElement(new TextBlock(5, (String)whereRefs.elementAt(j), indentOffset));
                            }
                        }
                    }
                }
            }

            if (userVar  ||  colonVar) {
                // ------- '[Where set:]' menu tag ---------
                if (BridgeGameMain.iniSettings.showVariableSets  ||
                    whereSetVars.contains(name)) {
                    rules.addElement(new TextBlock("\n"));
                    rules.addElement(new TextBlock("       "));

                    if (BridgeGameMain.iniSettings.showVariableSets) {
                        rules.addElement(new TextBlock("Where set:"));
                    } else {
                        rules.addElement(new TextBlock(4, -1,
                                                       "Where set:", name, indentOffset));
                    }

                    Vector whereRefs = variableStore.findNamesLike(name);

                    if (whereRefs.size() > 3) {
                        int groupNum = 0;
                        int lastRef = whereRefs.size() - 1;

                        for (int j=0; j < whereRefs.size(); j++) {
                            if (whereRefs.elementAt(j) == null) {
                                // ------- blank entry indicates new group -
                                if (j < lastRef && whereRefs.elementAt(j+1) != null){
                                    // output heading if new group contains any
                                    rules.addElement(new TextBlock("\n"));
                                    rules.addElement(new TextBlock("         "));
                                    rules.addElement(new TextBlock(groupHeadings[groupNum]));
                                }

                                groupNum++;
                            } else {
                                // ------- object reference ---------
                                rules.addElement(new TextBlock("\n"));
                                rules.addElement(new TextBlock("           "));
                                rules.addElement(new TextBlock(5, (String)whereRefs.elementAt(j), indentOffset));
                            }
                        }
                    }
                }
            }
        }

        // Runs once after both passes so offsets cover the finished block list; blocks added after
        // this call would not be included.
        TextPaneUtil.updateOffsets(rules);
    }

    @Override
    public void handleClick(Point    popupLoc_,
                            boolean  leftBtn_,
                            boolean  middleBtn_) {

        // A null result or subject -1 means the click hit nothing actionable. resetPanel runs only in
        // that case.
        TextBlock clickRule = TextPaneUtil.findRunAt(view.textPane, popupLoc_, rules);
        // reset runs before the null check, so every click, even one on empty space, goes through
        // it first.
        reset();

        if (clickRule == null  ||  clickRule.subject == -1) {
            resetPanel();
            return;
        }

        switch (clickRule.subject) {
            case -1:
                break;

            case 1: // built-in variable
                //  display a small menu with that item
                showReadMenu(clickRule, popupLoc_);
                break;

            case 2: // user defined variable
                //  display a small menu with that item
                showEditMenu(clickRule, popupLoc_);
                break;

            case 3: // "Where used:" tag: hide the list again
                // The tag's changeText holds the variable name; removing it means the next rebuild
                // lists the name without its where-used references.
                if (whereUsedVars.contains(clickRule.changeText)) {
                    whereUsedVars.remove(clickRule.changeText);

                    // The shared dirty flag is set while holding uiLock's monitor, so other
                    // threads that synchronize on the same lock see the change.
                    synchronized(BridgeGameMain.uiLock) {
                        BridgeGameMain.uiLock.dirty = true;
                    }
                }

                break;

            case 4: // "Where set:" tag: hide the list again
                if (whereSetVars.contains(clickRule.changeText)) {
                    whereSetVars.remove(clickRule.changeText);

                    synchronized(BridgeGameMain.uiLock) {
                        BridgeGameMain.uiLock.dirty = true;
                    }
                }

                break;

            case 5: // object reference
                {
                    // ------- open the referenced item in the editor ---------
                    ExpressionNode oneGroup = variableStore.findItem(clickRule.text);

                    // A reference text that findItem cannot resolve is ignored; nothing opens.
                    if (oneGroup != null) {
                        session.getParent().editGroupOnEdt(oneGroup);
                    }

                    break;
                }

            default:
                // Diagnostic output only; an unknown subject otherwise does nothing.
                if (BridgeGameMain.option05) {
                    System.out.println("Unknown showsvar action: " + clickRule.subject);
                }

                break;
        }
    }

    // ------- pop small menu for a variable list entry ---------

    private void showEditMenu(TextBlock  clickRule_,
                              Point      clickLoc_) {

        reset();

        // These labels come back as changeText and are matched against the same literals in
        // applyMenuAction, so changing a label here needs the same change there.
        String[] menuItems = {"up 1",
                              "down 1",
                              "delete",
                              "rename",
                              "where used",
                              "where set"
        };

        if (clickRule_.endOffset == 1) {
            // ------- variables still in use may not be deleted ----
            clickRule_.addAlternative("delete");
        }

        showPopupMenu(clickRule_, clickLoc_, menuItems);
    }

    private void showReadMenu(TextBlock  clickRule_,
                              Point      clickLoc_) {

        reset();

        // Built-in names get only the two listing choices, so from this menu applyMenuAction never
        // moves, deletes or renames them.
        String[] menuItems = {"where used",
                              "where set"
        };

        showPopupMenu(clickRule_, clickLoc_, menuItems);
    }

    private void showPopupMenu(TextBlock clickRule_, Point clickLoc_, String[] menuItems) {

        reset();

        int navig_symbol_x0;
        int navig_symbol_y0;
        int navig_symbol_w;
        int navig_symbol_h;

        try {
            //  Convert the model position to view
            //  coordinates so we can position the popup menu
            Rectangle menuRect = (Rectangle)view.textPane.modelToView2D(clickRule_.options);
            navig_symbol_x0 = menuRect.x;
            navig_symbol_y0 = menuRect.y;
            navig_symbol_w = menuRect.width;
            navig_symbol_h = menuRect.height;
        } catch (Exception ex_) {
            navig_symbol_x0 = clickLoc_.x;
            navig_symbol_y0 = clickLoc_.y;
            navig_symbol_w = 0;
            navig_symbol_h = 0;
        }

        // activeTask keeps the popup until makeCall receives a callback from it and clears the
        // field.
        activeTask = new ButtonListPopup(session,
                                          this,
                                          clickRule_,
                                          menuItems,
                                          null,
                                          view.scrollPane,
                                          navig_symbol_x0,
                                          navig_symbol_y0,
                                          navig_symbol_w,
                                          navig_symbol_h,
                                          -1,
                                          true
                                          );

        //  Display the menu onscreen synchronously
        try {
            // invokeAndWait blocks the calling thread until ActionRunner2 has run on the Swing
            // event thread.
            SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup)activeTask));
        } catch (Exception ex2) {}
    }

    // ------- popup menu calls back here with the chosen item -------

    @Override
    public void makeCall(TextBlock  actionRule_,
                         String     option_,
                         boolean    menuChoice_,
                         BidListView caller_) {

        // ------- forget the popup that called back ---------
        if (caller_ == activeTask) {
            activeTask = null;
        }

        // Subjects 1 and 2 are the only blocks that open menus, so both go to applyMenuAction; any
        // other subject only prints a diagnostic when option05 is set.
        switch (actionRule_.subject) {
            case -1:
                break;

            case 1:
                applyMenuAction(actionRule_);
                break;

            case 2:
                applyMenuAction(actionRule_);
                break;

            default:
                if (BridgeGameMain.option05) {
                    System.out.println("Unknown showsvar change rule: " + actionRule_.subject);
                }

                break;
        }
    }

    /**
     * The slot in preferredSuits is subject2 plus TEMP_SUIT_LABELS.length; with three built-in
     * labels, user entry 2 sits at slot 5. This holds only while the built-in names fill the first
     * slots of the vector, because the listing numbers user entries separately.
     */
    private void applyMenuAction(TextBlock clickRule_) {
        // user variables follow the built-in ones in the list
        int itemOffset = clickRule_.subject2 + TEMP_SUIT_LABELS.length;

        String newValue;

        // Removing first and then inserting at itemOffset - 1 moves the entry up one place: with
        // user entries [a, b, c], moving c puts it before b, giving [a, c, b], while moving a
        // removes it and appends it at the end of the vector.
        if (clickRule_.changeText == "up 1") {
            // ------- re-write suit preference list -------
            newValue = variableStore.preferredSuits.elementAt(itemOffset);
            variableStore.preferredSuits.removeElementAt(itemOffset);

            if (clickRule_.subject2 == 0) {
                // first entry wraps around to the end
                variableStore.preferredSuits.addElement(newValue);
            } else {
                variableStore.preferredSuits.insertElementAt(newValue, itemOffset - 1);
            }

            // Each structural change reloads the ruleset so the session picks up the rewritten
            // vector.
            session.reloadRuleset();
        } else if (clickRule_.changeText == "down 1") {
            // ------- re-write suit preference list -------
            newValue = variableStore.preferredSuits.elementAt(itemOffset);
            variableStore.preferredSuits.removeElementAt(itemOffset);

            // After the removal, the old next entry sits at itemOffset, so inserting at itemOffset
            // + 1 places the entry after it: [a, b, c] with a moved down gives [b, a, c]. The last
            // entry goes to slot TEMP_SUIT_LABELS.length, the first user position.
            if (clickRule_.subject2 == userVariableCount - 1) {
                // last entry wraps around to the first user variable
                variableStore.preferredSuits.insertElementAt(newValue, TEMP_SUIT_LABELS.length);
            } else {
                variableStore.preferredSuits.insertElementAt(newValue, itemOffset + 1);
            }

            session.reloadRuleset();
        } else if (clickRule_.changeText == "delete") {
            // ------- only unused variables can be deleted ----
            if (clickRule_.endOffset == 0) {
                newValue = variableStore.preferredSuits.elementAt(itemOffset);
                variableStore.preferredSuits.removeElementAt(itemOffset);
                // The upper-cased key is also dropped from upperNameIndex so the index no longer
                // lists the removed name.
                variableStore.upperNameIndex.remove(newValue.toUpperCase());
                session.reloadRuleset();
            }
        } else if (clickRule_.changeText == "rename") {
            // Nothing changes here for a rename; the PickSpec receives the ruleset, this panel and
            // the current name, and is run on the event thread.
            PickSpec pickSpec = new PickSpec(21,
                                             variableStore,
                                             this,
                                             panelHost,
                                             clickRule_.text);
            SwingCallRunner.runOnEventThread(session, pickSpec);
        } else if (clickRule_.changeText == "where used") {
            // The contains check keeps each name at most once; the expanded list appears the next
            // time setDefaultRules rebuilds the text.
            if (!whereUsedVars.contains(clickRule_.text)) {
                whereUsedVars.addElement(clickRule_.text);
            }
        } else if (clickRule_.changeText == "where set") {
            if (!whereSetVars.contains(clickRule_.text)) {
                whereSetVars.addElement(clickRule_.text);
            }
        }
    }

}
