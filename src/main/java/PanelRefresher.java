/**
 * Runnable that redraws seat borders: a null panel means all four global seat panels get
 * updateBorder, otherwise only the given panel does.
 */
public class PanelRefresher implements Runnable, DebugMenuConstants {

    public SeatPanel panel;


    public PanelRefresher(SeatPanel seatPanel) {
        panel = seatPanel;
    }


    @Override
    public void run() {
        if (panel == null) {
            BridgeGameMain.seatPanelOne.updateBorder();
            BridgeGameMain.seatPanelTwo.updateBorder();
            BridgeGameMain.seatPanelThree.updateBorder();
            BridgeGameMain.seatPanelFour.updateBorder();
        }
        else {
            panel.updateBorder();
        }
    }
}
