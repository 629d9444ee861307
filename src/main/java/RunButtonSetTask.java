/*
 * Runs a styled button's action between two WaitCursorTask calls on the Swing thread, then
 * refreshes caches, resets the rule set manager and queues a display update.
 */
import javax.swing.SwingUtilities;

public class RunButtonSetTask implements Runnable, DebugMenuConstants {
	private StyledButton listener;

	public RunButtonSetTask (StyledButton listener) {
		this.listener = listener; }

	@Override
	public void run () {
		// invokeAndWait cannot be called from the event dispatch thread; failures are ignored so
		// the action still runs.
		try {
		    SwingUtilities.invokeAndWait (new WaitCursorTask (false,
		    		listener)); }
		catch (Exception exc) { }
	    listener.onAction ();
		CacheReloader.refreshCaches ();
	    BridgeGameMain.ruleSetManager.reset ();
		UpdateDisplayRunnable updateTask =
				new UpdateDisplayRunnable ("bbrunbtnset");
	    // Adding and notifying under the list's monitor wakes one thread waiting on it.
	    synchronized (BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement (updateTask);
			BridgeGameMain.workerTask.pendingTasks.notify (); }
		try {
		    SwingUtilities.invokeAndWait (new WaitCursorTask (true,
		    		listener)); }
		catch (Exception exc) { }}}
