/*
 * Copies the review frame's current size and screen position into the shared ini settings as text,
 * on every move and every resize event.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

//////////////////////////////////////////////////////////////////////
public class WindowBoundsListener2 extends ComponentAdapter {
	
	// ~~~~~~~~~~~
	// ~~ Members
	
	private ReviewLogicFrame owner;
		
	// ~~~~~~~~ 
	// ~~ Constructor

	public WindowBoundsListener2(ReviewLogicFrame owner) {
		this.owner = owner;
	}
	
	@Override
	public void componentMoved(ComponentEvent e) {
		reportBounds();		
	}
	
	@Override
	public void componentResized(ComponentEvent e) {
		reportBounds();
	}
	
	private void reportBounds() {
		String width, height, x, y;
		
		// getLocationOnScreen throws while the frame is not showing; that event is then dropped,
		// and the stored bounds keep their previous values.
		try {
			width =    Integer.
				toString(owner.getSize().width);
			height =  Integer.toString(
				owner.getSize().height);
			x = Integer.toString(
				owner.getLocationOnScreen().x);
			y = Integer.toString(
				owner.getLocationOnScreen().y);
			
			storeBounds( width, height, x, y );
		} catch ( Exception boundsException ) {
		}
		
	}
	
	private void storeBounds( 
		String width, String height, String x, String y ) {
		// Bounds are stored as decimal strings, not ints.
		BridgeGameMain.iniSettings.reviewWidth = width;
		BridgeGameMain.iniSettings.reviewHeight = height;
		BridgeGameMain.iniSettings.reviewX = x;
		BridgeGameMain.iniSettings.reviewY = y;
	}
	
}
