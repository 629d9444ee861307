import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Runs the panel update and rule reload on a separate thread, so the
 * calling GUI code is not held up.
 */

public class BidPanelRunner implements Runnable, DebugMenuConstants
{
    public TrickPanel    bidPanel;
    public JLabel           statusLabel;


    public BidPanelRunner(TrickPanel bidPanel, JLabel statusLabel)
    {
        this.bidPanel         = bidPanel;
        this.statusLabel      = statusLabel;
    }

    /**
     * Notifies the panel, reloads caches and rules, then queues a display update
     * for the worker task.
     */

    public void run()
    {
        // invokeAndWait blocks this thread until the cursor task has run on the event thread; its
        // failure is ignored so the reload still goes ahead.
        try
        { SwingUtilities.invokeAndWait(new WaitCursorTask(false)); }
        catch(Exception e){}

        bidPanel.onLabelClicked(statusLabel);

        CacheReloader.refreshCaches();
        
        BridgeGameMain.ruleSetManager.updateVisibility();

        UpdateDisplayRunnable runnable =
            new UpdateDisplayRunnable("bbrunpnlbids");

        // The queue is locked while adding and notifying so the worker thread waiting on it wakes
        // and sees the new task.
        synchronized(BridgeGameMain.workerTask.pendingTasks)
        { BridgeGameMain.workerTask.pendingTasks.addElement(runnable);
            BridgeGameMain.workerTask.pendingTasks.notify();
        }

        return;
    }

    /**
     * Start a new thread running this task.
     */

    public static void startThread(TrickPanel bidPanel, JLabel statusLabel)
    {
        BidPanelRunner runnable = new BidPanelRunner(bidPanel, statusLabel);

        // create worker thread
        Thread engine = new Thread(runnable, "runpnlbids");
        // Exceptions escaping run are passed to the logger instead of ending the thread silently.
        engine.setUncaughtExceptionHandler(
        		new ExceptionLogger("bbrunpnlbids"));

        engine.start();

        return;
    }
}
