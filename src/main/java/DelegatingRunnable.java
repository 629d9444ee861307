/**
 * Runnable that, when run, opens the BidDialog it was built with through showDialog.
 */
public class DelegatingRunnable implements Runnable, DebugMenuConstants
{
  private BidDialog target;

  public DelegatingRunnable(BidDialog targetBuilt)
  {
    target = targetBuilt;
  }

  @Override
  public void run()
  {
    target.showDialog();
  }
}
