/*
 * Creates a help window on its own thread, started by startHelpThread, with the event-thread work
 * done through SwingUtilities.invokeAndWait. When the alternate flag is set it fills
 * BridgeGameMain.tempRules, otherwise BridgeGameMain.biddingRules, and only while that slot is
 * still null. It then queues a display update for the worker task. The whole run is bracketed by
 * two WaitCursorTask calls.
 */
import javax.swing.SwingUtilities;

public class HelpWindowRunner
   implements Runnable, Describable, DebugMenuConstants
{
	private int seatCount;
	private boolean helpEnabled;
   private boolean debugMode;
   private boolean alternateWindow;

	public HelpWindowRunner(int n, boolean flag, boolean debug, boolean alternate)
	{
		seatCount = n;
		helpEnabled = flag;
      debugMode = debug;
      alternateWindow = alternate;
	}

   @Override
   public String describe()
   {
      return "bbrunbldhelp run";
   }
   
	@Override
	public void run()
	{
      try
      {
         // invokeAndWait blocks this thread until the task has run on the event thread; any
         // exception is dropped so the remaining steps still run.
         SwingUtilities.invokeAndWait(new WaitCursorTask(false));
      }
      catch (Exception e) {}
      if (alternateWindow)
      {
         // Because of the null check, a later run reuses the existing window and skips
         // TaskRunner2.
         if (BridgeGameMain.tempRules == null)
         {
            BridgeGameMain.tempRules = new HelpWindow(seatCount,
                                                      helpEnabled,
                                                      debugMode,
                                                      alternateWindow,
                                                      false);
            try
            {
               SwingUtilities.invokeAndWait(new TaskRunner2(BridgeGameMain.tempRules));
            }
            catch (Exception e) {}
         }
      }
      else if (BridgeGameMain.biddingRules == null)
      {
         BridgeGameMain.biddingRules = new HelpWindow(seatCount,
                                                    helpEnabled,
                                                    debugMode,
                                                    alternateWindow,
                                                    false);
         try
         {
            SwingUtilities.invokeAndWait(new TaskRunner2(BridgeGameMain.biddingRules));
         }
         catch (Exception e) {}
      }
      UpdateDisplayRunnable r = new UpdateDisplayRunnable("bbrunbldhelp");
      // notify needs the monitor of pendingTasks, and holding it also keeps the add from clashing
      // with the worker reading the list.
      synchronized (BridgeGameMain.workerTask.pendingTasks)
      {
         BridgeGameMain.workerTask.pendingTasks.addElement(r);
         BridgeGameMain.workerTask.pendingTasks.notify();
      }
      try
      {
         SwingUtilities.invokeAndWait(new WaitCursorTask(true));
      }
      catch (Exception e) {}
	}

	public static void startHelpThread(int n, boolean flag, boolean debug, boolean alternate)
	{
		HelpWindowRunner r = new HelpWindowRunner(n, flag, debug, alternate);
		Thread helpThread = new Thread(r, "runbldhelp");
      // Uncaught exceptions on this thread are logged under the same tag that describe and the
      // update use.
      helpThread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunbldhelp"));
		helpThread.start();
	}
}
