import java.util.Vector;

/**
 * This class wraps a suit rule and counts the suits for which it holds.
 */
public class NumberOfRule extends Variable implements BridgeConstants2
{
  private SuitRank inner;

  public NumberOfRule(String name, SuitRank newInner)
  { 
   super(name);
   inner = newInner;
  }

  public void updateDescription() { name = "number of " + inner.getFullName(); }

  public SuitRank getInner() { return inner; }

  public void setSelected(boolean onOff)
  { 
    inner.setSelected(onOff);
    updateDescription(); 
  }

  public boolean isAlwaysTrue() { return inner.isFirstTrick(); }
  public boolean hasAnyComponent() { return inner.hasAnyComponent(); }

  public String[] buildLines(Ruleset ruleset, TextBlock option) 
  {
    // Option kind 13 asks for the count choices; any other kind goes to the wrapped suit rule.
    if (option.subject == 13) return buildCountOptions(option);

    return inner.buildLines(ruleset, option);
  }

  /** 
   * This method creates a list of options for the right side, and returns it as an array:
   * <p>
   *    a number
   *    a counter
   *    0
   *    1
   *    2
   *    3
   *    4
   */ 
  private String[] buildCountOptions(TextBlock option) 
  {
    Vector<String> list = new Vector<String>();

    /**
     * List standard options.
     */
    list.addElement("a number");
    list.addElement("a counter");
    // leadingEntryCount records that the first two entries are the standard choices, so the numeric choices
    // start at index 2.
    option.leadingEntryCount = list.size();

    /**
     * Add option for a number range.
     */
    String label = "a number"; 
    option.addAlternative(label); 

    // Counts 0 to 4 match the four suits plus none.
    list.addElement("0");
    list.addElement("1");
    list.addElement("2");
    list.addElement("3");
    list.addElement("4");

    return list.toArray(new String[0]);
  }

  public String getDefaultOption(Ruleset context, IfRule ifRule, Player player) { return "0"; }

  public String[] getLines() { return symbolAndWordPhrases; }
  public PlayerDesignation getResultType() { return inner.getLeadCondition(); }
  public String getTypeName() { return inner.leadText(); }

  public String evaluate(Player player, IfRule parentRule)
  {
    handleAction(player);
    return status;
  }

  public void handleAction(Player player)
  {
    int counter = 0;

    String xx = inner.subjectText();

    // Each suit is tested in turn, spades, hearts, diamonds, clubs, and the wrapped rule is left
    // set to clubs afterwards.
    inner.setLeadState(3, "Spades");
    inner.handleAction(player);
    if (inner.isValidIndex(0))
    {
      // The subject is compared by reference, so only an identical string instance selects the
      // partner or we branch.
      if (xx == "partner") { if (inner.partnerTricks > 0) counter++; }
      else if (xx == "we") counter++;
      else if (inner.tricksWon > 0) counter++;
    }

    inner.setLeadState(2, "Hearts");
    inner.handleAction(player);
    if (inner.isValidIndex(0))
    {
      if (xx == "partner") { if (inner.partnerTricks > 0) counter++; }
      else if (xx == "we") counter++;
      else if (inner.tricksWon > 0) counter++;
    }

    inner.setLeadState(1, "Diamonds");
    inner.handleAction(player);
    if (inner.isValidIndex(0))
    {
      if (xx == "partner") { if (inner.partnerTricks > 0) counter++; }
      else if (xx == "we") counter++;
      else if (inner.tricksWon > 0) counter++;
    }

    inner.setLeadState(0, "Clubs");
    inner.handleAction(player);
    if (inner.isValidIndex(0))
    {
      if (xx == "partner") { if (inner.partnerTricks > 0) counter++; }
      else if (xx == "we") counter++;
      else if (inner.tricksWon > 0) counter++;
    }

    // counter is 0 to 4, one per suit that held; for example two suits give entry 2.
    status = numberZeroToThirteen[counter];

    resolved = true;
  }

  public boolean isValidIndex(int nTimes) { return inner.isValidIndex(nTimes); }

  public boolean applyChoice(Ruleset ruleset, EditSessionFrame text, TextBlock option)
  {
    boolean retCode = inner.applyChoice(ruleset, text, option);
    if (retCode) updateDescription();

    return retCode;
  }

  /**
   * This method returns a list of options for the right side.
   */
  public Vector<String> getValidRightConds(Ruleset ruleset)
  {
    Vector<String> list = new Vector<String>();

    list.addElement("a number");
    list.addElement("a counter");

    return list;
  }

  /**
   * This method parses the right side of an if rule. 
   */
  public Variable parseRightSide(ParseBlock ph)
  {
    BidRange2.parseSuitRule(ph);
    if (ph.advance()) NamedTerm.parseSuitRule(ph);
    if (ph.advance()) return super.parseRightSide(ph);

    if (ph.nextBlock instanceof BidRange2) 
    {
      double count = ((BidRange2)ph.nextBlock).getScore();
      // A number range as the right side must lie within 0 to 4, the possible suit counts.
      if (count < 0 || count > 4) 
        return new ValueToken(name + " (bbvxnumbordr) does not use " + ph.description 
          + " for the right side of an if rule");
    } 
  
    if (ph.nextBlock instanceof Scorer) ((Scorer)ph.nextBlock).applyTo(ph.ruleset); 
    BridgeGameMain.gameLog.addToActive(ph.nextBlock);
    return ph.nextBlock;
  }

  /**
   * This method parses a phrase of the form "number of" followed by a suit rule. 
   */
  public static void parseSuitRule(ParseBlock ph)
  {
    // Only a phrase at the start with at least 11 words remaining is tried.
    if (ph.currWord != 0 || ph.remainingWords() < 11) return;
    // Words are compared by reference, as for the subject text.
    if (ph.words[ph.currWord] != "number" || ph.words[ph.currWord + 1] != "of") return;

    /**
     * Parse the phrase of a given suit.
     */
    ph.currWord += 2;
    SuitRank.parseSuitRule(ph);
    // The whole phrase must be consumed, otherwise the cursor returns to the start so other
    // parsers can try.
    if (ph.nextBlock == null || ph.currWord != ph.numWords)
    {
      /**
       * If the subphrase or the phrase was not parsed correctly, reset the cursor, to try other parses. 
       */
      ph.currWord = 0;
      return;
    }

    SuitRank subphrase = (SuitRank)ph.nextBlock;
    ph.nextBlock = new NumberOfRule("number of " + subphrase.getFullName(), subphrase);
  }
}
