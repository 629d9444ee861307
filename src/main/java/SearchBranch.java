public class SearchBranch
  extends IndexedNode
  implements BridgeConstants
{
    /**
     * the card value that this search branch expands
     */
    public int depthLimit;

/**
 * create a partial search branch
 */
    public SearchBranch(PlayNode x, int p, int c, int i, int h, int t, int[] a, int[] b, int[] d, int j, int y, 
                        int z, int d1) 
    {
        super(x, p, c, i, h, t, a, b, d, j, y, z);
        depthLimit = d1;
    }
    
/**
 * When the card is set, this method sorts out the ranks of the order cards, expands the partial search branch, and
 * temporarily releases this branch's card from the temporary holds while the children are built.
 */
    @Override
    public void onCardPlayed(int card) 
    {
        // get order status from order cards
        int order0 = parent.getOrder0Card();
        // Start by assuming the player three seats on from seat holds the lowest order card
        // seen so far; each later check replaces it with a lower one.
        selectedIndex = REFLECTION_MATRIX[seat][3];
        int order1 = parent.getOrder1Card();
        
        // A value of -1 means no order card, so the first real card found takes the lead outright.
        if (order0 == -1) 
        {
            order0 = order1;
            selectedIndex = REFLECTION_MATRIX[seat][2];
        }
        else 
        {
            if (order1 > -1 && order1 < order0) 
            {
                order0 = order1;
                selectedIndex = REFLECTION_MATRIX[seat][2];
            }
        }
        
        // Order cards are compared lowest value first: with order0 = 7, order1 = 4 and order2 = 5,
        // order1 wins and selectedIndex comes from column 2.
        int order2 = parent.getOrder2Card();
        if (order0 == -1) 
        {
            order0 = order2;
            selectedIndex = REFLECTION_MATRIX[seat][1];
        }
        else if (order2 > -1 && order2 < order0) 
        {
            order0 = order2;
            selectedIndex = REFLECTION_MATRIX[seat][1];
        }
        
        // If no order card exists, or this branch's own card is lower than all of them, seat
        // itself is selected.
        if (order0 == -1) 
        {
            selectedIndex = seat;
        }
        else if (cardPlayed > -1 && cardPlayed < order0) 
        {
            selectedIndex = seat;
        }

        // No children are built once the trick number has reached the tricks left.
        if (trickNumber == tricksLeft) 
        {
            return;
        }
        
        // The branch's own card is released from the temporary holds while the children are built
        // and restored at the end, so the two steps must stay paired.
        if (cardPlayed > -1) 
        {
            tmpHolds[cardPlayed] = -1;
        }
        int held = mapToHeld(depthLimit);
        
        // find the last temporary index of this held card
        int tmpIndex = lastTmpIndexOf (held);
        // create partial search branch for each lower index of this card
        int index = trickNumber + 1;
        // At least one child is always built, even when no earlier index exists.
        do
        {
            PlayNode y = new ExpandingNode(this, held, 0, tmpIndex, heldCount, 
                                           tmpCount, heldCards, fullHolds, tmpHolds, index, tricksLeft, 
                                           handSize);
            children.addElement(y);
            // Each child is expanded as soon as it is added, with -1 as its card.
            y.onCardPlayed(-1);
            
            // do not create more children if opposite side of trick order is known
            if (trickNumber > handSize)
            {
                break;
            }
            else if (trickNumber == handSize)
            {
                // Expansion stops here when the selected player is seat or the player found at
                // column 2 of its rotation row.
                if (seat == selectedIndex 
                    || ROTATION_MATRIX[seat][2] == selectedIndex)
                {
                    break;
                }
            }
            // prevIndexOfHold returning -1 ends the loop.
            tmpIndex = prevIndexOfHold (held, tmpIndex);
        }
        while (tmpIndex != -1);
        
        if (cardPlayed > -1) 
        {
            tmpHolds[cardPlayed] = seat;
        }
    }
}
