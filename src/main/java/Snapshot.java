/**
 * Holds board data together with a long value.
 * 
 **/
public class Snapshot
{
  public BoardState2 data;
  public long timestamp;

  /**
   * Constructor:
   **/
  public Snapshot()
  {
    // data is never null after construction, and timestamp starts at 0.
    data = new BoardState2();
    timestamp = 0;
  }
}
