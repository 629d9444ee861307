import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class NetworkConnectionTest {

  /** A seat talks to a table manager on this machine: each line in and out is kept with its prefix. */
  @Test(timeout = 10000)
  public void exchangesLinesWithTableManager() throws Exception {
    // With no seat window open, connection errors are queued as a dialog under the program's lock.
    if (BridgeGameMain.uiLock == null) BridgeGameMain.uiLock = new UiState();
    // Port 0 lets the system pick a free port, so parallel runs never clash.
    try (ServerSocket server = new ServerSocket(0)) {
      NetworkConnection conn = new NetworkConnection(0, "localhost", Integer.toString(server.getLocalPort()));
      conn.connect();
      assertTrue(conn.isConnected());
      // connect() has already returned: the connection waits in the server's backlog until it is
      // accepted.
      try (Socket peer = server.accept()) {
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
        PrintWriter out = new PrintWriter(peer.getOutputStream(), true);

        assertTrue(conn.sendLine("North ready for teams"));
        assertEquals("North ready for teams", in.readLine());

        out.println("Teams : N/S : \"a\" E/W : \"b\"");
        assertEquals("Teams : N/S : \"a\" E/W : \"b\"", conn.readLine());

        // Closing the peer makes the next read on the connection hit end of stream.
        peer.close();
        // The other end closed: readLine gives null and the connection is closed.
        assertEquals(null, conn.readLine());
      }
      assertFalse(conn.isConnected());
      // The log prefixes each line: "<" sent, ">" received, "E" error, "!" not sent.
      assertEquals("< North ready for teams", conn.elementAt(0));
      assertEquals("> Teams : N/S : \"a\" E/W : \"b\"", conn.elementAt(1));
      assertTrue(conn.elementAt(2).startsWith("E Connection closed"));
      // Sending without a connection is recorded, not sent.
      assertFalse(conn.sendLine("North passes"));
      assertEquals("! North passes", conn.elementAt(conn.size() - 1));
    }
  }
}
