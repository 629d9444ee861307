/*
 * Builds and handles a clickable text menu that filters a variable-usage view: which rule
 * categories and set/test actions to show, which individual names are selected, and whether
 * selected items are highlighted or shown alone. reportMissingTalk rebuilds the messages list
 * through buildMenu, which first counts the rules in state.observers, and sendTalk hands that list
 * to the engine for display. handleClick maps the clicked block's subject either to flag changes
 * on the VariableUsagePanel held in playerView or to a ButtonListPopup of names. The popup reports
 * the chosen name back through makeCall, which adds it to or removes it from one of the panel's
 * name vectors. The popup field is shared state: reset closes it on the Swing event thread before
 * every click is handled.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

class VariableBrowser
	extends BidderBase
	implements BridgeConstants2, LayoutConstants,
			   BridgeBidConstants, TrickPlayer
{
	/**
	 * Menu item ids stored in TextBlock.subject; handleClick and makeCall switch on them, so each
	 * must stay distinct from the others, from the Quit id 7000001 and from -1.
	 */
	private static final int allItemId = 77760;
	private static final int suitPrefItemId = 77761;
	private static final int cardPrefItemId = 77762;
	private static final int levelPrefItemId = 77763;
	private static final int booleanItemId = 77764;
	private static final int suitAttrItemId = 77765;
	private static final int setVarItemId = 77766;
	private static final int testVarItemId = 77767;
	private static final int highlightItemId = 77768;
	private static final int onlySelectedItemId = 77769;

	/**
	 * Ids of items that open a choice popup; the popup later calls makeCall with the same item, so
	 * these ids also pick which name vector gets toggled.
	 */
	private static final int selectSuitPrefItemId = 77770;
	private static final int selectCardPrefItemId = 77771;
	private static final int selectLevelPrefItemId = 77772;
	private static final int selectBooleanItemId = 77773;
	private static final int selectSuitAttrItemId = 77774;

	// These are magic labels recognized by this dialog
	private static final String resetSuitLabel = "Reset suit variables";
	/**
	 * The toggle methods compare with ==, so a reset happens only when the popup hands back the
	 * very String instance that was placed in the choices array.
	 */
	private static final String resetCardLabel = "Reset card variables";
	private static final String resetLevelLabel = "Reset level variables";
	private static final String resetBooleanLabel = "Reset boolean variables";
	private static final String resetSuitAttrLabel = "Reset suit attributes";

	/**
	 * Source of the rule list counted in countVariables, of the name lists offered in popups, and
	 * of isBidding, which picks which categories appear.
	 */
	private Ruleset state;
	/**
	 * The choice popup currently open, or null; reset closes it, and makeCall and showHand clear
	 * it when that same popup reports back.
	 */
	private BidListView popup;

	/**
	 * Rule counts shown in parentheses after each menu entry; countVariables refills them on every
	 * menu rebuild.
	 */
	private int suitPrefCount;
	private int suitAttrCount;
	private int booleanCount;
	private int cardPrefCount;
	private int levelPrefCount;
	private int setVarCount;
	private int testVarCount;

	public VariableBrowser(EditSessionFrame engine, Ruleset state)
	{
		super(engine, false);
		this.state = state;
		this.popup = null;

		suitPrefCount = 0;
		suitAttrCount = 0;
		booleanCount = 0;
		cardPrefCount = 0;
		levelPrefCount = 0;
		setVarCount = 0;
		testVarCount = 0;
	}

	@Override
	public void sendTalk(String p)
	{
		// The argument is ignored; the engine receives whatever reportMissingTalk last built, so
		// that method has to run first.
		engine.queueRuleList(messages, blockState);
	}

	@Override
	public void reportMissingTalk(String p)
	{
		// Cleared before rebuilding so entries from an earlier menu do not pile up behind the new
		// ones.
		messages.clear();
		buildMenu();
		if (messages.size() == 0)
		{
			// Fallback content when the menu could not be built
			messages.addElement(new TextBlock(20480, 0));
			messages.addElement(new TextBlock("The editor encountered an internal error.",
											  0));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(81920, 0));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(7000001, "Quit", 84));
			messages.addElement(new TextBlock(" "));
		}
		// Offsets are recomputed after every rebuild so that findRunAt in handleClick maps a click
		// point to the right block.
		TextPaneUtil.updateOffsets(messages);
	}
	
	private void buildMenu()
	{
		// playerView is assumed to be a VariableUsagePanel; any other view type fails here with a
		// ClassCastException.
		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		boolean bidding = state.isBidding();
		// Counts must be filled before any label is built, because they are concatenated into the
		// text below.
		countVariables();

		messages.addElement(new TextBlock(20480, 0));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock("These are variables that have been set or tested.",
										  0));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(20480, 2));

		messages.addElement(new TextBlock("Show these types:", 4));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(20480, 4));
		messages.addElement(new TextBlock(allItemId, "All",
										  84));
		messages.addElement(new TextBlock("\n"));
		// Each filter entry uses style 84 when its flag is on and 88 when off, and its count uses
		// 4 or 8 to match. For example, with showCategory1 true and three type-1 rules this adds
		// "Suit Preference" and then " (3)" in the on styles.
		if (tab.showCategory1)
		{
			messages.addElement(new TextBlock(suitPrefItemId, "Suit Preference",
											  84));
			messages.addElement(new TextBlock(" (" + suitPrefCount + ")", 4));
		}
		else
		{
			messages.addElement(new TextBlock(suitPrefItemId, "Suit Preference",
											  88));
			messages.addElement(new TextBlock(" (" + suitPrefCount + ")", 8));
		}
		messages.addElement(new TextBlock("\n"));
		// While bidding, only suit and level preference entries appear; otherwise the level entry
		// is hidden and suit attribute, boolean and card preference entries are shown instead.
		if (bidding)
		{
			if (tab.showCategory5)
			{
				messages.addElement(new TextBlock(levelPrefItemId, "Level Preference",
												  84));
				messages.addElement(new TextBlock(" (" + levelPrefCount + ")", 4));
			}
			else
			{
				messages.addElement(new TextBlock(levelPrefItemId, "Level Preference",
												  88));
				messages.addElement(new TextBlock(" (" + levelPrefCount + ")", 8));
			}
			messages.addElement(new TextBlock("\n"));
		}
		else
		{
			if (tab.showCategory2)
			{
				messages.addElement(new TextBlock(suitAttrItemId, "Suit Attribute",
												  84));
				messages.addElement(new TextBlock(" (" + suitAttrCount + ")", 4));
			}
			else
			{
				messages.addElement(new TextBlock(suitAttrItemId, "Suit Attribute",
												  88));
				messages.addElement(new TextBlock(" (" + suitAttrCount + ")", 8));
			}
			messages.addElement(new TextBlock("\n"));
			if (tab.showCategory3)
			{
				messages.addElement(new TextBlock(booleanItemId, "Boolean",
												  84));
				messages.addElement(new TextBlock(" (" + booleanCount + ")", 4));
			}
			else
			{
				messages.addElement(new TextBlock(booleanItemId, "Boolean",
												  88));
				messages.addElement(new TextBlock(" (" + booleanCount + ")", 8));
			}
			messages.addElement(new TextBlock("\n"));
			if (tab.showCategory4)
			{
				messages.addElement(new TextBlock(cardPrefItemId, "Card Preference",
												  84));
				messages.addElement(new TextBlock(" (" + cardPrefCount + ")", 4));
			}
			else
			{
				messages.addElement(new TextBlock(cardPrefItemId, "Card Preference",
												  88));
				messages.addElement(new TextBlock(" (" + cardPrefCount + ")", 8));
			}
			messages.addElement(new TextBlock("\n"));
		}

		// Next section
		messages.addElement(new TextBlock(20480, 2));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock("Show actions:", 4));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(20480, 4));
		// showGlobal drives the set-action entry and showLocal the test-action entry, with the
		// same on and off styles as the categories.
		if (tab.showGlobal)
		{
			messages.addElement(new TextBlock(setVarItemId, "Set a Variable",
											  84));
			messages.addElement(new TextBlock(" (" + setVarCount + ")", 4));
		}
		else
		{
			messages.addElement(new TextBlock(setVarItemId, "Set a Variable",
											  88));
			messages.addElement(new TextBlock(" (" + setVarCount + ")", 8));
		}
		messages.addElement(new TextBlock("\n"));
		if (tab.showLocal)
		{
			messages.addElement(new TextBlock(testVarItemId, "Test a Variable",
											  84));
			messages.addElement(new TextBlock(" (" + testVarCount + ")", 4));
		}
		else
		{
			messages.addElement(new TextBlock(testVarItemId, "Test a Variable",
											  88));
			messages.addElement(new TextBlock(" (" + testVarCount + ")", 8));
		}
		messages.addElement(new TextBlock("\n"));

		// Next section
		messages.addElement(new TextBlock(20480, 2));
		messages.addElement(new TextBlock("\n"));

		// The select entries follow the same bidding split as the category filters above.
		if (bidding)
		{
			messages.addElement(new TextBlock(selectSuitPrefItemId, "Select suit preferences",
											  84));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(selectLevelPrefItemId, "Select level preferences",
											  84));
			messages.addElement(new TextBlock("\n\n"));
		}
		else
		{
			messages.addElement(new TextBlock(selectSuitPrefItemId, "Select suit preferences",
											  84));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(selectSuitAttrItemId, "Select suit attributes",
											  84));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(selectBooleanItemId, "Select boolean variables",
											  84));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(selectCardPrefItemId, "Select card preferences",
											  84));
			messages.addElement(new TextBlock("\n\n"));
		}

		messages.addElement(new TextBlock(20480, 2));
		messages.addElement(new TextBlock("Show selected:", 4));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(20480, 4));
		// showDetails marks the highlight entry and pendingRefresh marks the only-selected entry;
		// handleClick keeps these two flags opposite.
		if (tab.showDetails)
			messages.addElement(new TextBlock(highlightItemId,
											  "Highlight In Green",
											  84));
		else
			messages.addElement(new TextBlock(highlightItemId,
											  "Highlight In Green",
											  88));
		messages.addElement(new TextBlock("\n"));
		if (tab.pendingRefresh)
			messages.addElement(new TextBlock(onlySelectedItemId,
											  "Only Show Selected",
											  84));
		else
			messages.addElement(new TextBlock(onlySelectedItemId,
											  "Only Show Selected",
											  88));

		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n"));
		// Id 7000001 is matched in handleClick, where it disposes the session.
		messages.addElement(new TextBlock(7000001, "Quit",
										  84));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(20480, 2));
	}
	
	@Override
	public void handleClick(Point p, boolean control, boolean alternate)
	{
		// This allows the user to quickly dismiss the alternatives
		TextBlock item = TextPaneUtil.findRunAt(blockState.textPane, p, messages);
		// Runs before the hit test result is used, so any click, including one on plain text,
		// closes an open popup.
		reset();
		// A subject of -1 marks a non-clickable block, so nothing changes for it.
		if (item == null || item.subject == -1)
			return;

		VariableUsagePanel tab = (VariableUsagePanel)playerView;

		switch (item.subject)
		{
		// Turns on all five categories and leaves the set and test action flags unchanged.
		case allItemId:
			tab.showCategory1 = true;
			tab.showCategory2 = true;
			tab.showCategory3 = true;
			tab.showCategory4 = true;
			tab.showCategory5 = true;
			break;
			
		case suitPrefItemId:
			// A control-click flips only this category; a plain click makes it the only category
			// shown. For example, if categories 1 and 3 are on, a plain click on Card Preference
			// leaves only category 4 on.
			if (control)
			{
				if (tab.showCategory1)
					tab.showCategory1 = false;
				else
					tab.showCategory1 = true;
			}
			else
			{
				tab.showCategory1 = true;
				tab.showCategory2 = false;
				tab.showCategory3 = false;
				tab.showCategory4 = false;
				tab.showCategory5 = false;
			}
			break;
			
		case cardPrefItemId:
			if (control)
			{
				if (tab.showCategory4)
					tab.showCategory4 = false;
				else
					tab.showCategory4 = true;
			}
			else
			{
				tab.showCategory1 = false;
				tab.showCategory2 = false;
				tab.showCategory3 = false;
				tab.showCategory4 = true;
				tab.showCategory5 = false;
			}
			break;

		case levelPrefItemId:
			if (control)
			{
				if (tab.showCategory5)
					tab.showCategory5 = false;
				else
					tab.showCategory5 = true;
			}
			else
			{
				tab.showCategory1 = false;
				tab.showCategory2 = false;
				tab.showCategory3 = false;
				tab.showCategory4 = false;
				tab.showCategory5 = true;
			}
			break;
			
		case booleanItemId:
			if (control)
			{
				if (tab.showCategory3)
					tab.showCategory3 = false;
				else
					tab.showCategory3 = true;
			}
			else
			{
				tab.showCategory1 = false;
				tab.showCategory2 = false;
				tab.showCategory3 = true;
				tab.showCategory4 = false;
				tab.showCategory5 = false;
			}
			break;
			
		case suitAttrItemId:
			if (control)
			{
				if (tab.showCategory2)
					tab.showCategory2 = false;
				else
					tab.showCategory2 = true;
			}
			else
			{
				tab.showCategory1 = false;
				tab.showCategory2 = true;
				tab.showCategory3 = false;
				tab.showCategory4 = false;
				tab.showCategory5 = false;
			}
			break;
			
		// The set and test actions follow the same rule over their two flags: control flips one,
		// and a plain click shows only the clicked action.
		case setVarItemId:
			if (control)
			{
				if (tab.showGlobal)
					tab.showGlobal = false;
				else
					tab.showGlobal = true;
			}
			else
			{
				tab.showGlobal = true;
				tab.showLocal = false;
			}
			break;
			
		case testVarItemId:
			if (control)
			{
				if (tab.showLocal)
					tab.showLocal = false;
				else
					tab.showLocal = true;
			}
			else
			{
				tab.showGlobal = false;
				tab.showLocal = true;
			}
			break;
			
		// Each click flips showDetails and sets pendingRefresh to the opposite value, so after any
		// click on either of these items exactly one of the two modes is on.
		case highlightItemId:
			if (tab.showDetails)
			{
				tab.showDetails = false;
				tab.pendingRefresh = true;
			}
			else
			{
				tab.showDetails = true;
				tab.pendingRefresh = false;
			}
			break;
			
		// Mirrors the highlight case, with pendingRefresh flipped and showDetails forced to its
		// opposite.
		case onlySelectedItemId:
			if (tab.pendingRefresh)
			{
				tab.pendingRefresh = false;
				tab.showDetails = true;
			}
			else
			{
				tab.pendingRefresh = true;
				tab.showDetails = false;
			}
			break;

		// Popup items return right away without changing any flag; the chosen name arrives later
		// through makeCall.
		case selectSuitPrefItemId:
			showChoicePopup(item, p, buildSuitChoices(item));
			return;

		case selectCardPrefItemId:
			showChoicePopup(item, p, buildCardChoices(item));
			return;

		case selectLevelPrefItemId:
			showChoicePopup(item, p, buildLevelChoices(item));
			return;

		case selectBooleanItemId:
			showChoicePopup(item, p, buildBooleanChoices(item));
			return;

		case selectSuitAttrItemId:
			showChoicePopup(item, p, buildSuitAttrChoices(item));
			return;

		// The Quit entry closes the whole editing session.
		case 7000001:
			engine.disposeSession();
			return;

		default:
			if (BridgeGameMain.debug)
				System.out.println("Unknown talkused action: " + item.subject);
			break;
		}
	}

	private String[] buildSuitChoices(TextBlock item)
	{
		// The array is one longer than the name list: slot 0 holds the reset label, and names are
		// copied in order into slots 1 to n. For example, two preferred suits give a length of 3.
		String[] choices = new String[state.preferredSuits.size() + 1];
		choices[0] = resetSuitLabel;
		for (int i = 0, j = 1; i < state.preferredSuits.size(); i++, j++)
			choices[j] = state.preferredSuits.elementAt(i);

		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		// Names already selected in the panel's setVariableNames are added to the clicked item as
		// alternatives before the popup is created.
		for (int i = 0; i < tab.setVariableNames.size(); i++)
			item.addAlternative(tab.setVariableNames.elementAt(i));

		return choices;
	}

	private String[] buildCardChoices(TextBlock item)
	{
		// Card choices come from the fixed CardVariableNames array, and the current selection
		// comes from testedVariableNames.
		String[] choices = new String[CardVariableNames.length + 1];
		choices[0] = resetCardLabel;
		for (int i = 0, j = 1; i < CardVariableNames.length; i++, j++)
			choices[j] = CardVariableNames[i];

		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		for (int i = 0; i < tab.testedVariableNames.size(); i++)
			item.addAlternative(tab.testedVariableNames.elementAt(i));

		return choices;
	}

	private String[] buildLevelChoices(TextBlock item)
	{
		// Level choices come from the fixed LevelVariableNames array, and the current selection
		// comes from modifiedVariableNames.
		String[] choices = new String[LevelVariableNames.length + 1];
		choices[0] = resetLevelLabel;
		for (int i = 0, j = 1; i < LevelVariableNames.length; i++, j++)
			choices[j] = LevelVariableNames[i];

		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		for (int i = 0; i < tab.modifiedVariableNames.size(); i++)
			item.addAlternative(tab.modifiedVariableNames.elementAt(i));

		return choices;
	}

	private String[] buildBooleanChoices(TextBlock item)
	{
		String[] choices = new String[state.booleanNames.size() + 1];
		choices[0] = "";
		for (int i = 0, j = 1; i < state.booleanNames.size(); i++, j++)
			choices[j] = state.booleanNames.elementAt(i);
		// The names are sorted ignoring case, and the reset label is written into slot 0 only
		// after the sort.
		TextUtils.sortIgnoreCase(choices);
		choices[0] = resetBooleanLabel;

		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		for (int i = 0; i < tab.setRuleNames.size(); i++)
			item.addAlternative(tab.setRuleNames.elementAt(i));

		return choices;
	}

	private String[] buildSuitAttrChoices(TextBlock item)
	{
		// Same layout as the boolean choices, built from the ruleset's attribute names, with the
		// current selection taken from testRuleNames.
		String[] choices = new String[state.attributeNames.size() + 1];
		choices[0] = "";
		for (int i = 0, j = 1; i < state.attributeNames.size(); i++, j++)
			choices[j] = state.attributeNames.elementAt(i);
		TextUtils.sortIgnoreCase(choices);
		choices[0] = resetSuitAttrLabel;

		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		for (int i = 0; i < tab.testRuleNames.size(); i++)
			item.addAlternative(tab.testRuleNames.elementAt(i));

		return choices;
	}

	private void showChoicePopup(TextBlock item, Point p, String[] alternatives)
	{
		// Closes any popup still open, so at most one popup is tracked in the field.
		reset();
		int x, y, w, h;
		try
		{
			// Anchors the popup to the on-screen rectangle of the item's options offset; if that
			// lookup throws, it falls back to the click point with zero size.
			Rectangle u = (Rectangle)blockState.textPane.modelToView2D(item.options);
			x = u.x;
			y = u.y;
			w = u.width;
			h = u.height;
		}
		catch (Exception e)
		{
			x = p.x;
			y = p.y;
			w = 0;
			h = 0;
		}
		// Stored in the field so that reset can close it and makeCall and showHand can recognize
		// it when it reports back.
		popup = new ButtonListPopup(
			engine, 
			this, 
			item,
			alternatives,
			null,
			blockState.scrollPane,
			x, y, w, h,
			-1, false);
		// invokeAndWait runs the task on the event thread and blocks the caller until it finishes.
		// Checked exceptions are swallowed, but called from the event thread itself it throws an
		// Error, which this catch does not handle.
		try {
			SwingUtilities.invokeAndWait(
				new ActionRunner2((ButtonListPopup)popup));
		} catch (Exception exper) {}
	}
	
	@Override
	public void makeCall(TextBlock item, String bid, boolean reopen,
						 BidListView source)
	{
		// Forget about the source popup
		if (source == popup)
			popup = null;

		if (item.subject == -1)
			return;

		// Dispatches on the subject of the item the popup was opened for, not on the text of the
		// chosen name.
		switch (item.subject)
		{
		case selectSuitPrefItemId:
			toggleSuitChoice(bid);
			return;

		case selectCardPrefItemId:
			toggleCardChoice(bid);
			return;

		case selectLevelPrefItemId:
			toggleLevelChoice(bid);
			return;

		case selectBooleanItemId:
			toggleBooleanChoice(bid);
			return;

		case selectSuitAttrItemId:
			toggleSuitAttrChoice(bid);
			return;

		default:
			if (BridgeGameMain.debug)
				System.out.println("Unknown talkused change rule: " + item.subject);
			break;
		}
	}

	/**
	 * Choosing the reset label empties the selection; any other name is removed if present and
	 * added if absent, so picking it twice restores the old state, and contains keeps duplicates
	 * out.
	 */
	private void toggleSuitChoice(String bid)
	{
		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		if (bid == resetSuitLabel)
			tab.setVariableNames.clear();
		else if (tab.setVariableNames.contains(bid))
			tab.setVariableNames.removeElement(bid);
		else
			tab.setVariableNames.addElement(bid);
	}

	/**
	 * Card choices toggle entries in testedVariableNames, using the same reset-or-flip rule.
	 */
	private void toggleCardChoice(String bid)
	{
		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		if (bid == resetCardLabel)
			tab.testedVariableNames.clear();
		else if (tab.testedVariableNames.contains(bid))
			tab.testedVariableNames.removeElement(bid);
		else
			tab.testedVariableNames.addElement(bid);
	}

	/**
	 * Level choices toggle entries in modifiedVariableNames, using the same reset-or-flip rule.
	 */
	private void toggleLevelChoice(String bid)
	{
		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		if (bid == resetLevelLabel)
			tab.modifiedVariableNames.clear();
		else if (tab.modifiedVariableNames.contains(bid))
			tab.modifiedVariableNames.removeElement(bid);
		else
			tab.modifiedVariableNames.addElement(bid);
	}

	/**
	 * Boolean choices toggle entries in setRuleNames, using the same reset-or-flip rule.
	 */
	private void toggleBooleanChoice(String bid)
	{
		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		if (bid == resetBooleanLabel)
			tab.setRuleNames.clear();
		else if (tab.setRuleNames.contains(bid))
			tab.setRuleNames.removeElement(bid);
		else
			tab.setRuleNames.addElement(bid);
	}

	/**
	 * Suit attribute choices toggle entries in testRuleNames, using the same reset-or-flip rule.
	 */
	private void toggleSuitAttrChoice(String bid)
	{
		VariableUsagePanel tab = (VariableUsagePanel)playerView;
		if (bid == resetSuitAttrLabel)
			tab.testRuleNames.clear();
		else if (tab.testRuleNames.contains(bid))
			tab.testRuleNames.removeElement(bid);
		else
			tab.testRuleNames.addElement(bid);
	}
	
	private void countVariables()
	{
		// Zeroed first because this runs on every menu rebuild; without it the counts would keep
		// growing.
		suitPrefCount = 0;
		suitAttrCount = 0;
		booleanCount = 0;
		cardPrefCount = 0;
		levelPrefCount = 0;
		setVarCount = 0;
		testVarCount = 0;
		
		// Each rule is cast to ConstraintToken and counted at most once by type and once by
		// operation. A type outside 1 to 5 or an operation outside 0 and 1 adds nothing. For
		// example, a rule of type 3 with operation 1 adds one to booleanCount and one to
		// testVarCount.
		Vector rules = state.observers;
		for (int i = 0; i < rules.size(); i++)
		{
			ConstraintToken rule = (ConstraintToken)rules.elementAt(i);

			if (rule.type == 1)
				suitPrefCount++;
			else if (rule.type == 2)
				suitAttrCount++;
			else if (rule.type == 3)
				booleanCount++;
			else if (rule.type == 4)
				cardPrefCount++;
			else if (rule.type == 5)
				levelPrefCount++;

			if (rule.operation == 0)
				setVarCount++;
			else if (rule.operation == 1)
				testVarCount++;
		}
	}

	@Override
	public void showHand(BidListView popup)
	{
		// Clears the field only when the reporting popup is the tracked one, so a stale popup
		// cannot drop a newer reference.
		if (popup == this.popup)
		{
			this.popup = null;
		}
	}

	@Override
	public void reset()
	{
		// Closes the popup on the event thread and waits for it; the field is cleared even when
		// closing throws.
		if (popup != null)
		{
			try {
				SwingUtilities.invokeAndWait(
						new ClosePopupTask(popup));
			} catch (Exception exper) {}
			popup = null;
		}
	}

	@Override
	public void setHand(BidListView popup)
	{
		// Replaces the tracked popup without closing the previous one.
		this.popup = popup;
	}

	@Override
	public BidListView getHand()
	{
		return popup;
	}
}
