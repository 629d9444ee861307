/**
 * Builds one node of a card-play search tree. onCardPlayed hides this node's card in the shared
 * tmpHolds array, creates and expands a child for each qualifying holding of the next seat, and
 * then puts the card back.
 */
public class DepthBranchNode extends PlayNode
  implements BridgeConstants
{
  public int maxDepth;

  public DepthBranchNode(PlayNode parent, int seatIndex, int roundIndex, int playedMask, int fixedCount, int totalCount, int[] ownedHands, int[] trackedHands, int[] branchHands, int trickIndex, int trickCount, int maxPlaysPerSuit, int maxDepth)
  {
    super(parent, seatIndex, roundIndex, playedMask, fixedCount, totalCount, ownedHands, trackedHands, branchHands, trickIndex, trickCount, maxPlaysPerSuit);

    this.maxDepth = maxDepth;
  }

  @Override
  public void onCardPlayed(int maxPlayedCard)
  {
    // A cardPlayed of -1 means this node has no card. Otherwise the bar passed down is the lower
    // of the incoming bar and this card: 9 and 5 give 5.
    if (this.cardPlayed > -1) {
      this.tmpHolds[this.cardPlayed] = -1;
      if (maxPlayedCard == -1)
        maxPlayedCard = this.cardPlayed;
      else if (this.cardPlayed < maxPlayedCard) {
        maxPlayedCard = this.cardPlayed;
      }

    }

    int i = ROTATION_MATRIX[this.seat][1];
    int j;
    // Children take the next order in the trick. Order 3 ends the trick, so its child is a
    // SearchBranch.
    if (this.orderInTrick == 0)
      j = 1;
    else if (this.orderInTrick == 1)
      j = 2;
    else if (this.orderInTrick == 2)
      j = 3;
    else {
      j = -1;
    }
    int tmpHeld = lastTmpIndexOf(i);
    do {
      PlayNode child;
      if (j == 3) {
        child = new SearchBranch(this, i, j, tmpHeld, this.heldCount, this.tmpCount, this.heldCards, this.fullHolds, this.tmpHolds, this.trickNumber, this.tricksLeft, this.handSize, this.maxDepth);
      }
      else
      {
        child = new DepthBranchNode(this, i, j, tmpHeld, this.heldCount, this.tmpCount, this.heldCards, this.fullHolds, this.tmpHolds, this.trickNumber, this.tricksLeft, this.handSize, this.maxDepth);
      }
      this.children.addElement(child);
      child.onCardPlayed(maxPlayedCard);
      // Steps down the seat's holdings. Once a bar is set, each card at or above it is skipped.
      do
        tmpHeld = prevIndexOfHold(i, tmpHeld);
      while ((tmpHeld != -1) && (maxPlayedCard != -1) && (tmpHeld >= maxPlayedCard));
    }
    while (tmpHeld != -1);

    if (this.cardPlayed > -1)
      this.tmpHolds[this.cardPlayed] = this.seat;
  }
}
