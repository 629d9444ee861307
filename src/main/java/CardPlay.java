import java.util.Vector;

/**
 * The CardPlay class represents a played card and contains links into other
 * data structures that record the bidding state and interpretation associated
 * with the trick in which the card was played.
 */
public class CardPlay implements BridgeConstants2, BridgeStrings,
	LayoutConstants, DebugMenuConstants
{
	protected Player player;

	private Card card;

	private String rank;

	private String suit;

	private int rankIndex;

	private int trickNumber;

	private int seat;

	private PathSet analysis;

	private BridgeHand actualHand;

	private BridgeHand inferredHand;

	private PlayGrid primaryNotes;

	private PlayGrid secondaryNotes;

	public FutureTricks biddingState;

	public int rowIndex;

	public int columnIndex;

	/**
	 * Constructor for a card played by a player
	 */
	public CardPlay(Player player, String rank, String suit, boolean addToHand,
		FutureTricks fullTricks)
	{
		this.player = player;
		this.rank = rank.trim();
		this.suit = suit.trim();
		// A null fullTricks falls back to the player's current suggestion, which requires the
		// player to be a BridgePlayer.
		if (fullTricks == null)
		{
			biddingState = ((BridgePlayer) player).futureTricks;
		}
		else
		{
			biddingState = fullTricks;
		}

		// Set remaining defaults
		rowIndex = -1;
		columnIndex = -1;
		// With addToHand the card is added to the player's hand. Otherwise an existing card is
		// looked up in it.
		if (addToHand)
		{
			card = this.player.getHand().addCard(suit, rank);
		}
		else
		{
			card = this.player.getHand().getCard(suit, rank);
		}
		rankIndex = TextUtils.indexOfIgnoreCase(this.rank, CARD_RANK_NAMES_NUMERIC);
		trickNumber = 0;
		seat = 0;
	}

	/**
	 * Method to display the card play as a String
	 * 
	 * @return Printable string
	 */
	@Override
	public String toString()
	{
		return player + " " + card.getLongName();
	}

	/**
	 * Method to get the player
	 * 
	 * @return Player
	 */
	public Player getPlayer()
	{
		return player;
	}

	/**
	 * Method to get the card
	 * 
	 * @return Card
	 */
	public Card getCard()
	{
		return card;
	}

	/**
	 * Method to get the shortest card name, e.g., "C5"
	 * 
	 * @return Card name
	 */
	public String getShortLabel()
	{
		// Error check
		if (rank.equals(""))
		{
			// An empty rank stands for a suit-only play, so only the suit initial is returned. The
			// suit must be non-empty, or substring throws.
			return suit.substring(0, 1);
		}

		// Construct the list
		return suit.substring(0, 1)
			+ TextUtils.getWord("2 3 4 5 6 7 8 9 T J Q K A", rankIndex + 1);
	}

	/**
	 * Method to get the longer card name
	 * 
	 * @return Card name
	 */
	public String getNamedLabel()
	{
		// Error check
		if (rank.equals(""))
		{
			return suit.substring(0, 1);
		}

		// Construct the list
		return CARD_RANK_SYMBOLS_10[rankIndex] + " " + suit.substring(0, 1);
	}

	/**
	 * Method to get the much longer card name
	 * 
	 * @return Card name
	 */
	public String getWordLabel()
	{
		// Error check
		if (rank.equals(""))
		{
			return suit.substring(0, 1);
		}

		// Construct the list
		return CARD_RANK_SYMBOLS_PADDED_10[rankIndex] + " "
			+ suit.substring(0, 1);
	}

	/**
	 * Method to get the compact card name marker
	 * 
	 * @return Card name
	 */
	public String getCompactLabel()
	{
		// Error check
		if (rank.equals(""))
		{
			return suit.substring(0, 1);
		}

		// Construct the list
		return CARD_RANK_SYMBOLS[rankIndex] + suit.substring(0, 1);
	}

	/**
	 * Method to get the padded card name, e.g., "10 C"
	 * 
	 * @return Card name
	 */
	public String getHtmlLabel()
	{
		// Error check
		if (rank.equals(""))
		{
			return TextUtils.padLeft(suit.substring(0, 1), 4);
		}

		// Construct the list
		return TextUtils.padRight(TextUtils.getWord("2 3 4 5 6 7 8 9 10 J Q K A",
			rankIndex + 1)
			+ " " + suit.substring(0, 1), 4);
	}

	/**
	 * Method to get a default card name
	 * 
	 * @return Card name
	 */
	private String getDescription()
	{
		// Error check
		if (rank.equals(""))
		{
			return suit;
		}
		// Guards the array lookup below when the rank was not found among the known rank names.
		if (rankIndex == -1)
		{
			return suit;
		}
		String rankName = CARD_RANK_SYMBOLS_10[rankIndex];
		// Avoids a doubled plural: "Spades" stays as it is, while "Club" becomes "Clubs".
		if (suit.endsWith("s"))
		{
			return rankName + " of " + suit;
		}
		return rankName + " of " + suit + "s";
	}

	/**
	 * Method to get the seat of the player who made the play
	 * 
	 * @return Seat index
	 */
	public int getSeat()
	{
		// Reports the player's trick count rather than the seat field stored by setTrickAndSeat.
		return player.getTrickCount();
	}

	/**
	 * Method to get the player making a play
	 * 
	 * @return Display name
	 */
	public String getPlayerName()
	{
		return player.getName();
	}

	/**
	 * Method to save the bidding state in the player and lock the suggestion
	 */
	public void commitToPlayer()
	{
		((BridgePlayer) player).futureTricks = biddingState;
		((BridgePlayer) player).suggestionLocked = true;
		return;
	}

	/**
	 * Method to get the rank of the recorded card
	 * 
	 * @return Card rank
	 */
	public String getRank()
	{
		return rank;
	}

	/**
	 * Method to get the numeric rank of a card used for sorting
	 * 
	 * @return Card rank index
	 */
	public int getRankIndex()
	{
		return rankIndex;
	}

	/**
	 * Method to get the suit of the recorded card
	 * 
	 * @return Suit
	 */
	public String getSuit()
	{
		return suit;
	}

	/**
	 * Method to get the suit name
	 * 
	 * @return Played suit
	 */
	public String getSuitName()
	{
		int suitIndex = TextUtils.indexOfIgnoreCase(suit,
			SUIT_NAMES_SINGULAR_ALT, SUIT_NAMES_PLURAL_ALT);
		return SUIT_CONTROL_CHARS[suitIndex];
	}

	/**
	 * Method to get the suit numeric index
	 * 
	 * @return Played suit
	 */
	public int getSuitIndex()
	{
		int retVal = TextUtils.indexOfIgnoreCase(suit, SUIT_NAMES_SINGULAR_ALT,
			SUIT_NAMES_PLURAL_ALT);
		return retVal;
	}

	/**
	 * Method to update saved trick and seat data
	 */
	public void setTrickAndSeat(int trickNumber, int tempSeat)
	{
		this.trickNumber = trickNumber;
		// Keeps the seat within 0..3 for non-negative input, e.g. 6 becomes 2. A negative value
		// stays negative and is later labelled "?th".
		seat = tempSeat - (tempSeat / 4) * 4;
		return;
	}

	/**
	 * Method to provide a descriptive label for the trick, e.g., "4th trick"
	 * 
	 * @return Full label
	 */
	private String getTrickLabel()
	{
		// Only 1..13 are valid trick numbers. The default of 0, before setTrickAndSeat is called,
		// yields the warning label.
		switch (trickNumber)
		{
			case 1 :
				return "1st trick";

			case 2 :
				return "2nd trick";

			case 3 :
				return "3rd trick";

			case 4 :
				return "4th trick";

			case 5 :
				return "5th trick";

			case 6 :
				return "6th trick";

			case 7 :
				return "7th trick";

			case 8 :
				return "8th trick";

			case 9 :
				return "9th trick";

			case 10 :
				return "10th trick";

			case 11 :
				return "11th trick";

			case 12 :
				return "12th trick";

			case 13 :
				return "13th trick";
		}

		// Warn of extemporaneous trick count
		return "??? Trick";
	}

	/**
	 * Method to provide a descriptive trick count, e.g., "4th"
	 * 
	 * @return Full label
	 */
	public String getTrickOrdinal()
	{
		switch (trickNumber)
		{
			case 1 :
				return "1st";

			case 2 :
				return "2nd";

			case 3 :
				return "3rd";

			case 4 :
				return "4th";

			case 5 :
				return "5th";

			case 6 :
				return "6th";

			case 7 :
				return "7th";

			case 8 :
				return "8th";

			case 9 :
				return "9th";

			case 10 :
				return "10th";

			case 11 :
				return "11th";

			case 12 :
				return "12th";

			case 13 :
				return "13th";
		}

		// Warn of extemporaneous trick count
		return "???";
	}

	/**
	 * Method to provide a descriptive seat label, e.g., "1st"
	 * 
	 * @return Full label
	 */
	private String getSeatOrdinal()
	{
		switch (seat)
		{
			case 0 :
				return "1st";

			case 1 :
				return "2nd";

			case 2 :
				return "3rd";

			case 3 :
				return "4th";
		}

		// Warn of extemporaneous seat count
		return "?th";
	}

	/**
	 * Method to save the analysis for a CardPlay object
	 */
	public void setAnalysis(PathSet pathSet)
	{
		analysis = pathSet;
		return;
	}

	/**
	 * Method to get the analysis from a CardPlay object
	 */
	public PathSet getAnalysis()
	{
		return analysis;
	}

	/**
	 * Method to save the actual hands for this CardPlay object
	 */
	public void setActualHand(BridgeHand player)
	{
		actualHand = player;
		return;
	}

	/**
	 * Method to get the actual hands for this CardPlay object
	 */
	public BridgeHand getActualHand()
	{
		return actualHand;
	}

	/**
	 * Method to save the inferred hands for this CardPlay object
	 */
	public void setInferredHand(BridgeHand player)
	{
		inferredHand = player;
		return;
	}

	/**
	 * Method to get the inferred hands for this CardPlay object
	 */
	public BridgeHand getInferredHand()
	{
		return inferredHand;
	}

	/**
	 * Method to save the first-level notes from a CardPlay object
	 */
	public void setPrimaryNotes(PlayGrid noteGrid)
	{
		primaryNotes = noteGrid;
		return;
	}

	/**
	 * Method to get the first-level notes from a CardPlay object
	 */
	public PlayGrid getPrimaryNotes()
	{
		return primaryNotes;
	}

	/**
	 * Method to save the second-level notes from a CardPlay object
	 */
	public void setSecondaryNotes(PlayGrid noteGrid)
	{
		secondaryNotes = noteGrid;
		return;
	}

	/**
	 * Method to get the second-level notes from a CardPlay object
	 */
	public PlayGrid getSecondaryNotes()
	{
		return secondaryNotes;
	}

	/**
	 * Method to construct a section of the report describing the trick and the
	 * bidding information found for each hand
	 * 
	 * @return Vector
	 */
	public Vector<TextBlock> buildTrickReport()
	{
		// Track which seats have played in the trick
		boolean[] seenSeat = new boolean[4];
		for (int i = 0; i < 4; i++)
		{
			seenSeat[i] = false;
		}

		// Extract latest trick information
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock("Information from the trick:", 320));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 4));
		String temp = player.getName() + " played " + getSeatOrdinal()
			+ " on the " + getTrickLabel() + ".";
		output.addElement(new TextBlock(temp));
		// A trick number of 0 means no trick is recorded, so the card line is skipped. getTrick is
		// zero-based, hence the minus one.
		if (trickNumber > 0)
		{
			output.addElement(new TextBlock("\n\n"));
			output.addElement(new TextBlock(20480, 6));
			TrickState trickHistory = BridgeGameMain.gameView
				.getTrick(trickNumber - 1);
			if (trickHistory != null)
			{
				for (int i = 0; i < trickHistory.getCardCount(); i++)
				{
					CardPlay step = trickHistory.getPlay(i);
					if (step != null)
					{
						if (i > 0)
						{
							output.addElement(new TextBlock("   "));
						}
						temp = SEAT_LETTERS_UPPER[step.getPlayer().getTrickCount()]
							+ ":\u2006\u2006";
						output.addElement(new TextBlock(temp));
						Card card = step.getCard();
						temp = card.getSuitAlias();
						output
							.addElement(new TextBlock(temp, card
								.getHighCardPoints()));
						temp = "\u2006\u2006" + card.getRankAlias();
						// The comparison is by identity: only the exact card object held as the
						// trick's highest is highlighted.
						if (card == trickHistory.getHighestCard())
						{
							output.addElement(new TextBlock(temp, 6));
						}
						else
						{
							output.addElement(new TextBlock(temp));
						}

						// Remember seat is seen
						seenSeat[step.getPlayer().getTrickCount()] = true;
					}
					// Stops after this play, so later cards in the trick are neither shown nor
					// marked in seenSeat. This keeps the hand rendering consistent with what had
					// been seen at this point.
					if (this == step)
					{
						break;
					}
				}
			}
		}
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 2));

		// Add bidding summary
		appendBiddingInfo(output);
		output.addElement(new TextBlock("\n"));

		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("Actual hands:", 320));
		output.addElement(new TextBlock("\n\n"));

		// Append four-hand construct into description
		output.addElement(new TextBlock(20480, 8));
		BridgeBidUtil.renderHand(actualHand, output, seenSeat);

		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("Inferred hands:", 320));
		output.addElement(new TextBlock("\n\n"));

		// Append four-hand construct into description
		output.addElement(new TextBlock(20480, 8));
		BridgeBidUtil.renderHand(inferredHand, output, seenSeat);
		return output;
	}

	/**
	 * Method to construct a section of the report describing the contract, the
	 * trick and the bidding information found for each hand
	 * 
	 * @return Vector
	 */
	public Vector<TextBlock> buildSummaryReport()
	{
		// Track which seats have played in the trick
		boolean[] seenSeat = new boolean[4];
		for (int i = 0; i < 4; i++)
		{
			seenSeat[i] = false;
		}

		// Extract latest trick information
		Vector<TextBlock> output = new Vector<TextBlock>();
		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("\n"));
		String temp = BridgeGameMain.gameView.getDeclarerName() + " is playing "
			+ BridgeGameMain.gameView.getContractLevel() + " "
			+ BridgeGameMain.gameView.getContractSuit();
		if (BridgeGameMain.gameView.isDoubled())
		{
			temp += " doubled";
		}
		if (BridgeGameMain.gameView.isRedoubled())
		{
			temp += " and redoubled";
		}
		output.addElement(new TextBlock(temp, 320));
		output.addElement(new TextBlock("\n"));
		// Unlike the trick report, this summary also states the contract, and it shows actual and
		// inferred hands side by side.
		temp = player.getName() + " played " + getSeatOrdinal() + " on the "
			+ getTrickLabel() + ".";
		output.addElement(new TextBlock(temp, 320));
		if (trickNumber > 0)
		{
			output.addElement(new TextBlock("\n\n"));
			output.addElement(new TextBlock(20480, 4));

			// Build trick description
			TrickState trickHistory = BridgeGameMain.gameView
				.getTrick(trickNumber - 1);
			if (trickHistory != null)
			{
				for (int i = 0; i < trickHistory.getCardCount(); i++)
				{
					CardPlay step = trickHistory.getPlay(i);
					if (step != null)
					{
						if (i > 0)
						{
							output.addElement(new TextBlock("   "));
						}
						temp = SEAT_LETTERS_UPPER[step.getPlayer().getTrickCount()]
							+ ":\u2006\u2006";
						output.addElement(new TextBlock(temp));
						Card card = step.getCard();
						temp = card.getSuitAlias();
						output
							.addElement(new TextBlock(temp, card
								.getHighCardPoints()));
						temp = "\u2006\u2006" + card.getRankAlias();
						if (card == trickHistory.getHighestCard())
						{
							output.addElement(new TextBlock(temp, 6));
						}
						else
						{
							output.addElement(new TextBlock(temp));
						}

						// Remember seat is seen
						seenSeat[step.getPlayer().getTrickCount()] = true;
					}
					if (this == step)
					{
						break;
					}
				}
			}
		}
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 2));

		// Add bidding summary
		appendBiddingInfo(output);
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(20480, 2));
		output
			.addElement(new TextBlock(
				"Actual hands:                                                      Inferred hands:",
				320));
		output.addElement(new TextBlock("\n\n"));

		// Append four-hand construct into description
		output.addElement(new TextBlock(20480, 8));
		// Unlike buildTrickReport, this call passes no seenSeat, so the per-seat flags gathered
		// above are not used here.
		BridgeBidUtil.renderHandPair(actualHand, inferredHand, output);
		output.addElement(new TextBlock("\n\n"));
		return output;
	}

	/**
	 * Method to construct a summary of bidding information laid out by seat
	 * 
	 * @param output
	 *            Vector to add text
	 */
	private void appendBiddingInfo(Vector<TextBlock> output)
	{
		// Lines collected for each seat
		Vector northInfo = null;
		Vector eastInfo = null;
		Vector southInfo = null;
		Vector westInfo = null;

		output.addElement(new TextBlock(20480, 2));
		output.addElement(new TextBlock("Information from the bidding:", 320));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock(20480, 4));
		DealEntryCollector bids = BridgeGameMain.gameView.getEntryCollector();
		// Each seat gets a list beginning with its compass name, then its plain comments, then
		// suits from index 3 down to 0.
		for (int seat = 0; seat < 4; seat++)
		{
			Vector tempList = new Vector();
			if (seat == 0)
			{
				northInfo = tempList;
			}
			else if (seat == 1)
			{
				eastInfo = tempList;
			}
			else if (seat == 2)
			{
				southInfo = tempList;
			}
			else
			{
				westInfo = tempList;
			}

			// Start with direction letter
			tempList.addElement(SEAT_NAMES_COMPASS[seat]);

			// Add entries comments
			int test = bids.plainEntries.size();
			if (test > 0)
			{
				for (int i = 0; i < test; i++)
				{
					PlainEntry entry = bids.plainEntries.elementAt(i);
					// id carries the seat index for every entry kind checked here.
					if (entry.id == seat)
					{
						tempList.addElement("  " + entry.text + " "
							+ entry.start + " " + entry.length);
					}
				}
			}

			// Continue with information about each suit
			for (int suit = 3; suit > -1; suit--)
			{
				// A suit is listed if it appears in either the suit entries or the length entries.
				// Only the first matching length entry supplies the count and detail.
				boolean addSuit = false;

				// Look in suit entries collector
				test = bids.suitEntries.size();
				if (test > 0)
				{
					for (int i = 0; i < test; i++)
					{
						StyledSpan entry = bids.suitEntries.elementAt(i);
						if ((entry.styleCode == seat)
							&& (entry.startOffset == suit))
						{
							addSuit = true;
							break;
						}
					}
				}

				// Look in suit lengths collector also
				if (addSuit == false)
				{
					test = bids.lengthEntries.size();
					if (test > 0)
					{
						for (int i = 0; i < test; i++)
						{
							CardCountEntry entry = bids.lengthEntries
								.elementAt(i);
							if ((entry.styleCode == seat)
								&& (entry.startOffset == suit))
							{
								addSuit = true;
								break;
							}
						}
					}
				}

				// Construct details string if present
				if (addSuit == true)
				{
					String details = "";
					test = bids.lengthEntries.size();
					if (test > 0)
					{
						for (int i = 0; i < test; i++)
						{
							CardCountEntry entry = bids.lengthEntries
								.elementAt(i);
							if ((entry.styleCode == seat)
								&& (entry.startOffset == suit))
							{
								details = " " + entry.count + " " + entry.detail;
								break;
							}
						}
					}

					// Add the suit description
					tempList.addElement("  " + SUIT_NAMES_PLURAL_ALT[suit]
						+ details);

					// Add any associated comments
					test = bids.suitEntries.size();
					if (test > 0)
					{
						for (int i = 0; i < test; i++)
						{
							StyledSpan entry = bids.suitEntries.elementAt(i);
							if ((entry.styleCode == seat)
								&& (entry.startOffset == suit))
							{
								tempList.addElement("    " + entry.text + " "
									+ entry.endOffset + " " + entry.lineIndex);
							}
						}
					}
				}
			}
		}

		// Measure the widest line of each seat
		int northSize = 0;
		// All four lists are non-null here because the loop above assigns one for each of seats
		// 0..3.
		for (int i = 0; i < northInfo.size(); i++)
		{
			String temp = (String) northInfo.elementAt(i);
			if (temp.length() > northSize)
			{
				northSize = temp.length();
			}
		}
		int eastSize = 0;
		for (int i = 0; i < eastInfo.size(); i++)
		{
			String temp = (String) eastInfo.elementAt(i);
			if (temp.length() > eastSize)
			{
				eastSize = temp.length();
			}
		}
		int westSize = 0;
		for (int i = 0; i < westInfo.size(); i++)
		{
			String temp = (String) westInfo.elementAt(i);
			if (temp.length() > westSize)
			{
				westSize = temp.length();
			}
		}
		int southSize = 0;
		for (int i = 0; i < southInfo.size(); i++)
		{
			String temp = (String) southInfo.elementAt(i);
			if (temp.length() > southSize)
			{
				southSize = temp.length();
			}
		}
		// The 10 matches the ten-space gap placed between west and east below. Example: west 12,
		// east 8, widest of north and south 14 gives 30, and pad = (30 - 14) / 2 = 8.
		int adjacentSize = westSize + 10 + eastSize;
		int pad;
		if (northSize > southSize)
		{
			pad = adjacentSize - northSize;
		}
		else
		{
			pad = adjacentSize - southSize;
		}
		pad /= 2;

		// Add the individual players
		for (int i = 0; i < northInfo.size(); i++)
		{
			String temp = TextUtils.padRight(" ", pad)
				+ (String) northInfo.elementAt(i);
			output.addElement(new TextBlock(temp));
			output.addElement(new TextBlock("\n"));
		}
		output.addElement(new TextBlock("\n"));
		int pairs;
		// Rows run to the longer of west and east. A missing west line is padded to westSize so
		// east stays aligned.
		if (westInfo.size() > eastInfo.size())
		{
			pairs = westInfo.size();
		}
		else
		{
			pairs = eastInfo.size();
		}
		for (int i = 0; i < pairs; i++)
		{
			String temp;
			if (i < westInfo.size())
			{
				if (i < eastInfo.size())
				{
					temp = TextUtils.padRight((String) westInfo.elementAt(i),
						westSize)
						+ "          " + (String) eastInfo.elementAt(i);
				}
				else
				{
					// With no east line the west text needs no padding after it.
					temp = (String) westInfo.elementAt(i);
				}
			}
			else
			{
				temp = TextUtils.padRight(" ", westSize) + "          "
					+ (String) eastInfo.elementAt(i);
			}
			output.addElement(new TextBlock(temp));
			output.addElement(new TextBlock("\n"));
		}
		output.addElement(new TextBlock("\n"));
		for (int i = 0; i < southInfo.size(); i++)
		{
			String temp = TextUtils.padRight(" ", pad)
				+ (String) southInfo.elementAt(i);
			output.addElement(new TextBlock(temp));
			output.addElement(new TextBlock("\n"));
		}
		return;
	}

	/**
	 * Method to append the "explainer" notes after analysis has been completed
	 * 
	 * @param output
	 *            Vector containing the accumulating messages
	 * @param multipleViews
	 *            Flag passed on to the main group description
	 */
	public void appendHandNotes(Vector<TextBlock> output, boolean multipleViews)
	{
		appendSection(output, BidExplainer.describeMainGroup(analysis,
			multipleViews));
		appendSection(output, BidExplainer.describeActiveBid(analysis));
		appendSection(output, BidExplainer.describeAssessment(analysis));
		appendDefaultPlayNote(output, BidExplainer.describeConditions(analysis));
		return;
	}

	/**
	 * Method to append a section to an accumulating list of messages
	 * 
	 * @param output
	 *            Vector containing the accumulating messages
	 * @param section
	 *            Vector containing a new section to be added on
	 */
	private void appendSection(Vector<TextBlock> output, Vector<TextBlock> section)
	{
		// A null or empty section adds nothing, not even the separator.
		if (section == null)
		{
			return;
		}
		if (section.size() == 0)
		{
			return;
		}
		// The newline separator goes in only between sections, never before the first one.
		if (output.size() > 0)
		{
			output.addElement(new TextBlock("\n", 0));
		}
		output.addAll(section);
		return;
	}

	/**
	 * Method to append a section, or a note that a play was made by default
	 * when the section is empty
	 * 
	 * @param output
	 *            Vector containing the accumulating messages
	 * @param section
	 *            Vector containing a new section to be added on
	 */
	private void appendDefaultPlayNote(Vector<TextBlock> output,
		Vector<TextBlock> section)
	{
		// Unlike appendSection, this always appends something: either the conditions or the
		// default-play note.
		if (output.size() > 0)
		{
			output.addElement(new TextBlock("\n", 0));
		}
		if ((section != null) && (section.size() > 0))
		{
			output.addAll(section);
		}
		else
		{
			output.addElement(new TextBlock(20480, 2));
			output
				.addElement(new TextBlock(
					"A default play was made because no appropriate play was found in the rules.\n",
					0));
		}
		return;
	}
}
