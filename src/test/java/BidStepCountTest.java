/*
 * Checks BidCalculator.countStepsBetween, which returns as a string the number of minimum bids
 * from just above a starting bid up to a target bid.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BidStepCountTest {

  @Test
  public void stepsAreCountedOneMinimumBidAtATime() {
    // With no bid yet, 1 Hearts is the third bid: 1 Clubs, 1 Diamonds, 1 Hearts.
    assertEquals("3", BidCalculator.countStepsBetween("1", "Hearts", null));
    assertEquals("2", BidCalculator.countStepsBetween("1", "Hearts",
        new ContractBid(null, "1", "Clubs", false, false)));
    assertEquals("2", BidCalculator.countStepsBetween("2", "Clubs",
        new ContractBid(null, "1", "Spades", false, false)));
    assertEquals("1", BidCalculator.countStepsBetween("2", "Clubs",
        new NotrumpBid(null, "1", false, false)));
  }

  @Test
  public void aTargetBelowTheStartOrOffTheTableCountsNoSteps() {
    ContractBid twoHearts = new ContractBid(null, "2", "Hearts", false, false);
    // A target at or below the start, a level of 8 or an unknown strain all give "0".
    assertEquals("0", BidCalculator.countStepsBetween("2", "Diamonds", twoHearts));
    assertEquals("0", BidCalculator.countStepsBetween("1", "Spades", twoHearts));
    assertEquals("0", BidCalculator.countStepsBetween("8", "Clubs", null));
    assertEquals("0", BidCalculator.countStepsBetween("3", "trumps", null));
  }
}
