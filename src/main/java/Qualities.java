/*
 * Holds a map of quality names to text values and steps a value up or down through the ordered
 * names that qualityDefinitions lists for that quality. advance and retreat both find the
 * definition whose label equals the name, start an unset quality at the definition's first name,
 * and otherwise move one place along its names, stopping at either end. getTable exposes the map
 * directly, and the copy constructor fills a new map from another instance.
 */
import java.util.Enumeration;
import java.util.Hashtable;

public class Qualities implements BiddingQualities, DebugMenuConstants {
	/**
	 * Hashtable throws NullPointerException on a null key or value, so put and copyFrom accept
	 * neither.
	 */
	private Hashtable<String, String> qualities = new Hashtable<String, String>();

	public Qualities() {
	}

	public Qualities(Qualities qs) {
		this.copyFrom(qs);
	}

	/**
	 * Adds every entry of qs, overwriting keys already present and keeping the rest. qs must not
	 * change during the copy, because the loop runs size() times over its key enumeration.
	 */
	public void copyFrom(Qualities qs) {
		Enumeration<String> keys = qs.keys();
		for (int ix = 0; ix < qs.size(); ix++) {
			String key = keys.nextElement();
			String value = qs.get(key);
			this.qualities.put(key, value);
		}
	}

	public Enumeration<String> keys() {
		return this.qualities.keys();
	}

	public Hashtable<String, String> getTable() {
		return this.qualities;
	}

	public int size() {
		return this.qualities.size();
	}

	public boolean contains(String qName) {
		return this.qualities.containsKey(qName);
	}

	public void put(String k, String v) {
		this.qualities.put(k, v);
	}

	public String get(String qname) {
		return this.qualities.get(qname);
	}

	/**
	 * Unknown names, and values not among the definition's names, are left alone. With names A, B,
	 * C, a value of B becomes C and C stays C, while an unset quality becomes A.
	 */
	public void advance(String qname) {
		for (int i = 0; i < qualityDefinitions.length; i++) {
			if (qname.equals(qualityDefinitions[i].label)) {
				String value = this.qualities.get(qname);
				if (value == null) {
					this.qualities.put(qname, qualityDefinitions[i].firstName);
					break;
				}
				String[] dvs = qualityDefinitions[i].names;
				for (int k = 0; k < dvs.length; k++) {
					if (value.equals(dvs[k])) {
						if (k < dvs.length - 1) {
							this.qualities.put(qname, dvs[k + 1]);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Mirrors advance: moves one name back, stays at the first name, and starts an unset quality
	 * at the first name.
	 */
	public void retreat(String qname) {
		for (int i = 0; i < qualityDefinitions.length; i++) {
			if (qname.equals(qualityDefinitions[i].label)) {
				String value = get(qname);
				if (value == null) {
					this.qualities.put(qname, qualityDefinitions[i].firstName);
					break;
				}
				String[] dvs = qualityDefinitions[i].names;
				for (int k = 0; k < dvs.length; k++) {
					if (value.equals(dvs[k])) {
						if (k > 0) {
							put(qname, dvs[k - 1]);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Each line is the key and value padded to the widths held by the game log; the order follows
	 * the Hashtable's enumeration and is not sorted.
	 */
	public String[] toDisplayStrings() {
		String[] sayings = new String[this.qualities.size()];
		Enumeration<String> keys = this.qualities.keys();
		for (int ix = 0; ix < this.qualities.size(); ix++) {
			String key = keys.nextElement();
			String value = get(key);
			String bits = TextUtils.padRight(key, BridgeGameMain.gameLog.maxNameLength) + " = " + TextUtils.padRight(value, BridgeGameMain.gameLog.maxValueLength);
			sayings[ix] = bits;
		}
		return sayings;
	}

	/**
	 * Raises startupStage by two while printing and lowers it by two afterwards, leaving it as it
	 * was.
	 */
	public void printAll() {
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + "Show qualities " + this.qualities.size());
		BridgeGameMain.startupStage++;
		Enumeration<String> keys = this.qualities.keys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			System.out.println(TextUtils.indent() + key + " = " + this.qualities.get(key));
		}
		--BridgeGameMain.startupStage;
		--BridgeGameMain.startupStage;
	}
}
