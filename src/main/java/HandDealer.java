import java.util.Vector;

public class HandDealer extends Dealer 
        implements BridgeConstants2, BridgeBidConstants, BridgeConstants, 
        DebugMenuConstants {

  // --- STATIC DATA ---

  protected static HandSummary seatA, seatB;
  protected static int[] suitCounts2;
  protected static int t;

  /**
   * Enters cards into a deal.
   */
  public static void initDeal(BridgePlayer seatOrder_in, 
                              BridgePlayer firstHand_in, 
                              BridgePlayer thirdHand_in, 
                              SuitState[] suitStates_in) {
    // First initialize the base dealer.
    Dealer.initDeal(seatOrder_in, firstHand_in, thirdHand_in, 
                                                      suitStates_in);
    suitCounts2 = new int[4];
    // Distribute hand cards.
    computeSeats();
    loadSeats();
    assignSeats();
    recordPlays();
    assignRemaining();
    sendHandsToViews();
  } // end initDeal.

  /**
   * Records the known hands, going round the table from the third hand.
   */
  protected static void assignSeats() {
    BridgePlayer h1 = firstHand, h2;
    // h2 is seatOrder's partner when firstHand is seatOrder, and seatOrder otherwise.
    if (h1 == seatOrder) {
      h2 = firstHand.getPartner();
    } else {
      h2 = seatOrder;
    } // end if
    BridgePlayer h3 = thirdHand;
    // Four seats, starting at thirdHand and going left, are checked. Only those equal to h1 or h2
    // have their hand recorded.
    if ((h3 == h1) || (h3 == h2)) {
      recordHand(h3);
    } // end if
    BridgePlayer h4 = h3.getLeftOpponent();
    if ((h4 == h1) || (h4 == h2)) {
      recordHand(h4);
    } // end if
    BridgePlayer h5 = h4.getLeftOpponent();
    if ((h5 == h1) || (h5 == h2)) {
      recordHand(h5);
    } // end if
    BridgePlayer h6 = h5.getLeftOpponent();
    if ((h6 == h1) || (h6 == h2)) {
      recordHand(h6);
    } // end if
  } // end assignSeats.

  /**
   * Assigns the cards already played to their seats.
   */
  protected static void recordPlays() {

    // Find recordable play cards.
    Vector playList = BridgeGameMain.gameView.getTricks();
    int trickCount = playList.size();
    if (trickCount == 0) {
      return;
    } // end if

    // Main loop.
    TrickState play;
    Card card;
    for(int i = 0; i < trickCount; i++) {

      play = (TrickState) playList.elementAt(i);

      // Store cards.
      if (play.isFull()) {
        // Complete tricks are recorded with base 8 and incomplete ones with base 4, so
        // hands[suit][rank] holds base + seat.
        recordPlay(8, play);
      } else {
        recordPlay(4, play);

        // Remember the suit led.
        card = play.getCardAt(1);
        if (card != null) {
          // The suit of the first card of an unfinished trick is kept in ledSuit.
          ledSuit = card.getSuitIndex();
        } // end if
      } // end if full or incomplete.

    } // end for each trick.

  } // end recordPlays.

  /**
   * Records the cards of one trick, starting with the leader.
   */
  protected static void recordPlay(int start, TrickState play) {

    int len = play.getCardCount();
    // Each trick is walked from its own leader, passing to the left opponent after each card.
    BridgePlayer player = play.getLeader();

    for(int i = 1; i <= len; i++) {
      Card card = play.getCardAt(i);
      int seat = player.getSeatIndex();
      int suit = card.getSuitIndex();
      int rank = card.getRankIndex();

      // This overwrites any earlier entry for the same card.
      hands[suit][rank] = start + seat;

      // Update intermediate.
      if (seatA.suitIndex == seat) {
        seatA.numCards++;
        seatA.suitActs[suit]++;
        // Ranks 9 to 12 count 1 to 4 points. For example, rank 12 adds 4.
        if (rank > 8) {
          seatA.numPoints = seatA.numPoints + rank - 8;
        } // end if
      } else if (seatB.suitIndex == seat) {
        seatB.numCards++;
        seatB.suitActs[suit]++;
        if (rank > 8) {
          seatB.numPoints = seatB.numPoints + rank - 8;
        } // end if
      } // end if seat A or B.

      player = player.getLeftOpponent();

    } // end for each card.

  } // end recordPlay

  protected static void assignRemaining() {
    // 1. Give a suit to one seat when the other seat is void in it.
    assignVoidSuits();

    // 2. Distribute the remaining cards between the two seats.
    distributeSpare();
    distributeByPoints();
    distributeLast();

  } // end assignRemaining.

  /**
   * When one hidden seat is void in a suit and the other is not, every unknown card of that suit
   * goes to the other seat.
   */
  protected static void assignVoidSuits() {

    // Seat to receive the remaining cards of a suit.
    HandSummary assignee;

    // For each suit....
    for(int i = 0; i < 4; i++) {

      // Initialize.
      assignee = null;

      // Check whether exactly one of the two seats is void.
      if (BridgeGameMain.gameView.isVoid(seatA.suitIndex, i)) {
        if (!BridgeGameMain.gameView.isVoid(seatB.suitIndex, i)) {
          assignee = seatB;
        } // end if
      } else if (BridgeGameMain.gameView.isVoid(seatB.suitIndex, i)) {
        assignee = seatA;
      } // end if
      if (assignee != null) {
        // The other seat is void, so give all unknown cards to this one.
        for(int j = 12; j > 8; j--) {
          if (hands[i][j] == -1) {
            // Assigned cards are stored as 12 + seat, which keeps them apart from the base-4 and
            // base-8 play entries and from -1, which means unknown.
            hands[i][j] = 12 
                               + assignee.suitIndex;
            assignee.numCards++;
            assignee.suitActs[i]++;
            assignee.numPoints 
              = assignee.numPoints + j - 8;
          } // end if unknown.
        } // end for 12 .. 9.
        // Lower ranks add cards but no points, matching the rank-minus-8 rule used for honours.
        for(int j = 8; j > -1; j--) {
          if (hands[i][j] == -1) {
            hands[i][j] = 12 
                               + assignee.suitIndex;
            assignee.numCards++;
            assignee.suitActs[i]++;
          } // end if unknown.
        } // end for 8 .. 0.
      } // end if one is void.
    } // end for each suit.

  } // end assignVoidSuits.

  /**
   * Deals unknown cards alternately to the two seats, within their
   * suit lengths and points.
   */
  protected static void distributeSpare() {

    // Unknown cards are offered to seatA and seatB in turn. A card is given only if the seat still
    // lacks cards in that suit and its point limit (numExtra) allows the added points.
    HandSummary nextRoom = seatA;
    int additional;
    
    for(int i = 3; i > -1; i--) {
      for(int j = 12; j > -1; j--) {
        if (hands[i][j] == -1) {
          if (j < 9) {
            additional = 0;
          } else {
            additional = j - 8;
          } // end if ... else.
          // Each card gets at most two offers, one per seat. The turn alternates even when the
          // offer fails.
          for(int n = 1; n < 3; n++) {
            if (hands[i][j] == -1) {
              if (nextRoom.suitLengths[i] 
                    - nextRoom.suitActs[i] > 0
                  && nextRoom.numExtra -
                     nextRoom.numPoints >= additional) {
                hands[i][j] = 12 
                                   + nextRoom.suitIndex;
                nextRoom.numCards++;
                nextRoom.suitActs[i]++;
                nextRoom.numPoints 
                     = nextRoom.numPoints + additional;
              } // end if can give.
              if (nextRoom == seatA) {
                nextRoom = seatB;
              } else {
                nextRoom = seatA;
              } // end if
            } // end if
          } // end for 2 times.
          if (hands[i][j] > -1) {
            if (seatA.suitLengths[i] - seatA.suitActs[i] < 1) {
              if (seatB.suitLengths[i] 
                    - seatB.suitActs[i] < 1) {
                // Once both seats have their full length in this suit, the remaining ranks of the
                // suit are skipped.
                break;
              } // end if
            } // end if
          } // end if assigned.
        } // end if value is still unknown
      } // end for each rank
    } // end for each suit.

  } // end distributeSpare.

  /**
   * Deals unknown honors alternately to seats that still need points.
   */
  protected static void distributeByPoints() {

    HandSummary nextRoom = seatA;
    int additional, remainingHonors, remainingExtra;
    
    for(int i = 3; i > -1; i--) {
      // Only ranks 9 to 12 are dealt here, and only to a seat whose numHonors is above its current
      // points and which has fewer than 13 cards.
      for(int j = 12; j > 8; j--) {
        if (hands[i][j] == -1) {
          additional = j - 8;
          for(int n = 1; n < 3; n++) {
            if (hands[i][j] == -1 
                     && nextRoom.numCards < 13) {
              remainingHonors 
                = nextRoom.numHonors 
                     - nextRoom.numPoints;
              remainingExtra = nextRoom.numExtra 
                                   - nextRoom.numPoints;
              if (remainingHonors > 0) {
                if (remainingExtra >= additional) {
                  hands[i][j] = 12 
                                    + nextRoom.suitIndex;
                  nextRoom.numCards++;
                  nextRoom.suitActs[i]++;
                  nextRoom.numPoints 
                     = nextRoom.numPoints + additional;
                } // end if can give.
              } // end if
              if (nextRoom == seatA) {
                nextRoom = seatB;
              } else {
                nextRoom = seatA;
              } // end if
            } // end if
          } // end for 2 times.
        } // end if value is still unknown
      } // end for each rank
    } // end for each suit.

  } // end distributeByPoints.

  /**
   * Final balance dealing round.
   */
  protected static void distributeLast() {

    // Last pass: any card still unknown goes to the next seat holding fewer than 13, ignoring suit
    // lengths and point limits.
    HandSummary nextRoom = seatA;
    int additional;
    
    for(int i = 3; i > -1; i--) {
      for(int j = 12; j > -1; j--) {
        if (hands[i][j] == -1) {
          if (j < 9) {
            additional = 0;
          } else {
            additional = j - 8;
          } // end if ... else.
          for(int n = 1; n < 3; n++) {
            if (hands[i][j] == -1) {
              if (nextRoom.numCards < 13) {
                hands[i][j] = 12 
                                  + nextRoom.suitIndex;
                nextRoom.numCards++;
                nextRoom.suitActs[i]++;
                nextRoom.numPoints = nextRoom.numPoints 
                                         + additional;
              } // end if can give.
              if (nextRoom == seatA) {
                nextRoom = seatB;
              } else {
                nextRoom = seatA;
              } // end if
            } // end if
          } // end for 2 times.
        } // end if value is still unknown
      } // end for each rank
      // Dealing stops after a suit once both seats hold 13 cards.
      if (seatA.numCards == 13 && seatB.numCards == 13) {
        break;
      } // end if dealing is over.
    } // end for each suit.

  } // end distributeLast.

  // Determines the two seats whose cards are to be dealt, and marks
  // the suits in which either of them is void.
  protected static void computeSeats() {
    // maxTries and maxRetries hold the two hidden seat indices here; -1 means not yet found.
    maxTries = -1;
    maxRetries = -1;

    // When firstHand is seatOrder or its partner, the hidden seats are firstHand's two opponents.
    if((firstHand == seatOrder) || (firstHand 
                                == seatOrder.getPartner())) {
      // The two opponents of the first hand.
      maxTries = firstHand
                   .getLeftOpponent().getSeatIndex();
      maxRetries = firstHand
                     .getRightOpponent().getSeatIndex();
    } else {
      // Go round from the first hand, skipping seatOrder.
      BridgePlayer nextHand = firstHand.getLeftOpponent();
      if (nextHand != seatOrder) {
        maxTries = nextHand.getSeatIndex();
      } // end if
      nextHand = nextHand.getLeftOpponent();
      if (nextHand != seatOrder) {
        if (maxTries == -1) {
          maxTries = nextHand.getSeatIndex();
        } else {
          maxRetries = nextHand.getSeatIndex();
        } // end if
      } // end if
      nextHand = nextHand.getLeftOpponent();
      if (nextHand != seatOrder) {
        maxRetries = nextHand.getSeatIndex();
      } // end if
    } // end if
    // Mark the suits in which either seat is void.
    for(int i = 0; i < 4; i++) {
      if (BridgeGameMain.gameView.isVoid(maxTries, i) 
            || BridgeGameMain.gameView.isVoid(maxRetries, i)) {
        // A suit in which either hidden seat is void gets its view marked dirty.
        handViews[i].isDirty = true;
      } // end if suit is void.
    } // end for each suit.
  } // end computeSeats.

  protected static void loadSeats() {
    // HandSummary.suitIndex holds the seat index passed in here, and every other method matches
    // seats against it.
    seatA = new HandSummary(maxTries);
    seatB = new HandSummary(maxRetries);
    DealEntryCollector allEntries = BridgeGameMain.gameView.getDealEntries();

    // Load points.
    for(int i = 0; i < allEntries.plainEntries.size(); i++) {
      PlainEntry currentPlain 
        = allEntries.plainEntries.elementAt(i);
      // If several entries match a seat, the last one wins. Seats with no entry keep their
      // HandSummary defaults.
      if (currentPlain.id == seatA.suitIndex) {
        seatA.numHonors = currentPlain.start;
        seatA.numExtra = currentPlain.length;
      } else if (currentPlain.id == seatB.suitIndex) {
        seatB.numHonors = currentPlain.start;
        seatB.numExtra = currentPlain.length;
      } // end if
    } // end for each plain entry.

    // Load lengths.
    for(int i = 0; i < allEntries.lengthEntries.size(); i++) {
      CardCountEntry currentLength 
        = allEntries.lengthEntries
                                .elementAt(i);
      if (currentLength.styleCode == seatA.suitIndex) {
        seatA.suitLengths[currentLength.startOffset] 
          = currentLength.count;
      } else if (currentLength.styleCode 
                   == seatB.suitIndex) {
          seatB.suitLengths[currentLength.startOffset] 
            = currentLength.count;
      } // end if
    } // end for each length entry.
  } // end loadSeats.

  protected static void printHiddenSeats() {
    // Indent. 
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() 
                             + "bbeetutildc2 showHiddenSeats");
    // Indent.
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() 
                              + "seat 1 " 
                              + SEAT_NAMES_COMPASS[seatA.suitIndex]);
    // Indent.
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() 
                            + "points = " 
                            + seatA.numHonors 
                            + " - " + seatA.numExtra);
    for(int i = 0; i < 4; i++) {
      if (seatA.suitLengths[i] > 0) {
        System.out.println(TextUtils.indent() 
                              + "cards in " 
                              + suitNamesPluralOrder[i]
                              + " = " 
                              + seatA.suitLengths[i]);
      } // end if nonzero length.
    } // end for each length entry.
    // Indent.
    BridgeGameMain.startupStage--;
    // The net change here is one level down, which puts seat 2 at the same depth as seat 1.
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() 
                              + "seat 2 " 
                              + SEAT_NAMES_COMPASS[seatB.suitIndex]);
    // Indent.
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() 
                            + "points = " 
                            + seatB.numHonors 
                            + " - " + seatB.numExtra);
    for(int i = 0; i < 4; i++) {
      if (seatB.suitLengths[i] > 0) {
        System.out.println(TextUtils.indent() 
                              + "cards in " 
                              + suitNamesPluralOrder[i]
                              + " = " 
                              + seatB.suitLengths[i]);
      } // end if nonzero length.
    } // end for each length entry.
    // Indent.
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  } // end printHiddenSeats.

} // end HandDealer class.
