/**
 * Represents a read-only boolean rule conclusion whose value is formatted as the literal "true" or
 * "false" unless an Assessment ancestor supplies a name. getName and getDescription climb every
 * parent up to the root, so the outermost Assessment found wins. getBaseName then drops a trailing
 * parenthesised part, turning "Weak (6-9)" into "Weak". When the rule fires, registerHandler
 * stores this node as the execution state's conclusion, visits the player's current ruleset with
 * the play state, stores it again as the save data, resets the playing order, and sets the
 * modified and done flags. convertValue appends a conclusion element built from the display value.
 */
public class BooleanConclusion
  extends ComponentBase
  implements BridgeBidConstants, RuleXmlConstants, DebugMenuConstants {
  private boolean value;

  public BooleanConclusion(boolean newValue) {
    value = newValue;
  }

  @Override
  public boolean isReadOnly() {
    return true;
  }

  public void setValue(boolean newValue) {
    value = newValue;
  }

  public void setValue(String newValue) {
    if (newValue == "false") {
      value = false;
    }
    else {
      value = true;
    }
  }

  public boolean getValue() {
    return value;
  }

  public String formatValue() {
    if (value) {
      return "true";
    }
    return "false";
  }

  public String getDisplayValue() {

    return formatValue();
  }

  @Override
  public String toString() {

    return label + "Conclusion: " + formatValue();
  }

  @Override
  public String getTypeName() {

    return "Conclusion: " + formatValue();
  }

  @Override
  public String getDisplayText() {

    return getName();
  }

  @Override
  public String getUnsetText() {

    return getName();
  }

  public String getName() {
    String name;
    ComponentBase node;

    name = formatValue();
    node = getParent();
    while (node != null) {
      if (node instanceof Assessment) {
        name = ((Assessment) node).getName();
      }
      node = node.getParent();
    }
    return name;
  }

  @Override
  public String getDescription() {
    String name;
    ComponentBase node;

    name = formatValue();
    node = getParent();
    while (node != null) {
      if (node instanceof Assessment) {
        name = ((Assessment) node).getName(value);
      }
      node = node.getParent();
    }
    return name;
  }

  public String getBaseName() {
    String name;
    int lafp;

    name = getDescription();
    if (name.endsWith(")")) {
      lafp = name.lastIndexOf("(");
      if (lafp > -1) {
        name = name.substring(0, lafp).trim();
      }
    }
    return name;
  }

  @Override
  public String describeWithClass() {

    return "  " + this.getClass().getName() + " " + toString();
  }

  public String valueToString() {
    return formatValue();
  }

  public void apply(BridgePlayer player) {
  }

  /**
   * Registers handler to execute the actions in this node.
   */
  @Override
  public void registerHandler(BridgePlayer player, RuleExecutionState rts) {
    Ruleset ruleset;

    ruleset = player.getCurrentSystem();
    rts.ruleConclusion = this;

    acceptVisitor(ruleset, player.getPlayState());
    rts.currSaveData = this;
    player.setPlayingOrder(BridgeGameMain.dealInProgress);
    modified = true;
    rts.done = true;
  }

  @Override
  public String convertValue(String text) {
    text += "<conclusion>" + getDisplayValue() + "</conclusion>";
    return text;
  }

  @Override
  public String getEmptyText() {
    return formatValue();
  }

  @Override
  public String getValueString() {

    return formatValue();
  }
}
