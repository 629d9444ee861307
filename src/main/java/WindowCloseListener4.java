import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handles the close button of an edit session frame.
 * Depending on how it was constructed, the frame is either
 * hidden for reuse or disposed.
 */
public class WindowCloseListener4 extends WindowAdapter
        implements Describable, Clickable, DebugMenuConstants {

    private EditSessionFrame wnd;
    private boolean visible;
	
    /**
     * Constructor just saves the frame and
     * tells us if we are to hide or be disposed when we are closed
     */
    public WindowCloseListener4( EditSessionFrame in_frm, boolean in_visible) {
        this.wnd = in_frm;
        this.visible = in_visible;
    }


    @Override
    public void windowClosing( WindowEvent e ) {


		// When a rule files editor closes, queue a task for the worker thread
		if ((wnd.getLeftPanel() instanceof RuleFilesPanel) && (BridgeGameMain.playingRules != null)) {

            UpdateDisplayRunnable newRunnable = new UpdateDisplayRunnable( "bbeditorwaa" );
                    RuleIdentity defn = new RuleIdentity(
                    		1300, 0, 14, this.wnd, null);
                newRunnable.laterRunnables.addElement( new TutorRunTask(defn, true));

                // The queue lock is held while adding so that notify wakes the worker thread
                // waiting on the queue.
                synchronized (BridgeGameMain.workerTask.pendingTasks) {
                    BridgeGameMain.workerTask.pendingTasks.addElement( newRunnable );
                    BridgeGameMain.workerTask.pendingTasks.notify();
                }

        }
         
         // During batch runs the frame is neither hidden nor disposed, although the task above is
         // still queued.
         if (visible) {
            // use it again by hiding
            if (! BridgeGameMain.batchRunning) wnd.closeWindow(false);
             
         } else {
            // start over by recreating from scratch
            if (! BridgeGameMain.batchRunning) wnd.disposeSession();
         }
    }

    @Override
    public String describe() {
        return "close " + wnd.getTitle() + (visible ? " (hide)" : " (dispose)");
    }
}
