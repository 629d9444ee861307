/*
 * Walks nested if-rule trees depth first and records one BidArrayPair in rangeList for each rule
 * that matches a free entry of firstSlots. sidesPath and firstPath hold the child index and slot
 * index chosen at each depth. They and the slots' enabled flags are set before the walk descends
 * and reset after it returns, so each branch starts clean.
 */
import java.util.Vector;

public class PairMatcher extends AbstractTimeline

{






    public PairMatcher(ContainerNode rootNode, RuleEditMenu buildList, RuleDescriptionPanel undoPanel,

            Vector<IfRule> initBids, Vector<ComponentBase> components)

    {

        super(rootNode, buildList, undoPanel, initBids, components) ;

    }



    // Records a range for every unused slot matched by a rule on the current path, then descends into its children.

    @Override

    protected void fillRanges(Vector<ComponentBase> components, int[] sidesPath, int[] firstPath, int iState)

    {

        for (int i = 0; i < components.size(); i++)

        {

            if (components.elementAt(i) instanceof IfRule)

            {

                IfRule rule = (IfRule) components.elementAt(i) ;

                // At the top depth, rules that contain pass nodes are skipped; at deeper levels
                // they are kept.
                if (iState <= 0 && rule.countPassNodes() != 0)

                {

                    continue ;

                }

                for (int j = 0; j < firstSlots.length; j++)

                {

                    // A slot already taken higher up the current path is skipped, so a slot
                    // appears at most once per path.
                    if (!firstSlots[j].enabled && rule.equals(firstSlots[j].bid))

                    {

                        firstSlots[j].enabled = true ;

                        sidesPath[iState] = i ;

                        firstPath[iState] = j ;

                        BidArrayPair newState = new BidArrayPair(sidesPath, firstPath) ;

                        newState.doubleCount = 0 ;

                        // redoubleCount takes this rule's child count, while doubleCount and
                        // passCount both stay zero.
                        newState.redoubleCount = rule.getChildren().size() ;

                        newState.passCount = newState.doubleCount ;

                        rangeList.addElement(newState) ;

                        // The walk descends only while iState is below the last index, which keeps
                        // iState + 1 inside sidesPath; with a length of 3, depths 0 to 2 are
                        // filled.
                        if (iState < sidesPath.length - 1)

                        {

                            fillRanges(rule.getChildren(), sidesPath, firstPath, iState + 1) ;

                        }

                        // Undoing the marks frees the slot for sibling rules, and break stops at
                        // the first matching slot for this rule.
                        firstSlots[j].enabled = false ;

                        sidesPath[iState] = -1 ;

                        firstPath[iState] = -1 ;

                        break ;

                    }

                }

            }

        }

    }

}
