import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * A listener for click events on a dialog panel
 *
 */

public class ClickListener extends MouseAdapter implements DebugMenuConstants {

    private BidDialog panel;


    public ClickListener(BidDialog panel) {
        this.panel = panel;
    }



    /********** METHODS OVERRIDING MouseAdapter **********/

    public void mouseClicked(MouseEvent event) {
        // proceed only if the flag is set, and clear it
        boolean proceed;
        // The flag is checked and cleared in one locked step, so of several quick clicks only one
        // passes until something sets startupComplete again.
        synchronized (BridgeGameMain.uiLock) {
            proceed = BridgeGameMain.startupComplete;
            if (proceed) {
                BridgeGameMain.startupComplete = false;
            }
        }
        if (!proceed) return;
        // handle the click at its position
        new Thread(new MakeBidRunner(panel,event.getPoint())).start();
    }


}
