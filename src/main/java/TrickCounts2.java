// HELPER CLASS THAT HOLDS TWO TRICK COUNTS
public class TrickCounts2 {

// data
	public int declarerTricks, defenderTricks;
	
// constructor
	public TrickCounts2() {
		// Both counts start at zero; callers increment them directly.
		declarerTricks = defenderTricks = 0;
	}
}
