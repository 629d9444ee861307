import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rule editor jobs, as Rules > Manage Rule Files reaches them: a rule file opens in its ruleset
 * window, a main group opens in its own window, "create a similar bid" on a bid opens the rule
 * editor, and the edited ruleset is saved back to its file; an assessment shows its hierarchy.
 */
public class RuleEditorJobsTest {

    public static class Probe {
        public static void main(String[] args) {
            try {
                edit();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            System.exit(0);
        }

        private static void edit() throws Exception {
            ProgramRun.start();
            Thread.sleep(2000); // the start's own refresh of the open windows
            // a rule file picked in the rule files window (Rules > Manage Rule Files)
            String path = new File("rbgb9.xml").getAbsolutePath();
            Ruleset rules = RuleParser.loadRuleset(path, false, null, null, true);
            BridgeGameMain.ruleFileLoader.addOrReplace(rules);
            SwingUtilities.invokeAndWait(new ContextLabelTask(rules, "test"));
            Thread.sleep(500);
            System.out.println("ruleset: " + rules.parentWindow.getTitle());

            rules.parentWindow.editGroupOnEdt(rules.findGroupByName("main"));
            Thread.sleep(500);
            EditSessionFrame group = rules.parentWindow.lastChildFrame();
            RuleDescriptionPanel panel = (RuleDescriptionPanel) group.getLeftPanel();
            System.out.println("group: " + group.getTitle());

            // the group's first bid, 1 Spade, under "If bid role is not set"
            ComponentBase bid = ((ContainerNode) ((ContainerNode) rules.findGroupByName("main").elementAt(0)).elementAt(0)).elementAt(0);
            TextBlock block = new TextBlock(bid, 72, "1 Spade", 0);
            block.alternatives = new java.util.Vector<String>();
            panel.makeCall(block, "create a similar bid", false, null);
            Thread.sleep(1000);
            for (Window w : Window.getWindows())
                if (w instanceof RuleEditorFrame && w.isVisible())
                    System.out.println("editor: " + ((RuleEditorFrame) w).getTitle());

            rules.renameGroup(rules.findGroupByName("main"), "opening");
            RulesetFileWriter.saveRulesetXml(rules.parentWindow, rules, path, rules.getName(), null, false);
            System.out.println("saved: " + RuleParser.loadRuleset(path, false, null, null, true).findGroupByName("opening"));

            // a choice clicked in a popup list that has no block behind it
            new PopupButtonListener(null, panel, null).actionPerformed(new java.awt.event.ActionEvent(panel, 0, "edit"));
            Thread.sleep(1000);

            // a playing assessment's hierarchy window, as its "Show assessment hierarchy" opens it; it sets a bool no rule tests
            File marks = new File("marks.xml");
            Files.write(marks.toPath(), ("<?xml version=\"1.0\"?>\n<rules><type>play</type><name>marks.xml</name><person>second</person>\n"
                + "<macro><name>strong</name>\n<set><name>solid</name><value>booltrue</value></set>\n</macro>\n"
                + "<booleans>\n<name>solid</name>\n</booleans>\n</rules>\n").getBytes());
            Ruleset play = RuleParser.loadRuleset(marks.getAbsolutePath(), false, null, null, true);
            Assessment strong = play.findGlobalAssessment("strong");
            HierarchyFrame[] shown = new HierarchyFrame[1];
            SwingUtilities.invokeAndWait(() -> shown[0] = new HierarchyFrame(strong, false, true));
            java.awt.Rectangle main = BridgeGameMain.mainFrame.getBounds(), at = shown[0].getBounds();
            System.out.println("hierarchy centred: " + (Math.abs(at.getCenterX() - main.getCenterX()) < 1 && Math.abs(at.getCenterY() - main.getCenterY()) < 1) + " " + at);
            synchronized (BridgeGameMain.workerTask.pendingTasks) {
                BridgeGameMain.workerTask.pendingTasks.addElement(new UpdateDisplayRunnable("test"));
                BridgeGameMain.workerTask.pendingTasks.notify();
            }
            Thread.sleep(1000);
            java.lang.reflect.Field pane = HierarchyFrame.class.getDeclaredField("textPane");
            pane.setAccessible(true);
            javax.swing.JTextPane text = (javax.swing.JTextPane) pane.get(shown[0]);
            System.out.println("hierarchy: " + text.getDocument().getText(0, text.getDocument().getLength()));
        }
    }

    private static String output;

    @BeforeClass
    public static void runTheEditor() throws Exception {
        output = new ProgramRun(Probe.class, new String[] { "rbgb9.xml", "rbgp9.xml" }).output;
    }

    @Test
    public void aRuleFileOpensInItsRulesetWindowAndAMainGroupInItsOwn() {
        assertTrue(output, output.contains("ruleset: 1 Editing  Ruleset: Sam's Beginning Bidder's Rules"));
        assertTrue(output, output.contains("group: 1:1 Editing  Main group: main Ruleset: Sam's Beginning Bidder's Rules"));
    }

    @Test
    public void aSimilarBidOpensTheRuleEditor() {
        assertTrue(output, output.contains("editor: Write a new rule - bid"));
    }

    @Test
    public void theEditedRulesetIsSavedToItsFile() {
        assertTrue(output, output.contains("saved:   Group: opening"));
    }

    @Test
    public void aPopupChoiceWithNoBlockLaunchesNoCall() {
        assertFalse(output, output.contains("bbrunpopupal"));
    }

    /** The window opens as its buttons say: "Hide bools not used" offers to hide a mark that is shown. */
    @Test
    public void theHierarchyWindowOpensWithTheMarksItsButtonsOfferToHide() {
        assertTrue(output, output.contains("set bool = solid  (not used)"));
    }

    /** With no saved place, as on a first run, the window opens centred over the main window. */
    @Test
    public void theHierarchyWindowOpensCentredOverTheMainWindow() {
        assertTrue(output, output.contains("hierarchy centred: true"));
    }
}
