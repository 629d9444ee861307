import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DealingTest {

  @Test
  public void aRandomDealGivesEachSeatThirteenDifferentCards() {
    // The fifth hand, hands[4], holds the undealt pack; assignRemainingCards empties it into the
    // four seats.
    CardHand2[] hands = DealUtils.newHands(true);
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
          // Each card's short suit text is unique, so 52 distinct entries mean no card was dealt
          // twice.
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
    assertFalse(hand.addCard(new Card(2, 0)));
    assertEquals(13, hand.totalCards());
  }

  @Test
  public void playedCardsAreCreditedToTheSeatsThatPlayedThem() {
    BridgePlayer[] seats = new BridgePlayer[4];
    for (int i = 0; i < 4; i++) {
      seats[i] = new BridgePlayer(i, "", "");
    }
    for (int i = 0; i < 4; i++) {
      seats[i].setLeftOpponent(seats[(i + 1) % 4]);
    }
    // North leads the trick now in play; East led the first trick, which North won.
    ContractModel game = BridgeGameMain.gameView;
    // Only getLeader is overridden, so the model reports North as leading the current trick.
    BridgeGameMain.gameView = new ContractModel() {
      public BridgePlayer getLeader() { return seats[0]; }
    };
    TrickState first = new TrickState(seats[1], 4, null);
    for (int i = 0; i < 4; i++) {
      // East leads, then South, West and North play spade ranks 0 to 3 in turn.
      first.addPlay(seats[(1 + i) % 4], null, new Card(3, i));
    }
    BridgeGameMain.gameView.getTricks().add(first);
    HandDealer.hands = new int[4][13];
    HandDealer.seatA = new HandSummary(1);
    HandDealer.seatB = new HandSummary(3);

    HandDealer.recordPlays();
    BridgeGameMain.gameView = game;

    // Each recorded value is 8 plus the seat index: East (1) gives 9, West (3) gives 11.
    assertEquals(8 + 1, HandDealer.hands[3][0]);   // East's two of spades
    assertEquals(8 + 3, HandDealer.hands[3][2]);   // West's four of spades
    // seatA, built with 1, is credited the one card East played.
    assertEquals(1, HandDealer.seatA.numCards);
  }
}
