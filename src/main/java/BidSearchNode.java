/**
 * Play tree node that works out which player currently wins the trick
 *    and adds a child node for each card the next player may play.
 **/
public class BidSearchNode extends IndexedNode implements
                                  BridgeConstants,
                                  DebugMenuConstants
{
  public BidSearchNode(PlayNode parent,int player,
      int trick_result,
      int card1,int card2,
      int parentHeldCount,
      int[] parentHeldCards,
      int[] parentHolds1,
      int[] parentHolds2,
      int trickNum,
      int playCount,
      int cardCount)
  {
    super(parent,player,trick_result,card1,card2,
        parentHeldCount,parentHeldCards,
        parentHolds1,parentHolds2,trickNum,
        playCount,cardCount);
  }

  /**
   * Finds the lowest card played so far in this trick among the earlier plays and this node's
   * card, with -1 meaning no card, and records who holds the lead as bestPlayer.
   */
  @Override
  public void onCardPlayed(int card)
  {
    /* find the lowest card played so far and who played it*/
    int bestCard = parent.getOrder0Card();
    bestPlayer = REFLECTION_MATRIX[playerIndex][3];
    int nextCard = parent.getOrder1Card();
    if (bestCard == -1)
    {
      bestCard = nextCard;
      bestPlayer =
        REFLECTION_MATRIX[playerIndex][2];
    } else {
      if (nextCard > -1 && nextCard < bestCard)
      {
        bestCard = nextCard;
        bestPlayer =
          REFLECTION_MATRIX[playerIndex][2];
      }
    }
    nextCard = parent.getOrder2Card();
    if (bestCard == -1)
    {
      bestCard = nextCard;
      bestPlayer =
        REFLECTION_MATRIX[playerIndex][1];
    } else if (nextCard > -1 && nextCard < bestCard)
    {
      bestCard = nextCard;
      bestPlayer =
        REFLECTION_MATRIX[playerIndex][1];
    }
    /* this node's own card*/
    if (bestCard == -1)
    {
      bestPlayer = playerIndex;
    } else if (nodeCard > -1 && nodeCard < bestCard)
    {
      bestPlayer = playerIndex;
    }


    // At the last trick there is nothing more to expand.
    if (trickNum == replacementCount)
    {
      return;
    }

    /* temporarily remove this node's card
       from the holdings*/
    if (nodeCard > -1)
    {
      // Marked -1 while children are built so the next player's options leave out this card; it is
      // put back at the end.
      tmpHolds[nodeCard] = -1;
    }

    /* expand the next player's cards*/
    int prevSuit = mapToHeld(
        ROTATION_MATRIX[playerIndex][1]
       );

    int currCard =
    lastTmpIndexOf(prevSuit);
    int nextTrickNum = 1+trickNum;

    do {
      PlayNode child =
        new ExpandingNode(this,prevSuit,0,
                      currCard,
                      playSlots,heldCount,
                      slotSuits,
                      currHolds,tmpHolds,
                      nextTrickNum,
                      replacementCount,
                      playCount);
      children.addElement(child);
      child.onCardPlayed(-1);

      // After playCount tricks only one child is built, and at playCount itself only one when this
      // player or their partner is winning.
      if (trickNum > playCount ||
          (trickNum == playCount
           &&
           (playerIndex == bestPlayer ||
            ROTATION_MATRIX[playerIndex][2] == bestPlayer)))
      {
        break;
      }
      currCard =
        prevIndexOfHold(prevSuit, currCard);
    } while (currCard != -1);

    /* put the card back*/
    if (nodeCard > -1)
    {
      tmpHolds[nodeCard] = playerIndex;
    }
  }
}
