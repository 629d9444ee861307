public class BatchRunnable implements Runnable, BridgeConstants2, DebugMenuConstants {

    public BridgePlayer job;
    public boolean quiet;
    public TextPaneUpdater onComplete;

    public BatchRunnable(BridgePlayer job, boolean quiet, TextPaneUpdater onComplete) {
        this.job = job;
        this.quiet = quiet;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // The batch runs synchronously on this thread; the play view is redrawn before the
        // optional completion callback.
        new BatchRunner("bbrunbatch8 run").run();
        BridgeGameMain.playView.refreshDisplay();
        if (onComplete != null) onComplete.run();
    }



}
