/** Choices of action for rounding.  */
public class RoundingOption extends Variable {
	
	public RoundingOption(String n) {
		super(n);
	}
	
	public String[] buildLines(Ruleset r, TextBlock tb) {
		String[] lines;
		// Only subject 1 offers the rounding choices; any other subject gets an empty list.
		switch (tb.subject) {
			case 1:
				lines = getChoiceValues();
				break;
			default:
				lines = EMPTY_STRINGS;
		}
		return lines;
	}

	private String[] getChoiceValues() {
		return ROUNDING_MODES;
	}
	
	public String[] getLines() {
		return isPhrases;
	}
	
	public void setStatusResolved(BidRecord b) {
		// Compares references, not contents, so only names holding the same String instance as
		// these literals match; any other name leaves rounding unchanged but still marks the option
		// resolved.
		if (name == "do not round") {
			b.rounding = 0;
		} else if (name == "round to nearest increment") {
			b.rounding = 1;
		} else if (name == "round up to next increment") {
			b.rounding = 2;
		} else if (name == "round down to last increment") {
			b.rounding = 3;
		}
		
		resolved = true;
	}
	
	public boolean applyChoice(Ruleset r, EditSessionFrame f, TextBlock tb) {
		boolean assigned;
		switch (tb.subject) {
			case 1:
				assigned = assignValue(tb.changeText);
				break;
			default:
				assigned = false;
		}
		return assigned;
	}
	
	private boolean assignValue(String value) {
		// Stores the text as given without checking it against ROUNDING_MODES.
		name = value;

		return true;
	}
	
	public static void parseSuitRule(ParseBlock p0) {
		ParseBlock p = p0;
		int v;
		// Applies only when parsing is at the first word and at least one word remains.
		if (p.currWord != 0 || p.remainingWords() < 1) return;
	
		v = TextUtils.indexOfIgnoreCase(p.description, ROUNDING_MODES);
		if (v > -1) {
			// A match consumes all remaining words of the block.
			p.currWord = p.numWords;
			// Uses the array entry rather than the parsed text, so the stored name keeps its
			// canonical form whatever the input's case.
			p.nextBlock = new RoundingOption(ROUNDING_MODES[v]);
		}
	}
}
