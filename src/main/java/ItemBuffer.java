/**
 * This class collects a sequence of items for possible exploration.
 */
public class ItemBuffer implements SolverConstants
{
  public int size;
  public BoardState2[] items;

  public ItemBuffer()
  {
    size = 0;
    // Capacity is fixed at 35000 entries and size starts at zero; the array never grows.
    items = new BoardState2[35000];
  }
}
