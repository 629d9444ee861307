/**
 * Helper class to test patterns of cards against holdings
 */ 

public class CardPatternMatcher implements DisplayListener {
  /**
   * Shared static state between calls, so concurrent matching is not safe.
   */
  private static String[] cardParts = null;
  /**
   * Pattern symbols of the suit row: H stands for any honour, S for any spot card.
   */
  private static final String[] heartNames = {"A", "K", "Q", "J", "T"};
  private static final String[] spadeNames = {"9", "8", "7", "6", "5", "4", "3", "2"};
  /**
   * Pattern symbols of the rank row (B=1st, C=2nd, ...) and the position names that the holdings'
   * second row holds for them.
   */
  private static final String[] PATTERN_RANK_ALIASES =
      {"B", "C", "D", "E", "F", "G", "L", "M", "N", "O", "P", "Y", "Z"};
  private static final String[] PATTERN_RANK_CODES =
      {"1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th", "10th", "11th", "12th", "13th"};
  private static String[] targetParts = null;
  private static int matchMode = 0;

  public static boolean matches(
  int mode,
  String pattern,
  String[][] holdings
  ) {
    // Empty input, or a pattern longer than the first holding, never matches.
    if (pattern.length() == 0) return false;
    if (holdings[0].length == 0) return false;
    if (pattern.length() > holdings[0].length) return false;

    pattern = pattern.toUpperCase(); // simplifies compare
    cardParts = new String[pattern.length()];
    for (int i = 0; i < pattern.length(); i++) {
      cardParts[i] = pattern.substring(i, i+1);
    }    
    
    // A first character from this set selects row 0 of the holdings; any other makes it a card
    // pattern using row 1, with rank aliases turned into rank codes.
    int index = "AKQJT98765432XHS".indexOf(pattern.substring(0,1));
    if (index > -1) {  // card fits a suit pattern
      matchMode = 0;
    } else {  // card fits a card pattern
      matchMode = 1;
      for (int i = 0; i < pattern.length(); i++) {
        int target =
            TextUtils.indexOfIgnoreCase(
               cardParts[i], PATTERN_RANK_ALIASES);
        if (target > -1) cardParts[i] = PATTERN_RANK_CODES[target];
      }
    }
    
    targetParts = holdings[matchMode];

    switch (mode) {
    case 0:
      return matchesAll();
    case 1:
      return matchesExactly();
    case 2:
      return matchesSubset();
    case 3:
      return matchesSuffix();
    default:
      return false;
    }
  }

  private static boolean matchesAll(
  ) {
    if (matchMode == 0) {
      for (int i = 0; i < cardParts.length; i++) {
        // X matches any card; H and S match any name in the heart or spade lists.
        if (!cardParts[i].equals(targetParts[i])
            && !cardParts[i].equals("X")
            && !(cardParts[i].equals("H")
                && TextUtils.isInList(targetParts[i], heartNames))
            && !(cardParts[i].equals("S")
                && TextUtils.isInList(targetParts[i], spadeNames))
            ) return false;
      }
    } else {
      for (int i = 0; i < cardParts.length; i++) {
        if (!cardParts[i].equals(targetParts[i])
            && !cardParts[i].equals("X")) return false;
      }
    }
    return true;
  }

  private static boolean matchesExactly(
  ) {
    if (cardParts.length != targetParts.length) return false;
    return matchesAll();
  }

  /**
   * Walks the target in order, skipping cards, so the pattern must appear as a subsequence;
   * running out of targets fails.
   */
  private static boolean matchesSubset(
  ) {
    int current = 0;
    for (int i = 0; i < cardParts.length; i++) {
      while (true) {
        if (current >= targetParts.length) return false;
        if (cardParts[i].equals("X")
            || cardParts[i].equals(targetParts[current])) {
          current++;
          break;
        }
        if ((cardParts[i].equals("H")
            && TextUtils.isInList(targetParts[current], heartNames))
            ) {
          current++;
          break;
        }
        if ((cardParts[i].equals("S")
            && TextUtils.isInList(targetParts[current], spadeNames))
            ) {
          current++;
          break;
        }
        current++;
      }
    }
    return true;
  }

  private static boolean matchesSuffix(
  ) {
    // Shifts the last cards to the front so the pattern compares against the tail; this writes
    // into a copy of the holdings row.
    int difference = targetParts.length - cardParts.length;
    if (difference > 0) {
      targetParts = targetParts.clone();
      for (int i = 0; i < cardParts.length; i++) {
        targetParts[i] = targetParts[i + difference];
      }
    }
    return matchesAll();
  }

}
