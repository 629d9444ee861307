/*
 * Holds an ordered list of rule nodes built from components by addNode, runs them in order with
 * evaluateAt, and answers many questions about the resulting path, most of which inspect the last
 * node or the nodes before it. Evaluation sets the cursor, knowledgeLevel and executionResult, and
 * later queries such as currentElement, currentBid and deepestCurrent read them, so those queries
 * only make sense after a call to evaluateAt. Per-path knowledge lives in constraints, qualities,
 * proxySuits and proxyCounters. setQuality and lookupValue route a name to one of these, and value
 * lookups fall back through the parent SegmentGroup and the owning path returned by getParent. The
 * remaining methods render the path as text blocks for explanations and print debug dumps to
 * standard output.
 */
import java.util.Vector;

/**
 * Parent handling comes from RuleNode; many methods cast the inherited parent to SegmentGroup, and
 * some to PathGroup or AssessmentGroup, so a path must be created under a parent that satisfies
 * every cast its callers reach, or ClassCastException follows.
 */
public class BidPath extends RuleNode implements BridgeConstants2, BridgeBidConstants, LayoutConstants, TargetResolver, PlayConstants, DebugMenuConstants {
	/**
	 * Shared Ruleset handed to the nodes addNode creates and to the knowledge containers; its
	 * upperNameIndex decides whether a name counts as a bound suit key in setQuality, lookupValue
	 * and updateProxy.
	 */
	public Ruleset settings;

	// executable nodes of the path
	public Vector<BidRuleNode> nodes;
	/**
	 * Index into nodes set by evaluateAt: the node where evaluation stopped, or nodes.size() when
	 * every node was passed; currentElement, currentBid, currentSymbol and deepestCurrent read it.
	 */
	public int cursor;

	// current knowledge on execution path
	public BidConstraints constraints;
	/**
	 * qualities holds values for names that setQuality cannot route to proxySuits; constraints,
	 * declared above, maps a key to a suit name, and several suit checks substitute its answer for
	 * the raw label.
	 */
	public NamedValues qualities;
	public ProxySuits proxySuits;
	public CounterSet proxyCounters;

	/**
	 * Set to 1 at the start of evaluateAt and raised to 3 when a node cannot be treated as shared
	 * knowledge; isCommonKnowledge tests for 1 and dumpPath uses it as an index into
	 * commonKnowledgeNames.
	 */
	public int knowledgeLevel;
	/**
	 * Selects evaluation behaviour: 8 inverts preferred results and can turn a pass-out into
	 * failure, 4 makes a single pass-out fail with code 306, 3 enables an override of a failed
	 * pass-out; hasActionCondition maps it to a yes/no answer.
	 */
	public int actionType;
	/**
	 * When true, evaluateAt swaps the operator of response and opening-bid nodes around each
	 * setFlag call, and shouldShowAsk accepts any successful such node.
	 */
	public boolean testing;
	/**
	 * Set by appendExplanations once an explanation text has been written; nothing in this class
	 * resets it.
	 */
	public boolean explained;

	// construct with parent and shared settings
	public BidPath(RuleNode parent, Ruleset newSettings) {
		super(parent);
		settings = newSettings;
		nodes = new Vector<BidRuleNode>();
		cursor = 0;
		// Each path starts with its own empty knowledge containers and knowledge level 1;
		// copyStateFrom can later replace the containers with another path's.
		constraints = new BidConstraints(settings);
		qualities = new NamedValues();
		proxySuits = new ProxySuits(settings);
		proxyCounters = new CounterSet();
		knowledgeLevel = 1;
		actionType = 0;
		testing = false;
		explained = false;
	}

	/**
	 * Assigns references, so afterwards both paths share the same four containers and a change
	 * made through either path is seen by the other; nodes, cursor and flags are not touched.
	 */
	public void copyStateFrom(BidPath other) {
		constraints = other.constraints;
		qualities = other.qualities;
		proxySuits = other.proxySuits;
		proxyCounters = other.proxyCounters;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException from Vector.elementAt on an empty path, as do
	 * lastElement and the lastIs* methods that index size() - 1.
	 */
	public String lastBidText() {
		return nodes.elementAt(nodes.size() - 1).describeBid();
	}

	/**
	 * Compares node counts first, then nodes at matching indexes through the other path's
	 * elementAt, returning false at the first difference.
	 */
	public boolean equals(BidPath other) {
		if (this.nodes.size() != other.size())
			return false;

		for (int i = 0; i < this.nodes.size() - 1; ++i)
			if (!this.nodes.elementAt(i).equals(other.elementAt(i)))
				return false;

		return true;
	}

	/**
	 * The NodePath carries one extra leading element, so a path of n nodes matches a NodePath of n
	 * + 1 elements with node i compared to element i + 1; for example 2 nodes are checked against
	 * elements 1 and 2 of a 3-element path.
	 */
	public boolean equals(NodePath path) {
		if (this.nodes.size() != path.size() - 1)
			return false;

		for (int i = 0; i < this.nodes.size(); ++i)
			if (!this.nodes.elementAt(i).equals(path.elementAt(i + 1)))
				return false;

		return true;
	}

	/**
	 * Paths with fewer than two nodes are never prefixes; otherwise the other path must be at
	 * least as long and agree on this path's nodes except its last, so a 3-node path checks
	 * indexes 0 and 1.
	 */
	public boolean isPrefixOf(BidPath other) {
		if (this.nodes.size() < 2)
			return false;

		if (this.nodes.size() > other.size())
			return false;

		for (int i = 0; i < this.nodes.size() - 1; ++i)
			if (!this.nodes.elementAt(i).equals(other.elementAt(i)))
				return false;

		return true;
	}

	public int size() {
		return nodes.size();
	}

	/**
	 * Returns null for indexes past the end instead of throwing; a negative index still reaches
	 * Vector.elementAt and throws.
	 */
	public BidRuleNode elementAt(int index) {
		if (index >= nodes.size())
			return null;

		return nodes.elementAt(index);
	}

	/**
	 * Null when the cursor is past the end, which is where evaluateAt leaves it after passing
	 * every node.
	 */
	public BidRuleNode currentElement() {
		if (cursor >= nodes.size())
			return null;

		return nodes.elementAt(cursor);
	}

	/**
	 * On an empty path size() - 1 is -1, so the result is false for any non-negative cursor.
	 */
	public boolean isAtLast() {
		if (cursor == this.nodes.size() - 1)
			return true;
		else
			return false;
	}

	public BidRuleNode lastElement() {
		return nodes.elementAt(nodes.size() - 1);
	}

	/**
	 * executionResult values -1 and 0 count as open; null when every node holds some other result.
	 */
	public BidRuleNode findOpenElement() {
		// first node that is not yet evaluated or still pending
		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode node = nodes.elementAt(i);
			if (node.executionResult == -1
					|| node.executionResult == 0) {
				return node;
			}
		}

		return null;
	}

	/**
	 * Values 0, 1, 2, 3, 6 and 8 give true; 4, 5, 7 and any value outside 0 to 8 fall through to
	 * false.
	 */
	public boolean hasActionCondition() {
		switch (this.actionType) {
			case 0:
				return true;
			case 1:
				return true;
			case 2:
				return true;
			case 3:
				return true;
			case 4:
				return false;
			case 5:
				return false;
			case 6:
				return true;
			case 7:
				return false;
			case 8:
				return true;
		}

		return false;
	}

	/**
	 * Each lastIs* test delegates to one predicate of the final node: here isCompetitive, and in
	 * the methods below isPassOut, isDouble, isRedouble, isSuitBid and isNoBid in that order.
	 */
	public boolean lastIsCall() {
		return nodes.elementAt(nodes.size() - 1).isCompetitive();
	}

	public boolean lastIsMarker() {
		return nodes.elementAt(nodes.size() - 1).isPassOut();
	}

	public boolean lastIsTerminal() {
		return nodes.elementAt(nodes.size() - 1).isDouble();
	}

	public boolean lastIsFlagged() {
		return nodes.elementAt(nodes.size() - 1).isRedouble();
	}

	public boolean lastIsAlert() {
		return nodes.elementAt(nodes.size() - 1).isSuitBid();
	}

	public boolean lastIsSelection() {
		return nodes.elementAt(nodes.size() - 1).isNoBid();
	}

	/**
	 * True for any node count other than one, including an empty path.
	 */
	public boolean isMultiStep() {
		if (this.nodes.size() == 1)
			return false;
		else
			return true;
	}

	/**
	 * Exactly two nodes with a convention first; the second node is not inspected.
	 */
	public boolean isSingleOpeningBid() {
		if (this.nodes.size() != 2)
			return false;

		if (this.nodes.elementAt(0).isConvention())
			return true;
		else
			return false;
	}

	/**
	 * The cast to AssessmentRule follows isConvention, so convention nodes are expected to be
	 * AssessmentRule instances; the label is compared with String.equals.
	 */
	public boolean isOpeningOf(String symbolName) {
		if (this.nodes.size() != 2)
			return false;

		if (this.nodes.elementAt(0).isConvention()) {
			AssessmentRule ruleNode = (AssessmentRule) this.nodes.elementAt(0);
			return ruleNode.getLabel().equals(symbolName);
		} else
			return false;
	}

	/**
	 * Two nodes: a convention followed by a node whose isNoBid holds; hasSuccessfulAncestor and
	 * findRelevantNode treat this shape specially.
	 */
	public boolean isOpeningAndResponse() {
		if (this.nodes.size() != 2)
			return false;

		if ((this.nodes.elementAt(0).isConvention()) && (this.nodes.elementAt(1).isNoBid()))
			return true;
		else
			return false;
	}

	/**
	 * Short-circuits to true for the opening-and-response shape before asking RuleNode's own rule.
	 */
	@Override
	public boolean hasSuccessfulAncestor() {
		if (isOpeningAndResponse()) {
			return true;
		}

		return super.hasSuccessfulAncestor();
	}

	/**
	 * Every node except the last must be a convention; a path of zero or one node passes because
	 * the loop body never runs.
	 */
	public boolean allPriorAreCalls() {
		for (int i = 0; i < this.nodes.size() - 1; ++i)
			if (!this.nodes.elementAt(i).isConvention())
				return false;

		return true;
	}

	public boolean isCommonKnowledge() {
		return this.knowledgeLevel == 1;
	}

	/**
	 * Asks each node whether it contains the other path; true on the first hit.
	 */
	public boolean contains(BidPath other) {
		for (int i = 0; i < this.nodes.size(); ++i)
			if (nodes.elementAt(i).contains(other))
				return true;

		return false;
	}

	public boolean contains(Variable condition) {
		for (int i = 0; i < nodes.size(); ++i)
			if (nodes.elementAt(i).contains(condition))
				return true;

		return false;
	}

	/**
	 * Uses each node's canAddNode answer for the variable; any node answering true is enough.
	 */
	public boolean containsInNested(Variable checkExisting) {
		for (int i = 0; i < nodes.size(); ++i)
			if (nodes.elementAt(i).canAddNode(checkExisting))
				return true;

		return false;
	}

	/**
	 * Identity comparison of each node's bidCall with the item, not equals.
	 */
	public boolean contains(ComponentBase item) {
		for (int i = 0; i < nodes.size(); ++i)
			if (nodes.elementAt(i).bidCall == item)
				return true;

		return false;
	}

	/**
	 * True if any node reports isBidNamed for the symbol; isPartnerShownSuit asks this of the
	 * owning path.
	 */
	public boolean mentionsSymbol(String symbolName) {
		for (int i = 0; i < nodes.size(); ++i)
			if (nodes.elementAt(i).isBidNamed(symbolName))
				return true;

		return false;
	}

	/**
	 * An argument rejected by isSuitName returns false at once. Only RuleCondition nodes whose
	 * left side is a LengthExpression are looked at; the suit label is replaced by the constraint
	 * for it when getConstraint returns something other than the "" literal, then compared with
	 * isSameSuit, and the first match returns true.
	 */
	public boolean matchesSuitDescription(String suitName) {
		if (!BridgeBidUtil.isSuitName(suitName))
			return false;

		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode ruleNode = nodes.elementAt(i);
			if (ruleNode instanceof RuleCondition) {
				RuleCondition ruleCondition = (RuleCondition) ruleNode;
				Variable symbol = ruleCondition.getLeft();
				if (symbol instanceof LengthExpression) {
					LengthExpression suitCondition = (LengthExpression) symbol;
					String actualSuit = suitCondition.getSuitLabel();
					String actualCategory = constraints.getConstraint(actualSuit);
					if (actualCategory != "")
						actualSuit = actualCategory;
					if (BridgeBidUtil.isSameSuit(suitName, actualSuit))
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * The cast to QualifierConstraint assumes a node passing isCompetitive is a
	 * QualifierConstraint; an unresolved last call never matches, and the resolved value goes
	 * through the same constraint substitution as matchesSuitDescription.
	 */
	public boolean lastMatchesSuit(String targetSuit) {
		if (!this.lastIsCall())
			return false;

		if (!((QualifierConstraint) this.lastElement()).isResolved())
			return false;

		String actualSuit = ((QualifierConstraint) this.lastElement()).getValue();
		String actualCategory = this.constraints.getConstraint(actualSuit);
		if (actualCategory != "")
			actualSuit = actualCategory;

		if (BridgeBidUtil.isSameSuit(targetSuit, actualSuit))
			return true;
		else
			return false;
	}

	/**
	 * Mirror of matchesSuitDescription: returns true at the first length condition whose
	 * constrained suit differs from suitName, so one mismatch is enough even when other conditions
	 * match.
	 */
	public boolean hasNonMatchingDescription(String suitName) {
		if (!BridgeBidUtil.isSuitName(suitName))
			return false;

		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode ruleNode = nodes.elementAt(i);
			if (ruleNode instanceof RuleCondition) {
				RuleCondition ruleCondition = (RuleCondition) ruleNode;
				Variable symbol = ruleCondition.getLeft();
				if (symbol instanceof LengthExpression) {
					LengthExpression suitCondition = (LengthExpression) symbol;
					String actualSuit = suitCondition.getSuitLabel();
					String actualCategory = this.constraints.getConstraint(actualSuit);
					if (actualCategory != "")
						actualSuit = actualCategory;
					if (!BridgeBidUtil.isSameSuit(suitName, actualSuit))
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * Any node containing the term gives true. A failed convention whose operator name maps to a
	 * flagged used variable in kb ends the scan with false, so later nodes are not checked.
	 */
	public boolean isBlockedBy(Variable term, KnowledgeBase kb) {
		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode ruleNode = nodes.elementAt(i);

			if (ruleNode.contains(term))
				return true;

			if (ruleNode.isConvention() && ruleNode.isNotSuccessful()) {
				RuleCondition ruleCondition = (RuleCondition) ruleNode;
				TeachVariable prevRule = kb
						.findUsedVariableByName(ruleCondition.getOperatorName());
				if (prevRule != null && prevRule.flagged)
					return false;
			}
		}

		return false;
	}

	/**
	 * An empty path gives false; otherwise the last node's bidCall is compared by identity.
	 */
	public boolean endsWith(ComponentBase node) {
		if (this.nodes.size() == 0)
			return false;
		else
			return this.nodes.elementAt(this.nodes.size() - 1).bidCall == node;
	}

	/**
	 * The answer comes entirely from the parent group's isLastElement for this path.
	 */
	public boolean isValidSequence() {
		return ((SegmentGroup) this.parent).isLastElement(this);
	}

	/**
	 * One node passing isNoBid, and the parent group must report this path as its final segment.
	 */
	public boolean isSingleSuitedOpening() {
		if (this.nodes.size() != 1)
			return false;

		if (!this.nodes.elementAt(0).isNoBid())
			return false;

		return ((SegmentGroup) this.parent).isFinalSegment(this);
	}

	/**
	 * One node passing isCompetitive, and the parent group must report that only this path
	 * follows.
	 */
	public boolean isSingleOtherOpening() {
		if (this.nodes.size() != 1)
			return false;

		if (!this.nodes.elementAt(0).isCompetitive())
			return false;

		return ((SegmentGroup) this.parent).isFollowedOnlyBy(this);
	}

	// -- requirement rules

	public boolean lastMeetsRequirement(Assignment context) {
		// The last call must be resolved and pass passesRuleCheck against the context;
		// lastPassesRules below performs the same two checks.
		if (!this.lastIsCall())
			return false;

		QualifierConstraint operation = (QualifierConstraint) this.lastElement();
		return operation.isResolved() & operation.passesRuleCheck(context);
	}

	/**
	 * Same as lastMeetsRequirement except the resolution must be to the named symbol.
	 */
	public boolean lastMatchesWith(String symbolName, Assignment context) {
		if (!this.lastIsCall())
			return false;

		QualifierConstraint operation = (QualifierConstraint) this.lastElement();
		return operation.isResolved(symbolName) & operation.passesRuleCheck(context);
	}

	public boolean lastPassesRules(Assignment context) {
		if (!this.lastIsCall())
			return false;

		QualifierConstraint operation = (QualifierConstraint) this.lastElement();
		return operation.isResolved() & operation.passesRuleCheck(context);
	}

	/**
	 * This and checkRuleFor are answered wholly by the parent SegmentGroup, given this path as the
	 * reference position.
	 */
	public boolean checkCallWithRule(String symbolName, Assignment context) {
		return ((SegmentGroup) this.parent).isPrecededValid(this, symbolName, context);
	}

	public boolean checkRuleFor(String actualSuit, Assignment context) {
		return ((SegmentGroup) this.parent).findPrecedingResult(this, actualSuit, context);
	}

	public boolean checkRuleAfter(BidRuleNode exclude, String symbolName, Assignment context) {
		// the first occurrence of the excluded node is skipped, every other node is checked
		int mode = 0;
		for (int i = 0; i < this.nodes.size(); ++i) {
			BidRuleNode node = this.nodes.elementAt(i);
			if (mode == 0 && node == exclude) {
				mode = 1;
			} else if (node.matchesBidName(symbolName)) {
				return true;
			}
		}

		// No node here matched the symbol, so the parent group decides whether a path after this
		// one matches it.
		return ((SegmentGroup) this.parent).matchesAfter(this, symbolName, context);
	}

	/**
	 * Holds when the path ends in a pass-out marker, starts with a fixed alerted bid, and the
	 * owning path from getParent mentions the first node's operator name; a top-level path returns
	 * false.
	 */
	public boolean isPartnerShownSuit() {
		if (!this.lastIsMarker())
			return false;

		if (!this.startsWithAlertedBid())
			return false;

		BidPath path = this.getParent();
		if (path == null)
			return false;

		return path.mentionsSymbol(((RuleCondition) this.nodes.elementAt(0)).getOperatorName());
	}

	/**
	 * The cast to RuleCondition happens only after isAlertable, so alertable nodes are expected to
	 * be RuleCondition instances.
	 */
	public boolean startsWithAlertedBid() {
		if ((this.nodes.size() == 2) && (this.nodes.elementAt(0).isAlertable())
				&& ((RuleCondition) this.nodes.elementAt(0)).isFixed()) {
			return true;
		} else
			return false;
	}

	/**
	 * Two nodes, alertable then pass-out, where the first node's operator name equals the fixed
	 * text "order of seat".
	 */
	public boolean isOrderOfSeatAsk() {
		if ((this.nodes.size() == 2) && (this.nodes.elementAt(0).isAlertable())
				&& (this.nodes.elementAt(1).isPassOut())
				&& ((RuleCondition) this.nodes.elementAt(0)).getOperatorName().equals(
						"order of seat")) {
			return true;
		} else
			return false;
	}

	/**
	 * Only the two-node convention-first shape is checked, against the given table via
	 * isTrueInTable.
	 */
	public boolean isValidOpeningFor(KnowledgeBase table) {
		if ((this.nodes.size() == 2) && (this.nodes.elementAt(0).isConvention())) {
			AssessmentRule ruleNode = (AssessmentRule) this.nodes.elementAt(0);
			if (ruleNode.isTrueInTable(table))
				return true;
		}
		return false;
	}

	/**
	 * Non-alertable nodes are ignored; an empty path or one with no alertable nodes returns true.
	 */
	public boolean allBidsValidFor(KnowledgeBase table) {
		for (int i = 0; i < this.nodes.size(); ++i) {
			if (this.nodes.elementAt(i).isAlertable()) {
				RuleCondition ruleNode = (RuleCondition) this.nodes.elementAt(i);
				if (!ruleNode.isTrueInTable(table))
					return false;
			}
		}
		return true;
	}

	/**
	 * This and the next two tests read different states of the final call: isResolved, isDecided
	 * and isUndecided.
	 */
	public boolean lastIsSuitCall() {
		if (!this.lastIsCall())
			return false;

		return ((QualifierConstraint) this.lastElement()).isResolved();
	}

	public boolean lastIsNt() {
		if (!this.lastIsCall())
			return false;

		return ((QualifierConstraint) this.lastElement()).isDecided();
	}

	public boolean isFinalFit() {
		if (!this.lastIsCall())
			return false;

		return ((QualifierConstraint) this.lastElement()).isUndecided();
	}

	public boolean lastIsSuitCallNamed(String targetSuit) {
		if (!this.lastIsCall())
			return false;

		return ((QualifierConstraint) this.lastElement()).isResolved(targetSuit);
	}

	/**
	 * A last call resolved to the suit settles it first; otherwise any node matching the bid name
	 * counts, the last included.
	 */
	public boolean containsSuitCall(String targetSuit) {
		if (this.lastIsCall() && ((QualifierConstraint) this.lastElement()).isResolved(targetSuit))
			return true;

		for (int i = 0; i < this.nodes.size(); ++i)
			if (this.nodes.elementAt(i).matchesBidName(targetSuit))
				return true;

		return false;
	}

	/**
	 * Same two-stage search as containsSuitCall, but both stages pass the resolver and the
	 * caller's suit along.
	 */
	public boolean containsSuitCallWith(Resolver resolver, String targetSuit,
										String callerSuit) {
		if (this.lastIsCall()
				&& ((QualifierConstraint) this.lastElement()).isResolved(resolver, targetSuit, callerSuit))
			return true;

		for (int i = 0; i < this.nodes.size(); ++i)
			if (this.nodes.elementAt(i).matchesAlert(resolver, targetSuit, callerSuit))
				return true;

		return false;
	}

	/**
	 * Requires this path to be successful; the first successful node offering an alert text wins,
	 * and the resolved last call's value is the fallback; every other outcome returns the ""
	 * literal.
	 */
	public String describeFor(String symbolName) {
		if (!this.isSuccessful())
			return "";

		for (int i = 0; i < this.nodes.size(); ++i) {
			if (this.nodes.elementAt(i).isSuccessful()) {
				String text = this.nodes.elementAt(i).getAlertText(symbolName);
				if ((text != "") && (text != "undecided"))
					return text;
			}
		}

		if (!this.lastIsCall())
			return "";

		QualifierConstraint operation = (QualifierConstraint) this.lastElement();
		if (operation.isResolved(symbolName))
			return operation.getValue();
		else
			return "";
	}

	/**
	 * Unlike describeFor, neither the path nor its nodes need to be successful; each node's
	 * lookupExplanation is tried in path order.
	 */
	public String describeSymbol(String symbolName) {
		for (int i = 0; i < this.nodes.size(); ++i) {
			BidRuleNode ruleNode = this.nodes.elementAt(i);
			String description = ruleNode.lookupExplanation(symbolName);
			if ((description != "") && (description != "undecided"))
				return description;
		}

		if (!this.lastIsCall())
			return "";

		QualifierConstraint operation = (QualifierConstraint) this.lastElement();
		if (operation.isResolved(symbolName))
			return operation.getValue();
		else
			return "";
	}

	/**
	 * Like describeFor but asks getMeaning for a nature, and the fallback tests the last call with
	 * nameMatches instead of isResolved.
	 */
	public String describeBySuit(String seekNature) {
		if (!this.isSuccessful())
			return "";

		for (int i = 0; i < this.nodes.size(); ++i) {
			if (this.nodes.elementAt(i).isSuccessful()) {
				String text = this.nodes.elementAt(i).getMeaning(seekNature);
				if ((text != "") && (text != "undecided"))
					return text;
			}
		}

		if (!this.lastIsCall())
			return "";

		QualifierConstraint operation = (QualifierConstraint) this.lastElement();
		if (operation.nameMatches(seekNature))
			return operation.getValue();
		else
			return "";
	}

	/**
	 * Answered by the last call's hasName, only after lastIsCall holds.
	 */
	public boolean lastIsDoubled(String symbolName) {
		if (!this.lastIsCall())
			return false;
		else
			return ((QualifierConstraint) this.lastElement()).hasName(symbolName);
	}

	/**
	 * The last call's getNameIfAccepted for the rules, or the "" literal when the path does not
	 * end in a call.
	 */
	public String describeAs(Ruleset rules) {
		if (!this.lastIsCall())
			return "";

		return ((QualifierConstraint) this.lastElement()).getNameIfAccepted(rules);
	}

	/**
	 * isAlertedPair, isAlertedPairOfType and getAlertedDescription share the
	 * alertable-then-pass-out shape and differ only in the test on the first node: isArtificial or
	 * isNotrump.
	 */
	public boolean isAlertedPair() {
		if ((this.nodes.size() == 2) && (this.nodes.elementAt(0).isAlertable())
				&& (this.nodes.elementAt(1).isPassOut())
				&& ((RuleCondition) this.nodes.elementAt(0)).isArtificial()) {
			return true;
		} else
			return false;
	}

	public boolean isAlertedPairOfType() {
		if ((this.nodes.size() == 2) && (this.nodes.elementAt(0).isAlertable())
				&& (this.nodes.elementAt(1).isPassOut())
				&& ((RuleCondition) this.nodes.elementAt(0)).isNotrump()) {
			return true;
		} else
			return false;
	}

	/**
	 * Gives the operator name of an artificial first node in that shape; evaluateAt passes it to
	 * the parent group's isNameBeforeActive.
	 */
	public String getAlertedDescription() {
		if ((this.nodes.size() == 2) && (this.nodes.elementAt(0).isAlertable())
				&& (this.nodes.elementAt(1).isPassOut())) {
			RuleCondition conditionNode = (RuleCondition) this.nodes.elementAt(0);
			if (conditionNode.isArtificial())
				return conditionNode.getOperatorName();
		}

		return "";
	}

	/**
	 * The anyPrior* scans look only at nodes before the last and cast each to RuleCondition, so
	 * every earlier node must be one; a single-node path returns false.
	 */
	public boolean anyPriorFlagged() {
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			if (((RuleCondition) this.nodes.elementAt(i)).isFlagged())
				return true;
		}

		return false;
	}

	public boolean anyPriorForced() {
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			if (((RuleCondition) this.nodes.elementAt(i)).isPartnerBid())
				return true;
		}

		return false;
	}

	public boolean anyPriorCompetitive() {
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			if (((RuleCondition) this.nodes.elementAt(i)).isOpponentBid())
				return true;
		}

		return false;
	}

	public boolean anyPriorSignoff() {
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			if (((RuleCondition) this.nodes.elementAt(i)).isDeclared())
				return true;
		}

		return false;
	}

	public boolean anyPriorSlam() {
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			if (((RuleCondition) this.nodes.elementAt(i)).isDoubled())
				return true;
		}

		return false;
	}

	/**
	 * Three-state answer: 0 with no proxy counters, 2 when at least one counter is inactive, 1
	 * when all are active; for example an active and an inactive counter give 2.
	 */
	public int proxyStatus() {
		if (this.proxyCounters.size() == 0) {
			return 0;
		}

		for (int i = 0; i < this.proxyCounters.size(); ++i) {
			if (!this.proxyCounters.elementAt(i).active) {
				return 2;
			}
		}

		return 1;
	}

	/**
	 * Needs a last call in the suit list plus some earlier node that is both a known bid and an
	 * identity test.
	 */
	public boolean hasShownSuitFit() {
		if (!this.lastIsCall()) {
			return false;
		}

		if (((QualifierConstraint) this.lastElement()).isInSuitList()) {
			for (int i = 0; i < this.nodes.size() - 1; ++i) {
				RuleCondition conditionNode = (RuleCondition) this.nodes.elementAt(i);
				if (conditionNode.isKnownBid()) {
					if (conditionNode.isIdentityTest()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * True when any earlier node reports isUnsetReference.
	 */
	public boolean anyPriorNeedsStop() {
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			RuleCondition ruleNode = (RuleCondition) this.nodes.elementAt(i);
			if (ruleNode.isUnsetReference()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Paths under two nodes are never unanswered; otherwise the result is the negation of
	 * anyPriorCovers for the same player.
	 */
	public boolean isUnanswered(BridgePlayer dummy) {
		if (this.nodes.size() < 2) {
			return false;
		}

		if (this.anyPriorCovers(dummy)) {
			return false;
		} else {
			return true;
		}
	}

	public boolean anyPriorCovers(BridgePlayer cover) {
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			RuleCondition ruleNode = (RuleCondition) this.nodes.elementAt(i);
			if (ruleNode.isEmptyValue(cover)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The cast to CanMakeBidRule follows isSuitBid, so suit-bid nodes are expected to be
	 * CanMakeBidRule; in lastSameAs the other path's last node is cast without that check.
	 */
	public boolean lastNamesSuit(String suitName) {
		if (!this.lastElement().isSuitBid()) {
			return false;
		}

		return ((CanMakeBidRule) this.lastElement()).matchesCall(suitName);
	}

	public boolean lastSameAs(BidPath onPath) {
		if (!this.lastElement().isSuitBid()) {
			return false;
		}

		return ((CanMakeBidRule) this.lastElement()).sameBidAs(
				(CanMakeBidRule) onPath.lastElement());
	}

	/**
	 * Delegates to the last node's isMadeBy with both suits.
	 */
	public boolean lastMatchesPair(String firstSuit, String lastSuit) {
		if (!this.lastElement().isSuitBid()) {
			return false;
		}

		return ((CanMakeBidRule) this.lastElement()).isMadeBy(firstSuit, lastSuit);
	}

	/**
	 * The path must end in a pass-out marker and every earlier node must pass isSuitTest; a lone
	 * marker node passes.
	 */
	public boolean allPriorsPassive() {
		if (!this.lastIsMarker()) {
			return false;
		}

		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			RuleCondition ruleNode = (RuleCondition) this.nodes.elementAt(i);
			if (ruleNode.isSuitTest()) {
				continue;
			}

			return false;
		}

		return true;
	}

	/**
	 * Marker-ended paths are known when every alertable node reports isNotUnset; call-ended paths
	 * need overall success plus a resolved last call; any other ending gives false.
	 */
	public boolean isCompletelyKnown() {
		if (this.lastIsMarker()) {
			for (int i = 0; i < this.nodes.size(); ++i)
				if (this.nodes.elementAt(i).isAlertable())
					if (!((RuleCondition) this.nodes.elementAt(i)).isNotUnset())
						return false;

			return true;
		}

		if (this.lastIsCall()) {
			if (this.isSuccessful() && lastIsSuitCall())
				return true;
			else
				return false;
		}

		return false;
	}

	/**
	 * Early true for a final fit or an alerted pair. Then each earlier node is scanned: any
	 * isNotSet(kb) returns true; otherwise the latest node whose operator is "passed" or "did not
	 * pass" (ignoring case) and the latest with a SuitName left side are remembered, and true
	 * needs both plus a failed operator node. Example: a failed "passed" test, a suit test, then
	 * the last node gives true.
	 */
	public boolean isSettled(KnowledgeBase kb) {
		if (isFinalFit())
			return true;

		if (isAlertedPair())
			return true;

		RuleCondition lastConditionNode = null;
		RuleCondition lastSuitCondition = null;
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			RuleCondition ruleNode = (RuleCondition) this.nodes.elementAt(i);

			if (ruleNode.isNotSet(kb))
				return true;

			String operator = ruleNode.rule.getOperator();
			if ((operator.equalsIgnoreCase("passed"))
					|| (operator.equalsIgnoreCase("did not pass")))
				lastConditionNode = ruleNode;

			if (ruleNode.rule.getLeft() instanceof SuitName)
				lastSuitCondition = ruleNode;
		}

		if ((lastConditionNode != null) && (lastSuitCondition != null)
				&& (lastConditionNode.isNotSuccessful())) {
			return true;
		}

		return false;
	}

	/**
	 * Promotes conventions whose teachState is -1 to 1 when kb has used their left variable; other
	 * states are left as they are.
	 */
	public void markKnownBids(KnowledgeBase kb) {
		for (int i = 0; i < nodes.size(); ++i) {
			if (nodes.elementAt(i).isConvention()) {
				AssessmentRule ruleNode = (AssessmentRule) nodes.elementAt(i);
				if (ruleNode.teachState == -1) {
					if (kb.hasUsedVariable(ruleNode.getLeft())) {
						ruleNode.teachState = 1;
					}
				}
			}
		}
	}

	/**
	 * Adds the left variable of each fixed alertable node once; duplicates are found with
	 * Vector.contains, so the variables' equals decides.
	 */
	public void collectAlertedSymbols(Vector<Variable> list) {
		for (int i = 0; i < this.nodes.size(); ++i) {
			if (this.nodes.elementAt(i).isAlertable()) {
				RuleCondition ruleNode = (RuleCondition) this.nodes.elementAt(i);
				if (ruleNode.isFixed()) {
					if (!list.contains(ruleNode.getLeft()))
						list.addElement(ruleNode.getLeft());
				}
			}
		}
	}

	public void collectSymbols(Vector<Variable> list) {
		// like above, but all alertables
		for (int i = 0; i < this.nodes.size(); ++i) {
			if (this.nodes.elementAt(i).isAlertable()) {
				RuleCondition ruleNode = (RuleCondition) this.nodes.elementAt(i);
				if (!list.contains(ruleNode.getLeft()))
					list.addElement(ruleNode.getLeft());
			}
		}
	}

	/**
	 * Returns the first non-negative value from a node's compareCallTo, which is that node's
	 * answer rather than the loop index; -1 when no node matches.
	 */
	public int indexOfNode(ComponentBase target, boolean allowPartial) {
		for (int i = 0; i < nodes.size(); ++i) {
			int locus = nodes.elementAt(i).compareCallTo(target, allowPartial);
			if (locus > -1)
				return locus;
		}

		return -1;
	}

	// --- proxy data

	public boolean hasProxyData() {
		// Either proxy container being non-empty counts; nodes are not examined here, unlike
		// hasAnySuitData.
		if (this.proxySuits.size() > 0)
			return true;

		if (this.proxyCounters.size() > 0)
			return true;

		return false;
	}

	/**
	 * True when any node reports hasAlert.
	 */
	public boolean anyNodeDeferred() {
		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode node = nodes.elementAt(i);
			if (node.hasAlert())
				return true;
		}

		return false;
	}

	/**
	 * Proxy suits count first; otherwise any node with an explanation.
	 */
	public boolean hasAnySuitData() {
		if (proxySuits.size() > 0) {
			return true;
		}

		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode node = nodes.elementAt(i);
			if (node.hasExplanation()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * lastElement() is evaluated before size(), so an empty path throws here. False only for a
	 * two-node path ending in pass-out whose first node is game forcing.
	 */
	public boolean isOpenable() {
		if (lastElement().isPassOut() && (size() == 2) && this.elementAt(0).isGameForcing()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * When the cursor has run past the end, this path is the answer; otherwise the node under the
	 * cursor may lead to a nested path through findConvention, and a null result falls back to
	 * this path.
	 */
	public BidPath deepestCurrent() {
		BidPath result;

		if (this.cursor >= nodes.size()) {
			result = this;
		} else {
			result = nodes.elementAt(cursor).findConvention();
		}

		if (result == null) {
			return this;
		}

		return result;
	}

	public SegmentGroup getRules() {
		return (SegmentGroup) this.parent;
	}

	/**
	 * Chooses by the parent's isOpen: an open parent is returned as the PathGroup, a closed one is
	 * treated as an AssessmentGroup and its model returned, so the parent object must support
	 * whichever cast is taken.
	 */
	public PathGroup getContext() {
		if (((SegmentGroup) this.parent).isOpen())
			return (PathGroup) this.parent;
		else
			return ((AssessmentGroup) this.parent).getModel();
	}

	/**
	 * Owning path one level up, as reported by the parent group; null marks a top-level path and
	 * ends the recursive lookups in lookupValue and the pickBest* methods.
	 */
	public BidPath getParent() {
		return ((SegmentGroup) this.parent).getParentElement();
	}

	public AssessmentRule getParentCall() {
		return ((SegmentGroup) this.parent).getParentCondition();
	}

	/**
	 * Null unless evaluation stopped on an alertable node; the run-past-the-end case also gives
	 * null.
	 */
	public RuleCondition currentBid() {
		if (this.cursor >= nodes.size())
			return null;

		BidRuleNode item = nodes.elementAt(cursor);
		if (item.isAlertable())
			return (RuleCondition) item;
		else
			return null;
	}

	/**
	 * Returns the cursor node's bidCall as an IfRule only when it is hidden, matching addNode,
	 * which builds rule nodes from hidden components.
	 */
	public IfRule currentSymbol() {
		if (this.cursor >= nodes.size())
			return null;

		ComponentBase item = nodes.elementAt(cursor).bidCall;
		if (item.isHidden())
			return (IfRule) item;
		else
			return null;
	}

	public AssessmentGroup findRelevantNode(IfRule term, Assignment context) {

		// Consulted only when the last node's component is the context's cache node, or for the
		// opening-and-response shape; then the first node whose evaluate returns a group wins.
		if ((lastElement().bidCall != context.cache.node) && (!isOpeningAndResponse()))
			return null;

		for (int i = 0; i < nodes.size(); ++i) {
			AssessmentGroup node = nodes.elementAt(i).evaluate(term);
			if (node != null)
				return node;
		}

		return null;
	}

	/**
	 * Identity match on bidCall like contains(ComponentBase), but returns the node itself.
	 */
	public BidRuleNode findNodeFor(ComponentBase item) {
		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode node = nodes.elementAt(i);
			if (node.bidCall == item) {
				return node;
			}
		}

		return null;
	}

	/**
	 * Gathers a value for symbol, widening the search step by step until one fits nature. The
	 * first non-empty value becomes the candidate, and a later one replaces it only if
	 * matchesDescription accepts it for nature; each wider step runs only while the candidate
	 * still fails that test.
	 */
	public String pickBestValue(String symbol, String nature, BidRuleNode refNode) {
		String bestValue = "";
		int mode = 0;

		// scan backwards, starting after refNode
		for (int j = nodes.size() - 1; j >= 0; --j) {
			BidRuleNode branchItem = nodes.elementAt(j);

			// Nodes from the end down to refNode are skipped; earlier convention nodes ask their
			// child for a value with a null reference. If refNode is not in this path, no node is
			// consulted here.
			if (mode == 0) {
				if (branchItem == refNode) {
					mode = 1;
				}
			} else {
				if (branchItem.isConvention()) {
					AssessmentRule ruleNode = (AssessmentRule) branchItem;
					String value = ruleNode.child.pickBestValue(symbol, nature, null);
					if (value != "") {
						if (bestValue == "") {
							bestValue = value;
						} else if (BridgeBidUtil.matchesDescription(value, nature)) {
							bestValue = value;
						}
					}
				}
			}
		}

		// Second step: the parent group, searching from this path. Example: the local scan gives a
		// value failing the nature test and the parent gives one that passes, so the parent's
		// value replaces it and the last two steps are skipped.
		if (!BridgeBidUtil.matchesDescription(bestValue, nature)) {
			String value = ((SegmentGroup) this.parent).pickBestValue(symbol, nature, this);
			if (value != "") {
				if (bestValue == "") {
					bestValue = value;
				} else if (BridgeBidUtil.matchesDescription(value, nature)) {
					bestValue = value;
				}
			}
		}

		// Third step: the owning path, searched from the convention that owns this path's group.
		if (!BridgeBidUtil.matchesDescription(bestValue, nature)) {
			BidPath parentPath = getParent();
			if (parentPath != null) {
				String value = parentPath.pickBestValue(symbol, nature, getParentCall());
				if (value != "") {
					if (bestValue == "") {
						bestValue = value;
					} else if (BridgeBidUtil.matchesDescription(value, nature)) {
						bestValue = value;
					}
				}
			}
		}

		// Last step: the owning path's group, searched from the owning path.
		if (!BridgeBidUtil.matchesDescription(bestValue, nature)) {
			BidPath parentPath = getParent();
			if (parentPath != null) {
				String value = parentPath.getRules().pickBestValue(symbol, nature, parentPath);
				if (value != "") {
					if (bestValue == "") {
						bestValue = value;
					} else if (BridgeBidUtil.matchesDescription(value, nature)) {
						bestValue = value;
					}
				}
			}
		}

		return bestValue;
	}

	/**
	 * Exact variant with a different precedence: no nature test, and any non-empty value replaces
	 * the previous one; since the scan runs backwards, the local result is the value from the
	 * earliest qualifying node.
	 */
	public String pickBestExactValue(String symbol, String nature, BidRuleNode refNode) {
		String bestValue = "";
		int mode = 0;

		for (int j = nodes.size() - 1; j >= 0; --j) {
			BidRuleNode branchItem = nodes.elementAt(j);

			if (mode == 0) {
				if (branchItem == refNode) {
					mode = 1;
				}
			} else {
				if (branchItem.isConvention()) {
					AssessmentRule ruleNode = (AssessmentRule) branchItem;
					String value = ruleNode.child.pickBestExactValue(symbol, nature, null);
					if (value != "") {
						bestValue = value;
					}
				}
			}
		}

		// A non-empty value from the parent group overrides the local result; if it is empty, the
		// owning path's group is tried, also overriding.
		String value = ((SegmentGroup) this.parent).pickBestExactValue(symbol, nature, this);
		if (value != "") {
			bestValue = value;
		} else {
			BidPath parentPath = getParent();
			if (parentPath != null) {
				String higherValue = parentPath.getRules().pickBestExactValue(symbol, nature,
						parentPath);
				if (higherValue != "") {
					bestValue = higherValue;
				}
			}
		}

		// Only when nothing was found so far: the owning path searched from the parent call, and
		// then its group once more.
		if (bestValue == "") {
			BidPath parentPath = getParent();
			if (parentPath != null) {
				String higherValue = parentPath.pickBestExactValue(symbol, nature,
						getParentCall());
				if (higherValue != "") {
					bestValue = higherValue;
				}
			}
		}

		if (bestValue == "") {
			BidPath parentPath = getParent();
			if (parentPath != null) {
				String higherValue = parentPath.getRules().pickBestExactValue(symbol, nature,
						parentPath);
				if (higherValue != "") {
					bestValue = higherValue;
				}
			}
		}

		return bestValue;
	}

	/**
	 * Nodes up to and including leaf are skipped; if leaf is not in the path nothing is recorded.
	 */
	public void applyRulesFrom(Assignment assess, AssessmentRule leaf) {
		// applies to the alertable nodes after leaf
		int mode = 0;
		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode node = nodes.elementAt(i);

			if (mode != 0) {
				if (node.isAlertable()) {
					((RuleCondition) node).recordBid(assess, leaf);
				}
			} else {
				if (node == leaf)
					mode = 1;
			}
		}
	}

	/**
	 * Alertable nodes that report isKnownBid, in path order, in a new vector on each call.
	 */
	public Vector<RuleCondition> collectAlertedBids() {
		Vector<RuleCondition> result = new Vector<RuleCondition>();

		for (int i = 0; i < nodes.size(); ++i) {
			if (nodes.elementAt(i).isAlertable()) {
				RuleCondition conditionNode = (RuleCondition) nodes.elementAt(i);
				if (conditionNode.isKnownBid()) {
					result.addElement(conditionNode);
				}
			}
		}

		return result;
	}

	/**
	 * Operator name of the first alertable game-forcing node, or the "" literal.
	 */
	public String firstAlertedName() {
		for (int i = 0; i < nodes.size(); ++i) {
			if (nodes.elementAt(i).isAlertable()) {
				RuleCondition ruleNode = (RuleCondition) nodes.elementAt(i);
				if (ruleNode.isGameForcing()) {
					return ruleNode.rule.getOperatorName();
				}
			}
		}

		return "";
	}

	/**
	 * Checks isArtificial on alertable nodes only.
	 */
	public boolean hasPartnerAlert() {
		for (int i = 0; i < nodes.size(); ++i) {
			if (nodes.elementAt(i).isAlertable()) {
				if (((RuleCondition) nodes.elementAt(i)).isArtificial()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks hasAlert on alertable nodes only, whereas anyNodeDeferred asks every node.
	 */
	public boolean hasAlertedFlag() {
		for (int i = 0; i < nodes.size(); ++i) {
			if (nodes.elementAt(i).isAlertable()) {
				if (((RuleCondition) nodes.elementAt(i)).hasAlert()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Runs the nodes in order and ends with executionResult 1 or 2 plus an explanation code. A
	 * depth at or beyond BridgeGameMain.pauseDelay stops at once with result 2, code 201, and sets
	 * pauseAfterTrick, leaving nodes and cursor untouched.
	 */
	public void evaluateAt(Assignment context, int depth) {
		if (depth >= BridgeGameMain.pauseDelay) {
			executionResult = 2;
			explanationCode = 201;
			BridgeGameMain.pauseAfterTrick = true;
			return;
		}

		((SegmentGroup) this.parent).onElementMoved(this, 1);

		// After the parent is told through onElementMoved, level and result are reset so a
		// repeated run starts afresh; cursor is rewound next.
		knowledgeLevel = 1;
		executionResult = 0;

		boolean needsElse = false;
		cursor = 0;
		while (cursor < nodes.size()) {
			BidRuleNode node = nodes.elementAt(cursor);
			// needsElse stays true once any node so far is a response; it only matters for a
			// pass-out in a multi-step path under action type 8.
			if (node.isResponse()) {
				needsElse = true;
			}
			// preferResult is the rule's right-side name; under action type 8 it becomes "false"
			// when that name is "true" and "true" otherwise.
			if (node.isConvention()) {
				AssessmentRule assess = ((AssessmentRule) node);
				// action type 8 inverts the expected result
				if (actionType == 8) {
					if (assess.rule.getRight().getFullName() == "true") {
						assess.preferResult = "false";
					} else {
						assess.preferResult = "true";
					}
				} else {
					assess.preferResult = assess.rule.getRight().getFullName();
				}
			}

			// while testing, the operator is temporarily swapped for the evaluation
			Condition saveTerm = null;
			String saveOpText = "";
			if (testing) {
				if (node.isResponse() || node.isOpeningBid()) {
					// The operator's position in phraseListWas selects its counterpart in
					// phraseListWasNot; setOperatorRaw installs the swap and setOperator restores
					// the saved text after setFlag.
					saveTerm = ((RuleCondition) node).rule.getComparison();
					saveOpText = saveTerm.getOperator();
					int locus = TextUtils.indexOfIdentity(saveOpText, phraseListWas);
					saveTerm.setOperatorRaw(phraseListWasNot[locus]);
				}
			}

			// Nodes run one level deeper, so nested paths eventually reach the pauseDelay check.
			node.setFlag(context, depth + 1);

			// Code 101 from a node aborts the whole path with result 2 and code 201.
			if (node.explanationCode == 101) {
				this.executionResult = 2;
				this.explanationCode = 201;
				break;
			}

			if (testing) {
				if (node.isResponse() || node.isOpeningBid()) {
					saveTerm.setOperator(saveOpText);
				}
			}

			// Knowledge drops to 3 when a convention is not a leaf or a plain node rejects alerts
			// in the context; within one run it never returns to 1.
			if (node.isConvention()) {
				if (!((AssessmentRule) node).isLeaf())
					knowledgeLevel = 3;
			} else {
				if (!node.acceptsAlert(context.context))
					knowledgeLevel = 3;
			}

			// A pass-out node does not end the loop. In a multi-step path with knowledge still 1
			// it decides the result: failure 305 under action 8 once a response was seen, success
			// 207 otherwise.
			if (node.isPassOut()) {
				if (this.isMultiStep()) {
					if (knowledgeLevel == 1) {
						if (needsElse && actionType == 8) {
							this.executionResult = 2;
							this.explanationCode = 305;
						} else {
							this.executionResult = 1;
							this.explanationCode = 207;
						}
					} else {
						// With knowledge 3 and action type 3, a node that failed with code 306
						// becomes a success when the path has an artificial alerted first bid
						// whose name the parent group reports as active before this path.
						if ((node.executionResult == 2)
								&& (node.explanationCode == 306)
								&& (actionType == 3)) {
							String prevCall = getAlertedDescription();
							if ((prevCall != "")
									&& ((AssessmentGroup) this.parent).isNameBeforeActive(
									prevCall, this)) {
								node.executionResult = 1;
								node.explanationCode = 0;
							}
						}

						// Only a non-success from the node is copied up.
						if (node.executionResult != 1) {
							this.executionResult = node.executionResult;
							this.explanationCode = node.explanationCode;
						}
					}
				} else if (actionType == 8) {
					// Single-node pass-out: action 8 fails with 305, action 4 fails with 306, any
					// other action succeeds with 207.
					this.executionResult = 2;
					this.explanationCode = 305;
				} else if (actionType == 4) {
					this.executionResult = 2;
					this.explanationCode = 306;
				} else {
					this.executionResult = 1;
					this.explanationCode = 207;
				}
			} else if (node.executionResult != 1) {
				// Any other node that did not succeed ends the loop and passes its result up.
				// Knowledge becomes 3 when the failing node is not last, except at the
				// second-to-last position where it becomes 3 only if that node rejects alerts.
				// Example: with three nodes, failing at index 0 sets 3; failing at index 1
				// consults acceptsAlert.
				this.executionResult = node.executionResult;
				this.explanationCode = node.explanationCode;
				if (this.cursor < this.nodes.size() - 1) {
					if (this.cursor == this.nodes.size() - 2) {
						if (!node.acceptsAlert(context.context))
							this.knowledgeLevel = 3;
						break;
					}
					this.knowledgeLevel = 3;
				}

				break;
			}

			cursor += 1;
		}

		// Any result other than 2, including a copied -1 or 0, ends as 1.
		if (executionResult != 2) {
			executionResult = 1;
		}
	}

	/**
	 * For each convention, every other convention receives its label through setValue, so with
	 * three conventions each one's setValue is called twice, in path order.
	 */
	public void linkSuitElements() {
		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode ruleNode = nodes.elementAt(i);
			if (ruleNode.isConvention()) {
				AssessmentRule testNode = (AssessmentRule) ruleNode;
				String actualName = testNode.getLabel();
				for (int j = 0; j < nodes.size(); ++j) {
					if (j == i)
						continue;

					BidRuleNode scanItem = nodes.elementAt(j);
					if (scanItem.isConvention()) {
						AssessmentRule scanNode = (AssessmentRule) scanItem;
						scanNode.setValue(actualName);
					}
				}
			}
		}
	}

	// -- dialog

	public boolean shouldShowAsk(int actionType, int explainCode, ProxySuits genericSuits) {
		// The actionType parameter shadows the field. Three pairs of action and explanation code
		// route to the ask checks; any other pair shows the ask only for a successful, openable
		// path.
		if (((actionType == 2) && (explainCode == 103))
				|| ((actionType == 1) && (explainCode == 104))
				|| ((actionType == 1) && (explainCode == 105))) {
			// For a resolved last call: with a successful ancestor, an equivalent advance and
			// partner suit that the model contains gives true; with genericSuits, a missing proxy
			// for the bid value or length category 0 or 2 gives false.
			if (this.lastIsSuitCall()) {
				QualifierConstraint bid = (QualifierConstraint) this.lastElement();
				if (this.hasSuccessfulAncestor()) {
					PathGroup model = this.getContext();
					Assignment context = model.getRoot();
					String advExplan = bid.getValueText(context.context);
					String partExplan = context.bidding.getSuit();
					if (BridgeBidUtil.isEquivalentBid(advExplan, partExplan)) {
						if (model.containsSuit(bid.getName())) {
							return true;
						}
					}
				}
				if (genericSuits != null) {
					Bid suitProxy = genericSuits.findSuit(bid.getValue());
					if (suitProxy == null)
						return false;

					int shape = suitProxy.lengthCategory();
					if ((shape == 0) || (shape == 2))
						return false;
				}
			}

			// In testing mode any successful response or opening-bid node shows the ask; otherwise
			// the ask is not shown.
			if (this.testing) {
				for (int i = 0; i < nodes.size(); ++i) {
					BidRuleNode ruleNode = nodes.elementAt(i);
					if (ruleNode.isSuccessful()) {
						if (ruleNode.isResponse() || ruleNode.isOpeningBid()) {
							return true;
						}
					}
				}
			}

			return false;
		}

		if (this.isSuccessful() && this.isOpenable()) {
			return true;
		}

		return false;
	}

	/**
	 * Scans all nodes, last included, for result 2.
	 */
	public boolean anyPriorErrorState() {
		for (int i = 0; i < nodes.size(); ++i) {
			if (nodes.elementAt(i).executionResult == 2) {
				return true;
			}
		}

		return false;
	}

	public String firstErrorAlert() {
		// reason text of the first alertable node in error state
		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode ruleNode = nodes.elementAt(i);
			if ((ruleNode.executionResult == 2) && ruleNode.isAlertable()) {
				return ((RuleCondition) ruleNode).getReason();
			}
		}

		return "";
	}

	// -- end dialog

	public void addNode(ComponentBase bidCall, int actionType, IfRule queryTerm) {
		// Hidden components become AssessmentRule or RuleCondition depending on isAssessmentTest,
		// flagged when they are the query term by identity; other kinds are tried in the order
		// shown, and a component matching none adds no node.
		if (bidCall.isHidden()) {
			if (bidCall.isAssessmentTest()) {
				nodes.addElement(
						new AssessmentRule(this, (IfRule) bidCall, actionType, (bidCall == queryTerm), settings));
			} else {
				nodes.addElement(new RuleCondition(this, (IfRule) bidCall, (bidCall == queryTerm), settings));
			}
		} else if (bidCall instanceof SetOperation) {
			nodes.addElement(new QualifierConstraint(this, (SetOperation) bidCall));
		} else if (bidCall instanceof BooleanConclusion) {
			nodes.addElement(new ConclusionRule(this, (BooleanConclusion) bidCall));
		} else if (bidCall instanceof Comment) {
			nodes.addElement(new CommentRule(this, (Comment) bidCall));
		} else if (bidCall instanceof AlertableBid) {
			nodes.addElement(new CanMakeBidRule(this, (AlertableBid) bidCall));
		}
	}

	public void setQuality(String symbolName, String value) {
		setQuality(symbolName, value, null);
	}

	/**
	 * Routing order: names in the settings' upper-case index bind a suit, names found
	 * case-insensitively in SUIT_RANKS_BY_LENGTH or MAJOR_MINOR_RANKS set by position, everything
	 * else goes to qualities; lookupValue reads back in the same order.
	 */
	public void setQuality(String symbolName, String value, BridgeHandView proxy) {
		if (settings.upperNameIndex.containsKey(symbolName.toUpperCase())) {
			proxySuits.setSuitWithBid(symbolName, value, proxy);
		} else {
			int locus = TextUtils.indexOfIgnoreCase(symbolName,
					SUIT_RANKS_BY_LENGTH);
			if (locus > -1) {
				proxySuits.setLengthBidWith(locus, value, proxy);
			} else {
				locus = TextUtils.indexOfIgnoreCase(symbolName,
						MAJOR_MINOR_RANKS);
				if (locus > -1) {
					proxySuits.setMajorBidWith(locus, value, proxy);
				} else {
					qualities.putValue(symbolName, value);
				}
			}
		}
	}

	public String lookupValue(String symbolName) {
		if (settings.upperNameIndex.containsKey(symbolName.toUpperCase())) {
			return proxySuits.getBidName(symbolName);
		}

		int locus = TextUtils.indexOfIgnoreCase(symbolName, SUIT_RANKS_BY_LENGTH);
		if (locus > -1) {
			return proxySuits.getLengthBidName(locus);
		}

		locus = TextUtils.indexOfIgnoreCase(symbolName, MAJOR_MINOR_RANKS);
		if (locus > -1) {
			return proxySuits.getMajorBidName(locus);
		} else {
			// Plain qualities fall back to the owning path recursively up to a top-level path; a
			// value missing everywhere becomes the "" literal.
			String value = qualities.getValue(symbolName);
			if (value == null) {
				// try again on owner path
				BidPath owner = this.getParent();
				if (owner != null) {
					value = owner.lookupValue(symbolName);
				}
			}

			if (value == null) {
				return "";
			} else {
				return value;
			}
		}
	}

	@Override
	public BridgeHandView lookupByName(String actualSuit) {
		return proxySuits.lookupByName(actualSuit);
	}

	public BridgeHandView getSuitProxy(String symbolName) {
		return proxySuits.findSuit(symbolName);
	}

	@Override
	public BridgeHandView lookupByRef(Bid suitRef) {
		return proxySuits.lookupByRef(suitRef);
	}

	public BridgeHandView getProxyForName(String symbolName) {
		return proxySuits.findSuit(symbolName);
	}

	/**
	 * Does nothing unless key is a bound suit key and a proxy exists for suitName. For a generic
	 * suit name with a constraint on key, a second binding to the constrained suit follows when
	 * that suit has a proxy.
	 */
	public void updateProxy(String key, String suitName) {
		if (settings.upperNameIndex.containsKey(key.toUpperCase())) {
			BridgeHandView proxy = this.proxySuits.lookupByName(suitName);
			BridgeHandView compatProxy;
			if (proxy != null) {
				this.proxySuits.setSuitWithBid(key, suitName, proxy);
				if (BridgeBidUtil.isGenericName(suitName)) {
					String otherSuit = this.constraints.getConstraint(key);
					if (otherSuit != "") {
						compatProxy = this.proxySuits.lookupByName(otherSuit);
						if (compatProxy != null) {
							this.proxySuits.setSuitWithBid(key, otherSuit, compatProxy);
						}
					}
				}
			}
		}
	}

	/**
	 * Only names in SUIT_RANKS_BY_LENGTH are stored; others are ignored without notice.
	 */
	public void setSuitSpecific(String purpose, String value) {
		int locus = TextUtils.indexOfIgnoreCase(purpose, SUIT_RANKS_BY_LENGTH);
		if (locus > -1)
			proxySuits.setLengthBid(locus, value);
	}

	/**
	 * Conventions with executionResult -1 are left out; each name is added once.
	 */
	public void collectPathSymbols(Vector<String> nameList) {
		for (int i = 0; i < nodes.size(); ++i) {
			BidRuleNode ruleNode = nodes.elementAt(i);
			if (ruleNode.isConvention() && ruleNode.executionResult != -1) {
				AssessmentRule callNode = (AssessmentRule) ruleNode;
				String name = callNode.getVariableName();
				if (!nameList.contains(name))
					nameList.addElement(name);
			}
		}
	}

	/**
	 * Each node appends its own names to both lists; this path adds no filtering, here or in
	 * collectAlerts.
	 */
	public void collectAll(Vector<String> symbols, Vector<String> aliases, boolean isExpander,
						   boolean isPartner) {
		for (int i = 0; i < nodes.size(); ++i)
			nodes.elementAt(i).addRuleNames(symbols, aliases, isExpander, isPartner);
	}

	public void collectAlerts(Vector<String> symbols, Vector<String> aliases) {
		for (int i = 0; i < nodes.size(); ++i)
			nodes.elementAt(i).addSiblingNames(symbols, aliases);
	}

	/**
	 * True when any node's hasName matches the list.
	 */
	public boolean anyMatchIn(Vector<String> ruleAlertables) {
		for (int i = 0; i < nodes.size(); ++i) {
			if (nodes.elementAt(i).hasName(ruleAlertables)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Null for an empty path or when the last node is not a suit bid; otherwise the bid that node
	 * was made from.
	 */
	public BidPhrase getNamedCall() {
		if (nodes.size() == 0)
			return null;

		BidRuleNode ruleNode = nodes.elementAt(nodes.size() - 1);
		if (ruleNode.isSuitBid())
			return ((CanMakeBidRule) ruleNode).getSourceBid();
		else
			return null;
	}

	/**
	 * Returns a fresh set, merging this path's counters into it with the argument 4 when any
	 * exist; an empty set otherwise.
	 */
	public CounterSet collectCalls() {
		CounterSet errors = new CounterSet();

		if (this.proxyCounters.size() > 0) {
			errors.mergeFrom(this.proxyCounters, 4);
		}

		return errors;
	}

	/**
	 * Builds a new ProxySuits from settings and combines this path's suits into it, running
	 * applyBestAction when the result is non-empty; the path's own proxySuits is not handed out.
	 */
	public ProxySuits copyProxySuits() {
		ProxySuits result = new ProxySuits(this.settings);

		if (this.proxySuits.size() > 0) {
			result.combineWith(this.proxySuits, 4, false, false, false,
					false, false);
			if (result.size() > 0) {
				result.applyBestAction();
			}
		}

		return result;
	}

	// -- formatting

	public void appendIfDescription(String suit, boolean fitWasKnown,
									Vector<TextBlock> list, int count, int adjust, ProxySuits proxies) {
		// Builds an "If" sentence for a multi-node path, e.g. "If A and B, bid C." for three
		// nodes. count 1 omits the number; otherwise the line starts with adjust, e.g. "2: If ",
		// and the indent level moves from 4 to 7.
		int indentTextLevel;
		if (this.nodes.size() > 1) {
			if (count == 1) {
				list.addElement(new TextBlock(40960, 4, 7));
				list.addElement(new TextBlock("If "));
				indentTextLevel = 4;
			} else {
				list.addElement(new TextBlock(40960, 4, 10));
				list.addElement(new TextBlock(adjust + ": If "));
				indentTextLevel = 7;
			}

			for (int i = 0; i < this.nodes.size(); ++i) {
				BidRuleNode node = this.nodes.elementAt(i);
				if (node.isConvention()) {
					AssessmentRule conditionNode = (AssessmentRule) node;
					// Convention nodes become a block carrying the variable name and a ViewState
					// of the node's child; other nodes use their bid text.
					list.addElement(new TextBlock(2, -1, conditionNode.getVariableName(), 160, new ViewState(conditionNode.child)));
				} else {
					list.addElement(new TextBlock(node.getBidText()));
				}

				if (i == this.nodes.size() - 1) {
					list.addElement(new TextBlock(".\n"));
				} else if (i == this.nodes.size() - 2) {
					list.addElement(new TextBlock(", bid "));
				} else {
					list.addElement(new TextBlock(" and "));
				}
			}
		} else {
			// single call
			list.addElement(new TextBlock(20480, 4));
			// A single-node path renders as "Bid X." or "n: Bid X." and keeps indent 4.
			indentTextLevel = 4;
			if (count == 1) {
				list.addElement(new TextBlock("Bid "));
			} else {
				list.addElement(new TextBlock(adjust + ": Bid "));
			}

			list.addElement(new TextBlock(nodes.elementAt(0).getBidText()));
			list.addElement(new TextBlock(".\n"));
		}

		// Only numbered entries get the partner block: a SuitTree is expanded from this path, and
		// the block is written only if it yields calls or suit text.
		if (count > 1) {
			SuitTree expanded = new SuitTree(this, false);
			expanded.buildSubTrees(this.settings, proxies);

			CounterSet calls = expanded.collectCalls();
			ProxySuits suitProxies = expanded.collectPlays(suit, fitWasKnown);
			if ((calls.size() > 0) || (suitProxies.hasAnyText())) {
				list.addElement(new TextBlock("\n"));
				list.addElement(new TextBlock(20480, indentTextLevel));
				list.addElement(
						new TextBlock("Partner thinks this particular bid means:" + "\n"));
				list.addElement(new TextBlock(20480, indentTextLevel + 2));
				calls.addDisplayLines(list);
				suitProxies.collectFallbackTexts(list);
			}
		}
	}

	/**
	 * Same layout as appendIfDescription with ", then " before the last node and indents 2 and 5;
	 * pass-out nodes must be ConclusionRule and describe themselves according to leftRecursion.
	 */
	public void appendThenDescription(String purpose, boolean advComp,
									  Vector<TextBlock> list, int count, int adjust, boolean leftRecursion,
									  ProxySuits proxies) {
		int indentTextLevel;
		if (this.nodes.size() > 1) {
			if (count == 1) {
				list.addElement(new TextBlock(40960, 2, 5));
				list.addElement(new TextBlock("If "));
				indentTextLevel = 2;
			} else {
				list.addElement(new TextBlock(40960, 2, 8));
				list.addElement(new TextBlock(adjust + ": If "));
				indentTextLevel = 5;
			}

			for (int i = 0; i < this.nodes.size(); ++i) {
				BidRuleNode node = this.nodes.elementAt(i);
				if (node.isConvention()) {
					AssessmentRule conditionNode = (AssessmentRule) node;
					list.addElement(new TextBlock(2, -1, conditionNode.getVariableName(), 160, new ViewState(conditionNode.child)));
				} else if (node.isPassOut()) {
					ConclusionRule conclusionNode = (ConclusionRule) node;
					list.addElement(
							new TextBlock(conclusionNode.describeGroup(leftRecursion)));
				} else {
					list.addElement(new TextBlock(node.getBidText()));
				}

				if (i == this.nodes.size() - 1) {
					list.addElement(new TextBlock(".\n"));
				} else if (i == this.nodes.size() - 2) {
					list.addElement(new TextBlock(", then "));
				} else {
					list.addElement(new TextBlock(" and "));
				}
			}
		} else {
			// single call
			list.addElement(new TextBlock(20480, 2));
			indentTextLevel = 2;
			if (count == 1) {
				list.addElement(new TextBlock("Then "));
			} else {
				list.addElement(new TextBlock(adjust + ": Then "));
			}

			list.addElement(new TextBlock(nodes.elementAt(0).getBidText()));
			list.addElement(new TextBlock(".\n"));
		}

		// Here the partner block depends on leftRecursion being false, not on count.
		if (!leftRecursion) {
			SuitTree expanded = new SuitTree(this, false);
			expanded.buildSubTrees(this.settings, proxies);

			CounterSet calls = expanded.collectCalls();
			ProxySuits suitProxies = expanded.collectPlays(purpose, advComp);
			if ((calls.size() > 0) || (suitProxies.hasAnyText())) {
				list.addElement(new TextBlock("\n"));
				list.addElement(new TextBlock(20480, indentTextLevel));
				list.addElement(
						new TextBlock("Partner thinks this conclusion means:" + "\n"));
				list.addElement(new TextBlock(20480, indentTextLevel + 2));
				calls.addDisplayLines(list);
				suitProxies.collectFallbackTexts(list);
			}
		}
	}

	/**
	 * Both wrappers pass suitSpace -1; this one always allows explanations.
	 */
	public void appendBidDescription(Vector<TextBlock> list, int startIndex,
									 int breakIndex, String verb, KnowledgeBase partnerKb) {
		appendBidDescriptionAt(list, startIndex, breakIndex, -1, verb, partnerKb, true);
	}

	public void appendBidDescriptionFlagged(Vector<TextBlock> list, int startIndex,
											int breakIndex, String verb, KnowledgeBase partnerKb, boolean matchKb) {
		appendBidDescriptionAt(list, startIndex, breakIndex, -1, verb, partnerKb, matchKb);
	}

	public void appendBidDescriptionAt(Vector<TextBlock> list, int startIndex,
									   int breakIndex, int suitSpace, String verb, KnowledgeBase partnerKb, boolean matchKb)
	// transform the calls before the last node to text
	{
		// Needs at least two nodes; the last node is never described.
		if (this.nodes.size() < 2)
			return;

		// startIndex -1 writes no lead-in; 1 writes the verb inline, e.g. " bids "; any other
		// value starts a numbered line with breakIndex and a capitalized verb.
		if (startIndex != -1) {
			if (startIndex == 1) {
				if (verb == "") {
					list.addElement(new TextBlock(" "));
				} else {
					list.addElement(new TextBlock(" " + verb + " "));
				}
			} else {
				if (verb == "") {
					list.addElement(new TextBlock(40960, 2, 5));
					list.addElement(new TextBlock((breakIndex) + ": "));
				} else {
					list.addElement(new TextBlock(40960, 2, 8));
					list.addElement(new TextBlock((breakIndex) + ": "
							+ TextUtils.capitalize(verb) + " "));
				}
			}
		}

		// Every node before the last is cast to RuleCondition. Conventions that are suit tests, or
		// already settled (isDefined without a partner kb, isNotSet with one), are left out.
		Vector<RuleCondition> pendingBids = new Vector<RuleCondition>();
		for (int i = 0; i < this.nodes.size() - 1; ++i) {
			RuleCondition node = (RuleCondition) this.nodes.elementAt(i);
			if (node.isConvention()) {
				AssessmentRule ruleNode = (AssessmentRule) node;

				if (ruleNode.isSuitTest()) {
					continue;
				}

				boolean preEvaluated;
				if (partnerKb == null) {
					preEvaluated = ruleNode.isDefined();
				} else {
					preEvaluated = ruleNode.isNotSet(partnerKb);
				}

				if (preEvaluated) {
					continue;
				}
			}

			pendingBids.addElement(node);
		}

		// nothing left: use all of them
		if (pendingBids.size() == 0) {
			for (int i = 0; i < this.nodes.size() - 1; ++i) {
				pendingBids.addElement((RuleCondition) this.nodes.elementAt(i));
			}
		}

		// Calls are joined as "A, B and C."; two calls give "A and B.". The first call is
		// capitalized when no verb precedes it on a new line, and a newline follows unless
		// startIndex equals breakIndex.
		for (int i = 0; i < pendingBids.size(); ++i) {
			String callText = pendingBids.elementAt(i)
									.getSuitBidText(partnerKb == null ? null : partnerKb.session, suitSpace);
			if ((startIndex != 1) && (verb == "") && (i == 0)) {
				callText = TextUtils.capitalize(callText);
			}

			list.addElement(new TextBlock(callText));

			if (i == pendingBids.size() - 1) {
				list.addElement(new TextBlock("."));
				if (startIndex != breakIndex)
					list.addElement(new TextBlock("\n"));
			} else if (i == pendingBids.size() - 2) {
				list.addElement(new TextBlock(" and "));
			} else {
				list.addElement(new TextBlock(", "));
			}
		}

		// Explanations follow only the inline form and only when matchKb is set.
		if ((startIndex == 1) && matchKb) {
			appendExplanations(list, pendingBids, partnerKb);
		}
	}

	/**
	 * Writes explanation texts for the listed conditions with a single blank line before the
	 * first; seenSymbols keeps a suit or symbol from being explained twice.
	 */
	private void appendExplanations(Vector<TextBlock> list, Vector<RuleCondition> conditionList,
									KnowledgeBase kb) {
		Vector<String> seenSymbols = new Vector<String>();
		boolean needFlag = true;
		for (int i = 0; i < conditionList.size(); ++i) {
			RuleCondition conditionNode = conditionList.elementAt(i);
			String text = "";
			// An opening bid gets the fit text; a suit-like condition then gets the length text,
			// which takes its place when both apply.
			if (conditionNode.isOpeningBid())
				text = explainFit(list, conditionList, kb, conditionNode, seenSymbols);

			if (conditionNode.isSuitLike())
				text = explainSuitLength(list, conditionList, kb, conditionNode,
						seenSymbols);

			if (text != "") {
				if (needFlag) {
					list.addElement(new TextBlock("\n\n"));
					needFlag = false;
				}

				list.addElement(new TextBlock(text));
				String pending = "";
				explained = true;
			}
		}
	}

	/**
	 * Explains a suit fit only when the condition's target is the partner player and the suit has
	 * not been explained yet.
	 */
	private String explainFit(Vector<TextBlock> list,
							  Vector<RuleCondition> conditionList, KnowledgeBase kb,
							  RuleCondition conditionNode, Vector<String> seenSymbols) {
		LengthPhrase leftTest = (LengthPhrase) conditionNode.getLeft();
		Player player = leftTest.getTarget();
		if (player != kb.session.getPartnerPlayer()) {
			return "";
		}

		String suitName = leftTest.getKey();
		if (seenSymbols.contains(suitName)) {
			return "";
		}

		BridgePlayer part = (BridgePlayer) player;

		String result = "";
		String partText = TextUtils.capitalize(kb.session.getPartnerPossessive());
		Vector<AbstractBid> matchingCalls = new Vector<AbstractBid>();
		// Each of the partner's bids is rebuilt with makeBid and kept when its partner sequence
		// shows the suit; one sentence is written per kept call.
		for (int i = 0; i < part.getBidCount(); ++i) {
			AbstractBid testCall = part.makeBid(true, i, true, null);

			if (testCall.getContext().partnerSequence.hasSuit(suitName)) {
				matchingCalls.addElement(testCall);
			}
		}

		if (matchingCalls.size() > 0) {
			for (int i = 0; i < matchingCalls.size(); ++i) {
				AbstractBid call = matchingCalls.elementAt(i);

				Bid partBid = call.getContext().partnerSequence.findSuit(suitName);

				if (result != "") {
					result += " ";
				}

				result += partText + " " + call.getPositionLabel() + " of " + call.toString()
						+ " means " + kb.session.getPartnerName() + " has "
						+ partBid.describeCount() + ".";
			}

			// The own holding comes from the last kept call's own sequence and the strategy's suit
			// length; a void gets its own wording.
			Bid selfBid = (matchingCalls.elementAt(matchingCalls.size() - 1))
					.getContext().mySequence.findSuit(suitName);

			int self = kb.session.getStrategy().getSuit(suitName).length();
			if (self == 0) {
				result += " Since " + kb.session.getSelfLongName() + " "
						+ kb.session.getSelfPlural() + " void in " + suitName + ", partnership has "
						+ selfBid.describePartnerUncertain() + ".";
			} else {
				if (self == 1) {
					suitName = BridgeBidUtil.toPrimaryName(suitName);
				}

				result += " Since " + kb.session.getSelfLongName() + " "
						+ kb.session.getSelfAlias() + " " + Integer.toString(self) + " " + suitName
						+ ", partnership has " + selfBid.describePartnerUncertain() + ".";
			}

			// A fit is announced when the partner's minimum plus the own length reaches 8, e.g.
			// minimum 5 and 3 held gives 8. With exactly one card the name is rewritten through
			// toPrimaryName and later toAlternateName, and the rewritten name is what seenSymbols
			// records.
			int combinedLength = selfBid.minLength + self;
			if (combinedLength >= 8) {
				if (self == 1) {
					suitName = BridgeBidUtil.toAlternateName(suitName);
				}

				result += " Partnership has a fit in " + suitName + ".";
			}
		}

		seenSymbols.addElement(suitName);

		return result;
	}

	/**
	 * Same scheme for a named or numeric symbol; the label comes from whichever of the two types
	 * the left side is.
	 */
	private String explainSuitLength(Vector<TextBlock> list,
									 Vector<RuleCondition> conditionList, KnowledgeBase kb,
									 RuleCondition conditionNode, Vector<String> seenSymbols) {
		NamedTerm leftBool = null;
		AbstractNumericBid leftTest = null;

		String symbolName = "";
		if (conditionNode.getLeft() instanceof NamedTerm) {
			leftBool = (NamedTerm) conditionNode.getLeft();
			symbolName = leftBool.getLabel();
		} else if (conditionNode.getLeft() instanceof AbstractNumericBid) {
			leftTest = (AbstractNumericBid) conditionNode.getLeft();
			symbolName = leftTest.getLabel();
		}

		if (seenSymbols.contains(symbolName)) {
			return "";
		}

		BridgePlayer part = kb.session.getPartnerPlayer();

		String result = "";
		String partText = TextUtils.capitalize(kb.session.getPartnerPossessive());
		Vector<AbstractBid> matchingCalls = new Vector<AbstractBid>();
		for (int i = 0; i < part.getBidCount(); ++i) {
			AbstractBid testCall = part.makeBid(true, i, true, null);

			// Partner calls are kept when their ownChoices hold the symbol.
			if (testCall.getContext().ownChoices.hasEntry(symbolName)) {
				matchingCalls.addElement(testCall);
			}
		}

		if (matchingCalls.size() > 0) {
			for (int i = 0; i < matchingCalls.size(); ++i) {
				AbstractBid call = matchingCalls.elementAt(i);

				BidRange partTerm = call.getContext().ownChoices.findByName(symbolName);
				if (result != "") {
					result += " ";
				}

				result += partText + " " + call.getPositionLabel() + " of " + call.toString()
						+ " means " + kb.session.getPartnerName() + " has "
						+ partTerm.getCompactDescription() + ".";
			}

			// The combined range comes from the last kept call's ownBids; the summary sentence
			// appears only with more than one kept call.
			BidRange selfTerm = (matchingCalls.elementAt(matchingCalls.size() - 1))
					.getContext().ownBids.findByName(symbolName);
			if (matchingCalls.size() > 1) {
				result += " This means " + kb.session.getPartnerName() + " has "
						+ selfTerm.getCompactDescription() + ".";
			}

			// The own value is the numeric symbol's status parsed with default 0.0, or the named
			// term's value in the session.
			double self;
			if (leftBool == null) {
				self = Counters.parseDoubleOrDefault(leftTest.getCurrentStatus(), 0.0);
			} else {
				self = leftBool.getSymbolValue(kb.session);
			}

			result += " Since " + kb.session.getSelfLongName() + " "
					+ kb.session.getSelfAlias() + " " + Counters.formatDouble(self)
					+ " " + symbolName + ", partnership has "
					+ selfTerm.getRangeSummary(self) + ".";
		}

		seenSymbols.addElement(symbolName);

		return result;
	}

	/**
	 * Writes "Partner thinks my A is X, my B is Y and my C is Z." from the constraint keys and
	 * their values; with no keys only the indent block is added.
	 */
	private void appendPartnerThinks(Vector<TextBlock> list, int indent) {
		list.addElement(new TextBlock(20480, indent));

		String[] resolveds = this.constraints.getKeys();
		if (resolveds.length > 0) {
			list.addElement(new TextBlock("Partner thinks "));
			for (int i = 0; i < resolveds.length; ++i) {
				String value = this.constraints.getConstraint(resolveds[i]);
				list.addElement(new TextBlock("my " + resolveds[i] + " is "
						+ BridgeBidUtil.toAlternateName(value)));

				if (i == resolveds.length - 1) {
					list.addElement(new TextBlock(".\n"));
				} else if (i == resolveds.length - 2) {
					list.addElement(new TextBlock(" and "));
				} else {
					list.addElement(new TextBlock(", "));
				}
			}
		}
	}

	/**
	 * Prints the path line and its nodes, then the testing flag and constraints. Each increment of
	 * BridgeGameMain.startupStage is matched by a decrement, so it ends where it started;
	 * commonKnowledgeNames and ptNames must have entries for the current knowledgeLevel and
	 * actionType.
	 */
	public void dumpPath() {
		BridgeGameMain.startupStage++;
		System.out.println(
				TextUtils.indent() + "bbxpath " + getResultText() + " " + getExplanation()
						+ " " + commonKnowledgeNames[this.knowledgeLevel] + " "
						+ ptNames[this.actionType] + " " + getTeachText()
						+ " " + TextUtils.hashCode(this));
		if (this.nodes.size() > 0) {
			for (int i = 0; i < this.nodes.size(); ++i) {
				this.nodes.elementAt(i).printDebug();
				// A blank line follows an evaluated AssessmentRule that is not last.
				if ((nodes.elementAt(i).executionResult != -1)
						&& (i < this.nodes.size() - 1)) {
					if (nodes.elementAt(i) instanceof AssessmentRule)
						System.out.println("");
				}
			}
		}

		BridgeGameMain.startupStage++;
		BridgeGameMain.startupStage++;
		System.out.println(
				TextUtils.indent() + TextUtils.booleanToMark(this.testing) + "testSuitLengthToFail");
		BridgeGameMain.startupStage--;
		dumpPathConstraints();
		BridgeGameMain.startupStage--;
		BridgeGameMain.startupStage--;
	}

	/**
	 * Shorter dump: one line with common knowledge as a boolean, then constraints, qualities and
	 * proxies, a blank line if any of them had data, then every node.
	 */
	public void dumpState() {
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + "bbxpath " + getResultText() + " " + getExplanation()
				+ " common knowledge = " + (this.knowledgeLevel == 1)
				+ " " + TextUtils.hashCode(this));
		dumpKnowledge();
		dumpProxies();
		if (hasAnyDataToDump()) {
			System.out.println("");
		}

		for (int i = 0; i < nodes.size(); ++i)
			nodes.elementAt(i).printDebug();

		BridgeGameMain.startupStage--;
	}

	private void dumpKnowledge() {
		if (constraints.size() > 0) {
			dumpPathConstraints();
		}

		if (qualities.size() > 0) {
			dumpQualities();
		}
	}

	private void dumpProxies() {
		BridgeGameMain.startupStage++;
		if (proxyCounters.size() > 0) {
			System.out.println("");
			System.out.println(TextUtils.indent() + "showProxycntrs");
			proxyCounters.dumpCounters();
		}

		if (proxySuits.size() > 0) {
			System.out.println("");
			System.out.println(TextUtils.indent() + "showProxysuits");
			proxySuits.showSuits();
		}
		BridgeGameMain.startupStage--;
	}

	/**
	 * Prints own constraints and the owning path's side by side. Column width is the longest own
	 * entry plus 2, widened to the header's length; rows run to the larger count, with blanks for
	 * a missing own entry. Example: own entries of length 5 and 9 give width 11 unless the header
	 * is longer.
	 */
	public void dumpPathConstraints() {
		int titleCount = constraints.size();
		String[] titles = constraints.getEntriesAsStrings();
		int len = 0;
		for (int i = 0; i < titleCount; ++i)
			if (titles[i].length() > len)
				len = titles[i].length();

		if (len > 0)
			len += 2;

		int otherCount;
		String[] otherTitles;
		if (getParent() == null) {
			otherCount = 0;
			otherTitles = null;
		} else {
			otherCount = getParent().constraints.size();
			otherTitles = getParent().constraints.getEntriesAsStrings();
		}

		String prefix;
		if (titleCount == 0)
			prefix = "No path constraints ";
		else
			prefix = "Path constraints ";

		prefix += TextUtils.hashCode(constraints) + " " + Integer.toString(titleCount);

		if (prefix.length() > len)
			len = prefix.length();

		prefix = TextUtils.padRight(prefix, len) + "  ";

		if (getParent() == null) {
			prefix += "No owning xpath";
		} else {
			if (otherCount == 0)
				prefix += "No owning path constraints ";
			else
				prefix += "Owning path constraints ";

			prefix += TextUtils.hashCode(getParent().constraints) + " "
					+ Integer.toString(otherCount);
		}

		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + prefix);

		BridgeGameMain.startupStage++;
		int lineCount = titleCount;
		if (otherCount > lineCount)
			lineCount = otherCount;

		for (int i = 0; i < lineCount; ++i) {
			String title;
			String notations;
			if (i < titleCount)
				title = TextUtils.padRight(titles[i], len);
			else
				title = TextUtils.padRight(" ", len);

			if (i < otherCount) {
				notations = "  " + TextUtils.padRight(otherTitles[i], len);
				title += notations;
			}

			System.out.println(TextUtils.indent() + title);
		}
		BridgeGameMain.startupStage--;

		BridgeGameMain.startupStage--;
	}

	/**
	 * Each quality line is trimmed before printing.
	 */
	private void dumpQualities() {
		BridgeGameMain.startupStage++;
		System.out.println("");
		System.out.println(TextUtils.indent() + "showQualities");
		String[] lines = qualities.toLines();
		BridgeGameMain.startupStage++;
		for (int i = 0; i < lines.length; ++i) {
			System.out.println(TextUtils.indent() + lines[i].trim());
		}
		BridgeGameMain.startupStage--;
		BridgeGameMain.startupStage--;
	}

	/**
	 * The same four containers dumpState prints; true if any is non-empty.
	 */
	private boolean hasAnyDataToDump() {
		if ((constraints.size() > 0) || (qualities.size() > 0)
				|| (proxyCounters.size() > 0) || (proxySuits.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

}
