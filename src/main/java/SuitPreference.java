/*
 * Variable that resolves to the suit a chosen player used at a chosen occurrence: in a bid, in a
 * trick lead, or in a card off the led suit. parseSuitRule builds one from the words "<subject>
 * suit <action> by <player>", and buildDescription writes the name back in that same form. In the
 * editor, getChoicesWithFilter and applyChoice both dispatch on the TextBlock subject code. At run
 * time handleAction picks a match method that scans bids or tricks from BridgeGameMain.gameView
 * and stores the suit name in status, which getKey returns. The subject decides which occurrence
 * is wanted and the agent decides whose.
 */
import java.util.Arrays;
import java.util.Vector;

//==============================================================
// Purpose:	to provide the equivalent of an iterated variable
//			based on the suit used by a certain player
//==============================================================

public class SuitPreference extends Variable implements BridgeConstants, BridgeStrings, HoldingsHandler {
	// status receives the matched suit
	// name contains the name of this variable
	// agent is which player whose use is being tracked
	// suitIndex is what they had done
	// boundValue is a binding to be filled in

	public SuitPreference(String name, BidOption4 subject, PlayerDesignation agent, int suitIndex) {
		// The three null fields mean no hand is bound and neither scan has a stop point, so every
		// bid and trick is considered.
		super(name);
		this.subject = subject;
		this.agent = agent;
		this.suitIndex = suitIndex;
		boundValue = null;
		excludedNode = null;
		excludedVar = null;
	}

	public void buildDescription() {
		// suitIndex must lie within BID_ACTIONS. The constructor does not check it, but
		// matchSuitName and parseSuitRule only store indexes found in that array.
		name = subject.getFullName() + " suit " + BID_ACTIONS[suitIndex] + " by " + agent.getFullName();
	}

	public BidOption4 getSubject() {
		return subject;
	}

	public PlayerDesignation getAgent() {
		return agent;
	}

	public int getSuitIndex() {
		return suitIndex;
	}

	/**
	 * A bid scan stops on reaching this node. Scanning forward, it and every later bid are
	 * ignored. Scanning backward from the end, it and every earlier bid are ignored.
	 */
	public void setExcludedNode(AbstractBid excludedNode) {
		this.excludedNode = excludedNode;
	}

	@Override
	public String getDefaultOption(Ruleset ruleset, IfRule parent, Player owner4) {
		return "undecided";
	}

	@Override
	public String[] buildLines(Ruleset ruleset, TextBlock parent) {
		return getChoicesWithFilter(ruleset, parent, null);
	}

	@Override
	public String[] getChoicesWithFilter(Ruleset ruleset, TextBlock child, BidOption consumer) {
		String[] answer;
		// Codes 1 and 2 give the same suit list, and any code not listed gives EMPTY_STRINGS.
		switch (child.subject) {
		case 1:
			answer = suitChoices(ruleset, child);
			break;
		case 2:
			answer = suitChoices(ruleset, child);
			break;
		case 3:
			answer = partnerChoices(ruleset, child);
			break;
		case 10:
			answer = winLoseChoices(ruleset, child);
			break;
		case 29:
			answer = seatChoices(ruleset, child);
			break;
		default:
			answer = EMPTY_STRINGS;
		}
		return answer;
	}

	/**
	 * leadingEntryCount marks where the ordinal names begin. If the suit-source list has k
	 * entries, the ordinals start at index k.
	 */
	public String[] suitChoices(Ruleset ruleset, TextBlock child) {
		boolean suitRequired = true;
		Vector choices = new Vector();
		if (suitRequired) {
			if (ruleset.isBidding())
				choices.addAll(Arrays.asList(suitSourceNames));
			else
				choices.addAll(Arrays.asList(suitSourceNamesFull));
			child.addAlternative("a suit someone used");
		}
		child.leadingEntryCount = choices.size();
		choices.addAll(Arrays.asList(ordinalNamesLast));
		child.addAlternative(subject.getFullName());
		return (String[]) choices.toArray(new String[0]);
	}

	public String[] partnerChoices(Ruleset ruleset, TextBlock child) {
		// Mode 2 offers BID_ACTIONS, the same array matchSuitName searches; every other mode
		// offers BID_LABEL.
		if (ruleset.getMode() == 2)
			return BID_ACTIONS;
		else
			return BID_LABEL;
	}

	public String[] seatChoices(Ruleset ruleset, TextBlock child) {
		Vector choices = new Vector();
		// The list is still empty here, so leadingEntryCount is always 0 for seat choices.
		child.leadingEntryCount = choices.size();
		choices.addElement(ruleset.options.getOpponentPossessive());
		choices.addElement("left opponent");
		choices.addElement("partner");
		choices.addElement("right opponent");
		// The four seat entries are always present; in play the eight play roles follow, giving
		// twelve.
		if (ruleset.isPlaying()) {
			choices.addElement("declarer");
			choices.addElement("left defender");
			choices.addElement("dummy");
			choices.addElement("right defender");
			choices.addElement("leader");
			choices.addElement("second hand");
			choices.addElement("third hand");
			choices.addElement("fourth hand");
		}
		return (String[]) choices.toArray(new String[0]);
	}

	private String[] winLoseChoices(Ruleset ruleset, TextBlock child) {
		Vector choices = new Vector();
		child.leadingEntryCount = choices.size();
		if (ruleset.isBidding()) {
			choices.addAll(Arrays.asList(suitSourceNames));
		} else {
			choices.addAll(Arrays.asList(suitSourceNamesFull));
		}
		choices.addElement("a win x lose x suit");
		// Adds the list size to 0, so leadingEntryCount ends up at the index of "undecided", just past "a win
		// x lose x suit".
		child.leadingEntryCount += choices.size();
		// The list ends with "undecided", the same text getDefaultOption returns and the match
		// methods store when nothing matches.
		choices.addElement("undecided");
		child.addAlternative("undecided");
		return (String[]) choices.toArray(new String[0]);

	}

	@Override
	public String[] getLines() {
		return higherLowerPhrases;
	}

	@Override
	public BridgeHandView getParent() {
		return boundValue;
	}

	@Override
	public BridgeHandView getParentFor(Resolver lookup) {
		return boundValue;
	}

	@Override
	public String getKey() {
		// status is written only by the three match methods, each of which first resets it to
		// "undecided" and then overwrites it with a suit name if the counted occurrence is found.
		return status;
	}

	@Override
	public String getSuitLabel() {
		return name;
	}

	@Override
	public boolean acceptsRule(KnowledgeBase actor) {
		return false;
	}

	@Override
	public void handleAction(Player board) {
		// A board that is not a BridgePlayer is cast to Resolver and replaced by its own player;
		// any other kind of board fails the cast.
		if (board instanceof BridgePlayer)
			handleAction((BridgePlayer) board);
		else
			handleAction(((Resolver) board).getOwnPlayer());
	}

	public void handleAction(BridgePlayer board) {
		// suitIndex picks the source: 0 scans the bids, 1 scans trick leads, 2 scans cards that
		// did not follow the led suit. Other values leave status as it was but still mark
		// the variable resolved.
		switch (suitIndex) {
		case 0:
			matchFirstSuit(board);
			break;
		case 1:
			matchFirstVar(board);
			break;
		case 2:
			matchOpponentVar(board);
		}
		resolved = true;
	}

	public void matchFirstSuit(BridgePlayer board) {
		// The agent is given the board before its target is read, and the player compared below is
		// that target, matched by reference.
		agent.handleAction(board);
		Player player = agent.getTarget();
		status = "undecided";
		// find bid at appropriate index
		int selected = occurrenceIndex();
		Vector iterated = BridgeGameMain.gameView.listPassNodes();
		// Example: subject.index 0 with fromSuits gives selected 1, so the first bid by the player
		// wins. index 1 without fromSuits gives -2, so the backward loop counts -1, -2 and takes
		// the second-to-last bid by the player.
		if (selected > 0) {
			int sum = 0;
			for (int i = 0; i < iterated.size(); i++) {
				AbstractBid bid = (AbstractBid) iterated.elementAt(i);
				if (excludedNode != null && excludedNode == bid)
					break;
				if (bid.board == player) {
					sum++;
					if (sum == selected) {
						status = bid.getSuit();
						break;
					}
				}
			}
		} else {
			int sum = 0;
			for (int i = iterated.size() - 1; i >= 0; i--) {
				AbstractBid bid = (AbstractBid) iterated.elementAt(i);
				if (excludedNode != null && excludedNode == bid)
					break;
				if (bid.board == player) {
					sum--;
					if (sum == selected) {
						status = bid.getSuit();
						break;
					}
				}
			}
		}
	}

	/**
	 * Same counting as matchFirstSuit, but over tricks. Only tricks the player led count, and the
	 * suit recorded is that of the led card.
	 */
	public void matchFirstVar(BridgePlayer board) {
		agent.handleAction(board);
		Player player = agent.getTarget();
		status = "undecided";
		int selected = occurrenceIndex();
		Vector iterated = BridgeGameMain.gameView.listTricks();
		if (selected > 0) {
			int sum = 0;
			for (int i = 0; i < iterated.size(); i++) {
				TrickState trick = (TrickState) iterated.elementAt(i);
				if (excludedVar != null && excludedVar == trick)
					break;
				if (trick.getLeader() == player) {
					sum++;
					if (sum == selected) {
						status = trick.getLedCard().getSuitName();
						break;
					}
				}
			}
		} else {
			int sum = 0;
			for (int i = iterated.size() - 1; i >= 0; i--) {
				TrickState trick = (TrickState) iterated.elementAt(i);
				if (excludedVar != null && excludedVar == trick)
					break;
				if (trick.getLeader() == player) {
					sum--;
					if (sum == selected) {
						status = trick.getLedCard().getSuitName();
						break;
					}
				}
			}
		}
	}

	/**
	 * Tricks the player led are skipped, as are tricks with no card from the player. Only cards
	 * whose suit differs from the led card count. Example: selected 2 takes the player's second
	 * card off the led suit, scanning from the first trick.
	 */
	public void matchOpponentVar(BridgePlayer board) {
		agent.handleAction(board);
		Player player = agent.getTarget();
		status = "undecided";
		int selected = occurrenceIndex();
		Vector iterated = BridgeGameMain.gameView.listTricks();
		if (selected > 0) {
			int sum = 0;
			for (int i = 0; i < iterated.size(); i++) {
				TrickState trick = (TrickState) iterated.elementAt(i);
				if (excludedVar != null && excludedVar == trick)
					break;
				if (trick.getLeader() == player)
					continue;
				Card card = trick.getCardPlayedBy(player);
				if (card == null)
					continue;
				if (card.getSuitIndex() != trick.getLedCard().getSuitIndex()) {
					sum++;
					if (sum == selected) {
						status = card.getSuitName();
						break;
					}
				}
			}
		} else {
			int sum = 0;
			for (int i = iterated.size() - 1; i >= 0; i--) {
				TrickState trick = (TrickState) iterated.elementAt(i);
				if (excludedVar != null && excludedVar == trick)
					break;
				if (trick.getLeader() == player)
					continue;
				Card card = trick.getCardPlayedBy(player);
				if (card == null)
					continue;
				if (card.getSuitIndex() != trick.getLedCard().getSuitIndex()) {
					sum--;
					if (sum == selected) {
						status = card.getSuitName();
						break;
					}
				}
			}
		}
	}

	// positive counts from the start, negative from the end
	private int occurrenceIndex() {
		// Example: index 0 with fromSuits gives 1, the first occurrence; index 2 without it gives
		// -3, the third from the end.
		if (subject.fromSuits)
			return subject.index + 1;
		else
			return -(subject.index + 1);
	}

	@Override
	public void swap(Player from, Player to) {
		// The bound value is looked up again in the new player's hand by its contract description.
		// An unbound variable stays null.
		if (boundValue != null)
			boundValue = to.getHand().getSuit(boundValue.describeContract());
	}

	@Override
	public int getPriority() {
		return 1;
	}

	@Override
	public boolean isEmpty2() {
		return true;
	}

	@Override
	public void warnNoComponents() {
		// startupStage is raised before and lowered after the nested reports, so the two lines
		// must stay paired.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + TextUtils.padRight(subject.getClass().getName(), 12) + " "
				+ subject.getFullName());
		subject.warnNoComponents();
		System.out.println(TextUtils.indent() + TextUtils.padRight(agent.getClass().getName(), 12) + " "
				+ agent.getFullName());
		agent.warnNoComponents();
		BridgeGameMain.startupStage--;
	}

	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame parent, TextBlock child) {
		boolean changed = false;
		// The next variable in the chain gets the first chance at the change. Only if it reports
		// none does this variable try the code itself: codes 1 and 2 go to the subject, 3 to the
		// suit action and 29 to the agent. The name is rebuilt only after a change.
		Variable branch = child.getNextVariable(this);
		if (branch != null)
			changed = branch.applyChoice(rules, parent, child);
		if (!changed) {
			switch (child.subject) {
			case 1:
				changed = matchSubject(rules, child, child.changeText);
				break;
			case 2:
				changed = matchSubject(rules, child, child.changeText);
				break;
			case 3:
				changed = matchSuitName(rules, child, child.changeText);
				break;
			case 29:
				changed = matchAgent(rules, child, child.changeText);
				break;
			}
		}
		if (changed)
			buildDescription();
		return changed;
	}

	private boolean matchSubject(Ruleset rules, TextBlock child, String value) {
		return subject.applyChoice(rules, null, child);
	}

	private boolean matchAgent(Ruleset rules, TextBlock child, String value) {
		return agent.applyChoice(rules, null, child);
	}

	private boolean matchSuitName(Ruleset rules, TextBlock child, String value) {
		// The match ignores case. Unknown text returns false and leaves suitIndex as it was.
		int index = TextUtils.indexOfIgnoreCase(value, BID_ACTIONS);
		if (index == -1)
			return false;
		suitIndex = index;
		return true;
	}

	@Override
	public Variable parseRightSide(ParseBlock parser) {
		SuitBid3.parseSuitRule(parser);
		if (parser.advance())
			NamedSuit.parseSuitRule(parser);
		if (parser.advance())
			SuitReference.parseSuitRule(parser);
		if (parser.advance())
			BeatRule.parseSuitRule(parser);
		if (parser.advance())
			SuitVariable.parseSuitRule(parser);
		if (parser.advance())
			ParseBlockProxy.parseSuitRule(parser);
		if (parser.advance())
			SuitSpecifier.parseSuitRule(parser);
		if (parser.advance())
			return super.parseRightSide(parser);
		else {
			if (!(parser.nextBlock instanceof Placeholder))
				BridgeGameMain.gameLog.addToActive(parser.nextBlock);
			return parser.nextBlock;
		}
	}

	public static void parseSuitRule(ParseBlock block) {
		// Five words are the minimum for "<subject> suit <action> by <player>" with one-word
		// subject and player. Once the subject is parsed, every failure restores currWord to
		// projected and leaves nextBlock null, because it is cleared right after the subject is
		// taken.
		if (block.remainingWords() < 5)
			return;
		int projected = block.currWord;
		BidOption4.parseSuitRule(block);
		if (block.nextBlock == null)
			return;
		BidOption4 subject = (BidOption4) block.nextBlock;
		block.nextBlock = null;
		// After the subject, four words must remain: "suit", the action, "by" and at least one for
		// the player.
		if (block.remainingWords() < 4) {
			block.currWord = projected;
			return;
		}
		Object word = block.words[block.currWord];
		// first compare word
		if (word != "suit") {
			block.currWord = projected;
			return;
		} else
			block.currWord++;
		int suitIndex = TextUtils.indexOfIgnoreCase(block.words[block.currWord], BID_ACTIONS);
		if (suitIndex == -1) {
			block.currWord = projected;
			return;
		} else
			block.currWord++;
		word = block.words[block.currWord];
		if (word != "by") {
			block.currWord = projected;
			return;
		} else
			block.currWord++;
		PlayerDesignation.parseSuitRule(block);
		if (block.nextBlock == null) {
			block.currWord = projected;
			return;
		}
		PlayerDesignation agent = (PlayerDesignation) block.nextBlock;
		// On success currWord is left after the player words, and the name is built in the same
		// form buildDescription produces.
		block.nextBlock = new SuitPreference(subject.getFullName() + " suit " + BID_ACTIONS[suitIndex] + " by "
				+ agent.getFullName(), subject, agent, suitIndex);
	}

	private BidOption4 subject;
	private PlayerDesignation agent;
	private int suitIndex;
	/**
	 * getParent and getParentFor return this; only swap replaces it once it is set.
	 */
	private BridgeHandView boundValue;
	private AbstractBid excludedNode;
	/**
	 * Stops trick scans the way excludedNode stops bid scans; null lets them run over every trick.
	 */
	private TrickState excludedVar;
}
