/**
 * Runs a fixed sequence for a popup, its source and an event on a thread created by start. It
 * updates the popup and has the source show the hand. When playing rules are loaded, it may queue
 * a TutorRunTask for a rule identity taken from the event's rule. It then sets the busy cursor,
 * starts a separate refresh thread when the source is a ShowsetView, and queues a display update
 * on the worker task's pendingTasks.
 */
public class MouseOutRunner
   implements Runnable, BiddingSystemStrings, Clickable, DebugMenuConstants
{
   private ButtonListPopup window;
   private TrickPlayer     source;
   private TextBlock       event;

   public MouseOutRunner(ButtonListPopup inWindow, TrickPlayer inSource, TextBlock inEvent)
   {
      window = inWindow;
      source = inSource;
      event  = inEvent;
   }

   @Override
   public void run()
   {
      RuleIdentity   useRuleId;
      ExpressionNode enclosing;

      window.update();
      source.showHand(window);
      if (BridgeGameMain.playingRules != null)
      {
         useRuleId = null;
         // For an IfRule, the identity depends on the type of its enclosing group: MacroCounter
         // gives (500, 7, 10), Assessment gives (500, 7, 9), and any other type is cast to
         // RuleGroup with (500, 7, 7), so it must be one. The else chain belongs to the inner if,
         // so a null group leaves useRuleId null.
         if (event.rule instanceof IfRule)
         {
            enclosing = event.rule.findEnclosingGroup();
            if (enclosing != null)
               if (enclosing instanceof MacroCounter)
                  useRuleId = new RuleIdentity(500, 7, 10, (MacroCounter) enclosing,
                                               enclosing.handler, enclosing.scope);
               else if (enclosing instanceof Assessment)
                  useRuleId = new RuleIdentity(500, 7, 9, (Assessment) enclosing,
                                               enclosing.handler, enclosing.scope);
               else
                  useRuleId = new RuleIdentity(500, 7, 7, (RuleGroup) enclosing,
                                               enclosing.handler, enclosing.scope);
         }
         else if (source instanceof RuleFilesPanel)
            useRuleId = new RuleIdentity(500, 7, 4);
         // Apart from an IfRule, an identity comes only from a RuleFilesPanel source; in every
         // other case useRuleId stays null and no tutor task is queued.
         if (useRuleId != null)
            synchronized (BridgeGameMain.uiLock)
            {
               BridgeGameMain.uiLock.laterRunnables.addElement(
                  new TutorRunTask(useRuleId, true));
            }
      }

      CursorUpdater.setBusyCursor(true);

      if (source instanceof ShowsetView)
      {
         // The view refresh runs on its own thread, named by the task, so this runner goes on to
         // queue the display update without waiting for the refresh.
         RefreshShowsetTask refreshShowTask = 
            new RefreshShowsetTask((ShowsetView)source);
         String taskName = refreshShowTask.describe();
         Thread tThread  = new Thread(refreshShowTask, taskName);
         tThread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunmousout run"));
         tThread.start();
      }
      UpdateDisplayRunnable reUpdater = new UpdateDisplayRunnable("bbrunmousout");
      synchronized (BridgeGameMain.workerTask.pendingTasks)
                                                { BridgeGameMain.workerTask.pendingTasks.addElement(reUpdater);
      BridgeGameMain.workerTask.pendingTasks.notify();
   }
   }

   public static void start(ButtonListPopup inWindow, TrickPlayer inSource, TextBlock inEvent)
   {
      MouseOutRunner runner;
      Thread thread;

      runner = new MouseOutRunner(inWindow, inSource, inEvent);
      thread = new Thread(runner, "runmousout");
      thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunmousout"));
      thread.start();
   }
}
