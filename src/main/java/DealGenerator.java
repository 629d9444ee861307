/**
 * Builds the hands for a new random deal from the control panel.
 */
public class DealGenerator implements BridgeConstants2
{
   /**
    * A shuffled pack dealt to the four seats (indexes 0-3: North, East, South, West; index 4 the
    * full pack the seats were dealt from, as DealUtils.newHands builds it).
    */
   public static CardHand2[] randomHands()
   {
      CardHand2[] dealt = DealUtils.newHands(true);
      // The full pack at index 4 is filled first, since the seats are dealt from it.
      DealUtils.fillFullHand(dealt[4]);
      DealUtils.assignRemainingCards(dealt);
      return dealt;
   }
}
