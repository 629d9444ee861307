/**
    <p>The <code>UiUpdateTask</code> runnable updates the statistics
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
     * Runs only the statistics refresh. Which thread calls it is decided by whoever schedules it.
     */
    @Override
    public void run()
    {
        BridgeGameMain.statistics.updateStatistics();
    }
}
