/*
 * Produces the number held in the querent's minCounts bounds table for one player and one suit,
 * phrased as the length that player needs for a stopper in the suit. parseSuitRule recognises
 * "length <player> need(s) for a stopper in <suit>", and refreshText keeps the name in that same
 * wording. applyChoice swaps either part when the user edits the text, while buildLines and
 * collectOptions supply the lists for choosing the player. handleAction resolves both parts first,
 * then stores the table entry as a decimal string in status.
 */
import java.util.Vector;

public class StopperLength extends Variable implements BridgeConstants2
{
	private PlayerDesignation lengthPlayer;
	private HoldingsHandler stopperSuit;

	public StopperLength(String desc, PlayerDesignation length, HoldingsHandler suit)
	{
		super(desc);
		lengthPlayer = length;
		stopperSuit = suit;
	}

	public void refreshText()
	{
		// A player designation with code 0 takes "need" and any other takes "needs"; parseSuitRule
		// builds the initial description the same way.
		if (lengthPlayer.getCode() == 0)
			name = "length " + lengthPlayer.getFullName() + " need for a stopper in " + stopperSuit.getFullName();
		else
			name = "length " + lengthPlayer.getFullName() + " needs for a stopper in " + stopperSuit.getFullName();
	}

	@Override
	public void setSelected(boolean b)
	{
		// Without a player there is nothing to select, and the name is left as it is.
		if (lengthPlayer == null)
			return;
		lengthPlayer.setSelected(b);
		refreshText();
	}

	public boolean isZeroLength()
	{
		// This is the same code-0 test that chooses "need" in the name.
		return lengthPlayer.getCode() == 0;
	}

	@Override
	public boolean isEnabled()
	{
		return stopperSuit.isEnabled();
	}

	@Override
	public boolean isSupported(String name)
	{
		return stopperSuit.isSupported(name);
	}

	@Override
	public boolean matches(String variety, String sides)
	{
		if (!stopperSuit.matches(variety, sides))
			return false;
		refreshText();
		return true;
	}

	@Override
	public String[] buildLines(Ruleset ruleset, TextBlock block)
	{
		String[] children;
		Variable var = block.getNextVariable(this);
		if (var != null)
		{
			children = var.buildLines(ruleset, block);
		}
		else
		{
			// Subject 28 lists the popup menu options ahead of the rest and subject 29 leaves them
			// out; any other subject offers no choices.
			switch (block.subject)
			{
			case 28:
				children = collectOptions(ruleset, block, true);
				break;
			case 29:
				children = collectOptions(ruleset, block, false);
				break;
			default:
				children = EMPTY_STRINGS;
				break;
			}
		}
		return children;
	}

	private String[] collectOptions(Ruleset ruleset, TextBlock block, boolean pers)
	{
		Vector choices = new Vector();
		if (pers)
			PopupMenuOptions.addOptions(this, block, choices);
		// Right conditions come from the IfRule's option type and right qualifiers from the
		// SetOperation's left operand; at most one of the two lists is added.
		if (block.isRightCondition())
			choices.addAll(((IfRule) block.rule).getOptionType().getValidRightConds(ruleset));
		else if (block.isRightQualifier())
			choices.addAll(((SetOperation) block.rule).getLeftOperand().getValidRightQuals(ruleset));
		// leadingEntryCount records where the fixed player names start, i.e. how many context-dependent
		// choices come first.
		block.leadingEntryCount = choices.size();

		// Twelve fixed player names follow; with three leading choices they sit at indexes 3 to
		// 14.
		choices.addElement(ruleset.options.getSelfLongName());
		choices.addElement("left opponent");
		choices.addElement(ruleset.options.getPartnerName());
		choices.addElement("right opponent");
		choices.addElement("declarer");
		choices.addElement("left defender");
		choices.addElement("dummy");
		choices.addElement("right defender");
		choices.addElement("leader");
		choices.addElement("second hand");
		choices.addElement("third hand");
		choices.addElement("fourth hand");

		return (String[]) choices.toArray(new String[0]);
	}

	@Override
	public String getDefaultOption(Ruleset ruleset, IfRule rule, Player querent)
	{
		return "0";
	}

	@Override
	public String[] getLines()
	{
		return wordPhrases;
	}

	public PlayerDesignation getLength()
	{
		return lengthPlayer;
	}

	public String getLengthText()
	{
		if (lengthPlayer == null)
			return "";
		return lengthPlayer.getFullName();
	}

	@Override
	public String getSuitLabel()
	{
		if (stopperSuit == null)
			return "";
		return stopperSuit.getSuitLabel();
	}

	@Override
	public String getPartnerName()
	{
		if (stopperSuit == null)
			return "";
		return stopperSuit.getKey();
	}

	@Override
	public HoldingsHandler getComponent()
	{
		return stopperSuit;
	}

	public BridgeHandView getTarget3()
	{
		if (stopperSuit == null)
			return null;
		return stopperSuit.getParent();
	}

	@Override
	public void handleAction(Player querent)
	{
		// Both parts must be resolved before their targets are read, and the querent must be a
		// BridgePlayer for the casts below.
		lengthPlayer.handleAction(querent);
		Player length = lengthPlayer.getTarget();

		stopperSuit.handleAction(querent);
		// The suit key is looked up by identity among the plural suit names; -1 means no match,
		// and the result is then 0.
		int code = TextUtils.indexOfIdentity(stopperSuit.getKey(), SUIT_NAMES_PLURAL_4);
		int sit;
		BridgeHand minHand;
		// The "actual" bounds mode reads the recorded bidding bounds; any other mode reads the
		// inferred ones.
		if (BridgeGameMain.iniSettings.boundsMode == "actual")
		{
			minHand = ((BridgePlayer) querent).getBiddingBounds();
		}
		else
		{
			minHand = ((BridgePlayer) querent).getBiddingInferredBounds();
		}

		if (code > -1)
			sit = minHand.minCounts[length.getTrickCount()][code];
		else
			sit = 0;
		status = Integer.toString(sit);
		resolved = true;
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

		// When neither the child edit nor the suit reparse succeeds, subjects 28 and 29 both try
		// the text as a new length player.
		if (!success)
		{
			switch (block.subject)
			{
			case 28:
				success = resolveLength(ruleset, block.changeText);
				break;
			case 29:
				success = resolveLength(ruleset, block.changeText);
				break;
			default:
				break;
			}
		}
		if (success)
			refreshText();
		return success;
	}

	private boolean resolveSuit(Ruleset ruleset, String phrase)
	{
		phrase = PhraseTranslator.translatePhrase(phrase, ruleset.options.wordA, ruleset.options.wordB);
		if (phrase == "")
			return false;
		Variable pretendSuit = NodeFactory.parseSuit(phrase, ruleset, false);
		if (pretendSuit instanceof ValueToken)
			return false;
		stopperSuit = (HoldingsHandler) pretendSuit;
		return true;
	}

	private boolean resolveLength(Ruleset ruleset, String phrase)
	{
		// A ValueToken from parsePlayer means the text is not a player, and the current one is
		// kept.
		Variable pretendLen = NodeFactory.parsePlayer(phrase, ruleset);
		if (pretendLen instanceof ValueToken)
			return false;
		lengthPlayer = (PlayerDesignation) pretendLen;
		return true;
	}

	@Override
	public Vector<String> getValidRightConds(Ruleset ruleset)
	{
		Vector validConds = new Vector();
		// Bidding offers four comparands; play adds trick counts and card and trick comparisons,
		// for nine in all.
		if (ruleset.isBidding())
		{
			validConds.addElement("a number");
			validConds.addElement("a counter");
			validConds.addElement("someone's suit length");
			validConds.addElement("the length someone implied in a suit");
		}
		else
		{
			validConds.addElement("a number");
			validConds.addElement("a counter");
			validConds.addElement("a trick count");
			validConds.addElement("someone's suit length");
			validConds.addElement("the length someone implied in a suit");
			validConds.addElement("number of cards held or played above some card");
			validConds.addElement("number of tricks someone can take in a suit");
			validConds.addElement("number of tricks someone can take at 1 pass in a suit");
			validConds.addElement("number of tricks left in a suit");
		}
		return validConds;
	}

	@Override
	public Variable parseRightSide(ParseBlock block)
	{
		// Right-side parsers are tried in this order while block.advance() allows, with the
		// superclass parse last.
		BidRange2.parseSuitRule(block);
		if (block.advance())
			NamedTerm.parseSuitRule(block);
		if (block.advance())
			LengthPhrase.parseSuitRule(block);
		if (block.advance())
			LengthOption.parseSuitRule(block);
		if (block.advance())
			CardCountConstraint.parseSuitRule(block);
		if (block.advance())
			TrickCountCondition.parseSuitRule(block);
		if (block.advance())
			TricksTakeableRule.parseSuitRule(block);
		if (block.advance())
			TricksCountRule.parseSuitRule(block);
		if (block.advance())
			TricksLeftCondition.parseSuitRule(block);
		if (block.advance())
		{ // must be last
			return super.parseRightSide(block);
		}
		// A Scorer result is first applied to the ruleset, and any result is then added to the
		// active game log.
		if (block.nextBlock instanceof Scorer)
			((Scorer) block.nextBlock).applyTo(block.ruleset);
		BridgeGameMain.gameLog.addToActive(block.nextBlock);
		return block.nextBlock;
	}

	public static void parseSuitRule(ParseBlock block)
	{
		// The shortest form, "length X need for a stopper in Y" with a one-word player and a
		// one-word suit, has eight words.
		if (block.remainingWords() < 8)
			return;
		if (block.words[block.currWord] != "length")
			return;
		int p = block.currWord;
		block.currWord++;

		PlayerDesignation.parseSuitRule(block);
		if (block.nextBlock == null)
		{
			block.currWord = p;
			return;
		}
		PlayerDesignation len = (PlayerDesignation) block.nextBlock;
		block.nextBlock = null;

		// Five fixed words and at least one suit word must still follow the player.
		if (block.remainingWords() < 6)
		{
			block.currWord = p;
			return;
		}
		if (block.words[block.currWord] == "need" || block.words[block.currWord] == "needs")
		{
			if (block.words[block.currWord + 1] == "for")
			{
				if (block.words[block.currWord + 2] == "a")
				{
					if (block.words[block.currWord + 3] == "stopper")
					{
						if (block.words[block.currWord + 4] == "in")
						{
							// Skips "need(s) for a stopper in" and tries the suit parsers in turn,
							// accepting only a suit that ends the block.
							block.currWord += 5;
							SuitBid3.parseSuitRule(block);
							if (block.nextBlock == null)
								NamedSuit.parseSuitRule(block);
							if (block.nextBlock == null)
								SuitReference.parseSuitRule(block);
							if (block.nextBlock == null)
								BeatRule.parseSuitRule(block);
							if (block.nextBlock != null && block.currWord == block.numWords)
							{
								HoldingsHandler sit = (HoldingsHandler) block.nextBlock;
								block.nextBlock = null;
								String desc;
								if (len.getCode() == 0)
									desc = "length " + len.getFullName() + " need for a stopper in " + sit.getFullName();
								else
									desc = "length " + len.getFullName() + " needs for a stopper in " + sit.getFullName();
								block.nextBlock = new StopperLength(desc, len, sit);
								return;
							}
							// Any failure rewinds currWord to the "length" word so other rules can
							// try the same words.
							block.currWord = p;
							block.nextBlock = null;
							return;
						}
					}
				}
			}
		}
		block.currWord = p;
	}
}
