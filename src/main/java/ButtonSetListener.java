/*
 * Handles a click on a StyledButton by starting a RunButtonSetTask for that button on a new thread
 * named "runbtnset". actionPerformed returns without waiting for the task, and any uncaught
 * exception from that thread goes to an ExceptionLogger.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The ButtonSetListener class is registered to receive action events on the button
 *
 */

public class ButtonSetListener implements ActionListener, DebugMenuConstants {
	// constants
	public static final long serialVersionUID = 78645456L;
	
	/**
	 * The button passed in at construction, handed to every task this listener starts.
	 */
	private StyledButton owner;

	//---------------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------------
	public ButtonSetListener(StyledButton bu) {
		owner = bu;
	}

	//---------------------------------------------------------------------
	// ActionListener interface
	//---------------------------------------------------------------------
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Each event gets its own task and thread, so repeated clicks can run tasks at the same
		// time.
		RunButtonSetTask run = new RunButtonSetTask(owner);
		Thread th = new Thread(run,"runbtnset");
		// The handler is set before start so that an exception thrown by the task is already
		// routed to the logger.
		th.setUncaughtExceptionHandler(new ExceptionLogger("runbtnset"));
		th.start();
	}
	
}
