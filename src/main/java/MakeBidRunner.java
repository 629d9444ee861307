/*
 * Applies a click on the bid dialog on a background thread that start creates with a name and an
 * uncaught-exception logger. run sets the cursor through a WaitCursorTask on the event thread and
 * waits for it, then handles the click, refreshes the caches and rule visibility, and finally
 * queues a display update for the worker task.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class MakeBidRunner
   implements Runnable, DebugMenuConstants
{
   private BidDialog bidder;
   private Point        clickPoint;

   public MakeBidRunner(BidDialog inBidder, Point inClickPt)
   {
      bidder     = inBidder;
      clickPoint = inClickPt;
   }

   @Override
   public void run()
   {
      try   { SwingUtilities.invokeAndWait(new WaitCursorTask(false)); }
      catch(Exception runExc) {}
      bidder.handleClickAt(clickPoint);
      CacheReloader.refreshCaches();
      BridgeGameMain.ruleSetManager.updateVisibility();
      UpdateDisplayRunnable updDisp = new UpdateDisplayRunnable("bbrunmakebid");
      // notify must be called while holding the pendingTasks monitor, and adding the task under
      // the same lock keeps a waiting worker from missing it.
      synchronized (BridgeGameMain.workerTask.pendingTasks)
                                                { BridgeGameMain.workerTask.pendingTasks.addElement(updDisp);
      BridgeGameMain.workerTask.pendingTasks.notify();
   }
   }

   public static void start(BidDialog inBidder, Point inClickPt)
   {
      MakeBidRunner runner;
      Thread thread;

      runner = new MakeBidRunner(inBidder, inClickPt);
      thread = new Thread(runner, "runmakebid");
      thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunmakebid"));
      thread.start();
   }
}
