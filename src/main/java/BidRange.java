/*
 * Tracks what is known about one player counter as a lower and an upper bound, and turns that into
 * sentences for display. Both bounds begin at the sentinels -Double.MAX_VALUE and
 * Double.MAX_VALUE, which mean not set. applyConstraint, setRange and intersectRange narrow the
 * bounds by intersection, unionRange widens them, and updateMin and updateMax assign them from
 * constraint text. computeAdjustment or computeAdjustmentFromRule stores an offset taken from a
 * player's holdings; until one of them runs, the adjusted text methods show the bounds unshifted.
 * Most text methods pick their wording by comparing the bounds with the counter's own getMin and
 * getMax.
 */
import java.util.Vector;

/**
	A range with a lower and an upper bound on a counter of a player.
	The adjustment is added to the bounds when the range is shown as a partnership total.
*/

public class BidRange implements BridgeConstants2, BridgeStrings, LayoutConstants, DebugMenuConstants
{
	/**
	 * Counter the bounds refer to. Its getMin and getMax decide which wording each text method
	 * uses, and its increment seeds unit.
	 */
	public MacroCounter player;
	public String playerName;
	public String partnerName;
	public String description;
	/**
	 * Every method treats these sentinel starting values as not set rather than as real numbers.
	 */
	public double minValue;
	public double maxValue;
	public double unit;							// smallest increment for reals
	/**
	 * Set only by the two computeAdjustment methods and copied by the copy constructor, so it
	 * stays 0.0 until one of them runs.
	 */
	private double adjustment;					// for partnership ranges

	public boolean active;

	public int instanceNumber;						// for debugging	

	public BidRange(MacroCounter p, String partner)
	{
		player = p;
		partnerName = partner;
		playerName = p.getName(); 
		// The empty test is by identity with the literal, the same test used in setPartnerName,
		// isForSelf and both adjustment methods; any other partner name gives "<counter name> of
		// <partner>".
		if (partnerName == "")						// plain range on p
			description = playerName;
		else										// range on p of partner
			description = playerName + " of " + partnerName;
		// Starting unset means hasRange reports false until a bound changes.
		minValue = -Double.MAX_VALUE;
		maxValue = Double.MAX_VALUE;
		unit = p.getIncrement();					// smallest quantity

		adjustment = 0.0;

		active = true;
		instanceNumber = Counters.nextCounter();
	} 
	public BidRange(BidRange that)
	{
		// Copies every field, including the adjustment, but takes a fresh instance number; the
		// counter object itself is shared with the source.
		player = that.player;
		playerName = that.playerName;
		partnerName = that.partnerName;
		description = that.description;
		minValue = that.minValue;
		maxValue = that.maxValue;
		unit = that.unit;
		adjustment = that.adjustment;

		active = that.active;
		instanceNumber = Counters.nextCounter();
	}

	public void setPartnerName(String partnerName)
	{
		this.partnerName = partnerName;

		// The description is cached, so it has to be rebuilt here, or the text methods would keep
		// printing the old partner.
		if (partnerName == "")						// plain range on p
			description = playerName;
		else										// range on p of partner
			description = playerName + " of " + partnerName;
	}

	public boolean hasRange()
	{
		// Returns false only when both bounds are still the sentinels, so a range with just one
		// bound set counts as having a range.
		if (minValue == -Double.MAX_VALUE && maxValue == Double.MAX_VALUE)
			return false;
		return true;
	}
	public boolean isAtMinimum()
	{
		// This is exact double equality with the counter's minimum.
		if (minValue == player.getMin())
			return true;
		return false;
	}
	public boolean isForSelf()                    {return (partnerName == "");	 }
	public String getMinText()                    {return Counters.formatDouble(minValue); }
	public String getAdjustedMin()                {return Counters.formatDouble(minValue + adjustment);     }
	/**
	 * The factor overloads add the caller's offset in place of the stored adjustment.
	 */
	public String getAdjustedMin(double factor)   {return Counters.formatDouble(minValue + factor);            }
	public String getMaxText()                    {return Counters.formatDouble(maxValue);}
	public String getAdjustedMax()                {return Counters.formatDouble(maxValue + adjustment);     }
	public String getAdjustedMax(double factor)   {return Counters.formatDouble(maxValue + factor);            }
	public double getAdjustment()                 {return adjustment;}

	@Override
	public String toString()
	{
		String temp = TextUtils.capitalize(description);

		// Bounds that span the counter's whole min-to-max mean nothing was learned, so only the
		// partnership minimum is given.
		if (minValue == player.getMin() && maxValue == player.getMax())
			return temp + " is uncertain, partnership " + description + " is " + getAdjustedMin() + " or more";

		// Touching the minimum is tested before touching the maximum, so a range from the counter
		// minimum upward reads as "or less".
		if (minValue == player.getMin())                                                       // 0
		{
			if (minValue == maxValue)                                                        // 0-0
				return temp + " is " + getMaxText() + ", partnership " + description + " is " + getAdjustedMax();
			else                                                                      // 0 -T
				return temp + " is " + getMaxText() + " or less, partnership " + description + " is " + getAdjustedMax() + " or less";
		}
		if (maxValue == player.getMax())                                                       // T
		{
			if (minValue == maxValue)                                                        // T-T
				return temp + " is " + getMaxText() + ", partnership " + description + " is " + getAdjustedMax();
			else                                                                      // T-13
				return temp + " is " + getMinText() + " or more, partnership " + description + " is " + getAdjustedMin() + " or more";
		}
		if (minValue == maxValue)                                                              // T-T
			return temp + " is " + getMinText() + ", partnership " + description + " is " + getAdjustedMin() ;
		// Example: bounds 6 and 9 with an adjustment of 3 give own 6 to 9 and partnership 9 to 12.
		return temp + " is from " + getMinText() + " to " + getMaxText() + 
				", partnership " + description + " is from " + getAdjustedMin() + " to " + getAdjustedMax();

	}
	public String getDescriptionText()
	{
		// Same wording as the first half of toString, without the partnership part, and with the
		// first letter raised.
		return TextUtils.capitalize(buildDescription());
	}
	public String buildDescription()     // in lower case
	{
		// Unlike toString, a range covering the counter's whole span falls into this first branch
		// and reads as its maximum "or less".
		String desc = description;

		if (minValue == player.getMin())                                                       // 0
		{
			if (minValue == maxValue)                                                        // 0-0
				return desc + " is " + getMaxText();
			else                                                                      // 0 -T
				return desc + " is " + getMaxText() + " or less";
		}

		if (maxValue == player.getMax())                                                       // T
		{
			if (minValue == maxValue)                                                        // T-T
				return desc + " is " + getMinText();
			else                                                                      // T-13
				return desc + " is " + getMinText() + " or more";
		}

		if (minValue == maxValue)                                                              // T-T
			return desc + " is " + getMinText() ;

		return desc + " is from " + getMinText() + " to " + getMaxText() ;
	}
	public String getPsSummary()
	{
		String result;
		// Only adjusted bounds are shown, and there is no equal-bounds case, so a range pinned at
		// the counter minimum still reads "or less".
		if (minValue == player.getMin())                                                       // 0
	    {
			result = "P/S has " + getAdjustedMax() + " or less.";
		}
		else if (maxValue == player.getMax())                                                       // T
	    {
			result = "P/S has " + getAdjustedMin() + " or more.";
		}
		else
			result = "P/S has from " + getAdjustedMin() + " to " + getAdjustedMax() + ".";
		return result;
	}
	public String getCompactDescription()
	{
		// A minimum below the counter's floor, including the unset sentinel, yields an empty
		// string.
		if (minValue < player.getMin())
		{
			return "";
		}

		if (minValue == player.getMin())                                                       // 0
		{
			// Here a range over the whole counter span is called ambiguous instead of being given
			// as a number.
			if (maxValue == player.getMax())            // 0-13
			{
				return description + " was ambiguous";
			}
			if (minValue == maxValue)                                                        // 0-0
				return getMaxText() + " " + description;
			else                                                                      // 0 -T
				return getMaxText() + " or less " + description;
		}
		if (maxValue == player.getMax())                                                       // T
		{
			if (minValue == maxValue)                                                        // T-T
				return getMinText() + " " + description;
			else                                                                      // T-13
				return getMinText() + " or more " + description;
		}
		if (minValue == maxValue)                                                              // T-T
			return getMinText() + " " + description;
			else return getMinText() + " to " + getMaxText() + " " + description;

	}
	/**
	 * The player parameter shadows the field, so the counter is reached through this.player. The
	 * name test ignores case, and any other player gets an empty string.
	 */
	public String getTextFor(String player, String anchor)
	{
		if (! player.equalsIgnoreCase(playerName))
			return "";

		if (minValue < this.player.getMin())
		{
			return "";
		}

		if (minValue == this.player.getMin())                                                       // 0
		{
			// A full-span range carries no information for this text, so it is also left empty.
			if (maxValue == this.player.getMax())            // 0-13
			{
				return "";
			}
			// The anchor word follows the number. For example, a range of 8 to 8 gives "8" then
			// the anchor, and a range from the counter minimum up to 5 gives "up to 5" then the
			// anchor.
			if (minValue == maxValue)                                                        // 0-0
				return getMaxText() + " " + anchor;
			else                                                                      // 0 -T
				return "up to " + getMaxText() + " " + anchor;
		}
		if (maxValue == this.player.getMax())                                                       // T
		{
			if (minValue == maxValue)                                                        // T-T
				return getMinText() + " " + anchor;
			else                                                                      // T-13
				return "at least " + getMinText() + " " + anchor ;
		}
		if (minValue == maxValue)                                                              // T-T
			return getMinText() + " " + anchor ;
			else return getMinText() + " to " + getMaxText() + " " + anchor ;

	}
	/**
	 * Every number shown has the stored adjustment added; getRangeSummary(double) does the same
	 * with the caller's factor instead.
	 */
	public String getRangeSummary()
	{
		if (minValue < player.getMin())
		{
			return "";
		}

		// Equal bounds are tested first here, so a single value wins even when it sits at one of
		// the counter's ends.
		if (minValue == maxValue)                                                              // T-T
			return getAdjustedMin() + " " + description ;

		if (minValue == player.getMin())                                                       // 0
		{
			// A range over the full counter span shows the adjusted minimum "or more".
			if (maxValue == player.getMax())            // 0-13
			{
				return getAdjustedMin() + " or more " + description ;
			}
			else return getAdjustedMax() + " or less " + description;
		}
		else if (maxValue == player.getMax())                                                       // T
		{
			return getAdjustedMin() + " or more " + description;
		}
		else
			return getAdjustedMin() + " to " + getAdjustedMax() + " " + description;
	}
	public String getRangeSummary(double factor)
	{
		if (minValue < player.getMin())
		{
			return "";
		}

		if (minValue == maxValue)                                                              // T-T
			return getAdjustedMin(factor) + " " + description ;

		if (minValue == player.getMin())                                                       // 0
		{
			if (maxValue == player.getMax())            // 0-13
			{
				return getAdjustedMin(factor) + " or more " + description ;
			}
			else return getAdjustedMax(factor) + " or less " + description;
		}
		else if (maxValue == player.getMax())                                                       // T
		{
			return getAdjustedMin(factor) + " or more " + description;
		}
		else
			return getAdjustedMin(factor) + " to " + getAdjustedMax(factor) + " " + description;
	}

	/**
	 * Narrows the range from a constraint: an operator phrase on the left, and a number or "num1
	 * to num2" on the right. Operators without a case here, and text not found in phraseListIs,
	 * leave the range as it is.
	 */
	public void applyConstraint(String leftC, String rightC)
	{
		double number1;
		double number2 = 0.0;


		// With a single word, number2 stays 0.0, and only the "to" case would read it.
		if (TextUtils.wordCount(rightC) == 1)                 // a single number
			number1 = Counters.parseDoubleOrDefault(rightC);
		else
		{
			// parse the right side of a constraint, which looks like: num1 to num2
			number1 = Counters.parseDoubleOrDefault(TextUtils.getWord(rightC, 1));
			number2 = Counters.parseDoubleOrDefault(TextUtils.getWord(rightC, 3));
		}

		int token = TextUtils.indexOfIgnoreCase(leftC, phraseListIs);
		switch (token)
		{
		case 0:                                                             // is
		case 2:                                                             // equals
		case 9:                                                             // ==
			intersectRange(number1, number1);
			break;
		// Strict comparisons step by a whole 1.0 rather than by unit. For example, "< 12" narrows
		// to the counter minimum through 11, and "> 12" narrows to 13 through the counter maximum.
		case 5:                                                             // <
		case 11:                                                            // below
			intersectRange(player.getMin(), number1 - 1.0);                 // note: no delta adj
			break;
		case 6:                                                             // not >
		case 12:                                                            // not above
			intersectRange(player.getMin(), number1);
			break;
		case 7:                                                             // >
		case 13:                                                            // over
			intersectRange(number1 + 1.0, player.getMax());                 // note: no delta adj
			break;
		case 8:                                                             // not <
		case 14:                                                            // not below
			intersectRange(number1, player.getMax());

			break;
		case 15:                                                            // to
			// A "to" constraint uses both parsed numbers; for example, "12 to 14" intersects with
			// 12 through 14.
			intersectRange(number1, number2);
		break;
		}
	}									// applyConstraint

	public void setRange(String newMin, String newMax)
	{
		// Both strings are parsed and then intersected, exactly like the "to" case of
		// applyConstraint.
		intersectRange(Counters.parseDoubleOrDefault(newMin),  Counters.parseDoubleOrDefault(newMax));
	}

	// widens the range so that it includes the new bounds
	public void unionRange(double newMin, double newMax)
	{
		if (minValue == -Double.MAX_VALUE || maxValue == Double.MAX_VALUE)    // not set yet, take the new range
		{
			minValue = newMin;
			maxValue = newMax;
			return;
		}

		// Once the range is set, each bound only moves outward; for example, 10 to 12 joined with
		// 11 to 15 gives 10 to 15.
		if (minValue > newMin)  minValue = newMin;
		if (maxValue < newMax)  maxValue = newMax;
	}
	/**
	 * Takes the new bounds outright while either side is unset; otherwise it keeps the overlap. If
	 * the overlap is empty the old range stays: 10 to 12 against 14 to 16 gives a minimum of 14
	 * above a maximum of 12, so 10 to 12 remains.
	 */
	public void intersectRange(double newMin, double newMax)
	{
		if (minValue == -Double.MAX_VALUE || maxValue == Double.MAX_VALUE)    // redefine range (can't use intersection)
		{
			minValue = newMin;
			maxValue = newMax;
			return;
		}

		double theMin = Math.max(minValue, newMin);
		double theMax = Math.min(maxValue, newMax);
		// This keeps the range non-empty, because a conflicting constraint is dropped instead of
		// being recorded.
		if (theMin > theMax)
			return;
		minValue = theMin;
		maxValue = theMax;
	}
	/**
	 * Sets the bounds from the same constraint text as applyConstraint, but by assignment rather
	 * than intersection, and with the number reduced by myDelta before use.
	 */
	public void updateMin(String leftC, String rightC, double myDelta, double pardDelta)
	{
		double value;

		// For "to", only the minimum moves: it rises to num1 when unset or lower, or falls to num2
		// when it sits above num2. A missing num2 defaults to the counter's minimum. Example: a
		// minimum of 10 with "12 to 14" becomes 12, and a minimum of 16 becomes 14.
		if (TextUtils.indexOfIgnoreCase(leftC, phraseListIs) == 15)     // "to"
		{
			value = Counters.parseDoubleOrDefault(TextUtils.getWord(rightC, 1));
			double pardValue = Counters.parseDoubleOrDefault(TextUtils.getWord(rightC, 3), player.getMin());
			if (minValue == -Double.MAX_VALUE || minValue < value)        // raise the lower bound
				minValue = value;
			else if (minValue > pardValue)                                // lower bound above the new upper one
			{
				minValue = pardValue;
			}
			return;
		}

		// Example: "< 12" with myDelta 2 and an increment of 1 gives value 10, then 9. The maximum
		// drops to 9 unless it is already lower, and an unset minimum becomes the counter's
		// minimum.
		value = Counters.parseDoubleOrDefault(TextUtils.getWord(rightC, 1)) - myDelta;
		int token = TextUtils.indexOfIgnoreCase(leftC, phraseListIs);
		switch (token)
		{
		case 0:                                                             // is
		case 2:                                                             // equals
		case 9:                                                             // ==
			// "is" sets only the minimum here, while updateMax sets only the maximum, so both
			// calls are needed to pin a single value.
			minValue = value;
			break;
		case 5:                                                             // <
		case 11:                                                            // below
			value -= player.getIncrement();
			if (minValue == -Double.MAX_VALUE)
				minValue = player.getMin();
			if (maxValue == Double.MAX_VALUE || maxValue > value)
				maxValue = value;
			break;
		case 6:                                                             // not >
		case 12:                                                            // not above
			if (minValue == -Double.MAX_VALUE)
				minValue = player.getMin();
			if (maxValue == Double.MAX_VALUE || maxValue > value)
				maxValue = value;
			break;
		// The minimum only rises, and an unset maximum is filled from the counter's maximum so
		// that both bounds end up set.
		case 7:                                                             // >
		case 13:                                                            // over
			value += player.getIncrement();
			if (minValue == -Double.MAX_VALUE  || minValue < value)
				minValue = value;
			if (maxValue == Double.MAX_VALUE)
				maxValue = player.getMax();
			break;
		case 8:                                                             // not <
		case 14:                                                            // not below
			if (minValue == -Double.MAX_VALUE  || minValue < value)
				minValue = value;
			if (maxValue == Double.MAX_VALUE)
				maxValue = player.getMax();
			break;
		}
	}									// updateMin
	/**
	 * Mirrors updateMin, but subtracts pardDelta from the number and, for "to", moves only the
	 * maximum.
	 */
	public void updateMax(String leftC, String rightC, double myDelta, double pardDelta)
	{
		double value;
		if (TextUtils.indexOfIgnoreCase(leftC, phraseListIs) == 15)     // "to"
		{
			value = Counters.parseDoubleOrDefault(TextUtils.getWord(rightC, 1));
			double pardValue = Counters.parseDoubleOrDefault(TextUtils.getWord(rightC, 3), player.getMin());
			// Example: a maximum of 16 with "12 to 14" falls to 14, and a maximum of 10 rises to
			// 12 because it lies below num1.
			if (maxValue == Double.MAX_VALUE || maxValue > pardValue)     // lower the upper bound
				maxValue = pardValue;
			else if (maxValue < value)                                    // upper bound below the new lower one
				maxValue = value;
			return;
		}

		value = Counters.parseDoubleOrDefault(TextUtils.getWord(rightC, 1)) - pardDelta;
		int token = TextUtils.indexOfIgnoreCase(leftC, phraseListIs);
		switch (token)
		{
		case 0:                                                             // is
		case 2:                                                             // equals
		case 9:                                                             // ==
			maxValue = value;
			break;
		case 5:                                                             // <
		case 11:                                                            // below
			value -= player.getIncrement();
			if (minValue == -Double.MAX_VALUE)
				minValue = player.getMin();
			if (maxValue == Double.MAX_VALUE || maxValue > value)
				maxValue = value;
			break;
		case 6:                                                             // not >
		case 12:                                                            // not above
			if (minValue == -Double.MAX_VALUE)
				minValue = player.getMin();
			if (maxValue == Double.MAX_VALUE || maxValue > value)
				maxValue = value;
			break;
		case 7:                                                             // >
		case 13:                                                            // over
			value += player.getIncrement();
			if (minValue == -Double.MAX_VALUE  || minValue < value)
				minValue = value;
			if (maxValue == Double.MAX_VALUE)
				maxValue = player.getMax();
			break;
		case 8:                                                             // not <
		case 14:                                                            // not below
			if (minValue == -Double.MAX_VALUE  || minValue < value)
				minValue = value;
			if (maxValue == Double.MAX_VALUE)
				maxValue = player.getMax();
			break;
		}
	}										// updateMax

	public String getRangeText()                   // "4 to 5", or "0" if not set
	{
		// If either bound is unset, the whole text is "0" rather than a partial range.
		if (minValue == -Double.MAX_VALUE   || maxValue == Double.MAX_VALUE )
			return "0";
		if (minValue == maxValue)
			return Counters.formatDouble(minValue);
		else
			return Counters.formatDouble(minValue) + " to " + Counters.formatDouble(maxValue);
	}

	public String getBoundText(String bound)                   // desired min or max
	{
		// bound is compared by identity with the literal "min"; any other string object selects
		// the maximum.
		if (bound == "min")
		{
			if (minValue == -Double.MAX_VALUE)   // isn't yet set
				return "not set";
			return Counters.formatDouble(minValue);
		}

		if (maxValue == Double.MAX_VALUE)   // isn't yet set
			return "not set";
		return Counters.formatDouble(maxValue);
	}
	/**
	 * Same as getBoundText, with bid added to a bound that is set; an unset bound still reads "not
	 * set".
	 */
	public String getBoundTextWithOffset(String bound, double bid)
	{
		if (bound == "min")
		{
			if (minValue == -Double.MAX_VALUE)   // isn't yet set
				return "not set";
			return Counters.formatDouble(minValue + bid);
		}

		if (maxValue == Double.MAX_VALUE)   // isn't yet set
			return "not set";
		return Counters.formatDouble(maxValue + bid);
	}

	public String getRangeTextWithAdjustment(double adjust)     // "4 to 5", or "0" if not set
	{
		if (minValue == -Double.MAX_VALUE   || maxValue == Double.MAX_VALUE )
			return "0";
		if (minValue == maxValue)
			return getAdjustedMin(adjust);
		// When the shifted minimum already exceeds the counter's maximum, only that minimum is
		// shown: bounds 10 to 12 with adjust 5 and a counter maximum of 13 give just 15.
		if (minValue + adjust > player.getMax())
			return getAdjustedMin(adjust);

		return getAdjustedMin(adjust) + " to " + getAdjustedMax(adjust);

	}

	/**
	 * Chooses the number to display for a rule's comparison, moved toward this range after the
	 * stored adjustment is added. A negative right-hand number is shown as 0.
	 */
	public String getClampedText(IfRule which)
	{
		double number = Counters.parseDoubleOrDefault(which.getComparison().getRight().toString());
		if (number < 0.0)
		{
			return "0";
		}

		double myMin;
		double myMax;
		myMin = minValue + adjustment;
		myMax = maxValue + adjustment;

		switch (which.getComparison().getOperatorIndex())
		{
		case 0:                                                             // is
		case 2:                                                             // equals
		case 9:                                                             // ==
			if (number != myMin  || number != myMax )
			{                                                              // can't pin the value
				if (number == myMax)
					number = myMin;
				else
					number = myMax;
			}
			break;
		case 3:                                                             // !=
		case 4:                                                             // not ==
		case 10:                                                            // not =
			if (!(number < myMin) && !(number > myMax))
			{
				if (number < myMin)
					number = myMin;
				else
					number = myMax;
			}
			break;
		case 5:                                                             // <
		case 11:                                                            // below
			// "<" caps the number at the adjusted maximum.
			if (number > myMax )
				number = myMax;
			break;
		case 6:                                                             // not >
		case 12:                                                            // not above
			// "not >" caps the number at the adjusted maximum, and a number below that maximum is
			// shown one higher: 10 under a maximum of 14 gives 11.
			if (number >= myMax )
			{
				number = myMax ;
				break;
			}
			else number += 1;
			break;
		case 7:                                                             // >
		case 13:                                                            // over
			// ">" raises the number to the adjusted minimum when it falls below it.
			if (number < myMin)
				number = myMin ;
			break;
		case 8:                                                             // not <
		case 14:                                                            // not below
			// "not <" shows a number at or below the adjusted minimum unchanged, and any larger
			// number less 1: 15 above a minimum of 12 gives 14.
			if (number <= myMin )
				break;
			else number -= 1;
			break;
		case 15:                                                            // to
			break;
		}
		return Counters.formatDouble(number);
	}

	/**
	 * Sets the stored adjustment from the seat's holdings. A plain range uses the counter's own
	 * holding value; otherwise it uses the holding slot for the suit named by the partner name, or
	 * 0 when that name is not a suit.
	 */
	public void  computeAdjustment( BridgePlayer seat)
	{
		int number;
		if (partnerName == "")
		{
			adjustment = seat.getHoldingValue(player);
			if (adjustment == 0 && player.isValid2())        // fall back to the counter at the player's default index
			{
				// The counter's defaultValue is used as a key into the seat's current system; if
				// no counter is found, the adjustment stays 0.
				Ruleset myBid = seat.getCurrentSystem();
				MacroCounter temp = myBid.getCounter(player.defaultValue);
				if (temp != null)
					adjustment = seat.getHoldingValue(temp);
			}
		}
		else
		{
			// Plural names are searched before singular ones, and the index found is passed on as
			// the slot number.
			number = TextUtils.indexOfIgnoreCase(partnerName, SUIT_NAMES_PLURAL, SUIT_NAMES_SINGULAR);
			if (number == -1)                             // not a suit name
				adjustment = 0;
			else adjustment = seat.getHoldingSlot(player, number);
		}
	}									// computeAdjustment



	/**
	 * Same result as computeAdjustment for a plain range, but it resolves the partner name through
	 * the bidder's current system rather than a plain suit-name lookup.
	 */
	public void  computeAdjustmentFromRule(BridgePlayer bidder)
	{
		if (partnerName == "")
			adjustment = bidder.getHoldingValue(player);
		else
		{
			// a Variable for the player's partner's holding in this suit.
			Ruleset myBid = bidder.getCurrentSystem();
			Variable partnerHolding = NodeFactory.parseBidSuitValue(partnerName, myBid);

			// A ValueToken result falls back to the counter's own holding value. Any other result
			// first runs its action against the bidder, and is then matched to a suit by the
			// identity of its key.
			if (!(partnerHolding instanceof ValueToken))
			{
				partnerHolding.handleAction(bidder);
				int suit = TextUtils.indexOfIdentity(partnerHolding.getKey(), SUIT_NAMES_PLURAL, SUIT_NAMES_SINGULAR);
				adjustment =  bidder.getHoldingSlot(player, suit);
			}
			else adjustment = bidder.getHoldingValue(player);
		}
	}                                       // computeAdjustmentFromRule

	public void printDebug()
	{
		// startupStage is raised before each printed line and lowered twice at the end, so it
		// returns to its starting value.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + "bbproxycntr showCntr myNumber = " + instanceNumber + " " + description);
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + getRangeText());
		BridgeGameMain.startupStage--;
		BridgeGameMain.startupStage--;
	}

	public void addDebugEntries(Vector<TextBlock> debugList)
	{
		BridgeGameMain.startupStage++;
		// Each text entry is preceded by a TextBlock carrying the current startupStage, one level
		// deeper for the range line than for the heading.
		debugList.addElement(new TextBlock(20480, BridgeGameMain.startupStage));
		debugList.addElement(new TextBlock("bbproxycntr  " + TextUtils.hashCode(this) + " " + description));
		BridgeGameMain.startupStage++;
		debugList.addElement(new TextBlock(20480, BridgeGameMain.startupStage));
		debugList.addElement(new TextBlock(getRangeText()));
		BridgeGameMain.startupStage--;
		BridgeGameMain.startupStage--;

	}
}
