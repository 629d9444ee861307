/*
 * Represents a suit named in a bidding rule as a variable that can be resolved. parseSuitRule
 * turns the current word of a parse block into an instance when it is "Notrump" or a singular or
 * plural suit name. getChoicesWithFilter builds the popup phrases for an edited text block, and
 * applyChoice sends a chosen phrase through setSuitByName. When the rule is evaluated,
 * handleAction or getParentFor looks the stored plural name up and caches the resulting hand view
 * in suitNode. getParent returns that cached view, which is null until a lookup has run.
 */
import java.util.Arrays;
import java.util.Vector;

public class SuitBid2 extends Variable implements HoldingsHandler {
  //-------------- SuitBid2 data members ------------

  private String suitName;
  private BridgeHandView suitNode;

  //---------------- SuitBid2 constructors ----------------

  public SuitBid2(
    String identifier,
    String selected
  ) {
    super(identifier);
    suitName = selected;
    // The status shows the selected name from the start; handleAction sets it again when the
    // variable resolves.
    status = selected;
    return;
  }

  //-------------- Implementation of BidRule -----------

  @Override
  public String[] getChoicesWithFilter(
      Ruleset start,
      TextBlock caller,
      BidOption segment
  ) {
    String[] phrases = null;

    // Subject 1 asks for a list with first set to true, subjects 2 and 10 with false, and any
    // other subject gets the shared empty array.
    switch (caller.subject) {
    case 1:
      phrases = buildChoices(caller, segment, true);
      break;

    case 2:
      phrases = buildChoices(caller, segment, false);
      break;

    case 10:
      phrases = buildChoices(caller, segment, false);
      break;

    default:
      phrases = EMPTY_STRINGS;
      break;
    }
    return phrases;
  }

  private String[] buildChoices(
      TextBlock call,
      BidOption target,
      boolean first
  ) {
    Vector<String> phrases = new Vector<String>();
    // The editing options from PopupMenuOptions head the list only when the block is not already
    // selected.
    boolean add = call.selected ? false : true;
    if (add) {
      PopupMenuOptions.addOptions(this, call, phrases);
    }

    if (target.isFirstSeat) {
      phrases.addAll(Arrays.asList(suitSourceNames));
    } else {
      phrases.addAll(Arrays.asList(suitSourceNamesFull));
    }

    // The extra win/lose phrase is offered only on the right side of an IfRule, and only when its
    // right operand is not a CardFromTrickRule.
    boolean isIfCondition =
        (call.rule instanceof IfRule) && call.isRightCondition();

    if (isIfCondition) {
      boolean isSilentChoice =
        ((IfRule)(call.rule)).getRightOperand()
          instanceof CardFromTrickRule;
      if (!isSilentChoice) {
        phrases.addElement("a win x lose x suit");
      }
    }

    // Records how many phrases come before the suit names added below; it is set before those
    // names are appended.
    call.leadingEntryCount = phrases.size();
    call.addAlternative("a suit by name");
  
    // Major targets limit the suits to Spades and Hearts, minor targets to Diamonds and Clubs, and
    // any other target gets every plural suit name.
    if (target.name != "longer major" && target.name != "shorter major") {
      if (target.name != "longer minor" && target.name != "shorter minor") {
        phrases.addAll(Arrays.asList(suitNamesPlural));
      } else {
        phrases.addElement("Diamonds");
        phrases.addElement("Clubs");
      }
    } else {
      phrases.addElement("Spades");
      phrases.addElement("Hearts");
    }

    // Notrump is added only for bid-or-assessment targets whose caller rule is an IfRule with a
    // WrappedNoun option type.
    if (target.isBidOrAssessment) {
      if (call.rule instanceof IfRule
          && ((IfRule)call.rule).getOptionType() instanceof WrappedNoun) {
        phrases.addElement("Notrump");
      }
    }

    return phrases.toArray(new String[0]);
  }

  @Override
  public String[] getLines(
  ) {
    return higherLowerPhrases;
  }

  @Override
  public BridgeHandView getParent(
  ) {
    return suitNode;
  }

  //-------------- Implementation of HoldingsHandler -----------

  @Override
  public BridgeHandView getParentFor(
      Resolver position
  ) {
    // The lookup result is cached, so a later getParent returns this same view.
    suitNode = position.lookupByName(suitName);
    return suitNode;
  }

  @Override
  public String getKey(
  ) {
    return suitName;
  }

  @Override
  public String getSuitLabel(
  ) {
    return suitName;
  }

  @Override
  public int getPriority(
  ) {
    return 1;
  }

  @Override
  public void swap(
      Player oldPosition,
      Player newPosition
  ) {
  }

  //-------------- Implementation of Variable -----------

  @Override
  public void handleAction(
      Player position
  ) {
    // A BridgePlayer finds the suit by its index in SUIT_NAMES_PLURAL_ALT. Any other position is
    // cast to Resolver and searched by name, so it must be a Resolver or the cast throws.
    if (position instanceof BridgePlayer) {
      suitNode =
        position.getHand().getSuit(
            TextUtils.indexOfIdentity(
                suitName, SUIT_NAMES_PLURAL_ALT));
    } else {
      suitNode = ((Resolver)position).lookupByName(suitName);
    }
    status = suitName;
    resolved = true;
  }

  @Override
  public boolean applyChoice(
      Ruleset start,
      EditSessionFrame child,
      TextBlock caller
  ) {
    boolean applied = false;
    // Subjects 1 and 2 both set the suit from the changed text; any other subject leaves
    // everything unchanged and reports false.
    switch (caller.subject) {
    case 1:
      applied = setSuitByName(caller.changeText);
      break;

    case 2:
      applied = setSuitByName(caller.changeText);
      break;
    }
    return applied;
  }

  public boolean setSuitByName(
      String identifier
  ) {
    // Both singular and plural names are accepted. name keeps the text as given, while suitName is
    // normalised to the plural entry at the matched index; an unknown name changes nothing and
    // returns false.
    int index =
      TextUtils.indexOfIdentity(identifier,
          SUIT_NAMES_SINGULAR_ALT, SUIT_NAMES_PLURAL_ALT);
    if (index == -1) return false;
    name = identifier;
    suitName = SUIT_NAMES_PLURAL_ALT[index];
    return true;
  }

  public static void parseSuitRule(
      ParseBlock start
  ) {
    // With no words left, nextBlock and currWord are left unchanged.
    if (start.remainingWords() < 1) return;

    // Notrump is matched case-insensitively and stored in a fixed spelling; only a matched word
    // advances currWord.
    if (start.words[start.currWord].equalsIgnoreCase("Notrump")) {
      start.nextBlock = new SuitBid2("Notrump", "Notrump");
      start.currWord++;
      return;
    }

    int index =
      TextUtils.indexOfIdentity(
        start.words[start.currWord],
        SUIT_NAMES_SINGULAR_ALT, SUIT_NAMES_PLURAL_ALT);
    if (index > -1) {
      start.nextBlock =
        new SuitBid2(start.words[start.currWord],
                     SUIT_NAMES_PLURAL_ALT[index]);
      start.currWord++;
      return;
    }
    return;
  }

}
