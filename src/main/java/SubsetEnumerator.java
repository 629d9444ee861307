// Play node used while generating winners.
public class SubsetEnumerator extends PlayNode 
        implements BridgeConstants, DebugMenuConstants {

  /**
   * Constructor for internal objects.
   */
  public SubsetEnumerator(int player_in, 
                          int heldCount_in, 
                          int tmpCount_in, 
                          int[] heldCards_in, 
                          int[] holds_in, 
                          int[] tmpHolds_in, 
                          int trickNumber_in, 
                          int tricksLeft_in, 
                          int handSize_in) {
    super(null, player_in, -1, -1, heldCount_in, tmpCount_in, heldCards_in, 
          holds_in, tmpHolds_in, 
          trickNumber_in, tricksLeft_in, handSize_in);
  } // end subset constructor.

  /**
   * Creates and expands one child node for each held card of the player,
   * starting from the last one.
   */
  @Override
  public void onCardPlayed(int card) {

    // Child nodes are built for the held cards of seat, from the last temporary index
    // backwards, until prevIndexOfHold returns -1.
    int player = mapToHeld(seat);
    // trickNumber is reset to 1 before the children are built, and each child receives that value.
    trickNumber = 1;
    int lastIndex = lastTmpIndexOf(player);

    // Main loop.
    do {

      // Create child node.
      PlayNode node = new ExpandingNode(this, player, 0, lastIndex, 
                              heldCount, tmpCount, 
                              heldCards, fullHolds, tmpHolds, 
                              trickNumber, tricksLeft, 
                              handSize);

      // Collect child node.
      children.addElement(node);

      // Force expand.
      node.onCardPlayed(-1);

      lastIndex = prevIndexOfHold(player, lastIndex);
    } while(lastIndex != -1);

  } // end onCardPlayed.

} // end SubsetEnumerator class.
