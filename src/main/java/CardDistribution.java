/*
 * Evaluates a rule variable of the form "distribution of <owner> <action> cards <source> in
 * <suit>" by listing who holds each card of a suit. parseSuitRule recognises those words, tries
 * several suit parsers for the trailing suit, and wraps the suit node it finds in a
 * CardDistribution. buildText takes the selection vector from the rule's right-hand ChoiceList and
 * then calls handleAction. handleAction picks bidding or playing bounds, actual or inferred, and
 * takes the suit holding at the hand view's trick count. It then writes one holder label per card
 * into status and spokenText, with the number of labels capped by the selection length. During
 * editing, buildLines and applyChoice first defer to a nested variable, then to the owner, action
 * and source word slots numbered by currBlock.subject.
 */
import java.util.Vector;

public class CardDistribution extends Variable implements BridgeConstants, DebugMenuConstants
{
	/**
	 * One of the seven owner phrases listed by ownerOptions; handleAction chooses which seats to
	 * label from it.
	 */
	private String owner;
	private String action;
	private String source;
	/**
	 * Suit handler named after "in"; its parent hand view supplies the trick count that picks the
	 * holding, and its full name ends the description.
	 */
	private HoldingsHandler base;

	/**
	 * Seat words shared with the right-hand ChoiceList by buildText; null until buildText runs,
	 * and handleAction reads its size to cap how many cards are labelled.
	 */
	private Vector<String> selection;

	/**
	 * Number of entries in origin that are 0 or more, recomputed by each handleAction that passes
	 * the early returns.
	 */
	public int cardCount;
	/**
	 * Holder labels separated by spaces, before any merging into "we" or "they"; reset to empty at
	 * the start of each handleAction.
	 */
	public String spokenText;
	
	// distribution of <owner> <action> cards <source> in <suit>

	public CardDistribution(String description, String owner, String action, String source, HoldingsHandler base)
	{
		super(description);
		this.owner = owner;
		this.action = action;
		this.source = source;
		this.base = base;
		
		this.selection = null;

		this.cardCount = 0;
		this.spokenText = "";
	}

	/**
	 * Rebuilds the name from the three words and base's current full name, so it follows any edit
	 * to owner, action, source or base.
	 */
	public void rebuildDescription()
	{
		name = "distribution of "+ owner +" "+ action +" cards "+ source +" in "+ base.getFullName();
	}

	public String getOwner()
	{
		return(owner);
	}

	public String getAction()
	{
		return(action);
	}

	public String getSource()
	{
		return(source);
	}

	@Override
	public HoldingsHandler getComponent()
	{
		return(base);
	}

	@Override
	public boolean isEnabled()
	{
		return(base.isEnabled());
	}

	@Override
	public boolean isSupported(String type)
	{
		return(base.isSupported(type));
	}

	@Override
	public boolean matches(String type, String description)
	{
		// Whether this matches is decided entirely by base; on a match the name is rebuilt so it
		// carries base's current full name.
		if (base.matches(type, description) == false) return(false);

		rebuildDescription();
		
		return(true);
	}

	public BridgeHandView getPosition()
	{
		return(base.getParent());
	}

	@Override
	public String getSuitLabel()
	{
		return(base.getFullName());
	}

	@Override
	public String[] buildLines(Ruleset rules, TextBlock currBlock)
	{
		String[] lines;
		Variable nextBlock;

		// A nested variable in this text block builds the menu first; the variable's own word
		// slots apply only when there is none.
		nextBlock = currBlock.getNextVariable(this);
		if (nextBlock != null)
		{
			lines = nextBlock.buildLines(rules, currBlock);
		}
		else
		{
			// subject numbers the editable word: 1 owner, 2 action, 3 source; any other value
			// gives an empty menu.
			switch (currBlock.subject)
			{
			case 1: lines = ownerOptions(rules, currBlock); break;
			case 2: lines = actionOptions(rules, currBlock); break;
			case 3: lines = sourceOptions(rules, currBlock); break;
			default: lines = EMPTY_STRINGS; break;
			}
		}
		return(lines);
	}

	private String[] ownerOptions(Ruleset rules, TextBlock currBlock)
	{
		Vector<String> menu = new Vector<String>();
		
		menu.addElement("the");
		menu.addElement("our");
		menu.addElement("their");
		
		menu.addElement("mine and lho's");
		menu.addElement("mine and rho's");
		
		menu.addElement("prt's and lho's");
		menu.addElement("prt's and rho's");

		// The current owner is registered as the block's alternative; the menu returned lists the
		// same seven owner phrases parseSuitRule accepts.
		currBlock.addAlternative(owner);

		return((menu.toArray(new String[0])));
	}

	private String[] actionOptions(Ruleset rules, TextBlock currBlock)
	{
		Vector<String> menu = new Vector<String>();
		
		menu.addElement("possible");
		menu.addElement("discard");

		// The current action is registered as the alternative; the menu offers the two actions the
		// parser accepts.
		currBlock.addAlternative(action);

		return((menu.toArray(new String[0])));
	}

	private String[] sourceOptions(Ruleset rules, TextBlock currBlock)
	{
		Vector<String> menu = new Vector<String>();

		menu.addElement("held");
		menu.addElement("dealt");
		menu.addElement("left");
		
		// The current source is registered as the alternative; the menu offers the three sources
		// the parser accepts.
		currBlock.addAlternative(source);

		return((menu.toArray(new String[0])));
	}

	@Override
	public String getDefaultOption(Ruleset rules, IfRule parent, Player player)
	{
		return(rules.options.selfLabels[0]);
	}

	@Override
	public String[] getSuggestionsAt(int position)
	{
		return(CardDistribution.isPhrases);
	}

	@Override
	public String[] getLines()
	{
		return(CardDistribution.isPhrases);
	}
	
	public String buildText(Player player, IfRule parent)
	{
		ChoiceList choices;

		// The right operand must be a ChoiceList, or the cast throws ClassCastException; its
		// vector is shared by reference, so later edits to the list show up here.
		choices = (ChoiceList)(parent.getRightOperand());
		selection = choices.selection;

		handleAction(player);
		
		return(status);
	}

	public void computeSpokenAt(Player player, int whereInRound, int whoOpened)
	{
		// whereInRound and whoOpened are ignored; this evaluates with whatever selection buildText
		// last stored, leaving the labels in spokenText.
		handleAction(player);
	}
	
	@Override
	public void handleAction(Player player)
	{
		String text;
		BridgeHand inferredBounds;

		String[] codes;
		
		BridgeHandView position;
		
		int[] origin;
		SuitState currHolding;

		int j;
		String temp;
		String choice;
		int selectionRemaining;
		int selectionIndex;
		
		int firstOwner;
		int secondOwner;
		String ourDescription;
		String partnerDescription;
		
		// The early returns below leave status as "undecided" with resolved set to true.
		spokenText = "";
		status = "undecided";
		resolved = true;

		// base is evaluated first; its parent hand view then gives the trick count used to index
		// the suit holdings.
		base.handleAction(player);
		position = base.getParent();

		if (position == null) return;

		// boundsMode "actual" reads the player's true bounds and any other mode the inferred ones;
		// action "possible" picks bidding bounds and any other action playing bounds.
		if (BridgeGameMain.iniSettings.boundsMode == "actual")
		{
			if (action == "possible")
			{
				inferredBounds = ((BridgePlayer)player).getBiddingBounds();
			}
			else // action == discard
			{
				inferredBounds = ((BridgePlayer)player).getPlayingBounds();
			}
		}
		else
		{
			if (action == "possible")
			{
				inferredBounds = ((BridgePlayer)player).getBiddingInferredBounds();
			}
			else // action == discard
			{
				inferredBounds = ((BridgePlayer)player).getPlayingInferredBounds();
			}
		}
		if (inferredBounds == null) return;		
		
		// The holding for this suit is indexed by position.countTricks(); a missing holding ends
		// evaluation as undecided.
		currHolding = inferredBounds.suitHoldings[position.countTricks()];
		if (currHolding == null) return;
		
		// origin holds one owner seat per card slot, with values below 0 meaning no card: play
		// order for "held", current owners for "left", and for "dealt" the owners passed through
		// restoreDealtOwners with the same trick count.
		if (source == "held")
		{
			origin = currHolding.copyPlayOrder();
		}
		else if (source == "left")
		{
			origin = currHolding.copyOwners();
		}
		else // dealt
		{
			origin = currHolding.copyOwners();
			BridgeGameMain.gameView.restoreDealtOwners(origin, position.countTricks());
		}

		cardCount = 0;
		for (int i = 0; i < origin.length; i++)
		{
			if (origin[i] > -1) cardCount++;
		}

		// selfIsMe picks which label table names the player; the we/they checks below treat
		// indexes 0 and 2 as our side and 1 and 3 as theirs.
		if (player.getCurrentSystem().options.selfIsMe) codes = PLAYER_CODES_ME;
		else codes = PLAYER_CODES_YOU;

		text = "";

		selectionIndex = 0;
		player.getTrickCount();

		// selectionRemaining counts how many more cards may be labelled after the current one.
		// Example: 3 selection words and a 5-card holding give 2, so the loop stops after
		// labelling 3 cards. With more words than cards it starts from the holding's topIndex
		// instead.
		if (currHolding.cardCount < selection.size()) selectionRemaining = currHolding.topIndex;
		else selectionRemaining = selection.size() - 1;

		if (owner == "the")
		{
			// label every card by its holder, merged into "we" or "they" where the selection asks for it
			j = player.getTrickCount();
			// player.getTrickCount() serves as the SHIFT_MATRIX row; the column is the card's
			// owner, and the result indexes the label table.
			for (int i = 0; i < currHolding.cardCount; i++)
			{
				if (origin[i] > -1)
				{
					temp = codes[SHIFT_MATRIX[j][origin[i]]];
					// The n-th labelled card pairs with the n-th selection word; "we" merges the
					// codes[0] and codes[2] labels, "they" merges codes[1] and codes[3], and
					// spokenText keeps the unmerged label.
					choice = (selection.elementAt(selectionIndex));
					
					spokenText += temp +" ";

					if (choice == "we") 
					{
						if (temp == codes[0] || temp == codes[2]) 
						{
							temp = "we";
						}
					}
					else if (choice == "they")
					{
						if (temp == codes[1] || temp == codes[3]) 
						{
							temp = "they";
						}
					}

					text += temp +" ";

					selectionRemaining--;
					if (selectionRemaining < 0) break;
					
					selectionIndex++;
				}
			}
		}
		else
		{
			// Each other owner phrase names two seats through ROTATION_MATRIX columns (1 left, 2
			// partner, 3 right). Example: "prt's and lho's" takes the partner, then the partner's
			// right, which is the player's left opponent; "prt's and rho's" uses the partner's
			// left, the player's right.
			if (owner == "our")
			{
				firstOwner = player.getTrickCount();
				secondOwner = ROTATION_MATRIX[firstOwner][2]; // partner
				if (player.getCurrentSystem().options.selfIsMe) ourDescription = "me";
				else ourDescription = "you";
				partnerDescription = "prt";
			}
			else if (owner == "their")
			{
				firstOwner = ROTATION_MATRIX[player.getTrickCount()][1]; // left opponent
				secondOwner = ROTATION_MATRIX[firstOwner][2]; // his partner
				ourDescription = "lho";
				partnerDescription = "rho";
			}
			else if (owner == "mine and lho's")
			{
				firstOwner = player.getTrickCount();
				secondOwner = ROTATION_MATRIX[firstOwner][1]; // left opponent
				if (player.getCurrentSystem().options.selfIsMe) ourDescription = "me";
				else ourDescription = "you";
				partnerDescription = "lho";
			}
			else if (owner == "mine and rho's")
			{
				firstOwner = player.getTrickCount();
				secondOwner = ROTATION_MATRIX[firstOwner][3]; // right opponent
				if (player.getCurrentSystem().options.selfIsMe) ourDescription = "me";
				else ourDescription = "you";
				partnerDescription = "rho";
			}
			else if (owner == "prt's and lho's")
			{
				firstOwner = ROTATION_MATRIX[player.getTrickCount()][2]; // partner
				secondOwner = ROTATION_MATRIX[firstOwner][3]; // his right
				ourDescription = "prt";
				partnerDescription = "lho";
			}
			else // prt's and rho's
			{
				firstOwner = ROTATION_MATRIX[player.getTrickCount()][2]; // partner
				secondOwner = ROTATION_MATRIX[firstOwner][1]; // his left
				ourDescription = "prt";
				partnerDescription = "rho";
			}

			// Cards held by neither seat are skipped without using up the budget; only the
			// selection's length matters here, not its words.
			for (int i = 0; i < currHolding.cardCount; i++)
			{
				if ((origin[i] == firstOwner) || (origin[i] == secondOwner))
				{
					if (origin[i] == firstOwner) 
					{
						text += ourDescription +" ";
						spokenText += ourDescription +" ";
					}
					else 
					{
						text += partnerDescription +" ";					
						spokenText += partnerDescription +" ";					
					}

					selectionRemaining--;
					if (selectionRemaining < 0) break;
				}
			}
		}

		// status ends up as the labels joined by single spaces, or an empty string when no card
		// was labelled.
		status = text.trim();
	}

	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame changeHandler, TextBlock currBlock)
	{
		Variable nextBlock;
		boolean success;

		// A nested variable gets the choice first; if it refuses, the text is tried as a new suit
		// for base, and only when both fail, or there is no nested variable, does the subject
		// select a word slot.
		nextBlock = currBlock.getNextVariable(this);

		if (nextBlock != null)
		{
			success = nextBlock.applyChoice(rules, changeHandler, currBlock);
		
			if (success == false)
			{
				success = loadBase(rules, currBlock.changeText);
			}
		}
		else
		{
			success = false;
		}
		
		if (success == false)
		{
			switch (currBlock.subject)
			{
			// The setters store any text unchecked, so for subjects 1 to 3 the edit succeeds
			// whatever the text.
			case 1: success = setOwner(currBlock.changeText); break;
			case 2: success = setAction(currBlock.changeText); break;
			case 3: success = setSource(currBlock.changeText); break;
			default: success = false; break;
			}
		
		}
		
		if (success)
		{
			// The name is rebuilt after any successful edit, whether base or a word slot changed.
			rebuildDescription();
		}
		return(success);
	}

	private boolean setOwner(String text)
	{
		owner = text;
		return(true);
	}

	private boolean setAction(String text)
	{
		action = text;
		return(true);
	}

	private boolean setSource(String text)
	{
		source = text;
		return(true);
	}

	private boolean loadBase(Ruleset rules, String changeText)
	{
		String translated;
		Variable parsed;

		// The edited phrase is translated with the rules' phrase mode and table, then parsed as a
		// suit; an empty translation or a ValueToken result leaves base unchanged and reports
		// failure.
		translated = PhraseTranslator.translatePhrase(changeText, rules.options.phraseMode, rules.options.phraseTable);

		if (translated == "") return(false);
		
		parsed = NodeFactory.parseSuit(translated, rules, true);
		if (parsed instanceof ValueToken) return(false);
		
		base = (HoldingsHandler)(parsed);

		return(true);
	}

	@Override
	public void warnNoComponents()
	{
		// Prints base's class name padded to 12 characters and its full name, then passes the
		// warning on to base with startupStage raised by one for the duration.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + TextUtils.padRight(base.getClass().getName(), 12) +" "+ base.getFullName());
		((Variable)(base)).warnNoComponents();
		BridgeGameMain.startupStage--;
	}

	@Override
	public Variable parseRightSide(ParseBlock parseBlock)
	{
		// The right-hand words are offered to ChoiceList.parseSuitRule; if advance() returns
		// false, the node parsed is logged as active and returned directly.
		ChoiceList.parseSuitRule(parseBlock);

		if (parseBlock.advance())
		{
			return(super.parseRightSide(parseBlock));
		}
		else
		{
			BridgeGameMain.gameLog.addToActive(parseBlock.nextBlock);
			return(parseBlock.nextBlock);
		}
	}
	
	public static void parseSuitRule(ParseBlock parseBlock)
	{
		HoldingsHandler base;

		String description;
		String owner;
		String action;
		String source;

		// distribution of <owner> <action> cards <source> in <suit>

		if (parseBlock.currWord != 0) return;
		
		if (parseBlock.remainingWords() < 8) return;

		if (parseBlock.words[parseBlock.currWord] != "distribution" || parseBlock.words[parseBlock.currWord + 1] != "of")
		{
			return;
		}
		
		parseBlock.currWord = 2;
		
		if (parseBlock.words[parseBlock.currWord] == "the" 
			|| parseBlock.words[parseBlock.currWord] == "our" 
			|| parseBlock.words[parseBlock.currWord] == "their")
		{
			owner = parseBlock.words[parseBlock.currWord];
			parseBlock.currWord++;
		}
		else if (parseBlock.words[parseBlock.currWord] == "mine" && parseBlock.words[parseBlock.currWord + 1] == "and") 
		{
			if (parseBlock.words[parseBlock.currWord + 2] == "lho's") 
			{
				owner = "mine and lho's";
				parseBlock.currWord += 3;
			}
			else if (parseBlock.words[parseBlock.currWord + 2] == "rho's") 
			{
				owner = "mine and rho's";
				parseBlock.currWord += 3;
			}
			else
			{
				// Each mismatch resets currWord to 0 so the next parser in the chain starts from
				// the first word.
				parseBlock.currWord = 0;
				return;
			}
		}
		else if (parseBlock.words[parseBlock.currWord] == "prt's" && parseBlock.words[parseBlock.currWord + 1] == "and") 
		{
			if (parseBlock.words[parseBlock.currWord + 2] == "lho's") 
			{
				owner = "prt's and lho's";
				parseBlock.currWord += 3;
			}
			else if (parseBlock.words[parseBlock.currWord + 2] == "rho's") 
			{
				owner = "prt's and rho's";
				parseBlock.currWord += 3;
			}
			else
			{
				parseBlock.currWord = 0;
				return;
			}
		}
		else
		{
			parseBlock.currWord = 0;
			return;
		}

		if (parseBlock.words[parseBlock.currWord] == "possible" || parseBlock.words[parseBlock.currWord] == "discard")
		{
			action = parseBlock.words[parseBlock.currWord];
			parseBlock.currWord++;
		}
		else
		{
			parseBlock.currWord = 0;
			return;
		}

		if (parseBlock.words[parseBlock.currWord] == "cards") 
		{
			parseBlock.currWord++;
		}
		else
		{
			parseBlock.currWord = 0;
			return;
		}

		if (parseBlock.words[parseBlock.currWord] == "held" || parseBlock.words[parseBlock.currWord] == "left" || parseBlock.words[parseBlock.currWord] == "dealt")
		{
			source = parseBlock.words[parseBlock.currWord];
			parseBlock.currWord++;
		}
		else
		{
			parseBlock.currWord = 0;
			return;
		}
		
		if (parseBlock.words[parseBlock.currWord] == "in") 
		{
			parseBlock.currWord++;
		}
		else
		{
			parseBlock.currWord = 0;
			return;
		}

		// Suit parsers are tried in this order and the first to set nextBlock wins; the match also
		// requires the suit to use up every remaining word.
		SuitBid3.parseSuitRule(parseBlock);
		if (parseBlock.nextBlock == null) NamedSuit.parseSuitRule(parseBlock);
		if (parseBlock.nextBlock == null) SuitReference.parseSuitRule(parseBlock);
		if (parseBlock.nextBlock == null) BeatRule.parseSuitRule(parseBlock);
		if (parseBlock.nextBlock == null) SuitPreference.parseSuitRule(parseBlock);
		
		if (parseBlock.nextBlock != null && parseBlock.currWord == parseBlock.numWords)
		{
			base = (HoldingsHandler)(parseBlock.nextBlock);
			description = "distribution of "+ owner +" "+ action +" cards "+ source +" in "+ base.getFullName();
			// The suit node found in nextBlock is replaced by the CardDistribution that wraps it.
			parseBlock.nextBlock = new CardDistribution(description, owner, action, source, base);
		}
		else
		{
			// Clearing nextBlock as well discards a suit that parsed but left words over.
			parseBlock.currWord = 0;
			parseBlock.nextBlock = null;
		}
	}
}
