import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/**
 * The help window: shows one help page, tutorial lesson or rule editor help page at a time, built
 * from text blocks by the page builders, and follows the links on it. Page ids below 100 are the
 * help topics (1 and 2 go back and forward through the pages seen, 40 to 49 are the rule editor
 * help of the current rule, which a negative id also shows), the others are tutorial lessons or
 * examples shown in a popup.
 */
public class HelpWindow extends JFrame implements Clickable, DebugMenuConstants, TrickPlayer {

	/** The state handed to the page builders; its topic is the page on show. */
	public HelpContext helpView = new HelpContext();

	/** Picker dialogs opened for this window, kept for the cursor updates. */
	public Window pickerDialog = null;
	public Window secondaryPicker = null;

	/** The popup opened last, null while none is open. */
	public Object activePopup = null;

	/** The example popups this window opened and that are still open. */
	public Vector<TextPopupDialog> children = new Vector<TextPopupDialog>();

	private JTextPane textPane;
	private JScrollPane scrollPane;
	private Vector<TextBlock> blocks = new Vector<TextBlock>();
	/**
	 * Page ids shown, in order; historyIndex points at the one on show, -1 before any is recorded.
	 */
	private Vector<Integer> history = new Vector<Integer>();
	private int historyIndex = -1;
	/**
	 * Null until a rule editor help page is built; buildPage then supplies a default rule.
	 */
	private RuleIdentity identity = null;
	private boolean debugMode;
	private boolean alternateWindow;
	private BridgeMenuBar caller = null;
	private int callerItem = -1;

	/** Topic pages, id and title, in the order of the contents page. */
	private static final int[] TOPIC_IDS = {
		12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32,
		33, 34, 35, 36, 37, 38, 39, 40, 140000, 4, 5, 6, 8, 7 };
	/**
	 * Parallel to TOPIC_IDS: the title at an index belongs to the id at the same index, so both
	 * arrays must keep the same length and order.
	 */
	private static final String[] TOPIC_TITLES = {
		"How to Play Bridge", "The Object of Bidding", "The Object of Playing",
		"Background Information", "Caveats", "Main Screen", "Control Panel", "Player Panels",
		"Ruleset Panel", "Game Panel", "Bids Panel", "What are rules?", "What is an assessment?",
		"What is a counter?", "How do I add a new rule?", "How do the rules bid?",
		"How do the rules make a play?", "How do I play the game?",
		"Using the Double Dummy Solver", "Grading bidding from a batch run",
		"DDS stats from a batch run", "Info Window", "How can I see what a player knows?",
		"Tracing a Play", "How are possible tricks determined?", "How are finesses determined?",
		"How do I work with deals?", "How do I run over the network?", "Editing a set of rules",
		"Texts of the Videos", "About", "Release Level", "Home Directory", "Home Directory Files",
		"Clipboard Contents" };

	/** Tutorials: first page id, lesson count, class, first lesson method, later lessons prefix. */
	private static final int[][] TUTORIAL_PAGES = {
		{ 150001, 35 }, { 160001, 33 }, { 170001, 20 }, { 180001, 46 }, { 190101, 25 } };
	/**
	 * Row i belongs to row i of TUTORIAL_PAGES, whose lessons run from the first page id for the
	 * lesson count, e.g. 150001 to 150035. Lesson 1 calls the second method name and lesson n the
	 * third with n appended, e.g. showLesson7.
	 */
	private static final String[][] TUTORIAL_METHODS = {
		{ "BiddingLessons", "showLesson1", "showLesson" },
		{ "BiddingRuleEditor", "editBiddingRule1", "editBiddingRule" },
		{ "TutorialLessons", "startLesson", "showLesson" },
		{ "PlayTracer", "traceLevel1", "traceLevel" },
		{ "DealTutorial", "loadFirstLesson", "loadLesson" } };

	public HelpWindow(int topic) {
		this(topic, false, false, false, false);
		// Only this constructor shows the window; the other leaves that to its caller.
		setVisible(true);
	}

	/**
	 * Builds the window on the given page. debugMode marks the rule editor tutor window and
	 * alternateWindow the second help window; each keeps its own place in the settings.
	 */
	public HelpWindow(int topic, boolean helpEnabled, boolean debugMode, boolean alternateWindow,
					  boolean flag) {
		super("Help");
		this.debugMode = debugMode;
		this.alternateWindow = alternateWindow;
		textPane = new JTextPane();
		textPane.setEditable(false);
		textPane.setBackground(Colors.textBackground);
		textPane.addMouseListener(new TextPaneMouseHandler4(this, textPane));
		scrollPane = new JScrollPane(textPane);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		// Closing is left to CloseListener instead of Swing's default.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new CloseListener(this));
		placeWindow();
		// The saver's flags match the settings groups placeWindow reads: main help window, tutor
		// window, or second window.
		addComponentListener(new WindowBoundsSaver(this, !debugMode && !alternateWindow, debugMode));
		showTopic(topic, helpEnabled, debugMode, alternateWindow, flag);
	}

	/** Sets the window where the settings last saw it, else at the default size. */
	private void placeWindow() {
		SettingsState s = BridgeGameMain.iniSettings;
		String w, h, x, y;
		// debugMode wins when both flags are set.
		if (!debugMode && !alternateWindow) {
			w = s.biddingWindowWidth; h = s.biddingWindowHeight;
			x = s.biddingWindowX; y = s.biddingWindowY;
		}
		else if (debugMode) {
			w = s.playWindowWidth; h = s.playWindowHeight; x = s.playWindowX; y = s.playWindowY;
		}
		else {
			w = s.windowWidth; h = s.windowHeight; x = s.windowX; y = s.windowY;
		}
		int width = Counters.parseIntOrDefault(w);
		int height = Counters.parseIntOrDefault(h);
		// A saved size of zero or less in either dimension falls back to two thirds of the default
		// frame width and its full height, e.g. 900 wide gives 600. The saved location is still
		// used.
		if (width <= 0 || height <= 0) {
			width = BridgeGameMain.defaultFrameWidth * 2 / 3;
			height = BridgeGameMain.defaultFrameHeight;
		}
		setSize(width, height);
		setLocation(Counters.parseIntOrDefault(x), Counters.parseIntOrDefault(y));
	}

	/** Shows a topic; the flags are those the window was built with. */
	public void showTopic(int topic, boolean helpEnabled, boolean debugMode,
						  boolean alternateWindow, boolean flag) {
		// The window kind is recorded again before the page is built, and the page goes into the
		// history.
		this.debugMode = debugMode;
		this.alternateWindow = alternateWindow;
		showPage(topic, true);
	}

	/** Records the menu bar (and its item) that asked for the topic on show. */
	public void setCaller(BridgeMenuBar menuBar, int item) {
		caller = menuBar;
		callerItem = item;
	}

	/** The rule whose editor help was built last, null before the first. */
	public RuleIdentity getIdentity() {
		return identity;
	}

	/**
	 * Shows page id: 1 and 2 step back and on through the pages seen, a tutorial lesson or a topic
	 * replaces the page on show (remembered when record is set), an example opens a popup.
	 */
	public void showPage(int id, boolean record) {
		// No topic given (the rule editor's help buttons): the rule editor help last shown.
		if (id < 0)
			id = RuleEditorHelp.previousHelpMode;
		// 1 steps back and 2 steps forward. A step off either end is ignored, e.g. Back on the
		// first page seen. A step never records, so the history stays intact.
		if (id == 1 || id == 2) {
			int next = historyIndex + (id == 1 ? -1 : 1);
			if (next < 0 || next >= history.size())
				return;
			historyIndex = next;
			id = history.elementAt(next).intValue();
			record = false;
		}
		// An example opens in a popup and leaves the page on show and the history untouched.
		if (showExample(id))
			return;
		Vector<TextBlock> page = new Vector<TextBlock>();
		int previous = helpView.currentPage;
		// The page on show is set before building because the builders read it, e.g. linkTarget
		// draws links to it as plain text. It is restored when no page has the id.
		helpView.currentPage = id;
		if (!buildPage(id, page)) {
			helpView.currentPage = previous;
			return;
		}
		if (record) {
			// Recording after stepping back drops the pages ahead, e.g. history 3, 12, 13 on 3,
			// then showing 20, gives 3, 20.
			while (history.size() > historyIndex + 1)
				history.removeElementAt(history.size() - 1);
			history.addElement(Integer.valueOf(id));
			historyIndex = history.size() - 1;
		}
		display(page);
	}

	/** Builds the rule editor help for rule and shows it. */
	public void runTutor(RuleIdentity rule) {
		Vector<TextBlock> page = new Vector<TextBlock>();
		identity = rule;
		RuleEditorHelp.openHelp(helpView, page, rule);
		// The tutor page is not recorded in the history.
		helpView.currentPage = RuleEditorHelp.helpMode;
		display(page);
	}

	/**
	 * Starts a tutorial: a rule's editor help; any other request (the window or panel that acted,
	 * and the step it took) builds the page on show again for the game's new state.
	 */
	public void startTutorial(Object tutorial, int step) {
		// Other requests rebuild the page on show without recording it again.
		if (tutorial instanceof RuleIdentity)
			runTutor((RuleIdentity) tutorial);
		else
			showPage(helpView.getTopic(), false);
	}

	/**
	 * Follows the link under point, if any: a link that opens or closes a section of the page
	 * (6100-6125 and 6200-6229 of the rule editor help, 4004 its underlining, 7501-7516 and
	 * 7601-7619 of the help pages) changes its flag and builds the page again, a link to a part of
	 * the main window flashes that part, any other shows its page.
	 */
	public void handleClick(Point point) {
		TextBlock block = TextPaneUtil.findRunAt(textPane, point, blocks);
		// flashes accepts null, so it can run before the null check.
		if (flashes(block))
			return;
		if (block == null || block.subject <= 0)
			return;
		int id = block.subject;
		if (id >= 6100 && id <= 6125) {
			RuleEditorHelp.commandStates.message = block;
			RuleEditorHelp.commandStates.apply();
		}
		else if (id >= 6200 && id <= 6229) {
			RuleEditorHelp.displayOptions.currentEvent = block;
			RuleEditorHelp.displayOptions.update();
		}
		else if (id == CODE_4004)
			BridgeGameMain.iniSettings.toggleUnderline();
		else if (id >= 7501 && id <= 7516)
			BridgeHelp.toggleOption(id);
		else if (id >= 7601 && id <= 7619)
			DdsHelpPages.toggleOption(id);
		else {
			showPage(id, true);
			return;
		}
		// After a toggle the same page is rebuilt without recording, so Back does not land on it
		// twice.
		showPage(helpView.getTopic(), false);
	}

	/** A link clicked in one of this window's example popups shows its page, or flashes its part. */
	public void makeCall(TextBlock link, String callType, boolean withDebugPauses,
						 BidListView popup) {
		if (!flashes(link) && link.subject > 0)
			showPage(link.subject, true);
	}

	/** A link of style 86 names a part of the main window (menu and option): it flashes. */
	private static boolean flashes(TextBlock link) {
		// Only style-86 links with subject 0 flash; subject2 and endOffset name the menu and
		// option.
		if (link == null || link.style != 86 || link.subject != 0)
			return false;
		MenuLoader.loadMenu(link.subject2, link.endOffset);
		return true;
	}

	/**
	 * The window holds no hand, so these TrickPlayer methods do nothing.
	 */
	public void showHand(BidListView bidList) { }
	public void reset() { }
	public BidListView getHand() { return null; }
	public void setHand(BidListView bidList) { }

	/** Closes the window with its popups and lets its owner build a new one. */
	public void close() {
		// children is locked here and in showExample, so no popup is added while the list is being
		// cleared.
		synchronized (children) {
			for (int i = 0; i < children.size(); i++)
				children.elementAt(i).dispose();
			children.clear();
		}
		activePopup = null;
		// A slot is cleared only if it still holds this window, so a newer window in it is kept.
		if (BridgeGameMain.biddingRules == this)
			BridgeGameMain.biddingRules = null;
		if (BridgeGameMain.playingRules == this)
			BridgeGameMain.playingRules = null;
		if (BridgeGameMain.tempRules == this)
			BridgeGameMain.tempRules = null;
		dispose();
	}

	private void display(Vector<TextBlock> page) {
		// blocks changes at once for handleClick; the pane itself is redrawn later on the event
		// thread.
		blocks = page;
		SwingUtilities.invokeLater(new TextPaneUpdater(textPane, page, ""));
	}

	/** Builds page id into page; false where no page has that id. */
	private boolean buildPage(int id, Vector<TextBlock> page) {
		// Pages 40 to 49 are rule editor help, with a default rule when none has been built.
		if (id >= 40 && id <= 49) {
			if (identity == null)
				identity = new RuleIdentity(CODE_100, EVENT_0, SUBACTION_0);
			RuleEditorHelp.helpMode = id;
			// Stored as previousHelpMode too, so a later negative id comes back to this page.
			RuleEditorHelp.previousHelpMode = id;
			RuleEditorHelp.openHelp(helpView, page, identity);
			return true;
		}
		for (int i = 0; i < TUTORIAL_PAGES.length; i++) {
			// E.g. id 160005 is lesson 5 of the second tutorial and calls editBiddingRule5.
			int lesson = id - TUTORIAL_PAGES[i][0] + 1;
			if (lesson >= 1 && lesson <= TUTORIAL_PAGES[i][1]) {
				String name = lesson == 1 ? TUTORIAL_METHODS[i][1] : TUTORIAL_METHODS[i][2] + lesson;
				// Builders are found by name. A missing class or method, or an exception inside
				// it, treats the id as having no page, and showPage restores the previous one.
				try {
					Method m = Class.forName(TUTORIAL_METHODS[i][0])
						.getMethod(name, HelpContext.class, Vector.class);
					m.invoke(null, helpView, page);
				}
				catch (Exception e) {
					return false;
				}
				return true;
			}
		}
		switch (id) {
		case 3:	addContents(page); break;
		case 4:
			HelpPage2.addTitle("About", helpView, page);
			page.addElement(new TextBlock(20480, 0));
			page.addElement(new TextBlock("Version " + BridgeGameMain.versionString.trim()
				+ ", built " + BridgeGameMain.buildDate + "."));
			break;
		case 5:
			HelpPage2.addTitle("Release Level", helpView, page);
			page.addElement(new TextBlock(20480, 0));
			page.addElement(new TextBlock("Release " + BridgeGameMain.versionString.trim()
				+ ", last changed " + BridgeGameMain.lastModifiedDate + "."));
			break;
		case 6:
			HelpPage2.addTitle("Home Directory", helpView, page);
			page.addElement(new TextBlock(20480, 0));
			page.addElement(new TextBlock(BridgeGameMain.currentDirectory));
			break;
		case 7:
			HelpPage2.addTitle("Clipboard Contents", helpView, page);
			page.addElement(new TextBlock(20480, 0));
			page.addElement(new TextBlock(clipboardText()));
			break;
		case 8:
			HelpPage2.addTitle("Home Directory Files", helpView, page);
			page.addElement(new TextBlock(20480, 0));
			// list gives null when the path is no directory or cannot be read; the page then has
			// only its title.
			String[] names = new File(BridgeGameMain.currentDirectory).list();
			for (int i = 0; names != null && i < names.length; i++)
				page.addElement(new TextBlock(names[i] + "\n"));
			break;
		case 12: BridgeHelp.addIntroductionHelp(helpView, page); break;
		case 13: BridgeHelp.addBiddingObjectHelp(helpView, page); break;
		case 14: BridgeHelp.addPlayingHelp(helpView, page); break;
		case 15: HelpText.addBackground(helpView, page); break;
		case 16: HelpText.addCaveats(helpView, page); break;
		case 17: BridgeHelpPages.writeMainScreenHelp(helpView, page); break;
		case 18: BridgeHelpPages.writeControlPanelHelp(helpView, page); break;
		case 19: BridgeHelpPages.writePlayerPanelsHelp(helpView, page); break;
		case 20: BridgeHelpPages.writeRulesetPanelHelp(helpView, page); break;
		case 21: BridgeHelpPages.writeGamePanelHelp(helpView, page); break;
		case 22: BridgeHelpPages.writeBidsPanelHelp(helpView, page); break;
		case 23: RuleHelpContent.fillRulesIntroduction(helpView, page); break;
		case 24: BiddingRulesHelp.addAssessmentIntro(helpView, page); break;
		case 25: CounterHelp.addCounterHelp(helpView, page); break;
		case 26: RuleEditorHelp2.buildHelp(helpView, page); break;
		case 27: BiddingHelpPages.populateBidRules(helpView, page); break;
		case 28: PlayHelp.appendPlayHelp(helpView, page); break;
		case 29: PlayHelpText.addPlayHelp(helpView, page); break;
		case 30: DdsHelpPages.showDdsHelp(helpView, page); break;
		case 31: DdsHelpPages.showBidGradingHelp(helpView, page); break;
		case 32: DdsHelpPages.showBatchRunStatsHelp(helpView, page); break;
		case 33: HelpText2.addInfoWindowHelp(helpView, page); break;
		case 34: PlayerKnowledgeHelp.addPlayerKnowledgeHelp(helpView, page); break;
		case 35: TraceHelp.fillHelp(helpView, page); break;
		case 36: BridgeDealReport.appendTricksHelp(helpView, page); break;
		case 37: FinesseHelp.addFinesseOverview(helpView, page); break;
		case 38: DealHelpText.addDealsHelp(helpView, page); break;
		case 39: NetworkHelp.addNetworkHelp(helpView, page); break;
		case 140000: HelpPage.addTutorialItems(helpView, page); break;
		default: return false;
		}
		return true;
	}

	/** The general help page: a link to every topic. */
	private void addContents(Vector<TextBlock> page) {
		HelpPage2.addTitle("General Help", helpView, page);
		page.addElement(new TextBlock(20480, 0));
		for (int i = 0; i < TOPIC_IDS.length; i++) {
			page.addElement(new TextBlock(TOPIC_IDS[i], TOPIC_TITLES[i],
										  helpView.linkTarget(TOPIC_IDS[i])));
			page.addElement(new TextBlock("\n"));
		}
	}

	private static String clipboardText() {
		// Any failure, including a clipboard that holds no text, gives the fallback message.
		try {
			return (String) Toolkit.getDefaultToolkit().getSystemClipboard()
				.getData(DataFlavor.stringFlavor);
		}
		catch (Exception e) {
			return "The clipboard holds no text.";
		}
	}

	/** Opens the example of link id in a popup; false where id is no example. */
	private boolean showExample(int id) {
		Vector<TextBlock> text;
		switch (id) {
		case 2301: text = BridgeHelpPages.rulesetPreferencesHelp(); break;
		case 2302: text = BridgeHelpPages.rulesetRulesHelp(); break;
		case 2601: text = RuleHelpContent.fillRuleExamples(); break;
		case 2602: text = RuleHelpContent.fillTestsOverview(); break;
		case 2603: text = RuleHelpContent.fillRuleActions(); break;
		case 2604: text = RuleHelpContent.fillKnowledgeTests(); break;
		case 2605: text = RuleHelpContent.fillHandTests(); break;
		case 2606: text = RuleHelpContent.fillCounterTests(); break;
		case 2607: text = RuleHelpContent.fillPreviousPlayTests(); break;
		case 2608: text = RuleHelpContent.fillSavingValues(); break;
		case 2609: text = RuleHelpContent.fillSetValueTests(); break;
		case 2610: text = RuleHelpContent.fillAssessmentNames(); break;
		case 2611: text = RuleHelpContent.fillBiddingRules(); break;
		case 2612: text = RuleHelpContent.fillPlayingRules(); break;
		case 2613: text = RuleHelpContent.fillAssessmentExplanation(); break;
		case 2614: text = RuleHelpContent.fillCounterByAssessment(); break;
		case 2615: text = RuleHelpContent.fillStepBids(); break;
		case 2616: text = RuleHelpContent.fillValueOnlyAssessments(); break;
		case 2701: text = BiddingRulesHelp.openingBiddingGroup(); break;
		case 2702: text = BiddingRulesHelp.setPointCountAssessment(); break;
		case 2703: text = BiddingRulesHelp.youWereDealtSlamAssessment(); break;
		case 2704: text = BiddingRulesHelp.poorHandAssessment(); break;
		case 2705: text = BiddingRulesHelp.goodHandBiddableSuitAssessment(); break;
		case 2706: text = BiddingRulesHelp.goodHandAssessment(); break;
		case 2707: text = BiddingRulesHelp.biddableSuitAssessment(); break;
		case 2708: text = BiddingRulesHelp.assessmentNameExamples(); break;
		case 2709: text = BiddingRulesHelp.assessmentNameNegations(); break;
		case 2710: text = BiddingRulesHelp.goodHandBiddableSuitTrueTests(); break;
		case 2711: text = BiddingRulesHelp.goodHandBiddableSuitFalseTests(); break;
		case 2712: text = BiddingRulesHelp.poorHandConclusionExamples(); break;
		case 2801: text = CounterHelp.getHighCardRulesHelp(); break;
		case 2802: text = CounterHelp.getSuitsCountHelp(); break;
		case 2803: text = CounterHelp.getPointCountHelp(); break;
		case 2804: text = CounterHelp.getHighCardCountHelp(); break;
		case 2805: text = CounterHelp.getShortSuitsHelp(); break;
		case 2806: text = CounterHelp.getRuleOf20Help(); break;
		case 3001: text = BiddingHelpPages.bidReviewExample(); break;
		case 3002: text = BiddingHelpPages.openingSelectorText(); break;
		case 3003: text = BiddingHelpPages.notOpenedAssessmentText(); break;
		case 3004: text = BiddingHelpPages.openingMainGroupText(); break;
		case 3005: text = BiddingHelpPages.sampleSelectorText(); break;
		case 3006: text = BiddingHelpPages.goodHandAssessmentText(); break;
		case 3007: text = BiddingHelpPages.pointCountAssessmentText(); break;
		case 3008: text = BiddingHelpPages.biddableSuitAssessmentText(); break;
		case 3009: text = BiddingHelpPages.northHandText(); break;
		case 3301: text = HelpText2.createBiddingExample(); break;
		case 3302: text = HelpText2.createSecondBiddingExample(); break;
		case 3401: text = PlayerKnowledgeHelp.getDealExampleDisplay(); break;
		case 3402: text = PlayerKnowledgeHelp.getBiddingCountsDisplay(); break;
		case 3403: text = PlayerKnowledgeHelp.getPlayingCountsDisplay(); break;
		case 3404: text = PlayerKnowledgeHelp.getPlayerQualitiesDisplay(); break;
		case 3405: text = PlayerKnowledgeHelp.getHandQualitiesDisplay(); break;
		case 3406: text = PlayerKnowledgeHelp.getHoldingsDisplay(); break;
		case 3407: text = PlayerKnowledgeHelp.getInferencesDisplay(); break;
		case 3408: text = PlayerKnowledgeHelp.getPossibleDiscardTricksDisplay(); break;
		case 3409: text = PlayerKnowledgeHelp.getEntriesStoppersDisplay(); break;
		case 3410: text = PlayerKnowledgeHelp.getFinessesDisplay(); break;
		case 3101: text = PlayHelp.playHelp(helpView); break;
		case 3102: text = PlayHelp.getCardInfoHelp(); break;
		case 3103: text = PlayHelp.getEntriesStoppersHelp(); break;
		case 3104: text = PlayHelp.getEntriesViewHelp(); break;
		case 3105: text = PlayHelp.getEntriesStoppersSample(); break;
		case 3106: text = PlayHelp.getInferenceHelp(); break;
		case 3601: text = BridgeDealReport.buildTricksHelp(helpView); break;
		case 3602: text = BridgeDealReport.buildSuitPlayText(); break;
		case 3603: text = BridgeDealReport.buildExampleDealText(); break;
		case 3604: text = BridgeDealReport.buildExampleSetupText(); break;
		case 3605: text = BridgeDealReport.reportLines(); break;
		case 3606: text = BridgeDealReport.buildPossibleTricksHelp(); break;
		case 3607: text = BridgeDealReport.buildSuitsHelp(); break;
		case 3608: text = BridgeDealReport.buildLayoutLines(); break;
		case 3609: text = BridgeDealReport.buildLine2(); break;
		case 3610: text = BridgeDealReport.buildSuitsSection(); break;
		case 3611: text = BridgeDealReport.buildPlaySection(); break;
		case 3612: text = BridgeDealReport.buildTrickResultsView(); break;
		case 3613: text = BridgeDealReport.buildHeadingsOnlyView(); break;
		case 3614: text = BridgeDealReport.buildTrickCountsView(); break;
		case 3615: text = BridgeDealReport.possibleTricksHelp(); break;
		case 3616: text = BridgeDealReport.discardHighlightHelp(); break;
		case 3617: text = BridgeDealReport.sureTricksHighlightHelp(); break;
		case 3618: text = BridgeDealReport.winLoseHelp(); break;
		case 3619: text = BridgeDealReport.tricksPerPassHelp(); break;
		case 3620: text = BridgeDealReport.getDealDiagram(); break;
		case 3701: text = FinesseHelp.getFinesseOverview(helpView); break;
		case 3801: text = DealHelpText.getDealFileListing(); break;
		case 3802: text = DealHelpText.getBatchOutputHelp(); break;
		case 4001: text = RuleEditorHelp.buildCallReferenceHelp(); break;
		case 4002: text = RuleEditorHelp.describeConfiguration(); break;
		case 4003: text = RuleEditorHelp.homeDirectoryHelp(); break;
		case 4005: text = RuleEditorHelp.configurationHelp(); break;
		case 4006: text = RuleEditorHelp.rulesetInfoHelp(); break;
		case 4007: text = RuleEditorHelp.buildOverviewHelp(); break;
		case 4008: case 4009: case 4010: text = RuleEditorHelp.getShowingHelp(); break;
		case 4011: case 4013: text = RuleEditorHelp.commandsHelp(); break;
		case 4012: text = RuleEditorHelp.getHelpText(); break;
		case 4014: text = RuleEditorHelp.getContentPanelHelp(); break;
		case 4015: text = RuleEditorHelp.buildCategoryHelp(); break;
		case 4201: text = DdsHelpPages.getSampleBatchRunStats(); break;
		case 4202: text = DdsHelpPages.getSampleBidFileListing(); break;
		case 4203: text = DdsHelpPages.getSampleSessionListing(); break;
		case 4204: text = DdsHelpPages.getSampleDealsListing(); break;
		case 3702: text = FinesseHelp.getFinesseDisplayHelp(); break;
		case 3703: text = FinesseHelp.getOnlyFinessesDisplay(); break;
		case 3704: text = FinesseHelp.getFinessesAndReasonsDisplay(); break;
		case 3705: text = FinesseHelp.getDiscardFinesseDisplay(); break;
		case 3706: text = FinesseHelp.getFinesseType1Help(); break;
		case 3707: text = FinesseHelp.getFinesseType2Help(); break;
		case 3708: text = FinesseHelp.getFinesseType3Help(); break;
		case 3709: text = FinesseHelp.getFinesseType4Help(); break;
		case 3710: text = FinesseHelp.getFinesseType5Help(); break;
		case 3711: text = FinesseHelp.getNoFinesseHelp(); break;
		default: return false;
		}
		// The popup is three quarters of this window's width and half its height, 40 pixels in
		// from its corner. An 800 by 600 window at 100, 100 gives a 600 by 300 popup at 140, 140.
		TextPopupDialog popup = new TextPopupDialog(this, getTitle(), this, true, true, text,
			getWidth() * 3 / 4, getHeight() / 2, getX() + 40, getY() + 40, false, false);
		popup.addWindowListener(new WindowCloseRemover(this, popup));
		// Locked as in close, so the list is not cleared while a popup is added.
		synchronized (children) {
			children.addElement(popup);
		}
		activePopup = popup;
		return true;
	}

	/** Name of a request's origin (100, 200, ... 1700). */
	public static String getContractName(int origin) {
		// 100 maps to the first name and 1700 to the seventeenth, e.g. 250 maps to the second.
		// Anything out of range, e.g. 50, gives the last name.
		int index = origin / 100 - 1;
		if (index < 0 || index >= originMenuNames.length)
			index = originMenuNames.length - 1;
		return originMenuNames[index];
	}

	/** Name of a request's action. */
	public static String getSuitName(int action) {
		// An action out of range gives the last name.
		if (action < 0 || action >= eventNames.length)
			return eventNames[eventNames.length - 1];
		return eventNames[action];
	}

	/** Name of a request's sub action. */
	public static String getResultName(int subAction) {
		// A sub action out of range gives the last name.
		if (subAction < 0 || subAction >= subactionNames.length)
			return subactionNames[subactionNames.length - 1];
		return subactionNames[subAction];
	}
}
