/* Holds a count and four counter values. */

public class CounterState implements SolverConstants {

	/* Count value. */
	public int count;

	/* Four counter values. */
	public int[] values;

	/* Initialize counter state. */
	public CounterState() {
		count = 0;
		// Java already zeroes a new int array, so the loop below only makes the starting state
		// explicit.
		values = new int[4];
		for (int i = 0; i < 4; i++) {
			values[i] = 0;
		}
	}
}
