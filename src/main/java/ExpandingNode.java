public class ExpandingNode extends PlayNode implements BridgeConstants,
   DebugMenuConstants
{

public ExpandingNode(PlayNode parent, int currLead, int currTrick, int cardPlayed,
   int heldCount, int tmpCount, int[] origHolds, int[] holds, int[] tmpHolds,
   int numLeaders, int bestTricks, int worstTricks)
{
   super(parent, currLead, currTrick, cardPlayed, heldCount, tmpCount, origHolds, holds,
         tmpHolds, numLeaders, bestTricks, worstTricks);
}

@Override
public void onCardPlayed(int lastCodePlayed)
{
   int nextLead;
   int nextTrick;
   PlayNode childNode;
   int reachTrick;

// Play one card for the current trick in this node, and create child nodes
// for the cards the next player may play.

   if (cardPlayed > -1)
   {
      // The card is marked as played by setting its owner to -1 while the subtree is searched, and
      // its owner is restored before returning.
      tmpHolds[cardPlayed] = -1;

      // lastCodePlayed tracks the lowest card index played so far in this trick.
      if (lastCodePlayed == -1)
         lastCodePlayed = cardPlayed;
      else if (cardPlayed < lastCodePlayed)
         lastCodePlayed = cardPlayed;
   }

// Advance to the next player and the next position in the trick.

   nextLead = ROTATION_MATRIX[seat][1];

   // Positions 0 to 2 move one step; after the fourth card, position 3 hands off to BidSearchNode
   // instead.
   if (orderInTrick == 0)
      nextTrick = 1;
   else if (orderInTrick == 1)
      nextTrick = 2;
   else if (orderInTrick == 2)
      nextTrick = 3;
   else
      nextTrick = -1;

   reachTrick = lastTmpIndexOf(nextLead);

   do
   {
      // Build node for this child.

      if (nextTrick == 3)
      {
         childNode = new BidSearchNode(this, nextLead, nextTrick, reachTrick,
            heldCount, tmpCount, heldCards, fullHolds, tmpHolds,
            trickNumber, tricksLeft, handSize);
      }
      else
         childNode = new ExpandingNode(this, nextLead, nextTrick, reachTrick,
            heldCount, tmpCount, heldCards, fullHolds, tmpHolds,
            trickNumber, tricksLeft, handSize);

      children.addElement(childNode);

      childNode.onCardPlayed(lastCodePlayed);

      // Once trickNumber passes handSize, the other candidate cards are not explored.
      if (trickNumber > handSize)
      {
         // We have an early exit, prune the extra card plays.
         break;
      }

      // Walk down the next player's holdings and skip any card at or above the lowest one played
      // so far.
      do
      {
         reachTrick = prevIndexOfHold(nextLead, reachTrick);

         if (reachTrick == -1)
            break;
         else if (lastCodePlayed == -1)
            break;
         else if (reachTrick >= lastCodePlayed)
            continue; // Skip cards at or above the lowest card played so far.
         else
            break;
      } while (true);
   } while (reachTrick != -1);

// Undo the card play, in preparation for returning.

   if (cardPlayed > -1) tmpHolds[cardPlayed] = seat;

   return;
}

} // End class ExpandingNode.
