import java.util.ArrayList;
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
    private static final int MAX_ENTRIES = 1000000;

    private static class Entry
    {
        int[] leastWin = new int[4];
        long[] holders = new long[4];
        int lowerBound;
        int upperBound;
        int bestSuit;
        int bestRank;
    }

    private HashMap<Long, ArrayList<Entry>> table = new HashMap<Long, ArrayList<Entry>>();
    private int entryCount = 0;
    /** Seat holding each card of the deal, by suit and rank (2 to 14). */
    private int[][] owner = new int[4][15];

    /** Empties the cache for a new deal whose cards are held as given. */
    public void reset(int[][] cardOwner)
    {
        table.clear();
        entryCount = 0;
        for (int s = 0; s < 4; s++)
            for (int r = 0; r < 15; r++)
                owner[s][r] = cardOwner[s][r];
    }

    private static long keyOf(int trick, int hand, int[] handDist)
    {
        long key = trick * 4 + hand;
        for (int h = 0; h < 4; h++)
            key = (key << 12) | (handDist[h] & 0xfff);
        return key;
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
        ArrayList<Entry> list = table.get(keyOf(trick, hand, handDist));
        if (list == null)
            return null;
        long[] full = new long[4];
        int[] count = new int[4];
        for (int s = 0; s < 4; s++)
        {
            full[s] = holdersOf(s, aggr[s]);
            count[s] = Integer.bitCount(aggr[s]);
        }
        for (int i = 0; i < list.size(); i++)
        {
            Entry e = list.get(i);
            if (!matches(e, full, count))
                continue;
            if (e.lowerBound > limit)
                lowerFlag[0] = true;
            else if (e.upperBound <= limit)
                lowerFlag[0] = false;
            else
                continue;
            TrickCounts result = new TrickCounts();
            for (int s = 0; s < 4; s++)
                result.suitCounts[s] = e.leastWin[s];
            result.trickCount = e.upperBound;
            result.pointCount = e.lowerBound;
            result.bidCount = e.bestSuit;
            result.passCount = e.bestRank;
            return result;
        }
        return null;
    }

    private static boolean matches(Entry e, long[] full, int[] count)
    {
        for (int s = 0; s < 4; s++)
        {
            int k = e.leastWin[s];
            if (k > count[s])
                return false;
            if ((full[s] >>> (2 * (count[s] - k))) != e.holders[s])
                return false;
        }
        return true;
    }

    /**
     * Stores the bounds found for a position; winRanks are the ranks per suit that decided them.
     * sideWon tells whether the hand on lead reached its aim, that is which of the two bounds the
     * search proved; both are kept as given.
     */
    public void add(int trick, int hand, int[] aggr, int[] winRanks, TrickCounts first,
        boolean sideWon)
    {
        if (entryCount >= MAX_ENTRIES)
        {
            table.clear();
            entryCount = 0;
        }
        Entry e = new Entry();
        for (int s = 0; s < 4; s++)
        {
            int k = 0;
            if (winRanks[s] != 0)
            {
                int lowest = Integer.lowestOneBit(winRanks[s]);
                k = Integer.bitCount(aggr[s] & ~(lowest - 1));
            }
            e.leastWin[s] = k;
            int count = Integer.bitCount(aggr[s]);
            e.holders[s] = holdersOf(s, aggr[s]) >>> (2 * (count - k));
        }
        e.upperBound = first.trickCount;
        e.lowerBound = first.pointCount;
        e.bestSuit = first.bidCount;
        e.bestRank = first.passCount;
        Long key = keyOf(trick, hand, handDistOf(aggr));
        ArrayList<Entry> list = table.get(key);
        if (list == null)
        {
            list = new ArrayList<Entry>();
            table.put(key, list);
        }
        for (int i = 0; i < list.size(); i++)
        {
            Entry old = list.get(i);
            if (sameCards(old, e))
            {
                old.lowerBound = Math.max(old.lowerBound, e.lowerBound);
                old.upperBound = Math.min(old.upperBound, e.upperBound);
                old.bestSuit = e.bestSuit;
                old.bestRank = e.bestRank;
                return;
            }
        }
        list.add(e);
        entryCount++;
    }

    private static boolean sameCards(Entry a, Entry b)
    {
        for (int s = 0; s < 4; s++)
            if (a.leastWin[s] != b.leastWin[s] || a.holders[s] != b.holders[s])
                return false;
        return true;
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
