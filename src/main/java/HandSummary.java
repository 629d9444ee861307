/*
 * Summary counts for one hand
 */
public class HandSummary implements BridgeConstants2, BridgeStrings {
	/**
	 * describe() uses this value to pick the padded compass name printed first, so it must be a
	 * valid index into SEAT_NAMES_COMPASS_PADDED.
	 */
	public int suitIndex; // index into the seat names
	public int numCards;
	public int numHonors;
	public int numExtra;
	public int numPoints;
	/**
	 * Both arrays have four slots allocated by the constructor, one for each suit.
	 */
	public int[] suitLengths;
	public int[] suitActs;
	
	public HandSummary(int suitNum) {
		suitIndex = suitNum;
		suitLengths = new int[4];
		suitActs = new int[4];
		reset();
	}
	
	public void reset() {
		numCards = 0;
		numHonors = 0;
		numExtra = 0;
		numPoints = 0;
		for(int i=0; i<4; i++) {
			suitLengths[i] = 0;
			suitActs[i] = 0;
		}
	}
	/*
	 * clear just the card count, points and suit acts
	 */
	public void clear() {
		numCards = 0;
		numPoints = 0;
		for(int i=0; i<4; i++) {
			suitActs = new int[4];
		}
	}
	
	public String describe() {
		// padLeft to width 2 keeps the rows aligned, so 7 and 13 line up.
		return SEAT_NAMES_COMPASS_PADDED[suitIndex]
				+ " numCards = "
				+ TextUtils.padLeft(numCards, 2)
				+ " numPoints = "
				+ TextUtils.padLeft(numPoints, 2)
				+ " numSuitAct = "
				+ suitActs[3]
				+ " "
				+ suitActs[2]
				+ " "
				+ suitActs[1]
				+ " "
				+ suitActs[0];
	}
	
	/**
	 * Same layout as describe(), but labelled "blkhs" plus the given index; index 2 gives "blkhs2
	 * numCards = ...".
	 */
	public String describeWithIndex(int index) {
		return "blkhs" + index
				+ " numCards = "
				+ TextUtils.padLeft(numCards, 2)
				+ " numPoints = "
				+ TextUtils.padLeft(numPoints, 2)
				+ " numSuitAct = "
				+ suitActs[3]
				+ " "
				+ suitActs[2]
				+ " "
				+ suitActs[1]
				+ " "
				+ suitActs[0];
	}
	


}
