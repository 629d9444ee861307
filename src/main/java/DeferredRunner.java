/**
 * Runnable that, when run, brings the dialog given at construction to the front.
 */
public class DeferredRunner implements Runnable, BridgeConstants2, BridgeStrings, DebugMenuConstants
{
    public BaseDialog dialog;
    
    public DeferredRunner (BaseDialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public void run()
    {
        dialog.bringToFront();
    }

}
