import java.util.Vector;

public class RuleDispatcher
    implements BiddingSystemStrings, LayoutConstants, PlayConstants, TeachingConstants
{
    /**
     * Only the last statement of the first rule group decides the branch. The checks run in order:
     * a NamedTerm variable gives calculation text, a final suit call shows a question, and
     * anything else adds debug lines.
     */
    public static void evaluateRule( XpathRuleSet ruleSet, Vector<TextBlock> explainText, KnowledgeBase context )
    // Evaluate ruleSet, branching to a method appropriate to the type of statement
    {
        // Take the last statement of the first rule group
        BidPath statements = ruleSet.ruleGroups.elementAt(0);
        QualifierConstraint rule = (QualifierConstraint)statements.lastElement();
        Variable var = rule.bidItem.getRightOperand();
        // The bid item is refreshed after its variable is read but before any branch uses the
        // rule.
        rule.bidItem.refresh();

        if (  var instanceof NamedTerm  )
            ExplanationBuilder.appendCalculationText( ruleSet, explainText, context );
        else if (  statements.lastIsSuitCall()  )
            QuestionDisplay.showQuestion( ruleSet, explainText, context );
        else
            ConventionDebugInfo.addDebugLines( rule, explainText, context );
    }


}
