/**
 * Brings the owning dialog to the front when run.
 */
public class DeferredRunner implements Runnable, BridgeConstants2, BridgeStrings, DebugMenuConstants
{
    public BaseDialog owner15;
    
    public DeferredRunner (BaseDialog owner15)
    {
        this.owner15 = owner15;
    }


    @Override
    public void run()
    {
        owner15.bringToFront();
    }

}
