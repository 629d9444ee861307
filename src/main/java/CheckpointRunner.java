/*
 * Runs a checkpoint step for a CardPatternDialog on its own named thread. start builds the runner
 * and a thread with an ExceptionLogger as its uncaught exception handler. run first runs a
 * WaitCursorTask on the event thread and waits for it, then calls the session's label handler with
 * the index range, refreshes, shows the empty message, and finally runs a NameDispatchTask with
 * the owner frame's two panels on the event thread. Exceptions from invokeAndWait are discarded,
 * so a failed UI step does not stop the later ones.
 */
import javax.swing.SwingUtilities;

public class CheckpointRunner implements Runnable, DebugMenuConstants
{
public CardPatternDialog session;
public int startIndex, endIndex;
public CheckpointRunner (CardPatternDialog session, int startIndex, int endIndex)
{
	this.session = session;
	this.startIndex = startIndex;
	this.endIndex = endIndex;
}

//==============================================================================
public void run()
//==============================================================================
{
try { SwingUtilities.invokeAndWait (new WaitCursorTask (false)); }
catch (Exception e) {}
// These session calls run on this worker thread, not on the event thread.
session.onLabelClicked (startIndex, endIndex);
session.refresh (false);
session.ownerFrame.showEmptyMessage();
try
	{
	SwingUtilities.invokeAndWait (new NameDispatchTask ("bbrunpckptrn run",
		session.ownerFrame.getLeftPanel(), session.ownerFrame.getRightPanel()));
	}
catch (Exception e) {}
}


//==============================================================================
public static void start (CardPatternDialog session, int startIndex, int endIndex)
//==============================================================================
{
CheckpointRunner task = new CheckpointRunner (session, startIndex, endIndex);
Thread thread = new Thread (task, "runpckptrn");
thread.setUncaughtExceptionHandler (new ExceptionLogger ("bbrunpckptrn"));
thread.start();
}

}
