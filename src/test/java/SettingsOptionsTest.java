import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class SettingsOptionsTest {

  /** Options named in the ini file land in the fields of that role and count as saved; a seat's
   *  last system label, "show logic", is read like the first four. */
  @Test
  public void iniOptionsAreReadUnderTheirRoleNames() throws Exception {
    File ini = File.createTempFile("options", ".ini");
    ini.deleteOnExit();
    try (FileWriter out = new FileWriter(ini)) {
      // Keys are role names; a seat's option is prefixed by its seat, as in seat2.
      out.write("rulesBid=false\nshowLeftOpponentBid=true\nhighlightColor=green\ndialogWidth=300\nseat2.show logic=yes\n");
    }
    BridgeGameMain.iniSettings = new SettingsState();
    ConventionSettings seats = new ConventionSettings();
    new IniLoader(ini.getPath(), seats);
    SettingsState read = BridgeGameMain.iniSettings;
    assertFalse(read.rulesBid);
    assertTrue(read.showLeftOpponentBid);
    // The readers compare the colour with literals by reference.
    assertTrue(read.highlightColor == "green");
    assertEquals("300", read.dialogWidth);
    // Options read from the file count as saved, so nothing is modified yet.
    assertFalse(read.isModified());
    assertEquals("yes", seats.getValue(2, "show logic"));
  }

  /** A menu toggle marks the settings changed; toggling back restores the saved state. */
  @Test
  public void toggledOptionIsSeenAsModifiedUntilToggledBack() {
    SettingsState settings = new SettingsState();
    settings.toggleUnderline();
    assertFalse(settings.underlineSelectable);
    assertTrue(settings.isModified());
    settings.toggleUnderline();
    // Modified means different from the saved state, so toggling back clears it.
    assertFalse(settings.isModified());
    settings.toggleAnalysis();
    assertTrue(settings.isModified());
  }
}
