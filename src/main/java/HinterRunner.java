import java.awt.Point;

import javax.swing.SwingUtilities;

// ===========================================================================
// HinterRunner
// ===========================================================================
public class HinterRunner implements Runnable, DebugMenuConstants {
  public HintWindow panel;
  public Point location;

  // ==========================================================
  // HinterRunner.run
  // -----------------------------------------------------------
  // handles the click on the worker thread, then queues a
  // display update
  // ===========================================================
  public void run() { // execute new worker thread
    try {
      SwingUtilities.invokeAndWait(new WaitCursorTask(false));
    } catch (Exception ex) { }    
    
    // Caches and rules are reloaded only after the click is handled, so they see its effects.
    panel.handleClick(location);

    CacheReloader.refreshCaches();

    BridgeGameMain.ruleSetManager.updateVisibility();

    // queue the display update on the worker task
    UpdateDisplayRunnable task = new UpdateDisplayRunnable("bbrunhinter");
    // Adds and notifies under the queue's monitor, so a worker waiting on the queue wakes to take
    // the task.
    synchronized(BridgeGameMain.workerTask.pendingTasks) {
      BridgeGameMain.workerTask.pendingTasks.addElement(task);
      BridgeGameMain.workerTask.pendingTasks.notify();
    }    
    
  } // end HinterRunner.run

  public static void startHinter(HintWindow panel, Point location) {
    HinterRunner hinter = new HinterRunner(panel, location);
    // Exceptions thrown by the hinter are sent to the handler tagged "bbrunhinter" rather than to
    // the default handler.
    Thread thread = new Thread(hinter, "runHinter");
    thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunhinter"));
    thread.start();
  }   
  public HinterRunner(HintWindow panel, Point location) {
    this.panel = panel;
    this.location = location;
  } // end HinterRunner cons
  
  
} // end class HinterRunner
