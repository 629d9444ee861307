import javax.swing.JFrame;

/**
 * Shows the closing banner of a batch run in the batch message dialog, building the dialog if the
 * run never showed it.
 */
public class BatchFinishedTask implements Runnable, BridgeConstants2, DebugMenuConstants
{
    public BatchRun owner;

    /**
     * The frame the message dialog is created for.
     */
    public JFrame parentFrame;

    public String title;

    /**
     * The summary of the finished run.
     */
    public String banner;

    public int flags;

    public BatchFinishedTask(BatchRun owner, JFrame parentFrame, String title, String banner, int flags)
    {
        this.owner = owner;
        this.parentFrame = parentFrame;
        this.title = title;
        this.banner = banner;
        this.flags = flags;
    }

    public void run()
    {
        // Same dialog as the status steps of the run (BatchTask), so the banner replaces the last
        // status text.
        if (owner.messageDialog == null)
        {
            // The flags only take effect when the dialog is built here. A dialog the run already
            // showed keeps its own flags.
            owner.messageDialog = new MessageDialog(parentFrame, flags, false);
            owner.messageDialog.buildUI();
        }

        owner.messageDialog.updateMessage(title, banner);
        owner.messageDialog.refresh();
    }
}
