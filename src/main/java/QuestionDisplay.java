import java.util.Vector;

/**
 * Displays a teaching question with one numbered choice per line, explains
 * the answer once one has been chosen, and shows a "Continue" button only
 * on a correct answer.
 */
public class QuestionDisplay implements BridgeConstants2, BridgeBidConstants, 
LayoutConstants, PlayConstants, TeachingConstants
{
 /**
  * Checks the pending answer and adds the question, its choices and the
  * verdict to the content.
  * @param rules The record of the state of teaching this question.
  * @param content The text blocks to display.
  * @param context Information on the session and its explanations.
  */
 public static void showQuestion(XpathRuleSet rules, Vector<TextBlock> content, 
    KnowledgeBase context)
 {
  // Only the first selected rule is asked about, so selectedRules must hold at least one element.
  TeachVariable selfVar = rules.selectedRules.elementAt(0);
  // The answer is checked before anything is drawn, because checkAnswer resets isDirty and the
  // choice lines below depend on it.
  checkAnswer(rules, selfVar, context);
   
  /// Display the question, one choice per line.
  String stem = "Which is " + context.session.getSelfPossessive() + " " 
			  + selfVar + "?\n";
  content.addElement(new TextBlock(20480, 0));
  content.addElement
   (new TextBlock(stem));
  content.addElement(new TextBlock
   (20480, 2));
  for (int i=0; i < BridgeBidConstants.suitNamesNotrump.length; i++)
  {
   String text = (i+1) + ". " + suitNamesNotrump[i];
   // Once the answer is right, the choices are no longer selectable. The chosen one is shown
   // plainly and the others with style 8.
   if (rules.isDirty)
   {
    // This dereferences pendingEvent, which is non-null here because isDirty is only set true
    // after the null check in checkAnswer.
    if (rules.pendingEvent.number == i)
     content.addElement(new TextBlock(text));
    else
     content.addElement(new TextBlock(text, 8));
   }
   else
    content.addElement(new TextBlock(text, new BidSelector
     (1, i)));
   content.addElement(new TextBlock("\n"));
  }
				
  // Is the user right or wrong?
  if (rules.pendingEvent != null && rules.pendingEvent.number != -1)
  {
   content.addElement(new TextBlock("\n"));
   content.addElement(new TextBlock
	   (20480, 0));
   String text = "Sorry, that is not correct.\n";
   if (rules.isDirty)
    text = "That is correct.\n";
   content.addElement(new TextBlock(text));
  } 
  // The rules are finalized and committed only on a correct answer, so a wrong answer leaves the
  // question open to be asked again.
  if (rules.isDirty)
  {
   content.addElement(new TextBlock("\n"));
   content.addElement(new TextBlock
	   (81920, 0));
   content.addElement(new TextBlock
    ("Continue", 4, 
	 new BidSelector(1)));
   rules.finalizeRules (context);
	StateCommitter.commitPending(rules);
  }
 }
 
 /**
  * Checks the pending answer against the right choice and adds an
  * explanation to the context's restrictions.
  * @param rules The record of the state of teaching this question.
  * @param selfVar The variable being asked about.
  * @param context Information on the session and its explanations.
  */
 private static void checkAnswer (XpathRuleSet rules, 
   TeachVariable selfVar, KnowledgeBase context)
 {
  String text;
  // Cleared first so that a null or unanswered event never counts as correct.
  rules.isDirty = false;
  if (rules.pendingEvent == null)  
   return;			// Bring up the question again
  if (rules.pendingEvent.number == -1)
  {
   /// No answer has been chosen yet.
   return;			// Essentially no action
  }
  if (rules.pendingEvent.number == selfVar.rightChoice)
   rules.isDirty = true;

  // This is added before either verdict, so it precedes both the correct and the wrong
  // explanation.
  context.suitRestrictions.addElement
	   (new TextBlock(20480, 0));
 
  if (rules.isDirty)
  {
	// Use the first successful path.
   BidPath extra = null;
   // The first successful rule group wins. If none succeeds, extra stays null and no explanation
   // is added.
   for (int i=0; i < rules.ruleGroups.size(); i++)
   {
    extra = rules.ruleGroups.elementAt(i);
    if (extra.isSuccessful())
     break;			// Found a successful phase
    extra = null;
   }
   if (extra != null)		/// Add this phase description to the dialog
   {
    // This assumes the last element of the group is a QualifierConstraint; anything else throws a
    // ClassCastException.
    QualifierConstraint last = (QualifierConstraint) extra.lastElement();
    String qName = last.bidItem.getOutcome();
    String remainder = last.bidItem.getRightOperandText(); 
    String selected = TextUtils.capitalize
	 (context.session.getSelfPossessive()) + " "
	 + last.getName () + " is ";
    // A suit name is shown bare, while any other value is prefixed with the possessive, e.g. "your
    // longest suit".
    if (BridgeBidUtil.isSuitName(qName))
     selected += qName;
    else
     selected += context.session.getSelfPossessive() + " " + qName;
    context.suitRestrictions.addElement(new TextBlock(selected));
    extra.appendBidDescription(context.suitRestrictions, 1, 1, "because",
	 context);
    selected = " " + TextUtils.capitalize
	 (context.session.getSelfPossessive()) + " "
	 + last.getName () + " is " + remainder + ".";
    context.suitRestrictions.addElement(new TextBlock(selected));
    BridgeHandAnalyzer.addSuitWarnings(extra, selfVar.extraInfo, context);
   }
   return;
  }
  // The user gave the wrong answer.
  QualifierConstraint last = (QualifierConstraint) rules.ruleGroups.elementAt
	   (0).lastElement();
  text = TextUtils.capitalize
	   (context.session.getSelfPossessive()) + " "
	   + last.getName() + " is not " 
	   + suitNamesNotrump[rules.pendingEvent.number] + ".";
  context.suitRestrictions.addElement(new TextBlock(text));
  return;
 }
}
