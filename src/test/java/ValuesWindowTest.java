import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JTextPane;

import org.junit.Test;

public class ValuesWindowTest {

  /** Opens North's values window as the seat panel does, picks the trace view from its view menu, exits 0 when shown. */
  public static class Probe {
    /**
     * Searches depth first and returns the first match in component order, or null.
     */
    static <T> T find(Container c, Class<T> kind, String text) {
      for (Component k : c.getComponents()) {
        // A text to match is read through JButton, so it may be given only with kind JButton;
        // other kinds would throw ClassCastException.
        if (kind.isInstance(k) && (text == null || text.equals(((JButton) k).getText())))
          return kind.cast(k);
        T found = k instanceof Container ? find((Container) k, kind, text) : null;
        if (found != null)
          return found;
      }
      return null;
    }

    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      ValuesFrame[] frame = new ValuesFrame[1];
      EventQueue.invokeAndWait(() -> frame[0] = new ValuesFrame("North", BridgeGameMain.gameView.getPlayer(0)));
      // One display update runs on the event thread first, so the pane has its text before an
      // offset is taken from it.
      EventQueue.invokeAndWait(new UpdateDisplayRunnable("test"));
      JTextPane pane = find(frame[0], JTextPane.class, null);
      Point[] at = new Point[1];
      EventQueue.invokeAndWait(() -> {
        // "Information Displayed:" is 22 characters, so +24 lands two characters past its end, on
        // the view name that follows.
        try { at[0] = pane.modelToView2D(pane.getText().indexOf("Information Displayed:") + 24).getBounds().getLocation(); }
        catch (Exception e) { throw new IllegalStateException(e); }
      });
      frame[0].handleClick(at[0]);   // the view name opens the view menu
      JButton trace = null;
      // Only the first visible popup that holds the button is used.
      for (Window w : Window.getWindows())
        if (w instanceof ButtonListPopup && w.isVisible() && trace == null)
          trace = find(w, JButton.class, "Trace of Last Play");
      if (trace == null)
        System.exit(1);
      JButton button = trace;
      EventQueue.invokeAndWait(button::doClick);
      // Up to 5 s for the title to change.
      for (int i = 0; i < 50 && !frame[0].getTitle().endsWith("Trace of Last Play"); i++)
        Thread.sleep(100);
      System.out.println(frame[0].getTitle());
      System.exit(frame[0].getTitle().endsWith("Trace of Last Play") ? 0 : 1);
    }
  }

  /** The values window's view menu offers the trace of the last play, and choosing it shows that view. */
  @Test
  public void traceViewCanBeChosen() throws Exception {
    // No job argument is passed, since this probe does one job only.
    assertEquals(0, new ProgramRun(Probe.class, new String[0]).exitValue);
  }
}
