import java.util.Vector;

/**
 * AbstractNumericBid is the base class for Variables enabling numbers.
 */
public abstract class AbstractNumericBid extends Variable implements Scorer
{
	/** English language name of the number */
	protected String text;
	/** Natural name of the suit */
	protected String suitName;
	/** Numeric range of possible values */
	protected MacroCounter range;
	/** Other node that defines the number */
	protected HoldingsHandler subBid;
	
	/** Upper limit to value; used only while usingUpperLimit is set */
	protected double upperLimit;
	/** Lower limit to value; used only while usingLowerLimit is set */
	protected double lowerLimit;
    /** True when options use the upper limit */
    protected boolean usingUpperLimit;
    /** True when options use the lower limit */
	protected boolean usingLowerLimit;

	// Constructors
	
	/**
	 * Set up the bid from code.
	 * @param cat name passed to the variable
	 * @param word text of the number
	 * @param suitname name of the suit
	 */
	public AbstractNumericBid(String cat, String word, String suitname)
	{
		super(cat);
		text = word;
		suitName = suitname;
		range = null;
		subBid = null;
		upperLimit = 0f;
		lowerLimit = 0f;
		usingUpperLimit = false;
		usingLowerLimit = false;
	}
	
	// Interfaces
	
	public void onChanged()
	{
	}

	public boolean hasFirstComponent()
	{
		return true;
	}
	
	public boolean hasThirdComponent()
	{
		return false;
	}
	
	/**
	 * With no sub bid the number is disabled and supports nothing.
	 */
	public boolean isEnabled()
	{
		if (subBid == null)
			return false;
		else
			return subBid.isEnabled();
	}
	
	public boolean isSupported(String attrname)
	{
		if (subBid == null)
			return false;
		else
			return subBid.isSupported(attrname);
	}
	
	/**
	 * Evaluate if the sub bid matches the code.
	 * @param code single word code sent internally by the UI
	 * @param first value to apply to the rule
	 */
	public boolean matches(String code, String first)
	{
		if (subBid == null)
			return false;
		else if (!subBid.matches(code, first))
			return false;
		// onChanged runs only after the sub bid accepts the code.
		onChanged();
		return true;
	}
	
	// Data Access
	
	/**
	 * Returns the text that specifies the number.
	 */
	public String getNumberText()
	{
		return this.text;
	}
	
	/**
	 * Returns the suit name this bid uses.
	 */
	public String getSuitName()
	{
		return this.suitName;
	}
	
	/**
	 * Returns the label used when building the suit options.
	 * @return initial label corresponding to the bid
	 */
	public String getDefaultLabel()
	{
		// default value
		return "not set";
	}
			
	/**
	 * Sets the range for the suit based on the ruleset's suit ranges.
	 * This range may still be set to null if it can't be found, so we have to check accordingly.
	 * @param rules
	 */
	public void applyTo(Ruleset rules)
	{
		// A null ruleset keeps the old range; a suit the ruleset lacks may leave the range null.
		if (rules != null)
			range = rules.getCounter(suitName);
	}
	
	/**
	 * Specifies the range to use for setting values.
	 * @param high the range
	 */
	public void setRange(MacroCounter high)
	{
		range = high;
	}
	
	/**
	 * Returns the range for the suit length.
	 */
	public MacroCounter getRange()
	{
		return range;
	}

	// Data Changes
	
	/**
	 * @return the options and alternatives for the min/max phrase
	 * @see #getSuitOptions(Ruleset, TextBlock, boolean)
	 */
	protected String[] getMinMaxOptions(TextBlock block, boolean menuMode)
	{
		Vector options = new Vector();
		if (menuMode)
			PopupMenuOptions.addOptions(this, block, options);
		options.addElement("min");
		options.addElement("max");
		block.addAlternative(text);

		return (String[])options.toArray(new String[0]);
	}

	/**
	 * @return the options and alternatives for a suit phrase
	 * @see #getMinMaxOptions(TextBlock, boolean)
	 */
	protected String[] getSuitOptions(Ruleset rules, TextBlock block, boolean menuMode)
	{
		Vector options = new Vector();
		if (menuMode)
			PopupMenuOptions.addOptions(this, block, options);
		String fullName = this.getDefaultLabel();
		options.addElement(fullName + " of the hand");
		options.addElement(fullName + " of a suit by name");
		options.addElement(fullName + " of a suit by nickname");
		options.addElement(fullName + " of a suit variable");
		options.addElement(fullName + " of a previously bid suit");
		options.addElement(fullName + " of the suit of a step bid");
		
		// find out which choice we have for now
		block.leadingEntryCount = options.size();
		if (subBid == null)
			block.addAlternative(fullName + " of the hand");
		else if (subBid instanceof SuitBid3)
		{
			if (subBid.isEnabled())
				block.addAlternative(fullName + " of a suit variable");
			else
				block.addAlternative(fullName + " of a suit by name");
		}
		else if (subBid instanceof NamedSuit)
			block.addAlternative(fullName + " of a previously bid suit");
		else if (subBid instanceof SuitReference)
			block.addAlternative(fullName + " of the suit of a played card");
		else if (subBid instanceof SuitOfPhrase)
			block.addAlternative(fullName + " of the suit of a step bid");
		else if (subBid instanceof SuitVariable)
			block.addAlternative(fullName + " of the suit of a card variable");
		
		// add the player choices
		if (rules.isBidding())
		{
			options.addElement(rules.options.getSelfLongName());
			options.addElement("partner");
			options.addElement("left opponent");
			options.addElement("right opponent");
		}
		else if (getRange() != null && getRange().isRoot())
		{
			options.addElement(rules.options.getSelfLongName());
			options.addElement("left opponent");
			options.addElement("partner");
			options.addElement("right opponent");
			options.addElement("declarer");
			options.addElement("left defender");
			options.addElement("dummy");
			options.addElement("right defender");
			options.addElement("leader");
			options.addElement("second hand");
			options.addElement("third hand");
			options.addElement("fourth hand");
		}
		return (String[])options.toArray(new String[0]);
	}
	
	/**
	 * @param block holds the text to use
	 * @return true
	 */
	protected boolean setTextFromArg(TextBlock block)
	{
		text = block.changeText;
		return true;
	}
	
	/**
	 * @param limit below which value should be returned
	 * @return options below the limit
	 * @see #optionsAbove(double)
	 */
	public String[] optionsBelow(double limit)
	{
		// The limit applies only during this call; the flag is cleared afterwards so later
		// getOptions calls list the full range.
		upperLimit = limit;
		usingUpperLimit = true;
		String[] retval = getOptions();
		usingUpperLimit = false;
		return retval;
	}
	
	/**
	 * @param limit above which value should be returned
	 * @return options above the limit
	 * @see #optionsBelow(double)
	 */
	public String[] optionsAbove(double limit)
	{
		lowerLimit = limit;
		usingLowerLimit = true;
		String[] retval = getOptions();
		usingLowerLimit = false;
		return retval;
	}
	
	/**
	 * Builds a list of the valid options for this field.
	 * @return values in the min-max range
	 */
	public String[] getOptions()
	{
		return getOptions(false);
	}

	/**
	 * Builds a list of the valid options for this field.
	 * @param roundToPair divide the maximum by four when it is a multiple of four
	 * @return values in the min-max range
	 */
	public String[] getOptions(boolean roundToPair)
	{
		int lowVal, highVal;
		double inc;
		// Without a range the options run 0 to 40 in steps of 1.
		if (range == null)
		{
			lowVal = 0;
			highVal = 40;
			inc = 1;
		}
		else
		{
			lowVal = range.getMin();
			highVal = range.getMax();
			inc = range.getIncrement();
			
			// handle normal round numbers
			if (roundToPair && (highVal % 4) == 0)
				highVal = highVal / 4;
		}
		if (lowVal > highVal)
			return EMPTY_STRINGS;
		
		Vector values = new Vector();
		double nextVal;
		for (int i = lowVal; i <= highVal; i++)
		{
			if (usingLowerLimit || usingUpperLimit)
			{
				// When both limits are set, the lower limit is tested first and the upper one only
				// for values it rejects.
				if (usingLowerLimit && i > lowerLimit)
					values.addElement(Integer.toString(i));
				else if (usingUpperLimit && i < upperLimit)
					values.addElement(Integer.toString(i));
			}
			else
				values.addElement(Integer.toString(i));
			// Fractional steps are added between whole numbers: increment 0.5 from 2 adds "2.5"
			// before "3"; none follow the maximum.
			if (inc > 0 && i < highVal)
			{
				nextVal = i;
				// An increment of 1 or more adds no fractional values.
				while ((nextVal += inc) < (i + 1))
				{
					if (usingLowerLimit || usingUpperLimit)
					{
						if (usingLowerLimit && nextVal > lowerLimit)
							values.addElement(Double.toString(nextVal));
						else if (usingUpperLimit && nextVal < upperLimit)
							values.addElement(Double.toString(nextVal));
					}
					else
						values.addElement(Double.toString(nextVal));
				}
			}
		}
		if (values.size() == 0)
			return EMPTY_STRINGS;

		String[] options = new String[values.size()];
		for (int i = 0; i < values.size(); i++)
			options[i] = (String)values.elementAt(i);
		return options;
	}
		
	/**
	 * Returns a text string containing the string that the GUI would display.
	 * This version selects that lower value of the allowed range.
	 * @param ruleset context of the rules
	 * @param ruleBelow the rule for context
	 * @param ourPlayer the player
	 * @return a text value
	 */
	public String getDefaultOption(Ruleset ruleset, IfRule ruleBelow, Player ourPlayer)
	{
		// The fractional part of the minimum is dropped, e.g. 2.5 gives "2".
		return Integer.toString((int)getMinScore());
	}
	
	/**
	 * Returns the name of the number, such as an intrinsic number name or
	 * a defining term.
	 */
	public String getLabel()
	{
		if (range == null)
			return this.suitName;
		else
			return this.range.getName();
	}
	
	/**
	 * Returns the minimum length for the suit, as defined by other rules.
	 */
	public double getMinScore()
	{
		if (range == null)
			return 0.0;
		else
			return this.range.getMin();
	}
	
	/**
	 * Returns the maximum length for the suit, as defined by other rules.
	 */
	public double getMaxScore()
	{
		if (range == null)
			return 40.0;
		else
			return this.range.getMax();
	}
	
	/**
	 * @return the increment between values of the range
	 * @see Scorer#getAverageScore()
	 */
	public double getAverageScore()
	{
		if (range == null)
			return 1.0;
		else
			return this.range.getIncrement();
	}
	
	public void handleAction(Player ourPlayer)
	{
	    // stub
	}
	
	public void resolve(BridgePlayer ourPlayer)
	{
		// stub
	}
	public void resolve(Resolver resolver)
	{
		// stub
	}
	public String resolveStatus(Player resolver)
	{
		return status;
	}
	public void setBid(Player bidder, int originRoot)
	{
	    // stub
	}
	public void setBid(BridgePlayer bidder, int originRoot)
	{
	    // stub
	}
	public void setBid(Resolver bidder, int originRoot)
	{
	    // stub
	}
	public String getBidText(Player bidder, int originRoot)
	{
	    return status;
	}
	public void handleAction(Player turn, IfRule rule)
	{
		// stub
	}
	
	public String getBidText(Player ourPlayer, IfRule rule)
	{
		return "";
	}
	
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame editComponent, TextBlock block)
	{
		boolean modified = false;
		Variable nextVariable = block.getNextVariable(this);
		if (nextVariable != null)
		{
			modified = nextVariable.applyChoice(ruleset, editComponent, block);
			if (!modified)
			{
				// When the next variable declines the choice, a suit-like variable is still set
				// through this bid's suit variable.
				if (nextVariable instanceof SuitBid3 || nextVariable instanceof BeatRule || nextVariable instanceof NamedSuit)
					modified = setSuitVariable(ruleset, block.changeText);
			}
		}
		if (!modified)
		{
			switch (block.subject)
			{
			case 1:
				modified = setSuitByName(ruleset, block.changeText);
				break;
			case 5:
				modified = setTextFromArg(block);
				break;
			case 13:
				modified = setLengthLeft(ruleset, block);
				break;
			case 14:
				modified = addCounter(block);
				break;
			case 15:
				modified = subtractCounter(block);
				break;
			case 27:
				modified = applyRangeChange(ruleset, block);
				break;
			}
		}
		if (modified)
			onChanged();
		return modified;
	}
	
	/**
	 * Applies a suit name variable to the this.
	 * @param rules context of the rule
	 * @param phrase input string to put there
	 */
	protected boolean setSuitVariable(Ruleset rules, String phrase)
	{
		String bidString = PhraseTranslator.translatePhrase(phrase, rules.options.translateFrom, rules.options.translateTo);
		// Reference comparison; only the identical empty-string instance counts as no translation.
		if (bidString == "")
			return false;
		Variable bidChoice = NodeFactory.parseSuit(bidString, rules, false);
		// A ValueToken result means the text did not parse as a suit, so the sub bid is kept.
		if (bidChoice instanceof ValueToken)
			return false;
		subBid = (HoldingsHandler)bidChoice;
		return true;
	}
	
	/**
	 * Applies a suit name to the pair's bid.
	 * @param rules context of the rule
	 * @param newName input string to put there
	 */
	protected boolean setSuitByName(Ruleset rules, String newName)
	{
		// Match ignores case, but the name is stored as typed.
		if (!rules.getCounterNamesUpper().contains(newName.toUpperCase()))
			return false;
		this.suitName = newName;
		applyTo(rules);
		return true;
	}
	
	/**
	 * Applies a choice for changing the left side of the range phrase.
	 */
	protected boolean setLengthLeft(Ruleset rules, TextBlock block)
	{
		// length left in a suit chosen
		if (block.changeText == "the length left in a suit")
		{
			Variable bidChoice = NodeFactory.parseTestCounterValue(PhraseTranslator.translatePhrase(block.changeText), rules);
			if (bidChoice instanceof ValueToken)
				return false;
			((IfRule)block.rule).getComparison().setLeft(bidChoice);
		}
		// counter chosen
		else if (block.changeText == "a counter")
		{
			String counterText = rules.getFirstCounterName();
			if (counterText == "")
				return false;
			Variable bidChoice = NodeFactory.parseCounter(counterText, rules);
			if (bidChoice instanceof ValueToken)
				return false;
			((IfRule)block.rule).getComparison().setLeft(bidChoice);
		}
		// number provided
		else
		{
			BidRange2 range = (BidRange2)((IfRule)block.rule).getComparison().getRight();
			// Text that is not a number sets the value to 0.
			range.setSingleValue(Counters.parseDoubleOrDefault(block.changeText, 0.0));
		}
		return true;
	}
	
	/**
	 * Applies a number as the lower limit.
	 */
	protected boolean addCounter(TextBlock block)
	{
		BidRange2 range = (BidRange2)((IfRule)block.rule).getComparison().getRight();
		range.setLow(Counters.parseDoubleOrDefault(block.changeText, 0.0));
		return true;
	}
	
	/**
	 * Applies a number as the upper limit.
	 */
	protected boolean subtractCounter(TextBlock block)
	{
		BidRange2 range = (BidRange2)((IfRule)block.rule).getComparison().getRight();
		range.setHigh(Counters.parseDoubleOrDefault(block.changeText, 0.0));
		return true;
	}
	
	/**
	 * Applies a choice for changing the middle of the range phrase.
	 * Handles extending phrases to include a right hand side.
	 * @param rules Ruleset to track rule changes
	 * @param block holds the text to apply
	 */
	protected boolean applyRangeChange(Ruleset rules, TextBlock block)
	{
		boolean success = false;
		IfRule ifRule = (IfRule)block.rule;
        String oldComparison = ifRule.getTooltip();
		// The tooltip is read before the operator changes, so it holds the old comparison.
		ifRule.getComparison().setOperatorWithScope(rules, block.changeText);
		success = true;

		if (ifRule.getRightOperand() instanceof BidRange2)
		{
			BidRange2 bidRange = (BidRange2)ifRule.getRightOperand();

			// Entering a range splits the single value into low and high; leaving it collapses the
			// range to its low end.
			if (oldComparison != "is in the range" && block.changeText == "is in the range")
				bidRange.stepApart();
			if (oldComparison == "is in the range" && block.changeText != "is in the range")
				bidRange.collapseToLow();
		}
		return success;
	}
	
	public Variable parseRightSide(ParseBlock baseParser)
	{
		// Each parser runs only while nothing has matched yet; the order sets priority when
		// several could accept the words.
		BidRange2.parseSuitRule(baseParser);
		if (baseParser.advance())
			NamedTerm.parseSuitRule(baseParser);
		if (baseParser.advance())
			ImpliedCount.parseSuitRule(baseParser);
		if (baseParser.advance())
			CountMeaning.parseSuitRule(baseParser);
		if (baseParser.advance())
			LengthPhrase.parseSuitRule(baseParser);
		if (baseParser.advance())
			LengthOption.parseSuitRule(baseParser);
		if (baseParser.advance())
			ProbableSplitLength.parseSuitRule(baseParser);
		if (baseParser.advance())
			NumberPlayedCondition.parseSuitRule(baseParser);
		if (baseParser.advance())
			SuitSpecifier.parseSuitRule(baseParser);
		if (baseParser.advance())
			return super.parseRightSide(baseParser);
		// A parsed scorer gets its range from the ruleset before it is returned.
		if (baseParser.nextBlock instanceof Scorer)
			((Scorer)baseParser.nextBlock).applyTo(baseParser.ruleset);
        if (!(baseParser.nextBlock instanceof Placeholder))
        	BridgeGameMain.gameLog.addToActive(baseParser.nextBlock);
		return baseParser.nextBlock;
	}
}
