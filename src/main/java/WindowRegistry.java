import javax.swing.SwingUtilities;

/**
 * Builds a newly made counter views window on the Swing event thread, as EdtRunner2 does for the
 * configurations window.
 */
public class WindowRegistry
        implements Runnable, BridgeConstants2, BridgeStrings, DebugMenuConstants {

    private EditSessionFrame window;


    public WindowRegistry(EditSessionFrame window) {
        this.window = window;
    }


    @Override
    public void run() {
        window.initViewsWindow();
    }


    /**
     * Blocks the caller until initViewsWindow has finished on the event thread; exceptions are
     * dropped as in EdtRunner2.
     */
    public static void register(EditSessionFrame window) {
        WindowRegistry runner = new WindowRegistry(window);
        try {
            // This must not be called on the event thread: invokeAndWait throws an Error there,
            // which this catch of Exception does not take.
            SwingUtilities.invokeAndWait(runner);
        } catch (Exception ex) {
        }
    }
}
