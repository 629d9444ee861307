/*
 * Checks that BidComparator puts the calls pass, double and redouble ahead of every bid, then
 * orders bids by suit from spades down to clubs, and within one suit by rising level.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BidComparatorTest {

  @Test
  public void bidListSortsCallsFirstThenSuitsDownwardThenLevels() {
    List<String> bids = Arrays.asList("1 Clubs", "4 Hearts", "pass", "2 Spades", "redouble",
        "2 Hearts", "double", "3 Diamonds");
    bids.sort(new BidComparator());
    assertEquals(Arrays.asList("pass", "double", "redouble", "2 Spades", "2 Hearts", "4 Hearts",
        "3 Diamonds", "1 Clubs"), bids);
  }

  @Test
  public void sameSuitIsOrderedByLevelBothWays() {
    BidComparator comparator = new BidComparator();
    assertEquals(true, comparator.compare("2 Hearts", "4 Hearts") < 0);
    assertEquals(true, comparator.compare("4 Hearts", "2 Hearts") > 0);
    // Suit names compare without regard to case, so equal levels and strains give 0.
    assertEquals(0, comparator.compare("3 spades", "3 Spades"));
  }
}
