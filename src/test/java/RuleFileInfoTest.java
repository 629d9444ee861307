import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class RuleFileInfoTest {

  /**
   * Writes the file in the system temp dir, deleted when the JVM exits. A rerun overwrites the
   * same names.
   */
  private static FileInfo listed(String name, String text) throws Exception {
    File dir = new File(System.getProperty("java.io.tmpdir"));
    File file = new File(dir, name);
    file.deleteOnExit();
    try (FileWriter out = new FileWriter(file)) {
      out.write(text);
    }
    FileInfo info = new FileInfo("", dir.getPath() + File.separator, name, "");
    info.parseFile();
    return info;
  }

  /** A bidding rules file is listed with the name from its header, as the rules writer saves it. */
  @Test
  public void biddingRulesFileIsListedWithItsName() throws Exception {
    FileInfo info = listed("core3-bid.xml", "<?xml version=\"1.0\"?>\r\n"
        + "<rules><type>bid</type><name>Two Over One</name><desc>d</desc>\r\n</rules>\r\n");
    assertTrue(info.matched);
    assertTrue(info.isHeader);
    assertEquals("Two Over One", info.title);
    // sizeText is the file length in decimal.
    assertEquals(Long.toString(info.fileLength), info.sizeText);
  }

  /** Play rules match too, but are not bidding headers; a header without a name keeps "unnamed". */
  @Test
  public void playRulesAndUnnamedHeaders() throws Exception {
    // Upper-case tags match too. Listing does not need a closing tag, though RuleParser refuses
    // such a file.
    FileInfo play = listed("core3-play.xml", "<RULES><TYPE>play</TYPE><NAME>Defence</NAME>\r\n");
    assertTrue(play.matched);
    assertFalse(play.isHeader);
    assertEquals("Defence", play.title);

    FileInfo unnamed = listed("core3-unnamed.xml", "<rules><type>bid</type><desc>x</desc>\r\n");
    assertTrue(unnamed.matched);
    assertEquals("unnamed", unnamed.title);
  }

  /** A file that is no rules file, or that cannot be read, keeps the defaults. */
  @Test
  public void otherFilesAreNotMatched() throws Exception {
    // A name tag alone does not make a rules file, so dateInfo keeps its default.
    FileInfo other = listed("core3-other.txt", "just some text\r\n<name>x</name>\r\n");
    assertFalse(other.matched);
    assertEquals("not set", other.dateInfo);

    // An unreadable path does not throw from parseFile; the defaults stay.
    FileInfo missing = new FileInfo("", "/nonexistent-dir/", "none.xml", "");
    missing.parseFile();
    assertFalse(missing.matched);
    assertEquals("unnamed", missing.title);
  }
}
