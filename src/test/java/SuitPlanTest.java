import static org.junit.Assert.*;

import org.junit.Test;

/** Entries, stoppers and blocks of one suit (SuitState over CardHand), and the LengthSuit ranges ProxySuits classifies by. */
public class SuitPlanTest {

  // spades: A K with seat 0, Q 2 with seat 1, J 5 with seat 2, seat 3 void
  private SuitState spades() {
    SuitState s = new SuitState(3, -1, 0, 0, -1, "Spades");
    int[] held = {12, 11, 10, 9, 3, 0, -1, -1, -1, -1, -1, -1, -1};
    int[] who = {0, 0, 1, 2, 2, 1, -1, -1, -1, -1, -1, -1, -1};
    s.setState(5, 6, held, who, new int[] {2, 2, 2, 0}, new int[] {-1, -1, -1, -1}, "false");
    return s;
  }

  @Test
  public void topRunOfOneSideGivesEntries() {
    SuitState s = spades();
    s.computeSuitPlays(s.entries5, s.entryCounts, s.mayCreateEntries, s.hasEntryFlag);
    assertEquals(2, s.entryCounts[0]);
    assertEquals(12, s.entries5[0][0]);
    assertEquals(0, s.entryCounts[1]);
    assertTrue(s.hasEntryFlag[0]);
    assertFalse(s.hasEntryFlag[2]);
  }

  @Test
  public void stopperNeedsAsManyCardsBelowAsOpponentsHoldAbove() {
    SuitState s = spades();
    s.chooseMove(s.stopperCard, s.stopperCount, 0);
    assertEquals(12, s.stopperCard[0]);   // the ace
    assertEquals(-1, s.stopperCard[1]);   // Q2 under A K
    assertEquals(9, s.stopperCard[2]);    // J5 under the queen only
    assertEquals(-1, s.stopperCard[3]);   // void
  }

  @Test
  public void blocksCountHighMidLowAndSkipVoidSeat() {
    SuitState s = spades();
    s.computeSuitPlays(s.entries5, s.entryCounts, s.mayCreateEntries, s.hasEntryFlag);
    s.planForOpponent(s.blocks, 0, -1);
    assertEquals("2/0/0", s.blocks[0].toCompactString());
    assertEquals("0/1/1", s.blocks[1].toCompactString());
    assertNull(s.blocks[3]);
  }

  @Test
  public void blocksLeaveOutTheCardsAlreadyInTheTrick() {
    // East (seat 1) led the 2, South the 5, West is void; North plays fourth
    SuitState s = spades();
    s.leaderNum = 1;
    s.playersOrder = 3;
    s.ownHand = new HandPlay(s, 0, 3, 0, 1, 1, "true");
    s.ownHand.tricks = new BridgeDealState[] {new BridgeDealState(6)};
    s.ownHand.tricks[0].bestPlay0 = 5;
    s.ownHand.tricks[0].bestPlay1 = 4;
    s.computeSuitPlays(s.entries5, s.entryCounts, s.mayCreateEntries, s.hasEntryFlag);
    s.updateBlocks();
    assertArrayEquals(new int[] {2, 1, 1, 0}, s.remainingSuitLengths);
    assertEquals("0/1/0", s.blocks[1].toCompactString());
    // South plays second: only the lead is out
    s.playersOrder = 1;
    s.computeSuitPlays(s.entries5, s.entryCounts, s.mayCreateEntries, s.hasEntryFlag);
    s.updateBlocks();
    assertArrayEquals(new int[] {2, 1, 2, 0}, s.remainingSuitLengths);
  }

  @Test
  public void playingTakesOutThePlayersHighestCard() {
    ContractModel game = BridgeGameMain.gameView;
    BridgeGameMain.gameView = new ContractModel();   // no trick in play
    SuitState s = spades();
    try {
      s.removeOwnCard();
    } finally {
      BridgeGameMain.gameView = game;
    }
    assertEquals(11, s.cardValues[0]);   // North's ace is out, the king leads
    assertEquals(1, s.suitLengths[0]);
  }

  @Test
  public void sequenceNamesHoldersFromTheGivenSeat() {
    assertEquals("112332", spades().sequenceOfSuit(0));
    assertEquals("334114", spades().sequenceOfSuit(2));
  }

  @Test
  public void lengthRanges() {
    LengthSuit five = new LengthSuit("longest suit");
    five.setLengths(5, 5);
    assertTrue(five.isFiveCardRange());
    assertFalse(five.isFourPlusRange());
    LengthSuit fourPlus = new LengthSuit("second longest suit");
    fourPlus.setLengths(4, 13);
    assertTrue(fourPlus.isFourPlusRange());
    assertFalse(fourPlus.isFourCardRange());
    LengthSuit unset = new LengthSuit("third longest suit");
    assertTrue(unset.isUndefinedRange());
    assertFalse(unset.isShortRange());
  }
}
