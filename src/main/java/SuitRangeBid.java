/*
 * Represents a rule term about suits of a given length: an owner word, a minimum and maximum card
 * count, a holding text and an exclude-trump flag. parseSuitRule reads these from a ParseBlock's
 * words and, on success, stores a new term in nextBlock. During editing, buildLines offers the
 * choice strings for a text block's subject code, and applyChoice writes the chosen text back into
 * the matching field and rebuilds the name through updateDescription. Several overridden queries
 * return raw fields: getArity gives minCards, getTypeCode gives maxCards and isConstant gives
 * excludeTrump.
 */
import java.util.Vector;

public class SuitRangeBid extends AbstractTerm implements BridgeConstants2, BridgeTerms
{
  private String owner;
  private String holding;
  private int minCards;
  private int maxCards;
  private boolean excludeTrump;

  public SuitRangeBid(String description, String owner, String holding,
  int min, int max, boolean excludeTrump)
  {
    super(description);

    this.owner = owner;
    this.holding = holding;
    this.minCards = min;
    this.maxCards = max;
    this.excludeTrump = excludeTrump;
  }

  @Override
  public boolean isTerminal()
  {
    // == compares references, so this is true only when owner is the very String object of one of
    // these literals, such as the values assigned from literals in parseSuitRule or ownerChoices.
    return owner == "my" || owner == "your";
  }

  @Override
  public boolean isNegated2()
  {
    // Always true, whatever the fields hold.
    return true;
  }

  /**
   * Rebuilds the name from the fields; e.g. my, 2, 4, as held and excludeTrump give "my suits of 2
   * to 4 cards as held excluding trump".
   */
  public void updateDescription()
  {
    name = owner + " suits of "
                + Integer.toString(minCards)
                + " to " + Integer.toString(maxCards)
                + " cards " + holding;
    if (excludeTrump)
      name += " excluding trump";
  }

  /**
   * For example "my:2:4:as held"; excludeTrump is not part of the key, so two terms that differ
   * only in it share a key.
   */
  public String toKeyString()
  {
    return owner + ":" + Integer.toString(minCards)
                   + ":" + Integer.toString(maxCards)
                   + ":" + holding;
  }

  public String getOwner()
  {
    return owner;
  }

// True when the suits are counted as held rather than as dealt.

  @Override
  public boolean isVariable()
  {
    // Also a reference comparison, so only the literal "as held" object, as set by the parser or
    // holdingChoices, gives true.
    return holding == "as held";
  }

  @Override
  public boolean isConstant()
  {
    return excludeTrump;
  }

  /**
   * Returns minCards; getTypeCode below returns maxCards.
   */
  @Override
  public int getArity()
  {
    return minCards;
  }

  @Override
  public int getTypeCode()
  {
    return maxCards;
  }

  public String minCardsText()
  {
    return Integer.toString(minCards);
  }

  public String maxCardsText()
  {
    return Integer.toString(maxCards);
  }

  /**
   * Cases in order: 3 to 3 gives "exactly 3", 0 to 13 gives "all suits", 0 to 5 gives "5 or less",
   * and 4 to 13 gives "4 or more". A range with neither end open, such as 2 to 5, gives an empty
   * string.
   */
  public String describeRange()
  {
    if (minCards == maxCards)
      return "exactly " + Integer.toString(minCards);
    if (minCards == 0)
    {
      if (maxCards == 13)
        return "all suits";
      else
        return Integer.toString(maxCards) + " or less";
    }
    if (maxCards == 13)
      return Integer.toString(minCards) + " or more";
    return "";
  }

  /**
   * Holding text is dropped when a prefix is requested or when the range covers 0 to 13.
   */
  public String getHoldingDescription(boolean withPrefix)
  {
    if (withPrefix)
      return "";
    if (minCards == 0  &&  maxCards == 13)
      return "";

    return holding;
  }

  @Override
  public String[] buildLines(Ruleset ruleset, TextBlock tb)
  {
    String[] result;
    switch (tb.subject)
    {
      case 1:  // owner
        result = ownerChoices(ruleset);
        break;

      case 2:  // suit selection
        result = suitSelectionChoices();
        break;

      case 3:  // lower limit
        result = lowerSuitChoices();
        break;

      case 4:  // upper limit
        result = upperSuitChoices();
        break;

      case 6:  // holding
        result = holdingChoices();
        break;

      case 5:  // exclude trump
        result = excludingTrumpChoices();
        break;

      case 7:  // include trump
        result = includingTrumpChoices();
        break;

      default:
        result = EMPTY_STRINGS;
    }
    return result;
  }

  /**
   * The first choice follows ruleset.options.isMyBid, so the owner word matches the side that is
   * bidding.
   */
  private String[] ownerChoices(Ruleset ruleset)
  {
    String[] result = new String[2];
    if (ruleset.options.isMyBid)
    {
      result[0] = "my";
      result[1] = "partner's";
    }
    else
    {
      result[0] = "your";
      result[1] = "partner's";
    }
    return result;
  }

  private String[] suitSelectionChoices()
  {
    String[] result = new String[2];
    result[0] = "a suit by name";
    result[1] = "by relative length";
    return result;
  }

  /**
   * Lower choices run from index 0 to maxCards inclusive, so the new minimum cannot pass the
   * current maximum; e.g. maxCards 4 gives five entries. maxCards must be below
   * numberZeroToThirteen.length, or the loop runs past the array's end.
   */
  private String[] lowerSuitChoices()
  {
    Vector vector = new Vector();
    for (int i = 0; i <= maxCards; i++)
      vector.addElement(numberZeroToThirteen[i]);
    return (String[]) vector.toArray(new String[0]);
  }

  private String[] upperSuitChoices()
  {
    // Upper choices run from minCards to the end of numberZeroToThirteen, which keeps the maximum
    // at or above the minimum.
    Vector vector = new Vector();
    for (int i = minCards; i < numberZeroToThirteen.length; i++)
      vector.addElement(numberZeroToThirteen[i]);
    return (String[]) vector.toArray(new String[0]);
  }

  private String[] excludingTrumpChoices()
  {
    String[] result = new String[1];
    result[0] = "excluding trump suit";
    return result;
  }

  private String[] holdingChoices()
  {
    String[] result = new String[2];
    result[0] = "as held";
    result[1] = "as dealt";
    return result;
  }

  private String[] includingTrumpChoices()
  {
    String[] result = new String[1];
    result[0] = "including trump suit";
    return result;
  }

  /**
   * Writes the chosen text into the field for the subject code. The name is rebuilt only when
   * something changed, and subject 2 or an unknown code reports no change.
   */
  @Override
  public boolean applyChoice(Ruleset ruleset, EditSessionFrame window, TextBlock tb)
  {
    boolean changed;
    switch (tb.subject)
    {
      case 1:  // owner
        changed = setOwner(tb.changeText);
        break;

      case 2:  // suit selection
        changed = false;
        break;

      case 3:  // lower limit
        changed = setMinCards(tb.changeText);
        break;

      case 4:  // upper limit
        changed = setMaxCards(tb.changeText);
        break;

      case 6:  // holding
        changed = setHolding(tb.changeText);
        break;

      case 5:  // exclude trump
        changed = enableExcludeTrump();
        break;

      case 7:  // include trump
        changed = disableExcludeTrump();
        break;

      default:
        changed = false;
    }

    if (changed)
      updateDescription();
    return changed;
  }

  private boolean setOwner(String newOwner)
  {
    this.owner = newOwner;
    return true;
  }

  /**
   * Non-numeric text leaves minCards as it was and reports no change.
   */
  private boolean setMinCards(String newMinCardsText)
  {
    try
    {
      minCards = Integer.parseInt(newMinCardsText);
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  private boolean setMaxCards(String newMaxCardsText)
  {
    try
    {
      maxCards = Integer.parseInt(newMaxCardsText);
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  private boolean enableExcludeTrump()
  {
    excludeTrump = true;
    return true;
  }

  private boolean setHolding(String newHolding)
  {
    this.holding = newHolding;
    return true;
  }

  private boolean disableExcludeTrump()
  {
    excludeTrump = false;
    return true;
  }

  /**
   * Matches one suit-range term starting at pb.currWord. On success, nextBlock receives the new
   * term and no words remain. On any mismatch, currWord is rewound to start and nextBlock is left
   * untouched.
   */
  public static void parseSuitRule(ParseBlock pb)
  {
    // Fewer than four words cannot hold a term, so this returns before anything has moved.
    if (pb.remainingWords() < 4)
      return;

    String owner;
    String target;
    String holding;
    String message;
    int start = pb.currWord;
    int min;
    int max;
    boolean excludeTrump = false;

/* Tree:
    <suit_range_term> ::= <my_team> "suits of" <low_range> "to" <high_range> "cards" <optional_held> <optional_trump>
    <optional_held> ::= <empty>
                      | "as held"
                      | "as dealt"
    <optional_trump> ::= <empty>
                       | "excluding trump"
*/
//  Owner first.

    if (pb.ruleset == null)
      owner = pb.words[pb.currWord];
    else if (pb.ruleset.options.isMyBid)
      owner = "my";
    else
      owner = "your";
    // The owner word is consumed whichever way owner was chosen: from the word itself when there
    // is no ruleset, or else my or your from isMyBid.
    pb.currWord += 1;

//  Partners is optional.

    if (pb.words[pb.currWord] == "partner's")
    {
      // Every branch below sets owner to partner's. Word tests here and below use == and !=, so a
      // word matches only when it is the same String object as the literal.
      if (pb.ruleset == null)
      {
        if (owner == "my")
          owner = "partner's";
        else
          owner = "partner's";
      }
      else if (pb.ruleset.options.isMyBid)
        owner = "partner's";
      else
        owner = "partner's";
      pb.currWord += 1;
    }

    // Needs suits, of and the lower limit, so at least three words must remain.
    if (  pb.remainingWords() < 3  ||  pb.words[pb.currWord] !=  "suits"  ||  pb.words[pb.currWord + 1] !=  "of"  )
    {
      pb.currWord = start;
      return;
    }
    pb.currWord += 2;
    message = owner + " suits of ";

//  Lower range limit.

    try {min = Integer.parseInt(pb.words[pb.currWord]);}
    catch (NumberFormatException e)
      {pb.currWord = start;  return;}
    // A count outside 0 to 13 rejects the term; the word text itself, not the parsed number, goes
    // into the message.
    if (min < 0  ||  min > 13)
      {pb.currWord = start;  return;}

    target =  pb.words[pb.currWord];
    message += target;
    pb.currWord += 1;

//  "to"

    if (pb.remainingWords() < 2  ||  pb.words[pb.currWord] !=  "to")
    {
      // Fewer than two words leave no room for to and the upper limit.
      pb.currWord = start;
      return;
    }
    pb.currWord += 1;

//  Upper range limit.

    try {max = Integer.parseInt(pb.words[pb.currWord]);}
    catch (NumberFormatException e)
      {pb.currWord = start;  return;}
    if (max < 0  ||  max > 13)
      {pb.currWord = start;  return;}

    target =  pb.words[pb.currWord];
    message += " to " + target + " ";
    pb.currWord += 1;

//  "cards"

    if (pb.remainingWords() < 1)
    {
      pb.currWord = start;
      return;
    }
    if (pb.words[pb.currWord] !=  "cards")
    {
      pb.currWord = start;
      return;
    }
    pb.currWord += 1;
    message += "cards";

// Default is as held.

    holding = "as held";

//  See whether holding is specified.

    if (pb.remainingWords() >= 2  &&  pb.words[pb.currWord] ==  "as")
    {
      if (pb.words[pb.currWord] !=  "as")
      {
        pb.currWord = start;
        return;
      }
      // The holding clause is read only when at least two words remain and the next one is as; a
      // following word other than held or dealt rejects the term.
      pb.currWord += 1;

      if (pb.words[pb.currWord] == "held")
        holding = "as held";
      else if (pb.words[pb.currWord] == "dealt")
        holding = "as dealt";
      else
      {
        pb.currWord = start;
        return;
      }
      pb.currWord += 1;
      message += " " + holding;
    }

//  See whether exclusion of trump is specified.

    if (pb.remainingWords() == 2)
    {
      // The trump clause is tried only when exactly two words remain, so those two must be
      // excluding trump; with any other count this step is skipped and the final check decides.
      if (  pb.words[pb.currWord] !=  "excluding"  ||
            pb.words[pb.currWord + 1] !=  "trump"   )
      {
        pb.currWord = start;
        return;
      }
      pb.currWord += 2;
      message += " excluding trump";
      excludeTrump = true;
    }

    if (pb.remainingWords() != 0)
      {pb.currWord = start;  return;}

    // Reached only when every word has been consumed; e.g. "my suits of 2 to 4 cards as dealt"
    // yields that same message with holding as dealt. The message omits as held when no holding
    // was given, while updateDescription always includes it.
    pb.nextBlock = new SuitRangeBid(message, owner, holding, min, max, excludeTrump);
  }
}
