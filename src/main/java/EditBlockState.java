import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultStyledDocument;

// The class to save the view and scroll positions of a text pane,
// together with saved and backup text blocks.
public class EditBlockState implements Cloneable, BridgeConstants2, BiddingSystemStrings, DebugMenuConstants {
	public JTextPane textPane;               // The text pane being tracked
	public JScrollPane scrollPane;           // The scroll pane around it
	public JScrollBar verticalScrollBar;     // The vertical scroll bar of the scroll pane
    public int scrollValue;                  // The point in the scrollbar
	public DefaultStyledDocument document;   // The document of the text pane
	public int caretOffset;                  // Text offset at the top of the view
	public Rectangle viewRect;               // For saving the viewRect
	public TextBlock savedState;             // A tree for a snapshot
	public TextBlock backupState;            // Another tree for recovery
	public boolean modified;                 // Set from outside when the document changed
	public String statusText;                // Hold the changed status description
	public TextBlock selectedElement;        // The block the view selects and scrolls to

	public EditBlockState(JTextPane myTextPane, JScrollPane myScrollPane) {

		textPane = myTextPane;
		scrollPane = myScrollPane;
		textPane.setName("editblk textPane");
		scrollPane.setName("editblk scrollPane");
		// The caret is hidden and never moves the view, so programmatic text changes do not scroll
		// the pane.
		textPane.getCaret().setVisible(false);
		( (DefaultCaret)textPane.getCaret() ).setUpdatePolicy(DefaultCaret.NEVER_UPDATE); 
		textPane.setFocusable(false);
		// Kept so the scroll position can be read after layout without fetching the bar again.
		verticalScrollBar = scrollPane.getVerticalScrollBar();    // To capture the final scroll point
		// -1 for scrollValue and caretOffset means no position has been saved yet.
		scrollValue = -1;
		document = (DefaultStyledDocument) textPane.getStyledDocument();
		caretOffset = -1;
		viewRect = null;
		savedState = null;
		backupState = null;
		modified = false;
		statusText = "?";
	}   // End of constructor EditBlockState


	/**
	 * The first caret read is replaced; the saved offset is the text at the top-left of the
	 * visible rectangle.
	 */
	public void saveViewPosition() {
		// Save the part of the document that is being viewed
		// as caretOffset for the text offset and viewRect for the Rectangle
		// Note that the scroll bar location might not be exactly the same as the view location
		// depending on how much is scrolled past the screen top.

		caretOffset = textPane.getCaretPosition();
		viewRect = scrollPane.getViewport().getViewRect();
		Point viewPoint = new Point(viewRect.x, viewRect.y);
		caretOffset = textPane.viewToModel2D(viewPoint);
	}  // End of saveViewPosition


	public void saveScrollValue() {
		// Save the Scroll Bar offset value as scrollValue

		if (verticalScrollBar == null) {
			// Without a scroll bar the position is treated as the top.
			scrollValue = 0;
		} else {
			scrollValue = verticalScrollBar.getValue();
		}
	}  // End of saveScrollValue

	/**
	 * The panes, document and rectangle stay shared with the original; only the two text block
	 * trees are copied.
	 */
	public Object copy() {
		EditBlockState cloneObj = null;

	    try {
	        // call clone in Object.
	        cloneObj = (EditBlockState) super.clone();
	    } catch (Exception e) {
	        // A failed clone gives null, so callers must check the result.
	        return null;
	    }

	    // Do a deep copy of TextBlock savedState
	    if (savedState != null) {
	        cloneObj.savedState = (TextBlock) savedState.deepCopy();
	    }

	    // Then do the same to the other text block.

	    if (backupState != null) {
	        cloneObj.backupState = (TextBlock) backupState.deepCopy();
	    }

	    return cloneObj;
	} // End of method copy

}    // End of class EditBlockState
