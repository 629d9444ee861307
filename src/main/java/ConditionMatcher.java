/*
 * Walks a tree of IfRule nodes depth first, matching each rule to the first free entry of the
 * inherited firstSlots whose bid equals it. Each match records the rule index and slot index for
 * its depth in rangeLocation and rangeOffsets, adds a BidArrayPair built from them to rangeList,
 * and recurses into the rule's children. A slot's enabled flag marks it as claimed by a rule on
 * the current path, so no descendant can take the same slot; the claim and path entries are undone
 * afterward.
 */
import java.util.Vector;

public class ConditionMatcher extends AbstractTimeline
{
//==============================================================================
public ConditionMatcher (ContainerNode popup, RuleEditMenu rulePicker,
	RuleDescriptionPanel headerText, Vector <IfRule> levels,
	Vector <ComponentBase> topList)
//==============================================================================
{
super (popup, rulePicker, headerText, levels, topList);
}

//==============================================================================
protected void fillRanges (Vector <ComponentBase> list, int [] rangeLocation,
	int [] rangeOffsets, int depth)
//==============================================================================
{
for (int i = 0; i < list.size(); i++)
	{
	if (!(list.elementAt (i) instanceof IfRule))
		continue;
	IfRule model = (IfRule) list.elementAt (i);
	// At depth 0, any rule with one or more pass nodes is skipped.
	if (depth == 0)				// top level only takes rules without pass nodes
		{
		if (model.countPassNodes() != 0)
			continue;
		}
	for (int j = 0; j < firstSlots.length; j++)
		{
  		if (firstSlots [j].enabled)
  			continue;
		if (model.equals (firstSlots [j].bid))
			{
			firstSlots [j].enabled = true;
			rangeLocation [depth] = i;
			rangeOffsets [depth] = j;
			BidArrayPair range = new BidArrayPair (rangeLocation,
				rangeOffsets);
			range.doubleCount = 0;
			range.redoubleCount = model.getChildren().size();
			range.passCount = range.doubleCount;
			rangeList.addElement (range);
			// Recursion stops at the last index of rangeLocation, e.g. a length of 3 allows depths
			// 0, 1 and 2.
			if (depth < (rangeLocation.length	- 1))
				fillRanges (model.getChildren(), rangeLocation, rangeOffsets,
					depth + 1);
			// Releasing the slot and setting both path entries back to -1 lets sibling rules claim
			// it; break means each rule claims at most one slot.
			firstSlots [j].enabled = false;
			rangeLocation [depth] = -1;
			rangeOffsets [depth] = -1;
			break;
			}
		}					// finding what slot we're using
	}						// looking at each choice
}							// fillRanges
}	// class ConditionMatcher
