/*
 * Refreshes the watched window when it closes and, if enabled, when it loses focus, then clears
 * messages on an optional EditSessionFrame. The window must be a BidListView or the cast throws
 * ClassCastException. Only the third constructor attaches that frame, and it also turns on the
 * deactivate behaviour.
 */
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseHandler extends WindowAdapter {
	private Window		window;
	private boolean		closeOnDeactivate;
	private EditSessionFrame	onClose;

	public WindowCloseHandler(Window w) {
		window = w;
		closeOnDeactivate = false;
		onClose = null;
	}

	public WindowCloseHandler(Window w, boolean closeOnDeactivate) {
		window = w;
		this.closeOnDeactivate = closeOnDeactivate;
		onClose = null;
	}

	public WindowCloseHandler(Window w, EditSessionFrame activeWindow) {
		window = w;
		closeOnDeactivate = true;
		onClose = activeWindow;
	}

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    	if ( closeOnDeactivate ) {
    		((BidListView) window).update();
    	}
    	if ( onClose != null  &&  closeOnDeactivate ) {
			onClose.clearMessages();
		}
    }

    /**
     * Closing updates the view whatever closeOnDeactivate holds, and clears the frame's messages
     * whenever one is attached.
     */
    public void windowClosing(WindowEvent e) {
    	((BidListView) window).update();
		if ( onClose != null ) {
			onClose.clearMessages();
		}
    }
}
