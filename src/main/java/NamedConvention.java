/*
 * Represents a named bidding convention as a Variable in if-rules. parseConventionName builds one
 * when all the words of a rule side match one of the ruleset's convention names. isUsedBy and
 * handleAction decide from the player's system name and the matching configuration whether the
 * convention is used; handleAction stores the answer in status and sets resolved. For editing,
 * subject 2 offers and sets the convention name, and subject 27 offers the self-plural word or its
 * negated form and sets the comparison to is or is not.
 */
import java.util.Vector;

public class NamedConvention extends Variable implements BridgeConstants2 {
	public NamedConvention(String name) {
		super(name);
	}

	public String getName() {
		return name;
	}

	public void setName(String s) {
		name = s;
	}

	public boolean isUsedBy(Player whosePreference) {
		String preferringStrategy = whosePreference.getSystemName();
		// The "Use all conventions" system name counts every convention as used, without looking
		// up a configuration.
		if (preferringStrategy == "Use all conventions") {
			return true;
		}
		Configuration currentStrategy = whosePreference
				.getCurrentSystem().findConvention(preferringStrategy);
		// A system name with no configuration means the convention is not used.
		if (currentStrategy == null) {
			return false;
		}
		return currentStrategy.hasConvention(name);
	}

	@Override
	public String[] buildLines(Ruleset rules, TextBlock block) {
		// Subjects other than 2 and 27 get the empty list.
		String[] result = EMPTY_STRINGS;
		switch (block.subject) {
		case 2:
			result = getAllNames(rules, block);
			break;
		case 27:
			result = getChoices(rules, block);
			break;
		}
		return result;
	}

	private String[] getAllNames(Ruleset rules, TextBlock block) {
		Vector<String> names = new Vector<String>();
		names.addAll(rules.getConventionNames());
		return names.toArray(new String[0]);
	}

	public String[] getChoices(Ruleset rules, TextBlock block) {
		// The first choice is the self-plural word and the second is that word followed by " not";
		// reportIsOrIsNot turns the first into "is" and anything else into "is not".
		String[] choices = new String[2];

		choices[0] = rules.options.getSelfPlural();
		
		choices[1] = rules.options.getSelfPlural() + " not";
		return choices;
	}

	@Override
	public String getDefaultOption(Ruleset rules, IfRule rule,
			Player whosePreference) {
		return "used";
	}

	@Override
	public String[] getLines() {
		return isPhrases;
	}

	@Override
	public void handleAction(Player whoseRules) {
		String preferringStrategy = whoseRules.getSystemName();
		if (preferringStrategy == "Use all conventions") {
			status = "used";
		} else {
			Configuration currentStrategy = whoseRules
					.getCurrentSystem().findConvention(preferringStrategy);
			// Starts as "not used" and changes only when a configuration is found that has this
			// name; resolved is set in every branch.
			status = "not used";
			if (currentStrategy != null) {
				if (currentStrategy.hasConvention(name)) {
					status = "used";
				}
			}
		}
		resolved = true;
	}

	@Override
	public int getPriority() {
		return 1;
	}

	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame frame,
			TextBlock block) {
		boolean result = false;
		switch (block.subject) {
		case 2:
			result = setChosenName(rules, block);
			break;
		case 27:
			result = reportIsOrIsNot(rules, block);
			break;
		}
		return result;
	}

	private boolean setChosenName(Ruleset rules, TextBlock block) {
		// The edited text becomes the convention name as it stands.
		name = block.changeText;
		return true;
	}

	private boolean reportIsOrIsNot(Ruleset rules, TextBlock block) {
		if (block.changeText == rules.options.getSelfPlural()) {
			((IfRule) block.rule).getComparison().setOperatorWithScope(rules, "is");
		} else {
			((IfRule) block.rule).getComparison().setOperatorWithScope(rules,
					"is not");
		}
		return true;
	}

	@Override
	public Variable parseRightSide(ParseBlock b) {
		// A description outside usedNames yields a ValueToken carrying an error message instead of
		// throwing.
		if (!TextUtils.isInList(b.description, usedNames)) {
			return new ValueToken(
					name
							+ " (bbvxconvent) does not use "
							+ b.description
							+ " for the right side of an if rule");
		}
		BidConvention.parseSuitRule(b);
		// If advance returns true, the superclass parses the rest; otherwise the block left in
		// nextBlock is the result.
		if (b.advance()) {
			return super.parseRightSide(b);
		} else {
			return b.nextBlock;
		}
	}

	public static void parseConventionName(ParseBlock b) {
		// match the whole word sequence against the ruleset's convention names
		if (b.currWord != 0) {
			return;
		}
		String fullExpression = b.words[0];
		for (int k = 1; k < b.numWords; k++) {
			fullExpression = fullExpression + " " + b.words[k];
		}
		Vector<String> suitNames = b.ruleset.conventionNames;
		for (int k = 0; k < suitNames.size(); k++) {
			// Compares, ignoring case, against each name from its first word on; the first match
			// wins, and setting currWord to numWords marks all words as used. With no match, b is
			// left unchanged.
			if (fullExpression.equalsIgnoreCase(TextUtils
					.getWordsFrom(suitNames.elementAt(k), 1))) {
				String lhs = suitNames.elementAt(k);
				b.currWord = b.numWords;
				b.nextBlock = new NamedConvention(lhs);
				break;
			}
		}
	}
}
