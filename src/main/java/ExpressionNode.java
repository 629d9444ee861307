/*
 * Supplies base behavior for a node that holds children. It keeps a depth counter, two selection
 * flags, and a scope and handler that both start null. Most queries return false or the "not set"
 * placeholder. Two prefix tests inspect the first word of the node's unset text,
 * findUndefinedVariable and collectTerms walk the inherited children, and applyTo names the
 * current child as the next to execute.
 */
import java.util.Vector;

public abstract class ExpressionNode
    extends ContainerNode
    implements BridgeConstants2, BridgeStrings, RuleXmlConstants
{
    protected int depth;
    /**
     * selectRecursively sets both flags, unmarkSelected clears only active2, and reset clears
     * both, so a node can remain marked while no longer active2.
     */
    private boolean marked;
    private boolean active2;

    public Ruleset scope;
    public EditSessionFrame handler;

    public ExpressionNode(int level)
    {
        depth = level;
        marked = false;
        active2 = false;
        scope = null;
        handler = null;
    }

    public void setDepth(int level)
    {
        depth = level;
    }

    public int getDepth()
    {
        return depth;
    }

    /**
     * depth changes by one with no bounds, so repeated decrement can make it negative.
     */
    public void increment()
    {
        depth++;
    }

    public void decrement()
    {
        depth--;
    }

    @Override
    public String toString()
    {
        // Display text and both prefix tests read the same getUnsetText value.
        return getUnsetText();
    }

    public boolean isLeaf() { return false; }

    public boolean matches(Ruleset scope) { return false; }

    public boolean isEmpty() { return false; }

    public boolean isCounter() { return false; }

    // selection

    @Override
    public void selectRecursively()
    {
        // Sets only this node's own flags; this body visits no children.
        marked = true;
        active2 = true;
    }

    public void unmarkSelected()
    {
        active2 = false;
    }

    public void reset()
    {
        marked = false;
        active2 = false;
    }

    public boolean isMarked()
    {
        return marked;
    }

    public boolean isActive2()
    {
        return active2;
    }

    public String getPurpose() { return "not set"; }

    public String getName()
    {
        return "not set";
    }

    public String getLabel()
    {
        return "not set";
    }

    public String getName(boolean lexer)
    {
        return "not set";
    }

    public boolean matchesName(String token)
    {
        return false;
    }

    // first word is a number followed by a period
    public boolean isPackagePrefix()
    {
        String str =
            TextUtils.getWord(getUnsetText(),1);
        // Example: "12." passes, having length 3, a trailing period and the integer "12"; "."
        // alone fails the length check.
        return (str.length()>1 && str.endsWith(".") &&
            Counters.isInteger(str.substring(0,str.length()-1)));
    }

    // first word is a single digit followed by a period
    public boolean isSingleLetterPrefix()
    {
        String str =
            TextUtils.getWord(getUnsetText(),1);
        // Example: "7." passes, while "12." fails here even though it passes isPackagePrefix.
        if (str.length()==2 && str.endsWith(".") &&
            Counters.isInteger(str.substring(0,1)))
        {
            return true;
        }
        return false;
    }

    public boolean isWildcard()
    {
        return false;
    }

    public boolean isPrefix(String str)
    {
        return false;
    }

    public boolean isSameAs(ExpressionNode node)
    {
        return false;
    }

    public boolean isRoot()
    {
        return false;
    }

    public boolean isTrivial()
    {
        return false;
    }

    public boolean isValid2()
    {
        return false;
    }

    // returns the first message reported by a child rule, or null
    public String findUndefinedVariable(Ruleset defs)
    {
        String error = null;
        // SetOperation children report through resolveCounters; children of any other type are
        // skipped.
        for (int i=0; i<children.size(); i++)
        {
            if (children.elementAt(i) instanceof IfRule)
            {
                error = ((IfRule)children.elementAt(i)).findUndefinedVariable(defs);
                if (error!=null)
                    return error;
            }
            else
            if (children.elementAt(i) instanceof SetOperation)
            {
                error = ((SetOperation)children.elementAt(i)).resolveCounters(defs);
                if (error!=null)
                    return error;
            }
        }
        return error;
    }

    public Vector<String> collectTerms(Ruleset frame)
    {
        // A new vector is made on each call, and every child adds its names to it in child order.
        Vector<String> terms = new Vector<String>();
        for (int i=0; i<children.size(); i++)
        {
            children.elementAt(i).collectNames(frame,terms);
        }
        return terms;
    }

    public void applyTo(RuleExecutionState state)
    {
        // Clears the modified state before naming the current child as the next to execute.
        resetModified();
        state.nextExecute = getCurrentChild();
    }

    @Override
    public void registerHandler(BridgePlayer player, RuleExecutionState state)
    {
    }

    @Override
    public void registerListener(Resolver resolv)
    {
    }

    @Override
    public void acceptVisitor(Ruleset scope, ExecData calcData)
    {
        // Only records this node on the rule path; this body visits no children.
        calcData.addToRulePath(this);
    }
}
