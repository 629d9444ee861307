import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.util.Vector;

import org.junit.Test;

public class TrafficDialogTest {

  /** The traffic window lists every line of a seat's connection; its Quit link closes it. */
  @Test(timeout = 10000)
  public void listsTheSeatsTrafficAndQuitCloses() throws Exception {
    // An existing lock is kept, as other tests in the same JVM may share it.
    if (BridgeGameMain.uiLock == null) BridgeGameMain.uiLock = new UiState();
    Colors.init();
    DocumentStyles.initCenterStyle();
    Vector<String> lines = new Vector<String>();
    lines.addElement("< North ready for teams");
    lines.addElement("> Teams : N/S : \"a\" E/W : \"b\"");
    lines.addElement("E Connection closed");
    TrafficDialog[] dialog = new TrafficDialog[1];
    EventQueue.invokeAndWait(() -> dialog[0] = new TrafficDialog(null, null, "North", lines, 400, 300, 0, 0));
    // The text reaches the pane through the queued display tasks.
    Vector<Runnable> queued;
    // The tasks are copied and cleared under the lock, then run outside it, so the lock is not
    // held while waiting on the event thread.
    synchronized (BridgeGameMain.uiLock) {
      queued = new Vector<Runnable>(BridgeGameMain.uiLock.queuedTasks);
      BridgeGameMain.uiLock.queuedTasks.clear();
    }
    for (Runnable r : queued) EventQueue.invokeAndWait(r);

    String text = dialog[0].textPane.getDocument().getText(0, dialog[0].textPane.getDocument().getLength());
    assertTrue(text, text.startsWith("Network traffic for North\n"));
    // Each traffic line is indented by two spaces.
    assertTrue(text, text.contains("\n  < North ready for teams\n  > Teams : N/S : \"a\" E/W : \"b\"\n  E Connection closed\n"));

    Point[] quit = new Point[1];
    EventQueue.invokeAndWait(() -> {
      try {
        // One character into "Quit", so the point lands inside the link.
        quit[0] = dialog[0].textPane.modelToView2D(text.indexOf("Quit") + 1).getBounds().getLocation();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    // A click is handled off the event thread, as the pane's mouse handler hands it on.
    dialog[0].onPointClicked(quit[0], false);
    // After Quit the window is no longer displayable.
    assertFalse(dialog[0].isDisplayable());
  }
}
