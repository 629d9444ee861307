/*
 * Models the phrase "[the] suit of STEP BID", wrapping one StepBid2 component. The static
 * parseSuitRule accepts an optional "the", then "suit of", then a StepBid2, and leaves a new
 * instance in block.nextBlock, restoring the word position if the component fails to parse. At run
 * time handleAction runs the component and copies its hand view and key, so getKey and
 * getPartnerName report the view's contract description, falling back to status when no view is
 * set. Line building and choice handling delegate to the next variable in the text block.
 */
import java.util.Arrays;
import java.util.Vector;

// Represents the "suit of STEP BID <1>", "suit of STEP BID <2>", ... constructs in the dialog

public class SuitOfPhrase extends Variable implements HoldingsHandler {

  private StepBid2 card4; // the component of this expression
  /**
   * Filled by handleAction from the component, or by getParentFor through a name lookup; swap
   * replaces it.
   */
  private BridgeHandView resolvedHand; // run-time value

  public SuitOfPhrase(String name, StepBid2 card4) {
    super(name);
    this.card4 = card4;
  }

  public void updateName() {
    name = "suit of " + card4.getFullName();
  }

  public StepBid2 getCard() {
    return card4;
  }

  @Override
  public String[] buildLines(Ruleset rules, TextBlock block) {
    return getChoicesWithFilter(rules, block, null);
  }

  @Override
  public String[] getChoicesWithFilter(
      Ruleset rules,
      TextBlock block,
      BidOption filter) {
    String[] result;
    Variable nextVble = block.getNextVariable(this);

    // Without a following variable no lines are offered.
    if (nextVble != null)
      result = nextVble.buildLines(rules, block);
    else
      result = EMPTY_STRINGS;
    return result;
  }

  private String[] suitChoices(Ruleset rules, TextBlock block, String[] choices) {
    Vector v = new Vector();

    v.addAll(Arrays.asList(choices));

    if (block.isRightCondition()) {
      Variable prevVble = block.variables[0];
      if (prevVble instanceof LengthExpression
          || prevVble instanceof NumberPlayedCondition)
        v.addElement("a number");
    }

    v.addElement("a suit by name");
    v.addElement("a suit by nickname");
    v.addElement("a suit variable");
    v.addElement("a previously bid suit");

    if (rules.isPlaying()) {
      v.addElement("the suit of a played card");
      v.addElement("the suit of a card variable");
      v.addElement("a suit someone used");
      v.addElement("a suit with a particular attribute");
    }
    return (String[])(v.toArray(new String[0]));
  }

  @Override
  public String[] buildOutput(Ruleset rules, IfRule rule, Player player) {
    return suitRankNamesPlay;
  }

  @Override
  public String[] getOptionsForIndex(Ruleset rules, IfRule rule, Player player, int index) {
    return suitRankNamesPlay;
  }

  @Override
  public String getDefaultOption(Ruleset rules, IfRule rule, Player player) {
    return "Spades";
  }

  @Override
  public String[] getSuggestionsAt(int varNo) {
    return higherLowerPhrases;
  }

  @Override
  public String[] getLines() {
    return rankPhrases;
  }

  @Override
  public String getSuitLabel() {
    return name;
  }

  /**
   * Before a hand view exists this returns status, which handleAction sets to the component's key.
   */
  @Override
  public String getPartnerName() {
    String result;
    if (resolvedHand == null)
      result = status;
    else
      result = resolvedHand.describeContract();
    return result;
  }

  @Override
  public String getKey() {
    String result;

    if (resolvedHand == null)
      result = status;
    else
      result = resolvedHand.describeContract();
    return result;
  }


  @Override
  public BridgeHandView getParent() {
    return resolvedHand;
  }

  @Override
  public BridgeHandView getParentFor(Resolver resolver) {
    // Overwrites any view set by handleAction with the one the resolver finds under the current
    // name.
    resolvedHand = resolver.lookupByName(name);
    return resolvedHand;
  }

  public BridgeHandView getResolved() {
    return resolvedHand;
  }

  @Override
  public void handleAction(Player player) {
    // The component must act first, because its parent and key are read immediately afterwards.
    card4.handleAction(player);
    resolvedHand = card4.getParent();
    status = card4.getKey();
    resolved = true;
  }

  @Override
  public void swap(Player p1, Player p2) {
    // Does nothing before resolution; otherwise picks p2's suit using the current view's
    // countTricks result as the argument.
    if (resolvedHand != null)
      resolvedHand = p2.getSuit(resolvedHand.countTricks());
  }

  @Override
  public int getPriority() {
    return 1;
  }

  @Override
  public void warnNoComponents() {
    // startupStage is raised around the output and lowered afterwards, so the component's own
    // report nests one level deeper.
    ++BridgeGameMain.startupStage;
    System.out.println(TextUtils.indent()
      + TextUtils.padRight(card4.getClass().getName(), 12) + " "
      + card4.getFullName());
    card4.warnNoComponents();
    --BridgeGameMain.startupStage;
  }

  @Override
  public boolean applyChoice(Ruleset rules, EditSessionFrame mainFrame, TextBlock block) {
    Variable nextVble = block.getNextVariable(this);
    boolean result;

    // Only the next variable can accept a change; the name is rebuilt just when it does.
    if (nextVble != null)
      result = nextVble.applyChoice(rules, mainFrame, block);
    else
      result = false;
      
    if (result)
      updateName();
    return result;
  }

  @Override
  public Variable parseRightSide(ParseBlock block) {
    // Same chained attempt order as in LedOnPhrase, with SuitVariable tried before SuitSpecifier.
    SuitBid3.parseSuitRule(block);
    if (block.advance())
      NamedSuit.parseSuitRule(block);
    if (block.advance()) 
      SuitReference.parseSuitRule(block);
    if (block.advance())
      BeatRule.parseSuitRule(block);
    if (block.advance())
      SuitVariable.parseSuitRule(block);

    if (block.advance()) 
      SuitSpecifier.parseSuitRule(block);
    if (block.advance())
      return super.parseRightSide(block);

    if (!(block.nextBlock instanceof Placeholder))
      BridgeGameMain.gameLog.addToActive(block.nextBlock);
    return block.nextBlock;
  }


  // Parses "[the] suit of STEP BID" into a SuitOfPhrase

  public static void parseSuitRule(ParseBlock block) {
    // Fewer than five remaining words cannot hold the phrase.
    if (block.remainingWords() < 5)
      return;
    int savedCwno = block.currWord;
    // The position is saved before the optional "the", so a failure restores it too; for "the suit
    // of ..." StepBid2 parsing starts three words on.
    if (block.words[block.currWord] == "the") ++block.currWord;
      
    if (block.words[block.currWord] == "suit"
      && block.words[block.currWord + 1] == "of") {
      block.currWord += 2;
      StepBid2.parseSuitRule(block);
      // A null result means no step bid followed, so the whole phrase is rejected.
      if (block.nextBlock == null) {
        block.currWord = savedCwno;
        return;
      }
      StepBid2 card = (StepBid2)block.nextBlock;
      String name = "suit of " + card.getFullName();
      block.nextBlock = new SuitOfPhrase(name, card);
    }
    else
      block.currWord = savedCwno;
  }
}
