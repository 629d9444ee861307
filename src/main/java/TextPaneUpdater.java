/*
 * Packages one text pane update as a Runnable. Each constructor records the pane or edit state,
 * the text blocks and the header, plus mode-specific extras, and fixes the mode that run switches
 * on. The six modes differ in what happens to the caret and scroll position after the text is
 * replaced: reset to the top, kept, moved to the bottom, or restored from saved offsets. After any
 * mode, if the public frame field has been set, that window is returned to normal state and
 * brought to the front.
 */
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollBar;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

public class TextPaneUpdater implements Runnable, BridgeConstants2, DebugMenuConstants
{
	public static final int MODE_NEW_DOCUMENT = 1;
	public static final int MODE_REPLACE_TEXT = 2;
	public static final int MODE_KEEP_SCROLL = 3;
	public static final int MODE_SCROLL_BOTTOM = 4;
	public static final int MODE_RESTORE_CARET = 5;
	public static final int MODE_STATE = 6;

	/**
	 * Set only by the constructor used; fields that a mode does not read are left at their
	 * defaults.
	 */
	public int mode;
	public JTextPane textPane;
	public EditBlockState source;
	public JScrollBar scrollBar;
	public JDialog dialog;
	public String title;
	public boolean scrollToTop;
	public Vector<TextBlock> content;
	public String header;
	public boolean keepPosition;
	public Frame frame;
	public boolean active;

	public ScrollPosition savedState;

	public TextPaneUpdater
		(Vector<TextBlock> text, EditBlockState st, String headr)
	{
		this.source = st;
		this.content = text;
		this.header = headr;

		this.mode = MODE_NEW_DOCUMENT;
		this.textPane = null;

		this.frame = null;
		this.active = true;
	}

	public TextPaneUpdater
		(JTextPane pane, Vector<TextBlock> text, String headr)
	{
		this.textPane = pane;
		this.content = text;
		this.header = headr;

		this.mode = MODE_REPLACE_TEXT;
		this.source = null;

		this.frame = null;
		this.active = true;
	}

	public TextPaneUpdater
		(JTextPane pane, Vector<TextBlock> text, String headr, JScrollBar bar)
	{
		this.textPane = pane;
		this.content = text;
		this.header = headr;
		this.scrollBar = bar;

		this.mode = MODE_KEEP_SCROLL;
		this.source = null;

		this.frame = null;
		this.active = true;
	}

	public TextPaneUpdater
		(JTextPane pn, JScrollBar bar, Vector<TextBlock> text, String hd,
		 JDialog dialg, String ttl, boolean scrollHome)
	{
		this.textPane = pn;
		this.scrollBar = bar;
		this.content = text;
		this.header = hd;
		this.dialog = dialg;
		this.title = ttl;
		this.scrollToTop = scrollHome;

		this.mode = MODE_SCROLL_BOTTOM;
		this.source = null;

		this.frame = null;
		this.active = true;
	}

	public TextPaneUpdater
		(Vector<TextBlock> text, EditBlockState st,
		 String headr, boolean keepOldPosition)
	{
		this.source = st;
		this.content = text;
		this.header = headr;
		this.keepPosition = keepOldPosition;

		this.mode = MODE_RESTORE_CARET;
		textPane = null;

		this.frame = null;
		this.active = true;
	}

	public TextPaneUpdater
		(JTextPane pane, Vector<TextBlock> text, String headr, ScrollPosition st)
	{
		this.textPane = pane;
		this.content = text;
		this.header = headr;
		this.savedState = st;

		this.mode = MODE_STATE;
		this.source = null;

		this.frame = null;
		this.active = true;
	}

	public void run()
	{
		switch(mode)
		{
		case MODE_NEW_DOCUMENT:

			TextPaneUtil.restoreView(content, source, header);
			break;

		case MODE_REPLACE_TEXT:

			TextPaneUtil.setStyledText(textPane, content, header);

			textPane.setCaretPosition(0);

			break;

		// The scroll value must be read before the text is replaced, because moving the caret to
		// offset 0 scrolls the pane to the top.
		case MODE_KEEP_SCROLL:

			{
			//  Preserve the scroll bar position.

			int scrollPosition = scrollBar.getValue();

			//  Replace the content text.

			TextPaneUtil.setStyledText(textPane, content, header);

			//  Position text pane to top.

			textPane.setCaretPosition(0);

			//  Restore original position of the scroll bar.

			scrollBar.setValue(scrollPosition);
			break;
			}

		case MODE_SCROLL_BOTTOM:

			TextPaneUtil.setStyledText(textPane, content, header);

			if (scrollToTop)
			{
				textPane.setCaretPosition(0);
			}

			dialog.setTitle(title);

			// Scrolling to the maximum depends on validate first recomputing the range for the new
			// text; when scrollToTop is set, the caret reset to 0 is kept instead.
			if ((!scrollToTop)
				&& (scrollBar != null))
			{
				//  Re-calculate dialog scroll range.

				dialog.validate();

				//  Automatically scroll to bottom of text.

				scrollBar.setValue(scrollBar.getMaximum());
			}

			break;

		case MODE_RESTORE_CARET:

			{
			// Both values are captured before restoreView rebuilds the document, so the position
			// from before the rebuild is the one restored.
			int topOffset = source.caretOffset;

			int scrollValue = source.scrollValue;

			//  Replace the document in the text pane.

			TextPaneUtil.restoreView(content, source, header, keepPosition);

			source.textPane.validate();

			source.scrollPane.validate();

			DefaultStyledDocument doc = (DefaultStyledDocument) source.textPane.getDocument();

			// A negative value in either one skips the restore, leaving the caret and scroll bar
			// where restoreView put them.
			if ( (topOffset > -1) && (scrollValue > -1) )
			{
				source.textPane.setCaretPosition(topOffset);

				source.verticalScrollBar.setValue(scrollValue);
			}

			break;
			}

		case MODE_STATE:

			TextPaneUtil.setStyledText(textPane, content, header);

			// Follows the same rule using a ScrollPosition; the caret and scroll are set on the
			// pane and bar stored in savedState, which need not be textPane.
			if ( (savedState.topOffset > -1)
				&& (savedState.scrollValue > -1) )
			{
				savedState.textPane.setCaretPosition(savedState.topOffset);

				savedState.scrollBar.setValue(savedState.scrollValue);
			}

			break;
		}

		//  If the text pane is in its own window,
		//  then exit full screen mode and display
		//  the window.

		if (frame != null)
		{
			// ANDing with 0 always yields 0, which is Frame.NORMAL, clearing any maximized or
			// iconified bits before the window is raised.
			frame.setExtendedState(frame.getExtendedState() & 0);

			frame.toFront();
			frame.requestFocus();
		}
	}
}
