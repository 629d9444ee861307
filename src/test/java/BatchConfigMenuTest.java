/*
 * Sets up fresh global settings and UI state, builds a batch configuration menu over its own text
 * pane, clicks the words "Add bidding only" and checks the settings flags and the text then shown.
 * shown runs the queued display tasks and reads the pane's text; click turns a text offset into a
 * point in the pane and passes it to handleClick.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchConfigMenuTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private BatchConfigMenu menu;

  /** Shows the menu through its display queue and returns the text on show. */
  private String shown() throws Exception {
    menu.reportMissingTalk("test");
    menu.queueRequest("test");
    // The queued tasks are copied and cleared under the lock, then each is run on the event thread
    // with invokeAndWait, so the pane holds the finished text before it is read.
    Vector<Runnable> queued;
    synchronized (BridgeGameMain.uiLock) {
      queued = new Vector<Runnable>(BridgeGameMain.uiLock.queuedTasks);
      BridgeGameMain.uiLock.queuedTasks.clear();
    }
    for (Runnable r : queued) EventQueue.invokeAndWait(r);
    JTextPane pane = menu.getTable().textPane;
    return pane.getDocument().getText(0, pane.getDocument().getLength());
  }

  private void click(String words) throws Exception {
    String text = shown();
    // The +1 aims inside the first character of the words; when the words are absent indexOf gives
    // -1, so the offset becomes 0.
    int at = text.indexOf(words) + 1;
    Point[] point = new Point[1];
    // The pane geometry is read on the event thread, and the point comes back through the
    // one-element array.
    EventQueue.invokeAndWait(() -> {
      try {
        point[0] = menu.getTable().textPane.modelToView2D(at).getBounds().getLocation();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    menu.handleClick(point[0], false, false);
  }

  /** A preset of the Deal Files menu sets the batch configuration the menu then describes. */
  @Test(timeout = 10000)
  public void presetSetsTheBatchConfiguration() throws Exception {
    BridgeGameMain.iniSettings = new SettingsState();
    BridgeGameMain.iniSettings.directories.addElement(folder.getRoot().getPath());
    BridgeGameMain.uiLock = new UiState();
    Colors.init();
    DocumentStyles.initCenterStyle();
    menu = new BatchConfigMenu(null);
    menu.setPlayer(new ShowFilesPanel(null));
    JTextPane pane = new JTextPane();
    pane.setSize(600, 1000);
    menu.setTable(new EditBlockState(pane, new JScrollPane()));
    // playDeals starts true, so the assertFalse below shows that the click cleared it.
    BridgeGameMain.iniSettings.playDeals = true;

    click("Add bidding only");
    assertTrue(BridgeGameMain.iniSettings.rulesBid);
    assertFalse(BridgeGameMain.iniSettings.playDeals);
    assertTrue(shown().contains("The rules will bid but not play the deals."));
  }
}
