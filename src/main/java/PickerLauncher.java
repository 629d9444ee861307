import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * A PickerLauncher handles a click at a point on its own thread.
 */
public class PickerLauncher implements Runnable, DebugMenuConstants {
	public BaseDialog target;
	public Point point;
	public boolean hideFlag;
	public boolean forceFlag;
	public TextPaneMouseListener2 owner;

	public PickerLauncher(BaseDialog target, Point point, boolean hideFlag,
			boolean forceFlag, TextPaneMouseListener2 owner) {
		this.target = target;
		this.point = point;
		this.hideFlag = hideFlag;
		this.forceFlag = forceFlag;
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// The busy cursor is switched on the event thread and waited for, so it changes before
			// the click work starts; failures here are ignored and the click is still handled.
			SwingUtilities.invokeAndWait(new WaitCursorTask(false));
		} catch (Exception ex) {
		}
		boolean needsRefresh;
		if (target instanceof RuleEditorFrame) {
			((RuleEditorFrame) target).handleClick(point, !hideFlag, forceFlag);
			// Only the rule editor path forces a refresh: clearing the popup and setting dirty
			// under the same lock the check below reads.
			synchronized (BridgeGameMain.uiLock) {
				owner.popup = null;
				BridgeGameMain.uiLock.dirty = true;
			}
		} else {
			target.onPointerMove(point);
		}
		synchronized (BridgeGameMain.uiLock) {
			needsRefresh = BridgeGameMain.uiLock.dirty;
		}
		// A refresh reloads caches and rules on this thread, then hands the display update to the
		// worker queue; notify wakes the worker waiting on that queue.
		if (needsRefresh) {
			CacheReloader.refreshCaches();
			BridgeGameMain.ruleSetManager.updateVisibility();
			UpdateDisplayRunnable updateTask = new UpdateDisplayRunnable(
					"bbrunpicker");
			synchronized (BridgeGameMain.workerTask.pendingTasks) {
				BridgeGameMain.workerTask.pendingTasks.addElement(updateTask);
				BridgeGameMain.workerTask.pendingTasks.notify();
			}
		}
		// Dirty is always cleared at the end, so the next launch starts without a pending
		// refresh.
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.dirty = false;
		}
	}

	public static PickerLauncher launch(BaseDialog target, Point point,
			boolean hideFlag, boolean forceFlag, TextPaneMouseListener2 owner) {
		PickerLauncher launcher = new PickerLauncher(target, point, hideFlag,
				forceFlag, owner);
		// Runs on its own named thread so the event thread is not blocked; uncaught exceptions go
		// to the logger.
		Thread launcherThread = new Thread(launcher, "runPicker");
		launcherThread.setUncaughtExceptionHandler(new ExceptionLogger(
				"bbrunpicker"));
		launcherThread.start();
		return launcher;
	}
}
