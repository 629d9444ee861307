import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextPane;

import org.junit.Test;

public class TrickShownTest {

  /** Starts the game on its deal, sets 4H by North and clicks a card of East, the opening leader. */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      new Thread(() -> BridgeGameMain.main(new String[0])).start();
      for (int i = 0; i < 300 && (BridgeGameMain.gameView == null || BridgeGameMain.loading); i++)
        Thread.sleep(100);
      BridgeGameMain.gameView.openAuction("North", "4", "Hearts");
      new BatchRunner("deal").run();
      for (int i = 0; i < 100 && !BridgeGameMain.startupComplete; i++)
        Thread.sleep(50);
      CardLabel card = null;
      for (HandPanel h : BridgeGameMain.seatPanelTwo.getHandPanels())
        card = card == null && h.getSlots()[1].getCard() != null ? h.getSlots()[1] : card;
      for (MouseListener l : card.getMouseListeners())
        l.mouseClicked(new MouseEvent(card, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
      JTextPane centre = (JTextPane) BridgeGameMain.handPanelTwo.getComponent(0);
      for (int i = 0; i < 100 && centre.getText().isBlank(); i++)
        Thread.sleep(50);
      System.exit(centre.getText().isBlank() ? 1 : 0);
    }
  }

  /** The card played to the trick shows in its seat's place at the centre of the table. */
  @Test
  public void aPlayedCardShowsAtTheCentre() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[0]).exitValue);
  }
}
