/** Runs the rule set manager's update and shows its dialog text, if any.
 */
public class FinesseRunTask implements Runnable, DebugMenuConstants
{
    /** Run the update and show the resulting dialog text.
     */
    @Override
    public void run(){
        // Run the update of the rule set manager.
        BridgeGameMain.ruleSetManager.updateContents();
        // Get the dialog showing the result, if any.
        TextPopupDialog dialog
            = BridgeGameMain.ruleSetManager.getDialog();
        // The dialog is null when the refresh produced no result, and then nothing is shown.
        if (dialog != null) {
            // Update the text in the dialog.
            new TextPaneUpdater(dialog.textPane, dialog.getText(),
                                "bbrunfinessh").run();
        }
    }
}
