import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

// listen for click on text pane
public class TextPaneClickListener extends MouseAdapter
  implements DebugMenuConstants
{
  private BidMeaningFrame dialog;
  private JTextPane textPane;


  //constructor
  public TextPaneClickListener( BidMeaningFrame dialog, JTextPane textPane) {
    this.dialog = dialog;
    this.textPane = textPane;
  }


  // process the click only if the flag was set, clearing it
  @Override
  public void mouseClicked( MouseEvent me) {
    // The flag is read and cleared under the UI lock, so only one click gets through. Later clicks
    // return until the flag is set again.
    boolean localStartupSwitch;
    synchronized( BridgeGameMain.uiLock) {
      localStartupSwitch = BridgeGameMain.startupComplete;
      if( localStartupSwitch) {
        BridgeGameMain.startupComplete = false;
      }
    }
    if( !localStartupSwitch) {
      return;
    }
    // The worker is started outside the lock so the lock is not held while it runs.
    ThreadStarter.start( dialog, me.getPoint());
  }
}
