/*
 * Models the condition that a designated player can create an entry in a suit, with a player
 * designation as source and a suit handler as target. The static parseSuitRule builds it from a
 * rule's words, trying the player parser and then several suit parsers, and restores the word
 * position whenever a step fails. At run time handleAction resolves source and target and reads
 * the player's bidding bounds to set status to yes or no. While editing, buildLines and
 * applyChoice first defer to the next variable in the block, and updateName rebuilds the display
 * name after a change.
 */
import java.util.Vector;

public class CreateEntryRule extends Variable implements BridgeConstants2 {
	private PlayerDesignation source;
	private HoldingsHandler target;

	public CreateEntryRule(String nm, PlayerDesignation src, HoldingsHandler tgt) {
		super(nm);
		source = src;
		target = tgt;
	}
	public void updateName() {
		name = source.getFullName() + " can create an entry in " + target.getFullName();
	}
	@Override
	public void setSelected(boolean b) {
		// A null source leaves selection and name untouched, since updateName reads the source's
		// name.
		if (source == null)
			return;
		source.setSelected(b);
		updateName();
	}

	public boolean isComplete() {
		return (source.getCode() == 0);
	}
	@Override
	public boolean isEnabled() {
		return target.isEnabled();
	}
	@Override
	public boolean isSupported(String s) {
		return target.isSupported(s);
	}
	@Override
	public boolean matches(String  side, String cond) {
		if (!target.matches (side, cond))
			return false;
		updateName();
		return true;
	}

	@Override
	public String[] buildLines(Ruleset f, TextBlock block) {
		String[] lines;
		// A following variable in the block supplies the lines; otherwise the subject picks the
		// list, and subjects 9, 28 and 29 are the same ones applyChoice handles.
		Variable child = block.getNextVariable (this);
		if (child != null)
			lines = child.buildLines (f, block);
		else {
			switch (block.subject) {
			case 9:
				lines = yesNoChoices();
				break;
			case 28:
				lines = buildPositionNames (f, block, true);
				break;
			case 29:
				lines = buildPositionNames (f, block, false);
				break;
			default:
				lines = EMPTY_STRINGS;
				break;
			}
		}
		return lines;
	}


	private String[] buildPositionNames (Ruleset f, TextBlock block, boolean withExtras) {
		Vector v = new Vector();
		if (withExtras)
			PopupMenuOptions.addOptions (this, block, v);
		v.addElement (f.options.getSelfLongName());
		v.addElement ("left opponent");
		v.addElement (f.options.getPartnerName());
		v.addElement ("right opponent");
		v.addElement ("declarer");
		v.addElement ("left defender");
		v.addElement ("dummy");
		v.addElement ("right defender");
		v.addElement ("leader");
		v.addElement ("second hand");
		v.addElement ("third hand");
		v.addElement ("fourth hand");
		return (String[]) v.toArray (new String [0]);
	}

	private String[] yesNoChoices() {
		String[] lines = new String [2];
		lines[0] = "yes";
		lines[1] = "no";
		return lines;
	}
	@Override
	public String getDefaultOption(Ruleset f, IfRule irule, Player p) {
		return "no";
	}

	@Override
	public String[] getLines () {
		return isPhrases;
	}
	public PlayerDesignation getSource() {
		return source;
	}
	public String getSourceName() {
		if (source == null)
			return "";
		return source.getFullName();
	}
	@Override
	public String getSuitLabel() {
		if (target == null)
			return "";
		return target.getSuitLabel();
	}
	@Override
	public String getPartnerName() {
		if (target == null)
			return "";
		return target.getKey();
	}

	@Override
	public HoldingsHandler getComponent() {
		return target;
	}

	public BridgeHandView getTargetValue() {
		if (target == null)
			return null;
		else
			return target.getParent();
	}


	@Override
	public void handleAction(Player p) {
		status = "no";
		source.handleAction (p);
		// The source must be resolved before getTarget is read; that player's getTrickCount value
		// then indexes each suit's mayCreateEntries array.
		Player src = source.getTarget();
		BridgeHand bounds;
		int seat = src.getTrickCount();
		// The ini setting chooses between the player's actual bidding bounds and the inferred
		// ones.
		if (BridgeGameMain.iniSettings.boundsMode == "actual")
			bounds = ((BridgePlayer) p).getBiddingBounds();
		else bounds = ((BridgePlayer) p).getBiddingInferredBounds();

		int count;
		if (target.getSuitLabel() == "any suit") {  // succeed if the seat is marked in any suit
			count = 0;  // optimistic search for success
			if (bounds.spades.mayCreateEntries[seat]) count = 1; else
				if (bounds.hearts.mayCreateEntries[seat]) count = 1; else
					if (bounds.diamonds.mayCreateEntries[seat]) count = 1; else
						if (bounds.clubs.mayCreateEntries[seat]) count = 1;
		}
		else if (target.getSuitLabel() == "all suits") { // fail if the seat is missing in any suit
			count = 1;  // optimistic search for failure
			if (!bounds.spades.mayCreateEntries[seat]) count = 0; else
				if (!bounds.hearts.mayCreateEntries[seat]) count = 0; else
					if (!bounds.diamonds.mayCreateEntries[seat]) count = 0; else
						if (!bounds.clubs.mayCreateEntries[seat]) count = 0;
		}
		else {
			count = 0; // stays 0 if the suit is not found
			target.handleAction (p);
			// The target key's position in the plural suit-name list selects the suitHoldings
			// slot, so only that suit's flag for the seat is read.
			int n = TextUtils.indexOfIdentity (target.getKey(), SUIT_NAMES_PLURAL_4);
			if (n > -1) {
				if (bounds.suitHoldings[n].mayCreateEntries[src.getTrickCount()])
					count = 1;
			}
		}
		// Any count above zero means yes; resolved is set on every path, so status stays no unless
		// a branch found a flag.
		if (count > 0)
			status = "yes";
		resolved = true;
	}

	@Override
	public boolean applyChoice(Ruleset f, EditSessionFrame sess, TextBlock block) {
		boolean result = false;
		Variable child = block.getNextVariable (this);
		// If the following variable cannot apply the change, the change text is tried as a new
		// suit for the target before the subject handling runs.
		if (child != null) {
			result = child.applyChoice (f, sess, block);
			if (!result)
				result = retargetFromName (f, block.changeText);
		}
		if (!result) {
			switch (block.subject) {
			case 9:
				result = recordAction (block);
				break;
			case 28:
				result = retargetSource (f, block.changeText);
				break;
			case 29:
				result = retargetSource (f, block.changeText);
				break;
			default:
				result = false;
			}
		}

		if (result)
			updateName();
		return result;
	}


	private boolean retargetFromName (Ruleset f, String origName) {
		String name = PhraseTranslator.translatePhrase (origName, f.options.leftWord, f.options.rightWord);
		if (name == "")
			return false;
		// A parse that yields a ValueToken error leaves the target unchanged and reports failure.
		Variable child = NodeFactory.parseSuit (name, f, false);
		if (child instanceof ValueToken)
			return false;
		target = (HoldingsHandler) child;
		return true;
	}


	private boolean retargetSource (Ruleset f, String origName) {
		Variable child = NodeFactory.parsePlayer (origName, f);
		if (child instanceof ValueToken) {
			return false;
		}
		source = (PlayerDesignation) child;
		return true;
	}


	private boolean recordAction (TextBlock block) {
		((IfRule) block.rule).getComparison ().setRightFromText (block.changeText, null);
		return true;
	}


	@Override
	public Variable parseRightSide(ParseBlock src) {
		String right = src.description;
		// Only a yes or no label is accepted; anything else returns a ValueToken carrying the
		// error message rather than throwing.
		if (!TextUtils.isInList (right, NO_YES_LABELS))
			return new ValueToken (name + " (bbvxmakentry) does not use "+
					right + " for the right side of an if rule");
		SuitSpecifier.parseSuitRule (src);
		// When more blocks remain the superclass parses the rest; otherwise the parsed block is
		// added to the game log's active list and returned.
		if (src.advance())
			return super.parseRightSide(src);
		BridgeGameMain.gameLog.addToActive(src.nextBlock);
		return src.nextBlock;
	}
	


	public static void parseSuitRule (ParseBlock src) {
		// Seven words is the shortest possible rule: at least one for the player, five for the
		// fixed phrase and at least one for the suit.
		if (src.remainingWords() < 7)
			return;
		int start = src.currWord;
		PlayerDesignation.parseSuitRule (src);
		if (src.nextBlock == null) {
			src.currWord = start; // recover from failed parse
			return;
		}
		PlayerDesignation p = (PlayerDesignation) src.nextBlock;
		src.nextBlock = null;
		if (src.remainingWords() < 6) {
			src.currWord = start; // recover from failed parse
			return;
		}
		if (!(src.words[src.currWord] == "can" && 
				src.words[src.currWord+1] == "create" && 
				src.words[src.currWord+2] == "an" &&
				src.words[src.currWord+3] == "entry" &&
				src.words[src.currWord+4] == "in")) {
			src.currWord = start; // recover from failed parse
			return;
		}
		src.currWord += 5;
		// Suit parsers are tried in a fixed order and the first that sets nextBlock wins, so
		// wording more than one could read takes the SuitBid3 form.
		SuitBid3.parseSuitRule (src);
		if (src.nextBlock == null)
			NamedSuit.parseSuitRule (src);
		if (src.nextBlock == null)
			SuitReference.parseSuitRule (src);
		if (src.nextBlock == null)
			BeatRule.parseSuitRule (src);
		// The suit must consume every remaining word; trailing words make the whole rule fail and
		// restore the start position.
		if (src.nextBlock == null || src.currWord != src.numWords) {
			src.currWord = start; // recover from failed parse
			src.nextBlock = null;
			return;
		}
		HoldingsHandler trg = (HoldingsHandler) src.nextBlock;
		src.nextBlock = null;
		String nm = p.getFullName() + " can create an entry in " + trg.getFullName();
		src.nextBlock = new CreateEntryRule(nm, p, trg);
	}
}
