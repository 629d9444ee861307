/*
 * Performs an AssessmentReviewFrame click on its own thread. start creates a named thread that
 * logs uncaught exceptions. run first waits for WaitCursorTask to run on the event thread, then
 * performs the click, refreshes caches and rule-set visibility, and finally hands a display update
 * to the worker task's queue.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Run macro in separate thread
 */
public class MacroRunner implements Runnable, DebugMenuConstants {
  public AssessmentReviewFrame handler;
  public Point location;

  public MacroRunner(AssessmentReviewFrame handler, Point location) {
    this.handler = handler;
    this.location = location;
  }

  @Override
  public void run() {
    // Exceptions from the cursor task are ignored so the click still runs.
    try {
      SwingUtilities.invokeAndWait(new WaitCursorTask(false));
    } catch (Exception e) { }

    handler.onClick(location);
    CacheReloader.refreshCaches();
    BridgeGameMain.ruleSetManager.updateVisibility();

    UpdateDisplayRunnable rcv = new UpdateDisplayRunnable("bbrunmacrorv");
    // notify requires holding the queue's monitor, and it wakes a thread waiting on that queue.
    synchronized (BridgeGameMain.workerTask.pendingTasks) {
      BridgeGameMain.workerTask.pendingTasks.addElement(rcv);
      BridgeGameMain.workerTask.pendingTasks.notify();
    }
  }

  public static void start(AssessmentReviewFrame handler, Point location) {
    MacroRunner s = new MacroRunner(handler, location);
    Thread t = new Thread(s, "runmacrorv");
    t.setUncaughtExceptionHandler(new ExceptionLogger("bbrunmacrorv"));
    t.start();
  }
}
