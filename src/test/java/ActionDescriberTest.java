import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * The rule panels' text job: a rule's test is written as clickable parts that carry the rule and
 * the click codes the rule editor's popups act on; in plain (not clickable) text they carry none.
 */
public class ActionDescriberTest {

    private IfRule rule() {
        return new IfRule(new Condition("is", new AssessRule("balanced hand"), new AssessRule("true")));
    }

    @Test
    public void clickableTestGivesLeftOperatorAndRightParts() {
        IfRule rule = rule();
        Vector<TextBlock> list = new Vector<TextBlock>();
        // The styles passed, 3 and 8, come back on the left and right parts.
        ActionDescriber.describeStep(null, rule, list, 3, 8, true, true);

        TextBlock left = list.firstElement();
        TextBlock right = list.lastElement();
        assertEquals("balanced hand", left.text);
        // 40 and 45 are the click codes for the left and right operands. Only the right part is
        // checked for alternatives.
        assertEquals(40, left.subject);
        assertSame(rule, left.rule);
        assertEquals(3, left.style);
        assertEquals("true", right.text);
        assertEquals(45, right.subject);
        assertEquals(8, right.style);
        assertNotNull(right.alternatives);
    }
}
