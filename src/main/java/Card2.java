public class Card2 implements BridgeConstants2, BiddingSystemStrings,
                              BridgeStrings, DebugMenuConstants
{

   public Card2( int trick, int handRow, int seat, int suit, int rank,
                 FutureTricks tricks ) {

      this.trick = trick;
      this.handRow = handRow;
      this.seat = seat;
      this.suit = suit;
      this.rank = rank;
      futureTricks = tricks;
      // -1 in playIndex and leadIndex marks a card not yet played or led.
      playIndex = -1;
      leadIndex = -1;
   }

   // Display card name
   @Override
   public String toString() {
      // seat, rank and suit index the name arrays directly, so values out of their range throw
      // ArrayIndexOutOfBoundsException.
      return SEAT_NAMES_COMPASS[seat] + " " + CARD_RANK_NAMES_NUMERIC[rank] +
             " of " + SUIT_NAMES_PLURAL[suit];
   }

   public FutureTricks futureTricks;
   public int trick;
   public int handRow;
   public int seat;
   public int suit;
   public int rank;
   public int playIndex;
   public int leadIndex;
   /**
    * Set by the play statistics: the table column (0 no choice, 1 all good, 2 one good, 3 some
    * good) and the table row of this play.
    */
   public int resultType;
   public int rowIndex;

}
