/*
 * Card variable for the rule language: a named slot such as "best card" or "temp card 1" whose
 * rank and suit live on the Player as two registered names. The slot's index in CardVariableNames
 * picks those names from cardPipsNames and cardSuitNames. setValue and storeResult write them, the
 * read methods and applyAt read them back, and applyAt also turns them into a hand and card
 * through the player's strategy. parseSuitRule recognizes the slot phrases in rule text,
 * buildLines and buildOptions supply editor menu lists, and most other methods answer the Variable
 * contract with fixed values.
 */
import java.util.Vector;

public class CardPreference extends Variable implements BridgeStrings, BiddingState, DebugMenuConstants {
	/**
	 * Rank text read from the player by applyAt; it stays empty until applyAt runs, and
	 * getMaxLevel treats empty as no rank.
	 */
	private String firstChoice = "";
	private String secondChoice = "";
	/**
	 * Hand for the suit in secondChoice, taken from the player's strategy and null while
	 * undecided; getSuit and getHistory both return it.
	 */
	private BridgeHandView suitHand = null;
	private Card chosenCard = null;
	/**
	 * Set by readFirstChoice or readSecondChoice when the slot holds no value and reported by
	 * getNote; nothing here clears it.
	 */
	private String errorMessage = "";

	public CardPreference(String name) {
		super(name);
	}

	public void onApplied() {
	}

	public boolean isReady() {
		return true;
	}

	public boolean isPassed() {
		return true;
	}

	public String getStatus() {
		return "not set";
	}

	public String getOpening() {
		return this.name;
	}

	public String getDescription5() {
		return "";
	}

	/**
	 * Returns the stored rank for this slot, or "undecided" when the player has no value
	 * registered, and in that case records a message for getNote.
	 */
	public String readFirstChoice(Player p) {
		int jx = TextUtils.indexOfIdentity(this.name, CardVariableNames);
		String ans = p.translateName(cardPipsNames[jx]);
		if (ans == "") {
			this.errorMessage = "The card variable " + (char) 34 + this.name + (char) 34 + " has not been set.";
			ans = "undecided";
		}
		return ans;
	}

	/**
	 * Works like readFirstChoice for the suit, but also records the message when the stored suit
	 * is itself "undecided".
	 */
	public String readSecondChoice(Player p) {
		int jx = TextUtils.indexOfIdentity(this.name, CardVariableNames);
		String ans = p.translateName(cardSuitNames[jx]);
		if (ans == "") {
			ans = "undecided";
		}
		if (ans == "undecided") {
			this.errorMessage = "The card variable " + (char) 34 + this.name + (char) 34 + " has not been set.";
		}
		return ans;
	}

	public Card getDescription() {
		return this.chosenCard;
	}

	public BridgeHandView getSuit() {
		return this.suitHand;
	}

	public BridgeHandView getHistory() {
		return this.suitHand;
	}

	public int getMinLevel() {
		return 0;
	}

	/**
	 * Gives the rank's index in the rank tables, or -1 before applyAt has stored a rank.
	 */
	public int getMaxLevel() {
		if (this.firstChoice == "") {
			return -1;
		}
		return TextUtils.indexOfIdentity(this.firstChoice, CARD_RANK_SYMBOLS, CARD_RANK_SYMBOLS_10, CARD_RANK_NAMES_WORDS);
	}

	public String getRange() {
		return this.firstChoice;
	}

	public String getKey() {
		return this.secondChoice;
	}

	public String getResponse() {
		return "";
	}

	public void setName(String s) {
	}

	public String getCompetitive() {
		return "";
	}

	public String getNote() {
		return this.errorMessage;
	}

	public boolean acceptsOther(Variable v) {
		return true;
	}

	/**
	 * Hands off to the next variable in the block when there is one. Otherwise subject 1 lists
	 * options with the if-rule extras, subjects 2 and 10 list them without, and any other subject
	 * gets an empty list.
	 */
	public String[] buildLines(Ruleset bidRules, TextBlock tb) {
		String[] ans;
		Variable v = tb.getNextVariable(this);
		if (v != null) {
			ans = v.buildLines(bidRules, tb);
		} else {
			switch (tb.subject) {
			case 1:
				ans = buildOptions(bidRules, tb, true);
				break;
			case 2:
				ans = buildOptions(bidRules, tb, false);
				break;
			case 10:
				ans = buildOptions(bidRules, tb, false);
				break;
			default:
				ans = EMPTY_STRINGS;
				break;
			}
		}
		return ans;
	}

	/**
	 * The order carries meaning: fixed options come first, then every card variable name, then an
	 * optional "undecided". For example, when not playing and not an if rule, leadingEntryCount is
	 * 3 and the names start at index 3.
	 */
	private String[] buildOptions(Ruleset rules, TextBlock tb, boolean isIfRule) {
		Vector<String> listing = new Vector<String>();
		if (isIfRule) {
			PopupMenuOptions.addOptions(this, tb, listing);
		}
		listing.addElement("a named card");
		listing.addElement("a ranked card");
		listing.addElement("a card variable");
		tb.addAlternative("a card variable");
		// These entries appear only while the rules are in play, and the trick option is limited
		// to if rules.
		if (rules.isPlaying()) {
			listing.addElement("a winning card");
			listing.addElement("a forcing card");
			if (tb.rule instanceof IfRule) {
				listing.addElement("a card on a trick");
			}
			listing.addElement("a card that can be finessed");
			listing.addElement("a card from possible tricks");
		}
		// Records where the card variable names begin, so a chosen index at or past leadingEntryCount refers
		// to a card variable rather than a fixed option.
		tb.leadingEntryCount = listing.size();
		for (int jx = 0; jx < CardVariableNames.length; jx++) {
			listing.addElement(CardVariableNames[jx]);
		}
		// Appends "undecided" only for an if rule or a right qualifier.
		if (tb.rule instanceof IfRule) {
			listing.addElement("undecided");
		} else if (tb.isRightQualifier()) {
			listing.addElement("undecided");
		}
		return listing.toArray(new String[0]);
	}

	public String getDefaultOption(Ruleset rules, IfRule currRule, Player self) {
		return "undecided";
	}

	public String[] getLinesFor(int index) {
		return mixedPhrases;
	}

	public String[] getLines() {
		return mixedPhrases;
	}

	public String[] describeHoldings(Ruleset bidRules, SetOperation topLevelOp) {
		Vector<String> listing = new Vector<String>();
		for (int jx = 0; jx < CardVariableNames.length; jx++) {
			listing.addElement(CardVariableNames[jx]);
		}
		listing.addElement("undecided");
		return listing.toArray(new String[0]);
	}

	/**
	 * Returns the registered name under which the rank (showPips) or the suit is kept, not the
	 * stored value.
	 */
	public String selectValue(boolean showPips) {
		String ans = null;
		int jx = TextUtils.indexOfIdentity(this.name, CardVariableNames);
		if (showPips) {
			ans = cardPipsNames[jx];
		} else {
			ans = cardSuitNames[jx];
		}
		return ans;
	}

	public void handleAction(Player self) {
		applyAt(self, -1, -1);
	}

	/**
	 * The two group indices are not used. If either part is missing or "undecided", the whole slot
	 * is undecided with no hand or card. Otherwise status reads as rank "of" suit, and the
	 * strategy supplies the suit's hand and the card, so self must then be a BridgePlayer or the
	 * cast throws. resolved is set in both cases.
	 */
	public void applyAt(Player self, int groupBidIndex, int doublesIndex) {
		int jx = TextUtils.indexOfIdentity(this.name, CardVariableNames);
		this.firstChoice = self.translateName(cardPipsNames[jx]);
		this.secondChoice = self.translateName(cardSuitNames[jx]);
		if (this.firstChoice == "undecided" || this.secondChoice == "undecided" || this.firstChoice == "" || this.secondChoice == "") {
			this.status = "undecided";
			this.suitHand = null;
			this.chosenCard = null;
		} else {
			this.status = (this.firstChoice + " of " + this.secondChoice);
			this.suitHand = ((BridgePlayer) self).getStrategy().getSuit(this.secondChoice);
			this.chosenCard = ((BridgePlayer) self).getStrategy().getCard(this.secondChoice, this.firstChoice);
		}
		this.resolved = true;
	}

	/**
	 * A key of "undecided" clears both parts. Otherwise word 1 is the rank, matched without case
	 * first against CARD_RANK_SYMBOLS_10 and then CARD_RANK_NAMES_NUMERIC, and stored as the
	 * CARD_RANK_NAMES_NUMERIC entry at that index, so both tables must share one order. Word 3 is
	 * stored as the suit unchanged.
	 */
	public void setValue(Player self, String key) {
		int jx = TextUtils.indexOfIdentity(this.name, CardVariableNames);
		if (key == "undecided") {
			self.registerName(cardPipsNames[jx], "undecided");
			self.registerName(cardSuitNames[jx], "undecided");
			return;
		}
		String pip = TextUtils.getWord(key, 1);
		int kx = TextUtils.indexOfIgnoreCase(pip, CARD_RANK_SYMBOLS_10);
		if (kx == -1) {
			kx = TextUtils.indexOfIgnoreCase(pip, CARD_RANK_NAMES_NUMERIC);
		}
		String mapped = CARD_RANK_NAMES_NUMERIC[kx]; // encode as a pip
		self.registerName(cardPipsNames[jx], mapped);
		pip = TextUtils.getWord(key, 3);
		self.registerName(cardSuitNames[jx], pip);
	}

	/**
	 * Each of three early exits stores "undecided" for both parts: no parent holdings or a parent
	 * whose trick count is -1, no state to store, or a state whose max level is -1.
	 */
	public void storeResult(Player self, HoldingsHandler forParent, ConventionState toStore) {
		int jx = TextUtils.indexOfIdentity(this.name, CardVariableNames);
		if (forParent.getParent() == null || forParent.getParent().countTricks() == -1) {
			self.registerName(cardPipsNames[jx], "undecided");
			self.registerName(cardSuitNames[jx], "undecided");
			return;
		}
		if (toStore == null) {
			self.registerName(cardPipsNames[jx], "undecided");
			self.registerName(cardSuitNames[jx], "undecided");
			return;
		}
		// kx is used to index CARD_RANK_NAMES_NUMERIC, so the state's level is read as a rank
		// position.
		int kx = toStore.getMaxLevel();
		if (kx == -1) {
			self.registerName(cardPipsNames[jx], "undecided");
			self.registerName(cardSuitNames[jx], "undecided");
			return;
		}
		// The state's suit label is the default, and a holdings key found in SUIT_NAMES_ALL_8
		// replaces it.
		String usingSuit = toStore.getSuitLabel();
		if (forParent.getParent() != null) { // containing Holdings addressed a
												// specific suit
			String whichSuit = forParent.getKey();
			if (TextUtils.containsIdentity(whichSuit, SUIT_NAMES_ALL_8)) {
				usingSuit = whichSuit;
			}
		}
		BridgePlayer player = ((BridgePlayer) self);
		player.registerName(cardPipsNames[jx], CARD_RANK_NAMES_NUMERIC[kx]);
		player.registerName(cardSuitNames[jx], usingSuit);
	}

	/**
	 * Returns false when no variable follows this one in the block. Otherwise it returns what the
	 * next variable reports and calls onApplied when that is true.
	 */
	public boolean applyChoice(Ruleset rules, EditSessionFrame main, TextBlock tb) {
		Variable v = tb.getNextVariable(this);
		if (v == null) {
			return false;
		}
		boolean didChange = v.applyChoice(rules, main, tb);
		if (didChange) {
			this.onApplied();
		}
		return didChange;
	}

	/**
	 * Accepts five card-related variable types; any other type returns false.
	 */
	public boolean canCombineWith(Variable other) {
		if (other instanceof CardPreference) {
			return true;
		}
		if (other instanceof CardReferencePhrase) {
			return true;
		}
		if (other instanceof RuleCardPredicate) {
			return true;
		}
		if (other instanceof LowestCardPush) {
			return true;
		}
		if (other instanceof CardOnCardPhrase) {
			return true;
		}
		return false;
	}

	/**
	 * Tries each card phrase parser in a fixed order, moving on only while pb.advance() returns
	 * true, and falls back to the superclass parser after the last one. A SuitSpecifier result
	 * whose description is not "undecided" becomes an error token; any other result is added to
	 * the game log's active set and returned.
	 */
	public Variable parseRightSide(ParseBlock pb) {
		parseSuitRule(pb);
		if (pb.advance()) {
			CardReferencePhrase.parseSuitRule(pb);
		}
		if (pb.advance()) {
			RuleCardPredicate.parseSuitRule(pb);
		}
		if (pb.advance()) {
			LowestCardPush.parseSuitRule(pb);
		}
		if (pb.advance()) {
			CardOnCardPhrase.parseSuitRule(pb);
		}
		if (pb.advance()) {
			FinesseRule.parseSuitRule(pb);
		}
		if (pb.advance()) {
			CardFromTrickRule.parseSuitRule(pb);
		}
		if (pb.advance()) {
			SuitSpecifier.parseSuitRule(pb);
		}
		if (pb.advance()) {
			return super.parseRightSide(pb);
		}
		if (pb.nextBlock instanceof SuitSpecifier && pb.description != "undecided") {
			return new ValueToken(this.name + " (bbvxcardpref) does not use " + pb.description + " for the right side of an if rule");
		}
		BridgeGameMain.gameLog.addToActive(pb.nextBlock);
		return pb.nextBlock;
	}

	/**
	 * Needs two words for "best card" and three for the other forms. On a match it consumes those
	 * words and sets nextBlock to a new slot with the canonical name, for example "temp card 2"
	 * from the words temp, card, 2. On no match, currWord and nextBlock are left as they were.
	 */
	public static void parseSuitRule(ParseBlock pb) {
		if (pb.remainingWords() < 2) {
			return;
		}
		String choice = null;
		if (pb.words[pb.currWord] == ("best") && pb.words[pb.currWord + 1] == "card") {
			choice = "best card";
			pb.currWord += 2;
		} else {
			if (pb.remainingWords() < 3) {
				return;
			}
			if (pb.words[pb.currWord + 1] == "best" && pb.words[pb.currWord + 2] == "card") {
				if (pb.words[pb.currWord] == "second") {
					choice = "second best card";
				} else if (pb.words[pb.currWord] == "third") {
					choice = "third best card";
				} else if (pb.words[pb.currWord] == "fourth") {
					choice = "fourth best card";
				}
			} else if (pb.words[pb.currWord] == "temp" && pb.words[pb.currWord + 1] == "card") {
				if (pb.words[pb.currWord + 2] == "1") {
					choice = "temp card 1";
				} else if (pb.words[pb.currWord + 2] == "2") {
					choice = "temp card 2";
				} else if (pb.words[pb.currWord + 2] == "3") {
					choice = "temp card 3";
				} else if (pb.words[pb.currWord + 2] == "4") {
					choice = "temp card 4";
				}
			}
			// Consumes three words only when one of the three-word forms matched.
			if (choice != null) {
				pb.currWord += 3;
			}
		}
		if (choice != null) {
			pb.nextBlock = new CardPreference(choice);
		}
	}
}
