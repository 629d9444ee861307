import javax.swing.SwingUtilities;

/** Runs the build tasks on a separate thread, passing GUI work to the
	Swing event thread.  */
public class BuildLauncher implements Runnable, Describable, DebugMenuConstants {
	public String describe() { return "bbrunbldcmnt run"; }
	
	/** Show wait cursor, create the simulator if needed, refresh the
		table, then restore the cursor.  */
	public void run() {
		try {
			// The wait cursor is set on the event thread and this thread blocks until that is
			// done, so it shows before the slow work starts.
			SwingUtilities.invokeAndWait(new WaitCursorTask(false));
		} catch (Exception ex) { }
	
		// The simulator is built lazily on this worker thread, only on the first run.
		if (BridgeGameMain.simulator == null) {
	 		BridgeGameMain.simulator = new DealCommentsFrame();
			try {
				SwingUtilities.invokeAndWait(new PreloadTask());
			} catch (Exception e) { }
		}
			
		try {
			SwingUtilities.invokeAndWait(new TableRefresher2());
		} catch (Exception ex) {  }
	
		try {
			// Restoring the cursor runs even if an earlier step threw, because each step swallows
			// its own exception.
			SwingUtilities.invokeAndWait(new WaitCursorTask(true));
		} catch (Exception ex) { }
	}
	
	public static void launch() {
		BuildLauncher l = new BuildLauncher();
		// A separate thread keeps the event thread free; invokeAndWait would deadlock if run()
		// were called on the event thread.
		Thread t = new Thread(l, "runbldcmnt");
		t.setUncaughtExceptionHandler(new ExceptionLogger("bbrunbldcmnt"));
		t.start();
	}
	
}
