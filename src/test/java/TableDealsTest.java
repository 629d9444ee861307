import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTextPane;

import org.junit.Test;

public class TableDealsTest {

  /** Starts the game, runs one job on the table's deal (args[0]) and exits 0 when it holds. */
  public static class Probe {
    /**
     * The first line names the dealer, the bottom seat and the vulnerable side; each seat's name
     * is followed by its suits, spades to clubs.
     */
    static final String[] BOARD = {"North East neither", "North", "S A K Q J", "H A K Q", "D A K Q", "C A K Q",
            "East", "S 10 9 8", "H J 10 9", "D J 10 9", "C J 10 9 8",
            "South", "S 7 6 5", "H 8 7 6 5", "D 8 7 6", "C 7 6 5",
            "West", "S 4 3 2", "H 4 3 2", "D 5 4 3 2", "C 4 3 2"};
    // 7NT by North: East leads, North wins all 13 tricks.
    static final String PLAY = "Play E JC 5C 2C AC N KC TC 6C 3C N QC 9C 7C 4C N AS TS 5S 2S"
        + " N KS 9S 6S 3S N QS 8S 7S 4S N JS 8C 5H 2H N AH 9H 6H 3H N KH TH 7H 4H N QH JH 8H 2D"
        + " N AD 9D 6D 3D N KD TD 7D 4D N QD JD 8D 5D";

    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      ContractModel g = BridgeGameMain.gameView;
      if (args[0].equals("byHand")) {
        DealerInitializer.start();
        click("A K Q J 10 9 8 7 6 5 4 3 2", "Deck");   // the ace of spades goes to North
        click("Deal Rest of Deck", "♠ K Q J 10 9 8 7 6 5 4 3 2");
        click("Set Current Deal", "♣ \n\n Deal Rest");
        // Waits up to 5 seconds for West, seat 3, to hold 13 cards; the deal is set off this
        // thread.
        for (int i = 0; i < 50 && g.getSeatByIndex(3).getHand().totalCards() != 13; i++)
          Thread.sleep(100);
        CardHand2[] dealt = BridgeGameMain.currentDeal.getDeals();
        // Suit 3 is spades: North's spades must start with the ace clicked first.
        boolean same = dealt[0].getSuitString(3).startsWith("A");
        for (int s = 0; s < 4; s++)
          same &= Arrays.equals(dealt[s].getAllSuitStrings(), g.getSeatByIndex(s).getHand().getAllSuitStrings());
        // The seats show the hands set, once the display update after the click has run; so does a second deal.
        same &= shown(g) == 52;
        click("Reset Deck", "Set Current Deal");
        click("Deal Rest of Deck", "♠ A K Q J");
        click("Set Current Deal", "♣ \n\n Deal Rest");
        System.out.println(same + " " + shown(g));
        System.exit(same && shown(g) == 52 ? 0 : 1);
      }
      if (args[0].equals("numbered")) {
        // Ctrl with a right click on "Deal new hands" lists the deals of default.rbg; 1, then 2, is chosen.
        Files.write(new File("default.rbg").toPath(), Arrays.asList(("RBG deal file|DEAL 1|" + String.join("|", BOARD)
            + "|DEAL 2|West South both|" + String.join("|", Arrays.copyOfRange(BOARD, 1, BOARD.length))).split("\\|")));
        BridgeGameMain.tableView.makeCall(null, "1", false, null);
        String first = g.getDealerName() + " " + g.getSeatByIndex(0).getHand().getSuitString(3);
        BridgeGameMain.tableView.makeCall(null, "2", false, null);
        // DEAL 2 reuses the board from North on, with dealer West and South, seat 2, at the
        // bottom.
        String second = g.getDealerName() + " " + g.getBottomPlayer();
        System.out.println(first + " / " + second);
        System.exit(first.equals("North A K Q J") && second.equals("West 2") ? 0 : 1);
      }
      if (args[0].equals("comments")) {
        DealSessionList deals = load("deals.rbg", ("RBG deal file|DEAL 7|* lead the king|"
            + String.join("|", BOARD)).split("\\|"));
        ((BridgeDeal) deals.elementAt(0)).onDealStarted();   // the deal set on the table
        new BuildLauncher().run();                            // "Show deal comments"
        String shown = "";
        for (int i = 0; i < 50 && !shown.contains("lead the king"); i++) {
          Thread.sleep(100);
          shown = ((JTextPane) find(BridgeGameMain.simulator)).getText();
        }
        System.out.println(shown);
        // The window lists the file, the name taken from DEAL 7, then the comment without its
        // leading asterisk.
        System.exit(shown.contains("deals.rbg\nName: 7\nComments:\nlead the king") ? 0 : 1);
      }
      if (args[0].equals("score")) {
        Files.write(new File("match.rbg").toPath(), Arrays.asList(("RBG deal file|Match Friday|"
            + "N/S Team A|E/W Team B|Match Saturday|N/S Team B|E/W Team A|DEAL 1|" + String.join("|", BOARD)
            + "|Bids 7N P P P|" + PLAY + "|Bids 3N P P P|" + PLAY).split("\\|")));
        BridgeGameMain.iniSettings.showScore = true;   // "Show score"
        EditSessionFrame[] files = new EditSessionFrame[1];
        // Swing windows are built on the event thread.
        EventQueue.invokeAndWait(() -> {
          files[0] = new EditSessionFrame(true);
          files[0].initDealFileWindow();
        });
        EditSessionFrame window = new EditSessionFrame(files[0],
            DealFileLoader.loadDealFile(files[0], new File("match.rbg").getAbsolutePath(), true), null);
        window.initDealWindow();
        CacheReloader.refreshCaches();   // as after the click that opened the file
        // notify needs the lock on pendingTasks, so the task is added and notified inside it.
        synchronized (BridgeGameMain.workerTask.pendingTasks) {
          BridgeGameMain.workerTask.pendingTasks.addElement(new UpdateDisplayRunnable("test"));
          BridgeGameMain.workerTask.pendingTasks.notify();
        }
        String shown = "";
        for (int i = 0; i < 50 && !shown.contains("IMPs"); i++) {
          Thread.sleep(100);
          shown = ((JTextPane) find(window)).getText();
        }
        System.out.println(shown);
        // 7NT made (1520) against 3NT with four over (520) at the other table: 1000 = 14 IMPs
        System.exit(shown.contains("N/S 1520") && shown.contains("N/S  520") && shown.contains("Team A = 14") ? 0 : 1);
      }
      if (args[0].equals("review")) {
        DealSessionList deals = load("played.rbg", ("RBG deal file|DEAL 1|" + String.join("|", BOARD)
            + "|Bids 7N P P P|" + PLAY).split("\\|"));
        BridgeDeal deal = (BridgeDeal) deals.elementAt(0);
        deal.setCurrentBid(0);
        deal.placeBid(0, 9);   // the card clicked: North's queen of clubs, leading to trick 3
        System.out.println(g.getPlayCount() + " " + g.getNextPlayer().getName() + " " + g.getContractLevel());
        // Eight cards make tricks 1 and 2; North is next, to lead the queen clicked.
        System.exit(g.getPlayCount() == 8 && g.getNextPlayer() == g.getSeatByIndex(0)
            && g.getContractLevel() == 7 ? 0 : 1);
      }
      // "Add a new deal (current deal)": the table's deal goes into a deal file, named without a
      // folder as on the command line, and loads back.
      g.startDeal(null, null, null, DealGenerator.randomHands(), g.getSeatByIndex(3), null, false);
      // Seat 1 is East; with dealer West the saved board line starts "West East ".
      g.setBottomPlayer(1);
      File file = new File("deals.rbg");
      DealSessionList deals = new DealSessionList(file.getPath(), 0L);
      BridgeDeal deal = new BridgeDeal(deals, "Deal #1", "Deal Cur");
      deal.redeal();
      deals.elements.addElement(deal);
      deals.attach(null);   // "Save deal file", then once more over the file saved
      deals.attach(null);
      // The saved file is read back through the same parser as any deal file.
      DealSessionList again = load(file.getPath(), Files.readAllLines(file.toPath()).toArray(new String[0]));
      System.out.println(deal.boardInfo);
      System.exit(deal.equals(again.elementAt(0))
          && deal.boardInfo.startsWith("West East ") ? 0 : 1);
    }

    /** The cards the four seat panels show, after the queued display updates have run. */
    static int shown(ContractModel g) throws Exception {
      // Up to 5 seconds for the queue to empty, then 300 ms for the last task to finish drawing.
      for (int i = 0; i < 100 && !BridgeGameMain.workerTask.pendingTasks.isEmpty(); i++)
        Thread.sleep(50);
      Thread.sleep(300);
      int cards = 0;
      for (SeatPanel s : new SeatPanel[] {BridgeGameMain.seatPanelOne, BridgeGameMain.seatPanelTwo,
          BridgeGameMain.seatPanelThree, BridgeGameMain.seatPanelFour})
        for (HandPanel h : s.getHandPanels())
          for (CardLabel c : h.getSlots())
            if (c.getCard() != null)
              cards++;
      return cards;
    }

    static java.awt.Component find(java.awt.Component c) {
      // Depth first: returns the first text pane in the component tree.
      if (c instanceof JTextPane) return c;
      if (c instanceof java.awt.Container)
        for (java.awt.Component k : ((java.awt.Container) c).getComponents())
          if (find(k) != null) return find(k);
      return null;
    }

    static DealSessionList load(String name, String... lines) {
      PlayerConfig config = new PlayerConfig(name, 0L);
      for (String line : lines) config.addLine(line);
      DealSessionList deals = new DealSessionList(name, 0L);
      String error = DealFileParser.parseDealFile(config, deals);
      // Any parse error ends the run with exit code 1, failing the test.
      if (!error.equals("")) {
        System.out.println(error);
        System.exit(1);
      }
      return deals;
    }

    /** Clicks the words in the dealer window once it shows the text a previous click made. */
    static void click(String words, String shown) throws Exception {
      for (int i = 0; i < 100 && !text().contains(shown); i++) Thread.sleep(100);
      Point[] at = new Point[1];
      JTextPane pane = BridgeGameMain.currentDeal.textPane;
      EventQueue.invokeAndWait(() -> {
        try {
          // The click lands 2 pixels inside the first place the words occur; the view is read on
          // the event thread.
          at[0] = pane.modelToView2D(text().indexOf(words)).getBounds().getLocation();
          at[0].translate(2, 2);
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
      new DealerRunner(BridgeGameMain.currentDeal, at[0], false).run();
    }

    static String text() throws Exception {
      // currentDeal is set once the dealer window opens; up to 10 seconds.
      for (int i = 0; i < 100 && BridgeGameMain.currentDeal == null; i++) Thread.sleep(100);
      JTextPane pane = BridgeGameMain.currentDeal.textPane;
      return pane.getDocument().getText(0, pane.getDocument().getLength());
    }
  }

  private static int run(String job) throws Exception {
    // The probe ends with System.exit, so it runs as a program of its own, and its exit value is
    // the result.
    return new ProgramRun(Probe.class, new String[0], job).exitValue;
  }

  /** Deal Your Own Hands: a card clicked from the deck, the rest dealt, then set on the table and shown, twice. */
  @Test
  public void aDealMadeByHandIsSetOnTheTable() throws Exception {
    assertEquals(0, run("byHand"));
  }

  /** Ctrl with a right click on "Deal new hands": the deal numbered in default.rbg is set on the table. */
  @Test
  public void aNumberedDealOfTheDefaultFileIsSetOnTheTable() throws Exception {
    assertEquals(0, run("numbered"));
  }

  /** Show deal comments: the comments of the deal on the table, read from its deal file. */
  @Test
  public void theCommentsOfTheDealOnTheTableAreShown() throws Exception {
    assertEquals(0, run("comments"));
  }

  /** Show score: the deal list of a match file scores each table and totals the IMPs. */
  @Test
  public void theScoresOfAMatchFileAreTotalledInImps() throws Exception {
    assertEquals(0, run("score"));
  }

  /** Reviewing a saved deal: a card clicked in its play sets the table to that point. */
  @Test
  public void aSavedDealIsReviewedUpToTheCardClicked() throws Exception {
    assertEquals(0, run("review"));
  }

  /** The current deal added to a deal file keeps its dealer, bottom seat and cards, saved twice. */
  @Test
  public void theCurrentDealAddedToADealFileLoadsBack() throws Exception {
    // Any job not named in the probe runs its last case, so "current" reaches it.
    assertEquals(0, run("current"));
  }
}
