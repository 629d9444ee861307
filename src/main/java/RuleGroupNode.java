import java.util.Vector;

// A group of rules as a node in the printed rule tree.
public class RuleGroupNode extends ElementSource
        implements BridgeBidConstants, LayoutConstants {

    // instance variables
    public ExpressionNode group;
    /**
     * Nesting level of this group, used to cut off expansion at depth 40.
     */
    public int depth;
    public Vector<ElementSource> children;
    /**
     * Set when expansion stopped at the depth limit; output then adds a truncation notice.
     */
    public boolean truncated;

    // constructor
    public RuleGroupNode(ExpressionNode supply, int provideDepth) {
        group = supply;
        depth = provideDepth;
        children = new Vector<ElementSource>();
        truncated = false;
    } // construct()

    // Expands this node into an appropriate hierarchy.
    public void expandChildren(PrintContext job) {
        // Stop expanding when the nesting gets too deep.
        if (depth >= 40) {
            truncated = true;
            return;
        } // if

        addRules(group, group.scope, depth, job, children);
    } // expandChildren

    // Adds a node for each rule of a group or an if rule: nested if rules, bools and attributes set.
    static void addRules(ContainerNode rules, Ruleset scope, int depth, PrintContext job,
            Vector<ElementSource> children) {
        for (int i = 0; i < rules.size(); i++) {
            ComponentBase test = rules.elementAt(i);

            if (test instanceof IfRule) {
                // Children receive the same depth; any increase happens inside GroupTreeNode.
                GroupTreeNode child = new GroupTreeNode((IfRule) test,
                        scope, depth);
                children.add(child);

                // Each IfRule child is populated right away, so the whole subtree is expanded in
                // this one call.
                child.populate(job);
            } // if
            else
                if (test instanceof SetBoolNode) {
                    String useName = ((SetBoolNode) test).getName();
                    // Each bool name is recorded once in the job, even if several groups set it.
                    if (!job.booleanVarsSet.contains(useName))
                        job.booleanVarsSet.add(useName);
                    children.add(new SetBoolReference(useName));
                } // if
                else
                    if (test instanceof SetAttributeStatement) {
                        Variable use = ((SetAttributeStatement) test).getLeftOperand();
                        if (use instanceof NamedAttribute) {
                            String include = use.getAttributeName();
                            // The note is added a second time when the first add reports false.
                            if (!job.suitAttrsSet.add(include))
                                job.suitAttrsSet.add(include);
                            children.add(new AttributeReference(include));
                        } // if
                    } // else if
        } // for
    } // addRules

    // This method converts the node into appropriate lines of text for output.
    @Override public void appendElements(PrintContext job, Vector<TextBlock> destination,
            String baseIndent) {
        String header = group.getUnsetText();
        String useIndent = baseIndent;

        // 320 is passed as the subject value of the header block.
        destination.addElement(new TextBlock(useIndent + header, 320));
        destination.addElement(new TextBlock("\n"));

        // append child nodes one level deeper
        useIndent = useIndent + "  ";
        for (int i = 0; i < children.size(); i++) {
            ElementSource writer = children.elementAt(i);
            writer.appendElements(job, destination, useIndent);
        } // for

        // flag truncated group definition for reporting
        if (truncated) {
            destination.addElement(new TextBlock(useIndent + "  This group was truncated"));
            destination.addElement(new TextBlock("\n"));
        } // if
    } // appendElements

    // This method produces a debug report about the parsing of the node.
    public void describe(Vector<TextBlock> destination, String baseIndent) {
        String useIndent = baseIndent;

        destination.addElement(new TextBlock(useIndent + "group = " +
                group.getUnsetText()));
        destination.addElement(new TextBlock("\n"));

        destination.addElement(new TextBlock(useIndent + " size = " +
                group.size()));
        destination.addElement(new TextBlock("\n"));

        useIndent = useIndent + "  ";
        for (int i = 0; i < group.size(); i++) {
            ComponentBase test = group.elementAt(i);

            destination.addElement(new TextBlock(useIndent +
                    "rule " + i + " = " + test.getClass().getName() +
                    " " + test.getUnsetText()));
            destination.addElement(new TextBlock("\n"));
        } // for
    } // describe
} // RuleGroupNode
