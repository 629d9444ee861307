import java.util.Vector;

public class RuleEditorHelp
	extends HelpPage2
	implements BridgeConstants2, BridgeTerms, BridgeBidConstants,
				DebugMenuConstants
{
	private static Vector<TextBlock> helpItems;
	private static RuleEditor editor;
	private static RuleList currentRules;
	private static RuleSet current;
	private static ExpressionNode currentRuleGroup;

	public static Vector<TextBlock> getBiddingRulesHelp()
	{
		Vector<TextBlock> items;

		// Each call builds a fresh list, so callers may change the returned vector without
		// affecting later calls.
		items = new Vector<TextBlock>();
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock
						("This is a description of the format of the text in " +
						"the left panel, when editing an assessment in a " +
						"set of bidding rules."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
						("An assessment from the bidding rules that came " +
						"with the game will be used to demonstrate the " +
						"formatting. This is the contents of the assessment \""));
		items.addElement(new TextBlock("you can make a weak 2 bid", 320));
		items.addElement(new TextBlock("\"."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 2));
		items.addElement(new TextBlock("Comment:", 320));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock(40960, 4, 6));
		items.addElement(new TextBlock
						("A weak 2 bid needs 6-10 high card count and 5-6 " +
						"preemptive tricks.", 320));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 6));
		items.addElement(new TextBlock("Use "));
		items.addElement(new TextBlock("set point count to just high card count", 160));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 5));
		// This sample paragraph pairs with the comment text above it: 6 to 10 high card count and
		// 5 to 6 preemptive tricks appear here as two range tests.
		items.addElement(new TextBlock
						("If \"point count\" is in the range 6 to 10 and " +
						"\"preemptive bidding tricks\" is in the range 5 to 6 and " +
						"\"preemptive bidding tricks\" of your longest suit is " +
						"greater than or equal to 4 and "));
		items.addElement(new TextBlock("you have a long suit to weak 2 bid", 160));
		items.addElement(new TextBlock(", you can make a weak 2 bid"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock
						("A comment is displayed in bold with a header " +
						"of the word \"Comment:\"."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
						("A \"Use\" rule simply runs an assessment without " +
						"considering whether the assessment returns true or false. " +
						"The purpose of this particular assessment being called " +
						"is to set the counter variable \"point count\"."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
						("The single paragraph in the assessment makes four " +
						"tests before reaching a true conclusion. Three tests " +
						"are on counter variables. References to counter " +
						"variables are in parentheses. Counters can be tested " +
						"against a single value or a range of values."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
						("The last test in the paragraph is a call to an " +
						"assessment. Assessments are highlighted in italics."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 2));
		return items;
	}

	public static Vector<TextBlock> getPlayingRulesHelp()
	{
		Vector<TextBlock> items;

		items = new Vector<TextBlock>();
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock
					("This is a description of the format of the text in " +
					"the left panel, when editing an assessment in a " +
					"set of playing rules."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
					("A playing rules assessment is formatted " +
					"the same as a bidding rules assessment except " +
					"for two new type of variables, boolean variables " +
					"and suit attributes. Suit attributes are basically " +
					"boolean variables also, but, they are set by individual " +
					"suits."));
		items.addElement(new TextBlock("\n\n"));
		// The same rule is shown twice: first as one flowing paragraph, then below with each test
		// on its own line. This shows how the editor wraps a long condition.
		items.addElement(new TextBlock(40960, 2, 5));
		items.addElement(new TextBlock("If "));
		items.addElement(new TextBlock("I want to take our winners", 160));
		items.addElement(new TextBlock(" and "));
		items.addElement(new TextBlock("\"I have stoppers\"", 160));
		items.addElement(new TextBlock(" is true and best suit "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" is true and the number of suits " +
							"with true attribute "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" >= 1 and the 1st suit by rank " +
							"with true attribute "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" is best suit and "));
		items.addElement(new TextBlock("\"my probable sure tricks\""));
		items.addElement(new TextBlock(" = 1 and "));
		items.addElement(new TextBlock("\"our probable tricks\""));
		items.addElement(new TextBlock(" is in the range 1 to 3, " +
							"I have a card to lead playing notrump"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 5));
		items.addElement(new TextBlock("If "));
		items.addElement(new TextBlock("I want to take our winners", 160));
		items.addElement(new TextBlock(" and"));
		items.addElement(new TextBlock("\n"));
		// Continuation lines use a deeper indent than the opening "If" line. The later examples
		// use the same pattern for their nested numbered steps.
		items.addElement(new TextBlock(40960, 5, 8));
		items.addElement(new TextBlock("\"I have stoppers\"", 160));
		items.addElement(new TextBlock(" is true and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("best suit "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" is true and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("the number of suits with true attribute "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" >= 1 and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("the 1st suit by rank " +
							"with true attribute "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" is best suit and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("\"my probable sure tricks\""));
		items.addElement(new TextBlock(" = 1 and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("\"our probable tricks\""));
		items.addElement(new TextBlock(" is in the range 1 to 3,"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("I have a card to lead playing notrump"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock("This is an example"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 5));
		items.addElement(new TextBlock
					("If the number of sure tricks I can take in all " +
					"suits if I lead > 0"));
		items.addElement(new TextBlock("\n"));
		// The numbered sub-rules 1 to 3 sit under the outer "If" and run only when it is true. The
		// final "Set" line is at the same level, after them.
		items.addElement(new TextBlock(40960, 5, 11));
		items.addElement(new TextBlock("1: If the number of sure tricks I can take in all " +
					"suits if I lead = the number of tricks left to play, " +
					"set "));
		items.addElement(new TextBlock("\"I have only sure tricks\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("2: If the number of sure tricks " +
					"partner can take in all " +
					"suits if I lead > 0, " +
					"set "));
		items.addElement(new TextBlock("\"partner and I both " +
					"have sure tricks\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("3: If the number of sure tricks " +
					"I can take in all " +
					"suits if I lead > the number of " +
					"sure tricks partner " +
					"can take in all suits if I lead, set "));
		items.addElement(new TextBlock("\"I can take more sure tricks " +
					"than partner\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("Set "));
		items.addElement(new TextBlock("\"I have sure tricks\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock("This is another example"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 5));
		items.addElement(new TextBlock("If I have a stopper in temp suit 1 is yes"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock(40960, 5, 8));
		items.addElement(new TextBlock
					("If my length held in temp suit 1 <= the length I need " +
					"for a stopper in temp suit 1, set temp suit 1 "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock
					("Set temp suit 1 "));
		items.addElement(new TextBlock("\"I have a stopper\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 0));
		return items;
	}

	private static void describeMainGroup()
	{
		// Each describe method appends to the shared static helpItems. That vector, and editor,
		// must already be set before any of these methods runs.
		Vector groups;

		// current is always refreshed from the editor and falls back to the group's own set only
		// when the editor has none. currentRules, by contrast, is filled only when still null, so
		// a value from an earlier call is kept.
		currentRuleGroup = editor.currentMainGroup;
		current = editor.currentRuleset;
		if (current == null)
			current = currentRuleGroup.current;
		if (currentRules == null)
			currentRules = currentRuleGroup.currentRules;
		// Called before listReferencedNames. The size of the returned list decides whether the
		// paragraph about assessment calls appears at all, and whether it uses the singular or
		// plural wording.
		currentRuleGroup.countNamedItems();
		groups = currentRuleGroup.listReferencedNames();
		beginSection("Editing a set of rules", "Editing a Main Group", helpItems);
		helpItems.addElement(new TextBlock(20480, 0));
		String s;
		s = "You are editing the main group \"" + currentRuleGroup.getUnsetText() + "\". ";
		helpItems.addElement(new TextBlock(s));
		// current must be non-null here. If both the editor and the group lack a rule set, this
		// call fails.
		if (current.isBidding())
			describeBiddingGroup();
		else
			describePlayingGroup();

		// An empty list skips the whole italics paragraph, so a group with no assessment calls
		// never mentions them.
		if (groups.size() > 0)
		{
			helpItems.addElement(new TextBlock
					("Some phrases are in italics. These are calls to assessments. " +
					"This group makes "));
			// One call is spelled out in the singular. Any other count goes through
			// TextUtils.nameOf, for example 3 gives "three calls to assessments".
			if (groups.size() == 1)
				s = "one call to an assessment. ";
			else
				s = TextUtils.nameOf(groups.size()) + " calls to assessments. ";
			helpItems.addElement(new TextBlock(s));
			helpItems.addElement(new TextBlock
					("Left click on the name of an assessment to edit it."));
			helpItems.addElement(new TextBlock("\n\n"));
		}
		s = "Question, how does the game know when to use this group " +
			"of rules to ";
		if (current.isBidding())
			s += "make a bid?";
		else
			s += "play a card?";
		helpItems.addElement(new TextBlock(s));
		helpItems.addElement(new TextBlock("\n\n"));

		helpItems.addElement(new TextBlock
				("Answer, this group has another group of rules associated " +
				"with it called a selector. To edit the selector, " +
				"left click on the name of the group at the top of the page, " +
				"\""));
		s = currentRuleGroup.getUnsetText();
		helpItems.addElement(new TextBlock(s, 320));
		helpItems.addElement(new TextBlock("\"."));
		helpItems.addElement(new TextBlock("\n\n"));
		helpItems.addElement(new TextBlock(81920, 0));
		helpItems.addElement(new TextBlock(4014, "Show information about the left panel", 80));
		helpItems.addElement(new TextBlock("\n"));
		helpItems.addElement(new TextBlock(4013, "Show information about the right panel", 80));
		helpItems.addElement(new TextBlock("\n"));
	}

	private static void describeBiddingGroup()
	{
		int count;
		Vector bids;
		Vector used;
		AlertableBid bid;
		Bid3 bid2;
		boolean flag;
		String s, s2;

		// Each pass node is wrapped in a Bid3 carrying its 1-based position, for example the first
		// bid gets 1.
		bids = currentRuleGroup.listPassNodes();
		used = new Vector();
		for (int i2 = 0; i2 < bids.size(); i2++)
		{
			bid = (AlertableBid) bids.elementAt(i2);
			bid2 = new Bid3(bid.getBid(), i2+1);

			// Scan used bids list for a bid with the same signature.
			flag = true;
			for (int j2 = 0; j2 < used.size(); j2++)
			{
				if (((Bid3) used.elementAt(j2)).sameKindAs(bid2))
				{
					flag = false;
					break;
				}
			}
			if (flag)
				used.addElement(bid2);
		}
		// This total counts every bid the group makes, duplicates included. The later count is the
		// number of distinct kinds, so "makes five bids" can sit beside "uses two different ways".
		count = currentRuleGroup.countPassNodes();
		if (count == 0)
			s = "This group does not make any bids.";
		else if (count == 1)
			s = "This group only makes one bid.";
		else
			s = "This group makes " + TextUtils.nameOf(count) + " bids.";
		helpItems.addElement(new TextBlock(s));
		helpItems.addElement(new TextBlock("\n\n"));
		count = used.size();
		// With no bids, used stays empty and the whole "ways a bid can be written" section is
		// skipped.
		if (count > 0)
		{
			s = "There are several ways a bid can be written. ";
			if (count == 1)
				s += "This group uses only one way.";
			else
				s += "This group uses " + TextUtils.nameOf(count) + " different ways:";
			helpItems.addElement(new TextBlock(s));
			helpItems.addElement(new TextBlock("\n"));
			helpItems.addElement(new TextBlock(40960, 2, 5));
			for (int i2 = 0; i2 < used.size(); i2++)
			{
				bid2 = (Bid3) used.elementAt(i2);
				// The list numbering starts at 1 and follows the order in used, not the positions
				// stored inside each Bid3.
				s = "" + (i2+1) + ". ";
				s += bid2.toString();
				helpItems.addElement(new TextBlock(s));
				helpItems.addElement(new TextBlock("\n"));
				helpItems.addElement(new TextBlock(20480, 9));
				s2 = "";
				// The first note explains the level part of the bid. The second note, below,
				// explains the suit part. Each note is added only when one of its branches
				// applies.
				if (bid2.isLevelVariable())
					s2 = "\"" + bid2.number.getName() + "\" must be set by a previous rule.";
				else if (bid2.isCalculated())
				{
					s = bid2.number.getName();
					if ((s == "current level") || (s == "next level"))
						s2 = "\"" + s + "\" means " + bid2.number.getMeaning();
					else
					{
						s2 = "\"" + s + "\" means " + bid2.number.getMeaning() + ", the value " +
						"depending upon \"" + bid2.suitRule.getName() + "\".";
					}
				}
				if (s2 != "")
				{
					helpItems.addElement(new TextBlock(s2));
					helpItems.addElement(new TextBlock("\n"));
				}
				s2 = "";
				if (bid2.isSingleWord())
					s2 = "There are only three single word bids: pass, double and redouble.";
				else if (bid2.isSuitConstant())
					s2 = "There are five suit constants: Spades, Hearts, " +
					"Diamonds, Clubs and Notrump.";
				else if (bid2.isSuitVariable())
					s2 = "\"" + bid2.suitRule.getName() + "\" must be set by a previous rule.";
				if (s2 != "")
				{
					helpItems.addElement(new TextBlock(s2));
					helpItems.addElement(new TextBlock("\n"));
				}
				// The layout is reset after each entry, so the next numbered line starts with the
				// same indent as the first one.
				helpItems.addElement(new TextBlock(40960, 2, 5));
			}
		}
		// Restores the default layout for whatever section follows the bid list.
		helpItems.addElement(new TextBlock(20480, 0));
		helpItems.addElement(new TextBlock("\n"));
	}

	private static void describePlayingGroup()
	{
		int count;
		String s, text;

		s = "In a set of playing rules, only a main group can contain a rule " +
			"that plays a card. ";
		// Only a count of exactly 1 takes the singular "play". Zero and larger counts read
		// "plays", for example "This group makes 0 plays."
		if ((count = currentRuleGroup.countEndNodes()) == 1)
			text = " play";
		else
			text = " plays";
		currentRuleGroup.listEndNodes();
		s += "This group makes " + count + text + ".";
		helpItems.addElement(new TextBlock(s));
		helpItems.addElement(new TextBlock("\n\n"));
	}

	/**
	 * This method never sets current itself. It relies on current already holding the rule set,
	 * for example from an earlier describeMainGroup call, to choose between "bidding" and
	 * "playing".
	 */
	private static void describeSelector()
	{
		// Switches the shared group to the selector. Any later help text that reads
		// currentRuleGroup now describes the selector, not the main group.
		currentRuleGroup = editor.currentMacroGroup;
		tallyRules();
		beginSection("Editing a set of rules", "Editing a Selector", helpItems);
		helpItems.addElement(new TextBlock(20480, 0));
		String s, s2;
		if (current.isBidding())
			s2 = "bidding";
		else
			s2 = "playing";
		s = "You are editing the selector \"" + currentRuleGroup.getUnsetText() + "\". " +
			"Selectors are used to determine if their associated main group is appropriate " +
			"for the current " + s2 + " situation.";
		helpItems.addElement(new TextBlock(s));
		helpItems.addElement(new TextBlock("\n\n"));
		// The order of the main groups in the editor matters. The first selector that reaches a
		// true conclusion wins, so a broad selector placed early hides every group listed after
		// it.
		helpItems.addElement(new TextBlock
				("At the beginning of a player's turn, the game examines each selector, " +
				"one after another, in the order the main groups are listed in the editor, " +
				"until a selector is found that reaches a true conclusion."));
		helpItems.addElement(new TextBlock("\n\n"));
		describeSelector2();

		// This starts the link area. Only the right-panel link is offered here, while the
		// main-group page also offers the left panel.
		helpItems.addElement(new TextBlock(81920, 0));
		helpItems.addElement(new TextBlock(4013, "Show information about the right panel", 80));
		helpItems.addElement(new TextBlock("\n"));
	}
}
