/**
 * High, mid and low priority levels
 */
public class PriorityLevels implements BiddingSystemStrings {
  public int high2;
  public int mid2;
  public int low2;
  /**
   * Stored only; neither string method reads it.
   */
  public boolean reversed;

  public PriorityLevels(int high2, int mid2, int low2, boolean reversed) {
    this.high2 = high2;
    this.mid2 = mid2;
    this.low2 = low2;
    this.reversed = reversed;
  }

  @Override
  public String toString() {
    return describe();
  }

  public String toCompactString() {
    // High2 4, mid2 2 and low2 1 give "4/2/1" here, and describe gives "4 high 2 mid and 1 low".
    return high2+"/"+mid2+"/"+low2;
  }

  public String describe() {
    return high2 + " high " + mid2 + " mid and " + low2 + " low";
  }

}
