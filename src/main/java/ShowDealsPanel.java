/*
 * Builds a scrolling text report for one deal file as a list of styled TextBlock runs in rules,
 * then reacts to clicks on those runs. setDefaultRules is the entry point. It resets the tallies
 * and per-session counters, then writes the file header, the comments and the session
 * descriptions. appendDeals and appendDealRows then write one row per deal, optionally followed by
 * played results, score differences with IMP totals, and par analysis. Par analysis reads a deal's
 * annotation lines into a seat-by-strain table, and classifyBid, checkMissedContract and
 * checkOpponentMissed grade the played contract against it while bumping counters indexed by
 * sessionIndex. Clickable runs carry a numeric tag that handleClick and makeCall switch on to open
 * editors, popups or menus, and menu actions edit the list and ask panelHost to refresh.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Per-render state lives in fields: the par grid, each seat's best contract, the counters per
 * session, and the current deal's two selected results. All of it is rewritten during each
 * setDefaultRules pass, so the methods that read it must be called in the order that pass uses.
 */
class ShowDealsPanel extends ViewTask implements BridgeConstants2,
		LayoutConstants, BridgeBidConstants, BridgeTerms, DebugMenuConstants {
	/**
	 * Verdict texts. appendParLines tests classifyBid's result with ==, which matches because the
	 * literals returned and the literals compared are the same interned strings.
	 */
	private static final String BAD_BID_TEXT = "bad bid";
	private static final String GOOD_BID_TEXT = "good bid";
	private static final String TOO_HIGH_TEXT = "too high";
	private static final String TOO_LOW_TEXT = "too low";
	private static final String MISSED_GAME_TEXT = "missed game";
	private static final String MISSED_SMALL_SLAM_TEXT = "missed small slam";
	private static final String MISSED_GRAND_SLAM_TEXT = "missed grand slam";
	private static final String MISSED_PART_SCORE_TEXT = "missed part score";
	private static final String MISSED_GAME_LABEL = "missed game";
	private static final String MISSED_SMALL_SLAM_LABEL = "missed small slam";
	private static final String MISSED_GRAND_SLAM_LABEL = "missed grand slam";
	private static final int SIDE_NONE = 0;
	private static final int SIDE_NORTH = 1;
	private static final int SIDE_EAST = 2;
	private static final int SIDE_SOUTH = 3;
	private static final int SIDE_WEST = 4;
	/**
	 * LEVEL_SCORE_NONE is the value every seat's bestLevel gets when setDefaultRules resets the
	 * par arrays.
	 */
	private static final int LEVEL_SCORE_NONE = 0;
	private static final int LEVEL_SCORE_PART = 1;
	private static final int LEVEL_SCORE_GAME = 2;
	/**
	 * computeBidResults uses a local code with the same values: 0 for "(tricks)", 1 for
	 * "(makeable)" and 2 for "(tricks/makeable)".
	 */
	private static final int STRAIN_MODE_TRICKS = 0;
	private static final int STRAIN_MODE_MAKEABLE = 1;
	private static final int STRAIN_MODE_TRICKS_MAKEABLE = 2;
	/**
	 * Three U+2006 six-per-em spaces, the same text appendPlayedResult writes after a suit symbol.
	 */
	private static final String SPACER_TEXT = "\u2006\u2006\u2006";
	/**
	 * Maps tricks taken (index 0 to 13) to a contract level. Seven tricks give 1, 13 give 7, and
	 * fewer than 7 give 0. appendParLines applies it when the par header says "(tricks)".
	 */
	private static int[] TRICKS_FROM_MAKEABLE = { 0, 0, 0, 0, 0, 0, 0, 1, 2, 3,
			4, 5, 6, 7 };
	/**
	 * Slam bonus by level 0 to 7: 500 at level 6 and 1000 at level 7. The index must be a level of
	 * at most 7, so par cells have to be converted to levels before this table is read.
	 */
	private static int[] OVERTRICK_BONUS = { 0, 0, 0, 0, 0, 0, 500, 1000 };
	// The level of a game contract in each strain: clubs, diamonds, hearts, spades, notrump.
	private static int[] GAME_LEVELS = { 5, 5, 4, 4, 3 };
	/**
	 * Score for making a contract, with rows by strain and columns by tricks 0 to 13. Each column
	 * past six adds that strain's trick value, and the slam bonus is included. Example: row 2,
	 * column 12 is 6 × 30 + 500 = 680, and the notrump row's column 7 is 40.
	 */
	private static int[][] TRICK_SCORES_TABLE = {
			{ 0, 0, 0, 0, 0, 0, 0, 20, 40, 60, 80, 100, 620, 1140 },
			{ 0, 0, 0, 0, 0, 0, 0, 20, 40, 60, 80, 100, 620, 1140 },
			{ 0, 0, 0, 0, 0, 0, 0, 30, 60, 90, 120, 150, 680, 1210 },
			{ 0, 0, 0, 0, 0, 0, 0, 30, 60, 90, 120, 150, 680, 1210 },
			{ 0, 0, 0, 0, 0, 0, 0, 40, 70, 100, 130, 160, 690, 1220 } };
	/**
	 * The same scores indexed by level 0 to 7 instead of by tricks. computeBidResults credits a
	 * bid with the entry at its level: 4 spades reads row 3, column 4 = 120, and 3 notrump reads
	 * row 4, column 3 = 100.
	 */
	private static int[][] MAKEABLE_SCORES_TABLE = {
			{ 0, 20, 40, 60, 80, 100, 620, 1140 },
			{ 0, 20, 40, 60, 80, 100, 620, 1140 },
			{ 0, 30, 60, 90, 120, 150, 680, 1210 },
			{ 0, 30, 60, 90, 120, 150, 680, 1210 },
			{ 0, 40, 70, 100, 130, 160, 690, 1220 } };
	/**
	 * dealSessionList is the same object as list when list is a DealSessionList, and null
	 * otherwise. When it is null, setDefaultRules stops after the file header.
	 */
	private ElementList list;
	private DealSessionList dealSessionList;
	/**
	 * Name of the deal that gets the "-" marker in the row list, unless that deal is already open
	 * in a frame.
	 */
	private String selectedName;
	/**
	 * Set when a session is deleted. dispatchResult then moves the caret back to offset 0 and
	 * clears the flag.
	 */
	private boolean needsRefresh;
	/**
	 * IMP totals that appendScoreDiff accumulates row by row and appendImpTotals prints. They are
	 * reset at the start of each render.
	 */
	private int totalNsImps;
	private int totalEwImps;
	/**
	 * sessionCount is the number of sessions in the file. sessionIndex is the session whose
	 * counters classifyBid and checkMissedContract update.
	 */
	private int sessionCount;
	private int sessionIndex;
	/**
	 * The played contract under analysis in appendParLines: declarer seat 0 to 3, level 1 to 7
	 * (trickLevel + 1) and strain 0 to 4. parScore is the trick score the par table allows for
	 * that contract.
	 */
	private int declarerSide;
	private int contractLevel;
	private int contractStrain;
	private int parScore;
	/**
	 * True when the par header marks its cells as trick counts, which are then converted to levels
	 * with TRICKS_FROM_MAKEABLE.
	 */
	private boolean parIsTricks;
	/**
	 * tricksTable[seat][strain] holds the makeable level 0 to 7 read from the par rows. bestLevel,
	 * bestStrain and bestScore hold each seat's highest-scoring contract derived from that table.
	 */
	private int[][] tricksTable;
	private int[] bestLevel;
	private int[] bestStrain;
	private int[] bestScore;
	/**
	 * Counters indexed by session. classifyBid fills the first six and checkMissedContract the
	 * last four, and appendSummary prints them as two tables.
	 */
	private int[] goodBidCount;
	private int[] tooHighCount;
	private int[] tooLowCount;
	private int[] missedGameCount;
	private int[] missedSmallSlamCount;
	private int[] missedGrandSlamCount;
	private int[] partScoreMissedCount;
	private int[] gameMissedCount;
	private int[] smallSlamMissedCount;
	private int[] grandSlamMissedCount;
	/**
	 * Results of the two selected sessions for the current deal row. They are set at the top of
	 * each appendDealRows iteration and read by computeBidResults. A HasBid flag is true only when
	 * a result exists, its auction does not start with ":" and its declarer is not 17.
	 */
	private DealScore firstResult;
	private DealScore secondResult;
	private boolean firstHasBid;
	private boolean secondHasBid;
	/**
	 * Two-letter grades for the row, plus which one is styled: 0 means neither, 1 the second label
	 * and 2 the first label.
	 */
	private String firstBidLabel;
	private String secondBidLabel;
	private int bidCompareResult;
	/**
	 * Grade counts and credit totals for the whole file, cleared on each render. hasTallies
	 * reports whether any results have been recorded.
	 */
	public BidGrades tally;

	/**
	 * Passes null as the second ViewTask argument. selectedName starts empty, so no row gets the
	 * "-" marker until setSelectedName is called.
	 */
	public ShowDealsPanel(EditSessionFrame parent, ElementList list) {
		super(parent, null);
		this.list = list;
		if (list instanceof DealSessionList) {
			this.dealSessionList = ((DealSessionList) list);
		} else {
			this.dealSessionList = null;
		}
		this.selectedName = "";
		this.needsRefresh = false;
		this.tally = new BidGrades();
	}

	public String getFileName() {
		return this.list.getName();
	}

	public void setSelectedName(String name) {
		this.selectedName = name;
	}

	/**
	 * Runs when the window gains focus and tells the parent's file panel to focus this list's
	 * name.
	 */
	public void windowActivated() {
		this.session.getParent().leftAsFilePanel().setFocusedFile(
				this.list.getName());
	}

	@Override
	public void resetPanel() {
	}

	public boolean hasTallies() {
		return this.tally.hasResults();
	}

	@Override
	public void dispatchResult(String ruleSet) {
		this.session.queueRuleList(this.rules, this.view);
		if (this.needsRefresh) {
			try {
				SwingUtilities.invokeAndWait(new CaretPositionSetter(
						this.view.textPane, 0));
			} catch (Exception localException) {
			}
			this.needsRefresh = false;
		}
	}

	@Override
	public void setDefaultRules(String ruleSet) {
		this.rules.clear();
		this.tally.clear();

		this.totalNsImps = 0;
		this.totalEwImps = 0;

		// With no DealSessionList there are zero sessions, so the counter arrays below are created
		// empty.
		this.sessionCount = this.dealSessionList == null ? 0
				: this.dealSessionList.sessions.size();
		// The par arrays and counters are only reset when showBidVsPar is on. appendParLines,
		// which reads them, is gated by the same setting.
		if (BridgeGameMain.iniSettings.showBidVsPar) {
			this.sessionIndex = 0;
			this.declarerSide = -1;
			this.contractLevel = -1;
			this.contractStrain = -1;
			this.parScore = -1;
			// Four seat rows (5 - 1) by five strain columns. Every seat starts with no best strain
			// (-1) and a best score of 0.
			this.tricksTable = new int[5 - 1][5];
			this.bestLevel = new int[5 - 1];
			this.bestStrain = new int[5 - 1];
			this.bestScore = new int[5 - 1];
			for (int i = 0; i < 5 - 1; i++) {
				for (int j = 0; j < 5; j++) {
					this.tricksTable[i][j] = 0;
				}
				this.bestLevel[i] = LEVEL_SCORE_NONE;
				this.bestStrain[i] = -1;
				this.bestScore[i] = 0;
			}
			this.goodBidCount = new int[this.sessionCount];
			this.tooHighCount = new int[this.sessionCount];
			this.tooLowCount = new int[this.sessionCount];
			this.missedGameCount = new int[this.sessionCount];
			this.missedSmallSlamCount = new int[this.sessionCount];
			this.missedGrandSlamCount = new int[this.sessionCount];
			this.partScoreMissedCount = new int[this.sessionCount];
			this.gameMissedCount = new int[this.sessionCount];
			this.smallSlamMissedCount = new int[this.sessionCount];
			this.grandSlamMissedCount = new int[this.sessionCount];
			for (int i = 0; i < this.sessionCount; i++) {
				this.goodBidCount[i] = 0;
				this.tooHighCount[i] = 0;
				this.tooLowCount[i] = 0;
				this.missedGameCount[i] = 0;
				this.missedSmallSlamCount[i] = 0;
				this.missedGrandSlamCount[i] = 0;
				this.partScoreMissedCount[i] = 0;
				this.gameMissedCount[i] = 0;
				this.smallSlamMissedCount[i] = 0;
				this.grandSlamMissedCount[i] = 0;
			}
		}

		this.rules.addElement(new TextBlock(20480, 0));
		this.rules.addElement(new TextBlock("    "));
		this.rules.addElement(new TextBlock("File:", 320));
		this.rules.addElement(new TextBlock(" " + this.list.name));
		this.rules.addElement(new TextBlock("\n"));
		// Without a DealSessionList, the report shows only the file name followed by the format
		// error line.
		if (this.dealSessionList == null) {
			this.rules.addElement(new TextBlock("Invalid deal file format", 320));
			return;
		}
		int size;
		// Label style for the header. wideLayout adds 80 to the narrow value, and the same +80
		// rule is applied to every style choice below.
		if (BridgeGameMain.iniSettings.wideLayout) {
			size = 400;
		} else {
			size = 320;
		}
		this.rules.addElement(new TextBlock("   "));
		this.rules.addElement(new TextBlock("Deals:", 320));
		this.rules.addElement(new TextBlock(" " + this.dealSessionList.size()));
		this.rules.addElement(new TextBlock("\n"));
		this.rules.addElement(new TextBlock(40960, 0, 10));
		// Tag 43 is the value handleClick sends to openCommentsDialog, so clicking "Comments:"
		// opens the comment picker.
		this.rules.addElement(new TextBlock(43, "Comments:", size));
		Vector localVector = this.dealSessionList.names;
		// The first comment shares the label's line, and each later comment is indented under it.
		if (localVector.size() > 0) {
			this.rules.addElement(new TextBlock(" "
					+ (String) localVector.elementAt(0) + "\n"));
			for (int i = 1; i < localVector.size(); i++) {
				this.rules.addElement(new TextBlock("          "
						+ (String) localVector.elementAt(i) + "\n"));
			}
		} else {
			this.rules.addElement(new TextBlock(" (none)\n"));
		}
		this.rules.addElement(new TextBlock(20480, 0));
		this.rules.addElement(new TextBlock("\n"));
		this.rules.addElement(new TextBlock("Sessions:\n\n", 320));
		if (this.dealSessionList.sessions.size() == 0) {
			this.rules.addElement(new TextBlock("  There are no sessions\n\n"));
		} else {
			// Sessions that are one of the two selected for comparison get a different label style
			// from the rest. Tag 44 with the session index lets a click open the compare/delete
			// menu for that session.
			for (int i = 0; i < this.dealSessionList.sessions.size(); i++) {
				boolean bool = (i == this.dealSessionList.firstSelected)
						|| (i == this.dealSessionList.secondSelected);
				if (bool) {
					size = 320;
				} else {
					size = 328;
				}
				if (BridgeGameMain.iniSettings.wideLayout) {
					size += 80;
				}
				this.rules.addElement(new TextBlock("  "));
				this.rules.addElement(new TextBlock(44, i, "Session " + (i + 1)
						+ ":", size));
				this.rules.addElement(new TextBlock(" "));
				appendSession(this.dealSessionList.sessions
						.elementAt(i), bool, i);
				this.rules.addElement(new TextBlock(20480, 0));
				this.rules.addElement(new TextBlock("\n"));
			}
		}
		// appendDeals writes the deal rows and, through them, the par lines and IMP totals, so the
		// counters must already be reset when it is called.
		appendDeals();
		TextPaneUtil.updateOffsets(this.rules);
	}

	/**
	 * Prints the per-session counters as two fixed-width tables. The padLeft widths place each
	 * count under its column heading; for example, "Sess  1:" is followed by the on-target count
	 * right-aligned in 6 characters.
	 */
	private void appendSummary() {
		this.rules.addElement(new TextBlock("\n"));
		this.rules.addElement(new TextBlock("     "
				+ "When good suit is found             missed"
				+ "\n"));
		this.rules
				.addElement(new TextBlock(
						"     "
								+ "           on target   high   low   game   small slam   grand slam"
								+ "\n"));
		for (int i = 0; i < this.sessionCount; i++) {
			String str = "  Sess " + TextUtils.padLeft(i + 1, 2) + ": "
					+ TextUtils.padLeft(this.goodBidCount[i], 6)
					+ TextUtils.padLeft(this.tooHighCount[i], 9)
					+ TextUtils.padLeft(this.tooLowCount[i], 7)
					+ TextUtils.padLeft(this.missedGameCount[i], 6)
					+ TextUtils.padLeft(this.missedSmallSlamCount[i], 10)
					+ TextUtils.padLeft(this.missedGrandSlamCount[i], 13);

			this.rules.addElement(new TextBlock("     " + str
					+ "\n"));
		}
		this.rules.addElement(new TextBlock("     "
				+ "When best suit is missed" + "\n"));
		this.rules.addElement(new TextBlock("     "
				+ "           part score   game   small slam   grand slam"
				+ "\n"));
		for (int i = 0; i < this.sessionCount; i++) {
			String str = "  Sess " + TextUtils.padLeft(i + 1, 2) + ": "
					+ TextUtils.padLeft(this.partScoreMissedCount[i], 6)
					+ TextUtils.padLeft(this.gameMissedCount[i], 10)
					+ TextUtils.padLeft(this.smallSlamMissedCount[i], 10)
					+ TextUtils.padLeft(this.grandSlamMissedCount[i], 13);

			this.rules.addElement(new TextBlock("     " + str
					+ "\n"));
		}
	}

	/**
	 * Writes the deals heading, then either a clickable "There are no deals" run (tag 39) or the
	 * rows. With showSelectionSequence on, the first stored sequence is shown with its two flags
	 * and passed on as the row filter; otherwise the filter is null.
	 */
	private void appendDeals() {
		this.rules.addElement(new TextBlock("Deals:\n\n", 320));
		if (this.dealSessionList.size() == 0) {
			int size = 0;
			if (BridgeGameMain.iniSettings.wideLayout) {
				size += 80;
			}
			this.rules.addElement(new TextBlock("  "));
			this.rules.addElement(new TextBlock(39, -1,
					"There are no deals", size));
			this.rules.addElement(new TextBlock("\n\n"));
		} else {
			TaggedText localTaggedText;
			if (BridgeGameMain.iniSettings.showSelectionSequence) {
				localTaggedText = BridgeGameMain.iniSettings.sequences
						.elementAt(0);
				this.rules.addElement(new TextBlock("  Selection sequence: "
						+ localTaggedText.stripUnknownPrefix() + "\n"));
				this.rules.addElement(new TextBlock("                    "));
				if (localTaggedText.firstFlag) {
					this.rules.addElement(new TextBlock(
							"  Start with opening bid - "));
				} else {
					this.rules.addElement(new TextBlock(
							"  Start anywhere in the bidding - "));
				}
				if (localTaggedText.secondFlag) {
					this.rules.addElement(new TextBlock("  Ignore opening passes"));
				} else {
					this.rules.addElement(new TextBlock("  Match opening passes"));
				}
				this.rules.addElement(new TextBlock("\n\n"));
			} else {
				localTaggedText = null;
			}
			appendDealRows(localTaggedText);
		}
	}

	/**
	 * Writes one row per deal that passes the filter: number, optional grade labels, a marker, and
	 * the clickable name, followed by optional result, score and par lines. It first collects the
	 * deals open in child frames so the "*" marker can be chosen by identity. It resets the IMP
	 * totals because appendScoreDiff adds to them row by row.
	 */
	private void appendDealRows(TaggedText tag) {
		// deals currently open in child frames are marked with "*"
		Vector localVector = new Vector();
		for (int i = 0; i < this.session.childFrameCount(); i++) {
			localVector.addElement(this.session.getChildFrame(i)
					.leftAsPlayPanel().getNode());
		}
		this.totalNsImps = 0;
		this.totalEwImps = 0;

		// The "Name" heading is indented to sit over the name column. Each row starts with 2
		// spaces, the number padded to j digits, a space and a one-character marker, giving j + 4,
		// plus 2 characters per printed grade label. Example: 120 deals give j = 3, so with two
		// sessions and markBidVsPar the indent is 3 + 8 = 11.
		int j = TextUtils.digitCount(this.dealSessionList.size());
		int k;
		if (BridgeGameMain.iniSettings.markBidVsPar) {
			if (this.sessionCount == 0) {
				k = j + 4;
			} else if (this.sessionCount == 1) {
				k = j + 6;
			} else {
				k = j + 8;
			}
		} else {
			k = j + 4;
		}
		this.rules.addElement(new TextBlock(TextUtils.repeat(" ", k)));
		this.rules.addElement(new TextBlock("Name", 320));
		this.rules.addElement(new TextBlock("\n"));
		for (int i = 0; i < this.dealSessionList.size(); i++) {
			BridgeDeal localDeal = (BridgeDeal) this.dealSessionList
					.elementAt(i);
			// Reset for each deal so values from the previous row never reach computeBidResults.
			this.firstResult = null;
			this.secondResult = null;
			this.firstHasBid = false;
			this.secondHasBid = false;
			// A null from getBid leaves that session's result null and its HasBid flag false.
			DealSession localDealSession = localDeal
					.getBid(this.dealSessionList.firstSelected);
			if (localDealSession != null) {
				this.firstResult = (localDeal.sessions
						.elementAt(this.dealSessionList.firstSelected)).results;
				if ((this.firstResult != null)
						&& (!localDealSession.auction.startsWith(":"))
						&& (this.firstResult.declarer != 17)) {
					this.firstHasBid = true;
				}
			}
			localDealSession = localDeal
					.getBid(this.dealSessionList.secondSelected);
			if (localDealSession != null) {
				this.secondResult = (localDeal.sessions
						.elementAt(this.dealSessionList.secondSelected)).results;
				if ((this.secondResult != null)
						&& (!localDealSession.auction.startsWith(":"))
						&& (this.secondResult.declarer != 17)) {
					this.secondHasBid = true;
				}
			}
			// Deals rejected by the selection filter are skipped. Rows keep the deal's own number
			// i + 1, so the shown numbers can have gaps.
			if (!localDeal
					.matchesAt(tag, this.dealSessionList.firstSelected,
							this.dealSessionList.secondSelected)) {
				continue;
			}
			String str = localDeal.toString();
			String name = localDeal.getName();
			if (str.equals("")) {
				str = "(unnamed deal)";
			}
			// bidsDiffer is set when the two selected sessions bid the deal differently; bothPresent is true
			// unless the compare check finds an empty side. When both sessions have declarer -1,
			// the deal counts as the same with nothing to compare.
			boolean bidsDiffer = false;
			boolean bothPresent = true;
			if (BridgeGameMain.iniSettings.highlightErrors) {
				if ((this.firstResult != null) && (this.secondResult != null)) {
					if ((this.firstResult.declarer == -1)
							&& (this.secondResult.declarer == -1)) {
						bidsDiffer = false;
						bothPresent = true;
					} else {
						bidsDiffer = !localDeal.sameBid(
								this.dealSessionList.firstSelected,
								this.dealSessionList.secondSelected);
						bothPresent = localDeal.bothNotEmpty(
								this.dealSessionList.firstSelected,
								this.dealSessionList.secondSelected);
					}
				} else {
					bidsDiffer = false;
					bothPresent = true;
				}
			} else {
				bidsDiffer = false;
				bothPresent = true;
			}
			// Chooses the style of the name run from three facts: whether the deal is complete,
			// whether the bids differ, and whether both sides are present. A complete deal gives 0
			// when the bids match and both sides are present, and 8 when they match but a side is
			// empty. With differing bids it gives 1, unless a side is empty and the deal is not
			// dealt, which gives 8. An incomplete deal gives 9 only when the bids differ with both
			// sides present, and 8 otherwise.
			int m;
			if (localDeal.isComplete()) {
				if (bidsDiffer) {
					if (bothPresent) {
						m = 1;
					} else {
						if (localDeal.isDealt()) {
							m = 1;
						} else {
							m = 8;
						}
					}
				} else {
					if (!bothPresent) {
						m = 8;
					} else {
						m = 0;
					}
				}
			} else {
				if (bidsDiffer) {
					if (bothPresent) {
						m = 9;
					} else {
						m = 8;
					}
				} else {
					m = 8;
				}
			}
			if (BridgeGameMain.iniSettings.wideLayout) {
				m += 80;
			}
			this.rules.addElement(new TextBlock("  "));
			// The number run carries tag 40, so clicking it uses the deal. Dealt and undealt deals
			// get different style values.
			if (localDeal.isDealt()) {
				this.rules.addElement(new TextBlock(40, i, TextUtils.padLeft(i
						+ 1, j), 40));
			} else {
				this.rules.addElement(new TextBlock(40, i, TextUtils.padLeft(i
						+ 1, j), 0));
			}
			// Identity comparison against the deals collected from the child frames.
			boolean openInFrame = false;
			for (int n = 0; n < localVector.size(); n++) {
				if (localVector.elementAt(n) == localDeal) {
					openInFrame = true;
					break;
				}
			}
			this.rules.addElement(new TextBlock(" "));
			// computeBidResults runs for every shown row when markBidVsPar is on, so the tally
			// grows even when only one label is printed. With more than one session,
			// markBidVsParHilite gives style 8 to the label whose credit is lower.
			if (BridgeGameMain.iniSettings.markBidVsPar) {
				computeBidResults(localDeal);
				if (this.sessionCount > 1) {
					if (BridgeGameMain.iniSettings.markBidVsParHilite) {
						if (this.bidCompareResult == 0) {
							this.rules.addElement(new TextBlock(
									this.firstBidLabel));
							this.rules.addElement(new TextBlock(
									this.secondBidLabel));
						} else if (this.bidCompareResult == 1) {
							this.rules.addElement(new TextBlock(
									this.firstBidLabel));
							this.rules.addElement(new TextBlock(
									this.secondBidLabel, 8));
						} else {
							this.rules.addElement(new TextBlock(
									this.firstBidLabel, 8));
							this.rules.addElement(new TextBlock(
									this.secondBidLabel));
						}
					} else {
						this.rules.addElement(new TextBlock(this.firstBidLabel));
						this.rules.addElement(new TextBlock(this.secondBidLabel));
					}
				} else if (this.sessionCount == 1) {
					this.rules.addElement(new TextBlock(this.firstBidLabel));
				}
			}
			// "*" for a deal open in a frame takes precedence over "-" for the selected name.
			// Otherwise a space keeps the column width.
			if (openInFrame) {
				this.rules.addElement(new TextBlock("*"));
			} else if (this.selectedName.equals(name)) {
				this.rules.addElement(new TextBlock("-"));
			} else {
				this.rules.addElement(new TextBlock(" "));
			}
			// The name run carries tag 41. Names shorter than 10 characters are followed by a
			// second tag-41 padding run, so the clickable area is at least 10 characters wide.
			this.rules.addElement(new TextBlock(41, i, str, m));
			if (str.length() < 10) {
				this.rules.addElement(new TextBlock(41, i, TextUtils
						.padRight(" ", 10 - str.length())));
			}
			this.rules.addElement(new TextBlock("\n"));
			// Played results appear when showOnlyDiffering is set or when the bids differ. Score
			// lines appear only when the list has sessions and the selected sessions match.
			if (BridgeGameMain.iniSettings.showResults) {
				if ((BridgeGameMain.iniSettings.showOnlyDiffering) || (bidsDiffer)) {
					appendPlayedResult(localDeal);
				}
			}
			if (BridgeGameMain.iniSettings.showScore) {
				if (this.dealSessionList.hasSessions()) {
					if (this.dealSessionList.selectedSessionsMatch()) {
						appendScoreDiff(localDeal);
					}
				}
			}
			if (BridgeGameMain.iniSettings.showBidVsPar) {
				if (this.sessionCount > 0) {
					appendParLines(localDeal, this.dealSessionList.firstSelected,
							this.dealSessionList.secondSelected);
				}
			}
		}
		// Totals are written once, after every row has added its IMPs.
		if (BridgeGameMain.iniSettings.showScore) {
			if (this.dealSessionList.hasSessions()) {
				if (this.dealSessionList.selectedSessionsMatch()) {
					appendImpTotals();
				}
			}
		}
	}

	/**
	 * Prints the deal's par block and grades the contract of each of the two selected sessions. It
	 * finds the first annotation whose trimmed, upper-cased text starts with "PAR: ", echoes that
	 * line and the next four, and fills tricksTable from the seat rows below the header. The table
	 * then drives parScore, each seat's best contract, the verdict from classifyBid, and the
	 * optional miss lines.
	 */
	private void appendParLines(BridgeDeal localDeal, int firstIndex,
			int secondIndex) {
		int parRowStart = -1;
		for (int i = 0; i < localDeal.annotations.size(); i++) {
			if (localDeal.annotations.elementAt(i).trim()
					.toUpperCase().startsWith("PAR: ")) {
				parRowStart = i;
				break;
			}
		}
		if (parRowStart == -1) {
			this.rules.addElement(new TextBlock(
					"                      No par found"));
			this.rules.addElement(new TextBlock("\n"));
		} else {
			// Word 7 of the header selects the cell format. "(tricks)" cells hold trick counts and
			// are converted to levels below.
			if (TextUtils.getWord(localDeal.annotations
					.elementAt(parRowStart), 7).equalsIgnoreCase("(tricks)")) {
				this.parIsTricks = true;
			} else {
				this.parIsTricks = false;
			}
			// Echoes five lines starting at the header, so at least four lines must follow the
			// header in annotations.
			for (int i = parRowStart; i < parRowStart + 5; i++) {
				this.rules.addElement(new TextBlock("    "
						+ localDeal.annotations.elementAt(i)));
				this.rules.addElement(new TextBlock("\n"));
			}
			// Moves to the first seat row. SEAT_SWAP[j] is the offset from here of the row read
			// for seat j.
			parRowStart++;
			// Only the two selected sessions are graded. sessionIndex directs the counters at the
			// session being graded.
			for (int k = 0; k < localDeal.sessions.size(); k++) {
				if ((k != firstIndex) && (k != secondIndex)) {
					continue;
				}
				this.sessionIndex = k;
				DealScore localDealScore = (localDeal.sessions
						.elementAt(k)).results;
				// A declarer of 17 or -1 skips grading. A null result prints "No session
				// information found"; otherwise the line reads "All hands passed".
				if ((localDealScore != null)
						&& (localDealScore.declarer != 17)
						&& (localDealScore.declarer != -1)) {
					for (int j = 0; j < 5 - 1; j++) {
						String seatRow = (localDeal.annotations
								.elementAt(parRowStart + SEAT_SWAP[j])).trim();
						for (int strain = 0; strain < 5; strain++) {
							// Word strain+2 is the strain column; a "(tricks/makeable)" cell such as
							// "11/5" is read by its level after the slash. Missing or non-numeric
							// cells read as 0, meaning nothing makes in that strain.
							this.tricksTable[j][strain] = Counters
									.parseIntOrDefault(TextUtils.getWord(seatRow,
											strain + 2).replaceFirst(".*/", ""), 0);
							if (this.parIsTricks) {
								this.tricksTable[j][strain] = TRICKS_FROM_MAKEABLE[this.tricksTable[j][strain]];
							}
						}
					}
					this.declarerSide = localDealScore.declarer;
					this.contractLevel = (localDealScore.trickLevel + 1);
					this.contractStrain = localDealScore.strain;
					// parScore is the trick score of the played strain at the lower of the
					// contract level and the table level, plus the slam bonus for a level 6 or 7
					// contract. It is zero when nothing makes in that strain. Example: 4 spades
					// with the table at 5 counts 4 × 30 = 120, and 2 notrump with the table at 1
					// counts 40 + 0 × 30 = 40.
					if (this.tricksTable[this.declarerSide][this.contractStrain] == 0) {
						this.parScore = 0;
					} else {
						int tricks;
						if (this.tricksTable[this.declarerSide][this.contractStrain] < this.contractLevel) {
							tricks = this.tricksTable[this.declarerSide][this.contractStrain];
						} else {
							tricks = this.contractLevel;
						}
						if ((this.contractStrain == 1)
								|| (this.contractStrain == 0)) {
							this.parScore = (tricks * 20);
						} else if ((this.contractStrain == 3)
								|| (this.contractStrain == 2)) {
							this.parScore = (tricks * 30);
						} else {
							this.parScore = (40 + (tricks - 1) * 30);
						}
						if (this.contractLevel == 6) {
							this.parScore += 500;
						} else if (this.contractLevel == 7) {
							this.parScore += 1000;
						}
					}
					// best contract per seat: minors, then majors, then no trump
					for (int j = 0; j < 5 - 1; j++) {
						// The higher minor is taken first, diamonds on a tie. The higher major
						// replaces it if its score is at least as high, spades on a tie, and
						// notrump then replaces the winner the same way, so ties go to the later
						// strain. Example: levels [0, 3, 4, 0, 3] give diamonds 60, then hearts
						// 120, and notrump's 40 + 60 = 100 leaves hearts as best.
						if (this.tricksTable[j][0] > this.tricksTable[j][1]) {
							this.bestLevel[j] = this.tricksTable[j][0];
							this.bestStrain[j] = 0;
							this.bestScore[j] = (this.tricksTable[j][0] * 20 + OVERTRICK_BONUS[this.tricksTable[j][0]]);
						} else {
							this.bestLevel[j] = this.tricksTable[j][1];
							this.bestStrain[j] = 1;
							this.bestScore[j] = (this.tricksTable[j][1] * 20 + OVERTRICK_BONUS[this.tricksTable[j][1]]);
						}
						int score;
						if (this.tricksTable[j][2] > this.tricksTable[j][3]) {
							score = this.tricksTable[j][2] * 30
									+ OVERTRICK_BONUS[this.tricksTable[j][2]];
							if (score >= this.bestScore[j]) {
								this.bestLevel[j] = this.tricksTable[j][2];
								this.bestStrain[j] = 2;
								this.bestScore[j] = score;
							}
						} else {
							score = this.tricksTable[j][3] * 30
									+ OVERTRICK_BONUS[this.tricksTable[j][3]];
							if (score >= this.bestScore[j]) {
								this.bestLevel[j] = this.tricksTable[j][3];
								this.bestStrain[j] = 3;
								this.bestScore[j] = score;
							}
						}
						if (this.tricksTable[j][4] > 0) {
							score = 40 + (this.tricksTable[j][4] - 1) * 30
									+ OVERTRICK_BONUS[this.tricksTable[j][4]];
							if (score >= this.bestScore[j]) {
								this.bestLevel[j] = this.tricksTable[j][4];
								this.bestStrain[j] = 4;
								this.bestScore[j] = score;
							}
						}
					}
					// Level 1 uses the singular strain name, higher levels the plural.
					String contractPrefix = SEAT_NAMES_COMPASS_PADDED[this.declarerSide] + " "
							+ this.contractLevel + " ";
					String contractText;
					if (this.contractLevel == 1) {
						contractText = contractPrefix + SUIT_NAMES_SINGULAR_PADDED[this.contractStrain];
					} else {
						contractText = contractPrefix + SUIT_NAMES_PLURAL_PADDED[this.contractStrain];
					}
					// classifyBid also bumps one counter for this session. Some verdicts gain a
					// count. 4 spades with the table at 2 reads "2 too high". 1 club with the
					// table at 3 reads "2 too low". 2 hearts with the table at 4 reads "missed
					// game by 2".
					String verdict = classifyBid();
					if (verdict == "too high") {
						verdict = this.contractLevel
								- this.tricksTable[this.declarerSide][this.contractStrain]
								+ " " + verdict;
					} else if (verdict == "too low") {
						verdict = this.tricksTable[this.declarerSide][this.contractStrain]
								- this.contractLevel + " " + verdict;
					} else if (verdict == "missed game") {
						verdict = verdict + " by "
								+ (GAME_LEVELS[this.contractStrain] - this.contractLevel);
					}
					contractText = contractText + " " + verdict;
					this.rules.addElement(new TextBlock(
							"                      Sess "
									+ TextUtils.padLeft(k + 1, 2) + ": " + contractText));
					this.rules.addElement(new TextBlock("\n"));
					// Miss lines appear only with showBidVsParMissed. checkMissedContract runs
					// only when the declarer seat's best strain differs from the played strain,
					// while checkOpponentMissed runs every time.
					if (BridgeGameMain.iniSettings.showBidVsParMissed) {
						String missed;
						if (this.bestStrain[this.declarerSide] != this.contractStrain) {
							missed = checkMissedContract();
						} else {
							missed = null;
						}
						if (missed != null) {
							// Missed-contract lines end with " in " and the plural name of the
							// declarer seat's best strain, produced by getDirectionName.
							if ((missed == "missed part score")
									|| (missed == "missed game")
									|| (missed == "missed small slam")
									|| (missed == "missed grand slam")) {
								this.rules
										.addElement(new TextBlock(
												"                               " + missed + " in "
														+ getDirectionName(this.bestStrain[this.declarerSide])));
							} else {
								this.rules.addElement(new TextBlock(
										"                               " + missed));
							}
							this.rules.addElement(new TextBlock("\n"));
						}
						missed = checkOpponentMissed();
						if (missed != null) {
							this.rules.addElement(new TextBlock("                               " + missed));

							this.rules.addElement(new TextBlock("\n"));
						}
					}
				} else {
					if (localDealScore == null) {
						this.rules.addElement(new TextBlock("                      Sess "
										+ TextUtils.padLeft(k + 1, 2) + ": No session information found"));
					} else {
						this.rules.addElement(new TextBlock("                      Sess "
										+ TextUtils.padLeft(k + 1, 2)
										+ ": All hands passed"));
					}
					this.rules.addElement(new TextBlock("\n"));
				}
			}
		}
	}

	// grades the played contract against the par table and counts the result
	private String classifyBid() {
		// Levels come from tricksTable for the declarer seat and the played strain. A zero entry
		// (nothing makes) returns "bad bid" but is still counted as too high.
		if (this.tricksTable[this.declarerSide][this.contractStrain] == 0) {
			this.tooHighCount[this.sessionIndex] += 1;
			return "bad bid";
		}
		if (this.contractLevel > this.tricksTable[this.declarerSide][this.contractStrain]) {
			this.tooHighCount[this.sessionIndex] += 1;
			return "too high";
		}
		// Underbids. A makeable 7 or 6 is a missed grand or small slam. Otherwise the game level
		// decides: 3 for notrump (strain 4), 4 for majors (2, 3) and 5 for minors. A contract
		// already at game level is a good bid, a lower contract whose table level reaches game is
		// "missed game", and anything else is "too low". Example: 3 notrump with the table at 5 is
		// a good bid.
		if (this.contractLevel < this.tricksTable[this.declarerSide][this.contractStrain]) {
			if (this.tricksTable[this.declarerSide][this.contractStrain] == 7) {
				this.missedGrandSlamCount[this.sessionIndex] += 1;
				return "missed grand slam";
			}
			if (this.tricksTable[this.declarerSide][this.contractStrain] == 6) {
				this.missedSmallSlamCount[this.sessionIndex] += 1;
				return "missed small slam";
			}
			if (this.contractStrain == 4) {
				if (this.contractLevel >= 3) {
					this.goodBidCount[this.sessionIndex] += 1;
					return "good bid";
				}
				if (this.tricksTable[this.declarerSide][this.contractStrain] >= 3) {
					this.missedGameCount[this.sessionIndex] += 1;
					return "missed game";
				}
			} else if ((this.contractStrain != 2)
					&& (this.contractStrain != 3)) {
				if (this.contractLevel >= 5) {
					this.goodBidCount[this.sessionIndex] += 1;
					return "good bid";
				}
				if (this.tricksTable[this.declarerSide][this.contractStrain] >= 5) {
					this.missedGameCount[this.sessionIndex] += 1;
					return "missed game";
				}
			} else {
				if (this.contractLevel >= 4) {
					this.goodBidCount[this.sessionIndex] += 1;
					return "good bid";
				}
				if (this.tricksTable[this.declarerSide][this.contractStrain] >= 4) {
					this.missedGameCount[this.sessionIndex] += 1;
					return "missed game";
				}
			}
			this.tooLowCount[this.sessionIndex] += 1;
			return "too low";
		}
		// The contract level equals the table level exactly.
		this.goodBidCount[this.sessionIndex] += 1;
		return "good bid";
	}

	/**
	 * Grades the declarer seat's best contract and bumps one of the four missed counters. No
	 * makeable contract (best score 0) returns null. A best level of 7 or 6 counts as missed when
	 * the contract is below that level, or at it with tricksNeeded() below the best strain index.
	 * After that, a best contract at game level in its strain is "missed game". Finally, a part
	 * score is missed when parScore is below the best score.
	 */
	private String checkMissedContract() {
		if (this.bestScore[this.declarerSide] == 0) {
			return null;
		}
		if (this.bestLevel[this.declarerSide] == 7) {
			if (this.contractLevel < 7) {
				this.grandSlamMissedCount[this.sessionIndex] += 1;
				return "missed grand slam";
			}
			// Example: 7 clubs played (tricksNeeded 1) against a best of 7 notrump (strain 4)
			// gives 1 < 4, a missed grand slam. 7 notrump played against a best of 7 spades gives
			// 4 < 3, which is false, so the result is null.
			if (tricksNeeded() < this.bestStrain[this.declarerSide]) {
				this.grandSlamMissedCount[this.sessionIndex] += 1;
				return "missed grand slam";
			}
			return null;
		} else if (this.bestLevel[this.declarerSide] == 6) {
			if (this.contractLevel < 6) {
				this.smallSlamMissedCount[this.sessionIndex] += 1;
				return "missed small slam";
			}
			if ((this.contractLevel == 6)
					&& (tricksNeeded() < this.bestStrain[this.declarerSide])) {
				this.smallSlamMissedCount[this.sessionIndex] += 1;
				return "missed small slam";
			}
			return null;
		} else if ((this.bestStrain[this.declarerSide] == 4)
				&& (this.bestLevel[this.declarerSide] >= 3)) {
			this.gameMissedCount[this.sessionIndex] += 1;
			return "missed game";
		}
		if (((this.bestStrain[this.declarerSide] == 2) || (this.bestStrain[this.declarerSide] == 3))
				&& (this.bestLevel[this.declarerSide] >= 4)) {
			this.gameMissedCount[this.sessionIndex] += 1;
			return "missed game";
		}
		if (((this.bestStrain[this.declarerSide] == 0) || (this.bestStrain[this.declarerSide] == 1))
				&& (this.bestLevel[this.declarerSide] == 5)) {
			this.gameMissedCount[this.sessionIndex] += 1;
			return "missed game";
		}
		if (this.parScore < this.bestScore[this.declarerSide]) {
			this.partScoreMissedCount[this.sessionIndex] += 1;
			return "missed part score";
		}
		return null;
	}

	/**
	 * Reports the better of the two seats read from ROTATION_MATRIX columns 1 and 3. It returns
	 * null when both of their best scores are below the declarer seat's. The message names that
	 * seat's best contract as a missed slam, game or part score, using the same thresholds as
	 * checkMissedContract.
	 */
	private String checkOpponentMissed() {
		int opp1 = ROTATION_MATRIX[this.declarerSide][1];
		int opp2 = ROTATION_MATRIX[this.declarerSide][3];
		if ((this.bestScore[opp1] < this.bestScore[this.declarerSide])
				&& (this.bestScore[opp2] < this.bestScore[this.declarerSide])) {
			return null;
		}
		String str;
		// Equal scores in the same strain are reported as the pair, "N/S " when the first seat is
		// 0 or 2. Equal scores in different strains name the seat with the higher strain index.
		// Unequal scores name the higher-scoring seat.
		if (this.bestScore[opp1] == this.bestScore[opp2]) {
			if (this.bestStrain[opp1] == this.bestStrain[opp2]) {
				if ((opp1 == 0) || (opp1 == 2)) {
					str = "N/S ";
				} else {
					str = "E/W ";
				}
			} else {
				if (this.bestStrain[opp1] < this.bestStrain[opp2]) {
					opp1 = opp2;
				}
				str = SEAT_NAMES_COMPASS[opp1] + " ";
			}
		} else {
			if (this.bestScore[opp1] < this.bestScore[opp2]) {
				opp1 = opp2;
			}
			str = SEAT_NAMES_COMPASS[opp1] + " ";
		}
		// A seat that only ties the declarer seat's best score, at a lower strain index, is not
		// reported.
		if ((this.bestScore[opp1] == this.bestScore[this.declarerSide])
				&& (this.bestStrain[opp1] < this.bestStrain[this.declarerSide])) {
			return null;
		}
		if (this.bestLevel[opp1] == 7) {
			return str + "missed grand slam in "
					+ SUIT_NAMES_PLURAL[this.bestStrain[opp1]];
		}
		if (this.bestLevel[opp1] == 6) {
			return str + "missed small slam in "
					+ SUIT_NAMES_PLURAL[this.bestStrain[opp1]];
		}
		if ((this.bestStrain[opp1] == 4) && (this.bestLevel[opp1] >= 3)) {
			return str + "missed game in " + SUIT_NAMES_PLURAL[this.bestStrain[opp1]];
		}
		if (((this.bestStrain[opp1] == 2) || (this.bestStrain[opp1] == 3))
				&& (this.bestLevel[opp1] >= 4)) {
			return str + "missed game in " + SUIT_NAMES_PLURAL[this.bestStrain[opp1]];
		}
		if (((this.bestStrain[opp1] == 0) || (this.bestStrain[opp1] == 1))
				&& (this.bestLevel[opp1] == 5)) {
			return str + "missed game in " + SUIT_NAMES_PLURAL[this.bestStrain[opp1]];
		}
		return str + "missed part score in " + SUIT_NAMES_PLURAL[this.bestStrain[opp1]];
	}

	/**
	 * Maps the played strain to 1 for strains 0 and 1, 3 for strains 2 and 3, and 4 for notrump.
	 * checkMissedContract compares the result with a strain index.
	 */
	private int tricksNeeded() {
		if (this.contractStrain == 0) {
			return 1;
		}
		if (this.contractStrain == 1) {
			return 1;
		}
		if (this.contractStrain == 2) {
			return 3;
		}
		if (this.contractStrain == 3) {
			return 3;
		}
		return 4;
	}

	/**
	 * Prints the accumulated IMP totals, both padded to the wider of the two, so 12 and 5 become
	 * "12" and " 5". Kind 0 sessions print two lines with the N/S and E/W match texts padded to
	 * the same width. Other kinds print a block per side with its bid name, bid file, config, play
	 * name and play file.
	 */
	private void appendImpTotals() {
		if (this.dealSessionList.selectedSessionsMatch()) {
			DealSpec localDealSpec = this.dealSessionList
					.getSession(this.dealSessionList.firstSelected);
			if (localDealSpec != null) {
				this.rules.addElement(new TextBlock("\n"));
				this.rules.addElement(new TextBlock(20480, 2));
				String nsImps = Integer.toString(this.totalNsImps);
				String ewImps = Integer.toString(this.totalEwImps);
				int k = Math.max(nsImps.length(), ewImps.length());
				nsImps = TextUtils.padLeft(nsImps, k);
				ewImps = TextUtils.padLeft(ewImps, k);
				if (localDealSpec.kind == 0) {
					String nsMatch = localDealSpec.nsMatchText;
					String ewMatch = localDealSpec.ewMatchText;
					int m = Math.max(nsMatch.length(), ewMatch.length());
					// The six spaces on the second line match the width of "IMPs: ", so both "="
					// signs line up. For example, "Team A" and "Bees" are padded to 6 characters.
					nsMatch = "IMPs: " + TextUtils.padRight(nsMatch, m) + " = " + nsImps
							+ "\n";
					this.rules.addElement(new TextBlock(nsMatch));
					ewMatch = "      " + TextUtils.padRight(ewMatch, m) + " = "
							+ ewImps + "\n";
					this.rules.addElement(new TextBlock(ewMatch));
				} else {
					String nsBidName = localDealSpec.nsBidName;
					String ewBidName = localDealSpec.ewBidName;
					int n = Math.max(nsBidName.length(), ewBidName.length());
					String nsBidConfig = localDealSpec.nsBidConfig;
					String nsBidFile = localDealSpec.nsBidFile;
					int i1 = Math.max(Math.max(n, nsBidConfig.length()), nsBidFile
							.length());
					String ewBidConfig = localDealSpec.ewBidConfig;
					String ewBidFile = localDealSpec.ewBidFile;
					int i2 = Math.max(Math.max(i1, ewBidConfig.length()), ewBidFile
							.length());
					String nsPlayName = localDealSpec.nsPlayName;
					String nsPlayFile = localDealSpec.nsPlayFile;
					int i3 = Math.max(Math.max(i2, nsPlayName.length()), nsPlayFile
							.length());
					String ewPlayName = localDealSpec.ewPlayName;
					String ewPlayFile = localDealSpec.ewPlayFile;
					int i4 = Math.max(Math.max(i3, ewPlayName.length()), ewPlayFile
							.length());
					String line = "IMPs: N/S = " + nsImps
							+ "\n";
					this.rules.addElement(new TextBlock(line));
					line = "         bid: " + nsBidName + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "              " + nsBidFile + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "      config: " + nsBidConfig + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "        play: " + nsPlayName + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "              " + nsPlayFile + "\n";
					this.rules.addElement(new TextBlock(line));
					this.rules.addElement(new TextBlock("\n"));
					line = "      E/W = " + ewImps + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "         bid: " + ewBidName + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "              " + ewBidFile + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "      config: " + ewBidConfig + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "        play: " + ewPlayName + "\n";
					this.rules.addElement(new TextBlock(line));
					line = "              " + ewPlayFile + "\n";
					this.rules.addElement(new TextBlock(line));
				}
			}
		}
	}

	/**
	 * Kind 0 shows the description and the N/S and E/W match texts. Any other kind shows the bid
	 * and play entries.
	 */
	private void appendSession(DealSpec localDealSpec, boolean bool, int i) {
		if (localDealSpec.kind == 0) {
			appendTeamNames(localDealSpec, bool, i);
		} else {
			appendBidsAndPlays(localDealSpec, bool);
		}
	}

	/**
	 * Empty texts print as "blank". The description and the two sides carry tags 45, 46 and 47
	 * with the session index, which handleClick sends to openSessionEditor. Selected sessions get
	 * a different label style.
	 */
	private void appendTeamNames(DealSpec localDealSpec, boolean bool, int i) {
		int k;
		if (bool) {
			k = 320;
		} else {
			k = 328;
		}
		int j;
		if (BridgeGameMain.iniSettings.wideLayout) {
			j = 80;
		} else {
			j = 0;
		}
		this.rules.addElement(new TextBlock(40960, 0, 13));
		String str = localDealSpec.description;
		if (str.equals("")) {
			str = "blank";
		}
		this.rules.addElement(new TextBlock(45, i, str, j));
		this.rules.addElement(new TextBlock("\n"));
		str = localDealSpec.nsMatchText;
		if (str.equals("")) {
			str = "blank";
		}
		this.rules.addElement(new TextBlock("        N/S: ", k));
		this.rules.addElement(new TextBlock(46, i, str, j));
		this.rules.addElement(new TextBlock("\n"));
		str = localDealSpec.ewMatchText;
		if (str.equals("")) {
			str = "blank";
		}
		this.rules.addElement(new TextBlock("        E/W: ", k));
		this.rules.addElement(new TextBlock(47, i, str, j));
		this.rules.addElement(new TextBlock("\n"));
	}

	private void appendBidsAndPlays(DealSpec localDealSpec, boolean bool) {
		int k;
		int style;
		if (bool) {
			k = 320;
		} else {
			k = 328;
		}
		String description = localDealSpec.description;
		if (!description.equals("")) {
			// A description containing "-" is split in two. The part before the dash goes on one
			// line, and the text from two characters after the dash goes on an indented second
			// line. Example: "Match - Round" gives "Match " and "Round". Math.min keeps the
			// substring in range when the dash is the last character.
			int j = description.indexOf("-");
			if (j < 0) {
				this.rules.addElement(new TextBlock(description, k));
				this.rules.addElement(new TextBlock("\n"));
			} else {
				String name = description.substring(Math.min(j + 2, description.length()));
				description = description.substring(0, j);
				this.rules.addElement(new TextBlock(description, k));
				this.rules.addElement(new TextBlock("\n"));
				this.rules.addElement(new TextBlock("             "));
				this.rules.addElement(new TextBlock(name, k));
				this.rules.addElement(new TextBlock("\n"));
			}
		} else {
			this.rules.addElement(new TextBlock("\n"));
		}
		this.rules.addElement(new TextBlock(40960, 0, 13));
		// Each block is written only when its name is not the "" literal; the check compares
		// references. Its value style depends on whether the matching rule set is null.
		if (localDealSpec.nsBidName != "") {
			if (localDealSpec.nsBidRules == null) {
				style = 328;
			} else {
				style = 320;
			}
			description = localDealSpec.nsBidName + "   ("
					+ localDealSpec.nsBidFile + ")";
			String name = localDealSpec.nsBidConfig;
			this.rules.addElement(new TextBlock("    N/S Bid: ", k));
			this.rules.addElement(new TextBlock(description, style));
			this.rules.addElement(new TextBlock("\n"));
			this.rules.addElement(new TextBlock("     Config: ", k));
			this.rules.addElement(new TextBlock(name, style));
			this.rules.addElement(new TextBlock("\n"));
		}
		if (localDealSpec.nsPlayName != "") {
			if (localDealSpec.nsPlayRules == null) {
				style = 328;
			} else {
				style = 320;
			}
			description = localDealSpec.nsPlayName + "   ("
					+ localDealSpec.nsPlayFile + ")";
			this.rules.addElement(new TextBlock("   N/S Play: ", k));
			this.rules.addElement(new TextBlock(description, style));
			this.rules.addElement(new TextBlock("\n"));
		}
		if (localDealSpec.ewBidName != "") {
			if (localDealSpec.ewBidRules == null) {
				style = 328;
			} else {
				style = 320;
			}
			description = localDealSpec.ewBidName + "   ("
					+ localDealSpec.ewBidFile + ")";
			String name = localDealSpec.ewBidConfig;
			this.rules.addElement(new TextBlock("    E/W Bid: ", k));
			this.rules.addElement(new TextBlock(description, style));
			this.rules.addElement(new TextBlock("\n"));
			this.rules.addElement(new TextBlock("     Config: ", k));
			this.rules.addElement(new TextBlock(name, style));
			this.rules.addElement(new TextBlock("\n"));
		}
		if (localDealSpec.ewPlayName != "") {
			if (localDealSpec.ewPlayRules == null) {
				style = 328;
			} else {
				style = 320;
			}
			description = localDealSpec.ewPlayName + "   ("
					+ localDealSpec.ewPlayFile + ")";
			this.rules.addElement(new TextBlock("   E/W Play: ", k));
			this.rules.addElement(new TextBlock(description, style));
			this.rules.addElement(new TextBlock("\n"));
		}
	}

	/**
	 * Writes up to three lines comparing the two selected sessions' results for one deal: the
	 * contracts with a suit symbol, the tricks each side won, and made/over/down with match
	 * markers. Nothing is written when both results are null, and a null second result leaves its
	 * columns empty.
	 */
	private void appendPlayedResult(BridgeDeal localDeal) {
		DealScore firstScore = localDeal
				.getBidInfo(this.dealSessionList.firstSelected);
		DealScore secondScore = localDeal
				.getBidInfo(this.dealSessionList.secondSelected);
		if ((firstScore == null) && (secondScore == null)) {
			return;
		}
		String firstContract;
		// A declarer of -1 or 17 shows as "All hands passed". The contract text is kept so the two
		// sessions can be compared as text later; trim removes their differing trailing spaces.
		if ((firstScore != null) && (firstScore.declarer != -1)
				&& (firstScore.declarer != 17)) {
			firstContract = "     " + SEAT_NAMES_COMPASS_PADDED[firstScore.declarer] + " played "
					+ LEVELS_1_TO_7[firstScore.trickLevel] + "\u2006";
			this.rules.addElement(new TextBlock(firstContract));
			this.rules.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE_NT[firstScore.strain],
							SIZES_B[firstScore.strain]));
			firstContract = firstContract + SUIT_SYMBOLS_UNICODE_NT[firstScore.strain];
			// Three U+2006 spaces follow every suit symbol except notrump's (strain 4).
			if (firstScore.strain != 4) {
				this.rules.addElement(new TextBlock("\u2006\u2006\u2006"));
			}
		} else {
			firstContract = "     All hands passed  ";
			this.rules.addElement(new TextBlock(firstContract));
		}
		String str2;
		if (secondScore != null) {
			if ((secondScore.declarer != -1)
					&& (secondScore.declarer != 17)) {
				str2 = "     " + SEAT_NAMES_COMPASS_PADDED[secondScore.declarer] + " played "
						+ LEVELS_1_TO_7[secondScore.trickLevel] + "\u2006";
				this.rules.addElement(new TextBlock(str2));
				this.rules.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE_NT[secondScore.strain],
								SIZES_B[secondScore.strain]));
				str2 = str2 + SUIT_SYMBOLS_UNICODE_NT[secondScore.strain];
				if (secondScore.strain != 4) {
					this.rules.addElement(new TextBlock("\u2006\u2006\u2006"));
				}
			} else {
				str2 = "     All hands passed";
				this.rules.addElement(new TextBlock(str2));
			}
			// "=" when the two contract texts match ignoring case; otherwise a "<" run with style
			// 21.
			if (firstContract.trim().equalsIgnoreCase(str2.trim())) {
				this.rules.addElement(new TextBlock("    ="));
			} else {
				this.rules.addElement(new TextBlock("    "));
				this.rules.addElement(new TextBlock("<", 21));
			}
		}
		// The trick lines appear only when either result has a positive evenSuitHonors or
		// oddSuitHonors count. These counts are printed as the tricks won by N/S and by E/W.
		if (((firstScore != null)
				&& ((firstScore.evenSuitHonors > 0) || (firstScore.oddSuitHonors > 0)))
				|| ((secondScore != null)
						&& ((secondScore.evenSuitHonors > 0) || (secondScore.oddSuitHonors > 0)))) {
			this.rules.addElement(new TextBlock("\n"));
			// A null first result is replaced by 22 spaces, the width of "     N/S won  0 tricks",
			// so the second result's column stays aligned.
			if (firstScore == null) {
				str2 = "                      ";
			} else if (firstScore.evenSuitHonors > 0) {
				if (firstScore.evenSuitHonors == 1) {
					str2 = "     N/S won  1 trick ";
				} else {
					str2 = "     N/S won "
							+ TextUtils.padLeft(Integer
									.toString(firstScore.evenSuitHonors), 2)
							+ " tricks";
				}
			} else {
				str2 = "     N/S won  0 tricks";
			}
			if (secondScore != null) {
				if (secondScore.evenSuitHonors > 0) {
					if (secondScore.evenSuitHonors == 1) {
						str2 = str2 + "      N/S won  1 trick";
					} else {
						str2 = str2
								+ "      N/S won "
								+ TextUtils.padLeft(Integer
										.toString(secondScore.evenSuitHonors), 2)
								+ " tricks";
					}
				} else {
					str2 = str2 + "      N/S won  0 tricks";
				}
			}
			this.rules.addElement(new TextBlock(str2));
			this.rules.addElement(new TextBlock("\n"));
			String ewTricks;
			if (firstScore == null) {
				ewTricks = "                      ";
			} else if (firstScore.oddSuitHonors > 0) {
				if (firstScore.oddSuitHonors == 1) {
					ewTricks = "     E/W won  1 trick ";
				} else {
					ewTricks = "     E/W won "
							+ TextUtils.padLeft(Integer
									.toString(firstScore.oddSuitHonors), 2)
							+ " tricks";
				}
			} else {
				ewTricks = "     E/W won  0 tricks";
			}
			if (secondScore != null) {
				if (secondScore.oddSuitHonors > 0) {
					if (secondScore.oddSuitHonors == 1) {
						ewTricks = ewTricks + "      E/W won  1 trick";
					} else {
						ewTricks = ewTricks
								+ "      E/W won "
								+ TextUtils.padLeft(Integer
										.toString(secondScore.oddSuitHonors), 2)
								+ " tricks";
					}
				} else {
					ewTricks = ewTricks + "      E/W won  0 tricks";
				}
			}
			this.rules.addElement(new TextBlock(ewTricks));
			// Made/over/down appears only when a result's two counts add up to 13. The declaring
			// pair is N/S for an even declarer, and the margin is its tricks minus (trickLevel +
			// 7). Example: trickLevel 3 (a 4-level contract) with 11 tricks gives 11 - 10 = 1
			// over, and with 9 tricks gives 1 down.
			if (((firstScore != null)
					&& (firstScore.evenSuitHonors
							+ firstScore.oddSuitHonors == 13))
					|| ((secondScore != null)
							&& (secondScore.evenSuitHonors
									+ secondScore.oddSuitHonors == 13))) {
				this.rules
						.addElement(new TextBlock("\n"));
				String firstOutcome;
				if ((firstScore != null)
						&& (firstScore.evenSuitHonors
								+ firstScore.oddSuitHonors == 13)) {
					int k;
					if (firstScore.declarer % 2 == 0) {
						k = firstScore.evenSuitHonors
								- (firstScore.trickLevel + 7);
						firstOutcome = "N/S";
					} else {
						k = firstScore.oddSuitHonors
								- (firstScore.trickLevel + 7);
						firstOutcome = "E/W";
					}
					if (k == 0) {
						firstOutcome = firstOutcome + "        made";
					} else if (k > 0) {
						firstOutcome = firstOutcome + "     "
								+ TextUtils.padLeft(Integer.toString(k), 2) + " over";
					} else {
						firstOutcome = firstOutcome
								+ "     "
								+ TextUtils
										.padLeft(Integer.toString(-k), 2) + " down";
					}
					this.rules
							.addElement(new TextBlock("     " + firstOutcome));
				} else {
					this.rules
							.addElement(new TextBlock("                    "));
					firstOutcome = "";
				}
				String secondOutcome;
				if ((secondScore != null)
						&& (secondScore.evenSuitHonors
								+ secondScore.oddSuitHonors == 13)) {
					int n;
					if (secondScore.declarer % 2 == 0) {
						n = secondScore.evenSuitHonors
								- (secondScore.trickLevel + 7);
						secondOutcome = "N/S";
					} else {
						n = secondScore.oddSuitHonors
								- (secondScore.trickLevel + 7);
						secondOutcome = "E/W";
					}
					if (n == 0) {
						secondOutcome = secondOutcome + "        made";
					} else if (n > 0) {
						secondOutcome = secondOutcome + "     "
								+ TextUtils.padLeft(Integer.toString(n), 2) + " over";
					} else {
						secondOutcome = secondOutcome
								+ "     "
								+ TextUtils
										.padLeft(Integer.toString(-n), 2) + " down";
					}
					this.rules
							.addElement(new TextBlock("        " + secondOutcome));
				} else {
					secondOutcome = "";
				}
				// The three markers compare, in order, the outcome text, the auction text and the
				// play, each "=" when equal ignoring case and "<" otherwise. They appear only when
				// both sessions have an outcome.
				if ((firstOutcome != "") && (secondOutcome != "")) {
					if (firstOutcome.equalsIgnoreCase(secondOutcome)) {
						this.rules.addElement(new TextBlock("     ="));
					} else {
						this.rules.addElement(new TextBlock("     <"));
					}
					if (localDeal
							.getBid(this.dealSessionList.firstSelected).auction
							.equalsIgnoreCase(
									localDeal
											.getBid(this.dealSessionList.secondSelected).auction)) {
						this.rules.addElement(new TextBlock(" ="));
					} else {
						this.rules.addElement(new TextBlock(" <"));
					}
					String firstPlay = localDeal
							.getBid(this.dealSessionList.firstSelected).play;
					String secondPlay = localDeal
							.getBid(this.dealSessionList.secondSelected).play;
					// Words 3, 8, 13 and onward of the two play strings are compared, up to the
					// first string's word count. The first mismatch sets "<".
					String playMatch = " =";
					// compare the played cards trick by trick
					for (int k = 3; k <= TextUtils.wordCount(firstPlay); k += 5) {
						if (!TextUtils.getWord(firstPlay, k).equalsIgnoreCase(
								TextUtils.getWord(secondPlay, k))) {
							playMatch = " <";
							break;
						}
					}
					this.rules.addElement(new TextBlock(playMatch));
				}
			}
		}
		this.rules.addElement(new TextBlock("\n"));
	}

	/**
	 * Writes the score each selected session earned on this deal and, when both exist and the
	 * sessions match, the IMP difference. That difference is also added to totalNsImps or
	 * totalEwImps. The line is skipped when it would be blank.
	 */
	private void appendScoreDiff(BridgeDeal localDeal) {
		DealScore firstScore = localDeal
				.getBidInfo(this.dealSessionList.firstSelected);
		DealScore secondScore = localDeal
				.getBidInfo(this.dealSessionList.secondSelected);
		if ((firstScore == null) && (secondScore == null)) {
			return;
		}
		String str = "";
		int nsFirstScore = 0;
		int ewFirstScore = 0;
		int nsSecondScore = 0;
		int ewSecondScore = 0;
		// A score is taken only when the result's two counts add up to 13 or to 0. Each side's
		// points are score plus trickPoints, and only the positive side is printed.
		if ((firstScore != null)
				&& ((firstScore.evenSuitHonors + firstScore.oddSuitHonors == 13) || (firstScore.evenSuitHonors
						+ firstScore.oddSuitHonors == 0))) {
			nsFirstScore = firstScore.score + firstScore.trickPoints;
			ewFirstScore = firstScore.scoreOther
					+ firstScore.trickPointsOther;
			if (nsFirstScore > 0) {
				str = "         N/S " + TextUtils.padLeft(nsFirstScore, 4);
			} else if (ewFirstScore > 0) {
				str = "         E/W " + TextUtils.padLeft(ewFirstScore, 4);
			}
		}
		if (str == "") {
			str = "                 ";
		}
		if ((secondScore != null)
				&& ((secondScore.evenSuitHonors + secondScore.oddSuitHonors == 13) || (secondScore.evenSuitHonors
						+ secondScore.oddSuitHonors == 0))) {
			nsSecondScore = secondScore.score + secondScore.trickPoints;
			ewSecondScore = secondScore.scoreOther
					+ secondScore.trickPointsOther;
			if (nsSecondScore > 0) {
				str = str + "               N/S "
						+ TextUtils.padLeft(nsSecondScore, 4);
			} else if (ewSecondScore > 0) {
				str = str + "               E/W "
						+ TextUtils.padLeft(ewSecondScore, 4);
			}
		}
		// Length 17 means the second result added nothing. That happens both with a blank first
		// column and with a printed first score ("         N/S " plus 4 digits). Padding by 23
		// characters, the width of "               N/S " plus 4 digits, keeps the IMP column
		// aligned.
		if (str.length() == 17) {
			str = str + "                       ";
		}
		int nsDiff;
		int ewDiff;
		if ((firstScore != null)
				&& (secondScore != null)
				&& (this.dealSessionList.selectedSessionsMatch())
				&& ((nsFirstScore != 0) || (ewFirstScore != 0)
						|| (nsSecondScore != 0) || (ewSecondScore != 0))) {
			// Each side's points from the first session are added to the opposite side's points
			// from the second, and the gap goes through ScoreTables.thresholdIndex. Example: N/S
			// scores 420 in the first session and 170 in the second, giving 420 against 170, so a
			// gap of 250 is converted and credited to N/S.
			nsDiff = nsFirstScore + ewSecondScore;
			ewDiff = ewFirstScore + nsSecondScore;
			if (nsDiff > ewDiff) {
				nsDiff = ScoreTables.thresholdIndex(nsDiff - ewDiff);
				this.totalNsImps += nsDiff;
				if (nsDiff > 0) {
					str = str + "              N/S "
							+ TextUtils.padLeft(nsDiff, 4);
				}
			} else {
				nsDiff = ScoreTables.thresholdIndex(ewDiff - nsDiff);
				this.totalEwImps += nsDiff;
				if (nsDiff > 0) {
					str = str + "              E/W "
							+ TextUtils.padLeft(nsDiff, 4);
				}
			}
		}
		if (!str.trim().equals("")) {
			this.rules.addElement(new TextBlock(str + "\n"));
		}
	}

	// grades each selected session's bid against the par table ("AA".."BD")
	private void computeBidResults(BridgeDeal localDeal) {
		// Both labels start as "..". They stay that way when the deal has no par header or the
		// format word is unknown.
		this.firstBidLabel = "..";
		this.secondBidLabel = "..";

		// The par header is the first annotation whose first word is "par:" in any case. Its last
		// word names the cell format.
		int j = -1;
		for (int i = 0; i < localDeal.annotations.size(); i++) {
			if (TextUtils.getWord(
					localDeal.annotations.elementAt(i), 1)
					.equalsIgnoreCase("par:")) {
				j = i;
				break;
			}
		}
		if (j == -1) {
			return;
		}
		int k;
		String parFormat = TextUtils
				.getLastWord(localDeal.annotations.elementAt(j));
		if (parFormat.equalsIgnoreCase("(tricks)")) {
			k = 0;
		} else if (parFormat.equalsIgnoreCase("(makeable)")) {
			k = 1;
		} else if (parFormat.equalsIgnoreCase("(tricks/makeable)")) {
			k = 2;
		} else {
			k = -1;
		}
		if (k == -1) {
			return;
		}
		// arrayOfInt[seat][strain] holds the score of the contract each cell allows. It uses
		// TRICK_SCORES_TABLE for trick counts, MAKEABLE_SCORES_TABLE for levels, and 0 for a cell
		// that does not parse. In "(tricks/makeable)" mode only the cell's last character is
		// parsed as the level.
		int[][] arrayOfInt = new int[5 - 1][5];
		int i;
		// Reads seat rows until one does not start with a seat letter; that row ends the reading,
		// and grading goes on with the rows already read.
		for (i = j + 1; i < localDeal.annotations.size(); i++) {
			String seatRow = localDeal.annotations.elementAt(i);
			int m = TextUtils.indexOfIgnoreCase(TextUtils.getWord(seatRow, 1),
					SEAT_LETTERS_UPPER);
			if (m == -1) {
				break;
			}
			// Words 2 to 6 are the five strain columns; strain is the strain index 0..4 used as the
			// row of the score tables.
			for (int n = 2; n < 7; n++) {
				int strain = n - 2;
				String cell = TextUtils.getWord(seatRow, n);
				int level;
				if (k == 2) {
					level = Counters.parseIntOrDefault(cell.substring(cell
							.length() - 1), -1);
				} else {
					level = Counters.parseIntOrDefault(cell, -1);
				}
				int cellScore;
				if (level == -1) {
					cellScore = 0;
				} else if (k == 0) {
					cellScore = TRICK_SCORES_TABLE[strain][level];
				} else {
					cellScore = MAKEABLE_SCORES_TABLE[strain][level];
				}
				arrayOfInt[m][strain] = cellScore;
			}
		}
		int firstCredit;
		if (this.firstHasBid) {
			i = this.firstResult.declarer;
			int firstStrain = this.firstResult.strain;
			int firstLevel = this.firstResult.trickLevel;
			// The credit is the makeable score of the bid at its own level (trickLevel + 1), and
			// the par is the seat's score in the bid strain. The first letter is A when no other
			// strain in that seat's row scores more, and B otherwise. The second letter is A when
			// the credit equals the par, B when below and C when above; a B grade with par 0
			// becomes BD. Example: 4 spades credits 120, and a row with 120 in spades and less
			// elsewhere gives AA.
			firstCredit = MAKEABLE_SCORES_TABLE[firstStrain][(firstLevel + 1)];
			int firstParScore = arrayOfInt[i][firstStrain];
			int firstIsBest = 1;
			for (j = 0; j < 5; j++) {
				if ((firstStrain != j) && (arrayOfInt[i][j] > firstParScore)) {
					firstIsBest = 0;
					break;
				}
			}
			String firstLabel;
			if (firstIsBest != 0) {
				this.tally.leftSession = this.dealSessionList.firstSelected;
				if (firstCredit == firstParScore) {
					firstLabel = "AA";
					this.tally.leftAA += 1;
				} else if (firstCredit < firstParScore) {
					firstLabel = "AB";
					this.tally.leftAB += 1;
				} else {
					firstLabel = "AC";
					this.tally.leftAC += 1;
				}
				// An overbid (credit above par) earns nothing, and so does a B-graded bid with par
				// 0. The credit goes to the N/S total for declarer 0 or 2, and to E/W otherwise.
				if (firstCredit > firstParScore) {
					firstCredit = 0;
				}
			} else {
				if (firstParScore == 0) {
					firstLabel = "BD";
					this.tally.leftBD += 1;
				} else if (firstCredit == firstParScore) {
					firstLabel = "BA";
					this.tally.leftBA += 1;
				} else if (firstCredit < firstParScore) {
					firstLabel = "BB";
					this.tally.leftBB += 1;
				} else {
					firstLabel = "BC";
					this.tally.leftBC += 1;
				}
				if ((firstParScore == 0) || (firstCredit > firstParScore)) {
					firstCredit = 0;
				}
			}
			if ((i == 0) || (i == 2)) {
				this.tally.leftNS += firstCredit;
			} else {
				this.tally.leftEW += firstCredit;
			}
			this.firstBidLabel = firstLabel;
		} else {
			// Without a bid the credit is 0, which still takes part in the highlight comparison
			// below.
			firstCredit = 0;
			int firstParScore = 0;
		}
		// With one session only the first label is printed, so grading stops here with no
		// highlight.
		if (this.sessionCount == 1) {
			this.bidCompareResult = 0;
			return;
		}
		int secondCredit;
		// Mirrors the first-session grading into the right-hand tally fields.
		if (this.secondHasBid) {
			i = this.secondResult.declarer;
			int secondStrain = this.secondResult.strain;
			int secondLevel = this.secondResult.trickLevel;
			secondCredit = MAKEABLE_SCORES_TABLE[secondStrain][(secondLevel + 1)];
			int secondParScore = arrayOfInt[i][secondStrain];
			int secondIsBest = 1;
			for (j = 0; j < 5; j++) {
				if ((secondStrain != j) && (arrayOfInt[i][j] > secondParScore)) {
					secondIsBest = 0;
					break;
				}
			}
			String secondLabel;
			if (secondIsBest != 0) {
				this.tally.rightSession = this.dealSessionList.secondSelected;
				if (secondCredit == secondParScore) {
					secondLabel = "AA";
					this.tally.rightAA += 1;
				} else if (secondCredit < secondParScore) {
					secondLabel = "AB";
					this.tally.rightAB += 1;
				} else {
					secondLabel = "AC";
					this.tally.rightAC += 1;
				}
				if (secondCredit > secondParScore) {
					secondCredit = 0;
				}
			} else {
				if (secondParScore == 0) {
					secondLabel = "BD";
					this.tally.rightBD += 1;
				} else if (secondCredit == secondParScore) {
					secondLabel = "BA";
					this.tally.rightBA += 1;
				} else if (secondCredit < secondParScore) {
					secondLabel = "BB";
					this.tally.rightBB += 1;
				} else {
					secondLabel = "BC";
					this.tally.rightBC += 1;
				}
				if ((secondParScore == 0) || (secondCredit > secondParScore)) {
					secondCredit = 0;
				}
			}
			if ((i == 0) || (i == 2)) {
				this.tally.rightNS += secondCredit;
			} else {
				this.tally.rightEW += secondCredit;
			}
			this.secondBidLabel = secondLabel;
		} else {
			secondCredit = 0;
			int secondParScore = 0;
		}
		// The credited values firstCredit and secondCredit (zero for an overbid or a missing bid) decide which label
		// gets style 8: 1 marks the second, 2 marks the first.
		if (firstCredit == secondCredit) {
			this.bidCompareResult = 0;
		} else if (firstCredit > secondCredit) {
			this.bidCompareResult = 1;
		} else {
			this.bidCompareResult = 2;
		}
	}

	@Override
	public void handleClick(Point position, boolean preOpen, boolean click) {
		TextBlock localTextBlock = TextPaneUtil.findRunAt(this.view.textPane,
				position, this.rules);
		reset();
		if (localTextBlock == null) {
			return;
		}
		int i = localTextBlock.subject;
		if (i == -1) {
			return;
		}
		switch (i) {
		case 39:
			showNoDealsInfo(localTextBlock, position);
			break;
		case 40:
			onDealAction(localTextBlock, position, preOpen, click);
			break;
		case 41:
			onDealPopup(localTextBlock, position, preOpen, click);
			break;
		case 43:
			openCommentsDialog();
			break;
		case 44:
			showCompareMenu(localTextBlock, position);
			break;
		case 45:
		case 46:
		case 47:
			openSessionEditor(localTextBlock, position);
			break;
		default:
			if (BridgeGameMain.debugMode) {
				System.out.println("Unknown showdeals action: " + i);
			}
		}
	}

	/**
	 * Opens a PickSpec with code 19 over the comment names, run on the event thread through the
	 * session.
	 */
	private void openCommentsDialog() {
		PickSpec localPickSpec = new PickSpec(19, this, this.panelHost,
				this.dealSessionList.names, true);
		SwingCallRunner.runOnEventThread(this.session, localPickSpec);
	}

	/**
	 * The offered items depend on where the clicked session sits relative to the two selected
	 * ones. Before the first it can become the left one, between them either one, and after the
	 * second the right one; a selected session only offers delete. Example: with sessions 0 and 2
	 * selected, clicking session 1 offers all three items.
	 */
	private void showCompareMenu(TextBlock localTextBlock, Point position) {
		String[] arrayOfString;
		if (localTextBlock.subject2 < this.dealSessionList.firstSelected) {
			arrayOfString = new String[2];
			arrayOfString[0] = "compare (left)";
			arrayOfString[1] = "delete";
		} else if (localTextBlock.subject2 == this.dealSessionList.firstSelected) {
			arrayOfString = new String[1];
			arrayOfString[0] = "delete";
		} else if ((localTextBlock.subject2 > this.dealSessionList.firstSelected)
				&& (localTextBlock.subject2 < this.dealSessionList.secondSelected)) {
			arrayOfString = new String[3];
			arrayOfString[0] = "compare (left)";
			arrayOfString[1] = "compare (right)";
			arrayOfString[2] = "delete";
		} else if (localTextBlock.subject2 == this.dealSessionList.secondSelected) {
			arrayOfString = new String[1];
			arrayOfString[0] = "delete";
		} else {
			arrayOfString = new String[2];
			arrayOfString[0] = "compare (right)";
			arrayOfString[1] = "delete";
		}
		showPopupMenu(localTextBlock, position, arrayOfString);
	}

	/**
	 * The popup task runs on its own named thread, with an ExceptionLogger catching anything it
	 * throws.
	 */
	private void showNoDealsInfo(TextBlock block, Point point) {
		reset();
		PastePopupTask task = new PastePopupTask(this.session, this, this.view,
				block, false, point);
		Thread thread = new Thread(task, "showdeals nodeals");
		thread.setUncaughtExceptionHandler(new ExceptionLogger(
				"bbshowdeals1 nodeals"));
		thread.start();
	}

	/**
	 * Clicking a deal number always tries to use the deal.
	 */
	private void onDealAction(TextBlock block, Point point, boolean preOpen,
			boolean click) {
		useDeal(block);
	}

	/**
	 * Clicking a name uses the deal when flag is set. Otherwise it opens the deal for editing when
	 * preOpen is set, or shows its info popup.
	 */
	private void onDealPopup(TextBlock block, Point point, boolean preOpen,
			boolean flag) {
		if (flag) {
			useDeal(block);
		} else {
			if (preOpen) {
				editDeal(block);
			} else {
				showPopupInfo(block, point);
			}
		}
	}

	/**
	 * The editor receives the list, the session at subject2 and the clicked run's tag, which tells
	 * which of the three session texts was clicked.
	 */
	private void openSessionEditor(TextBlock localTextBlock, Point position) {
		PickSpec localPickSpec = new PickSpec(18, this, this.panelHost,
				this.dealSessionList, this.dealSessionList.sessions
						.elementAt(localTextBlock.subject2),
				localTextBlock.subject);
		SwingCallRunner.runOnEventThread(this.session, localPickSpec);
	}

	private void editDeal(TextBlock block) {
		// invokeAndWait blocks until ActionRunner has run on the event thread. Exceptions are
		// ignored, and the steps after it still run.
		try {
			SwingUtilities.invokeAndWait(new ActionRunner(this,
					"bbshowdeals editDeal", block));
		} catch (Exception localException) {
		}
		this.session.lastChildFrame();

		// The modal flag is set before the worker gets the redraw task; the caches and rules are
		// reloaded first so the redraw sees the edited deal.
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.modalFlag = true;
		}
		CacheReloader.refreshCaches();
		BridgeGameMain.ruleSetManager.updateVisibility();
		UpdateDisplayRunnable task = new UpdateDisplayRunnable(
				"bbshowdeals editDeal");
		// notify must be called while holding the monitor of pendingTasks, or Java throws
		// IllegalMonitorStateException.
		synchronized (BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement(task);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
	}

	/**
	 * Brings an already open window for the deal to the front instead of opening a second one.
	 * Otherwise it creates a new EditSessionFrame, initialises it, registers it as a child and
	 * then sets its title.
	 */
	public void openDealWindow(TextBlock block) {
		Deal localElement = this.list.elementAt(block.subject2);
		for (int i = 0; i < this.session.childFrameCount(); i++) {
			if (this.session.getChildFrame(i).leftAsPlayPanel().getNode() == localElement) {
				// getExtendedState() & 0 is always 0, so the frame's extended state is cleared
				// whatever it was.
				this.session.getChildFrame(i).setExtendedState(
						this.session.getChildFrame(i).getExtendedState() & 0);

				this.session.getChildFrame(i).toFront();
				return;
			}
		}
		EditSessionFrame localEditSessionFrame = new EditSessionFrame(
				this.session, this.list, localElement);

		localEditSessionFrame.initDealWindow();
		this.session.addChildFrame(localEditSessionFrame);
		localEditSessionFrame.setTitle();
	}

	/**
	 * The popup is told whether the deal is complete, and runs on its own named thread.
	 */
	private void showPopupInfo(TextBlock localTextBlock, Point position) {
		reset();
		PastePopupTask localPastePopupTask = new PastePopupTask(this.session,
				this, this.view, localTextBlock,
				this.list.elementAt(localTextBlock.subject2)
						.isComplete(), position);
		Thread localThread = new Thread(localPastePopupTask,
				"showdeals popupInfo");
		localThread.setUncaughtExceptionHandler(new ExceptionLogger(
				"bbshowdeals popupInfo"));
		localThread.start();
	}

	/**
	 * Only complete deals can be used. The element is reset, then a window raise and a title
	 * change are queued. Example: subject2 4 from "rubber.dat" gives "Card Table - Deal 5 from
	 * rubber.dat".
	 */
	private void useDeal(TextBlock localTextBlock) {
		if (!this.list.elementAt(localTextBlock.subject2)
				.isComplete()) {
			return;
		}
		this.list.resetElement(localTextBlock.subject2);
		WindowRaiser localWindowRaiser = new WindowRaiser(
				BridgeGameMain.mainFrame);
		// Both tasks go onto the shared uiLock queue while holding its lock, with the raiser
		// queued before the title update.
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.queuedTasks.addElement(localWindowRaiser);
		}
		String str = "Card Table - Deal "
				+ (localTextBlock.subject2 + 1) + " from " + this.list.name;

		TitleUpdater localTitleUpdater = new TitleUpdater(
				BridgeGameMain.mainFrame, str);

		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.queuedTasks.addElement(localTitleUpdater);
		}
	}

	/**
	 * Anchors the popup at the screen rectangle of the run's offset. Any exception there falls
	 * back to the click point with zero size. The popup is kept in activeTask and shown on the
	 * event thread, and the call waits for that.
	 */
	private void showPopupMenu(TextBlock localTextBlock, Point position,
			String[] items) {
		reset();
		int x;
		int y;
		int width;
		int height;
		try {
			Rectangle localRectangle = (Rectangle) this.view.textPane.modelToView2D(
					localTextBlock.options);

			x = localRectangle.x;
			y = localRectangle.y;
			width = localRectangle.width;
			height = localRectangle.height;
		} catch (Exception localException1) {
			x = position.x;
			y = position.y;
			width = 0;
			height = 0;
		}
		this.activeTask = new ButtonListPopup(this.session, this,
				localTextBlock, items, null, this.view.scrollPane, x, y, width, height,
				-1, true);
		try {
			SwingUtilities.invokeAndWait(new ActionRunner2(
					(ButtonListPopup) this.activeTask));
		} catch (Exception localException2) {
		}
	}

	@Override
	public void makeCall(TextBlock localTextBlock, String str, boolean bool,
			BidListView localBidListView) {
		if (localBidListView == this.activeTask) {
			this.activeTask = null;
		}
		switch (localTextBlock.subject) {
		case -1:
			break;
		case 39:
			handleMenuCommand(localTextBlock, str);
			break;
		case 40:
			handleMenuCommand(localTextBlock, str);
			break;
		case 41:
			handleMenuCommand(localTextBlock, str);
			break;
		case 44:
			applyRuleChange(localTextBlock, str);
			break;
		default:
			if (BridgeGameMain.debugMode) {
				System.out.println("Unknown showdeals change rule: "
						+ localTextBlock.subject);
			}
		}
	}

	/**
	 * The position of the chosen text in compareMoveNames decides the action. 0 makes the session
	 * the left one and 1 the right one. 2 deletes it, refreshes the host and sets needsRefresh so
	 * dispatchResult resets the caret. Any other position does nothing.
	 */
	public void applyRuleChange(TextBlock localTextBlock, String str) {
		switch (TextUtils.indexOfIdentity(str, compareMoveNames)) {
		case 0:
			this.dealSessionList.setFirstSelected(localTextBlock.subject2);

			break;
		case 1:
			this.dealSessionList.setSecondSelected(localTextBlock.subject2);

			break;
		case 2:
			this.dealSessionList.removeSession(localTextBlock.subject2);

			this.panelHost.refresh();
			this.needsRefresh = true;
			break;
		}
	}

	/**
	 * Compares by reference, so callers must pass the literal command strings themselves; an
	 * unmatched command is ignored. "paste" inserts after the clicked deal, and "insert" inserts
	 * at its position.
	 */
	public void handleMenuCommand(TextBlock localTextBlock, String str) {
		if (str == "copy") {
			copyDeal(localTextBlock);
		} else if (str == "paste") {
			pasteDeal(localTextBlock.subject2 + 1);
		} else if (str == "insert") {
			pasteDeal(localTextBlock.subject2);
		} else if (str == "delete") {
			deleteDeal(localTextBlock);
		} else if (str == "cut") {
			cutDeal(localTextBlock);
		} else if (str == "edit") {
			editDeal(localTextBlock);
		} else if (str == "use") {
			useDeal(localTextBlock);
		} else if (str == "rename") {
			renameDeal(localTextBlock);
		}
	}

	/**
	 * Stores a new BridgeDeal built from the clicked one, together with this list, the deal
	 * directory and the file name. pasteDeal later uses the stored list to tell whether the paste
	 * is into the same file.
	 */
	private void copyDeal(TextBlock localTextBlock) {
		BridgeGameMain.optionsStore.deal = new BridgeDeal(
				(BridgeDeal) this.dealSessionList.elementAt(localTextBlock.subject2));
		BridgeGameMain.optionsStore.dealFileHandle = this.dealSessionList;
		BridgeGameMain.optionsStore.dealDirectory = BridgeGameMain.iniSettings
				.getDealDirectory();
		BridgeGameMain.optionsStore.dealFileName = this.dealSessionList.name;
	}

	/**
	 * Does nothing when no deal has been copied. The new deal is attached to this list before
	 * insertion. A deal from another file gets " from " plus the source file's base name on its
	 * name. If that file's session count differs from this list's, its sessions are cleared.
	 * padBids then brings the sessions up to this list's count.
	 */
	private void pasteDeal(int i) {
		if (BridgeGameMain.optionsStore.deal == null) {
			return;
		}
		BridgeDeal localBridgeDeal = new BridgeDeal(
				(BridgeDeal) BridgeGameMain.optionsStore.deal);

		localBridgeDeal.sessionList = this.dealSessionList;
		localBridgeDeal.source = this.dealSessionList;
		if (this.dealSessionList != BridgeGameMain.optionsStore.dealFileHandle) {
			localBridgeDeal.dealName = localBridgeDeal.dealName + " from "
					+ DealUtils.fileBaseName(BridgeGameMain.optionsStore.dealFileName);

			localBridgeDeal.dealData = ("Deal " + localBridgeDeal.dealName);
			if (this.dealSessionList.getSessionCount() != localBridgeDeal
					.getBidCount()) {
				localBridgeDeal.sessions.clear();
			}
		}
		localBridgeDeal.padBids(this.dealSessionList.getSessionCount());

		this.dealSessionList.insertElementAt(localBridgeDeal, i);

		this.panelHost.refresh();
	}

	/**
	 * Removes the deal at the clicked index and redraws through panelHost.
	 */
	private void deleteDeal(TextBlock localTextBlock) {
		this.dealSessionList.remove(localTextBlock.subject2);

		this.panelHost.refresh();
	}

	/**
	 * Copy runs before delete so the stored deal is taken while the index still points at it.
	 */
	private void cutDeal(TextBlock localTextBlock) {
		copyDeal(localTextBlock);
		deleteDeal(localTextBlock);
	}

	/**
	 * Opens a PickSpec with code 16 for the clicked deal on the event thread.
	 */
	private void renameDeal(TextBlock localTextBlock) {
		PickSpec localPickSpec = new PickSpec(16, this, this.panelHost,
				this.dealSessionList, (BridgeDeal) this.dealSessionList
						.elementAt(localTextBlock.subject2), -1);
		SwingCallRunner.runOnEventThread(this.session, localPickSpec);
	}

	/**
	 * Returns the plural strain name for 0 to 4, and "not set" outside that range, such as the -1
	 * that bestStrain starts with.
	 */
	private String getDirectionName(int i) {
		if (i < 0) {
			return "not set";
		}
		if (i > 4) {
			return "not set";
		}
		return SUIT_NAMES_PLURAL[i];
	}
}
