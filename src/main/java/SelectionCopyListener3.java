import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

// This class listens for mouse clicks and releases on a text pane.
public class SelectionCopyListener3 extends MouseAdapter implements DebugMenuConstants {
    private TextPopupDialog owner; // recipient of the click
    private JTextPane textPane; // the component on which the click occurred

    // constructor
    public SelectionCopyListener3(TextPopupDialog target, JTextPane pane) {
        owner = target;
        textPane = pane;
    } // construct(TextPopupDialog, JTextPane)

    // This method handles the receipt of a particular event.
    @Override
    public void mouseClicked(MouseEvent clickEvent) {
        boolean busy;

        // The startupComplete flag is read and cleared under the UI lock, so each set of the flag
        // admits one click; clicks arriving while it is clear are dropped.
        synchronized (BridgeGameMain.uiLock) {
            busy = BridgeGameMain.startupComplete;
            if (busy)
                BridgeGameMain.startupComplete = false;
        } // sync

        // Ignore the click if the flag was not set.
        if (!busy)
            return;

        PopTalkRunner.start(owner, clickEvent.getPoint());
    } // mouseClicked

    // This method copies any selected text and clears the selection.
	@Override
    public void mouseReleased(MouseEvent mouseEvent) {
        // update only if the selection occurred
        int s = textPane.getSelectionStart();
        int e = textPane.getSelectionEnd();
        // Moving the selection start to its end collapses the selection after copying, so the same
        // text is not copied again.
        if (s != e) {
            textPane.copy();
            textPane.setSelectionStart(e);
        } // if
    } // mouseReleased
} // SelectionCopyListener3
