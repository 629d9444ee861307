/**
 * Copies a bid array and its alternates, finds the last bid before a -1 terminator, and zeroes
 * pass, double and redouble counters.
 */
public class BidArrayPair {
	public int[] bids;
	public int[] alternateBids;
	public int lastIndex;

	public int passCount;
	public int doubleCount;
	public int redoubleCount;

	public BidArrayPair(int[] bidArray, int[] alternates) {
		this.bids = new int[bidArray.length];
		for (int i = 0; i < bidArray.length; i++) {
			this.bids[i] = bidArray[i];   // copy
		}
		this.alternateBids = new int[alternates.length];
		for (int j = 0; j < alternates.length; j++) {
			this.alternateBids[j] = alternates[j];
		}

		// index of the last entry before the -1 terminator
		this.lastIndex = 0;
		while (this.lastIndex < bidArray.length && bidArray[this.lastIndex] != -1) {
			this.lastIndex += 1;
		}
		// For {5, 7, -1} the loop stops at 2, giving 1; an empty array or a leading -1 gives -1.
		this.lastIndex -= 1;

		this.passCount = 0;
		this.doubleCount = 0;
		this.redoubleCount = 0;
	}

}
