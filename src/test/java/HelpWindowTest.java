/*
 * Exercises the help window's page history, what an unknown page number does to it, and the name
 * lookups for rule-help request codes. Each test builds a fresh window over fresh settings and
 * closes it afterwards. The Control Panel check runs Probe in a JVM of its own and passes only
 * when that probe exits 0.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HelpWindowTest {

  private HelpWindow window;

  @Before
  public void setUp() {
    // Settings are replaced before each window is built, so one test's changes do not carry into
    // the next.
    BridgeGameMain.iniSettings = new SettingsState();
    // The first argument is the topic shown first, which the history test checks as 3.
    window = new HelpWindow(3, false, false, false, false);
  }

  @After
  public void tearDown() {
    window.close();
  }

  @Test
  public void followsLinksAndGoesBackAndOn() {
    assertEquals(3, window.helpView.getTopic());
    // With true, the number is a topic to open. With false, it is a step through the history: 1
    // goes back and 2 goes on.
    window.showPage(27, true);            // "How do the rules bid?"
    assertEquals(27, window.helpView.getTopic());
    window.showPage(150002, true);        // a bidding lesson
    assertEquals(150002, window.helpView.getTopic());
    // Opening lesson topic 150002 also sets the view's lesson number, here to 2.
    assertEquals(2, window.helpView.lessonNumber);
    window.showPage(1, false);            // back
    assertEquals(27, window.helpView.getTopic());
    window.showPage(1, false);
    assertEquals(3, window.helpView.getTopic());
    window.showPage(1, false);            // nothing before the first page
    assertEquals(3, window.helpView.getTopic());
    window.showPage(2, false);            // on
    assertEquals(27, window.helpView.getTopic());
  }

  @Test
  public void unknownPageLeavesThePageOnShow() {
    // An unknown topic leaves topic 3 on show and adds no history, so going on afterwards stays on
    // 3.
    window.showPage(99999, true);
    assertEquals(3, window.helpView.getTopic());
    window.showPage(2, false);
    assertEquals(3, window.helpView.getTopic());
  }

  @Test
  public void namesTheRequestCodesOfARuleHelpRequest() {
    assertEquals("RHOriginMenubar", HelpWindow.getContractName(100));
    // Unlisted codes such as 9900 fall back to the unknown-origin name.
    assertEquals("RHOriginUnknown", HelpWindow.getContractName(9900));
    assertEquals("RHRuleSelected", HelpWindow.getSuitName(1));
    assertEquals("RHActionNoOp", HelpWindow.getSuitName(-1));
    assertEquals("RHBuildTutor", HelpWindow.getResultName(1));
  }

  /** Builds the Control Panel help page at the start of the play and after its first card. */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      ContractModel g = BridgeGameMain.gameView;
      g.startDeal(null, null, null, null, g.getSeatByIndex(0), DealUtils.parseDeal("N KS AS 9S 5S N 7S QS 8S 4S"
          + " N AH JS 6S 3S N KH TS 6H 2S N JH QH 5H 2H N 8H TH 3H 6D N 7H 9H TD 5D N 4H AD 9D 4D"
          + " N JD KD 8D 3D N 2D QD 7D 5C N KC AC TC 4C N 8C QC 9C 3C N 7C JC 6C 2C"), true);
      g.openAuction("North", "4", "Hearts");
      new BatchRunner("deal").run();
      String before = page(), after;
      g.makeNextPlay();
      // Waits until the first card is recorded, up to 50 checks of 100 ms, about five seconds.
      for (int i = 0; i < 50 && g.getPlayCount() == 0; i++) Thread.sleep(100);
      after = page();
      System.out.println(before + "\n" + after);
      System.exit(before.contains("no plays to display") && after.contains("Clicking now would review") ? 0 : 1);
    }

    static String page() {
      Vector<TextBlock> blocks = new Vector<TextBlock>();
      // Renders the Control Panel help into a new block list with a new context and joins the
      // blocks' texts.
      BridgeHelpPages.writeControlPanelHelp(new HelpContext(), blocks);
      String text = "";
      for (TextBlock b : blocks) text += b.text;
      return text;
    }
  }

  /** Control Panel help during the play: the latest card played, or none before the lead. */
  @Test
  public void controlPanelHelpNamesTheLatestPlay() throws Exception {
    assertEquals(0, new ProgramRun(Probe.class, new String[0]).exitValue);
  }
}
