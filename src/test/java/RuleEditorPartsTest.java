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
}
