/* Super-class of setting actions that change choice values. */

public abstract class AbstractSettingAction extends ConventionBase {

	/* Create new setting action. */
	public AbstractSettingAction(String name) {
		super(name);
	}

	/* Store this action as the current action of the record's parent. */
	@Override
	public void setStatusResolved(BidRecord parent) {
		// The action is stored in the loop's line slots, not on the record passed in.
		parent.parent.lines.firstAction = this;
	}

	/* Parse suit rule, trying each rule type until one produces a block. */
	public static void parseSuitRule(ParseBlock parseBlock) {
		// The parsers are tried in order, and a non-null nextBlock means one of them consumed the
		// rule. If all three fail, nextBlock stays null.
		HoldingsTruncateCommand.parseSuitRule(parseBlock);
		if (parseBlock.nextBlock != null) {
			return;
		}

		MergeHoldingsTransport.parseSuitRule(parseBlock);
		if (parseBlock.nextBlock != null) {
			return;
		}

		KeepEntriesChoice.parseSuitRule(parseBlock);
	}
}
