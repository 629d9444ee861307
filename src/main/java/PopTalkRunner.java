import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Runnable that passes a click location to a popup dialog in a worker 
 * thread and then queues a display update. 
 */
public class PopTalkRunner implements Runnable, DebugMenuConstants
{
	/**
	 * TextPopupDialog that was clicked.
	 */
	private TextPopupDialog talk;
	
	/**
	 * Click location. 
	 */
	private Point location;
	
	/**
	 * @param talk dialog that was clicked
	 * @param location click location
	 */
	public PopTalkRunner(TextPopupDialog talk, Point location)
	{
		this.talk = talk;
		this.location = location;
	}
	// PopTalkRunner 
 
	/**
	 * Handles the click, refreshes caches and queues a display update. 
	 */
	@Override
	public void run()
	{
		try 
		{
			// Any failure to set the cursor is ignored, so handling the click still goes ahead.
			SwingUtilities.invokeAndWait(new WaitCursorTask(false));
		}
		catch (Exception exception)
		{
		}
		talk.selectAt(location);
		CacheReloader.refreshCaches();
		BridgeGameMain.ruleSetManager.updateContents();
		UpdateDisplayRunnable task = new UpdateDisplayRunnable("bbrunpoptalk");
		// The update is queued and the waiting worker is notified while holding the queue's lock,
		// as wait/notify requires.
		synchronized(BridgeGameMain.workerTask.pendingTasks)
		{
			BridgeGameMain.workerTask.pendingTasks.addElement(task);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}
	// run

	/**
	 * Starts a new thread that handles the click.
	 */
	public static void start(TextPopupDialog talk, Point location)
	{
		PopTalkRunner runner = new PopTalkRunner(talk, location);
		Thread thread = new Thread(runner, "runpoptalk");

		// Reports uncaught exceptions from the thread.
		thread.setUncaughtExceptionHandler(
			new ExceptionLogger("bbrunpoptalk"));
		thread.start();
	}	
}
// PopTalkRunner
