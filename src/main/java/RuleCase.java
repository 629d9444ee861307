/**
 * One case line inside a LoopCondition, wrapping a Variable (holding) that says how holdings are
 * combined or tested. The editor calls getStaticChoices for the choice lists and applyValue to act
 * on the chosen text. Subject 19 deletes or moves the line within its parent, subject 20 replaces
 * the holding with one of three combine types, and any other subject goes to the first variable of
 * the text block. registerHandler resolves the holding against the bid record, and resetModified
 * puts executionStatus back to its starting text.
 */
public class RuleCase extends ComponentBase implements BridgeBidConstants, HtmlConstants {
	// member variables
		private Variable holding;
		/**
		 * Starts as "rule has not been executed" and is reset to that text by resetModified.
		 */
		private String executionStatus;

	public RuleCase(Variable hold) {
		holding = hold;
		executionStatus = "rule has not been executed";
	}

	@Override
	public String toString() {
		return label + "Case " + holding.toString() + "\r\n";
	}

	@Override
	public String getTypeName() {
		return "Case " + holding.toString();
	}

	@Override
	public String getDisplayText() {
		return "Case " + holding.toString();
	}

	@Override
	public String describeWithClass() {
		return "  " + getClass().getName() + "  " + getDisplayText();
	}
	 	
	@Override
	public String getUnsetText() {
		return holding.toString();
	}
	
	@Override
	public String[] getStaticChoices(Ruleset rules, TextBlock tb) {
		String[] mi;
		
		switch (tb.subject) {
		case 19 :
			mi = getLineOptions(tb);
			break;
		 case 20 : 
			 mi = getCombineOptions(tb);
			 break;
		default : mi = EMPTY_STRINGS;
		}
		return mi;
	}
	
	private String[] getLineOptions(TextBlock tb) {
		String[] mi = new String[5];

		mi[0] = "delete";
		mi[1] = "up 1";
		mi[2] = "down 1";
		mi[3] = "to top";
		mi[4] = "to bottom";
		// All five line commands count as leading entries.
		tb.leadingEntryCount = 5;
		// The parent is cast to LoopCondition, so a RuleCase must sit inside one. Which commands
		// become alternatives depends on the reported position: all four moves for "only line",
		// the two upward moves for "line top", and the two downward moves for "line bottom".
		String flags = ((LoopCondition)parent).getLinePosition(this);
		if (flags == "only line") {
			tb.addAlternative(mi[1]);
			tb.addAlternative(mi[2]);
			tb.addAlternative(mi[3]);
			tb.addAlternative(mi[4]);
		}
		else if (flags == "line top") {
			tb.addAlternative(mi[1]);
			tb.addAlternative(mi[3]);
		}
		else if (flags == "line bottom") {
			tb.addAlternative(mi[2]);
			tb.addAlternative(mi[4]);
		}
		return mi;
	}
	
	private String[] getCombineOptions(TextBlock tb) {
		// Each branch lists two of the three combine phrases that handleCombineCommand accepts,
		// leaving one out according to the holding's class.
		String[] mi = new String[2];
		if (holding instanceof HoldingsTruncateCommand) {
			mi[0] = "combine by merging holdings";
			mi[1] = "combine by retaining entries";
		}
		else if (holding instanceof MergeHoldingsTransport) {
			mi[0] = "combine by adding holdings";
			mi[1] = "combine by retaining entries";
		}
		else {
			mi[0] = "combine by adding holdings";
			mi[1] = "combine by merging holdings";
		}
		return mi;
	}
	
	@Override
	public void applyValue(Ruleset rules, EditSessionFrame appWindow, TextBlock tb) {
		// Subject 19 acts on the line, subject 20 on the holding, and anything else is handed to
		// the text block's first variable.
		if (tb.subject == 19) {
			handleLineCommand(rules, tb);
		}
		else if (tb.subject == 20) {
			handleCombineCommand(rules, tb);
		}
		else {
			tb.variables[0].applyChoice(rules, appWindow, tb);
		}
	}

	private void handleLineCommand(Ruleset rules, TextBlock tb) {
		// Each command calls the matching LoopCondition method with this case. Text that matches
		// no command changes nothing.
		if (tb.changeText == "delete") {
			((LoopCondition)parent).removeLine(this);
		}
		else if (tb.changeText == "up 1") {
			((LoopCondition)parent).moveLineUp(this);
		}
		else if (tb.changeText == "down 1") {
			((LoopCondition)parent).moveLineDown(this);
		}
		else if (tb.changeText == "to top") {
			((LoopCondition)parent).moveLineToTop(this);
		}
		else if (tb.changeText == "to bottom") {
			((LoopCondition)parent).moveLineToBottom(this);
		}
	}
	
	private void handleCombineCommand(Ruleset rules, TextBlock tb) {
		// Each label maps to a fixed phrase that NodeFactory parses into a new holding. Text that
		// matches none of them leaves the holding as it is.
		if (tb.changeText == "combine by adding holdings") {
			holding = NodeFactory.parseCaseType("add holdings", rules);
		}
		else if (tb.changeText == "combine by merging holdings") {
			holding = NodeFactory.parseCaseType("merge holdings with respect to transportation", rules);
		}
		else if (tb.changeText == "combine by retaining entries") {
			holding = NodeFactory.parseCaseType("keep entries from first hand to second", rules);
		}
	}

	@Override
	public String getDescription() {
		return holding.getFullName();
	}

	/**
	 * The case kind is decided by the holding's class alone.
	 */
	public boolean isMergeCase() {
		return (holding instanceof BinaryRule);
	}
	
	public boolean isRetainCase() {
		return (holding instanceof SuitLengthClause);
	}
	
	public Variable getHolding() {
		return holding;
	}

	public String getStatus() {
		return executionStatus;
	}
	
	//------------------------------------------------------------------------
	// Methods to handle the execution of rule cases
	//------------------------------------------------------------------------
	@Override
	public void resetModified() {
		// The status text is restored before the inherited reset runs.
		executionStatus = "rule has not been executed";
		super.resetModified();
	}

	public void visitGroup(BridgePlayer bidder) {
		// nothing to do
	}

	@Override
	public void registerHandler(BridgePlayer bidder, RuleExecutionState rs) {
		// Running the case resolves the holding against the bid record kept in the execution
		// state.
		holding.setStatusResolved(rs.bidRules);
	}
	
	@Override
	public void registerListener(Resolver resolver) {
		// nothing to do
	}

	@Override
	public String convertValue(String indent) {
		// The holding's full name is unescaped before it is wrapped in case tags.
		return indent + "<case>" + TokenConverter.unescapeText(holding.getFullName()) + "</case>";
	}

	@Override
	public void setExpanded(boolean state) {
		holding.setSelected(state);
	}
	
	//------------------------------------------------------------------------
	// Methods to convert this object to and from a string description
	//------------------------------------------------------------------------
	@Override
	public String getValueString() {
		// The prefix depends on the holding's class, checking ConventionBase first, then
		// PartnerLengthConvention, with "If" for anything else. The whole sentence is then passed
		// through translateText.
		if (holding instanceof ConventionBase) {
			return TokenConverter.translateText("Modify combined holdings by " + holding.getFullName());
		}
		else if (holding instanceof PartnerLengthConvention) {
			return TokenConverter.translateText("Modify holding length by " + holding.getFullName());
		}
		else {
			return TokenConverter.translateText("If " + holding.getFullName());
		}
	}
}
