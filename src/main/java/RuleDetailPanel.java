/*
 * Turns the selected counter node into a flat Vector of TextBlock runs and maps clicks on those
 * runs back to editing actions. setDefaultRules builds the runs: headings, the counter's min, max
 * and increment settings, optional usage lists, and a rendering of each child rule. Each clickable
 * run carries its owning rule, an optional sub-variable and a numeric subject code, and
 * handleClick branches on that code to open another item, open a comment dialog or show a
 * ButtonListPopup of choices. The value picked in a popup comes back through makeCall, which
 * reorders, copies, pastes or applies it to the rule, then asks the session to reload the ruleset.
 * The inherited indent and bidIndent fields are state shared by all render methods: setIndentFor
 * resets them for each child, so a child's rendering must follow its setIndentFor call.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

class RuleDetailPanel extends RuleDescriptionPanel {
  /**
   * Shared helper that appends the wording of held cards, apply lines, suit counts and table
   * references into the rules vector; setDefaultRules points its context at bidSystem each time it
   * rebuilds the text.
   */
  private ActionDescriber actionDescriber = new ActionDescriber();

  /**
   * Only forwards the session, ruleset and selected node to the base panel; all text is built
   * later by setDefaultRules.
   */
  public RuleDetailPanel(EditSessionFrame editSession, Ruleset ruleset, ExpressionNode node) {
    super(editSession, ruleset, node);
  }

  /**
   * Left empty: handleClick calls it after closing an open popup, so dismissing a popup changes no
   * state in this panel.
   */
  @Override
  public void resetPanel() {

  }

  /**
   * The value is not used; the current rules vector and view are handed to the session's queue as
   * they stand.
   */
  @Override
  public void dispatchResult(String value) {
    session.queueRuleList(rules, view);
  }

  /**
   * The cast requires the selected node to be a MacroCounter; any other node type throws
   * ClassCastException before any text is built. rules.clear() follows right after, so each call
   * rebuilds the whole text from scratch.
   */
  @Override
  public void setDefaultRules(String name) {
    actionDescriber.context = bidSystem;
    MacroCounter counter = (MacroCounter)selectedNode;
    rules.clear();
    rules.addElement(new TextBlock(selectedNode.getName(), 83520));
    rules.addElement(new TextBlock("\n"));
    // Clickable values get an indent of 90 when selectable items are underlined and 0 otherwise;
    // setIndentFor applies the same setting to each child.
    if (BridgeGameMain.iniSettings.underlineSelectable)
    	indent = 90;
    else
    	indent = 0;
    
    rules.addElement(new TextBlock(81920, 0));
    rules.addElement(new TextBlock(" Individual Minimum: ", 0));
    // Each counter setting becomes a clickable run tied to the counter, with its own subject code:
    // 19 minimum, 20 maximum, 21 increment, and 24 and 25 for the partnership pair. isActionItem
    // accepts all five codes, so a click opens a popup for that setting. Each value string passes
    // through TextUtils.padLeft with a width of 3 before display.
    rules.addElement(new TextBlock(counter, 19,
      TextUtils.padLeft(counter.getMinString(), 3), indent));
    rules.addElement(new TextBlock("  Maximum: ", 0));
    rules.addElement(new TextBlock(counter, 20,
      TextUtils.padLeft(counter.getMaxString(), 3), indent));
    rules.addElement(new TextBlock("  Increment: ", 0));
    rules.addElement(new TextBlock(counter, 21,
      TextUtils.padLeft(counter.getIncrementString(), 3), indent));
    rules.addElement(new TextBlock("\n"));

    rules.addElement(new TextBlock("Partnership Minimum: ", 0));
    rules.addElement(new TextBlock(counter, 24,
      TextUtils.padLeft(counter.getMin2String(), 3), indent));
    rules.addElement(new TextBlock("  Maximum: ", 0));
    rules.addElement(new TextBlock(counter, 25,
      TextUtils.padLeft(counter.getMax2String(), 3), indent));
    rules.addElement(new TextBlock("                ", 0));
    rules.addElement(new TextBlock("\n\n"));

    rules.addElement(new TextBlock(20480, 0));

    // The usage search runs only when showCounterUsage is set; all seven lookups use the selected node's
    // name.
    if (BridgeGameMain.iniSettings.showCounterUsage) {
    // The first five lookups feed the "Used in" lists and the last two feed the "Set in" lists.
    // Each list prints its heading and one clickable label per entry only when it is non-empty.
    Vector groups = bidSystem.findGroups(selectedNode.getName(), true);
    Vector selectors = bidSystem.findSelectorsMatching(selectedNode.getName(), true);
    Vector assessments = bidSystem.findAssessmentsUsing(selectedNode.getName(), true);
    Vector counters = bidSystem.findCountersContaining(counter, selectedNode.getName(), true);
    Vector counterViews = bidSystem.findCounterViewUsers(counter, selectedNode.getName(), true);
    Vector setGroups = bidSystem.findGroupsMatching(selectedNode.getName());
    Vector setAssessments = bidSystem.findAssessmentsContaining(selectedNode.getName());

    if (groups.size() > 0) {
      rules.addElement(new TextBlock(20480, 0));
      rules.addElement(new TextBlock("Used in these main groups:", 320));
      rules.addElement(new TextBlock("\n"));
      rules.addElement(new TextBlock(20480, 2));
      for (int i = 0; i < groups.size(); i++) {
        // Group labels get subject 64, which isEditableItem accepts and openItemTarget resolves
        // through findGroupByName, using the trimmed label text as the key, so clicking a label
        // opens that group.
        rules.addElement(new TextBlock(64, 
          ((ExpressionNode)groups.elementAt(i)).getLabel(), indent));
        rules.addElement(new TextBlock(" \n"));
      }
    }

    if (selectors.size() > 0) {
      rules.addElement(new TextBlock(20480, 0));
      rules.addElement(new TextBlock("Used in these selectors:", 320));
      rules.addElement(new TextBlock("\n"));
      rules.addElement(new TextBlock(20480, 2));
      for (int i = 0; i < selectors.size(); i++) {
        // Subject 65 sends a click on this label to findSelectorByName.
        rules.addElement(new TextBlock(65,
          ((ExpressionNode)selectors.elementAt(i)).getLabel(), indent));
        rules.addElement(new TextBlock(" \n"));
      }
    }

    if (assessments.size() > 0) {
      rules.addElement(new TextBlock(20480, 0));
      rules.addElement(new TextBlock("Used in these assessments:", 320));
      rules.addElement(new TextBlock("\n"));
      rules.addElement(new TextBlock(20480, 2));
      for (int i = 0; i < assessments.size(); i++) {
        // Subject 66 sends a click on this label to findGlobalAssessment.
        rules.addElement(new TextBlock(66, 
          ((ExpressionNode)assessments.elementAt(i)).getLabel(), indent));
        rules.addElement(new TextBlock(" \n"));
      }
    }

    if (counters.size() > 0) {
      rules.addElement(new TextBlock(20480, 0));
      rules.addElement(new TextBlock("Used in these counters:", 320));
      rules.addElement(new TextBlock("\n"));
      rules.addElement(new TextBlock(20480, 2));
      for (int i = 0; i < counters.size(); i++) {
        // Subject 67 sends a click on this label to getCounter.
        rules.addElement(new TextBlock(67, 
          ((ExpressionNode)counters.elementAt(i)).getLabel(), indent));
        rules.addElement(new TextBlock(" \n"));
      }
    }

    if (counterViews.size() > 0) {
      rules.addElement(new TextBlock(20480, 0));
      rules.addElement(new TextBlock("Used in these defined counter views:", 320));
      rules.addElement(new TextBlock("\n"));
      rules.addElement(new TextBlock(20480, 2));
      for (int i = 0; i < counterViews.size(); i++) {
        // Counter views share subject 67 with counters, so a click on a view label is also looked
        // up with getCounter by its label text.
        rules.addElement(new TextBlock(67, 
          ((ExpressionNode)counterViews.elementAt(i)).getLabel(), indent));
        rules.addElement(new TextBlock(" \n"));
      }
    }

    // The "not being used" note depends only on the five "Used in" lists. A counter that appears
    // only in the "Set in" lists below still gets the note.
    if ((groups.size() == 0) && (selectors.size() == 0)
        && (assessments.size() == 0) && (counters.size() == 0)
        && (counterViews.size() == 0)) {
      rules.addElement(new TextBlock(20480, 0));
      rules.addElement(new TextBlock("This counter is not being used", 320));
      rules.addElement(new TextBlock("\n"));
    }

    if (setGroups.size() > 0) {
      rules.addElement(new TextBlock(20480, 0));
      rules.addElement(new TextBlock("Set in these main groups:", 320));
      rules.addElement(new TextBlock("\n"));
      rules.addElement(new TextBlock(20480, 2));
      for (int i = 0; i < setGroups.size(); i++) {
        rules.addElement(new TextBlock(64, 
          ((ExpressionNode)setGroups.elementAt(i)).getLabel(), indent));
        rules.addElement(new TextBlock(" \n"));
      }
    }

    if (setAssessments.size() > 0) {
      rules.addElement(new TextBlock(20480, 0));
      rules.addElement(new TextBlock("Set in these assessments:", 320));
      rules.addElement(new TextBlock("\n"));
      rules.addElement(new TextBlock(20480, 2));
      for (int i = 0; i < setAssessments.size(); i++) {
        rules.addElement(new TextBlock(66, 
          ((ExpressionNode)setAssessments.elementAt(i)).getLabel(), indent));
        rules.addElement(new TextBlock(" \n"));
      }
    }
    rules.addElement(new TextBlock("\n"));
    }

    // The first matching case wins: no children, then a root node, then isValid2, and only
    // otherwise the per-rule rendering.
    rules.addElement(new TextBlock(20480, 0));
    Vector children = selectedNode.getChildren();
    if (children.size() == 0) {
      rules.addElement(new TextBlock(20480, 3));
      rules.addElement(new TextBlock(
        "This counter does not contain any rules.", 0));
    } else if (selectedNode.isRoot()) {
      rules.addElement(new TextBlock(20480, 3));
      rules.addElement(new TextBlock(
        "This counter will be set from the player's bidding rules' counter of the same name.", 0));
    } else if (selectedNode.isValid2()) {
      rules.addElement(new TextBlock(20480, 3));
      rules.addElement(new TextBlock(
        "This counter is set by a rule in an assessment. ", 0));
      rules.addElement(new TextBlock("When partner is reviewing ", 0));
      rules.addElement(new TextBlock(bidSystem.options.getPartnerName() + " bid, they should use the ", 0));
      rules.addElement(new TextBlock("default counter: ", 0));
      // The default value is a clickable run with subject 26, one of the codes isActionItem
      // accepts.
      rules.addElement(new TextBlock(counter, 26,
        counter.defaultValue, indent));
      rules.addElement(new TextBlock(" \n\n"));    	
    } else {
    // level2, offset and retries are reset before rendering. retries feeds every marker block that
    // appendRules and renderComment add, so with it at 0 those markers are built as (40960, 0, 0)
    // and (40960, 2, 4).
    level2 = 0;
    offset = 0;
    retries = 0;
    appendRules(children);
    }

    // Runs after the last block is appended, so it sees the complete vector; handleClick's hit
    // test and showEditor's popup placement later work from these blocks and their startOffset
    // values.
    TextPaneUtil.updateOffsets(rules);
  }

  /**
   * previous carries the prior child so needsLineBreak can compare neighbours; it is null only for
   * the first child.
   */
  private void appendRules(Vector<ComponentBase> children) {
  ComponentBase previous = null;
  for (int i = 0; i < children.size(); i++) {
    ComponentBase by = children.elementAt(i);

    // Each child opens with a marker block carrying retries twice; comments also get a matching
    // closing marker after their text.
    rules.addElement(new TextBlock(40960, retries, retries));
    setIndentFor(by);
    
    if (needsLineBreak(by, previous)) {
      rules.addElement(new TextBlock("\n"));
    }
    if (by instanceof Comment) {
      renderComment((Comment)by);
    } else if (by instanceof LoopCondition) {
      renderCalculations((LoopCondition)by);
    } else if (by instanceof AddCommandNode) {
      renderAssignment((AddCommandNode)by);
    } else if (by instanceof RoundRule) {
      renderRound((RoundRule)by);
    } else if (by instanceof LimitRuleNode) {
      renderLimit((LimitRuleNode)by);
    } else {
      // Any other child type falls back to a single run that shows its type name, followed by a
      // newline.
      rules.addElement(new TextBlock(by, by.getTypeName(), indent));
      rules.addElement(new TextBlock("\n"));
    }

    if (by instanceof Comment)
      rules.addElement(new TextBlock(40960, retries, retries));

    // For a selected child, the view's selection is the last block just appended: the trailing
    // marker for a Comment, otherwise the closing newline run.
    if (by.isSelected())
     view.selectedElement = rules.elementAt(rules.size() - 1);

    previous = by;
  }

  }

  /**
   * Selected or active children are drawn at indent 4 for both text and bid runs, whatever their
   * type. Otherwise comments use commentIndent, other rules use 90 or 0 depending on the underline
   * setting, and bidIndent is 0.
   */
  private void setIndentFor(ComponentBase by) {
    if (by.isSelected() || by.isActive()) {
      indent = 4;
      bidIndent = 4;
    } else {
      if (by instanceof Comment)
      	indent = commentIndent;
      else if (BridgeGameMain.iniSettings.underlineSelectable)
    	indent = 90;
      else
    	indent = 0;    
      
      bidIndent = 0;
    }
  }

  /**
   * Checked case by case, the result is true when a Comment or LoopCondition follows any earlier
   * child, or when any child follows a LoopCondition or Comment; otherwise it is false. For
   * example, two AddCommandNode children in a row get no blank line, but an AddCommandNode after a
   * Comment does.
   */
  private boolean needsLineBreak(ComponentBase by, ComponentBase previous) {
    if ((by instanceof Comment) && (previous != null)) {
      return true;
    } else if ((by instanceof LoopCondition) && (previous != null)) {
      return true;
    } else if ((by instanceof AddCommandNode) && (previous instanceof LoopCondition)) {
      return true;
    } else if ((by instanceof AddCommandNode) && (previous instanceof Comment)) {
      return true;
    } else if ((by instanceof SubNode) && (previous instanceof LoopCondition)) {
      return true;
    } else if ((by instanceof SubNode) && (previous instanceof Comment)) {
      return true;      
    } else if ((by instanceof MultiplyNode) && (previous instanceof LoopCondition)) {
      return true;
    } else if ((by instanceof MultiplyNode) && (previous instanceof Comment)) {
      return true;      
    } else if ((by instanceof DivElement) && (previous instanceof LoopCondition)) {
      return true;
    } else if ((by instanceof DivElement) && (previous instanceof Comment)) {
      return true;      
    } else if ((by instanceof RoundRule) && (previous instanceof LoopCondition)) {
      return true;
    } else if ((by instanceof RoundRule) && (previous instanceof Comment)) {
      return true;      
    } else if ((by instanceof LimitRuleNode) && (previous instanceof LoopCondition)) {
      return true;
    } else if ((by instanceof LimitRuleNode) && (previous instanceof Comment)) {
      return true;      
    } else if ((previous instanceof LoopCondition) || (previous instanceof Comment)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Adds 80 to the shared indent when underlining is on; the raised value lasts only until
   * setIndentFor runs for the next child. The caption (subject 36) and the body (subject 37) are
   * both tied to the comment, which is how the click handlers reach it through info.rule.
   */
  private void renderComment(Comment comment) {
    if (BridgeGameMain.iniSettings.underlineSelectable)
      indent += 80;
    
    TextBlock info = new TextBlock(comment, 36, "Comment:", indent);
    rules.addElement(info);
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock("\n"));

    // This inner marker uses retries + 2 and retries + 4, which sets it apart from the (retries,
    // retries) markers that appendRules places around each child.
    rules.addElement(new TextBlock(40960, retries + 2, retries + 4));

    String content = comment.getDescription();
    TextBlock body = new TextBlock(comment, 37, content, indent);
    // textLength leaves out line breaks: if the description has length 12 and
    // TextPaneUtil.countLineBreaks returns 2, textLength is 10.
    body.textLength = content.length()
        - TextPaneUtil.countLineBreaks(content);
    rules.addElement(body);
    rules.addElement(new TextBlock("\n"));
  }

  /**
   * The apply line comes first, then one numbered line per RuleCase, counting from 1. An empty
   * loop shows a placeholder instead.
   */
  private void renderCalculations(LoopCondition loop) {
    actionDescriber.appendApplyLine(loop, rules, indent, bidIndent,
        bidSystem.isBidding());

    if (loop.size() == 0) {
    rules.addElement(new TextBlock("  (No calculations)", 0));
    rules.addElement(new TextBlock("\n"));    	
    } else {
    for (int i = 0; i < loop.size(); i++) {
      // Every element of the loop is cast to RuleCase, so the loop must hold only RuleCase
      // entries.
      RuleCase current = (RuleCase)loop.elementAt(i);
      renderCalculation(loop, current, i + 1);
    }
    }
  }

  private void renderCalculation(LoopCondition loop, RuleCase stmt, int index) {
    // The holding's runtime type picks the renderer, and an unmatched type is shown with its class
    // name. Every case, matched or not, ends with a newline run.
    Variable variable = stmt.getHolding();
    
    rules.addElement(new TextBlock(40960, 2, 5));
    if (variable instanceof BinaryRule) {
      renderIfHolding(stmt, (BinaryRule)variable);
    } else if (variable instanceof SuitLengthClause) {
      renderIfCount(stmt, (SuitLengthClause)variable);
    } else if (variable instanceof WrapperNode) {
      renderAdd(stmt, (WrapperNode)variable);
    } else if (variable instanceof PartnerLengthConvention) {
      renderSuitLength(stmt, (PartnerLengthConvention)variable, index, loop);
    } else if (variable instanceof AbstractSettingAction) {
      renderCombine(stmt, (AbstractSettingAction)variable, index);
    } else if (variable instanceof RemoveOpponentsCards) {
      renderSplitRemove(stmt, (RemoveOpponentsCards)variable, index);
    } else if (variable instanceof NonPlayedModifier) {
      renderRemoveCards(stmt, (NonPlayedModifier)variable, index);
    } else if (variable instanceof OpponentsLengthAdjust) {
      renderDecrease(stmt, (OpponentsLengthAdjust)variable, index);
    } else if (variable instanceof RemoveHoldingsCall) {
      renderFinalRemove(stmt, (RemoveHoldingsCall)variable, index);
    } else if (variable instanceof HoldingsStrategy) {
      renderUseLosers(stmt, (HoldingsStrategy)variable, index);
    } else {
      rules.addElement(new TextBlock("Unknown rule case: " + variable.getClass().getName()));
    }
    rules.addElement(new TextBlock("\n"));
  }

  private void renderIfHolding(RuleCase stmt, BinaryRule rule) {
    HoldingSpec left = rule.getLeft();
    UnplayedHolding right = rule.getRight();

    rules.addElement(new TextBlock(stmt, 19, "If", indent));
    rules.addElement(new TextBlock(" "));

    // start marks where the held-card text begins, so markExpressionRange can tie every run that
    // appendHeldCard adds to the rule.
    int start = rules.size();
    actionDescriber.appendHeldCard(stmt, left, rules, indent, bidIndent, false,
        bidSystem.isBidding());
    markExpressionRange(rule, rules, start);

    rules.addElement(new TextBlock(" "));
    // The operator indexes the phrase table directly, so it must be a valid index into
    // tensePhraseMatchList. A table entry of the literal "begins" or "ends" is shown as "begins
    // with" or "ends with".
    String label = ComparisonPhrases.tensePhraseMatchList[rule.getOperator()];
    if ((label == "begins") || (label == "ends"))
      label += " with";
    rules.addElement(new TextBlock(stmt, rule, 1, label, indent));

    // This range starts before the space run, so the space is tied to the rule along with the
    // right-hand name.
    start = rules.size();
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(stmt, right, 1, right.getFullName(), indent));
    markExpressionRange(rule, rules, start);

    rules.addElement(new TextBlock(" add ", 0));
    rules.addElement(new TextBlock(stmt, rule, 2,
      rule.getValueText(), indent));
  }

  private void renderIfCount(RuleCase stmt, SuitLengthClause condition) {
    rules.addElement(new TextBlock(stmt, 19, "If", indent));
    rules.addElement(new TextBlock(" "));
    String keyword = condition.getKeyword();
    rules.addElement(new TextBlock(stmt, condition, 1,
      keyword, indent));
    rules.addElement(new TextBlock(" "));
    String bound = condition.getCountText();
    // isCountLocked is tested first. A count text of 3 becomes "3 or more" when locked, "3 or
    // less" when only constant, and stays "3" otherwise.
    if (condition.isCountLocked())
      bound += " or more";
    else if (condition.isCountConstant())
      bound += " or less";
    rules.addElement(new TextBlock(stmt, condition, 2,
      bound, indent));
    rules.addElement(new TextBlock(" add ", 0));
    rules.addElement(new TextBlock(stmt, condition, 3,
      condition.describeValue(), indent));
  }

  /**
   * "Add:" is followed by a single clickable run with the wrapped node's full name.
   */
  private void renderAdd(RuleCase stmt, WrapperNode add) {
    rules.addElement(new TextBlock(stmt, 19, "Add:", indent));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(stmt, add, 1,
      add.getFullName(), indent));
  }

  private void renderSuitLength(RuleCase stmt, PartnerLengthConvention rule, int index, LoopCondition loop) {
    // Numbered cases show their 1-based position at indent + 320; for example, the second case in
    // the loop reads "2.".
    rules.addElement(new TextBlock(stmt, 19, Integer.toString(index)
      + ".", indent + 320));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(stmt, rule, 1,
      TextUtils.capitalize(rule.getAdjustWord()), indent));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(stmt, rule, 2,
      rule.getBoundWord(), indent));
    rules.addElement(new TextBlock(" length implied by partner"));
    // The note is appended only when the loop reports no open line.
    if (!loop.hasOpenLine()) {
      rules.addElement(new TextBlock(" (this modifier is only useful on suit length test cases)", 0));
    }
  }

  /**
   * After the shared heading, the wording depends on the subtype. If none of the three subtypes
   * matches, the line ends after "two hands,".
   */
  private void renderCombine(RuleCase stmt, AbstractSettingAction rule, int index) {
    rules.addElement(new TextBlock(stmt, 19, Integer.toString(index)
      + ".", indent + 320));
    rules.addElement(new TextBlock(" To "));
    rules.addElement(new TextBlock(stmt, 20, "combine", indent));
    rules.addElement(new TextBlock(" two hands,"));
    if (rule instanceof HoldingsTruncateCommand)
      renderHoldingsOperand(stmt, (HoldingsTruncateCommand)rule);
    else if (rule instanceof MergeHoldingsTransport)
      renderMergeOperand(stmt, (MergeHoldingsTransport)rule);
    else if (rule instanceof KeepEntriesChoice)
      renderKeepEntries(stmt, (KeepEntriesChoice)rule);
  }

  private void renderHoldingsOperand(RuleCase stmt, HoldingsTruncateCommand rule) {
    rules.addElement(new TextBlock(" add the holdings"));
    // An empty mode name yields the clickable "without truncation"; any other name is shown as
    // "truncate to <name> suit".
    String suit = rule.getModeName();
    if (suit == "") {
      rules.addElement(new TextBlock(" "));
      rules.addElement(new TextBlock(stmt, rule, 1,
        "without truncation", indent));
    } else {
      rules.addElement(new TextBlock(" and truncate to "));
      rules.addElement(new TextBlock(stmt, rule, 1, suit, indent));
      rules.addElement(new TextBlock(" suit"));
    }
  }

  /**
   * Only the respect word is clickable; the surrounding phrases are plain text.
   */
  private void renderMergeOperand(RuleCase stmt, MergeHoldingsTransport rule) {
    rules.addElement(new TextBlock(" merge the holdings "));
    rules.addElement(new TextBlock(stmt, rule, 1,
      rule.getRespectWord(), indent));
    rules.addElement(new TextBlock(" respect to transportation"));
  }

  /**
   * The source name is clickable, while the target name is appended as plain text.
   */
  private void renderKeepEntries(RuleCase stmt, KeepEntriesChoice rule) {
    rules.addElement(new TextBlock(" keep the entries from the "));
    rules.addElement(new TextBlock(stmt, rule, 1,
      rule.getSourceName(), indent));
    rules.addElement(new TextBlock(" hand to the " + rule.getTargetName()));
  }

  /**
   * Two clickable runs, the split mode and the separate mode, fill the gaps in a fixed sentence,
   * numbered like the other cases.
   */
  private void renderSplitRemove(RuleCase stmt, RemoveOpponentsCards rule, int index) {
    rules.addElement(new TextBlock(stmt, 19, Integer.toString(index)
      + ".", indent + 320));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(
      "Remove the opponents' cards from the unplayed cards in the order in which they could be played, assuming"));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(stmt, rule, 1,
      rule.splitModeName(), indent));
    rules.addElement(new TextBlock(" split, "));
    rules.addElement(new TextBlock(stmt, rule, 2,
      rule.separateModeName(), indent));
    rules.addElement(new TextBlock(" my losers from my winners"));

  }

  /**
   * Only the owner phrase is clickable; it sits between the fixed words "Remove" and "cards from
   * the unplayed cards".
   */
  private void renderRemoveCards(RuleCase stmt, NonPlayedModifier rule, int index) {
    rules.addElement(new TextBlock(stmt, 19, Integer.toString(index)
      + ".", indent + 320));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock("Remove"));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(stmt, rule, 1,
      rule.getOwnerPhrase(), indent));
    rules.addElement(new TextBlock(" cards from the unplayed cards"));

  }

  /**
   * The split mode name is the only clickable part of this sentence.
   */
  private void renderDecrease(RuleCase stmt, OpponentsLengthAdjust rule, int index) {
    rules.addElement(new TextBlock(stmt, 19, Integer.toString(index)
      + ".", indent + 320));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(
      "Decrease the combined holdings by the cards held by the opponents, assuming"));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(stmt, rule, 1, rule.getModeName(),
      indent));
    rules.addElement(new TextBlock(" split"));
  }

  /**
   * The holder name is the only clickable part of this sentence.
   */
  private void renderFinalRemove(RuleCase stmt, RemoveHoldingsCall rule, int index) {
    rules.addElement(new TextBlock(stmt, 19, Integer.toString(index)
      + ".", indent + 320));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock("Remove"));
    rules.addElement(new TextBlock(" "));

    rules.addElement(new TextBlock(stmt, rule, 1,
      rule.getHolderName(), indent));
    rules.addElement(new TextBlock(" cards from final holdings"));
  }

  private void renderUseLosers(RuleCase stmt, HoldingsStrategy rule, int index) {
    rules.addElement(new TextBlock(stmt, 19, Integer.toString(index)
      + ".", indent + 320));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock("Use"));
    rules.addElement(new TextBlock(" "));
    // The full name picks between the "losers" wording and the "generated holdings" wording.
    if (rule.getFullName() == "use losers as holdings") {
      rules.addElement(new TextBlock(stmt, rule, 1, "losers", indent));
      rules.addElement(new TextBlock(" instead of the generated holdings in the tests"));
    } 
    else {
      rules.addElement(new TextBlock(stmt, rule, 1,
        "generated holdings", indent));
      rules.addElement(new TextBlock(" in the tests"));
    }
  }

  /**
   * The caption comes from the first matching type: SubNode gives "Sub:", MultiplyNode "Mul:",
   * DivElement "Div:", and anything else "Add:". The wrapped value of the assignment's node then
   * picks how the right-hand side is drawn, with renderPlainAssignment for unmatched types.
   */
  private void renderAssignment(AddCommandNode assignment) {
    String caption;
    
    if (assignment instanceof SubNode)
      caption = "Sub:";
    else if (assignment instanceof MultiplyNode)
      caption = "Mul:";
    else if (assignment instanceof DivElement)
      caption = "Div:";
    else
      caption = "Add:";
    
    rules.addElement(new TextBlock(assignment, 19, caption, indent));
    rules.addElement(new TextBlock(" "));
    Variable value = assignment.getNode().getWrapped();
    if (value instanceof BidRange2)
      renderCounterExpression(assignment, (BidRange2)value);
    else if (value instanceof BiddingSetCommand)
      renderLiteral((BiddingSetCommand)value);
    else if (value instanceof LengthLeftInSuit)
      renderLengthLeft(assignment, (LengthLeftInSuit)value);
    else if (value instanceof HoldingReference)
      renderCounterCall(assignment, (HoldingReference)value);
    else if (value instanceof SuitNameRule)
      renderSuitCount(assignment, (SuitNameRule)value);
    else if (value instanceof OurSuitBound)
      renderOurSuit(assignment, (OurSuitBound)value);
    else if (value instanceof ReferenceTarget)
      renderTableReference(assignment, (ReferenceTarget)value);
    else
      renderPlainAssignment(assignment);
    
    // A composite assignment needs its wrapped value to be a CardFilter, or the cast throws.
    // matches(bidSystem) picks between the two counter suffixes, which are placed at bidIndent.
    if (assignment.isComposite()) {
      if (((CardFilter)value).matches(bidSystem))
        rules.addElement(new TextBlock(" (counter - calls bid rules)", bidIndent));
      else
        rules.addElement(new TextBlock(" (counter)", bidIndent));
    }

    rules.addElement(new TextBlock("\n"));
  }

  private void renderCounterExpression(AddCommandNode assignment, BidRange2 expr) {
    rules.addElement(new TextBlock(assignment, expr, 1, expr.getFullName(),
      indent));
  }

  private void renderLiteral(BiddingSetCommand value) {
    rules.addElement(new TextBlock(value.getFullName()));
  }

  private void renderLengthLeft(AddCommandNode assignment, LengthLeftInSuit count) {
    PlayerDesignation player = count.getInner();
    // While bidding, the player is shown as plain "your" at bidIndent. Otherwise the player is a
    // clickable run tied to the count through markExpressionRange.
    if (bidSystem.isBidding())
      rules.addElement(new TextBlock("your", bidIndent));
    else {
      int start = rules.size();
      rules.addElement(new TextBlock(assignment, player,
        1, player.getFullName(), indent));
      markExpressionRange(count, rules, start);
    }
    rules.addElement(new TextBlock(" length left in each suit"));
  }

  /**
   * The wording comes entirely from ActionDescriber, which reads the ruleset, the indents and the
   * rules vector passed in.
   */
  private void renderCounterCall(AddCommandNode assignment, HoldingReference node) {
    actionDescriber.describeSuitCount(bidSystem, assignment, node, rules,
      indent, bidIndent);
  }

  private void renderSuitCount(AddCommandNode assignment, SuitNameRule count) {
    // The player run is tied to the count through markExpressionRange, while the bound and suit
    // runs carry the count directly.
    PlayerDesignation player = count.getSubject();
    int start = rules.size();
    rules.addElement(new TextBlock(assignment, player, 1,
      player.getFullName(), indent));
    markExpressionRange(count, rules, start);
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(assignment, count, 1,
      count.getBound(), indent));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(assignment, count, 2,
      count.getSuitNameValue(), indent));

  }

  private void renderOurSuit(AddCommandNode assignment, OurSuitBound value) {
    rules.addElement(new TextBlock("our "));
    rules.addElement(new TextBlock(assignment, value, 1,
      value.getBound(), indent));
    rules.addElement(new TextBlock(" "));
    rules.addElement(new TextBlock(assignment, value,
      2, value.getSuit(), indent));

  }

  /**
   * Only the reference's wrapped target is described; the ReferenceTarget wrapper itself adds no
   * text.
   */
  private void renderTableReference(AddCommandNode assignment, ReferenceTarget ref) {
    actionDescriber.appendItem(assignment, ref.getWrapped(), rules, indent,
      bidIndent, true, bidSystem.isBidding());
  }

  /**
   * Fallback for unmatched values: the assignment's own description, capitalized, shown as a
   * single run.
   */
  private void renderPlainAssignment(AddCommandNode assignment) {
    String desc = assignment.getDescription();
    rules.addElement(new TextBlock(assignment, 1, TextUtils.capitalize(desc), indent));
  }

  /**
   * The rounding variable is shown by its full name as one clickable run tied to the rule.
   */
  private void renderRound(RoundRule rule) {
    rules.addElement(new TextBlock(rule, 19, "Round:", indent));
    rules.addElement(new TextBlock(" "));
    Variable round = rule.getRound();
    rules.addElement(new TextBlock(rule, round, 1, round.getFullName(),
      indent));
    rules.addElement(new TextBlock("\n"));
  }

  private void renderLimit(LimitRuleNode limit) {
    rules.addElement(new TextBlock(limit, 19, "Lim:", indent));
    rules.addElement(new TextBlock(" "));
    Variable bid = limit.getCurrentBid();
    // A bid of none of the three types leaves only the "Lim:" caption and the newline.
    if (bid instanceof BidRange2)
      renderLimitExpression(limit, bid);
    else if (bid instanceof LimitRule)
      renderLimitValue(limit, (LimitRule)bid);
    else if (bid instanceof ReferenceTarget)
      renderLimitTableReference(limit, (ReferenceTarget)bid);
    rules.addElement(new TextBlock("\n"));
  }

  private void renderLimitExpression(LimitRuleNode limit, Variable expr) {
    rules.addElement(new TextBlock(limit, expr, 1, expr.getFullName(),
      indent));
  }

  private void renderLimitValue(LimitRuleNode limit, LimitRule rule) {
    rules.addElement(new TextBlock(limit, rule, 1, rule.getFullName(),
      indent));
  }

  /**
   * Same delegation as renderTableReference, but through appendEntry and tied to the limit node.
   */
  private void renderLimitTableReference(LimitRuleNode limit, ReferenceTarget ref) {
    actionDescriber.appendEntry(limit, ref.getWrapped(), rules, indent,
      bidIndent, true, bidSystem.isBidding());
  }

  /**
   * Pushes expr onto each block appended since start, so runs built by helpers also point at the
   * enclosing expression. When start equals rules.size(), nothing changes.
   */
  private void markExpressionRange(Variable expr, Vector<TextBlock> rules, int start) {
    for (int i = start; i < rules.size(); i++) {
      rules.elementAt(i).pushVariable(expr);
    }
  }

  // Mouse click in the text pane
  @Override
  public void handleClick(Point point, boolean leftClick, boolean ctrlOrShift) {
    // Clicks are ignored once the panel host reports it is finished.
    if (panelHost.isFinished())
      return;

    TextBlock info = TextPaneUtil.findRunAt(view.textPane, point, rules);
    // A click outside any block, or on a block whose subject is -1, closes an open popup and calls
    // resetPanel instead of acting on the text.
    if ((info == null) || (info.subject == -1)) {
      if (activeTask != null) {
        activeTask.update();
        activeTask = null;
        resetPanel();
      }
      // The pane is repainted only when the click hit a block whose subject is -1, not when it
      // missed every block.
      if (info != null) {
        view.textPane.repaint();
      }
      return;
    }

    // Left and right clicks differ only for comment bodies and counter-name runs; see the two
    // handlers.
    if (leftClick) {
      handleLeftClick(info, ctrlOrShift, point);
    } else {
      handleRightClick(info, ctrlOrShift, point);
    }
  }

  // Left-click actions
  private void handleLeftClick(TextBlock info, boolean ctrlOrShift, Point point) {
    // Order matters here: subject 37 is also accepted by isActionItem, so testing isCommentItem
    // first sends a left click on a comment body to the edit dialog rather than to a popup.
    if (isEditableItem(info)) {
      openItemTarget(info);
    } else if (isCommentItem(info)) {
      handleCommentAction((Comment)info.rule, "change comment");
    } else if (isActionItem(info)) {
      showEditor(info, point);
    }
  }

  // Right-click actions - more options
  private void handleRightClick(TextBlock info, boolean ctrlOrShift, Point point) {
    // isEditableItem is checked first, then comments. isCopyableCounter comes before isActionItem,
    // so an AddCommandNode run whose text starts with a counter name opens that counter rather
    // than a popup.
    if (isEditableItem(info)) {
      openItemTarget(info);
    } else if (isCommentItem(info)) {
      // Right-click on a comment creates a similar comment
      handleCommentAction((Comment)info.rule, "create a similar comment");
    } else if (isCopyableCounter(info)) {
      openCounterTarget(info);
    } else if (isActionItem(info)) {
      showEditor(info, point);
    }
  }

  /**
   * True only for runs owned by an AddCommandNode whose text bidSystem.startsWithCounterName
   * accepts.
   */
  private boolean isCopyableCounter(TextBlock info) {
    if ((info.rule instanceof AddCommandNode)
        && bidSystem.startsWithCounterName(info.text)) {
      return true;
    }
    return false;
  }

  private boolean isEditableItem(TextBlock info) {
    return ((info.subject == 64)
        || (info.subject == 65)
        || (info.subject == 66) || (info.subject == 67));
  }

  private boolean isCommentItem(TextBlock info) {
    return info.subject == 37;
  }

  /**
   * The accepted codes include those given to the counter header values (19 to 21, 24, 25), the
   * default counter (26), and the comment caption and body (36, 37). Any other code, including the
   * 64 to 67 list labels, returns false.
   */
  private boolean isActionItem(TextBlock info) {
    switch (info.subject) {
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 19:
    case 20:
    case 21:
    case 24:
    case 25:
    case 26:
    case 36:
    case 37:
      return true;
    default:
      return false;
    }
  }

  /**
   * Subjects 64, 65 and 66 look up a group, a selector or an assessment by the trimmed label text.
   * Anything else, which after isEditableItem can only be 67, is looked up as a counter. A name
   * that resolves to null is ignored.
   */
  private void openItemTarget(TextBlock info) {
    ExpressionNode expr;
    if (info.subject == 64) {
      expr = bidSystem.findGroupByName(info.text.trim());
    } else if (info.subject == 65) {
      expr = bidSystem.findSelectorByName(info.text.trim());
    } else if (info.subject == 66) {
      expr = bidSystem.findGlobalAssessment(info.text.trim());
    } else {
      expr = bidSystem.getCounter(info.text.trim());
    }

    if (expr != null) {
      selectItem(expr);
    }
  }

  /**
   * Same counter lookup as the last case in openItemTarget; a null result leaves the view
   * unchanged.
   */
  private void openCounterTarget(TextBlock info) {
    MacroCounter counter = bidSystem.getCounter(info.text.trim());
    if (counter != null) {
      selectItem(counter);
    }
  }

  private void selectItem(ExpressionNode expr) {
    bidSystem.parentWindow.editGroupOnEdt(expr);
  }

  /**
   * Any open popup is updated and dropped first, so activeTask holds at most one ButtonListPopup.
   * Subject 35 returns after that step without opening a new popup.
   */
  private void showEditor(TextBlock info, Point point) {
    if (activeTask != null) {
      activeTask.update();
      activeTask = null;
    }

    if (info.subject == 35) {
      return;
    }

    String[] choices;
    // With no variable attached, the rule's static choices are used. If those are the
    // EMPTY_STRINGS array itself (compared by reference), PopupMenuOptions generates choices from
    // the subject and the rule's position. With a variable attached, resolveChoices supplies them.
    // A null result shows no popup.
    if (info.variables[0] == null) {
      // Build dynamic menu options
      IfRule ifBy = null;
      Variable attribute = null;
      Condition condition = null;
      Variable source = null;
      BooleanConclusion target = null;
      SetOperation container = null;

      choices = info.rule.getStaticChoices(bidSystem, info);
      if (choices == EMPTY_STRINGS) {
        choices = PopupMenuOptions.getPopupOptions(null, bidSystem, selectedNode, ifBy,
          attribute, condition, source, target, container, null, null, info,
          info.subject, -1, info.rule.position, false, false);
        if ((info.subject == 36) || (info.subject == 37)) {
          // For comment captions and bodies the menu length is stored in leadingEntryCount, so the number of
          // generated choices travels with the text block.
          info.leadingEntryCount = choices.length;
        }
      }
    } else {
      choices = info.rule.resolveChoices(bidSystem, info);
    }

    if (choices == null)
      return;

    // Calculate popup position
    int x;
    int y;
    int width;
    int height;
    // The popup is anchored to the screen rectangle of the run's startOffset. If fetching or
    // casting that rectangle throws, it falls back to the click point with zero width and height.
    try {
      Rectangle rect = (Rectangle) view.textPane.modelToView2D(info.startOffset);
      x = rect.x;
      y = rect.y;
      width = rect.width;
      height = rect.height;
    } catch (Exception e) {
      x = point.x;
      y = point.y;
      width = 0;
      height = 0;
    }

    // makeCall clears activeTask when it is called with this same popup.
    activeTask = new ButtonListPopup(session, this, info, choices, null,
        view.scrollPane, x, y, width, height, -1, true);

    try {
      // invokeAndWait blocks until the popup runner has finished; any exception from it is ignored
      // and activeTask stays set.
      SwingUtilities.invokeAndWait(new ActionRunner2(
          (ButtonListPopup) activeTask));
    } catch (Exception e) {
      // Ignore
    }
  }

  /**
   * A value equal to the current text (ignoring case) or listed in info.alternatives counts as no
   * change: the pending state is cleared and nothing else runs. Otherwise info.changeText picks
   * the action: a move name on a direct child of selectedNode reorders it, a copy/paste name goes
   * to runClipboardAction, and anything else is either a comment action (subjects 36, 37, using
   * value) or applied by the rule itself. alternatives and changeText are reset at the end.
   */
  @Override
  public void makeCall(TextBlock info, String value, boolean useRuleSet,
      BidListView popup) {
    // The reference is dropped only when the callback comes from the popup this panel opened, so a
    // callback from an older popup leaves a newer one in place.
    if (popup == activeTask) {
      activeTask = null;
    }

    if (info.text.equalsIgnoreCase(value) || info.alternatives.contains(value)) {
      info.alternatives = null;
      info.changeText = "";
      return;
    }

    // Handle reordering within same parent
    if ((info.rule.getParent() == selectedNode)
        && TextUtils.isInList(info.changeText, moveNamesShort)) {
      selectedNode.moveChild(info.rule, info.changeText);
      refreshView();
    }
    // Handle copy/paste actions
    else if (TextUtils.isInList(info.changeText, copyPasteNames)) {
      runClipboardAction(info.rule, info.changeText);
    }
    // Handle comment actions and value changes
    else {
      switch (info.subject) {
      case 36:
      case 37:
        handleCommentAction((Comment) info.rule, value);
        refreshView();
        break;
      default:
        info.rule.applyValue(bidSystem, session, info);
        refreshView();
        break;
      }
    }

    info.alternatives = null;
    info.changeText = "";
  }

  // Execute a clipboard action (copy, paste, insert) on a child rule
  private void runClipboardAction(ComponentBase rule, String action) {
    if (action == "copy") {
      // Clone the rule and store in clipboard
      selectedNode.owningRuleset = bidSystem;
      rule.owningRuleset = bidSystem;
      BridgeGameMain.optionsStore.rule = (ComponentBase) rule.cloneNode();
      BridgeGameMain.optionsStore.ruleRuleset = bidSystem;

    } else if (action == "paste") {
      // Add clipboard content after the selected rule
      if (BridgeGameMain.optionsStore.rule == null) {
        return;
      }
      selectedNode.owningRuleset = bidSystem;
      rule.owningRuleset = bidSystem;
      ComponentBase duplicate = (ComponentBase) BridgeGameMain.optionsStore.rule
          .cloneNode();
      int position = selectedNode.indexOfChild(rule);
      selectedNode.addChildChecked(session, bidSystem, duplicate, position + 1);
      refreshView();

    } else if (action == "insert") {
      // Add clipboard content before the selected rule
      if (BridgeGameMain.optionsStore.rule == null) {
        return;
      }
      selectedNode.owningRuleset = bidSystem;
      rule.owningRuleset = bidSystem;
      ComponentBase duplicate = (ComponentBase) BridgeGameMain.optionsStore.rule
          .cloneNode();
      int position = selectedNode.indexOfChild(rule);
      selectedNode.addChildChecked(session, bidSystem, duplicate, position);
      refreshView();
    }
  }

  /**
   * Every change path ends here: the session reloads the ruleset, and this panel does not patch
   * its own text.
   */
  private void refreshView() {
    session.reloadRuleset();
  }

  // Handle actions on comment rules - create, edit, delete or move
  private void handleCommentAction(Comment comment, String action) {
    if (action == "create a similar comment") {
      // Open dialog to create a similar comment
      PickSpec spec = new PickSpec(6, bidSystem, this,
          panelHost, selectedNode, comment, false);
      SwingCallRunner.runOnEventThread(session, spec);

    } else if (action == "change comment") {
      // Open dialog to edit comment text
      PickSpec spec = new PickSpec(6, bidSystem, this,
          panelHost, selectedNode, comment, true);
      SwingCallRunner.runOnEventThread(session, spec);

    } else if (action == "delete") {
      // Remove this comment from the rule tree
      ContainerNode group = comment.getParent();
      if (group == null) {
        selectedNode.removeChildAndPrune(comment);
      } else {
        group.removeChildAndPrune(comment);
      }
      session.reloadRuleset();

    } else if (action == "up 1") {
      // Move comment up one position
      selectedNode.moveUp(comment);
      session.reloadRuleset();

    } else if (action == "down 1") {
      // Move comment down one position
      selectedNode.moveDown(comment);
      session.reloadRuleset();
    }
  }

}
