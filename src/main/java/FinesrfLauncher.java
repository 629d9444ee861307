/**
 * Starts a thread named "runfinesrf" that refreshes rule-set visibility and then queues a display
 * update for the worker task. Exceptions escaping that thread go to an ExceptionLogger.
 */
public class FinesrfLauncher implements Runnable, BridgeConstants2, DebugMenuConstants {

	/*------------------------------------------------------------*/

	public void run() {
		BridgeGameMain.ruleSetManager.updateVisibility();
		UpdateDisplayRunnable wrapper=new UpdateDisplayRunnable("bbrunfinesrf");
		// The add and the notify both happen while holding the list's lock, which notify requires,
		// so a worker waiting on pendingTasks wakes to take the wrapper.
		synchronized(BridgeGameMain.workerTask.pendingTasks ) {BridgeGameMain.workerTask.pendingTasks.addElement(wrapper);BridgeGameMain.workerTask.pendingTasks.notify();}	
	}

	/*------------------------------------------------------------*/

	public static void launch() {
		FinesrfLauncher r=new FinesrfLauncher();
		Thread processor=new Thread(r, "runfinesrf");
		processor.setUncaughtExceptionHandler(new ExceptionLogger("bbrunfinesrf"));;
		processor.start();
	}
}
