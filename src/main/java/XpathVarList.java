/*
 * Holds the SuitTree variables built from one SegmentGroup's paths and combines them into call
 * counters or proxy suit sets. buildItems fills the list first. buildNodes and findNodes then use
 * a chained merge for a PathGroup and a plain merge otherwise. The plain lookup runs
 * checkAmbiguity first, which sets the match flags and multiGroups passed on to combineWith.
 */
import java.util.Vector;

public class XpathVarList implements BridgeConstants2, BridgeBidConstants,
PlayConstants, DebugMenuConstants {

	public SegmentGroup mainGroup;
	public Ruleset context;
	public Vector<SuitTree> vars;

	/**
	 * Set by checkAmbiguity when any opened tree matched the code by keyword, by alert or by
	 * description respectively.
	 */
	private boolean anyMatchY;
	private boolean anyMatchB;
	private boolean anyMatchQ;

	/**
	 * True when more than one opened tree matched in the last checkAmbiguity call; false until one
	 * runs.
	 */
	private boolean multiGroups;

	public XpathVarList(SegmentGroup group, Ruleset rules) {

		mainGroup = group;
		context = rules;
		vars = new Vector<SuitTree>();
	}

	public int size() {

		return vars.size();
	}

	/**
	 * An index at or past the end gives null instead of throwing; a negative index still reaches
	 * Vector.elementAt, which throws.
	 */
	public SuitTree elementAt(int index) {

		SuitTree var = null;
		if (index < vars.size())
			var = vars.elementAt(index);

		return var;
	}

	public String getName() {

		if (mainGroup == null)
			return  "not set";

		return mainGroup.getOwnerName();
	}

	/**
	 * Only opened trees count, and the first opened tree holding the keyword ends the scan.
	 */
	public boolean anyMatches(String code) {

		SuitTree var;
		for (int n = 0; n < vars.size(); n++) {
			var = vars.elementAt(n);
			if (var.isOpened() && var.hasKeyword(code))
				return true;
		}
		return false;
	}

	/**
	 * Appends to vars without clearing it first. Paths rejected by shouldShowAsk never get a tree.
	 */
	public void buildItems(ProxySuits proxy) {

		// A four-path assessment group that mentions the length of every suit,
		// with no deferred nodes, adds no items.

		if (mainGroup.size() == 4 && mainGroup.owner instanceof Assessment) {
			boolean[] runIt = new boolean[4];
			for (int k = 0; k <= 3; k++)
				runIt[k] = false;

			BidPath path;
			for (int n = 0; n < mainGroup.size(); n++) {
				path = mainGroup.elementAt(n);

				for (int k = 0; k <= 3; k++)
					if ((path.mentionsSymbol("length of " + SUIT_NAMES_SINGULAR_4[k]) ||
							path.mentionsSymbol("length of " + SUIT_NAMES_PLURAL_4[k])) &&
							!path.anyNodeDeferred())
						runIt[k] = true;
			}

			// The four flags are folded into runIt[0], which stays true only if every suit was
			// marked; for example, flags true, true, false, true leave it false.
			for (int k = 0; k <= 3; k++) 
				if (!runIt[k])
					runIt[0] = false;

			if (runIt[0]) {
				return;
			}
		}

		// With a repeated call, trees come only from call-ending paths without a shown suit fit
		// and from marker-ending paths that start a run, and trees without content are dropped.
		if (CallSequences.hasRepeatedCall(mainGroup.elements)) {
			BidPath path;
			SuitTree var;
			for (int n = 0; n < mainGroup.size(); n++) {
				path = mainGroup.elementAt(n);
				// Don't makes var's for any branches that won't be run.
				if (path.shouldShowAsk
						(mainGroup.executionResult, mainGroup.explanationCode, proxy)) {

					if (path.lastIsCall()) {
						if (!path.hasShownSuitFit()) {
							var = new SuitTree(path, CallSequences.isEndOfRun
									(mainGroup.elements, n));
							var.buildSubTrees(context, proxy);
							if (var.hasAnyContent())
								vars.addElement(var);
						}
					}
					else if (path.lastIsMarker() && CallSequences.isStartOfRun
							(mainGroup.elements, n)) {
						var = new SuitTree(path, false);
						var.buildSubTrees(context, proxy);
						if (var.hasAnyContent())
							vars.addElement(var);
					}
				}}
		}
		else {
			// Without repeated calls every shown path makes a tree, kept even when empty; a
			// call-ending path passes its end-of-run flag and others pass false.
			SuitTree var;
			BidPath path;

			for (int n = 0; n < mainGroup.size(); n++) {
				path = mainGroup.elementAt(n);
				// Don't makes var's for any branches that won't be run.
				if (path.shouldShowAsk
						(mainGroup.executionResult, mainGroup.explanationCode, proxy)) {

					if (path.lastIsCall())
						var = new SuitTree(path, CallSequences.isEndOfRun
								(mainGroup.elements, n));
					else
						var = new SuitTree(path, false);

					var.buildSubTrees(context, proxy);
					vars.addElement(var);
				}}
		}
	}

	public void updateAll() {

		SuitTree var;
		for (int n = 0; n < vars.size(); n++) {
			var = vars.elementAt(n);
			var.propagateDecisions();
		}
	}

	public CounterSet buildNodes() {

		if (mainGroup instanceof PathGroup)
			return buildChained();
		else
			return buildPlain();
	}

	/**
	 * Forcing trees are combined first with mergeFrom mode 3 and the rest with mode 2, whatever
	 * their order in the list. An empty running result is replaced by the next non-forcing set
	 * rather than merged into.
	 */
	public CounterSet buildChained() {

		CounterSet result = new CounterSet();
		SuitTree tree;
		CounterSet next;
		boolean firstFound = true;

		// Forcing trees first.
		for (int n = 0; n < vars.size(); n++) {
			tree = vars.elementAt(n);
			if (tree.isForcing()) {
				next = tree.collectCalls();
				if (firstFound) {
					result = next;
					firstFound = false;
				}
				else
					result.mergeFrom(next, 3);
			}
		}

		// Then the remaining trees.
		for (int n = 0; n < vars.size(); n++) {
			tree = vars.elementAt(n);
			if (!tree.isForcing()) {
				next = tree.collectCalls();
				if (result.size() == 0)
					result = next;
				else
					result.mergeFrom(next, 2);
			}}

		return result;
	}

	/**
	 * For trees D1, D2, N1, D3 (D meaning dealer): D1 and D2 merge with mode 2, N1 joins them with
	 * mode 2, and that group becomes allCallSets. The leftover D3 then merges in with mode 3 after
	 * the loop. Empty dealer sets are skipped, but empty non-dealer sets are not.
	 */
	public CounterSet buildPlain() {
		// Dealer trees are collected together and closed off, with the
		// next non-dealer tree, into the overall set.

		CounterSet setForDealerVars = null;
		CounterSet allCallSets = null;
		CounterSet nextSet;
		SuitTree var;

		for (int n = 0; n < vars.size(); n++) {
			var = vars.elementAt(n);
			nextSet = var.collectCalls();

			if (var.isDealer) {
				if (nextSet.size() > 0) {
					if (setForDealerVars == null)
						setForDealerVars = nextSet;
					else
						setForDealerVars.mergeFrom(nextSet, 2);
				}
			}
			else {
				// Combine last setForDealerVars, if any, and nextSet into allCallSets.

				if (setForDealerVars == null)
					setForDealerVars = nextSet;
				else
					setForDealerVars.mergeFrom(nextSet, 2);

				if (allCallSets == null)
					allCallSets = setForDealerVars;
				else
					allCallSets.mergeFrom(setForDealerVars, 3);

				// Cleared so the next run of dealer trees starts a fresh group.
				setForDealerVars = null;
			}}

		// Dealer trees at the end of the list, with no non-dealer tree after them, are added here.
		if (setForDealerVars != null) 
			if (allCallSets == null)
				allCallSets = setForDealerVars;
			else
				allCallSets.mergeFrom(setForDealerVars, 3);

		if (allCallSets == null)
			allCallSets = new CounterSet();

		return allCallSets;
	}

	public ProxySuits findNodes(String code, boolean fixed) {

		ProxySuits result;
		if (mainGroup instanceof PathGroup) 
			result = findNodesChained(code, fixed);
		else
			result = findNodesPlain(code, fixed);

		return result;
	}

	/**
	 * All three match flags are passed as false, and multiGroups keeps whatever the last
	 * checkAmbiguity call left, false if none has run.
	 */
	public ProxySuits findNodesChained(String code, boolean fixed) {
		// Mirrors buildChained().

		ProxySuits result = new ProxySuits(context);
		SuitTree tree;
		ProxySuits next;
		boolean firstFound = true;

		// Forcing trees first.
		for (int n = 0; n < vars.size(); n++) {
			tree = vars.elementAt(n);
			if (tree.isForcing()) {
				next = tree.collectPlays(code, fixed);
				if (firstFound) {
					result = next;
					firstFound = false;
				}
				else
					result.combineWith(next, 3, fixed,
							false, false, false, multiGroups);
				}
		}

		// Then the remaining trees.
		for (int n = 0; n < vars.size(); n++) {
			tree = vars.elementAt(n);
			if (!tree.isForcing()) {
				next = tree.collectPlays(code, fixed);
				if (result.size() == 0)
					result = next;
				else
					result.combineWith(next, 2, fixed,
							false, false, false, multiGroups);
			}}

		return result;
	}

	public ProxySuits findNodesPlain(String code, boolean fixed) {
		// All or nothing: an ambiguous code gives an empty result.

		ProxySuits allNodes = new ProxySuits(context);
		SuitTree var;

		// Must run before the loop, since it resets and sets anyMatchY, anyMatchB, anyMatchQ and
		// multiGroups, which combineWith receives below.
		if (!checkAmbiguity(code))
			return allNodes;

		for (int n = 0; n < vars.size(); n++) {
			var = vars.elementAt(n);
			ProxySuits nextSet = var.collectPlays(code, fixed);
			if (nextSet.size() > 0) {
				nextSet.markAllFixed();
				// Suit flags are updated only when the tree's parent position has constraints.
				if (var.position.getParent().constraints.size() > 0)
					nextSet.updateSuitFlags(var.position.getParent().constraints);
				if (allNodes.size() == 0)
					allNodes = nextSet;
				else
					allNodes.combineWith(nextSet, 3, fixed,
							anyMatchY, anyMatchB, anyMatchQ, multiGroups);
			}}

		return allNodes;
	}

	public boolean checkAmbiguity(String code) {
		// Records which kinds of match the opened trees have, and whether more
		// than one opened tree matches.  Rejects when every tree is opened and
		// non-forcing but not every tree is doubled.

		boolean result = true;

		anyMatchY = false;
		anyMatchB = false;
		anyMatchQ = false;
		multiGroups = false;

		// With zero or one tree nothing is checked: the result is true and every flag stays false.
		if (vars.size() > 1) {
			boolean allOpened = true;
			boolean allNonForcing = true;
			boolean allDoubled = true;

			int groupCount = 0;
			boolean gotMatch = false;

			SuitTree var;
			for (int n = 0; n < vars.size(); n++) {
				var = vars.elementAt(n);

				if (!var.isOpened()) {
					allOpened = false;
				}
				if (!var.isNonForcing()) {
					allNonForcing = false;
				}
				if (!var.isDoubled()) {
					allDoubled = false;
				}

				if (var.isOpened()) {
					// Reset for each tree so groupCount counts matching trees, not kinds of match;
					// a tree matching by both keyword and alert adds one.
					gotMatch = false;

					if (var.hasKeyword(code)) {
						gotMatch = true;
						anyMatchY = true;
					}
					if (var.isAlerted(code)) {
						gotMatch = true;
						anyMatchB = true;
					}
					if (var.isDescribed(code)) {
						gotMatch = true;
						anyMatchQ = true;
					}

					if (gotMatch)
						groupCount++;
				}}

			multiGroups = groupCount > 1;

			// For example, three opened non-forcing trees with one not doubled give false; any
			// unopened or forcing tree keeps the result true.
			if (allOpened && allNonForcing && !allDoubled) {
				result = false;
			}}

		return result;
	}

	/**
	 * Prints a header with this list's hash, the group hash, owner and tree count (or a no-group
	 * line), then each tree's variables, then a closing line. startupStage is raised while it
	 * prints and lowered at the end.
	 */
	public void dump() {

		BridgeGameMain.startupStage++;
		
		if (mainGroup == null)
			System.out.println(TextUtils.indent() +
					"bbxgrupvar showXgrupvar " + TextUtils.hashCode(this) + " " + "no main group found");
		else
			System.out.println(TextUtils.indent() +
					"bbxgrupvar showXgrupvar " + TextUtils.hashCode(this) + " " +
					TextUtils.hashCode(mainGroup) + " " +
					mainGroup.getOwnerName() + " " + "xpathvars.size() = " + vars.size());

		for (int n = 0; n < vars.size(); n++) 
			vars.elementAt(n).showXpathVariables();
		
		if (mainGroup == null)
			System.out.println(TextUtils.indent() +
					"bbxgrupvar showXgrupvar done " + TextUtils.hashCode(this));
		else
			System.out.println(TextUtils.indent() +
					"bbxgrupvar showXgrupvar done " + TextUtils.hashCode(this) + " " +
					TextUtils.hashCode(mainGroup));
					
		BridgeGameMain.startupStage--;
	}
}
