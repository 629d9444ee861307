/*
 * Models a rule term of the form "winner of <position> possible|discard trick in <suit> if
 * <player> lead(s)" and resolves it to the seat that wins that trick. The static parseSuitRule
 * reads such a term from a ParseBlock word by word and builds an instance. Editing goes through
 * buildLines, applyChoice and the set methods, which change the position, mode, suit holding or
 * player, after which updateDescription rebuilds name. handleAction evaluates the term for a
 * player, storing the seat in winnerSeat and its compass name in status.
 */
import java.util.Vector;

public class TrickDescription extends Variable implements BridgeConstants2,DebugMenuConstants {
  /**
   * indexForPosition compares this with ==, so only a String identical to one of its literals,
   * such as an interned one, maps to that index; any other text maps to 0.
   */
  private String position;
  /**
   * true for a possible trick and false for a discard trick; it chooses the bounds source in
   * handleAction and the word used in name.
   */
  private boolean possible;
  private HoldingsHandler location;
  private PlayerDesignation condition;
  /**
   * Seat index of the trick's winner after handleAction, or -1 when it can't be resolved.
   */
  public int winnerSeat;
  public TrickDescription(String description,String position,boolean mode,HoldingsHandler component,PlayerDesignation designation) {
    super(description);
    this.position = position;
    possible = mode;
    location = component;
    condition = designation;

  } //constructor for setting name and attributes
  /**
   * With position "2nd", possible true and a condition code of 3 this gives "winner of 2nd
   * possible trick in <suit> if <player> leads"; only code 0 takes "lead".
   */
  public void updateDescription() {
    if (possible)
      name = "winner of "+position+" possible trick in "+location.getFullName()+" if "+condition.getFullName();
    else
      name = "winner of "+position+" discard trick in "+location.getFullName()+" if "+condition.getFullName();
    if (condition.getCode() == 0)
      name += " lead";
    else
      name += " leads";
  }
  @Override
  public void setSelected(boolean selected) {
    // Selection is held by the condition; name is rebuilt afterwards from the condition's current
    // full name.
    condition.setSelected(selected);
    updateDescription();
  }
  public String getPosition() {
    return position;
  }
  public String getMode() {
    if (possible)
      return "possible";
    else
      return "discard";
  }
  public boolean isLead() {
    return (condition.getCode() == 0);
  }
  public boolean isLeadCheck() {
    return (condition.getCode() == 0);
  }
  @Override
  public boolean isEnabled() {
    return location.isEnabled();
  }
  @Override
  public boolean isSupported(String text) {
    return location.isSupported(text);
  }
  @Override
  public boolean matches(String baseValue,String userValue) {
    // Matching is decided by the suit holding alone, and name is refreshed only on a match.
    if (!location.matches(baseValue,userValue))
      return false;
    updateDescription();
    return true;
  }
  public PlayerDesignation getCondition() {
    return condition;
  }
  public String describeCondition() {
    return condition.getFullName();
  }
  @Override
  public String getSuitLabel() {
    return location.getSuitLabel();
  }
  @Override
  public String getPartnerName() {
    return location.getKey();
  }
  @Override
  public HoldingsHandler getComponent() {
    return location;
  }
  public BridgeHandView getSuit() {
    return location.getParent();
  }
  @Override
  public String[] buildLines(Ruleset ruleset,TextBlock textBlock) {
    // When the text block has a variable after this one, that variable supplies the lines and the
    // subject switch is skipped.
    Variable nextValue = textBlock.getNextVariable(this);
    if (nextValue != null)
        return nextValue.buildLines(ruleset,textBlock);
    // Subjects 28 and 29 give the same player list; any unlisted subject yields EMPTY_STRINGS.
    switch (textBlock.subject) {
      case 1:
        return buildNumberChoices(ruleset,textBlock);
      case 2:
        return buildModeChoices(ruleset,textBlock);
      case 28:
        return buildPlayerChoices(ruleset,textBlock,true);
      case 29:
        return buildPlayerChoices(ruleset,textBlock,true);
      default:
        return EMPTY_STRINGS;
    }
  }
  private String[] buildNumberChoices(Ruleset ruleset,TextBlock textBlock) {
    Vector choices = new Vector();
    if (textBlock.isRightCondition())
        choices.addAll(((IfRule)textBlock.rule).getOptionType().getValidRightConds(ruleset));
    else if (textBlock.isRightQualifier())
        choices.addAll(((SetOperation)textBlock.rule).getLeftOperand().getValidRightQuals(ruleset));
    // Records how many rule-supplied entries come before the position words.
    textBlock.leadingEntryCount = choices.size();
    for (int i = 0; i < CARD_POSITION_REFERENCES.length; i++)
      choices.addElement(CARD_POSITION_REFERENCES[i]);
    return (String[]) choices.toArray(new String[0]);
  }
  private String[] buildModeChoices(Ruleset ruleset,TextBlock textBlock) {
    Vector choices = new Vector();
    choices.addElement("possible");
    choices.addElement("discard");
    return (String[]) choices.toArray(new String[0]);
  }
  /**
   * Gives the same twelve labels in the same order as getOptionsForIndex, except that the first
   * comes from getSelfLongName rather than selfNames[0].
   */
  private String[] buildPlayerChoices(Ruleset ruleset,TextBlock textBlock,boolean includeSideNames) {
    Vector choices = new Vector();
    choices.addElement(ruleset.options.getSelfLongName());
    choices.addElement("left opponent");
    choices.addElement("partner");
    choices.addElement("right opponent");
    choices.addElement("declarer");
    choices.addElement("left defender");
    choices.addElement("dummy");
    choices.addElement("right defender");
    choices.addElement("leader");
    choices.addElement("second hand");
    choices.addElement("third hand");
    choices.addElement("fourth hand");
    return (String[]) choices.toArray(new String[0]);
  }
  @Override
  public String[] buildOutput(Ruleset ruleset,IfRule processor,Player player) {
    return getOptionsForIndex(ruleset,processor,player,-1);
  }
  @Override
  public String[] getOptionsForIndex(Ruleset ruleset,IfRule processor,Player player,int param) {
    // param is not read, so every call returns the same twelve labels; buildOutput passes -1.
    String[] answer = new String[12];
    answer[0] = ruleset.options.selfNames[0];
    answer[1] = "left opponent";
    answer[2] = "partner";
    answer[3] = "right opponent";
    answer[4] = "declarer";
    answer[5] = "left defender";
    answer[6] = "dummy";
    answer[7] = "right defender";
    answer[8] = "leader";
    answer[9] = "second hand";
    answer[10] = "third hand";
    answer[11] = "fourth hand";
    return answer;
  }
  @Override
  public String getDefaultOption(Ruleset ruleset,IfRule processor,Player player) {
    return "partner";
  }
  @Override
  public String[] getLines() {
    return isPhrases;
  }
  @Override
  public void handleAction(Player player) {
    // Resets the result before resolving, so every early return below leaves winnerSeat at -1
    // with status "undecided" and resolved true.
    winnerSeat = -1;
    status = "undecided";
    resolved = true;
    // The condition is resolved before its target is read; that target's trick count picks the
    // hand below.
    condition.handleAction(player);
  	Player side = condition.getTarget();
    location.handleAction(player);
    // An identity lookup of the suit holding's key; a key not in SUIT_NAMES_PLURAL_4 gives -1 and
    // leaves the result undecided.
    int suit = TextUtils.indexOfIdentity(location.getKey(),SUIT_NAMES_PLURAL_4);
    if (suit == -1)
      return;
    BridgeHand starter;
    // boundsMode is compared with ==, so only a value identical to "actual" selects the actual
    // bounds, and anything else uses inferred bounds. Possible tricks use bidding bounds, while
    // discard tricks prefer playing bounds and fall back to bidding bounds when those are null.
    if (BridgeGameMain.iniSettings.boundsMode == "actual") {
      if (possible)
        starter = ((BridgePlayer)player).getBiddingBounds();
      else {
        starter = ((BridgePlayer)player).getPlayingBounds();
        if (starter == null)
          starter = ((BridgePlayer)player).getBiddingBounds();
      }
    } else {
      if (possible)
        starter = ((BridgePlayer)player).getBiddingInferredBounds();
      else {
        starter = ((BridgePlayer)player).getPlayingInferredBounds();
        if (starter == null)
          starter = ((BridgePlayer)player).getBiddingInferredBounds();
      }
    }
    if (starter == null)
      return;
    // If no play in the suit matches the target's trick count, the result stays undecided.
    HandPlay hand = starter.suitHoldings[suit].findHand(side.getTrickCount());
    if (hand == null)
      return;
    int index = indexForPosition(hand); //value is zero based
    // A trick the suit's play does not reach has no winner (-1) and stays undecided.
    if (index < 0 || hand.trickWinners[index] == -1)
      return;
    // For example, index 2 with trickWinners[2] equal to 1 sets winnerSeat to 1 and status to
    // SEAT_NAMES_COMPASS[1].
    winnerSeat = hand.trickWinners[index];
    status = SEAT_NAMES_COMPASS[winnerSeat];
    resolved = true;
  }
  /**
   * Maps "1st" through "13th" onto 0 through 12 and the words relative to the end onto offsets
   * from hand.trickIndex: trickIndex 4 with "third from last" gives 2, while trickIndex 0 with
   * "next to last" gives -1, which handleAction rejects.
   */
  private int indexForPosition(HandPlay hand) {
    if (position == "1st")
      return 0;
    if (position == "2nd")
      return 1;
    if (position == "3rd")
      return 2;
    if (position == "4th")
      return 3;
    if (position == "5th")
      return 4;
    if (position == "6th")
      return 5;
    if (position == "7th")
      return 6;
    if (position == "8th")
      return 7;
    if (position == "9th")
      return 8;
    if (position == "10th")
      return 9;
    if (position == "11th")
      return 10;
    if (position == "12th")
      return 11;
    if (position == "13th")
      return 12;
    if (position == "last")
      return hand.trickIndex;
    if (position == "next to last")
      return hand.trickIndex-1;
    if (position == "third from last")
      return hand.trickIndex-2;
    return 0;
  }
  @Override
  public boolean applyChoice(Ruleset ruleset,EditSessionFrame sessionEditor,TextBlock textBlock) {
    // A following variable gets the first chance to apply the change; if it declines, changeText
    // is tried as a new suit holding before the subject switch.
    Variable variable = textBlock.getNextVariable(this);
    boolean changed = false;
    if (variable != null) {
      changed = variable.applyChoice(ruleset,sessionEditor,textBlock);
      if (!changed)
        changed = setLocation(ruleset,textBlock.changeText);
    }
    if (!changed) {
      switch (textBlock.subject) {
      case 1:
        changed = setPosition(textBlock.changeText);
        break;
      case 2:
        changed = setMode(textBlock.changeText);
        break;
      case 28:
        changed = setCondition(ruleset,textBlock.changeText);
        break;
      case 29:
        changed = setCondition(ruleset,textBlock.changeText);
        break;
      default:
        changed = false;
      }
    }
    if (changed)
      updateDescription();
    return changed;
  }
  /**
   * Accepts any text without checking it, so an unknown position later resolves as index 0.
   */
  private boolean setPosition(String value) {
    position = value;
    return true;
  }
  private boolean setMode(String value) {
    // Compared by identity, so any text not identical to these literals is rejected and possible
    // keeps its value.
    if (value == "possible")
      possible = true;
    else if (value == "discard")
      possible = false;
    else
      return false;
    return true;
  }
  /**
   * Translates the phrase into the ruleset's target wording before parsing; a ValueToken result is
   * rejected and location is kept.
   */
  private boolean setLocation(Ruleset ruleset,String value) {
    String name = PhraseTranslator.translatePhrase(value,ruleset.options.phraseSource,ruleset.options.phraseTarget);
    if (name == "")
      return false;
    Variable newVariable = NodeFactory.parseSuit(name,ruleset,false);
    if (newVariable instanceof ValueToken)
      return false;
    location = (HoldingsHandler) newVariable;
    return true;
  }
  private boolean setCondition(Ruleset ruleset,String value) {
    // A ValueToken result is rejected and the current condition is kept.
    Variable newVariable = NodeFactory.parsePlayer(value,ruleset);
    if (newVariable instanceof ValueToken)
      return false;
    condition = (PlayerDesignation) newVariable;
    return true;
  }
  @Override
  public Vector<String> getValidRightConds(Ruleset ruleset) {
    Vector<String> choices = new Vector();
    // Bidding rules get four choices, and play rules get thirteen that add trick, card, entry and
    // stopper counts.
    if (ruleset.isBidding()) {
      choices.addElement("a number");
      choices.addElement("a counter");
      choices.addElement("someone's suit length");
      choices.addElement("the length someone implied in a suit");
    }
    else {
      choices.addElement("a number");
      choices.addElement("a counter");
      choices.addElement("a trick count");
      choices.addElement("someone's suit length");
      choices.addElement("the length someone implied in a suit");
      choices.addElement("number of cards played from a suit");
      choices.addElement("number of cards held or played above some card");
      choices.addElement("number of tricks someone can take in a suit");
      choices.addElement("number of tricks someone can take at 1 pass in a suit");
      choices.addElement("number of suits of win x lose x");
      choices.addElement("number of tricks left in a suit");
      choices.addElement("number of entries someone has in a suit");
      choices.addElement("number of cards someone needs for a stopper");
    }
    return choices;
  }
  @Override
  public Variable parseRightSide(ParseBlock block) {
    // BidRange2.parseSuitRule runs on the block first; if the block can advance, parsing continues
    // in the superclass, otherwise whatever nextBlock holds is logged as active and returned.
    BidRange2.parseSuitRule(block);
    if (block.advance())
      return super.parseRightSide(block);
    else {
      BridgeGameMain.gameLog.addToActive(block.nextBlock);
      return block.nextBlock;
    }
  }
  public static void parseSuitRule(ParseBlock block) {
    String text;
    // Only a term at the start of the block is read, and it needs at least ten words, as in
    // "winner of 1st possible trick in hearts if partner leads" with a one-word suit and a
    // one-word player.
    if (block.currWord != 0)
      return;
    if (block.remainingWords() < 10)
      return;
    if (block.words[block.currWord] == "winner" && block.words[block.currWord+1] == "of") {
      text = block.words[block.currWord+2];
      // The position is either one word from CARD_POSITION_REFERENCES or one of the two three-word
      // forms; once a form matches, each later failure resets currWord to 0.
      if (TextUtils.containsIdentity(text,CARD_POSITION_REFERENCES))
        block.currWord += 3;
      else if (block.words[block.currWord+2] == "next" && block.words[block.currWord+3] == "to" && block.words[block.currWord+4] == "last") {
        text = "next to last";
        block.currWord += 5;
      }
      else if (block.words[block.currWord+2] == "third" && block.words[block.currWord+3] == "from" && block.words[block.currWord+4] == "last") {
        text = "third from last";
        block.currWord += 5;
      }
      else
        return;
      boolean possible;
      if (block.words[block.currWord] == "possible")
        possible = true;
      else if (block.words[block.currWord] == "discard")
        possible = false;
      else {
        block.currWord = 0;
        return;
      }
      ++block.currWord;
      if (block.words[block.currWord] != "trick" || block.words[block.currWord+1] != "in") {
        block.currWord = 0;
        return;
      }
      block.currWord += 2; //skip to remainder of text
      // The suit parsers are tried in this order and the first to set nextBlock wins; its result
      // is taken and nextBlock is cleared before the player is parsed.
      SuitBid3.parseSuitRule(block);
      if (block.nextBlock == null)
        NamedSuit.parseSuitRule(block);
      if (block.nextBlock == null)
        SuitReference.parseSuitRule(block);
      if (block.nextBlock == null)
        BeatRule.parseSuitRule(block);
      if (block.nextBlock == null) {
        block.currWord = 0;
        return;
      }
      HoldingsHandler suit = (HoldingsHandler)block.nextBlock;
      block.nextBlock = null;
      if (block.words[block.currWord] != "if") {
        block.currWord = 0;
        return;
      }
      ++block.currWord; //skip to remainder of text
      PlayerDesignation.parseSuitRule(block);
      if (block.nextBlock == null) {
        block.currWord = 0;
        return;
      }
      PlayerDesignation leader = (PlayerDesignation)block.nextBlock;
      block.nextBlock = null;
      // Player codes above 7 are rejected, as is a player phrase that is not followed by "lead" or
      // "leads".
      if (leader.getCode() > 7) {
        block.currWord = 0;
        return;
      }
      if (block.words[block.currWord] != "lead" && block.words[block.currWord] != "leads") {
        block.currWord = 0;
        return;
      }
      ++block.currWord; //skip to final end of text
      // The term must use every remaining word, so any trailing text rejects it.
      if (block.currWord != block.numWords) {
        block.currWord = 0;
        return;
      }
      String description;
      if (possible)
        description = "winner of "+text+" possible trick in "+suit.getFullName()+" if "+leader.getFullName();
      else
        description = "winner of "+text+" discard trick in "+suit.getFullName()+" if "+leader.getFullName();
      if (leader.getCode() == 0)
        description += " lead";
      else
        description += " leads";
      block.nextBlock = new TrickDescription(description,text,possible,suit,leader);
    }
  }
}
