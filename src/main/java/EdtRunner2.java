/*
 * Wraps an EditSessionFrame so that its initConfigsWindow runs as a Runnable. runOnEventThread
 * hands a new wrapper to SwingUtilities.invokeAndWait, which blocks the caller until that call
 * finishes on the Swing event thread.
 */
import javax.swing.SwingUtilities;

public class EdtRunner2
        implements Runnable, BridgeConstants2, BridgeStrings, DebugMenuConstants {

    private EditSessionFrame task;


    public EdtRunner2(EditSessionFrame task) {
        this.task = task;
    }


    @Override
    public void run() {
        task.initConfigsWindow();
    }


    public static void runOnEventThread(EditSessionFrame obj) {
        EdtRunner2 runner = new EdtRunner2(obj);
        try {
            SwingUtilities.invokeAndWait(runner);
        } catch (Exception ex) {
        }
    }
}
