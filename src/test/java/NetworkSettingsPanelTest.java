/*
 * Tests the seat's network settings panel in two ways. A probe in its own JVM drives Destination's
 * add dialog in a live North seat window. An in-process test builds a panel on East's settings,
 * connects it to a local server socket and reads back its text. shown joins the texts of the
 * panel's rules while holding the panel's monitor. The in-process test also counts the tasks
 * queued on the worker, one for each status change.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class NetworkSettingsPanelTest {

  private static String shown(NetworkSettingsPanel panel) {
    StringBuilder text = new StringBuilder();
    synchronized (panel) { // the seat's threads rebuild the texts under this lock
      for (TextBlock block : panel.getRules()) text.append(block.text);
    }
    return text.toString();
  }

  /**
   * Starts North's seat window and adds 127.0.0.1 through Destination's "add" dialog: a key
   * release adds nothing and leaves the dialog open, its button adds the whole text, and the
   * window shows that destination, and then a destination picked from the list, at once.
   */
  public static class AddProbe {
    public static void main(String[] args) throws Exception {
      ProgramRun.start("NORTH");
      TextBlock destination = null;
      // Polls every 100 ms until the seat window exists, its left side is a network panel, and
      // that panel has a rule of subject 5, which the probe uses as Destination.
      while (destination == null) {
        Thread.sleep(100);
        if (BridgeGameMain.seatOne != null && BridgeGameMain.seatOne.leftAsNetworkPanel() != null)
          synchronized (BridgeGameMain.seatOne.leftAsNetworkPanel()) {
            for (TextBlock block : BridgeGameMain.seatOne.leftAsNetworkPanel().getRules()) if (block.subject == 5) destination = block;
          }
      }
      EditSessionFrame seat = BridgeGameMain.seatOne;
      NetworkSettingsPanel panel = seat.leftAsNetworkPanel();
      panel.makeCall(destination, "add a new network name/address", true, null);
      // Finds the dialog's text field and add button with the finder helper of RulesMenuTest.
      JTextField field = RulesMenuTest.Probe.find(seat.pickerDialog.getContentPane(), JTextField.class, null);
      ChangeVersionButton add = RulesMenuTest.Probe.find(seat.pickerDialog.getContentPane(), ChangeVersionButton.class, null);
      SwingUtilities.invokeAndWait(() -> {
        field.setText("127.0.0.1");
        // A key release with '1' checks that typing alone neither adds the text nor closes the
        // dialog.
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1'));
      });
      Thread.sleep(1000);
      // early is true if a destination was already added or the dialog closed, and either case
      // fails the probe.
      boolean early = BridgeGameMain.iniSettings.destinations.size() > 0 || !field.isShowing();
      SwingUtilities.invokeAndWait(add::doClick);
      Thread.sleep(1000);
      String added = shown(panel);
      // Picking an entry from the list should change the shown destination at once.
      panel.makeCall(destination, "localhost", true, null);
      System.out.println("early " + early + ", list " + BridgeGameMain.iniSettings.destinations + "\n" + added + "\n" + shown(panel));
      System.exit(!early && BridgeGameMain.iniSettings.destinations.contains("127.0.0.1")
          && added.contains("Destination: 127.0.0.1\n") && shown(panel).contains("Destination: localhost\n") ? 0 : 1);
    }
  }

  @Test
  public void theAddDialogAddsTheWholeTextOnlyFromItsButtonAndTheWindowShowsIt() throws Exception {
    ProgramRun run = new ProgramRun(AddProbe.class, new String[0]);
    assertEquals(run.output, 0, run.exitValue);
  }

  /**
   * A seat's panel connects where its settings point (this machine) and shows the state and the
   * latest traffic; each change posts a display update, or the window would stay blank.
   */
  @Test(timeout = 10000)
  public void showsTheSeatsConnectionAndPostsADisplayUpdate() throws Exception {
    // The settings, lock and worker are all new, so the worker's count of pending tasks starts at
    // zero.
    BridgeGameMain.iniSettings = new SettingsState();
    BridgeGameMain.uiLock = new UiState();
    BridgeGameMain.workerTask = new TaskQueueRunner();
    try (ServerSocket server = new ServerSocket(0)) {
      BridgeGameMain.iniSettings.destination1 = "localhost";
      BridgeGameMain.iniSettings.port1 = Integer.toString(server.getLocalPort());
      // Seat index 1 is East, as the heading checked below shows.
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
        // Outgoing traffic is listed with a "<" prefix under the range of lines shown.
        assertTrue(text, text.contains("Network data 1 to 1\n\n< East ready for teams\n"));
        // One display update is queued by this point.
        assertEquals(1, BridgeGameMain.workerTask.pendingTasks.size());

        conn.disconnect();
        panel.logStatus("test");
        assertTrue(shown(panel).contains("Status: Not connected"));
        // The disconnect and its status log queue a second update.
        assertEquals(2, BridgeGameMain.workerTask.pendingTasks.size());
      }
    }
  }
}
