/**
 * Editable setting that picks one of two ways to merge the player's and partner's holdings into a
 * synthesized hand. respectMode comes from the constructor, from parseSuitRule reading a six-word
 * phrase, or from applyChoice with an edited word. buildLines offers the opposite word, and
 * updateDescription rewrites name to match. initialize sends mode 1 to mergeByLength and
 * mergeOrdered, and any other value to mergeWithoutTransport and mergeWithTransport. Both paths
 * first make clones with clone(), because the recursive merges remove cards with poll calls.
 */
public class MergeHoldingsTransport extends AbstractSettingAction
{
	// 0=without respect
	// 1=with respect
	private int respectMode;
	
	public MergeHoldingsTransport (String inDescription, int inRespectMode)
	{
		super(inDescription);
		respectMode = inRespectMode;
	}

	/**
	 * Any mode other than 0 gets the "with" wording.
	 */
	public void updateDescription()
	{
		if (respectMode == 0)
			name = "merge holdings without respect to transportation";
		else
			name = "merge holdings with respect to transportation";
	}
	
	public String getRespectWord()
	{
		String ret;
		if (respectMode == 0)
			ret = "without";
		else
			ret = "with";
		return ret;
	}

	@Override
	public String[] buildLines(Ruleset rules, TextBlock editTextBlock)
	{
		String[] ret;
		// Subject 1 is the with/without word; every other subject gets EMPTY_STRINGS.
		switch (editTextBlock.subject)
		{
			case 1: 
				ret = buildWordValues();
				break;
				
			default:
				ret = EMPTY_STRINGS;
				break;
		}
		return ret;
	}
	
	// The offered choice is the word not currently selected
	private String[] buildWordValues() 
	{
		String[] openWords = new String[1];
		if (respectMode == 0)
			openWords[0] = "with";
		else
			openWords[0] = "without";
		return openWords;
	}
	
	@Override
	public void initialize(HoldingSpec holdingSpec, Player dummy, int relativeSeat, int partnerSeat, int oppCurrent, 
			Hand meCurrent, Hand partnerCurrent, Hand synthesizedHand,
				Hand altMeCurrent,
				Hand altPartnerCurrent) 
	{
		// oppCurrent is used only on the mode 1 path.
		if (respectMode == 1)
			mergeByLength(oppCurrent, meCurrent, partnerCurrent, synthesizedHand);
		else
			mergeWithoutTransport(meCurrent, partnerCurrent, synthesizedHand);
	}
	
	// Comparison of lengths.
	// @param hand1
	// @param hand2
	// @param merged
	private void mergeByLength(int oppCurrent, Hand hand1, Hand hand2, Hand merged) 
	{
		// For 4 and 6 the first hand always leads
		if (oppCurrent == 4 || oppCurrent == 6)
		{
			Hand clone1 = (Hand)hand1.clone();
			Hand clone2 = (Hand)hand2.clone();
			mergeOrdered(clone1, clone2, merged); 
		}
		else 
		{
			// Greater length takes priority.
			if (hand2.length() > hand1.length()) 
			{
				// Only a strictly longer hand2 goes first. With equal lengths, such as 3 and 3,
				// hand1 keeps the lead.
				Hand clone2 = (Hand)hand2.clone();
				Hand clone1 = (Hand)hand1.clone();
				mergeOrdered(clone2, clone1, merged);   
			}
			else 
			{
				Hand clone1 = (Hand)hand1.clone();
				Hand clone2 = (Hand)hand2.clone();
				mergeOrdered(clone1, clone2, merged);    
			}
		}
	}
	
	// @param hand
	// @param otherHand
	// @param merged receives the merged cards
	private void mergeOrdered(Hand hand, Hand otherHand, Hand merged) 
	{
		// hand and otherHand must be separate clones
		if (hand.length() == 0) 
		{
			// The merge ends once the leading hand is empty, and any cards still in otherHand stay
			// out of merged.
			return;
		}
		else if (otherHand.length() == 0) 
		{
			// With otherHand empty, each call moves the leading hand's first card, in order.
			merged.addCard(hand.pollFirst());
			mergeOrdered(hand, otherHand, merged);
			return;
		}
		Card card;
		Card otherCard;
		
		// With one card left in otherHand, both hands give up their first card.
		if (otherHand.length() == 1)
		{
			card = hand.pollFirst();
			otherCard = otherHand.pollFirst();
		}
		else if (isFirstTaken(hand, otherHand)) 
		{
			card = hand.pollLast();
			otherCard = otherHand.pollFirst();
		}
		else 
		{
			card = hand.pollFirst();
			otherCard = otherHand.pollLast();
		}
		// Two cards leave the hands but only the one that isRankAbove favours is added. When
		// otherCard wins, the hands swap places in the recursive call, so the winner's hand leads
		// next.
		if (card.isRankAbove(otherCard)) 
		{
			merged.addCard(card);
			mergeOrdered(hand, otherHand, merged);
		} 
		else 
		{
			merged.addCard(otherCard);
			mergeOrdered(otherHand, hand, merged);
		}
	}
	
	
	private void mergeWithoutTransport(Hand hand, Hand otherHand,
			Hand merged) 
	{
		if (otherHand.length() > hand.length()) 
		{
			Hand clone2 = (Hand)otherHand.clone();
			Hand clone1 = (Hand)hand.clone();
			mergeWithTransport(clone2, clone1, merged);   
		}
		else 
		{
			Hand clone1 = (Hand)hand.clone();
			Hand clone2 = (Hand)otherHand.clone();
			mergeWithTransport(clone1, clone2, merged);    
		}
	}
	
	private void mergeWithTransport(Hand hand, Hand otherHand, Hand merged)
	{
		// hand and otherHand must be separate clones
		if (hand.length() == 0) 
		{
			return;
		}
		else if (otherHand.length() == 0) 
		{
			// With otherHand empty, hand's first card is added and the recursion continues until
			// hand is empty.
			merged.addCard(hand.pollFirst());
		}
		else if (otherHand.length() == 1)
		{
			// If isFirstTaken holds, hand loses its last card and otherHand's single card is kept.
			// Otherwise hand's first card is kept and the single card is dropped.
			if (isFirstTaken(hand, otherHand)) 
			{
				hand.pollLast();
				merged.addCard(otherHand.pollFirst());
			}
			else 
			{
				Card card = hand.pollFirst();
				otherHand.pollFirst();
				merged.addCard(card);
			}
		}
		else 
		{
			// Only the front cards are compared: the side ranked above keeps its first card, and
			// the other side loses its last card.
			boolean isFirstEntersHook = hand.peekFirst().isRankAbove(otherHand.peekFirst());
			
			if (isFirstEntersHook) 
			{
				Card card = hand.pollFirst();
				otherHand.pollLast();
				merged.addCard(card);
			}
			else 
			{
				hand.pollLast();
				merged.addCard(otherHand.pollFirst());
			}
		}
		mergeWithTransport(hand, otherHand, merged);
	}

	/**
	 * Returns true at once when otherHand's front card ranks above hand's. Otherwise it follows
	 * the run of hand's cards that are each just above the previous one. For example, if hand[0]
	 * is just above hand[1] and hand[1] is just above otherHand's front, lastFilled reaches 2, so
	 * a 3-card hand returns true and a 2-card hand false. A break in the run returns false.
	 */
	private boolean isFirstTaken(Hand hand, Hand otherHand) 
	{
		Card topCard = hand.peekFirst();
		Card otherTopCard = otherHand.peekFirst();
		
		if (otherTopCard.isRankAbove(topCard)) 
			return true;
		
		int lastFilled = 1;
		boolean firstTaken = false;
		
		while (true)
		{
			if (topCard.isRankJustAbove(otherTopCard))
			{
				firstTaken = lastFilled < hand.length();
				break;
			}
			else if (lastFilled < hand.length())
			{
				Card nextCard = hand.findCardAt(lastFilled);
				if (topCard.isRankJustAbove(nextCard))
				{
					topCard = nextCard;
					lastFilled++;
					// scan iteratively for next position to match leading hand
				}
				else
					break;
			}
			else
				break;
		}
		
		return firstTaken;
	}
	
	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame frame, TextBlock editTextBlock)
	{
		// Subject 1 sets the mode from changeText and refreshes name. Other subjects return false
		// and leave name unchanged.
		boolean ret;
		switch (editTextBlock.subject)
		{
			case 1:
				ret = setRespectFromWord(editTextBlock.changeText);
				break;
				
			default:
				ret = false;
				break;
		}
		if (ret)
			updateDescription();
		return ret;
	}
	
	private boolean setRespectFromWord(String word) 
	{
		// Any word that fails the "without" test selects mode 1, and the method reports success
		// every time.
		if (word == "without")
			respectMode = 0;
		else
			respectMode = 1;
		return true;
	}
	
	// Parses "merge holdings with/without respect to transportation" at the start of the block
	// @param parseBlock
	public static void parseSuitRule(ParseBlock parseBlock) 
	{
		// The block must start at word 0 with exactly six words left, so the phrase has to be the
		// whole block.
		if (parseBlock.currWord != 0)
			// unexpected input
			return;
		int REMAINING_WORDS = 6;               
		if (parseBlock.remainingWords() != REMAINING_WORDS)
			// unexpected input
			return;
		// all fixed words must match
		if          (parseBlock.words[parseBlock.currWord] != "merge"                      || 
							parseBlock.words[parseBlock.currWord + 1] != "holdings"             || 
							parseBlock.words[parseBlock.currWord + 3] != "respect"              || 
							parseBlock.words[parseBlock.currWord + 4] != "to"                   || 
							parseBlock.words[parseBlock.currWord + 5] != "transportation")
			// unexpected input
			return;
		
		int respectMode;
		// Offset 2 is the only free word. Any other value returns with currWord and nextBlock
		// untouched.
		if (parseBlock.words[parseBlock.currWord + 2] == "with")
			respectMode = 1;
		else if (parseBlock.words[parseBlock.currWord + 2] == "without")
			respectMode = 0;
		else
			// unexpected input
			return;
		
		// parsed ok
		parseBlock.currWord = parseBlock.currWord + REMAINING_WORDS;
		// currWord moves past all six words, and the new setting reuses the block's description.
		parseBlock.nextBlock = new MergeHoldingsTransport(
				parseBlock.description,
				respectMode);
	}
}
