import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.util.Vector;

/** Collection of bidding and play rulesets.<br>
 * Ruleset mode 1 is bidding, mode 2 is play.
 */
public class RuleSetCollection implements BridgeConstants2, BiddingQualities,
ComparisonPhrases, DebugMenuConstants {
	/** List of currently defined bidding or play rulesets.
	 */
	private Vector<Ruleset> ruleSets = new Vector<Ruleset>();
	
	/** When set, isAnyModified() reports no changes.
	 */
	private boolean changesSuppressed = false;
	
	
	/** Verify the names for a new ruleset and create it.<br>
	 * Displays an error dialog if a name fails.<br>
	 * @param  name  name of the ruleset, may appear on screen
	 * @param  fileName  file name of the ruleset
	 * @param  mode  ruleset mode: bidding or play
	 * @param  checkOverwrite  if true, verify that a file does not already exist
	 */
	public Ruleset createRuleSet (String name, String fileName, int mode,
	 boolean checkOverwrite) {
		// Each failure shows an error dialog and returns null, so callers must check for null.
		if (name.equals("")) {
			DialogLauncher2.show(BridgeGameMain.mainFrame, "Error",
			 "You must supply a name for a new set of rules.", false);
			return null;
		}
		if (fileName.equals("")) {
			DialogLauncher2.show(BridgeGameMain.mainFrame, "Error",
			 "You must supply a file name for a new set of rules.", false);
			return null;
		}
		
		// For example, "mine" becomes "mine.xml" and then gets the current directory prepended.
		if (!fileName.endsWith(".xml")) {
			fileName = fileName + ".xml";
		}
		
		// If no path, prefix with the current directory
		if (fileName.indexOf(File.separator) == -1) {
			fileName = BridgeGameMain.currentDirectory + fileName;
		}
		

		if (checkOverwrite) {
			if (FileUtil.fileExists(fileName)) {
				DialogLauncher2.show(BridgeGameMain.mainFrame, "Error",
				 "File " + fileName + " already exists.", false);
				return null;
			}
		}
		
		// A new ruleset with the same file name replaces the one already held.
		Ruleset r = new Ruleset (name, fileName, "", "", "", mode);
		addOrReplace(r);
		
		return r;
	}
	

	/** Add a ruleset to the collection, or if one with the same file
	 * name was already there, then replace it.<br>
	 * @param  r  Ruleset to add
	 */
	public void addOrReplace(Ruleset r) {
		int i;
		String fileName = r.getFileName();
		
		// File names are compared ignoring case here, while findRuleSetByName compares them
		// exactly.
		int dupIndex = -1;
		for (i=0; i < ruleSets.size(); i++) {
			if (fileName.equalsIgnoreCase(
			 (ruleSets.elementAt(i)).getFileName())) {
				// Same file name: replace the existing entry
				dupIndex = i;
				break;
			}
		}
		if (dupIndex == -1) {
			ruleSets.addElement(r);
		} else {
            // The loop breaks at the duplicate, so i still equals dupIndex and the replacement
            // keeps the same position.
            ruleSets.removeElementAt(i);
		    ruleSets.insertElementAt(r, i);
		}
	}
	

	/** Count bidding rulesets.
	 */
	public int countBiddingSets() {
		int bidCount = 0;
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 1) bidCount++;
		}
		return bidCount;
	}
	
	
	/** Count play rulesets.
	 */
	public int countPlaySets() {
		int playCount = 0;
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 2) playCount++;
		}
		return playCount;
	}
	

	/** Locate the first bidding ruleset and return its file name,
	 * or "" if there is none.
	 */
	public String getDefaultBiddingFile() {
		String retval = "";
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 1) {
				retval = r.getFileName();
				break;
			}
		}
		return retval;
	}
	
	
	/** Return list of labels of bidding rulesets.
	 * @return Vector of ruleset name followed by parenthesized file name
	 */
	public Vector<String> getBiddingSetLabels() {
		Vector labels = new Vector();
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 1) {
				labels.addElement (r.getName() +
				 " (" + r.getFileName() + ")");
			}
		}
		// Requesting a label list turns change reporting back on after suppressChanges().
		changesSuppressed = false;

		return labels;
	}


	/** Return list of file names of bidding rulesets.
	 * @return Vector of file name
	 */
	public Vector<String> getBiddingSetNames() {
		Vector names = new Vector();
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 1) {
				names.addElement (r.getFileName());
			}
		}

		return names;
	}


	/** Return array of labels of bidding rulesets.
	 * @return String array of labels
	 */
	public String[] getBiddingSetLabelsArray() {
		int i, j, bidCount;
		
		bidCount = countBiddingSets();
		// The array size comes from countBiddingSets(), which counts with the same mode test as
		// the loop, so j fills the array exactly.
		String[] results = new String[bidCount];
		j = 0;
		for (i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			String name = r.getName();
			
			// An empty name is shown as "unnamed" in this list only.
			if (name.equals("")) name = "unnamed";
			
			if (r.getMode() == 1) {
				results[j] = name + " (" + r.getFileName() + ")";
				j++;
			}
		}
		changesSuppressed = false;
		return results;
	}
	

	/** Locate the first play ruleset and return its file name,
	 * or "" if there is none.
	 * @return file name of Ruleset
	 */
	public String getDefaultPlayingFile() {
		String retval = "";
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 2) {
				retval = r.getFileName();
				break;
			}
		}
		return retval;
	}


	/** Return list of labels of play rulesets.
	 * @return Vector of ruleset name followed by parenthesized file name
	 */
	public Vector<String> getPlaySetLabels() {
		Vector labels = new Vector();
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 2) {
				labels.addElement (r.getName() + " (" +
				 r.getFileName() + ")");
			}
		}
		changesSuppressed = false;

		return labels;
	}


	/** Return list of file names of play rulesets.
	 * @return Vector of file names
	 */
	public Vector<String> getPlaySetNames() {
		Vector names = new Vector();
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 2) {
				names.addElement (r.getFileName());
			}
		}
		return names;
	}


	/** Return array of labels of play rulesets.
	 * @return String array of labels
	 */
	public String[] getPlaySetLabelsArray() {
		int i, j, playCount;

		playCount = countPlaySets();
		// Sized by countPlaySets() with the same mode test, so every slot is filled.
		String[] results = new String[playCount];
		j = 0;
		for (i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			if (r.getMode() == 2) {
				results[j] = r.getName() + " (" +
				 r.getFileName() + ")";
				j++;
			}
		}
		changesSuppressed = false;
		return results;
	}


	/** Return list of labels of all rulesets.
	 * @return Vector of file names followed by parenthesized ruleset name
	 */
	public Vector<String> getAllSetLabels() {
		Vector labels = new Vector();
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = (ruleSets.elementAt(i));
			labels.addElement (r.getFileName() +
			 " (" + r.getName() + ")");
		}
		changesSuppressed = false;

		return labels;
	}

	
	/** Return the ruleset that matches a file name, or else return the
	 * first ruleset of the given mode.<br>
	 * @param  findName file name being searched
	 * @param  mode  ruleset mode
	 */
	public Ruleset loadRuleset (String findName, int mode) {
		// The name is tried first, so a match of the other mode is returned before any mode
		// default.
		Ruleset retval = findRuleSetByName (findName);
		if (retval == null) retval = findFirstOfType (mode);
		return retval;
	}

	
	/** Return ruleset, given a label of the form "name (file name)".
	 */
	public Ruleset findRuleSetFromLabel(String s) {
		// The label is cut at its last '(', so a ruleset name that contains '(' is skipped over.
		int start = s.lastIndexOf('(');
		if (start == -1) return null;
		
		// Take the file name between the parentheses
		String fileName = s.substring(start+1).trim();
		// The last character, taken to be ')', is dropped; after trim there must be at least one
		// character, or substring throws.
		return (findRuleSetByName(fileName.substring(0, fileName.length() - 1)));
	}
	

	/** Return a ruleset, based on its file name.
	 */
	public Ruleset findRuleSetByName(String fileName) {
		for (int i=0; i<ruleSets.size(); i++) {
			if (fileName.equals(ruleSets.elementAt(i).getFileName())) {
				return (ruleSets.elementAt(i));
			}
		}
		return null;
	}


	/** Return first ruleset that matches a specified mode.<br>
	 * @param  mode  Ruleset mode
	 */
	public Ruleset findFirstOfType(int mode) {
		Ruleset retval = null;
		for (int i=0; i<ruleSets.size(); i++) {
			Ruleset r = ruleSets.elementAt(i);
			if (r.getMode() == mode) {
				// Only the first match is kept; later matches of the same mode are skipped.
				if (retval == null) retval = r;
			}
		}
		return retval;
	}
	
	
	private void noop (String s) { }
	

	/** Open the window of a Ruleset, or bring its windows to the front
	 * if already open.<br>
	 * @param  r  Ruleset to show
	 */
	public void openRuleSetWindow(Ruleset r) {
		// A ruleset gets one main window, created on first use and raised later.
		if (r.parentWindow == null) {
			if (r.isBidding()) {
				r.parentWindow = new EditSessionFrame (null,
				 r.getName(), r.getFileName(), r, (RuleGroup)null,
				 BridgeGameMain.iniSettings.biddingGroupOnOpen);
			} else {
				r.parentWindow = new EditSessionFrame (null,
				 r.getName(), r.getFileName(), r, (RuleGroup)null,
				 BridgeGameMain.iniSettings.playingGroupOnOpen);
			}
			// The wait cursor is set before the window is initialised, which may take time.
			r.parentWindow.setCursor(Cursor.getPredefinedCursor(
			 Cursor.WAIT_CURSOR));
			r.parentWindow.initRulesetWindow();
			// Registered with uiLock so the window is tracked with the application's other
			// windows.
			BridgeGameMain.uiLock.addActiveWindow(r.parentWindow);
		} else {
			// Restore window to normal state
			r.parentWindow.setExtendedState(
			 r.parentWindow.getExtendedState() & Frame.NORMAL);
			r.parentWindow.toFront();
			r.parentWindow.requestFocus();
			r.parentWindow.raiseChildFrames();
			
			// Raise all sub-windows
			if (r.editor != null) {
				r.editor.setExtendedState(
				 r.editor.getExtendedState() & Frame.NORMAL);
				r.editor.toFront();
				r.editor.requestFocus();
			}
			if (r.groupList != null) {
				r.groupList.setExtendedState(
				 r.groupList.getExtendedState() & Frame.NORMAL);
				r.groupList.toFront();
				r.groupList.requestFocus();
			}
			if (r.assessmentList != null) {
				r.assessmentList.setExtendedState(
				 r.assessmentList.getExtendedState() & Frame.NORMAL);
				r.assessmentList.toFront();
				r.assessmentList.requestFocus();
			}
			if (r.counterList != null) {
				r.counterList.setExtendedState(
				 r.counterList.getExtendedState() & Frame.NORMAL);
				r.counterList.toFront();
				r.counterList.requestFocus();
			}
			if (r.conventionList != null) {
				r.conventionList.setExtendedState(
				 r.conventionList.getExtendedState() & Frame.NORMAL);
				r.conventionList.toFront();
				r.conventionList.requestFocus();
			}
			if (r.sectionView != null) {
				r.sectionView.setExtendedState(
				 r.sectionView.getExtendedState() & Frame.NORMAL);
				r.sectionView.toFront();
				r.sectionView.requestFocus();
			}
		}
	}


	/** Check if any rulesets have changes pending to be saved.<br>
	 * Always false after suppressChanges() until a label list is
	 * requested again.
	 */
	public boolean isAnyModified() {
		int i;
		boolean retval;
		
		// Suppression overrides any real pending changes.
		if (changesSuppressed) {
			retval = false;
		} else {
			retval = false;
			for (i=0; i < ruleSets.size(); i++) {
				if (ruleSets.elementAt(i).isChanged()) {
					retval = true;
					break;
				}
			}
		}
		return retval;
	}


	/** Suppress the check for changed rulesets.
	 */
	public void suppressChanges() {
		changesSuppressed = true;
	}
	

	/** Refresh the quality value lists with the names and file names
	 * of the bidding and play rulesets.
	 */
	public void populateLists() {
		Ruleset r;
		int i;
		
		// First count bidding and play rulesets, allocate arrays
		int bidCount = countBiddingSets();
		int j = 0;
		String[] xname = new String[bidCount];
		String[] xfile = new String[bidCount];
		for (i=0; i<ruleSets.size(); i++) {
			r = (ruleSets.elementAt(i));
			if (r.getMode() == 1) {
				xname[j] = r.getName();
				xfile[j] = r.getFileName();
				j++;
			}
		}
		// Entries 0 and 1 hold bidding names and files, entries 2 and 3 play names and files.
		qualityDefinitions[0].setNames(xname);
		qualityDefinitions[1].setNames(xfile);
	
		int playCount = countPlaySets();
		j = 0;
		xname = new String[playCount];
		xfile = new String[playCount];
		for (i=0; i<ruleSets.size(); i++) {
			r = (ruleSets.elementAt(i));
			if (r.getMode() == 2) {
				xname[j] = r.getName();
				xfile[j] = r.getFileName();
				j++;
			}
		}
		qualityDefinitions[2].setNames(xname);
		qualityDefinitions[3].setNames(xfile);
	}
	
	
	/** Print every ruleset, with a blank line between them.
	 */
	public void printAll() {
		Ruleset ruleSet;
		int i;
		for (i=0; i< ruleSets.size(); i++) {
			ruleSet = ruleSets.elementAt(i);
			ruleSet.printAssessmentTable();
			// No blank line is printed after the last ruleset.
			if (i < ruleSets.size() - 1) {
				System.out.println("");
			}
		}
	}
}
