/*
 * Run on a thread that launch names and attaches an exception logger to. It runs
 * WaitCursorTask(false) and EditorWindowStarter on the dispatch thread, then reloads the rule
 * files panel unless in background mode, and refreshes caches and visibility. In foreground mode
 * with playing rules present, it queues a TutorRunTask under uiLock. Finally it hands an
 * UpdateDisplayRunnable to the worker queue.
 */
import javax.swing.SwingUtilities;

public class StartupTask implements Runnable, Clickable, DebugMenuConstants
{public boolean background;
 
 public StartupTask(boolean b)
 {background = b;
 }
 
 public void run()
 {try
  {
   SwingUtilities.invokeAndWait(new WaitCursorTask(false));
  }
  catch (Exception e)
  {}
  try
  {SwingUtilities.invokeAndWait(new EditorWindowStarter(background));
  }
  catch (Exception e)
  {}
  if (!background)
  {((RuleFilesPanel) BridgeGameMain.currentContract.getLeftPanel()).reload();
  }
  CacheReloader.refreshCaches();
  BridgeGameMain.ruleSetManager.updateVisibility();
  if (!background && BridgeGameMain.playingRules != null)
  {RuleIdentity ruleIdentity = new RuleIdentity(100, 0, 4);
   synchronized (BridgeGameMain.uiLock)
   {BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(ruleIdentity, true));       
   }
  }
	
  UpdateDisplayRunnable l = new UpdateDisplayRunnable("bbrunflrfld");
  synchronized (BridgeGameMain.workerTask.pendingTasks)
  {BridgeGameMain.workerTask.pendingTasks.addElement(l);
   // Notifying while holding the queue's monitor wakes a worker waiting on it.
   BridgeGameMain.workerTask.pendingTasks.notify();
  }
 }

 /**
  * The isBasic argument becomes the background flag.
  */
 public static void launch(boolean isBasic)
 {StartupTask startup = new StartupTask(isBasic); 
  Thread w = new Thread (startup
                        ,"runflrfld");
  w.setUncaughtExceptionHandler
  (new ExceptionLogger("bbrunflrfld"));
  w.start();
 }
 
}
