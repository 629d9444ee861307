import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

// Listens for mouse clicks and releases on the text pane of a network traffic dialog.
public class TextPaneMouseHandler extends MouseAdapter implements DebugMenuConstants {
    private TrafficDialog owner; // recipient of the click
    private JTextPane textPane; // the component on which the click occurred

    public TextPaneMouseHandler(TrafficDialog owner, JTextPane textPane) {
        this.owner = owner;
        this.textPane = textPane;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        boolean ready;

        // As in the other text pane handlers, each set of startupComplete admits one click.
        synchronized (BridgeGameMain.uiLock) {
            ready = BridgeGameMain.startupComplete;
            if (ready)
                BridgeGameMain.startupComplete = false;
        }
        if (!ready)
            return;

        NetPopupLauncher.launch(owner, e.getPoint(), e.isShiftDown());
    }

    // Copies any selected text and collapses the selection.
    @Override
    public void mouseReleased(MouseEvent e) {
        // Only a real selection is copied, so a plain click leaves the clipboard as it was. Moving
        // the start to the end then clears the highlight.
        if (textPane.getSelectionStart() != textPane.getSelectionEnd()) {
            textPane.copy();
            textPane.setSelectionStart(textPane.getSelectionEnd());
        }
    }
}
