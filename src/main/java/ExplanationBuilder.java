/*
 * Builds teaching text that asks how a point count is calculated for a bid and reports on the
 * learner's answer. appendCalculationText first calls appendResultLine, which resets isDirty, sets
 * it only when the pending answer matches the right choice, and writes its verdict to the
 * knowledge base's suitRestrictions; every later step reads that flag. The script then gets the
 * question, the numbered additive choices, the "just use" choice last, a verdict line, and, after
 * a right answer, a Continue entry followed by committing the rules.
 */
import java.util.Vector;

public class ExplanationBuilder implements BiddingSystemStrings, LayoutConstants, PlayConstants, TeachingConstants {
	/**
	 * Only the first selected rule is explained, so selectedRules must not be empty; the symbol
	 * name of its item is the base value named in every sentence.
	 */
	public static void appendCalculationText(XpathRuleSet ruleGroup, Vector<TextBlock> script, KnowledgeBase bbase) {
		TeachVariable vr = ruleGroup.selectedRules.elementAt(0);
		String values = ((NamedTerm) vr.item).getSymbol().getName();
		boolean preamble = false;
		appendResultLine(ruleGroup, vr, values, bbase);
		String text = "";
		if (vr.pending) {
			text += TextUtils.capitalize(bbase.session.getSelfLongName()) + " calculate " + vr.toString() + " differently for this bid than for the preceding bid. ";
		}
		text += "How do " + bbase.session.getSelfLongName() + " calculate " + bbase.session.getSelfPossessive() + " " + vr + " for this bid?\n\n";
		script.addElement(new TextBlock(20480, 0));
		script.addElement(new TextBlock(text));
		text = TextUtils.capitalize(bbase.session.getSelfLongName()) + " take " + values + " and add points for \n";
		script.addElement(new TextBlock(text));
		script.addElement(new TextBlock(40960, 2, 5));
		// pos numbers only the additive choices; "don't add additional points" entries are skipped
		// here and listed after them.
		int pos = 1;
		for (int ix = 0; ix < vr.choices.length; ix++) {
			if (vr.choices[ix] == "don't add additional points") {
				preamble = true;
			} else {
				String str = pos + ". " + vr.choices[ix];
				pos++;
				// isDirty can only be true when pendingEvent is set, so its number is available
				// here. After a right answer the chosen line is plain and the others get the extra
				// argument 8; before that, each line gets a selector holding its index.
				if (ruleGroup.isDirty) {
					if (ruleGroup.pendingEvent.number == ix) {
						script.addElement(new TextBlock(str));
					} else {
						script.addElement(new TextBlock(str, 8));
					}
				} else {
					script.addElement(new TextBlock(str, new BidSelector(1, ix)));
				}
				script.addElement(new TextBlock("\n"));
			}
		}
		// The "Or" heading appears only when some choice is "don't add additional points".
		if (preamble) {
			script.addElement(new TextBlock(20480, 0));
			script.addElement(new TextBlock("Or\n"));
			script.addElement(new TextBlock(40960, 2, 5));
		}
		for (int jx = 0; jx < vr.choices.length; jx++) {
			if (vr.choices[jx] == "don't add additional points") {
				// This entry is numbered with the full choice count, so with four choices, one of
				// them "don't add", the others read 1 to 3 and this one reads 4.
				String str = vr.choices.length + ". " + bbase.session.getSelfLongName() + " just use " + values;
				if (ruleGroup.isDirty) {
					if (ruleGroup.pendingEvent.number == jx) {
						script.addElement(new TextBlock(str));
					} else {
						script.addElement(new TextBlock(str, 8));
					}
				} else {
					script.addElement(new TextBlock(str, new BidSelector(1, jx)));
				}
				script.addElement(new TextBlock("\n"));
			}
		}
		// A verdict line is written whenever an answer was given, whether right or wrong.
		if (ruleGroup.pendingEvent != null && ruleGroup.pendingEvent.number != -1) {
			script.addElement(new TextBlock("\n"));
			script.addElement(new TextBlock(20480, 0));
			String comment = "";
			if (ruleGroup.isDirty) {
				comment = "That is correct.\n";
			} else {
				comment = "Sorry, that is not correct.\n";
			}
			script.addElement(new TextBlock(comment));
		}
		// After a right answer, the rules are finalized and the pending state committed once the
		// script is complete.
		if (ruleGroup.isDirty) {
			script.addElement(new TextBlock("\n"));
			script.addElement(new TextBlock(81920, 0));
			script.addElement(new TextBlock("Continue", 4, new BidSelector(1)));
			ruleGroup.finalizeRules(bbase);
			StateCommitter.commitPending(ruleGroup);
		}
	}

	/**
	 * Leaves isDirty false and writes nothing when no answer is pending or its number is -1.
	 */
	private static void appendResultLine(XpathRuleSet ruleGroup, TeachVariable vr, String values, KnowledgeBase bbase) {
		ruleGroup.isDirty = false;
		if (ruleGroup.pendingEvent == null) {
			return;
		}
		if (ruleGroup.pendingEvent.number != -1) {
			if (ruleGroup.pendingEvent.number == vr.rightChoice) {
				ruleGroup.isDirty = true;
			}
			bbase.suitRestrictions.addElement(new TextBlock(20480, 0));
			String lead = "";
			String errors = "";
			String whose;
			if (ruleGroup.isDirty) {
				whose = ruleGroup.getOwnerName();
				// Bid rule groups name the pending bid, with "pass" in any case worded as passing;
				// other groups speak of assessing the hand.
				if (ruleGroup instanceof BidRuleGroup) {
					String bid = bbase.ruleEngine.pendingBid.toString();
					if (bid.equalsIgnoreCase("pass")) {
						lead = "When passing on ";
					} else {
						lead = "When bidding " + bid + " on ";
					}
				} else {
					lead = "When assessing your hand for ";
				}
				String prefix = lead + whose + ", calculate " + vr;
				if (vr.choices[ruleGroup.pendingEvent.number] == "don't add additional points") {
					errors = prefix + " just using " + values + ".";
				} else {
					errors = prefix + " by adding points for " + vr.choices[ruleGroup.pendingEvent.number] + " to " + values + ".";
				}
			} else {
				whose = "Sorry, calculating " + vr;
				if (vr.choices[ruleGroup.pendingEvent.number] == "don't add additional points") {
					errors = whose + " using just " + values + " is not correct.";
				} else {
					errors = whose + " by adding points for " + vr.choices[ruleGroup.pendingEvent.number] + " to " + values + " is not correct.";
				}
			}
			bbase.suitRestrictions.addElement(new TextBlock(errors));
		}
	}
}
