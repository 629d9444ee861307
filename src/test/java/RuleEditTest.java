import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Editing a rule of the shipped bidding rules, as the group window and the rule editor do it: a
 * test's operator is changed from its menu, a test is added to a similar bid in the rule editor and
 * the bid added at the end; the saved file, read again, holds both changes. A group of the shipped
 * playing rules shows its rules in its window.
 */
public class RuleEditTest {

    public static class Probe {
        public static void main(String[] args) {
            try {
                edit();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            System.exit(0);
        }

        static TextBlock block(ComponentBase rule, int subject, String text) {
            TextBlock block = new TextBlock(rule, subject, text, 0);
            block.alternatives = new Vector<String>();
            return block;
        }

        private static void edit() throws Exception {
            ProgramRun.start();
            Thread.sleep(2000);
            String path = new File("rbgb9.xml").getAbsolutePath();
            Ruleset rules = RuleParser.loadRuleset(path, false, null, null, true);
            BridgeGameMain.ruleFileLoader.addOrReplace(rules);
            SwingUtilities.invokeAndWait(new ContextLabelTask(rules, "test"));
            rules.parentWindow.editGroupOnEdt(rules.findGroupByName("main"));
            Thread.sleep(500);
            RuleDescriptionPanel group = (RuleDescriptionPanel) rules.parentWindow.lastChildFrame().getLeftPanel();
            // under "If bid role is not set": "If your length held in Spades ..., bid 1 Spade"
            ContainerNode spades = (ContainerNode) ((ContainerNode) rules.findGroupByName("main").elementAt(0)).elementAt(0);
            group.makeCall(block(spades, 42, "is greater than or equal to"), "is greater than", false, null);
            group.makeCall(block(spades.elementAt(0), 72, "1 Spade"), "create a similar bid", false, null);
            update();
            for (Window w : Window.getWindows())
                if (w instanceof RuleEditorFrame && w.isVisible()) {
                    RuleEditorFrame editor = (RuleEditorFrame) w;
                    TextBlock suit = null;
                    for (TextBlock b : editor.descriptionParts)
                        if (b.text.equals("suit"))
                            suit = b;
                    editor.makeCall(suit, "someone's suit length", false, null);
                    update();
                    for (TextBlock b : editor.descriptionParts)
                        if (b.text.equals("suit"))
                            suit = b;
                    editor.makeCall(suit, "a previously bid suit", false, null);
                    update();
                    for (AbstractButton b : buttons(editor))
                        if (b.getText().equals(" Add at end "))
                            SwingUtilities.invokeAndWait(b::doClick);
                }
            Thread.sleep(500);
            RulesetFileWriter.saveRulesetXml(rules.parentWindow, rules, path, rules.getName(), null, false);

            // read back, and written again to show what was read
            Ruleset read = RuleParser.loadRuleset(path, false, null, null, true);
            String again = new File("again.xml").getAbsolutePath();
            RulesetFileWriter.saveRulesetXml(null, read, again, read.getName(), null, false);
            System.out.println(new String(java.nio.file.Files.readAllBytes(new File(again).toPath())));

            // the playing rules' group window shows the group's rules
            Ruleset play = RuleParser.loadRuleset(new File("rbgp9.xml").getAbsolutePath(), false, null, null, true);
            BridgeGameMain.ruleFileLoader.addOrReplace(play);
            SwingUtilities.invokeAndWait(new ContextLabelTask(play, "test"));
            play.parentWindow.editGroupOnEdt(play.findGroupByName("lead or discard"));
            update();
            EditBlockState shown = play.parentWindow.lastChildFrame().getLeftPanel().view;
            System.out.println(shown.textPane.getDocument().getText(0, shown.textPane.getDocument().getLength()));
        }

        /** what the popup's runner does after a choice: caches and display updated */
        static void update() throws Exception {
            try {
                CacheReloader.refreshCaches();
            } catch (RuntimeException e) { // under load, a layout on the event thread can race the refresh's own; once more
                Thread.sleep(500);
                CacheReloader.refreshCaches();
            }
            synchronized (BridgeGameMain.workerTask.pendingTasks) {
                BridgeGameMain.workerTask.pendingTasks.addElement(new UpdateDisplayRunnable("test"));
                BridgeGameMain.workerTask.pendingTasks.notify();
            }
            Thread.sleep(1000);
        }

        static Vector<AbstractButton> buttons(java.awt.Container c) {
            Vector<AbstractButton> found = new Vector<AbstractButton>();
            for (java.awt.Component k : c.getComponents()) {
                if (k instanceof AbstractButton)
                    found.add((AbstractButton) k);
                if (k instanceof java.awt.Container)
                    found.addAll(buttons((java.awt.Container) k));
            }
            return found;
        }
    }

    private static String output;

    @BeforeClass
    public static void editAndSave() throws Exception {
        output = new ProgramRun(Probe.class, new String[] { "rbgb9.xml", "rbgp9.xml" }).output;
    }

    @Test
    public void aChangedOperatorIsSavedAndReadBack() {
        assertTrue(output, output.contains("<name>your length held in Spades</name><comparison>is greater than</comparison><value>5</value>"));
    }

    /** and the card once, without a second possessive ("play your my lowest card") */
    @Test
    public void thePlayingRulesGroupWindowShowsItsRules() {
        assertTrue(output, output.contains("If your length held in your second longest suit is greater than 0, play your lowest card held in your second longest suit"));
    }

    /** with default values, a previously bid suit is tested against one too */
    @Test
    public void aPreviouslyBidSuitTestStartsFromABidSuit() {
        assertTrue(output, output.contains("<name>partner&apos;s first bid suit</name><comparison>is</comparison><value>your first bid suit</value>"));
    }

    @Test
    public void aTestAddedInTheRuleEditorIsSavedAndReadBack() {
        assertTrue(output, output.contains("<name>your length held in best suit</name><comparison>=</comparison><value>0</value>"));
    }
}
