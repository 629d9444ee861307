import java.util.Vector;

// Builds the yes/no bid question and the explanation of the user's answer in learning mode.

public class BidExplanation implements BridgeConstants2, BridgeBidConstants, LayoutConstants,
	PlayConstants, TeachingConstants
{
//----------------------------------------------------------------------------------------------------
// buildExplanation - learning mode
//----------------------------------------------------------------------------------------------------
// Build the explanation of whether one should bid or not bid. This shows the block in learning mode.

	public static void buildExplanation(BidRuleGroup bidResult, Vector<TextBlock> block,
		KnowledgeBase kbase)
	{
		// Check the user's answer and expand the explanation if it was right.
		explainBidResult(bidResult, kbase);

		// Find the successful path. Paths are marked active if the answer was right.
		BidPath prime = null;
		for (int i = 0; i < bidResult.ruleGroups.size(); i++)
		{
			BidPath path = bidResult.ruleGroups.elementAt(i);
			// After a right answer every path is marked with teach state 1 before the successful
			// one is picked.
			if (bidResult.isDirty) path.teachState = 1;
			// If several paths succeed, the last one in the list wins.
			if (path.isSuccessful()) prime = path;
		}

		// Get last rule of the bid
		CanMakeBidRule lastRule;
		if (prime != null) lastRule = (CanMakeBidRule)prime.lastElement();
		else
		{
			// With no successful path the first rule group supplies the bid, so ruleGroups must
			// not be empty here.
			BidPath firstGroup = bidResult.ruleGroups.elementAt(0);
			lastRule = (CanMakeBidRule)firstGroup.lastElement();
		}

		// Describe the bid. Also, answer the question, "Do you want to bid?"
		int banner = bidResult.describeRules(block, kbase);

		// If nothing was written yet and the successful path is a single step, lead in with a
		// condition.
		if (banner == 0 && prime != null && !prime.isMultiStep())
		{
			// A banner of 0 means describeRules wrote nothing, so a heading block starts the text
			// and the question is capitalised; otherwise it continues the sentence in lower case.
			block.addElement(new TextBlock(20480, 0));
			String say = "If " + kbase.session.getSeatName() + " can not find another bid, ";
			block.addElement(new TextBlock(say));
			// Marks that a lead-in was written so the question below follows it in lower case.
			banner = 1;
		}

		// Display the question of whether one should bid or not.
		if (banner == 0)
		{
			block.addElement(new TextBlock(20480, 0));
			String question = "Should " + kbase.session.getSeatName() + " " + lastRule.describeAction
				(kbase.session) + "?\n";
			block.addElement(new TextBlock(question));
		}

		else
		{
			String question = "should " + kbase.session.getSeatName() + " " + lastRule.describeAction
				(kbase.session) + "?\n";
			block.addElement(new TextBlock(question));
		}

		// Create table for Yes/No
		block.addElement(new TextBlock("\n"));
		block.addElement(new TextBlock(20480, 2));
		String paragraph = "1. " + TextUtils.capitalize("yes");
		if (bidResult.isDirty)
		{
			// After a right answer only the chosen option is plain; the other is drawn with style
			// 8. Before that, each option is a selector: yes is 0, no is 1.
			if (bidResult.pendingEvent.number == 0) block.addElement(new TextBlock(paragraph));
			else block.addElement(new TextBlock(paragraph, 8));
		}
		else block.addElement(new TextBlock(paragraph, new BidSelector(1, 0)));
		block.addElement(new TextBlock("\n"));
		String paragraph2 = "2. " + TextUtils.capitalize("no");
		if (bidResult.isDirty)
		{
			if (bidResult.pendingEvent.number == 1) block.addElement(new TextBlock(paragraph2));
			else block.addElement(new TextBlock(paragraph2, 8));
		}
		else block.addElement(new TextBlock(paragraph2, new BidSelector(1, 1)));
		block.addElement(new TextBlock("\n"));

		// Feedback on the user's answer, if there is one
		if (bidResult.pendingEvent != null && bidResult.pendingEvent.number != -1)
		{
			// Insert blank line after the last choice
			block.addElement(new TextBlock("\n"));

			// Beginning of the explanation
			block.addElement(new TextBlock(20480, 0));

			String reason;

			// The user answered. Check if the answer was correct.
			if (bidResult.isDirty)
			{
				// Yes=0, No=1
				ChoiceGroup bid = bidResult.pendingBid;
				// A right yes is fully correct only when the bid state is 1, and a right no only
				// when it is 0; otherwise the answer was acceptable but not best.
				if (bidResult.pendingEvent.number == 0)
					if (bid.state == 1) reason = "That is correct.";
					else reason = "This bid is acceptable, but there is a better bid.";
				else if (bid.state == 0) reason = "That is correct.";
				else reason = "This bid is acceptable, but there is a better bid.";
			}
			else reason = "Sorry, that is not correct.";
			block.addElement(new TextBlock(reason + "\n"));
		}

		// Continue button after a correct answer
		if (bidResult.isDirty)
		{
			// Insert blank line after the question
			block.addElement(new TextBlock("\n"));

			block.addElement(new TextBlock(81920, 0));

			// Continue button
			block.addElement(new TextBlock("Continue", 4, new BidSelector(1)));

			// Clear the rule choices
			bidResult.ruleGroups.clear();
		}
	}

//----------------------------------------------------------------------------------------------------
// explainBidResult -- learning mode
//----------------------------------------------------------------------------------------------------
// Explain whether the user is right or wrong with their bid.

	private static void explainBidResult(BidRuleGroup bidResult, KnowledgeBase kbase)
	{
		// Check if the answer was right, so that the details of the bid are shown. Assume no
		bidResult.isDirty = false;

		// If the user did not answer, nothing more to do
		if (bidResult.pendingEvent == null) return;

		// If no choice was made, nothing more to do
		if (bidResult.pendingEvent.number == -1) return;

		ChoiceGroup bid = bidResult.pendingBid;

		// See if there is a successful path
		BidPath prime = null;
		for (int i = 0; i < bid.choices.size(); i++)
		{
			BidPath path = bid.choices.elementAt(i);
			if (path.isSuccessful()) prime = path;
		}

		// With a successful path, yes is right for an active choice and no otherwise.
		if (prime != null)
		{
			// With a successful path, yes is right only for state 1 and no only for any other
			// state; with no successful path only no is right.
			if (bid.state == 1)
			{
				if (bidResult.pendingEvent.number == 0) bidResult.isDirty = true;
			}
			else
			{
				if (bidResult.pendingEvent.number == 1) bidResult.isDirty = true;
			}
		}

		// No successful path: no is right
		else if (bidResult.pendingEvent.number == 1) bidResult.isDirty = true;

		// Set the expand flags: all competing bids, or only the chosen one
		if (bidResult.isDirty)
		{
			// A competitive bid expands every entry of bidGroups; otherwise only the chosen bid.
			if (bid.isOptional())
			{
				for (int i = 0; i < bidResult.bidGroups.size(); i++)
				{
					bidResult.bidGroups.elementAt(i).expanded = true;
				}
			}

			else bid.expanded = true;
		}

		// Get last rule
		CanMakeBidRule bidRule;
		// The rule described below is always the last rule of the first rule group, not of the
		// successful path.
		BidPath firstGroup = bidResult.ruleGroups.elementAt(0);
		BidRuleNode lastNode = firstGroup.lastElement();
		bidRule = (CanMakeBidRule)lastNode;

		kbase.suitRestrictions.addElement(new TextBlock(20480, 0));
		if (bidResult.isDirty)
		{
			// Explain the successful bid
			if (prime != null)
			{
				String summary;
				if (bid.state == 1)
				{
					// "<seat> want to <bid>, if <seat> did not find another bid."
					summary = TextUtils.capitalize(kbase.session.getSeatName()) + " want to " +
						bidRule.describeAction(kbase.session);
					if (!prime.isMultiStep()) summary = summary + ", if " +
						kbase.session.getSeatName() + " did not find another bid.";
				}

				else summary = "Although a bid of " + bidRule.explainAlternative(kbase.session) +
					" does fit this hand, there is a better bid available.\n\n" +
					"If " + kbase.session.getSeatName() + " did not have a better bid, " +
					kbase.session.getSeatName() + " could bid " + bidRule.bid.getBidText();

				kbase.suitRestrictions.addElement(new TextBlock(summary));

				// Describe the rules of a multi-step path
				if (prime.isMultiStep())
				{
					if (bid.state == 1)
						prime.appendBidDescriptionFlagged(kbase.suitRestrictions, 1, 1, "if",
							kbase, true);
					else prime.appendBidDescriptionFlagged(kbase.suitRestrictions, 1, 1,
						"because", kbase, false);
				}

				// "<seat> would also want to <bid>"
				if (bid.choices.size() > 1)
				{
					Vector levelRestrictions = kbase.levelRestrictions;
					levelRestrictions.addElement(new TextBlock(20480, 0));

					// Print the header
					String header;
					if (bid.choices.size() > 2)
					{
						header = TextUtils.capitalize(kbase.session.getSeatName()) +
							" would also want to " + bidRule.describeAction(kbase.session) + ":\n";
					}
					else header = TextUtils.capitalize(kbase.session.getSeatName()) +
						" would also want to " + bidRule.describeAction(kbase.session);

					levelRestrictions.addElement(new TextBlock(header));

					// List the paths that are not successful
					int lastPosition = bid.choices.size() - 1;
					int n = 0;
					for (int i = 0; i < bid.choices.size(); i++)
					{
						BidPath path = bid.choices.elementAt(i);
						if (!path.isSuccessful())
						{
							n += 1;
							path.appendBidDescriptionFlagged(levelRestrictions, lastPosition, n, "if",
								kbase, false);
						}
					}
				}
			}

			// The bid does not fit the hand
			else
			{
				String explanation = "Correct, " + kbase.session.getSeatName() +
					" do not want to " + bidRule.describeAction(kbase.session) + ".\n\n";
				kbase.suitRestrictions.addElement(new TextBlock(explanation));

				// Print the header
				String header;
				if (bid.choices.size() > 1) header = TextUtils.capitalize(kbase.session.getSeatName())
					+ " only want to " + bidRule.describeAction(kbase.session) + ":\n";
				else header = TextUtils.capitalize(kbase.session.getSeatName()) + " only want to " +
					bidRule.describeAction(kbase.session);
				kbase.suitRestrictions.addElement(new TextBlock(header));

				// Here every choice is listed, so the last position is the full size rather than
				// size minus one.
				int lastPosition = bid.choices.size();
				for (int i = 0; i < bid.choices.size(); i++)
				{
					prime = bid.choices.elementAt(i);
					prime.appendBidDescriptionFlagged(kbase.suitRestrictions, lastPosition, i + 1,
						"if", kbase, false);
				}

				// Explain other bids that share the same name.
				String bidCall = bidRule.bidName();
				String bidName = bidRule.nameFor(kbase.session);
				String bidAbbrev = bidRule.shortNameFor(kbase.session);
				firstGroup = bidResult.ruleGroups.elementAt(0);

				// Collect the other paths that match the names, without repeats
				Vector names = new Vector();
				for (int i = 0; i < bidResult.elements.size(); i++)
				{
					BidPath alternative = bidResult.elements.elementAt(i);
					// The first rule group is skipped, and a path is kept only if no path already
					// kept has the same last rule.
					if (alternative != firstGroup && alternative.lastMatchesPair(bidName, bidAbbrev))
					{
						boolean matched = true;
						for (int k = 0; k < names.size(); k++)
						{
							prime = (BidPath)names.elementAt(k);
							if (prime.lastSameAs(alternative)) matched = false;
						}
						if (matched) names.addElement(alternative);
					}
				}

				// Explain that this bid is not the same as the others
				if (names.size() > 0)
				{
					CanMakeBidRule lastRule = (CanMakeBidRule)firstGroup.lastElement();
					if (BridgeBidUtil.isSuitName(lastRule.bidCall()))
						explanation = "\n\nNote that this is a specific bid of " +
							lastRule.describeCall(kbase.session) + " and is not the same as ";
					else
					{
						bidCall = lastRule.bidCall();
						explanation = "\n\nNote that this is a bid of " + lastRule.describeCall
							(kbase.session) + ", where " + kbase.session.getSelfPossessive() + " ";
						if (lastRule.isCompetitive2()) explanation += bidCall + " could be set to " +
							bidAbbrev;
						else explanation += bidCall + " is " + bidAbbrev;
						explanation += " and is not the same as ";
					}

					// Add list of names. There is at least one name
					for (int i = 0; i < names.size(); i++)
					{
						prime = (BidPath)names.elementAt(i);
						lastRule = (CanMakeBidRule)prime.lastElement();
						bidCall = lastRule.bidCall();
						if (BridgeBidUtil.isSuitName(bidCall))
							explanation += "a specific bid of " + lastRule.bidName();
						else
						{
							explanation = explanation + "a bid of " + lastRule.describeCall(kbase.session)
								+ ", where " + kbase.session.getSelfPossessive() + " ";
							if (lastRule.isCompetitive2()) explanation += bidCall + " could be set to "
								+ bidAbbrev;
							else explanation += bidCall + " is " + bidAbbrev;
						}

						// Punctuate the list
						if (i == names.size() - 1) explanation += ".";
						else if (i == names.size() - 2) explanation += ", or ";
						else explanation += ", ";
					}
					kbase.suitRestrictions.addElement(new TextBlock(explanation));
				}
			}
		}
	}
}
