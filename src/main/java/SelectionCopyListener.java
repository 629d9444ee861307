/*
 * Copies a text pane's selection to the clipboard whenever a mouse release finds a non-empty
 * selection, then collapses the selection to its end; clicks do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class SelectionCopyListener extends MouseAdapter
{
private ReviewFrame window;
private JTextPane pane;

	public SelectionCopyListener(ReviewFrame window, JTextPane pane) 
	{
		this.window = window;
		this.pane = pane;
	}
	@Override
	public void mouseClicked(MouseEvent me) {}
	@Override
	public void mouseReleased(MouseEvent me) 
	{
	if (pane.getSelectionStart() != pane.getSelectionEnd()) 
	{	
		pane.copy();
		
		// collapse the selection once its text is on the clipboard
		pane.setSelectionStart(pane.getSelectionEnd());
	} 
	}
}
