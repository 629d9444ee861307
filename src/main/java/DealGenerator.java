import java.util.Collections;
import java.util.Vector;

/**
 * Builds the hands for a new random deal from the control panel: the four hands of a shuffled
 * pack, and the layout of cards fixed in advance, of which a random deal has none.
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
      CardHand2[] hands = new CardHand2[4];
      for (int handNo = 0; handNo < 4; handNo++)
         hands[handNo] = new CardHand2(BridgeGameMain.gameView.getPlayerByIndex(handNo));
      for (int i = 0; i < pack.size(); i++)
         hands[i % 4].addCard(pack.elementAt(i));
      return hands;
   }

   /**
    * The layout of cards fixed in advance (as DealerFrame builds one); a random deal fixes none,
    * so startDeal takes the shuffled hands instead.
    */
   public static CardHand2[] randomOptions()
   {
      return null;
   }
}
