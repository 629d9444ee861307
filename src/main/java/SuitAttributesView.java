/*
 * Renders the ruleset's suit attribute names as TextBlock runs and lets the user reorder, delete,
 * rename and inspect them through clicks and a popup menu. setDefaultRules rebuilds the runs in
 * case-insensitive alphabetical order or in ruleset order, depending on sortAlphabetically.
 * displayAttribute adds each name with a marker and, when asked, its where-used and where-set
 * lists. handleClick dispatches on the clicked run's subject code; an attribute click opens a
 * ButtonListPopup whose choice comes back through makeCall to applyMenuAction. whereUsedNames and
 * whereSetNames hold the names expanded by popup choice, and attrIndex counts the names shown in
 * the last rebuild, which the reordering code relies on.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

class SuitAttributesView extends ViewTask implements BridgeConstants2, LayoutConstants, BridgeBidConstants, BridgeTerms
{
	private Ruleset ruleset;
	private int attrIndex;
	/**
	 * Names whose lists are shown because the user picked "where used" or "where set" in the
	 * popup; clicking the matching heading removes them again.
	 */
	private Vector<String> whereUsedNames;
	private Vector<String> whereSetNames;
	private boolean sortAlphabetically;
	
	// action code of the heading that toggles the sort order
	private static final int SORT_ACTION = 0x48b310;
	
	public SuitAttributesView(EditSessionFrame frame, Ruleset set)
	{
		super(frame, null);
		ruleset = set;
		attrIndex = 0;
		whereUsedNames = new Vector<String>();
		whereSetNames = new Vector<String>();
		sortAlphabetically = true;
	}
	
	public void resetPanel()
	{
		return;
	}
	
	public void dispatchResult(String dispatchResult)
	{
		view.saveViewPosition();
		view.saveScrollValue();
		session.queueRuleList(rules, view);
		return;
	}
	
	public void setDefaultRules(String savespot)
	{
		view.saveViewPosition();
		view.saveScrollValue();
		rules.clear();
		// Offset chosen from the underlineSelectable setting and added to the header run's value;
		// displayAttribute computes the same offset for its runs.
		int indent = BridgeGameMain.iniSettings.underlineSelectable ? 80 : 0;
		rules.addElement(new TextBlock(0xa000, 0, 7));
		rules.addElement(new TextBlock(SORT_ACTION, "Suit Attributes:", 320 + indent));
		if (sortAlphabetically)
		{
			rules.addElement(new TextBlock(" in alphabetical order"));
		}
		else
		{
			rules.addElement(new TextBlock(" in the order listed in the ruleset"));
		}
		rules.addElement(new TextBlock("\n"));
		// Restarted so each displayed name gets the next index from 0; after a rebuild it equals
		// the number of names, which "down 1" uses to spot the last one.
		attrIndex = 0;
		// The empty check also guards displayAlphabetical, which reads element 0 without testing.
		if (ruleset.attributeNames.size() == 0)
		{
			rules.addElement(new TextBlock("  no suit attributes defined"));
		}
		else if (sortAlphabetically)
		{
			displayAlphabetical();
		}
		else
		{
			displayInRulesetOrder();
		}
		rules.addElement(new TextBlock("\n"));
		TextPaneUtil.updateOffsets(rules);
		return;
	}

	private void displayAlphabetical()
	{
        Vector<String> orderedSet = new Vector<String>();
        orderedSet.addElement(ruleset.attributeNames.elementAt(0));
        // insertion sort, ignoring case
        for (int k = 1; k < ruleset.attributeNames.size(); k++)
        {
        	String newEntry = ruleset.attributeNames.elementAt(k);
        	for (int j = 0; j < orderedSet.size(); j++)
        	{
        		// A new name goes before the first name that compares greater, so names equal
        		// ignoring case keep their ruleset order. Example: beta, Alpha, alpha orders as
        		// Alpha, alpha, beta.
        		if (newEntry.compareToIgnoreCase(orderedSet.elementAt(j)) < 0)
        		{
        			orderedSet.insertElementAt(newEntry, j);
        			newEntry = null;
        			break;
        		}
        	}
        	if (newEntry != null)
        	{
        		orderedSet.addElement(newEntry);
        	}
        }
        for (int m = 0; m < orderedSet.size(); m++)
        {
        	displayAttribute(orderedSet.elementAt(m));
        }
		return;
	}

	private void displayInRulesetOrder()
	{
        for (int kk = 0; kk < ruleset.attributeNames.size(); kk++)
        {
        	displayAttribute(ruleset.attributeNames.elementAt(kk));
        }
		return;
	}

	private void displayAttribute(String attName)
	{
		int flp = BridgeGameMain.iniSettings.underlineSelectable ? 80:0;
		rules.addElement(new TextBlock("\n"));
        // A name with neither kind of match gets no marker and a 0 in its run, others get 1; "U"
        // marks hasCrossReference without hasTextMatch, "S" the reverse, and a blank means both.
        boolean isUsedInRules = ruleset.hasTextMatch(attName);
        boolean isSelfSet = ruleset.hasCrossReference(attName);
        rules.addElement(new TextBlock(" "));
        if (!isUsedInRules && !isSelfSet)
        {
        	rules.addElement(new TextBlock("    "));
        	rules.addElement(new TextBlock(1, attrIndex, 0, attName, flp + 8));
        	rules.addElement(new TextBlock(" "));
        }
        else
        {
        	if (!isUsedInRules)
        	{
        		rules.addElement(new TextBlock("U", 640));
        	}
        	else if (!isSelfSet)
        	{
        		rules.addElement(new TextBlock("S", 640));
        	}
        	else
        	{
        		rules.addElement(new TextBlock(" "));
        	}
        	rules.addElement(new TextBlock("   "));
        	rules.addElement(new TextBlock(1, attrIndex, 1, attName, flp));
        	rules.addElement(new TextBlock(" "));
        }
        int d = 1;
        // Advances once per displayed name, so it equals the ruleset index only in ruleset order;
        // applyMenuAction moves names only in that order.
        attrIndex = attrIndex + d;
        if (isUsedInRules || isSelfSet)
		{
        	boolean showUses = BridgeGameMain.iniSettings.showAttributeUses;
			// Lists appear for every used attribute when showAttributeUses is on, otherwise only
			// for names in whereUsedNames; in that case the heading is a run with code 2, which
			// handleClick's case 2 uses to collapse it.
			if (showUses || whereUsedNames.contains(attName))
			{
				rules.addElement(new TextBlock("\n"));
				rules.addElement(new TextBlock("       "));
				if (showUses)
				{
					rules.addElement(new TextBlock("Where used:"));
				}
				else
				{
					rules.addElement(new TextBlock(2, -1, "Where used:", attName, flp));
				}
				Vector<String> typeSet = ruleset.findTextMatches(attName);
				// Only a result with more than four elements, separators included, is printed.
				if (typeSet.size() > 4)
				{
					rules.addElement(new TextBlock(0xa000, 0, 13));
					int headIndex = 0;
					int maxPos = typeSet.size() - 1;
					// null entries separate the groups; a heading is shown only for a non-empty group
					for (int jk = 0; jk < typeSet.size(); jk++)
					{
						// headIndex advances on every separator, even one whose heading is
						// skipped, so headings stay matched to their groups. Example: [null, x,
						// null, null, y] shows heading 0 above x, skips heading 1 and shows
						// heading 2 above y.
						if (typeSet.elementAt(jk) == null)
						{
							if (jk < maxPos && typeSet.elementAt(jk+1) != null)
							{
								rules.addElement(new TextBlock("\n"));
								rules.addElement(new TextBlock("         "));
								rules.addElement(new TextBlock(groupHeadings[headIndex]));
							}
							headIndex++;
						}
						else
						{
							rules.addElement(new TextBlock("\n"));
							rules.addElement(new TextBlock("           "));
							rules.addElement(new TextBlock(4, typeSet.elementAt(jk), flp));
						}
					}
					rules.addElement(new TextBlock(0xa000, 0, 7));
				}
			}
			// The set lists follow the same rule with showAttributeSets and whereSetNames, using
			// run code 3 for the collapsible headings.
			if (BridgeGameMain.iniSettings.showAttributeSets || whereSetNames.contains(attName))
			{
				rules.addElement(new TextBlock("\n"));
				rules.addElement(new TextBlock("       "));
				if (BridgeGameMain.iniSettings.showAttributeSets)
				{
					rules.addElement(new TextBlock("Where set true:"));
				}
				else
				{
					rules.addElement(new TextBlock(3, -1, "Where set true:", attName, flp));
				}
				Vector<String> oldRules = ruleset.findDetailMatches(attName);
				// The true and false lists are grouped like the where-used list but are printed
				// only with more than three elements.
				if (oldRules.size() > 3)
				{
					rules.addElement(new TextBlock(0xa000, 0, 13));
					int groupIndex = 0;
					int maxPos = oldRules.size() - 1;
					for (int jk = 0; jk < oldRules.size(); jk++)
					{
						if (oldRules.elementAt(jk) == null)
						{
							if (jk < maxPos && oldRules.elementAt(jk+1) != null)
							{
								rules.addElement(new TextBlock("\n"));
								rules.addElement(new TextBlock("         "));
								rules.addElement(new TextBlock(groupHeadings[groupIndex]));
							}
							groupIndex++;
						}
						else
						{
							rules.addElement(new TextBlock("\n"));
							rules.addElement(new TextBlock("           "));
							rules.addElement(new TextBlock(4, oldRules.elementAt(jk), flp));
						}
					}
					rules.addElement(new TextBlock(0xa000, 0, 7));
				}
				rules.addElement(new TextBlock("\n"));
				rules.addElement(new TextBlock("       "));
				if (BridgeGameMain.iniSettings.showAttributeSets)
				{
					rules.addElement(new TextBlock("Where set false:"));
				}
				else
				{
					rules.addElement(new TextBlock(3, -1, "Where set false:", attName, flp));
				}
				Vector<String> newRules = ruleset.findCoveringNames(attName);
				if (newRules.size() > 3)
				{
					rules.addElement(new TextBlock(0xa000, 0, 13));
					int groupIndex = 0;
					int maxPos = newRules.size() - 1;
					for (int jk = 0; jk < newRules.size(); jk++)
					{
						if (newRules.elementAt(jk) == null)
						{
							if (jk < maxPos && newRules.elementAt(jk+1) != null)
							{
								rules.addElement(new TextBlock("\n"));
								rules.addElement(new TextBlock("         "));
								rules.addElement(new TextBlock(groupHeadings[groupIndex]));
							}
							groupIndex++;
						}
						else
						{
							rules.addElement(new TextBlock("\n"));
							rules.addElement(new TextBlock("           "));
							rules.addElement(new TextBlock(4, newRules.elementAt(jk), flp));
						}
					}
					rules.addElement(new TextBlock(0xa000, 0, 7));
				}
			}
		}
		return;
	}

    public void handleClick(Point p, boolean rightClick, boolean updateSel)
    {
        view.saveViewPosition();
        view.saveScrollValue();
        TextBlock seg = TextPaneUtil.findRunAt(view.textPane, p, rules);
        reset();
        // A miss or a run without an action ends here through resetPanel, which does nothing in
        // this view.
        if (seg == null || seg.subject == -1)
        {
            resetPanel();
            return;
        }
        switch (seg.subject)
        {
        default:
            if (BridgeGameMain.debugMode) System.out.println("Unknown showattr action: "+seg.subject);
            return;
        case -1:
            // no action
            return;
        case 1:
            buildPopupMenu(seg, p);
            return;
        case SORT_ACTION:
        	// Only flips the flag; the list is reordered the next time setDefaultRules runs.
        	if (sortAlphabetically)
        	{
        		sortAlphabetically = false;
        	}
        	else
        	{
        		sortAlphabetically = true;
        	}
        	return;
        case 2:
            // Removing the name collapses its list on the next rebuild, unless showAttributeUses
            // keeps every list shown anyway.
            if(whereUsedNames.contains(seg.changeText))
            {
                whereUsedNames.remove(seg.changeText);
            }
            return;
        case 3:
            if(whereSetNames.contains(seg.changeText))
            {
                whereSetNames.remove(seg.changeText);
            }
            return;
        case 4:
            // Runs with code 4 carry listed item names; the item is looked up by its text and
            // opened for editing only if the ruleset finds it.
            ExpressionNode item = ruleset.findItem(seg.text);
            if (item != null)
            {
                session.getParent().editGroupOnEdt(item);
            }
            return;
        }
    }

	private void buildPopupMenu(TextBlock seg, Point p)
	{
		reset();
		String[] cmds = new String[6];
		cmds[0] = "up 1";
		cmds[1] = "down 1";
		cmds[2] = "delete";
		cmds[3] = "rename";
		cmds[4] = "where used";
		cmds[5] = "where set";
		if (sortAlphabetically)
		{
			seg.addAlternative("up 1");
			seg.addAlternative("down 1");
		}
		if (seg.endOffset == 1)
		{
			seg.addAlternative("delete");
		}
		showPopupMenu(seg, p, cmds);
		return;
	}

	private void showPopupMenu(TextBlock seg, Point p, String[] actions)
	{
		reset();
        Rectangle anchorBounds;
        // The popup is anchored at the screen box of seg.options in the text pane; the cast to
        // Rectangle sits inside the try, so a failed cast also takes the fallback.
        try
        {
            anchorBounds = (Rectangle) view.textPane.modelToView2D(seg.options);
        }
        catch(Exception ex)
        {
            // fall back to the click position
            anchorBounds = new Rectangle(p.x, p.y, 0, 0);
        }
		activeTask = new ButtonListPopup(session, this, seg, actions, null, view.scrollPane, anchorBounds.x, anchorBounds.y, anchorBounds.width, anchorBounds.height, -1, true);
		try
		{
			// invokeAndWait runs the popup on the event thread and blocks this thread until
			// ActionRunner2 returns.
			SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup) activeTask));
		}
		catch (Exception e) {}
		return;
	}

	public void makeCall(TextBlock seg, String uninex, boolean implex, BidListView was)
	{
		// The returning popup is dropped as the active task only if it is still the one stored.
		if (was == activeTask)
		{
			activeTask = null;
		}
		switch (seg.subject)
		{
		default:
			if (BridgeGameMain.debugMode) System.out.println("Unknown showattr change rule: "+seg.subject);
			return;
		case -1:
			// no action
			return;
		case 1:
			applyMenuAction(seg);
			return;
		}
	}

	private void applyMenuAction(TextBlock seg)
	{
		// seg.subject2 serves as the name's index into ruleset.attributeNames; moves happen only
		// in ruleset order, where that index matches the list position.
		int code = seg.subject2;
		if (seg.changeText == "up 1")
		{
			if (sortAlphabetically)
			{
				// do nothing
			}
			else
			{
				String tname = ruleset.attributeNames.elementAt(code);
				ruleset.attributeNames.removeElementAt(code);
				// The first name wraps to the end, and any other swaps with its predecessor.
				// Example: A, B, C: up on A gives B, C, A; up on C gives A, C, B.
				if (seg.subject2 == 0)
				{
					ruleset.attributeNames.addElement(tname);
				}
				else
				{
					ruleset.attributeNames.insertElementAt(tname, code - 1);
				}
				session.reloadRuleset();
			}
		}
		else if (seg.changeText == "down 1")
		{
			if (sortAlphabetically)
			{
				// do nothing
			}
			else
			{
				String tname = ruleset.attributeNames.elementAt(code);
				ruleset.attributeNames.removeElementAt(code);
				// The last displayed name wraps to the front, and any other swaps with its
				// successor. Example: A, B, C with attrIndex 3: down on C gives C, A, B; down on A
				// gives B, A, C.
				if (code == attrIndex-1)
				{
					ruleset.attributeNames.insertElementAt(tname, 0);
				}
				else
				{
					ruleset.attributeNames.insertElementAt(tname, code + 1);
				}
				session.reloadRuleset();
			}
		}
		else if (seg.changeText == "delete")
		{
            // Removal goes by the run's text, not by index, and is followed by a ruleset reload.
            if (seg.endOffset == 0)
            {
        		ruleset.removeAttributeName(seg.text);
        		session.reloadRuleset();
            }
		}
		else if (seg.changeText == "rename")
		{
			// Renaming is handed off as a PickSpec run on the event thread with the attribute's
			// current text.
			PickSpec ps = new PickSpec(22, ruleset, this, panelHost, seg.text);
			SwingCallRunner.runOnEventThread(session, ps);
		}
        else if (seg.changeText == "where used")
		{
        	// The contains check keeps each name in the list at most once.
        	if (!whereUsedNames.contains(seg.text))
        	{
        		whereUsedNames.addElement(seg.text);
        	}
		}
        else if (seg.changeText == "where set")
        {
        	if (!whereSetNames.contains(seg.text))
        	{
        		whereSetNames.addElement(seg.text);
        	}
        }
		return;
	}
}
