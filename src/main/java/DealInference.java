import java.util.Vector;

/*
 * DealInference is held by a BridgePlayer.  It collects information which is
 * transmitted in the auction, and information obtained in the course of
 * play, and tries to infer the full deal on the basis of this information.
 */
public class DealInference implements BridgeConstants2, BridgeBidConstants,
                                      BridgeConstants, DebugMenuConstants {
   public static final int NORTH = 0;
   public static final int EAST  = 1;
   public static final int SOUTH = 2;
   public static final int WEST  = 3;

   // honor values by [suit][rank]

   public static final int [][] honorValues = {
                               {0,0,0,0,0,0,0,0,0, 1, 2, 3, 4},
                               {0,0,0,0,0,0,0,0,0, 1, 2, 3, 4},
                               {0,0,0,0,0,0,0,0,0, 1, 2, 3, 4},
                               {0,0,0,0,0,0,0,0,0, 1, 2, 3, 4}};

   // inferred info about the hands:
   // point count:  0 = min, 1 = max, 2 = honor points held
   public int [][]     pointCount;         // [seats][min,max,has]

   // suit lengths of each player, organized by seat.
   // 0 = min, 1 = max, 2 = cards held

   public int [][][] suitLengths;         // [seats][suits][min,max,has]
   public int [] cardCount;               // [seats]

   // owner of each card: a seat, 4 = unknown (deck), 5 = on the table,
   // 6 = in a completed trick
   public int [][] cardOwner;  // [suits ordered as usual][rank ordered as usual]
   /**
    * Honor points of the four ranks 9..12 in every suit still owned by the deck (code 4);
    * recomputed at the end of recordPlayedCards, up to 40 when no honor is placed.
    */
   public int pointsLeft;
   /**
    * Per-seat scratch filled by chooseSeatForCard: true when the seat already holds 13 cards.
    */
   private boolean [] handFull;
   /**
    * Per-seat scratch filled by chooseSeatForCard: seats willing to take the card being placed.
    */
   private boolean [] wanted;
   /**
    * [seat][suit] set when the seat discarded off a led suit, so it holds no more cards of that
    * suit; never cleared except by initialize.
    */
   private boolean [][] conflict;
   /**
    * Seat of the trick leader, set by assignRemainingCards; chooseSeatForCard reads it, so it must
    * be set first.
    */
   private int leaderSeat;
   /**
    * Output of chooseSeatForCard, read by assignRemainingCards right after the call.
    */
   private int targetSeat;
   public BridgePlayer player;
   public  int seat;

   // constructor

   public DealInference(BridgePlayer client) {
      player = client;
      seat = client.getSeatIndex();
      }

   /**
    * Resets all tallies; every card starts owned by the deck (4) and no seat has a suit conflict.
    */
   public void initialize() {
      pointCount = new int[4][3];
      for (int i = 0; i < 4; i++) {
         for (int j = 0; j < 3; j++) {
            pointCount[i][j] = 0;
            }
         }
      suitLengths = new int[4][4][3];
      for (int i = 0; i < 4; i++) {
         for (int j = 0; j < 4; j++) {
            for (int k = 0; k < 3; k++) {
               suitLengths[i][j][k] = 0;
               }
            }
         }
      cardCount = new int[4];
      for (int i = 0; i < 4; i++) {
         cardCount[i] = 0;
         }
      cardOwner = new int[4][13];
      for (int j = 0; j < 4; j++) {
         for (int k = 0; k < 13; k++) {
            cardOwner[j][k] = 4;
            }
         }
      pointsLeft = 0;
      handFull = new boolean[4];
      wanted = new boolean[4];
      conflict = new boolean[4][4];
      leaderSeat = -1;
      targetSeat = -1;
      for (int seatA = 0; seatA < 4; seatA++) {
         for (int suitA = 0; suitA < 4; suitA++) {
            conflict[seatA][suitA] = false;
            }
         }
      }

   /**
    * Copies this player's own suit lengths as exact min and max, then reads the bid ranges each of
    * three players' Resolvers recorded and stores them under that player's partner's seat.
    */
   public void readBiddingInfo() {
      CardHand2 cardHand = player.getStrategy();
      for (int suitIndex = 0; suitIndex < SUIT_COUNT; suitIndex++) {
         BridgeHandView suitHand = cardHand.getSuit(suitIndex);
         suitLengths[seat][suitIndex][0] = suitHand.length();
         suitLengths[seat][suitIndex][1] = suitHand.length();
         }
      // Only three players are read: this player, then right and left opponents; the player's
      // partner is not a Resolver source.
      int seatLimit = 3;
      for (int seatOffset = 0; seatOffset < seatLimit; seatOffset++) {
         // get Resolver
         BridgePlayer max;
         if (seatOffset == 0) {
            max = player;
            }
         else if (seatOffset == 1) {
            max = player.getRightOpponent();
            }
         else {
            max = player.getLeftOpponent();
            }
         Resolver maxResolver = max.getInference();
         if (maxResolver != null) {
            Assignment maxAssignment = maxResolver.getAssignment();
            if (maxAssignment != null) {
               // get seat index
               int maxSeat = max.getSeatIndex();
               // The ranges are stored under the partner of the player whose Resolver is read, so
               // this player's own Resolver fills partner's row.
               int partnerSeat = ROTATION_MATRIX[maxSeat][2];  // partner's seat
               // get point count
               CounterSet conSuits = maxAssignment.ownBids;
               if (conSuits != null) {
                  // !!! we miss range checks...
                  BidRange pointRange = conSuits.findByName("point count");
                  if (pointRange != null) {
                     pointCount[partnerSeat][0] = (int) pointRange.minValue;
                     pointCount[partnerSeat][1] = (int) pointRange.maxValue;
                     // For this player's own Resolver the adjustment is used as this seat's exact
                     // point count, min equal to max.
                     if (seatOffset == 0) {
                        pointCount[seat][0] = (int) pointRange.getAdjustment();
                        pointCount[seat][1] = (int) pointRange.getAdjustment();
                        }
                     }
                  }
               // get suit lengths
               ProxySuits suits = maxAssignment.mySequence;
               if (suits != null) {
                  for (int suitIndex = 0; suitIndex < SUIT_COUNT; suitIndex++) {
                     Bid suit = suits.findSuitByName(SUIT_NAMES_PLURAL[suitIndex]);
                     if (suit != null) {
                        // An unbounded side, or a 0..0 range, is treated as 0..4 rather than
                        // copied.
                        if (suit.minLength == Integer.MIN_VALUE ||
                            suit.maxLength == Integer.MAX_VALUE  ) {
                           suitLengths[partnerSeat][suitIndex][0] = 0;
                           suitLengths[partnerSeat][suitIndex][1] = 4;
                           }
                        else if (suit.minLength == 0  && suit.maxLength == 0 ) {
                           suitLengths[partnerSeat][suitIndex][0] = 0;
                           suitLengths[partnerSeat][suitIndex][1] = 4;
                           }
                        else {
                           suitLengths[partnerSeat][suitIndex][0] = suit.minLength;
                           suitLengths[partnerSeat][suitIndex][1] = suit.maxLength;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   /**
    * Tallies this player's unplayed cards into the "has" column, the seat's card count and
    * cardOwner; counts are added to, so call once after initialize.
    */
   public void countOwnCards() {
      CardHand2 cards = player.getStrategy();
      for (int suitIndex = 0; suitIndex < SUIT_COUNT; suitIndex++) {
         Hand suitHand = (Hand) cards.getSuit(suitIndex);
         Card card = suitHand.firstUnplayedCard();
         while (card != null) {
            suitLengths[seat][suitIndex][2] += 1;
            cardCount[seat] += 1;
            int value = card.getRankIndex();
            // Rank index 12 is the ace down to 9 the ten: 4,3,2,1 honor points, the same scale as
            // honorValues.
            if (value == 12) {
               pointCount[seat][2] += 4;
               }
            else if (value == 11) {
               pointCount[seat][2] += 3;
               }
            else if (value == 10) {
               pointCount[seat][2] += 2;
               }
            else if (value == 9) {
               pointCount[seat][2] += 1;
               }
            card = suitHand.nextUnplayedCard();
            // The owner is set from the rank read before the iterator advances, so the next card
            // does not overwrite it.
            cardOwner[suitIndex][value] = seat;
            }
         }
      }

   /**
    * Adds the exposed hand of the current player (or partner when that is this player) as exact
    * min and max; with ignoreDummy false it returns during bidding.
    */
   public void updateSeatCards(boolean ignoreDummy) {
      //  If called during the bidding, exit
      if (ignoreDummy == false) {
         if (BridgeGameMain.gameView.isPlaying() == false) {
            return;
            }
         }
      //  If called during the play, substitute partner for dummy
      BridgePlayer dogFood = BridgeGameMain.gameView.getCurrentPlayer();
      if (dogFood == player) {
         dogFood = player.getPartner();
         }
      int seatIndex = dogFood.getSeatIndex();
      // set current point count to zero
      pointCount[seatIndex][0] = 0;
      pointCount[seatIndex][1] = 0;
      // get dog food hand
      CardHand2 cardHand = dogFood.getStrategy();
      // iterate through the four suits
      for (int suitIndex = 0; suitIndex < SUIT_COUNT; suitIndex++) {
         // get dog food hand in this suit
         Hand suitHand = (Hand) cardHand.getSuit(suitIndex);
         // set current suit length to zero
         suitLengths[seatIndex][suitIndex][0] = 0;
         suitLengths[seatIndex][suitIndex][1] = 0;
         // Iterate through the cards in this suit
         Card card = suitHand.firstUnplayedCard();
         while (card != null) {
            // get honor value of this card
            int rank = card.getRankIndex();
            int value = 0;
            if (rank == 12) {
               value = 4;
               }
            else if (rank == 11) {
               value = 3;
               }
            else if (rank == 10) {
               value = 2;
               }
            else if (rank == 9) {
               value = 1;
               }
            // increment card counts
            pointCount[seatIndex][0] += value;
            pointCount[seatIndex][1] += value;
            pointCount[seatIndex][2] += value;
            suitLengths[seatIndex][suitIndex][0] += 1;
            suitLengths[seatIndex][suitIndex][1] += 1;
            suitLengths[seatIndex][suitIndex][2] += 1;
            cardCount[seatIndex] += 1;
            // record card owner
            cardOwner[suitIndex][rank] = seatIndex;
            // get next card
            card = suitHand.nextUnplayedCard();
            }  // next card
         }  //  next suit
      }

   /**
    * Walks every trick so far: played cards are added to the player's "has" counts and owner
    * codes, and off-suit plays set suit conflicts.
    */
   public void recordPlayedCards() {
      // find the cards that have been played from tricks

      // get array of tricks
      Vector tricks = BridgeGameMain.gameView.getTricks();
      if (tricks == null) {
         return;
         }
      if (tricks.size() == 0) {
         return;
         }
      // iterate through tricks
      int ledSuit = -1;
      for (int trickCursor = 0; trickCursor < tricks.size(); trickCursor++) {
         TrickState trick = (TrickState) tricks.elementAt(trickCursor);
         int cardCursor;

         //  number of cards played
         int cardsPlayed = trick.getCardCount();

         //  owner code: 6 for a completed trick, 5 for cards on the table
         int trickSeat;
         // Code 6 marks a card in a completed trick; an incomplete trick keeps the player's seat
         // as owner, and such cards stay out of pointsLeft.
         if (cardsPlayed == 4) {
            trickSeat = 6;
            }
         else {
            trickSeat = 5;
            }

         //  iterate through cards in the trick
         for (cardCursor = 0; cardCursor < cardsPlayed; cardCursor++) {
            CardPlay cardPlay = trick.getPlay(cardCursor);
            // add the card to the points counts
            int playSeat = cardPlay.getPlayer().getSeatIndex();
            Card card = cardPlay.getCard();
            int suitIndex = card.getSuitIndex();
            int value = card.getRankIndex();
            if (value == 12) {
               pointCount[playSeat][2] += 4;
               }
            else if (value == 11) {
               pointCount[playSeat][2] += 3;
               }
            else if (value == 10) {
               pointCount[playSeat][2] += 2;
               }
            else if (value == 9) {
               pointCount[playSeat][2] += 1;
               }
            // record suit length
            suitLengths[playSeat][suitIndex][2] += 1;
            cardCount[playSeat] += 1;
            if (trickSeat == 6) {  //  if there are four cards in the trick
               cardOwner[suitIndex][value] = trickSeat;
               }
            else {
               cardOwner[suitIndex][value] = playSeat;
               }

            // if first card, set ledSuit
            if (cardCursor == 0) {
               ledSuit = suitIndex;
               }

            // if not first card, test against led suit
            else {
               if (suitIndex != ledSuit) {
                  conflict[playSeat][ledSuit] = true;
                  }
               }

            }  // end of card iteration within a single trick

         }  // end of tricks iteration

      //  recompute pointsLeft
      pointsLeft = 0;
      for (int suitIndex = 0; suitIndex < SUIT_COUNT; suitIndex++) {
         if (cardOwner[suitIndex][12] == 4) {
            pointsLeft += 4;
            }
         if (cardOwner[suitIndex][11] == 4) {
            pointsLeft += 3;
            }
         if (cardOwner[suitIndex][10] == 4) {
            pointsLeft += 2;
            }
         if (cardOwner[suitIndex][9] == 4) {
            pointsLeft += 1;
            }
         }

      }

   /**
    * Gives every card still owned by the deck to a seat, highest ranks first and spades-to-clubs
    * within a rank, so honors are placed before spot cards.
    */
   public void assignRemainingCards() {
      // find the leader
      BridgePlayer leader = BridgeGameMain.gameView.getCurrentLeader();
      if (leader == null) {
         leader = BridgeGameMain.gameView.getDefaultLeader();
         }
      if (leader == null) {
         // Returns without placing anything when no leader exists, leaving leaderSeat unchanged.
         return;  //  probably not playing yet
         }
      leaderSeat = leader.getSeatIndex();
      // iterate through the thirteen ranks
      for  (int rank = 12; rank > -1; rank--) {
         // iterate through the four suits in the next rank
         for (int suitIndex = 3; suitIndex > -1; suitIndex--) {
            // if card owner is undefined
            if (cardOwner[suitIndex][rank] == 4) {
               // choose a seat for this card
               chooseSeatForCard(suitIndex, rank);
               //  add the honor value to the seat's held points
               pointCount[targetSeat][2] += honorValues[suitIndex][rank];
               // bump held count in the given suit
               suitLengths[targetSeat][suitIndex][2] += 1;
               // bump total hand size
               cardCount[targetSeat] += 1;
               // set card owner
               cardOwner[suitIndex][rank] = targetSeat;
               }
            }
         }
      }

   /**
    * Picks targetSeat for one deck card: first marks seats that accept it, then walks the rotation
    * from the suit's offset from the leader, keeping the best seat.
    */
   private void chooseSeatForCard(int suitIndex, int rank) {
      // fill wanted [] with seats willing to hold Card(suitIndex,rank)
      for (int seatCursor = 0; seatCursor < 4; seatCursor++) {
         if (cardCount[seatCursor] >= 13) {  // hand already full
            handFull[seatCursor] = true;
            wanted[seatCursor] = false;
            }
         else {  // hand is not full
            handFull[seatCursor] = false;
            // check for already identified suit conflict
            if (conflict[seatCursor][suitIndex]) {
               wanted[seatCursor] = false;
               }
            // check for point overflow
            else if ((pointCount[seatCursor][2] + honorValues[suitIndex][rank])
                      > pointCount[seatCursor][1]) {
               wanted[seatCursor] = false;
               }
            // no length information for this suit
            else if ( suitLengths[seatCursor][suitIndex][0] == 0 &&
                      suitLengths[seatCursor][suitIndex][1] == 0 ) {
               wanted[seatCursor] = true;
               }
            // check for hand already has maximum number of cards in the suit
            else if ( suitLengths[seatCursor][suitIndex][2] >=
                      suitLengths[seatCursor][suitIndex][1]) {
               wanted[seatCursor] = false;
               }
            // in all other cases,
            else {
               wanted[seatCursor] = true;
               }
            }
         }
      // if no seat wants the card, accept any seat with room and no suit conflict
      boolean none_wanted = true;
      for (int s = 0; s < SEAT_COUNT; s++) {
         if (wanted[s]) {
            none_wanted = false;
            break;
            }
         }
      // Fallback: if no seat accepts, any seat with room and no conflict in the suit is accepted,
      // ignoring point and length limits.
      if (none_wanted) {
         for (int seatCursor = 0; seatCursor < 4; seatCursor++) {
            if (cardCount[seatCursor] < 13 &&
                conflict[seatCursor][suitIndex] == false) {
               wanted[seatCursor] = true;
               }
            }
         }
      // start from the seat at the suit's offset from the leader
      // choose (one of) the wanting hand(s) with most max suit length remaining
      targetSeat = ROTATION_MATRIX[leaderSeat][suitIndex];
      int nextSeat = ROTATION_MATRIX[targetSeat][1];
      // Three comparisons cover the other three seats; a wanted seat gives way only to a wanted
      // seat with more room left below its max length.
      for (int j = 1; j < 4; j++) {
         if (wanted[targetSeat]) {
            if (wanted[nextSeat]) {
               int targetRemain =  suitLengths[targetSeat][suitIndex][1] -
                                 suitLengths[targetSeat][suitIndex][2];
               int nextRemain =  suitLengths[nextSeat][suitIndex][1] -
                                 suitLengths[nextSeat][suitIndex][2];
               if (nextRemain > targetRemain) {
                  targetSeat = nextSeat;
                  }
               }
            }
         else {  //  target seat is not wanted
            if (conflict[targetSeat][suitIndex]) {
               targetSeat = nextSeat;
               }
            else if (conflict[nextSeat][suitIndex]) {
               // do nothing - hold the non wanter
               }
            else if (wanted[nextSeat]) {
               targetSeat = nextSeat;
               }
            else if (handFull[nextSeat]) {
               if (handFull[targetSeat]) {
                  targetSeat = nextSeat;
                  }
               }
            else if (handFull[targetSeat]) {
               targetSeat = nextSeat;
               }
            else {
               int targetRemain =  suitLengths[targetSeat][suitIndex][1] -
                                 suitLengths[targetSeat][suitIndex][2];
               int nextRemain =  suitLengths[nextSeat][suitIndex][1] -
                                 suitLengths[nextSeat][suitIndex][2];
               if (nextRemain > targetRemain) {
                  targetSeat = nextSeat;
                  }
               }

            }
         nextSeat = ROTATION_MATRIX[nextSeat][1];
         }
      }

   /**
    * Owner codes 4, 5 and 6 name deck, table and trick, matching cardOwner's codes.
    */
   private String seatName(int i) {
      if (i == 0) return ("North");
      if (i == 1) return ("East");
      if (i == 2) return ("South");
      if (i == 3) return ("West");
      if (i == 4) return ("deck");
      if (i == 5) return ("table");
      if (i == 6) return ("trick");
      return ("?");
      }

 /**
  * Builds each suit display from the owners held by seats (codes 0..3) ranked high to low, plus
  * the ranks of this suit in the current trick.
  */
 public void fillDisplays(BridgePlayer client, SuitState [] suitDisplays) {
   //  find the current trick and its led suit
   TrickState trick = null;
   int tableSuit = -1;
   Vector tricks = BridgeGameMain.gameView.getTricks();
   // Assumes getTricks is not null here.
   if (tricks.size() > 0) {
      trick = (TrickState) tricks.elementAt(tricks.size() - 1);
      if (trick.getCardCount() > 0) {
         tableSuit = trick.getLedSuit();
         }
      }
   // iterate through the four suits
   for (int suitIndex = 3; suitIndex > -1; suitIndex--) {
      String dummysLead = "false";
      int held = -1;  //  index of the last held card in this suit
      int [] cardsHeld  = new int[13];
      int [] holders  = new int[13];
      for (int j = 0; j < 13; j++) {
         cardsHeld[j] = -1;
         holders[j] = -1;
         }
      int [] cardsInHand = new int[4]; //  [seat] number of cards held in this suit
      int [] justPlayed  = new int[4]; //  [trick slot] rank played in this suit
      for (int seatCursor = 0; seatCursor < 4; seatCursor++) {
         cardsInHand[seatCursor] = 0;
         justPlayed[seatCursor] = -1;
         }
      // iterate through the thirteen cards in the suit
      for  (int rank = 12; rank > -1; rank--) {
         int holder = cardOwner[suitIndex][rank];
         if (holder < 4) {
            // held ends as the index of the last stored card, so length is held + 1 and 0 when no
            // seat holds the suit.
            held = held + 1;
            cardsHeld[held] = rank;
            holders[held] = holder;
            cardsInHand[holder] = cardsInHand[holder] + 1;
            }
         }
      int length = held + 1;
      // record cards of this suit in the current trick
      if (trick != null) {
         for (int j = 0; j < trick.getCardCount(); j++) {
            Card p = trick.getCardSlot(j);
            if (p.getSuitIndex() == suitIndex) {
               // justPlayed is indexed by trick slot, not seat; -1 marks a slot empty or of
               // another suit.
               justPlayed[j] = p.getRankIndex();
               }
            }
         }
      // dummysLead is true when this suit was led and the client holds cards in it
      if (tableSuit == suitIndex) {
         if (cardsInHand[client.getSeatIndex()] > 0 ) {
            dummysLead = "true";
            }
         }
      suitDisplays[suitIndex].setState(held, length, cardsHeld, holders,
                               cardsInHand, justPlayed, dummysLead);
      }
   }

   /**
    * Debug print of the inferred tallies and the owner of every card; startupStage is raised and
    * lowered twice so it ends unchanged.
    */
   public void showInferredDeck() {
      BridgeGameMain.startupStage += 1;
      System.out.println(TextUtils.indent() + "bbeetnferdek showInferDeck a");
      BridgeGameMain.startupStage += 1;
      System.out.println("");
      System.out.println(TextUtils.indent() + "Player Points      Suits");
      System.out.println(TextUtils.indent() + "       Point Count Spades      Hearts      Diamonds    Clubs");
      System.out.println(TextUtils.indent() + "       min max has min max has min max has min max has min max has");
      // iterate through the four seats
      for (int seatIndex = 0; seatIndex < SEAT_COUNT; seatIndex++) {
         String row = SEAT_NAMES_COMPASS_PADDED[seatIndex] + " ";
         for (int k = 0; k < 3; k++) {
            row += " " + TextUtils.padLeft(pointCount[seatIndex][k], 3);
            }
         // iterate through the four suits
         for (int suitIndex = 3; suitIndex > -1; suitIndex--) {
            for (int k = 0; k < 3; k++) {
               row += " " + TextUtils.padLeft(suitLengths[seatIndex][suitIndex][k], 3);
               }
            }
          System.out.println(TextUtils.indent() + row);
         }
      System.out.println("");
      String row = "Suit     A K Q J T 9 8 7 6 5 4 3 2   points left = " + pointsLeft;
      System.out.println(TextUtils.indent() + row);
      //  iterate through the four suits
      for (int suitIndex = 3; suitIndex > -1; suitIndex--) {
         row = SUIT_NAMES_4_PADDED[suitIndex];
         // iterate through the thirteen ranks
         for  (int value = 12; value > -1; value--) {
            switch (cardOwner[suitIndex][value]) {
               case 0: {
                  row += " N";
                  break;
                  }
               case 1: {
                  row += " E";
                  break;
                  }
               case 2: {
                  row += " S";
                  break;
                  }
               case 3: {
                  row += " W";
                  break;
                  }
               case 4: {
                  row += " D";
                  break;
                  }
               case 5: {
                  row += " P";
                  break;
                  }
               case 6: {
                  row += " T";
                  break;
                  }
               // Any unknown code prints like the deck.
               default: {
                  row += " D";
                  break;
                  }

               }
            }
         System.out.println(TextUtils.indent() + row);
         }
      System.out.println("");
      BridgeGameMain.startupStage -= 1;
      System.out.println(TextUtils.indent() + "bbeetnferdek showInferDeck b done");
      BridgeGameMain.startupStage -= 1;
      }

}
