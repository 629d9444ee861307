import java.util.Vector;

/**
 * An if rule as a node in the printed rule tree: the boolean or attribute it tests, then the
 * rules nested in it, one level deeper.
 */
public class GroupTreeNode extends ElementSource
        implements BridgeBidConstants, LayoutConstants {

    public IfRule rule;
    public Ruleset scope;
    public int depth;
    public Vector<ElementSource> children;
    /**
     * Set when expansion stopped at the depth limit; output then adds a truncation notice.
     */
    public boolean truncated;

    public GroupTreeNode(IfRule supply, Ruleset provideScope, int provideDepth) {
        rule = supply;
        scope = provideScope;
        // Nested rules get this node's depth, so each level of nesting adds one.
        depth = provideDepth + 1;
        children = new Vector<ElementSource>();
        truncated = false;
    } // construct()

    // Records what the rule tests and expands the rules nested in it.
    public void populate(PrintContext job) {
        Variable tested = rule.getComparison().getLeft();

        // Only a VariantMatcher or a NamedAttribute on the left adds a condition child; any other
        // test adds none.
        if (tested instanceof VariantMatcher) {
            String useName = tested.getFullName();
            job.booleanVarsUsed.add(useName);
            BoolCondition test = new BoolCondition(useName);
            // Whether the boolean is set anywhere in the job, which the printed condition shows.
            test.isSet = job.booleanVarsSet.contains(useName);
            children.add(test);
        } // if
        else
            if (tested instanceof NamedAttribute) {
                String useName = tested.getAttributeName();
                job.suitAttrsUsed.add(useName);
                AttributeCondition test = new AttributeCondition(useName);
                test.attrSet = job.suitAttrsSet.contains(useName);
                children.add(test);
            } // if

        // Stop expanding when the nesting gets too deep.
        if (depth >= 40) {
            truncated = true;
            return;
        } // if

        // The nested rules follow the condition in children, and so in the output.
        RuleGroupNode.addRules(rule, scope, depth, job, children);
    } // populate

    @Override public void appendElements(PrintContext job, Vector<TextBlock> destination,
            String baseIndent) {
        destination.addElement(new TextBlock(baseIndent + rule.getUnsetText()));
        destination.addElement(new TextBlock("\n"));

        // Children print two spaces deeper; the truncation notice two spaces deeper again.
        String useIndent = baseIndent + "  ";
        for (int i = 0; i < children.size(); i++)
            children.elementAt(i).appendElements(job, destination, useIndent);

        if (truncated) {
            destination.addElement(new TextBlock(useIndent + "  This rule was truncated"));
            destination.addElement(new TextBlock("\n"));
        } // if
    } // appendElements
} // GroupTreeNode
