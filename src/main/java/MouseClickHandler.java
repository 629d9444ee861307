import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse listener that starts the panel thread on a click while the pending flag is set. */
public class MouseClickHandler
    extends MouseAdapter
    implements DebugMenuConstants {

    @Override
    public void mouseClicked(MouseEvent event) {
        boolean startupComplete;
        // The flag is read and cleared under the lock, so each set flag starts at most one panel
        // thread even when clicks race.
        synchronized (BridgeGameMain.uiLock) {
            startupComplete = BridgeGameMain.startupComplete;
            if (startupComplete) {
                BridgeGameMain.startupComplete = false;
            }
        }

        if (!startupComplete) {
            return;
        }
        // The flag is still consumed when there is no view or a batch is running, so such a click
        // starts nothing.
        if (BridgeGameMain.gameView == null) {
            return;
        }

        if (BridgeGameMain.batchRunning) {
            return;
        }

        PanelRunner.startPanelThread();
    }
}
