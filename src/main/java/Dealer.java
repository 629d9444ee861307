import java.util.Random;
import java.util.Vector;

// assign undealt cards to seats, and print debug views of the deal
public class Dealer
  implements BridgeConstants2, BridgeBidConstants, BridgeConstants,
  DebugMenuConstants
{
  //------
  // fields
  //------

  protected static BridgePlayer firstHand;
  protected static BridgePlayer secondHand;
  protected static BridgePlayer thirdHand;
  // one view per suit
  protected static SuitState[] handViews;
  protected static BridgePlayer seatOrder;
  protected static int contractIndex;
  // suit index of led card if any, -1 if none
  protected static int ledSuit;
  // seat marker per suit and rank: 0-3 a recorded seat,
  // 12 + seat a filled-in seat, -1 not dealt
  protected static int[][] hands;
  // number of cards dealt, per seat
  protected static int[] suitCounts;
  // available seats when dealing individual suits
  protected static int[] availableSuits;
  protected static int maxTries;
  protected static int maxRetries;


  //-------
  // methods
  //-------

  // initialize context
  protected static void initDeal(
    BridgePlayer firstHand,
    BridgePlayer secondHand,
    BridgePlayer thirdHand,
    SuitState[] handViews)
  {
    Dealer.firstHand = firstHand;
    Dealer.secondHand = secondHand;
    Dealer.thirdHand = thirdHand;
    Dealer.handViews = handViews;
    // All state is static and shared, so initDeal must run before the fill, deal and send methods
    // of each deal.
    seatOrder = BridgeGameMain.gameView.getCurrentPlayer();
    // Derived from the seats of the second and third hands. sendHandsToViews uses it to pick the
    // seat checked for the led suit.
    contractIndex = REFLECTION_MATRIX[secondHand.getSeatIndex()]
      [thirdHand.getSeatIndex()];
    // suit index of led card if any, -1 if none
    ledSuit = -1;
    // seat marker per suit and rank
    hands = new int[4][13];
    int suitIndex;
    for( suitIndex=0; suitIndex<4; suitIndex++) {
      int j;
      for( j=0; j<13; j++) {
        // -1 marks empty
        hands[suitIndex][j] = -1;
      }
    }
    // number of cards dealt, per seat
    suitCounts = new int[4];
    int seatIndex;
    for( seatIndex=0; seatIndex<4; seatIndex++) {
     suitCounts[seatIndex] = 0;
    }
    // available seats when dealing individual suits
    availableSuits = new int[5];
    // Slots 0-3 hold candidate seats and slot 4 their count, so the array needs five entries.
    for( seatIndex=0; seatIndex<4; seatIndex++) {
      availableSuits[seatIndex] = -1;
    }
    // slot 4 is candidate count
    availableSuits[4] = 0;
  }


  // record the cards of a player's hand
  protected static void recordHand( BridgePlayer hand) {
    int seatIndex = hand.getSeatIndex();
    int suitIndex;
    for( suitIndex=0; suitIndex<4; suitIndex++) {
      Vector cards = ((Hand)(hand.getStrategy().getSuit(
        suitIndex))).getCards();
      int cardIndex;
      for( cardIndex=0; cardIndex<cards.size(); cardIndex++) {
        Card card = (Card) cards.elementAt( cardIndex);
        // only unmarked cards get their seat recorded
        if( !card.isMarked()) {
          hands[suitIndex][card.getRankIndex()] = seatIndex;
        }
        suitCounts[seatIndex] += 1;
      }
    }
  }

  // assign each undealt card, from the top rank down, to the next
  // seat that has room and is not void in the suit
  protected static void fillCardsForward() {
    // Scans from suit index 3 and rank index 12 downward, taking all suits of one rank first:
    // (3,12),(2,12),(1,12),(0,12),(3,11)...
    int seatIndex = 0;
    int suitIndex = 3;
    int rankIndex = 12;
    for( ;;) {
      boolean cardFound = false;
      for( ;;) {
        // 1st card not placed
        if( hands[suitIndex][rankIndex] == -1) {
          cardFound = true;
          break;
        }
        // iterate suits
        suitIndex--;
        // done all suits?
        if( suitIndex < 0) {
          // iterate ranks
          rankIndex--;
          // done all ranks -> finished
          if( rankIndex < 0)
            break;
          // not done all ranks -> start over
          suitIndex = 3;
        }
      }
      // finished
      if( !cardFound)
        break;
      // if next eligible seat is full or marked void
      // iterate til an eligible seat is found for the card
      int seatIndexBase = 0;
      // The search is capped at four shifts. If every seat is full or void, the card goes to the
      // seat reached after four shifts, even if that seat is full.
      while( ( seatIndexBase < 4) && (
        ( suitCounts[seatIndex] == 13) ||
        ( BridgeGameMain.gameView.isSuitVoid( seatIndex, suitIndex) ) ) )
      {
        seatIndex = SEAT_SHIFT[ seatIndex];
        seatIndexBase++;
      }
      // Adding 12 marks the card as filled in, as opposed to 0-3 for a recorded seat.
      hands[suitIndex][rankIndex] = 12 + seatIndex;
      suitCounts[seatIndex]++;
      // iterate so the following seat will be tried
      // for next card
      seatIndex = SEAT_SHIFT[seatIndex];
      suitIndex--;
      // done all suits?
      if( suitIndex < 0) {
        // iterate ranks
        rankIndex--;
        // done all ranks -> finished all cards forward
        if( rankIndex < 0)
          break;
        // not done all ranks -> start over
        suitIndex = 3;
      }
    }
  }

  // assign each undealt card to the first seat that has room
  // and is not void in the suit
  protected static void fillRemaining() {
    // seatIndex carries over between cards, so each search starts at the last seat used, not at
    // seat 0.
    int seatIndex = 0;
    int suitIndex;
    for( suitIndex=0; suitIndex<4; suitIndex++) {
      int rankIndex;
      for( rankIndex=0; rankIndex<13; rankIndex++) {
        if( hands[suitIndex][rankIndex] == -1) {
          // find next eligible seat
          int seatIndexBase = 0;
          while( ( seatIndexBase < 4) && (
            ( suitCounts[seatIndex] == 13) ||
            ( BridgeGameMain.gameView.isSuitVoid( seatIndex, suitIndex) ) ) )
          {
            seatIndex = SEAT_SHIFT[seatIndex];
            seatIndexBase++;
          }
          hands[suitIndex][rankIndex] = 12 + seatIndex;
          suitCounts[seatIndex]++;
        }
      }
    }
  }

  // deal a suit at a time randomly
  protected static void dealRandomly() {
    Random rand = new Random();
    int suitIndex;
    for( suitIndex=0; suitIndex<4; suitIndex++) {
      // The candidate list is rebuilt for each suit from seats that have room and are not void in
      // it.
      availableSuits[4] = 0;
      int seatIndex;
      for( seatIndex=0; seatIndex<4; seatIndex++) {
        if( (suitCounts[seatIndex] != 13) &&
          (! BridgeGameMain.gameView.isSuitVoid( seatIndex, suitIndex) ) )
        {
          availableSuits[availableSuits[4]] = seatIndex;
          availableSuits[4]++;
        }
      }
      int rankIndex;
      for( rankIndex=0; rankIndex<13; rankIndex++) {
        if( hands[suitIndex][rankIndex] == -1) {
          // Random.nextInt needs a positive bound. If no seat is eligible while a card in the suit
          // is undealt, it throws IllegalArgumentException.
          int k = rand.nextInt( availableSuits[4]);
          // seatIndex from available seats
          seatIndex = availableSuits[k];
          hands[suitIndex][rankIndex] = 12 + seatIndex;
          suitCounts[seatIndex]++;
          // remove from available seats if seat is full
          if( suitCounts[seatIndex] == 13) {
            int j;
            // Removes slot k by shifting later entries left, keeping candidates contiguous, e.g.
            // [0,2,3] with k=1 becomes [0,3] and the count drops to 2.
            for( j = k; j<(availableSuits[4]-1); j++) {
              availableSuits[j] = availableSuits[j + 1];
            }
            availableSuits[4]--;
          }
        }
      }
    }
  }


  // inform views of dealt hands
  protected static void sendHandsToViews() {
    int suitIndex;
    // Suits go from index 3 down, and within each suit ranks go from 12 down, so each view gets
    // cards highest first.
    for( suitIndex=3; suitIndex>-1; suitIndex--) {
      String redealTooEasy = "false";
      int cardIndex = -1;
      int[] cardRanks = new int[13];
      int[] seats = new int[13];
      // fill cards with default values
      int rankIndex;
      for( rankIndex=0; rankIndex<13; rankIndex++) {
        cardRanks[rankIndex] = -1;
        // default -> not seatIndex
        seats[rankIndex] = -1;
      }
      // cards in this suit per seat
      int[] availableSeats = new int[4];
      // default -> not a trick card
      int[] trickRanks = new int[4];
      int seatIndex;
      for( seatIndex=0; seatIndex<4; seatIndex++) {
        availableSeats[seatIndex] = 0;
        // default -> not a trick card
        trickRanks[seatIndex] = -1;
      }
      for( rankIndex=12; rankIndex>-1; rankIndex--) {
        // whether marked and seat index
        int cardMarker = hands[suitIndex][rankIndex];
        // Markers 12-15 are filled-in seats and 8-11 are left out. Markers 4-7 map to seat minus
        // 4, and 0-3 to the seat itself. An undealt -1 falls through to -1 and is skipped.
        if( cardMarker >= 12) {
          seatIndex = cardMarker - 12;
        }
        else if( cardMarker >= 8) {
          // mark as not a seat index so not used
          seatIndex = -1;
        }
        else if( cardMarker >= 4) {
          seatIndex = cardMarker - 4;
        }
        else {
          seatIndex = cardMarker;
        }
        if( seatIndex > -1) {
          // cardIndex ends as the index of the last card, -1 when the suit has none. cardTotal is
          // that plus one.
          cardIndex++;
          cardRanks[cardIndex] = rankIndex;
          seats[cardIndex] = seatIndex;
          availableSeats[seatIndex]++;
        }
      }
      int cardTotal;
      cardTotal = cardIndex + 1;
      Vector trickList = BridgeGameMain.gameView.getTricks();
      if( trickList.size() > 0) {
        TrickState activeTrick = (TrickState)
          (trickList.elementAt( trickList.size() - 1));
        int count = activeTrick.getCardCount();
        // 1-based card position in the trick
        int cardCountIndex;
        // Trick positions are 1-based, so position p fills trickRanks[p-1]. Only cards of this
        // suit are recorded.
        for( cardCountIndex=1; cardCountIndex<=count;
          cardCountIndex++)
        {
          Card card = activeTrick.getCardAt( cardCountIndex);
          if( card.getSuitIndex() == suitIndex)
            trickRanks[cardCountIndex - 1] =
              card.getRankIndex();
        }
      }
      // suitIndex of the led card (if any)
      if( ( ledSuit == suitIndex) &&
        availableSeats[ROTATION_MATRIX[secondHand.getSeatIndex()]
          [contractIndex]] > 0)
      {
        redealTooEasy = "true";
      }
      handViews[suitIndex].setState( cardIndex, cardTotal,
        cardRanks, seats, availableSeats, trickRanks,
        redealTooEasy);
    }
  }


  // debug print of all seat markers
  protected static void printHands() {
    int suitIndex;
    for( suitIndex=3; suitIndex>-1; suitIndex--) {
      // Each card prints a letter for its marker range (N for 12+, G for 8-11, P for 4-7, H for
      // 0-3) followed by the seat letter. Undealt cards print XX.
      String s = SUIT_NAMES_4_PADDED[suitIndex];
      int j;
      for( j=0; j<13; j++) {
        int k = hands[suitIndex][j];
        if( k >= 12) {
          k = k - 12;
          s = s + " N";
        }
        else if( k >= 8) {
          k = k - 8;
          s = s + " G";
        }
        else if( k >= 4) {
          k = k - 4;
          s = s + " P";
        }
        else if( k >= 0) {
          k = k - 0;
          s = s + " H";
        }
        else {
          // not dealt
          s = s + " XX";
        }
        if( k > -1) {
          s = s + SEAT_LETTERS_UPPER[k];
        }
      }
      BridgeGameMain.indentLevel++;
      System.out.println( TextUtils.indent() + s);
      BridgeGameMain.indentLevel--;
    }
  }


  // debug print of seat markers, blank for undealt cards
  protected static void printHandsBlank() {
    int suitIndex;
    for( suitIndex=3; suitIndex>-1; suitIndex--) {
      String s = SUIT_NAMES_4_PADDED[suitIndex];
      int j;
      for( j=0; j<13; j++) {
        int k = hands[suitIndex][j];
        if( k >= 12) {
          k = k - 12;
          s = s + " N";
        }
        else if( k >= 8) {
          k = k - 8;
          s = s + " G";
        }
        else if( k >= 4) {
          k = k - 4;
          s = s + " P";
        }
        else if( k >= 0) {
          k = k - 0;
          s = s + " H";
        }
        else {
          // not dealt
          s = s + "   ";
        }
        if( k > -1) {
          s = s + SEAT_LETTERS_UPPER[k];
        }
      }
      BridgeGameMain.indentLevel++;
      System.out.println( TextUtils.indent() + s);
      BridgeGameMain.indentLevel--;
    }
  }


  // debug print marking only the undealt cards
  protected static void printHandsDots() {
    int suitIndex;
    for( suitIndex=3; suitIndex>-1; suitIndex--) {
      String s = SUIT_NAMES_4_PADDED[suitIndex];
      int j;
      for( j=0; j<13; j++) {
        int k = hands[suitIndex][j];
        if( k >= 12) {
          k = k - 12;
          s = s + "   ";
        }
        else if( k >= 8) {
          k = k - 8;
          s = s + "   ";
        }
        else if( k >= 4) {
          k = k - 4;
          s = s + "   ";
        }
        else if( k >= 0) {
          k = k - 0;
          s = s + "   ";
        }
        // not dealt
        else {
          // Undealt rank indexes above 8 print in upper case, so the top four stand out from the
          // lower ranks.
          if( j > 8)
            s = s + " XX";
          else
            s = s + " xx";
        }
      }
      BridgeGameMain.indentLevel++;
      System.out.println( TextUtils.indent() + s);
      BridgeGameMain.indentLevel--;
    }
  }


  // debug print of the filled-in cards of two seats and the undealt cards
  protected static void printSuitCards( int seatA, int seatB) {
    int suitIndex;
    for( suitIndex=3; suitIndex>-1; suitIndex--) {
      String s = SUIT_NAMES_4_PADDED[suitIndex];
      int j;
      for( j=0; j<13; j++) {
        int k = hands[suitIndex][j];
        if( k >= 12) {
          k = k - 12;
          // Only filled-in cards of the two given seats are shown. Other dealt cards print blank.
          if( ( k == seatA) || ( k == seatB))
            s = s + " N" + SEAT_LETTERS_UPPER[k];
          else
            s = s + "   ";
        }
        else if( k >= 8) {
          k = k - 8;
          s = s + "   ";
        }
        else if( k >= 4) {
          k = k - 4;
          s = s + "   ";
        }
        else if( k >= 0) {
          k = k - 0;
          s = s + "   ";
        }
        // not dealt
        else {
          if( j > 8)
            s = s + " XX";
          else
            s = s + " xx";
        }
      }
      BridgeGameMain.indentLevel++;
      System.out.println( TextUtils.indent() + s);
      BridgeGameMain.indentLevel--;
    }
  }


  // debug print of a suit's cards, their seats and the per-seat counts
  protected static void printTrickInfo( int suitIndex,
    int suitCount, int suitCounts, int[] playedCards, int[] seats,
    int[] availableSeats)
  {
    System.out.println( "");
    String s = suitNamesPluralOrder[suitIndex];
    String seatLine = TextUtils.padRight( " ", s.length());
    String availableLine = TextUtils.padRight( " ", s.length());
    int cardIndex;
    // The suitCounts parameter hides the static array here and gives the number of cards to print.
    for( cardIndex=0; cardIndex<suitCounts; cardIndex++) {
      s = s + " " + CARD_RANK_NAMES_NUMERIC[playedCards[cardIndex]];
      seatLine = seatLine + " " + ORDINAL_NAMES[seats[cardIndex]];
    }
    int j;
    for( j=0; j<4; j++) {
      availableLine = availableLine + " " + availableSeats[j];
    }
    System.out.println( s);
    System.out.println( seatLine);
    System.out.println( availableLine);
  }


  // debug print of the cards played to the trick
  protected static void printPlayedCards( int suitIndex,
    int[] trickRanks)
  {
    String s;
    // The label reads "led" when this suit is the led suit.
    if( suitIndex == ledSuit) {
      s = "           led    cards";
    }
    else {
      s = "           played cards";
    }
    int j;
    for( j=0; j<4; j++) {
      if( trickRanks[j] > -1)
        s = s + " " + CARD_RANK_NAMES_NUMERIC[trickRanks[j]];
    }
    System.out.println( s);
  }
}
