/*
 * Builds a ruleset editor from a show-set view and a talk-set menu that point at each other, each
 * drawing into its own text pane, after resetting the shared static settings, lock, colours and
 * styles. The test refreshes the show set and checks its heading and ruleset name. It then runs
 * the menu's queued display tasks on the event thread and clicks the "Refresh" word. The one
 * deferred task this leaves must redraw the cleared menu to its earlier text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.io.File;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RulesetEditorTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private static EditBlockState pane() {
    JTextPane pane = new JTextPane();
    // The pane is given a size so that text offsets can later be mapped to screen points for the
    // click.
    pane.setSize(600, 1000);
    return new EditBlockState(pane, new JScrollPane());
  }

  private static String text(EditBlockState view) throws Exception {
    return view.textPane.getDocument().getText(0, view.textPane.getDocument().getLength());
  }

  /** The ruleset editor: its show set lists the rules, and Refresh in its talk set redraws the menu. */
  @Test(timeout = 10000)
  public void showsTheRulesAndRefreshRedrawsTheMenu() throws Exception {
    // Fresh static state, so the result does not depend on what earlier tests left behind.
    BridgeGameMain.iniSettings = new SettingsState();
    BridgeGameMain.uiLock = new UiState();
    Colors.init();
    DocumentStyles.initCenterStyle();
    BridgeGameMain.optionNames = new Vector<String>();
    // The ruleset file path lies in the per-test temporary folder, which JUnit deletes afterwards.
    Ruleset rules = new Ruleset("Test rules", new File(folder.getRoot(), "test.xml").getPath(), "", "", "", 2);
    ShowsetView show = new ShowsetView(null, rules, BridgeGameMain.iniSettings.playingGroupOnOpen);
    RulesetTalksetMenu talk = new RulesetTalksetMenu(null, rules, false);
    show.setPanelHost(talk);
    talk.setPlayer(show);
    show.setView(pane());
    talk.setTable(pane());

    new RefreshShowsetTask(show).run();
    String shown = text(show.getView());
    assertTrue(shown, shown.startsWith("Playing rules:"));
    assertTrue(shown, shown.contains("Ruleset name: Test rules"));

    talk.reportMissingTalk("test");
    talk.queueRequest("test");
    Vector<Runnable> queued;
    // The queue is copied and cleared while holding the lock, and the copied tasks then run on the
    // event thread outside it.
    synchronized (BridgeGameMain.uiLock) {
      queued = new Vector<Runnable>(BridgeGameMain.uiLock.queuedTasks);
      BridgeGameMain.uiLock.queuedTasks.clear();
    }
    for (Runnable r : queued) EventQueue.invokeAndWait(r);
    String menu = text(talk.getTable());
    Point[] refresh = new Point[1];
    EventQueue.invokeAndWait(() -> {
      try {
        // The extra offset of 1 puts the point inside the word rather than on its left edge.
        refresh[0] = talk.getTable().textPane.modelToView2D(menu.indexOf("Refresh") + 1).getBounds().getLocation();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    talk.handleClick(refresh[0], false, false);
    // Clearing the menu first means the final equality can pass only if the deferred task redraws
    // it.
    EventQueue.invokeAndWait(() -> talk.getTable().textPane.setText(""));

    // The refresh runs after the display update, as a later task.
    assertEquals(1, BridgeGameMain.uiLock.laterRunnables.size());
    BridgeGameMain.uiLock.laterRunnables.elementAt(0).run();
    assertEquals(menu, text(talk.getTable()));
  }
}
