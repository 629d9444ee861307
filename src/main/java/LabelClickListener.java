/*
 * Starts BidPanelRunner's thread for the clicked label and the TrickPanel, but only when it wins
 * the shared startupComplete flag under uiLock. It clears that flag, so later clicks are dropped
 * until the flag is set again.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class LabelClickListener extends MouseAdapter implements DebugMenuConstants {
  private TrickPanel labelTarget;
  
  public LabelClickListener (TrickPanel labelTarget) {
    this.labelTarget = labelTarget;
  }

  public void mouseClicked(MouseEvent evt) {
    boolean proceed;
    synchronized(BridgeGameMain.uiLock) { // consume the flag so only one click proceeds
      proceed = BridgeGameMain.startupComplete;
      if (proceed) {
        BridgeGameMain.startupComplete = false;
      }
    }
    if ( ! proceed) {
      return;
    }    

    if (evt.getSource() != null) {
      // The source is cast to JLabel, so this listener must only be attached to JLabels.
      BidPanelRunner.startThread(labelTarget, (JLabel)evt.getSource());
    }
  } // end LabelClickListener.mouseClicked
  
} // end class LabelClickListener
