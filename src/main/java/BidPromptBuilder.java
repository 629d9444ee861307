/*
 * Builds the bid prompt: appends a header, a question naming the session's own player and one
 * selectable title per bid group to messages, then puts a status sentence into
 * kb.suitRestrictions. Which sentence appears depends on whether any group is both expanded and
 * accepted.
 */
import java.util.Vector;

/**
 * This class builds the prompts for a requested bid. 
 */
public class BidPromptBuilder implements BridgeConstants2, BiddingSystemStrings, LayoutConstants, TeachingConstants
{
  /**
   * This method appends the prompts for a requested bid. 
   */
  public static void appendBidPrompt(BidRuleGroup masterRules, Vector<TextBlock> messages, KnowledgeBase kb)
  {
    messages.addElement(new TextBlock(20480, 0));

    messages.addElement(new TextBlock("What should " + kb.session.getSelfLongName() + " bid?\n"));

    messages.addElement(new TextBlock(20480, 2));

    boolean anyExpanded = false;
    for (int i = 0; i < masterRules.bidGroups.size(); i++)
    {
      ChoiceGroup bidGroup = masterRules.bidGroups.elementAt(i);

      // Expanded groups that are not yet accepted get the extra constructor argument 8; every
      // other group uses the plain title-and-selector form, and each selector carries the group's
      // index.
      if (bidGroup.expanded && !bidGroup.isAccepted())
        messages.addElement(new TextBlock(bidGroup.getTitle(), 8, new BidSelector(2, i)));
      else 
        messages.addElement(new TextBlock(bidGroup.getTitle(), new BidSelector(2, i)));

      // Newlines go only between titles, so three groups give two.
      if (i < masterRules.bidGroups.size() - 1)
        messages.addElement(new TextBlock("\n"));

      if (bidGroup.expanded && bidGroup.isAccepted()) anyExpanded = true;
    }

    if (anyExpanded)
    {
      /**
       * An expanded bid was accepted, so tell the user the correct bid was made.
       */
      String msg = "You have made the correct bid.";
      if (masterRules.bidGroups.size() > 1)
        msg += " You may continue to select bids for additional information, or, you may";
      kb.suitRestrictions.addElement(new TextBlock(msg));

      kb.initialized = true;
    }
    else
      kb.suitRestrictions.addElement(new TextBlock("Select the best bid from the list at right."));

    if (kb.strainRestrictions.size() > 0) BidExplanationBuilder.addShowCommentsLink(kb, kb.suitRestrictions);
  }
}
