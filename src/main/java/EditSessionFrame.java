/*
 * Hosts one two-pane editing or viewing session as a Swing frame. The session kind chosen by the
 * constructor decides which left view panel and right menu panel are built, how the frame is
 * titled, sized and placed, and what is cleaned up when it closes. Each constructor only stores
 * its inputs and waits on Counters.LOCK. The caller must then invoke the matching init method,
 * which attaches listeners, creates both panels and runs resetState, setTitle and sizeAndShow in
 * that order. Frames form a tree through parent and childFrames, and messages, titles and disposal
 * walk that tree, while up to two picker dialogs per frame are tracked alongside.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

class EditSessionFrame extends JFrame
	implements BridgeConstants2,
		ComparisonPhrases,
		LayoutConstants,
		Clickable,
		DebugMenuConstants

	{
	/**
	 * Session kind labels. In this class sessionKind is only ever assigned one of these objects,
	 * and every test compares by reference with ==, so a kind must come from these fields and
	 * never from an equal string built elsewhere. The text also appears in titles and in the
	 * empty-list message.
	 */
	private static java.lang.String kindEditing = "Editing ";
	private static java.lang.String kindTracingBid = "Tracing bid ";
	private static java.lang.String kindTracingPlay = "Tracing play ";
	private static java.lang.String kindReviewing = "Reviewing ";
	private static java.lang.String kindDealFiles = "Edit Deal Files ";
	private static java.lang.String kindRuleFiles = "Edit Rule Files ";
	private static java.lang.String kindDealFile = "Edit Deal File ";
	private static java.lang.String kindDeal = "Edit Deal ";
	private static java.lang.String kindNetworking = "Networking ";
	private static java.lang.String kindConfigs = "Configs ";
	private static java.lang.String kindConfig = "Config ";
	private static java.lang.String kindViews = "Views ";
	private static java.lang.String kindView = "View ";
	private static java.lang.String kindVariables = "Variables ";
	private static java.lang.String kindAttributes = "Attributes ";
	private static java.lang.String kindBooleans = "Booleans ";
	private static java.lang.String kindExecution = "Execution ";
	private static java.lang.String kindSetTested = "Set/Tested ";

	/**
	 * Owning session frame; null marks a top-level session. Titles, placement, sizing and close
	 * handling all branch on whether this is set.
	 */
	private EditSessionFrame		parent;
	private java.lang.String rulesetName;
	private java.lang.String fileName;
	private Ruleset		ruleset;
	/**
	 * Rule group shown by a child editor or trace. setTitle picks the Selector, Counter,
	 * Assessment or Main group wording from it, and setRuleset clears it.
	 */
	private ExpressionNode					group;
	private Player 			playerA;
	private Resolver		rulesetSource;
	/**
	 * Execution state that the tracing constructor receives and initEditorWindow passes through to
	 * both tracing panels.
	 */
	private RuleExecutionState		pickerOwner;
	private Assignment				assignment;
	private ElementList			dealFile;
	private Deal		deal;
	private Configuration		configEntry;
	private CounterView				counterView;
	private Vector<Configuration>					configurations;
	private Vector<java.lang.String>					nameList;
	private Vector<ChoiceSelection>					configItems;
	private java.lang.String							sourceName;
	/**
	 * Set by the files constructor: true builds the deal-files panels, false the rule-files
	 * panels.
	 */
	private boolean							dealFilesMode;
	/**
	 * Recorded from the variables constructor; later code tests sessionKind instead of these
	 * flags.
	 */
	private boolean							variablesMode;
	private boolean							attributesMode;
	private boolean							booleansMode;
	/**
	 * Seat slot for a networking session, expected 0 to 3. It picks the BridgeGameMain seat field
	 * registered in initNetworkWindow and cleared in disposeNetwork.
	 */
	private int								networkIndex;
	private java.lang.String 							sessionKind;
	private java.lang.String							configName;
	private int 				spareCount;
	/**
	 * Set by the first unsaved-changes warning so that the next closeWindow call goes through;
	 * reloadRuleset resets it so that a later edit warns again.
	 */
	private boolean 				warnedUnsaved;
	/**
	 * Child session frames in opening order; their 1-based positions number the child titles.
	 * resetState creates the list, so it is null until an init method has run.
	 */
	private Vector<EditSessionFrame>					childFrames;
	/**
	 * Left view and right menu panels. resetState links each to the other, and buildPanels gives
	 * each its own text pane.
	 */
	private ViewTask        			leftPanel;
	private BidderBase 				rightPanel;
	/**
	 * Primary and secondary picker dialogs. A secondary is only created when a pattern picker
	 * opens while a primary is present, and disposing the primary also closes the secondary.
	 */
	public  BaseDialog 				pickerDialog;
	public  BaseDialog 				secondaryPicker;
	/**
	 * Label of the picker most recently opened, reported by getPickerKind.
	 */
	public  java.lang.String								pickerKind;
	private GridBagLayout			gridLayout;
	private GridBagConstraints		gridConstraints;
	private JPanel						topPanel;
	private GridBagLayout			innerGridLayout;
	private GridBagConstraints		innerConstraints;
	private SoftBevelBorder			panelBorder;
	private Font					labelFont;
	private Font					textFont;
	/**
	 * Listeners attached by the init methods; which ones exist depends on the session kind and on
	 * whether the frame has a parent.
	 */
	private WindowCloseListener4 		closeListener;
	private WindowStateAdapter 		activateListener;
	private WagerWindowListener 		windowListener;
	private WindowCloseListener 		disposeListener;
	private WindowBoundsListener5 	resizeListener;
	private TextPaneMouseHandler3 			mouseListener;

	public static final long versionStamp = 87536534350L;
	
////////////////////////////////////////////////////////////////
public EditSessionFrame (EditSessionFrame parent, java.lang.String name, java.lang.String file, Ruleset ruleset, ExpressionNode node, java.lang.String source) {

	// Ruleset editor session: a null parent gives the main editor window, and a non-null parent
	// gives a child editor for the given group.
	this.parent = parent;
	rulesetName = name;
	fileName = file;
	this.ruleset = ruleset;
	group = node;
	sourceName = source;
	playerA = null;
	sessionKind = kindEditing;
	// Blocks until any thread holding Counters.LOCK releases it. initRulesetWindow must still be
	// called to build and show the frame.
	awaitLoaderLock();
}//constructor

public void initRulesetWindow () {

	// A close request from the window manager does nothing by itself; the attached window
	// listeners decide what closing means.
	setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);

	closeListener = new WindowCloseListener4 (this,true);
	addWindowListener (closeListener);
	activateListener = new WindowStateAdapter (this);
	addWindowListener (activateListener);

	if (parent == null) {
		// Registering in playedCards gives the main editor its window number, which is its index
		// plus one, as used by setTitle and getWindowNumber.
		BridgeGameMain.playedCards.addElement (this);
		resizeListener = new WindowBoundsListener5 (this);
		addComponentListener (resizeListener);
		windowListener = new WagerWindowListener (this,ruleset,null);
		addWindowListener (windowListener);
		leftPanel = new ShowsetView (this,ruleset,sourceName);
		rightPanel = new RulesetTalksetMenu (this,ruleset,ruleset.options.rulesPersonFirst);

	} else {

		// A counter group gets the rule detail panel and counter menu and no resize listener. Any
		// other group gets the rule description panel, the edit menu and a resize listener.
		if (group.isCounter()) {
			windowListener = new WagerWindowListener (this,ruleset,group);
			addWindowListener (windowListener);
			leftPanel = new RuleDetailPanel (this,ruleset,group);
			rightPanel = new CounterMenu (this,ruleset,group,ruleset.options.rulesPersonFirst);
		} else {
			resizeListener = new WindowBoundsListener5 (this);
			addComponentListener (resizeListener);
			windowListener = new WagerWindowListener (this,ruleset,group);
			addWindowListener (windowListener);
			leftPanel = new RuleDescriptionPanel (this,ruleset,group);
			rightPanel = new RuleEditMenu (this,ruleset,group,ruleset.options.rulesPersonFirst);
		}
	}

	// Order matters here. resetState needs both panels assigned, setTitle needs the child list
	// that resetState creates, and sizeAndShow comes last so the frame is made visible only once
	// it is fully built.
	resetState ();
	setTitle ();
	sizeAndShow ();
}//initRulesetWindow

////////////////////////////////////////////////////////////////////
public EditSessionFrame (java.lang.String name, java.lang.String file, Ruleset ruleset, ExpressionNode node, BridgePlayer player, RuleExecutionState owner) {

	// Tracing session for a player, opened as a top-level frame with no picker dialogs.
	rulesetName = name;
	fileName = file;
	this.ruleset = ruleset;
	group = node;
	playerA = player;
	pickerOwner = owner;
	parent = null;
	secondaryPicker = null;
	pickerDialog = null;
	// pickerKind starts as a generic label until a picker is opened.
	pickerKind = "thing";

	// Mode 1 selects the bidding trace kind; any other mode is treated as a play trace.
	if (ruleset.getMode() == 1)		
		sessionKind = kindTracingBid;
	else 
		sessionKind = kindTracingPlay;

	// The trail display is switched off while tracing; disposeBidTrace switches it back on when
	// the trace closes.
	BridgeGameMain.showTrail = false;
	awaitLoaderLock();
}//constructor

////////////////////////////////////////////////////////////////////////////////
public void initEditorWindow () {

	setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	// playerA is declared as a Player, but on this path the constructor stored a BridgePlayer, so
	// these casts hold.
	leftPanel = new RuleHelpPanel (this,ruleset,group,(BridgePlayer)playerA,pickerOwner);
	rightPanel = new BridgeHintWriter (this,ruleset,group,(BridgePlayer)playerA,pickerOwner,ruleset.options.rulesPersonFirst);

	// The dispose listener is bound to the hint writer on the right, not to the frame itself.
	disposeListener = new WindowCloseListener ((BridgeHintWriter)rightPanel);
	addWindowListener (disposeListener);

	resetState ();
	setTitle ();
	sizeAndShow ();

	// onStop runs on the right panel only after the frame has been shown.
	rightPanel.onStop ();
}//initEditorWindow

////////////////////////////////////////////////////////////////
public EditSessionFrame (java.lang.String name, java.lang.String file, Ruleset ruleset, Resolver source, Assignment fil) {

	// Review session over an assignment, opened as a top-level frame.
	rulesetName = name;
	fileName = file;
	this.ruleset = ruleset;
	// The same Resolver serves both as playerA and as the rule source handed to the review menu.
	playerA = source;
	rulesetSource = source;
	assignment = fil;
	parent = null;

	sessionKind = kindReviewing;
	awaitLoaderLock();
}//constructor

///////////////////////////////////////////////////////////////////////
public void initPlayWindow () {

	setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	leftPanel = new RuleTextRenderer (this,ruleset,assignment);
	rightPanel = new ReviewMenu (this,ruleset,rulesetSource,assignment,ruleset.options.rulesPersonFirst);

	disposeListener = new WindowCloseListener ((BridgeHintWriter)rightPanel);
	addWindowListener (disposeListener);

	resetState ();
	// Unlike initEditorWindow, onStop runs here before the title is set and the frame is shown.
	rightPanel.onStop ();
	setTitle ();
	sizeAndShow ();
}//initPlayWindow

///////////////////////////////////////////////////////////////////////////
public EditSessionFrame (boolean filesMode) {

	// Files browser session; one flag selects deal files or rule files.
	dealFilesMode = filesMode;
	if (filesMode)
		 	sessionKind = kindDealFiles;
	else 	sessionKind = kindRuleFiles;

	// The frame registers itself as BridgeGameMain.currentPlayer or currentContract;
	// disposeSession clears the same field through clearDealFilesRef or clearRuleFilesRef.
	if (filesMode)
		 BridgeGameMain.currentPlayer = this;
	else BridgeGameMain.currentContract = this;

	awaitLoaderLock();
}//constructor

///////////////////////////////////////////////////////////////////////////
public void initDealFileWindow () {

	setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);

	closeListener = new WindowCloseListener4 (this,false);
	addWindowListener (closeListener);

	activateListener = new WindowStateAdapter (this);
	addWindowListener (activateListener);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	if (dealFilesMode) {
		leftPanel = new ShowFilesPanel (this);
		rightPanel = new BatchConfigMenu (this);
	} else {
		leftPanel = new RuleFilesPanel (this);
		rightPanel = new RulesMenu (this);
	}

	resetState ();
	setTitle ();
	sizeAndShow ();
}//initDealFileWindow

///////////////////////////////////////////////////////////////////////
public EditSessionFrame (EditSessionFrame	parent,
						 ElementList				file,
						 Deal					deal) {


	// Deal file or single-deal session, opened as a child of another frame.
	this.parent = parent;
	dealFile = file;
	this.deal = deal;
	// file must be non-null, because its name is read at once and becomes fileName for the titles.
	fileName = file.getName();

	// A null deal opens the whole deal file; a given deal opens just that deal.
	if (deal == null)
		 	sessionKind = kindDealFile;
	else 	sessionKind = kindDeal;

	awaitLoaderLock();

}// constructor

///////////////////////////////////////////////////////////////////
public void initDealWindow () {

	closeListener = new WindowCloseListener4 (this,false);
	addWindowListener (closeListener);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	if (deal == null) {
		// Deal-file frames stay listed in bidHistory until disposeDealFile removes them.
		BridgeGameMain.bidHistory.addElement (this);
		leftPanel = new ShowDealsPanel (this,dealFile);
		rightPanel = new DealsMenuHandler (this,dealFile);
	} else {
		leftPanel = new DealDisplay (this,dealFile,deal);
		rightPanel = new TalkDealPopupMenu (this,dealFile,deal);

		// Only BridgeDeal instances are normalized before display.
		if (deal instanceof BridgeDeal)
			((BridgeDeal)deal).normalizeCurrent ();
	}

	resetState ();
	setTitle ();
	sizeAndShow ();
}//initDealWindow

///////////////////////////////////////////////////////////////////////////
public EditSessionFrame (int slot) {

	// Networking session for one seat slot.
	networkIndex = slot;
	sessionKind = kindNetworking;
	awaitLoaderLock();
}//constructor
///////////////////////////////////////////////////////////////////////////
public void initNetworkWindow () {

	closeListener = new WindowCloseListener4 (this,false);
	addWindowListener (closeListener);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	// Slot-to-field mapping: 0 to seatOne, 1 to seatThree, 2 to seatTwo, 3 to seatFour.
	// disposeNetwork clears the fields with the same mapping, and any other slot registers no
	// field.
	switch (networkIndex) {
		case 0:
			BridgeGameMain.seatOne = this;
			break;
		case 1:
			BridgeGameMain.seatThree = this;
			break;
		case 2:
			BridgeGameMain.seatTwo = this;
			break;
		case 3:
			BridgeGameMain.seatFour = this;
			break;
	}

	leftPanel = new NetworkSettingsPanel (this,networkIndex);
	rightPanel = new Listener (this,networkIndex);

	resetState ();
	setTitle ();
	sizeAndShow ();
}//initNetworkWindow

///////////////////////////////////////////////////////////////////////
public EditSessionFrame (EditSessionFrame parent,
						 Ruleset ruleset,
						 Vector<Configuration> configs,
						 Vector<java.lang.String> names,
						 Vector<ChoiceSelection> items) {
	
	// Configurations list session. ruleset must be non-null because its name and file name are
	// read at once.
	this.parent = parent;
	this.ruleset = ruleset;
	configurations = configs;
	nameList = names;
	configItems = items;
	rulesetName = ruleset.getName();
	fileName = ruleset.getFileName();
	sessionKind = kindConfigs;
	awaitLoaderLock();
}//constructor

///////////////////////////////////////////////////////////////////////
public void initConfigsWindow () {

	closeListener = new WindowCloseListener4 (this,false);
	addWindowListener (closeListener);

	activateListener = new WindowStateAdapter (this);
	addWindowListener (activateListener);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	leftPanel = new RulesetEditor (this,ruleset,configurations,nameList,configItems);
	rightPanel = new TalkConfigEditor (this,ruleset);

	resetState ();
	setTitle ();
	sizeAndShow ();
}//initConfigsWindow

///////////////////////////////////////////////////////////////////////////
public EditSessionFrame (EditSessionFrame	parent,
						 Ruleset	ruleset,
						 Configuration	 config,
						 Vector<java.lang.String>	 names,
						 Vector<ChoiceSelection> items) {
	
	this.parent = parent;
	this.ruleset = ruleset;
	configEntry = config;
	nameList = names;
	configItems = items;
	rulesetName = ruleset.getName();
	fileName = ruleset.getFileName();
	// config must be non-null; its name is kept for the Edit Configuration title.
	configName = config.name;
	sessionKind = kindConfig;
	awaitLoaderLock();
}//constructor

///////////////////////////////////////////////////////////////////////
public void initConfigWindow () {

	closeListener = new WindowCloseListener4 (this,false);
	addWindowListener (closeListener);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	leftPanel = new ShowCnfgPanel (this,ruleset,configEntry,nameList,configItems);
	rightPanel = new InfoConfigPanel (this,ruleset);

	resetState ();
	setTitle ();
	sizeAndShow ();
}//initConfigWindow

///////////////////////////////////////////////////////////////////////////
public EditSessionFrame (EditSessionFrame	parent,
						 Ruleset	 ruleset,
						 CounterView view) {
	
	// Counter views session under a parent frame.
	this.parent = parent;
	this.ruleset = ruleset;
	counterView = view;
	rulesetName = ruleset.getName();
	fileName = ruleset.getFileName();

	// A null view opens the list of counter views; a given view opens that one alone.
	if (view == null)
		 			sessionKind = kindViews;
	else 			sessionKind = kindView;
	awaitLoaderLock();
}//constructor

////////////////////////////////////////////////////////////////////////
public void initViewsWindow () {

	closeListener = new WindowCloseListener4 (this,false);
	addWindowListener (closeListener);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	if (counterView == null) {
		leftPanel = new CounterViewsPanel (this,ruleset);
		rightPanel = new TalkViewsScreen (this,ruleset);
	} else {
			leftPanel = new ShowViewCounters (this,ruleset,counterView);
			rightPanel = new UnderlineOptionsView (this,ruleset,counterView);
	}

	resetState ();
	setTitle ();
	sizeAndShow ();
}//initViewsWindow

///////////////////////////////////////////////////////////////////////////
public EditSessionFrame(EditSessionFrame	parent,
						Ruleset 	ruleset,
						boolean 	vb,
						boolean 	ab,
						boolean 	bb) {
	
	// Variables, attributes or booleans session, chosen by the three flags.
	this.parent = parent;
	this.ruleset = ruleset;
	this.variablesMode = vb;
	this.attributesMode = ab;
	this.booleansMode = bb;
	rulesetName = ruleset.getName();
	fileName = ruleset.getFileName();

	// When more than one flag is true, variables takes precedence over attributes, and attributes
	// over booleans. With all three false, no kind is set here.
	if (vb)
			sessionKind = kindVariables;
	else
	if (ab)
			sessionKind = kindAttributes;
	else
	if (bb) sessionKind = kindBooleans;

	awaitLoaderLock();
}//constructor

///////////////////////////////////////////////////////////////////////////
public void initVariablesWindow () {

	closeListener = new WindowCloseListener4 (this,false);
	addWindowListener (closeListener);

	activateListener = new WindowStateAdapter (this);
	addWindowListener (activateListener);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	// Reference comparison is enough because the constructor assigned one of the static kind
	// objects.
	if (sessionKind == kindVariables) {
		leftPanel = new VariableListPanel (this,ruleset);
		rightPanel = new SuitVariableEditor (this,ruleset);

	} else
	if (sessionKind == kindAttributes) {
		leftPanel = new SuitAttributesView (this,ruleset);
		rightPanel = new AttributeEditor (this,ruleset);

	} else
	if (sessionKind == kindBooleans) {
		leftPanel = new BooleanVariablesView (this,ruleset);
		rightPanel = new BoolVariableEditor (this,ruleset);
	}

	resetState ();
	setTitle ();
	sizeAndShow ();
}//initVariablesWindow

///////////////////////////////////////////////////////////////////////////
public EditSessionFrame(EditSessionFrame parent,
						Ruleset ruleset) {
	
	// Set/tested browser session under a parent frame.
	this.parent = parent;
	this.ruleset = ruleset;
	rulesetName = ruleset.getName();
	fileName = ruleset.getFileName();
	sessionKind = kindSetTested;

	awaitLoaderLock();
}//constructor

///////////////////////////////////////////////////////////////////////////
public void initSetTestedWindow () {

	closeListener = new WindowCloseListener4 (this,false);
	addWindowListener (closeListener);

	resizeListener = new WindowBoundsListener5 (this);
	addComponentListener (resizeListener);

	leftPanel = new VariableUsagePanel (this,ruleset);
	rightPanel = new VariableBrowser (this,ruleset);

	resetState ();
	setTitle ();
	sizeAndShow ();
}//initSetTestedWindow

////////////////////////////////////////////////////////////////////////
private void awaitLoaderLock () {

	//block until loading closure
	synchronized (Counters.LOCK) {
	}
}//awaitLoaderLock

///////////////////////////////////////////////////////////////////////
	@Override
	public EditSessionFrame getParent () 			{return parent;}
	/**
	 * The child-list accessors assume an init method has run, because childFrames stays null until
	 * resetState creates it. Of these accessors, only lastChildFrame checks for null.
	 */
	public boolean hasChildFrames ()					{return childFrames.size() > 0;}
	public void addChildFrame (EditSessionFrame 		childWin) 	{childFrames.addElement (childWin);}
	public int  childFrameCount ()					{return childFrames.size();}
	public Vector<EditSessionFrame> getChildFrames () 			{return childFrames;}
	/**
	 * Returns null for an index outside 0 to size-1, whereas childFrameAt lets Vector throw on a
	 * bad index.
	 */
	public EditSessionFrame getChildFrame (int instance) {
		if ((instance > -1) &&
			(instance < childFrames.size()))
		return childFrames.elementAt(instance);
		else return null;
	}//getChildFrame

	public EditSessionFrame childFrameAt (int row) 	{return childFrames.elementAt(row);}
	public EditSessionFrame lastChildFrame () {

		if ((childFrames == null) ||
			(childFrames.size() == 0))
				return null;
		else
		return childFrames.elementAt (childFrames.size()-1);
	}//lastChildFrame
	public Ruleset getRuleset () 				{return ruleset;}
	/**
	 * Replacing the ruleset closes every child session. The loop walks from the last child down
	 * because each child's disposeSession removes itself from this list, and counting down keeps
	 * the indexes not yet visited stable.
	 */
	public void setRuleset (Ruleset therules) 		{ruleset = therules; rulesetName = ruleset.getName();
																	 fileName = ruleset.getFileName();
																	 group = null;
																	 for (int i=childFrames.size()-1; i >= 0; i--) childFrames.elementAt(i).disposeSession();}
	/**
	 * Does nothing when no ruleset is attached.
	 */
	public void setCursorOnRuleset (Cursor instance){if (ruleset != null) ruleset.setWindowCursor (instance);}
	public java.lang.String getRulesetName ()				{return rulesetName;}
	/**
	 * Returns the stored file name; no separate version value is kept.
	 */
	public java.lang.String getRulesetVersion ()			{return fileName;}
	public java.lang.String getSessionKind ()				{return sessionKind;}
	public java.lang.String getConfigName ()				{return configName;}
	/**
	 * Needs both panels assigned, since it reads their class names.
	 */
	public java.lang.String describeSession ()				{return sessionKind+" "+leftPanel.getClass().getName()+" "+rightPanel.getClass().getName();}
	/**
	 * Main and child editors share the Editing kind and differ only in whether a parent is set.
	 */
	public boolean isMainEditor ()				{return sessionKind == kindEditing && parent == null;}
	public boolean isChildEditor ()				{return sessionKind == kindEditing && parent != null;}
	public boolean isTracing ()					{return sessionKind == kindTracingBid || sessionKind == kindTracingPlay;}
	public boolean isReviewing ()				{return sessionKind == kindReviewing;}
	public boolean isEditDealFiles ()				{return sessionKind == kindDealFiles;}
	public boolean isEditRuleFiles ()				{return sessionKind == kindRuleFiles;}
	public boolean isEditDealFile ()				{return sessionKind == kindDealFile;}
	public boolean isEditDeal ()					{return sessionKind == kindDeal;}
	public boolean isConfigs ()					{return sessionKind == kindConfigs;}
	public boolean isConfig ()					{return sessionKind == kindConfig;}
	public boolean isViews ()						{return sessionKind == kindViews;}
	public boolean isView ()						{return sessionKind == kindView;}
	public boolean isVariables ()					{return sessionKind == kindVariables;}
	public boolean isAttributes ()					{return sessionKind == kindAttributes;}
	public boolean isBooleans ()					{return sessionKind == kindBooleans;}
	public boolean isSetTested ()					{return sessionKind == kindSetTested;}
	/**
	 * The kinds grouped here are placed by positionWindow relative to the main-window position
	 * settings instead of cascading from their parent.
	 */
	public boolean isVariableLikeSession ()			{return sessionKind == kindVariables
																|| sessionKind == kindAttributes
																|| sessionKind == kindBooleans
																|| sessionKind == kindExecution
																|| sessionKind == kindSetTested;}
	public boolean isNetwork ()					{return sessionKind == kindNetworking;}
	/**
	 * True only when the primary picker is a RuleEditorFrame; a null picker gives false.
	 */
	public boolean hasEditorPicker () {
		if (pickerDialog == null)
			return false;
		return pickerDialog instanceof RuleEditorFrame;
	}//hasEditorPicker
	public BaseDialog getPicker ()				{return pickerDialog;}
	public ExpressionNode getGroup () 		{return group;}
	public CounterView getCounterView ()	{return counterView;}
	public ViewTask getLeftPanel () 	{return leftPanel;}
	/**
	 * Each leftAs and rightAs accessor casts to the panel type built for one session kind and
	 * throws ClassCastException on a frame of another kind.
	 */
	public ShowsetView leftAsDealPanel ()	{return (ShowsetView)leftPanel;}
	public RuleDescriptionPanel leftAsRulePanel ()	{return (RuleDescriptionPanel)leftPanel;}
	public ShowFilesPanel leftAsFilePanel () {return (ShowFilesPanel)leftPanel;}
	public RuleFilesPanel leftAsSetPanel ()	{return (RuleFilesPanel)leftPanel;}
	public ShowDealsPanel leftAsDealFilePanel () {return (ShowDealsPanel)leftPanel;}
	public DealDisplay leftAsPlayPanel () {return (DealDisplay)leftPanel;}
	public NetworkSettingsPanel leftAsNetworkPanel () {return (NetworkSettingsPanel)leftPanel;}
	public RuleHelpPanel leftAsBidPanel ()	{return (RuleHelpPanel)leftPanel;}
	public BidderBase getRightPanel () 	{return rightPanel;}
	public RulesetTalksetMenu rightAsDealPanel () {return (RulesetTalksetMenu)rightPanel;}
	public RuleEditMenu rightAsRulePanel () {return (RuleEditMenu)rightPanel;}
	public BatchConfigMenu rightAsFilePanel () {return (BatchConfigMenu)rightPanel;}
	public RulesMenu rightAsSetPanel () {return (RulesMenu)rightPanel;}
	public DealsMenuHandler rightAsDealFilePanel () {return (DealsMenuHandler)rightPanel;}
	public TalkDealPopupMenu rightAsPlayPanel () {return (TalkDealPopupMenu)rightPanel;}
	public Listener rightAsNetworkPanel () {return (Listener)rightPanel;}
	public BridgeHintWriter rightAsBidPanel () {return (BridgeHintWriter)rightPanel;}
	/**
	 * Builds the title from the session kind. Top-level frames use fixed labels or their
	 * playedCards number, and child frames prefix window and child numbers.
	 */
	public void setTitle () {

	if (parent == null) {
			 if (sessionKind == kindDealFiles) setTitle ("Deal Files");
		else if (sessionKind == kindRuleFiles) setTitle ("Rule Files");
		else if (sessionKind == kindConfigs) setTitle ("Configurations for Ruleset: "+ rulesetName+" ("+fileName+")");
		else if (sessionKind == kindConfig) setTitle ("Edit Configuration: "+configName);
		else if (sessionKind == kindEditing) {
			// For example, the second entry in playedCards gets a title that starts with 2. Child
			// titles are refreshed too, because they embed numbers taken from positions.
			setTitle (BridgeGameMain.playedCards.indexOf (this)+1+" "+sessionKind+" Ruleset: "+rulesetName+" ("+fileName+")");
			for (int i=0; i < childFrames.size(); i++)
				childFrames.elementAt(i).setTitle();
		} else if (sessionKind == kindNetworking) {
			// Slots 0 to 3 give the titles North, East, South and West; any other slot gets a
			// generic label.
			switch (leftAsNetworkPanel().getSlot ()) {
				case 0:			setTitle ("North");				break;
				case 1:			setTitle ("East");				break;
				case 2:			setTitle ("South");				break;
				case 3:			setTitle ("West");				break;
				default:		setTitle ("Network Connection");break;
			}
		} else setTitle ("1 "+sessionKind+" Ruleset: "+rulesetName+" ("+fileName+")");

	} else {
			 // Configuration windows keep the same titles whether or not they have a parent.
			 if (sessionKind == kindConfigs) 	setTitle ("Configurations for Ruleset: "+ rulesetName+" ("+fileName+")");
		else if (sessionKind == kindConfig) 	setTitle ("Edit Configuration: "+configName);
		else {
			// Both numbers are 1-based. getWindowNumber on a child returns its own position in the
			// parent, except for a single view, which reports 1, so the third child of a frame
			// usually reads 3:3.
			int childNum = parent.indexOfChild (this);
			int winNum = parent.getWindowNumber();

			// Without a group, the wording comes from the session kind, and the last branch
			// catches any kind not listed.
			if (group == null) {
				if 		(sessionKind == kindDealFile) setTitle (childNum+" Editing deal file "+fileName);
				else if (sessionKind == kindDeal) setTitle (winNum+":"+childNum+" Editing a deal from deal file "+fileName);
				else if (sessionKind == kindViews) setTitle (winNum+" Editing counter views: "+rulesetName+" ("+fileName+")");
				else if (sessionKind == kindView) setTitle (winNum+":"+childNum+" Editing counter view: "+((ShowViewCounters)leftPanel).getCounterView().name);
				else if (sessionKind == kindVariables) setTitle (winNum+" Editing suit variables: "+rulesetName+" ("+fileName+")");
				else if (sessionKind == kindAttributes) setTitle (winNum+" Editing suit attributes: "+rulesetName+" ("+fileName+")");
				else if (sessionKind == kindBooleans) setTitle (winNum+" Editing boolean variables: "+rulesetName+" ("+fileName+")");
				else if (sessionKind == kindExecution) setTitle (winNum+" Editing execution path");
				else if (sessionKind == kindSetTested) setTitle (winNum+" Editing variable set/tested path");
				else setTitle (winNum+":"+childNum+" "+sessionKind+" Unknown edit session");
			} else {
				// An Assessment that matches the ruleset is titled as a Selector, otherwise a
				// counter as a Counter, otherwise as an Assessment. A group that is not an
				// Assessment shows its purpose instead.
				if (group instanceof Assessment) {
											if (((Assessment)group).matches(ruleset)) setTitle (winNum+":"+childNum+" "+sessionKind+" Selector: "+group.getName()+" Ruleset: "+rulesetName+" ("+fileName+")");
					else if (((Assessment)group).isCounter())	setTitle (winNum+":"+childNum+" "+sessionKind+" Counter: "+group.getName()+" Ruleset: "+rulesetName+" ("+fileName+")");
					else 									setTitle (winNum+":"+childNum+" "+sessionKind+" Assessment: "+group.getName()+" Ruleset: "+rulesetName+" ("+fileName+")");

				} else 										setTitle (winNum+":"+childNum+" "+sessionKind+" Main group: "+group.getPurpose()+" Ruleset: "+rulesetName+" ("+fileName+")");

			}
		}
	}
}//setTitle

	/**
	 * Returns 0 when the frame is not a child of this one, because indexOf gives -1.
	 */
	public int indexOfChild (EditSessionFrame childWin) {return childFrames.indexOf (childWin)+1;}
	/**
	 * Top-level editors number from their playedCards position, and other top-level kinds report
	 * 0.
	 */
	public int getWindowNumber () {
		if (parent == null) {
			if (sessionKind == kindEditing) return BridgeGameMain.playedCards.indexOf (this)+1;
			else return 0;

		} else
		if (sessionKind == kindView) return 1;
		else return parent.indexOfChild(this);
	}//getWindowNumber

	public void raiseChildFrames () {

		EditSessionFrame childWin;

		for (int i=0; i < childFrames.size(); i++) {
			childWin = childFrames.elementAt (i);
			// ANDing the state with 0 yields Frame.NORMAL, which clears any iconified or maximized
			// state before the child is raised and focused.
			childWin.setExtendedState (childWin.getExtendedState() & 0);
			childWin.toFront ();
			childWin.requestFocus ();
		}
	}//raiseChildFrames

///////////////////////////////////////////////////////////////////////////
	public void editGroupOnEdt (ExpressionNode ast) {

		// invokeAndWait runs the task on the event dispatch thread and blocks until it ends, so
		// this must be called from another thread. Any checked failure is discarded.
		try {
			SwingUtilities.invokeAndWait (new OpenWindowTask2 (this,ast,"bbeditor editGroup"));
		} catch (Exception _ex) {}
	}//editGroupOnEdt

///////////////////////////////////////////////////////////////////////////
	public void removeChildFrame (EditSessionFrame childWin) {

		// The remaining children are retitled because removing one shifts the positions their
		// titles show.
		childFrames.remove (childWin);
		for (int i=0; i < childFrames.size(); i++)
			childFrames.elementAt(i).setTitle();
	}//removeChildFrame
	
	
///////////////////////////////////////////////////////////////////////
private void resetState () {

	closeListener = null;
	activateListener = null;
	windowListener = null;
	disposeListener = null;
	resizeListener = null;
	mouseListener = null;

	warnedUnsaved = false;
	// A fresh list here means any earlier children are forgotten, not closed.
	childFrames = new Vector<>();

	// Each panel receives a reference to the other before buildPanels hands them their text panes.
	leftPanel.setPanelHost (rightPanel);
	rightPanel.setPlayer (leftPanel);
	setIconImage (Resources.appIcon.getImage());

	buildPanels();
}//resetState

///////////////////////////////////////////////////////////////////////
private void sizeAndShow () {

	// Default size is 50 pixels narrower than the main frame, or than the parent for a child, with
	// the current height kept. Each recognized kind then replaces both numbers.
	int w = BridgeGameMain.mainFrame.getWidth() - 50;
	int h = getHeight();

	if (parent != null) w = parent.getWidth() - 50;

	if (sessionKind == kindEditing) {
		 	// Each pair reads a per-kind ini setting through Counters.parseOrDefault, with the
		 	// literal passed as its default.
		 	if (parent == null) 	{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.mainWidth,946);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.mainHeight,868);}
		else 								{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.childWidth,1036);
											 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.childHeight,671);}
	}
	if (sessionKind == kindTracingBid
	|| sessionKind == kindTracingPlay)			{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.tracingWidth,1098);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.tracingHeight,719);}
	if (sessionKind == kindReviewing)			{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.reviewingWidth,877);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.reviewingHeight,607);}
	if (sessionKind == kindDealFiles)		{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.dealFilesWidth,689);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.dealFilesHeight,587);}
	if (sessionKind == kindRuleFiles)		{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.ruleFilesWidth,856);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.ruleFilesHeight,474);}
	if (sessionKind == kindDealFile)			{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.dealFileWidth,712);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.dealFileHeight,617);}
	if (sessionKind == kindDeal)				{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.dealWidth,897);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.dealHeight,920);}
	if (sessionKind == kindConfigs)			{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.configsWidth,897);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.configsHeight,920);}
	if (sessionKind == kindConfig)			{w = Counters.parseOrDefault(BridgeGameMain.iniSettings.configWidth,897);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.configHeight,920);}
	if (sessionKind == kindViews)  {w = Counters.parseOrDefault(BridgeGameMain.iniSettings.viewsWidth,897);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.viewsHeight,920);}
	// A single view uses the same size settings as the list of views.
	if (sessionKind == kindView)   {w = Counters.parseOrDefault(BridgeGameMain.iniSettings.viewsWidth,897);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.viewsHeight,920);}
	if (sessionKind == kindVariables) {w = Counters.parseOrDefault(BridgeGameMain.iniSettings.variablesWidth,1040);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.variablesHeight,675);}
	if (sessionKind == kindAttributes) {w = Counters.parseOrDefault(BridgeGameMain.iniSettings.attributesWidth,1040);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.attributesHeight,675);}
	if (sessionKind == kindBooleans) {w = Counters.parseOrDefault(BridgeGameMain.iniSettings.booleansWidth,1040);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.booleansHeight,675);}
	if (sessionKind == kindSetTested) {w = Counters.parseOrDefault(BridgeGameMain.iniSettings.setTestedWidth,1040);
									 h = Counters.parseOrDefault(BridgeGameMain.iniSettings.setTestedHeight,675);}
	// Networking windows are sized per seat slot, and an unknown slot uses the north settings.
	if (sessionKind == kindNetworking) {
		switch (leftAsNetworkPanel().getSlot ()) {
			case 0:		w = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkNorthWidth,749);
						h = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkNorthHeight,474);
						break;
			case 1:		w = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkEastWidth,749);
						h = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkEastHeight,474);
						break;
			case 2:		w = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkSouthWidth,749);
						h = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkSouthHeight,474);
						break;
			case 3:		w = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkWestWidth,749);
						h = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkWestHeight,474);
						break;
			default:	w = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkNorthWidth,749);
						h = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkNorthHeight,474);
						break;
		}
	}
	// Size is set before positionWindow because centering reads getSize, and visibility comes
	// last.
	setSize (w,h);
	positionWindow();
	setVisible (true);
}//sizeAndShow

/////////////////////////////////////////////////////////////////////
	private void buildPanels() {

	// The content pane holds one panel that fills the frame. Inside it, a second grid bag places
	// the left pane in column 0 and the right pane in column 1.
	gridLayout = new GridBagLayout();
	gridConstraints = new GridBagConstraints();

	Container container = this.getContentPane ();
	container.setLayout (gridLayout);

	topPanel = new JPanel();
	topPanel.setName ("Top panel");
	topPanel.setForeground (Colors.panelForeground);
	topPanel.setBackground (Colors.panelBackground);
	gridConstraints.gridx = 0;
	gridConstraints.gridy = 1;
	gridConstraints.gridwidth = 1;
	gridConstraints.gridheight = 1;
	gridConstraints.weightx = 1.0f;
	gridConstraints.weighty = 1.0f;
	gridConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridConstraints.fill = GridBagConstraints.BOTH;
	// The constraints are registered through addLayoutComponent before add, so the layout already
	// knows them when the panel joins the container.
	gridLayout.addLayoutComponent (topPanel,gridConstraints);
	container.add (topPanel);

	innerGridLayout = new GridBagLayout();
	innerConstraints = new GridBagConstraints();

	panelBorder = new SoftBevelBorder (BevelBorder.LOWERED);
	labelFont = BridgeGameMain.boldMonoFont16;
	textFont = BridgeGameMain.monoFont12;

	topPanel.setLayout (innerGridLayout);
	topPanel.setBorder (panelBorder);

//left text view

	EditBlockState	 table = new EditBlockState (new JTextPane(),
												 new JScrollPane());
	// The left panel receives the pane holder before the mouse handler is attached to its text
	// pane.
	leftPanel.setView (table);
	mouseListener = new TextPaneMouseHandler3 (leftPanel,table.textPane);
	table.textPane.addMouseListener(mouseListener);

	// Panes start read-only; queueRuleList may later make a pane editable.
	table.textPane.setEditable(false);
	table.textPane.setFont (textFont);
	table.textPane.setForeground (Colors.textForeground);
	table.textPane.setBackground (Colors.textBackground);
	table.textPane.setSelectionColor (Colors.selectionBackground);
	// rw becomes the left pane's horizontal weight, and with the right pane's weight it sets how
	// extra width is shared. For deal files, 6 against 4 gives the left pane 60 percent of the
	// width beyond the preferred sizes; the default 250 against 100 gives it about 71 percent.
	int rw = 0;

	if (sessionKind == kindDealFiles) 	rw = 6;
	else if (sessionKind == kindRuleFiles) 	rw = 100;
	else if (sessionKind == kindVariables) 	rw = 200;
	else if (sessionKind == kindAttributes) 	rw = 200;
	else if (sessionKind == kindBooleans) 	rw = 200;
	else if (sessionKind == kindExecution) 	rw = 200;	
	else if (sessionKind == kindSetTested) 	rw = 85;
	else if (sessionKind == kindDealFile) 		rw = 200;
	else if (sessionKind == kindDeal) 		rw = 300;
	else if (sessionKind == kindNetworking) 	rw = 200;
	else 													 rw = 250;

	// The preferred widths of 250 for the left pane and 150 for the right set the starting split
	// before the weights share out the rest.
	table.scrollPane.setPreferredSize(new Dimension(250,550));
	table.scrollPane.getViewport().setView (table.textPane);

	innerConstraints.gridx = 0;
	innerConstraints.gridy = 0;
	innerConstraints.gridwidth = 1;
	innerConstraints.gridheight = 1;
	innerConstraints.weightx = rw;
	innerConstraints.weighty = 1.0;
	innerConstraints.anchor = GridBagConstraints.NORTHWEST;
	innerConstraints.fill = GridBagConstraints.BOTH;
	// The insets leave 3 pixels above each pane and 10 on each of its other sides.
	innerConstraints.insets = new Insets (3,10,10,10);
	innerGridLayout.addLayoutComponent (table.scrollPane,innerConstraints);
	topPanel.add (table.scrollPane);

//right text view
	rw = 0;

	table = new EditBlockState (new JTextPane(),
								 new JScrollPane());
	rightPanel.setTable (table);
	// mouseListener is overwritten here, so after buildPanels the field holds the right pane's
	// handler.
	mouseListener = new TextPaneMouseHandler3 (rightPanel,table.textPane);
	table.textPane.addMouseListener(mouseListener);

	table.textPane.setEditable(false);
	table.textPane.setFont (textFont);
	table.textPane.setForeground (Colors.textForeground);
	table.textPane.setBackground (Colors.textBackground);
	table.textPane.setSelectionColor (Colors.selectionBackground);
	// Right-pane weights. For set/tested, 85 against 15 gives the left pane 85 percent of the
	// extra width, and for rule files 100 against 50 gives it two thirds.
	if (sessionKind == kindDealFiles) 	rw = 4;
	else if (sessionKind == kindRuleFiles) 	rw = 50;
	else if (sessionKind == kindSetTested) 	rw = 15;
	else if (sessionKind == kindDealFile)  rw = 100;
	else if (sessionKind == kindDeal)		rw = 100;
	else if (sessionKind == kindNetworking)	rw = 100;
	else 														rw = 100;

	table.scrollPane.setPreferredSize(new Dimension(150,550));
	table.scrollPane.getViewport().setView (table.textPane);

	innerConstraints.gridx = 1;
	innerConstraints.gridy = 0;
	innerConstraints.gridwidth = 1;
	innerConstraints.gridheight = 1;
	innerConstraints.weightx = rw;
	innerConstraints.weighty = 1.0;
	innerConstraints.anchor = GridBagConstraints.NORTHWEST;
	innerConstraints.fill = GridBagConstraints.BOTH;
	innerConstraints.insets = new Insets (3,10,10,10);
	innerGridLayout.addLayoutComponent (table.scrollPane,innerConstraints);
	topPanel.add (table.scrollPane);
}//buildPanels

/////////////////////////////////////////////////////////////////////////////
	private void positionWindow() {

	// Top-level frames, and the configuration and views kinds, start centered on the main frame
	// with coordinates clamped to zero or more; kind-specific settings may then move them.
	if (parent == null
	|| (sessionKind == kindConfig	 		|| sessionKind == kindConfigs)
	||  sessionKind == kindViews) {

		Rectangle bounds = BridgeGameMain.mainFrame.getBounds();
		Dimension myDim = this.getSize();

		// Example: with the main frame at x 100 and 1000 wide and this frame 600 wide, x is 100 +
		// 500 - 300 = 300.
		int x = bounds.x + bounds.width / 2 - myDim.width / 2;
		if (x < 0) x = 0;

		int y = bounds.y + bounds.height / 2 - myDim.height / 2;
		if (y < 0) y = 0;

		if (sessionKind == kindEditing) {
			 	if (parent == null) {
											x = Counters.parseOrDefault (BridgeGameMain.iniSettings.mainX,82);
											y = Counters.parseOrDefault (BridgeGameMain.iniSettings.mainY,90);
			} else 	{
											x = Counters.parseOrDefault (BridgeGameMain.iniSettings.childX,97);
											y = Counters.parseOrDefault (BridgeGameMain.iniSettings.childY,105);
			}
		}
		if (sessionKind == kindTracingBid
		|| sessionKind == kindTracingPlay) {
				x = Counters.parseOrDefault (BridgeGameMain.iniSettings.tracingX,67);
				y = Counters.parseOrDefault (BridgeGameMain.iniSettings.tracingY,129);
		}
		if (sessionKind == kindReviewing)	 {
				x = Counters.parseOrDefault (BridgeGameMain.iniSettings.reviewingX,46);
				y = Counters.parseOrDefault (BridgeGameMain.iniSettings.reviewingY,55);
		}
		if (sessionKind == kindDealFiles)	 {
				x = Counters.parseOrDefault (BridgeGameMain.iniSettings.dealFilesX,155);
				y = Counters.parseOrDefault (BridgeGameMain.iniSettings.dealFilesY,129);
		}
		if (sessionKind == kindRuleFiles)	{x = Counters.parseOrDefault (BridgeGameMain.iniSettings.ruleFilesX,432);
			y = Counters.parseOrDefault (BridgeGameMain.iniSettings.ruleFilesY,216);}
		if (sessionKind == kindDealFile)	{x = Counters.parseOrDefault (BridgeGameMain.iniSettings.dealFileX,170);
			y = Counters.parseOrDefault (BridgeGameMain.iniSettings.dealFileY,144);}
		if (sessionKind == kindDeal)	{x = Counters.parseOrDefault (BridgeGameMain.iniSettings.dealX,185);
			y = Counters.parseOrDefault (BridgeGameMain.iniSettings.dealY,159);}
		if (sessionKind == kindConfigs) 	{x = Counters.parseOrDefault (BridgeGameMain.iniSettings.configsX,185);
			y = Counters.parseOrDefault (BridgeGameMain.iniSettings.configsY,159);}
		if (sessionKind == kindConfig)  	{x = Counters.parseOrDefault (BridgeGameMain.iniSettings.configX,185);
			y = Counters.parseOrDefault (BridgeGameMain.iniSettings.configY,159);}
		if (sessionKind == kindViews)   	{x = Counters.parseOrDefault (BridgeGameMain.iniSettings.viewsX,185);
			y = Counters.parseOrDefault (BridgeGameMain.iniSettings.viewsY,159);}
		// Networking settings pass the centered position computed above as their default instead
		// of a fixed number.
		if (sessionKind == kindNetworking) {
			switch (leftAsNetworkPanel().getSlot ()) {
				case 0:	x = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkNorthX,x);
						y = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkNorthY,y);
						break;
				case 1:	x = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkEastX,x);
						y = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkEastY,y);
						break;
				case 2:	x = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkSouthX,x);
						y = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkSouthY,y);
						break;
				case 3:	x = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkWestX,x);
						y = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkWestY,y);
						break;
				default:x = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkNorthX,x);
						y = Counters.parseOrDefault(BridgeGameMain.iniSettings.networkNorthY,y);
						break;
			}
		}
		setLocation (x,y);
	} else {

		// Variable-like children are placed at their own offset added to the main-window position
		// settings; other children cascade from their parent.
		if (isVariableLikeSession()) {
			int x,y;
			if (sessionKind == kindVariables) {
				x = Counters.parseOrDefault (BridgeGameMain.iniSettings.variablesX,290);
				y = Counters.parseOrDefault (BridgeGameMain.iniSettings.variablesY,175);
			} else
			if (sessionKind == kindAttributes) {
				x = Counters.parseOrDefault (BridgeGameMain.iniSettings.attributesX,290);
				y = Counters.parseOrDefault (BridgeGameMain.iniSettings.attributesY,175);
			} else
			if (sessionKind == kindBooleans) {
				x = Counters.parseOrDefault (BridgeGameMain.iniSettings.booleansX,290);
				y = Counters.parseOrDefault (BridgeGameMain.iniSettings.booleansY,175);
			} else
			if (sessionKind == kindSetTested) {
				x = Counters.parseOrDefault (BridgeGameMain.iniSettings.setTestedX,290);
				y = Counters.parseOrDefault (BridgeGameMain.iniSettings.setTestedY,175);
			} else {
				// A variable-like kind with no settings of its own, such as execution, gets a zero
				// offset and sits at the main-window position alone.
				x = 0;
				y = 0;
			}
			// When every setting falls back to its default, the main position adds 0, so a
			// variables window lands at 290, 175.
			setLocation (x + Counters.parseOrDefault (BridgeGameMain.iniSettings.mainX,0),
					 y + Counters.parseOrDefault (BridgeGameMain.iniSettings.mainY,0));

		} else 
		setLocation (parent.cascadedLocation());
	}
}//positionWindow

/////////////////////////////////////////////////////////////////////////
	public Point cascadedLocation () {

	// Starts 15 pixels right of and below this frame, then steps another 15 each time a child
	// already occupies that point.
	Point point = this.getLocation();
	point.x += 15;
	point.y += 15;

	// This is a single pass in list order. With the parent at 100,100 and children at 115,115 then
	// 130,130, the result is 145,145.
	for (int i=0; i < childFrames.size(); i++) {
		if (point.equals (childFrames.elementAt(i).getLocation())) {
			point.x += 15;
			point.y += 15;
		}
	}
	return point;
}//cascadedLocation

/////////////////////////////////////////////////////////////////////////
	public Point sizeAndCenter (int offset) {

	// Centers on the screen using the current size, then lets the frame settings replace both size
	// and position; setSize is applied after the centered point was already computed.
	Toolkit toolkit = Toolkit.getDefaultToolkit ();
	Dimension screen = toolkit.getScreenSize ();
	Dimension myDim = this.getSize ();

	int x = (screen.width / 2)  - (myDim.width / 2);
	int y = (screen.height / 2) - (myDim.height / 2);
	int	w = Counters.parseOrDefault(BridgeGameMain.iniSettings.frameWidth,BridgeGameMain.defaultFrameWidth);
	int	h = Counters.parseOrDefault(BridgeGameMain.iniSettings.frameHeight,BridgeGameMain.defaultFrameHeight);
	x = Counters.parseOrDefault(BridgeGameMain.iniSettings.frameX,x);
	y = Counters.parseOrDefault(BridgeGameMain.iniSettings.frameY,y);

	this.setSize (w,h);
	this.setLocation (x,y);
	return null;
}//sizeAndCenter

/////////////////////////////////////////////////////////////////////////////
	public void showEmptyMessage () {

	java.lang.String msg;

	// Chooses the empty-list text from the session kind. queueRuleList repeats this chain, so the
	// two must change together.
	if (sessionKind == kindDealFiles) 			msg = "  No directories found";
	else if (sessionKind == kindRuleFiles) 		msg = "  No rules files found";
	else if (sessionKind == kindDealFile) 			msg = "  No deals were found";
	else if (sessionKind == kindDeal) 			msg = "  The deal was empty";
	else if (sessionKind == kindNetworking) 		msg = "  A connection must be started";
	else if (sessionKind == kindConfigs) 		msg = "  No configurations found";
	else 											msg = "  No rules were found for "+sessionKind;

	// Both panels are told about the empty state with a caller tag and then handed the message.
	rightPanel.reportMissingTalk ("bbeditor gatherRules");
	rightPanel.queueRequest (msg);
	leftPanel.setDefaultRules ("bbeditor gatherRules");
	leftPanel.queueResult (msg);

	// The message spreads down the whole child tree.
	for (int i=0; i < childFrames.size(); i++)
		childFrames.elementAt(i).showEmptyMessage();
	
	// An open rule editor picker republishes its description.
	if (pickerDialog instanceof RuleEditorFrame)
		((RuleEditorFrame)pickerDialog).publishDescription();

	// A main editor also pushes the message to each auxiliary window that the ruleset holds,
	// skipping empty slots.
	if (sessionKind == kindEditing
	&& parent == null
	&& ruleset != null) {
		if (ruleset.editor != null)
			ruleset.editor.showEmptyMessage();

		if (ruleset.groupList != null)
			ruleset.groupList.showEmptyMessage();

		if (ruleset.assessmentList != null)
			ruleset.assessmentList.showEmptyMessage();

		if (ruleset.counterList != null)
			ruleset.counterList.showEmptyMessage();

		if (ruleset.conventionList != null)
			ruleset.conventionList.showEmptyMessage();
	}
}//showEmptyMessage

////////////////////////////////////////////////////////////////////////////
	public void clearMessages () {

	// Both panels receive the same tag string.
	leftPanel.dispatchResult ("bbeditor c");
	rightPanel.sendTalk      ("bbeditor c");
}//clearMessages

/////////////////////////////////////////////////////////////////////////////
	public void sendMessage (java.lang.String message, boolean deep) {

		// Every frame in the child tree receives the message, because each child runs this loop
		// before its own deep check. deep only adds the pickers' owner frames and the ruleset's
		// other windows for the frame first called.
		leftPanel.dispatchResult (message);
		rightPanel.sendTalk (message);
		rightPanel.onCancel();

		for (int i=0; i < childFrames.size(); i++) {
			EditSessionFrame childEntry = childFrames.elementAt (i);
			childEntry.sendMessage (message,false);
		}

		if (!deep) return;

		if (pickerDialog != null)
			pickerDialog.ownerFrame.sendMessage (message,false);

		if (secondaryPicker != null)
			secondaryPicker.ownerFrame.sendMessage(message,false);

		if (ruleset != null)
			ruleset.refreshWindows(message);
}//sendMessage

/////////////////////////////////////////////////////////////////////////////
	public void queueRuleList (Vector<TextBlock> ruleList,
					   EditBlockState   breadcrumb) {

		// Shorthand with no stubs and no checkmarks.
		queueRuleList (ruleList,breadcrumb,false,false);
	}//queueRuleList

/////////////////////////////////////////////////////////////////////////////////
	public void queueRuleList (Vector<TextBlock> ruleList,
					   EditBlockState   breadcrumb,
					   boolean postValue) {

		// The flag is passed on as paintCheckmarks, and stubs stays false.
		queueRuleList (ruleList,breadcrumb,false,postValue);
	}//queueRuleList

/////////////////////////////////////////////////////////////////////////////
	public void queueRuleList (Vector<TextBlock> ruleList,
					   EditBlockState   table,
					   boolean    stubs,
					   boolean paintCheckmarks) {

	java.lang.String msg;

	if (sessionKind == kindDealFiles) 			msg = "  No directories found";
	else if (sessionKind == kindRuleFiles) 		msg = "  No rules files found";
	else if (sessionKind == kindDealFile) 			msg = "  No deals were found";
	else if (sessionKind == kindDeal) 			msg = "  The deal was empty";
	else if (sessionKind == kindNetworking) 		msg = "  A connection must be started";
	else if (sessionKind == kindConfigs) 		msg = "  No configurations found";
	else 											msg = "  No rules were found for "+sessionKind;

	// The entries go into a new Vector, so the renderer does not hold the caller's list object.
	Vector rules = new Vector();
	for (int i=0; i < ruleList.size(); i++)
		rules.addElement (ruleList.elementAt(i));

	// The renderer gets table.copy() rather than table itself, along with the empty message to
	// show.
	TextPaneUpdater renderer = new TextPaneUpdater (rules,(EditBlockState)table.copy(),msg,paintCheckmarks);

	// No rendering happens here. The task is appended to uiLock.queuedTasks while uiLock is held,
	// for whatever drains that queue.
	synchronized (BridgeGameMain.uiLock) {
		BridgeGameMain.uiLock.queuedTasks.addElement (renderer);
	}//sync
	// Editability is set at once, before the queued renderer runs.
	if (stubs)   	table.textPane.setEditable (true);
	else 			table.textPane.setEditable (false);
}//queueRuleList

///////////////////////////////////////////////////////////////////////////
	public void reloadRuleset () {

		// Only the top-level frame marks the ruleset changed, so the call climbs the parent chain,
		// and each frame on the way clears its warned flag.
		if (parent == null)	 	ruleset.markChanged();
		else 				parent.reloadRuleset();
		
		warnedUnsaved = false;
}//reloadRuleset

///////////////////////////////////////////////////////////////////////////
	public void closeTransientPickers () {

	// A RuleEditorFrame primary is kept. Any other primary is closed together with the secondary,
	// and a secondary left over is then closed on its own.
	if ((pickerDialog != null)
	&& !(pickerDialog instanceof RuleEditorFrame))
		disposePicker();

	if (secondaryPicker != null)
		disposeSecondaryPicker();
}//closeTransientPickers

///////////////////////////////////////////////////////////////////////////
	public void raisePickers () {

		// pickerDialog must be non-null here. Each picker is restored to normal state, raised and
		// reset.
		pickerDialog.setExtendedState (pickerDialog.getExtendedState() & 0);
		pickerDialog.toFront ();
		pickerDialog.onReset();
		if (secondaryPicker != null) {
			secondaryPicker.setExtendedState (secondaryPicker.getExtendedState() & 0);
			secondaryPicker.toFront ();
			secondaryPicker.onReset();
		}
	}//raisePickers

///////////////////////////////////////////////////////////////////////////
	public void openRuleNamePicker (Ruleset rules, ViewTask origin, BidderBase menu) {
		// Each open method stores its new dialog as the primary picker and records the label that
		// getPickerKind reports.
		pickerDialog = new RenameRulesDialog (this,rules,origin,menu);
		pickerKind = "rule name";
	}//openRuleNamePicker

	public void openFileNamePicker (Ruleset rules, ViewTask origin, BidderBase menu, int mode, java.lang.String text, java.lang.String initialName) {
		pickerDialog = new NameRequestDialog (this,rules,origin,menu,mode,text,initialName);
		pickerKind = "file name";
	}//openFileNamePicker

	public void openDescriptionPicker (Ruleset rules, ViewTask origin, BidderBase menu) {
		pickerDialog = new DescriptionDialog (this,rules,origin,menu);
		pickerKind = "description";
	}//openDescriptionPicker

	public void openVersionPicker (Ruleset rules, ViewTask origin, BidderBase menu) {
		pickerDialog = new ChangeVersionDialog (this,rules,origin,menu);
		pickerKind = "version";
	}//openVersionPicker

	public void openBiddingSystemPicker (Ruleset rules, ViewTask origin, BidderBase menu) {
		pickerDialog = new ChangeSystemDialog (this,rules,origin,menu);
		pickerKind = "bidding system";
	}//openBiddingSystemPicker

	public void openFileDeletePicker (Ruleset rules, ViewTask origin, BidderBase menu) {
		pickerDialog = new DeleteRuleDialog (this,rules,origin,menu);
		pickerKind = "file del";
	}//openFileDeletePicker

	public void openCommentPicker (Ruleset rules, ViewTask origin, BidderBase menu, ExpressionNode node, Comment source, boolean flag) {
		pickerDialog = new CommentDialog (this,rules,node,origin,menu,source,flag);
		// Comment pickers are also given the origin panel.
		pickerDialog.setPanel (origin);
		pickerKind = "comment";
	}//openCommentPicker

	public void openGroupPicker (Ruleset rules, ViewTask origin, BidderBase menu, RuleGroup entry, boolean flag) {
		pickerDialog = new GroupDialog (this,rules,origin,menu,entry,flag);
		pickerKind = "group";
	}//openGroupPicker

	public void openAssessmentPicker (Ruleset rules, ViewTask origin, BidderBase menu, Assessment assessment, boolean flag) {
		pickerDialog = new AssessmentEditor (this,rules,origin,menu,assessment,flag);
		pickerKind = "assessment";
	}//openAssessmentPicker

	public void openUnnamedPicker (Ruleset rules, ViewTask origin, BidderBase menu, Assessment assessment) {
		pickerDialog = new NameEditDialog (this,rules,origin,menu,assessment);
		pickerKind = "no name";
	}//openUnnamedPicker

	public void openCounterPicker (Ruleset rules, ViewTask origin, BidderBase menu, Assessment assessment, boolean flag) {
		pickerDialog = new CounterNameDialog (this,rules,origin,menu,assessment,flag);
		pickerKind = "counter";
	}//openCounterPicker

	public void openPatternPicker (Ruleset rules, UnplayedHolding owner, TextBlock block) {
		// With no primary picker, the pattern dialog becomes the primary; otherwise it becomes the
		// secondary and the primary stays open. Either way it is restored, raised and reset at
		// once.
		if (pickerDialog == null) {
			pickerDialog = new CardPatternDialog (this,rules,owner,leftPanel,rightPanel,block);
			pickerDialog.setPanel (leftPanel);
			pickerKind = "pattern";
			pickerDialog.setExtendedState (pickerDialog.getExtendedState() & 0);
			pickerDialog.toFront ();
			pickerDialog.onReset();
		} else {
			secondaryPicker = new CardPatternDialog (this,rules,owner,leftPanel,rightPanel,block);
			secondaryPicker.setPanel (leftPanel);
			pickerKind = "pattern";
			secondaryPicker.setExtendedState (secondaryPicker.getExtendedState() & 0);
			secondaryPicker.toFront ();
			secondaryPicker.onReset();
		}
	}//openPatternPicker

	public void openClipboardPicker (Ruleset rules, ViewTask origin, BidderBase menu, ExpressionNode node) {
		pickerDialog = new ClipboardDialog (this,rules,origin,menu,node);
		pickerKind = "clipboard";
	}//openClipboardPicker

	public void openSearchWordsPicker (Ruleset rules, ViewTask origin, BidderBase menu) {
		pickerDialog = new HighlightWordsDialog (this,rules,origin,menu);
		pickerKind = "search words";
	}//openSearchWordsPicker

	public void openAddConfigPicker (Ruleset rules, ViewTask origin, BidderBase menu, int mode, java.lang.String text, ChoiceSelection item) {
		pickerDialog = new NameEditDialog2 (this,rules,origin,menu,mode,text,item);
		pickerKind = "add config";
	}//openAddConfigPicker

	public void openAddCounterViewPicker (Ruleset rules, ViewTask origin, BidderBase menu, int mode, java.lang.String text) {
		pickerDialog = new CounterViewDialog (this,rules,origin,menu,mode,text);
		pickerKind = "add counter view";
	}//openAddCounterViewPicker

	public void openNewDealPicker (ViewTask origin, BidderBase menu, DealSessionList source, BridgeDeal bridgeDeal, int mode) {
		pickerDialog = new DealNameDialog (this,origin,menu,source,bridgeDeal,mode);
		pickerKind = "new deal";
	}//openNewDealPicker

	public void openRenameDealFilePicker (ViewTask origin, BidderBase menu, int mode, java.lang.String text) {
		pickerDialog = new DealFileDialog (this,origin,menu,mode,text);
		pickerKind = "rename deal file";
	}//openRenameDealFilePicker

	public void openFileSessionInfoPicker (ViewTask origin, BidderBase menu, DealSessionList source, DealSpec info, int mode) {
		pickerDialog = new SessionInfoDialog (this,origin,menu,source,info,mode);
		pickerKind = "file session info";
	}//openFileSessionInfoPicker

	public void openDealCommentsPicker (ViewTask origin, BidderBase menu, Vector<java.lang.String> lines, boolean forFile) {
		pickerDialog = new CommentEditorDialog (this,origin,menu,lines,forFile);
		// The label tells a file-level comments picker from one for a single deal.
		if (forFile)
			pickerKind = "deal file comments";
		else
			pickerKind = "deal comments";
	}//openDealCommentsPicker

	public void openNetworkInfoPicker (ViewTask origin, BidderBase menu, int slot) {
		pickerDialog = new AddEntryDialog (this,origin,menu,slot);
		pickerKind = "network info";
	}//openNetworkInfoPicker

	public void openVariablePicker (Ruleset rules, ViewTask origin, BidderBase menu, java.lang.String text) {
		pickerDialog = new SuitVariableEditor2 (this,rules,origin,menu,text);
		pickerKind = "variable";
	}//openVariablePicker

	public void openAttributePicker (Ruleset rules, ViewTask origin, BidderBase menu, java.lang.String text) {
		pickerDialog = new SuitAttributeDialog (this,rules,origin,menu,text);
		pickerKind = "attribute";
	}//openAttributePicker

	public void openBooleanPicker (Ruleset rules, ViewTask origin, BidderBase menu, java.lang.String text) {
		pickerDialog = new BooleanVariableDialog (this,rules,origin,menu,text);
		pickerKind = "boolean";
	}//openBooleanPicker

///////////////////////////////////////////////////////////////////////////
	public void runPickerOnEdt (java.lang.String	entry,
								Ruleset 	rules,
								ExpressionNode		select,
								ViewTask originPanel,
								BidderBase powerPanel,
								BridgePlayer		auth,
								ComponentBase			kind,
								java.lang.String 		prompt,
								java.lang.String 		fileName) {
		// Bundles the arguments into one launcher and runs it on the event dispatch thread,
		// waiting until it ends. It must not be called from that thread, and failures are dropped.
		BidScreenLauncher encapsulated = new BidScreenLauncher (entry,
									this,
									rules,
									select,
									originPanel,
									powerPanel,
									auth,
									kind,
									prompt,
									fileName);
		try {
			SwingUtilities.invokeAndWait (encapsulated);
		} catch (Exception e) {}
	}//runPickerOnEdt

/////////////////////////////////////////////////////////////////////////////
	public void hidePickers () {

	// Nothing is hidden without a primary, even if a secondary exists.
	if (pickerDialog == null) return;

	// ANDing with 1 keeps only the iconified bit, dropping any maximized state before the dialog
	// is hidden.
	pickerDialog.setExtendedState (pickerDialog.getExtendedState() & 1);
	pickerDialog.setVisible (false);

	if (secondaryPicker != null) {
		secondaryPicker.setExtendedState (secondaryPicker.getExtendedState() & 1);
		secondaryPicker.setVisible (false);
	}
}//hidePickers

/////////////////////////////////////////////////////////////////////////////
	public void showPickers () {

	if (pickerDialog == null) return;

	// ANDing with 0 restores the normal state before the dialog is shown, raised and focused.
	pickerDialog.setExtendedState (pickerDialog.getExtendedState() & 0);
	pickerDialog.setVisible (true);
	pickerDialog.toFront ();
	pickerDialog.requestFocus();

	if (secondaryPicker != null) {
		secondaryPicker.setExtendedState (secondaryPicker.getExtendedState() & 0);
		secondaryPicker.setVisible (true);
		secondaryPicker.toFront ();
		secondaryPicker.requestFocus();
	}
}//showPickers

/////////////////////////////////////////////////////////////////////////////
	public void bringToFront() {

	this.setExtendedState (getExtendedState() & 0);
	this.toFront ();
	this.requestFocus ();
}//bringToFront

/////////////////////////////////////////////////////////////////////////////
	public void disposePicker () {

	// Closing the primary also closes the secondary, and both fields end up null.
	if (pickerDialog == null) return;
	
	pickerDialog.closeWindow();
	pickerDialog = null;

	if (secondaryPicker != null) {
		secondaryPicker.closeWindow();
		secondaryPicker = null;
	}
}//disposePicker

/////////////////////////////////////////////////////////////////////////////
	public void disposeSecondaryPicker () {

	if (secondaryPicker == null) return;
	secondaryPicker.closeWindow();
	secondaryPicker = null;
}//disposeSecondaryPicker

/////////////////////////////////////////////////////////////////////////////
	public void onPickerClosed (BaseDialog caller) {

	// Runs when a picker closes. The caller is matched by identity, and a dialog that is neither
	// picker changes nothing.
	if (caller == pickerDialog) {
		// A null caller while no primary exists still runs the refresh steps below but skips the
		// deferred runner.
		if (pickerDialog != null) {
			try {
				// The dialog's deferred work runs on the event dispatch thread before the field is
				// cleared. Like the other invokeAndWait calls here, this needs a caller that is
				// not on that thread.
				SwingUtilities.invokeAndWait (new DeferredRunner2(pickerDialog));
			} catch (Exception _ex) {}
			pickerDialog = null;
		}

		CacheReloader.refreshCaches();
		BridgeGameMain.ruleSetManager.updateVisibility();
		UpdateDisplayRunnable workerThread = new UpdateDisplayRunnable ("bbeditor disposePicker3");
		// notify must be called while holding the monitor of pendingTasks, so the add and the
		// wake-up share one synchronized block.
		synchronized (BridgeGameMain.workerTask.pendingTasks) {
			BridgeGameMain.workerTask.pendingTasks.addElement (workerThread);
			BridgeGameMain.workerTask.pendingTasks.notify();
		}

		try {
			// Raises this frame on the event dispatch thread, and a failure is printed rather than
			// thrown.
			SwingUtilities.invokeAndWait (new WindowRaiser (this));
		} catch (Exception ex) {
			System.out.println ("Error: E "+ex.toString());
		}

	} else
	if (caller == secondaryPicker) {

		try {
			SwingUtilities.invokeAndWait (new DeferredRunner2 (secondaryPicker));
		} catch (Exception _ex) {}
		secondaryPicker = null;

		// If a rule editor is the primary, its description is rebuilt and rendered now that the
		// secondary is gone, and then the wait cursor task runs.
		if (pickerDialog != null && pickerDialog instanceof RuleEditorFrame) {
			TextPaneUpdater renderer = ((RuleEditorFrame)pickerDialog).createDescriptionModel();
			renderer.frame = pickerDialog;
			try {
				SwingUtilities.invokeAndWait (renderer);
			} catch (Exception unexpected) {}
			try {
				SwingUtilities.invokeAndWait (new WaitCursorTask(true));
			} catch (Exception e) {}
		}
	}
}//onPickerClosed

/////////////////////////////////////////////////////////////////////////////
	public void clearPicker (BaseDialog dialog) {

	// Only forgets the reference; the dialog itself is not closed.
	if (dialog == pickerDialog)				pickerDialog = null;
	else if (dialog == secondaryPicker) 	secondaryPicker = null;
}//clearPicker

/////////////////////////////////////////////////////////////////////////////
public void setPickerKind (java.lang.String designation) {pickerKind = designation;}
public java.lang.String getPickerKind () {return pickerKind;}

/////////////////////////////////////////////////////////////////////////////
	public void closeWindow (boolean warnNotSaved) {

	// Pickers are closed first, even when the unsaved warning then stops the close, and their
	// fields stay set.
	if (pickerDialog != null)
		pickerDialog.closeWindow();

	if (secondaryPicker != null)
		secondaryPicker.closeWindow();

	// Two-step quit: the first call on a changed ruleset only warns and returns, and the second
	// call, with warnedUnsaved already true, goes on to close. ruleset must be non-null whenever
	// warnNotSaved is true.
	if (warnNotSaved
	&& ruleset.isChanged()
	&& !warnedUnsaved) {

		warnedUnsaved = true;
		// A dialog is shown when no rules are being played, and a launched window otherwise.
		if (BridgeGameMain.playingRules == null)
			DialogLauncher2.show (this, "Warning",
						"You have not saved your changes.\nIf you select quit again, the changes will be lost.",
						true);
		else WindowLauncher.launch (this,
									"You have not saved your changes.\nIf you select quit again, the changes will be lost.");
		return;

	} else {

		removeWindowListener (closeListener);
		removeWindowListener (activateListener);
		removeWindowListener (windowListener);
		removeWindowListener (disposeListener);
		removeComponentListener (resizeListener);
		removeMouseListener (mouseListener);

		// Each child's closeWindow removes it from this list through removeChildFrame, which is
		// what lets the loop end. Children are closed without the unsaved warning.
		while (childFrames.size() != 0)
			   childFrames.elementAt(0).closeWindow (false);

		super.dispose();

		// Kind-specific cleanup runs after the frame is disposed.
		if (sessionKind == kindEditing) disposeRulesetEditor ();
		if (sessionKind == kindReviewing) disposeReview();
		if (sessionKind == kindTracingBid) disposeBidTrace();
		if (sessionKind == kindTracingPlay) disposeBidTrace();

		if (parent == null) {
			if (sessionKind == kindEditing) {
				ruleset.parentWindow = null;
				// a second quit discards the edits: reload the ruleset from its file
				if (warnedUnsaved) {
					Ruleset fresh = RuleParser.loadRuleset (
								 fileName,false,
								 null,
								 null,false);
					// The fresh ruleset replaces the old one in each of the four seats, then in
					// the rule file loader and its lists, before this frame switches to it.
					BridgeGameMain.gameView.getSeatByIndex(0).replaceSystem (ruleset,fresh);
					BridgeGameMain.gameView.getSeatByIndex(2).replaceSystem (ruleset,fresh);
					BridgeGameMain.gameView.getSeatByIndex(1).replaceSystem (ruleset,fresh);
					BridgeGameMain.gameView.getSeatByIndex(3).replaceSystem (ruleset,fresh);
					BridgeGameMain.ruleFileLoader.addOrReplace (fresh);
					BridgeGameMain.ruleFileLoader.populateLists();
					ruleset = fresh;
				}
				// The ruleset leaves with its changed mark cleared, whether or not it was
				// reloaded.
				ruleset.clearChanged();
			}

			// Only top-level frames release their right panel.
			rightPanel.release();
			
		} else {
			parent.removeChildFrame (this);
			// A child also detaches itself from its group's handler.
			if (group != null) group.handler = null;
		}

		// Records the close under uiLock; when a biddingRules window exists, the closed frame is
		// handed over with tutorialStep 1.
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.restoreFocusFlag = true;
			if (BridgeGameMain.biddingRules != null) {
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep  = 1;
			}
		}
		
		// The frame is dropped from uiLock's active windows after the hand-over above.
		if (BridgeGameMain.uiLock != null)
			BridgeGameMain.uiLock.removeActiveWindow (this);

	}//else
}//closeWindow

/////////////////////////////////////////////////////////////////////////////
	public void disposeSession() {

	// Children are copied first because each child's disposeSession removes it from childFrames,
	// which would shift indexes under a live loop.
	Vector		children = new Vector();

	children.addAll (childFrames);

	for (int i=0; i < children.size(); i++) {
		EditSessionFrame childWin = (EditSessionFrame)children.elementAt (i);
		childWin.disposeSession();
	}

	// Unlike closeWindow, nothing warns about unsaved changes and no listeners are removed.
	if (pickerDialog != null) disposePicker();
	super.dispose();

	     // One cleanup runs per kind. Each clear method empties one ruleset slot: configs clears
	     // editor, views groupList, variables assessmentList, booleans counterList, attributes
	     // conventionList and set/tested activeView.
	     if (sessionKind == kindEditing) disposeRulesetEditor (); else
	if (sessionKind == kindReviewing) disposeReview();				 else
	if (sessionKind == kindTracingBid) disposeBidTrace();		 else
	if (sessionKind == kindTracingPlay) disposeBidTrace();		 else
	if (sessionKind == kindDealFiles) clearDealFilesRef();		 else
	if (sessionKind == kindRuleFiles) clearRuleFilesRef();		 else
	if (sessionKind == kindDealFile)	disposeDealFile();			 else
	if (sessionKind == kindDeal)	disposeDeal();				 else
	if (sessionKind == kindNetworking) disposeNetwork();			 else
	if (sessionKind == kindConfigs) clearConfigsRef();			 else
	if (sessionKind == kindViews) clearViewsRef();				else
	if (sessionKind == kindVariables) clearVariablesRef();			else
	if (sessionKind == kindAttributes) clearAttributesRef();		else
	if (sessionKind == kindBooleans) clearBooleansRef();		else
	if (sessionKind == kindSetTested) clearSetTestedRef();

	// A child also leaves its parent's list, which retitles its siblings.
	if (parent != null) parent.removeChildFrame (this);
}//disposeSession

/////////////////////////////////////////////////////////////////////////////
	private void disposeRulesetEditor () {
	
	// The main editor leaves playedCards, clears group states and disposes each auxiliary window
	// that the ruleset holds before emptying those slots. A child editor instead unmarks the rule
	// node of its edit menu, which needs a RuleEditMenu right panel.
	if (parent == null) {
		BridgeGameMain.playedCards.remove (this);
		ruleset.clearGroupStates ();

		if (ruleset.editor != null)
			ruleset.editor.disposeSession();

		if (ruleset.groupList != null)
			ruleset.groupList.disposeSession();

		if (ruleset.assessmentList != null) {
			ruleset.assessmentList.disposeSession();
		}

		if (ruleset.counterList != null)
			ruleset.counterList.disposeSession();

		if (ruleset.conventionList != null)
			ruleset.conventionList.disposeSession();
		
		if (ruleset.summaryView != null)
			ruleset.summaryView.disposeSession();

		ruleset.editor = null;
		ruleset.groupList = null;
		ruleset.assessmentList = null;
		ruleset.counterList = null;
		ruleset.conventionList = null;
		ruleset.summaryView = null;

	} else {
		rightAsRulePanel().getRuleNode().unmarkSelected();
	}
	// Every remaining main editor is retitled because its number comes from its playedCards
	// position, which may have shifted.
	for (int i=0; i < BridgeGameMain.playedCards.size(); i++) {
		BridgeGameMain.playedCards.elementAt (i).setTitle();
	}
}//disposeRulesetEditor

/////////////////////////////////////////////////////////////////////////////
	private void disposeBidTrace() {
	
	// The trace's debug window, if present, is reset and dropped. Then the trace state on
	// BridgeGameMain is cleared and the trail display turned back on.
	if (((BridgeHintWriter)rightPanel).debugWindow != null) {
		((BridgeHintWriter)rightPanel).debugWindow.reset();
		((BridgeHintWriter)rightPanel).debugWindow = null;
	}

	BridgeGameMain.lastDeal = null;

	BridgeGameMain.tableView.resetTable();
	BridgeGameMain.leadCard = null;
	BridgeGameMain.showTrail = true;
}//disposeBidTrace

/////////////////////////////////////////////////////////////////////////////
	private void disposeReview() {
	
	// Review cleanup resets the table view and clears the dummy card.
	BridgeGameMain.tableView.resetTable();
	BridgeGameMain.dummyCard = null;
}//disposeReview

///////////////////////////////////////////////////////////////////////////
	private void clearDealFilesRef () {BridgeGameMain.currentPlayer = null;}

///////////////////////////////////////////////////////////////////////////
	private void clearRuleFilesRef () {BridgeGameMain.currentContract = null;}

///////////////////////////////////////////////////////////////////////////
	private void disposeDealFile () {

	// Undoes the bidHistory entry made in initDealWindow, then points the parent's file list at
	// this file; the parent must hold a ShowFilesPanel.
	BridgeGameMain.bidHistory.remove (this);

	java.lang.String fileName = ((ShowDealsPanel)leftPanel).getFileName();
	parent.leftAsFilePanel().setFocusedFile (fileName);
}//disposeDealFile

///////////////////////////////////////////////////////////////////////////
	private void disposeDeal () {

	// The parent's deal-file list selects the deal that was open; the parent must hold a
	// ShowDealsPanel.
	java.lang.String fileName = ((DealDisplay)leftPanel).getDealName();
	parent.leftAsDealFilePanel().setSelectedName (fileName);
}//disposeDeal

	private void unusedHook () {}

///////////////////////////////////////////////////////////////////////////
	private void disposeNetwork () {
	
	// The network session is closed before the seat field is cleared, using the slot mapping from
	// initNetworkWindow.
	rightAsNetworkPanel().disposeNetworkSession();

	switch (leftAsNetworkPanel().getSlot()) {
		case 0:BridgeGameMain.seatOne = null;	break;
		case 1:BridgeGameMain.seatThree = null;	break;
		case 2:BridgeGameMain.seatTwo = null;	break;
		case 3:BridgeGameMain.seatFour = null;	break;
	}

// Under the gameView lock, the game, bidding and table views are reset only when all four seat
// frames and all four seat inputs are gone.
synchronized (BridgeGameMain.gameView) {

	if (BridgeGameMain.seatOne == null
	&&	BridgeGameMain.seatTwo == null
	&&	BridgeGameMain.seatThree == null
	&&	BridgeGameMain.seatFour == null
	&&	BridgeGameMain.seatInputTwo == null
	&&	BridgeGameMain.seatInputThree == null
	&&	BridgeGameMain.seatInputFour == null
	&&	BridgeGameMain.seatInputFive == null) {

		BridgeGameMain.gameView.clear();
		BridgeGameMain.gameView.resetPlayers();
		BridgeGameMain.gameView.setNetworked (false);
		BridgeGameMain.biddingView.reset();

		BridgeGameMain.tableView.resetTable();

		BridgeGameMain.tableView.clearTable();
		BridgeGameMain.tableView.clearBusy ("bbeditor disposeNetwork");
	}
}
	// Menus are rechecked whether or not the reset ran.
	BridgeGameMain.mainFrame.checkMenus ();
}//disposeNetwork

///////////////////////////////////////////////////////////////////////////
	private void clearConfigsRef() {ruleset.editor = null;}

///////////////////////////////////////////////////////////////////////////
	private void clearViewsRef()  {ruleset.groupList = null;}

///////////////////////////////////////////////////////////////////////////
	private void clearVariablesRef()  {ruleset.assessmentList = null;}

///////////////////////////////////////////////////////////////////////////
	private void clearBooleansRef()  {ruleset.counterList = null;}

///////////////////////////////////////////////////////////////////////////
	private void clearAttributesRef()  {ruleset.conventionList = null;}

///////////////////////////////////////////////////////////////////////////
	private void clearSetTestedRef() {ruleset.activeView = null;}

///////////////////////////////////////////////////////////////////////////
	public void dumpFrameTree () {

	// startupStage rises by two here and by one for each dumpComponent level. Every rise is undone
	// before returning, so the value is unchanged afterward.
	BridgeGameMain.startupStage++;
	System.out.println (TextUtils.indent()+"bbeditor showFrameSetup");
	BridgeGameMain.startupStage++;

	System.out.println (TextUtils.indent()+"Component 1");
	System.out.println (TextUtils.indent()+"       hash: "+TextUtils.hashCode(this));
	System.out.println (TextUtils.indent()+"       name: "+this.getName());
	System.out.println (TextUtils.indent()+"      class: "+this.getClass().getName());
	// getParent is overridden in this class, so this prints the owning session frame, or null for
	// a top-level one, rather than an AWT container.
	Container par = this.getParent();
	System.out.println (TextUtils.indent()+"     parent: "+TextUtils.hashCode(par));
	boolean dis = this.isDisplayable();
	System.out.println (TextUtils.indent()+"    display: "+dis);
	boolean val = this.isValid();
	System.out.println (TextUtils.indent()+"      valid: "+val);
	int num = this.getComponentCount();
	System.out.println (TextUtils.indent()+"    numComp: "+num);

	Component[] comps = this.getComponents();
	// Each direct child is labelled 1, and its own children extend the label, so a component three
	// levels down might read 1 2 3.
	for (int i=0; i < comps.length; i++)
		 dumpComponent (this.getComponent(i),"1");

	BridgeGameMain.startupStage--;
	BridgeGameMain.startupStage--;
}//dumpFrameTree

///////////////////////////////////////////////////////////////////////////
	private void dumpComponent (Component comp, java.lang.String parm) {

	BridgeGameMain.startupStage++;

	System.out.println (TextUtils.indent()+"Component "+parm);
	System.out.println (TextUtils.indent()+"       hash: "+TextUtils.hashCode(comp));
	System.out.println (TextUtils.indent()+"       name: "+comp.getName());
	System.out.println (TextUtils.indent()+"      class: "+comp.getClass().getName());
	// getParent is non-null here because every component dumped came from a parent's component
	// list.
	System.out.println (TextUtils.indent()+"     parent: "+comp.getParent().getClass().getName()+" "+TextUtils.hashCode(comp.getParent()));
	boolean dis = comp.isDisplayable();
	System.out.println (TextUtils.indent()+"    display: "+dis);
	boolean val = comp.isValid();
	System.out.println (TextUtils.indent()+"      valid: "+val);

	// Containers recurse into their children, and other components report zero children.
	if (comp instanceof Container) {
		Container tContainer = (Container)comp;
		int num = tContainer.getComponentCount();
		System.out.println (TextUtils.indent()+"    numComp: "+num);

		Component[] comps = tContainer.getComponents();
		for (int i=0; i < comps.length; i++)
			 dumpComponent (comps[i],parm+" "+(i+1));
	} else
	System.out.println (TextUtils.indent()+"    numComp: 0");

	BridgeGameMain.startupStage--;
}//dumpComponent

///////////////////////////////////////////////////////////////////////////
	private void openStatusWindow (Label label) {

	synchronized (BridgeGameMain.messages) {
		if (BridgeGameMain.biddingRules == null)
				 BridgeGameMain.biddingRules = new HelpWindow(-1);
		else 	BridgeGameMain.biddingRules.toFront();
	}
}//openStatusWindow

} //EditSessionFrame
