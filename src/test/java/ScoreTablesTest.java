/*
 * Checks the threshold index of ScoreTables and its two lookup columns against expected values at
 * fixed low and high inputs.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreTablesTest {

  @Test
  public void impsAndVictoryPointsFollowTheScales() {
    assertEquals(0, ScoreTables.thresholdIndex(10));
    assertEquals(1, ScoreTables.thresholdIndex(20));
    assertEquals(24, ScoreTables.thresholdIndex(5000));
    assertEquals(15, ScoreTables.lookupColumnOne(0));
    assertEquals(25, ScoreTables.lookupColumnOne(1000));
    assertEquals(0, ScoreTables.lookupColumnTwo(1000));
  }
}
