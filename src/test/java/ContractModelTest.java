/*
 * Drives a fresh ContractModel with calls built by the two helpers and fed through notifyBidAdded,
 * then checks what the model derives from the auction: when it ends, the contract, the trump suit,
 * doubling and which calls are legal. Two further tests check par tricks read from a
 * DistributionTable placed on the model and the winner of a TrickState after three cards.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The auction rules of the game model: calls reach it through notifyBidAdded, as the seats report
 * them.
 */
public class ContractModelTest
{
  private static AbstractBid bid(String level, String suit)
  {
    // Notrump needs its own bid class; every other suit name goes to ContractBid.
    if (suit.equals("Notrump"))
      return new NotrumpBid(null, level, false, false);
    return new ContractBid(null, level, suit, false, false);
  }

  private static AbstractBid pass()
  {
    return new PassOutcome(null, false, false);
  }

  @Test
  public void auctionEndsAfterABidAndThreePassesWithThatContract()
  {
    ContractModel model = new ContractModel();
    model.notifyBidAdded(pass());
    model.notifyBidAdded(bid("1", "Spades"));
    model.notifyBidAdded(pass());
    model.notifyBidAdded(pass());
    // Two passes after the bid are not enough; the auction ends only on the third.
    assertFalse(model.isBiddingOver());
    model.notifyBidAdded(pass());

    assertTrue(model.isBiddingOver());
    assertEquals(5, model.getBidCount());
    assertEquals(1, model.getContractLevel());
    // Spades come back as index 3, the same index Card(3, rank) uses for spades in the other
    // tests.
    assertEquals(3, model.getTrumpSuit());
    assertFalse(model.isDoubled());
  }

  @Test
  public void fourPassesPassTheDealOut()
  {
    ContractModel model = new ContractModel();
    for (int i = 0; i < 4; i++)
      model.notifyBidAdded(pass());

    assertTrue(model.isBiddingOver());
    assertNull(model.getContract());
    assertEquals("Passed out", model.getResultText());
  }

  @Test
  public void aBidMustRankAboveTheLastBid()
  {
    ContractModel model = new ContractModel();
    assertTrue(model.isBidLegal(bid("1", "Clubs")));
    // With no bid yet there is nothing to double, so a double is refused.
    assertFalse(model.isBidLegal(new DoubleBid(null, false, false)));

    model.notifyBidAdded(bid("1", "Spades"));
    // 1H ranks below 1S at the same level, so it is refused; 1NT ranks above, and 2C is a higher
    // level.
    assertFalse(model.isBidLegal(bid("1", "Hearts")));
    assertTrue(model.isBidLegal(bid("1", "Notrump")));
    assertTrue(model.isBidLegal(bid("2", "Clubs")));
    assertTrue(model.isBidLegal(pass()));
  }

  @Test
  public void aNewBidCancelsTheDouble()
  {
    ContractModel model = new ContractModel();
    model.notifyBidAdded(bid("1", "Spades"));
    model.notifyBidAdded(new DoubleBid(null, false, false));
    assertTrue(model.isDoubled());
    // A bid already doubled cannot be doubled again.
    assertFalse(model.isBidLegal(new DoubleBid(null, false, false)));

    model.notifyBidAdded(bid("2", "Hearts"));
    assertFalse(model.isDoubled());
    // findBidBelow(null) yields the last bid made; both sides are compared by formatBid because
    // they are separate objects.
    assertEquals(bid("2", "Hearts").formatBid(), model.findBidBelow(null).formatBid());
  }

  @Test
  public void parTricksAreReadFromTheSolverOrderedTable()
  {
    ContractModel model = new ContractModel();
    // With no table set, par tricks read as 0.
    assertEquals(0, model.getParTricks(0, 4));

    // The seats fill the columns in solver rank order: spades, hearts, diamonds, clubs, notrump.
    DistributionTable table = new DistributionTable();
    table.cells[1] = new int[] {10, 9, 8, 7, 11};
    model.distributionTable = table;

    // Suit index 3 (spades) reads column 0, giving 10; index 0 (clubs) reads column 3, giving 7;
    // notrump (4) stays at column 4, giving 11.
    assertEquals(10, model.getParTricks(1, 3));
    assertEquals(7, model.getParTricks(1, 0));
    assertEquals(11, model.getParTricks(1, 4));
  }

  @Test
  public void aLowerCardFollowingLeavesTheTrickWithTheHighestCard()
  {
    BridgePlayer[] seats = {new BridgePlayer(0, "North", "North "), new BridgePlayer(1, "East", "East  "),
        new BridgePlayer(2, "South", "South ")};
    TrickState trick = new TrickState(seats[0], 3, null);
    trick.addPlay(seats[0], null, new Card(2, 5));
    trick.addPlay(seats[1], null, new Card(2, 10));
    // All three cards are hearts (suit 2), ranks 5, 10 and 3, so East's 10 still wins after
    // South's 3.
    trick.addPlay(seats[2], null, new Card(2, 3));

    assertSame(seats[1], trick.getCurrentWinner());
  }
}
