/*
 * Runs a ContractTablePanel click off the Swing event thread. launch starts a named worker thread
 * whose run waits on the event thread for WaitCursorTask(false), calls handleClick, then waits for
 * WaitCursorTask(true), ignoring any failure of either posted task.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class BackgroundRunner implements Runnable, BridgeConstants2, DebugMenuConstants
{
	public ContractTablePanel owner;
	public Point point;

	public BackgroundRunner(ContractTablePanel panel, Point clickPoint)
	{
		owner = panel;
		point = clickPoint;
	}

	@Override
	public void run()
	{
		try
		{
			SwingUtilities.invokeAndWait(new WaitCursorTask(false));
		}
		catch (Exception LE)
		{
		}
		// An exception here skips the second task and reaches the ExceptionLogger set in launch.
		owner.handleClick(point);
		try
		{
			SwingUtilities.invokeAndWait(new WaitCursorTask(true));
		}
		catch (Exception LE)
		{
		}
	}

	public static void launch(ContractTablePanel panel, Point clickPoint)
	{
		BackgroundRunner runner = new BackgroundRunner(panel, clickPoint);
		Thread thread = new Thread(runner, "runddspar");
		thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunddspar"));
		thread.start();
	}
}
