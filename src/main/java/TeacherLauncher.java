/*
 * Runs a teaching-frame click on a thread named "runteacher". It first runs a WaitCursorTask with
 * false on the Swing event thread and waits for it, then passes the stored argument and location
 * to the frame's handleClick. After that it refreshes caches and rule-set visibility and queues a
 * display update for the worker task. Exceptions escaping the thread go to an ExceptionLogger.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class TeacherLauncher implements Runnable, BridgeConstants2, DebugMenuConstants {
	public TeachingFrame target;
	public Object argument;
	public Point location;

	/*------------------------------------------------------------*/

	public TeacherLauncher(TeachingFrame control, Object argument, Point location) {
		this.target=control;
		this.argument=argument;
		this.location=location;
	}

	/*------------------------------------------------------------*/

	public void run() {
		// invokeAndWait blocks until the task finishes. Any exception, including interruption, is
		// ignored and the click still runs.
		try {SwingUtilities.invokeAndWait(new WaitCursorTask(false));} catch (Exception e) {};
		target.handleClick(argument, location);
		CacheReloader.refreshCaches();
		BridgeGameMain.ruleSetManager.updateVisibility();
		UpdateDisplayRunnable wrapper=new UpdateDisplayRunnable("bbrunteacher");
		// Adds and notifies while holding the list's lock, as notify requires, so a waiting worker
		// wakes to take the wrapper.
		synchronized(BridgeGameMain.workerTask.pendingTasks ) {BridgeGameMain.workerTask.pendingTasks.addElement(wrapper);BridgeGameMain.workerTask.pendingTasks.notify();}	
	}

	/*------------------------------------------------------------*/

	public static void launch(TeachingFrame control, Object argument, Point location) {
		TeacherLauncher runner=new TeacherLauncher(control, argument, location);
		Thread processor=new Thread(runner, "runteacher");
		processor.setUncaughtExceptionHandler(new ExceptionLogger("bbrunteacher"));
		processor.start();
	}
}
