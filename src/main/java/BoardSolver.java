/**
 * Double dummy solver. From the cards still in play it works out, for each card the hand to play
 * may play, how many of the remaining tricks that hand's side takes with best play by all four
 * hands. The search itself is BranchSearch with its helpers; this class sets up the position,
 * finds the best score and then lists the cards in order of score.
 *
 * Inside the solver suits run 0 spades, 1 hearts, 2 diamonds, 3 clubs, 4 no trump (the reverse
 * of the program's order, see SolverConstants.suitRankOrder) and ranks run 2 to 14.
 */
public class BoardSolver implements SolverConstants
{
    /**
     * Kept between calls, one a thread, so that the strains of a deal's par are solved side by
     * side: its 8192 relative-rank tables take a while to allocate.
     */
    private static final ThreadLocal<SolverState> shared = ThreadLocal.withInitial(SolverState::new);

    /**
     * Solves the deal held in the bounds. With suit and seat -1 the current trick of the game is
     * taken as it stands, with its trump suit; otherwise suit (in the program's order, 4 for no
     * trump) is trump and seat leads, with any cards on the table back in their holders' hands,
     * and only the best card is looked for (the deal's par needs no more). The result lists the
     * cards best first; scores[0] is -1 when there is no result.
     */
    public static FutureTricks solve(BridgePlayer player, BridgeHand bounds, int suit, int seat)
    {
        FutureTricks result = new FutureTricks();
        result.scores[0] = -1;
        // Every early return hands back this empty result, with scores[0] at -1.
        if (bounds == null || bounds.suitHoldings[0] == null)
            return result;

        int[][] held = new int[4][4];
        for (int a = 0; a < 4; a++)
        {
            SuitState suitState = bounds.suitHoldings[a];
            if (suitState == null || suitState.cardValues == null)
                return result;
            // 3 - a turns the program's suit order into the solver's: clubs 0 becomes 3.
            int s = 3 - a;
            for (int k = 0; k < suitState.cardCount; k++)
            {
                if (suitState.cardValues[k] < 0 || suitState.owners[k] < 0)
                    continue;
                // Card values 0 to 12 become ranks 2 to 14. Cards with a negative value or owner
                // are left out.
                int rank = suitState.cardValues[k] + 2;
                held[suitState.owners[k]][s] |= CardTables.bits[rank];
            }
        }

        TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
        int trump = suit;
        if (suit == -1)
            trump = (trick == null) ? 4 : trick.getTrumpSuit();
        // Example: program hearts (2) becomes solver 1. Anything outside 0 to 3 means no trump.
        trump = (trump >= 0 && trump < 4) ? 3 - trump : 4;

        int leader;
        int onTable = 0;
        IntQuad[] table = new IntQuad[4];
        if (seat == -1)
        {
            if (trick == null || trick.getLeaderIndex() < 0)
                return result;
            leader = trick.getLeaderIndex();
            int count = trick.getCardCount();
            for (int i = 0; i < count; i++)
            {
                Card card = trick.getCardSlot(i);
                int s = 3 - card.getSuitIndex();
                int rank = card.getRankIndex() + 2;
                // The i-th card on the table came from seat leader + i. It leaves that hand's bits
                // but is kept in table.
                held[(leader + i) & 3][s] &= ~CardTables.bits[rank];
                table[i] = new IntQuad(s, rank, 0, 0);
            }
            // After a full trick, its winner leads a fresh trick. onTable stays 0, so the filled
            // table entries are ignored.
            if (count == 4)
                leader = trick.getWinningSeatIndex();
            else
                onTable = count;
        }
        else
        {
            leader = seat;
        }

        // The current trick lists up to 13 cards. A par solve needs only the best one.
        return solvePosition(held, trump, leader, table, onTable, (seat == -1) ? 13 : 1);
    }

    /**
     * Solves a position given in the solver's own terms: held[hand][suit] the cards still in the
     * hands (bit rank - 2 for each card), trump 0 to 3 or 4 for no trump, leader the seat that led
     * or leads the trick and table[0..onTable-1] the cards it has on the table (suit in rowStart,
     * rank in colStart). At most cards cards are listed.
     */
    public static FutureTricks solvePosition(int[][] held, int trump, int leader,
        IntQuad[] table, int onTable, int cards)
    {
        FutureTricks result = new FutureTricks();
        result.scores[0] = -1;
        result.timeLimit = timeoutMillis;
        long startTime = System.currentTimeMillis();
        int[][] owner = new int[4][15];
        for (int s = 0; s < 4; s++)
        {
            for (int r = 0; r < 15; r++)
            {
                owner[s][r] = -1;
                // Ranks 0 and 1 and cards out of play keep owner -1.
                for (int h = 0; h < 4; h++)
                    if (r >= 2 && (held[h][s] & CardTables.bits[r]) != 0)
                        owner[s][r] = h;
            }
        }
        for (int i = 0; i < onTable; i++)
            owner[table[i].rowStart][table[i].colStart] = (leader + i) & 3;

        int mover = (leader + onTable) & 3;
        int tricks = 0;
        // The hand to play holds one card for each trick left, the current one included.
        for (int s = 0; s < 4; s++)
            tricks += Integer.bitCount(held[mover][s]);
        if (tricks == 0 || leader < 0)
            return result;
        // every hand holds a card for each trick left, less the one it put on the table
        for (int i = 0; i < 4; i++)
        {
            int h = (leader + i) & 3;
            int count = 0;
            for (int s = 0; s < 4; s++)
                count += Integer.bitCount(held[h][s]);
            // Example: with 5 tricks and 2 cards on the table, the leader and second hand hold 4
            // cards, and the other two hold 5.
            if (count != tricks - (i < onTable ? 1 : 0))
                return result;
        }

        if (tricks == 1)
            return lastTrick(result, held, trump, leader, mover, table, onTable, startTime);

        SolverState st = shared.get();
        TranspositionCache cache = st.transpositionCache;
        int trickIndex = tricks - 1;
        // Example: 5 tricks left with 1 card on the table gives trickIndex 4 and rootDepth 15.
        int rootDepth = 4 * trickIndex - onTable;
        AuctionState pos = setUp(st, owner, held, trump, leader, mover, trickIndex, rootDepth,
            table, onTable, startTime);

        try
        {
            // the best score: the highest target the side to play still reaches, looked for a
            // step at a time from the last solve's score for the same cards, as the tricks the
            // one side takes the other does not
            int low = 0;
            int high = tricks;
            int guess = -1;
            if (cache.lastScore >= 0 && cache.lastScore <= tricks)
                guess = ((mover & 1) == cache.lastSide) ? cache.lastScore : tricks - cache.lastScore;
            while (low < high)
            {
                // The upper midpoint makes mid > low, so a success always moves low and the loop
                // ends.
                int mid = (guess > low && guess <= high) ? guess : (low + high + 1) / 2;
                if (search(st, pos, mid, rootDepth, onTable))
                {
                    low = mid;
                    guess = mid + 1;
                }
                else
                {
                    high = mid - 1;
                    // A failed guess is tried one lower next time. Otherwise the search falls back
                    // to halving.
                    guess = (guess == mid) ? mid - 1 : -1;
                }
            }
            cache.lastScore = low;
            cache.lastSide = mover & 1;
            // then every card in turn: the cards reaching the score, each left out once found,
            // then the score one lower
            int score = low;
            int found = 0;
            while (found < cards)
            {
                if (search(st, pos, score, rootDepth, onTable))
                {
                    IntQuad move = st.leftQuads[rootDepth];
                    result.suits3[found] = move.rowStart;
                    result.ranks[found] = move.colStart;
                    result.equals[found] = move.rowEnd << 2;
                    result.scores[found] = score;
                    st.quads[found].copyFrom(move);
                    found++;
                    result.cards4 = found;
                }
                else if (score == 0)
                    break;
                else
                    score--;
            }
        }
        catch (MoveStore.SearchTimeout timeout)
        {
            // the cards listed so far stand; with none the result stays empty
        }
        // An empty list after a timeout must still read as no result.
        if (result.cards4 == 0)
            result.scores[0] = -1;
        result.nodes = st.nodeCount;
        result.tricksPlayed = 13 - tricks;
        result.elapsedTime = System.currentTimeMillis() - startTime;
        return result;
    }

    // one card each left: the trick is played out as the cards lie

    private static FutureTricks lastTrick(FutureTricks result, int[][] held, int trump,
        int leader, int mover, IntQuad[] table, int onTable, long startTime)
    {
        IntQuad[] cards = new IntQuad[4];
        for (int i = 0; i < 4; i++)
        {
            if (i < onTable)
            {
                cards[i] = table[i];
                continue;
            }
            int h = (leader + i) & 3;
            for (int s = 0; s < 4; s++)
                if (held[h][s] != 0)
                    cards[i] = new IntQuad(s, CardTables.rankOf[held[h][s]], 0, 0);
        }
        int high = 0;
        for (int i = 1; i < 4; i++)
        {
            // A card beats the current high one by following with a higher rank or by trumping.
            // With no trump (4), no discard ever wins.
            boolean beats = (cards[i].rowStart == cards[high].rowStart)
                ? cards[i].colStart > cards[high].colStart
                : cards[i].rowStart == trump;
            if (beats)
                high = i;
        }
        int winner = (leader + high) & 3;
        // cards[onTable] is the card of the hand to play, the one scored.
        IntQuad own = cards[onTable];
        result.cards4 = 1;
        result.suits3[0] = own.rowStart;
        result.ranks[0] = own.colStart;
        result.equals[0] = 0;
        // 1 when the mover's side takes the last trick.
        result.scores[0] = ((winner & 1) == (mover & 1)) ? 1 : 0;
        result.tricksPlayed = 12;
        result.elapsedTime = System.currentTimeMillis() - startTime;
        return result;
    }

    // fills the search state for the position

    private static AuctionState setUp(SolverState st, int[][] owner, int[][] held, int trump,
        int leader, int mover, int trickIndex, int rootDepth, IntQuad[] table, int onTable,
        long startTime)
    {
        st.searchLimit = trump;
        st.depth = rootDepth;
        st.nodeCount = 0;
        for (int h = 0; h < 4; h++)
            st.seatSide[h] = (h == mover || h == ((mover + 2) & 3)) ? 1 : 0;
        for (int k = 0; k < st.quads.length; k++)
            st.quads[k] = new IntQuad();

        // relative ranks: the k-th highest card still out of every holding, and its holder
        for (int s = 0; s < 4; s++)
        {
            // Ranks 2 to 14 take bits 0 to 12, so 8192 indices cover every holding of a suit. The
            // tables are rebuilt per suit because the holders differ.
            for (int aggr = 0; aggr < 8192; aggr++)
            {
                Coordinate[][] cells = st.boards[aggr].cells;
                int k = 1;
                for (int r = 14; r >= 2; r--)
                {
                    if ((aggr & CardTables.bits[r]) != 0)
                    {
                        // Slot k holds the k-th highest card of the holding: column is its rank,
                        // row its holder.
                        cells[k][s].column = r;
                        cells[k][s].row = owner[s][r];
                        k++;
                    }
                }
                // Unused slots get rank 0 and holder -1.
                for (; k < 15; k++)
                {
                    cells[k][s].column = 0;
                    cells[k][s].row = -1;
                }
            }
        }

        AuctionState pos = new AuctionState();
        st.auctionState = pos;
        int[] stillOut = new int[4];
        for (int s = 0; s < 4; s++)
        {
            for (int h = 0; h < 4; h++)
            {
                pos.cardCount[h][s] = held[h][s];
                pos.length[h][s] = Integer.bitCount(held[h][s]);
                // suitLength collects the bits of every card of the suit still in a hand.
                pos.suitLength[s] |= held[h][s];
            }
            stillOut[s] = pos.suitLength[s];
        }
        // stillOut also counts the cards already on the table.
        for (int i = 0; i < onTable; i++)
            stillOut[table[i].rowStart] |= CardTables.bits[table[i].colStart];
        for (int h = 0; h < 4; h++)
            pos.suitHcp[h] = (pos.length[h][0] << 8) | (pos.length[h][1] << 4) | pos.length[h][2];
        for (int s = 0; s < 4; s++)
        {
            Coordinate top = st.boards[pos.suitLength[s]].cells[1][s];
            Coordinate second = st.boards[pos.suitLength[s]].cells[2][s];
            pos.leftHands[s].declarerTricks = top.column;
            pos.leftHands[s].defenderTricks = top.row;
            pos.rightHands[s].declarerTricks = second.column;
            pos.rightHands[s].defenderTricks = second.row;
        }
        // The four depths of the current trick all start from its leader.
        for (int d = 4 * trickIndex - 3; d <= 4 * trickIndex; d++)
            if (d >= 0)
                pos.cardOwner[d] = leader;
        if (onTable > 0)
            pos.cards[4 * trickIndex].copyFrom(table[0]);

        // All searches of this solve share one deadline.
        st.moveStore.init(trump, startTime + timeoutMillis);
        st.moveStore.startTrick(trickIndex, leader, stillOut, table, onTable);
        st.transpositionCache.reset(owner, trump);
        return pos;
    }

    // true when the side to play takes at least target of the tricks left

    private static boolean search(SolverState st, AuctionState pos, int target, int rootDepth,
        int onTable)
    {
        pos.played = 0;
        // The entry point depends on how many cards are on the table. Three or more go to
        // scanFourth.
        switch (onTable)
        {
            case 0:
                return BranchSearch.scanFirst(pos, target, rootDepth, st);
            case 1:
                return BranchSearch.scanSecond(pos, target, rootDepth, st);
            case 2:
                return BranchSearch.scanThird(pos, target, rootDepth, st);
            default:
                return BranchSearch.scanFourth(pos, target, rootDepth, st);
        }
    }
}
