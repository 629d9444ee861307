/**
 * A suit length shown for one seat: the seat index, the suit index and the smallest and largest
 * number of cards the bids promise in that suit.
 */
public class CardCountEntry implements BridgeConstants2, BridgeStrings {

   /**
    * styleCode holds the seat, startOffset the suit, count the minimum and detail the maximum
    * length.
    */
   public int styleCode;
   public int startOffset;
   public int count;
   public int detail;

   public CardCountEntry( int seat, int suit, int minLength, int maxLength ) {
      styleCode = seat;
      startOffset = suit;
      count = minLength;
      detail = maxLength;
   }

}
