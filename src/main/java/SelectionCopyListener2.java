/*
 * Copies the text pane's selected text to the clipboard whenever the mouse is released over a
 * selection, then collapses that selection.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class SelectionCopyListener2 extends MouseAdapter
{
	private JTextPane tp;
	
	public SelectionCopyListener2(JTextPane tp)
	{
		super();
		this.tp = tp;
	}

	public void mouseReleased(MouseEvent e)
	{
		if (tp.getSelectionStart() != tp.getSelectionEnd())
		{
			tp.copy();
			tp.setSelectionStart(tp.getSelectionEnd());
		}
	}

}
