import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// This class represents a window closing adapter that causes a bid dialog
// to close.

public class WindowCloseHandler3 extends WindowAdapter 
	implements DebugMenuConstants
  {
  /**
   * The dialog that is closed when its window is closed.
   */
  private BidDialog target;

  public WindowCloseHandler3( BidDialog dlg )
    {
    super();
    target = dlg;
    }

	@Override
	public void windowClosing( WindowEvent e )
    { target.closeDialog(); }
  }
