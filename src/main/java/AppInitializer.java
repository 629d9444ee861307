/*
 * Runs a display refresh on a worker thread, handing each step to the Swing event thread in order:
 * a wait-cursor task with false, one-time creation of the shared statistics window plus a UI
 * update, a refresh task, then a wait-cursor task with true.
 */
import javax.swing.SwingUtilities;

public class AppInitializer implements Runnable, Describable, DebugMenuConstants
{
	public AppInitializer()
	{
	}

	@Override
	public String describe()
	{
		return "bbrunbldcdds run";
	}

	@Override
	public void run()
	{
		// invokeAndWait blocks this worker until the task has run on the event thread, so no step
		// overlaps the next.
		try
		{
			SwingUtilities.invokeAndWait(new WaitCursorTask(false));
		}
		catch (Exception e)
		{
		}

		// Only the first run builds the window; later runs go straight to the refresh.
		if (BridgeGameMain.statistics == null)
		{
			BridgeGameMain.statistics = new DdsStatsWindow();
			try
			{
				SwingUtilities.invokeAndWait(new UiUpdateTask());
			}
			catch (Exception e)
			{
			}
		}

		try
		{
			SwingUtilities.invokeAndWait(new RefreshTask());
		}
		catch (Exception e)
		{
		}

		try
		{
			SwingUtilities.invokeAndWait(new WaitCursorTask(true));
		}
		catch (Exception e)
		{
		}
	}

	public static void startThread()
	{
	    AppInitializer appInitializer = new AppInitializer();
	    Thread appInitializerThread = new Thread(appInitializer, "runbldcdds");
	    appInitializerThread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunbldcdds"));
	    appInitializerThread.start();
	}
}
