/*
 * Handles a dealer-frame click away from the Swing event thread. start runs each click on a new
 * named thread whose uncaught exceptions go to an ExceptionLogger. run shows the wait cursor, lets
 * the frame handle the click, refreshes the caches and the rule-set contents, then hands a display
 * update to the worker task's queue.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class DealerRunner implements Runnable, BridgeConstants2, DebugMenuConstants {

   public DealerRunner( DealerFrame dealerFrame, Point clickPoint,
                        boolean extended ) {
      this.dealerFrame = dealerFrame;
      this.clickPoint = clickPoint;
      this.extended = extended;
   }

   @Override
   public void run() {
      try {
         // invokeAndWait blocks until the cursor task has run on the event thread. Any exception
         // is swallowed, so the click is still handled when the cursor change fails.
         SwingUtilities.invokeAndWait( new WaitCursorTask( false ) );
      } catch ( Exception exception ) {
      }
      dealerFrame.handleClick( clickPoint, extended );
      CacheReloader.refreshCaches();
      BridgeGameMain.ruleSetManager.updateContents();
      UpdateDisplayRunnable task =
         new UpdateDisplayRunnable( "bbrundealer" );
      // notify is legal only while holding the queue's monitor. Adding and notifying inside one
      // block wakes a waiting worker, which then finds the task already queued.
      synchronized ( BridgeGameMain.workerTask.pendingTasks ) {
         BridgeGameMain.workerTask.pendingTasks.addElement( task );
         BridgeGameMain.workerTask.pendingTasks.notify();
      }
   }

   public static void start( DealerFrame dealerFrame, Point clickPoint,
                             boolean extended )
   {
      DealerRunner runner = new DealerRunner( dealerFrame, clickPoint, extended );
      Thread runnerThread = new Thread( runner, "rundealer" );
      runnerThread.setUncaughtExceptionHandler(
         new ExceptionLogger( "bbrundealer" ) );
      runnerThread.start();
   }

   public DealerFrame dealerFrame;
   public Point clickPoint;
   public boolean extended;

}
