/**
 * A setting on a rule path: the rule sets variableName to valueText, with the operator text as
 * its qualifier.
 */
public class OperationEntry extends NamedVariable {
    /** the operator text of the setting */
    public String qualifier;
    /** the value the variable is set to */
    public String valueText;

    public OperationEntry(ComponentBase setting, String theName,
	    String operatorText, String value) {
	super(setting, theName);
	qualifier = operatorText;
	valueText = value;
    }

    @Override
    public String getValueText() {
	return (valueText);
    }

    @Override
    public String toString() {
	return "setting " + variableName + " | " + qualifier + " | " + valueText;
    }

    @Override
    public String getSourceText() {
	return "Set " + variableName + " " + qualifier + " " + valueText;
    }

    /**
     * The qualifier alone is shown when it equals the value, ignoring case, as the explanations do.
     */
    @Override
    public String getText() {
	// Example: variableName "shape", qualifier "balanced", valueText "Balanced" gives "shape is
	// balanced"; with valueText "2" it gives "shape is 2, balanced".
	if (valueText.equalsIgnoreCase(qualifier))
	    return variableName + " is " + qualifier;
	return variableName + " is " + valueText + ", " + qualifier;
    }

    @Override
    public String describeYourVariable(Ruleset parameterSource,
	    int previousContext) {
	// The ruleset and context are not used.
	return "Your " + getText() + ".";
    }

    /**
     * Two settings are the same when they set the same variable to the same value.
     */
    @Override
    public boolean equals(NamedVariable var) {
	// Any other kind of NamedVariable is never equal to a setting, even with the same name.
	if (!(var instanceof OperationEntry))
	    return false;
	// The qualifier plays no part, and both texts compare case-sensitively, unlike getText.
	return variableName.equals(var.variableName)
	    && valueText.equals(((OperationEntry) var).valueText);
    }
}
