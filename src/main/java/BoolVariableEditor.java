/*
 * Builds and handles a clickable text menu for the boolean variables of a Ruleset. buildMenu
 * appends TextBlock runs to the inherited messages list: a description that depends on the
 * variable count, an add action, three toggles for display settings held in
 * BridgeGameMain.iniSettings, and Quit. reportMissingTalk rebuilds that list and recomputes
 * offsets, and sendTalk hands messages and blockState to the engine's rule list queue. handleClick
 * maps the clicked block's subject code to an action, then marks the shared UI lock dirty.
 */
import java.awt.Point;

//==============================================================================
class BoolVariableEditor extends BidderBase implements BridgeConstants2,
	LayoutConstants, BridgeBidConstants
//==============================================================================
{
/**
 * Its booleanNames count chooses the menu wording, and it is handed to the picker when a variable
 * is added.
 */
private Ruleset rules;

//==============================================================================
public BoolVariableEditor (EditSessionFrame engine, Ruleset rules)
//==============================================================================
{
super (engine, false);
this.rules = rules;
}

//==============================================================================
public void sendTalk (String key)
//==============================================================================
	{ engine.queueRuleList (messages, blockState); }

//==============================================================================
public void reportMissingTalk (String key)
//==============================================================================
{
// Clearing first means each call rebuilds the menu from scratch instead of appending to earlier
// content.
messages.clear();
buildMenu();
// Fallback text with only a Quit action, used when buildMenu leaves the list empty.
if (messages.size() == 0)
	{
	messages.addElement (new TextBlock (20480, 0));
	messages.addElement (new TextBlock ("The editor encountered an internal error."
		, 0));
	messages.addElement (new TextBlock ("\n\n"));
	messages.addElement (new TextBlock (81920, 0));
	messages.addElement (new TextBlock (" "));
	messages.addElement (new TextBlock (7000001, "Quit",
		84));
	messages.addElement (new TextBlock (" "));
	}
// Runs once after every block is added, whichever branch built the list.
TextPaneUtil.updateOffsets (messages);
}							// reportMissingTalk

//==============================================================================
private void buildMenu()
//==============================================================================
{
messages.addElement (new TextBlock (20480, 0));
int numVariables = rules.booleanNames.size();
// Wording depends on the count: 0 gives the none-defined sentence, 1 the singular one, and any
// other count is spelled out, e.g. 3 gives "These 3 boolean variables ...".
if (numVariables == 0)
	messages.addElement (new TextBlock ("There are no boolean variables "
		+ "defined to describe true/false information about a player's hand. ", 0));
else if (numVariables == 1)
	messages.addElement (new TextBlock ("This boolean variables can be used "
		+ "to describe true/false information about a player's hand. ", 0));
else
	messages.addElement (new TextBlock ("These " + numVariables + " boolean variables "
		+ "can be used to describe true/false information about a player's hand. ", 0));
messages.addElement (new TextBlock ("They must be set by a rule.", 0));
messages.addElement (new TextBlock ("\n\n"));
messages.addElement (new TextBlock (81920, 0));
messages.addElement (new TextBlock (" "));
// While a picker dialog is open the add item gets subject -1, which handleClick ignores, and style
// 88 instead of 84; otherwise subject 5 opens a new picker.
if (engine.pickerDialog == null)
	messages.addElement (new TextBlock (5,
		"Add a new boolean varible", 84));
else
	messages.addElement (new TextBlock (-1,
		"Add a new boolean varible", 88));
messages.addElement (new TextBlock (" "));
messages.addElement (new TextBlock ("\n\n"));
messages.addElement (new TextBlock (" "));
// Each toggle label names what a click will do, so it reads Hide while the setting is on; subjects
// 6, 7 and 8 route to the matching cases in handleClick.
if (BridgeGameMain.iniSettings.showAllWhereUsed)
	messages.addElement (new TextBlock (6,
		"Hide where variables are used", 84));
else
	messages.addElement (new TextBlock (6,
		"Show where variables are used", 84));
messages.addElement (new TextBlock (" "));
messages.addElement (new TextBlock ("\n\n"));
messages.addElement (new TextBlock (" "));
if (BridgeGameMain.iniSettings.showAllWhereSet)
	messages.addElement (new TextBlock (7,
		"Hide where variables are set", 84));
else
	messages.addElement (new TextBlock (7,
		"Show where variables are set", 84));
messages.addElement (new TextBlock (" "));
messages.addElement (new TextBlock ("\n\n"));
messages.addElement (new TextBlock (" "));
if (BridgeGameMain.iniSettings.underlineSelectable)
	messages.addElement (new TextBlock (8,
		"Do not underline selectable items", 84));
else
	messages.addElement (new TextBlock (8,
		"Underline selectable items", 84));
messages.addElement (new TextBlock (" "));
messages.addElement (new TextBlock ("\n\n"));
messages.addElement (new TextBlock (" "));
// 7000001 is the subject handleClick treats as Quit.
messages.addElement (new TextBlock (7000001, "Quit",
	84));
messages.addElement (new TextBlock (" "));
}							// buildMenu

//==============================================================================
public void handleClick (Point pt, boolean isShifted, boolean isLeftMouse)
//==============================================================================
{
TextBlock hitBlock = TextPaneUtil.findRunAt (blockState.textPane, pt, messages);
// A click outside every run returns here, before the dirty flag is set.
if (hitBlock == null)
	return;
switch (hitBlock.subject)
	{
	case 5:						// Add a new boolean variable
		PickSpec pickSpec = new PickSpec (23, rules, playerView, this, (String) null);
		SwingCallRunner.runOnEventThread (engine, pickSpec);
		break;
	case 6:						// show/hide where variables are used
		// Each toggle flips one global setting; the new label appears only when the menu is
		// rebuilt.
		if (BridgeGameMain.iniSettings.showAllWhereUsed)
			BridgeGameMain.iniSettings.showAllWhereUsed = false;
		else
			BridgeGameMain.iniSettings.showAllWhereUsed = true;
		break;
	case 7:						// show/hide where variables get set
		if (BridgeGameMain.iniSettings.showAllWhereSet)
			BridgeGameMain.iniSettings.showAllWhereSet = false;
		else
			BridgeGameMain.iniSettings.showAllWhereSet = true;
		break;
	case 8:						// toggle underlining of selectable items
		if (BridgeGameMain.iniSettings.underlineSelectable)
			BridgeGameMain.iniSettings.underlineSelectable = false;
		else
			BridgeGameMain.iniSettings.underlineSelectable = true;
		break;
	case 7000001:					// Quit
		engine.disposeSession();
		break;
	case -1:						// nothing to do
		break;
	default:
		// Unknown subjects are only printed in debug mode, but they still fall through to setting
		// the dirty flag.
		if (BridgeGameMain.debugMode)
			System.out.println ("Unknown talkbool action: " + hitBlock.subject);
	}
// Every click that hit a block, including Quit and -1, sets dirty while holding uiLock, so code
// that synchronizes on the same lock sees the change.
synchronized (BridgeGameMain.uiLock)
	{ BridgeGameMain.uiLock.dirty = true; }
}							// handleClick

}	// class BoolVariableEditor
