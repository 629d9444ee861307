/*
 * Keeps the main frame's geometry in the shared BridgeGameMain.iniSettings. Move and resize events
 * both run the same save. The save stores the on-screen position every time, and it stores the
 * size only when rememberMainFrameSize is set.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class SizeListener
    extends ComponentAdapter
{

  private MainFrame2 frame;

  public SizeListener( MainFrame2 frame )
  {
    this.frame = frame;
  }

  @Override
  public void componentMoved( ComponentEvent e )
  {
    saveGeometry();
  }

  @Override
  public void componentResized( ComponentEvent e )
  {
    saveGeometry();
  }

  private void saveGeometry()
  {
    // Events that arrive while the frame is hidden are ignored, so nothing is written to the
    // settings then.
    if ( frame.isVisible() == false )
    {
      return;
    }
    int width = frame.getSize().width;
    int height = frame.getSize().height;
    if ( BridgeGameMain.iniSettings.rememberMainFrameSize )
    {
      BridgeGameMain.iniSettings.widthSetting = Integer.toString( width );
      BridgeGameMain.iniSettings.heightSetting = Integer.toString( height );
    }

    // The position is taken from getLocationOnScreen, so it is in screen coordinates whatever the
    // frame's parent.
    BridgeGameMain.iniSettings.mainFrameX = Integer.toString( frame.getLocationOnScreen().x );
    BridgeGameMain.iniSettings.mainFrameY = Integer.toString( frame.getLocationOnScreen().y );
  }

}
