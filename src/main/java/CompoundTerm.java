/*
 * A variable built from three parts: an optional player designation, a BidOption4 and a CallWord.
 * Its name is the three full names joined by spaces. parseSuitRule reads the parts in that order
 * from a ParseBlock and leaves a CompoundTerm in nextBlock only if all of them parse. buildLines
 * offers menu text for a subject code, and applyChoice parses the chosen text back into the
 * matching part and rebuilds the name. setValueFrom resolves the parts to an AbstractBid through
 * the game view or the target player, and getPlayer and getShortLabel report that value.
 */
import java.util.Arrays;
import java.util.Vector;

public class CompoundTerm extends Variable implements BridgeConstants2, ChoiceItem, BridgeBidConstants
{
	/**
	 * parseSuitRule accepts a leading player only if its full name is one of these words; any
	 * other designation makes the parse back off.
	 */
	private static final String[]
		relationWords =
		{"my", "your", "left opponent's", "partner's", "right opponent's", "declarer's",
			"left defender's", "dummy's", "right defender's", "leader", "second hand",
			"third hand", "fourth hand", "the"};
	private PlayerDesignation
		firstTerm;
	private BidOption4
		secondTerm;
	private CallWord
		thirdTerm;
	/**
	 * Cleared at the start of every setValueFrom; while it is null getShortLabel shows "1".
	 */
	private AbstractBid resolvedValue;

	public CompoundTerm(String text, PlayerDesignation player,
				BidOption4 option, CallWord word)
	{
		super(text);
		firstTerm = player;
		secondTerm = option;
		thirdTerm = word;
		resolvedValue = null;
	}

	public PlayerDesignation getFirstTerm()
	{ return firstTerm; }
	@Override
	public String getStatus(BridgePlayer player)
	{ return firstTerm == null ? "" : firstTerm.getStatus(player); }
	/**
	 * Returns null when there is no first term or when its target is not a BridgePlayer.
	 */
	@Override
	public BridgePlayer getTarget()
	{
	Player temp;

		if (firstTerm != null)
		{
			temp = firstTerm.getTarget();
			if (temp instanceof BridgePlayer)
				return (BridgePlayer)temp;
		}
		return null;
	}
	public BidOption4 getSecondTerm()
	{ return secondTerm; }
	public CallWord getThirdTerm()
	{ return thirdTerm; }
	@Override
	public AbstractBid getPlayer()
	{ return resolvedValue; }
	@Override
	public String getShortLabel()
	{ return resolvedValue == null ? "1" : resolvedValue.getShortName(); }

	public void refreshText()
	{
		// With no first term the name has two words, the second and third full names; otherwise it
		// has all three.
		if (firstTerm == null)
			name = secondTerm.getFullName() + " " + thirdTerm.getFullName();
		else
			name = firstTerm.getFullName() + " " + secondTerm.getFullName() + " " + thirdTerm.getFullName();
	}

	// this stuff only applies when firstTerm is non-null
	@Override
	public void setSelected(boolean state)
	{
		// With no first term there is nothing to select, and the name is not rebuilt either.
		if (firstTerm == null)
			return;
		firstTerm.setSelected(state);
		refreshText();
	}

	@Override
	public String[] buildLines(Ruleset rules, TextBlock choice)
	{
		String[] v = null;

		// Subject codes 28 and 29 both call collectChoices; they differ only in whether
		// PopupMenuOptions entries are added first. Any other code gives EMPTY_STRINGS.
		switch (choice.subject)
		{
		case 2:
			v = suitChoices(rules, choice);
			break;
		case 3:
			v = fixedChoices(rules, choice);
			break;
		case 28:
			v = collectChoices(rules, choice, true);
			break;
		case 29:
			v = collectChoices(rules, choice, false);
			break;
		default:
			v = EMPTY_STRINGS;
			break;
		}
		return v;
	}

	/**
	 * The boolean parameter shadows the firstTerm field. The list grows in a fixed order: popup
	 * options, special choices chosen by the kind of variables[0], then the possessive player
	 * words.
	 */
	private String[] collectChoices(Ruleset rules, TextBlock choice, boolean firstTerm)
	{
	Vector sv = new Vector();

		String[] v;
	boolean p = false,		// PlayerPlayed stuff
			s = false;		// "a non-contract bid"

		if (firstTerm)
			PopupMenuOptions.addOptions(this, choice, sv);
		if (choice.isRightCondition() &&
				(choice.variables[0] instanceof NumberPlayedCondition))
			p = true;
		// For an AlertableBid, "a non-contract bid" is offered only when its bid name is empty.
		if (choice.rule instanceof AlertableBid)
			s = !((AlertableBid)(choice.rule)).getBidName().equals("") ?
						false : true;
		else if ((choice.rule instanceof SetOperation) ||
				(choice.rule instanceof PlayRule) ||
				(choice.rule instanceof AddCommandNode) ||
				(choice.rule instanceof LimitRuleNode))
			s = false;
		else if (!choice.isRightCondition())
			s = false;
		else
		{
			// This branch casts choice.rule to IfRule, so it depends on every right-condition rule
			// that reaches it being an IfRule. It then withdraws the offer for named suits, suit
			// calls, named terms or a card-from-trick operand.
			s = true;
			Variable obj = ((IfRule)choice.rule).getOptionType();
			if ((obj instanceof NamedSuit) ||
					(obj instanceof BidSuitCall2) ||
					(obj instanceof NamedTerm))
				s = false;
			else if (((IfRule)choice.rule).getRightOperand() instanceof
					CardFromTrickRule)
				s = false;
		}
		// Suit sources are offered when variables[0] is none of the three noun kinds; a
		// LevelOfClause gets level choices instead.
		if (!(choice.variables[0] instanceof WrappedNoun) &&
				!(choice.variables[0] instanceof LevelOfClause) &&
				!(choice.variables[0] instanceof StepBid))
		{
			if (p)
				sv.addElement("a number");
			if (s)
				sv.addElement("a non-contract bid");
			if (rules.isBidding())
				sv.addAll(Arrays.asList(suitSourceNames));
			else
				sv.addAll(Arrays.asList(suitSourceNamesFull));
			choice.addAlternative("a previously bid suit");
		}
		else if (choice.variables[0] instanceof LevelOfClause)
		{
			if (choice.isRightCondition() || choice.isRightQualifier())
				sv.addElement("a level number");
			sv.addElement("the level of a previous bid");
			if (rules.isBidding())
				sv.addElement("the level of a step bid");
			sv.addElement("a level variable");
			choice.addAlternative("the level of a previous bid");
		}

		// offer a suit by name when the hint is one of the plural suit names
		if ((choice.rule instanceof IfRule) &&
				choice.isRightCondition() &&
				TextUtils.isInList(((IfRule)choice.rule).getHint(),
									SUIT_NAMES_PLURAL_4))
			choice.addAlternative("a suit by name");

		// handle explicit win x lose x suits
		// Not if it happens to have a cards-from-trick operand
		if ((choice.rule instanceof IfRule) &&
				choice.isRightCondition() &&
				!(((IfRule)choice.rule).getRightOperand() instanceof CardFromTrickRule))
			sv.addElement("a win x lose x suit");

		// leadingEntryCount records where the possessive player words begin, after the special choices above.
		choice.leadingEntryCount = sv.size();
		sv.addElement("the");
		sv.addElement(rules.options.getSelfPossessive());
		sv.addElement("left opponent's");
		sv.addElement("partner's");
		sv.addElement("right opponent's");
		// Example: when the rules are not playing, five player words follow leadingEntryCount; in
		// playing mode four more are added, giving nine.
		if (rules.isPlaying())
		{
			sv.addElement("declarer's");
			sv.addElement("left defender's");
			sv.addElement("dummy's");
			sv.addElement("right defender's");
		}
		v = new String[sv.size()];
		sv.copyInto(v);
		return v;
	}

	private String[] suitChoices(Ruleset rules, TextBlock choice)
	{
	Vector sv = new Vector();

		String[] v;

		// The leading choices are only built when there is no first term. With a first term
		// leadingEntryCount is 0 and the array is just the option's word list.
		if (firstTerm == null)
		{
			if (!(choice.variables[0] instanceof WrappedNoun) &&
					!(choice.variables[0] instanceof LevelOfClause) &&
					!(choice.variables[0] instanceof StepBid))
			{
				sv.addElement("a suit by name");
				sv.addElement("a suit by nickname");
				sv.addElement("a suit variable");
				sv.addElement("a previously bid suit");
				sv.addElement("the suit of a step bid");
				if (rules.isPlaying())
				{
					sv.addElement("the suit of a played card");
					sv.addElement("the suit of a card variable");
				}
			}
			else if (choice.variables[0] instanceof WrappedNoun)
				sv.addElement("a previous bid");
			else if (choice.isLeftCondition())
			{
				if (choice.variables[0] instanceof LevelOfClause)
				{
					sv.addElement("a previous bid");
					sv.addElement("a step bid");
				}
				else
					sv.addElement("a previous bid");
			}
			else
			{
				sv.addElement("a level number");
				sv.addElement("the level of a previous bid");
				sv.addElement("the level of a step bid");
				sv.addElement("a level variable");
			}
		}
		// As in collectChoices, leadingEntryCount marks where the option's own word list starts.
		choice.leadingEntryCount = sv.size();
		sv.addAll(Arrays.asList(secondTerm.getWordList(false)));
		v = new String[sv.size()];
		sv.copyInto(v);
		return v;
	}

	private String[] fixedChoices(Ruleset rules, TextBlock choice)
	{
		// Both arguments are ignored; every call returns the same CALL_OR_BID array.
		return CALL_OR_BID;
	}

	@Override
	public void handleAction(Player player)
	{ setValueFrom(player, null); }

	@Override
	public void setValueFrom(Player player, AbstractBid caller)
	{
		resolvedValue = null;
		// With no first term the game view searches directly, and thirdTerm chooses between a call
		// and a bid.
		if (firstTerm == null)
		{
			if (thirdTerm.isCall())
				resolvedValue = BridgeGameMain.gameView.findCall(secondTerm.fromSuits, secondTerm.index, caller);
			else
				resolvedValue = BridgeGameMain.gameView.findBid(secondTerm.fromSuits, secondTerm.index, caller);
		}
		else
		{
			// Both parts act on the player before the option is checked, so isContract and
			// getTarget see that player.
			firstTerm.handleAction(player);
			secondTerm.handleAction(player);
			if (secondTerm.isContract())
			{
			Player controlPlayer;

				// code 18 is the partnership designation
				if (firstTerm.getCode() == 18)
					resolvedValue = BridgeGameMain.gameView.findContract(null);
				else
				{
					controlPlayer = firstTerm.getTarget();
					resolvedValue = BridgeGameMain.gameView.findContract(controlPlayer);
				}
			}
			else
			{
				// For code 18 the choice between call and bid comes from the target's contract
				// useCall flag, not from thirdTerm. Every other designation asks its target player
				// to make the bid.
				if (firstTerm.getCode() == 18)
				{
					if (firstTerm.getTarget().getContract().useCall)
						resolvedValue = BridgeGameMain.gameView.findCall(secondTerm.fromSuits, secondTerm.index, caller);
					else
						resolvedValue = BridgeGameMain.gameView.findBid(secondTerm.fromSuits, secondTerm.index, caller);
				}
				else
				{
					resolvedValue = firstTerm.getTarget().makeBid(secondTerm.fromSuits,
									secondTerm.index, thirdTerm.isCall(), caller);
				}
			}
		}
		// resolved is set even when the lookup left resolvedValue null.
		resolved = true;
	}

	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame mainFrame,
									TextBlock choice)
	{
		boolean success;

		switch (choice.subject)
		{
		case 2:
			// Codes 28 and 29 both reparse the player part. On failure the name is not rebuilt, so
			// the displayed text keeps its earlier value.
			success = resolveSecondTerm(rules, choice.changeText);
			break;
		case 3:
			success = resolveThirdTerm(rules, choice.changeText);
			break;
		case 28:
			success = resolveFirstTerm(rules, choice.changeText);
			break;
		case 29:
			success = resolveFirstTerm(rules, choice.changeText);
			break;
		default:
			success = false;
			break;
		}
		if (success)
			refreshText();
		return success;
	}

	public boolean resolveFirstTerm(Ruleset rules, String text)
	{
	Variable v;

		v = NodeFactory.parsePlayer(text, rules);
		// The parser reports failure by returning a ValueToken. The field is then left unchanged,
		// and any other result is cast to PlayerDesignation.
		if (v instanceof ValueToken)
			return false;
		firstTerm = (PlayerDesignation)v;
		return true;
	}

	public boolean resolveSecondTerm(Ruleset rules, String text)
	{
	Variable v;

		v = NodeFactory.parseOrder(text, rules);
		if (v instanceof ValueToken)
			return false;
		secondTerm = (BidOption4)v;
		return true;
	}

	public boolean resolveThirdTerm(Ruleset rules, String text)
	{
	Variable v;

		v = NodeFactory.parseAuction(text, rules);
		if (v instanceof ValueToken)
			return false;
		thirdTerm = (CallWord)v;
		return true;
	}

	public static void parseSuitRule(ParseBlock pb)
	{
	PlayerDesignation pd;
	BidOption4 bo;
	CallWord cw;
	String spr;
	int n;

		// At least two words must remain before the player is parsed, and again before the option.
		if (pb.remainingWords() < 2)
			return;
		// n holds the start word so every early return can rewind currWord. Each of those returns
		// also leaves nextBlock null, so the caller sees no match.
		n = pb.currWord;
		PlayerDesignation.parseSuitRule(pb);
		pd = (PlayerDesignation)pb.nextBlock;
		pb.nextBlock = null;
		// A null designation is allowed; it falls through and is replaced by the default below.
		if ((pd != null) && TextUtils.isNotInList(pd.getFullName(), relationWords))
		{
			pb.currWord = n;
			return;
		}
		if (pb.remainingWords() < 2)
		{
			pb.currWord = n;
			return;
		}
		BidOption4.parseSuitRule(pb);
		if (pb.nextBlock == null)
		{
			pb.currWord = n;
			return;
		}
		bo = (BidOption4)pb.nextBlock;
		pb.nextBlock = null;
		CallWord.parseSuitRule(pb);
		if (pb.nextBlock == null)
		{
			pb.currWord = n;
			return;
		}
		cw = (CallWord)pb.nextBlock;
		if (pd == null)
			pd = new PlayerDesignation("the", 18);
		spr = pd.getFullName() + " " + bo.getFullName() + " " + cw.getFullName();
		pb.nextBlock = new CompoundTerm(spr, pd, bo, cw);
	}
}
