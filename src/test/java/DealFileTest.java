/*
 * Round-trips a text deal file through DealFileParser and DealFileWriter2, checks that a card
 * given twice is reported, and checks that removing the last session keeps the selected session
 * indices. The load helper adds the lines to a PlayerConfig, then parses them into a
 * DealSessionList.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DealFileTest {

  /**
   * A header, a comment line, a session with its team names, then one deal with its comment, four
   * hands of four suit lines each, the bids and the play line; index 16 is East's spade line,
   * which the duplicate test overwrites.
   */
  private static final String[] DEAL_FILE = {
    "RBG deal file",
    "* practice deals",
    "",
    "Match Friday",
    "N/S Team A",
    "E/W Team B",
    "",
    "DEAL 1",
    "* lead the king",
    "North East neither",
    "North", "S A K Q J", "H A K Q", "D A K Q", "C A K Q",
    "East", "S 10 9 8", "H J 10 9", "D J 10 9", "C J 10 9 8",
    "South", "S 7 6 5", "H 8 7 6 5", "D 8 7 6", "C 7 6 5",
    "West", "S 4 3 2", "H 4 3 2", "D 5 4 3 2", "C 4 3 2",
    "Bids 7N P P P",
    "Play"
  };

  private static DealSessionList load(List<String> lines) {
    PlayerConfig config = new PlayerConfig("test.rbg", 0L);
    for (String line : lines) config.addLine(line);
    DealSessionList deals = new DealSessionList("test.rbg", 0L);
    // An empty string from parseDealFile means the file parsed without error; any message fails
    // the test here.
    assertEquals("", DealFileParser.parseDealFile(config, deals));
    return deals;
  }

  @Test
  public void savedDealFileLoadsBackTheSameDeals() throws Exception {
    DealSessionList deals = load(Arrays.asList(DEAL_FILE));
    File file = File.createTempFile("deals", ".rbg");
    file.deleteOnExit();

    // The written file is parsed again, so the deals are compared as parsed objects and not as
    // text.
    DealFileWriter2.writeDealDirect(null, deals, file);
    DealSessionList again = load(Files.readAllLines(file.toPath()));

    assertEquals(1, again.size());
    assertEquals(deals.elementAt(0), again.elementAt(0));
    assertEquals("S A K Q J", "S " + again.elementAt(0).getCardName(0, 3));
    assertEquals("7N P P P", ((BridgeDeal) again.elementAt(0)).getBid(0).auction);
    assertEquals(1, again.getSessionCount());
    assertEquals("Team A", again.getSession(0).nsMatchText);
    // The header's "* " comment comes back without its prefix, as the first entry of names.
    assertEquals("practice deals", again.names.elementAt(0));
  }

  @Test
  public void aCardGivenTwiceIsRejected() {
    String[] lines = DEAL_FILE.clone();
    lines[16] = "S A 9 8";   // East holds the ace of spades that North already has
    PlayerConfig config = new PlayerConfig("bad.rbg", 0L);
    for (String line : lines) config.addLine(line);
    String result = DealFileParser.parseDealFile(config, new DealSessionList("bad.rbg", 0L));
    assertTrue(result, result.startsWith("Duplicate card: Ace of Spades"));
  }

  @Test
  public void removingTheLastSessionKeepsTheEarlierSelectedSessions() {
    DealSessionList list = new DealSessionList("test", 0L);
    for (int i = 0; i < 5; i++)
      list.addSession(0, "session " + i, 0, 1, 1);
    list.setFirstSelected(2);
    list.setSecondSelected(3);
    // Sessions 0 to 4 exist with 2 and 3 selected; removing session 4 must leave both selections
    // as they were, since neither points at it.
    list.removeLastSession();
    assertEquals(2, list.firstSelected);
    assertEquals(3, list.secondSelected);
  }
}
