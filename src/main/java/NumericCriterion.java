/**
 * Holds one integer comparison for a named variable and narrows, widens or rejects it as further
 * comparisons arrive, keeping either an exact value or lower and upper bounds in both text and int
 * form. Each comparison is grouped by its position in comparisonNamesShort, and the old and new
 * groups are summed into one key that decides whether to reject, keep or rewrite the state. The
 * constructor applies its first comparison through applyValues, because checkMode is still false
 * then, and sets checkMode at its end so that later calls from setCriterion and copyFrom go to
 * checkAndApply unless the flag is cleared again. describe and describeWithName render the stored
 * operator with the bound texts.
 */
public class NumericCriterion extends AbstractFilterBase implements BridgeConstants2, BridgeBidConstants
{
	/**
	 * operator holds the comparison phrase this class assigned, or empty before any; value3 is the
	 * text of the exact value and exactValue its parsed int.
	 */
	public String columnName, suffix, operator, value3;
	public int exactValue;

	/**
	 * Bound texts and their parsed ints; an empty lowerText is what describe uses to tell that
	 * only an upper bound is set.
	 */
	public String lowerText, upperText;
	public int lowerValue, upperValue;

	/**
	 * Selects checkAndApply over applyValues in applyCriterion; false until the constructor's last
	 * line.
	 */
	public boolean checkMode;

	public NumericCriterion(ComponentBase owner, String suit, String description, String text, String verb, String variableName, String alias, String requestType, String suffix)
	{
		super(owner, suit, description, text, verb, variableName, alias );

		columnName = requestType;
		this.suffix = suffix;

		// Empty strings mean no operator and no bound, and must be set before applyCriterion reads
		// operator.
		value3 = lowerText = upperText = operator = "";

		// text is the comparison phrase and variableName the number; checkMode is still false
		// here, so this goes through applyValues.
		if ( Counters.isInteger(description) ) applyCriterion(description, text, verb, variableName);

		// Rewrites verb to its long phrase by the one-based position of text in
		// comparisonNamesShort; other positions leave verb as passed.
		switch ( TextUtils.indexOfIdentity(text, comparisonNamesShort) + 1 )
		{
			case 2:
			case 3:
				this.verb = "is";
				break;

			case 5:
				this.verb = "is less than";
				break;

			case 7:
				this.verb = "is less than or equal to";
				break;

			case 9:
				this.verb = "is greater than";
				break;

			case 11:
				this.verb = "is greater than or equal to";
				break;

			default:
				break;
		}
		
		checkMode = true;
	}

	public String describeWithName()
	{
	// Exact values print value3, ranges print both ends, and single bounds print upperText when
	// lowerText is empty, otherwise lowerText; operator is compared by reference with the same
	// literals this class assigns to it.
	if (operator == "is")
		return (variableName + " " + operator + " " + value3);
	else if (operator == "is from")
		return ( variableName + " " + operator + " " + lowerText + " to " + upperText );
	else if (lowerText == "")
		return (variableName + " " + operator + " " + upperText);
	return (variableName + " " + operator + " " + lowerText);
	}

	public String describe()
	{
	// Same choice without the variable name; operator "is from" with lowerText 3 and upperText 8
	// gives "is from 3 to 8".
	if (operator == "is")
		return (operator + " " + value3);
	else if (operator == "is from")
		return ( operator + " " + lowerText + " to " + upperText );
	else if (lowerText == "")
		return (operator + " " + upperText);
	return (operator + " " + lowerText);
	}
	
	@Override
	public String toString()
	{
		// Operator and bounds are left out; only the name, verb, inherited value fields, alias and
		// suffix are joined.
		return "length     " + variableName + " | " + verb + " | " + valueText + " - " + operand + " | "+ extra + " | " + alias + " - " + suffix;
	}

	/**
	 * Here verb is the phrase matched against comparisonNamesShort and variableName must be
	 * integer text; false means the comparison was rejected.
	 */
	public boolean setCriterion(String text, String verb, String spare, String variableName)
	{
		return applyCriterion(text, verb, spare, variableName);
	}

	public void copyFrom(NumericCriterion another)
	{
		// An exact value is copied as "is"; otherwise each set bound is applied as an inclusive
		// comparison, so strict bounds become non-strict. value3 outlives a widened exact value,
		// so the operator tells which.
		if ( another.operator == "is" )
			applyCriterion(another.value3, "is", "", another.value3);
		else
		{
			// Source "is from 3 to 8" on a fresh target with checkMode set: the lower call stores
			// "is greater than or equal to" 3, then the upper call meets key 10006, passes since 8
			// > 3, and becomes "is from" with upper 8.
			if ( another.lowerText != "" )
				applyCriterion(another.lowerText, "is greater than or equal to", "", another.lowerText);
			if ( another.upperText != "" )
				applyCriterion(another.upperText, "is less than or equal to", "", another.upperText);
		}
	}

	private boolean applyCriterion(String description_, String text_, String verb_, String variableName)
	{
		// checkAndApply keeps a covering criterion and can widen or merge; applyValues only
		// accepts values that fit the current state.
		if (checkMode) return checkAndApply(description_, text_, verb_, variableName);
		return applyValues(description_, text_, verb_, variableName);
	}

	private boolean applyValues(String description_, String text_, String verb_, String variableName)
	{
		int variableInt_ = 0;
		// Non-integer text returns false before any state changes.
		try { variableInt_ = Integer.parseInt(variableName); }
		catch ( NumberFormatException e ) { return false; }
		int previous_ = 0, next_ = 0;
		// group of the current operator, in thousands so it can be added to the group of the new comparison
		switch ( (TextUtils.indexOfIdentity(operator, comparisonNamesShort) + 1) * 1000 )
		{
			// A zero position gives group 0, so no contradiction check runs and the new comparison
			// is applied as is.
			case 0:
				previous_ = 0;
				break;

			case 1000:
			case 2000:
			case 3000:
				previous_ = 1000;
				break;

			case 4000:
			case 5000:
				previous_ = 4000;
				break;

			case 6000:
			case 7000:
				previous_ = 6000;
				break;

			case 8000:
			case 9000:
				previous_ = 8000;
				break;

			case 10000:
			case 11000:
				previous_ = 10000;
				break;

			// Position 12 is its own group, checked below against both bounds like a range.
			case 12000:
				previous_ = 12000;
				break;

			default:
				return false;
		}

		// The new comparison is grouped into 1, 4, 6, 8 or 10 by a case-insensitive match; adding
		// previous_ gives one key per pair, so group 4000 followed by position 9 (group 8) gives
		// 4008.
		switch ( TextUtils.indexOfIgnoreCase(text_, comparisonNamesShort) + 1 ) 
		{
			case 1:
			case 2:
			case 3:
				next_ = 1;
				break;

			case 4:
			case 5:
				next_ = 4;
				break;

			case 6:
			case 7:
				next_ = 6;
				break;

			case 8:
			case 9:
				next_ = 8;
				break;

			case 10:
			case 11:
				next_ = 10;
				break;

			default:
				return false;
		}

		// reject values that contradict the existing criterion
		if ( previous_ > 0 )
		{
			// Group 1000 accepts only the same exact value and rejects every bound; upper-bound
			// groups reject a value above upperValue, lower-bound groups one below lowerValue, and
			// group 12000 both.
			switch (previous_ + next_)
			{
				case 1001:
				if ( variableInt_ != exactValue ) return false;
				break;

				case 1004:
				case 1006:
				case 1008:
				case 1010:
				return false;

				case 4001:
				case 4004:
				case 4006:
				case 4008:
				case 4010:
				case 6001:
				case 6004:
				case 6006:
				case 6008:
				case 6010:
				if ( variableInt_ > upperValue ) return false;
				break;

				case 8001:
				case 8004:
				case 8006:
				case 8008:
				case 8010:
				case 10001:
				case 10004:
				case 10006:
				case 10008:
				case 10010:
				if ( variableInt_ < lowerValue ) return false;
				break;

				case 12001:
				case 12004:
				case 12006:
				case 12008:
				case 12010:
				if ( variableInt_ > upperValue ) return false;
				if ( variableInt_ < lowerValue ) return false;
				break;

				default:
				break;
			}
		}

		// An upper bound met by a lower bound becomes exact when equal, else code 21 adds the
		// lower end: "is less than or equal to" 10 then "is greater than" 3 gives key 6008 and "is
		// from" 3 to 10.
		switch (previous_ + next_)
		{
			case 4008:
			case 4010:
			case 6008:
			case 6010:
			if ( variableInt_ == upperValue )
			{
				next_ = 1;
				break;
			}
			next_ = 21;
			break;

			// The mirror case: a lower bound met by an upper bound becomes exact or, through 20, a
			// range ending at the new value.
			case 8004:
			case 8006:
			case 10004:
			case 10006:
			if ( variableInt_ == lowerValue )
			{
				next_ = 1;
				break;
			}
			next_ = 20;
			break;

			// Inside a range an exact value collapses it to "is", while a new bound replaces the
			// matching end.
			case 12001:
			next_ = 1;
			break;

			case 12004:
			case 12006:
			next_ = 20;
			break;

			case 12008:
			case 12010:
			next_ = 21;
			break;

			// Other keys, including a first comparison, keep next_ as the new comparison's group.
			default:
			break;
		}

		// Codes 20 and 21 replace only the upper or lower end, keeping the other end from earlier
		// calls.
		switch (next_)
		{
			case 1:
			operator = "is";
			value3 = variableName;
			exactValue = variableInt_;
			break;

			case 4:
			operator = "is less than";
			upperText = variableName;
			upperValue = variableInt_;
			break;

			case 6:
			operator = "is less than or equal to";
			upperText = variableName;
			upperValue = variableInt_;
			break;

			case 8:
			operator = "is greater than";
			lowerText = variableName;
			lowerValue = variableInt_;
			break;

			case 10:
			operator = "is greater than or equal to";
			lowerText = variableName;
			lowerValue = variableInt_;
			break;

			case 20:
			operator = "is from";
			upperText = variableName;
			upperValue = variableInt_;
			break;

			case 21:
			operator = "is from";
			lowerText = variableName;
			lowerValue = variableInt_;
			break;

			default:
			break;
		}

		return true;
	}

	/**
	 * Unlike applyValues, returns true without changing state when the existing criterion already
	 * admits the value, and widens or merges otherwise.
	 */
	private boolean checkAndApply(String description_, String text_, String verb_, String variableName)
	{
		int variableInt_ = 0;
		try { variableInt_ = Integer.parseInt(variableName); }
		catch ( NumberFormatException e ) { return false; }
		int previous_ = 0, next_ = 0;
		// group of the current operator, in thousands so it can be added to the group of the new comparison
		switch ( (TextUtils.indexOfIdentity(operator, comparisonNamesShort) + 1) * 1000 )
		{
			case 0:
				previous_ = 0;
				break;

			case 1000:
			case 2000:
			case 3000:
				previous_ = 1000;
				break;

			case 4000:
			case 5000:
				previous_ = 4000;
				break;

			case 6000:
			case 7000:
				previous_ = 6000;
				break;

			case 8000:
			case 9000:
				previous_ = 8000;
				break;

			case 10000:
			case 11000:
				previous_ = 10000;
				break;

			case 12000:
				previous_ = 12000;
				break;

			default:
				return false;
		}

		switch ( TextUtils.indexOfIgnoreCase(text_, comparisonNamesShort) + 1 ) 
		{
			case 1:
			case 2:
			case 3:
				next_ = 1;
				break;

			case 4:
			case 5:
				next_ = 4;
				break;

			case 6:
			case 7:
				next_ = 6;
				break;

			case 8:
			case 9:
				next_ = 8;
				break;

			case 10:
			case 11:
				next_ = 10;
				break;

			default:
				return false;
		}

		// keep the existing criterion when it already covers the value, reject contradictions
		if ( previous_ > 0 )
		{
			// A return of true keeps state unchanged; a break goes on to the switch below, which
			// picks the rewrite.
			switch (previous_ + next_)
			{
				case 1001:
				if ( variableInt_ == exactValue ) return true;
				break;

				// Against an exact value, a bound that leaves the value out is rejected; otherwise
				// the bound replaces the exact value.
				case 1004:
				if ( variableInt_ <= exactValue ) return false;
				break;

				case 1006:
				if ( variableInt_ < exactValue ) return false;
				break;

				case 1008:
				if ( variableInt_ >= exactValue ) return false;
				break;

				case 1010:
				if ( variableInt_ > exactValue ) return false;
				break;

				// Existing "is less than" 10 with exact 12 is not covered, so the bound widens to
				// "is less than or equal to" 12 through 6.
				case 4001:
				if ( variableInt_ < upperValue ) return true;
				break;

				// Between two upper bounds the higher survives: with upperValue 10, less than 7
				// keeps 10 and less than 15 replaces it.
				case 4004:
				if ( variableInt_ < upperValue ) return true;
				break;

				case 4006:
				if ( variableInt_ <= upperValue ) return true;
				break;

				// A lower bound at or above the upper bound leaves no value; a smaller one becomes
				// the lower end of a range.
				case 4008:
				if ( variableInt_ >= upperValue ) return false;
				break;

				case 4010:
				if ( variableInt_ >= upperValue ) return false;
				break;

				case 6001:
				if ( variableInt_ <= upperValue ) return true;
				break;

				case 6004:
				if ( variableInt_ <= upperValue ) return true;
				break;

				case 6006:
				if ( variableInt_ <= upperValue ) return true;
				break;

				case 6008:
				if ( variableInt_ >= upperValue ) return false;
				break;

				case 6010:
				if ( variableInt_ >= upperValue ) return false;
				break;

				// A value at or below lowerValue widens the bound to "is greater than or equal to"
				// that value.
				case 8001:
				if ( variableInt_ > lowerValue ) return true;
				break;

				// A lower bound followed by an upper bound at or below it leaves no valid value.
				case 8004:
				if ( variableInt_ <= lowerValue ) return false;
				break;

				case 8006:
				if ( variableInt_ <= lowerValue ) return false;
				break;

				case 8008:
				if ( variableInt_ <= lowerValue ) return false;
				break;

				case 8010:
				if ( variableInt_ <= lowerValue ) return false;
				break;

				case 10001:
				if ( variableInt_ >= lowerValue ) return true;
				break;

				// An upper bound above lowerValue makes it the upper end of a range through 20.
				case 10004:
				if ( variableInt_ <= lowerValue ) return false;
				break;

				case 10006:
				if ( variableInt_ <= lowerValue ) return false;
				break;

				case 10008:
				if ( variableInt_ <= lowerValue ) return false;
				break;

				case 10010:
				if ( variableInt_ <= lowerValue ) return false;
				break;

				case 12001:
				// A value inside the range keeps the range unchanged; with lowerValue 5 and
				// upperValue 9, the value 7 returns true. Any other value becomes the exact value.
				if ( variableInt_ <= upperValue && variableInt_ >= lowerValue ) return true;
				break;

				default:
				break;
			}
		}

		switch (previous_ + next_)
		{
			// Two exact values become a range: is 5 then is 8 takes 22 and gives "is from" 5 to 8;
			// is 5 then is 2 takes 23 and gives "is from" 2 to 5.
			case 1001:
			if ( variableInt_ > exactValue )
			{
				next_ = 22;
				break;
			}
			next_ = 23;
			break;

			// A bound that passed the check above replaces the exact value outright.
			case 1004:
			next_ = 4;
			break;

			case 1006:
			next_ = 6;
			break;

			case 1008:
			next_ = 8;
			break;

			case 1010:
			next_ = 10;
			break;

			case 4001:
			next_ = 6;
			break;

			case 4004:
			next_ = 4;
			break;

			case 4006:
			next_ = 6;
			break;

			case 4008:
			next_ = 21;
			break;

			case 4010:
			next_ = 21;
			break;

			case 6001:
			next_ = 6;
			break;

			case 6004:
			next_ = 4;
			break;

			case 6006:
			next_ = 6;
			break;

			case 6008:
			next_ = 8;
			break;

			case 6010:
			next_ = 10;
			break;

			case 8001:
			next_ = 10;
			break;

			case 8004:
			next_ = 20;
			break;

			case 8006:
			next_ = 20;
			break;

			case 8008:
			next_ = 8;
			break;

			case 8010:
			next_ = 10;
			break;

			case 10001:
			next_ = 10;
			break;

			case 10004:
			next_ = 20;
			break;

			case 10006:
			next_ = 20;
			break;

			case 10008:
			next_ = 8;
			break;

			case 10010:
			next_ = 10;
			break;

			case 12001:
			if ( variableInt_ > upperValue && variableInt_ < lowerValue ) return true;
			break;

			// Keys without a case, such as a range met by a bound, apply the new group as is, so a
			// range followed by "is less than" becomes that single bound.
			default:
			break;
		}

		// Cases 4 and 6 clear lowerText so describe shows the new upper bound; 22 and 23 move the
		// old exact value into one end of the range.
		switch (next_)
		{
			case 1:
			operator = "is";
			value3 = variableName;
			exactValue = variableInt_;
			break;

			case 4:
			operator = "is less than";
			upperText = variableName;
			lowerText = "";
			upperValue = variableInt_;
			break;

			case 6:
			operator = "is less than or equal to";
			upperText = variableName;
			lowerText = "";
			upperValue = variableInt_;
			break;

			case 8:
			operator = "is greater than";
			lowerText = variableName;
			lowerValue = variableInt_;
			break;

			case 10:
			operator = "is greater than or equal to";
			lowerText = variableName;
			lowerValue = variableInt_;
			break;

			case 20:
			operator = "is from";
			upperText = variableName;
			upperValue = variableInt_;
			break;

			case 21:
			operator = "is from";
			lowerText = variableName;
			lowerValue = variableInt_;
			break;

			case 22:
			operator = "is from";
			lowerText = value3;
			lowerValue = exactValue;
			upperText = variableName;
			upperValue = variableInt_;
			break;

			case 23:
			operator = "is from";
			upperText = value3;
			upperValue = exactValue;
			lowerText = variableName;
			lowerValue = variableInt_;
			break;

			default:
			break;
		}

		return true;
	}
}
