/*
 * Runs Probe through ProgramRun with the two rule files as arguments, and asserts on the text
 * Probe prints. Probe makes six bids from fixed hands, opens the logic window from the menu and
 * prints its text. It then clicks the group's name and prints the text of each assessment review
 * window that is open. All tests share the one run's output, kept in a static field.
 */
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Window;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Extras > Show the logic behind a bid/play, after West has bid 1 Spade by the shipped rules: the
 * window shows the rule that chose the bid, and a click on the group's name opens the assessment
 * review of that group.
 */
public class ReviewLogicTest {

    public static class Probe {
        public static void main(String[] args) {
            try {
                review();
            } catch (Throwable t) {
                // Printed rather than rethrown, so a failure shows up in the output that each
                // assertion reports as its message.
                t.printStackTrace(System.out);
            }
            System.exit(0);
        }

        private static void review() throws Exception {
            ProgramRun.start();
            Thread.sleep(2000);
            ContractModel game = BiddingRulesTest.Probe.dealFixedHands();
            for (int i = 0; i < 6; i++)
                game.makeNextBid(); // P P P 1H P 1S
            BridgeMenuBar bar = BridgeGameMain.mainFrame.getBridgeMenuBar();
            java.awt.MenuItem item = null;
            // Searches every menu for the item by its label; if several match, the last is kept,
            // and if none match, item stays null.
            for (int m = 0; m < bar.getMenuCount(); m++)
                for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
                    if (bar.getMenu(m).getItem(i).getLabel().equals("Show the logic behind a bid/play"))
                        item = bar.getMenu(m).getItem(i);
            // Copied to a local that is not reassigned, because the lambda below cannot capture
            // item, which the loop reassigns.
            java.awt.MenuItem logic = item;
            SwingUtilities.invokeAndWait(() -> bar.handleItemAction(logic));
            Thread.sleep(1000);
            JTextPane pane = pane(BridgeGameMain.scoreboard);
            String text = pane.getText();
            System.out.println("logic: " + text);

            // The first "main." in the shown text is the group's name at the end of the opening
            // sentence; one character past its start puts the point inside the name, and that
            // point is handed to LogReviewTask.
            Point at = pane.modelToView2D(text.indexOf("main.") + 1).getBounds().getLocation();
            new LogReviewTask(BridgeGameMain.scoreboard, at).run();
            update();
            for (Window w : Window.getWindows())
                if (w instanceof AssessmentReviewFrame)
                    System.out.println("assessment: " + pane(w).getText());
        }

        /**
         * Depth-first search for the first JTextPane among a container's descendants; returns null
         * when there is none.
         */
        static JTextPane pane(java.awt.Container c) {
            for (java.awt.Component k : c.getComponents()) {
                JTextPane p = k instanceof JTextPane ? (JTextPane) k : k instanceof java.awt.Container ? pane((java.awt.Container) k) : null;
                if (p != null)
                    return p;
            }
            return null;
        }

        static void update() throws Exception {
            // The lock must be held for notify, which otherwise throws
            // IllegalMonitorStateException.
            synchronized (BridgeGameMain.workerTask.pendingTasks) {
                BridgeGameMain.workerTask.pendingTasks.addElement(new UpdateDisplayRunnable("test"));
                BridgeGameMain.workerTask.pendingTasks.notify();
            }
            Thread.sleep(1000);
        }
    }

    private static String output;

    @BeforeClass
    public static void bidAndReview() throws Exception {
        // Runs once before all tests; each test only searches this same output.
        output = new ProgramRun(Probe.class, new String[] { "rbgb9.xml", "rbgp9.xml" }).output;
    }

    @Test
    public void theRuleThatChoseTheBidIsShown() {
        assertTrue(output, output.contains("logic: You are using the main group main."));
        assertTrue(output, output.contains("If bid role was responder and your length held in Spades was greater than or equal to 4 then bid 1 Spade.\n"));
    }

    @Test
    public void theGroupsNameOpensItsAssessment() {
        assertTrue(output, output.contains("assessment: Deciding whether to use the main group main:"));
    }
}
