import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Saves the batch configuration dialog's size and location, which showAtSavedPosition reads back
 * the next time the dialog opens.
 */
public class DialogComponentHandler extends ComponentAdapter {
  private BatchConfigDialog dialog;

  public DialogComponentHandler(BatchConfigDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Moves and resizes both save all four values, so the settings always hold the dialog's latest
   * bounds.
   */
  @Override
  public void componentMoved(ComponentEvent e) {
    saveBounds();
  }

  @Override
  public void componentResized(ComponentEvent e) {
    saveBounds();
  }

  private void saveBounds() {
    // The settings keep these values as strings.
    BridgeGameMain.iniSettings.batchConfigWidth = Integer.toString(dialog.getSize().width);
    BridgeGameMain.iniSettings.batchConfigHeight = Integer.toString(dialog.getSize().height);
    BridgeGameMain.iniSettings.batchConfigX = Integer.toString(dialog.getLocation().x);
    BridgeGameMain.iniSettings.batchConfigY = Integer.toString(dialog.getLocation().y);
  }
}
