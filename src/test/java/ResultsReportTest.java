/*
 * Checks how ResultsReport.writeReportFile places and fills a report file. A first write with
 * false beside an existing file picks a new name. A second write with true to that name adds to
 * it. Each call writes two passes built by pass.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResultsReportTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Builds one pass with a single trick row; only the subheading and the last column differ
   * between calls, so the assertions can tell passes and boards apart.
   */
  private static ColumnWidths pass(String rules, String lead) {
    ColumnWidths data = new ColumnWidths();
    data.heading = "deals";
    data.subheading = rules;
    data.firstColumn.addElement("Trick 1");
    data.secondColumn.addElement("W");
    data.thirdColumn.addElement("N");
    data.fourthColumn.addElement("AS");
    data.fifthColumn.addElement("2S");
    data.sixthColumn.addElement("3S");
    data.seventhColumn.addElement(lead);
    data.footer = "Contract: N 4S";
    return data;
  }

  /** The first board of a run starts a new file beside a taken name; later boards are added to it. */
  @Test
  public void firstBoardStartsNewFileLaterBoardsAppend() throws Exception {
    String taken = new File(folder.getRoot(), "deals.bid").getPath();
    Files.write(new File(taken).toPath(), "old".getBytes());

    String name = ResultsReport.writeReportFile(taken, false, pass("sayc", "KS"), pass("acol", "QS"));
    assertEquals(new File(folder.getRoot(), "dealsa.bid").getPath(), name);
    assertEquals(name, ResultsReport.writeReportFile(name, true, pass("sayc", "JS"), pass("acol", "TS")));

    String text = new String(Files.readAllBytes(new File(name).toPath()));
    assertEquals("old", new String(Files.readAllBytes(new File(taken).toPath())));
    assertTrue(text.indexOf("Pass 1: sayc") < text.indexOf("Pass 2: acol"));
    assertTrue(text.contains("    Trick 1 W N  AS 2S 3S KS\r\n"));
    assertTrue(text.indexOf("KS") < text.indexOf("JS"));
    // Two calls of two passes each write the footer four times; the -1 limit keeps trailing empty
    // pieces, so the piece count is always one more than the matches.
    assertEquals(4, text.split("Contract: N 4S", -1).length - 1);
  }
}
