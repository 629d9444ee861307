/*
 * Checks the wording helpers: BridgeBidUtil.describe makes the suit singular at level 1 and plural
 * above it, and BidDescriber turns rules text between first and second person and names the seats
 * in the chosen person.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BidWordingTest {

  @Test
  public void bidsAreWordedWithSingularOrPluralSuitNames() {
    assertEquals("1 Heart", BridgeBidUtil.describe("1", "Hearts"));
    assertEquals("2 Hearts", BridgeBidUtil.describe("2", "Heart"));
    assertEquals("3 Notrump", BridgeBidUtil.describe("3", "Notrump"));
    // An empty level leaves the call name as it is.
    assertEquals("pass", BridgeBidUtil.describe("", "pass"));
  }

  @Test
  public void rulesTextFollowsTheChosenPerson() {
    assertEquals("I am holding my cards", BidDescriber.convertYouMe("you are holding your cards", true));
    assertEquals("you are holding your cards", BidDescriber.convertYouMe("I am holding my cards", false));
    // In these two cases firstPerson follows the first flag and includeOpeningPass follows the
    // second.
    BidDescriber first = new BidDescriber(true, false, true);
    assertEquals("my", first.getSelfPossessive());
    assertEquals("I", first.getSelfLongName());
    assertTrue(first.firstPerson);
    assertFalse(first.includeOpeningPass);
    BidDescriber second = new BidDescriber(false, true, false);
    assertEquals("your", second.getSelfPossessive());
    assertEquals("your left opponent's", second.getLeftPossessive());
    assertEquals("partner", second.getPartnerName());
    assertFalse(second.firstPerson);
    assertTrue(second.includeOpeningPass);
  }
}
