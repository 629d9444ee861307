/*
 * Handles mouse events on a review text pane: a click starts the owner's click handling through
 * ProxyRunner only when startupComplete is set, clearing that flag under uiLock so later clicks
 * are ignored until it is set again; releasing after a selection copies the text and collapses the
 * selection.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class TextPaneMouseListener extends MouseAdapter
		implements DebugMenuConstants
{
	private ReviewFrame2 owner;
	private JTextPane textPane;
	
	public TextPaneMouseListener(ReviewFrame2 source, JTextPane destination)
	{
		owner = source;
		textPane = destination;
	}

	public void mouseClicked(MouseEvent me)
	{
		boolean startupComplete;
		synchronized (BridgeGameMain.uiLock)
		{
			startupComplete = BridgeGameMain.startupComplete;
			if (startupComplete)
				BridgeGameMain.startupComplete = false;
		}
		if (!startupComplete)
			return;
	    
	    ProxyRunner.launch(owner, me.getPoint());
	}
	
	public void mouseReleased(MouseEvent me)
	{
		if (textPane.getSelectionStart() != textPane.getSelectionEnd())
		{
			textPane.copy();
			// collapse the selection after copying it
			textPane.setSelectionStart(textPane.getSelectionEnd());
		}
	}
}
