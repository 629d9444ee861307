/*
 * Handles a click on the bid review frame on a worker thread. launch starts a named thread with an
 * ExceptionLogger as its uncaught-exception handler. run first runs a WaitCursorTask(false) on the
 * event queue. It then handles the comment click at the stored point, refreshes the caches and
 * rule sets, and queues a display update for the worker task.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

/** thread handler
  *
  */

public class BidReviewLauncher implements Runnable, BridgeConstants2,
  DebugMenuConstants
{

public BidReviewFrame panel ;
public Point location ;

public BidReviewLauncher(BidReviewFrame p, Point loc)
  {
  this.panel = p ;
  this.location = loc ;
  }

public void run()
  {
  try
    {
    // invokeAndWait blocks until the task has run on the event queue; interruption or a failure
    // inside it is swallowed, so the click is still handled.
    SwingUtilities.invokeAndWait(new WaitCursorTask(false)) ;
    }
  catch (Exception exc) { }

  this.panel.handleCommentClick(this.location) ;
  CacheReloader.refreshCaches() ;
  BridgeGameMain.ruleSetManager.updateContents() ;
  // queue a display update for the worker task
  UpdateDisplayRunnable update =
    new UpdateDisplayRunnable("bbrunbidrev") ;
  // The monitor on the shared pendingTasks vector must be held while calling notify, which wakes
  // one thread waiting on it.
  synchronized (BridgeGameMain.workerTask.pendingTasks) {
    BridgeGameMain.workerTask.pendingTasks.addElement(update) ;
    BridgeGameMain.workerTask.pendingTasks.notify() ;
    }
  }

public static void launch(BidReviewFrame p, Point loc)
  {
  BidReviewLauncher runner = new BidReviewLauncher(p, loc) ;
  Thread thr = new Thread(runner, "runbidrev") ;
  thr.setUncaughtExceptionHandler(new ExceptionLogger("bbrunbidrev")) ;
  thr.start() ;
  }

}
