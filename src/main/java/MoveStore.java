/**
 * The move lists of the double dummy search: one list per trick and relative hand (0 = the hand
 * on lead), and the cards played so far in each trick. A move is an IntQuad: rowStart the suit,
 * colStart the rank (2 to 14), rowEnd the lower cards of the same hand that are equivalent to it
 * (a bit mask as in CardTables.bits) and columnEnd its weight for ordering. Cards that no other
 * hand holds between them are equivalent, so only the highest of such a run is listed.
 */
public class MoveStore implements SolverConstants
{
    /**
     * Each list is created on first use with 13 IntQuads, which later searches reuse.
     */
    private IntQuad[][][] lists = new IntQuad[13][4][];
    private int[][] counts = new int[13][4];
    private int[][] current = new int[13][4];
    /** Suits in which a card below every rank that mattered has been tried, per list. */
    private boolean[][][] smallTried = new boolean[13][4][4];
    /** Suit (-1 for none yet) and rank of the move last returned from each list. */
    private int[][] lastSuit = new int[13][4];
    private int[][] lastRank = new int[13][4];

    private int[] leadHand = new int[13];
    /** Cards already gone when each trick started, per suit. */
    private int[][] removed = new int[13][4];
    /** The card each relative hand played to each trick. */
    private IntQuad[][] played = new IntQuad[13][4];

    /**
     * 4 means no trump.
     */
    private int trump = 4;
    /**
     * Long.MAX_VALUE until init, so there is no deadline.
     */
    private long deadline = Long.MAX_VALUE;

    public MoveStore()
    {
        // played holds its own IntQuads that moves are copied into, so later changes to list
        // entries do not alter the record of the trick.
        for (int t = 0; t < 13; t++)
            for (int r = 0; r < 4; r++)
                played[t][r] = new IntQuad();
    }

    /** Starts a new search with the given trump suit (4 for no trump) and time limit. */
    public void init(int trumpSuit, long deadlineMillis)
    {
        trump = trumpSuit;
        deadline = deadlineMillis;
    }

    /**
     * Sets a trick that is already under way at the start of the search: its leader, the cards
     * gone before it (every card not in stillOut) and the cards already on the table.
     */
    public void startTrick(int trick, int leader, int[] stillOut, IntQuad[] onTable, int onTableCount)
    {
        leadHand[trick] = leader;
        for (int s = 0; s < 4; s++)
            removed[trick][s] = ~stillOut[s] & 0x1fff;
        for (int r = 0; r < onTableCount; r++)
            played[trick][r].copyFrom(onTable[r]);
    }

    // builds the moves of the hand on lead: the last card that reached its side's
    // aim in this trick first, then the best card of the last cache entry found

    public void resetMoves(int trick, AuctionState state, IntQuad bestMove, IntQuad bestMoveTT,
        BoardState[] rel)
    {
        // The card owner at position 4 * trick is used as the hand on lead.
        int hand = state.cardOwner[4 * trick];
        leadHand[trick] = hand;
        for (int s = 0; s < 4; s++)
            removed[trick][s] = ~state.suitLength[s] & 0x1fff;
        buildList(trick, 0, state, hand, -1);
        for (int i = 0; i < counts[trick][0]; i++)
        {
            IntQuad m = lists[trick][0][i];
            // 2000 and 1000 lie above any leadWeight (at most 80 + 13 = 93), so these two moves
            // always sort first.
            if (covers(m, bestMove))
                m.columnEnd += 2000;
            else if (covers(m, bestMoveTT))
                m.columnEnd += 1000;
            else
                m.columnEnd += leadWeight(state, hand, m, rel);
        }
        sort(trick, 0);
    }

    // builds the moves of a hand that follows: the cheapest card sure to win the
    // trick first, then cards that beat the one winning so far, then low cards
    // (discards from long suits first); only low cards when the partner wins

    public void fillMoves(int trick, int relHand, AuctionState state)
    {
        // Relative hand to absolute: with leader 3 and relHand 2, the hand is (3 + 2) & 3 = 1.
        int hand = (leadHand[trick] + relHand) & 3;
        int leadSuit = played[trick][0].rowStart;
        // -1 means the hand is void in the led suit and may play any suit.
        int follow = (state.cardCount[hand][leadSuit] != 0) ? leadSuit : -1;
        buildList(trick, relHand, state, hand, follow);
        // Winner among the cards already on the table; relHand - 1 is the last of them.
        int high = winnerOf(trick, relHand - 1);
        IntQuad best = played[trick][high];
        // the partner of this hand won the trick so far when it played two places earlier,
        // and keeps it when no opponent still to play can beat its card
        boolean partnerWins = (relHand - high) == 2 && !laterBeats(trick, relHand, state, best);
        // second hand: the fourth hand holds the top card of the suit, the third can't ruff
        if (relHand == 1 && follow != -1)
        {
            int[] third = state.cardCount[(hand + 1) & 3];
            int fourth = state.cardCount[(hand + 2) & 3][leadSuit];
            partnerWins = CardTables.rankOf[fourth] > best.colStart
                && CardTables.rankOf[fourth] > CardTables.rankOf[third[leadSuit]]
                && CardTables.rankOf[fourth] > CardTables.rankOf[state.cardCount[hand][leadSuit]]
                && (third[leadSuit] != 0 || trump == 4 || third[trump] == 0 || leadSuit == trump);
        }
        for (int i = 0; i < counts[trick][relHand]; i++)
        {
            IntQuad m = lists[trick][relHand][i];
            // Lower cards weigh more and trumps 20 less: a side-suit 2 gives 98, the trump ace 66.
            int low = 100 - m.colStart - (m.rowStart == trump ? 20 : 0);
            // a discard: from a long suit first
            if (follow == -1 && m.rowStart != trump)
                low += 4 * state.length[hand][m.rowStart];
            // Bands: 0 for cards that do not win, +50 for cards that win for now, +100 for sure
            // winners. Within a band a lower card weighs more, so the cheapest sure winner comes
            // first.
            if (partnerWins || !beats(m, best))
                m.columnEnd = low;
            else if (!laterBeats(trick, relHand, state, m))
                m.columnEnd = low + 100;
            else
                m.columnEnd = low + 50;
        }
        sort(trick, relHand);
    }

    /** Whether an opponent of relHand, still to play to the trick, can beat the card. */
    private boolean laterBeats(int trick, int relHand, AuctionState state, IntQuad card)
    {
        int leadSuit = played[trick][0].rowStart;
        // Stepping by 2 from relHand + 1 visits only the opponents of relHand still to play.
        for (int r = relHand + 1; r < 4; r += 2)
        {
            int[] held = state.cardCount[(leadHand[trick] + r) & 3];
            if (held[leadSuit] != 0)
            {
                // A hand that follows suit beats only a card of the led suit, never a trump.
                if (card.rowStart == leadSuit && CardTables.rankOf[held[leadSuit]] > card.colStart)
                    return true;
            }
            else if (trump != 4 && held[trump] != 0
                && (card.rowStart != trump || CardTables.rankOf[held[trump]] > card.colStart))
                return true;
        }
        return false;
    }

    // removes the given moves (rank 0 ends nothing, it is skipped) from a list

    public void setMask(int trick, int relHand, IntQuad[] forbidden)
    {
        IntQuad[] list = lists[trick][relHand];
        int n = 0;
        for (int i = 0; i < counts[trick][relHand]; i++)
        {
            boolean keep = true;
            for (int k = 0; k < forbidden.length; k++)
            {
                if (forbidden[k].colStart != 0 && forbidden[k].rowStart == list[i].rowStart
                    && forbidden[k].colStart == list[i].colStart)
                    keep = false;
            }
            if (keep)
            {
                // swap rather than copy, so that every slot keeps its own IntQuad
                IntQuad kept = list[i];
                list[i] = list[n];
                // Kept moves keep their relative order, so the list stays sorted.
                list[n++] = kept;
            }
        }
        counts[trick][relHand] = n;
    }

    /**
     * Next move to try, or null when none is left. A card lower than every rank that mattered
     * (winRanks, for the moves tried so far) is skipped once such a low card of its suit has been
     * tried, since the two are then equivalent.
     */
    public IntQuad nextMove(int trick, int relHand, int[] winRanks)
    {
        // The timeout is unchecked and unwinds the whole search.
        if (System.currentTimeMillis() > deadline)
            throw new SearchTimeout();
        int cur = current[trick][relHand];
        int prevSuit = lastSuit[trick][relHand];
        // The previous move is classed at this call, once winRanks holds what its search found.
        if (prevSuit != -1 && lastRank[trick][relHand] < lowestRank(winRanks[prevSuit]))
            smallTried[trick][relHand][prevSuit] = true;
        while (cur < counts[trick][relHand])
        {
            IntQuad m = lists[trick][relHand][cur];
            cur++;
            if (smallTried[trick][relHand][m.rowStart] && m.colStart < lowestRank(winRanks[m.rowStart]))
                continue;
            // Saved before returning, so the next call resumes after this move.
            current[trick][relHand] = cur;
            lastSuit[trick][relHand] = m.rowStart;
            lastRank[trick][relHand] = m.colStart;
            played[trick][relHand].copyFrom(m);
            return m;
        }
        current[trick][relHand] = cur;
        return null;
    }

    /**
     * The outcome of a finished trick: cards played per suit, the suit, rank and equivalent cards
     * of the winning card, and the relative hand that won.
     */
    public ScoreTally scoreAt(int trick)
    {
        ScoreTally tally = new ScoreTally();
        for (int r = 0; r < 4; r++)
            tally.counts[played[trick][r].rowStart]++;
        int high = winnerOf(trick, 3);
        IntQuad best = played[trick][high];
        tally.bestScore = best.rowStart;
        tally.total = best.colStart;
        tally.lowestScore = best.rowEnd;
        // count holds the winning relative hand, not a number of cards.
        tally.count = high;
        return tally;
    }

    /** Relative hand (0 to upTo) whose card wins the trick so far. */
    private int winnerOf(int trick, int upTo)
    {
        int high = 0;
        for (int r = 1; r <= upTo; r++)
            if (beats(played[trick][r], played[trick][high]))
                high = r;
        return high;
    }

    private boolean beats(IntQuad card, IntQuad best)
    {
        if (card.rowStart == best.rowStart)
            return card.colStart > best.colStart;
        // A card of another suit wins only as a trump. Suits run from 0 to 3, so with trump 4 this
        // is always false.
        return card.rowStart == trump;
    }

    /** Lowest rank in a mask, 15 for an empty mask (so that every card counts as low). */
    private static int lowestRank(int mask)
    {
        if (mask == 0)
            return 15;
        // Bit 0 is rank 2: mask 0x0100 gives 8 + 2 = 10.
        return Integer.numberOfTrailingZeros(mask) + 2;
    }

    private static boolean covers(IntQuad move, IntQuad other)
    {
        // A null or rank-0 move covers nothing. Otherwise a move covers the other when they are
        // the same card or the other is one of its equivalent lower cards.
        if (other == null || other.colStart == 0 || other.rowStart != move.rowStart)
            return false;
        return other.colStart == move.colStart
            || (CardTables.bits[other.colStart] & move.rowEnd) != 0;
    }

    // one move per run of equivalent cards in each suit the hand may play

    private void buildList(int trick, int relHand, AuctionState state, int hand, int onlySuit)
    {
        // 13 slots suffice, since a hand holds at most 13 cards and each move takes at least one.
        if (lists[trick][relHand] == null)
        {
            lists[trick][relHand] = new IntQuad[13];
            for (int i = 0; i < 13; i++)
                lists[trick][relHand][i] = new IntQuad();
        }
        int n = 0;
        // -1 so that the first nextMove marks no suit.
        lastSuit[trick][relHand] = -1;
        for (int s = 0; s < 4; s++)
        {
            smallTried[trick][relHand][s] = false;
            if (onlySuit != -1 && s != onlySuit)
                continue;
            int held = state.cardCount[hand][s];
            // cards still out at the start of the trick and not held by this hand
            int others = ~removed[trick][s] & 0x1fff & ~held;
            int rest = held;
            while (rest != 0)
            {
                int top = Integer.highestOneBit(rest);
                rest &= ~top;
                int sequence = 0;
                int below = top >> 1;
                // Only cards held by another hand end a run; cards gone before the trick are
                // passed over.
                while (below != 0 && (others & below) == 0)
                {
                    if ((held & below) != 0)
                    {
                        sequence |= below;
                        rest &= ~below;
                    }
                    below >>= 1;
                }
                IntQuad m = lists[trick][relHand][n++];
                m.rowStart = s;
                // Bit 0 is rank 2 and bit 12 is the ace.
                m.colStart = Integer.numberOfTrailingZeros(top) + 2;
                m.rowEnd = sequence;
                // The weight is reset here; resetMoves or fillMoves sets it.
                m.columnEnd = 0;
            }
        }
        counts[trick][relHand] = n;
        current[trick][relHand] = 0;
    }

    // the lead of a winning card of the leader's side comes first, then a suit
    // the partner ruffs, leads towards the partner's winners or past the top
    // card on the left, the second card of a sequence, then the rest, short
    // suits and low cards first; a suit the opponents ruff comes last

    private int leadWeight(AuctionState state, int hand, IntQuad m, BoardState[] rel)
    {
        int s = m.rowStart;
        // row is compared with the hand and column with the rank of the move.
        Coordinate top = rel[state.suitLength[s]].cells[1][s];
        int partner = (hand + 2) & 3;
        if (trump != 4 && s != trump)
        {
            // An opponent's possible ruff puts the suit in the lowest band, 10 minus the rank.
            if (ruffs(state, (hand + 1) & 3, s) || ruffs(state, (hand + 3) & 3, s))
                return 10 - m.colStart;
            if (ruffs(state, partner, s))
                return 75 - m.colStart;
        }
        if (top.row == hand && top.column == m.colStart)
            return (s == trump ? 40 : 80) + state.length[partner][s];
        if (top.row == partner && state.cardCount[partner][s] != 0)
            return 70 - m.colStart;
        // the second card of the suit, with an equal card below it, forces out the top
        Coordinate second = rel[state.suitLength[s]].cells[2][s];
        if (second.row == hand && second.column == m.colStart && m.rowEnd != 0)
            return 50 + state.length[hand][s];
        // a lead towards the partner's second card, the top card being on the left
        if (top.row == ((hand + 1) & 3) && second.row == partner)
            return 60 - m.colStart;
        // A 2 from a four-card suit weighs 30 - 2 - 8 = 20.
        return 30 - m.colStart - 2 * state.length[hand][s];
    }

    /** Whether the hand holds no card of the suit and holds a trump. */
    private boolean ruffs(AuctionState state, int hand, int suit)
    {
        return trump != 4 && state.cardCount[hand][suit] == 0 && state.cardCount[hand][trump] != 0;
    }

    private void sort(int trick, int relHand)
    {
        IntQuad[] list = lists[trick][relHand];
        // Insertion sort with the highest columnEnd first; the strict comparison keeps equal
        // weights in their order.
        for (int i = 1; i < counts[trick][relHand]; i++)
        {
            IntQuad m = list[i];
            int j = i - 1;
            while (j >= 0 && list[j].columnEnd < m.columnEnd)
            {
                list[j + 1] = list[j];
                j--;
            }
            list[j + 1] = m;
        }
    }

    /** Thrown out of the search when it runs past its time limit. */
    public static class SearchTimeout extends RuntimeException
    {
        public SearchTimeout()
        {
            super("double dummy search ran out of time");
        }
    }
}
