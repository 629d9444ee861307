import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Listener for window geometry changes.
// Changes of the parent window keep the target window aligned.
// Changes of the target window itself are recorded in the settings.
public class WindowGeometryListener6 extends ComponentAdapter {

  // The components to listen to.
  private TraceWindowController owner;
  private EditSessionFrame parentWindow;
  private TextPopupDialog target;

  // Constructor.
  public WindowGeometryListener6(TraceWindowController owner, 
                 EditSessionFrame parentWindow, 
                 TextPopupDialog target) {
    this.owner = owner;
    this.parentWindow = parentWindow;
    this.target = target;
  } // end constructor.

  /**
   * Acts when the parent window or the target window moves.
   */
  @Override
  public void componentMoved(ComponentEvent e) {
    // Since I listen to both windows, the event could come from either one.
    if (e.getSource() == parentWindow) {
      // If the parent window originates, we have to catch it up.
      owner.keepWindowAligned();
    } else {
      // If the target window originates, we keep the settings up to date.
      updateDimensions();
    } // end if which window received event.
  } // end componentMoved.

  /**
   * Acts when the target window changes size.
   */
  @Override
  public void componentResized(ComponentEvent e) {
    // Only changes of the target window are recorded.
    if (e.getSource() != parentWindow) {
      // Resizes of the parent window are ignored; only the target window's size is saved.
      updateDimensions();
    } // end if target window.
  } // end componentResized.

  // Updates the dimension and location values in the settings object.
  private void updateDimensions() {

    // Width and height.
    int theWidth = target.getSize().width;
    int theHeight = target.getSize().height;

    // Location.
    int x;
    int y;
    // The offset is stored relative to the parent window, so the popup can be placed back beside
    // it.
    try {
      // Location relative to the parent window.
      x = target.getLocationOnScreen().x 
            - parentWindow.getLocationOnScreen().x;
      y = target.getLocationOnScreen().y 
            - parentWindow.getLocationOnScreen().y;
    } catch (Exception e) {
      // Fall back to the screen location of the target window.
      x = target.getLocationOnScreen().x;
      y = target.getLocationOnScreen().y;
    } // end try

    // Save the data in the settings object.
    BridgeGameMain.iniSettings.windowWidth = String.valueOf(theWidth);
    BridgeGameMain.iniSettings.windowHeight = String.valueOf(theHeight);
    BridgeGameMain.iniSettings.windowX = String.valueOf(x);
    BridgeGameMain.iniSettings.windowY = String.valueOf(y);
  } // end updateDimensions.
    
} // end WindowGeometryListener6 class.
