/*
 * Runs a click on a bid sequence dialog off the Swing event thread, then refreshes shared state.
 * showPopupAsync wraps the dialog, point and flag in this Runnable and starts it on a named thread
 * whose uncaught exceptions go to an ExceptionLogger. run first waits for a WaitCursorTask to
 * finish on the event thread. It then calls the dialog's handleClick, reloads caches, updates
 * rule-set visibility, and finally hands an UpdateDisplayRunnable to the shared worker's pending
 * list.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

/*
 * Runs a click on a bid sequence dialog on a background thread, then refreshes the caches and queues a display update.
 */
public class PopupMenuLauncher implements Runnable, BridgeConstants2, DebugMenuConstants
{
	public BidSequenceDialog owner;
	public Point popupPoint;
	public boolean popupFlag;

	public PopupMenuLauncher(BidSequenceDialog owner, Point popupPoint, boolean popupFlag)
	{
		this.owner = owner;
		this.popupPoint = popupPoint;
		this.popupFlag = popupFlag;
	}
	
	@Override
	public void run()
	{
		// invokeAndWait blocks until the task has run on the event thread; any exception,
		// including interruption, is swallowed so the click is still handled.
		try { SwingUtilities.invokeAndWait(new WaitCursorTask(false)); }
		catch (Exception e) {}

		owner.handleClick(popupPoint, popupFlag);
		
		CacheReloader.refreshCaches();
		BridgeGameMain.ruleSetManager.updateVisibility();

		UpdateDisplayRunnable updateTask = new UpdateDisplayRunnable("bbrunpopbdsq");
		// The worker waits on this same list object, so the add and the notify share one lock;
		// notify outside the monitor would throw IllegalMonitorStateException.
		synchronized(BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement(updateTask);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}
	
	public static void showPopupAsync(BidSequenceDialog owner, Point popupPoint, boolean popupFlag)
	{
		Runnable menuTask = new PopupMenuLauncher(owner, popupPoint, popupFlag);
		Thread thread = new Thread(menuTask, "runpopbdsq");
		thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpopbdsq"));
		thread.start();
	}

}
