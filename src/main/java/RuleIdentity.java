import java.util.Vector;

/**
 * a class to hold references relevant to the currently active rule
 */
public class RuleIdentity implements BiddingSystemStrings, Clickable,
	DebugMenuConstants {
    public int origin;
    public int action;
    public int subAction;
    /** the editor in which this rule can be changed, or null if not known */
    public EditSessionFrame editor;
    /** the ruleset containing this rule, or null if not known */
    public Ruleset ruleSet;
    /** the showable&clickable rule set, or null if none */
    public RuleDescriptionPanel showGroup;
    /** the rule group, or null if not applicable */
    public RuleGroup ruleGroup;
    /** the macro group, or null if not applicable */
    public Assessment macroGroup;
    /** the count group, or null if not applicable */
    public MacroCounter countGroup;
    /** the dialog that holds the result, or null if not set */
    public BaseDialog resultHolder;
    /** the selected component, or null if not applicable */
    public ComponentBase rule;
    public boolean active;
    /**
     * Counters and name lists start at zero and empty; only the name lists listed in clearLists
     * are reset there.
     */
    public int ruleCount, macroCount, countCount;
    public Vector<String> ruleNames, macroNames, countNames;
    public Vector<String> groupNames, showNames;
    public Vector<String> editorNames, rulesetNames;
    public Vector<String> variableNames, valueNames;
    public Vector<String> messages;
    public int ruleSum, macroSum, countSum;
    public int ruleHits, macroHits, countHits;
    public int ruleMisses, macroMisses, countMisses;
    public int passCount;

    /** create an empty enquiry, all references are null */
    public RuleIdentity(int dealer, int bid, int response) {
	origin = dealer;
	action = bid;
	subAction = response;
	editor = null;
	ruleSet = null;
	showGroup = null;
	ruleGroup = null;
	macroGroup = null;
	countGroup = null;
	resultHolder = null;
	rule = null;
	active = false;
	ruleCount = 0;
	macroCount = 0;
	countCount = 0;
	ruleNames = new Vector<String>();
	macroNames = new Vector<String>();
	countNames = new Vector<String>();
	groupNames = new Vector<String>();
	showNames = new Vector<String>();
	editorNames = new Vector<String>();
	rulesetNames = new Vector<String>();
	variableNames = new Vector<String>();
	valueNames = new Vector<String>();
	messages = new Vector<String>();
	ruleSum = 0;
	macroSum = 0;
	countSum = 0;
	ruleHits = 0;
	macroHits = 0;
	countHits = 0;
	ruleMisses = 0;
	macroMisses = 0;
	countMisses = 0;
	passCount = 0;
    }

    /** Create an enquiry for a rule group in a rule set */
    public RuleIdentity(int dealer, int bid, int response, RuleGroup tool,
	    EditSessionFrame editSessionFrame, Ruleset newRuleset) {
	this(dealer, bid, response);
	ruleGroup = tool;
	editor = editSessionFrame;
	ruleSet = newRuleset;
    }

    /** Create an enquiry for a macro group */
    public RuleIdentity(int dealer, int bid, int response, Assessment tool,
	    EditSessionFrame editSessionFrame, Ruleset newRuleset) {
	this(dealer, bid, response);
	macroGroup = tool;
	editor = editSessionFrame;
	ruleSet = newRuleset;
    }

    /** Create an enquiry for a counter */
    public RuleIdentity(int dealer, int bid, int response,
	    MacroCounter countTool, EditSessionFrame editSessionFrame,
	    Ruleset newRuleset) {
	this(dealer, bid, response);
	countGroup = countTool;
	editor = editSessionFrame;
	ruleSet = newRuleset;
    }

    /** Create an enquiry for the system or a ruleset */
    public RuleIdentity(int dealer, int bid,
	    int response, EditSessionFrame editSessionFrame, Ruleset newRuleset) {
	this(dealer, bid, response);
	editor = editSessionFrame;
	ruleSet = newRuleset;
    }

    /** Create an enquiry for a rule element somewhere */
    public RuleIdentity(int dealer, int bid,
	    int response, EditSessionFrame editSessionFrame, Ruleset newRuleset,
	    RuleDescriptionPanel showPanel, ExpressionNode tool,
	    ComponentBase selectedComponent) {
	this(dealer, bid, response);
	editor = editSessionFrame;
	ruleSet = newRuleset;
	showGroup = showPanel;
	rule = selectedComponent;
	// Any tool that is neither a RuleGroup nor an Assessment is cast to MacroCounter; a null tool
	// leaves all three group references null.
	if (tool instanceof RuleGroup)
	    ruleGroup = (RuleGroup) tool;
	else if (tool instanceof Assessment)
	    macroGroup = (Assessment) tool;
	else
	    countGroup = (MacroCounter) tool;
    }

    /** Create an enquiry for a rule element somewhere */
    public RuleIdentity(int dealer, int bid,
	    int response, ExpressionNode tool,
	    EditSessionFrame editSessionFrame, Ruleset newRuleset,
	    BaseDialog newHolder) {
	this(dealer, bid, response);
	if (tool instanceof RuleGroup)
	    ruleGroup = (RuleGroup) tool;
	else if (tool instanceof Assessment)
	    macroGroup = (Assessment) tool;
	else
	    countGroup = (MacroCounter) tool;
	editor = editSessionFrame;
	ruleSet = newRuleset;
	resultHolder = newHolder;
    }

    /**
     * Leaves variableNames, valueNames, messages, rulesetNames and every counter untouched.
     */
    public void clearLists() {
	ruleNames.clear();
	macroNames.clear();
	countNames.clear();
	groupNames.clear();
	showNames.clear();
	editorNames.clear();
    }

    /**
     * test for equality, allowing for this one's references to be null for
     * easier comparison.
     */
    public boolean equals(RuleIdentity context) {
	if (action != context.action)
	    return false;
	if (subAction != context.subAction)
	    return false;
	if (editor != null && editor != context.editor)
	    return false;
	if (ruleSet != null && ruleSet != context.ruleSet)
	    return false;
	if (showGroup != null && showGroup != context.showGroup)
	    return false;
	if (ruleGroup != null && ruleGroup != context.ruleGroup)
	    return false;
	if (macroGroup != null && macroGroup != context.macroGroup)
	    return false;
	if (countGroup != null && countGroup != context.countGroup)
	    return false;
	if (rule != null && rule != context.rule)
	    return false;
	return true;
    }

    /**
     * test for equality, allowing for this one's references to be null for
     * easier comparison.
     */
    public boolean isEquivalent(RuleIdentity that) {
	if (this.action != that.action)
	    return false;
	if (this.subAction != that.subAction)
	    return false;
	if (this.editor != null && this.editor != that.editor)
	    return false;
	if (this.ruleSet != null && this.ruleSet != that.ruleSet)
	    return false;
	if (this.showGroup != null && this.showGroup != that.showGroup)
	    return false;
	if (this.ruleGroup != null && this.ruleGroup != that.ruleGroup)
	    return false;
	if (this.macroGroup != null && this.macroGroup != that.macroGroup)
	    return false;
	if (this.countGroup != null && this.countGroup != that.countGroup)
	    return false;
	if (this.rule != null && this.rule != that.rule)
	    return false;
	if (this.subAction == 14)
	    return true;
	return true;
    }

    @Override
    public String toString() {
	// origin, action and subAction are turned into text through HelpWindow name lookups.
	String s = "origin = " + HelpWindow.getContractName(origin);
	s += ", action = " + HelpWindow.getSuitName(action);
	s += ", subact = " + HelpWindow.getResultName(subAction);
	if (editor != null) {
	    s += ", editor = " + this.editor.getRulesetName() + " ("
		    + this.editor.getSessionKind() + ")";
	}
	if (ruleSet != null) {
	    s += ", ruleset = " + ruleSet.getName();
	}
	if (showGroup != null) {
	    s += ", showgroup = " + this.showGroup.getClass().getName();
	}
	if (ruleGroup != null) {
	    s += ", rulegroup = " + this.ruleGroup.getClass().getName() + " "
		    + this.ruleGroup.getUnsetText();
	}
	if (macroGroup != null) {
	    s += ", macrogrup = " + this.macroGroup.getClass().getName() + " "
		    + this.macroGroup.getUnsetText();
	}
	if (countGroup != null) {
	    s += ", countgrup = " + this.countGroup.getClass().getName() + " "
		    + this.countGroup.getUnsetText();
	}
	if (rule != null) {
	    s += ", rule = " + this.rule.getClass().getName() + " "
		    + this.rule.getUnsetText();
	}
	return s;
    }

    public void printDetails() {
	String outputString = "origin: " + HelpWindow.getContractName(origin);
	outputString += " action: " + HelpWindow.getSuitName(action);
	outputString += " subact: " + HelpWindow.getResultName(subAction);
	System.out.println(TextUtils.indent() + "  " + outputString);
	if (editor != null) {
	    outputString = "editor = " + editor.getRulesetName() + " ("
		    + this.editor.getSessionKind() + ")";
	    System.out.println(TextUtils.indent() + "  " + outputString);
	}
	if (ruleSet != null) {
	    outputString = "ruleset = " + ruleSet.getName();
	    System.out.println(TextUtils.indent() + "  " + outputString);
	}
	if (showGroup != null) {
	    outputString = "showgroup = " + showGroup.getClass().getName();
	    System.out.println(TextUtils.indent() + "  " + outputString);
	}
	if (ruleGroup != null) {
	    outputString = "rulegroup = " + this.ruleGroup.getClass().getName()
		    + " " + this.ruleGroup.getUnsetText();
	    System.out.println(TextUtils.indent() + "  " + outputString);
	}
	if (macroGroup != null) {
	    outputString = "macrogrup = "
		    + this.macroGroup.getClass().getName() + " "
		    + this.macroGroup.getUnsetText();
	    System.out.println(TextUtils.indent() + "  " + outputString);
	}
	if (countGroup != null) {
	    outputString = "countgrup = "
		    + this.countGroup.getClass().getName() + " "
		    + this.countGroup.getUnsetText();
	    System.out.println(TextUtils.indent() + "  " + outputString);
	}
	if (rule != null) {
	    outputString = "rule = " + this.rule.getClass().getName() + " "
		    + this.rule.getUnsetText();
	    System.out.println(TextUtils.indent() + "  " + outputString);
	}
    }
}
