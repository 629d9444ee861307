import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The rule file job: a rule set written by RulesetFileWriter (as BridgeGameMain does for its
 * default rules) is read back by RuleParser, and a cut-off file is refused.
 */
public class RuleFileRoundTripTest {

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

        Ruleset loaded = RuleParser.loadRuleset(file.getPath(), true, null, null, false);

        assertNotNull(loaded);
        assertEquals("Default", loaded.getName4());
        assertEquals("test rules", loaded.getDescription());
        assertTrue(loaded.isBidding());
    }

    @Test
    public void fileWithoutClosingRulesTagIsRefused() throws Exception {
        File file = File.createTempFile("rbg", ".xml");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write("<?xml version=\"1.0\"?>\r\n<rules><type>bid</type><name>Cut</name>\r\n");
        out.close();

        assertNull(RuleParser.loadRuleset(file.getPath(), true, null, null, false));
    }
}
