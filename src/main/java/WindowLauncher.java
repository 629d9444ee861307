import javax.swing.JFrame;

/**
 * A WindowLauncher opens a WarningDialog for a JFrame when run; launch() queues one.
 */
public class WindowLauncher implements Runnable, DebugMenuConstants {

          /**
      * Displays the window.
      */
    @Override
	public void run() {
        // A new WarningDialog is created on every run. A launcher that runs more than once
        // replaces the window reference each time.
        window=new WarningDialog(frame, title);
        window.open();
    }

    public JFrame frame;
    public String title;
    public WarningDialog window;

    public WindowLauncher(JFrame frame2, String title2) {
        frame=frame2;
        title=title2;
        window=null;
    }

    /**
     * launch only adds the launcher to the shared task queue while holding uiLock. The dialog
     * opens later, when whatever drains that queue runs it.
     */
    public static void launch(JFrame frame, String title) {
        WindowLauncher launcher=new WindowLauncher(frame, title);
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.laterRunnables.addElement(launcher);
        }
    }

}
