/**
    <p>The <code>UiUpdateTask</code> runnable sets up and shows the statistics
    display.
    @see			java.lang.Runnable
*/

public class UiUpdateTask
   implements Runnable, DebugMenuConstants
{

    public UiUpdateTask()
    {
    }

    /**
     * Sets up and shows the statistics window; the text is built by RefreshTask. Which thread calls it is decided by whoever schedules it.
     */
    @Override
    public void run()
    {
        BridgeGameMain.statistics.initialize();
    }
}
