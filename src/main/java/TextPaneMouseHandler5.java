/*
 * Launches the teaching view on a click and copies any selected text when the mouse is released.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class TextPaneMouseHandler5 extends MouseAdapter implements DebugMenuConstants
{
	private TeachingFrame owner;
	private JTextPane textPane;

	public TextPaneMouseHandler5(TeachingFrame owner, JTextPane pane)
	{
		this.owner = owner;
		this.textPane = pane;
	}

	public void mouseClicked(MouseEvent evt)
	{
		boolean complete = true;

		// The flag is read and cleared in one step under uiLock, so only a click that finds it
		// true goes on to launch; later clicks return while it stays false.
		synchronized(BridgeGameMain.uiLock)
		{
			complete = BridgeGameMain.startupComplete;

			if (complete)
			{
				BridgeGameMain.startupComplete = false;
			}
		}

		if (!complete)
		{
			return;
		}

		Object source = evt.getSource();

		TeacherLauncher.launch(owner, source, evt.getPoint());
	}

	public void mouseReleased(MouseEvent evt)
	{
		int start = textPane.getSelectionStart();
		int end = textPane.getSelectionEnd();

		if (start == end)
		{ }
		else
		{
			// After copying, the selection start is moved to its end, which collapses the
			// selection.
			textPane.copy();

			textPane.setSelectionStart(end);
		}
	}
}
