/*
 * Represents the conclusion at the end of a BidPath. setFlag records whether reaching it succeeded
 * or failed and which explanation code applies. compareCallTo scores it from those results, and
 * addAttributes turns them into explanatory TextBlocks, followed on success by a summary of what
 * partner holds. The BooleanConclusion's value decides both the outcome and the double or redouble
 * answers. setFlag has to run before addAttributes for the explanation code to mean anything.
 */
import java.util.Vector;

public class ConclusionRule extends BidRuleNode
		implements BridgeBidConstants,PlayConstants {
	public BooleanConclusion group;

	public ConclusionRule ( RuleNode parent, BooleanConclusion group ) {
		super (parent, group);

		this.group = group;
	}

	/**
	 * With groupFlag set it names the main group; otherwise it falls back to the call's own
	 * description.
	 */
	public String describeGroup (boolean groupFlag) {
		if (groupFlag)
			return ("use the main group " + group.getName());

		return (bidCall.getDescription());
	}

	@Override
	public String describeBid() { return ("conc " + this.group.position + " " +
							     this.group.getDisplayText()); }
	@Override
	public boolean isForcing() { return (true); }
	@Override
	public boolean isPassOut() { return (true); }

	/**
	 * isDouble and isRedouble are complements: a true group value reports a double and a false one
	 * a redouble.
	 */
	@Override
	public boolean isDouble() {
		if (group.getValue())
			return (true);

		return (false);
	}

	@Override
	public boolean isRedouble() {
		if (group.getValue())
			return (false);

		return (true);
	}

	/**
	 * Any call other than this node's own gives -1. A failed parent (result 2) is checked first
	 * and yields 6 when inverse and 8 otherwise. If only this node succeeded, inverse gives 7 and
	 * otherwise 0. Every other case yields 8.
	 */
	@Override
	public int compareCallTo (ComponentBase bidNode,
						boolean inverse) {
		if (this.bidCall != bidNode)
			return (-1);

		// check parent path validity

		if (parent.executionResult == 2)
			if (inverse)
				return (6);
			else
				return (8);

		if (executionResult == 1)
			if (inverse)
				return (7);
			else
				return (0);

		return (8);
	}

	/**
	 * The outcome flips on the path's history. Under a failed ancestor, a true value succeeds
	 * (304) and a false one fails (305). With no failed ancestor, a true value fails (306) and a
	 * false one succeeds (307). For example, a true group on a clean path ends with result 2 and
	 * code 306.
	 */
	@Override
	public void setFlag ( Assignment assignment,
						 int setting ) {
		// executionResult: 1 succeeded, 2 failed;
		// explanationCode 304-307 selects the conclusion text
		if (parent.hasFailedAncestor()) {
			if (group.getValue()) {
				executionResult = 1;
				explanationCode = 304;
			}
			else {
				executionResult = 2;
				explanationCode = 305;
			}
			return;
		}

		if (group.getValue()) {
			executionResult = 2;
			explanationCode = 306;
		}
		else {
			executionResult = 1;
			explanationCode = 307;
		}
	}

	@Override
	public void addAttributes(String code, boolean skipped,
					 Ruleset ruleset,
					 ProxySuits proxySuits,
					 Vector<TextBlock> textList) {
		boolean knownSequence;

		// knownSequence is true only when the path is not a valid sequence and its knowledgeLevel
		// equals 1; a valid sequence keeps it false.
		if (((BidPath) parent).isValidSequence())
			knownSequence = false;
		else {
			knownSequence = (((BidPath) parent).knowledgeLevel
							 == 1);
		}

		// A style-only block (style 20480, start offset 0) is added ahead of the explanation text.
		textList.addElement(new TextBlock(20480, 0));

		String text = "";
		CounterSet counters;
		ProxySuits proxies;
		SuitTree tree;
		// parent result: 1 succeeded, 2 failed, -1 never executed
		if (parent.executionResult == 1) {
			// When the parent succeeded, the wording follows this node's code; 309 and 310 have
			// fixed texts, and any other unlisted code gets the default message quoting
			// getExplanation().
			switch (explanationCode) {
				case 304:
					text = "This is a true conclusion " +
					"to this assessment.";
					if (knownSequence)
						text += " Since this path used " +
								"only common knowledge, " +
								"processing of the assessment " +
								"ends here.";
					break;
				case 305:
					text = "This is a false conclusion " +
					"to this assessment.";
					if (knownSequence)
						text += " However, since this path used " +
								"only common knowledge, " +
								"the path causes the assessment " +
								"to be concluded as false and " +
								"processing of the assessment " +
								"ends here.";
					else
						text += " However, this is still a " +
								"valid path.";
					break;
				case 306:
					text = "This is a true conclusion to " +
					"an assessment expected to be false.";
					if (knownSequence)
						text += " However, since this path used " +
								"only common knowledge, " +
								"the path causes the assessment " +
								"to be concluded as true and " +
								"processing of the assessment " +
								"ends here.";
					else
						text += " However, this is still a " +
								"valid path.";
					break;
				case 307:
					text = "This is a false conclusion " +
					"to this assessment.";
					if (knownSequence)
						text += " Since this path used " +
								"only common knowledge, " +
								"processing of the assessment " +
								"ends here.";
					break;
				case 310:
					text = "This conclusion was not considered.";
					break;
				case 309:
					text = "This conclusion will not be considered. It " +
					"is constrained by a previous invalid quality setting.";
					break;
				default:
					text = "This conclusion, " +
							getExplanation() + ", is not understood.";
					break;
			}
		}
		else if (parent.executionResult == 2) {
			// For a failed parent the first error alert takes priority. If none is returned, this
			// node's code 306 or 305 is tried, then the parent's code 309, and last a generic
			// message built from the parent's explanation.
			text = ((BidPath) parent).firstErrorAlert();
			if (text == "")
				switch (explanationCode) {
					case 306:
						text = "This is a true conclusion to " +
								"an assessment expected to be false.";
						break;
					case 305:
						text = "This is a false conclusion to " +
								"an assessment expected to be true.";
						break;
				}

			if (text == "")
				switch (parent.explanationCode) {
					case 309:
						text = "This conclusion will not be " +
								"considered. It is constrained by a " +
								"previous invalid quality setting.";
						break;
				}

			if (text == "")
				text = "The path failed because " +
						parent.getExplanation() + ".";
		}
		else if (parent.executionResult == -1)
			text = "This path was never executed.";
		else
			text = "The results of this path could not be determined.";

		// The status sentence is added in every branch; the partner summary below follows only
		// when the parent succeeded.
		textList.addElement(new TextBlock(text));

		if (parent.executionResult != 1)
			return;


		text =
				"\n\nTo arrive at this conclusion means partner has:" +
						"\n";
		// Builds a SuitTree over the parent path and gathers call counters and plays from it. The
		// heading, a second style block and the lines are added only if at least one of them has
		// something to show, so an empty summary leaves just the status text.
		tree = new SuitTree((BidPath) parent,false);
		tree.buildSubTrees(ruleset,proxySuits);
		counters = tree.collectCalls();
		proxies = tree.collectPlays(code,skipped);
		if (counters.size() > 0 || proxies.hasAnyText()) {
			textList.addElement(new TextBlock(text));
			textList.addElement(new TextBlock(20480, 2));
			counters.addDisplayLines(textList);
			proxies.collectFallbackTexts(textList);
		}

	}

	/**
	 * Prints one line of node state, including the path's action type name looked up in ptNames by
	 * actionType.
	 */
	@Override
	public void printDebug() {
		BridgeGameMain.startupStage++;
		System.out.println (TextUtils.indent() + "bbxruleconc  " +
				bidCall.position + " " + bidCall.getDescription() + " " +
				TextUtils.hashCode(this) + " " +
				ptNames[((BidPath) parent).actionType] + " " +
				getResultText() + " " +
				getExplanation() + " " + getTeachText() );
		BridgeGameMain.startupStage--;
	}
}
