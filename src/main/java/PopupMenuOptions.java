/*
 * Builds the text entries of a context menu for a selected rule element. It also records on the
 * TextBlock how many leading entries are edit actions (leadingEntryCount) and passes some entries
 * to addAlternative. getPopupOptions hands everything to buildPopupOptions, which first stores the
 * player, ruleset, selected node, selection list and element list in static fields and then
 * switches on ruleType. Some cases return a shared constant array as is; others call a private
 * helper that reads those stored fields. The public helpers for moves, alertable bids, plays,
 * lists and addOptions work only from their arguments and need no such setup. Three of them add to
 * leadingEntryCount instead of replacing it.
 */
import java.util.Vector;

/**
 * The constant arrays returned by the switch, such as equalityWordPhrases and the seat-order
 * names, are not declared here and so come from the implemented interfaces.
 */
public class PopupMenuOptions implements BridgeConstants2,BridgeBidConstants,
                                         BridgeTerms,LayoutConstants,DebugMenuConstants {
	// state shared by the helper methods, set on each call
	private static BridgePlayer auction;
	/**
	 * system is read by the rule, operator, counter, convention, suit and setting helpers and by
	 * case 90. Like the other static fields it is null until buildPopupOptions has run once.
	 */
	private static Ruleset system;
	private static ExpressionNode selectedNode;
	/**
	 * selections supplies the list length for the last-position check in the list-item menu and
	 * the removable-rule menu.
	 */
	private static Vector<IfRule> selections;
	/**
	 * elements is read only when a setting or conclusion menu is built without its own object, and
	 * its first element is then cast to the needed type.
	 */
	private static Vector<ComponentBase> elements;

	/**
	 * Public entry point. It forwards every argument unchanged, so the static fields are replaced
	 * on each call.
	 */
	public static String[] getPopupOptions(BridgePlayer auction0, Ruleset system0,
			ExpressionNode selectedNode, IfRule ifRule, Variable variable, Condition condition,
			Variable secondVariable, BooleanConclusion conclusion, SetOperation setOperation,
			Vector<IfRule> selections, Vector<ComponentBase> elements,
			TextBlock textBlock, int ruleType, int listIndex, int number, boolean blackListItem,
			boolean removable)
	{
		String[] result = buildPopupOptions(auction0, system0, selectedNode, ifRule, variable,
				condition, secondVariable, conclusion, setOperation, selections, elements, textBlock,
				ruleType, listIndex, number, blackListItem, removable);

		return result;
	}

	/**
	 * Only the objects the chosen case reads are dereferenced. For example, rule type 42 reads
	 * condition, variable, secondVariable and textBlock but never ifRule.
	 */
	public static String[] buildPopupOptions(BridgePlayer auction0, Ruleset system0,
				ExpressionNode selectedNode, IfRule ifRule, Variable variable, Condition condition,
				Variable secondVariable, BooleanConclusion conclusion, SetOperation setOperation,
				Vector<IfRule> selections, Vector<ComponentBase> elements,
				TextBlock textBlock, int ruleType, int listIndex, int number, boolean blackListItem,
				boolean removable)
	{
		String[] result;

		// set persistent variables and then compute result
		auction = auction0;
		system = system0;
		PopupMenuOptions.selectedNode = selectedNode;
		PopupMenuOptions.selections = selections;
		PopupMenuOptions.elements = elements;

		// Cases that share a helper differ only in the flags they pass: 32 and 33 by removable, 39
		// and 40 versus 41 by edit. Any value without a case returns null, so callers must handle
		// a null menu.
		switch (ruleType) {
		case 32:
			result = getNumberedOptions(textBlock, false, number);
			break;
		case 33:
			result = getNumberedOptions(textBlock, true, number);
			break;
		case 36:
			result = getCommentOptions(textBlock);
			break;
		case 37:
			result = getCommentOptions(textBlock);
			break;
		case 38:
			result = getListItemOptions(listIndex, textBlock);
			break;
		case 39:
			result = getRuleOptions(listIndex, ifRule, textBlock, false, removable);
			break;
		case 40:
			result = getRuleOptions(listIndex, ifRule, textBlock, false, removable);
			break;
		case 41:
			result = getRuleOptions(listIndex, ifRule, textBlock, true, removable);
			break;
		case 42:
			result = getConditionOptions(variable, secondVariable, textBlock, condition);
			break;
		case 43:
			// Constant arrays are returned as the shared instance, so changing one changes every
			// later menu that returns it.
			result = equalityWordPhrases;
			break;
		case 44:
			result = getConditionOptions(variable, secondVariable, textBlock, condition);
			break;
		case 45:
			result = getOperatorOptions(variable, ifRule, condition);
			break;
		case 46:
			result = getBidRangeOptions(listIndex, ifRule, variable);
			break;
		case 47:
			result = getSettingOptions(setOperation, textBlock, removable);
			break;
		case 48:
			result = getSettingOptions(setOperation, textBlock, removable);
			break;
		case 49:
			result = getVariableSettingOptions(setOperation, textBlock, removable);
			break;
		case 50:
			// This one-argument overload, unlike cases 47 and 48, leaves the TextBlock untouched.
			result = getSettingOptions(setOperation);
			break;
		case 58:
			result = getConclusionOptions(conclusion, textBlock);
			break;
		case 59:
			result = getConclusionOptions(conclusion, textBlock);
			break;
		case 60:
			result = getConclusionOptions(conclusion, textBlock);
			break;
		case 61:
			result = getGroupConclusionOptions(conclusion, textBlock);
			break;
		case 62:
			result = getGroupConclusionOptions(conclusion, textBlock);
			break;
		case 63:
			result = getGroupConclusionOptions(conclusion, textBlock);
			break;
		case 69:
			result = getCounterOptions(textBlock);
			break;
		case 70:
			result = seatOrderBidRoleNames;
			break;
		case 71:
			result = seatOrderPlayingNames;
			break;
		case 72:
			result = seatOrderRoleNames;
			break;
		case 73:
			result = seatOrderAttributeNames;
			break;
		case 74:
			result = getSuitReferenceOptions();
			break;
		case 75:
			result = getSuitFactOptions();
			break;
		case 76:
			result = suitSourcePrevious;
			break;
		case 77:
			result = suitSourcePreviousOrUsed;
			break;
		case 78:
			result = getConventionOptions(textBlock);
			break;
		case 79:
			result = contractNames;
			break;
		case 80:
			result = whoRoleNamesFull;
			break;
		case 81:
			result = whoRoleNamesOpening;
			break;
		case 82:
			result = whoRoleNamesPlay;
			break;
		case 83:
			result = whoRoleNamesPlayAlt;
			break;
		case 84:
			result = getBidLevelOptions();
			break;
		case 85:
			result = getPreviousBidOptions();
			break;
		case 86:
			result = getPreviousBidSummaryOptions();
			break;
		case 87:
			result = CARD_KINDS_BASIC;
			break;
		case 88:
			result = CARD_KINDS;
			break;
		case 89:
			result = trickVariableNames;
			break;
		case 90:
			// Relies on system having just been stored above. The selectedNode parameter here
			// equals the stored field.
			result = system.getOtherAssessmentNames(selectedNode);
			break;
		default:
			// A null result signals that this rule type has no menu.
			result = null;
			break;
		}

		return result;
	}

	/**
	 * Returns the number followed by every edit action name. leadingEntryCount is set to that count, so {"5",
	 * a, b, c} with three actions gives 4. Each addAlternative call marks an entry that the
	 * current clipboard rule or the rule's position does not allow.
	 */
	private static String[] getNumberedOptions(TextBlock textBlock,
			boolean removable, int number)
	{
		String numberText = Integer.toString(number);
		// One slot more than the action list, so that the number itself can sit at index 0.
		String[] result = new String[editActionNamesFull.length + 1];

		result[0] = numberText;
		for (int i = 0; i < editActionNamesFull.length; i++) {
			result[i+1] = editActionNamesFull[i];
		}

		textBlock.leadingEntryCount = editActionNamesFull.length + 1;
		// The number entry is always passed to addAlternative, whatever the clipboard holds.
		textBlock.addAlternative(numberText);

		// what to paste or insert depends on type of rule
		if (BridgeGameMain.optionsStore.rule == null) {
			textBlock.addAlternative("paste before");
			textBlock.addAlternative("paste after");
			textBlock.addAlternative("insert");
			textBlock.addAlternative("insert tests");
			textBlock.addAlternative("paste tests");
		} else if (BridgeGameMain.optionsStore.rule instanceof IfRule) {
			// removable is false for rule type 32, so there only the simple-rule test decides
			// which entries are marked.
			if (removable && ((IfRule) BridgeGameMain.optionsStore.rule).isEmptyRule()) {
				textBlock.addAlternative("paste before");
				textBlock.addAlternative("paste after");
				textBlock.addAlternative("insert");
				textBlock.addAlternative("insert tests");
				textBlock.addAlternative("paste tests");
			} else if (!((IfRule) BridgeGameMain.optionsStore.rule).isSimpleRule()) {
				textBlock.addAlternative("insert tests");
				textBlock.addAlternative("paste tests");
			}
		} else {
			textBlock.addAlternative("insert tests");
			textBlock.addAlternative("paste tests");
		}

		// The move entries depend on textBlock.rule, not on the clipboard rule, so textBlock.rule
		// must be non-null here.
		if (textBlock.rule.isAllowedByParent()) {
			textBlock.addAlternative("up 1");
		}

		if (textBlock.rule.isPermittedByParent()) {
			textBlock.addAlternative("down 1");
		}

		return result;
	}

	/**
	 * Cases 36 and 37 share this fixed list of five entries, and all five count toward leadingEntryCount.
	 */
	private static String[] getCommentOptions(TextBlock textBlock)
	{
		String[] result = new String[5];

		result[0] = "change comment";
		result[1] = "create a similar comment";
		result[2] = "delete";
		result[3] = "up 1";
		result[4] = "down 1";

		textBlock.leadingEntryCount = 5;

		// As in the numbered menu, up and down are marked from the parent's answers for
		// textBlock.rule.
		if (textBlock.rule.isAllowedByParent()) {
			textBlock.addAlternative("up 1");
		}

		if (textBlock.rule.isPermittedByParent()) {
			textBlock.addAlternative("down 1");
		}

		return result;
	}

	private static String[] getListItemOptions(int listIndex, TextBlock textBlock)
	{
		// Three fixed entries, all counted as leading entries below.
		String[] result = new String[3];

		result[0] = "delete";
		result[1] = "up 1";
		result[2] = "down 1";

		// listIndex is taken as a 0-based index into selections.
		if (listIndex == 0) {
			// Index 0 marks "up 1" and the last index marks "down 1". With three selections, index
			// 1 marks neither, and a single selection marks both.
			textBlock.addAlternative("up 1");
		}

		// An empty selections vector gives -1 here, which a 0-based index never equals.
		if (listIndex == selections.size() - 1) {
			textBlock.addAlternative("down 1");
		}

		textBlock.leadingEntryCount = 3;

		return result;
	}

	/**
	 * Returns delete/up/down, then an optional check entry, then every assessment name. leadingEntryCount
	 * counts only the entries before the assessment names.
	 */
	private static String[] getRuleOptions(int listIndex, IfRule ifRule,
			TextBlock textBlock, boolean edit, boolean removable)
	{
		Vector<String> vector;
		String[] result;

		vector = new Vector<String>();
		vector.addElement("delete");
		vector.addElement("up 1");
		vector.addElement("down 1");

		// Removable rules are marked by list position, as in getListItemOptions. Other rules are
		// marked by their own editable, visible and required flags, one flag per edit entry.
		if (removable) {
			if (listIndex == 0) {
				textBlock.addAlternative("up 1");
			}

			if (listIndex == selections.size() - 1) {
				textBlock.addAlternative("down 1");
			}
		} else {
			if (!ifRule.isEditable()) {
				textBlock.addAlternative("delete");
			}

			if (!ifRule.isVisible()) {
				textBlock.addAlternative("up 1");
			}

			if (!ifRule.isRequired()) {
				textBlock.addAlternative("down 1");
			}
		}

		// Only rule types 39 and 40, which pass edit as false, can get the check entry.
		if (!edit) {
			// offer to check the assessment the rule refers to
			Assessment assessment = system.findSelectorOrAssessment(ifRule.getHint());
	
			// The check entry is added only when the rule's hint resolves to an assessment. Its
			// text is chosen from getDefaultText, and the assessment's name is passed to
			// addAlternative.
			if (assessment != null) {
				String defaultMessage;
	
				if (ifRule.getDefaultText() == "true") {
					defaultMessage = "check assessment as false";
				} else {
					defaultMessage = "check assessment as true";
				}
	
				vector.addElement(defaultMessage);
	
				textBlock.addAlternative(assessment.getName());
			}
		}

		// the enclosing group's name, or the unset text when there is none
		if (ifRule.findEnclosingGroup() == null) {
			textBlock.addAlternative(selectedNode.getUnsetText());
		} else {
			textBlock.addAlternative(ifRule.findEnclosingGroup().getName());
		}

		// add names for assessments
		textBlock.leadingEntryCount = vector.size();
		// The count was taken just before this append, so it holds 3 or 4. For example, with the
		// check entry and five assessment names the array has 9 entries and the count is 4.
		vector.addAll(system.getAssessmentNames());

		// toArray with a zero-length array allocates a new array of exactly the vector's size.
		result = vector.toArray(new String[0]);
		return result;
	}

	private static String[] getConditionOptions(Variable variable,
			Variable secondVariable, TextBlock textBlock, Condition condition)
	{
		// The current operator is always passed to addAlternative before the list is chosen.
		textBlock.addAlternative(condition.getOperator());
		// A ParseBlockProxy second operand supplies its own lines. Otherwise the first variable's
		// suggestions at the operator's index are returned.
		if (secondVariable instanceof ParseBlockProxy) {
			return secondVariable.getLines();
		}

		return variable.getSuggestionsAt(condition.getOperatorIndex());
	}

	private static String[] getOperatorOptions(Variable variable,
			IfRule ifRule, Condition condition)
	{
		String[] result;

		// Editable variables give the options for the operator position; others give their built
		// output. Both are computed from the stored system and auction.
		if (variable.isEditable()) {
			result = variable.getOptionsForIndex(system, ifRule, auction,
				condition.getOperatorIndex());
		} else {
			result = variable.buildOutput(system, ifRule, auction);
		}

		return result;
	}

	// numbers from the first variable's minimum up to one below the second's value
	private static String[] getRangeBelow(Variable variable, Variable secondVariable)
	{
		if (!(variable instanceof Scorer)) {
			return EMPTY_STRINGS;
		}

		// Example: a minimum of 0 and a second score of 5 give last 4 and entries 0 to 4. If the
		// second score is at or below the minimum, number is forced to 1, so the single entry is
		// the minimum itself.
		int minimum = (int) ((Scorer) variable).getMinScore();
		int last;
		// A NumberFormatException from getScore switches the upper end to the first variable's
		// maximum.
		try {
			// secondVariable must be a NamedItem, or the cast throws a ClassCastException, which
			// this catch does not handle.
			last = (int) ((NamedItem) secondVariable).getScore() - 1;
		} catch (NumberFormatException e) {
			last = (int) ((Scorer) variable).getMaxScore();
		}

		int number = last - minimum + 1;
		if (number < 1) {
			number = 1;
		}

		String[] result = new String[number];
		for (int i = 0; i < number; i++) {
			result[i] = Integer.toString(i + minimum);
		}

		return result;
	}

	// numbers from one above the second variable's value up to the first's maximum
	private static String[] getRangeAbove(Variable variable, Variable secondVariable)
	{
		if (!(variable instanceof Scorer)) {
			return EMPTY_STRINGS;
		}

		int first;
		try {
			// The start is the second score plus one, truncated to int; for example, 3.0 gives 4.
			// A NumberFormatException here returns the empty array.
			first = (int) (((NamedItem) secondVariable).getScore() + 1.0);
		} catch (NumberFormatException e) {
			return EMPTY_STRINGS;
		}

		// Numeric bid variables build their own list above the raw score, so first is not used for
		// them. The score has still been read above, so a NumberFormatException already returned
		// the empty array.
		if (variable instanceof AbstractNumericBid) {
			return ((AbstractNumericBid) variable).optionsAbove(
				((NamedItem) secondVariable).getScore());
		}

		// Example: a maximum of 10 and first 4 give 7 entries, 4 to 10. When first exceeds the
		// maximum, a single entry equal to first results.
		int number = (int) ((Scorer) variable).getMaxScore() - first + 1;
		if (number < 1) {
			number = 1;
		}

		String[] result = new String[number];
		for (int i = 0; i < number; i++) {
			result[i] = Integer.toString(i + first);
		}

		return result;
	}

	private static String[] getBidRangeOptions(int listIndex, IfRule ifRule,
			Variable variable)
	{
		String[] result;
		int maximum;

		if (!(variable instanceof Scorer)) {
			return EMPTY_STRINGS;
		}

		// Numeric bid variables supply their own option list, and no range is built.
		if (variable instanceof AbstractNumericBid) {
			return variable.getOptions();
		}

		// maximum holds the minimum score and is the start of the list: a minimum of 2 and a
		// maximum of 5 give "2", "3", "4", "5".
		maximum = (int) ((Scorer) variable).getMinScore();
		int number = (int) ((Scorer) variable).getMaxScore() - maximum + 1;
		// Unlike the other range builders, an inverted range returns the empty array rather than
		// one entry.
		if (number < 1) {
			return EMPTY_STRINGS;
		}

		result = new String[number];
		for (int i = 0; i < number; i++) {
			result[i] = Integer.toString(i + maximum);
		}

		return result;
	}

	/**
	 * A removable setting gets an empty menu. Otherwise nine entries are all counted in leadingEntryCount.
	 * "create a similar conclusion" may be marked twice: once when the setting cannot create
	 * similar ones, and again when selectedNode is not an Assessment.
	 */
	private static String[] getSettingOptions(SetOperation setOperation,
			TextBlock textBlock, boolean removable)
	{
		String markedMessage;
		if (setOperation.isActive()) {
			markedMessage = "unmark this setting";
		} else {
			markedMessage = "mark this setting";
		}


		Vector<String> vector = new Vector<String>();

		// Removable settings skip this whole block, so the result is empty and leadingEntryCount
		// keeps its earlier value.
		if (!removable) {
			vector.addElement("create a similar suit/card variable setting");
			vector.addElement("create a similar boolean variable setting");
			vector.addElement("create a similar suit attribute setting");
			vector.addElement("create a similar counter setting");
			vector.addElement("create a similar conclusion");
			vector.addElement(markedMessage);
			vector.addElement("delete");
			vector.addElement("up 1");
			vector.addElement("down 1");
	
			textBlock.leadingEntryCount = vector.size();

			// Internal settings mark all five create entries.
			if (setOperation.isInternal()) {
				textBlock.addAlternative("create a similar suit/card variable setting");
				textBlock.addAlternative("create a similar boolean variable setting");
				textBlock.addAlternative("create a similar suit attribute setting");
				textBlock.addAlternative("create a similar counter setting");
				textBlock.addAlternative("create a similar conclusion");
			}

			if (!(selectedNode instanceof Assessment)) {
				textBlock.addAlternative("create a similar conclusion");
			}

			if (setOperation.isAllowedByParent()) {
				textBlock.addAlternative("up 1");
			}

			if (setOperation.isPermittedByParent()) {
				textBlock.addAlternative("down 1");
			}
		}

		return vector.toArray(new String[0]);
	}

	/**
	 * leadingEntryCount is set only in the card play branch. In the bidding branch it keeps whatever value it
	 * had before.
	 */
	private static String[] getVariableSettingOptions(SetOperation setOperation,
			TextBlock textBlock, boolean removable)
	{
		String[] result;
		Variable variable = setOperation.getLeftOperand();

		// BiddingSetting operands return the shared placeholder array and change nothing on the
		// TextBlock.
		if (variable instanceof BiddingSetting) {
			return placeholderValues;
		}

		Vector<String> vector = new Vector<String>();

		// The bidding list is the level names followed by the system's preferred suits, with no
		// leading entries counted.
		if (system.isBidding()) {
			// bidding settings
			for (int i = 0; i < bestTempLevelNames.length; i++) {
				vector.addElement(bestTempLevelNames[i]);
			}

			vector.addAll(system.preferredSuits);
		} else {
			// card play settings
			if (variable instanceof CardPreference) {
				vector.addElement("a suit variable");
				vector.addElement("a trick variable");
			} else if (variable instanceof SelectionTerm) {
				vector.addElement("a suit variable");
				vector.addElement("a card variable");
			} else {
				vector.addElement("a card variable");
				vector.addElement("a trick variable");
			}

			// Only the two kind entries are counted; the name list appended after them is not.
			textBlock.leadingEntryCount = vector.size();

			// A CardPreference gets the card variable names, a SelectionTerm the trick names, and
			// any other variable the preferred suits.
			if (variable instanceof CardPreference) {
				for (int i = 0; i < CardVariableNames.length; i++) {
					vector.addElement(CardVariableNames[i]);
				}
			} else if (variable instanceof SelectionTerm) {
				for (int i = 0; i < bestTrickNames.length; i++) {
					vector.addElement(bestTrickNames[i]);
				}
			} else {
				vector.addAll(system.preferredSuits);
			}
		}

		result = vector.toArray(new String[0]);
		return result;
	}

	private static String[] getSettingOptions(SetOperation setOperation)
	{
		// With no setting given, the first shared element is used. elements must be non-empty and
		// hold a SetOperation at index 0, or elementAt or the cast throws.
		if (setOperation == null) {
			setOperation = (SetOperation) elements.elementAt(0);
		}

		return setOperation.getLeftOperand().describeHoldings(system, setOperation);
	}

	/**
	 * With a conclusion, the first entry names the opposite of its current value. leadingEntryCount is 8,
	 * which leaves only the last two move entries outside it. Without a conclusion, the first
	 * shared element must be a BooleanConclusion, and only the flipped name is returned.
	 */
	private static String[] getConclusionOptions(BooleanConclusion booleanConclusion, TextBlock textBlock)
	{
		String[] result;
		String markedMessage;

		if (booleanConclusion != null) {
			if (booleanConclusion.isActive()) {
				markedMessage = "unmark this conclusion";
			} else {
				markedMessage = "mark this conclusion";
			}

			result = new String[10];

			// Names the opposite value: a conclusion that is currently true yields
			// selectedNode.getName(false).
			result[0] = selectedNode.getName(!booleanConclusion.getValue());
			result[1] = "create a similar suit/card variable setting";
			result[2] = "create a similar boolean variable setting";
			result[3] = "create a similar suit attribute setting";
			result[4] = "create a similar counter setting";
			result[5] = "create a similar conclusion";
			result[6] = markedMessage;
			result[7] = "delete";
			result[8] = "up 1";
			result[9] = "down 1";

			textBlock.leadingEntryCount = 8;

			if (booleanConclusion.isAllowedByParent()) {
				textBlock.addAlternative("up 1");
			}

			if (booleanConclusion.isPermittedByParent()) {
				textBlock.addAlternative("down 1");
			}
		} else {
			result = new String[1];
			// The menu then holds only this single entry, and the TextBlock is not used.
			boolean oldValue = ((BooleanConclusion) elements.elementAt(0)).getValue();

			result[0] = selectedNode.getName(!oldValue);
		}

		return result;
	}

	/**
	 * This works like the plain conclusion menu, but with six entries and leadingEntryCount = 4. The first
	 * entry offers the opposite of the group's current use.
	 */
	private static String[] getGroupConclusionOptions(BooleanConclusion booleanConclusion, TextBlock textBlock)
	{
		String[] result;
		String markedMessage;

		if (booleanConclusion != null) {
			if (booleanConclusion.isActive()) {
				markedMessage = "unmark this conclusion";
			} else {
				markedMessage = "mark this conclusion";
			}

			result = new String[6];

			if (booleanConclusion.getValue()) {
				result[0] = "do not use the group";
			} else {
				result[0] = "use the group";
			}

			result[1] = "create a similar conclusion";
			result[2] = markedMessage;
			result[3] = "delete";
			result[4] = "up 1";
			result[5] = "down 1";

			// With six entries and a count of 4, "delete" falls inside the count and the two move
			// entries fall outside it.
			textBlock.leadingEntryCount = 4;

			if (booleanConclusion.isAllowedByParent()) {
				textBlock.addAlternative("up 1");
			}

			if (booleanConclusion.isPermittedByParent()) {
				textBlock.addAlternative("down 1");
			}
		} else {
			result = new String[1];
			// As in getConclusionOptions, elements must hold a BooleanConclusion at index 0.
			boolean oldValue = ((BooleanConclusion) elements.elementAt(0)).getValue();

			result[0] = oldValue ? "do not use the group" : "use the group";
		}

		return result;
	}

	private static String[] getCounterOptions(TextBlock textBlock)
	{
		String[] result;

		// A shown block gets the sorted counter names; otherwise the unsorted array is returned.
		if (textBlock.shown) {
			result = system.getSortedCounterNameArray();
		} else {
			result = system.getCounterNameArray();
		}

		return result;
	}

	private static String[] getConventionOptions(TextBlock textBlock)
	{
		String[] result = new String[2];

		result[0] = "which conventions are in use";
		result[1] = "which selections are in use";

		// Marking follows what the system lacks. Conventions without variants marks the selections
		// entry. Variants without conventions marks the conventions entry. Neither marks both, and
		// having both marks none.
		if (system.hasConventionNames()) {
			if (!system.hasVariants()) {
				textBlock.addAlternative("which selections are in use");
			}
		} else if (system.hasVariants()) {
			textBlock.addAlternative("which conventions are in use");
		} else {
			textBlock.addAlternative("which conventions are in use");
			textBlock.addAlternative("which selections are in use");
		}

		return result;
	}

	private static String[] getSuitReferenceOptions()
	{
		// The wording of the holding entry follows the useOwnHolding option. It sits at index 8
		// here and at index 16 in getSuitFactOptions.
		String hand = system.options.useOwnHolding? "my holding in a suit" : "your holding in a suit";

		// The suit and bid-level builders take no TextBlock, so leadingEntryCount and the marks
		// are left as they were.
		String[] result = new String[10];
		result[0] = "a suit by name";
		result[1] = "a suit by nickname";
		result[2] = "a suit variable";
		result[3] = "a previously bid suit";
		result[4] = "the suit of a step bid";
		result[5] = "someone's suit length";
		result[6] = "the length someone implied in a suit";
		result[7] = "suit length held by partnership";
		result[8] = hand;
		result[9] = "the holding someone implied in a suit";

		return result;
	}

	private static String[] getSuitFactOptions()
	{
		String hand = system.options.useOwnHolding? "my holding in a suit" : "your holding in a suit";

		// Each call builds a new array of 28 entries, so a caller may change it without affecting
		// later menus.
		String[] result = new String[28];
		result[0] = "a suit by name";
		result[1] = "a suit by nickname";
		result[2] = "a suit variable";
		result[3] = "a suit attribute";
		result[4] = "number of suit attributes set";
		result[5] = "a previously bid suit";
		result[6] = "the suit of a played card";
		result[7] = "the suit of a card variable";
		result[8] = "a suit someone used";
		result[9] = "a suit with a particular attribute";
		result[10] = "someone's suit length";
		result[11] = "suit length held by partnership";
		result[12] = "the length someone implied in a suit";
		result[13] = "number of cards held or played above some card";
		result[14] = "card count (y,l,p,r)";
		result[15] = "suit distribution";
		result[16] = hand;
		result[17] = "the holding someone implied in a suit";
		result[18] = "number of cards played from a suit";
		result[19] = "number of tricks someone can take in a suit";
		result[20] = "number of tricks someone can take at 1 pass in a suit";
		result[21] = "number of suits of win x lose x";
		result[22] = "number of tricks left in a suit";
		result[23] = "number of entries someone has in a suit";
		result[24] = "whether someone can create an entry in a suit";
		result[25] = "whether someone has a stopper in a suit";
		result[26] = "number of cards someone needs for a stopper";
		result[27] = "whether someone has a suit blocked";

		return result;
	}

	private static String[] getBidLevelOptions()
	{
		String bidSummary = "the level of a possible bid";

		String[] result = new String[6];
		result[0] = "bid number";
		result[1] = "a level variable";
		result[2] = "a previous bid";
		result[3] = "the level of a previous bid";
		result[4] = "the number of steps in a previous bid";
		result[5] = bidSummary;

		return result;
	}

	private static String[] getPreviousBidOptions()
	{
		// The last three entries match getPreviousBidSummaryOptions, and the first four match
		// getBidLevelOptions, which adds the possible-bid entry.
		String[] result = new String[4];
		result[0] = "bid number";
		result[1] = "a previous bid";
		result[2] = "the level of a previous bid";
		result[3] = "the number of steps in a previous bid";

		return result;
	}

	private static String[] getPreviousBidSummaryOptions()
	{
		String[] result = new String[3];

		result[0] = "a previous bid";
		result[1] = "the level of a previous bid";
		result[2] = "the number of steps in a previous bid";

		return result;
	}

	/**
	 * Marks "up 1" for index 0 and "down 1" for index max-1, then returns the shared moveNames
	 * array. With max 1 both are marked, and leadingEntryCount is not changed.
	 */
	public static String[] getMoveOptions(int index, int max, TextBlock textBlock)
	{
		if (index == 0) {
			textBlock.addAlternative("up 1");
		}

		if (index == max - 1) {
			textBlock.addAlternative("down 1");
		}

		return moveNames;
	}

	/**
	 * Move entries appear only when the parent is a RuleGroup. leadingEntryCount grows by the full list size,
	 * caller options included, so it accumulates across calls.
	 */
	public static String[] getAlertableBidOptions(AlertableBid alertableBid,
			TextBlock textBlock, String[] staticOptions)
	{
		String markedMessage;
		String alertedMessage;

		if (alertableBid.isActive()) {
			markedMessage = "unmark this bid";
		} else {
			markedMessage = "mark this bid";
		}

		if (alertableBid.isAlerted()) {
			alertedMessage = "make bid not alertable";
		} else {
			alertedMessage = "make bid alertable";
		}

		Vector<String> vector = new Vector<String>();
		vector.addElement("create a similar bid");
		vector.addElement(markedMessage);
		vector.addElement(alertedMessage);
		vector.addElement("delete");

		// Move entries are listed only under a RuleGroup parent. The marking below uses the same
		// test, so entries that are absent are never marked.
		if (alertableBid.getParent() instanceof RuleGroup) {
			vector.addElement("up 1");
			vector.addElement("down 1");
		}

		// add the caller's options
		for (int i = 0; i < staticOptions.length; i++) {
			vector.addElement(staticOptions[i]);
		}

		// Example: under a RuleGroup with two caller options, 8 is added, so a count starting at 0
		// becomes 8.
		textBlock.leadingEntryCount += vector.size();

		if (alertableBid.getParent() instanceof RuleGroup) {
			if (alertableBid.isAllowedByParent()) {
				textBlock.addAlternative("up 1");
			}
	
			if (alertableBid.isPermittedByParent()) {
				textBlock.addAlternative("down 1");
			}
		}

		return vector.toArray(new String[0]);
	}

	/**
	 * This mirrors the alertable bid menu without the alert toggle. leadingEntryCount is likewise increased
	 * rather than replaced.
	 */
	public static String[] getPlayOptions(PlayRule playRule,
			TextBlock textBlock, String[] staticOptions)
	{
		String markedMessage;

		if (playRule.isActive()) {
			markedMessage = "unmark this play";
		} else {
			markedMessage = "mark this play";
		}

		Vector<String> vector = new Vector<String>();
		vector.addElement("create a similar play");
		vector.addElement(markedMessage);
		vector.addElement("delete");

		// Same layout with three base entries: under a RuleGroup with two caller options the count
		// grows by 7.
		if (playRule.getParent() instanceof RuleGroup) {
			vector.addElement("up 1");
			vector.addElement("down 1");
		}

		for (int i = 0; i < staticOptions.length; i++) {
			vector.addElement(staticOptions[i]);
		}

		textBlock.leadingEntryCount += vector.size();

		if (playRule.getParent() instanceof RuleGroup) {
			if (playRule.isAllowedByParent()) {
				textBlock.addAlternative("up 1");
			}
	
			if (playRule.isPermittedByParent()) {
				textBlock.addAlternative("down 1");
			}
		}

		return vector.toArray(new String[0]);
	}

	/**
	 * If the caller's options already contain "delete", they are returned unchanged and leadingEntryCount is
	 * left alone. The check uses ==, so it only matches the same String instance.
	 */
	public static String[] getListOptions(IfRule ifRule,
			TextBlock textBlock, String[] staticOptions)
	{
		String[] result;

		for (int i = 0; i < staticOptions.length; i++) {
			if (staticOptions[i] == "delete") {
				// the options already contain the edit entries
				return staticOptions;
			}
		}

		// Three edit entries come first, followed by the caller's options in their original order.
		result = new String[3+staticOptions.length];

		result[0] = "delete";
		result[1] = "up 1";
		result[2] = "down 1";
		int index = 3;

		for (int i = 0; i < staticOptions.length; i++) {
			result[index++] = staticOptions[i];
		}

		// The three added edit entries are added to leadingEntryCount, which keeps any earlier count.
		textBlock.leadingEntryCount += 3;

		// As in getRuleOptions for rules that are not removable, the three flags of textBlock.rule
		// decide the marks.
		if (!textBlock.rule.isEditable()) {
			textBlock.addAlternative("delete");
		}

		if (!textBlock.rule.isVisible()) {
			textBlock.addAlternative("up 1");
		}

		if (!textBlock.rule.isRequired()) {
			textBlock.addAlternative("down 1");
		}

		return result;
	}

	/**
	 * Appends the edit entries only for locked blocks or blocks that match the variable. leadingEntryCount is
	 * then set to the whole vector size, including any entries the caller added before.
	 */
	public static void addOptions(Variable variable,
			TextBlock textBlock, Vector<String> vector)
	{
		// When neither holds, both the vector and the TextBlock are left untouched.
		if (textBlock.locked || textBlock.matchesVariable(variable)) {
			vector.addElement("delete");
			vector.addElement("up 1");
			vector.addElement("down 1");

			// Each flag of textBlock.rule controls one of the three entries just appended.
			if (!textBlock.rule.isEditable()) {
				textBlock.addAlternative("delete");
			}

			if (!textBlock.rule.isVisible()) {
				textBlock.addAlternative("up 1");
			}

			if (!textBlock.rule.isRequired()) {
				textBlock.addAlternative("down 1");
			}

			textBlock.leadingEntryCount = vector.size();
		}
	}
}
