/*
 * Reports through BridgeGameMain.fileLoadedFlag whether any line of a file begins with "<rules>"
 * in any letter case. The flag is cleared first, so a file that cannot be opened leaves it false.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * This class checks for the presence of a rules section in a file.
 */
public class RulesFileChecker implements RuleXmlConstants
{
  public static void hasRulesSection(String source)
  {
    BridgeGameMain.fileLoadedFlag = false;
    String tag = "<rules>".toUpperCase();

    RandomAccessFile input = null;
    try { input = new RandomAccessFile(new File(source), "r"); }
    catch (IOException e) { return; }

    while (true)
    {
      String line = null;
      try { line = input.readLine(); }
      catch (IOException e) { line = null; }

      // A read failure ends the scan the same way end of file does.
      if (line == null) break;

      if (line.toUpperCase().startsWith(tag))
      {
        BridgeGameMain.fileLoadedFlag = true;
        break;
      }
    }

    try { input.close(); }
    catch (IOException e) { }
  }
}
