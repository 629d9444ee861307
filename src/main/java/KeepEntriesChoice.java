/**
 * Setting action that, when initialised, walks copies of two exposed hands in step and adds to
 * target each card from one hand that outranks its paired card from the other. direction picks
 * which hand is read from its last card: 0 reads exposed from the end and exposedTwo from the
 * start, and 1 swaps them. buildLines offers only the other direction, and applyChoice switches to
 * it and refreshes the note. parseSuitRule builds an instance from a seven-word rule sentence.
 */
public class KeepEntriesChoice extends AbstractSettingAction
{
  /**
   * Meant to be 0 or 1; every method here tests only for 0, so any nonzero value behaves like 1.
   */
  private int direction;

  public KeepEntriesChoice(String text, int direction)
  {
    super(text);

    this.direction = direction;
  }

  /**
   * Rewrites the inherited name text; applyChoice calls it after each change.
   */
  public void updateNote()
  {
    if ( direction == 0 )
      name = "keep entries from first hand to second";
    else
      name = "keep entries from second hand to first";
  }

  public String getSourceName()
  {
    if ( direction == 0 )
      return "first";
    else
      return "second";
  }

  public String getTargetName()
  {
    if ( direction == 0 )
      return "second";
    else
      return "first";
  }

  // --------------------------------------------------------------------------------

  @Override
  public String[] buildLines(Ruleset rules, TextBlock t)
  {
    String[] lines;

    switch ( t.subject )
    {
      case 1:
        lines = buildChoices();
        break;
      default:
        lines = EMPTY_STRINGS;
        break;
    }

    return lines;
  }

  private String[] buildChoices()
  {
    String[] ar;

    ar = new String[1];

    if ( direction == 0 )
      ar[0] = "second hand to first";
    else
      ar[0] = "first hand to second";

    return ar;
  }

  // --------------------------------------------------------------------------------

  @Override
  public void initialize(HoldingSpec validLengths, Player declarer, int hcp, int holdingCount, int bucketCount, Hand exposed, Hand exposedTwo, Hand target, Hand defender, Hand reserved)
  {
    // The clones keep the exposed hands intact, because moveMatching removes cards from its first
    // two arguments.
    if ( direction == 0 )
      moveMatching((Hand)exposed.clone(), (Hand)exposedTwo.clone(), target);
    else
      moveMatching((Hand)exposedTwo.clone(), (Hand)exposed.clone(), target);
  }

  private void moveMatching(Hand left, Hand right, Hand target)
  {
    Card l;
    Card r;

    // Each pass takes the last card of left and the first of right, so the loop runs as many times
    // as the shorter hand has cards; e.g. 3 and 5 cards give 3 passes, and the 2 leftover cards
    // are never examined. Only the card from right can be added to target.
    while ( left.length() != 0 && right.length() != 0 )
    {
      l = left.pollLast();
      r = right.pollFirst();

      if ( r.isRankAbove(l) )
        target.addCard(r);
    }
  }

  // --------------------------------------------------------------------------------

  @Override
  public boolean applyChoice(Ruleset rules, EditSessionFrame editor, TextBlock t)
  {
    boolean changed;

    switch ( t.subject )
    {
      case 1:
        changed = selectChoice(t.changeText);
        break;
      default:
        changed = false;
        break;
    }

    if ( changed )
      updateNote();

    return changed;
  }

  /**
   * Any text other than "first hand to second" selects 1, and the result is always true. Combined
   * with buildChoices, picking the one offered line toggles the direction: direction 0 offers
   * "second hand to first", which falls to the else and gives 1, and direction 1 offers "first
   * hand to second", which gives 0.
   */
  private boolean selectChoice(String s)
  {
    if ( s == "first hand to second" )
      direction = 0;
    else
      direction = 1;

    return true;
  }

  // --------------------------------------------------------------------------------

  public static void parseSuitRule(ParseBlock p)
  {
    // keep entries from x hand to y hand

    if ( p.currWord != 0 )
      return;

    // Exactly seven words must remain, the shape "keep entries from X hand to Y".
    if ( p.remainingWords() != 7 )
      return;

    if ( p.words[p.currWord] != "keep" || p.words[p.currWord+1] != "entries" || p.words[p.currWord+2] != "from"
         || p.words[p.currWord+4] != "hand" || p.words[p.currWord+5] != "to" )
      return;

    int source;
    int dest;

    if ( p.words[p.currWord+3] == "first" )
      source = 0;
    else if ( p.words[p.currWord+3] == "second" )
      source = 1;
    else
      return;

    // The two words map to opposite numbers, so a valid rule has source equal to dest: "first ...
    // second" gives 0 and 0, "second ... first" gives 1 and 1, and "first ... first" gives 0 and 1
    // and is rejected.
    if ( p.words[p.currWord+6] == "second" )
      dest = 0;
    else if ( p.words[p.currWord+6] == "first" )
      dest = 1;
    else
      return;

    if ( source != dest )
      return;

    // Every rejection above returns before p is touched; only a full match consumes the seven
    // words and hands the new block back through p.nextBlock.
    p.currWord += 7;
    p.nextBlock = new KeepEntriesChoice(p.description, source);
  }
}
