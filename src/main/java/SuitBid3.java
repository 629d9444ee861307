/*
 * Wraps another suit-producing node, a HoldingsHandler, as a Variable, forwarding most queries to
 * it while caching the suit it resolves to and its key. Resolution through render, resolve or
 * getParentFor asks the wrapped node to act, then copies its parent into resolvedSuit, so getLevel
 * and swap see a result only after one of those calls. For editing, buildLines assembles choice
 * lists of category headings followed by concrete values, counting the headings in
 * block.leadingEntryCount, and applyChoice applies a chosen entry, possibly replacing the wrapped
 * node. The static parseSuitRule tries several node kinds in order and wraps the first match.
 */
import java.util.Arrays;
import java.util.Vector;

public class SuitBid3 extends Variable
	implements BridgeConstants2, BridgeTerms, HoldingsHandler,
			Renderable, DebugMenuConstants
{
	/**
	 * Node that every delegated call goes to; reresolveTo can replace it with a newly parsed node.
	 */
	private HoldingsHandler wrapped;
	/**
	 * Suit from the last resolution; null until then, in which case getLevel returns -1 and swap
	 * does nothing.
	 */
	private BridgeHandView resolvedSuit;
	
	public SuitBid3(String name_, HoldingsHandler wrapped_)
	{
		super(name_);
		wrapped = wrapped_;
		resolvedSuit = null;
	}
	
	/**
	 * Runs after a successful match and after a successful applyChoice, where reresolveTo may have
	 * swapped in a different wrapped node.
	 */
	public void updateName()
	{
		name = wrapped.getFullName();
	}
	
	public String formatEntry(BridgePlayer player, String begin, String end, IfRule rule)
	{
		return wrapped.formatEntry(player, begin, end, rule);
	}

	public String describeIs(BridgePlayer player, IfRule rule)
	{
		return (player.getSelfPossessive() + " " + name + " is " + resolveStatus(player));
	}

	public String getSuitCardDefault(Ruleset ruleset, IfRule rule, Player partner)
	{
		return "longest suit";
	}

	/**
	 * The wrapped handler must also be a Variable for this cast to succeed.
	 */
	public boolean isSuit()
	{
		return ((Variable) wrapped).isSuit();
	}

	/**
	 * Chooses the entries offered for this operand by first looking at the operand after it: a
	 * suit operand supplies its own lines, suit-of and suit-preference operands filter through the
	 * BidOption, and otherwise the rule kind decides. Without a following operand, subject 10
	 * picks keyword or context lists depending on whether the ruleset is bidding, a
	 * bid-or-assessment block defers to its first variable, and anything else yields no entries.
	 */
	public String[] buildLines(Ruleset ruleset, TextBlock block)
	{
		String[] lines;
		// knowledge.text is passed to the list builders below as the name they match against.
		BidOption knowledge = new BidOption(this, ruleset, block, block.text);
		Variable nextOperand = block.getNextVariable(this);
		if (nextOperand != null)
		{
			if (nextOperand.isSuit())
			{
				lines = nextOperand.buildLines(ruleset, block);
			}
			else if (nextOperand instanceof SuitOfPhrase)
			{
				lines = nextOperand.getChoicesWithFilter(ruleset, block, knowledge);
			}
			else if (nextOperand instanceof SuitPreference)
			{
				lines = nextOperand.getChoicesWithFilter(ruleset, block, knowledge);
			}
			else if (block.rule instanceof AlertableBid)
			{
				lines = suitsForNamedBid(ruleset, block, knowledge.text);
			}
			else if (block.rule instanceof PlayRule)
			{
				lines = suitsForContext(ruleset, block, knowledge.text);
			}
			else
			{
				lines = nextOperand.getChoicesWithFilter(ruleset, block, knowledge);
			}
		}
		else if (block.subject == 10)
		{
			if (ruleset.isBidding())
			{
				lines = suitsForKeyword(ruleset, block, knowledge.text);
			}
			else
			{
				lines = suitsForContext(ruleset, block, knowledge.text);
			}
		}
		else if (knowledge.isBidOrAssessment)
		{
			lines = block.variables[0].getChoicesWithFilter(ruleset, block, knowledge);
		}
		else
		{
			lines = EMPTY_STRINGS;
		}

		return lines;
	}
	
	/**
	 * The five category headings always come first, and leadingEntryCount advances by that count before any
	 * concrete suit values are appended.
	 */
	private String[] suitsForNamedBid(Ruleset ruleset, TextBlock block, String name)
	{
		Vector<String> keys = new Vector<String>();
		keys.addElement("a suit by name");
		keys.addElement("a suit by nickname");
		keys.addElement("a suit variable");
		keys.addElement("a previously bid suit");
		keys.addElement("the suit of a step bid");
		block.leadingEntryCount += keys.size();

		// Only SuitBid2 and SuitTerm wraps add concrete values and mark a heading; any other
		// wrapped kind returns just the five headings.
		if (wrapped instanceof SuitBid2)
		{
			block.addAlternative("a suit by name");
			keys.addAll(Arrays.asList(suitNamesNotrump));
		}
		else if (wrapped instanceof SuitTerm)
		{
			block.addAlternative("a suit variable");
			keys.addAll(ruleset.preferredSuits);
		}

		return keys.toArray(new String[0]);
	}

	/**
	 * Uses the same five headings as suitsForNamedBid, but the values depend on which list the
	 * name falls in, tested in order: suit names, nicknames, ruleset variable names, then a
	 * StepBid2 wrap. The first match marks its heading; for example a name found in
	 * SUIT_NAMES_ALL_8 appends suitNamesPlural and marks "a suit by name".
	 */
	private String[] suitsForKeyword(Ruleset ruleset, TextBlock block, String name)
	{
		Vector<String> keys = new Vector<String>();
		keys.addElement("a suit by name");
		keys.addElement("a suit by nickname");
		keys.addElement("a suit variable");
		keys.addElement("a previously bid suit");
		keys.addElement("the suit of a step bid");
		block.leadingEntryCount += keys.size();

		if (TextUtils.isInList(name, SUIT_NAMES_ALL_8))
		{
			block.addAlternative("a suit by name");
			keys.addAll(Arrays.asList(suitNamesPlural));
		}
		else if (TextUtils.isInList(name, suitSelectNames))
		{
			block.addAlternative("a suit by nickname");
			keys.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));
			keys.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
		}
		else if (ruleset.upperNameIndex.containsKey(name.toUpperCase()))
		{
			block.addAlternative("a suit variable");
			keys.addAll(ruleset.preferredSuits);
		}
		else if (wrapped instanceof StepBid2)
		{
			block.addAlternative("the suit of a step bid");
			keys.addAll(Arrays.asList(LEVELS_1_TO_7));
		}

		return keys.toArray(new String[0]);
	}
	
	/**
	 * buildLines sends both play rules and non-bidding subject-10 blocks here; the PlayRule test
	 * separates them.
	 */
	private String[] suitsForContext(Ruleset ruleset, TextBlock block, String name)
	{
		if (block.rule instanceof PlayRule)
		{
			return suitsForPlayedCards(ruleset, block, name);
		}
		else
		{
			return suitsForUndecided(ruleset, block, name);
		}
	}

	/**
	 * Offers eight headings, including card-based ones, and counts them before any values. Values
	 * appear only when the play rule's inner state is one of the six listed card phrases and the
	 * wrapped node is a SuitBid2, giving plural suit names, or a SuitTerm, giving the ruleset's
	 * preferred suits.
	 */
	private String[] suitsForPlayedCards(Ruleset ruleset, TextBlock block, String name)
	{
		Vector<String> keys = new Vector<String>();
		keys.addElement("a suit by name");
		keys.addElement("a suit by nickname");
		keys.addElement("a suit variable");
		keys.addElement("a previously bid suit");
		keys.addElement("the suit of a played card");
		keys.addElement("the suit of a card variable");
		keys.addElement("a suit someone used");
		keys.addElement("a suit with a particular attribute");
		block.leadingEntryCount += keys.size();
		
		// The cast holds because suitsForContext calls this only for a PlayRule.
		BiddingState inner = ((PlayRule) block.rule).getPlay();
		if ((inner instanceof CardReferencePhrase)
				|| (inner instanceof RuleCardPredicate)
				|| (inner instanceof LowestCardPush)
				|| (inner instanceof CardPreference)
				|| (inner instanceof FinesseRule)
				|| (inner instanceof CardOnCardPhrase))
		{
			if (wrapped instanceof SuitBid2)
			{
				block.addAlternative("a suit by name");
				keys.addAll(Arrays.asList(suitNamesPlural));
			}
			else if (wrapped instanceof SuitTerm)
			{
				block.addAlternative("a suit variable");
				keys.addAll(ruleset.preferredSuits);
			}
		}

		return keys.toArray(new String[0]);
	}

	/**
	 * leadingEntryCount grows only by the number of headings added here, which is zero when name matches none
	 * of the three cases.
	 */
	private String[] suitsForUndecided(Ruleset ruleset, TextBlock block, String name)
	{
		// Runs the same three-way test twice, first to collect headings and then to append values
		// after them, so the count has to be added to leadingEntryCount between the two passes.
		Vector<String> keys = new Vector<String>();
		if (name == "undecided")
		{
			keys.addAll(Arrays.asList(suitSourceNamesFull));
		}
		else if (TextUtils.isInList(name, suitSelectNamesDealt))
		{
			keys.addElement("a suit variable");
			keys.addElement("a previously bid suit");
			keys.addElement("the suit of a played card");
			keys.addElement("the suit of a card variable");
		}
		else if (ruleset.upperNameIndex.containsKey(name.toUpperCase()))
		{
			keys.addElement("a suit by name");
			keys.addElement("a previously bid suit");
			keys.addElement("the suit of a played card");
			keys.addElement("the suit of a card variable");
		}
		block.leadingEntryCount += keys.size();
		
		if (name == "undecided")
		{
			// For "undecided", values appear only when this block is the right qualifier of a
			// PairPhrase whose left operand is enabled; the preferred suits and then "undecided"
			// itself follow the full source-name headings.
			if ((block.isRightQualifier())
					&& (block.rule instanceof PairPhrase)
					&& (((PairPhrase) block.rule).getLeftOperand().isEnabled()))
			{
				keys.addAll(ruleset.preferredSuits);
				keys.addElement("undecided");
				block.addAlternative("undecided");
			}
		}
		else if (TextUtils.isInList(name, suitSelectNamesDealt))
		{
			keys.addAll(Arrays.asList(suitSelectNamesDealt));
		}
		else if (ruleset.upperNameIndex.containsKey(name.toUpperCase()))
		{
			keys.addAll(ruleset.preferredSuits);
		}

		return keys.toArray(new String[0]);
	}

	public String[] getLines()
	{
		return wrapped.getLines();
	}

	public String[] describeHoldings(Ruleset ruleset, SetOperation cardOrder)
	{
		return wrapped.describeHoldings(ruleset, cardOrder);
	}

	public HoldingsHandler getComponent()
	{
		return wrapped;
	}

	public BridgeHandView getParent()
	{
		return resolvedSuit;
	}
	
	public int getLevel()
	{
		if (resolvedSuit == null)
		{
			return -1;
		}
		else
		{
			return resolvedSuit.countTricks();
		}
	}

	/**
	 * Resolves through the wrapped node and caches its parent, but unlike resolve it leaves status
	 * unchanged.
	 */
	public BridgeHandView getParentFor(Resolver resolver)
	{
		wrapped.handleAction(resolver);
		resolvedSuit = wrapped.getParent();
		return resolvedSuit;
	}

	/**
	 * Returns whatever the last render or resolve stored; nothing is recomputed here.
	 */
	public String getKey()
	{
		return status;
	}
	
	public String getSuitLabel()
	{
		if (wrapped instanceof StepBid2)
			return ("suit of " + wrapped.getSuitLabel());
		else
			return wrapped.getSuitLabel();
	}
	
	public boolean acceptsRule(KnowledgeBase knowledge)
	{
		return false;
	}
	
	public boolean isEnabled()
	{
		return wrapped.isEnabled();
	}
	
	public boolean isSupported(String suit)
	{
		return wrapped.isSupported(suit);
	}

	/**
	 * A failed match leaves name as it was.
	 */
	public boolean matches(String prefix, String suffix)
	{
		if (wrapped.matches(prefix, suffix))
		{
			updateName();
			return true;
		}
		else return false;
	}

	public boolean wrapsNoTrump()
	{
		return (wrapped instanceof SuitPreference);
	}
	
	/**
	 * Wraps that are not Renderable count as non-empty, and describe gives "1" for them.
	 */
	public boolean isEmpty()
	{
		if (wrapped instanceof Renderable)
			return (((Renderable) wrapped).isEmpty());
		else return false;
	}
	
	public boolean allowsDouble()
	{
		return false;
	}

	public String describe()
	{
		if (wrapped instanceof Renderable)
			return ((Renderable) wrapped).describe();
		else return "1";
	}
	
	/**
	 * Renderable wraps render themselves, while others fall back to handleAction; either way the
	 * cached suit and status are refreshed from the wrapped node afterwards.
	 */
	public void render(Player bot, BidPhrase2 bid)
	{
		if (wrapped instanceof Renderable)
			((Renderable) wrapped).render(bot, bid);
		else wrapped.handleAction(bot);
		resolvedSuit = wrapped.getParent();
		status = wrapped.getKey();
	}

	/**
	 * Any Player that is not a BridgePlayer is cast to Resolver, so such callers must also be
	 * Resolvers.
	 */
	public void handleAction(Player bot)
	{
		if (bot instanceof BridgePlayer)
			resolve((BridgePlayer) bot);
		else resolve((Resolver) bot);
	}

	public void resolve(BridgePlayer bot)
	{
		wrapped.handleAction(bot);
		resolvedSuit = wrapped.getParent();
		status = wrapped.getKey();
	}
	
	/**
	 * When the wrapped node resolves to a LengthSuit, the resolver may supply a counterpart key;
	 * if it reports "not set", the wrapped node's own key is used.
	 */
	public void resolve(Resolver resolver)
	{
		wrapped.handleAction(resolver);
		resolvedSuit = wrapped.getParent();
		if (resolvedSuit instanceof LengthSuit)
		{
			status = resolver.resolveCounterpart(this, (LengthSuit) resolvedSuit);
			if (status == "not set")
				status = wrapped.getKey();
		}
		else status = wrapped.getKey();
	}
	
	/**
	 * Rebinds the cached suit after seats change, chosen by partner.getTrickCount(): 12 listens to
	 * player and player's partner, 13 to the east and north players, 14 to the west and east
	 * views, 15 to the north and south views, each registering one new Hand on that suit in both
	 * hands.
	 */
	public void swap(Player player, Player partner)
	{
		if (resolvedSuit != null)
		{
			// codes 12 to 15 rebuild the suit as a hand listening to two seats
			if (partner.getTrickCount() == 12)
			{
				resolvedSuit = new Hand(resolvedSuit.countTricks());
				player.getHand().getSuit(resolvedSuit.countTricks())
						.addListener((Hand) resolvedSuit);
				player.getPartnerPlayer().getHand()
						.getSuit(resolvedSuit.countTricks())
								.addListener((Hand) resolvedSuit);
			}
			else if (partner.getTrickCount() == 13)
			{
				resolvedSuit = new Hand(resolvedSuit.countTricks());
				player.getEastPlayer().getHand()
						.getSuit(resolvedSuit.countTricks())
						.addListener((Hand) resolvedSuit);
				player.getNorthPlayer().getHand()
						.getSuit(resolvedSuit.countTricks())
						.addListener((Hand) resolvedSuit);
			}
			else if (partner.getTrickCount() == 14)
			{
				resolvedSuit = new Hand(resolvedSuit.countTricks());
				BridgeGameMain.gameView.getWestView().getHand()
						.getSuit(resolvedSuit.countTricks())
						.addListener((Hand) resolvedSuit);
				BridgeGameMain.gameView.getEastView().getHand()
						.getSuit(resolvedSuit.countTricks())
						.addListener((Hand) resolvedSuit);
			}
			else if (partner.getTrickCount() == 15)
			{
				resolvedSuit = new Hand(resolvedSuit.countTricks());
				BridgeGameMain.gameView.getNorthView().getHand()
						.getSuit(resolvedSuit.countTricks())
						.addListener((Hand) resolvedSuit);
				BridgeGameMain.gameView.getSouthView().getHand()
						.getSuit(resolvedSuit.countTricks())
						.addListener((Hand) resolvedSuit);
			}
			else
			{
				// Any other count takes partner's suit matching the old suit's describeContract
				// value.
				resolvedSuit = partner.getHand().
						getSuit(resolvedSuit.describeContract());
			}
		}
	}

	public void setValue(Player player, String value)
	{
		wrapped.setValue(player, value);
	}
	
	public void warnCannotSetWithSuit(Resolver resolver, String suit, BridgeHandView that)
	{
		((SuitTerm) wrapped).warnCannotSetWithSuit(resolver, suit, that);
	}
	
	public int getPriority()
	{
		return wrapped.getPriority();
	}

	/**
	 * Brackets the nested warning with an increment and decrement of startupStage, printing the
	 * wrapped class name padded to 12 characters and its full name first.
	 */
	public void warnNoComponents()
	{
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent()
				+ TextUtils.padRight(wrapped.getClass().getName(), 12)
				+ ' ' + wrapped.getFullName());
		((Variable) wrapped).warnNoComponents();
		BridgeGameMain.startupStage--;
	}

	/**
	 * The following operand gets the first chance to apply the choice; if it declines, this node
	 * tries to re-parse block.changeText as a new wrapped node, and with no following operand the
	 * choice fails. On success in a left condition, a BeatRule sibling is relinked to a
	 * still-valid suit, the listed rule types need nothing more, and a SuitSpecifier sibling
	 * becomes "best suit" when the wrapped node is a SuitBid2 or SuitOfPhrase.
	 */
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame cursor, TextBlock block)
	{
		Variable nextOperand = block.getNextVariable(this);
		boolean success;
		if (nextOperand != null)
		{
			success = nextOperand.applyChoice(ruleset, cursor, block);
			if (!success)
			{
				success = reresolveTo(ruleset, block.changeText);
			}
		}
		else success = false;
		
		if (success)
		{
			updateName();

			if (block.isLeftCondition())
			{
				// A left-condition block must belong to an IfRule for this cast.
				IfRule rule = ((IfRule) block.rule);
				Variable parent = rule.getOptionType();
				Variable sibling = rule.getRightOperand();
				if (sibling instanceof BeatRule)
				{
					linkVariable(ruleset, sibling, rule.getComparison().getOperatorIndex());
				}
				else if ((parent instanceof StopperHint)
						|| (parent instanceof LeftOutRule)
						|| (parent instanceof OpenedBiddingRule)
						|| (parent instanceof HighMidLowBlock)
						|| (parent instanceof VoidShowNode)
						|| (parent instanceof LedCardRule)
						|| (parent instanceof CreateEntryRule)
						|| (parent instanceof OvercallBid)
						|| (parent instanceof PassedOpeningBidRule)
						|| (parent instanceof PlayedHighLowRule)
						|| (parent instanceof PlayNode2)
						|| (parent instanceof VulnerabilityRule)
						|| (parent instanceof FinesseRule)
						|| (parent instanceof CardReferencePhrase)
						|| (parent instanceof CardFromTrickRule)
						|| (parent instanceof LowestCardPush)
						|| (parent instanceof RuleCardPredicate)
						)
					return success;
					// no follow-up needed for these rule types
				else if (sibling instanceof SuitSpecifier)
				{
					// set the other operand to the best suit
					if (((wrapped instanceof SuitBid2)
							|| (wrapped instanceof SuitOfPhrase)))
					{
						SuitBid3 suitNode = (SuitBid3) NodeFactory.parseSuit("best suit", ruleset, false);
						rule.getComparison().setRight(suitNode);
					}
				}
			}
		}
		
		return success;
	}
	
	/**
	 * Translates the text through the ruleset's options, or keeps the original text when
	 * translation gives an empty result, and parses it as a bid suit. A ValueToken result means no
	 * suit was recognised and the wrapped node is kept; any other result replaces it for all later
	 * delegation.
	 */
	private boolean reresolveTo(Ruleset ruleset, String suitText)
	{
		String altName = PhraseTranslator.translatePhrase(suitText,
				ruleset.options.firstOption, ruleset.options.secondOption, "",
				"", "", ruleset.getFirstAttributeName(), "", "");
		if (altName == "")
			altName = suitText;
		Variable suitNode = NodeFactory.parseBidSuit(altName, ruleset);
		if (suitNode instanceof ValueToken) // unable to resolve named suit
			return false;
		else
		{
			wrapped = (HoldingsHandler) suitNode;
			return true;
		}
	}
	
	/**
	 * Asks the BeatRule's suit for the options compatible with this node's suit label and the
	 * comparison index, passing mode 2 as a flag; the BeatRule keeps its suit if its label is
	 * among them, else takes the first option. It also clears the global showAllChoices flag.
	 */
	public void linkVariable(Ruleset ruleset, Variable var, int index)
	{
		BridgeGameMain.showAllChoices = false;
		String[] options = ((BeatRule) var).getSuit().listOptionsWith(this, false,
				true, ruleset.getMode() == 2, false, this.wrapped.getSuitLabel(),
				index, ruleset);
		String oldName = (var).getSuitLabel();
		if (options.length > 0 && TextUtils.containsIdentity(oldName, options))
		{
			// current suit is still a valid choice
			return;
		}
		else // otherwise take the first valid option
			((BeatRule) var).replaceSuit(ruleset, options[0]);
	}
	
	/**
	 * Accepts exactly the thirteen kinds that parseRightSide tries after its four card-phrase
	 * parsers, with SuitBid3 standing for this class's own parseSuitRule.
	 */
	public boolean canCombineWith(Variable next)
	{
		if ((next instanceof SuitBid2)
				|| (next instanceof PlayerNameArgument)
				|| (next instanceof SuitTerm)
				|| (next instanceof BeatRule)
				|| (next instanceof SuitPreference)
				|| (next instanceof SuitOfPhrase)
				|| (next instanceof NamedSuit)
				|| (next instanceof SuitReference)
				|| (next instanceof SuitVariable)
				|| (next instanceof SuitBid3)
				|| (next instanceof ParseBlockProxy)
				|| (next instanceof BidSuitCall)
				|| (next instanceof SuitSpecifier))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Tries the parsers in a fixed order, moving on only while block.advance() is true, so earlier
	 * parsers take precedence; if it is still true after the last one, the superclass parse
	 * handles the block. Otherwise a SuitSpecifier result is kept only when the description is
	 * "undecided" ignoring case, else the word position and result are reset, and any other result
	 * joins the active game log.
	 */
	public Variable parseRightSide(ParseBlock block)
	{	
		CardReferencePhrase.parseSuitRule(block);
		if (block.advance())
			RuleCardPredicate.parseSuitRule(block);
		if (block.advance())
			LowestCardPush.parseSuitRule(block);
		if (block.advance())
			CardOnCardPhrase.parseSuitRule(block);
		if (block.advance())
			SuitBid2.parseSuitRule(block);
		if (block.advance())
			PlayerNameArgument.parseSuitRule(block);
		if (block.advance())
			SuitTerm.parseSuitRule(block);
		if (block.advance())
			BeatRule.parseSuitRule(block);
		if (block.advance())
			SuitPreference.parseSuitRule(block);
		if (block.advance())
			SuitOfPhrase.parseSuitRule(block);
		if (block.advance())
			NamedSuit.parseSuitRule(block);
		if (block.advance())
			SuitReference.parseSuitRule(block);
		if (block.advance())
			SuitVariable.parseSuitRule(block);
		if (block.advance())
			parseSuitRule(block);
		if (block.advance())
			ParseBlockProxy.parseSuitRule(block);
		if (block.advance())
			BidSuitCall.parseSuitRule(block);
		if (block.advance())
			SuitSpecifier.parseSuitRule(block);
		if (block.advance())
			return super.parseRightSide(block);
		else if (block.nextBlock instanceof SuitSpecifier)
		{
			// permit suit specifier if suit is undecided
			if (!block.description.equalsIgnoreCase("undecided"))
			{
				block.currWord = 0;
				block.nextBlock = null;
			}
		}
		else BridgeGameMain.gameLog.addToActive(block.nextBlock);

		return block.nextBlock;
	}
	
	/**
	 * Tries five kinds in order, stopping at the first that sets block.nextBlock, and returns with
	 * it still null if none does. A match is replaced by a SuitBid3 wrapping it under its own full
	 * name, so the matched node must be a HoldingsHandler.
	 */
	public static void parseSuitRule(ParseBlock block)
	{
		SuitBid2.parseSuitRule(block);
		if (block.nextBlock == null)
			PlayerNameArgument.parseSuitRule(block);
		if (block.nextBlock == null)
			SuitTerm.parseSuitRule(block);
		if (block.nextBlock == null)
			SuitOfPhrase.parseSuitRule(block);
		if (block.nextBlock == null)
			SuitPreference.parseSuitRule(block);
		if (block.nextBlock == null)
			return;
		
		block.nextBlock = new SuitBid3(block.nextBlock.getFullName(), (HoldingsHandler) block.nextBlock);
	}
}
