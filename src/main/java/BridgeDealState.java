/*
 * Holds a list of card values with the hand that holds each, renumbers the holders of one trick as
 * positions after the trick leader, and derives from them the contested trick count, each hand's
 * extreme indices and the alternating runs of the two partnerships. initFromDeal fills the arrays
 * and counts directly; setCardArrays followed by analyzeDeal is the other route. analyzeDeal runs
 * computeSuitExtremes and then one of buildOddBlocks or buildEvenBlocks, whose ResultSummary runs
 * are read by checkP4Finished and describeBlocks and have the same shape that choosePlayOdd and
 * choosePlayEven take. The check methods record their outcomes as words in funcNames. The print
 * and append methods turn this state into console lines or TextBlock rows, optionally side by side
 * with a second state, and return the shared BridgeGameMain.startupStage counter or Indent level
 * to where they found it.
 */
import java.util.Vector;

public class BridgeDealState extends CardHand
    implements BridgeConstants2, BridgeBidConstants, NumericConstants,
               BridgeConstants {

    /**
     * Labels for sideWinner where the output uses this table, so sideWinner must be 0 or 1
     * whenever it is printed through it.
     */
    public static final String[] sideNames = {"ns", "ew"};

    /**
     * Seat set only through setWhoLeadsNext and shown in the output headers; -1 means not set.
     */
    protected int whoLeadsNext = -1;
    /**
     * The shorter of the longest holding on the leader's side (positions 0 and 2) and the longest
     * on the other side (positions 1 and 3), set by initFromDeal and again by analyzeDeal.
     */
    public int numContestedTricks;

    /**
     * Set by computeSuitExtremes: lowCardN ends as the largest index held by position N, or -1
     * when that position holds nothing.
     */
    public int lowCard0;
    public int lowCard1;
    public int lowCard2;
    public int lowCard3;
    /**
     * highCardN ends as the smallest index held by position N, or -1; both groups are refreshed
     * together on every analyzeDeal.
     */
    public int highCard0;
    public int highCard1;
    public int highCard2;
    public int highCard3;

    /**
     * True when the card at index 0 belongs to position 0 or 2, so the runs start with an odd
     * block; it chooses the builder in analyzeDeal and the row layout in describeBlocks.
     */
    public boolean leadsOdd;

    /**
     * oddBlockN is the Nth run of positions 0 and 2 in index order; slots after the first empty
     * run stay null.
     */
    public ResultSummary oddBlock1;
    public ResultSummary oddBlock2;
    public ResultSummary oddBlock3;
    public ResultSummary oddBlock4;
    public ResultSummary oddBlock5;

    /**
     * evenBlockN is the Nth run of positions 1 and 3 in the same alternating sequence.
     */
    public ResultSummary evenBlock1;
    public ResultSummary evenBlock2;
    public ResultSummary evenBlock3;
    public ResultSummary evenBlock4;
    public ResultSummary evenBlock5;

    /**
     * Space-separated record of check outcomes: addFuncName appends a plain name,
     * addNegatedFuncName a name prefixed with '!', each at most once.
     */
    public String funcNames = "";
    /**
     * Shown by the output methods; this class never assigns it.
     */
    public String whereSet;

    /**
     * Indices into cardValues of the cards that matched play[5] to play[8] in initFromDeal; -1
     * until a match is found.
     */
    public int bestPlay0 = -1;
    public int bestPlay1 = -1;
    public int bestPlay2 = -1;
    public int bestPlay3 = -1;

    /**
     * Indices chosen by choosePlayOdd and choosePlayEven; -1 means no choice and is what
     * resetPlays restores.
     */
    public int lowPlayOdd = -1;
    public int lowPlayEven = -1;
    public int highPlayOdd = -1;
    public int highPlayEven = -1;

    /**
     * Copied from play[0], play[9] and play[10] by initFromDeal; trickLeader selects the
     * ROTATION_MATRIX row used both to renumber holders and to name seats in output.
     */
    public int trickLeader = -1;
    public int trickWinner = -1;
    public int sideWinner = -1;

    /**
     * Free text appended to the header line of the output methods.
     */
    public String comment = "";
    public String debugMessage = "";

    /**
     * Passes the allocation size to CardHand; initFromDeal later replaces the arrays with exactly
     * sized ones, and setCardArrays swaps in the caller's.
     */
    public BridgeDealState(int cardsAllocated) {
        super(cardsAllocated);
    }

    public void setWhoLeadsNext(int seat) {
        whoLeadsNext = seat;
    }

    public void doNothing() {
    }

    /**
     * Adopts the caller's arrays by reference, so later writes through either side are seen by
     * both. cardCount and topIndex are left unchanged here, so analyzeDeal must follow with the
     * matching counts before the extremes or blocks mean anything. owners is read as positions 0
     * to 3, the same numbering initFromDeal produces.
     */
    public void setCardArrays(int[] cardHeld, int[] whoHolds, int[] suitLen) {
        this.cardValues = cardHeld;
        this.owners = whoHolds;
        this.suitLengths = suitLen;
    }

    /**
     * Builds a compact state from parallel input arrays: entry j of newSn is a card value and
     * entry j of newWh its holding seat, with -1 marking an empty slot, and only the first take
     * entries are read. play supplies the leader at 0, the four best cards at 5 to 8, the winning
     * seat at 9 and the winning side at 10. Holders are then renumbered as positions after the
     * leader and counted into suitLengths, and numContestedTricks is derived from those counts.
     */
    public void initFromDeal(
        int[] newSn, int[] newWh, int[] play, int take,
        int r5)
    {

        // A first pass counts the filled slots so the arrays below can be sized exactly.
        cardCount = 0;
        for (int j = 0; j < take; j++) {
            if (newWh[j] > -1) {
                cardCount++;
            }
        }

        // With no filled slots the method returns before touching the arrays, trickLeader or
        // numContestedTricks, so they all keep their previous values.
        if (cardCount == 0) {
            return;
        }

        // topIndex is the last valid index of the compacted arrays, which computeSuitExtremes uses
        // for its backward scan.
        topIndex = cardCount - 1;
        cardValues = new int[cardCount];
        owners = new int[cardCount];
        playOrder = new int[cardCount];

        // suitLengths is rebuilt from zero so counts from a previous deal never carry over.
        suitLengths = new int[4];
        for (int j = 0; j < 4; j++) {
            suitLengths[j] = 0;
        }

        // inner is the next free slot, so the compacted order follows the input order with empty
        // slots dropped. Example: newWh = 2,-1,0 with take = 3 gives owners 2,0 before
        // renumbering.
        int inner = 0;
        for (int j = 0; j < take; j++) {
            if (newWh[j] > -1) {
                cardValues[inner] = newSn[j];
                owners[inner] = newWh[j];
                // playOrder keeps the original seat numbers, because only owners is renumbered
                // below.
                playOrder[inner] = newWh[j];

                // The else-if chain lets one card fill at most one of the four bestPlay fields; a
                // field whose card is not found keeps its previous value.
                if (newSn[j] == play[5]) {
                    bestPlay0 = inner;
                }
                else if (newSn[j] == play[6]) {
                    bestPlay1 = inner;
                }
                else if (newSn[j] == play[7]) {
                    bestPlay2 = inner;
                }
                else if (newSn[j] == play[8]) {
                    bestPlay3 = inner;
                }

                inner++;
            }
        }

        // These are read from fixed positions of play; indices 1 to 4 are not used by this method.
        trickLeader = play[0];
        trickWinner = play[9];
        sideWinner = play[10];

        // p1 is the leader itself and p2 to p4 come from columns 1 to 3 of the leader's
        // ROTATION_MATRIX row, giving the seats in the order the relabelling uses.
        int p1 = trickLeader;
        int p2 = ROTATION_MATRIX[trickLeader][1];
        int p3 = ROTATION_MATRIX[trickLeader][2];
        int p4 = ROTATION_MATRIX[trickLeader][3];

        // Replaces each seat with its position after the leader, 0 to 3, and counts cards per
        // position. A holder matching none of the four keeps its seat number and is not counted.
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == p1) {
                owners[j] = 0;
                suitLengths[0]++;
            }
            else if (owners[j] == p2) {
                owners[j] = 1;
                suitLengths[1]++;
            }
            else if (owners[j] == p3) {
                owners[j] = 2;
                suitLengths[2]++;
            }
            else if (owners[j] == p4) {
                owners[j] = 3;
                suitLengths[3]++;
            }
        }

        int suitA;
        int suitB;
        int numTricks;

        // suitA is the longer holding of positions 0 and 2, the leader's side.
        if (suitLengths[0] > suitLengths[2]) {
            suitA = suitLengths[0];
        }
        else {
            suitA = suitLengths[2];
        }

        // suitB is the longer holding of positions 1 and 3; when position 3 holds nothing the
        // result is simply position 1's count.
        if (suitLengths[3] == 0) {
            suitB = suitLengths[1];
        }
        else if (suitLengths[1] > suitLengths[3]) {
            suitB = suitLengths[1];
        }
        else {
            suitB = suitLengths[3];
        }

        // The shorter of the two sides' longest holdings is taken. Example: counts 3,2,1,0 give
        // suitA = 3, suitB = 2 and numContestedTricks = 2.
        if (suitA > suitB) {
            numTricks = suitB;
        }
        else {
            numTricks = suitA;
        }

        numContestedTricks = numTricks;
    }

    /**
     * Recomputes the derived state from owners, cardValues and suitLengths already in place, as
     * after setCardArrays. computeSuitExtremes scans indices 0 to newCardCount - 1 forward and
     * newTopIndex down to 0 backward, so newTopIndex should be newCardCount - 1, as initFromDeal
     * keeps it, or the two scans cover different cards.
     */
    public void analyzeDeal(int newCardCount, int newTopIndex) {

        cardCount = newCardCount;
        topIndex = newTopIndex;

        int leadSideLength;
        int otherSideLength;
        int numTricks;
        int g;

        // This is the same max/min rule as in initFromDeal. For example, with counts 2,3,2,1,
        // leadSideLength = 2, otherSideLength = 3, and numContestedTricks = 2.
        if (suitLengths[2] > suitLengths[0]) {
            leadSideLength = suitLengths[2];
        }
        else {
            leadSideLength = suitLengths[0];
        }

        if (suitLengths[3] > suitLengths[1]) {
            otherSideLength = suitLengths[3];
        }
        else {
            otherSideLength = suitLengths[1];
        }

        if (leadSideLength > otherSideLength) {
            numTricks = otherSideLength;
        }
        else {
            numTricks = leadSideLength;
        }

        numContestedTricks = numTricks;

        // Extremes are refreshed in the same call as the blocks, so checkP2Finished and
        // checkP4Finished read values for the same cards.
        computeSuitExtremes();

        // The holder of index 0 picks the layout: position 0 or 2 starts with an odd run, any
        // other value with an even run. buildEvenBlocks dereferences evenBlock1 at once, so in
        // that case owners[0] must be 1 or 3.
        if (owners[0] == 0 ||
            owners[0] == 2)
        {
            g = 1;
        }
        else {
            g = 0;
        }

        if (g == 1) {
            leadsOdd = true;
            buildOddBlocks();
        }
        else {
            leadsOdd = false;
            buildEvenBlocks();
        }

    }

    /**
     * Stores the array reference in the inherited playedCards field; nothing else in this class
     * reads that field.
     */
    public void setCardRanks(int[] cardRanks) {
        this.playedCards = cardRanks;
    }

    /**
     * The forward pass keeps overwriting, so each lowCardN ends as the largest index held by
     * position N; the backward pass from topIndex ends with the smallest. Any owner other than 0,
     * 1 or 2 is counted as position 3. Example: owners 0,1,0,3 give lowCard0 = 2, highCard0 = 0,
     * lowCard1 = highCard1 = 1, lowCard2 = highCard2 = -1 and lowCard3 = highCard3 = 3.
     */
    protected void computeSuitExtremes() {
        int j;

        // All low values start at -1 so a position with no cards reports -1 rather than a value
        // from an earlier deal.
        lowCard0 = -1;
        lowCard1 = -1;
        lowCard2 = -1;
        lowCard3 = -1;
        for (j = 0; j < cardCount; j++) {
            if (owners[j] == 0) {
                lowCard0 = j;
            }
            else if (owners[j] == 1) {
                lowCard1 = j;
            }
            else if (owners[j] == 2) {
                lowCard2 = j;
            }
            else {
                lowCard3 = j;
            }
        }

        highCard0 = -1;
        highCard1 = -1;
        highCard2 = -1;
        highCard3 = -1;
        // topIndex must be below owners.length, since the scan starts there.
        for (j = topIndex; j > -1; j--) {
            if (owners[j] == 0) {
                highCard0 = j;
            }
            else if (owners[j] == 1) {
                highCard1 = j;
            }
            else if (owners[j] == 2) {
                highCard2 = j;
            }
            else {
                highCard3 = j;
            }
        }

    }

    /**
     * Splits owners into alternating runs beginning with positions 0 and 2 at index 0: each read
     * starts where the previous run ended, and the chain stops at the first empty run, leaving the
     * later slots null. At most five runs of each kind are read. All ten fields are cleared first
     * so nothing from an earlier analysis survives a shorter chain.
     */
    protected void buildOddBlocks() {
        oddBlock1 = null;
        oddBlock2 = null;
        oddBlock3 = null;
        oddBlock4 = null;
        oddBlock5 = null;
        evenBlock1 = null;
        evenBlock2 = null;
        evenBlock3 = null;
        evenBlock4 = null;
        evenBlock5 = null;

        // readOddBlock(0) is used without a null check; analyzeDeal calls this builder only when
        // owners[0] is 0 or 2, so the first run holds at least one card.
        oddBlock1 = readOddBlock(0);
        int start1 = oddBlock1.oddRunLength;

        // Example: owners 0,2,1,0,3 give oddBlock1 over indices 0-1 (code 13), evenBlock1 at 2
        // (code 2), oddBlock2 at 3 (code 1) and evenBlock2 at 4 (code 4); readOddBlock(5) then
        // finds no cards, returns null and ends the chain.
        evenBlock1 = readEvenBlock(start1);
        if (evenBlock1 == null) {
            return;
        }
        // Each start is the previous start plus the length of the run just read, so runs never
        // overlap.
        int start2 = start1 + evenBlock1.evenRunLength;

        oddBlock2 = readOddBlock(start2);
        if (oddBlock2 == null) {
            return;
        }
        int start3 = start2 + oddBlock2.oddRunLength;

        evenBlock2 = readEvenBlock(start3);
        if (evenBlock2 == null) {
            return;
        }
        int start4 = start3 + evenBlock2.evenRunLength;

        oddBlock3 = readOddBlock(start4);
        if (oddBlock3 == null) {
            return;
        }
        int start5 = start4 + oddBlock3.oddRunLength;

        evenBlock3 = readEvenBlock(start5);
        if (evenBlock3 == null) {
            return;
        }
        int start6 = start5 + evenBlock3.evenRunLength;

        oddBlock4 = readOddBlock(start6);
        if (oddBlock4 == null) {
            return;
        }
        int start7 = start6 + oddBlock4.oddRunLength;

        evenBlock4 = readEvenBlock(start7);
        if (evenBlock4 == null) {
            return;
        }
        int start8 = start7 + evenBlock4.evenRunLength;

        oddBlock5 = readOddBlock(start8);
        if (oddBlock5 == null) {
            return;
        }
        int start9 = start8 + oddBlock5.oddRunLength;

        // The last read is not followed by anything, so it needs no check; evenBlock5 may still
        // come back null.
        evenBlock5 = readEvenBlock(start9);

    }

    /**
     * Mirror of buildOddBlocks for a deal whose first card belongs to position 1 or 3: even runs
     * come first, so evenBlockN precedes oddBlockN and oddBlock5 is the final read.
     */
    protected void buildEvenBlocks() {
        evenBlock1 = null;
        evenBlock2 = null;
        evenBlock3 = null;
        evenBlock4 = null;
        evenBlock5 = null;
        oddBlock1 = null;
        oddBlock2 = null;
        oddBlock3 = null;
        oddBlock4 = null;
        oddBlock5 = null;

        // evenBlock1 is dereferenced on the next line, so owners[0] must be 1 or 3 when this
        // builder runs.
        evenBlock1 = readEvenBlock(0);
        int start1 = evenBlock1.evenRunLength;

        oddBlock1 = readOddBlock(start1);
        if (oddBlock1 == null) {
            return;
        }
        int start2 = start1 + oddBlock1.oddRunLength;

        evenBlock2 = readEvenBlock(start2);
        if (evenBlock2 == null) {
            return;
        }
        int start3 = start2 + evenBlock2.evenRunLength;

        oddBlock2 = readOddBlock(start3);
        if (oddBlock2 == null) {
            return;
        }
        int start4 = start3 + oddBlock2.oddRunLength;

        evenBlock3 = readEvenBlock(start4);
        if (evenBlock3 == null) {
            return;
        }
        int start5 = start4 + evenBlock3.evenRunLength;

        oddBlock3 = readOddBlock(start5);
        if (oddBlock3 == null) {
            return;
        }
        int start6 = start5 + oddBlock3.oddRunLength;

        evenBlock4 = readEvenBlock(start6);
        if (evenBlock4 == null) {
            return;
        }
        int start7 = start6 + evenBlock4.evenRunLength;

        oddBlock4 = readOddBlock(start7);
        if (oddBlock4 == null) {
            return;
        }
        int start8 = start7 + oddBlock4.oddRunLength;

        evenBlock5 = readEvenBlock(start8);
        if (evenBlock5 == null) {
            return;
        }
        int start9 = start8 + evenBlock5.evenRunLength;

        oddBlock5 = readOddBlock(start9);

    }

    /*
     * Scans owners from the given index while the cards belong to the first
     * or third hand and summarises that run into the result object.
     * Returns null if the run is empty.
     */
    private ResultSummary readOddBlock(int firstIndex) {

        ResultSummary result = new ResultSummary();

        // The scan stops at the first card of position 1 or 3, at the end of owners, or at index
        // 13, whichever comes first; a firstIndex at or past that limit reads nothing and yields
        // null. Because each match overwrites, bid1Level and bid1Suit end as the last index and
        // value of position 0 inside the run, and bid2Level and bid2Suit likewise for position 2.
        for (int j = firstIndex; j < 13 && j < owners.length; j++) {
            if (owners[j] == 0) {
                result.bid1Level = j;
                result.bid1Suit = cardValues[j];
                result.firstHandCount++;
            }
            else if (owners[j] == 2) {
                result.bid2Level = j;
                result.bid2Suit = cardValues[j];
                result.thirdHandCount++;
            }
            else {
                break;
            }
        }

        // The code stored in handsCode says which hands appear in the run: 13 means both hands 0
        // and 2, 1 means only hand 0, and 3 means only hand 2. oddRunLength is the run's length.
        if (result.firstHandCount > 0) {
            if (result.thirdHandCount > 0) {
                result.oddRunLength = result.firstHandCount + result.thirdHandCount;
                result.handsCode = 13;
            }
            else {
                result.oddRunLength = result.firstHandCount;
                result.handsCode = 1;
            }
        }
        else if (result.thirdHandCount > 0) {
            result.oddRunLength = result.thirdHandCount;
            result.handsCode = 3;
        }
        else {
            return null;
        }

        return result;

    }

    /*
     * Same as readOddBlock for the second and fourth hands.
     */
    private ResultSummary readEvenBlock(int firstIndex) {

        ResultSummary result = new ResultSummary();

        // Same scan for positions 1 and 3: the bid3 fields end with the last card of position 1 in
        // the run and the bid4 fields with the last card of position 3; a card of position 0 or 2
        // ends the run.
        for (int j = firstIndex; j < 13 && j < owners.length; j++) {
            if (owners[j] == 1) {
                result.bid3Level = j;
                result.bid3Suit = cardValues[j];
                result.secondHandCount++;
            }
            else if (owners[j] == 3) {
                result.bid4Level = j;
                result.bid4Suit = cardValues[j];
                result.fourthHandCount++;
            }
            else {
                break;
            }
        }

        // The code stored in handsCode says which hands appear in the run: 24 means both hands 1
        // and 3, 2 means only hand 1, and 4 means only hand 3. evenRunLength is the run's length.
        if (result.secondHandCount > 0) {
            if (result.fourthHandCount > 0) {
                result.evenRunLength = result.secondHandCount + result.fourthHandCount;
                result.handsCode = 24;
            }
            else {
                result.evenRunLength = result.secondHandCount;
                result.handsCode = 2;
            }
        }
        else if (result.fourthHandCount > 0) {
            result.evenRunLength = result.fourthHandCount;
            result.handsCode = 4;
        }
        else {
            return null;
        }

        return result;

    }

    /**
     * choosePlayOdd and choosePlayEven each set only one field of their pair, so the other keeps
     * its old value unless this runs first.
     */
    protected void resetPlays() {
        lowPlayOdd = -1;
        lowPlayEven = -1;
        highPlayOdd = -1;
        highPlayEven = -1;
    }

    /**
     * Chooses one card from an odd run. When both positions appear, position 2's last card goes to
     * highPlayOdd only if position 2 is shorter than position 0 and either limit is 4 or position
     * 2 is also shorter than position 1; otherwise position 0's last card goes to lowPlayOdd. A
     * limit of 2 and any limit other than 4 follow the same rule. A run with only position 0 sets
     * lowPlayOdd, and any other run sets highPlayOdd from bid2Level.
     */
    protected void choosePlayOdd(ResultSummary result, int limit) {

        // A level above -1 is taken to mean the position appears in the run. Example: counts
        // 3,2,1,0 with both present and limit 2: 1 < 3 and 1 < 2, so highPlayOdd = bid2Level; with
        // counts 3,1,1,0 the second test fails and lowPlayOdd = bid1Level.
        if (result.bid1Level > -1 && result.bid2Level > -1) {
            if (suitLengths[2] < suitLengths[0]) {
                if (limit == 2) {
                    if (suitLengths[2] < suitLengths[1]) {
                        highPlayOdd = result.bid2Level;
                    }
                    else {
                        lowPlayOdd = result.bid1Level;
                    }
                }
                else if (limit == 4) {
                    highPlayOdd = result.bid2Level;
                }
                else if (suitLengths[2] < suitLengths[1]) {
                    highPlayOdd = result.bid2Level;
                }
                else {
                    lowPlayOdd = result.bid1Level;
                }
            }
            else {
                lowPlayOdd = result.bid1Level;
            }
        }
        else if (result.bid1Level > -1) {
            lowPlayOdd = result.bid1Level;
        }
        else {
            highPlayOdd = result.bid2Level;
        }
    }

    /**
     * Even-run counterpart: with both positions present, position 3's last card goes to
     * highPlayEven when position 3 is shorter than position 1, otherwise position 1's last card
     * goes to lowPlayEven. A run with only position 1 sets lowPlayEven; any other run sets
     * highPlayEven from bid4Level.
     */
    protected void choosePlayEven(ResultSummary result) {

        if (result.bid3Level > -1 && result.bid4Level > -1) {
            if (suitLengths[3] < suitLengths[1]) {
                highPlayEven = result.bid4Level;
            }
            else {
                lowPlayEven = result.bid3Level;
            }
        }
        else if (result.bid3Level > -1) {
            lowPlayEven = result.bid3Level;
        }
        else {
            highPlayEven = result.bid4Level;
        }

    }

    /**
     * Returns true and records p2IsFinished when position 1 holds nothing or fails the test below;
     * returns false and records !p2IsFinished when position 0's lowCard index, and those of
     * positions 2 and 3 when they hold cards, are all at or past position 1's highCard index.
     * computeSuitExtremes must have run first.
     */
    protected boolean checkP2Finished() {
        if (suitLengths[1] == 0) {
            return addFuncName("p2IsFinished");
        }

        // Example: owners 1,0,2 give highCard1 = 0, lowCard0 = 1, lowCard2 = 2 and lowCard3 = -1,
        // so every test holds and the result is false. If position 0 holds nothing, lowCard0 is -1
        // and the first test already fails.
        if ((lowCard0 >= highCard1) &&
            (lowCard2 <= -1 || lowCard2 >= highCard1) &&
            (lowCard3 <= -1 || lowCard3 >= highCard1))
        {
            return addNegatedFuncName("p2IsFinished");
        }
        else {
            return addFuncName("p2IsFinished");
        }

    }

    /**
     * Same index test for position 3 against positions 0, 1 and 2, with one exception that turns a
     * pass into true: position 3 holds exactly one card, neither evenBlock1 nor evenBlock2
     * contains position 3, and both oddBlock1 and oddBlock2 contain position 2.
     */
    protected boolean checkP4Finished() {
        if (suitLengths[3] == 0) {
            return addFuncName("p4IsFinished");
        }

        if ((lowCard0 >= highCard3) &&
            (lowCard1 <= -1 || lowCard1 >= highCard3) &&
            (lowCard2 <= -1 || lowCard2 >= highCard3))
        {
            // The four blocks are read directly in this branch, so all of them must have been
            // built whenever position 3 holds a single card that passes the index tests.
            if (suitLengths[3] == 1 &&
                evenBlock1.fourthHandCount + evenBlock2.fourthHandCount == 0 &&
                oddBlock1.thirdHandCount > 0 &&
                oddBlock2.thirdHandCount > 0) {

                return addFuncName("p4IsFinished");
            }
            else {
                return addNegatedFuncName("p4IsFinished");
            }
        }
        else {
            return addFuncName("p4IsFinished");
        }

    }

    /**
     * Walks down from limit and returns the first index held by position 3, which is the largest
     * such index not above limit, or -1 if there is none. limit must be a valid index into owners;
     * a limit of -1 returns -1 at once.
     */
    protected int findLastCard4th(int limit) {

        for (int j = limit; j > -1; j--) {
            if (owners[j] == 3) {
                return j;
            }
        }

        return -1;
    }

    /**
     * Appends the name once and always returns true, so a check can return its result directly.
     * The test is a substring search, so once ' !name' is recorded the plain name is found inside
     * it and is not added: with funcNames ' !p2IsFinished', addFuncName of p2IsFinished leaves it
     * unchanged.
     */
    protected boolean addFuncName(String funcName) {

        if (funcNames.indexOf(funcName) < 0) {
            funcNames = funcNames + " " + funcName;
        }

        return true;
    }

    /**
     * Records the name with a '!' prefix once and always returns false, the negative counterpart
     * of addFuncName. Its search includes the space and '!', so an earlier plain entry of the same
     * name does not block it.
     */
    protected boolean addNegatedFuncName(String funcName) {

        if (funcNames.indexOf(" !" + funcName) < 0) {
            funcNames = funcNames + " !" + funcName;
        }

        return false;
    }

    /**
     * Prints the whole state to standard output, one labelled line per group of fields, each
     * prefixed by TextUtils.indent(). startupStage is raised on entry and lowered by the same
     * amount before returning, so the lines in between print with it one higher and it ends
     * unchanged.
     */
    public void printState() {

        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "numContestedTricks = " +
            numContestedTricks + "  whoLeadsNext = " + whoLeadsNext +
            "  " + comment);

        String line1 = TextUtils.indent() + "cardHeld = ";
        String line2 = TextUtils.indent() + "whoHolds = ";
        // cardName and holderName print '-' for entries of -1, so empty slots show as dashes.
        for (int j = 0; j < cardCount; j++) {
            line1 = line1 + cardName(cardValues[j]);
            line2 = line2 + holderName(owners[j]);
        }
        System.out.println(line1);
        System.out.println(line2);

        String line3 = TextUtils.indent() + " suitLen = ";
        for (int j = 0; j < 4; j++) {
            line3 = line3 + suitLengths[j];
        }
        // l and h show the cards at the extreme indices; cardNameAt gives '-' for a position with
        // no cards and '?' for a slot holding -1.
        line3 = line3 +
            "  l = " + cardNameAt(lowCard0) + cardNameAt(lowCard1) +
            cardNameAt(lowCard2) + cardNameAt(lowCard3) + "  h = " +
            cardNameAt(highCard0) + cardNameAt(highCard1) +
            cardNameAt(highCard2) + cardNameAt(highCard3);
        System.out.println(line3);

        printDebugCardLists();

        String line4 = TextUtils.indent() + "bestPlay = " +
            cardNameAt(bestPlay0) + " " + cardNameAt(bestPlay1) + " " +
            cardNameAt(bestPlay2) + " " + cardNameAt(bestPlay3);
        // Winner and side are looked up only when both are set, since -1 would be an invalid array
        // index.
        if (trickWinner != -1 && sideWinner != -1) {
            line4 = line4 + "  winner = " + SEAT_LETTERS_LOWER[trickWinner] +
                "  sideWinner = " + sideNames[sideWinner];
        }
        else {
            line4 = line4 + "  winner = not set  sideWinner == not set";
        }
        System.out.println(line4);

        String line5 = TextUtils.indent() + "whereSet = " + whereSet;
        System.out.println(line5);

        // pxcard, lx and hx print the indices themselves through pxCardName rather than the cards
        // at them.
        String line6 = TextUtils.indent() + "  pxcard = " +
            pxCardName(bestPlay0) + " " + pxCardName(bestPlay1) +
            " " + pxCardName(bestPlay2) + " " + pxCardName(bestPlay3);

        line6 = line6 + "  lx = " +
            pxCardName(lowCard0) + " " +
            pxCardName(lowCard1) + " " + pxCardName(lowCard2) + " " +
            pxCardName(lowCard3);

        line6 = line6 + "  hx = " +
            pxCardName(highCard0) + " " +
            pxCardName(highCard1) + " " + pxCardName(highCard2) + " " +
            pxCardName(highCard3);

        System.out.println(line6);

        String line7 = TextUtils.indent() + "   split = " + describeSplit();
        System.out.println(line7);

        String line8 = TextUtils.indent() + "         = " + describeSplitNumbered();
        System.out.println(line8);

        String line9 = TextUtils.indent() + "  blocks = ";
        if (oddBlock1 != null) {
            line9 = line9 + "tdOdd1 = " + oddBlock1.firstHandCount + " " +
                oddBlock1.thirdHandCount;
        }
        if (oddBlock1 != null && evenBlock1 != null) {
            line9 = line9 + " ";
        }
        if (evenBlock1 != null) {
            line9 = line9 + "tdEvn1 = " + evenBlock1.secondHandCount + " " +
                evenBlock1.fourthHandCount;
        }
        System.out.println(line9);

        String line10 = TextUtils.indent() + "   funcs = ";
        // funcNames is printed two words per line; word positions start at 1, so each pass covers
        // words j and j+1, as in 1-2, 3-4.
        int funcCount = TextUtils.wordCount(funcNames);
        if (funcCount != 0) {
            for (int j = 1; j <= funcCount; j += 2) {
                line10 = line10 + TextUtils.getWord(funcNames, j) + " " +
                    TextUtils.getWord(funcNames, j+1);

                System.out.println(line10);
                line10 = TextUtils.indent() + "   funcs = ";
            }
        }
        else {
            System.out.println(line10);
        }

        String line12 = TextUtils.indent() + "  dbgMg2 = " + debugMessage;
        System.out.println(line12);

        BridgeGameMain.startupStage--;
    }

    /**
     * Adds this state's report to block as TextBlock rows, each preceded by its own newline block.
     * When another is given, each row holds this state's text padded to gap columns followed by
     * the matching text for another, so two states can be compared side by side. Indent is raised
     * after the header row and lowered at the end, so the detail rows sit one level deeper.
     */
    public void appendState(Vector<TextBlock> block, BridgeDealState another,
        int gap, int level)
    {

        int j;
        String s0_1;
        String s0_2;

        s0_1 = Indent.indent + "numContestedTricks = " + numContestedTricks +
            "  whoLeadsNext = " + whoLeadsNext + "  " + comment;

        if (another != null) {
            s0_2 = TextUtils.padRight(s0_1, gap) +
                Indent.indent + "numContestedTricks = " +
                another.numContestedTricks + "  whoLeadsNext = " +
                another.whoLeadsNext + "  " + another.comment;
        }
        else {
            s0_2 = s0_1;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s0_2, level));
        Indent.increaseIndent();

        String s1_1 = Indent.indent + "cardHeld = ";
        String s2_1 = Indent.indent + "whoHolds = ";
        // Slots holding -1 are skipped here, unlike printState, so cardHeld and whoHolds list only
        // real cards and stay the same length.
        for (j = 0; j < cardCount; j++) {
            int t = cardValues[j];
            if (t > -1) {
                s1_1 = s1_1 + cardName(t);
                s2_1 = s2_1 + SEAT_LETTERS_UPPER[owners[j]];
            }
        }

        String s1_2;
        String s2_2;

        if (another != null) {
            s1_1 = TextUtils.padRight(s1_1, gap);
            s2_1 = TextUtils.padRight(s2_1, gap);

            s1_2 = s1_1 + Indent.indent + "cardHeld = ";
            s2_2 = s2_1 + Indent.indent + "whoHolds = ";

            for (j = 0; j < another.cardCount; j++) {
                int t = another.cardValues[j];
                if (t > -1) {
                    s1_2 = s1_2 + cardName(t);
                    s2_2 = s2_2 + SEAT_LETTERS_UPPER[another.owners[j]];
                }
            }
        }
        else {
            s1_2 = s1_1;
            s2_2 = s2_1;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s1_2, level));

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s2_2, level));

        String s3_1 = Indent.indent + " suitLen = ";
        for (j = 0; j < 4; j++) {
            s3_1 = s3_1 + suitLengths[j];
        }

        s3_1 = s3_1 +
            "  l = " + cardNameAt(lowCard0) + cardNameAt(lowCard1) +
            cardNameAt(lowCard2) + cardNameAt(lowCard3) + "  h = " +
            cardNameAt(highCard0) + cardNameAt(highCard1) +
            cardNameAt(highCard2) + cardNameAt(highCard3);

        String s3_2;
        if (another != null) {
            s3_1 = TextUtils.padRight(s3_1, gap);
            s3_2 = s3_1 + Indent.indent + " suitLen = ";
            for (j = 0; j < 4; j++) {
                s3_2 = s3_2 + another.suitLengths[j];
            }

            // cardNameAt with another reads another's cardValues, because its extreme indices
            // refer to its own arrays.
            s3_2 = s3_2 +
                "  l = " + cardNameAt(another, another.lowCard0) +
                cardNameAt(another, another.lowCard1) +
                cardNameAt(another, another.lowCard2) +
                cardNameAt(another, another.lowCard3) + "  h = " +
                cardNameAt(another, another.highCard0) +
                cardNameAt(another, another.highCard1) +
                cardNameAt(another, another.highCard2) +
                cardNameAt(another, another.highCard3);

        }
        else {
            s3_2 = s3_1;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s3_2, level));

        appendCardLists(block, another, gap, level);

        String s8_1 = Indent.indent + "bestPlay = " + cardNameAt(bestPlay0) +
            " " + cardNameAt(bestPlay1) + " " + cardNameAt(bestPlay2) + " " +
            cardNameAt(bestPlay3);

        // trickWinner and sideWinner are indexed directly on this line, so both must be set before
        // this method runs.
        s8_1 = s8_1 + "  winner = " + SEAT_LETTERS_LOWER[trickWinner] +
            "  sideWinner = " + sideNames[sideWinner];

        String s8_2;

        // another's column is added only when its trickWinner is set; otherwise the row shows this
        // state alone.
        if (another != null && another.trickWinner > -1) {
            s8_1 = TextUtils.padRight(s8_1, gap);
            s8_2 = s8_1 + Indent.indent + "bestPlay = " +
                cardNameAt(another, another.bestPlay0) + " " +
                cardNameAt(another, another.bestPlay1) + " " +
                cardNameAt(another, another.bestPlay2) + " " +
                cardNameAt(another, another.bestPlay3);

            s8_2 = s8_2 + "  winner = " +
                SEAT_LETTERS_LOWER[another.trickWinner] +
                "  sideWinner = " + sideNames[another.sideWinner];

        }
        else {
            s8_2 = s8_1;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s8_2, level));

        appendSummary(block, another, gap, level);

        Indent.decreaseIndent();
    }

    /**
     * Adds one row with no preceding newline block: the leader's seat letter, the four best cards,
     * and the winner letter when set, plus the same for another when its winner is set.
     * trickLeader must be a valid index into SEAT_LETTERS_LOWER.
     */
    public void appendBestPlays(Vector<TextBlock> block, BridgeDealState another,
        int gap, int level)
    {

        Indent.increaseIndent();

        String s1_1 = Indent.indent +
            SEAT_LETTERS_LOWER[trickLeader] + "  " + cardNameAt(bestPlay0) +
            " " + cardNameAt(bestPlay1) + " " +
            cardNameAt(bestPlay2) + " " + cardNameAt(bestPlay3);

        String s1_2 = s1_1;

        if (trickWinner > -1) {
            s1_2 = s1_2 + "  " + SEAT_LETTERS_LOWER[trickWinner];
        }

        if (another != null && another.trickWinner > -1) {

            s1_2 = TextUtils.padRight(s1_2, gap) + Indent.indent +
                SEAT_LETTERS_LOWER[another.trickLeader] + "  " +
                cardNameAt(another, another.bestPlay0) + " " +
                cardNameAt(another, another.bestPlay1) + " " +
                cardNameAt(another, another.bestPlay2) + " " +
                cardNameAt(another, another.bestPlay3);

            if (another.trickWinner > -1) {
                s1_2 = s1_2 + "  " + SEAT_LETTERS_LOWER[another.trickWinner];
            }
        }

        block.addElement(new TextBlock(s1_2, level));

        Indent.decreaseIndent();
    }

    /**
     * Adds the four seat rows from appendSuitCards followed by a best-play row ending with the
     * winner letter; trickWinner is indexed directly here, so it must be set. levelx is printed at
     * the start of the first seat row, and level is passed to each TextBlock.
     */
    public void appendPlayLines(Vector<TextBlock> block, BridgeDealState another,
        int gap, int levelx, int level)
    {

        Indent.increaseIndent();

        appendSuitCards(block, another, gap, levelx, level);

        String s0_1 = Indent.indent + "      " + cardNameAt(bestPlay0) + " " +
            cardNameAt(bestPlay1) + " " + cardNameAt(bestPlay2) + " " +
            cardNameAt(bestPlay3);

        String s0_2 = s0_1 + "  " + SEAT_LETTERS_LOWER[trickWinner];

        if (another != null && another.trickWinner > -1) {
            s0_2 = TextUtils.padRight(s0_2, gap) + Indent.indent + "      " +
                cardNameAt(another, another.bestPlay0) + " " +
                cardNameAt(another, another.bestPlay1) + " " +
                cardNameAt(another, another.bestPlay2) + " " +
                cardNameAt(another, another.bestPlay3);

            s0_2 = s0_2 + "  " + SEAT_LETTERS_LOWER[another.trickWinner];
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s0_2, level));

        Indent.decreaseIndent();
    }

    /**
     * Adds four rows listing the cards of positions 3, 2, 1 and 0, in that order, each optionally
     * paired with the same position of another.
     */
    private void appendCardLists(Vector<TextBlock> block, BridgeDealState another,
        int gap, int level)
    {

        String s4a = Indent.indent + " card4th =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 3) {
                s4a = s4a + " " + cardName(cardValues[j]);
            }
        }
        if (another != null) {
            s4a = TextUtils.padRight(s4a, gap);
            s4a = s4a + Indent.indent + " card4th =";
            for (int j = 0; j < another.cardCount; j++) {
                if (another.owners[j] == 3) {
                    s4a = s4a + " " + cardName(another.cardValues[j]);
                }
            }
        }
        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s4a, level)); 

        String s3a = Indent.indent + " card3rd =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 2) {
                s3a = s3a + " " + cardName(cardValues[j]);
            }
        }
        if (another != null) {
            s3a = TextUtils.padRight(s3a, gap);
            s3a = s3a + Indent.indent + " card3rd =";
            for (int j = 0; j < another.cardCount; j++) {
                if (another.owners[j] == 2) {
                    s3a = s3a + " " + cardName(another.cardValues[j]);
                }
            }
        }
        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s3a, level)); 

        String s2a = Indent.indent + " card2nd =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 1) {
                s2a = s2a + " " + cardName(cardValues[j]);
            }
        }
        if (another != null) {
            s2a = TextUtils.padRight(s2a, gap);
            s2a = s2a + Indent.indent + " card2nd =";
            for (int j = 0; j < another.cardCount; j++) {
                if (another.owners[j] == 1) {
                    s2a = s2a + " " + cardName(another.cardValues[j]);
                }
            }
        }
        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s2a, level)); 

        String s1a = Indent.indent + " card1st =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 0) {
                s1a = s1a + " " + cardName(cardValues[j]);
            }
        }
        if (another != null) {
            s1a = TextUtils.padRight(s1a, gap);
            s1a = s1a + Indent.indent + " card1st =";
            for (int j = 0; j < another.cardCount; j++) {
                if (another.owners[j] == 0) {
                    s1a = s1a + " " + cardName(another.cardValues[j]);
                }
            }
        }
        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s1a, level)); 
    }

    /**
     * Like appendCardLists, but each row is labelled with the real seat letter: position k maps to
     * column k of the leader's ROTATION_MATRIX row, matching the renumbering in initFromDeal, and
     * position 0 is the leader itself. The first row carries levelx and is added without a
     * preceding newline block, unlike the rows after it.
     */
    private void appendSuitCards(Vector<TextBlock> block, BridgeDealState another,
        int gap, int levelx, int level)
    {

        int s1 = ROTATION_MATRIX[trickLeader][3];
        String s4a = Indent.indent + Integer.toString(levelx) +
            " " + SEAT_LETTERS_LOWER[s1] + " =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 3) {
                s4a = s4a + " " + cardName(cardValues[j]);
            }
        }
        if (another != null) {
            s4a = TextUtils.padRight(s4a, gap);
            // another's seat letters come from its own leader's row, which may differ from this
            // state's.
            int s2 = ROTATION_MATRIX[another.trickLeader][3];
            s4a = s4a + Indent.indent + Integer.toString(levelx) +
                " " + SEAT_LETTERS_LOWER[s2] + " =";
            for (int j = 0; j < another.cardCount; j++) {
                if (another.owners[j] == 3) {
                    s4a = s4a + " " + cardName(another.cardValues[j]);
                }
            }
        }
        block.addElement(new TextBlock(s4a, level));

        int s1b = ROTATION_MATRIX[trickLeader][2];
        String s3a = Indent.indent + "  " + SEAT_LETTERS_LOWER[s1b] + " =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 2) {
                s3a = s3a + " " + cardName(cardValues[j]);
            }
        }
        if (another != null) {
            s3a = TextUtils.padRight(s3a, gap);
            int s2 = ROTATION_MATRIX[another.trickLeader][2];
            s3a = s3a + Indent.indent + "  " + SEAT_LETTERS_LOWER[s2] + " =";
            for (int j = 0; j < another.cardCount; j++) {
                if (another.owners[j] == 2) {
                    s3a = s3a + " " + cardName(another.cardValues[j]);
                }
            }
        }
        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s3a, level));

        int s1c = ROTATION_MATRIX[trickLeader][1];
        String s2a = Indent.indent + "  " + SEAT_LETTERS_LOWER[s1c] + " =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 1) {
                s2a = s2a + " " + cardName(cardValues[j]);
            }
        }
        if (another != null) {
            s2a = TextUtils.padRight(s2a, gap);
            int s2 = ROTATION_MATRIX[another.trickLeader][1];
            s2a = s2a + Indent.indent + "  " + SEAT_LETTERS_LOWER[s2] + " =";
            for (int j = 0; j < another.cardCount; j++) {
                if (another.owners[j] == 1) {
                    s2a = s2a + " " + cardName(another.cardValues[j]);
                }
            }
        }
        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s2a, level));

        String s1a = Indent.indent + "  " + SEAT_LETTERS_LOWER[trickLeader] + " =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 0) {
                s1a = s1a + " " + cardName(cardValues[j]);
            }
        }
        if (another != null) {
            s1a = TextUtils.padRight(s1a, gap);
            int s8 = another.trickLeader;
            s1a = s1a + Indent.indent + "  " + SEAT_LETTERS_LOWER[s8] + " =";
            for (int j = 0; j < another.cardCount; j++) {
                if (another.owners[j] == 0) {
                    s1a = s1a + " " + cardName(another.cardValues[j]);
                }
            }
        }
        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s1a, level));
    }

    /**
     * Adds the closing rows of appendState: whereSet, the raw indices (pxcard, lx, hx), both split
     * strings, the block rows, funcNames two words per row and debugMessage, each optionally
     * paired with another.
     */
    private void appendSummary(Vector<TextBlock> block, BridgeDealState another,
        int gap, int level)
    {

        String s15_1 = Indent.indent + "whereSet = " + whereSet;
        String s15_2;

        if (another != null) {
            s15_1 = TextUtils.padRight(s15_1, gap);
            s15_2 = s15_1 + Indent.indent + "whereSet = " + another.whereSet;
        }
        else {
            s15_2 = s15_1;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s15_2, level));

        String s11_1 = Indent.indent + "  pxcard = " +
            pxCardName(bestPlay0) + " " + pxCardName(bestPlay1) + " " +
            pxCardName(bestPlay2) + " " + pxCardName(bestPlay3);

        s11_1 = s11_1 + "  lx = " +
            pxCardName(lowCard0) + " " +
            pxCardName(lowCard1) + " " + pxCardName(lowCard2) + " " +
            pxCardName(lowCard3);

        s11_1 = s11_1 + "  hx = " +
            pxCardName(highCard0) + " " +
            pxCardName(highCard1) + " " + pxCardName(highCard2) + " " +
            pxCardName(highCard3);

        String s11_2;

        if (another != null) {
            s11_1 = TextUtils.padRight(s11_1, gap);
            s11_2 = s11_1 + Indent.indent + "  pxcard = " +
                pxCardName(another.bestPlay0) + " " +
                pxCardName(another.bestPlay1) + " " +
                pxCardName(another.bestPlay2) + " " +
                pxCardName(another.bestPlay3);

            s11_2 = s11_2 + "  lx = " +
                pxCardName(another.lowCard0) + " " +
                pxCardName(another.lowCard1) + " " +
                pxCardName(another.lowCard2) +
                " " + pxCardName(another.lowCard3);

            s11_2 = s11_2 + "  hx = " +
                pxCardName(another.highCard0) + " " +
                pxCardName(another.highCard1) + " " +
                pxCardName(another.highCard2) +
                " " + pxCardName(another.highCard3);
        }
        else {
            s11_2 = s11_1;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s11_2, level));

        String s8_1 = Indent.indent + "   split = " + describeSplit();

        String s8_2;
        if (another != null) {
            s8_1 = TextUtils.padRight(s8_1, gap);
            s8_2 = s8_1 + Indent.indent + "   split = " +
                another.describeSplit();

        }
        else {
            s8_2 = s8_1;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s8_2, level));

        String s7_1 = Indent.indent + "         = " + describeSplitNumbered();
        String s7_2;
        if (another != null) {
            s7_1 = TextUtils.padRight(s7_1, gap);
            s7_2 = s7_1 + Indent.indent + "         = " +
                another.describeSplitNumbered();
        }
        else {
            s7_2 = s7_1;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s7_2, level));

        // Block rows use a fixed 50-column pad instead of gap. A row is emitted while either side
        // still has text and the loop stops at the first index where both are null; a missing left
        // side becomes 50 spaces so the right column stays aligned.
        String blockStrings1[] = describeBlocks();
        String blockStrings2[];
        if (another != null) {
            blockStrings2 = another.describeBlocks();
        }
        else {
            blockStrings2 = null;
        }

        String s6_1 = Indent.indent + "  blocks =";
        for (int j = 0; j < blockStrings1.length; j++) {
            if (blockStrings1[j] == null &&
                (blockStrings2 == null || blockStrings2[j] == null))
            {
                break;
            }

            String s6_2;
            if (blockStrings1[j] != null) {
                s6_2 = TextUtils.padRight(blockStrings1[j], 50);
            }
            else {
                s6_2 = "                                                  ";
            }

            if (blockStrings2 != null && blockStrings2[j] != null) {
                s6_2 = s6_2 + "  " + s6_1 + blockStrings2[j];
            }

            block.addElement(new TextBlock("\n"));
            block.addElement(new TextBlock(s6_1 + s6_2, level));
            // Only the first row carries the blocks label; later rows use blank padding. Because
            // s6_1 also prefixes another's text, the right column gets the same label or padding
            // as the left.
            s6_1 = Indent.indent + "          ";
        }

        String s5_1 = Indent.indent + "   funcs = ";
        String s5_2 = Indent.indent + "   funcs = ";
        int funcCount = TextUtils.wordCount(funcNames);
        int otherFuncCount;
        if (another != null) {
            otherFuncCount = TextUtils.wordCount(another.funcNames);
        }
        else {
            otherFuncCount = 0;
        }

        if (funcCount != 0 || otherFuncCount != 0) {
            // Runs while either list still has words, taking words j and j+1 from each so both
            // columns advance two words per row.
            for (int j = 1; j <= funcCount || j <= otherFuncCount; j += 2) {
                String s5_3 = s5_1 + TextUtils.getWord(funcNames, j) + " " +
                    TextUtils.getWord(funcNames, j+1);

                if (another != null) {
                    s5_3 = TextUtils.padRight(s5_3, gap);
                    s5_3 = s5_3 + s5_2 +
                        TextUtils.getWord(another.funcNames, j) + " " +
                        TextUtils.getWord(another.funcNames, j+1);
                }

                block.addElement(new TextBlock("\n"));
                block.addElement(new TextBlock(s5_3, level));

                s5_1 = Indent.indent + "   funcs = ";
                s5_2 = Indent.indent + "   funcs = ";
            }
        }
        else {
            // With no words on either side a single funcs row is added; the paired form uses a
            // fixed spacer instead of gap and is created without a level.
            block.addElement(new TextBlock("\n"));
            String s5_3;
            if (another != null) {
                s5_3 = s5_1 +
                    "                                                   " +
                    s5_2;
                block.addElement(new TextBlock(s5_3));
            }
            else {
                block.addElement(new TextBlock(s5_1, level));
            }
        }

        String s4_1 = Indent.indent + "  dbgMg2 = " + debugMessage;
        if (another != null) {
            s4_1 = TextUtils.padRight(s4_1, gap);
            s4_1 = s4_1 + Indent.indent + "  dbgMg2 = " +
                another.debugMessage;
        }

        block.addElement(new TextBlock("\n"));
        block.addElement(new TextBlock(s4_1, level));

    }

    /**
     * Returns six rows describing the runs, null where unused. In the odd layout row k pairs
     * oddBlock k+1 with evenBlock k+1 and only rows 0-4 are used. In the even layout row 0 holds
     * evenBlock1 alone, shifted right to line up with the even column, and row k pairs oddBlock k
     * with evenBlock k+1, so oddBlock5 sits alone in row 5. Rows are nested, so filling stops at
     * the first missing odd block.
     */
    public String[] describeBlocks() {

        String b[] = new String[6];
        b[0] = null;
        b[1] = null;
        b[2] = null;
        b[3] = null;
        b[4] = null;
        b[5] = null;

        if (leadsOdd) {
            if (oddBlock1 != null) {
                b[0] = " tdOdd1 = " + oddBlock1.describeFirstPair();
                if (evenBlock1 != null) {
                    b[0] = b[0] + " tdEvn1 = " + evenBlock1.describeSecondPair();
                }

                if (oddBlock2 != null) {
                    b[1] = " tdOdd2 = " + oddBlock2.describeFirstPair();
                    if (evenBlock2 != null) {
                        b[1] = b[1] + " tdEvn2 = " + evenBlock2.describeSecondPair();
                    }

                    if (oddBlock3 != null) {
                        b[2] = " tdOdd3 = " + oddBlock3.describeFirstPair();
                        if (evenBlock3 != null) {
                            b[2] = b[2] + " tdEvn3 = " + evenBlock3.describeSecondPair();
                        }

                        if (oddBlock4 != null) {
                            b[3] = " tdOdd4 = " + oddBlock4.describeFirstPair();
                            if (evenBlock4 != null) {
                                b[3] = b[3] + " tdEvn4 = " + evenBlock4.describeSecondPair();
                            }

                            if (oddBlock5 != null) {
                                b[4] = " tdOdd5 = " + oddBlock5.describeFirstPair();
                                if (evenBlock5 != null) {
                                    b[4] = b[4] + " tdEvn5 = " + evenBlock5.describeSecondPair();
                                }
                            }
                        }
                    }
                }
            }
        }

        else if (evenBlock1 != null) {
            b[0] = "                        tdEvn1 = " + evenBlock1.describeSecondPair();

            if (oddBlock1 != null) {
                b[1] = " tdOdd1 = " + oddBlock1.describeFirstPair();
                if (evenBlock2 != null) {
                    b[1] = b[1] + " tdEvn2 = " + evenBlock2.describeSecondPair();
                }

                if (oddBlock2 != null) {
                    b[2] = " tdOdd2 = " + oddBlock2.describeFirstPair();
                    if (evenBlock3 != null) {
                        b[2] = b[2] + " tdEvn3 = " + evenBlock3.describeSecondPair();
                    }

                    if (oddBlock3 != null) {
                        b[3] = " tdOdd3 = " + oddBlock3.describeFirstPair();
                        if (evenBlock4 != null) {
                            b[3] = b[3] + " tdEvn4 = " + evenBlock4.describeSecondPair();
                        }

                        if (oddBlock4 != null) {
                            b[4] = " tdOdd4 = " + oddBlock4.describeFirstPair();
                            if (evenBlock5 != null) {
                                b[4] = b[4] + " tdEvn5 = " + evenBlock5.describeSecondPair();
                            }

                            if (oddBlock5 != null) {
                                b[5] = " tdOdd5 = " + oddBlock5.describeFirstPair();
                            }
                        }
                    }
                }
            }
        }

        return b;
    }

    /**
     * Prints a compact trick report at Indent.indent with seats named through SEAT_NAMES_COMPASS,
     * so trickLeader, trickWinner and sideWinner must all be valid indices into that table. Unlike
     * printState it prints the raw extreme and best-play indices beside the card names, and lists
     * cards through printCardLists.
     */
    public void printTrickComments() {
        String line1 = "bbeettrik showTrikCommentsEet numContestedTricks = " +
            numContestedTricks + "  " + comment;
        System.out.println(Indent.indent + line1);

        Indent.increaseIndent();

        String line2 = "trikLeader = " + SEAT_NAMES_COMPASS[trickLeader] +
            " trikWinner = " + SEAT_NAMES_COMPASS[trickWinner] +
            " sideWinner = " + SEAT_NAMES_COMPASS[sideWinner];
        System.out.println(Indent.indent + line2);

        String line3 = "cardHeld = ";
        String line4 = "whoHolds = ";
        for (int j = 0; j < cardCount; j++) {
            line3 = line3 + cardName(cardValues[j]);
            line4 = line4 + holderName(owners[j]);
        }
        System.out.println(Indent.indent + line3);
        System.out.println(Indent.indent + line4);

        String line5 = " suitLen = ";
        for (int j = 0; j < 4; j++) {
            line5 = line5 + suitLengths[j];
        }
        line5 = line5 +
            "  l = " + cardNameAt(lowCard0) + cardNameAt(lowCard1) +
            cardNameAt(lowCard2) + cardNameAt(lowCard3) + "  h = " +
            cardNameAt(highCard0) + cardNameAt(highCard1) +
            cardNameAt(highCard2) + cardNameAt(highCard3);

        // lx and hx repeat the extremes as raw indices so they can be checked against the card
        // names in l and h.
        line5 = line5 +
            "  lx = " + lowCard0 + " " + lowCard1 + " " + lowCard2 +
            " " + lowCard3 + "  hx = " +
            highCard0 + " " + highCard1 + " " + highCard2 + " " + highCard3;

        System.out.println(Indent.indent + line5);

        String line6 = "   split = " + describeSplit() + " (" +
            describeSplitNumbered() + ")";
        System.out.println(Indent.indent + line6);

        // trim drops the leading space that every funcNames entry adds.
        String line7 = "   funcs = " + funcNames.trim() + " " +
            debugMessage;
        System.out.println(Indent.indent + line7);

        printCardLists();

        String line8 = "bestPlay = " + cardNameAt(bestPlay0) + " " +
            cardNameAt(bestPlay1) + " " +
            cardNameAt(bestPlay2) + " " + cardNameAt(bestPlay3);

        line8 = line8 + "  whereSet = " + whereSet;

        if (trickWinner != -1 && sideWinner != -1) {
            line8 = line8 + "  winner = " + SEAT_LETTERS_LOWER[trickWinner] +
                "  sideWinner = " + sideNames[sideWinner];
        }
        else {
            line8 = line8 + "  winner = not set  sideWinner = not set";
        }

        line8 = line8 + "  pxcard = " + bestPlay0 + " " +
            bestPlay1 + " " + bestPlay2 + " " + bestPlay3;
        System.out.println(Indent.indent + line8);

        Indent.decreaseIndent();
    }

    /**
     * Prints the leader, winner and side first as raw numbers and then as compass names, followed
     * by the cards and best plays. startupStage is raised once before the header and again before
     * the rest, then lowered twice at the end, so it returns to its value at entry. All three seat
     * fields must be valid indices into SEAT_NAMES_COMPASS.
     */
    public void printTrickDetails() {

        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() +
            "bbeettrik showTrikCommentsDDS numContestedTricks = " +
            numContestedTricks + "  " + comment);

        BridgeGameMain.startupStage++;
        String line2n = "trikLeader = " + trickLeader +
            " trikWinner = " + trickWinner +
            " sideWinner = " + sideWinner;
        System.out.println(TextUtils.indent() + line2n);

        String line2c = "trikLeader = " + SEAT_NAMES_COMPASS[trickLeader] +
            " trikWinner = " + SEAT_NAMES_COMPASS[trickWinner] +
            " sideWinner = " + SEAT_NAMES_COMPASS[sideWinner];
        System.out.println(TextUtils.indent() + line2c);

        String line3 = "cardHeld = ";
        String line4 = "whoHolds = ";
        for (int j = 0; j < cardCount; j++) {
            line3 = line3 + cardName(cardValues[j]);
            line4 = line4 + holderName(owners[j]);
        }
        System.out.println(TextUtils.indent() + line3);
        System.out.println(TextUtils.indent() + line4);

        printDebugCardLists();

        String line8 = "bestPlay = " + cardNameAt(bestPlay0) + " " +
            cardNameAt(bestPlay1) + " " +
            cardNameAt(bestPlay2) + " " + cardNameAt(bestPlay3);

        if (trickWinner != -1 && sideWinner != -1) {
            line8 = line8 + "  winner = " + SEAT_LETTERS_LOWER[trickWinner] +
                "  sideWinner = " + sideNames[sideWinner];
        }
        else {
            line8 = line8 + "  winner = not set  sideWinner = not set";
        }

        line8 = line8 + "  pxcard = " + bestPlay0 + " " + bestPlay1 +
            " " + bestPlay2 + " " + bestPlay3;
        System.out.println(TextUtils.indent() + line8);

        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    /**
     * Builds a string of positions in index order, joining consecutive cards of the same
     * partnership (0 and 2, or 1 and 3) with no separator. A change back to the partnership that
     * opened the string is marked by ' - ' and a change to the other one by a space. Example:
     * owners 0,2,1,0,3 give 02 1 - 0 3. A holder outside 0 to 3 ends the string there, and owners
     * must hold at least one entry.
     */
    private String describeSplit() {
        String res;
        int lastColor;
        int color;

        res = Integer.toString(owners[0]);
        if (owners[0] == 0 || owners[0] == 2) {
            lastColor = 1;
        }
        else {
            lastColor = 2;
        }
        int firstColor = lastColor;

        for (int j = 1; j < cardCount; j++) {
            String t = Integer.toString(owners[j]);
            if (owners[j] == 0 ||
                owners[j] == 2) {
                color = 1;
            }
            else if (owners[j] == 1 ||
                     owners[j] == 3) {
                color = 2;
            }
            else {
                break;
            }

            if (color == 1) {
                if (lastColor == 1) {
                    res = res + t;
                }
                else if (firstColor == 1) {
                    res = res + " - " + t;
                }
                else {
                    res = res + " " + t;
                }
            }
            else if (color == 2) {
                if (lastColor == 2) {
                    res = res + t;
                }
                else if (firstColor == 2) {
                    res = res + " - " + t;
                }
                else {
                    res = res + " " + t;
                }
            }

            lastColor = color;
        }

        return res;
    }

    /**
     * Same grouping as describeSplit with each position shown as 1 to 4 instead of 0 to 3; owners
     * 0,2,1,0,3 give 13 2 - 1 4.
     */
    private String describeSplitNumbered() {
        String res;
        int lastColor;
        int color;

        res = Integer.toString(owners[0] + 1);
        if (owners[0] == 0 || owners[0] == 2) {
            lastColor = 1;
        }
        else {
            lastColor = 2;
        }
        int firstColor = lastColor;

        for (int j = 1; j < cardCount; j++) {
            String t = Integer.toString(owners[j] + 1);
            if (owners[j] == 0 ||
                owners[j] == 2)
            {
                color = 1;
            }
            else if (owners[j] == 1 ||
                     owners[j] == 3)
            {
                color = 2;
            }
            else {
                break;
            }

            if (color == 1) {
                if (lastColor == 1) {
                    res = res + t;
                }
                else if (firstColor == 1) {
                    res = res + " - " + t;
                }
                else {
                    res = res + " " + t;
                }
            }
            else if (color == 2) {
                if (lastColor == 2) {
                    res = res + t;
                }
                else if (firstColor == 2) {
                    res = res + " - " + t;
                }
                else {
                    res = res + " " + t;
                }
            }

            lastColor = color;
        }

        return res;
    }

    /**
     * Prints the four per-position card lists, position 3 first, each prefixed with Indent.indent.
     */
    private void printCardLists() {

        String line1a = " card4th =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 3) {
                line1a = line1a + " " + cardName(cardValues[j]);
            }
        }
        System.out.println(Indent.indent + line1a);

        String line1b = " card3rd =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 2) {
                line1b = line1b + " " + cardName(cardValues[j]);
            }
        }
        System.out.println(Indent.indent + line1b);

        String line1c = " card2nd =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 1) {
                line1c = line1c + " " + cardName(cardValues[j]);
            }
        }
        System.out.println(Indent.indent + line1c);

        String line1d = " card1st =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 0) {
                line1d = line1d + " " + cardName(cardValues[j]);
            }
        }
        System.out.println(Indent.indent + line1d);

    }

    /**
     * Same four lists as printCardLists, prefixed with TextUtils.indent() to match printState and
     * printTrickDetails.
     */
    private void printDebugCardLists() {

        String line1a = TextUtils.indent() + " card4th =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 3) {
                line1a = line1a + " " + cardName(cardValues[j]);
            }
        }
        System.out.println(line1a);

        String line1b = TextUtils.indent() + " card3rd =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 2) {
                line1b = line1b + " " + cardName(cardValues[j]);
            }
        }
        System.out.println(line1b);

        String line1c = TextUtils.indent() + " card2nd =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 1) {
                line1c = line1c + " " + cardName(cardValues[j]);
            }
        }
        System.out.println(line1c);

        String line1d = TextUtils.indent() + " card1st =";
        for (int j = 0; j < cardCount; j++) {
            if (owners[j] == 0) {
                line1d = line1d + " " + cardName(cardValues[j]);
            }
        }
        System.out.println(line1d);

    }

    /**
     * Prints cardHeld and whoHolds only; through cardNameAt a slot holding -1 shows '?' instead of
     * '-'. startupStage goes up twice and down twice, so it ends where it started.
     */
    @SuppressWarnings("unused")
    private void printHeldAndHold() {

        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "bbeettrik showHeldAndHold");

        BridgeGameMain.startupStage++;
        String line3 = "cardHeld = ";
        String line4 = "whoHolds = ";
        for (int j = 0; j < cardCount; j++) {
            line3 = line3 + cardNameAt(j);
            line4 = line4 + holderName(owners[j]);
        }
        System.out.println(TextUtils.indent() + line3);
        System.out.println(TextUtils.indent() + line4);
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    // --- Leaf string converters ---

    private String pxCardName(int pos) {
        // An index of -1 means no card and prints as '-'; any other index is shown through the
        // numberZeroToThirteen table.
        if (pos == -1) {
            return "-";
        }
        return numberZeroToThirteen[pos];
    }

    /**
     * Maps a card value to its CARD_RANK_SYMBOLS entry, with -1 shown as '-'.
     */
    protected String cardName(int t) {
        if (t == -1) {
            return "-";
        }
        else {
            return CARD_RANK_SYMBOLS[t];
        }
    }

    /**
     * Names the card at an index of this state: '-' when the index is -1, '?' when the slot there
     * holds -1.
     */
    protected String cardNameAt(int index) {
        if (index == -1) {
            return "-";
        }
        else if (cardValues[index] == -1) {
            return "?";
        }
        else {
            return CARD_RANK_SYMBOLS[cardValues[index]];
        }
    }

    /**
     * Same as cardNameAt(int) but reads thatState's cardValues, so indices stored in another state
     * resolve against its own arrays.
     */
    protected String cardNameAt(BridgeDealState thatState, int index) {
        if (index == -1) {
            return "-";
        }
        else if (thatState.cardValues[index] == -1) {
            return "?";
        }
        else {
            return CARD_RANK_SYMBOLS[thatState.cardValues[index]];
        }
    }

    /**
     * Maps a position to its SEAT_LETTERS_UPPER entry, with -1 shown as '-'.
     */
    protected String holderName(int t) {
        if (t == -1) {
            return "-";
        }
        else {
            return SEAT_LETTERS_UPPER[t];
        }
    }

}
