/*
 * Keeps the list of Bid entries that records what is known about one hand's suits: the four real
 * suits, length ranks such as "longest suit", and major/minor entries such as "longer major".
 * addSuit and lookupByName create an entry only when no entry with that label exists, choosing
 * BidSuit, LengthSuit or plain Bid from the name, while findSuit and findSuitByName only search.
 * The setters link a length entry to the real suit it stands for through baseName and baseSuit.
 * combineWith, propagateRanges, applyBestAction, pruneSuits and resolveSuitSequence merge and
 * narrow length ranges, within one collection or between two. The collect methods, hasAnyText and
 * describe walk the list in fixed orders to build text: real suits from index 3 down to 0, then
 * length ranks, then major/minor ranks.
 */
import java.util.Vector;

public class ProxySuits implements Cloneable, BridgeConstants2, BridgeBidConstants, TargetResolver, PlayConstants,DebugMenuConstants
{
	/**
	 * Entries in the order they were added. Lookups scan it front to back and compare labels, so
	 * the first entry with a label wins. addSuit and lookupByRef check for an existing label
	 * before appending.
	 */
	private Vector<Bid> suitList;
	/**
	 * Suit names appended by setSuitWithBid in call order, repeats included. Only
	 * showSuitsDetailed reads it, and clear() leaves it as it is.
	 */
	private Vector<String> preferredSuits;
	
	/**
	 * Supplies upperNameIndex, which addSuit checks to decide whether a new entry becomes a
	 * BidSuit.
	 */
	public Ruleset context;
//constructor
	public ProxySuits(Ruleset newContext)
	{
		context = newContext;
		suitList = new Vector<>();
		preferredSuits = new Vector<>();
	}
	
	public void clear()
	{
		// Empties the entry list only; preferredSuits keeps the names already recorded.
		suitList.clear();
	}
	
	public int size() { return suitList.size(); }
	/**
	 * Returns the field itself, so a caller that changes the returned Vector changes this
	 * collection.
	 */
	public Vector<Bid> getSuits() {return suitList;}
	public Bid elementAt(int pos) { return suitList.elementAt(pos); }
	
	//check whether a suit is present
	public boolean hasSuit(String bid)
	{
		// Goes through findSuit, so a singular or plural spelling from the four-name lists finds
		// the same stored entry; nothing is created.
		boolean exists = true;
		
		Bid found = findSuit(bid);
		
		if (found == null)
		{
			exists = false;
		}
		
		return exists;
	}
	
	public Bid addSuit(String suit, String suitName)
	{
		Bid bid = null;
	
		//check if already present
		bid = findSuitByName(suitName);
		// Reuse is decided by comparing suitName, the second argument, with the labels already
		// stored, not by comparing suit; an existing entry is returned unchanged.
		if (bid != null)
		{
			return bid;
		}
	
		// The type comes from suit. An upper-cased key in context.upperNameIndex gives a BidSuit,
		// a length-rank or major/minor name gives a LengthSuit, and any other name gives a plain
		// Bid that carries both names.
		if (context.upperNameIndex.containsKey(suit.toUpperCase()))
		{
			bid = new BidSuit(suit);
		}
		else
		{
			if (TextUtils.isInList(suit,SUIT_RANKS_BY_LENGTH,MAJOR_MINOR_RANKS))
			{
				bid = new LengthSuit(suit);	
			}
			else
			{
				bid = new Bid(suit,suitName);
			}
		}
	
		// The new entry goes at the end of the list, after any entry found by an earlier search.
		suitList.addElement(bid);
	
		return bid;
	}
	
	@Override
	public BridgeHandView lookupByName(String suit)
	{
		Bid bid = null;
	
		// determine if suit name is really the same as something already present (e.g. suit=Club, suitName=Clubs)
		int i = TextUtils.indexOfIgnoreCase(suit,SUIT_NAMES_SINGULAR_4,SUIT_NAMES_PLURAL_4);
		// A match in either four-name list gives index i, so the singular name is passed as suit
		// and the plural name as the label to reuse; "clubs" and "Club" both end up under the same
		// plural label.
		if (i > -1)
		{
			bid = addSuit(SUIT_NAMES_SINGULAR_4[i],SUIT_NAMES_PLURAL_4[i]);
		}
		else
		{
			// Other names serve as both suit and label. The later label match is case-sensitive,
			// so only the exact same text reuses the entry.
			bid = addSuit(suit,suit);
		}
		return bid;
	}
	
	@Override
	public Bid lookupByRef(Bid original)
	{
		// Copies an entry from another collection into this one, or returns the entry already here
		// with the same label. A null original yields null and adds nothing.
		Bid bid = null;
	
		//check if already present
		if (original == null)
		{
			return null;
		}
		// Matched by label, so an existing entry here is returned even if its ranges or flags
		// differ from the original's.
		bid = findSuitByName(original.suitLabel);
		if (bid != null)
		{
			return bid;
		}
	
		// The copy keeps the runtime subtype, so later casts to BidSuit or LengthSuit on the
		// looked-up entry still succeed; the second constructor argument is passed as null.
		if (original instanceof BidSuit)  // class BidSuit extends Bid
		{
			bid = new BidSuit((BidSuit) original, null);
		}
		else if (original instanceof LengthSuit)
		{
			bid = new LengthSuit((LengthSuit) original, null);	
		}
		else
		{
			bid = new Bid(original);
		}
	
		// Only a new copy is appended; the original object is never added to this list.
		suitList.addElement(bid);
	
		return bid;
	}
	
	
	public Bid findSuit(String suitName)
	{
		Bid bid = null;
		
		//first check short form
		int i = TextUtils.indexOfIgnoreCase(suitName,SUIT_NAMES_SINGULAR_4,SUIT_NAMES_PLURAL_4);
		// When the name is in either four-name list, the search uses the plural form at that
		// index; any other name is searched exactly as given.
		if (i > -1)
		{
			bid = findSuitByName(SUIT_NAMES_PLURAL_4[i]);
		}
		else
		{
			bid = findSuitByName(suitName);
		}
		
		return bid;
	}
	
	
	public Bid findSuitByName(String suitName)
	{
		Bid bid = null;
		
		int i;
		
		// Linear scan with a case-sensitive equals on suitLabel, stopping at the first match.
		for (i=0;i<suitList.size();i++)
		{
			bid = suitList.elementAt(i);
				
			if (bid.suitLabel.equals(suitName))
			{
				break;
			}
			// Resets the result on each miss, so a scan that runs past the end returns null
			// instead of the last entry examined.
			bid = null;
		}
		
		return bid;
	}
	
	
	public void markAllFixed()
	{
		int i;   
		Bid bid;
	
		// Sets isMajor on every entry, length and major/minor entries included.
		for (i=0;i<suitList.size();i++)
		{
			bid = suitList.elementAt(i);
			bid.isMajor = true;
		}
	}
	
	
	//flags all suits as uncertain
	public void setAllDone()
	{
		int i;
		Bid bid;
	
		for (i=0;i<suitList.size();i++)
		{
			bid = suitList.elementAt(i);
			bid.isUncertain = true;
		}
	}
	
	//clears the uncertain flag on all suits
	public void clearAllDone()
	{
		int i;
		Bid bid;
	
		for (i=0;i<suitList.size();i++)
		{
			bid = suitList.elementAt(i);
			bid.isUncertain = false;
		}
	}
	
	public void markAllPassed()
	{
		int i;
		Bid bid;
	
		// Sets isDoubled on every entry. applyBestAction and resolveSuitSequence return at once
		// when every real suit present has this flag set.
		for (i=0;i<suitList.size();i++)
		{
			bid = suitList.elementAt(i); 
			bid.isDoubled = true;
		}
	}

		
	
	//marks every suit that has a constraint as forcing
	//if exactly one real suit is forcing, the other suits are widened and the uncertain flag is cleared
	public void updateSuitFlags(BidConstraints constraints)
	{
		int i;
		int j;
		String constraint;
		Bid bid;
		String contract;
		int nFixed;
		int nSuits;
		int nForcing;
	
		// First pass: an entry becomes forcing when its described contract is found through either
		// constraint lookup. The flag is only ever set here, never cleared.
		nSuits = 0;
		nForcing = 0;
		for (j=0;j<suitList.size();j++)
		{
			bid = suitList.elementAt(j); 
			contract = bid.describeContract();
			constraint = constraints.getConstraint(contract);
			if (constraint != "")
			{
				//suit is forcing
				bid.isForcing = true;
			}
			constraint = constraints.findKeyByValue(contract);
			if (constraint != "")
			{
				//bid is forcing
				bid.isForcing = true;
			}
			// Only entries whose label is a real suit name are counted, in nSuits and in nForcing;
			// length and major/minor entries add to neither.
			if (BridgeBidUtil.isSuitName(bid.suitLabel))
			{
				nSuits++;
				if (bid.isForcing)
				{
					nForcing++;
				}
			}
		}
		nFixed = 0;
		// The three branches share one rule. The list must hold 2 to 4 entries, at least two of
		// them real suits, and exactly one real suit must be forcing. For example, with Spades
		// forcing and Hearts not, Hearts' range is widened to the full int range if its
		// lengthCategory() is nonzero, and then every entry loses its uncertain flag.
		if (suitList.size() == 4)
		{
			if (nForcing == 1 && (nSuits == 2 ||nSuits == 3 || nSuits == 4))
			{
				for (j=0;j<suitList.size();j++)
				{
					bid = suitList.elementAt(j); 
					if (bid.isForcing)
					{
						nFixed = 1;
					}
					else
					{
						if (bid.lengthCategory() != 0)
						{
							bid.minLength = Integer.MIN_VALUE;
							bid.maxLength = Integer.MAX_VALUE;
						}
					}
				}
			}
		}
		else if (suitList.size() == 3)
		{
			if (nForcing == 1 && (nSuits == 2 ||nSuits == 3))
			{
				for (j=0;j<suitList.size();j++)
				{
					bid = suitList.elementAt(j); 
					if (bid.isForcing)
					{
						nFixed = 1;
					}
					else
					{
						if (bid.lengthCategory() != 0)
						{
							bid.minLength = Integer.MIN_VALUE;
							bid.maxLength = Integer.MAX_VALUE;
						}
					}
				}
			}
		}
		else if (suitList.size() == 2)
		{
			if (nForcing == 1 && nSuits == 2)
			{
				for (j=0;j<suitList.size();j++)
				{
					bid = suitList.elementAt(j); 
					if (bid.isForcing)
					{
						nFixed = 1;
					}
					else
					{
						if (bid.lengthCategory() != 0)
						{
							bid.minLength = Integer.MIN_VALUE;
							bid.maxLength = Integer.MAX_VALUE;
						}
					}
				}
			}
		}
	
		// nFixed becomes 1 only when a qualifying branch finds a forcing entry. Lists of 0, 1 or
		// more than 4 entries therefore never have their uncertain flags cleared here.
		if (nFixed != 0)
		{
			for (i=0;i<suitList.size();i++)
			{
				bid = suitList.elementAt(i);
				bid.isUncertain = false;
			}
		}
	}
	
	//set a suit and record order in which they were mentioned
	public void setSuit(String suit, String playerName)
	{
		setSuitWithBid(suit,playerName,null);
	}
	
	//set a suit from specific hand and record order in which they were mentioned
	public void setSuitWithBid(String suit, String suitPlayerName, BridgeHandView owner)
	{
		BidSuit bidSuit;
	
		// The cast assumes the name resolves to a BidSuit, that is, it passes the upperNameIndex
		// check in addSuit; any other kind of entry throws ClassCastException.
		bidSuit = (BidSuit) lookupByName(suit);

		// "undecided" detaches the base, length and combo links and opens the range to the full
		// int range.
		if (suitPlayerName == "undecided")
		{
			bidSuit.baseName = suitPlayerName;
			bidSuit.lengthName = "undecided";
			bidSuit.comboName = "undecided";
			bidSuit.baseSuit = null;
			bidSuit.lengthSuit = null;
			bidSuit.comboSuit = null;
			bidSuit.minLength = Integer.MIN_VALUE;
			bidSuit.maxLength = Integer.MAX_VALUE;
		}
		else
		{
			// With an owner, mergeBids merges it into the entry at level 2. Without an owner and
			// with a real name, only the order record below changes.
			if (owner != null)
			{
				BridgeBidUtil.mergeBids(this,bidSuit,(Bid) owner,2);
			}
		}
			
		// Recorded even when the suit was set before, so showSuitsDetailed can visit the same
		// entry more than once.
		preferredSuits.addElement(suit);  // track order in which suits were mentioned
	}

	//set a length suit
	public void setLengthBid(int pos, String suitPlayerName)
	{
		setLengthBidWith(pos,suitPlayerName,null);
	}
	
	public void setLengthBidWith(int pos, String suitPlayerName, BridgeHandView bidPlayer) 
	{
		// pos indexes SUIT_RANKS_BY_LENGTH, and an index outside it throws. The cast assumes the
		// rank name resolves to a LengthSuit.
		LengthSuit suit = (LengthSuit) lookupByName(SUIT_RANKS_BY_LENGTH[pos]);
		setLengthSuit(suit,suitPlayerName,bidPlayer);
	}
	
	public void setLengthSuit(LengthSuit suit, String suitPlayerName, BridgeHandView bidPlayer)
	{
		LengthSuit otherLengthSuit;
		Bid baseSuit;
		int j;
		
		// "undecided" and "Notrump" are both stored as the base name, and the base reference is
		// dropped.
		if (suitPlayerName == "undecided")
		{
			suit.baseName = suitPlayerName;
			suit.baseSuit = null;
		}
		else if (suitPlayerName == "Notrump")
		{
			suit.baseName = suitPlayerName;
			suit.baseSuit = null;
		}
		else
		{
			// A given bidPlayer is used as the base directly. Otherwise the base is looked up by
			// name, which creates it in this collection if it is missing.
			if (bidPlayer == null)
			{
				baseSuit = (Bid) lookupByName(suitPlayerName);
			}
			else
			{
				baseSuit = (Bid) bidPlayer;
			}
			// For a real suit name, any other length rank that already named the same suit, by
			// isSameSuit on names or by the same baseSuit object, is reset to undecided. This
			// keeps each real suit under at most one rank: setting one rank to Hearts clears a
			// different rank that held Hearts.
			if (TextUtils.isInList(suitPlayerName,SUIT_NAMES_SINGULAR_4,SUIT_NAMES_PLURAL_4))
			{
				suit.baseName = suitPlayerName;
				suit.baseSuit = baseSuit;
				for (j=0;j<SUIT_RANKS_BY_LENGTH.length;j++)
				{
					// findSuit, not lookupByName, so ranks that do not exist yet are skipped
					// rather than created.
					otherLengthSuit = (LengthSuit) findSuit(SUIT_RANKS_BY_LENGTH[j]);
					if (otherLengthSuit == null) continue;
					// Identity check, so the rank being set is never cleared by its own new value.
					if (otherLengthSuit == suit) continue;
					if (BridgeBidUtil.isSameSuit(suitPlayerName,otherLengthSuit.baseName) || baseSuit == otherLengthSuit.baseSuit)
					{
						//the same suit is already held by another length suit
						otherLengthSuit.baseName = "undecided";
						otherLengthSuit.baseSuit = null;
					}
				}	
			}
			else
			{
				// A length-rank or major/minor name is stored as given. Any other name leaves the
				// entry unchanged, although the lookup above may already have created an entry for
				// it.
				if (TextUtils.isInList(suitPlayerName,SUIT_RANKS_BY_LENGTH))  // bidding via length name
				{
					suit.baseName = suitPlayerName;
					suit.baseSuit = baseSuit;
				}
				else if (TextUtils.isInList(suitPlayerName,MAJOR_MINOR_RANKS))
				{
					suit.baseName = suitPlayerName;
					suit.baseSuit = baseSuit;
				}
			}
			
		}
	}

	
	
	
	//set a major/minor length suit
	public void setMajorBid(int pos, String suitPlayerName)
	{
		setMajorBidWith(pos,suitPlayerName,null);
	}
	
	public void setMajorBidWith(int pos, String suitPlayerName, BridgeHandView bidPlayer)
	{
		Bid baseSuit;
		// pos indexes MAJOR_MINOR_RANKS. Unlike setLengthSuit, assigning a real suit here does not
		// clear other entries that name the same suit.
		LengthSuit suit = (LengthSuit) lookupByName(MAJOR_MINOR_RANKS[pos]);

		if (suitPlayerName == "undecided")
		{
			suit.baseName = suitPlayerName;
			suit.baseSuit = null;
		}
		else if (suitPlayerName == "Notrump")
		{
			suit.baseName = suitPlayerName;
			suit.baseSuit = null;
		}
		else
		{
			if (bidPlayer == null)
			{
				baseSuit = (Bid) lookupByName(suitPlayerName);
			}
			else
			{
				baseSuit = (Bid) bidPlayer;
			}
			if (TextUtils.isInList(suitPlayerName,SUIT_NAMES_SINGULAR_4,SUIT_NAMES_PLURAL_4))
			{
				suit.baseName = suitPlayerName;
				suit.baseSuit = baseSuit;
			}
			else if (TextUtils.isInList(suitPlayerName,SUIT_RANKS_BY_LENGTH)) // bidding via length name
			{
				suit.baseName = suitPlayerName;
				suit.baseSuit = baseSuit;
			}
			else if (TextUtils.isInList(suitPlayerName,MAJOR_MINOR_RANKS))
			{
				suit.baseName = suitPlayerName;
				suit.baseSuit = baseSuit;
			}
		}
	}

	
	public BridgeHandView getSuitAt(int pos)
	{
		// Only positions 0 to 3 are valid; the entry for that plural suit name is created if it is
		// missing.
		if (pos < 0 || pos > 3)
		{
			return null;
		}
	
		return lookupByName(SUIT_NAMES_PLURAL_4[pos]);
	}
	
	public BridgeHandView getSuitForRank(AbstractBid bid)
	{
		if (bid == null)
		{
			return null;
		}
	
		// The bid's suit index selects the plural suit name. A null bid or an index outside 0 to 3
		// returns null without creating anything.
		int pos = bid.getSuitIndex();
	
		if (pos < 0 || pos > 3)
		{
			return null;
		}
	
		return lookupByName(SUIT_NAMES_PLURAL_4[pos]);
	}
	
	public String getBidName(String name)
	{
		BridgeHandView suit;
	
	 	// The lookup creates the entry if it is missing, then returns that entry's player name.
	 	suit = lookupByName(name);
		if (suit == null)
		{
			return "undecided";
		}
		else
		{
			return suit.getPlayerName();
		}
	}
	
	public String getLengthBidName(int pos)
	{
		BridgeHandView handView;
	
		// getLengthSuitAt gives null only for a pos outside the rank list, which is reported as
		// "undecided".
		handView = getLengthSuitAt(pos);
	
		if (handView == null)
		{
			return "undecided";
		}
		else
		{
			return handView.getPlayerName();
		}
	}
	
	public String getMajorBidName(int pos)
	{
		BridgeHandView handView;
	
		handView = getMajorSuitAt(pos);
	
		if (handView == null)
		{
			return "undecided";
		}
		else
		{
			return handView.getPlayerName();
		}
	}

	public BridgeHandView getLengthSuitAt(int pos)
	{
		// Bounds come from the array's length. An in-range rank is created if missing, so this
		// getter can add entries.
		if (pos >= 0 && pos < SUIT_RANKS_BY_LENGTH.length)
		{
			return lookupByName(SUIT_RANKS_BY_LENGTH[pos]);
		}
		else
		{
			return null;
		}	
	}
	
	public BridgeHandView getMajorSuitAt(int pos)
	{
		if (pos >= 0 && pos < MAJOR_MINOR_RANKS.length)
		{
			return lookupByName(MAJOR_MINOR_RANKS[pos]);
		}
		else
		{
			return null;
		}	
	}
	
	
	//combine two collections of suits
	//the other collection and this collection may contain different suits
	public void combineWith(ProxySuits otherSuits, int pessimistic, boolean EW_vul, boolean NS_vul, boolean ignoreMajorSuited, boolean ignoreMinorSuited, boolean ignoreSimilarShape)
	{
		Bid bid;
		Bid ownBid;
		Bid ownSpades = null;
		Bid ownHearts = null;
		Bid ownDiamonds = null;
		Bid ownClubs = null;
		Bid otherSpades = null;
		Bid otherHearts = null;
		Bid otherDiamonds = null;
		Bid otherClubs = null;
		Bid longerMajor = null;
		Bid longerMinor = null;
		LengthSuit suit;
		Bid bidSaved;
		int j;
		boolean all_same = true;
		boolean one_same = false;
		boolean resetUncertain;
		boolean copySuit;
	
		// These two run before any scanning. adjustLongestPair may rewrite the other collection's
		// longest ranks and resetConflicting may clear this one's, and the scans below must see
		// the reconciled names.
		adjustLongestPair(otherSuits);
		resetConflicting(otherSuits);
	
		// collect the real suits and the longer major/minor of the other collection
		for (j=0;j<otherSuits.suitList.size();j++)
		{
			// Collects the other side's set real suits and its longer major/minor entries.
			// all_same turns false as soon as one of those real suits is missing here, and
			// one_same turns true when any of them is present here.
			bid = otherSuits.suitList.elementAt(j);
			
			if (!bid.isSet())
			{
				continue;
			}
	
			if (BridgeBidUtil.isSuitName(bid.suitLabel))
			{
				// Reference comparison on the label. Any real suit that does not match Spades,
				// Hearts or Diamonds this way is taken as Clubs.
				if (bid.suitLabel == "Spades")
				{
					otherSpades = bid;
				}
				else if (bid.suitLabel == "Hearts")
				{
					otherHearts = bid;
				}
				else if (bid.suitLabel == "Diamonds")
				{
					otherDiamonds = bid;
				}
				else
				{
					otherClubs = bid;
				}
				if (findSuitByName(bid.suitLabel) == null)
				{
					all_same = false;
				}
				else
				{
					one_same = true;
				}
			}
			else
			{
				if (bid.suitLabel.equals("longer major"))
				{
					longerMajor = bid;
				}
				else if (bid.suitLabel.equals("longer minor"))
				{
					longerMinor = bid;
				}
			}
		}
	
		// This collection's own suits are gathered only when every set real suit on the other side
		// exists here. The scan can still clear all_same for a suit missing there, and it
		// overwrites longerMajor and longerMinor with this list's entries when they exist.
		if (all_same)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
			
				if (!bid.isSet())
				{
					continue;
				}
			
				if (BridgeBidUtil.isSuitName(bid.suitLabel))
				{
					if (bid.suitLabel == "Spades")
					{
						ownSpades = bid;
					}
					else if (bid.suitLabel == "Hearts")
					{
						ownHearts = bid;
					}
					else if (bid.suitLabel == "Diamonds")
					{
						ownDiamonds = bid;
					}
					else
					{
						ownClubs = bid;
					}
					if (otherSuits.findSuitByName(bid.suitLabel) == null)
					{
						all_same = false;
					}
					else
					{
						one_same = true;
					}
				}
				else
				{
					if (bid.suitLabel.equals("longer major"))
					{
						longerMajor = bid;
					}
					else if (bid.suitLabel.equals("longer minor"))
					{
						longerMinor = bid;
					}
				}
			}
		}
	
		// A "longer major" is derived only when both sides set both majors and neither side
		// already has one. When all_same was false, the own suits stay null and this block is
		// skipped.
		if (ownSpades != null && ownHearts != null && otherSpades != null && otherHearts != null && longerMajor == null)
		{
			suit = null;
			// Requires the two sides' major ranges to be swapped. Example: own Spades 5..6 and
			// Hearts 3..4, other Spades 3..4 and Hearts 5..6; own Spades' minimum 5 exceeds the
			// other Spades' maximum 4, so the new entry gets 5..6. Overlapping ranges leave its
			// range as constructed.
			if (ownSpades.minLength == otherHearts.minLength && ownSpades.maxLength == otherHearts.maxLength && otherSpades.minLength == ownHearts.minLength && otherSpades.maxLength == ownHearts.maxLength)
			{
				// major suit shape tracking
				suit = new LengthSuit("longer major");
				suitList.addElement(suit);
				if (ownSpades.minLength > otherSpades.maxLength)
				{
					suit.minLength = ownSpades.minLength;
					suit.maxLength = ownSpades.maxLength;
				}
				else if (otherSpades.minLength > ownSpades.maxLength)
				{
					suit.minLength = otherSpades.minLength;
					suit.maxLength = otherSpades.maxLength;
				}
				// isNonVulnerable lets the collect methods describe this entry even after
				// real-suit text has been found.
				suit.isNonVulnerable = true;
			}
			// Holdings must also be swapped across the two sides, by code and case-insensitive
			// letters. The entry created for shape is reused, and the holding comes from own
			// Spades when its code is above -1, otherwise from the other side's Spades.
			if (ownSpades.holdingCode == otherHearts.holdingCode && otherSpades.holdingCode == ownHearts.holdingCode
					&& ownSpades.holdingLetters.equalsIgnoreCase(otherHearts.holdingLetters)
					&& otherSpades.holdingLetters.equalsIgnoreCase(ownHearts.holdingLetters))
			{
				// major suit holding tracking
				if (suit == null)
				{
					suit = new LengthSuit("longer major");
					suitList.addElement(suit);
				}
				if (ownSpades.holdingCode > -1)
				{
					suit.holdingLetters = ownSpades.holdingLetters;
					suit.holdingCode = ownSpades.holdingCode;
				}
				else
				{
					suit.holdingLetters = otherSpades.holdingLetters;
					suit.holdingCode = otherSpades.holdingCode;
				}
				suit.isNonVulnerable = true;
			}
		}
	
		// Same derivation for the minors: Diamonds take the place of Spades and Clubs take the
		// place of Hearts, producing "longer minor".
		if (ownDiamonds != null && ownClubs != null && otherDiamonds != null && otherClubs != null && longerMinor == null)
		{
			suit = null;
			if (ownDiamonds.minLength == otherClubs.minLength && ownDiamonds.maxLength == otherClubs.maxLength && otherDiamonds.minLength == ownClubs.minLength && otherDiamonds.maxLength == ownClubs.maxLength)
			{
				// minor suit shape tracking
				suit = new LengthSuit("longer minor");
				suitList.addElement(suit);
				if (ownDiamonds.minLength > otherDiamonds.maxLength)
				{
					suit.minLength = ownDiamonds.minLength;
					suit.maxLength = ownDiamonds.maxLength;
				}
				else if (otherDiamonds.minLength > ownDiamonds.maxLength)
				{
					suit.minLength = otherDiamonds.minLength;
					suit.maxLength = otherDiamonds.maxLength;
				}
				suit.isNonVulnerable = true;
			}
			if (ownDiamonds.holdingCode == otherClubs.holdingCode && otherDiamonds.holdingCode == ownClubs.holdingCode
					&& ownDiamonds.holdingLetters.equalsIgnoreCase(otherClubs.holdingLetters)
					&& otherDiamonds.holdingLetters.equalsIgnoreCase(ownClubs.holdingLetters))
			{
				// minor suit holding tracking
				if (suit == null)
				{
					suit = new LengthSuit("longer minor");
					suitList.addElement(suit);
				}
				if (ownDiamonds.holdingCode > -1)
				{
					suit.holdingLetters = ownDiamonds.holdingLetters;
					suit.holdingCode = ownDiamonds.holdingCode;
				}
				else
				{
					suit.holdingLetters = otherDiamonds.holdingLetters;
					suit.holdingCode = otherDiamonds.holdingCode;
				}
				suit.isNonVulnerable = true;
			}
		}
	
		// bring the other collection's suits into this one
		for (j=0;j<otherSuits.suitList.size();j++)
		{
			bid = otherSuits.suitList.elementAt(j);
		
			// A BidSuit continues only when its player name is "undecided" and it is set. Every
			// other entry kind continues regardless.
			if (bid instanceof BidSuit)
			{
				if (bid.getPlayerName() != "undecided" || !bid.isSet())
				{
					continue;
				}
			}
	
			resetUncertain = false;
			// resetUncertain needs all of these: not all_same, ignoreSimilarShape, pessimistic 3,
			// the entry not passed, EW not vulnerable, and NS vulnerable or either ignore flag
			// set. It then holds when majors are not ignored, or when NS is not vulnerable and
			// minors are ignored.
			if (!all_same && ignoreSimilarShape && pessimistic == 3 && !bid.isPassed && (NS_vul || ignoreMajorSuited || ignoreMinorSuited) && !EW_vul) 
			{
				if (!ignoreMajorSuited)
				{
					resetUncertain = true;
				}
				else if (!NS_vul && ignoreMinorSuited) 
				{
					resetUncertain = true;
				}
			}
	
			ownBid = findSuitByName(bid.suitLabel);
			if (ownBid == null)
			{
				copySuit = false;
				// Whether a suit missing here is copied depends on pessimistic. 2 copies always, 4
				// copies unless passed, and 3 copies when not passed and EW not vulnerable, and
				// either majors are not ignored with no shared real suit, or NS is not vulnerable
				// and minors are ignored. Any other value never copies.
				if (pessimistic == 2)
				{
					copySuit = true;
				}
				else if (pessimistic == 4)
				{
					if (!bid.isPassed)
					{
						copySuit = true;
					}
				}
				else if (pessimistic == 3 && !bid.isPassed && !EW_vul)
				{
					if (!ignoreMajorSuited && !one_same)
					{
						copySuit = true;
					}
					else if (!NS_vul && ignoreMinorSuited)
					{
						copySuit = true;
					}
				}
				if (copySuit)
				{
					if (bid instanceof LengthSuit)
					{
						suit = (LengthSuit) bid;
						// The copy's base is resolved in this collection, by name when there is no
						// base reference and the name is not "undecided", otherwise through
						// lookupByRef. A null baseSuit resolves to null, and no base object from
						// the other collection is passed to the constructor.
						if (suit.baseSuit == null && suit.baseName != "undecided")
						{
							bidSaved = (Bid) lookupByName(suit.baseName);
						}
						else
						{
							bidSaved = lookupByRef(suit.baseSuit);
						}
						ownBid = new LengthSuit(suit, bidSaved);
					}
					else
					{
						ownBid = new Bid(bid);
					}
					suitList.addElement(ownBid);
				}
			}
			else
			{
				// Flags from the other side are only added here, never removed, so an entry stays
				// uncertain, doubled or forcing once either side says so.
				if (bid.isUncertain)
				{
					ownBid.isUncertain = true;
				}
				if (bid.isDoubled)
				{
					ownBid.isDoubled = true;
				}
				if (bid.isForcing)
				{
					ownBid.isForcing = true;
				}
				// At level 3, ranges merge only when both sides are set, and otherwise widen to
				// the full int range. Holdings merge only when both sides have one, and otherwise
				// reset to code -1 with empty letters. Other levels leave the merge to the final
				// loop.
				if (pessimistic == 3)
				{
					if (ownBid.isSet() && bid.isSet())
					{
						ownBid.mergeWith(bid, 3);
					}
					else
					{
						ownBid.minLength = Integer.MIN_VALUE;
						ownBid.maxLength = Integer.MAX_VALUE;
					}
					if (ownBid.hasHolding() && bid.hasHolding())
					{
						ownBid.mergeHolding(bid, 3);
					}
					else
					{
						ownBid.holdingCode = -1;
						ownBid.holdingLetters = "";
					}
				}
			}
			// Marks every entry here uncertain through setAllDone. This can run on several
			// iterations, but the result is the same.
			if (resetUncertain && ownBid != null && ownBid.isUncertain)
			{
				setAllDone();
			}
		}
		
		if (pessimistic == 3)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
				
				// Level 3 clean-up: a set real suit that the other side lacks loses its range, and
				// an unset length entry whose suitName the other side lacks is removed.
				if (bid.isSet())
				{
					// a real suit unknown on the other side loses its range
					if (BridgeBidUtil.isSuitName(bid.suitLabel) && otherSuits.findSuitByName(bid.suitLabel) == null)
					{
						bid.minLength = Integer.MIN_VALUE;
						bid.maxLength = Integer.MAX_VALUE;
					}
				}
				else if (bid instanceof LengthSuit && otherSuits.findSuitByName(bid.suitName) == null)
				{
					// Stepping back keeps the index on the element that slid into this slot.
					// Removing index 2 of 5 moves the old index 3 to 2, and j-- then j++ examines
					// it.
					suitList.removeElementAt(j);
					j--;   //remove one to ensure that the next one isn't skipped
				}
			}
		}
		else
		{
			for (j=0;j<otherSuits.suitList.size();j++)
			{
				bid = otherSuits.suitList.elementAt(j);

				// Other levels merge only non-BidSuit entries that exist on both sides, using
				// mergeBids with the same level.
				if (!(bid instanceof BidSuit))
				{
					ownBid = findSuitByName(bid.suitLabel);
					if (ownBid != null) 
					{
						// point the other length suit at our own copy of its base suit while merging
						if (bid instanceof LengthSuit)
						{
							// The other length entry's base is pointed at this collection's copy,
							// which lookupByRef may create, so the merge compares bases within one
							// collection.
							suit = (LengthSuit) bid;
							bidSaved = suit.baseSuit;
							suit.baseSuit = lookupByRef(bidSaved);
						}
						else
						{
							suit = null;
							bidSaved = null;
						}
						BridgeBidUtil.mergeBids(this,ownBid,bid,pessimistic);
						// Restores the original base so the other collection is left as it was.
						if (bid instanceof LengthSuit)
						{
							suit.baseSuit = bidSaved;
						}
					}
				}
			}
		}
	}
	
	private void adjustLongestPair(ProxySuits otherSuits)
	{
		LengthSuit otherLongest = (LengthSuit) otherSuits.findSuit("longest suit");
		LengthSuit otherSecondLongest = (LengthSuit) otherSuits.findSuit("second longest suit");
		LengthSuit ownLongest;
		LengthSuit ownSecondLongest;
		Bid promotedSuit;
		// Applies when the other side has a decided longest rank, a second-longest rank that is
		// still undecided, and this side has a decided longest rank, no second-longest entry, and
		// a different suit that isHigherRank places above the other side's.
		if (otherLongest != null && otherSecondLongest != null && otherLongest.baseName != "undecided" && otherSecondLongest.baseName == "undecided")
		{
			ownLongest = (LengthSuit) findSuit("longest suit");
			ownSecondLongest = (LengthSuit) findSuit("second longest suit");
			if (ownLongest != null && ownSecondLongest == null && ownLongest.baseName != "undecided" && !(ownLongest.baseName.equals(otherLongest.baseName)) && BridgeBidUtil.isHigherRank(ownLongest.baseName,otherLongest.baseName))
			{
				// The promoted suit is taken from, or created in, the other collection. The other
				// side's old longest moves down to second longest and our suit takes the longest
				// rank. Example: other longest Hearts, ours Spades, with Spades ranking higher,
				// gives other longest Spades and second Hearts.
				promotedSuit = (Bid) otherSuits.lookupByName(ownLongest.baseName);
				otherSecondLongest.baseName = otherLongest.baseName;
				otherSecondLongest.baseSuit = otherLongest.baseSuit;
				otherLongest.baseName = ownLongest.baseName;
				otherLongest.baseSuit = promotedSuit;
	    		
				// Gives the promoted suit the longest rank's range only when that range is
				// open-ended and the suit's own range is not.
				if (otherLongest.isOpenEnded() && !promotedSuit.isOpenEnded())
				{
					promotedSuit.minLength = otherLongest.minLength;
					promotedSuit.maxLength = otherLongest.maxLength;
				}
	    		
				// Clears isUncertain on every entry of the other collection after the rewrite.
				otherSuits.clearAllDone();
			}
		}
	}
	
	private void resetConflicting(ProxySuits otherSuits)
	{
		LengthSuit otherLongest = (LengthSuit) otherSuits.findSuit("longest suit");
		LengthSuit otherSecondLongest = (LengthSuit) otherSuits.findSuit("second longest suit");
		LengthSuit ownLongest;
		LengthSuit ownSecondLongest;
		// Applies when the other side has decided both ranks, our longest names the suit the other
		// side holds as second longest, and our second longest is undecided. Both of our ranks are
		// then reset to undecided.
		if (otherLongest != null && otherSecondLongest != null && otherLongest.baseName != "undecided" && otherSecondLongest.baseName != "undecided")
		{
			ownLongest = (LengthSuit) findSuit("longest suit");
			ownSecondLongest = (LengthSuit) findSuit("second longest suit");
			if (ownLongest != null && ownSecondLongest != null && (ownLongest.baseName.equals(otherSecondLongest.baseName)) && ownSecondLongest.baseName == "undecided")
			{
				ownLongest.baseName = "undecided";
				ownLongest.baseSuit = null;
				ownSecondLongest.baseName = "undecided";
				ownSecondLongest.baseSuit = null;
			}
		}
	}
	
	public void swapLongestSuits()
	{
		LengthSuit prevBid;
		LengthSuit secondLongest;
		String bidSaved;
		Bid savedBaseSuit;
		prevBid = (LengthSuit) findSuit("longest suit");
		secondLongest = (LengthSuit) findSuit("second longest suit");
	
		// Swaps only when both ranks are decided, have the same range, and the second names the
		// higher-ranking suit, so ties list the higher suit as longest. Names and base references
		// move together.
		if (prevBid != null && secondLongest != null && prevBid.baseName != "undecided" && secondLongest.baseName != "undecided" && prevBid.hasSameLength(secondLongest) && BridgeBidUtil.isHigherRank(secondLongest.baseName,prevBid.baseName))
		{
			bidSaved = prevBid.baseName;     
			savedBaseSuit = prevBid.baseSuit;
			prevBid.baseName = secondLongest.baseName;
			prevBid.baseSuit = secondLongest.baseSuit;
			secondLongest.baseName = bidSaved;
			secondLongest.baseSuit = savedBaseSuit;
		}
	}

	
	
	//copy the range of a length suit onto the suit it names, when the other collection agrees on that suit's length
	public void propagateRanges(ProxySuits otherSuits)
	{
		LengthSuit lengthSuit;
		Bid suit;
		Bid realSuit;
		Bid otherRealSuit;
		int i;
		int j;
		
		// i runs from 0 to 3, so SUIT_RANKS_BY_LENGTH must hold at least four names. The cast
		// assumes any entry with a rank label is a LengthSuit.
		for (i=0; i<=3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				suit = suitList.elementAt(j);
				
				if (suit.suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
				{
					lengthSuit = (LengthSuit) suit;
					
					if (lengthSuit.baseName == "undecided")
					{
						continue;
					}
				
					// Copies the rank's range onto its real suit only when they differ and the
					// other collection's same suit has the same range as ours. For example, a rank
					// of 6..13 naming our Hearts at 4..13, with the other side's Hearts also
					// 4..13, sets our Hearts to 6..13.
					realSuit = findSuit(lengthSuit.baseName);
					if (realSuit != null && !(lengthSuit.hasSameLength(realSuit)))
					{
						otherRealSuit = otherSuits.findSuit(lengthSuit.baseName);
						if (otherRealSuit != null && realSuit.hasSameLength(otherRealSuit))
						{
							realSuit.setLengths(lengthSuit.minLength,lengthSuit.maxLength);
						}
					}
				
				}
			}
		}
	}
	
	//remove uncertain suits when every suit here is uncertain and none of the other collection's suits is
	public void removeRedundant(ProxySuits otherSuits)
	{
		Bid bid;
		Bid otherBid;
		int i;
	
		// Returns as soon as a real suit here is not uncertain. Missing suits count as neither
		// certain nor uncertain.
		for (i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			bid = findSuitByName(SUIT_NAMES_PLURAL_4[i]);
		
			if (bid != null && !bid.isUncertain)
			{
				return;
			}
		}
		// Returns as soon as one of the other side's real suits is uncertain. Only when both
		// checks pass are the uncertain real suits removed.
		for (i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			otherBid = otherSuits.findSuitByName(SUIT_NAMES_PLURAL_4[i]);
		
			if (otherBid != null && otherBid.isUncertain)
			{
				return;
			}
		}
	
		for (i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			bid = findSuitByName(SUIT_NAMES_PLURAL_4[i]);
		
			if (bid != null && bid.isUncertain)
			{
				// Vector.remove(Object) removes the first element equal to this entry.
				suitList.remove(bid);
			}
		}
	}	 
	
	public void applyBestAction()
	{
		Bid suit;
		boolean have_suit_defined = false;
		LengthSuit longest;
		LengthSuit secondLongest;
		LengthSuit longerMinor;
	
		// Returns early when at least one real suit is present and every present real suit is
		// doubled. With no real suits present, or with any present suit not doubled, the method
		// continues.
		have_suit_defined = false;
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			suit = findSuit(SUIT_NAMES_PLURAL_4[i]);
			if (suit != null)
			{
				have_suit_defined = true;
				if (!suit.isDoubled)
				{
					have_suit_defined = false;
					break;
				}
			}
		}
		if (have_suit_defined) return;
	
	
	
		longest = (LengthSuit) findSuit("longest suit");
		secondLongest = (LengthSuit) findSuit("second longest suit");
		LengthSuit thirdLongest = (LengthSuit) findSuit("third longest suit");
		LengthSuit shortest = (LengthSuit) findSuit("shortest suit");
	
		longerMinor = (LengthSuit) findSuit("longer minor");
	
		// The code picks one fill-in action, and -1 falls to the default case, which changes
		// nothing.
		int handPreference = classifyPattern(longest, secondLongest, thirdLongest, shortest, longerMinor);
	
		switch (handPreference){
			case 0:{
				applyBalancedAction(longest);
				break;
			}
			case 1:{
				applyMajorRaiseAction();
				break;
			}
			case 2:{
				applyMinorAction();
				break;
			}
			case 3:{
				applyFillAction(longest);
				break;
			}
			case 4:{
				applyTwoSuitAction(longest, secondLongest);
				break;
			}
			case 5:{
				applySingleSuitAction(longest);
				break;
			}
			case 6:{
				applyNoneAction(longest);
				break;
			}
			case 7:{
				applyOverlapAction(longest, secondLongest);
				break;
			}
			case 8:{
				applyOverlapHighAction(longest, secondLongest);
				break;
			}
			case 9:{
				applyIgnoreAction(longest);
				break;
			}
			case 10:{
				applyMinorPairAction(longest,secondLongest);
				break;
			}
			case 11:{
				applyLowPairAction(longest, secondLongest);
				break;
			}
			default:
				break;
		}
		// After the action, a longest rank whose named real suit exists, is not set and has a
		// different range passes its range to that suit through setLengthFrom.
		if(longest != null)
		{
			Bid namedSuit = findSuit(longest.baseName);
			if(namedSuit != null && !longest.hasSameLength(namedSuit))
			{
				if (namedSuit != null && !namedSuit.isSet())
				{
					namedSuit.setLengthFrom(longest);
				}
			}
		}
	}
	
	//picks which action fills in the remaining suits, -1 for none
	private int classifyPattern(LengthSuit longest, LengthSuit secondLongest, LengthSuit thirdLongest, LengthSuit shortest, LengthSuit longerMinor){
		// Codes follow from the ranks present. With a second longest and a longest of six or
		// seven-plus cards, the second's range gives 3, 4, 10 or 11; if none matches, the tests go
		// on. Then a third longest without a shortest, with a five-card longest, gives 7 for a
		// five-card second with a three-card third, or 8 for a four-card second with a three-card
		// third.
		if(longest != null)
		{
			if(secondLongest != null)
			{
				if(longest.isSixCardRange() || longest.isSevenPlusRange())
				{
					if (secondLongest.isUndefinedRange())
					{
						return 3;
					}
					else if (secondLongest.isFourPlusRange())
					{
						return 4;
					}
					else if (secondLongest.isFiveCardRange())
					{
						return 10;
					}
					else if (secondLongest.isSixCardRange())
					{
						return 11;
					}
				}
				if(thirdLongest != null && shortest == null)
				{
					if (longest.isFiveCardRange())
					{
						if (secondLongest.isFiveCardRange() && thirdLongest.isThreeCardRange())
						{
							return 7;
						}
						else if (secondLongest.isFourCardRange() && thirdLongest.isThreeCardRange())
						{
							return 8;
						}
					}
				}
			}
			else if (thirdLongest == null && shortest == null)
			{
				// Only the longest rank is known here. Extreme is tested before very long, so a
				// range that passes both gives 9; a four-card longest gives 0 with no longer
				// minor, or 1 when the longer minor has a three-card range.
				if(longest.isExtremeRange())
				{
					return 9; 
				} 
				else if(longest.isVeryLongRange())
				{
					return 6;
				} 
				else if(longest.isFiveCardRange())
				{
					return 5;
				} 
				else if (longest.isFourCardRange() && longerMinor == null)
				{
					return 0;
				}
				else if (longest.isFourCardRange() && longerMinor != null && longerMinor.isThreeCardRange())
				{
					return 1;
				}
			}
		}
		// Reached whenever no rank rule returned a code. A short-range longer minor alone then
		// gives 2.
		if(longerMinor != null)
		{
			if(longerMinor.isShortRange())
			{
				return 2;
			}
		}
		return -1;
	}
	
	private void applyBalancedAction(LengthSuit longest){
		// Callers reach this only with code 0, so longest is non-null here.
		longest.isDoubled = true;
		Bid suit;
	
		// Present real suits are narrowed to within 1..4 and missing ones are created at 1..4 and
		// marked passed. Every suit, and the longest rank, is marked doubled, so a second
		// applyBestAction or resolveSuitSequence call returns at its early check.
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			suit = findSuit(SUIT_NAMES_PLURAL_4[i]);
			if (suit != null)
			{
				suit.intersectLengths(1,4);
			}
			else
			{
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				suit.setLengths(1,4);
				suit.isPassed = true;
			}
			suit.isDoubled = true; 
		}
	}
	/**
	 * Narrows or creates the majors at 3..4 and the minors at 2..3, marking created suits passed.
	 * Nothing is marked doubled, so a later call can run again.
	 */
	private void applyMajorRaiseAction(){
		Bid suit;
	
		suit = findSuit("Spades");
		if (suit != null)
		{
			suit.intersectLengths(3,4);
		}
		else
		{
			suit = (Bid)lookupByName("Spades");
			suit.setLengths(3,4);
			suit.isPassed = true;
		}
		suit = findSuit("Hearts");
		if (suit != null)
		{
			suit.intersectLengths(3,4);
		}
		else
		{
			suit = (Bid)lookupByName("Hearts");
			suit.setLengths(3,4);
			suit.isPassed = true;
		}
		suit = findSuit("Diamonds");
		if (suit != null)
		{
			suit.intersectLengths(2,3);
		}
		else
		{
			suit = (Bid)lookupByName("Diamonds");
			suit.setLengths(2,3);
			suit.isPassed = true;
		}
		suit = findSuit("Clubs");
		if (suit != null)
		{
			suit.intersectLengths(2,3);
		}
		else
		{
			suit = (Bid)lookupByName("Clubs");
			suit.setLengths(2,3);
			suit.isPassed = true;
		}
	}
	/**
	 * Only the minors are touched: each is narrowed to within 0..3, or created at 0..3 and marked
	 * passed.
	 */
	private void applyMinorAction(){
		Bid suit;
	
		suit = findSuit("Diamonds");
		if (suit != null)
		{
			suit.intersectLengths(0,3);
		}
		else
		{
			suit = (Bid)lookupByName("Diamonds");
			suit.setLengths(0,3);
			suit.isPassed = true;
		}
		suit = findSuit("Clubs");
		if (suit != null)
		{
			suit.intersectLengths(0,3);
		}
		else
		{
			suit = (Bid)lookupByName("Clubs");
			suit.setLengths(0,3);
			suit.isPassed = true;
		}
	}
	private void applyFillAction(LengthSuit longest){
		int low = 0;
		int high = 4;
		Bid suit;
	
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i])))
			{
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				// Every real suit except the longest rank's is looked up, which creates it if
				// missing, and gets 0..4 unless its range is open-ended. Created suits are not
				// marked passed here.
				if (!suit.isOpenEnded())
				{
					suit.setLengths(low,high);
				}
			}
		}
	}
	private void applyTwoSuitAction(LengthSuit longest, LengthSuit secondLongest){
		int low = 0;
		int high = 3;
		Bid suit;
	
		// The lower bound comes from an open-ended longest rank: a minimum of 5 gives 2, a minimum
		// of 6 gives 1, and anything else gives 0. For example, a longest rank of 6 and up sets
		// the other suits to 1..3.
		if (longest.isOpenEnded())
		{
			if(longest.minLength == 5)
			{
				low=2;
			}
			if(longest.minLength == 6)
			{
				low=1;
			}
		}
		// Only suits matching the longest rank's base name are skipped; each remaining real suit
		// is created if needed and set to low..high.
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i]))) 
			{ 
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				suit.setLengths(low,high);
			}
		}
	}
	/**
	 * Every real suit other than the longest rank's is created if needed and set to 1..4.
	 */
	private void applySingleSuitAction(LengthSuit longest){
		int low = 1;
		int high = 4;
		Bid suit;
	
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i])))
			{
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				suit.setLengths(low,high);
			}
		}
	}
	private void applyNoneAction(LengthSuit longest){
		int low = 0;
		int high = 4;
		Bid suit;
	
		if(high == 4) return;   // currently disabled
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i])))
			{
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				suit.setLengths(low,high);
			}
		}
	}
	private void applyOverlapAction(LengthSuit longest, LengthSuit secondLongest){
		int low = 2;
		int high = 3;
		Bid suit;
	
		// Both the longest and second-longest suits are skipped, so in the 5-5-3 case the
		// remaining suits get 2..3.
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i])) && !(BridgeBidUtil.isSameSuit(secondLongest.baseName,SUIT_NAMES_PLURAL_4[i])) )
			{
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				suit.setLengths(low,high);
			}
		}
	}
	/**
	 * Same as the overlap action with an upper bound of 4, used for the 5-4-3 case.
	 */
	private void applyOverlapHighAction(LengthSuit longest, LengthSuit secondLongest){
		int low = 2;
		int high = 4;
		Bid suit;
	
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i])) && !(BridgeBidUtil.isSameSuit(secondLongest.baseName,SUIT_NAMES_PLURAL_4[i])) )
			{
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				suit.setLengths(low,high);
			}
		}
	}
	private void applyIgnoreAction(LengthSuit longest){
		int low = 0;
		int high = 5;
	
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i])))
			{
			}
		}
	}
	/**
	 * Suits other than the longest two are set to 1..3.
	 */
	private void applyMinorPairAction(LengthSuit longest, LengthSuit secondLongest){
		int low = 1;
		int high = 3;
		Bid suit;
	
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i])) && !(BridgeBidUtil.isSameSuit(secondLongest.baseName,SUIT_NAMES_PLURAL_4[i])) )
			{
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				suit.setLengths(low,high);
			}
		}
	}
	/**
	 * Suits other than the longest two are set to 0..3.
	 */
	private void applyLowPairAction(LengthSuit longest, LengthSuit secondLongest){
		int low = 0;
		int high = 3;
		Bid suit;
	
		for (int i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			if (!(BridgeBidUtil.isSameSuit(longest.baseName,SUIT_NAMES_PLURAL_4[i])) && !(BridgeBidUtil.isSameSuit(secondLongest.baseName,SUIT_NAMES_PLURAL_4[i])) )
			{
				suit = (Bid)lookupByName(SUIT_NAMES_PLURAL_4[i]);
				suit.setLengths(low,high);
			}
		}
	}
	
	
	//drop suits that carry no information
	public void pruneSuits()
	{
		Bid suit;
		int i;
		int j;
		LengthSuit lengthSuit;
		Bid namedSuit;
	
		// With exactly four entries, the list is emptied when none is a ProxySuit and every one
		// reports isSlamInterest; the loop then finishes with i equal to the size.
		if (suitList.size() == 4)
		{
			for (i=0;i<suitList.size();i++)
			{
				suit = suitList.elementAt(i);
				if (suit instanceof ProxySuit)
				{
					break;
				}
				else if (!suit.isSlamInterest())
				{
					break;
				}
			}
			if (i == suitList.size())
			{
				suitList.clear();
			}
		}
	
		// Removes entries whose range is exactly 0..13. It walks backwards so that a removal only
		// shifts indices that have already been checked.
		for (j=suitList.size() - 1;j>=0;j--)
		{
			if (suitList.elementAt(j).minLength == 0 && suitList.elementAt(j).maxLength == 13)
			{
				suitList.removeElementAt(j);
			}
		}
	
		for (j=suitList.size() - 1;j>=0;j--)
		{
			// A length entry is dropped when both it and its named real suit are set but their
			// ranges differ.
			if (!(suitList.elementAt(j) instanceof LengthSuit)) continue;
			lengthSuit = (LengthSuit)suitList.elementAt(j);
			namedSuit = findSuit(lengthSuit.baseName);
			if (namedSuit != null)
			{
				
				if (namedSuit.isSet() && lengthSuit.isSet() && !(lengthSuit.hasSameLength(namedSuit)))
				{
					suitList.removeElementAt(j);
				}
			}
		}
	}
	
	
	public void resolveSuitSequence()
	{
		int i;
		int j;
		int looklevel;
		int n;
		Bid bid;
		Bid bidSaved;
		boolean matched;
		boolean have_suit_defined;
		boolean order_changed;
	
		// Same early return as applyBestAction: at least one real suit is present and every
		// present one is doubled.
		bid = null;
		have_suit_defined = false;
		for (i=0;i<SUIT_NAMES_PLURAL_4.length;i++)
		{
			bid = findSuit(SUIT_NAMES_PLURAL_4[i]);
			if (bid != null)
			{
				have_suit_defined = true;
				if (!bid.isDoubled)
				{
					have_suit_defined = false;
					break;
				}
			}
		}
		if (have_suit_defined)
		{
			return;
		}
	
		// suits follows the order of the real-suit name list. levels_array follows the rank order
		// and has four slots, so more than four rank names would overflow it.
		Bid  suits[] = new Bid[4];
		LengthSuit  levels_array[] = new LengthSuit[4];
	
		for (i=0; i<SUIT_NAMES_PLURAL_4.length; i++)
		{
			suits[i] = findSuit(SUIT_NAMES_PLURAL_4[i]);
		}
		for (i=0; i<SUIT_RANKS_BY_LENGTH.length; i++)
		{ 
			// ignore length suits that have no real info
			levels_array[i] = (LengthSuit) findSuit(SUIT_RANKS_BY_LENGTH[i]);
			if (levels_array[i] == null) continue;
			// A rank with no base and a minimum still at Integer.MIN_VALUE carries nothing, so it
			// is treated as absent for the rest of the method.
			if (levels_array[i].baseSuit == null && levels_array[i].minLength == Integer.MIN_VALUE)
			{
				levels_array[i] = null;
			}
		}
	
	
		// assign a suit to an undecided length suit when the lengths match up one to one
		for (i=0; i<SUIT_NAMES_PLURAL_4.length; i++)
		{
			if (suits[i] == null) continue;
			
			// looklevel counts the real suits, this one included, that have the same range as
			// suits[i]. n counts the rank entries with that range.
			looklevel = 0;
			for (j=0; j<SUIT_NAMES_PLURAL_4.length;j++)
			{
				if (suits[j] == null) continue;
				if (suits[j].hasSameLength(suits[i]))
				{
					looklevel++;
				}
			}
			n = 0;
			for (j=0; j<SUIT_RANKS_BY_LENGTH.length;j++)
			{
				if (levels_array[j] == null) continue;
				if (levels_array[j].hasSameLength(suits[i]))
				{
					n++; 
				}
			}
			// A suit matches only when those counts are equal and no rank already names it. For
			// example, Spades as the only real suit at 5..5 and one undecided rank at 5..5 gives
			// that rank Spades; two real suits at 5..5 against one such rank give no assignment.
			if (looklevel == n)
			{
				matched = true;
				for (j=0; j<SUIT_RANKS_BY_LENGTH.length && matched; j++)
				{
					if (levels_array[j] == null) continue;
					if (BridgeBidUtil.isSameSuit(suits[i].suitLabel,levels_array[j].baseName))
					{
						matched = false;
					}
				}
			}
			else
			{
				matched = false;
			}
	    	
			if (matched)
			{
		    	// Every undecided rank with the same range receives the suit's label and entry.
		    	for (j=0; j<SUIT_RANKS_BY_LENGTH.length; j++)
				{
					if (levels_array[j] == null) continue;
					if (levels_array[j].baseName == "undecided" && levels_array[j].hasSameLength(suits[i]))
					{
						levels_array[j].baseName = suits[i].suitLabel;
						levels_array[j].baseSuit = suits[i];
					}
				}
			}
		}
	
		// among length suits of the same length, put the higher ranking suit first
		do
		{
	    	// Repeats passes until a pass makes no swap. Within a pass, two decided ranks with the
	    	// same range swap suits when the later one names the higher-ranking suit, so each swap
	    	// moves a higher suit toward an earlier rank.
	    	order_changed = false;
		    	
			for (i=0;i<SUIT_RANKS_BY_LENGTH.length;i++)
			{
				if (levels_array[i] == null) continue;
				if (levels_array[i].baseName == "undecided")
				{
					continue;
				}
				for (j=i+1;j<SUIT_RANKS_BY_LENGTH.length;j++)
				{
					if (levels_array[j] == null) continue;
	    	    	
					if (levels_array[j].baseName == "undecided")
					{
						continue;
					}
	    	    	
					if (!(levels_array[i].hasSameLength(levels_array[j])))
					{
						continue;
					}
	
					if (BridgeBidUtil.isHigherRank(levels_array[j].baseName,levels_array[i].baseName))
					{
						order_changed = true;
						bidSaved = levels_array[i].baseSuit;
						levels_array[i].baseName = levels_array[j].baseName;
						levels_array[i].baseSuit = levels_array[j].baseSuit;
						levels_array[j].baseName = bidSaved.suitLabel;
						levels_array[j].baseSuit = bidSaved;
					}
				}	
			}
		}
		while (order_changed);
	}
	
	public String checkConflict(String suitName, String suitBidName)
	{
		int i;
		int j;
		Bid bid;
		LengthSuit suit;
	
		// Returns the empty string when there is no conflict, otherwise a message. Decided ranks
		// are checked in rank order, and the first conflicting rank decides the message.
		for (i=0;i<=3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
	
				if (bid.suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
				{
					//matches a length suit being bid want to look at levels
					suit = (LengthSuit) bid;
					if (suit.baseName == "undecided")
					{
						continue;
					}
					// The rank being set passes when it already holds the same suit, and otherwise
					// reports the suit it already holds.
					if (suit.suitLabel.equals(suitName))
					{
						if (BridgeBidUtil.isSameSuit(suitBidName,suit.baseName))
						{
							return "";
						}
						else
						{
							return suitName + " is already set to " + suit.baseName + " by a previous bid";
						}
					}
					else if (BridgeBidUtil.isSameSuit(suitBidName,suit.baseName))
					{
						// A different rank already holding the proposed suit is also a conflict.
						return suit.suitLabel + " is set to " + suit.baseName + " by a previous bid";
					}
				}
	
			}
		}
		return "";
	}
	
	public void collectSuitTexts(Vector<TextBlock> texts)
	{
		int i;
		int j;
		String description;
	
		description = "";
		// Real suits are read from index 3 down to 0, then the first three length ranks, then all
		// four major/minor names. Each non-empty describeUncertain text is added with a trailing
		// newline.
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				if (suitList.elementAt(j).suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = suitList.elementAt(j).describeUncertain();
	
					if (description != "")
					{
						texts.addElement(new TextBlock(description + "\n"));
					}
				}
			}
		}
	
		for (i=0;i<3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				if (suitList.elementAt(j).suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
				{
					description = suitList.elementAt(j).describeUncertain();
	
					if (description != "")
					{
						texts.addElement(new TextBlock(description + "\n"));
					}
				}
			}
		}
	
		for (i=0;i<=3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				if (suitList.elementAt(j).suitLabel.equals(MAJOR_MINOR_RANKS[i]))
				{
					description = suitList.elementAt(j).describeUncertain();
	
					if (description != "")
					{
						texts.addElement(new TextBlock(description + "\n"));
					}
				}
			}
		}
	
	}
	
	public void collectBidTexts(Vector<TextBlock> texts)
	{
		int i;
		int j;
		Bid bid;
		String description;
	
		description = "";
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j); 
				// Length entries are skipped, and each real-suit entry contributes its toString
				// text.
				if (bid instanceof LengthSuit) continue;
	
				if (bid.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = suitList.elementAt(j).toString();
	
					if (description != "")
					{
						texts.addElement(new TextBlock(description + "\n"));
					}
				}
			}
		}
	}
	
	public void collectTextsWithDefaults(Vector<TextBlock> texts)
	{
		collectTexts(texts,new Vector<String>());
	}
	
	public void collectTexts(Vector<TextBlock> texts, Vector<String> textsFound)
	{
		int i;
		int j;
		int count;
		Bid bid;
		String description;
		String found;
		description = "";
	
		// count marks where this call starts adding, so texts the caller already had do not affect
		// the fallback test.
		count = texts.size();
	
		
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
				
				if (bid.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = bid.describeUncertainSuit();
	
					if (description != "")
					{
						// A real-suit text is added unless textsFound has it. It is recorded only
						// when it does not end in "?", so a questioned text can be added again on
						// a later call with the same textsFound.
						if (!(textsFound.contains(description)))
						{
							texts.addElement(new TextBlock(description + "\n"));
						}
						if (!description.endsWith("?"))
						{
							if (!textsFound.contains(description))
							{
								textsFound.addElement(description);
							}
						}
					}
				}
			}
		}
	
		// now look at length zones too
		boolean suitsFound = (texts.size() == count);  // no significant suit information found
		
		// Rank and major/minor entries are described only when the real-suit pass added nothing
		// here, or when the entry is flagged isNonVulnerable, as the longer major/minor entries
		// built by combineWith are.
		for (i=0;i<3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
					
				if (!suitsFound && !bid.isNonVulnerable) continue;
						
				if (bid.suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
				{
					description = bid.describeUncertainSuit();
		
					// A trailing "?" is stripped before the duplicate check and recording, so the
					// same text with or without the mark is added only once.
					if (description.endsWith("?"))
					{
						found = description.substring(0,description.length()-1);
					}
					else
					{
						found = description;
					}
		
					if (description != "" && !(textsFound.contains(found)))
					{
						texts.addElement(new TextBlock(description + "\n"));
						textsFound.addElement(found);
					}
				}
			}
		}
		
		for (i=0;i<=3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
					
				if (!suitsFound && !bid.isNonVulnerable) continue;
						
				if (bid.suitLabel.equals(MAJOR_MINOR_RANKS[i]))
				{
					description = bid.describeUncertainSuit();
		
					if (description.endsWith("?"))
					{
						found = description.substring(0,description.length()-1);
					}
					else
					{
						found = description;
					}
		
					if (description != "" && !(textsFound.contains(found)))
					{
						texts.addElement(new TextBlock(description + "\n"));
						textsFound.addElement(found);
					}
				}
			}
		}
	}
	
	public void collectLabels(Vector<TextBlock> texts)
	{
		collectLabelsUnique(texts,new Vector<String>());
	}
	
	public void collectLabelsUnique(Vector<TextBlock> texts, Vector<String> textsFound)
	{
		int i;
		int j;
		int count;
		Bid bid;
		String description;
		String found;
		
		description = "";
	
		count = texts.size();
	
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
				if (bid.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = bid.describeHolding();
					if (description != "")
					{
						// Same duplicate rules as collectTexts, applied to describeHolding.
						if (!(textsFound.contains(description)))
						{
							texts.addElement(new TextBlock(description + "\n"));
						}
						if (!description.endsWith("?"))
						{
							if (!textsFound.contains(description))
							{
								textsFound.addElement(description);
							}
						}
					}
				}
			}
		}
	
		// True when the real-suit pass added no holding text, which opens the rank and major/minor
		// passes to every entry.
		boolean suitsFound = (texts.size() == count);    // no significant suit information found
	
		for (i=0;i<3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
				
				// After real-suit holdings were found, only isNonVulnerable entries are still
				// described.
				if (!suitsFound && !bid.isNonVulnerable) continue;
						
				if (bid.suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
				{
					description = bid.describeHolding();
		
					if (description.endsWith("?"))
					{
						found = description.substring(0,description.length()-1);
					}
					else
					{
						found = description;
					}
		
					if (description != "" && !(textsFound.contains(found)))
					{
						texts.addElement(new TextBlock(description + "\n"));
						textsFound.addElement(found);
					}
				}
			}
		}
	
		for (i=0;i<=3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
					
				if (!suitsFound && !bid.isNonVulnerable) continue;
						
				if (bid.suitLabel.equals(MAJOR_MINOR_RANKS[i]))
				{
					description = bid.describeHolding();
		
					if (description.endsWith("?"))
					{
						found = description.substring(0,description.length()-1);
					}
					else
					{
						found = description;
					}
		
					if (description != "" && !(textsFound.contains(found)))
					{
						texts.addElement(new TextBlock(description + "\n"));
						textsFound.addElement(found);
					}
				}
			}
		}
	
	}
	
	public void collectWrapped(Vector<String> suits, int charWidth, String linePrefix)
	{
		collectWrappedUnique(suits,charWidth,linePrefix,new Vector<String>());
	}
	
	public void collectWrappedUnique(Vector<String> suits, int charWidth, String linePrefix, Vector<String> suitsFound)
	{
		int i;
		int j;
		String descriptionLine;
		String found;
	
		descriptionLine = "";
	
		int count = suits.size();
	
		for (i=3;i>=0;i--)
		{
			for (j=0;j< suitList.size();j++)
			{
				if (suitList.elementAt(j).suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					descriptionLine = suitList.elementAt(j).describeUncertainSuit();
	
					if (descriptionLine != "")
					{
						if (!(suitsFound.contains(descriptionLine)))
						{
							addWrapped(descriptionLine,suits,charWidth,linePrefix);
						}
						if (!descriptionLine.endsWith("?"))
						{
							if (!suitsFound.contains(descriptionLine))
							{
								suitsFound.addElement(descriptionLine);
							}
						}
					}
				}
			}
		}
	
		// Unlike collectTexts, rank and major/minor lines are added only when the real-suit pass
		// added nothing, with no isNonVulnerable exception.
		boolean noneAdded = (suits.size() == count);
	
		// now look at length zones too
		if (noneAdded)
		{
			// Lines go through addWrapped, so one description can become several output lines.
			for (i=0;i<3;i++)
			{
				for (j=0;j< suitList.size();j++)
				{
					if (suitList.elementAt(j).suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
					{
						descriptionLine = suitList.elementAt(j).describeUncertainSuit();
	
						if (descriptionLine.endsWith("?"))
						{
							found = descriptionLine.substring(0,descriptionLine.length()-1);
						}
						else
						{
							found = descriptionLine;
						}
	
						if (descriptionLine != "" && !(suitsFound.contains(found)))
						{
							addWrapped(descriptionLine,suits,charWidth,linePrefix);
							suitsFound.addElement(found);
						}
					}
				}
			}
	
			for (i=0;i<=3;i++)
			{
				for (j=0;j< suitList.size();j++)
				{
					if (suitList.elementAt(j).suitLabel.equals(MAJOR_MINOR_RANKS[i]))
					{
						descriptionLine = suitList.elementAt(j).describeUncertainSuit();
	
						if (descriptionLine.endsWith("?"))
						{
							found = descriptionLine.substring(0,descriptionLine.length()-1);
						}
						else
						{
							found = descriptionLine;
						}
	
						if (descriptionLine != "" && !(suitsFound.contains(found)))
						{
							addWrapped(descriptionLine,suits,charWidth,linePrefix);
							suitsFound.addElement(found);
						}
					}
				}
			}
		}
	}
	
	public void collectOrderedNames(Vector<String> suits)
	{
		int i;
		int j;
		String descriptionLine;
		
		descriptionLine = "undecided";
		
		int count = suits.size();
		
		for (i=3;i>=0;i--)
		{
			for (j=0;j< suitList.size();j++)
			{
				if (suitList.elementAt(j).suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					descriptionLine = suitList.elementAt(j).describeLowercase();
	
					if (descriptionLine != "")
					{
						suits.addElement(descriptionLine);
					}
				}
			}
		}
	
		// Falls back to rank and major/minor names only when no real suit produced a lowercase
		// description. No duplicate check is made.
		if (suits.size() == count)
		{
			for (i=0;i<3;i++)
			{
				for (j=0;j< suitList.size();j++)
				{
					if (suitList.elementAt(j).suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
					{
						descriptionLine = suitList.elementAt(j).describeLowercase();
	   	
						if (descriptionLine != "")
						{
							suits.addElement(descriptionLine);
						}
					}
				}
			}
			
			for (i=0;i<=3;i++)
			{
				for (j=0;j< suitList.size();j++)
				{
					if (suitList.elementAt(j).suitLabel.equals(MAJOR_MINOR_RANKS[i]))
					{
						descriptionLine = suitList.elementAt(j).describeLowercase();
	   				
						if (descriptionLine != "")
						{
							suits.addElement(descriptionLine);
						}
					}
				}
			}
		}
	}
	
	public void collectSuitNotes(Vector<TextBlock> texts)
	{
		int i;
		int j;
		Bid bid;
		String description;
	
		description = "";
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j);
				// Length entries are skipped even though they cannot carry a real-suit label, and
				// only partner-uncertainty notes are collected.
				if (bid instanceof LengthSuit) continue; 
	
				if (bid.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = bid.describePartnerUncertain();
	
					if (description != "")
					{
						texts.addElement(new TextBlock(description + "\n"));
					}
				}
			}
		}
	}
	
	public void collectWrappedNotes(Vector<String> suits, int charWidth, String linePrefix)
	{
		int i;
		int j;
		Bid bid;
		for (i=3;i>=0;i--)
		{
			for (j=0;j< suitList.size();j++)
			{
				bid = suitList.elementAt(j);
				if (bid instanceof LengthSuit) continue;
				if (bid.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					// Each real suit's partner note is split and wrapped by addWrapped; empty
					// notes add nothing.
					addWrapped(suitList.elementAt(j).describePartnerUncertain(),suits,charWidth,linePrefix);
				}
			}
		}
	}
	public void collectNotes(Vector<String> suits)
	{
		int i;
		int j;
		Bid bid;
		String description;
	
		description = "";
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				bid = suitList.elementAt(j); 
				if (bid instanceof LengthSuit) continue; 
	
				if (bid.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = bid.describePartnerUncertain();
	
					if (description != "")
					{
						suits.addElement(description);
					}
				}
			}
		}
	}
	
	public boolean hasAnyText()
	{
		int i;
		int j;
		Bid suit;
		String description;
	
		description = "";
		// Returns true at the first non-empty text: partner notes for real suits, then uncertainty
		// texts for length ranks 0 to 3, then for the major/minor entries.
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				suit = suitList.elementAt(j);
				if (suit instanceof LengthSuit) continue;
	
				if (suit.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = suitList.elementAt(j).describePartnerUncertain();
	
					if (description != "")
					{
						return true;
					}
				}
			}
		}
	
		for (i=0;i<=3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				if (suitList.elementAt(j).suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
				{
					description = suitList.elementAt(j).describeUncertainSuit();
					if (description != "")
					{
						return true;
					}
				}
			}
		}
	
		for (i=0;i<=3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				if (suitList.elementAt(j).suitLabel.equals(MAJOR_MINOR_RANKS[i]))
				{
					description = suitList.elementAt(j).describeUncertainSuit();
					if (description != "")
					{
						return true;
					}
				}
			}
		}
	
		return false;
	}
	
	
	public void collectFallbackTexts(Vector<TextBlock> texts)
	{
		int i;
		int j;
		Bid suit;
		String description;
	
		description = "";
	
		// found169experiment records whether any real-suit partner note was added. When one was,
		// the rank and major/minor passes are skipped.
		boolean found169experiment = false;
		
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				suit = suitList.elementAt(j); 
				if (suit instanceof LengthSuit) continue;
				
				if (suit.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = suit.describePartnerUncertain();
	
					if (description != "")
					{
						texts.addElement(new TextBlock(description  + "\n"));
						found169experiment = true;
					}
				}
			}
		}
	
		if (found169experiment)
		{
			return;
		}

		// now look at length zones too
		for (i=0;i<3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				suit = suitList.elementAt(j);
						
				if (suit.suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
				{
					description = suit.describeUncertainSuit();
					if (description != "")
					{
						texts.addElement(new TextBlock(description + "\n"));
					}
				}
			}
		}
	    
		for (i=0;i<=3;i++)
		{
			for (j=0;j<suitList.size();j++)
			{
				suit = suitList.elementAt(j);
						
				if (suit.suitLabel.equals(MAJOR_MINOR_RANKS[i]))
				{
					description = suit.describeUncertainSuit();
					if (description != "")
					{
						texts.addElement(new TextBlock(description + "\n"));
					}
				}
			}
		}
	}
	
	public void collectLabelsOrdered(Vector<String> texts)
	{
		int i;
		int j;
		int count;
		Bid suit;
		String description;
		
		description = "";
	
		// Holding texts for real suits are collected first, with no duplicate check; rank and
		// major/minor holdings are added only when none of those were found.
		count = texts.size();
	
		for (i=3;i>=0;i--)
		{
			for (j=0;j<suitList.size();j++)
			{
				suit = suitList.elementAt(j); 
	
				if (suit.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					description = suit.describeHolding();
					if (description != "")
					{
						texts.addElement(description);
					}
				}
			}
		}
	
		boolean suitsFound = (texts.size() == count);    // no significant suit information found
	
		if (suitsFound)
		{
			for (i=0;i<3;i++)
			{
				for (j=0;j<suitList.size();j++)
				{
					suit = suitList.elementAt(j);
	    			
					if (suit.suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
					{
						description = suit.describeHolding();
						if (description != "")
						{
							texts.addElement(description);
						}
					}
				}
			}
	    
			for (i=0;i<=3;i++)
			{
				for (j=0;j<suitList.size();j++)
				{
					suit = suitList.elementAt(j);
	    			
					if (suit.suitLabel.equals(MAJOR_MINOR_RANKS[i]))
					{
						description = suit.describeHolding();
						if (description != "")
						{
							texts.addElement(description);
						}
					}
				}
			}
		}
	
	}
	
	
	//check if two sets of suit knowledge are different
	public boolean differsFrom(ProxySuits copyhand)
	{
		boolean different;
		int j;
		Bid suit;
		Bid otherSuit;
	
		different = false;
	
		// Returns false when every real suit present is invited, which includes the case of no
		// real suits at all.
		boolean all_invited = true;
		for (j=0;j<SUIT_NAMES_PLURAL_4.length;j++)
		{
			suit = findSuit(SUIT_NAMES_PLURAL_4[j]);
			if (suit != null && !suit.isInvited)
			{
				all_invited = false;
			}
		}
		if (all_invited)
		{
			different = false;
			return different;
		}

		
		// A difference is an uninvited suit here that is missing there, or a suit missing here
		// that is present there. Ranges and flags are not compared.
		for (j=0;j<SUIT_NAMES_PLURAL_4.length;j++)
		{
			suit = findSuit(SUIT_NAMES_PLURAL_4[j]);
			otherSuit = copyhand.findSuit(SUIT_NAMES_PLURAL_4[j]);
			
			if (suit != null && !suit.isInvited && otherSuit == null)
			{
				different = true;
				break;
			}
			else if (suit == null && otherSuit != null)
			{
				different = true;
				break;
			}
		}
	
		return different;
	}
	
	public String describe()
	{
		Bid suit;
		int i;
		String description;
	
		// An empty list gives "scp(0)". Otherwise the entry count and the first entry's contract
		// text lead, the other entries follow after commas in list order, and the whole is wrapped
		// in "scp(...)".
		if (suitList.size() == 0)
		{
			description = "scp(0)";
		}
		else
		{
			description = "";
			for (i=0;i< suitList.size();i++)
			{
				suit = suitList.elementAt(i);
	
				if (description == "")
				{
					description = suitList.size() + " " + suit.describeContractText();
				}
				else
				{
					description = description + ", " + suit.describeContractText();
				}
			}
	
			description = "scp(" + description + ")";
		}
	
		return description;
	}
	
	//show all suit knowledge about this hand.
	public void showSuits()
	{
		Bid suit;
	
		// startupStage is raised before the output and lowered after it, ending at the value it
		// had on entry.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits " + TextUtils.hashCode(this) +  " num suits = " + suitList.size());
	
		for (int i=0;i< suitList.size();i++)
	    {
			suit = suitList.elementAt(i);
			// Calls reset() on every entry in list order between the two printed lines.
			suit.reset();
		}
	
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits " + TextUtils.hashCode(this) +  " done");
		BridgeGameMain.startupStage--;
	}
	
	//show the suits grouped in several orders
	public void showSuitsDetailed()
	{
		Bid suit;
		BridgeGameMain.startupStage++;
	
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits " + TextUtils.hashCode(this) +  " num suits = " + suitList.size());
	
		// Increments and decrements of startupStage balance across the method. Each group is
		// printed one level deeper than the header.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits by suit");
		BridgeGameMain.startupStage++;
		for (int i=0;i< suitList.size();i++)
		{
			suit = suitList.elementAt(i);
			suit.reset();
		}
		BridgeGameMain.startupStage--;
	
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits by pref suit");
		BridgeGameMain.startupStage++;
		// Visits entries in the order of preferredSuits, matching on suitName rather than
		// suitLabel. A name recorded several times visits its entry several times.
		for (int j=0;j<preferredSuits.size();j++)
		{
			for (int i=0;i< suitList.size();i++)
			{
				suit = suitList.elementAt(i);
				if (suit.suitName.equals(preferredSuits.elementAt(j)))
				{
					suit.reset();
				}
			}
		}
		BridgeGameMain.startupStage--;
	
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits by suit name");
		BridgeGameMain.startupStage++;
		for (int i=3;i>=0;i--)
		{
			for (int j=0;j< suitList.size();j++)
			{
				suit = suitList.elementAt(j);
				if (suit.suitLabel.equals(SUIT_NAMES_PLURAL_4[i]))
				{
					suit.reset();
				}
			}
		}
		BridgeGameMain.startupStage--;
	
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits by length");
		BridgeGameMain.startupStage++;
		for (int i=0;i<=3;i++)
		{
			for (int j=0;j< suitList.size();j++)
			{
				suit = suitList.elementAt(j);
				if (suit.suitLabel.equals(SUIT_RANKS_BY_LENGTH[i]))
				{
					suit.reset();
				}
			}
		}
		BridgeGameMain.startupStage--;
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits by maj/min");
		BridgeGameMain.startupStage++;
		for (int i=0;i<=3;i++)
		{
			for (int j=0;j< suitList.size();j++)
			{
				suit = suitList.elementAt(j);
				if (suit.suitLabel.equals(MAJOR_MINOR_RANKS[i]))
				{
					suit.reset();
				}
			}
		}
		BridgeGameMain.startupStage--;
	
		BridgeGameMain.startupStage--;
		System.out.println(TextUtils.indent() + "bbproxysuits showProxysuits " + TextUtils.hashCode(this) + " done");
		BridgeGameMain.startupStage--;
	}
	
	private void addWrapped(String text, Vector<String> texts, int charWidth, String linePrefix)
	{
		// Splits only at the first newline. A newline at the start or end is dropped; one in the
		// middle yields two parts, and the second part keeps any later newlines.
		if (text == "") { return ; }
		
		int cr = text.indexOf("\n");
		if (cr <0)
		{
			if (text.length() > charWidth)
			{
				TextUtils.wrapWords(text, texts, charWidth, linePrefix);
			}
			else
			{
				texts.addElement(text);
			}
		}
		else if (cr == 0)
		{
			// Each part is added whole when it fits in charWidth, and passed to
			// TextUtils.wrapWords with the prefix when it is longer.
			String line = text.substring(1);
			if (line.length() > charWidth)
			{
				TextUtils.wrapWords(line, texts, charWidth, linePrefix);
			}
			else
			{
				texts.addElement(line);
			}
		}
		else if (cr == (text.length() - 1))
		{
			String line = text.substring(0,cr);
			if (line.length() > charWidth)
			{
				TextUtils.wrapWords(line, texts, charWidth, linePrefix);
			}
			else
			{
				texts.addElement(line);
			}
		}
		else
		{
			// Example: "ab\ncd" with a width of 10 adds "ab" and then "cd".
			String line = text.substring(0,cr);
			if (line.length() > charWidth)
			{
				TextUtils.wrapWords(line, texts, charWidth, linePrefix);
			}
			else
			{
				texts.addElement(line);
			}
			line = text.substring(cr + 1);
			if (line.length() > charWidth)
			{
				TextUtils.wrapWords(line, texts, charWidth, linePrefix);
			}
			else
			{
				texts.addElement(line);
			}
		}
	}
}
