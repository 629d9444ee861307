import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;

public class BidLevelTest {

  @Before
  public void noOptionNamesLoaded() {
    BridgeGameMain.upperCaseOptionNames = new Hashtable<String, String>();
  }

  private static BidPhrase2 parse(String text) {
    ParseBlock block = new ParseBlock(text, null);
    BidPhrase2.parseSuitRule(block);
    return (BidPhrase2) block.nextBlock;
  }

  @Test
  public void levelsAreParsedAsNumbersVariablesOrCalculatedLevels() {
    assertEquals(0, parse("3").levelKind);
    assertEquals(1, parse("best level").levelKind);
    BidPhrase2 jump = parse("double jump over steps");
    assertEquals("double jump over steps", jump.getFullName());
    assertEquals(2, jump.levelKind);
    assertTrue(jump.sameLevelAs(parse("game")));
    assertNull(parse("hearts"));
  }

  @Test
  public void theLongestLevelNameIsTakenAndItsWordsConsumed() {
    ParseBlock block = new ParseBlock("jump over steps in hearts", null);
    BidPhrase2.parseSuitRule(block);
    assertEquals("jump over steps", ((BidPhrase2) block.nextBlock).getFullName());
    assertEquals(3, block.currWord);
  }

  /** The union of two exact suit lengths two apart spans both: 3 or 5 cards gives 3 to 5. */
  @Test
  public void unionOfTwoExactLengthsKeepsTheLongerOne() {
    Bid bid = new Bid("Hearts", "Hearts");
    bid.setLengths(3, Integer.MAX_VALUE);
    bid.unionLengths(5, Integer.MAX_VALUE);
    assertEquals("3 5", bid.minLength + " " + bid.maxLength);
  }

  /** A loop's suit range cut short is refused, not read past its last word. */
  @Test
  public void aSuitRangeCutShortIsRefused() {
    for (String text : new String[] {"my suits of 4", "my partner's suits of"}) {
      ParseBlock block = new ParseBlock(text, null);
      SuitRangeBid.parseSuitRule(block);
      assertNull(block.nextBlock);
    }
  }

  /** The trump exclusion may follow the range with no holding named, as the grammar allows. */
  @Test
  public void aSuitRangeMayExcludeTrumpWithoutAHolding() {
    ParseBlock block = new ParseBlock("my suits of 4 to 6 cards excluding trump", null);
    SuitRangeBid.parseSuitRule(block);
    assertTrue(((SuitRangeBid) block.nextBlock).isConstant());
  }

  /** "number of tricks" with an ending of no known form is left to the other parsers. */
  @Test
  public void anUnknownTrickCountIsNotTaken() {
    ParseBlock block = new ParseBlock("number of tricks won by me", null);
    TrickCountCondition.parseSuitRule(block);
    assertNull(block.nextBlock);
    assertEquals(0, block.currWord);
  }

  /** An exact length less the partner's stays exact: 5 cards less 2 is 3 cards, not "3 or more". */
  @Test
  public void anExactLengthLessAnotherStaysExact() {
    Bid partner = new Bid("Hearts", "Hearts");
    partner.setLengths(2, Integer.MAX_VALUE);
    for (int mode : new int[] {0, 14}) {
      Bid bid = new Bid("Hearts", "Hearts");
      bid.setLengths(5, Integer.MAX_VALUE);
      bid.subtractLength(mode, partner);
      assertEquals("3 " + Integer.MAX_VALUE, bid.minLength + " " + bid.maxLength);
    }
  }
}
