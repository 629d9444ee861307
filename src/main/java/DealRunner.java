/**
 * Makes the sample deal of the help pages the game's current deal, off the event thread, then
 * queues a display update for the worker.
 */
public class DealRunner implements Runnable, DebugMenuConstants {

	public void run() {
		// The sample deal is set up before the refresh is queued, so the worker draws the new
		// deal.
		BridgeDealReport.setUpSampleDeal();
		UpdateDisplayRunnable update = new UpdateDisplayRunnable("bbrundeal");
		// The refresh is queued under the queue lock so the notify reaches the waiting worker.
		synchronized (BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement(update);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}

	public static void launch() {
		Thread t = new Thread(new DealRunner(), "rundeal");
		// An exception escaping run is reported under bbrundeal, the name the refresh also
		// carries.
		t.setUncaughtExceptionHandler(new ExceptionLogger("bbrundeal"));
		t.start();
	}
}
