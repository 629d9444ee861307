/**
 * A condition on a named variable.
 * This class also handles the operators: is, is not, is set to and is not set to.
 *
 */
public class AbstractFilterBase
        extends NamedVariable
{
    /**
     * Parts of a condition such as "name verb value"; getText and equals read them, with valueText as
     * the value.
     */
    public String valueText;
    public String verb;
    public String operand;
    public String alias;
    public String extra;
    public IfRule condition;
    public Variable innerType;

    public AbstractFilterBase (ComponentBase component, String name, String valueText, String verb, String operand, String alias, String extra) {
        super(component, name);

        this.valueText      = valueText;
        this.verb       = verb;
        this.operand    = operand;
        this.alias      = alias;
        this.extra      = extra;
        // The component must be an IfRule; any other type makes this cast fail.
        condition   = (IfRule)component;
        innerType   = condition.getOptionType();        
    }

    @Override
    public java.lang.String toString () {
        return "cond       " + variableName + " | " + verb + " | " + valueText + " - " + operand + " | " + extra + " | " + alias;
    }

    public int getRankFor (Resolver resolver) {
        return ((IfRule)value).getComparison().getLeft().getPriority(resolver);
    }

    /**
     * Builds the condition text, adding the operand and alias in parentheses
     * when they differ from the variable name and the value.
     */
    @Override
    public String getText () {
        String subject;
        // The operand is shown in parentheses only when it differs from the variable name and the
        // verb is not "is".
        if ( variableName.equals(operand) ) {
            subject = variableName + " " + verb;
        }
        else if ( verb == "is" ) {
            subject = variableName + " " + verb;
        }
        else {
            subject = variableName + " (" + operand + ") " + verb;
        }
        String text;
        // The alias is added in parentheses only when it differs from the value.
        if ( valueText.equals(alias) ) {
            text = subject + " " + valueText;
        }
        else {
            text = subject + " " + valueText + " (" + alias + ")";
        }
        return text;
    }

    @Override
    public String getSentence() {
        // Any verb other than "is" or "is set to" is rendered as a negation.
        if ( verb == "is set to" || verb == "is" ) {
            return TextUtils.capitalize(variableName) + " is " + valueText + ".";
        }
        else {
            return TextUtils.capitalize(variableName) + " is not " + valueText + ".";
        }
    }

    public void checkMatch (String otherSuit, String otherVerb, String otherOperand, String otherAlias) {
        if ( valueText == otherSuit
                && verb == otherVerb
                && operand == otherOperand
                && alias != otherAlias )
        {
        }
    }

    /**
     * True when the verb is "is set to" or "is not set to".
     */
    @Override
    public boolean isEmpty() {
        // Matching ignores case here, unlike the reference comparisons in getText and getSentence.
        return ( verb.equalsIgnoreCase("is set to")
                 || verb.equalsIgnoreCase("is not set to") );
    }

    @Override
    public boolean isComplete() {
        return ( innerType instanceof OpenedBiddingRule );
    }

    @Override
    public boolean isSet() {
        return ( innerType instanceof WrappedNoun );
    }

    public boolean hasValue() {
        return innerType.isEnabled(); 
    }

    /**
     * Allows checking if two conditions are the same on the basis of first three terms.
     */
    public boolean equals (AbstractFilterBase other) {
        if ( !variableName.equals(other.variableName) ) return false;
        if ( !verb.equals(other.verb) ) return false;
        if ( !valueText.equals(other.valueText) ) return false;
        return true;
    }

}
