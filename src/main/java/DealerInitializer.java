////////////////////////////////////////////////////////////////

public class DealerInitializer
	implements Runnable, BridgeConstants2, DebugMenuConstants
{
	////////////////////////////////

	@Override
	public void run()
	{
		//  Return if already constructed.
		if (BridgeGameMain.currentDeal != null)
			return;

		//  Construct the dealer and queue the follow-up task.
		BridgeGameMain.currentDeal = new DealerFrame();
		// The dealer is built before this task is queued, so currentDeal is already set when the
		// task runs.
		UpdateDisplayRunnable  sch
			= new UpdateDisplayRunnable("bbbilddealer");
		// The pending list is also the monitor: notify needs its lock held, and it wakes a thread
		// waiting on that list.
		synchronized (BridgeGameMain.workerTask.pendingTasks)
		{
			BridgeGameMain.workerTask.pendingTasks.addElement(sch);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}

	////////////////////////////////

	public static void start()
	{
		// Building runs on its own named thread, and run() returns early if a dealer already
		// exists.
		DealerInitializer  obj = new DealerInitializer();
		Thread  thrd = new Thread(obj, "bilddealer");
		thrd.setUncaughtExceptionHandler(
			new ExceptionLogger("bbbilddealer"));
		thrd.start();
	}

}
