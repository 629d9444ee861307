import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HelpLinksTest {

  private HelpWindow window;

  @Before
  public void setUp() {
    // These are set up before the window is built, because the game's own startup does not run in
    // this test.
    Colors.init();
    DocumentStyles.initCenterStyle();
    BridgeGameMain.uiLock = new UiState();
    BridgeGameMain.iniSettings = new SettingsState();
    window = new HelpWindow(23, false, false, false, false);   // "What are rules?"
  }

  @After
  public void tearDown() {
    window.close();
  }

  private static String text(Vector<TextBlock> blocks) {
    StringBuilder s = new StringBuilder();
    for (TextBlock b : blocks)
      s.append(b.text);
    return s.toString();
  }

  /** An example link opens its page in a popup and leaves the page on show. */
  private void assertOpens(int link, Vector<TextBlock> expected) {
    // Passing true has the page open as a popup.
    window.showPage(link, true);
    assertNotNull("link " + link, window.activePopup);
    assertEquals(text(expected), text(((TextPopupDialog) window.activePopup).getText()));
    // The window keeps its own topic, 23, behind the popup.
    assertEquals(23, window.helpView.getTopic());
    window.close();
    // Each link starts from a fresh window on the same page.
    window = new HelpWindow(23, false, false, false, false);
  }

  @Test
  public void exampleLinksOpenThePageOfTheirNumber() {
    assertOpens(2601, RuleHelpContent.fillRuleExamples());
    assertOpens(2616, RuleHelpContent.fillValueOnlyAssessments());
    assertOpens(2703, BiddingRulesHelp.youWereDealtSlamAssessment());
    assertOpens(2806, CounterHelp.getRuleOf20Help());
    assertOpens(3002, BiddingHelpPages.openingSelectorText());
    assertOpens(3106, PlayHelp.getInferenceHelp());
    assertOpens(3619, BridgeDealReport.tricksPerPassHelp());
    assertOpens(3711, FinesseHelp.getNoFinesseHelp());
    assertOpens(4204, DdsHelpPages.getSampleDealsListing());
  }

  /** A link in an example popup opens the example it names. */
  @Test
  public void linkInAnExampleLeadsToTheNextExample() throws Exception {
    window.showPage(2701, true);
    TextPopupDialog popup = (TextPopupDialog) window.activePopup;
    java.awt.Point[] link = new java.awt.Point[1];
    // This makes up to 50 tries, 100 ms apart.
    for (int i = 0; i < 50 && link[0] == null; i++) {   // until the pane is laid out
      javax.swing.SwingUtilities.invokeAndWait(() -> {
        // Queued UI tasks are run by hand on the event thread.
        for (Runnable task : BridgeGameMain.uiLock.queuedTasks)
          task.run();                                   // the display update puts the text in the pane
        for (TextBlock b : popup.getText())
          if (b.subject == 2705)
            try { link[0] = popup.textPane.modelToView2D(b.options + 1).getBounds().getLocation(); }
            catch (Exception e) { }
      });
      // The point is accepted only if it maps back to the run that links to 2705.
      TextBlock hit = link[0] == null ? null : TextPaneUtil.findRunAt(popup.textPane, link[0], popup.getText());
      if (hit == null || hit.subject != 2705) {         // not yet laid out with the link there
        link[0] = null;
        Thread.sleep(100);
      }
    }
    // selectAt acts as a click at that point.
    popup.selectAt(link[0]);
    assertEquals(text(BiddingRulesHelp.goodHandBiddableSuitAssessment()),
                 text(((TextPopupDialog) window.activePopup).getText()));
  }

  /** A panel that acted (the control panel posts step 15) has the page on show built again. */
  @Test
  public void anActionElsewhereKeepsThePageOnShow() {
    // Step 15, whatever its source, still leaves topic 23 on show.
    window.startTutorial(new Object(), 15);
    assertEquals(23, window.helpView.getTopic());
  }
}
