/*
 * Wraps one bid call as a rule-tree node and answers the tree's queries about it. Most
 * classification and lookup queries return fixed values (false, empty text, -1 or null). The
 * working parts are the reference comparisons against the held call, the mapping of the inherited
 * execution result to a comparison code, and the text built for display and debugging.
 * getParentNode expects the inherited parent to be a BidPath.
 */
import java.util.Vector;

public class BidRuleNode extends RuleNode implements BridgeBidConstants, LayoutConstants
{
    public ComponentBase bidCall;
    public boolean expanded;
    
    public BidRuleNode(RuleNode parent, ComponentBase bidCall)
    {
        super(parent);
        
        // The call is kept by reference, and every comparison in this class tests identity against
        // it.
        this.bidCall = bidCall;
        this.expanded = false;
    }

    public BidPath getParentNode()
    {
        // A parent of another RuleNode subtype makes this cast throw ClassCastException; a null
        // parent is returned as null.
        return (BidPath) parent;
    }

    public String getBidName()
    {
        return bidCall.getDisplayText();
    }

    public String getBidText()
    {
        return bidCall.getDescription();
    }

    public String describeBid()
    {
        return "???? " + bidCall.position + " " + bidCall.getDisplayText();
    }
    
    /**
     * Both arguments are ignored, so the result matches getBidText.
     */
    public String getSuitBidText(BridgePlayer me, int part)
    {
        return bidCall.getDescription();
    }
    
    public boolean equals(BidRuleNode node)
    {
        // These overloads compare identity, not content, and do not override Object.equals, so
        // collections still use the inherited equality; a null argument throws.
        if (bidCall == node.bidCall) return true;
        return false;
    }

    public boolean equals(NamedVariable var)
    {
        if (bidCall == var.value) return true;
        return false;
    }

    public boolean contains(BidPath path) 
    { 
        return false; 
    }

    public boolean contains(Variable node) 
    { 
        return false; 
    }

    public boolean canAddNode(Variable node)
    {
        return false;
    }
    
    public boolean isBidNamed(String name)
    {
        return false;
    }
    
    public boolean isForcing() 
    { 
        return false; 
    }
    
    public boolean isAlertable() 
    { 
        return false; 
    }
    
    public boolean isConvention() 
    { 
        return false; 
    }
    
    public boolean isCompetitive()
    {
        return false;
    }

    public boolean isPassOut()
    {
        return false;
    }

    public boolean isDouble()
    {
        return false;
    }

    public boolean isRedouble()
    {
        return false;
    }

    public boolean isNoBid()
    {
        return false;
    }

    public boolean isSuitBid()
    {
        return false;
    }

    public boolean acceptsAlert(Resolver resolver)
    {
        // Unlike the other fixed queries in this class, this one answers true for any resolver.
        return true;
    }
    
    public boolean isGameForcing()
    {
        return false;
    }

    public boolean isSlam()
    {
        return false;
    }

    public boolean isNotrump()
    {
        return false;
    }
    
    public boolean isArtificial()
    {
        return false;
    }
    
    public boolean matchesBidName(String target)
    {
        return false;
    }
    
    public boolean matchesAlert(Resolver resolver, String compare, String alert)
    {
        return false;
    }
    
    public String getAlertText(String target)
    {
        return "";
    }
    
    public String lookupExplanation(String target)
    {
        return "";
    }
    
    public String getMeaning(String target)
    {
        return "";
    }
    
    public boolean hasAlert()
    {
        return false;
    }
    
    public boolean hasExplanation()
    {
        return false;
    }
    
    public boolean isOpeningBid()
    {
        return false;
    }
    
    public boolean isResponse()
    {
        return false;
    }
    
    // -1 when the call is not this rule's bid, otherwise a code derived from the execution result
    public int compareCallTo(ComponentBase call, boolean strict)
    {
        // Identity is tested first, so a different call yields -1 whatever the result; then result
        // -1 gives 8, result 1 gives 4 when strict and 0 otherwise, and any other result, such as
        // 0, gives 1.
        if (bidCall != call) return -1;
        if (executionResult == -1)        return 8;
        if (executionResult == 1)         return (strict) ? 4 : 0;
        return 1;
    }

    public BidPath findConvention()
    {
        return null;
    }

    public int indexOfFlag(Assignment token)
    {
        return -1;
    }

    public void setFlag(Assignment token, int status) {}

    public void addOpeningNames(Vector<String> names) {}

    public void addRuleNames(Vector<String> names, Vector<String> entries, boolean options, boolean flags) {}

    public void addSiblingNames(Vector<String> names, Vector<String> entries) {}

    public boolean hasName(Vector<String> names) { return false; }

    public AssessmentGroup evaluate(IfRule rule)
    {
        return null;
    }

    public void addAttributes(String header, boolean showOnCurrent, Ruleset ruleset, ProxySuits trumpProxy, 
                              Vector<TextBlock> blocks)
    {
        // Two blocks are appended in this order after whatever the vector already holds: first the
        // one built from the two integers, then one line joining display text, result text and
        // explanation with single spaces.
        blocks.addElement(new TextBlock(20480, 0));
        blocks.addElement(new TextBlock(bidCall.getDisplayText() + " " + getResultText() + " " + getExplanation()));
    }

    public void printDebug()
    {
        // The flag defaults to false; the one-argument form does not read it.
        printDebug(false);
    }
    
    public void printDebug(boolean signalError)
    {
        // The increment and decrement bracket the print, so the counter is back to its old value
        // after a normal return; an exception from the print would leave it raised.
        BridgeGameMain.startupStage ++;
        System.out.println(TextUtils.indent() + "bbxrule      " + bidCall.position + " " + bidCall.getDisplayText() + " " + 
                           getResultText() + " " + getExplanation() + " xTeach = " + getTeachText());
        BridgeGameMain.startupStage --;
    }
} // end BidRuleNode
