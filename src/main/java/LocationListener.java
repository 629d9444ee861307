/*
 * Records the rule-editor frame's geometry into the shared BridgeGameMain.iniSettings as decimal
 * strings: a move updates only windowX and windowY, and a resize updates only windowWidth and
 * windowHeight.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class LocationListener
    extends ComponentAdapter
{

  private RuleEditorFrame frame;

  public LocationListener( RuleEditorFrame frame )
  {
    this.frame = frame;
  }

  @Override
  public void componentMoved( ComponentEvent e )
  {
    saveLocation();
  }

  @Override
  public void componentResized( ComponentEvent e )
  {
    saveSize();
  }

  private void saveLocation()
  {
    int cx = frame.getLocation().x;
    int cy = frame.getLocation().y;
    BridgeGameMain.iniSettings.windowX = Integer.toString( cx );
    BridgeGameMain.iniSettings.windowY = Integer.toString( cy );
  }

  private void saveSize()
  {
    // Each resize writes both width and height, even when only one of them changed.
    BridgeGameMain.iniSettings.windowWidth = Integer.toString( frame.getSize().width );
    BridgeGameMain.iniSettings.windowHeight = Integer.toString( frame.getSize().height );
  }

}
