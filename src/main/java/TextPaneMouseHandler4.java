import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * The <code>TextPaneMouseHandler4</code> class
 * handles mouse events for the <code>HelpWindow</code>
 * class's <code>TextPane</code> object,
 * which contains the help page.
 */
public class TextPaneMouseHandler4 extends MouseAdapter
        implements DebugMenuConstants {

    /**
     * Parent window containing multiple panels.
     */
    private HelpWindow owner;

    /**
     * TextPane for displaying help.
     */
    private JTextPane textPane;

    /**
     * Handle mouse events for edit fields on HelpWindow.
     * @param owner HelpWindow we are listening for events from
     * @param textPane text pane we are listening on from the HelpWindow
     */
    public TextPaneMouseHandler4(HelpWindow owner, JTextPane textPane) {
        this.owner = owner;
        this.textPane = textPane;
    }

    /**
     * If the global click flag is set, clear it and
     * launch help for the clicked point.
     * @param event mouse event
     */
    @Override
    public void mouseClicked(MouseEvent event) {
        boolean firstclick;
        // The flag is tested and cleared under uiLock, so a single MouseOnTask enables exactly one
        // click to launch help.
        synchronized (BridgeGameMain.uiLock) {
            firstclick = BridgeGameMain.startupComplete;
            if (firstclick) {
                BridgeGameMain.startupComplete = false;
            }
        }
        // Clicks that arrive while the flag is clear are ignored.
        if (!firstclick) {
            return;
        }
        HelpLauncher.launch(owner, event.getPoint());
    }

    /**
     * If the event is from a mouse release
     * over a selection displayed for a portion of the help text,
     * then copy the text and clear the selection.
     * @param event mouse event
     */
    @Override
    public void mouseReleased(MouseEvent event) {
        // Does nothing unless the selection is non-empty.
        if (textPane.getSelectionStart() != textPane.getSelectionEnd()) {
            textPane.copy();
            // Collapses the selection to its end, so the copied text no longer shows as selected.
            textPane.setSelectionStart(textPane.getSelectionEnd());
        }
    }

}
