/*
 * Holds an ordered list of node paths built against one BridgePlayer and answers questions about
 * them, mostly by scanning from the newest path back to the oldest. addPath turns a line of
 * components into a NodePath and appends it. The newest path drives isTerminal, isLoopHeader and
 * isLoopBack, and the trim methods pop entries off the end until a stopping condition holds.
 * Lookups return the newest matching path or node, or null or an empty string when none matches.
 * subsetForBlock and copy build new sets, and the dump methods write the paths to standard output
 * or a TextBlock list while BridgeGameMain.startupStage is raised by one.
 */
import java.util.Vector;

public class PathSet implements Cloneable, BridgeConstants2, BridgeBidConstants, LayoutConstants, DebugMenuConstants {

    /**
     * The bidding system of this player is consulted by findFirstValidName, and addPath passes the
     * player to every node it adds.
     */
    public BridgePlayer graph;
    /**
     * Kept oldest first, so index size()-1 is the current path that the is-tests and every trim
     * method inspect.
     */
    public Vector<NodePath> paths;
    /**
     * Created empty by the single-argument constructor.
     */
    public Vector<Tally> rules;

    public PathSet(BridgePlayer graph) {
        this.graph = graph;
        paths = new Vector();
        rules = new Vector();
    }

    /**
     * Keeps the given vector itself rather than a copy, so changes made through either holder are
     * seen by both; subsetForBlock builds its result this way.
     */
    public PathSet(BridgePlayer g, Vector<NodePath> p) {
        graph = g;
        paths = p;
    }

    public Vector<NodePath> getPaths() {
        return(paths);
    }

    public int size() {
        return(paths.size());
    }

    public NodePath elementAt(int num) {
        return(paths.elementAt(num));
    }

    /**
     * Returns null instead of throwing when the set is empty.
     */
    public NodePath lastPath() {
        int index = paths.size() - 1;

        if( index < 0) {
            return(null);
        }

        return(paths.elementAt(index));
    }

    /**
     * isTerminal, isLoopHeader and isLoopBack share one pattern: an empty set answers false, and
     * otherwise only the newest path is asked.
     */
    public boolean isTerminal() {
        if(paths.size() == 0) {
            return(false);
        }

        return(paths.elementAt(paths.size() - 1).lastIsFinal());
    }

    public boolean isLoopHeader() {
        if(paths.size() == 0) {
            return(false);
        }

        return(paths.elementAt(paths.size() - 1).lastIsGroup());
    }

    public boolean isLoopBack() {
        if(paths.size() == 0) {
            return(false);
        }

        return(paths.elementAt(paths.size() - 1).isPairWithSecondMatch());
    }

// A set is simple when it is empty or holds a single path ending in a leaf.
    public boolean isSimple() {
        if(paths.size() == 0) {
            return(true);
        }

        if(paths.size() > 1) {
            return(false);
        } else {
            return(paths.elementAt(0).lastIsLeaf());
        }
    }

    /**
     * An empty set yields the placeholder text "not set" rather than null.
     */
    public String lastName() {
        if(paths.size() == 0) {
            return("not set");
        }

        return(paths.elementAt(paths.size() - 1).lastText());
    }

    /**
     * Reads the first rule of the newest path, not a rule from its last node; null when the set is
     * empty.
     */
    public RuleGroup lastKind() {
        if(paths.size() == 0) {
            return(null);
        }

        return(paths.elementAt(paths.size() - 1).firstRule());
    }

    /**
     * Two passes, each from newest to oldest. In the first, any path whose first node is dynamic
     * wins with its first name. Only if none is found, leaf-ending paths whose conclusion holds
     * "true" are tried, and their first value is returned only when the bidding system finds a
     * group by that name.
     */
    public String findFirstValidName() {
        if(paths.size() == 0) {
            return(null);
        }

        for(int k = paths.size() - 1; k > -1; k--) {
            NodePath onePath = paths.elementAt(k);
            if(onePath.firstIsDynamic()) {
                return(onePath.firstName());
            }
        }

        for(int k = paths.size() - 1; k > -1; k--) {
            NodePath onePath = paths.elementAt(k);
            if(onePath.lastIsLeaf()) {
                // The cast assumes every leaf-ending path ends in a MacroConclusion; a leaf of
                // another class would raise ClassCastException here.
                MacroConclusion last =
                  (MacroConclusion)onePath.last();

                if(last.macroValue == "true") {
                    String nameValue = onePath.firstValue();
                    if(graph.getBiddingSystem().findGroupByName(nameValue) != null) {
                        return(nameValue);
                    }
                }
            }
        }

        return(null);
    }

    /**
     * Unlike the other lookups this scans oldest first, so the earliest path that gives a
     * non-empty result for the prefix wins; an empty string means no path matched.
     */
    public String findString(String match) {
        if(paths.size() == 0) {
            return("");
        }

        String result = "";
        for(int k = 0; k < paths.size(); k++) {
            NodePath onePath = paths.elementAt(k);
            result = onePath.findWithPrefix(match);

            if(result != "") {
                return(result);
            }
        }

        return("");
    }

    public NodePath terminalPath() {
        if(isTerminal()) {
            return(paths.elementAt(paths.size() - 1));
        }

        return(null);
    }

    public NodePath loopHeaderPath() {
        if(isLoopHeader()) {
            return(paths.elementAt(paths.size() - 1));
        }

        return(null);
    }

    /**
     * Returns the last node of the newest path whose last node matches, not the path itself.
     */
    public NamedVariable findLastMatch(String match) {
        if(paths.size() == 0) {
            return(null);
        }

        for(int k = paths.size() - 1; k > -1; k--) {
            NodePath onePath = paths.elementAt(k);
            if(onePath.lastMatches(match)) {
                return(onePath.last());
            }
        }

        return(null);
    }

    /**
     * Gives the text of the last node of the newest selector-ending path, or an empty string when
     * there is none.
     */
    public String lastValueText() {
        if(paths.size() == 0) {
            return("");
        }

        for(int k = paths.size() - 1; k > -1; k--) {
            NodePath onePath = paths.elementAt(k);
            if(onePath.endsWithSelector()) {
                return(onePath.last().getText());
            }
        }

        return("");
    }

// Looks before the given path for the nearest selector path on the same
// block, accepted only if its link length is at most one shorter.
    public NamedVariable findMergeTarget(NodePath match) {
        if(paths.size() == 0) {
            return(null);
        }

        // Paths are skipped until the one identical to match is reached, so only paths older than
        // match are considered; if match is not in this set the result is null.
        boolean active = false;
        for(int k = paths.size() - 1; k > -1; k--) {
            NodePath onePath = paths.elementAt(k);
            if( ! active) {
                if(match == onePath) {
                    active = true;
                }
            } else {
                if(onePath.endsWithSelector()) {
                    // Blocks are compared by reference. A selector path on another block is passed
                    // over, but the first selector path on the same block settles the result
                    // either way.
                    if(match.first().value == onePath.first().value) {
                        int matchLinkLength = match.linkLength(1);
                        int pathLinkLength = onePath.linkLength(1);
                        // A length of -1 is treated as unknown and ends the search with null
                        // instead of trying older paths.
                        if(matchLinkLength == -1 || pathLinkLength == -1) {
                            return(null);
                        }

                        // Example: match length 4 and candidate length 3 differ by 1, so the
                        // candidate's last node is returned; a candidate of length 2 differs by 2
                        // and gives null. A longer candidate gives a negative difference and is
                        // accepted.
                        if((matchLinkLength - pathLinkLength) <= 1) {
                            return(onePath.last());
                        } else {
                            return(null);
                        }
                    }
                }
            }
        }

        return(null);
    }

    /**
     * Only leaf-ending paths count, and the newest one whose first node's variableName equals
     * match is returned.
     */
    public NodePath findPathByName(String match) {
        if(paths.size() == 0) {
            return(null);
        }

        for(int k = paths.size() - 1; k > -1; k--) {
            NodePath onePath = paths.elementAt(k);
            if(onePath.lastIsLeaf() && onePath.first()
              .variableName.equals(match)) {
                return(onePath);
            }
        }

        return(null);
    }

    /**
     * Same search as findPathByName, but it matches the first node's value against the block by
     * reference.
     */
    public NodePath findPathByBlock(Assessment block) {
        if(paths.size() == 0) {
            return(null);
        }

        for(int k = paths.size() - 1; k > -1; k--) {
            NodePath onePath = paths.elementAt(k);
            if(onePath.lastIsLeaf() && onePath.first().value == block) {
                return(onePath);
            }
        }

        return(null);
    }

// Collects the paths of one block; selector paths are kept only when they
// follow the most recent non-selector path closely enough.
    public PathSet subsetForBlock(Assessment block) {
        // An empty set gives null, while a non-empty set with no paths on the block gives an empty
        // PathSet.
        if(paths.size() == 0) {
            return(null);
        }

        Vector<NodePath> subPaths = new Vector();

        // Because the scan runs backward, keeper is the nearest later non-selector path of this
        // block.
        NodePath keeper = null;
        for(int k = paths.size() - 1; k > -1; k--) {
            NodePath onePath = paths.elementAt(k);
            if(onePath.first().value == block) {
                if(onePath.endsWithSelector()) {
                    int keeperLength;
                    if(keeper == null) {
                        keeperLength = -1;
                    } else {
                        keeperLength = keeper.linkLength(1);
                    }
                    int pathLength = onePath.linkLength(1);
                    // A selector path with no later non-selector path in the block is dropped,
                    // since keeperLength stays -1. Example: with keeper length 3, a selector of
                    // length 2 is kept and one of length 1 is dropped.
                    if(keeperLength != -1 && pathLength != -1 && (keeperLength - pathLength) <= 1) {
                        // Inserting at the front while scanning backward restores the original
                        // oldest-first order.
                        subPaths.insertElementAt(onePath, 0);
                    }
                } else {
                    keeper = onePath;
                    subPaths.insertElementAt(onePath, 0);
                }
            }
        }

        return(new PathSet(graph, subPaths));
    }

    /**
     * Acts only when the newest path ends in a final node: it removes that path, then any
     * selector-ending paths directly before it, and stops at the first path of another kind.
     */
    public void trimTerminal() {
        int lastIndex = paths.size() - 1;

        if(lastIndex < 0) {
            return;
        }

        if(paths.elementAt(lastIndex).lastIsFinal()) {
            paths.removeElementAt(lastIndex);
            while(true) {
                lastIndex = paths.size() - 1;
                if(lastIndex < 0) {
                    return;
                }

                if(paths.elementAt(lastIndex).endsWithSelector()) {
                    paths.removeElementAt(lastIndex);
                } else {
                    return;
                }
            }
        }
    }

    public void trimExitPaths() {
        int lastIndex = paths.size() - 1;
        if(lastIndex < 0) {
            return;
        }

        // Acts only when the newest path starts with an optional node; that path is always
        // removed, even if its second node is a variable.
        if(paths.elementAt(lastIndex).firstIsOptional()) {
            paths.removeElementAt(lastIndex);

            while(true) {
                lastIndex = paths.size() - 1;

                if(lastIndex < 0) {
                    return;
                }

                NodePath checkPath =
                  paths.elementAt(lastIndex);

                // Keep removing optional paths, but stop at one whose
                // second node is a variable.
                if(checkPath.firstIsOptional()) {
                    if(checkPath.secondIsVariable()) {
                        return;
                    }

                    paths.removeElementAt(lastIndex);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Pops paths that end in a selector or a variable until the newest path ends in something else
     * or the set is empty.
     */
    public void trimUnfinished() {
        while(true) {
            int lastIndex = paths.size() - 1;
            if(lastIndex < 0) {
                break;
            }

            NodePath last =
              paths.elementAt(lastIndex);

            if(last.endsWithSelector()) {
                paths.removeElementAt(lastIndex);
            } else {
                if(last.lastIsVariable()) {
                    paths.removeElementAt(lastIndex);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Same as trimUnfinished, except that a path ending in a variable stops the trimming.
     */
    public void trimTrailingLoops() {
        while(true) {
            int lastIndex = paths.size() - 1;

            if((lastIndex >= 0) && (paths.elementAt(lastIndex)
              .endsWithSelector())) {

                paths.removeElementAt(lastIndex);
            } else {
                break;
            }
        }
    }

    /**
     * Pops paths until the newest one ends in a final node; if no path does, the set ends up
     * empty.
     */
    public void trimToTerminal() {
        int lastIndex = paths.size() - 1;
        if(lastIndex < 0) {
            return;
        }

        if( ! paths.elementAt(lastIndex).lastIsFinal()) {
            paths.removeElementAt(lastIndex);
            while(true) {
                lastIndex = paths.size() - 1;
                if(lastIndex < 0) {
                    return;
                }

                if( ! paths.elementAt(lastIndex).lastIsFinal()) {
                    paths.removeElementAt(lastIndex);
                } else {
                    return;
                }
            }
        }
    }

// onlyOptionals is accepted but not used.
    public void addPath(Vector<ComponentBase> lineComponents,
      boolean prependOpen, boolean onlyOptionals) {

        // An empty line adds nothing, so the set never holds a path with no nodes.
        if(lineComponents.size() == 0) {
            return;
        }

        NodePath newPath = new NodePath(prependOpen);
        for(int k = 0; k < lineComponents.size(); k++) {
            newPath.addNode(lineComponents.elementAt(k),
              graph);
        }

        paths.addElement(newPath);
    }

    public void printPaths() {
        // The stage is raised around the printing and lowered afterward, so the caller sees its
        // level unchanged.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "bbzpaths showPaths");
        for (int j = 0; j < paths.size(); j++) {
            paths.elementAt(j).printPath();
        }
        BridgeGameMain.startupStage--;
    }

    public void dumpPaths() {
        BridgeGameMain.startupStage++;

        System.out.println("");
        System.out.println(TextUtils.indent() + "bbzpaths showPaths " +
         TextUtils.hashCode(this));

        for(int k = 0; k < paths.size(); k++) {
            NodePath onePath = paths.elementAt(k);
            onePath.printTree();
        }

        BridgeGameMain.startupStage--;
    }

    public void dumpPathDetails() {
        BridgeGameMain.startupStage++;

        System.out.println("");
        System.out.println(TextUtils.indent() + "bbzpaths showPaths " +
         TextUtils.hashCode(this));

        for(int k = 0; k < paths.size(); k++) {
            NodePath onePath = paths.elementAt(k);
            onePath.printLastTree();
        }

        BridgeGameMain.startupStage--;
    }

    /**
     * Writes a blank line, a block built from 20480 and the current stage, and a header carrying
     * this set's hash, then lets each path append its full tree.
     */
    public void dumpPathsTo(Vector<TextBlock> list) {
        BridgeGameMain.startupStage++;

        list.addElement(new TextBlock("\n", 0));
        list.addElement(new TextBlock(20480,
          BridgeGameMain.startupStage));
        list.addElement(new TextBlock("bbzpaths showPaths " +
         TextUtils.hashCode(this) + "\n", 0));

        for(int k = 0; k < paths.size(); k++) {
            NodePath onePath = paths.elementAt(k);
            onePath.collectTree(list);
        }

        BridgeGameMain.startupStage--;
    }

    /**
     * Like dumpPathsTo, but without the leading blank line, and each path appends only its last
     * tree.
     */
    public void dumpPathDetailsTo(Vector<TextBlock> list) {
        BridgeGameMain.startupStage++;

        list.addElement(new TextBlock(20480,
          BridgeGameMain.startupStage));
        list.addElement(new TextBlock("bbzpaths showPaths " +
         TextUtils.hashCode(this) + "\n", 0));

        for(int k = 0; k < paths.size(); k++) {
            NodePath onePath = paths.elementAt(k);
            onePath.collectLastTree(list);
        }

        BridgeGameMain.startupStage--;
    }

    /**
     * Prints the count and then each component's describeWithClass text, one per line.
     */
    private void printRulePaths(Vector<ComponentBase> rulePaths) {
        System.out.println("");
        System.out.println("bbzpaths showSavePath rulePath.size() = " +
          rulePaths.size());

        for(int k = 0; k < rulePaths.size(); k++) {
            ComponentBase oneThing = rulePaths.elementAt(k);
            System.out.println(oneThing.describeWithClass());
        }
    }

    /**
     * Drops both references, so a later call that touches paths throws NullPointerException; the
     * set is unusable after this.
     */
    public void clear() {
        graph = null;
        paths.clear();
        paths = null;
    }

    /**
     * super.clone copies fields shallowly, so graph and rules stay shared with the original, while
     * paths gets a new vector of copyPath results, so trimming the copy leaves the original list
     * intact. Any exception gives null instead of a copy.
     */
    protected Object copy() {
        try {
            PathSet newSet = (PathSet)super.clone();
            newSet.paths = new Vector();

            for(int k = 0; k < paths.size(); k++) {
                NodePath there = paths.elementAt(k);
                newSet.paths.addElement((NodePath)there.copyPath());
            }

            return(newSet);
        } catch (Exception e) {
            return(null);
        }
    }
}
