/**
 * Initializes the hint window, then raises the bid dialog and focuses its bid pane.
 */
public class FrameFocusTask implements Runnable, DebugMenuConstants
{
private BidDialog frame ;
private HintWindow dialog ;

public FrameFocusTask(BidDialog frame, HintWindow dialog)
  {
  this.frame = frame ;
  this.dialog = dialog ;
  }

public void run()
  {
  this.dialog.initialize() ;
  this.frame.toFront() ;
  this.frame.bidPane.requestFocus() ;
  }
}
