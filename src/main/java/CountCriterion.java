/**
 * Holds a numeric condition on a counted variable and folds successive comparisons into one
 * cumulative state: nothing yet, an exact value, a one-sided upper or lower bound, or a range
 * given by "is from". The constructor and applyFrom both send comparisons through applyCondition,
 * which checks each one against the bounds already held and then tightens, combines or replaces
 * them. buildDescription, which getText returns, renders that state as text, falling back to the
 * inherited verb and value texts while no operator has been set.
 */
public class CountCriterion extends AbstractFilterBase implements BridgeConstants2, BridgeBidConstants {
    public String operator = "";
    public String exactValueText = "";
    public String lowerValueText = "";
    public String upperValueText = "";
    /**
     * Numeric bounds start at this value and the matching text fields start empty; applyFrom and
     * buildDescription treat a bound as set only when its text is non-empty.
     */
    public double exactValue = -2.147483648E9;
    public double lowerValue = -2.147483648E9;
    public double upperValue = -2.147483648E9;
    public String dataField;
    public String dataColumn;
    public String dataTable;
    public String dataKey;
    public MacroCounter measure;

    /**
     * Criterion on a variable associated with a count
     * */
    public CountCriterion(ComponentBase deal, String firstName, String verb,
            String comparison, String condition, String value,
            String secondName, String dataField, String dataColumn,
            String dataTable, String dataKey, MacroCounter measure) {
        super(deal, firstName, verb, comparison, condition, value, secondName);

        this.dataField = dataField;
        this.dataColumn = dataColumn;
        this.dataTable = dataTable;
        this.dataKey = dataKey;
        this.measure = measure;

        // The boolean result is ignored here, so a value text that does not parse as a double
        // leaves operator empty and the description falls back to the raw condition and value.
        applyCondition(verb, comparison, condition, value);
    }

    /**
     * Builds the description of the result.
     *
     * @return The resulting description
     */
    public String buildDescription() {
        if (operator == "") {
            // When the value text equals the extra text, ignoring case, the extra part is dropped
            // so it is not shown twice.
            if (valueText.equalsIgnoreCase(extra))
                return variableName + ", " + condition + ", "
                        + Counters.toAlternateName(verb) + " " + valueText;

            return variableName + ", " + condition + ", "
                    + Counters.toAlternateName(verb) + " " + valueText + ", "
                    + extra;
        }

        if (operator == "is")
            return variableName + " " + operator + " " + exactValueText;

        if (operator == "is from")
            return variableName + " " + operator + " " + lowerValueText
                    + " to " + upperValueText;

        // An empty lower text selects the upper text, as after a single "is less than 10", which
        // fills only upperValueText.
        if (lowerValueText == "")
            return variableName + " " + operator + " " + upperValueText;

        return variableName + " " + operator + " " + lowerValueText;
    }

    @Override
    public String toString() {
        return "count      " + variableName + " (" + condition + ") " + verb
                + " " + valueText + " (" + extra + ")";
    }

    @Override
    public String getText() {
        // Everything necessary is built into the description
        return buildDescription();
    }

    /**
     * Copies the value criteria from an existing criterion, if any,
     * to this.
     *
     * @param other The existing criterion
     */
    public void applyFrom(CountCriterion other) {
        // An exact value takes precedence over any bounds the other criterion still holds, since
        // narrowing a range to "is" leaves its lower and upper texts filled.
        if (other.exactValueText != "")
            applyCondition(other.exactValueText, "is", "",
                    other.exactValueText);
        else {
            // A range is replayed as two inclusive bounds, lower first, so the second call meets
            // the lower bound just stored and recombines them into a range when the values differ;
            // each replayed bound is also checked against this criterion's own bounds and may be
            // refused without notice.
            if (other.lowerValueText != "")
                applyCondition(other.lowerValueText, other.operator == "is from"
                        ? "is greater than or equal to" : other.operator,
                        "", other.lowerValueText);

            if (other.upperValueText != "")
                applyCondition(other.upperValueText, other.operator == "is from"
                        ? "is less than or equal to" : other.operator,
                        "", other.upperValueText);
        }
    }

    /**
     * Applies condition to this one, updating the cumulative condition.
     *
     * @param firstName Unused
     * @param comparison The condition to apply
     * @param id Unused
     * @param secondName The value text
     *
     * @return true, if everything is consistent so far
     */
    private boolean applyCondition(String firstName, String comparison,
            String id, String secondName) {
        double value;
        try {
            // A value text that is not a number rejects the condition before any field is touched.
            value = Double.parseDouble(secondName);
        } catch (NumberFormatException e) {
            return false;
        }

        // Group of the current operator, scaled by 1000
        int combinedState;
        // A result of 0 means the current operator is not found in comparisonNamesShort; that
        // state skips the consistency check and stores the new comparison as given, while
        // positions beyond the twelfth entry make the call fail.
        switch ((TextUtils.indexOfIdentity(operator, comparisonNamesShort) + 1) * 1000) {
        case 0:
            combinedState = 0;
            break;
        case 1000:
        case 2000:
        case 3000:
            combinedState = 1000;
            break;
        case 4000:
        case 5000:
            combinedState = 4000;
            break;
        case 6000:
        case 7000:
            combinedState = 6000;
            break;
        case 8000:
        case 9000:
            combinedState = 8000;
            break;
        case 10000:
        case 11000:
            combinedState = 10000;
            break;
        case 12000:
            combinedState = 12000;
            break;
        default:
            return false;
        }

        // Group of the new condition
        int valueState;
        // The groups match the final switch: 1 stores an exact value, 4 and 6 an upper bound, 8
        // and 10 a lower bound; anything outside the first eleven entries is rejected.
        switch (TextUtils.indexOfIgnoreCase(comparison, comparisonNamesShort) + 1) {
        case 1:
        case 2:
        case 3:
            valueState = 1;
            break;
        case 4:
        case 5:
            valueState = 4;
            break;
        case 6:
        case 7:
            valueState = 6;
            break;
        case 8:
        case 9:
            valueState = 8;
            break;
        case 10:
        case 11:
            valueState = 10;
            break;
        default:
            return false;
        }

        // Adding the scaled current group to the new group gives one code per pair; for example,
        // 4008 is a held upper bound meeting a new lower bound.
        if (combinedState > 0) {
            // Check the new value against the existing bounds
            switch (combinedState + valueState) {
            // An exact value accepts only the same exact value again, and the next case refuses
            // any bound placed on it.
            case 1001:
                if (value != exactValue)
                    return false;
                break;
            case 1004:
            case 1006:
            case 1008:
            case 1010:
                return false;
            // With an upper bound held, a new value above it cannot be satisfied; an equal value
            // passes even for a strict bound, so "is less than 10" followed by "is greater than
            // 10" reaches the range step and becomes "is 10".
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
                if (value > upperValue)
                    return false;
                break;
            // With a lower bound held, a new value below it is refused.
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
                if (value < lowerValue)
                    return false;
                break;
            // With a range held, the new value must lie between lower and upper inclusive.
            case 12001:
            case 12004:
            case 12006:
            case 12008:
            case 12010:
                if (value > upperValue)
                    return false;
                if (value < lowerValue)
                    return false;
                break;
            default:
                break;
            }
        }

        // Combine an upper and a lower bound into a range where needed
        switch (combinedState + valueState) {
        case 4008:
        case 4010:
        case 6008:
        case 6010:
            // A new lower bound against a held upper bound forms a range, where 21 stores the
            // lower end and keeps the upper, unless the two values are equal, which collapses to
            // an exact value; held "is less than or equal to 10" plus "is greater than 3" gives
            // "is from 3 to 10".
            valueState = (value == upperValue) ? 1 : 21;
            break;
        case 8004:
        case 8006:
        case 10004:
        case 10006:
            // Mirror case with the sides swapped: 20 stores the new upper end, so held "is greater
            // than 3" plus "is less than 3" collapses to "is 3".
            valueState = (value == lowerValue) ? 1 : 20;
            break;
        // Inside a held range, an exact value narrows the criterion to "is", an upper bound
        // replaces the upper end and a lower bound replaces the lower end.
        case 12001:
            valueState = 1;
            break;
        case 12004:
        case 12006:
            valueState = 20;
            break;
        case 12008:
        case 12010:
            valueState = 21;
            break;
        // Same-side pairs such as 4004 keep their own group, so the new value replaces the held
        // bound once it has passed the check above.
        default:
            break;
        }

        // Each case writes only its own text and number, so fields from earlier states remain, for
        // example the lower and upper texts after a range narrows to "is".
        switch (valueState) {
        case 1:
            operator = "is";
            exactValueText = secondName;
            exactValue = value;
            break;
        case 4:
            operator = "is less than";
            upperValueText = secondName;
            upperValue = value;
            break;
        case 6:
            operator = "is less than or equal to";
            upperValueText = secondName;
            upperValue = value;
            break;
        case 8:
            operator = "is greater than";
            lowerValueText = secondName;
            lowerValue = value;
            break;
        case 10:
            operator = "is greater than or equal to";
            lowerValueText = secondName;
            lowerValue = value;
            break;
        case 20:
            operator = "is from";
            upperValueText = secondName;
            upperValue = value;
            break;
        case 21:
            operator = "is from";
            lowerValueText = secondName;
            lowerValue = value;
            break;
        default:
            break;
        }

        // Reaching this point means the state was updated; each earlier false return leaves every
        // field unchanged.
        return true;
    }

}
