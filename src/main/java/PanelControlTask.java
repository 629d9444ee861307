import java.awt.Point;

import javax.swing.SwingUtilities;

// TASK THAT PASSES A PANEL CLICK TO THE TABLE VIEW
public class PanelControlTask implements Runnable, DebugMenuConstants {

// data
	public Point location;
	public boolean visible;
	public boolean modal;
	public boolean resizable;
	
// constructor
	public PanelControlTask(Point location, boolean visible, boolean modal, boolean resizable) {
		// Plain public fields; run() passes them unchanged to the table view's handleClick on the
		// worker thread.
		this.location = location;
		this.visible = visible;
		this.modal = modal;
		this.resizable = resizable;
	}
	
// task override
	public void run() {
		
    // prepare the display on the EDT first
    	try {
    		// invokeAndWait blocks until the EDT has run the cursor task, so the display is set
    		// before the click is handled; any exception is dropped and the click still proceeds.
    		SwingUtilities.invokeAndWait(new WaitCursorTask(false));
    	} catch (Exception e) {}
		
    // handle the click
    	try {
    	BridgeGameMain.tableView.handleClick(location, visible, modal, resizable);
    	CacheReloader.refreshCaches();
    	BridgeGameMain.ruleSetManager.updateVisibility();
    	
    // queue a display update
    	String message = "bbrunpnlctrl";
    	UpdateDisplayRunnable r = new UpdateDisplayRunnable(message);
		// The worker queue is its monitor: add and notify under the same lock so a waiting worker
		// wakes with the update already queued.
		synchronized(BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement(r);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
    	
    	} finally {
    // clear the pending task
    	synchronized (BridgeGameMain.appState) {
    		// Cleared last and under the appState lock, so a new panel control can start only once
    		// this run has queued its display update.
    		BridgeGameMain.appState.primary = null;
    	}
    	}
	}
	
// start the panel control task unless one is already pending
	public static void startPanelControl(Point location, boolean visible, boolean modal, boolean resizable, int modifiers) {
		
	// get a lock to make sure that there is no pending task
		PanelControlTask t = null;
    	// Check and claim pendingTask in one lock; a click arriving while a task is pending is
    	// dropped, not queued.
    	synchronized (BridgeGameMain.appState) {
    		if (BridgeGameMain.appState.primary == null) {
    			t = new PanelControlTask(location, visible, modal, resizable);
    			BridgeGameMain.appState.primary = t;
    		}
    	}
    	// Only the caller that claimed pendingTask starts a thread.
    	if (t != null) {
	    // run the task on a new thread
	    	Thread runner = new Thread(t, "runPnlCtrl");
	    	runner.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpnlctrl"));
	    	runner.start();
    	}
	}
	
}
