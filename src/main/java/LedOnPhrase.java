/*
 * Models the phrase "TRICK SELECTOR on which SUIT was led", combining a TrickSelector with a
 * HoldingsHandler suit component. The static parseSuitRule reads the words from the parse block's
 * current position and leaves a new instance in block.nextBlock, or restores the position on any
 * mismatch. At run time handleAction resolves the suit for the player, then walks the game's trick
 * states to find the matching trick, stores it as the range and stores its ordinal name as status.
 * Editing and option methods mostly delegate to the next variable in the text block or return
 * fixed string tables.
 */
import java.util.Vector;

// Represents the "TRICK SELECTOR on which TrickSelector was led" variable

public class LedOnPhrase extends Variable implements BidSource {
  /**
   * Supplies the trick index: a positive value counts matching leads from the first trick,
   * otherwise the search counts back from the latest full trick.
   */
  private TrickSelector leadCard;
  private HoldingsHandler ledCard;
  /**
   * Set by handleAction to the player's holding in the led suit, or by resolve through a name
   * lookup; null until then.
   */
  private BridgeHandView resolvedValue; // run-time value
  /**
   * Trick found by handleAction and returned by getRange; null until a match is found.
   */
  private TrickState trickPlay;

  public LedOnPhrase(String name, TrickSelector leadCard,
      HoldingsHandler ledCard) {
    super(name);
    this.leadCard = leadCard;
    this.ledCard = ledCard;
    resolvedValue = null;
  }

  /**
   * Must be called after either component changes; matches and applyChoice do so.
   */
  public void updateName() {
    name = leadCard.getFullName() + " on which " + ledCard.getFullName()
        + " was led";
  }

  public TrickSelector getLeadCard() {
    return leadCard;
  }

  @Override
  public HoldingsHandler getComponent() {
    return ledCard;
  }

  @Override
  public TrickState getRange() {
    return trickPlay;
  }

  /**
   * Uses reference identity, so only this phrase's own selector instance qualifies.
   */
  @Override
  public boolean isCompatibleWith(Variable other) {
    return (other == leadCard);
  }

  @Override
  public boolean isEnabled() {
    return ledCard.isEnabled();
  }

  @Override
  public boolean isSupported(String name) {
    return ledCard.isSupported(name);
  }

  @Override
  public boolean matches(String altName, String suitName) {
    // The name is refreshed only on a successful match, so it reflects the component's current
    // full name.
    if (ledCard.matches(altName, suitName)) {
      updateName();
      return true;
    } else
      return false;
  }

  @Override
  public String[] buildLines(Ruleset rules, TextBlock block) {
    Variable nextVble = block.getNextVariable(this);
    String[] result;

    // A following variable takes over line building; otherwise ordinal names are offered only when
    // the block's first variable is a SuitSpecifier.
    if (nextVble != null)
      result = nextVble.buildLines(rules, block);

    else if (block.variables[0] == null)
      result = EMPTY_STRINGS;
    else if (block.variables[0] instanceof SuitSpecifier)
      result = ordinalNamesWithCurrent;
    else
      result = EMPTY_STRINGS;
    return result;
  }

  @Override
  public String[] buildOutput(Ruleset rules, IfRule rule, Player player) {
    return ordinalNamesWithCurrent;
  }

  @Override
  public String[] getOptionsForIndex(Ruleset rules, IfRule rule,
      Player player, int varNo) {
    return ordinalNamesWithCurrent;
  }

  @Override
  public String getDefaultOption(Ruleset rules, IfRule rule, Player player) {
    return "1st trick";
  }

  @Override
  public String[] getSuggestionsAt(int actIndex) {
    return lessGreaterWordPhrases;
  }

  @Override
  public String[] getLines() {
    return lessGreaterWordPhrases;
  }

  /**
   * Empty string before resolution, otherwise the resolved view's contract description; getKey
   * behaves identically.
   */
  @Override
  public String getPartnerName() {
    return (resolvedValue == null) ? "" : resolvedValue.describeContract();
  }

  @Override
  public String getKey() {
    return (resolvedValue == null) ? "" : resolvedValue.describeContract();
  }

  public BridgeHandView getParent() {
    return resolvedValue;
  }

  public BridgeHandView resolve(Resolver resolver) {
    resolvedValue = resolver.lookupByName(name);
    return resolvedValue;
  }

  @Override
  public void handleAction(Player player) {
    int coNo; // card no in suit
    int tcno; // trick number
    String suitName;
    Vector trickStates;

    // Status and trickPlay are reset first, so a search that finds nothing leaves status
    // "undecided".
    status = "undecided";
    trickPlay = null;
    tcno = leadCard.getTrickIndex();
    coNo = 0;
    ledCard.handleAction(player);
    suitName = ledCard.getKey();
    resolvedValue = player.getHand().getSuit(suitName);

    trickStates = BridgeGameMain.gameView.getTrickStates();

    // Forward scan counts tricks whose led card is in the suit and stops at the first trick with
    // no led card. Example: tcno 2, suit led at tricks 0 and 3, so coNo reaches 2 at tno 3 and
    // status becomes ordinalNamesWithCurrent[3].
    if (tcno > 0) {
      for (int tno = 0; tno < trickStates.size(); ++tno) {
        Card card = (((TrickState) trickStates.elementAt(tno)).getLedCard());
        if (card == null)
          break;
        else if (card.getSuitName() == suitName)
          if (++coNo == tcno) {
            trickPlay = ((TrickState) trickStates.elementAt(tno));
            status = ordinalNamesWithCurrent[tno];
            break;
          }
      }//for all trick states
    }
    else {
      // Backward scan looks only at full tricks and counts down from zero, so tcno -1 selects the
      // most recent full trick led in the suit and -2 the one before it.
      for (int tno = trickStates.size() - 1; tno >= 0; --tno) {
        trickPlay = ((TrickState) trickStates.elementAt(tno));
        if (trickPlay.isFull()) {
          Card card = (((TrickState) trickStates.elementAt(tno)).getLedCard());
          if (card == null)
            ;
          else if (card.getSuitName() == suitName)
            if (--coNo == tcno) { // note tcno is neg
              trickPlay = ((TrickState) trickStates.elementAt(tno));
              status = ordinalNamesWithCurrent[tno];
              break;
            }
        }//if trick is full
      }//for all trick states
    }
    resolved = true;
  }

  @Override
  public boolean applyChoice(Ruleset rules, EditSessionFrame mainFrame, TextBlock block) {
    Variable nextVble = block.getNextVariable(this);
    boolean result;

    // When the next variable rejects the change, the edited text is tried as a new led-suit phrase
    // instead.
    if (nextVble != null) {
      result = nextVble.applyChoice(rules, mainFrame, block);
      if (!result)
        result = resolveLedCard(rules, block.changeText);
    }
    else
      result = false;

    if (result)
      updateName();
    return result;
  }

  private boolean resolveLedCard(Ruleset rules, String text) {
    String translation;
    Variable result; // from NodeFactory.parseSuit

    // An empty translation means the text is not a phrase, and a ValueToken result from parseSuit
    // is a plain value rather than a suit component; both leave ledCard unchanged.
    translation = PhraseTranslator.translatePhrase(text, rules.options.selfName,
        rules.options.partnerName);
    if (translation == "")
      return false;
    else {
      result = NodeFactory.parseSuit(translation, rules, true);
      if (result instanceof ValueToken)
        return false;
      else {
        ledCard = (HoldingsHandler) result;
        return true;
      }
    }
  }

  @Override
  public Variable parseRightSide(ParseBlock block) {
    // Parsers run in a fixed order, each later one only when block.advance() reports true; if all
    // pass through, Variable's own parseRightSide decides.
    TrickSelector.parseSuitRule(block);
    
    if (block.advance())
      SelectionTerm.parseSuitRule(block);
    
    if (block.advance())
      SuitSpecifier.parseSuitRule(block);

    if (block.advance())
      return super.parseRightSide(block);

    // Results other than a Placeholder are added to the game log's active list before being
    // returned.
    if (!(block.nextBlock instanceof Placeholder))
      BridgeGameMain.gameLog.addToActive(block.nextBlock);
    return block.nextBlock;
  }

  public static void parseSuitRule(ParseBlock block) {
    // With fewer than seven words left the phrase cannot fit, so the method returns with nothing
    // consumed.
    if (block.remainingWords() < 7)
      return;
    int savedCwno = block.currWord;

    TrickSelector.parseSuitRule(block);
    if (block.nextBlock == null) {
      block.currWord = savedCwno;
      return;
    }
    TrickSelector leadCard = (TrickSelector)block.nextBlock;
    // Cleared so the suit parsers below start fresh and a null result means none of them matched.
    block.nextBlock = null;

    if (block.remainingWords() < 3) {
      block.currWord = savedCwno;
      return;
    }

    if (block.words[block.currWord] == "on"
      && block.words[block.currWord + 1] == "which") {
      block.currWord += 2;

      SuitBid3.parseSuitRule(block);
      if (block.nextBlock == null)
        NamedSuit.parseSuitRule(block);
      if (block.nextBlock == null)
        SuitReference.parseSuitRule(block);
      if (block.nextBlock == null)
        BeatRule.parseSuitRule(block);
      if (block.nextBlock == null)
        SuitPreference.parseSuitRule(block);

      // Exactly two words must follow the suit, so "was led" has to end the block for the phrase
      // to be accepted.
      if (block.nextBlock != null
        && block.remainingWords() == 2) {
        HoldingsHandler ledCard = (HoldingsHandler) block.nextBlock;
          if (block.words[block.currWord] == "was"
          && block.words[block.currWord + 1] == "led") {
          String name = leadCard.getFullName() + " on which "
            + ledCard.getFullName() + " was led";
          block.currWord += 2;
          block.nextBlock = new LedOnPhrase(name, leadCard, ledCard);
        }

        else
          block.currWord = savedCwno;
      }

      else
        block.currWord = savedCwno;
    }
    else
      block.currWord = savedCwno;
  }
}//class LedOnPhrase
