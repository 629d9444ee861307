/*
 * Builds and handles an editor page about suit variables, laid out as a list of TextBlock runs in
 * a text pane. reportMissingTalk refills the inherited messages list from the ruleset and the
 * current settings, sendTalk queues that list to the engine, and handleClick maps the subject code
 * of a clicked run to an action. Subject 6 opens a picker for a new variable, 7 to 9 toggle
 * display settings in the ini settings, and 7000001 ends the session.
 */
import java.awt.Point;

class SuitVariableEditor extends BidderBase implements BridgeConstants2,
                              LayoutConstants, BridgeBidConstants, DebugMenuConstants {
	
	/**
	 * The ruleset whose preferredSuits are counted and which is passed to the picker.
	 */
	private Ruleset rules;
   
	//-----------------------------------------------------------------
	//- SuitVariableEditor
	//-----------------------------------------------------------------
	public SuitVariableEditor(EditSessionFrame engine, Ruleset rules) {
		
		super(engine, false);
		this.rules = rules;
		
	}

	//-----------------------------------------------------------------
	//- sendTalk
	//-----------------------------------------------------------------
	@Override
	public void sendTalk(String talks) {
		// Queues the messages built by reportMissingTalk together with blockState, so the list
		// must have been filled first.
		engine.queueRuleList(messages, blockState);
	}

	//-----------------------------------------------------------------
	//- reportMissingTalk
	//-----------------------------------------------------------------
	@Override
	public void reportMissingTalk(String pathName) {
		
		// The list is rebuilt from empty each time. If nothing was added, an internal-error notice
		// with a Quit link is shown instead, and offsets are recomputed over the final list.
		messages.clear();
		
		addVariableItems();
		if (messages.size() == 0) {
			messages.addElement(new TextBlock(20480, 0));
			messages.addElement(new TextBlock("The editor encountered an internal error." , 0));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(81920, 0));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(7000001, "Quit", 84));
			messages.addElement(new TextBlock(" "));
		}
		TextPaneUtil.updateOffsets(messages);
	}

	//-----------------------------------------------------------------
	//- addVariableItems
	//-----------------------------------------------------------------
	private void addVariableItems() {
		
		messages.addElement(new TextBlock(20480, 0));
		
		int systemCount = 0;
		int userCount = 0;
		// Entries found in TEMP_SUIT_LABELS count as built-in and all others as user defined; with
		// 3 built-in and 1 user entry the text below reads "3 built-in variables and 1 user
		// defined variable".
		for (int idx = 0; idx < rules.preferredSuits.size(); idx++) {
			if (TextUtils.isInList(rules.preferredSuits.elementAt(idx), TEMP_SUIT_LABELS)) {
				systemCount++;
			}
			else {
				userCount++;
			}
		}

		messages.addElement(new TextBlock("These suit variables are used to remember the names of " +
			"particular suits for later examination. ", 0));
		
		if (userCount == 0) {
			messages.addElement(new TextBlock("There are " + systemCount + " built-in variables and " +
				"no user defined variables. ", 0));
		}
		else if (userCount == 1) {
			messages.addElement(new TextBlock("There are " + systemCount + " built-in variables and " +
				"1 user defined variable. ", 0));
		}
		else {
			messages.addElement(new TextBlock("There are " + systemCount + " built-in variables and " +
				 userCount + " user defined variables. ", 0));
		}
		messages.addElement(new TextBlock("They must be set by a rule." , 0));
		messages.addElement(new TextBlock("\n\n"));
		
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock(" "));
		
		// While a picker dialog is open the add link gets subject -1, which handleClick ignores,
		// so a second picker cannot be started from here.
		if (engine.pickerDialog == null) {
			messages.addElement(new TextBlock(6,
				"Add a new suit variable", 84));
		}
		else {
			// no action while a picker is already open
			messages.addElement(new TextBlock(-1,
				"Add a new suit variable", 88));
		}
		messages.addElement(new TextBlock(" "));

		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));

		// Each toggle label names the opposite of the current setting; with showVariableUses true,
		// the link offers to hide.
		if (BridgeGameMain.iniSettings.showVariableUses) {
			messages.addElement(new TextBlock(7,
				"Hide where variables are used", 84));
		}
		else {
			messages.addElement(new TextBlock(7,
				"Show where variables are used", 84));
		}
		messages.addElement(new TextBlock(" "));

		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));

		if (BridgeGameMain.iniSettings.showVariableSets) {
			messages.addElement(new TextBlock(8,
				"Hide where variables are set", 84));
		}
		else {
			messages.addElement(new TextBlock(8,
				"Show where variables are set", 84));
		}
		messages.addElement(new TextBlock(" "));

		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));

		if (BridgeGameMain.iniSettings.underlineSelectable) {
			messages.addElement(new TextBlock(9,
				"Do not underline selectable items", 84));
		}
		else {
			messages.addElement(new TextBlock(9,
				"Underline selectable items", 84));
		}
		messages.addElement(new TextBlock(" "));

		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(7000001, "Quit", 84));
		messages.addElement(new TextBlock(" "));
	}

	//-----------------------------------------------------------------
	//- handleClick
	//-----------------------------------------------------------------
	@Override
	public void handleClick(Point mousePoint, boolean shiftDown, boolean doubleClick) {

		// Clicks outside any run, or on a run with subject -1, do nothing.
		TextBlock block = TextPaneUtil.findRunAt(blockState.textPane, mousePoint, messages);
		if (block == null || block.subject == -1) return;

		switch (block.subject) {

		case 6:
			// The open-picker check is repeated at click time, and the PickSpec is run on the
			// event thread through SwingCallRunner.
			if (engine.pickerDialog == null) {
				PickSpec rules = new PickSpec(21, this.rules,
					playerView, this, (String) null);
				SwingCallRunner.runOnEventThread(engine, rules);
			}
			break;

		case 8:
			// Each toggle flips one shared ini setting.
			if (BridgeGameMain.iniSettings.showVariableSets) {
				BridgeGameMain.iniSettings.showVariableSets = false;
			}
			else {
				BridgeGameMain.iniSettings.showVariableSets = true;
			}
			break;

		case 7:
			if (BridgeGameMain.iniSettings.showVariableUses) {
				BridgeGameMain.iniSettings.showVariableUses = false;
			}
			else {
				BridgeGameMain.iniSettings.showVariableUses = true;
			}
			break;

		case 9:
			if (BridgeGameMain.iniSettings.underlineSelectable) {
				BridgeGameMain.iniSettings.underlineSelectable = false;
			}
			else {
				BridgeGameMain.iniSettings.underlineSelectable = true;
			}
			break;

		case 7000001:
			// Quit disposes the whole editing session.
			engine.disposeSession();
			break;

		default:
			// Unknown codes are reported only when debugSession is on.
			if (BridgeGameMain.debugSession) {
				System.out.println("Unknown talksvar action: " + block.subject);
			}
			break;
		}
	}
}
