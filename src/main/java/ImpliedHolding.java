/*
 * Models the rule phrase "holding <player> implied in <suit reference>" as a variable that pairs a
 * player designation with a source holdings handler. Most queries and text go straight to the
 * source. To resolve, it finds the bid made by the designated player, takes that bid's context,
 * and looks up the suit stored in its sequence under the source's key; the status becomes that
 * suit's score text or "not set". The static parseSuitRule recognises the phrase in a word block
 * and leaves the result in block.nextBlock.
 */
import java.util.Arrays;
import java.util.Vector;

public class ImpliedHolding extends Variable implements
		BridgeConstants2, BiddingSystemStrings, HoldingsHandler
{
	/**
	 * A parsed holder name is accepted only if the list check against these words passes.
	 */
	private static final String[] POSITION_WORDS =
	{
		"I", "you", "left opponent", "partner", "right opponent",
		"declarer", "left defender", "dummy", "right defender", "leader",
		"second hand", "third hand", "fourth hand", "our", "their"
	};

	private PlayerDesignation holder;
	private HoldingsHandler source;
	/**
	 * Filled by getParentFor or the update methods; null when no bid, context or suit is found.
	 */
	protected BridgeHandView resolvedSuit;

	public ImpliedHolding(String name, PlayerDesignation holder,
			HoldingsHandler source)
	{
		super(name);
		this.holder = holder;
		this.source = source;
	}

	/**
	 * Rebuilds the display name from the current holder and source, so it follows every holder
	 * change and every successful match.
	 */
	public void refreshText()
	{
		name = "holding " + holder.getFullName() + " implied in " +
				source.getFullName();
	}

	@Override
	public void setSelected(boolean selected)
	{
		if (holder == null)
			return;
		holder.setSelected(selected);
		refreshText();
	}

	@Override
	public boolean acceptsOther(Variable other)
	{
		// Only the exact holder object is accepted, by identity.
		return other == holder;
	}

	@Override
	public boolean isEnabled()
	{
		return source.isEnabled();
	}

	@Override
	public boolean isSupported(String body)
	{
		return source.isSupported(body);
	}

	@Override
	public boolean matches(String key, String body)
	{
		if (!source.matches(key, body))
		{
			return false;
		}

		refreshText();
		return true;
	}

	public String getHoldingText()
	{
		return holder.getFullName();
	}

	public String getVerb()
	{
		// Holder code 0 takes "have"; every other code takes "has".
		if (holder.getCode() == 0)
			return "have";
		else
			return "has";
	}

	@Override
	public String[] buildLines(Ruleset ruleset, TextBlock text)
	{
		// When another variable follows this one in the text, it builds the lines. Only the last
		// variable answers subjects 28 and 29, and any other subject yields no lines.
		Variable next = text.getNextVariable(this);
		if (next != null)
			return next.buildLines(ruleset, text);
		String[] lines;

		switch (text.subject)
		{
		case 28:
			lines = buildCompletions(ruleset, text, true);
			break;
		case 29:
			lines = buildCompletions(ruleset, text, false);
			break;
		default:
			lines = EMPTY_STRINGS;
			break;
		}

		return lines;
	}

	/**
	 * Order is the popup options (patterns only), then the self long name, then the three opponent
	 * and partner possessives.
	 */
	private String[] buildCompletions(Ruleset ruleset, TextBlock text,
			boolean patterns)
	{
		Vector vector = new Vector();
		String[] lines;

		if (patterns)
			PopupMenuOptions.addOptions(this, text, vector);

		vector.addElement(ruleset.options.getSelfLongName());
		vector.addElement("left opponent's");
		vector.addElement("partner's");
		vector.addElement("right opponent's");

		lines = (String[])vector.toArray(new String[0]);
		return lines;
	}

	@Override
	public String getDefaultOption(Ruleset ruleset, IfRule activeSubRule,
			Player activePlayer)
	{
		return "B";
	}

	@Override
	public String[] getLines()
	{
		Vector vector = new Vector();

		vector.addAll(Arrays.asList(ComparisonPhrases.tensePhraseMatchList));
		return (String[])vector.toArray(new String[0]);
	}

	@Override
	public int getPriority()
	{
		return 1;
	}

	@Override
	public BridgeHandView getParent()
	{
		return resolvedSuit;
	}

	/**
	 * Resolves the source first, then copies the source's parent, overwriting any earlier
	 * resolvedSuit.
	 */
	@Override
	public BridgeHandView getParentFor(Resolver resolver)
	{
		source.handleAction(resolver);
		resolvedSuit = source.getParent();
		return resolvedSuit;
	}

	@Override
	public HoldingsHandler getComponent()
	{
		return source;
	}

	@Override
	public String getKey()
	{
		return source.getKey();
	}

	@Override
	public String getSuitLabel()
	{
		return source.getSuitLabel();
	}

	public PlayerDesignation getHolding()
	{
		return holder;
	}

	@Override
	public void handleAction(Player player)
	{
		// Any player that is not a BridgePlayer is cast to Resolver, so another Player type throws
		// ClassCastException.
		if (player instanceof BridgePlayer)
			updateFromCall((BridgePlayer)player);
		else
			updateFromHand((Resolver)player);
	}

	/**
	 * The holder's code indexes a player relative to explicitPlayer, and that player's bid is
	 * searched with no bid hint. Unlike updateFromHand, this path also marks the variable
	 * resolved.
	 */
	public void updateFromCall(BridgePlayer explicitPlayer)
	{
		BridgePlayer actualPlayer =
				explicitPlayer.getPlayerByIndex(holder.getCode());
		AbstractBid actualBid;
		if (actualPlayer == null)
			actualBid = null;
		else
			actualBid = BridgeGameMain.gameView.findBid(actualPlayer, null);

		// The source must be resolved for the same player before its key is used in the suit
		// lookup.
		source.handleAction(explicitPlayer);
		if (actualBid == null)
			resolvedSuit = null;
		else
		{
			Assignment assignment = actualBid.context;
			if (assignment == null)
				resolvedSuit = null;
			else
				resolvedSuit =
						assignment.mySequence.findSuit(source.getKey());
		}

		if (resolvedSuit == null)
			status = "not set";
		else
			status = ((Bid)resolvedSuit).getScoreText();
		resolved = true;
	}

	public void updateFromHand(Resolver currentPlayer)
	{
		int index = holder.getCode();
		BridgePlayer targetPlayer =
				currentPlayer.getPlayerByIndex(index);
		AbstractBid targetBid;
		// Only index 0 passes the current player's bidding as the hint to findBid.
		if (index == 0)
			targetBid = currentPlayer.getBidding();
		else
			targetBid = null;
		AbstractBid actualBid;
		if (targetPlayer == null)
			actualBid = null;
		else
		{
			actualBid = BridgeGameMain.gameView.
					findBid(targetPlayer, targetBid);
		}

		source.handleAction(currentPlayer);
		if (actualBid == null)
			resolvedSuit = null;
		else if (actualBid.getContext() == null)
			resolvedSuit = null;
		else
			resolvedSuit = actualBid.getContext().mySequence.
					findSuit(source.getKey());

		if (resolvedSuit == null)
			status = "not set";
		else
			status = ((Bid)resolvedSuit).getScoreText();
	}

	@Override
	public String getBody()
	{
		return source.getBody();
	}

	@Override
	public String getStatus(BridgePlayer effectivePlayer)
	{
		return source.getStatus(effectivePlayer);
	}

	@Override
	public Player getTarget()
	{
		return source.getTarget();
	}

	@Override
	public boolean isEmpty2()
	{
		return source.isEmpty2();
	}

	@Override
	public void swap(Player firstPlayer, Player secondPlayer)
	{
	}

	@Override
	public boolean applyChoice(Ruleset ruleset,
			EditSessionFrame editSession, TextBlock textBlock)
	{
		// The superclass gets first chance; otherwise subjects 28 and 29 both re-parse the holder
		// from the change text.
		if (super.applyChoice(ruleset, editSession, textBlock))
			return true;
		boolean success;

		switch (textBlock.subject)
		{
		case 28:
			success = resolveHolding(ruleset, textBlock.changeText);
			break;
		case 29:
			success = resolveHolding(ruleset, textBlock.changeText);
			break;
		default:
			success = false;
			break;
		}

		if (success)
			refreshText();
		return success;
	}

	public boolean resolveHolding(Ruleset ruleset, String changeText)
	{
		// A ValueToken result means the text named no player, so the holder stays unchanged.
		Variable variable = NodeFactory.parsePlayer(changeText, ruleset);
		if (variable instanceof ValueToken)
			return false;
		else
		{
			holder = (PlayerDesignation)variable;
			return true;
		}
	}

	@Override
	public Variable parseRightSide(ParseBlock block)
	{
		UnplayedHolding.parseSuitRule(block);
		if (block.advance())
		{
			return super.parseRightSide(block);
		}
		else
		{
			BridgeGameMain.gameLog.addToActive(block.nextBlock);
			return block.nextBlock;
		}
	}

	/**
	 * Starts only at word 0 with at least five words left: "holding", a player, "implied", "in",
	 * and a suit reference.
	 */
	public static void parseSuitRule(ParseBlock block)
	{
		if (block.currWord != 0 || block.remainingWords() < 5)
			return;
		if (block.words[block.currWord] != "holding")
			return;
		int startWord = block.currWord;
		block.currWord++;
		PlayerDesignation holding;
		PlayerDesignation.parseSuitRule(block);
		// Every failure path restores currWord to startWord, so the block stays unconsumed for
		// other parsers.
		if (block.nextBlock == null)
		{
			block.currWord = startWord;
			return;
		}
		holding = (PlayerDesignation)block.nextBlock;
		// Cleared so the player designation is not taken as the parse result.
		block.nextBlock = null;
		String holdingText = holding.getFullName();
		if (TextUtils.isNotInList(holdingText, POSITION_WORDS) ||
				block.remainingWords() < 3)
		{
			block.currWord = startWord;
			return;
		}

		if (block.words[block.currWord] == "implied" &&
				block.words[block.currWord + 1] == "in")
		{

			block.currWord += 2;
			String text = "holding " + holdingText + " implied in ";

			// The four suit parsers are tried in order, and the first one to set nextBlock wins.
			SuitBid3.parseSuitRule(block);
			if (block.nextBlock == null)
				NamedSuit.parseSuitRule(block);
			if (block.nextBlock == null)
				SuitReference.parseSuitRule(block);
			if (block.nextBlock == null)
				BeatRule.parseSuitRule(block);
			// The suit reference must use up every remaining word, or the whole phrase is
			// rejected.
			if (block.nextBlock == null ||
					block.currWord != block.numWords)
			{
				block.currWord = startWord;
				block.nextBlock = null;
				return;
			}
			text += ((HoldingsHandler)block.nextBlock).getFullName();

			// The new variable is handed back through block.nextBlock.
			block.nextBlock = new ImpliedHolding(text, holding,
					(HoldingsHandler)block.nextBlock);
		}
		else
			block.currWord = startWord;
	}
}
