/*
 * A boolean rule variable that answers whether a player played high-low in a suit. parseSuitRule
 * recognises the phrase "<player> played high-low in <suit>" word by word, restoring the word
 * position on any mismatch, and builds the instance from the parsed player and suit parts.
 * handleAction resolves the player and the suit, then scans the game's tricks for that player's
 * first two cards in the suit and sets status to "yes" only when the first outranks the second.
 * buildLines and applyChoice support menu editing through TextBlock subject codes 10, 28 and 29,
 * and any successful change rebuilds the displayed name.
 */
import java.util.Vector;

public class PlayedHighLowRule extends Variable implements BridgeConstants2{
	/**
	 * Player and suit parts, replaced by resolvePlay and resolveHand when a menu choice is
	 * applied.
	 */
	private PlayerDesignation play;
	private HoldingsHandler hand;

	/**
	 * These four fields are written only by handleAction; the index fields keep old values when
	 * the matching card is not found, so check the card field first.
	 */
	public int firstIndex;		// trick index of the first card in the suit
	public int secondIndex;		// trick index of the second card in the suit
	public Card firstCard;		// first card played in the suit
	public Card secondCard;		// second card played in the suit


	public PlayedHighLowRule(String name, PlayerDesignation play, HoldingsHandler hand){
		super(name);
		this.play = play;
		this.hand = hand;
	}

	// refresh the name after changing a component
	public void refreshDescription(){
		// Called after setSelected, a successful matches and a successful applyChoice, so the name
		// follows the current components.
		name = play.getFullName()
				+ " played high-low in "
				+ hand.getFullName();
	}

	@Override
	public void setSelected(boolean set){
		if (play == null) return;

		play.setSelected(set);
		refreshDescription();
	}

	public boolean isFirstPlay(){
		return play.getCode() == 0;
	}

	@Override
	public boolean isEnabled(){
		return hand.isEnabled();
	}

	@Override
	public boolean isSupported(String ruleName){
		return hand.isSupported(ruleName);
	}

	@Override
	public boolean matches(String lookupName, String extendedName){
		// Matching is delegated entirely to the suit part; the name is refreshed only on a match.
		boolean flag = hand.matches(lookupName, extendedName);
		if (!flag) return false;

		refreshDescription();
		return true;
	}

	@Override
	public String[] buildLines(Ruleset rules, TextBlock tb){
		// A following variable in tb supplies the labels; otherwise the subject picks yes/no for
		// 10, seat names including this variable's options for 28, seat names without them for 29,
		// and an empty array for anything else.
		Variable rule = tb.getNextVariable(this);
		String[] firstLabels;
		if (rule != null) firstLabels = rule.buildLines(rules, tb);
		else {
			switch(tb.subject){
				case 10:
					firstLabels = YES_NO_LABELS;
					break;
				case 28:
					firstLabels = buildSeatNames(rules, tb, true);
					break;
				case 29:
					firstLabels = buildSeatNames(rules, tb, false);
					break;
				default:
					firstLabels = EMPTY_STRINGS;
					break;
			}
		}
		return firstLabels;
	}

	private String[] buildSeatNames(Ruleset rules, TextBlock tb, boolean addThis){
		Vector names = new Vector();

		// allow setting to this
		if (addThis) PopupMenuOptions.addOptions(this, tb, names);

		// actual players :  player names
		names.addElement(rules.options.getSelfLongName());
			names.addElement("left opponent");
			names.addElement("partner");
			names.addElement("right opponent");
			names.addElement("declarer");
		names.addElement("left defender");
			names.addElement("dummy");
			names.addElement("right defender");
		names.addElement("leader");
			names.addElement("second hand");
			names.addElement("third hand");
			names.addElement("fourth hand");

		return (String[])names.toArray(new String[0]);
	}

	@Override
	public String[] getLines(){
		return isPhrases;
	}

	public PlayerDesignation getPlay(){
		return play;
	}

	public String getPlayName(){
		if (play == null) return "";
		return play.getFullName();
	}

	@Override
	public String getSuitLabel(){
		if (hand == null) return "";
		return hand.getSuitLabel();
	}

	@Override
	public String getPartnerName(){
		if (hand == null) return "";
		return hand.getKey();
	}

	@Override
	public HoldingsHandler getComponent(){
		return hand;
	}

	public BridgeHandView getSuit(){
		if (hand == null) return null;
		return hand.getParent();
	}


	@Override
	public void handleAction(Player self){
		// The player is resolved first so its target is known before the suit is resolved and
		// swapped to that player.
		play.handleAction(self);
		Player player = play.getTarget();

		// resolve to a name
		hand.handleAction(self);

		// get the suit
		hand.swap(self, player);
		BridgeHandView handView = hand.getParent();

		status = "no";
		firstCard = null;
		secondCard = null;
		if (handView!= null){
			// The value of handView.countTricks() is compared against each card's suit index.
			int suitIndex = handView.countTricks();
			Vector tricks = BridgeGameMain.gameView.getTricks();
			// Tricks are scanned in order, skipping tricks with no card from the player or a card
			// in another suit. The first hit fills firstCard, and the second fills secondCard and
			// ends the scan.
			for (int i=0; i<tricks.size(); i++){
				TrickState trick = (TrickState)tricks.elementAt(i);
				Card card = trick.getCardPlayedBy((BridgePlayer)player);
				if (card == null) continue;
				if (card.getSuitIndex() != suitIndex) continue;

				if (firstCard == null){
					firstIndex = i;
					firstCard = card;
					continue;
				}

				secondIndex = i;
				secondCard = card;
				break;
			}
		}
		if ((firstCard != null)
		&& (secondCard != null)
		){
			// Example: 7 then 3 gives "yes"; 3 then 7, or only one card in the suit, leaves "no".
			if (firstCard.isRankAbove(secondCard)) status = "yes";
		}

		// resolved is set even when no cards were found.
		resolved = true;
	}


	//------------------------------------------------------------------------------------------
	// GUI control support
	// returns true if the choice was applied
	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame frame, TextBlock cb){
		// The following variable is tried first; if it declines, changeText is tried as a new suit
		// before falling back to the subject codes.
		Variable rule = cb.getNextVariable(this);
		boolean resolve = false;
		if (rule != null){
			resolve = rule.applyChoice(rules, frame, cb);
			if (!resolve){
				// handle for (is) case -- can set to (already handled word)
				resolve = resolveHand(rules, cb.changeText);
			}
		}
		if (!resolve){
			switch(cb.subject){
				case 10:
					resolve = reportError(cb);
					break;
				case 28:
					resolve = resolvePlay(rules, cb.changeText);
					break;
				case 29:
					resolve = resolvePlay(rules, cb.changeText);
					break;
				default:
					resolve = false;
					break;
			}
		}
		if (resolve) refreshDescription();
		return resolve;
	}
	//--------------------------------------------------------------------
	// handles (is handle .. )
	private boolean resolveHand(Ruleset rules, String str){
		String choiceWord = PhraseTranslator.translatePhrase(str, rules.options.selfName, rules.options.partnerName);
		if (choiceWord == "") return false;	// this is a valid nop

		// A ValueToken result leaves hand unchanged and reports the choice as not applied.
		Variable comp = NodeFactory.parseSuit(choiceWord, rules, false);
		if (comp instanceof ValueToken) return false;	// no change allowed

		hand = (HoldingsHandler)comp;
		return true;
	}
	//--------------------------------------------------------------------

	private boolean resolvePlay(Ruleset rules, String str){
		Variable parsedPlayer = NodeFactory.parsePlayer(str, rules);
		if (parsedPlayer instanceof ValueToken) return false;	// no change allowed

		play = (PlayerDesignation)parsedPlayer;
		return true;
	}

	private boolean reportError(TextBlock cb){
		((IfRule)cb.rule).getComparison().setRightFromText(cb.changeText, null);

		return true;
	}



	//-----------------------------------------
	// parse support

	@Override
	public Variable parseRightSide(ParseBlock block){
		// Any right side not in NO_YES_LABELS yields a ValueToken holding an error message instead
		// of a parse.
		if (!TextUtils.isInList(block.description, NO_YES_LABELS)){
			return new ValueToken(name + " (bbvxplayhilo) does not use " + block.description + " for the right side of an if rule");
		}

		SuitSpecifier.parseSuitRule(block);
		if (!block.advance()) return block.nextBlock;
		return super.parseRightSide(block);
	}


	public static void parseSuitRule(ParseBlock block){
		// The phrase is recognised only when it starts the block.
		if (block.currWord != 0) return;

		// minimum length of (given partner played high-low in X)
		if (block.remainingWords() < 5) return;

		// keep track of word count
		int count = block.currWord;

		PlayerDesignation.parseSuitRule(block);
		if (block.nextBlock == null) {
			block.currWord = count;
			block.nextBlock = null;
			return;
		}
		// After the player, four words are needed: "played", "high-low", "in" and at least one
		// suit word.
		if (block.remainingWords() < 4) {
			block.currWord = count;
			block.nextBlock = null;
			return;
		}

		PlayerDesignation play = (PlayerDesignation)block.nextBlock;
		block.nextBlock = null;

		if (block.words[block.currWord] != "played"){
			block.currWord = count;
			return;
		}
		if (block.words[block.currWord + 1] != "high-low"){
			block.currWord = count;
			return;
		}
		if (block.words[block.currWord + 2] != "in"){
			block.currWord = count;
			return;
		}

		block.currWord += 3;
		// The suit parsers are tried in order, and the first one to set nextBlock wins.
		SuitBid3.parseSuitRule(block);
		if (block.nextBlock == null) NamedSuit.parseSuitRule(block);
		if (block.nextBlock == null) SuitReference.parseSuitRule(block);
		if (block.nextBlock == null) BeatRule.parseSuitRule(block);
		if (block.nextBlock == null) {
			block.currWord = count;
			block.nextBlock = null;
			return;
		}
		// The suit must consume every remaining word, or the whole phrase is rejected.
		if (block.remainingWords() != 0) {
			block.currWord = count;
			block.nextBlock = null;
			return;
		}


		// set
		HoldingsHandler hand = (HoldingsHandler)block.nextBlock;
		// On success currWord is left at the end of the block and the new rule sits in nextBlock.
		block.nextBlock = new PlayedHighLowRule(block.description, play, hand);
	}



}
