import java.awt.Frame;
import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * The <code>RulesetTalksetMenu</code> class acts as a controller for the text
 * menu supplied to the player. It displays to the player a menu of selectable
 * items allowing access to the configurable ruleset features that are
 * accessible directly from the 'talkset' controller text menu.
 */
class RulesetTalksetMenu extends BidderBase implements BridgeConstants2,
        LayoutConstants, BridgeBidConstants, Clickable, DebugMenuConstants {

    /** Renumber attempted, but no main groups. */
    private static final int ERR_RENUM_MAIN_GROUPS = 1000001;

    /** Renumber attempted, but no assessments. */
    private static final int ERR_RENUM_ASSESSMENTS = 1000002;

    /** Counter views requested, but no counters. */
    private static final int ERR_COUNTER_VIEWS = 1000003;

    /** Show variable usage requested but no variables used or stored. */
    private static final int ERR_SHOW_VARIABLES = 1000004;

    /** Boolean variables requested in bidding ruleset. */
    private static final int ERR_BOOLEANS = 1000005;

    /** Attributes requested in bidding ruleset. */
    private static final int ERR_ATTRIBUTES = 1000006;

    /** Conventions requested in playing ruleset. */
    private static final int ERR_CONVENTIONS = 1000007;

    /** Spare. */
    private static final int ERR_SPARE = 1000008;

    /** The ruleset being edited. */
    private Ruleset ruleset;

    /**
     * The player who owns this talkset, or null if there is no owner.
     */
    private BridgePlayer owner;

    /** The state indicating the operating mode within this talkset. */
    private int state;

    /** True if a group or assessment is pending renaming. */
    private boolean renamePending;

    /** True if a group or assessment is pending deletion. */
    private boolean deletePending;

    /** True if a group or assessment is pending repositioning. */
    private boolean movePending;

    /** True if highlighting reflects a word selection. */
    private boolean highlightByWord;

    /** True while a refresh is in progress. */
    private boolean refreshing;

    /**
     * The node selected from the menu, or null if the user has yet to pick an
     * item. This is only used in conjunction with moving items, and should be
     * clearly reset when not used.
     */
    private ExpressionNode selectedItem;

    /** Pending text, initialised empty. */
    private String pendingText;

    /**
     * Constructor without an owner.
     * 
     * @param parentFrame the parent frame
     * @param ruleset the ruleset instance being edited
     * @param kibitz kibitz status
     */
    public RulesetTalksetMenu(EditSessionFrame parentFrame,
            Ruleset ruleset, boolean kibitz) {
        this(parentFrame, ruleset, null, kibitz);
    }

    /**
     * Constructor with an owner.
     * 
     * @param parentFrame the parent frame
     * @param ruleset the ruleset instance being edited
     * @param owner the controlling owner
     * @param kibitz kibitz status
     */
    public RulesetTalksetMenu(EditSessionFrame parentFrame,
            Ruleset ruleset, BridgePlayer owner, boolean kibitz) {
        super(parentFrame, kibitz);
        this.ruleset = ruleset;
        this.owner = owner;
        renamePending = false;
        deletePending = false;
        movePending = false;
        highlightByWord = false;
        refreshing = false;
        selectedItem = null;
        pendingText = "";
        state = 1;
    }    
    
    /**
     * Returns the ruleset.
     * 
     * @return the ruleset
     */
    public Ruleset getRuleset() {
        return ruleset;
    }

    /**
     * Returns the last item selected.
     * 
     * @return the last item selected, or null if none selected
     */
    public ExpressionNode getSelectedItem() {
        return selectedItem;
    }

    /**
     * Returns the owner.
     * 
     * @return the owner, or null if there is no owner
     */
    public BridgePlayer getOwner() {
        return owner;
    }

    /**
     * Resets the highlight by word flag.
     */
    public void clearHighlightByWord() {
        highlightByWord = false;
    }

    /**
     * Clears the refreshing flag, which is set when a refresh is requested.
     */
    public void clearRefreshing() {
        refreshing = false;
    }

    /**
     * Sets the state to indicate that a rename action is pending.
     */
    public void startRename() {
        // State 29 pairs with renamePending; onBid resets both together.
        state = 29;
        renamePending = true;
    }

    /**
     * Sets the state to indicate that a delete action is pending.
     */
    public void startDelete() {
        state = 30;
        deletePending = true;
    }

    /**
     * Returns true if the state indicates that a move action is pending.
     * 
     * @return true for a move action pending
     */
    public boolean isMoving() {
        return movePending;
    }

    /**
     * Sets the state to indicate that a move action is pending.
     * 
     * @param selectedItem the item selected for moving
     */
    public void startMove(ExpressionNode selectedItem) {
        // State 28 makes reportMissingTalk build the move submenu; the states used here are 1
        // (main), 28 (move), 29 (rename) and 30 (delete).
        state = 28;
        movePending = true;
        this.selectedItem = selectedItem;

        // Start move ... the move will be complete after the selection.
        playerView.onStart();
    }

    /**
     * Completes a move started by startMove.
     * 
     * @param destination the item to move the selectedItem relative to
     * @param spare passed on to the ruleset
     */
    public void moveSelectedItem(ExpressionNode destination, boolean spare) {
        // This relies on startMove or an earlier selection having set selectedItem; it is passed
        // on as is and then cleared.
        ruleset.moveItem(selectedItem, destination, spare);
        engine.reloadRuleset();

        // Reset move state.
        playerView.onClose();
        // Clearing selectedItem here keeps a later move from reusing the node just moved.
        movePending = false;
        selectedItem = null;
        state = 1;
    }

    /**
     * Receiver for a node selected by the player. If there is a pending
     * rename, delete or move action, the node is taken to be a group or an
     * assessment to be changed.
     * 
     * @param node the node selected
     * @param update passed on when completing a move
     */
    @Override
    public void onBid(ExpressionNode node, boolean update) {
        // Only one pending flag is acted on per selection, in the order rename, delete, move.
        if (renamePending) {
            openEditor(node);
            playerView.onClose();
            renamePending = false;
            state = 1;
        } else if (deletePending) {
            // The ruleset is marked changed only when removal reports success; the delete mode
            // ends either way.
            if (ruleset.removeItem(node)) {
                engine.reloadRuleset();
            }
            playerView.onClose();
            deletePending = false;
            state = 1;
        } else if (movePending) {
            // The first node chosen in move mode becomes the item to move. The second completes
            // the move on the event thread, waiting until it is done.
            if (selectedItem == null) {
                selectedItem = node;
            } else {
                try {
                    // Failures and interrupts from invokeAndWait are swallowed, so a failed move
                    // leaves movePending set and the menu stays in move mode.
                    SwingUtilities.invokeAndWait(new BackgroundTask(this, node, update));
                } catch (Exception e) {
                }
            }
        }

        // The help window is refreshed only if it exists. The request fields are written together
        // under uiLock so a reader never sees a mix of old and new values.
        if (BridgeGameMain.biddingRules != null) {
            synchronized (BridgeGameMain.uiLock) {
                BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
                BridgeGameMain.uiLock.tutorialObject = this;
                BridgeGameMain.uiLock.tutorialStep = 20;
            }
        }
    }

    /**
     * Queues the menu text and requests the help window update.
     * 
     * @param returnCode unused
     */
    @Override
    public void sendTalk(String returnCode) {
        engine.queueRuleList(messages, blockState);

        if (BridgeGameMain.biddingRules != null) {
            synchronized (BridgeGameMain.uiLock) {
                BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
                BridgeGameMain.uiLock.tutorialObject = this;
                BridgeGameMain.uiLock.tutorialStep = 21;
            }
        }
    }

    /**
     * Rebuilds the menu text for the current state. If nothing was built, an
     * internal error message with a Quit link is shown instead.
     */
    @Override
    public void reportMissingTalk(String talkId) {
        messages.clear();

        switch (state) {
        case 1:
            buildMainMenu();
            break;
        case 28:
            buildMoveMenu();
            break;
        case 29:
            buildRenameMenu();
            break;
        case 30:
            buildDeleteMenu();
            break;
        default:
            break;
        }

        // Every known state adds at least one block, so an empty vector means the state was
        // outside 1, 28, 29 and 30 (for example 31, set by the show-group action). The fallback
        // then gives the player a Quit link instead of a blank menu.
        if (messages.size() == 0) {
            messages.addElement(new TextBlock(20480, 0));
            messages.addElement(new TextBlock("The editor encountered an internal error.",
                            0));
            messages.addElement(new TextBlock("\n\n"));
            messages.addElement(new TextBlock(81920, 0));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(52, "Quit", 84));
            messages.addElement(new TextBlock(" "));
        }

        TextPaneUtil.updateOffsets(messages);
    }

    /**
     * Builds the main configuration menu in the messages vector. This is a text
     * menu made up of (possibly conditional) groups of menu selection items.
     */
    private void buildMainMenu() {
        messages.addElement(new TextBlock("\n"));

        // Add new group or assessment or new counter.
        messages.addElement(new TextBlock(81920, 0));
        messages.addElement(new TextBlock(" "));
        // Section names are compared with ==, so this only matches when getSection returns the
        // same interned string literal; an equal string built at runtime falls through to the
        // counters branch.
        String section = ((ShowsetView) playerView).getSection();
        if (section == "MainGroups") {
            messages.addElement(new TextBlock(4,
                    "Add a new main group", 84));
        } else if (section == "Assessments") {
            messages.addElement(new TextBlock(32, "Add a new assessment",
                    84));
        } else {
            messages.addElement(new TextBlock(33,
                    "Add a new counter", 84));
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));

        // Renumber groups and assessments or counter views.
        messages.addElement(new TextBlock(" "));
        if (section == "MainGroups") {
            if (ruleset.hasNumberedGroups()) {
                messages.addElement(new TextBlock(5,
                        "Renumber main groups", 84));
            } else {
                messages.addElement(new TextBlock(ERR_RENUM_MAIN_GROUPS,
                        "Renumber main groups", 88));
            }
        } else if (section == "Assessments") {
            if (ruleset.hasNumberedAssessments()) {
                messages.addElement(new TextBlock(6,
                        "Renumber assessments", 84));
            } else {
                messages.addElement(new TextBlock(ERR_RENUM_ASSESSMENTS,
                        "Renumber assessments", 88));
            }
        } else {
            if (ruleset.hasCounters()) {
                messages.addElement(new TextBlock(19,
                        "Configure counter views", 84));
            } else {
                messages.addElement(new TextBlock(ERR_COUNTER_VIEWS,
                        "Configure counter views", 88));
            }
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));

        // Configure suit variables.
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(20, "Configure suit variables",
                84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));

        // Bidding rulesets configure conventions; others configure boolean
        // variables and suit attributes.
        if (ruleset.getMode() == 1) {
            // Configure conventions/selections.
            messages.addElement(new TextBlock("\n"));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(18, "Configure conventions/selections",
                    84));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n\n"));
        } else {
            // Configure boolean variables.
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(22, "Configure boolean variables",
                    84));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n"));
            // Configure suit attributes.
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(21, "Configure suit attributes",
                    84));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n\n"));
        }

        // Save variable usage yes/no.
        messages.addElement(new TextBlock(" "));
        if (ruleset.checked) {
            messages.addElement(new TextBlock(24,
                    "Variable usage being saved", 84));
        } else {
            messages.addElement(new TextBlock(24,
                    "Variable usage not being saved", 84));
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));

        // Edit saved variable usage.
        messages.addElement(new TextBlock(" "));
        // Editing saved usage is offered only when observers exist; otherwise the error code opens
        // an explanation instead.
        if (ruleset.observers.size() == 0) {
            messages.addElement(new TextBlock(ERR_SHOW_VARIABLES,
                    "Edit saved variable usage", 88));
        } else {
            messages.addElement(new TextBlock(25, "Edit saved variable usage",
                    84));
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));

        // Change underline options.

        messages.addElement(new TextBlock(" "));
        if (BridgeGameMain.iniSettings.underlineSelectable) {
            messages.addElement(new TextBlock(67,
                    "Do not underline selectable items", 84));
        } else {
            messages.addElement(new TextBlock(67,
                    "Underline selectable items", 84));
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));

        // Hide or show selector errors option.
        if (section == "MainGroups") {
            messages.addElement(new TextBlock(" "));
            if (BridgeGameMain.iniSettings.showSelectorErrors) {
                messages.addElement(new TextBlock(73,
                        "Hide selector errors", 84));
            } else {
                messages.addElement(new TextBlock(73,
                        "Show selector errors", 84));
            }
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n"));
        }

        // Hide or show where assessments are used option.
        if (section == "Assessments") {
            messages.addElement(new TextBlock(" "));
            if (BridgeGameMain.iniSettings.showAssessmentUsage) {
                messages.addElement(new TextBlock(68,
                        "Hide where assessments are used", 84));
            } else {
                messages.addElement(new TextBlock(68,
                        "Show where assessments are used", 84));
            }
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n"));
        }

        // Hide or show where counters are used option.
        if (section == "Counters") {
            messages.addElement(new TextBlock(" "));
            if (BridgeGameMain.iniSettings.showCounterUsage) {
                messages.addElement(new TextBlock(70,
                        "Hide where counters are used", 84));
            } else {
                messages.addElement(new TextBlock(70,
                        "Show where counters are used", 84));
            }
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n"));
        }

        // Highlight by words.
        messages.addElement(new TextBlock(" "));
        // While highlight-by-word is active, the entry is shown with action -1 and style 88, so
        // clicking it again does nothing until clearHighlightByWord is called.
        if (highlightByWord) {
            messages.addElement(new TextBlock(-1, "Highlight by word",
                    88));
        } else {
            messages.addElement(new TextBlock(34, "Highlight by word",
                    84));
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));

        // Refresh.
        messages.addElement(new TextBlock(" "));
        // Refresh is disabled while one is queued; clearRefreshing re-enables it.
        if (refreshing) {
            messages.addElement(new TextBlock(-1, "Refresh", 88));
        } else {
            messages.addElement(new TextBlock(2, "Refresh", 84));
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));

        // Save the ruleset as text and as html.
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(61, "Save ruleset as a text file",
                84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(62, "Save ruleset as an html file",
                84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));

        messages.addElement(new TextBlock(" "));
        // Style 81 marks the save entry when there are unsaved changes; otherwise it uses the
        // normal link style 84.
        if (ruleset.isChanged()) {
            messages.addElement(new TextBlock(60, "Save ruleset",
                    81));
        } else {
            messages.addElement(new TextBlock(60, "Save ruleset",
                    84));
        }

        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(63, "Save ruleset and quit",
                84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));

        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(52, "Quit", 84));
        messages.addElement(new TextBlock(" "));
    }

    /**
     * Builds the submenu used when moving an item.
     */
    private void buildMoveMenu() {
        messages.addElement(new TextBlock(20480, 0));
        // Before the first pick only the prompt is shown; after it, the text names the chosen
        // group or assessment.
        if (selectedItem == null) {
            messages.addElement(new TextBlock(
                    "Select the group or assessment you wish to move.", 0));
        } else {
            // A node that is neither a RuleGroup nor an Assessment adds no description here,
            // leaving only the header and the return link.
            if (selectedItem instanceof RuleGroup) {
                messages.addElement(new TextBlock(
                        "You are moving the group: "
                                + selectedItem.getPurpose()
                                + ". Select the group this group should follow.",
                        0));
            }
            if (selectedItem instanceof Assessment) {
                messages.addElement(new TextBlock(
                        "You are moving the assessment: "
                                + selectedItem.getName()
                                + ". Select the assessment this assessment should follow.",
                        0));
            }
        }
        messages.addElement(new TextBlock("\n\n", 0));
        messages.addElement(new TextBlock(81920, 0));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(38,
                "Return to showing the ruleset", 84));
        messages.addElement(new TextBlock(" "));
    }

    /**
     * Builds the submenu used when renaming an item.
     */
    private void buildRenameMenu() {
        messages.addElement(new TextBlock(20480, 0));
        messages.addElement(new TextBlock(
                "Select the group or assessment you wish to rename.", 0));
        messages.addElement(new TextBlock("\n\n", 0));
        messages.addElement(new TextBlock(81920, 0));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(38,
                "Return to showing the ruleset", 84));
        messages.addElement(new TextBlock(" "));
    }

    /**
     * Builds the submenu used when deleting an item.
     */
    private void buildDeleteMenu() {
        messages.addElement(new TextBlock(20480, 0));
        messages.addElement(new TextBlock(
                "Select the group or assessment you wish to delete.", 0));
        messages.addElement(new TextBlock("\n\n", 0));
        messages.addElement(new TextBlock(81920, 0));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(38,
                "Return to showing the ruleset", 84));
        messages.addElement(new TextBlock(" "));
    }

    /**
     * Opens an editor on the given item, choosing the task by the kind of
     * item: group, counter or assessment.
     * 
     * @param node
     *            the item to edit or rename
     */
    private void openEditor(ExpressionNode node) {
        // The menu returns to the main state before the editor opens, so the rename mode ends even
        // if the editor is later cancelled.
        state = 1;

        if (node instanceof RuleGroup) {
            PickSpec spec = new PickSpec(7,
                    ruleset, playerView, this,
                    (RuleGroup) node, true);
            SwingCallRunner.runOnEventThread(engine, spec);
        } else if (node instanceof MacroCounter) {
            PickSpec spec = new PickSpec(10,
                    ruleset, playerView, this,
                    (Assessment) node, true);
            SwingCallRunner.runOnEventThread(engine, spec);
        } else {
            PickSpec spec = new PickSpec(8,
                    ruleset, playerView, this,
                    (Assessment) node, true);
            SwingCallRunner.runOnEventThread(engine, spec);
        }
    }

    /**
     * Handles a click at a given point, determining the clicked link by the
     * action associated with it.
     * 
     * The pendingUpdate field of the UI lock is set to true each time, and the
     * help window and tutor are updated if present.
     * 
     * @param p the mouse point
     * @param bringToFront true to bring an already open window to the front
     * @param spare unused
     */
    @Override
    public void handleClick(Point p, boolean bringToFront, boolean spare) {
        TextBlock run = TextPaneUtil.findRunAt(blockState.textPane, p, messages);

        // Clicks outside a link, or on an inactive placeholder, are ignored.
        if (run == null || run.subject == -1) {
            return;
        }

        // The -1 label below is never reached because of the early return above; 3 is accepted but
        // does nothing.
        switch (run.subject) {
        case -1:
        case 3:
            break;

        case 64:
            synchronized (BridgeGameMain.messages) {
                if (BridgeGameMain.biddingRules == null) {
                    BridgeGameMain.biddingRules = new HelpWindow(3);
                } else {
                    BridgeGameMain.biddingRules.toFront();
                }
            }
            break;

        case 2:
            refreshing = true;
            synchronized (BridgeGameMain.uiLock) {
                // The refresh runs as a queued task under uiLock, not inline, and it is on that
                // task to clear the flag.
                BridgeGameMain.uiLock.laterRunnables.addElement(new RefreshTalksetTask(this));
            }
            break;

        // Return to the normal menu.
        case 38:
            playerView.resetPanel();
            resetHandler();
            engine.disposePicker();
            break;

        case 34:
            state = 1;
            highlightByWord = true;
            PickSpec spec = new PickSpec(13, ruleset, playerView, this);
            SwingCallRunner.runOnEventThread(engine, spec);
            break;

        case 4:
            state = 1;
            spec = new PickSpec(7, ruleset, playerView, this,
                    (RuleGroup) null, false);
            SwingCallRunner.runOnEventThread(engine, spec);
            break;

        case 32:
            state = 1;
            spec = new PickSpec(8, ruleset, playerView, this,
                    (Assessment) null, false);
            SwingCallRunner.runOnEventThread(engine, spec);
            break;

        case 33:
            state = 1;
            spec = new PickSpec(10, ruleset,
                    playerView, this, (Assessment) null, false);
            SwingCallRunner.runOnEventThread(engine, spec);
            break;

        // Rename
        case 29:
            state = 29;
            renamePending = true;
            playerView.onStart();
            break;

        // Move
        case 28:
            // Entering move mode from the menu clears any earlier selection, so the next pick is
            // the item to move, not the destination.
            state = 28;
            movePending = true;
            selectedItem = null;
            playerView.onStart();
            break;

        // Delete
        case 30:
            state = 30;
            deletePending = true;
            playerView.onStart();
            break;

        // State 31 has no menu builder, so the next rebuild shows the internal-error fallback.
        case 31:
            engine.disposePicker();
            state = 31;
            break;

        case 61:
            spec = new PickSpec(1, ruleset, playerView, this, 3, ".txt",
                    null);
            SwingCallRunner.runOnEventThread(engine, spec);
            break;

        case 62:
            spec = new PickSpec(1, ruleset, playerView, this, 5, ".htm",
                    null);
            SwingCallRunner.runOnEventThread(engine, spec);
            break;

        case 60:
            onEnd();
            break;

        case 73:
            BridgeGameMain.iniSettings.toggleSelectorErrors();
            break;

        case 18:
            openMainWindow(bringToFront);
            break;

        case 19:
            openHelperWindow(bringToFront);
            break;

        case 20:
            showDialog(20, bringToFront);
            break;

        case 21:
            showDialog(21, bringToFront);
            break;

        case 22:
            showDialog(22, bringToFront);
            break;

        case 25:
            showDialog(25, bringToFront);
            break;

        // This toggles whether variable usage is saved; the menu label changes on the next
        // rebuild.
        case 24:
            if (ruleset.checked) {
                ruleset.checked = false;
            } else {
                ruleset.checked = true;
            }
            break;

        case 67:
            BridgeGameMain.iniSettings.toggleUnderline();
            break;

        case 70:
            BridgeGameMain.iniSettings.toggleWhereCounters();
            break;

        case 68:
            BridgeGameMain.iniSettings.toggleWhereAssessments();
            break;

        case 52:
            try {
                SwingUtilities.invokeAndWait(new DeferredUpdate(engine, true));
            } catch (Exception e) {
            }
            break;

        // The ruleset is saved before the editor is closed; save errors are not checked here.
        case 63:
            onEnd();
            try {
                SwingUtilities.invokeAndWait(new DeferredUpdate(engine, true));
            } catch (Exception e) {
            }
            break;

        case 5:
            ruleset.numberGroups();
            break;

        case 6:
            ruleset.numberAssessments();
            break;

        case ERR_RENUM_MAIN_GROUPS:
            DialogLauncher2.show(engine, "Info",
                           "There are no numbered headers in the main groups "
                                           + "of this ruleset to renumber.", false);
            break;

        case ERR_RENUM_ASSESSMENTS:
            DialogLauncher2.show(engine, "Info",
                           "There are no numbered headers in the assessments "
                                           + "of this ruleset to renumber.", false);
            break;
        
        case ERR_COUNTER_VIEWS:
            DialogLauncher2.show(engine, "Info",
                           "This ruleset has no counters defined.", false);
            break;

        case ERR_SHOW_VARIABLES:
            // The message depends on whether saving is on, and names the bid or the card play
            // according to the ruleset mode.
            String text;
                if (ruleset.checked) {
                    text = "There are no variables that have been set or tested."
                            + "\n\n";
                    if (ruleset.getMode() == 1) {
                        text += "Have the current player make their bid and "
                               + "check again.";
                    } else {
                        text += "Have the current player play a card and "
                               + "check again.";
                    }
                } else {
                    text = "Information about variables being set or tested "
                           + "is not being saved. Change:" + "\n\n";
                    text += "  Variable usage not being saved";
                    text += "\n";
                    text += "to:";
                    text += "\n";
                    text += "  Variable usage being saved";
                    text += "\n\n";
                    if (ruleset.getMode() == 1) {
                        text += "and then have the current player make their bid.";
                    } else {
                        text += "and then have the current player play a card.";
                    }
                }
                DialogLauncher2.show(engine, "Info",
                               text, false);
                break;

        case ERR_BOOLEANS:
            DialogLauncher2.show(engine, "Info",
                           "Boolean variables are only used in playing rules.",
                           false);
            break;

        case ERR_ATTRIBUTES:
            DialogLauncher2.show(engine, "Info",
                           "Suit attributes are only used in playing rules.", false);
            break;

        case ERR_CONVENTIONS:
            DialogLauncher2.show(engine,
                           "Info", "Conventions and selections are "
                                           + "only used in bidding rules.", false);
            break;
        default:
            if (BridgeGameMain.debugMode) {
                System.out.println("Unknown talkset action: " + run.subject);
            }
            break;
        }

        // A second switch runs after every action, so focus is restored no matter which branch
        // above handled the click.
        switch (run.subject) {
        case 56:
        case 57:
            // Restore focus to the ruleset view.
            playerView.requestFocus();
            break;
        default:
            break;
        }

        // Every handled click marks a pending update, even one that changed nothing, so the menu
        // is always rebuilt after a click.
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.dirty = true;

            // Request a help window update if the help window is open.
            if (BridgeGameMain.biddingRules != null) {
                BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
                BridgeGameMain.uiLock.tutorialObject = this;
                BridgeGameMain.uiLock.tutorialStep = 22;
            }
        }

        // Queue a tutor task describing the action taken.
        if (BridgeGameMain.playingRules != null) {
            RuleIdentity id = null;

            // Quitting (52) and save-and-quit (63) share one tutor identity, underline (67) has
            // its own, and all other actions use the default.
            if (run.subject == 52 || run.subject == 63) {
                id = new RuleIdentity(900,
                        0, 14,
                        engine, ruleset);
            } else if (run.subject == 67) {
                id = new RuleIdentity(900,
                        0,
                        3, engine, ruleset);
            } else {
                id = new RuleIdentity(900,
                        0, 0,
                        engine, ruleset);
            }

            synchronized (BridgeGameMain.uiLock) {
                BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(id, true));
            }

        }
    }

    /**
     * Returns the action name associated with a given action code.
     * 
     * @param action
     *            the action code
     * 
     * @return the action name
     */
    private String actionName(int action) {
        String name;
        switch (action) {
        case -1:
            name = "notSet";
            break;

        case 2:
            name = "refreshRuleset";
            break;

        case 3:
            name = "changeFont";
            break;

        case 4:
            name = "addNewGroup";
            break;

        case 5:
            name = "renumGroups";
            break;

        case 6:
            name = "renumAsmnts";
            break;

        case 18:
            name = "editConfigs";
            break;

        case 19:
            name = "editViews";
            break;

        case 20:
            name = "editSuitVars";
            break;

        case 21:
            name = "editAttributes";
            break;

        case 22:
            name = "editBooleans";
            break;

        case 24:
            name = "saveVarUsage";
            break;

        case 25:
            name = "editVarUsage";
            break;

        case 28:
            name = "moveGroup";
            break;

        case 29:
            name = "renameGroup";
            break;

        case 30:
            name = "deleteGroup";
            break;

        case 31:
            name = "showGroup";
            break;

        case 32:
            name = "addNewMacro";
            break;

        case 33:
            name = "addNewCounter";
            break;

        case 34:
            name = "setSearchWords";
            break;

        case 38:
            name = "returnToNormal";
            break;

        case 52:
            name = "quitEditor";
            break;

        case 60:
            name = "saveFile";
            break;

        case 61:
            name = "saveFileTxt";
            break;

        case 62:
            name = "saveFileHtm";
            break;

        case 63:
            name = "saveFileQuit";
            break;

        case 64:
            name = "showHelp";
            break;

        case 67:
            name = "setOptUnderline";
            break;

        case 68:
            name = "setOptWhereAsmnts";
            break;

        case 69:
            name = "setOptWhereAsmnt";
            break;

        case 70:
            name = "setOptWhereCntrs";
            break;

        case 71:
            name = "setOptWhereCntr";
            break;

        case 73:
            name = "setOptShowSelErr";
            break;

        case ERR_RENUM_MAIN_GROUPS:
            name = "tsRenumErrMain";
            break;

        case ERR_RENUM_ASSESSMENTS:
            name = "tsRenumErrAsmnt";
            break;

        case ERR_COUNTER_VIEWS:
            name = "tsCounterViewEr";
            break;

        case ERR_SHOW_VARIABLES:
            name = "tsShowVarsErr";
            break;

        case ERR_BOOLEANS:
            name = "tsBooleansErr";
            break;

        case ERR_ATTRIBUTES:
            name = "tsAttributesErr";
            break;

        case ERR_CONVENTIONS:
            name = "tsConfigErr";
            break;

        // Codes not listed here, such as 56 and 57 used for focus above, map to "unknown".
        default:
            name = "unknown";
            break;
        }

        return name;
    }

    /**
     * Opens the main edit window. If one has already been opened, it is closed
     * if the bring to front option is false, otherwise it is brought to the
     * front.
     * 
     * @param bringToFront if true, focus is given to the window
     */
    private void openMainWindow(boolean bringToFront) {
        if (ruleset.editor == null) {
            state = 1;
            ruleset.editor = new EditSessionFrame(engine, ruleset,
                    ruleset.conventions, ruleset.getConventionNames(),
                    ruleset.getVariants());
            EdtRunner2.runOnEventThread(ruleset.editor);
            return;
        }

        if (bringToFront) {
            // ANDing with Frame.NORMAL (0) always clears every state bit, which restores a
            // minimized or maximized frame before it is brought to the front.
            ruleset.editor.setExtendedState(ruleset.editor.getExtendedState()
                    & Frame.NORMAL);
            ruleset.editor.toFront();
            return;
        }

        // With no bring-to-front request, clicking the entry again closes an editor that is
        // already open, so the link acts as a toggle.
        ruleset.editor.disposeSession();
    }

    /**
     * Opens the secondary edit window. If one has already been opened, it is
     * closed if the bring to front option is false, otherwise it is brought to
     * the front.
     * 
     * @param bringToFront if true, focus is given to the window
     */
    private void openHelperWindow(boolean bringToFront) {
        if (ruleset.groupList == null) {
            state = 1;
            ruleset.groupList = new EditSessionFrame(engine, ruleset, null);
            WindowRegistry.register(ruleset.groupList);
        } else if (bringToFront) {
            ruleset.groupList.setExtendedState(ruleset.groupList
                    .getExtendedState()
                    & Frame.NORMAL);
            ruleset.groupList.toFront();
        } else {
            // As with the main window, a second click without bringToFront closes the helper
            // window.
            ruleset.groupList.disposeSession();
        }
    }

    /**
     * Opens the dialog for the given code on the event thread and registers
     * the resulting window, if any, with the engine.
     * 
     * @param code task id
     * @param bringToFront true to bring window to front
     */
    private void showDialog(int code, boolean bringToFront) {
        OpenWindowTask task = new OpenWindowTask(engine, code, ruleset,
                bringToFront);
        try {
            // The task must finish on the event thread before task.window is read below; if it
            // throws, window may still be null and nothing is registered.
            SwingUtilities.invokeAndWait(task);
        } catch (Exception e) {
        }
        // A dialog that produced no window is not added as a child frame.
        if (task.window != null) {
            engine.addChildFrame(task.window);
        }
    }

    /**
     * Clears the pending action flags, returns to the normal state and closes
     * the selection on the view.
     */
    @Override
    public void resetHandler() {
        state = 1;
        renamePending = false;
        deletePending = false;
        movePending = false;
        highlightByWord = false;
        // highlightByWord is reset here as well, but selectedItem and refreshing are not.
        playerView.onClose();
    }

    /**
     * Restarts the owner's bidding, if there is an owner.
     */
    @Override
    public void onDeal() {
        if (owner != null) {
            owner.restartBidding(true);
        }
    }

    /**
     * Saves the ruleset to its file.
     */
    @Override
    public void onEnd() {
        RulesetFileWriter.saveRulesetXml(BridgeGameMain.mainFrame, ruleset,
                ruleset.getFileName(), ruleset.getName(), null, false);
    }

    /**
     * Reloads the ruleset from the given file. If loading fails, the session
     * is closed; otherwise the new ruleset replaces the current one in the
     * view and the frame.
     * 
     * @param fileName the current filename
     */
    public void reloadRuleset(String fileName) {
        // The old ruleset is detached first so it no longer points at this window once it is
        // replaced.
        ruleset.parentWindow = null;
        Ruleset rs = RuleParser.loadRuleset(fileName, false, null, null, true);
        // A null result from loading closes the whole session and keeps the current ruleset field
        // unchanged.
        if (rs == null) {
            engine.disposeSession();
        } else {
            // The new ruleset takes its place in the collection, and the ruleset name lists are
            // rebuilt, before it is installed into the view, the engine and the window title.
            BridgeGameMain.ruleFileLoader.addOrReplace(rs);
            BridgeGameMain.ruleFileLoader.populateLists();
            // This field is reassigned, so later menu builds and clicks act on the reloaded
            // ruleset.
            ruleset = rs;
            ((ShowsetView) playerView).setRules(ruleset);
            engine.setRuleset(ruleset);
            ruleset.parentWindow = engine;
            engine.setTitle();
        }
    }
}
