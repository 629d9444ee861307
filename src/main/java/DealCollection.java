/*
 * Holds an ordered list of file entries plus run details (rule names, run date and memory
 * figures), which reset returns to their initial values; the constructor calls reset, so a new
 * collection starts empty.
 */
import java.util.Vector;

public class DealCollection  implements BridgeConstants2, BiddingSystemStrings, DebugMenuConstants {
	public Vector<FileNode> entries;
	public long maxPoolBlocks;
	public long minMemoryUsed;
	public long maxMemoryUsed;
	public String dateRun;
	public String nsRules;
	public String ewRules;

	public DealCollection () {
		reset();
	}
	public void reset() {
		entries = new Vector<FileNode>();
		maxPoolBlocks = 0;
		minMemoryUsed = 0;
		maxMemoryUsed = 64000000000000L;
		dateRun = "not set";
		nsRules = "not set";
		ewRules = "not set";
	}	
	public void add (FileNode entry) {
		entries.addElement (entry);
	}
	public int getFileCount () {
		return entries.size();
	}
	public FileNode getFile (int index) {
		return entries.elementAt(index);
	}
	public void resetAll() {
		int size = entries.size();
		for (int i=0; i<size; i++) {
			FileNode entry = entries.elementAt (i);
			entry.print();
		}
	}
	public void appendLines (Vector<TextBlock> ruleData) {
		int size = entries.size();
		for (int i=0; i<size; i++) {
			FileNode entry = entries.elementAt (i);
			// Each entry receives its position in the list together with the shared rule data.
			entry.render (ruleData, i);
		}		
	}	
}
