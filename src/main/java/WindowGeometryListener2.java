/*
 * Handles component events from the main frame and a text popup dialog. A main frame move asks the
 * FinesseChoiceController to move with the frame. Moves and resizes from any other source store
 * the dialog's size and on-screen position into iniSettings as strings. Main frame resizes are
 * ignored.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Saves frame (text) window geometry
 */
public class WindowGeometryListener2 extends ComponentAdapter {
  private FinesseChoiceController target;
  private TextPopupDialog window;

  public WindowGeometryListener2(FinesseChoiceController target, TextPopupDialog window) {
    this.target = target;
    this.window = window;
  }

  @Override
  public void componentMoved(ComponentEvent e) {
    if (e.getSource() == BridgeGameMain.mainFrame) {
      target.moveWithFrame();
    } else {
      saveWindowBounds();
    }
  }

  @Override
  public void componentResized(ComponentEvent e) {
    if (e.getSource() != BridgeGameMain.mainFrame) {
      saveWindowBounds();
    }
  }

  private void saveWindowBounds() {
    // save layout
    BridgeGameMain.iniSettings.dialogWidth = Integer.toString(window.getSize().width) ;
    BridgeGameMain.iniSettings.dialogHeight = Integer.toString(window.getSize().height) ;
    // getLocationOnScreen needs the dialog to be showing; otherwise AWT throws
    // IllegalComponentStateException.
    BridgeGameMain.iniSettings.dialogX = Integer.toString(window.getLocationOnScreen().x);
    BridgeGameMain.iniSettings.dialogY = Integer.toString(window.getLocationOnScreen().y);
  }

}
