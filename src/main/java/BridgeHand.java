import java.util.Vector;

/**
 * The bounds one player keeps of the cards at the table: one SuitState per suit (indexed 0 to 3 as
 * clubs, diamonds, hearts, spades), built from the current game, and the tallies taken from them
 * by seat and suit. Columns 0 to 3 of the tallies are the suits; where a tally has a fifth column
 * it holds the total over all suits.
 */
public class BridgeHand implements BridgeConstants2, BridgeStrings
{
    public BridgePlayer player;
    /** True for the bounds built from the actual cards, false for the inferred bounds. */
    public boolean actual;

    public SuitState[] suitHoldings = new SuitState[4];
    /**
     * suitStates is the same array as suitHoldings, so a write through either is seen through
     * both.
     */
    public SuitState[] suitStates = suitHoldings;
    public SuitState clubs;
    public SuitState diamonds;
    public SuitState hearts;
    public SuitState spades;

    /** Entry cards by seat and suit. */
    public int[][] entries2 = new int[4][5];
    /** Stopper card by seat and suit, -1 for none; column 4 counts the stopped suits. */
    public int[][] stopperCards = new int[4][5];
    /** Length of each stopper by seat and suit. */
    public int[][] stopperCounts = new int[4][5];
    /** Winners by seat and suit. */
    public int[][] winners = new int[4][5];
    /** Cards each seat still holds, by seat and suit. */
    public int[][] minCounts = new int[4][4];
    /** Blocks planned for each seat and suit; null where none was planned. */
    public PriorityLevels[][] blocks = new PriorityLevels[4][4];
    /** True for a seat whose side has no winner left in any suit. */
    public boolean[] lostTrick = new boolean[4];

    /** Name of the player, seat of the trick leader (-1 none) and the player's order in the
     * trick (-1 while not set). */
    public String playerName = "";
    public int leaderSeat = -1;
    public int playOrder = -1;

    public BridgeHand(BridgePlayer player, boolean actual)
    {
        this.player = player;
        this.actual = actual;
        clearTallies();
    }

    private void clearTallies()
    {
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 5; j++)
            {
                entries2[i][j] = 0;
                // Suit columns use -1 for no stopper. Column 4 is a count and starts at 0.
                stopperCards[i][j] = (j < 4) ? -1 : 0;
                stopperCounts[i][j] = 0;
                winners[i][j] = 0;
            }
            lostTrick[i] = false;
        }
    }

    // builds the four suits from the current game; playing takes out the
    // player's own next card, inPlay the cards already played to the trick

    public void update(boolean playing, boolean inPlay)
    {
        playerName = player.getName();
        int seat = player.getSeatIndex();
        TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
        int numCards = 0;
        if (trick != null && trick.getLeader() != null)
        {
            leaderSeat = trick.getLeaderIndex();
            numCards = trick.getCardCount();
        }
        else
        {
            leaderSeat = -1;
        }
        // With no leader, the player's order in the trick is unset (-1).
        playOrder = (leaderSeat == -1) ? -1 : REFLECTION_MATRIX[seat][leaderSeat];
        for (int s = 0; s < SUIT_COUNT; s++)
        {
            suitHoldings[s] = buildSuit(s, seat, numCards, playing, inPlay);
        }
        // The named fields still point at the old suits until they are reassigned here.
        clubs = suitHoldings[0];
        diamonds = suitHoldings[1];
        hearts = suitHoldings[2];
        spades = suitHoldings[3];
        // Winners are counted only once all four suits exist, because countWinners reads every
        // suit.
        for (int s = 0; s < SUIT_COUNT; s++)
        {
            suitHoldings[s].countWinners(suitHoldings);
            suitHoldings[s].tallyTricks();
        }
    }

    private SuitState buildSuit(int s, int seat, int numCards, boolean playing, boolean inPlay)
    {
        SuitState suit = new SuitState(s, leaderSeat, numCards, seat,
            playOrder, SUIT_NAMES_PLURAL_4[s]);
        // Played cards and the player's own card are taken out before the hands and lengths are
        // built, so they count neither.
        suit.initFromGame();
        if (inPlay)
            suit.clearPlayedEntries();
        if (playing)
            suit.removeOwnCard();
        suit.createHands();
        suit.computeLengths();
        suit.computeLengthsFrom(player);
        return suit;
    }

    // a hand and suit that the grid has placed (both bounds set) has its
    // entry flags cleared, since the grid's values now stand for it

    public void clearEntryFlags(PlayGrid grid)
    {
        int[][][] bounds = grid.getCellBounds();
        for (int h = 0; h < 4; h++)
        {
            for (int s = 0; s < SUIT_COUNT; s++)
            {
                if (suitHoldings[s] == null)
                    continue;
                // Only a cell with both bounds set (above -1) is treated as placed.
                if (bounds[h][s][0] > -1 && bounds[h][s][1] > -1)
                {
                    suitHoldings[s].hasEntryFlag[h] = false;
                    suitHoldings[s].mayCreateEntries[h] = false;
                }
            }
        }
    }

    // marks every suit as clean

    public void resetSuits()
    {
        for (int s = 0; s < SUIT_COUNT; s++)
        {
            if (suitHoldings[s] != null)
            {
                suitHoldings[s].isDirty = false;
                suitHoldings[s].cardRemoved = false;
            }
        }
    }

    // rebuilds the suits changed since the last update, then marks all clean

    public void resetDirtySuits()
    {
        int seat = player.getSeatIndex();
        for (int s = 0; s < SUIT_COUNT; s++)
        {
            SuitState suit = suitHoldings[s];
            if (suit != null && suit.isDirty)
            {
                // A rebuild reuses the suit's own trick count and removed-card flag, and always
                // clears the played entries.
                suitHoldings[s] = buildSuit(s, seat, suit.numCardsInTrick, suit.cardRemoved, true);
            }
        }
        clubs = suitHoldings[0];
        diamonds = suitHoldings[1];
        hearts = suitHoldings[2];
        spades = suitHoldings[3];
        for (int s = 0; s < SUIT_COUNT; s++)
        {
            if (suitHoldings[s] != null)
            {
                suitHoldings[s].countWinners(suitHoldings);
                suitHoldings[s].tallyTricks();
            }
        }
        // Clearing the flags after the rebuild means the next call rebuilds only suits changed
        // later.
        resetSuits();
    }

    // recollects the tallies from the suits; playing plans the blocks
    // against the cards of the current trick first

    public void resetBlocks(boolean playing)
    {
        // Cleared first, so only the suits present now fill the tallies.
        clearTallies();
        for (int s = 0; s < SUIT_COUNT; s++)
        {
            SuitState suit = suitHoldings[s];
            if (suit == null)
                continue;
            if (playing)
                suit.updateBlocks();
            suit.collectBlocks(winners, blocks);
            suit.addStatistics(entries2, stopperCards, stopperCounts);
            for (int h = 0; h < 4; h++)
                minCounts[h][s] = suit.suitCounts[h];
        }
        for (int h = 0; h < 4; h++)
        {
            // Column 4 is the total over suits. The seat and its partner from ROTATION_MATRIX
            // together have none.
            lostTrick[h] = winners[h][4] + winners[ROTATION_MATRIX[h][2]][4] == 0;
        }
    }

    // records a card played by the player, named by rank and suit

    public void addCard(String rankName, String suitName)
    {
        // An index from either name list maps to the suit by % 4.
        int s = TextUtils.indexOfIdentity(suitName, SUIT_NAMES_PLURAL_4, SUIT_NAMES_SINGULAR_4);
        if (s < 0 || suitHoldings[s % 4] == null)
            return;
        SuitState suit = suitHoldings[s % 4];
        suit.markCardPlayed(rankName);
        // Marked so that resetDirtySuits rebuilds this suit.
        suit.isDirty = true;
    }

    public void displayCards(BridgePlayer viewer, SeatPanel panel)
    {
        for (int s = 0; s < SUIT_COUNT; s++)
        {
            if (suitHoldings[s] != null)
                suitHoldings[s].acceptVisitor(viewer, panel, s);
        }
    }

    private int lengthOf(int seat, int suit, int qual)
    {
        SuitState suitState = suitHoldings[suit];
        if (suitState == null)
            return 0;
        // qualifier 2 asks for the holding as dealt, any other for the cards still held
        if (qual == 2)
            return suitState.suitLengths[seat];
        return suitState.suitCounts[seat];
    }

    // suits of the seat, longest first; of two equal suits the higher comes first

    private int[] suitsByLength(int seat, int qual)
    {
        // Starting from spades down and moving only past a strictly shorter suit keeps the higher
        // of two equal suits first. Example: clubs 5, spades 4, hearts 4 gives clubs, spades,
        // hearts, diamonds.
        int[] order = {3, 2, 1, 0};
        for (int i = 1; i < 4; i++)
        {
            int suit = order[i];
            int j = i - 1;
            while (j >= 0 && lengthOf(seat, order[j], qual) < lengthOf(seat, suit, qual))
            {
                order[j + 1] = order[j];
                j--;
            }
            order[j + 1] = suit;
        }
        return order;
    }

    public int[] getHeldRow(int seat)
    {
        // Qualifier 1 sorts by the cards still held.
        return suitsByLength(seat, 1);
    }

    // suit of the seat at the given place by length: 0 longest ... 3 shortest

    public int getPlayerByRank(int seat, int place, int qual)
    {
        if (place < 0 || place > 3)
            return -1;
        return suitsByLength(seat, qual)[place];
    }

    // 0 longer major, 1 shorter major, 2 longer minor, 3 shorter minor; of two
    // equal suits the higher counts as the longer

    public int getSuitByRank(int seat, int place, int qual)
    {
        if (place < 0 || place > 3)
            return -1;
        // Places 0 and 1 compare spades (3) with hearts (2). Places 2 and 3 compare diamonds (1)
        // with clubs (0).
        int high = (place < 2) ? 3 : 1;
        int low = high - 1;
        // A tie counts the higher suit as longer.
        boolean highLonger = lengthOf(seat, high, qual) >= lengthOf(seat, low, qual);
        if (place % 2 == 0)
            return highLonger ? high : low;
        return highLonger ? low : high;
    }

    // the trick counts by seat and suit; with highlight mode 1 a count that
    // differs from the player's own bounds is marked

    public void formatCountsNorthSouth(Vector<TextBlock> segments, int highlightMode,
        BridgeHand playerHand)
    {
        String text = Indent.indent + "      ";
        for (int s = 3; s > -1; s--)
            text += TextUtils.padRight(SUIT_NAMES_4_PADDED[s], 10);
        text += "Total";
        segments.addElement(new TextBlock(text));
        segments.addElement(new TextBlock("\n"));
        for (int h = 0; h < 4; h++)
        {
            segments.addElement(new TextBlock(Indent.indent + TextUtils.padRight(SEAT_NAMES_COMPASS[h], 6)));
            // Columns run spades down to clubs, then -1 stands for the total in column 4.
            for (int col = 3; col > -2; col--)
            {
                int s = (col == -1) ? 4 : col;
                int style = 0;
                if (highlightMode == 1 && playerHand != null)
                {
                    int own = playerHand.winners[h][s];
                    // Seats of the same parity are on the same side.
                    boolean ownSide = (h % 2) == (player.getSeatIndex() % 2);
                    // Opponents credited with more winners than the player's bounds give style 6.
                    // The own side credited with fewer gives style 1.
                    if (!ownSide && winners[h][s] > own)
                        style = 6;
                    else if (ownSide && winners[h][s] < own)
                        style = 1;
                }
                segments.addElement(new TextBlock(TextUtils.padRight(winners[h][s], 10), style));
            }
            segments.addElement(new TextBlock("\n"));
        }
    }

    public void appendSuits(Vector<TextBlock> segments, int styleIndex, BridgeHand playerHand)
    {
        for (int s = 3; s > -1; s--)
        {
            if (suitHoldings[s] == null)
                continue;
            SuitState other = (playerHand == null) ? null : playerHand.suitHoldings[s];
            suitHoldings[s].appendReport(segments, styleIndex, other);
        }
    }

    // one comment line per leading seat (own, next, partner, previous) and
    // suit: the winners of the tricks when that seat leads the suit

    public void describeLeads(String[][] comments, int[] counts)
    {
        for (int s = 0; s < SUIT_COUNT; s++)
        {
            SuitState suit = suitHoldings[s];
            if (counts != null)
                counts[s] = (suit == null) ? 0 : suit.cardCount;
            HandPlay[] hands = (suit == null) ? new HandPlay[4]
                : new HandPlay[] {suit.ownHand, suit.nextHand, suit.partnerHand, suit.prevHand};
            for (int k = 0; k < 4; k++)
            {
                HandPlay hand = hands[k];
                if (hand == null || hand.formatTrickWinners().isEmpty())
                    comments[s][k] = "";
                else
                    comments[s][k] = SEAT_LETTERS_UPPER[hand.whoFirst] + " leads: "
                        + hand.formatTrickWinners();
            }
        }
    }

    public Vector<TextBlock> formatEntries()
    {
        Vector<TextBlock> segments = new Vector<TextBlock>();
        for (int s = 3; s > -1; s--)
        {
            if (suitHoldings[s] != null)
                suitHoldings[s].appendEntryReport(segments);
        }
        return segments;
    }

    public Vector<TextBlock> formatTrickComments(String trickOrdinal, int styleIndex,
        int highlightMode, BridgeHand playerHand)
    {
        Vector<TextBlock> segments = new Vector<TextBlock>();
        segments.addElement(new TextBlock(Indent.indent + "Trick " + trickOrdinal, 320));
        segments.addElement(new TextBlock("\n"));
        formatCountsNorthSouth(segments, highlightMode, playerHand);
        appendSuits(segments, styleIndex, playerHand);
        return segments;
    }
}
