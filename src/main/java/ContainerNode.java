/*
 * Keeps an ordered tree of ComponentBase children under a node and keeps each child's parent link
 * pointing at the container that holds it. Structural edits (path-based insertion, wrapping and
 * unwrapping groups, swapping levels, moving siblings) rewire both the vector and those parent
 * links. The many query, count and collect methods walk the same tree, mostly descending only into
 * IfRule children. There are two evaluation paths: evaluateWith walks everything in one pass and
 * appends BidPath records to a list, while stepEvaluation advances the childPosition cursor one
 * child per call. resetModified puts that cursor back to 0, and hasDuplicateNameAfter and
 * reevaluateItemsAfterPosition also read it.
 */
import java.util.Vector;

public abstract class ContainerNode extends ComponentBase implements Cloneable, LayoutConstants, BridgeBidConstants, DebugMenuConstants {

    /**
     * Ordered child list. Every insertion method here, and setChildren, also sets the child's
     * parent to this node. getChildren hands out this same vector, so edits made through it bypass
     * the parent bookkeeping.
     */
    protected Vector<ComponentBase> children = new Vector();
    /**
     * Cursor into children. stepEvaluation reads and advances it, advancePosition and
     * getCurrentChild use it, and resetModified puts it back to 0. hasDuplicateNameAfter and
     * reevaluateItemsAfterPosition start their scans from it, so their results depend on how far
     * stepping has gone.
     */
    protected int childPosition = 0;
    private static int STATE_ZERO = 0;
    private static int STATE_ONE = 1;
    private static int STATE_TWO = 2;

    public int getPosition() {
        return childPosition;
    }

    public void advancePosition() {
        childPosition++;
    }

    /**
     * Gives one line per child, each ended by "\n", so a non-empty result always ends with a
     * newline and an empty node gives "".
     */
    public String toString() {
        String s = "";
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                s = s + children.elementAt(i).toString() + "\n";
            }
        }
        return s;
    }

    public String getTypeName() {
        String s = "";
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                s = s + children.elementAt(i).getTypeName() + "\n";
            }
        }
        return s;
    }

    /**
     * Builds the same text as getTypeName, one child type name per line; it does not call the
     * children's getDescription.
     */
    public String getDescription() {
        String s = "";
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                s = s + children.elementAt(i).getTypeName() + "\n";
            }
        }
        return s;
    }

    public int size() {
        return children.size();
    }

    public void clear() {
        children.clear();
    }

    /**
     * Out-of-range indexes give null instead of throwing. For example, with 3 children both -1 and
     * 3 return null.
     */
    public ComponentBase elementAt(int i) {
        if ((i < 0) || (i > children.size() - 1)) {
            return null;
        }

        return children.elementAt(i);
    }

    /**
     * Appends the component and points its parent here. It is not removed from any earlier parent,
     * so a caller moving a node must detach it first or both lists will hold it.
     */
    public void addChild(ComponentBase component) {
        children.addElement(component);
        component.setParent(this);
    }

    /**
     * Vector.insertElementAt accepts i from 0 to size inclusive, where i equal to size appends;
     * any other value throws ArrayIndexOutOfBoundsException.
     */
    public void insertChild(ComponentBase component, int i) {
        children.insertElementAt(component, i);
        component.setParent(this);
    }

    /**
     * When canAddChild refuses, it has already shown the error dialog, so this method returns
     * silently and the tree is unchanged.
     */
    public void addChildChecked(EditSessionFrame frm, Ruleset rule, ComponentBase component, int i) {
        if (!canAddChild(frm, rule, component)) {
            return;
        }

        children.insertElementAt(component, i);
        component.setParent(this);
    }

    /**
     * indexes is a path that is consumed from the front, one entry per level, and the caller's
     * vector is left empty. Every entry but the last picks a child to descend into, and that child
     * must be a ContainerNode. The last entry is the insertion slot. For example, [2,0,3] goes to
     * child 2, then that node's child 0, and inserts at position 3 there. canAddChild runs again
     * at each level with the same arguments.
     */
    public void addChildAtPath(EditSessionFrame frm, Ruleset rule, ComponentBase component, Vector<Integer> indexes) {

        if (!canAddChild(frm, rule, component)) {
            return;
        }

        // Takes the first step and removes it before descending, so each deeper call sees only the
        // remaining path.
        int i = indexes.elementAt(0).intValue();
        indexes.removeElementAt(0);

        // A single remaining entry means this node is the target container, and the entry is the
        // insertion slot.
        if (indexes.size() == 0) {
            children.insertElementAt(component, i);
            component.setParent(this);
        } else {
            ((ContainerNode) children.elementAt(i)).addChildAtPath(frm, rule, component, indexes);
        }
    }

    /**
     * Walks the path like addChildAtPath, but here the last entry names an existing child, which
     * must be an IfRule, and the component becomes that group's first child. For example, [1,4]
     * puts it at position 0 inside child 4 of child 1. The path vector is consumed the same way.
     */
    public void addChildAtPathToGroup(EditSessionFrame frm, Ruleset rule, ComponentBase component, Vector<Integer> indexes) {

        if (!canAddChild(frm, rule, component)) {
            return;
        }

        int i = indexes.elementAt(0).intValue();
        indexes.removeElementAt(0);

        if (indexes.size() == 0) {
            ((IfRule) children.elementAt(i)).insertChild(component, 0);
        } else {
            ((ContainerNode) children.elementAt(i)).addChildAtPathToGroup(frm, rule, component, indexes);
        }
    }

    /**
     * Finds the slot with indexOf, which compares with equals, and puts newNode in that same slot.
     * An absent oldNode makes this a no-op. oldNode keeps its parent pointer.
     */
    public void replaceChild(ContainerNode oldNode, ContainerNode newNode) {
        int i = children.indexOf(oldNode);
        if (i == -1) {
            return;
        }

        children.remove(oldNode);
        children.insertElementAt(newNode, i);
        newNode.setParent(this);
    }

    /**
     * Makes this node the only content of the innermost group of node's chain, discarding whatever
     * that group held, and then puts node in this node's old slot. Requires a non-null parent.
     */
    public void wrapInGroup(IfRule node) {
        // The parent is saved first because groupNode.addChild below repoints this.parent at
        // groupNode, and the final replaceChild has to run on the old parent.
        ContainerNode parentNode = parent;

        IfRule groupNode = node.getInnermostGroup();
        groupNode.resetChildren();
        groupNode.addChild(this);

        parentNode.replaceChild(this, node);
    }

    /**
     * Moves this node's innermost-group contents into node's innermost group, then leaves node as
     * the only child of that old group. this.getInnermostGroup casts to IfRule, so this node must
     * be an IfRule.
     */
    public void moveChildrenTo(IfRule node) {
        IfRule oldNode = getInnermostGroup();

        IfRule groupNode = node.getInnermostGroup();
        // The vector itself is handed over, not copied, and setChildren repoints every element to
        // groupNode.
        groupNode.setChildren(oldNode.getChildren());
        // Giving oldNode a fresh vector before addChild matters: adding to the handed-over vector
        // would put node inside its own group's list.
        oldNode.resetChildren();
        oldNode.addChild(node);
    }

    /**
     * Only IfRule components are checked. collectNames fills messages with each name the rule set
     * lacks. Any message blocks the add and shows the dialog, an empty list allows it, and every
     * other component type is always allowed.
     */
    public boolean canAddChild(EditSessionFrame frm, Ruleset rule, ComponentBase component) {
        Vector<String> messages = new Vector();

        if ((component instanceof IfRule)) {
            ((IfRule) component).collectNames(rule, messages);
            if (messages.size() > 0) {
                showAddError(frm, component.getUnsetText(), messages);
                return false;
            }
        }

        return true;
    }

    /**
     * Each message is sorted by its first letter, A, C or S, into one of three sections. The text
     * shown for a message is what TextUtils.getWordsFrom(message, 2) returns. Messages starting
     * with any other letter are neither counted nor shown.
     */
    private void showAddError(EditSessionFrame frm, String name, Vector<String> errors) {
        // lists the missing assessments, counters and conventions
        String message = "You can not add " + "\"" + name + "\"" + ", ";

        // The counts only decide whether a section header is written; the later loops pick the
        // matching messages again.
        int aCount = 0;
        int cCount = 0;
        int sCount = 0;

        for (int i = 0; i < errors.size(); i++) {
            if (errors.elementAt(i).startsWith("A")) {
                aCount++;
            } else if (errors.elementAt(i).startsWith("C")) {
                cCount++;
            } else if (errors.elementAt(i).startsWith("S")) {
                sCount++;
            }
        }

        // Sections follow each other in the order A, C, S with no separator, so a second header is
        // joined straight onto the last quoted name.
        if (aCount > 0) {
            message = message + "it requires these assessments:";
            for (int i = 0; i < errors.size(); i++) {
                if (errors.elementAt(i).startsWith("A")) {
                    message = message + " \"" + TextUtils.getWordsFrom(errors.elementAt(i), 2) + "\"";
                }

            }
        }

        if (cCount > 0) {
            message = message + "it requires these counters:";
            for (int i = 0; i < errors.size(); i++) {
                if (errors.elementAt(i).startsWith("C")) {
                    message = message + " \"" + TextUtils.getWordsFrom(errors.elementAt(i), 2) + "\"";
                }

            }
        }

        if (sCount > 0) {
            message = message + "it requires these conventions:";
            for (int i = 0; i < errors.size(); i++) {
                if (errors.elementAt(i).startsWith("S")) {
                    message = message + " \"" + TextUtils.getWordsFrom(errors.elementAt(i), 2) + "\"";
                }

            }

        }

        DialogLauncher2.show(frm, "Error", message, true);
    }

    /**
     * A direct child is removed and its parent cleared. Otherwise the call recurses into every
     * IfRule child and does not stop after the first one, so a component listed under several
     * groups is removed from each. Vector.remove drops only the first equal occurrence in a list.
     */
    public void removeChild(ComponentBase component) {
        boolean found = children.contains(component);

        if (found) {
            children.remove(component);
            component.setParent(null);
        } else {
            for (int x = 0; x < children.size(); x++) {
                if ((children.elementAt(x) instanceof IfRule)) {
                    ((IfRule) children.elementAt(x)).removeChild(component);
                }
            }
        }
    }

    /**
     * Replaces node with its own children in the same slot. Inserting from the last child down to
     * the first at index i keeps their order. For example, node [a,b,c] at slot 2 gives c, then b,
     * then a inserted at 2, so slots 2 to 4 hold a, b, c. The outer loop then goes on over the
     * inserted children. node's own vector still lists them, but their parent is now this node.
     */
    public void unwrapGroup(IfRule node) {
        for (int i = 0; i < children.size(); i++) {

            if (children.elementAt(i) == node) {
                children.removeElementAt(i);

                for (int j = node.size() - 1; j > -1; j--) {
                    ComponentBase target = node.elementAt(j);
                    children.insertElementAt(target, i);
                    target.setParent(this);

                }
            }
        }
    }

    /**
     * Swaps this node with its parent. Requires both parent and grandparent. For example,
     * G[P[X[c1,c2], d]] becomes G[X[P[d,c1,c2]]]: X takes P's slot, X's former children are
     * appended after P's remaining ones, and P becomes X's only child.
     */
    public void swapWithParent() {
        ContainerNode parentNode = parent;
        ContainerNode grandParentNode = parent.getParent();
        int i = grandParentNode.indexOfChild(parentNode);
        // removeChild clears P's parent here; the addChild at the end sets it again to this node.
        grandParentNode.removeChild(parentNode);
        grandParentNode.insertChild(this, i);

        // This clears this.parent, which insertChild had just set to the grandparent. The final
        // assignment puts it back.
        parentNode.removeChild(this);

        // addChild repoints each moved child to the old parent before clear empties this node's
        // own list.
        for (int j = 0; j < children.size(); j++) {
            parentNode.addChild(children.elementAt(j));
        }
        clear();

        addChild(parentNode);
        parent = grandParentNode;
    }

    /**
     * Moves the first child up one level. The first child, which must be a ContainerNode, takes
     * this node's slot in the parent. This node takes over that child's children and becomes its
     * only child. For example, P[T[C[e,f], g]] becomes P[C[T[e,f]]]. The clear discards every
     * other child of this node, such as g. Requires a non-null parent.
     */
    public void liftFirstChild() {
        ContainerNode parentNode = parent;
        ContainerNode oldChildNode = (ContainerNode) children.elementAt(0);

        int i = parentNode.indexOfChild(this);

        // This clears this.parent; oldChildNode.addChild(this) at the end sets it again.
        parentNode.removeChild(this);
        parentNode.insertChild(oldChildNode, i);

        clear();

        for (int j = 0; j < oldChildNode.size(); j++) {
            addChild(oldChildNode.elementAt(j));
        }
        oldChildNode.clear();
        oldChildNode.addChild(this);
    }

    /**
     * The given vector is adopted as it is, not copied, after each element is repointed here.
     * Later changes made through the caller's reference show up in this node.
     */
    public void setChildren(Vector<ComponentBase> list) {
        for (int i = 0; i < list.size(); i++) {
            list.elementAt(i).setParent(this);
        }
        children = list;
    }

    /**
     * The old vector is let go without touching its elements' parent pointers. moveChildrenTo
     * relies on this after handing the old vector to another group.
     */
    public void resetChildren() {
        children = new Vector();
    }

    // 0: only child, 1: first child, 2: last child, 3: middle child
    public int getPositionKind(ComponentBase component) {
        if (children.size() == 1) {
            return 0;
        }

        // With two or more children, a component that is not found gives -1, which matches neither
        // check below, so it is reported as 3.
        int i = children.indexOf(component);

        if (i == 0) {
            return 1;
        }
        // On an empty list, indexOf gives -1, which equals size - 1, so 2 is returned.
        if (i == children.size() - 1) {
            return 2;
        }

        return 3;
    }

    /**
     * moveType is matched case-insensitively against moveNamesShort. Position 0 removes the
     * component, 1 moves it up and 2 moves it down. Any other result does nothing.
     */
    public void moveChild(ComponentBase component, String moveType) {
        switch (TextUtils.indexOfIgnoreCase(moveType, moveNamesShort)) {
            case 0:
                removeChild(component);
                break;

            case 1:
                moveUp(component);
                break;

            case 2:
                moveDown(component);
        }
    }

    /**
     * Moves the component one slot toward the front. For example, [a,b,c] with c gives i = 2,
     * remove leaves [a,b], and inserting at 1 gives [a,c,b]. The first child stays put. When the
     * component is not a direct child, every IfRule child gets the same request.
     */
    public void moveUp(ComponentBase component) {
        int i = children.indexOf(component);
        if (i > -1) {
            if (i > 0) {
                children.removeElement(component);
                children.insertElementAt(component, i - 1);
            }
        } else {
            for (int x = 0; x < children.size(); x++) {
                if ((children.elementAt(x) instanceof IfRule)) {
                    ((IfRule) children.elementAt(x)).moveUp(component);
                }
            }
        }
    }

    /**
     * Mirror of moveUp. For example, [a,b,c] with a gives i = 0, remove leaves [b,c], and
     * inserting at 1 gives [b,a,c]. The last child stays put.
     */
    public void moveDown(ComponentBase component) {
        int i = children.indexOf(component);
        if (i > -1) {
            if (i < children.size() - 1) {
                children.removeElement(component);
                children.insertElementAt(component, i + 1);
            }
        } else {
            for (int x = 0; x < children.size(); x++) {
                if ((children.elementAt(x) instanceof IfRule)) {
                    ((IfRule) children.elementAt(x)).moveDown(component);
                }
            }
        }
    }

    /**
     * Compares by identity (==), not by equals as children.indexOf does, so an equal but separate
     * node is not found. Returns -1 when absent.
     */
    public int indexOfChild(ComponentBase component) {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase source = children.elementAt(i);
            if (source == component) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Identity check against slot 0; an empty node gives false rather than throwing.
     */
    public boolean isFirstChild(ComponentBase component) {
        if (children.size() == 0) {
            return false;
        }

        return children.elementAt(0) == component;
    }

    public boolean isLastChild(ComponentBase component) {
        if (children.size() == 0) {
            return false;
        }

        return children.elementAt(children.size() - 1) == component;
    }

    /**
     * True only when this node and every ancestor below the root is the last child of its parent.
     * The root itself is permitted.
     */
    public boolean isPermittedByParentAlt() {
        if (parent == null) {
            return true;
        }

        if (!parent.isLastChild(this)) {
            return false;
        }

        if (!parent.isPermittedByParentAlt()) {
            return false;
        }

        return true;
    }

    /**
     * Searches depth first, descending only into IfRule children, and returns the index path from
     * this node to node. Entries are prepended as the recursion unwinds. With lookForIf, only the
     * deepest entry is raised by one: a target at slot 3 of the group at slot 1 gives [1,3], or
     * [1,4] with lookForIf. Returns null when node is absent.
     */
    public Vector<Integer> findChildIndices(ComponentBase node, boolean lookForIf) {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if (child == node) {
                Vector indices = new Vector();
                if (lookForIf) {
                    indices.addElement(Integer.valueOf(i + 1));
                } else {
                    indices.addElement(Integer.valueOf(i));
                }
                return indices;
            }

            if ((child instanceof IfRule)) {
                Vector<Integer> indices = child.findChildIndices(node, lookForIf);
                if (indices != null) {
                    indices.insertElementAt(Integer.valueOf(i), 0);
                    return indices;
                }
            }
        }

        return null;
    }

    /**
     * A trailing BooleanConclusion is swapped for a new AlertableBid parsed from "pass" with this
     * rule set. After that, every IfRule child is handled the same way, so each group in the tree
     * ends with a pass instead of a break.
     */
    public void replaceTrailingBreakWithPass(Ruleset rule) {
        if (children.size() == 0) {
            return;
        }

        ComponentBase last = children.elementAt(children.size() - 1);
        if ((last instanceof BooleanConclusion)) {
            children.remove(last);
            // The parsed value is cast to BidPhrase, so the node factory must return that type for
            // "pass".
            AlertableBid alertableBid = new AlertableBid((BidPhrase) NodeFactory.parseBidValue("pass", rule), false);
            alertableBid.setParent(this);
            children.addElement(alertableBid);
        }

        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                ((IfRule) children.elementAt(i)).replaceTrailingBreakWithPass(rule);
            }
        }
    }

    /**
     * The reverse of replaceTrailingBreakWithPass. Any trailing AlertableBid, whatever its bid,
     * becomes a BooleanConclusion built with true. A round trip can therefore change a disabled
     * break into an enabled one.
     */
    public void replaceTrailingPassWithBreak() {
        if (children.size() == 0) {
            return;
        }

        ComponentBase last = children.elementAt(children.size() - 1);
        if ((last instanceof AlertableBid)) {
            children.remove(last);
            BooleanConclusion breakNode = new BooleanConclusion(true);
            breakNode.setParent(this);
            children.addElement(breakNode);
        }

        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                ((IfRule) children.elementAt(i)).replaceTrailingPassWithBreak();
            }
        }
    }

    /**
     * Each direct child gets every call that fits its type: IfRule children recurse,
     * AddCommandNode children replace a matching name, and SetOperation children rename their
     * counter. Children of other types are left alone.
     */
    public void renameItems(Assessment asmt, String oldName, String newName) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                ((IfRule) children.elementAt(i)).renameItems(asmt, oldName, newName);
            }
            if ((children.elementAt(i) instanceof AddCommandNode)) {
                ((AddCommandNode) children.elementAt(i)).replaceMatchingName(oldName, newName);
            }
            if ((children.elementAt(i) instanceof SetOperation)) {
                ((SetOperation) children.elementAt(i)).renameCounter(asmt, oldName, newName);
            }
        }
    }

    /**
     * This level changes nothing itself; the call reaches only IfRule children. replaceKeyInGroups
     * and replaceTextInGroupsTriple below work the same way.
     */
    public void replaceTextInGroups(String oldText, String newText) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                ((IfRule) children.elementAt(i)).replaceTextInGroups(oldText, newText);
            }
        }
    }

    public void replaceKeyInGroups(String oldKey, String newKey) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                ((IfRule) children.elementAt(i)).replaceKeyInGroups(oldKey, newKey);
            }
        }
    }

    public void replaceTextInGroupsTriple(String oldKey, String oldText, String newText) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                ((IfRule) children.elementAt(i)).replaceTextInGroupsTriple(oldKey, oldText, newText);
            }
        }
    }

    /**
     * This call is passed to every direct child, whatever its type, and each child decides what to
     * change. setPairValue, putProperty, attachTo and detachFrom below do the same.
     */
    public void replaceText(String oldText, String newText) {
        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).replaceText(oldText, newText);
        }
    }

    public void setPairValue(String oldName, String newName) {
        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).setPairValue(oldName, newName);
        }
    }

    public void putProperty(String key, String value) {
        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).putProperty(key, value);
        }
    }

    public void attachTo(Ruleset rule) {
        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).attachTo(rule);
        }
    }

    public void detachFrom(Ruleset rule) {
        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).detachFrom(rule);
        }
    }

    /**
     * Only IfRule children are asked, and the first true ends the search. Other children are never
     * consulted, so an empty node or one without groups gives false. containsItemTyped and
     * containsItemPair below follow the same pattern.
     */
    public boolean containsItemNamed(String name) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                if (((IfRule) children.elementAt(i)).containsItemNamed(name)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean containsItemTyped(String name) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                if (((IfRule) children.elementAt(i)).containsItemTyped(name)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean containsItemPair(String oldName, String newName) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                if (((IfRule) children.elementAt(i)).containsItemPair(oldName, newName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True as soon as any direct child accepts the text; an empty node gives false. The excluded,
     * legal and allowed checks below have the same shape.
     */
    public boolean isValidValue(String text) {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i).isValidValue(text)) {
                return true;
            }
        }

        return false;
    }

    public boolean isExcludedValue(String text) {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i).isExcludedValue(text)) {
                return true;
            }
        }

        return false;
    }

    public boolean isLegalValue(String text) {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i).isLegalValue(text)) {
                return true;
            }
        }

        return false;
    }

    public boolean isAllowedValue(String text) {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i).isAllowedValue(text)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the component, and if that leaves this node empty, removes this node from its
     * parent, repeating up the tree. For example, pruning x from root[A[B[x]]] empties B, so A
     * drops B, then A is empty and root drops A. The root stays even when empty because its parent
     * is null.
     */
    public void removeChildAndPrune(ComponentBase component) {
        removeChild(component);
        if ((isEmpty()) && (parent != null)) {
            parent.removeChildAndPrune((ComponentBase) this);
        }
    }

    public Vector<ComponentBase> getChildren() {
        return children;
    }

    /**
     * Same bounds rule as elementAt: null for any index outside 0 to size - 1.
     */
    public ComponentBase getChildAt(int i) {
        if ((i < 0) || (i > children.size() - 1)) {
            return null;
        }

        return children.elementAt(i);
    }

    /**
     * Follows links where a node's only child is an IfRule. It returns the last node in that
     * chain, whose only child is not a group, or null if any node on the way has zero or two or
     * more children. For example, A[B[x]] gives B and A[B[x,y]] gives null. The final cast needs
     * that node to be an IfRule.
     */
    public IfRule getSingleGroupChain() {
        if (children.size() == 1) {
            if ((children.elementAt(0) instanceof IfRule)) {
                return ((IfRule) children.elementAt(0)).getSingleGroupChain();
            }

            return (IfRule) this;
        }

        return null;
    }

    /**
     * Like getSingleGroupChain, but it stops at the first node that does not have exactly one
     * IfRule child and returns that node instead of null. For example, A[B[x,y]] gives B and an
     * empty A gives A. The cast needs that node to be an IfRule.
     */
    public IfRule getInnermostGroup() {
        if (children.size() == 1) {
            if ((children.elementAt(0) instanceof IfRule)) {
                return ((IfRule) children.elementAt(0)).getInnermostGroup();
            }
        }

        return (IfRule) this;
    }

    /**
     * Counts the links in the only-child IfRule chain: A[B[C[x]]] gives 2, and a node with zero,
     * several or one non-group child gives 0.
     */
    public int getNestingDepth() {
        if (children.size() == 1) {
            if ((children.elementAt(0) instanceof IfRule)) {
                return 1 + ((IfRule) children.elementAt(0)).getNestingDepth();
            }

            return 0;
        }

        return 0;
    }

    /**
     * Each level passes its own label plus two spaces down, so the indent builds up: a grandchild
     * in a nested container gets text plus four spaces.
     */
    public void setLabel(String text) {
        super.setLabel(text);

        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).setLabel(text + "  ");
        }
    }

    public boolean isEmpty() {
        return children.size() == 0;
    }

    public boolean hasSingleChild() {
        return children.size() == 1;
    }

    /**
     * True when the only-child chain ends at a single non-IfRule child, and false on an empty node
     * or at any node with more than one child.
     */
    public boolean isSimpleChain() {
        if (children.size() == 1) {
            if ((children.elementAt(0) instanceof IfRule)) {
                return ((IfRule) children.elementAt(0)).isSimpleChain();
            }

            return true;
        }

        return false;
    }

    /**
     * Follows the only-child IfRule chain and is true when a node on it has two or more children.
     * For example, A[B[x,y]] is true, while A[B[x]] and an empty node are false.
     */
    public boolean hasRealContent() {
        if (children.size() == 0) {
            return false;
        }

        if (children.size() == 1) {
            if ((children.elementAt(0) instanceof IfRule)) {
                return ((IfRule) children.elementAt(0)).hasRealContent();
            }

            return false;
        }

        return true;
    }

    /**
     * Looks at the front of the list. It is true for a Comment followed by a BooleanConclusion
     * when there are at least three children, or for a BooleanConclusion first when there are at
     * least two. For example, [Break, x] is true, while [Comment, Break] and [Break] alone are
     * false.
     */
    public boolean endsWithBreakPattern() {
        if (children.size() > 2) {
            if (((children.elementAt(0) instanceof Comment)) && ((children.elementAt(1) instanceof BooleanConclusion))) {
                return true;
            }
        }

        if (children.size() > 1) {
            if ((children.elementAt(0) instanceof BooleanConclusion)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when every leaf under this node, through IfRule children, is a BooleanConclusion. An
     * empty node or group counts as true.
     */
    public boolean allChildrenSimple() {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                if (!((IfRule) child).allChildrenSimple()) {
                    return false;
                }
            } else if (!(child instanceof BooleanConclusion)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same walk as allChildrenSimple, but each BooleanConclusion must also hold true. Any other
     * leaf type gives false.
     */
    public boolean allBreaksEnabled() {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                if (!((IfRule) child).allBreaksEnabled()) {
                    return false;
                }
            } else {
                if (!(child instanceof BooleanConclusion)) {
                    return false;
                }

                if (!((BooleanConclusion) child).getValue()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Same walk, but every BooleanConclusion must hold false.
     */
    public boolean allBreaksDisabled() {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                if (!((IfRule) child).allBreaksDisabled()) {
                    return false;
                }
            } else {
                if (!(child instanceof BooleanConclusion)) {
                    return false;
                }

                if (((BooleanConclusion) child).getValue()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * An IfRule child is accepted when its own contents pass the recursive check; every other
     * direct child must be a SetOperation that is not a SetAction.
     */
    public boolean onlyNamedItemsOrGroups() {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                if (!((IfRule) child).onlyNamedItemsOrGroups()) {
                    return false;
                }
                continue;
            }

            if (!(child instanceof SetOperation)) {
                return false;
            }

            if ((child instanceof SetAction)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same pattern as onlyNamedItemsOrGroups: an IfRule child is accepted when its own contents
     * pass, every other child must be a SetAction, and an empty node gives true.
     */
    public boolean onlySpecialItemsOrGroups() {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                if (!((IfRule) child).onlySpecialItemsOrGroups()) {
                    return false;
                }
                continue;
            }

            if (!(child instanceof SetAction)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The first loop keeps only the last child seen of each kind. With no IfRule child, the result
     * is true only when both a SetOperation and a BooleanConclusion sit at this level. When an
     * IfRule child exists, the answer comes from asking the last recorded IfRule, recursively, and
     * the siblings at this level are not weighed.
     */
    public boolean hasGroupWithSiblings() {
        ComponentBase ifNode = null;
        ComponentBase setNode = null;
        ComponentBase breakNode = null;
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                ifNode = child;
            } else if ((child instanceof SetOperation)) {
                setNode = child;
            } else if ((child instanceof BooleanConclusion)) {
                breakNode = child;
            }

        }

        if (ifNode == null) {
            if ((setNode != null) && (breakNode != null)) {
                return true;
            }

            return false;
        }

        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                if (((IfRule) ifNode).hasGroupWithSiblings()) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * True when no direct child is an IfRule, including on an empty node. isFlatList below gives
     * the same answer.
     */
    public boolean isFlatGroup() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                return false;
            }

        }

        return true;
    }

    public boolean isFlatList() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                return false;
            }

        }

        return true;
    }

    /**
     * True as soon as any direct child is an IfRule.
     */
    public boolean hasNestedGroup() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Counts IfRule direct children and ignores every other type, so [G, x, y] is true and [G, H]
     * is false. hasOneNestedGroupCount below computes the same thing.
     */
    public boolean hasExactlyOneNestedGroup() {
        int x = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                x++;
            }
        }

        return x == 1;
    }

    public boolean hasOneNestedGroupCount() {
        int x = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                x++;
            }
        }

        return x == 1;
    }

    /**
     * True only for exactly one child that is itself an IfRule.
     */
    public boolean hasOnlyNestedGroup() {
        if (children.size() == 1) {
            if ((children.elementAt(0) instanceof IfRule)) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * Looks only at direct children; hasPassOrEndDeep below also searches every IfRule subtree.
     */
    public boolean hasPassOrEnd() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof AlertableBid)) {
                return true;
            }
            if ((children.elementAt(i) instanceof PlayRule)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasPassOrEndDeep() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof AlertableBid)) {
                return true;
            }
            if ((children.elementAt(i) instanceof PlayRule)) {
                return true;
            }
            if ((children.elementAt(i) instanceof IfRule)) {
                if (((IfRule) children.elementAt(i)).hasPassOrEndDeep()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only when the sole child is an AlertableBid or a PlayRule.
     */
    public boolean isSinglePassOrEnd() {
        if (children.size() == 1) {
            if ((children.elementAt(0) instanceof AlertableBid)) {
                return true;
            }
            if ((children.elementAt(0) instanceof PlayRule)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks only at direct children, with no recursion into groups.
     */
    public boolean hasNamedItem() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof SetOperation)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Starts the scan at this node's cursor and not at 0, so the childPosition value from stepping
     * decides which siblings are searched. A group whose hint equals the name stops the search
     * with false at once, even if later siblings would match.
     */
    public boolean hasDuplicateNameAfter(ComponentBase node, String name) {
        for (int i = this.childPosition; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            // The node being checked is skipped by identity, so it never counts as its own
            // duplicate.
            if (((child instanceof SetOperation)) && (child != node) && (((SetOperation) child).getName().equals(name))) {
                return true;
            }
            if ((child instanceof IfRule)) {
                if (((IfRule) child).getHint().equals(name)) {
                    return false;
                }
                // The nested group is scanned from its own childPosition, not from 0, so its
                // progress also limits the search.
                if (((IfRule) child).hasDuplicateNameAfter(node, name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Looks only at direct children, whatever the break's value.
     */
    public boolean hasBreakChild() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof BooleanConclusion)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when an only-child chain ends at a BooleanConclusion. A single child of any other leaf
     * type gives false.
     */
    public boolean isSingleBreakChain() {
        if (children.size() == 1) {
            if ((children.elementAt(0) instanceof BooleanConclusion)) {
                return true;
            }

            if ((children.elementAt(0) instanceof IfRule)) {
                return ((IfRule) children.elementAt(0)).isSingleBreakChain();
            }
        }

        return false;
    }

    /**
     * True when a SetAction appears at any depth reached through IfRule children.
     */
    public boolean hasCounterDeep() {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetAction)) {
                return true;
            }

            if ((children.elementAt(i) instanceof IfRule)) {
                if (((IfRule) children.elementAt(i)).hasCounterDeep()) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Any direct SetOperation gives true at once. For each IfRule child whose left operand is an
     * AssessRule, the named assessment is looked up in the rule set and searched as well, so
     * references reached through assessments count. An assessment that cannot be found is skipped.
     */
    public boolean referencesItemDeep(Ruleset rule) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof SetOperation)) {
                return true;
            }

            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                Variable leftOperand = child.getComparison().getLeft();
                if ((leftOperand instanceof AssessRule)) {
                    ExpressionNode assessment = rule.findSelectorOrAssessment(leftOperand.getFullName());
                    if ((assessment != null) && (assessment.referencesItemDeep(rule))) {
                        return true;
                    }

                }

                if (child.referencesItemDeep(rule)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Unlike referencesItemDeep, no child type matches directly at this level. True comes only
     * from an assessment found through an AssessRule left operand, or from an IfRule child's own
     * answer.
     */
    public boolean referencesConventionDeep(Ruleset rule) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                Variable leftOperand = child.getComparison().getLeft();
                if ((leftOperand instanceof AssessRule)) {
                    ExpressionNode assessment = rule.findSelectorOrAssessment(leftOperand.getFullName());
                    if ((assessment != null) && (assessment.referencesConventionDeep(rule))) {
                        return true;
                    }

                }

                if (child.referencesConventionDeep(rule)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * True when every direct child is a Comment, so an empty node also gives true.
     */
    public boolean allChildrenComments() {
        for (int i = 0; i < children.size(); i++) {
            if (!(children.elementAt(i) instanceof Comment)) {
                return false;
            }

        }

        return true;
    }

    /**
     * Looks only at slot 0; findFirstComment below returns the first Comment at any position among
     * the direct children.
     */
    public Comment getFirstComment() {
        if ((children.size() > 0) && ((children.elementAt(0) instanceof Comment))) {
            return (Comment) children.elementAt(0);
        }

        return null;
    }

    public Comment findFirstComment() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof Comment)) {
                return (Comment) children.elementAt(i);
            }

        }

        return null;
    }

    /**
     * True when any node at any depth reports isActive. An IfRule child is checked both for its
     * own flag and for its contents.
     */
    public boolean hasFlaggedChild() {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i).isActive()) {
                return true;
            }

            if ((children.elementAt(i) instanceof IfRule)) {
                if (((IfRule) children.elementAt(i)).hasFlaggedChild()) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * With converted2, an IfRule child matches when its hint equals name ignoring case, or when
     * its option type is a NamedTerm and the hint starts with name + " of ". It also matches when
     * its right operand is a NamedTerm and the default text equals name or starts with that
     * prefix. Without converted2, only IfRules with an AssessRule option type are tried, by hint.
     * The prefix test is case-sensitive: "A" matches "A of B" but not "a of B". Every IfRule is
     * then searched recursively.
     */
    public boolean containsNameMatch(String name, boolean converted2) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                if (converted2) {
                    if (child.getHint().equalsIgnoreCase(name)) {
                        return true;
                    }

                    if ((child.getOptionType() instanceof NamedTerm)) {
                        if (child.getHint().startsWith(name + " of ")) {
                            return true;
                        }

                    }

                    if ((child.getRightOperand() instanceof NamedTerm)) {
                        if (child.getDefaultText().equalsIgnoreCase(name)) {
                            return true;
                        }

                        if (child.getDefaultText().startsWith(name + " of ")) {
                            return true;
                        }

                    }

                } else if ((child.getOptionType() instanceof AssessRule)) {
                    if (child.getHint().equalsIgnoreCase(name)) {
                        return true;
                    }

                }

                if (child.containsNameMatch(name, converted2)) {
                    return true;
                }
            } else if ((children.elementAt(i) instanceof SetAction)) {
                SetOperation child = (SetOperation) children.elementAt(i);

                if (child.getHint().equalsIgnoreCase(name)) {
                    return true;
                }

                if (child.getDefaultText().equalsIgnoreCase(name)) {
                    return true;
                }

            }

        }

        return false;
    }

    /**
     * Shares the converted2 branch with containsNameMatch. Without converted2, an IfRule matches
     * only when its hint equals name and its default text is one of trueFalseNames. Any
     * SetOperation leaf, not only a SetAction, matches on its default text.
     */
    public boolean containsNameMatchInScope(String name, boolean converted2) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                if (converted2) {
                    if (child.getHint().equalsIgnoreCase(name)) {
                        return true;
                    }

                    if ((child.getOptionType() instanceof NamedTerm)) {
                        if (child.getHint().startsWith(name + " of ")) {
                            return true;
                        }

                    }

                    if ((child.getRightOperand() instanceof NamedTerm)) {
                        if (child.getDefaultText().equalsIgnoreCase(name)) {
                            return true;
                        }

                        if (child.getDefaultText().startsWith(name + " of ")) {
                            return true;
                        }

                    }

                } else if ((child.getHint().equalsIgnoreCase(name)) && (TextUtils.isInList(child.getDefaultText(), trueFalseNames))) {
                    return true;
                }

                if (child.containsNameMatchInScope(name, converted2)) {
                    return true;
                }
            } else if (((children.elementAt(i) instanceof SetOperation)) && (((SetOperation) children.elementAt(i)).getDefaultText().equalsIgnoreCase(name))) {
                return true;
            }

        }

        return false;
    }

    /**
     * True when any IfRule at any depth has a compound option type.
     */
    public boolean hasIllegalSymbol() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                if (child.getOptionType().isCompound()) {
                    return true;
                }

                if (child.hasIllegalSymbol()) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Each SetOperation child is asked through its own hasItemNamedDeep, and every ContainerNode
     * child, not only IfRule ones, is searched recursively. The first true ends the search. The
     * other hasItem…Deep methods below differ only in the test they pass down.
     */
    public boolean hasItemNamedDeep(String name) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetOperation)) {
                if (((SetOperation) children.elementAt(i)).hasItemNamedDeep(name)) {
                    return true;
                }

            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                if (((ContainerNode) children.elementAt(i)).hasItemNamedDeep(name)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Same walk as hasItemNamedDeep, passing the key and value pair down to each SetOperation.
     */
    public boolean hasItemPairDeep(String key, String value) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetOperation)) {
                if (((SetOperation) children.elementAt(i)).hasItemPairDeep(key, value)) {
                    return true;
                }

            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                if (((ContainerNode) children.elementAt(i)).hasItemPairDeep(key, value)) {
                    return true;
                }

            }
        }

        return false;
    }

    public boolean hasItemDeep(String name) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetOperation)) {
                if (((SetOperation) children.elementAt(i)).hasItemDeep(name)) {
                    return true;
                }

            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                if (((ContainerNode) children.elementAt(i)).hasItemDeep(name)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Same walk, with a prefix test delegated to each SetOperation.
     */
    public boolean hasItemWithPrefixDeep(String prefix) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetOperation)) {
                if (((SetOperation) children.elementAt(i)).hasItemWithPrefixDeep(prefix)) {
                    return true;
                }

            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                if (((ContainerNode) children.elementAt(i)).hasItemWithPrefixDeep(prefix)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Same walk, with a suffix test delegated to each SetOperation.
     */
    public boolean hasItemWithSuffixDeep(String suffix) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetOperation)) {
                if (((SetOperation) children.elementAt(i)).hasItemWithSuffixDeep(suffix)) {
                    return true;
                }

            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                if (((ContainerNode) children.elementAt(i)).hasItemWithSuffixDeep(suffix)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Same walk, with a substring test delegated to each SetOperation.
     */
    public boolean hasItemContainsDeep(String substring) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetOperation)) {
                if (((SetOperation) children.elementAt(i)).hasItemContainsDeep(substring)) {
                    return true;
                }

            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                if (((ContainerNode) children.elementAt(i)).hasItemContainsDeep(substring)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Same walk, with an equality test delegated to each SetOperation.
     */
    public boolean hasItemEqualsDeep(String name) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetOperation)) {
                if (((SetOperation) children.elementAt(i)).hasItemEqualsDeep(name)) {
                    return true;
                }

            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                if (((ContainerNode) children.elementAt(i)).hasItemEqualsDeep(name)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Same walk, with a pattern test delegated to each SetOperation; what kind of pattern is
     * accepted is decided there.
     */
    public boolean hasItemMatchesDeep(String pattern) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof SetOperation)) {
                if (((SetOperation) children.elementAt(i)).hasItemMatchesDeep(pattern)) {
                    return true;
                }

            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                if (((ContainerNode) children.elementAt(i)).hasItemMatchesDeep(pattern)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Calls registerUsage on every SetOperation at any depth, in tree order, descending through
     * all ContainerNode children.
     */
    public void reevaluateItems() {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof SetOperation)) {
                ((SetOperation) children.elementAt(i)).registerUsage();
            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                ((ContainerNode) children.elementAt(i)).reevaluateItems();
            }
        }
    }

    /**
     * Starts just after the cursor, so the current child and the ones before it are skipped. For
     * example, a cursor of 2 among 5 children visits slots 3 and 4. Nested containers after the
     * cursor are rescanned in full from their first child.
     */
    public void reevaluateItemsAfterPosition() {
        for (int i = this.childPosition + 1; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof SetOperation)) {
                ((SetOperation) children.elementAt(i)).registerUsage();
            }

            if ((children.elementAt(i) instanceof ContainerNode)) {
                ((ContainerNode) children.elementAt(i)).reevaluateItems();
            }
        }
    }

    /**
     * Only indexes that are too large are screened; a negative i would make Vector.elementAt
     * throw, so callers must pass i of 0 or more.
     */
    public boolean isGroupAt(int i) {
        if (children.size() == 0) {
            return false;
        }

        if (i >= children.size()) {
            return false;
        }

        if ((children.elementAt(i) instanceof IfRule)) {
            return true;
        }

        return false;
    }

    /**
     * Counts every descendant but not this node itself. For example, A[x, B[y,z]] gives 2 direct
     * children plus 2 inside B, which is 4. Only IfRule children are opened.
     */
    public int countAllNodes() {
        int sum = children.size();
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                sum += ((IfRule) children.elementAt(i)).countAllNodes();
            }

        }

        return sum;
    }

    /**
     * Counts direct IfRule children only, with no recursion.
     */
    public int countGroups() {
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                sum++;
            }

        }

        return sum;
    }

    /**
     * Skips a leading chain of single-group wrappers and then counts the groups at the first level
     * that branches. For example, A[B[C[x], D[y]]] passes through A to B and returns 2.
     */
    public int countEffectiveGroups() {
        if (hasOnlyNestedGroup()) {
            return ((IfRule) children.elementAt(0)).countEffectiveGroups();
        }

        return countGroups();
    }

    /**
     * Counts AlertableBid leaves at any depth reached through IfRule children.
     */
    public int countPassNodes() {
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                sum += ((IfRule) children.elementAt(i)).countPassNodes();
            }
            if ((children.elementAt(i) instanceof AlertableBid)) {
                sum++;
            }

        }

        return sum;
    }

    /**
     * Counts PlayRule leaves at any depth reached through IfRule children.
     */
    public int countEndNodes() {
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                sum += ((IfRule) children.elementAt(i)).countEndNodes();
            }
            if ((children.elementAt(i) instanceof PlayRule)) {
                sum++;
            }

        }

        return sum;
    }

    /**
     * Counts SetOperation leaves of every subtype, at any depth through groups.
     */
    public int countNamedItems() {
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                sum += ((IfRule) children.elementAt(i)).countNamedItems();
            }
            if ((children.elementAt(i) instanceof SetOperation)) {
                sum++;
            }

        }

        return sum;
    }

    /**
     * Counts BooleanConclusion leaves whose value is true, at any depth through groups;
     * countDisabledBreaks below counts those that are false.
     */
    public int countEnabledBreaks() {
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                sum += ((IfRule) child).countEnabledBreaks();
            }
            if (((child instanceof BooleanConclusion)) && (((BooleanConclusion) child).getValue())) {
                sum++;
            }
        }

        return sum;
    }

    public int countDisabledBreaks() {
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof IfRule)) {
                sum += ((IfRule) child).countDisabledBreaks();
            }
            if (((child instanceof BooleanConclusion)) && (!((BooleanConclusion) child).getValue())) {
                sum++;
            }
        }

        return sum;
    }

    /**
     * Counts SetOperation leaves that are not SetAction, so countNonCounterItems plus
     * countCounterItems equals countNamedItems.
     */
    public int countNonCounterItems() {
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                sum += ((IfRule) children.elementAt(i)).countNonCounterItems();
            }
            if (((children.elementAt(i) instanceof SetOperation)) && (!(children.elementAt(i) instanceof SetAction))) {
                sum++;
            }

        }

        return sum;
    }

    public int countCounterItems() {
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                sum += ((IfRule) children.elementAt(i)).countCounterItems();
            }
            if ((children.elementAt(i) instanceof SetAction)) {
                sum++;
            }

        }

        return sum;
    }

    /**
     * Returns the largest getScore value of any AlertableBid in the tree. It starts from 0, so a
     * tree with no such node, or only scores at or below 0, gives 0.
     */
    public int getMaxPassDepth() {
        int depth = 0;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                int passDepth = ((IfRule) children.elementAt(i)).getMaxPassDepth();
                if (passDepth > depth) {
                    depth = passDepth;
                }
            }
            if ((children.elementAt(i) instanceof AlertableBid)) {
                int passDepth = ((AlertableBid) children.elementAt(i)).getScore();
                if (passDepth > depth) {
                    depth = passDepth;
                }
            }
        }

        return depth;
    }

    public int countCommentNodes() {
        int sum = 0;

        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                sum += ((IfRule) children.elementAt(i)).countCommentNodes();
            }

            if ((children.elementAt(i) instanceof Comment)) {
                sum++;
            }

        }

        return sum;
    }

    /**
     * An empty node gives 0, a node with children but no groups gives 1, and each group level adds
     * 1. For example, A[x, B[y]]: B gives 1, so A gives max(1, 1 + 1) = 2. An empty IfRule child
     * contributes 1 + 0 = 1 and so adds no depth.
     */
    public int getMaxGroupDepth() {
        if (children.size() == 0) {
            return 0;
        }

        int maxDepth = 1;
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                int groupDepth = 1 + ((IfRule) children.elementAt(i)).getMaxGroupDepth();
                if (groupDepth > maxDepth) {
                    maxDepth = groupDepth;
                }

            }

        }

        return maxDepth;
    }

    /**
     * Collects in tree order: a group's passes come in sibling order, with a nested group's passes
     * placed where that group sits.
     */
    public Vector<AlertableBid> listPassNodes() {
        Vector list = new Vector();

        collectPassNodes(list);

        return list;
    }

    public void collectPassNodes(Vector<AlertableBid> list) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof AlertableBid)) {
                list.addElement((AlertableBid) children.elementAt(i));
            }
            if ((children.elementAt(i) instanceof IfRule)) {
                ((IfRule) children.elementAt(i)).collectPassNodes(list);
            }
        }
    }

    /**
     * Same order as listPassNodes, but collects PlayRule leaves.
     */
    public Vector<PlayRule> listEndNodes() {
        Vector list = new Vector();

        collectEndNodes(list);

        return list;
    }

    public void collectEndNodes(Vector<PlayRule> nodes) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof PlayRule)) {
                nodes.addElement((PlayRule) children.elementAt(i));
            }
            if ((children.elementAt(i) instanceof IfRule)) {
                ((IfRule) children.elementAt(i)).collectEndNodes(nodes);
            }
        }
    }

    /**
     * Every SetOperation adds 1 to ruleSum. Its subtype then picks a name list and a counter, and
     * a name not yet in that list is added and the counter is raised. For example, two SetAction
     * nodes with the same name give ruleSum 2 but countSum 1. The subtype checks run in a fixed
     * order, so a node matching several subtypes is counted only under the first. IfRule children
     * are searched recursively.
     */
    public void tallyItems(RuleIdentity info) {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof SetOperation)) {
                String name = ((SetOperation) child).getLeftOperand().getFullName();

                info.ruleSum++;
                if ((child instanceof SetBoolNode)) {
                    if (!info.rulesetNames.contains(name)) {
                        info.rulesetNames.addElement(name);
                        info.macroSum++;
                    }
                } else if ((child instanceof SetAction)) {
                    if (!info.variableNames.contains(name)) {
                        info.variableNames.addElement(name);
                        info.countSum++;
                    }
                } else if ((child instanceof SetAttributeStatement)) {
                    if (!info.valueNames.contains(name)) {
                        info.valueNames.addElement(name);
                        info.ruleHits++;
                    }
                } else if (((child instanceof PairPhrase)) && (!info.messages.contains(name))) {
                    info.messages.addElement(name);
                    info.macroHits++;
                }
            } else if ((child instanceof IfRule)) {
                ((IfRule) child).tallyItems(info);
            }
        }
    }

    /**
     * Collects the hints of assessment-test groups at any depth, in tree order, without repeats.
     */
    public void collectGroupNames(Vector<String> names) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                if ((child.isAssessmentTest()) && (!names.contains(child.getHint()))) {
                    names.addElement(child.getHint());
                }

                child.collectGroupNames(names);
            }
        }
    }

    /**
     * Not recursive: only direct LoopCondition children are read. In each one, the first RuleCase
     * whose holding is a BinaryRule gives an entry keyed by the left side's full name, holding
     * this node's unset text and the loop's lines. If an equal entry already exists, this node's
     * unset text is added to its values instead. The break stops after that first RuleCase.
     */
    public void collectSectionEntries(Vector<ConventionEntry> project) {
        for (int i = 0; i < children.size(); i++) {

            if ((children.elementAt(i) instanceof LoopCondition)) {
                LoopCondition child = (LoopCondition) children.elementAt(i);

                for (int j = 0; j < child.size(); j++) {
                    ComponentBase component = child.elementAt(j);

                    if ((component instanceof RuleCase)) {
                        RuleCase rulecase = (RuleCase) component;

                        Variable holding = rulecase.getHolding();
                        if ((holding instanceof BinaryRule)) {
                            String key = ((BinaryRule) holding).getLeft().getFullName();
                            ConventionEntry entry = new ConventionEntry(key, getUnsetText(), child.lines);

                            if (project.contains(entry)) {
                                ConventionEntry temp = project.elementAt(project.indexOf(entry));

                                temp.values.addElement(getUnsetText());
                            } else {
                                project.addElement(entry);
                            }

                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps symbols in ascending String.compareTo order by inserting each new one after the last
     * smaller element. For example, with [b,d] and c, the scan skips d, stops at b and inserts at
     * 1, giving [b,c,d]. A symbol smaller than all ends the scan at -1 and goes to slot 0. Repeats
     * are skipped. Every IfRule is recursed into, whether or not its right side matched.
     */
    public void collectSortedSymbols(Vector<String> symbols) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                Variable rightOperand = child.getComparison().getRight();
                if ((rightOperand instanceof UnplayedHolding)) {
                    String symbol = rightOperand.getFullName();

                    if (!symbols.contains(symbol)) {
                        if (symbols.size() == 0) {
                            symbols.addElement(symbol);
                        } else {
                            int index = symbols.size() - 1;
                            while (index >= 0) {
                                if (symbol.compareTo(symbols.elementAt(index)) > 0) {
                                    break;
                                }
                                index--;
                            }

                            symbols.insertElementAt(symbol, index + 1);
                        }

                    }

                }

                child.collectSortedSymbols(symbols);
            }
        }
    }

    /**
     * Follows only those IfRule branches whose subtree holds a pass or end node and whose
     * comparison evaluates true for player. Both operands of each such comparison are added when
     * getLines is non-null and TextUtils.contains does not already find them. A null player adds
     * nothing.
     */
    public void collectUniqueTokens(Player player, Vector<Variable> tokens) {
        if (player == null) {
            return;
        }

        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                if ((child.hasPassOrEndDeep()) && (child.getComparison().evaluate(player, null))) {
                    Variable lho = child.getComparison().getLeft();
                    if ((lho.getLines() != null) && (!TextUtils.contains(tokens, lho))) {
                        tokens.addElement(lho);
                    }

                    Variable rho = child.getComparison().getRight();
                    if ((rho.getLines() != null) && (!TextUtils.contains(tokens, rho))) {
                        tokens.addElement(rho);
                    }

                    child.collectUniqueTokens(player, tokens);
                }
            }
        }
    }

    /**
     * An AssessRule left operand is not added itself; the assessment found under its name adds its
     * own tokens instead, and nothing is added when no assessment is found. Any other left operand
     * is added once. Every IfRule is recursed into.
     */
    public void collectReferencedTokens(Ruleset rule, Vector<Variable> project) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                Variable leftOperand = child.getComparison().getLeft();
                if ((leftOperand instanceof AssessRule)) {
                    ExpressionNode assessment = rule.findSelectorOrAssessment(leftOperand.getFullName());
                    if (assessment != null) {
                        assessment.collectReferencedTokens(rule, project);
                    }
                } else if (!TextUtils.contains(project, leftOperand)) {
                    project.addElement(leftOperand);
                }

                child.collectReferencedTokens(rule, project);
            }

        }
    }

    /**
     * Collects the toString text of NamedTerm left operands at any depth, without repeats.
     */
    public void collectStringSymbols(Vector<String> project) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                Variable leftOperand = child.getComparison().getLeft();
                if ((leftOperand instanceof NamedTerm)) {
                    String value = leftOperand.toString();
                    if (!project.contains(value)) {
                        project.addElement(value);
                    }
                }

                child.collectStringSymbols(project);
            }
        }
    }

    /**
     * Returns a new list filled by collectReferencedNames; unlike the other collectors, repeated
     * names are kept.
     */
    public Vector<String> listReferencedNames() {
        Vector project = new Vector();

        collectReferencedNames(project);

        return project;
    }

    public void collectReferencedNames(Vector<String> project) {
        for (int i = 0; i < children.size(); i++) {
            if ((children.elementAt(i) instanceof IfRule)) {
                IfRule child = (IfRule) children.elementAt(i);

                Variable leftOperand = child.getComparison().getLeft();
                if ((leftOperand instanceof AssessRule)) {
                    project.addElement(leftOperand.getFullName());
                }

                child.collectReferencedNames(project);
            }
        }
    }

    /**
     * Walks the children in order and appends one BidPath per leaf to list. A group whose
     * condition is tested and comes out "false" has its contents walked by evaluateChildrenWith
     * instead of being evaluated. A BooleanConclusion leaf ends the walk of its level. The result
     * is false when the depth limit is reached or the shared pause flag gets set, and true
     * otherwise.
     */
    public boolean evaluateWith(Assignment current, Ruleset rule, SegmentGroup parent, Vector<BidPath> list, int nestLevel) {
        // Reaching the depth limit sets the shared pause flag. Every enclosing loop checks that
        // flag after each child and returns false too, so the whole walk unwinds.
        if (nestLevel >= BridgeGameMain.pauseDelay) {
            BridgeGameMain.pauseAfterTrick = true;
            return false;
        }

        boolean temp = false;

        // An empty IfRule gets a temporary Comment so the loop below still produces one leaf path
        // for it. temp records this so each exit path clears the list again.
        if (((this instanceof IfRule)) && (children.size() == 0)) {
            Comment child = new Comment("dummy cmnt on empty rulecond");
            child.setParent(this);
            children.addElement(child);
            temp = true;
        }

        boolean matched = true;
        IfRule failedNode = null;

        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof ContainerNode)) {
                // Every ContainerNode child is cast to IfRule here, so other container types must
                // not appear as children.
                IfRule ifChild = (IfRule) child;

                // The condition is tested only while the level is still matching, current is
                // non-null and the child is neither a left card test nor a left assessment test,
                // and only if isSatisfiedBy holds. Any other IfRule child is walked as matched
                // without a test.
                if ((matched) && (current != null) && (!ifChild.isLeftCardTest()) && (!ifChild.isLeftAssessmentTest()) && (ifChild.isSatisfiedBy(current.context))) {
                    ifChild.resetModified();
                    ifChild.evaluateCondition(current.context);
                    // A "false" status flips matched and records the failing group. failedNode is
                    // never cleared afterwards, so later leaves at this level still receive it in
                    // traverseNode.
                    if (ifChild.getStatus() == "false") {
                        matched = false;
                        failedNode = ifChild;
                    }
                }

                if (matched) {
                    if (!ifChild.evaluateWith(current, rule, parent, list, nestLevel + 1)) {
                        if (temp) {
                            children.clear();
                        }

                        return false;
                    }
                } else {
                    ((ContainerNode) child).evaluateChildrenWith(current, parent, list, nestLevel + 1, failedNode);
                    // matched is restored so the next sibling is tested on its own.
                    matched = true;
                }
            } else {
                // Each leaf gets a new path. If the last recorded path equals this one or is a
                // prefix of it, its state is copied forward before this path is appended.
                BidPath path = new BidPath(parent, rule);
                child.traverseNode(path, current, nestLevel + 1, failedNode);

                if (list.size() > 0) {
                    BidPath lastPath = list.elementAt(list.size() - 1);

                    if ((lastPath.equals(path)) || (lastPath.isPrefixOf(path))) {
                        path.copyStateFrom(lastPath);
                    }
                }

                list.addElement(path);
                matched = true;

                // A break leaf stops the remaining siblings, and this level then returns true.
                if ((child instanceof BooleanConclusion)) {
                    break;
                }
            }

            if (BridgeGameMain.pauseAfterTrick) {
                if (temp) {
                    children.clear();
                }

                return false;
            }
        }

        if (temp) {
            children.clear();
        }

        return true;
    }

    /**
     * Walks a failed group's contents without any condition tests or depth limit. Container
     * children of any kind are recursed into, and leaves record paths built from current.gameState
     * rather than a rule set, so current must be non-null. A BooleanConclusion child, container or
     * leaf, stops the remaining siblings.
     */
    public void evaluateChildrenWith(Assignment current, SegmentGroup parent, Vector<BidPath> list, int nestLevel, IfRule node) {

        for (int i = 0; i < children.size(); i++) {
            ComponentBase child = children.elementAt(i);

            if ((child instanceof ContainerNode)) {
                ((ContainerNode) child).evaluateChildrenWith(current, parent, list, nestLevel + 1, node);
            } else {
                BidPath path = new BidPath(parent, current.gameState);
                child.traverseNode(path, current, nestLevel + 1, node);

                if (list.size() > 0) {
                    BidPath lastPath = list.elementAt(list.size() - 1);

                    if ((lastPath.equals(path)) || (lastPath.isPrefixOf(path))) {
                        path.copyStateFrom(lastPath);
                    }
                }

                list.addElement(path);
            }

            if ((child instanceof BooleanConclusion)) {
                break;
            }

        }

    }

    /**
     * Uses childPosition as the loop index, so the cursor ends up back at 0 both here and after the
     * loop.
     */
    public void resetModified() {
        this.childPosition = 0;
        while (this.childPosition < children.size()) {
            children.elementAt(this.childPosition).resetModified();

            this.childPosition++;
        }

        this.childPosition = 0;
        super.resetModified();
    }

    /**
     * Runs one step at the cursor and reports through state: lastExecute, nextExecute, and done,
     * which means this node has no children left to run. During a deal, a child carrying a
     * lastIndex other than -1 is replayed rather than run. Otherwise the child's registerHandler
     * does the work.
     */
    public void stepEvaluation(BridgePlayer player, RuleExecutionState state) {
        if (children.size() > 0) {
            if (this.childPosition < children.size()) {
                ComponentBase nextChild = children.elementAt(this.childPosition);

                // Replay path: the loop follows children whose lastIndex is neither -1 nor 0,
                // marking each one modified, setting IfRules to true and moving into their current
                // child. It stops at -1 or 0.
                if ((BridgeGameMain.dealInProgress) && (nextChild.lastIndex != -1)) {
                    while ((nextChild.lastIndex != -1) && (nextChild.lastIndex != 0)) {
                        nextChild.markModified();

                        state.lastExecute = nextChild;
                        if ((nextChild instanceof IfRule)) {
                            ((IfRule) nextChild).setStatus("true", true);
                            state.nextExecute = ((IfRule) nextChild).getCurrentChild();
                        } else {
                            state.nextExecute = null;
                        }

                        nextChild = state.nextExecute;
                    }

                    // lastIndex 0 marks where the recorded run stopped. An IfRule there is set to
                    // false. The climb then advances ancestor cursors until one has a current
                    // child, or sets done when it passes the root. The first cursor advanced is
                    // the parent's for an IfRule, but the grandparent's for a leaf.
                    if (nextChild.lastIndex == 0) {
                        nextChild.markModified();

                        ContainerNode ancestor;
                        if ((nextChild instanceof IfRule)) {
                            ((IfRule) nextChild).setStatus("false", false);
                            ancestor = (ContainerNode) nextChild;
                        } else {
                            ancestor = nextChild.getParent();
                        }

                        do {
                            ancestor = ancestor.getParent();

                            if (ancestor == null) {
                                state.nextExecute = null;
                                state.done = true;
                                break;
                            }

                            ancestor.advancePosition();
                            state.nextExecute = ancestor.getCurrentChild();
                        } while (state.nextExecute == null);
                    }
                } else {

                    nextChild.registerHandler(player, state);

                    if ((nextChild instanceof IfRule)) {
                        // Usage is registered again for an undefined group, and for the items
                        // after a break in its enclosing group. This happens only when a lead card
                        // is set or both usage-tracking settings are on.
                        if ((!((IfRule) nextChild).isDefined()) && ((BridgeGameMain.leadCard != null) || ((BridgeGameMain.iniSettings.trackUsage) && (BridgeGameMain.iniSettings.trackUsageAlways)))) {
                            ((IfRule) nextChild).reevaluateItems();
                        }
                    } else if (((nextChild instanceof BooleanConclusion)) && ((BridgeGameMain.leadCard != null) || ((BridgeGameMain.iniSettings.trackUsage) && (BridgeGameMain.iniSettings.trackUsageAlways)))) {
                        findEnclosingGroup().reevaluateItemsAfterPosition();
                    }

                }

                // If the handler did not record what ran, the child just handled is recorded.
                if (state.lastExecute == null) {
                    state.lastExecute = nextChild;
                }

                // A finished child moves the cursor on. For example, with 3 children, finishing
                // slot 1 moves to 2, clears done and points nextExecute at child 2. Finishing slot
                // 2 moves the cursor to 3, and done stays true, telling the caller this node is
                // finished.
                if (state.done) {
                    this.childPosition += 1;
                    if (this.childPosition < children.size()) {
                        state.done = false;
                        state.nextExecute = getCurrentChild();
                        if (state.nextExecute == null) {
                            state.done = true;
                        }
                    }
                }
            } else {
                state.done = true;
            }
        } else {
            state.done = true;
        }
    }

    /**
     * Null whenever the cursor is outside 0 to size - 1, for example after stepping past the last
     * child.
     */
    public ComponentBase getCurrentChild() {
        if ((this.childPosition < 0) || (this.childPosition > children.size() - 1)) {
            return null;
        }

        return children.elementAt(this.childPosition);
    }

    /**
     * Only hidden children are checked, and each must be an IfRule. A selectable option type, cast
     * to AssessRule, fails when the player makes it neither legal nor satisfied. Any other option
     * type, except WrappedNoun, LevelOfClause and NamedSuit, fails unless the hint is the
     * seat-order text or the operator is one of the four listed words. Passing groups are then
     * checked recursively. Visible children and their subtrees are not checked.
     */
    public boolean isCompleteWith(BridgePlayer player) {
        for (int i = 0; i < children.size(); i++) {
            ComponentBase component = elementAt(i);

            if (component.isHidden()) {
                IfRule ifRule = (IfRule) component;
                Variable optionType = component.getOptionType();

                if (optionType.isSelectable()) {
                    AssessRule child = (AssessRule) optionType;
                    if ((!child.isLegal(player)) && (!child.isSatisfied(player))) {
                        return false;
                    }
                } else if ((!(optionType instanceof WrappedNoun)) && (!(optionType instanceof LevelOfClause)) && (!(optionType instanceof NamedSuit))) {
                    if (!ifRule.getHint().equalsIgnoreCase("order of seat")) {
                        String hint = ifRule.getComparison().getOperator();
                        if ((!hint.equalsIgnoreCase("passed")) && (!hint.equalsIgnoreCase("did not pass")) && (!hint.equalsIgnoreCase("opened")) && (!hint.equalsIgnoreCase("did not open"))) {
                            return false;
                        }
                    }

                }

                if (!ifRule.isCompleteWith(player)) {
                    return false;
                }
            }
        }

        return true;
    }

    public void setExpanded(boolean expanded) {
        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).setExpanded(expanded);
        }
    }

    /**
     * Ends each child's text with CRLF. When this node has more than 9 direct groups, every group
     * child except the last child also gets a blank line after it.
     */
    public String toFormattedText(String format) {
        String s = "";

        int size = countGroups();
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                ComponentBase child = children.elementAt(i);
                s = s + child.convertValue(format) + "\r\n";

                if ((size > 9) && (i < children.size() - 1) && ((child instanceof IfRule))) {
                    s = s + "\r\n";
                }

            }

        }

        return s;
    }

    public String convertValue(String format) {
        String s = "";
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                ComponentBase child = children.elementAt(i);
                s = s + child.convertValue(format) + "\r\n";
            }
        }
        return s;
    }

    /**
     * Puts a blank line after every group child except the last child; the last child always ends
     * with a single CRLF. For example, [G1, x, G2] gives G1, a blank line, x, then G2.
     */
    public String toFormattedTextSpaced(String format) {
        String s = "";
        if (children.size() > 0) {
            for (int i = 0; i < children.size() - 1; i++) {
                ComponentBase child = children.elementAt(i);

                if ((child instanceof IfRule)) {
                    s = s + child.convertValue(format) + "\r\n" + "\r\n";
                } else {
                    s = s + child.convertValue(format) + "\r\n";
                }

            }

            s = s + children.elementAt(children.size() - 1).convertValue(format) + "\r\n";
        }

        return s;
    }

    /**
     * Deep copy: each child is cloned and repointed to the new node. Before cloning, each original
     * child's owningRuleset is set to this node's owningRuleset, so cloning changes the source tree as well.
     */
    protected Object cloneNode() {
        ContainerNode node = (ContainerNode) super.cloneNode();
        // The copy gets its own vector before any child is added, so appending clones never
        // touches this node's list.
        node.children = new Vector();

        for (int i = 0; i < children.size(); i++) {
            children.elementAt(i).owningRuleset = owningRuleset;

            ComponentBase child = (ComponentBase) (children.elementAt(i)).cloneNode();
            // Each clone is repointed to the copy, so the copied subtree's parent links never lead
            // back into the source tree.
            child.setParent(node);
            node.children.addElement(child);
        }

        return node;
    }
}
