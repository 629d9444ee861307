/**
 * Runnable that builds and shows a BidReviewFrame. 
 */
public class DialogInitRunner implements Runnable, BridgeConstants2, 
	DebugMenuConstants
{
	/**
	 * Dialog to build and show. 
	 */
	public BidReviewFrame dialog;
	
	/**
	 * @param dialog to build and show
	 */
	public DialogInitRunner(BidReviewFrame dialog)
	{
		this.dialog = dialog;
	}
	// DialogInitRunner
	
	/**
	 * Builds and shows the dialog. 
	 */
	@Override
	public void run()
	{
		// This runs on whatever thread executes this runnable.
		dialog.initAndShow();
	}
	// run
}
// DialogInitRunner
