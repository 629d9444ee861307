/*
 * Mouse handler for a holdings text pane. A click is passed to TextClickHandler only when the
 * global startupComplete flag is set, and releasing the mouse over a selection copies that
 * selection.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class TextPaneMouseHandler2
  extends MouseAdapter
  implements DebugMenuConstants {

  private HoldingsFrame node;
  private JTextPane textPane;

  public TextPaneMouseHandler2(HoldingsFrame node, JTextPane textPane) {
    this.node = node;
    this.textPane = textPane;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    boolean finished;

    // The flag is read and cleared under uiLock as one step, so only one click is handled until
    // the flag is set true again.
    synchronized (BridgeGameMain.uiLock) {
      finished = BridgeGameMain.startupComplete;
      if (finished) {
        BridgeGameMain.startupComplete = false;
      }
    }
    if (!finished) {
      return;
    }
    TextClickHandler.handleClick(node, e.getPoint());
  }

  /**
   * Copies any selected text and collapses the selection.
   *
   * @param e
   */
  @Override
  public void mouseReleased(MouseEvent e) {

    if (textPane.getSelectionStart() != textPane.getSelectionEnd()) {
      textPane.copy();
      textPane.setSelectionStart(textPane.getSelectionEnd());
    }
  }
}
