import static org.junit.Assert.assertEquals;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class BatchPlayTest {

  /** Starts the game and runs one job (args[0]); exits 0 when it holds, else prints why and exits 1. */
  public static class Probe {
    /**
     * Each seat's four suit lines sit after its name, so seat s, suit u is at index 1 + 4s + u +
     * s; every seat holds 13 cards.
     */
    static final String[] BOARD = {"North", "S A K Q J", "H A K Q", "D A K Q", "C A K Q",
        "East", "S 10 9 8", "H J 10 9", "D J 10 9", "C J 10 9 8",
        "South", "S 7 6 5", "H 8 7 6 5", "D 8 7 6", "C 7 6 5",
        "West", "S 4 3 2", "H 4 3 2", "D 5 4 3 2", "C 4 3 2"};

    public static void main(String[] args) {
      try {
        run(args);
      } catch (Throwable e) {   // the program's own handler would exit 0
        fail(e.toString());
      }
    }

    static void run(String[] args) throws Exception {
      ProgramRun.start();
      // highlight() ends the process itself, so the batch job below never runs for it.
      if (args[0].equals("highlight"))
        highlight();
      File deals = new File("deals.rbg");
      Files.write(deals.toPath(), Arrays.asList(("RBG deal file|DEAL 1|North East neither|"
          + String.join("|", BOARD)).split("\\|")));
      // the configuration of the preset "Play 1 NT for each player"
      SettingsState s = BridgeGameMain.iniSettings;
      s.rulesBid = false;
      s.saveCardPlay = true;
      for (int seat = 0; seat < 4; seat++)
        s.chartCells[seat][4] = true;
      // The batch gets a one-file list and rewrites that file, which is read back below.
      new BatchRun(BridgeGameMain.mainFrame, new Vector<String>(Arrays.asList(deals.getAbsolutePath()))).run();
      List<String> saved = Files.readAllLines(deals.toPath());
      int contracts = 0;
      for (String line : saved) {
        if (!line.startsWith("Play "))
          continue;
        contracts++;
        // cards held per seat (N E S W) and suit (S H D C), as dealt
        int[][] held = new int[4][4];
        for (int k = 0; k < 16; k++)
          held[k / 4][k % 4] = BOARD[1 + k + k / 4].split(" ").length - 1;
        String[] words = line.split(" ");
        // 66 words = "Play" plus 13 tricks of 5 words each (the leader, then four cards).
        if (words.length != 66)
          fail("not 13 tricks: " + line);
        for (int t = 0; t < 13; t++) {
          int leader = "NESW".indexOf(words[1 + 5 * t]);
          for (int k = 0; k < 4; k++) {
            String card = words[2 + 5 * t + k];
            // The k-th card of a trick is played by the seat k places after the leader; the card's
            // second character is its suit letter.
            int seat = (leader + k) % 4, suit = "SHDC".indexOf(card.charAt(1));
            // The rules lead the lowest card of the longest suit held.
            for (int other : held[seat])
              if (k == 0 && other > held[seat][suit])
                fail("trick " + (t + 1) + ": " + card + " is not from the longest suit held: " + line);
            // Counted down after the check, so later leads are judged against the cards still
            // held.
            held[seat][suit]--;
          }
        }
      }
      // One saved play per seat, since the preset plays 1 NT by each of the four.
      if (contracts != 4)
        fail(contracts + " contracts saved: " + saved);
      // Extras > Show the batch run playing stats: the four contracts graded from results.ser
      for (int i = 0; i < extras().getItemCount(); i++)
        if (extras().getItem(i).getLabel().equals("Show the batch run playing stats"))
          extras().getItem(i).getActionListeners()[0].actionPerformed(new java.awt.event.ActionEvent(extras().getItem(i), 0, ""));
      // Waits up to 10 seconds (100 x 100 ms) for the statistics window, then one second more for
      // its text to fill.
      for (int i = 0; i < 100 && BridgeGameMain.statistics == null; i++)
        Thread.sleep(100);
      Thread.sleep(1000);
      String shown = BridgeGameMain.statistics == null ? "" : ((javax.swing.text.JTextComponent) find(BridgeGameMain.statistics)).getText();
      // Exits 0 only when both the session count and the total line are shown.
      System.exit(shown.contains("Sessions: 4") && shown.contains("total              132") ? 0 : 1);
    }

    /**
     * Extras > Highlight which cards to play: once a card is led, the best cards of the seat to
     * play are marked in its hand.
     */
    static void highlight() throws Exception {
      Menu extras = extras();
      for (int i = 0; i < extras.getItemCount(); i++)
        if (extras.getItem(i).getLabel().equals("Highlight which cards to play")) {
          CheckboxMenuItem item = (CheckboxMenuItem) extras.getItem(i);
          item.setState(true);
          // Setting the state alone fires no event, so the listener is called directly.
          item.getItemListeners()[0].itemStateChanged(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
        }
      ContractModel g = BridgeGameMain.gameView;
      g.openAuction("South", "3", "Notrump");
      g.makeNextPlay();
      // Runs on the event thread and is waited for, so the hands are drawn before the marks are
      // counted.
      EventQueue.invokeAndWait(new BatchRunner("test"));
      System.exit(marked(BridgeGameMain.mainFrame) > 0 ? 0 : 1);
    }

    static Menu extras() {
      // There is no end condition: it returns only once a menu labelled "Extras" is found.
      for (int i = 0; ; i++)
        if (BridgeGameMain.mainFrame.getMenuBar().getMenu(i).getLabel().equals("Extras"))
          return BridgeGameMain.mainFrame.getMenuBar().getMenu(i);
    }

    static Component find(Container c) {
      for (Component k : c.getComponents()) {
        // Depth first, the first text component found wins.
        Component f = k instanceof javax.swing.text.JTextComponent ? k : k instanceof Container ? find((Container) k) : null;
        if (f != null)
          return f;
      }
      return null;
    }

    static int marked(Container c) {
      int n = 0;
      for (Component k : c.getComponents()) {
        // Only labels that hold a card and carry the marked colour count; containers are searched
        // all the way down.
        if (k instanceof CardLabel && ((CardLabel) k).getCard() != null && k.getForeground().equals(Colors.marked))
          n++;
        if (k instanceof Container)
          n += marked((Container) k);
      }
      return n;
    }

    static void fail(String why) {
      System.out.println(why);
      System.exit(1);
    }
  }

  /** A batch over a deal file plays 1 NT by each seat by the rules and saves the four plays. */
  @Test
  public void batchPlaysOneNotrumpForEachSeat() throws Exception {
    ProgramRun run = new ProgramRun(Probe.class, new String[] { "rbgp9.xml" }, "batch");
    // The probe's output is the failure message, so its printed reason shows.
    assertEquals(run.output, 0, run.exitValue);
  }

  /**
   * A command-line batch bids and plays each deal by the rules: after a passed-out deal (Probe.BOARD,
   * no five-card suit), the deals still get their card play.
   */
  @Test
  public void commandLineBatchPlaysTheDealsAfterAPassedOutDeal() throws Exception {
    // North gains the spade 2 from West and West the club ace from North: each still holds 13
    // cards, and North now has five spades and West five clubs.
    String[] bid = String.join("|", Probe.BOARD).replace("S A K Q J", "S A K Q J 2").replace("C A K Q", "C K Q")
        .replace("S 4 3 2", "S 4 3").replace("C 4 3 2", "C A 4 3 2").split("\\|");
    File deals = File.createTempFile("five", ".rbg");
    List<String> lines = new Vector<String>(Arrays.asList("RBG deal file"));
    for (int k = 1; k <= 5; k++) {
      lines.addAll(Arrays.asList("DEAL " + k, "North East neither"));
      // Deal 3 alone keeps the board with no five-card suit.
      lines.addAll(Arrays.asList(k == 3 ? Probe.BOARD : bid));
    }
    Files.write(deals.toPath(), lines);
    ProgramRun run = new ProgramRun(BridgeGameMain.class, new String[] { "rbgb9.xml", "rbgp9.xml" }, deals.getPath());
    // A 66-word line is a full 13-trick play, so four of the five deals count.
    long played = Files.readAllLines(deals.toPath()).stream().filter(l -> l.split(" ").length == 66).count();
    assertEquals(run.output, 4, played);
  }

  /** "Highlight which cards to play" marks the solver's best cards of the seat to play. */
  @Test
  public void highlightMarksTheCardsToPlay() throws Exception {
    ProgramRun run = new ProgramRun(Probe.class, new String[] { "rbgp9.xml" }, "highlight");
    assertEquals(run.output, 0, run.exitValue);
  }
}
