/**
 * Runnable that opens the deal dialog of the BridgeDeal it was given, whenever it is run.
 */
public class CallbackRunnable
   implements Runnable, DebugMenuConstants
{

    private BridgeDeal target;

    public CallbackRunnable(BridgeDeal newTarget)
    {
        target = newTarget;
    }

    @Override
    public void run()
    {
        target.showDealDialog();
    }
}
