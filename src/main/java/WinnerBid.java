import java.util.Vector;

// VARIABLE THAT REPRESENTS THE WINNER OF AN ACTION
public class WinnerBid extends Variable implements BridgeConstants2 {

// private data
	private BidSource source;
	private TrickState trickState;
	private BridgePlayer winningPlayer;
	
// constructor
	public WinnerBid(String name, BidSource source) {
		super(name);
		this.source = source;
		this.trickState = null;
		this.winningPlayer = null;
	}
	
// method to reset the name based on the source
	public void updateName() {
		name = "winner of " + source.getFullName();
	}
	
// override to return the display text
	public String getText() { return "the winner of the " + source.getFullName(); }
	
// accessor for the variable source
	public BidSource getSource() { return source; }
	
// override to build the output
	public String[] buildLines(Ruleset c, TextBlock b) {

	// use the following variable if present
		String[] lines;
		Variable next = b.getNextVariable(this);
		if (next != null)
			lines = next.buildLines(c, b);
		else
			lines = EMPTY_STRINGS;
			
	// return the lines
		return lines;
	}
	
// override to build the output
	public String[] buildOutput(Ruleset c, IfRule rule, Player player) {
		return getOptionsForIndex(c, rule, player, -1);
	}
	public String[] getOptionsForIndex(Ruleset c, IfRule rule, Player player, int index) {
		String[] options = new String[12];
		// Index 0 comes from the ruleset's system names; the other eleven seat labels are fixed.
		// The index argument is not used.
		options[0] = c.options.getSystemNames[0];
		options[1] = "left opponent";
		options[2] = "partner";
		options[3] = "right opponent";
		options[4] = "declarer";
		options[5] = "left defender";
		options[6] = "dummy";
		options[7] = "right defender";
		options[8] = "leader";
		options[9] = "second hand";
		options[10] = "third hand";
		options[11] = "fourth hand";
		return options;
	}
	public String getDefaultOption(Ruleset c, IfRule rule, Player player) {
		String[] options = getOptionsForIndex(c, rule, player, -1);
		return options[0];
	}
	
// override to return the text labels
	public String[] getSuggestionsAt(int phraseNum) { return isPhrases; }
	public String[] getLines() { return isPhrases; }
	
// method to return the "of" phrase
	public String getOfPhrase() { return "of the"; }
	
// override to resolve the name
	public String resolveName(Player player, IfRule rule) {
		handleAction(player);
		// With no winning seat the result is "not set", while status keeps "undecided".
		if (winningPlayer == null) return "not set";
		// For rules whose default text is a defender role, the player's description from the game
		// view replaces the plain name.
		if (TextUtils.isInList(rule.getDefaultText(), DEFENDER_ROLES))
			status = BridgeGameMain.gameView.describePlayer(winningPlayer);
		return status;
	}
	
// override to handle the action
	public void handleAction(Player player) {
		// Reset before resolving so a source with no range or no winner leaves winningPlayer null and
		// status "undecided".
		winningPlayer = null;
		status = "undecided";
		resolved = true;
		source.handleAction(player);
		trickState = source.getRange();
		if (trickState == null) return;
		winningPlayer = trickState.getWinningSeat();
		if (winningPlayer == null) return;
		status = winningPlayer.getName();
	}
	
// override to show the object name
	public void warnNoComponents() {
		// startupStage is raised around the nested call, presumably giving the source's output one
		// more indent level, and restored afterwards.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + TextUtils.padRight(source.getClass().getName(), 12) + "  " + source.getFullName());
		((Variable) source).warnNoComponents();
		BridgeGameMain.startupStage--;
	}
	
// override to apply user choices to the line that this object represents
	public boolean applyChoice(Ruleset c, EditSessionFrame frame, TextBlock b) {
		boolean result;
		
	// see if the following entity can apply the change
		Variable next = b.getNextVariable(this);
		if (next == null)
			result = false;
		else
			result = next.applyChoice(c, frame, b);
			
	// bind in a different object if the following object declined the operation
		if (!result)
			result = rebindSource(c, b.changeText);
			
	// rebuild the name
		if (result)
			updateName();
		return result;
	}
	private boolean rebindSource(Ruleset c, String actor) {
		actor = PhraseTranslator.translatePhrase(actor);
		// Reference comparison with the empty literal; only an identical instance counts as empty.
		if (actor != "") {
			Variable b = NodeFactory.parseTrick(actor, c);
			if (b != null) {
				// The cast assumes parseTrick returns a BidSource.
				source = (BidSource) b;
				return true;
			}
		}
		return false;
	}
	
// override to return the possible right conditions for this left condition
	public Vector<String> getValidRightConds(Ruleset c) {
		Vector<String> validRightConds = new Vector<String>();
		validRightConds.addElement(c.options.getSystemNames[0]);
		validRightConds.addElement("left opponent");
		validRightConds.addElement("partner");
		validRightConds.addElement("right opponent");
		validRightConds.addElement("declarer");
		validRightConds.addElement("left defender");
		validRightConds.addElement("dummy");
		validRightConds.addElement("right defender");
		validRightConds.addElement("leader");
		validRightConds.addElement("second hand");
		validRightConds.addElement("third hand");
		validRightConds.addElement("fourth hand");
		return validRightConds;
	}
	
// override to handle parsing of right conditions
	public Variable parseRightSide(ParseBlock b) {
		SeatReference.parseSuitRule(b);
		if (b.advance())
			return super.parseRightSide(b);
		else {
			BridgeGameMain.gameLog.addToActive(b.nextBlock);
			return b.nextBlock;
		}
	}
	
// method to parse a subphrase of type "winner of xxx"
	public static void parseSuitRule(ParseBlock b) {
		// Needs at least four words: "winner", "of" and a source of two or more.
		if (b.remainingWords() < 4) return;
		// Reference comparisons: matches only if the words are the interned literals.
		if ((b.words[b.currWord    ] == "winner") &&
			(b.words[b.currWord + 1] == "of")) {
			int idx = b.currWord;
			b.currWord += 2;
			NodeFactory.applyTrick(b);
			// The source must use every remaining word; otherwise currWord and nextBlock are
			// restored so other parsers see the original phrase.
			if ((b.nextBlock != null) && (b.remainingWords() == 0)) {
				BidSource source = (BidSource) b.nextBlock;
				b.nextBlock = new WinnerBid("winner of " + source.getFullName(), source);
				return;
			}
			b.currWord = idx;
			b.nextBlock = null;
		}
	}
	
}
