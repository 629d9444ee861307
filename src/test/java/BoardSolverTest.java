import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Double dummy solving of small end positions, checked against the outcome worked out by hand.
 * Seats 0 to 3 run clockwise; suits in the solver's order 0 spades, 1 hearts, 2 diamonds, 3 clubs.
 */
public class BoardSolverTest
{
    private static int cards(int... ranks)
    {
        int mask = 0;
        for (int r : ranks)
            mask |= 1 << (r - 2);
        return mask;
    }

    private static int scoreOf(FutureTricks ft, int suit, int rank)
    {
        for (int i = 0; i < ft.cards4; i++)
        {
            // equals holds its cards two bits higher than cards() does, hence the shift; a rank
            // matches its own entry or one it is listed as equal to.
            if (ft.suits3[i] == suit && (ft.ranks[i] == rank || (ft.equals[i] >> 2 & cards(rank)) != 0))
                return ft.scores[i];
        }
        // -1 when the card has no entry in the suit.
        return -1;
    }

    @Test
    public void finesseWinsOnlyWhenTheKingSitsBeforeTheAceQueen()
    {
        // South (2) leads a spade toward North's A Q; the king is with West (3), who plays before
        // North, so the finesse brings both tricks.
        int[][] held = new int[4][4];
        held[0][0] = cards(14, 12);
        held[1][0] = cards(3, 4);
        held[2][0] = cards(5, 6);
        held[3][0] = cards(13, 7);
        // Trump 4 is no trump, leader 2 is South; the fifth argument counts cards already on the
        // trick.
        FutureTricks ft = BoardSolver.solvePosition(held, 4, 2, new IntQuad[4], 0, 13);
        assertEquals(2, ft.scores[0]);

        // With the king with East (1), who plays after North, one trick is all there is.
        held[1][0] = cards(13, 7);
        held[3][0] = cards(3, 4);
        ft = BoardSolver.solvePosition(held, 4, 2, new IntQuad[4], 0, 13);
        assertEquals(1, ft.scores[0]);
    }

    @Test
    public void trumpsBeatTheLeadOnceAHandIsVoid()
    {
        // Hearts are trumps. North leads from A K of spades; East has no spades but two trumps.
        int[][] held = new int[4][4];
        held[0][0] = cards(14, 13);
        held[1][1] = cards(2, 3);
        held[2][0] = cards(4, 5);
        held[3][0] = cards(6, 7);
        // East ruffs both spades with hearts as trumps, so North takes none.
        assertEquals(0, BoardSolver.solvePosition(held, 1, 0, new IntQuad[4], 0, 13).scores[0]);
        // At no trump the same cards give North both tricks.
        assertEquals(2, BoardSolver.solvePosition(held, 4, 0, new IntQuad[4], 0, 13).scores[0]);
    }

    @Test
    public void everyCardIsScoredAndEqualCardsShareOneEntry()
    {
        // North holds A K of spades and the 2 of hearts; no trump, North on lead, three tricks.
        int[][] held = new int[4][4];
        held[0][0] = cards(14, 13);
        held[0][1] = cards(2);
        held[1][0] = cards(3, 4);
        held[1][1] = cards(14);
        held[2][0] = cards(5, 6);
        held[2][1] = cards(3);
        held[3][0] = cards(7, 8);
        held[3][1] = cards(4);
        FutureTricks ft = BoardSolver.solvePosition(held, 4, 0, new IntQuad[4], 0, 13);
        // A and K of spades are one run: listed once, the other as an equal card
        assertEquals(2, ft.cards4);
        assertEquals(2, scoreOf(ft, 0, 14));
        assertEquals(2, scoreOf(ft, 0, 13));
        // leading the heart gives East the ace and East then cashes nothing more: North takes 2
        assertEquals(2, scoreOf(ft, 1, 2));
    }

    @Test
    public void aTrickAlreadyStartedIsFinishedFirst()
    {
        // West (3) led the spade 2; North (0) to play with the A or the 3 of spades.
        int[][] held = new int[4][4];
        held[0][0] = cards(14, 3);
        held[1][0] = cards(13, 4);
        held[2][0] = cards(5, 6);
        held[3][0] = cards(7);
        IntQuad[] table = {new IntQuad(0, 2, 0, 0), null, null, null};
        FutureTricks ft = BoardSolver.solvePosition(held, 4, 3, table, 1, 13);
        // The A and 3 are not equal, since East's K and 4 lie between them, so each gets its own
        // entry.
        assertEquals(2, ft.cards4);
        // ducking lets East's king win; the ace wins at once and the 3 then loses to the king
        assertEquals(1, scoreOf(ft, 0, 14));
        assertEquals(1, scoreOf(ft, 0, 3));
    }

    @Test
    public void theCacheServesTheSameCardsAndTrumpWhicheverHandLeads()
    {
        // North holds every top card (A K Q J of spades, A K Q of the rest); East J 10 9 of the
        // red suits, J 10 9 8 of clubs; West four diamonds to the 5. At diamonds West ruffs the
        // fourth spade with the 2: North-South take 12 tricks, East-West 1, whoever leads.
        int[][] held = new int[4][4];
        held[0][0] = cards(14, 13, 12, 11);
        held[0][1] = held[0][2] = held[0][3] = cards(14, 13, 12);
        held[1][0] = cards(10, 9, 8);
        held[1][1] = held[1][2] = cards(11, 10, 9);
        held[1][3] = cards(11, 10, 9, 8);
        held[2][0] = held[2][3] = cards(7, 6, 5);
        held[2][1] = cards(8, 7, 6, 5);
        held[2][2] = cards(8, 7, 6);
        held[3][0] = held[3][1] = held[3][3] = cards(4, 3, 2);
        held[3][2] = cards(5, 4, 3, 2);
        FutureTricks first = BoardSolver.solvePosition(held, 2, 0, new IntQuad[4], 0, 1);
        assertEquals(12, first.scores[0]);
        assertEquals(1, first.cards4);
        // With East on lead the score is East-West's: 1 trick, which fits North-South's 12.
        assertEquals(1, BoardSolver.solvePosition(held, 2, 1, new IntQuad[4], 0, 1).scores[0]);
        // North leads again: the positions met the first time are not searched again
        FutureTricks again = BoardSolver.solvePosition(held, 2, 0, new IntQuad[4], 0, 1);
        assertEquals(12, again.scores[0]);
        // The cached positions must at least halve the nodes searched.
        assertTrue(again.nodes + " nodes again, " + first.nodes + " at first", again.nodes < first.nodes / 2);
    }

    @Test
    public void aPartlyPlayedFirstTrickGoesOnFromTheSeatAfterTheLeader()
    {
        // East (1) has led the 2; South (2) holds the ace, West (3) the 3, North (0) the 4. South
        // plays next and wins the only trick.
        int[] holders = new int[13];
        int[] seats = new int[13];
        java.util.Arrays.fill(holders, -1);
        java.util.Arrays.fill(seats, -1);
        // holders[i] is the rank index of the i-th card played (0 the 2, 12 the ace) and seats[i]
        // its seat; -1 marks unused slots.
        holders[0] = 0;  seats[0] = 1;
        holders[1] = 12; seats[1] = 2;
        holders[2] = 1;  seats[2] = 3;
        holders[3] = 2;  seats[3] = 0;
        DealSearch search = new DealSearch();
        search.initDeal(1, holders, seats, new int[] {0, -1, -1});
        // South's ace wins the trick for North-South.
        assertEquals(1, search.nsWinners);
        assertEquals(0, search.ewWinners);
    }
}
