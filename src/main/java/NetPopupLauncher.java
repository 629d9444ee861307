/*
 * Handles a click on a traffic dialog on a worker thread. launch starts a named thread with an
 * ExceptionLogger as its uncaught-exception handler. run runs a WaitCursorTask(false) on the event
 * queue, then passes the stored point and modal flag to onPointClicked. It then refreshes the
 * caches and rule sets and queues a display update for the worker task.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

/** thread handler
  */

public class NetPopupLauncher implements Runnable, BridgeConstants2,
  DebugMenuConstants
{

public TrafficDialog panel ;
public Point location ;
public boolean modal ;

public NetPopupLauncher(TrafficDialog p, Point loc, boolean m)
  {
  this.panel = p ;
  this.location = loc ;
  this.modal = m ;
  }

public void run()
  {
  try
    {
    // invokeAndWait blocks until the task has run; any exception is swallowed, so the click
    // handling below always goes ahead.
    SwingUtilities.invokeAndWait(new WaitCursorTask(false)) ;
    }
  catch (Exception exc) { }

  this.panel.onPointClicked(this.location, this.modal) ;
  CacheReloader.refreshCaches() ;
  BridgeGameMain.ruleSetManager.updateContents() ;
  // queue a display update for the worker task
  UpdateDisplayRunnable update =
    new UpdateDisplayRunnable("bbrunpopnetd") ;
  // The pendingTasks monitor must be held for notify, which wakes one thread waiting on that
  // vector to take the update.
  synchronized (BridgeGameMain.workerTask.pendingTasks) {
    BridgeGameMain.workerTask.pendingTasks.addElement(update) ;
    BridgeGameMain.workerTask.pendingTasks.notify() ;
    }
  }

public static void launch(TrafficDialog p, Point loc, boolean m)
  {
  NetPopupLauncher runner = new NetPopupLauncher(p, loc, m) ;
  Thread thr = new Thread(runner, "runpopnetd") ;
  thr.setUncaughtExceptionHandler(
    new ExceptionLogger("bbrunpopnetd")) ;
  thr.start() ;
  }

}
