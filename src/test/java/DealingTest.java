import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DealingTest {

  @Test
  public void aRandomDealGivesEachSeatThirteenDifferentCards() {
    CardHand2[] hands = DealUtils.newHands(true);
    // Hand 4 serves as the pack. It starts with all 52 cards and must end empty.
    DealUtils.fillFullHand(hands[4]);
    assertEquals(52, hands[4].totalCards());

    DealUtils.assignRemainingCards(hands);

    assertEquals(0, hands[4].totalCards());
    Set<String> seen = new HashSet<String>();
    for (int seat = 0; seat < 4; seat++) {
      assertEquals(13, hands[seat].totalCards());
      for (int suit = 0; suit < 4; suit++) {
        Hand cards = hands[seat].getSuits()[suit];
        for (int i = 0; i < cards.length(); i++) {
          // Collecting the short names catches a card dealt to two seats, since the set would then
          // hold fewer than 52.
          seen.add(cards.findCardAt(i).describeShortSuit());
        }
      }
    }
    assertEquals(52, seen.size());
  }

  @Test
  public void aSeatRefusesAFourteenthCard() {
    CardHand2 hand = new CardHand2();
    for (int rank = 0; rank < 13; rank++) {
      hand.addCard(new Card(3, rank));
    }
    // The 14th card is refused, and the count stays at 13.
    assertFalse(hand.addCard(new Card(2, 0)));
    assertEquals(13, hand.totalCards());
  }
}
