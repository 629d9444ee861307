public class SearchNode
extends IndexedNode
implements
		BridgeConstants
{
	public int depth;

	public SearchNode(PlayNode parent, int level, int cardsOnHand, int selectedIndex,
					int leftOnHand, int playIndex, int[] availableCards, int[] selectedCards, int[] lowCards, int playNr,
					int maxLevel, int lastLevel, int depth)
	{
		super(parent, level, cardsOnHand, selectedIndex, leftOnHand, playIndex, availableCards, selectedCards, lowCards, playNr, maxLevel, lastLevel);
		this.depth = depth;
	}

	@Override
	public void onCardPlayed(int nextHand)
	{
		// Finds the lowest card played so far in the trick, where -1 means no card. selectedIndex
		// follows the player of that card through REFLECTION_MATRIX.
		int minAllowed = parent.getOrder0Card();
		selectedIndex = REFLECTION_MATRIX[seat][3];

		int trialCard = parent.getOrder1Card();
		if (minAllowed == -1)
		{
			minAllowed = trialCard;
			selectedIndex = REFLECTION_MATRIX[seat][2];
		}
		else
			if (trialCard > -1 && trialCard < minAllowed)
			{
				minAllowed = trialCard;
				selectedIndex = REFLECTION_MATRIX[seat][2];
			}

		trialCard = parent.getOrder2Card();
		if (minAllowed == -1)
		{
			minAllowed = trialCard;
			selectedIndex = REFLECTION_MATRIX[seat][1];
		}
		else
			if (trialCard > -1 && trialCard < minAllowed)
			{
				minAllowed = trialCard;
				selectedIndex = REFLECTION_MATRIX[seat][1];
			}

		// A cardPlayed lower than every earlier card, or one played when none came before, makes
		// seat the selection.
		if (minAllowed == -1)
		{
			selectedIndex = seat;
		}
		else
			if (cardPlayed > -1 && cardPlayed < minAllowed)
			{
				selectedIndex = seat;
			}

		// No children are built once the hand is finished.
		if (trickNumber == tricksLeft)
		{
			/* 
			 * we do not continue after empty hand
			 */
			return;
		}

		/* we are not at the end of the hand, continue
		 */
		int initHold = mapToHeld(depth);

		// Walks the holding from its last index backwards, creating and analysing one child per
		// card until prevIndexOfHold returns -1.
		int first = lastTmpIndexOf(initHold);

		int nextTrick = trickNumber + 1;
		PlayNode child;
		do
		{
			child = new ExpandingNode(this, initHold, 0, first, heldCount, tmpCount,
									heldCards, fullHolds, tmpHolds, nextTrick, tricksLeft, handSize);

			children.addElement(child);
			/* 
			 * analyse this child
			 */
			child.onCardPlayed(-1);

			/*
			 * stop once the last trick is reached
			 */
			if (trickNumber > handSize || (trickNumber == handSize && (seat == selectedIndex
							|| ROTATION_MATRIX[seat][2] == selectedIndex)))
			{
				return;
			}

			/* 
			 * advance to the previous card of this holding
			 */
			first = prevIndexOfHold(initHold, first);
		}
		while (first != -1);
	}
}
