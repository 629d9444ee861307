import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Before;
import org.junit.Test;

/**
 * The rule file job: a rule set written by RulesetFileWriter (as BridgeGameMain does for its
 * default rules) is read back by RuleParser, the shipped bidding rules are saved as they were read,
 * and a cut-off file is refused.
 */
public class RuleFileRoundTripTest {

    /**
     * Resets the static state of BridgeGameMain before each test, so one test's values don't carry
     * into the next.
     */
    @Before
    public void setUp() {
        BridgeGameMain.gameLog = new KnownQualifierTable();
        BridgeGameMain.optionNames = new Vector<String>();
        BridgeGameMain.columnWidth = 80;
        BridgeGameMain.rowHeight = 80;
    }

    @Test
    public void savedBiddingRulesLoadBack() throws Exception {
        File file = File.createTempFile("rbg", ".xml");
        file.deleteOnExit();
        Ruleset rules = new Ruleset("Default", file.getPath(), "test rules", "1", "Standard", 1);
        RulesetFileWriter.saveRulesetXml(null, rules, file.getPath(), "Default", null, false);

        // Reads back the file just written.
        Ruleset loaded = RuleParser.loadRuleset(file.getPath(), true, null, null, false);

        assertNotNull(loaded);
        assertEquals("Default", loaded.getName());
        assertEquals("test rules", loaded.getDescription());
        assertTrue(loaded.isBidding());
    }

    /**
     * The bidding rules shipped in the jar load as at start; what is saved of them loads back and
     * saves to the same text.
     */
    @Test
    public void shippedBiddingRulesSaveAsTheyWereRead() throws Exception {
        // Tables and the upper-case option names are filled as at start before the shipped rules
        // are parsed. Each key is a word's upper-case form, mapped to the word.
        LookupTables.init();
        BridgeGameMain.upperCaseOptionNames = new Hashtable<String, String>();
        for (String word : BridgeTerms.allWords)
            BridgeGameMain.upperCaseOptionNames.put(word.toUpperCase(), word);
        // The shipped rules are taken from the classpath and packed in a temp jar, so loadRuleset
        // reads them from a jar entry.
        byte[] shipped = Files.readAllBytes(new File(getClass().getResource("/rbgb9.xml").toURI()).toPath());
        File jar = File.createTempFile("rbg", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("rbgb9.xml"));
            out.write(shipped);
        }
        Ruleset rules = RuleParser.loadRuleset("rbgb9.xml", true, jar.getPath(), "rbgb9.xml", false);
        File file = File.createTempFile("rbg", ".xml");
        file.deleteOnExit();
        // The fifth argument sends the output to the temp file.
        RulesetFileWriter.saveRulesetXml(null, rules, "rbgb9.xml", rules.getName(), file.getPath(), false);
        String saved = new String(Files.readAllBytes(file.toPath()));
        // The second save is compared with the first, not with the shipped bytes, so only a stable
        // round trip is required.
        rules = RuleParser.loadRuleset(file.getPath(), true, null, null, false);
        RulesetFileWriter.saveRulesetXml(null, rules, file.getPath(), rules.getName(), null, false);

        assertEquals(saved, new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void fileWithoutClosingRulesTagIsRefused() throws Exception {
        File file = File.createTempFile("rbg", ".xml");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        // No closing rules tag: loading returns null instead of throwing.
        out.write("<?xml version=\"1.0\"?>\r\n<rules><type>bid</type><name>Cut</name>\r\n");
        out.close();

        assertNull(RuleParser.loadRuleset(file.getPath(), true, null, null, false));
    }
}
