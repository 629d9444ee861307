/**
 * Chooses bestPlay3, a position in cardValues. doNothing first finds the first position of each
 * value in playedCards, saving them as bestPlay0 to bestPlay2, and stops when suitLengths[3] is
 * zero. Then, by the case of owners[0], it takes highPlayEven if that is above -1 after
 * updateMatchFlags, or else the result of findLastMarkedIndex, with lowCard3 as the last fallback.
 * whereSet records which branch ran.
 */
public class StateCalculator extends BridgeDealState
{

public StateCalculator(int size)
{
	super(size);
}

@Override
public void doNothing()
{
	for(int position = 0; position < cardCount; position ++)
		if(cardValues[position] == playedCards[0])
	{
		bestPlay0 = position;
		break;
	}

	// Values 1 and 2 are searched only when above -1; a value missing from cardValues leaves its
	// bestPlay field as it was.
	if(playedCards[1] > -1)
		for(int position = 0; position < cardCount; position ++)
			if(cardValues[position] == playedCards[1])
	{
		bestPlay1 = position;
		break;
	}

	if(playedCards[2] > -1)
		for(int position = 0; position < cardCount; position ++)
			if(cardValues[position] == playedCards[2])
	{
		bestPlay2 = position;
		break;
	}

	int blockA = suitLengths[3];

	if(blockA == 0) return;

	resetPlays();

	if(owners[0] == 0)
	{
		if(evenBlock1 == null)
		{
			whereSet = "41aa";
		}
		else
		{
			updateMatchFlags();

			if(highPlayEven > -1)
			{
				bestPlay3 = highPlayEven;
				
				whereSet = "41ab";
			}
			else
			{
				bestPlay3 = findLastMarkedIndex();
				
				whereSet = "41ac";
			}
		}
	}
	else if(owners[0] == 1)
	{
		{
			updateMatchFlags();

			if(highPlayEven > -1)
				bestPlay3 = highPlayEven;
			else
				bestPlay3 = findLastMarkedIndex();
			
			if(highPlayEven > -1)
				whereSet = "42aa";
			else
				whereSet = "42ab";
		}
	}
	else if(owners[0] == 2)
	{
		if(evenBlock1 == null)
		{
			whereSet = "43aa";
		}
		else
		{
			updateMatchFlags();

			if(highPlayEven > -1) {
				bestPlay3 = highPlayEven;
				whereSet = "43ab"; }
			else {
				bestPlay3 = findLastMarkedIndex();
				whereSet = "43ac"; }
		}
	}
	else
	{
		updateMatchFlags();

		if(highPlayEven > -1) {
			bestPlay3 = highPlayEven;
			whereSet = "44aa"; }
		else {
			bestPlay3 = findLastMarkedIndex();
			whereSet = "44ab"; }
	}

	// This fallback covers branches that leave bestPlay3 unset and scans that find no owner 3.
	if(bestPlay3 == -1) bestPlay3 = lowCard3;
}

/**
 * Sets highPlayEven to lowCard3 when any known played position is below highCard3 or bestPlay1 is
 * the smallest known position; otherwise it leaves it unchanged.
 */
private void updateMatchFlags()
{
	if(bestPlay0 < highCard3)
	{
		highPlayEven = lowCard3;

		return;
	}

	if(bestPlay1 > -1)
	{
		if(bestPlay1 < highCard3)
		{
			highPlayEven = lowCard3;

			return;
		}
		else if(bestPlay1 < bestPlay0 &&
		(bestPlay2 == -1 || bestPlay1 < bestPlay2))
		{
			highPlayEven = lowCard3;

			return;
		}
	}

	if(bestPlay2 > -1 && bestPlay2 < highCard3)
		highPlayEven = lowCard3;
}

/**
 * Starts at the smallest valid played position (bestPlay0 4, bestPlay1 2 and bestPlay2 -1 give 2)
 * and walks toward 0 for the first owners entry equal to 3, returning -1 if there is none.
 */
private int findLastMarkedIndex()
{
	int minimum = bestPlay0;

	if(bestPlay1 > -1 && bestPlay1 < minimum) minimum = bestPlay1;

	if(bestPlay2 > -1 && bestPlay2 < minimum) minimum = bestPlay2;

	for(int position = minimum; position > -1; --position)
		if(owners[position] == 3) return position;

	return -1;
}

}
