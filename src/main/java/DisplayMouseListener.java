/*
 * Mouse handling for a text pane in a values frame. A click starts popup play, and a non-empty
 * selection is copied to the clipboard when the mouse is released.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class DisplayMouseListener extends MouseAdapter implements DebugMenuConstants {
	private ValuesFrame bidding;
	private JTextPane textPane;

	public DisplayMouseListener(ValuesFrame lx, JTextPane aTextPane) {
		this.bidding = lx;
		this.textPane = aTextPane;
	}

	public void mouseClicked(MouseEvent evt) {
		boolean lastValue = false;
		// Reads and clears startupComplete under uiLock, so only one click proceeds each time the
		// flag is set, and clicks while it is false do nothing.
		synchronized (BridgeGameMain.uiLock) {
			lastValue = BridgeGameMain.startupComplete;
			if (lastValue) {
				BridgeGameMain.startupComplete = false;
			}
		}
		if (!lastValue) {
			return;
		}
		PopupPlayer.startPopupPlay(bidding, evt.getPoint());
	}

	public void mouseReleased(MouseEvent evt) {
		if (this.textPane.getSelectionStart() == this.textPane.getSelectionEnd()) {
			return;
		}
		this.textPane.copy();
		// Collapses the selection to its end after copying.
		this.textPane.setSelectionStart(this.textPane.getSelectionEnd());
	}
}
