import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

// This class is used to listen for mouse clicks.
public class LabelClickListener3 extends MouseAdapter implements DebugMenuConstants {
    // instance variables
    private ContractPanel handler; // handler in use by this component

    // constructor
    public LabelClickListener3(ContractPanel panel) {
        handler = panel;
    } // constructor()

    // This method handles the receipt of a particular event.
    @Override
    public void mouseClicked(MouseEvent clickEvent) {
        boolean busy;

        // Reads and clears startupComplete under the UI lock so each set of the flag lets only one
        // click dispatch.
        synchronized (BridgeGameMain.uiLock) {
            busy = BridgeGameMain.startupComplete;
            if (busy)
                BridgeGameMain.startupComplete = false;
        } // sync

        // Ignore the click if the flag was not set.
        if (!busy)
            return;

        // The event source is assumed to be a JLabel; a listener attached to another component
        // would fail the cast.
        GameStarter.startGameThread((JLabel) clickEvent.getSource());
    } // mouseClicked
} // LabelClickListener3
