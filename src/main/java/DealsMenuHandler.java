/*
 * Builds a clickable text menu for a deal file and turns clicks on it into edits of the file, its
 * sessions and the shared display settings in BridgeGameMain.iniSettings. reportMissingTalk
 * rebuilds the inherited messages list of TextBlock entries, and each entry's subject code says
 * what a click on it does. Entries that cannot be used right now carry one of the ERROR_ subjects,
 * so a click on them explains why. handleClick closes any open popup, finds the block under the
 * mouse and switches on its subject. A session-number choice opens a ButtonListPopup whose answer
 * returns through makeCall, and the modified flag gates the two-step Quit.
 */
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * Builds and handles the clickable text menu used to edit a deal file and its sessions.
 */
class DealsMenuHandler extends BidderBase implements BridgeConstants2
		, LayoutConstants, BridgeBidConstants, TrickPlayer, DebugMenuConstants {

	/**
	 * Subjects from 1000 up are given to menu entries whose action is not available; handleClick
	 * maps most of them to a dialog explaining the reason instead of performing the action.
	 */
	private static final int ERROR_CANNOT_ADD_DEALT = 1000;
	private static final int ERROR_NO_DEALS_TO_DELETE = 1001;
	private static final int ERROR_NO_SESSIONS_TO_DELETE = 1002;
	private static final int ERROR_TOO_FEW_SESSIONS_TO_COMPARE = 1003;
	private static final int ERROR_FIRST_SESSION_ALREADY_SET = 1004;
	private static final int ERROR_SECOND_SESSION_ALREADY_SET = 1005;
	private static final int ERROR_MOVE_WITH_SESSIONS = 1006;
	private static final int ERROR_MOVE_WITHOUT_SESSIONS = 1007;
	private static final int ERROR_SHOW_RESULTS_NONE = 1008;
	private static final int ERROR_SHOW_ALL_RESULTS_NONE = 1009;
	private static final int ERROR_SHOW_SCORES_NONE = 1010;
	private static final int ERROR_SHOW_SCORES_NOT_OPPOSITE = 1011;
	private static final int ERROR_SHOW_SCORES_NOT_PLAYED = 1012;
	private static final int ERROR_SHOW_PAR_NONE = 1013;
	private static final int ERROR_UNUSED_1014 = 1014;
	private static final int ERROR_MARK_PAR_DISABLED = 1015;

	/**
	 * The file being edited; the save entries in handleClick (subjects 24 and 25) call attach on
	 * it with the engine.
	 */
	private ElementList dealFile;
	/**
	 * Same object as dealFile, but only when it is a DealSessionList, otherwise null;
	 * reportMissingTalk then builds a menu holding nothing but Quit.
	 */
	private DealSessionList sessionFile;
	/**
	 * Set by edits and by onStart, cleared by "Save deal file" and by the first click on Quit; it
	 * picks the style of the save entry and whether Quit asks for confirmation.
	 */
	private boolean modified;

	/**
	 * Last BidSequenceDialog opened by openSessionDialog; cleared when makeCall or showHand is
	 * called back with it as the source.
	 */
	private BidSequenceDialog sessionDialog;
	/**
	 * Popup currently open for choosing a session number; reset closes it, and setHand or the
	 * callbacks replace or clear it.
	 */
	private BidListView activePopup;

	public DealsMenuHandler(EditSessionFrame window, ElementList dealFile) {
		super(window, false);
		this.dealFile = dealFile;
		// Only a DealSessionList carries sessions, so any other list leaves every session-related
		// menu entry out.
		if (dealFile instanceof DealSessionList)
			this.sessionFile = (DealSessionList) dealFile;
		else
			this.sessionFile = null;
		this.modified = false;
		this.sessionDialog = null;
		this.activePopup = null;
	}

	public ElementList getDealFile() {
		return dealFile;
	}

	/**
	 * Called after a session is added with a plain click on "Add a new session", so the new
	 * session counts as an unsaved change.
	 */
	@Override
	public void onStart()
	{
		modified = true;
	}

	/**
	 * Queues the inherited messages list to the engine; the text argument is not used.
	 */
	@Override
	public void sendTalk(String text)
	{
		// An empty list gets a fallback error message followed by a Quit entry, so the pane never
		// shows nothing; a list already built by reportMissingTalk is queued as it stands.
		if (messages.size() == 0)
		{
			messages.addElement(new TextBlock(20480, 0));
			messages.addElement(new TextBlock("The editor encountered an internal error."));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(81920, 0));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(28, "Quit", 84));
			messages.addElement(new TextBlock(" "));
		}

		engine.queueRuleList(messages, blockState);
	}

	/**
	 * Rebuilds the whole menu from scratch each call, so every label and enabled state reflects
	 * the current file and settings.
	 */
	@Override
	public void reportMissingTalk(String text)
	{
		// Old blocks are dropped first; their subjects would otherwise still be found by
		// handleClick.
		messages.clear();
		messages.addElement(new TextBlock(81920, 0));
		// Every entry below needs a session list; with none, only the trailing Quit entry is
		// built.
		if (sessionFile != null)
		{
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			// "You dealt" is offered only when the file has no sessions and the current deal
			// exists and is complete; handleClick re-checks the same three conditions in order to
			// pick the warning text.
			if (sessionFile.hasSessions() == false && BridgeGameMain.currentDeal != null && BridgeGameMain.currentDeal.isDealComplete() == true)
			{
				messages.addElement(new TextBlock(2, 1, "Add a new deal (you dealt)", 84));
				messages.addElement(new TextBlock(" "));
			}
			else
			{
				messages.addElement(new TextBlock(ERROR_CANNOT_ADD_DEALT, "Add a new deal (you dealt)", 88));
				messages.addElement(new TextBlock(" "));
			}
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			// The three add entries share subject 2 and differ only in subject2 (1, 2, 3), which
			// handleClick passes on to PickSpec.
			messages.addElement(new TextBlock(2, 2, "Add a new deal (randomly dealt)", 84));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(2, 3, "Add a new deal (current deal)", 84));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			// Deleting all deals is offered only while the list holds at least one deal.
			if (sessionFile.size() > 0)
			{
				messages.addElement(new TextBlock(3, "Delete all deals", 84));
				messages.addElement(new TextBlock(" "));
			}
			else
			{
				messages.addElement(new TextBlock(ERROR_NO_DEALS_TO_DELETE, "Delete all deals", 88));
				messages.addElement(new TextBlock(" "));
			}
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(4, "Add a new session", 84));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			// All three delete-session entries appear together; without sessions a single
			// ERROR_NO_SESSIONS_TO_DELETE entry takes their place.
			if (sessionFile.hasSessions() == true)
			{
				messages.addElement(new TextBlock(5, "Delete all sessions", 84));
				messages.addElement(new TextBlock("\n"));
				messages.addElement(new TextBlock(6, "Delete 1st session", 84));
				messages.addElement(new TextBlock("\n"));
				messages.addElement(new TextBlock(7, "Delete last session", 84));
			}
			else
			{
				messages.addElement(new TextBlock(ERROR_NO_SESSIONS_TO_DELETE, "Delete all sessions", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			if (BridgeGameMain.iniSettings.highlightErrors)
			{
				messages.addElement(new TextBlock(17, "Do not highlight deals with errors", 84));
			}
			else
			{
				messages.addElement(new TextBlock(17, "Highlight deals with errors", 84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			// With two or more sessions the entry shows the 0-based selections as 1-based numbers;
			// e.g. firstSelected 0 and secondSelected 1 render "Compare sessions 1 and 2", each
			// number clickable (subjects 8 and 9).
			if (sessionFile.getSessionCount() == 0)
			{
				messages.addElement(new TextBlock(ERROR_TOO_FEW_SESSIONS_TO_COMPARE, "No sessions to compare", 88));
			}
			else if (sessionFile.getSessionCount() == 1)
			{
				messages.addElement(new TextBlock(ERROR_TOO_FEW_SESSIONS_TO_COMPARE, "Only one session", 88));
			}
			else
			{
				messages.addElement(new TextBlock("Compare sessions ", 4));
				messages.addElement(new TextBlock(8, Integer.toString(sessionFile.firstSelected + 1), 84));
				messages.addElement(new TextBlock(" and ", 4));
				messages.addElement(new TextBlock(9, Integer.toString(sessionFile.secondSelected + 1), 84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			// With more than two sessions, "up" is allowed while firstSelected > 0 and "down"
			// while secondSelected < count - 1; e.g. 4 sessions with selections 1 and 3 enable up
			// but give down the ERROR_SECOND_SESSION_ALREADY_SET subject. Cases 10 and 11 in
			// handleClick do no bounds check of their own.
			if (sessionFile.getSessionCount() > 2)
			{
				messages.addElement(new TextBlock(" "));
				if (sessionFile.firstSelected > 0)
				{
					messages.addElement(new TextBlock(10, "Both sessions up", 84));
				}
				else
				{
					messages.addElement(new TextBlock(ERROR_FIRST_SESSION_ALREADY_SET, "Both sessions up", 88));
				}
				messages.addElement(new TextBlock(" "));
				messages.addElement(new TextBlock("\n"));
				messages.addElement(new TextBlock(" "));
				if (sessionFile.secondSelected < sessionFile.getSessionCount() - 1)
				{
					messages.addElement(new TextBlock(11, "Both sessions down", 84));
				}
				else
				{
					messages.addElement(new TextBlock(ERROR_SECOND_SESSION_ALREADY_SET, "Both sessions down", 88));
				}
				messages.addElement(new TextBlock(" "));
			}
			else if (sessionFile.hasSessions() == true)
			{
				messages.addElement(new TextBlock(" "));
				messages.addElement(new TextBlock(ERROR_MOVE_WITH_SESSIONS, "Both sessions up", 88));
				messages.addElement(new TextBlock(" "));
				messages.addElement(new TextBlock("\n"));
				messages.addElement(new TextBlock(" "));
				messages.addElement(new TextBlock(ERROR_MOVE_WITH_SESSIONS, "Both sessions down", 88));
				messages.addElement(new TextBlock(" "));
			}
			else
			{
				messages.addElement(new TextBlock(" "));
				messages.addElement(new TextBlock(ERROR_MOVE_WITHOUT_SESSIONS, "Both sessions up", 88));
				messages.addElement(new TextBlock(" "));
				messages.addElement(new TextBlock("\n"));
				messages.addElement(new TextBlock(" "));
				messages.addElement(new TextBlock(ERROR_MOVE_WITHOUT_SESSIONS, "Both sessions down", 88));
				messages.addElement(new TextBlock(" "));
			}
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			if (sessionFile.hasSessions() == true)
			{
				if (BridgeGameMain.iniSettings.showResults == true)
				{
					messages.addElement(new TextBlock(12, "Hide results", 84));
				}
				else
				{
					messages.addElement(new TextBlock(12, "Show results", 84));
				}
			}
			else
			{
				messages.addElement(new TextBlock(ERROR_SHOW_RESULTS_NONE, "Show results", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			if (sessionFile.hasSessions() == true)
			{
				if (BridgeGameMain.iniSettings.showOnlyDiffering == true)
				{
					messages.addElement(new TextBlock(13, "Show only differing deals", 84));
				}
				else
				{
					messages.addElement(new TextBlock(13, "Show all results", 84));
				}
			}
			else
			{
				messages.addElement(new TextBlock(ERROR_SHOW_ALL_RESULTS_NONE, "Show all results", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			// Score needs sessions, matching selected sessions and full text on every deal,
			// checked in that order; the first failed check picks which error subject the entry
			// carries.
			if (sessionFile.hasSessions() == true)
			{
				if (sessionFile.selectedSessionsMatch() == true)
				{
					if (sessionFile.allDealsHaveFullText() == true)
					{
						if (BridgeGameMain.iniSettings.showScore == true)
						{
							messages.addElement(new TextBlock(14, "Hide score", 84));
						}
						else
						{
							messages.addElement(new TextBlock(14, "Show score", 84));
						}
					}
					else
					{
						messages.addElement(new TextBlock(ERROR_SHOW_SCORES_NOT_PLAYED, "Show score", 88));
					}
				}
				else
				{
					messages.addElement(new TextBlock(ERROR_SHOW_SCORES_NOT_OPPOSITE, "Show score", 88));

				}
			}
			else
			{
				messages.addElement(new TextBlock(ERROR_SHOW_SCORES_NONE, "Show score", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			if (sessionFile.hasSessions() == true)
			{
				if (BridgeGameMain.iniSettings.showBidVsPar == true)
				{
					messages.addElement(new TextBlock(15, "Hide Bid Vs Par", 84));
				}
				else
				{
					messages.addElement(new TextBlock(15, "Show Bid Vs Par", 84));
				}
			}
			else if (BridgeGameMain.iniSettings.showBidVsPar == true)
			{
				messages.addElement(new TextBlock(ERROR_SHOW_PAR_NONE, "Hide Bid Vs Par", 88));
			}
			else
			{
				messages.addElement(new TextBlock(ERROR_SHOW_PAR_NONE, "Show Bid Vs Par", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			if (sessionFile.hasSessions() == true)
			{
				if (BridgeGameMain.iniSettings.showBidVsParMissed == true)
				{
					messages.addElement(new TextBlock(16, "Hide Bid Vs Par Missed", 84));
				}
				else
				{
					messages.addElement(new TextBlock(16, "Show Bid Vs Par Missed", 84));
				}
			}
			else if (BridgeGameMain.iniSettings.showBidVsParMissed == true)
			{
				messages.addElement(new TextBlock("Hide Bid Vs Par Missed", 88));
			}
			else
			{
				messages.addElement(new TextBlock("Show Bid Vs Par Missed", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			// The label shows the next state of the three-step cycle in handleClick case 18: off
			// shows "Mark", marking without hilite shows "(hilite)", marking with hilite shows "Do
			// not mark".
			if (sessionFile.hasSessions() == true)
			{
				if (BridgeGameMain.iniSettings.markBidVsPar == true)
				{
					if (BridgeGameMain.iniSettings.markBidVsParHilite == true)
					{
						messages.addElement(new TextBlock(18, "Do not mark Bid Vs Par", 84));
					}
					else
					{
						messages.addElement(new TextBlock(18, "Mark Bid Vs Par (hilite)", 84));
					}
				}
				else
				{
					messages.addElement(new TextBlock(18, "Mark Bid Vs Par", 84));
				}
			}
			else
			{
				messages.addElement(new TextBlock(ERROR_MARK_PAR_DISABLED, "Mark Bid Vs Par", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			if (sessionFile.hasSessions() == true)
			{
				// Casts playerView to ShowDealsPanel, so this menu requires that panel type; any
				// other view throws ClassCastException here.
				if (((ShowDealsPanel)playerView).hasTallies() == true)
				{
					messages.addElement(new TextBlock(19, "Show Session Stats", 84));
				}
				else
				{
					messages.addElement(new TextBlock(19, "Show Session Stats", 88));
				}
			}
			else
			{
				messages.addElement(new TextBlock(19, "Show Session Stats", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			if (sessionFile.hasSessions() == true)
			{
				messages.addElement(new TextBlock(20, "Help: Key to Marked Bids", 84));
			}
			else
			{
				messages.addElement(new TextBlock(20, "Help: Key to Marked Bids", 88));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(22, "Select by bid sequence", 84));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			if (BridgeGameMain.iniSettings.underlineSelectable == true)
			{
				messages.addElement(new TextBlock(26, "Do not underline selectable items", 84));
			}
			else
			{
				messages.addElement(new TextBlock(26, "Underline selectable items", 84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(23, "Save deal file as PBN", 84));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			// The save entry uses a different style value while there are unsaved changes.
			if (modified == true)
			{
				messages.addElement(new TextBlock(24, "Save deal file", 81));
			}
			else
			{
				messages.addElement(new TextBlock(24, "Save deal file", 84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(25, "Save deal file and quit", 84));
			messages.addElement(new TextBlock(" "));
		}
		// Quit is appended whether or not a session list exists.
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(28, "Quit", 84));
		messages.addElement(new TextBlock(" "));
		// Runs after every block has been added; handleClick locates the clicked block through
		// TextPaneUtil.findRunAt over this same list.
		TextPaneUtil.updateOffsets(messages);
	}

	@Override
	public void handleClick(Point point, boolean controlFlag, boolean modifierFlag)
	{
		// Closes any open session popup first, so a click anywhere on the menu also dismisses it.
		reset();

		TextBlock block = TextPaneUtil.findRunAt(blockState.textPane, point, messages);
		// Clicks that fall on no block are ignored.
		if (block == null)
			return;

		switch (block.subject)
		{
		case -1:
			break;
		case 2:
			{
				// Hands the add-deal job, with subject2 selecting the variant, to the engine
				// through SwingCallRunner.runOnEventThread.
				PickSpec job = new PickSpec(16, playerView, this, sessionFile, (BridgeDeal) null, block.subject2);
				SwingCallRunner.runOnEventThread(engine, job);
			}
			break;
		case 3:
			sessionFile.clear();
			modified = true;
			break;

		case 4:
			// Control-click runs a PickSpec job instead of adding an empty session directly.
			if (controlFlag)
			{
				PickSpec job = new PickSpec(18, playerView, this, sessionFile, (DealSpec) null, -1);
				SwingCallRunner.runOnEventThread(engine, job);
			}
			else
			{
				// Adds a session, selects it through selectLatest, and marks the file modified
				// through onStart.
				sessionFile.addSession(0, "", 0, 1, 1);
				sessionFile.selectLatest();
				onStart();
			}
			break;

		case 5:
			sessionFile.clearSessions();
			modified = true;
			break;

		case 6:
			sessionFile.removeFirstSession();
			modified = true;
			break;

		case 7:
			sessionFile.removeLastSession();
			modified = true;
			break;

		case 8:
			openSessionChooser(block, point);
			break;

		case 9:
			openSessionChooser(block, point);
			break;

		// Shifts both selected sessions one place together; reportMissingTalk only gives subjects
		// 10 and 11 to entries while the move stays inside 0..count-1.
		case 10:
			sessionFile.firstSelected--;
			sessionFile.secondSelected--;
			break;

		case 11:
			sessionFile.firstSelected++;
			sessionFile.secondSelected++;
			break;

		case 12:
			if (BridgeGameMain.iniSettings.showResults == true)
				BridgeGameMain.iniSettings.showResults = false;
			else
				BridgeGameMain.iniSettings.showResults = true;
			break;

		case 13:
			if (BridgeGameMain.iniSettings.showOnlyDiffering == true)
				BridgeGameMain.iniSettings.showOnlyDiffering = false;
			else
				BridgeGameMain.iniSettings.showOnlyDiffering = true;
			break;

		case 14:
			if (BridgeGameMain.iniSettings.showScore == true)
				BridgeGameMain.iniSettings.showScore = false;
			else
				BridgeGameMain.iniSettings.showScore = true;
			break;

		case 15:
			if (BridgeGameMain.iniSettings.showBidVsPar == true)
				BridgeGameMain.iniSettings.showBidVsPar = false;
			else
				BridgeGameMain.iniSettings.showBidVsPar = true;
			break;

		case 16:
			if (BridgeGameMain.iniSettings.showBidVsParMissed == true)
				BridgeGameMain.iniSettings.showBidVsParMissed = false;
			else
				BridgeGameMain.iniSettings.showBidVsParMissed = true;
			break;

		case 17:
			if (BridgeGameMain.iniSettings.highlightErrors == true)
				BridgeGameMain.iniSettings.highlightErrors = false;
			else
				BridgeGameMain.iniSettings.highlightErrors = true;
			break;

		// Three-state cycle: off -> marking -> marking with hilite -> off, both flags being
		// cleared on the last step.
		case 18:
			if (BridgeGameMain.iniSettings.markBidVsPar == false)
			{
				BridgeGameMain.iniSettings.markBidVsPar = true;
			}
			else
			{
				if (BridgeGameMain.iniSettings.markBidVsParHilite == true)
				{
					BridgeGameMain.iniSettings.markBidVsPar = false;
					BridgeGameMain.iniSettings.markBidVsParHilite = false;
				}
				else
				{
					BridgeGameMain.iniSettings.markBidVsParHilite = true;
				}
			}
			break;

		case 19:
			{
				// Shows the grade report from the panel's tally in an info dialog; depends on
				// playerView being a ShowDealsPanel.
				String report = ((ShowDealsPanel)playerView).tally.gradeReport();
				DialogLauncher2.show(engine, "Info", report, false, 40, 370, true);
			}
			break;

		case 20:
			{
				String helpText = getBidKeyHelp();
				DialogLauncher2.show(engine, "Help", helpText, false, 40, 275, true);
			}
			break;

		case 21:
			// Subject 21 converts the file to two sessions and marks it modified.
			applySessionAction();
			break;

		case 22:
			openSessionDialog();
			break;

		case 23:
			// Guarded because sessionFile is null when the deal list has no sessions; controlFlag
			// is passed on as the option.
			if (sessionFile != null)
				sessionFile.showInFrameWithOption(engine, controlFlag);
			break;

		case 24:
			// Attaching the list to the engine is what this entry uses to save, after which the
			// file counts as unmodified.
			dealFile.attach(engine);
			modified = false;
			break;

		case 25:
			// Same attach as subject 24, then the session is disposed without touching the
			// modified flag.
			dealFile.attach(engine);
			engine.disposeSession();
			break;

		case 26:
			if (BridgeGameMain.iniSettings.underlineSelectable == true)
				BridgeGameMain.iniSettings.underlineSelectable = false;
			else
				BridgeGameMain.iniSettings.underlineSelectable = true;
			break;

		// Two-step quit: with unsaved changes the first click only clears modified and warns;
		// since the flag is now false, a second click disposes the session. Without changes one
		// click is enough.
		case 28:
			if (modified == true)
			{
				modified = false;
				DialogLauncher2.show(engine, "Warning", "This deal file has been changed \nSelect quit again, to exit without saving", true);
			}
			else
				engine.disposeSession();
			break;

		// Repeats the enabling checks of reportMissingTalk in order to say which one failed; the
		// last branch is reached only if all of them pass.
		case ERROR_CANNOT_ADD_DEALT:
			{
				String reason = "";
				if (sessionFile.hasSessions())
				{
					reason = "You can not add a deal that you dealt because this deal file has sessions.";
				}
				else if (BridgeGameMain.currentDeal == null)
				{
					reason = "You can not add a deal that you dealt because the \"Deal Your Own Hands\" window is not open. If you want to deal your own hands, click on \"Deals\" in the menu bar, and select \"Deal Your Own Hands\" from the submenu.";
				}
				else if (BridgeGameMain.currentDeal.isDealComplete() == false)
				{
					reason = "You can not add a deal that you dealt because all the cards in the \"Deal Your Own Hands\" window have not been dealt.";
				}
				else
				{
					reason = "I don't know what is going wrong.";
				}
				DialogLauncher2.show(engine, "Warning", reason, false);
			}
			break;

		case ERROR_NO_DEALS_TO_DELETE:
			DialogLauncher2.show(engine, "Error", "There are no deals to delete.", false);
			break;

		case ERROR_NO_SESSIONS_TO_DELETE:
			DialogLauncher2.show(engine, "Error", "There are no sessions to delete.", false);
			break;

		// The count is pluralised by hand: 1 gives "only 1 session.", 3 gives "only 3 sessions.".
		case ERROR_TOO_FEW_SESSIONS_TO_COMPARE:
			{
				String reason = "There must be at least 4 sessions in order to split them for comparison. ";
				if (sessionFile.hasSessions())
				{
					reason = reason + "This deal file has only " + sessionFile.getSessionCount() + " session";
					if (sessionFile.getSessionCount() == 1)
					{
						reason = reason + ".";
					}
					else
					{
						reason = reason + "s.";
					}
				}
				else
				{
					reason = reason + "This deal file has no sessions.";
				}
				DialogLauncher2.show(engine, "Error", reason, false);
			}
			break;

		case ERROR_FIRST_SESSION_ALREADY_SET:
			DialogLauncher2.show(engine, "Error", "The first session to compare is already set to session number 1.", false);
			break;

		case ERROR_SECOND_SESSION_ALREADY_SET:
			{
				// The session count is quoted because the second selection is already the last
				// session, count - 1 as an index.
				String reason = "The second session to compare is already set to session number " + sessionFile.getSessionCount() + ".";
				DialogLauncher2.show(engine, "Error", reason, false);
			}
			break;

		case ERROR_MOVE_WITH_SESSIONS:
			{
				// Reached with one or two sessions; the count is pluralised the same way as for
				// ERROR_TOO_FEW_SESSIONS_TO_COMPARE.
				String reason = "There must be more than 2 sessions to move the sessions that are selected up or down. This deal file has only " + sessionFile.getSessionCount() + " session";
				if (sessionFile.getSessionCount() == 1)
				{
					reason = reason + ".";
				}
				else
				{
					reason = reason + "s.";
				}
				DialogLauncher2.show(engine, "Error", reason, false);
			}
			break;

		case ERROR_MOVE_WITHOUT_SESSIONS:
			DialogLauncher2.show(engine, "Error", "There must be more than 2 sessions to move the sessions that are selected up or down. This deal file has no sessions.", false);
			break;

		case ERROR_SHOW_RESULTS_NONE:
			DialogLauncher2.show(engine, "Error", "You can not show the results of running these deal files because there are no sessions containing the results of previous runs.", false);
			break;

		case ERROR_SHOW_ALL_RESULTS_NONE:
			DialogLauncher2.show(engine, "Error", "You can not show the results of running these deal files because there are no sessions containing the results of previous runs.", false);
			break;

		case ERROR_SHOW_SCORES_NONE:
			DialogLauncher2.show(engine, "Error", "You can not show the scores from running these deal files because there are no sessions containing the results of previous runs.", false);
			break;

		case ERROR_SHOW_SCORES_NOT_OPPOSITE:
			DialogLauncher2.show(engine, "Error", "You can not show the scores from running these deal files because the selected sessions are not opposite sessions.", false);
			break;

		case ERROR_SHOW_SCORES_NOT_PLAYED:
			DialogLauncher2.show(engine, "Error", "You can not show the scores from running these deal files because the selected sessions have not been played.", false);
			break;

		case ERROR_SHOW_PAR_NONE:
			DialogLauncher2.show(engine, "Error", "You can not show the scores from running these deal files to their par values because there are no sessions containing the results of previous runs.", false);
			break;

		// Unknown subjects do nothing, and are logged only when debug logging is on.
		default:
			if (BridgeGameMain.debugLogging)
				System.out.println("Unknown talkdeals action: " + block.subject);
			break;
		}
	}

	/**
	 * Fixed key for the two-letter bid marks; all lines but the last are padded with trailing
	 * spaces to the same 31-character length.
	 */
	private String getBidKeyHelp()
	{
		String help = "";
		help = "AA - good suit - best level    \n";
		help = help + "AB - good suit - too low       \n";
		help = help + "AC - good suit - too high      \n";
		help = help + "BA - bad suit  - best level    \n";
		help = help + "BB - bad suit  - too low       \n";
		help = help + "BC - bad suit  - too high      \n";
		help = help + "BD - only make book or less    \n";
		help = help + ".. - no par chart or no bidding";
		return help;
	}

	/**
	 * Longer explanation of the two-letter code; the quoted letters "A" and "B" are kept in two
	 * local strings and spliced into each sentence.
	 */
	private String getCodeHelpText()
	{
		String s = "";
		String possessiveS = "\"A\"";
		String possessiveNS = "\"B\"";
		s = "A two letter code has been added in front of each deal. The code means:\n\n";
		s += "  First letter:   An " + possessiveS + " means that the bid found a good suit.\n";
		s += "                  A " + possessiveNS + " means that the bid did not find a good suit.\n\n";
		s += "                  For example:\n\n";
		s += "                  1. Suppose both 5 Clubs and 3 NT are makeable bids.\n";
		s += "                     Each is worth 100 points.\n\n";
		s += "                     If the rules make a contract of Clubs or NT, the deal gets\n";
		s += "                     an " + possessiveS + ".\n\n";
		s += "                  2. Suppose both 4 Spades and 3 NT are makeable bids.\n";
		s += "                     But, Spades is worth 120 points, NT is worth 100 points.\n\n";
		s += "                     If the rules make a contract in Spades, the deal gets an " + possessiveS + ".\n";
		s += "                     If the rules make a contract in NT, the deal gets a " + possessiveNS + ".\n\n";
		s += "  Second letter:  An " + possessiveS + " means that the bid level was perfect.\n";
		s += "                  A " + possessiveNS + " means that the bid level was lower than par.\n";
		s += "                  A " + "\"C\"" + " means that the bid level was higher than par.\n\n";
		s += "  Special letters: The letter pair " + "\"BD\"" + " is the lowest code. It means the rules\n";
		s += "                   made a contract in a suit that will only make book or less.";
		return s;
	}


	private void applySessionAction()
	{
		// Converts the session list to two sessions; the change counts as unsaved.
		sessionFile.convertToTwoSessions(engine);
		modified = true;
	}

	private void openSessionDialog()
	{
		// Reads the engine window's size and screen position; the dialog is placed 20 pixels right
		// of and below the window's top-left corner.
		int windowWidth = engine.getWidth();
		int windowHeight = engine.getHeight();
		int windowLeft = engine.getLocationOnScreen().x;
		int windowTop = engine.getLocationOnScreen().y;

		int width = 500;
		int height = 230;

		int left = windowLeft + 20;
		int top = windowTop + 20;

		// An existing dialog gets update() before its reference is replaced by the new dialog
		// below.
		if (sessionDialog != null)
		{
			sessionDialog.update();
		}

		sessionDialog = new BidSequenceDialog(engine, this, (ShowDealsPanel)playerView, width, height, left, top);
	}

	/**
	 * Builds the list of session numbers allowed for the clicked compare number (subject 8 or 9)
	 * and opens a popup with them.
	 */
	private void openSessionChooser(TextBlock which, Point point)
	{
		// With fewer than three sessions there is nothing else to choose, so clicks on the compare
		// numbers do nothing even though two sessions already show them.
		if (sessionFile.getSessionCount() < 3)
			return;

		String[] options;
		// The first session may be any session before the second: secondSelected 3 gives options
		// "1", "2", "3", i.e. indices 0..2.
		if (which.subject == 8)
		{
			options = new String[sessionFile.secondSelected];
			for (int i=0; i<sessionFile.secondSelected; i++)
			{
				options[i] = Integer.toString(i + 1);
			}
			which.addAlternative(Integer.toString(sessionFile.firstSelected + 1));
		}
		else
		{
			// The second session may be any session after the first: 5 sessions with firstSelected
			// 1 give 3 options, "3", "4", "5", i.e. indices 2..4.
			options = new String[sessionFile.getSessionCount() - sessionFile.firstSelected - 1];
			for (int i=0; i<sessionFile.getSessionCount() - sessionFile.firstSelected - 1; i++)
			{
				options[i] = Integer.toString(i + sessionFile.firstSelected + 2);
			}
			which.addAlternative(Integer.toString(sessionFile.secondSelected + 1));
		}
		showSessionPopup(which, point, options);
	}

	/**
	 * Opens a ButtonListPopup for the list, placed over the clicked block's text, and records it
	 * in activePopup.
	 */
	private void showSessionPopup(TextBlock which, Point point, String[] list)
	{
		int oLeft;
		int oTop;
		int oWidth;
		int oHeight;

		// Closes any popup still open so only one exists at a time.
		reset();
		try
		{
			// Asks the text pane for the on-screen rectangle of the block's options position so
			// the popup lines up with the number.
			Rectangle coordinates = (Rectangle) blockState.textPane.modelToView2D(which.options);
			oLeft = coordinates.x;
			oTop = coordinates.y;
			oWidth = coordinates.width;
			oHeight = coordinates.height;
		}
		catch (Exception e)
		{
			// Any failure, including the cast, falls back to the click point.
			oLeft = point.x;
			oTop = point.y;

			// Zero width offset because we don't know how wide the text is
			oWidth = 0;
			oHeight = 0;
		}

		activePopup = new ButtonListPopup(engine, this, which, list, null, blockState.scrollPane, oLeft, oTop, oWidth, oHeight, -1, true);

		try
		{
			// Shows the popup through ActionRunner2 on the Swing event thread and waits for that
			// to finish; exceptions are ignored.
			SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup) activePopup));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Called with the chosen value; the stored reference to whichever popup or dialog produced it
	 * is dropped first.
	 */
	@Override
	public void makeCall(TextBlock which, String what, boolean primary, BidListView choices)
	{
		if (choices == sessionDialog) sessionDialog = null;
		if (choices == activePopup) activePopup = null;

		switch (which.subject)
		{
		case -1:
			break;
		case 8:
			// Popup entries are 1-based labels, so 1 is subtracted to get the stored 0-based
			// index; e.g. choosing "3" sets firstSelected to 2.
			sessionFile.firstSelected = Counters.parseIntOrDefault(what) - 1;
			break;
		case 9:
			sessionFile.secondSelected = Counters.parseIntOrDefault(what) - 1;
			break;
		default:
			if (BridgeGameMain.debugLogging)
				System.out.println("Unknown talkdeals change rule: " + which.subject);
			break;
		}
	}

	/**
	 * Called back with a popup or dialog; the matching stored reference is cleared so it is not
	 * closed or reused later.
	 */
	@Override
	public void showHand(BidListView source)
	{
		if (source == sessionDialog) sessionDialog = null;
		if (source == activePopup) activePopup = null;
	}

	public void windowActivated()
	{
	}

	/**
	 * Closes the active popup on the event thread and waits; the reference is cleared even if
	 * closing threw.
	 */
	@Override
	public void reset()
	{
		if (activePopup != null)
		{
			try
			{
				SwingUtilities.invokeAndWait(new ClosePopupTask(activePopup));
			}
			catch (Exception e)
			{
			}
			activePopup = null;
		}
	}

	/**
	 * Lets the popup code replace the tracked popup; reset will close whatever is stored here.
	 */
	@Override
	public void setHand(BidListView popup)
	{
		activePopup = popup;
	}

	@Override
	public BidListView getHand()
	{
		return activePopup;
	}
}
