/*
 * Starts the bridge program and holds its shared state in public static fields that the rest of
 * the program reads and writes directly. main builds fonts and empty collections, reads the ini
 * settings, fits the window size to the screen, turns option names into flag arrays, and sorts the
 * command-line arguments into network seats, a close flag and input files before opening the main
 * frame. startWorkersAndLoadFiles then starts a worker thread and loads rules: command-line and
 * current-directory files first, then the built-in rules files read through the class path,
 * writing extracted sets to disk or creating default sets when nothing was found. startGame needs
 * at least one bidding and one playing rule set; it then starts a random deal, queues a
 * BatchRunner, and either starts a batch thread for deal files or shows dialogs about rules
 * written to disk. The loading flag stays true through all of this and is cleared under uiLock
 * only after startGame returns.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/******************************************************************************
 class: BridgeGameMain - main class

 Holds the global state of the bridge game, reads the ini file and the command
 line, loads the bidding and playing rules files and opens the main window.

 Possible command line parms:
    [name_of_rules_xml_file ...]
    [name_of_deal_file ...]
    [network_seat ...]
    [CLOSE]
 ******************************************************************************/

public class BridgeGameMain
       implements BridgeConstants2,
                  ComparisonPhrases,
                  BridgeStrings,
                  BridgeTerms,
                  DebugMenuConstants
{
public static String buildDate = "02 Jun 2026";
public static String versionString = "   14.1    ";
public static String lastModifiedDate = "06 Jun 2026";
/**
 * Read by IniLoader in main into iniProperties; the name is relative, so it resolves against the
 * working directory.
 */
public static String iniFileName = "raysbb.ini";
public static String startupErrorMessage = null;
/**
 * Handed to ConfigFileReader in main before the fonts and styles are set up.
 */
public static String traceFilePath = ".\\rbgtrace.txt";
public static String pendingMessage = null;
public static String resultsFileName = "results.ser";
public static String printableCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ `1234567890-=~!@#$%^&*()_+[]{}|;':,./<>?\\\"";
public static String alphanumericCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
public static String alphanumericSpaceCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890";

/**
 * Fallback window size, used whenever the ini width or height is missing, zero, or not smaller
 * than the screen.
 */
public static final int defaultWindowWidth = 1100;
public static final int defaultWindowHeight = 585;
/**
 * Set in main: an ini width of 1300 on a 1920-wide screen gives 1300, while 2500 or an empty
 * setting gives 1100.
 */
public static int windowWidth;
public static int windowHeight;

/**
 * Names of the built-in rules files; main copies them into the pending queues, and the extract
 * methods use the same names both to find the loaded set and to build the file name written under
 * currentDirectory.
 */
public static String [] biddingRulesJarFiles = { "rbgb9.xml" };
public static String [] playingRulesJarFiles = { "rbgp9.xml" };

public static Font smallMonoFont;
public static Font monoFont10;
public static Font monoFont12;
public static Font monoFont14;
public static Font monoFont16;
public static Font boldMonoFont12;
public static Font boldMonoFont14;
public static Font boldMonoFont16;
public static Font italicMonoFont12;
public static Font italicMonoFont14;
public static Font italicMonoFont16;
public static Font dialogFont12;
public static Font italicDialogFont12;

public static ParseState appState;
/**
 * Monitor that main and startGame lock while changing loading or adding to the queuedTasks and
 * laterRunnables lists.
 */
public static UiState uiLock;

/**
 * Started in startWorkersAndLoadFiles before any rules file loads, with its own uncaught-exception
 * logger.
 */
public static Thread workerThread;
public static TaskQueueRunner workerTask;
public static boolean startupComplete;
public static boolean loading;
public static boolean debugEnabled;

public static Vector<String> inputFileNames;
public static Vector<TextBlock> loadedRuleSets;
/**
 * Filled while rules load; startWorkersAndLoadFiles prints and clears it, and showPendingErrors
 * shows whatever is left in one dialog.
 */
public static Vector<String> errorMessages;
public static Cursor savedCursor;
/**
 * Ends with the path separator once initWorkingDirectory has run, so file names are appended
 * directly; the NoSeparator copy has it trimmed.
 */
public static String currentDirectory;
public static String currentDirectoryNoSeparator;
/**
 * Ends up as the java.class.path property; loadBiddingJars and loadPlayingJars pass it to
 * loadRuleset to read the built-in rules files.
 */
public static String classPath;

public static int rowHeight;
public static int columnWidth;

public static ClipboardSection optionsStore;
public static ConventionSettings iniProperties;
public static SettingsState iniSettings;

/**
 * Looked up by startGame with upper-case keys such as SHOWHASH, where only the value "y" turns a
 * switch on.
 */
public static Hashtable<String, String> optionValues;
/**
 * Created empty in main; main reads both lists once, after setup, to set the option flag arrays.
 */
public static Vector<String> commandLineOptions;
public static Vector<String> extraOptions;
public static Vector<String> optionNames;

/**
 * Five slots, all null when main has finished.
 */
public static ValuesFrame players[];
public static HoldingsFrame currentAuction;
public static DealerFrame currentDeal;
public static EditSessionFrame currentPlayer;
public static EditSessionFrame currentContract;
public static Vector<EditSessionFrame> bidHistory;
public static BidReviewFrame tableState;
public static ReviewLogicFrame scoreboard;
public static ReviewFrame trickHistory;
public static Vector<EditSessionFrame> playedCards;
public static EditSessionFrame leadCard;
public static EditSessionFrame dummyCard;

public static TeachingFrame dealer;
public static GameStateStack vulnerability;

public static boolean dealInProgress;
public static DealCommentsFrame simulator;

public static DealCollection randomGenerator;
public static DdsStatsWindow statistics;
public static boolean firstRun;
public static long startTime;
public static long lastSaveTime;
public static long elapsedTime;
public static FileOutputStream resultsOutput;
public static ObjectOutputStream resultsObjectOutput;
public static FileInputStream resultsInput;
public static ObjectInputStream resultsObjectInput;
public static boolean resultsLoaded;
public static boolean resultsSaved;

public static FinesseChoiceController ruleSetManager;
public static HelpWindow biddingRules;
public static HelpWindow playingRules;
public static HelpWindow tempRules;

public static Vector<ItemList> messages;

/**
 * Compass seat names from the command line, upper-cased and without repeats; when any are given,
 * main drops every command-line input file.
 */
public static Vector<String> batchSeats;
public static boolean closeAfterRun;
public static SeatRunner seatInputOne;
public static EditSessionFrame seatOne;
public static SeatRunner seatInputTwo;
public static Thread seatThreadOne;
public static EditSessionFrame seatTwo;
public static SeatRunner seatInputThree;
public static Thread seatThreadTwo;
public static EditSessionFrame seatThree;
public static SeatRunner seatInputFour;
public static Thread seatThreadThree;
public static EditSessionFrame seatFour;
public static SeatRunner seatInputFive;
public static Thread seatThreadFour;

public static PartnerBidsPresenter networkManager;

public static KnownQualifierTable gameLog;

/**
 * Maps each upper-cased entry of allWords to its original spelling; with two entries that differ
 * only in case, the later one wins.
 */
public static Hashtable<String, String> upperCaseOptionNames;

/**
 * Holds every rule set loaded or created at startup; startGame counts its bidding and playing sets
 * before it starts a game.
 */
public static RuleSetCollection ruleFileLoader;

/**
 * Work queues: each loader takes entries from the front and removes them as it goes, so an empty
 * queue means that step has finished, and startWorkersAndLoadFiles tests the sizes to pick the
 * next step.
 */
public static Vector<String> pendingInputFiles;
public static Vector<String> pendingBiddingJars;
public static Vector<String> pendingPlayingJars;
/**
 * Set by loadCommandLineFiles when a command-line file gives a rule set while loadingBidding is
 * true; once set, the built-in bidding files are not loaded.
 */
public static boolean biddingJarsLoaded;
/**
 * Set by loadBiddingJars when fileLoadedFlag is on after a load; it triggers writing the set to
 * disk and the message in startGame.
 */
public static boolean biddingJarExtracted;
/**
 * Set only when createTempBiddingRules got a rule set back from createRuleSet.
 */
public static boolean biddingRulesCreated;
public static boolean playingJarsLoaded;
public static boolean playingJarExtracted;
public static boolean playingRulesCreated;
/**
 * Checked after every load; once true, the loader loops stop and main skips startGame.
 */
public static boolean abortRequested;
/**
 * Cleared before each check or load and read right after it, to learn what the call found.
 */
public static boolean fileLoadedFlag;
/**
 * Read after each command-line load to decide whether the set counts as bidding or playing rules.
 */
public static boolean loadingBidding;
public static boolean debugTrace;
/**
 * Shared by both create methods, so it holds the temp file made last; startGame prints its name.
 */
public static File tempRulesFile;

/**
 * batchRunning and batchStarted are set together in startGame just before the batch thread starts.
 */
public static boolean batchRunning;
public static boolean batchStarted;
public static boolean batchFinished;

public static String seatOrderText;
public static String dealText;
/**
 * Command-line files that had no rules section; if it is not empty, startGame runs them on a batch
 * thread instead of showing dialogs.
 */
public static Vector<String> batchCommands;
public static boolean autoPlay;

public static ContractModel gameView;

/**
 * Created in main before the rules load; startGame calls seatPanelOne to seatPanelFour and
 * playView, so those must be set by the time it runs.
 */
public static MainFrame2 mainFrame;
public static BiddingControlPanel tableView;
public static BiddingSystemPanel biddingView;
public static ContractPanel playView;
public static TrickPanel scoreView;

/**
 * Set true just before the main frame is created.
 */
public static boolean windowReady;

public static boolean showBidding;
public static boolean showPlaying;

public static SeatPanel seatPanelOne;
public static SeatPanel seatPanelTwo;
public static SeatPanel seatPanelThree;
public static SeatPanel seatPanelFour;
public static SeatButtonPanel dealPanel;
public static CardLabelPanel handPanelOne;
public static CardLabelPanel handPanelTwo;
public static CardLabelPanel handPanelThree;
public static CardLabelPanel handPanelFour;
public static ContractTablePanel optionsPanel;

public static boolean showHints;
public static boolean showCardCount;
public static boolean showScores;
public static boolean showTrail;
public static boolean showDebugInfo;
public static boolean showStatistics;

public static BidComparator settingsStore;
public static CategoryComparator colorSettings;

public static boolean slowMode;
public static int delayMillis;
public static int animationDelay;
public static boolean pauseAfterTrick;
public static int pauseDelay;

public static Stack<String> stateStack;
public static Vector<String> logLines;
public static Vector<NamedValue2> biddingHistoryEntries;
public static Vector<String> biddingCallNames;
public static Vector<String> biddingCallTexts;
public static Vector<NamedValue2> playHistoryEntries;
public static Vector<String> playCardNames;
public static Vector<String> playCardTexts;
public static Vector<NamedValue2> trickEntries;
public static Vector<String> contractNames;
public static Vector<String> contractTexts;
public static Vector<NamedValue2> contractEntries;
public static Vector<String> vulnerabilityNames;
public static Vector<String> vulnerabilityTexts;
public static Vector<NamedValue2> vulnerabilityEntries;
public static Vector<String> dealerNames;
public static Vector<String> dealerTexts;
public static Vector<NamedValue2> dealerEntries;
public static Vector<String> seatNames;
public static int seatIndex;
public static boolean seatSelected;

public static Hashtable<String, Hashtable <Integer, Integer>> tableCounts;
public static Hashtable<String, Integer> tableCountIndex;

public static boolean headlessMode;

/**
 * Each index is the position of a matched label in its list, so each array must be at least as
 * long as its list: A for tutorMenuItems, B for debugOptionLabels, C for ruleSetterLabels, D for
 * proxyDebugLabels and E for dpxLookupNames.
 */
public static boolean[ ] optionFlagsA;
public static boolean[ ] optionFlagsB;
public static boolean[ ] optionFlagsC;
public static boolean[ ] optionFlagsD;
/**
 * Column 0 is set from commandLineOptions and column 2 from extraOptions; main sets nothing in
 * column 1.
 */
public static boolean[ ][ ] optionFlagsE;

/**
 * Every one of these is cleared by resetFlags in main; resetFlagsForHeadless sets a chosen few of
 * them true.
 */
public static boolean debugFlag01;
public static boolean debugFlag02;
public static boolean debugFlag03;
public static boolean debugFlag04;
public static boolean debugFlag05;
public static boolean debugFlag06;
public static boolean debugFlag07;
public static boolean debugFlag08;
public static boolean debugFlag09;
public static boolean debugFlag10;
public static boolean debugFlag11;
public static boolean debugFlag12;
public static boolean debugFlag13;
public static boolean debugFlag14;
public static boolean debugFlag15;

public static boolean debugFlag16;
public static boolean debugFlag17;
public static boolean debugFlag18;
public static boolean debugFlag19;
public static boolean debugFlag20;
public static boolean debugFlag21;
public static boolean debugFlag22;
public static boolean debugFlag23;
public static boolean debugFlag24;
public static boolean debugFlag25;
public static boolean debugFlag26;
public static boolean debugFlag27;
public static boolean debugFlag28;
public static boolean showHashCounts;
public static boolean showHash;
public static boolean showNonAlerts;
public static boolean showMessages;
public static boolean debugFlag29;
public static boolean debugFlag30;
public static boolean debugFlag31;
public static boolean showClass;
public static boolean showZyxs;
public static boolean debugFlag32;
public static boolean debugFlag33;
public static boolean debugFlag34;

/**
 * Debug switches read by the views under their own names; each follows debugEnabled (set in main).
 */
public static boolean debug;
public static boolean debugMode;
public static boolean debugOutput;
public static boolean debugMessages;
public static boolean isDebugMode;
public static boolean debugLogging;
public static boolean debugSession;
public static boolean verbose;
public static boolean option05;

/** Debug 1 menu switches. */
public static boolean showBidMeanings;
public static boolean showPossibleSuitsAll;
public static boolean printMarkerOnExecRule;

/**
 * The only display switch that starts true; the others start false.
 */
public static boolean colouredCall = true;
public static boolean explainMode;
public static boolean showAllSuitsOption;
public static boolean showAllChoices;
public static boolean showProxySuits;
public static boolean showProxyCounters;
public static boolean showMemoryStats;
public static boolean keepRulesInFront;
public static boolean isModelTime;
public static boolean allowBiddingSettings;

public static HelpWindow helpWindow;
/**
 * Monitor object for helpWindow.
 */
public static Object helpWindowLock = new Object();
public static Vector<String> assignedVariables = new Vector<String>();
public static Vector<String> enabledFeatures = new Vector<String>();
/**
 * Copied from the window defaults when the class is initialized.
 */
public static int defaultFrameWidth = defaultWindowWidth;
public static int defaultFrameHeight = defaultWindowHeight;
public static int dealNumber;
public static String batchFileName = "";
public static Long randomSeed;
public static BridgeDeal lastDeal;

/**
 * Set to 0 at the start of main.
 */
public static int startupStage;
/** A second indent depth of the debug dumps, added to startupStage by TextUtils.indent(). */
public static int indentLevel;
/**
 * Created near the end of main, after the option flags are set.
 */
public static Vector<String> pendingLogs;
public static Vector<String> pendingErrors;
public static Object monitorObject;
public static int uncaughtCount;

/******************************************************************************
 main method

     Parms: Parms from the command line

     Returns: Nothing

 Initialize the global state from the ini file and the command line, open
 the main window, then load the rules files
 *****************************************************************************/

public static void main (String[] StringArray)
   {
   int i, k;
   String s;

   headlessMode = false;

   // A help request (?, -? or /?) as the first argument prints the usage and ends the process
   // before any state, window or file is touched.
   if ( StringArray.length > 0 && ( StringArray [ 0 ].equals ( "?" ) || StringArray [ 0 ].equals ( "-?" ) || StringArray [ 0 ].equals ( "/?" ) ) )
      {
      printUsage ( );
      System.exit( 0 );
      }
    startupStage = 0;
    // One shared set of fonts; italicMonoFont14 and italicMonoFont16 are bold and italic,
    // italicMonoFont12 is italic only.
    smallMonoFont = new Font( "Monospaced", Font.PLAIN, 9 );
    monoFont10 = new Font( "Monospaced", Font.PLAIN, 10 );
    monoFont12 = new Font( "Monospaced", Font.PLAIN, 12 );
    monoFont14 = new Font( "Monospaced", Font.PLAIN, 14 );
    monoFont16 = new Font( "Monospaced", Font.PLAIN, 16 );
    boldMonoFont12 = new Font ( "Monospaced", Font.BOLD, 12 );
    boldMonoFont14 = new Font ( "Monospaced", Font.BOLD, 14 );
    boldMonoFont16 = new Font ( "Monospaced", Font.BOLD, 16 );
    italicMonoFont12  = new Font ( "Monospaced", Font.ITALIC, 12 );
    italicMonoFont14  = new Font ( "Monospaced", Font.BOLD + Font.ITALIC, 14 );
    italicMonoFont16  = new Font ( "Monospaced", Font.BOLD + Font.ITALIC, 16 );
    dialogFont12 = new Font ( "Dialog", Font.PLAIN, 12 );
    italicDialogFont12 = new Font ( "Dialog", Font.ITALIC, 12 );
    appState = new ParseState ( );
    uiLock = new UiState ( );
    // loading stays true until after startGame, so code that locks uiLock can tell startup from
    // normal running.
    startupComplete = true;
    loading = true;
    debugEnabled = false;
    // The chained assignment copies debugEnabled, false here, into all nine debug switches at
    // once.
    debug = debugMode = debugOutput = debugMessages = isDebugMode = debugLogging = debugSession = verbose = option05 = debugEnabled;

    inputFileNames = new Vector <> ( );
    loadedRuleSets = new Vector <> ( );
    errorMessages = new Vector <> ( );
    currentDirectory = "";
    classPath = "raysbb.jar";
    // The jar name set just above is replaced by the class path of the running JVM.
    classPath = System.getProperties ( ).getProperty ( "java.class.path" );
    rowHeight = 70;
    columnWidth = 95;
    optionsStore = new ClipboardSection ( );
    // The options store is registered with Resources before the ini file is read.
    Resources.register ( optionsStore );
    Colors.init ( );
    iniProperties = new ConventionSettings ( );
    iniSettings = new SettingsState ( );
    // Built only for its effect: it reads iniFileName into iniProperties, and the object itself is
    // not kept.
    new IniLoader ( iniFileName, iniProperties );

    // The saved size is rewritten to the defaults unless it already parses to them; a saved width
    // of "1300" becomes "1100".
    if ( Counters.parseIntOrDefault  ( iniSettings.savedWidth ) != defaultWindowWidth )
       iniSettings.savedWidth = Integer.toString ( defaultWindowWidth );
    if ( Counters.parseIntOrDefault  ( iniSettings.savedHeight ) != defaultWindowHeight )
       iniSettings.savedHeight = Integer.toString ( defaultWindowHeight );

    // The screen size bounds the window size chosen below and is stored in the settings as text.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    iniSettings.screenWidth = Integer.toString ( screenSize.width );
    iniSettings.screenHeight = Integer.toString ( screenSize.height );

    // An empty setting becomes "0", which parses to 0 and so falls through to the default size
    // below.
    if ( iniSettings.widthSetting.equals ( "" ) )
       iniSettings.widthSetting = "0";

    if ( iniSettings.heightSetting.equals ( "" ) )
       iniSettings.heightSetting = "0";

    int ww = Counters.parseIntOrDefault ( iniSettings.widthSetting );

    // Only a positive width smaller than the screen is kept: 1300 on a 1920-wide screen stays, 0
    // or 1920 becomes 1100.
    if ( ww > 0 && ww < screenSize.width )
       windowWidth = ww;
    else
       windowWidth = defaultWindowWidth;

    int hh = Counters.parseIntOrDefault ( iniSettings.heightSetting );

    // The height follows the same rule: 700 on a 1080-high screen stays, 1200 becomes 585.
    if ( hh > 0 && hh < screenSize.height )
       windowHeight = hh;
    else
       windowHeight = defaultWindowHeight;

    optionValues = new Hashtable<String, String> ( );
    commandLineOptions = new Vector <> ( );
    extraOptions = new Vector <> ( );
    optionNames = new Vector <> ( );

    // Built only for its effect, with the trace file path and false.
    new ConfigFileReader ( traceFilePath, false );

    // The document style font comes from the ini settings and is set before the centre and
    // line-spacing styles are built.
    DocumentStyles.setFontFamilyAndSize ( iniSettings.fontFamily, iniSettings.fontSize );

    DocumentStyles.initCenterStyle ( );
    DocumentStyles.initLineSpacingStyle ( );

    LookupTables.init ( );

    players = new ValuesFrame [ 5 ];
    players [ 0 ] = null;
    players [ 1 ] = null;
    players [ 2 ] = null;
    players [ 3 ] = null;
    players [ 4 ] = null;

    currentAuction = null;
    currentDeal = null;

    currentPlayer = null;
    currentContract = null;
    bidHistory = new Vector <> ( );
    tableState = null;
    scoreboard = null;
    trickHistory = null;
    playedCards = new Vector <> ( );
    leadCard = null;
    dummyCard = null;

    dealer = null;
    vulnerability = null;
    dealInProgress = false;
    simulator = null;

    randomGenerator = null;
    statistics = null;
    firstRun = true;
    startTime = 0;
    lastSaveTime = 0;
    elapsedTime = 0;
    resultsOutput = null;
    resultsObjectOutput = null;
    resultsInput = null;
    resultsObjectInput = null;
    resultsLoaded = false;
    resultsSaved = false;

    ruleSetManager = null;
    biddingRules = null;
    playingRules = null;
    tempRules = null;
    messages = new Vector <> ( );

    batchSeats = new Vector <> ( );
    closeAfterRun = false;
    seatInputOne = null;
    seatOne = null;
    seatInputTwo = null;
    seatThreadOne = null;
    seatTwo = null;
    seatInputThree = null;
    seatThreadTwo = null;
    seatThree = null;
    seatInputFour = null;
    seatThreadThree = null;
    seatFour = null;
    seatInputFive = null;
    seatThreadFour = null;

    // The rule set controller, network presenter, game log and rules collection are built before
    // any file loads, since the loaders add to ruleFileLoader.
    ruleSetManager = new FinesseChoiceController ( );
    networkManager = new PartnerBidsPresenter ( );
    gameLog = new KnownQualifierTable ( );

    ruleFileLoader = new RuleSetCollection ( );

    pendingInputFiles = new Vector <> ( );
    pendingBiddingJars = new Vector <> ( );
    pendingPlayingJars = new Vector <> ( );
    biddingJarsLoaded = false;
    biddingJarExtracted = false;
    biddingRulesCreated = false;
    playingJarsLoaded = false;
    playingJarExtracted = false;
    playingRulesCreated = false;
    abortRequested = false;
    fileLoadedFlag = false;
    loadingBidding = false;
    debugTrace = true;
    debugTrace = false;

    batchRunning = false;
    batchStarted = false;
    batchFinished = false;
    seatOrderText = "";
    dealText = "";
    batchCommands = new Vector <> ( );
    autoPlay = false;
    showBidding = false;
    showPlaying = true;
    showHints = true;
    showCardCount = true;
    showScores = true;
   
    showTrail = true;
    showDebugInfo = false;
    showStatistics = false;

    settingsStore = new BidComparator( );
    colorSettings = new CategoryComparator( );

    slowMode = false;
    delayMillis = 0;
    animationDelay = 200;
    pauseAfterTrick = false;
    pauseDelay = 200;
    stateStack = new Stack <> ( );
    logLines = new Vector <> ( );
    biddingHistoryEntries = new Vector <> ( );
    playHistoryEntries = new Vector <> ( );
    biddingCallNames = new Vector <> ( );
    biddingCallTexts = new Vector <> ( );
    playCardNames = new Vector <> ( );
    playCardTexts = new Vector <> ( );
    trickEntries = new Vector <> ( );
    contractNames = new Vector <> ( );
    contractTexts = new Vector <> ( );
    contractEntries = new Vector <> ( );
    vulnerabilityNames = new Vector <> ( );
    vulnerabilityTexts = new Vector <> ( );
    vulnerabilityEntries = new Vector <> ( );
    dealerNames = new Vector <> ( );
    dealerTexts = new Vector <> ( );
    dealerEntries = new Vector <> ( );
    seatNames = new Vector <> ( );
    seatIndex = 0;
    seatSelected = false;

    tableCounts = new Hashtable <String, Hashtable <Integer, Integer> > ( );
    tableCountIndex = new Hashtable <String, Integer> ( );

    TextUtils.initRegistry();

    // Every flag array is sized and cleared before the option lists are scanned.
    optionFlagsA = new boolean [ 29 ];

    for ( i = 0; i < optionFlagsA.length; i++ )
       optionFlagsA [ i ] = false;

    optionFlagsB = new boolean [ 37 ];

    for ( i = 0; i < optionFlagsB.length; i++ )
       optionFlagsB [ i ] = false;

    optionFlagsC = new boolean [ 15 ];

    for ( i = 0; i < optionFlagsC.length; i++ )
       optionFlagsC [ i ] = false;

    optionFlagsD = new boolean [ 1 ];

    for ( i = 0; i < optionFlagsD.length; i++ )
       optionFlagsD [ i ] = false;

    optionFlagsE = new boolean [ 169 ] [ 3 ];

    for ( i = 0; i < optionFlagsE.length; i++ )
       {
       optionFlagsE [ i ] [ 0 ] = false;
       optionFlagsE [ i ] [ 1 ] = false;
       optionFlagsE [ i ] [ 2 ] = false;
       }

    // Each option sets the flag of the first list that contains it
    for ( i = 0; i < commandLineOptions.size ( ); i++ )
       {
       s = commandLineOptions.elementAt ( i );
       // Lookups ignore case and return -1 for no match; an option found at index 3 of
       // debugOptionLabels but not in tutorMenuItems sets optionFlagsB[3], and the later lists are
       // not searched.
       k = TextUtils.indexOfIgnoreCase ( s, tutorMenuItems );

       if ( k > -1 )
          {
          optionFlagsA [ k ] = true;
          continue;
          }

       k = TextUtils.indexOfIgnoreCase ( s, DebugMenuConstants.debugOptionLabels );

       if ( k > -1 )
          {
          optionFlagsB [ k ] = true;
          continue;
          }

       k = TextUtils.indexOfIgnoreCase ( s, DebugMenuConstants.ruleSetterLabels );

       if ( k > -1 )
          {
          optionFlagsC [ k ] = true;
          continue;
          }

       k = TextUtils.indexOfIgnoreCase ( s, DebugMenuConstants.proxyDebugLabels );

       if ( k > -1 )
          {
          optionFlagsD [ k ] = true;
          continue;
          }

       k = TextUtils.indexOfIgnoreCase ( s, DebugMenuConstants.dpxLookupNames );

       if ( k > -1 )
          optionFlagsE [ k ] [ 0 ] = true;
       }

    // Extra options are matched only against dpxLookupNames and set column 2 of the matching row.
    for ( i = 0; i < extraOptions.size ( ); i++ )
       {
       k = TextUtils.indexOfIgnoreCase ( extraOptions.elementAt ( i ), DebugMenuConstants.dpxLookupNames );

       if ( k > -1 )
          optionFlagsE [ k ] [ 2 ] = true;
       }

    // Clears the named debug flags and Indent tracing; the option arrays set above are left as
    // they are.
    resetFlags ( );

    pendingLogs = new Vector <> ( );
    pendingErrors = new Vector <> ( );
    monitorObject = new Object ( );
    uncaughtCount = 0;

    // The main thread gets its own logger; the default handler covers threads that have none, such
    // as the seat threads.
    Thread.currentThread ( ).setUncaughtExceptionHandler ( new ExceptionLogger ( "bbmain" ) );
    Thread.currentThread ( );
    Thread.setDefaultUncaughtExceptionHandler ( new ExceptionLogger ( "bbmain(default)" ) );

    // Must run before the directory default below, the XML scan and the extract paths, all of
    // which build names from currentDirectory.
    initWorkingDirectory();

    // With no directories in the ini settings, the working directory is added without its trailing
    // separator: "/home/u/" is stored as "/home/u".
    if ( iniSettings.directories.size ( ) == 0 )
       {
       s = currentDirectory;

       if ( s.endsWith ( File.separator ) )
          s = s.substring ( 0,  s.length( ) - 1 );

       iniSettings.directories.addElement ( s );
       }

    // Queues the built-in rules file names; each loader removes names as it goes.
    for ( i = 0; i < biddingRulesJarFiles.length; i++ )
    	pendingBiddingJars.addElement ( biddingRulesJarFiles [ i ] );

    for ( i = 0; i < playingRulesJarFiles.length; i++ )
    	pendingPlayingJars.addElement ( playingRulesJarFiles [ i ] );

    // Arguments are upper-cased before matching. A compass seat name goes to batchSeats, CLOSE
    // sets closeAfterRun, and everything else is taken as an input file, as written. Repeats of a
    // seat or a file are kept only once.
    for ( i = 0 ; i < StringArray.length; i++ )
       {
       s = StringArray [ i ].toUpperCase ( );

       // For example, the arguments north x.xml NORTH close give batchSeats ["NORTH"],
       // closeAfterRun true and the pending file x.xml; file repeats are compared
       // case-sensitively, so a.xml and A.XML are both kept.
       if ( TextUtils.isInList ( s, SEAT_NAMES_COMPASS ) )
          {         
          if ( !batchSeats.contains ( s ) )
             batchSeats.addElement ( s );

          continue;
          }

       if ( s.toUpperCase ( ).equals ( "CLOSE" ) )
          {
          closeAfterRun = true;
          continue;
          }

       if ( !pendingInputFiles.contains ( StringArray [ i ] ) )
          {
          pendingInputFiles.addElement ( StringArray [ i ] );
          continue;
          }
       }

    // When seats are given, every command-line file is dropped, but the scan of the current
    // directory below still adds its .xml files.
    if ( batchSeats.size ( ) > 0 )
       pendingInputFiles.clear ( );

    windowReady = true;
    mainFrame = new MainFrame2 ( "Sam's Bridge Game" );
    mainFrame.updateMenus();
    // The normal cursor is saved before the wait cursor is set, so showPendingErrors can put it
    // back.
    savedCursor = mainFrame.getCursor ( );
    mainFrame.addWindowListener ( new ExitWindowListener ( ) );
    mainFrame.addComponentListener ( new SizeListener ( mainFrame ) );
    mainFrame.setCursor ( Cursor.getPredefinedCursor ( Cursor.WAIT_CURSOR ) );

    // Only command-line names are checked here; the directory scan that follows lists only files
    // that are present.
    if ( pendingInputFiles.size ( ) > 0 )
       removeMissingInputFiles();

    addXmlFilesFromDirectory ( );
    startWorkersAndLoadFiles ( );

    // A load that set abortRequested skips the game, but loading is still cleared and
    // StartupRunner still starts.
    if ( !abortRequested )
       startGame ( );

    synchronized ( uiLock )
      {
      loading = false;
      }

    // The menus, disabled while the rules loaded, open again (this wrapper enables them).
    mainFrame.disableMenus ( );

    // The info window opens only when the ini settings ask for it.
    if ( iniSettings.showInfoWindow )
       networkManager.createWindow ( );

    // Started last, once the window, rules and game are set up.
    StartupRunner.start();
   }

/**
 * Runs the rules loading in a fixed order, each later step depending on the queues and flags left
 * by the earlier ones.
 */
private static void startWorkersAndLoadFiles()
   {
   int i;

   // The table is given a starting capacity equal to the number of words it will hold.
   upperCaseOptionNames = new Hashtable<String, String> ( allWords.length );

   for ( i = 0; i < allWords.length; i++ )
      upperCaseOptionNames.put ( allWords [ i ].toUpperCase ( ), allWords [ i ] );

   workerTask = new TaskQueueRunner ( );
   workerThread = new Thread ( workerTask, "rundsputil" );
   workerThread.setUncaughtExceptionHandler ( new ExceptionLogger ( "rundsputil" ) );
   workerThread.start ( );

   // loadCommandLineFiles always empties the pending queue, so the later checks for an empty queue
   // pass once it has run.
   if ( pendingInputFiles.size ( ) != 0 )
      loadCommandLineFiles ( );

   if ( pendingInputFiles.size ( ) == 0 )
      {
      // Built-in bidding files are loaded only when no command-line file already gave bidding
      // rules; playing rules follow the same rule.
      if ( !biddingJarsLoaded && pendingBiddingJars.size ( ) != 0 )
         loadBiddingJars ( );

      if ( !playingJarsLoaded && pendingPlayingJars.size ( ) != 0 )
         loadPlayingJars ( );
      }

   // An abort leaves the current name at the front of the queue, so a queue that is not empty also
   // skips the extraction step.
   if ( pendingInputFiles.size ( ) == 0 && pendingBiddingJars.size ( ) == 0 )
      {
      if ( biddingJarExtracted )
         extractDefaultBiddingRules ( );
      }

   if ( pendingInputFiles.size ( ) == 0 && pendingPlayingJars.size ( ) == 0 )
      {
      if ( playingJarExtracted )
         extractDefaultPlayingRules ( );
      }

   // A default bidding set is created only when no rules came from the command line, the directory
   // or the built-in files.
   if ( pendingInputFiles.size ( ) == 0 && !biddingJarsLoaded && pendingBiddingJars.size ( ) == 0 && !biddingJarExtracted )
      createTempBiddingRules ( );

   if ( pendingInputFiles.size ( ) == 0 && !playingJarsLoaded && pendingPlayingJars.size ( ) == 0 && !playingJarExtracted )
      createTempPlayingRules ( );

   // Load errors are printed to standard output and cleared, so showPendingErrors later shows only
   // errors raised after this point.
   if ( errorMessages.size ( ) > 0 )
      {
      for ( i = 0; i < errorMessages.size ( ); i++ )
         System.out.println ( "errMsgs " + errorMessages.elementAt ( i ) );

      errorMessages.clear ( );
      }
   }

/**
 * Files are checked in two passes. The first keeps only names whose check sets fileLoadedFlag and
 * hands the others (deal files) to the batch run. The second loads each kept file and records
 * whether bidding or playing rules were accepted.
 */
private static void loadCommandLineFiles()
   {
   int i;
   Vector <String> update;
   Ruleset ruleset;

   // A file with no rules section is a deal file for the batch run

   update = new Vector <> ( );

   while ( pendingInputFiles.size ( ) != 0 )
      {
      // hasRulesSection reports through fileLoadedFlag and its return value is ignored, so the
      // flag is cleared before each check.
      fileLoadedFlag = false;
      RulesFileChecker.hasRulesSection ( pendingInputFiles.elementAt ( 0 ) );

      if ( fileLoadedFlag )
         update.addElement ( pendingInputFiles.elementAt ( 0 ) );
      else
         batchCommands.addElement ( pendingInputFiles.elementAt ( 0 ) );

      // The front entry is always removed, so the loop ends once every file has been sorted.
      pendingInputFiles.removeElementAt ( 0 );
      }

   // Load each remaining file and record which kind of rules was accepted

   for ( i = 0; i < update.size ( ); i++ )
      {
      ruleset = RuleParser.loadRuleset ( update.elementAt ( i ), true, null, null, true );

      if ( ruleset != null )
         ruleFileLoader.addOrReplace ( ruleset );

      // An abort keeps the set that was just added but does not record its kind.
      if ( abortRequested )
         break;

      if ( ruleset != null )
         {
         // loadingBidding, read after the load, picks the flag: a bidding set stops the built-in
         // bidding files from loading, a playing set stops the playing ones.
         if ( loadingBidding )
            biddingJarsLoaded = true;
         else
            playingJarsLoaded = true;
         }
      }
   }

/**
 * Loads each queued built-in bidding file through the class path and removes it from the queue;
 * fileLoadedFlag after a load marks the set as extracted so it gets written to disk.
 */
private static void loadBiddingJars()
   {
   Ruleset ruleset;

   while ( pendingBiddingJars.size ( ) != 0 )
      {
      fileLoadedFlag = false;
      ruleset = RuleParser.loadRuleset ( pendingBiddingJars.elementAt ( 0 ), true, classPath, pendingBiddingJars.elementAt ( 0 ), true );

      if ( ruleset != null )
         ruleFileLoader.addOrReplace ( ruleset );

      if ( abortRequested )
         break;

      if ( fileLoadedFlag )
         biddingJarExtracted = true;

      pendingBiddingJars.removeElementAt ( 0 );
      }
   }

/**
 * For each built-in bidding name that produced a set, writes the set to that name under
 * currentDirectory, for example "rbgb9.xml"; names with no loaded set are skipped.
 */
private static void extractDefaultBiddingRules()
   {
   int i;
   Ruleset ruleSet;

   for ( i = 0; i < biddingRulesJarFiles.length; i++ )
      {
      ruleSet = ruleFileLoader.findRuleSetByName ( biddingRulesJarFiles [ i ] );

      if ( ruleSet != null )
         RulesetFileWriter.saveRulesetXml ( mainFrame, ruleSet, biddingRulesJarFiles [ i ], ruleSet.getName ( ), currentDirectory + biddingRulesJarFiles [ i ], false );
      }
   }

/**
 * Same as loadBiddingJars for the playing rules files, setting playingJarExtracted instead.
 */
private static void loadPlayingJars()
   {
   Ruleset ruleset;

   while ( pendingPlayingJars.size ( ) != 0 )
      {
      fileLoadedFlag = false;
      ruleset = RuleParser.loadRuleset ( pendingPlayingJars.elementAt ( 0 ), true, classPath, pendingPlayingJars.elementAt ( 0 ), true );

      if ( ruleset != null )
         ruleFileLoader.addOrReplace ( ruleset );

      if ( abortRequested )
         break;

      if ( fileLoadedFlag )
         playingJarExtracted = true;

      pendingPlayingJars.removeElementAt ( 0 );
       }
   }

/**
 * Same as extractDefaultBiddingRules for the playing rules names.
 */
private static void extractDefaultPlayingRules()
   {
   int i;
   Ruleset ruleSet;

   for ( i = 0; i < playingRulesJarFiles.length; i++ )
      {
      ruleSet = ruleFileLoader.findRuleSetByName ( playingRulesJarFiles [ i ] );

      if ( ruleSet != null )
         RulesetFileWriter.saveRulesetXml ( mainFrame, ruleSet, playingRulesJarFiles [ i ], ruleSet.getName ( ), currentDirectory + playingRulesJarFiles [ i ], false );
      }
   }

/**
 * Makes an empty temp file in the working directory and creates a default bidding set at that
 * path; if the temp file cannot be made, it prints why, with the usage and pending errors, and
 * sets no flag.
 */
private static void createTempBiddingRules()
   {
   try
      {
      tempRulesFile = File.createTempFile ( "rbg", ".xml", new File ( "." ) );
      }
   catch ( Exception e )
      {
      tempRulesFile = null;
      }

   if ( tempRulesFile == null )
      {
      System.out.println ( "There were no bidding rules files specified in the ini file or the input parameters" );
      System.out.println ( "and no bidding rules files were found in the current directory: " + currentDirectory );

      printUsage ( );
      showPendingErrors ( );
      return;
      }

   // The rule set path is currentDirectory plus the temp name, which is the same file, since the
   // temp file was made in ".". The type code is 1 here and 2 in the playing version.
   if ( ruleFileLoader.createRuleSet ( "Default", currentDirectory + tempRulesFile.getName ( ), 1, false ) != null )
      biddingRulesCreated = true;
   }

/**
 * Playing counterpart of createTempBiddingRules, passing type code 2 and setting
 * playingRulesCreated.
 */
private static void createTempPlayingRules()
   {
   try
      {
      tempRulesFile = File.createTempFile ( "rbg", ".xml", new File ( "." ) );
      }
   catch ( Exception e )
      {
      tempRulesFile = null;
      }

   if ( tempRulesFile == null )
      {
      System.out.println ( "There were no playing rules files specified in the ini file or the input parameters" );
      System.out.println ( "and no playing rules files were found in the current directory: " + currentDirectory );

      printUsage ( );
      showPendingErrors ( );
      return;
      }

   if ( ruleFileLoader.createRuleSet ( "Default", currentDirectory + tempRulesFile.getName ( ), 2, false ) != null )
      playingRulesCreated = true;
   }

private static void startGame()
   {
   Thread thread;

   // Without at least one bidding set and one playing set, an error dialog is shown and the method
   // returns before any game state is built.
   if ( ruleFileLoader.countBiddingSets ( ) == 0 )
      {
      DialogLauncher2.show ( mainFrame, "Error", "There were no valid bidding rules files specified in the ini file or the input parameters. " +
                             "The game can not be played.", false );
      showPendingErrors ( );
      return;
      }

   if ( ruleFileLoader.countPlaySets ( ) == 0 )
      {
      DialogLauncher2.show ( mainFrame, "Error", "There were no valid playing rules files specified in the ini file or the input parameters. " +
                             "The game can not be played.", false );
      showPendingErrors ( );
      return;
      }

    // The lists are filled only after both counts have passed.
    ruleFileLoader.populateLists ( );

    // Each switch turns on only when the option's value is exactly "y"; a missing option leaves it
    // off.
    if ( optionValues.get ( "SHOWHASH" ) != null && optionValues.get ( "SHOWHASH" ).equals ( "y" ) )
        showHash = true;

    if ( optionValues.get ( "SHOWCLAS" ) != null && optionValues.get ( "SHOWCLAS" ).equals ( "y" ) )
        showClass = true;

    if ( optionValues.get ( "SHOWZYXS" ) != null && optionValues.get ( "SHOWZYXS" ).equals ( "y" ) )
        showZyxs = true;

    // The full printout needs showNonAlerts already set as well as the SHOWNONA option.
    if ( showNonAlerts && optionValues.get ( "SHOWNONA" ) != null && optionValues.get ( "SHOWNONA" ).equals ( "y" ) )
        ruleFileLoader.printAll ( );

   gameView = new ContractModel ( );
   gameView.initialize(true);

   // The seat borders are updated after the game model is initialized and before the first deal.
   seatPanelOne.updateBorder();
   seatPanelTwo.updateBorder();
   seatPanelThree.updateBorder();
   seatPanelFour.updateBorder();

   // The game opens on a random deal, as "Deal new hands" makes one, so there is a seat to act.
   playView.computeVulnerability ( );
   // The deal uses freshly made random hands and the dealer the model reports.
   gameView.startDeal ( null, null, null, DealGenerator.randomHands ( ), gameView.getDealer ( ), null, true );

   synchronized ( uiLock )
      {
      // The runner is added under uiLock because other threads read the queued task list.
      uiLock.queuedTasks.addElement ( new BatchRunner ( "bbmain" ) );
      }

   // With deal files to run, the rules notes go to standard output and the batch thread starts;
   // without them, each note is shown in its own dialog.
   if ( batchCommands.size ( ) > 0 )
      {
      if ( biddingJarExtracted )
         System.out.println ( "A set of bidding rules, " + biddingRulesJarFiles [ 0 ] + ", was extracted from the jar file and saved to disk in directory " + currentDirectory );

      if ( biddingRulesCreated )
         System.out.println ( "A set of bidding rules, " + tempRulesFile.getName ( ) + ", was created in directory " + currentDirectory );

      if ( playingJarExtracted )
         System.out.println ( "A set of playing rules, " + playingRulesJarFiles [ 0 ] + ", was extracted from the jar file and saved to disk in directory " + currentDirectory );

      if ( playingRulesCreated )
         System.out.println ( "A set of playing rules, " + tempRulesFile.getName ( ) + " was created in directory " + currentDirectory );

      batchRunning = true;
      batchStarted = true;

      thread = new Thread ( new BatchRun( mainFrame, batchCommands ), "batch main" );
      thread.setUncaughtExceptionHandler ( new ExceptionLogger ( "bbbatch(bbmain)" ) );
      thread.start ( );
      }
   else
      {
      if ( biddingJarExtracted )
         DialogLauncher2.show ( mainFrame, "Information", "A set of bidding rules, " + biddingRulesJarFiles [ 0 ] + ", was extracted from the jar file.\n" +
                                                   "These rules were saved to disk in directory: " + currentDirectory, false );

      if ( biddingRulesCreated )
         DialogLauncher2.show ( mainFrame, "Information", "A set of bidding rules, " + tempRulesFile.getName ( ) + ", was created.\n" +
                                                   "These rules were saved to disk in directory " + currentDirectory, false );

      if ( playingJarExtracted )
         DialogLauncher2.show ( mainFrame, "Information", "A set of playing rules, " + playingRulesJarFiles [ 0 ] + ", was extracted from the jar file.\n" +
                                                   "These rules were saved to disk in directory: " + currentDirectory, false );

      if ( playingRulesCreated )
         DialogLauncher2.show ( mainFrame, "Information", "A set of playing rules, " + tempRulesFile.getName ( ) + ", was created.\n" +
                                                   "These rules were saved to disk in directory " + currentDirectory, false );
      }

   // Network seats add a hint task to the later-run list, under the same lock.
   if ( batchSeats.size ( ) > 0 )
      {
      synchronized ( uiLock )
         {
         uiLock.laterRunnables.addElement ( new HintRunnerTask ( ) );
         }
      }
   }

/**
 * Drops command-line names that are not on disk, reporting each one in a dialog and on standard
 * output.
 */
private static void removeMissingInputFiles()
   {
   int i;
   String message;
   String s;

   i = 0;

   // The index moves on only when a file is kept, since a removal shifts the next name into
   // position i; for [a, missing, b] the loop checks a, removes missing, then checks b at the same
   // index.
   while ( i < pendingInputFiles.size ( ) )
      {
      s = pendingInputFiles.elementAt ( i );

      if ( new File( s ).exists() )
         i++;
      else
         {
         message = "Input file " + s + " not found";
         DialogLauncher2.show ( mainFrame, "Information", message, false );
         System.out.println ( message );
         pendingInputFiles.removeElementAt ( i );
         }
      }
   }

/**
 * Adds each .xml file in the working directory, in sorted order and as a full path, unless the
 * same string is already queued.
 */
private static void addXmlFilesFromDirectory()
   {
   int i, j;
   int found;
   String s;
   String list [ ];

   list = new File( "." ).list();
   TextUtils.sortAscending(list);
   
   for ( i = 0; i < list.length; i++ )
      {
      if ( list [ i ].endsWith( ".xml" ) )
         {
         s = currentDirectory + list [ i ];

         found = 0;

         for ( j = 0; j < pendingInputFiles.size ( ); j++ )
            {
            if ( s.equals ( pendingInputFiles.elementAt ( j ) ) )
               found = 1;
            }

         if ( found == 0 )
            pendingInputFiles.addElement ( currentDirectory + list [ i ] );
         }
      }
   }

/**
 * The absolute path of "." ends with the dot, which is cut off: "/home/u/." gives currentDirectory
 * "/home/u/" and currentDirectoryNoSeparator "/home/u".
 */
private static void initWorkingDirectory()
   {
   currentDirectory = new File( "." ).getAbsolutePath();

   if ( currentDirectory.endsWith( "." ) )
      currentDirectory = currentDirectory.substring( 0, currentDirectory.length() - 1 );

   currentDirectoryNoSeparator = currentDirectory;

   if ( currentDirectoryNoSeparator.endsWith( File.separator ) )
      currentDirectoryNoSeparator = currentDirectoryNoSeparator.substring( 0, currentDirectoryNoSeparator.length() - 1 );
   }

/**
 * Turns off every named debug and display flag and Indent tracing and logging; main calls it after
 * the option arrays are set.
 */
private static void resetFlags()
   {
   debugFlag01 = false;
   debugFlag02 = false;
   debugFlag03 = false;
   debugFlag04 = false;
   debugFlag05 = false;
   debugFlag06 = false;
   debugFlag07 = false;
   debugFlag08 = false;
   debugFlag09 = false;
   debugFlag10 = false;
   debugFlag11 = false;
   debugFlag12 = false;
   debugFlag13 = false;
   debugFlag14 = false;
   debugFlag15 = false;

   debugFlag16 = false;
   debugFlag17 = false;
   debugFlag18 = false;
   debugFlag19 = false;
   debugFlag20 = false;
   debugFlag21 = false;
   debugFlag22 = false;
   debugFlag23 = false;
   debugFlag24 = false;
   debugFlag25 = false;
   debugFlag26 = false;
   debugFlag27 = false;
   debugFlag28 = false;
   showHashCounts = false;
   showHash = false;
   showNonAlerts = false;
   showMessages = false;
   debugFlag29 = false;
   debugFlag30 = false;
   debugFlag31 = false;
   showClass = false;
   showZyxs = false;
   debugFlag32 = false;
   debugFlag33 = false;
   debugFlag34 = false;
   Indent.tracing = false;
   Indent.logging = false;
   }

/**
 * Clears the same fields as resetFlags but turns on showHashCounts, showNonAlerts, showMessages,
 * debugFlag29, debugFlag30, showZyxs and debugFlag34, then prints any startup error message to
 * standard error.
 */
private static void resetFlagsForHeadless()
   {
   debugFlag01 = false;
   debugFlag02 = false;
   debugFlag03 = false;
   debugFlag04 = false;
   debugFlag05 = false;
   debugFlag06 = false;
   debugFlag07 = false;
   debugFlag08 = false;
   debugFlag09 = false;
   debugFlag10 = false;
   debugFlag11 = false;
   debugFlag12 = false;
   debugFlag13 = false;
   debugFlag14 = false;
   debugFlag15 = false;

   debugFlag16 = false;
   debugFlag17 = false;
   debugFlag18 = false;
   debugFlag19 = false;
   debugFlag20 = false;
   debugFlag21 = false;
   debugFlag22 = false;
   debugFlag23 = false;
   debugFlag24 = false;
   debugFlag25 = false;
   debugFlag26 = false;
   debugFlag27 = false;
   debugFlag28 = false;
   showHashCounts = true;
   showHash = false;
   showNonAlerts = true;
   showMessages = true;
   debugFlag29 = true;
   debugFlag30 = true;
   debugFlag31 = false;
   showClass = false;
   showZyxs = true;
   debugFlag32 = false;
   debugFlag33 = false;
   debugFlag34 = true;
   Indent.tracing = false;
   Indent.logging = false;

   if ( startupErrorMessage != null )
      System.err.println ( startupErrorMessage );
   }

/**
 * Writes the command-line help to standard output; used for a help request and when no temp rules
 * file could be made.
 */
private static void printUsage()
   {
   System.out.println ( " " );
   System.out.println ( "    Format: java -jar raysbb.jar [parameters]" );
   System.out.println ( " " );
   System.out.println ( "Parameters: [name_of_bid_rules_file_1 ...] [name_of_deal_file_1 ...]" );
   System.out.println ( "            [network_seat_1 ...] [CLOSE]" );
   System.out.println ( " " );
   System.out.println ( "     Where: [name_of_bid_rules_file_1 ...] - rules files to load" );
   System.out.println ( "            [name_of_deal_file_1 ...]      - deal files to automatically bid" );
   System.out.println ( "            [network_seat_1 ...]           - run this seat over the network" );
   System.out.println ( "            [CLOSE]                        - exit after a network run" );
   }

/**
 * Joins the pending errors with CRLF line ends into one dialog and clears the list; the cursor is
 * always restored, even when there is nothing to show, so it serves to finish each failure path.
 */
private static void showPendingErrors()
   {
   String s;
   int i;

   if ( errorMessages != null )
      {
      if ( errorMessages.size ( ) > 0 )
         {
         s = "";

         for ( i = 0; i < errorMessages.size ( ); i++ )
             s += errorMessages.elementAt ( i ) + "\r\n";

         errorMessages.clear ( );
         DialogLauncher2.show ( mainFrame, "Error", s, false );
         }
      }

   mainFrame.setCursor ( savedCursor );
   }
}
