/**
 * Clears the play display, then runs an optional follow-up update.
 **/
public class ResetScreenTask implements Runnable,
                                         BridgeConstants2,
                                     BiddingSystemStrings,
                                         DebugMenuConstants

{
  /* run after the display is cleared, may be null*/
  public TextPaneUpdater followUp;

  /**
   *@param followUp - update to run after the reset, or null.
   **/
  public ResetScreenTask(TextPaneUpdater followUp)
  {
    this.followUp = followUp;
  }

  /**
   * Process a reset action.
   **/
  @Override
  public void run()
  {
    // The deal panel, message and labels are cleared before the follow-up runs, so its text lands
    // on an empty display.
    BridgeGameMain.dealPanel.clear(false);
    BridgeGameMain.playView.setContract(" ",4);
    BridgeGameMain.playView.setScores(" "," "," "," "," "," ");
    BridgeGameMain.playView.refreshDisplay();
    // followUp is run directly on this thread, not queued.
    if (followUp != null) followUp.run();
  } // end run method
}
