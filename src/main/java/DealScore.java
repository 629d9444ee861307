/**
 * Scores one deal from a dealer line, a contract or call list, and a play record; every field is
 * public and filled once by the constructor.
 */
public class DealScore
	implements Cloneable, BridgeConstants2, BridgeBidConstants,
								ScoreConstants
{
	////////////////////////////////

	//  The declarer of the contract, 0-3 for N-W; 17 if passed out.
	public int  declarer = -1;

	//  The level of the contract, 0-6 for 1-7.
	public int  trickLevel = -1;

	//  The strain of the contract; 0-1 score as minors, 2-3 as
	//	majors, 4 as notrump.
	public int  strain = -1;

	//  The number of tricks taken by the even and the odd seats.
	public int  evenSuitHonors;
	/**
	 * These two count tricks won by even seats and odd seats, despite their names.
	 */
	public int  oddSuitHonors;

	//  True if the contract is doubled or redoubled.
	public boolean  doubled = false;
	public boolean  redoubled = false;

	//  True if each side is vulnerable.
	public boolean  vulnerableNS = false;
	public boolean  vulnerableEW = false;

	//  The score on the N/S side and trick points.
	public int  score;
	public int  trickPoints;

	//  The score on the E/W side, and trick points.
	public int  scoreOther;
	public int  trickPointsOther;

	////////////////////////////////////////////////////////////////

	//  Construct a DealScore object.
	public DealScore( String dealString, String contract, String hand )
	{
		//  Parse the contract.
		parseSpec(dealString, contract);

		//  Extract the results of the play.
		evenSuitHonors = 0;
		oddSuitHonors = 0;
		// Tricks must be counted before scoring, because computeScore reads both counters and does
		// nothing unless they sum to 13.
		countTricks(hand);
		score = 0;
		trickPoints = 0;
		scoreOther = 0;
		trickPointsOther = 0;
		computeScore();
	}

	//  Return the result as a String for diagnostics.
	@Override
	public String toString()
	{
		return  "bbdealrslt1"
				+" "+declarer
				+" "+trickLevel
				+" "+strain;
	}

	////////////////////////////////

	//  Parse the contract number (indexed to zero) and strain
	//	from the contract string.
	private void parseSpec( String dealString, String contract )
	{
		//  Test for a numeric value.
		if (contract.startsWith(":"))
			parseNumericSpec(contract);

		//  Parse a text value.
		else
			parseTextSpec(dealString, contract);
	}

	////////////////////////////////

	//  Parse the contract from a numeric value.
	private void parseNumericSpec( String contract )
	{
		//  Read the declarer, level and strain from the contract string.
		String  declarerWord = TextUtils.getWord(contract, 1);
		// The first word keeps its leading colon, so the seat letter is read from after it.
		int  i = TextUtils.indexOfIgnoreCase(
				declarerWord.substring(1), SEAT_LETTERS_UPPER );
		declarer = i;
		String  contractWord = TextUtils.getWord(contract, 2);
		int  level = Counters.parseIntOrDefault(
				contractWord.substring(0, 1), 0 );
		// The level digit is one-based; a missing or zero digit clamps to level index 0, e.g. "4S"
		// gives trickLevel 3.
		trickLevel = level-1;
		if (trickLevel < 0)
			trickLevel = 0;
		i = TextUtils.indexOfIgnoreCase(
				contractWord.substring(1), SUIT_LETTERS_WITH_NT );
		strain = i;
		if (strain < 0)
			strain = 0;
	}

	////////////////////////////////

	private void parseTextSpec( String dealString, String contract )
	{
		// Calls start at the second word of the contract string.
		String  cWords = TextUtils.getWordsFrom(contract, 1);

		//  Test for a null contract.
		if (cWords.equals(""))
			return;

		//  Treat the deal as passed out until a bid is found.
		declarer = 17;

		//  Get the index of the dealer.
		int  dIndex = TextUtils.indexOfIgnoreCase(
			TextUtils.getWord(dealString, 1), SEAT_NAMES_COMPASS );
		if (dIndex == -1)
			return;

		//  Scan the calls backward from the last one.
		int  numWords = TextUtils.wordCount(cWords);
		int  lastLevel = 0;
		int  lastStrain = 0;
		int  lastBid = 0;
		int  firstBid = 0;
		// Walking backward, the first bid met is the final contract and any D or R seen before it
		// belongs to that contract.
		for (int n = numWords; n > 0; n--)
		{
			//  Test for two characters.
			String  cw = TextUtils.getWord(cWords, n);
			if (cw.length() == 2)
			{
				String  levelText = cw.substring(0, 1);
				String  strainText = cw.substring(1);

				//  Get the two indexes.
				int  levelIndex = TextUtils.indexOfIgnoreCase(
						levelText, LEVELS_1_TO_7 );
				int  strainIndex = TextUtils.indexOfIgnoreCase(
						strainText, SUIT_LETTERS_WITH_NT );
				// Two-character words that are not level plus strain, such as passes written that
				// way, are skipped.
				if (levelIndex == -1 || strainIndex == -1)
					continue;

				//  Store the level and strain of the last bid.
				if (lastBid == 0)
				{
					lastBid = n;
					lastLevel = levelIndex;
					lastStrain = strainIndex;
				}

				//  An earlier bid of the same strain by the same
				//	side decides the declarer.
				else if ( (lastBid-n)%2 == 0
						&& strainIndex == lastStrain )
					firstBid = n;
			}

			//  Test for a double or redouble after the last bid.
			else if (lastBid == 0)
			{
				//  Set the indicators.
				if (cw.equalsIgnoreCase("D"))
					doubled = true;

				else if (cw.equalsIgnoreCase("R"))
					redoubled = true;
			}
		}

		//  Set the contract from the last bid.
		if (lastBid != 0)
		{
			// With no earlier bid of the strain by the same side, the final bidder declares.
			if (firstBid == 0)
				firstBid = lastBid;

			//  Set the contract numbers.
			declarer = (dIndex+firstBid-1)%4;
			trickLevel = lastLevel;
			strain = lastStrain;
		}

		//  Get the vulnerability.
		String  vulnerabilityWord = TextUtils.getWord(dealString, 3);

		//  Set the vulnerability.
		if (vulnerabilityWord.equalsIgnoreCase("both"))
		{
			vulnerableNS = true;
			vulnerableEW = true;
		}

		else if (vulnerabilityWord.equalsIgnoreCase("N/S"))
		{
			vulnerableNS = true;
			vulnerableEW = false;
		}

		else if (vulnerabilityWord.equalsIgnoreCase("E/W"))
		{
			vulnerableNS = false;
			vulnerableEW = true;
		}

		else
		{
			vulnerableNS = false;
			vulnerableEW = false;
		}
	}

	////////////////////////////////////////////////////////////////

	//  Count the tricks taken by each side from the play record.
	private void countTricks( String hand )
	{
		// The record is read in groups of five words: a seat letter followed by four cards.
		int  numWords = TextUtils.wordCount(hand);

		//  Iterate the text to extract each of the cards.
		int  n1 = 0;
		int  trickNumber = 1;
		for (int n = 1; n <= numWords; n++)
		{
			//  Get the card.
			String  cWord = TextUtils.getWord(hand, n);
			// Keeps substring calls below from failing on an empty word.
			if (cWord == "")
				cWord = " ";

			//  Test for a direction letter.
			if (n1 == 0)
			{
				int  num2 = TextUtils.indexOfIgnoreCase(
						cWord, SEAT_LETTERS_UPPER );
				if (num2 != -1)
				{
					int  num2a = num2;

					//  If this is after the first trick, 
					//  increment the tricks for the side
					//  that took it.
					if (trickNumber > 1)
					{
						String  w1
							= SEAT_NAMES_COMPASS[num2a];

						if (num2a % 2 == 0)
							evenSuitHonors++;
						else
							oddSuitHonors++;
					}
				}
			}

			//  Test for a card letter.
			else
			{
				int  num2 = TextUtils.indexOfIgnoreCase(
						(cWord.substring(1)),
						SUIT_LETTERS );
			}

			//  Increment the letter index.
			n1++;
			if (n1 == 5)
			{
				//  Start the next trick.
				n1 = 0;
				trickNumber++;
			}
		}

		//  Stop unless the record ends on a complete trick.
		if (n1 != 0)
			return;

		//  Get the last trick.
		n1 = (trickNumber-2)*5+1;
		hand = TextUtils.getWordsFrom(hand, n1);
		if (TextUtils.wordCount(hand) != 5)
			return;

		//  Get the seat index of the leader.
		String  cWord = TextUtils.getWord(hand, 1);
		int  num2 = TextUtils.indexOfIgnoreCase(
				cWord, SEAT_LETTERS_UPPER );
		if (num2 == -1)
			return;

		//  Get the rank and suit of each card.
		int[][]  rank = new int[4][2];
		for (int n = 2; n < 6; n++)
		{
			cWord = TextUtils.getWord(hand, n);

			if (cWord.length() != 2)
				return;
			rank[n-2][0] = TextUtils.indexOfIgnoreCase(
				cWord.substring(0, 1), CARD_RANK_SYMBOLS );
			rank[n-2][1] = TextUtils.indexOfIgnoreCase(
				cWord.substring(1), SUIT_LETTERS );
			if ( rank[n-2][0] == -1
					|| rank[n-2][1] == -1 )
				return;
		}

		//  Get the winner of the trick.
		int  winner = 0;
		// A card beats the current winner only if it trumps a non-trump winner, outranks it in
		// trumps, or follows its suit higher.
		for (int ndxCard = 1; ndxCard < 4; ndxCard++)
		{
			if (rank[ndxCard][1] == strain)
			{
				if (rank[winner][1] != strain)
					winner = ndxCard;
				else if ( rank[ndxCard][0]
						> rank[winner][0] )
					winner = ndxCard;
			}
			else if (rank[winner][1] != strain
					&& rank[ndxCard][0]
						> rank[winner][0]
					&& (rank[ndxCard][1]
						== rank[winner][1]) )
					winner = ndxCard;
		}

		//  Add the trick to the appropriate side.
		if ((num2+winner)%2 == 0)
			evenSuitHonors++;
		else
			oddSuitHonors++;
	}

	////////////////////////////////////////////////////////////////

	//  Compute the score for the contract.
	private void computeScore()
	{
		//  Test for the complete deal.
		if (evenSuitHonors+oddSuitHonors != 13)
			return;

		//  Test whether the declarer sits in an even seat.
		int  ns = declarer%2==0 ? 1 : 0;

		//  Get the vulnerability and contract level.
		boolean  vulnerable;
		int  tricksTaken;
		if (ns != 0)
		{
			vulnerable = vulnerableNS;
			tricksTaken = evenSuitHonors;
		}

		else
		{
			vulnerable = vulnerableEW;
			tricksTaken = oddSuitHonors;
		}
		// Tricks needed: level index plus 7, e.g. index 3 needs 10.
		int  tricksNeeded = trickLevel+7;

		int  mult;
		// Index into the score tables: 0 plain, 1 doubled, 2 redoubled.
		if (redoubled)
			mult = 2;
		else if (doubled)
			mult = 1;
		else
			mult = 0;

		//  Score a made contract.
		int  basis;
		int  t1;
		if (tricksTaken >= tricksNeeded)
		{
			if (strain == 4)
				basis = noTrumpUndoubledScores[mult];
			else if (strain > 1)
				basis = majorUndoubledScores[mult];
			else
				basis = minorUndoubledScores[mult];

			//  Score the points for the trick score.
			int  score2;
			if (strain == 4)
				t1 = basis
					+minorDoubledScores[mult]*trickLevel;
			else if (strain > 1)
				t1 = basis
					+majorUndoubledScores[mult]*trickLevel;
			else
				t1 = basis
					+minorUndoubledScores[mult]*trickLevel;

			//  Add the score for extra tricks.
			int  overtrickScore;
			if (vulnerable)
			{
				if (strain == 4)
					overtrickScore = slamScores[mult]
						*(tricksTaken-tricksNeeded);
				else if (strain > 1)
					overtrickScore = noTrumpRedoubledScores[mult]
						*(tricksTaken-tricksNeeded);
				else
					overtrickScore = majorRedoubledScores[mult]
						*(tricksTaken-tricksNeeded);
			}

			else
			{
				if (strain == 4)
					overtrickScore = minorRedoubledScores[mult]
						*(tricksTaken-tricksNeeded);
				else if (strain > 1)
					overtrickScore = noTrumpDoubledScores[mult]
						*(tricksTaken-tricksNeeded);
				else
					overtrickScore = majorDoubledScores[mult]
						*(tricksTaken-tricksNeeded);
			}
			score2 = overtrickScore;

			//  Add the game, partscore, and insult bonuses.
			int  tscore;
			// 100 trick points marks a game.
			if (t1 >= 100)
			{
				if (vulnerable)
					tscore = score2+500;
				else
					tscore = score2+300;
			}
			else
				tscore = score2+50;
			if (redoubled)
				tscore = tscore+100;
			else if (doubled)
				tscore = tscore+50;

			//  Add the slam bonus.
			if (tricksNeeded == 12)
			{
				if (vulnerable)
					tscore = tscore+750;
				else
					tscore = tscore+500;
			}
			else if (tricksNeeded == 13)
			{
				if (vulnerable)
					tscore = tscore+1500;
				else
					tscore = tscore+1000;
			}

			//  Post the score.
			if (ns != 0)
			{
				this.score = tscore;
				trickPoints = t1;
			}

			else
			{
				scoreOther = tscore;
				trickPointsOther = t1;
			}
		}

		//  Score a set contract.
		else
		{
			//  Post the point penalty.
			if (vulnerable)
				t1 = redoubledUnderTrickPenalties[mult]
					[tricksNeeded-tricksTaken-1];
			else
				t1 = doubledUnderTrickPenalties[mult]
					[tricksNeeded-tricksTaken-1];

			//  Post the score.
			if (ns != 0)
				scoreOther = t1;
			else
				score = t1;
		}
	}

	//  Return a clone of the object.
	protected Object copy()
	{
		// Returns null instead of throwing if cloning fails.
		try
			{ return super.clone(); }
		catch (Exception ex)
			{ return null; }
	}
}
