/*
 * Builds a clickable text menu for a ruleset editing session, where each selectable TextBlock
 * carries a numeric action code. reportMissingTalk clears and rebuilds the message list and then
 * recomputes text offsets, and sendTalk queues that list for display. handleClick finds the block
 * under the pointer and dispatches on its code: three entries open a PickSpec dialog on the event
 * thread that differ only in a mode argument, one toggles the editor's underline flag, and Quit
 * disposes the session.
 */
import java.awt.Point;

class TalkConfigEditor extends BidderBase implements BridgeConstants2, LayoutConstants, BridgeBidConstants, DebugMenuConstants {

    /**
     * Ruleset handed to every PickSpec dialog this editor opens.
     */
    private Ruleset context;

    public TalkConfigEditor(EditSessionFrame sessionFrame, Ruleset ruleset) {
        super(sessionFrame, false);
        context = ruleset;
    }

    @Override
    public void sendTalk(String callBuffer) {
        // The call text is ignored; the current message list and block state are queued as they
        // stand.
        engine.queueRuleList(messages, blockState);
    }

    @Override
    public void reportMissingTalk(String targetText) {
        // Clearing first keeps a rebuild from appending a second copy of the menu.
        messages.clear();
        buildMenu();
        if (messages.size() == 0) {
            messages.addElement(new TextBlock(20480, 0));
            messages.addElement(new TextBlock("The editor encountered an internal error.", 0));
            messages.addElement(new TextBlock("\n\n"));
            messages.addElement(new TextBlock(81920, 0));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(7000001, "Quit", 84));
            messages.addElement(new TextBlock(" "));
        }
        // Offsets are recomputed after the list changes so that blocks line up with their text
        // positions.
        TextPaneUtil.updateOffsets(messages);
    }

    private void buildMenu() {
        messages.addElement(new TextBlock(81920, 0));
        messages.addElement(new TextBlock("\n"));
        messages.addElement(new TextBlock(" "));
        // Action code 2 must match the case in handleClick, and the same holds for codes 3, 1, 67
        // and 7000001 below.
        messages.addElement(new TextBlock(2, "Add a new convention", 84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(3, "Add a new selection", 84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(1, "Add a new configuration", 84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));
        messages.addElement(new TextBlock(" "));
        // The label shows the action a click will take, so it is worded as the opposite of the
        // current indentChoices value.
        if (((RulesetEditor)playerView).indentChoices) {
            messages.addElement(new TextBlock(67, "Do not underline selectable items", 84));
        } else {
            messages.addElement(new TextBlock(67, "Underline selectable items", 84));
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(7000001, "Quit", 84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));
    }

    @Override
    public void handleClick(Point location, boolean shiftDown, boolean shiftPreviously) {
        TextBlock run = TextPaneUtil.findRunAt(blockState.textPane, location, messages);
        // Plain text blocks carry subject -1 and clicks outside any block find null; both are
        // ignored.
        if (run == null || run.subject == -1) return;
        switch (run.subject) {
            case 1:
                openAddConfiguration();
                break;
            case 2:
                openAddConvention();
                break;
            case 3:
                openAddSelection();
                break;
            case 67:
                // Flips indentChoices; the menu label changes only when the menu is next rebuilt.
                if (((RulesetEditor)playerView).indentChoices) {
                    ((RulesetEditor)playerView).indentChoices = false;
                }
                else {
                    ((RulesetEditor)playerView).indentChoices = true;
                }
                break;
            case 7000001:
                engine.disposeSession();
                break;
            default:
                // Unknown codes are reported only when debug output is on.
                if (BridgeGameMain.debugOutput) System.out.println("Unknown talkcnfg action: " + run.subject);
                break;
        }
    }

    private void openAddConvention() {
        // Mode 2 is used for conventions, 4 for selections and 0 for configurations; the dialog is
        // handed to SwingCallRunner with the engine to run on the event thread.
        PickSpec dialog = new PickSpec(14, context, playerView, this, null, 2, "");
        SwingCallRunner.runOnEventThread(engine, dialog);
    }

    private void openAddSelection() {
        PickSpec dialog = new PickSpec(14, context, playerView, this, null, 4, "");
        SwingCallRunner.runOnEventThread(engine, dialog);
    }

    private void openAddConfiguration() {
        PickSpec dialog = new PickSpec(14, context, playerView, this, null, 0, "");
        SwingCallRunner.runOnEventThread(engine, dialog);
    }

}
