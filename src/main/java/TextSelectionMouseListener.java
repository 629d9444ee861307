/*
 * A click starts a log review at the clicked point only while the shared startup flag is set, and
 * clears that flag first. Releasing the mouse over a non-empty selection copies it and moves the
 * selection start to its end.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Mouse listener for text pane selection.
 */
public class TextSelectionMouseListener extends MouseAdapter implements DebugMenuConstants {
	private ReviewLogicFrame owner;
	private JTextPane textPane;

	public TextSelectionMouseListener (ReviewLogicFrame owner, JTextPane textPane) {
		this.owner = owner; this.textPane = textPane; }

	@Override
	public void mouseClicked (MouseEvent event) {
		boolean wasComplete;
		// Reading and clearing under the lock keeps two clicks from both starting a review.
		synchronized (BridgeGameMain.uiLock) {
			wasComplete = BridgeGameMain.startupComplete;
			if (wasComplete) {
				BridgeGameMain.startupComplete = false; }}
		if (!wasComplete) {
			return; }
		LogReviewTask.startLogReview (owner, event.getPoint ()); }

	@Override
	public void mouseReleased (MouseEvent event) {
		if (textPane.getSelectionStart () != textPane.getSelectionEnd ()) {
			textPane.copy ();
			textPane.setSelectionStart (textPane.getSelectionEnd ()); }}}
