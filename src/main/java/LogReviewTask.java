import java.awt.Point;

import javax.swing.SwingUtilities;

// HELPER TASK TO RUN THE LOG REVIEW
public class LogReviewTask implements Runnable, DebugMenuConstants {

// data
	public ReviewLogicFrame handler;
	public Point anchor;
	
// constructor
	public LogReviewTask(ReviewLogicFrame handler, Point anchor) {
		this.handler = handler;
		this.anchor = anchor;
	}
	
// task override
	public void run() {
	
	// prepare the display on the EDT first
    	try {
    		// Blocks until the EDT has applied the cursor task; exceptions are ignored and the
    		// click is still handled.
    		SwingUtilities.invokeAndWait(new WaitCursorTask(false));
    	} catch (Exception e) {}
		
    // handle the click
    	handler.handleClick(anchor);
    	CacheReloader.refreshCaches();
    	BridgeGameMain.ruleSetManager.updateVisibility();
    	
    // queue a display update
    	String message = "bbrunlogrev";
    	UpdateDisplayRunnable r = new UpdateDisplayRunnable(message);
		// Adding and notifying under the queue's own lock wakes a waiting worker with the update
		// already present.
		synchronized(BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement(r);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}
	
// static method to initiate the thread
	public static void startLogReview(ReviewLogicFrame handler, Point anchor) {

	// run the review on a new thread
		LogReviewTask t = new LogReviewTask(handler, anchor);
		// Unlike the panel control task, no pending-task guard: each call starts its own thread.
		Thread runner = new Thread(t, "runlogrev");
		runner.setUncaughtExceptionHandler(new ExceptionLogger("bbrunlogrev"));
		runner.start();
	}
	
}
