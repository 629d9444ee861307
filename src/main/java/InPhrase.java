/**
 * Represents a phrase of the form "<holding> in <suit>", pairing a HoldingSpec with the
 * HoldingsHandler it is checked in. The static parseSuitRule builds one from a ParseBlock, editing
 * flows through buildLines and applyChoice, and handleAction resolves the suit first and then
 * fills status from the inner holding or from a Resolver. The enabled, supported and matching
 * checks all defer to the suit. The name is rebuilt from both parts whenever selection, a
 * successful match or an edit changes them.
 */
public class InPhrase extends Variable implements DisplayListener
{
	private HoldingSpec inner;
	private HoldingsHandler suit;
	protected BridgeHandView suitView;

	public InPhrase(String desc, HoldingSpec inner, HoldingsHandler suit)
	{
		super(desc);
		this.inner = inner;
		this.suit = suit;
	}

	public void refreshText()
	{
		// Uses the full names of both parts, whereas toString uses the suit's short label.
		name = inner.getFullName() + " in " + suit.getFullName();
	}

	@Override
	public String toString()
	{
		return inner.toString() + " in " + suit.getSuitLabel();
	}

	@Override
	public void setSelected(boolean b)
	{
		// Selection belongs to the inner holding; the name is rebuilt afterwards so it reflects
		// the change.
		inner.setSelected(b);
		refreshText();
	}

	public HoldingSpec getInner()
	{
		return inner;
	}

	@Override
	public boolean isEnabled()
	{
		return suit.isEnabled();
	}

	@Override
	public boolean isSupported(String name)
	{
		return suit.isSupported(name);
	}

	@Override
	public boolean matches(String variety, String sides)
	{
		if (!suit.matches(variety, sides))
			return false;
		// Rebuilding the name is a side effect of every successful match.
		refreshText();
		return true;
	}

	@Override
	public boolean acceptsOther(Variable ob)
	{
		// Only the wrapped inner holding, compared by identity, counts as an acceptable
		// sub-variable.
		return (ob == inner);
	}

	@Override
	public String[] buildLines(Ruleset ruleset, TextBlock block)
	{
		String[] children;
		// Only a child variable has lines to offer; the phrase itself offers none when the block
		// has no next variable.
		Variable var = block.getNextVariable(this);
		if (var != null)
		{
			children = var.buildLines(ruleset, block);
		}
		else
		{
			children = EMPTY_STRINGS;
		}
		return children;
	}

	@Override
	public String getDefaultOption(Ruleset ruleset, IfRule rule, Player querent)
	{
		return "B";
	}

	@Override
	public String[] getLines()
	{
		return ComparisonPhrases.tensePhraseMatchList;
	}

	public String getInnerSeatName()
	{
		return inner.getRoleName();
	}

	@Override
	public String getSuitLabel()
	{
		if (suit == null)
			return "";
		return suit.getSuitLabel();
	}

	@Override
	public String getPartnerName()
	{
		if (suit == null)
			return "";
		return suit.getKey();
	}

	@Override
	public HoldingsHandler getComponent()
	{
		return suit;
	}

	public BridgeHandView getTarget4()
	{
		if (suit == null)
			return null;
		return suit.getParent();
	}

	public String[][] getRows()
	{
		return inner.getRows();
	}

	public void setRows(String[][] rows)
	{
		inner.setRows(rows);
	}

	public void handleAction(Player querent, BridgeHandView hand)
	{
	}

	@Override
	public void handleAction(Player querent)
	{
		if (querent instanceof BridgePlayer)
			resolve((BridgePlayer) querent);
		else
			resolve((Resolver) querent);
	}

	public void resolve(BridgePlayer querent)
	{
		suit.handleAction(querent);
		// With no parent hand the inner holding gets -1 as its trick count and the status becomes
		// "X"; both branches mark the phrase resolved.
		if (suit.getParent() == null)
		{
			inner.updateHoldings(querent, -1, null);
			status = "X";
			resolved = true;
		}
		else
		{
			inner.updateHoldings(querent, suit.getParent().countTricks(), null);
			status = inner.getCurrentStatus();
			resolved = true;
		}
	}

	public void resolve(Resolver querent)
	{
		suit.handleAction(querent);
		suitView = suit.getParent();
		// The Resolver supplies its own text for the setting; when that text is "not set", the
		// suit's score text, or an empty string when there is no parent hand, is used instead.
		status = querent.describeSetting(this, (Bid) suitView);
		if (status == "not set")
		{
			if (suitView == null)
				status = "";
			else
				status = suitView.getScoreText();
		}
	}

	@Override
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame select, TextBlock block)
	{
		boolean success;
		Variable var = block.getNextVariable(this);
		if (var != null)
		{ // we're editing a child
			success = var.applyChoice(ruleset, select, block);
			if (!success)
				success = resolveSuit(ruleset, block.changeText);
		}
		else
			// we're being set
			success = false;

		if (success)
			refreshText();
		return success;
	}

	private boolean resolveSuit(Ruleset ruleset, String phrase)
	{
		phrase = PhraseTranslator.translatePhrase(phrase, ruleset.options.wordA, ruleset.options.wordB);
		// An empty translation, or a ValueToken from the suit parser, means the text is not a
		// suit, and the current suit stays in place.
		if (phrase == "")
			return false;
		Variable pretendSuit = NodeFactory.parseSuit(phrase, ruleset, false);
		if (pretendSuit instanceof ValueToken)
			return false;
		suit = (HoldingsHandler) pretendSuit;
		return true;
	}

	@Override
	public void warnNoComponents()
	{
		// startupStage is raised while both parts print and lowered afterwards, so the nested
		// warnNoComponents calls run one stage deeper.
		++BridgeGameMain.startupStage;
		System.out.println(TextUtils.indent() + TextUtils.padRight(inner.getClass().getName(), 12) + " " + inner.getFullName());
		inner.warnNoComponents();
		System.out.println(TextUtils.indent() + TextUtils.padRight(suit.getClass().getName(), 12) + " " + suit.getFullName());
		((Variable) suit).warnNoComponents();
		--BridgeGameMain.startupStage;
	}

	@Override
	public Variable parseRightSide(ParseBlock block)
	{
		UnplayedHolding.parseSuitRule(block);
		// Alternatives are tried only while block.advance() allows; the superclass parse is the
		// last resort.
		if (block.advance())
		{ // must be last
			return super.parseRightSide(block);
		}
		BridgeGameMain.gameLog.addToActive(block.nextBlock);
		return block.nextBlock;
	}

	public static void parseSuitRule(ParseBlock block)
	{
		// Matches only at the very start of the block, and rewinds currWord to p whenever it gives
		// up, so later rules see the words untouched.
		if (block.currWord != 0)
			return;
		if (block.remainingWords() < 1)
			return;
		int p = block.currWord;
		HoldingSpec.parseSuitRule(block);
		if (block.nextBlock == null)
			return;
		HoldingSpec inner = (HoldingSpec) block.nextBlock;
		block.nextBlock = null;
		if (block.remainingWords() < 1)
		{
			block.currWord = p;
			return;
		}
		// The word "in" is optional; in a four-word block where the holding takes two words, "in"
		// moves currWord to 3 and the suit must then end exactly at word 4.
		if (block.words[block.currWord] == "in")
			block.currWord++;
		if (block.remainingWords() < 1)
		{
			block.currWord = p;
			return;
		}
		SuitBid3.parseSuitRule(block);
		if (block.nextBlock == null)
			NamedSuit.parseSuitRule(block);
		if (block.nextBlock == null)
			SuitReference.parseSuitRule(block);
		if (block.nextBlock == null)
			BeatRule.parseSuitRule(block);
		// The four suit parsers run in order until one yields a node, and that node is accepted
		// only if it also consumes every remaining word.
		if (block.nextBlock != null && block.currWord == block.numWords)
		{
			block.nextBlock = new InPhrase(block.description, inner, (HoldingsHandler) block.nextBlock);
			return;
		}
		block.currWord = p;
		block.nextBlock = null;
	}
}
