import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Runs a click on the holdings window on its own thread, then queues a display update, which also
 * lets the next click act.
 */
public class TextClickHandler implements Runnable, DebugMenuConstants {
  public HoldingsFrame frame;
  public Point location;

  public TextClickHandler(HoldingsFrame frame, Point location) {
    this.frame = frame;
    this.location = location;
  }

  public void run() {
    try {
      // The cursor task runs on the event thread and finishes before the click is handled.
      // Anything it throws is dropped.
      SwingUtilities.invokeAndWait(new WaitCursorTask(false));
    } catch (Exception ex) { }

    frame.handleClick(location);

    CacheReloader.refreshCaches();

    UpdateDisplayRunnable task = new UpdateDisplayRunnable("bbrunholdings");
    // The worker waits on pendingTasks, so the add and the notify happen under its lock. A notify
    // outside the lock would throw IllegalMonitorStateException.
    synchronized(BridgeGameMain.workerTask.pendingTasks) {
      BridgeGameMain.workerTask.pendingTasks.addElement(task);
      BridgeGameMain.workerTask.pendingTasks.notify();
    }
  }

  public static void handleClick(HoldingsFrame frame, Point location) {
    TextClickHandler handler = new TextClickHandler(frame, location);
    Thread thread = new Thread(handler, "runholdings");
    thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunholdings"));
    thread.start();
  }
}
