/*
 * Runs a click-driven navigation off the Swing event thread. launch starts a named thread that
 * sends uncaught exceptions to an ExceptionLogger. run executes a WaitCursorTask on the event
 * thread, navigates at the clicked point, refreshes caches and visibility, then queues a display
 * update for the worker thread.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class ProxyRunner implements Runnable, BridgeConstants2, DebugMenuConstants {

  public ReviewFrame2 panel;
  public Point clickPoint;

  public ProxyRunner(ReviewFrame2 panel, Point point) {
    this.panel = panel;
    clickPoint = point;
  }

  @Override
  public void run() {
    try {
      // invokeAndWait blocks until the task finishes; any failure is swallowed so the navigation
      // still runs.
      SwingUtilities.invokeAndWait(new WaitCursorTask(false));
    } catch (Exception e) {
    }

    panel.navigateAt(clickPoint);

    CacheReloader.refreshCaches();

    BridgeGameMain.ruleSetManager.updateVisibility();

    UpdateDisplayRunnable workerRunnable = new UpdateDisplayRunnable("bbrunproxyrv");

    // hand the display update to the worker thread and wake it
    synchronized (BridgeGameMain.workerTask.pendingTasks) {
      BridgeGameMain.workerTask.pendingTasks.addElement(workerRunnable);
      BridgeGameMain.workerTask.pendingTasks.notify();
    }
  }

  public static void launch(ReviewFrame2 panel, Point point) {
    ProxyRunner runner = new ProxyRunner(panel, point);

    Thread thread = new Thread(runner, "runproxyrv");

    thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunproxyrv"));
    thread.start();
  }
}
