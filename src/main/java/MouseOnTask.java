/**
 * Set the global flag that lets the next mouse click act.
 */
public class MouseOnTask implements Runnable, Describable, DebugMenuConstants {

    /**
     * Describe this task.
     * @return status
     */
    @Override
    public String describe() {
        return "bbrunmouseon run";
    }

    /**
     * Set the startup flag.
     */
    @Override
    public void run() {
        // Set under uiLock, to pair with the test-and-clear in TextPaneMouseHandler4.mouseClicked.
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.startupComplete = true;
        }
    }

}
