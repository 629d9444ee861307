/*
 * Represents a rule term for our max or min of a named counter. parseSuitRule turns the phrase
 * "our max|min <counter name>" into an instance. buildLines and applyChoice drive an editor in
 * which subject 1 chooses the bound and subject 2 chooses the counter, and updateText rebuilds the
 * name after each successful change. setStatusResolved finds or creates the player's tally for the
 * counter, switching to the bidding system during play. It then writes the count into the bid
 * record's tally, shifted by the matching bound of the partner's child entry when one exists.
 */
import java.util.Vector;

/*
 * Variable for our max or min value of a suit counter
 */
public class OurSuitBound extends Variable implements BridgeConstants2, CardFilter {
	private String bound;
	private String suitName;
	private BidRange suitEntry;
	
	public OurSuitBound(String name, String bound2, String suit) {
		super(name);
		bound = bound2;
		suitName = suit;
		// suitEntry stays null until setStatusResolved finds a child entry of the counter for the
		// partner.
		suitEntry = null;
	}
	
	public String getBound() {
		return bound;
	}
	
	public void updateText() {
		name = "our " + bound + " " + suitName;
	}

	@Override
	public String getLabel() {
		return suitName;
	}

	public String getSuit() {
		return suitName;
	}
		
	@Override
	public boolean isCompound() {
		return true;
	}
	
	/*
	 * true when the named counter exists and is a root counter
	 */
	@Override
	public boolean matches(Ruleset prefs) {
		ExpressionNode counterRef = prefs.getCounter(suitName);
		if(counterRef == null) {
			return false;
		}
		// Only a root counter matches, so a counter that exists but is not a root gives false,
		// just as a missing one does.
		return(counterRef.isRoot());
	}
	
	@Override
	public String[] buildLines(Ruleset prefs, TextBlock block) {
		String[] list;
		switch(block.subject) {
		case 1: // bound
			list = getMinMaxChoices(block);
			break;
		case 2: // suit
			list = getSuitChoices(prefs, block);
			break;
		default:
			list = EMPTY_STRINGS;
		break;
		}
		return list;
	}
	
	private String[] getMinMaxChoices(TextBlock block) {
		String[] min_max = new String[2];
		min_max[0] = "max";
		min_max[1] = "min";
		// The current bound is also handed to the block as an alternative, next to the fixed
		// two-item list that is returned.
		block.addAlternative(bound);
		return min_max;
	}
	
	private String[] getSuitChoices(Ruleset prefs, TextBlock block) {
		Vector<String> choices = new Vector<String>();
		choices.addElement(suitName + " of a suit by name");
		choices.addElement(suitName + " of a suit by nickname");
		choices.addElement(suitName + " of a suit variable");
		choices.addElement(suitName + " of a previously bid suit");
		if(prefs.isPlaying()) {
			choices.addElement(suitName + " of the suit of a played card");
			choices.addElement(suitName + " of the suit of a card variable");
		}

		choices.addElement(prefs.options.getSelfPossessive() + " " + suitName);
		choices.addElement("another player's " + suitName);
		// leadingEntryCount marks how many fixed phrases come before the flagged counter names: 6
		// when not playing, and 8 when playing, because of the two card-related phrases.
		block.leadingEntryCount = choices.size();
		choices.addAll(prefs.getFlaggedCounterNames());
		return choices.toArray(new String[0]);
	}
	
	@Override
	public void setStatusResolved(BidRecord bidRec) {
		Tally holding = bidRec.tally;
		BridgePlayer player = bidRec.bidder;
		suitEntry = null;
		double count = 0.0;
		MacroCounter macroCounter = player.getCurrentSystem().getCounter(suitName);
		if(player.getCurrentSystem().isBidding()) {
			// An existing tally is reused. If there is none, a valid counter gets a fresh Tally
			// added to the holdings; otherwise dependents are updated first and getOrCreateHolding
			// supplies the tally.
			Tally suitCount = player.findHolding(macroCounter, 50);
			if(suitCount == null) {
				if(macroCounter.isValid2()) {

					suitCount = new Tally(macroCounter);
					// The freshly built suitCount is added to the player's holdings.
					player.getHoldings().addElement(suitCount);
				}
				else {
					CounterDependencies.updateDependents(player, macroCounter, player.getCurrentSystem().getCounters(), player.getHoldings());
					suitCount = player.getOrCreateHolding(macroCounter, 51);
				}
			}
			suitEntry = macroCounter.findChild(player.getPartner());
			count = suitCount.count;
		}
		else if(macroCounter != null && macroCounter.isRoot()) {
			player.useBiddingSystem();
			macroCounter = player.getCurrentSystem().getCounter(suitName);
			if(macroCounter != null) {
				Tally suitCount = player.findHolding(macroCounter, 65);
				if(suitCount == null) {
					if(macroCounter.isValid2()) {

						suitCount = new Tally(macroCounter);
						player.getHoldings().addElement(suitCount);
					}
					else {
						CounterDependencies.updateDependents(player, macroCounter, player.getCurrentSystem().getCounters(), player.getHoldings());
						suitCount = player.getOrCreateHolding(macroCounter, 66);
					}
				}
				suitEntry = macroCounter.findChild(player.getPartner());
				count = suitCount.count;
			}
			player.usePlayingSystem();
		}
		// With no partner entry, the raw count is both the status and the tally. Otherwise the
		// bound's offset is added: for example, count 3.0 with a maxValue of 5 gives 8.0 when the
		// bound is "max".
		if(suitEntry == null) {
			status = Double.toString(count);
			holding.count = count;
			holding.total = count;
		}
		else {
			status = suitEntry.getBoundTextWithOffset(bound, count);
			if(bound == "max") {
				holding.count = (count + suitEntry.maxValue);
				holding.total = count + suitEntry.maxValue;
			}
			else {
				holding.count = (count + suitEntry.minValue);
				holding.total = count + suitEntry.minValue;
			}
		}
		resolved = true;
	}
	/*
	 * Applies the choice made for a text block
	 */
	@Override
	public boolean applyChoice(Ruleset prefs, EditSessionFrame frame, TextBlock block) {
		boolean success;
		switch(block.subject) {
		case 1: // bound
			success = setBound(block.changeText);
			break;
		case 2: // suit
			success = setSuit(prefs, block.changeText);
			break;
		default:
			success = false;
			break;
		}
		// The name is rebuilt only after an accepted change, so a rejected counter name leaves the
		// text untouched.
		if(success) {
			updateText();
		}
		return success;
	}
	
	private boolean setBound(String changedText) {
		bound = changedText;
		return true;
	}
	
	private boolean setSuit(Ruleset prefs, String changedText) {
		Vector<String> counterList = prefs.getCounterNamesUpper();
		// The lookup compares upper-cased names, so the case of the typed text does not matter,
		// but the name is stored as typed.
		if(!counterList.contains(changedText.toUpperCase())) {
			return false;
		}
		suitName = changedText;
		return true;
	}
	
	public static void parseSuitRule(ParseBlock block) {
		// The phrase must start at word 0 and have at least three words: "our", the bound and a
		// counter name.
		if((block.currWord != 0) || 
				(block.remainingWords() < 3)) {
			return;
		}
		if(block.words[0] != "our") {
			return;
		}
		
		Vector<String> suitList = block.ruleset.getCounterNamesUpper();
		if(suitList.size() == 0) {
			return;
		}
		String lbound = block.words[1];
		if(!((lbound == "max") || (lbound == "min"))) {
			return;
		}
		// All words from index 2 to the end are joined with single spaces to form the counter
		// name, so "our max long suit" gives "long suit".
		String suit = block.words[2];
		for(int i=3; i < block.numWords; i++) {
			suit = suit + " " + block.words[i];
		}
		if(!suitList.contains(suit.toUpperCase())) {
			return;
		}
		
		// On success every word is consumed, and the new term is left in nextBlock for the caller.
		block.currWord = block.numWords;
		block.nextBlock = new OurSuitBound(block.description, lbound, suit);
	}
	
	
}
