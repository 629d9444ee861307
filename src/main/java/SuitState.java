/*
 * Models one suit of a bridge deal for the card-play analysis. It builds rank-ordered arrays of
 * who holds each remaining card, either from the live game through initFromGame or from a caller's
 * arrays through setState. It then creates one HandPlay per seat with createHands and computes
 * entries, stoppers, partnership lengths and per-seat winner counts for the other seats of the
 * analysis to read. Callers go through several steps: build the state, create the hands, compute
 * lengths and entries, run countWinners before tallyTricks, and only then collect totals or append
 * reports. Most arrays are indexed by seat 0..3, and card slots run from the highest rank at index
 * 0.
 */
import java.util.Vector;

public class SuitState extends CardHand 
implements BridgeConstants2, LayoutConstants, 
BridgeBidConstants, BridgeConstants, DebugMenuConstants {

  /**
   * appendReport compares ledDescription with these two constants by reference (==), so
   * ledDescription must be assigned one of these exact objects for the led-suit styling to apply.
   */
  private static final String suitLedText = "suit led";
  private static final String voidInSuitLedText = "void in suit led";

  // constructor params

  public int suitNum;
  /**
   * Seat that led the current trick; -1 is read by chooseLeadSeat as no leader, and the player's
   * own seat then counts as on lead.
   */
  public int leaderNum;
  public int numCardsInTrick;
  public int playerNum;
  /**
   * Player's position in the current trick; updateBlocks uses 1, 2 and 3 to decide how many cards
   * of the trick to strip before planning.
   */
  public int playersOrder;
  public String name;

  /**
   * Computed as the larger holding of one partnership, then ordered so it is the smaller of the
   * two partnership maxima; for example lengths 4,3,2,5 by seat give 4 here and 5 in maxLength.
   */
  public int minLength; // shorter of the two partnership lengths
  public int maxLength; // longer of the two partnership lengths

  /**
   * One of the literals "true", "false" or "maybe", compared by reference in setState and
   * buildEntries.
   */
  public String ledState;
  public String ledDescription;
  /**
   * The four hands are created by createHands and are null until then; appendReport, dumpState and
   * applyToHands dereference them without checks.
   */
  public HandPlay ownHand; // player's own
  public HandPlay nextHand;
  public HandPlay partnerHand;
  public HandPlay prevHand;
  public boolean isDirty;
  /**
   * Set by removeOwnCard; appendReport of the following suit reads it through prevSuit to decide
   * whether to print this suit's cards side by side.
   */
  public boolean cardRemoved; // dropped one card

  /**
   * Per seat, up to six ranks that serve as entries; only the first entryCounts[seat] slots are
   * meaningful when reports read them.
   */
  public int[][] entries5;
  public int[] entryCounts;

  public int[] stopperCard;
  public int[] stopperCount;
  /**
   * Per-seat trick estimate filled by chooseLeadSeat (through tallyTricks) and summed by
   * winnersFor, winnersAvailable, addWinners and collectBlocks.
   */
  public int[] winnerCounts;
  /**
   * Per seat, the partner's entries in the other suits of the list, filled by countWinners and
   * read by tallyTricks.
   */
  public int[] tmpCounts;
  /**
   * Per-seat block plans; a slot may stay null, which the report and string methods print as a
   * seat letter or skip.
   */
  public PriorityLevels[] blocks;
  public boolean[] mayCreateEntries;
  public boolean[] hasEntryFlag;

  /**
   * All per-seat arrays are sized 4 here but left empty; the card arrays are only allocated later
   * by initFromGame or supplied by setState.
   */
  public SuitState (int suitNum, int leaderNum, int numCardsInTrick, 
  int playerNum, int playersOrder, String name) {
    super (suitNum);
    this.suitNum = suitNum;
    this.leaderNum = leaderNum;
    this.numCardsInTrick = numCardsInTrick;
    this.playerNum = playerNum;
    this.playersOrder = playersOrder;
    this.name = name;

    minLength = 0;
    maxLength = 0;
    ledState = "false"; // true | false | maybe
    ledDescription = "";
    isDirty = false;
    cardRemoved = false;

    entries5 = new int [4] [6];
    entryCounts = new int [4];
    stopperCard = new int [4]; // -1 means no stopper
    stopperCount = new int [4];
    winnerCounts = new int [4];
    tmpCounts = new int [4];
    blocks = new PriorityLevels [4];
    mayCreateEntries = new boolean [4];
    hasEntryFlag = new boolean [4];
  }

  public String toString() {
    return name + " suitNum = " + suitNum + " leaderNum = " 
      + leaderNum + " numCardsCurrTrik = "
      + numCardsInTrick + " playerNum = " + playerNum
      + " playersOrder = " + playersOrder;
  }

  // returns the hand whose first seat is the given one, or null

  public HandPlay findHand (int who) {
    if (ownHand != null && ownHand.whoFirst == who) {
      return ownHand;
    } else if (nextHand != null && nextHand.whoFirst == who) {
      return nextHand;
    } else if (partnerHand != null && partnerHand.whoFirst == who) {
      return partnerHand;
    } else if (prevHand != null && prevHand.whoFirst == who) {
      return prevHand;
    }
    return null;
  }

  /**
   * The card, owner, length and played arrays are kept by reference, so later in-place edits such
   * as removeOwnCard also change the caller's arrays. playOrder and suitCounts are fresh copies
   * that start equal to whoHolds and suitLen. whoHolds must have at least 13 entries and suitLen
   * at least 4.
   */
  public void setState (int topCardNum, int numCards, int [] cardHeld, 
  int [] whoHolds, int [] suitLen, int [] playedCards, String ledState) {

    this.topIndex = topCardNum;
    this.cardCount = numCards;
    this.cardValues = cardHeld;
    this.owners = whoHolds;
    this.suitLengths = suitLen;
    this.playedCards = playedCards;
    this.ledState = ledState;
    // Reference comparison against the literals; only callers passing those literals get the
    // led-suit description.
    if (ledState == "true") { 
      ledDescription = suitLedText;
    } else if (ledState == "maybe") {
      ledDescription = voidInSuitLedText;
    } else {
      ledDescription = "";
    }

    // playOrder starts as a copy of the owners; an entry becomes -1 once that card is known to be
    // played in the current trick.
    playOrder = new int [13];
    for (int i = 0; i < 13; i++) {
      playOrder [i] = whoHolds [i];
    }
    suitCounts = new int [4];
    for (int i = 0; i < 4; i++) {
      suitCounts [i] = suitLen [i];
    }
    changed = false;
  }

  // rebuilds the card arrays of this suit from the current game

  public void initFromGame() {

    // cardOwner maps rank 0..12 to a seat, with -1 meaning the card is out of play. The three
    // helpers below fill it in order, held cards first and then the cards already in the trick,
    // which overwrite their slots with the player who played them.
    int [] cardOwner = new int [13];
    cardValues = new int [13];
    owners = new int [13];
    playOrder = new int [13];
    
    for (int i = 0; i < 13; i++) {
      cardOwner [i] = -1; // scratch array
      cardValues [i] = -1;
      owners [i] = -1;
      playOrder [i] = -1;
    }

    suitLengths = new int [4];
    suitCounts = new int [4];
    playedCards = new int [4];

    for (int i = 0; i < 4; i++) {
      suitLengths [i] = 0;
      suitCounts [i] = 0;
      playedCards [i] = -1;
    }

    // The order of these calls matters: buildEntries reads cardOwner and the ledState set by
    // markPlayedInTrick, and clearStoppers needs the arrays that buildEntries filled.
    changed = false;

    markHeldSuits (cardOwner);
    markPlayedInTrick (cardOwner);
    buildEntries (cardOwner);
    // Only for the suit led in the current trick are the trick's cards taken out of playOrder and
    // suitCounts, which leaves suitLengths still counting them.
    if (suitNum == BridgeGameMain.gameView.getLedSuit()) {
      clearStoppers();
    }
  }

  // removes the player's highest card of this suit, unless the player
  // is void or this suit was led in the current trick

  public void removeOwnCard() {
    int ownTopIndex = -1;
    int k;

    if (suitLengths [playerNum] == 0) {
      cardRemoved = false;
      return;
    }
    // When this suit was led in the current trick the card is left in place, because its cards are
    // still being played out.
    TrickState trickState = BridgeGameMain.gameView.getCurrentTrick();
    if ((trickState != null) && (trickState.getLedSuit() == suitNum)) {
      cardRemoved = false;
      return;
    }

    // Clears the entries of cards already played in this trick first, so suitCounts no longer
    // counts them before the card is removed.
    clearPlayedEntries();

    if (suitLengths [playerNum] == 0) { // recheck after remove played cards
      cardRemoved = false;
      return;
    }

    // Scans from the highest card, so this finds the player's highest card of the suit
    // (cardValues runs from the highest rank at index 0 down).
    for (k = 0; k <= topIndex; k++) {
      if (owners [k] == playerNum) {
        ownTopIndex = k;
        break;
      }
    }

    // the cardValues are in rank descending order; shift the
    // entries below the removed card up by one

    for (k = ownTopIndex; k < topIndex; k++) {
      owners [k] = owners [k+1];
      playOrder [k] = playOrder [k+1];
      cardValues [k] = cardValues [k+1];
    }
    owners [k] = -1;
    playOrder [k] = -1;
    cardValues [k] = -1;

    // The removed card came from the player's unplayed holding, so both the full length and the
    // remaining count drop by one, and the top slot and the card total shrink with it.
    suitLengths [playerNum] --;
    suitCounts [playerNum] --;
    topIndex --;
    cardCount --;
    cardRemoved = true;
  }

  /**
   * For each trick slot holding a card of this suit, finds that rank's slot and clears it only if
   * playOrder is still set. The check means a second call leaves suitCounts unchanged.
   */
  public void clearPlayedEntries() {
    int j, k;

    if (cardCount == 0) {
      return;
    }

    for (int i = 0; i < 4; i++) {
      if (playedCards [i] > -1) { // this card was played this trick
        // The labeled block lets break leave the search as soon as the matching rank is found, and
        // the outer loop then goes on to the next trick slot.
        loop:
        {
          for (k = 0; k < cardCount; k++) {
            if (cardValues [k] == playedCards [i]) {
              if (playOrder [k] > -1) { // see if still an entry
                playOrder [k] = -1;
                j = owners [k];
                suitCounts [j] --;
              }
              break loop;
            }
          }
        }
      }
    }
  }

  // marks the named card as played and lowers its owner's count

  public void markCardPlayed (String cardName) {

    // Converts the card name to a rank index 0..12, accepting both numeric and word rank names.
    int rank = TextUtils.indexOfIdentity (cardName, CARD_RANK_NAMES_NUMERIC, 
      CARD_RANK_NAMES_WORDS);

    for (int k = 0; k < cardCount; k++) {
      if (cardValues [k] == rank) {
        // The same guard as clearPlayedEntries, so marking a card twice lowers its owner's count
        // only once.
        if (playOrder [k] > -1) { // see if still an entry
          playOrder [k] = -1;
          int j = owners [k];
          suitCounts [j] --;
        }
        break;
      }
    }
  }

  // stores the seat index of the owner of each unmarked card of this
  // suit in the cardOwner array

  private void markHeldSuits (int [] cardOwner) {
 
    // Walks the table from player 0 through successive left opponents and labels them 0..3 in that
    // order. markPlayedInTrick instead records getSeatIndex, so the two agree only if that walk
    // matches seat numbering.
    BridgePlayer player = BridgeGameMain.gameView.getPlayerByIndex (0);
    recordSuitOwner (0, player, cardOwner);
    player = player.getLeftOpponent();
    recordSuitOwner (1, player, cardOwner);
    player = player.getLeftOpponent();
    recordSuitOwner (2, player, cardOwner);
    player = player.getLeftOpponent();
    recordSuitOwner (3, player, cardOwner);
  }

  private void recordSuitOwner (int index, BridgePlayer player, 
  int [] cardOwner) {
    Hand suit = (Hand) player.getStrategy().getSuit (suitNum);
    Vector cards = suit.getCards();

    for (int j = 0; j < cards.size(); j ++) {
      Card card = (Card) cards.elementAt (j);
      // Marked cards are skipped, so their rank slots stay -1 unless the current trick supplies an
      // owner.
      if (card.isMarked() == false) {
        cardOwner [card.getRankIndex()] = index;
      }
    }
  }

  // loop through the current trick and record any cards which have been
  // played in this suit, together with the seat of the player.

  private void markPlayedInTrick (int [] cardOwner) {

    TrickState trickState = BridgeGameMain.gameView.getCurrentTrick();
    if (trickState == null) {
      return;
    }
    // playedCards is indexed by trick position, so slot i is the card played i-th in the trick, or
    // -1 if it is in another suit or not yet played.
    int numCards = trickState.getCardCount();
    if (numCards == 0) {
      return;
    }

    for (int i = 0; i < numCards; i++) {
      Card card = trickState.getCardSlot (i);
      if (card.getSuitIndex() == suitNum) {
        int rank = card.getRankIndex();
        playedCards [i] = rank;
        cardOwner [rank] = trickState.getPlay (i).getPlayer().getSeatIndex();
      }
    }
    // A trick led in this suit sets "maybe" here; buildEntries promotes it to "true" once it finds
    // the player still holds cards of the suit.
    if (trickState.getCardSlot (0).getSuitIndex() == suitNum) {
      ledState = "maybe";
      ledDescription = voidInSuitLedText;
    }
  }

  // fills cardValues, owners and playOrder from the highest card down.
  // owner is a seat number 0,1,2,3.

  private void buildEntries (int [] cardOwner) {
    // Scans ranks from 12 down, so index 0 is the highest card still around. For example, owners
    // at ranks 12, 9 and 4 give cardValues 12,9,4, topIndex 2 and cardCount 3.
    topIndex = -1;

    for (int i = 12; i > -1; i--) {
      if (cardOwner [i] > -1) {
        topIndex ++;
        cardValues [topIndex] = i;
        owners [topIndex] = cardOwner [i];
        playOrder [topIndex] = cardOwner [i];
        suitLengths [cardOwner[i]] ++;
        suitCounts [cardOwner[i]] ++;
      }
    }

    cardCount = topIndex + 1;
    // This runs after the lengths are counted, so it can tell whether the player still holds the
    // suit that was led.
    if (ledState == "maybe" && suitLengths [playerNum] > 0) {
      ledState = "true"; 
      ledDescription = suitLedText;
    }
  }

  // marks the cards played in the current trick with a play order of -1
  // and lowers their owners' counts

  private void clearStoppers() {
    // Unlike clearPlayedEntries this lowers suitCounts without checking playOrder first, so it
    // relies on running once, straight after buildEntries has reset the counts.
    for (int i = 0; i < 4; i++) {
      if (playedCards [i] > -1) { // this card was played this trick
        loop:
        {
          for (int k = 0; k < cardCount; k++) {
            if (cardValues [k] == playedCards [i]) {
              playOrder [k] = -1;
              suitCounts [owners [k]] --;
              break loop;
            }
          }
        }
      }
    }
  }

  // creates the four hands, starting with the player's own and
  // going around the table

  public void createHands() {
    // Each step follows column 1 of ROTATION_MATRIX from the previous seat, so the hands come out
    // as own, next, partner and previous.
    int nextPlayer;
    int partner;
    int prevPlayer;
    int currPlayer = playerNum;
    ownHand = createHand (currPlayer);  
    nextPlayer = ROTATION_MATRIX [currPlayer] [1];
    nextHand = createHand (nextPlayer);
    partner = ROTATION_MATRIX [nextPlayer] [1];
    partnerHand = createHand (partner);
    prevPlayer = ROTATION_MATRIX [partner] [1];
    prevHand = createHand (prevPlayer);
  }

  private HandPlay createHand (int first) {
    int origFirst = 0;

    // Each hand receives this suit, the owners array and ledState and plays itself out at once, so
    // the card arrays and ledState must be final before createHands is called.
    HandPlay hand = new HandPlay (this, playerNum, playersOrder, 
      numCardsInTrick, leaderNum, first, ledState);
    hand.setOrigWhoHolds (owners);
    hand.playHand();
    return hand;
  }

  public void appendReport (Vector <TextBlock> blocks, int styleIndex,
  SuitState prevSuit) {

    // The wider report style leaves more room before the previous suit's column begins.
    int padWidth;
    if (styleIndex == 3) {
      padWidth = 70;
    } else {
      padWidth = 45;
    }
    String suitName;
    Indent.increaseIndent();
    blocks.addElement (new TextBlock ("\n\n"));
    blocks.addElement (new TextBlock (Indent.indent));
    int nameStyle;
    int style;

    // A void player's suit is printed in style 8. The name gets style 4 when the led-suit
    // description applies (void in the led suit, or holding the led suit), and otherwise matches
    // the body style.
    if (suitLengths [playerNum] == 0) {
      if (ledDescription == voidInSuitLedText) {
        nameStyle = 4;
      } else {
        nameStyle = 8;
      }
      style = 8;
    } else {
      if (ledDescription == suitLedText) {
        nameStyle = 4;
      } else {
        nameStyle = 0;
      }
      style = 0;
    }

    suitName = SUIT_NAMES_4_PADDED [suitNum];
    blocks.addElement (new TextBlock (suitName, nameStyle));

    Indent.increaseIndent();
    String text1 = Indent.indent + " cards: ";
    String text2 = Indent.indent + " seats: ";

    // Relies on cardValues having 13 slots, as initFromGame allocates; unused slots hold -1 and
    // are skipped.
    for (int i = 0; i < 13; i++) {
      if (cardValues [i] > -1) {
        text1 += cardName (cardValues [i]);
        text2 += SEAT_LETTERS_UPPER [owners [i]];
      }
    }

    // the previous suit is shown beside this one if it dropped a card

    if ((prevSuit != null) && prevSuit.cardRemoved) {
      text1 = TextUtils.padRight (text1, padWidth);
      text2 = TextUtils.padRight (text2, padWidth);
      text1 += Indent.indent + " cards: ";
      text2 += Indent.indent + " seats: ";
      for (int i = 0; i < 13; i++) {
        if (prevSuit.cardValues [i] > -1) {
          text1 += cardName (prevSuit.cardValues [i]);
          text2 += SEAT_LETTERS_UPPER [prevSuit.owners [i]];
        }
      }
    }

    blocks.addElement (new TextBlock ("\n"));
    blocks.addElement (new TextBlock (text1, style));
    blocks.addElement (new TextBlock ("\n"));
    blocks.addElement (new TextBlock (text2, style));

    text1 = Indent.indent + "length: ";
    text2 = Indent.indent + "played: ";
    for (int i = 0; i < 4; i++) {
      text1 += suitLengths [i];
      text2 += cardName (playedCards [i]);
    }
    // Prints the larger partnership maximum first, then the smaller.
    text1 += "   " + maxLength + "/" + minLength;

    if ((prevSuit != null) && prevSuit.cardRemoved) {
      text1 = TextUtils.padRight (text1, padWidth) + Indent.indent + "length: ";
      text2 = TextUtils.padRight (text2, padWidth) + Indent.indent + "played: ";
      for (int i = 0; i < 4; i++) {
        text1 += prevSuit.suitLengths [i];
        text2 += cardName (prevSuit.playedCards [i]);
      }
      int maxPrev, minPrev;
      // Rebuilds the previous suit's pair in the same larger/smaller order. For example, lengths
      // 3,4,2,5 give 3 for seats 0/2 and 5 for seats 1/3, printed as 5/3.
      maxPrev = prevSuit.suitLengths [0];
      if (prevSuit.suitLengths [2] > maxPrev) {
        maxPrev = prevSuit.suitLengths [2];
      }
      minPrev = prevSuit.suitLengths [1];
      if (prevSuit.suitLengths [3] > minPrev) {
        minPrev = prevSuit.suitLengths [3];
      }
      int temp;
      if (maxPrev > minPrev) {
        temp = maxPrev;
        maxPrev = minPrev;
        minPrev = temp;
      }
      text1 += "   " + minPrev + "/" + maxPrev;
    }

    blocks.addElement (new TextBlock ("\n"));
    blocks.addElement (new TextBlock (text1, style));
    blocks.addElement (new TextBlock ("\n"));
    blocks.addElement (new TextBlock (text2, style));
    blocks.addElement (new TextBlock ("\n"));

    // The block line has no indent and is padded only so the previous suit's blocks line up;
    // stripTrailing then drops the padding when neither suit has any block.
    text1 = "";
    int printed = 0;
    for (int i = 0; i < 4; i++) {
      if (this.blocks[i] != null) {
        if (printed == 0) {
          text1 = "     block: " + SEAT_NAMES_COMPASS [i] + " " 
            + this.blocks [i].toCompactString();
        } else {
          text1 += " - " + SEAT_NAMES_COMPASS [i] + " " 
            + this.blocks [i].toCompactString();
        }
        printed ++;
      }
    }

    // Unlike the card and length rows, the previous suit's blocks are shown whenever prevSuit is
    // given, whether or not it dropped a card.
    if (prevSuit != null) {
      text1 = TextUtils.padRight (text1, padWidth) + "    ";
      printed = 0;
      for (int i = 0; i < 4; i++) {
        if (prevSuit.blocks[i] != null) {
          if (printed == 0) {
            text1 += " block: " + SEAT_NAMES_COMPASS [i] + " " 
              + prevSuit.blocks [i].toCompactString();
          } else {
            text1 += " - " + SEAT_NAMES_COMPASS [i] + " " 
              + prevSuit.blocks [i].toCompactString();
          }
          printed ++;
        }
      }
    }

    text1 = text1.stripTrailing();
    if (!text1.equals ("")) {
      blocks.addElement (new TextBlock (text1, style));
    }

    // With cards left, each seat's hand appends its own report, paired with the matching hand of
    // the previous suit when one is given.
    if (cardCount == 0) {
      text1 = Indent.indent + "All cards have been played";
      blocks.addElement (new TextBlock ("\n\n"));
      blocks.addElement (new TextBlock (text1, style));
    } else if (prevSuit == null) {
      ownHand.appendReport (blocks, styleIndex, null, nameStyle, style);
      nextHand.appendReport (blocks, styleIndex, null, nameStyle, style);
      partnerHand.appendReport (blocks, styleIndex, null, nameStyle, style);
      prevHand.appendReport (blocks, styleIndex, null, nameStyle, style);
    } else {
      ownHand.appendReport (blocks, styleIndex, prevSuit.ownHand, nameStyle, style);
      nextHand.appendReport (blocks, styleIndex, prevSuit.nextHand, nameStyle, style);
      partnerHand.appendReport (blocks, styleIndex, prevSuit.partnerHand, nameStyle, style);
      prevHand.appendReport (blocks, styleIndex, prevSuit.prevHand, nameStyle, style);
    }

    // Matches the two increaseIndent calls above, so the shared indent returns to its level on
    // entry.
    Indent.decreaseIndent();
    Indent.decreaseIndent();
  }

  public void dumpState() {
    String text1, text2;
    String suitName = suitNamesOrdered [suitNum];
    Indent.increaseIndent();
    String shrinkless = Indent.indent + suitName + " " + ledDescription;
    System.out.println ("");
    System.out.println (shrinkless);
    Indent.increaseIndent();

    text1 = Indent.indent + "cardHeld = ";
    text2 = Indent.indent + "whoHolds = ";
    for (int i = 0; i < 13; i++) {
      if (cardValues [i] > -1) {
        text1 += cardName (cardValues [i]);
        text2 += owners [i];
      }
    }

    System.out.println (text1);
    System.out.println (text2);
    text1 = Indent.indent + " suitLen = ";
    text2 = Indent.indent + "playedCards = ";
    for (int i = 0; i < 4; i++) {
      text1 += suitLengths [i];
      text2 += cardName (playedCards [i]);
    }
    System.out.println (text1);
    System.out.println (text2);

    shrinkless = Indent.indent + "topCard = " + topIndex 
      + " numCard = " + cardCount;
    System.out.println (shrinkless);

    // Requires createHands to have run, since the four hands are printed without null checks.
    ownHand.printSummary();
    nextHand.printSummary();
    partnerHand.printSummary();
    prevHand.printSummary();
    Indent.decreaseIndent();
    Indent.decreaseIndent();
  }

  /**
   * Maps -1, used throughout for an empty slot, to "-" so rows keep one symbol per seat.
   */
  private String cardName (int value) {
    if (value == -1) {
      return "-";
    } else {
      return CARD_RANK_SYMBOLS [value];
    }
  }

  public String playedString() {
    String info = "";
    for (int i = 0; i < 4; i++) {
      info += cardName (playedCards [i]);
    }
    return info;
  }

  public void computeLengths() {

    // Fills the entry arrays for this suit before the lengths are derived, so the entry arrays are
    // current after this call.
    computeSuitPlays (entries5, entryCounts, mayCreateEntries, hasEntryFlag);
    boolean actual = true;
    TrickState trickState = BridgeGameMain.gameView.getCurrentTrick();
    // With no current trick, actual stays true and the full lengths are used.
    if ((trickState != null) && (trickState.getLedSuit() != suitNum)) {
      actual = false;
    }

    int maxLength, minLength;

    // use the full lengths unless another suit was led in the current
    // trick, else the counts that skip the cards already played

    if (actual == true) {
      // Each partnership's longer holding is taken, seats 0 and 2 in one pair and 1 and 3 in the
      // other, then the two are ordered below. For example, lengths 4,3,2,5 give 4 and 5, stored
      // as maxLength 5 and minLength 4.
      maxLength = suitLengths [0];
      if (suitLengths [2] > maxLength) {
        maxLength = suitLengths [2];
      }
      minLength = suitLengths [1];
      if (suitLengths [3] > minLength) {
        minLength = suitLengths [3];
      }
    } else {
      maxLength = suitCounts [0];
      if (suitCounts [2] > maxLength) {
        maxLength = suitCounts [2];
      }
      minLength = suitCounts [1];
      if (suitCounts [3] > minLength) {
        minLength = suitCounts [3];
      }
    }

    if (maxLength > minLength) {
      this.minLength = minLength;
      this.maxLength = maxLength;
    } else {
      this.minLength = maxLength;
      this.maxLength = minLength;
    }
  }

  public void computeLengthsFrom (BridgePlayer startPlayer) {
    int seat = startPlayer.getSeatIndex();

    // Fills stopperCard and stopperCount for every seat, judged from the given player's seat,
    // before the lengths are recomputed exactly as in computeLengths.
    chooseMove (stopperCard, stopperCount, seat);

    boolean actual = true;
    TrickState trickState = BridgeGameMain.gameView.getCurrentTrick();
    if ((trickState != null) && (trickState.getLedSuit() != suitNum)) {
      actual = false;
    }

    int maxLength, minLength;

    // use the full lengths unless another suit was led in the current
    // trick, else the counts that skip the cards already played

    if (actual == true) {
      maxLength = suitLengths [0];
      if (suitLengths [2] > maxLength) {
        maxLength = suitLengths [2];
      }
      minLength = suitLengths [1];
      if (suitLengths [3] > minLength) {
        minLength = suitLengths [3];
      }
    } else {
      maxLength = suitCounts [0];
      if (suitCounts [2] > maxLength) {
        maxLength = suitCounts [2];
      }
      minLength = suitCounts [1];
      if (suitCounts [3] > minLength) {
        minLength = suitCounts [3];
      }
    }
    if (maxLength > minLength) {
      this.minLength = minLength;
      this.maxLength = maxLength;
    } else {
      this.minLength = maxLength;
      this.maxLength = minLength;
    }
  }

  /**
   * Column suitNum holds this suit's figure and column 4 a running total over the suits. For
   * stoppers, column 4 counts how many suits gave the seat a stopper, and seats with no stopper
   * (-1) leave the tables unchanged.
   */
  public void addStatistics (int [] [] entryTotals, int [] [] stopperCards, int [] [] stopperCounts) {

    for (int i = 0; i < 4; i++) {
      entryTotals [i] [suitNum] += entryCounts [i];
      entryTotals [i] [4] += entryCounts [i];
      if (stopperCard [i] > -1) {
        stopperCards [i] [suitNum] = stopperCard [i];
        stopperCards [i] [4] += 1;
        stopperCounts [i] [suitNum] = stopperCount [i];
      }
    }
  }

  /**
   * Checks whether the seat's stopper card sits between a card held by the seat after it (column 1
   * of ROTATION_MATRIX) and one held by the seat in column 3. The loop stops one short of each end
   * so i-1 and i+1 stay in range, which means a stopper in the top or bottom slot never counts.
   */
  public boolean hasSequence (int index) {
    int stopperEntry = stopperCard [index];
    int currCard;
    int nextCard;

    for (int i = 1; i < topIndex; i++) {
      currCard = cardValues [i];
      if (currCard == stopperEntry) {
        if ((owners[i-1] == ROTATION_MATRIX [index] [1]) && 
        (owners[i+1] == ROTATION_MATRIX [index] [3])) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Must run before tallyTricks, which reads the tmpCounts filled here, and after every suit in
   * the list has its entry counts computed.
   */
  public void countWinners (SuitState [] suitList) {

    copyPartnerCounts (suitList, tmpCounts);
  }

  public void tallyTricks() {

    chooseLeadSeat (winnerCounts, tmpCounts);
  }

  // for each seat, the entries its partner has in the other suits of the list: the ways the
  // side can reach the seat to cash its winners here

  public void copyPartnerCounts (SuitState[] suitList, int[] tmpCounts) {
    // Finds this suit in the list by identity; if it is absent, suit stays -1 and every non-null
    // suit is counted.
    int suit = -1;
    for (int s = 0; s < suitList.length; s++) {
      if (suitList [s] == this) {
        suit = s;
      }
    }
    for (int i = 0; i < 4; i++) {
      tmpCounts [i] = 0;
      for (int s = 0; s < suitList.length; s++) {
        if (s != suit && suitList [s] != null) {
          // Column 2 of ROTATION_MATRIX is the partner. For example, seat 0 with partner 2 sums
          // entryCounts[2] over the other three suits.
          tmpCounts [i] += suitList [s].entryCounts [ROTATION_MATRIX [i] [2]];
        }
      }
    }
  }

  // the tricks each seat takes in this suit: its entries, no more than its side's longer holding,
  // and none where it cannot get the lead (not on lead, no card of its partner to lead to it
  // and no entry in another suit, tmpCounts)

  public void chooseLeadSeat (int[] winnerCounts, int[] tmpCounts) {
    // Example: suitCounts 3,1,2,0, entryCounts 2,0,1,0, leader 0 and no outside entries. Seat 0 is
    // on lead and gets min(2,3)=2. Seat 2 is reachable because its partner holds 3 cards but only
    // 2 entries, so it gets min(1,3)=1. Seats 1 and 3 get 0.
    for (int i = 0; i < 4; i++) {
      int partner = ROTATION_MATRIX [i] [2];
      int sideLength = Math.max (suitCounts [i], suitCounts [partner]);
      // A seat is reachable when it leads, when there is no leader and it is the player, when its
      // partner has a non-entry card to lead to it, or when its partner has entries elsewhere.
      boolean reachable = (i == leaderNum) || (leaderNum == -1 && i == playerNum)
        || (suitCounts [partner] > entryCounts [partner]) || (tmpCounts [i] > 0);
      winnerCounts [i] = reachable ? Math.min (entryCounts [i], sideLength) : 0;
    }
  }

  // removes the cards of the current trick, depending on the player's
  // position in it, before the blocks are planned

  public void updateBlocks() {

    // Only with a known leader and a first trick plan for that leader's hand are cards stripped;
    // planForOpponent below runs in every case.
    if (leaderNum > -1) {
      HandPlay hand = findHand (leaderNum);
      if ((hand != null) && (hand.tricks [0] != null)) {
        // Without break statements between the cases, position 3 strips the bestPlay2, bestPlay1
        // and bestPlay0 cards, position 2 strips the last two, and position 1 strips only
        // bestPlay0. Each bestPlay value is a card slot index, with -1 meaning none.
        switch (playersOrder) {
          case 3:
            if (hand.tricks [0].bestPlay2 > -1) {
              remainingOwners [hand.tricks [0].bestPlay2] = -1;
              int owner = owners [hand.tricks [0].bestPlay2];
              remainingSuitLengths [owner] --;
              remainingPlayed [owner] = 1;
            }

          // There is no break, so control falls into case 1.
          case 2:
            if (hand.tricks [0].bestPlay1 > -1) {
              remainingOwners [hand.tricks [0].bestPlay1] = -1;
              int owner = owners [hand.tricks [0].bestPlay1];
              remainingSuitLengths [owner] --;
              remainingPlayed [owner] = 1;
            }

          case 1:
            if (hand.tricks [0].bestPlay0 > -1) {
              remainingOwners [hand.tricks [0].bestPlay0] = -1;
              int owner = owners [hand.tricks [0].bestPlay0];
              remainingSuitLengths [owner] --;
              remainingPlayed [owner] = 1;
            }
            break;

          default:
            break;
        }
      }
    }
    planForOpponent (blocks, playerNum, playersOrder);
  }

  /**
   * Does both addWinners and fillBlocks in one pass.
   */
  public void collectBlocks (int [] [] winnerTotals, PriorityLevels [] [] blockTable) {
    for (int i = 0; i < 4; i++) {
      winnerTotals [i] [suitNum] += winnerCounts [i];
      winnerTotals [i] [4] += winnerCounts [i];
      blockTable [i] [suitNum] = blocks [i];
    }
  }

  public void addWinners (int [] [] winnerTotals) {

    for (int i = 0; i < 4; i++) {
      winnerTotals [i] [suitNum] += winnerCounts [i];
      winnerTotals [i] [4] += winnerCounts [i];
    }
  }

  public void fillBlocks (PriorityLevels [] [] blockTable) {

    for (int i = 0; i < 4; i++) {
      blockTable [i] [suitNum] = blocks [i];
    }
  }

  // options 12 to 15 and 18 select a partnership or both, any other
  // option is a single seat

  public int winnersFor (int who, int option) {

    // Seats 0 and 2 form one partnership and 1 and 3 the other. For example, winnerCounts 2,1,0,3
    // with option 13 and who 0 give 1+3=4.
    if (option == 12) {
      if ((who == 0) || (who == 2)) {
        return winnerCounts [0] + winnerCounts [2];
      } else {
        return winnerCounts [1] + winnerCounts [3];
      }
    } else if (option == 13) {
      if ((who == 0) || (who == 2)) {
        return winnerCounts [1] + winnerCounts [3];
      } else {
        return winnerCounts [0] + winnerCounts [2];
      }
    } else if (option == 14) {
      BridgePlayer west = BridgeGameMain.gameView.getWestPlayer();
      // With no west player in the game the side is unknown and the count is 0; option 15 handles
      // a missing east player the same way.
      if (west == null) {
        return 0;
      }
      who = west.getSeatIndex();
      if ((who == 0) || (who == 2)) {
        return winnerCounts [0] + winnerCounts [2];
      } else {
        return winnerCounts [1] + winnerCounts [3];
      }
    } else if (option == 15) {
      BridgePlayer east = BridgeGameMain.gameView.getEastPlayer();
      if (east == null) {
        return 0;
      }
      who = east.getSeatIndex();
      if ((who == 0) || (who == 2)) {
        return winnerCounts [0] + winnerCounts [2];
      } else {
        return winnerCounts [1] + winnerCounts [3];
      }
    } else if (option == 18) {
      int tally = winnerCounts [0] + winnerCounts [2] + winnerCounts [1]
          + winnerCounts [3];
      return tally;
    } else {
      // Any other option is used directly as a seat index, so it must be 0..3.
      return winnerCounts [option];
    }
  }

  // by rank 0..12, the seat of the side chosen as in winnersFor (12 the player's side, 13 the
  // other side, 14 and 15 the side of the west or east player, 18 all four) that holds that card:
  // location 1 (cards left) reads the owners, any other location the cards still to be played

  public int[] getPlayableSeats (Player player, int option, int location) {
    int who = player.getSeatIndex();
    if (option == 14 || option == 15) {
      BridgePlayer side = (option == 14) ? BridgeGameMain.gameView.getWestPlayer()
        : BridgeGameMain.gameView.getEastPlayer();
      // A missing west or east player leaves who at -1, so no seat is chosen and every rank stays
      // -1.
      who = (side == null) ? -1 : side.getSeatIndex();
    }
    int[] result = new int [13];
    for (int i = 0; i < 13; i++) {
      result [i] = -1;
    }
    for (int seat = 0; seat < 4; seat++) {
      // Single-seat options 0..3 match none of these tests, so they also return all -1. When two
      // chosen seats report the same rank, the later seat's value is the one kept.
      boolean chosen = (option == 18)
        || ((option == 12 || option == 14 || option == 15) && who > -1 && sameSide (seat, who))
        || (option == 13 && !sameSide (seat, who));
      if (!chosen) {
        continue;
      }
      int[] seats = (location == 1) ? seatArrayForOwner (seat) : seatArrayOfPlayedValue (seat);
      for (int i = 0; i < 13; i++) {
        if (seats [i] > -1) {
          result [i] = seats [i];
        }
      }
    }
    return result;
  }

  // the holders of the cards still to be played, highest first, one digit each: 1 for the given
  // seat, 2 for the next seat in play, 3 for its partner and 4 for the seat before it

  public String sequenceOfSuit (int seat) {
    String sequence = "";
    for (int k = 0; k < cardCount; k++) {
      if (playOrder [k] > -1) {
        // The addition is done on ints before the string append, so each card adds one digit 1..4.
        // Cards cleared from playOrder (played this trick) are skipped.
        sequence += REFLECTION_MATRIX [playOrder [k]] [seat] + 1;
      }
    }
    return sequence;
  }

  // like winnersFor, but skips the seats marked as pending

  public int winnersAvailable (int who, int option, boolean [] pending,
      int bidOffset) {
    // The flags select which partnerships to sum, as in winnersFor, and then each pending seat
    // within them is left out. For example, option 12 with who 1, pending seat 3 and winnerCounts
    // 2,1,0,3 give 1.
    boolean northSouth = false;
    boolean eastWest = false;
    if (option == 12) {
      if ((who == 0) || (who == 2)) {
        northSouth = true;
      } else {
        eastWest = true;
      }
    } else if (option == 13) {
      if ((who == 0) || (who == 2)) {
        eastWest = true;
      } else {
        northSouth = true;
      }
    } else if (option == 18) {
      eastWest = true;
      northSouth = true;
    } else if (option == 14) {
      BridgePlayer west = BridgeGameMain.gameView.getWestPlayer();
      if (west == null) {
        return 0;
      }
      who = west.getSeatIndex();
      if ((who == 0) || (who == 2)) {
        northSouth = true;
      } else {
        eastWest = true;
      }
    } else if (option == 15) {
      BridgePlayer east = BridgeGameMain.gameView.getEastPlayer();
      if (east == null) {
        return 0;
      }
      who = east.getSeatIndex();
      if ((who == 0) || (who == 2)) {
        northSouth = true;
      } else {
        eastWest = true;
      }
    } else if (!pending[option]) {
      return winnerCounts[option];
    } else {
      return 0;
    }
    int total = 0;
    if (northSouth) {
      if (!pending[0]) {
        total += winnerCounts[0];
      }
      if (!pending[2]) {
        total += winnerCounts[2];
      }
    }
    if (eastWest) {
      if (!pending[1]) {
        total += winnerCounts[1];
      }
      if (!pending[3]) {
        total += winnerCounts[3];
      }
    }
    return total;
  }

  /**
   * Passes the same event to all four hands, so createHands must have run.
   */
  public void applyToHands (String reason, int action) {

    ownHand.recordEvent (reason, action);
    nextHand.recordEvent (reason, action);
    partnerHand.recordEvent (reason, action);
    prevHand.recordEvent (reason, action);
  }

  public int pendingCount (BridgePlayer player) {

    return 0;
  }

  // double dispatch to the panel

  public void acceptVisitor (BridgePlayer player, SeatPanel panel, int index) {
    panel.visit (this, player, index);
  }

  public void dumpCards() {

    String cardsRow = TextUtils.padRight (suitNamesPluralOrder [suitNum], 8);
    String ownerLetters = TextUtils.padRight (" ", 8);
    String ownerNumbers = TextUtils.padRight (" ", 8);
    String orderLetters = TextUtils.padRight (" ", 8);
    String orderNumbers = TextUtils.padRight (" ", 8);
    String lengthsRow = TextUtils.padRight (" ", 8);
    String countsRow = TextUtils.padRight (" ", 8);
    String playedRow = TextUtils.padRight (" ", 8);

    lengthsRow += " length";
    countsRow += " tmpLen";
    playedRow += " played";

    // A cleared playOrder entry prints as two spaces, so the order rows stay aligned with the card
    // row above them.
    for (int i = 0; i < cardCount; i++) {
      cardsRow += " " + CARD_RANK_SYMBOLS [cardValues [i]];
      ownerLetters += " " + SEAT_LETTERS_UPPER [owners [i]];
      ownerNumbers += " " + owners [i];
      if (playOrder [i] == -1) {
        orderLetters += "  ";
        orderNumbers += "  ";
      } else {
        orderLetters += " " + SEAT_LETTERS_UPPER [playOrder [i]];
        orderNumbers += " " + playOrder [i];
      }
    }

    for (int i = 0; i < 4; i++) {
      lengthsRow += " " + suitLengths [i];
      countsRow += " " + suitCounts [i];
    }

    for (int i = 0; i < 4; i++) {
      if (playedCards [i] > -1) {
        playedRow += " " + CARD_RANK_SYMBOLS [playedCards [i]];
      }
    }

    // startupStage is raised for these prints and lowered again afterwards, leaving it unchanged.
    BridgeGameMain.startupStage ++;
    System.out.println (TextUtils.indent() + cardsRow);
    System.out.println (TextUtils.indent() + ownerLetters);
    System.out.println (TextUtils.indent() + ownerNumbers);
    System.out.println (TextUtils.indent() + orderLetters);
    System.out.println (TextUtils.indent() + orderNumbers);
    System.out.println (TextUtils.indent() + lengthsRow);
    System.out.println (TextUtils.indent() + countsRow);
    System.out.println (TextUtils.indent() + playedRow);
    BridgeGameMain.startupStage --;
  }

  public void appendEntries (int who, Vector <String> suitInfo) {
    String text = Indent.indent + "      " + TextUtils.padRight (suitNamesPluralOrder [suitNum],1);
    // Prints only the first entryCounts[who] ranks of the seat's row.
    for (int j = 0; j < entryCounts [who]; j++) {
      text += " " + CARD_RANK_SYMBOLS [entries5 [who] [j]];
    }
    if (mayCreateEntries [who] == true) {
      text += " may create entries";
    }
    suitInfo.addElement (text);
  }

  public void listEntries (Vector <String> suitInfo) {
    Indent.increaseIndent();
    String text = Indent.indent + suitNamesPluralOrder [suitNum];
    suitInfo.addElement (text);
    Indent.increaseIndent();

    int who;
    for (int i = 0; i < 4; i++) {
      // Seats are listed in the order given by SEAT_SWAP rather than by seat number.
      who = SEAT_SWAP [i];
      text = Indent.indent + SEAT_LETTERS_UPPER [who];
      for (int j = 0; j < entryCounts [who]; j++) {
        text += " " + CARD_RANK_SYMBOLS [entries5 [who] [j]];
      }
      if (mayCreateEntries [who] == true) {
        text += " may create entries";
      }
      suitInfo.addElement (text);
    }
    Indent.decreaseIndent();
    Indent.decreaseIndent();
  }

  public void appendEntryReport (Vector <TextBlock> blocks) {
    String text;
    Indent.increaseIndent();
    text = Indent.indent + suitNamesPluralOrder [suitNum];
    blocks.addElement (new TextBlock ("\n\n"));
    blocks.addElement (new TextBlock (text));
    Indent.increaseIndent();

    // Unlike listEntries, seats appear here in plain index order 0..3, each on its own line.
    for (int i = 0; i < 4; i++) {
      text = Indent.indent + SEAT_LETTERS_UPPER [i];
      for (int j = 0; j < entryCounts [i]; j++) {
        text += " " + CARD_RANK_SYMBOLS [entries5 [i] [j]];
      }
      if (mayCreateEntries [i] == true) {
        text += " may create entries";
      }
      blocks.addElement (new TextBlock ("\n"));
      blocks.addElement (new TextBlock (text));
    }
    Indent.decreaseIndent();
    Indent.decreaseIndent();
  }

  private void debugEntries() {

    // The two increments are undone by the two decrements below, so startupStage ends where it
    // started.
    BridgeGameMain.startupStage ++;
    String text = TextUtils.indent() + "bbeetsuit showEntries "
     + suitNamesPluralOrder [suitNum];
    System.out.println (text);
    BridgeGameMain.startupStage ++;
    for (int i = 0; i < 4; i++) {
      text = SEAT_LETTERS_UPPER  [i];
      for (int j = 0; j < entryCounts [i]; j++) {
        text += " " + CARD_RANK_SYMBOLS [entries5 [i] [j]];
      }
      System.out.println (TextUtils.indent() + text);
    }
    BridgeGameMain.startupStage --;
    BridgeGameMain.startupStage --;
    return;
  }

  public void debugStoppers() {

    BridgeGameMain.startupStage ++;
    String text = TextUtils.indent() + "bbeetsuit showStoppers a "
      + suitNamesPluralOrder [suitNum];
    System.out.println (text);
    BridgeGameMain.startupStage ++;
    for (int i = 0; i < 4; i++) {
      // A seat without a stopper still prints its stopperCount, with "-" in place of the card.
      if (stopperCard [i] == -1) {
        System.out.println (TextUtils.indent() + "stopper = "
          + "- num = " + this.stopperCount [i]);
       } else {
        System.out.println (TextUtils.indent() + "stopper = "
          + CARD_RANK_SYMBOLS [stopperCard [i]]
          + " num = " + this.stopperCount [i]);
      }
    }
    BridgeGameMain.startupStage --;
    BridgeGameMain.startupStage --;
    return;
  }

  public String stopperString() {

    String text = "";
    for (int i = 0; i < 4; i++) {
      // A seat without a stopper always shows "x 0", whatever its stopperCount holds.
      if (stopperCard [i] == -1) {
        text += " x 0";
       } else {
        text += " " + CARD_RANK_SYMBOLS [stopperCard [i]] + " " + stopperCount [i];
      }
    }
    return text;
  }

  public String blocksString() {

    String text = "";
    for (int i = 0; i < 4; i++) {
      // A seat with no block plan shows just its letter, which keeps one token per seat.
      if (blocks [i] == null) {
        text += " " + SEAT_LETTERS_UPPER [i];
      } else {
        text += " " + blocks [i].toString();
      }
    }
    return text;
  }

  private String seatName (int who) {
    if (who == -1) {
      return "-";
    } else {
      return SEAT_LETTERS_UPPER [who];
    }
  }
}
