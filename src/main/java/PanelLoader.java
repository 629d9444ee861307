/*
 * Runs a panel label change on a separate named thread, then refreshes shared state. run resets
 * the wait cursor on the Swing event thread, calls the panel's onLabelChanged, reloads caches and
 * rule-set visibility, and queues an UpdateDisplayRunnable for the shared worker.
 */
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class PanelLoader implements Runnable, DebugMenuConstants {

    public BiddingSystemPanel owner;
    public JLabel label;
    public boolean flag;


    public PanelLoader(BiddingSystemPanel panel, JLabel lb, boolean b) {
        owner = panel;
        label = lb;
        flag = b;
    }


    /**
     * Uncaught exceptions from run go to an ExceptionLogger tagged with the same name that the
     * queued display update uses.
     */
    public static void launch(BiddingSystemPanel panel, JLabel l, boolean value) {
        PanelLoader loader = new PanelLoader(panel, l, value);
        Thread thread = new Thread(loader, "runpnlpli");
        thread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpnlpli"));
        thread.start();
    }


    @Override
    public void run() {
        try {
            // Blocks until the event thread has run the cursor task; any failure is swallowed so
            // the remaining steps still run.
            SwingUtilities.invokeAndWait(new WaitCursorTask(false));
        }
        catch (Exception expt) {
        }

        owner.onLabelChanged(label, flag);

        CacheReloader.refreshCaches();
        BridgeGameMain.ruleSetManager.updateVisibility();

        UpdateDisplayRunnable r = new UpdateDisplayRunnable("bbrunpnlpli");
        // notify must happen while holding the queue's monitor, or Java throws
        // IllegalMonitorStateException; it wakes a thread waiting on the queue.
        synchronized (BridgeGameMain.workerTask.pendingTasks) {
            BridgeGameMain.workerTask.pendingTasks.addElement(r);
            BridgeGameMain.workerTask.pendingTasks.notify();
        }
    }
}
