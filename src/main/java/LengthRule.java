/**
 * Holds one length condition as a single comparison: an exact value, a one-sided bound or an "is
 * from" range. It folds further comparisons into that condition. A comparison text is mapped by
 * its position in comparisonNamesShort to a small code, and the current operator to a thousands
 * code, so their sum names the pair to handle. The constructor's comparison runs while orMode is
 * still false and goes through applyExact; later addCondition and mergeFrom calls run after orMode
 * is set true and go through applyRange. The describe methods turn operator and the bound strings
 * back into text.
 */
public class LengthRule extends AbstractFilterBase implements BridgeConstants2, BridgeBidConstants, HintConstants {
  /**
   * Zone the length refers to; describeYourVariable names it alone or alongside sourceZone.
   */
  public String targetZone;
  /**
   * Must be non-null when describeYourVariable runs, since equals is called on it.
   */
  public String sourceZone;
  /**
   * Starts as "" and is afterwards set only from the string literals in the two apply methods; its
   * position in comparisonNamesShort gives the current-pair code.
   */
  public String operator;
  /**
   * Text of the exact value while operator is "is"; exactValue holds the same number parsed.
   */
  public String value2;
  /**
   * Set by greater comparisons and as the low end of "is from"; kept when operator later changes
   * form, and then ignored by the describe methods.
   */
  public String lowerBound;
  public String upperBound;
  /**
   * Numeric copies of value2, lowerBound and upperBound, used for the pair checks; they keep their
   * values when the operator changes form.
   */
  public int exactValue;
  public int minValue;
  public int maxValue;
  /**
   * Chooses applyRange when true and applyExact when false.
   */
  public boolean orMode;

  public LengthRule(ComponentBase pluralComponent, String suit5, String v4name, String comparisonText,
                    String operand, String addClause, String c1text, String targetZone, String sourceZone) {
    super(pluralComponent, suit5, v4name, comparisonText, operand, addClause, c1text);
    this.targetZone = targetZone;
    this.sourceZone = sourceZone;

    // The bounds start as the empty literal so the describe methods and mergeFrom's != "" checks
    // see no bound yet.
    operator = "";
    value2 = "";
    lowerBound = "";
    upperBound = "";
    // The first comparison is applied only when v4name passes Counters.isInteger. Because orMode
    // is still false here, apply routes to applyExact, which parses addClause and returns false
    // quietly if it is not numeric; the result is not checked.
    if (Counters.isInteger(v4name)) {
      apply(v4name, comparisonText, operand, addClause);
    }

    // Adds one to comparisonText's position in comparisonNamesShort. Only positions 1, 2, 4, 6, 8
    // and 10 set verb; any other position leaves verb as it was.
    switch (1 + TextUtils.indexOfIdentity(comparisonText, comparisonNamesShort)) {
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
      break;
    }

    // Set after the first apply so that later addCondition and mergeFrom calls take the applyRange
    // path.
    orMode = true;
  }

  public String describeFull() {
    // Checks value2 first, then the "is from" pair; otherwise the bound matching the operator's
    // direction is shown.
    if (operator == "is") { // identity comparison: operator only holds interned literals
      return variableName + " " + operator + " " + value2;
    } else {
      if (operator == "is from") {
        return variableName + " " + operator + " " + lowerBound+ " to " + upperBound;
      } else {
        // A single-sided lesser bound prints the upper bound.
        if (operator == "is less than" || operator == "is less than or equal to") {
          return variableName + " " + operator + " " + upperBound;
        } else {
          // Greater operators print lowerBound. An operator still "" also lands here and yields
          // the variable name followed by two spaces.
          return variableName + " " + operator + " " + lowerBound;
        }
      }
    }
  }

  /**
   * Chooses the bound the same way as describeFull, without the variable name, e.g. "is from 2 to
   * 5".
   */
  public String describeShort() {
    if (operator == "is") { // identity comparison: operator only holds interned literals
      return operator + " " + value2;
    } else {
      if (operator == "is from") {
        return operator + " " + lowerBound+ " to " + upperBound;
      } else {
        if (operator == "is less than" || operator == "is less than or equal to") {
          return operator + " " + upperBound;
        } else {
          return operator + " " + lowerBound;
        }
      }
    }
  }

  @Override
  public String toString() {
    return "length     " + variableName + " | " + verb + " | " + valueText + " - " + operand + " | " + extra + " | "
        + alias + " - " + targetZone + " | " + sourceZone;
  }

  @Override
  public String describeYourVariable(Ruleset rs, int leadSuit) {
    String s;

    // leadSuit 0 gives a card-count sentence; any other value gives a comparison sentence using
    // verb and valueText.
    if (leadSuit == 0) {
      // Equal zones name the zone once; otherwise targetZone is named, and the comparison sentence
      // adds sourceZone in brackets.
      if (sourceZone.equals(targetZone)) {
        s = "You have " + alias + " " + sourceZone;
      } else {
        s = "You have " + alias + " cards in " + targetZone;
      }
    } else {
      if (sourceZone.equals(targetZone)) {
        s = "Your length in "+sourceZone+" "+verb+" "+valueText;
      } else {
        s = "Your length in "+targetZone+" ("+sourceZone+") "+verb+" "+valueText;
      }
    }
    s += ".";

    return s;
  }

  /**
   * Returns false when addClause does not parse or the pair is rejected, leaving the constraint
   * unchanged. The outcome is decided by compareType and the number in addClause.
   */
  public boolean addCondition(String comparisonText, String compareType, String operand, String addClause) {
    return apply(comparisonText, compareType, operand, addClause);
  }

  /**
   * Replays the other rule's bounds as new comparisons; an exact rule replays value2 and both
   * bounds are ignored.
   */
  public void mergeFrom(LengthRule source) {
    if (source.operator == "is") {
      apply(source.value2, "is", "", source.value2);
    } else {
      // A source without "is" replays each non-empty bound text as >= or <=. For example, "is from
      // 2 to 5" adds ">= 2" and then "<= 5".
      if (source.lowerBound != "") {
        apply(source.lowerBound, "is greater than or equal to", "", source.lowerBound);
      }
      if (source.upperBound != "") {
        apply(source.upperBound, "is less than or equal to", "", source.upperBound);
      }
    }
  }

  // combine a new comparison with the current constraint; false if it cannot be applied
  private boolean apply(String rowCaption, String comparisonText, String rowSuitNo, String addClause) {
    // Both paths return false before touching any field, so a rejected comparison leaves the state
    // as it was.
    if (orMode) {
      return applyRange(rowCaption, comparisonText, rowSuitNo, addClause);
    } else {
      return applyExact(rowCaption, comparisonText, rowSuitNo, addClause);
    }
  }

  private boolean applyExact(String rowCaption, String comparisonText, String rowSuitNo, String addClause) {
    int addedIndex;
    int currentCode;
    int newCode;

    // A non-numeric addClause rejects the comparison.
    try {
      addedIndex = Integer.parseInt(addClause);
    } catch (NumberFormatException e) {
      return false;
    }
    // Groups the current operator's position into a thousands code: the first three positions give
    // 1000 (exact), then pairs give 4000, 6000, 8000 and 10000, and position 11 gives 12000
    // (range). Position -1 gives 0, meaning no current constraint, which skips the pair check.
    switch (1000 * (1 + TextUtils.indexOfIdentity(operator, comparisonNamesShort))) {
    case 0:
      currentCode = 0;
      break;
    case 1000:
    case 2000:
    case 3000:
      currentCode = 1000;
      break;
    case 4000:
    case 5000:
      currentCode = 4000;
      break;
    case 6000:
    case 7000:
      currentCode = 6000;
      break;
    case 8000:
    case 9000:
      currentCode = 8000;
      break;
    case 10000:
    case 11000:
      currentCode = 10000;
      break;
    case 12000:
      currentCode = 12000;
      break;
    default:
      return false;
    }

    // The new comparison is looked up ignoring case and collapsed to 1, 4, 6, 8 or 10 by the same
    // grouping. The range position or a miss is rejected, so only single comparisons can be added.
    switch (1 + TextUtils.indexOfIgnoreCase(comparisonText, comparisonNamesShort)) {
    case 1:
    case 2:
    case 3:
      newCode = 1;
      break;
    case 4:
    case 5:
      newCode = 4;
      break;
    case 6:
    case 7:
      newCode = 6;
      break;
    case 8:
    case 9:
      newCode = 8;
      break;
    case 10:
    case 11:
      newCode = 10;
      break;
    default:
      return false;
    }
    // currentCode + newCode encodes the pair, e.g. current "<=" (6000) with new ">" (8) gives 6008.
    if (currentCode > 0) {
      switch (currentCode + newCode) {
      case 1001: // =, =
        if (addedIndex != exactValue) {
          return false; // empty correct selection
        }
        break;
      case 1004: // =, <
      case 1006: // =, <=
      case 1008: // =, >
      case 1010: // =, >=
        return false; // empty correct selection
      case 4001: // <, =
      case 4004: // <, <
      case 4006: // <, <=
      case 4008: // <, >
      case 4010: // <, >=
      case 6001: // <=, =
      case 6004: // <=, <
      case 6006: // <=, <=
      case 6008: // <=, >
      case 6010: // <=, >=
        if (addedIndex > maxValue) {
          return false;
        }
        break;
      case 8001: // >, =
      case 8004: // >, <
      case 8006: // >, <=
      case 8008: // >, >
      case 8010: // >, >=
      case 10001: // >=, =
      case 10004: // >=, <
      case 10006: // >=, <=
      case 10008: // >=, >
      case 10010: // >=, >=
        if (addedIndex < minValue) {
          return false;
        }
        break;
      case 12001: // a - b, =
      case 12004: // a - b, <
      case 12006: // a - b, <=
      case 12008: // a - b, >
      case 12010: // a - b, >=
        if (addedIndex > maxValue) {
          return false;
        }
        if (addedIndex < minValue) {
          return false;
        }
        break;
      }
    }

    // work out which constraint results
    switch (currentCode + newCode) {
    // Opposite directions keep both ends. Current "<= 6" with new "> 3" gives 21, so lowerBound
    // becomes "3" and upperBound "6" stays, giving "is from 3 to 6"; a new number equal to the old
    // bound collapses to an exact value.
    case 4008: // <, >
    case 4010: // <, >=
    case 6008: // <=, >
    case 6010: // <=, >=
      if (addedIndex == maxValue) {
        newCode = 1; // eq_new
      } else {
        newCode = 21; // between new.min and old.max
      }
      break;
    case 8004: // >, <
    case 8006: // >, <=
    case 10004: // >=, <
    case 10006: // >=, <=
      if (addedIndex == minValue) {
        newCode = 1; // eq_new
      } else {
        newCode = 20; // between old.min and new.max
      }
      break;
    // A range met by = becomes exact. Met by < or <=, it keeps its low end and takes the new high
    // end; met by > or >=, it does the reverse.
    case 12001: // a - b, =
      newCode = 1; // eq_new
      break;
    case 12004: // a - b, <
    case 12006: // a - b, <=
      newCode = 20; // between old.min and new.max
      break;
    case 12008: // a - b, >
    case 12010: // a - b, >=
      newCode = 21; // between new.min and old.max
      break;
    }
    // Same-direction pairs keep newCode as the new comparison, so the new bound replaces the old
    // one.
    switch (newCode) {
    case 1:
      operator = "is";
      value2 = addClause;
      exactValue = addedIndex;
      break;
    case 4:
      operator = "is less than";
      upperBound = addClause;
      maxValue = addedIndex;
      break;
    case 6:
      operator = "is less than or equal to";
      upperBound = addClause;
      maxValue = addedIndex;
      break;
    case 8:
      operator = "is greater than";
      lowerBound = addClause;
      minValue = addedIndex;
      break;
    case 10:
      operator = "is greater than or equal to";
      lowerBound = addClause;
      minValue = addedIndex;
      break;
    // Each "is from" code changes only one end and relies on the other end already being set from
    // the current bound.
    case 20:
      operator = "is from";
      upperBound = addClause;
      maxValue = addedIndex;
      break;
    case 21:
      operator = "is from";
      lowerBound = addClause;
      minValue = addedIndex;
      break;
    }
    return true;
  }

  /**
   * When the current constraint already includes the new number in the checked cases, it returns
   * true without change; otherwise it rejects the comparison, replaces the constraint or stretches
   * it.
   */
  private boolean applyRange(String rowCaption, String comparisonText, String rowSuitNo, String addClause) {
    int num;
    int currentCode;
    int newCode;

    try {
      num = Integer.parseInt(addClause);
    } catch (NumberFormatException e) {
      return false;
    }
    switch (1000 * (1 + TextUtils.indexOfIdentity(operator, comparisonNamesShort))) {
    case 0:
      currentCode = 0;
      break;
    case 1000:
    case 2000:
    case 3000:
      currentCode = 1000;
      break;
    case 4000:
    case 5000:
      currentCode = 4000;
      break;
    case 6000:
    case 7000:
      currentCode = 6000;
      break;
    case 8000:
    case 9000:
      currentCode = 8000;
      break;
    case 10000:
    case 11000:
      currentCode = 10000;
      break;
    case 12000:
      currentCode = 12000;
      break;
    default:
      return false;
    }

    switch (1 + TextUtils.indexOfIgnoreCase(comparisonText, comparisonNamesShort)) {
    case 1:
    case 2:
    case 3:
      newCode = 1;
      break;
    case 4:
    case 5:
      newCode = 4;
      break;
    case 6:
    case 7:
      newCode = 6;
      break;
    case 8:
    case 9:
      newCode = 8;
      break;
    case 10:
    case 11:
      newCode = 10;
      break;
    default:
      return false;
    }
    // Returns true with no change when the number already lies inside the current bound, e.g.
    // current "< 5" with new "<= 3". Returns false when the number lies on the wrong side of an
    // exact value or an opposite bound, e.g. current "is 5" with new "< 3".
    if (currentCode > 0) {
      switch (currentCode + newCode) {
      case 1001: // =, =
        if (num == exactValue) {
          return true;
        }
        break;
      case 1004: // =, <
        if (num < exactValue) {
          return false;
        }
        break;
      case 1006: // =, <=
        if (num <= exactValue) {
          return false;
        }
        break;
      case 1008: // =, >
        if (num > exactValue) {
          return false;
        }
        break;
      case 1010: // =, >=
        if (num >= exactValue) {
          return false;
        }
        break;
      case 4001: // <, =
        if (num < maxValue) {
          return true;
        }
        break;
      case 4004: // <, <
        if (num < maxValue) {
          return true;
        }
        break;
      case 4006: // <, <=
        if (num <= maxValue) {
          return true;
        }
        break;
      case 4008: // <, >
        if (num >= maxValue) {
          return false;
        }
        break;
      case 4010: // <, >=
        if (num >= maxValue) {
          return false;
        }
        break;
      case 6001: // <=, =
        if (num <= maxValue) {
          return true;
        }
        break;
      case 6004: // <=, <
        if (num <= maxValue) {
          return true;
        }
        break;
      case 6006: // <=, <=
        if (num <= maxValue) {
          return true;
        }
        break;
      case 6008: // <=, >
        if (num >= maxValue) {
          return false;
        }
        break;
      case 6010: // <=, >=
        if (num >= maxValue) {
          return false;
        }
        break;
      case 8001: // >, =
        if (num > minValue) {
          return true;
        }
        break;
      case 8004: // >, <
        if (num > minValue) {
          return true;
        }
        break;
      case 8006: // >, <=
        if (num >= minValue) {
          return true;
        }
        break;
      case 8008: // >, >
        if (num >= minValue) {
          return true;
        }
        break;
      case 8010: // >, >=
        if (num <= minValue) {
          return false;
        }
        break;
      case 10001: // >=, =
        if (num >= minValue) {
          return true;
        }
        break;
      case 10004: // >=, <
        if (num >= minValue) {
          return true;
        }
        break;
      case 10006: // >=, <=
        if (num >= minValue) {
          return true;
        }
        break;
      case 10008: // >=, >
        if (num <= minValue) {
          return false;
        }
        break;
      case 10010: // >=, >=
        if (num <= minValue) {
          return false;
        }
        break;
      case 12001: // a - b, =
        if (num <= maxValue && num >= minValue) {
          return true;
        }
        break;
      }
    }

    // work out which constraint results
    switch (currentCode + newCode) {
    // Two different exact values become a range spanning both: "is 4" followed by "= 6" takes case
    // 22 and gives "is from 4 to 6".
    case 1001: // =, =
      if (num > exactValue) {
        newCode = 22; // between old.value and new.value
      } else {
        newCode = 23; // between new.value and old.value
      }
      break;
    // An exact value that passed the check is replaced by the new one-sided bound: "is 5" with "<
    // 7" becomes "is less than 7".
    case 1004: // =, <
      newCode = 4; // less
      break;
    case 1006: // =, <=
      newCode = 6; // lesseq
      break;
    case 1008: // =, >
      newCode = 8; // greater
      break;
    case 1010: // =, >=
      newCode = 10; // greatereq
      break;
    // An upper bound that does not include the number is stretched to it: current "< 5" with "= 7"
    // becomes "is less than or equal to 7".
    case 4001: // <, =
      newCode = 6; // lesseq
      break;
    case 4004: // <, <
      newCode = 4; // less
      break;
    case 4006: // <, <=
      newCode = 6; // lesseq
      break;
    // Here the new lower end joins the old upper end as a range.
    case 4008: // <, >
      newCode = 21; // between new.min and old.max
      break;
    case 4010: // <, >=
      newCode = 21; // between new.min and old.max
      break;
    case 6001: // <=, =
      newCode = 6; // lesseq
      break;
    case 6004: // <=, <
      newCode = 4; // less
      break;
    case 6006: // <=, <=
      newCode = 6; // lesseq
      break;
    // Here the old upper end is dropped: current "<= 5" with "> 2" fails the 2 >= 5 test and
    // becomes "is greater than 2".
    case 6008: // <=, >
      newCode = 8; // greater
      break;
    case 6010: // <=, >=
      newCode = 10; // greatereq
      break;
    // A lower bound stretches down to the new number: current "> 5" with "= 3" becomes "is greater
    // than or equal to 3".
    case 8001: // >, =
      newCode = 10; // greatereq
      break;
    case 8004: // >, <
      newCode = 8; // greater
      break;
    case 8006: // >, <=
      newCode = 10; // greatereq
      break;
    case 8008: // >, >
      newCode = 8;
      break;
    case 8010: // >, >=
      newCode = 10;
      break;
    case 10001: // >=, =
      newCode = 10;
      break;
    // A number at or above minValue returned early; a smaller one becomes "is from" with the old
    // lowerBound and the new upperBound.
    case 10004: // >=, <
      newCode = 20; // between old.min and new.max
      break;
    case 10006: // >=, <=
      newCode = 20; // between old.min and new.max
      break;
    case 10008: // >=, >
      newCode = 8;
      break;
    case 10010: // >=, >=
      newCode = 10;
      break;
    case 12001: // a - b, =
      if (num > maxValue && num < minValue) {
        return true;
      }
      break;
    }
    // Range pairs other than = match neither switch above, so the new comparison replaces the
    // range: "is from 2 to 5" with "< 7" becomes "is less than 7".
    switch (newCode) {
    case 1:
      operator = "is";
      value2 = addClause;
      exactValue = num;
      break;
    case 4:
      operator = "is less than";
      upperBound = addClause;
      maxValue = num;
      break;
    case 6:
      operator = "is less than or equal to";
      upperBound = addClause;
      maxValue = num;
      break;
    case 8:
      operator = "is greater than";
      lowerBound = addClause;
      minValue = num;
      break;
    case 10:
      operator = "is greater than or equal to";
      lowerBound = addClause;
      minValue = num;
      break;
    case 20:
      operator = "is from";
      upperBound = addClause;
      maxValue = num;
      break;
    case 21:
      operator = "is from";
      lowerBound = addClause;
      minValue = num;
      break;
    case 22: // old exact value to new value
      operator = "is from";
      lowerBound = value2;
      minValue = exactValue;
      upperBound = addClause;
      maxValue = num;
      break;
    case 23: // new value to old exact value
      operator = "is from";
      upperBound = value2;
      maxValue = exactValue;
      lowerBound = addClause;
      minValue = num;
      break;
    }
    return true;
  }

}
