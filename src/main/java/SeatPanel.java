/*
 * Swing panel for one table seat: a clickable name label above four card rows, each a HandPanel
 * indexed 0 to 3 and stacked with row 3 on top. Its state comes from the global BridgeGameMain
 * game view and settings, so most methods compare seatPlayer or seatIndex against the view's
 * current bidder, player, dummy, declarer or human seat. Clicks on the name reach handleLabelClick
 * through LabelClickListener2 and either cycle the highlight colour, toggle bold highlighting, or
 * open the seat's ValuesFrame. Card clicks go through handleRowClick, which checks turn, following
 * suit and card visibility before passing the card to the player. setSeatInfo must run before
 * setNoteText, which trims playerName.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

class SeatPanel extends JPanel implements BridgeConstants2, BridgeBidConstants, LayoutConstants, DebugMenuConstants {

    /**
     * Seat number, used to index BridgeGameMain.players and SEAT_NAMES_COMPASS and compared with
     * the human and dummy seats.
     */
    private int seatIndex;
    private String playerName;
    /**
     * Compared by identity with the game view's players (dummy, human, current bidder or player)
     * to decide borders, highlights and whether clicks are accepted.
     */
    private BridgePlayer seatPlayer;

    private LabelClickListener2 mouseHandler;

    private JLabel nameLabel;
    private JPanel rowsPanel;

    private HandPanel rowThree;
    private HandPanel rowTwo;
    private HandPanel rowOne;
    private HandPanel rowZero;

    private Font normalFont;
    private Font boldFont;

    /**
     * Width the empty name label is padded to at start, and the length past which setNoteText
     * shortens the text.
     */
    private static final int maxLabelLength = 25;

    public static final long serialVersionUID = 4577675161L;


    public SeatPanel() {
        initLayout();
    }


    /**
     * Builds a two-row GridBag layout: the name label at grid row 0 and the four-row card panel at
     * grid row 1, both stretched horizontally with weight 1 and anchored west.
     */
    private void initLayout() {
        normalFont = BridgeGameMain.boldMonoFont14;
        boldFont = BridgeGameMain.italicMonoFont14;

        Dimension size = new Dimension(235, 105);
        Dimension nameSize = new Dimension(235, 21);
        Dimension rowSize = new Dimension(235, 84);

        setForeground(Colors.panelForeground);
        setBackground(Colors.panelBackground);

        mouseHandler = new LabelClickListener2(this);

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        Insets nameInsets = new Insets(4, 3, 0, 3);
        Insets rowInsets = new Insets(2, 3, 8, 3);

        setLayout(layout);

        // Sets the initial border before seat info exists; seatPlayer is still null here, so only
        // the global state checks can pick the colour.
        updateBorder();

        // Starting with 25 spaces gives the label its full width before any name is set.
        nameLabel = new JLabel(TextUtils.padRight(" ", maxLabelLength));
        nameLabel.setFont(normalFont);
        nameLabel.setHorizontalTextPosition(JLabel.LEFT);
        nameLabel.setForeground(Colors.labelForeground);
        nameLabel.setBackground(Colors.shadowColor);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.weightx = 1;
        constraints.insets = nameInsets;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.addLayoutComponent(nameLabel, constraints);
        add(nameLabel);
        nameLabel.addMouseListener(mouseHandler);

        rowsPanel = new JPanel();
        rowsPanel.setForeground(Colors.panelForeground);
        rowsPanel.setBackground(Colors.panelBackground);
        rowsPanel.setLayout(new GridLayout(4, 1));

        // Rows are added from 3 down to 0, so the GridLayout shows row 3 at the top and row 0 at
        // the bottom.
        rowThree = new HandPanel(3, this);
        rowsPanel.add(rowThree);
        rowTwo = new HandPanel(2, this);
        rowsPanel.add(rowTwo);
        rowOne = new HandPanel(1, this);
        rowsPanel.add(rowOne);
        rowZero = new HandPanel(0, this);
        rowsPanel.add(rowZero);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.weightx = 1;
        constraints.insets = rowInsets;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.addLayoutComponent(rowsPanel, constraints);
        add(rowsPanel);
    }


    /**
     * Picks a yellow or green bevel highlight. Green is used when debugging, when boundsMode is
     * actual, for an exposed dummy, and for the human's seat; yellow is used with no game view,
     * for an unexposed dummy, and for every other seat. The null check on gameView comes first so
     * later branches can call into it. During a batch run the border is left unchanged.
     */
    public void updateBorder() {
        if (BridgeGameMain.batchRunning) {
            return;
        }

        SoftBevelBorder border;

        if (BridgeGameMain.gameView == null) {
            border = new SoftBevelBorder(SoftBevelBorder.LOWERED, Colors.highlightYellow, Colors.shadowColor);
        }
        else if (BridgeGameMain.debugEnabled) {
            border = new SoftBevelBorder(SoftBevelBorder.LOWERED, Colors.highlightGreen, Colors.shadowColor);
        }
        else if (BridgeGameMain.iniSettings.boundsMode == "actual") {
            border = new SoftBevelBorder(SoftBevelBorder.LOWERED, Colors.highlightGreen, Colors.shadowColor);
        }
        else if (seatPlayer == BridgeGameMain.gameView.getDummy()) {
            if (BridgeGameMain.gameView.isDummyExposed()) {
                border = new SoftBevelBorder(SoftBevelBorder.LOWERED, Colors.highlightGreen, Colors.shadowColor);
            }
            else {
                border = new SoftBevelBorder(SoftBevelBorder.LOWERED, Colors.highlightYellow, Colors.shadowColor);
            }
        }
        else if (seatPlayer == BridgeGameMain.gameView.getHumanPlayer()) {
            border = new SoftBevelBorder(SoftBevelBorder.LOWERED, Colors.highlightGreen, Colors.shadowColor);
        }
        else {
            border = new SoftBevelBorder(SoftBevelBorder.LOWERED, Colors.highlightYellow, Colors.shadowColor);
        }

        setBorder(border);
    }


    public JLabel getNameLabel() {
        return nameLabel;
    }


    /**
     * Builds a new Vector on each call, in display order from row 3 down to row 0.
     */
    public Vector<HandPanel> getHandPanels() {
        Vector<HandPanel> v = new Vector<>();
        v.addElement(rowThree);
        v.addElement(rowTwo);
        v.addElement(rowOne);
        v.addElement(rowZero);

        return v;
    }


    public void setSeatInfo(int seat, String name, BridgePlayer p) {
        seatIndex = seat;
        playerName = name;
        seatPlayer = p;
    }


    /**
     * An empty label shows only the trimmed name; otherwise the label is appended in parentheses.
     * If that is longer than 25 characters, it goes through padRight at width 23 and gets two dots
     * appended, so "North" with a 30-character label becomes padRight of the 38-character text at
     * 23, plus "..".
     */
    public void setNoteText(String label) {
        String text;

        if (label == "") {
            text = playerName.trim();
        }
        else {
            text = playerName.trim() + " (" + label + ")";

            if (text.length() > maxLabelLength) {
                text = TextUtils.padRight(text, maxLabelLength - 2) + "..";
            }
        }

        nameLabel.setText(text);
    }


    public BridgePlayer getTable() {
        return seatPlayer;
    }


    public int getSeatIndex() {
        return seatIndex;
    }


    public String getPlayerName() {
        return playerName;
    }


    /**
     * value selects highlighted or plain style; the bold argument is not read. Highlight colour
     * comes from the highlightColor setting, falling back to yellow for any unlisted name, and the
     * alternate font is used only when boldHighlight is yes. Nothing changes during batch runs or
     * when debugging is on.
     */
    public void updateLabelStyle(boolean value, boolean bold) {
        if (BridgeGameMain.batchRunning || BridgeGameMain.debugEnabled) {
            return;
        }

        if (value) {// if the label should be highlighted
            if (BridgeGameMain.iniSettings.highlightColor == "green") {
                nameLabel.setForeground(Colors.highlightGreen);
            }
            else if (BridgeGameMain.iniSettings.highlightColor == "cream") {
                nameLabel.setForeground(Colors.highlightCream);
            }
            else if (BridgeGameMain.iniSettings.highlightColor == "purple") {
                nameLabel.setForeground(Colors.highlightPurple);
            }
            else if (BridgeGameMain.iniSettings.highlightColor == "black") {
                nameLabel.setForeground(Colors.highlightBlack);
            }
            else {
                nameLabel.setForeground(Colors.highlightYellow);
            }

            if (BridgeGameMain.iniSettings.boldHighlight == "yes") {
                nameLabel.setFont(boldFont);
            }
            else {
                nameLabel.setFont(normalFont);
            }
        }
        else {// if the label should not be highlighted
            nameLabel.setForeground(Colors.labelForeground);
            nameLabel.setFont(normalFont);
        }
    }


    public void resetLabelColor() {
        nameLabel.setForeground(Colors.labelForeground);
    }


    /**
     * Values 0 to 3 put only that row back into its normal font; any other value switches all four
     * rows to the alternate font.
     */
    public void highlightRow(int suitNum) {
        switch (suitNum) {
            case 0:
                rowZero.applyNormalFont();
                break;

            case 1:
                rowOne.applyNormalFont();
                break;

            case 2:
                rowTwo.applyNormalFont();
                break;

            case 3:
                rowThree.applyNormalFont();
                break;

            default:
                rowThree.applyAltFont();
                rowTwo.applyAltFont();
                rowOne.applyAltFont();
                rowZero.applyAltFont();
        }
    }


    public void clearCardLabels() {
        rowThree.unhighlight();
        rowTwo.unhighlight();
        rowOne.unhighlight();
        rowZero.unhighlight();
    }


    public void showFutureTricks(FutureTricks tricks) {
        rowThree.highlightMatches(tricks);
        rowTwo.highlightMatches(tricks);
        rowOne.highlightMatches(tricks);
        rowZero.highlightMatches(tricks);
    }


    /**
     * Every row is cleared first, then only the row matching trickNum is unhighlighted; a value
     * outside 0 to 3 leaves all four rows cleared.
     */
    public void showSuitOnly(int trickNum) {
        rowThree.clear();
        rowTwo.clear();
        rowOne.clear();
        rowZero.clear();

        switch (trickNum) {
            case 0:
                rowZero.unhighlight();
                break;

            case 1:
                rowOne.unhighlight();
                break;

            case 2:
                rowTwo.unhighlight();
                break;

            case 3:
                rowThree.unhighlight();
                break;
        }
    }


    /**
     * Clears all rows, then marks future-trick matches only in the row matching trickNum; other
     * values leave every row cleared.
     */
    public void showSuitFutures(int trickNum, FutureTricks tricks) {
        rowThree.clear();
        rowTwo.clear();
        rowOne.clear();
        rowZero.clear();

        switch (trickNum) {
            case 0:
                rowZero.highlightMatches(tricks);
                break;

            case 1:
                rowOne.highlightMatches(tricks);
                break;

            case 2:
                rowTwo.highlightMatches(tricks);
                break;

            case 3:
                rowThree.highlightMatches(tricks);
                break;
        }
    }


    /**
     * Rows are highlighted only when the count is non-zero and the rowHighlighting setting is on;
     * in every other case all four are unhighlighted.
     */
    public void showTrickCount(int trickValue) {
        if ((trickValue != 0) && (BridgeGameMain.iniSettings.rowHighlighting)) {
            rowThree.highlight();
            rowTwo.highlight();
            rowOne.highlight();
            rowZero.highlight();
        }
        else {
            rowThree.unhighlight();
            rowTwo.unhighlight();
            rowOne.unhighlight();
            rowZero.unhighlight();
        }
    }


    /**
     * Only clicks on this seat's name label act, and only while a game view exists. Colour cycling
     * wins over the option toggle, which wins over opening the window.
     */
    public void handleLabelClick(JLabel label, boolean openWindow, boolean cycleColor, boolean toggleOption) {
        if ((label == nameLabel) && (BridgeGameMain.gameView != null)) {
            if (cycleColor) {
                cycleHighlightColor();
            }
            else if (toggleOption) {
                toggleOption();
            }
            else {
                openSeatWindow(openWindow);
            }
        }
    }


    /**
     * Cycles colours only for the seat whose turn it is: the current bidder during bidding, else
     * the current player. With bold highlighting the cycle is green, cream, purple, yellow, black,
     * back to green; without it black is skipped, so yellow goes to green. Any unlisted colour
     * restarts at green.
     */
    private void cycleHighlightColor() {
        boolean isCurrentSeat;

        if (BridgeGameMain.gameView.isBidding()) {
            isCurrentSeat = seatPlayer == BridgeGameMain.gameView.getCurrentBidder();
        }
        else {
            isCurrentSeat = seatPlayer == BridgeGameMain.gameView.getCurrentPlayer();
        }

        if (!isCurrentSeat) {
            return;
        }

        String currentColor = BridgeGameMain.iniSettings.highlightColor;
        String color;

        if (BridgeGameMain.iniSettings.boldHighlight == "yes") {
            if (currentColor == "green") {
                color = "cream";
            }
            else if (currentColor == "cream") {
                color = "purple";
            }
            else if (currentColor == "purple") {
                color = "yellow";
            }
            else if (currentColor == "yellow") {
                color = "black";
            }
            else {
                color = "green";
            }
        }
        else {
            if (currentColor == "green") {
                color = "cream";
            }
            else if (currentColor == "cream") {
                color = "purple";
            }
            else if (currentColor == "purple") {
                color = "yellow";
            }
            else {
                color = "green";
            }
        }

        BridgeGameMain.iniSettings.highlightColor = color;

        // isCurrentSeat is true here, so the label is restyled as highlighted with the new colour.
        if (BridgeGameMain.gameView.isBidding()) {
            updateLabelStyle(isCurrentSeat, true);
        }
        else {
            updateLabelStyle(isCurrentSeat, false);
        }
    }


    /**
     * Flips boldHighlight between yes and no for the seat whose turn it is. When turning bold off,
     * a black highlight becomes yellow, since black is only part of the bold colour cycle.
     */
    private void toggleOption() {
        boolean isCurrentSeat;

        if (BridgeGameMain.gameView.isBidding()) {
            isCurrentSeat = seatPlayer == BridgeGameMain.gameView.getCurrentBidder();
        }
        else {
            isCurrentSeat = seatPlayer == BridgeGameMain.gameView.getCurrentPlayer();
        }

        if (!isCurrentSeat) {
            return;
        }

        String state;

        if (BridgeGameMain.iniSettings.boldHighlight == "no") {
            state = "yes";
        }
        else {
            state = "no";

            if (BridgeGameMain.iniSettings.highlightColor == "black") {
                BridgeGameMain.iniSettings.highlightColor = "yellow";
            }
        }

        BridgeGameMain.iniSettings.boldHighlight = state;

        if (BridgeGameMain.gameView.isBidding()) {
            updateLabelStyle(isCurrentSeat, true);
        }
        else {
            updateLabelStyle(isCurrentSeat, false);
        }
    }


    /**
     * When other players' cards are hidden and this seat is neither the human's nor the dummy's,
     * an existing window is only refreshed and no new one is created. Otherwise a missing window
     * is created, an existing one is restored and raised when expand is set, or else refreshed.
     */
    private void openSeatWindow(boolean expand) {
        if (
            (BridgeGameMain.iniSettings.otherCardsVisibility != "show")
                &&
            (BridgeGameMain.gameView.getHumanSeat() != seatIndex)
                &&
            ((BridgeGameMain.gameView.getDummy() == null)
                ||
            (BridgeGameMain.gameView.getDummy().getSeatIndex() != seatIndex))
        ) {
            if (BridgeGameMain.players[seatIndex] != null) {
                BridgeGameMain.players[seatIndex].update();
            }

            return;
        }

        if (BridgeGameMain.players[seatIndex] == null) {
            BridgeGameMain.players[seatIndex] = new ValuesFrame(SEAT_NAMES_COMPASS[seatIndex], BridgeGameMain.gameView.getPlayer(seatIndex));
        }
        else if (expand) {
            // ANDing with 0 clears every state bit, leaving 0 (Frame.NORMAL), which restores a
            // minimized or maximized window before toFront.
            BridgeGameMain.players[seatIndex].setExtendedState(BridgeGameMain.players[seatIndex].getExtendedState() & 0);
            BridgeGameMain.players[seatIndex].toFront();
        }
        else {
            BridgeGameMain.players[seatIndex].update();
        }
    }

    public void clearRows() {
        rowThree.clearAllSlots();
        rowTwo.clearAllSlots();
        rowOne.clearAllSlots();
        rowZero.clearAllSlots();
    }

    /**
     * The target row is chosen by hand.countTricks(); counts outside 0 to 3 draw nothing.
     */
    public void renderHand(Hand hand, int suitRow) {
        switch (hand.countTricks()) {
            case 0:
                rowZero.fillFromCards(hand, suitRow);
                break;

            case 1:
                rowOne.fillFromCards(hand, suitRow);
                break;

            case 2:
                rowTwo.fillFromCards(hand, suitRow);
                break;

            case 3:
                rowThree.fillFromCards(hand, suitRow);
                break;
        }
    }


    /**
     * The row is chosen by the suit state's suitNum; values outside 0 to 3 are ignored.
     */
    public void visit(SuitState suitState, BridgePlayer table, int suitRow) {
        switch (suitState.suitNum) {
            case 0:
                rowZero.fillFromCardSet(suitState, table, suitRow);
                break;

            case 1:
                rowOne.fillFromCardSet(suitState, table, suitRow);
                break;

            case 2:
                rowTwo.fillFromCardSet(suitState, table, suitRow);
                break;

            case 3:
                rowThree.fillFromCardSet(suitState, table, suitRow);
                break;
        }
    }


    /**
     * Array position is the suit row, so rows[0] fills row 0; entries past index 3 are parsed but
     * match no row.
     */
    public void setRowsFromStrings(String[] rows) {
        for (int row = 0; row < rows.length; row++) {
            setRowFromString(row, rows[row]);
        }
    }


    /**
     * Words are read one by one, counted from 1. Each is looked up in the two rank symbol tables
     * regardless of case; a word found in neither gives -1 and is skipped. Each recognised rank
     * becomes a Card of suit suitRow added to that row.
     */
    public void setRowFromString(int suitRow, String text) {
        int count = TextUtils.wordCount(text);

        for (int col = 1; col <= count; col++) {
            String word = TextUtils.getWord(text, col);
            int cardNum = TextUtils.indexOfIgnoreCase(word, CARD_RANK_SYMBOLS_10, CARD_RANK_SYMBOLS);

            if (cardNum == -1) {
                continue;
            }

            Card card = new Card(suitRow, cardNum);

            switch (suitRow) {
                case 0:
                    rowZero.addCard(card, 10);
                    break;

                case 1:
                    rowOne.addCard(card, 10);
                    break;

                case 2:
                    rowTwo.addCard(card, 10);
                    break;

                case 3:
                    rowThree.addCard(card, 10);
                    break;
            }
        }
    }


    /**
     * Rows are cleared first, so a null bid, a null context or suits missing from the sequence all
     * leave those rows empty. The position in suitNamesPluralOrder is used as the row number.
     */
    public void applyHandState(AbstractBid bid) {
        clearRows();

        if (bid == null) {
            return;
        }

        Assignment seq = bid.getContext();

        if (seq == null) {
            return;
        }

        ProxySuits suits = seq.mySequence;

        for (int row = 0; row < suitNamesPluralOrder.length; row++) {
            Bid suitBid = suits.findSuit(suitNamesPluralOrder[row]);

            if (suitBid == null) {
                continue;
            }

            applyCard(suitBid, row);
        }
    }


    private void applyCard(Bid topCard, int row) {
        switch (row) {
            case 0:
                rowZero.applyBid(topCard);
                break;

            case 1:
                rowOne.applyBid(topCard);
                break;

            case 2:
                rowTwo.applyBid(topCard);
                break;

            case 3:
                rowThree.applyBid(topCard);
                break;
        }
    }


    /**
     * Reports whether that suit row still holds cards; indices outside 0 to 3 give false.
     */
    public boolean isRowSelected(int row) {
        switch (row) {
            case 0:
                return rowZero.hasCards();

            case 1:
                return rowOne.hasCards();

            case 2:
                return rowTwo.hasCards();

            case 3:
                return rowThree.hasCards();

            default:
                return false;
        }
    }


    /**
     * Accepts a card only in play, when no card is already led, and only for the seat whose turn
     * it is. A card off the led suit is refused while this row for the led suit still holds cards,
     * so the player must follow suit. A led suit of -1 means no suit has been led yet.
     */
    public void handleRowClick(Card card) {
        if (BridgeGameMain.gameView.isBidding()) {
            return;
        }

        if (BridgeGameMain.leadCard != null) {
            return;
        }

        if (BridgeGameMain.gameView.getCurrentPlayer() != seatPlayer) {
            return;
        }

        int leadSuit = BridgeGameMain.gameView.getCurrentTrick().getLedSuit();

        if ((leadSuit != -1) && (card.getSuitIndex() != leadSuit) && isRowSelected(leadSuit)) {
            return;
        }

        // With other cards hidden, the click counts only for the human's seat, for the dummy when
        // the human declares, or for the declarer when the human is dummy.
        if (BridgeGameMain.iniSettings.otherCardsVisibility != "show") {
            if (seatPlayer != BridgeGameMain.gameView.getHumanPlayer()) {
                if ((BridgeGameMain.gameView.getDummy() != seatPlayer) || (BridgeGameMain.gameView.getDeclarer() != BridgeGameMain.gameView.getHumanPlayer())) {
                    if ((BridgeGameMain.gameView.getDeclarer() != seatPlayer) || (BridgeGameMain.gameView.getDummy() != BridgeGameMain.gameView.getHumanPlayer())) {
                        return;
                    }
                }
            }
        }

        seatPlayer.bidFromRules(card);
    }
}
