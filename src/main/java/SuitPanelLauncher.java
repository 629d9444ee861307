import javax.swing.SwingUtilities;

// This is the task which launches the suit panel and waits for the selection
public class SuitPanelLauncher implements Runnable, BridgeConstants2, DebugMenuConstants {

  private HandPanel panel;
  private CardLabel target;

  public SuitPanelLauncher (HandPanel panel, CardLabel target) {
    this.panel = panel;
    this.target = target;
  } // End of SuitPanelLauncher basic constructor

  // This is the main routine which launches the suit panel and returns the response
  @Override
  public void run () {
    // Leave if no game view
    if (BridgeGameMain.gameView == null) {
      // No further action, but release the secondary slot so later launches can proceed
      synchronized (BridgeGameMain.appState) {
        BridgeGameMain.appState.secondary = null;
      } // End of synchronized (BridgeGameMain.appState)
      return;
    } // End of if no game view
    // Insist on a normal cursor
    try {
      // Blocks until the cursor change has run on the event thread; any failure is ignored so the
      // panel still opens.
      SwingUtilities.invokeAndWait (new WaitCursorTask (false));
    } catch (Exception exception) {};
    // Launch the suit panel
    panel.onSlotClicked (target);
    // Continue only if there is a next step
    if (BridgeGameMain.gameView.getNextStep () != null) {
      // Regenerate caches if play may be about to continue
      CacheReloader.refreshCaches ();
      // Prepare the rule set
      BridgeGameMain.ruleSetManager.updateVisibility ();
      // Now queue the batch run
      BatchRunner update = new BatchRunner ("bbrunpnlsuit run");
      // The batch run is queued under the UI lock only; unlike the worker queue below, nothing is
      // notified here.
      synchronized (BridgeGameMain.uiLock) {
        BridgeGameMain.uiLock.queuedTasks.addElement (update);
      } // End synchronized (BridgeGameMain.uiLock)
      // Finally, put in another request to freshen up the display
      UpdateDisplayRunnable askUpdate = new UpdateDisplayRunnable ("bbrunpnlsuit");
      // Notify is called while holding the queue monitor so a waiting worker wakes to take the new
      // entry.
      synchronized (BridgeGameMain.workerTask.pendingTasks) {
        BridgeGameMain.workerTask.pendingTasks.addElement (askUpdate);
        BridgeGameMain.workerTask.pendingTasks.notify ();
      } // End of synchronized (BridgeGameMain.workerTask.pendingTasks)
    } else {
      // Ensure a wait cursor
      try {
        SwingUtilities.invokeAndWait (new WaitCursorTask (true));
      } catch (Exception exception) {};
    } // End of else if not able to continue, so revert to a wait cursor
    // Acknowledge completion
    synchronized (BridgeGameMain.appState) {
      // Clearing the secondary slot under the same lock that start checks lets the next launch proceed;
      // every path through run reaches this, except an exception thrown from the calls above.
      BridgeGameMain.appState.secondary = null;
    } // End of synchronized (BridgeGameMain.appState)
  } // End of run method

  // Start of the class instance
  public static void start (HandPanel panel, CardLabel target) {
    // Run at most one process at a time
    SuitPanelLauncher runPnlSuit = null;
    // Check if another run is in progress
    synchronized (BridgeGameMain.appState) {
      // The check and assignment share one lock, so two quick clicks can never start two
      // launchers.
      if (BridgeGameMain.appState.secondary == null) {
        // Construct and assign the launcher task
        runPnlSuit = new SuitPanelLauncher (panel, target);
        BridgeGameMain.appState.secondary = runPnlSuit;
      } // End of if nobody else is here
    } // End of synchronized (BridgeGameMain.appState)
    // We now own launching rights so launch
    if (runPnlSuit != null) {
      // Launch this thread
      Thread threadPnlSuit = new Thread (runPnlSuit, "runPnlSuit");
      // Exceptions on this thread go to the logger; activeTask then stays set and further launches
      // are refused.
      threadPnlSuit.setUncaughtExceptionHandler (new ExceptionLogger ("bbrunpnlsuit"));
      threadPnlSuit.start ();
    } // End of allowed to run
  } // End of start class method

} // End of the SuitPanelLauncher
