import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DealScoreTest {

  // A play record of 13 tricks: leaders[k] leads trick k+1, so the leaders of tricks 2 to 13 are
  // the winners of tricks 1 to 12; the last trick's cards decide who wins it.
  private static String play(String leaders, String lastTrick) {
    StringBuilder sb = new StringBuilder();
    for (int k = 0; k < 12; k++) {
      // The clubs are filler. The winner of each of these tricks is read from the next trick's
      // leader.
      sb.append(leaders.charAt(k)).append(" 2C 3C 4C 5C ");
    }
    return sb.append(lastTrick).toString();
  }

  @Test
  public void madeNotrumpScoresTrickPointsAndOvertricks() {
    DealScore score = new DealScore("North East neither", "1N P P P",
        play("ENNNNNNNNNNN", "N AS 2S 3S 4S"));
    assertEquals(0, score.declarer);
    assertEquals(13, score.evenSuitHonors);
    assertEquals(40, score.trickPoints);
    assertEquals(230, score.score);
    assertEquals(0, score.scoreOther);
  }

  @Test
  public void doubledVulnerableContractDownThreeGoesToTheDefenders() {
    DealScore score = new DealScore("North East N/S", "4S D P P P",
        play("ENNNNNNNEEEE", "E AH 2H 3H 4H"));
    assertEquals(true, score.doubled);
    assertEquals(7, score.evenSuitHonors);
    assertEquals(800, score.scoreOther);
    assertEquals(0, score.score);
  }

  @Test
  public void theDeclarerIsTheFirstOfTheSideToBidTheStrain() {
    // North opens 1S, South raises to 4S: North declares.
    DealScore score = new DealScore("North East neither", "1S P 4S P P P", "");
    assertEquals(0, score.declarer);
    assertEquals(3, score.trickLevel);
    assertEquals(3, score.strain);
  }
}
