import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

/**
 * General purpose popup that prints any text.
 */
public class MessageDialog extends JDialog
	implements BiddingSystemStrings, LayoutConstants, BidListView, 
	DebugMenuConstants
{
	/**
	 * Width of the MessageDialog in pixels
	 */
	public static final int DIALOG_WIDTH = 500;

	/**
	 * Preferred height of the MessageDialog in pixels
	 */
	public static final int DEFAULT_HEIGHT = 250;

	/**
	 * Box within which this MessageDialog should be centered
	 */
	private Frame parentFrame;

	private JDialog parentDialog;

	/**
	 * Title of this dialog
	 */
	private String title;

	/**
	 * Text of this message dialog
	 */
	public String message;

	/**
	 * Flag passed on to the window close handler
	 */
	private boolean closeOnEscape;

	/**
	 * Number of characters per line of text
	 */
	private int wrapWidth;

	/**
	 * Number of pixels high to display this dialog
	 */
	private int height;

	/*
	 * True to use the bold style for the first block of text
	 */
	private boolean boldStyle;

	/**
	 * Contents formatted for display in a JTextPane
	 */
	private Vector<TextBlock> contents;

	/**
	 * Canvas to draw dialog on.
	 */
	private JPanel contentPanel;

	public JTextPane textPane;
	public JScrollPane scrollPane;

	/**
	 * Scroll bar for moving through the different screen fulls.
	 */
	private JScrollBar verticalBar;

	/**
	 * Scroll bar for moving through the different screen fulls.
	 */
	private JScrollBar horizontalBar;

	private GridBagLayout layout;

	/**
	 * The constraints used for the scroll pane.
	 */
	private GridBagConstraints constraints;

	/**
	 * The insets for the scroll pane
	 */
	private Insets insets;

	/**
	 * The border for the content panel.
	 */
	private SoftBevelBorder border;

	/**
	 * The font for labels.
	 */
	private Font labelFont;

	/**
	 * The font for text values.
	 */
	private Font textFont;

	/**
	 * Version number for serialization.
	 */
	public static final long serialVersionUID = 98787554305L;

	/**
	 * Constructor for a MessageDialog
	 * @param parentFrame box to center dialog in
	 * @param wrapWidth characters per line
	 */
	public MessageDialog(Frame parentFrame, int wrapWidth)
	{
		// Defaults to no title or message, closing on Escape, the standard height and plain style;
		// setText or updateMessage supplies the text later.
		this(parentFrame, null, null, true, wrapWidth, DEFAULT_HEIGHT, false);
	}

	/**
	 * Constructor for a MessageDialog
	 * @param parentFrame box to center dialog in
	 * @param wrapWidth characters per line
	 * @param closeOnEscape flag for the window close handler
	 */
	public MessageDialog(Frame parentFrame, int wrapWidth, boolean closeOnEscape)
	{
		this(parentFrame, null, null, closeOnEscape, wrapWidth, DEFAULT_HEIGHT, 
			false);
	}

	/**
	 * Constructor for a MessageDialog
	 */
	public MessageDialog(Frame parentFrame, String title, String message)
	{
		// Adds a "Msg: " prefix to the title and wraps at 40 characters.
		this(parentFrame, "Msg: " + title, message, false, 40, DEFAULT_HEIGHT, 
			false);
	}

	/**
	 * Constructor for a MessageDialog
	 */
	public MessageDialog(Frame parentFrame, String title, String message, 
		boolean closeOnEscape)
	{
		this(parentFrame, "Msg: " + title, message, closeOnEscape, 40, 
			DEFAULT_HEIGHT, false);
	}

	/**
	 * Constructor for a MessageDialog
	 */
	public MessageDialog(Frame parentFrame, String title, String message, 
		int wrapWidth)
	{
		// Unlike the overloads that take only a title and message, this one keeps the title
		// exactly as given.
		this(parentFrame, title, message, false, wrapWidth, DEFAULT_HEIGHT, 
			false);
	}

	/**
	 * Constructor for a MessageDialog
	 */
	public MessageDialog(Frame parentFrame, String title, String message, 
		boolean closeOnEscape, int wrapWidth)
	{
		this(parentFrame, title, message, closeOnEscape, wrapWidth, 
			DEFAULT_HEIGHT, false);
	}

	/**
	 * Constructor for a MessageDialog
	 */
	public MessageDialog(Frame parentFrame, String title, String message, 
		boolean closeOnEscape, int wrapWidth, int height, boolean boldStyle)
	{
		// The dialog is non-modal, so the caller continues while it is shown.
		super(parentFrame, title, false);
		this.parentFrame = parentFrame;
		this.title = title;
		this.message = message;
		this.closeOnEscape = closeOnEscape;
		this.wrapWidth = wrapWidth;
		this.height = height;
		this.boldStyle = boldStyle;
		contents = new Vector<TextBlock>(); 
	}

	/**
	 * Constructor for a MessageDialog
	 * @param parentDialog box to center dialog in
	 */
	public MessageDialog(JDialog parentDialog, String title, String message)
	{
		// This constructor leaves boldStyle false, and closeOnEscape keeps its default of false.
		super(parentDialog, title, false);
		this.parentDialog = parentDialog;
		this.title = title;
		this.message = message;
		closeOnEscape = closeOnEscape;
		// A null parentFrame makes positionAndShow center over parentDialog instead.
		parentFrame = null;
		wrapWidth = 40;
		height = DEFAULT_HEIGHT;
		contents = new Vector<TextBlock>(); 
	}

	/**
	 * Replaces the title bar banner and the contents.
	 * @param title new text for banner
	 * @param text new text for contents
	 */
	public void setText(String title, String text)
	{
		this.title = title;
		// Both setText and updateMessage rebuild the contents as one style block followed by a
		// single text block.
		contents.clear();
		if (boldStyle)
		{
			contents.addElement(new TextBlock(81920, 0)); 
		}
		else 
		{
			contents.addElement(new TextBlock(20480, 0));
		}
		contents.addElement(new TextBlock(text, 1600));
		TextPaneUtil.updateOffsets(contents);
		// The updater gets its own vector, so a later clear() of contents does not empty the list
		// the queued task holds.
		Vector<TextBlock> copyVector = new Vector<TextBlock>();
		for (int index = 0; index < contents.size(); index++)
		{
			copyVector.addElement(contents.elementAt(index));
		}
		// textPane is null until buildUI has run, so call buildUI before setText.
		TextPaneUpdater updater = new TextPaneUpdater(textPane, null, copyVector, 
				"message text", this, title, true);
		// The update is only queued under uiLock here; whatever drains queuedTasks applies it to
		// the text pane.
		synchronized(BridgeGameMain.uiLock)
		{
			BridgeGameMain.uiLock.queuedTasks.addElement(updater);
		}
	}
		
	/**
	 * Stores the new title and contents in this MessageDialog. The display 
	 * is updated by calling refresh().
	 * @param title new text for banner
	 * @param text new text for contents
	 */
	public void updateMessage(String title, String text)
	{
		this.title = title;
		contents.clear();
		if (boldStyle)
		{
			contents.addElement(new TextBlock(81920, 0)); 
		}
		else 
		{
			contents.addElement(new TextBlock(20480, 0));
		}
		contents.addElement(new TextBlock(text, 1600));
		TextPaneUtil.updateOffsets(contents);
	}
	
	/**
	 * Finalizes document styles and sets the title bar.
	 */
	public void refresh()
	{
		// textPane must already exist, so buildUI has to run before refresh.
		TextPaneUtil.setStyledText(textPane, contents, "");
		// Scrolls the view back to the start of the message, because the caret never updates on
		// its own.
		textPane.setCaretPosition(0);
		setTitle(title);
	}
	
	/**
	 * Builds the components and shows the dialog.
	 */
	public void buildUI()
	{
		// The panel must be built before positionAndShow, since pack() sizes the components it
		// creates.
		buildPanel();
		positionAndShow();
	}

	/**
	 * This method assumes the dialog's content pane is still empty and is called only once, from
	 * buildUI.
	 */
	private void buildPanel()
	{
		// Closing is handled by the window listener
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// With DO_NOTHING_ON_CLOSE set, the window stays open unless this handler disposes it.
		addWindowListener(
			new WindowCloseHandler(this, closeOnEscape));
			
		layout = new GridBagLayout();

		// Create the constraints that we'll reuse for each layout
		constraints = new GridBagConstraints();
		insets = new Insets(4, 4, 4, 4);

		border = new SoftBevelBorder(BevelBorder.LOWERED);

		labelFont = BridgeGameMain.boldMonoFont14;
		textFont = BridgeGameMain.monoFont12;

		// Create the canvas for drawing on.
		contentPanel = new JPanel();
		contentPanel.setForeground(Colors.panelForeground); 
		contentPanel.setBackground(Colors.panelBackground); 
		contentPanel.setBorder(border);
		contentPanel.setLayout(layout);
		getContentPane().add(contentPanel);

		// Create the text pane for showing the message
		textPane = new JTextPane();
		textPane.addMouseListener(new SelectionCopyListener2(textPane));
		textPane.setEditable(false);
		textPane.setForeground(Colors.textForeground);
		textPane.setBackground(Colors.textBackground);
		// Hiding the caret and turning off focus leaves the pane as a read-only display from which
		// text can still be copied.
		textPane.getCaret().setVisible(false);
		((DefaultCaret)textPane.getCaret()).setUpdatePolicy(
			DefaultCaret.NEVER_UPDATE);
		textPane.setFocusable(false);

		// Create the panel and scrollbars for scrolling the viewport.
		scrollPane = new JScrollPane();
		verticalBar = scrollPane.getVerticalScrollBar();
		horizontalBar = scrollPane.getHorizontalScrollBar();
		scrollPane.getViewport().setView(textPane);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1; 
		constraints.gridheight = 1; 
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = insets;
		// The constraints are registered with the layout directly, so the add() below needs no
		// constraints argument.
		layout.addLayoutComponent(scrollPane, constraints);
		contentPanel.add(scrollPane);
	}
	
	/**
	 * Centers the dialog horizontally over the parent window and shows it.
	 */
	private void positionAndShow()
	{
		Rectangle box; 
		if (parentFrame == null) 
		{
			// Exactly one parent is set by each constructor; with neither set this would throw a
			// NullPointerException.
			box = parentDialog.getBounds();
		}
		else 
		{
			box = parentFrame.getBounds();
		}
		int dialogX; 
		// For example, a 900-pixel-wide parent leaves a 400-pixel margin, so the dialog starts 200
		// pixels in from the parent's left edge.
		int hMargin = box.width - DIALOG_WIDTH;
		if (hMargin > 0)
		{
			int halfMargin = hMargin / 2; 
			dialogX = box.x + halfMargin;
		}
		else 
		{
			// If the parent is no wider than the dialog, the dialog is placed 5 pixels in from the
			// parent's left edge instead.
			dialogX = box.x + 5;
		}
		int dialogY;
		int vMargin = box.height - height;
		// Both branches give the same value, so the dialog always sits 30 pixels below the
		// parent's top edge.
		if (vMargin > 0)
		{
			dialogY = box.y + 30;
		}
		else
		{
			dialogY = box.y + 30;
		}
		pack();
		// setSize after pack() overrides the packed size with a fixed width and the chosen height.
		setSize(DIALOG_WIDTH, height);
		setLocation(dialogX, dialogY);
		setVisible(true);
	}
	
	/**
	 * Not used by this dialog.
	 * @param content ignored
	 */
	@Override
	public void setText(Vector<TextBlock> content)
	{

	}

	/**
	 * Disposes this dialog unless a batch run is in progress.
	 */
	@Override
	public void update()
	{
		// While a batch run is in progress the dialog stays open.
		if (!BridgeGameMain.batchRunning)
		{
			super.dispose();
		}
	}
	// update
}
// MessageDialog
