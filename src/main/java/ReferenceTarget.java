/**
 *  Wraps another node, describes the object of a reference.
 */

@SuppressWarnings("serial")
public class ReferenceTarget
  extends Variable
  implements BridgeConstants2
{
  /**
   * The node this target stands for; most queries are forwarded to it unchanged.
   */
  private Variable wrapped;

  /**
   *  Constructor
   */

  public ReferenceTarget(String name, Variable var)
  {
    super(name);
    wrapped = var;
  }

  public Variable getWrapped()
  {
    return(wrapped);
  }

  /**
   * The displayed name mirrors the wrapped node's full name, so it is refreshed after any change
   * to that node.
   */
  public void updateDescription()
  {
    name = wrapped.getFullName();
  }

  public boolean isEnabled()
  {
    return(wrapped.isEnabled());
  }

  public boolean isSupported(String bidSuit)
  {
    return(wrapped.isSupported(bidSuit));
  }

  public boolean matches(String value, String changeText)
  {
    // The name is refreshed only on a match; a failed match leaves it as it was.
    boolean match = wrapped.matches(value, changeText);
    if (!match)
      return(false);
    updateDescription();
    return(true);
  }

  public String[] buildLines(Ruleset rules, TextBlock searchInfo)
  {
    return(wrapped.buildLines(rules, searchInfo));
  }

  /**
   * Evaluates the wrapped node for the bidder, then reads word 1 of its status as a number,
   * defaulting to 0.0 when that word does not parse. The formatted value becomes this node's
   * status and is also applied to the record's tally.
   */
  public void setStatusResolved(BidRecord record)
  {
    Tally comparison = record.tally;
    wrapped.handleAction(record.bidder);
    double value = Counters.parseDoubleOrDefault(
                     TextUtils.getWord(wrapped.getCurrentStatus(), 1), 0.0);
    status = Counters.formatDouble(value);
    comparison.applyOperation(record, value);
  }

  public boolean applyChoice(Ruleset rules, EditSessionFrame frame,
                             TextBlock searchInfo)
  {
    // On success the wrapped node may have changed, so the name is recomputed from it.
    boolean rc = wrapped.applyChoice(rules, frame, searchInfo);
    if (rc)
      updateDescription();
    return(rc);
  }

  /**
   * Tries the known phrase parsers on the whole description. On a hit, it logs the node and wraps
   * it in a ReferenceTarget named by the description.
   */
  public static void parseSuitRule(ParseBlock parseInfo)
  {
    // Only a phrase read from its first word is considered, and it must have at least one word.
    if (parseInfo.currWord != 0)
      return;

    if (parseInfo.remainingWords() < 1)
      return;

    int saveWord = parseInfo.currWord;
    // A custom item already registered in the game log under this description wins outright. It
    // consumes every word and is returned unwrapped, without being logged again.
    parseInfo.nextBlock = BridgeGameMain.gameLog.getCustomItem(parseInfo.description);
    if (parseInfo.nextBlock != null)
    {
      parseInfo.currWord = parseInfo.numWords;
      return;
    }

    // A SelectionTerm result is returned at once, also without wrapping or logging.
    SelectionTerm.parseSuitRule(parseInfo);
    if (parseInfo.nextBlock != null)
      return;
    SuitPreference.parseSuitRule(parseInfo);
    // Each later parser runs only while advance() reports true, which the end of the chain treats
    // as no node found. The order therefore sets priority, and the first parser to produce a node
    // stops the chain.
    if (parseInfo.advance())
      SuitBid3.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      LevelOfClause.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      StepBid.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      NamedSuit.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      WrappedNoun.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      CardReferencePhrase.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      RuleCardPredicate.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      LowestCardPush.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      SuitReference.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      BeatRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      CardOnCardPhrase.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      FinesseRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      CardFromTrickRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      LeaderElement.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      LengthOption.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      SuitLengthCondition.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      LengthPhrase.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      WinnerBid.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      InPhrase.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      NumberPlayedCondition.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      VoidShowNode.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      PassedOpeningBidRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      OpenedBiddingRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      OvercallBid.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      PlayedHighLowRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      PlayNode2.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      LedCardRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      TrickCountCondition.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      TricksTakeableRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      TricksCountRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      TricksLeftCondition.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      EntryCountPhrase.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      CreateEntryRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      StopperHint.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      StopperLength.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      HighMidLowBlock.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      LedOnPhrase.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      TimesLedCondition.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      CardCountConstraint.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      VulnerabilityRule.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      LeftOutRule.parseSuitRule(parseInfo);

    // Nothing matched, so the word position is restored for the caller.
    if (parseInfo.advance())
    {
      parseInfo.currWord = saveWord;
      return;
    }

    // Placeholder nodes are still wrapped but are not added to the active log.
    if (!(parseInfo.nextBlock instanceof Placeholder))
      BridgeGameMain.gameLog.addToActive(parseInfo.nextBlock);
    parseInfo.nextBlock = new ReferenceTarget(parseInfo.description,
                                              parseInfo.nextBlock);
  }

}
