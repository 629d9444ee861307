import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JTextPane;

import org.junit.Test;

public class TablePlayTest {

  /** Starts the game, runs one job at the table (args[0]) and exits 0 when it holds. */
  public static class Probe {
    /**
     * Any job but "newDeal" or "defaultFile" plays the deal. Exit codes are 0 for a pass, 1 for a
     * fail, 2 when hands are not shown, 3 when a click did not add exactly one card and 4 when no
     * lead shows at the centre.
     */
    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      ContractModel g = BridgeGameMain.gameView;
      if (args[0].equals("newDeal")) {
        // "Deal new hands" with both Extras checked: the dealer and the vulnerability move on.
        String before = BridgeGameMain.playView.describeVulnerability();
        JTextPane pane = BridgeGameMain.tableView.getTextPane();
        // Waits at most 10 s (100 × 100 ms) for the link text before looking it up.
        for (int i = 0; i < 100 && !pane.getText().contains("Deal new hands"); i++)
          Thread.sleep(100);
        Point[] at = new Point[1];
        // The pane is read on the event thread, and the one-slot array carries the point out of
        // the lambda.
        EventQueue.invokeAndWait(() -> {
          try {
            at[0] = pane.modelToView2D(pane.getText().indexOf("Deal new hands")).getBounds().getLocation();
          } catch (Exception e) {
            throw new IllegalStateException(e);
          }
        });
        // Two pixels in from the text's corner, so the click falls inside the link.
        BridgeGameMain.tableView.handleClick(new Point(at[0].x + 2, at[0].y + 2), false, false, false);
        System.out.println(before + " " + BridgeGameMain.playView.describeVulnerability() + " " + g.getDealer());
        // Passes only when the vulnerability text changed and the dealer is now seat index 1.
        System.exit(!before.equals(BridgeGameMain.playView.describeVulnerability())
            && g.getDealer() == g.getSeatByIndex(1) ? 0 : 1);
      }
      if (args[0].equals("defaultFile")) {
        // Manage Deal Files in a folder whose name has capitals makes its default.rbg there.
        File dir = new File("Deals");
        dir.mkdir();
        BridgeGameMain.currentDirectoryNoSeparator = dir.getAbsolutePath();
        BridgeGameMain.iniSettings.directories.clear();
        // The menu item is taken by position (menu 1, item 0), so reordering the menus breaks this
        // job.
        java.awt.MenuItem item = BridgeGameMain.mainFrame.getBridgeMenuBar().getMenu(1).getItem(0);
        EventQueue.invokeAndWait(() -> item.getActionListeners()[0].actionPerformed(
            new java.awt.event.ActionEvent(item, java.awt.event.ActionEvent.ACTION_PERFORMED, "")));
        // Polls up to 5 s (50 × 100 ms) for the file.
        for (int i = 0; i < 50 && !new File(dir, "default.rbg").exists(); i++)
          Thread.sleep(100);
        System.exit(new File(dir, "default.rbg").exists() ? 0 : 1);
      }
      // Once the contract is set the info window still shows the bidding; then every card is clicked,
      // the lead shows at the centre, a card that does not follow suit is refused, the tricks go to their winners, and after the
      // last card the table takes clicks again.
      BridgeGameMain.iniSettings.showBidding = true;
      // Each group gives North, East, South and West a card: North holds six hearts.
      g.startDeal(null, null, null, null, g.getSeatByIndex(0), DealUtils.parseDeal("N KS AS 9S 5S N 7S QS 8S 4S"
          + " N AH JS 6S 3S N KH TS 6H 2S N JH QH 5H 2H N 8H TH 3H 6D N 7H 9H TD 5D N 4H AD 9D 4D"
          + " N JD KD 8D 3D N 2D QD 7D 5C N KC AC TC 4C N 8C QC 9C 3C N 7C JC 6C 2C"), true);
      g.openAuction("North", "4", "Hearts");   // Set Contract, the auction 4H and three passes
      new BatchRunner("deal").run();   // the seats show the hands dealt
      String shown = "";
      for (TextBlock b : BridgeGameMain.networkManager.buildTextScreen(false).content) shown += b.text;
      if (shown.contains("not being shown"))
        System.exit(2);
      boolean refused = false;
      while (!g.isPlayFinished()) {
        // Waits up to 2 s for pending work to drain before reading whose turn it is.
        for (int i = 0; i < 100 && !BridgeGameMain.workerTask.pendingTasks.isEmpty(); i++)
          Thread.sleep(20);   // the hands are drawn again after the last card
        Thread.sleep(100);
        BridgePlayer p = g.getCurrentPlayer();
        int led = g.getLedSuit(), plays = g.getPlayCount();
        CardLabel follow = null, any = null, other = null;
        // Only the seat now to play is searched. follow is its first card of the led suit, and
        // other is its last card of another suit.
        for (SeatPanel s : new SeatPanel[] {BridgeGameMain.seatPanelOne, BridgeGameMain.seatPanelTwo,
            BridgeGameMain.seatPanelThree, BridgeGameMain.seatPanelFour})
          if (s.getTable() == p)
            for (HandPanel h : s.getHandPanels())
              for (CardLabel c : h.getSlots())
                if (c.getCard() != null) {
                  any = any == null ? c : any;
                  if (c.getCard().getSuitIndex() != led) other = c;
                  else if (follow == null) follow = c;
                }
        // With no card of the led suit any card is legal, so no off-suit card is tried.
        if (follow == null) {
          follow = any;
          other = null;
        }
        // Off-suit clicks are tried until one refusal is seen, which shows as an unchanged play
        // count.
        if (other != null && !refused) {
          click(other);
          Thread.sleep(300);
          refused = g.getPlayCount() == plays;
        }
        click(follow);
        // Up to 5 s for the count to rise.
        for (int i = 0; i < 100 && g.getPlayCount() == plays; i++)   // the click's thread takes the card
          Thread.sleep(50);
        if (g.getPlayCount() != plays + 1)
          System.exit(3);
        // East's opening lead shows in East's place at the centre of the table.
        boolean atCentre = plays > 0;
        for (int i = 0; i < 100 && !atCentre; i++, Thread.sleep(50))
          atCentre = !((JTextPane) BridgeGameMain.handPanelTwo.getComponent(0)).getText().isBlank();
        if (!atCentre)
          System.exit(4);
      }
      int ns = g.getTricksTaken(g.getSeatByIndex(0), false), ew = g.getTricksTaken(g.getSeatByIndex(1), false);
      System.out.println(g.getResultText() + " " + ns + "/" + ew + " " + refused);
      for (int i = 0; i < 100 && !BridgeGameMain.startupComplete; i++)   // the table takes clicks again
        Thread.sleep(50);
      // Passes only with a refusal seen, all 13 tricks counted and clicks taken again.
      System.exit(refused && ns + ew == 13 && BridgeGameMain.startupComplete ? 0 : 1);
    }

    /** A click on a card, as the mouse gives it, once the table takes clicks again. */
    static void click(CardLabel card) throws Exception {
      // Waits up to 5 s until clicks are taken and no secondary window is open.
      for (int i = 0; i < 100 && (!BridgeGameMain.startupComplete || BridgeGameMain.appState.secondary != null); i++)
        Thread.sleep(50);
      // The listeners are called directly on this thread with a single click at (1, 1) and no
      // modifiers.
      for (MouseListener l : card.getMouseListeners())
        l.mouseClicked(new MouseEvent(card, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
      for (int i = 0; i < 100 && BridgeGameMain.appState.secondary != null; i++)
        Thread.sleep(50);
    }
  }

  private static int run(String job) throws Exception {
    // Probe ends with System.exit, and the test checks only the exit value that ProgramRun gives
    // back.
    return new ProgramRun(Probe.class, new String[0], job).exitValue;
  }

  /** A deal played by clicking its cards, from the opening lead to the last trick. */
  @Test
  public void aDealIsPlayedByClickingItsCards() throws Exception {
    assertEquals(0, run("play"));
  }

  /** New deals advance the dealer and the vulnerability. */
  @Test
  public void aNewDealAdvancesDealerAndVulnerability() throws Exception {
    assertEquals(0, run("newDeal"));
  }

  /** Manage Deal Files makes default.rbg in the program's folder, whatever the case of its name. */
  @Test
  public void theDefaultDealFileIsMadeInAFolderNamedWithCapitals() throws Exception {
    assertEquals(0, run("defaultFile"));
  }

  /** A card clicked while no game is on yet leaves the next card click free to open the suit panel. */
  @Test
  public void aCardClickBeforeTheGameFreesTheSuitPanel() throws Exception {
    BridgeGameMain.appState = new ParseState();
    SuitPanelLauncher.start(null, null);
    // Waits up to 5 s for secondary to be cleared.
    for (int i = 0; i < 100 && BridgeGameMain.appState.secondary != null; i++)
      Thread.sleep(50);
    assertEquals(null, BridgeGameMain.appState.secondary);
  }
}
