/*
 * Builds a deal popup menu as a list of TextBlocks and acts on clicks in it. reportMissingTalk
 * rebuilds the list from the deal's state. It offers each option either as a working item or as a
 * disabled item whose code explains why. The session options only appear when the deal is a
 * BridgeDeal. handleClick finds the block under the pointer and switches on its subject: actions
 * call the private helpers or flip iniSettings flags, while reason codes open an error dialog.
 * After the switch the shared uiLock is marked dirty. onStart sets needsRefresh, which makes Quit
 * repeat the right panel's onStart before disposing the session.
 */
import java.awt.Point;

/*
 * Popup menu for the message which lists the deal, with deal, session and display options.
 */
class TalkDealPopupMenu extends BidderBase implements BridgeConstants2, LayoutConstants, BridgeBidConstants, DebugMenuConstants
{
	private static final int DEAL_NOT_DEALT_ERROR = 2000;
	private static final int HIGHLIGHT_DIFF_ERROR = 2001;
	private static final int TRICKS_ERROR_A = 2002;
	private static final int TRICKS_ERROR_B = 2003;
	private static final int TRICKS_ERROR_C = 2004;

	private static final int NO_SESSIONS_ERROR = 2005;
	private static final int BIDDING_ERROR = 2006;
	private static final int PLAY_ERROR = 2007;
	private static final int BIDDING_AND_PLAY_ERROR = 2008;


	private ElementList dealSource;
	private Deal currentDeal;
	private DealSessionList sessionManager;
	private BridgeDeal matchSession;
	/**
	 * False until onStart has run once; Quit then calls the right panel's onStart again before the
	 * session is disposed.
	 */
	private boolean needsRefresh;

	/**
	 * Set only by setPlayer, and read by reportMissingTalk in the session section, so setPlayer
	 * must run before the menu is built for a BridgeDeal.
	 */
	private DealDisplay dealState;
	
	public TalkDealPopupMenu(EditSessionFrame owner, ElementList dealSource, Deal currentDeal)
	{
		super(owner, false);
	
		this.dealSource = dealSource;
		this.currentDeal = currentDeal;
		// The session fields are filled only for a BridgeDeal, and then dealSource is cast to
		// DealSessionList, so it must be one or the cast throws; for any other deal both stay null
		// and the session section of the menu is left out.
		if (currentDeal instanceof BridgeDeal)
		{
			sessionManager = (DealSessionList) dealSource;
			matchSession = (BridgeDeal) currentDeal;
		}
		else
		{
			sessionManager = null;
			matchSession = null;
		}
		
		needsRefresh = false;
	}
	
	@Override
	public void setPlayer(ViewTask view)
	{
		super.setPlayer(view);
		dealState = (DealDisplay) view;
	}

	@Override
	public void onStart()
	{
		// Set before the panel call, so a later Quit refreshes the panel again even if this is the
		// only time onStart ran.
		needsRefresh = true;
		engine.getParent().rightAsDealFilePanel().onStart();
	}

	@Override
	public void sendTalk(String message)
	{
		// Fills the list with an internal-error notice and a Quit item only when it is empty; a
		// menu that is already built is queued unchanged.
		if (messages.size() == 0)
		{
			messages.addElement(new TextBlock(20480, 0));
			messages.addElement(new TextBlock("The editor encountered an internal error." , 0));
			messages.addElement(new TextBlock("\n\n", 0));
			messages.addElement(new TextBlock(81920, 0));

			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(28, "Quit", 84));
			messages.addElement(new TextBlock(" "));		
		}
		engine.queueRuleList(messages, blockState);
	}
	
	// Link subjects: 27-38 are selectable items (format 84), 2000-2008 are disabled items that explain why (format 88).
	@Override
	public void reportMissingTalk(String message)
	{
		// Clearing first makes each call replace the whole menu instead of appending a second
		// copy.
		messages.clear();
		
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n"));

		messages.addElement(new TextBlock(" "));
		// Making a deal current needs a complete deal; otherwise the item carries code 2000 so a
		// click explains why.
		if (currentDeal.isComplete()) messages.addElement(new TextBlock(29, "Set current deal", 84));
		else messages.addElement(new TextBlock(DEAL_NOT_DEALT_ERROR, "Set current deal", 88));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));

		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(30, "Set the hand dealer", 84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));

		if (matchSession != null)
		{
			messages.addElement(new TextBlock(" "));
			// Highlighting differences needs a second auction in the display; the label states the
			// opposite of the current setting, that is, what a click will do.
			if (dealState.getSecondAuction() != null)
			{
				if (BridgeGameMain.iniSettings.highlightDifferences)
					messages.addElement(new TextBlock(35, "Do not highlight session diffs", 84));
				else messages.addElement(new TextBlock(35, "Highlight session diffs", 84));
			}
			else
			{
				if (BridgeGameMain.iniSettings.highlightDifferences)
					messages.addElement(new TextBlock(HIGHLIGHT_DIFF_ERROR, "Do not highlight session diffs", 88));
				else messages.addElement(new TextBlock(HIGHLIGHT_DIFF_ERROR, "Highlight session diffs", 88));
			}
			messages.addElement(new TextBlock(" ")); 
			messages.addElement(new TextBlock("\n"));


			// All three trick options depend only on whether the display has play; without it each
			// gets its own reason code, 2002 to 2004, which all show the same message.
			if (dealState.hasPlay())
			{
				messages.addElement(new TextBlock(" "));
				if (BridgeGameMain.iniSettings.showTrickWinners)
					messages.addElement(new TextBlock(36, "Hide trick winners", 84));
				else messages.addElement(new TextBlock(36, "Show trick winners", 84));
				messages.addElement(new TextBlock(" ")); 
				messages.addElement(new TextBlock("\n"));

				messages.addElement(new TextBlock(" "));
				if (BridgeGameMain.iniSettings.underlineNsWinners)
					messages.addElement(new TextBlock(37, "Do not underline N/S winners", 84));
				else messages.addElement(new TextBlock(37, "Underline N/S winners", 84));
				messages.addElement(new TextBlock(" ")); 
				messages.addElement(new TextBlock("\n"));

				messages.addElement(new TextBlock(" "));
				if (BridgeGameMain.iniSettings.underlineEwWinners)
					messages.addElement(new TextBlock(38, "Do not underline E/W winners", 84));
				else messages.addElement(new TextBlock(38, "Underline E/W winners", 84));
				messages.addElement(new TextBlock(" ")); 
			}
			else
			{
				messages.addElement(new TextBlock(" "));
				if (BridgeGameMain.iniSettings.showTrickWinners)
					messages.addElement(new TextBlock(TRICKS_ERROR_A, "Hide trick winners", 88));
				else messages.addElement(new TextBlock(TRICKS_ERROR_A, "Show trick winners", 88));
				messages.addElement(new TextBlock(" ")); 
				messages.addElement(new TextBlock("\n"));

				messages.addElement(new TextBlock(" "));
				if (BridgeGameMain.iniSettings.underlineNsWinners)
					messages.addElement(new TextBlock(TRICKS_ERROR_B, "Do not underline N/S winners", 88));
				else messages.addElement(new TextBlock(TRICKS_ERROR_B, "Underline N/S winners", 88));
				messages.addElement(new TextBlock(" ")); 
				messages.addElement(new TextBlock("\n"));

				messages.addElement(new TextBlock(" "));
				if (BridgeGameMain.iniSettings.underlineEwWinners)
					messages.addElement(new TextBlock(TRICKS_ERROR_C, "Do not underline E/W winners", 88));
				else messages.addElement(new TextBlock(TRICKS_ERROR_C, "Underline E/W winners", 88));
				messages.addElement(new TextBlock(" ")); 
			}
			messages.addElement(new TextBlock("\n\n"));

			// Both flags stay false unless the match session is dealt and its current session is
			// complete. Example: dealt, complete, 3 bids, 0 plays gives isCurrent true and hasPlay
			// false, so only "Get current bidding" is active and the two play items show codes
			// 2007 and 2008.
			boolean isCurrent = false;
			boolean hasPlay = false;
			if (matchSession.isDealt())
			{
				if (sessionManager.isSessionComplete(matchSession.getCurrentIndex()))
				{
					isCurrent = (BridgeGameMain.gameView.getBidCount() > 0) || (BridgeGameMain.gameView.getContractSetCount() > 0);
					hasPlay = BridgeGameMain.gameView.getPlayCount() > 0;
				}
			}
			messages.addElement(new TextBlock(" "));
			// The label shows the index from nextIndex; with no sessions it shows "?" and code
			// 2005.
			if (sessionManager.hasSessions())
				messages.addElement(new TextBlock(31, "Use session " + matchSession.nextIndex(), 84));
			else messages.addElement(new TextBlock(NO_SESSIONS_ERROR, "Use session ?", 88));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));

			messages.addElement(new TextBlock(" "));
			if (isCurrent)
				messages.addElement(new TextBlock(32, "Get current bidding", 84));
			else messages.addElement(new TextBlock(BIDDING_ERROR, "Get current bidding", 88));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));

			messages.addElement(new TextBlock(" "));
			if (hasPlay)
				messages.addElement(new TextBlock(33, "Get current play", 84));
			else messages.addElement(new TextBlock(PLAY_ERROR, "Get current play", 88));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));

			messages.addElement(new TextBlock(" "));
			// The combined item is gated on play alone, the same test as "Get current play".
			if (hasPlay)
				messages.addElement(new TextBlock(34, "Get current bidding & play", 84));
			else messages.addElement(new TextBlock(BIDDING_AND_PLAY_ERROR, "Get current bidding & play", 88));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));

			messages.addElement(new TextBlock(" "));
			if (BridgeGameMain.iniSettings.underlineSelectable)
				messages.addElement(new TextBlock(27, "Do not underline selectable items", 84));
			else messages.addElement(new TextBlock(27, "Underline selectable items", 84));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
		}
		
		// Quit is added in every case, so the menu always has a way out.
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(28, "Quit", 84));
		messages.addElement(new TextBlock(" "));		
		
		messages.addElement(new TextBlock("\n"));

		// Runs after the last block is added, so the offsets cover the finished list that
		// findRunAt searches on a click.
		TextPaneUtil.updateOffsets(messages);
	}

	@Override
	public void handleClick(Point point, boolean doubleClick, boolean isPopup)
	{
		TextBlock el = TextPaneUtil.findRunAt(blockState.textPane, point, messages);
		// A click outside every block returns before the switch, so uiLock is not marked dirty.
		if (el == null) return;

		switch(el.subject)
		{
		case -1: break;
		case 28:  // Quit
			if (needsRefresh) engine.getParent().rightAsDealFilePanel().onStart();
			engine.disposeSession();
			break;
		case 29:
			setCurrentDeal();
			break;
		case 30:
			setHandDealer();
			break;
		case 31:
			useSession();
			break;
		case 32:
			getCurrentBidding();
			break;
		case 33:
			getCurrentPlay();
			break;
		// Bidding is taken before play; each helper checks its own count and calls onStart only if
		// it acts.
		case 34:
			getCurrentBidding();
			getCurrentPlay();
			break;
		// The toggles only flip the flag here; the labels follow the new value the next time
		// reportMissingTalk rebuilds the menu.
		case 35:  // a Toggle
			if (BridgeGameMain.iniSettings.highlightDifferences)
				BridgeGameMain.iniSettings.highlightDifferences = false;
			else BridgeGameMain.iniSettings.highlightDifferences = true;
			break;
		// The detail is added only when there are fewer than 2 sessions; with 2 or more, only the
		// opening sentence is shown.
		case HIGHLIGHT_DIFF_ERROR:
			String message = "You can not highlight the differences between 2 sessions. ";
			int sessionCount = sessionManager.getSessionCount();
			if (sessionCount < 2)
			{
				if (sessionCount == 0) message += "There must be at least 2 sessions and this deal file does not have any sessions.";
				else message += "There must be at least 2 sessions and this deal file has only 1 session.";
			}
			
			DialogLauncher2.show(engine, "Error", 
				message, false);

			break;
		case DEAL_NOT_DEALT_ERROR:
			DialogLauncher2.show(engine, "Error", 
				"You can not make this the current deal because it has not been completely dealt.", false);

			break;

		case 36:  // a Toggle
			if (BridgeGameMain.iniSettings.showTrickWinners)
				BridgeGameMain.iniSettings.showTrickWinners = false;
			else BridgeGameMain.iniSettings.showTrickWinners = true;
			break;
	
		case 37:  // a Toggle
			if (BridgeGameMain.iniSettings.underlineNsWinners)
				BridgeGameMain.iniSettings.underlineNsWinners = false;
			else BridgeGameMain.iniSettings.underlineNsWinners = true;
			break;
	
		case 38:  // a Toggle
			if (BridgeGameMain.iniSettings.underlineEwWinners)
				BridgeGameMain.iniSettings.underlineEwWinners = false;
			else BridgeGameMain.iniSettings.underlineEwWinners = true;
			break;
	
		case 27:  // a Toggle
			if (BridgeGameMain.iniSettings.underlineSelectable)
				BridgeGameMain.iniSettings.underlineSelectable = false;
			else BridgeGameMain.iniSettings.underlineSelectable = true;
			break;
	
		case TRICKS_ERROR_A:
			DialogLauncher2.show(engine, "Error", 
				"This deal does not have any tricks played.", false);

			break;
	
		case TRICKS_ERROR_B:
			DialogLauncher2.show(engine, "Error", 
				"This deal does not have any tricks played.", false);

			break;
	
		case TRICKS_ERROR_C:
			DialogLauncher2.show(engine, "Error", 
				"This deal does not have any tricks played.", false);

			break;
	
		case NO_SESSIONS_ERROR:
			DialogLauncher2.show(engine, "Error", 
				"There are no sessions. You can go back to the deals editor and create a new session.", false);

			break;
	
		case BIDDING_ERROR:
			// Declared once here and reused by the two cases below, each of which assigns it on
			// every branch before the dialog reads it. The checks run in order: dealt, has
			// sessions, current session complete, then the bid and contract counts.
			String reason;
			if (matchSession.isDealt())
			{
				if (sessionManager.hasSessions())
				{
					if (sessionManager.isSessionComplete(matchSession.getCurrentIndex()))
					{
						// Reached only if the counts changed since the menu was built, turning the
						// item valid after it was drawn disabled.
						if ((BridgeGameMain.gameView.getBidCount() > 0) || (BridgeGameMain.gameView.getContractSetCount() > 0))
							reason = "I don't know how we got here";
						else reason = "You can not modify this deal with the results of the current deal because the current deal has not been either bid nor had the contract set manually.";
					}
					else
					{
						reason = "You can not modify this deal with the results of the current deal because the selected session is not a match session. You can not modify a session created by batch running.";
					}
				}
				else
				{
					reason = "You can not modify this deal with the results of the current deal because there are no sessions. You can go back to the deals editor and create a new session.";
				}
			}
			else
			{
				reason = "You can not modify this deal with the results of the current deal because this is not the current deal.";
			}
			
			DialogLauncher2.show(engine, "Error", reason, false);

			break;
	
		case PLAY_ERROR:
			if (matchSession.isDealt())
			{
				if (sessionManager.hasSessions())
				{
					if (sessionManager.isSessionComplete(matchSession.getCurrentIndex()))
					{
						if (BridgeGameMain.gameView.getPlayCount() > 0)
							reason = "I don't know how we got here";
						else reason = "You can not modify this deal with the results of the current deal because the current deal has not been played.";
					}
					else
					{
						reason = "You can not modify this deal with the results of the current deal because the selected session is not a match session. You can not modify a session created by batch running.";
					}
				}
				else
				{
					reason = "You can not modify this deal with the results of the current deal because there are no sessions. You can go back to the deals editor and create a new session.";
				}
			}
			else
			{
				reason = "You can not modify this deal with the results of the current deal because this is not the current deal.";
			}
			
			DialogLauncher2.show(engine, "Error", reason, false);

			break;
	
		case BIDDING_AND_PLAY_ERROR:
			if (matchSession.isDealt())
			{
				if (sessionManager.hasSessions())
				{
					if (sessionManager.isSessionComplete(matchSession.getCurrentIndex()))
					{
						// Play is tested before bidding. Example: 2 bids and 0 plays gives "has
						// not been played", while 0 bids, 0 contracts and 0 plays gives the
						// bidding message.
						if (BridgeGameMain.gameView.getPlayCount() > 0)
							reason = "I don't know how we got here";
						else if ((BridgeGameMain.gameView.getBidCount() > 0) || (BridgeGameMain.gameView.getContractSetCount() > 0))
							reason = "You can not modify this deal with the results of the current deal because the current deal has not been played.";
						else  reason = "You can not modify this deal with the results of the current deal because the current deal has not been either bid nor had the contract set manually.";
					}
					else
					{
						reason = "You can not modify this deal with the results of the current deal because the selected session is not a match session. You can not modify a session created by batch running.";
					}
				}
				else
				{
					reason = "You can not modify this deal with the results of the current deal because there are no sessions. You can go back to the deals editor and create a new session.";
				}
			}
			else
			{
				reason = "You can not modify this deal with the results of the current deal because this is not the current deal.";
			}
			
			DialogLauncher2.show(engine, "Error", reason, false);

			break;
	
		default:
			// Unknown subjects are ignored, and are printed only when debugOutput is on.
			if (BridgeGameMain.debugOutput) System.out.println("Unknown talkdeal action: " + el.subject);
			break;
		}

		// Runs after every case, including ignored subjects, so the display is redrawn after any
		// hit on a block.
		synchronized(BridgeGameMain.uiLock) { BridgeGameMain.uiLock.dirty = true; }
	}
	
	private void setCurrentDeal()
	{
		if (!currentDeal.isComplete()) return;

		// onDealStarted is called before onReset; both run only when the deal is complete.
		matchSession.onDealStarted();
		matchSession.onReset();
	}
	
	private void setHandDealer()
	{
		if (!currentDeal.isComplete()) return;

		// Guarded by the same completeness test as setCurrentDeal.
		matchSession.runOnEventThread();
	}
	
	private void useSession()
	{
		if (matchSession == null) return;
		
		// Passes the left play panel's first and second sessions, with the flag true.
		matchSession.chooseBid(engine.leftAsPlayPanel().getFirstSession(),
				engine.leftAsPlayPanel().getSecondSession(), true);
	}
	
	private void getCurrentBidding()
	{
		// Acts if either count is nonzero. onStart then sets needsRefresh and refreshes the right
		// panel, so Quit refreshes it once more.
		if ((BridgeGameMain.gameView.getBidCount() != 0) || (BridgeGameMain.gameView.getContractSetCount() != 0))
		{
			matchSession.setShowAll(false);
			
			onStart();
		}
	}

	private void getCurrentPlay()
	{
		if (BridgeGameMain.gameView.getPlayCount() != 0)
		{
			// Acts only when the game view has played cards, then refreshes through onStart like
			// getCurrentBidding.
			matchSession.onLoad();

			onStart();
		}
	}
	public void windowActivated()
	{}

}
