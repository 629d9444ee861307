/*
 * Holds one loop node of a rule tree: a ForPhraseArgument condition, a mode string and an ordered
 * list of RuleCase children. Editing commands arrive as menu choices through getStaticChoices and
 * applyValue, with subject 19 carrying line commands and subject 20 the mode. These commands add,
 * move or delete cases, and moveLineUp and moveLineToTop stop below ConventionBase cases. At run
 * time, registerHandler steps through the cases one per call using the inherited childPosition
 * cursor and resolves the condition at the start of each pass. convertValue, cloneNode and
 * readFormattedValue serialise, copy and render the node together with its cases.
 */
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class LoopCondition extends ContainerNode
							implements BridgeBidConstants,
										HtmlConstants,
										DebugMenuConstants
{
	/**
	 * Either "each case" or "first match" when set through setModeFromAction; registerHandler ends
	 * a pass early after a case only in first match mode.
	 */
	private String	mode;
	private ForPhraseArgument condition;
	public	LineList	 lines;
	
	/**
	 * Phrases passed to NodeFactory.parseCaseType to build new cases. The two suffixes follow the
	 * ruleset's possessive word for self, and the other two are used whole.
	 */
	private static final String HOLDING_TEST_SUFFIX = " holding " +
								"excluding table contains A 4";
	private static final String SUIT_LENGTH_TEST = "suit length 5 1";
	private static final String SUIT_LENGTH_DEALT_TEST = "suit length dealt 5 1";
	private static final String CARDS_PLAYED_TEST_SUFFIX = " cards played " +
								"contains A 4";
	
	public LoopCondition(final String name, final ForPhraseArgument condition)
	{
		this.mode = name;
		this.condition = condition;
		this.lines = new LineList();
	}
	
	@Override
	public String toString()
	{
		// label is inherited; the condition text follows it with no separator and the result ends
		// in CRLF.
		return label + condition.toString() + "\r\n";
	}
	
	@Override
	public String getTypeName()
	{
		return condition.toString();
	}

	@Override
	public String getDisplayText()
	{
		return condition.toString();
	}
	
	@Override
	public String getUnsetText()
	{
		return condition.toString();
	}
	
	@Override
	public String getDescription()
	{
		return condition.describe();
	}
	
	@Override
	public String describeWithClass()
	{
		return "  " + this.getClass().getName() + "  " + getDisplayText();
	}
	
	/**
	 * Takes a LoopCondition rather than Object, so it is a separate overload. Two loops count as
	 * equal when their conditions are equal, whatever their mode or cases.
	 */
	public boolean equals(final LoopCondition compareTo)
	{
		return condition.equals(compareTo.getCondition());
	}
	
	/**
	 * Returns true as soon as any case's holding is a SuitLengthClause. Every child is cast to
	 * RuleCase, so children are expected to be RuleCase only.
	 */
	public boolean hasOpenLine()
	{
		int								i;
		
		for (i = 0; i < children.size(); ++i)
		{
			RuleCase bc = (RuleCase)children.elementAt(i);
			Variable h = bc.getHolding();
			if (h instanceof SuitLengthClause)
				return true;
		}
		return false;
	}
	
	public String getMode()
	{
		return mode;
	}
	
	public void setCondition(final ForPhraseArgument condition)
	{
		this.condition = condition;
	}
	
	public ForPhraseArgument getCondition()
	{
		return condition;
	}
	
	public String getConditionName()
	{
		return condition.getInnerName();
	}
	
	public void removeLine(final RuleCase t)
	{
		children.removeElement(t);
	}
	
	public void moveLineUp(final RuleCase t)
	{
		int								position;
		
		// A ConventionBase case directly above blocks the move, so ordinary cases never climb past
		// the convention block. Otherwise the case goes to position - 1 after removal: with [A, B,
		// C], moving C gives [A, C, B].
		position = children.indexOf(t);
		if ((position > 0) &&
			(((RuleCase)children.elementAt(position - 1)).getHolding() instanceof ConventionBase))
			return;
		children.removeElement(t);
		children.insertElementAt(t, position - 1);
	}

	public void moveLineDown(final RuleCase t)
	{
		int								position;
		
		// Removal shifts later cases left, so inserting at position + 1 lands after the former
		// next case: with [A, B, C], moving A gives [B, A, C].
		position = children.indexOf(t);
		children.removeElement(t);
		children.insertElementAt(t, position + 1);
	}

	public void moveLineToTop(final RuleCase t)
	{
		int								position;
		
		// The scan runs before removal and stops at the first case whose holding is not a
		// ConventionBase, which is the top of the ordinary cases. With [K1, K2, X, Y], where the K
		// cases are conventions, moving Y lands it at index 2, giving [K1, K2, Y, X].
		for (position = 0;
			 position < children.size();
			 ++position)
		{
			if (!(((RuleCase)children.elementAt(position)).getHolding() instanceof ConventionBase))
				break;
		}
		children.removeElement(t);
		children.insertElementAt(t, position);
	}
	
	public void moveLineToBottom(final RuleCase t)
	{
		children.removeElement(t);
		children.addElement(t);
	}
	
	public String getLinePosition(final RuleCase line)
	{
		int								position;
		
		// A single child and any ConventionBase case report "only line". A case directly below a
		// convention reports "line top", so the first ordinary case counts as the top.
		if (children.size() == 1)
			return "only line";
		if (line.getHolding() instanceof ConventionBase)
			return "only line";
		position = children.indexOf(line);
		if (position == 0)
			return "line top";
		if (((RuleCase)children.elementAt(position - 1)).getHolding() instanceof ConventionBase)
			return "line top";
		if (position == children.size() - 1)
			return "line bottom";
		return "line middle";
	}
	
	@Override
	public boolean isValidValue(final String name)
	{
		return condition.isSupported(name);
	}
	
	public boolean isConditionNamed(final String name)
	{
		// The inner name is upper-cased but name is not, so callers must pass an upper-case name
		// to get a match.
		if (condition.getInnerName().toUpperCase().equals(name))
			return true;
		return false;
	}
	
	@Override
	public void replaceText(final String oldValue, final String newValue)
	{
		// Renaming is delegated to condition.matches, and its return value is dropped.
		condition.matches(oldValue, newValue);
	}
	
	@Override
	public String[] getStaticChoices(final Ruleset rules, final TextBlock text)
	{
		// Subject 19 is the line-command menu and 20 the mode menu, the same codes that applyValue
		// dispatches on.
		if (text.subject == 19)
			return buildMenu(rules, text);
		if (text.subject == 20)
			return getModeChoices();
		return EMPTY_STRINGS;
	}
	
	private String[] buildMenu(final Ruleset rules, final TextBlock text)
	{
		Vector<String>	choices;
		
		choices = new Vector<String>();
		// Entries added to text's alternatives are the disabled ones, since addTestCaseForAction
		// ignores any choice listed there.
		choices.addElement("copy");
		choices.addElement("paste");
		choices.addElement("insert");
		// paste and insert are disabled unless the rule held in BridgeGameMain.optionsStore is
		// itself a LoopCondition.
		if (!(BridgeGameMain.optionsStore.rule instanceof LoopCondition))
		{
			text.addAlternative("paste");
			text.addAlternative("insert");
		}
		choices.addElement("delete");
		choices.addElement("up 1");
		choices.addElement("down 1");
		// Counts the fixed commands ahead of the add entries; copy through down 1 gives 6.
		text.leadingEntryCount = choices.size();
		// The enclosing group reports this loop's position: kind 1 disables up 1, kind 2 disables
		// down 1, and any other kind leaves both enabled.
		switch (((MacroCounter)findEnclosingGroup()).getPositionKind(this))
		{									// Whether to disable some commands
		case 1:
			text.addAlternative("up 1");
			break;
		case 2:
			text.addAlternative("down 1");
		}
		choices.addElement("add suit lengths");
		choices.addElement("add suit holding test case");
		choices.addElement("add suit length test case");
		choices.addElement("add suit length dealt test case");
		// Each modifier kind may appear once, so a modifier's label is disabled when a case of
		// that kind already exists. The play-only entries are offered only while the ruleset is
		// playing.
		Vector<String> modifiers = collectModifierNames();
		if (rules.isPlaying())
		{
			choices.addElement("add cards played test case");
			choices.addElement("add modifier for combining holdings");
			choices.addElement("add modifier for unplayed cards");
			choices.addElement("add modifier for non-played cards");
			choices.addElement("add modifier for opponent's length");
			choices.addElement("add modifier for removing cards");
			choices.addElement("add modifier for using losing cards");
			if (modifiers.contains("add modifier for combining holdings"))
				text.addAlternative("add modifier for combining holdings");
			if (modifiers.contains("add modifier for unplayed cards"))
				text.addAlternative("add modifier for unplayed cards");
			if (modifiers.contains("add modifier for non-played cards"))
				text.addAlternative("add modifier for non-played cards");
			if (modifiers.contains("add modifier for opponent's length"))
				text.addAlternative("add modifier for opponent's length");
			if (modifiers.contains("add modifier for removing cards"))
				text.addAlternative("add modifier for removing cards");
			if (modifiers.contains("add modifier for using losing cards"))
				text.addAlternative("add modifier for using losing cards");
		}
		choices.addElement("add modifier for using partner's implied length");
		if (modifiers.contains("add modifier for using partner's implied length"))
			text.addAlternative("add modifier for using partner's implied length");
		return choices.toArray(new String[0]);
	}
	
	private Vector<String> collectModifierNames()
	{
		Vector<String> names = new Vector<String>();
		for (int position = 0; position < children.size(); ++position)
		{
			// Children other than RuleCase are skipped. The instanceof chain checks in a fixed
			// order, so a holding that matches several types yields only the first label.
			ComponentBase node = children.elementAt(position);
			if (!(node instanceof RuleCase))
				continue;
			Variable holding = ((RuleCase)node).getHolding();
			if (holding instanceof AbstractSettingAction)
				names.addElement("add modifier for combining holdings");
			else if (holding instanceof RemoveOpponentsCards)
				names.addElement("add modifier for unplayed cards");
			else if (holding instanceof NonPlayedModifier)
				names.addElement("add modifier for non-played cards");
			else if (holding instanceof OpponentsLengthAdjust)
				names.addElement("add modifier for opponent's length");
			else if (holding instanceof RemoveHoldingsCall)
				names.addElement("add modifier for removing cards");
			else if (holding instanceof HoldingsStrategy)
				names.addElement("add modifier for using losing cards");
			else if (holding instanceof PartnerLengthConvention)
				names.addElement("add modifier for using partner's implied length");
		}
		return names;
	}
	
	private String[] getModeChoices()
	{
		// These two strings become the mode through setModeFromAction, and registerHandler
		// compares mode against "first match".
		String[] choices = {"each case", "first match"};
		return choices;
	}
	
	@Override
	public void applyValue(final Ruleset rules,
							final EditSessionFrame frame,
							final TextBlock text)
	{
		// Any other subject goes to the first variable in text, which applies the choice itself.
		if (text.subject == 19)
			addTestCaseForAction(rules, text);
		else if (text.subject == 20)
			setModeFromAction(text);
		else text.variables[0].applyChoice(rules, frame, text);
	}
	
	private void addTestCaseForAction(final Ruleset rules,
					final TextBlock text)
	{
		String								self;
		Variable							holding;
		
		holding = null;
		// "delete" removes this whole loop from its parent through removeChildAndPrune. Disabled
		// choices, and choices with no branch below such as copy or up 1, leave holding null and
		// add nothing.
		if (text.changeText == "delete")
			((ExpressionNode)parent).removeChildAndPrune(this);
		else if (!text.alternatives.contains(text.changeText))
		{
			// The possessive for self comes from the ruleset options and prefixes the holding and
			// cards-played phrases.
			self = rules.options.getSelfPossessive();
			if (text.changeText == "add suit lengths")
			{
				holding = NodeFactory.parseCaseType(
											"add my suit lengths", rules);
			}
			else if (text.changeText == "add suit holding test case")
				holding = NodeFactory.parseCaseType(
							self + HOLDING_TEST_SUFFIX, rules);
			else if (text.changeText == "add suit length test case")
				holding = NodeFactory.parseCaseType(SUIT_LENGTH_TEST, rules);
			else if (text.changeText == "add suit length dealt test case")
				holding = NodeFactory.parseCaseType(SUIT_LENGTH_DEALT_TEST, rules);
			else if (text.changeText == "add cards played test case")
				holding = NodeFactory.parseCaseType(
							self + CARDS_PLAYED_TEST_SUFFIX, rules);
			else if (text.changeText == "add modifier for combining holdings")
				holding = NodeFactory.parseCaseType(
							"merge holdings with respect to transportation", rules);
			else if (text.changeText == "add modifier for unplayed cards")
				holding = NodeFactory.parseCaseType(
							"remove opponents' cards probable split", rules);
			else if (text.changeText == "add modifier for non-played cards")
				holding = NodeFactory.parseCaseType(
							"remove partner's cards from unplayed cards", rules);
			else if (text.changeText == "add modifier for opponent's length")
				holding = NodeFactory.parseCaseType(
							"adjust by opponents' length probable split", rules);
			else if (text.changeText == "add modifier for removing cards")
				holding = NodeFactory.parseCaseType(
							"remove partner's cards from holdings", rules);
			else if (text.changeText == "add modifier for using losing cards")
				holding = NodeFactory.parseCaseType(
							"use losers as holdings", rules);
			else if (text.changeText == "add modifier for using partner's implied length")
				holding = NodeFactory.parseCaseType(
							"add min length implied by partner", rules);
			// addChild chooses the position: a ConventionBase holding may land before existing
			// cases, and any other holding goes to the bottom.
			if (holding != null)
				addChild(new RuleCase(holding));
		}
	}
	
	@Override
	public void addChild(final ComponentBase t)
	{
		int								position;
		Variable							test;
		ComponentBase nextChild;
		
		// A ConventionBase case is inserted before the first child that is not a RuleCase or whose
		// holding it accepts. If none qualifies, the scan ends at children.size() and the case
		// goes last; with [A, B, C] and a convention that accepts B, it lands at index 1.
		if (t instanceof RuleCase)
			test = ((RuleCase)t).getHolding();
		else test = null;
		if ((test != null) && (test instanceof ConventionBase))
		{
			for (position = 0;
				 position < children.size();
				 ++position)
			{
				nextChild = children.elementAt(position);
				if (!(nextChild instanceof RuleCase))
					break;
				if (((ConventionBase)test).accepts(
										((RuleCase)nextChild).getHolding()))
					break;
			}
			children.insertElementAt(t, position);
		}
		else children.addElement(t);	// Leave at bottom
		// The parent link is set in both branches, after insertion.
		t.setParent(this);
	}
	
	private void setModeFromAction(final TextBlock text)
	{
		mode = text.changeText;
	}
	
	@Override
	public void resetModified()
	{
		super.resetModified();
	}
	
	/**
	 * Runs the loop to its end for the player, as a counter runs it, on a record of its own.
	 */
	public void applyTo(final BridgePlayer table)
	{
		// A fresh RuleExecutionState and BidRecord are built for this run, and parent links the
		// record back to this loop.
		RuleExecutionState state = new RuleExecutionState(table);

		state.bidRules = new BidRecord(table, new Tally(null), table.getCurrentSystem(), label,
										new Vector<Tally>());
		state.bidRules.parent = this;
		// done is set only in registerHandler, when resolveTarget marks the record doubled at the
		// start of a pass, so that is the only way this loop ends.
		do
			registerHandler(table, state);
		while (!state.done);
	}
	
	/**
	 * Runs one case per call. childPosition is a cursor kept across calls. At 0 a new pass starts: the
	 * bid count is reset and the target is resolved, and a finished resolver ends the loop before
	 * any case runs. state and its resolver must be non-null here.
	 */
	@Override
	public void registerHandler(final BridgePlayer table,
								final RuleExecutionState state)
	{
		if (childPosition == 0)
		{
			// rounding is cleared before resolveTarget runs, so each pass starts it from 0.
			state.bidRules.rounding = 0;
			condition.resolveTarget(table, state.bidRules);
			if (state.bidRules.doubled)
			{
				state.done = true;
				return;
			}
		}
		// redoubled is cleared before every case, so after stepEvaluation it reflects only this
		// case.
		state.bidRules.redoubled = false;
		stepEvaluation(table, state);
		childPosition++;
		// The cursor wraps to 0 after the last case, or after a case that set redoubled in first
		// match mode, which skips the rest of the pass. With three cases in first match mode and
		// case 1 setting redoubled, the cursor goes 0, 1, then back to 0, and case 2 is not run in
		// that pass.
		if (childPosition == children.size() ||
			state.bidRules.redoubled && (mode == "first match"))
		{
			childPosition = 0;
		}
	}
	
//  Null implementation of interface
	@Override
	public void registerListener(final Resolver registry) {}
	
	@Override
	public String convertValue(final String prefix)
	{
		// Writes a loop element with mode as its type and the condition's full name as its value,
		// each passed through TokenConverter.unescapeText. The children follow from super,
		// indented two more spaces.
		return prefix + "<loop>" +
						"<type>" +
						TokenConverter.unescapeText(mode) +
						"</type>" +
						"<value>" +
						TokenConverter.unescapeText(condition.getFullName()) +
						"</value>\r\n" +
						super.convertValue(prefix + "  ") +
						prefix + "</loop>";
	}
	
	@Override
	protected Object cloneNode()
	{
		Variable							test, old, inner;
		Variable clone;
		RuleCase clonedCase;
		Vector<ComponentBase> clonedCases;
		LoopCondition clonedLoop;
		
		// The condition and every case are rebuilt by reparsing their full names in owningRuleset,
		// so the clone holds newly parsed holdings. Every child is cast to RuleCase here.
		clonedLoop = (LoopCondition)super.cloneNode();
		clonedLoop.setCondition((ForPhraseArgument)NodeFactory.parseLoopType(
																					condition.getFullName(),
																					owningRuleset));
		clonedCases = new Vector<ComponentBase>();
		for (int position = 0; position < children.size(); ++position)
		{
			test = ((RuleCase)children.elementAt(position)).getHolding();
			clone = NodeFactory.parseCaseType(test.getFullName(), owningRuleset);
			// alternate is copied by hand only when both the old and new holdings are WrapperNodes
			// around a LimitRule; otherwise the clone keeps whatever parsing produced.
			if (test instanceof WrapperNode && clone instanceof WrapperNode)
			{
				old = ((WrapperNode)test).getWrapped();
				if (old instanceof LimitRule)
				{
					inner = ((WrapperNode)clone).getWrapped();
					if (inner instanceof LimitRule)
						((LimitRule)inner).alternate = ((LimitRule)old).alternate;
				}
			}
			clonedCase = new RuleCase(clone);
			clonedCases.addElement(clonedCase);
		}
		clonedLoop.setChildren(clonedCases);
		return clonedLoop;
	}
	
	@Override
	public String getValueString()
	{
		// With mode "each case" and condition X, the text before translation reads "Apply each
		// case for X".
		return TokenConverter.translateText("Apply " +
												mode +
												" for " +
												condition.getFullName());
	}
	
	@Override
	public String readFormattedValue(final RandomAccessFile output,
											final int maxLength,
											boolean collapsedNotes,
											final Ruleset rules,
											final String alert,
											final Assessment treeSummary)
	{
		ComponentBase item;
		Assessment summaryItem;
		String text, message, spacer, groupNote;
		
			// Output is lines of Java string-concatenation source holding HTML table markup: one
			// outer row, then for each child a row with a spacer cell and a text cell. Writing
			// stops at the first error message, which is returned, and null means every chunk was
			// written.
			message = writeChunk(output,
									"              \"  <tr>\" +\r\n" +
									"              \"    <td></td>\" +\r\n" +
									"              \"    <td><table border=0 cellspacing=2 cellpadding=0>\" +\r\n");
			if (message != null) return message;
			for (int position = 0;
				 position < children.size();
				 ++position)
			{
				item = children.elementAt(position);
				message = writeChunk(output, "              \"  <tr>\" +\r\n");
				if (message != null) return message;
		
				spacer =
						"              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n" +
						"              \"&nbsp;&nbsp;&nbsp;\" +\r\n" +
						"              \"    </td>\" +\r\n";
				message = writeChunk(output, spacer);
				if (message != null) return message;
				// Comment items take the comments of all children from treeSummary when one is
				// given. A null text skips the text cell but still closes the row.
				if (item instanceof AlertableBid)
					text = item.getValueString();
				else if (item instanceof Comment && treeSummary != null)
					text = item.getValueString(treeSummary.allChildrenComments());
				else text = item.getValueString();
				if (text != null)
				{
					// For a BooleanConclusion with a summary, the text is replaced by the
					// summary's translated name for that text.
					if (item instanceof BooleanConclusion && treeSummary != null)
					{
						summaryItem = treeSummary;
						if (summaryItem.matches(rules))
						{
							if (text == "true")
								groupNote = spacer + " use the group";
							else groupNote = spacer + " do not use the group";
						}
						text = TokenConverter.translateText(summaryItem.getName(text));
					}
					message = writeChunk(output,
							"              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n" +
							"              \"     " +
							TextUtils.capitalize(text) +
							"\" +\r\n" +
							"              \"    </td>\" +\r\n");
					if (message != null) return message;
				}
				message = writeChunk(output, "              \"  </tr>\" +\r\n");
				if (message != null) return message;
			}
			message = writeChunk(output,
									"              \"    </table></td>\" +\r\n" +
									"              \"  </tr>\" +\r\n");
			if (message != null) return message;
		return null;
	}
	
	/**
	 * Turns an IOException into its message string and returns null on success, so callers can
	 * return the first failure directly. RandomAccessFile.writeBytes writes only the low eight
	 * bits of each char.
	 */
	private String writeChunk(final RandomAccessFile output, final String text)
	{
		try
		{
			output.writeBytes(text);
			return null;
		}
		catch (IOException exception)
		{
			return exception.toString();
		}
	}
}
