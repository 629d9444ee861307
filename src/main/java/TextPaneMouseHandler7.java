import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Bridges mouse events between a text pane and the bid review
 * frame — launches bid review on click.
 */
public class TextPaneMouseHandler7
        extends MouseAdapter
        implements DebugMenuConstants {
    // The owner frame.
    private BidReviewFrame own;

    // The text pane.
    private JTextPane textPane;

    /* Constructs a mouse handler for bid review.  */
    public TextPaneMouseHandler7(BidReviewFrame owner,
                                 JTextPane textPane) {
        super();
        own = owner;
        this.textPane = textPane;
    }

    @Override
	public void mouseClicked(MouseEvent evt) {
        // Read and consume the flag.
        boolean g_ok;
        // The flag is read and cleared under one lock, so a single set lets only one click
        // through.
        synchronized (BridgeGameMain.uiLock) {
            g_ok = BridgeGameMain.startupComplete;

            // Reset the flag.
            if (g_ok)
                BridgeGameMain.startupComplete =
                        false;
        }

        // Ignore the click unless the flag was set.
        if (!g_ok) return;

        // This runs only for the click that consumed the flag.
        BidReviewLauncher.launch(own, evt.getPoint());
    }

    @Override
	public void mouseReleased(MouseEvent evt) {
        // This applies only when the selection is non-empty; a plain click with no drag leaves the
        // clipboard alone.
        if (textPane.getSelectionStart() !=
                textPane.getSelectionEnd()) {
            // Copy the selected text.
            textPane.copy();

            // Collapse the selection to clear the highlight.
            textPane.setSelectionStart(
                    textPane.getSelectionEnd());
        }
    }
}
