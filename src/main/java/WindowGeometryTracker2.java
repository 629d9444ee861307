/*
 * Copies the watched window's current size and location, as strings, into the shared ini settings
 * each time the window is moved or resized, overwriting the previous values.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/* Stores the window's size and location in the settings
   whenever it moves or is resized.*/

public class WindowGeometryTracker2 extends ComponentAdapter
{
  private DdsStatsWindow window;

  public WindowGeometryTracker2(DdsStatsWindow window)
  {
    this.window = window;
  }

  @Override
  public void componentMoved(ComponentEvent e)
  {
    saveGeometry();
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
    saveGeometry();
  }

  /**
   * Both handlers call this, so a move also rewrites the width and height, and a resize also
   * rewrites x and y.
   */
  private void saveGeometry()
  {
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
