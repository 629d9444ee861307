import java.util.Vector;

/**
 * A rule variable naming the card a player plays in a chosen possible or
 * discard trick of a suit when a given player leads.
 */

public class CardFromTrickRule
		extends Variable
		implements BiddingState, BridgeConstants, DebugMenuConstants {

	private static final String[] possessives =
			{"my", "your", "left opponent's", "partner's", "right opponent's",
					"declarer's", "left defender's", "dummy's",
					"right defender's", "leader's", "second hand's",
					"third hand's", "fourth hand's"};

	private static final String[] playerNames =
			{"I", "you", "left opponent", "partner", "right opponent",
					"declarer", "left defender", "dummy", "right defender",
					"leader", "second hand", "third hand", "fourth hand"};

	private PlayerDesignation card8;
	private String position;
	private int trickIndex;
	private boolean possible4;
	private HoldingsHandler trick2;
	private PlayerDesignation leadCard;
	private int resultIndex;
	private Card selectedCard;
	private String notes;

	/**
	 * Constructor - initializes the variables used to construct this display
	 * line
	 *
	 * @param name       the name identifying this expression consuming rule
	 * @param card       the player whose card is wanted
	 * @param position   the text describing the desired trick
	 * @param trickIndex the index of the desired trick
	 * @param possible   true if desired is one of the possible tricks, or
	 *                   false if desired is one of discards
	 * @param trick      the suit the desired trick is played in
	 * @param leadCard   the player who makes the first play to this trick
	 */

	public CardFromTrickRule(String name, PlayerDesignation card,
							 String position, int trickIndex,
							 boolean possible, HoldingsHandler trick,
							 PlayerDesignation leadCard) {
		super(name);
		this.card8 = card;
		this.position = position;
		this.trickIndex = trickIndex;
		this.possible4 = possible;
		this.trick2 = trick;
		this.leadCard = leadCard;
		this.resultIndex = -1;
		this.selectedCard = null;
		this.notes = "";
	}

	// rebuilds the descriptive name to include all the current settings
	public void buildDescription() {
		if (possible4) {
			name = card8.getFullName() + " card from the " + position +
					" possible trick in " + trick2.getFullName() + " if " +
					leadCard.getFullName();
		} else {
			name = card8.getFullName() + " card from the " + position +
					" discard trick in " + trick2.getFullName() + " if " +
					leadCard.getFullName();
		}
		// Code 0 takes the plural verb, matching the text the parser accepts.
		if (leadCard.getCode() == 0) name += " lead";
		else name += " leads";
	}

	// tests whether this node can reference other
	public boolean acceptsOther(Variable other) {
		return false;
	}

	// sets/clears the selection on both player designations
	public void setSelected(boolean isSelected) {
		card8.setSelected(isSelected);
		leadCard.setSelected(isSelected);
		buildDescription();
	}

	public boolean isPassed() {
		return false;
	}

	// tests whether the leading player takes the verb form "lead"
	public boolean isReady() {
		return leadCard.getCode() == 0;
	}

	public boolean isEnabled() {
		return trick2.isEnabled();
	}

	public boolean isSupported(String type) {
		return trick2.isSupported(type);
	}

	// tests whether the description matches the logical rule description
	public boolean matches(String description, String type) {
		if (!trick2.matches(description, type)) return false;
		buildDescription();
		return true;
	}

	// returns the text of the player whose card is wanted
	public String getStatus() {
		return card8.toString();
	}

	// returns an empty description
	public String getDescription5() {
		return "";
	}

	// returns the name of the player whose card is wanted
	public String getCardName() {
		return card8.getFullName();
	}

	// returns the description of the desired trick
	public String getPosition() {
		return position;
	}

	// tests whether the desired trick is one of the possible tricks
	public boolean isPossible() {
		return possible4;
	}

	// returns the type of the desired trick
	public String getTrickType() {
		if (possible4) return "possible";
		return "discard";
	}

	// returns the name of the player who leads to the trick
	public String getLeadCardName() {
		return leadCard.getFullName();
	}

	// returns the holding identifier of the only suit we use
	public HoldingsHandler getComponent() {
		return trick2;
	}

	// returns the label of the suit
	public String getSuitLabel() {
		return trick2.getSuitLabel();
	}

	// returns an empty last call
	public String getLastCall() {
		return "";
	}

	// returns the key of the suit
	public String getPartnerName() {
		return trick2.getKey();
	}

	// returns the suit of the desired trick
	public BridgeHandView getSuit() {
		return trick2.getParent();
	}

	// returns the rank index of the selected card, or -1 if none
	public int getMaxLevel() {
		if (selectedCard == null) return -1;
		return selectedCard.getRankIndex();
	}

	// returns the position of the selected card, or -1 if none
	public int getMinLevel() {
		if (selectedCard == null) return -1;
		return selectedCard.getPosition();
	}

	// returns the selected card
	public Card getDescription() {
		return selectedCard;
	}

	// no call history is kept for this rule
	public BridgeHandView getHistory() {
		return null;
	}

	// returns the name of the selected rank, or undecided
	public String getRange() {
		if (resultIndex == -1) return "undecided";
		return RANK_NAMES_DESCENDING[resultIndex];
	}

	// returns an empty response
	public String getResponse() {
		return "";
	}

	// ignores any new name for this rule
	public void setName(String name) {
	}

	// generates variations on this rule to be presented in textual form
	public String[] buildLines(Ruleset rules, TextBlock block) {
		// A following child variable owns the text, and this rule builds the lines itself only
		// when there is none.
		Variable child = block.getNextVariable(this);
		String[] result;
		if (child != null) result = child.buildLines(rules, block);
		else {
			switch (block.subject) {
				case 1:
					result = getRankOptions(rules, block);
					break;
				case 2:
					result = getPossibleOrDiscardOptions(rules, block);
					break;
				case 28:
					result = getCardOptions(rules, block, true);
					break;
				case 29:
					result = getCardOptions(rules, block, false);
					break;
				case 30:
					result = getPlayerOptions(rules, block, true);
					break;
				case 31:
					result = getPlayerOptions(rules, block, false);
					break;
				default:
					result = EMPTY_STRINGS;
					break;
			}
		}
		return result;
	}

	// generates the list of trick positions to use in this rule
	private String[] getRankOptions(Ruleset rules, TextBlock block) {
		Vector<String> options = new Vector<String>();
		for (int i = 0; i < CARD_POSITION_REFERENCES.length; i++) {
			options.addElement(CARD_POSITION_REFERENCES[i]);
		}
		return options.toArray(new String[0]);
	}

	// returns the list of possible or discard options
	private String[] getPossibleOrDiscardOptions(Ruleset rules,
												 TextBlock block) {
		Vector<String> options = new Vector<String>();
		options.addElement("possible");
		options.addElement("discard");
		return options.toArray(new String[0]);
	}

	// generates the list of card descriptions to use in this rule
	private String[] getCardOptions(Ruleset rules, TextBlock block,
									boolean rightSide) {
		Vector<String> options = new Vector<String>();
		if (rightSide) PopupMenuOptions.addOptions(this, block, options);
		if (block.isRightCondition()) {
			// Conditions are not offered again when the option type is itself a card-from-trick
			// rule.
			if (!(((IfRule) block.rule).getOptionType() instanceof CardFromTrickRule)) {
				options.addAll(((IfRule) block.rule).getOptionType().
						getValidRightConds(rules));
			}
		} else if (block.isRightQualifier()) {
			options.addAll(((SetOperation) block.rule).getLeftOperand().
					getValidRightQuals(rules));
		}
		options.addElement("a named card");
		options.addElement("a ranked card");
		options.addElement("a card variable");
		if (rules.isPlaying()) {
			options.addElement("a winning card");
			options.addElement("a forcing card");
			if (block.rule instanceof IfRule) options.addElement(
					"a card on a trick");
			options.addElement("a card that can be finessed");
			options.addElement("a card from possible tricks");
			block.addAlternative("a card from possible tricks");
		}
		// leadingEntryCount records where the player possessives start, after the popup and card-kind
		// entries.
		block.leadingEntryCount = options.size();
		options.addElement(rules.options.getSelfPossessive());
		// Indices 0 and 1 ("my", "your") are skipped. The self form comes from the rule options
		// instead, and the other players are added only when playing.
		if (rules.isPlaying()) for (int i = 2; i < possessives.length; i++) {
			options.addElement(possessives[i]);
		}
		return options.toArray(new String[0]);
	}

	// generates the list of player descriptions to use in this rule
	private String[] getPlayerOptions(Ruleset rules, TextBlock block,
									  boolean rightSide) {
		Vector<String> options = new Vector<String>();
		if (rightSide) PopupMenuOptions.addOptions(this, block, options);
		block.leadingEntryCount = options.size();
		options.addElement(rules.options.getSelfLongName());
		if (rules.isPlaying()) for (int i = 2; i < playerNames.length; i++) {
			options.addElement(playerNames[i]);
		}
		return options.toArray(new String[0]);
	}

	// tests whether this variable can be edited
	public boolean isEditable() {
		return true;
	}

	// returns the default option text
	public String getDefaultOption(Ruleset rules, IfRule rule,
								   Player player) {
		return "highest card of best suit";
	}

	// returns the sequence of alternatives for the indicated subject
	public String[] getSuggestionsAt(int subject) {
		return mixedPhrases;
	}

	// returns the menu options to return
	public String[] getLines() {
		return mixedPhrases;
	}

	// returns a single blank
	public String getCompetitive() {
		return " ";
	}

	// returns the notes for this rule
	public String getNote() {
		return notes;
	}

	// evaluates this rule for the given player
	public void handleAction(Player player) {
		applyAt(player, -1, -1);
	}

	// finds the card the player plays in the desired trick of the suit
	public void applyAt(Player player, int turn, int trick) {
		// Each evaluation starts from "undecided" with no card. Every early return below therefore
		// leaves that state and marks the rule resolved without a result.
		status = "undecided";
		selectedCard = null;
		resultIndex = -1;
		resolved = true;
		card8.handleAction(player);
		Player cardPlayer = card8.getTarget();
		if (cardPlayer == null) return;
		leadCard.handleAction(player);
		Player leadPlayer = leadCard.getTarget();
		if (leadPlayer == null) return;
		trick2.handleAction(player);
		BridgeHandView suit = trick2.getParent();
		if (suit == null) return;
		BridgeHand bounds;
		// The bounds mode is compared by reference with the literal "actual".
		if (BridgeGameMain.iniSettings.boundsMode == "actual") {
			// Possible tricks use the bidding bounds. Discard tricks prefer the playing bounds and
			// fall back to the bidding bounds when those are null.
			if (possible4) bounds =
					((BridgePlayer) player).getBiddingBounds();
			else {
				bounds = ((BridgePlayer) player).getPlayingBounds();
				if (bounds == null) bounds =
						((BridgePlayer) player).getBiddingBounds();
			}
		} else if (possible4) bounds =
				((BridgePlayer) player).getBiddingInferredBounds();
		else {
			bounds = ((BridgePlayer) player).getPlayingInferredBounds();
			if (bounds == null) bounds =
					((BridgePlayer) player).getBiddingInferredBounds();
		}
		if (bounds == null) return;
		// The suit's countTricks() value is used as the index into suitHoldings. The same value is
		// also the suit argument of the new Card below.
		SuitState holdings = bounds.suitHoldings[suit.countTricks()];
		if (holdings == null) return;
		HandPlay hand = holdings.findHand(leadPlayer.getTrickCount());
		if (hand == null) return;
		int index = hand.trickIndex;
		if (index < 0) return;
		// "last", "next to last" and "third from last" count back from hand.trickIndex. For
		// example, with trickIndex 5 they select 5, 4 and 3. The back-counting forms return if
		// that would go below 0.
		if (position == "last") index = hand.trickIndex;
		else if (position == "next to last") {
			if (hand.trickIndex < 1) return;
			index = hand.trickIndex - 1;
		} else if (position == "third from last") {
			if (hand.trickIndex < 2) return;
			index = hand.trickIndex - 2;
		} else if (trickIndex > hand.trickIndex) return;
		else index = trickIndex;
		BridgeDealState state = hand.tricks[index];
		if (state == null) return;
		// The seat is the card player's place relative to the trick's first player: 0 is the
		// leader and 3 is fourth hand.
		int seat = SHIFT_MATRIX[hand.whoFirst][cardPlayer.getTrickCount()];
		if (seat == 0) resultIndex = state.bestPlay0;
		else if (seat == 1) resultIndex = state.bestPlay1;
		else if (seat == 2) resultIndex = state.bestPlay2;
		else resultIndex = state.bestPlay3;
		// A best-play value of -1 means no card, and resultIndex keeps -1, so getRange reports
		// "undecided".
		if (resultIndex == -1) return;
		// The best-play value is a slot in rankValues, and this line replaces it with the rank
		// that slot holds.
		resultIndex = state.cardValues[resultIndex];
		selectedCard = new Card(trick2.getParent().countTricks(), resultIndex);
		// The status uses numeric rank names, while getRange uses RANK_NAMES_DESCENDING for the
		// same index.
		status = CARD_RANK_NAMES_NUMERIC[resultIndex] + " of " +
				trick2.getKey();
	}

	// lets the user specify the text to replace the selection with
	public boolean applyChoice(Ruleset rules, EditSessionFrame frame,
							   TextBlock block) {
		Variable child = block.getNextVariable(this);
		boolean changed;
		if (child != null) {
			changed = child.applyChoice(rules, frame, block);
			// If the child's edit produced no change, the edited text is tried as a new suit
			// before the subject-specific setters run.
			if (!changed) changed =
					setTrick(rules, block.changeText);
		} else changed = false;
		if (!changed) {
			switch (block.subject) {
				case 1:
					changed = setPosition(block.changeText);
					break;
				case 2:
					changed = setPossible(block.changeText);
					break;
				case 28:
					changed = setCard(rules, block.changeText);
					break;
				case 29:
					changed = setCard(rules, block.changeText);
					break;
				case 30:
					changed = setLeadCard(rules, block.changeText);
					break;
				case 31:
					changed = setLeadCard(rules, block.changeText);
					break;
				default:
					changed = false;
					break;
			}
		}
		if (changed) buildDescription();
		return changed;
	}

	// sets the position description
	private boolean setPosition(String newValue) {
		position = newValue;
		// If the text is not in CARD_POSITION_REFERENCES, trickIndex becomes whatever
		// indexOfIdentity returns for no match. Only the last-based phrases are handled without it
		// in applyAt.
		trickIndex = TextUtils.indexOfIdentity(newValue,
				CARD_POSITION_REFERENCES);
		return true;
	}

	// sets the possible/discard status of the trick
	private boolean setPossible(String newValue) {
		// Only the exact literals are accepted, compared by reference, and any other text leaves
		// the flag unchanged.
		if (newValue == "possible") possible4 = true;
		else if (newValue == "discard") possible4 = false;
		else return false;
		return true;
	}

	// sets the suit of the desired trick from the edited text
	private boolean setTrick(Ruleset rules, String newValue) {
		newValue = PhraseTranslator.translatePhrase(newValue,
				rules.options.selfPossessiveText, rules.options.selfLongText,
				"", "", "", rules.getFirstAttributeName(), "", "");
		// An empty translation means the phrase did not translate, so the suit is left unchanged.
		if (newValue == "") return false;
		Variable newEntry = NodeFactory.parseSuit(newValue, rules,
				false);
		// The parsers report failure as a ValueToken. Any other result is cast, so it must be the
		// expected type.
		if (newEntry instanceof ValueToken) return false;
		trick2 = (HoldingsHandler) newEntry;
		return true;
	}

	// sets the player whose card is wanted
	private boolean setCard(Ruleset rules, String newValue) {
		Variable newEntry = NodeFactory.parsePlayer(newValue,
				rules);
		if (newEntry instanceof ValueToken) return false;
		card8 = (PlayerDesignation) newEntry;
		return true;
	}

	// sets the player who leads to the trick
	private boolean setLeadCard(Ruleset rules, String newValue) {
		Variable newEntry = NodeFactory.parsePlayer(newValue,
				rules);
		if (newEntry instanceof ValueToken) return false;
		leadCard = (PlayerDesignation) newEntry;
		return true;
	}

	// prints the component variables of this rule
	public void warnNoComponents() {
		// The startup stage is raised for the nested output and lowered again afterwards. Any
		// exception in between would leave it raised.
		BridgeGameMain.startupStage++;
		System.out.println(
				TextUtils.indent() + TextUtils.padRight(
						card8.getClass().getName(), 12) + " " +
				card8.getFullName());
		System.out.println(
				TextUtils.indent() + TextUtils.padRight(
						trick2.getClass().getName(), 12) + " " +
				trick2.getFullName());
		((Variable) trick2).warnNoComponents();
		System.out.println(
				TextUtils.indent() + TextUtils.padRight(
						leadCard.getClass().getName(), 12) + " " +
				leadCard.getFullName());
		BridgeGameMain.startupStage--;
	}

	/**
	 * Extracts any expression consumers from the remaining tokens specified
	 * by the parse object. The type of the parsed expression consumer must
	 * match the type specified within the parse object. This version parses
	 * the right side of an if rule.
	 *
	 * @param block the parse object that handles the parsing
	 * @return the parsed node
	 */

	public Variable parseRightSide(ParseBlock block) {
		// Each parser is tried in turn and the chain goes on only while block.advance() is true.
		// Moving a parser earlier changes which phrase wins when two of them could read the same
		// words.
		CardReferencePhrase.parseSuitRule(block);
		if (block.advance()) RuleCardPredicate.parseSuitRule(block);
		if (block.advance()) LowestCardPush.parseSuitRule(block);
		if (block.advance()) CardOnCardPhrase.parseSuitRule(block);
		if (block.advance()) CardPreference.parseSuitRule(block);
		if (block.advance()) FinesseRule.parseSuitRule(block);
		if (block.advance()) parseSuitRule(block);
		if (block.advance()) SuitSpecifier.parseSuitRule(block);
		if (block.advance()) return super.parseRightSide(block);
		// A suit specifier that parsed with a description other than "undecided" is rejected, and
		// the caller gets a ValueToken naming the unusable description instead of a node.
		if (block.nextBlock instanceof SuitSpecifier &&
				block.description != "undecided") {
			return new ValueToken(
					name + " (bbvxcardposs) does not use " +
							block.description +
							" for the right side of an if rule");
		}
		BridgeGameMain.gameLog.addToActive(block.nextBlock);
		// Success path: the parsed rule is handed back as the next block and also logged to the
		// game log.
		return block.nextBlock;
	}

	/**
	 * Parses a card from trick rule from the remaining tokens specified by
	 * the parse object. On success the parsed rule is left as the next block;
	 * otherwise the word position is restored.
	 *
	 * @param block the parse object that handles the parsing
	 */

	public static void parseSuitRule(ParseBlock block) {
		// The shortest accepted phrase is player, "card from the", position, type, "trick in",
		// suit, "if", player, "lead". That is at least 12 words, so shorter input is refused
		// before any index reads past the end.
		if (block.remainingWords() < 12) return;
		// Every failure below resets currWord to this index, so a rejected phrase consumes no
		// words.
		int startIndex = block.currWord;
		PlayerDesignation.parseSuitRule(block);
		if (block.nextBlock == null) {
			block.currWord = startIndex;
			return;
		}
		PlayerDesignation card =
				(PlayerDesignation) block.nextBlock;
		// nextBlock is cleared after each sub-parse, so a later null check shows only whether that
		// later parse failed.
		block.nextBlock = null;
		// Only players with a possessive name are accepted here, since the phrase reads
		// "<possessive> card".
		if (TextUtils.isNotInList(card.getFullName(), possessives)) {
			block.currWord = startIndex;
			return;
		}
		// The words are compared with == rather than equals. A match therefore depends on the
		// parsed words and the literals being the same interned String objects.
		if (block.words[block.currWord] == "card" &&
				block.words[block.currWord + 1] == "from" &&
				block.words[block.currWord + 2] == "the") block.currWord += 3;
		else {
			block.currWord = startIndex;
			return;
		}
		String position = block.words[block.currWord];
		int trickIndex = TextUtils.indexOfIdentity(
				position, CARD_POSITION_REFERENCES);
		// A single-word position is taken as is. The two three-word forms below are collapsed into
		// one position string and looked up again, so trickIndex gets the index of the full
		// phrase.
		if (trickIndex > -1) block.currWord++;
		else if (block.words[block.currWord] == "next" &&
				block.words[block.currWord + 1] == "to" &&
				block.words[block.currWord + 2] == "last") {
			position = "next to last";
			trickIndex = TextUtils.indexOfIdentity(
					position, CARD_POSITION_REFERENCES);
			block.currWord += 3;
		} else if (block.words[block.currWord] == "third" &&
				block.words[block.currWord + 1] == "from" &&
				block.words[block.currWord + 2] == "last") {
			position = "third from last";
			trickIndex = TextUtils.indexOfIdentity(
					position, CARD_POSITION_REFERENCES);
			block.currWord += 3;
		} else {
			block.currWord = startIndex;
			return;
		}
		boolean possible;
		if (block.words[block.currWord] == "possible") possible = true;
		else if (block.words[block.currWord] == "discard") possible = false;
		else {
			block.currWord = startIndex;
			return;
		}
		block.currWord++;
		if (block.words[block.currWord] == "trick" &&
				block.words[block.currWord + 1] == "in") block.currWord += 2;
		else {
			block.currWord = startIndex;
			return;
		}
		// The suit parsers are tried in this order, and the first one that produces a block wins.
		SuitBid3.parseSuitRule(block);
		if (block.nextBlock == null) NamedSuit.parseSuitRule(block);
		if (block.nextBlock == null) SuitReference.parseSuitRule(block);
		if (block.nextBlock == null) BeatRule.parseSuitRule(block);
		if (block.nextBlock == null) {
			block.currWord = startIndex;
			return;
		}
		HoldingsHandler trick =
				(HoldingsHandler) block.nextBlock;
		block.nextBlock = null;
		if (block.words[block.currWord] != "if") {
			block.currWord = startIndex;
			return;
		}
		block.currWord++;
		PlayerDesignation.parseSuitRule(block);
		if (block.nextBlock == null) {
			block.currWord = startIndex;
			return;
		}
		PlayerDesignation leadCard =
				(PlayerDesignation) block.nextBlock;
		block.nextBlock = null;
		// The lead player must be named in the plain (non-possessive) form, to match the verb that
		// follows.
		if (TextUtils.isNotInList(leadCard.getFullName(), playerNames)) {
			block.currWord = startIndex;
			return;
		}

		if (block.words[block.currWord] == "lead" ||
				block.words[block.currWord] == "leads") block.currWord++;
		else {
			block.currWord = startIndex;
			return;
		}

		String name;
		if (possible) name = card.getFullName() + " card from the " +
				position + " possible trick in " + trick.getFullName() +
				" if " + leadCard.getFullName();
		else name = card.getFullName() + " card from the " + position +
				" discard trick in " + trick.getFullName() + " if " +
				leadCard.getFullName();
		// Code 0 takes the verb "lead" and every other code takes "leads". This is the same rule
		// as in buildDescription and isReady.
		if (leadCard.getCode() == 0) name += " lead";
		else name += " leads";
		block.nextBlock =
				new CardFromTrickRule(name, card, position, trickIndex,
						possible, trick, leadCard);
	}

}
