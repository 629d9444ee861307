/*
 * Defines a rule variable for one player's or one pair's cards in a single suit, either as a
 * holding or as the cards played so far. parseSuitRule reads owner, "holding" or "cards played",
 * mode and table words from a ParseBlock and leaves a new spec in curr.nextBlock, or rewinds
 * curr.currWord when nothing valid was read. For editing, buildLines supplies the menu text for
 * each block subject, and applyChoice writes a pick back through setSpec, setHandMode or
 * setTableFlag before updateDescription rebuilds name. For evaluation, updateHoldings clears the
 * cached hands and rows, then computeHoldings or collectHoldings fills ownHoldings, altHoldings
 * and selection and sets resolved. getDeal and getRows depend on currentDeal, which only
 * updateHoldings sets.
 */
import java.util.Vector;

public class HoldingSpec extends Variable implements DebugMenuConstants
{
	/**
	 * Selects computeHoldings, the holding menu and parseHolding, while CARDS_PLAYED_KIND selects
	 * collectHoldings, the cards-played menu and parseCardsPlayed.
	 */
	private static final int HOLDING_KIND = 0;
	private static final int CARDS_PLAYED_KIND = 1;

	/**
	 * Option text as chosen or parsed, such as "partner's holding"; updateDescription puts it at
	 * the front of name.
	 */
	private String label;
	/**
	 * Either "as held" or "as dealt"; in computeHoldings "as dealt" chooses notifyListeners over
	 * addListener for the player's suit.
	 */
	private String handMode;
	/**
	 * Seat codes as parseHolding assigns them: 0 own, 1 left opponent, 2 partner, 3 right
	 * opponent, 4 declarer, 5 left defender, 6 dummy, 7 right defender, 16 the other known hand.
	 */
	private int mainSeat;
	/**
	 * Second seat for pair specs, or -1 when there is none; for example "defenders' holding"
	 * stores 5 here in mainSeat and 7 in altSeat.
	 */
	private int altSeat;
	private int kind;
	private boolean includeTable;
	/**
	 * Both hands are recreated for the evaluated suit on each computeHoldings or collectHoldings
	 * run.
	 */
	private Hand ownHoldings;
	private Hand altHoldings;

	/**
	 * Result hand that computeHoldings passes to each convention and that collectHoldings fills
	 * with the chosen player's played cards.
	 */
	private Hand selection;
	private Hand currentDeal;
	private Hand initialDeal;
	/**
	 * Cached card-name table; null means it has to be rebuilt from selection and currentDeal.
	 */
	private String[][] rows;

	public HoldingSpec(String name, String label, String handMode, int mainSeat, int altSeat, int kind, boolean includeTable)
	{
		// name already holds the full description when the parser builds the spec, in the same
		// format that updateDescription produces.
		super(name);
		this.label = label;
		this.handMode = handMode;
		this.mainSeat = mainSeat;
		this.altSeat = altSeat;
		this.kind = kind;
		this.includeTable = includeTable;
		// Starts empty so the spec has a selection before any evaluation has run.
		selection = new Hand();
		rows = null;
	}

	public void updateDescription()
	{
		// For example label "partner's holding", mode "as dealt" and no table give "partner's
		// holding as dealt excluding table"; a cards-played spec skips the mode, as in "dummy's
		// cards played including table".
		name = label + " ";
		if (kind == HOLDING_KIND)
			name += handMode + " ";

		if (includeTable)
			name += "including table";
		else
			name += "excluding table";
	}

	@Override
	public void setSelected(boolean on)
	{
		// Only the own-seat spec carries wording that changes with the selection state; every
		// other seat keeps its label.
		if (mainSeat != 0)
			return;

		// The label is rewritten first so the rebuilt name picks up the converted wording.
		label = BidDescriber.convertYouMe(label, on);
		updateDescription();
	}

	/**
	 * Matches specs by their full description text, ignoring case, so two specs built from the
	 * same words compare equal.
	 */
	public boolean equals(HoldingSpec other)
	{
		return (name.equalsIgnoreCase(other.getFullName()));
	}

	public boolean isHolding()
	{
		return (kind == HOLDING_KIND);
	}

	public boolean isCardsPlayed()
	{
		return (kind == CARDS_PLAYED_KIND);
	}

	@Override
	public String toString()
	{
		return name;
	}

	public String getLabel()
	{
		return label;
	}

	public String getHandMode()
	{
		return handMode;
	}

	/**
	 * Returns the same two strings that setTableFlag accepts and the parser appends to a name.
	 */
	public String getTableText()
	{
		if (includeTable)
			return "including table";
		else
			return "excluding table";
	}

	public int getSeat()
	{
		return mainSeat;
	}

	public int getAltSeat()
	{
		return altSeat;
	}

	/**
	 * Stays null until updateHoldings has run with a real suit index rather than -1.
	 */
	public Hand getDeal()
	{
		return currentDeal;
	}

	public String[][] getRows()
	{
		// Rows are built lazily from the selection against currentDeal and cached
		// until updateHoldings clears them.
		if (rows == null)
			rows = selection.getAllCardNames(currentDeal);
		return rows;
	}

	public void setRows(String[][] rows)
	{
		this.rows = rows;
	}

	@Override
	public String[] buildLines(Ruleset rules, TextBlock block)
	{
		String[] lines;
		switch(block.subject)
		{
			case 1:
			    lines = buildOptions(rules, block, true);
				break;
			case 2:
			    lines = buildOptions(rules, block, false);
				break;
			case 3:
			    lines = handOptions();
				break;
			case 4:
			    lines = tableNames;
				break;
			default:
			    lines = EMPTY_STRINGS;
		}
		return lines;
	}

	private String[] buildOptions(Ruleset rules, TextBlock block, boolean withDelete)
	{
		if (kind == HOLDING_KIND)
			return holdingOptions(rules, block, withDelete);
		else
			return cardsPlayedOptions(rules, block, withDelete);
	}

	/**
	 * The two strings here are the only modes that computeHoldings and the parser tell apart.
	 */
	private String[] handOptions()
	{
		String[] lines = new String[2];
		lines[0] = "as held";
		lines[1] = "as dealt";
		return lines;
	}

	private String[] holdingOptions(Ruleset rules, TextBlock block, boolean withDelete)
	{
		// Each text added below matches one branch of parseHolding; for example ownText + " with
		// dummy" equals side name + " holding with dummy", which parseHolding stores as seats 0
		// and 6.
		Vector options = new Vector();
		if (withDelete)
			PopupMenuOptions.addOptions(this, block, options);

		String ownText = rules.options.getSideName() + " holding";
		// While bidding, only the own holding is offered, and it is also registered on the block
		// as an alternative.
		if (rules.isBidding())
		{
			options.addElement(ownText);
			block.addAlternative(ownText);
		}
		else
		{
			options.addElement(ownText);
			options.addElement("left opponent's holding");
			options.addElement("partner's holding");
			options.addElement("right opponent's holding");
			options.addElement("declarer's holding");
			options.addElement("left defender's holding");
			options.addElement("dummy's holding");
			options.addElement("right defender's holding");
			options.addElement("the other known holding");
			options.addElement("defenders' holding");
			options.addElement(ownText + " with dummy");
			options.addElement(ownText + " with declarer");
			options.addElement(ownText + " with partner's");
			options.addElement(ownText + " with the other known holding");
		}

		return (String[])options.toArray(new String[0]);
	}

	private String[] cardsPlayedOptions(Ruleset rules, TextBlock block, boolean withDelete)
	{
		// The own-side entry is always offered; the nine other owners appear only while the
		// ruleset is playing.
		Vector options = new Vector();
		if (withDelete)
			PopupMenuOptions.addOptions(this, block, options);

		options.addElement(rules.options.getSideName() + " cards played");
		if (rules.isPlaying())
		{
			options.addElement("left opponent's cards played");
			options.addElement("partner's cards played");
			options.addElement("right opponent's cards played");
			options.addElement("declarer's cards played");
			options.addElement("left defender's cards played");
			options.addElement("dummy's cards played");
			options.addElement("right defender's cards played");
			options.addElement("the other known cards played");
			options.addElement("defenders' cards played");
		}

		return (String[])options.toArray(new String[0]);
	}

	@Override
	public String getDefaultOption(Ruleset rules, IfRule rule, Player focus)
	{
		// Returns the same option whatever the ruleset, rule or focus player.
		return "B";
	}

	@Override
	public String[] getLines()
	{
		return ComparisonPhrases.tensePhraseMatchList;
	}

	public String getRoleName()
	{
		// Seat 6 gives "dummy" and seat 4 gives "declarer"; every other seat gives an empty
		// string.
		if (mainSeat == 6)
			return "dummy";
		else if (mainSeat == 4)
			return "declarer";
		else
			return "";
	}

	@Override
	public void handleAction(Player focus)
	{
		// Passing -1 resets the spec and marks it resolved with status "?".
		updateHoldings(focus, -1, null);
	}

	public void updateHoldings(Player focus, int seat, LineList lines)
	{
		// Everything is cleared first, so an early return leaves no hands or rows from an earlier
		// suit behind.
		selection = new Hand();
		currentDeal = null;
		initialDeal = null;
		rows = null;
		// The argument named seat is used as a suit index from here on: it picks the suit hand and
		// is compared with each card's getSuitIndex.
		if (seat == -1)
		{
			status = "?";
			resolved = true;
			return;
		}
		selection.setSeat(seat);

		// currentDeal and initialDeal must be set before the holdings are computed, since both are
		// handed to every convention's initialize.
		currentDeal = BridgeGameMain.gameView.getSuitHand(seat);
		// initialDeal starts as an empty hand for the suit and is only handed on to the
		// conventions.
		initialDeal = new Hand(seat);

		if (kind == HOLDING_KIND)
			computeHoldings(focus, seat, lines);
		else
			collectHoldings(focus, seat);
	}

	public void computeHoldings(Player focus, int seat, LineList lines)
	{
		TrickState currTrick = null;
		// Cards of this suit already on the current trick are added to currentDeal
		// so they still count while the trick is unfinished.
		if (includeTable)
		{
			// When the table is excluded, currTrick stays null, which also skips the later
			// trick-card additions to ownHoldings and altHoldings.
			currTrick = BridgeGameMain.gameView.getCurrentTrick();
			if (currTrick != null)
				for (int i = 1; i <= currTrick.getCardCount(); i++)
				{
					Card card = currTrick.getCardAt(i);
					if (card.getSuitIndex() != seat)
						continue;
					currentDeal.addCard(new Card(card.getSuitIndex(), card
							.getRankIndex()));
				}
		}

		// This check comes after the table cards go into currentDeal, so currentDeal keeps them
		// even when the spec resolves to "?".
		if (!isSeatAllowed(focus))
		{
			status = "?";
			resolved = true;
			return;
		}

		// With primary set, declarer or dummy is returned even when that player is the focus
		// player.
		Player player = resolveSeat(mainSeat, focus, true);
		if (player == null)
		{
			status = "?";
			resolved = true;
			return;
		}

		ownHoldings = new Hand(seat);
		altHoldings = new Hand(seat);
		BridgeHandView hand = player.getSuit(seat);
		if (handMode == "as dealt" || focus.getCurrentSystem().isBidding())
			hand.notifyListeners(ownHoldings);
		else
			hand.addListener(ownHoldings);

		// The main player's card on the unfinished trick is added back to ownHoldings when it
		// belongs to this suit.
		if (currTrick != null)
		{
			Card card = currTrick.getCardPlayedBy(player);
			if (card != null && card.getSuitIndex() == seat)
				ownHoldings.addCard(new Card(card.getSuitIndex(), card
						.getRankIndex()));
		}

		Player altPlayer = null;
		// These alternate seats are resolved with primary false, so declarer or dummy yields null
		// when that player is the focus player. Seat 16 falls through to resolveSeat's last branch
		// and gives the focus player's partner.
		if (altSeat == 6 || altSeat == 4 || altSeat == 2
				|| altSeat == 16 || altSeat == 7
				|| altSeat == 3)
			altPlayer = resolveSeat(altSeat, focus, false);
		else if(lines != null && lines.passAction != null)
		{
			// Pair declarer and dummy with each other
			if(player == BridgeGameMain.gameView.getDeclarer())
			{
				if (focus == BridgeGameMain.gameView.getDeclarer() || focus == BridgeGameMain.gameView.getDummy())
					altPlayer = BridgeGameMain.gameView.getDummy();
			}
			else if(player == BridgeGameMain.gameView.getDummy())
			{
				if (focus == BridgeGameMain.gameView.getDeclarer() || focus == BridgeGameMain.gameView.getDummy())
					altPlayer = BridgeGameMain.gameView.getDeclarer();
			}
		}

		// The alternate hand is filled only when dummy is exposed or the settings show actual
		// bounds or other cards; otherwise altHoldings stays empty.
		if (altPlayer != null
				&& (BridgeGameMain.gameView.isDummyExposed()
						|| BridgeGameMain.iniSettings.boundsMode == "actual" || BridgeGameMain.iniSettings.otherCardsVisibility == "show"))
		{
			hand = altPlayer.getSuit(seat);
			if (handMode == "as dealt" || focus.getCurrentSystem().isBidding())
				hand.notifyListeners(altHoldings);
			else
				hand.addListener(altHoldings);

			if (currTrick != null)
			{
				Card card = currTrick.getCardPlayedBy(altPlayer);
				if (card != null && card.getSuitIndex() == seat)
					altHoldings.addCard(new Card(card.getSuitIndex(), card
							.getRankIndex()));
			}
		}

		if(lines != null)
		{
			// Without a first action, a truncate command with the argument 5 takes its place, so
			// the holdings are always added.
			ConventionBase firstAction = lines.firstAction != null ? lines.firstAction : new HoldingsTruncateCommand("add holdings", 5);
			firstAction.initialize(this, focus, seat, mainSeat, altSeat, ownHoldings, altHoldings, selection, currentDeal, initialDeal);

			if(lines.secondAction != null)
				lines.secondAction.initialize(this, focus, seat, mainSeat, altSeat, ownHoldings, altHoldings, selection, currentDeal, initialDeal);
			if(lines.cardRemoval != null)
				lines.cardRemoval.initialize(this, focus, seat, mainSeat, altSeat, ownHoldings, altHoldings, selection, currentDeal, initialDeal);
			if(lines.passAction != null)
				lines.passAction.initialize(this, focus, seat, mainSeat, altSeat, ownHoldings, altHoldings, selection, currentDeal, initialDeal);

			if(lines.conventionCall != null)
				lines.conventionCall.initialize(this, focus, seat, mainSeat, altSeat, ownHoldings, altHoldings, selection, currentDeal, initialDeal);

			// Without an explanation, the default strategy runs last, after all the optional
			// steps.
			ConventionBase strategy = lines.explanation != null ? lines.explanation : new HoldingsStrategy("use holdings as generated");
			strategy.initialize(this, focus, seat, mainSeat, altSeat, ownHoldings, altHoldings, selection, currentDeal, initialDeal);
		}
		else
		{
			// With no line list, only the two defaults run, in the same order as above.
			new HoldingsTruncateCommand("add holdings", 5).initialize(this, focus, seat, mainSeat, altSeat, ownHoldings, altHoldings, selection, currentDeal, initialDeal);
			new HoldingsStrategy("use holdings as generated").initialize(this, focus, seat, mainSeat, altSeat, ownHoldings, altHoldings, selection, currentDeal, initialDeal);
		}

		resolved = true;
	}

	public void collectHoldings(Player focus, int seat)
	{
		// Only mainSeat is used here; altSeat and the visibility check play no part in cards
		// played.
		Player player = resolveSeat(mainSeat, focus, true);
		if (player == null)
		{
			status = "?";
			resolved = true;
			return;
		}

		ownHoldings = new Hand(seat);
		altHoldings = new Hand(seat);
		int start = 0;
		TrickState trick;
		// Tricks are read from index 0 upward until getTrick returns null.
		while ((trick = BridgeGameMain.gameView.getTrick(start)
				) != null)
		{
			int cardCount = trick.getCardCount();
			// Every card of this suit from every trick goes into currentDeal, but only the chosen
			// player's cards go into the selection.
			for (int i = 0; i < cardCount; i++)
			{
				// Plays within a trick are read with 0-based positions here.
				CardPlay play = trick.getPlay(i);
				Card card = play.getCard();
				if (card.getSuitIndex() != seat)
					continue;

				currentDeal.addCard(new Card(card.getSuitIndex(), card
						.getRankIndex()));

				// Players are compared by reference, so only the resolved player's own plays
				// count.
				if (play.getPlayer() != player)
					continue;

				// Unfinished tricks only count when the table is included
				if (cardCount != 4 && !includeTable)
					continue;

				// One new Card is shared by ownHoldings and selection. For example, a two-card
				// unfinished trick adds its card only when includeTable is true.
				Card c2 = new Card(card.getSuitIndex(), card.getRankIndex());
				ownHoldings.addCard(c2);
				selection.addCard(c2);
			}

			start++;
		}

		// rows is built right away, so a later getRows call returns this table without rebuilding
		// it.
		status = selection.getScoreText();
		rows = selection.getAllCardNames(currentDeal);

		resolved = true;
	}

	// Whether the focus player may see the cards of the chosen seats
	private boolean isSeatAllowed(Player focus)
	{
		// Either global setting makes every seat visible, and the seat-specific rules below are
		// skipped.
		if (BridgeGameMain.iniSettings.boundsMode == "actual" || BridgeGameMain.iniSettings.otherCardsVisibility == "show")
			return true;

		// For the own seat, visibility depends on altSeat: with declarer (4), focus must be
		// declarer, or dummy once dummy is exposed; with 7 or 2, focus must be on the declaring
		// side and dummy exposed; any other altSeat is allowed.
		if (mainSeat == 0)
		{
			if (altSeat == 4)
			{
				if (focus == BridgeGameMain.gameView.getDeclarer())
					return true;
				else if (focus == BridgeGameMain.gameView.getDummy() && BridgeGameMain.gameView.isDummyExposed())
					return true;
				else
					return false;
			}
			else if (altSeat == 7)
			{
				if ((focus == BridgeGameMain.gameView.getDeclarer() || focus == BridgeGameMain.gameView.getDummy()) &&
                  BridgeGameMain.gameView.isDummyExposed())
					return true;
				else
					return false;
			}
			else if (altSeat == 2)
			{
				if ((focus == BridgeGameMain.gameView.getDeclarer() || focus == BridgeGameMain.gameView.getDummy()) &&
                  BridgeGameMain.gameView.isDummyExposed())
					return true;
				else
					return false;
			}
			else
				return true;
		}
		else if (mainSeat == 6)
		{
			// Dummy's cards are visible to dummy itself, or to anyone once dummy is exposed.
			if (focus == BridgeGameMain.gameView.getDummy())
				return true;
			else if (BridgeGameMain.gameView.isDummyExposed())
				return true;
			else
				return false;
		}
		else if (mainSeat == 4)
		{
			if (focus == BridgeGameMain.gameView.getDeclarer())
				return true;
			else if (focus == BridgeGameMain.gameView.getDummy() && BridgeGameMain.gameView.isDummyExposed())
				return true;
			else
				return false;
		}
		else if (mainSeat == 2)
		{
			if ((focus == BridgeGameMain.gameView.getDeclarer() || focus == BridgeGameMain.gameView.getDummy()) &&
              BridgeGameMain.gameView.isDummyExposed())
				return true;
			else
				return false;
		}
		else if (mainSeat == 16)
		{
			// The other known hand needs only that dummy is exposed.
			if (BridgeGameMain.gameView.isDummyExposed())
				return true;
			else
				return false;
		}
		else if (mainSeat == 5)
		{
			// Any code not listed, such as 1, 3 or 7, is refused, so "left opponent's holding"
			// resolves to "?" unless a global setting allows it.
			if ((focus == BridgeGameMain.gameView.getDeclarer() || focus == BridgeGameMain.gameView.getDummy()) &&
              BridgeGameMain.gameView.isDummyExposed())
				return true;
			else
				return false;
		}
		else
			return false;
	}

	// Maps a seat code to a player relative to the focus player
	private Player resolveSeat(int seat, Player focus, boolean primary)
	{
		// The primary flag matters only for seats 6 and 4. Seats 5 and 7 resolve only when focus
		// is declarer or dummy. Any unlisted code, including 2 and 16, gives the focus player's
		// partner.
		if (seat == 0)
			return focus;
		else if (seat == 6)
		{
			if(primary)
				return BridgeGameMain.gameView.getDummy();
			else if (focus == BridgeGameMain.gameView.getDummy())
				return null;
			else
				return BridgeGameMain.gameView.getDummy();
		}
		else if (seat == 4)
		{
			if(primary)
				return BridgeGameMain.gameView.getDeclarer();
			else if (focus == BridgeGameMain.gameView.getDeclarer())
				return null;
			else
				return BridgeGameMain.gameView.getDeclarer();
		}
		else if (seat == 1)
			return focus.getNorthPlayer();
		else if (seat == 3)
			return focus.getEastPlayer();
		else if (seat == 5)
		{
			if (focus == BridgeGameMain.gameView.getDeclarer() || focus == BridgeGameMain.gameView.getDummy())
				return BridgeGameMain.gameView.getLeftDefender();
			else
				return null;
		}
		else if (seat == 7)
		{
			if (focus == BridgeGameMain.gameView.getDeclarer() || focus == BridgeGameMain.gameView.getDummy())
				return BridgeGameMain.gameView.getRightDefender();
			else
				return null;
		}
		else
			return focus.getPartnerPlayer();
	}

	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame ruleBox, TextBlock block)
	{
		// Subjects 1 and 2 both apply a whose-cards option; name is rebuilt only when the chosen
		// handler reports success.
		boolean ok;
		switch(block.subject)
		{
			case 1:
			    ok = applyOption(rules, block.changeText);
				break;
			case 2:
			    ok = applyOption(rules, block.changeText);
				break;
			case 3:
			    ok = setHandMode(block.changeText);
				break;
			case 4:
			    ok = setTableFlag(block.changeText);
				break;
			default:
				ok = false;
		}
		if (ok)
			updateDescription();
		return ok;
	}

	private boolean applyOption(Ruleset rules, String option)
	{
		if (kind == HOLDING_KIND)
			return parseHolding(rules, option);
		else
			return parseCardsPlayed(rules, option);
	}

	private boolean setHandMode(String mode)
	{
		// Any string is stored as the mode and the call always succeeds.
		handMode = mode;
		return true;
	}

	private boolean parseHolding(Ruleset rules, String option)
	{
		// Each menu string maps to a seat pair; for example "defenders' holding" sets (5, 7). "our
		// holding" and "their holding" match the labels the parser builds from "our" and "their".
		String ownText = rules.options.getSideName();
		String holdingWith = ownText + " holding with ";
		if (option.equals(ownText + " holding"))
			return setSpec(option, 0, -1);
		else if (option.equals("left opponent's holding"))
			return setSpec(option, 1, -1);
		else if (option.equals("partner's holding"))
			return setSpec(option, 2, -1);
		else if (option.equals("right opponent's holding"))
			return setSpec(option, 3, -1);
		else if (option.equals("declarer's holding"))
			return setSpec(option, 4, -1);
		else if (option.equals("left defender's holding"))
			return setSpec(option, 5, -1);
		else if (option.equals("dummy's holding"))
			return setSpec(option, 6, -1);
		else if (option.equals("right defender's holding"))
			return setSpec(option, 7, -1);
		else if (option.equals("the other known holding"))
			return setSpec(option, 16, -1);
		else if (option.equals("defenders' holding"))
			return setSpec(option, 5, 7);
		else if (option.equals("our holding"))
			return setSpec(option, 0, 2);
		else if (option.equals("their holding"))
			return setSpec(option, 1, 3);
		else if (option.equals(holdingWith + "dummy"))
			return setSpec(option, 0, 6);
		else if (option.equals(holdingWith + "declarer"))
			return setSpec(option, 0, 4);
		else if (option.equals(holdingWith + "partner's"))
			return setSpec(option, 0, 2);
		else if (option.equals(holdingWith + "the other known holding"))
			return setSpec(option, 0, 16);
		else
			return false;
	}

	private boolean parseCardsPlayed(Ruleset rules, String option)
	{
		// Mirrors parseHolding for cards played, but has no "with" variants.
		if (option.equals(rules.options.getSideName() + " cards played"))
			return setSpec(option, 0, -1);
		else if (option.equals("left opponent's cards played"))
			return setSpec(option, 1, -1);
		else if (option.equals("partner's cards played"))
			return setSpec(option, 2, -1);
		else if (option.equals("right opponent's cards played"))
			return setSpec(option, 3, -1);
		else if (option.equals("declarer's cards played"))
			return setSpec(option, 4, -1);
		else if (option.equals("left defender's cards played"))
			return setSpec(option, 5, -1);
		else if (option.equals("dummy's cards played"))
			return setSpec(option, 6, -1);
		else if (option.equals("right defender's cards played"))
			return setSpec(option, 7, -1);
		else if (option.equals("the other known cards played"))
			return setSpec(option, 16, -1);
		else if (option.equals("defenders' cards played"))
			return setSpec(option, 5, 7);
		else if (option.equals("our cards played"))
			return setSpec(option, 0, 2);
		else if (option.equals("their cards played"))
			return setSpec(option, 1, 3);
		else
			return false;
	}

	private boolean setSpec(String label, int mainSeat, int altSeat)
	{
		// Only label and seats change; kind and the table flag are kept, and applyChoice rebuilds
		// name afterwards.
		this.label = label;
		this.mainSeat = mainSeat;
		this.altSeat = altSeat;

		return true;
	}

	private boolean setTableFlag(String mode)
	{
		// Any text other than these two returns false and leaves includeTable unchanged.
		if (mode == "including table")
			includeTable = true;
		else if (mode == "excluding table")
			includeTable = false;
		else
			return false;

		return true;
	}

	public static void parseSuitRule(ParseBlock curr)
	{
		if (curr.remainingWords() < 1)
			return;

		// Saved so that any failure after words have been consumed can rewind the parse position.
		int savedWord = curr.currWord;
		String suitText = curr.words[curr.currWord];
		// "my" and "your" are swapped to match the ruleset's firstPerson setting; both map to seat
		// 0.
		if (suitText == "my")
		{
			if (!curr.ruleset.options.firstPerson)
				suitText = "your";
		}
		else if (suitText == "your")
		{
			if (curr.ruleset.options.firstPerson)
				suitText = "my";
		}

		// One-word owners; -1 means the owner must be a two- or three-word phrase.
		int seat = -1;
		if (suitText == "my")
			seat = 0;
		else if (suitText == "your")
			seat = 0;
		else if (suitText == "dummy's")
			seat = 6;
		else if (suitText == "declarer's")
			seat = 4;
		else if (suitText == "defenders'")
			seat = 5;
		else if (suitText == "partner's")
			seat = 2;
		else if (suitText == "our")
			seat = 0;
		else if (suitText == "their")
			seat = 1;

		if (seat == -1)
		{
			// The two- and three-word owner checks return before currWord has moved, so no rewind
			// is needed there.
			if (curr.remainingWords() < 2)
				return;
			if (curr.words[curr.currWord] == "left")
			{
				if (curr.words[curr.currWord + 1] == "opponent's")
				{
					suitText = "left opponent's";
					seat = 1;
				}
				else if (curr.words[curr.currWord + 1] == "defender's")
				{
					suitText = "left defender's";
					seat = 5;
				}
			}
			else if (curr.words[curr.currWord] == "right")
			{
				if (curr.words[curr.currWord + 1] == "opponent's")
				{
					suitText = "right opponent's";
					seat = 3;
				}
				else if (curr.words[curr.currWord + 1] == "defender's")
				{
					suitText = "right defender's";
					seat = 7;
				}
			}

			if (seat == -1)
			{
				if (curr.remainingWords() < 3)
					return;
				if (curr.words[curr.currWord] == "the" &&
						curr.words[curr.currWord + 1] == "other" &&
						curr.words[curr.currWord + 2] == "known")
				{
					suitText = "the other known";
					seat = 16;
					curr.currWord += 3;
				}
				else
					return;
			}
			else
				curr.currWord += 2;
		}
		else
			curr.currWord++;
		if (curr.remainingWords() < 1)
		{
			// We don't have the "holding" or "cards played" word so undo
			// effects of suit word.
			curr.currWord = savedWord;
			return;
		}

		// A holding rejects seats 3 and 7, allows seat 1 only through "their" and seat 5 only
		// through "defenders'"; so "left opponent's holding" rewinds while "their holding"
		// proceeds.
		if (curr.words[curr.currWord] == "holding")
		{
			if (seat == 3 || seat == 7)
			{
				// No holding allowed for right opponent or right defender
				curr.currWord = savedWord;
				return;
			}
			else if (seat == 1 && suitText != "their")
			{
				// A holding for seat 1 is only allowed for "their" side
				curr.currWord = savedWord;
				return;
			}
			else if (seat == 5 && suitText != "defenders'")
			{
				// A holding for seat 5 is only allowed for "defenders'".
				curr.currWord = savedWord;
				return;
			}
			curr.currWord++;

			parseHoldingTokens(curr, suitText, seat);
		}
		else
		{
			// Cards played needs both the "cards" and the "played" word, or the parse rewinds.
			if (curr.remainingWords() < 2)
			{
				curr.currWord = savedWord;
				return;
			}
			if (curr.words[curr.currWord] != "cards" ||
				curr.words[curr.currWord + 1] != "played")
			{
				curr.currWord = savedWord;
				return;
			}
			curr.currWord += 2;

			parseCardsPlayedTokens(curr, suitText, seat);
		}

		// The sub-parsers can advance currWord and still return without creating a block; this
		// rewinds those cases.
		if (curr.nextBlock == null)
		{
			// Undo effects of suit word.
			curr.currWord = savedWord;
		}
	}

	private static void parseHoldingTokens(ParseBlock curr, String suitText, int seat)
	{
		String name = suitText + " holding";
		// Plural owners carry a second seat: "defenders'" pairs 5 with 7, "our" pairs 0 with 2,
		// and "their" pairs 1 with 3.
		int altSeat = -1;
		if (suitText == "defenders'")
			altSeat = 7;
		else if (suitText == "our")
			altSeat = 2;
		else if (suitText == "their")
			altSeat = 3;

		if (curr.remainingWords() < 1)
			return;

		// See if we have a "with"
		if (curr.words[curr.currWord] == "with")
		{
			// A "with" clause is accepted only for the own seat.
			if (seat != 0)
				return;
			curr.currWord++;
			if (curr.remainingWords() < 1)
				return;
			String withText = curr.words[curr.currWord];
			if (withText == "dummy")
			{
				if (seat == 6)
					return;
				else
					altSeat = 6;
			}
			else if (withText == "declarer")
			{
				if (seat == 4)
					return;
				else
					altSeat = 4;
			}
			else if (withText == "partner's")
				altSeat = 2;
			else
			{
				// "the other known holding" needs four words and sets altSeat 16, and the step
				// below consumes all four of them.
				if (curr.remainingWords() < 4)
					return;
				if (curr.words[curr.currWord] == "the" &&
						curr.words[curr.currWord + 1] == "other" &&
						curr.words[curr.currWord + 2] == "known" &&
						curr.words[curr.currWord + 3] == "holding")
				{
					withText = "the other known holding";
					altSeat = 16;
				}
				else
					return;
			}

			if (altSeat == 16)
				curr.currWord += 4;
			else
				curr.currWord++;
			// At least one more word must follow the clause; otherwise no block is made.
			if (curr.remainingWords() < 1)
				return;
			name += " with " + withText;
		}
		// label is taken before the mode and table words are added, so "my holding with dummy as
		// dealt including table" keeps label "my holding with dummy".
		String label = name;

		// See if we have a "as held" or "as dealt"
		String mode = "as held";
		// The mode defaults to "as held" when no "as" phrase is present.
		if (curr.remainingWords() >= 2 && curr.words[curr.currWord] == "as")
		{
			curr.currWord++;
			if (curr.remainingWords() < 1)
				return;
			if (curr.words[curr.currWord] != "held" &&
					curr.words[curr.currWord] != "dealt")
				return;
			if (curr.words[curr.currWord] == "dealt")
				mode = "as dealt";
			curr.currWord++;
		}

		// See if we have a "including table" or "excluding table"
		if (curr.remainingWords() >= 2 && curr.words[curr.currWord + 1] == "table")
		{
			if (curr.words[curr.currWord] == "including")
			{
				name += " " + mode + " including table";
				curr.currWord += 2;
				curr.nextBlock = new HoldingSpec(name, label, mode, seat, altSeat,
						HOLDING_KIND, true);
			}
			else if (curr.words[curr.currWord] == "excluding")
			{
				name += " " + mode + " excluding table";
				curr.currWord += 2;
				curr.nextBlock = new HoldingSpec(name, label, mode, seat, altSeat,
						HOLDING_KIND, false);
			}
		}
	}

	private static void parseCardsPlayedTokens(ParseBlock curr, String suitText, int seat)
	{
		String name = suitText + " cards played";
		// altSeat stays -1 for every parsed cards-played spec, and the mode is always "as held",
		// which updateDescription ignores for this kind.
		int altSeat = -1;
		String label = name;

		// See if we have a "including table" or "excluding table"
		if (curr.remainingWords() >= 2 && curr.words[curr.currWord + 1] == "table")
		{
			if (curr.words[curr.currWord] == "including")
			{
				name += " including table";
				curr.currWord += 2;
				curr.nextBlock = new HoldingSpec(name, label, "as held", seat, altSeat,
						CARDS_PLAYED_KIND, true);
				return;
			}
			else if (curr.words[curr.currWord] == "excluding")
			{
				name += " excluding table";
				curr.currWord += 2;
				curr.nextBlock = new HoldingSpec(name, label, "as held", seat, altSeat,
						CARDS_PLAYED_KIND, false);
				return;
			}
		}

		// No table qualifier - insert block at this point
		curr.nextBlock = new HoldingSpec(name, label, "as held", seat, altSeat,
				CARDS_PLAYED_KIND, false);
	}
}
