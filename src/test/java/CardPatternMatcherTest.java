/*
 * Checks CardPatternMatcher.matches against one five-card holding; each call passes a mode number,
 * a pattern string and a fresh two-row array from holding(), and only the true or false result is
 * checked.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardPatternMatcherTest {

  // Row 0 holds the rank codes of a holding, row 1 the position names of those cards.
  private static String[][] holding() {
    return new String[][] {
      {"A", "Q", "T", "4", "2"},
      {"1st", "2nd", "3rd", "4th", "5th"}
    };
  }

  @Test
  public void suitPatternsMatchHonoursSpotsAndAnyCard() {
    assertTrue(CardPatternMatcher.matches(0, "AHX", holding()));
    assertTrue(CardPatternMatcher.matches(1, "AQT42", holding()));
    // In mode 1, "AQT4" leaves out the holding's 2 and fails, while the full "AQT42" matches.
    assertFalse(CardPatternMatcher.matches(1, "AQT4", holding()));
    assertFalse(CardPatternMatcher.matches(0, "AS", holding()));
    assertTrue(CardPatternMatcher.matches(2, "AT2", holding()));
    assertTrue(CardPatternMatcher.matches(3, "SS", holding()));
  }

  @Test
  public void rankPatternsMatchCardsByPosition() {
    assertTrue(CardPatternMatcher.matches(0, "BC", holding()));
    // The same two letters in the other order fail, so the order of the letters counts in mode 0.
    assertFalse(CardPatternMatcher.matches(0, "CB", holding()));
  }
}
