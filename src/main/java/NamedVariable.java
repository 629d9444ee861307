/*
 * Pairs a variable name with a ComponentBase value and answers what kind of value it holds through
 * instanceof tests. The typed getters return null, or "not set" for text, when the value is of
 * another type. Equality looks at the name only, and several predicates return fixed answers
 * whatever the value is.
 */
import java.util.Vector;

public class NamedVariable
    implements Cloneable, BridgeBidConstants {

    public ComponentBase value;
    public String variableName;

    public NamedVariable(ComponentBase value, String name) {
        this.value = value;
        this.variableName = name;
    }

    /**
     * Compares names case-sensitively and ignores the values; var and both names must be non-null.
     */
    public boolean equals(NamedVariable var) {
        return this.variableName.equals(var.variableName);
    }

    @Override
    public String toString() {
        return "zvar       " + variableName;
    }

    public String getSourceText() {
        return "zvar " + variableName;
    }

    public String getText() {
        return "zvar " + variableName;
    }

    public String describeYourVariable(Ruleset ruleset, int role) {
        return "Your " + getText() + ".";
    }

    public String getSentence() {
        return getText() + ".";
    }

    //=================================================================================================================
    // Type of value

    public boolean isTrumpValue() {
        return (value instanceof RuleGroup);
    }

    public RuleGroup getTrumpValue() {
        if (value instanceof RuleGroup) {
            return (RuleGroup) value;
        }
        return null;
    }

    /**
     * Gives the RuleGroup's purpose, or "not set" for any other value.
     */
    public String getTrumpName() {
        if (!(value instanceof RuleGroup)) {
            return "not set";
        }
        return ((RuleGroup) value).getPurpose();
    }

    public boolean isSuitValue() {
        return (value instanceof Assessment);
    }

    public Assessment getSuitValue() {
        if (value instanceof Assessment) {
            return (Assessment) value;
        }
        return null;
    }

    public String getSuitName() {
        if (!(value instanceof Assessment)) {
            return "not set";
        }
        return ((Assessment) value).getName();
    }

    public String getSuitSymbol() {
        if (!(value instanceof Assessment)) {
            return "not set";
        }
        return ((Assessment) value).getLabel();
    }

    /**
     * Needs a non-null value, as does isSimple.
     */
    public String getValueText() {
        return value.getUnsetText();
    }

    public boolean isBidValue() {
        return (value instanceof IfRule);
    }

    public boolean isCallValue() {
        return (value instanceof AlertableBid);
    }

    public boolean isDoubleValue() {
        return (value instanceof PlayRule);
    }

    /**
     * Only an AlertableBid whose raw suit is "pass", in any letter case, counts as a pass.
     */
    public boolean isPassCall() {
        if (value instanceof AlertableBid) {
            return (((AlertableBid) value).getRawSuit().equalsIgnoreCase("pass")) ? true : false;
        }
        return false;
    }

    public boolean isAlertValue() {
        return (value instanceof BooleanConclusion);
    }

    public boolean isStepValue() {
        return (value instanceof SetOperation);
    }

    /**
     * Returns false for any name; isRelative, isEmpty, isComplete and isSet below likewise return
     * false regardless of the value.
     */
    public boolean isNamedAs(String name4) {
        return false;
    }

    public boolean isCountValue() {
        return (value instanceof Comment);
    }

    public boolean isRelative() {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isComplete() {
        return false;
    }

    public boolean isSet() {
        return false;
    }

    public boolean isSimple() {
        return value.isActive();
    }

    public boolean hasTrumpName(String name) {
        // Any value that is not a RuleGroup has no trump name, so the answer is false.
        if (!(value instanceof RuleGroup)) {
            return false;
        }
        return (name == ((RuleGroup) value).getPurpose()) ? true : false;
    }

    public boolean matchesAnyName(Vector<AbstractFilterBase> vector) {
        if (value instanceof Assessment) {
            // Compares the Assessment's getName(true) with each filter's variableName, ignoring
            // case; an empty vector or a non-Assessment value gives false.
            String name = ((Assessment) value).getName(true);

            for (int i = 0; i < vector.size(); i++) {
                if (name.equalsIgnoreCase(vector.elementAt(i).variableName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWinLoseValue() {
        // Only an IfRule whose option type is an AssessRule counts as a win/lose value.
        if (value instanceof IfRule && ((IfRule) value).getOptionType() instanceof AssessRule) {
            return true;
        }
        return false;
    }

}
