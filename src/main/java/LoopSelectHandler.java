/**
 * Handles a pending selection event for a BidRuleGroup. Only kind 2 acts, loading the chosen bid
 * group's choices into ruleGroups and reselecting candidates.
 */
public class LoopSelectHandler
				implements BridgeConstants2,
							BiddingSystemStrings,
							LayoutConstants,
							PlayConstants,
							TeachingConstants
{
	public static void handleSelectLoop(final BidRuleGroup group,
								 final KnowledgeBase bidding)
	{
		if (group.pendingEvent.kind == 2)
		{
			group.pendingBid = group.bidGroups.elementAt(group.pendingEvent.number);
			group.hasConflicts = false;
			for (int position = 0;
				 position < group.pendingBid.choices.size();
				 ++position)
			{
				BidPath item = group.pendingBid.choices.elementAt(position);
				item.teachState = 0;
				group.ruleGroups.addElement(item);
				if (item.isSuccessful())
					group.hasConflicts = true;
			}
			group.mode = 101;
			group.resolveReferences(bidding);
			group.selectCandidates(bidding);
			if (group.selectedRules.size() != 0)
			{
				// The event is cleared either way but becomes lastCall only when selection found
				// rules; any successful choice sets hasConflicts.
				group.lastCall = group.pendingEvent;
				group.pendingEvent = null;
			}
			else group.pendingEvent = null;
		}
	}
}
