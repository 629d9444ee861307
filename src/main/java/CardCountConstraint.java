/*
 * Represents a rule value that counts one suit's cards ranking above or below a reference card,
 * where the cards are those held, left or played by a chosen player or side. parseSuitRule builds
 * it from the words "number of cards <mode> by <player> above|below <card>" and restores the parse
 * position on any mismatch. In the editor, buildLines lists the replacement choices for the mode,
 * location or player, and applyChoice applies the chosen one, with the reference card handled by
 * the nested variable or applySuit, then rebuilds the description. At evaluation, applyHand
 * resolves the card reference and the player for a hand and fills a 13-entry rank flag array, from
 * bidding bounds or from the played tricks. It then counts the flagged ranks on the requested side
 * of the pivot and stores that count as status text.
 */
import java.util.Vector;

public class CardCountConstraint extends Variable implements DebugMenuConstants
{
	/**
	 * Player names allowed with the held and left modes. parseSuitRule rejects any player whose
	 * full name is not listed, and applyMode tries to reset that player to dummy.
	 */
	private static final String[] heldWords =
	{ "you", "me", "partner", "left opponent", "right opponent", "us",
	  "them", "declarer", "dummy", "left defender", "right defender",
	  "contracters", "defenders", "everyone" };

	/**
	 * Player names allowed with the played mode. It has the same entries as heldWords, but the two
	 * lists are checked separately.
	 */
	private static final String[] playedWords =
	{ "you", "me", "partner", "left opponent", "right opponent", "us",
	  "them", "declarer", "dummy", "left defender", "right defender",
	  "contracters", "defenders", "everyone" };

	/**
	 * One of "held", "left" or "played", compared by reference in applyHand and markHeldCards.
	 */
	private String 		mode;
	private PlayerDesignation	player;
	/**
	 * Either "above" or "below"; it picks which side of the pivot rank is counted.
	 */
	private String 		location;
	private BiddingState 		cardRef;
	/**
	 * One flag per rank index, 0 to 12, in the chosen suit. applyHand clears it and refills it on
	 * each evaluation.
	 */
	private boolean[] 	cardFlags;
	/**
	 * Suit used to pick the holding and to filter trick cards; set from the resolved card
	 * reference.
	 */
	private int 		suitIndex;
	/**
	 * Rank index of the reference card. A value of -1 leaves the count at zero.
	 */
	private int 		pivotIndex;
	private BridgePlayer 	currentHand;
	private int 		seatIndex;
	private BridgePlayer 	playerHand;
	/**
	 * Seat index of the designation's target. Values 12 to 15 and 18 select groups of seats in the
	 * mark methods.
	 */
	private int 		referenceKind;
	private BridgeHand 		holdings;
	private SuitState 		suitHolding;

public CardCountConstraint(String name, String mode, PlayerDesignation player, String location, BiddingState cardRef)
{
	super(name);

	this.mode = mode;
	this.player = player;
	this.location = location;
	this.cardRef = cardRef;

	// Evaluation state starts unset; applyHand fills it before the mark methods read it.
	this.cardFlags = new boolean[13];
	this.suitIndex = -1;
	this.pivotIndex = -1;
	this.currentHand = null;
	this.seatIndex = -1;
	this.playerHand = null;
	this.referenceKind = -1;
	this.holdings = null;
	this.suitHolding = null;
}

public String getMode()
{
	return mode;
}

public String getLocation()
{
	return location;
}

public PlayerDesignation getPlayer()
{
	return player;
}

public BiddingState getSuit()
{
	return cardRef;
}

public void refreshDescription()
{
	// Uses the same format that parseSuitRule produces, so an edited rule reads like a parsed one.
	name = "number of cards " + mode + " by " + player.getFullName() + " " + location + " " + cardRef.getFullName();
}

@Override
public void setSelected(boolean selected)
{
	// With no player designation the description is left unchanged.
	if (player == null) return;

	player.setSelected(selected);
	refreshDescription();
}

@Override
public String[] buildLines(Ruleset r, TextBlock t)
{
	String[] lines;

	// If the block has a further variable after this one, that variable builds the lines.
	// Otherwise the subject code picks the menu: 1 and 2 give the mode menu, 3 and 4 the location
	// menu and 29 the player menu.
	Variable var = t.getNextVariable(this);

	if (var != null)
	{
		lines = var.buildLines(r, t);
	}
	else
	{
		switch (t.subject)
		{
			case 1:
				lines = listCardOptions(r, t, true);
				break;
			case 2:
				lines = listCardOptions(r, t, false);
				break;
			case 3:
				lines = locationOptions(r, t);
				break;
			case 4:
				lines = locationOptions(r, t);
				break;
			case 29:
				lines = playerOptions(r, t);
				break;
			default:
				lines = EMPTY_STRINGS;
		}
	}

	return lines;
}

/**
 * Popup entries and any right-side conditions or qualifiers go first. leadingEntryCount records
 * how many entries come before the three mode words.
 */
private String[] listCardOptions(Ruleset r, TextBlock t, boolean enableMenus)
{
	Vector vect = new Vector();

	if (enableMenus)
	{
		PopupMenuOptions.addOptions(this, t, vect);
	}

	if (t.isRightCondition())
	{
		vect.addAll(((IfRule) t.rule).getOptionType().getValidRightConds(r));
	}
	else if (t.isRightQualifier())
	{
		vect.addAll(((SetOperation) t.rule).getLeftOperand().getValidRightQuals(r));
	}

	t.leadingEntryCount = vect.size();

	vect.addElement("held");
	vect.addElement("left");
	vect.addElement("played");

	// The current mode is registered as the alternative next to the offered choices.
	t.addAlternative(mode);

	return (String[]) vect.toArray(new String[0]);
}

private String[] locationOptions(Ruleset r, TextBlock t)
{
	String[] options = new String[2];
	options[0] = "above";
	options[1] = "below";

	t.addAlternative(location);

	return options;
}

/**
 * Entry 0 comes from the ruleset's options; the other twelve are fixed group or seat names.
 */
private String[] playerOptions(Ruleset r, TextBlock t)
{
	String[] options = new String[13];
	options[0] = r.options.getOpponentPossessive();
	options[1] = "partner";
	options[2] = "left opponent";
	options[3] = "right opponent";
	options[4] = "us";
	options[5] = "them";
	options[6] = "declarer";
	options[7] = "dummy";
	options[8] = "left defender";
	options[9] = "right defender";
	options[10] = "contracters";
	options[11] = "defenders";
	options[12] = "everyone";

	t.addAlternative(player.getFullName());

	return options;
}

@Override
public String[] getLines()
{
	return symbolAndWordPhrases;
}

@Override
public String[] buildOutput(Ruleset r, IfRule rule, Player player)
{
	String[] result = new String[1];

	result[0] = "0";

	return result;
}

@Override
public void handleAction(Player player)
{
	// Bridge hands get the full count; any other player kind goes to applyOther.
	if (player instanceof BridgePlayer)
	{
		applyHand((BridgePlayer) player);
	}
	else
	{
		applyOther((Resolver) player);
	}	
}

public void applyHand(BridgePlayer hand)
{
	// If the card reference resolves to no suit, the count is zero and the method returns before
	// any cached evaluation state is updated.
	cardRef.handleAction(hand);

	BridgeHandView suitObject = cardRef.getSuit();

	if (suitObject == null)
	{
		status = "0";
		resolved = true;
		
		return;
	}

	this.currentHand = hand;
	this.seatIndex = hand.getSeatIndex();
	// Suit and pivot come from the resolved reference. For example, pivot 9 with location above
	// counts ranks 10 to 12.
	this.suitIndex = suitObject.countTricks();
	this.pivotIndex = cardRef.getMaxLevel();

	// Resolving the designation for this hand gives the target whose seat index decides which
	// cards the mark methods flag.
	player.handleAction(hand);

	playerHand = (BridgePlayer) player.getTarget();
	referenceKind = playerHand.getSeatIndex();

	// The array is reused across evaluations, so flags left over from an earlier hand must be
	// cleared.
	for (int i = 0; i < 13; i++)
	{
		cardFlags[i] = false;
	}

	if (mode == "played")
	{
		markPlayedCards(hand);
	}
	else
	{
		// The settings value chooses actual or inferred bounds as the source for held and left
		// counts. Null holdings set no flags, which gives zero.
		if (BridgeGameMain.iniSettings.boundsMode == "actual")
		{
			holdings = hand.getBiddingBounds();
		}
		else
		{
			holdings = hand.getBiddingInferredBounds();
		}

		if (holdings != null) markHeldCards(hand);
	}

	int result = 0;

	// The pivot rank itself is never counted. With pivot 9 and flags at 3, 10 and 12, above counts
	// 10 to 12 for 2, and below counts 8 down to 0 for 1.
	if (pivotIndex > -1)
	{
		if (location == "above")
		{
			for (int i = pivotIndex + 1; i < 13; i++)
			{
				if (cardFlags[i]) result++;
			}
		}
		else
		{
			for (int i = pivotIndex - 1; i > -1; i--)
			{
				if (cardFlags[i]) result++;
			}
		}
	}

	// Because the pivot is excluded, the count is at most 12 (pivot 0, above), so the index stays
	// inside numberZeroToThirteen.
	status = numberZeroToThirteen[result];

	resolved = true;
}

public void applyOther(Resolver rv)
{
	status = "0";
}

/**
 * Held mode tests each card's playOrder entry and left mode tests its owners entry. Both read the
 * suitIndex holding, so suitIndex must already be set.
 */
private void markHeldCards(BridgePlayer hand)
{
	suitHolding = holdings.suitHoldings[suitIndex];

	int refPlayer;
	int refPartner;

	// Kind 18 covers every card. Held mode keeps cards whose playOrder entry is not negative, and
	// left mode keeps them all.
	if (referenceKind == 18)
	{
		// look at all cards

		if (mode == "held")
		{
			// only cards that are still held

			for (int j = 0; j < suitHolding.cardCount; j++)
			{
				if (suitHolding.playOrder[j] > -1)
				{
					cardFlags[suitHolding.cardValues[j]] =
						true;
				}
			}
		}
		else
		{
			for (int j = 0; j < suitHolding.cardCount; j++)
			{
				cardFlags[suitHolding.cardValues[j]] = true;
			}
		}
	}
	else
	{
		// only look at cards of particular players

		refPlayer = -1;
		refPartner = -1;

		// Kinds 12 to 15 add a second seat from column 2 of ROTATION_MATRIX. Kinds 14 and 15 need
		// a declarer. Any other kind of 12 or more, or a missing declarer, leaves both seats at
		// -1, so nothing is flagged.
		if (referenceKind < 12)
		{
			// a single player

			refPlayer = referenceKind;
		}
		else if (referenceKind == 12)
		{
			// this hand and its partner

			refPlayer = seatIndex;
			refPartner = ROTATION_MATRIX[refPlayer][2];
		}
		else if (referenceKind == 13)
		{
			// the other side

			refPlayer = ROTATION_MATRIX[seatIndex][1];
			refPartner = ROTATION_MATRIX[refPlayer][2];
		}
		else if (BridgeGameMain.gameView.getDeclarer() != null)
		{
			// sides relative to the game view's declarer

			if (referenceKind == 14)
			{
				refPlayer = BridgeGameMain.gameView.getDeclarer().getSeatIndex();
				refPartner = ROTATION_MATRIX[refPlayer][2];
			}
			else if (referenceKind == 15)
			{
				refPlayer = ROTATION_MATRIX[BridgeGameMain.gameView.getDeclarer().getSeatIndex()][1];
				refPartner = ROTATION_MATRIX[refPlayer][2];
			}
		}

		// The same test runs for each chosen seat, and a seat of -1 skips its loop.
		if (refPlayer > -1)
		{
			if (mode == "held")
			{
				for (int j = 0; j < suitHolding.cardCount; j++)
				{
					if (suitHolding.playOrder[j] == refPlayer)
					{
						cardFlags[suitHolding.cardValues[j]] = true;
					}
				}
			}
			else
			{
				for (int j = 0; j < suitHolding.cardCount; j++)
				{
					if (suitHolding.owners[j] == refPlayer)
					{
						cardFlags[suitHolding.cardValues[j]] = true;
					}
				}
			}
		}

		if (refPartner > -1)
		{
			if (mode == "held")
			{
				for (int j = 0; j < suitHolding.cardCount; j++)
				{
					if (suitHolding.playOrder[j] == refPartner)
					{
						cardFlags[suitHolding.cardValues[j]] = true;
					}
				}
			}
			else
			{
				for (int j = 0; j < suitHolding.cardCount; j++)
				{
					if (suitHolding.owners[j] == refPartner)
					{
						cardFlags[suitHolding.cardValues[j]] = true;
					}
				}
			}
		}
	}
}

private void markPlayedCards(BridgePlayer hand)
{
	Card card;
	Player refPlayer;
	BridgePlayer refPartner;
	Player refPlayer4;
	TrickState trickCard;
	int cardCount;

	// Every card of every trick is scanned; only cards in suitIndex set flags, by rank index.
	Vector tricks = BridgeGameMain.gameView.getTricks();

	if (referenceKind == 18)
	{
		// look at all cards

		for (int i = 0; i < tricks.size(); i++)
		{
			trickCard = (TrickState) tricks.elementAt(i);

			cardCount = trickCard.getCardCount();

			for (int j = 0; j < cardCount; j++)
			{
				// Cards are fetched with a 1-based position, while getPlay below takes the 0-based
				// j.
				card = trickCard.getCardAt(j + 1);

				if (card.getSuitIndex() == suitIndex)
				{
					cardFlags[card.getRankIndex()] = true;
				}
			}
		}
	}
	else
	{
		// only look at cards played by particular players

		refPlayer = null;
		refPartner = null;
		refPlayer4 = null;

		// Kinds below 12 match the designation's target directly. If no branch assigns a seat,
		// refPlayer and refPartner stay null.
		if (referenceKind < 12)
		{
			// a single player

			refPlayer = playerHand;
		}
		else if (referenceKind == 12)
		{
			// this hand and its partner

			refPlayer = currentHand;
			refPartner = refPlayer.getPartnerPlayer();
		}
		else if (referenceKind == 13)
		{
			// the other side

			refPlayer = currentHand.getLeftOpponent();
			refPartner = refPlayer.getPartnerPlayer();
		}
		else
		{
			// sides relative to the game view's declarer

			refPlayer4 = BridgeGameMain.gameView.getDeclarer();

			if (refPlayer4 != null)
			{
				if (referenceKind == 14)
				{
					refPlayer = refPlayer4;
					refPartner = refPlayer.getPartnerPlayer();
				}
				else if (referenceKind == 15)
				{
					refPlayer = refPlayer4.getNorthPlayer();
					refPartner = refPlayer.getPartnerPlayer();
				}
			}
		}

		for (int i = 0; i < tricks.size(); i++)
		{
			trickCard = (TrickState) tricks.elementAt(i);

			cardCount = trickCard.getCardCount();

			for (int j = 0; j < cardCount; j++)
			{
				card = trickCard.getCardAt(j + 1);

				// refPlayer4 is reused here for the player of this play, and the match is by
				// object identity.
				refPlayer4 = trickCard.getPlay(j).getPlayer();

				if (card.getSuitIndex() == suitIndex)
				{
					if (refPlayer4 == refPlayer
					|| refPlayer4 == refPartner)
					{
						cardFlags[card.getRankIndex()] = true;
					}
				}
			}
		}
	}
}

@Override
public boolean applyChoice(Ruleset r, EditSessionFrame cw, TextBlock tb)
{
	boolean result;

	// With no further variable, the subject code routes the new text to the mode, location or
	// player setter. Otherwise the nested variable tries first, and if it refuses, the text is
	// tried as a new card reference.
	Variable var = tb.getNextVariable(this);

	if (var == null)
	{
		switch (tb.subject)
		{
			case 1:
				result = applyMode(r, tb.changeText);
				break;
			case 2:
				result = applyMode(r, tb.changeText);
				break;
			case 3:
				result = setLocation(r, tb.changeText);
				break;
			case 4:
				result = setLocation(r, tb.changeText);
				break;
			case 29:
				result = applyPlayer(r, tb.changeText);
				break;
			default:
				result = false;
		}
	}
	else
	{
		result = var.applyChoice(r, cw, tb);

		if (!result) result = applySuit(r, tb.changeText);
	}

	// The description is rebuilt only after an accepted change.
	if (result) refreshDescription();
	
	return result;
}

/**
 * Only the three mode words are accepted. A switch whose list lacks the current player's name
 * tries to reset the player to dummy.
 */
private boolean applyMode(Ruleset r, String s)
{
	if (s == "held")
	{
		mode = s;

		if (TextUtils.isNotInList(player.getFullName(), heldWords))
		{
			applyPlayer(r, "dummy");
		}
	}
	else if (s == "left")
	{
		mode = s;

		if (TextUtils.isNotInList(player.getFullName(), heldWords))
		{
			applyPlayer(r, "dummy");
		}
	}
	else if (s == "played")
	{
		mode = s;

		if (TextUtils.isNotInList(player.getFullName(), playedWords))
		{
			applyPlayer(r, "dummy");
		}
	}
	else return false;

	return true;
}

private boolean setLocation(Ruleset r, String s)
{
	if (s == "above")
	{
		location = s;
	}
	else if (s == "below")
	{
		location = s;
	}
	else return false;

	return true;
}

private boolean applyPlayer(Ruleset r, String s)
{
	Variable var = NodeFactory.parsePlayer(s, r);

	// The parser returns a ValueToken on failure; anything else is taken as a player designation.
	if (var instanceof ValueToken) return false;

	player = (PlayerDesignation) var;

	return true;
}

private boolean applySuit(Ruleset r, String s)
{
	Variable var;

	// The text is translated before parsing. A translation that yields nothing, or a ValueToken
	// from the card parser, rejects the text.
	s = PhraseTranslator.translatePhrase(s);

	if (s == "") return false;

	var = NodeFactory.parseCardVx(s, r);

	if (var instanceof ValueToken) return false;

	cardRef = (BiddingState) var;

	return true;
}

@Override
public Vector<String> getValidRightConds(Ruleset r)
{
	Vector options = new Vector();

	options.addElement("a number");
	options.addElement("a counter");
	options.addElement("someone's suit length");
	options.addElement("the length someone implied in a suit");

	// Four choices are always offered; the last seven are added only when the ruleset reports
	// playing.
	if (r.isPlaying())
	{
		options.addElement("number of tricks someone can take in a suit");
		options.addElement("number of tricks someone can take at 1 pass in a suit");
		options.addElement("number of suits of win x lose x");
		options.addElement("number of tricks left in a suit");
		options.addElement("number of entries someone has in a suit");
		options.addElement("number of cards someone needs for a stopper");
		options.addElement("number of cards held or played above some card");
	}

	return options;
}

@Override
public Variable parseRightSide(ParseBlock p)
{
	// Each later parser runs only while p.advance() returns true. If it is still true after the
	// last one, the base class parser takes over; otherwise the built block is added to the active
	// game log and returned.
	BidRange2.parseSuitRule(p);

	if (p.advance())
	{
		NamedTerm.parseSuitRule(p);
	}

	if (p.advance())
	{
		LengthOption.parseSuitRule(p);
	}

	if (p.advance())
	{
		LengthPhrase.parseSuitRule(p);
	}

	if (p.advance())
	{
		CardCountConstraint.parseSuitRule(p);
	}

	if (p.advance())
	{
		TricksTakeableRule.parseSuitRule(p);
	}

	if (p.advance())
	{
		TricksCountRule.parseSuitRule(p);
	}

	if (p.advance())
	{
		TricksLeftCondition.parseSuitRule(p);
	}

	if (p.advance())
	{
		EntryCountPhrase.parseSuitRule(p);
	}

	if (p.advance())
	{
		StopperLength.parseSuitRule(p);
	}

	if (p.advance())
	{
		return super.parseRightSide(p);
	}

	BridgeGameMain.gameLog.addToActive(p.nextBlock);

	return p.nextBlock;
}

public static void parseSuitRule(ParseBlock p)
{
	// The rule matches only at the first word and needs at least eight words: the five fixed
	// words, a player, a side word and a card.
	if (p.currWord != 0) return;

	if (p.remainingWords() < 8) return;

	if (p.words[p.currWord] != "number" || p.words[p.currWord + 1] != "of" || p.words[p.currWord + 2] != "cards") return;

	String type;

	if (p.words[p.currWord + 3] == "held")
	{
		type = "held";
	}
	else if (p.words[p.currWord + 3] == "left")
	{
		type = "left";
	}
	else if (p.words[p.currWord + 3] == "played")
	{
		type = "played";
	}
	else return;

	if (p.words[p.currWord + 4] != "by") return;

	// Every failure below restores this position, so the words are left as they were found.
	int start = p.currWord;
	p.currWord += 5;

	PlayerDesignation.parseSuitRule(p);

	if (p.nextBlock == null)
	{
		p.currWord = start;
		return;
	}

	PlayerDesignation player = (PlayerDesignation) p.nextBlock;
	// nextBlock is cleared so the null checks below show whether a card parser matched.
	p.nextBlock = null;

	String s = player.getFullName();

	if (type == "held" || type == "left")
	{
		if (TextUtils.isNotInList(s, heldWords))
		{
			p.currWord = start;
			return;
		}
	}
	else if (type == "played")
	{
		if (TextUtils.isNotInList(s, playedWords))
		{
			p.currWord = start;
			return;
		}
	}

	// At least two words must remain, one for the side word and one or more for the card.
	if (p.remainingWords() < 2)
	{
		p.currWord = start;
		return;
	}

	String comp;

	if (p.words[p.currWord] == "above")
	{
		comp = "above";
	}
	else if (p.words[p.currWord] == "below")
	{
		comp = "below";
	}
	else
	{
		p.currWord = start;
		return;
	}

	p.currWord++;

	// Card parsers are tried in turn until one sets nextBlock. The match must also consume every
	// remaining word, or the whole rule is undone.
	CardReferencePhrase.parseSuitRule(p);

	if (p.nextBlock == null)
	{
		CardOnCardPhrase.parseSuitRule(p);
	}

	if (p.nextBlock == null)
	{
		RuleCardPredicate.parseSuitRule(p);
	}

	if (p.nextBlock == null)
	{
		LowestCardPush.parseSuitRule(p);
	}

	if (p.nextBlock == null)
	{
		CardPreference.parseSuitRule(p);
	}

	if (p.nextBlock == null)
	{
		FinesseRule.parseSuitRule(p);
	}

	if (p.nextBlock == null)
	{
		CardFromTrickRule.parseSuitRule(p);
	}

	if (p.nextBlock == null || p.currWord != p.numWords)
	{
		p.currWord = start;
		p.nextBlock = null;

		return;
	}

	BiddingState cardRef = (BiddingState) p.nextBlock;

	String description = "number of cards " + type + " by " + player.getFullName() + " " + comp + " " + cardRef.getFullName();

	p.nextBlock = new CardCountConstraint(description, type, player, comp, cardRef);
}

private void printCards()
{
	// Prints one character per rank index 0 to 12; for example, flags at 0 and 12 print "Cards =
	// [x           x]".
	String s = "Cards = [";

	for (int i = 0; i < 13; i++)
	{
		if (cardFlags[i]) s += "x"; else s += " ";
	}

	s += "]";

	System.out.println(TextUtils.indent() + s);
}

private void printMessage(String s)
{
	BridgeGameMain.startupStage--;

	System.out.println(TextUtils.indent() + s);

	BridgeGameMain.startupStage--;
}

}
