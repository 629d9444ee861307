import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTextPane;

import org.junit.Test;

public class DealParTest {

  /** Starts the game, loads a deal and runs a batch with "Add par chart only"; exits 0 when the par holds. */
  public static class Probe {
    // BatchPlayTest's deal: North holds every top card; 13 tricks for North in spades, hearts and
    // notrump, 12 in diamonds and clubs (West ruffs the fourth spade with the two of diamonds,
    // East with the eight of clubs).
    static final String[] BOARD = BatchPlayTest.Probe.BOARD;
    /**
     * Each row gives a seat, then tricks/makeable level for C D H S N. For example, 12/6 means 12
     * tricks and a six-level contract making, while 13/7 is 13 tricks and a grand slam. "-" is
     * shown where nothing makes.
     */
    static final String[] PAR = {"N 12/6 12/6 13/7 13/7 13/7", "S 12/6 12/6 13/7 13/7 13/7",
        "E  1/-  1/-  0/-  0/-  0/-", "W  1/-  1/-  0/-  0/-  0/-"};

    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      File file = new File("deals.rbg");
      // Both deals use the same board, so the batch has two par charts to write.
      Files.write(file.toPath(), Arrays.asList(("RBG deal file|DEAL 1|North East neither|" + String.join("|", BOARD)
          + "|DEAL 2|South West both|" + String.join("|", BOARD)).split("\\|")));
      // the deal set on the table: the par box holds its par before any call
      ((BridgeDeal) TableDealsTest.Probe.load(file.getPath(), Files.readAllLines(file.toPath())
          .toArray(new String[0])).elementAt(0)).onDealStarted();
      String box = ((JTextPane) TableDealsTest.Probe.find(BridgeGameMain.optionsPanel)).getText();
      // The par must already be in the box before any call is made.
      boolean held = BridgeGameMain.gameView.getBidCount() == 0;
      for (String row : PAR)
        held &= box.replace(" ", "").contains(row.replace(" ", ""));
      // the configuration of the preset "Add par chart only", with tricks and makeable contracts
      SettingsState s = BridgeGameMain.iniSettings;
      s.rulesBid = false;
      s.playDeals = false;
      s.outputEnabled = true;
      s.parMakeable = true;
      s.parTricks = true;
      s.savePar = true;
      // The batch run writes the par chart into deals.rbg as "*" comment lines.
      new BatchRun(BridgeGameMain.mainFrame, new Vector<String>(Arrays.asList(file.getAbsolutePath()))).run();
      String saved = String.join("\n", Files.readAllLines(file.toPath()));
      System.out.println(box + "\n" + saved);
      for (String row : PAR)
        held &= saved.split("\\* +" + row.replace(" ", " +"), -1).length == 3;
      System.exit(held ? 0 : 1);
    }
  }

  /** A deal's par is worked out as it is loaded, on the table and in a batch run's par chart. */
  @Test
  public void theParOfEachDealIsWorkedOutAsItIsLoaded() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[0]).exitValue);
  }
}
