/**
 * Wraps a CompoundTerm as a Variable, taking its body, status and target from the wrapped term.
 * handleAction records the term's resulting bid as targetValue and builds the status text.
 * isValidIndexFor compares that bid with another variable's current status: the status picks a
 * bid-name list and a rule, and the rule turns list positions into a match for a criteria code.
 * Line building and choice handling are passed on to the next variable of the text block.
 * parseSuitRule builds an instance only when a compound term uses up every word of a block.
 */
public class WrappedNoun extends Variable implements DebugMenuConstants {

  private CompoundTerm wrapped;
  /**
   * Stays null until handleAction sets it, and while it is null isValidIndexFor returns false for
   * every input.
   */
  private AbstractBid targetValue;


  public WrappedNoun(String name0, CompoundTerm wrapped0) {
    super(name0);
    wrapped = wrapped0;
    targetValue = null;
  }


  public void refreshName() {
    // Called after selection changes and after accepted choices, so that name follows the wrapped
    // term's full name.
    name = wrapped.getFullName(); 
  }


  public CompoundTerm getWrapped() {return wrapped;}


  @Override
  public void setSelected(boolean selected) {
    wrapped.setSelected(selected);
    refreshName();
  }


// Builds "<possessive> <name> <condition> <verb>"

  @Override
  public String formatEntry(BridgePlayer main, String localizedCondition, String verb, IfRule context) {
    String result;

    // Only the first word is checked. A name starting with the player's possessive or with "the"
    // is used as is; otherwise the possessive is prefixed, so "long suit" with "my" becomes "my
    // long suit".
    String firstWord = TextUtils.getWord(name, 1);
    if (firstWord.equalsIgnoreCase(main.getSelfPossessive())) result = name;
    else if (firstWord.equalsIgnoreCase("the")) result = name;
    else result = main.getSelfPossessive() + " " + name;
    return result + " " + localizedCondition + " " + verb;
  }


  @Override
  public String describeIs(BridgePlayer main, IfRule context) {
    String result;

    String firstWord = TextUtils.getWord(name, 1);
    if (firstWord.equalsIgnoreCase(main.getSelfPossessive())) result = name;
    else if (firstWord.equalsIgnoreCase("the")) result = name;
    else result = main.getSelfPossessive() + " " + name;
    clearResolved();
    return result + " is " + resolveStatus(main);
  }


  @Override
  public boolean acceptsRule(KnowledgeBase tester) {return false;}


// Lines come from the next variable in the block, if there is one.

  @Override
  public String[] buildLines(Ruleset highlight, TextBlock context) {
    // Returns EMPTY_STRINGS when no variable follows this one in the block.
    Variable next = context.getNextVariable(this);
    if (next != null)
      return next.buildLines(highlight, context);
    return EMPTY_STRINGS;
  }


  @Override
  public String[] buildOutput(Ruleset highlight, IfRule clause, Player defaultPlayer) {
    return EMPTY_STRINGS;
  }


  @Override
  public String [] getOptionsForIndex(Ruleset highlight, IfRule clause, Player defaultPlayer, int criteria) {
    return EMPTY_STRINGS;
  }


  @Override
  public boolean isEditable() {return true;}


  @Override
  public String [] getLines() {return lessGreaterWordPhrases;}


// Criteria codes: 0 equal, 3 not equal, 5 less, 6 less or equal, 7 greater, 8 greater or equal.

  @Override
  public boolean isValidIndexFor(Variable lValue, int criteria) {

// If there's no bid yet, we can't determine a match

    if (targetValue == null) return false;

    // The order of the tests matters. An empty Renderable is compared by offset before any list is
    // checked, then the first list holding the status decides, and a status in no list gives
    // false.
    String type = lValue.getCurrentStatus();
    if (lValue instanceof Renderable && ((Renderable) lValue).isEmpty()) 
      return compareTarget((Renderable) lValue, criteria);
    if (TextUtils.isInList(type, anyLevelNames)) return inRangeOne(lValue, criteria);
    if (TextUtils.isInList(type, anyLevelNotrumpNames)) return inRangeTwo(lValue, criteria);
    if (TextUtils.isInList(type, majorLevelNames)) return inRangeThree(lValue, criteria);
    if (TextUtils.isInList(type, minorLevelNames)) return inRangeFour(lValue, criteria);
    if (TextUtils.isInList(type, bidNamesWithNotrump)) return compareIndex(lValue, criteria);
    if (TextUtils.isInList(type, doubleNames)) return compareSlot(lValue, criteria);
    return false;
  }


  private boolean compareTarget(Renderable lValue, int criteria) {

    // The comparison index is the position of the bid just below the target, or -1 if there is
    // none, plus an offset parsed from lValue.describe(). For example, target 10, bid below 7 and
    // offset 2 give 9, and criterion 7 is true because 10 > 9.
    int targetIndex = TextUtils.indexOfIgnoreCase (targetValue.toString(), bidNamesWithNotrump);
    AbstractBid targetBelow = BridgeGameMain.gameView.findBidBelow (targetValue);
    int targetBelowIndex;
    if (targetBelow == null) targetBelowIndex = -1;
    else targetBelowIndex = TextUtils.indexOfIgnoreCase (targetBelow.toString(), bidNamesWithNotrump);
    int offset = Counters.parseIntOrDefault (lValue.describe());
    int comparisonIndex = targetBelowIndex + offset;
    switch (criteria) {
    case 0:
      return targetIndex == comparisonIndex;
    case 3:
      return targetIndex != comparisonIndex;
    case 5:
      return targetIndex < comparisonIndex;
    case 6:
      return targetIndex <= comparisonIndex;
    case 7:
      return targetIndex > comparisonIndex;
    case 8:
      return targetIndex >= comparisonIndex;
    default:
      return false;
    }
  }


  private boolean inRangeOne(Variable lValue, int criteria) {
    // The comparison is the status's position minus the target's position in bidNamesExtended.
    // "Equal" means an offset of 2 to 5, so target 4 and status 7 give 3, which is equal; the
    // other criteria test the edges of that window.
    int pivot = TextUtils.indexOfIgnoreCase (targetValue.toString(), bidNamesExtended);
    int comparison = TextUtils.indexOfIgnoreCase (lValue.getCurrentStatus(), bidNamesExtended);
    comparison -= pivot;
    switch (criteria) {
    case 0:
      return comparison > 1 && comparison < 6;
    case 3:
      // Not equal is the exact complement of equal.
      return comparison < 2 || comparison > 5;
    case 5:
      return comparison > 5;
    case 6:
      return comparison > 1;
    case 7:
      return comparison < 2;
    case 8:
      return comparison < 6;
    default:
      return false;
    }
  }


  private boolean inRangeTwo(Variable lValue, int criteria) {
    // Uses bidNamesNotrumpAny positions, and its equal window is offsets 1 to 5.
    int pivot = TextUtils.indexOfIgnoreCase (targetValue.toString(), bidNamesNotrumpAny);
    int comparison = TextUtils.indexOfIgnoreCase (lValue.getCurrentStatus(), bidNamesNotrumpAny);
    comparison -= pivot;
    switch (criteria) {
    case 0:
      return comparison > 0 && comparison < 6;
    case 3:
      return comparison < 1 || comparison > 5;
    case 5:
      return comparison > 5;
    case 6:
      return comparison > 0;
    case 7:
      return comparison < 1;
    case 8:
      return comparison < 6;
    default:
      return false;
    }
  }


  private boolean inRangeThree(Variable lValue, int criteria) {
    // Same list as inRangeOne, but the equal window is offsets 3 to 4.
    int pivot = TextUtils.indexOfIgnoreCase (targetValue.toString(), bidNamesExtended);
    int comparison = TextUtils.indexOfIgnoreCase (lValue.getCurrentStatus(), bidNamesExtended);
    comparison -= pivot;
    switch (criteria) {
    case 0:
      return comparison > 2 && comparison < 5;
    case 3:
      return comparison < 3 || comparison > 4;
    case 5:
      return comparison > 4;
    case 6:
      return comparison > 2;
    case 7:
      return comparison < 3;
    case 8:
      return comparison < 5;
    default:
      return false;
    }
  }


  private boolean inRangeFour(Variable lValue, int criteria) {
    // Same list again, and the equal window is offsets 6 to 7.
    int pivot = TextUtils.indexOfIgnoreCase (targetValue.toString(), bidNamesExtended);
    int comparison = TextUtils.indexOfIgnoreCase (lValue.getCurrentStatus(), bidNamesExtended);
    comparison -= pivot;
    switch (criteria) {
    case 0:
      return comparison > 5 && comparison < 8;
    case 3:
      return comparison < 6 || comparison > 7;
    case 5:
      return comparison > 7;
    case 6:
      return comparison > 5;
    case 7:
      return comparison < 6;
    case 8:
      return comparison < 8;
    default:
      return false;
    }
  }

  private boolean compareIndex(Variable lValue, int criteria) {
    // Compares raw positions in bidNamesWithNotrump with no window, so criterion 5 holds when the
    // target comes earlier in the list.
    int targetIndex = TextUtils.indexOfIgnoreCase (targetValue.toString(), bidNamesWithNotrump);
    int otherIndex = TextUtils.indexOfIgnoreCase (lValue.getCurrentStatus(), bidNamesWithNotrump);
    switch (criteria) {
    case 0:
      return targetIndex == otherIndex;
    case 3:
      return targetIndex != otherIndex;
    case 5:
      return targetIndex < otherIndex;
    case 6:
      return targetIndex <= otherIndex;
    case 7:
      return targetIndex > otherIndex;
    case 8:
      return targetIndex >= otherIndex;
    default:
      return false;
    }
  }


  private boolean compareSlot(Variable lValue, int criteria) {

    // Only equal and not equal are answered here; every other criteria code returns false.
    int pivot = TextUtils.indexOfIgnoreCase (targetValue.toString(), doubleNames);
    int comparison = TextUtils.indexOfIgnoreCase (lValue.getCurrentStatus(), doubleNames);
    switch (criteria) {
    case 0:
      return pivot == comparison;
    case 3:
      return pivot != comparison;
    default:
      return false;
    }
  }


  @Override
  public void handleAction(Player slaveBot) {
    // A Resolver supplies its bidding to setValueFrom, while any other player goes to the term's
    // own handleAction. The status then becomes "not set" or the formatted bid.
    if (slaveBot instanceof Resolver){
      wrapped.setValueFrom(slaveBot, ((Resolver) slaveBot).getBidding());
    } else wrapped.handleAction(slaveBot);
  // now set status
    targetValue = wrapped.getPlayer();
    if (targetValue == null) status = "not set";
    else status = targetValue.formatBid();
  }


  @Override
  public int getPriority() {return 1;}
  @Override
  public String getBody() {return wrapped.getBody();}
  @Override
  public String getStatus(BridgePlayer main) {return wrapped.getStatus(main);}
  @Override
  public BridgePlayer getTarget() {return wrapped.getTarget();}

  @Override
  public boolean isEmpty2() {return true;}


// Parsing methods

// Hands the choice to the next variable and refreshes the name when it is accepted.
  @Override
  public boolean applyChoice(Ruleset ruleset, EditSessionFrame lEditPanel, TextBlock parsedIt) {
    boolean result;

    // Requires the block to hold a variable after this one, since the result is used without a
    // null test.
    Variable actualNoun = parsedIt.getNextVariable(this);
    result = actualNoun.applyChoice(ruleset, lEditPanel,parsedIt);
    if (result) refreshName();
    return result;
  }


  @Override
  public Variable parseRightSide(ParseBlock levelCounter) {
    parseSuitRule(levelCounter);
    // If the counter can advance, parsing goes on through the superclass; otherwise whatever
    // parseSuitRule left in nextBlock is added to the active log and returned.
    if (levelCounter.advance()) return super.parseRightSide(levelCounter);
    BridgeGameMain.gameLog.addToActive(levelCounter.nextBlock);
    return levelCounter.nextBlock;
  }


// Wraps a parsed compound term when it used up all the words; otherwise restores the position.

  public static void parseSuitRule(ParseBlock levelCounter) {
    int fallback;

    // Parsing is only tried from the first word, so fallback is always 0.
    if (levelCounter.currWord != 0) return;
    fallback = levelCounter.currWord;
    CompoundTerm.parseSuitRule(levelCounter);
    // A partial match is rolled back completely: if two of three words parse, currWord returns to
    // 0 and nextBlock becomes null.
    if (levelCounter.nextBlock == null || levelCounter.currWord != levelCounter.numWords) {
      levelCounter.currWord = fallback;
      levelCounter.nextBlock = null;
      return;
    }
    // The cast requires CompoundTerm.parseSuitRule to leave a CompoundTerm in nextBlock, and the
    // wrapper takes that term's full name as its own name.
    levelCounter.nextBlock = new WrappedNoun(levelCounter.nextBlock.getFullName(), (CompoundTerm) levelCounter.nextBlock);
  }

}
