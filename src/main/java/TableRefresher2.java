/**
 * Shows the current deal of the game view, with its comments, in the simulator window.
 */
public class TableRefresher2 implements Runnable, DebugMenuConstants {
    @Override
    public void run() {
        BridgeGameMain.simulator.showDeal(BridgeGameMain.gameView.getDeal(), BridgeGameMain.gameView.getDealInfo(), BridgeGameMain.gameView.getComments());
    }
}
