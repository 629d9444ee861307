import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DealSessionTest {

  @Test
  public void anAuctionEndsWithExactlyThreePasses() {
    // Calls are upper-cased, and passes beyond the three after the last bid are dropped.
    assertEquals("1S P 4S P P P", new DealSession("1s p 4s p p p p p").auction);
    // An empty auction reads as four passes.
    assertEquals("P P P P", new DealSession("").auction);
    // Text starting with ":" is kept unchanged.
    assertEquals(":N 4S", new DealSession(":N 4S").auction);
  }

  @Test
  public void biddingPatternsFollowTheOpeningAndPassOptions() {
    DealSession session = new DealSession("P 1S P 2S");
    // start with the opening bid, ignore opening passes
    assertTrue(session.matchesPattern(new TaggedText("1S ? 2S", true, true)));
    // opening passes must then be matched by the pattern
    assertFalse(session.matchesPattern(new TaggedText("1S ? 2S", true, false)));
    assertTrue(session.matchesPattern(new TaggedText("P 1S", true, false)));
    // a later call only matches when the pattern may start anywhere
    assertFalse(session.matchesPattern(new TaggedText("2S", true, true)));
    assertTrue(session.matchesPattern(new TaggedText("2S P", false, true)));
  }
}
