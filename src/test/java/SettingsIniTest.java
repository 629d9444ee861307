import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SettingsIniTest {

  /** The settings saved at exit come back, under their role names, when the ini file is read. */
  @Test
  public void savedSettingsAreReadBackUnmodified() throws Exception {
    File ini = File.createTempFile("settings", ".ini");
    ini.deleteOnExit();
    // The loader and the writer work on the static settings in BridgeGameMain, so each test resets
    // them first.
    BridgeGameMain.iniSettings = new SettingsState();
    BridgeGameMain.iniProperties = new ConventionSettings();
    BridgeGameMain.iniSettings.mainWidth = "1234";
    BridgeGameMain.iniSettings.alertsEnabled2 = false;
    BridgeGameMain.iniSettings.directories.addElement("decks");
    // The flags come ahead of the note, and only the text after them comes back as the note.
    BridgeGameMain.iniSettings.sequences.addElement(new TaggedText("false true 1C P ?"));
    IniSettingsWriter.saveSettings(ini.getPath());

    // A fresh SettingsState, so the values checked can only have come from the file.
    BridgeGameMain.iniSettings = new SettingsState();
    new IniLoader(ini.getPath(), BridgeGameMain.iniProperties);
    SettingsState read = BridgeGameMain.iniSettings;
    assertEquals("1234", read.mainWidth);
    assertFalse(read.alertsEnabled2);
    assertEquals("decks", read.getDealDirectory());
    assertEquals("1C P ?", read.sequences.elementAt(0).note);
    assertFalse(read.sequences.elementAt(0).firstFlag);
    // Values read from the file count as saved; only a later change marks them modified.
    assertFalse(read.isModified());

    read.mainWidth = "900";
    assertTrue(read.isModified());
  }

  /** A missing ini file leaves every setting at its default. */
  @Test
  public void missingIniFileKeepsDefaults() {
    BridgeGameMain.iniSettings = new SettingsState();
    // A path under a directory that does not exist stands for a missing file.
    new IniLoader(new File("no-such-dir", "none.ini").getPath(), new ConventionSettings());
    assertEquals("946", BridgeGameMain.iniSettings.mainWidth);
    assertFalse(BridgeGameMain.iniSettings.isModified());
  }

  /** Settings that could not be written to the ini file stay marked as changed. */
  @Test
  public void unwrittenSettingsStayModified() {
    BridgeGameMain.iniSettings = new SettingsState();
    BridgeGameMain.iniProperties = new ConventionSettings();
    BridgeGameMain.iniSettings.mainWidth = "900";
    // The directory does not exist, so the write fails.
    IniSettingsWriter.saveSettings(new File("no-such-dir", "none.ini").getPath());
    assertTrue(BridgeGameMain.iniSettings.isModified());
  }
}
