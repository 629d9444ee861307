import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.Test;

public class TableLabelsTest {

  /** Starts the game, runs one job on the table's labels (args[0]) and exits 0 when it holds. */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      ContractModel g = BridgeGameMain.gameView;
      if (args[0].equals("labels")) {
        // The contract panel's dealer, N/S and E/W labels, in that order; the auction starts
        // again with the dealer chosen.
        Vector<JLabel> labels = new Vector<JLabel>();
        find(BridgeGameMain.playView, JLabel.class, labels);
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
      int north = cardsShown(g.getSeatByIndex(0)), south = cardsShown(g.getSeatByIndex(2));
      choose(BridgeGameMain.biddingView, BridgeGameMain.biddingView.displayModeValue, "show");
      System.out.println(north + " " + south + " " + cardsShown(g.getSeatByIndex(0)));
      System.exit(north == 0 && south == 13 && cardsShown(g.getSeatByIndex(0)) == 13 ? 0 : 1);
    }

    /**
     * A click on the label, as the mouse gives it, then on the popup's button of that text. The
     * pointer stays on the label: the popup closes once it leaves the label and the popup.
     */
    static void choose(TrickPlayer host, JLabel label, String choice) throws Exception {
      for (int i = 0; i < 100 && !BridgeGameMain.startupComplete; i++)
        Thread.sleep(50);
      Point at = label.getLocationOnScreen();
      new Robot().mouseMove(at.x + label.getWidth() / 2, at.y + label.getHeight() / 2);
      EventQueue.invokeLater(() -> {
        for (MouseListener l : label.getMouseListeners())
          l.mouseClicked(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
      });
      AbstractButton button = null;
      for (int i = 0; i < 100 && button == null; i++, Thread.sleep(50)) {
        Vector<AbstractButton> buttons = new Vector<AbstractButton>();
        if (host.getHand() != null)
          find((Container) host.getHand(), AbstractButton.class, buttons);
        for (AbstractButton b : buttons)
          if (b.getText().trim().equals(choice))
            button = b;
      }
      if (button == null)
        System.exit(2);
      EventQueue.invokeAndWait(button::doClick);
      // the choice is made on a thread of its own (a new dealer starts the deal again, with its
      // par); the next label's choice waits for it
      for (int i = 0; i < 600 && (host.getHand() != null || !BridgeGameMain.startupComplete
          || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("runPopupAl"))); i++)
        Thread.sleep(50);
      Thread.sleep(300);
    }

    /** The components of that type that take clicks (labels that open a selector, buttons), in their order. */
    static <T> void find(Container c, Class<T> type, Vector<T> found) {
      for (Component child : c.getComponents()) {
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

  /** Other players' cards: hide hides all but the bottom seat's cards, show brings them back. */
  @Test
  public void otherPlayersCardsAreHiddenAndShownAgain() throws Exception {
    assertEquals(0, run("hide"));
  }
}
