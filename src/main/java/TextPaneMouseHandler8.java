/*
 * Mouse handler for a JTextPane. A click becomes a TextRunTask for the board with the click point
 * and whether the left button was used, but only when BridgeGameMain.startupComplete is set, and
 * it clears that flag. A release with a selection copies the selection to the clipboard and then
 * collapses it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

//==============================================================================
public class TextPaneMouseHandler8 extends MouseAdapter
	implements DebugMenuConstants
//==============================================================================
{
private ClickListener2 board;
private JTextPane textPane;

public TextPaneMouseHandler8 (ClickListener2 board, JTextPane textPane)
	{ this.board = board; this.textPane = textPane; }


//==============================================================================
public void mouseClicked (MouseEvent e)
//==============================================================================
{
boolean doCheck;
// Reading and clearing the flag in one block under uiLock lets a single click through until the
// flag is set true again; clicks in between are dropped.
synchronized (BridgeGameMain.uiLock)
	{
	doCheck = BridgeGameMain.startupComplete;
	if (doCheck)
		BridgeGameMain.startupComplete = false;
	}
if (!doCheck)	return;


boolean isLeft = e.getButton() == MouseEvent.BUTTON1;
TextRunTask.launch (board, e.getPoint(), isLeft);
}


//==============================================================================
public void mouseReleased (MouseEvent e)
//==============================================================================
{
if (textPane.getSelectionStart() != textPane.getSelectionEnd())
	{
	textPane.copy();
	// Moving the start to the end leaves no selection, with the caret after the copied text.
	textPane.setSelectionStart (textPane.getSelectionEnd());
	}
}

}
