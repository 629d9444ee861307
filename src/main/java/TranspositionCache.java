import java.util.Arrays;
import java.util.HashMap;

/**
 * Results of the double dummy search for positions at the start of a trick, kept for one deal.
 * An entry holds bounds on the tricks that the side of seat 0 (in the search's own numbering) can
 * still take, and, per suit, how many of the highest cards still out mattered and who holds them.
 * Any later position with the same trick, leader and suit lengths per hand whose top cards have
 * the same holders shares those bounds. The bounds come in TrickCounts: trickCount the upper
 * bound, pointCount the lower bound, bidCount and passCount the suit and rank of the best move,
 * suitCounts the number of relevant top cards per suit.
 */
public class TranspositionCache implements SolverConstants
{
    /**
     * The whole cache is emptied when it holds this many entries; a hard deal's solves of one
     * strain may store 1.6 million, and emptying it among them loses the bounds of earlier targets.
     */
    private static final int MAX_ENTRIES = 2000000;

    /**
     * The entries of one key side by side. Per entry four cards slots: a mask and the holders of
     * the top cards that mattered of spades and hearts, then the same of diamonds and clubs (see
     * pattern); and four results slots: lower bound, upper bound, best suit and best rank.
     */
    private static class Entries
    {
        int size;
        long[] cards = new long[16];
        int[] results = new int[16];
    }

    private HashMap<Long, Entries> table = new HashMap<Long, Entries>();
    private int entryCount = 0;
    /** Seat holding each card of the deal, by suit and rank (2 to 14). */
    private int[][] owner = new int[4][15];
    private int trump = -1;
    /** Best score of the last solve with these cards and the side (seat and 1) it was for. */
    public int lastScore = -1;
    public int lastSide = 0;

    /**
     * Empties the cache for a new deal whose cards are held as given, or a new trump suit; the
     * same cards and trump keep it, whichever hand is on lead.
     */
    public void reset(int[][] cardOwner, int trumpSuit)
    {
        // The stored owner table is compared before it is overwritten. Only the same cards and the
        // same trump keep the entries and lastScore.
        boolean same = trumpSuit == trump;
        for (int s = 0; s < 4; s++)
            same &= Arrays.equals(owner[s], cardOwner[s]);
        trump = trumpSuit;
        if (same)
            return;
        lastScore = -1;
        table.clear();
        entryCount = 0;
        for (int s = 0; s < 4; s++)
            for (int r = 0; r < 15; r++)
                owner[s][r] = cardOwner[s][r];
    }

    private static long keyOf(int trick, int hand, int[] handDist)
    {
        // The key holds trick and leader, then each hand's lengths in 12 bits. The four fields
        // take 48 bits, leaving the low 16 bits of trick * 4 + hand; for example, trick 2 and hand
        // 1 start the key at 9. The odd multiplier is one-to-one on 64-bit values, so distinct
        // keys stay distinct.
        long key = trick * 4 + hand;
        for (int h = 0; h < 4; h++)
            key = (key << 12) | (handDist[h] & 0xfff);
        // spread over the buckets of the table
        return key * 0x9E3779B97F4A7C15L;
    }

    /** The bits of each suit in the patterns: spades and diamonds high, hearts and clubs low. */
    private static final long[] SUIT_BITS = {0xffffffc000000L, 0x3ffffffL, 0xffffffc000000L,
        0x3ffffffL};

    /**
     * Holders of the suit's cards still out, highest first, two bits each, in a field of 26 bits
     * whose top bits hold the highest card; the field of spades and diamonds sits above that of
     * hearts and clubs.
     */
    private long pattern(int suit, int[] aggr)
    {
        // For example, three cards out give 6 bits, shifted up 2 * (13 - 3) = 20 to the top of the
        // 26-bit field. Spades and diamonds then move up 26 more.
        long field = holdersOf(suit, aggr[suit]) << (2 * (13 - Integer.bitCount(aggr[suit])));
        return field << (26 * (1 - suit % 2));
    }

    /** Holders of all cards of the holding, highest first, two bits each. */
    private long holdersOf(int suit, int holding)
    {
        long pattern = 0;
        for (int r = 14; r >= 2; r--)
            if ((holding & CardTables.bits[r]) != 0)
                pattern = (pattern << 2) | owner[suit][r];
        return pattern;
    }

    /**
     * Bounds for the position, or null when no entry decides it. lowerFlag[0] is set true when the
     * lower bound is above limit and false when the upper bound is at or below it.
     */
    public TrickCounts lookup(int trick, int hand, int[] aggr, int[] handDist, int limit,
        boolean[] lowerFlag)
    {
        Entries list = table.get(keyOf(trick, hand, handDist));
        if (list == null)
            return null;
        long high = pattern(0, aggr) | pattern(1, aggr);
        long low = pattern(2, aggr) | pattern(3, aggr);
        long[] cards = list.cards;
        for (int i = 0; i < 4 * list.size; i += 4)
        {
            // An entry applies when the position's holders agree with its stored holders under its
            // mask, that is, on the top cards that mattered.
            if ((high & cards[i]) != cards[i + 1] || (low & cards[i + 2]) != cards[i + 3])
                continue;
            // Only a bound that settles the test against limit is returned. An entry whose bounds
            // straddle limit is passed over.
            if (list.results[i] > limit)
                lowerFlag[0] = true;
            else if (list.results[i + 1] <= limit)
                lowerFlag[0] = false;
            else
                continue;
            TrickCounts result = new TrickCounts();
            for (int s = 0; s < 4; s++)
                result.suitCounts[s] = Long.bitCount(cards[i + 2 * (s / 2)] & SUIT_BITS[s]) / 2;
            result.pointCount = list.results[i];
            result.trickCount = list.results[i + 1];
            result.bidCount = list.results[i + 2];
            result.passCount = list.results[i + 3];
            return result;
        }
        return null;
    }

    /**
     * Stores the bounds found for a position; winRanks are the ranks per suit that decided them.
     * sideWon tells whether the hand on lead reached its aim, that is which of the two bounds the
     * search proved; both are kept as given.
     */
    public void add(int trick, int hand, int[] aggr, int[] winRanks, TrickCounts first,
        boolean sideWon)
    {
        // Emptying everything at once keeps memory bounded. entryCount counts entries across all
        // keys.
        if (entryCount >= MAX_ENTRIES)
        {
            table.clear();
            entryCount = 0;
        }
        // the masks pick out, per suit, the two bits of each card down to the lowest that mattered
        long[] masks = new long[2];
        for (int s = 0; s < 4; s++)
        {
            if (winRanks[s] != 0)
            {
                int lowest = Integer.lowestOneBit(winRanks[s]);
                // k counts the cards out at or above the lowest bit that mattered. For example, k
                // = 3 masks the top 6 bits, 20 to 25, of that suit's field.
                int k = Integer.bitCount(aggr[s] & ~(lowest - 1));
                masks[s / 2] |= (((1L << (2 * k)) - 1) << (26 - 2 * k)) << (26 * (1 - s % 2));
            }
        }
        // The holders are masked too, so positions that differ only in cards that did not matter
        // give the same entry.
        long[] entry = {masks[0], (pattern(0, aggr) | pattern(1, aggr)) & masks[0], masks[1],
            (pattern(2, aggr) | pattern(3, aggr)) & masks[1]};
        // The key comes from handDistOf, so a lookup finds this entry only when its handDist is
        // packed the same way.
        Long key = keyOf(trick, hand, handDistOf(aggr));
        Entries list = table.get(key);
        if (list == null)
        {
            list = new Entries();
            table.put(key, list);
        }
        int i = 0;
        while (i < 4 * list.size && !Arrays.equals(list.cards, i, i + 4, entry, 0, 4))
            i += 4;
        if (i < 4 * list.size)
        {
            // Merging keeps both bounds proven: the lower one only rises and the upper one only
            // falls.
            list.results[i] = Math.max(list.results[i], first.pointCount);
            list.results[i + 1] = Math.min(list.results[i + 1], first.trickCount);
        }
        else
        {
            // cards and results share indexes, so both double together when full.
            if (i == list.results.length)
            {
                list.cards = Arrays.copyOf(list.cards, 2 * i);
                list.results = Arrays.copyOf(list.results, 2 * i);
            }
            System.arraycopy(entry, 0, list.cards, i, 4);
            list.results[i] = first.pointCount;
            list.results[i + 1] = first.trickCount;
            list.size++;
            entryCount++;
        }
        // The best move always comes from the latest add.
        list.results[i + 2] = first.bidCount;
        list.results[i + 3] = first.passCount;
    }

    /** Suit lengths of each hand packed as the search keeps them (clubs left out). */
    private int[] handDistOf(int[] aggr)
    {
        int[] dist = new int[4];
        for (int s = 0; s < 3; s++)
        {
            for (int r = 2; r <= 14; r++)
            {
                if ((aggr[s] & CardTables.bits[r]) != 0)
                    dist[owner[s][r]] += 1 << (4 * (2 - s));
            }
        }
        return dist;
    }
}
