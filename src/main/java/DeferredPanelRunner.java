import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class DeferredPanelRunner
	implements
		Runnable,
		DebugMenuConstants {

	/* Seat panel to update. */
	public SeatPanel seatPanel;

	/* Label passed to the seat panel. */
	public JLabel statusLabel;

	/* First flag passed to the seat panel. */
	public boolean firstFlag;

	/* Second flag passed to the seat panel. */
	public boolean secondFlag;

	/* Third flag passed to the seat panel. */
	public boolean thirdFlag;

	/* Constructor method initializes everything. */
	public DeferredPanelRunner(
		SeatPanel seatPanel,
		JLabel statusLabel,
		boolean firstFlag,
		boolean secondFlag,
		boolean thirdFlag) {

		this.seatPanel = seatPanel;
		this.statusLabel = statusLabel;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		this.thirdFlag = thirdFlag;
	}

	/* Update the seat panel, refresh caches and queue a display update. */
	@Override
	public void run() {
		UpdateDisplayRunnable runnable;

		// invokeAndWait blocks until the wait-cursor task has run on the event thread. Any
		// exception from it is swallowed, so the panel update still runs.
		try {
			SwingUtilities.invokeAndWait(new WaitCursorTask(false));
		} catch (Exception e) {
		}

		// The panel update, cache refresh and ruleset refresh run on this background thread, in
		// this order, before the display update is queued.
		seatPanel.handleLabelClick(statusLabel, firstFlag, secondFlag, thirdFlag);

		CacheReloader.refreshCaches();

		BridgeGameMain.ruleSetManager.updateContents();

		runnable = new UpdateDisplayRunnable("bbrunpnlplr");
		// The element is added and notify is called while holding the queue's lock, because notify
		// requires that monitor and the worker waits on it.
		synchronized (BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement(runnable);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}

	/* Launch asynchronous thread to run deferred tasks. */
	public static void launch(
		SeatPanel seatPanel,
		JLabel statusLabel,
		boolean firstFlag,
		boolean secondFlag,
		boolean thirdFlag) {

		DeferredPanelRunner runner;
		Thread thread;

		runner = new DeferredPanelRunner(
			seatPanel,
			statusLabel,
			firstFlag,
			secondFlag,
			thirdFlag);
		// An uncaught exception on this thread goes to the logger instead of being lost silently.
		thread = new Thread(runner, "runpnlplr");
		thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpnlplr"));
		thread.start();
	}
}
