import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class QualitiesTest {

  /** A player's personality steps through its ordered values and stops at either end. */
  @Test
  public void personalityStepsWithinItsValues() {
    Qualities q = new Qualities();
    q.advance("personality");
    // From unset, the first advance lands on the default value.
    assertEquals("average", q.get("personality"));   // unset: the default is taken first
    q.advance("personality");
    assertEquals("cautious", q.get("personality"));
    q.advance("personality");
    q.advance("personality");
    // Four advances: average, cautious, bold, and then it stays on bold.
    assertEquals("bold", q.get("personality"));      // stays at the top value
    q.retreat("personality");
    q.retreat("personality");
    q.retreat("personality");
    assertEquals("average", q.get("personality"));   // stays at the first value
  }

  /** A name with no quality definition is ignored. */
  @Test
  public void unknownQualityIsIgnored() {
    Qualities q = new Qualities();
    q.advance("no such quality");
    q.retreat("no such quality");
    assertFalse(q.contains("no such quality"));
    // Neither call creates an entry for an unknown name.
    assertEquals(0, q.size());
  }
}
