import java.util.Enumeration;
import java.util.Vector;

public class Resolver implements Player, BridgeConstants2, BridgeBidConstants, 
								  PlayConstants, LayoutConstants, DebugMenuConstants {

/**
 * Seat this resolver speaks for; its hand, its own board (findBid) and its seat name are read from
 * here.
 */
private BridgePlayer player;
/**
 * Player that most Player queries are forwarded to, and whose board supplies ranges that are
 * merged into local ones.
 */
private BridgePlayer partner;
/**
 * Replaced on every startBoard; nearly every lookup reads its current leaf, group or bidding.
 */
private Assignment assignment;
/**
 * Passed to explore and applyEffect, and its upperNameIndex decides whether a name is treated as a
 * bid suit.
 */
public Ruleset ruleset;

/**
 * The initial Assignment has null bidding and receives this resolver, so the Assignment can call
 * back into the lookup methods below.
 */
public Resolver(BridgePlayer newPlayer, BridgePlayer newPartner, Ruleset newSystem) {
	player = newPlayer;
	partner = newPartner;
	ruleset = newSystem;
	assignment = new Assignment(this, player, partner, null, newSystem);
}

@Override
public String toString() {
	return player.toString() + "'s proxy for " + partner.toString();
}

public Assignment getAssignment() {
	return assignment;
}

@Override
public FutureTricks getTrickCard() {
	return null;
}

@Override
public BidDescriber getContract() {
	// With no own player, the contract options come from the primary view's current system when
	// there is one, otherwise from the secondary view's.
	if (player != null)
		return player.getContract();
	else if (BridgeGameMain.gameView.hasPrimaryView())
		return BridgeGameMain.gameView.getPrimaryView().getCurrentSystem().options;
	else
		return BridgeGameMain.gameView.getSecondaryView().getCurrentSystem().options;
}

/** Sets up a new assignment for the given bidding and analyzes it.
 */
public void startBoard(AbstractBid newBidding) {
	// Clearing the shared flag and stack first keeps state from an earlier board from blocking the
	// creation of mainGroup in collectAssessments or from showing up in showLoopWarning.
	BridgeGameMain.pauseAfterTrick = false;
	BridgeGameMain.stateStack.clear();
	// The new assignment takes the partner's bidding system, while explore and applyEffect keep
	// using the ruleset field set at construction.
	assignment = new Assignment(this, player, partner, newBidding, partner.getBiddingSystem());
	prepareAssignment(newBidding);
	// Only when the partner's "show bidding decisions" setting reads "review" does an edit window
	// open on the analyzed game state, after prepareAssignment has finished.
	if (partner.translateName("show bidding decisions") == "review") {
		BridgeGameMain.dummyCard = new EditSessionFrame(assignment.gameState.getName(), 
				assignment.gameState.getFileName(),
				assignment.gameState, this, assignment);
		BridgeGameMain.dummyCard.initPlayWindow();
	}
}

/** Re-synchronizes the logic state to a given reference bid.
 */
public void prepareAssignment(AbstractBid newBidding) {
	AbstractBid existingBidding;
	ProxySuits mySequence;
	int i = 0;

	// collectAssessments may set mainGroup, so it must run before the mainGroup check; the
	// analyzer is then built from the player's existing board sequence, or from null when no board
	// is found.
	collectAssessments();
	if (assignment.mainGroup != null)
		applyMainGroup();
	existingBidding  = BridgeGameMain.gameView.findBoard(player, assignment.bidding);
	if (existingBidding != null)
		mySequence = existingBidding.getContext().mySequence;
	else
		mySequence = null;
	assignment.createAnalyzer(mySequence);
	assignment.analyze();
	assignment.buildOwnChoices();
	assignment.buildSequences();
}

/**
 * Returns at once with no game state. Otherwise each selector is wrapped in an AssessmentGroup and
 * added to assessmentGroups. Until one succeeds, each candidate is explored and, if exploration
 * passes, applied; the first with executionResult 1 stores its index in bidIndex, and later facts
 * are only wrapped. Example: facts A, B, C where A fails exploration and B applies with result 1
 * give bidIndex 1, and C is added without being explored.
 */
private void collectAssessments() {int i;
	Assessment currentFact;
	
	// find the context for the new call opportunity, and set up its facts in assignment.
	if (assignment.gameState == null)
		return;

	assignment.currentBid = null;
	assignment.bidIndex = -1;
	Vector facts = new Vector();
	assignment.gameState.copySelectorsTo(facts);
	for (i = 0; i < facts.size(); i++) {
		currentFact = (Assessment) facts.elementAt(i);
		if (assignment.bidIndex == -1) {
			assignment.currentBid = new AssessmentGroup(null, (Assessment) facts.elementAt(i),
					"true",  "true", true);
			assignment.assessmentGroups.addElement(assignment.currentBid);
			// done is true during exploration; applyMainGroup sets it back to false before
			// applying the chosen group.
			assignment.done = true;
			if (assignment.currentBid.explore(assignment, ruleset, 1)) {
				assignment.currentBid.applyEffect(assignment, ruleset, 1);
				if (assignment.currentBid.executionResult == 1) {
					assignment.bidIndex = i;
				}
			}
		}
		else
			assignment.assessmentGroups.addElement(new AssessmentGroup(null, (Assessment) facts.elementAt(i),
					"true",  "true", true));
	}
	// After the loop, currentBid is the successful candidate, or the last one tried when none
	// succeeded. This test therefore builds mainGroup only on success, and only if pauseAfterTrick
	// was not set while exploring.
	if (assignment.currentBid != null
		&& assignment.currentBid.executionResult == 1
		&& ! BridgeGameMain.pauseAfterTrick) {
		assignment.mainGroup = new PathGroup(this, assignment,
				assignment.gameState.findGroupByName(assignment.currentBid.context.getName()));
	}
	// Cleared so the exploration candidate does not stay as the assignment's current bid once the
	// selection is over.
	assignment.currentBid = null;
}

/**
 * Applies the chosen group, then limits it to the suit of the current bidding. If pauseAfterTrick
 * is set once the effect has run, the loop warning is shown, except in slow mode, during batch
 * runs or in review mode.
 */
private void applyMainGroup() {int i = 0;

	assignment.done = false;
	assignment.mainGroup.applyEffect(assignment, ruleset, 1);
	assignment.mainGroup.applySuitRestrictions(assignment.bidding.getSuit());
	if (BridgeGameMain.pauseAfterTrick
			&& ! BridgeGameMain.slowMode
			&& ! BridgeGameMain.batchRunning
			&& partner.translateName("show bidding decisions") != "review")
		showLoopWarning();
}

public AbstractBid getBidding() {
	return assignment.bidding;
}

@Override
public void setPassedFlag(boolean passFlag) {
}

@Override
public void resetBidding() {
}

@Override
public void registerName(String property, String category) {

	int i;
	// Properties that match an ATTRIBUTE_NAMES_A entry are dropped without being recorded; any
	// other property is stored as a quality on the current leaf.
	for (i = 0; i < ATTRIBUTE_NAMES_A.length; i++)
		if (property.equals(ATTRIBUTE_NAMES_A[i]))
			return;

	registerAlias(property, category);
}

@Override
public void registerAlias(String property, String category) {

	// A null property or category is ignored rather than stored.
	if (property == null || category == null)
		return;
	assignment.getBidOrGroup().getCurrentLeaf().setQuality(property, category);
}

public void registerAlias(String property, String category, BridgeHandView holding) {

	if (property == null || category == null)
		return;
	// Same as the two-argument form, but the holding view is stored with the quality.
	assignment.getBidOrGroup().getCurrentLeaf().setQuality(property, category, holding);
}

@Override
public String translateName(String property, boolean selfSeat) {

	// selfSeat plays no part. The two level names are read locally before the partial-name check,
	// so they are never blanked; any other property containing a partial attribute name yields an
	// empty string.
	if (property.equals("best level"))
		return lookupLocalValue(property);
	if (property.equals("temp level"))
		return lookupLocalValue(property);
	if (TextUtils.containsAny(property, ATTRIBUTE_NAMES_PARTIAL))
		return "";
	return translateName(property);
}

@Override
public String translateName(String property) {

	if (property.equals("best level"))
		return lookupLocalValue(property);
	if (property.equals("temp level"))
		return lookupLocalValue(property);
	// Names in ATTRIBUTE_NAMES_SHORT are answered by the partner; all other names are read from
	// the current leaf.
	if (TextUtils.isInList(property, ATTRIBUTE_NAMES_SHORT))
		return partner.translateName(property);

	return lookupLocalValue(property);
}

public String lookupLocalValue(String property) {

	// "bid number" comes from the bidding's position name; every other property comes from the
	// current leaf's lookupValue.
	if (property == "bid number")
		return assignment.bidding.getPositionName();
	return assignment.getBidOrGroup().getCurrentLeaf().lookupValue(property);
}

@Override
public int lookupSuitIndex(String property) {

	// -1 is passed as the default, so a translation that is not an integer, such as an empty
	// string, gives -1.
	return Counters.parseIntOrDefault(translateName(property), -1);
}

/**
 * Walks from the current leaf up through its parents and returns the nearest non-empty constraint.
 * When no scope has one, the root's empty value is returned. The do-while requires a non-null
 * current leaf.
 */
public String findFirstConstraint(String property) {
	BidPath scope;
	String value;

	scope = assignment.getBidOrGroup().getCurrentLeaf();
	do {
		value = scope.constraints.getConstraint(property);
		if (value != "")
			return value;
		scope = scope.getParent();
	} while (scope != null);
	return value;
}

/**
 * Same nearest-scope walk as findFirstConstraint; callers test the result against "" to see
 * whether any ancestor constrains the name.
 */
public String findAncestorConstraint(String property) {
	BidPath scope;
	String value;

	scope = assignment.getBidOrGroup().getCurrentLeaf();
	do {
		value = scope.constraints.getConstraint(property);
		if (value != "")
			return value;
		scope = scope.getParent();
	} while (scope != null);
	return value;
}

/**
 * Gathers the constraint keys of the leaf and of every ancestor, in first-seen order from the leaf
 * upward. A key that also appears in a parent is listed once.
 */
public Vector<String> collectConstraintKeys() {
	Vector keys;
	Enumeration list;
	String name;
	BidPath scope;

	keys = new Vector();
	scope = assignment.getBidOrGroup().getCurrentLeaf();
	do {
		for (list = scope.constraints.keys(); list.hasMoreElements(); ) {
			name = (String) list.nextElement();
			if (keys.contains(name))
				continue;
			keys.addElement(name);
		}
		scope = scope.getParent();
	} while (scope != null);
	return keys;
}

/**
 * Reads the rule at the current bid-info symbol and looks up the partner's range for the same
 * counter pool. Level tests keyed by pool name start from the partner's bounds, or from the pool's
 * own min and max, and update the minimum when the number text is "min", the maximum otherwise.
 * Other tests create an entry keyed by the term label. The result is word 1 of the range text, or
 * "0" when no range was made.
 */
public String computeRange() {
	BidRange partnerRange, thisRange;
	double min, max;
	BidPath current;
	IfRule rule;
	String optionName, mode, verb, value;
	NamedTerm trump;
	String propertyName;
	MacroCounter pool;
	AbstractBid board;
	boolean canApply;
	String high;

	thisRange = null;

	current = assignment.getBidInfo();
	rule = current.currentSymbol();
	optionName = rule.getOptionType().getText();
	mode = rule.getOptionType().getSuffix();
	verb = rule.getComparison().getOperator();
	value = rule.getDefaultText();
	trump = (NamedTerm) rule.getOptionType();
	propertyName = trump.getLabel();
	pool = trump.getSymbol();
	board = BridgeGameMain.gameView.findBoard(partner, assignment.bidding);
	if (board != null) 
		partnerRange = board.getContext().ownBids.findByName(pool.getName());
	else
		partnerRange = null;
	if (rule.isLeftLevelTest()) {
		thisRange = current.proxyCounters.getOrCreateEntry(pool.getName(), optionName, mode,
				assignment.gameState);
		if (partnerRange != null) {
			min = partnerRange.minValue;
			max = partnerRange.maxValue;
		}
		else {
			min = pool.getMin();
			max = pool.getMax();
		}
		if (((AbstractNumericBid) rule.getOptionType()).getNumberText() == "min")
			thisRange.updateMin(verb, value, min, max);
		else
			thisRange.updateMax(verb, value, min, max);
	}
	else {
		high = pool.getHighCard();
		canApply = true;
		// An equality test against a pool with a high card is skipped when the player's matching
		// cards plus the stated value exceed 4. Example: 2 matching cards and value "3" give 5 >
		// 4, so nothing is applied and "0" is returned. An unparsable value counts as 5.0 and is
		// always skipped.
		if (high != "" && (verb == "is" || verb == "is the" || verb == "is equal to"))
			if (player.getHand().countCardsContaining(high) + Counters.parseDoubleOrDefault(value, 5.0) > 4)
				canApply = false;
		if (canApply) {
			thisRange = current.proxyCounters.getOrCreateEntry(propertyName, optionName,
					mode, assignment.gameState);
			// When the path records that the partner has shown the suit, the partner's bounds are
			// copied instead of applying the verb and value.
			if (partnerRange != null && current.isPartnerShownSuit()) {
				thisRange.minValue = partnerRange.minValue;
				thisRange.maxValue = partnerRange.maxValue;
			}
			else
				thisRange.applyConstraint(verb, value);
		}
	}
	if (thisRange == null)
		return "0";
	else
		return TextUtils.getWord(thisRange.getRangeText(), 1);
}

public BridgeHandView lookupByName(String property) {
	BidPath thisItem;
	BridgeHandView value;
	BridgeHandView baseView;
	Variable suit;
	AbstractBid board;
	Assignment otherContext;
	Bid partnerRange;
	String namesake;

	// A named suit is first resolved through handleAction and replaced by its key, so later
	// lookups use the canonical name.
	suit = NodeFactory.parseBidSuitValue(property, player.getCurrentSystem());
	if (suit instanceof NamedSuit) {
		suit.handleAction(this);
		property = suit.getKey();
	}
	// Group info, when present, takes priority over the current leaf as the scope that owns
	// proxies.
	if (assignment.groupInfo == null)
		thisItem = assignment.getBidOrGroup().getCurrentLeaf();
	else
		thisItem = assignment.groupInfo;
	if (thisItem == null)
		value = null;
	else
		value = thisItem.getProxyForName(property);
	// With no local proxy, a compatible suit from the partner's sequence causes a local entry to
	// be created, merged with the partner's range and marked invited. If the partner's suit is a
	// proxy with a base suit, that base is resolved, or created and marked invited, and merged
	// too, and the new value is linked to it.
	if (value == null && thisItem != null) {
		board = BridgeGameMain.gameView.findBoard(partner,
				assignment.bidding);
		if (board != null) {
			otherContext = board.getContext();
			if (otherContext != null) {
				partnerRange = otherContext.mySequence.findSuit(property);
				if (partnerRange != null && partnerRange.isCompatible()) {
					value = thisItem.lookupByName(property);
					if (partnerRange instanceof ProxySuit
						&& ((ProxySuit) partnerRange).baseSuit != null) {
						namesake = ((ProxySuit) partnerRange).baseSuit.suitLabel;
						baseView = thisItem.getProxyForName(namesake);
						if (baseView == null) {
							baseView = thisItem.lookupByName(namesake);
							((Bid) baseView).isInvited = true;
						}
						BridgeBidUtil.mergeBids(thisItem,
								(Bid) baseView,
								((ProxySuit) partnerRange).baseSuit,
								2);
						((ProxySuit) value).baseName = ((ProxySuit) partnerRange).baseName;
						((ProxySuit) value).baseSuit = (Bid) baseView;
					}
					BridgeBidUtil.mergeBids(thisItem, (Bid) value, partnerRange, 2);
					((Bid) value).isInvited = true;
				}
			}
		}
	}
	// With no scope at all, a fresh object is built: a BidSuit for names in the ruleset index
	// (matched in upper case), a LengthSuit for rank names, otherwise a plain Bid named after the
	// property.
	if (value == null) {
		if (thisItem == null) {
			if (ruleset.upperNameIndex.containsKey(property.toUpperCase()))
				value = new BidSuit(property);
			else if (TextUtils.isInList(property, SUIT_RANKS_BY_LENGTH, MAJOR_MINOR_RANKS))
				value = new LengthSuit(property);
			else
				value = new Bid(property, property);
		}
		else
			value = thisItem.lookupByName(property);
	}
	return value;
}

/**
 * Acts only when newRange is given, a group exists and suit is the left side of the group's
 * comparison; otherwise it returns "not set". The right side decides how newRange is narrowed. A
 * compatible partner range then overrides the text, a proxy's base suit receives the final
 * lengths, and an undecided BidSuit whose constraint names a suit is linked to that suit.
 */
public String describeAssignment(Variable suit, Bid newRange) {
	Variable otherSuit;
	BridgeHandView value;
	Condition req;
	int suitIndex, lowRank, topRank, index;
	String newValue;
	String suitConstraint;
	AbstractBid board;
	Assignment otherContext;
	Bid partnerRange;

	if (newRange == null)
		return "not set";
	if (assignment.getGroup() == null)
		return "not set";
	req = assignment.getGroup().getComparison();
	if (suit != req.getLeft())
		return "not set";
	value = null;
	newValue = "not set";
	otherSuit = req.getRight();
	// A holdings right side resolves to a parent bid; the operator is applied between the two
	// ranges, and that bid is marked passed.
	if (otherSuit instanceof HoldingsHandler) {
		value = ((HoldingsHandler)otherSuit).getParentFor(this);
		if (value != null) {
			newValue = applyBidOperation(req.getOperatorIndex(), newRange, (Bid) value);
			((Bid) value).isPassed = true;
		}
	}
	else {
		otherSuit.handleAction(this);
		// For a BidSuit, a usable longest-suit length takes priority over a range or status on the
		// right side.
		if (newRange instanceof BidSuit)
			index = findLongestSuitLength(newRange.suitLabel);
		else
			index = -1;
		if (index > -1)
			newValue = applyMinLength(req.getOperatorIndex(), newRange, index, null);
		else if (otherSuit.isRange()) {
			lowRank = (int) ((BidRange2) otherSuit).getLowValue();
			topRank = (int) ((BidRange2) otherSuit).getHigh();
			newValue = setRange(req.getOperatorIndex(), newRange, lowRank, topRank, null);
		}
		else {
			suitIndex = -1;
			if (otherSuit.hasStatus())
				suitIndex = otherSuit.getStatusLength();
			if (suitIndex > -1)
				newValue = applyMinLength(req.getOperatorIndex(), newRange, suitIndex, null);
		}
	}
	board = BridgeGameMain.gameView.findBoard(partner,
			assignment.bidding);
	if (board != null) {
		otherContext = board.getContext();
		if (otherContext != null) {
			partnerRange = otherContext.mySequence.findSuitByName(newRange.suitLabel);
			if (partnerRange == null)
				partnerRange = otherContext.mySequence.findSuitByName(newRange.describeContract());
			if (partnerRange != null && partnerRange.isCompatible()) {
				newRange.mergeWith(partnerRange, 2);
				newValue = newRange.getOpeningBid();
			}
		}
	}
	// The base suit is given the same lengths, so both views of the suit stay in agreement.
	if (newRange instanceof ProxySuit) {
		if (((ProxySuit) newRange).baseSuit != null)
			((ProxySuit) newRange).baseSuit.setLengths(((ProxySuit)newRange).minLength,
					((ProxySuit) newRange).maxLength);
		if (newRange instanceof BidSuit) {
			suitConstraint = ((BidPath) assignment.getCallType().parent).constraints.getConstraint(((BidSuit)newRange).suitName);
			if (ruleset.upperNameIndex.containsKey(((BidSuit)newRange).suitName.toUpperCase())
					&& ((BidSuit) newRange).baseName == "undecided"
					&& TextUtils.isInList(suitConstraint, suitNamesSingular,
							suitNamesPlural)) {
				partnerRange = (Bid) lookupByName(suitConstraint);
				((BidSuit)newRange).baseName = partnerRange.suitLabel;
				((BidSuit)newRange).baseSuit = partnerRange;
				partnerRange.setLengths(((BidSuit)newRange).minLength,
						((BidSuit)newRange).maxLength);
			}
		}
	}
	return newValue;
}

/**
 * When holdings is not the left side, it simply returns newRange's bound text. On the left side,
 * an ancestor constraint on the suit, or a right side that is not a suit-length condition, leads
 * to combineBounds. A suit-length right side first has the partner bid constrained. Without a
 * constraint, the right side's own label is checked and the roles are swapped before the bound
 * text is returned.
 */
public String describeComparison(Variable holdings, String comparison, Bid newRange) {
	Condition req;
	Variable partnerRange, partnerHoldings;

	if (newRange == null)
		return "not set";
	if (assignment.getGroup() == null)
		return "not set";
	req = assignment.getGroup().getComparison();
	partnerRange = req.getLeft();
	if (holdings != partnerRange) {
		return newRange.boundWithPartner(comparison);
	}
	partnerHoldings = req.getRight();
	Bid minPartnerRange = null;
	if (partnerHoldings instanceof SuitLengthCondition)
		minPartnerRange = (Bid) ((SuitLengthCondition) partnerHoldings).getParentFor(this);
	String minPartnerSuit = findAncestorConstraint(newRange.suitLabel);
	if (minPartnerSuit != "") {
		if (partnerHoldings instanceof SuitLengthCondition)
			constrainPartnerBid(partnerHoldings, minPartnerRange, minPartnerSuit);
		return combineBounds(partnerRange, comparison, newRange);
	}
	else if (! (partnerHoldings instanceof SuitLengthCondition))
		return combineBounds(partnerRange, comparison, newRange);
	else if (minPartnerRange != null) {
		minPartnerSuit = findAncestorConstraint(minPartnerRange.suitLabel);
		if (minPartnerSuit != "")
			constrainPartnerBid(partnerRange, newRange, minPartnerSuit);
	}
	return newRange.boundWithPartner(comparison);
}

/**
 * Looks up the player's own recorded bid with the same contract text. When both ranges are set and
 * the sum of their minimums meets the comparison, or max plus old minimum fails it, the summed
 * bound is returned directly. Example: new 3..5 and old 2..4 give "5" for "min", otherwise "9".
 */
private String combineBounds(Variable holdings, String comparison, Bid newRange) {
	BridgeHandView value;
	Condition req;
	Variable partnerHoldings;
	int suitIndex;
	Bid oldRange;
	AbstractBid board;
	Assignment otherContext;
	Bid partnerRange;

	req = assignment.getGroup().getComparison();
	String newValue = "not set";
	oldRange = findBid(newRange.describeContract());
	if (oldRange != null && newRange.isSet() && oldRange.isSet()) {
		if (Counters.compareValues(newRange.minLength + oldRange.minLength,
				req.getOperatorIndex(), req.getRightText())
				|| ! Counters.compareValues(newRange.maxLength + oldRange.minLength,
				req.getOperatorIndex(), req.getRightText())) {
			if (comparison == "min")
				return Integer.toString(newRange.minLength + oldRange.minLength);
			else
				return Integer.toString(newRange.maxLength + oldRange.maxLength);
		}
	}
	partnerHoldings = req.getRight();
	// A suit-length condition gives newRange's bound text; any other holdings handler applies the
	// operator between the two ranges.
	if (partnerHoldings instanceof HoldingsHandler) {
		value = ((HoldingsHandler) partnerHoldings).getParentFor(this);
		if (value != null) {
			if (partnerHoldings instanceof SuitLengthCondition)
				newValue = newRange.describeBound(comparison);
			else
				newValue = applyBidOperation(req.getOperatorIndex(), newRange, (Bid) value);
		}
	}
	else {
		partnerHoldings.handleAction(this);
		if (partnerHoldings.hasStatus()) {
			suitIndex = partnerHoldings.getStatusLength();
			newValue = applyMinLength(req.getOperatorIndex(), newRange, suitIndex, oldRange);
		}
	}
	board = BridgeGameMain.gameView.findBoard(partner,
			assignment.bidding);
	if (board != null) {
		otherContext = board.getContext();
		if (otherContext != null) {
			partnerRange = otherContext.mySequence.findSuitByName(newRange.suitLabel);
			if (partnerRange == null)
				partnerRange = otherContext.mySequence.findSuitByName(newRange.describeContract());
			if (partnerRange != null && partnerRange.isCompatible()) {
				newRange.mergeWith(partnerRange, 2);
				newValue = newRange.getOpeningBid();
			}
		}
	}
	if (newRange instanceof ProxySuit) {
		if (((ProxySuit) newRange).baseSuit != null)
			((ProxySuit) newRange).baseSuit.setLengths(((ProxySuit)newRange).minLength,
					((ProxySuit) newRange).maxLength);
	}
	// The old range's length is subtracted only after newValue has been computed, so the returned
	// text reflects the range before subtraction.
	if (oldRange != null)
		newRange.subtractLength(req.getOperatorIndex(), oldRange);
	return newValue;
}

/**
 * Finds the player's recorded bid for minPartnerSuit, then takes the parent of whichever
 * comparison side partnerSuit is not. The final flag tells constrainToPartner whether partnerSuit
 * is the right side.
 */
private void constrainPartnerBid(Variable partnerSuit, Bid minPartnerSuit, String partnerRole) {
	Condition req;
	Variable partnerRange, partnerHoldings;
	Bid newRange, oldRange;

	req = assignment.getGroup().getComparison();
	partnerRange = req.getLeft();
	partnerHoldings = req.getRight();
	oldRange = findBid(minPartnerSuit.describeContract());
	if (oldRange != null) {
		if (partnerSuit == partnerRange)
			newRange = (Bid) ((SuitLengthCondition) partnerHoldings).getParent();
		else
			newRange = (Bid) ((SuitLengthCondition) partnerRange).getParent();
		if (newRange != null)
			minPartnerSuit.constrainToPartner(req.getOperatorIndex(), oldRange,
					newRange, findBid(newRange.describeContract()),
					partnerSuit == partnerHoldings, player);
	}
}

/**
 * Uses the player's own board looked up with null bidding; gives null when there is no board.
 */
private Bid findBid(String name) {AbstractBid board;
	board = BridgeGameMain.gameView.findBoard(player, null);
	if (board == null)
		return null;
	return board.getContext().mySequence.findSuitByName(name);
}

/**
 * Returns -1 when the suit is missing or already set, and when "longest suit" is missing or unset.
 * Otherwise an open-ended longest-suit range gives its minimum and a closed one its maximum.
 */
private int findLongestSuitLength(String suitName) {
	Bid suitRange;
	Bid longestRange;
	ProxySuits store;

	store = ((BidPath) assignment.getCallType().parent).proxySuits;
	suitRange = (Bid) store.lookupByName(suitName);
	if (suitRange == null)
		return -1;
	if (suitRange.isSet()) 
		return -1;
	longestRange = (Bid) store.lookupByName("longest suit");
	if (longestRange == null)
		return -1;
	if (longestRange.isSet()) {
		if (longestRange.isOpenEnded())
			return longestRange.minLength;
		else
			return longestRange.maxLength;
	}
	return -1;
}

// operation is the comparison operator index of the current condition
private String applyBidOperation(int operation, Bid newRange, Bid oldRange) {

	// With neither side set, nothing can be derived, so "0" is returned.
	if (! newRange.isSet() && ! oldRange.isSet())
		return "0";
	switch(operation) {
		case 0:
		case 2:
		case 9:
			if (! oldRange.isSet())
				oldRange.setLengthFrom(newRange);
			else
				newRange.setLengthFrom(oldRange);
			break;
		case 3:
		case 4:
		case 10:
			if (! oldRange.isSet())
				oldRange.toggleParity(newRange);
			else
				newRange.toggleParity(oldRange);
			break;
		case 5:
		case 11:
			if (! oldRange.isSet())
				oldRange.raiseMinAbove(newRange);
			else
				newRange.lowerMaxBelow(oldRange);
			break;
		case 6:
		case 12:
			if (! oldRange.isSet())
				oldRange.raiseMinTo(newRange);
			else
				newRange.lowerMaxTo(oldRange);
			break;
		case 7:
		case 13:
			if (! oldRange.isSet())
				oldRange.lowerMaxBelow(newRange);
			else
				newRange.raiseMinAbove(oldRange);
			break;
		case 8:
		case 14:
			if (! oldRange.isSet())
				oldRange.lowerMaxTo(newRange);
			else
				newRange.raiseMinTo(oldRange);
	}
	return newRange.getOpeningBid();
}

private String applyMinLength(int operation, Bid newRange, int rank, Bid oldRange) {

	if (rank == -1)
		return "0";
	switch(operation) {
		case 0:
		case 2:
		case 9:
			// The range starts at rank with no upper bound; a closed old range carries its width
			// over, capped at 13. Example: rank 12 with old 3..5 gives 12..14, capped to 12..13.
			// Rank 13 with old 4..6 gives 13..13 after capping, so the minimum drops to 12.
			newRange.minLength = rank;
			newRange.maxLength = Integer.MAX_VALUE;
			if (oldRange != null
				&& ! oldRange.isOpenEnded()) {
				newRange.maxLength = newRange.minLength
					+ (oldRange.maxLength - oldRange.minLength);
				if (newRange.maxLength > 13) {
					newRange.maxLength = 13;
					if (newRange.minLength == newRange.maxLength)
						-- newRange.minLength;
				}
			}
			break;
		case 3:
		case 4:
		case 10:
			// An unset range, or one whose minimum equals rank, becomes 1 or more when rank is 0
			// and 0 or more otherwise, with no upper bound.
			if (! newRange.isSet()) {
					if (rank == 0)
						newRange.minLength = 1;
					else newRange.minLength = 0;
					newRange.maxLength = Integer.MAX_VALUE;
			}
			else {
				if (newRange.minLength == rank) {
					if (rank == 0)
						newRange.minLength = 1;
					else newRange.minLength = 0;
					newRange.maxLength = Integer.MAX_VALUE;
				}
			}
			break;
		case 5:
		case 11:
			// Unset ranges become 0..rank-1, floored at 0, so rank 0 gives 0..0; set ranges are
			// intersected with the same bounds.
			if (! newRange.isSet()) {
					newRange.minLength = 0;
					newRange.maxLength = rank - 1;
					if (newRange.maxLength < 0)
						newRange.maxLength = 0;
			}
			else
				newRange.intersectLengths(0, rank - 1);
			break;
		case 6:
		case 12:
			if (! newRange.isSet()) {
					newRange.minLength = 0;
					newRange.maxLength = rank;
			}
			else
				newRange.intersectLengths(0, rank);
			break;
		case 7:
		case 13:
			// The minimum is capped at 13, so rank 13 gives 13..13 instead of an empty 14..13.
			if (! newRange.isSet()) {
					newRange.minLength = rank + 1;
					newRange.maxLength = 13;
					if (newRange.minLength > 13)
						newRange.minLength = 13;
			}
			else
				newRange.intersectLengths(rank + 1, 13);
			break;
		case 8:
		case 14:
			if (! newRange.isSet()) {
					newRange.minLength = rank;
					newRange.maxLength = 13;
			}
			else
				newRange.intersectLengths(rank, 13);
	}
	return newRange.getOpeningBid();
}

/**
 * Operation and oldRange play no part; the bounds are copied as given.
 */
private String setRange(int operation, Bid newRange, int lowRank, int topRank, Bid oldRange) {

	newRange.minLength = lowRank;
	newRange.maxLength = topRank;
	return newRange.getOpeningBid();
}

/**
 * Follows applyMinLength, except that the first group sets only the minimum and cases 5 and 11 set
 * the minimum to rank - 1. The result is the bound text for suitName.
 */
private String applyValueOperation(int operation, String suitName, Bid newRange, int rank, Bid oldRange) {

	if (rank == -1)
		return "0";
	switch(operation) {
		case 0:
		case 2:
		case 9:
			newRange.minLength = rank;
			break;
		case 3:
		case 4:
		case 10:
			if (! newRange.isSet()) {
					if (rank == 0)
						newRange.minLength = 1;
					else newRange.minLength = 0;
					newRange.maxLength = Integer.MAX_VALUE;
			}
			else {
				if (newRange.minLength == rank) {
					if (rank == 0)
						newRange.minLength = 1;
					else newRange.minLength = 0;
					newRange.maxLength = Integer.MAX_VALUE;
				}
			}
			break;
		case 5:
		case 11:
			newRange.minLength = rank - 1;
			break;
		case 6:
		case 12:
			if (! newRange.isSet()) {
					newRange.minLength = 0;
					newRange.maxLength = rank;
			}
			else
				newRange.intersectLengths(0, rank);
			break;
		case 7:
		case 13:
			if (! newRange.isSet()) {
					newRange.minLength = rank + 1;
					newRange.maxLength = 13;
					if (newRange.minLength > 13)
						newRange.minLength = 13;
			}
			else
				newRange.intersectLengths(rank + 1, 13);
			break;
		case 8:
		case 14:
			if (! newRange.isSet()) {
					newRange.minLength = rank;
					newRange.maxLength = 13;
			}
			else
				newRange.intersectLengths(rank, 13);
			break;
	}
	return newRange.describeBound(suitName);
}

/**
 * Same guards as describeAssignment. An unplayed-holding right side sets newRange's holding from
 * the operator and the right side's status. A proxy's base suit, or the suit named by an undecided
 * BidSuit's constraint, is intersected with newRange's holding letters.
 */
public String describeSetting(Variable holdings, Bid newRange) {
	int operator;
	Condition req;
	Variable partnerRange;
	AbstractBid board;
	Assignment otherContext;
	Bid partnerHoldings;
	String suitConstraint;

	if (newRange == null)
		return "not set";
	if (assignment.getGroup() == null)
		return "not set";
	req = assignment.getGroup().getComparison();
	partnerRange = req.getLeft();
	if (holdings != partnerRange)
		return "not set";
	String newValue = "not set";
	Variable rightVariable = req.getRight();
	rightVariable.handleAction(this);
	if (rightVariable instanceof UnplayedHolding)
		newRange.setHolding(req.getOperatorIndex(), rightVariable.getCurrentStatus());
	board = BridgeGameMain.gameView.findBoard(partner,
			assignment.bidding);
	if (board != null) {
		otherContext = board.getContext();
		if (otherContext != null) {
			partnerHoldings = otherContext.mySequence.findSuitByName(newRange.suitLabel);
			if (partnerHoldings == null)
				partnerHoldings = otherContext.mySequence.findSuitByName(newRange.describeContract());
			if (partnerHoldings != null && partnerHoldings.isCompatible()) {
				newRange.mergeWith(partnerHoldings, 2);
				newValue = newRange.getOpeningBid();
			}
		}
	}
	if (newRange instanceof ProxySuit) {
		if (((ProxySuit) newRange).baseSuit != null)
			((ProxySuit) newRange).baseSuit.intersectLetters(((ProxySuit) newRange).holdingLetters);
		if (newRange instanceof BidSuit) {
			suitConstraint = ((BidPath) assignment.getCallType().parent).constraints.getConstraint(((BidSuit)newRange).suitName);
			if (ruleset.upperNameIndex.containsKey(((BidSuit)newRange).suitName.toUpperCase())
					&& ((BidSuit) newRange).baseName == "undecided"
					&& TextUtils.isInList(suitConstraint, suitNamesSingular,
							suitNamesPlural)) {
				partnerHoldings = (Bid) lookupByName(suitConstraint);
				((BidSuit)newRange).baseName = partnerHoldings.suitLabel;
				((BidSuit)newRange).baseSuit = partnerHoldings;
				partnerHoldings.intersectLetters(((BidSuit)newRange).holdingLetters);
			}
		}
	}
	operator = req.getOperatorIndex();
	// For these four operator indices the text is replaced by an empty string, even after a
	// partner merge.
	if (operator == 41 || operator == 43
			|| operator == 45 || operator == 47)
		newValue = "";
	return newValue;
}

/**
 * A non-empty constraint on the suit label wins outright. When holdings is the right side and
 * names a rank by length, the partner's decided base name is returned. If that base is undecided
 * and open-ended, the first plural suit with an open-ended range of the same minimum is returned.
 */
public String resolveCounterpart(HoldingsHandler holdings, LengthSuit suit) {
	BridgeHandView value;
	Condition req;
	Variable partnerRange, partnerHoldings;
	String index, suitName;
	LengthSuit other;
	AbstractBid board;
	Assignment otherContext;
	Bid partnerSuit;

	if (suit == null)
		return "not set";
	if (assignment.getGroup() == null)
		return "not set";
	index = findFirstConstraint(suit.suitLabel);
	if (index != "")
		return index;
	req = assignment.getGroup().getComparison();
	partnerRange = req.getLeft();
	partnerHoldings = req.getRight();
	if (holdings == partnerHoldings) {
		suitName = holdings.toString();
		if (TextUtils.isInList(suitName, SUIT_RANKS_BY_LENGTH)) {
			board = BridgeGameMain.gameView.findBoard(partner, assignment.bidding);
			if (board != null) {
				otherContext = board.getContext();
				if (otherContext != null) {
					other = (LengthSuit) otherContext.mySequence.findSuit(suitName);
					if (other != null) {
						if (other.baseName != "undecided")
							return other.baseName;
						if (other.isOpenEnded()) {
							for (int i = 0; i < SUIT_NAMES_PLURAL_4.length; i++) {
								partnerSuit = otherContext.mySequence.findSuit(SUIT_NAMES_PLURAL_4[i]);
								if (partnerSuit != null && partnerSuit.isOpenEnded()
										&& partnerSuit.minLength == other.minLength)
									return partnerSuit.suitLabel;
							}
						}
					}
				}
			}
		}
	}
	if (holdings != partnerRange)
		return "not set";

	index = partnerHoldings.getFullName();
	// A major or minor kind on the right side, with a rank name on the left and an undecided base,
	// returns that kind's full name unchanged.
	if (TextUtils.isInList(index, MAJOR_MINOR_SUIT_KINDS) &&
			TextUtils.isInList(holdings.toString(), SUIT_RANKS_BY_LENGTH)
			&& suit.baseName.equals("undecided"))
		return partnerHoldings.getFullName();

	if (! (partnerHoldings instanceof HoldingsHandler))
		return "not set";
	value = ((HoldingsHandler) partnerHoldings).getParentFor(this);
	if (value == null)
		return "not set";
	// Only operator index 0 records the length-suit binding on the current leaf; every case
	// returns the parent's contract text.
	switch (req.getOperatorIndex()) {
		case 0:
			assignment.getBidOrGroup().getCurrentLeaf().proxySuits.setLengthSuit(suit, value.describeContract(),
					value);
			break;
	}
	return value.describeContract();
}

@Override
public void setPlayingOrder(boolean flag) {
}

@Override
public int getTrickCount() {
	return partner.getSeatIndex();
}

@Override
public String getDescription() { 
	return partner.getSeatName();
}

public String getSeatName() {
	return partner.getSeatName();
}

@Override
public String getName() { 
	return partner.getName();
}

@Override
public int getSeatIndex() {
	// Folds the partner's seat into a side: 0 or 2 gives 0, any other index gives 1, so seat 3
	// gives 1.
	if (partner.getSeatIndex() == 0
			|| partner.getSeatIndex() == 2)
		return 0;
	else
		return 1;
}

@Override
public Ruleset getCurrentSystem() { 
	return partner.getCurrentSystem();
}

@Override
public Ruleset getBiddingSystem() { 
	return partner.getBiddingSystem();
}

@Override
public String getSystemName() { 
	return partner.getSystemName();
}

@Override
public Ruleset getPlayingSystem() {
	return partner.getPlayingSystem();
}

public String getContractOwner() {
	return partner.getContractOwner();
}

/**
 * This class keeps no hand or play state, so these card and play queries return null or false.
 */
@Override
public CardHand2 getHand() {
	return null;
}

@Override
public BridgeHand getRightHand() {
	return null;
}

@Override
public BridgeHand getLeftHand() { 
	return null;
}

@Override
public BridgeHandView getSuit(int index) {
	return null;
}

@Override
public boolean hasSuitCard(String suitName, String cardRank) {
	return false;
}

@Override
public void declareName(String property, String category) {
}

@Override
public boolean hasSuitCards(int actual) {
	return false;
}

@Override
public String formatForPlayer(BridgePlayer player) {
	return partner.formatForPlayer(player);
}

@Override
public String formatForPartner(BridgePlayer partner) {
	return this.partner.formatForPartner(partner);
}

@Override
public String formatForOpponent(BridgePlayer opponent) {
	return this.partner.formatForOpponent(opponent);
}

@Override
public String formatForLeft(BridgePlayer left) {
	return this.partner.formatForLeft(left);
}

@Override
public String formatForRight(BridgePlayer right) {
	return this.partner.formatForRight(right);
}

@Override
public String formatSuit(int suitIndex, String suitName) {
	return "false";
}

@Override
public String normalizeName(String name) {
	return "false";
}

@Override
public BridgePlayer getPlayerByIndex(int atPosition) { 
	return partner.getPlayerByIndex(atPosition);
}

/**
 * North, east and west are taken relative to the partner: its left opponent, its right opponent
 * and the partner itself.
 */
@Override
public BridgePlayer getNorthPlayer() { 
	return partner.getLeftOpponent();
}

@Override
public BridgePlayer getEastPlayer() { 
	return partner.getRightOpponent();
}

@Override
public BridgePlayer getPartnerPlayer() { 
	return partner.getPartner();
}

public BridgePlayer getOwnPlayer() { 
	return player;
}

@Override
public BridgePlayer getWestPlayer() { 
	return partner;
}

@Override
public AbstractBid makeBid(int newSuit, boolean rightHand, int newLevel, boolean negative) { 
	return partner.makeBid(newSuit, rightHand, newLevel, negative);
}

@Override
public AbstractBid makeBid(boolean opponent, int seatIndex, boolean rightHand, AbstractBid newBidding) { 
	return partner.makeBid(opponent, seatIndex, rightHand, newBidding);
}

@Override
public RuleExecutionState getCardPile() {
	return null;
}

@Override
public ExecData getPlayState() { 
	return null;
}

@Override
public boolean isDealer() { 
	// Seat names are compared with their trailing padding, so an unpadded "North" does not match.
	return (player.getSeatName() == "North " || player.getSeatName() == "South ");
}

@Override
public boolean isPassed() { 
	return (player.getSeatName() == "East  " || player.getSeatName() == "West  ");
}	

@Override
public boolean isBidding() { 
	return partner.isBidding();
}

@Override
public boolean isPartnerOf(Player potentialPartner) {
	// True for any player other than the two this resolver holds.
	return (potentialPartner != player && potentialPartner != partner);
}

@Override
public String[] getSuitStrings() {
	return partner.getSuitStrings(); 
}

@Override
public String[] getCardStrings() {
	return partner.getCardStrings(); 
}

@Override
public String[] getRankStrings() {
	return partner.getRankStrings();
}

/** Shows a centered error dialog reporting a rule loop met while reviewing a bid. */
private void showLoopWarning() {
	int width = BridgeGameMain.mainFrame.getWidth();
	int height = BridgeGameMain.mainFrame.getHeight();
	int x = BridgeGameMain.mainFrame.getLocationOnScreen().x;
	int y = BridgeGameMain.mainFrame.getLocationOnScreen().y;
	int dialogWidth = 500;
	int dialogHeight = 150;
	int left = x + (width - dialogWidth) / 2;
	int top = y + (height - dialogHeight) / 2;
	Vector lines = new Vector();
	lines.addElement(new TextBlock(20480, 0));
	String text = "A loop was encountered in this set of rules, " + assignment.gameState.getName() + " ("
			+ assignment.gameState.getFileName() + "), while reviewing a bid.\r\n";
	lines.addElement(new TextBlock(text));
	if (BridgeGameMain.batchRunning) {
		String batchText = "Deal " + BridgeGameMain.dealNumber + " from batch file " + BridgeGameMain.batchFileName + "\r\n";
		lines.addElement(new TextBlock(batchText));
	}
	if (! BridgeGameMain.stateStack.empty()) {
		lines.addElement(new TextBlock("Check the following assessments:\r\n"));
		lines.addElement(new TextBlock(40960, 2, 4));
		// Draining pops the stack newest first and leaves it empty; each entry but the last gets a
		// line break.
		while (! BridgeGameMain.stateStack.empty()) {
			if (BridgeGameMain.stateStack.size() == 1) {
				lines.addElement(new TextBlock(BridgeGameMain.stateStack.pop()));
				continue;
			}
			lines.addElement(new TextBlock(BridgeGameMain.stateStack.pop() + "\r\n"));
		}
	}
	DialogLauncher.showDialog("Error", lines, dialogWidth, dialogHeight, left, top);
}

@Override
public void resetPlayer() {
}

}
