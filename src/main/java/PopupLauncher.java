/*
 * Runs a popup's call on a separate named thread and then refreshes shared state. launch builds
 * the task and starts the thread with a logging exception handler. run restores the cursor on the
 * Swing event thread, resets the TrickPlayer, makes the call for the target block with its
 * changeText, reloads caches and rule-set visibility, and queues a display update for the worker
 * thread.
 */
import javax.swing.SwingUtilities;

public class PopupLauncher implements Runnable, DebugMenuConstants {

    private ButtonListPopup frame;
    private TrickPlayer popupHost;
    private TextBlock popupTarget;


    public PopupLauncher(ButtonListPopup popupFrame, TrickPlayer host, TextBlock target) {
        frame = popupFrame;
        popupHost = host;
        popupTarget = target;
    }


    @Override
    public void run() {
        try {
            // invokeAndWait blocks until the cursor task has run; exceptions are ignored so the
            // call below still happens.
            SwingUtilities.invokeAndWait(new WaitCursorTask(false));
        }
        catch (Exception e) {
        }

        // reset runs before makeCall so the host starts the call from a cleared state.
        popupHost.reset();
        popupHost.makeCall(popupTarget, popupTarget.changeText, true, frame);

        CacheReloader.refreshCaches();
        BridgeGameMain.ruleSetManager.updateVisibility();

        UpdateDisplayRunnable r = new UpdateDisplayRunnable("bbrunpopupal");
        // The queue's monitor must be held to call notify; this wakes whichever thread waits on
        // pendingTasks to run the update.
        synchronized (BridgeGameMain.workerTask.pendingTasks) {
            BridgeGameMain.workerTask.pendingTasks.addElement(r);
            BridgeGameMain.workerTask.pendingTasks.notify();
        }
    }

    public static void launch(ButtonListPopup frameA, TrickPlayer playerHost, TextBlock targetBlock) {
        PopupLauncher launcher = new PopupLauncher(frameA, playerHost, targetBlock);
        Thread runPopupAlert = new Thread(launcher, "runPopupAl");
        runPopupAlert.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpopupal"));
        runPopupAlert.start();
    }
}
