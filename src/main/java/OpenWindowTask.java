import java.awt.Cursor;

public class OpenWindowTask implements Runnable, BridgeConstants2, BridgeBidConstants, DebugMenuConstants
{
    private EditSessionFrame parentFrame;
    private int action;
    private Ruleset table4;
    private boolean raiseExisting;
    public EditSessionFrame window;


    public OpenWindowTask(EditSessionFrame parentFrame, int action, Ruleset table4, boolean raiseExisting)
    {
        this.parentFrame = parentFrame;
        this.action = action;
        this.table4 = table4;
        this.raiseExisting = raiseExisting;
        window = null;
    }

    @Override
    public void run()
    {
        // Each action code maps to one window slot on the ruleset; a slot holds at most one open
        // window.
        if (action == 20)
        {
            if (table4.assessmentList == null)
            {
                // A new window shows the wait cursor until the initialisation at the end of run
                // has completed.
                window = new  EditSessionFrame(parentFrame, table4, true, false, false);
                table4.assessmentList = window;
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else if (raiseExisting)
            {
                // Masking with zero clears every state bit, which restores a minimised or
                // maximised window to normal before it is raised.
                table4.assessmentList.setExtendedState(table4.assessmentList.getExtendedState() & 0);
                table4.assessmentList.toFront();;
            }
            else
            {
                // When a window is already open and raising is not requested, the call closes it,
                // so this task works as a toggle.
                table4.assessmentList.disposeSession();
            }
        }
        else if (action == 22)
        {
            if (table4.counterList == null)
            {
                window = new  EditSessionFrame(parentFrame, table4, false, false, true);
                table4.counterList = window;
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else if (raiseExisting)
            {
                table4.counterList.setExtendedState(table4.counterList.getExtendedState() & 0);
                table4.counterList.toFront();;
            }
            else
            {
                table4.counterList.disposeSession();
            }
        }
        else if (action == 21)
        {
            if (table4.conventionList == null)
            {
                window = new  EditSessionFrame(parentFrame, table4, false, true, false);
                table4.conventionList = window;
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else if (raiseExisting)
            {
                table4.conventionList.setExtendedState(table4.conventionList.getExtendedState() & 0);
                table4.conventionList.toFront();;
            }
            else
            {
                table4.conventionList.disposeSession();
            }
        }
        else if (action == 25)
        {
            if (table4.activeView == null)
            {
                window = new EditSessionFrame(parentFrame, table4);
                table4.activeView = window;
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else if (raiseExisting)
            {
                table4.activeView.setExtendedState(table4.activeView.getExtendedState() & 0);
                table4.activeView.toFront();;
            }
            else
            {
                table4.activeView.disposeSession();
            }
        }

        // window is set only when a new window was created; an existing window that was raised or
        // closed is not initialised again.
        if (window != null)
        {
            if (action == 25)
            {
                window.initSetTestedWindow();
            }
            else
            {
                window.initVariablesWindow();
            }
        }
    }
}
