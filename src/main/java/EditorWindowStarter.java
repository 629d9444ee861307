/** Runnable that opens a bidding or play editor window.
 */
public class EditorWindowStarter implements Runnable, DebugMenuConstants {
	/** true means open bidding window.
	 * false means open play window.
	 */
	public boolean showWindow;
	
	
	/** Constructor.<br>
	 * @param whichWindow  true means open bidding window
	 */
	public EditorWindowStarter(boolean whichWindow) {
		showWindow = whichWindow;
	}
	

	/** Open an editor window for bidding or play rules.
	 */
	@Override
	public void run() {
		// The bidding window goes to currentPlayer and the play window to currentContract,
		// replacing any earlier value.
		if (showWindow) {
			BridgeGameMain.currentPlayer = new EditSessionFrame(true);
			BridgeGameMain.currentPlayer.initDealFileWindow();
		} else {
			BridgeGameMain.currentContract = new EditSessionFrame(false);
			BridgeGameMain.currentContract.initDealFileWindow();
		}
	}
}
