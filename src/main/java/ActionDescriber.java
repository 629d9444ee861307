import java.util.Vector;

/**
 * Writes the parts of a rule (the test of an If, the bid, the card, the setting) as text blocks
 * for the rule panels. Each part that the user may click carries the rule and the click code that
 * RuleDescriptionPanel's popup handling reads: 40 the left side of a test, 42 its operator, 45 its
 * right side, 72 a bid and its alert, 73 a card, 47 the variable
 * of a setting and 50 its value. With clickable false the parts are for the rule editor
 * (RuleEditorFrame): the test and the setting carry the editor's codes (39 left, 42 operator,
 * 45 right, 49 variable, 50 value) and the bid and card are plain text (code -1). The instance
 * methods write the parts of counters for RuleDetailPanel, whose codes are 1 for the operand and
 * 2 for the value.
 */
class ActionDescriber implements BridgeConstants2, LayoutConstants
{
	/**
	 * The test of an If or Use rule: "left operator right", or only the left side when the test has
	 * no operator (a Use rule names its group, an assessment test names the assessment).
	 */
	public static void describeStep (Ruleset scope, IfRule rule, Vector<TextBlock> list,
			int style, int valueStyle, boolean clickable, boolean bidding)
	{
		Condition test = rule.getComparison();
		String operator = test.getOperator();
		String right = test.getRightText();

		// The test always passes true, so its parts keep a code in the editor too. Only the left
		// side's code differs between the panel (40) and the editor (39).
		list.addElement(part(rule, clickable ? 40 : 39, test.getLeftText(), style, true));
		// An empty operator is how a Use rule or an assessment test shows, and such a test writes
		// only its left side.
		if (operator != null && operator.length() > 0)
		{
			list.addElement(new TextBlock(" "));
			list.addElement(part(rule, 42, operator, style, true));
		}
		if (right != null && right.length() > 0)
		{
			list.addElement(new TextBlock(" "));
			list.addElement(part(rule, 45, right, valueStyle, true));
		}
	}

	/** The call of a bid rule, and its alert when it is alerted. */
	public static void describeTarget (AlertableBid bid, Vector<TextBlock> list,
			int style, int valueStyle, boolean clickable)
	{
		// Unlike the test, the bid follows clickable, so in the editor it is plain text with code
		// -1.
		list.addElement(part(bid, 72, bid.getBidText(), valueStyle, clickable));
		if (bid.isAlerted())
		{
			list.addElement(new TextBlock(" "));
			// The alert shares code 72 with the bid, so clicking either opens the same popup.
			list.addElement(part(bid, 72, "(alerted)", style, clickable));
		}
	}

	/** The card of a play rule; a card's possessive ("your", "the") is written by the callers. */
	public static void describeCondition (PlayRule play, Vector<TextBlock> list,
			int style, int valueStyle, boolean clickable)
	{
		String card = play.describeCard();
		// The card text is expected to begin with the player phrase. As many leading characters as
		// that phrase has are dropped, and the rest is trimmed.
		if (play.getPlay() instanceof CardReferencePhrase)
			card = card.substring(((CardReferencePhrase) play.getPlay()).getPlayerText().length()).trim();
		list.addElement(part(play, 73, card, valueStyle, clickable));
	}

	/** A setting: "variable to value". */
	public static void describeTurn (Ruleset scope, SetOperation op, Vector<TextBlock> list,
			int style, int valueStyle, boolean clickable, boolean bidding)
	{
		// The variable takes 47 in the panel and 49 in the editor. The value keeps 50 in both.
		list.addElement(part(op, clickable ? 47 : 49, op.getLeftOperand().toString(), style, true));
		list.addElement(new TextBlock(" to "));
		list.addElement(part(op, 50, op.getRightOperand().toString(), valueStyle, true));
	}

	/** The rule set whose counters and tables the instance methods describe. */
	public Ruleset context;

	/** The heading line of a calculation loop. */
	public void appendApplyLine (LoopCondition loop, Vector<TextBlock> list, int style, int valueStyle, boolean bidding)
	{
		list.addElement(new TextBlock(loop, 19, "Apply", style));
		list.addElement(new TextBlock(" "));
		// Code 1 marks the operand for RuleDetailPanel's popup.
		list.addElement(part(loop, 1, loop.getDisplayText(), valueStyle, true));
	}

	/** The holding tested by a rule case. */
	public void appendHeldCard (ComponentBase stmt, HoldingSpec holding, Vector<TextBlock> list,
			int style, int valueStyle, boolean clickable, boolean bidding)
	{
		list.addElement(part(stmt, 1, holding.toString(), style, clickable));
	}

	/** A counter that adds the count of a holding: "the count of <holding>". */
	public void describeSuitCount (Ruleset scope, AddCommandNode assignment, HoldingReference node,
			Vector<TextBlock> list, int style, int valueStyle)
	{
		list.addElement(new TextBlock(assignment, "the count of ", style));
		list.addElement(part(assignment, 2, node.getLabel(), valueStyle, true));
	}

	/** A counter that adds the value read from a table. */
	public void appendItem (AddCommandNode assignment, Variable target, Vector<TextBlock> list,
			int style, int valueStyle, boolean clickable, boolean bidding)
	{
		list.addElement(new TextBlock(assignment, "the value from ", style));
		list.addElement(part(assignment, 2, target.toString(), valueStyle, clickable));
	}

	/** A limit rule that reads its limit from a table. */
	public void appendEntry (LimitRuleNode limit, Variable target, Vector<TextBlock> list,
			int style, int valueStyle, boolean clickable, boolean bidding)
	{
		list.addElement(new TextBlock(limit, "the limit from ", style));
		list.addElement(part(limit, 2, target.toString(), valueStyle, clickable));
	}

	private static TextBlock part (ComponentBase rule, int code, String text, int style, boolean clickable)
	{
		// Code -1 gives the block no popup.
		TextBlock block = new TextBlock(rule, clickable ? code : -1, text, style);
		// The popup compares the chosen entry with the text and these other names of it.
		block.alternatives = new Vector<String>();
		return block;
	}
}
