/**
 * Holds an edit session frame and a flag, and when run, closes that frame's window by passing the
 * flag to closeWindow.
 */
public class DeferredUpdate implements Runnable, DebugMenuConstants {
    public EditSessionFrame target;
    public boolean flag;

    // constructor
    public DeferredUpdate(EditSessionFrame target, boolean flag) {
        this.target = target;
        this.flag = flag;
    } // constructor

    @Override
    public void run() {
        target.closeWindow(flag);
    } // run
} // class DeferredUpdate
