import javax.swing.SwingUtilities;

/**
 * Background task that builds and runs the tutor: shows a wait cursor,
 * creates the help window if needed, queues the tutor run and a display
 * update, then removes the wait cursor.
 */
public class TutorRunTask2 implements Runnable, Clickable, Describable, 
DebugMenuConstants
{
 private int deal;
 private int mode;
 private int variant;
 
 public TutorRunTask2(int d, int m, int v)
 {
  deal = d;
  mode = m;
  variant = v;
 }
 
 @Override
 public String describe()
 {
  return "bbrunbldtutr run";
 }
 
 @Override
 public void run()
 {
  // Display wait cursor.
  try
  {
   // This waits until the cursor changes before building. Failures are ignored, so the build
   // proceeds anyway.
   SwingUtilities.invokeAndWait(new WaitCursorTask(false));
  }
  catch (Exception e) { }
  // Create the help window if it does not exist yet.
  if (BridgeGameMain.playingRules == null)
  {
   // The help window is created only once, and later runs reuse BridgeGameMain.playingRules.
   RuleEditorHelp.helpMode = 40; 
   RuleEditorHelp.previousHelpMode = 40;
   BridgeGameMain.playingRules = new HelpWindow
	(deal, true, true, false, false);
   try 
   { 
    SwingUtilities.invokeAndWait(new TaskRunner2(BridgeGameMain.playingRules)); 
   } 
   catch (Exception e) {}
  }
  // Create the key indicating what needs to be built.
  RuleIdentity newRun = new RuleIdentity(deal, mode, variant);
  // Adding to laterRunnables under uiLock keeps it consistent with other threads that use the
  // list.
  synchronized (BridgeGameMain.uiLock)
  {
   if (BridgeGameMain.optionFlagsA[20])
    System.out.println(TextUtils.indent() + "bbrunbldtutr run new bbruntutor");
   BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(newRun, true));
  }
  UpdateDisplayRunnable updateDisplay = new UpdateDisplayRunnable("bbrunbldtutr");
  // The notify is made while holding the queue lock, as wait/notify requires, and it wakes the
  // worker waiting on the queue.
  synchronized (BridgeGameMain.workerTask.pendingTasks)
  {
   BridgeGameMain.workerTask.pendingTasks.addElement(updateDisplay);
   BridgeGameMain.workerTask.pendingTasks.notify();
  }
  // Remove wait cursor.
  try
  {
   // The wait cursor is removed after queuing, not after the tutor has run, because the work
   // itself is done later by others.
   SwingUtilities.invokeAndWait(new WaitCursorTask(true));
  }
  catch (Exception e) { }
 }
 
 /**
  * Runs the task on its own thread.
  * 
  * @param deal
  * @param mode
  * @param variant
  */
  public static void startTutor(int deal, int mode, int variant)
  {
   TutorRunTask2 launcher = new TutorRunTask2(deal, mode, variant);
   Thread finishThread = new Thread(launcher, "runbldtutr");
   // Uncaught exceptions on this thread are logged under the task's name.
   finishThread.setUncaughtExceptionHandler(
    new ExceptionLogger("bbrunbldtutr"));
   finishThread.start();
  }
}
