/*
 * Listens for move and resize events on a popup dialog and copies its current size and position,
 * as decimal strings, into the shared ini settings. The flag given at construction picks the
 * primary or secondary set of fields.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** screen bounds manager for window to save after move or resize */
public class BoundsSaver extends ComponentAdapter
{
private TextPopupDialog window ;
// boolean input indicates primary window or secondary window settings
private boolean primarySettings ;

public BoundsSaver(TextPopupDialog window, boolean primary)
  {
  this.window = window ;
  this.primarySettings = primary ;
  }

/**
 * Both events lead to saveBounds, so a move also rewrites the unchanged width and height, and a
 * resize rewrites the position.
 */
public void componentMoved(ComponentEvent e)
  {
  saveBounds() ;
  }

public void componentResized(ComponentEvent e)
  {
  saveBounds() ;
  }

/**
 * Each call overwrites all four fields of the chosen set, so the settings hold the last bounds
 * seen; a 640 by 480 window at 100,50 stores "640", "480", "100" and "50".
 */
private void saveBounds()
  {
  if (primarySettings)
    {
    BridgeGameMain.iniSettings.primaryWidth =
     Integer.toString(this.window.getSize().width) ;
    BridgeGameMain.iniSettings.primaryHeight =
     Integer.toString(this.window.getSize().height) ;
    BridgeGameMain.iniSettings.primaryX =
     Integer.toString(this.window.getLocation().x) ;
    BridgeGameMain.iniSettings.primaryY =
     Integer.toString(this.window.getLocation().y) ;
    }
  else
    {
    BridgeGameMain.iniSettings.secondaryWidth =
     Integer.toString(this.window.getSize().width) ;
    BridgeGameMain.iniSettings.secondaryHeight =
     Integer.toString(this.window.getSize().height) ;
    BridgeGameMain.iniSettings.secondaryX =
     Integer.toString(this.window.getLocation().x) ;
    BridgeGameMain.iniSettings.secondaryY =
     Integer.toString(this.window.getLocation().y) ;
    }
  }

}
