import static org.junit.Assert.assertEquals;

import java.io.FileWriter;

import org.junit.Test;

public class InfoWindowStartTest {

  /** Starts with "Show Info Window" unchecked in the saved settings; exits 0 when no info window opens. */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      // The ini file is written before the program starts, so the start reads the unchecked
      // setting.
      try (FileWriter ini = new FileWriter(BridgeGameMain.iniFileName)) {
        ini.write("showInfoWindow=false\n");
      }
      ProgramRun.start();
      // Half a second for an info window to open; one that opens later would go unseen.
      Thread.sleep(500);
      System.exit(BridgeGameMain.networkManager.isShown() ? 1 : 0);
    }
  }

  /** The info window opens at start only when the Info Window menu has it shown. */
  @Test
  public void startKeepsTheInfoWindowHiddenWhenItsMenuSaysSo() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[0]).exitValue);
  }
}
