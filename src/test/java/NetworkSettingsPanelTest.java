import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class NetworkSettingsPanelTest {

  private static String shown(NetworkSettingsPanel panel) {
    StringBuilder text = new StringBuilder();
    for (TextBlock block : panel.getRules()) text.append(block.text);
    return text.toString();
  }

  /**
   * A seat's panel connects where its settings point (this machine) and shows the state and the
   * latest traffic; each change posts a display update, or the window would stay blank.
   */
  @Test(timeout = 10000)
  public void showsTheSeatsConnectionAndPostsADisplayUpdate() throws Exception {
    BridgeGameMain.iniSettings = new SettingsState();
    BridgeGameMain.uiLock = new UiState();
    BridgeGameMain.workerTask = new TaskQueueRunner();
    try (ServerSocket server = new ServerSocket(0)) {
      BridgeGameMain.iniSettings.destination1 = "localhost";
      BridgeGameMain.iniSettings.port1 = Integer.toString(server.getLocalPort());
      NetworkSettingsPanel panel = new NetworkSettingsPanel(null, 1);
      NetworkConnection conn = new NetworkConnection(1, panel.getDestination(), panel.getPort());
      conn.connect();
      try (Socket peer = server.accept()) {
        panel.setConnection(new SeatRunner(1, false, false, false, false, conn, panel, null));
        conn.sendLine("East ready for teams");
        panel.logStatus("test");
        String text = shown(panel);
        assertTrue(text, text.startsWith("Network Connection for East\n"));
        assertTrue(text, text.contains("    Destination: localhost\n"));
        assertTrue(text, text.contains("Status: Connected"));
        assertTrue(text, text.contains("Network data 1 to 1\n\n< East ready for teams\n"));
        assertEquals(1, BridgeGameMain.workerTask.pendingTasks.size());

        conn.disconnect();
        panel.logStatus("test");
        assertTrue(shown(panel).contains("Status: Not connected"));
        assertEquals(2, BridgeGameMain.workerTask.pendingTasks.size());
      }
    }
  }
}
