import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Handle move and resize events for the text popup.
 */
public class BoundsRecorder extends ComponentAdapter
	{
	private PartnerBidsPresenter handler;
	private TextPopupDialog component;
/**
 *
 */
public BoundsRecorder( PartnerBidsPresenter handler, TextPopupDialog component )
	{
	this.handler = handler;
	this.component = component;
	}
/**
 * The main window or the popup window is moved.
 * @param ce a component event.
 */
public void componentMoved( ComponentEvent ce )
	{
	// The same listener is attached to the main frame and the popup; the event source decides
	// whether the popup follows the main window or its bounds are saved.
	if ( ce.getSource() == BridgeGameMain.mainFrame )
		{
		handler.followMainWindow();
		}
	else // the popup has moved
		{
		recordBounds();
		}
	} // end of	componentMoved()
/**
 * The popup window is resized.
 */
public void componentResized( ComponentEvent ce )
	{
	// Resizing the main frame is ignored; only popup resizes are saved.
	if ( ce.getSource() != BridgeGameMain.mainFrame )
		{
		recordBounds();
		}
	} // end of componentResized()
/**
 * Record the position and size of the popup window.
 */
private void recordBounds()
	{
	BridgeGameMain.iniSettings.partnerWidth = Integer.toString( component.getSize().width );
	BridgeGameMain.iniSettings.partnerHeight = Integer.toString( component.getSize().height );
	// getLocationOnScreen() throws if the popup is not showing, and nothing here catches it.
	BridgeGameMain.iniSettings.partnerX = Integer.toString( component.getLocationOnScreen().x );
	BridgeGameMain.iniSettings.partnerY = Integer.toString( component.getLocationOnScreen().y );
	} // end of	recordBounds()
	
}
// end of BoundsRecorder
