import java.util.Collections;
import java.util.Vector;

/**
 * Builds the hands for a new random deal from the control panel: the four hands of a shuffled
 * pack, and the (empty) hands that fix no card in advance, in the form DealerFrame hands to
 * startDeal for a deal set up by hand.
 */
public class DealGenerator implements BridgeConstants2
{
   /**
    * A shuffled pack dealt thirteen cards to each seat, North, East, South and West in turn.
    */
   public static CardHand2[] randomHands()
   {
      Vector<Card> pack = new Vector<Card>();
      for (int suitNo = 0; suitNo < 4; suitNo++)
         for (int rankNo = 0; rankNo < 13; rankNo++)
            pack.addElement(new Card(suitNo, rankNo));
      Collections.shuffle(pack);
      CardHand2[] hands = emptyHands();
      for (int i = 0; i < pack.size(); i++)
         hands[i % 4].addCard(pack.elementAt(i));
      return hands;
   }

   /**
    * Hands with no card placed in advance, so that every card is dealt at random.
    */
   public static CardHand2[] randomOptions()
   {
      return emptyHands();
   }

   private static CardHand2[] emptyHands()
   {
      CardHand2[] hands = new CardHand2[4];
      for (int handNo = 0; handNo < 4; handNo++)
         hands[handNo] = new CardHand2(BridgeGameMain.gameView.getPlayerByIndex(handNo));
      return hands;
   }
}
