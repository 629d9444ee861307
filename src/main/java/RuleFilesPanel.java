/*
 * Lists the XML rule files of the configured directory as clickable text and acts on clicks in
 * that text. loadRules scans the directory, puts each parsed file into the bidding or playing list
 * by FileInfo.isHeader, and sorts both lists by the orders kept in BridgeGameMain.iniSettings.
 * setDefaultRules turns the lists into TextBlocks: a directory line, the group-on-open choices,
 * sortable column headers and one row per file. handleClick maps a click to a block's subject and
 * either flips a sort setting or opens a popup; makeCall takes the chosen option and copies,
 * pastes, renames, deletes or saves a file, or changes a group or directory setting. Both queue a
 * rebuild on BridgeGameMain.uiLock.laterRunnables, and row blocks hold their list position in
 * subject2, so the lists must keep their build-time order until the click is handled.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Uses rules, view, session, activeTask and panelHost, which are not declared here and come from
 * its supertypes. It also reads and writes shared BridgeGameMain state: iniSettings, optionsStore,
 * ruleFileLoader and uiLock.
 */
class RuleFilesPanel extends ViewTask implements BridgeConstants2, LayoutConstants, BridgeBidConstants, BridgeTerms, Clickable, DebugMenuConstants {
    // Action ids of the sortable column headers.
    private static final int BIDDING_NAME_SORT  = 4747470;
    private static final int BIDDING_FILE_SORT  = 4747471;
    private static final int BIDDING_DATE_SORT  = 4747472;
    private static final int BIDDING_SIZE_SORT  = 4747473;
    private static final int PLAYING_NAME_SORT  = 4747474;
    private static final int PLAYING_FILE_SORT  = 4747475;
    private static final int PLAYING_DATE_SORT  = 4747476;
    private static final int PLAYING_SIZE_SORT  = 4747477;

    // Paths
    private String currentDir = "not set";
    /**
     * Text of the current directory before its first separator, set by updatePaths. It stays "not
     * set" until a directory containing a separator is seen, and it keeps its old value when the
     * directory has no separator.
     */
    private String rootDir = "not set";
    /**
     * Rest of the directory from the first separator on, with no trailing separator. rootDir +
     * subDir rebuilds the directory, and copyRule adds one separator to that to get a folder path.
     */
    private String subDir = "not set";

    /**
     * Rows of the bidding table in display order. block.subject2 indexes this vector, so it must
     * not be reloaded or resorted between building the text and handling a click on it. The sort
     * methods replace the vector instead of reordering it in place.
     */
    private Vector<FileInfo> biddingRules = new Vector<FileInfo>();
    /**
     * Rows of the playing table, with the same indexing rule as the bidding list and its own sort
     * setting.
     */
    private Vector<FileInfo> playingRules = new Vector<FileInfo>();

    /**
     * Scroll value and refresh mode that queueRefresh passes to RuleIdentity. handleClick resets
     * them to 0 and 15 on every click, a directory click sets the mode to 12, and opening an
     * editor sets it to 6.
     */
    private int scrollOffset = 0;
    private int refreshMode = 15;
    /**
     * Editor window and ruleset from the last openRuleForEdit. queueRefresh passes them only while
     * refreshMode is 6.
     */
    private EditSessionFrame editorPane = null;
    private Ruleset editedRuleFile = null;

    public RuleFilesPanel(EditSessionFrame editSession) {
        super(editSession, null);
    }

    // === reload ===

    public void reload() {
        // updatePaths must run first, because loadRules builds each FileInfo from rootDir and
        // subDir; stale values would give the rows wrong paths.
        updatePaths();
        loadRules();
    }

    // === getBiddingRuleCount ===

    public int getBiddingRuleCount() {
        // Counts only files kept by the last loadRules, that is .xml files whose parse matched and
        // whose isHeader is set.
        return biddingRules.size();
    }

    // === getPlayingRuleCount ===

    public int getPlayingRuleCount() {
        return playingRules.size();
    }

    // === getCurrentDir ===

    public String getCurrentDir() {
        // The directory from the settings, or the JVM's user.dir when that setting is empty, as of
        // the last updatePaths.
        return currentDir;
    }

    // === getRootDir ===

    public String getRootDir() {
        // Example: "/rules/bridge" with "/" as separator gives an empty root and a subDir of
        // "/rules/bridge".
        return rootDir;
    }

    // === getSubDir ===

    public String getSubDir() {
        return subDir;
    }

    // === getPathSeparator ===

    public String getPathSeparator() {
        // The platform separator, used for every split and join of paths in this class.
        return File.separator;
    }

    // === updatePaths ===

    private void updatePaths() {
        // Only currentDir falls back to the working directory. loadRules and setDefaultRules read
        // the setting again and show nothing when it is empty.
        currentDir = BridgeGameMain.iniSettings.getCurrentDirectory();
        if (currentDir == "") {
            currentDir = System.getProperty("user.dir");
        }
        // Splits at the first separator. Example with "\": "C:\Rules\" gives rootDir "C:" and
        // subDir "\Rules\", trimmed below to "\Rules". With no separator, both fields keep their
        // old values.
        int sepIndex = currentDir.indexOf(File.separator);
        if (sepIndex > -1) {
            rootDir = currentDir.substring(0, sepIndex);
            subDir = currentDir.substring(sepIndex);
            // Only one trailing separator is removed. For a bare root such as "/", rootDir becomes
            // "" and subDir also becomes empty.
            if (subDir.endsWith(File.separator)) {
                subDir = subDir.substring(0, subDir.length() - 1);
            }
        }
    }

    // === loadRules ===

    public void loadRules() {
        // Both lists are emptied first, so each call rebuilds them from disk, and every early
        // return below leaves them empty rather than stale.
        biddingRules.clear();
        playingRules.clear();

        // Reads the setting directly rather than currentDir, so the user.dir fallback in
        // updatePaths does not apply here; an empty setting lists nothing.
        String currentDirStr = BridgeGameMain.iniSettings.getCurrentDirectory();
        if (currentDirStr == "") {
            return;
        }
        File currentDirFile = new File(currentDirStr);
        File[] files = currentDirFile.listFiles();
        // Missing or unreadable directory: nothing to list
        if (files == null) {
            return;
        }
        // The order returned by listFiles does not matter, because the sorts below set the final
        // order.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String fileName = files[i].getName();
                // The extension test is case-sensitive, so a name ending in ".XML" is skipped.
                if (!fileName.endsWith(".xml")) {
                    continue;
                }
                // rootDir and subDir come from the last updatePaths and not from currentDirStr, so
                // the two can disagree if the setting changed without a call to updatePaths.
                FileInfo fileInfo = new FileInfo(rootDir, subDir, fileName, File.separator);
                // Files whose parse leaves matched false are left out of both lists.
                fileInfo.parseFile();
                if (!fileInfo.matched) {
                    continue;
                }
                // isHeader is the only test that splits the tables: true goes to bidding, false to
                // playing.
                if (fileInfo.isHeader) {
                    biddingRules.addElement(fileInfo);
                }
                else {
                    playingRules.addElement(fileInfo);
                }
            }
        }

        // Sort bidding rules
        String sort = BridgeGameMain.iniSettings.biddingSortOrder;
        // Maps the saved order to one sort call. An "Up" value sorts ascending (forward true) and
        // a "Dn" value sorts descending. Any other value, including "sortNameDn", falls to the
        // last branch, which sorts descending by title.
        if (sort == "sortNameUp") {
            sortBiddingByName(true);
        }
        else if (sort == "sortFileDn") {
            sortBiddingByFile(false);
        }
        else if (sort == "sortFileUp") {
            sortBiddingByFile(true);
        }
        else if (sort == "sortDateDn") {
            sortBiddingByDate(false);
        }
        else if (sort == "sortDateUp") {
            sortBiddingByDate(true);
        }
        else if (sort == "sortSizeDn") {
            sortBiddingBySize(false);
        }
        else if (sort == "sortSizeUp") {
            sortBiddingBySize(true);
        }
        else {
            sortBiddingByName(false);
        }

        // Sort playing rules
        sort = BridgeGameMain.iniSettings.playingSortOrder;
        // The same mapping for the playing table, using its own setting, so the two tables can be
        // ordered by different keys.
        if (sort == "sortNameUp") {
            sortPlayingByName(true);
        }
        else if (sort == "sortFileDn") {
            sortPlayingByFile(false);
        }
        else if (sort == "sortFileUp") {
            sortPlayingByFile(true);
        }
        else if (sort == "sortDateDn") {
            sortPlayingByDate(false);
        }
        else if (sort == "sortDateUp") {
            sortPlayingByDate(true);
        }
        else if (sort == "sortSizeDn") {
            sortPlayingBySize(false);
        }
        else if (sort == "sortSizeUp") {
            sortPlayingBySize(true);
        }
        else {
            sortPlayingByName(false);
        }
    }

    // === sortBiddingByName ===

    public void sortBiddingByName(boolean forward) {
        // Insertion sort into a fresh vector: each rule is checked against the rows placed so far
        // and inserted before the first row it should precede, or appended if there is none.
        // Ascending inserts before the first row with a greater title, descending before the first
        // with a smaller one. Equal titles are ordered by file name in the same direction, and
        // rows equal on both keys keep their original order. Example ascending with titles B, A,
        // C: [B], then A goes to 0 giving [A, B], then C passes both and is appended. The cost
        // grows with the square of the row count.
        int i;
        // An empty list is left untouched and keeps the same vector object.
        if (biddingRules.size() > 0) {
            Vector newRules = new Vector();
            for (i = 0; i < biddingRules.size(); i++) {
                FileInfo rules = biddingRules.elementAt(i);
                int index;
                for (index = 0; index < newRules.size(); index++) {
                    int nameComparison = rules.title.compareTo(((FileInfo) newRules.elementAt(index)).title);
                    boolean insertHere = false;
                    if (forward) {
                        if (nameComparison < 0) {
                            insertHere = true;
                        }
                        else if (nameComparison == 0) {
                            int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                    index)).fileName);
                            if (fileNameComparison < 0) {
                                insertHere = true;
                            }
                        }
                    }
                    else if (nameComparison > 0) {
                        insertHere = true;
                    }
                    else if (nameComparison == 0) {
                        int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                index)).fileName);
                        if (fileNameComparison > 0) {
                            insertHere = true;
                        }
                    }
                    if (insertHere) {
                        break;
                    }
                }
                newRules.insertElementAt(rules, index);
            }
            // Swaps in the new vector, so any holder of the old vector still sees the old order.
            biddingRules = newRules;
        }
    }

    // === sortPlayingByName ===

    public void sortPlayingByName(boolean forward) {
        // The same insertion sort as sortBiddingByName, applied to playingRules, with title first
        // and file name as the tie-breaker.
        int i;
        if (playingRules.size() > 0) {
            Vector newRules = new Vector();
            for (i = 0; i < playingRules.size(); i++) {
                FileInfo rules = playingRules.elementAt(i);
                int index;
                for (index = 0; index < newRules.size(); index++) {
                    // compareTo is case-sensitive and compares UTF-16 code units, so "Zebra" sorts
                    // before "apple" in ascending order ('Z' is 90, 'a' is 97).
                    int nameComparison = rules.title.compareTo(((FileInfo) newRules.elementAt(index)).title);
                    boolean insertHere = false;
                    if (forward) {
                        if (nameComparison < 0) {
                            insertHere = true;
                        }
                        else if (nameComparison == 0) {
                            int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                    index)).fileName);
                            if (fileNameComparison < 0) {
                                insertHere = true;
                            }
                        }
                    }
                    else if (nameComparison > 0) {
                        insertHere = true;
                    }
                    else if (nameComparison == 0) {
                        int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                index)).fileName);
                        if (fileNameComparison > 0) {
                            insertHere = true;
                        }
                    }
                    if (insertHere) {
                        break;
                    }
                }
                newRules.insertElementAt(rules, index);
            }
            playingRules = newRules;
        }
    }

    // === sortBiddingByFile ===

    public void sortBiddingByFile(boolean forward) {
        // Insertion sort with the keys swapped: file name decides, and title breaks ties only when
        // two rows share a file name. Example descending with b.xml, c.xml, a.xml: [b], then c is
        // greater than b and goes to 0 giving [c, b], then a passes both and ends last, giving [c,
        // b, a].
        int i;
        if (biddingRules.size() > 0) {
            Vector newRules = new Vector();
            for (i = 0; i < biddingRules.size(); i++) {
                FileInfo rules = biddingRules.elementAt(i);
                int index;
                for (index = 0; index < newRules.size(); index++) {
                    int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                            index)).fileName);
                    boolean insertHere = false;
                    if (forward) {
                        if (fileNameComparison < 0) {
                            insertHere = true;
                        }
                        else if (fileNameComparison == 0) {
                            int nameComparison = rules.title.compareTo(((FileInfo) newRules.elementAt(
                                    index)).title);
                            if (nameComparison < 0) {
                                insertHere = true;
                            }
                        }
                    }
                    else if (fileNameComparison > 0) {
                        insertHere = true;
                    }
                    else if (fileNameComparison == 0) {
                        int nameComparison = rules.title.compareTo(((FileInfo) newRules.elementAt(
                                index)).title);
                        if (nameComparison > 0) {
                            insertHere = true;
                        }
                    }
                    if (insertHere) {
                        break;
                    }
                }
                newRules.insertElementAt(rules, index);
            }
            biddingRules = newRules;
        }
    }

    // === sortPlayingByFile ===

    public void sortPlayingByFile(boolean forward) {
        // The file-name sort of sortBiddingByFile applied to playingRules.
        int i;
        if (playingRules.size() > 0) {
            Vector newRules = new Vector();
            for (i = 0; i < playingRules.size(); i++) {
                FileInfo rules = playingRules.elementAt(i);
                int index;
                for (index = 0; index < newRules.size(); index++) {
                    int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                            index)).fileName);
                    boolean insertHere = false;
                    if (forward) {
                        if (fileNameComparison < 0) {
                            insertHere = true;
                        }
                        else if (fileNameComparison == 0) {
                            int nameComparison = rules.title.compareTo(((FileInfo) newRules.elementAt(
                                    index)).title);
                            if (nameComparison < 0) {
                                insertHere = true;
                            }
                        }
                    }
                    else if (fileNameComparison > 0) {
                        insertHere = true;
                    }
                    else if (fileNameComparison == 0) {
                        int nameComparison = rules.title.compareTo(((FileInfo) newRules.elementAt(
                                index)).title);
                        if (nameComparison > 0) {
                            insertHere = true;
                        }
                    }
                    if (insertHere) {
                        break;
                    }
                }
                newRules.insertElementAt(rules, index);
            }
            playingRules = newRules;
        }
    }

    // === sortBiddingByDate ===

    public void sortBiddingByDate(boolean forward) {
        // Orders by FileInfo.lastModified through a long difference, so large values are not
        // truncated; ascending puts the smallest value first. Equal values are ordered by file
        // name in the same direction. Example ascending with 300, 100, 200: [300], then 100 - 300
        // is negative, giving [100, 300], then 200 passes 100 and stops before 300, giving [100,
        // 200, 300].
        int i;
        if (biddingRules.size() > 0) {
            Vector newRules = new Vector();
            for (i = 0; i < biddingRules.size(); i++) {
                FileInfo rules = biddingRules.elementAt(i);
                int index;
                for (index = 0; index < newRules.size(); index++) {
                    long dateDifference = rules.lastModified
                            - ((FileInfo) newRules.elementAt(index)).lastModified;
                    boolean insertHere = false;
                    if (forward) {
                        if (dateDifference < 0L) {
                            insertHere = true;
                        }
                        else if (dateDifference == 0L) {
                            int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                    index)).fileName);
                            if (fileNameComparison < 0) {
                                insertHere = true;
                            }
                        }
                    }
                    else if (dateDifference > 0L) {
                        insertHere = true;
                    }
                    else if (dateDifference == 0L) {
                        int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                index)).fileName);
                        if (fileNameComparison > 0) {
                            insertHere = true;
                        }
                    }
                    if (insertHere) {
                        break;
                    }
                }
                newRules.insertElementAt(rules, index);
            }
            biddingRules = newRules;
        }
    }

    // === sortPlayingByDate ===

    public void sortPlayingByDate(boolean forward) {
        // The lastModified sort of sortBiddingByDate applied to playingRules.
        int i;
        if (playingRules.size() > 0) {
            Vector newRules = new Vector();
            for (i = 0; i < playingRules.size(); i++) {
                FileInfo rules = playingRules.elementAt(i);
                int index;
                for (index = 0; index < newRules.size(); index++) {
                    long dateDifference = rules.lastModified
                            - ((FileInfo) newRules.elementAt(index)).lastModified;
                    boolean insertHere = false;
                    if (forward) {
                        if (dateDifference < 0L) {
                            insertHere = true;
                        }
                        else if (dateDifference == 0L) {
                            int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                    index)).fileName);
                            if (fileNameComparison < 0) {
                                insertHere = true;
                            }
                        }
                    }
                    else if (dateDifference > 0L) {
                        insertHere = true;
                    }
                    else if (dateDifference == 0L) {
                        int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                index)).fileName);
                        if (fileNameComparison > 0) {
                            insertHere = true;
                        }
                    }
                    if (insertHere) {
                        break;
                    }
                }
                newRules.insertElementAt(rules, index);
            }
            playingRules = newRules;
        }
    }

    // === sortBiddingBySize ===

    public void sortBiddingBySize(boolean forward) {
        // Orders by fileLength with the same long-difference test; ascending lists the smallest
        // first, and equal lengths fall back to file name. Descending example with 10, 40, 20:
        // [10], then 40 is larger and goes first, giving [40, 10], then 20 passes 40 and stops
        // before 10, giving [40, 20, 10].
        int i;
        if (biddingRules.size() > 0) {
            Vector newRules = new Vector();
            for (i = 0; i < biddingRules.size(); i++) {
                FileInfo rules = biddingRules.elementAt(i);
                int index;
                for (index = 0; index < newRules.size(); index++) {
                    long lengthDifference = rules.fileLength
                            - ((FileInfo) newRules.elementAt(index)).fileLength;
                    boolean insertHere = false;
                    if (forward) {
                        if (lengthDifference < 0L) {
                            insertHere = true;
                        }
                        else if (lengthDifference == 0L) {
                            int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                    index)).fileName);
                            if (fileNameComparison < 0) {
                                insertHere = true;
                            }
                        }
                    }
                    else if (lengthDifference > 0L) {
                        insertHere = true;
                    }
                    else if (lengthDifference == 0L) {
                        int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                index)).fileName);
                        if (fileNameComparison > 0) {
                            insertHere = true;
                        }
                    }
                    if (insertHere) {
                        break;
                    }
                }
                newRules.insertElementAt(rules, index);
            }
            biddingRules = newRules;
        }
    }

    // === sortPlayingBySize ===

    public void sortPlayingBySize(boolean forward) {
        // The fileLength sort of sortBiddingBySize applied to playingRules.
        int i;
        if (playingRules.size() > 0) {
            Vector newRules = new Vector();
            for (i = 0; i < playingRules.size(); i++) {
                FileInfo rules = playingRules.elementAt(i);
                int index;
                for (index = 0; index < newRules.size(); index++) {
                    long lengthDifference = rules.fileLength
                            - ((FileInfo) newRules.elementAt(index)).fileLength;
                    boolean insertHere = false;
                    if (forward) {
                        if (lengthDifference < 0L) {
                            insertHere = true;
                        }
                        else if (lengthDifference == 0L) {
                            int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                    index)).fileName);
                            if (fileNameComparison < 0) {
                                insertHere = true;
                            }
                        }
                    }
                    else if (lengthDifference > 0L) {
                        insertHere = true;
                    }
                    else if (lengthDifference == 0L) {
                        int fileNameComparison = rules.fileName.compareTo(((FileInfo) newRules.elementAt(
                                index)).fileName);
                        if (fileNameComparison > 0) {
                            insertHere = true;
                        }
                    }
                    if (insertHere) {
                        break;
                    }
                }
                newRules.insertElementAt(rules, index);
            }
            playingRules = newRules;
        }
    }

    // === resetPanel ===

    @Override
    public void resetPanel() {
    }

    // === dispatchResult ===

    @Override
    public void dispatchResult(String welcomeText) {
	    // Hands the blocks built by setDefaultRules to the session together with the view;
	    // welcomeText is not used.
	    session.queueRuleList(rules, view);
    }

    // === setDefaultRules ===

    @Override
    public void setDefaultRules(String welcomeText) {
	    // Rebuilds the whole listing: it reloads both lists, clears rules, appends blocks in
	    // reading order, then updates offsets. Clickable blocks carry a subject: 1 for the
	    // directory, 4 and 7 for the group choices, 2, 3, 5 and 6 for row parts, and the sort ids
	    // for headers. Row blocks also carry their list index, which handleClick and makeCall read
	    // back.
	    int i;
	    // loadRules runs here without updatePaths, so rows take rootDir and subDir from the last
	    // updatePaths.
	    loadRules();
	    rules.clear();
	
	    String currentDirStr = BridgeGameMain.iniSettings.getCurrentDirectory();
	    File currentDirFile;
	    if (currentDirStr == "") {
	        currentDirFile = null;
	    }
	    else {
	        currentDirFile = new File(currentDirStr);
	    }
	    rules.addElement(new TextBlock(20480, 0));
	    rules.addElement(new TextBlock("  Dir:", 320));
	    rules.addElement(new TextBlock(" "));
	
	    int amount;
	    // The same amount goes into every clickable block below, and header blocks add their sort
	    // style on top of it.
	    if (BridgeGameMain.iniSettings.underlineSelectable) {
	        amount = 80;
	    }
	    else {
	        amount = 0;
	    }
	    // The directory line is clickable (subject 1) even when no directory is set, so the
	    // directory menu can still be opened while "none" is shown.
	    if (currentDirFile == null) {
	        rules.addElement(new TextBlock(1, "none", amount));
	    }
	    else {
	        rules.addElement(new TextBlock(1, currentDirStr, amount));
	        // Only an existing directory gets no warning line; a missing path and a path naming a
	        // plain file each get their own message.
	        if (!currentDirFile.exists()) {
	            rules.addElement(new TextBlock("\n"));
	            rules.addElement(new TextBlock("  Directory " + currentDirStr + " does not exist."));
	        }
	        else if (!currentDirFile.isDirectory()) {
	            rules.addElement(new TextBlock("\n"));
	            rules.addElement(new TextBlock("  File " + currentDirStr + " is not a directory."));
	        }
	    }
	
	    // Column widths start at the header lengths, 10 for "Rules Name" and 9 for "File Name", so
	    // a column is never narrower than its header; the header padding below subtracts these
	    // same numbers.
	    int maxNameLength = 10;
	    int maxFileNameLength = 9;
	    // This width is taken from sizeText and sets the right-aligned Size column; it starts at
	    // 0.
	    int maxDateTimeLength = 0;
	    String maxNameText = "Rules Name";
	    String maxFileText = "File Name";
	    String maxDateText = "Date        Time";
	    // The widths cover both lists, so the bidding and playing tables share one column layout.
	    for (i = 0; i < biddingRules.size(); i++) {
	        FileInfo fileInfo = biddingRules.elementAt(i);
	        if (fileInfo.title.length() > maxNameLength) {
	            maxNameLength = fileInfo.title.length();
	        }
	        if (fileInfo.fileName.length() > maxFileNameLength) {
	            maxFileNameLength = fileInfo.fileName.length();
	        }
	        if (fileInfo.sizeText.length() > maxDateTimeLength) {
	            maxDateTimeLength = fileInfo.sizeText.length();
	        }
	    }
	    for (i = 0; i < playingRules.size(); i++) {
	        FileInfo fileInfo = playingRules.elementAt(i);
	        if (fileInfo.title.length() > maxNameLength) {
	            maxNameLength = fileInfo.title.length();
	        }
	        if (fileInfo.fileName.length() > maxFileNameLength) {
	            maxFileNameLength = fileInfo.fileName.length();
	        }
	        if (fileInfo.sizeText.length() > maxDateTimeLength) {
	            maxDateTimeLength = fileInfo.sizeText.length();
	        }
	    }
	
	    rules.addElement(new TextBlock("\n\n"));
	    rules.addElement(new TextBlock("Bidding Rules:", 320));
	    // padLeft right-aligns the file count in four characters ahead of the group choice.
	    rules.addElement(new TextBlock(TextUtils.padLeft(biddingRules.size(), 4) + "    on opening show: "));
	    // The stored value "MainGroups" is shown as "Main Groups"; setGroupName does the reverse
	    // mapping when an option is chosen.
	    if (BridgeGameMain.iniSettings.biddingGroupOnOpen == "MainGroups") {
	        rules.addElement(new TextBlock(4, "Main Groups", amount));
	    }
	    else {
	        rules.addElement(new TextBlock(4, BridgeGameMain.iniSettings.biddingGroupOnOpen, amount));
	    }
	    rules.addElement(new TextBlock(" "));
	    rules.addElement(new TextBlock(20480, 2));
	    rules.addElement(new TextBlock("\n"));
	
	    // An empty list shows a plain line and no header row, so that table has no clickable sort
	    // headers.
	    if (biddingRules.size() == 0) {
	        rules.addElement(new TextBlock("   no bidding rules\n"));
	    }
	    else {
	        // Each header gets a sortStyle of 320 when it is the ascending key, 160 when it is the
	        // descending key, and 0 otherwise, added to amount, so at most one header in the table
	        // is marked.
	        String biddingSort = BridgeGameMain.iniSettings.biddingSortOrder;
	        int sortStyle;
	        if (biddingSort == "sortNameUp") {
	            sortStyle = 320;
	        }
	        else if (biddingSort == "sortNameDn") {
	            sortStyle = 160;
	        }
	        else {
	            sortStyle = 0;
	        }
	        rules.addElement(new TextBlock("   "));
	        rules.addElement(new TextBlock(BIDDING_NAME_SORT, maxNameText, amount + sortStyle));
	        // Pads after the header by as much as the longest title exceeds the header's 10
	        // characters, so the next header sits above its column.
	        rules.addElement(new TextBlock(TextUtils.padRight(" ", maxNameLength - 10)));
	        if (biddingSort == "sortFileUp") {
	            sortStyle = 320;
	        }
	        else if (biddingSort == "sortFileDn") {
	            sortStyle = 160;
	        }
	        else {
	            sortStyle = 0;
	        }
	        rules.addElement(new TextBlock(" "));
	        rules.addElement(new TextBlock(BIDDING_FILE_SORT, maxFileText, amount + sortStyle));
	        // The same padding for the file column, measured against its 9-character header.
	        rules.addElement(new TextBlock(TextUtils.padRight(" ", maxFileNameLength - 9)));
	        if (biddingSort == "sortDateUp") {
	            sortStyle = 320;
	        }
	        else if (biddingSort == "sortDateDn") {
	            sortStyle = 160;
	        }
	        else {
	            sortStyle = 0;
	        }
	        rules.addElement(new TextBlock(" "));
	        rules.addElement(new TextBlock(BIDDING_DATE_SORT, maxDateText, amount + sortStyle));
	        rules.addElement(new TextBlock(" "));
	        if (biddingSort == "sortSizeUp") {
	            sortStyle = 320;
	        }
	        else if (biddingSort == "sortSizeDn") {
	            sortStyle = 160;
	        }
	        else {
	            sortStyle = 0;
	        }
	        rules.addElement(new TextBlock(" "));
	        // Size is right-aligned: the padding before the 4-character header is sized from
	        // maxDateTimeLength - 4, matching padLeft of each sizeText to maxDateTimeLength. For
	        // example, a longest size text of 6 characters gives a padding width of 2.
	        rules.addElement(new TextBlock(TextUtils.padRight(" ", maxDateTimeLength - 4)));
	        rules.addElement(new TextBlock(BIDDING_SIZE_SORT, "Size", amount + sortStyle));
	        rules.addElement(new TextBlock(" "));
	        rules.addElement(new TextBlock("\n"));
	        for (i = 0; i < biddingRules.size(); i++) {
	            FileInfo fileInfo = biddingRules.elementAt(i);
	            // Each row has two clickable parts that share index i in subject2. The leading
	            // spaces (subject 2) open the context menu, and the row text (subject 3) goes to
	            // handleRuleClick.
	            rules.addElement(new TextBlock(2, i, "   ", amount));
	            // The row text is the title and file name padded right to their widths, the date
	            // text as stored, and the size padded left so sizes line up on the right.
	            rules.addElement(new TextBlock(3, i,
	                                           TextUtils.padRight(fileInfo.title, maxNameLength) + " " + TextUtils.padRight(
	                                                   fileInfo.fileName, maxFileNameLength) + " " + fileInfo.dateInfo + " " + TextUtils.padLeft(
	                                                   fileInfo.sizeText, maxDateTimeLength), amount));
	            rules.addElement(new TextBlock("\n"));
	        }
	    }
	    rules.addElement(new TextBlock(20480, 0));
	    rules.addElement(new TextBlock("\n"));
	    // The playing section repeats the bidding layout with its own subjects: 7 for the group
	    // choice, 5 and 6 for the row parts, and the PLAYING ids for the headers.
	    rules.addElement(new TextBlock("Playing Rules:", 320));
	    rules.addElement(new TextBlock(TextUtils.padLeft(playingRules.size(), 4) + "    on opening show: "));
	    if (BridgeGameMain.iniSettings.playingGroupOnOpen == "MainGroups") {
	        rules.addElement(new TextBlock(7, "Main Groups", amount));
	    }
	    else {
	        rules.addElement(new TextBlock(7, BridgeGameMain.iniSettings.playingGroupOnOpen, amount));
	    }
	    rules.addElement(new TextBlock(" "));
	    rules.addElement(new TextBlock(20480, 2));
	    rules.addElement(new TextBlock("\n"));
	    if (playingRules.size() == 0) {
	        rules.addElement(new TextBlock("   no playing rules\n"));
	    }
	    else {
	        String playingSort = BridgeGameMain.iniSettings.playingSortOrder;
	        int sortStyle;
	        if (playingSort == "sortNameUp") {
	            sortStyle = 320;
	        }
	        else if (playingSort == "sortNameDn") {
	            sortStyle = 160;
	        }
	        else {
	            sortStyle = 0;
	        }
	        rules.addElement(new TextBlock("   "));
	        rules.addElement(new TextBlock(PLAYING_NAME_SORT, maxNameText, amount + sortStyle));
	        rules.addElement(new TextBlock(TextUtils.padRight(" ", maxNameLength - 10)));
	        if (playingSort == "sortFileUp") {
	            sortStyle = 320;
	        }
	        else if (playingSort == "sortFileDn") {
	            sortStyle = 160;
	        }
	        else {
	            sortStyle = 0;
	        }
	        rules.addElement(new TextBlock(" "));
	        rules.addElement(new TextBlock(PLAYING_FILE_SORT, maxFileText, amount + sortStyle));
	        rules.addElement(new TextBlock(TextUtils.padRight(" ", maxFileNameLength - 9)));
	        if (playingSort == "sortDateUp") {
	            sortStyle = 320;
	        }
	        else if (playingSort == "sortDateDn") {
	            sortStyle = 160;
	        }
	        else {
	            sortStyle = 0;
	        }
	        rules.addElement(new TextBlock(" "));
	        rules.addElement(new TextBlock(PLAYING_DATE_SORT, maxDateText, amount + sortStyle));
	        rules.addElement(new TextBlock(" "));
	        if (playingSort == "sortSizeUp") {
	            sortStyle = 320;
	        }
	        else if (playingSort == "sortSizeDn") {
	            sortStyle = 160;
	        }
	        else {
	            sortStyle = 0;
	        }
	        rules.addElement(new TextBlock(" "));
	        rules.addElement(new TextBlock(TextUtils.padRight(" ", maxDateTimeLength - 4)));
	        rules.addElement(new TextBlock(PLAYING_SIZE_SORT, "Size", amount + sortStyle));
	        rules.addElement(new TextBlock(" "));
	        rules.addElement(new TextBlock("\n"));
	        for (i = 0; i < playingRules.size(); i++) {
	            FileInfo fileInfo = playingRules.elementAt(i);
	            rules.addElement(new TextBlock(5, i, "   ", amount));
	            rules.addElement(new TextBlock(6, i,
	                                           TextUtils.padRight(fileInfo.title, maxNameLength) + " " + TextUtils.padRight(
	                                                   fileInfo.fileName, maxFileNameLength) + " " + fileInfo.dateInfo + " " + TextUtils.padLeft(
	                                                   fileInfo.sizeText, maxDateTimeLength), amount));
	            rules.addElement(new TextBlock("\n"));
	        }
	    }
	    // Called last so it works on the finished list of blocks.
	    TextPaneUtil.updateOffsets(rules);
    }

    // === handleClick ===

    @Override
    public void handleClick(Point p, boolean clickable, boolean secondaryClick) {
	    // Every click starts from scroll 0 and refresh mode 15, dropping a mode of 6 or 12 left by
	    // an earlier click.
	    scrollOffset = 0;
	    refreshMode = 15;
	
	    // A click beside every link while a popup is open only refreshes the view.
	    boolean isEditing;
	    // findRunAt maps the click point to the block under it; null or a subject of -1 means no
	    // action is attached there.
	    TextBlock block = TextPaneUtil.findRunAt(view.textPane, p, rules);
	    if (block == null || block.subject == -1) {
	        // Besides an open popup, the refresh also needs BridgeGameMain.playingRules to be set,
	        // the same condition the final refresh checks.
	        if (activeTask == null) {
	            isEditing = false;
	        }
	        else if (BridgeGameMain.playingRules == null) {
	            isEditing = false;
	        }
	        else {
	            isEditing = true;
	        }
	    }
	    else {
	        isEditing = false;
	    }
	    // reset() runs on every click, before the refresh is queued and before any popup below is
	    // opened.
	    reset();
	    if (isEditing) {
	        queueRefresh();
	    }
	    // A click on no action ends here. When isEditing held, queueRefresh has already run above,
	    // so only one refresh is queued.
	    if (block == null || block.subject == -1) {
	        resetPanel();
	        return;
	    }
	
	    // Row lead-in subjects 2 and 5 always open the context menu; row text subjects 3 and 6 go
	    // to handleRuleClick, which may open the file instead.
	    switch (block.subject) {
	        case 2:
	            showRuleMenuForBidding(block, p, clickable, secondaryClick, true);
	            break;
	        case 5:
	            showRuleMenuForBidding(block, p, clickable, secondaryClick, false);
	            break;
	        case 6:
	            handleRuleClick(block, p, clickable, secondaryClick, false);
	            break;
	        case 3:
	            handleRuleClick(block, p, clickable, secondaryClick, true);
	            break;
	        // Header clicks only flip the saved order: the current key toggles between Up and Dn,
	        // and any other key starts at Up. The lists are not resorted here; loadRules applies
	        // the new setting the next time it runs.
	        case BIDDING_DATE_SORT:
	            if (BridgeGameMain.iniSettings.biddingSortOrder == "sortDateUp") {
	                BridgeGameMain.iniSettings.biddingSortOrder = "sortDateDn";
	            }
	            else {
	                BridgeGameMain.iniSettings.biddingSortOrder = "sortDateUp";
	            }
	            break;
	        case PLAYING_DATE_SORT:
	            if (BridgeGameMain.iniSettings.playingSortOrder == "sortDateUp") {
	                BridgeGameMain.iniSettings.playingSortOrder = "sortDateDn";
	            }
	            else {
	                BridgeGameMain.iniSettings.playingSortOrder = "sortDateUp";
	            }
	            break;
	        case 4:
	            showGroupMenu(block, p, true);
	            break;
	        case 7:
	            showGroupMenu(block, p, false);
	            break;
	        case 1:
	            showDirectoryMenu(block, p);
	            // Mode 12 replaces 15 only for the refresh queued at the end of this click.
	            refreshMode = 12;
	            break;
	        case BIDDING_NAME_SORT:
	            if (BridgeGameMain.iniSettings.biddingSortOrder == "sortNameUp") {
	                BridgeGameMain.iniSettings.biddingSortOrder = "sortNameDn";
	            }
	            else {
	                BridgeGameMain.iniSettings.biddingSortOrder = "sortNameUp";
	            }
	            break;
	        case BIDDING_FILE_SORT:
	            if (BridgeGameMain.iniSettings.biddingSortOrder == "sortFileUp") {
	                BridgeGameMain.iniSettings.biddingSortOrder = "sortFileDn";
	            }
	            else {
	                BridgeGameMain.iniSettings.biddingSortOrder = "sortFileUp";
	            }
	            break;
	        case BIDDING_SIZE_SORT:
	            if (BridgeGameMain.iniSettings.biddingSortOrder == "sortSizeUp") {
	                BridgeGameMain.iniSettings.biddingSortOrder = "sortSizeDn";
	            }
	            else {
	                BridgeGameMain.iniSettings.biddingSortOrder = "sortSizeUp";
	            }
	            break;
	        case PLAYING_NAME_SORT:
	            if (BridgeGameMain.iniSettings.playingSortOrder == "sortNameUp") {
	                BridgeGameMain.iniSettings.playingSortOrder = "sortNameDn";
	            }
	            else {
	                BridgeGameMain.iniSettings.playingSortOrder = "sortNameUp";
	            }
	            break;
	        case PLAYING_FILE_SORT:
	            if (BridgeGameMain.iniSettings.playingSortOrder == "sortFileUp") {
	                BridgeGameMain.iniSettings.playingSortOrder = "sortFileDn";
	            }
	            else {
	                BridgeGameMain.iniSettings.playingSortOrder = "sortFileUp";
	            }
	            break;
	        case PLAYING_SIZE_SORT:
	            if (BridgeGameMain.iniSettings.playingSortOrder == "sortSizeUp") {
	                BridgeGameMain.iniSettings.playingSortOrder = "sortSizeDn";
	            }
	            else {
	                BridgeGameMain.iniSettings.playingSortOrder = "sortSizeUp";
	            }
	            break;
	        // Unknown subjects are printed only when BridgeGameMain.debug is set, and the refresh
	        // below still runs.
	        default:
	            if (BridgeGameMain.debug) {
	                System.out.println("Unknown showfilesr action: " + block.subject);
	            }
	    }
	
	    // Refresh the view
	    if (BridgeGameMain.playingRules != null) {
	        queueRefresh();
	    }
    }

    // === queueRefresh ===

    private void queueRefresh() {
        RuleIdentity buildTask;
        // Mode 6, set by openRuleForEdit, ties the rebuild to the editor window and its ruleset;
        // every other mode passes the session and no ruleset. 1200 is passed unchanged in both
        // cases.
        if (refreshMode == 6) {
            buildTask = new RuleIdentity(1200, scrollOffset, refreshMode, editorPane, editedRuleFile);
        }
        else {
            buildTask = new RuleIdentity(1200, scrollOffset, refreshMode, session, null);
        }
        // laterRunnables is shared with other threads, so the append happens under uiLock; the
        // task is only queued here, not run.
        synchronized (BridgeGameMain.uiLock) {
	        BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(buildTask, true));
        }
    }

    // === showDirectoryMenu ===

    private void showDirectoryMenu(TextBlock block, Point p) {
        String[] options;
        // With no saved directories, only the add option is offered and nothing is flagged.
        if (BridgeGameMain.iniSettings.directoryList.size() == 0) {
            options = new String[1];
            options[0] = "add a new directory to the list";
        }
        else {
            // The options are the saved directories in list order followed by three fixed actions.
            // With two directories there are 5 options, and the actions sit at indices 2, 3 and 4.
            options = new String[BridgeGameMain.iniSettings.directoryList.size() + 3];
            int i = 0;
            while (i < BridgeGameMain.iniSettings.directoryList.size()) {
                options[i] = BridgeGameMain.iniSettings.directoryList.elementAt(i);
                ++i;
            }
            options[i] = "add a new directory to the list";
            options[i + 1] = "remove this directory from the list";
            options[i + 2] = "paste copied deal file to this directory";

            String savedDirStr = BridgeGameMain.iniSettings.getCurrentDirectory();
            String currentDirStr = BridgeGameMain.currentDirectoryNoSeparator;
            // addAlternative flags entries on the block: the first saved directory, the remove
            // action when the saved directory equals BridgeGameMain.currentDirectoryNoSeparator,
            // and paste when nothing has been copied. applyDirectoryChoice compares the chosen
            // text with these same literals.
            block.addAlternative(BridgeGameMain.iniSettings.directoryList.elementAt(0));
            if (savedDirStr.equals(currentDirStr)) {
                block.addAlternative("remove this directory from the list");
            }
            if (BridgeGameMain.optionsStore.clipboardRuleset == null) {
                block.addAlternative("paste copied deal file to this directory");
            }
        }
        showPopupMenu(block, p, options);
    }

    // === showRuleMenuForBidding ===

    private void showRuleMenuForBidding(TextBlock block, Point p, boolean clickable, boolean secondaryClick,
                                        boolean isBiddingRuleSet) {
        // Every flag parameter is ignored: both row lead-ins get the same menu, and makeCall later
        // tells the tables apart by block.subject.
        showRuleContextMenu(block, p);
    }

    // === handleRuleClick ===

    private void handleRuleClick(TextBlock block, Point p, boolean clickable, boolean secondaryClick,
                                 boolean isBiddingRuleSet) {
        // A primary click on a clickable row opens the file for editing; a secondary click, or one
        // that is not clickable, shows the context menu.
        if (clickable && !secondaryClick) {
            openRuleForEdit(block.subject2, isBiddingRuleSet);
        }
        else {
            showRuleContextMenu(block, p);
        }
    }

    // === showGroupMenu ===

    private void showGroupMenu(TextBlock block, Point p, boolean isBiddingRuleSet) {
        // The three choices are the same for both tables; only the flagged current value depends
        // on isBiddingRuleSet.
        String[] options = new String[3];
        options[0] = "Main Groups";
        options[1] = "Assessments";
        options[2] = "Counters";
        String currentGroup;
        if (isBiddingRuleSet) {
            currentGroup = BridgeGameMain.iniSettings.biddingGroupOnOpen;
        }
        else {
            currentGroup = BridgeGameMain.iniSettings.playingGroupOnOpen;
        }
        // Maps the stored "MainGroups" to the option text so that addAlternative flags the
        // matching entry.
        if (currentGroup == "MainGroups") {
            currentGroup = "Main Groups";
        }
        block.addAlternative(currentGroup);
        showPopupMenu(block, p, options);
    }

    // === openRuleForEdit ===

    private void openRuleForEdit(int ruleIndex, boolean isBiddingRule) {
        // ruleIndex is block.subject2, a position in the list as it stood when the text was built.
        FileInfo fileInfo;
        if (isBiddingRule) {
            fileInfo = biddingRules.elementAt(ruleIndex);
        }
        else {
            fileInfo = playingRules.elementAt(ruleIndex);
        }
        // Reuses a ruleset already loaded under this path; otherwise it parses the file from disk,
        // registers it with the loader and refreshes the loader's lists.
        Ruleset ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(fileInfo.getPath());
        if (ruleset == null) {
            ruleset = RuleParser.loadRuleset(fileInfo.getPath(), false, null, null, true);
            // A file that fails to load is dropped quietly and refreshMode stays 15, so the click
            // ends with an ordinary refresh.
            if (ruleset == null) {
                return;
            }
            BridgeGameMain.ruleFileLoader.addOrReplace(ruleset);
            BridgeGameMain.ruleFileLoader.populateLists();
        }
        if (ruleset.parentWindow == null) {
            // invokeAndWait blocks until the editor task has run on the Swing event thread; any
            // exception is swallowed and the method goes on.
            try {
                SwingUtilities.invokeAndWait(new ContextLabelTask(ruleset, "bbshowfilesr editRuleFile"));
            }
            catch (Exception e) {
            }
        }
        else {
            // A ruleset that already has a window is brought to the front instead of opening a
            // second editor.
            ruleset.parentWindow.requestFocus();
        }
        // Read after the editor task returns, so editorPane holds whatever window the ruleset has
        // at that point; handleClick's final queueRefresh then uses mode 6 with these two fields.
        refreshMode = 6;
        editorPane = ruleset.parentWindow;
        editedRuleFile = ruleset;
    }

    // === showRuleContextMenu ===

    private void showRuleContextMenu(TextBlock block, Point p) {
        String[] options;
        // Eight fixed options; applyRuleAction matches the chosen text against these exact
        // literals, so the two must change together.
        options = new String[8];
        options[0] = "copy";
        options[1] = "paste";
        options[2] = "rename";
        options[3] = "delete";
        options[4] = "save with new file name";
        options[5] = "save as text";
        options[6] = "save as HTML with border";
        options[7] = "save as HTML without border";
        // Paste is flagged when no ruleset has been copied.
        if (BridgeGameMain.optionsStore.clipboardRuleset == null) {
            block.addAlternative("paste");
        }
        // An open popup is updated and dropped before the new one is requested.
        if (activeTask != null) {
            activeTask.update();
            activeTask = null;
        }
        // Sets the shared dirty flag under uiLock, the same lock queueRefresh uses.
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.dirty = true;
        }
        // The popup is built on a separate named thread, so this method returns before it appears;
        // isBlocked and setActivePopup below give that task the popup state, and uncaught errors
        // on the thread go to an ExceptionLogger.
        Thread thread = new Thread(new DeferredPopupTask(session, this, view, block, options, p), "showfilesr");
        thread.setUncaughtExceptionHandler(new ExceptionLogger("bbshowfilesr"));
        thread.start();
    }

    // === popup state used by DeferredPopupTask ===

    /**
     * A popup is already open for this panel, so a deferred popup must not open another one.
     */
    public boolean isBlocked() {
        return hasActiveTask();
    }

    /**
     * Lets the deferred task record its popup as activeTask, so isBlocked, later clicks and
     * makeCall see it as the active one.
     */
    public void setActivePopup(ButtonListPopup popup) {
        activeTask = popup;
    }

    // === showPopupMenu ===

    private void showPopupMenu(TextBlock block, Point p, String[] options) {
        reset();
        int x;
        int y;
        int width;
        int height;
        try {
            // Anchors the popup at the view rectangle of the block's text offset (block.options);
            // if that lookup or the cast to Rectangle fails, it falls back to the click point with
            // zero width and height.
            Rectangle bounds = (Rectangle) view.textPane.modelToView2D(block.options);
            x = bounds.x;
            y = bounds.y;
            width = bounds.width;
            height = bounds.height;
        }
        catch (Exception e) {
            x = p.x;
            y = p.y;
            height = 0;
            width = 0;
        }
        // The popup becomes activeTask before it is shown, so makeCall can recognise it and clear
        // it when its option arrives; -1 and true are passed to ButtonListPopup unchanged.
        activeTask = new ButtonListPopup(session, this, block, options, null, view.scrollPane, x, y, width, height,
                -1, true);
        try {
            // Shown through invokeAndWait, so the caller waits until the runner has run on the
            // event thread; exceptions are swallowed.
            SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup) activeTask));
        }
        catch (Exception e) {
        }
    }

    // === makeCall ===

    @Override
    public void makeCall(TextBlock block, String selectedOption,
                         boolean singleColumnTextPane, BidListView buttonPanel) {
        // Receives a chosen popup option; a null block or a subject of -1 is ignored and no
        // refresh is queued.
        if (block != null && block.subject != -1) {
            // Only the popup that delivered this choice is cleared, so a newer active popup stays.
            if (buttonPanel == activeTask) {
                activeTask = null;
            }
            // Subjects map as in handleClick: 2 and 3 are bidding rows, 5 and 6 playing rows, 4
            // and 7 group choices, and 1 the directory. The sort header ids have no case here and
            // would reach the default.
            switch (block.subject) {
                case 2:
                    applyRuleAction(block, selectedOption, true);
                    break;
                case 5:
                    applyRuleAction(block, selectedOption, false);
                    break;
                case 6:
                    applyRuleAction(block, selectedOption, false);
                    break;
                case 3:
                    applyRuleAction(block, selectedOption, true);
                    break;
                case 4:
                    setGroupName(block, selectedOption, true);
                    break;
                case 7:
                    setGroupName(block, selectedOption, false);
                    break;
                case 1:
                    applyDirectoryChoice(block, selectedOption);
                    break;
                default:
                    if (BridgeGameMain.debug) {
                        System.out.println("Unknown showfilesr change rule: " + block.subject);
                    }
            }

            // Refresh the view
            if (BridgeGameMain.playingRules != null) {
                // Always uses a fixed scroll value of 3 and mode 15 with the session, ignoring
                // scrollOffset and refreshMode.
                RuleIdentity buildTask = new RuleIdentity(1200, 3, 15, session, null);
                synchronized (BridgeGameMain.uiLock) {
	                BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(buildTask, true));
                }
            }
        }
    }

    // === applyDirectoryChoice ===

    private void applyDirectoryChoice(TextBlock block, String selectedOption) {
        // The action texts must match those built in showDirectoryMenu; any other text is treated
        // as a saved directory.
        if (selectedOption == "add a new directory to the list") {
            addDirectory();
        }
        else if (selectedOption == "remove this directory from the list") {
            // Removes the first entry, the one showDirectoryMenu flags, then rereads the paths.
            BridgeGameMain.iniSettings.directoryList.removeElementAt(0);
            updatePaths();
        }
        else if (selectedOption == "paste copied deal file to this directory") {
            // updatePaths runs before pasteRule because the paste target is built from rootDir and
            // subDir.
            updatePaths();
            pasteRule();
            updatePaths();
        }
        else {
            // Moves the chosen directory to the front without duplicating it: with [A, B, C] and B
            // chosen, the list becomes [A, C] and then [B, A, C].
            BridgeGameMain.iniSettings.directoryList.removeElement(selectedOption);
            BridgeGameMain.iniSettings.directoryList.insertElementAt(selectedOption, 0);
            updatePaths();
        }
    }

    // === addDirectory ===

    private void addDirectory() {
        String initialDir;
        // The picker starts at the first saved directory, or at an empty start when the list is
        // empty; the paths are reread after it returns.
        if (BridgeGameMain.iniSettings.directoryList.size() == 0) {
            initialDir = "";
        }
        else {
            initialDir = BridgeGameMain.iniSettings.directoryList.elementAt(0);
        }
        DirectoryPicker.pickDirectory(session, BridgeGameMain.iniSettings.directoryList, initialDir);
        updatePaths();
    }

    // === setGroupName ===

    private void setGroupName(TextBlock block, String selectedOption, boolean isBiddingRuleSet) {
        // Stores the option text as it is, except "Main Groups", which is saved as "MainGroups",
        // the form that setDefaultRules and showGroupMenu map back.
        if (isBiddingRuleSet) {
            if (selectedOption == "Main Groups") {
                BridgeGameMain.iniSettings.biddingGroupOnOpen = "MainGroups";
            }
            else {
                BridgeGameMain.iniSettings.biddingGroupOnOpen = selectedOption;
            }
        }
        else if (selectedOption == "Main Groups") {
            BridgeGameMain.iniSettings.playingGroupOnOpen = "MainGroups";
        }
        else {
            BridgeGameMain.iniSettings.playingGroupOnOpen = selectedOption;
        }
    }

    // === applyRuleAction ===

    private void applyRuleAction(TextBlock block, String selectedOption, boolean isBiddingRuleSet) {
        // Each save format passes its own action code and extension to saveRuleAs: 6 with .xml, 3
        // with .txt, and 4 and 5 both with .htm. Text that matches no option does nothing.
        if (selectedOption == "copy") {
            copyRule(block, isBiddingRuleSet);
        }
        else if (selectedOption == "paste") {
            pasteRule();
        }
        else if (selectedOption == "rename") {
            renameRule(block, isBiddingRuleSet);
        }
        else if (selectedOption == "delete") {
            deleteRule(block, isBiddingRuleSet);
        }
        else if (selectedOption == "save with new file name") {
            saveRuleAs(block, isBiddingRuleSet, 6, ".xml");
        }
        else if (selectedOption == "save as text") {
            saveRuleAs(block, isBiddingRuleSet, 3, ".txt");
        }
        else if (selectedOption == "save as HTML with border") {
            saveRuleAs(block, isBiddingRuleSet, 4, ".htm");
        }
        else if (selectedOption == "save as HTML without border") {
            saveRuleAs(block, isBiddingRuleSet, 5, ".htm");
        }
    }

    // === copyRule ===

    private void copyRule(TextBlock block, boolean isBiddingRuleSet) {
        // The same lookup as openRuleForEdit: it uses the loaded ruleset for this path, or loads
        // and registers it; a failed load leaves the clipboard unchanged.
        String filePath;
        if (isBiddingRuleSet) {
            filePath = biddingRules.elementAt(block.subject2).getPath();
        }
        else {
            filePath = playingRules.elementAt(block.subject2).getPath();
        }
        Ruleset ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(filePath);
        if (ruleset == null) {
            ruleset = RuleParser.loadRuleset(filePath, false, null, null, true);
            if (ruleset != null) {
                BridgeGameMain.ruleFileLoader.addOrReplace(ruleset);
                BridgeGameMain.ruleFileLoader.populateLists();
            }
        }
        if (ruleset == null) {
            return;
        }
        // Stores the ruleset with its source folder and path. The folder is rootDir + subDir plus
        // one separator, so "C:" + "\Rules" + "\" gives "C:\Rules\".
        BridgeGameMain.optionsStore.clipboardRuleset = ruleset;
        BridgeGameMain.optionsStore.sourceDirectory = rootDir + subDir + File.separator;
        BridgeGameMain.optionsStore.sourceRulesetName = filePath;
        BridgeGameMain.optionsStore.rulesetName = ruleset.getName();
    }

    // === pasteRule ===

    private void pasteRule() {
        // Precondition: a ruleset has been copied. Its file name is moved onto the current rootDir
        // and subDir, and FileName.composeName builds both the short and full names.
        Ruleset ruleFileInfo = BridgeGameMain.optionsStore.clipboardRuleset;
        String fullFilePath = ruleFileInfo.getFileName();
        FileName fileNameParts = new FileName(fullFilePath);
        fileNameParts.drive = rootDir;
        fileNameParts.path = subDir;
        fileNameParts.pathSeparator = subDir + File.separator;
        fileNameParts.composeName();
        String shortFilePath = fileNameParts.name;
        fullFilePath = fileNameParts.fullName;
        File dealfile = new File(fullFilePath);
        // A name not yet taken is written straight away as XML; an existing one goes to a PickSpec
        // with the same action 6 and .xml used by "save with new file name", given the short name.
        if (!dealfile.exists()) {
            RulesetFileWriter.saveRulesetXml(session, ruleFileInfo, fullFilePath, ruleFileInfo.getName(), null, false);
        }
        else {
            PickSpec taskSpec = new PickSpec(1, ruleFileInfo, this, panelHost, 6, ".xml", shortFilePath);
            SwingCallRunner.runOnEventThread(session, taskSpec);
        }
    }

    // === renameRule ===

    private void renameRule(TextBlock block, boolean isBiddingRuleSet) {
        // Looks up, or loads and registers, the ruleset, then hands it to a PickSpec with action 2
        // and the current path, run through SwingCallRunner.
        String filePath;
        if (isBiddingRuleSet) {
            filePath = biddingRules.elementAt(block.subject2).getPath();
        }
        else {
            filePath = playingRules.elementAt(block.subject2).getPath();
        }
        FileName dealFileInfo = new FileName(filePath);
        Ruleset ruleFileInfo = BridgeGameMain.ruleFileLoader.findRuleSetByName(filePath);
        if (ruleFileInfo == null) {
            ruleFileInfo = RuleParser.loadRuleset(filePath, false, null, null, true);
            if (ruleFileInfo != null) {
                BridgeGameMain.ruleFileLoader.addOrReplace(ruleFileInfo);
                BridgeGameMain.ruleFileLoader.populateLists();
            }
        }
        if (ruleFileInfo == null) {
            return;
        }
        PickSpec taskSpec = new PickSpec(1, ruleFileInfo, this, panelHost, 2, ".xml", filePath);
        SwingCallRunner.runOnEventThread(session, taskSpec);
    }

    // === deleteRule ===

    private void deleteRule(TextBlock block, boolean isBiddingRuleSet) {
        // A ruleset loaded here from disk is not registered with the loader, and a failed load
        // ends quietly. The PickSpec gets action 5 and no file type or path.
        String filePath;
        if (isBiddingRuleSet) {
            filePath = biddingRules.elementAt(block.subject2).getPath();
        }
        else {
            filePath = playingRules.elementAt(block.subject2).getPath();
        }
        Ruleset ruleFileInfo = BridgeGameMain.ruleFileLoader.findRuleSetByName(filePath);
        if (ruleFileInfo == null) {
            ruleFileInfo = RuleParser.loadRuleset(filePath, false, null, null, true);
        }
        if (ruleFileInfo == null) {
            return;
        }
        PickSpec taskSpec = new PickSpec(5, ruleFileInfo, this, panelHost);
        SwingCallRunner.runOnEventThread(session, taskSpec);
    }

    // === saveRuleAs ===

    private void saveRuleAs(TextBlock block, boolean isBiddingRuleSet, int action, String fileType) {
        // action and fileType come from applyRuleAction; the PickSpec gets them together with the
        // rule's current path after the usual lookup, or load and register.
        String filePath;
        if (isBiddingRuleSet) {
            filePath = biddingRules.elementAt(block.subject2).getPath();
        }
        else {
            filePath = playingRules.elementAt(block.subject2).getPath();
        }
        Ruleset ruleFileInfo = BridgeGameMain.ruleFileLoader.findRuleSetByName(filePath);
        if (ruleFileInfo == null) {
            ruleFileInfo = RuleParser.loadRuleset(filePath, false, null, null, true);
            if (ruleFileInfo != null) {
                BridgeGameMain.ruleFileLoader.addOrReplace(ruleFileInfo);
                BridgeGameMain.ruleFileLoader.populateLists();
            }
        }
        if (ruleFileInfo == null) {
            return;
        }
        PickSpec taskSpec = new PickSpec(1, ruleFileInfo, this, panelHost, action, fileType, filePath);
        SwingCallRunner.runOnEventThread(session, taskSpec);
    }

}
