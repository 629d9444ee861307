/*
 * Collects what one player's bid reveals. It keeps the player, partner, bid and ruleset, the
 * chosen group (currentBid, or else mainGroup), and derived counters and suit sequences. The
 * expected order is createAnalyzer, then analyze, buildOwnChoices and buildSequences, since the
 * later three all call analyzer. When BridgeGameMain.gameView.findBid returns a bid for partner
 * and this bid, buildOwnChoices and buildSequences merge in that bid's ownBids and mySequence. The
 * add and remove methods then append text from partnerSequence or mySequence, and clear drops
 * every reference.
 */
import java.util.Vector;

public class Assignment implements BridgeConstants2, BridgeBidConstants, LayoutConstants, DebugMenuConstants {

	/**
	 * The collections start empty, phase starts at 1 and bidIndex at -1, so no entry of
	 * assessmentGroups is selected until a caller sets bidIndex.
	 */
	public Assignment(Resolver c, BridgePlayer s, BridgePlayer o, AbstractBid b, Ruleset g) {
		context = c;
		player = s;
		partner = o;
		bidding = b;
		gameState = g;
		assessmentGroups = new Vector<AssessmentGroup>();
		notes = new Vector<String>();
		analyzer = null;
		ownChoices = new CounterSet();
		partnerSequence = new ProxySuits(gameState);
		ownBids = new CounterSet();
		mySequence = new ProxySuits(gameState);

		phase = 1;
		done = false;
		assessmentGroups.clear();
		currentBid = null;
		mainGroup = null;
		bidIndex = -1;
		notes.clear();
		analyzer = null;
		cache = null;
		groupInfo = null;
	}

	public SegmentGroup getBidOrGroup() {
		// currentBid wins over mainGroup whenever both are set; the result is null only when
		// neither is set.
		if(currentBid != null) return currentBid;
		else return mainGroup;
	}

	public BidPath getBidInfo() {
		// Needs currentBid or mainGroup to be set, or the call on mainGroup throws
		// NullPointerException.
		if(currentBid != null) return currentBid.getCurrentLeaf();
		else return mainGroup.getCurrentLeaf();
	}

	public RuleCondition getCallType() {
		// Also needs the current leaf to be non-null.
		return getBidInfo().currentBid();
	}

	public IfRule getGroup() {
		// Returns null when there is no current leaf, where getCallType would throw instead.
		if(getBidInfo() == null) return null;
		else return getBidInfo().currentSymbol();
	}

	public void createAnalyzer(ProxySuits s) {
		// The analyzer is replaced on every call, even with no main group, but its items are built
		// only when mainGroup exists.
		analyzer = new XpathVarList(mainGroup, gameState);
		if(mainGroup != null) analyzer.buildItems(s);
	}

	public void analyze() {
		// createAnalyzer must run first, because analyzer is null until then.
		analyzer.updateAll();
	}

	public void buildOwnChoices() {
		AbstractBid b;

		ownChoices = analyzer.buildNodes();

		// ownBids is rebuilt on each call: the related context's ownBids is merged first and this
		// bid's choices second, each with a different second argument.
		ownBids = new CounterSet();
		b = BridgeGameMain.gameView.findBid(partner, bidding);
		if(b != null) ownBids.mergeFrom(b.getContext().ownBids, 4);
		ownBids.mergeFrom(ownChoices, 2);

		// Players are assigned after the merge, so entries copied from the earlier context also
		// end up attached to player.
		for(int i = 0; i < ownChoices.size(); i++)
			ownChoices.elementAt(i).computeAdjustment(player);
		for(int i = 0; i < ownBids.size(); i++)
			ownBids.elementAt(i).computeAdjustment(player);
	}

	public void buildSequences() {
		AbstractBid b;

		// partnerSequence comes fresh from the analyzer for the bid's suit, so nothing from an
		// earlier call survives.
		partnerSequence = analyzer.findNodes(bidding.getSuit(), bidding.isSuitBid());
		
		// mySequence is also reset, so repeated calls don't stack copies of the related context's
		// sequence.
		mySequence = new ProxySuits(gameState);
		b = BridgeGameMain.gameView.findBid(partner, bidding);
		if(b != null) {
			ProxySuits s;

			s = b.getContext().mySequence;
			// That related mySequence first narrows partnerSequence and is then copied into the
			// fresh mySequence, which is reduced against partnerSequence before it is pruned
			// below.
			partnerSequence.propagateRanges(s);
			mySequence.combineWith(s, 4, false, false, false, false, false);
			mySequence.removeRedundant(partnerSequence);
		}

		partnerSequence.pruneSuits();
		partnerSequence.resolveSuitSequence();

		partnerSequence.applyBestAction();
		partnerSequence.swapLongestSuits();

		// The merge happens only after partnerSequence is pruned, resolved and reordered, so
		// mySequence takes in the processed entries and then gets the same best-action and swap
		// steps.
		mySequence.combineWith(partnerSequence, 2, false, false, false, false, false);
		
		mySequence.applyBestAction();
		mySequence.swapLongestSuits();

		// The per-entry player data is loaded last, after both sequences are final.
		for(int i = 0; i < partnerSequence.size(); i++)
			partnerSequence.elementAt(i).loadPartnerExtra(player);
		for(int i = 0; i < mySequence.size(); i++)
			mySequence.elementAt(i).loadPartnerExtra(player);
	}

	/**
	 * Each text method from here to removePartnerSuitsIn hands off to one sequence, which appends
	 * TextBlocks to v; the variants taking c pass that string list through.
	 */
	public void addPartnerTerms(Vector<TextBlock> v) {
		partnerSequence.collectSuitTexts(v);
	}

	public void addOwnTerms(Vector<TextBlock> v) {
		mySequence.collectSuitTexts(v);
	}

	public void addOwnSuitTerms(Vector<TextBlock> v) {
		mySequence.collectBidTexts(v);
	}

	public void removePartnerTerms(Vector<TextBlock> v) {
		partnerSequence.collectTextsWithDefaults(v);
	}

	public void removePartnerTermsIn(Vector<TextBlock> v, Vector<String> c) {
		partnerSequence.collectTexts(v, c);
	}

	public void removeOwnTerms(Vector<TextBlock> v) {
		mySequence.collectTextsWithDefaults(v);
	}

	public void removeOwnTermsIn(Vector<TextBlock> v, Vector<String> c) {
		mySequence.collectTexts(v, c);
	}

	public void addOwnOptionalTerms(Vector<TextBlock> v) {
		mySequence.collectSuitNotes(v);
	}

	public void removePartnerSuits(Vector<TextBlock> v) {
		partnerSequence.collectLabels(v);
	}

	public void removePartnerSuitsIn(Vector<TextBlock> v, Vector<String> c) {
		partnerSequence.collectLabelsUnique(v, c);
	}

	public void describePartnerMainGroup(Vector<TextBlock> v) {
		TextBlock t;

		// This block comes first, and the newline block comes last, whether or not mainGroup is
		// known.
		t = new TextBlock(20480, 4);
		v.addElement(t);

		if(mainGroup == null) {
			t = new TextBlock("The main group used by " + player.getSelfPossessive() + " partner could not be determined.",
				0);
			v.addElement(t);
		}
		else {
			t = new TextBlock(TextUtils.capitalize(player.getSelfPossessive()) + " partner used the main group ", 0);
			v.addElement(t);

			t = new TextBlock(mainGroup.getLabel());
			v.addElement(t);

			t = new TextBlock(".\n\n");
			v.addElement(t);
		}

		t = new TextBlock("\n", 0);
		v.addElement(t);
	}

	public void describeMainGroupChoice(Vector<TextBlock> v) {
		TextBlock t;
		String s;
		AbstractBid b;
		ProxySuits q;

		if(mainGroup == null) {
			t = new TextBlock(20480, 2);
			v.addElement(t);

			// A special bid is described as a default bid made without a main group.
			if(bidding.isSpecial()) {
				s = TextUtils.capitalize(player.getSelfPossessive()) + " partner knows " + player.getSelfLongName() + " did not find a main group to use and made a " +
					"default bid.";
			}
			else {
				s = TextUtils.capitalize(player.getSelfPossessive()) + " partner could not determine the main group " + player.getSelfLongName() + " used to bid.";
			}

			t = new TextBlock(s + "\n");
			v.addElement(t);

		}
		else {
			b = BridgeGameMain.gameView.findBid(partner, bidding);
			// q is the related context's mySequence, or null when findBid returns nothing.
			if(b != null) q = b.getContext().mySequence;
			else q = null;
			// With a main group set, bidIndex must be a valid index into assessmentGroups; the initial -1
			// would throw ArrayIndexOutOfBoundsException.
			mainGroup.describeValidPaths(bidding.getSuit(), bidding.isSuitBid(), assessmentGroups.elementAt(bidIndex), v, player, q);
		}
	}

	public Vector<String> getMainGroupNames() {
		Vector<String> m;

		m = new Vector<String>();
		// The list holds at most one name, the label of mainGroup's system, and is empty when
		// mainGroup is null.
		if(mainGroup != null) m.addElement(mainGroup.system.getLabel());

		return m;
	}

	public Vector<String> getPossibleTerms() {
		Vector<String> v, c;

		v = new Vector<String>();
		c = new Vector<String>();

		if(mainGroup != null) {
			// v only feeds collectOutputs; the caller gets just c, which stays empty when
			// mainGroup is null.
			mainGroup.collectLabels(v);
			mainGroup.collectOutputs(c, v, true);
		}

		return c;
	}

	/**
	 * After clear(), notes and the sequences are null while assessmentGroups is kept but emptied. Only fields
	 * that are reassigned can be used again.
	 */
	public void clear() {
		context = null;
		player = null;
		partner = null;
		bidding = null;
		gameState = null;

		notes.clear();  notes = null;
		analyzer = null;
		ownChoices = null;
		partnerSequence = null;
		ownBids = null;
		mySequence = null;

		phase = 1;
		done = false;
		assessmentGroups.clear();
		currentBid = null;
		mainGroup = null;
		bidIndex = -1;

		analyzer = null;
		cache = null;
		groupInfo = null;
	}

	public Resolver context;
	
	public BridgePlayer player;
	public BridgePlayer partner;
	public AbstractBid bidding;
	public Ruleset gameState;

	public int phase;
	public boolean done;

	/**
	 * describeMainGroupChoice reads the entry at bidIndex.
	 */
	public Vector<AssessmentGroup> assessmentGroups;
	public AssessmentGroup currentBid;
	public PathGroup mainGroup;
	public int bidIndex;

	public Vector<String> notes;
	public XpathVarList analyzer;
	/**
	 * Replaced by the analyzer's nodes in buildOwnChoices.
	 */
	public CounterSet ownChoices;
	public ProxySuits partnerSequence;
	public CounterSet ownBids;
	public ProxySuits mySequence;
	public ViewState cache;

	public BidPath groupInfo;
	
}
