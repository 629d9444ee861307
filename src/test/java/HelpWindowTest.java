import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HelpWindowTest {

  private HelpWindow window;

  @Before
  public void setUp() {
    BridgeGameMain.iniSettings = new SettingsState();
    window = new HelpWindow(3, false, false, false, false);
  }

  @After
  public void tearDown() {
    window.close();
  }

  @Test
  public void followsLinksAndGoesBackAndOn() {
    assertEquals(3, window.helpView.getTopic());
    window.showPage(27, true);            // "How do the rules bid?"
    assertEquals(27, window.helpView.getTopic());
    window.showPage(150002, true);        // a bidding lesson
    assertEquals(150002, window.helpView.getTopic());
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
    window.showPage(99999, true);
    assertEquals(3, window.helpView.getTopic());
    window.showPage(2, false);
    assertEquals(3, window.helpView.getTopic());
  }

  @Test
  public void namesTheRequestCodesOfARuleHelpRequest() {
    assertEquals("RHOriginMenubar", HelpWindow.getContractName(100));
    assertEquals("RHOriginUnknown", HelpWindow.getContractName(9900));
    assertEquals("RHRuleSelected", HelpWindow.getSuitName(1));
    assertEquals("RHActionNoOp", HelpWindow.getSuitName(-1));
    assertEquals("RHBuildTutor", HelpWindow.getResultName(1));
  }
}
