import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * The parts the rule editor and the group window click on, and the entries a bid's reasons are
 * written from.
 */
public class RuleEditorPartsTest {

    private IfRule rule() {
        return new IfRule(new Condition("is", new AssessRule("balanced hand"), new AssessRule("true")));
    }

    /** In the rule editor the test's left side, operator and value carry the editor's own codes. */
    @Test
    public void ruleEditorTestPartsCarryTheEditorCodes() {
        Vector<TextBlock> list = new Vector<TextBlock>();
        ActionDescriber.describeStep(null, rule(), list, 90, 0, false, true);
        assertEquals(39, list.elementAt(0).subject);
        assertEquals("is", list.elementAt(2).text);
        assertEquals(42, list.elementAt(2).subject);
        assertEquals(45, list.lastElement().subject);
    }

    /** A bid in a group window carries the code whose menu acts on bids (not a counter's code). */
    @Test
    public void aBidInTheGroupWindowCarriesTheBidCode() {
        AlertableBid bid = new AlertableBid(new BidPhrase("pass"), false);
        Vector<TextBlock> list = new Vector<TextBlock>();
        ActionDescriber.describeTarget(bid, list, 0, 0, true);
        assertEquals(72, list.firstElement().subject);
        assertSame(bid, list.firstElement().rule);
    }

    /** A path entry of a test is named after the variable tested, as the reasons read it. */
    @Test
    public void aPathEntryIsNamedAfterTheVariableTested() {
        NodePath path = new NodePath(true);
        path.addNode(rule(), null);
        assertEquals("balanced hand", path.last().variableName);
    }

    /** A counter view's first entry moved up and its last moved down stay in the view. */
    @Test
    public void aCounterViewKeepsAnEndEntryMovedPastTheEnd() {
        CounterView view = new CounterView("view");
        view.addSelection("a");
        view.addSelection("b");
        view.moveUp(0);
        view.moveDown(1);
        assertEquals("[a, b]", view.selected.toString());
    }

    /** A limit added in a second-person rule set reads and offers "your", in a first-person one "my". */
    @Test
    public void aLimitTakesThePersonOfItsRuleSet() {
        BridgeGameMain.optionNames = new Vector<String>();
        BridgeGameMain.upperCaseOptionNames = new java.util.Hashtable<String, String>();
        Ruleset rules = new Ruleset("t", "t.xml", "", "", "", 2);
        for (boolean first : new boolean[] {false, true}) {
            rules.setFirstOption(first);
            ParseBlock block = new ParseBlock("limit by my suits", rules);
            LimitRule.parseSuitRule(block);
            LimitRule limit = (LimitRule) block.nextBlock;
            String expected = first ? "limit by my suits" : "limit by your suits";
            assertEquals(expected, limit.getFullName());
            assertEquals(expected, limit.buildLines(rules, new TextBlock(1, "", 0))[0]);
        }
    }

    private NumericCriterion exactly5() {
        return new NumericCriterion(rule(), "x", "5", "is", "", "5", "", "", "");
    }

    /** "is 5" then "at most 5" or "at least 5" keeps 5; a strict bound at 5 leaves it out and is refused. */
    @Test
    public void anExactValueTakesABoundThatKeepsIt() {
        NumericCriterion c = exactly5();
        assertTrue(c.setCriterion("5", "is less than or equal to", "", "5"));
        assertEquals("is less than or equal to 5", c.describe());
        c = exactly5();
        assertTrue(c.setCriterion("5", "is greater than or equal to", "", "5"));
        assertEquals("is greater than or equal to 5", c.describe());
        assertFalse(exactly5().setCriterion("5", "is less than", "", "5"));
        assertFalse(exactly5().setCriterion("5", "is greater than", "", "5"));
    }

    /** A value inside a range already covers it: "is 5", "is 8", then "is 6" stays 5 to 8. */
    @Test
    public void aRangeKeepsAValueItCovers() {
        NumericCriterion c = exactly5();
        c.setCriterion("8", "is", "", "8");
        assertTrue(c.setCriterion("6", "is", "", "6"));
        assertEquals("is from 5 to 8", c.describe());
    }

    /**
     * "is 5" widened to 5 to 8 copies as the range, and "less than 10" over it leaves no lower
     * end; "greater than 3" then "at most 6" is the range 3 to 6.
     */
    @Test
    public void aRangeIsCopiedAndBoundedAsItNowStands() {
        NumericCriterion c = exactly5();
        c.setCriterion("8", "is", "", "8");
        NumericCriterion copy = new NumericCriterion(rule(), "x", "", "", "", "", "", "", "");
        copy.copyFrom(c);
        assertEquals("is from 5 to 8", copy.describe());
        assertTrue(c.setCriterion("10", "is less than", "", "10"));
        assertEquals("is less than 10", c.describe());
        NumericCriterion above3 = new NumericCriterion(rule(), "x", "3", "is greater than", "", "3", "", "", "");
        assertTrue(above3.setCriterion("6", "is less than or equal to", "", "6"));
        assertEquals("is from 3 to 6", above3.describe());
    }
}
