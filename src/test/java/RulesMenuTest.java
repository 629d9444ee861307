import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Rules menu: in the Rule Files window of Manage Rule Files a new set of bidding rules is made
 * and the shipped rules are saved under a new file name, by clicks as the user makes them; Swap
 * Rules Between Partnerships gives N/S the rules of E/W and E/W those of N/S; a rule file clicked
 * there opens in its ruleset window, which saves it as a text file and as an html file.
 */
public class RulesMenuTest {

    public static class Probe {
        public static void main(String[] args) {
            try {
                rules();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            System.exit(0);
        }

        /** the component, once it shows (the program opens its windows on other threads) */
        static <T extends Component> T find(Class<T> type, String text) throws Exception {
            T found = null;
            for (int i = 0; i < 50 && (found == null || !found.isEnabled()); i++, Thread.sleep(100))
                found = findNow(type, text);
            return found;
        }

        static <T extends Component> T findNow(Class<T> type, String text) {
            Window[] all = Window.getWindows();
            // Walks the window list from its end backwards, visible windows only.
            for (int i = all.length - 1; i >= 0; i--)
                if (all[i].isVisible()) {
                    T found = find(all[i], type, text);
                    if (found != null)
                        return found;
                }
            return null;
        }

        /**
         * Depth-first; only showing components match. A null text matches any component of the
         * type.
         */
        static <T extends Component> T find(Container c, Class<T> type, String text) {
            for (Component k : c.getComponents()) {
                if (type.isInstance(k) && k.isShowing() && (text == null || text(k).contains(text)))
                    return type.cast(k);
                T found = k instanceof Container ? find((Container) k, type, text) : null;
                if (found != null)
                    return found;
            }
            return null;
        }

        /**
         * Anything that is not a button is cast to JTextPane, so a text search only works on
         * buttons and text panes.
         */
        static String text(Component c) {
            return c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((JTextPane) c).getText();
        }

        /** a click on the text in a window's text pane, with the left or the right button */
        static void click(String text, int button) throws Exception {
            // Waits up to about 5 s for startupComplete before clicking.
            for (int i = 0; i < 50 && !BridgeGameMain.startupComplete; i++)
                Thread.sleep(100); // the clicks the program takes
            if (!BridgeGameMain.startupComplete) // the last click's refresh raced a layout under load, as in RuleEditTest
                RuleEditTest.Probe.update();
            JTextPane pane = find(JTextPane.class, text);
            // One character into the text, 2 pixels inside its box, so the click lands on the
            // word.
            Rectangle at = pane.modelToView2D(pane.getText().indexOf(text) + 1).getBounds();
            // One click with the given button, sent on the event thread.
            SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED,
                    0, 0, at.x + 2, at.y + 2, 1, false, button)));
            Thread.sleep(1500);
        }

        static void press(String label) throws Exception {
            AbstractButton b = find(AbstractButton.class, label);
            SwingUtilities.invokeAndWait(b::doClick);
            Thread.sleep(1500);
        }

        /** a name typed in the dialog that asks for it, and its button pressed */
        static void name(String name, String button) throws Exception {
            // The first showing text field, which is taken to be the dialog's.
            JTextField field = find(JTextField.class, null);
            SwingUtilities.invokeAndWait(() -> {
                field.setText(name);
                // The key release after setText lets the dialog react as it would to typing.
                field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
                        java.awt.event.KeyEvent.VK_A, 'a'));
            });
            press(button);
        }

        /**
         * Waits up to about 5 s for the file. If it is still missing, the read throws.
         */
        static String read(String name) throws Exception {
            for (int i = 0; i < 50 && !new File(name).exists(); i++)
                Thread.sleep(100);
            return new String(Files.readAllBytes(new File(name).toPath()));
        }

        /**
         * Acts on every item with this label, in any menu.
         */
        static void menu(String label) throws Exception {
            MenuBar bar = BridgeGameMain.mainFrame.getBridgeMenuBar();
            for (int m = 0; m < bar.getMenuCount(); m++)
                for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
                    if (bar.getMenu(m).getItem(i).getLabel().equals(label)) {
                        MenuItem item = bar.getMenu(m).getItem(i);
                        SwingUtilities.invokeAndWait(() -> ((BridgeMenuBar) bar).handleItemAction(item));
                    }
            Thread.sleep(2000);
        }

        private static void rules() throws Exception {
            ProgramRun.start();
            Thread.sleep(2000);
            menu("Manage Rule Files");
            // The right button opens the popup holding "save with new file name".
            click("Sam's Beginning", MouseEvent.BUTTON3);
            press("save with new file name");
            name("copy1", " Save file ");
            // The writer stores the apostrophes as &apos;.
            System.out.println("saved as: " + read("copy1.xml").contains("<name>Sam&apos;s Beginning Bidder&apos;s Rules</name>"));
            click("Add a new set of bidding rules", MouseEvent.BUTTON1);
            name("myrules", " Create file ");
            System.out.println("new: " + read("myrules.xml"));

            // E/W bid by other rules, then the partnerships swap
            Files.write(new File("other.xml").toPath(), read("rbgb9.xml").replace("Sam&apos;s Beginning", "Other").getBytes());
            Ruleset other = RuleParser.loadRuleset(new File("other.xml").getAbsolutePath(), false, null, null, true);
            BridgeGameMain.ruleFileLoader.addOrReplace(other);
            ContractModel game = BridgeGameMain.gameView;
            // Seats 1 and 3 get the other rules.
            for (int seat = 1; seat < 4; seat += 2)
                game.getSeat(seat).initSystems(other, game.getSeat(seat).getPlayingSystem(), other, 1, "x");
            menu("Swap Rules Between Partnerships");
            for (int seat = 0; seat < 4; seat++)
                System.out.println("seat " + seat + ": " + game.getSeat(seat).getBiddingSystem().getName());

            // the rule file opened in its ruleset window, saved as a text file and as an html file
            menu("Manage Rule Files");
            click("rbgb9.xml", MouseEvent.BUTTON1);
            click("Save ruleset as a text file", MouseEvent.BUTTON1);
            // A name with a blank is refused, so the same dialog then takes "text1". The test
            // expects no "a b.txt".
            name("a b", " Save file ");
            name("text1", " Save file ");
            click("Save ruleset as an html file", MouseEvent.BUTTON1);
            name("page1", " Save file ");
            // The ruleset text holds each rule's wording, such as "bid 1 Spade".
            System.out.println("text: " + new File("a b.txt").exists() + " " + read("text1.txt").contains("bid 1 Spade"));
            System.out.println("html: " + read("page1.htm").contains("1 Spade"));
        }
    }

    private static String output;

    @BeforeClass
    public static void useTheRulesMenu() throws Exception {
        output = new ProgramRun(Probe.class, new String[] { "rbgb9.xml", "rbgp9.xml" }).output;
    }

    @Test
    public void aNewSetOfBiddingRulesIsWritten() {
        assertTrue(output, output.contains("new: <?xml version=\"1.0\"?>"));
        // A new set of rules is written with an empty name.
        assertTrue(output, output.contains("<rules><type>bid</type><name></name>"));
    }

    @Test
    public void theRulesAreSavedUnderANewFileName() {
        assertTrue(output, output.contains("saved as: true"));
    }

    /** A name with a blank is refused; a good name saves the rules as text and as html. */
    @Test
    public void theRulesetWindowSavesTheRulesAsTextAndAsHtml() {
        assertTrue(output, output.contains("text: false true\nhtml: true"));
    }

    @Test
    public void thePartnershipsSwapTheirRules() {
        // Before the swap seats 0 and 2 used the shipped rules, so afterwards they hold Other.
        // Seat 2's line is matched only up to "Other".
        assertTrue(output, output.contains("seat 0: Other Bidder's Rules\nseat 1: Sam's Beginning Bidder's Rules\nseat 2: Other"));
    }
}
