/**
 * Runnable that clears the shared deal panel, passing false to clear.
 */
public class ClearPanelTask
  implements Runnable, BridgeConstants2, BiddingSystemStrings, DebugMenuConstants {

  @Override
  public void run() {
    BridgeGameMain.dealPanel.clear(false);
  }
}
