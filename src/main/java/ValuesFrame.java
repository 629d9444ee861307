/*
 * Builds a Swing window that shows one bridge player's calculated data in one of ten views, such
 * as counters, qualities, holdings, inferences, possible tricks, entries, finesses or a trace of
 * the last play. Each display is made by refresh, which rebuilds the segments list of TextBlock
 * runs through the selected view's append method and queues the result under the shared UI lock
 * for a TextPaneUpdater to draw. Some runs carry a rule id; clicking one opens a ButtonListPopup
 * of choices. The choice comes back through makeCall, which updates a mode field, writes the
 * per-seat setting where one exists and calls refresh again. Per-seat settings are read once at
 * construction and written back to BridgeGameMain.iniSettings as the user changes them.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

/**
 * displays calculated values set for player
 *  - counters, player qualities, entries, finesses, etc.
 */
@SuppressWarnings("serial")
public class ValuesFrame extends JFrame
	implements BridgeConstants2,
		BridgeBidConstants, BridgeConstants, LayoutConstants, TrickPlayer,
		BidListView, DebugMenuConstants {

	/** 
	 * views that can be displayed
	 */

	private static final int BIDDING_COUNTS_VIEW		= 0;
	private static final int PLAYING_COUNTS_VIEW		= 1;
	private static final int PLAYER_QUALITIES_VIEW		= 2;
	private static final int HAND_QUALITIES_VIEW		= 3;
	private static final int HOLDINGS_VIEW				= 4;
	private static final int INFERENCES_VIEW			= 5;
	private static final int POSSIBLE_TRICKS_VIEW		= 6;
	private static final int ENTRIES_VIEW				= 7;
	private static final int FINESSES_VIEW				= 8;
	private static final int TRACE_VIEW					= 9;

	/** rule ids for selectable text */
	private static final int VIEW_RULE				= 1;
	/**
	 * Rule ids are stored as the subject of clickable TextBlocks, and handleClick and makeCall
	 * dispatch on them; a subject of -1 marks text that opens no menu.
	 */
	private static final int COUNTER_RULE			= 2;
	private static final int SOURCE_RULE			= 3;
	private static final int HIGHLIGHT_RULE			= 4;
	private static final int SUITS_RULE				= 5;
	private static final int FINESSE_RULE			= 6;

	/** view names */

	private static final String BIDDING_COUNTS_LABEL	= "Bidding Counts";
	private static final String PLAYING_COUNTS_LABEL	= "Playing Counts";
	private static final String PLAYER_QUALITIES_LABEL	= "Player Qualities";
	private static final String HAND_QUALITIES_LABEL	= "Hand Qualities";
	private static final String HOLDINGS_LABEL			= "Holdings";
	private static final String INFERENCES_LABEL		= "Inferences";
	private static final String POSSIBLE_TRICKS_LABEL	= "Possible / Discard Tricks";
	private static final String ENTRIES_LABEL			= "Entries / Stoppers";
	private static final String FINESSES_LABEL			= "Finesses";
	private static final String TRACE_LABEL				= "Trace of Last Play";
	/**
	 * Indexed by the view constants, so the order must match BIDDING_COUNTS_VIEW (0) through
	 * TRACE_VIEW (9); changeView turns a chosen label back into a view number by its position
	 * here.
	 */
	private static final String VIEW_LABELS[] =
		{BIDDING_COUNTS_LABEL, PLAYING_COUNTS_LABEL, PLAYER_QUALITIES_LABEL, HAND_QUALITIES_LABEL, 
			HOLDINGS_LABEL, INFERENCES_LABEL, POSSIBLE_TRICKS_LABEL, ENTRIES_LABEL, FINESSES_LABEL, TRACE_LABEL};

	/** view names in settings */

	private static final String BIDDING_KEY				= "Bidding";
	private static final String PLAYING_KEY				= "Playing";
	private static final String PLAYER_KEY				= "Player";
	private static final String HAND_KEY				= "Hand";
	private static final String HOLDINGS_KEY			= "Holdings";
	private static final String INFERENCES_KEY			= "Inferences";
	private static final String POSSIBLE_KEY			= "Possible";
	private static final String ENTRIES_KEY				= "Entries";
	private static final String FINESSES_KEY			= "Finesses";
	private static final String TRACE_KEY				= "Trace";
	/**
	 * Parallel to VIEW_LABELS: the key at a view's index is what is saved per seat, and it is
	 * looked up case-insensitively on load.
	 */
	private static final String VIEW_KEYS[] =
		{BIDDING_KEY, PLAYING_KEY, PLAYER_KEY, HAND_KEY, 
			HOLDINGS_KEY, INFERENCES_KEY, POSSIBLE_KEY, ENTRIES_KEY, FINESSES_KEY, TRACE_KEY};

	/** possible source for data */
	private static final String ACTUAL_KEY			= "actual";
	private static final String INFERRED_KEY		= "inferred";
	/**
	 * Index 0 is actual cards and 1 is inferred, matching sourceIndex; the same strings are shown
	 * in the selector and offered in its popup.
	 */
	private static final String SOURCE_KEYS[] = {ACTUAL_KEY, INFERRED_KEY};

	/** names for highlight modes of trick counts */
	private static final String HIGHLIGHT_NONE			= "none";
	private static final String HIGHLIGHT_DISCARD		= "vs discard";
	private static final String HIGHLIGHT_SURE			= "vs sure tricks";
	/**
	 * Position gives highlightMode: 0 none, 1 vs discard, 2 vs sure tricks. The per-seat settings
	 * instead hold the shorter keys "none", "discard" and "sure".
	 */
	private static final String HIGHLIGHT_LABELS[] =
		{HIGHLIGHT_NONE, HIGHLIGHT_DISCARD, HIGHLIGHT_SURE};

	/** names for suits section modes */

	private static final String SUITS_HEADINGS_ONLY	= "headings only";
	private static final String SUITS_PLAY_1		= "headings and play 1";
	private static final String SUITS_PLAY_2		= "headings and play 2";
	private static final String SUITS_ALL			= "all";
	/**
	 * Position gives suitsMode; the short list lacks "all", so mode 3 can only be picked when
	 * BridgeGameMain.showAllSuitsOption makes the long list appear.
	 */
	private static final String SUITS_LABELS_SHORT[] =
		{SUITS_HEADINGS_ONLY, SUITS_PLAY_1, SUITS_PLAY_2};
	private static final String SUITS_LABELS_LONG[] =
		{SUITS_HEADINGS_ONLY, SUITS_PLAY_1, SUITS_PLAY_2, SUITS_ALL};

	/** values for finesse data to show */

	private static final String FINESSE_ONLY_LABEL		= "only finesses";
	private static final String FINESSE_REASONS_LABEL	= "finesses and reasons for no finesse";
	/**
	 * Position gives finesseMode: 0 shows only found finesses, and 1 also shows the grid's label
	 * for each cell that has no finesse.
	 */
	private static final String FINESSE_LABELS[] =
		{FINESSE_ONLY_LABEL, FINESSE_REASONS_LABEL};

	/** names in settings for finesse data to show */

	private static final String FINESSE_ONLY_KEY	= "FinessesOnly";
	private static final String FINESSE_REASONS_KEY	= "FinessesReasons";
	/**
	 * Parallel to FINESSE_LABELS; the key at finesseMode is what changeFinesse saves for the seat
	 * and what loadFinesseSettings reads back.
	 */
	private static final String FINESSE_KEYS[] =
		{FINESSE_ONLY_KEY, FINESSE_REASONS_KEY};

	/** player name used in frame title */
	private String playerName;
	
	/** player object reference */
	private BridgePlayer seat;
	
	/** currently selected view */
	private int selectedView;

	/** window display components */
	private JPanel contentPanel;
	private JTextPane textPane;
	private JScrollPane scrollPane;
	private JScrollBar verticalScrollBar;
	private JScrollBar horizontalScrollBar;

	/** listener handling window close by user */
	private WindowCloseHandler windowListener;

	/** listener handling window move/sizing */
	private WindowGeometryListener4 componentListener;

	/** listener handling mouse activity in text pane */
	private DisplayMouseListener mouseListener;

	/** currently selected view of counters */
	private Ruleset counters;
	/**
	 * Counter view name passed to the seat's rule collection; null is shown as "All counters" in
	 * the selector.
	 */
	private String selectedCounterName;

	/** source to use when displaying data */
	private int sourceIndex;

	/** suits section mode */
	private int suitsMode;

	/** highlight mode */
	private int highlightMode;

	/** finesse mode */
	private int finesseMode;

	/** state of text displayed in pane */
	private EditBlockState textPanel;

	/** blocks of text displayed in pane */
	private Vector<TextBlock> segments;

	/** currently displayed menu instance */
	private BidListView popup;

	public static final long VERSION_ID = 98655745167L;

	// following done only one time when frame is built
	/**
	 * constructor sets display and loads calculators
	 */
	public ValuesFrame(
			String title,
			BridgePlayer player) {
		// set initial frame title
		super("Values Set for " + title);
		// playerName is kept apart from the seat. The value "Current Player" marks the frame that
		// follows whichever seat is active, and update uses it to choose which players slot to
		// clear.
		playerName = title;
		seat = player;

		// get counter views
		counters = player.getCurrentSystem();
		// The current system's label seeds selectedCounterName; loadViewSettings may replace both
		// through updateCounters when the start view is a counter view.
		selectedCounterName = counters.getCounterLabel();

		// set display parameters
		if (BridgeGameMain.iniSettings.boundsMode == ACTUAL_KEY){
			// Actual cards (0) are used only when the settings ask for them and this player
			// already has bidding bounds; every other case starts on inferred (1). For example,
			// boundsMode actual with no bidding bounds yet gives 1.
			if (player.getBiddingBounds() == null){
				sourceIndex = 1;
			} else {
				sourceIndex = 0;
			}
		} else {
			sourceIndex = 1;
		}
		// The suits section always starts at headings only; unlike the view, highlight and finesse
		// modes, it is not read from or written to settings.
		suitsMode = 0;
		// Order matters: the two settings loads set selectedView, highlightMode and finesseMode,
		// which the first refresh inside buildLayout reads, and updateCounters needs seat already
		// assigned.
		loadFinesseSettings(seat);
		loadViewSettings(seat);
		buildLayout();
	}
	/**
	 * Reads the seat's saved view and highlight keys. Seat index 0 to 3 picks which setting to
	 * read, and any other index falls through to the defaults.
	 */
	private void loadViewSettings(BridgePlayer player){
		// set view
		String key;
		switch (player.getSeatIndex()){
		case 0:
			key = BridgeGameMain.iniSettings.viewSeat0;
			break;
		case 1:
			key = BridgeGameMain.iniSettings.viewSeat1;
			break;
		case 2:
			key = BridgeGameMain.iniSettings.viewSeat2;
			break;
		case 3:
			key = BridgeGameMain.iniSettings.viewSeat3;
			break;
		default:
			key = HIGHLIGHT_NONE;
		}		
		// Matching ignores case against VIEW_KEYS, so "playing" and "Playing" both give
		// PLAYING_COUNTS_VIEW; an unmatched key gives -1.
		selectedView = TextUtils.indexOfIgnoreCase(key, VIEW_KEYS);
		if (selectedView == -1){
			// With no usable saved view, the kind of system held in counters decides between the
			// two counter views.
			if (counters.isBidding() == true){
				selectedView = BIDDING_COUNTS_VIEW;
			} else {
				selectedView = PLAYING_COUNTS_VIEW;
			}
		}

		// set highlight mode
		switch (player.getSeatIndex()){
		case 0:
			key = BridgeGameMain.iniSettings.highlightSeat0;
			break;
		case 1:
			key = BridgeGameMain.iniSettings.highlightSeat1;
			break;
		case 2:
			key = BridgeGameMain.iniSettings.highlightSeat2;
			break;
		case 3:
			key = BridgeGameMain.iniSettings.highlightSeat3;
			break;
		default:
			key = HIGHLIGHT_NONE;
		}
		// Accepts the same keys changeHighlight saves, in any case; anything else, including the
		// default, means no highlight.
		if (key.equalsIgnoreCase("sure")){
			highlightMode = 2;
		} else if (key.equalsIgnoreCase("discard")){
			highlightMode = 1;
		} else {
			highlightMode = 0;
		}
		
		// avoid trace view if nothing available
		if (selectedView == TRACE_VIEW){
			selectedView = POSSIBLE_TRICKS_VIEW;
		}
		
		// get current view definition if a counter view
		updateCounters();
	}
	/**
	 * Only the reasons key, in any case, selects mode 1; a missing, unknown or only-finesses key
	 * gives 0.
	 */
	private void loadFinesseSettings(BridgePlayer player){
		// set finesse mode
		String key;
		switch (player.getSeatIndex()){
		case 0:
			key = BridgeGameMain.iniSettings.finesseSeat0;
			break;
		case 1:
			key = BridgeGameMain.iniSettings.finesseSeat1;
			break;
		case 2:
			key = BridgeGameMain.iniSettings.finesseSeat2;
			break;
		case 3:
			key = BridgeGameMain.iniSettings.finesseSeat3;
			break;
		default:
			key = "none";
		}
		if (key.equalsIgnoreCase(FINESSE_REASONS_KEY)){
			finesseMode = 1;
		} else {
			finesseMode = 0;
		}
	}
	/**
	 * Builds the window once: listeners, a read-only text pane inside a scroll pane that fills the
	 * panel, then an initial refresh and a size and position taken from the seat's saved geometry
	 * or derived from the main frame.
	 */
	private void buildLayout(){
		// handle close
		windowListener = new WindowCloseHandler(this, false);
		addWindowListener(windowListener);
			
		// handle move and resizing
		componentListener = new WindowGeometryListener4(this);
		addComponentListener(componentListener);

		// set icon
		setIconImage(Resources.appIcon.getImage());
	
		// add content panel
		contentPanel = new JPanel();
		getContentPane().add(contentPanel);

		// set up the content panel
		contentPanel.setForeground(Colors.panelForeground);
		contentPanel.setBackground(Colors.panelBackground);
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		Insets standardInset = new Insets(3, 3, 3, 3);
		SoftBevelBorder borderStyle = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		Font font = BridgeGameMain.boldMonoFont14;
		contentPanel.setLayout(gb);
		contentPanel.setBorder(borderStyle);

		// setup text pane
		textPane = new JTextPane();
		// Clicks in the pane reach handleClick through this listener; this is how the clickable
		// rule text opens its menus.
		mouseListener = new DisplayMouseListener(this, textPane);
		textPane.addMouseListener(mouseListener);

		textPane.setEditable(false);
		textPane.setFont(font);
		textPane.setForeground(Colors.textForeground);
		textPane.setBackground(Colors.textBackground);

		// hide caret and keep view from following it
		textPane.getCaret().setVisible(false);
		((DefaultCaret)textPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
		// With NEVER_UPDATE set above, rewriting the document does not scroll the view to the
		// caret, and with focus off the read-only pane shows no caret.
		textPane.setFocusable(false);

		// create scroll panel
		scrollPane = new JScrollPane();
		verticalScrollBar = scrollPane.getVerticalScrollBar();
		horizontalScrollBar = scrollPane.getHorizontalScrollBar();
		scrollPane.getViewport().setView(textPane);
		// EditBlockState pairs the pane with its scroll pane. refresh hands a copy of it to each
		// queued update, and openPopup reads its textPane and scrollPane to place menus.
		textPanel = new EditBlockState(textPane, scrollPane);
		// segments must exist before the refresh below, which clears and refills it.
		segments = new Vector<TextBlock>();

		// set up constraints and add scroll pane
		gc.gridx = 0;
		gc.gridy = 0;
		// Weights of 1.0 with BOTH fill let the scroll pane take all extra space when the frame is
		// resized.
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		gc.insets = standardInset;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gb.addLayoutComponent(scrollPane, gc);
		contentPanel.add(scrollPane);
	
		// layout components
		refresh();
		pack();

		// get frame size and location from settings
		Rectangle startBounds = BridgeGameMain.mainFrame.getBounds();
		Dimension startSize = getSize();

		// make frame wider
		startSize.width += 30;

		// add room for views with possible tricks
		startSize.width = startBounds.width - 50;
		startSize.height = startBounds.height + 50;

		// Centring example: a main frame at x 100, y 80, 800 by 600 gives a 750 by 650 frame, so
		// defaultX = 100 + 400 - 375 = 125 and defaultY = 80 + 300 - 325 = 55. Negative results
		// are clamped to 0 so the origin is never negative.
		int defaultX = (startBounds.x + (startBounds.width / 2)) -
			(startSize.width / 2);
		if (defaultX < 0){
			defaultX = 0;
		}
		int defaultY = (startBounds.y + (startBounds.height / 2)) -
			(startSize.height / 2);
		if (defaultY < 0){
			defaultY = 0;
		}
		int w, h;
		int x, y;
		// Each seat index 0 to 3 has its own saved width, height and position, and
		// parseIntOrDefault is given the derived value for each. Any other seat index uses the
		// derived geometry directly.
		switch (seat.getSeatIndex()){
		case 0:
			w = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesWidth0, startSize.width);
			h = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesHeight0, startSize.height);
			x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesX0, defaultX);
			y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesY0, defaultY);
			break;
		case 1:
			w = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesWidth1, startSize.width);
			h = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesHeight1, startSize.height);
			x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesX1, defaultX);
			y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesY1, defaultY);
			break;
		case 2:
			w = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesWidth2, startSize.width);
			h = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesHeight2, startSize.height);
			x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesX2, defaultX);
			y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesY2, defaultY);
			break;
		case 3:
			w = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesWidth3, startSize.width);
			h = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesHeight3, startSize.height);
			x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesX3, defaultX);
			y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.valuesY3, defaultY);
			break;
		default:
			w = startSize.width;
			h = startSize.height;
			x = defaultX;
			y = defaultY;
		}

		// resize and position
		this.pack();
		setSize(w, h);
		setLocation(x, y);
		// The frame is shown as the last step of construction, after the first refresh has already
		// been queued.
		setVisible(true);
	}
	/**
	 * @return player for view
	 */
	public BridgePlayer getSeat(){
		return seat;
	}

	/**
	 * @param player is current player
	 * sync with game state
	 * if Overall (says "Current Player") then make sure following tabbed player
	 */
	public void setSeat(BridgePlayer player){
		// When a different player is passed, only the frame named "Current Player" follows it; a
		// per-seat frame returns without refreshing. The same seat always refreshes, which keeps
		// the text in step with game state.
		if (seat != player){
			if (playerName != "Current Player"){
				return;
			}
			seat = player;
		}
		refresh();
	}

	/**
	 * @param view is view to display
	 */
	public void setSelectedView(int view){
		// Callers must pass a view index from 0 to 9, since it indexes VIEW_KEYS directly. The key
		// is saved for seats 0 to 3 before the counters are reloaded and the text is rebuilt.
		selectedView = view;
		switch (seat.getSeatIndex()){
		case 0:
			BridgeGameMain.iniSettings.viewSeat0 = VIEW_KEYS[view];
			break;
		case 1:
			BridgeGameMain.iniSettings.viewSeat1 = VIEW_KEYS[view];
			break;
		case 2:
			BridgeGameMain.iniSettings.viewSeat2 = VIEW_KEYS[view];
			break;
		case 3:
			BridgeGameMain.iniSettings.viewSeat3 = VIEW_KEYS[view];
		}
		// updateCounters must run before refresh so that a counter view shows the system that
		// matches it.
		updateCounters();
		refresh();
	}

	/**
	 * load rules for view if need to display determined counters or qualities
	 */
	private void updateCounters(){
		// The bidding view reads the seat's bidding system and the playing view its playing
		// system, each time resetting the selected counter name to that system's label. Other
		// views leave counters and the name as they were.
		if (selectedView == BIDDING_COUNTS_VIEW){
			counters = seat.getBiddingSystem();
			selectedCounterName = counters.getCounterLabel();
		} else if (selectedView == PLAYING_COUNTS_VIEW){
			counters = seat.getPlayingSystem();
			selectedCounterName = counters.getCounterLabel();
		}
	}

	// following done each time player shows values
	/**
	 * sets content and location for all views
	 */
	public void refresh(){
		String format = "";
		// The title names the player and the view; for example, playerName North with view 8 gives
		// "Values Set for North - Finesses".
		setTitle("Values Set for " + playerName + " - " + VIEW_LABELS[selectedView]);
		
		// rebuild the text blocks
		segments.clear();
		// segments is rebuilt from empty on every call, so the runs describe exactly the current
		// view and modes.
		segments.addElement(new TextBlock(20480, 0));
		segments.addElement(new TextBlock("Information Displayed:", 320));
		segments.addElement(new TextBlock(" "));
		// The view name is a clickable run under VIEW_RULE; clicking it opens the view menu.
		segments.addElement(new TextBlock(VIEW_RULE, VIEW_LABELS[selectedView],
			80));
		// Only the possible tricks, entries and finesses views read sourceIndex, so only they show
		// the actual/inferred selector.
		if ((selectedView == POSSIBLE_TRICKS_VIEW)||
				(selectedView == ENTRIES_VIEW)||
				(selectedView == FINESSES_VIEW)){
			String label = "Use cards: ";
			segments.addElement(new TextBlock("   "));
			segments.addElement(new TextBlock(label, 320));
			segments.addElement(new TextBlock(SOURCE_RULE,
				SOURCE_KEYS[sourceIndex], 80));
		}
		segments.addElement(new TextBlock("\n\n"));
		// Each view appends its own runs after the common header. The two counter views share
		// appendCounterSection, which chooses the system's rules by selectedView.
		switch (selectedView){
		case BIDDING_COUNTS_VIEW:
			appendCounterSection();
			break;

		case PLAYING_COUNTS_VIEW:
			appendCounterSection();
			break;

		case PLAYER_QUALITIES_VIEW:
			appendQualitySection();
			break;

		case HAND_QUALITIES_VIEW:
			appendHoldingSection();
			break;

		case HOLDINGS_VIEW:
			appendQualitySection();
			break;

		case INFERENCES_VIEW:
			appendInferenceSection();
			break;

		case POSSIBLE_TRICKS_VIEW:
			appendPossibleTricks();
			break;

		case ENTRIES_VIEW:
			appendEntries();
			break;

		case FINESSES_VIEW:
			appendFinesses();
			break;

		case TRACE_VIEW:
			appendTrace();
			break;

		default:
			break;
		}

		// set message if no content found
		switch (selectedView){
		// format is this view's no-content message, handed to the updater together with the runs;
		// a view number outside 0 to 9 gets the error message.
		case BIDDING_COUNTS_VIEW:
			format = "\n\nNo bidding qualities found";
			break;

		case PLAYING_COUNTS_VIEW:
			format = "\n\nNo playing qualities found";
			break;

		case PLAYER_QUALITIES_VIEW:
			format = "\n\nNo player qualities found";
			break;

		case HAND_QUALITIES_VIEW:
			format = "\n\nNo hand qualities found";
			break;

		case HOLDINGS_VIEW:
			format = "\n\nNo player qualities found";
			break;

		case INFERENCES_VIEW:
			format = "\n\nNo inferred information found";
			break;

		case POSSIBLE_TRICKS_VIEW:
			format = "\n\nNo possible tricks comments";
			break;

		case ENTRIES_VIEW:
			format = "\n\nNo entries found";
			break;

		case FINESSES_VIEW:
			format = "\n\nNo finesses found";
			break;

		case TRACE_VIEW:
			format = "\n\nNo trace of last play found";
			break;

		default:
			format = "\n\nError showing values";
		}

		// show content by adding to game log processing queue
		TextPaneUtil.updateOffsets(segments);
		// The queued task gets its own list, so a later refresh that clears segments does not
		// empty the one waiting to be drawn; the TextBlock objects themselves are shared.
		Vector<TextBlock> runs = new Vector<TextBlock>();
		for (int i = 0; i < segments.size(); i++){
			runs.addElement(segments.elementAt(i));
		}
		TextPaneUpdater updater = new TextPaneUpdater(runs,
			(EditBlockState)textPanel.copy(), format);
		// The task is added under uiLock because the queue is shared with whatever drains it; the
		// text is drawn later, not during this call.
		synchronized(BridgeGameMain.uiLock){
			BridgeGameMain.uiLock.queuedTasks.addElement(updater);
		}
	}

	/**
	 * adds counters using current view
	 */
	private void appendCounterSection(){
		// The counter selector appears only when the system defines counter views, and a null name
		// is shown as "All counters".
		segments.addElement(new TextBlock(20480, 2));
		segments.addElement(new TextBlock("View:", 320));
		segments.addElement(new TextBlock(" "));
		if (counters.counterViews.size() > 0){
			if (selectedCounterName == null){
				segments.addElement(new TextBlock(COUNTER_RULE,
					"All counters", 80));
			} else {
				segments.addElement(new TextBlock(COUNTER_RULE,
					selectedCounterName, 80));
			}
		} else {
			segments.addElement(new TextBlock("There are no views defined"));
		}
		segments.addElement(new TextBlock("\n\n"));
		 		
		// showPlaying is held false while the seat collects rules and set true again once
		// collection returns.
		BridgeGameMain.showPlaying = false;
		switch (selectedView){
		case BIDDING_COUNTS_VIEW:
			// Bidding counts go through collectRulesForNorth with the flag true, and playing
			// counts go through collectRulesForEast; both add their runs directly to segments.
			seat.collectRulesForNorth(segments, selectedCounterName, true);
			break;

		case PLAYING_COUNTS_VIEW:
			seat.collectRulesForEast(segments, selectedCounterName);
			break;

		default:
			return;
		}
		BridgeGameMain.showPlaying = true;
	}

	/**
	 * adds player qualities
	 */
	private void appendQualitySection(){
		// Player qualities come from listQualities and holdings from listRules. A null array gets
		// the "not been set" message and an empty one the "no ... defined" message.
		segments.addElement(new TextBlock(20480, 2));

		// show rules
		String qualities[];
		switch (selectedView){
		case PLAYER_QUALITIES_VIEW:
			qualities = seat.listQualities();
			break;

		case HOLDINGS_VIEW:
			qualities = seat.listRules();
			break;
	
		default:
			return;
		}

		if (qualities != null){
			if (qualities.length > 0){
				for (int i = 0; i < qualities.length; i++){
					segments.addElement(new TextBlock(qualities[i]));
					segments.addElement(new TextBlock("\n"));
				}
			} else {
				segments.addElement(new TextBlock(20480, 2));
				if (selectedView == PLAYER_QUALITIES_VIEW){
					segments.addElement(new TextBlock("There are no player qualities defined"));
				} else {
					segments.addElement(new TextBlock("There are no holdings defined"));
				}
			}
		} else {
				segments.addElement(new TextBlock(20480, 2));
				if (selectedView == PLAYER_QUALITIES_VIEW){
					segments.addElement(new TextBlock("Player qualities have not been set"));
				} else {
					segments.addElement(new TextBlock("Holdings have not been set"));
				}
		}
	}

	/**
	 * shows holdings for seat, both original and current
	 */
	private void appendHoldingSection(){
		// Two summary rows give each suit's original length and cards left in 9-character columns.
		// Four groups of labelled rows then show suit holdings by length and by major/minor rank,
		// both current and as dealt.
		segments.addElement(new TextBlock(20480, 2));

		// get labels for hand qualities
		int labelWidth = 19;
		// labelWidth 19 sets both the pattern label width and the padding before " = ", so the
		// values line up; only the first returned label is shown.
		String labels[] = seat.listPattern(labelWidth);
		String line;

		// add header stuff
		segments.addElement(new TextBlock("                    Spades   Hearts  Diamonds  Clubs"));
		segments.addElement(new TextBlock("\n"));
		line = "original length";
		String cardsLeftLine = "     cards left";
		// Suits run from index 3 down to 0 to match the Spades, Hearts, Diamonds, Clubs header. A
		// null suit prints "undecided" in place of both numbers.
		for (int i = 3; i >= 0; i--){
			BridgeHandView hand = seat.getHand().getSuit(i);
			if (hand == null){
				line += "undecided";
				cardsLeftLine += "undecided";
			} else {
				line += TextUtils.padLeft(hand.length(), 9);
				cardsLeftLine += TextUtils.padLeft(hand.getTrickCount(), 9);
			}
		}
		segments.addElement(new TextBlock(line));
		segments.addElement(new TextBlock("\n"));
		segments.addElement(new TextBlock(cardsLeftLine));
		segments.addElement(new TextBlock("\n\n"));

		// add remaining lines
		segments.addElement(new TextBlock(labels[0]));
		segments.addElement(new TextBlock("\n"));

		// Current holdings ordered by length, one "label = lead text" row for each entry of
		// SUIT_RANKS_BY_LENGTH.
		for (int i = 0; i < SUIT_RANKS_BY_LENGTH.length; i++){
			line = TextUtils.padRight(SUIT_RANKS_BY_LENGTH[i], labelWidth) + " = ";

			// add current holding
			BridgeHandView hand = seat.getHand().getPrimarySuit(i);
			if (hand == null){
				line += "undecided";
			} else {
				line += hand.getLeadText();
			}
			segments.addElement(new TextBlock(line));
			segments.addElement(new TextBlock("\n"));
		}

		// add dealt holding
		for (int i = 0; i < SUIT_RANKS_BY_LENGTH_DEALT.length; i++){
			line = TextUtils.padRight(SUIT_RANKS_BY_LENGTH_DEALT[i], labelWidth) + " = ";
	
			BridgeHandView hand = seat.getHand().getTertiarySuit(i);
			if (hand == null){
				line += "undecided";
			} else {
				line += hand.getLeadText();
			}
			segments.addElement(new TextBlock(line));
			segments.addElement(new TextBlock("\n"));
		}
		// Major and minor holdings come from getSecondarySuit, and their dealt forms from
		// getQuaternarySuit below; every missing suit reads "undecided".
		for (int i = 0; i < MAJOR_MINOR_RANKS.length; i++){
			line = TextUtils.padRight(MAJOR_MINOR_RANKS[i], labelWidth) + " = ";
	 		BridgeHandView hand = seat.getHand().getSecondarySuit(i);
			if (hand == null){
				line += "undecided";
			} else {
				line += hand.getLeadText();
			}
			segments.addElement(new TextBlock(line));
			segments.addElement(new TextBlock("\n"));
		}
		for (int i = 0; i < MAJOR_MINOR_RANKS_DEALT.length; i++){
			line = TextUtils.padRight(MAJOR_MINOR_RANKS_DEALT[i], labelWidth) + " = ";
	
			BridgeHandView hand = seat.getHand().getQuaternarySuit(i);
			if (hand == null){
				line += "undecided";
			} else {
				line += hand.getLeadText();
			}
			segments.addElement(new TextBlock(line));
			segments.addElement(new TextBlock("\n"));
		}
	}

	/**
	 * displays inferred data on whole group of players
	 */
	private void appendInferenceSection(){
		// The viewing seat comes first, then the seats at relative indexes 1, 2 and 3 as returned
		// by getPlayerByIndex, each block separated by a blank line.
		segments.addElement(new TextBlock(20480, 2));
		appendInferenceHeader();
		segments.addElement(new TextBlock("\n\n"));
		segments.addElement(new TextBlock(20480, 2));
		appendInferenceSeat(1);
		segments.addElement(new TextBlock("\n\n"));
		segments.addElement(new TextBlock(20480, 2));
		appendInferenceSeat(2);
		segments.addElement(new TextBlock("\n\n"));
		segments.addElement(new TextBlock(20480, 2));
		appendInferenceSeat(3);
	}

	/**
	 * shows information on player
	 */
	private void appendInferenceHeader(){
		String header;

		// set seat and name
		if (seat.getBiddingSystem() == null){
			// Without a bidding system the default self-first seat names are used; otherwise the
			// system's own name list is used, whose entry 0 names the viewing seat.
			header = TextUtils.capitalize(SEAT_NAMES_SELF_FIRST[0]);
		} else {
			header = TextUtils.capitalize(
				seat.getBiddingSystem().options.selfNames[0]);
		}
		header += " (" + seat.getName();

		// add role
		if (BridgeGameMain.gameView.isPlaying() == true){
			header += " - " + seat.translateName("playing role");
		}
		header += ")";

		// highlight line if seat or declarer
		int coloring;
		// Coloring 6 marks the current bidder during bidding, or the declarer while play is
		// unfinished; every other case, including finished play, uses 320.
		if (BridgeGameMain.gameView.isPlaying() == false){
			if (seat == BridgeGameMain.gameView.getCurrentBidder()){
				coloring = 6;
			} else {
				coloring = 320;
			}
		} else if (BridgeGameMain.gameView.isPlayFinished() == false){
			if (seat == BridgeGameMain.gameView.getDeclarer()){
				coloring = 6;
			} else {
				coloring = 320;
			}
		} else {
			coloring = 320;
		}
		segments.addElement(new TextBlock(header, coloring));
		segments.addElement(new TextBlock("\n"));

		// show last call if any
		segments.addElement(new TextBlock(20480, 4));
		// getLastBid returning null picks the "have not bid" line; otherwise the bid's own text is
		// shown.
		AbstractBid last = BridgeGameMain.gameView.getLastBid(seat);
		if (last == null){
			segments.addElement(new TextBlock("have not bid"));
		} else {
			header = "last call was " + last.toString();
			segments.addElement(new TextBlock(header));
		}
	}

	/**
	 * displays inferred data on player
	 */
	private void appendInferenceSeat(int index){
		StringBuffer buffer = new StringBuffer();
		// index is relative to the viewing seat and also selects the matching name from the same
		// list used in the header.
		BridgePlayer center = seat.getPlayerByIndex(index);

		// set seat and name
		if (seat.getBiddingSystem() == null){
			buffer.append(TextUtils.capitalize(SEAT_NAMES_SELF_FIRST[index]));
		} else {
			buffer.append(TextUtils.capitalize(
				seat.getBiddingSystem().options.selfNames[index]));
		}
		buffer.append(" (");
		buffer.append(center.getName());

		// add role
		if (BridgeGameMain.gameView.isPlaying() == true){
			buffer.append(" - ");
			buffer.append(center.translateName("playing role"));
		}
		buffer.append(")");

		// highlight line if seat or declarer
		int coloring;
		if (BridgeGameMain.gameView.isPlaying() == false){
			if (center == BridgeGameMain.gameView.getCurrentBidder()){
				coloring = 6;
			} else {
				coloring = 320;
			}
		} else if (BridgeGameMain.gameView.isPlayFinished() == false){
			if (center == BridgeGameMain.gameView.getDeclarer()){
				coloring = 6;
			} else {
				coloring = 320;
			}
		} else {
			coloring = 320;
		}
		segments.addElement(new TextBlock(buffer.toString(), coloring));
		segments.addElement(new TextBlock("\n"));

		// show last call if any
		segments.addElement(new TextBlock(20480, 4));
		AbstractBid last = BridgeGameMain.gameView.getLastBid(center);
		if (last == null){
			segments.addElement(new TextBlock("has not bid"));
		} else {
			// The last bid's context supplies both the bid-range entries and the suit
			// descriptions, which are merged into one block of text.
			Assignment record = last.getContext();

			// lines coming from context
			Vector<BidRange> bids;
			Vector<Bid> descriptions;

			bids = record.ownBids.getEntries();
			descriptions = record.mySequence.getSuits();

			String description;

			// add last bid
			description = "last call was " + last.toString();
			segments.addElement(new TextBlock(description));

			// get bid range descriptions
			String tempDescription = "";
			// Each description goes on its own line; because tempDescription starts as "", no
			// newline is placed before the first one.
			for (int i = 0; i < bids.size(); i++){
				description = bids.elementAt(i).getCompactDescription();
				if (description != ""){
					if (tempDescription != ""){
						tempDescription += "\n";
					}
					tempDescription += description;
				}
			}

			// add suit descriptions
			// sorted by placing each suit in turn
			for (int i = 3; i >= 0; i--){
				for (int j = 0; j < descriptions.size(); j++){
					if ((descriptions.elementAt(j) instanceof LengthSuit) == true){
						continue;
					}
					if (descriptions.elementAt(j).suitLabel.equals(SUIT_NAMES_PLURAL_4[i])){
						description = descriptions.elementAt(j).describeUncertainSuit();
						if (description != ""){
							if (tempDescription != ""){
								tempDescription += "\n";
							}
							tempDescription += description;
						}
					}
				}
			}

			// add long suits
			for (int i = 0; i < 3; i++){
				for (int j = 0; j < descriptions.size(); j++){
					if (descriptions.elementAt(j).suitLabel.equals(
							SUIT_RANKS_BY_LENGTH[i]) == true){
						description = descriptions.elementAt(j).describeUncertainSuit();
						if (description != ""){
							if (tempDescription != ""){
								tempDescription += "\n";
							}
							tempDescription += description;
						}
					}
				}
			}

			// add major and minor suits
			for (int i = 0; i <= 3; i++){
				for (int j = 0; j < descriptions.size(); j++){
					if (descriptions.elementAt(j).suitLabel.equals(
							MAJOR_MINOR_RANKS[i]) == true){
						description = descriptions.elementAt(j).describeUncertainSuit();
						if (description != ""){
							if (tempDescription != ""){
								tempDescription += "\n";
							}
							tempDescription += description;
						}
					}
				}
			}

			// display text if there is any
			if (tempDescription != ""){
				segments.addElement(new TextBlock("\n"));
				segments.addElement(new TextBlock(20480, 6));
				segments.addElement(new TextBlock(tempDescription));
			}
		}
	}

	/**
	 * add comment about possible tricks for all suits
	 */
	private void appendPossibleTricks(){
		segments.addElement(new TextBlock(20480, 2));
		BridgeHand hand;
		BridgeHand playerHand;
		// With actual cards selected but no bidding bounds, sourceIndex itself switches to
		// inferred, so later refreshes stay on inferred until the user picks actual again.
		if (sourceIndex == 0){
			hand = seat.getBiddingBounds();
			playerHand = seat.getPlayingBounds();
			if (hand == null){
				sourceIndex = 1;
				hand = seat.getBiddingInferredBounds();
				playerHand = seat.getPlayingInferredBounds();
			}
		} else {
			hand = seat.getBiddingInferredBounds();
			playerHand = seat.getPlayingInferredBounds();
		}
		// With no hand from either source, only the spacing block above is added.
		if (hand == null){
			return;
		}

		// display summary information on hand
		String text;
		text = Indent.indent;
		segments.addElement(new TextBlock(text));
		segments.addElement(new TextBlock("Player:", 320));
		text = " " + hand.playerName + "   ";
		segments.addElement(new TextBlock(text));
		segments.addElement(new TextBlock("Leader:", 320));
		text = " " + hand.leaderSeat;
		segments.addElement(new TextBlock(text));
		segments.addElement(new TextBlock("   "));
		segments.addElement(new TextBlock("Order:", 320));
		// An playOrder of -1 means play order is not set. Otherwise it indexes ORDINAL_NAMES.
		if (hand.playOrder == -1){
			segments.addElement(new TextBlock(" not set"));
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock("Player is not ready to play"));
		} else {
			text = " " + ORDINAL_NAMES[hand.playOrder];
			segments.addElement(new TextBlock(text));

			// show tricks left and declarer
			segments.addElement(new TextBlock("   Tricks left:", 320));
			text = " " + BridgeGameMain.gameView.getTricksLeft();
			segments.addElement(new TextBlock(text));
			String info = BridgeGameMain.gameView.getDeclarerName();
			// The declarer name is shown only when one is set; otherwise the label is left blank.
			if (info == "not set"){
				text = "   Declarer: ";
			} else {
				text = "   Declarer: " + info;
			}
			segments.addElement(new TextBlock(text));
			segments.addElement(new TextBlock("\n\n"));

			// show uneven counts on place basis
			info = Indent.indent + "Possible Trick Counts:   Highlight trick counts: ";
			segments.addElement(new TextBlock(info, 320));
			segments.addElement(new TextBlock(HIGHLIGHT_RULE,
				HIGHLIGHT_LABELS[highlightMode], 80));
			segments.addElement(new TextBlock("\n"));
			// The calculated hand formats its counts with the highlight mode and with the player's
			// own playing view passed alongside.
			hand.formatCountsNorthSouth(segments, highlightMode, playerHand);
			
			// add legend for highlight colors
			if (highlightMode == 1){
				segments.addElement(new TextBlock("\n\n"));
				segments.addElement(new TextBlock(Indent.indent +
					"         yellow ", 6));
				segments.addElement(new TextBlock(" an opponent gains tricks"));
				segments.addElement(new TextBlock("\n"));
				segments.addElement(new TextBlock(Indent.indent +
					"         red    ", 1));
				segments.addElement(new TextBlock(" the player or their partner loses tricks"));
				segments.addElement(new TextBlock("\n"));
				segments.addElement(new TextBlock(Indent.indent +
					"         cream  ", 5));
				segments.addElement(new TextBlock(" an opponent loses tricks"));
				segments.addElement(new TextBlock("\n"));
				segments.addElement(new TextBlock(Indent.indent +
					"         green  ", 4));
				segments.addElement(new TextBlock(" the player or their partner gains tricks"));
			} else if (highlightMode == 2){
				segments.addElement(new TextBlock("\n\n"));
				segments.addElement(new TextBlock(Indent.indent +
					"         yellow ", 6));
				segments.addElement(new TextBlock(" sure tricks are the only tricks an opponent has in that suit"));
				segments.addElement(new TextBlock("\n"));
				segments.addElement(new TextBlock(Indent.indent +
					"         red    ", 1));
				segments.addElement(new TextBlock(" all of the cards an opponent has in that suit are sure tricks"));
				segments.addElement(new TextBlock("\n"));
				segments.addElement(new TextBlock(Indent.indent +
					"         cream  ", 5));
				segments.addElement(new TextBlock(" sure tricks are the only tricks player or partner has in that suit"));
				segments.addElement(new TextBlock("\n"));
				segments.addElement(new TextBlock(Indent.indent +
					"         green  ", 4));
				segments.addElement(new TextBlock(" all of the cards player or partner has in that suit are sure tricks"));
			}

			// show tricks by lead winner / loser counts
			text = Indent.indent + "Win/Lose:";
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock(text, 320));
			segments.addElement(new TextBlock("\n\n"));
			// appendWinLoseCounts and appendTricksPerPass choose their hands from sourceIndex
			// again, so the fallback above also applies to them.
			appendWinLoseCounts();

			// show tricks by pass
			text = Indent.indent + "Tricks per pass per leader:";
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock(text, 320));
			segments.addElement(new TextBlock("\n\n"));
			appendTricksPerPass();

			// show suit details
			text = Indent.indent + "Suits:  Show: ";
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock(text, 320));
			// The label shown is suitsMode's entry in the long or short list, depending on
			// showAllSuitsOption.
			if (BridgeGameMain.showAllSuitsOption == true){
				segments.addElement(new TextBlock(SUITS_RULE,
					SUITS_LABELS_LONG[suitsMode], 80));
			} else {
				segments.addElement(new TextBlock(SUITS_RULE,
					SUITS_LABELS_SHORT[suitsMode], 80));
			}
			// appendSuits writes suit detail at the level suitsMode gives: 0 headings only, 1 and
			// 2 headings with play, 3 all.
			hand.appendSuits(segments, suitsMode, playerHand);
		}
		segments.addElement(new TextBlock("\n"));
	}
	/**
	 * adds possible tricks using whichever hand is available
	 */
	private void appendPossibleTricksSummary(){
		// The summary line uses the actual bidding bounds when present and the inferred ones
		// otherwise, while the trick counts and suits below follow sourceIndex.
		segments.addElement(new TextBlock(20480, 2));
		BridgeHand cheatingHand = seat.getBiddingBounds();
		BridgeHand cheatingPlayerHand = seat.getPlayingBounds();
		BridgeHand hand = seat.getBiddingInferredBounds();
		BridgeHand playerHand = seat.getPlayingInferredBounds();
		BridgeHand displayHand;
		if (cheatingHand == null){
			displayHand = hand;
		} else {
			displayHand = cheatingHand;
		}
		if (displayHand == null){
			return;
		}

		// display summary information on hand
		String text;
		text = Indent.indent;
		segments.addElement(new TextBlock(text));
		segments.addElement(new TextBlock("Player:", 320));
		text = " " + displayHand.playerName + "   ";
		segments.addElement(new TextBlock(text));
		segments.addElement(new TextBlock("Leader:", 320));
		text = " " + displayHand.leaderSeat;
		segments.addElement(new TextBlock(text));
		segments.addElement(new TextBlock("   "));
		segments.addElement(new TextBlock("Order:", 320));
		if (displayHand.playOrder == -1){
			segments.addElement(new TextBlock(" not set"));
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock("Player is not ready to play"));
		} else {
			text = " " + ORDINAL_NAMES[displayHand.playOrder];
			segments.addElement(new TextBlock(text));

			// show tricks left and declarer
			segments.addElement(new TextBlock("   Tricks left:", 320));
			text = " " + BridgeGameMain.gameView.getTricksLeft();
			segments.addElement(new TextBlock(text));
			String info = BridgeGameMain.gameView.getDeclarerName();
			if (info == "not set"){
				text = "   Declarer: ";
			} else {
				text = "   Declarer: " + info;
			}
			segments.addElement(new TextBlock(text));
			segments.addElement(new TextBlock("\n\n"));

			// show uneven counts on place basis
			if (((sourceIndex == 0)&&(cheatingHand == null))||
					((sourceIndex == 1)&&(hand == null))){
				if (sourceIndex == 0){
					segments.addElement(new TextBlock(Indent.indent +
						"  Player can not see the other players' actual cards"));
				} else {
					segments.addElement(new TextBlock(Indent.indent +
						"  Player has not inferred the other players' cards"));
				}
				segments.addElement(new TextBlock("\n\n"));
				segments.addElement(new TextBlock("\n\n"));
				segments.addElement(new TextBlock("\n\n"));
				segments.addElement(new TextBlock("\n"));
			} else {
				info = Indent.indent + "Possible Trick Counts:  ";
				segments.addElement(new TextBlock(info, 320));
				segments.addElement(new TextBlock("Highlight trick counts:", 320));
				segments.addElement(new TextBlock(" "));
				segments.addElement(new TextBlock(HIGHLIGHT_RULE,
					HIGHLIGHT_LABELS[highlightMode], 80));
				segments.addElement(new TextBlock("\n"));
				if (sourceIndex == 0){
					cheatingHand.formatCountsNorthSouth(segments, highlightMode,
						cheatingPlayerHand);
				} else {
					hand.formatCountsNorthSouth(segments, highlightMode, playerHand);
				}
			}

			// show tricks by lead winner / loser counts
			text = Indent.indent + "Win/Lose:";
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock(text, 320));
			segments.addElement(new TextBlock("\n\n"));
			appendWinLoseCounts();

			// show tricks by pass
			text = Indent.indent + "Tricks per pass per leader:";
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock(text, 320));
			segments.addElement(new TextBlock("\n\n"));
			appendTricksPerPass();

			// show suit details
			text = Indent.indent + "Suits: ";
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock(text, 320));
			if (BridgeGameMain.showAllSuitsOption == true){
				segments.addElement(new TextBlock(SUITS_RULE,
					SUITS_LABELS_LONG[suitsMode], 80));
			} else {
				segments.addElement(new TextBlock(SUITS_RULE,
					SUITS_LABELS_SHORT[suitsMode], 80));
			}
			// Suit details are added only when the selected source has a hand.
			if ((sourceIndex == 0)&&(cheatingHand != null)){
				cheatingHand.appendSuits(segments, suitsMode, cheatingPlayerHand);
			} else if ((sourceIndex == 1)&&(hand != null)){
				hand.appendSuits(segments, suitsMode, playerHand);
			}
		}
		segments.addElement(new TextBlock("\n"));
	}
	/**
	 * add comment about tricks with lead for all suits
	 */
	private void appendWinLoseCounts(){
		// get hand to show and which player to check for ruffs
		BridgeHand cheatingHand;
		BridgeHand cheatingPlayerHand;
		// Actual source reads the true bounds and inferred source the inferred bounds; the bidding
		// hand gives the counts and comments, and the playing hand gives the player's comparison
		// column.
		if (sourceIndex == 0){
			cheatingHand = seat.getBiddingBounds();
			cheatingPlayerHand = seat.getPlayingBounds();
		} else {
			cheatingHand = seat.getBiddingInferredBounds();
			cheatingPlayerHand = seat.getPlayingInferredBounds();
		}
		if (cheatingHand == null){
			segments.addElement(new TextBlock("Unable to show win/lose counts\n"));
			return;
		}

		// get tricks with lead
		int counts[] = new int[4];
		// describeLeads fills up to four comment rows per suit and a count per suit; the player's
		// call passes null for counts, so only its comments are used.
		String comments[][] = new String[4][4];
		cheatingHand.describeLeads(comments, counts);

		// get calculated counts using player
		String playerComments[][];
		if (cheatingPlayerHand == null){
			playerComments = EMPTY_COMMENT_GRID;
		} else {
			playerComments = new String[4][4];
			cheatingPlayerHand.describeLeads(playerComments, null);
		}
		
		// format comments for each suit
		int declarer = BridgeGameMain.gameView.getTrumpSuit();
		int coloring;
		// Suits run from index 3 down to 0, the same order as the other sections.
		for (int i = 3; i > -1; i--){
			if (counts[i] > 0){
				coloring = 0;
			} else {
				coloring = 8;
			}
			segments.addElement(new TextBlock("  "));
			if (i == declarer){
				segments.addElement(new TextBlock(SUIT_NAMES_4_PADDED[i], 4));
			} else {
				segments.addElement(new TextBlock(SUIT_NAMES_4_PADDED[i], coloring));
			}
			segments.addElement(new TextBlock("  " + comments[i][0], coloring));
			if (playerComments[i][0] != ""){
				segments.addElement(new TextBlock("     " +
					playerComments[i][0], coloring));
			}
			segments.addElement(new TextBlock("\n"));
			// Each further row prints only if the previous row printed and either column has text
			// there; a run of blanks keeps the player's column aligned when the calculated cell is
			// empty.
			if ((comments[i][1] != "")||(playerComments[i][1] != "")){
				if (comments[i][1] == ""){
					segments.addElement(new TextBlock("                                           "));
				} else {
					segments.addElement(new TextBlock("            " + comments[i][1], coloring));
				}
				if (playerComments[i][1] != ""){
					segments.addElement(new TextBlock("     " +
						playerComments[i][1], coloring));
				}
				segments.addElement(new TextBlock("\n"));
				if ((comments[i][2] != "")||(playerComments[i][2] != "")){
					if (comments[i][2] == ""){
						segments.addElement(new TextBlock("                                           "));
					} else {
						segments.addElement(new TextBlock("            " + comments[i][2], coloring));
					}
					if (playerComments[i][2] != ""){
						segments.addElement(new TextBlock("     " +
							playerComments[i][2], coloring));
					}
					segments.addElement(new TextBlock("\n"));
					if ((comments[i][3] != "")||(playerComments[i][3] != "")){
						if (comments[i][3] == ""){
							segments.addElement(new TextBlock("                                           "));
						} else {
							segments.addElement(new TextBlock("            " + comments[i][3], coloring));
						}
						if (playerComments[i][3] != ""){
							segments.addElement(new TextBlock("     " +
								playerComments[i][3], coloring));
						}
						segments.addElement(new TextBlock("\n"));
					}
				}
			}
		}
		// Every suit ends with a newline run, so dropping the last element removes the trailing
		// newline; the caller adds its own spacing after this section.
		segments.removeElementAt(segments.size() - 1);
	}

	/**
	 * adds trick counts per pass for each leader
	 */
	private void appendTricksPerPass(){
		// get hand to show and which player to compare with
		BridgeHand cheatingHand;
		BridgeHand cheatingPlayerHand;
		if (sourceIndex == 0){
			cheatingHand = seat.getBiddingBounds();
			cheatingPlayerHand = seat.getPlayingBounds();
		} else {
			cheatingHand = seat.getBiddingInferredBounds();
			cheatingPlayerHand = seat.getPlayingInferredBounds();
		}
		if (cheatingHand == null){
			segments.addElement(new TextBlock("Unable to show tricks per pass\n"));
			return;
		}
		
		// counts indexed by leader, side, and run category
		int counts[][][] = new int[4][2][3];
		// playerCounts uses the same layout, filled from the player's playing view, and stays all
		// zero when there is none.
		int playerCounts[][][] = new int[4][2][3];
		for (int i = 0; i < 4; i++){
			for (int j = 0; j < 2; j++){
				for (int k = 0; k < 3; k++){
					counts[i][j][k] = 0;
					playerCounts[i][j][k] = 0;
				}
			}
		}

		// tracking
		int leader;
		HandPlay lead;
		HandPlay playerLead;
		// The seat index selects the ROTATION_MATRIX row that orders the leaders. Each leader's
		// counts are stored at the leader's own index, so the display order does not depend on
		// that row.
		int shift = seat.getSeatIndex();

		// handle each leader
		for (int i = 0; i < 4; i++){
			// set leader
			leader = ROTATION_MATRIX[shift][i];

			// for each suit
			for (int j = 3; j > -1; j--){
				// add calculated counts
				// figure out which side wins for lead of suit
				int winner;
				lead = cheatingHand.suitHoldings[j].findHand(leader);
				// For leader 0 or 2, winningSide 0 gives winner 1 and anything else gives 0; for
				// leader 1 or 3, winningSide 1 gives winner 0 and anything else gives 1.
				if ((leader == 0)||(leader == 2)){
					if (lead.winningSide == 0){
						winner = 1;
					} else {
						winner = 0;
					}
				} else {
					if (lead.winningSide == 1){
						winner = 0;
					} else {
						winner = 1;
					}
				}
				// Run categories 0 and 2 go to side 1 - winner and category 1 goes to side winner.
				// Example: leader 0, winningSide 0, runCounts {3,1,2} gives winner 1, so
				// counts[0][0][0] += 3, counts[0][1][1] += 1 and counts[0][0][2] += 2.
				if (winner == 0){
					counts[leader][1][0] += lead.runCounts[0];
					counts[leader][0][1] += lead.runCounts[1];
					counts[leader][1][2] += lead.runCounts[2];
				} else {
					counts[leader][0][0] += lead.runCounts[0];
					counts[leader][1][1] += lead.runCounts[1];
					counts[leader][0][2] += lead.runCounts[2];
				}
					
				// add counts from player's view
				// default to same as above
				if (cheatingPlayerHand != null){
					// When the player's view has no play for this leader in this suit, the
					// calculated play is counted again, so both columns agree for that suit.
					playerLead = cheatingPlayerHand.suitHoldings[j].findHand(leader);
					if (playerLead == null){
						if (winner == 0){
							playerCounts[leader][1][0] += lead.runCounts[0];
							playerCounts[leader][0][1] += lead.runCounts[1];
							playerCounts[leader][1][2] += lead.runCounts[2];
						} else {
							playerCounts[leader][0][0] += lead.runCounts[0];
							playerCounts[leader][1][1] += lead.runCounts[1];
							playerCounts[leader][0][2] += lead.runCounts[2];
						}
					} else {
						// The same winner rule is applied to the player's own play for this
						// leader.
						if ((leader == 0)||(leader == 2)){
							if (playerLead.winningSide == 0){
								winner = 1;
							} else {
								winner = 0;
							}
						} else {
							if (playerLead.winningSide == 1){
								winner = 0;
							} else {
								winner = 1;
							}
						}
						if (winner == 0){
							playerCounts[leader][1][0] += playerLead.runCounts[0];
							playerCounts[leader][0][1] += playerLead.runCounts[1];
							playerCounts[leader][1][2] += playerLead.runCounts[2];
						} else {
							playerCounts[leader][0][0] += playerLead.runCounts[0];
							playerCounts[leader][1][1] += playerLead.runCounts[1];
							playerCounts[leader][0][2] += playerLead.runCounts[2];
						}
					}
				}
			}
		}
		
		// display count summaries
		String line;
		int pairIndex = 0;
		int pass;
		int startSeat;
		int ew;
		String labels[] = new String[] {"tot","we","they"};

		// figure out which side is "our"
		if ((shift == 0)||(shift == 2)){
			ew = 0;
		} else {
			ew = 1;
		}

		// show two different pairs of opposing passes for clear comparison
		for (int i = 0; i < 2; i++){
			// The first pass prints leaders 0 and 2 side by side and the second prints 1 and 3.
			// pairIndex flips between 0 and 1 at the end of each pass.
			if (pairIndex == 0){
				pass = 0;
				startSeat = 2;
				line = "  " + SEAT_NAMES_COMPASS[pass];
				line += "                            " +
					SEAT_NAMES_COMPASS[startSeat];
			} else {
				pass = 1;
				startSeat = 3;
				line = "   " + SEAT_NAMES_COMPASS[pass];
				line += "                             " +
					SEAT_NAMES_COMPASS[startSeat];
			}
			segments.addElement(new TextBlock(line + "\n"));
	
			// display cross checked counts
			// line for this pass
			line = "     " + labels[1] + "  " +
				TextUtils.padLeft(counts[pass][ew][0], 2) + " " +
				TextUtils.padLeft(counts[pass][ew][1], 2) + " " +
				TextUtils.padLeft(counts[pass][ew][2], 2);
			// Each cell reads "calculated / player's view" for the three run categories; the left
			// block is for leader pass and the right block for leader startSeat.
			line += "  / ";
			line += TextUtils.padLeft(playerCounts[pass][ew][0], 2) + " " +
				TextUtils.padLeft(playerCounts[pass][ew][1], 2) + " " +
				TextUtils.padLeft(playerCounts[pass][ew][2], 2);
			line += "         " + labels[1] + "  ";
			line += TextUtils.padLeft(counts[startSeat][ew][0], 2) + " " +
				TextUtils.padLeft(counts[startSeat][ew][1], 2) + " " +
				TextUtils.padLeft(counts[startSeat][ew][2], 2);
			line += "  / ";
			line += TextUtils.padLeft(playerCounts[startSeat][ew][0], 2) + " " +
				TextUtils.padLeft(playerCounts[startSeat][ew][1], 2) + " " +
				TextUtils.padLeft(playerCounts[startSeat][ew][2], 2);
			segments.addElement(new TextBlock(line + "\n"));

			// line for other side
			line = "   " + labels[2] + "  " +
				TextUtils.padLeft(counts[pass][(ew+1)%2][0], 2) + " " +
				TextUtils.padLeft(counts[pass][(ew+1)%2][1], 2) + " " +
				TextUtils.padLeft(counts[pass][(ew+1)%2][2], 2);
			line += "  / ";
			line += TextUtils.padLeft(playerCounts[pass][(ew+1)%2][0], 2) + " " +
				TextUtils.padLeft(playerCounts[pass][(ew+1)%2][1], 2) + " " +
				TextUtils.padLeft(playerCounts[pass][(ew+1)%2][2], 2);
			line += "       " + labels[2] + "  ";
			line += TextUtils.padLeft(counts[startSeat][(ew+1)%2][0], 2) + " " +
				TextUtils.padLeft(counts[startSeat][(ew+1)%2][1], 2) + " " +
				TextUtils.padLeft(counts[startSeat][(ew+1)%2][2], 2);
			line += "  / ";
			line += TextUtils.padLeft(playerCounts[startSeat][(ew+1)%2][0], 2) + " " +
				TextUtils.padLeft(playerCounts[startSeat][(ew+1)%2][1], 2) + " " +
				TextUtils.padLeft(playerCounts[startSeat][(ew+1)%2][2], 2);
			segments.addElement(new TextBlock(line + "\n"));

			// line for total
			line = "    " + labels[0] + "  " +
				TextUtils.padLeft(counts[pass][ew][0] + counts[pass][(ew+1)%2][0], 2) + " " +
				TextUtils.padLeft(counts[pass][ew][1] + counts[pass][(ew+1)%2][1], 2) + " " +
				TextUtils.padLeft(counts[pass][ew][2] + counts[pass][(ew+1)%2][2], 2);
			// The tot row sums both sides per category; for example, we 3 1 2 and they 1 2 0 give
			// tot 4 3 2.
			line += "  / ";
			line += TextUtils.padLeft(playerCounts[pass][ew][0]+
				playerCounts[pass][(ew+1)%2][0], 2) + " " +
				TextUtils.padLeft(playerCounts[pass][ew][1] +
				playerCounts[pass][(ew+1)%2][1], 2) + " " +
				TextUtils.padLeft(playerCounts[pass][ew][2] +
				playerCounts[pass][(ew+1)%2][2], 2);
			line += "        " + labels[0] + "  ";
			line += TextUtils.padLeft(counts[startSeat][ew][0] +
				counts[startSeat][(ew+1)%2][0], 2) + " " +
				TextUtils.padLeft(counts[startSeat][ew][1] +
				counts[startSeat][(ew+1)%2][1], 2) + " " +
				TextUtils.padLeft(counts[startSeat][ew][2] +
				counts[startSeat][(ew+1)%2][2], 2);
			line += "  / ";
			line += TextUtils.padLeft(playerCounts[startSeat][ew][0] +
				playerCounts[startSeat][(ew+1)%2][0], 2) + " " +
				TextUtils.padLeft(playerCounts[startSeat][ew][1] +
				playerCounts[startSeat][(ew+1)%2][1], 2) + " " +
				TextUtils.padLeft(playerCounts[startSeat][ew][2] +
				playerCounts[startSeat][(ew+1)%2][2], 2);
			segments.addElement(new TextBlock(line));

			// A blank line separates the two pairs; none follows the last pair, so the caller's
			// spacing applies.
			if (pairIndex == 0){
				segments.addElement(new TextBlock("\n\n"));
			}

			// set up for comparison
			pairIndex = 1 - pairIndex;
		}
	}

	/**
	 * adds list of possible entries and stoppers
	 */
	private void appendEntries(){
		segments.addElement(new TextBlock(20480, 2));
		BridgeHand hand;
		// Actual source uses the true bidding bounds and inferred source the inferred ones; unlike
		// the possible tricks view, a missing actual hand is not replaced by the inferred one.
		if (sourceIndex == 0){
			hand = seat.getBiddingBounds();
		} else {
			hand = seat.getBiddingInferredBounds();
		}
		if (hand == null){
			segments.addElement(new TextBlock("  Player's entries information not found"));
		} else {
			// formatEntries returns a list of runs that is appended whole.
			segments.addAll(hand.formatEntries());
		}
	}

	/**
	 * adds list of possible entries and stoppers if shown
	 */
	private void appendEntriesIfShown(){
		// Driven by the entriesDisplay setting instead of sourceIndex: "hide" shows a notice,
		// "show" uses the actual bounds and any other value the inferred bounds.
		segments.addElement(new TextBlock(20480, 2));
		if (BridgeGameMain.iniSettings.entriesDisplay == "hide"){
			segments.addElement(new TextBlock("  Player's information not shown"));
			return;
		}

		// pick hand according to setting
		BridgeHand hand;
		if (BridgeGameMain.iniSettings.entriesDisplay == "show"){
			hand = seat.getBiddingBounds();
		} else {
			hand = seat.getBiddingInferredBounds();
		}
		if (hand == null){
			segments.addElement(new TextBlock("  Player's entries information not found"));
		} else {
			segments.addAll(hand.formatEntries());
		}
	}

	/**
	 * adds list of possible finesses
	 */
	private void appendFinesses(){
		segments.addElement(new TextBlock(20480, 2));
		segments.addElement(new TextBlock("Finesse Info:", 320));
		segments.addElement(new TextBlock("   Data to show: ",
			320));
		segments.addElement(new TextBlock(FINESSE_RULE,
			FINESSE_LABELS[finesseMode], 80));
		segments.addElement(new TextBlock("\n"));
	
		// get descriptions for types
		segments.addElement(new TextBlock("  Type 1 - LHO has high card, lead to partner's lower card"));
		segments.addElement(new TextBlock("\n"));
		segments.addElement(new TextBlock("  Type 2 - LHO has high card, lead to partner's lower card, we have next lower card"));
		segments.addElement(new TextBlock("\n"));
		segments.addElement(new TextBlock("  Type 3 - partner has higher and lower cards than LHO's highest card"));
		segments.addElement(new TextBlock("\n"));
		segments.addElement(new TextBlock("  Type 4 - pass a lower card by LHO's highest toward higher card of partner"));
		segments.addElement(new TextBlock("\n"));
		segments.addElement(new TextBlock("  Type 5 - pass two lower cards by LHO's highest toward higher card of partner"));

		// add playing finesses
		PlayGrid grid;
		// The first grid comes from the bid tables and is shown as the player's finesse
		// information; the second comes from the play tables and is shown as discard finesses.
		// sourceIndex picks actual or inferred for each.
		if (sourceIndex == 0){
			grid = seat.getActualBidTable();
		} else {
			grid = seat.getInferredBidTable();
		}
		segments.addElement(new TextBlock("\n\n"));
		if (grid == null){
			if (sourceIndex == 0){
				segments.addElement(new TextBlock("  Player's actual finesse information not found"));
			} else {
				segments.addElement(new TextBlock("  Player's inferred finesse information not found"));
			}
		} else {
			segments.addElement(new TextBlock("  Player's finesse information:",
				320));
			segments.addElement(new TextBlock("\n\n"));
			// The heading run is added before the grid with placeholder text, then rewritten once
			// appendFinesseGrid returns the left column's width, so "By suit:" sits above the
			// right column. For width 50, "  By player:" is padded to 50 characters before "    By
			// suit:". textLength is kept in step with the new text.
			TextBlock record = new TextBlock("tmp", 320);
			segments.addElement(record);
			String text = "  By player:";
			text = TextUtils.padRight(text, appendFinesseGrid(grid)) +
				"    By suit:";
			record.text = text;
			record.textLength = text.length();
		}

		// add finesses for discarding
		if (BridgeGameMain.gameView.skipDiscardFinesses() == true){
			return;
		}
		if (sourceIndex == 0){
			grid = seat.getActualPlayTable();
		} else {
			grid = seat.getInferredPlayTable();
		}
		segments.addElement(new TextBlock("\n\n"));
		if (grid == null){
			if (sourceIndex == 0){
				segments.addElement(new TextBlock("  Player's actual discard finesse information not found"));
			} else {
				segments.addElement(new TextBlock("  Player's inferred discard finesse information not found"));
			}
		} else {
			segments.addElement(new TextBlock("  Player's discard finesse information:",
				320));
			segments.addElement(new TextBlock("\n\n"));
			TextBlock record = new TextBlock("tmp", 320);
			segments.addElement(record);
			String text = "  By player:";
			text = TextUtils.padRight(text, appendFinesseGrid(grid)) +
				"    By suit:";
			record.text = text;
			record.textLength = text.length();
		}
	}
	/**
	 * displays finesse information for specified grid
	 *  - return value is width of info section
	 */
	private int appendFinesseGrid(PlayGrid grid){
		// show column of finesse data by seat
		int values[][][] = grid.getCellValues();
		String labels[][] = grid.getCellLabels();
		grid.getCellBounds();
		// There are 20 lines: four blocks, each a heading plus one line per suit. The same 20
		// slots are rewritten below to add the right column.
		String lines[] = new String[20];
		int line = 0;
		for (int i = 0; i < 4; i++){
			// show letters in east west order
			int seat = SEAT_SWAP[i];

			// add seat for finesses
			lines[line] = "  " + SEAT_NAMES_COMPASS[seat];
			line++;

			// add finesses by suit if they exist
			for (int j = 3; j > -1; j--){
				String text = "    " + SUIT_LETTERS[j];
				// values[suit][seat] holds a high card rank at 0, the losing card rank at 1 and a
				// type code at 4. A value below 0 at position 0 means the cell has no finesse, and
				// then mode 1 shows the grid's label for the cell instead.
				if (values[j][seat][0] > -1){
					// show highs played and losing finesse
					text += "  " + CARD_RANK_SYMBOLS[values[j][seat][0]];
					text += " > " + CARD_RANK_SYMBOLS[values[j][seat][1]];

					// info about type of finesse
					text += " - type " + finesseTypeLabel(values[j][seat][4]);
				}
				else if (finesseMode == 1){
					// show reason no finesse was found
					if (labels[j][seat] != null){
						text += "  " + labels[j][seat];
					}
				}
				lines[line] = text;
				line++;
			}
		}

		// find longest line
		int row = 0;
		int textLength = 0;
		for (int i = 3; i > -1; i--){
			row++;
			for (int j = 0; j < 4; j++){
				if (lines[row].length() > textLength){
					textLength = lines[row].length();
				}
				row++;
			}
		}
		if (textLength < 50){
			textLength = 50;
		}

		// recreate string for each seat with suits tacked to end
		// pad lines to create suit displays in columns
		row = 0;
		// The second pass turns the grid: left block k was seat SEAT_SWAP[k] by suit, while its
		// right column shows suit 3-k with one row per seat in SEAT_SWAP order. For k = 0 the
		// heading pairs seat SEAT_SWAP[0] with suitNamesOrdered[3].
		for (int i = 3; i > -1; i--){
			lines[row] = TextUtils.padRight(lines[row], textLength) + "    " +
				suitNamesOrdered[i];
			row++;
			for (int j = 0; j < 4; j++){
				int seat = SEAT_SWAP[j];
				String text = TextUtils.padRight(lines[row], textLength) +
					"      " + SEAT_LETTERS_UPPER[seat];
				if (values[i][seat][0] > -1){
					text += "  " + CARD_RANK_SYMBOLS[values[i][seat][0]];
					text += " > " + CARD_RANK_SYMBOLS[values[i][seat][1]];
					text += " - type " + finesseTypeLabel(values[i][seat][4]);
				} else if (finesseMode == 1){
					// show reason no finesse was found
					if (labels[i][seat] != null){
						text += "  " + labels[i][seat];
					}
				}
				lines[row] = text;
				row++;
			}
		}

		// add strings to document as lines
		line = 0;
		// Blocks are written in order, with two newlines before each heading and one before each
		// suit line.
		for (int i = 3; i > -1; i--){
			segments.addElement(new TextBlock("\n\n"));
			segments.addElement(new TextBlock(lines[line]));
			line++;
			for (int j = 0; j < 4; j++){
				segments.addElement(new TextBlock("\n"));
				segments.addElement(new TextBlock(lines[line]));
				line++;
			}
		}
		// The returned width lets appendFinesses pad its heading to the same column.
		return textLength;
	}
	/**
	 * shows trace of last play selected by player
	 */
	private void appendTrace(){
		// savedSeats is a ready list of runs that is appended as is; this view adds no spacing
		// block of its own.
		if (seat.savedSeats == null){
			segments.addElement(new TextBlock("  No play has been traced, yet"));
		} else {
			segments.addAll(seat.savedSeats);
		}
	}

	/**
	 * displays alternatives for letter selected
	 */
	public void handleClick(Point location){
		// findRunAt maps the click point to a run in segments. A run with a rule id opens that
		// rule's menu, and a click anywhere else closes an open menu through reset.
		TextBlock info = TextPaneUtil.findRunAt(textPane, location, segments);
		if ((info != null)&&(info.subject != -1)){
			if (info.subject == VIEW_RULE){
				showViewMenu(info, location);
			} else if (info.subject == COUNTER_RULE){
				showCounterMenu(info, location);
			} else if (info.subject == SOURCE_RULE){
				showSourceMenu(info, location);
			} else if (info.subject == SUITS_RULE){
				showSuitsMenu(info, location);
			} else if (info.subject == HIGHLIGHT_RULE){
				showHighlightMenu(info, location);
			} else if (info.subject == FINESSE_RULE){
				showFinessePopupMenu(info, location);
			}
		} else {
			reset();
		}
	}

	/**
	 * shows labels for displayed views
	 */
	private void showViewMenu(TextBlock block, Point location){
		reset();
		openPopup(block, location, VIEW_LABELS);
	}

	/**
	 * shows names for counter views for current view
	 */
	private void showCounterMenu(TextBlock block, Point location){
		reset();
		// With no counter views there is nothing to choose, so no menu opens.
		if (counters.counterViews.size() == 0){
			return;
		}

		// gather counter names
		String items[];
		// Item 0 is "All counters", followed by each view name, so n views give n + 1 items.
		items = new String[counters.counterViews.size() + 1];
		items[0] = "All counters";
		for (int i = 0; i < counters.counterViews.size(); i++){
			items[i + 1] = counters.counterViews.elementAt(i).name;
		}
		openPopup(block, location, items);
	}

	/**
	 * shows sources of data
	 */
	private void showSourceMenu(TextBlock block, Point location){
		reset();

		// The current source is added to the block's alternatives; changeSource returns early for
		// a choice found there, so picking the current source again causes no refresh.
		if (sourceIndex == 0){
			block.addAlternative(ACTUAL_KEY);
		} else {
			block.addAlternative(INFERRED_KEY);
		}
		openPopup(block, location, SOURCE_KEYS);
	}

	/**
	 * shows options for displaying suits section
	 */
	private void showSuitsMenu(TextBlock block, Point location){
		reset();

		// longer list when the all option is enabled
		if (BridgeGameMain.showAllSuitsOption == true){
			openPopup(block, location, SUITS_LABELS_LONG);
		} else {
			openPopup(block, location, SUITS_LABELS_SHORT);
		}
	}

	/**
	 * shows options for displaying highlight for comments
	 */
	private void showHighlightMenu(TextBlock block, Point location){
		reset();

		openPopup(block, location, HIGHLIGHT_LABELS);
	}

	/**
	 * shows menu for accessing alternative information
	 */
	private void showFinessePopupMenu(TextBlock block, Point location){
		reset();
		openPopup(block, location, FINESSE_LABELS);
	}

	/**
	 * adds choices to rule so can show in popup
	 */
	private void openPopup(TextBlock block,
			Point location, String choices[]){
		// clear tracked menu and location info
		reset();

		// get position of the selected text
		EditBlockState state = textPanel;
		// block.options is used as the document offset of the clicked run, and modelToView2D gives
		// its rectangle so the menu can be placed against the word.
		int wordIndex = block.options;
		Rectangle info;
		int xOffset;
		int yOffset;
		int wordWidth;
		int wordHeight;
		try {
			info = (Rectangle)state.textPane.modelToView2D(wordIndex);
			xOffset = info.x;
			yOffset = info.y;
			wordWidth = info.width;
			wordHeight = info.height;
		} catch (Exception e){
			// If the offset cannot be mapped, the menu is placed at the click point with a zero
			// word size.
			xOffset = location.x;
			yOffset = location.y;
			wordWidth = 0;
			wordHeight = 0;
		}

		// mark trace as unavailable if nothing traced
		if (seat.savedSeats == null){
			// With no saved trace, the trace label is added to the block's alternatives before the
			// popup is built with that block.
			block.addAlternative(TRACE_LABEL);
		}
		// The popup is kept in popup so reset and the callbacks can close or clear it, and it is
		// shown through invokeAndWait on the event thread; any exception there is caught and
		// ignored.
		popup = new ButtonListPopup(this, this,
			block, choices, null, textPanel.scrollPane,
			xOffset, yOffset, wordWidth, wordHeight, -1, true);
		try{
			SwingUtilities.invokeAndWait(new ActionRunner2(
				(ButtonListPopup)popup));
		} catch (Exception e){}
	}

	/**
	 * change display based on selection made
	 */
	@Override
	public void makeCall(TextBlock run, String choice,
			boolean fromPopup, BidListView creator){
		// clear popup reference
		if (creator == popup){
			// The reference is cleared only when the reporting menu is the one this frame opened.
			popup = null;
		}

		// Dispatches on the rule id stored in the run; -1 does nothing, and an unknown id is
		// printed only when debug output is on.
		switch (run.subject){
		case -1:
			break;

		case VIEW_RULE:
			changeView(run, choice);
			break;
		
		case COUNTER_RULE:
			changeCounter(run, choice);
			break;

		case SOURCE_RULE:
			changeSource(run, choice);
			break;

		case SUITS_RULE:
			changeSuits(run, choice);
			break;

		case HIGHLIGHT_RULE:
			changeHighlight(run, choice);
			break;

		case FINESSE_RULE:
			changeFinesse(run, choice);
			break;

		default:
			if (BridgeGameMain.debugOutput){
				System.out.println("Unknown popplayer change rule: " + run.subject);
			}
		}
	}

	/**
	 * updates view
	 */
	private void changeView(TextBlock run, String view){
		// set view and create appropriate display
		selectedView = TextUtils.indexOfIgnoreCase(view, VIEW_LABELS);
		// The chosen label is turned back into a view number by its position in VIEW_LABELS, and
		// the matching VIEW_KEYS entry is saved for seats 0 to 3 before counters and text are
		// rebuilt in the same order as setSelectedView.
		switch (seat.getSeatIndex()){
		case 0:
			BridgeGameMain.iniSettings.viewSeat0 = VIEW_KEYS[selectedView];
			break;
		case 1:
			BridgeGameMain.iniSettings.viewSeat1 = VIEW_KEYS[selectedView];
			break;
		case 2:
			BridgeGameMain.iniSettings.viewSeat2 = VIEW_KEYS[selectedView];
			break;
		case 3:
			BridgeGameMain.iniSettings.viewSeat3 = VIEW_KEYS[selectedView];
			break;
		}
		updateCounters();
		refresh();
	}

	/**
	 * changes selected view in rule
	 */
	private void changeCounter(TextBlock run, String setting){
		// select no rule
		selectedCounterName = "All counters";
		
		// handle the selection
		if (setting != "All counters"){
			// A name not found among the counter views leaves "All counters" selected.
			for (int i = 0; i < counters.counterViews.size(); i++){
				if (counters.counterViews.elementAt(i).name.equals(setting)){
					selectedCounterName = counters.counterViews.elementAt(i).name;
					break;
				}
			}
		}
		refresh();
	}

	/**
	 * shows selected data source
	 */
	private void changeSource(TextBlock run, String source){
		// do nothing if same source shown
		if (run.alternatives.contains(source)){
			return;
		}

		// ACTUAL_KEY selects 0, and any other choice selects 1.
		if (source == ACTUAL_KEY){
			sourceIndex = 0;
		} else {
			sourceIndex = 1;
		}
		refresh();
	}

	/**
	 * changes display for suits section
	 */
	private void changeSuits(TextBlock run, String selection){
		// Maps the chosen label to its position in SUITS_LABELS_LONG: "all" 3, "headings and play
		// 1" 1, "headings and play 2" 2, and anything else 0.
		if (selection == SUITS_ALL){
			suitsMode = 3;
		} else if (selection == SUITS_PLAY_1){
			suitsMode = 1;
		} else if (selection == SUITS_PLAY_2){
			suitsMode = 2;
		} else {
			suitsMode = 0;
		}
		refresh();
	}

	/**
	 * changes highlight mode and updates display
	 */
	private void changeHighlight(TextBlock run, String setting){
		// set flag indicating how highlight discards
		String key;
		// Each mode also gets the short key that loadViewSettings reads back; any label other than
		// none or vs discard means sure tricks.
		if (setting == HIGHLIGHT_NONE){
			highlightMode = 0;
			key = "none";
		} else if (setting == HIGHLIGHT_DISCARD){
			highlightMode = 1;
			key = "discard";
		} else {
			highlightMode = 2;
			key = "sure";
		}
		
		// set for player and recreate display
		switch (seat.getSeatIndex()){
		case 0:
			BridgeGameMain.iniSettings.highlightSeat0 = key;
			break;
		case 1:
			BridgeGameMain.iniSettings.highlightSeat1 = key;
			break;
		case 2:
			BridgeGameMain.iniSettings.highlightSeat2 = key;
			break;
		case 3:
			BridgeGameMain.iniSettings.highlightSeat3 = key;
			break;
		}
		refresh();
	}

	/**
	 * updates finesse display mode
	 */
	private void changeFinesse(TextBlock run, String info){
		// set setting - only two options
		if (info == FINESSE_ONLY_LABEL){
			finesseMode = 0;
		} else {
			finesseMode = 1;
		}

		// save setting for seat
		switch (seat.getSeatIndex()){
		// The saved key is FINESSE_KEYS[finesseMode], which loadFinesseSettings reads back when a
		// frame for this seat is opened.
		case 0:
			BridgeGameMain.iniSettings.finesseSeat0 = FINESSE_KEYS[finesseMode];
			break;
		case 1:
			BridgeGameMain.iniSettings.finesseSeat1 = FINESSE_KEYS[finesseMode];
			break;
		case 2:
			BridgeGameMain.iniSettings.finesseSeat2 = FINESSE_KEYS[finesseMode];
			break;
		case 3:
			BridgeGameMain.iniSettings.finesseSeat3 = FINESSE_KEYS[finesseMode];
			break;
		}

		// recreate finesse displays
		refresh();
	}

	/**
	 * resets display after closing child dialog
	 */
	@Override
	public void showHand(BidListView creator){
		// Called when a child menu or dialog closes; only the tracked popup is forgotten.
		if (creator == popup){
			popup = null;
		}
	}
	@Override
	public void setText(Vector<TextBlock> segments){
		// frame doesn't display text in pane
	}

	/**
	 * does final cleanup for frame
	 */
	@Override
	public void update(){
		// remove listener
		removeWindowListener(windowListener);
		removeComponentListener(componentListener);
		textPane.removeMouseListener(mouseListener);

		// set dialog for seat to nonexistent
		if (playerName == "Current Player"){
			BridgeGameMain.players[4] = null;
		} else {
			BridgeGameMain.players[seat.getSeatIndex()] = null;
		}

		// let standard logic do any remaining work
		super.dispose();
	}

	/**
	 * @param type is preassigned integer for finesse type
	 * @return String for type
	 */
	private String finesseTypeLabel(int type){
		// Codes 1, 3, 5, 7 and 9 map to types 1 to 5, so code 7 gives "4"; any other code prints
		// "x".
		if (type == 1){
			return "1";
		} else if (type == 3){
			return "2";
		} else if (type == 5){
			return "3";
		} else if (type == 7){
			return "4";
		} else if (type == 9){
			return "5";
		} else {
			return "x";
		}
	}
	/**
	 * removes references to last displayed menu
	 */
	@Override
	public void reset(){
		// Closes the open menu on the event thread through ClosePopupTask, waiting for it, and
		// then forgets it. With no menu it does nothing, so the repeated calls from the show
		// methods and openPopup have no further effect.
		if (popup != null){
			try{
				SwingUtilities.invokeAndWait(new ClosePopupTask(popup));
			} catch (Exception e){}
			popup = null;
		}
	}

	/**
	 * sets reference to parent menu or dialog
	 */
	@Override
	public void setHand(BidListView newMenu){
		// Lets a menu register itself as this frame's current popup so that reset can close it.
		popup = newMenu;
	}

	/**
	 * @return reference to lower level menu
	 */
	@Override
	public BidListView getHand(){
		return popup;
	}
}
