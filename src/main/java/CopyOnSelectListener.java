import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Copies the selected text of a text pane to the clipboard when the mouse is released.
 */
public class CopyOnSelectListener extends MouseAdapter {
    
    private HierarchyFrame owner;
    private JTextPane textPane;
    
    public CopyOnSelectListener(HierarchyFrame owner, JTextPane textPane) {
        this.owner = owner;
        this.textPane = textPane;
    }
    
    @Override
    public void mouseReleased(MouseEvent event) {
        // Only a non-empty selection is copied, so a plain click leaves the clipboard unchanged.
        if (this.textPane.getSelectionStart() != this.textPane.getSelectionEnd()) {
            this.textPane.copy();
            // Collapsing the selection onto its end keeps the caret there and stops the next
            // release from copying the same text again.
            this.textPane.setSelectionStart(this.textPane.getSelectionEnd());
        } 
    }
}
