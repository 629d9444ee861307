/**
 * A position for the double-dummy solver, as PositionFactory builds it: the trump suit and the
 * seat to lead in solver order, the cards already on the table in the current trick (suit and
 * rank, 0 for an empty slot) and, for each hand, the cards it still holds as rank bits per suit.
 */
public class Deal2 implements SolverConstants
{
  /**
   * Trump suit and seat to lead, both in the solver's numbering.
   */
  public int trump;
  public int first;
  public int[] currentTrickSuit;
  public int[] currentTrickRank;
  /**
   * Indexed by hand, then by suit; each entry holds the rank bits still held.
   */
  public int[][] remainCards;

  public Deal2(int trump, int first, int[] currentTrickSuit, int[] currentTrickRank,
      int[][] remainCards)
  {
    this.trump = trump;
    this.first = first;
    // The arrays are stored as given, not copied, so later changes by the caller show here too.
    this.currentTrickSuit = currentTrickSuit;
    this.currentTrickRank = currentTrickRank;
    this.remainCards = remainCards;
  }
}
