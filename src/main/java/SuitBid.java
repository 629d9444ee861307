/**
 * Stores a suit bid (level equals suit rank) or conventional intent.
 * 
 */
public class SuitBid extends Variable implements ConventionState { 
private int suitIndex;
private int declarerSeat;
private Card bidCard;

/**
 * Constructor.
 * @param name the name.
 * @param suitIndex the suit index.
 */
public SuitBid(String name, int suitIndex) {
	super(name); 
	this.suitIndex = suitIndex;
	// -1 means no declarer yet. Until applyAt receives a real seat, getDescription returns null.
	this.declarerSeat = -1;
	bidCard = null;
}

@Override
public String getOpening() {
	return name;
}

/**
 * Returns name with "the".
 * @return the the name.
 */
public String getTheName() {
	return "the " + name;
}

/**
 * Intentionally does nothing, so the name fixed at construction (the rank text) cannot be changed.
 */
@Override
public void setName(String name) {}

@Override
public Card getDescription() {
	return bidCard;
}

@Override
public String getCompetitive() {
	return "";
}

@Override
public BridgeHandView getSuit() {
	return null;
}

@Override
public String getSuitLabel() {
	return "";
}

@Override
public String getResponse() {
	return "";
}

@Override
public int getMinLevel() {
	return 1;
}

@Override
public int getMaxLevel() {
	return suitIndex;
}

@Override
public void applyAt(Player declarer, int declarerSeat, int level) {
	this.declarerSeat = declarerSeat;
	if (declarerSeat == -1) {	
		bidCard = null;
		status = "undecided";
		return;
	}
	bidCard = new Card(declarerSeat, suitIndex);
	status = bidCard.getLongName();
	resolved = true;
}

@Override
public String getRange() {
	return CARD_RANK_NAMES_NUMERIC[suitIndex];
}

/**
 * Creates a SuitBid object where the parse block points to a suit.
 * @param block the parse block; curr word is an index. 
 */
public static void parseSuitRule(ParseBlock block) {	
	// Leaves nextBlock and currWord unchanged when no word remains or the word is not one of the
	// rank names.
	if (block.remainingWords() < 1) return;
	String str = block.words[block.currWord];
	// Identity match, so the word must be the same String instance as a table entry.
	int index = TextUtils.indexOfIdentity(str, CARD_RANK_NAMES_NUMERIC);
	if (index > -1) {
		block.currWord++;
		block.nextBlock = new SuitBid(CARD_RANK_NAMES_NUMERIC[index] , index);
	}
}
}
