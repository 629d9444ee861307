/**
 * Describes a convention condition from its stored variable name and value. toString joins all
 * fields with separators. describeYourVariable cuts the last ten characters, the length of " is in
 * use", off the variable name, clamping at zero, then picks a supporting or non-supporting prefix
 * from valueText. It inserts "the" when the remaining name ends with the word "convention":
 * "Stayman convention is in use" yields "Stayman convention". isRelative always returns true.
 */
public class ConventionInfo extends AbstractFilterBase implements BiddingSystemStrings, HintConstants {

    // general constructor
    public ConventionInfo(ComponentBase parent,
            String variableName, String verb, String value, String operand, String extra, String alias) {
        super(parent, variableName, verb, value, operand, extra, alias);
    }

    @Override
    public String toString() {
        return ("convention " + variableName + " | " + verb + " | " + valueText + " - " + operand
                + " | " + extra + " | " + alias);
    }

    @Override
    public String describeYourVariable(Ruleset defaultRules, int flags) {
        int n;
        String name;
        String prefix;
        String result;

        n = variableName.length() - " is in use".length();
        if (n < 0) n = 0;
        name = variableName.substring(0, n);
        if (valueText == "yes")
            prefix = "The partnership supports ";
        else
            prefix = "The partnership does not support ";
        if (TextUtils.getWord(name, TextUtils.wordCount(name)).equalsIgnoreCase("convention"))
            result = prefix + "the " + name;
        else
            result = prefix + name;
        result = result + ".";
        return result;
    }

    @Override
    public boolean isRelative() {
        return true;
    }

}
