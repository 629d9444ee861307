import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class NetworkSeatTest {

  /**
   * Starts the program as North of a network table (argument NORTH, its ini pointing at this
   * machine) and answers as the table manager: West declares, North leads, and once North has
   * seen dummy its lead is no longer among its cards. Exits 0 when that holds.
   */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      // Backlog 1 and loopback only: the seat started below is the only client.
      try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
        // Written into the probe's working folder before the start, so North's seat connects to
        // this server.
        Files.write(Paths.get("raysbb.ini"), ("destination0=127.0.0.1\nport0=" + server.getLocalPort() + "\n").getBytes());
        ProgramRun.start("NORTH");
        Socket socket = server.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
        String lead = null;
        // Each line from the seat is answered by the table-manager reply that matches its ending.
        for (String line; (line = in.readLine()) != null; ) {
          System.out.println(line);
          if (line.startsWith("Connecting")) out.println("North (\"a\") seated");
          if (line.endsWith("teams")) out.println("Teams : N/S : \"a\" E/W : \"b\"");
          if (line.endsWith("to start")) out.println("Start of board");
          if (line.endsWith("for deal")) out.println("Board number 1. Dealer West. Neither vulnerable.");
          if (line.endsWith("for cards")) out.println("North's cards : S 9 3 2. H A K 7. D 8 6 4 2. C 7 5 3.");
          if (line.endsWith("West's bid")) out.println("West bids 1S");
          if (line.endsWith("East's bid")) out.println("East passes");
          // South's pass ends the auction, so the lead prompt follows in the same write.
          if (line.endsWith("South's bid")) out.println("South passes\nNorth to lead");
          // "North plays " is 12 characters long, so "North plays 9S" leaves "9S": rank first,
          // then suit.
          if (line.startsWith("North plays")) lead = line.substring(12);
          if (line.endsWith("for dummy")) out.println("Dummy's cards : S A K Q. H Q J T 9. D A K Q. C A K Q.");
          if (line.endsWith("East's card to trick 1")) {
            // Suits are in CDHS order and ranks run 2 to A. For example, "9S" gives suit 3 and
            // rank 7.
            int suit = "CDHS".indexOf(lead.charAt(1)), rank = "23456789TJQKA".indexOf(lead.charAt(0));
            Card held = BridgeGameMain.gameView.getSeatByIndex(0).getStrategy().getCard(
                BridgeStrings.SUIT_NAMES_PLURAL_ALT[suit], BridgeStrings.CARD_RANK_NAMES_NUMERIC[rank]);
            System.out.println("lead " + lead + ", still held: " + held);
            // null means North's hand no longer holds its lead.
            System.exit(held == null ? 0 : 1);
          }
        }
      }
      // Exit 2 means the connection ended before the check was reached.
      System.exit(2);
    }
  }

  /**
   * Starts North with deal recording on and passes board 1 out as the table manager; at the next
   * "Start of board" North records board 1 and asks for the next deal. Exits 0 when the record
   * holds board 1, its header (dealer, bottom seat, vulnerability) and its four passes.
   */
  public static class PassedOutProbe {
    public static void main(String[] args) throws Exception {
      try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
        // networkFlag0=true switches deal recording on for seat 0. The record goes to netrun1.rbg
        // in this folder.
        Files.write(Paths.get("raysbb.ini"), ("destination0=127.0.0.1\nport0=" + server.getLocalPort() + "\nnetworkFlag0=true\n").getBytes());
        ProgramRun.start("NORTH");
        Socket socket = server.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
        for (String line; (line = in.readLine()) != null; ) {
          System.out.println(line);
          if (line.startsWith("Connecting")) out.println("North (\"a\") seated");
          if (line.endsWith("teams")) out.println("Teams : N/S : \"a\" E/W : \"b\"");
          if (line.endsWith("to start")) out.println("Start of board");
          // A second deal request from North means board 1 is over. By then its record must
          // already be written.
          if (line.endsWith("for deal") && line.contains("North")) {
            String record = Files.exists(Paths.get("netrun1.rbg")) ? new String(Files.readAllBytes(Paths.get("netrun1.rbg"))) : "";
            // The record uses CRLF line ends, so every match below includes "\r\n".
            if (record.contains("Deal 1\r\n")) {
              System.out.println(record);
              System.exit(record.contains("\r\nNorth South Neither\r\n") && record.contains("\r\nBids P P P P\r\n") ? 0 : 1);
            }
            out.println("Board number 1. Dealer North. Neither vulnerable.");
          }
          if (line.endsWith("for cards")) out.println("North's cards : S 9 3 2. H 8 7 4. D 8 6 4 2. C 7 5 3.");
          if (line.endsWith("East's bid")) out.println("East passes");
          if (line.endsWith("South's bid")) out.println("South passes");
          // With North as dealer, West's pass is the fourth, and the new "Start of board" moves
          // the seat on to the next board.
          if (line.endsWith("West's bid")) out.println("West passes\nStart of board");
        }
      }
      System.exit(2);
    }
  }

  /** A passed-out board is recorded, and the seat goes on to the next board. */
  @Test
  public void aPassedOutBoardIsRecorded() throws Exception {
    ProgramRun run = new ProgramRun(PassedOutProbe.class, new String[0]);
    // The probe's output is the failure message, so a failing run shows the whole exchange.
    assertEquals(run.output, 0, run.exitValue);
  }

  /** North's opening lead leaves its hand for good once dummy's cards have come. */
  @Test
  public void theOpeningLeadLeavesTheLeadersHand() throws Exception {
    ProgramRun run = new ProgramRun(Probe.class, new String[0]);
    assertEquals(run.output, 0, run.exitValue);
  }
}
