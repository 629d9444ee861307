/**
 * A Runnable task which asks the statistics component to regenerate.
 */
public class RefreshTask implements Runnable, DebugMenuConstants {

  // This is the main routine which regenerates the statistics
  @Override
  public void run () {

    // Invoke the main routine
    BridgeGameMain.statistics.buildStatsText ();

    // Leave
  } // End of run method
} // End of RefreshTask class
