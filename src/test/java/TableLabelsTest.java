import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.Test;

public class TableLabelsTest {

  /** Starts the game, runs one job on the table's labels (args[0]) and exits 0 when it holds. */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      if (args[0].equals("start"))   // Extras > "New deals advance player's vulnerability" unchecked
        Files.write(Paths.get(BridgeGameMain.iniFileName), "advanceVulnerability=false\n".getBytes());
      ProgramRun.start();
      ContractModel g = BridgeGameMain.gameView;
      Vector<JLabel> labels = new Vector<JLabel>();   // the dealer, N/S and E/W labels, in that order
      find(BridgeGameMain.playView, JLabel.class, labels);
      if (args[0].equals("start")) {
        // The start deal's vulnerability is the one "Deal new hands" gives from the empty labels,
        // whatever the setting: neither side, shown on the labels.
        for (int i = 0; i < 100 && (labels.get(1).getText().trim().isEmpty() || labels.get(2).getText().trim().isEmpty()); i++)
          Thread.sleep(50);
        System.out.println(labels.get(1).getText() + "|" + labels.get(2).getText() + "|"
            + BridgeGameMain.playView.describeVulnerability());
        System.exit(labels.get(1).getText().equals("not vulnerable") && labels.get(2).getText().equals("not vulnerable")
            && BridgeGameMain.playView.describeVulnerability().equals("neither") ? 0 : 1);
      }
      if (args[0].equals("dealerThenVulnerable")) {
        // Dealer West; half a second later, while the deal starts again for West (its par takes
        // about two and a half seconds here), a click on the E/W label, and in its popup, read for
        // a while, vulnerable: both choices hold.
        g.startDeal(null, null, null, DealUtils.parseDeal("N KS QS AS 9S N JS 7S 4S 6S N TS 5S 9H KH N 8S 3S 4H QH"
            + " N 2S JH 3H 8H N AH TH AD 2H N 6H 7H 7D KD N QD 5H 6D JD N 9D TD 2D 4D N 8D QC AC 3D N 5D 7C JC TC"
            + " N KC 3C 9C 5C N 8C 2C 6C 4C"), g.getSeatByIndex(0), null, true);
        EventQueue.invokeAndWait(pick(BridgeGameMain.playView, labels.get(0), "West")::doClick);
        // The half second puts the next click inside the restart for West.
        Thread.sleep(500);
        AbstractButton vulnerable = pick(BridgeGameMain.playView, labels.get(2), "vulnerable");
        // The popup stays open four seconds, past the restart, before the choice is clicked.
        Thread.sleep(4000);
        EventQueue.invokeAndWait(vulnerable::doClick);
        boolean held = false;
        // Dealer and vulnerability must hold at the same time, checked for up to 10 seconds.
        for (int i = 0; i < 100 && !held; i++, Thread.sleep(100))
          held = g.getCurrentBidder() == g.getSeatByIndex(3) && labels.get(0).getText().startsWith("West")
              && labels.get(2).getText().trim().equals("vulnerable");
        System.out.println(labels.get(0).getText() + "|" + labels.get(2).getText() + "|" + g.getCurrentBidder().getName());
        System.exit(held ? 0 : 1);
      }
      if (args[0].equals("labels")) {
        // The auction starts again with the dealer chosen.
        choose(BridgeGameMain.playView, labels.get(0), "West");
        boolean west = false;   // the deal starts again (its par worked out) off the event thread
        for (int i = 0; i < 300 && !west; i++, Thread.sleep(100))
          west = g.getCurrentBidder() == g.getSeatByIndex(3) && labels.get(0).getText().startsWith("West");
        choose(BridgeGameMain.playView, labels.get(0), "North");
        for (int i = 0; i < 300 && g.getCurrentBidder() != g.getSeatByIndex(0); i++)
          Thread.sleep(100);
        // Both sides start not vulnerable, as a deal sets them.
        BridgeGameMain.playView.setVulnerability(true, false);
        BridgeGameMain.playView.setVulnerability(false, false);
        EventQueue.invokeAndWait(BridgeGameMain.playView::refreshDisplay);
        choose(BridgeGameMain.playView, labels.get(1), "vulnerable");
        // Read between the two choices: only N/S is vulnerable at this point, both after the next.
        String northSouth = BridgeGameMain.playView.describeVulnerability();
        choose(BridgeGameMain.playView, labels.get(2), "vulnerable");
        System.out.println(west + " " + g.getCurrentBidder().getName() + " " + northSouth + " "
            + BridgeGameMain.playView.describeVulnerability());
        System.exit(west && g.getCurrentBidder() == g.getSeatByIndex(0) && labels.get(0).getText().startsWith("North")
            && northSouth.equals("N/S") && BridgeGameMain.playView.describeVulnerability().equals("both") ? 0 : 1);
      }
      // "Other players' cards": hide leaves only the bottom seat's cards on the table, show brings
      // them back.
      choose(BridgeGameMain.biddingView, BridgeGameMain.biddingView.displayModeValue, "hide");
      // North, seat 0, is hidden; South, seat 2, is the bottom seat and stays shown.
      int north = cardsShown(g.getSeatByIndex(0)), south = cardsShown(g.getSeatByIndex(2));
      choose(BridgeGameMain.biddingView, BridgeGameMain.biddingView.displayModeValue, "show");
      System.out.println(north + " " + south + " " + cardsShown(g.getSeatByIndex(0)));
      System.exit(north == 0 && south == 13 && cardsShown(g.getSeatByIndex(0)) == 13 ? 0 : 1);
    }

    /** A click on the label, then on the popup's button of that text, and a wait for the choice to be made. */
    static void choose(TrickPlayer host, JLabel label, String choice) throws Exception {
      EventQueue.invokeAndWait(pick(host, label, choice)::doClick);
      // the choice is made on a thread of its own (a new dealer starts the deal again, with its
      // par); the next label's choice waits for it
      for (int i = 0; i < 600 && (host.getHand() != null || !BridgeGameMain.startupComplete
          || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("runPopupAl"))); i++)
        Thread.sleep(50);
      // A further 300 ms for the display to settle.
      Thread.sleep(300);
    }

    /**
     * A click on the label, as the mouse gives it; returns the popup's button of that text. The
     * pointer stays on the label: the popup closes once it leaves the label and the popup.
     */
    static AbstractButton pick(TrickPlayer host, JLabel label, String choice) throws Exception {
      for (int i = 0; i < 100 && !BridgeGameMain.startupComplete; i++)
        Thread.sleep(50);
      Point at = label.getLocationOnScreen();
      new Robot().mouseMove(at.x + label.getWidth() / 2, at.y + label.getHeight() / 2);
      // The listeners get a click made up here, on the event thread; the robot only places the
      // pointer.
      EventQueue.invokeLater(() -> {
        for (MouseListener l : label.getMouseListeners())
          l.mouseClicked(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
      });
      AbstractButton button = null;
      // Up to 5 seconds for the popup's buttons to appear.
      for (int i = 0; i < 100 && button == null; i++, Thread.sleep(50)) {
        Vector<AbstractButton> buttons = new Vector<AbstractButton>();
        if (host.getHand() != null)
          find((Container) host.getHand(), AbstractButton.class, buttons);
        for (AbstractButton b : buttons)
          if (b.getText().trim().equals(choice))
            button = b;
      }
      // Exit code 2 tells a missing button apart from a failed check, which exits 1.
      if (button == null)
        System.exit(2);
      return button;
    }

    /** The components of that type that take clicks (labels that open a selector, buttons), in their order. */
    static <T> void find(Container c, Class<T> type, Vector<T> found) {
      for (Component child : c.getComponents()) {
        // Only components with mouse listeners count, so indexes into the result follow the
        // clickable components alone.
        if (type.isInstance(child) && child.getMouseListeners().length > 0)
          found.addElement(type.cast(child));
        if (child instanceof Container)
          find((Container) child, type, found);
      }
    }

    /** The cards drawn in the seat's place on the table. */
    static int cardsShown(BridgePlayer p) {
      int shown = 0;
      for (SeatPanel s : new SeatPanel[] {BridgeGameMain.seatPanelOne, BridgeGameMain.seatPanelTwo,
          BridgeGameMain.seatPanelThree, BridgeGameMain.seatPanelFour})
        if (s.getTable() == p)
          for (HandPanel h : s.getHandPanels())
            for (CardLabel c : h.getSlots())
              if (c.getCard() != null)
                shown++;
      return shown;
    }
  }

  private static int run(String job) throws Exception {
    return new ProgramRun(Probe.class, new String[0], job).exitValue;
  }

  /** The dealer and vulnerability labels set the dealer of the auction and each side's vulnerability. */
  @Test
  public void theDealerAndVulnerabilityLabelsSetThem() throws Exception {
    assertEquals(0, run("labels"));
  }

  /** The start deal's vulnerability labels read what "Deal new hands" gives them, with the advance setting off too. */
  @Test
  public void theStartDealHasTheVulnerabilityOfANewDeal() throws Exception {
    assertEquals(0, run("start"));
  }

  /** A vulnerability chosen half a second after a new dealer, while the deal starts again, holds with it. */
  @Test
  public void aVulnerabilityChosenJustAfterADealerHolds() throws Exception {
    assertEquals(0, run("dealerThenVulnerable"));
  }

  /** Other players' cards: hide hides all but the bottom seat's cards, show brings them back. */
  @Test
  public void otherPlayersCardsAreHiddenAndShownAgain() throws Exception {
    // No branch is named "hide", so it runs the probe's last case.
    assertEquals(0, run("hide"));
  }
}
