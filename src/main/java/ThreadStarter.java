import java.awt.Point;

import javax.swing.SwingUtilities;

public class ThreadStarter implements Runnable, BridgeConstants2,
  DebugMenuConstants {
  public BidMeaningFrame target;
  public Point location;

  //*********************************************************************
  public ThreadStarter(BidMeaningFrame target, Point location) {
    this.target = target;
    this.location = location;
  }

//*********************************************************************
  @Override
  public void run() {

    // Update the cursor on the event thread.
    try {
      // Any failure to reset the cursor is ignored so the click is still handled.
      SwingUtilities.invokeAndWait(new WaitCursorTask(false));
    } catch (Exception e) {
    }

    // Handle the click at the saved location.
    target.handleClick(location);

    // Refresh the caches.
    CacheReloader.refreshCaches();

    // Flush the bid menu cache.
    BridgeGameMain.ruleSetManager.updateVisibility();

    // Queue a follow-up task for the worker thread.
    UpdateDisplayRunnable updateTask = new UpdateDisplayRunnable("bbrunchgmean");
    // The queue is locked while adding so notify is legal and wakes the worker waiting on the same
    // queue.
    synchronized(BridgeGameMain.workerTask.pendingTasks) {
      BridgeGameMain.workerTask.pendingTasks.addElement(updateTask);
      BridgeGameMain.workerTask.pendingTasks.notify();
    }

  }//method run

//*********************************************************************
  public static void start(BidMeaningFrame target, Point location) {

    // Create the parameter object.
    ThreadStarter parameter = new ThreadStarter(target,location);

    // Create the named thread.
    Thread thread = new Thread(parameter,"runchgmean");

    // Set up an exception logger.
    thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunchgmean"));

    // Launch the thread.
    thread.start();

  }//method start

}//class ThreadStarter
