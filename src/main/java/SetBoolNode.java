public class SetBoolNode
  extends SetOperation {

  /**
   * Assigns a boolean variable; the right operand's name holds the value text.
   */
  public SetBoolNode(final Variable lside, final Variable rside) {
    super(lside, rside);
  }

  /**
   * Adds the left side and the effective text of the right side
   * to the vulnerability entries list.
   */
  @Override
  public void registerUsage() {
    NamedValue2 entry;

    // Duplicates are skipped through contains, which depends on NamedValue2 equality.
    entry = new NamedValue2(leftOperand.getFullName(), parent.getEffectiveText());
    if (!BridgeGameMain.vulnerabilityEntries.contains(entry)) {
      BridgeGameMain.vulnerabilityEntries.addElement(entry);
    }
  }

  public void apply(final BridgePlayer player) {
    // Passing a null execution state skips the completion steps in registerHandler.
    registerHandler(player, null);
  }

  /**
   * Executes the node operation.
   *
   * @param player
   * @param rts
   */
  @Override
  public void registerHandler(BridgePlayer player, RuleExecutionState rts) {

    player.setBoolean(leftOperand.getFullName(), rightOperand.getFullName());
    if (!BridgeGameMain.showBidding) {
      if (BridgeGameMain.leadCard == null) {
        recordWarning(player, leftOperand, rightOperand);
      }
      else {
        // When a lead card exists the warning is suppressed while a deal is in progress or this
        // node is the last or next to execute, or when no execution state is passed.
        if (BridgeGameMain.dealInProgress || rts == null ||
          rts.lastExecute == this || rts.nextExecute == this) {
        }
        else {
          recordWarning(player, leftOperand, rightOperand);
        }
      }
    }
    if (rts != null) {
      acceptVisitor(player.getCurrentSystem(), player.getPlayState());
      rts.currSaveData = this;
      player.setPlayingOrder(BridgeGameMain.dealInProgress);
      rts.done = true;
    }
    modified = true;
  }

  private void recordWarning(
    final BridgePlayer player,
    final Variable lrt,
    final Variable rrt) {
    ConstraintToken token;
    String tn;
    Ruleset ruleset;

    tn = lrt.getFullName();
    // Each assigned name is logged only once, and only when assignment logging is enabled.
    if (BridgeGameMain.iniSettings.logAssignments) {
      if (!BridgeGameMain.assignedVariables.contains(tn)) {
        BridgeGameMain.assignedVariables.addElement(tn);
      }
    }
    ruleset = player.getCurrentSystem();
    // Constraint tokens are queued only for rulesets marked as checked.
    if (ruleset.checked) {
      token = new ConstraintToken(
        this, position, 3, 0, 0, null, tn, rrt.getFullName(), getEffectiveText());
      ruleset.observers.addElement(token);
    }
  }

  @Override
  public void registerListener(final Resolver resolver) {

    modified = true;
  }

  /**
   * Appends the XML form of this assignment to the given text.
   *
   * @param text
   * @return
   */
  @Override
  public String convertValue(String text) {
    String boolValue;

    // The reference comparison with "true" means only the identical literal gives "booltrue";
    // every other value is written as "boolfalse".
    if (rightOperand.getFullName() == "true") {
      boolValue = "booltrue";
    }
    else {
      boolValue = "boolfalse";
    }
    text += "<set><name>" + leftOperand.getOpponentName() + "</name><value>" +
       boolValue + "</value></set>";
    return text;
  }

  /**
   * Creates and returns a clone of this node.
   *
   * @return
   */
  @Override
  protected Object cloneNode() {
    final SetOperation leaf;
    final Ruleset ruleset;
    final String ln;

    // Operands are parsed again against the enclosing group's scope so the clone does not share
    // Variable objects with this node.
    ruleset = findEnclosingGroup().scope;
    leaf = (SetOperation) super.cloneNode();
    ln = leftOperand.getFullName();
    leaf.setOperands(
      NodeFactory.parseLeftDescription(ln, ruleset, "booltrue"),
      NodeFactory.parseAdjustCounterValue(rightOperand.getFullName(), ruleset));
    return leaf;
  }
}
