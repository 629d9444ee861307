import java.io.Serializable;

/**
 * Serializable description of a deal by name and number.
 */

public class DealInfo implements Serializable {

	public String name;

	public int number;

	/**
	 * Holds both values exactly as given; neither is checked here.
	 */
	public DealInfo(String s, int i) {
		name = s;
		number = i;
	}

	/**
	 * The deal number comes before the name, e.g. number 7 and name "test" give "bhserdeal deal 7
	 * test".
	 */
	public String toString() {
		return "bhserdeal deal " + number + " " + name;
	}

}
