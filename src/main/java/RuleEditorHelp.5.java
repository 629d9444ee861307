import java.util.Vector;

/**
 * Each command section follows one pattern: a header line whose leading sign shows whether the
 * section is open, then body text only while the matching entry of commandStates.flags is set.
 */
public class RuleEditorHelp extends HelpPage2
implements BridgeConstants2, BridgeTerms,
           BridgeBidConstants, DebugMenuConstants {

	/**
	 * Ruleset whose variable usage state is described by this help text.
	 */
	private static Ruleset ruleset;

	/**
	 * Flags for each of the rule editor commands.
	 */
	public static PlayerFlagTracker commandStates =
		new PlayerFlagTracker();

	/**
	 * Add the help for the configure conventions command.
	 */
	private static void addConventionsHelp(Vector<TextBlock> buffer) {
		String s = " Configure conventions/selections";
		// An open section gets "-" and false as the last argument, and a closed one gets "+" and
		// true. The boolean is always the inverse of the flag.
		if (commandStates.flags[4]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6104, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6104, s, true));
		}
		// The newline is added whether or not the section is open, so closed headers still stack
		// one per line.
		buffer.addElement(new TextBlock("\n"));
		// Tests the same flag again, and nothing in between changes it, so the body appears
		// exactly when the header shows "-".
		if (commandStates.flags[4]) {
			// Each open body starts with a TextBlock(20480, 4) block and ends with
			// TextBlock(20480, 2). Other sections rely on that closing block, so keep the pair
			// together.
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			buffer.addElement(new TextBlock("This command pops up a window showing the "
				+ "conventions, selections and configurations used by the rules."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("A convention is, of course, a pre-arranged "
				+ "series of bids conveying a special meaning between partners."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("A selection is a list of choices to be used "
				+ "in certain rules."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("A configuration specifies which conventions "
				+ "and which selection values will be used by a partnership. "
				+ "A configuration is somewhat like a convention card."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("During a player's turn, the rules read the "
				+ "player's configuration to determine which conventions and selections "
				+ "the player follows. The rules can test for supported conventions "
				+ "and modify the bidding logic accordingly."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("For example, when responding to an opening "
				+ "bid of 1 notrump, the following rule could be used to perform a "
				+ "Jacoby Transfer bid."));
			buffer.addElement(new TextBlock("\n\n"));
			// The three-argument block comes before example rule text. The block after the example
			// returns to the body style.
			buffer.addElement(new TextBlock(40960, 8, 11));
			buffer.addElement(new TextBlock("If you are using Jacoby Transfer Convention "
				+ "and you have a good transfer suit, bid 2 of transfer suit"));
			buffer.addElement(new TextBlock("\n\n"));
			// Restores the body style after the example rule so the next paragraph is not shown as
			// a rule.
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("The rules can test for the setting of a "
				+ "selection using rules similar to"));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock(40960, 8, 11));
			buffer.addElement(new TextBlock("If opening 1 notrump point count is set "
				+ "to 12-14 and \"point count\" is in the range 12 to 14, "
				+ "you are in the 1 NT opening range"));
			buffer.addElement(new TextBlock("\n\n"));
			// Closes the open body. Without it, the following section's header would inherit the
			// body style.
			buffer.addElement(new TextBlock(20480, 2));
		}
	}

	/**
	 * Add the help for the configure boolean variables command.
	 */
	private static void addBooleanVariablesHelp(Vector<TextBlock> buffer) {
		String s = " Configure boolean variables";
		if (commandStates.flags[5]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6105, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6105, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[5]) {
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			buffer.addElement(new TextBlock("Configure boolean variables"));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock(20480, 2));
		}
	}

	/**
	 * Add the help for the configure suit attributes command.
	 */
	private static void addSuitAttributesHelp(Vector<TextBlock> buffer) {
		String s = " Configure suit attributes";
		if (commandStates.flags[6]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6106, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6106, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[6]) {
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			buffer.addElement(new TextBlock("Configure suit attributes"));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock(20480, 2));
		}
	}

	/**
	 * Add the help for the counter views command.
	 */
	private static void addCounterViewsHelp(Vector<TextBlock> buffer) {
		String s = " Configure counter views";
		if (commandStates.flags[22]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6122, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6122, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[22]) {
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			buffer.addElement(new TextBlock("This command pops up a window for you to "
				+ "create and modify counter views. Counter views are used when you "
				+ "are viewing the counter information known to a player."));
			buffer.addElement(new TextBlock("\n\n"));
			// The quoted menu names must match the window titles and options the player sees, or
			// the instructions will not line up with the interface.
			buffer.addElement(new TextBlock("To see the information each player knows, click on the player's name "
				+ "in any of the four player panels. "
				+ "This will pop up a \"Values Set for Xxxxx\" window "
				+ "showing the value of everything the player knows. "
				+ "Setting the information displayed to either \"Bidding Counts\" or \"Playing Counts\" "
				+ "shows how the ruleset's counters are set during bidding or "
				+ "playing."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("When you are examining the counters, especially in playing rules, "
				+ "the number of them displayed can be overwhelming. The information can "
				+ "be easier to take in if only the counters you are interested in are displayed. "
				+ "A counter view defines exactly which counters you want to see at one time."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("The \"Editing counter views\" window lets you add new views "
				+ "or edit existing views. Clicking on an existing view will edit "
				+ "the view in a new window."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("The \"Editing counter view\" window lets you modify a "
				+ "counter view. The left panel contains two lists. "
				+ "The first list contains the counters in the view. "
				+ "The second list contains all of the ruleset's "
				+ "counters from which to select."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock(20480, 2));
		}
	}

	//------------------------------------------------------------
	//
	//  Functions associated with the Save Variable Usage command.
	//

	/**
	 * Add the help for the variable usage command.
	 */
	private static void addVariableUsageHelp(Vector<TextBlock> buffer) {
		String s;
		if (ruleset.checked) {
			s = " Variable usage being saved";
		}
		else {
			s = " Variable usage not being saved";
		}
		if (commandStates.flags[7]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6107, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6107, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[7]) {
			// Bidding and playing record different variable kinds, so the body text is chosen by
			// the ruleset mode rather than by a separate flag.
			if (ruleset.isBidding()) {
				addBiddingVariableUsageHelp(buffer);
			}
			else {
				addPlayVariableUsageHelp(buffer);
			}
		}
	}

	/**
	 * Add the help for the variable usage command while bidding.
	 */
	private static void addBiddingVariableUsageHelp(Vector<TextBlock> buffer) {
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("\n"));
		buffer.addElement(new TextBlock("When a player follows a set of rules "
			+ "to make a bid, there are usually some number of variables set "
			+ "and tested by the rules."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("An example of a suit preference variable, "
			+ "\"best suit\", being set by a rule:"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(40960, 6, 9));
		buffer.addElement(new TextBlock("If your length dealt in your longest "
			+ "suit >= 5, set best suit to your longest suit"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("An example of a suit preference variable, "
			+ "\"best suit\", being used in a rule:"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(40960, 6, 9));
		buffer.addElement(new TextBlock("If "));
		// The two-argument block with 160 marks a variable phrase inside the example rule,
		// separate from the surrounding plain text.
		buffer.addElement(new TextBlock("you have a good hand with a biddable suit",
			160));
		buffer.addElement(new TextBlock(", bid 1 of best suit"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("The game saves information about where variables "
			+ "are set and used. This information can be viewed after a call has been "
			+ "made."));
		buffer.addElement(new TextBlock("\n\n"));
		// Names the opposite command label from the current state, because clicking the label
		// toggles recording.
		if (ruleset.checked) {
			buffer.addElement(new TextBlock("The game is currently saving variable "
				+ "usage information. To stop recording variable usage, click on "));
			// Blocks with a second argument of 4 quote a command label. Their text must match the
			// header strings built elsewhere, without the leading sign and space.
			buffer.addElement(new TextBlock("Variable usage being saved", 4));
		}
		else {
			buffer.addElement(new TextBlock("The game is currently not saving variable "
				+ "usage information. To begin recording variable usage, click on "));
			buffer.addElement(new TextBlock("Variable usage not being saved",
				4));
		}
		// The period is a separate block so it is not part of the quoted command label.
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("When the command is set to "));
		buffer.addElement(new TextBlock("Variable usage being saved", 4));
		buffer.addElement(new TextBlock(", and a bid has been made, the variable information "
			+ "has been saved. You can view the variable usage by clicking on "));
		buffer.addElement(new TextBlock("Edit saved variable usage", 4));
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 2));
	}

	/**
	 * Add the help for the variable usage command while playing.
	 */
	private static void addPlayVariableUsageHelp(Vector<TextBlock> buffer) {
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("\n"));
		buffer.addElement(new TextBlock("When a player follows a set of rules "
			+ "to play a card, there are usually some number of variables set "
			+ "and tested by the rules. A variable is set by a rule according "
			+ "to the values of particular pieces of information about the hand. "
			+ "For example, a boolean variable can be set like this:"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(40960, 6, 9));
		buffer.addElement(new TextBlock("If the number of sure tricks I can take in all suits "
			+ "if I lead = the number of tricks left to play, "
			+ "set "));
		buffer.addElement(new TextBlock("I have only sure tricks", 160));
		buffer.addElement(new TextBlock(" to true"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("Now, the variable \"I have only sure tricks\" "
			+ "can be tested along with two other boolean variable to decide whether "
			+ "or not to play low."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(40960, 6, 9));
		buffer.addElement(new TextBlock("If "));
		buffer.addElement(new TextBlock("partner has this trick won",
			160));
		buffer.addElement(new TextBlock(" is true and "));
		buffer.addElement(new TextBlock("partner has only sure tricks",
			160));
		buffer.addElement(new TextBlock(" is true and "));
		// The text "is false" sits inside the highlighted block, unlike the two earlier phrases
		// where " is true" is plain text.
		buffer.addElement(new TextBlock("I have only sure tricks is false",
			160));
		buffer.addElement(new TextBlock(", I want to play low in suit led playing 2nd in notrump"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("Playing variables can save information about "
			+ "suits, suit attributes, boolean variables, cards and levels."));
		buffer.addElement(new TextBlock("\n\n"));
		// Toggle wording mirrors the bidding variant: the label shown is the one matching the
		// current recording state.
		if (ruleset.checked) {
			buffer.addElement(new TextBlock("The game is currently set to save "
				+ "information about which variables are set and which are "
				+ "tested when playing a card. To quit recording variable usage, "
				+ "click on "));
			buffer.addElement(new TextBlock("Variable usage being saved", 4));
		}
		else {
			buffer.addElement(new TextBlock("The game is not set to save "
				+ "information about which variables are set and which are "
				+ "tested when playing a card. To start recording variable usage, "
				+ "click on "));
			buffer.addElement(new TextBlock("Variable usage not being saved",
				4));
		}
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("After the play has been made and the variable information "
			+ "has been saved, you can view the variable usage by clicking on "));
		buffer.addElement(new TextBlock("Edit saved variable usage", 4));
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 2));
	}

	/**
	 * Add the help for the edit usage command.
	 */
	private static void addEditSavedUsageHelp(Vector<TextBlock> buffer) {
		String s = " Edit saved variable usage";
		if (commandStates.flags[8]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6108, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6108, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[8]) {
			if (ruleset.isBidding()) {
				addBiddingUsageEditorHelp(buffer);
			}
			else {
				addPlayUsageEditorHelp(buffer);
			}
		}
	}

	/**
	 * Add the help for the edit usage command while bidding.
	 */
	private static void addBiddingUsageEditorHelp(Vector<TextBlock> buffer) {
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("\n"));
		buffer.addElement(new TextBlock("This command brings up a new window to view "
			+ "the suit and level preference variables that have been set or "
			+ "tested by the rules, during a bid."));
		buffer.addElement(new TextBlock("\n\n"));
		// The saved-data message is shown only while recording is on. When recording is off, the
		// text explains how to turn it on instead.
		if (ruleset.checked) {
			buffer.addElement(new TextBlock("The game is currently set to save "
				+ "variable usage information. "));
			// An empty observers list is treated as "nothing saved yet". This covers both no bid
			// made and a bid that touched no variables.
			if (ruleset.observers.size() == 0) {
				buffer.addElement(new TextBlock("However, there is currently no "
					+ "saved variable usage information to view. "
					+ "Either you have not made a player bid, or, "
					+ "the last bid made did not use any variables."));
			}
			else {
				buffer.addElement(new TextBlock("And, there is variable usage "
					+ "information ready to be viewed."));
			}
		}
		else {
			buffer.addElement(new TextBlock("The game is currently not saving "
				+ "variable usage information. To begin recording variable usage, "
				+ "click on "));
			buffer.addElement(new TextBlock("Variable usage not being saved",
				4));
			// The period closes the quoted label only in this branch. The recording branch ends in
			// full sentences.
			buffer.addElement(new TextBlock("."));
		}
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("The usage editor shows the line number "
			+ "in the ruleset file where the variable was used. It shows the "
			+ "type of variable; suit or level. It shows the action taken on "
			+ "the variable; set or test. Then it shows the name of the "
			+ "variable and what it was set to."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("Under the description, the name of the group "
			+ "which used the variable is shown. Clicking on the name of the group "
			+ "will bring the group up in a new editor window."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("The right panel has commands to adjust what "
			+ "is being shown in the left panel. You can choose between showing "
			+ "all variables, or, only suit variables or level variables. You can "
			+ "choose between showing only variables being set or variables being "
			+ "tested."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("You can also select exactly which variables "
			+ "you want to see by clicking on either "));
		buffer.addElement(new TextBlock("Select suit preferences", 4));
		buffer.addElement(new TextBlock(" or "));
		buffer.addElement(new TextBlock("Select level preferences", 4));
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("Once you have selected which variables "
			+ "you want to see, you can choose to have those variables highlighted "
			+ "by either being displayed in green in the list, or, having only "
			+ "the selected variables displayed."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 2));
	}

	/**
	 * Add the help for the edit usage command while playing.
	 */
	private static void addPlayUsageEditorHelp(Vector<TextBlock> buffer) {
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("\n"));
		buffer.addElement(new TextBlock("This command brings up a new window to view "
			+ "the suit preference, suit attribute, boolean and card preference "
			+ "variables that have been set or "
			+ "tested by the rules, during a player's play of a card."));
		buffer.addElement(new TextBlock("\n\n"));
		if (ruleset.checked) {
			buffer.addElement(new TextBlock("The game is currently set to save "
				+ "variable usage information. "));
			// Same emptiness test as in bidding. Any observer counts as saved usage to view.
			if (ruleset.observers.size() == 0) {
				buffer.addElement(new TextBlock("However, there is currently no "
					+ "saved variable usage information to view. "
					+ "Either you have not made a player play, or, "
					+ "the last card played did not use any variables."));
			}
			else {
				buffer.addElement(new TextBlock("And, there is variable usage "
					+ "information ready to be viewed."));
			}
		}
		else {
			buffer.addElement(new TextBlock("The game is currently not saving "
				+ "variable usage information. To begin recording variable usage, "
				+ "click on "));
			buffer.addElement(new TextBlock("Variable usage not being saved",
				4));
			buffer.addElement(new TextBlock("."));
		}
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("The usage editor shows the line number "
			+ "in the ruleset file where the variable was used. It shows the "
			+ "type of variable; suit preference, suit attribute, boolean or "
			+ "card preference. It shows the action taken on "
			+ "the variable; set or test. Then it shows the name of the "
			+ "variable and what it was set to."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("Under the description, the name of the group "
			+ "which used the variable is shown. Clicking on the name of the group "
			+ "will bring the group up in a new editor window."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("The right panel has commands to adjust what "
			+ "is being shown in the left panel. You can choose between showing "
			+ "all variables, or, only suit preference, suit attribute, boolean "
			+ "or card preference variables. You can "
			+ "choose between showing only variables being set or variables being "
			+ "tested."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("You can also select exactly which variables "
			+ "you want to see by clicking on either "));
		buffer.addElement(new TextBlock("Select suit preferences", 4));
		buffer.addElement(new TextBlock(", "));
		buffer.addElement(new TextBlock("Select suit attributes", 4));
		buffer.addElement(new TextBlock(", "));
		buffer.addElement(new TextBlock("Select boolean variables", 4));
		buffer.addElement(new TextBlock(" or "));
		buffer.addElement(new TextBlock("Select card preferences", 4));
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("Once you have selected which variables "
			+ "you want to see, you can choose to have those variables highlighted "
			+ "by either being displayed in green in the list, or, having only "
			+ "the selected variables displayed."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 2));
	}

	/**
	 * Add the help for the selectable items underline command.
	 */
	private static void addUnderlineHelp2(Vector<TextBlock> buffer) {
		String s;
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			s = " Do not underline selectable items";
		}
		else {
			s = " Underline selectable items";
		}
		if (commandStates.flags[9]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6109, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6109, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[9]) {
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			// The body repeats the same setting test, so the quoted command label matches the
			// header text.
			if (BridgeGameMain.iniSettings.underlineSelectable) {
				buffer.addElement(new TextBlock("Everything that can be clicked on "
					+ "in the left panel is underlined. To turn underlining off, "
					+ "click on the command "));
				buffer.addElement(new TextBlock("Do not underline selectable items",
					4));
				buffer.addElement(new TextBlock("."));
			}
			else {
				buffer.addElement(new TextBlock("There are usually several items "
					+ "in the left panel of the editor that can be clicked on. "
					+ "Click on the command "));
				buffer.addElement(new TextBlock("Underline selectable items",
					4));
				buffer.addElement(new TextBlock(" to have them underlined."));
			}
			buffer.addElement(new TextBlock("\n\n"));
		}
		// This closing block is added whether or not the section is open. The other sections add
		// it only inside the open branch.
		buffer.addElement(new TextBlock(20480, 2));
	}
}
