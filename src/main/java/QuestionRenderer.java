/*
 * Builds a multiple-choice question for a rule set and judges the last answer. scoreAnswers runs
 * first: it writes feedback into kb.suitRestrictions and leaves ruleSet.isDirty true only if the
 * pending choice was correct, and that flag then shapes the rendering. Answers 0..n-1 are the rule
 * groups and answer n is "None of these".
 */
import java.util.Vector;

/**
 * Renders the 'which of the following best describes the hand' question.
 */
public class QuestionRenderer implements BridgeConstants2, BiddingSystemStrings, LayoutConstants, PlayConstants, TeachingConstants {

  public static void renderQuestion(XpathRuleSet ruleSet, Vector<TextBlock> content, KnowledgeBase kb) {
    scoreAnswers(ruleSet, kb);

    String prefix;

    // A zero result gets a style block and a capitalised prompt; otherwise the prompt starts in
    // lower case.
    if (ruleSet.describeRules(content, kb) == 0) {
      content.addElement(new TextBlock(20480, 0));

      prefix = "Which of the following best describes your hand?\n\n";
    } else {
      prefix = "which of the following best describes your hand?\n\n";
    }

    content.addElement(new TextBlock(prefix));

    content.addElement(new TextBlock(20480, 2));

    int groupCount = ruleSet.ruleGroups.size();

    for (int ix = 0; ix < groupCount; ix++) {
      BidPath path = ruleSet.ruleGroups.elementAt(ix);

      ConclusionRule rule = (ConclusionRule) path.lastElement();

      String description = rule.getBidText();
      description = TextUtils.capitalize(description);

      // Options are numbered from 1 while selectors carry the zero-based index: with three groups
      // they read 1. to 3., and "None" reads 4. with index 3.
      String text = (ix + 1) + ". " + description;

      // isDirty can only be true when pendingEvent is non-null, since scoreAnswers clears it and
      // returns early otherwise, so pendingEvent is never null in this branch.
      if (ruleSet.isDirty) {
        if (ruleSet.pendingEvent.number == ix) {
          content.addElement(new TextBlock(text));
        } else {
          content.addElement(new TextBlock(text, 8));
        }
      } else {
        content.addElement(new TextBlock(text, new BidSelector(1, ix)));
      }

      content.addElement(new TextBlock("\n"));
    }

    //
    //  add the "None of the above" option
    //

    String text = (groupCount + 1) + ". None of these describe this hand";

    if (ruleSet.isDirty) {
      if (ruleSet.pendingEvent.number == groupCount) {
        content.addElement(new TextBlock(text));
      } else {
        content.addElement(new TextBlock(text, 8));
      }
    } else {
      content.addElement(new TextBlock(text, new BidSelector(1, groupCount)));
    }

    content.addElement(new TextBlock("\n"));

    //
    //  tell whether the chosen answer was correct
    //

    if ((ruleSet.pendingEvent != null) && (ruleSet.pendingEvent.number != -1)) {
      content.addElement(new TextBlock("\n"));
      content.addElement(new TextBlock(20480, 0));

      String message = null;

      if (ruleSet.isDirty) {
        message = "That is correct.\n";
      } else {
        message = "Sorry, that is not correct.\n";
      }

      content.addElement(new TextBlock(message));
    }

    if (ruleSet.isDirty) {
      content.addElement(new TextBlock("\n"));
      content.addElement(new TextBlock(81920, 0));
      content.addElement(new TextBlock("Continue", 4, new BidSelector(1)));

      // Only after a correct answer: record the groups as shown, commit, then clear the selection
      // and pick new candidates for the next render.
      markAnswersShown(ruleSet, kb);
      StateCommitter.commitPending(ruleSet);

      ruleSet.selectedRules.clear();
      ruleSet.selectCandidates(kb);
    }
  }

  private static void scoreAnswers(XpathRuleSet ruleSet, KnowledgeBase kb) {
    // Cleared first so a verdict from an earlier render never carries over; it ends true only for
    // a correct answer.
    ruleSet.isDirty = false;
    boolean noneAreTrue = true;

    if (ruleSet.pendingEvent == null) {
      return;
    }

    if (ruleSet.pendingEvent.number != -1) {
      int groups = ruleSet.ruleGroups.size();

      for (int ix = 0; ix < groups; ix++) {
        BidPath path = ruleSet.ruleGroups.elementAt(ix);

        ConclusionRule rule = (ConclusionRule) path.lastElement();

        if (ruleSet.pendingEvent.number == ix) {
          // The chosen group's conclusion text names a used variable whose macro supplies the name
          // and explanation for the feedback.
          TeachMacro macro = kb.findUsedVariableByName(rule.getBidText()).extraInfo;

          kb.suitRestrictions.addElement(new TextBlock(20480, 0));

          String text = null;

          if (path.isSuccessful()) {
            text = "Correct, ";
          } else {
            text = "Sorry, that is not correct, " + macro.macro.getNameFor(false) + ". ";
          }

          kb.suitRestrictions.addElement(new TextBlock(text));

          if (path.isSuccessful()) {
            ExplanationWriter.explainAll(macro, "true", kb.suitRestrictions, kb.levelRestrictions, false, kb);
          } else {
            ExplanationWriter.explainSelected(macro, "true", kb.suitRestrictions, true, kb);
          }

          if (path.isSuccessful()) {
            ruleSet.isDirty = true;
          }
        }

        // Checked for every group, not just the chosen one, so noneAreTrue is false if any path
        // succeeds.
        if (path.isSuccessful()) {
          noneAreTrue = false;
        }
      }

      // A choice equal to the group count is the "None of these" option, correct only when no path
      // succeeded.
      if (ruleSet.pendingEvent.number == groups) {
        kb.suitRestrictions.addElement(new TextBlock(20480, 0));

        String text = null;

        if (noneAreTrue) {
          text = "That is correct, none of these assessments are true.\n";
          ruleSet.isDirty = true;
        } else {
          text = "Sorry, that is not correct, one of the assessments is true.\n";
        }

        kb.suitRestrictions.addElement(new TextBlock(text));
      }
    }
  }

  private static void markAnswersShown(XpathRuleSet ruleSet, KnowledgeBase kb) {
    int groups = ruleSet.ruleGroups.size();

    for (int ix = 0; ix < groups; ix++) {
      BidPath path = ruleSet.ruleGroups.elementAt(ix);

      // Every group is flagged as shown; checked is set only for groups whose path succeeded.
      path.teachState = 1;

      String description = path.lastElement().getBidText();

      TeachVariable var = kb.findUsedVariableByName(description);

      var.flagged = true;

      if (path.isSuccessful()) {
        var.checked = true;
      }
    }
  }
}
