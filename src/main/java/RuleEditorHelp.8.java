import java.util.Vector;

public class RuleEditorHelp extends HelpPage2
implements BridgeConstants2, BridgeTerms, BridgeBidConstants,
		DebugMenuConstants {


	/**
	 * These three statics are shared by every help builder in the class, so the help always
	 * describes whatever rule was last stored here.
	 */
	private static EditSessionFrame currentRuleSet;
	private static Ruleset editor2;
	private static ExpressionNode currentRule;
	/**
	 * One shared instance, created at class load; its flags array decides which help sections are
	 * shown expanded.
	 */
	public static DisplayOptions displayOptions = new DisplayOptions();

	/**
	 * Precondition: currentRule must be an Assessment, because of the cast below; any other
	 * ExpressionNode throws ClassCastException once flag 16 is set.
	 */
	private static void appendAssessmentNameHelp(
		Vector<TextBlock> helpText) {

		String title = " Not name: " + currentRule.getLabel();
		// Flag index and block id move together: flag 16 pairs with 6216, and so on up to flag 27
		// with 6227 (id = 6200 + index). Keep that pairing when adding a section.
		if (displayOptions.flags[16]) {
			// An expanded section gets a "-" title and false as the last argument; a collapsed one
			// gets "+" and true. The prefix and the boolean must flip together.
			title = "-" + title;
			helpText.addElement(
				new TextBlock(6216, title, false));
		}
		else {
			title = "+" + title;
			helpText.addElement(
				new TextBlock(6216, title, true));
		}

		helpText.addElement(new TextBlock("\n"));

		// The body is added only when expanded. A collapsed section adds just its title line and a
		// newline.
		if (displayOptions.flags[16]) {
			// The (20480, 4) block opens the body and the (20480, 2) block at the end closes it.
			// Remove or reorder them only as a pair.
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));

			helpText.addElement(
				new TextBlock("The purpose of an assessment is to come to a "
				+ "conclusion concerning the validity of some statement. The "
				+ "conclusion may be positive or negative. If a positive "
				+ "conclusion is reached, the conclusion is represented by the "
				+ "name of the assessment. If a negative conclusion is "
				+ "reached, the conclusion is represented by the not name "
				+ "of the assessment."));

			helpText.addElement(new TextBlock("\n\n"));

			helpText.addElement(
				new TextBlock("When a new assessment is added to the ruleset, "
				+ "the game attempts to negate the name to use as the not "
				+ "name. The process is very simple. It only knows a few "
				+ "words. Of course, most of those words "
				+ "are associated with bridge. If the game can not figure "
				+ "out a satisfactory not name, it simply prepends the word "
				+ "\"not\" to the name."));

			helpText.addElement(new TextBlock("\n\n"));

			// hasNotName picks the sentence that matches this assessment: a user-entered not name,
			// or the generated one.
			if (((Assessment) currentRule).hasNotName) {
				helpText.addElement(
					new TextBlock("In the case of this assessment, the writer "
					+ "was not satisfied with the not name and entered one "
					+ "of their own."));

				helpText.addElement(new TextBlock("\n\n"));
			}
			else {
				helpText.addElement(
					new TextBlock("If you are not satisfied with the not "
					+ "name assigned by the game, you can enter your own "
					+ "version by using the command below the not name in the "
					+ "right panel."));

				helpText.addElement(new TextBlock("\n\n"));
			}

			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendChangeNotNameHelp(
		Vector<TextBlock> helpText) {

		String title;

		// The title shows whether the current not name was user set or default; this method has
		// the same Assessment precondition as appendAssessmentNameHelp.
		if (((Assessment) currentRule).hasNotName) {
			title = " Change not name (user set)";
		}
		else {
			title = " Change not name (default)";
		}

		// Same expanded and collapsed pattern as the other sections: flag 17 pairs with id 6217.
		if (displayOptions.flags[17]) {
			title = "-" + title;
			helpText.addElement(
				new TextBlock(6217, title, false));
		}
		else {
			title = "+" + title;
			helpText.addElement(
				new TextBlock(6217, title, true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[17]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));

			helpText.addElement(
				new TextBlock("This command pops up a small window for you to "
				+ "enter a new not name to replace the current not name."));

			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	/**
	 * This and the sections down to appendSetFromBiddingCounterHelp share one fixed title, and
	 * their body repeats the title text.
	 */
	private static void appendQuitHelp2(Vector<TextBlock> helpText) {
		if (displayOptions.flags[18]) {
			helpText.addElement(new TextBlock(
				6218, "- Quit",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6218, "+ Quit",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[18]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Quit"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendCountHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[19]) {
			helpText.addElement(new TextBlock(
				6219, "- Count a suit's holding or length",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6219, "+ Count a suit's holding or length",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[19]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Count a suit's holding or "
				+ "length"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendAddValueHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[20]) {
			helpText.addElement(new TextBlock(
				6220, "- Add some value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6220, "+ Add some value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[20]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Add some value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendSubtractValueHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[21]) {
			helpText.addElement(new TextBlock(
				6221, "- Subtract some value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6221, "+ Subtract some value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[21]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Subtract some value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendMultiplyHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[22]) {
			helpText.addElement(new TextBlock(
				6222, "- Multiply by some value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6222, "+ Multiply by some value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[22]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Multiply by some value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendDivideHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[23]) {
			helpText.addElement(new TextBlock(
				6223, "- Divide by some value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6223, "+ Divide by some value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[23]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Divide by some value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendRoundingHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[24]) {
			helpText.addElement(new TextBlock(
				6224, "- Set how to round results "
				+ "of division",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6224, "+ Set how to round results "
				+ "of division",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[24]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Set how to round "
				+ "results of division"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendCounterLimitHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[25]) {
			helpText.addElement(new TextBlock(
				6225, "- Limit counter's value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6225, "+ Limit counter's value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[25]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Limit counter's value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendSetFromAssessmentHelp(
		Vector<TextBlock> helpText) {

		int ruleType;
		// Only a MacroCounter has a rule type. Every other rule falls back to 0, which shows the
		// "Set from assessment" wording.
		if (currentRule instanceof MacroCounter) {
			ruleType = ((MacroCounter) currentRule).getRuleType();
		}
		else {
			ruleType = 0;
		}
		String title;

		// Only rule type 3 switches both the title and the body to the "Do not" wording. The body
		// test below must stay in step with this one.
		if (ruleType == 3) {
			title = " Do not set from assessment";
		}
		else {
			title = " Set from assessment";
		}

		if (displayOptions.flags[26]) {
			title = "-" + title;
			helpText.addElement(
				new TextBlock(6226, title, false));
		}
		else {
			title = "+" + title;
			helpText.addElement(
				new TextBlock(6226, title, true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[26]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			String tempString;
			if (ruleType == 3) {
				tempString = "Do not set from assessment";
			}
			else {
				tempString = "Set from assessment";
			}
			helpText.addElement(new TextBlock(tempString));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	private static void appendSetFromBiddingCounterHelp(
		Vector<TextBlock> helpText) {

		if (displayOptions.flags[27]) {
			helpText.addElement(new TextBlock(
				6227, "- Set from bidding counter",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6227, "+ Set from bidding counter",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[27]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Set from bidding counter"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}

	/**
	 * Gets the text for the content panel.
	 */
	public static Vector<TextBlock> getHelpText2() {
		// The start value is always replaced below, so every branch decides which builder's fresh
		// Vector is returned.
		Vector<TextBlock> helpText = new Vector<TextBlock>();

		// Reads editor2, currentRule and currentRuleSet, all static and assigned outside these
		// methods; each must be non-null before this is called.
		if (editor2.isBidding()) {

			// The RuleGroup test comes before matches(), so a group always gets group help, even
			// when it would also match the ruleset.
			if (currentRule instanceof RuleGroup) {
				helpText = getBiddingGroupHelp();
			}
			else if (currentRule.matches(currentRuleSet
					.getRuleset())) {
				helpText = getEmptyBiddingHelp();
			}
			else {
				helpText = getBiddingRulesHelp();
			}
		}
		else {
			if (currentRule instanceof RuleGroup) {
				helpText = getPlayingGroupHelp();
			}
			else if (currentRule.matches(currentRuleSet
					.getRuleset())) {
				helpText = getEmptyPlayingHelp();
			}
			else {
				helpText = getPlayingRulesHelp();
			}
		}

		return helpText;
	}

	public static Vector<TextBlock> getBiddingGroupHelp() {

		Vector<TextBlock> helpText = new Vector<TextBlock>();

		// (20480, 0) starts plain prose. Each example further down opens with a three-argument
		// 40960 block, and prose resumes only after another (20480, 0) block, so keep those pairs
		// around each example.
		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("This is a description of the "
			+ "format of the text in the left panel, "
			+ "when editing a main group of bidding rules."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("Two excerpts from the bidding "
			+ "rules that came with the game will be used to demonstrate the "
			+ "formatting. These examples are taken from the main group \""));

		// The two-argument blocks with 320 or 160 mark text styled differently from the
		// surrounding prose. The help text itself says assessment names, tagged 160, appear in
		// italics.
		helpText.addElement(new TextBlock("responding to a strong 2 Clubs "
			+ "opening", 320));

		helpText.addElement(new TextBlock("\"."));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("The first excerpt is a \"Use\" rule, "
			+ "which uses the assessment \""));

		// This must read the same as the excerpt line at 450, because the prose is quoting the
		// rule shown there.
		helpText.addElement(new TextBlock("set point count to high card count "
			+ "+ short suits (0=3 1=2 2=1)", 160));

		helpText.addElement(new TextBlock("\"."
			+ " Assessment names are highlighted in italics."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 6));

		helpText.addElement(new TextBlock("Use "));
		helpText.addElement(new TextBlock("set point count to high card count "
			+ "+ short suits (0=3 1=2 2=1)", 160));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("A \"Use\" rule simply runs an "
			+ "assessment without considering whether the assessment "
			+ "returns true or false. The purpose of this particular "
			+ "assessment being called is to "
			+ "set the counter variable \"point count\"."));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("The second excerpt is a paragraph "
			+ "of rules which makes two tests before choosing between a "
			+ "bid of 3 in a major suit or 4 in a minor suit."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 5));

		helpText.addElement(new TextBlock("If \"point count\" is greater than "
			+ "or equal to 10 and "));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ card "
			+ "suit", 160));

		helpText.addElement(new TextBlock("\n"));

		// The second 40960 block sets the indentation for the numbered sub-rules under the "If"
		// line.
		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("1: If best suit is a major suit,"
			+ " bid 3 of best suit"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock("2: If best suit is a minor suit,"
			+ " bid 4 of best suit"));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("First, the counter \"point count\""
			+ " must be equal to "
			+ "or greater than 10. Note that the names of counters are in "
			+ "quotation marks."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("Second, an assessment, \""));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ card "
			+ "suit", 160));

		helpText.addElement(new TextBlock("\", is called which will return "
			+ "either true or false."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("If both tests are true, the next "
			+ "rule decides the level of the bid. The variable \"best suit\""
			+ " is tested for being a "
			+ "major or minor suit."));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("Note that the paragraph can also "
			+ "be written as:"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 5));

		helpText.addElement(new TextBlock("If \"point count\" is greater than "
			+ "or equal to 10 and "));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ card "
			+ "suit", 160));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("If best suit is a major suit,"
			+ " bid 3 of best suit"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock("else bid 4 of best suit"));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("There are two ways "
			+ "paragraphs can be "
			+ "formatted, compactly or one test per line."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("Formatted compactly:"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 5));

		helpText.addElement(new TextBlock("If \"point count\" is greater than "
			+ "or equal to 10 and "));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ "
			+ "card suit", 160));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("1: If best suit is a major suit,"
			+ " bid 3 of best suit"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock("2: If best suit is a minor suit,"
			+ " bid 4 of best suit"));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("Formatted one test per line:"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 5));

		// Unlike the compact form, there is no trailing space after "and", because a line break
		// follows and the next test starts on its own line.
		helpText.addElement(new TextBlock("If \"point count\" is greater than "
			+ "or equal to 10 and"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ "
			+ "card suit",
				160));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(
		  "1: If best suit is a major suit,"));

		helpText.addElement(new TextBlock("\n"));

		// In the one-test-per-line form, each bid goes on its own line under a separate (20480, 8)
		// block. After that, the 40960 block at 607 has to restore the sub-rule indentation.
		helpText.addElement(new TextBlock(20480, 8));

		helpText.addElement(new TextBlock("bid 3 of best suit"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("2: If best suit is a minor suit,"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(20480, 8));

		helpText.addElement(new TextBlock("bid 4 of best suit"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("Main groups may also contain "
			+ "comments, "));

		String commentHandler;

		// The sentence changes depending on whether the current group has a comment: a null first
		// comment means "does not".
		if (currentRule.findFirstComment() == null) {
			commentHandler = "although this one does not. ";
		}

		else {
			commentHandler = "as this one does. ";
		}

		helpText.addElement(new TextBlock(commentHandler));

		helpText.addElement(new TextBlock("A comment is displayed in bold "
			+ "with a header of \""));

		helpText.addElement(new TextBlock("Comment:", 320));

		helpText.addElement(new TextBlock("\"."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("The following comment is taken "
			+ "from the assessment \""));

		helpText.addElement(new TextBlock("your hand is suitable for notrump",
				160));

		helpText.addElement(new TextBlock("\" in the bidding rules "
			+ "that came with the game."));

		helpText.addElement(new TextBlock("\n\n"));

		// The (20480, 2) block before and after the sample comment sets off the quoted comment
		// from the surrounding prose.
		helpText.addElement(new TextBlock(20480, 2));

		helpText.addElement(new TextBlock("Comment:",
			  320));
		helpText.addElement(new TextBlock("\n"));
		helpText.addElement(new TextBlock(40960, 4, 6));
		helpText.addElement(new TextBlock("A hand is suitable for notrump "
			+ "with patterns of 4-3-3-3 or 4-4-3-2. A pattern of 5-3-3-2 "
			+ "is suitable if the long suit is a minor suit.", 320));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 2));

		return helpText;
	}

	public static Vector<TextBlock> getPlayingGroupHelp() {

		Vector<TextBlock> helpText = new Vector<TextBlock>();

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("This is a description of "
			+ "the format of the text in the left panel, "
			+ "when editing a main group of playing rules."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("A set of playing rules is very "
			+ "different from a set of bidding rules. A set of bidding "
			+ "rules has many main groups, one for each bidding situation. "
			+ "A set of playing rules needs only two main groups, "
			+ "one for playing notrump and one for playing suit "
			+ "contracts."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("This is the entire main "
			+ "group \""));

		helpText.addElement(new TextBlock("Play at notrump",
				320));

		helpText.addElement(new TextBlock("\" from the set of playing "
			+ "rules that comes with the game."));

		helpText.addElement(new TextBlock("\n\n"));

		// The four example rules share one 40960 block, so they all keep the same indentation up
		// to the closing prose block.
		helpText.addElement(new TextBlock(40960, 2, 5));

		helpText.addElement(new TextBlock("If I am leading and "));
		helpText.addElement(new TextBlock("I have a card to lead in "
			+ "notrump", 160));

		helpText.addElement(new TextBlock(", play my best card"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("If I am playing second and "));
		helpText.addElement(new TextBlock("I have a card to play second in "
			+ "notrump", 160));

		helpText.addElement(new TextBlock(", play my best card"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("If I am playing third and "));
		helpText.addElement(new TextBlock("I have a card to play third in "
			+ "notrump", 160));

		helpText.addElement(new TextBlock(", play my best card"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("If I am playing last and "));
		helpText.addElement(new TextBlock("I have a card to play last in "
			+ "notrump", 160));

		helpText.addElement(new TextBlock(", play my best card"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("All four rules in the main "
			+ "group follow the same pattern."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("First, a test is made of "
			+ "the player's playing order. This is a simple test of a "
			+ "known quality about the player. Such tests are formatted "
			+ "plainly with no highlight."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("Then, an assessment is called to "
			+ "search for a card to play. If the search is successful, "
			+ "the assessment will be true and the card variable \"best card\""
			+ " will have been set. "
			+ "Assessments are highlighted in italics."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("The selector for the "
				+ "main group is very simple. It only tests a single known "
				+ "quality, the setting of the contract."));

		helpText.addElement(new TextBlock("\n\n"));

		// The selector example gets its own 40960 block, because the prose before it reset the
		// format.
		helpText.addElement(new TextBlock(40960, 2, 5));
		helpText.addElement(new TextBlock(
			"If trump suit is Notrump, use the group Play at notrump"));
		helpText.addElement(new TextBlock("\n\n"));

		return helpText;
	}

	/**
	 * Returns a new empty Vector on every call, so a caller that adds to it never affects later
	 * calls.
	 */
	public static Vector<TextBlock> getEmptyBiddingHelp() {
		return new Vector<TextBlock>();
	}

	/**
	 * Same as the bidding version: a new empty Vector for each call.
	 */
	public static Vector<TextBlock> getEmptyPlayingHelp() {
		return new Vector<TextBlock>();
	}

}
