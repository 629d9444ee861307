/*
 * Opens, raises or closes one of four per-ruleset edit windows, chosen by the action code. Each
 * code owns one slot on the Ruleset: assessmentList, conventionList, counterList or activeView. An
 * empty slot gets a new EditSessionFrame, stored there so later calls find it. A filled slot is
 * brought to the front when raiseExisting is set, and has its session disposed otherwise. Only a
 * newly created frame is initialized afterwards, and it is kept in the public window field.
 */
import java.awt.Cursor;

public class OpenWindowTask implements Runnable, BridgeConstants2, BridgeBidConstants, DebugMenuConstants
{
    private EditSessionFrame parentFrame;
    private int action;
    private Ruleset ruleset;
    private boolean raiseExisting;
    /**
     * Stays null unless run created a frame, so it shows whether this run opened a new window.
     */
    public EditSessionFrame window;


    public OpenWindowTask(EditSessionFrame parentFrame, int action, Ruleset ruleset, boolean raiseExisting)
    {
        this.parentFrame = parentFrame;
        this.action = action;
        this.ruleset = ruleset;
        this.raiseExisting = raiseExisting;
        window = null;
    }

    @Override
    public void run()
    {
        // Codes 20, 21 and 22 each build the frame with a different one of the three flags set,
        // and code 25 uses the two-argument constructor; any other code changes nothing.
        if (action == 20)
        {
            if (ruleset.assessmentList == null)
            {
                window = new  EditSessionFrame(parentFrame, ruleset, true, false, false);
                ruleset.assessmentList = window;
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else if (raiseExisting)
            {
                // Masking the state with 0 clears every state bit, which restores an iconified or
                // maximized frame to normal before it is raised.
                ruleset.assessmentList.setExtendedState(ruleset.assessmentList.getExtendedState() & 0);
                ruleset.assessmentList.toFront();;
            }
            else
            {
                ruleset.assessmentList.disposeSession();
            }
        }
        else if (action == 22)
        {
            if (ruleset.counterList == null)
            {
                window = new  EditSessionFrame(parentFrame, ruleset, false, false, true);
                ruleset.counterList = window;
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else if (raiseExisting)
            {
                ruleset.counterList.setExtendedState(ruleset.counterList.getExtendedState() & 0);
                ruleset.counterList.toFront();;
            }
            else
            {
                ruleset.counterList.disposeSession();
            }
        }
        else if (action == 21)
        {
            if (ruleset.conventionList == null)
            {
                window = new  EditSessionFrame(parentFrame, ruleset, false, true, false);
                ruleset.conventionList = window;
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else if (raiseExisting)
            {
                ruleset.conventionList.setExtendedState(ruleset.conventionList.getExtendedState() & 0);
                ruleset.conventionList.toFront();;
            }
            else
            {
                ruleset.conventionList.disposeSession();
            }
        }
        else if (action == 25)
        {
            if (ruleset.activeView == null)
            {
                window = new EditSessionFrame(parentFrame, ruleset);
                ruleset.activeView = window;
                window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else if (raiseExisting)
            {
                ruleset.activeView.setExtendedState(ruleset.activeView.getExtendedState() & 0);
                ruleset.activeView.toFront();;
            }
            else
            {
                ruleset.activeView.disposeSession();
            }
        }

        // Initialization runs only after the slot is filled; code 25 gets the tested-set setup and
        // the three list windows get the variables setup.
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
