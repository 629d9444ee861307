/**
 * A Runnable that, when run, passes a fixed message to its panel's dispatchResult.
 */
public class LogRunnable implements Runnable
{ private ShowDealsPanel owner;

  public LogRunnable(ShowDealsPanel sdp) { owner = sdp; }

  @Override
  public void run()
  {
    owner.dispatchResult("bbshowdlspu1 run");
  }
}
