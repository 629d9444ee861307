/**
 * A Variable made of an optional BidOption4 and one of the lowMidHighNames words, whose index it
 * keeps as ordinal. parseSuitRule reads an optional BidOption4 and then such a word, building the
 * object and consuming the word; if the word is missing it restores the starting position and
 * leaves nextBlock null. The name, body and action methods pass through to the base when there is
 * one and use a plain default when there is not.
 */
public class OrdinalHolding extends Variable
{
	// member variables
	private BidOption4 base;
	private int ordinal;
	
	// public methods
	public OrdinalHolding(String nm, BidOption4 bs, int ord) {
		super(nm);
		base = bs;
		ordinal = ord;
	}

	@Override
	public String toString() {
		if (base == null) return lowMidHighNames[ordinal];
		else return base.toString() + " " + lowMidHighNames[ordinal];
	}
	
	public int getOrdinal() {
		return ordinal;
	}
	
	public String getOrdinalName() {
		return lowMidHighNames[ordinal];
	}
	
	public int getBaseLength() {
		if (base == null) {
			return 0;
		}
		else {
			// Returns the base's index field, or 0 without a base.
			return base.index;
		}
	}
	
	@Override
	public String getBody() {
		if (base == null) {
			return "";
		}
		else {
			return base.getBody();
		}
	}
	
	@Override
	public void handleAction(Player bidder) {
		if (base != null) base.handleAction(bidder);
		resolved = true;
	}
	
	@Override
	public void warnNoComponents() {
		// startupStage is raised for the duration of this output, including the nested base call,
		// and lowered afterward.
		BridgeGameMain.startupStage++;
		if (base == null) {
			System.out.println(TextUtils.indent() + "vorder is null");
		}
		else {
			System.out.println(TextUtils.indent() + TextUtils.padRight(
					base.getClass().getName(), 12) + " " + base.getFullName());
			base.warnNoComponents();
		}
		BridgeGameMain.startupStage--;
	}

	public static void parseSuitRule(ParseBlock cards) {
		if (cards.remainingWords() < 1) return;
		int ix = cards.currWord;
		BidOption4.parseSuitRule(cards);
		BidOption4 bs = (BidOption4)cards.nextBlock;
		// Cleared so that a BidOption4 alone is never returned as this parser's result.
		cards.nextBlock = null;
		if (cards.remainingWords() < 1) {
			cards.currWord = ix;
			return;
		}
		// The word must be one of the lowMidHighNames entries, matched through
		// TextUtils.indexOfIdentity.
		int ity = TextUtils.indexOfIdentity(cards.words[cards.currWord], lowMidHighNames);
		if (ity > -1) {
			String nm = lowMidHighNames[ity];
			if (bs != null) {
				nm = bs.getFullName() + " " + nm;
			}
			// Consumes the ordinal word.
			cards.currWord = ++cards.currWord;
			cards.nextBlock = new OrdinalHolding(nm, bs, ity);
		}
		else {
			cards.currWord = ix;
			cards.nextBlock = null;
		}
	}
	
}
