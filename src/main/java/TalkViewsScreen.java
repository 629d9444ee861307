/*
 * Builds and runs a menu screen for counter views inside the editor. reportMissingTalk clears the
 * shared messages list, refills it through addMenuItems, falls back to an error screen with only
 * Quit if nothing was added, and then updates the text offsets. handleClick finds the clicked text
 * block and acts on its subject code: 3 disposes the session, 4 opens a pick dialog on the event
 * thread, and 5 toggles underlining and passes the new state to the player view. The subject codes
 * set in addMenuItems must match the switch cases. Every click ends by marking the shared UI lock
 * dirty so the screen is repainted.
 */
import java.awt.Point;

class TalkViewsScreen extends BidderBase 
             implements BridgeConstants2, LayoutConstants, 
				BridgeBidConstants, Clickable {

	/**
	 * The ruleset handed to the pick dialog opened by the add action.
	 */
	private Ruleset context;
	private int pendingAction;
	/**
	 * Chooses which toggle label is shown and is passed to the panel's setCompact on each toggle.
	 */
	private boolean underlineSelectable;
	
	public TalkViewsScreen(EditSessionFrame eng, Ruleset context) {
		super(eng, false);
		this.context = context;
		pendingAction = -1;
		underlineSelectable = false;
	}
	
	/**
	 * The talk argument is ignored; the current messages are queued for redraw.
	 */
	public void sendTalk(String talk) {
		// REDRAW
		engine.queueRuleList(messages, blockState);
	}
	
	/**
	 * The offsets are updated only after all blocks are added, so that the click lookup in
	 * handleClick can map points to runs.
	 */
	public void reportMissingTalk(String talk) {
		messages.clear();
		addMenuItems();
		// fall back to an error screen when no menu items were added
		if (messages.size() == 0) {
				// Shown only when addMenuItems added nothing, so the user can still reach Quit
				// (subject 3).
				messages.addElement(new TextBlock(20480, 0));
				messages.addElement(new TextBlock(
					"The editor encountered an internal error.", 0));
				messages.addElement(new TextBlock("\n\n"));
				messages.addElement(new TextBlock(
						81920, 0));
				messages.addElement(new TextBlock(" "));
				messages.addElement(new TextBlock(
								3, "Quit", 84));
				messages.addElement(new TextBlock(" "));
		}
		// post processing
		TextPaneUtil.updateOffsets(messages);
	}
	
	private void addMenuItems() {
		// top of view
		messages.addElement(new TextBlock(20480, 0));
		
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock("These views can be used in the \"Values Set for Player Xxxxx\" window. You can open this window by right mouse clicking on a player's seat name on the main screen.", 0));
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n\n"));
		
		messages.addElement(new TextBlock(" "));
		// Subject 4; in handleClick the block text is passed to the pick dialog.
		messages.addElement(new TextBlock(4, "Add a new counter view",
								84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		
		messages.addElement(new TextBlock(" "));
		// The label names the action that a click will take, so it is the opposite of the current
		// state.
		if (underlineSelectable) {
			messages.addElement(new TextBlock(5,
				"Do not underline selectable items", 84));
		}
		else {
			messages.addElement(new TextBlock(5,
				"Underline selectable items", 84));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(3, "Quit", 84));
		messages.addElement(new TextBlock(" "));
	}
	
	/**
	 * No block means the click missed every text run, so nothing happens and no repaint is
	 * requested.
	 */
	public void handleClick(Point loc, boolean shiftKey, boolean ctrlKey) {
		// find the text block that the user clicked on
		TextBlock block = TextPaneUtil.findRunAt(
                            blockState.textPane, loc, messages);
		if (block == null) {
			return;
		}
		switch(block.subject) {
		case -1:
			break;
		case 3:
			engine.disposeSession();
			break;
		case 4:
			PickSpec pick = new PickSpec(
				15,
				context, playerView, this, 0, block.text);
			SwingCallRunner.runOnEventThread
				(engine, pick);
			break;
		case 5:
			// Flips the flag; the panel gets the new value right after, and addMenuItems shows the
			// other label on the next rebuild.
			if (underlineSelectable) {
				underlineSelectable = false;
			}
			else {
				underlineSelectable = true;
			}
			((CounterViewsPanel) playerView).setCompact
									(underlineSelectable);
			break;
		default:
			// Unknown subject codes are only printed in debug mode; the repaint below still runs.
			if (BridgeGameMain.debugMode) {
				System.out.println("Unknown talkviews action: " + 
					block.subject);
			}
		}
		
		    // request repaint
		synchronized(BridgeGameMain.uiLock) {
			// Done under the lock so the UI thread sees these fields together; help and tutorial
			// data are set only when bidding rules are loaded.
			BridgeGameMain.uiLock.dirty = true;
			if (BridgeGameMain.biddingRules != null) {
				BridgeGameMain.uiLock.helpWindow =
						BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 
						22;
			}
		}
		
	}
}
