import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Mouse listener for a {@link JTextPane} that passes clicks to a
 * {@link ContractTablePanel} and copies selected text on release.
 */
public class TextPaneMouseHandler6 extends MouseAdapter
        implements DebugMenuConstants {

    // fields
    /** main object this Handler serves */
    private ContractTablePanel target;

    /** pane to which this listener is attached */
    private JTextPane textPane;

    // constructors
    /** Stores the target panel and the text pane. */
    public TextPaneMouseHandler6(ContractTablePanel targetPanel, JTextPane pane) {
        this.target = targetPanel;
        textPane = pane;
        }


    // methods:
    /**
     * Passes the click point to the target, unless the shared flag shows
     * that clicks are not being accepted.
     *
     * @param e the event created by user in the field
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        boolean clickAllowed = false;
        // The startup flag also serves as a busy flag: it is cleared under the lock so a second
        // click is dropped while the first is being launched.
        synchronized (BridgeGameMain.uiLock) {
            clickAllowed = BridgeGameMain.startupComplete;
            if (clickAllowed) {
                BridgeGameMain.startupComplete = false;
                }
            }
        if (!clickAllowed) {
            return;
            }
        // This line runs outside the lock; if launch() throws, the flag is never set back and
        // later clicks are ignored.
        BackgroundRunner.launch(target, e.getPoint());
        synchronized (BridgeGameMain.uiLock) {
            // Clicks are accepted again once the launch call returns.
            BridgeGameMain.startupComplete = true;
            }
        }


    /**
     * If any text is selected, copies it to the system clipboard and
     * clears the selection.
     *
     * @param e the event created by user in the field
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        // Equal start and end positions mean nothing is selected.
        if (textPane.getSelectionStart() == 
                textPane.getSelectionEnd()) {
            // no selection; ignore
            }
        else {
            textPane.copy();
            // deselect 
            textPane.setSelectionStart(
                   textPane.getSelectionEnd());
            }
        } // end mouseReleased()
    } // end class
