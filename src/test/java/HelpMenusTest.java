import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JTextPane;

import org.junit.Test;

public class HelpMenusTest {

  /** Starts the game, runs one job (args[0]) of the Help and Tutorials menus, exits 0 when it holds. */
  public static class Probe {
    /**
     * Every item with this label, in every menu, is fired, each listener in turn, on the event
     * thread.
     */
    static void fire(String label) throws Exception {
      MenuBar bar = BridgeGameMain.mainFrame.getBridgeMenuBar();
      for (int m = 0; m < bar.getMenuCount(); m++) {
        Menu menu = bar.getMenu(m);
        for (int i = 0; i < menu.getItemCount(); i++) {
          MenuItem item = menu.getItem(i);
          if (label.equals(item.getLabel()))
            EventQueue.invokeAndWait(() -> {
              for (ActionListener l : item.getActionListeners())
                l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
            });
        }
      }
    }

    /** The page on show in window once its text holds want, else "". */
    static String shown(int window, String want) throws Exception {
      String text = "";
      // This polls for up to 5 s. The window is looked up anew each time, since it may not exist
      // until the menu action has run.
      for (int i = 0; i < 50 && !text.contains(want); i++) {
        Thread.sleep(100);
        // Window 0 is biddingRules, 1 is playingRules, and anything else is tempRules.
        HelpWindow w = window == 0 ? BridgeGameMain.biddingRules : window == 1 ? BridgeGameMain.playingRules : BridgeGameMain.tempRules;
        if (w != null)
          text = pane(w).getText();
      }
      // An empty result means the text did not appear in time, which callers test with isEmpty.
      return text.contains(want) ? text : "";
    }

    /**
     * The search is depth first and returns the first JTextPane in c or in its nested containers,
     * or null if there is none.
     */
    static JTextPane pane(Container c) {
      for (Component k : c.getComponents())
        if (k instanceof JTextPane || k instanceof Container && pane((Container) k) != null)
          return k instanceof JTextPane ? (JTextPane) k : pane((Container) k);
      return null;
    }

    /** The place of word in the text of c. */
    static Point at(Container c, String word) throws Exception {
      Rectangle[] r = new Rectangle[1];
      EventQueue.invokeAndWait(() -> {
        // The offset one character into the word puts the point inside the word.
        try { r[0] = pane(c).modelToView2D(pane(c).getText().indexOf(word) + 1).getBounds(); }
        catch (Exception e) { }
      });
      return r[0].getLocation();
    }

    /** Clicks the link whose text starts with word, as the window's mouse handler does. */
    static void click(HelpWindow w, String word) throws Exception {
      w.handleClick(at(w, word));
    }

    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      boolean ok = true;
      if (args[0].equals("tutorials")) {
        fire("Editing a set of rules");
        ok &= !shown(1, "Editing a set of rules\nIntroduction").isEmpty();
        fire("Watching a player bid or play");
        ok &= !shown(0, "How can I watch a player use the rules?").isEmpty();
        fire("Texts of Videos");
        ok &= !shown(2, "These are the texts of the videos").isEmpty();
        HelpWindow w = BridgeGameMain.tempRules;
        // This link opens lesson 1, and 24 clicks on Next then reach lesson 25.
        click(w, "Saving and Using Your Own Deals");
        for (int i = 0; i < 24; i++)
          click(w, "Next");
        // The last lesson, topic 190125, has no Next link. Previous goes back to topic 190124.
        ok &= w.helpView.getTopic() == 190125 && !shown(2, "Lesson 25 of 25").contains("Next");
        click(w, "Previous");
        ok &= w.helpView.getTopic() == 190124;
      }
      if (args[0].equals("help")) {
        // The clipboard is filled before the item is chosen, so the page has this text to show.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("1S 2H pass"), null);
        fire("About");
        ok &= !shown(0, "About\n\nVersion " + BridgeGameMain.versionString.trim()).isEmpty();
        fire("Home Directory");
        ok &= !shown(0, "Home Directory\n\n" + BridgeGameMain.currentDirectory).isEmpty();
        fire("Home Directory Files");
        // The help job is started with rbgb9.xml, which the file listing must include.
        ok &= !shown(0, "rbgb9.xml").isEmpty();
        fire("Clipboard Contents");
        ok &= !shown(0, "Clipboard Contents\n\n1S 2H pass").isEmpty();
      }
      if (args[0].equals("deal")) {
        fire("General Help");
        // This only waits for the window; the result is not checked.
        shown(0, "General Help");
        BridgeGameMain.biddingRules.showPage(3620, true);   // "Click here to make the example deal the game's current deal."
        TextPopupDialog popup = (TextPopupDialog) BridgeGameMain.biddingRules.activePopup;
        // Element 2 of the popup is the confirmation line.
        ok &= popup.getText().elementAt(2).text.equals("The current deal has been set to this deal");
        String north = "";
        // The new deal reaches North's seat later, so its suits are polled for up to 5 s.
        for (int i = 0; i < 50 && !north.equals("[J 2, J T 7 6 5, T 3, J 8 7 4]"); i++) {
          Thread.sleep(100);
          north = Arrays.toString(BridgeGameMain.gameView.getSeatByIndex(0).getHand().getAllSuitStrings());
        }
        ok &= north.equals("[J 2, J T 7 6 5, T 3, J 8 7 4]");
      }
      if (args[0].equals("flash")) {
        fire("General Help");
        shown(0, "General Help");
        HelpWindow w = BridgeGameMain.biddingRules;
        w.showPage(20, true);   // the Ruleset Panel
        shown(0, "Ruleset Panel allows");
        // The old border is kept so it can be compared by identity once the flash has changed it.
        javax.swing.border.Border border = BridgeGameMain.biddingView.getBorder();
        click(w, "Ruleset Panel allows");
        Thread.sleep(200);
        ok &= BridgeGameMain.biddingView.getBorder() != border;
        // This waits up to 10 s, so the first flash is over before the second link is clicked.
        for (int i = 0; i < 100 && BridgeGameMain.messages.size() > 0; i++)
          Thread.sleep(100);   // the flashing ends
        click(w, "three user preferences");
        Thread.sleep(500);
        java.awt.Color color = BridgeGameMain.biddingView.otherCardsTitle.getForeground();
        for (TextBlock b : ((TextPopupDialog) w.activePopup).getText())
          if (b.text.equals("Other players' cards"))
            w.makeCall(b, "", true, null);   // as the popup passes on a click
        Thread.sleep(200);
        // A changed title colour shows that the second link flashed the label it names.
        ok &= !BridgeGameMain.biddingView.otherCardsTitle.getForeground().equals(color);
      }
      if (args[0].equals("trace")) {
        fire("Watching a player bid or play");
        shown(0, "right click on North's bid");
        // The click lands on the point of "North's bid" in the table view.
        PanelControlTask.startPanelControl(at(BridgeGameMain.tableView, "North's bid"), true, false, false, 1);   // right click
        ok &= !shown(0, "The tracer's right panel shows that the next item to be executed is from line").isEmpty();
      }
      if (args[0].equals("wager")) {
        fire("Editing a set of rules");
        shown(1, "Editing a set of rules");
        // The ruleset is loaded from the working folder and added to the loaded rulesets.
        Ruleset rules = RuleParser.loadRuleset(new java.io.File("rbgb9.xml").getAbsolutePath(), false, null, null, true);
        BridgeGameMain.ruleFileLoader.addOrReplace(rules);
        EventQueue.invokeAndWait(new ContextLabelTask(rules, "test"));
        Thread.sleep(1000);
        // The task is expected to have opened the ruleset's editing window within the one-second
        // wait.
        EditSessionFrame frame = rules.parentWindow;
        EventQueue.invokeAndWait(() -> {
          // Activation is delivered straight to the frame's listeners.
          for (java.awt.event.WindowListener l : frame.getWindowListeners())
            l.windowActivated(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_ACTIVATED));
        });
        RuleIdentity id = null;
        // This polls for up to 5 s until the playing rules window reports origin 400 and this
        // editor.
        for (int i = 0; i < 50 && (id == null || id.origin != 400 || id.editor != frame); i++) {
          Thread.sleep(100);
          id = BridgeGameMain.playingRules.getIdentity();
        }
        // The action must also be 5, not just the origin and the editor.
        ok &= id != null && id.origin == 400 && id.action == 5 && id.editor == frame;
      }
      // The exit status carries the verdict back to ProgramRun.
      System.exit(ok ? 0 : 1);
    }
  }

  /** With the rule editing tutorial open, activating a ruleset window has the tutorial follow it. */
  @Test
  public void editingTutorialFollowsTheActivatedWindow() throws Exception {
    // rbgb9.xml is passed to the program, and the wager job also loads that file by name.
    assertEquals(0, new ProgramRun(Probe.class, new String[] {"rbgb9.xml"}, "wager").exitValue);
  }

  /** Each Tutorials item opens its window on its page; a tutorial's lessons step on to the last and back. */
  @Test
  public void tutorialsOpenTheirWindowsAndLessonsStep() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[0], "tutorials").exitValue);
  }

  /** The Help items show the version, the home folder, its files and the clipboard's text. */
  @Test
  public void helpItemsShowWhatTheyName() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[] {"rbgb9.xml"}, "help").exitValue);
  }

  /** Tracing a bid while the tracer's help is open has the help comment on the tracer's next item. */
  @Test
  public void tracerHelpFollowsATrace() throws Exception {
    // The trace job needs both rule files.
    assertEquals(0, new ProgramRun(Probe.class, new String[] {"rbgb9.xml", "rbgp9.xml"}, "trace").exitValue);
  }

  /** A help link that names a part of the main window, on a page or in a popup, flashes that part. */
  @Test
  public void panelLinkFlashesTheLabelItNames() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[0], "flash").exitValue);
  }

  /** The sample deal link makes the diagram's hands the game's deal and shows them. */
  @Test
  public void sampleDealLinkDealsTheHandsItShows() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[0], "deal").exitValue);
  }
}
