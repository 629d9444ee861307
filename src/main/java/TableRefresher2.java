/**
 * Redraws the simulator table from the current deal, auction and play of the game view.
 */
public class TableRefresher2 implements Runnable, DebugMenuConstants {
    @Override
    public void run() {
        BridgeGameMain.simulator.refreshTable(BridgeGameMain.gameView.getDeal(), BridgeGameMain.gameView.getAuction(), BridgeGameMain.gameView.getPlay());
    }
}
