/*
 * Copies a hint window's size and location into the shared iniSettings as decimal strings. Every
 * move or resize rewrites all four values, so width, height, x and y always come from the same
 * moment.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Saves hint window size and location
 */
public class SizeLocationListener extends ComponentAdapter {
  private HintWindow window;

  public SizeLocationListener(HintWindow window) {
    this.window = window;
  }

  @Override
  public void componentMoved(ComponentEvent e) {
    saveBounds();
  }

  @Override
  public void componentResized(ComponentEvent e) {
    saveBounds();
  }

  private void saveBounds() {
    BridgeGameMain.iniSettings.hintWidth = Integer.toString(window.getSize().width) ;
    BridgeGameMain.iniSettings.hintHeight = Integer.toString(window.getSize().height) ;
    BridgeGameMain.iniSettings.hintX = Integer.toString(window.getLocation().x);
    BridgeGameMain.iniSettings.hintY = Integer.toString(window.getLocation().y);
  }
}
