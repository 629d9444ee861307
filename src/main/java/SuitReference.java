import java.util.Arrays;
import java.util.Vector;

public class SuitReference
	extends Variable
	implements HoldingsHandler, DebugMenuConstants
{
	private BidOption2 bidOption;
	private TrickSelector trickSelector;
	private TrickState trickState;
	private Card card;
	private BridgeHandView handView;

	public SuitReference(String name, BidOption2 bidOption,
		TrickSelector trickSelector)
	{
		super(name);
		this.bidOption = bidOption;
		this.trickSelector = trickSelector;
		this.trickState = null;
		card = null;
		handView = null;
	}
		
	public void updateName()
	{
		name = "suit of " + bidOption.getFullName()
			+ " on the " + trickSelector.getFullName();
	}
		
	public BidOption2 getSuit() 
	{
		return bidOption;
	}

	public TrickSelector getLocation()
	{
		return trickSelector;
	}

	@Override
	public String[] getChoicesWithFilter(Ruleset rs, TextBlock b, BidOption op)
	{
		return buildLines(rs, b);
	}
	
	@Override
	public String[] buildLines(Ruleset rs, TextBlock b)
	{
		Variable var = b.getNextVariable(this);
		String[] lines;
		if(var != null)
		{
			if(var == this)
				lines = listSuitChoices(rs, b);
			else if(var instanceof BidOption2)
				lines = listBoundChoices(rs, b, var);
			else lines = var.buildLines(rs, b);
		}
		else if(b.subject == 10)
			lines = listAllChoices(rs, b);
		else lines = EMPTY_STRINGS;
			
		return lines;
	}

	private String[] listSuitChoices(Ruleset rs, TextBlock b)
	{
		Vector v = new Vector();
		// Popup options are added only when the block is not already selected.
		if(!b.selected)
			PopupMenuOptions.addOptions(this, b, v);
		
		// During bidding the shorter list of suit sources is used, and during play the full list.
		if(rs.isBidding())
			v.addAll(Arrays.asList(suitSourceNames));
		else
			v.addAll(Arrays.asList(suitSourceNamesFull));
		
		b.addAlternative("the suit of a played card");

	  return (String[])v.toArray(new String[0]);
	}

	private String[] listBoundChoices(Ruleset rs, TextBlock b, Variable var)
	{
		boolean playedCardFromTrick = false;
		// Card-suit choices are offered for a right-side condition only when its right operand
		// picks a card from a trick.
		if(b.rule instanceof IfRule)
		{
			if(b.isRightCondition()
				&& (((IfRule)b.rule).getRightOperand() instanceof CardFromTrickRule))
			playedCardFromTrick = true;
		}
	
		Vector v = new Vector();
		if(b.isRightQualifier())
			v.addAll(Arrays.asList(listCardSuitChoices(rs, b)));
		else
		if(playedCardFromTrick)
			v.addAll(Arrays.asList(listCardSuitChoices(rs, b)));

		// leadingEntryCount holds the number of suit choices that come before the bound variable's own lines,
		// marking where the two groups meet in the menu.
		b.leadingEntryCount = v.size();

		v.addAll(Arrays.asList(var.buildLines(rs, b)));
		return (String[])v.toArray(new String[0]);
	}

	private String[] listCardSuitChoices(Ruleset rs, TextBlock b)
	{
		Vector v = new Vector();
	
		if(rs.isBidding())
			v.addAll(Arrays.asList(suitSourceNames));
		else
			v.addAll(Arrays.asList(suitSourceNamesFull));

		b.addAlternative("the suit of a played card");

	  return (String[])v.toArray(new String[0]);
	}

	private String[] listAllChoices(Ruleset rs, TextBlock b)
	{
		Vector v = new Vector();

		v.addElement("a suit by name");
		v.addElement("a suit by nickname");
		v.addElement("a suit variable");
		v.addElement("a previously bid suit");

		if(rs.isBidding())
		{
			v.addElement("the suit of a step bid");
		}
		else
		{
			v.addElement("the suit of a played card");
			v.addElement("the suit of a card variable");
			v.addElement("a suit someone used");
			v.addElement("a suit with a particular attribute");
		}

		v.addElement("a win x lose x suit");

	  // leadingEntryCount is increased by the number of real choices, so "undecided", which is appended
	  // afterwards, is not counted.
	  b.leadingEntryCount += v.size();
		v.addElement("undecided");
		b.addAlternative("undecided");

		return (String[])v.toArray(new String[0]);
	}

	/**
	Returns the pop-up menu options for the right side of a rule.
	*/
	@Override
	public String[] buildOutput(Ruleset rs, IfRule rule, Player player)
	{
		return suitRankNamesPlay;
	}

	/**
	Returns the pop-up menu options for the right side of a rule
	at the given index.
	*/
	@Override
	public String[] getOptionsForIndex(Ruleset rs, IfRule rule, Player player, int index)
	{
		return suitRankNamesPlay;
	}

	/**
	Returns the default value for this variable when it is displayed
	in a rule choice menu.
	*/
	@Override
	public String getDefaultOption(Ruleset rs, IfRule rule, Player player)
	{
		return "Spades";
	}

	@Override
	public String[] getSuggestionsAt(int offset)
	{
		return higherLowerPhrases;	
	}

	@Override
	public String[] getLines()
	{
		return rankPhrases;	
	}

	public Card getBoundValue() 
	{
		return card;
	}

	/**
	Returns the name of this reference.
	*/
	@Override
	public String getSuitLabel()
	{
		return name;
	}

	/**
	Returns the rank letter of the bound card, or "not set" if there is none.
	*/
	@Override
	public String getSeatName()
	{
		String name;
		
		if(card == null)
			name = "not set";
		else name = card.getRankLetter();
		
		return name;
	}

	@Override
	public String getPartnerName() 
	{
		if(handView == null)
			return "";

		return handView.describeContract();
	}
	
	@Override
	public String getKey() 
	{
		if(handView == null)
			return "";
		
		return handView.describeContract();
	}
	
	@Override
	public BridgeHandView getParent()
	{
		return handView;
	}
	
	@Override
	public BridgeHandView getParentFor(Resolver resolver)
	{
		// The hand view is looked up again by name on each call, and the cached field is
		// overwritten.
		handView = resolver.lookupByName(name);
		return handView;
	}
	
	public BridgeHandView getResolvedValue()
	{
		return handView;
	}

	/**
	Returns the rank index of the bound card, or 0 if there is none.
	*/
	public int getCount()
	{
		int count;
		// With no bound card the count is 0, so a caller cannot tell "not set" apart from a rank
		// index of 0.
		if(card == null)
			count = 0;
		else count = card.getRankIndex();
		return count;
	}

	/**
	Returns the rank letter of the bound card, or "not set" if there is none.
	*/
	public String getRange()
	{
		String s;
		if(card == null)
			s = "not set";
		else s = card.getRankLetter();
		return s;
	}

	public String getOnThePhrase()
	{
		return "on the";
	}

	/**
	Resolves the suit and its hand view for the given player.
	*/
	@Override
	public void handleAction(Player player)
	{
		// The trick selector has to be resolved first, because its range is what the suit option
		// is bound against.
		trickSelector.handleAction(player);
		trickState = trickSelector.getRange();

		bidOption.bindTo(player, trickState);

		card = bidOption.getContract();
		// With no bound card, handView and status are cleared, so getKey and getPartnerName return
		// "".
		if(card == null)
		{
			handView = null;
			status = "";
		}
		else
		{
			// The suit index of the bound card selects the hand view held by the player.
			handView = player.getSuit(card.getSuitIndex());
			status = handView.describeContract();
		}
		resolved = true;
	}

	/**
	Re-resolves the hand view against the second player.
	*/
	@Override
	public void swap(Player actionPlayer, Player kibitzer)
	{
		// The index passed to kibitzer.getSuit is taken from handView.countTricks(), not from the
		// card's suit index.
		if(handView != null)
			handView = kibitzer.getSuit(handView.countTricks());
	}

	/**
	Applies a menu choice to the next variable in the given block.
	Return true if some change was made, otherwise returns false.
	*/
	@Override
	public boolean applyChoice(Ruleset rs, EditSessionFrame frame, TextBlock b)
	{
		Variable var = b.getNextVariable(this);
		boolean selectionMade;

		if(var != null)
		{
			// Applying a choice to this reference itself changes nothing. Only nested variables
			// accept choices.
			if(var == this)
				selectionMade = false;
			else selectionMade = var.applyChoice(rs, frame, b);
		}
		else selectionMade = false;

		// The name is rebuilt only after a real change, because it embeds the names of the option
		// and the selector.
		if(selectionMade)
			updateName();
		return selectionMade;
	}

	/**
	Tries each suit parser in turn on the given block and returns
	the parsed variable.
	*/
	@Override
	public Variable parseRightSide(ParseBlock block)
	{
		// The parsers run in a fixed order. Each one after the first runs only when
		// block.advance() says no match has been made yet, so an earlier parser takes precedence
		// on input that is ambiguous.
		SuitBid3.parseSuitRule(block);
		if(block.advance())
			NamedSuit.parseSuitRule(block);
		if(block.advance())
			parseSuitRule(block);
		if(block.advance())
			BeatRule.parseSuitRule(block);
		if(block.advance())
			SuitVariable.parseSuitRule(block);
		if(block.advance())
			ParseBlockProxy.parseSuitRule(block);
		if(block.advance())
			SuitSpecifier.parseSuitRule(block);

		if(block.advance())
			return super.parseRightSide(block);
		else
		{
			// Placeholder results are not written to the game log.
			if(!(block.nextBlock instanceof Placeholder))
				BridgeGameMain.gameLog.addToActive(block.nextBlock);
			return block.nextBlock;
		}
	}

	/**
	Determine if "suit of ... on the ..." is at the current position in the
	given block, and create a SuitReference object if one is present.
	Otherwise the current position is left unchanged.
	*/
	public static void parseSuitRule(ParseBlock block)
	{
		// The shortest form is "suit of", at least one word for the suit option, "on the", and at
		// least one word for the trick, so fewer than six words cannot match.
		if(block.remainingWords() < 6)
			return;

		// Words are compared by reference, so this matches only when the parsed words are the same
		// String instances as these literals.
		if(block.words[block.currWord] != "suit"
			|| block.words[block.currWord+1] != "of")
			return;
	
    int startIndex = block.currWord;
		block.currWord += 2;

		BidOption2.parseSuitRule(block);

		// A null nextBlock means BidOption2 found nothing. The position is rewound so the next
		// parser in the chain starts from "suit".
		if(block.nextBlock == null)
		{
			block.currWord = startIndex;
			return;
		}
		BidOption2 bidOption = (BidOption2)block.nextBlock;
		// nextBlock is cleared so that TrickSelector's result is not confused with the suit option
		// that was just taken.
		block.nextBlock = null;

		// At least "on the" plus one more word must remain after the suit option.
		if(block.remainingWords() < 3)
		{
			block.currWord = startIndex;
			return;
		}
		
		if(block.words[block.currWord] != "on"
			|| block.words[block.currWord+1] != "the")
		{
			block.currWord = startIndex;
			return;
		}
		block.currWord += 2;
		
		TrickSelector.parseSuitRule(block);

		// Every failure after "suit of" restores currWord to startIndex, which keeps the promise
		// that the position is left unchanged.
		if(block.nextBlock == null)
		{
			block.currWord = startIndex;
			return;
		}
		TrickSelector trickSelector = (TrickSelector)block.nextBlock;


		// At this point we know we have a SuitReference object
		String name = "suit of " + bidOption.getFullName()
			+ " on the " + trickSelector.getFullName();

		block.nextBlock = new SuitReference(name, bidOption, trickSelector);
	}
}
