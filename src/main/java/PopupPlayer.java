/*
 * Handles a click on a values frame off the event thread: once queued events drain, it passes the
 * point to handleClick, refreshes caches and visibility, and queues a display update for the
 * worker thread.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class PopupPlayer implements Runnable, BridgeConstants2, DebugMenuConstants {

public ValuesFrame target;
public Point location;

public PopupPlayer (ValuesFrame t, Point p) {
target = t;
location = p;
}

@Override
public void run () {
//this clears the event queue
try {
SwingUtilities.invokeAndWait(new WaitCursorTask(false));
}
catch (Exception ex) {
}

target.handleClick(location);
CacheReloader.refreshCaches();
BridgeGameMain.ruleSetManager.updateVisibility();

UpdateDisplayRunnable update = new UpdateDisplayRunnable("bbrunpopplay");
synchronized (BridgeGameMain.workerTask.pendingTasks) {
BridgeGameMain.workerTask.pendingTasks.addElement(update);
BridgeGameMain.workerTask.pendingTasks.notify();
}
}
//end run

public static void startPopupPlay (ValuesFrame f, Point p) {
// Each call starts a new named thread whose uncaught exceptions go to an ExceptionLogger.
PopupPlayer runPopupPlay = new PopupPlayer(f, p);
Thread thread = new Thread(runPopupPlay, "runpopplay");
thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpopplay"));
thread.start();
}

}
