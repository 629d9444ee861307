/**
 * A Variable that hands its enabled, compound, support, line-building, choice and status queries
 * to a wrapped Variable. Its own name is kept equal to the wrapped node's full name. The name is
 * copied again after a successful match or choice, and whenever the wrapped node is replaced. The
 * static parseSuitRule tries a fixed series of suit-rule parsers on a ParseBlock and wraps the
 * first result in a WrapperNode. The result is kept only if that parser used up every remaining
 * word.
 */
public class WrapperNode extends Variable
  implements DebugMenuConstants {
  private Variable wrapped;

  //*********************************************************************
  public WrapperNode(String label, Variable wrapped) {
    super(label);
    this.wrapped = wrapped;
  }

//*********************************************************************
  public void refresh() {
    // ReferenceTarget nodes rebuild their description first, so the full name copied next reflects
    // the updated description.
    if (wrapped instanceof ReferenceTarget) {
      ((ReferenceTarget)wrapped).updateDescription();
    }
    this.name = wrapped.getFullName();
  }

//*********************************************************************
  public void setWrapped(Variable wrapped) {
    this.wrapped = wrapped;
    // The name is copied at once, so the wrapped argument must be non-null or getFullName throws.
    this.name = wrapped.getFullName();
  }

//*********************************************************************
  public Variable getWrapped() {
    return wrapped;
  }

//*********************************************************************
  public String getWrappedName() {
    return wrapped.getFullName();
  }

//*********************************************************************
  @Override
  public boolean isCompound() {
    return wrapped.isCompound();
  }

//*********************************************************************
  public boolean wrapsSpecialNode() {
    // Because this is an instanceof test, subclasses of BiddingSetCommand also count as special.
    if (wrapped instanceof BiddingSetCommand) return true;
    else return false;
  }

//*********************************************************************
  public boolean isSubtotal() {
    if (wrapped instanceof SetFromBiddingCommand) return true;
    else return false;
  }

//*********************************************************************
  @Override
  public boolean isEnabled() {
    return wrapped.isEnabled();
  }

//*********************************************************************
  @Override
  public boolean isSupported(String conventionName) {
    return wrapped.isSupported(conventionName);
  }

//*********************************************************************
  @Override
  public boolean matches(String str1, String pattern) {
    boolean success = wrapped.matches(str1,pattern);
    // The name is refreshed only on success, so a failed match leaves the wrapper's name as it
    // was.
    if (success) refresh();
    return success;
  }

//*********************************************************************
  @Override
  public String[] buildLines(Ruleset system, TextBlock textBlock) {

    return wrapped.buildLines(system,textBlock);
  }

//*********************************************************************
  @Override
  public void setStatusResolved(BidRecord bidRecord) {

    // Call the method of the wrapped node.
    wrapped.setStatusResolved(bidRecord);

    // Now set the bid status of the wrapping node.
    status = wrapped.getCurrentStatus();

    // Flag the status to show detailed description.
    bidRecord.redoubled = true;

  }//end method setStatusResolved

//*********************************************************************
  @Override
  public boolean applyChoice(Ruleset system, EditSessionFrame f,
      TextBlock text) {
    boolean success = wrapped.applyChoice(system,f,text);
    // As with matches, only a successful choice triggers a refresh of the cached name.
    if (success) refresh();
    return success;
  }

  // Parse a suit rule and wrap the result.
  public static void parseSuitRule(ParseBlock parseBlock) {
    //---------------------
    int saveNum;
    //---------------------

    // Only valid at the first word, with at least one word remaining.
    if (parseBlock.currWord != 0 ||
        parseBlock.remainingWords() < 1) return;

    // Save the current word number.
    saveNum = parseBlock.currWord;

    // Parse and return all supported rule types.
    LengthLeftInSuit.parseSuitRule(parseBlock);
    // Each later parser runs only while no earlier one has set nextBlock, so the order of these
    // calls sets which rule wins when several could match.
    if (parseBlock.nextBlock == null) {
      ReferenceTarget.parseSuitRule(parseBlock);
    }
    if (parseBlock.nextBlock == null) {
      SuitNameRule.parseSuitRule(parseBlock);
    }
    if (parseBlock.nextBlock == null) {
      OurSuitBound.parseSuitRule(parseBlock);
    }
    if (parseBlock.nextBlock == null) {
      HoldingReference.parseSuitRule(parseBlock);
    }
    if (parseBlock.nextBlock == null) {
      BiddingSetCommand.parseSuitRule(parseBlock);
    }
    if (parseBlock.nextBlock == null) {
      SetFromBiddingCommand.parseSuitRule(parseBlock);
    }
    if (parseBlock.nextBlock == null) {
      SuitLengthScore.parseSuitRule(parseBlock);
    }

    // Try the limit rules.
    if (parseBlock.nextBlock == null) {
      LimitRule.parseSuitRule(parseBlock);
    }

    // Try the bid range.
    if (parseBlock.nextBlock == null) {
      BidRange2.parseSuitRule(parseBlock);
    }

    // Wrap the matched rule, if any.
    if (parseBlock.nextBlock != null &&
        parseBlock.currWord == parseBlock.numWords) {
      // A rule is kept only if it consumed every word. With 3 words, a rule that stops at word 2
      // leaves currWord at 2, not 3, so it is discarded below. The wrapper is labelled with the
      // block's description.
      parseBlock.nextBlock = new WrapperNode(parseBlock.description,
        parseBlock.nextBlock);
    }

    // Restore the word number.
    else {
      // The saved word number is always 0 given the entry check, and clearing nextBlock tells the
      // caller that no suit rule matched.
      parseBlock.currWord = saveNum;
      parseBlock.nextBlock = null;
    }

    // All done.
    return;

  }//end method parseSuitRule

}//class WrapperNode
