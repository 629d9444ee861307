/*
 * Renders a teaching quiz question as a list of TextBlocks and grades the learner's chosen answer.
 * renderQuestion takes the first selected TeachVariable. It has prepareFeedback decide whether the
 * answer is correct by setting ruleSet.isDirty and appending any explanation to
 * knowledge.suitRestrictions. It then emits the question, the numbered choices and a verdict. A
 * correct answer disables the choices, adds a Continue selector and finalizes the rule set; when
 * the correct choice was the first one, advanceQuestion swaps in a follow-up variable and gathers
 * the paths that decide it.
 */
import java.util.Vector;

public class BidExplanationRenderer
    implements BridgeConstants,BridgeBidConstants,LayoutConstants,
               PlayConstants,TeachingConstants {

  public static void renderQuestion(XpathRuleSet ruleSet, Vector<TextBlock> results,
                                    KnowledgeBase knowledge) {
    // Only the first selected rule is rendered, so selectedRules must not be empty;
    // advanceQuestion always leaves it holding exactly one entry.
    TeachVariable item=ruleSet.selectedRules.elementAt(0);
    Assessment assessment=knowledge.seatConfig.findSelectorOrAssessment(
        item.item.getFullName());
    // Must run before any choice is built, because it resets and recomputes isDirty, which every
    // later branch reads.
    prepareFeedback(ruleSet,item.extraInfo,knowledge);
    StringBuffer sb=new StringBuffer(TextUtils.capitalize(
        NegationRewriter.toQuestion(NegationRewriter.toPresentWas(
        assessment.getNameFor("true")))));
    sb.append("?\n");
    results.addElement(new TextBlock(20480,0));
    results.addElement(new TextBlock(sb.toString()));
    results.addElement(new TextBlock("\n"));
    results.addElement(new TextBlock(20480,2));
    for (int i=0; i<item.choices.length; i++) {
      sb=new StringBuffer();
      sb.append(i+1);
      sb.append(". ");
      sb.append(item.choices[i]);
      // The third choice appears only when the item has a match in the knowledge base; continue
      // also skips its trailing newline, so a hidden choice leaves no blank line. Its selector
      // carries the item with code 4, unlike the code 1 used for the other choices.
      if (i==2) {
        if (!item.containsMatch(knowledge)) { continue; }
        boolean available=!ruleSet.isDirty;
        if (available) {
          results.addElement(new TextBlock(sb.toString(),
            new BidSelector(4,i,item)));
        }
        else {
          // Once answered correctly the choices become plain text: the picked one in the default
          // style, the rest in style 8. pendingEvent is non-null here because isDirty is only set
          // after prepareFeedback passes its null check.
          if (ruleSet.pendingEvent.number==i) {
            results.addElement(new TextBlock(sb.toString()));
          }
          else {
            results.addElement(new TextBlock(sb.toString(),8));
          }
        }
      }
      else {
        boolean available=!ruleSet.isDirty;
        if (available) {
          results.addElement(new TextBlock(sb.toString(),
            new BidSelector(1,i)));
        }
        else {
          if (ruleSet.pendingEvent.number==i) {
            results.addElement(new TextBlock(sb.toString()));
          }
          else {
            results.addElement(new TextBlock(sb.toString(),8));
          }
        }
      }
      results.addElement(new TextBlock("\n"));
    }
    // A verdict is shown only for a real pick; -1 means nothing was chosen, which also leaves
    // isDirty false.
    if (ruleSet.pendingEvent!=null && ruleSet.pendingEvent.number!=-1) {
      results.addElement(new TextBlock("\n"));
      results.addElement(new TextBlock(20480,0));
      if (ruleSet.isDirty) {
        results.addElement(new TextBlock("That is correct.\n"));
      }
      else {
        results.addElement(new TextBlock("Sorry, that is not correct.\n"));
      }
    }
    // A correct answer ends the question: a Continue selector is offered and the rules are
    // finalized, and only when choice 0 was right does the quiz move on to a follow-up question.
    if (ruleSet.isDirty) {
      results.addElement(new TextBlock("\n"));
      results.addElement(new TextBlock(81920,0));
      results.addElement(new TextBlock("Continue",4,
                new BidSelector(1)));
      ruleSet.finalizeRules(knowledge);
      if (ruleSet.pendingEvent.number==0) {
        advanceQuestion(item,ruleSet,knowledge);
      }
    }
  }
  

  /** Decides whether the chosen answer is correct and, if it is,
   *  adds the explanation to the knowledge base's feedback.
   */
  private static void prepareFeedback(XpathRuleSet ruleSet, TeachMacro teach,
                                      KnowledgeBase knowledge) {
    // Reset first, so that a missing event or a -1 pick leaves the answer graded as not correct.
    ruleSet.isDirty=false;
    if (ruleSet.pendingEvent==null) { return; }
    if (ruleSet.pendingEvent.number==-1) { return; }
    if (teach.successfulXpathConc!=null) {
      // the first successful path ending in a conclusion rule decides
      for (int i=0; i<teach.elements.size(); i++) {
        BidPath path=teach.elements.elementAt(i);
        if (path.lastIsMarker() && path.isSuccessful()) {
          ConclusionRule rule=(ConclusionRule)path.lastElement();
          // Choice 0 is right for a double conclusion and choice 1 for any other kind; if no path
          // qualifies, isDirty stays false.
          if (rule.isDouble() && ruleSet.pendingEvent.number==0) {
            ruleSet.isDirty=true;
          }
          if (!rule.isDouble() && ruleSet.pendingEvent.number==1) {
            ruleSet.isDirty=true;
          }
          break;
        }
      }
    }
    else {
      // Without a successful conclusion, choice 1 is the only correct answer.
      if (ruleSet.pendingEvent.number==1) { ruleSet.isDirty=true; }
    }
    if (ruleSet.isDirty) {
      knowledge.suitRestrictions.addElement(new TextBlock(20480,0));
      if (ruleSet.pendingEvent.number==0) {
        if (teach.isConcatenationMacro() || teach.isSeatMacro()) {
          // Concatenation and seat macros explain a correct choice 0 with their localized true
          // text, capitalized and ended with a full stop.
          String s=TextUtils.capitalize(
              teach.localize("true"))+".";
          knowledge.suitRestrictions.addElement(new TextBlock(s));
        }
        else {
          if (teach.successfulXpathConc==null) {
            ExplanationWriter.explainAll(teach,"true",
                knowledge.suitRestrictions,knowledge.levelRestrictions,
                true,knowledge);
          }
          else {
            ExplanationWriter.explainTrue(teach,knowledge.suitRestrictions,
                knowledge.levelRestrictions,knowledge);
          }
        }
      }
      else {
        // The size is recorded so that, if explainFalse adds nothing, a short fallback line
        // starting with "Correct, " and the localized false text is written instead.
        int n=knowledge.suitRestrictions.size();
        ExplanationWriter.explainFalse(teach,knowledge.suitRestrictions,
            knowledge.levelRestrictions,knowledge);
        if (n==knowledge.suitRestrictions.size()) {
          StringBuffer sb=new StringBuffer("Correct, ");
          sb.append(teach.localize("false"));
          sb.append(". ");
          knowledge.suitRestrictions.addElement(new TextBlock(sb.toString()));
        }
      }
    }
  }
  
  /**
   * Moves the rule set on to a follow-up question drawn from the explanation paths, archiving the
   * current rules and groups and switching the mode to 302.
   */
  private static void advanceQuestion(TeachVariable variable, XpathRuleSet ruleSet, KnowledgeBase knowledge) {
    // a resolved qualifier on a successful call path becomes the next question
    TeachVariable nextVariable=null;
    for (int i=0; i<variable.extraInfo.elements.size(); i++) {
      BidPath path=variable.extraInfo.elements.elementAt(i);
      if (!path.isSuccessful() || !path.lastIsCall()) { continue; }
      QualifierConstraint item=(QualifierConstraint)path.lastElement();
      if (!item.isResolved()) { continue; }
      // The handler is registered for every resolved qualifier that is reached, including one
      // skipped on the next test.
      item.bidItem.registerHandler(knowledge.session);
      String newValue=item.getSetValue();
      if (newValue=="undecided") { continue; }
      nextVariable=knowledge.findUsedVariable(item.bidItem.getLeftOperand());
      // A variable already in use is reused; otherwise a new one is built whose choices are the
      // suit names with notrump, preselecting the entry that matches the set value ignoring case,
      // and it is added to usedVariables.
      if (nextVariable==null) {
        nextVariable=new TeachVariable(item.bidItem.getLeftOperand(),
          suitNamesNotrump,TextUtils.indexOfIgnoreCase(newValue,
              suitNamesNotrump),item.getValue(),variable.registry);
        knowledge.usedVariables.addElement(nextVariable);
      }
      nextVariable.extraInfo=variable.extraInfo;
      // Only the first qualifying path supplies the follow-up.
      break;
    }
    // Nothing changes when there is no follow-up or it is already flagged.
    if (nextVariable==null || nextVariable.flagged) { return; }
    // Current rules and groups are moved to processedRules and archivedGroups before both lists
    // are cleared.
    for (int i=0; i<ruleSet.selectedRules.size(); i++) {
      ruleSet.processedRules.addElement(ruleSet.selectedRules.elementAt(i));
    }
    ruleSet.selectedRules.clear();
    ruleSet.selectedRules.addElement(nextVariable);
    for (int i=0; i<ruleSet.ruleGroups.size(); i++) {
      ruleSet.archivedGroups.addElement(ruleSet.ruleGroups.elementAt(i));
    }
    ruleSet.ruleGroups.clear();
    // The prior mode is kept in previousMode before the switch.
    ruleSet.previousMode=ruleSet.mode;
    ruleSet.mode=302;
    // collect the call paths that decide the new variable with the same suit
    String value=nextVariable.getValue(knowledge.session);
    for (int i=0; i<variable.extraInfo.elements.size(); i++) {
      BidPath path=variable.extraInfo.elements.elementAt(i);
      if (!path.lastIsCall()) { continue; }
      QualifierConstraint item=(QualifierConstraint)path.lastElement();
      if (item.isDecided(nextVariable.toString())) {
        // Every call path is checked, successful or not. Example: if the new variable's value and
        // a deciding path's evaluated bid name the same suit according to isSameSuit, that path
        // becomes one of the new rule groups.
        if (BridgeBidUtil.isSameSuit(value,item.bidItem.evaluate(knowledge.session))) {
          ruleSet.ruleGroups.addElement(path);
        }
      }
    }
  }

}
