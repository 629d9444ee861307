public class DeclarerNode extends PlayNode implements BridgeConstants {

   public int declarer4;

    // constructor

      public DeclarerNode(PlayNode   parent_,    int             player_,
                          int        order_,     int             card_,
                          int        heldCount_, int             tmpCount_,
                          int []   heldCards_, int []   holds_,
                          int []   tempHolds_, int             trickNo_,
                          int        tricksHome_, int             ouch_,
                          int        partnerSeat_ ) {
         // call PlayNode constructor
         super(parent_, player_, order_, card_,
               heldCount_, tmpCount_, heldCards_,
               holds_, tempHolds_,
               trickNo_, tricksHome_, ouch_);
         // The partnerSeat_ argument is stored as declarer4 and passed unchanged to every child
         // node.
         declarer4 = partnerSeat_;
         }

      // method onCardPlayed

      @Override
      public void onCardPlayed(int lowestIndex, TrickState trickObj) {
         //  lowestIndex keeps the lowest card index so far; -1 means none yet
         if (lowestIndex == -1) {
            // lowestIndex is a local copy, so the lowest index seen only flows down to the children.
            lowestIndex = cardPlayed;
            }
         else if (cardPlayed < lowestIndex ) {
            lowestIndex = cardPlayed;
            }
         PlayNode child;
         int childOrder;
         // Order counts plays within the trick; order 2 gives 3, whose child is a search node,
         // while order 3 or more gives -1.
         switch(orderInTrick) {
            case 0: {
               childOrder = 1;
               break;
               }
            case 1: {
               childOrder = 2;
               break;
               }
            case 2: {
               childOrder = 3;
               break;
               }
            default: {
               childOrder = -1;
               break;
               }
            }
         // The child is the next seat clockwise from this node's player.
         int childSeat = ROTATION_MATRIX[seat][1];
         // If the child seat already played to the real trick, only that card is followed.
         if (trickObj.hasSeatPlayed(childSeat)) {  // play is forced
            Card childCard = trickObj.getCardPlayedBySeat(childSeat);
            // Stays -1 when the forced card is off the led suit or not found in heldCards.
            int cursor0 = -1;
            // if childCard matches led suit, get location in holds so that it can be marked as played
            if (childCard.getSuitIndex() == trickObj.getLedSuit()) {
               // compute slot and set child to point to that slot
               int value = childCard.getRankIndex();
               for (int j = 0; j < heldCount; j++) {
                  if (heldCards[j] == value) {
                     cursor0 = j;
                     break;
                     }
                  }
               }
            // if the child order would equal 3, make a search node, and recur
            if (childOrder == 3) {
               child = new SearchNode(
                 this, childSeat, childOrder, cursor0, heldCount, tmpCount, heldCards,
                 fullHolds, tmpHolds, trickNumber, tricksLeft, handSize, declarer4);
               // record the forced move as a child of the present node
               children.addElement(child);
               // now we search the next level of moves
               child.onCardPlayed(lowestIndex);
               }
            else {
               child = new DeclarerNode(
                 this, childSeat, childOrder, cursor0, heldCount, tmpCount, heldCards,
                 fullHolds, tmpHolds, trickNumber, tricksLeft, handSize, declarer4);
               // record the forced move as a child of the present node
               children.addElement(child);
               // now we search the next level of moves
               child.onCardPlayed(lowestIndex, trickObj);
               }
            }  // if the childCard was forced
         else {  // branch occurs, enumerate them
            // start from the last candidate index for the child seat
            int cursor2 = lastTmpIndexOf(childSeat);
            do {
               // if the child order would equal 3, make a search branch, and recur
               if (childOrder == 3) {
                  child = new SearchBranch(
                    this, childSeat, childOrder, cursor2, heldCount, tmpCount, heldCards,
                    fullHolds, tmpHolds, trickNumber, tricksLeft, handSize, declarer4);
                  // record the branch as a child of the present node
                  children.addElement(child);
                  // now we search the next level of moves
                  child.onCardPlayed(lowestIndex);
                  }
               else {
                  child = new DepthBranchNode(
                    this, childSeat, childOrder, cursor2, heldCount, tmpCount, heldCards,
                    fullHolds, tmpHolds, trickNumber, tricksLeft, handSize, declarer4);
                  // record the branch as a child of the present node
                  children.addElement(child);
                  // now we search the next level of moves
                  child.onCardPlayed(lowestIndex);
                  }
               // go on to the next candidate, skipping indexes at or above lowestIndex
               do {
                  // After the first branch, indexes at or above lowestIndex are skipped; when lowestIndex
                  // is -1 nothing is skipped.
                  cursor2 = prevIndexOfHold(childSeat, cursor2);
                  }
               while  (cursor2 != -1 && lowestIndex != -1 && cursor2 >= lowestIndex) ;
               }
            while (cursor2 != -1) ;
            }  // if the childCard was a branch point
         }

}
