/**
 * A Runnable task to send a name to a ViewTask and a BidderBase.
 */
public class NameDispatchTask implements Runnable, DebugMenuConstants {

  /** Name to send. */
  private String name;
  /** View to receive the name. */
  private ViewTask primaryHandler;
  /** Bidder base to receive the name. */
  private BidderBase secondaryHandler;

  /**
   * @param name name to send
   * @param primaryHandler view to receive the name
   * @param secondaryHandler bidder base to receive the name
   */
  public NameDispatchTask(String name, ViewTask primaryHandler, BidderBase secondaryHandler) {
    this.name = name;
    this.primaryHandler = primaryHandler;
    this.secondaryHandler = secondaryHandler;
  }

  @Override
  public void run() {
    // Pass the name to the view
    primaryHandler.dispatchResult(name);
    // Tell the bidder base
    secondaryHandler.sendTalk(name);
    // Set the busy cursor
    CursorUpdater.setBusyCursor(true);
  }
}
