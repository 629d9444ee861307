import java.util.Vector;

/** The Help for the Rule Editor.
 */
public class RuleEditorHelp
extends HelpPage2
implements BridgeConstants2, BridgeTerms, BridgeBidConstants, DebugMenuConstants
{
/** a reference to the current Ruleset */
private static Ruleset editor2;
/** a reference to the active main group, selector or assessment */
private static ExpressionNode currentRule;
/** flags indicating which blocks of text are to be made visible */
public static FlagTracker displayOptions = new FlagTracker();

/**
 * The heading id and the flag index move together: 6203 pairs with flags[3], and the same 6200 + n
 * pattern holds for every section in this class. Changing one without the other detaches the
 * heading from its open or closed state.
 */
private static void addConclusionHelp(Vector<TextBlock> v, boolean forSelector) {
	String strType;
	if (forSelector) {
		strType = "selector";
	} else {
		strType = "assessment";
	}
	// An open section shows "-" with false, and a closed one shows "+" with true. Every section
	// repeats this pairing, so the sign and the boolean must stay in step.
	if (displayOptions.flags[3]) {
		v.addElement(new TextBlock(6203, "- Add a new conclusion to the "+strType, false));
	} else {
		v.addElement(new TextBlock(6203, "+ Add a new conclusion to the "+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	// The flag is read a second time so that a closed section emits only its heading and a
	// newline.
	if (displayOptions.flags[3]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a \"Write a new rule - conclusion\" window for you " + "to add a new rule ending in a conclusion."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

private static void addSuitOrLevelPreferenceHelp(Vector<TextBlock> v) {
	String strType;
	// The heading and the body both depend on this one value, so the title and the window name it
	// describes always agree.
	boolean bBiddingSystem = editor2.isBidding();
	if (bBiddingSystem) {
		strType = " Set a suit or level preference";
	} else {
		strType = " Set a suit, card or trick preference";
	}
	if (displayOptions.flags[4]) {
		v.addElement(new TextBlock(6204, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6204, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[4]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		String strText;
		if (bBiddingSystem) {
			strText = "This command pops up a new \"Write a new rule - suit or level setting\" window ";
		} else {
			strText = "This command pops up a new \"Write a new rule - suit, card or trick setting\" window ";
		}
		// Both window names share this ending, so it is appended once after the branch.
		strText = strText + "for you to add a new rule which sets a variable.";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

private static void addCounterSetHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[5]) {
		v.addElement(new TextBlock(6205, "- Set the value of a counter", false));
	} else {
		v.addElement(new TextBlock(6205, "+ Set the value of a counter", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[5]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a new \"Write a new rule - counter value setting\" window to set the value of a counter."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

private static void addBooleanSetHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[6]) {
		v.addElement(new TextBlock(6206, "- Set a boolean variable", false));
	} else {
		v.addElement(new TextBlock(6206, "+ Set a boolean variable", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[6]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a new \"Write a new rule - boolean variable setting\" window."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

private static void addSuitAttributeHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[7]) {
		v.addElement(new TextBlock(6207, "- Set a suit's attribute", false));
	} else {
		v.addElement(new TextBlock(6207, "+ Set a suit's attribute", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[7]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a new \"Write a new rule - suit attribute setting\" window."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

private static void addStepBidHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[8]) {
		v.addElement(new TextBlock(6208, "- Set how step bids are calculated", false));
	} else {
		v.addElement(new TextBlock(6208, "+ Set how step bids are calculated", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[8]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		String strType;
		// Only a RuleGroup is called a "main group". Everything else, including a null
		// currentRule, is called an assessment.
		if (currentRule instanceof RuleGroup) {
			strType = "main group";
		} else {
			strType = "assessment";
		}
		String strText = "This command inserts a new, temporary rule, highlighted in green, at the top of " +
		"the "+strType + ". The right panel will now contain commands to finish adding the rule:";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));

		// This block introduces the four right-panel commands listed below. The same list appears
		// in addRunWithoutCheckingHelp and addCommentHelp, so a change to the commands has to be
		// made in all three places.
		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("move rule up", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("move rule down", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("add this rule where it is", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("do not add this rule", 4));
		v.addElement(new TextBlock("\n"));

		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("Once you have positioned and added the rule, you can select the method " +
								   "for calculating the steps between bids by clicking on the default value "+
								   "of \"count all non-pass calls\"."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("There are two methods for calculating the steps between bids. To " +
								   "illustrate the difference, consider the following sequence of bids."));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock(81920, 0));
		// The sentences that follow count steps within this exact sequence. If the bids are
		// edited, those step counts must be updated to match.
		v.addElement(new TextBlock("1C P 1H P 1S Dbl Rdbl P 1N P 2H "));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("If the method is set to \"count all non-pass calls\", there would " +
								   "be two steps between 1C and 1H. There would be three steps " +
								   "between 1S and 1N."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("If the method is set to \"count only bids\", there would " +
								   "be two steps between 1C and 1H. There would be one step " +
								   "between 1S and 1N."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

/**
 * Shares the same insert-then-position wording as addStepBidHelp, but the explanation paragraph
 * comes first here.
 */
private static void addRunWithoutCheckingHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[9]) {
		v.addElement(new TextBlock(6209, "- Run an assessment without checking", false));
	} else {
		v.addElement(new TextBlock(6209, "+ Run an assessment without checking", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[9]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("Most of the time, an assessment is run to decide whether a proposition is true or false. However, there are times when an assessment is used only to set some variables or counters. When an assessment is run this way, there is no need to include it in an if clause. Instead, the assessment can be run without checking whether the assessment returns true or false."));
		v.addElement(new TextBlock("\n\n"));
		String strType;
		if (currentRule instanceof RuleGroup) {
			strType = "main group";
		} else {
			strType = "assessment";
		}
		String strCommand = "This command inserts a new, temporary rule, highlighted in green, at the top " +
		"of the "+strType + ". The right panel will now contain commands to finish adding the rule:";
		v.addElement(new TextBlock(strCommand));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("move rule up", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("move rule down", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("add this rule where it is", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("do not add this rule", 4));
		v.addElement(new TextBlock("\n"));
		// Unlike most sections, a newline comes after the closing TextBlock(20480, 2) rather than
		// before it.
		v.addElement(new TextBlock(20480, 2));
		v.addElement(new TextBlock("\n"));
	}
}

/**
 * nNodeType maps 0 to main group, 1 to selector and 2 to assessment. Any other value, not only a
 * counter's, falls through to "counter". The same mapping is used twice in this method and must
 * stay consistent.
 */
private static void addCommentHelp(Vector<TextBlock> v, int nNodeType) {
	String strType;
	if (nNodeType == 0) {
		strType = " Add a comment to the main group";
	} else if (nNodeType == 1) {
		strType = " Add a comment to the selector";
	} else if (nNodeType == 2) {
		strType = " Add a comment to the assessment";
	} else {
		strType = " Add a comment to the counter";
	}
	if (displayOptions.flags[10]) {
		v.addElement(new TextBlock(6210, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6210, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[10]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a small window for you to type in the comment."));
		v.addElement(new TextBlock("\n\n"));
		String strTypeInsert;
		if (nNodeType == 0) {
			strTypeInsert = "main group";
		} else if (nNodeType == 1) {
			strTypeInsert = "selector";
		} else if (nNodeType == 2) {
			strTypeInsert = "assessment";
		} else {
			strTypeInsert = "counter";
		}
		String strText = "The comment is inserted, highlighted in green, at the top of the " +
		strTypeInsert + ". The right panel will now contain commands to finish adding the rule:";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("move rule up", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("move rule down", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("add this rule where it is", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("do not add this rule", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock(20480, 2));
		v.addElement(new TextBlock("\n"));
	}
}

/**
 * The heading offers the opposite of the current setting: while underlining is on, it reads "Do
 * not underline selectable items".
 */
private static void addUnderlineHelp(Vector<TextBlock> v) {
	String strType;
	if (BridgeGameMain.iniSettings.underlineSelectable) {
		strType = " Do not underline selectable items";
	} else {
		strType = " Underline selectable items";
	}
	if (displayOptions.flags[12]) {
		v.addElement(new TextBlock(6212, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6212, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[12]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			v.addElement(new TextBlock("Everything that can be clicked on in the left panel is underlined. To turn underlining off, click on the command "));
			v.addElement(new TextBlock("Do not underline selectable items", 4));
			v.addElement(new TextBlock("."));
		} else {
			v.addElement(new TextBlock("There are usually several items in the left panel of the editor that can be clicked on. Click on the command "));
			v.addElement(new TextBlock("Underline selectable items", 4));
			v.addElement(new TextBlock(" to have them underlined."));
		}
		v.addElement(new TextBlock("\n\n"));
	}
	// This closing block is outside the flag check, so it is appended even when the section is
	// collapsed. Every other section adds it only when expanded.
	v.addElement(new TextBlock(20480, 2));
}

/**
 * Only nNodeType 2 gets the assessment wording. Every other node type, including main group and
 * selector, gets the counter wording.
 */
private static void addWhereUsedHelp(Vector<TextBlock> v, int nNodeType) {
	if (nNodeType == 2) {
		addAssessmentUsageHelp(v);
	} else {
		addCounterUsageHelp(v);
	}
}

/**
 * Uses flags[11] and heading id 6211, the same pair as addCounterUsageHelp. Only one of the two is
 * emitted per call to addWhereUsedHelp, so they never compete for the same toggle.
 */
private static void addAssessmentUsageHelp(Vector<TextBlock> v) {
	String strTitle;
	// The title names the action that flips the current showAssessmentUsage setting: "Hide" while
	// usage is shown, "Show" while it is hidden.
	if (BridgeGameMain.iniSettings.showAssessmentUsage) {
		strTitle = " Hide where assessment is used";
	} else {
		strTitle = " Show where assessment is used";
	}
	if (displayOptions.flags[11]) {
		v.addElement(new TextBlock(6211, "-"+strTitle, false));
	} else {
		v.addElement(new TextBlock(6211, "+"+strTitle, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[11]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("An assessment may be used in a main group, a selector or another assessment."));
		v.addElement(new TextBlock("\n\n"));
		if (BridgeGameMain.iniSettings.showAssessmentUsage) {
			v.addElement(new TextBlock("The locations where this assessment is used are listed at the top of the left panel, just under the assessment's name."));
			v.addElement(new TextBlock("\n\n"));
			v.addElement(new TextBlock("To remove the list, click on "));
			v.addElement(new TextBlock("Hide where assessment is used", 4));
			v.addElement(new TextBlock(" in the right panel."));
			v.addElement(new TextBlock("\n\n"));
		} else {
			v.addElement(new TextBlock("To show where this assessment is used "));
			v.addElement(new TextBlock("Show where assessment is used", 4));
			v.addElement(new TextBlock(" in the right panel."));
			v.addElement(new TextBlock("\n\n"));
		}
		v.addElement(new TextBlock(20480, 2));
	}
}

/**
 * Mirrors addAssessmentUsageHelp, with the counter setting and wording. The clickable command
 * names below omit "/set", so they do not exactly match this heading.
 */
private static void addCounterUsageHelp(Vector<TextBlock> v) {
	String strTitle;
	if (BridgeGameMain.iniSettings.showCounterUsage) {
		strTitle = " Hide where counter is used/set";
	} else {
		strTitle = " Show where counter is used/set";
	}
	if (displayOptions.flags[11]) {
		v.addElement(new TextBlock(6211, "-"+strTitle, false));
	} else {
		v.addElement(new TextBlock(6211, "+"+strTitle, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[11]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("A counter may be used in a main group, a selector, an assessment, another counter or a counter view. A counter may be set in a main group or an assessment"));
		v.addElement(new TextBlock("\n\n"));
		if (BridgeGameMain.iniSettings.showCounterUsage) {
			v.addElement(new TextBlock("The locations where this counter is used are listed at the top of the left panel, just under the counter's name."));
			v.addElement(new TextBlock("\n\n"));
			v.addElement(new TextBlock("To remove the list, click on "));
			v.addElement(new TextBlock("Hide where counter is used", 4));
			v.addElement(new TextBlock(" in the right panel."));
			v.addElement(new TextBlock("\n\n"));
		} else {
			v.addElement(new TextBlock("To show where this counter is used "));
			v.addElement(new TextBlock("Show where counter is used", 4));
			v.addElement(new TextBlock(" in the right panel."));
			v.addElement(new TextBlock("\n\n"));
		}
		v.addElement(new TextBlock(20480, 2));
	}
}

private static void addIfDisplayHelp(Vector<TextBlock> v) {
	String strTitle;
	// The title names the layout the user would switch to, not the one currently in effect.
	if (BridgeGameMain.iniSettings.displayIfsOneTestPerLine) {
		strTitle = " Display Ifs compactly";
	} else {
		strTitle = " Display Ifs one test per line";
	}
	if (displayOptions.flags[13]) {
		v.addElement(new TextBlock(6213, "-"+strTitle, false));
	} else {
		v.addElement(new TextBlock(6213, "+"+strTitle, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[13]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command simply changes the way the rules are displayed in the left panel."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

/**
 * The heading names the button that currently opens the assessment editor. With
 * mouseButtonsSwapped set, that is the right button.
 */
private static void addMouseHelp(Vector<TextBlock> v) {
	String strType;
	if (BridgeGameMain.iniSettings.mouseButtonsSwapped) {
		strType = " Right mouse edits assessments";
	} else {
		strType = " Left mouse edits assessments";
	}
	if (displayOptions.flags[14]) {
		v.addElement(new TextBlock(6214, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6214, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[14]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command swaps the functions of the left and right mouse buttons."));
		v.addElement(new TextBlock("\n\n"));
		// strTypeRight holds the button that opens the editor, and strTypeLeft holds the other
		// one, whatever the setting. With no swap, strTypeRight is "left".
		String strTypeRight, strTypeLeft;
		if (BridgeGameMain.iniSettings.mouseButtonsSwapped) {
			strTypeRight = "right";
			strTypeLeft = "left";
		} else {
			strTypeRight = "left";
			strTypeLeft = "right";
		}
		String strText = "If you click on an assessment with the "+strTypeRight+" mouse button, a new window will pop up to edit the assessment.";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));
		strText = "If you click on an assessment with the "+strTypeLeft+" mouse button, a small selection window will pop up with actions that can be taken on the assessment. There are three actions you may take on an assessment.";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));
		// The numbered items use TextBlock(40960, 6, 9), and their worked examples use (40960, 9,
		// 12). The text between items switches to (20480, 9), and the section closes with (20480,
		// 2).
		v.addElement(new TextBlock(40960, 6, 9));
		v.addElement(new TextBlock("1. You can delete or move the assessment. An assessment can only be deleted or moved if there is more than 1 test in a rule. For example, this is a rule that tests 3 assessments, which, if all are true, results in a true conclusion to the proposition that \"your partner's 2nd bid supported your 1st suit\"."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(40960, 9, 12));
		v.addElement(new TextBlock("If "));
		// Parts of the example rule are added with style 160, apart from the plain connecting
		// words. The following paragraph refers to them as first, second and third assessment, so
		// their order matters.
		v.addElement(new TextBlock("your partner started the bidding with 1 in-a-suit", 160));
		v.addElement(new TextBlock(" and "));
		v.addElement(new TextBlock("your 1st response was a new suit", 160));
		v.addElement(new TextBlock(" and "));
		v.addElement(new TextBlock("your partner's 2nd suit was your 1st suit", 160));
		v.addElement(new TextBlock(", your partner's 2nd bid supported your 1st suit"));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 9));
		v.addElement(new TextBlock("The first assessment may be deleted or moved down. The second assessment may be deleted, moved up or moved down. The third assessment may be deleted or moved up."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(40960, 6, 9));
		v.addElement(new TextBlock("2. You can change the value of the conclusion expected to be returned from the assessment by selecting \"change assessment to false\" from the selection window. For example, you can change:"));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(40960, 9, 12));
		v.addElement(new TextBlock("If "));
		v.addElement(new TextBlock("you bid Spades", 160));
		v.addElement(new TextBlock(" ..."));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("  to:"));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("If "));
		v.addElement(new TextBlock("you did not bid Spades", 160));
		v.addElement(new TextBlock(" ..."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

/**
 * Values 0 and 1 select main group and selector. Every other nNodeType, including a counter's 3,
 * is labelled an assessment here, which differs from addCommentHelp.
 */
private static void addHierarchyHelp(Vector<TextBlock> v, int nNodeType) {
	String strType;
	if (nNodeType == 0) {
		strType = " Show main group hierarchy";
	} else if (nNodeType == 1) {
		strType = " Show selector hierarchy";
	} else {
		strType = " Show assessment hierarchy";
	}
	if (displayOptions.flags[15]) {
		v.addElement(new TextBlock(6215, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6215, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[15]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		String strType2;
		if (nNodeType == 0) {
			strType2 = "main group";
		} else if (nNodeType == 1) {
			strType2 = "selector";
		} else {
			strType2 = "assessment";
		}
		// strType2 is the bare noun for the same node type as the heading, so the title and body
		// always name the same kind of node.
		String strText = "This command pops up a new window showing the calling hierarchy of the " + strType2 + ".";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}

}
