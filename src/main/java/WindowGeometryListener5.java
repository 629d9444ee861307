/*
 * Copies a ReviewFrame's width, height and screen x and y, as strings, into the trickReview fields
 * of BridgeGameMain.iniSettings. A move and a resize take the same path, so each event overwrites
 * all four values.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Keep track of the last window geometry (location and size).

public class WindowGeometryListener5 extends ComponentAdapter {

    private ReviewFrame window;

	public WindowGeometryListener5(ReviewFrame window) {
		super();
		this.window = window;
	}

	@Override
	public void componentMoved(ComponentEvent evt) {
    	reportGeometry();        
    }

    @Override
    public void componentResized(ComponentEvent evt) {
    	reportGeometry();    	
	}

    private void reportGeometry() {
        // getLocationOnScreen throws if the window is not showing. All four strings are built
        // before storeGeometry runs, so a failure leaves every setting unchanged.
        try {
            storeGeometry(Integer.toString(window.getSize().width), Integer.toString(window.getSize().height),
                          Integer.toString(window.getLocationOnScreen().x), Integer.toString(window.getLocationOnScreen().y));
        }
        catch (Exception e) { ; }
    }
    
    private void storeGeometry(String width, String height, String x, String y) {
        BridgeGameMain.iniSettings.trickReviewWidth = width;
        BridgeGameMain.iniSettings.trickReviewHeight = height;
        BridgeGameMain.iniSettings.trickReviewX = x;
        BridgeGameMain.iniSettings.trickReviewY = y;
    }

}
