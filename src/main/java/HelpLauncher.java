/*
 * Runs a help window's click handling on its own thread instead of the Swing event thread. launch
 * starts a thread named "runhelp" whose run first waits for a WaitCursorTask on the event thread,
 * then handles the click, refreshes caches and rule visibility, and finally queues a display
 * update for the shared worker.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class HelpLauncher
		implements Runnable, BiddingSystemStrings, Clickable, DebugMenuConstants
{
	public HelpWindow window;
	public Point location;
		
	public HelpLauncher(HelpWindow nextWindow, Point coordinates)
	{
		window = nextWindow;
		location = coordinates;
	}
	
	public void run()
	{		
		try
		{
			SwingUtilities.invokeAndWait(new WaitCursorTask(false));
		}
		catch (Exception e) {}
		      
		// Perform the click action
		window.handleClick(location);
		CacheReloader.refreshCaches();
		BridgeGameMain.ruleSetManager.updateVisibility();
		
		UpdateDisplayRunnable updateTask = new UpdateDisplayRunnable("bbrunhelp");
		// The add and the notify share the list's monitor, so a worker waiting on pendingTasks
		// wakes only once the task is already in the list.
		synchronized(BridgeGameMain.workerTask.pendingTasks)
		{
			BridgeGameMain.workerTask.pendingTasks.addElement(updateTask);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}
	
	public static void launch(HelpWindow owner, Point clickLocation)
	{
		HelpLauncher launcher = new HelpLauncher(owner, clickLocation);
		Thread eventThread = new Thread(launcher, "runhelp");
		eventThread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunhelp"));

		eventThread.start();
	}
}
