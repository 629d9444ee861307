/*
 * Shows and runs the clickable text menu for editing one rule node (a main group, a selector or an
 * assessment) in a rule set. The constructor decides whether the node is a selector or is used by
 * one, and that decides which setting entries are live. reportMissingTalk rebuilds the shared
 * `messages` list of TextBlocks, and sendTalk queues it for display. The list holds the placement
 * menu while `pendingPlacement` is set, and otherwise a default menu chosen by rule-set mode and
 * node type. handleClick maps the clicked block's subject code to an action. It may open a picker,
 * start, move, commit or drop a placement, toggle a display setting, or show an info dialog for a
 * disabled entry. It then marks the UI dirty and queues tutorial help.
 */
import java.awt.Point;
import java.util.Vector;

import javax.swing.SwingUtilities;

class RuleEditMenu
extends BidderBase
implements BridgeConstants2, LayoutConstants,
	BridgeBidConstants, Clickable, DebugMenuConstants {
	/**
	 * Subject codes for disabled menu entries. Each is added with style 88 instead of 84, and
	 * handleClick answers it with an "Info" dialog explaining why the action is unavailable. They
	 * lie far above the action codes (36 to 74), so one switch can handle both kinds.
	 */
	private static final int ACTION_INFO_COUNTER_MAIN_GROUP = 900001;
	private static final int ACTION_INFO_COUNTER_MAIN_GROUP_ALT = 900002;
	private static final int ACTION_INFO_SUIT_LEVEL_SELECTOR = 900003;
	private static final int ACTION_INFO_STEP_BIDS_SELECTOR = 900004;
	private static final int ACTION_INFO_SUIT_LEVEL_ASSESSMENT = 900005;
	private static final int ACTION_INFO_COUNTER_SELECTOR = 900006;
	private static final int ACTION_INFO_COUNTER_NONE = 900007;
	private static final int ACTION_INFO_SUIT_ATTRIBUTE_UNUSED = 900008;
	private static final int ACTION_INFO_SUIT_ATTRIBUTE_SELECTOR = 900009;
	private static final int ACTION_INFO_SUIT_ATTRIBUTE_NONE = 900010;
	private static final int ACTION_INFO_BOOLEAN_UNUSED = 900011;
	private static final int ACTION_INFO_BOOLEAN_SELECTOR = 900012;
	private static final int ACTION_INFO_BOOLEAN_NONE = 900013;
	private static final int ACTION_INFO_NO_ASSESSMENTS = 900014;
	/**
	 * Rule set being edited; its mode, names and counters decide which entries are enabled.
	 */
	protected Ruleset ruleSet;
	protected ExpressionNode ruleNode;
	protected BridgePlayer parentGroup;
	/**
	 * Timeline of a new rule waiting to be placed. While it is non-null, reportMissingTalk builds
	 * the placement menu and isFinished returns true. It is set by onPlay and cleared by onRound
	 * and by clicks 56 (add) and 57 (drop).
	 */
	protected AbstractTimeline pendingPlacement;
	/**
	 * Set once in the constructor. These two flags gate every "set a preference, counter, boolean
	 * or attribute" entry, turning it into an info entry.
	 */
	public boolean isSelector;
	public boolean isUsedBySelector;

	/**
	 * Convenience form for a node with no parent group; parentGroup stays null and is passed as
	 * null to every picker.
	 */
	public RuleEditMenu(EditSessionFrame engine,
		Ruleset ruleSet, ExpressionNode editObject, boolean local) {
		this(engine, ruleSet, editObject, (BridgePlayer)null, local);
	}

	public RuleEditMenu(EditSessionFrame engine,
		Ruleset ruleSet, ExpressionNode ruleNode, BridgePlayer parentGroup,
		boolean local) {
		super(engine, local);
		this.ruleSet = ruleSet;
		this.ruleNode = ruleNode;
		this.parentGroup = parentGroup;
		pendingPlacement = null;
		ruleNode.selectRecursively();
		// Three possible outcomes. The node is a selector itself (both flags true), or the rule
		// set has a selector named after the node's unset text (used only), or neither. isSelector
		// true therefore always implies isUsedBySelector true.
		if (ruleNode.matches(ruleSet)) {
			isSelector = true;
			isUsedBySelector = true;
		} else if (ruleSet.hasSelectorNamed(
			ruleNode.getUnsetText(), false)) {
			isSelector = false;
			isUsedBySelector = true;
		} else {
			isSelector = false;
			isUsedBySelector = false;
		}
	}

	@Override
	public String toString() {
		return getClass().getName();
	}

	@Override
	public void setTable(EditBlockState table) {
		// Each new table gets status text "r"; the same blockState is later handed to
		// engine.queueRuleList and read by handleClick for the text pane and saved state.
		blockState = table;
		blockState.statusText = "r";
	}

	public Ruleset getRuleSet() {
		return ruleSet;
	}

	public ExpressionNode getRuleNode() {
		return ruleNode;
	}

	public BridgePlayer getParentGroup() {
		return parentGroup;
	}

	/**
	 * Opens an editor for an existing rule block the user picked. The instanceof chain is tested
	 * top to bottom, so a rule matching several types gets the title of the earliest match.
	 */
	@Override
	public void onMessage(TextBlock message, boolean local) {
		String hint;
		String suffix;
		// Only SetOperation rules supply a hint and default text to the picker; every other rule
		// type passes null for both.
		if (message.rule instanceof SetOperation) {
			hint = ((SetOperation)message.rule).getHint();
			suffix = ((SetOperation)message.rule).getDefaultText();
		} else {
			hint = null;
			suffix = null;
		}
		// Comment rules go to PickSpec kind 6, which the "Add a comment" click (case 50) also
		// uses; here the existing comment is passed instead of null.
		if (message.rule instanceof Comment) {
			PickSpec spec;
			spec = new PickSpec(6,
				ruleSet, playerView, this, ruleNode, (Comment)message.rule,
				false);
			SwingCallRunner.runOnEventThread(engine, spec);
		} else if (message.rule instanceof AlertableBid) {
			engine.runPickerOnEdt("Write a new rule - bid", ruleSet, ruleNode, playerView,
				this, this.parentGroup, message.rule, hint, suffix);
		} else if (message.rule instanceof PlayRule) {
			engine.runPickerOnEdt("Write a new rule - play", ruleSet, ruleNode, playerView,
				this, this.parentGroup, message.rule, hint, suffix);
		} else if (message.rule instanceof BooleanConclusion) {
			engine.runPickerOnEdt("Write a new rule - conclusion", ruleSet, ruleNode, playerView,
				this, this.parentGroup, message.rule, hint, suffix);
		} else if (message.rule instanceof SetAction) {
			engine.runPickerOnEdt("Write a new rule - counter value setting", ruleSet, ruleNode, playerView,
				this, this.parentGroup, message.rule, hint, suffix);
		} else if (message.rule instanceof SetAttributeStatement) {
			engine.runPickerOnEdt("Write a new rule - suit attribute setting", ruleSet, ruleNode, playerView,
				this, this.parentGroup, message.rule, hint, suffix);
		} else if (message.rule instanceof SetBoolNode) {
			engine.runPickerOnEdt("Write a new rule - boolean variable setting", ruleSet, ruleNode, playerView,
				this, this.parentGroup, message.rule, hint, suffix);
		} else if (message.rule instanceof SetOperation) {
			engine.runPickerOnEdt("Write a new rule - suit or level setting", ruleSet, ruleNode, playerView,
				this, this.parentGroup, message.rule, hint, suffix);
		} else {
			engine.runPickerOnEdt("Write a new rule - suit, card or trick setting", ruleSet, ruleNode, playerView,
				this, this.parentGroup, message.rule, hint, suffix);
		}
	}

	/**
	 * A menu counts as finished only while a placement is pending.
	 */
	@Override
	public boolean isFinished() {
		return (pendingPlacement != null);
	}

	/**
	 * Flushes and drops any pending placement. handleClick calls this before each onPlay, so an
	 * unfinished earlier placement is flushed rather than overwritten.
	 */
	@Override
	public void onRound() {
		if (pendingPlacement != null) {
			pendingPlacement.flushPending();
		}
		pendingPlacement = null;
	}

	/**
	 * Starts a placement session with the given timeline. atCurrentGroup false sets the timeline
	 * flipped, and flipped true steps it back one location. handleClick always passes true and
	 * false, so neither adjustment runs from there.
	 */
	@Override
	public void onPlay(AbstractTimeline timeline, boolean atCurrentGroup,
		boolean flipped) {
		pendingPlacement = timeline;
		if (!atCurrentGroup) {
			timeline.setFlipped();
		}
		if (flipped) {
			timeline.previous();
		}
	}

	/**
	 * The text argument is not used; it queues whatever reportMissingTalk last built in
	 * `messages`, so the list must be filled before this is called.
	 */
	@Override
	public void sendTalk(String text) {
		engine.queueRuleList(messages, blockState);
	}

	/**
	 * Rebuilds the whole menu from scratch on every call; the placement menu takes priority over
	 * the default one.
	 */
	@Override
	public void reportMissingTalk(String text) {
		messages.clear();
		if (pendingPlacement != null) {
			addPlacementItems();
		} else {
			addDefaultMenuItems();
		}
		// Fallback when no builder added anything, for example a pending placement with a null
		// ruleNode, where addPlacementItems adds nothing. The user still gets a Quit entry (code
		// 52).
		if (messages.size() == 0) {
			messages.addElement(new TextBlock(20480, 0));
			messages.addElement(new TextBlock("The editor encountered an internal error."));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(81920, 0));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(52, "Quit", 84));
			messages.addElement(new TextBlock(" "));
		}
		// Offsets are computed over the finished list; handleClick's findRunAt depends on them to
		// map a click point back to a block.
		TextPaneUtil.updateOffsets(messages);
	}

	/**
	 * Mode 1 is the bidding rule set, as the "not used in a set of bidding rules" info entries
	 * shown in mode 1 confirm. Rule groups get the main-group menu and any other node gets the
	 * selector or assessment menu.
	 */
	private void addDefaultMenuItems() {
		if (ruleSet.getMode() == 1) {
			if (ruleNode instanceof RuleGroup) {
				addMainGroupBidItems();
			} else {
				addSelectorOrAssessmentItems();
			}
		} else {
			if (ruleNode instanceof RuleGroup) {
				addMainGroupPlayItems();
			} else {
				addAssessmentItems();
			}
		}
		// playerView is assumed to be a RuleDescriptionPanel here; the cast fails for any other panel
		// type.
		if (((RuleDescriptionPanel)playerView).clickedItem != null) {
			// A note about the last clicked rule, placed after the chosen menu and only when the
			// panel has a clicked item.
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(
				"The last rule selected is on line "
				+ ((RuleDescriptionPanel)playerView).clickedItem.position));
		}
    }

	/**
	 * Menu for a main group of bidding rules. Each clickable entry is a TextBlock of subject code,
	 * label and style 84, padded by single-space blocks, and its code is what handleClick switches
	 * on.
	 */
	private void addMainGroupBidItems() {
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(39, "Add a new bid to the main group",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(41, "Set a suit or level preference",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(44, "Set how step bids are calculated",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		// The run-assessment entry ends with its own blank line, so no separator is added after it
		// here.
		addRunAssessmentItem();
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(50, "Add a comment to the main group",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		// The label names what a click will do, the opposite of the current setting. Both labels
		// carry code 67, which simply toggles the flag.
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			messages.addElement(new TextBlock(67, "Do not underline selectable items",
				84));
		} else {
			messages.addElement(new TextBlock(67, "Underline selectable items",
				84));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
		addDisplayItems();
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(36, "Show main group hierarchy",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(52, "Quit",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
	    addDebugItem();
	}

	/**
	 * Play-mode main-group menu. It is the bidding version with the play and "suit, card or trick"
	 * entries, and without the step-bid entry.
	 */
	private void addMainGroupPlayItems() {
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(40, "Add a new play to the main group",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(42, "Set a suit, card or trick preference",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
		addRunAssessmentItem();
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(50, "Add a comment to the main group",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			messages.addElement(new TextBlock(67, "Do not underline selectable items",
				84));
		} else {
			messages.addElement(new TextBlock(67, "Underline selectable items",
				84));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
		addDisplayItems();
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(36, "Show main group hierarchy",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(52, "Quit",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
	    addDebugItem();
	}

	/**
	 * Bidding menu for a selector or an assessment. The label subject follows the same matches
	 * test the constructor used for isSelector.
	 */
	private void addSelectorOrAssessmentItems() {
		String subject;
		if (ruleNode.matches(ruleSet)) {
			subject = "selector";
		} else {
			subject = "assessment";
		}
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(51, "Add a new conclusion to the " + subject,
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		// Selectors get no setting entries at all. For assessments, being used by a selector swaps
		// each setting entry for its info code instead of hiding it.
		if (!isSelector) {
			messages.addElement(new TextBlock(" "));
			if (isUsedBySelector) {
				messages.addElement(new TextBlock(ACTION_INFO_SUIT_LEVEL_SELECTOR,
					"Set a suit or level preference",
					88));
			} else {
				messages.addElement(new TextBlock(41, "Set a suit or level preference",
					84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			// Passes false, so the main-group case in addCounterItem is not taken here.
			addCounterItem(false);
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(" "));
			if (isUsedBySelector) {
				messages.addElement(new TextBlock(ACTION_INFO_STEP_BIDS_SELECTOR,
					"Set how step bids are calculated",
					88));
			} else {
				messages.addElement(new TextBlock(44, "Set how step bids are calculated",
					84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			addRunAssessmentItem();
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(50, "Add a comment to the " + subject,
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			messages.addElement(new TextBlock(67, "Do not underline selectable items",
				84));
		} else {
			messages.addElement(new TextBlock(67, "Underline selectable items",
				84));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
		// "Where used" is offered only when the rule set has no group named after the node's unset
		// text.
		if (ruleSet.findGroupByName(ruleNode.getUnsetText()) == null) {
			messages.addElement(new TextBlock(" "));
			if (BridgeGameMain.iniSettings.showWhereUsed) {
				messages.addElement(new TextBlock(69, "Hide where " + subject + " is used",
					84));
			} else {
				messages.addElement(new TextBlock(69, "Show where " + subject + " is used",
					84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
		}
		addDisplayItems();
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(36, "Show " + subject + " hierarchy",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		// Assessments also show their "not name" and an entry (code 37) to change it. The label
		// says whether the name was set by the user or is the default.
		if (ruleNode instanceof Assessment) {
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(
				"Not name: " + ((Assessment)ruleNode).notName));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			if (((Assessment)ruleNode).hasNotName) {
				messages.addElement(new TextBlock(37, "Change not name (user set)",
					84));
			} else {
				messages.addElement(new TextBlock(37, "Change not name (default)",
					84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(52, "Quit",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
	    addDebugItem();
	}

	/**
	 * Play-mode menu for a node that is not a rule group. Compared with the bidding version, it
	 * adds boolean and suit-attribute entries and has no step-bid entry.
	 */
	private void addAssessmentItems() {
		String subject;
		if (ruleNode.matches(ruleSet)) {
			subject = "selector";
		} else {
			subject = "assessment";
		}
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(51, "Add a new conclusion to the " + subject,
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		if (!isSelector) {
			messages.addElement(new TextBlock(" "));
			if (isUsedBySelector) {
				messages.addElement(new TextBlock(ACTION_INFO_SUIT_LEVEL_ASSESSMENT,
					"Set a suit, card or trick preference",
					88));
			} else {
				messages.addElement(new TextBlock(42, "Set a suit, card or trick preference",
					84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
			addCounterItem(false);
			addBooleanItem();
			addSuitAttributeItem();
			messages.addElement(new TextBlock("\n"));
			addRunAssessmentItem();
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(50, "Add a comment to the " + subject,
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		messages.addElement(new TextBlock(" "));
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			messages.addElement(new TextBlock(67, "Do not underline selectable items",
				84));
		} else {
			messages.addElement(new TextBlock(67, "Underline selectable items",
				84));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
		// "Where used" is offered here only for the assessment subject, never for a selector.
		if (subject == "assessment") {
			messages.addElement(new TextBlock(" "));
			if (BridgeGameMain.iniSettings.showWhereUsed) {
				messages.addElement(new TextBlock(69, "Hide where " + subject + " is used",
					84));
			} else {
				messages.addElement(new TextBlock(69, "Show where " + subject + " is used",
					84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
		}
		addDisplayItems();
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(36, "Show " + subject + " hierarchy",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		if (ruleNode instanceof Assessment) {
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(
				"Not name: " + ((Assessment)ruleNode).notName));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			if (((Assessment)ruleNode).hasNotName) {
				messages.addElement(new TextBlock(37, "Change not name (user set)",
					84));
			} else {
				messages.addElement(new TextBlock(37, "Change not name (default)",
					84));
			}
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(52, "Quit",
			84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
	    addDebugItem();
	}

	/**
	 * Checked in order: used by a selector, then main group, then whether root counters exist.
	 * Example: an assessment not used by a selector in a rule set with zero root counters gets
	 * code 900007, whose dialog says no settable counters are defined.
	 */
	private void addCounterItem(boolean mainGroup) {
		messages.addElement(new TextBlock(" "));
		if (isUsedBySelector) {
			messages.addElement(new TextBlock(ACTION_INFO_COUNTER_SELECTOR,
				"Set the value of a counter",
				88));
		} else if (mainGroup) {
			messages.addElement(new TextBlock(ACTION_INFO_COUNTER_MAIN_GROUP,
				"Set the value of a counter",
				88));
		} else if (ruleSet.getRootCounters().size() > 0) {
			messages.addElement(new TextBlock(45, "Set the value of a counter",
				84));
		} else {
			messages.addElement(new TextBlock(ACTION_INFO_COUNTER_NONE,
				"Set the value of a counter",
				88));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
	}

	/**
	 * Bidding mode (mode 1) always disables this entry before any other check. In play mode it is
	 * enabled (code 47) only when the node is not used by a selector and at least one boolean name
	 * exists.
	 */
	private void addBooleanItem() {
		messages.addElement(new TextBlock(" "));
		if (ruleSet.getMode() == 1) {
			messages.addElement(new TextBlock(ACTION_INFO_BOOLEAN_UNUSED,
				"Set a boolean variable",
				88));
		} else if (isUsedBySelector) {
			messages.addElement(new TextBlock(ACTION_INFO_BOOLEAN_SELECTOR,
				"Set a boolean variable",
				88));
		} else if (ruleSet.booleanNames.size() > 0) {
			messages.addElement(new TextBlock(47, "Set a boolean variable",
				84));
		} else {
			messages.addElement(new TextBlock(ACTION_INFO_BOOLEAN_NONE,
				"Set a boolean variable",
				88));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
	}

	/**
	 * Same precedence as addBooleanItem, using the rule set's attribute names; enabled entries
	 * carry code 46.
	 */
	private void addSuitAttributeItem() {
		messages.addElement(new TextBlock(" "));
		if (ruleSet.getMode() == 1) {
			messages.addElement(new TextBlock(ACTION_INFO_SUIT_ATTRIBUTE_UNUSED,
				"Set a suit's attribute",
				88));
		} else if (isUsedBySelector) {
			messages.addElement(new TextBlock(ACTION_INFO_SUIT_ATTRIBUTE_SELECTOR,
				"Set a suit's attribute",
				88));
		} else if (ruleSet.attributeNames.size() > 0) {
			messages.addElement(new TextBlock(46, "Set a suit's attribute",
				84));
		} else {
			messages.addElement(new TextBlock(ACTION_INFO_SUIT_ATTRIBUTE_NONE,
				"Set a suit's attribute",
				88));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
	}

	/**
	 * Enabled (code 49) only when the rule set has at least one assessment; otherwise the info
	 * entry explains that none are defined.
	 */
	private void addRunAssessmentItem() {
		messages.addElement(new TextBlock(" "));
		if (ruleSet.assessmentCount() > 0) {
			messages.addElement(new TextBlock(49, "Run an assessment without checking",
				84));
		} else {
			messages.addElement(new TextBlock(ACTION_INFO_NO_ASSESSMENTS,
				"Run an assessment without checking",
				88));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
	}

	/**
	 * Two display toggles shared by every default menu. As with underlining, each label names the
	 * state a click (codes 72 and 74) switches to.
	 */
	private void addDisplayItems() {
		messages.addElement(new TextBlock(" "));
		if (BridgeGameMain.iniSettings.oneTestPerLine) {
			messages.addElement(new TextBlock(72, "Display Ifs compactly",
				84));
		} else {
			messages.addElement(new TextBlock(72, "Display Ifs one test per line",
				84));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
		messages.addElement(new TextBlock(" "));
		if (BridgeGameMain.iniSettings.leftMouseEdits) {
			messages.addElement(new TextBlock(74, "Right mouse edits assessments",
				84));
		} else {
			messages.addElement(new TextBlock(74, "Left mouse edits assessments",
				84));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n"));
	}

	/**
	 * Debug entry, added only in debug mode and with style 0 rather than 84.
	 */
	private void addDebugItem() {
		if (BridgeGameMain.debugMode) {
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(48, "Set a debug variable",
				0));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n"));
		}
	}

	/**
	 * Produces nothing when ruleNode is null, which leads reportMissingTalk to its error fallback.
	 * Every branch for a non-null node calls addPlacementChoices, so all such nodes get the same
	 * placement menu.
	 */
	private void addPlacementItems() {
		if (ruleNode != null) {
			if (ruleNode instanceof RuleGroup) {
				if (ruleSet.getMode() == 1) {
					addPlacementChoices();
				} else {
					addPlacementChoices();
				}
			} else {
				addPlacementChoices();
			}
		}
	}

	/**
	 * Tells the user where the pending rule would go and offers to add, drop or move it. Example:
	 * total 3 and position 2 print "number 2 of 3 suitable locations" and also show move up and
	 * down. A total of 1 or less prints the single-location line and leaves the move entries out.
	 */
	private void addPlacementChoices() {
	  	int total = pendingPlacement.countTotal();
	  	int position = pendingPlacement.countPosition();
	  	messages.addElement(new TextBlock(81920, 0));
		// The picker kind is the word set by handleClick before onPlay, either "use" or "set".
		messages.addElement(new TextBlock("You are adding a new " + engine.getPickerKind() + ". "));
	  	if (total <= 1) {
	  		messages.addElement(new TextBlock("There is only one suitable location."));
	  	} else {
	  		messages.addElement(new TextBlock("It is currently in number " + position + " of "
	  			+ total + " suitable locations."));
	  	}
	  	messages.addElement(new TextBlock("\n\n"));
	  	messages.addElement(new TextBlock(20480, 0));
	  	// When ranges exist, the offered entry switches the placement mode. Code 58 ("Merge")
	  	// calls setNormal and is shown while flipped, and code 59 ("top level") calls setFlipped;
	  	// so the flipped state corresponds to top-level placement.
	  	if (pendingPlacement.hasRanges()) {
	  		if (pendingPlacement.isFlipped()) {
				messages.addElement(new TextBlock(58, "Merge this rule",
					84));
			} else {
				messages.addElement(new TextBlock(59, "Add this rule at the top level",
					84));
			}
		} else {
	  		messages.addElement(new TextBlock("This rule must be added at the top level."));
	  		if (pendingPlacement.hasItems()) {
		  		messages.addElement(new TextBlock(" There were no other rules that matched."));
			}
		}
	  	messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n\n"));
	  	messages.addElement(new TextBlock(" "));
	  	messages.addElement(new TextBlock(57, "do not add this rule",
	  		84));
	  	messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
		if (total > 1) {
	  		messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(54, "move rule up",
				84));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(55, "move rule down",
				84));
			messages.addElement(new TextBlock(" "));
	  	}
	  	messages.addElement(new TextBlock("\n\n"));
	  	messages.addElement(new TextBlock(" "));
	  	messages.addElement(new TextBlock(56, "add this rule where it is",
	  		84));
	  	messages.addElement(new TextBlock(" "));
	}

	/**
	 * Runs the action for the clicked menu entry, then updates the shared UI state and tutorial
	 * help for every click that hit a block.
	 */
	@Override
	public void handleClick(java.awt.Point click, boolean left, boolean local) {
	  	TextBlock ref = TextPaneUtil.findRunAt(blockState.textPane, click,
		  	messages);
		// Clicks that land on no text run do nothing, and none of the bookkeeping below runs.
		if (ref == null) {
			return;
		}
		// stays -1 unless an action changed something
		int endTypeAction = -1;
		String s;
		blockState.textPane.getWidth();
		int halfHeight = blockState.textPane.getHeight() / 2;
		blockState.textPane.getX();
		int top = blockState.textPane.getY() - halfHeight;
		Vector stateConds;
		Vector actions;
		// Action codes match those the builders attach. Most actions set endTypeAction so that the
		// UI is marked dirty below, while info dialogs, the hierarchy view, Quit and help leave it
		// at -1.
		switch (ref.subject) {
			case -1:
				break;
			case 36:
				new HierarchyFrame(
					ruleNode,
					ruleSet.isBidding(),
					ruleNode instanceof Assessment);
				break;
			// The cast holds in practice because the builders add code 37 only when ruleNode is an
			// Assessment.
			case 37:
				PickSpec spec = new PickSpec(9,
					ruleSet, playerView, this, (Assessment)ruleNode);
				SwingCallRunner.runOnEventThread(engine, spec);
				endTypeAction = 13;
				break;
			case 50:
				spec = new PickSpec(6,
					ruleSet, playerView, this, ruleNode, (Comment)null,
					false);
				SwingCallRunner.runOnEventThread(engine, spec);
				endTypeAction = 9;
				break;
			// Starts placing a new "use" rule: an If whose condition is that the first unset
			// assessment name is true. onRound flushes any earlier placement, and onPlay then
			// stores the new PairMatcher, so the next reportMissingTalk shows the placement menu.
			case 49:
				stateConds = new Vector();
				actions = new Vector();
				Variable assess = NodeFactory.parseAssessment(
					ruleSet.getFirstUnsetAssessmentName(), ruleSet);
				actions.addElement(new IfRule(
					new Condition(assess, "is",
					"true", ruleSet)));
				engine.setPickerKind("use");
				onRound();
				onPlay(new PairMatcher(ruleNode, this,
					(RuleDescriptionPanel)playerView,
					stateConds, actions),
					true, false);
				endTypeAction = 8;
				break;
			case 47:
				engine.runPickerOnEdt("Write a new rule - boolean variable setting",
					ruleSet, ruleNode,
					playerView, this, parentGroup, null,
					ruleSet.getFirstBooleanName(), "true");
				endTypeAction = 6;
				break;
			case 45:
				engine.runPickerOnEdt("Write a new rule - counter value setting",
					ruleSet, ruleNode, playerView, this,
					parentGroup, null, ruleSet.getRootCounterName(),
					null);
				endTypeAction = 4;
				break;
			case 46:
				engine.runPickerOnEdt("Write a new rule - suit attribute setting",
					ruleSet, ruleNode, playerView, this,
					parentGroup, null,
					"best suit "
					+ ruleSet.getFirstAttributeName(),
					"true");
				endTypeAction = 5;
				break;
			// Debug entry: places a rule setting variable "x" to "true" through a
			// ConditionMatcher, with the same onRound then onPlay order as case 49.
			case 48:
				stateConds = new Vector();
				actions = new Vector();
				actions.addElement(SetOperation.createSetOperation(
					"x",
					"",
					"true",
					ruleSet));
				engine.setPickerKind("set");
				onRound();
				onPlay(new ConditionMatcher(ruleNode,
					this,
					(RuleDescriptionPanel)playerView,
					stateConds, actions),
					true, false);
				endTypeAction = 7;
				break;
			// Places a rule setting "how to calculate steps" to the first entry of
			// COUNT_MODE_LABELS, which the user can then move or commit.
			case 44:
				stateConds = new Vector();
				actions = new Vector();
				actions.addElement(SetOperation.createSetOperation(
					"how to calculate steps",
					"",
					COUNT_MODE_LABELS[0],
					ruleSet));
				engine.setPickerKind("set");
				onRound();
				onPlay(new ConditionMatcher(ruleNode,
					this,
					(RuleDescriptionPanel)playerView,
					stateConds, actions),
					true, false);
				endTypeAction = 3;
				break;
			case 42:
				engine.runPickerOnEdt("Write a new rule - suit, card or trick setting",
					ruleSet, ruleNode, playerView, this,
					parentGroup, null, "best suit", null);
				endTypeAction = 12;
				break;
			case 41:
				engine.runPickerOnEdt("Write a new rule - suit or level setting",
					ruleSet, ruleNode, playerView, this,
					parentGroup, null, "best suit", null);
				endTypeAction = 11;
				break;
			case 39:
				engine.runPickerOnEdt("Write a new rule - bid",
					ruleSet, ruleNode, playerView, this,
					parentGroup, null, null, null);
				endTypeAction = 1;
				break;
			case 40:
				engine.runPickerOnEdt("Write a new rule - play",
					ruleSet, ruleNode, playerView, this,
					parentGroup, null, null, null);
				endTypeAction = 2;
				break;
			case 51:
				engine.runPickerOnEdt("Write a new rule - conclusion",
					ruleSet, ruleNode, playerView, this,
					parentGroup, null, null, null);
				endTypeAction = 10;
				break;
			// Commits the placed rule and reloads the rule set, then clears the placement and both
			// saved states so that the next menu is the default one.
			case 56:
				pendingPlacement.commit();
				engine.reloadRuleset();
				pendingPlacement = null;
				blockState.savedState = null;
				blockState.backupState = null;
				endTypeAction = 16;
				break;
			// Drops the pending rule without committing it; the ruleset is not reloaded.
			case 57:
				pendingPlacement.flushPending();
				pendingPlacement = null;
				blockState.savedState = null;
				blockState.backupState = null;
				endTypeAction = 17;
				break;
			// Switch between merging and top-level placement; the pending timeline stays in place,
			// so the placement menu is rebuilt with the other entry.
			case 58:
				pendingPlacement.setNormal();
				endTypeAction = 18;
				break;
			case 59:
				pendingPlacement.setFlipped();
				endTypeAction = 19;
				break;
			case 54:
				pendingPlacement.previous();
				endTypeAction = 14;
				break;
			case 55:
				pendingPlacement.next();
				endTypeAction = 15;
				break;
			// Toggles flip persistent settings on BridgeGameMain.iniSettings, and the default
			// menus read those same flags to choose their labels.
			case 67:
				BridgeGameMain.iniSettings.toggleUnderline();
				endTypeAction = 20;
				break;
			case 68:
				BridgeGameMain.iniSettings.toggleWhereAssessments();
				endTypeAction = 21;
				break;
			case 69:
				BridgeGameMain.iniSettings.toggleShowWhereUsed();
				endTypeAction = 22;
				break;
			case 70:
				BridgeGameMain.iniSettings.toggleWhereCounters();
				endTypeAction = 23;
				break;
			case 71:
				BridgeGameMain.iniSettings.toggleCustomListOrder();
				endTypeAction = 24;
				break;
			case 72:
				BridgeGameMain.iniSettings.toggleIfLayout();
				endTypeAction = 25;
				break;
			case 74:
				BridgeGameMain.iniSettings.toggleMouseEdits();
				endTypeAction = 26;
				break;
			// Runs a DeferredUpdate with false on the Swing event thread and waits for it to
			// finish; any exception it throws is ignored.
			case 52:
				try {
					SwingUtilities.invokeAndWait(
						new DeferredUpdate(engine, false));
				} catch (Exception e) {
				}
				break;
			case ACTION_INFO_COUNTER_MAIN_GROUP:
				s = "You can not set the value of a counter in a main group.";
				s += " You must set the value of a counter in an assessment.";
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_COUNTER_MAIN_GROUP_ALT:
				s = "You can not set the value of a counter in a main group.";
				s += " You must set the value of a counter in an assessment.";
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			// Info dialogs for disabled entries. Wording depends on isSelector, so the same code
			// explains either "in a selector" or "used in a selector".
			case ACTION_INFO_SUIT_LEVEL_SELECTOR:
				s = (isSelector ? "You can not set the value of a suit or level preference"
					+ " in a selector."
					: "You can not set the value of a suit or level preference"
					+ " in this assessment because it is used in a selector.");
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_STEP_BIDS_SELECTOR:
				s = (isSelector ? "You can not set how step bids are calculated"
					+ " in a selector."
					: "You can not set how step bids are calculated"
					+ " in this assessment because it is used in a selector.");
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_SUIT_LEVEL_ASSESSMENT:
				s = (isSelector ? "You can not set the value of a suit or level preference"
					+ " in a selector."
					: "You can not set the value of a suit or level preference"
					+ " in this assessment because it is used in a selector.");
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_COUNTER_SELECTOR:
				s = (isSelector ? "You can not set the value of a counter"
					+ " in a selector."
					: "You can not set the value of a counter"
					+ " in this assessment because it is used in a selector.");
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_COUNTER_NONE:
				s = "You can not set the value of a counter because"
					+ " there are no settable counters defined.";
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_SUIT_ATTRIBUTE_UNUSED:
				s = "Suit attributes are not used in a set of bidding rules.";
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_SUIT_ATTRIBUTE_SELECTOR:
				s = (isSelector ? "You can not set the value of a suit attribute"
					+ " in a selector."
					: "You can not set the value of a suit attribute"
					+ " in this assessment because it is used in a selector.");
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_SUIT_ATTRIBUTE_NONE:
				s = "You can not set the value of a suit attribute because"
					+ " there are no suit attributes defined.";
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_BOOLEAN_UNUSED:
				s = "Boolean variables are not used in a set of bidding rules.";
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_BOOLEAN_SELECTOR:
				s = (isSelector ? "You can not set the value of a boolean variable"
					+ " in a selector."
					: "You can not set the value of a boolean variable"
					+ " in this assessment because it is used in a selector.");
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_BOOLEAN_NONE:
				s = "You can not set the value of a boolean variable because"
					+ " there are no boolean variables defined.";
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			case ACTION_INFO_NO_ASSESSMENTS:
				s = "There are no assessments defined for this ruleset.";
				DialogLauncher2.show(engine, "Info", s, false);
				break;
			// Opens the bidding-rules help window, or brings the existing one to the front, while
			// holding the lock on BridgeGameMain.messages.
			case 64:
				synchronized (BridgeGameMain.messages) {
					if (BridgeGameMain.biddingRules == null) {
						BridgeGameMain.biddingRules
							= new HelpWindow(-1);
					} else {
						BridgeGameMain.biddingRules.toFront();
					}
				}
				break;
			// Unrecognised codes are only logged, and only in verbose mode.
			default:
				if (BridgeGameMain.verbose) {
					System.out.println("Unknown talkgroup action: "
					    + ref.subject);
				}
				break;
		}
		// After a placement is committed or dropped, focus returns to the rule panel.
		switch (ref.subject) {
		  	case 56:
		  	case 57:
				playerView.requestFocus();
			break;
			default:
			break;
		}
		// Only clicks that performed an action raise the dirty flag, and it is set under uiLock.
		if (endTypeAction > -1) {
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.dirty = true;
			}
		}
		// While the bidding help window exists, each click records it and this menu as tutorial
		// step 26.
		if (BridgeGameMain.biddingRules != null) {
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.helpWindow
					= BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep
					= 26;
			}
		}
		if (BridgeGameMain.playingRules != null) {
			RuleIdentity oldHelp
				= RuleEditorHelp.getHelpContext();
			int nextSubAction;
			RuleIdentity helpContext;
			// Without an earlier help context, sub-action 14 follows Quit and 13 applies while an
			// editor picker exists, otherwise 15. The context is built for the node's type, and
			// any node that is neither a group nor an assessment is cast to MacroCounter.
			if (oldHelp == null) {
				if (ref.subject == 52) {
					nextSubAction = 14;
				} else if (engine.hasEditorPicker()) {
					nextSubAction = 13;
				} else {
					nextSubAction = 15;
				}
				if (ruleNode instanceof RuleGroup) {
					helpContext = new RuleIdentity(1100,
						0, nextSubAction, (RuleGroup)ruleNode,
						engine, ruleSet);
				} else if (ruleNode instanceof Assessment) {
					helpContext = new RuleIdentity(1100,
						0, nextSubAction, (Assessment)ruleNode,
						engine, ruleSet);
				} else {
					helpContext = new RuleIdentity(1100,
						0, nextSubAction, (MacroCounter)ruleNode,
						engine, ruleSet);
				}
			} else {
				if (ref.subject == 52) {
					helpContext = new RuleIdentity(1100,
						oldHelp.action, 14,
						oldHelp.editor, oldHelp.ruleSet);
				} else if (engine.hasEditorPicker()) {
					helpContext = new RuleIdentity(1100,
						oldHelp.action, 13,
						oldHelp.editor, oldHelp.ruleSet);
				} else if (oldHelp.subAction == 13) {
					if (ruleNode instanceof RuleGroup) {
						nextSubAction = 7;
					} else if (ruleNode instanceof Assessment) {
						if (ruleNode.matches(ruleSet)) {
							nextSubAction = 8;
						} else {
							nextSubAction = 9;
						}
					} else {
						nextSubAction = 10;
					}
					helpContext = new RuleIdentity(1100,
						oldHelp.action, nextSubAction,
						oldHelp.editor, oldHelp.ruleSet);
				} else {
					helpContext = new RuleIdentity(1100,
						oldHelp.action, oldHelp.subAction,
						oldHelp.editor, oldHelp.ruleSet);
				}
				// The new context keeps the old context's rule set and group fields, and takes the
				// engine's current picker dialog as its result holder.
				helpContext.ruleSet = oldHelp.ruleSet;
				helpContext.showGroup = oldHelp.showGroup;
				helpContext.ruleGroup = oldHelp.ruleGroup;
				helpContext.macroGroup = oldHelp.macroGroup;
				helpContext.countGroup = oldHelp.countGroup;
				helpContext.resultHolder = engine.pickerDialog;
			}
			// The tutorial task is queued on uiLock's later-run list, not run here.
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(
					helpContext, true));
			}
		}
	}
}
