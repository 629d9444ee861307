/*
 * Represents the rule phrase "number of <type> tricks <taker> can take in <suit> if <leader>
 * lead(s)" and computes its value during play. The static parseSuitRule reads that phrase from a
 * ParseBlock word by word and, on success, leaves a new instance in nextBlock; on any failure it
 * restores currWord. In the editor, buildLines lists choices for the part named by
 * textBlock.subject, and applyChoice writes the picked text into the type, taker, leader or suit
 * before rebuilding the name with updateDescription. handleAction resolves the taker, leader and
 * suit for the acting player, chooses a bounds hand by trick type and bounds mode, and stores a
 * trick count or "undecided" in status.
 */
import java.util.Vector;

public class TricksTakeableRule extends Variable   implements BridgeConstants2
{
	private PlayerDesignation taker;
	private HoldingsHandler suitTerm;
	private PlayerDesignation leadingPlayer;
	/**
	 * Holds one of the six words accepted by setTypeIfValid and parseSuitRule; the two-word forms
	 * contain a space.
	 */
	private String trickType;

	public TricksTakeableRule(String name, String type, PlayerDesignation taker, HoldingsHandler suit,
		PlayerDesignation leader)
	{
		super(name);

		this.trickType = type;
		this.taker = taker;
		this.suitTerm = suit;
		this.leadingPlayer = leader;
	}

	public void updateDescription()
	{
		// With type "sure", the result reads "number of sure tricks <taker> can take in <suit> if
		// <leader> leads", built from each part's full name.
		this.name = "number of " + this.trickType + " tricks " + this.taker.getFullName() + " can take in " + this.suitTerm.getFullName() + " if "
			+ this.leadingPlayer.getFullName();
		// A designation with code 0 takes "lead" and every other code takes "leads";
		// isLeaderOnLead makes the same code-0 test.
		if(this.leadingPlayer.getCode() == 0)
			this.name += " lead";
		else
			this.name += " leads";
	}

	@Override
	public void setSelected(boolean s)
	{
		// When there is no taker, the method returns before the leader's selection or the
		// description is changed.
		if(this.taker == null)
			return;
		this.taker.setSelected(s);
		this.leadingPlayer.setSelected(s);
		this.updateDescription();
	}

	public String getType()
	{
		return trickType;
	}

	public boolean isTakerOnLead()
	{
		return (this.taker.getCode() == 0);
	}

	public boolean isLeaderOnLead()
	{
		return (this.leadingPlayer.getCode() == 0);
	}

	@Override
	public boolean hasAnyComponent()
	{
		return true;
	}

	@Override
	public boolean isEnabled()
	{
		return this.suitTerm.isEnabled();
	}

	@Override
	public boolean isSupported(String suit)
	{
		return this.suitTerm.isSupported(suit);
	}

	@Override
	public boolean matches(String holdings, String condition)
	{
		if(!this.suitTerm.matches(holdings, condition))
			return false;

		// The name is rebuilt only after the suit term accepts the holdings, so a failed match
		// leaves it as it was.
		this.updateDescription();
		return true;
	}

	@Override
	public String[] buildLines(Ruleset ruleset,  TextBlock textBlock)
	{
		// If we currently have an active choice return it
		Variable choice = textBlock.getNextVariable(this);
		if(choice != null)
			return choice.buildLines(ruleset,textBlock);
		// Otherwise return the possible alternatives
		String[] altActions = EMPTY_STRINGS;
		// Subjects 1 and 2 offer trick types, 5 offers seats for the leader, and 28 and 29 add the
		// group names for the taker; this matches the routing in applyChoice. Any other subject
		// yields the empty array.
		switch(textBlock.subject)
		{
			case 1:
				altActions = this.buildTrickChoices(ruleset,textBlock);
				break;
			case 2:
				altActions = this.buildTrickChoices (ruleset,textBlock);
				break;
			case 5:
				altActions = this.buildHandChoices(ruleset,textBlock,false,false);
				break;
			case 28:
				altActions = this.buildHandChoices(ruleset,textBlock,false,true);
				break;
			case 29:
				altActions = this.buildHandChoices(ruleset,textBlock,false,true);
				break;
			default:
				break;
		}
		return altActions;
	}

	private String[] buildTrickChoices(Ruleset ruleset, TextBlock textBlock)
	{
		// The valid right-side entries go first, and leadingEntryCount records how many there are so the type
		// words that follow can be told apart from them.
		Vector possibleTricks = new Vector();
		if(textBlock.isRightCondition())
		{
			possibleTricks.addAll(((IfRule)textBlock.rule).getOptionType().getValidRightConds(ruleset));
		}
		else if(textBlock.isRightQualifier())
		{
			possibleTricks.addAll(((SetOperation)textBlock.rule).getOperation().getValidRightQuals(ruleset));
		}
		textBlock.leadingEntryCount = possibleTricks.size();

		// These six words are exactly those setTypeIfValid accepts. For example, four valid
		// right-side entries give a ten-entry array with leadingEntryCount 4 and the type words at
		// indices 4 to 9.
		possibleTricks.addElement("possible");
		possibleTricks.addElement("discard");
		possibleTricks.addElement("sure");
		possibleTricks.addElement("sure discard");
		possibleTricks.addElement("probable");
		possibleTricks.addElement("probable discard");

		return (String[]) possibleTricks.toArray(new String[0]);
	}

	private String[] buildHandChoices(Ruleset ruleset, TextBlock textBlock, boolean includeBlanks, boolean includeBothGroups)
	{
		Vector altNames = new Vector();
		// The first seat name comes from the ruleset options, and the other eleven are fixed,
		// giving twelve entries, or fifteen when includeBothGroups adds "we", "they" and
		// "everyone".
		altNames.addElement(ruleset.options.getSelfLongName());
		altNames.addElement("left opponent");
		altNames.addElement("partner");
		altNames.addElement("right opponent");
		altNames.addElement("declarer");
		altNames.addElement("left defender");
		altNames.addElement("dummy");
		altNames.addElement("right defender");
		altNames.addElement("leader");
		altNames.addElement("second hand");
		altNames.addElement("third hand");
		altNames.addElement("fourth hand");

		if(includeBothGroups)
		{
			altNames.addElement("we");
			altNames.addElement("they");
			altNames.addElement("everyone");
		}
		return (String[]) altNames.toArray(new String[0]);
	}

	@Override
	public String getDefaultOption(Ruleset ruleset,  IfRule rule,  Player amender)
	{
		return "0";
	}

	@Override
	public String[] getLines()
	{
		return symbolAndWordPhrases;
	}

	public PlayerDesignation getTaker()
	{
		return this.taker;
	}

	public PlayerDesignation getLeader()
	{
		return this.leadingPlayer;
	}

	public String getTakerName()
	{
		return this.taker.getFullName();
	}

	public String getLeaderName()
	{
		return this.leadingPlayer.getFullName();
	}

	@Override
	public String getSuitLabel()
	{
		return this.suitTerm.getSuitLabel();
	}

	@Override
	public String getPartnerName()
	{
		return this.suitTerm.getKey();
	}

	@Override
	public HoldingsHandler getComponent()
	{
		return this.suitTerm;
	}

	public BridgeHandView getSuitHolding()
	{
		if(this.suitTerm == null)
			return null;
		return this.suitTerm.getParent();
	}

	@Override
	public void handleAction(Player amender)
	{
		// Each designation runs handleAction before getTarget is read, so the target found belongs
		// to the acting player.
		this.taker.handleAction(amender);
		Player takerPlayer = this.taker.getTarget();
		this.leadingPlayer.handleAction(amender);
		Player leaderPlayer = this.leadingPlayer.getTarget();
		this.suitTerm.handleAction(amender);

		// The index is -1 when the key is not one of the four plural suit names; then only the
		// "all suits" key gives a count, and any other key leaves status "0".
		int suitNum = TextUtils.indexOfIdentity(this.suitTerm.getKey(), SUIT_NAMES_PLURAL_4);
		int count = 0;
		BridgeHand hand;
		// Discard types read playing bounds and the other types read bidding bounds; "actual" mode
		// uses plain bounds and any other mode uses inferred bounds.
		if(BridgeGameMain.iniSettings.boundsMode == "actual")
		{
			if(this.trickType != "discard" && this.trickType != "sure discard" && this.trickType != "probable discard")
				hand = ((BridgePlayer) amender).getBiddingBounds();
			else
				hand = ((BridgePlayer) amender).getPlayingBounds();
		}
		else
		{
			if(this.trickType != "discard" && this.trickType != "sure discard" && this.trickType != "probable discard")
				hand = ((BridgePlayer) amender).getBiddingInferredBounds();
			else
				hand = ((BridgePlayer) amender).getPlayingInferredBounds();
		}
		// With no bounds hand the value is marked resolved but "undecided", so the caller does not
		// take it as zero.
		if(hand == null)
		{
			this.status = "undecided";
			this.resolved = true;
			return;
		}
		if(suitNum > -1)
		{
			SuitState suitDivision = hand.suitHoldings[suitNum];
			// Sure types count winners with winnersFor; probable types use winnersAvailable, which
			// also takes the hand's lost trick and the cards still available; possible and discard
			// types find the holding for the leader's trick count and count the tricks it wins.
			if(this.trickType == "sure" || this.trickType == "sure discard" || this.trickType == "probable" || this.trickType == "probable discard")
			{
				if(this.trickType == "sure" || this.trickType == "sure discard")
					count = suitDivision.winnersFor(amender.getTrickCount(), takerPlayer.getTrickCount());
				else
				{
					count = suitDivision.winnersAvailable(amender.getTrickCount(), takerPlayer.getTrickCount(), hand.lostTrick, BridgeGameMain.gameView.getAvailableCards());
				}
			}
			else
			{
				HandPlay defenseHand = suitDivision.findHand(leaderPlayer.getTrickCount());
				// A missing holding for the leader makes the value undecided instead of counting
				// zero tricks.
				if(defenseHand == null)
				{
					this.status = "undecided";
					this.resolved = true;
					return;
				}
				count = defenseHand.countTricksWon(amender.getTrickCount(), takerPlayer.getTrickCount());
			}
		}
		else if(this.suitTerm.getKey() == "all suits")
		{
			// The four suits are summed. For example, sure counts of 2, 1, 0 and 3 give status
			// "6", but one suit without a holding returns "undecided" and drops the partial sum.
			for(int s = 0; s < 4; s++)
			{
				SuitState suitDivision = hand.suitHoldings[s];
				if(this.trickType == "sure" || this.trickType == "sure discard" || this.trickType == "probable" || this.trickType == "probable discard")
				{
					if(this.trickType == "sure" || this.trickType == "sure discard")
						count += suitDivision.winnersFor(amender.getTrickCount(), takerPlayer.getTrickCount());
					else
					{
						count += suitDivision.winnersAvailable(amender.getTrickCount(), takerPlayer.getTrickCount(), hand.lostTrick, BridgeGameMain.gameView.getAvailableCards());
					}
				}
				else
				{
					HandPlay defenseHand = suitDivision.findHand(leaderPlayer.getTrickCount());
					if(defenseHand == null)
					{
						this.status = "undecided";
						this.resolved = true;
						return;
					}
					count += defenseHand.countTricksWon(amender.getTrickCount(), takerPlayer.getTrickCount());
				}
			}
		}

		this.status = Integer.toString(count);
		this.resolved = true;
		return;
	}

	@Override
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame session, TextBlock textBlock)
	{
		// See if we have an active choice that resolves the change requested
		boolean applied = false;
		// A nested choice gets the text first; if it refuses, the text is tried as a new suit
		// before the subject routing below.
		Variable choice = textBlock.getNextVariable(this);
		if(choice != null)
		{
			applied = choice.applyChoice(ruleset,session,textBlock);
			if(!applied)
			{
				if(this.resolveSuit(ruleset,textBlock.changeText))
				{
					applied = true;
				}
			}
		}

		if(!applied)
		{
			// Insert the new text provided at the appropriate place;
			switch(textBlock.subject)
			{
				case 1:
					// Subjects 1 and 2 both set the trick type, and a word other than the six
					// types is rejected.
					applied = this.setTypeIfValid(textBlock.changeText);
					break;
				case 2:
					applied = this.setTypeIfValid(textBlock.changeText);
					break;
				case 5:
					applied = this.resolveLeader(ruleset,textBlock.changeText);
					break;
				case 28:
					applied = this.resolveTaker(ruleset,textBlock.changeText);
					break;
				case 29:
					applied = this.resolveTaker(ruleset, textBlock.changeText);
					break;
				default:
					break;
			}
		}

		if(applied)
		{
			// The name is rebuilt only when something changed, so a rejected edit keeps the old
			// text.
			this.updateDescription();
		}
		return applied;
	}

	private boolean resolveSuit(Ruleset ruleset, String phrase)
	{
		// The phrase is first rewritten with the ruleset's self and partner names; an empty result
		// counts as no suit.
		phrase = PhraseTranslator.translatePhrase(phrase, ruleset.options.selfName, ruleset.options.partnerName);
		if(phrase == "")
			return false;

		// Parse the suit entered
		Variable suit = NodeFactory.parseSuit(phrase,ruleset,false);
        // A ValueToken from the parser is a failure result, so the current suit is kept.
        if(suit instanceof ValueToken)
			return false;

		// Change the suit 
		this.suitTerm = (HoldingsHandler) suit;
		return true;
	}

	private boolean setTypeIfValid(String type)
	{
		if(type == "possible" || type == "discard" || type == "sure" || type == "sure discard" || type == "probable" || type == "probable discard")
		{
			this.trickType = type;
			return true;
		}
		else
			return false;
	}

	private boolean resolveTaker(Ruleset ruleset, String playerName)
	{
		Variable taker = NodeFactory.parsePlayer(playerName,ruleset);
		// As with the suit, a ValueToken means the name did not parse, and the current taker stays
		// in place.
		if(taker instanceof ValueToken)
			return false;
		this.taker = (PlayerDesignation) taker;
		return true;
	}

	private boolean resolveLeader(Ruleset ruleset, String playerName)
	{
		Variable leader = NodeFactory.parsePlayer(playerName,ruleset);
		if(leader instanceof ValueToken)
			return false;
		this.leadingPlayer = (PlayerDesignation) leader;
		return true;
	}

	@Override
	public Vector<String> getValidRightConds(Ruleset ruleset)
	{
		Vector conds = new Vector();
		// While bidding only four right-side kinds are offered; during play fourteen are offered,
		// including trick-based counts such as this one.
		if(ruleset.isBidding())
		{
			conds.addElement("a number");
			conds.addElement("a counter");
			conds.addElement("someone's suit length");
			conds.addElement("the length someone implied in a suit");
		}
		else
		{
			conds.addElement("a number");
			conds.addElement("a counter");
			conds.addElement("a trick count");
			conds.addElement("someone's suit length");
			conds.addElement("the length someone implied in a suit");
			conds.addElement("number of cards played from a suit");
			conds.addElement("number of cards held or played above some card");
			conds.addElement("number of tricks someone can take in a suit");
			conds.addElement("number of tricks someone can take at 1 pass in a suit");
			conds.addElement("number of suit attributes set");
			conds.addElement("number of suits of win x lose x");
			conds.addElement("number of tricks left in a suit");
			conds.addElement("number of entries someone has in a suit");
			conds.addElement("number of cards someone needs for a stopper");
		}
		return conds;
	}

	@Override
	public Variable parseRightSide(ParseBlock parseBlock)
	{
		// Each later parser runs only while advance() returns true; if it is still true after the
		// last one, the base class parses the right side.
		BidRange2.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			NamedTerm.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			TrickCountCondition.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			TricksTakeableRule.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			TricksCountRule.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			TricksLeftCondition.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			LengthPhrase.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			LengthOption.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			CardCountConstraint.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			NumberPlayedCondition.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			EntryCountPhrase.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			StopperLength.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			SuitAttributeCount.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			NumberOfRule.parseSuitRule(parseBlock);
		if(parseBlock.advance())
			return super.parseRightSide(parseBlock);

		// Check for proper values
		if(parseBlock.nextBlock instanceof BidRange2)
		{
			double value = ((BidRange2) parseBlock.nextBlock).getScore();
			if(value < 0 || value > 13)
				return new ValueToken(this.name + " (bbvxnumxpect) does not use " + parseBlock.description + " for the right side of an if rule");
		}

		// A scorer is applied to the ruleset before the node is logged and returned.
		if(parseBlock.nextBlock instanceof Scorer)
			((Scorer) parseBlock.nextBlock).applyTo(parseBlock.ruleset);
		BridgeGameMain.gameLog.addToActive(parseBlock.nextBlock);
		return parseBlock.nextBlock;
	}

	public static void parseSuitRule(ParseBlock parseBlock)
	{
		// Fewer than twelve remaining words returns at once, with currWord and nextBlock
		// untouched.
		if(parseBlock.remainingWords() < 12)
			return;
		String upper = parseBlock.description.toUpperCase();
		String type = null;
		if(upper.startsWith("NUMBER OF POSSIBLE TRICKS "))
			type = "possible";
		else if(upper.startsWith("NUMBER OF DISCARD TRICKS "))
			type = "discard";
		else if(upper.startsWith("NUMBER OF SURE DISCARD TRICKS "))
			type = "sure discard";
		else if(upper.startsWith("NUMBER OF PROBABLE DISCARD TRICKS "))
			type = "probable discard";
		else if(upper.startsWith("NUMBER OF SURE TRICKS "))
			type = "sure";
		else if(upper.startsWith("NUMBER OF PROBABLE TRICKS "))
			type = "probable";
		else
			return;
		// The start word is saved so that each failure path below can put currWord back and leave
		// the block as it found it.
		int start = parseBlock.currWord;
		// The leading words "number of <type> tricks" are skipped: four words, or five for "sure
		// discard" and "probable discard".
		parseBlock.currWord += 4;
		if(type == "sure discard" || type == "probable discard")
			parseBlock.currWord++;

		PlayerDesignation.parseSuitRule(parseBlock);
		if(parseBlock.nextBlock == null)
		{
			parseBlock.currWord = start;
			return;
		}
		PlayerDesignation taker = (PlayerDesignation) parseBlock.nextBlock;
		parseBlock.nextBlock = null;

		// At least seven words must remain after the taker for the "can take in" clause, the suit
		// and the "if" clause.
		if(parseBlock.remainingWords() < 7)
		{
			parseBlock.currWord = start;
			return;
		}
		if(parseBlock.words[parseBlock.currWord] == "can" && parseBlock.words[parseBlock.currWord + 1] == "take"
			&& parseBlock.words[parseBlock.currWord + 2] == "in")
		{
			parseBlock.currWord += 3;
			// The suit parsers are tried in order, and the first to set nextBlock wins; later ones
			// are skipped.
			SuitBid3.parseSuitRule(parseBlock);
			if(parseBlock.nextBlock == null)
				NamedSuit.parseSuitRule(parseBlock);
			if(parseBlock.nextBlock == null)
				SuitReference.parseSuitRule(parseBlock);
			if(parseBlock.nextBlock == null)
				BeatRule.parseSuitRule(parseBlock);
			// At least three words must follow the suit: "if", the leader and the verb.
			if(parseBlock.nextBlock == null || parseBlock.remainingWords() < 3)
			{
				parseBlock.currWord = start;
				parseBlock.nextBlock = null;
				return;
			}
		}
		else
		{
			parseBlock.currWord = start;
			return;
		}
		HoldingsHandler suit = (HoldingsHandler) parseBlock.nextBlock;
		parseBlock.nextBlock = null;

		// The word after the suit must be "if", or the whole phrase is rejected.
		if(parseBlock.words[parseBlock.currWord] != "if")
		{
			parseBlock.currWord = start;
			return;
		}
		parseBlock.currWord++;

		PlayerDesignation.parseSuitRule(parseBlock);
		// Exactly one word may follow the leader, the verb "lead" or "leads".
		if(parseBlock.nextBlock == null || parseBlock.remainingWords() != 1)
		{
			parseBlock.currWord = start;
			parseBlock.nextBlock = null;
			return;
		}
		PlayerDesignation leader = (PlayerDesignation) parseBlock.nextBlock;
		parseBlock.nextBlock = null;

		if(parseBlock.words[parseBlock.currWord] != "lead" && parseBlock.words[parseBlock.currWord] != "leads")
		{
			parseBlock.currWord = start;
			return;
		}
		parseBlock.currWord++;
		// The phrase must end at the last word, so trailing text makes the parse fail.
		if(parseBlock.currWord != parseBlock.numWords)
		{
			parseBlock.currWord = start;
			return;
		}

		// Build the name of this rule
		String name = "number of " + type + " tricks " + taker.getFullName() + " can take in " + suit.getFullName() + " if " + leader.getFullName();
		if(leader.getCode() == 0)
			name += " lead";
		else
			name += " leads";

		parseBlock.nextBlock = new TricksTakeableRule(name, type, taker, suit, leader);
	}
}
