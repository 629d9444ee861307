import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableLabelsSeatTest {

  /** Starts the game, runs one job of the table's labels (args[0]) and exits 0 when it holds. */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      ContractModel g = BridgeGameMain.gameView;
      if (args[0].equals("bottom")) {
        // "At bottom:" North, then East, as chosen from the label's popup.
        BiddingSystemPanel panel = BridgeGameMain.biddingView;
        SeatPanel[] around = {BridgeGameMain.seatPanelThree, BridgeGameMain.seatPanelFour,
            BridgeGameMain.seatPanelOne, BridgeGameMain.seatPanelTwo};   // bottom, left, top, right
        boolean held = true;
        for (int seat = 0; seat < 2; seat++) {
          // Opens the "At bottom:" label before its popup choice is run.
          panel.onLabelChanged(panel.atBottomValue, true);
          TextBlock choice = new TextBlock(" ");
          choice.changeText = seat == 0 ? "North" : "East";
          new PopupLauncher(null, panel, choice).run();
          for (int i = 0; i < 100 && !BridgeGameMain.workerTask.pendingTasks.isEmpty(); i++)
            Thread.sleep(50);   // the seats drawn again
          Thread.sleep(300);
          for (int k = 0; k < 4; k++) {
            // With North at the bottom East sits left, South top and West right; with East at the
            // bottom, each moves one seat on.
            BridgePlayer p = g.getSeatByIndex((seat + k) % 4);
            int cards = 0;
            for (HandPanel h : around[k].getHandPanels())
              for (CardLabel c : h.getSlots())
                if (c.getCard() != null && p.getHand().hasCard(c.getCard()))
                  cards++;
            System.out.println(choice.changeText + ": " + p.getName() + " " + (around[k].getTable() == p) + " " + cards);
            held &= around[k].getTable() == p && cards == 13;
          }
        }
        System.exit(held ? 0 : 1);
      }
      // Info Window > Show Bidding after North's 1D and East's 1S, made as the Make Bid dialog makes them.
      BridgeGameMain.iniSettings.showBidding = true;
      // North deals, so the two calls are North's 1D and East's 1S.
      g.startDeal(null, null, null, DealGenerator.randomHands(), g.getSeatByIndex(0), null, true);
      for (String call : new String[] {"Diamonds", "Spades"}) {
        BridgePlayer p = g.getCurrentBidder();
        p.getCardPile().usersBid = new ContractBid(p, "1", call, true, false);
        p.setPassedFlag(true);
      }
      String shown = "";
      for (TextBlock b : BridgeGameMain.networkManager.buildTextScreen(false).content) shown += b.text;
      System.out.println(shown);
      // 1S outranks 1D, so the contract as it stands is East's.
      System.exit(shown.contains("Contract set to 1 for East Spade") ? 0 : 1);
    }
  }

  private static int run(String job) throws Exception {
    return new ProgramRun(Probe.class, new String[0], job).exitValue;
  }

  /** "At bottom:" puts the seat chosen in the bottom panel, the others round the table in order, showing their hands. */
  @Test
  public void theSeatChosenAtBottomSitsAtTheBottom() throws Exception {
    assertEquals(0, run("bottom"));
  }

  /** Show Bidding during the first round names the contract as it stands: the highest bid and its bidder. */
  @Test
  public void showBiddingNamesTheContractAsItStands() throws Exception {
    // No branch is named "showBidding", so it runs the probe's last case.
    assertEquals(0, run("showBidding"));
  }
}
