/**
 * A conclusion of macro expansion.
 */
public class MacroConclusion extends NamedVariable {
    /** the value of the defined macro */
    public String macroValue;
    /** the meaning of the macro as text */
    public String conclusionText;

    public MacroConclusion(ComponentBase variablePosition, String theName,
	    String conditionValue, String textualMeaning) {
	super(variablePosition, theName);
	macroValue = conditionValue;
	conclusionText = textualMeaning;
    }

    @Override
    public String getValueText() {
	return (conclusionText);
    }

    @Override
    public String toString() {
	return "conclusion " + variableName + " | " + macroValue + " | "
		+ conclusionText;
    }

    /**
     * get a brief description of the macro definition
     * @return the macro definition text
     */
    @Override
    public String getSourceText() {
	return "Macro "+variableName+" is "+macroValue;
    }

    @Override
    public String getText() {
	// The empty-text test is by reference; null or the empty literal falls back to "name is
	// value", for example "x is 3".
	if (conclusionText != null && conclusionText != "")
	    return conclusionText;
	return (variableName + " is " + macroValue);
    }

    @Override
    public String describeYourVariable(Ruleset parameterSource,
	    int previousContext) {
	String outputString;
	// The same fallback as getText, capitalized and followed by " if:".
	if (this.conclusionText != null && this.conclusionText != "") 
	    outputString = this.conclusionText;
	else
	    outputString = (variableName + " is " + macroValue);
	return TextUtils.capitalize(outputString) + " if:";
    }
}
