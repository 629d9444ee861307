/**
 * A deal that is told when it is dealt again, when its auction starts and when it is reset.
 */
public interface DealHandler {
  /**
   * Called when the deal is dealt again.
   */
  void redeal();

  void onDealStarted();

  /**
   * Called when the deal goes back to its start.
   */
  void onReset();
}
