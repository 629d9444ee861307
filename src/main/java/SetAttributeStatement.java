/**
 * Parse tree for a statement that sets a player attribute.
 */
public class SetAttributeStatement extends SetOperation {

  public SetAttributeStatement(Variable left, Variable right) {
    super(left, right);
  }

  @Override
  public void registerUsage() {
    // Records the attribute name paired with the parent's effective text in the shared
    // contractEntries list, adding it only if contains finds no equal entry.
    NamedValue2 nvx =
        new NamedValue2(((NamedAttribute) leftOperand).getValueAttribute().getFullName(), parent.getEffectiveText());

    if (!BridgeGameMain.contractEntries.contains(nvx)) {
      BridgeGameMain.contractEntries.addElement(nvx);
    }
  }

  @Override
  public void registerHandler(BridgePlayer player) {
    // With a null state, the branch that visits the system, stores save data and marks the state
    // done is skipped.
    registerHandler(player, null);
  }

  @Override
  public void registerHandler(BridgePlayer bridgePlayer, RuleExecutionState state) {
    NamedAttribute set = (NamedAttribute) leftOperand;

    set.resolveWith(bridgePlayer, null);

    java.lang.String playerType = set.getComponent().getKey();
    java.lang.String key =        set.getValueAttribute().getFullName();

    // Looks up the component key in SUIT_NAMES_PLURAL_4 and SUIT_NAMES_SINGULAR_4; only a found
    // index (0 or more) sets the attribute and may report.
    int index = TextUtils.indexOfIdentity(playerType, SUIT_NAMES_PLURAL_4, SUIT_NAMES_SINGULAR_4);

    if (index > -1) {
      bridgePlayer.setAttributeValue(index, key, rightOperand.getFullName());

      java.lang.String userString = playerType + " " + key;

      // Reports only while bidding is hidden, and then either when there is no lead card or,
      // outside a deal with a state, when this statement is neither the last nor the next one
      // executed.
      if (!BridgeGameMain.showBidding) {
        if (BridgeGameMain.leadCard == null) {
          reportError(bridgePlayer, playerType, key);
        } else if ((!BridgeGameMain.dealInProgress) && (state != null) && ((state.lastExecute != this) &&
                                                        (state.nextExecute != this))) {
          reportError(bridgePlayer, playerType, key);
        }
      }
    }

    if (state != null) {
      acceptVisitor(bridgePlayer.getCurrentSystem(), bridgePlayer.getPlayState());

      state.currSaveData = this;

      bridgePlayer.setPlayingOrder(BridgeGameMain.dealInProgress);

      state.done = true;
    }

    // Set on every call, whether or not an attribute was found.
    modified = true;
  }

  private void reportError(BridgePlayer pl, java.lang.String playerType, java.lang.String order) {
    // Each key is added to contractTexts at most once, and only when contract tracking is on; the
    // constraint is queued only for a checked system.
    if (BridgeGameMain.iniSettings.trackContracts) {
      if (!BridgeGameMain.contractTexts.contains(order)) {
        BridgeGameMain.contractTexts.addElement(order);
      }
    }


    Ruleset system = pl.getCurrentSystem();


    if (system.checked) {
      ConstraintToken constraint =
          new ConstraintToken(this, position, 2, 0, 0, playerType, order, rightOperand.getFullName(),
                            getEffectiveText());

      system.observers.addElement(constraint);
    }
  }

  /**
   * Marks this statement as modified.
   *
   * @param alt
   *          the resolver passed in.
   */
  @Override
  public void registerListener(Resolver alt) {
    modified = true;
  }

  @Override
  public String convertValue(final String chain) {
    String value;

    if (rightOperand.getFullName() == "true") {
      value = "attrtrue";
    } else {
      value = "attrfalse";
    }

    return chain + "<set>" +
        "<name>" + leftOperand.getOpponentName() + "</name>" +
        "<value>" + value + "</value>" +
        "</set>";
  }

  @Override
  protected Object cloneNode() {
    // The clone's operands are re-parsed from the current full names within the enclosing group's
    // ruleset rather than reused.
    Ruleset system = findEnclosingGroup().scope;

    SetOperation statement = (SetOperation) super.cloneNode();

    Variable left =
        NodeFactory.parseLeftDescription(leftOperand.getFullName(), system, "attrtrue");

    Variable right = NodeFactory.parseAdjustCounterValue(rightOperand.getFullName(), system);

    statement.setOperands(left, right);

    return statement;
  }
}
