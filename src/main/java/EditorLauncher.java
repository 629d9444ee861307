/*
 * Carries one click to an editor target on its own thread and then schedules follow-up refreshes.
 * launchEditor claims BridgeGameMain.appState.tertiary under that object's lock, so only one run
 * exists at a time, and run releases it in its finally block. run shows the wait state, dispatches
 * the click, reads the uiLock flags, and unless the wait was cancelled refreshes caches and queues
 * tasks on uiLock.queuedTasks and workerTask.pendingTasks.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class EditorLauncher implements Runnable, BridgeConstants2, Clickable,
      DebugMenuConstants
{
   // ----------------------------------------------------------------------
   // attributes
   public ViewTask  primaryTarget;
   public BidderBase secondaryTarget;
   public Point      location;
   public boolean    clearSelection;
   public boolean    extendSelection;
   public boolean    useAlternate;

   // ----------------------------------------------------------------------
   public EditorLauncher(ViewTask pt, BidderBase st, Point p, boolean c, boolean e,
         boolean b)
   {
      primaryTarget = pt;
      secondaryTarget = st; 

      location = p;
      clearSelection = c;
      extendSelection = e;
      useAlternate = b;
   }

   // ----------------------------------------------------------------------
   @Override
   public void run()
   {
      try
      {
         // Blocks until the task has run on the Swing event thread; any failure, including
         // interruption, is swallowed so the click is still handled.
         SwingUtilities.invokeAndWait(new WaitCursorTask(false));
      }
      catch (Exception e)
      /* ignore */
      {
      };

      BridgePlayer player = null;
      // The player is chosen before the click is handled: the deal player while a deal is active,
      // otherwise the view player; a null result later only skips queuing the BatchRunner.
      if (BridgeGameMain.gameView.isDealActive())
      {
         player = BridgeGameMain.gameView.getDealPlayer();
      }
      else
      {
         player = BridgeGameMain.gameView.getViewPlayer();
      }

      try
      {
      // useAlternate true sends the click to primaryTarget, false sends it to secondaryTarget.
      if (useAlternate)
      {
         primaryTarget.handleClick(location, clearSelection, extendSelection);
      }
      else
      {
         secondaryTarget.handleClick(location, clearSelection, extendSelection);
      }

      boolean waitCancelled, changesMade;
      synchronized (BridgeGameMain.uiLock)
      {
         waitCancelled = BridgeGameMain.uiLock.waitCancelled;
         changesMade = BridgeGameMain.uiLock.dirty;
         BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
         BridgeGameMain.uiLock.tutorialObject = this;
         BridgeGameMain.uiLock.tutorialStep = 0;
      }

      if (true || changesMade)
      {
         if (!waitCancelled)
         {
            CacheReloader.refreshCaches();
            if (player != null)
            {
               BatchRunner task = new BatchRunner("bbruneditor run");
               synchronized (BridgeGameMain.uiLock)
               {
                  BridgeGameMain.uiLock.queuedTasks.addElement(task);
               }
            }
            BridgeGameMain.ruleSetManager.updateVisibility();

            UpdateDisplayRunnable ud = new UpdateDisplayRunnable("bbruneditor");
            // notify must be called while holding the pendingTasks monitor; it wakes one thread
            // waiting on that Vector so the new task is picked up.
            synchronized (BridgeGameMain.workerTask.pendingTasks)
            {
               BridgeGameMain.workerTask.pendingTasks.addElement(ud);
               BridgeGameMain.workerTask.pendingTasks.notify();
               int dummy = 0;
            }
         }
      }

      }
      finally
      {
      // Runs even when handleClick throws, so tertiary is always cleared and launchEditor can
      // start the next run; waitCancelled is reset for that next run too.
      synchronized (BridgeGameMain.appState)
      {
         BridgeGameMain.appState.tertiary = null;
         BridgeGameMain.uiLock.waitCancelled = false;
      }
      }
   }

   // ----------------------------------------------------------------------
   public static void launchEditor(ViewTask pt, BidderBase st, Point p,
         boolean c, boolean e, boolean b)
   {
      EditorLauncher ed = null;
      // The test and the set of tertiary happen under one lock, so two simultaneous calls cannot
      // both create a launcher; a call made while a run is active is dropped without notice.
      synchronized (BridgeGameMain.appState)
      {
         // only one editor run at a time
         if (BridgeGameMain.appState.tertiary == null)
         {
            ed = new EditorLauncher(pt, st, p, c, e, b);
            BridgeGameMain.appState.tertiary = ed;
         }
      }

      if (null != ed)
      {
         Thread edThread = new Thread(ed, "runeditor");
         // An exception escaping run goes to ExceptionLogger; the finally block in run has already
         // cleared tertiary by then.
         edThread.setUncaughtExceptionHandler(new ExceptionLogger("bbruneditor"));
         edThread.start();
      }
   }
}
