/**
 * Holds two counters and 14 slot entries that can be copied from another snapshot.
 */
public class CardStateSnapshot {

  /** First counter. */
  public int primaryCount = 0;
  /** Second counter. */
  public int secondaryCount = 0;
  /** The 14 slot entries. */
  public IntQuad[] slots = new IntQuad[14];

  /**
   * Constructs a new CardStateSnapshot with all slot entries initialized to empty IntQuads.
   */
  public CardStateSnapshot () {
    // Initialize
    for (int index = 0; index < slots.length; index++)
      slots[index] = new IntQuad ();
  } // End of CardStateSnapshot constructor

  /**
   * Copy the contents of source into this snapshot
   * @param source source of the contents
   */
  public void copyFrom (CardStateSnapshot source) {
    // Update counters
    primaryCount = source.primaryCount;
    secondaryCount = source.secondaryCount;
    // Loop through the slots to copy all values
    for (int index = 0; index < slots.length; index++) {
      // Set this slot
      slots[index].rowStart = source.slots[index].rowStart;
      // Assumes source.slots holds 14 non-null entries, as the constructor guarantees.
      slots[index].colStart = source.slots[index].colStart;
      slots[index].rowEnd = source.slots[index].rowEnd;
      slots[index].columnEnd = source.slots[index].columnEnd;
    } // End of for each slot
  } // End of copyFrom method

} // End of CardStateSnapshot
