/*
 * Turns the executed bid paths of a rule run into printable text blocks. The constructor takes the
 * path list from the execution data and works only if the last path ends in a final node. It then
 * sorts leaf paths into depth categories 0 to 3. It also uses the modified flag to mark which
 * earlier paths feed that last path, and finally fills the public line lists and outputBlocks.
 * Classification and marking must finish before output is built, because the collectors read
 * modified and the section builders read depth. Paths are matched to each other by variable name,
 * ignoring case, and the recursive walks always move to lower path indices.
 */
import java.util.Vector;

public class BidPathPrinter implements BridgeConstants2, BridgeStrings, LayoutConstants, HintConstants {
    /**
     * Source of getCurrentSystem(), passed into every describeYourVariable call made here.
     */
    private BridgePlayer options;
    private RuleExecutionState bidSystem;
    private ExecData tree;
    private String label;
    /**
     * Path list taken from tree.executor. The depth and modified fields of its entries are
     * rewritten in place by classification and marking, so the NodePath objects held by the
     * execution data are changed as well.
     */
    private PathSet paths;
    /**
     * Final path that the output describes. It is null when the list is empty or its last path
     * does not end in a final node, and every collector below assumes it is non-null.
     */
    private NodePath lastPath;
    /**
     * Calls already written by collectCalls, used so that each distinct call gets only one line.
     */
    private Vector<OperationEntry> seenCalls;
    /**
     * Public result lists of TextBlock items, filled once by the constructor and never cleared by
     * this class.
     */
    public ItemList2 bodyLines;
    public ItemList2 callLines;
    public ItemList2 noteLines;
    public ItemList2 textLines;
    public ItemList2 headerLines;
    public ItemList2 footerLines;
    /**
     * After construction this holds two body lists followed by one to five numbered lists. It
     * stays empty when there is no complete path.
     */
    public Vector<ItemList2> outputBlocks;
    public static final long version = 76556487608L;

    public BidPathPrinter(BridgePlayer options, RuleExecutionState bidSystem, ExecData tree) {
        this.options = options;
        this.bidSystem = bidSystem;
        this.tree = tree;
        this.label = label;

        // An empty path list leaves lastPath null, which skips classification, marking and output
        // building.
        paths = tree.executor;
        if (paths.size() == 0)
            lastPath = null;
        else
        {
            lastPath = paths.elementAt(paths.size() - 1);
            // Only a path whose last node is final can be described, so any other last path leaves
            // the printer with no complete path.
            if (!lastPath.lastIsFinal())
                lastPath = null;
        }

        if (lastPath != null)
        {
            // Classification runs first because buildSections reads the depth values it writes.
            // enablePath then sets modified on the last path and on every earlier path it draws
            // in, which is what the collectors read.
            classifyPaths();
            enablePath(paths.size() - 1);
        }

        // The lists are created even when there is no complete path, so the public fields are
        // never null after construction.
        seenCalls = new Vector<OperationEntry>();

        bodyLines = new ItemList2();
        callLines = new ItemList2();
        noteLines = new ItemList2();
        textLines = new ItemList2();
        headerLines = new ItemList2();
        footerLines = new ItemList2();
        outputBlocks = new Vector<ItemList2>();

        // The size test is already implied, because lastPath is set only when at least one path
        // exists.
        if (paths.size() > 0 && lastPath!= null)
            buildOutput();
    }

    /**
     * Same condition the constructor uses to decide whether to build output, so false means every
     * output list is empty.
     */
    public boolean hasCompletePath() {
        return (paths.size() > 0 && lastPath != null);
    }

    /**
     * Each collector writes to its own list. buildSections builds its lists again from the paths
     * rather than from these collected lines.
     */
    private void buildOutput() {
        collectOpeningLines();
        collectCalls();
        collectNotes();
        collectTextLines();
        collectHeaders();
        collectFooter();
        buildSections();
    }


    private void collectOpeningLines() {
        // Indices 1 to size-2 skip a path's first and last elements. The first is what the name
        // lookups match against, and the last is the final node that collectFooter describes.
        for (int p = 1; p < lastPath.size() - 1; p++) {
            NamedVariable var = lastPath.elementAt(p);
            // Rule entries expand into the lines of paths that end in a matching name; a plain
            // entry appears only when isSet is true.
            if (var instanceof AssessmentEntry)
                collectOpeningGroup((AssessmentEntry)var);
            else if (var.isSet()) {
                String line = var.describeYourVariable(
                        options.getCurrentSystem(), 0);
                bodyLines.addElement(new TextBlock(line + "\n"));
            }
        }
    }

    private void collectOpeningGroup(AssessmentEntry var) {
        // Unlike the notes and text collectors, this matches a path by the name of its last
        // element. It scans every path, so several matching paths each add lines, in list order.
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            if (path.lastIsLeaf()) {
                NamedVariable last = path.last();
                if (var.variableName.equalsIgnoreCase(last.variableName)) {
                    for (int p = 1; p < path.size() - 1; p++) {
                        NamedVariable element = path.elementAt(p);
                        if (element instanceof AssessmentEntry) {
                            // Nested rule entries are expanded only from paths that enablePath
                            // marked, but unmarked matching paths still add their own set lines.
                            if (path.modified) {
                                collectOpeningGroup((AssessmentEntry)element);
                            }
                        }
                        else if (element.isSet()) {
                            String line = element.describeYourVariable(
                                    options.getCurrentSystem(), 0);
                            bodyLines.addElement(new TextBlock(line + "\n"));
                        }
                    }
                }
            }
        }
    }


    private void collectCalls() {
        seenCalls.clear();

        // Walks backwards from the path before the last down to index 1, so neither the final path
        // nor path 0 is used. Lines therefore appear latest first, and of duplicate calls the one
        // with the highest index is written.
        for (int i = paths.size() - 2; i > 0; i--) {
            NodePath path = paths.elementAt(i);
            // Only marked paths whose last node is a variable qualify, and that node is cast to
            // OperationEntry, so such a path must end in one.
            if (path.modified && path.lastIsVariable()) {
                OperationEntry call = (OperationEntry)path.last();
                if (!containsCall(call)) {
                    String line = call.describeYourVariable(
                            options.getCurrentSystem(), 0);
                    callLines.addElement(new TextBlock(line + "\n"));
                    seenCalls.addElement(call);
                }
            }
        }
    }

    /**
     * Linear scan, which is quadratic over many calls. It relies on OperationEntry.equals rather than
     * identity.
     */
    private boolean containsCall(OperationEntry call) {
        for (int i = 0; i < seenCalls.size(); i++) {
            OperationEntry seenCall = seenCalls.elementAt(i);
            if (seenCall.equals(call))
                return true;
        }
        return false;
    }


    private void collectNotes() {
        // Only the rule entries of the last path produce notes; its plain entries are ignored
        // here.
        for (int p = 1; p < lastPath.size() - 1; p++) {
            NamedVariable var = lastPath.elementAt(p);
            if (var instanceof AssessmentEntry)
                collectNotesGroup((AssessmentEntry)var);
        }
    }

    private void collectNotesGroup(AssessmentEntry var) {
        // Matches modified leaf paths by the name of their first element and walks indices 1 to
        // size-1. Unlike the opening lines, the path's last element can therefore produce a note
        // too.
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            if (path.modified && path.lastIsLeaf()) {
                NamedVariable first = path.elementAt(0);
                if (var.variableName.equalsIgnoreCase(first.variableName)) {
                    for (int p = 1; p < path.size(); p++) {
                        NamedVariable element = path.elementAt(p);
                        // A nested rule entry adds its own matching paths' notes at this point, so
                        // notes come out in depth-first order.
                        if (element instanceof AssessmentEntry)
                            collectNotesGroup((AssessmentEntry)element);
                        else if (element instanceof AbstractFilterBase &&
                                element.isRelative()) {
                            String line = element.describeYourVariable(
                                    options.getCurrentSystem(), 0);
                            noteLines.addElement(new TextBlock(line + "\n"));
                        }
                    }
                }
            }
        }
    }


    private void collectTextLines() {
        for (int p = 1; p < lastPath.size() - 1; p++) {
            NamedVariable var = lastPath.elementAt(p);
            if (var instanceof AssessmentEntry)
                collectTextGroup((AssessmentEntry)var);
        }
    }

    private void collectTextGroup(AssessmentEntry var) {
        // Uses the same matching as collectNotesGroup: modified leaf paths whose first element's
        // name matches, walking every element after the first.
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            if (path.modified && path.lastIsLeaf()) {
                NamedVariable first = path.elementAt(0);
                if (var.variableName.equalsIgnoreCase(first.variableName)) {
                    for (int p = 1; p < path.size(); p++) {
                        NamedVariable element = path.elementAt(p);
                        if (element instanceof AssessmentEntry)
                            collectTextGroup((AssessmentEntry)element);
                        else if (element.isEmpty()) {
                            String line = element.getSentence();
                            textLines.addElement(new TextBlock(line + "\n"));
                        }
                    }
                }
            }
        }
    }


    private void collectHeaders() {
        // Each modified path ending in a selector adds a pair of items: a TextBlock built from two
        // integers, then the last node's text in a block with its own integer argument.
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            if (path.modified &&
                    path.endsWithSelector()) {
                String text = path.last().getText();
                headerLines.addElement(new TextBlock(20480, 0));
                headerLines.addElement(new TextBlock(text + "\n", 320));
            }
        }
    }


    private void collectFooter() {
        // The footer describes the last element of the last path at level 0, after the same
        // two-integer block that comes before each header.
        String line = lastPath.elementAt(lastPath.size() - 1).
                    describeYourVariable(options.getCurrentSystem(), 0);
                footerLines.addElement(new TextBlock(20480, 0));
                footerLines.addElement(new TextBlock(line + "\n"));
    }


    private void buildSections() {

        //********************
        // Body
        //********************
        for (int n = 0; n < 2; n++) {
            ItemList2 list = new ItemList2();
            outputBlocks.addElement(list);

            // find the body lines
            for (int p = 1; p < lastPath.size() - 1; p++) {
                NamedVariable var = lastPath.elementAt(p);
                if (var instanceof AssessmentEntry) {
                    // Group lookups start at the path before the last, so only earlier paths can
                    // supply a rule's lines.
                    addGroupLines((AssessmentEntry)var,
                            paths.size() - 2, n, list);
                }
                else {
                    String line = var.describeYourVariable(
                            options.getCurrentSystem(), n);
                    list.addElement(new TextBlock(line + "\n"));
                }
            }
        }

        //**********************
        // Numbered section
        //**********************
        ItemList2 prevList = null;
        // The numbered section builds up to five lists, one per level n, with each line laid out
        // after an indent block.
        for (int n = 0; n < 5; n++) {
            ItemList2 list = new ItemList2();
            outputBlocks.addElement(list);

            // find the body lines
            for (int p = 1; p < lastPath.size() - 1; p++) {
                NamedVariable var = lastPath.elementAt(p);
                if (var instanceof AssessmentEntry) {
                    // Indent starts at 0 and topLevel is true, so the heading of the matching path
                    // is described at level 0.
                    addNumberedLines((AssessmentEntry)var,
                            paths.size() - 2, n, 0, list, true);
                }
                else {
                    // Each plain entry is preceded by a three-integer block of the same form
                    // addNumberedLines uses, here with indent 0.
                    list.addElement(new TextBlock(40960, 0, 2));
                    String line = var.describeYourVariable(
                            options.getCurrentSystem(), n);
                    list.addElement(new TextBlock(line + "\n"));
                }
            }

            // stop once a list adds nothing over the previous one
            if (prevList != null && list.items.size() == prevList.items.size()) {
                outputBlocks.removeElementAt(outputBlocks.size() - 1);
                break;
            }
            else
                prevList = list;
        }
    }

    private void addGroupLines(AssessmentEntry var, int currIndex, int n,
                    ItemList2 list) {
        // Scans backwards from currIndex and uses only the first path found that ends in a leaf
        // with a matching name and has depth 3. The return below stops after it, so at most one
        // path supplies the lines.
        for (int i = currIndex; i > -1; i--) {
            NodePath path = paths.elementAt(i);
            if (path.lastIsLeaf()) {
                NamedVariable last = path.last();
                if (var.variableName.equalsIgnoreCase(last.variableName) &&
                        path.depth == 3) {
                    for (int p = 1; p < path.size() - 1; p++) {
                        NamedVariable element = path.elementAt(p);
                        if (element instanceof AssessmentEntry) {
                            if (path.modified) {
                                // The nested search starts at i - 1, so each level of recursion
                                // looks only at strictly lower indices, and the recursion ends
                                // after at most as many levels as there are paths.
                                addGroupLines((AssessmentEntry)element, i - 1, n, list);
                            }
                        }
                        else {
                            String line;
                            // Filters reporting set, relative, empty or complete produce no line;
                            // other filters and all non-filter elements are described at level n.
                            if (element instanceof AbstractFilterBase) {
                                if (element.isSet() || element.isRelative() ||
                                        element.isEmpty() || element.isComplete())
                                    line = "";
                                else
                                    line = element.describeYourVariable(
                                        options.getCurrentSystem(), n);
                            }
                            else
                                line = element.describeYourVariable(
                                        options.getCurrentSystem(), n);
                            if (line != "")
                                list.addElement(new TextBlock(line + "\n"));
                        }
                    }
                    return;
                }
            }
        }
    }


    private void addNumberedLines(AssessmentEntry var,
            int currIndex, int n, int indent, ItemList2 list, boolean topLevel) {
        // Like addGroupLines, this takes the nearest earlier leaf path whose last element's name
        // matches, but it accepts depth 2 as well as depth 3.
        for (int i = currIndex; i > -1; i--) {
            NodePath path = paths.elementAt(i);
            if (path.lastIsLeaf()) {
                NamedVariable last = path.last();
                if (var.variableName.equalsIgnoreCase(last.variableName) &&
                        (path.depth == 3 || path.depth == 2)) {
                    // A depth-3 path gets a heading: its last element, described at level 0 for a
                    // top-level entry and at level 1 otherwise. Its contents are then indented two
                    // more.
                    if (path.depth == 3) {
                        list.addElement(new TextBlock(40960, indent, indent + 2));
                        String line;
                        if (topLevel)
                            line = last.describeYourVariable(
                                options.getCurrentSystem(), 0);
                        else {
                                line = last.describeYourVariable(
                                    options.getCurrentSystem(), 1);
                        }
                        list.addElement(new TextBlock(line + "\n"));
                        // indent is a parameter copy, so the extra indent reaches only this path's
                        // lines and the nested calls, never the caller. Example: a heading at
                        // indent 0 has its element lines at 2, and a nested depth-3 group there
                        // has its heading at 2 and its lines at 4.
                        indent += 2;
                    }

                    for (int p = 1; p < path.size() - 1; p++) {
                        NamedVariable element = path.elementAt(p);
                        if (element instanceof AssessmentEntry) {
                            if (n > -1) {
                                if (path.modified) {
                                    // A nested rule under a depth-3 path is expanded recursively
                                    // from lower indices. Under a depth-2 path it is shown as a
                                    // single level-1 line and not expanded.
                                    if (path.depth == 3)
                                        addNumberedLines((AssessmentEntry)element, i - 1, n, indent, list, false);
                                    else {
                                        list.addElement(new TextBlock(40960, indent, indent + 2));
                                        String line = element.describeYourVariable(
                                            options.getCurrentSystem(), 1);
                                        list.addElement(new TextBlock(line + "\n"));
                                    }
                                }
                            }
                        }
                        else {
                            String line;
                            // Filters are excluded the same way as in addGroupLines, but
                            // descriptions here are always level 1, whatever n is.
                            if (element instanceof AbstractFilterBase) {
                                if (element.isSet() || element.isRelative() ||
                                        element.isEmpty() || element.isComplete())
                                    line = "";
                                else
                                    line = element.describeYourVariable(
                                        options.getCurrentSystem(), 1);
                            }
                            else
                                line = element.describeYourVariable(
                                        options.getCurrentSystem(), 1);
                            if (line != "") {
                                // Every line written is preceded by a block that carries the
                                // current indent and indent + 2.
                                list.addElement(new TextBlock(40960, indent, indent + 2));
                                list.addElement(new TextBlock(line + "\n"));
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

    //******************************************************
    // Sort paths into categories
    //******************************************************

    private void classifyPaths() {
        // The order matters: markPathType reads the depths markLeafTypes set, markSimplePaths only
        // promotes paths left at 0, and markMixedPaths only inspects paths that became 1.
        markLeafTypes();

        // Only the last path is classified at this step; markPathType recurses into any parent
        // paths it finds at depth 3.
        markPathType(paths.size() - 1);

        markSimplePaths();
        markMixedPaths();
    }

    private void markLeafTypes() {
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            // Depth is set only on paths ending in a leaf; other paths keep their current value.
            if (path.lastIsLeaf()) {
                int result = 0;

                for (int p = 1; p < path.size() - 1; p++) {
                    NamedVariable var = path.elementAt(p);

                    if (!(var instanceof AbstractFilterBase)) {
                        result = 3;
                        break;
                    }
                    else {
                        AbstractFilterBase filter = (AbstractFilterBase)var;
                        // A leaf path stays at 0 only if every interior element is a filter over
                        // OpenedBiddingRule, PassedOpeningBidRule or WrappedNoun. The first
                        // element of any other kind makes it 3, and a path with no interior
                        // elements stays 0.
                        if (!(filter.innerType instanceof OpenedBiddingRule ||
                              filter.innerType instanceof PassedOpeningBidRule ||
                              filter.innerType instanceof WrappedNoun)) {
                            result = 3;
                            break;
                        }
                    }
                }

                path.depth = result;
            }
        }
    }

    private void markPathType(int currIndex) {
        NodePath path = paths.elementAt(currIndex);
        int result = 0;

        int rules = 0;
        int bad = 0;
        for (int p = 1; p < path.size() - 1; p++) {
            NamedVariable var = path.elementAt(p);
            if (var instanceof AssessmentEntry) {
                rules++;
                // The parent is the nearest earlier leaf path whose first element's name matches
                // this rule entry; a rule with no parent counts as bad.
                int index = findParentPath(currIndex, var);
                if (index > -1) {
                    NodePath parent = paths.elementAt(index);
                    if (parent.depth != 0) {
                        // A depth-3 parent is reclassified first and its depth is read again
                        // afterwards, so a parent that drops to 0 no longer forces this path to 3.
                        if (parent.depth == 3)
                            markPathType(index);

                        if (parent.depth == 3)
                            result = 3;
                    }
                }
                else
                    bad++;
            }
            else if (var instanceof AbstractFilterBase) {
                AbstractFilterBase filter = (AbstractFilterBase)var;
                // A filter over anything other than NamedConvention or WrappedNoun forces 3,
                // although the reset below can still clear it.
                if (!(filter.innerType instanceof NamedConvention ||
                      filter.innerType instanceof WrappedNoun))
                    result = 3;
            }
        }

        // reset when no rule has a parent path
        if (rules > 0 && rules == bad)
            result = 0;

        path.depth = result;
    }

    private void markSimplePaths() {
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            // Promotes depth-0 leaf paths to 1 unless a filter element's inner type is not
            // NamedConvention; rule entries and non-filter elements never block the promotion.
            if (path.lastIsLeaf() && path.depth == 0) {
                int result = 1;
                for (int p = 1; p < path.size() - 1; p++) {
                    NamedVariable var = path.elementAt(p);
                    if (!(var instanceof AssessmentEntry)) {
                        if (var instanceof AbstractFilterBase) {
                            AbstractFilterBase filter = (AbstractFilterBase)var;
                            if (!(filter.innerType instanceof NamedConvention)) {
                                result = 0;
                                break;
                            }
                        }
                    }
                }
                path.depth = result;
            }
        }
    }

    private void markMixedPaths() {
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            if (path.lastIsLeaf() &&
                    path.depth == 1) {
                int good = 0;
                int bad = 0;
                for (int p = 1; p < path.size() - 1; p++) {
                    NamedVariable var = path.elementAt(p);
                    if (var instanceof AssessmentEntry) {
                        // Parents are found only at lower indices, which this ascending loop has
                        // already visited. A parent promoted to 2 earlier in this same pass
                        // therefore counts as neither good nor bad.
                        int index = findParentPath(i, var);
                        if (index > -1) {
                            NodePath parent = paths.elementAt(index);
                            if (parent.depth == 0)
                                good++;
                            else if (parent.depth == 1)
                                bad++;
                        }
                    }
                }

                // A path becomes mixed, depth 2, only when it has at least one parent at 0 and at
                // least one at 1; parents at 2 or 3 are ignored.
                if (good > 0 && bad > 0)
                    path.depth = 2;
            }
        }
    }

    private void refinePathType(int currIndex) {
        NodePath path = paths.elementAt(currIndex);
        int result = 2;

        for (int p = 1; p < path.size() - 1; p++) {
            NamedVariable var = path.elementAt(p);
            if (var instanceof AssessmentEntry) {
                int index = findParentPath(currIndex, var);
                if (index > -1) {
                    NodePath parent = paths.elementAt(index);
                    if (parent.depth != 0 &&
                            parent.depth != 1) {
                        if (parent.depth == 3)
                            refinePathType(index);

                        result = 3;
                    }
                }
            }
            else if (var instanceof AbstractFilterBase) {
                AbstractFilterBase filter = (AbstractFilterBase)var;
                if (!(filter.innerType instanceof NamedConvention ||
                      filter.innerType instanceof WrappedNoun))
                    result = 3;
            }
        }

        path.depth = result;
    }

    //******************************************************
    // Enable paths that will be printed
    //******************************************************

    private void enablePath(int currIndex) {
        NodePath path = paths.elementAt(currIndex);
        // Marking a path modified selects it for the collectors. The starting path is always
        // marked, while the helpers below never mark valid paths.
        path.modified = true;

        // Each interior rule entry pulls in earlier leaf paths whose first element has its name,
        // and each CountCriterion pulls in earlier paths ending in a variable of the same name.
        for (int p = 1; p < path.size() - 1; p++) {
            NamedVariable var = path.elementAt(p);
            if (var instanceof AssessmentEntry)
                enableMatchingPathsBefore(currIndex, var);
            else if (var instanceof CountCriterion)
                enableMatchingCallsBefore(currIndex, var);
        }

        // Also pulls in earlier, still unmarked leaf paths that share this path's first-element
        // name.
        enableUnmatchedPathsBefore(currIndex, path.elementAt(0));
        // This runs on every enablePath call, repeating the same marking, which changes nothing
        // after the first time.
        enableCompletePaths();
    }

    private void enableMatchingPathsBefore(int currIndex, NamedVariable var) {
        // The modified flag is not checked here, so a path reached twice is enabled again. The
        // recursion still ends because each call only looks below its own index.
        for (int i = 0; i < currIndex; i++) {
            NodePath path = paths.elementAt(i);
            if (!path.valid && path.lastIsLeaf()) {
                NamedVariable first = path.first();
                if (var.variableName.equalsIgnoreCase(first.variableName)) {
                    path.modified = true;
                    enablePath(i);
                }
            }
        }
    }

    private void enableMatchingCallsBefore(int currIndex, NamedVariable var) {
        for (int i = 0; i < currIndex; i++) {
            NodePath path = paths.elementAt(i);
            // Call paths are only marked, never expanded, so their own elements pull in nothing
            // further.
            if (!path.valid && path.lastIsVariable()) {
                NamedVariable last = path.last();
                if (var.variableName.equalsIgnoreCase(last.variableName)) {
                    path.modified = true;
                }
            }
        }
    }

    private void enableUnmatchedPathsBefore(int currIndex, NamedVariable var) {
        for (int i = 0; i < currIndex; i++) {
            NodePath path = paths.elementAt(i);
            // The modified check keeps this step from re-enabling paths that an earlier step
            // already marked.
            if (!path.valid && !path.modified && path.lastIsLeaf()) {
                NamedVariable first = path.first();
                if (var.variableName.equalsIgnoreCase(first.variableName)) {
                    path.modified = true;
                    enablePath(i);
                }
            }
        }
    }

    private void enableCompletePaths() {
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            // Every selector-ending path that is not valid is marked, whatever its index, so all
            // such paths appear among the headers.
            if (!path.valid && path.endsWithSelector())
                path.modified = true;
        }
    }

    private int findParentPath(int currIndex, NamedVariable var) {
        // Returns the index of the nearest path below currIndex whose last element is a leaf and
        // whose first element's name matches ignoring case, or -1 when none does. For currIndex 0
        // the loop never runs and the result is -1.
        int result = -1;
        for (int i = currIndex - 1; i > -1; i--) {
            NodePath path = paths.elementAt(i);
            if (path.lastIsLeaf()) {
                NamedVariable first = path.first();
                if (var.variableName.equalsIgnoreCase(first.variableName)) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    private void dumpPaths() {
        String output = "There are " + paths.size() + " bid paths";
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + output);
        BridgeGameMain.startupStage++;
        for (int i = 0; i < paths.size(); i++) {
            NodePath path = paths.elementAt(i);
            output = "zpath " + i + " " + path.valid + " " + path.modified + " " +
                PATH_TYPE_NAMES[path.depth];
            System.out.println(TextUtils.indent() + output);
            BridgeGameMain.startupStage++;
            for (int p = 0; p < path.size(); p++) {
                NamedVariable var = path.elementAt(p);
                if (var instanceof BidAction) {
                    BidAction bid = (BidAction)var;
                    output = "  zvar " + p + " = " + var.getClass().getName() + " " +
                        bid.call3 + " " + bid.suitText;
                    if (!bid.call3.equalsIgnoreCase(bid.partner3) ||
                            !bid.suitText.equalsIgnoreCase(bid.partnerCall))
                        output += " (" + bid.partner3 + " " + bid.partnerCall + ")";
                }
                else {
                    output = "  zvar " + p + " = " +
                        TextUtils.padRight(var.getClass().getName(), 11) + " ";
                    if (var.value instanceof IfRule)
                        output += TextUtils.padRight(var.value.getOptionType().getClass().getName(), 11) +
                            " " + var.variableName;
                    else
                        output += "            " + var.variableName;
                }
                System.out.println(TextUtils.indent() + output);
            }
            BridgeGameMain.startupStage--;
        }
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }
}
