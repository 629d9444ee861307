/*
 * Mouse handler for a text pane in an AssessmentReviewFrame: a click starts MacroRunner at the
 * click point once startup is complete, and releasing after selecting text copies it to the
 * clipboard.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class ExplainMouseListener extends MouseAdapter implements DebugMenuConstants
{
  private AssessmentReviewFrame owner;
  private JTextPane textPane;

  public ExplainMouseListener(AssessmentReviewFrame owner, JTextPane textPane)
  {
    this.owner = owner;
    this.textPane = textPane;
  }

  public void mouseClicked(MouseEvent event)
  {
    boolean started;
    // The flag is tested and cleared under uiLock, so only one click starts a run until something
    // sets it again.
    synchronized (BridgeGameMain.uiLock)
    {
      started = BridgeGameMain.startupComplete;
      if (started) BridgeGameMain.startupComplete = false;
    }
    if (!started) return;

    MacroRunner.start(owner, event.getPoint());
  }

  public void mouseReleased(MouseEvent e)
  {
    // Copy the selection to the clipboard, then clear the selection
    if (textPane.getSelectionStart() != textPane.getSelectionEnd())
    {
      textPane.copy();

      // Collapsing the selection to its end means the next release does not copy again.
      textPane.setSelectionStart(textPane.getSelectionEnd());
    }
  }
}
