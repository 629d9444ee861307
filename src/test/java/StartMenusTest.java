import static org.junit.Assert.assertEquals;

import java.awt.MenuBar;

import org.junit.Test;

public class StartMenusTest {

  /** Starts the game as `java -jar` would; exits 0 once all seven main menus are enabled and a seat is to bid. */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      // The game runs on its own thread so that this one can poll its state.
      new Thread(() -> BridgeGameMain.main(new String[0])).start();
      // 200 polls of 100 ms give start-up about 20 seconds before exit code 1.
      for (int i = 0; i < 200; i++) {
        Thread.sleep(100);
        if (BridgeGameMain.mainFrame != null && !BridgeGameMain.loading) {
          MenuBar bar = BridgeGameMain.mainFrame.getBridgeMenuBar();
          int enabled = 0;
          for (int m = 0; m < bar.getMenuCount(); m++)
            if (bar.getMenu(m).isEnabled())
              enabled++;
          if (enabled == 7 && BridgeGameMain.gameView != null && BridgeGameMain.gameView.getCurrentBidder() != null)
            System.exit(0);
        }
      }
      System.exit(1);
    }
  }

  /** After the rules load, start-up opens the menus it closed while loading, on a first deal. */
  @Test
  public void startUpOpensTheMenusOnAFirstDeal() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[0]).exitValue);
  }
}
