/*
 * Checks how ContractBid, NotrumpBid, DoubleBid and PassOutcome answer questions about the
 * auction: whether a bid may follow the previous one, how a notrump bid is named and ranked, and
 * which calls count as bids.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BidLegalityTest {

  @Test
  public void higherSuitOrLevelMayFollowAndLowerMayNot() {
    ContractBid oneHeart = new ContractBid(null, "1", "Hearts", false, false);
    // A null previous bid stands for an empty auction, which any bid may follow.
    assertTrue(oneHeart.canFollow(null));
    assertTrue(oneHeart.canFollow(new ContractBid(null, "1", "Clubs", false, false)));
    assertFalse(oneHeart.canFollow(new ContractBid(null, "1", "Spades", false, false)));
    assertFalse(oneHeart.canFollow(new ContractBid(null, "1", "Hearts", false, false)));
    // Notrump ranks above hearts at the same level, so 1 Hearts cannot follow 1 Notrump, while 2
    // Clubs can.
    assertFalse(oneHeart.canFollow(new NotrumpBid(null, "1", false, false)));
    assertTrue(new ContractBid(null, "2", "Clubs", false, false)
        .canFollow(new NotrumpBid(null, "1", false, false)));
    // a double of the last bid sets no level of its own
    assertTrue(oneHeart.canFollow(new DoubleBid(null, false, false)));
  }

  @Test
  public void notrumpBidIsAContractOfItsOwnKind() {
    NotrumpBid oneNotrump = new NotrumpBid(null, "1", false, false);
    assertEquals("1N", oneNotrump.getShortName());
    assertEquals("1 Notrump", oneNotrump.formatBid());
    assertEquals(4, oneNotrump.getSuitIndex());
    // isSameKind ignores the first flag but not the level or the strain.
    assertTrue(oneNotrump.isSameKind(new NotrumpBid(null, "1", true, false)));
    assertFalse(oneNotrump.isSameKind(new NotrumpBid(null, "2", false, false)));
    assertFalse(oneNotrump.isSameKind(new ContractBid(null, "1", "Spades", false, false)));
    // getPredecessor gives back a NotrumpBid of the same level.
    AbstractBid copy = oneNotrump.getPredecessor();
    assertTrue(copy instanceof NotrumpBid);
    assertEquals("1", copy.getLevel());
  }

  @Test
  public void passIsACallButNotABid() {
    AbstractBid pass = new PassOutcome(null, false, false);
    assertTrue(pass.isPass());
    assertFalse(pass.isBid());
    AbstractBid twoSpades = new ContractBid(null, "2", "Spades", false, false);
    assertFalse(twoSpades.isPass());
    assertTrue(twoSpades.isBid());
  }
}
