public class PositionFactory implements SolverConstants {

  // Set up the position array based on a view
  public static Deal2 createPosition (BridgeHand source) {
    // Returns null when no deal is in progress; callers must handle that.
    TrickState deal = BridgeGameMain.gameView.getCurrentDeal ();
    if (deal == null) {
      return null;
    }
    // Collect the trump suit and the leader's count
    int trumpSuit = suitRankOrder[deal.getTrumpSuit()];
    // Only three slots exist, so the deal's card count must not exceed 3 or the loop overflows.
    int next = deal.getLeader().getTrickCount();

    // Record the suit and rank of each card played so far
    int[] plays = new int[3];
    int[] playRanks = new int[3];
    int play = 0;
    for (; play < deal.getCardCount(); play++) {
      Card cand = deal.getCardSlot(play);
      plays[play] = suitRankOrder[cand.getSuitIndex ()];
      // The rank index is shifted up by 2; for example index 0 is stored as 2.
      playRanks[play] = cand.getRankIndex() + 2;
    }
    // Clear the remainder of the plays
    for (; play < 3; play++) {
      plays[play] = 0;
      playRanks[play] = 0;
    }

    // Create the suit array
    int[][] suits = new int[4][4];
    for (int hand = 0; hand < 4; hand++)
      for (int suit = 0; suit < 4; suit++)
        suits[hand][suit] = 0;

    // Extract the hand cards
    for (int suit = 0; suit < 4; suit++) {
      // Access this suit
      SuitState suitEntry = source.suitHoldings[suit];

      // Convert the suit to a solver suit
      int solverSuit = suitRankOrder[suit];
      // Extract each card of this suit and stack it by player
      for (int card = 0; card < 13; card++)
        if (suitEntry.playOrder[card] > -1)
          // Yes, so add the bit for this suit and this hand to the array
          suits[suitEntry.playOrder[card]][solverSuit] |= bitMasks[suitEntry.cardValues[card]];
    } // End of for each suit

    // Shift the contents by two bits
    for (int hand = 0; hand < 4; hand++)
      for (int suitLoop = 0; suitLoop < 4; suitLoop++)
        suits[hand][suitLoop] = suits[hand][suitLoop] << 2;

    // Create the position
    return new Deal2 (trumpSuit, next, plays, playRanks, suits);
  } // End of createPosition (BridgeHand)

  // Set up the position array based on a hand

  public static Deal2 createPosition (BridgeHand source, int trump, int next) {

    // No cards have been played
    int[] plays = new int[3];
    int[] playRanks = new int[3];
    for (int play = 0; play < 3; play++) {
      plays[play] = 0;
      playRanks[play] = 0;
    }

    // Create the suit array
    int[][] suits = new int[4][4];
    for (int hand = 0; hand < 4; hand++)
      for (int suit = 0; suit < 4; suit++)
        suits[hand][suit] = 0;

    // Extract the hand cards
    for (int suit = 0; suit < 4; suit++) {
      // Access this suit
      SuitState suitEntry = source.suitHoldings[suit];

      // Convert the suit to a solver suit
      int solverSuit = suitRankOrder[suit];
      // Extract each card of this suit and stack it by player
      for (int card = 0; card < 13; card++)
        if (suitEntry.playOrder[card] > -1) {
          // Yes, so add the bit for this suit and this hand to the array
          suits[suitEntry.playOrder[card]][solverSuit] |= bitMasks[suitEntry.cardValues[card]];
        }
    } // End of for each suit

    // Shift the contents by two bits
    for (int hand = 0; hand < 4; hand++) {
      for (int suitLoop = 0; suitLoop < 4; suitLoop++) {
        suits[hand][suitLoop] = suits[hand][suitLoop] << 2;
      }
    }

    // Create the position
    return new Deal2 (trump, next, plays, playRanks, suits);
  } // End of createPosition (BridgeHand, int, int)

} // End of PositionFactory class
