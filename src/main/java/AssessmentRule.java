import java.util.Vector;

/**
 * A rule condition whose result is decided by an AssessmentGroup built from
 * the left side of its rule. Queries are answered by the explored child group,
 * or by a default child created on demand when no child has been explored yet.
 */
public class AssessmentRule extends RuleCondition implements
	DebugMenuConstants {
    /**
     * Set only by setFlag; while it stays null, queries go to defaultChild and isLeaf reports
     * true.
     */
    public AssessmentGroup child = null;
    /**
     * Built lazily by the first query that finds no explored child, then reused for later queries
     * until setFlag sets child.
     */
    public AssessmentGroup defaultChild;
    /** the preferred result, taken from the rule's right side when empty */
    public String preferResult = "";
    /**
     * Recursion depth handed on to the child's exploration as depth + 1; compared against
     * BridgeGameMain.pauseDelay to stop runaway nesting.
     */
    private int depth;

    public AssessmentRule(RuleNode node, IfRule rule, int depth,
	    boolean matchSense, Ruleset set) {
	super(node, rule, matchSense, set);
	this.depth = depth;
    }

    /**
     * Every query below follows the same order: the explored child if there is one, otherwise the
     * default child, creating it first.
     */
    @Override
    public boolean canAddNode(Variable node) {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return defaultChild.contains(node);
	}
	return (child.contains(node));
    }

    @Override
    public boolean isConvention() {
	return true;
    }

    public BidConstraints getRuleGroup() {
	return ((BidPath) parent).constraints;
    }

    public boolean isSingleSatisfied() {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return defaultChild.isSingleSatisfied();
	}
	return child.isSingleSatisfied();
    }

    public boolean isDefined() {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return defaultChild.hasLeadingSatisfied();
	}
	return child.hasLeadingSatisfied();
    }

    @Override
    public boolean hasExplanation() {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return (defaultChild.containsSatisfied());
	}
	return (child.containsSatisfied());
    }

    @Override
    public boolean matchesBidName(String word) {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return (defaultChild.matchesAny(word));
	}
	return (child.matchesAny(word));
    }

    @Override
    public boolean matchesAlert(Resolver resolver, String selector, String value) {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return (defaultChild.matchesAnyWith(resolver, selector, value));
	}
	return (child.matchesAnyWith(resolver, selector, value));
    }

    @Override
    public String getAlertText(String word) {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return (defaultChild.resolveAnswer(word));
	}
	return (child.resolveAnswer(word));
    }

    @Override
    public String lookupExplanation(String newline) {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return (defaultChild.resolveAnyAnswer(newline));
	}
	return (child.resolveAnyAnswer(newline));
    }

    @Override
    public String getMeaning(String dest) {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return (defaultChild.resolveActiveAnswer(dest));
	}
	return (child.resolveActiveAnswer(dest));
    }

    @Override
    public boolean isTrueInTable(KnowledgeBase base) {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return (defaultChild.allMatch(base));
	}
	return (child.allMatch(base));
    }

    @Override
    public boolean isSuitTest() {
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    return (defaultChild.allSatisfied());
	}
	return (child.allSatisfied());
    }

    /**
     * Unlike the other queries, this builds a fresh TeachMacro over the chosen group's context and
     * the rule's default text on every call.
     */
    @Override
    public boolean isNotSet(KnowledgeBase base) {
	TeachMacro checkRule;
	if (child == null) {
	    if (defaultChild == null)
		defaultChild = createChild();
	    checkRule = new TeachMacro(defaultChild.context, rule
		    .getDefaultText());
	} else {
	    checkRule = new TeachMacro(child.context, rule.getDefaultText());
	}
	checkRule.processRule(base);
	return checkRule.isFinished(base);
    }

    /**
     * Builds and explores a group with no call. When depth has reached BridgeGameMain.pauseDelay it records
     * result 2 with code 301 and sets the pause flag, yet still builds the group, so callers
     * always get a non-null child.
     */
    private AssessmentGroup createChild() {
	if (depth >= BridgeGameMain.pauseDelay) {
	    executionResult = 2;
	    explanationCode = 301;
	    BridgeGameMain.pauseAfterTrick = true;
	}
	Variable expression = rule.getRight();
	// The names are compared by reference, so only the same String instances as the literals
	// "true" and "false" count; any other value becomes "false".
	String originalValue = expression.getFullName();
	if (originalValue != "true" && originalValue != "false")
	    originalValue = "false";
	// preferResult is filled in only once, so the first value taken from the right side also holds
	// for later children.
	if (preferResult == "")
	    preferResult = originalValue;
	AssessmentGroup newChild = new AssessmentGroup(this,
		((AssessRule) rule.getLeft()).getGroup(), originalValue,
		preferResult, false);
	newChild.explore(null, bidContext, depth + 1);
	return newChild;
    }

    /**
     * A rule counts as a leaf until setFlag has explored a child.
     */
    public boolean isLeaf() {
	if (child == null)
	    return true;
	return (child.hasCommonKnowledge());
    }

    /** Find an ancestor rule group that needs to be updated by a call $bid. */
    @Override
    public BidPath findConvention() {
	if (child == null)
	    return null;
	return child.getCurrentLeaf();
    }

    public SegmentGroup getRuleSet() {
	return ((BidPath) parent).getRules();
    }

    public PathGroup getRuleGroupOf() {
	return ((BidPath) parent).getContext();
    }

    /** The bid path that holds this rule node. */
    public BidPath getParentPath() {
	return (BidPath) parent;
    }

    /** Pass a variable setting on to the explored child group. */
    public void setVariable(String variableName, String valueName) {
	child.propagateSetting(variableName, valueName);
    }

    /**
     * Create a new AssessmentGroup whose parent is this rule, explore it for
     * the call and take over its execution result.
     */
    @Override
    public void setFlag(Assignment call, int subRecursion) {
	String originalValue;
	// An empty rule takes "either", which neither the right side nor the true/false check can
	// give.
	if (rule.isEmptyRule())
	    originalValue = "either";
	else {
	    Variable expression = rule.getRight();
	    originalValue = expression.getFullName();
	    if (originalValue != "true" && originalValue != "false")
		originalValue = "false";
	}
	// The depth check comes after originalValue is computed but before preferResult is set, so an
	// overflow leaves preferResult unchanged.
	if (subRecursion >= BridgeGameMain.pauseDelay) {
	    executionResult = 2;
	    explanationCode = 301;
	    BridgeGameMain.pauseAfterTrick = true;
	    return;
	}
	if (preferResult == "")
	    preferResult = originalValue;
	child = new AssessmentGroup(this, ((AssessRule) rule.getLeft())
		.getGroup(), originalValue, preferResult, false);
	// The call and subRecursion + 1 are passed in, unlike the call-free exploration in
	// createChild.
	if (!child.explore(call, bidContext, subRecursion + 1)) {
	    executionResult = 2;
	    explanationCode = 301;
	    return;
	}
	// parent is assumed to be a BidPath, as in the other accessors here; any other parent gives
	// ClassCastException.
	BidPath parentRuleGroupPair = (BidPath) parent;
	parentRuleGroupPair.applyRulesFrom(call, this);
	child.applyEffect(call, bidContext, subRecursion + 1);
	executionResult = child.executionResult;
	explanationCode = child.explanationCode;
    }

    /**
     * Adds the child's name only when the child finished with result 1. It is skipped if already
     * present, or if abandoned while explaining, so the list holds no duplicates from here.
     */
    @Override
    public void addRuleNames(Vector<String> assignedVariables,
	    Vector<String> abandonedVariables, boolean explain, boolean recurse) {
	if (child == null)
	    return;
	if (child.executionResult != 1)
	    return;
	String assignedVariable = child.getNameForExpect();
	if (abandonedVariables.contains(assignedVariable) && explain)
	    return;
	if (assignedVariables.contains(assignedVariable))
	    return;
	assignedVariables.addElement(assignedVariable);
	if (recurse)
	    child.collectOutputs(assignedVariables, abandonedVariables, recurse);
    }

    @Override
    public void addSiblingNames(Vector<String> excludedPost,
	    Vector<String> excl) {
	if (child == null)
	    return;
	if (child.executionResult != 1)
	    return;
	child.markUnlisted(excludedPost, excl);
    }

    @Override
    public boolean hasName(Vector<String> assignedVariables) {
	if (child == null)
	    return false;
	if (child.executionResult != 1)
	    return false;
	if (assignedVariables.contains(child.getNameForExpect()))
	    return true;
	return false;
    }

    public boolean checkResult(Assignment last) {
	return (((BidPath) parent).lastMeetsRequirement(last));
    }

    public boolean checkValue(String var, Assignment call) {
	return (((BidPath) parent).lastMatchesWith(var, call));
    }

    public boolean checkName(String var, Assignment call) {
	return (((BidPath) parent).checkCallWithRule(var, call));
    }

    public boolean checkChild(String message, Assignment call) {
	return (((BidPath) parent).checkRuleAfter(this, message, call));
    }

    /**
     * get the owner name of the child group, or the name of the rule's left
     * side when there is no child
     */
    public String getLabel() {
	if (child == null)
	    return (rule.getLeft().getFullName());
	return (child.getOwnerName());
    }

    /**
     * get the name of the variable that we are looking for
     */
    public String getVariableName() {
	if (child == null)
	    return (rule.getLeft().getFullName());
	return child.getNameForExpect();
    }

    /**
     * get the text of the rule's left side for a boolean value
     */
    public String getBoolText(boolean varType) {
	if (varType)
	    return ((AssessRule) rule.getLeft()).evaluateString("true");
	return ((AssessRule) rule.getLeft()).evaluateString("false");
    }

    /**
     * get the text of the rule's left side for the right side's value
     */
    public String getValueText() {
	return ((AssessRule) rule.getLeft()).evaluateString(rule.getRight()
		.getFullName());
    }

    /**
     * returns the child assessment group if the given rule is this one's rule
     */
    @Override
    public AssessmentGroup evaluate(IfRule thisOne) {
	if (rule == thisOne)
	    return (child);
	return null;
    }

    /**
     * mark a value as disallowed in the child group, if there is one
     */
    public void setValue(String str) {
	if (child != null)
	    child.markDisallowed(str);
    }

    /**
     * Code 308 reads child.blockingName and so expects a child to exist; all other codes go
     * through getReason.
     */
    @Override
    public String getReason() {
	String outputString = "The assessment, \"" + rule.getDescription()
		+ "\", failed.";
	switch (explanationCode) {
	case 308:
	    // Compared by reference against the empty literal.
	    if (child.blockingName == "") {
		outputString += " The assessment was unable to set a variable.";
	    } else {
		outputString += " The assessment was unable to set the variable "
			+ child.blockingName + ".";
	    }
	    break;
	default:
	    outputString = getReason(outputString);
	}
	return outputString;
    }

    @Override
    public void printDebug() {
	printDebug(true);
    }

    @Override
    public void printDebug(boolean whole) {
	// startupStage is raised and lowered around the dump, so the two must stay paired for nested
	// child dumps.
	BridgeGameMain.startupStage++;
	if (getExplanation() == "")
	    System.out.println(TextUtils.indent() + "bbxrulemacro "
		    + rule.position + " " + rule.getDisplayText()
		    + " " + TextUtils.hashCode(this) + " rightVar = "
		    + rule.getRight().getFullName() + " preferResult = "
		    + preferResult + " " + getResultText() + " "
		    + getTeachText());
	else
	    System.out.println(TextUtils.indent() + "bbxrulemacro "
		    + rule.position + " " + rule.getDisplayText()
		    + " " + TextUtils.hashCode(this) + " rightVar = "
		    + rule.getRight().getFullName() + " preferResult = "
		    + preferResult + " " + getResultText() + " "
		    + getExplanation() + " " + getTeachText());
	if (whole && child != null)
	    child.dumpDebug();
	BridgeGameMain.startupStage--;
    }
}
