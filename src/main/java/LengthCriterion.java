/**
 * Holds one length condition and folds later conditions into it, so that the condition stays an
 * exact value, a one-sided bound or an "is from" range. Each applyValue call looks up the group of
 * the stored operator and of the new comparison and packs both into one code, with the stored
 * group in thousands and the new group in units. It checks that pair against the stored limits and
 * then rewrites operator along with the text and int copies of the part it changes. describe and
 * toCondition render whatever state results.
 */
public class LengthCriterion
  extends AbstractFilterBase
  implements BridgeConstants2, BridgeBidConstants
{
  public String label;
  public String description;
  /**
   * Holds one of the phrases written by the apply methods, or the empty string before any
   * condition is stored. The render methods compare it by reference against those literals.
   */
  public String operator;
  /**
   * Text of the exact value. exactValue, lowerLimit and upperLimit are the parsed copies of
   * value4, lowerBound and upperBound, and an empty string marks a part that is not set.
   */
  public String value4;
  public String lowerBound;
  public String upperBound;
  public int exactValue;
  public int lowerLimit;
  public int upperLimit;
  /**
   * Selects applyStrict over applyLenient. It is set only after the constructor's first condition
   * has been applied.
   */
  public boolean strict;

  public String describe()
  {
    // Picks the rendering from operator: the exact value, both ends of the range, or, for a
    // one-sided operator, lowerBound unless that is the empty literal.
    if (operator == "is")
      return variableName + " " + operator + " " + value4;
    if (operator == "is from")
      return variableName + " " + operator + " " + lowerBound + " to " + upperBound;
    if (lowerBound == "")
      return variableName + " " + operator + " " + upperBound;
    return variableName + " " + operator + " " + lowerBound;
  }

  public String toCondition()
  {
    // Makes the same choice as describe but leaves out the variable name, e.g. "is from 3 to 7".
    if (operator == "is")
      return operator + " " + value4;
    if (operator == "is from")
      return operator + " " + lowerBound + " to " + upperBound;
    if (lowerBound == "")
      return operator + " " + upperBound;
    return operator + " " + lowerBound;
  }

  @Override
  public String toString()
  {
    // Shows the raw fields kept by the base class, not the merged operator and bounds.
    return "length     " + variableName + " | " + verb + " | " + valueText
            + " - " + operand + " | " + extra + " | " + alias + " - " + description;
  }

  /**
   * The first condition is applied only when suit parses as an integer. Because strict is still
   * false at that point, it goes through applyLenient with no operator stored yet.
   */
  public LengthCriterion(ComponentBase parent, String code, String suit, String compare, String op, String param1, String param2, String name, String desc)
  {
    super(parent, code, suit, compare, op, param1, compare);
    label = name;
    description = desc;
    operator = "";
    value4 = "";
    lowerBound = "";
    upperBound = "";
    if (Counters.isInteger(suit))
      applyValue(suit, compare, op, param1);
    // Sets verb from the position of compare in comparisonNamesShort. Positions 1 and 2 give "is",
    // and 4, 6, 8 and 10 give the inequality phrases. Any other position leaves verb as the base
    // class set it.
    switch (TextUtils.indexOfIdentity(compare, comparisonNamesShort) + 1)
    {
      case 2:
      case 3:
        verb = "is";
        break;
      case 5:
        verb = "is less than";
        break;
      case 7:
        verb = "is less than or equal to";
        break;
      case 9:
        verb = "is greater than";
        break;
      case 11:
        verb = "is greater than or equal to";
    }
    strict = true;
  }

  public boolean applyCondition(String param1, String compare, String op, String value)
  {
    // Public entry that merges one more condition. A false result means the condition was rejected
    // and no field changed.
    return applyValue(param1, compare, op, value);
  }

  public void mergeFrom(LengthCriterion other)
  {
    // Replays another criterion's state here. Its exact value is applied as "is"; otherwise its
    // lower bound is applied as "at least" and then its upper bound as "at most". The results of
    // these calls are ignored.
    if (other.value4 != "")
      applyValue(other.value4, "is", "", other.value4);
    else
    {
      if (other.lowerBound != "")
        applyValue(other.lowerBound, "is greater than or equal to", "", other.lowerBound);
      if (other.upperBound != "")
        applyValue(other.upperBound, "is less than or equal to", "", other.upperBound);
    }
  }

  private boolean applyValue(String param1, String compare, String op, String value)
  {
    if (strict)
      return applyStrict(param1, compare, op, value);
    return applyLenient(param1, compare, op, value);
  }

  /**
   * Returns false when value is not an integer, the current operator is not a known name, or the
   * new condition contradicts the stored one; true means the condition was merged.
   */
  private boolean applyLenient(String param1, String compare, String op, String value)
  {
    //
    // parse the second operand
    //
    int n;
    try
    {
      n = Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    //
    // determine the first operand
    //
    int i;
    // Groups the stored operator into thousands. The result is 0 when the lookup yields -1, as
    // before any condition is stored. It is 1000 for the "is" positions, 4000 to 10000 for the
    // inequalities and 12000 for the range state.
    switch ((TextUtils.indexOfIdentity(operator, comparisonNamesShort) + 1) * 1000)
    {
      default:
        return false;
      case 0:
        i = 0;
        break;
      case 1000:
      case 2000:
      case 3000:
        i = 1000;
        break;
      case 4000:
      case 5000:
        i = 4000;
        break;
      case 6000:
      case 7000:
        i = 6000;
        break;
      case 8000:
      case 9000:
        i = 8000;
        break;
      case 10000:
      case 11000:
        i = 10000;
        break;
      case 12000:
        i = 12000;
    }
    //
    // determine the conditional operator
    //
    int j;
    // Groups the new comparison into units 1, 4, 6, 8 or 10, so that i + j names the pair. For
    // example, a stored "is less than or equal to" (6000) with a new "is greater than" (8) gives
    // 6008.
    switch (TextUtils.indexOfIgnoreCase(compare, comparisonNamesShort) + 1)
    {
      default:
        return false;
      case 1:
      case 2:
      case 3:
        j = 1;
        break;
      case 4:
      case 5:
        j = 4;
        break;
      case 6:
      case 7:
        j = 6;
        break;
      case 8:
      case 9:
        j = 8;
        break;
      case 10:
      case 11:
        j = 10;
    }
    //
    // verify that it makes sense
    //
    if (i > 0)
    {
      switch (i + j)
      {
        default:
          break;
        case 1010:
        case 1008:
        case 1006:
        case 1004:
          return false;
        case 1001:
          if (n != exactValue)
            return false;
          break;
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
          if (n > upperLimit)
            return false;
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
          if (n < lowerLimit)
            return false;
          break;
        case 12001:
        case 12004:
        case 12006:
        case 12008:
        case 12010:
          if (n > upperLimit)
            return false;
          if (n < lowerLimit)
            return false;
      }

    }
    //
    // merge the two
    //
    switch (i + j)
    {
      default:
        break;
      case 4008:
      case 4010:
      case 6008:
      case 6010:
        if (n == upperLimit)
          j = 1;
        else
          j = 21;
        break;
      case 8004:
      case 8006:
      case 10004:
      case 10006:
        if (n == lowerLimit)
          j = 1;
        else
          j = 20;
        break;
      case 12001:
        j = 1;
        break;
      case 12004:
      case 12006:
        j = 20;
        break;
      case 12008:
      case 12010:
        j = 21;
    }


    //
    // apply result
    //
    switch (j)
    {
    default:
      break;
    case 1:
      operator = "is";
      value4 = value;
      exactValue = n;
      break;
    case 4:
      operator = "is less than";
      upperBound = value;
      upperLimit = n;
      break;
    case 6:
      operator = "is less than or equal to";
      upperBound = value;
      upperLimit = n;
      break;
    case 8:
      operator = "is greater than";
      lowerBound = value;
      lowerLimit = n;
      break;
    case 10:
      operator = "is greater than or equal to";
      lowerBound = value;
      lowerLimit = n;
      break;
    case 20:
      operator = "is from";
      upperBound = value;
      upperLimit = n;
      break;
    case 21:
      operator = "is from";
      lowerBound = value;
      lowerLimit = n;
    }

    return true;
  }

  /**
   * Works like applyLenient, except that an early true in the checks means the new condition is
   * already implied and nothing changes.
   */
  private boolean applyStrict(String param1, String compare, String op, String value)
  {
    //
    // parse the second operand
    //
    int n;
    try
    {
      n = Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    //
    // determine the first operand
    //
    int i;
    switch ((TextUtils.indexOfIdentity(operator, comparisonNamesShort) + 1) * 1000)
    {
      default:
        return false;
      case 0:
        i = 0;
        break;
      case 1000:
      case 2000:
      case 3000:
        i = 1000;
        break;
      case 4000:
      case 5000:
        i = 4000;
        break;
      case 6000:
      case 7000:
        i = 6000;
        break;
      case 8000:
      case 9000:
        i = 8000;
        break;
      case 10000:
      case 11000:
        i = 10000;
        break;
      case 12000:
        i = 12000;
    }
    //
    // determine the conditional operator
    //
    int j;
    switch (TextUtils.indexOfIgnoreCase(compare, comparisonNamesShort) + 1)
    {
      default:
        return false;
      case 1:
      case 2:
      case 3:
        j = 1;
        break;
      case 4:
      case 5:
        j = 4;
        break;
      case 6:
      case 7:
        j = 6;
        break;
      case 8:
      case 9:
        j = 8;
        break;
      case 10:
      case 11:
        j = 10;
    }
    //
    // verify that it makes sense
    //
    if (i > 0)
    {
      // An exact value always returns here. The result is true when the new condition already
      // holds for it (e.g. "is 5" then "is less than 7") and false otherwise.
      switch (i + j)
      {
        default:
          break;
        case 1001:
          if (n == exactValue)
            return true;
          return false;
        case 1004:
          if (n <= exactValue)
            return false;
          return true;
        case 1006:
          if (n < exactValue)
            return false;
          return true;
        case 1008:
          if (n >= exactValue)
            return false;
          return true;
        case 1010:
          if (n > exactValue)
            return false;
          return true;
        // For upper bounds, a new "is" or lower bound must lie below the stored bound, and a
        // looser upper bound is implied. For example, stored less than 5 with new less than 7
        // returns true unchanged, while new less than 3 goes on to replace the bound.
        case 4001:
          if (n >= upperLimit)
            return false;
          break;
        case 4004:
          if (n >= upperLimit)
            return true;
          break;
        case 4006:
          if (n >= upperLimit)
            return true;
          break;
        case 4008:
          if (n >= upperLimit)
            return false;
          break;
        case 4010:
          if (n >= upperLimit)
            return false;
          break;
        case 6001:
          if (n > upperLimit)
            return false;
          break;
        case 6004:
          if (n > upperLimit)
            return true;
          break;
        case 6006:
          if (n >= upperLimit)
            return true;
          break;
        case 6008:
          if (n >= upperLimit)
            return false;
          break;
        case 6010:
          if (n >= upperLimit)
            return false;
          break;
        // Lower bounds mirror this: a new "is" or upper bound must lie above the stored bound, and
        // a looser lower bound returns true.
        case 8001:
          if (n <= lowerLimit)
            return false;
          break;
        case 8004:
          if (n <= lowerLimit)
            return false;
          break;
        case 8006:
          if (n <= lowerLimit)
            return false;
          break;
        case 8008:
          if (n <= lowerLimit)
            return true;
          break;
        case 8010:
          if (n <= lowerLimit)
            return true;
          break;
        case 10001:
          if (n < lowerLimit)
            return false;
          break;
        case 10004:
          if (n <= lowerLimit)
            return false;
          break;
        case 10006:
          if (n < lowerLimit)
            return false;
          break;
        case 10008:
          if (n < lowerLimit)
            return true;
          break;
        case 10010:
          if (n <= lowerLimit)
            return true;
          break;
        case 12001:
          // A range accepts only conditions that overlap it; one it already implies changes
          // nothing.
          if (n > upperLimit || n < lowerLimit)
            return false;
          break;
        // A range is implied by a new bound beyond its far end and rejects a bound beyond its near
        // end. For example, from 3 to 7 with less than 9 returns true, and with less than 2
        // returns false.
        case 12004:
          if (n <= lowerLimit)
            return false;
          if (n > upperLimit)
            return true;
          break;
        case 12006:
          if (n < lowerLimit)
            return false;
          if (n >= upperLimit)
            return true;
          break;
        case 12008:
          if (n >= upperLimit)
            return false;
          if (n < lowerLimit)
            return true;
          break;
        case 12010:
          if (n > upperLimit)
            return false;
          if (n <= lowerLimit)
            return true;
      }

    }
    //
    // merge the two
    //
    switch (i + j) {
      default:
        break;
      case 1004:
        j = 4;
        break;
      case 1004 + 2:
        j = 6;
        break;
      case 1004 + 4:
        j = 8;
        break;
      case 1004 + 6:
        j = 10;
        break;
      case 1001:
        // A different exact value is rejected above, so this range anchored at the old exact
        // value, e.g. "is 4" then 6 giving "is from 4 to 6", is not reached.
        if (n > exactValue)
          j = 22;
        else
          j = 23;
        break;
      case 4004:
      case 6004:
        j = 4;
        break;
      case 4006:
        j = 6;
        break;
      case 6006:
        break;
      case 4010:
      case 4008:
        j = 21;
        break;
      case 6008:
      case 6010:
        j = 21;
        break;
      case 4001:
      case 6001:
      case 8001:
      case 10001:
        j = 1;
        break;
      case 8004:
      case 8006:
        j = 20;
        break;
      case 8008:
        j = 8;
        break;
      case 8010:
        j = 10;
        break;
      case 10004:
      case 10006:
        j = 20;
        break;
      case 10008:
        j = 8;
        break;
      case 10010:
        j = 10;
        break;
      case 12004:
      case 12006:
        j = 20;
        break;
      case 12008:
      case 12010:
        j = 21;
        break;
      case 12001:
        if (n > upperLimit && n < lowerLimit)
          return true;
    }


    //
    // apply result
    //
    switch (j)
    {
      default:
        break;
      case 1:
        operator = "is";
        value4 = value;
        exactValue = n;
        break;
      case 4:
        operator = "is less than";
        upperBound = value;
        upperLimit = n;
        break;
      case 22:
        operator = "is from";
        lowerBound = value4;
        lowerLimit = exactValue;
        upperBound = value;
        upperLimit = n;
        break;
      case 6:
        operator = "is less than or equal to";
        upperBound = value;
        upperLimit = n;
        break;
      case 8:
        operator = "is greater than";
        lowerBound = value;
        lowerLimit = n;
        break;
      case 10:
        operator = "is greater than or equal to";
        lowerBound = value;
        lowerLimit = n;
        break;
      case 20:
        operator = "is from";
        upperBound = value;
        upperLimit = n;
        break;
      case 21:
        operator = "is from";
        lowerBound = value;
        lowerLimit = n;
        break;
      case 23:
        operator = "is from";
        upperBound = value4;
        upperLimit = exactValue;
        lowerBound = value;
        lowerLimit = n;
    }

    return true;
  }
}
