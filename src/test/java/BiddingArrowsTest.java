import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Point;

import javax.swing.JTextPane;

import org.junit.Test;

public class BiddingArrowsTest {

  /** Starts the game, runs one job with the control panel's arrows (args[0]) and exits 0 when it holds. */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      ContractModel g = BridgeGameMain.gameView;
      // North (seat 0) deals.
      g.startDeal(null, null, null, DealGenerator.randomHands(), g.getSeatByIndex(0), null, true);
      JTextPane panel = BridgeGameMain.tableView.getTextPane();
      if (args[0].equals("restart")) {
        // Set Contract 3 NT by South, as the dialog's task sets it; three cards played by the rules.
        new AuctionTask(2, 2, 4).run();
        for (int i = 0; i < 3; i++)
          g.makeNextPlay();
        boolean played = g.getPlayCount() == 3, over = false;
        // Left clicks as the panel takes them: a click while one still runs is dropped.
        for (String words : new String[] {"⇤", "Deal new hands"}) {
          update(words, panel);
          // The click is handled off this thread; the wait lets it end, since a click while
          // another still runs is dropped.
          PanelControlTask.startPanelControl(at(panel, text(panel).indexOf(words)), false, false, false, 0);
          for (int i = 0; i < 100 && BridgeGameMain.appState.primary != null; i++)
            Thread.sleep(100);
          // Kept true once either click leaves no card played with West, seat 3, on lead.
          over |= g.getPlayCount() == 0 && g.getCurrentPlayer() == g.getSeatByIndex(3);
        }
        System.out.println(played + " " + over + " " + g.isBidding());
        System.exit(played && over && g.isBidding() ? 0 : 1);
      }
      if (args[0].equals("dealer")) {
        // East deals; Set Contract 4 spades by North, then "←" and right-click "⇤": the auction again.
        g.startDeal(null, null, null, DealGenerator.randomHands(), g.getSeatByIndex(1), null, true);
        new AuctionTask(0, 3, 3).run();
        boolean set = g.getDealer() == g.getSeatByIndex(1) && g.getBidCount() == 7
            && BridgeGameMain.playView.contract.equals("4 \u2660 by North");
        click(panel, "←", false);   // back one call from the finished auction: no contract stands
        String back = BridgeGameMain.playView.contract;
        click(panel, "⇤", true);
        System.out.println(set + " [" + back + "] " + g.getCurrentBidder().getName() + " [" + BridgeGameMain.playView.contract + "]");
        // Both "←" and "⇤" must leave a blank contract, and the auction must restart at the
        // dealer, East.
        System.exit(set && back.trim().isEmpty() && g.getCurrentBidder() == g.getSeatByIndex(1)
            && BridgeGameMain.playView.contract.trim().isEmpty() ? 0 : 1);
      }
      if (args[0].equals("back")) {
        // North 1C, East pass, South 1S, West pass, North 2C, East 2D, made as the Make Bid dialog makes them.
        for (String call : "1 Clubs,P,1 Spades,P,2 Clubs,2 Diamonds".split(",")) {
          BridgePlayer p = g.getCurrentBidder();
          // Each call is stored as the seat's own bid and marked made, as the dialog leaves it;
          // the caches are refreshed after all six.
          p.getCardPile().usersBid = call.equals("P") ? new PassOutcome(p, true, false)
              : new ContractBid(p, call.substring(0, 1), call.substring(2), true, false);
          p.setPassedFlag(true);
        }
        CacheReloader.refreshCaches();   // as after the Make Bid dialog's click
        update("South's bid", BridgeGameMain.tableView.getTextPane());
        click(BridgeGameMain.tableView.getTextPane(), "←", false);   // back one
        String one = BridgeGameMain.scoreView.getSummary();
        update("East's bid", BridgeGameMain.tableView.getTextPane());
        click(BridgeGameMain.tableView.getTextPane(), "←", true);    // right click: back four
        String four = BridgeGameMain.scoreView.getSummary();
        System.out.println(one + " / " + four);
        // One back leaves five calls; four more back leave only the opening 1C.
        System.exit(one.equals("1C P 1S P 2C") && four.equals("1C") ? 0 : 1);
      }
      // Right click on the forward-to-end arrow during the bidding, twice: Set Contract opens each time.
      // 1 NT (selected when it opens) by East, South on lead; then 3 hearts by West, North on lead.
      String[][] picks = {{"1\u2006Nt", "East", "1 Nt by East", "2"}, {"3\u2006\u2665", "West", "3 \u2665 by West", "0"}};
      for (String[] pick : picks) {
        // Cleared, so the wait below sees only the dialog opened by this click.
        g.dialog = null;
        click(BridgeGameMain.tableView.getTextPane(), "⇥", true);
        for (int i = 0; i < 50 && g.dialog == null; i++)
          Thread.sleep(100);
        if (g.dialog == null || !g.isBidding())
          System.exit(2);
        JTextPane pane = g.dialog.textPane;
        update("Play this contract", pane);   // the dialog's text, queued when it opened
        for (String words : new String[] {pick[0], pick[1], "Play this contract"}) {
          g.dialog.onClick(at(pane, text(pane).indexOf(words)), true);
          Thread.sleep(300);
        }
        // Joining the "runAuct" thread makes the checks below run after the contract is set.
        for (Thread t : Thread.getAllStackTraces().keySet())   // the contract is set off the event thread
          if (t.getName().equals("runAuct"))
            t.join();
        int cards = TableDealsTest.Probe.shown(g);   // the hands drawn again after it
        System.out.println(BridgeGameMain.playView.contract + " " + g.getCurrentPlayer().getName() + " " + cards);
        if (!BridgeGameMain.playView.contract.equals(pick[2]) || g.getCurrentPlayer() != g.getSeatByIndex(Integer.parseInt(pick[3]))
            || cards != 52)
          System.exit(3);
        // A new deal, so the next right-click again comes during the bidding.
        g.startDeal(null, null, null, DealGenerator.randomHands(), g.getSeatByIndex(0), null, true);
      }
      System.exit(0);
    }

    /** Runs the display update until the pane shows the words. */
    static void update(String words, JTextPane pane) throws Exception {
      for (int i = 0; i < 50 && !text(pane).contains(words); i++) {
        // notify() needs the list's monitor, and the lock keeps the add in step with the worker
        // reading the list.
        synchronized (BridgeGameMain.workerTask.pendingTasks) {
          BridgeGameMain.workerTask.pendingTasks.addElement(new UpdateDisplayRunnable("test"));
          BridgeGameMain.workerTask.pendingTasks.notify();
        }
        Thread.sleep(100);
      }
    }

    /** Read on the event thread, which the display update writes the pane on. */
    static String text(JTextPane pane) throws Exception {
      String[] text = new String[1];
      // A one-slot array, since the lambda can only set a captured final variable.
      EventQueue.invokeAndWait(() -> {
        try { text[0] = pane.getDocument().getText(0, pane.getDocument().getLength()); }
        catch (Exception e) { throw new IllegalStateException(e); }
      });
      return text[0];
    }

    static Point at(JTextPane pane, int index) throws Exception {
      Point[] at = new Point[1];
      EventQueue.invokeAndWait(() -> {
        try {
          at[0] = pane.modelToView2D(index).getBounds().getLocation();
          // Moved 2 pixels in, so the point falls inside the character's box, not on its edge.
          at[0].translate(2, 2);
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
      return at[0];
    }

    /** A click on the words in the control panel, run as the panel runs a mouse click; right is the right button (Alt). */
    static void click(JTextPane pane, String words, boolean right) throws Exception {
      // Waits up to 10 seconds for the words to appear before locating them.
      for (int i = 0; i < 100 && !text(pane).contains(words); i++)
        Thread.sleep(100);
      new PanelControlTask(at(pane, text(pane).indexOf(words)), right, false, false).run();
    }
  }

  private static int run(String job) throws Exception {
    return new ProgramRun(Probe.class, new String[0], job).exitValue;
  }

  /** "←" takes back the last call and keeps the others in the bidding list; right-click "←" takes back four. */
  @Test
  public void takenBackCallsLeaveTheEarlierCallsInTheList() throws Exception {
    assertEquals(0, run("back"));
  }

  /** "⇤" once the play of a set contract has begun starts the play over, and the panel takes the next click. */
  @Test
  public void backToStartRestartsThePlay() throws Exception {
    assertEquals(0, run("restart"));
  }

  /**
   * Set Contract keeps the deal's dealer, whose auction right-click "⇤" starts again; "←" from the
   * finished auction and "⇤" leave no contract shown.
   */
  @Test
  public void setContractKeepsTheDealer() throws Exception {
    assertEquals(0, run("dealer"));
  }

  /** Right-click "⇥" while bidding opens Set Contract; the contract chosen is set and its leader is on lead. */
  @Test
  public void rightClickForwardSetsTheContract() throws Exception {
    // No branch matches "setContract", so it runs the right-click "⇥" job at the end of main.
    assertEquals(0, run("setContract"));
  }
}
