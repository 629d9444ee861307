/*
 * SetAction is a rule node that sets a named counter, its target, through an operation to a value,
 * keeping target and value in the inherited leftOperand and rightOperand fields. Text methods
 * render these three parts for menus, summaries and notes, while loadTarget, loadValue and
 * applyValue re-parse parts from edited text through NodeFactory. At run time computeValue fills
 * the shared valueText and valueSuffix fields, which the handlers, listener notes and
 * describeWithSuffix then read, so it must run before those fields are used. resolveCounters and
 * collectNames bind NamedTerm operands to the scope's MacroCounter objects, and cloneNode rebuilds
 * every part from text in the enclosing group's scope.
 */
import java.util.Vector;

public class SetAction extends SetOperation implements DebugMenuConstants
{
	/**
	 * Operator placed between target and value; it appears in the text forms, is applied to the
	 * player context in the trail handler and is written out by convertValue.
	 */
	private OperationArgument operation;

	public SetAction(Variable target, OperationArgument operation, Variable value)
	{
		super(target, value);
		this.operation = operation;
	}

	/**
	 * Replaces all three parts and resets the cached outcome to "not set" with the " (explicit
	 * value)" suffix, so a stale outcome from earlier operands is never shown; cloneNode uses it
	 * to fill the copy.
	 */
	public void initialize(Variable target, OperationArgument operation, Variable value)
	{
		this.leftOperand = target;
		this.operation = operation;
		this.rightOperand = value;
		valueText = "not set";
		valueSuffix = " (explicit value)";
	}

	@Override
	public String toString()
	{
		return label + "Set " + leftOperand.toString() + " " + operation.toString() + " " + rightOperand.toString();
	}

	@Override
	public String getTypeName()
	{
		return "Set " + leftOperand.toString() + " " + operation.toString() + " " + rightOperand.toString();
	}

	@Override
	public String getUnsetText()
	{
		return "Set " + leftOperand.toString() + " " + operation.toString() + " " + rightOperand.toString();
	}

	@Override
	public String getDescription()
	{
		return leftOperand.toString() + " " + operation.toString() + " " + rightOperand.toString();
	}


	@Override
	public String describeWithClass()
	{
		return "  " + getClass().getName() + "  " + getTypeName();
	}

	@Override
	public String describeAlt()
	{
		return "Set " + leftOperand.toString() + " " + operation.toString() + " " + rightOperand.toString();
	}

	@Override
	public String describeWithSuffix()
	{
		// The suffix comes from computeValue: empty when the value's text equals the outcome, "
		// (outcome)" when they differ, or " (explicit value)" when nothing was computed yet or
		// resolution returned null.
		return leftOperand.toString() + " " + operation.toString() + " " + rightOperand.toString() + valueSuffix;
	}

	@Override
	public String getSummary()
	{
		return describeWithSuffix();
	}

	@Override
	public void loadTarget(String s, Ruleset scope, Vector<String> counterNames1, Vector<String> counterNames2)
	{
		// The cast requires parseCounter to yield a NamedTerm, otherwise a ClassCastException is
		// thrown; applyTo then ties the parsed counter to the scope.
		leftOperand = NodeFactory.parseCounter(s, scope);
		((NamedTerm)leftOperand).applyTo(scope);
	}


	@Override
	public String getName()
	{
		return leftOperand.toString();
	}

	public void loadValue(String s, Ruleset scope, Vector<String> counterNames1, Vector<String> counterNames2)
	{
		Variable var = NodeFactory.parseSetCounterValue(s, scope);
		// A parsed ValueToken is not accepted, so the previous value operand stays in place.
		if (!(var instanceof ValueToken))
			rightOperand = var;
	}

	@Override
	public String getRightOperandText()
	{
		return rightOperand.toString();
	}


	@Override
	public String evaluate(Player player)
	{
		// Only asks the value for its status for this player; unlike computeValue it leaves
		// valueText and valueSuffix untouched.
		return rightOperand.resolveStatus(player);
	}

	@Override
	public OperationArgument getOperation()
	{
		return operation;
	}

	public String getOperationName()
	{
		return operation.getFullName();
	}

	@Override
	public boolean isInternal()
	{
		return false;
	}

	@Override
	public boolean isVisible2()
	{
		return true;
	}

	@Override
	public boolean isReadOnly2()
	{
		return false;
	}

	@Override
	public boolean isDefaultSet()
	{
		return true;
	}


	@Override
	public String getOutcome()
	{
		return valueText;
	}

	@Override
	public String getSuffix()
	{
		return valueSuffix;
	}

	@Override
	public String getHint()
	{
		return leftOperand.toString();
	}

	@Override
	public String getDefaultText()
	{
		return rightOperand.toString();
	}

	@Override
	public void registerUsage()
	{
		// Pairs the target's full name with the parent's effective text and adds it once;
		// Vector.contains decides duplicates through NamedValue2's equals.
		NamedValue2 item = new NamedValue2(leftOperand.getFullName(), parent.getEffectiveText());
		if (!BridgeGameMain.biddingHistoryEntries.contains(item))
			BridgeGameMain.biddingHistoryEntries.addElement(item);
	}

	@Override
	public String[] resolveChoices(Ruleset scope, TextBlock line)
	{
		return line.variables[0].buildLines(scope, line);
	}

	@Override
	public void applyValue(Ruleset scope, EditSessionFrame session, TextBlock line)
	{
		boolean found = false;
		// The line's first variable gets the first chance to apply the edit; when it is absent or
		// reports no match, the change text is translated and parsed here instead.
		if (line.variables[0] != null)
			found = line.variables[0].applyChoice(scope, session, line);
		if (!found)
		{
			String name;
			// For the target the phrase is built around the scope's root counter name, for the
			// value around the counter name that the scope pairs with the current target.
			if (line.subject == 56)
				name = scope.getRootCounterName();
			else
				name = scope.getOtherCounterName(leftOperand.toString());
			String phrase = PhraseTranslator.translatePhrase(line.changeText, name, scope.options.selfName, scope.options.partnerName,
					"", "", scope.getFirstAttributeName(),
					"", scope.getFirstAttributeName());
			// When neither translator gives a phrase, the raw change text is parsed as typed.
			if (phrase == "")
				phrase = PhraseTranslator.translateLengthPhrase(scope, line.changeText);
			if (line.subject == 56) // target
			{
				if (phrase != "")
					loadTarget(phrase, scope, scope.getCounterNamesUpper(), scope.getCounterNames());
				else
					loadTarget(line.changeText, scope, scope.getCounterNamesUpper(), scope.getCounterNames());
			}
			else // value
			{
				if (phrase != "")
					loadValue(phrase, scope, scope.getCounterNamesUpper(), scope.getCounterNames());
				else
					loadValue(line.changeText, scope, scope.getCounterNamesUpper(), scope.getCounterNames());
			}
		}
		else if (line.subject == 56) // target
			fillFromCounter(scope);
	}

	/**
	 * Keeps the value consistent with a newly chosen target counter: a BidRange2 not found in the
	 * counter's value list becomes the first listed entry, and a NamedTerm bound to the same
	 * counter as the target becomes the scope's other counter name. elementAt(0) throws if the
	 * list is empty.
	 */
	private void fillFromCounter(Ruleset scope)
	{
		MacroCounter mc = ((NamedTerm)leftOperand).getSymbol();
		Vector items = mc.buildValueList();
		String text = "";
		if (rightOperand instanceof BidRange2)
		{
			if (!items.contains(rightOperand.getFullName()))
				text = (String)items.elementAt(0);
		}
		else if ((rightOperand instanceof NamedTerm) && (mc == ((NamedTerm)rightOperand).getSymbol()))
			text = scope.getOtherCounterName(leftOperand.toString());

		if (text != "")
			loadValue(text, scope, scope.getCounterNamesUpper(), scope.getCounterNames());
	}

	@Override
	public String getStringForm()
	{
		return toString() + valueSuffix;
	}


	@Override
	public void renameCounter(Assessment cmAssess, String oldName, String newName)
	{
		// The target and value are checked separately, so a rule that sets a counter from itself
		// renames both; any rename resets the cached outcome.
		if (((NamedTerm)leftOperand).getName().equals(oldName))
		{
			((NamedTerm)leftOperand).setName(newName);
			valueText = "not set";
			valueSuffix = " (explicit value)";
		}
		if (rightOperand instanceof NamedTerm)
		{
			if (((NamedTerm)rightOperand).getName().equals(oldName))
			{
				((NamedTerm)rightOperand).setName(newName);
				valueText = "not set";
				valueSuffix = " (explicit value)";
			}
		}
		else if (rightOperand.getFullName().equals(oldName))
		{
			rightOperand.setFullName(newName);
			valueText = "not set";
			valueSuffix = " (explicit value)";
		}
	}


/* HANDLERS START HERE */

	@Override
	public void registerHandler(BridgePlayer player)
	{
		// Recomputes the outcome and marks the node modified without applying the operation.
		computeValue(player);
		modified = true;
	}


	@Override
	public void registerHandler(BridgePlayer player, RuleExecutionState trail)
	{
		int resetIfPlayLevel = 0;
		int setIfPlayLevel = 0;
		// The outcome is computed before the operation is applied, so the visitor and later notes
		// see the value as it is now; the trail then records this node as its save data and is
		// marked done.
		computeValue(player);
		operation.applyToContext(player, ((NamedTerm)leftOperand), rightOperand);
		acceptVisitor(player.getCurrentSystem(), player.getPlayState());
		trail.currSaveData = this;
		player.setPlayingOrder(BridgeGameMain.dealInProgress);
		modified = true;
		trail.done = true;

		// Unset-counter checks run only while play, not bidding, is shown and the showUntestedVars
		// option is on.
		if (!BridgeGameMain.showBidding && BridgeGameMain.showPlaying && BridgeGameMain.iniSettings.showUntestedVars)
		{
			if (!BridgeGameMain.dealInProgress && !BridgeGameMain.logLines.contains(leftOperand.getFullName()))
				BridgeGameMain.logLines.addElement(leftOperand.getFullName());
			// Without a lead card every call reports; otherwise a report needs no deal in progress
			// and this node being neither the trail's last nor next execution.
			if (BridgeGameMain.leadCard == null)
				reportUnsetCounter(player);
			else if (!BridgeGameMain.dealInProgress && trail.lastExecute != this
					&& trail.nextExecute != this)
				reportUnsetCounter(player);
		}
	}

	/**
	 * Reports only a suit-symbol NamedTerm value, and each suit name once, since it is added to
	 * biddingCallNames; with hideUnsetVars on, a name already in the bidding history is skipped.
	 */
	private void reportUnsetCounter(BridgePlayer player)
	{
		String message = "";
		if ((rightOperand instanceof NamedTerm) && ((NamedTerm)rightOperand).isSuitSymbol())
		{
			String suitName = rightOperand.getFullName();
			if (!BridgeGameMain.logLines.contains(suitName)
					&& (!BridgeGameMain.iniSettings.hideUnsetVars ||
							!BridgeGameMain.biddingHistoryEntries.contains(new NamedValue2(suitName, suitName)))
					&& !BridgeGameMain.biddingCallNames.contains(suitName))
			{
				BridgeGameMain.biddingCallNames.addElement(suitName);
				message = "The counter \"" + suitName + "\", which is set by assessment, was not set.";
			}
		}
		if (message != "")
		{
			// seatIndex counts reports: after the increment, values below 6 show a detailed
			// message, exactly 6 shows the too-many notice, and 7 or more stay silent.
			BridgeGameMain.seatIndex++;
			if (BridgeGameMain.seatIndex < 7)
			{
				if (BridgeGameMain.seatIndex < 6)
				{
					if (BridgeGameMain.gameView.isBiddingPhase())
						message = "Error on " + player.getName() + "'s "
								+ ordinalText(player.getBidCount()) + " bid. "
								+ message;
					else
						message = "Error on " + player.getName() + "'s card on the "
								+ ordinalText(BridgeGameMain.gameView.getTrickNumber()) + " trick. "
								+ message;
					message += " It is being used on line " + position + " in the group of rules \""
							+ getEffectiveText() + "\".";
					// Batch runs print to standard output instead of opening a dialog.
					if (BridgeGameMain.batchRunning)
						System.out.println(message);
					else
						DialogLauncher2.show(BridgeGameMain.mainFrame, "Error", message, false);
				}
				else
				{
					message = "Too many errors of variables being used or tested before being set."
							+ " Fix those errors already shown and run again.";
					if (BridgeGameMain.batchRunning)
						System.out.println(message);
					else
						DialogLauncher2.show(BridgeGameMain.mainFrame, "Error", message, false);
				}
			}
		}
	}

	/**
	 * Indices 0 to 12 select an entry of CARD_POSITION_REFERENCES, so that array needs at least 13
	 * entries; anything outside gives "?th".
	 */
	private String ordinalText(int i)
	{
		if (i < 0)
			return "?th";
		if (i > 12)
			return "?th";
		return CARD_POSITION_REFERENCES[i];
	}

	@Override
	public void registerListener(Resolver resolve)
	{
		// Computes the outcome first, since whether the set is allowed and the note text both
		// depend on valueText.
		computeValue(resolve);

		String connector;
		if ((leftOperand instanceof NamedTerm) && (rightOperand instanceof OperationArgument))
			connector = " ";
		else
			connector = " to ";

		String partner = resolve.translateName(leftOperand.toString());
		boolean canSet;
		// An empty translation means nothing is stored under the target's name yet, so the set is
		// allowed; otherwise an enabled target needs an "undecided" outcome or the same suit as
		// the stored one, and a disabled target is refused.
		if (partner == "")
			canSet = true;
		else
		{
			if (leftOperand.isEnabled())
			{
				if (valueText == "undecided")
					canSet = true;
				else
					canSet = BridgeBidUtil.isSameSuit(partner, valueText);
			}
			else
				canSet = false;
		}
		if (!canSet)
		{
			// When the value's text equals the outcome ignoring case, only the outcome is shown;
			// otherwise the note reads "value, outcome", for example value x with outcome y gives
			// "... x, y.".
			if (rightOperand.toString().equalsIgnoreCase(valueText))
				resolve.getAssignment().notes.addElement("Can not set " + leftOperand
						+ connector + valueText + ".");
			else
				resolve.getAssignment().notes.addElement("Can not set " + leftOperand + connector + rightOperand
						+ ", " + valueText + ".");
			modified = true;
			return;
		}
		if (rightOperand.toString().equalsIgnoreCase(valueText))
			resolve.getAssignment().notes.addElement("Set " + leftOperand
					+ connector + valueText + ".");
		else
			resolve.getAssignment().notes.addElement("Set " + leftOperand + connector + rightOperand
					+ ", " + valueText + ".");

		if (leftOperand.isEnabled())
		{
			// A decided suit, other than Notrump, is stored under the target's name, where
			// translateName reads it back. It uses the value's own text for a SuitBid3 and the
			// computed outcome otherwise.
			if ((valueText != "undecided") && (valueText != "Notrump"))
			{
				if (rightOperand instanceof SuitBid3)
					resolve.registerName(leftOperand.toString(), rightOperand.toString());
				else
					resolve.registerName(leftOperand.toString(), valueText);
			}
		}

		modified = true;
	}

	public void computeValue(Player player)
	{
		// Three cases: an empty Renderable value for an enabled or level target is computed by
		// BidCalculator, giving the suit for an enabled target and the level otherwise; two
		// NamedTerms or two AbstractNumericBids copy the value's text; anything else resolves the
		// value for the player.
		boolean checkLevel = leftOperand.isEnabled();
		if ((checkLevel || TextUtils.isInList(leftOperand.getFullName(), LevelVariableNames))
				&& (rightOperand instanceof Renderable)
				&& ((Renderable)rightOperand).isEmpty())
		{
			BidCalculator.computeBid(player, ((Renderable)rightOperand).describe());
			if (checkLevel)
				valueText = BidCalculator.bidSuit;
			else
				valueText = BidCalculator.bidLevel;
			valueSuffix = "";
		}
		else if (((leftOperand instanceof NamedTerm) && (rightOperand instanceof NamedTerm))
			|| ((leftOperand instanceof AbstractNumericBid) && (rightOperand instanceof AbstractNumericBid)))
		{
			valueText = rightOperand.toString();
			valueSuffix = "";
		}
		else
		{
			if (rightOperand instanceof CardOnCardPhrase)
			{
				// A CardOnCardPhrase has to act for the player before its partner name can be read
				// as the outcome.
				rightOperand.handleAction(player);
				valueText = rightOperand.getPartnerName();
			}
			else
				valueText = rightOperand.resolveStatus(player);
			if (valueText == null)
				valueSuffix = " (explicit value)";
			else if (rightOperand.toString().equalsIgnoreCase(valueText))
				valueSuffix = "";
			else
				valueSuffix = " (" + valueText + ")";
		}
	}

	@Override
	public String convertValue(String indentPrefix)
	{
		// Emits one line, the prefix followed by a set element whose name, operation and value
		// children hold each part's getOpponentName text.
		StringBuffer xml = new StringBuffer();
		xml.append(indentPrefix).append("<set>");
		xml.append("<name>").append(leftOperand.getOpponentName()).append("</name>");
		xml.append("<operation>").append(operation.getOpponentName()).append("</operation>");
		xml.append("<value>").append(rightOperand.getOpponentName()).append("</value>");
		xml.append("</set>");

		return xml.toString();
	}

	@Override
	protected Object cloneNode()
	{
		// The enclosing group's scope is used for parsing, so findEnclosingGroup must not return
		// null here; the two counter-name getters are called before parsing and their results are
		// not kept.
		ExpressionNode group = findEnclosingGroup();
		Ruleset scope = group.scope;
		scope.getCounterNamesUpper();
		scope.getCounterNames();
		SetAction counter = (SetAction)super.cloneNode();

		// Each part is re-parsed from its full name rather than reused, so the copy holds operand
		// objects of its own bound to this scope.
		Variable targetCopy = NodeFactory.parseCounter(leftOperand.getFullName(), scope);
		((NamedTerm)targetCopy).applyTo(scope);

		OperationArgument operationCopy = (OperationArgument)NodeFactory.parseSetCounterOperation(operation.getFullName(), scope);

		Variable valueCopy = NodeFactory.parseSetCounterValue(rightOperand.getFullName(), scope);
		if (valueCopy instanceof NamedTerm)
			((NamedTerm)valueCopy).applyTo(scope);

		counter.initialize(targetCopy, operationCopy, valueCopy);
		return counter;
	}


	@Override
	public String getEmptyText()
	{
		return describeSetting();
	}


	public String getSetDescription2()
	{
		return TextUtils.capitalize(describeSetting());
	}


	@Override
	public String describeSetting()
	{
		String connector;
		// Same connector rule as registerListener: a NamedTerm target with an OperationArgument
		// value is joined by a single space, every other pair by " to ".
		if ((leftOperand instanceof NamedTerm) && (rightOperand instanceof OperationArgument))
			connector = " ";
		else
			connector = " to ";

		return "set " + leftOperand.toString() + connector + rightOperand.toString();
	}

	@Override
	public String resolveCounters(Ruleset scope)
	{
		// Returns null on success or a message at the first unknown counter; the target is checked
		// first, so a failing target leaves the value unbound.
		if (leftOperand instanceof NamedTerm)
		{
			MacroCounter mc = scope.getCounter(((NamedTerm)leftOperand).getName());
			if (mc == null)
				return "rule attempting to set unknown counter "+leftOperand.getFullName();
			else
				((NamedTerm)leftOperand).setSymbol(mc);
		}
		if (rightOperand instanceof NamedTerm)
		{
			MacroCounter mc = scope.getCounter(((NamedTerm)rightOperand).getName());
			if (mc == null)
				return "rule attempting to set counter "+leftOperand.getFullName()+" to unknown value "+rightOperand.getFullName();
			else
				((NamedTerm)rightOperand).setSymbol(mc);
		}
		return null;
	}


	@Override
	public void collectNames(Ruleset scope, Vector<String> missingCounters)
	{
		// Unlike resolveCounters this does not stop at a missing counter: it collects every
		// missing name and still binds the ones it finds.
		if (leftOperand instanceof NamedTerm)
		{
			MacroCounter mc = scope.getCounter(((NamedTerm)leftOperand).getName());
			if (mc == null)
			{
				// Missing counters are recorded once each, with a "C " prefix. The value lookup
				// uses getFullName where the target lookup uses getName.
				String missingName = "C "+leftOperand.getFullName();
				if (!missingCounters.contains(missingName))
					missingCounters.addElement(missingName);
			}
			else
				((NamedTerm)leftOperand).setSymbol(mc);
		}
		if (rightOperand instanceof NamedTerm)
		{
			MacroCounter mc = scope.getCounter(rightOperand.getFullName());
			if (mc == null)
			{
				String missingName = "C "+rightOperand.getFullName();
				if (!missingCounters.contains(missingName))
					missingCounters.addElement(missingName);
			}
			else
				((NamedTerm)rightOperand).setSymbol(mc);
		}
	}

}
