/*
 * Models a card phrase made of an optional player designation, a card subject and a suit-like
 * target, joined by "of" or "in", and handles both its parsing and its interactive editing.
 * parseSuitRule reads words from a ParseBlock in stages: player, then subject, then connector,
 * then target. When a stage fails it rewinds currWord to its saved position, and when all succeed
 * it leaves a new instance in block.nextBlock. During editing, buildLines supplies menu choices
 * and applyChoice writes the chosen text back into player, subject or target, both dispatching on
 * block.subject, and updateDescription rebuilds name after each change. applyAt evaluates the
 * parts for a player, fills status, and sets message to a note about the target's holding.
 */
import java.util.Arrays;
import java.util.Vector;

public class CardReferencePhrase extends Variable implements BiddingState, DebugMenuConstants
{
	/**
	 * Possessive labels allowed in front of a phrase. parseSuitRule rejects a parsed player whose
	 * full name is not in this list. getPlayerOptions offers every entry from index 2 on, skipping
	 * the first two, while the ruleset is playing.
	 */
	private static final String [] possessiveWords =
	{ "my",
	"your",
	"left opponent's",
	"partner's",
	"right opponent's",
	"declarer's",
	"left defender's",
	"dummy's",
	"right defender's",
	"leader",
	"second hand",
	"third hand",
	"fourth hand",
	"our",
	"their",
	"contracters'",
	"defenders'",
	"the"	};

	/**
	 * May be null: then the description starts with "the", isReady returns true, setSelected does
	 * nothing and getPlayerText and getStatus return empty strings.
	 */
	private PlayerDesignation player;
	private ConventionState subject;
	private HoldingsHandler target;
	/**
	 * The connector between subject and target. updateDescription overwrites it with "of" for a
	 * SuitBid subject and "in" for any other, so the constructor value lasts only until the first
	 * rebuild.
	 */
	private String preposition;
	/**
	 * The note built by applyAt about the target's holding. It is empty until applyAt finds
	 * something to report, and is read through getNote.
	 */
	private String message;
	
	public CardReferencePhrase(String newName, PlayerDesignation newPlayer, ConventionState newSubject, HoldingsHandler newTarget, String newPreposition)
	{
		super(newName);
		
		player = newPlayer;
		subject = newSubject;
		target = newTarget;
		preposition = newPreposition;
		message = "";
	}
	
	/**
	 * Rebuilds name as player, subject, connector and target. For example, full names "partner's",
	 * "ace" and "spades" with a SuitBid subject give "partner's ace of spades". The connector is
	 * reset from the subject's type each time.
	 */
	public void updateDescription()
	{
		if ( player == null )
		{
			name = "the";
		}
		else
		{
			name = player.getFullName();
		}

		if ( subject instanceof SuitBid )
		{
			preposition = "of";
		}
		else
		{
			preposition = "in";
		}

		name = name + " " + subject.getFullName() + " " + preposition + " " + target.getFullName();
	}
	
	@Override
	public void setSelected(boolean y)
	{
		// Without a player there is nothing to select, and the description is left as it was.
		if ( player == null )
		{
			return;
		}
		player.setSelected(y);

		updateDescription();
	}
	
	@Override
	public boolean isPassed()
	{
		return false;
	}

	@Override
	public boolean isReady()
	{
		if ( player == null )
		{
			return true;
		}

		return ( player.getCode() == 0 );
	}
	
	@Override
	public boolean isEnabled()
	{
		return target.isEnabled();
	}

	@Override
	public boolean isSupported(String request)
	{
		return target.isSupported(request);
	}
	
	@Override
	public boolean matches(String seat, String call)
	{
		// Only a successful match by the target rebuilds the description; a failed match leaves
		// name untouched.
		if ( !target.matches(seat, call) )
		{
		  return false;
		}
		
		updateDescription();
		
		return true;
	}
	
	@Override
	public boolean acceptsOther(Variable v)
	{
		return false;
	}
	
	@Override
	public String[] buildLines(Ruleset ruleset, TextBlock block)
	{
		String [] lines;
		// A variable that follows this one in the block builds the lines instead. Only the last
		// variable dispatches on block.subject, and values not listed below give EMPTY_STRINGS.
		Variable next = block.getNextVariable(this);
		
		if ( next != null )
		{
			lines = next.buildLines(ruleset, block);
		}
		else
		{
			// Values 29 and 28 both use getPlayerOptions, and 5 and 4 both use getCardOptions;
			// within each pair they differ only in whether the shared popup options come first.
			switch ( block.subject )
			{
				case 29:
					lines = getPlayerOptions(ruleset, block, false);
					break;
					
				case 5:
					lines = getCardOptions(ruleset, block, false);
					break;
	
				case 4:
					lines = getCardOptions(ruleset, block, true);
					break;
	
				case 6:
					lines = getHandOptions(ruleset, block);
					break;
	
				case 10:
					lines = getCardVariableOptions(ruleset, block);
					break;
	
				case 28:
					lines = getPlayerOptions(ruleset, block, true);
					break;
					
				default:
					lines = EMPTY_STRINGS;
					break;
			}
		}
		
		return lines;
	}
	
	/**
	 * Lists the optional shared popup options, then the ruleset's self possessive, then, while
	 * playing, possessiveWords from index 2 on. leadingEntryCount ends up at the index of the self
	 * possessive.
	 */
	private String [] getPlayerOptions(Ruleset ruleset, TextBlock block, boolean offerAlways)
	{
		Vector <String> lines = new Vector <String>();
		int i;
		
		if ( offerAlways )
		{
			PopupMenuOptions.addOptions(this, block, lines);
		}

		// leadingEntryCount records where the player choices begin, after any common options, so the menu can
		// separate them from the common entries.
		block.leadingEntryCount = lines.size();
		lines.addElement(ruleset.options.getSelfPossessive());
		
		if ( ruleset.isPlaying() )
		{
			for ( i = 2; i < possessiveWords.length; i++ )
			{
				lines.addElement(possessiveWords[i]);
			}
		}
		
		return lines.toArray(new String[0]);
	}

	private String [] getCardOptions(Ruleset ruleset, TextBlock block, boolean offerAlways)
	{
		Vector <String> lines = new Vector <String>();
		int i;
		
		if ( offerAlways )
		{
			PopupMenuOptions.addOptions(this, block, lines);
		}
		
		lines.addElement("a named card");
		lines.addElement("a ranked card");
		lines.addElement("a card variable");
		
		// The suggested alternative depends on the subject: "a named card" for a SuitBid, "a
		// ranked card" otherwise.
		if ( subject instanceof SuitBid )
		{
			block.addAlternative("a named card");
		}
		else
		{
			block.addAlternative("a ranked card");
		}
		
		if ( ruleset.isPlaying() )
		{
			lines.addElement("a winning card");
			lines.addElement("a forcing card");
			
			// "a card on a trick" is offered only when editing an IfRule.
			if ( block.rule instanceof IfRule )
			{
				lines.addElement("a card on a trick");
			}
			
			lines.addElement("a card that can be finessed");
			lines.addElement("a card from possible tricks");
		}

		// leadingEntryCount marks where the rank entries start, after the fixed and play-only card phrases,
		// so its value changes with isPlaying and the rule type.
		block.leadingEntryCount = lines.size();
		
		// After leadingEntryCount, a SuitBid gets the rank names in reverse array order and a
		// CardChoice gets the position references. Any other subject adds nothing after that
		// point.
		if ( subject instanceof SuitBid )
		{
			for ( i = CARD_RANK_NAMES_NUMERIC.length - 1; i > -1; i-- )
			{
				lines.addElement(CARD_RANK_NAMES_NUMERIC[i]);
			}
		}
		else if ( subject instanceof CardChoice )
		{
			lines.addAll(Arrays.asList(CARD_POSITION_REFERENCES));
		}
		
		return lines.toArray(new String[0]);
	}

	private String [] getHandOptions(Ruleset ruleset, TextBlock block)
	{
		Vector <String> lines = new Vector <String>();

		lines.addElement("held");
		lines.addElement("dealt");
		lines.addElement("left");
		// Casts the subject to CardChoice, so any other subject type makes this throw
		// ClassCastException.
		block.addAlternative(((CardChoice)subject).getResponse());
		
		return lines.toArray(new String[0]);
	}

	/**
	 * Offers the same phrase kinds as getCardOptions, but suggests "a card variable" as the
	 * alternative and lists CardVariableNames after leadingEntryCount.
	 */
	private String [] getCardVariableOptions(Ruleset ruleset, TextBlock block)
	{
		Vector <String> lines = new Vector <String>();
		int i;

		lines.addElement("a named card");
		lines.addElement("a ranked card");
		lines.addElement("a card variable");
		block.addAlternative("a card variable");
		
		if ( ruleset.isPlaying() )
		{
			lines.addElement("a winning card");
			lines.addElement("a forcing card");
			
			if ( block.rule instanceof IfRule )
			{
				lines.addElement("a card on a trick");
			}
			
			lines.addElement("a card that can be finessed");
			lines.addElement("a card from possible tricks");
		}

		block.leadingEntryCount = lines.size();
		
		for ( i = 0; i < CardVariableNames.length; i++ )
		{
			lines.addElement(CardVariableNames[i]);
		}

		// "undecided" is listed only in an IfRule or a right qualifier, yet it is always added as
		// an alternative below.
		if ( block.rule instanceof IfRule )
		{
			lines.addElement("undecided");
		}
		else if ( block.isRightQualifier() )
		{
			lines.addElement("undecided");
		}

		block.addAlternative("undecided");
		
		return lines.toArray(new String[0]);
	}
	
	@Override
	public boolean isEditable()
	{
		return true;
	}
	
	@Override
	public String getDefaultOption(Ruleset ruleset, IfRule rule, Player vplayer)
	{
		return "the highest card held in best suit";
	}

	@Override
	public String[] getSuggestionsAt(int position)
	{
		// Ignores position and returns the same array as getLines.
		return mixedPhrases;
	}

	@Override
	public String[] getLines()
	{
		return mixedPhrases;
	}
	
	public String getPlayerText()
	{
		if ( player == null )
		{
			return "";
		}
		
		return player.getFullName();
	}
	
	@Override
	public boolean isMultiValued()
	{
		return ( subject instanceof SuitBid );
	}
	
	@Override
	public String getStatus()
	{
		if ( player == null )
		{
			return "";
		}
		
		return player.getFullName();
	}

	@Override
	public String getDescription5()
	{
		return "";
	}

	public ConventionState getSubject()
	{
		return subject;
	}
	
	@Override
	public Card getDescription()
	{
		return subject.getDescription();
	}
	
	@Override
	public int getMinLevel()
	{
		return subject.getMinLevel();
	}
	
	@Override
	public String getOpening()
	{
		return subject.getOpening();
	}
	
	@Override
	public String getResponse()
	{
		return subject.getResponse();
	}
	
	@Override
	public void setName(String nextName)
	{
		subject.setName(nextName);
	}
	
	@Override
	public HoldingsHandler getComponent()
	{
		return target;
	}

	@Override
	public String getSuitLabel()
	{
		if ( target == null )
		{
			return "";
		}

		return target.getSuitLabel();
	}
	
	@Override
	public String getLastCall()
	{
		// Without a target only "the" and the subject's opening are returned. With one, the
		// current connector and the target's suit label follow.
		if ( target == null )
		{
			return "the " + subject.getOpening();
		}
		
		return "the " + subject.getOpening() + " " + preposition + " " + target.getSuitLabel();
	}

	@Override
	public String getSeatName()
	{
		// Returns the subject's range, the same value as getRange.
		return subject.getRange();
	}

	@Override
	public String getPartnerName()
	{
		if ( target == null )
		{
			return "";
		}

		return target.getKey();
	}
	
	@Override
	public BridgeHandView getSuit()
	{
		if ( target == null )
		{
			return null;
		}
		
		return target.getParent();
	}
	
	@Override
	public BridgeHandView getHistory()
	{
		if ( subject == null )
		{
			return null;
		}
		
		return subject.getSuit();
	}
	
	@Override
	public int getMaxLevel()
	{
		return subject.getMaxLevel();
	}

	@Override
	public String getRange()
	{
		return subject.getRange();
	}
	
	@Override
	public String getCompetitive()
	{
		return preposition;
	}

	@Override
	public String getNote()
	{
		return message;
	}

	@Override
	public void handleAction(Player vplayer)
	{
		// Passes -1 for both place and turn, so applyAt never takes its "not set" branch from
		// here.
		applyAt(vplayer, -1, -1);
	}
	
	@Override
	public void applyAt(Player vplayer, int place, int turn)
	{
		Player focalPlayer = null;
		
		// Clears the previous note first, so a run with nothing to report leaves message empty.
		message = "";
		// Unlike the other methods, this one dereferences player without a null check. The player
		// is resolved before its target is read as focalPlayer.
		player.handleAction(vplayer);
		focalPlayer = player.getTarget();

		target.handleAction(vplayer);

		// Chooses the place passed to the subject. It is the caller's place when the target key is
		// "not set" and a place was given, -1 when the target has no parent view, and otherwise
		// the parent view's countTricks result. The turn is focalPlayer's trick count in every
		// case.
		if ( target.getKey() == "not set" && place > -1 )
		{
			subject.applyAt(vplayer, place, focalPlayer.getTrickCount());
		}
		else if ( target.getParent() == null )
		{
			subject.applyAt(vplayer, -1, focalPlayer.getTrickCount());
		}
		else
		{
			subject.applyAt(vplayer, target.getParent().countTricks(), focalPlayer.getTrickCount());
		}

		// status is the card's long name when the subject describes a card, otherwise the
		// subject's current status. An empty result is shown as "undecided".
		Card subjectCard = subject.getDescription();
		if ( subjectCard == null )
		{
			status = subject.getCurrentStatus();
		}
		else
		{
			status = subjectCard.getLongName();
		}

		if ( status == "" )
		{
			status = "undecided";
		}
		
		// For a SuitBid a note is written when the target key is in SUIT_NAMES_ALL_8 and a
		// BridgePlayer caller lacks that card. A note is also written when the key is not in that
		// list.
		if ( subject instanceof SuitBid )
		{
			String holdingStr = target.getKey();
			if ( TextUtils.containsIdentity(holdingStr, SUIT_NAMES_ALL_8) )
			{
				if ( !vplayer.hasSuitCard(subject.toString(), holdingStr) )
				{
					if ( vplayer instanceof BridgePlayer )
					{
						message = ((BridgePlayer)vplayer).getSelfLongName() + " do not hold " + name;
					}
				}
			}
			else
			{
				message = target + " is not set";
			}
		}
		else
		{
			BridgeHandView holdingView = target.getParent();
			if ( holdingView != null )
			{
				int tricksCount;
				
				// The count comes from the holding view when the designated player is the caller.
				// Otherwise it is looked up through the game view by the player's seat index, and
				// indexes outside 0 to 3 give -1.
				if ( focalPlayer == vplayer )
				{
					tricksCount = holdingView.getTrickCount();
				}
				else
				{
					int seat = player.getSeatIndex();
					if ( seat < 0 || seat > 3 )
					{
						tricksCount = -1;
					}
					else
					{
						tricksCount = BridgeGameMain.gameView.getPlayerByIndex(seat).getSuit(holdingView.countTricks()).getTrickCount();
					}
				}

				// Maps the count to a note: -1 means not set, 0 means void, 1 means a single card,
				// and any other value is quoted. For example, 3 gives "... only has 3 cards".
				if ( tricksCount == -1 )
				{
					message = target + " (" + holdingView + ") is not set";
				}
				else if ( tricksCount == 0 )
				{
					message = target + " (" + holdingView + ") is void";
				}
				else if ( tricksCount == 1 )
				{
					message = target + " (" + holdingView + ") only has 1 card";
				}
				else
				{
					message = target + " (" + holdingView + ") only has " + tricksCount + " cards";
				}
			}
		}
		
		// Marks the phrase as evaluated, whichever branch ran.
		resolved = true;
	}

	public static void parseSuitRule(ParseBlock block)
	{
		int savedIndex;
		ConventionState resolvedSubject;
		HoldingsHandler resolvedSuit;
		String connector;
		
		// Needs at least two remaining words. Every later failure restores currWord to savedIndex
		// so the next parser sees the input unconsumed.
		if ( block.remainingWords() < 2 )
		{
			return;
		}
		
		savedIndex = block.currWord;

		// A parsed player is taken out of nextBlock so the next stage starts empty. It is kept
		// only if its name is in possessiveWords and at least two words still follow.
		PlayerDesignation.parseSuitRule(block);

		PlayerDesignation extractedPlayer;
		if ( block.nextBlock != null )
		{
			extractedPlayer = (PlayerDesignation)block.nextBlock;
			block.nextBlock = null;

			if ( TextUtils.isNotInList(extractedPlayer.getFullName(), possessiveWords) || block.remainingWords() < 2 )
			{
				block.currWord = savedIndex;

				return;
			}
		}
		else
		{
			extractedPlayer = null;	//	we may generate it later if the rest is matched
		}

		// For the subject, SuitBid is tried first and CardChoice only if SuitBid found nothing.
		SuitBid.parseSuitRule(block);
	
		if ( block.nextBlock == null )
		{
			CardChoice.parseSuitRule(block);
		}
		
		if ( block.nextBlock == null )
		{
			block.currWord = savedIndex;
	
			return;
		}
		
		resolvedSubject = (ConventionState) block.nextBlock;
		block.nextBlock = null;
		
		if ( block.remainingWords() < 1 )
		{
			block.currWord = savedIndex;
	
			return;
		}
		
		// An explicit "in" or "of" is consumed and must be followed by at least one word. Without
		// one, the connector defaults by subject type, as in updateDescription.
		if ( block.words[block.currWord] == "in" || block.words[block.currWord] == "of" )
		{
			connector = block.words[block.currWord];
			block.currWord++;
			
			if ( block.remainingWords() < 1 )
			{
				block.currWord = savedIndex;
		
				return;
			}
		}
		else
		{
			if ( resolvedSubject instanceof SuitBid )
			{
				connector = "of";
			}
			else
			{
				connector = "in";
			}
		}

		// Target parsers are tried in a fixed order and the first to fill nextBlock wins.
		SuitBid3.parseSuitRule(block);
		
		if ( block.nextBlock == null )
		{
			NamedSuit.parseSuitRule(block);
		}
		
		if ( block.nextBlock == null )
		{
			SuitReference.parseSuitRule(block);
		}

		if ( block.nextBlock == null )
		{
			BeatRule.parseSuitRule(block);
		}
		
		if ( block.nextBlock == null )
		{
			SuitVariable.parseSuitRule(block);
		}

		// The phrase must also end exactly at the last word; otherwise nextBlock is cleared and
		// the position restored.
		if ( block.nextBlock == null || block.currWord != block.numWords )
		{
			block.currWord = savedIndex;
			block.nextBlock = null;

			return;
		}

		resolvedSuit = (HoldingsHandler)block.nextBlock;

		// A phrase written without a player gets one. A CardChoice gets "my" or "your", depending
		// on the firstPerson option, and anything else gets "the".
		if ( extractedPlayer == null )
		{
			if ( resolvedSubject instanceof CardChoice )
			{
				if ( block.ruleset.options.firstPerson )
				{
					extractedPlayer = new PlayerDesignation("my", 0);
				}
				else
				{
					extractedPlayer = new PlayerDesignation("your", 0);
				}
			}
			else
			{
				extractedPlayer = new PlayerDesignation("the", 18);
			}
		}
		
		String newName = extractedPlayer.getFullName() + " " + resolvedSubject.getFullName() + " " + connector + " " + resolvedSuit.getFullName();
			
		block.nextBlock = new CardReferencePhrase(newName, extractedPlayer, resolvedSubject, resolvedSuit, connector);
	}
	
	@Override
	public Variable parseRightSide(ParseBlock block)
	{
		// Tries this parser, then each further card parser in turn while block.advance() returns
		// true. If it is still true after the last one, the superclass parses; otherwise the
		// result in nextBlock is added to the game log's active entries and returned.
		parseSuitRule(block);

		if ( block.advance() )
		{
			RuleCardPredicate.parseSuitRule(block);
		}
		
		if ( block.advance() )
		{
			LowestCardPush.parseSuitRule(block);
		}

		if ( block.advance() )
		{
			CardOnCardPhrase.parseSuitRule(block);
		}

		if ( block.advance() )
		{
			CardPreference.parseSuitRule(block);
		}

		if ( block.advance() )
		{
			FinesseRule.parseSuitRule(block);
		}

		if ( block.advance() )
		{
			CardFromTrickRule.parseSuitRule(block);
		}

		if ( block.advance() )
		{
			SuitSpecifier.parseSuitRule(block);
		}

		if ( block.advance() )
		{
			return super.parseRightSide(block);
		}

		else
		{
			BridgeGameMain.gameLog.addToActive(block.nextBlock);
			
			return block.nextBlock;
		}
	}

	private boolean isAllowedFor(String label, Player player)
	{
		if ( label == "dummy's" )
		{
			if ( player == BridgeGameMain.gameView.getDeclarer() )
			{
				return true;
			}
			else if ( BridgeGameMain.gameView.isDummyVisible() )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
		if ( label == "partner's" || label == "declarer's" || label == "contracters'"  || label == "defenders'" )
		{
			if ( player == BridgeGameMain.gameView.getDummy() || player == BridgeGameMain.gameView.getDeclarer() )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame editFrame, TextBlock block)
	{
		boolean found = false;
		Variable nextBlock;

		// A following variable gets the first chance to apply the change. If it declines, the text
		// is tried as a new target.
		nextBlock = block.getNextVariable(this);

		if ( nextBlock != null )
		{
			found = nextBlock.applyChoice(ruleset, editFrame, block);
			if ( !found )
			{
				found = assignTargetText(ruleset, block.changeText);
			}
		}
		
		// Otherwise the choice is routed by block.subject: 29 and 28 set the player, 5 and 4 the
		// subject, and 6 the subject's name. For 5 and 4, a failed parse is retried as a ranked
		// card.
		if ( !found )
		{
			switch ( block.subject )
			{
				case 29:
					found = tryAssignPlayer(ruleset, block.changeText);
					break;
					
				case 5:
					found = tryAssignSubject(ruleset, block.changeText);
					break;
	
				case 4:
					found = tryAssignSubject(ruleset, block.changeText);
					break;
	
				case 6:
					found = assignSuitText(block.changeText);
					break;
					
				case 28:
					found = tryAssignPlayer(ruleset, block.changeText);
					break;
	
				default:
					found = false;
					break;
			}
			
			if ( !found )
			{
				//	Fall back on ranked cards
				
				switch ( block.subject )
				{
					case 5:
						found = tryAssignRankedSubject(ruleset, block.changeText);
						break;
		
					case 4:
						found = tryAssignRankedSubject(ruleset, block.changeText);
						break;
		
					default:
						found = false;
						break;
				}
			}
		}
		
		// The description is rebuilt only after a successful change.
		if ( found )
		{
			updateDescription();
		}
		
		return found;
	}

	private boolean tryAssignSubject(Ruleset ruleset, String nextText)
	{
		Variable parseresult;

		// Translates the text and parses it as a card value. An empty translation or a ValueToken
		// result counts as no match and leaves subject unchanged.
		String text = PhraseTranslator.translatePhrase(nextText);

		if ( text == "" )
		{
			return false;
		}
	
		parseresult = NodeFactory.parseCardValue(text, ruleset);
		
		if ( parseresult instanceof ValueToken )
		{
			return false;
		}
		
		subject = (ConventionState)parseresult;

		return true;
	}
	
	private boolean assignTargetText(Ruleset ruleset, String nextText)
	{
		Variable parseresult;
		String text;
		
		// Unlike tryAssignSubject, this translation uses the ruleset's phrase style and variant,
		// and the result is parsed as a suit.
		text = PhraseTranslator.translatePhrase(nextText, ruleset.options.phraseStyle, ruleset.options.phraseVariant);
		if ( text == "" )
		{
			return false;
		}

		parseresult = NodeFactory.parseSuit(text, ruleset, false);
		
		if ( parseresult instanceof ValueToken )
		{
			return false;
		}
		
		target = (HoldingsHandler)parseresult;
		
		return true;
	}
	
	private boolean tryAssignPlayer(Ruleset ruleset, String text)
	{
		Variable parseresult;

		// "the", in any letter case, is handled directly with the same designation parseSuitRule
		// creates for a phrase without a player.
		if ( text.equalsIgnoreCase("the") )
		{
			player = new PlayerDesignation("the", 18);
			return true;
		}

		parseresult = NodeFactory.parsePlayer(text, ruleset);
		
		if ( parseresult instanceof ValueToken )
		{
			return false;
		}
		
		player = (PlayerDesignation)parseresult;
		
		return true;
	}
	
	private boolean tryAssignRankedSubject(Ruleset ruleset, String nextText)
	{
		Variable parseresult;
	
		// For a CardChoice the subject's response is appended, so a bare rank is parsed together
		// with the current response text.
		if ( subject instanceof CardChoice )
		{
			parseresult = NodeFactory.parseCardValue(nextText + " " + subject.getResponse(), ruleset);
		}
		else
		{
			parseresult = NodeFactory.parseCardValue(nextText, ruleset);
		}
		
		if ( parseresult instanceof ValueToken )
		{
			return false;
		}
		
		subject = (ConventionState)parseresult;
		
		return true;
	}

	/**
	 * Always succeeds, and changes the subject's name rather than the target.
	 */
	public boolean assignSuitText(String nextText)
	{
		subject.setName(nextText);		//	stash the new description in the subject
				
		return true;
	}
	
	@Override
	public void warnNoComponents()
	{
		// Prints player, subject and target with their class names and recurses into each, one
		// startupStage level deeper, restoring the level at the end. subject and target are used
		// without null checks and are cast to Variable.
		BridgeGameMain.startupStage++;

		if ( player == null )
		{
			System.out.println(TextUtils.indent() + "vplayer is null");
		}
		else
		{
			System.out.println(TextUtils.indent() + TextUtils.padRight(player.getClass().getName(), 12) + " " + player.getFullName());
			player.warnNoComponents();
		}

		System.out.println(TextUtils.indent() + TextUtils.padRight(subject.getClass().getName(), 12) + " " + subject.getFullName());
		((Variable)subject).warnNoComponents();
		System.out.println(TextUtils.indent() + TextUtils.padRight(target.getClass().getName(), 12) + " " + target.getFullName());
		((Variable)target).warnNoComponents();

		BridgeGameMain.startupStage--;
	}
}
