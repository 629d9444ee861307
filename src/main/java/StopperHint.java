/*
 * Represents a rule term that asks whether a chosen player holds a stopper in a suit, either a
 * plain stopper or a stopper after a discard. parseSuitRule reads "<player> has/have a stopper
 * [after discard] in <suit>" and restores the word position whenever the match fails. In the
 * editor, buildLines and applyChoice give a nested suit variable the first chance and fall back on
 * the subject code for stopper kind, yes/no or player; updateText then regenerates the name.
 * handleAction resolves the holder and picks a bounds hand from the bounds mode and the stopper
 * kind. It then reads stopperCards at the holder's trick count and sets the status to "yes" only
 * for a count above zero.
 */
import java.util.Vector;

/**
 * Variable that reports whether a player has a stopper in a suit
 */
public class StopperHint extends Variable implements BridgeConstants2, DebugMenuConstants {
	private PlayerDesignation holder;
	private boolean stopperInSuit; /* true for stopper, false for stopper after discard */
	/**
	 * updateText, isEnabled, isSupported, matches and handleAction call stopperSuit directly,
	 * while getSuitLabel, getPartnerName and getSuitSource return "" or null when it is null.
	 */
	private HoldingsHandler stopperSuit;
	
	
	public StopperHint(String name, PlayerDesignation designation, boolean inSuit, HoldingsHandler suitHandler) {
		super(name);
		holder = designation;
		stopperInSuit = inSuit;
		stopperSuit = suitHandler;
	}
	
	public void updateText() {
		// A holder code of 0 takes the verb "have" and any other code takes "has"; parseSuitRule
		// builds the same four phrasings.
		if(holder.getCode() == 0) {
			if(stopperInSuit) {
				
				name = holder.getFullName() + " have a stopper in " + stopperSuit.getFullName();
			}
			else {
				name = holder.getFullName() + " have a stopper after discard in " + stopperSuit.getFullName();
			}
		}
		else {
			if(stopperInSuit) {
				name = holder.getFullName() + " has a stopper in " + stopperSuit.getFullName();
			}
			else {
				name = holder.getFullName() + " has a stopper after discard in " + stopperSuit.getFullName();
			}
		}
	}
	
	@Override
	public void setSelected(boolean selected) {
		// With no holder the call is ignored and the name is not rebuilt.
		if(holder == null) {
			return;
		}
		holder.setSelected(selected);
		updateText();
		
	}

	/**
	 * True exactly when the holder's code is 0, the same case that selects "have" in the name.
	 */
	public boolean isStopperFree() {
		return(holder.getCode() == 0);
	}

	@Override
	public boolean isEnabled() {
		return stopperSuit.isEnabled();
	}

	
	@Override
	public boolean isSupported(String context) {
		return stopperSuit.isSupported(context);
		
	}
	
	@Override
	public boolean matches(String context, String identifier) {
		if(!stopperSuit.matches(context, identifier)) {
			return false;
		}
		updateText(); // re-resolve label
		return true;
	}
	
	@Override
	public String[] buildLines(Ruleset prefs, TextBlock block) {
		// When another variable follows this one in the block, it supplies the choices; only when
		// there is none does the subject code pick the list.
		Variable currSuit = block.getNextVariable(this);
		String[] list;
		if(currSuit != null) {
			list = currSuit.buildLines(prefs, block);
			 
		}
		else {
			switch(block.subject) {
			case 1: // stopper kind
				list = getStopperChoices();
				break;
			case 9: // yes or no
				list = getYesNoChoices();
				break;
			case 28: // player
				list = getSeatChoices(prefs, block, true);
				break;
			case 29: // player
				list = getSeatChoices(prefs, block, false);
				break;
			default:
					list = EMPTY_STRINGS;
			}  
			
			
		}
		return list;
	}
	
	/**
	 * Returns twelve seat phrases: the four table positions, four declarer-relative roles and four
	 * positions in play order.
	 */
	private String[] getSeatChoices(Ruleset prefs, TextBlock block, boolean includeDummy) {
		Vector<String> choices = new Vector<String>();
		choices.addElement(prefs.options.getSelfLongName());
		choices.addElement("left opponent");
		choices.addElement(prefs.options.getPartnerName());
		choices.addElement("right opponent");
		choices.addElement("declarer");
		choices.addElement("left defender");
		choices.addElement("dummy");
		choices.addElement("right defender");
		choices.addElement("leader");
		choices.addElement("second hand");
		choices.addElement("third hand");
		choices.addElement("fourth hand");
		return choices.toArray(new String[0]);
	}
	
	private String[] getStopperChoices() {
		String[] stoppers = new String[2];
		stoppers[0] = "stopper";
		stoppers[1] = "stopper after discard";
		return stoppers;		
	}
	
	private String[] getYesNoChoices() {
		String[] yesno = new String[2];
		yesno[0] = "yes";
        yesno[1] = "no";
        return yesno;
	}
	/*
	 * defaults to no
	 */
	@Override
	public String getDefaultOption(Ruleset prefs, IfRule basis, Player observer) {
		// The default is "no" whatever the ruleset, rule or observer.
		return "no";
	}
	
	@Override
	public String[] getLines() {
		return isPhrases;
	}

	public PlayerDesignation getHolding() {
		return holder;
	}
	
	public String getHoldingText() {
		if(holder == null) {
			return "";
		}
		return holder.getFullName();
	}
	
	public boolean isStopper() {
		return stopperInSuit;
	}
	
	@Override
	public String getSuitLabel() {
		if(stopperSuit == null) {
			return "";
		}
		else {
			return stopperSuit.getSuitLabel();
		}
	}
	

	
	@Override
	public String getPartnerName() {
		if(stopperSuit == null) {
			return "";
		}
		else {
			// Returns the suit handler's key, or "" when there is no handler.
			return stopperSuit.getKey();
		}
	}
	 
	@Override
	public HoldingsHandler getComponent() {
		return stopperSuit;
	}
	

	public BridgeHandView getSuitSource() {
		if(stopperSuit == null) {
			return null;
		}
		return stopperSuit.getParent();
	}
	
	@Override
	public void handleAction(Player player) {
		status = "no";
		int stoppers = 0;
		
		// The holder is recomputed first so that getTarget and its trick count refer to the player
		// for this evaluation.
		holder.handleAction(player); //recompute player
		
		Player holderPlayer = holder.getTarget();
		int myDtc = holderPlayer.getTrickCount();
		BridgeHand cardPool;
		
		// With bounds mode "actual", a plain stopper reads the bidding bounds and a stopper after
		// discard reads the playing bounds; any other mode uses the inferred versions of the same
		// two.
		if(BridgeGameMain.iniSettings.boundsMode == "actual") {
			if(stopperInSuit) {
				cardPool = ((BridgePlayer)player).getBiddingBounds();
			}
			else {
				cardPool = ((BridgePlayer)player).getPlayingBounds(); 
			}
		}
		else {
			if(stopperInSuit) {
				cardPool = ((BridgePlayer)player).getBiddingInferredBounds();
			}
			else {
				cardPool = ((BridgePlayer)player).getPlayingInferredBounds();
			}
		}
		
		
		
		// "any suit" takes the largest of the four per-suit stopper entries; the result is tested
		// only for being above zero.
		if(stopperSuit.getSuitLabel() == "any suit") {
			stoppers = Math.max(Math.max(cardPool.stopperCards[myDtc][3], cardPool.stopperCards[myDtc][2]), Math.max(cardPool.stopperCards[myDtc][1], cardPool.stopperCards[myDtc][0]));
		} 
		else if(stopperSuit.getSuitLabel() == "all suits") {
			// "all suits" starts at 1 and drops to 0 if any of the four entries is -1. Entries {2,
			// 0, 1, 3} keep 1 and give "yes"; {2, -1, 1, 3} give 0.
			stoppers = 1;
			if(cardPool.stopperCards[myDtc][3] == -1) {
				stoppers = 0;
			}
			else if(cardPool.stopperCards[myDtc][2] == -1) {
				stoppers = 0;
			}
			else if(cardPool.stopperCards[myDtc][1] == -1) {
				stoppers = 0;
			}
			else if(cardPool.stopperCards[myDtc][0] == -1) {
				stoppers = 0;
			}
		}
		else {
			stopperSuit.handleAction(player); //recompute suit

			// The suit handler's key is looked up in SUIT_NAMES_PLURAL_4. With no match, stoppers
			// stays 0 and the status stays "no".
			int suitIndex = TextUtils.indexOfIdentity(stopperSuit.getKey(), SUIT_NAMES_PLURAL_4);
			if(suitIndex > -1) { 
				stoppers = cardPool.stopperCards[holderPlayer.getTrickCount()][suitIndex];
			}
		}

        // Only a positive count gives "yes", so both 0 and -1 leave the status at "no".
        if(stoppers > 0) {
        	status = "yes";
        }
		resolved = true;
	}
	
	@Override
	public boolean applyChoice(Ruleset prefs, EditSessionFrame frame, TextBlock block) {
		Variable currSuit = block.getNextVariable(this);
		boolean success;
		// The nested variable gets first try. If it refuses, the text is tried as a new suit, and
		// the subject switch runs only if both fail.
		if(currSuit != null) {
			success = currSuit.applyChoice(prefs, frame, block);
			if(!success) {
				success = setSuitFromText(prefs, block.changeText);
			}
		}
		else {
			success = false;
		}
		if(!success) {
			switch(block.subject) {
			case 1: // stopper kind
				success = setStopperFromText(block);
				break;
			case 9: // yes or no
				success = applyAnnotation(block);
				break;
			case 28: // player
				success = setHoldingFromText(prefs, block.changeText);
				break;
			case 29: // player
				success = setHoldingFromText(prefs, block.changeText);
				break;
			default:
				success = false;
			break;
			}
		}
		if(success) {
			updateText();
		}
		return success;
	}
	
	
	private boolean setSuitFromText(Ruleset prefs, String changedText) {
		// The phrase is translated using the self and partner names; an empty result rejects the
		// change.
		String text = PhraseTranslator.translatePhrase(changedText, prefs.options.selfName, prefs.options.partnerName);
        if(text == "") {
        	return false;
        }
        Variable suitValue = NodeFactory.parseSuit(text, prefs, false);
        // A ValueToken result means the text did not parse as a suit, so the current handler is
        // kept.
        if(suitValue instanceof ValueToken) {
        	return false;
        }
        stopperSuit = (HoldingsHandler)suitValue;
        return true;
	}
	
	private boolean setHoldingFromText(Ruleset prefs, String changedText) {
		Variable playerValue = NodeFactory.parsePlayer(changedText,prefs); 
		if(playerValue instanceof ValueToken) { //error in new value
			return false;
		}
		holder = (PlayerDesignation)playerValue;
		return true;
		
	}
	
	private boolean setStopperFromText(TextBlock block) {
		// The match ignores case but needs the exact wording; any other text leaves stopperInSuit
		// unchanged and returns false.
		if(block.changeText.equalsIgnoreCase("stopper")) {
			stopperInSuit = true;
		}
		else if(block.changeText.equalsIgnoreCase(("stopper after discard"))) {
			stopperInSuit = false;
		}
		else {
			return false;
		}
		return true;
		
	}
	
	private boolean applyAnnotation(TextBlock block) {
		((IfRule)block.rule).getComparison().setRightFromText(block.changeText, null);
		return true;
	}
	
	@Override
	public Variable parseRightSide(ParseBlock block) {
		// The right side must be one of NO_YES_LABELS; otherwise the result is a ValueToken that
		// carries an error message.
		if(!TextUtils.isInList(block.description, NO_YES_LABELS)) {
			return new ValueToken(name + " (bbvxstopper) does not use " + block.description + " for the right side of an if rule");
		}
		else {
			SuitSpecifier.parseSuitRule(block);
			// If the block advances, the inherited parser handles the rest; otherwise nextBlock is
			// logged as active and returned.
			if(block.advance()) {
				return super.parseRightSide(block);
			}			
		}
		BridgeGameMain.gameLog.addToActive(block.nextBlock);
		return block.nextBlock;
	}
	/*
	 * Parses phrases of the form
	 * <player> has/have a stopper in <suit>
	 * <player> has/have a stopper after discard in <suit>
	 */
	public static void parseSuitRule(ParseBlock block) {	
		// Six words is the shortest phrase: one player word, "has a stopper in" and one suit word.
		if(block.remainingWords() < 6) {
			return;
		}
		// savecurr lets every failed branch restore the word position, so the next parser starts
		// from the same word.
		int savecurr = block.currWord;
		PlayerDesignation.parseSuitRule(block);
		
		if(block.nextBlock == null) {
			block.currWord = savecurr;
			return;
		}
		PlayerDesignation holding = (PlayerDesignation)block.nextBlock;
		block.nextBlock = null;
		
		// After the player, at least "has a stopper in" plus one suit word must remain.
		if(block.remainingWords() < 5) {
			block.currWord = savecurr;
			return;
		}
		if(!(((block.words[block.currWord] == "has") || (block.words[block.currWord] == "have")) &&
				(block.words[block.currWord +1] == "a"))) {
			block.currWord = savecurr;
			return;
		}
		
		block.currWord = block.currWord + 2; //step over "has a" or "have a"
		boolean plainStopper;
		if((block.words[block.currWord] == "stopper") && (block.words[block.currWord +1] == "in")) {
			plainStopper = true;
			block.currWord = block.currWord + 2;
		}
		else if(
			  (block.words[block.currWord] == "stopper") &&
			 (block.words[block.currWord + 1] == "after") &&
			 (block.words[block.currWord + 2] == "discard") &&
			 (block.words[block.currWord + 3] == "in") 
				) {
			plainStopper = false;
			block.currWord = block.currWord + 4;
		}
		else {
			block.currWord = savecurr;
			return;
		}
		
		//the suit to evaluate
		SuitBid3.parseSuitRule(block);
		if(block.nextBlock == null) {
			NamedSuit.parseSuitRule(block);
		}
		if(block.nextBlock == null) {
			SuitReference.parseSuitRule(block);
		}
		if(block.nextBlock == null) {
			BeatRule.parseSuitRule(block);
		}
		
		// The suit must run to the end of the phrase; trailing words reject the whole match and
		// clear nextBlock.
		if((block.nextBlock == null) || (block.currWord != block.numWords)) {
			block.currWord = savecurr;
			block.nextBlock = null;
			return;			
		}
		
		HoldingsHandler suitHandler = (HoldingsHandler)block.nextBlock;
		block.nextBlock = null;
		String hintText;
		if(holding.getCode() == 0) {
			if(plainStopper) {
				hintText = holding.getFullName() + " have a stopper in " + suitHandler.getFullName();
			}
			else {
				hintText = holding.getFullName() + " have a stopper after discard in " + suitHandler.getFullName();
			}
		}
		else {
			if(plainStopper) {
				hintText = holding.getFullName() + " has a stopper in " + suitHandler.getFullName();
			}
			else {
				hintText = holding.getFullName() + " has a stopper after discard in " + suitHandler.getFullName();
			}
		}
		
		// The hint gets the same name that updateText would build from the same holder, suit and
		// kind.
		block.nextBlock = new StopperHint(hintText, holding, plainStopper, suitHandler);
		
	}

	

}
