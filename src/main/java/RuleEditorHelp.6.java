import java.util.Vector;

 /**
  * Static help builder for the rule editor. Every builder reads shared static state (the editor,
  * the current rule and both flag trackers), so the output depends on whatever that state holds at
  * call time.
  */
 public class RuleEditorHelp extends HelpPage2 implements BridgeConstants2,
     BridgeTerms,  
     BridgeBidConstants,  
     DebugMenuConstants { 

private static BidSystem editor2; 

//-------------------------------------------------------------------------------------------------- 
/** Rule being used right now */
//-------------------------------------------------------------------------------------------------- 
private static ExpressionNode currentRule; 

//-------------------------------------------------------------------------------------------------- 
/** List of flags to choose which chunks of text to show. */
//-------------------------------------------------------------------------------------------------- 
public static PlayerFlagTracker commandStates = new PlayerFlagTracker(); 

//-------------------------------------------------------------------------------------------------- 
/** Flags to choose which chunks of the rule editor command help to show. */
//--------------------------------------------------------------------------------------------------
public static FlagTracker displayOptions = new FlagTracker(); 

//-------------------------------------------------------------------------------------------------- 
/** The state of the selector error display option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSelectorErrorsHelp(Vector<TextBlock> output) {
String text;
String tag;

// The heading text shows the action a click would take: "Hide" while errors are shown and "Show"
// while they are hidden. A change to this setting therefore swaps the wording of the heading.
if (BridgeGameMain.iniSettings.showSelectorErrors) {
	text = "Hide selector errors";}
else {
	text = "Show selector errors";}

// flags[10] chooses between the collapsed "+" heading and the expanded "-" heading with its body.
// The same index is read again below, so both reads must stay in step with the id 6110 used here.
if (commandStates.flags[10]) {
	tag = "-" + " " + text;
	// The boolean passed with the heading is the inverse of the flag: false when the section is
	// expanded, true when it is collapsed. Every section in this class follows this pairing.
	output.addElement(new TextBlock(6110, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6110, tag, true));}  
	
// The newline after the heading is added whether or not the section is expanded, so collapsed
// headings still each sit on their own line.
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[10]) { 
	// Every expanded body opens with this two-number block and closes with the matching block at
	// the end of the body. Any new body must keep both blocks, or the later text falls inside the
	// wrong span.
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	// The selector explanation applies only to bidding rulesets. Playing rulesets get the short
	// note in the else branch instead.
	if (editor2.isBidding()) {
		output.addElement(new TextBlock("During a player's turn to bid, a main group of rules is used to assess the player's hand and determine the bid the player should make. There could be many different main groups to handle many different bidding situations."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("For example, there could be a main group which is used to make the opening bid. Such a group could be named \"opening the bidding\"."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("There could also be a main group which is used by a player when their partner opens the bidding with 1 in a suit. Such a group could be named \"responding to a 1 in-a-suit opening\"."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("How does the game know which main group to use in any particular situation? Each main group has an assessment associated with it called a selector. A selector has rules to test the bidding and determine whether its associated main group is appropriate for this bidding situation."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("After a player makes a bid, their partner reviews the bid to determine the meaning of the bid in terms of lengths and strengths. For the bid review to work properly, the review process must be able to determine exactly which main group was used to make the bid."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("For the bid review to determine exactly which main group was used to make the bid, only common knowledge can be used in a selector. That is, the only information that can be tested in a selector can be the previous bids."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("Private knowledge, such as suit length or point count, should not be used. If private knowledge is used, the bid review process may be unable to determine which main group was used to make the bid."));
		output.addElement(new TextBlock("\n\n")); 

		if (BridgeGameMain.iniSettings.showSelectorErrors) {
			output.addElement(new TextBlock("The selector errors are currently being shown. "));
			// The count sentence is added only when an error tracker exists. With no tracker, the
			// "currently shown" sentence is followed straight by the blank line.
			if (editor2.currentRuleSet.getErrorTracker() != null) {
				int count = editor2.currentRuleSet.getErrorTracker().countErrors();
				String line;
				// The wording depends on the count. For example, 0 gives "does not have any", 1
				// gives "has 1 selector error" and 3 gives "has 3 selector errors".
				if (count == 0) {line = "This set of rules does not have any selector errors.";}
				else if (count == 1) {line = "This set of rules has 1 selector error.";}
				else {line = "This set of rules has " + count + " selector errors.";}
				output.addElement(new TextBlock(line));}
			output.addElement(new TextBlock("\n\n"));
			
			output.addElement(new TextBlock("Click on "));
			// The command name is repeated as its own styled block so it stands out in the
			// sentence. The text must stay identical to the heading text set above.
			output.addElement(new TextBlock("Hide selector errors", 4));
			output.addElement(new TextBlock(" to hide the errors."));
			output.addElement(new TextBlock("\n\n"));}
		else {
			output.addElement(new TextBlock("The selector errors are currently hidden. "));
			// This duplicates the shown branch's count logic, so any change to the wording has to
			// be made in both places.
			if (editor2.currentRuleSet.getErrorTracker() != null) {
				int count = editor2.currentRuleSet.getErrorTracker().countErrors();
				String line;
				if (count == 0) {line = "This set of rules does not have any selector errors.";}
				else if (count == 1) {line = "This set of rules has 1 selector error.";}
				else {line = "This set of rules has " + count + " selector errors.";}
				output.addElement(new TextBlock(line));}
			output.addElement(new TextBlock("\n\n"));
		
			output.addElement(new TextBlock("Click on "));
			output.addElement(new TextBlock("Show selector errors", 4));
			output.addElement(new TextBlock(" to show the errors."));
			output.addElement(new TextBlock("\n\n"));}}
		
		
		else {
			output.addElement(new TextBlock("The play of the hand is much different from the bidding. In fact, there is really no reason for more than two main groups, one for playing suit contracts and one for notrump."));
			output.addElement(new TextBlock("\n\n"));
			
			output.addElement(new TextBlock("Selector errors are of no concern in a playing ruleset."));
			output.addElement(new TextBlock("\n\n"));}
		
		
		// This closes the body that was opened with the block after the heading. It runs for both
		// the bidding and the playing branches.
		output.addElement(new TextBlock(20480, 2)); // End of displayed material.
		}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the other assessment usage display option */
//-------------------------------------------------------------------------------------------------- 
private static void appendAssessmentUsageHelp(Vector<TextBlock> output) {
String text;
String tag;

// The heading reflects the current showAssessmentUsage setting, so its label always names the
// opposite action.
if (BridgeGameMain.iniSettings.showAssessmentUsage) {
	text = "Hide where assessments are used";}
else {
	text = "Show where assessments are used";}

// flags[20] goes with id 6120, in the same way flags[10] goes with 6110. A mismatch would make the
// heading and its body react to different flags.
if (commandStates.flags[20]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6120, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6120, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[20]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	// When usage is already shown, the body explains the gray entries and their letter codes.
	// Otherwise it gives a one-line description.
	if (BridgeGameMain.iniSettings.showAssessmentUsage) {
		output.addElement(new TextBlock("The list now shows, in gray, where each assessment is used. You can edit the place where the assessment is used by clicking on it."));
		output.addElement(new TextBlock("\n\n"));

		// The letter codes listed here must match the letters the list actually shows.
		output.addElement(new TextBlock("The letter in front of the group describes the type of rules using the assessment. M is for a main group. S is for a selector. A is for another assessment. C is for a counter. V is for a counter view."));
		output.addElement(new TextBlock("\n\n"));

		output.addElement(new TextBlock("To remove this information, click on "));
		output.addElement(new TextBlock("Hide where assessments are used", 4));
		output.addElement(new TextBlock("."));
		output.addElement(new TextBlock("\n\n"));}
	else {
		output.addElement(new TextBlock("This command will show where each assessment in the list is used."));
		output.addElement(new TextBlock("\n\n"));}
	
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the other counter usage display option */
//-------------------------------------------------------------------------------------------------- 
private static void appendCounterUsageHelp(Vector<TextBlock> output) {
String text;
String tag;

if (BridgeGameMain.iniSettings.showCounterUsage) {
	text = "Hide where counters are used";}
else {
	text = "Show where counters are used";}

// flags[23] goes with id 6123. Keep the index and the id paired if either one changes.
if (commandStates.flags[23]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6123, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6123, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[23]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	if (BridgeGameMain.iniSettings.showCounterUsage) {
		output.addElement(new TextBlock("The list now shows, in gray, where each counter is used. You can edit the place where the counter is used by clicking on it."));
		output.addElement(new TextBlock("\n\n"));

		// This is the counter version of the assessment letter list. Here "A" means an assessment
		// and "C" means another counter.
		output.addElement(new TextBlock("The letter in front of the group describes the type of rules using the counter. M is for a main group. S is for a selector. A is for an assessment. C is for another counter. V is for a counter view."));
		output.addElement(new TextBlock("\n\n"));

		output.addElement(new TextBlock("To remove this information, click on "));
		output.addElement(new TextBlock("Hide where counters are used", 4));
		output.addElement(new TextBlock("."));
		output.addElement(new TextBlock("\n\n"));}
	else {
		output.addElement(new TextBlock("This command will show where each counter in the list is used."));
		output.addElement(new TextBlock("\n\n"));}
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the highlight by word option */
//-------------------------------------------------------------------------------------------------- 
private static void appendHighlightByWordHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Highlight by word";
// This section has fixed heading text because the command has no on/off setting to reflect. Only
// flags[11] changes what is shown.
if (commandStates.flags[11]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6111, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6111, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[11]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("It is sometimes desirable to pick out certain particular rule group names based upon some key word. This command pops up a small window for you to enter a word or words that you wish to find in the list of rule groups. This works on main groups, assessments and counters."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the refresh option */
//-------------------------------------------------------------------------------------------------- 
private static void appendRefreshHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Refresh";
// This uses the same heading and body pattern with flags[12] and id 6112.
if (commandStates.flags[12]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6112, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6112, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[12]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command refreshes the screen."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the save text option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSaveTextHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Save ruleset as a text file";
// This uses the same heading and body pattern with flags[13] and id 6113.
if (commandStates.flags[13]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6113, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6113, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[13]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command saves the ruleset as a plain text file. The format of the text is very similar to the format displayed in the game's editor."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the save html option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSaveHtmlHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Save ruleset as an html file";
// This uses the same heading and body pattern with flags[14] and id 6114.
if (commandStates.flags[14]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6114, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6114, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[14]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command saves the ruleset as an html file. The file can be displayed in a browser. The presentation closely resembles the game's editor. You can navigate the rules by point-and-click."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the save ruleset option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSaveRulesetHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Save ruleset";
// This uses the same heading and body pattern with flags[15] and id 6115.
if (commandStates.flags[15]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6115, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6115, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[15]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command saves the ruleset under its current name. If you want to save the rules under a new name, click on the file name in the second line from the top of the left panel. This will pop up a small window for you to change the name. Notice that the name of the rules is now the new name. The rules file with the orginal name still exists on the drive."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the save ruleset and quit option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSaveAndQuitHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Save ruleset and quit";
// This uses the same heading and body pattern with flags[16] and id 6116.
if (commandStates.flags[16]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6116, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6116, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[16]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command saves the ruleset under its current name and then exits the editor."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 

//-------------------------------------------------------------------------------------------------- 
/** The state of the quit option */
//-------------------------------------------------------------------------------------------------- 
private static void appendQuitHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Quit";
// This uses the same heading and body pattern with flags[17] and id 6117.
if (commandStates.flags[17]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6117, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6117, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[17]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n")); 

	output.addElement(new TextBlock("This command exits the editor without saving any changes. If you have made changes and not saved them, a small window will pop up reminding you that changes have not been saved. If you do not wish to save the changes, you can click on "));
	// The command name is styled here in the same way as the name used in the heading.
	output.addElement(new TextBlock("Quit", 4));
	output.addElement(new TextBlock(" again to exit without saving."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}} 


//-------------------------------------------------------------------------------------------------- 
// The following methods build the help display for the rule editor.
//-------------------------------------------------------------------------------------------------- 

//-------------------------------------------------------------------------------------------------- 
/** Manage the different kinds of rule editors */
//-------------------------------------------------------------------------------------------------- 
public static Vector<TextBlock> buildHelpForCurrentEditor() {

// The order of these tests decides which help page is built. Moving the matches test above the
// instanceof tests would change which page a RuleGroup or MacroCounter gets.
if (currentRule instanceof RuleGroup) {
	return buildMainGroupHelp();}

if (currentRule instanceof MacroCounter) {
	return buildCounterHelp();}
	
// The RuleGroup and MacroCounter checks run first, so a rule of either type gets its own help even
// if it would also pass matches(editor2). Only rules that are neither type reach this test.
if (currentRule.matches(editor2)) {
	return buildAssessmentEditorHelp();}
	
return buildAssessmentHelp();}

//-------------------------------------------------------------------------------------------------- 
/** Build the help for the main group editor */
//-------------------------------------------------------------------------------------------------- 
private static Vector<TextBlock> buildMainGroupHelp() {

// A new Vector is built on each call, so callers get a fresh list and no state is kept between
// builds.
Vector<TextBlock> output = new Vector<TextBlock>();

// The opening block is placed before all other content. The per-command sections that follow rely
// on it having been added first.
output.addElement(new TextBlock(20480, 0));

output.addElement(new TextBlock("The main group editor's right panel displays commands used to examine and modify the rules."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock ("If a command is grayed out, the command is not functional. If you left click on a grayed out command, a message will pop up explaining why the command is unavailable."));
output.addElement(new TextBlock("\n\n"));

// The "show all" and "hide all" links use their own ids, separate from the per-command ids. Their
// booleans follow the same inverse pattern as the section headings.
output.addElement(new TextBlock(6228, "Click here + to show information on all commands.", true));
output.addElement(new TextBlock("\n"));
output.addElement(new TextBlock(6229, "Click here - to hide information on all commands.", false));
output.addElement(new TextBlock("\n"));

output.addElement(new TextBlock("The commands:"));
output.addElement(new TextBlock("\n\n"));

// This block closes the introduction before the command sections are appended.
output.addElement(new TextBlock(20480, 2));

appendMainGroupCommands(output);

return output;}

//-------------------------------------------------------------------------------------------------- 
/** Add the help for the main group editor commands */
//-------------------------------------------------------------------------------------------------- 
private static void appendMainGroupCommands(Vector<TextBlock> output) {
// isBidding is read once so that the add-command choice and the step-bid section are decided from
// the same value.
boolean isBidding = editor2.isBidding();

// A bidding ruleset gets the add-bid command and a playing ruleset gets the add-play command.
// Exactly one of the two is shown.
if (isBidding) {
	appendAddBidCommand(output);}
else {
	appendAddPlayCommand(output);}

addSuitOrLevelPreferenceHelp(output);
if (isBidding) {
	addStepBidHelp(output);}
	
addRunWithoutCheckingHelp(output);
// The numeric argument tells the shared helpers which editor is calling: 0 here for the main
// group, 1 for an assessment that matches the bid system, 2 for other assessments and 3 for
// counters.
addCommentHelp(output, 0);
addUnderlineHelp(output);
addIfDisplayHelp(output);
addMouseHelp(output);
addHierarchyHelp(output, 0);
// The quit help is appended last in every editor, so it always ends the list.
appendQuitHelp2(output);
}



//-------------------------------------------------------------------------------------------------- 
/** Build the help for the assessment editor */
//-------------------------------------------------------------------------------------------------- 
private static Vector<TextBlock> buildAssessmentHelp() {

Vector<TextBlock> output = new Vector<TextBlock>();

output.addElement(new TextBlock(20480, 0));

output.addElement(new TextBlock("The assessment editor's right panel displays commands used to examine and modify the rules."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock ("If a command is grayed out, the command is not functional. If you left click on a grayed out command, a message will pop up explaining why the command is unavailable."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(6228, "Click here + to show information on all commands.", true));
output.addElement(new TextBlock("\n"));
output.addElement(new TextBlock(6229, "Click here - to hide information on all commands.", false));
output.addElement(new TextBlock("\n"));

output.addElement(new TextBlock("The commands:"));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(20480, 2));

// Errors are refreshed after the introduction is built but before the command sections are added,
// so any section that reads the error state sees current values.
editor2.currentRuleSet.getErrorTracker().refreshErrors();

appendAssessmentCommands(output);

return output;}

//-------------------------------------------------------------------------------------------------- 
/** Build assessment help */
//-------------------------------------------------------------------------------------------------- 
private static void appendAssessmentCommands(Vector<TextBlock> output) { 
boolean isBidding = editor2.isBidding();

// false selects the conclusion help for a general assessment. The matching-assessment editor
// passes true instead.
addConclusionHelp(output, false);
addSuitOrLevelPreferenceHelp(output);
addCounterSetHelp(output);
// The step-bid help applies only when bidding. The boolean-set and suit-attribute help apply only
// when playing.
if (isBidding) {
	addStepBidHelp(output);}
else {
	addBooleanSetHelp(output);
	addSuitAttributeHelp(output);}
addRunWithoutCheckingHelp(output);
addCommentHelp(output, 2);
addUnderlineHelp(output);
// The where-used help is included for general assessments and counters but not for the main group
// or matching assessments. Its argument matches the caller's editor number.
addWhereUsedHelp(output, 2);
addIfDisplayHelp(output);
addMouseHelp(output);
addHierarchyHelp(output, 2);
appendAssessmentNameHelp(output);
appendChangeNotNameHelp(output);
appendQuitHelp2(output);}

//-------------------------------------------------------------------------------------------------- 
/** Build the help for an assessment editor that matches the current bid system */
//-------------------------------------------------------------------------------------------------- 
private static Vector<TextBlock> buildAssessmentEditorHelp() {

Vector<TextBlock> output = new Vector<TextBlock>();

output.addElement(new TextBlock(20480, 0));

output.addElement(new TextBlock("The assessment editor's right panel displays commands used to examine and modify the rules."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock ("If a command is grayed out, the command is not functional. If you left click on a grayed out command, a message will pop up explaining why the command is unavailable."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(6228, "Click here + to show information on all commands.", true));
output.addElement(new TextBlock("\n"));
output.addElement(new TextBlock(6229, "Click here - to hide information on all commands.", false));
output.addElement(new TextBlock("\n"));

output.addElement(new TextBlock("The commands:"));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(20480, 2));

editor2.currentRuleSet.getErrorTracker().refreshErrors();

appendAssessmentEditorCommands(output);

return output;}

//-------------------------------------------------------------------------------------------------- 
/** Build assessment help */
//-------------------------------------------------------------------------------------------------- 
private static void appendAssessmentEditorCommands(Vector<TextBlock> output) { 

// The matching-assessment editor gets a shorter command list, with no preference, counter,
// step-bid or where-used sections.
addConclusionHelp(output, true);
addCommentHelp(output, 1);
addUnderlineHelp(output);
addIfDisplayHelp(output);
addMouseHelp(output);
addHierarchyHelp(output, 1);
appendAssessmentNameHelp(output);
appendChangeNotNameHelp(output);
appendQuitHelp2(output);}

//-------------------------------------------------------------------------------------------------- 
/** Build the help for the counter editor */
//-------------------------------------------------------------------------------------------------- 
private static Vector<TextBlock> buildCounterHelp() {

Vector<TextBlock> output = new Vector<TextBlock>();

output.addElement(new TextBlock(20480, 0));

output.addElement(new TextBlock("The counter editor's right panel displays commands used to examine and modify the rules."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock ("If a command is grayed out, the command is not functional. If you left click on a grayed out command, a message will pop up explaining why the command is unavailable."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(6228, "Click here + to show information on all commands.", true));
output.addElement(new TextBlock("\n"));
output.addElement(new TextBlock(6229, "Click here - to hide information on all commands.", false));
output.addElement(new TextBlock("\n"));

output.addElement(new TextBlock("The commands:"));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(20480, 2));

// Counter help also refreshes errors before its command sections are built.
editor2.currentRuleSet.getErrorTracker().refreshErrors();

appendCounterCommands(output);

return output;}

//-------------------------------------------------------------------------------------------------- 
/** Build counter help */
//-------------------------------------------------------------------------------------------------- 
private static void appendCounterCommands(Vector<TextBlock> output) { 
boolean isBidding = editor2.isBidding();

addCommentHelp(output, 3);
appendCountHelp(output);
appendAddValueHelp(output);
appendSubtractValueHelp(output);
appendMultiplyHelp(output);
appendDivideHelp(output);
appendRoundingHelp(output);
appendCounterLimitHelp(output);
appendSetFromAssessmentHelp(output);
// Setting a value from a bidding counter is offered only in playing rulesets.
if (!isBidding) {
	appendSetFromBiddingCounterHelp(output);}
addUnderlineHelp(output);
addWhereUsedHelp(output, 3);
appendQuitHelp2(output);}

//-------------------------------------------------------------------------------------------------- 
/** Add bid command */
//-------------------------------------------------------------------------------------------------- 
private static void appendAddBidCommand(Vector<TextBlock> output) {

// The add-bid section is controlled by displayOptions.flags[1], which is a separate tracker from
// commandStates.
if (displayOptions.flags[1]) {
	output.addElement(new TextBlock(6201, "- Add a new bid to the main group", false));}
else {
	output.addElement(new TextBlock(6201, "+ Add a new bid to the main group", true));}
// As with the other headings, the newline is added whether or not the section is expanded.
output.addElement(new TextBlock("\n"));

if (displayOptions.flags[1]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	output.addElement(new TextBlock("This command pops up a \"Write a new rule - bid\" window for you to add a new rule ending in a bid."));
	output.addElement(new TextBlock("\n\n"));

	output.addElement(new TextBlock(20480, 2)); // End of displayed material.
	}} 

//-------------------------------------------------------------------------------------------------- 
/** Add play command */
//-------------------------------------------------------------------------------------------------- 
private static void appendAddPlayCommand(Vector<TextBlock> output) {

// The add-play section uses displayOptions.flags[2] and id 6202. Keep these paired with each
// other, separate from the add-bid section's index and id.
if (displayOptions.flags[2]) {
	output.addElement(new TextBlock(6202, "- Add a new play to the main group", false));}
else {
	output.addElement(new TextBlock(6202, "+ Add a new play to the main group", true));}
output.addElement(new TextBlock("\n"));

if (displayOptions.flags[2]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	output.addElement(new TextBlock("This command pops up a \"Write a new rule - play\" window for you to add a new rule ending in a play."));
	output.addElement(new TextBlock("\n\n"));

	output.addElement(new TextBlock(20480, 2)); // End of displayed material.
	}} 

}
