/*
 * Builds the text of the rules help pages as ordered lists of TextBlock objects, and the order of
 * the addElement calls is the order in which the pieces appear. fillRulesIntroduction appends to a
 * Vector supplied by the caller, after first adding a title through the inherited addTitle helper.
 * Every other method creates, fills and returns a new Vector on each call. There are no fields or
 * shared state, so the methods can be called in any order and any number of times. Line and
 * paragraph breaks come from separate "\n" and "\n\n" blocks or from newlines at the end of a
 * string. All other structure comes from blocks built only from numbers and from the extra numbers
 * that some text blocks carry.
 */
import java.util.Vector;

/**
 * From HelpPage2, only the static addTitle call is used here. Every member is a static method, so
 * content is produced without creating an instance.
 */
public class RuleHelpContent extends HelpPage2 {
	
	/**
	 * Unlike the other methods, it returns nothing and writes into the helpText Vector passed in,
	 * so the caller owns the list. Anything already in helpText stays ahead of the title.
	 * helpContext is used only by addTitle, which is called first so the title comes before the
	 * body.
	 */
	public static void fillRulesIntroduction(HelpContext helpContext,Vector<TextBlock> helpText) {
		addTitle("What are rules?",helpContext,helpText);
		// Every prose paragraph in this file is opened by the two-number block (20480,0). After a
		// list, this block is added again before prose resumes, as happens after the numbered list
		// below.
		helpText.addElement(new TextBlock(20480,0));
		helpText.addElement(new TextBlock("In this game, a "));
		// Each defined term is a separate block made of a number, the term and a trailing 80.
		// Across this file the numbers 2601 to 2616 each appear exactly once, spread over this
		// method, fillTestsOverview and fillRuleActions.
		helpText.addElement(new TextBlock(2601,"rule",80));
		helpText.addElement(new TextBlock(" is a sequence of zero or more true/false "));
		helpText.addElement(new TextBlock(2602, "tests",80));
		helpText.addElement(new TextBlock(" ending with an "));
		helpText.addElement(new TextBlock(2603, "action",80));
		helpText.addElement(new TextBlock(" to be performed if all of the tests are true."));
		helpText.addElement(new TextBlock("\n\n"));
		// A sentence is split over several plain blocks, so each fragment ends with its own
		// trailing space. For example, "...following a set of rules, " ends in a space so that
		// "guided by..." does not run into it. Dropping that space would glue the words together.
		helpText.addElement(new TextBlock("During each player's turn, both bidding and playing, "));
		helpText.addElement(new TextBlock("the game selects the player's response by following a set of rules, "));
		helpText.addElement(new TextBlock("guided by the player's cards and knowledge. "));
		helpText.addElement(new TextBlock("Of course, you may choose to make your own bid or play for any player, "));
		helpText.addElement(new TextBlock("on any turn, "));
		helpText.addElement(new TextBlock("depending upon the game's settings."));
		helpText.addElement(new TextBlock("\n\n"));
		helpText.addElement(new TextBlock("There are two types of rulesets, one for bidding and one for playing. "));
		helpText.addElement(new TextBlock("The game comes with one set of each type. "));
		helpText.addElement(new TextBlock("The first time you run the game, it will create the two rulesets, "));
		helpText.addElement(new TextBlock("each set being stored in its own file, in the same directory as the game."));
		helpText.addElement(new TextBlock("\n\n"));
		helpText.addElement(new TextBlock("You can read the rules, and change them if you wish, using the game's built-in editor. "));
		helpText.addElement(new TextBlock("You can edit a set of rules by right clicking on the name of the "));
		// The two ruleset names use a five-argument form and differ only in the third number (9
		// for bidding, 13 for playing) and in their text. Keep each number paired with its own
		// name if either line is edited.
		helpText.addElement(new TextBlock(0,3,9,"bidding",86));
		helpText.addElement(new TextBlock(" or "));
		helpText.addElement(new TextBlock(0,3,13,"playing",86));
		helpText.addElement(new TextBlock(" rules in the Ruleset Panel."));
		helpText.addElement(new TextBlock("\n\n"));
		helpText.addElement(new TextBlock("A set of rules contains around four or five thousand individual rules organized into "));
		helpText.addElement(new TextBlock("three types of groups:"));
		helpText.addElement(new TextBlock("\n\n"));
		// The three-number block (40960,2,5) comes before the numbered list here and before most
		// single-rule examples elsewhere. The numbers "1.", "2." and "3." are typed into the
		// strings themselves and are not generated.
		helpText.addElement(new TextBlock(40960,2,5));
		helpText.addElement(new TextBlock("1. Main groups make a bid or play a card."));
		helpText.addElement(new TextBlock("\n"));
		helpText.addElement(new TextBlock("2. Assessments test whether some proposition is true or false."));
		helpText.addElement(new TextBlock("\n"));
		helpText.addElement(new TextBlock("3. Counters set a numerical value."));
		helpText.addElement(new TextBlock("\n\n"));
		// The list ends with "\n\n", and the prose marker is added again so the closing paragraph
		// is built like the opening ones.
		helpText.addElement(new TextBlock(20480,0));
		helpText.addElement(new TextBlock("To better understand how the rules are written and organized, "));
		helpText.addElement(new TextBlock("select \"Tutorials\" in the menu bar, then select "));
		helpText.addElement(new TextBlock("\"Editing a set of rules\"."));
		helpText.addElement(new TextBlock("\n\n"));
		return;
	}
	/**
	 * Builds a new Vector on each call. Each example follows the same pattern: the prose marker, a
	 * one-sentence caption ending in "\n\n", then the 40960,2,5 marker and the rule text. This
	 * keeps every caption above its own rule.
	 */
	public static Vector<TextBlock> fillRuleExamples() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("Here are some examples of rules. "));
		output.addElement(new TextBlock("Phrases in italics are references to assessments. "));
		output.addElement(new TextBlock("An assessment is a separate group of rules that determines "));
		output.addElement(new TextBlock("whether some proposition is true or false."));
		output.addElement(new TextBlock("\n\n"));

		// The first two examples belong together. This rule sets best suit, and the next one bids
		// "1 of best suit", so they are kept in this order to read as a set-then-use sequence.
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("This rule sets the suit variable \"best suit\"."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(40960,2,5));
		output.addElement(new TextBlock("If Spades is your longest suit and "));
		output.addElement(new TextBlock("length of Spades >= 5, set best suit to Spades"));
		output.addElement(new TextBlock("\n\n"));
		
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("This rule uses the suit variable \"best suit\"."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(40960,2,5));
		output.addElement(new TextBlock("If "));
		// The assessment name is its own block with the extra argument 160. These are the phrases
		// the opening caption calls references to assessments. The fragment after it starts with
		// ", " so it joins the name directly.
		output.addElement(new TextBlock("you have a good hand with a biddable suit",160));
		output.addElement(new TextBlock(", bid 1 of best suit"));
		output.addElement(new TextBlock("\n\n"));

		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("This rule bids 1 Notrump."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(40960,2,5));
		output.addElement(new TextBlock("If "));
		// When a rule has two assessment tests, each name is a separate 160 block, and a plain "
		// and " block sits between them.
		output.addElement(new TextBlock("your hand is suitable for notrump",160));
		output.addElement(new TextBlock(" and "));
		output.addElement(new TextBlock("you are in the 1 NT opening range",160));
		output.addElement(new TextBlock(", bid 1 Notrump"));
		output.addElement(new TextBlock("\n\n"));
		
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("This rule plays a card that has been set by an earlier rule."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(40960,2,5));
		output.addElement(new TextBlock("If I am playing second and "));
		// This rule plays "my best card", a value that an earlier rule must have set. That is what
		// the caption above says, and it ties this example to the set-value examples in
		// fillSavingValues.
		output.addElement(new TextBlock("I have a card to play second in notrump",160));
		output.addElement(new TextBlock(", play my best card"));
		output.addElement(new TextBlock("\n\n"));
		
		output.addElement(new TextBlock(20480,0));
		// Introduces a merged paragraph: the complete contents of one assessment, shown as a tree
		// of branches rather than as separate rules.
		output.addElement(new TextBlock("The above rules were written individually. "));
		output.addElement(new TextBlock("However, rules may also be merged, as in the following paragraph. "));
		output.addElement(new TextBlock("This paragraph is the complete contents of the assessment "));
		output.addElement(new TextBlock("\"you can overcall the opening bid\" "));
		output.addElement(new TextBlock("from the set of bidding rules that comes with the game. "));
		output.addElement(new TextBlock("Of course, this assessment only determines whether the player's bid "));
		output.addElement(new TextBlock("would be an overcall of the opening bid. It does not determine at what "));
		output.addElement(new TextBlock("level the overcall should be made nor whether an overcall is a good idea. "));
		output.addElement(new TextBlock("Such considerations must be determined by other rules in other assessments."));
		output.addElement(new TextBlock("\n\n"));
		
		// The merged paragraph is framed by a matching pair: an 81920,0 marker plus a 25-space
		// block with argument 81, once before and once after the branches. Adding or removing one
		// half without the other breaks that frame.
		output.addElement(new TextBlock(81920,0));
		output.addElement(new TextBlock("                         ",81));
		output.addElement(new TextBlock("\n"));
		// "If bid number = 1" is the shared first test. All the numbered branches below are
		// reached only when it holds, as the paragraph at the end of this method explains.
		output.addElement(new TextBlock(20480,2));
		output.addElement(new TextBlock("If bid number = 1"));
		output.addElement(new TextBlock("\n"));
		// Branches 1 to 3 each test the seat order. Branches 1 and 2 end in the conclusion. Branch
		// 3 has no action of its own and leads instead to the lettered sub-branches a and b.
		output.addElement(new TextBlock(40960,5,11));
		output.addElement(new TextBlock("1: If order of seat is second seat and "));
		output.addElement(new TextBlock("right opponent passed on opening bid is no, "));
		output.addElement(new TextBlock("you can overcall the opening bid"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("2: If order of seat is third seat and "));
		output.addElement(new TextBlock("partner passed on opening bid is yes and "));
		output.addElement(new TextBlock("right opponent passed on opening bid is no, "));
		output.addElement(new TextBlock("you can overcall the opening bid"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("3: If order of seat is fourth seat"));
		output.addElement(new TextBlock("\n"));
		// The lettered sub-branches of branch 3 get their own marker with larger numbers (8,14)
		// than the numbered branches (5,11). Both a and b require that partner passed on the
		// opening bid.
		output.addElement(new TextBlock(40960,8,14));
		output.addElement(new TextBlock("a: If left opponent passed on opening bid is no and "));
		output.addElement(new TextBlock("partner passed on opening bid is yes, you can overcall the opening bid"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("b: If left opponent passed on opening bid is yes and "));
		output.addElement(new TextBlock("partner passed on opening bid is yes and "));
		output.addElement(new TextBlock("right opponent passed on opening bid is no, you can overcall the opening bid"));
		output.addElement(new TextBlock("\n"));
		// Closing half of the frame opened before "If bid number = 1". It is the same two blocks
		// in the same order.
		output.addElement(new TextBlock(81920,0));
		output.addElement(new TextBlock("                         ",81));
		output.addElement(new TextBlock("\n\n"));
		
		// This paragraph walks the reader through the tree above, so it must stay consistent with
		// the branch text if the branches change.
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("The game follows the rules the same way you would. "));
		output.addElement(new TextBlock("The first test in this paragraph is whether the player is making their first bid. "));
		output.addElement(new TextBlock("This test must be true for the game to proceed any further along any paths in this paragraph. "));
		output.addElement(new TextBlock("If it is true, the path to be taken next depends upon which seat the player occupies."));
		output.addElement(new TextBlock("\n\n"));
		return output;
	}
	/**
	 * Returns a new Vector with three parts: how tests run, a three-test example broken into a
	 * table, and a list of information sources. Several of those sources are numbered term blocks.
	 */
	public static Vector<TextBlock> fillTestsOverview() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("A test consists of a left value, a comparison, and a right value. "));
		output.addElement(new TextBlock("A rule uses tests to decide whether or not to perform some action. "));
		output.addElement(new TextBlock("When the game executes a rule, "));
		output.addElement(new TextBlock("it executes each test, in the order written, until a false test "));
		output.addElement(new TextBlock("is encountered. If all of the tests are true, the action is taken."));
		output.addElement(new TextBlock("\n\n"));

		output.addElement(new TextBlock("When the game executes a test, "));
		output.addElement(new TextBlock("it resolves the two values and then compares them according to "));
		output.addElement(new TextBlock("the specified comparison. For example, the following rule performs three tests "));
		output.addElement(new TextBlock("to determine whether to call your longest suit your best suit."));
		output.addElement(new TextBlock("\n\n"));
		// The three tests in this example rule are exactly the three table rows further down, in
		// the same order. Changing the rule text means changing the matching row.
		output.addElement(new TextBlock(40960,2,5));
		output.addElement(new TextBlock("If your longest suit is a major suit and "));
		output.addElement(new TextBlock("your longest suit is your longer major and "));
		output.addElement(new TextBlock("length of your longest suit >= 5, "));
		output.addElement(new TextBlock("set best suit to your longest suit"));
		output.addElement(new TextBlock("\n\n"));
		// The table columns line up only through padding spaces inside each string. Editing a cell
		// means padding its row again so the values stay under the left value, comparison and
		// right value headings.
		output.addElement(new TextBlock(81920,0));
		output.addElement(new TextBlock("The three tests are:"));
		output.addElement(new TextBlock("\n\n"));
		// Only the header row carries the extra argument 320. The three data rows are plain
		// strings.
		output.addElement(new TextBlock("        left value             comparison       right value   ",320));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("     your longest suit             is           a major suit  "));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("     your longest suit             is        your longer major"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("length of your longest suit        >=                5        "));
		output.addElement(new TextBlock("\n\n"));
		// The table ends with "\n\n", and the prose marker comes back for the paragraph about how
		// values are resolved.
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("When the game resolves one of the values, it does so using information "));
		output.addElement(new TextBlock("from the player's hand, the current situation at the table, and previous "));
		output.addElement(new TextBlock("bidding or card play. "));
		output.addElement(new TextBlock("\n\n"));
		// The list alternates plain fragments with numbered term blocks and puts ", " blocks
		// between items. The numbers here are 2604 to 2607, 2609 and 2610. The number 2608 is used
		// instead by "Set a value" in fillRuleActions.
		output.addElement(new TextBlock("These are some examples of the types of information the game has access to: "));
		output.addElement(new TextBlock("something a player "));
		output.addElement(new TextBlock(2604,"knows",80));
		output.addElement(new TextBlock(", "));
		output.addElement(new TextBlock("something about a player's "));
		output.addElement(new TextBlock(2605,"hand",80));
		output.addElement(new TextBlock(", "));
		output.addElement(new TextBlock("the value of a "));
		output.addElement(new TextBlock(2606,"counter",80));
		output.addElement(new TextBlock(", "));
		output.addElement(new TextBlock("a previous "));
		output.addElement(new TextBlock(2607,"bid or play",80));
		output.addElement(new TextBlock(", "));
		output.addElement(new TextBlock("a "));
		output.addElement(new TextBlock(2609,"value",80));
		output.addElement(new TextBlock(" that has been set by a previous rule, "));
		output.addElement(new TextBlock("whether some particular "));
		output.addElement(new TextBlock(2610,"assessment",80));
		output.addElement(new TextBlock(" is true or false."));
		output.addElement(new TextBlock("\n"));
		return output;
	}
	/**
	 * Returns a new Vector with two lists. The first has five actions that can end a rule after
	 * its tests; the second has two actions taken with no tests. Each line is a numbered term
	 * block, a plain fragment finishing the sentence, and a separate "\n" block.
	 */
	public static Vector<TextBlock> fillRuleActions() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("A rule contains 0 or more \"If\" tests and ends with one of the following actions:"));
		output.addElement(new TextBlock("\n\n"));
		// These list lines use 20480 with 2 as the second number, while the prose blocks in this
		// file use 20480 with 0.
		output.addElement(new TextBlock(20480,2));
		output.addElement(new TextBlock(2608,"Set a value",80));
		output.addElement(new TextBlock(" that can be tested by a later rule."));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(2611,"Make a bid",80));
		// "Make a bid" and "Play a card" are each limited to main groups of the matching ruleset
		// type. "Reach a conclusion" and "Set a counter" are limited to assessments.
		output.addElement(new TextBlock(" if the rule is in a main group in a set of bidding rules."));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(2612,"Play a card",80));
		output.addElement(new TextBlock(" if the rule is in a main group in a set of playing rules."));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(2613,"Reach a conclusion",80));
		output.addElement(new TextBlock(" in an assessment."));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(2614,"Set a counter",80));
		output.addElement(new TextBlock(" in an assessment."));
		output.addElement(new TextBlock("\n"));
		
		// The last action line ended with a single "\n". The leading "\n" here adds the blank line
		// before the second list's caption.
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("These actions are rules that are simply taken without depending on \"If\" tests."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 2));
		// The numbers 2615 and 2616 finish the run of term numbers that started in
		// fillRulesIntroduction.
		output.addElement(new TextBlock(2615,"Set how step bids",80));
		output.addElement(new TextBlock(" are calculated."));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(2616,"Run an assessment",80));
		output.addElement(new TextBlock(" without using it in an \"If\" test."));
		output.addElement(new TextBlock("\n"));
		
		return output;
	}
	/**
	 * Returns a new Vector of example knowledge tests. Each test is one string ending in its own
	 * newline, and bare "\n" blocks split the examples into groups: seat, role and pattern;
	 * vulnerability; partner's earlier calls; conventions and settings.
	 */
	public static Vector<TextBlock> fillKnowledgeTests() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("These are tests of what a player knows:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480,2));
		output.addElement(new TextBlock("order of seat is first seat\n"));
		output.addElement(new TextBlock("bid role is bidder\n"));
		output.addElement(new TextBlock("pattern is 4-3-3-3\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("we are vulnerable is yes\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("partner passed on opening bid is no\n"));
		output.addElement(new TextBlock("partner opened the bidding is yes\n"));
		output.addElement(new TextBlock("partner overcalled is no\n"));
		output.addElement(new TextBlock("on the last bid, partner thought you can make a weak 2 bid\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you are using Jacoby Transfer Convention\n"));
		output.addElement(new TextBlock("opening 1 notrump point count is set to 12-14\n"));
		return output;
	}
	/**
	 * Returns a new Vector of example hand tests. It uses the same layout as fillKnowledgeTests,
	 * one string per test with an embedded newline.
	 */
	public static Vector<TextBlock> fillHandTests() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("These are tests about a player's hand:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480,2));
		output.addElement(new TextBlock("length of Hearts > 4\n"));
		output.addElement(new TextBlock("min length partner implied in longest suit > 3\n"));
		output.addElement(new TextBlock("min length we have in partner's first bid suit > 7\n"));
		output.addElement(new TextBlock("your holding in best suit begins with KX\n"));
		return output;
	}
	/**
	 * Returns a new Vector of example counter tests. Each counter name sits in double quotes
	 * inside the string, as counters are written in the rule examples elsewhere, for instance
	 * "point count" in fillAssessmentExplanation.
	 */
	public static Vector<TextBlock> fillCounterTests() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("These are tests of counter values:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480,2));
		output.addElement(new TextBlock("\"rule of 20\" < 20\n"));
		output.addElement(new TextBlock("\"point count\" is in the range 15 to 17\n"));
		output.addElement(new TextBlock("\"high card count\" > 12\n"));
		output.addElement(new TextBlock("\"short suits (0=5 1=3 2=1)\" > 2\n"));
		output.addElement(new TextBlock("\"preemptive tricks\" > 9\n"));
		output.addElement(new TextBlock("\"Key Card count\" = 2\n"));
		return output;
	}
	/**
	 * Returns a new Vector of tests on earlier bids and plays. The bidding tests come first, then
	 * a bare "\n", then the card-play tests. The list uses the marker 40960,2,4, while most
	 * listings here use 40960,2,5.
	 */
	public static Vector<TextBlock> fillPreviousPlayTests() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("These are tests of a previous bid or play:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(40960,2, 4));
		output.addElement(new TextBlock("partner's first bid is 1 Spade\n"));
		output.addElement(new TextBlock("the level of partner's first bid = 1\n"));
		// "steps in partner's first bid" depends on how steps are counted, which fillStepBids
		// explains and which a rule can switch.
		output.addElement(new TextBlock("steps in partner's first bid = 4\n"));
		output.addElement(new TextBlock("current level of best suit = 2\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("the card led on the current trick is the Ace of suit led\n"));
		output.addElement(new TextBlock("partner's card on the 2nd trick beats my highest card held in the suit of card led on the 2nd trick\n"));
		output.addElement(new TextBlock("the winning card on the current trick does not beat my highest card held in the suit of card led on the current trick\n"));
		return output;
	}
	/**
	 * Returns a new Vector of set-value examples, grouped by the kind of value saved (suit, level,
	 * card, trick) with a bare "\n" between groups. It then returns to prose for one conditional
	 * example.
	 */
	public static Vector<TextBlock> fillSavingValues() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("You can save information for later use. "));
		output.addElement(new TextBlock("During bidding, you can save information about a level or a suit. "));
		output.addElement(new TextBlock("During play, you can save information about a card, a trick or a suit. "));
		output.addElement(new TextBlock("Examples of rules setting a value are:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("Set best suit to Spades\n"));
		output.addElement(new TextBlock("Set best suit to longest suit\n"));
		output.addElement(new TextBlock("Set best suit to temp suit 1\n"));
		output.addElement(new TextBlock("Set best suit to partner's second bid suit\n"));
		output.addElement(new TextBlock("Set best suit to suit of 1 step bid\n"));
		// Each group includes "undecided" as a target. fillSetValueTests shows the matching tests
		// "is undecided" and "is not undecided".
		output.addElement(new TextBlock("Set best suit to undecided\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("Set best level to 1\n"));
		output.addElement(new TextBlock("Set best level to temp level\n"));
		output.addElement(new TextBlock("Set best level to current level\n"));
		output.addElement(new TextBlock("Set best level to next level\n"));
		output.addElement(new TextBlock("Set best level to undecided\n"));
		output.addElement(new TextBlock("Set best level to the level of partner's first bid\n"));
		output.addElement(new TextBlock("Set best level to the level of a 6 step bid\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("Set best card to the Ace of best suit\n"));
		output.addElement(new TextBlock("Set best card to my highest card held in best suit\n"));
		output.addElement(new TextBlock("Set best card to temp card 1\n"));
		output.addElement(new TextBlock("Set best card to my lowest sure winner in best suit\n"));
		output.addElement(new TextBlock("Set best card to the card led on the current trick\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("Set best trick to 1st trick\n"));
		output.addElement(new TextBlock("Set best trick to last trick\n"));
		// No blank-line block comes before this marker. The "\n" on the next line is what
		// separates the prose from the last trick example.
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("A value can be saved contingent upon some number of tests:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(40960,2, 5));
		// The example sets best suit only when the test holds. With a longest suit of length 4 the
		// test fails, and best suit keeps whatever value it had.
		output.addElement(new TextBlock("If your length dealt in your longest suit >= 5, set best suit to your longest suit"));
		output.addElement(new TextBlock("\n\n"));
		return output;
	}
	/**
	 * Returns a new Vector of tests on values saved earlier, for best card and then best suit.
	 * These are the test side of the set examples in fillSavingValues: for example, "Set best suit
	 * to temp suit 1" pairs with "best suit is temp suit 1".
	 */
	public static Vector<TextBlock> fillSetValueTests() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("These are tests of a value that was set by a previous rule:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480,2));
		output.addElement(new TextBlock("best card is undecided\n"));
		output.addElement(new TextBlock("best card is not undecided\n"));
		output.addElement(new TextBlock("best card is the Ace of best suit\n"));
		output.addElement(new TextBlock("best card is the ten of Diamonds\n"));
		output.addElement(new TextBlock("best card is your highest card held in partner's first bid suit\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("best suit is undecided\n"));
		output.addElement(new TextBlock("best suit is not undecided\n"));
		output.addElement(new TextBlock("best suit is Clubs\n"));
		output.addElement(new TextBlock("best suit is third longest suit\n"));
		output.addElement(new TextBlock("best suit is temp suit 1\n"));
		output.addElement(new TextBlock("best suit is partner's second bid suit\n"));
		return output;
	}
	/**
	 * Returns a new Vector of assessment names. Each name is one block with 160 followed by a
	 * separate "\n" block. This differs from the test lists, where the newline is embedded in the
	 * string.
	 */
	public static Vector<TextBlock> fillAssessmentNames() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("These are the names of some assessments:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480,2));
		output.addElement(new TextBlock("you have a weak hand",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you should use Stayman convention",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you can make a weak 2 bid",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("responder's 1st bid was a new suit at the 3 level",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you have a biddable suit",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you can rebid your 1st suit at the 2 or 3 level",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you can jump raise responder's 1st suit",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you can support partner's 1st suit",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you have enough points to bid at the 1 level",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you are in the 1 NT opening range",160));
		output.addElement(new TextBlock("\n"));
		return output;
	}
	/**
	 * Returns a new Vector of bid actions and one conditional bid. The examples use fixed suits
	 * and levels, named suits and saved values such as best suit and best level, plus step bids
	 * from fillStepBids.
	 */
	public static Vector<TextBlock> fillBiddingRules() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("During bidding, the game reads and applies the rules in a set of bidding rules "));
		output.addElement(new TextBlock("until an appropriate bid rule is found. Examples of bid rules are:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("pass\n"));
		output.addElement(new TextBlock("double\n"));
		output.addElement(new TextBlock("Bid 2 Spades\n"));
		output.addElement(new TextBlock("Bid 3 Notrump\n"));
		output.addElement(new TextBlock("Bid 4 of longest suit\n"));
		output.addElement(new TextBlock("Bid 4 of partner's first bid suit\n"));
		output.addElement(new TextBlock("Bid 1 of best suit\n"));
		output.addElement(new TextBlock("Bid best level of Hearts\n"));
		output.addElement(new TextBlock("Bid best level of best suit\n"));
		output.addElement(new TextBlock("Bid a 1 step bid\n"));
		output.addElement(new TextBlock("Bid best level of the suit of a 2 step bid\n"));
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		// This sentence says exactly one test is made, which matches the single assessment test in
		// the example below. Adding a test to the example means updating this count.
		output.addElement(new TextBlock("A bid may be made contingent upon some number of tests. In this case, one test is made, a call to an assessment which will return true or false."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(40960,2, 5));
		output.addElement(new TextBlock("If "));
		output.addElement(new TextBlock("you have a good hand with a biddable suit",160));
		output.addElement(new TextBlock(", bid 1 of best suit"));
		output.addElement(new TextBlock("\n\n"));
		return output;
	}
	/**
	 * Returns a new Vector of play actions and one conditional play, laid out the same way as
	 * fillBiddingRules.
	 */
	public static Vector<TextBlock> fillPlayingRules() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("During play of the hand, the game reads and applies the rules in a set of playing rules "));
		output.addElement(new TextBlock("until an appropriate play rule is found. Examples of play rules are:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("Play my best card\n"));
		output.addElement(new TextBlock("Play the Ace of Spades\n"));
		output.addElement(new TextBlock("Play the Ace of longest suit\n"));
		output.addElement(new TextBlock("Play the Ace of best suit\n"));
		output.addElement(new TextBlock("Play my highest card held in best suit\n"));
		output.addElement(new TextBlock("Play my fourth highest card held in first suit bid by partner\n"));
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("A play may be made contingent upon some number of tests. In this case, two tests are made, a simple test of a publicly known value and a call to an assessment which will return true or false."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(40960,2, 5));
		output.addElement(new TextBlock("If I am leading and "));
		output.addElement(new TextBlock("I have a card to lead in notrump",160));
		output.addElement(new TextBlock(", play my best card"));
		output.addElement(new TextBlock("\n\n"));
		return output;
	}
	/**
	 * Returns a new Vector explaining assessments. It gives a positive rule from the weak 2
	 * assessment, a negative rule, and two parallel lists of positive and negative conclusion
	 * names.
	 */
	public static Vector<TextBlock> fillAssessmentExplanation() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("An assessment is a group of rules that reach a true/false conclusion "));
		output.addElement(new TextBlock("concerning some proposition regarding a bid or play. The name of the assessment "));
		output.addElement(new TextBlock("is the proposition in question. "));
		output.addElement(new TextBlock("\n\n"));

		output.addElement(new TextBlock("For example, suppose you have dealt and are opening. One thing you might consider, "));
		output.addElement(new TextBlock("in deciding your bid, is whether you can make a weak 2 bid. "));
		output.addElement(new TextBlock("In fact, the set of bidding rules that comes with the game has such an assessment. "));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("A rule in that assessment comes to a positive conclusion under the following conditions:"));
		output.addElement(new TextBlock("\n\n"));
		// The example combines three counter tests with one nested assessment. The nested name is
		// itself a 160 block, which shows an assessment used inside another assessment's rule.
		output.addElement(new TextBlock(40960,2, 5));
		output.addElement(new TextBlock("If \"point count\" is in the range 6 to 10 and "));
		output.addElement(new TextBlock("\"preemptive tricks\" is in the range 5 to 6 and "));
		output.addElement(new TextBlock("\"preemptive tricks\" of your longest suit is greater than or equal to 4 and "));
		output.addElement(new TextBlock("you have a long suit to weak 2 bid",160));
		output.addElement(new TextBlock(", you can make a weak 2 bid"));
		output.addElement(new TextBlock("\n\n"));
		
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("Of course, rules may also be written that arrive at a negative conclusion:"));
		output.addElement(new TextBlock("\n\n"));
		// The negative rule covers hands the positive one excludes. Eleven points falls outside 6
		// to 10 and satisfies > 10, so it reaches "can not". A 5-point hand matches neither rule
		// shown.
		output.addElement(new TextBlock(40960,2, 5));
		output.addElement(new TextBlock("If \"point count\" > 10, you can not make a weak 2 bid"));
		output.addElement(new TextBlock("\n\n"));

		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("Other examples of assessments are:"));
		output.addElement(new TextBlock("\n\n"));
		// There are seven positive names, each followed by its own "\n" block.
		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("you can make a weak 2 bid",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you have a good hand with a biddable suit",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you can rebid your 1st suit at the 2 or 3 level",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you have a weak hand",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("I want to give left opponent the lead",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("we have room to develop some tricks",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("I want to play low in the suit led playing 4th in notrump",160));
		output.addElement(new TextBlock("\n"));
		
		// The last name ended with a single "\n". This extra "\n" makes a blank line before the
		// next caption.
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("The negative conclusions to the above positive conclusions are:"));
		output.addElement(new TextBlock("\n\n"));
		// The seven negative names are in the same order as the positive list above, so item n
		// here negates item n there. Keep both lists in step when adding or removing a name.
		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("you can not make a weak 2 bid",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you do not have a good hand with a biddable suit",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you can not rebid your 1st suit at the 2 or 3 level",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("you do not have a weak hand",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("I do not want to give left opponent the lead",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("we do not have room to develop some tricks",160));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("I do not want to play low in the suit led playing 4th in notrump",160));
		output.addElement(new TextBlock("\n"));

		return output;
	}
	/**
	 * Returns a new Vector that follows one counter, "i", through being defined as set by
	 * assessment, set by two kinds of rule, and tested.
	 */
	public static Vector<TextBlock> fillCounterByAssessment() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("It is possible to define a counter as being set by assessment. "));
		output.addElement(new TextBlock("Suppose a counter was created named \"i\""));
		output.addElement(new TextBlock(", and defined as being set by assessment."));
		output.addElement(new TextBlock("\n\n"));
		
		output.addElement(new TextBlock("Then, in any assessment, the value of \"i\" "));
		output.addElement(new TextBlock("can be set by rules such as:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480,2));
		// Each set example is split into two blocks: "Set \"i\" " ending in a space, then the
		// operand ending in a newline.
		output.addElement(new TextBlock("Set \"i\" "));
		output.addElement(new TextBlock("to the number of tricks left to play\n"));
		output.addElement(new TextBlock("Set \"i\" "));
		output.addElement(new TextBlock("by subtracting the number of sure tricks everyone can take in all suits if I lead\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("Then, the value of \"i\" "));
		output.addElement(new TextBlock("can be tested by a rule such as:"));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480,2));
		// The test rule links three comparisons with "and". The last two compare one computed
		// trick count with another rather than with a constant. The rule's action is the
		// conclusion "not taking my winners is good".
		output.addElement(new TextBlock("If \"i\" > 2 and "));
		output.addElement(new TextBlock("the number of possible tricks I can take in all suits if I lead > "));
		output.addElement(new TextBlock("the number of sure tricks I can take in all suits if I lead and "));
		output.addElement(new TextBlock("the number of possible tricks partner can take in all suits if I lead > "));
		output.addElement(new TextBlock("the number of sure tricks partner can take in all suits if I lead, "));
		// The method ends on this fragment with no newline block after it, so the page ends on the
		// rule text.
		output.addElement(new TextBlock("not taking my winners is good"));
		return output;
	}
	/**
	 * Returns a new Vector with a worked step-bid example: a hand and auction, six tests run under
	 * the two step-counting modes, and the result of each test.
	 */
	public static Vector<TextBlock> fillStepBids() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("The game can also bid using step bids. "));
		output.addElement(new TextBlock("There are two ways that the game counts the steps between bids, "));
		output.addElement(new TextBlock("counting only bids, or, counting all non-pass calls. "));
		output.addElement(new TextBlock("Which procedure the game uses can be set by a rule. If the procedure is not "));
		output.addElement(new TextBlock("set in a rule, the default is to count only bids. "));
		output.addElement(new TextBlock("For example, the situation is as follows and it is South's bid."));
		output.addElement(new TextBlock("\n\n"));
		// The hand and the auction are printed side by side as padded rows. South's four hearts (J
		// 10 4 2) make Hearts the longest suit, which the sixth result depends on.
		output.addElement(new TextBlock(81920,0));
		output.addElement(new TextBlock("South holds:        The bidding has gone:   "));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("South               West  North  East  South\n"));
		output.addElement(new TextBlock("S 9 6 2                                 Pass\n"));
		output.addElement(new TextBlock("H J 10 4 2          1NT   Pass   2NT        \n"));
		output.addElement(new TextBlock("D K J 4                                     \n"));
		output.addElement(new TextBlock("C K Q 7                                     \n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("Suppose South executes the following rules. "));
		output.addElement(new TextBlock("The first rule sets the way steps are calculated. It is followed by "));
		output.addElement(new TextBlock("three \"If\" tests. Next, there is a rule "));
		output.addElement(new TextBlock("setting the way steps are calculated to the other process followed by "));
		output.addElement(new TextBlock("the same three \"If\" tests."));
		output.addElement(new TextBlock("\n"));
		// The rule listing is framed by the 25-space block with argument 81, which opens here and
		// closes after the last test.
		output.addElement(new TextBlock(81920, 0));
		output.addElement(new TextBlock("                         ",81));
		output.addElement(new TextBlock("\n\n"));
		// The same three tests follow each of the two step-counting rules, so the only difference
		// between results 1 to 3 and results 4 to 6 is the counting mode.
		output.addElement(new TextBlock("To calculate steps between bids, count all non-pass calls.                       \n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("If the suit of a 1 step bid is any suit, set best suit to suit of 1 step bid.    \n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("If the suit of a 2 step bid is a major suit, set best suit to suit of 2 step bid.\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("If the suit of a 3 step bid is your longest suit, set best suit to longest suit. \n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("To calculate steps between bids, count only bids.                                \n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("If the suit of a 1 step bid is any suit, set best suit to suit of 1 step bid.    \n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("If the suit of a 2 step bid is a major suit, set best suit to suit of 2 step bid.\n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("If the suit of a 3 step bid is your longest suit, set best suit to longest suit. \n"));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("                         ",81));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("The results of execution of each of these rules:"));
		output.addElement(new TextBlock("\n\n"));
		// Worked trace after 2NT. Counting all non-pass calls, one step is double, two steps 3
		// Clubs and three steps 3 Diamonds, so tests 1 to 3 fail. Counting only bids, the steps
		// are 3 Clubs, 3 Diamonds and 3 Hearts, so tests 4 and 6 pass and test 5 fails. These
		// lines must stay in agreement with the hand and auction above.
		output.addElement(new TextBlock(40960, 2, 20));
		output.addElement(new TextBlock("If test 1 result: The test is false: suit of 1 step bid is double.\n"));
		output.addElement(new TextBlock("If test 2 result: The test is false: suit of 2 step bid is Clubs.\n"));
		output.addElement(new TextBlock("If test 3 result: The test is false: suit of 3 step bid is Diamonds, your longest suit is Hearts.\n"));
		output.addElement(new TextBlock("If test 4 result: The test is true: suit of 1 step bid is Clubs.\n"));
		output.addElement(new TextBlock("If test 5 result: The test is false: suit of 2 step bid is Diamonds.\n"));
		output.addElement(new TextBlock("If test 6 result: The test is true: suit of 3 step bid is your longest suit, Hearts.\n"));
		return output;
	}
	/**
	 * Returns a new Vector that shows an assessment run only for its side effects. The example
	 * uses the "Use <assessment>" form, which is the "Run an assessment" action listed in
	 * fillRuleActions.
	 */
	public static Vector<TextBlock> fillValueOnlyAssessments() {
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480,0));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("It is sometimes desirable to use an assessment to simply set some "));
		output.addElement(new TextBlock("value and not to return a conclusion. "));
		output.addElement(new TextBlock("For example, in the set of playing rules that comes with the game, "));
		output.addElement(new TextBlock("there is an assessment that determines whether a suit can be developed. "));
		output.addElement(new TextBlock("(A suit can be developed if they have the highest card in the suit and, "));
		output.addElement(new TextBlock("if we force that card out, there are some number of tricks that we can then take)."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("In counting the suits that can be developed, there is no true/false conclusion to be reached. "));
		output.addElement(new TextBlock("So, to run the assessment without concern for a conclusion, use the following type of rule:"));
		output.addElement(new TextBlock("\n\n"));
		// The rule is shown under the 81920,0 marker, the one also used for the framed listings,
		// and the assessment name is a 160 block followed by a final newline.
		output.addElement(new TextBlock(81920,0));
		output.addElement(new TextBlock("Use "));
		output.addElement(new TextBlock("count suits to be developed",160));
		output.addElement(new TextBlock("\n"));
		return output;
	}
}
