/*
 * Builds the text blocks that present a bid under consideration. It adds a heading block, then a
 * title naming the bid from the first message, then each later message as a capitalized question
 * on its own line.
 */
import java.util.Vector;

public class ConsiderationFormatter implements BiddingSystemStrings, LayoutConstants, TeachingConstants {
  public static void appendConsiderations(Vector<TextBlock> rules, KnowledgeBase knowledge, boolean headers) {
    rules.addElement(new TextBlock(20480, 0));
    String title = TextUtils.capitalize(knowledge.session.getSelfShortName()) + " " + knowledge.session.getSelfPlural()
        + " considering the bid " + knowledge.messages.elementAt(0) + ".";
    rules.addElement(new TextBlock(title + "\n"));
    // Starts at 1 because element 0 is the bid already named in the title, so a single message
    // adds no questions.
    for(int i=1; i<knowledge.messages.size(); i++){  
      String question = TextUtils.capitalize(knowledge.messages.elementAt(i)) + "?";
      rules.addElement(new TextBlock(question + "\n"));
    } // end for i = questions
  } // end appendConsiderations

} // end class ConsiderationFormatter
