/*
 * Builds the text blocks for a multiple-choice quiz about the current hand and grades the
 * learner's last pick. appendQuestion first calls checkAnswer, which reads
 * macro.pendingEvent.number, writes a verdict and explanation into kb.suitRestrictions and sets
 * macro.answered only when the pick was right. It then lists each rule group as a numbered choice
 * plus a final "none" choice, locks the choices once answered, and adds a Continue selector.
 */
import java.util.Vector;

public class QuestionPrinter
        implements BridgeConstants2, BiddingSystemStrings,
        LayoutConstants, TeachingConstants {


    /**
     * Must run after the rule groups are filled; macro.answered and macro.ruleGroups are both read
     * and changed here.
     */
    public static void appendQuestion(TeachMacro macro, Vector<TextBlock> blocks,
                                      KnowledgeBase kb) {

        checkAnswer(macro, kb);
        String message;
        // nDisp is the number of blocks describeRules added; when it is nonzero the prompt
        // continues that text, hence the lowercase opening word.
        int nDisp = macro.describeRules(blocks, kb);

        if (nDisp == 0) {
            blocks.addElement(new TextBlock(20480, 0));
            message = "Which of the following best describes your hand?\n\n";
        }
        else {
            message = "which of the following best describes your hand?\n\n";
        }
        blocks.addElement(new TextBlock(message));
        blocks.addElement(new TextBlock(20480, 2));

        BidPath path;
        for (int k = 0; k < macro.ruleGroups.size(); k++) {
            path = macro.ruleGroups.elementAt(k);
            // Choice index k is shown as k+1, so with three rule groups the choices read 1, 2 and
            // 3.
            String choiceText = "" + (k + 1) + ". ";
            choiceText += TextUtils.capitalize(
                ( (AssessmentRule) path.elementAt(0)).getVariableName());
            // Once answered, only the chosen line is plain text and the rest use the other style,
            // so no further pick can be made.
            if (macro.answered) {
                if (macro.pendingEvent.number == k) {
                    blocks.addElement(new TextBlock(choiceText));
                }
                else {
                    blocks.addElement(new TextBlock(choiceText, 8));
                }
            }
            else {
                blocks.addElement(new TextBlock(choiceText,
                        new BidSelector(1, k)));
            }
            blocks.addElement(new TextBlock("\n"));
        }
        String noneText;
        // The "none" choice takes index ruleGroups.size(), which is 3 and shown as 4 in the
        // three-group example, matching the index checkAnswer treats as "none of these".
        int k = macro.ruleGroups.size();
        noneText = "" + (k + 1) + ". ";
        noneText += "None of these describe this hand";
        if (macro.answered) {
            if (macro.pendingEvent.number == k) {
                blocks.addElement(new TextBlock(noneText));
            }
            else {
                blocks.addElement(new TextBlock(noneText, 8));
            }
        }
        else {
            blocks.addElement(new TextBlock(noneText, new BidSelector(1, k)
            ));
        }
        blocks.addElement(new TextBlock("\n"));

        if (macro.pendingEvent != null) {
            // A number of -1 means no choice has been made, so no verdict is shown.
            if (macro.pendingEvent.number != -1) {
                blocks.addElement(new TextBlock("\n"));
                blocks.addElement(new TextBlock(20480, 0));
                if (macro.answered) {
                    message = "That is correct.\n";
                }
                else {
                    message = "Sorry, that is not correct.\n";
                }
                blocks.addElement(new TextBlock(message));
            }
        }
        if (macro.answered) {
            blocks.addElement(new TextBlock(81920, 0));
            blocks.addElement(new TextBlock("Continue", 4,
                                            new BidSelector(5)));
            // Clearing the groups after a correct answer means a later call lists only the "none"
            // line.
            macro.ruleGroups.clear();
        }
    }

    /**
     * Resets answered on every call, so a stale correct result never carries over when there is no
     * pending pick.
     */
    private static void checkAnswer(TeachMacro macro, KnowledgeBase kb) {

        macro.answered = false;
        if (macro.pendingEvent == null)
            return;
        // allWrong is cleared if any group's path succeeds, not just the chosen one; it decides
        // the "none" verdict.
        boolean allWrong = true;
        if (macro.pendingEvent.number == -1)
            return;

        BidPath path;
        AssessmentRule rule;
        for (int k = 0; k < macro.ruleGroups.size(); k++) {
            path = macro.ruleGroups.elementAt(k);
            rule = (AssessmentRule) path.elementAt(0);
            if (macro.pendingEvent.number == k) {
                String message;
                kb.suitRestrictions.addElement(new TextBlock(20480, 0));
                if (path.isSuccessful()) {
                    message = "That is correct, " + rule.getBoolText(true) + ". ";
                    macro.answered = true;
                }
                else {
                    message = "Sorry, that is not correct, " + rule.getBoolText(false) + ". ";
                }
                kb.suitRestrictions.addElement(new TextBlock(message));
                if (path.isSuccessful()) {
                    ExplanationWriter.explainAll(macro, "true",
                                                 kb.suitRestrictions,
                                                 kb.levelRestrictions, true, kb);
                }
                else {
                    ExplanationWriter.explainSelected(macro, "true",
                                                      kb.suitRestrictions,
                                                      true, kb);
                }
            }
            if (path.isSuccessful()) {
                allWrong = false;
            }
        }
        // the choice after the last rule group stands for "none of these"
        if (macro.pendingEvent.number == macro.ruleGroups.size()) {

            kb.suitRestrictions.addElement(new TextBlock(20480, 0));
            String message;
            // Picking "none" counts as correct only when every path failed.
            if (allWrong) {
                message = "That is correct, none of these assessments are true.\n";
                macro.answered = true;
            }
            else {
                message = "Sorry, that is not correct, one of the assessments is true.\n";
            }
            kb.suitRestrictions.addElement(new TextBlock(message));
        }
    }
}
