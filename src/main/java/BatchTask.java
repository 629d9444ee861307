import javax.swing.JFrame;

/**
 * Shows the batch message dialog, then starts the batch run and
 * refreshes the play view.
 */
public class BatchTask implements Runnable, BridgeConstants2, DebugMenuConstants
{
    public BatchRun owner;
    
    /**
     * The frame the message dialog is created for.
     */
    public JFrame parentFrame;
    
    /**
     * The path of the batch.
     */
    public String path;
    
    /**
     * The name of the batch.
     */
    public String name;
    
    public int flags;
    
    /**
     * Run after the dialog is refreshed, if set.
     */
    public TextPaneUpdater onDone;
    
    public BatchTask(BatchRun owner, JFrame parentFrame, String path, String name, int flags, TextPaneUpdater onDone)
    {
        this.owner = owner;
        this.parentFrame = parentFrame;
        this.path = path;
        this.name = name;
        this.flags = flags;
        this.onDone = onDone;
    }
    
    /**
     * Builds the message dialog once and reuses it for later runs.
     */
    public void run()
    {        
        if (owner.messageDialog == null)
        {
            owner.messageDialog = new MessageDialog(parentFrame, flags, false);
            owner.messageDialog.buildUI();
        }
        
        owner.messageDialog.updateMessage(path, name);
        owner.messageDialog.refresh();
        
        if (onDone != null)
            onDone.run();
        
        BridgeGameMain.dealPanel.clear(true);
        BridgePlayer currentPlayer = BridgeGameMain.gameView.getCurrentPlayer();
        // The default player is the fallback; only when both lookups are null is seat 0 selected.
        if (currentPlayer == null)
            currentPlayer = BridgeGameMain.gameView.getDefaultPlayer();
        
        if (currentPlayer == null)
            BridgeGameMain.gameView.setCurrentSeat(0);
        
        // Runs synchronously on this thread, so the play view refreshes only after the batch has
        // finished.
        BatchRunner batchRunner = new BatchRunner("bbrunbatch3 run");
        batchRunner.run();

        BridgeGameMain.playView.refreshDisplay();
    }
}
