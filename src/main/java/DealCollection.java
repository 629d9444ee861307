import java.util.Vector;

public class DealCollection  implements BridgeConstants2, BiddingSystemStrings, DebugMenuConstants {
	public Vector<FileNode> entries6;
	public long firstTime;
	public long lastTime;
	public long timeLimit;
	public String eventName;
	public String siteName;
	public String dateText;

	public DealCollection () {
		reset();
	}
	/**
	 * Drops all entries and puts back the default limit and the "not set" labels; the constructor
	 * calls this, so a new collection starts empty.
	 */
	public void reset() {
		entries6 = new Vector<FileNode>();
		firstTime = 0;
		lastTime = 0;
		timeLimit = 64000000000000L;
		eventName = "not set";
		siteName = "not set";
		dateText = "not set";
	}	
	public void add (FileNode entry) {
		entries6.addElement (entry);
	}
	public int size () {
		return entries6.size();
	}
	public FileNode get (int index) {
		return entries6.elementAt(index);
	}
	public void resetAll() {
		int size = entries6.size();
		for (int i=0; i<size; i++) {
			FileNode entry = entries6.elementAt (i);
			entry.print();
		}
	}
	public void resetAllWith (Vector<TextBlock> ruleData) {
		int size = entries6.size();
		for (int i=0; i<size; i++) {
			FileNode entry = entries6.elementAt (i);
			// Each entry gets its position in the list along with the rule data.
			entry.render (ruleData, i);
		}		
	}	
}
