/**
 * Represents one convention rule with three modes (0 "no", 1 "half", 2 "probable") and keeps its
 * displayed name in step with the mode. It offers the three modes as edit choices and reads an
 * edited choice back. It also recognises the six-word text "adjust by opponents' length <mode>
 * split". During initialize, identical and dealt cards are taken out of the unplayed hand, and
 * then cards are removed from the front of godOther. The count of removed cards is the remaining
 * unplayed length, or a smaller mapped share of it in probable mode when no seat's holding is
 * known.
 */
public class OpponentsLengthAdjust extends ConventionBase {

	public int mode;
	
	public OpponentsLengthAdjust(String text, int mo) {
		super(text);
		mode = mo;  // 0 means no, 1 means half, 2 means probable.
	}

	/**
	 * Any mode other than 0 or 1 is named probable; for example, mode 1 gives "adjust by
	 * opponents' length half split".
	 */
	public void updateDescription() {
		
		name = "adjust by opponents' length ";
		if (mode == 0)
			name += "no";
		else if (mode == 1)
			name += "half";
		else
			name += "probable";
		name += " split";
	}

	public String getModeName() {
		
		if (mode == 0)
			return "no";
		if (mode == 1)
			return "half";
		return "probable";
	}

	/**
	 * Rejects AbstractSettingAction, RemoveOpponentsCards and NonPlayedModifier rules and accepts
	 * every other kind.
	 */
	public boolean accepts(Variable rule) {

		if (rule instanceof AbstractSettingAction)
			return false;
		else if (rule instanceof RemoveOpponentsCards)
			return false;
		else if (rule instanceof NonPlayedModifier)
			return false;

		return true;
	}

	/**
	 * Only subject 1 has choices; any other subject yields EMPTY_STRINGS rather than null.
	 */
	public String[] buildLines(Ruleset sys, TextBlock block) {

		String[] choice = null;
		switch (block.subject) {
		case 1:
			choice = choices();
			break;
		}

		if (choice == null)
			choice = EMPTY_STRINGS;

		return choice;
	}

	/**
	 * Index positions 0 to 2 match the mode numbers used by the mode field.
	 */
	private String[] choices() {
		String[] list;
		list = new String[3];
		list[0] = "no";
		list[1] = "half";
		list[2] = "probable";
		return list;
	}

	public void setStatusResolved(BidRecord record) {
	
		record.parent.lines.passAction = this;
	}

	/**
	 * The mode parameter, not the field, is handed to adjustCount as callIndex, while adjustCount
	 * itself branches on the field.
	 */
	public void initialize(HoldingSpec spec, Player player, int mode, int index, int module, 
			Hand identical, Hand godDealt, Hand godOther, Hand myUnplayed, Hand partnerUnplayed) {
		Card card;
		int found;

		// Remove the identical and dealt cards from myUnplayed; when module is -1,
		// the dealt cards also leave godOther.

		for (int n = 0; n < identical.length(); n++) {
			found = myUnplayed.indexOfCard(identical.findCardAt(n));
			if (found != -1)
				myUnplayed.removeCard(found);
		}
		
		for (int n = 0; n < godDealt.length(); n++) {
			card = godDealt.findCardAt(n);
			found = myUnplayed.indexOfCard(card);
			if (found != -1)
				myUnplayed.removeCard(found);
			if (module == -1) {
				found = godOther.indexOfCard(card);
				if (found != -1)
					godOther.removeCard(found);
			}
		}
		// For example, in mode 2 with no known holding and five unplayed cards left, the count is
		// 3, so three cards leave godOther; in other modes all five would. Any exception from a
		// removal is swallowed and the loop carries on.
		int adjustment = adjustCount(mode, myUnplayed.length());
		for (int n = 0; n < adjustment; n++) {
			try {
				godOther.removeCard(0);
			}
			catch (Exception ex) {
			}}
	}
	
	/**
	 * The local player is checked before partner, and a missing player gives 0, so nothing is
	 * removed.
	 */
	private int adjustCount(int callIndex, int height) {
		
		if (mode != 2)
			return height;

		BridgePlayer me = BridgeGameMain.gameView.getLocalPlayer();
		if (me == null)
			return 0;
		if (BridgeGameMain.gameView.knowsHolding(me.getSeatIndex(), callIndex))
			return height;

		BridgePlayer partner = BridgeGameMain.gameView.getPartnerPlayer();
		if (partner == null)
			return 0;
		if (BridgeGameMain.gameView.knowsHolding(partner.getSeatIndex(), callIndex))
			return height;
		
		// Neither side's holding is known: use the probable share.
		return mapLength(height);
	}
	
	/**
	 * For example, 2 maps to 1, 4 to 3 and 13 to 7; anything outside 1 to 13, including 0, maps to
	 * 0.
	 */
	private int mapLength(int height) {
		
		switch (height) {
		case 1:
			return 1;
		case 2:
			return 1;
		case 3:
			return 2;
		case 4:
			return 3;
		case 5:
			return 3;
		case 6:
			return 4;
		case 7:
			return 4;
		case 8:
			return 5;
		case 9:
			return 5;
		case 10:
			return 6;
		case 11:
			return 6;
		case 12:
			return 7;
		case 13:
			return 7;		
		}
		
		return 0;
	}

	/**
	 * Only subject 1 is handled; the description is refreshed only after a successful parse.
	 */
	public boolean applyChoice(Ruleset sys, EditSessionFrame frame, TextBlock block) {

		boolean success = false;
		switch (block.subject) {
		case 1:
			success = parseMode(block.changeText);
			break;
		}
		
		if (success)
			updateDescription();

		return success;
	}

	/**
	 * Any selection that is not matched as no or half sets mode 2, and the result is always true.
	 */
	private boolean parseMode(String selection) {
        
		if (selection == "no")
			mode = 0;
		else if (selection == "half")
			mode = 1;
		else
			mode = 2;

		return true;
	}

	/**
	 * Matches only at the first word with exactly six words remaining. On a match it consumes all
	 * six words and sets nextBlock to a new rule whose mode comes from the fifth word; otherwise
	 * parent is left untouched.
	 */
	public static void parseSuitRule(ParseBlock parent) {
		//adjust by opponents' length no split
		
		if (parent.currWord != 0)
			return;
		
		if (parent.remainingWords() != 6)
			return;

		if (parent.words[parent.currWord] != "adjust" ||
				parent.words[parent.currWord + 1] != "by" ||
				parent.words[parent.currWord + 2] != "opponents'" ||
				parent.words[parent.currWord + 3] != "length" ||
				parent.words[parent.currWord + 5] != "split")
			return;

		int kase;
		if (parent.words[parent.currWord + 4] == "no")
			kase = 0;
		else if (parent.words[parent.currWord + 4] == "half")
			kase = 1;
		else if (parent.words[parent.currWord +4] == "probable")
			kase = 2;
		else
			return;

		parent.currWord += 6;
		parent.nextBlock = new OpponentsLengthAdjust(parent.description, kase);
	}
}
