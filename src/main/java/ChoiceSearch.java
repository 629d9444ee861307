import java.util.Vector;

public class ChoiceSearch extends AbstractTimeline {

	public ChoiceSearch(ContainerNode node, RuleEditMenu listener,
				RuleDescriptionPanel view, Vector<IfRule> top,
				Vector<ComponentBase> hands) {
		super(node, listener, view, top, hands);
		}


	/**
	 * Walks the rules depth first, matching each IfRule against an unused
	 * first slot and recording a BidArrayPair for every match that is not
	 * the last level or that holds a nested group without a pass or end.
	 * 
	 * @param rules			The rules at the current depth.
	 * @param options		The index of the matched rule at each depth.
	 * @param nodes			The index of the matched slot at each depth.
	 * @param i				The current depth.
	 */
	@Override
	protected void fillRanges(Vector<ComponentBase> rules, int[] options,
						int[] nodes, int i) {
		// At each depth a rule claims at most one unused first slot, and the claim is released
		// after its subtree is explored so sibling branches may reuse the slot.
		for (int ruleIndex = 0; ruleIndex < rules.size(); ruleIndex++) {
			if (!(rules.elementAt(ruleIndex) instanceof IfRule))
				continue;
			IfRule rule = (IfRule)rules.elementAt(ruleIndex);
			// Top-level rules with named items are skipped.
			if (i == 0 && rule.countNamedItems() != 0)
				continue;
			for (int slotIndex = 0; slotIndex < firstSlots.length; slotIndex++) {
				if (firstSlots[slotIndex].enabled || !rule.equals(
						firstSlots[slotIndex].bid))
					continue;
				firstSlots[slotIndex].enabled = true;
				options[i] = ruleIndex;
				nodes[i] = slotIndex;
				// A pair is kept for every level but the last, and at the last level only for
				// rules holding a nested group with no pass or end.
				if (i < options.length - 1 ||
						(rule.hasNestedGroup()
						&& !rule.hasPassOrEnd())) {
					BidArrayPair pair = new BidArrayPair(options,
						nodes);
					if (i < options.length - 1) {
						pair.doubleCount = 0;
						pair.redoubleCount = 0;
						// Below the last level, redoubleCount counts the leading IfRule children,
						// e.g. children IfRule, IfRule, Rule give 2.
						while (pair.redoubleCount <
								rule.getChildren().size() &&
								rule.getChildren().elementAt(
								pair.redoubleCount) instanceof IfRule)
							pair.redoubleCount++;
						}
					else {
						pair.doubleCount =
							rule.getChildren().size();
						pair.redoubleCount =
							rule.getChildren().size();
						}
					// passCount always equals doubleCount, which is 0 below the last level and the
					// child count at it.
					pair.passCount = pair.doubleCount;
					rangeList.addElement(pair);
					}
				if (i < options.length - 1)
					fillRanges(rule.getChildren(), options, nodes, i + 1);
				firstSlots[slotIndex].enabled = false;
				options[i] = -1;
				nodes[i] = -1;
				break;
				}
			}
		}



	}
