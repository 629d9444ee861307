/*
 * Builds a one-deal file in a temporary folder line by line, parses it into a deal list and shows
 * the list. The test then reads match.pbn from beside it and checks the Dealer and Deal tags.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PbnExportTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** "Save deal file as PBN" writes each deal's dealer and hands as PBN tags beside the file. */
  @Test
  public void aDealFileIsSavedAsPbnTags() throws Exception {
    BridgeGameMain.uiLock = new UiState();
    String name = new File(folder.getRoot(), "match.rbg").getPath();
    PlayerConfig config = new PlayerConfig(name, 0L);
    // The third line names East as dealer. Each hand follows its seat name with one suit per line,
    // and 10 is written out in full.
    for (String line : new String[] {"RBG deal file", "DEAL 1", "East North both",
        "North", "S A K Q J", "H A K Q", "D A K Q", "C A K Q",
        "East", "S 10 9 8", "H J 10 9", "D J 10 9", "C J 10 9 8",
        "South", "S 7 6 5", "H 8 7 6 5", "D 8 7 6", "C 7 6 5",
        "West", "S 4 3 2", "H 4 3 2", "D 5 4 3 2", "C 4 3 2"})
      config.addLine(line);
    DealSessionList deals = new DealSessionList(name, 0L);
    DealFileParser.parseDealFile(config, deals);

    deals.showInFrameWithOption(null, false);

    String pbn = new String(Files.readAllBytes(new File(folder.getRoot(), "match.pbn").toPath()));
    assertTrue(pbn, pbn.contains("[Dealer \"E\"]\r\n"));
    // The PBN Deal tag starts from North, writes 10 as T and gives suits in the order spades,
    // hearts, diamonds, clubs, separated by dots.
    assertTrue(pbn, pbn.contains(
        "[Deal \"N:AKQJ.AKQ.AKQ.AKQ T98.JT9.JT9.JT98 765.8765.876.765 432.432.5432.432\"]"));
  }
}
