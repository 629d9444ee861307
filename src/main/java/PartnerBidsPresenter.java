/*
 * Builds and shows a popup text window that, during bidding before any card is played, explains
 * the bids of the viewer's partner, and afterwards lists the played tricks with running trick
 * counts. updateDisplay picks the mode, buildTextScreen and buildHandScreen refill the shared
 * lines buffer through the add helpers, and a copy of that buffer is wrapped in a TextPaneUpdater
 * queued on the UI lock. createWindow, positionWindow and followMainWindow size the window from
 * the score view and drag it along with the main frame, sharing lastX and lastY. The TrickPlayer
 * methods open the trick review frame for an item with subject 1 and drop the window references
 * when it closes.
 */
import java.awt.Dimension;
import java.util.Vector;

public class PartnerBidsPresenter
   implements BridgeConstants2, BridgeBidConstants, LayoutConstants, TrickPlayer,
      DebugMenuConstants
{

    /**
     * Made of Unicode punctuation and six-per-em spaces, it shifts the "NS  EW" header so it lines
     * up over the running totals printed after each full trick.
     */
    private static final String padding = "\u2008\u2006\u2006\u2006\u2006";
    private static final int defaultLevel = 1;

    private TextPopupDialog partnerBidsWindow;
    private BoundsRecorder positionListener;
    /**
     * Screen position of the main frame when last read; followMainWindow moves the popup by how
     * far the frame has moved since then.
     */
    private int lastX;
    private int lastY;

    private String title;
    /**
     * One buffer reused by every build, cleared at the start of each; updaters get a copy, so a
     * later rebuild cannot change text that is still queued.
     */
    private Vector<TextBlock> lines;
    /**
     * Set by buildHandScreen in the bidding case and read by the bid and summary helpers, which
     * run only from that path.
     */
    private BridgePlayer viewerSeat;
    private BridgePlayer handOwner;

    public PartnerBidsPresenter()
    {
        partnerBidsWindow = null;
        title = "";
        lines = new Vector<TextBlock>();
        viewerSeat = null;
        handOwner = null;
        positionListener = null;
        lastX = 0;
        lastY = 0;
    }

    public void setVisible(boolean makeVisible)
    {
        // Showing only creates the window if it is missing; an open window is left as it is.
        if (makeVisible) {
            if (partnerBidsWindow == null) {
                createWindow();
            }
        } else if (partnerBidsWindow != null) {
            // Hiding does not clear the reference here; the window stays counted as shown until
            // showHand or reset drops it.
            partnerBidsWindow.update();
        }
    }

    public boolean isShown()
    {
        return (partnerBidsWindow != null);
    }

    /**
     * The updater is queued on uiLock.queuedTasks rather than applied here. When
     * buildTextScreen declines (no window, setting off, batch run, no game view), nothing is
     * queued.
     */
    public void updateDisplay()
    {
        TextPaneUpdater updater;
        if (BridgeGameMain.gameView.isBiddingView() &&
              BridgeGameMain.gameView.getPlayCount() == 0) {
            // Auto-scroll is forced only while no card has been played, so a fresh deal
            // starts from a known position.
            updater = buildTextScreen(true);
        } else updater = buildTextScreen(false);
        // Null means no window, the info window setting is off, a batch run is in progress, or
        // there is no game view, so nothing is queued.
        if (updater == null) return;

        if (partnerBidsWindow != null) {
            partnerBidsWindow.setItems(updater.content);
        }
        BridgeGameMain.uiLock.queuedTasks.addElement(updater);
    }

    /**
     * Returns null when nothing should be drawn, and callers must check for that. The
     * bidding-view, no-card test decides both which setting turns on details and which title the
     * placeholder text gets.
     */
    public TextPaneUpdater buildTextScreen(boolean forceAutoScroll)
    {
        // These checks come first so nothing below has to test partnerBidsWindow or gameView for
        // null.
        if (partnerBidsWindow == null) return null;
        if (!BridgeGameMain.iniSettings.showInfoWindow) return null;
        if (BridgeGameMain.batchRunning) return null;
        if (BridgeGameMain.gameView == null) return null;

        boolean showDetails;
        // Bidding counts only until the first card is played; after that the Show Play setting
        // decides, even if the bidding view is still active.
        if (BridgeGameMain.gameView.isBiddingView() &&
              (BridgeGameMain.gameView.getPlayCount() == 0))
            showDetails = BridgeGameMain.iniSettings.showBidding;
        else
            showDetails = BridgeGameMain.iniSettings.showPlay;

        TextPaneUpdater updater;
        if (showDetails) {
            updater = buildHandScreen(forceAutoScroll);
        } else {
            // The placeholder text names the menu item that turns the hidden section back on.
            lines.clear();

            if (BridgeGameMain.gameView.isBiddingView() &&
                  BridgeGameMain.gameView.getPlayCount() == 0) {
                title = "Bidding";
                lines.addElement(new TextBlock(20480, 0));
                lines.addElement(new TextBlock("The bidding is not being shown.\n"));
                lines.addElement(new TextBlock("To show the bidding, select "));
                lines.addElement(new TextBlock("Info Window", 320));
                lines.addElement(new TextBlock(" in the menubar and check "));
                lines.addElement(new TextBlock("Show Bidding", 320));
                lines.addElement(new TextBlock(" in the pull-down menu."));
            } else {
                title = "Play of the hands";
                lines.addElement(new TextBlock(20480, 0));
                lines.addElement(new TextBlock("The play of the hands is not being shown.\n"));
                lines.addElement(new TextBlock("To show the plays, select "));
                lines.addElement(new TextBlock("Info Window", 320));
                lines.addElement(new TextBlock(" in the menubar and check "));
                lines.addElement(new TextBlock("Show Play", 320));
                lines.addElement(new TextBlock(" in the pull-down menu."));
            }

            // Copies the element references so the queued updater keeps this text after the next
            // build clears lines.
            Vector<TextBlock> screenLines = new Vector<TextBlock>();
            for(int index = 0;index < lines.size();index++) {
                screenLines.addElement(lines.elementAt(index));
            }
            // The placeholder always forces auto-scroll, ignoring the flag passed in.
            updater = new TextPaneUpdater(partnerBidsWindow.textPane,
                partnerBidsWindow.getVerticalBar(), screenLines, "data screen text",
                partnerBidsWindow, title, true);
        }
        return updater;
    }

    public TextPaneUpdater buildHandScreen(boolean forceAutoScroll)
    {
        lines.clear();
        // Same test as in buildTextScreen, so the bidding branch here runs only when showDetails
        // came from showBidding.
        if (BridgeGameMain.gameView.isBiddingView() &&
                BridgeGameMain.gameView.getPlayCount() == 0) {
            viewerSeat = BridgeGameMain.gameView.getViewerPlayer();
            // The hand being explained is the partner's, so the title reads as "<viewer>'s view of
            // <partner>'s hand".
            handOwner = viewerSeat.getPartner();
            title = viewerSeat.toString() + "'s view of " + handOwner.toString() + "'s hand";
            addContractSummary();
        } else {
            title = "Play of the hands";
            addBiddingTable(BridgeGameMain.gameView.getTricks());
        }
        // A single space keeps the pane from receiving an empty list when no contract, bid or
        // trick text was produced.
        if (lines.size() == 0) lines.addElement(new TextBlock(" "));

        // Offsets are computed on the shared buffer before copying, so the copy carries the
        // updated values.
        TextPaneUtil.updateOffsets(lines);

        Vector<TextBlock> screenLines = new Vector<TextBlock>();
        for(int index = 0;index < lines.size();index++) {
            screenLines.addElement(lines.elementAt(index));
        }

        return new TextPaneUpdater(partnerBidsWindow.textPane,
            partnerBidsWindow.getVerticalBar(), screenLines, "data screen text",
            partnerBidsWindow, title, forceAutoScroll);
    }

    /**
     * Unlike updateDisplay, this writes straight to the window, creating it if needed, and ignores
     * the info window and batch settings.
     */
    public void showMessage(String newTitle, String newMessage)
    {
        title = newTitle;
        lines.clear();
        lines.addElement(new TextBlock(20480, 1));
        lines.addElement(new TextBlock(newMessage + "\n"));
        if(partnerBidsWindow == null) {
            createWindow();
        }
        partnerBidsWindow.setText(lines);
        partnerBidsWindow.setTitle(title);
    }

    private void addContractSummary()
    {
        // With fewer than two rounds there is a single status line; from the second round on each
        // of the partner's bids is explained.
        if (BridgeGameMain.gameView.getRoundCount() < 2) {
            lines.addElement(new TextBlock(20480, 0));
            if (BridgeGameMain.gameView.getBidCount() > 0) {
                lines.addElement(new TextBlock("Contract set to " +
                   BridgeGameMain.gameView.getContractLevel() + " for " +
                   BridgeGameMain.gameView.getDeclarerName() + " " +
                   BridgeGameMain.gameView.getContractSuit() + "\n"));
            } else {
                lines.addElement(new TextBlock(handOwner.toString() +
                   " has not bid\n"));
            }
        } else addPartnerBids();
    }

    private void addPartnerBids()
    {
        // seen is shared by every bid in this pass, so a description listed under an earlier bid
        // is not repeated under a later one.
        Vector bids = BridgeGameMain.gameView.getBids();
        Vector<String> seen = new Vector<String>();

        AbstractBid lastBid = null;
        int bidCount = 0;
        for(int bidIndex = 0;bidIndex < bids.size();bidIndex++) {
            AbstractBid bid = (AbstractBid)bids.elementAt(bidIndex);
            // Only bids whose board's partner player is the viewer seat are listed; they are
            // numbered from 1 in the order getBids returns them.
            if (bid.getBoard().getPartnerPlayer() == viewerSeat) {
                lastBid = bid;
                if (bidCount > 0) lines.addElement(new TextBlock("\n"));
                bidCount++;

                addBidMeaning(lastBid, bidCount, seen);
            }
        }

        if (lastBid != null) {
            // The hand summary needs at least two listed bids; the partnership summary needs the
            // viewer seat's displayMode to be "show".
            if(bidCount > 1) addHandSummary(lastBid);
            if(viewerSeat.displayMode == "show") {
                 addPartnershipSummary(lastBid);
            }
        }
    }
    
    /**
     * Writes a numbered heading, then any recognised reasoning notes marked with "*", then range
     * descriptions not yet in seen, and falls back to "No information" when nothing was written. A
     * bid without a context produces no text at all.
     */
    private void addBidMeaning(AbstractBid bid, int bidCount, Vector<String> seen)
    {
        Assignment source = bid.getContext();
        String term;
        // Returning here leaves the bid number used but skips its heading, so numbering can jump.
        if (source == null) return;

        lines.addElement(new TextBlock(20480, 0));
        lines.addElement(new TextBlock(bidCount + ". " + handOwner.toString() +
           "'s " + bid.formatBid() + " means:\n"));
        lines.addElement(new TextBlock(40960, 3, 5));

        boolean lineWritten = false;

        if (BridgeGameMain.iniSettings.showBidReasoning) {
            Vector notes = BridgeBidExplainer.getBidNotes(bid);
            for(int noteIndex = 0;noteIndex < notes.size();noteIndex++) {
                String note = (String)notes.elementAt(noteIndex);
                
                // Prefixes are matched against the upper-cased note, so case does not matter; the
                // text shown still comes from the original note.
                String lnote = note.toUpperCase();
                term = "";
                // "Ask" and "show" notes are rephrased to start with "asking for" or "showing"
                // followed by words taken from the note; "hand is", "have" and "do not have" notes
                // are kept whole, and any other note is dropped.
                if (lnote.startsWith("YOU CAN ASK FOR") ||
                   lnote.startsWith("I CAN ASK FOR")){
                    term = "asking for " + TextUtils.getWordsFrom(note, 5);
                } else if (lnote.startsWith("YOU CAN SHOW") ||
                   lnote.startsWith("I CAN SHOW")) {
                    term = "showing " + TextUtils.getWordsFrom(note, 4);
                } else if (lnote.startsWith("YOUR HAND IS") ||
                   lnote.startsWith("MY HAND IS")) {
                    term = note;
                } else if (lnote.startsWith("YOU HAVE") ||
                   lnote.startsWith("I HAVE")) {
                    term = note;
                } else if (lnote.startsWith("YOU DO NOT HAVE") ||
                   lnote.startsWith("I DO NOT HAVE")) {
                    term = note;
                }

                if (term != "") {
                    lines.addElement(new TextBlock(
                       TextUtils.capitalize(term) + "*\n"));
                    lineWritten = true;
                }
            }
        }

        // Taken after the notes, so the checks below test only whether the range loops and the two
        // Assignment calls changed the line count.
        int savedCount = lines.size();

        // Ranges for the bidder's own side are listed before the others; each description is added
        // to seen so it is printed once per pass.
        for(int index = 0;index < source.ownChoices.size();index++) {
            BidRange range = source.ownChoices.elementAt(index);
            if(range.isForSelf()) {
                term = range.getCompactDescription();
                if(term != "" && !seen.contains(term)) {
                    lines.addElement(new TextBlock(term + "\n"));
                    seen.addElement(term);
                }
            }
        }

        for(int index = 0;index < source.ownChoices.size();index++) {
            BidRange range = source.ownChoices.elementAt(index);
            if(!range.isForSelf()) {
                term = range.getCompactDescription();
                if(term != "" && !seen.contains(term)) {
                    lines.addElement(new TextBlock(term + "\n"));
                    seen.addElement(term);
                }
            }
        }

        source.removePartnerTermsIn(lines, seen);
        if(savedCount != lines.size()) lineWritten = true;

        source.removePartnerSuitsIn(lines, seen);
        if(savedCount != lines.size()) lineWritten = true;

        if(!lineWritten)
            lines.addElement(new TextBlock("No information" + "\n"));
    }

    /**
     * Lists the bidder's own ranges, those for self first, under a "<owner>'s hand has:" heading,
     * then lets the Assignment adjust the lines. The heading is skipped when no range has a
     * description and mySequence is empty.
     */
    private void addHandSummary(AbstractBid currentBid)
    {
        Assignment source = currentBid.getContext();
        if (source == null) return;
        String term;

        // Check if there is information to report before adding the subject line.
        boolean found = false;
        // The loop does not stop at the first match; found only records whether any description is
        // non-empty.
        for(int index = 0;index < source.ownBids.size();index++) {
            if(source.ownBids.elementAt(index)
                  .getCompactDescription() != "")
                found = true;
        }
        if(!found && source.mySequence.size() == 0) return;

        lines.addElement(new TextBlock("\n"));
        lines.addElement(new TextBlock(20480, 0));
        lines.addElement(new TextBlock(handOwner.toString() + "'s hand has:\n"));
        lines.addElement(new TextBlock(40960, 3, 5));

        for(int index = 0;index < source.ownBids.size();index++) {
            BidRange range = source.ownBids.elementAt(index);
            if(range.isForSelf()) {
                term = range.getCompactDescription();
                if(term != "") lines.addElement(new TextBlock(term + "\n"));
            }
        }

        for(int index = 0;index < source.ownBids.size();index++) {
            BidRange range = source.ownBids.elementAt(index);
            if(!range.isForSelf()) {
                term = range.getCompactDescription();
                if(term != "") lines.addElement(new TextBlock(term + "\n"));
            }
        }

        source.removeOwnTerms(lines);

	}

    /**
     * Same layout as addHandSummary, but uses each range's getRangeSummary under a "Partnership
     * has:" heading and ends with addOwnOptionalTerms.
     */
    private void addPartnershipSummary(AbstractBid currentBid)
    {
        Assignment source = currentBid.getContext();
        if (source == null) return;
        String term;

        // Check if there is information to report before adding the subject line.
        boolean found = false;
        for(int index = 0;index < source.ownBids.size();index++) {
            if(source.ownBids.elementAt(index)
                  .getRangeSummary() != "")
                found = true;
        }
        if(!found && source.mySequence.size() == 0) return;

        lines.addElement(new TextBlock("\n"));
        lines.addElement(new TextBlock(20480, 0));
        lines.addElement(new TextBlock("Partnership has:\n"));
        lines.addElement(new TextBlock(40960, 3, 5));

        for(int index = 0;index < source.ownBids.size();index++) {
            BidRange range = source.ownBids.elementAt(index);
            if(range.isForSelf()) {
                term = range.getRangeSummary();
                if(term != "") lines.addElement(new TextBlock(term + "\n"));
            }
        }

        for(int index = 0;index < source.ownBids.size();index++) {
            BidRange range = source.ownBids.elementAt(index);
            if(!range.isForSelf()) {
                term = range.getRangeSummary();
                if(term != "") lines.addElement(new TextBlock(term + "\n"));
            }
        }

        source.addOwnOptionalTerms(lines);
    }

    private void addBiddingTable(Vector<TrickState> tricks)
    {
        int ns = 0;
        int ew = 0;

        // Nothing is written until the first trick has a card, so the header row appears only once
        // play has begun.
        if (tricks.size() <= 0) return;
        if (tricks.elementAt(0).getCardCount() <= 0) return;

        lines.addElement(new TextBlock(20480, 0));
        lines.addElement(new TextBlock(padding + "                             NS  EW"));

        for (int trickIndex = 0;trickIndex < tricks.size();trickIndex++) {
            TrickState trick = tricks.elementAt(trickIndex);
            // Only full tricks are counted; a win goes to the NS column when the winning seat
            // reports isDealer, otherwise to EW.
            if(trick.isFull()) {
                if(trick.getWinningSeat().isDealer())
                    ns++;
                else
                    ew++;
            }
            int cardCount = trick.getCardCount();
            // Each trick with cards becomes one row such as " 3:" followed by the cards; a trick
            // with no cards adds no row.
            if(cardCount > 0) {
                lines.addElement(new TextBlock("\n"));
                lines.addElement(new TextBlock(
                   TextUtils.padLeft(Integer.toString(trickIndex + 1), 2) + ":"));
                for(int cardIndex = 0;cardIndex < trick.getCardCount();
                   cardIndex++) {
                    // One space before the first card and two before each later one keep the
                    // columns evenly spaced.
                    if(cardIndex == 0)
                        lines.addElement(new TextBlock(" "));
                    else
                        lines.addElement(new TextBlock("  "));
                    CardPlay play = trick.getPlay(cardIndex);
                    String nextLabel = SEAT_NAMES_COMPASS[play.getPlayer().getSeatIndex()];
                    // The winner's seat label gets style 6 only once at least two cards are down,
                    // since a lone lead has nothing to beat.
                    if((cardCount > 1) && (play.getPlayer() ==
                          trick.getWinningSeat()))
                        lines.addElement(new TextBlock(1,
                            trickIndex, cardIndex, nextLabel, 6));
                    else
                        lines.addElement(new TextBlock(1,
                            trickIndex, cardIndex, nextLabel, 0));
                    lines.addElement(new TextBlock(1,
                        trickIndex, cardIndex, " ", 0));
                    // The suit symbol is styled by its suit index through SIZES_A, and the rank
                    // follows after a six-per-em space.
                    int suitIndex = play.getCard().getSuitIndex();
                    lines.addElement(new TextBlock(1,
                        trickIndex,
                        cardIndex,
                        SUIT_SYMBOLS_UNICODE[suitIndex],
                        SIZES_A[suitIndex]));
                    lines.addElement(new TextBlock(1,
                        trickIndex,
                        cardIndex,
                        "\u2006" + CARD_RANK_SYMBOLS[play.getRankIndex()],
                        0));
                }
                // Totals print only on full rows; for example, after tricks 1 and 2 both went to
                // NS, row 2 ends with " 2   0".
                if(cardCount == 4) {
                    String nextLabel = "  " + TextUtils.padLeft(Integer.toString(ns), 2) + "  " + TextUtils.padLeft(Integer.toString(ew), 2);
                    lines.addElement(new TextBlock(nextLabel));
                }
            }
        }
    }

    /**
     * Defaults follow the score view: with the score view at (200, 400) and 300 by 120, the window
     * is 310 by 150 at (195, 374), its bottom 4 pixels below the score view's. Saved settings are
     * then parsed in place of each default.
     */
    public void createWindow()
    {
        int scoreWidth = BridgeGameMain.scoreView.getWidth();
        int scoreHeight = BridgeGameMain.scoreView.getHeight();

        int scoreX;
        int scoreY;
        // getLocationOnScreen throws when the component is not showing, so the origin falls back
        // to 0, 0.
        try {
            scoreX = BridgeGameMain.scoreView.getLocationOnScreen().x;
            scoreY = BridgeGameMain.scoreView.getLocationOnScreen().y;
        } catch (Exception exScore) {
            scoreX = 0;
            scoreY = 0;
        }

        int width = scoreWidth + 10;
        int height = 150;
        int x = scoreX - 5;
        int y = scoreY + scoreHeight - height + 4;

        width = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.partnerWidth, width);
        height = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.partnerHeight, height);
        x = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.partnerX, x);
        y = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.partnerY, y);

        // Records the main frame's position as the starting point for followMainWindow.
        try {
            lastX = BridgeGameMain.mainFrame.getLocationOnScreen().x;
            lastY = BridgeGameMain.mainFrame.getLocationOnScreen().y;
        } catch (Exception exMain) {
            lastX = 0;
            lastY = 0;
        }

        partnerBidsWindow = new TextPopupDialog(BridgeGameMain.mainFrame,
            "Partner's bids", this, true, null, width, height, x, y);
        // The listener is created once and attached to both the main frame and the popup; showHand
        // and reset set it back to null so a new window gets a new one.
        if(positionListener == null) {
            positionListener = new BoundsRecorder(this, partnerBidsWindow);
            BridgeGameMain.mainFrame.addComponentListener(positionListener);
            partnerBidsWindow.addComponentListener(positionListener);
        }
        partnerBidsWindow.addWindowListener(new InfoWindowListener());

        // When the info window setting is on, positionWindow replaces the saved or default
        // geometry just applied with the score-view layout.
        positionWindow();
    }

    public void positionWindow()
    {
        // Unlike createWindow, this reads screen positions without a fallback, so it expects the
        // score view to be showing.
        if (!BridgeGameMain.iniSettings.showInfoWindow) return;
        if (partnerBidsWindow == null) return;

        int scoreWidth = BridgeGameMain.scoreView.getWidth();
        int scoreHeight = BridgeGameMain.scoreView.getHeight();
        int scoreX = BridgeGameMain.scoreView.getLocationOnScreen().x;
        int scoreY = BridgeGameMain.scoreView.getLocationOnScreen().y;
        int width = scoreWidth + 10;
        int height = 150;
        int x = scoreX - 5;
        int y = scoreY + scoreHeight - height + 4;

        // The computed geometry is written back to the settings, so the next createWindow starts
        // from the same values.
        BridgeGameMain.iniSettings.partnerWidth = Integer.toString(width);
        BridgeGameMain.iniSettings.partnerHeight = Integer.toString(height);
        BridgeGameMain.iniSettings.partnerX = Integer.toString(x);
        BridgeGameMain.iniSettings.partnerY = Integer.toString(y);

        // Packing first and then setting both preferred and actual size makes the fixed size win
        // over the packed size.
        partnerBidsWindow.pack();
        partnerBidsWindow.setPreferredSize(new Dimension(width, height));
        partnerBidsWindow.setSize(new Dimension(width, height));
        partnerBidsWindow.setLocation(x, y);
    }

    public void followMainWindow()
    {
        if (!BridgeGameMain.iniSettings.showInfoWindow) return;
        if (partnerBidsWindow == null) return;

        // Moves the popup by the same amount the main frame moved: if the frame went from x 100 to
        // 130, a popup at x 500 goes to 500 - (100 - 130) = 530.
        int x = partnerBidsWindow.getLocationOnScreen().x -
            (lastX - BridgeGameMain.mainFrame.getLocationOnScreen().x);
        int y = partnerBidsWindow.getLocationOnScreen().y -
            (lastY - BridgeGameMain.mainFrame.getLocationOnScreen().y);

        // The new frame position is stored before moving the popup, so the next call measures only
        // the movement after this one.
        lastX = BridgeGameMain.mainFrame.getLocationOnScreen().x;
        lastY = BridgeGameMain.mainFrame.getLocationOnScreen().y;

        partnerBidsWindow.setLocation(x, y);
    }

    private String joinWithAnd(NodePath path)
    {
        if (path == null) return "";

        String text = "";
        Vector<String> pieces = new Vector<String>();
        for(int index = 1;index < path.size() - 1;index++) {
            if(path.elementAt(index) instanceof AbstractFilterBase)
                pieces.addElement(path.elementAt(index).getText());
        }

        int lastPiece = pieces.size() - 2;
        for(int index = 0;index < pieces.size();index++) {
            text += pieces.elementAt(index);
            if(index == lastPiece)
                text += " and ";
            else
                if(index < lastPiece) text += ", ";
        }
        return text;
    }

    // Implementation of the TrickPlayer interface.

    @Override
    public void makeCall(TextBlock item, String siteName, boolean secondaryAction,
       BidListView sourceWindow)
    {
        // Only items with subject 1 open the trick review; other items are ignored.
        if(item.subject == 1) {
            if(BridgeGameMain.trickHistory == null) {
                BridgeGameMain.trickHistory = new ReviewFrame();
            } else {
                // Clear every state bit so the frame comes back as a normal window.
                BridgeGameMain.trickHistory.setExtendedState(
                   BridgeGameMain.trickHistory.getExtendedState() & 0);
                BridgeGameMain.trickHistory.toFront();
            }
            // The index is subject2 times 4 plus endOffset; for example, subject2 2 and endOffset
            // 3 give 11.
            BridgeGameMain.trickHistory.setHandIndex(item.subject2 * 4 +
               item.endOffset);
        }
    }

    @Override
    public void showHand(BidListView sourceWindow)
    {
        // Only its own window counts; listeners are removed from the main frame and both
        // references cleared, so the next setVisible(true) builds a fresh window.
        if(sourceWindow == partnerBidsWindow) {
            BridgeGameMain.mainFrame.removeComponentListener(positionListener);
            partnerBidsWindow = null;
            positionListener = null;
        }
    }

    @Override
    public void reset()
    {
        // Calls update on the window before forgetting it, then detaches the listener from the
        // main frame, the same way showHand does.
        if(partnerBidsWindow != null) {
            partnerBidsWindow.update();
            partnerBidsWindow = null;
            BridgeGameMain.mainFrame.removeComponentListener(positionListener);
            positionListener = null;
        }
    }

    @Override
    public BidListView getHand()
    {
        return partnerBidsWindow;
    }

    @Override
    public void setHand(BidListView hand)
    {
        // The cast throws ClassCastException for a BidListView that is not a TextPopupDialog.
        partnerBidsWindow = (TextPopupDialog)hand;
    }
}
