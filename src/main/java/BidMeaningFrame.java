/*
 * Shows a window where the user edits what a bid promises: an optional point-count range and a
 * minimum and maximum length for each of the four suits. The constructor copies the current limits
 * from the bid's context into the int fields, lays out the editable text as a vector of TextBlock
 * runs and queues it for display. A click on a numbered run opens a ButtonListPopup of allowed
 * values. The popup reports the pick back through makeCall, which writes it into the bid's own
 * range objects, recomputes the combined range over every bid on the same board, rebuilds the text
 * and asks the owner to refresh. openPopup tracks the one popup that may be open, and the Quit run
 * disposes the window and notifies the owner through showHand.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;

public class BidMeaningFrame extends JFrame implements BridgeConstants2, BridgeBidConstants, LayoutConstants,
		TrickPlayer, BidListView, DebugMenuConstants {

	private BidReviewFrame owner19;

	private AbstractBid bid6;

	private String bidName;

	private MacroCounter pointCountRecord;

	private CounterSet bidProperties;

	private CounterSet partnerProperties;

	private BidRange pointCountProperty;

	private BidRange partnerPointCountProperty;

	private int minPoints;

	private int maxPoints;

	private ProxySuits bidRanges;

	private ProxySuits partnerBidRanges;

	private Bid[] minRanges;

	private Bid[] partnerMinRanges;

	private int[] minTricks;

	private int[] maxTricks;

	private Vector<TextBlock> document;

	private BidListView openPopup;

	private JPanel panel;

	private JTextPane textPane;

	private JScrollPane scrollPane;

	private JScrollBar verticalScrollBar;

	private JScrollBar horizontalScrollBar;

	private WindowCloseAdapter windowListener;

	private GridBagLayout layout;

	private GridBagConstraints layoutConstraints;

	private Insets insets;

	private SoftBevelBorder border;

	private Font boldFont;

	private Font textFont;
	public static final long serialVersionUID = 764409786608L;

	/**
	 * Order matters: initLayout must create textPane before rebuildDocument queues text for it,
	 * and loadBidData must fill the fields that rebuildDocument prints.
	 */
	public BidMeaningFrame(BidReviewFrame owner19, AbstractBid bid6) {
		super("Change the meaning of this bid");
		this.owner19 = owner19;
		this.bid6 = bid6;
		openPopup = null;
		windowListener = new WindowCloseAdapter(this);
		addWindowListener(windowListener);

		setIconImage(Resources.appIcon.getImage());

		initLayout();

		document = new Vector<TextBlock>();
		loadBidData();
		rebuildDocument();

		pack();
		// The fixed size replaces whatever pack() computed, and centering comes after it so it
		// uses the final 375 by 225 size.
		setSize(375, 225);
		centerOnScreen();

		setVisible(true);
	}

	private void initLayout() {
		layout = new GridBagLayout();
		layoutConstraints = new GridBagConstraints();
		insets = new Insets(3, 3, 3, 3);

		border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		boldFont = BridgeGameMain.boldMonoFont14;
		textFont = BridgeGameMain.monoFont12;

		panel = new JPanel();
		panel.setForeground(Colors.panelForeground);
		panel.setBackground(Colors.panelBackground);
		panel.setLayout(layout);
		getContentPane().add(panel);

		textPane = new JTextPane();
		textPane.addMouseListener(new TextPaneClickListener(this, textPane));
		textPane.setEditable(false);
		textPane.setFont(textFont);
		textPane.setForeground(Colors.textForeground);
		textPane.setBackground(Colors.textBackground);
		textPane.getCaret().setVisible(false);
		textPane.setFocusable(false);

		scrollPane = new JScrollPane();
		verticalScrollBar = scrollPane.getVerticalScrollBar();
		horizontalScrollBar = scrollPane.getHorizontalScrollBar();
		scrollPane.getViewport().setView(textPane);

		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 0;
		layoutConstraints.gridwidth = 1;
		layoutConstraints.gridheight = 1;
		layoutConstraints.weightx = 100;
		layoutConstraints.weighty = 100;
		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.fill = GridBagConstraints.BOTH;
		layoutConstraints.insets = insets;
		layout.addLayoutComponent(scrollPane, layoutConstraints);
		panel.add(scrollPane);
	}

	/**
	 * Centers the window over the main frame and clamps it to the screen's top-left corner. For
	 * example, a frame at x=100 with width 800 gives 100 + 400 - 187 = 313; a result below zero
	 * becomes 0.
	 */
	private void centerOnScreen() {
		Rectangle bounds = BridgeGameMain.mainFrame.getBounds();
		Dimension size = getSize();
		int left = bounds.x + (bounds.width / 2) - (size.width / 2);
		if (left < 0) {
			left = 0;
		}
		int top = bounds.y + (bounds.height / 2) - (size.height / 2);
		if (top < 0) {
			top = 0;
		}
		setLocation(left, top);
	}

	/**
	 * Reads the bid's current limits into fields and keeps references to the context's own range
	 * objects, so later edits change the bid itself and not a copy made here.
	 */
	private void loadBidData() {
		// A position outside the array's range, such as 0, which would index -1, throws, and the
		// name falls back to "?".
		try {
			bidName = CARD_POSITION_REFERENCES_ANY[bid6.position - 1];
		} catch (Exception e) {
			bidName = "?";
		}
		bidProperties = bid6.context.ownChoices;
		partnerProperties = bid6.context.ownBids;
		pointCountRecord = bid6.board.getBiddingSystem().getCounter("point count");
		pointCountProperty = null;
		minPoints = 0;
		// These defaults are used only when the bidding system has no "point count" counter, in
		// which case the Points line is not shown.
		maxPoints = 52;
		if (pointCountRecord != null) {
			minPoints = pointCountRecord.getMin();
			maxPoints = pointCountRecord.getMax();
			// When several entries are named "point count", the loop keeps the last one.
			for (int i = 0; i < bidProperties.size(); i++) {
				BidRange range = bidProperties.elementAt(i);
				if (range.playerName.equals("point count")) {
					pointCountProperty = range;
					minPoints = (int) pointCountProperty.minValue;
					maxPoints = (int) pointCountProperty.maxValue;
				}
			}
			for (int i = 0; i < partnerProperties.size(); i++) {
				BidRange range = partnerProperties.elementAt(i);
				if (range.playerName.equals("point count")) {
					partnerPointCountProperty = range;
				}
			}
		}
		bidRanges = bid6.context.partnerSequence;
		partnerBidRanges = bid6.context.mySequence;
		// Each array has four slots in suitNamesPluralOrder order; the labels in rebuildDocument
		// put clubs at 0, diamonds at 1, hearts at 2 and spades at 3.
		minRanges = new Bid[4];
		partnerMinRanges = new Bid[4];
		minTricks = new int[4];
		maxTricks = new int[4];
		for (int i = 0; i <= 3; i++) {
			minRanges[i] = bidRanges.findSuit(suitNamesPluralOrder[i]);
			partnerMinRanges[i] = partnerBidRanges.findSuit(suitNamesPluralOrder[i]);
			// A suit with no range yet shows as 0 to 13. Its Bid is created only when the user
			// first edits it, in createMinRange.
			if (minRanges[i] == null) {
				minTricks[i] = 0;
				maxTricks[i] = 13;
			} else {
				minTricks[i] = minRanges[i].minLength;
				maxTricks[i] = minRanges[i].maxLength;
			}
		}
	}

	/**
	 * Rebuilds the whole text from the current fields after every change. The pane itself is
	 * updated later by whatever drains uiLock.queuedTasks, not on this thread.
	 */
	private void rebuildDocument() {
		document.clear();
		// The integers 1 to 11 passed as the first argument to the later TextBlock constructors
		// are the subjects that handleClick and makeCall switch on. Odd suit subjects are minimums
		// and even ones are maximums.
		document.addElement(new TextBlock(20480, 1));
		document.addElement(new TextBlock("Change the meaning of " + bid6.board + "'s " + bidName + " bid, " + bid6
				+ "."));
		document.addElement(new TextBlock("\n\n"));
		document.addElement(new TextBlock(20480, 3));
		if (pointCountRecord != null) {
			document.addElement(new TextBlock("  Points: "));
			document.addElement(new TextBlock(1, TextUtils.padLeft(Integer.toString(minPoints), 2), 0));
			document.addElement(new TextBlock(" to "));
			document.addElement(new TextBlock(2, TextUtils.padLeft(Integer.toString(maxPoints), 2), 0));
			document.addElement(new TextBlock("\n\n"));
		}
		document.addElement(new TextBlock("  Spades: "));
		document.addElement(new TextBlock(3, TextUtils.padLeft(Integer.toString(minTricks[3]), 2), 0));
		document.addElement(new TextBlock(" to "));
		document.addElement(new TextBlock(4, TextUtils.padLeft(Integer.toString(maxTricks[3]), 2), 0));
		document.addElement(new TextBlock("\n"));
		document.addElement(new TextBlock("  Hearts: "));
		document.addElement(new TextBlock(5, TextUtils.padLeft(Integer.toString(minTricks[2]), 2), 0));
		document.addElement(new TextBlock(" to "));
		document.addElement(new TextBlock(6, TextUtils.padLeft(Integer.toString(maxTricks[2]), 2), 0));
		document.addElement(new TextBlock("\n"));
		document.addElement(new TextBlock("Diamonds: "));
		document.addElement(new TextBlock(7, TextUtils.padLeft(Integer.toString(minTricks[1]), 2), 0));
		document.addElement(new TextBlock(" to "));
		document.addElement(new TextBlock(8, TextUtils.padLeft(Integer.toString(maxTricks[1]), 2), 0));
		document.addElement(new TextBlock("\n"));
		document.addElement(new TextBlock("   Clubs: "));
		document.addElement(new TextBlock(9, TextUtils.padLeft(Integer.toString(minTricks[0]), 2), 0));
		document.addElement(new TextBlock(" to "));
		document.addElement(new TextBlock(10, TextUtils.padLeft(Integer.toString(maxTricks[0]), 2), 0));
		document.addElement(new TextBlock("\n\n"));
		document.addElement(new TextBlock(81920, 0));
		document.addElement(new TextBlock(11, "Quit", KeyEvent.VK_T));
		// Offsets have to be recomputed before the vector is queued, because findRunAt uses them
		// to map a click back to a run.
		TextPaneUtil.updateOffsets(document);
		TextPaneUpdater updater = new TextPaneUpdater(textPane, document, "error");
		// The queue is shared with the thread that drains it, so it is locked while the updater is
		// added.
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.queuedTasks.addElement(updater);
		}
	}

	/**
	 * A click outside every run, or on a run with subject -1, does nothing. Every handled click,
	 * including Quit, ends with a full rebuild.
	 */
	public void handleClick(Point point) {
		TextBlock block = TextPaneUtil.findRunAt(textPane, point, document);
		if (block == null) {
			return;
		}
		if (block.subject == -1) {
			return;
		}
		switch (block.subject) {
		case 1:
			showPointCountMenu(block, point);
			break;
		case 2:
			showPointCountMaxMenu(block, point);
			break;
		case 3:
			showMinTricksMenu(3, block, point);
			break;
		case 4:
			showMaxTricksMenu(3, block, point);
			break;
		case 5:
			showMinTricksMenu(2, block, point);
			break;
		case 6:
			showMaxTricksMenu(2, block, point);
			break;
		case 7:
			showMinTricksMenu(1, block, point);
			break;
		case 8:
			showMaxTricksMenu(1, block, point);
			break;
		case 9:
			showMinTricksMenu(0, block, point);
			break;
		case 10:
			showMaxTricksMenu(0, block, point);
			break;
		case 11:
			update();
			break;
		default:
			break;
		}
		rebuildDocument();
	}

	/**
	 * Offers 0 up to the current maximum, so the new minimum cannot exceed it; with a maximum of
	 * 15 there are 16 choices.
	 */
	private void showPointCountMenu(TextBlock block, Point point) {
		String[] choices = new String[maxPoints + 1];
		for (int i = 0; i < choices.length; i++) {
			choices[i] = TextUtils.padLeft(Integer.toString(i), 2);
		}
		showChoices(block, point, choices);
	}

	/**
	 * Offers the current minimum up to the counter's own maximum. For example, a minimum of 12 and
	 * a counter maximum of 37 give 37 - 12 + 1 = 26 choices, from 12 to 37.
	 */
	private void showPointCountMaxMenu(TextBlock block, Point point) {
		String[] choices = new String[pointCountRecord.getMax() - minPoints + 1];
		for (int i = 0; i < choices.length; i++) {
			choices[i] = TextUtils.padLeft(Integer.toString(minPoints + i), 2);
		}
		showChoices(block, point, choices);
	}

	/**
	 * Offers 0 up to the suit's current maximum; a maximum of 5 gives six choices, 0 to 5.
	 */
	private void showMinTricksMenu(int index, TextBlock block, Point point) {
		String[] choices = new String[maxTricks[index] + 1];
		for (int i = 0; i < choices.length; i++) {
			choices[i] = TextUtils.padLeft(Integer.toString(i), 2);
		}
		showChoices(block, point, choices);
	}

	/**
	 * Offers the current minimum up to 13; a minimum of 4 gives 13 - 4 + 1 = 10 choices, 4 to 13.
	 */
	private void showMaxTricksMenu(int index, TextBlock block, Point point) {
		String[] choices = new String[13 - minTricks[index] + 1];
		for (int i = 0; i < choices.length; i++) {
			choices[i] = TextUtils.padLeft(Integer.toString(minTricks[index] + i), 2);
		}
		showChoices(block, point, choices);
	}

	/**
	 * Closes any popup that is still open before replacing openPopup, so at most one popup is
	 * tracked at a time.
	 */
	private void showChoices(TextBlock block, Point point, String[] choices) {
		if (openPopup != null) {
			openPopup.update();
		}
		int x;
		int y;
		int width;
		int height;
		// Anchor the popup at the clicked run, falling back to the mouse position
		try {
			// modelToView2D throws for an offset that is not in the document. In that case the
			// popup is placed at the mouse point with zero size.
			Rectangle rectangle = (Rectangle) textPane.modelToView2D(block.options);
			x = rectangle.x;
			y = rectangle.y;
			width = rectangle.width;
			height = rectangle.height;
		} catch (Exception e) {
			x = point.x;
			y = point.y;
			width = 0;
			height = 0;
		}
		openPopup = new ButtonListPopup(null, this, block, choices, null, scrollPane, x, y, width, height, -1, true);
		try {
			// invokeAndWait runs the popup on the event thread and waits for it; any exception
			// from that call is ignored.
			SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup) openPopup));
		} catch (Exception e) {
		}
	}

	/**
	 * The text is produced only by rebuildDocument, so this view method takes nothing from
	 * callers.
	 */
	@Override
	public void setText(Vector<TextBlock> vector) {
	}

	/**
	 * Callback from a popup after the user picks text. The reference is cleared only when the
	 * reporting popup is the one still tracked, so a stale popup cannot clear a newer one.
	 */
	@Override
	public void makeCall(TextBlock block, String text, boolean flag, BidListView popup) {
		if (popup == openPopup) {
			openPopup = null;
		}
		switch (block.subject) {
		case 1:
			setMinPoints(text);
			break;
		case 2:
			setMaxPoints(text);
			break;
		case 3:
			setMinTricks(3, text);
			break;
		case 4:
			setMaxTricks(3, text);
			break;
		case 5:
			setMinTricks(2, text);
			break;
		case 6:
			setMaxTricks(2, text);
			break;
		case 7:
			setMinTricks(1, text);
			break;
		case 8:
			setMaxTricks(1, text);
			break;
		case 9:
			setMinTricks(0, text);
			break;
		case 10:
			setMaxTricks(0, text);
			break;
		default:
			break;
		}
		rebuildDocument();
		owner19.refreshDisplay();
	}

	/**
	 * Text that does not parse gives 0 here, 52 for the maximum, 0 for a suit minimum and 13 for a
	 * suit maximum. The displayed text is padded, so it is trimmed first.
	 */
	private void setMinPoints(String text) {
		minPoints = Counters.parseIntOrDefault(text.trim(), 0);
		if (pointCountProperty == null) {
			createPointCountProperty();
		}
		pointCountProperty.minValue = minPoints;
		updatePartnerPointCount();
	}

	private void setMaxPoints(String text) {
		maxPoints = Counters.parseIntOrDefault(text.trim(), 52);
		if (pointCountProperty == null) {
			createPointCountProperty();
		}
		pointCountProperty.maxValue = maxPoints;
		updatePartnerPointCount();
	}

	private void setMinTricks(int index, String text) {
		minTricks[index] = Counters.parseIntOrDefault(text.trim(), 0);
		if (minRanges[index] == null) {
			createMinRange(index);
		}
		minRanges[index].minLength = minTricks[index];
		updatePartnerRange(index);
	}

	private void setMaxTricks(int index, String text) {
		maxTricks[index] = Counters.parseIntOrDefault(text.trim(), 13);
		if (minRanges[index] == null) {
			createMinRange(index);
		}
		minRanges[index].maxLength = maxTricks[index];
		updatePartnerRange(index);
	}

	/**
	 * Creates the bid's point-count entry on first edit, starting from the counter's full range.
	 * The caller then overwrites one end of it.
	 */
	private void createPointCountProperty() {
		pointCountProperty = new BidRange(pointCountRecord, "");
		bidProperties.addEntry(pointCountProperty);
		pointCountProperty.minValue = pointCountRecord.getMin();
		pointCountProperty.maxValue = pointCountRecord.getMax();
	}

	// Intersects the point count ranges of every bid made by the same bidder
	private void updatePartnerPointCount() {
		// Created on first use and added to partnerProperties, so later calls reuse the same
		// object.
		if (partnerPointCountProperty == null) {
			partnerPointCountProperty = new BidRange(pointCountRecord, "");
			partnerProperties.addEntry(partnerPointCountProperty);
		}
		// Both bounds are reset before the loop so the result depends only on the current ranges
		// of the matching bids, not on earlier edits. This bid's own ownChoices takes part, since
		// it is on the same board.
		partnerPointCountProperty.minValue = Double.MIN_VALUE;
		partnerPointCountProperty.maxValue = Double.MAX_VALUE;
		for (int i = 1; i <= BridgeGameMain.gameView.getBidCount(); i++) {
			AbstractBid otherBid = BridgeGameMain.gameView.getBid(i);
			if (otherBid.board == bid6.board) {
				CounterSet choices = otherBid.context.ownChoices;
				for (int j = 0; j < choices.size(); j++) {
					BidRange range = choices.elementAt(j);
					if (range.playerName.equals("point count")) {
						partnerPointCountProperty.intersectRange(range.minValue, range.maxValue);
					}
				}
			}
		}
	}

	/**
	 * Adds a suit range to this bid's sequence with the full 0 to 13 span; setMinTricks or
	 * setMaxTricks then overwrite one end.
	 */
	private void createMinRange(int index) {
		minRanges[index] = bidRanges.addSuit(suitNamesSingularOrder[index], suitNamesPluralOrder[index]);
		minRanges[index].minLength = 0;
		minRanges[index].maxLength = 13;
	}

	// Intersects the suit length ranges of every bid made by the same bidder
	private void updatePartnerRange(int index) {
		if (partnerMinRanges[index] == null) {
			partnerMinRanges[index] = partnerBidRanges.addSuit(suitNamesSingularOrder[index],
					suitNamesPluralOrder[index]);
		}
		// Reset to the full int range so that each call recomputes the range from all matching
		// bids. The loop reads partnerSequence, which is the same object as bidRanges for this
		// bid, so the value just edited is included.
		partnerMinRanges[index].minLength = Integer.MIN_VALUE;
		partnerMinRanges[index].maxLength = Integer.MAX_VALUE;
		for (int i = 1; i <= BridgeGameMain.gameView.getBidCount(); i++) {
			AbstractBid otherBid = BridgeGameMain.gameView.getBid(i);
			if (otherBid.board == bid6.board) {
				Bid bid = otherBid.context.partnerSequence.findSuit(suitNamesPluralOrder[index]);
				if (bid != null) {
					partnerMinRanges[index].intersectLengths(bid.minLength, bid.maxLength);
				}
			}
		}
	}

	@Override
	public void update() {
		removeWindowListener(windowListener);
		super.dispose();
		if (owner19 != null) {
			owner19.showHand(this);
		}
	}

	@Override
	public void showHand(BidListView popup) {
		if (popup == openPopup) {
			openPopup = null;
		}
	}

	@Override
	public void reset() {
		if (openPopup != null) {
			openPopup.update();
			openPopup = null;
		}
	}

	@Override
	public void setHand(BidListView openPopup) {
		this.openPopup = openPopup;
	}

	@Override
	public BidListView getHand() {
		return openPopup;
	}
}
