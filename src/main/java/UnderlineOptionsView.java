import java.awt.Point;

/** This shows various rule-editor options.
 *
 *
 */
class UnderlineOptionsView extends BidderBase implements BridgeConstants2,
        LayoutConstants, BridgeBidConstants, Clickable{
    // if true, underline selectable items
    private boolean underlineSelectable;

    /** Constructor.
     */
    public UnderlineOptionsView(EditSessionFrame frame, Ruleset ruleset,
                                CounterView messageState){
        // The ruleset and messageState arguments are not passed on, and underlining starts
        // switched off.
        super(frame, false);
        underlineSelectable=false;
    }

    /** Send a request to show a message from the Talk menu.
     * @param t the name of the talk request
     */
    @Override
    public void sendTalk(String t){
        // queue list-talks list
        engine.queueRuleList(messages,blockState);
    }

    /** Send a request for a talk that is not in the talk list.
     * @param t the name of the talk request
     */
    @Override
    public void reportMissingTalk(String t){
        // make sure messages is clear
        messages.clear();
        // build messages
        buildContents();
        // if no text
        if(messages.size()==0){
            // Fallback content, used only when buildContents added nothing. It still ends with a
            // subject-8 "Quit" run, so handleClick can always close the session.
            messages.addElement(new TextBlock(20480, 0));
            messages.addElement(new TextBlock(
            "The editor encountered an internal error.", 0));
            messages.addElement(new TextBlock("\n\n"));
            messages.addElement(new TextBlock(81920, 0));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(
                8,"Quit",84));
            messages.addElement(new TextBlock(" "));
        }
        // update TextBlocks in Vector ts that have null offsets
        TextPaneUtil.updateOffsets(messages);
    }

    /** Put the introductory text in messages.
     */
    private void buildContents(){
        // messages is expected to be empty on entry. reportMissingTalk clears it first, so
        // repeated calls don't append duplicate blocks.
        messages.addElement(new TextBlock(20480, 0));
        messages.addElement(new TextBlock(
                    "\n"));
        messages.addElement(new TextBlock(
                "This view can be used in the \"Values Set for Player Xxxxx\""
                +" window. You can open this window by right mouse clicking"
                +" on a player's seat name on the main screen.", 0));
        messages.addElement(new TextBlock(81920, 0));
        messages.addElement(new TextBlock(
                    "\n\n"));
        messages.addElement(new TextBlock(
                    " "));
        // The label names the action a click will perform. Subject 9 toggles underlineSelectable,
        // and the next rebuild shows the opposite wording.
        if (underlineSelectable) {
            // offer to switch underlining off
            messages.addElement(new TextBlock(
                    9, "Do not underline selectable items", 84));
        } else {
            // offer to switch underlining on
            messages.addElement(new TextBlock(
                    9, "Underline selectable items", 84));
        }
        messages.addElement(new TextBlock(
                    " "));
        messages.addElement(new TextBlock(
                    "\n\n"));
        messages.addElement(new TextBlock(
                    " "));
        messages.addElement(new TextBlock(
                    8,"Quit",84));
        messages.addElement(new TextBlock(
                    " "));
    }

    // ------------------------------------------------
    // Response handling methods
    // ------------------------------------------------

    /** Handle user clicks in the text pane.
     * @param p the click position
     */
    @Override
    public void handleClick(Point p, boolean clicked, boolean popupTrigger){
        // try to find the text run under the mouse cursor
        TextBlock clickedRun=TextPaneUtil.findRunAt(blockState.textPane,
            p,messages);
        // if no run was found
        if(clickedRun==null){
            // do nothing
            return;
        }
        // The subject numbers must match the runs built in buildContents: 8 quits and 9 toggles
        // underlining. Runs with subject -1 are inert text.
        switch (clickedRun.subject) {
            case -1:
                // do nothing
                break;
            case 8:
                // quit
                engine.disposeSession();
                break;
            case 9:
                // if currently underlining selectable items
                if(underlineSelectable){
                    // don't underline
                    underlineSelectable=false;
                }
                // if not currently underlining selectable items
                else{
                    // underline
                    underlineSelectable = true;
                }
                // set the underlining flag
                ((ShowViewCounters) playerView).setShowDetails(underlineSelectable);
                break;
            default:
                // Unknown subjects are ignored apart from debug output. The display update below
                // still runs.
                if (BridgeGameMain.debugEnabled) {
                    System.out.println("Unknown talkview action: "
                            + clickedRun.subject);
                }
                break;
        }
        // Request a display update.
        synchronized (BridgeGameMain.uiLock) {
            // update global latch
            BridgeGameMain.uiLock.dirty = true;
            // if bidding rules are set, pass the update request on
            if (BridgeGameMain.biddingRules != null) {
                // dirty is set on every click, but the request details are filled in only
                // when bidding rules exist. Everything is written under uiLock, so the reader sees
                // all fields together.
                BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
                BridgeGameMain.uiLock.tutorialObject = this;
                BridgeGameMain.uiLock.tutorialStep = 22;
            }
        }
    }
}
