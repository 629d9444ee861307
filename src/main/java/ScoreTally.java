/**
 * A tally of score results.
 */
public class ScoreTally implements SolverConstants {
	
	public int [] counts;
	
	public int total;
	
	public int bestScore;
	
	public int lowestScore;
	
	public int count;
	
	public int maxCount;
	
	/**
	 * The constructor just zeros out the arrays and counters
	 */
	public ScoreTally () {
		// Four counters start at zero. Java already zeroes a new int array, so the loop only makes
		// that explicit.
		this.counts = new int [4];
		for (int i = 0; i < 4; i++) counts [i] = 0;
		this.total = 0;
		this.bestScore = 0;
		this.lowestScore = 0;
		this.count = 0;
		this.maxCount = 0;
	}
	
}
