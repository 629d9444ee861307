/*
 * Finds IfRule nodes in a rule tree that match the bids held in firstSlots along one path from the
 * root, and records a BidArrayPair range for matches that can be extended. fillRanges walks the
 * children depth-first, marks a slot enabled while the current path uses it, and writes the path
 * into parentRow and parentCol. After recursing it unmarks the slot and resets its path entries to
 * -1, so sibling branches start clean.
 */
import java.util.Vector;

public class CardMatchSearch extends AbstractTimeline { 
    
    //  constructor
    public CardMatchSearch(ContainerNode owner_0, RuleEditMenu controlPanelPtr_0, RuleDescriptionPanel editPanelPtr_0,
            Vector<IfRule> matchableNodes_0, Vector<ComponentBase> inputChildren) {   
    
        super(owner_0, controlPanelPtr_0, editPanelPtr_0 ,matchableNodes_0 ,inputChildren);
    }

    //  fillRanges      
    @Override
    protected void fillRanges(Vector<ComponentBase> inputChildren, int[] parentRow, 
    		int[] parentCol, int treeDepth) {   
    
	    // fill any children of this subtree
	
	    for (int testChild = 0; testChild < inputChildren.size(); testChild++)
	        {
	
	        // should we try to insert this child?
	
	        if (!(inputChildren.elementAt(testChild) instanceof IfRule))
	            {
	            continue;
	            }
	        IfRule testRule = (IfRule)inputChildren.elementAt(testChild);
	        // At the top level, rules whose countNamedItems is non-zero are passed over.
	        if ((treeDepth  <=  0) && (testRule.countNamedItems() != 0))
	            {
	            continue;
	            }
	
	        // we can match this one - what next?
	
	        int firstChild;
	        // Finds the first slot whose bid equals the rule and that is not already claimed
	        // higher on this path, so one bid is matched at most once per path.
	        for (firstChild = 0; firstChild < firstSlots.length; firstChild++)
	            {
	            if (firstSlots[firstChild].enabled)
	                {
	                continue;
	                }
	            if (testRule
	                    .equals(firstSlots[firstChild].bid))
	                {
	                break;
	                }
	            }
	        if (firstChild  ==  firstSlots.length)
	            {
	            continue;
	            }
	        firstSlots[firstChild].enabled = true;
	        parentRow[treeDepth] = testChild;
	        parentCol[treeDepth] = firstChild;
	
	        // record a range if there is a deeper level or a nested group without pass or end

	        if (((treeDepth < parentRow.length - 1) == true)
	                || (((testRule.hasNestedGroup() == true) 
	                && (testRule.hasPassOrEnd() == false)) == true))
	            {
	            // A range is recorded when a deeper level exists or the rule has a nested group
	            // without pass or end; parentRow.length sets the depth limit, for example length 3
	            // lets depths 0 and 1 recurse while depth 2 is the last.
	            BidArrayPair firstRange
	            	= new BidArrayPair(parentRow, parentCol);
	
	            // start past the leading nested rules
	
	            if ((treeDepth < parentRow.length - 1) == true)
	                {
	                firstRange.doubleCount = 0;
	                // The empty loop counts the leading IfRule children; for example, children
	                // [IfRule, IfRule, other, IfRule] leave redoubleCount at 2.
	                for (firstRange.redoubleCount = 0; (firstRange.redoubleCount < testRule
	                        .getChildren().size()
	                        && (testRule
	                                .getChildren()
	                                .elementAt(firstRange.redoubleCount) instanceof IfRule == true)); firstRange.redoubleCount ++)
	                    {
	                    ;
	                    }
	                }
	            else
	                {
	                // otherwise both bounds start at the end of the children
	
	                firstRange.doubleCount = testRule.getChildren().size();
	                firstRange.redoubleCount = testRule
	                        .getChildren().size();
	                }
	            firstRange.passCount = firstRange.doubleCount;
	            rangeList.addElement(firstRange);
	            }
	
	        // we test deeper if we can
	
	        if ((treeDepth < parentRow.length - 1) == true)
	            {
	            // Recursion happens while the slot is still marked, so deeper rules cannot reuse
	            // it; unmarking afterwards frees it for later siblings.
	            fillRanges(testRule.getChildren(), parentRow, parentCol, (treeDepth + 1));
	            }
	
	        // clear marker
	
	        firstSlots[firstChild].enabled = false;
	        parentRow[treeDepth] = -1;
	        parentCol[treeDepth] = -1;
	        }
	    return;
    }
}
