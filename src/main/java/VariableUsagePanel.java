/*
 * Builds a text listing of variable usage for one Ruleset, with one entry for each ConstraintToken
 * in game.observers, and handles clicks on that listing. setDefaultRules fills the inherited rules
 * list with TextBlock runs: a header, then for each observer a description and a clickable value
 * line. These are filtered by type and operation flags and marked when the owner matches any of
 * five name lists held in public vectors. dispatchResult queues the list to the session for the
 * view, and handleClick maps a click on a value line back to its observer and opens the matching
 * expression for editing. With no observers, a guidance message replaces the listing.
 */
import java.awt.Point;
import java.util.Vector;

class VariableUsagePanel extends ViewTask
implements BridgeConstants2, LayoutConstants, BridgeBidConstants,
BridgeTerms, DebugMenuConstants {

    public static final int MODE_ALL = 0;
    public static final int MODE_USED = 1;

    private static final int DEFAULT_MODE = MODE_USED;

    /**
     * The rule set being displayed
     */
    private Ruleset game;

    /**
     * Five public name lists that callers fill. setDefaultRules marks an observer when its owner
     * matches an entry from any of them, and each list is tested with a different owner method.
     */
    public Vector<String> setVariableNames;
    public Vector<String> testedVariableNames;
    public Vector<String> modifiedVariableNames;
    public Vector<String> setRuleNames;
    public Vector<String> testRuleNames;

    /**
     * Each flag hides observers whose type equals its number, 1 to 5; a type outside that range is
     * never hidden by these flags.
     */
    public boolean showCategory1;
    public boolean showCategory2;
    public boolean showCategory3;
    public boolean showCategory4;
    public boolean showCategory5;

    /**
     * showGlobal governs observers with operation 0 and showLocal those with operation 1; any
     * other operation passes through.
     */
    public boolean showGlobal;
    public boolean showLocal;

    /**
     * When true, every shown observer is listed; when false, only marked observers are listed.
     */
    public boolean showDetails;

    public boolean pendingRefresh;

    public VariableUsagePanel(EditSessionFrame frame, Ruleset gameIn) {
        super(frame, null);
        game = gameIn;

        setVariableNames = new Vector<String>();
        testedVariableNames = new Vector<String>();
        modifiedVariableNames = new Vector<String>();
        setRuleNames = new Vector<String>();
        testRuleNames = new Vector<String>();

        showCategory1 = true;
        showCategory2 = true;
        showCategory3 = true;
        showCategory4 = true;
        showCategory5 = true;

        showGlobal = true;
        showLocal = true;

        showDetails = true;

        pendingRefresh = false;
    }

    @Override
    public void resetPanel() {
    }

    @Override
    public void dispatchResult(String key) {
        // Hands the list built by setDefaultRules, together with the view, to the session queue;
        // nothing is rebuilt here, so setDefaultRules must run first for fresh contents.
        session.queueRuleList(rules, this.view);
    }

    /**
     * Build the list of variable usage lines
     */
    @Override
    public void setDefaultRules(String key) {
        // empty the old contents
        rules.clear();

        // With no observers there is nothing to list, so the guidance message is written instead
        // of the header and rows.
        if (game.observers.size() == 0) {
            addNoUsageMessage();
        }
        else {
            rules.addElement(new TextBlock(
                    "  Line Type Actn Desc", 
                    320));
            rules.addElement(new TextBlock("\n"));
            rules.addElement(new TextBlock(
                    "                 Where Used", 
                    320));
            rules.addElement(new TextBlock("\n\n"));
            rules.addElement(new TextBlock(
                    40960, 
                    0,
                    17));

            // Each observer adds a description line and a value line when it is shown, and always
            // a closing separator block, so hidden observers still leave a separator.
            for (int ii=0;ii<game.observers.size();ii++) {
                ConstraintToken ct = game.observers.elementAt(ii);

                boolean flHighlighted = false;

                // The first three lists are each scanned even after a match, since each break
                // leaves only its own inner loop. The last two are scanned only while no match has
                // been found. For example, an owner that matches a setVariableNames entry is
                // marked, and the setRuleNames and testRuleNames scans are skipped.
                if (setVariableNames.size() > 0) {
                    for (int jj=0;jj<setVariableNames.size();jj++) {
                        String iteratedName = setVariableNames.elementAt(jj);
                        // check the variable set
                        if (ct.owner.matchesKeyword(iteratedName)) {
                            flHighlighted = true;
                            break;
                        }
                    }
                }
                    
                if (testedVariableNames.size() > 0) {
                    for (int jj=0;jj<testedVariableNames.size();jj++) {
                        String iteratedName = testedVariableNames.elementAt(jj);
                        // check the variable tested
                        if (ct.owner.isSupportedName(iteratedName)) {
                            flHighlighted = true;
                            break;
                        }
                    }
                }

                if (modifiedVariableNames.size() > 0) {
                    for (int jj=0;jj<modifiedVariableNames.size();jj++) {
                        String iteratedName = modifiedVariableNames.elementAt(jj);
                        if (ct.owner.canAssign(iteratedName)) {
                            flHighlighted = true;
                            break;
                        }
                    }
                }

                if (!flHighlighted && setRuleNames.size() > 0) {
                    for (int jj=0;jj<setRuleNames.size();jj++) {
                        String iteratedName = setRuleNames.elementAt(jj);
                        if (ct.owner.isMatchingString(iteratedName)) {
                            flHighlighted = true;
                            break;
                        }
                    }
                }

                if (!flHighlighted && testRuleNames.size() > 0) {
                    for (int jj=0;jj<testRuleNames.size();jj++) {
                        String iteratedName = testRuleNames.elementAt(jj);
                        if (ct.owner.canSelectValue(iteratedName)) {
                            flHighlighted = true;
                            break;
                        }
                    }
                }

                int lineType = ct.type;
                
                // hide line types whose category is switched off
                boolean flDisplay = true;
                // Example: a token of type 3 with showCategory3 false is hidden; a token of type 7
                // falls through the switch and stays visible.
                switch(lineType) {
                    case 1:
                        if (showCategory1 == false) {
                            flDisplay = false;
                        }
                        break;
                    case 2:
                        if (showCategory2 == false) {
                            flDisplay = false;
                        }
                        break;
                    case 3:
                        if (showCategory3 == false) {
                            flDisplay = false;
                        }
                        break;
                    case 4:
                        if (showCategory4 == false) {
                            flDisplay = false;
                        }
                        break;
                    case 5:
                        if (showCategory5 == false) {
                            flDisplay = false;
                        }
                        break;
                }

                // The operation filter applies only to tokens that passed the type filter.
                if (flDisplay) {
                    int action = ct.operation;
                    if (action == 0) {
                        if (showGlobal == false) {
                            flDisplay = false;
                        }
                    }
                    else if (action == 1) {
                        if (showLocal == false) {
                            flDisplay = false;
                        }
                    }
                }

                if (flDisplay) {
                    String desc = ct.describeWithoutValue();
                    String value = ct.getValue();
                    
                    // With details on, every shown token gets both lines, using 4 when marked and
                    // 0 otherwise. With details off, unmarked tokens add nothing, and marked ones
                    // get the one-argument description and 0 on the value.
                    if (showDetails) {
                        if (flHighlighted) {
                            rules.addElement(new TextBlock(
                                    desc, 4));
                        }
                        else {
                            rules.addElement(new TextBlock(
                                    desc, 0));
                        }
                        rules.addElement(new TextBlock("\n"));
                         
                        rules.addElement(new TextBlock(
                                20480, 
                                17));

                        // handleClick treats subject 1 as a value line and uses subject2 as the
                        // observer index, and the 1 and loop index ii passed here pair with that
                        // lookup so a click finds this token again.
                        if (flHighlighted) {
                            rules.addElement(new TextBlock(
                                    1,
                                    ii,
                                    value,
                                    4));
                        }
                        else {
                            rules.addElement(new TextBlock(
                                    1,
                                    ii,
                                    value,
                                    0));
                        }
                        rules.addElement(new TextBlock("\n"));
                    }
                    else if (flHighlighted) {
                        rules.addElement(new TextBlock(desc));
                        rules.addElement(new TextBlock("\n"));
                         
                        rules.addElement(new TextBlock(
                                20480, 
                                17));

                        rules.addElement(new TextBlock(
                                1,
                                ii,
                                value,
                                0));
                        rules.addElement(new TextBlock("\n"));
                    }

                }
                
                // This separator is added for every observer, whether or not it was shown.
                rules.addElement(new TextBlock(
                        40960, 
                        0,
                        17));
            }
        }

        // Runs after either branch, over the whole rebuilt list.
        TextPaneUtil.updateOffsets(rules);
    }

    /**
     * Starts with one block and then adds one of two messages. When game.checked is true, it
     * suggests acting and checking again; otherwise it points to the editor option. A getMode of 1
     * selects the bidding wording, and any other mode selects the card-play wording.
     */
    private void addNoUsageMessage() {
        rules.addElement(new TextBlock(
                40960, 
                0,
                0));
        
        String message;
        if (game.checked) {
            rules.addElement(new TextBlock(
                "There are no variables that have been set or tested."));
            rules.addElement(new TextBlock("\n\n"));
            if (game.getMode() == 1) {
                message = "Have the current player make their bid and " +
                    "check again.";
            }
            else {
                message = "Have the current player play a card and " +
                    "check again.";
            }
            rules.addElement(new TextBlock(message));
        }
        else {
            rules.addElement(new TextBlock(
                    "There are no variables that have been set or tested."));
            rules.addElement(new TextBlock("\n\n"));
            rules.addElement(new TextBlock(
                    "To see which variables are being set or tested, "
                   + "click on "));
            rules.addElement(new TextBlock(
                    "Variable usage not being saved", 
                    84));
            rules.addElement(new TextBlock(
                    " in the editor, "));
            if (game.getMode() == 1) {
                message = "and then have the current player make their bid.";
            }
            else {
                message = "and then have the current player play a card.";
            }
            rules.addElement(new TextBlock(message));
            rules.addElement(new TextBlock("\n"));
        }
    }
    
    /**
     * Handle a click on a line; a rule line opens the matching
     * expression for editing.
     */
    @Override
    public void handleClick(Point point, boolean flRight, boolean flDouble) {
        // find the node at the current mouse position
        TextBlock hit = TextPaneUtil.findRunAt(
                view.textPane, point, rules);

        // reset runs before the hit is examined, so each click clears the earlier state even when
        // it lands on nothing.
        reset();

        // and only if a valid node is found    
        if (hit == null ||
            hit.subject == -1) {
            // A miss, or a block with subject -1, calls resetPanel, which does nothing in this
            // class, and returns.
            resetPanel();
            return;
        }

        switch(hit.subject) {
            case -1:
                break;
            case 1:
                // subject2 indexes game.observers, and the token's value names the expression to
                // find; a null result leaves the click without effect.
                ConstraintToken ct = game.observers.elementAt(hit.subject2);
                ExpressionNode en = game.findItem(ct.value);
                if (en != null) {
                    session.getParent().editGroupOnEdt(en);
                }
                break;
            // Unknown subjects are only reported, and only when debugging is on.
            default:
                if (BridgeGameMain.debugEnabled) {
                    System.out.println(
                            "Unknown showused action: "
                            + hit.subject);
                }
                break;
        }
    }


    /**
     * Called when an input line has changed; releases the active task
     * if it is the given view.
     */
    @Override
    public void makeCall(TextBlock hit, String changedValue, boolean flDouble, 
            BidListView view) {
        // activeTask is released only when it is the view passed in. The switch after it handles
        // no subject but -1 and logs any other in debug mode.
        if (view == this.activeTask) {
            this.activeTask = null;
        }

        switch(hit.subject) {
            case -1:
                break;
            default:
                if (BridgeGameMain.debugEnabled) {
                    System.out.println(
                            "Unknown showused change rule: "
                            + hit.subject);
                }
                break;
        }
    }
}
