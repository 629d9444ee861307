/*
 * A Runnable that restores and raises the given frame, resets the bidding view, blocks input on
 * the main frame and shows the two names in the batch's message dialog.
 */
import java.awt.Frame;

import javax.swing.JFrame;

public class ShowSessionTask implements Runnable, BridgeConstants2, BiddingSystemStrings, DebugMenuConstants {

	public ShowSessionTask(BatchRun c, JFrame f, String l, String r, int t) {
		batch = c;
		frame = f;
		leftName = l;
		rightName = r;
		displayMode = t;
	}

	public void run() {
		// Frame.NORMAL is 0, so the masked state is always NORMAL.
		frame.setExtendedState(BridgeGameMain.mainFrame.getExtendedState() & Frame.NORMAL);
		frame.toFront();

		BridgeGameMain.biddingView.reset();
		BridgeGameMain.mainFrame.blockInput();

		// Create the UI if needed.

		if(batch.messageDialog == null) {
			batch.messageDialog = new MessageDialog(frame, displayMode);
			batch.messageDialog.buildUI();
		}

		batch.messageDialog.updateMessage(leftName, rightName);
		batch.messageDialog.refresh();
	}

	public BatchRun batch;
	public JFrame frame;

	public String leftName, rightName;
	public int displayMode;

}
