/*
 * Returns a dialog to its idle look when run: the cursor goes back to the default arrow, the focus
 * field asks for focus, one button is enabled and another disabled. Each null reference is
 * skipped.
 */
import java.awt.Cursor;

import javax.swing.JTextField;

public class UiRestorer implements Runnable, DebugMenuConstants
{
  public BaseDialog panel;
  public JTextField focusField;
  public ChangeVersionButton enableButton;
  public ChangeVersionButton disableButton;

  public UiRestorer(BaseDialog owner, JTextField focus, ChangeVersionButton enable, ChangeVersionButton disable)
  {
    this.panel = owner;
    this.focusField = focus;
    this.enableButton = enable;
    this.disableButton = disable;
  }

  @Override
  public void run()
  {
    panel.setCursorShape(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    if (focusField != null)  focusField.requestFocus();
    if (enableButton != null)  enableButton.setEnabled(true);
    if (disableButton != null)  disableButton.setEnabled(false);
  }
}
