import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The WindowGeometryTracker saves the size and location of the main window
 * each time they are changed.
 */
public class WindowGeometryTracker extends ComponentAdapter {
	private AssessmentReviewFrame window;
	
	public WindowGeometryTracker(AssessmentReviewFrame window) {
		this.window = window;
	}
	
	@Override
	public void componentMoved(ComponentEvent e){
		saveGeometry();
	}
	
	@Override
	public void componentResized(ComponentEvent e){
		saveGeometry();
	}

	/**
	 * Every move or resize overwrites all four values as strings in the shared settings, so they
	 * always describe the latest geometry.
	 */
	private void saveGeometry() { // record window size and location after it changes
		BridgeGameMain.iniSettings.windowWidth =
			Integer.toString(window.getSize().width);
		BridgeGameMain.iniSettings.windowHeight =
			Integer.toString(window.getSize().height);
		BridgeGameMain.iniSettings.windowX =
			Integer.toString(window.getLocation().x);
		BridgeGameMain.iniSettings.windowY =
			Integer.toString(window.getLocation().y);
	}
}
