/*
 * Holds one suit term, kept in the inherited name, and does two jobs with it: listing the terms an
 * editor may offer, and resolving the term to a suit of a player's hand. buildLines reads a
 * TextBlock's rule into the operand, flag, callName and levelCode fields; listOptionsWith sets the
 * same fields directly. Both then call collectOptions, which picks one add*Options builder from
 * those fields. handleAction and the applyTo* methods store the resolved suit in resolvedBid and a
 * display text in status, which getParent and getKey read back. parseSuitRule, setFromText and
 * applyChoice set the term from parsed text.
 */
import java.util.Arrays;
import java.util.Vector;

public class BidSuitCall2 extends Variable
	implements BridgeConstants2, HoldingsHandler, DebugMenuConstants
{

	/**
	 * Read only by isSpecialSuitTerm, which tests name against these entries through
	 * TextUtils.isNotInList.
	 */
	private static final String[] suitTermNames =
	{
		"Notrump", "any suit", "any suit or notrump", "a major suit",
		"a minor suit", "trump suit", "suit led",
		"each suit", "all suits"
	};
	/**
	 * Read only by isStepBid, in the same way as suitTermNames.
	 */
	private static final String[] notrumpStepNames =
		{ "Notrump", "step bid" };

	/**
	 * Suit found by the last resolution call or getParentFor; it is null before any resolution and
	 * when the term could not be resolved, in which case getKey falls back to name.
	 */
	private BridgeHandView resolvedBid;
	/**
	 * Rule of the block last passed to buildLines; addGeneralOptions checks it for SetAction when
	 * deciding on "all suits".
	 */
	private ComponentBase callContext;
	/**
	 * Left and right operands of an IfRule rule; buildLines sets them to null first, so they are
	 * non-null only for IfRule blocks.
	 */
	private Variable priorCall;
	private Variable secondCall;
	private Variable ownCall;
	private Variable otherCall;
	/**
	 * Context flags copied from the block; collectOptions tests them in a fixed order, so more
	 * than one may be true but only the first one checked counts.
	 */
	private boolean isOpening;
	private boolean isOvercall;
	private boolean isCompetitive;
	private boolean isDouble;
	private boolean isSuitChoice;
	private boolean isPassed;
	private boolean hasPartner;
	private boolean isPartnerTrump;
	/**
	 * Term that collectOptions classifies when priorCall gives no label of its own; it is
	 * "undecided" when the rule type is not recognised.
	 */
	private String callName;
	/**
	 * Comparison operator index of an IfRule, or -1 otherwise; the builders test it for the values
	 * 0, 3, 16 and 17.
	 */
	private int levelCode;

	/**
	 * Extra suggestions from the last collectOptions run; they are cleared each run and only
	 * addMajorOptions adds to them.
	 */
	public Vector<String> alternativeCalls =
		new Vector<String>();

	public BidSuitCall2(String name)
	{
		super(name);

	}	//	constructor


/**
 * Ignores the option filter and returns the same list as buildLines.
 */
@Override
public String[] getChoicesWithFilter(Ruleset rules, TextBlock block,
		BidOption option)
{
	return buildLines(rules, block);
}


	@Override
	public String[] buildLines(Ruleset rules, TextBlock block)
	{
		this.callContext = block.rule;

		// Operands are reset so that a block of another rule type does not inherit them from an
		// earlier call.
		priorCall = null;
		secondCall = null;
		ownCall = null;
		otherCall = null;

		if (block.rule instanceof IfRule)
		{
			priorCall = ((IfRule)block.rule).getOptionType();
			secondCall = ((IfRule)block.rule).getRightOperand();
		}
		else if (block.rule instanceof SetOperation)
		{
			ownCall = ((SetOperation)block.rule).getLeftOperand();
			otherCall = ((SetOperation)block.rule).getRightOperand();
		}

		this.isOpening = block.isLeftCondition();
		this.isOvercall = block.isLeftQualifier();
		this.isCompetitive = block.isRightCondition();
		this.isDouble = block.isRightQualifier();
		isSuitChoice = (block.rule instanceof AlertableBid);
		isPassed = (block.rule instanceof PlayRule);

		// Only with mode 2 do the builders add the dealt rank lists, "trump suit" and "suit led".
		this.hasPartner = (rules.getMode() == 2);
		isPartnerTrump = false;
		if (isCompetitive && block.rule instanceof IfRule
			&& (((IfRule)block.rule).getOptionType()
				instanceof WrappedNoun))
		isPartnerTrump = true;

		// Precedence: the prior operand's own suit label, then the IfRule hint, then the
		// SetOperation name, then "undecided".
		if (priorCall != null && priorCall instanceof HoldingsHandler)
			callName = priorCall.getSuitLabel();
		else if (block.rule instanceof IfRule)
			callName = ((IfRule)block.rule).getHint();
		else if (block.rule instanceof SetOperation)
			callName = ((SetOperation)block.rule).getName();
		else
			callName = "undecided";

		// Blocks that are not IfRule get -1, so none of the levelCode branches in the builders
		// apply to them.
		levelCode = -1;
		if (block.rule instanceof IfRule)
		{
			levelCode = ((IfRule)block.rule).getComparison().getOperatorIndex();
		}

		// This adds an alternative to the block itself; it does not change the options returned
		// below.
		boolean showAnySuit = (TextUtils.isInList(callName,
				SUIT_NAMES_ALL_8));

		if (showAnySuit)
		{
			block.addAlternative("a suit by name");
		}

		return collectOptions(rules);
	}	//	buildLines

	/**
	 * Fills the same fields as buildLines without a TextBlock; callContext, isDouble and
	 * isOvercall are not assigned, so they keep the values from the last buildLines.
	 */
	public String[] listOptionsWith(Variable priorCall, boolean isOpening,
			boolean isCompetitive, boolean hasPartner,
			boolean isPartnerTrump, String callName, int levelCode,
		Ruleset rules)
	{
		this.priorCall = priorCall;
		this.secondCall = null;
		this.isOpening = isOpening;
		this.isCompetitive = isCompetitive;
		this.hasPartner = hasPartner;
		this.isPartnerTrump = isPartnerTrump;
		this.callName = callName;
		this.levelCode = levelCode;
		this.isSuitChoice = false;
		this.isPassed = false;
		return collectOptions(rules);
	}	//	listOptionsWith


	/**
	 * Checks isOpening, then isCompetitive, isDouble, isSuitChoice, isPassed and isOvercall in
	 * that order; if none is set, it returns an empty array.
	 */
	private String[] collectOptions(Ruleset rules)
	{
	// Cleared first so that suggestions from a previous run do not survive a run that does not
	// reach addMajorOptions.
	alternativeCalls.clear();
	Vector<String> options = new Vector<String>();
	String callLabel;

	if (isOpening)
	{
		addOpeningOptions(options);
	}
	else if (isCompetitive)
	{
		if (priorCall != null)
		{
			if (priorCall instanceof NamedSuit)
			{
				addCompetitiveOptions(options);
			}
			else if (priorCall instanceof SuitBid3
				&& ((SuitBid3)priorCall).getComponent()
				instanceof SuitOfPhrase)
			{
				addCompetitiveOptions(options);
			}
			else
			{
				// A BeatRule operand supplies its own label; any other operand falls back to
				// callName.
				if (priorCall instanceof BeatRule)
					callLabel = ((BeatRule)priorCall).getSuitLabel();
				else
					callLabel = callName;

				// A label that upperNameIndex holds in upper case wins over the list checks below;
				// for example, a label in both upperNameIndex and SUIT_NAMES_ALL_8 gets general
				// options, not suit options.
				if (rules.upperNameIndex.containsKey(
						callLabel.toUpperCase()))
				{
					addGeneralOptions(options);
				}
				else if (TextUtils.isInList(callLabel,
						SUIT_NAMES_ALL_8))
				{
					addSuitOptions(options);
				}
				else if (TextUtils.isInList(callLabel,
						SUIT_RANKS_BY_LENGTH))
				{
					addLevelOptions(options);
				}
				else if (TextUtils.isInList(callLabel,
						SUIT_RANKS_BY_LENGTH_DEALT))
				{
					addLevelOptions(options);
				}
				else if (TextUtils.isInList(callLabel,
						MAJOR_MINOR_RANKS))
				{
					addMajorOptions(options);
				}
				else if (TextUtils.isInList(callLabel,
						MAJOR_MINOR_RANKS_DEALT))
				{
					addMajorOptions(options);
				}
				else if (callLabel == "trump suit")
				{
					addTrumpOptions(options);
				}
				else
				{
					addFallbackOptions(options);
				}
			}
		}
		else
		{
			// Competitive with no prior operand is treated like an opening.
			addOpeningOptions(options);
		}
	}
	else if (isDouble)
	{
		addGeneralOptions(options);
	}
	else if (isSuitChoice)
	{
		addGeneralOptions(options);
	}
	else if (isPassed)
	{
		addGeneralOptions(options);
	}
	else if (isOvercall)
	{
		addOpeningOptions(options);
	}


	// The options stay in the order the builder appended them.
	return options.toArray(new String[0]);

	}	//	collectOptions

	/**
	 * Starts with all three flags in the defaults above, then narrows them from the operands and
	 * the opening or overcall flags.
	 */
	private void addOpeningOptions(Vector<String> options)
	{
	//	which of "Notrump", "any suit" and "all suits" are offered
	boolean lateralOptions = true;
	boolean notrumpOption = true;
	boolean firstSuit = false;

	// Count constraints on either operand are checked before isOpening and switch off only
	// Notrump, so "all suits" is still added.
	if (priorCall instanceof CardCountConstraint
		|| priorCall instanceof EntryCountPhrase
		|| secondCall instanceof CardCountConstraint
		|| secondCall instanceof EntryCountPhrase)
	{
		notrumpOption = false;
	}
	else if (isOpening)
	{
	// For example, an opening with a StopperHint operand keeps lateralOptions and sets firstSuit,
	// so "any suit" and "all suits" are appended after the rank lists.
	if (priorCall instanceof StopperHint
		|| priorCall instanceof HighMidLowBlock)
	{
		notrumpOption = false;
		firstSuit = true;
	}
	else if (priorCall instanceof TricksCountRule)
	{
		notrumpOption = false;
		firstSuit = false;
	}
	else
	{
		notrumpOption = false;
		lateralOptions = false;
	}
	}
	else if (isOvercall)
	{
		// With no count constraints, notrumpOption stays true only when neither isOpening nor
		// isOvercall is set; that happens when a competitive call has no prior operand.
		notrumpOption = false;
		lateralOptions = false;
	}

	// Every path adds the two base rank lists before any term.
	options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));
	options.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
	if (hasPartner)
	{
		options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));
		options.addAll(Arrays.asList(MAJOR_MINOR_RANKS_DEALT));
		options.addElement("trump suit");

		if (notrumpOption)
			options.addElement("Notrump");
		options.addElement("suit led");
	}
	if (firstSuit)
		options.addElement("any suit");
	if (lateralOptions)
	{
		options.addElement("all suits");
	}

	}	//	addOpeningOptions

	/**
	 * Adds every special term whatever the operands and levelCode; only hasPartner limits the
	 * list.
	 */
	private void addCompetitiveOptions(Vector<String> options)
	{
	options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));
	options.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
	if (hasPartner)
	{
		options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));
		options.addAll(Arrays.asList(MAJOR_MINOR_RANKS_DEALT));
	}

	options.addElement("a major suit");
	options.addElement("a minor suit");
	options.addElement("any suit");
	options.addElement("any suit or notrump");
	if (hasPartner)
	{
		options.addElement("trump suit");
		options.addElement("Notrump");
		options.addElement("suit led");
	}
	options.addElement("all suits");

	}	//	addCompetitiveOptions

	/**
	 * Reached for double, suit-choice and passed contexts and for competitive labels found in
	 * upperNameIndex.
	 */
	private void addGeneralOptions(Vector<String> options)
	{
	options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));
	options.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
	if (hasPartner)
	{
		options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));
		options.addAll(Arrays.asList(MAJOR_MINOR_RANKS_DEALT));
	}

	//	special suit terms only for comparison codes 0 and 3
	if (levelCode == 0 || levelCode == 3)
	{
		options.addElement("a major suit");
		options.addElement("a minor suit");
		options.addElement("any suit");
	}

	if (hasPartner)
	{
		options.addElement("trump suit");
		options.addElement("suit led");
	}

	//	"all suits"
	if (!isSuitChoice)
	if (isCompetitive)
	{
		// The else below belongs to the inner isCompetitive test. Both apply only when
		// isSuitChoice is false: a competitive call needs a LengthPhrase operand, and otherwise a
		// double needs a SetAction rule.
		if (priorCall instanceof LengthPhrase)
			options.addElement("all suits");
	}
	else if (isDouble && callContext instanceof SetAction)
		options.addElement("all suits");

	}	//	addGeneralOptions

	/**
	 * Reached when the label is a suit name; it adds major and minor ranks by levelCode or by
	 * callName rather than the full major/minor list.
	 */
	private void addSuitOptions(Vector<String> options)
	{
	options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));

	// levelCode 16 or 17 adds both rank lists; otherwise callName decides which of them, if any,
	// is added.
	if (levelCode == 16
		|| levelCode == 17)
	{
		options.addAll(Arrays.asList(MAJOR_RANKS));
		options.addAll(Arrays.asList(MINOR_RANKS));
	}
	else if (TextUtils.isInList(callName, MAJOR_SUIT_NAMES))
	{
		options.addAll(Arrays.asList(MAJOR_RANKS));
	}
	else if (TextUtils.isInList(callName, MINOR_SUIT_NAMES))
	{
		options.addAll(Arrays.asList(MINOR_RANKS));
	}
	// The dealt lists follow the same choice as the plain lists above.
	if (hasPartner)
	{
		options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));

		if (levelCode == 16
			|| levelCode == 17)
		{
			options.addAll(Arrays.asList(MAJOR_RANKS_DEALT));
			options.addAll(Arrays.asList(MINOR_RANKS_DEALT));
		}
		else if (TextUtils.isInList(callName, MAJOR_SUIT_NAMES))
		{
			options.addAll(Arrays.asList(MAJOR_RANKS_DEALT));
		}
		else if (TextUtils.isInList(callName, MINOR_SUIT_NAMES))
		{
			options.addAll(Arrays.asList(MINOR_RANKS_DEALT));
		}
		options.addElement("trump suit");
		options.addElement("suit led");
	}

	}	//	addSuitOptions

	/**
	 * Gives the same list as addGeneralOptions but never adds "all suits".
	 */
	private void addLevelOptions(Vector<String> options)
	{
	options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));
	options.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
	if (hasPartner)
	{
		options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));
		options.addAll(Arrays.asList(MAJOR_MINOR_RANKS_DEALT));
	}

	if (levelCode == 0 || levelCode == 3)
	{
		options.addElement("a major suit");
		options.addElement("a minor suit");
		options.addElement("any suit");
	}
	if (hasPartner)
	{
		options.addElement("trump suit");
		options.addElement("suit led");
	}

	}	//	addLevelOptions

	/**
	 * Reached for major/minor rank labels; MAJOR_MINOR_RANKS is added only when levelCode is 16 or
	 * 17.
	 */
	private void addMajorOptions(Vector<String> options)
	{
	options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));

	if (levelCode == 16
		|| levelCode == 17)
	{
		options.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
	}
	if (hasPartner)
	{
		options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));

		if (levelCode == 16
			|| levelCode == 17)
		{
			options.addAll(Arrays.asList(MAJOR_MINOR_RANKS_DEALT));
		}
	}

	if (hasPartner)
	{
		options.addElement("trump suit");
		options.addElement("suit led");
	}

	// callName is compared by reference, so a match needs the literal instance; for example,
	// "longer major" suggests "shortest suit".
	if (hasPartner)
	{
		//	offer the opposite-length alternative
		if (callName == "longer major")
			alternativeCalls.addElement("shortest suit");
		else if (callName == "shorter major")
			alternativeCalls.addElement("longest suit");
		else if (callName == "longer minor")
			alternativeCalls.addElement("shortest suit");
		else if (callName == "shorter minor")
			alternativeCalls.addElement("longest suit");
	}

	}	//	addMajorOptions

	/**
	 * Adds the special suit terms, then "Notrump" whatever the hasPartner setting, but only when
	 * the prior operand's full name is the "trump suit" literal.
	 */
	private void addTrumpOptions(Vector<String> options)
	{
	options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));
	options.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
	if (hasPartner)
	{
		options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));
		options.addAll(Arrays.asList(MAJOR_MINOR_RANKS_DEALT));
	}

	options.addElement("a major suit");
	options.addElement("a minor suit");
	options.addElement("any suit");
	if (hasPartner)
	{
		options.addElement("trump suit");
		options.addElement("suit led");
	}

	if (priorCall != null
		&& priorCall.getFullName() == "trump suit")
	{
		options.addElement("Notrump");
	}

	}	//	addTrumpOptions

	/**
	 * Each flag starts true, and the first matching operand type switches some off; priorCall
	 * types are checked before secondCall types.
	 */
	private void addFallbackOptions(Vector<String> options)
	{
	options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));
	options.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
	if (hasPartner)
	{
		options.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));
		options.addAll(Arrays.asList(MAJOR_MINOR_RANKS_DEALT));
	}

	boolean specialTerms = true;
	boolean notrumpOption = true;
	boolean suitAgnostic = true;
	boolean eachSuit = true;
	boolean allSuits = true;

	if (priorCall instanceof SuitReference
		|| priorCall instanceof BeatRule)
	{
		notrumpOption = false;
		suitAgnostic = false;
		eachSuit = false;
		allSuits = false;
	}
	else if (secondCall instanceof CardReferencePhrase)
	{
		specialTerms = false;
		notrumpOption = false;
		eachSuit = false;
		allSuits = false;
	}
	else if (secondCall instanceof CardCountConstraint
		|| secondCall instanceof EntryCountPhrase
		|| secondCall instanceof TricksLeftCondition)
	{
		specialTerms = false;
		notrumpOption = false;
		eachSuit = false;
	}
	else if (secondCall instanceof RuleCardPredicate
		|| secondCall instanceof LowestCardPush)
	{
		specialTerms = false;
		notrumpOption = false;
		eachSuit = false;
		allSuits = false;
	}
	else if (secondCall instanceof SuitRank)
	{
		eachSuit = false;
		allSuits = false;
	}
	if (specialTerms)
	{
		options.addElement("a major suit");
		options.addElement("a minor suit");
	}
	if (suitAgnostic)
	{
		options.addElement("any suit");
		options.addElement("any suit or notrump");
	}
	if (hasPartner)
	{
		options.addElement("trump suit");
		// notrumpOption only matters with a partner, because "Notrump" is never added otherwise.
		if (notrumpOption)
			options.addElement("Notrump");
		options.addElement("suit led");
	}
	if (eachSuit)
	{
		options.addElement("each suit");
	}
	if (allSuits)
	{
		options.addElement("all suits");
	}

	}	//	addFallbackOptions


/**
 * Builds "possessive name terms ifInput" for ordinary terms; "trump suit" and "suit led" are
 * returned bare. The comparisons are by reference.
 */
@Override
public String formatEntry(BridgePlayer player,
	String terms, String ifInput, IfRule rule)
{
if (name != "trump suit" && name != "suit led")
	return player.getSelfPossessive() + " " + name
		+ " " + terms + " " + ifInput;

return name;

}	//	formatEntry


	@Override
	public String[] getLines()
	{
		return higherLowerPhrases;
	}

	/**
	 * Returns the cached result of the last resolution without resolving again.
	 */
	@Override
	public BridgeHandView getParent()
	{
		return this.resolvedBid;
	}

	/**
	 * Resolves by name through the resolver and caches the result for getParent and getKey.
	 */
	@Override
	public BridgeHandView getParentFor(Resolver resolver)
	{
		this.resolvedBid = resolver.lookupByName(name);
		return this.resolvedBid;
	}

	@Override
	public String getKey()
	{
		if (this.resolvedBid == null) return name;
		return this.resolvedBid.getLeadText();
	}

	@Override
	public String getSuitLabel()
	{
		return name;
	}

	public boolean isSpecialSuitTerm()
	{
		return TextUtils.isNotInList(name, suitTermNames);
	}

	public boolean isStepBid()
	{
		return TextUtils.isNotInList(name, notrumpStepNames);
	}

	/**
	 * Any Player that is not a BridgePlayer is cast to Resolver, so a Player of neither type
	 * throws ClassCastException.
	 */
	@Override
	public void handleAction(Player player)
	{
		if (player instanceof BridgePlayer)
			applyToContext((BridgePlayer)player);
		else
			applyToPlain((Resolver)player);
	}

	/**
	 * Same dispatch as handleAction, with a quantity of 1 for the indexed resolution.
	 */
	public void applyToAtIndex(Player player, int nestLevel)
	{
		if (player instanceof BridgePlayer)
			applyToContextAt((BridgePlayer)player, nestLevel, 1);
		else
			applyToPlain((Resolver)player);
	}

	public void applyToAtIndexCount(Player player,
		int nestLevel, int quantity)
	{
		if (player instanceof BridgePlayer)
			applyToContextAt((BridgePlayer)player, nestLevel,
				quantity);
		else
			applyToPlain((Resolver)player);
	}

	/**
	 * Tries "trump suit" and "suit led" first, then the four rank lists in order; the first list
	 * holding name by identity picks the hand accessor, called with that position.
	 */
	public void applyToContext(BridgePlayer player)
	{
		CardHand2 hand = player.getHand();

		// Reset so that a failed lookup does not leave the suit from a previous call.
		this.resolvedBid = null;
		if (name == "trump suit")
		{
			this.resolvedBid =
				hand.getSuit(BridgeGameMain.gameView.getTrumpSuit());
		}
		else if (name == "suit led")
		{
			TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
			// If there is no current trick or no led card yet, the suit stays unresolved.
			if (trick != null)
			{
				Card card = trick.getLedCard();
				if (card != null)
					this.resolvedBid =
						hand.getSuit(card.getSuitIndex());
			}
		}
		else
		{
			int i = TextUtils.indexOfIdentity(name,
					SUIT_RANKS_BY_LENGTH);

			if (i >= 0)
			{
				this.resolvedBid = hand.getPrimarySuit(i);
			}
			else
			{
			i = TextUtils.indexOfIdentity(name,
					MAJOR_MINOR_RANKS);

			// For example, a name at index 2 of MAJOR_MINOR_RANKS resolves to
			// hand.getSecondarySuit(2).
			if (i >= 0)
			{
				this.resolvedBid = hand.getSecondarySuit(i);
			}
			else
			{
			i = TextUtils.indexOfIdentity(name,
					SUIT_RANKS_BY_LENGTH_DEALT);

			if (i >= 0)
			{
				this.resolvedBid = hand.getTertiarySuit(i);
			}
			else
			{
			i = TextUtils.indexOfIdentity(name,
					MAJOR_MINOR_RANKS_DEALT);

			if (i >= 0)
			{
				this.resolvedBid = hand.getQuaternarySuit(i);
			}
			}
			}
			}
		}

		// When unresolved, "trump suit" shows "Notrump" and any other term shows its own name;
		// when resolved, the suit's lead text is shown.
		if (this.resolvedBid == null)
		{
			if (name == "trump suit")
				this.status = "Notrump";
			else
				this.status = name;
		}
		else
			this.status =  this.resolvedBid.getLeadText();
	}	//	applyToContext

	/**
	 * Like applyToContext for the two special names, but rank terms are resolved from bidding
	 * bounds for the seat that ROTATION_MATRIX maps from this player and nestLevelOf.
	 */
	public void applyToContextAt(BridgePlayer player,
		int nestLevelOf, int qualOf)
	{
		CardHand2 hand = player.getHand();
		this.resolvedBid = null;
		if (name == "trump suit")
		{
			this.resolvedBid = hand.getSuit(BridgeGameMain.gameView.getTrumpSuit());
		}
		else if (name == "suit led")
		{
			TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
			if (trick != null)
			{
				Card card = trick.getLedCard();
				if (card != null)
					this.resolvedBid = hand.getSuit(card.getSuitIndex());
			}
		}
		else
		{
			BridgeHand handBounds;

			// The settings string is compared by reference; any other value uses the inferred
			// bounds.
			if (BridgeGameMain.iniSettings.boundsMode == "actual")
				handBounds = player.getBiddingBounds();
			else
				handBounds = player.getBiddingInferredBounds();

			// Without bounds, resolution goes to the call history instead, and resolveFromSeat
			// sets status itself.
			if (handBounds == null)
			{
				this.resolveFromSeat(player, nestLevelOf);
				return;
			}

			int suit = -1;
		int selectedPlayer = ROTATION_MATRIX[player.getSeatIndex()]
			[nestLevelOf];
		int i = TextUtils.indexOfIdentity(name, SUIT_RANKS_BY_LENGTH);

		if (i >= 0)
			suit = handBounds.getPlayerByRank(selectedPlayer, i,
				qualOf);
		else
		{
		i = TextUtils.indexOfIdentity(name, MAJOR_MINOR_RANKS);

		if (i >= 0)
			suit = handBounds.getSuitByRank(selectedPlayer, i,
				qualOf);
		else
		{
		i = TextUtils.indexOfIdentity(name, SUIT_RANKS_BY_LENGTH_DEALT);

		// The dealt lists always pass 2 as the rank qualifier, while the plain lists pass qualOf.
		if (i >= 0)
			suit = handBounds.getPlayerByRank(selectedPlayer, i,
				2);
		else
		{
		i = TextUtils.indexOfIdentity(name, MAJOR_MINOR_RANKS_DEALT);

		if (i >= 0)
			suit = handBounds.getSuitByRank(selectedPlayer, i,
				2);
		}
		}
		}

		// A suit of -1 means no list matched or the bounds gave no suit, so resolvedBid stays
		// null.
		if (suit > -1)
		this.resolvedBid = hand.getSuit(suit);
		}

	if (this.resolvedBid == null)
	{
		if (name == "trump suit")
			this.status = "Notrump";
		else
			this.status = name;
	}
	else
		this.status =  this.resolvedBid.getLeadText();
	}	//	applyToContextAt

	/**
	 * Looks up the call made by the player at nestLevel and searches its context's sequence for
	 * name; a null call, context or result leaves status as the plain name.
	 */
	public void resolveFromSeat(BridgePlayer player, int nestLevel)
	{
		this.resolvedBid = null;
		AbstractBid call =
			BridgeGameMain.gameView.getCallBy(player.getPlayerByIndex(nestLevel));
		if (call != null)
		{
			Assignment context = call.getContext();
			if (context != null)
				this.resolvedBid =
					context.mySequence.findSuit(name);
		}

		if (this.resolvedBid == null)
			this.status = name;
		else
			this.status =  this.resolvedBid.getLeadText();

	}	//	resolveFromSeat

	/**
	 * Status falls back to the plain name; unlike applyToContext, there is no "Notrump"
	 * substitution here.
	 */
	public void applyToPlain(Resolver resolver)
	{
		this.resolvedBid = resolver.lookupByName(name);

		if (this.resolvedBid == null)
			this.status = name;
		else
			this.status =  this.resolvedBid.getLeadText();
	}	//	applyToPlain

	/**
	 * Names found by identity in either base rank list get priority 3; every other term gets 1.
	 */
	@Override
	public int getPriority()
	{
		if (TextUtils.containsIdentity(name, SUIT_RANKS_BY_LENGTH))
			return 3;
		if (TextUtils.containsIdentity(name, MAJOR_MINOR_RANKS))
			return 3;
		return 1;
	}

	@Override
	public void swap(Player participantA, Player participantB)
	{
	}

	/**
	 * A new instance is attached only when the parser returns something other than the "" literal;
	 * otherwise nextBlock is left as it was.
	 */
	public static void parseSuitRule(ParseBlock block)
	{
		String suit = SuitPhrases.parseBidPhrase(block);

		if (suit != "")
			block.nextBlock = new BidSuitCall2(suit);

	}	//	parseSuitRule

/**
 * On a failed parse the name is kept and false is returned; a successful parse changes name but
 * does not clear resolvedBid.
 */
public boolean setFromText(String text)
{
	String suit = SuitPhrases.parseBidPhrase(text);
	if (suit == "")
		return false;

	name = suit;
	return true;

}	//	setFromText


/**
 * Only the block's changeText is used; rules and frame are ignored.
 */
@Override
public boolean applyChoice(Ruleset rules, EditSessionFrame frame,
		TextBlock selection)
{
return setFromText(selection.changeText);

}	//	applyChoice



}	//	BidSuitCall2
