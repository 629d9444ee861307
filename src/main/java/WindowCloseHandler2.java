/*
 * Calls update on the ReviewFrame2 when its window is closing, and ignores deactivation.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseHandler2 extends WindowAdapter {

	private ReviewFrame2 handler;

	public WindowCloseHandler2(ReviewFrame2 hand) {
		
		
		handler = hand;
	}

	public void windowDeactivated(WindowEvent event) {

		return;
	}

	public void windowClosing(WindowEvent event) {

		handler.update();
	}
}
