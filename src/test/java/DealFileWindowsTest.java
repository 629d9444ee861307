import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTextPane;

import org.junit.Test;

public class DealFileWindowsTest {

  /** Starts the game and runs one job (args[0]) in the deal file windows; exits 0 when it holds. */
  public static class Probe {
    public static void main(String[] args) {
      try {
        // The Probe runs in its own process started by ProgramRun, and its exit status is the
        // test's verdict.
        run(args[0]);
      } catch (Throwable e) {   // the program's own handler would exit 0
        e.printStackTrace(System.out);
        System.exit(1);
      }
    }

    static void run(String job) throws Exception {
      // two deals and two batch sessions with the rules swapped: the first deal bid differently;
      // it holds the batch's default par chart (tricks/makeable), as DealParTest saves it
      String board = String.join("|", TableDealsTest.Probe.BOARD), play = TableDealsTest.Probe.PLAY;
      // Each "|" in this text starts a new line of two.rbg. Only the "passed" job adds a third
      // deal, Gamma, which both sessions pass out.
      Files.write(new File("two.rbg").toPath(), Arrays.asList(("RBG deal file|Batch one|N/S Bid Name A|"
          + "E/W Bid Name B|Batch two|N/S Bid Name B|E/W Bid Name A|DEAL Alpha|* Par: C D H S N (tricks/makeable)|* "
          + String.join("|* ", DealParTest.Probe.PAR) + "|" + board + "|Bids 7N P P P|"
          + play + "|Bids 3N P P P|" + play + "|DEAL Beta|" + board + "|Bids 6N P P P|" + play + "|Bids 6N P P P|"
          + play + (job.equals("passed") ? "|DEAL Gamma|" + board + "|Bids P P P P|Bids P P P P" : "")).split("\\|")));
      ProgramRun.start();
      if (job.equals("comments")) {
        // The window is opened twice, so the second opening shows that closing the first left no
        // window or reference behind.
        for (int i = 0; i < 2; i++) {
          new BuildLauncher().run();   // Deals > Show Comments of Current Deal
          DealCommentsFrame window = BridgeGameMain.simulator;
          // Closing goes through a WINDOW_CLOSING event on the event thread, as the title bar's
          // close button does.
          EventQueue.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
          // After closing, the window must no longer be displayable and BridgeGameMain.simulator
          // must be cleared.
          if (window.isDisplayable() || BridgeGameMain.simulator != null)
            System.exit(1);
        }
        System.exit(0);
      }
      // The item is looked up by its label in menu 1 of the main frame's bar.
      Menu deals = BridgeGameMain.mainFrame.getMenuBar().getMenu(1);
      for (int i = 0; i < deals.getItemCount(); i++)
        if (deals.getItem(i).getLabel().equals("Manage Deal Files")) {
          MenuItem item = deals.getItem(i);
          // The item's first listener is called on the event thread, as choosing the item does.
          EventQueue.invokeAndWait(() -> item.getActionListeners()[0].actionPerformed(new ActionEvent(item, 0, "")));
        }
      // The deal files list is a text pane, and clicking a file's name opens its editing window.
      click(frame("Deal Files").getLeftPanel().getView().textPane, "two.rbg");
      EditSessionFrame window = frame("Editing deal file");
      JTextPane list = window.leftAsDealFilePanel().getView().textPane;
      // The right pane holds the menu as clickable text.
      JTextPane menu = window.rightAsDealFilePanel().getTable().textPane;
      shows(list, "Beta", true);
      if (job.equals("toggles")) {
        shows(list, "IMPs", false);
        click(menu, "Show results");   // only the results that differ: the first deal's
        shows(list, "North played 3", true);
        shows(list, "North played 6", false);
        click(menu, "Show all results");
        shows(list, "North played 6", true);
        click(menu, "Show score");
        shows(list, "IMPs: N/S = 14", true);
      } else if (job.equals("passed")) {   // a third deal that both sessions passed out
        click(menu, "Show results");
        click(menu, "Show all results");
        shows(list, "All hands passed    =", true);
      } else if (job.equals("par")) {
        click(menu, "Show Bid Vs Par");   // 7NT makes 13 tricks by North's par chart, 3NT is below it
        shows(list, "good bid", true);
        shows(list, "missed grand slam", true);
      } else {
        // The sequence is added to the settings before the dialog opens, so the dialog lists it.
        BridgeGameMain.iniSettings.sequences.add(new TaggedText("3N", true, true));
        click(menu, "Select by bid sequence");
        JTextPane dialog = null;
        // This polls up to 100 times, 100 ms apart, which is about 10 s, for the dialog to show.
        // The sleep runs as the loop's step.
        for (int i = 0; i < 100 && dialog == null; i++, Thread.sleep(100))
          for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof BidSequenceDialog)
              dialog = ((BidSequenceDialog) w).textPane;
        click(dialog, "Show deals with this bid sequence");
        shows(list, "Beta", false);
        shows(list, "Alpha", true);
        click(dialog, "Show all deals");
        shows(list, "Beta", true);
      }
      System.exit(0);
    }

    static EditSessionFrame frame(String title) throws Exception {
      // This tries for about 10 s. A frame matches when its title contains the text; the title
      // need not equal it.
      for (int i = 0; i < 100; i++, Thread.sleep(100))
        for (Frame f : Frame.getFrames())
          if (f.isShowing() && f.getTitle().contains(title))
            return (EditSessionFrame) f;
      throw new IllegalStateException("no window " + title);
    }

    /** Waits until the pane shows the words (or no longer does); exits 1 if it does not come to that. */
    static void shows(JTextPane pane, String words, boolean shown) throws Exception {
      // This waits up to 50 × 100 ms, 5 s, then checks once more, so a change on the last try
      // still counts.
      for (int i = 0; i < 50 && text(pane).contains(words) != shown; i++)
        Thread.sleep(100);
      if (text(pane).contains(words) != shown) {
        // The pane's text goes to the output, which the JUnit assertion shows as its message.
        System.out.println((shown ? "missing: " : "still shown: ") + words + "\n" + text(pane));
        System.exit(1);
      }
    }

    /** Clicks the words in the pane as the mouse does, once the previous click is done. */
    static void click(JTextPane pane, String words) throws Exception {
      // This waits up to 10 s for startup to finish and the words to appear, so a click is not
      // lost while an earlier one is still redrawing the pane.
      for (int i = 0; i < 100 && !(BridgeGameMain.startupComplete && text(pane).contains(words)); i++)
        Thread.sleep(100);
      EventQueue.invokeAndWait(() -> {
        try {
          // The click lands 3 pixels right of and below the start of the words, inside the first
          // glyph.
          Point at = pane.modelToView2D(text(pane).indexOf(words)).getBounds().getLocation();
          pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, at.x + 3, at.y + 3, 1, false,
              MouseEvent.BUTTON1));
        } catch (Exception e) {
          // The lambda cannot throw checked exceptions, so the failure is rethrown unchecked and
          // comes out of invokeAndWait.
          throw new IllegalStateException(e);
        }
      });
    }

    static String text(JTextPane pane) throws Exception {
      return pane.getDocument().getText(0, pane.getDocument().getLength());
    }
  }

  private static ProgramRun run(String job) throws Exception {
    // The job name reaches the Probe as args[0], and the program gets no extra arguments.
    return new ProgramRun(Probe.class, new String[0], job);
  }

  /** The deal list's toggles: results, only the differing results, then the score and IMPs. */
  @Test
  public void theDealListShowsWhatItsMenuTurnsOn() throws Exception {
    ProgramRun run = run("toggles");
    // run.output is the assertion message, so a failing job shows what the probe printed.
    assertEquals(run.output, 0, run.exitValue);
  }

  /** Two sessions that both passed a deal out show the same result, "=". */
  @Test
  public void twoPassedOutSessionsShowTheSameResult() throws Exception {
    ProgramRun run = run("passed");
    assertEquals(run.output, 0, run.exitValue);
  }

  /** Select by bid sequence: the deal bid 3NT alone, then "Show all deals" brings both back. */
  @Test
  public void aBidSequenceSelectsTheDealsThatMatchIt() throws Exception {
    ProgramRun run = run("sequence");
    assertEquals(run.output, 0, run.exitValue);
  }

  /** Show Bid Vs Par grades the sessions by a "(tricks/makeable)" par chart: 7NT good, 3NT missed grand slam. */
  @Test
  public void bidVsParReadsTheTricksMakeableParChart() throws Exception {
    ProgramRun run = run("par");
    assertEquals(run.output, 0, run.exitValue);
  }

  /** The Deal Comments window opens and closes twice. */
  @Test
  public void theDealCommentsWindowCloses() throws Exception {
    ProgramRun run = run("comments");
    assertEquals(run.output, 0, run.exitValue);
  }
}
