/**
 * Rebuilds cached data on a separate thread named runmain. start() launches it with an
 * ExceptionLogger for uncaught errors. run() refreshes caches and rule-set visibility, then queues
 * an UpdateDisplayRunnable on the worker's pendingTasks and notifies it while holding that list's
 * lock.
 */
public class StartupRunner
  implements Runnable, DebugMenuConstants
  {

  /**
   *  Rebuild all cached data
   */

  public void run()
  {
    CacheReloader.refreshCaches();
    BridgeGameMain.ruleSetManager.updateVisibility();

    /* Queue the follow-up task for the worker */
    UpdateDisplayRunnable updateTask = new UpdateDisplayRunnable(
      "bbrunmain");
    synchronized(BridgeGameMain.workerTask.pendingTasks)
    {
      BridgeGameMain.workerTask.pendingTasks.addElement(updateTask);
      BridgeGameMain.workerTask.pendingTasks.notify();
    }
  }

  public static void start()
  {
    Runnable source = new StartupRunner();
    Thread thread = new Thread(source, "runmain");
    thread.setUncaughtExceptionHandler(new ExceptionLogger(
      "bbrunmain"));
    thread.start();
  }
}
