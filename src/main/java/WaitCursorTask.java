/*
 * Pushes a busy state to CursorUpdater, then sets a cursor on at most one component. The dialog is
 * used if one was given, otherwise the button, otherwise no component. Each constructor leaves the
 * other target null, so run picks the one to change.
 */
import java.awt.Cursor;

public class WaitCursorTask implements Runnable, BridgeConstants2, DebugMenuConstants {
	
	public boolean waiting;
	public BaseDialog panel;
	public StyledButton window;

	public WaitCursorTask(boolean flag) {
		waiting = flag;
		panel = null;
		window = null;
	}

	public WaitCursorTask(boolean flag, StyledButton w) {
		waiting = flag;
		window = w;
		panel = null;
	}
	
	public WaitCursorTask(boolean flag, BaseDialog p) {
		waiting = flag;
		panel = p;
		window = null;
	}

	public void run() {
		
		CursorUpdater.setBusyCursor(waiting);
		
		if (panel == null) {
			if (window != null) {
				if (waiting)
					window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				else
					window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
		}
		else {			
			if (waiting)
				panel.setCursorShape(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			else
				panel.setCursorShape(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}
}
