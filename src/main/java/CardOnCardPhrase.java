import java.util.Arrays;
import java.util.Vector;

/**
 * Phrase naming a card played on a selected trick.
 */

public class CardOnCardPhrase extends Variable implements BiddingState {

	/**
	 * Names in this list get "the" in front in getText, e.g. "the card led on the …".
	 */
	private static final String[] CARD_POSITIONS = new String[] { "card led",
			"second card played", "third card played", "fourth card played",
			"winning card" };

	/** The card part of this phrase. */
	private BidOption2 cardPart;

	/** The trick part of this phrase. */
	private TrickSelector target;

	/** The resolved trick state, once resolved. */
	private TrickState cardRef;

	/** The resolved card, once resolved. */
	private Card cardTarget;

	/** The resolved holding in the card's suit, once resolved. */
	private BridgeHandView resolvedHolding;

	/** Note text for this object. */
	private String text;

	public CardOnCardPhrase(String description, BidOption2 cardBid,
			TrickSelector range) {
		super(description);
		cardPart = cardBid;
		target = range;
		cardRef = null;
		cardTarget = null;
		resolvedHolding = null;
		text = "";
	}

	public void updateDescription() {
		name = cardPart.getFullName() + " on " + target.getFullName();
	}

	/** Returns the text describing this object for the bidding UI. */
	public String getText() {
		// With the name "card led" this gives "the card led on the " followed by the trick name;
		// other names get no leading article.
		return TextUtils.isInList(cardPart.getFullName(), CARD_POSITIONS) ? "the "
				+ cardPart.getFullName() + " on the " + target.getFullName()
				: cardPart.getFullName() + " on the " + target.getFullName();
	}

	/** Always false for this phrase. */
	public boolean isReady() {
		return false;
	}

	/** Always false for this phrase. */
	public boolean isPassed() {
		return false;
	}

	/** Returns the card part of this phrase. */
	public BidOption2 getCard() {
		return cardPart;
	}

	/** Returns the trick part of this phrase. */
	public TrickSelector getTarget2() {
		return target;
	}

	/** Returns the resolved trick state. */
	public TrickState getCardRef() {
		return cardRef;
	}

	/** Returns the status of this object for the bidding UI. */
	public String getStatus() {
		return "not set";
	}

	/** Returns an empty description. */
	public String getDescription5() {
		return "";
	}

	/** Returns dialog description of this object. */
	public String[] buildLines(Ruleset ruleset, TextBlock block) {
		String[] addedLines = EMPTY_STRINGS;
		Variable more = block.getNextVariable(this);
		if (more != null)
			addedLines = more.buildLines(ruleset, block);
		else
			addedLines = EMPTY_STRINGS;
		return addedLines;
	}

	/** Returns popup options for a rule variable. */
	private String[] addOptions(Ruleset ruleset, TextBlock block, String[] extra) {
		Vector optlist = new Vector();
		optlist.addElement("a named card");
		optlist.addElement("a ranked card");
		optlist.addElement("a card variable");
		if (ruleset.isPlaying()) {
			optlist.addElement("a winning card");
			optlist.addElement("a forcing card");
			if (block.rule instanceof IfRule)
				optlist.addElement("a card on a trick");
			optlist.addElement("a card that can be finessed");
			optlist.addElement("a card from possible tricks");
			// Added as an alternative even when the rule is not an IfRule and the option itself is
			// left out.
			block.addAlternative("a card on a trick");
		}
		// Records how many card options come before the extra entries appended next.
		block.leadingEntryCount = optlist.size();
		optlist.addAll(Arrays.asList(extra));
		return (String[]) optlist.toArray(new String[0]);
	}

	/** Returns a custom list of values for the left popup. */
	public String[] getOptionsForIndex(Ruleset ruleset, IfRule rule,
			Player player, int index) {
		// Both branches return the same list, so the index has no effect.
		if (index != 0 && index != 3)
			return CARD_RANK_NAMES_DESC;
		return CARD_RANK_NAMES_DESC;
	}

	/** Returns whether to allow editing the left member on this site. */
	public boolean isEditable() {
		return true;
	}

	/** Returns the option to show when initializing a blank rule literal. */
	public String getDefaultOption(Ruleset ruleSet, IfRule rule, Player player) {
		return "Ace of suit led";
	}

	/** Returns dialog description of this object. */
	public String[] getSuggestionsAt(int column) {
		return mixedPhrases;
	}

	/** Returns dialog description of this object. */
	public String[] getLines() {
		return mixedPhrases;
	}

	/** Returns the referenced card, if it's been resolved. */
	public Card getDescription() {
		return cardTarget;
	}

	/** Returns the index of the selected trick. */
	public int getMinLevel() {
		return target.getTrickIndex();
	}

	/** Returns the word that opens this object for display with the bidding UI. */
	public String getOpening() {
		return cardPart.getFullName();
	}

	/** Returns the word that ends this object for display with the bidding UI. */
	public String getLastCall() {
		// Falls back to the card part's name until a card has been resolved.
		return cardTarget == null ? getOpening() : "the "
				+ cardTarget.getLongName();
	}

	/** Returns the word that forms the middle of this object's content. */
	public String getResponse() {
		return target.getFullName();
	}

	/** Does nothing; the name is built from the parts. */
	public void setName(String s) {
	}

	/** Returns the rank letter of the resolved card, or "not set". */
	public String getSeatName() {
		return cardTarget == null ? "not set" : cardTarget.getRankLetter();
	}

	/** Returns the contract description of the resolved holding, or "". */
	public String getPartnerName() {
		return resolvedHolding == null ? "" : resolvedHolding.describeContract();
	}

	/** Returns the resolved holding. */
	public BridgeHandView getSuit() {
		return resolvedHolding;
	}

	/** Returns the resolved holding. */
	public BridgeHandView getHistory() {
		return resolvedHolding;
	}

	/** Returns the rank index of the resolved card, or 0. */
	public int getMaxLevel() {
		return cardTarget == null ? 0 : cardTarget.getRankIndex();
	}

	/** Returns the rank letter of the resolved card, or "not set". */
	public String getRange() {
		return cardTarget == null ? "not set" : cardTarget.getRankLetter();
	}

	/** Returns the words joining the card and the trick. */
	public String getCompetitive() {
		return "on the";
	}

	/** Returns the note text. */
	public String getNote() {
		return text;
	}

	/** Applies this object to the specified player and holding. */
	public void applyAt(Player simulator, int level, int index) {
	}

	/** Resolves this phrase for a specified player. */
	public void handleAction(Player simulator) {
		// The trick must be resolved first, because the card is bound against the trick state it
		// produces.
		target.handleAction(simulator);
		cardRef = target.getRange();
		cardPart.bindTo(simulator, cardRef);
		cardTarget = cardPart.getContract();
		// With no card, the status becomes empty and the old holding is dropped, so nothing from
		// an earlier resolve is kept.
		if (cardTarget == null) {
			status = "";
			resolvedHolding = null;
		} else {
			status = cardTarget.getLongName();
			resolvedHolding = simulator.getSuit(cardTarget.getSuitIndex());
		}
		resolved = true;
	}

	/** Applies a popup choice to this phrase. */
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame owner,
			TextBlock block) {
		Variable more = block.getNextVariable(this);
		// Choices are applied only through the next variable; without one, nothing changes.
		boolean didApply = more != null ? more.applyChoice(ruleset, owner,
				block) : false;
		if (didApply)
			updateDescription();
		return didApply;
	}

	/** Returns the valid right-side conditions. */
	public Vector<String> getValidRightConds(Ruleset ruleset) {
		Vector optlist = new Vector();
		optlist.addElement("a named card");
		optlist.addElement("a ranked card");
		optlist.addElement("a card variable");
		optlist.addElement("a winning card");
		optlist.addElement("a forcing card");
		optlist.addElement("a card on a trick");
		optlist.addElement("a card that can be finessed");
		optlist.addElement("a card from possible tricks");
		return optlist;
	}

	/** Parses the right side of a rule from source. */
	public Variable parseRightSide(ParseBlock block) {
		// Each parser after the first runs only when advance returns true after the one before it;
		// the order sets which reading wins.
		RuleCardPredicate.parseSuitRule(block);
		if (block.advance())
			LowestCardPush.parseSuitRule(block);
		if (block.advance())
			CardPreference.parseSuitRule(block);
		if (block.advance())
			parseSuitRule(block);
		if (block.advance())
			FinesseRule.parseSuitRule(block);
		if (block.advance())
			CardFromTrickRule.parseSuitRule(block);
		if (block.advance())
			CardPreference.parseSuitRule(block);
		if (block.advance())
			return super.parseRightSide(block);

		BridgeGameMain.gameLog.addToActive(block.nextBlock);
		return block.nextBlock;
	}

	public static void parseSuitRule(ParseBlock block) {
		// Five words is the least possible: a card, "on", and a trick, where the card and the
		// trick need at least one word each.
		if (block.remainingWords() < 5)
			return;

		int start = block.currWord;
		BidOption2.parseSuitRule(block);
		// At least three words must remain after the card part, for "on" and the trick part.
		if (block.nextBlock == null || block.remainingWords() < 3) {
			block.currWord = start;
			block.nextBlock = null;
			return;
		}

		BidOption2 action = (BidOption2) block.nextBlock;
		// Cleared here so that a failed match below never leaves the card part as the result.
		block.nextBlock = null;
		if (block.words[block.currWord] != "on") {
			block.currWord = start;
			return;
		}

		block.currWord++;
		// "the" after "on" is optional, so both "on trick" and "on the trick" parse.
		if (block.words[block.currWord] == "the")
			block.currWord++;
		TrickSelector.parseSuitRule(block);
		if (block.nextBlock == null) {
			block.currWord = start;
			return;
		}

		TrickSelector range = (TrickSelector) block.nextBlock;
		String description = action.getFullName() + " on " + range.getFullName();
		block.nextBlock = new CardOnCardPhrase(description, action, range);
	}

}
