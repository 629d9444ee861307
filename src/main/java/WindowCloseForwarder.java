import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Pass the buck: simply forward window close events to dialog.
 **/
public class WindowCloseForwarder extends WindowAdapter
{
  private TextPopupDialog target;

  /**
   *@param target - dialog to notify.
   **/
  public WindowCloseForwarder(TextPopupDialog target)
  {
    // The dialog reference must not be null, because windowClosing calls it without a check.
    this.target = target;
  }

  /**
   * Forwards close requests to the dialog.
   **/
  @Override
  public void windowClosing(WindowEvent e)
  {
    // Only the closing event is forwarded; other window events are ignored.
    target.windowClosing();
  }
}
