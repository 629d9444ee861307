/*
 * Runs game preparation on its own thread, then hands the display update to the worker task's
 * queue.
 */
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

// background task that prepares the game and queues the start-up work
public class GameStarter implements Runnable, DebugMenuConstants {
	public JLabel statusLabel;
	
	public GameStarter (JLabel lbl) {
		statusLabel = lbl;
	}

	@Override
	public void run() {
		try {
			// Waits for the cursor task to run on the event thread before preparing; any failure
			// there is ignored and preparation continues.
			SwingUtilities.invokeAndWait (new WaitCursorTask (false));
		}
		catch (Exception e) {} // ignore
		
		BridgeGameMain.playView.onLabelChanged (statusLabel, false);
		CacheReloader.refreshCaches();
		BridgeGameMain.ruleSetManager.updateVisibility();
		UpdateDisplayRunnable r = new UpdateDisplayRunnable("bbrunpnlgame");
		// The queue is changed and notified under its own lock so a worker waiting on it wakes to
		// take the new task.
		synchronized (BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement (r);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}
	


	public static void startGameThread (JLabel lbl) {
		GameStarter starter = new GameStarter (lbl);
		Thread t = new Thread (starter, "runpnlgame");
		t.setUncaughtExceptionHandler (new ExceptionLogger("bbrunpnlgame"));
		t.start();
	}


}
