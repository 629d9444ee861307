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
      int trickNumber,
      int handSize,
      int cardCount)
  {
    super(parent,player,trick_result,card1,card2,
        parentHeldCount,parentHeldCards,
        parentHolds1,parentHolds2,trickNumber,
        handSize,cardCount);
  }

  /**
   * Finds the lowest card played so far in this trick among the earlier plays and this node's
   * card, with -1 meaning no card, and records who holds the lead as selectedIndex.
   */
  @Override
  public void onCardPlayed(int card)
  {
    /* find the lowest card played so far and who played it*/
    int bestCard = parent.getOrder0Card();
    selectedIndex = REFLECTION_MATRIX[seat][3];
    int nextCard = parent.getOrder1Card();
    if (bestCard == -1)
    {
      bestCard = nextCard;
      selectedIndex =
        REFLECTION_MATRIX[seat][2];
    } else {
      if (nextCard > -1 && nextCard < bestCard)
      {
        bestCard = nextCard;
        selectedIndex =
          REFLECTION_MATRIX[seat][2];
      }
    }
    nextCard = parent.getOrder2Card();
    if (bestCard == -1)
    {
      bestCard = nextCard;
      selectedIndex =
        REFLECTION_MATRIX[seat][1];
    } else if (nextCard > -1 && nextCard < bestCard)
    {
      bestCard = nextCard;
      selectedIndex =
        REFLECTION_MATRIX[seat][1];
    }
    /* this node's own card*/
    if (bestCard == -1)
    {
      selectedIndex = seat;
    } else if (cardPlayed > -1 && cardPlayed < bestCard)
    {
      selectedIndex = seat;
    }


    // At the last trick there is nothing more to expand.
    if (trickNumber == tricksLeft)
    {
      return;
    }

    /* temporarily remove this node's card
       from the holdings*/
    if (cardPlayed > -1)
    {
      // Marked -1 while children are built so the next player's options leave out this card; it is
      // put back at the end.
      tmpHolds[cardPlayed] = -1;
    }

    /* expand the next player's cards*/
    int prevSuit = mapToHeld(
        ROTATION_MATRIX[seat][1]
       );

    int currCard =
    lastTmpIndexOf(prevSuit);
    int nextTrickNum = 1+trickNumber;

    do {
      PlayNode child =
        new ExpandingNode(this,prevSuit,0,
                      currCard,
                      heldCount,tmpCount,
                      heldCards,
                      fullHolds,tmpHolds,
                      nextTrickNum,
                      tricksLeft,
                      handSize);
      children.addElement(child);
      child.onCardPlayed(-1);

      // After handSize tricks only one child is built, and at handSize itself only one when this
      // player or their partner is winning.
      if (trickNumber > handSize ||
          (trickNumber == handSize
           &&
           (seat == selectedIndex ||
            ROTATION_MATRIX[seat][2] == selectedIndex)))
      {
        break;
      }
      currCard =
        prevIndexOfHold(prevSuit, currCard);
    } while (currCard != -1);

    /* put the card back*/
    if (cardPlayed > -1)
    {
      tmpHolds[cardPlayed] = seat;
    }
  }
}
