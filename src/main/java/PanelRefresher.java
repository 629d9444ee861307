//[s[1.0do.2]k-class]
public class PanelRefresher implements Runnable, DebugMenuConstants {
    //[/s[1.0do.2]k-class]

    //[s[1.0do.3]k-vars]
    public SeatPanel panel;
    //[/s[1.0do.3]k-vars]


    //[s[1.0do.4]k-ctor]
    public PanelRefresher(SeatPanel seatPanel) {
        panel = seatPanel;
    }
    //[/s[1.0do.4]k-ctor]


    //[s[1.0do.5]k-run]
    @Override
    public void run() {
        // A null panel means refresh every seat's border, not just one.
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
    //[/s[1.0do.5]k-run]
}
