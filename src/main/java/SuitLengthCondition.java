import java.util.Vector;

/**
 * This phrase queries the length of a suit in a hand.
 */
public class SuitLengthCondition extends LengthExpression implements
		HoldingsHandler {

	/** Whether the minimum or maximum length is queried ("min" or "max"). */
	private String bound;

	/**
	 * The second argument becomes the min or max selector; the description is passed straight to
	 * the parent.
	 */
	public SuitLengthCondition(String description, String targetpart,
			HoldingsHandler child) {
		super(description, null, child);
		bound = targetpart;
	}

	/** Returns the min or max selector. */
	public String getSuit2() {
		return bound;
	}

	public void updateDescription() {
		name = bound + " length we have in " + source.getFullName();
	}

	public boolean acceptsOther(Variable object) {
		return true;
	}

	public String[] buildLines(Ruleset ruleset, TextBlock block) {
		String[] addedLines = EMPTY_STRINGS;
		Variable more = block.getNextVariable(this);
		if (more != null)
			addedLines = more.buildLines(ruleset, block);
		else {
			// Subject 1 adds the system options ahead of min and max; subject 2 offers only min
			// and max; any other subject leaves the list empty.
			switch (block.subject) {
			case 1:
				addedLines = addMinMaxOptions(block, true);
				break;

			case 2:
				addedLines = addMinMaxOptions(block, false);
				break;
			}
		}
		return addedLines;
	}

	/** Returns popups with min and max options, plus system options if desired. */
	private String[] addMinMaxOptions(TextBlock block, boolean useSystem) {
		Vector optlist = new Vector();
		if (useSystem)
			PopupMenuOptions.addOptions(this, block, optlist);
		optlist.addElement("min");
		optlist.addElement("max");
		block.addAlternative(bound);
		return (String[]) optlist.toArray(new String[0]);
	}

	/** Resolves this phrase for the given player. */
	public void handleAction(Player player) {
		if (player instanceof BridgePlayer)
			resolve((BridgePlayer) player);
		else
			resolve((Resolver) player);
	}

	/** Resolves this condition for a specified player. */
	public void resolve(BridgePlayer player) {
		// Cleared first, so a missing partner bid leaves no stale bid from an earlier resolve.
		cachedResult = null;
		AbstractBid agreed = BridgeGameMain.gameView.getBidFor(
				player.getPartner(), null);
		if (agreed == null)
			status = "not set";

		else {
			source.handleAction(player);
			String suitKey = source.getKey();
			cachedResult = agreed.getContext().mySequence
					.findSuitByName(suitKey);
			if (cachedResult == null)
				status = "not set";
			else
				status = ((Bid) cachedResult).boundWithPartner(bound);
		}
		// Set on both branches, so a "not set" result still counts as resolved.
		resolved = true;
	}

	/** Resolves this condition using a resolver. */
	public void resolve(Resolver resolver) {
		source.handleAction(resolver);
		cachedResult = source.getParent();
		if (cachedResult != null)
			((Bid) cachedResult).isSlam = true;
		status = resolver.describeComparison(this, bound, (Bid) cachedResult);
		// This compares references, so only the same string instance that the resolver returns
		// counts as unset.
		if (status == "not set") {
			if (cachedResult != null)
				status = ((Bid) cachedResult).boundWithPartner(bound);
		}
	}

	/** Returns this phrase as it would be rendered. */
	public String getBody() {
		return source.getBody();
	}

	/** Returns the last status or a specified player's rendering of this phrase. */
	public String getStatus(BridgePlayer player) {
		return source.getStatus(player);
	}

	/** Returns the target of this phrase. */
	public Player getTarget() {
		return source.getTarget();
	}

	/** Returns whether target is a null value. */
	public boolean isEmpty2() {
		return source.isEmpty2();
	}

	public boolean hasThirdChoice() {
		return true;
	}

	/** Returns 1 when the bid's length category settles the query, else 3. */
	public int getPriority(Resolver resolver) {
		AbstractBid agreed = BridgeGameMain.gameView.getBidFor(
				resolver.getPartnerPlayer(), null);
		if (agreed == null)
			return 3;
		source.handleAction(resolver);
		String suitKey = source.getKey();
		cachedResult = agreed.getContext().mySequence.findSuit(suitKey);
		if (cachedResult == null)
			return 3;
		// Categories 1 and 4 always settle the query; category 2 does so only when the minimum
		// length is above 1; anything else gives 3.
		switch (((Bid) cachedResult).lengthCategory()) {
		case 1:
		case 4:
			return 1;

		case 2:
			if (((Bid) cachedResult).minLength > 1)
				return 1;

			else
				return 3;

		default:
			return 3;
		}
	}

	/** Applies a popup choice to this phrase. */
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame owner,
			TextBlock block) {
		// A choice the parent accepts is returned at once, without the subject switch or a
		// description update.
		if (super.applyChoice(ruleset, owner, block))
			return true;
		boolean didApply;
		switch (block.subject) {
		case 1:
			didApply = setSuit(block.changeText);
			break;

		case 2:
			didApply = setSuit(block.changeText);
			break;

		default:
			didApply = false;
			break;
		}

		if (didApply)
			updateDescription();
		return didApply;
	}

	/** Sets the min or max selector; always succeeds. */
	private boolean setSuit(String selector) {
		bound = selector;
		return true;
	}

	/** Parses the right side of a rule from source. */
	public Variable parseRightSide(ParseBlock block) {
		parseSuitRule(block);
		if (block.advance())
			return super.parseRightSide(block);
		BridgeGameMain.gameLog.addToActive(block.nextBlock);
		return block.nextBlock;
	}

	public static void parseSuitRule(ParseBlock block) {
		// Matches only from the first word, and needs at least six words: the five fixed words
		// plus a suit phrase.
		if (block.currWord != 0)
			return;

		if (block.remainingWords() < 6)
			return;

		String word = block.words[block.currWord];
		// These are reference comparisons, so they match only when the parsed words are the same
		// instances as the literals.
		if (word != "max" && word != "min")
			return;

		if (block.words[block.currWord + 1] != "length"
				|| block.words[block.currWord + 2] != "we"
				|| block.words[block.currWord + 3] != "have"
				|| block.words[block.currWord + 4] != "in")
			return;

		int start = block.currWord;
		// Skips "max|min length we have in" so that the suit parsers start at the suit phrase.
		block.currWord += 5;
		SuitBid3.parseSuitRule(block);

		if (block.nextBlock == null)
			NamedSuit.parseSuitRule(block);

		if (block.nextBlock == null)
			SuitReference.parseSuitRule(block);

		if (block.nextBlock == null)
			BeatRule.parseSuitRule(block);

		// The suit phrase must use up every remaining word; otherwise the position and result are
		// rolled back so other parsers can try.
		if (block.nextBlock == null || block.currWord != block.numWords) {
			block.currWord = start;
			block.nextBlock = null;
		} else
			block.nextBlock = new SuitLengthCondition(block.description, word,
					(HoldingsHandler) block.nextBlock);
	}

}
