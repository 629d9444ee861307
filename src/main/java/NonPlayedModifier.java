/**
 * Represents the rule "remove my/your/partner's cards from unplayed cards", where cardOwner 0, 1
 * or 2 names whose cards. It rebuilds its text from cardOwner, offers owner choices to the editor
 * and applies the chosen one, parses the rule from six words, and in initialize removes the
 * owner's cards of one suit from a hand. accepts rejects AbstractSettingAction and
 * RemoveOpponentsCards, and setStatusResolved records the rule in its parent's LineList.
 */
public class NonPlayedModifier extends ConventionBase {

	public NonPlayedModifier(String d, int o) {
		super(d);
		cardOwner = o;
	}

	public void updateDescription() {
		// Any cardOwner other than 0 or 1 reads as partner's; owner 2 gives "remove partner's
		// cards from unplayed cards".
		name = "remove ";

		if(cardOwner == 0)
			name+=("my");
		else if(cardOwner == 1)
			name+=("your");
		else name+=("partner's");

		name+=(" cards from unplayed cards");
	}

	public String getOwnerPhrase() {
		String c;

		if(cardOwner == 0)
			c = "my";
		else if(cardOwner == 1)
			c = "your";
		else c = "partner's";

		return c;
	}

	public boolean accepts(Variable i) {
		return !(i instanceof AbstractSettingAction)
			&& !(i instanceof RemoveOpponentsCards);
	}
			
	public String[] buildLines(Ruleset s, TextBlock f) {
		String[] v;

		// Only subject 1, the owner word, has its own choices; other subjects go to the base
		// class.
		switch(f.subject) {
			case 1: v = ownerOptions(s); break;
			default: v = super.buildLines(s, f);
		}

		return v;
	}

	private String[] ownerOptions(Ruleset s) {
		String[] f;

		f = new String[2];

		// There are just two choices, and the first person setting decides whether the first one
		// reads "my" or "your".
		if(s.options.useFirstPerson) f[0] = "my";
		else f[0] = "your";
		f[1] = "partner's";

		return f;
	}

	public void setStatusResolved(BidRecord w) {
		w.parent.lines.cardRemoval = this;
	}

	public void initialize(HoldingSpec h, Player o, int s, int b, int r, Hand z, Hand x, Hand c, Hand v, Hand a) {
		BridgeHandView l;

		// Remove the owner's cards in this suit from the given hand.

		if(cardOwner == 0 || cardOwner == 1) l = o.getSuit(s);
		else {
			l = o.getPartnerPlayer().getSuit(s);
		}

		for(int i = 0; i < l.length(); i++) {
			// Each card of that suit is looked up in v and removed when found; an index of -1
			// means v lacks that card, so it is skipped.
			int t = v.indexOfCard(l.findCardAt(i));

			if(t != -1) v.removeCard(t);
		}
	}

	public boolean applyChoice(Ruleset g, EditSessionFrame a, TextBlock t) {
		boolean m;

		switch(t.subject) {
			case 1: m = setOwnerFromText(t.changeText); break;
			default: m = false;
		}

		// The description is rebuilt only when the choice was applied, which for subject 1 is
		// every time.
		if(m) updateDescription();

		return m;
	}

	private boolean setOwnerFromText(String o) {
		boolean c;

		// Always reports success; any text not matched as "my" or "your" sets owner 2.
		c = true;

		if(o == "my") cardOwner = 0;
		else if(o == "your") cardOwner = 1;
		else cardOwner = 2;

		return c;
	}

	public static void parseSuitRule(ParseBlock p) {
		int o;

		// Matches only at word 0 with exactly six words left; an unknown owner word returns
		// without moving currWord or setting nextBlock.
		if(p.currWord == 0 && p.remainingWords() == 6) {
			if(p.words[p.currWord] == "remove"
				&& p.words[p.currWord+2] == "cards"
				&& p.words[p.currWord+3] == "from"
				&& p.words[p.currWord+4] == "unplayed"
				&& p.words[p.currWord+5] == "cards") {

				if(p.words[p.currWord+1] == "my") o = 0;
				else if(p.words[p.currWord+1] == "your") o = 1;
				else if(p.words[p.currWord+1] == "partner's") o = 2;
				else return;
				// On a match the parser moves past all six words and hands the new rule over in
				// nextBlock.
				p.currWord+=6;
				p.nextBlock = new NonPlayedModifier(p.description, o);
			}
		}
	}

	/**
	 * 0 means my, 1 your, and any other value partner's.
	 */
	private int cardOwner;

}
