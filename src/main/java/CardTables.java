/**
 * Static lookup tables shared by the double dummy solver and its printouts. Seats run 0 to 3
 * clockwise, ranks 2 to 14 (ace), and a suit holding is a 13-bit mask with bit (rank - 2) set for
 * each card held.
 */
public class CardTables implements SolverConstants
{
    /** Seat opposite each seat. */
    public static final int[] partnerOf = {2, 3, 0, 1};
    /** Seat to the left of each seat (the next to play). */
    public static final int[] leftOf = {1, 2, 3, 0};
    /** Seat to the right of each seat (the one that played before). */
    public static final int[] rightOf = {3, 0, 1, 2};

    /**
     * Aliases of the same arrays, so a write through one name shows through all of them.
     */
    public static final int[] partner = partnerOf;
    public static final int[] left = leftOf;
    public static final int[] right = rightOf;

    /**
     * Bit of each rank in a suit holding; indices 0 and 1 are no card and give 0, index 15 lies
     * above the ace and never matches a holding.
     */
    public static final int[] bits = {0x0000, 0x0000, 0x0001, 0x0002, 0x0004, 0x0008, 0x0010,
            0x0020, 0x0040, 0x0080, 0x0100, 0x0200, 0x0400, 0x0800, 0x1000, 0x2000};

    /**
     * All these names share the single bits array.
     */
    public static final int[] rankBits = bits;
    public static final int[] rankMasks = bits;
    public static final int[] suitBits = bits;
    /** Bit of the card whose rank a winner entry holds (0 when no winner). */
    public static final int[] cardForLives = bits;

    /** One character per rank index, as in the bits table. */
    public static final char[] rankChars = {'x', 'x', '2', '3', '4', '5', '6', '7', '8', '9',
            'T', 'J', 'Q', 'K', 'A', '-'};

    /** Suit names in solver order: spades, hearts, diamonds, clubs, then no trump. */
    public static final String[] suitNames = {"S", "H", "D", "C", "NT"};

    /** Rank names by rank index, as in the bits table. */
    public static final String[] rankNames = {"", "", "2", "3", "4", "5", "6", "7", "8", "9",
            "T", "J", "Q", "K", "A", ""};

    /** Highest rank (2 to 14) in each 13-bit holding, 0 for a void. */
    public static final int[] rankOf = new int[8192];

    /** Number of cards in each 13-bit holding. */
    public static final int[] countTricks = new int[8192];

    /**
     * holdingMask[holding][n] is the mask of the n highest cards of the holding; n beyond the
     * number of cards gives the whole holding.
     */
    public static final int[][] holdingMask = new int[8192][14];

    static
    {
        // Holding 0 is skipped and keeps 0 in every table: no rank, no cards, empty masks.
        for (int holding = 1; holding < 8192; holding++)
        {
            countTricks[holding] = Integer.bitCount(holding);
            // Bit b stands for rank b + 2. Example: the ace bit 0x1000 has 19 leading zeros,
            // giving 32 - 19 + 1 = 14.
            rankOf[holding] = 32 - Integer.numberOfLeadingZeros(holding) + 1;
            int mask = 0;
            int rest = holding;
            // Example: for 0x1005 (A, 4, 2), n = 1 gives 0x1000, n = 2 gives 0x1004 and n >= 3
            // gives 0x1005. Index 0 stays 0.
            for (int n = 1; n < 14; n++)
            {
                if (rest != 0)
                {
                    int top = Integer.highestOneBit(rest);
                    mask |= top;
                    rest &= ~top;
                }
                holdingMask[holding][n] = mask;
            }
        }
    }
}
