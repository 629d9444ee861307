/*
 * Holds four card codes in slots filled by position, a seat index leader3, a winning seat, a
 * result code and a free text suffix. setCard fills the slots, computeWinner derives the winner
 * from the filled slots through a caller's table, and the describe and string methods render the
 * same fields as text, with -1 marking an empty card slot.
 */
import java.util.Vector;

public class GameRecord implements BridgeConstants2, BridgeStrings, BridgeConstants
{
  /**
   * Card slots, winner and result start at -1 meaning unset; leader3 has no initializer, so it
   * starts at 0.
   */
  public int leader3, firstCard = -1, secondCard = -1, thirdCard = -1;
  public int fourthCard = -1, winnerCode = -1, resultCode = -1;
  public String suffix = "";

  /**
   * Any position other than 0, 1 or 2, including negative or larger values, writes the fourth
   * slot.
   */
  public void setCard(int position, int code)
  { if (position == 0)
    { firstCard = code; }
    else if (position == 1)
    { secondCard = code; }
    else if (position == 2)
    { thirdCard = code; }
    else
    { fourthCard = code; }
  }

  /**
   * firstCard must be set; the other slots count only when above -1. Example: cards 7, 3, -1, 5
   * give high 3, so winnerCode is seats[3]. The table is indexed by card code, so it must be
   * longer than the largest code played.
   */
  public void computeWinner(int[] seats)
  { int high = firstCard;

    // the lowest card code played wins
    if (secondCard > -1 && secondCard < high) { high = secondCard; }
    if (thirdCard > -1 && thirdCard < high) { high = thirdCard; }
    if (fourthCard > -1 && fourthCard < high) { high = fourthCard; }

    winnerCode = seats[high];

    // Seats 0 and 2 give result 0; every other seat gives 1.
    if (winnerCode == 0 || winnerCode == 2)
    { resultCode = 0;
    }
    else
    { resultCode = 1;
    }
  }

  /**
   * Adds two entries per call, a line break block and then the rendered line; firstCard is used as
   * an index without a -1 check, so it must be set.
   */
  public void describeTo(Vector<TextBlock> text)
  { String res = TextUtils.indent()+RANK_NAMES_DESCENDING[firstCard];

    res += secondCard == -1 ? " -"
                            : " "+RANK_NAMES_DESCENDING[secondCard];

    res += thirdCard == -1 ? " -"
                           : " "+RANK_NAMES_DESCENDING[thirdCard];

    res += fourthCard == -1 ? " -"
                            : " "+RANK_NAMES_DESCENDING[fourthCard];

    res += "   winner = "+winnerCode+" ("+resultCode+")";

    res += "  " + suffix;

    text.addElement(new TextBlock("\n"));
    text.addElement(new TextBlock(res));
  }

  /**
   * Builds the same text as describeTo but prints it to standard output.
   */
  public void printDescription()
  { String res = TextUtils.indent()+RANK_NAMES_DESCENDING[firstCard];

    res += secondCard == -1 ? " -"
                            : " "+RANK_NAMES_DESCENDING[secondCard];

    res += thirdCard == -1 ? " -"
                           : " "+RANK_NAMES_DESCENDING[thirdCard];

    res += fourthCard == -1 ? " -"
                            : " "+RANK_NAMES_DESCENDING[fourthCard];

    res += "   winner = "+winnerCode+" ("+resultCode+")";

    res += "  " + suffix;

    System.out.println(res);
  }

  /**
   * Cards are joined with no separators, so codes 0, 1, -1, -1 give the first two rank names
   * followed by two dashes.
   */
  public String toShortString()
  { String res = "";

    res += RANK_NAMES_DESCENDING[firstCard];

    res += secondCard == -1 ? "-"
                            : RANK_NAMES_DESCENDING[secondCard];

    res += thirdCard == -1 ? "-"
                           : RANK_NAMES_DESCENDING[thirdCard];

    res += fourthCard == -1 ? "-"
                            : RANK_NAMES_DESCENDING[fourthCard];

    if (leader3 > -1)
    { res += " "+SEAT_LETTERS_UPPER[leader3]; }
    else
    { res += " ?"; }

    if (winnerCode > -1)
    { res += " "+SEAT_LETTERS_UPPER[winnerCode]; }
    else
    { res += " ?"; }

    // Only result codes 12 and 13 map to a letter; any other value, including the 0 or 1 from
    // computeWinner, prints a question mark.
    if (resultCode == 12)
    { res += " W"; }
    else if (resultCode == 13)
    { res += " T"; }
    else
    { res += " ?"; }

    return res;
  }

  /**
   * Each card code is first mapped through letters before indexing the symbol table, and unset
   * seats print a dash rather than a question mark.
   */
  public String toNamedString(int[] letters)
  { String res = "";

    res += CARD_RANK_SYMBOLS[letters[firstCard]];

    res += secondCard == -1 ? "-"
                            : CARD_RANK_SYMBOLS[letters[secondCard]];

    res += thirdCard == -1 ? "-"
                           : CARD_RANK_SYMBOLS[letters[thirdCard]];

    res += fourthCard == -1 ? "-"
                            : CARD_RANK_SYMBOLS[letters[fourthCard]];

    if (leader3 == -1)
    { res += " -"; }
    else
    { res += " "+SEAT_LETTERS_UPPER[leader3]; }

    if (winnerCode == -1)
    { res += " -"; }
    else
    { res += " "+SEAT_LETTERS_UPPER[winnerCode]; }

    if (resultCode == 12)
    { res += " W"; }
    else if (resultCode == 13)
    { res += " T"; }
    else
    { res += " ?"; }

    return res;
  }

  /**
   * Copies every field one by one; the suffix reference is shared, which for an immutable String
   * acts as a copy.
   */
  public GameRecord copy()
  { GameRecord res = new GameRecord();

    res.leader3 = leader3;
    res.firstCard = firstCard;
    res.secondCard = secondCard;
    res.thirdCard = thirdCard;
    res.fourthCard = fourthCard;
    res.winnerCode = winnerCode;
    res.resultCode = resultCode;
    res.suffix = suffix;

    return res;
  }
}
