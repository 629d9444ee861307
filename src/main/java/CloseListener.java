/*
 * Window listener that closes its HelpWindow owner when the window is being closed, and ignores
 * deactivation events.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CloseListener extends WindowAdapter {
  private HelpWindow owner;

  /**
   * constructor helper
   */
  public CloseListener( HelpWindow owner) {
    this.owner = owner;
  }

  /**
   * not used
   */
  @Override
  public void windowDeactivated( WindowEvent e) {
  }

  /**
   * close the owner window
   */
  @Override
  public void windowClosing( WindowEvent e) {
    // Leaves all the closing work to the owner.
    owner.close();
  }
}
