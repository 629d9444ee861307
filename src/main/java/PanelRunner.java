import javax.swing.SwingUtilities;

/**
 * Refreshes the game view and the rule caches on a background thread, then
 * queues a display update for the worker task.
 */
public class PanelRunner implements Runnable, DebugMenuConstants {
    @Override
    public void run() {
	// Waits on the event thread for the cursor task; any failure there is ignored and the refresh
	// still runs.
	try {
	    SwingUtilities.invokeAndWait(new WaitCursorTask(false));
	} catch (Exception e) {
	}
	// colouredCall is switched off only for the duration of the game view refresh.
	BridgeGameMain.colouredCall = false;
	BridgeGameMain.gameView.refresh(1);
	BridgeGameMain.colouredCall = true;
	CacheReloader.refreshCaches();
	BridgeGameMain.ruleSetManager.updateVisibility();
	UpdateDisplayRunnable fresh = new UpdateDisplayRunnable(
		"bbrunpnlcrd");
	// The queue's monitor must be held for both the add and the notify, so the waiting worker
	// wakes to find the new element.
	synchronized (BridgeGameMain.workerTask.pendingTasks) {
	    BridgeGameMain.workerTask.pendingTasks.addElement(fresh);
	    BridgeGameMain.workerTask.pendingTasks.notify();
	}
    }

    public static void startPanelThread() {
	PanelRunner myRunner = new PanelRunner();
	Thread panelThread = new Thread(myRunner, "runpnlcrd");
	// Uncaught exceptions on this thread are logged under the same tag as the update task.
	panelThread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpnlcrd"));
	panelThread.start();
    }
}
