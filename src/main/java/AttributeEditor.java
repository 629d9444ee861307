/*
 * Builds a clickable text menu describing a ruleset's suit attributes and responds to clicks on
 * its entries. reportMissingTalk refills the shared messages list through buildMenu and then
 * recomputes block offsets, while sendTalk hands that list and blockState to the engine's
 * rule-list queue. Each selectable TextBlock carries a subject number that handleClick switches on
 * to start an attribute pick, flip one of three display settings in BridgeGameMain.iniSettings, or
 * dispose the session.
 */
import java.awt.Point;

/**
 * Menu for the suit attributes of a ruleset.
 */
class AttributeEditor extends BidderBase
	implements BridgeConstants2, LayoutConstants, BridgeBidConstants
{ 
	private Ruleset ruleset;

	public AttributeEditor(EditSessionFrame popup, Ruleset ruleset)
	{
		super(popup, false);
		this.ruleset = ruleset; 
	}

	@Override
	public void sendTalk(String talk) 
	{
		engine.queueRuleList(messages, blockState); 
	}

	@Override
	public void reportMissingTalk(String talk) 
	{
		// The list is cleared first so repeated calls rebuild the menu rather than append a second
		// copy.
		messages.clear(); 
		buildMenu();
		// Fall back to an error message if no menu was built. 
		if (messages.size() == 0)
		{ 
			messages.addElement(new TextBlock(20480, 0));
			messages.addElement(new TextBlock(
				"The editor encountered an internal error.", 0));
			messages.addElement(new TextBlock("\n\n")); 
			messages.addElement(new TextBlock(81920, 0));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(
				7000001, "Quit", 
					84));
			messages.addElement(new TextBlock(" "));
		}
		// Runs after every change to the list, because handleClick later searches these same
		// blocks with findRunAt to map a click position to a block.
		TextPaneUtil.updateOffsets(messages); 
	}

	/**
	 * Appends the attribute summary and the menu options to the messages.
	 */
	private void buildMenu()
	{
        messages.addElement(new TextBlock(20480, 0));
		// The count picks the wording: 0 gives the "none defined" sentence, 1 the singular one,
		// and 3 gives "These 3 suit attributes can be used...".
		int size = ruleset.attributeNames.size(); 
        if (size == 0)
		{
			messages.addElement(new TextBlock(
				"There are no suit attributes defined to describe the contents " 
				+ "of a suit. ", 0));
		}
		else if (size == 1) 
		{
			messages.addElement(new TextBlock(
				"This suit attribute can be used to describe the contents of a " 
				+ "suit. ", 0));
		}
		else 
		{
			messages.addElement(new TextBlock(
				"These " + size + " suit attributes can be used to describe the " +
				"contents of a suit. ", 0));
		}
		messages.addElement(new TextBlock(
			"They must be set by a rule.", 0));
        messages.addElement(new TextBlock("\n\n")); 
        messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock(" ")); 
		// While pickerDialog is set, the add entry gets subject -1, which handleClick ignores, so
		// clicking it does nothing.
		if (engine.pickerDialog == null)
		{
        	messages.addElement(new TextBlock(5, "Add a new attribute", 
				84));
		}
		else 
		{
        	messages.addElement(new TextBlock(-1, "Add a new attribute", 
				88));
		}
		messages.addElement(new TextBlock(" ")); 
		messages.addElement(new TextBlock("\n\n")); 
		messages.addElement(new TextBlock(" ")); 
		// Each toggle label names the action a click will take, so "Hide" appears while the
		// setting is on; entries 7 and 8 follow the same pattern.
		if (BridgeGameMain.iniSettings.showAttributeUses)
		{
			messages.addElement(new TextBlock(6, 
				"Hide where attributes are used", 84));
		}
		else 
		{
			messages.addElement(new TextBlock(6, 
				"Show where attributes are used", 84));
		}
		messages.addElement(new TextBlock(" ")); 
		messages.addElement(new TextBlock("\n\n")); 
        messages.addElement(new TextBlock(" "));
		if (BridgeGameMain.iniSettings.showAttributeSets)
		{
			messages.addElement(new TextBlock(7, 
				"Hide where attributes are set", 84));
		}
		else 
		{
			messages.addElement(new TextBlock(7, 
				"Show where attributes are set", 84));
		}
		messages.addElement(new TextBlock(" ")); 
		messages.addElement(new TextBlock("\n\n")); 
        messages.addElement(new TextBlock(" "));
		if (BridgeGameMain.iniSettings.underlineSelectable)
		{
			messages.addElement(new TextBlock(8, 
				"Do not underline selectable items", 84));
		}
		else 
		{
			messages.addElement(new TextBlock(8, 
				"Underline selectable items", 84));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n")); 
        messages.addElement(new TextBlock(" "));
    	messages.addElement(new TextBlock(7000001, "Quit", 
			84));
        messages.addElement(new TextBlock(" "));
	}

	@Override
	public void handleClick(Point offset, boolean doAll, boolean fromDragEvent)
	{
		TextBlock clicked = TextPaneUtil.findRunAt(blockState.textPane, offset, 
			messages); 
		// A click that lands on no block does nothing.
		if (clicked == null)
		{
			return; 
		}
		switch (clicked.subject)
		{
			case -1:
				break; 
			case 5:
				// No asking location is passed; the PickSpec is handed with the engine to
				// SwingCallRunner.runOnEventThread.
				String whereAsked = null;
				PickSpec spec = new PickSpec(22, ruleset,  
					playerView, this, whereAsked); 
				SwingCallRunner.runOnEventThread(engine, spec);
				break; 
			case 6:
				// Only the setting is flipped here; the label text changes only when buildMenu
				// runs again.
				if (BridgeGameMain.iniSettings.showAttributeUses)
				{
					BridgeGameMain.iniSettings.showAttributeUses = false; 
				}
				else 
				{
					BridgeGameMain.iniSettings.showAttributeUses = true;
				}
				break; 
			case 7:
				if (BridgeGameMain.iniSettings.showAttributeSets)
				{
					BridgeGameMain.iniSettings.showAttributeSets = false; 
				}
				else 
				{
					BridgeGameMain.iniSettings.showAttributeSets = true;
				}
				break;
			case 8:
				if (BridgeGameMain.iniSettings.underlineSelectable)
				{
					BridgeGameMain.iniSettings.underlineSelectable = false; 
				}
				else 
				{
					BridgeGameMain.iniSettings.underlineSelectable = true;
				}
				break;				
			// Subject 7000001 is the Quit entry in both the normal menu and the error fallback, so
			// either one disposes the session.
			case 7000001:
				engine.disposeSession();
				break; 	
			default: 
				// Any other subject is reported only in debug mode and is otherwise ignored.
				if (BridgeGameMain.debugMode)
				{
					System.out.println("Unknown talkattr action: " 
						+ clicked.subject);
				}	
				break; 	
		}
	}
	// handleClick
	
}
// AttributeEditor
