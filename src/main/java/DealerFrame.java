/*
 * Lets the user build a bridge deal by clicking cards. Each card is marked in the holdings of a
 * seat (0-3) or of the deck (4), and a click moves it into currentSeat. handleClick dispatches on
 * the clicked TextBlock's action code, then recomputes handComplete, moves currentSeat off full
 * hands and rebuilds the text, which submitText queues as a TextPaneUpdater on
 * BridgeGameMain.uiLock. Dealer, vulnerability and bottom player are picked from a popup whose
 * choice comes back through makeCall. loadCurrentDeal and setDeal copy a deal in, and
 * setCurrentDeal pushes this one into the running game.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Random;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

/**
 * Implements TrickPlayer so the choice popup can report back through setHand, getHand and
 * makeCall; the frame is both the popup's owner and its callback.
 */
public class DealerFrame extends JFrame implements BridgeConstants2, BridgeStrings, LayoutConstants,
   TrickPlayer, DebugMenuConstants {

   /**
    * Action codes stored as a clickable TextBlock's subject; handleClick and makeCall switch on
    * them.
    */
   private static final int DEALER_ACTION = 0;
   private static final int VULNERABLE_ACTION = 1;
   private static final int BOTTOM_ACTION = 2;
   private static final int SEAT_ACTION = 3;
   private static final int NEXT_SEAT_ACTION = 4;
   private static final int NORTH_CARD_ACTION = 5;
   private static final int WEST_CARD_ACTION = 6;
   private static final int EAST_CARD_ACTION = 7;
   private static final int SOUTH_CARD_ACTION = 8;
   private static final int DECK_CARD_ACTION = 9;
   private static final int DEAL_REST_ACTION = 10;
   private static final int RESET_DECK_ACTION = 11;
   private static final int GET_DEAL_ACTION = 12;
   private static final int SET_DEAL_ACTION = 13;

   /**
    * Two six-per-em spaces appended to the padding between the left and right hands.
    */
   public static final String SPACER = "\u2006\u2006";

   /**
    * Index into the compass seat names of the dealing seat; set from the popup, a loaded deal or
    * setDeal, and passed to startDeal by setCurrentDeal.
    */
   private int dealerIndex;
   /**
    * One of the vulnerability strings; setCurrentDeal maps it onto the two sides' flags and treats
    * anything unrecognised as neither.
    */
   private String vulnerability;
   /**
    * Seat the game shows at the bottom; only applyBottom also rotates the four display positions
    * from it.
    */
   private int bottomPlayer;

   /**
    * Seat indices drawn at each screen position; applyBottom keeps them a rotation of 0..3, with
    * left, top and right following bottom in increasing order modulo 4.
    */
   private int topSeat;
   private int leftSeat;
   private int rightSeat;
   private int bottomSeat;

   /**
    * holdings[owner][suit][rank]: owner 0-3 is a seat and 4 is the deck; a card moves by clearing
    * one owner's flag and setting another's.
    */
   private boolean[][][] holdings;
   /**
    * handComplete[i] is true when owner i holds exactly its full count, 13 for a seat and 52 for
    * the deck; updateHandFlag recomputes it after changes.
    */
   private boolean[] handComplete;
   /**
    * Owner that receives clicked cards: a seat 0-3, or 4 for the deck when all seats are full or
    * the user shift-clicks Deck.
    */
   private int currentSeat;

   /**
    * Open choice popup, if any; it is closed through update() before a new click is handled or a
    * new popup is shown.
    */
   private BidListView popup;

   /**
    * Blocks of the current rendering, kept so findRunAt can map a click back to its block and
    * action.
    */
   private Vector<TextBlock> textLines;

   private JPanel contentPanel;
   public JTextPane textPane;
   private JScrollPane scrollPane;
   private JScrollBar verticalScrollBar;
   private JScrollBar horizontalScrollBar;

   private WindowHandler windowListener;
   private WindowBoundsListener4 componentListener;
   private MouseHandler mouseListener;

   public static final long SERIAL_VERSION_UID = 8795389454512241L;

   public DealerFrame() {
      dealerIndex = 0;
      vulnerability = "neither";
      bottomPlayer = 2;
      leftSeat = 3;
      topSeat = 0;
      rightSeat = 1;
      bottomSeat = 2;
      holdings = new boolean[5][4][13];
      handComplete = new boolean[5];
      clearDeal();
      // Starting with all 52 cards in the deck and currentSeat at 4, updateHandFlags marks only
      // the deck complete, so advanceCurrentSeat steps from 4 to 0 and seat 0 receives the first
      // clicks.
      currentSeat = 4;
      updateHandFlags();
      advanceCurrentSeat();
      // textLines must exist before rebuildText, and buildLayout must create textPane before
      // submitText hands it to the updater.
      textLines = new Vector<TextBlock>();
      buildLayout();
      setTitle("Deal Your Own Hands");
      rebuildText();
      showFrame();
   }

   /**
    * Regenerates every block from the current state in display order, queues it, then sends the
    * showTable message to each bidHistory entry.
    */
   public void rebuildText() {
      textLines.clear();
      addHeaderLines();
      addHandLines();
      addButtonLines();
      submitText();
      for (int i = 0; i < BridgeGameMain.bidHistory.size(); i++) {
         BridgeGameMain.bidHistory.elementAt(i).sendMessage("bbdealer showTable", false);
      }
   }

   private void addHeaderLines() {
      textLines.addElement(new TextBlock(20480, 2));
      textLines.addElement(new TextBlock("    Who deals: ", 320));
      // Clicking the dealer name carries DEALER_ACTION and opens the seat menu; vulnerability and
      // bottom player below follow the same pattern with their own actions.
      textLines.addElement(new TextBlock(DEALER_ACTION, SEAT_NAMES_COMPASS_WITH_DECK[dealerIndex],
         0));
      textLines.addElement(new TextBlock("\n"));
      textLines.addElement(new TextBlock("   Vulnerable: ", 320));
      textLines.addElement(new TextBlock(VULNERABLE_ACTION, vulnerability, 0));
      textLines.addElement(new TextBlock("\n"));
      textLines.addElement(new TextBlock("Bottom player: ", 320));
      textLines.addElement(new TextBlock(BOTTOM_ACTION, SEAT_NAMES_COMPASS[bottomPlayer],
         0));
      textLines.addElement(new TextBlock("\n"));
      textLines.addElement(new TextBlock("\n"));
   }

   /**
    * Lays the table out as text: the top hand indented, the left and right hands side by side on
    * shared suit rows, the bottom hand indented, then the deck. Each card is its own clickable
    * block tagged with the position's action, its suit and its rank.
    */
   private void addHandLines() {
      // First display top seat; the seat receiving clicked cards gets a highlighted format
      int f = topSeat == currentSeat ?
         326 :
         320;
      textLines.addElement(new TextBlock("                "));
      textLines.addElement(new TextBlock(SEAT_ACTION, topSeat, SEAT_NAMES_COMPASS[topSeat], f));
      textLines.addElement(new TextBlock("\n"));
      // Suits run from index 3 down to 0 and ranks from 12 down to 0, so each row lists the
      // highest card first.
      for (int suit = 3; suit >= 0; suit--) {
         if (suit == 0 || suit == 3) {
            textLines.addElement(new TextBlock("                " + SUIT_SYMBOLS_UNICODE[suit], 10));
         } else {
            textLines.addElement(new TextBlock("                " + SUIT_SYMBOLS_UNICODE[suit], 1));
         }
         textLines.addElement(new TextBlock(" "));
         for (int rank = 12; rank > -1; rank--) {
            if (holdings[topSeat][suit][rank]) {
               textLines.addElement(
                  new TextBlock(NORTH_CARD_ACTION, suit, rank, CARD_RANK_SYMBOLS_10[rank], 0));
               textLines.addElement(new TextBlock(" "));
            }
         }
         textLines.addElement(new TextBlock("\n"));
      }
      textLines.addElement(new TextBlock("\n"));
      // Then display left and right seats
      f = leftSeat == currentSeat ?
         326 :
         320;
      textLines.addElement(new TextBlock(SEAT_ACTION, leftSeat, SEAT_NAMES_COMPASS[leftSeat], f));
      // Seats 1 and 3 get one more space of padding before the right label than seats 0 and 2.
      if (leftSeat == 3 || leftSeat == 1) {
         textLines
            .addElement(new TextBlock("                               "));
      } else {
         textLines
            .addElement(new TextBlock("                              "));
      }
      f = rightSeat == currentSeat ?
         326 :
         320;
      textLines.addElement(new TextBlock(SEAT_ACTION, rightSeat, SEAT_NAMES_COMPASS[rightSeat], f));
      textLines.addElement(new TextBlock("\n"));
      for (int suit = 3; suit >= 0; suit--) {
         if (suit == 0 || suit == 3) {
            textLines.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[suit], 10));
         } else {
            textLines.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[suit], 1));
         }
         textLines.addElement(new TextBlock(" "));
         // cnt counts the left hand's cards in this suit so the row can be padded to a fixed width
         // before the right hand starts.
         int cnt = 0;
         boolean spacing = false;
         for (int rank = 12; rank > -1; rank--) {
            if (holdings[leftSeat][suit][rank]) {
               textLines.addElement(
                  new TextBlock(WEST_CARD_ACTION, suit, rank, CARD_RANK_SYMBOLS_10[rank], 0));
               textLines.addElement(new TextBlock(" "));
               // Holding rank index 8 makes the trailing gap one space shorter: five spaces
               // instead of six before SPACER.
               if (rank == 8) spacing = true;
               cnt++;
            }
         }
         // Each absent card is padded with two spaces, matching a one-character rank plus its
         // separator; for example, 4 cards held gives 9 pads.
         for (int i = cnt; i < 13; i++) {
            textLines.addElement(new TextBlock("  "));
         }
         if (spacing) {
            textLines.addElement(new TextBlock("     " + SPACER));
         } else {
            textLines.addElement(new TextBlock("      " + SPACER));
         }
         if (suit == 0 || suit == 3) {
            textLines.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[suit], 10));
         } else {
            textLines.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[suit], 1));
         }
         textLines.addElement(new TextBlock(" "));
         for (int rank = 12; rank > -1; rank--) {
            if (holdings[rightSeat][suit][rank]) {
               textLines.addElement(
                  new TextBlock(EAST_CARD_ACTION, suit, rank, CARD_RANK_SYMBOLS_10[rank], 0));
               textLines.addElement(new TextBlock(" "));
            }
         }
         textLines.addElement(new TextBlock("\n"));
      }
      textLines.addElement(new TextBlock("\n"));
      // Display bottom seat
      textLines.addElement(new TextBlock("                "));
      f = bottomSeat == currentSeat ?
         326 :
         320;
      textLines.addElement(new TextBlock(SEAT_ACTION, bottomSeat, SEAT_NAMES_COMPASS[bottomSeat], f));
      textLines.addElement(new TextBlock("\n"));
      for (int suit = 3; suit >= 0; suit--) {
         if (suit == 0 || suit == 3) {
            textLines.addElement(new TextBlock("                " + SUIT_SYMBOLS_UNICODE[suit], 10));
         } else {
            textLines.addElement(new TextBlock("                " + SUIT_SYMBOLS_UNICODE[suit], 1));
         }
         textLines.addElement(new TextBlock(" "));
         for (int rank = 12; rank > -1; rank--) {
            if (holdings[bottomSeat][suit][rank]) {
               textLines.addElement(
                  new TextBlock(SOUTH_CARD_ACTION, suit, rank, CARD_RANK_SYMBOLS_10[rank], 0));
               textLines.addElement(new TextBlock(" "));
            }
         }
         textLines.addElement(new TextBlock("\n"));
      }
      textLines.addElement(new TextBlock("\n"));
      // Display the deck
      textLines.addElement(new TextBlock("                "));
      f = 4 == currentSeat ?
         326 :
         320;
      textLines.addElement(new TextBlock(SEAT_ACTION, 4, "Deck", f));
      textLines.addElement(new TextBlock(" - "));
      // n counts full seats. The next-player link stays clickable while fewer than three seats are
      // full, or while exactly three are full and the deck is the receiver; otherwise cycling has
      // no other open seat to land on.
      int n = 0;
      if (handComplete[0]) n++;
      if (handComplete[1]) n++;
      if (handComplete[2]) n++;
      if (handComplete[3]) n++;
      if (n >= 3 && (n != 3 || currentSeat != 4)) {
         textLines.addElement(new TextBlock("next player", 8));
      } else {
         textLines.addElement(new TextBlock(NEXT_SEAT_ACTION, "next player",
        	4));
      }
      textLines.addElement(new TextBlock("\n"));
      for (int suit = 3; suit >= 0; suit--) {
         if (suit == 0 || suit == 3) {
            textLines.addElement(new TextBlock("                " + SUIT_SYMBOLS_UNICODE[suit], 10));
         } else {
            textLines.addElement(new TextBlock("                " + SUIT_SYMBOLS_UNICODE[suit], 1));
         }
         textLines.addElement(new TextBlock(" "));
         for (int rank = 12; rank > -1; rank--) {
            if (holdings[4][suit][rank]) {
               textLines.addElement(
                  new TextBlock(DECK_CARD_ACTION, suit, rank, CARD_RANK_SYMBOLS_10[rank], 0));
               textLines.addElement(new TextBlock(" "));
            }
         }
         textLines.addElement(new TextBlock("\n"));
      }
   }

   /**
    * Buttons are clickable only when their action can change something. Deal Rest needs a seat
    * that is not full, Reset needs the deck not full, and Set Current Deal needs all four seats
    * full; Get Current Deal is always clickable.
    */
   private void addButtonLines() {
      textLines.addElement(new TextBlock("\n"));
      textLines.addElement(new TextBlock(81920, 0));
      textLines.addElement(new TextBlock(" "));
      if (handComplete[0] && handComplete[1] && handComplete[2] && handComplete[3]) {
         textLines.addElement(new TextBlock("Deal Rest of Deck", 8));
      } else {
         textLines.addElement(new TextBlock(DEAL_REST_ACTION, "Deal Rest of Deck", 4));
      }
      textLines.addElement(new TextBlock("   "));
      if (handComplete[4]) {
         textLines.addElement(new TextBlock("Reset Deck       ", 8));
      } else {
         textLines.addElement(new TextBlock(RESET_DECK_ACTION, "Reset Deck       ", 4));
      }
      textLines.addElement(new TextBlock(" "));
      textLines.addElement(new TextBlock("\n"));
      textLines.addElement(new TextBlock(" "));
      textLines.addElement(new TextBlock(GET_DEAL_ACTION, "Get Current Deal ", 4));
      textLines.addElement(new TextBlock("   "));
      if (!handComplete[0] || !handComplete[1] || !handComplete[2] || !handComplete[3]) {
         textLines.addElement(new TextBlock("Set Current Deal ", 8));
      } else {
         textLines.addElement(new TextBlock(SET_DEAL_ACTION, "Set Current Deal ", 4));
      }
      textLines.addElement(new TextBlock(" "));
      textLines.addElement(new TextBlock("\n"));
   }

   public void submitText() {
      // Offsets are recomputed first so findRunAt can match click positions. The new vector holds
      // the same blocks, so later rebuilds can clear textLines without altering the list the
      // queued updater holds.
      TextPaneUtil.updateOffsets(textLines);
      Vector<TextBlock> v = new Vector<>();
      for (int i = 0; i < textLines.size(); i++) {
         v.addElement(textLines.elementAt(i));
      }
      TextPaneUpdater tpu = new TextPaneUpdater(textPane, v, "dealer text");
      // The task only joins the shared pending list here, under the same uiLock that
      // setCurrentDeal uses for its batch; it runs when that list is processed.
      synchronized (BridgeGameMain.uiLock) {
         BridgeGameMain.uiLock.pendingTasks.addElement(tpu);
      }
   }

   /**
    * Any open popup is closed first, so clicking elsewhere dismisses it. Clicks outside any block
    * or on a block with subject -1 are ignored. Otherwise the action runs, and the flags, receiver
    * and text are refreshed afterwards, even for menu actions.
    */
   public void handleClick(Point p, boolean shiftDown) {
      if (popup != null) {
         popup.update();
         popup = null;
      }
      TextBlock block = TextPaneUtil.findRunAt(textPane, p, textLines);
      if (block == null || block.subject == -1) {
         return;
      }
      switch (block.subject) {
         case DEALER_ACTION:
            showSeatMenu(block, p);
            break;
         case VULNERABLE_ACTION:
            showVulnerabilityMenu(block, p);
            break;
         case BOTTOM_ACTION:
            showBottomMenu(block, p);
            break;
         case SEAT_ACTION:
            selectSeat(block.subject2, shiftDown);
            break;
         case NEXT_SEAT_ACTION:
            advanceSeat();
            break;
         case NORTH_CARD_ACTION:
            // Card blocks give the suit in subject2 and the rank read from endOffset; the case
            // supplies the owning seat, and moveCard sends the card to currentSeat.
            moveCard(topSeat, block.subject2, block.endOffset);
            break;
         case WEST_CARD_ACTION:
            moveCard(leftSeat, block.subject2, block.endOffset);
            break;
         case EAST_CARD_ACTION:
            moveCard(rightSeat, block.subject2, block.endOffset);
            break;
         case SOUTH_CARD_ACTION:
            moveCard(bottomSeat, block.subject2, block.endOffset);
            break;
         case DECK_CARD_ACTION:
            moveCard(4, block.subject2, block.endOffset);
            break;
         case DEAL_REST_ACTION:
            shuffleDeck();
            break;
         case RESET_DECK_ACTION:
            clearDeal();
            break;
         case GET_DEAL_ACTION:
            loadCurrentDeal();
            break;
         case SET_DEAL_ACTION:
            setCurrentDeal();
            break;
         default:
            if (BridgeGameMain.debug) System.out.println("Unknown dealer action: " + block.subject);
      }
      // Flags must be recomputed before advanceCurrentSeat reads them, or a seat that just reached
      // 13 would keep receiving cards.
      updateHandFlags();
      advanceCurrentSeat();
      rebuildText();
   }

   private void showSeatMenu(TextBlock block, Point p) {
      showPopup(block, p, SEAT_NAMES_COMPASS, null);
   }

   private void showVulnerabilityMenu(TextBlock block, Point p) {
      showPopup(block, p, VULNERABILITY_PAIRS, null);
   }

   private void showBottomMenu(TextBlock block, Point p) {
      showPopup(block, p, SEAT_NAMES_COMPASS, null);
   }

   /**
    * A plain click on Deck (4) cycles the receiver 0, 1, 2, 3 and back to 0, and from 4 it goes to
    * 0. A shift-click on Deck, or any click on a seat, selects that owner only if it is not full.
    * Full seats reached by cycling are skipped afterwards by advanceCurrentSeat.
    */
   private void selectSeat(int selectedSeat, boolean shiftDown) {
      if (!shiftDown && selectedSeat == 4) {
         if (currentSeat < 3) {
            currentSeat++;
         } else {
            currentSeat = 0;
         }
      } else if (!handComplete[selectedSeat]) {
         currentSeat = selectedSeat;
      }
   }

   /**
    * Same cycling as a plain Deck click; from 3 or 4 it wraps to 0.
    */
   private void advanceSeat() {
      if (currentSeat < 3) {
         currentSeat++;
      } else {
         currentSeat = 0;
      }
   }

   /**
    * Clearing before setting makes a click on a card already in currentSeat a no-op. No count
    * check happens here; handleClick's later advanceCurrentSeat moves the receiver once a seat
    * reaches 13.
    */
   private void moveCard(int fromSeat, int suit, int rank) {
      holdings[fromSeat][suit][rank] = false;
      holdings[currentSeat][suit][rank] = true;
   }

   /**
    * Collects every deck card, empties the deck, then deals the cards in random order to seats in
    * index order, filling seat 0 before seat 1 and so on. s only increases, and updateHandFlag(s)
    * is rechecked before each placement so a seat that reaches 13 passes the rest on. For example,
    * if seat 0 holds 10 cards it gets the first 3 drawn, then seat 1 starts.
    */
   private void shuffleDeck() {
      Vector<IntPair> v = new Vector<IntPair>();
      for (int suitNo = 0; suitNo < 4; suitNo++) {
         for (int rankNo = 0; rankNo < 13; rankNo++) {
            if (holdings[4][suitNo][rankNo]) {
               holdings[4][suitNo][rankNo] = false;
               v.addElement(new IntPair(suitNo, rankNo));
            }
         }
      }
      // The deck is now empty, so its flag is false; handleClick's updateHandFlags recomputes all
      // flags afterwards.
      handComplete[4] = false;
      Random r = new Random();
      int s = 0;
      while (true) {
         int end = v.size();
         if (end == 0) break;
         // Picking a random index and removing it draws without replacement; the outer loop ends
         // when the vector is empty.
         int i = r.nextInt(end);
         Object o = v.elementAt(i);
         IntPair ip = (IntPair) o;
         v.removeElementAt(i);
         boolean ok = false;
         while (!ok) {
            updateHandFlag(s);
            if (handComplete[s]) {
               s++;
            } else {
               ok = true;
            }
         }
         holdings[s][ip.first][ip.second] = true;
      }
   }

   /**
    * Empties all four seats and puts all 52 cards in the deck; flags are not updated here, so
    * callers follow with updateHandFlags.
    */
   private void clearDeal() {
      for (int handNo = 0; handNo < 4; handNo++) {
         for (int suitNo = 0; suitNo < 4; suitNo++) {
            for (int rankNo = 0; rankNo < 13; rankNo++) {
               holdings[handNo][suitNo][rankNo] = false;
            }
         }
      }
      for (int suitNo = 0; suitNo < 4; suitNo++) {
         for (int rankNo = 0; rankNo < 13; rankNo++) {
            holdings[4][suitNo][rankNo] = true;
         }
      }
   }

   /**
    * Copies the game's dealer, vulnerability text, bottom player and each player's cards into this
    * editor; the display positions are not rotated here.
    */
   private void loadCurrentDeal() {
      dealerIndex = BridgeGameMain.gameView.getDealer().getSeatIndex();
      vulnerability = BridgeGameMain.playView.describeVulnerability();
      bottomPlayer = BridgeGameMain.gameView.getBottomPlayer();
      // First make sure deck is clear
      for (int suitNo = 0; suitNo < 4; suitNo++) {
         for (int rankNo = 0; rankNo < 13; rankNo++) {
            holdings[4][suitNo][rankNo] = false;
         }
      }
      // Now get current holdings from each player
      for (int i = 0; i < 4; i++) {
         BridgePlayer p = BridgeGameMain.gameView.getPlayerByIndex(i);
         CardHand2 h = p.getHand();
         Hand[] suits = h.getSuits();
         // First clear out this hand
         for (int suitNo = 0; suitNo < 4; suitNo++) {
            for (int rankNo = 0; rankNo < 13; rankNo++) {
               holdings[i][suitNo][rankNo] = false;
            }
         }
         // Then build from current hand
         for (int suitNo = 0; suitNo < suits.length; suitNo++) {
            for (int j = 0; j < suits[suitNo].length(); j++) {
               Card c = suits[suitNo].findCardAt(j);
               holdings[i][suitNo][c.getRankIndex()] = true;
            }
         }
      }
   }

   /**
    * Pushes the edited deal into the game. It clears the deal panel and every player's bid choice,
    * applies vulnerability and bottom player, then starts a deal with this frame's dealer and the
    * getDeals() hands. Its button is only clickable when all four seats hold 13 cards.
    */
   private void setCurrentDeal() {
      BridgeGameMain.dealPanel.clear(true);
      BridgePlayer[] players = BridgeGameMain.gameView.getPlayers();
      players[0].clearBidChoice();
      players[1].clearBidChoice();
      players[2].clearBidChoice();
      players[3].clearBidChoice();
      // The call with true sets the N/S flag and the call with false sets the E/W flag, as the N/S
      // and E/W branches show; any other value, including neither, clears both.
      if (vulnerability == "both") {
         BridgeGameMain.playView.setVulnerability(true, true);
         BridgeGameMain.playView.setVulnerability(false, true);
      } else if (vulnerability == "N/S") {
         BridgeGameMain.playView.setVulnerability(true, true);
         BridgeGameMain.playView.setVulnerability(false, false);
      } else if (vulnerability == "E/W") {
         BridgeGameMain.playView.setVulnerability(true, false);
         BridgeGameMain.playView.setVulnerability(false, true);
      } else {
         BridgeGameMain.playView.setVulnerability(true, false);
         BridgeGameMain.playView.setVulnerability(false, false);
      }
      BridgeGameMain.gameView.setBottomPlayer(bottomPlayer);
      // The bottom player is also written to the ini settings and the bidding view's label so they
      // match the game view.
      BridgeGameMain.iniSettings.atBottom = SEAT_NAMES_COMPASS[bottomPlayer];
      BridgeGameMain.biddingView.setAtBottomText(SEAT_NAMES_COMPASS[bottomPlayer]);
      BridgeGameMain.gameView.startDeal(
         null,
         null,
         null,
         null,
         BridgeGameMain.gameView.getPlayerByIndex(dealerIndex),
         getDeals(),
         true);
      BatchRunner tpu = new BatchRunner("bbdealer setCurrDeal");
      synchronized (BridgeGameMain.uiLock) {
         // The batch draws the new deal's hands when the display update queued after this click
         // pushes out the pending tasks.
         BridgeGameMain.uiLock.pendingTasks.addElement(tpu);
      }
      // The right panel is refreshed only when a current player exists.
      if (BridgeGameMain.currentPlayer != null) {
         BridgeGameMain.currentPlayer.getRightPanel().refresh();
      }
   }

   /**
    * Loads a deal given by dealer index, bottom player, vulnerability text and four hands,
    * replacing the deck and seat contents, then recomputes flags and the receiver. It does not
    * rebuild the text, and pcards must hold at least four hands.
    */
   public void setDeal(
      int di,
      int bp,
      String vulnerable,
      CardHand2[] pcards) {
      dealerIndex = di;
      vulnerability = vulnerable;
      bottomPlayer = bp;
      for (int suitNo = 0; suitNo < 4; suitNo++) {
         for (int rankNo = 0; rankNo < 13; rankNo++) {
            holdings[4][suitNo][rankNo] = false;
         }
      }
      for (int i = 0; i < 4; i++) {
         CardHand2 h = pcards[i];
         Hand[] suits = h.getSuits();
         // First clear out this hand
         for (int suitNo = 0; suitNo < 4; suitNo++) {
            for (int rankNo = 0; rankNo < 13; rankNo++) {
               holdings[i][suitNo][rankNo] = false;
            }
         }
         // Then build from selected hand
         for (int suitNo = 0; suitNo < suits.length; suitNo++) {
            for (int j = 0; j < suits[suitNo].length(); j++) {
               Card c = suits[suitNo].findCardAt(j);
               holdings[i][suitNo][c.getRankIndex()] = true;
            }
         }
      }
      updateHandFlags();
      advanceCurrentSeat();
   }

   /**
    * Builds one hand per seat from holdings, each tied to the game's player at that index; cards
    * are added suit by suit in ascending rank.
    */
   public CardHand2[] getDeals() {
      CardHand2[] hands = new CardHand2[4];
      hands[0] = buildDeal(0);
      hands[1] = buildDeal(1);
      hands[2] = buildDeal(2);
      hands[3] = buildDeal(3);
      return hands;
   }

   private CardHand2 buildDeal(int handNo) {
      CardHand2 hand = new CardHand2(BridgeGameMain.gameView.getPlayerByIndex(handNo));
      for (int suitNo = 0; suitNo < 4; suitNo++) {
         for (int rankNo = 0; rankNo < 13; rankNo++) {
            if (holdings[handNo][suitNo][rankNo]) {
               hand.addCard(new Card(suitNo, rankNo));
            }
         }
      }
      return hand;
   }

   private void updateHandFlags() {
      for (int handNo = 0; handNo <= 4; handNo++) {
         updateHandFlag(handNo);
      }
   }

   /**
    * Complete means an exact count, 13 for a seat and 52 for the deck; for example, a deck of 51
    * cards or a seat of 12 is incomplete.
    */
   private void updateHandFlag(int handNo) {
      int cntr = 0;
      for (int suitNo = 0; suitNo < 4; suitNo++) {
         for (int rankNo = 0; rankNo < 13; rankNo++) {
            if (holdings[handNo][suitNo][rankNo]) cntr++;
         }
      }
      int handSize = handNo == 4 ?
         52 :
         13;
      if (cntr == handSize) {
         handComplete[handNo] = true;
      } else {
         handComplete[handNo] = false;
      }
   }

   /**
    * With all four seats full, the deck becomes the receiver. Otherwise the loop steps cyclically
    * through seats 0..3 from currentSeat until it finds one that is not full; at least one exists,
    * so the loop ends. A deck receiver (4) that is not full stays; a full deck at 4 jumps to 0.
    */
   private void advanceCurrentSeat() {
      if (handComplete[0]
         && handComplete[1]
         && handComplete[2]
         && handComplete[3]) {
         currentSeat = 4;
         return;
      }
      boolean ok = false;
      while (!ok) {
         if (!handComplete[currentSeat]) {
            ok = true;
         } else {
            switch (currentSeat) {
               case 0 :
                  currentSeat = 1;
                  break;
               case 1 :
                  currentSeat = 2;
                  break;
               case 2 :
                  currentSeat = 3;
                  break;
               case 3 :
                  currentSeat = 0;
                  break;
               default :
                  currentSeat = 0;
                  break;
            }
         }
      }
   }

   /**
    * Ignores the deck; true once each seat holds 13 cards.
    */
   public boolean isDealComplete() {
      if (handComplete[0]
         && handComplete[1]
         && handComplete[2]
         && handComplete[3]) {
         return true;
      }
      return false;
   }

   /**
    * Anchors the popup at the on-screen box of the document position in block.options, falling
    * back to the click point with zero size if that lookup throws. invokeAndWait makes this wait
    * until the event thread has run the popup; failures there are ignored.
    */
   private void showPopup(TextBlock block, Point p, String[] list, ImageIcon[] imageList) {
      if (popup != null) {
         popup.update();
      }
      int x, y, w, h;
      Rectangle r;
      try {
         r = (Rectangle) textPane.modelToView2D(block.options);
         x = r.x;
         y = r.y;
         w = r.width;
         h = r.height;
      } catch (Exception ex) {
         x = p.x;
         y = p.y;
         w = 0;
         h = 0;
      }
      popup =
         new ButtonListPopup(
            this,
            this,
            block,
            list,
            null,
            scrollPane,
            x,
            y,
            w,
            h,
            -1,
            true);
      try {
         SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup) popup));
      } catch (Exception ex) {
      }
   }

   @Override
   public void reset() {
      if (popup != null) {
         popup.update();
         popup = null;
      }
   }

   @Override
   public void showHand(BidListView listView) {
   }

   @Override
   public void setHand(BidListView listView) {
      // The popup registers itself as the open one here, so reset and later clicks can close it.
      popup = listView;
   }

   @Override
   public BidListView getHand() {
      return popup;
   }

   @Override
   public void makeCall(TextBlock block, String value, boolean doubled, BidListView listView) {
      if (listView == popup) {
         popup = null;
      }
      switch (block.subject) {
         case DEALER_ACTION:
            applyDealer(block);
            break;
         case VULNERABLE_ACTION:
            applyVulnerability(block);
            break;
         case BOTTOM_ACTION:
            applyBottom(block);
            break;
      }
      rebuildText();
   }

   private void applyDealer(TextBlock block) {
      // The chosen seat name is turned back into its index in SEAT_NAMES_COMPASS.
      dealerIndex = TextUtils.indexOfIdentity(block.changeText, SEAT_NAMES_COMPASS);
   }

   private void applyVulnerability(TextBlock block) {
      vulnerability = block.changeText;
   }

   /**
    * Rotates the display around the chosen bottom seat: left is bottom+1, top is bottom+2 and
    * right is bottom+3, each wrapping past 3 to 0. For example, bottom 0 gives left 1, top 2,
    * right 3, and bottom 2 gives left 3, top 0, right 1, the constructor's layout.
    */
   private void applyBottom(TextBlock block) {
      bottomPlayer = TextUtils.indexOfIdentity(block.changeText, SEAT_NAMES_COMPASS);
      bottomSeat = bottomPlayer;
      leftSeat = bottomSeat + 1;
      if (leftSeat > 3) {
         leftSeat = 0;
      }
      topSeat = leftSeat + 1;
      if (topSeat > 3) {
         topSeat = 0;
      }
      rightSeat = topSeat + 1;
      if (rightSeat > 3) {
         rightSeat = 0;
      }
   }

   /**
    * Places a single scroll pane filling the bordered content panel. The text pane is read-only,
    * unfocusable and has its caret hidden, and NEVER_UPDATE stops text replacement from scrolling
    * the view to the caret.
    */
   private void buildLayout() {
      setIconImage(Resources.appIcon.getImage());
      GridBagLayout lm = new GridBagLayout();
      GridBagConstraints con = new GridBagConstraints();
      Insets insetN = new Insets(4, 4, 4, 4);
      Border border = new SoftBevelBorder(BevelBorder.LOWERED);

      Font f = BridgeGameMain.boldMonoFont14;
      Font f1 = BridgeGameMain.monoFont12;

      windowListener = new WindowHandler(this);
      addWindowListener(windowListener);

      componentListener = new WindowBoundsListener4(this);
      addComponentListener(componentListener);

      contentPanel = new JPanel();
      contentPanel.setForeground(Colors.panelForeground);
      contentPanel.setBackground(Colors.panelBackground);
      contentPanel.setBorder(border);
      contentPanel.setLayout(lm);
      getContentPane().add(contentPanel);

      textPane = new JTextPane();
      mouseListener = new MouseHandler(this, textPane);
      textPane.addMouseListener(mouseListener);
      textPane.setEditable(false);
      textPane.setFont(f1);
      textPane.setForeground(Colors.textForeground);
      textPane.setBackground(Colors.textBackground);
      textPane.getCaret().setVisible(false);
      DefaultCaret dc = (DefaultCaret) textPane.getCaret();
      dc.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
      textPane.setFocusable(false);
      scrollPane = new JScrollPane();
      verticalScrollBar = scrollPane.getVerticalScrollBar();
      horizontalScrollBar = scrollPane.getHorizontalScrollBar();
      JViewport vp = scrollPane.getViewport();
      vp.setView(textPane);
      con.gridx = 0;
      con.gridy = 0;
      con.gridwidth = 1;
      con.gridheight = 1;
      con.weightx = 100.0f;
      con.weighty = 100.0f;
      con.anchor = GridBagConstraints.WEST;
      con.fill = GridBagConstraints.BOTH;
      con.insets = insetN;
      lm.addLayoutComponent(scrollPane, con);
      contentPanel.add(scrollPane);
   }

   /**
    * Size comes from the saved dealer width and height, defaulting to 300 by 250; setSize after
    * pack overrides the packed size. The caret is then put at the top, ignoring any failure.
    */
   public void showFrame() {
      int width =
         Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dealerWidth, 300);
      int height =
         Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dealerHeight, 250);
      pack();
      setSize(width, height);
      centerOnScreen();
      setVisible(true);
      try {
         textPane.setCaretPosition(0);
      } catch (Exception ex) {
      }
   }

   /**
    * Centres over the main frame and clamps negative coordinates to 0; saved dealerX and dealerY
    * override the result when they parse. For example, a main frame at x 100 and 800 wide with
    * this frame 300 wide gives x = 100 + 400 - 150 = 350.
    */
   private void centerOnScreen() {
      int unusedWidth = 0;
      int unusedHeight = 0;
      Rectangle mainBounds = BridgeGameMain.mainFrame.getBounds();
      Dimension dims = getSize();
      int x = mainBounds.x + mainBounds.width / 2 - dims.width / 2;
      if (x < 0) {
         x = 0;
      }
      int y = mainBounds.y + mainBounds.height / 2 - dims.height / 2;
      if (y < 0) {
         y = 0;
      }
      x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dealerX, x);
      y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dealerY, y);
      setLocation(x, y);
   }

   public void windowClosing() {
      closeFrame();
   }

   /**
    * Detaches the listeners added in buildLayout before disposing, then clears
    * BridgeGameMain.currentDeal.
    */
   public void closeFrame() {
      removeWindowListener(windowListener);
      removeComponentListener(componentListener);
      textPane.removeMouseListener(mouseListener);
      super.dispose();
      BridgeGameMain.currentDeal = null;
   }
}
