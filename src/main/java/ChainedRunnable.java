/**
 * A Runnable task that refreshes the score view when enabled, then runs a chained updater.
 */
public class ChainedRunnable implements Runnable, BridgeConstants2, DebugMenuConstants {

  /** Updater to run afterwards. */
  public TextPaneUpdater chained;


  public ChainedRunnable(TextPaneUpdater chained) {
    this.chained = chained;
  }

  // Refresh the score view if enabled, then run the chained updater
  @Override
  public void run() {
    // Only if enabled in the settings
    if (BridgeGameMain.iniSettings.autoRefresh)
      // Refresh the score view
      BridgeGameMain.scoreView.refreshLabels();
    // Run the other task
    if (chained != null)
      chained.run();
  }
}
