import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

// ================================================================
// HintTextListener
// ================================================================
public class HintTextListener extends MouseAdapter implements DebugMenuConstants {
  private HintWindow panel;
  private JTextPane textPane;
  
  public HintTextListener(HintWindow panel, JTextPane textPane) {
    this.panel = panel;    
    this.textPane = textPane;
  }

  // ======================================================================
  // mouseClicked
  // ----------------------------------------------------------------------
  // start the hinter for the clicked point on a worker thread
  // ======================================================================
  public void mouseClicked(MouseEvent evt) {

    boolean proceed;
    // Reads and clears the flag atomically so a click starts the hinter only if the flag was set,
    // and further clicks are dropped until it is set again.
    synchronized(BridgeGameMain.uiLock) { // consume the flag so only one click proceeds
      proceed = BridgeGameMain.startupComplete;
      if (proceed) {
        BridgeGameMain.startupComplete = false;
      }
    }
    if ( ! proceed) {
      return;
    }

    HinterRunner.startHinter(panel, evt.getPoint());
    
  } // end mouseClicked

  // ======================================================================
  // mouseReleased
  // ----------------------------------------------------------------------
  // copy any selected text to the clipboard, then clear the selection
  // ======================================================================
  public void mouseReleased(MouseEvent evt) {
    // A differing selection start and end means text was dragged over; a plain click leaves them
    // equal and copies nothing.
    boolean dragged = (textPane.getSelectionStart()
        != textPane.getSelectionEnd());
    if (dragged) {
      textPane.copy();
      // Collapses the selection to its end so the copied text is no longer highlighted.
      textPane.setSelectionStart(textPane.getSelectionEnd());
    }       
  } // end mouseReleased
  
} // end class HintTextListener
