import java.util.Vector;

/**
 * parse tree element for a "Round:" statement
 *
 */
public class RoundRule extends ComponentBase implements BridgeBidConstants, RuleXmlConstants {

  public RoundingOption round;

  public RoundRule(RoundingOption r) {
    super();
    round = r;
  }

  @Override
  public String toString() {
    return label + "Round: " + round.getFullName();
  }

  @Override
  public String getTypeName() {
    return "Round: " + round.getFullName();
  }

  @Override
  public String getDisplayText() {
    return round.getFullName();
  }

  @Override
  public String getDescription() {
    return round.getFullName();
  }

  public void setRound(RoundingOption r) {
    round = r;
  }

  public RoundingOption getRound() {
    return round;
  }

  @Override
  public String[] getStaticChoices(final Ruleset system, final TextBlock tb) {
    String[] res;

    switch (tb.subject) {
      // Only subject 19 offers the edit menu; every other subject gets no choices.
      case 19: {
        res = buildOptions(system, tb);
        break;
      }

      default: {
        res = EMPTY_STRINGS;
      }
    }

    return res;
  }

  /**
   * used by getStaticChoices to build the list
   *
   * @param system
   *          Ruleset
   * @param tb
   *          TextBlock
   * @return String[]
   */
  private String[] buildOptions(final Ruleset system, final TextBlock tb) {
    Vector<String> choices = new Vector<String>();

    choices.addElement("delete");
    choices.addElement("up 1");
    choices.addElement("down 1");

    // leadingEntryCount records how many common choices come before any added alternatives.
    tb.leadingEntryCount = choices.size();

    MacroCounter mc = (MacroCounter) findEnclosingGroup();

    int state = mc.getPositionKind(this);

    // Position kind 1 adds "up 1" and 2 adds "down 1" as alternatives; any other value adds
    // nothing. The exact meaning of the kinds lives in MacroCounter.
    switch (state) {
      case 1: {
        tb.addAlternative("up 1");
        break;
      }

      case 2: {
        tb.addAlternative("down 1");
        break;
      }
    }

    String[] common = choices.toArray(new String[0]);

    return common;
  }

  /**
   * Passes the edited value on to the rounding option.
   *
   * @param system
   *          Ruleset
   * @param frame
   *          the editor object for this value.
   * @param tb
   *          the passed in text display entity
   */
  @Override
  public void applyValue(final Ruleset system, final EditSessionFrame frame, final TextBlock tb) {
    round.applyChoice(system, frame, tb);
  }

  public void execute(BridgePlayer player) {
  }

  @Override
  public void registerHandler(BridgePlayer player, RuleExecutionState state) {
    // Applies rounding to the bid rules and marks the step done so execution moves on.
    round.setStatusResolved(state.bidRules);

    state.done = true;
  }

  /**
   * Appends this element's markup to the chain.
   *
   * @param chain
   *          the markup built so far for the current Rule.
   * @return the chain with this element appended.
   */
  @Override
  public String convertValue(final String chain) {
    String value = TokenConverter.unescapeText(round.getFullName());

    return chain + "<round>" + value + "</round>";
  }

  /**
   * Clones current instance with a newly parsed rounding option.
   *
   * @return Object the new instance.
   */

  @Override
  protected Object cloneNode() {
    RoundRule rounder = (RoundRule) super.cloneNode();

    // The clone gets a fresh RoundingOption parsed from its name rather than sharing the original
    // instance.
    RoundingOption parsed = (RoundingOption) NodeFactory.parseRndType(round.getFullName(), owningRuleset);

    rounder.setRound(parsed);

    return rounder;
  }

  @Override
  public String getEmptyText() {
    return round.getFullName();
  }

  @Override
  public String getValueString() {
    return TokenConverter.translateText("Round: " + round.getFullName());
  }

}
