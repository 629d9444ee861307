/*
 * Lets the user step through an auction's bids, showing each bid's comment blocks in a read-only
 * pane above seven buttons. The position is an index into BridgeGameMain.gameView plus the bid
 * found there. Each move clamps the index, fetches the bid, rebuilds the pane through
 * refreshDisplay and recomputes the buttons. The pane redraw and the button states are queued on
 * BridgeGameMain.uiLock rather than applied directly. Clicks on a block open a popup or flip a
 * display setting, and two popup slots let moves, reset and close call update() on open popups.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

public class BidReviewFrame extends JFrame
        implements BridgeConstants2, BridgeBidConstants, BridgeTerms, LayoutConstants,
                   TrickPlayer, BidListView, DebugMenuConstants {

	private JPanel mainPanel;
	private JTextPane commentPane;
	private JScrollPane commentScroll;

	private EditBlockState commentPaneHolder;
	private WindowCloseHandler windowHandler;
	private WindowPositionListener componentHandler;
	private TextPaneMouseHandler7 commentMouseHandler;

	private JPanel navPanel;
	private SelectableItem returnButton;
	private SelectableItem prevButton;
	private SelectableItem nextButton;
	private SelectableItem prevPartnerButton;
	private SelectableItem nextPartnerButton;
	private SelectableItem prevMineButton;
	private SelectableItem nextMineButton;

	/**
	 * Position in gameView's bid list, starting at -1; setCurrentBid sets it from indexOfBid, and
	 * the move methods keep it between 1 and getBidCount.
	 */
	private int currentIndex = -1;
	private AbstractBid currentBid = null;
	/**
	 * Sequence from the partner's latest earlier bid, or null when there is none; handed to the
	 * proxy popup.
	 */
	private ProxySuits currentMeaning;
	/**
	 * Bidding system of the seat named on the current bid's board label, set in refreshDisplay and
	 * searched by click code 1.
	 */
	private Ruleset seatInfo;

	/**
	 * Blocks shown in the pane; their offsets must be current for handleCommentClick to map a
	 * click to a block.
	 */
	private Vector<TextBlock> commentList;

	/**
	 * Primary holds the assessment or meaning popup, secondary the proxy popup; showHand clears
	 * the slot holding a popup passed to it.
	 */
	private BidListView primaryPopup = null;
	private BidListView secondaryPopup = null;

	public static final long bidReviewVersion = 34897565442L;

	/**
	 * Sizes the frame from saved settings with 800 by 625 as fallbacks, and positions it from
	 * saved X/Y with a point centred on the main frame as the fallback.
	 */
	public void initAndShow() {
		this.setTitle("Review Bidding");
		this.buildLayout();
		this.addWindowListener(new WindowCloseHandler(this));
		this.addComponentListener(new WindowPositionListener(this));
		this.setIconImage(Resources.appIcon.getImage());
		int width = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.reviewWidth, 800);
		int height = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.reviewHeight, 625);
		Rectangle mainBounds = BridgeGameMain.mainFrame.getBounds();
		Dimension ourSize = this.getSize();
		// The centre uses the size before setSize below: main x 100, width 1000 and our width 400
		// give 100 + 500 - 200 = 400; negative results become 0.
		int defX = mainBounds.x + (mainBounds.width / 2) - (ourSize.width / 2);
		if (defX < 0) {
			defX = 0;
		}
		int defY = mainBounds.y + (mainBounds.height / 2) - (ourSize.height / 2);
		if (defY < 0) {
			defY = 0;
		}
		int actualX = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.reviewX, defX);
		int actualY = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.reviewY, defY);
		this.setSize(width, height);
		this.setLocation(actualX, actualY);
		this.setVisible(true);
	}

	/**
	 * Looks up the index so later steps move relative to this bid; unlike the move methods, it
	 * calls update() on open popups but keeps them in their slots.
	 */
	public void setCurrentBid(AbstractBid aBid) {
		this.currentBid = aBid;
		this.currentIndex = BridgeGameMain.gameView.indexOfBid(aBid);

		if (this.primaryPopup != null) {
			this.primaryPopup.update();
		}
		if (this.secondaryPopup != null) {
			this.secondaryPopup.update();
		}

		this.refreshDisplay();
		this.updateNavButtons();
	}

	public AbstractBid getCurrentBid() {
		return this.currentBid;
	}

	/**
	 * One GridBagLayout serves both mainPanel and navPanel, and one constraints object is reused,
	 * so each component's constraints are registered through addLayoutComponent before it is
	 * added.
	 */
	private void buildLayout() {
		GridBagLayout rootLayout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		Insets iEmpty = new Insets(3, 3, 3, 3);

		// created but not used
		Border bevelBorder = new SoftBevelBorder(BevelBorder.LOWERED);

		BorderLayout centerLayout = new BorderLayout();

		Font boldMono = BridgeGameMain.boldMonoFont14;
		Font mono = BridgeGameMain.monoFont12;

		this.mainPanel = new JPanel();
		this.mainPanel.setForeground(Colors.panelForeground);
		this.mainPanel.setBackground(Colors.panelBackground);
		this.mainPanel.setLayout(rootLayout);
		this.getContentPane().add(this.mainPanel);

		this.commentPane = new JTextPane();
		this.commentPane.addMouseListener(new TextPaneMouseHandler7(this, this.commentPane));
		this.commentPane.setEditable(false);
		this.commentPane.setFont(mono);
		this.commentPane.setForeground(Colors.textForeground);
		this.commentPane.setBackground(Colors.textBackground);
		// A hidden caret and no focus make the pane display-only; clicks still reach the mouse
		// listener added above.
		this.commentPane.getCaret().setVisible(false);
		this.commentPane.setFocusable(false);
		this.commentScroll = new JScrollPane();
		this.commentScroll.setPreferredSize(new Dimension(400, 500));
		this.commentScroll.getViewport().setView(this.commentPane);
		this.commentPaneHolder = new EditBlockState(this.commentPane, this.commentScroll);

		constraints.gridx = 0;  // column
		constraints.gridy = 0;  // row
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = iEmpty;

		rootLayout.addLayoutComponent(this.commentScroll, constraints);
		this.mainPanel.add(this.commentScroll);



		this.navPanel = new JPanel();

		this.navPanel.setLayout(rootLayout);
		this.navPanel.setForeground(Colors.panelForeground);
		this.navPanel.setBackground(Colors.panelBackground);

		// The nav row has weight 0 and fill NONE, so it keeps its preferred size and stays centred
		// under the pane, which takes all spare space.
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.NONE;

		rootLayout.addLayoutComponent(this.navPanel, constraints);
		this.mainPanel.add(this.navPanel);

		this.prevMineButton = new SelectableItem(" Prev Mine ", this);
		this.prevMineButton.setFont(mono);
		this.prevMineButton.setForeground(Colors.textForeground);
		this.prevMineButton.setBackground(Colors.textBackground);

		// Only gridx changes from here on, so the seven buttons share row 0 of navPanel in columns
		// 0 to 6, from Prev Mine to Next Mine, with Return in the middle.
		constraints.gridx = 0;
		constraints.gridy = 0;

		rootLayout.addLayoutComponent(this.prevMineButton, constraints);
		this.navPanel.add(this.prevMineButton);

		this.prevPartnerButton = new SelectableItem(" Prev Partner's ", this);
		this.prevPartnerButton.setFont(mono);
		this.prevPartnerButton.setForeground(Colors.textForeground);
		this.prevPartnerButton.setBackground(Colors.textBackground);

		constraints.gridx = 1;
		constraints.gridy = 0;

		rootLayout.addLayoutComponent(this.prevPartnerButton, constraints);
		this.navPanel.add(this.prevPartnerButton);

		this.prevButton = new SelectableItem(" Prev ", this);
		this.prevButton.setFont(mono);
		this.prevButton.setForeground(Colors.textForeground);
		this.prevButton.setBackground(Colors.textBackground);

		constraints.gridx = 2;
		constraints.gridy = 0;

		rootLayout.addLayoutComponent(this.prevButton, constraints);
		this.navPanel.add(this.prevButton);

		this.returnButton = new SelectableItem(" Return ", this);
		this.returnButton.setFont(mono);
		this.returnButton.setForeground(Colors.textForeground);
		this.returnButton.setBackground(Colors.textBackground);

		constraints.gridx = 3;
		constraints.gridy = 0;

		rootLayout.addLayoutComponent(this.returnButton, constraints);
		this.navPanel.add(this.returnButton);

		this.nextButton = new SelectableItem(" Next ", this);
		this.nextButton.setFont(mono);
		this.nextButton.setForeground(Colors.textForeground);
		this.nextButton.setBackground(Colors.textBackground);

		constraints.gridx = 4;
		constraints.gridy = 0;

		rootLayout.addLayoutComponent(this.nextButton, constraints);
		this.navPanel.add(this.nextButton);

		this.nextPartnerButton = new SelectableItem(" Next Partner's ", this);
		this.nextPartnerButton.setFont(mono);
		this.nextPartnerButton.setForeground(Colors.textForeground);
		this.nextPartnerButton.setBackground(Colors.textBackground);

		constraints.gridx = 5;
		constraints.gridy = 0;

		rootLayout.addLayoutComponent(this.nextPartnerButton, constraints);
		this.navPanel.add(this.nextPartnerButton);

		this.nextMineButton = new SelectableItem(" Next Mine ", this);
		this.nextMineButton.setFont(mono);
		this.nextMineButton.setForeground(Colors.textForeground);
		this.nextMineButton.setBackground(Colors.textBackground);

		constraints.gridx = 6;
		constraints.gridy = 0;

		rootLayout.addLayoutComponent(this.nextMineButton, constraints);
		this.navPanel.add(this.nextMineButton);

	}

	/**
	 * Steps of 1, 2 and 4 reach the adjacent bid, the partner's bid and the same seat's bid when
	 * four seats call in turn; Return calls update, which disposes this frame.
	 */
	public void handleAction(Object source) {
		if (source == this.prevButton) {
			this.moveBackward(1);
		} else if (source == this.nextButton) {
			this.moveForward(1);
		} else if (source == this.prevPartnerButton) {
			this.moveBackward(2);  // by 2
		} else if (source == this.nextPartnerButton) {
			this.moveForward(2);
		} else if (source == this.prevMineButton) {
			this.moveBackward(4);
		} else if (source == this.nextMineButton) {
			this.moveForward(4);
		} else if (source == this.returnButton) {
			this.update();
		}
	}

	/**
	 * Popups are updated and dropped before moving; the index is clamped at 1, so Prev Mine from 3
	 * gives -1, which becomes 1.
	 */
	private void moveBackward(int count) {
		if (this.primaryPopup != null) {
			this.primaryPopup.update();
			this.primaryPopup = null;
		}
		if (this.secondaryPopup != null) {
			this.secondaryPopup.update();
			this.secondaryPopup = null;
		}

		this.currentIndex -= count;
		if (this.currentIndex < 1) {
			this.currentIndex = 1;
		}
		this.currentBid = BridgeGameMain.gameView.getBidAt(this.currentIndex);

		this.refreshDisplay();
		this.updateNavButtons();
	}

	/**
	 * The upper clamp is getBidCount, so with 10 bids Next Mine from 8 gives 12, which becomes 10.
	 */
	private void moveForward(int count) {
		if (this.primaryPopup != null) {
			this.primaryPopup.update();
			this.primaryPopup = null;
		}
		if (this.secondaryPopup != null) {
			this.secondaryPopup.update();
			this.secondaryPopup = null;
		}

		this.currentIndex += count;
		if (this.currentIndex > BridgeGameMain.gameView.getBidCount()) {
			this.currentIndex = BridgeGameMain.gameView.getBidCount();
		}
		this.currentBid = BridgeGameMain.gameView.getBidAt(this.currentIndex);

		this.refreshDisplay();
		this.updateNavButtons();
	}

	/**
	 * Derives the seat, bidding system, display blocks and partner sequence from the current bid,
	 * then queues one pane updater.
	 */
	public void refreshDisplay() {
		if (this.currentBid == null) {
			this.currentBid = BridgeGameMain.gameView.getBidAt(this.currentIndex);
		}
		String boardLabel = this.currentBid.getBoardLabel();
		boardLabel = boardLabel.trim();
		int s = TextUtils.indexOfIgnoreCase(boardLabel, SEAT_NAMES_COMPASS);

		BridgePlayer bridgeSeat = BridgeGameMain.gameView.getSeatByIndex(s);
		this.seatInfo = bridgeSeat.getBiddingSystem();

		this.commentList = this.currentBid.getDisplayItems();
		// Offsets are recomputed for the new list before queuing, since handleCommentClick looks
		// up click points against this list.
		TextPaneUtil.updateOffsets(this.commentList);

		// Only a partner bid found before the current one supplies currentMeaning; otherwise it is
		// reset to null so an earlier bid's sequence is not reused.
		AbstractBid partnerBid = BridgeGameMain.gameView.findPreviousBid(bridgeSeat.getPartner(), this.currentBid);
		if (partnerBid != null) {
			Assignment proxyInfo = partnerBid.getContext();
			ProxySuits planInfo = proxyInfo.mySequence;
			this.currentMeaning = planInfo;
		} else {
			this.currentMeaning = null;
		}

		TextPaneUpdater updater;
		String content;
		// The branches differ in what the updater is built from, the loaded rule sets or this
		// bid's blocks, and in the fallback message; each updater gets its own copy() of the
		// holder.
		if (bridgeSeat.displayMode != "show") {
			content = "\n\nPlayer is not showing their cards";
			EditBlockState sharedCommentPaneHolder = (EditBlockState) this.commentPaneHolder.copy();
			updater = new TextPaneUpdater(BridgeGameMain.loadedRuleSets, sharedCommentPaneHolder, content);
		} else {
			content = "\n\nBid had no comments";
			EditBlockState sharedCommentPaneHolder = (EditBlockState) this.commentPaneHolder.copy();
			updater = new TextPaneUpdater(this.commentList, sharedCommentPaneHolder, content);
		}

		// The pane is not changed here; the updater is appended to uiLock's task queue while
		// holding that object's monitor.
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.queuedTasks.addElement(updater);
		}
	}

	/**
	 * All six step buttons are queued for disabling, then those whose full step stays in range are
	 * also queued for enabling; Return is never touched.
	 */
	public void updateNavButtons() {
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.disabledComponents.addElement(this.prevMineButton);
			BridgeGameMain.uiLock.disabledComponents.addElement(this.prevPartnerButton);
			BridgeGameMain.uiLock.disabledComponents.addElement(this.prevButton);
			BridgeGameMain.uiLock.disabledComponents.addElement(this.nextButton);
			BridgeGameMain.uiLock.disabledComponents.addElement(this.nextPartnerButton);
			BridgeGameMain.uiLock.disabledComponents.addElement(this.nextMineButton);

			int bidCount = BridgeGameMain.gameView.getBidCount();
			// With one bid or none nothing is enabled; returning here also releases the lock.
			if (bidCount <= 1) return;

			// Each test keeps the whole step in range, e.g. i > 4 means i - 4 >= 1; with 10 bids
			// and index 8, Next and Next Partner are enabled but not Next Mine.
			if (this.currentIndex > 4) {
				BridgeGameMain.uiLock.enabledComponents.addElement(this.prevMineButton);
			}
			if (this.currentIndex > 2) {
				BridgeGameMain.uiLock.enabledComponents.addElement(this.prevPartnerButton);
			}
			if (this.currentIndex > 1) {
				BridgeGameMain.uiLock.enabledComponents.addElement(this.prevButton);
			}
			if (this.currentIndex < bidCount) {
				BridgeGameMain.uiLock.enabledComponents.addElement(this.nextButton);
			}
			if (this.currentIndex < bidCount - 1) {
				BridgeGameMain.uiLock.enabledComponents.addElement(this.nextPartnerButton);
			}
			if (this.currentIndex < bidCount - 3) {
				BridgeGameMain.uiLock.enabledComponents.addElement(this.nextMineButton);
			}
		}
	}

	/**
	 * Finds the block under the click from the pane and commentList; a click outside every block
	 * is ignored, as is any subject code other than 1 to 8.
	 */
	public void handleCommentClick(Point pt) {
		TextBlock el = TextPaneUtil.findRunAt(this.commentPaneHolder.textPane, pt, this.commentList);
		if (el == null) {
			return;
		}

		ViewState aCall;
		ReviewFrame2 callPopup;
		AssessmentReviewFrame handPopup;
		AbstractBid aBid;
		BidMeaningFrame meaningPopup;

		switch (el.subject) {
			case 1:    // showMacroPopup
				// Only when the clicked text is found in seatInfo is any primary popup updated and
				// replaced by an assessment popup carrying the bid's explanation.
				Assessment macro = this.seatInfo.findSelectorOrAssessment(el.text);
				if (macro != null) {
					if (this.primaryPopup != null) {
						this.primaryPopup.update();
					}
					handPopup = new AssessmentReviewFrame(this, this.seatInfo, macro, this.currentBid.getExplanation());
					this.primaryPopup = handPopup;
				}
				break;

			case 2:    // showProxyPopup
				// Always opens a proxy popup for the block's action; the currentMeaning passed
				// with it may be null.
				if (this.secondaryPopup != null) {
					this.secondaryPopup.update();
				}
				aCall = el.action;
				callPopup = new ReviewFrame2(this, aCall, this.currentMeaning);
				this.secondaryPopup = callPopup;
				break;

			case 3:   // showMeaningLeft
				// Codes 3 to 7 each flip one setting, then rebuild the pane from the current bid.
				BridgeGameMain.iniSettings.toggleMeaningLeft();
				this.refreshDisplay();
				break;

			case 4:   // showAnalPart
				BridgeGameMain.iniSettings.toggleAnalPart();
				this.refreshDisplay();
				break;

			case 5:   // showMeaningPart
				BridgeGameMain.iniSettings.toggleMeaningPart();
				this.refreshDisplay();
				break;

			case 6: // showMeaningRight
				BridgeGameMain.iniSettings.toggleMeaningRight();
				this.refreshDisplay();
				break;

			case 7:   // showAnalysis
				BridgeGameMain.iniSettings.toggleAnalysis();
				this.refreshDisplay();
				break;

			case 8:   // changeMeaning
				// Both popups get update(), but only the primary slot is replaced; the secondary
				// field still refers to its popup.
				if (this.primaryPopup != null) this.primaryPopup.update();
				if (this.secondaryPopup != null) this.secondaryPopup.update();
				aBid = this.currentBid;
				meaningPopup = new BidMeaningFrame(this, aBid);
				this.primaryPopup = meaningPopup;
				break;
		}
	}

	/**
	 * Maps the same subject codes as handleCommentClick to names matching its case labels; any
	 * other code yields "default".
	 */
	private String actionNameFor(int code) {
		String commandName;
		switch (code) {
			case 1:
				commandName = "showMacroPopup";
				break;

			case 2:
				commandName = "showProxyPopup";
				break;

			case 3:
				commandName = "showMeaningLeft";
				break;

			case 4:
				commandName = "showAnalPart";
				break;

			case 5:
				commandName = "showMeaningPart";
				break;

			case 6:
				commandName = "showMeaningRight";
				break;

			case 7:
				commandName = "showAnalysis";
				break;

			case 8:
				commandName = "changeMeaning";
				break;

			default:
				commandName = "default";
				break;
		}
		return commandName;
	}


	// implementation of BidListView

	@Override
	public void makeCall(TextBlock call, String flagFormat, boolean show, BidListView popup) { }

	/**
	 * Drops the given popup from whichever slot holds that exact object; both slots are checked by
	 * identity.
	 */
	@Override
	public void showHand(BidListView popup) {
		if (this.primaryPopup == popup) this.primaryPopup = null;
		if (this.secondaryPopup == popup) this.secondaryPopup = null;
	}

	@Override
	public void setText(Vector<TextBlock> text) { }

	/**
	 * Disposes this frame first, then has any open popups update, and finally clears
	 * BridgeGameMain.tableState.
	 */
	@Override
	public void update() {     // close and notify popups
		super.dispose();
		// Popup fields stay set here, unlike reset, which also clears them.
		if (this.primaryPopup != null) {
			this.primaryPopup.update();
		}
		if (this.secondaryPopup != null) {
			this.secondaryPopup.update();
		}
		BridgeGameMain.tableState = null;
	}

	@Override
	public void reset() {
		if (this.primaryPopup != null) {
			this.primaryPopup.update();
			this.primaryPopup = null;
		}
		if (this.secondaryPopup != null) {
			this.secondaryPopup.update();
			this.secondaryPopup = null;
		}
	}

	/**
	 * Replaces the primary slot without calling update() on a popup already there;
	 * setSecondaryPopup does the same for the other slot.
	 */
	@Override
	public void setHand(BidListView hand) { this.primaryPopup = hand; }

	@Override
	public BidListView getHand() { return this.primaryPopup;  }

	public void setSecondaryPopup(BidListView call) {
		this.secondaryPopup = call;
	}

	public BidListView getSecondaryPopup() {
		return this.secondaryPopup;
	}

	/**
	 * Applies the cursor to the frame and each of the seven buttons; the comment pane is not set.
	 */
	public void setCursorAll(Cursor aCursor) {
		this.setCursor(aCursor);
		this.returnButton.setCursor(aCursor);
		this.prevButton.setCursor(aCursor);
		this.nextButton.setCursor(aCursor);
		this.prevPartnerButton.setCursor(aCursor);
		this.nextPartnerButton.setCursor(aCursor);
		this.prevMineButton.setCursor(aCursor);
		this.nextMineButton.setCursor(aCursor);
	}

}
