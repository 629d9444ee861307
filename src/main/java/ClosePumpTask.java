import javax.swing.SwingUtilities;

/**
 * Restores the cursor, refreshes caches and rule sets, hands pending
 * rule data to the UI, and enqueues an event for the worker.
 */
public class ClosePumpTask
        implements Runnable, Clickable, DebugMenuConstants {
    @Override
    public void run() {
        // Set the cursor back to the default.
        try {
            // invokeAndWait blocks until the cursor task has run on the event thread, so the
            // caches refresh only after the cursor reset. A failure here is swallowed so the steps
            // below still run.
            SwingUtilities.invokeAndWait(new WaitCursorTask(false));
        } catch (Exception e) {
        }

        CacheReloader.refreshCaches();
        BridgeGameMain.ruleSetManager.updateContents();

        // Pass the bidding rule set to the UI.
        if (BridgeGameMain.biddingRules != null) {
            // Rules, source and mode are written together under uiLock so the UI never reads a
            // partial hand-off.
            synchronized (BridgeGameMain.uiLock) {
                BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
                BridgeGameMain.uiLock.tutorialObject = this;
                BridgeGameMain.uiLock.tutorialStep = 10;
            }
        }

        // Pass the play rule set to the UI.
        if (BridgeGameMain.playingRules != null) {
            RuleIdentity hc = RuleEditorHelp.getHelpContext();
            RuleIdentity id;
            // With no help context, the action defaults to 0 and only the fixed ids 1600 and 14
            // are set.
            if (hc == null)
                id = new RuleIdentity(1600,
                        0, 14);
            else {
                id = new RuleIdentity(1600,
                        hc.action, 14);
                // The group and holder fields are copied one by one from the current help context
                // onto the new identity.
                id.editor = hc.editor;
                id.ruleSet = hc.ruleSet;
                id.showGroup = hc.showGroup;
                id.ruleGroup = hc.ruleGroup;
                id.macroGroup = hc.macroGroup;
                id.countGroup = hc.countGroup;
                id.resultHolder = hc.resultHolder;
            }

            // Queue a tutor task for the UI.
            synchronized (BridgeGameMain.uiLock) {
                BridgeGameMain.uiLock.laterRunnables.addElement(
                        new TutorRunTask(id, true));
            }
        }

        UpdateDisplayRunnable eventClosePump = new
                UpdateDisplayRunnable("bbrunpnlplr");

        // notify must be called while holding the queue's monitor. Doing the add and the notify
        // under one lock lets a waiting worker wake and see the new element.
        synchronized (BridgeGameMain.workerTask.pendingTasks) {
            // Put the event into the queue.
            BridgeGameMain.workerTask.pendingTasks.addElement(
                    eventClosePump);

            // Signal that the queue has a new element.
            BridgeGameMain.workerTask.pendingTasks.notify();
        }
    }

    /**
     * Entry point — launches a thread that runs this task.
     */
    public static void startClosePumpThread() {
        ClosePumpTask theClosePumpTask = new ClosePumpTask();
        Thread t = new Thread(theClosePumpTask,
                "runclospkr");
        // Uncaught exceptions on this thread go to the logger and do not vanish silently.
        t.setUncaughtExceptionHandler(new ExceptionLogger(
                "bbrunclospkr"));
        t.start();
    }
}
