/**
 * Holds a count and thirteen entries.
 * 
 **/
public class Hand2 implements SolverConstants
{
  public int count;
  public Margins cards[];

  /**
   * Constructor:
   **/
  public Hand2()
  {
    count = 0;
    // All thirteen slots are filled up front, so none is null; count starts at 0.
    cards = new Margins[13];
    for (int i = 0; i < 13; i++)
      cards[i] = new Margins();
  }
}
