/*
 * Renders a multiple-choice question from the first selected rule and responds to the learner's
 * last pick. checkAnswer runs first: it sets isDirty when the pending pick equals rightChoice and
 * adds feedback to suitRestrictions. printQuestion then lists numbered choices, which stay
 * selectable while unanswered, and adds a verdict. Once the answer is correct, it adds a Continue
 * entry and finalizes the rules.
 */
import java.util.Vector;

public class QuestionPrinter2 implements BridgeConstants2, BridgeBidConstants, LayoutConstants, 
   PlayConstants, TeachingConstants
{
   public static void printQuestion (XpathRuleSet ruleSets, Vector<TextBlock> outputWords, 
      KnowledgeBase baseSets)
   {
      TeachVariable result = ruleSets.selectedRules.elementAt(0);
      checkAnswer(ruleSets, result, baseSets);
      String output;
      output = "What is " + baseSets.session.getSelfPossessive() + " " + result + "?\n\n";
      outputWords.addElement(new TextBlock(20480, 0));
      outputWords.addElement(new TextBlock(output));
      outputWords.addElement(new TextBlock(20480, 2));
      for (int i = 0; i < result.choices.length; i++)
      {
         // Choices are shown numbered from 1, while pendingEvent and BidSelector use the 0-based
         // index i.
         output = (i + 1) + ". " + result.choices[i];
         // isDirty is true only after checkAnswer saw a non-null pick, so pendingEvent is usable
         // here. Once the answer is correct, the picked line stays plain and the others take style
         // 8.
         if (ruleSets.isDirty)
         {
            if (ruleSets.pendingEvent.number == i)
               outputWords.addElement(new TextBlock(output));
            else
               outputWords.addElement(new TextBlock(output, 8));
         }
         else
            outputWords.addElement(new TextBlock(output, 
               new BidSelector(1, i)));
         outputWords.addElement(new TextBlock("\n"));
      }
      // A verdict line appears only when a pick exists and is not -1.
      if (ruleSets.pendingEvent != null
         && ruleSets.pendingEvent.number != -1)
      {
         outputWords.addElement(new TextBlock("\n"));
         outputWords.addElement(new TextBlock(20480, 0));
         String comment;
         if (ruleSets.isDirty)
            comment = "That is correct.\n";
         else
            comment = "Sorry, " + result.choices[ruleSets.pendingEvent.number] + " is not correct, try again.\n";
         outputWords.addElement(new TextBlock(comment));
      }
      if (ruleSets.isDirty)
      {
         outputWords.addElement(new TextBlock("\n"));
         outputWords.addElement(new TextBlock(81920, 0));
         outputWords.addElement(new TextBlock("Continue", 4, new BidSelector(1)));
         ruleSets.finalizeRules(baseSets);
      }
   }
   
   private static void checkAnswer (XpathRuleSet presenters, TeachVariable result, KnowledgeBase baseSets)
   {
      // Cleared on every call so that an earlier correct answer does not carry over.
      presenters.isDirty = false;
      if (presenters.pendingEvent == null) return;
      // check for correct answer
      if (presenters.pendingEvent.number == -1) return;
      if (presenters.pendingEvent.number == result.rightChoice)
         presenters.isDirty = true;
      // A correct numeric item gets a points breakdown; any other correct item gets "Correct,
      // <choice>.".
      if (presenters.isDirty
          && result.item instanceof AbstractNumericBid)
      { ScoreReport.appendPointsBreakdown((AbstractNumericBid) result.item, baseSets.suitRestrictions, baseSets);  
      }
      else if (presenters.isDirty)
      {
         baseSets.suitRestrictions.addElement(new TextBlock(20480, 0));
         String comment = "Correct, " + result.choices[presenters.pendingEvent.number] + ".";
         baseSets.suitRestrictions.addElement(new TextBlock(comment));
      }
   }
}
