/*
 * Appends a yes/no teaching question to a message list. build first calls evaluateAnswer, which
 * sets teachMacro.answered and adds an explanation to knowledge.suitRestrictions. It then has the
 * macro describe its rules, and appends the question, the two options, a feedback line and, after
 * a correct answer, a Continue selector. Before a correct answer each option carries a BidSelector
 * with choice 0 (yes) or 1 (no); afterwards the chosen option is plain and the other gets the
 * extra argument 8.
 */
import java.util.Vector;

public class YesNoQuestion 
      implements BridgeConstants2, BridgeBidConstants, LayoutConstants, 
            PlayConstants, TeachingConstants {

   public static void build
      (TeachMacro teachMacro, Vector<TextBlock> messages, 
         KnowledgeBase knowledge) {
      // Must run first, because answered decides how the options below are built.
      evaluateAnswer(teachMacro, knowledge);
      int numExamples = teachMacro.describeRules(messages, knowledge);
      String question = NegationRewriter.toPresentWas
               (NegationRewriter.toQuestion(teachMacro.macro.getNameFor("true")));
      // With no examples printed, the question starts the text, so a style block opens and the
      // first letter is capitalized.
      if (numExamples == 0) {
         messages.addElement(new TextBlock(20480, 0));
         question = TextUtils.capitalize(question);
      }
      String questionText = question + "?\n";
      messages.addElement(new TextBlock(questionText));
      messages.addElement(new TextBlock("\n"));
      
      // True False options
      messages.addElement
         (new TextBlock(20480, 2));
      String yesOption = "1. " + 
				TextUtils.capitalize("yes");
      if (teachMacro.answered) {
         // answered can only be true when pendingEvent is non-null, so number here is the choice
         // the player made.
         if (teachMacro.pendingEvent.number == 0) {
            messages.addElement(new TextBlock(yesOption));
         }
         else {
            messages.addElement(new TextBlock(yesOption,
				  8));
         }
      }
      else {
         // allow player to select
         messages.addElement
				(new TextBlock(yesOption,
					new BidSelector(1, 0)));
      }
      messages.addElement(new TextBlock("\n"));
	 
      String noOption = "2. " + TextUtils.capitalize("no");
      if (teachMacro.answered) {
         if (teachMacro.pendingEvent.number == 1) {
            messages.addElement(new TextBlock(noOption));
         }
         else {
            messages.addElement(new TextBlock(noOption,
				  8));
         }
      }
      else {
         // allow player to select
         messages.addElement
				(new TextBlock(noOption,
					new BidSelector(1, 1)));
      }
      messages.addElement(new TextBlock("\n"));
      
      // Feedback appears for any chosen answer; after a wrong one, the options above stay
      // selectable so the player can try again.
      if (teachMacro.pendingEvent != null
				&& teachMacro.pendingEvent.number != -1) {
         messages.addElement(new TextBlock("\n"));
         messages.addElement(new TextBlock(20480, 0));
         String correctness;
         if (teachMacro.answered) {
            correctness = "That is correct.\n";
         }
         else {
            correctness = "Sorry, that is not correct.\n";
         }
         messages.addElement(new TextBlock(correctness));
      }
      
      // ruleGroups is cleared only after a correct answer, once the Continue selector is in place.
      if (teachMacro.answered) {
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(81920, 0));
			messages.addElement(new TextBlock("Continue",
					4,
					new BidSelector(5,
						teachMacro)));
					// Clean up any memory used in previous passes
				teachMacro.ruleGroups.clear();
			}
		}

   // Process the player's answer and create the explanation
   private static void evaluateAnswer
			(TeachMacro teachMacro, KnowledgeBase knowledge)   {
      // Reset on every call, so that only a correct choice leaves this true.
      teachMacro.answered = false;
      if (teachMacro.pendingEvent == null)
         return;
      if (teachMacro.pendingEvent.number == -1) {
			// no answer chosen yet
      }
      else {
			// Only the last rule path in ruleGroups is judged; if it does not end in a marker,
			// answered stays false.
			BidPath launch = 
				teachMacro.ruleGroups.elementAt
					(teachMacro.ruleGroups.size() - 1);
			// Yes (0) is correct when the path succeeded with a double conclusion, or failed
			// without one; for example, a failed path ending in a non-double rule makes choice 0
			// correct and choice 1 wrong.
			if (launch.lastIsMarker()) {
				if (launch.isSuccessful()) {
					if (((ConclusionRule) launch.lastElement())
							.isDouble()) {
						if (teachMacro.pendingEvent.number == 0) {
							teachMacro.answered = true;
						}
					}
					else {
						if (teachMacro.pendingEvent.number == 1) {
							teachMacro.answered = true;
						}
					}
				}
				else {
					if (((ConclusionRule) 
							launch.lastElement()).isDouble()) {
						if (teachMacro.pendingEvent.number == 1) {
							teachMacro.answered = true;
						}
					}
					else {
						if (teachMacro.pendingEvent.number == 0) {
							teachMacro.answered = true;
						}
					}
				}    
			}
			// build the explanation why this is correct
			knowledge.suitRestrictions.addElement
				(new TextBlock(20480, 0));
			// The heading above is added for any chosen answer, but the explanation text is
			// written only after a correct one.
			if (teachMacro.answered) {
				if (teachMacro.pendingEvent.number == 0) {
					// explain why the statement is true
					ExplanationWriter.explainTrue
						(teachMacro, knowledge.suitRestrictions, 
						 knowledge.levelRestrictions, knowledge);
				}
				else { 
					// explain why the statement is false
					ExplanationWriter.explainFalse
						(teachMacro, knowledge.suitRestrictions, 
						 knowledge.levelRestrictions, knowledge);
				}
			}
		}
	}
}
