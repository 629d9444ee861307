/*
 * Plays out one suit of a bridge deal trick by trick and records which seat won each trick. Each
 * trick gets a BridgeDealState subclass that receives copies of the remaining card and holder
 * arrays and chooses the plays. recordTrickWinner then turns the state's bestPlay positions into a
 * seat through origWhoHolds, and updates the side totals, the trickWinners sequence and the
 * alternating run counts. Between tricks the played cards are cleared and the arrays compacted, so
 * live cards stay at the front and slot 0 holding -1 means the suit is exhausted. setOrigWhoHolds
 * must be called before simulateTricks, and the query, report and print methods read what the
 * simulation leaves in the public fields.
 */
import java.util.Vector;

public class HandPlay
  implements BridgeConstants2, BridgeBidConstants, BridgeConstants,
        DebugMenuConstants {
    /*============================================================*/
    /*-- Members                                                --*/
    public final static int DEFAULT_ROUNDS = 3;

    /**
     * The suit being played: suitNum, cardValues, owners and playedCards seed the first trick, and
     * playerNum feeds the seat rotation passed to the stats reports.
     */
    public SuitState deal10;

    /**
     * Indexes SEAT_NAMES_COMPASS in toString; in appendReport a value of 0 or 2 labels a first run
     * won by north-south (winningSide 0) as W, and any other value labels an east-west first run
     * as W.
     */
    public int strain;

    public int order7;

    /**
     * Picks the class of the first trick's state when whoLeads is not -1: 1 gives MoveEvaluator, 2
     * gives MoveChooser, anything else StateCalculator; every later trick uses ActionPlanner.
     */
    public int playerType;

    /**
     * -1 lets simulateTricks pick the first leader from the holder counts with an ActionPlanner;
     * any other value is used as the remapping shift, as the row of SHIFT_MATRIX, and switches on
     * passRankings.
     */
    public int whoLeads;

    /**
     * Shift given to transformSuits, column of SHIFT_MATRIX, and the seat named as leader in every
     * report header.
     */
    public int whoFirst;

    public String followSuit;

    /**
     * One state per trick in play order, allocated with 13 slots by simulateTricks; slots past
     * trickIndex stay null.
     */
    public BridgeDealState[] tricks;

    /**
     * Index in tricks of the last stored trick; the report and print loops walk from 0 to
     * trickIndex inclusive.
     */
    public int trickIndex;

    /**
     * Seat that won each trick, filled from the front in play order; -1 marks a trick not played,
     * and every formatting loop skips those entries.
     */
    public int[] trickWinners;

    /**
     * Tricks won by seats 0 and 2; ewWinners holds those won by seats 1 and 3, and their sum is
     * the number of tricks recorded so far.
     */
    public int nsWinners;

    public int ewWinners;

    /**
     * -1 before any trick, 0 to 2 while the first, second or third run is open, and 3 once
     * counting has stopped.
     */
    public int runState;

    /**
     * Side that won the first trick, 0 for seats 0 and 2 and 1 for seats 1 and 3, or -1 before any
     * trick; runs 0 and 2 belong to this side.
     */
    public int winningSide;

    /**
     * Lengths of the first three runs of consecutive tricks won by one side, filled by
     * updateRunState.
     */
    public int[] runCounts;

    /**
     * Indexed by the winning seat: recordTrickWinner adds one to suitCounts[winner] for each
     * trick.
     */
    public int[] suitCounts;

    /**
     * Optional search statistics built by initStats; every shown use checks for null first.
     */
    public DealSearch stats;

    /**
     * Original holder of each card slot, shifted in step with the compaction of the value arrays
     * so that a bestPlay position still finds the seat that held that card.
     */
    private int[] origWhoHolds;

    /**
     * 45 by default and 70 in report mode 3; appendReport pads the left column of a side-by-side
     * report to this width.
     */
    private int columnWidth;

    /*============================================================*/
    /*-- Constructor                                             --*/
    public HandPlay(SuitState deal, int strainValue, int order,
            int type, int leader, int first, String follow) {
        // Only stores the arguments; tricks, trickWinners and the run counters stay unset until
        // simulateTricks allocates them.
        deal10 = deal;
        strain = strainValue;
        order7 = order;
        playerType = type;
        whoLeads = leader;
        whoFirst = first;
        followSuit = follow;
        stats = null;
        columnWidth = 45;
    }

    /*------------------------------------------------------------*/
    @Override
    public String toString() {
        // Names the suit from suitNum and the strain as a compass seat, then lists the raw play
        // settings.
        return SUIT_NAMES_PLURAL_ALT[deal10.suitNum] + " "
                + SEAT_NAMES_COMPASS[strain] + " order = " + order7
                + " whoLeads = " + whoLeads + " whoFirst = " + whoFirst
                + " followSuit = " + followSuit;
    }

    public void setOrigWhoHolds(int[] holders) {
        // Copies the first 13 entries, so later compaction changes this array and not the
        // caller's; holders needs at least 13 entries, and this must run before simulateTricks
        // because the removal and winner steps read origWhoHolds.
        origWhoHolds = new int[13];
        for (int i = 0; i < 13; i++) {
            origWhoHolds[i] = holders[i];
        }
    }

    /*------------------------------------------------------------*/
    public int countTricksWon(int seat, int row) {
        // Rows 12 to 15 and 18 are side totals, taken relative to seat or to the partner or
        // opponent from the game view; any other row is read as a seat number and that seat's own
        // tricks are counted. Example: with seat 1, row 12 returns ewWinners and row 13 returns
        // nsWinners.
        if (row==12) {
            if (seat == 0 || seat == 2) { return nsWinners; }
            else                        { return ewWinners; }
        }
        if (row==13) {
            if (seat == 0 || seat == 2) { return ewWinners; }
            else                        { return nsWinners; }
        }
        // Row 14 counts for the side of the player returned by getPartner and gives 0 when there
        // is none; row 15 does the same for getOpponent.
        if (row==14) {
            BridgePlayer partner = BridgeGameMain.gameView.getPartner();
            if (partner==null) { return 0; }
            int playerSeat = partner.getSeatIndex();
            if (playerSeat == 0 || playerSeat == 2) { return nsWinners; }
            else                                    { return ewWinners; }
        }
        if (row==15) {
            BridgePlayer opponent = BridgeGameMain.gameView.getOpponent();
            if (opponent==null) { return 0; }
            int playerSeat = opponent.getSeatIndex();
            if (playerSeat == 0 || playerSeat == 2) { return nsWinners; }
            else                                    { return ewWinners; }
        }
        // Row 18 is the total of tricks recorded for both sides.
        if (row==18) { return nsWinners + ewWinners; }
        // For other rows, -1 entries never equal a seat, so unplayed tricks are not counted.
        int count = 0;
        for (int i = 0; i < trickWinners.length; i++) {
            if (trickWinners[i] == row) { count++; }
        }
        return count;
    }

    // Counts the tricks in the first, second or third unbroken run
    // won by one side.
    public int countWinnersAt(int seat, String run,
            boolean countrough, boolean countdefense) {
        // No trick has been recorded, so every run is empty.
        if (trickWinners[0] == -1) { return 0; }

        // Columns 1, 2 and 3 of ROTATION_MATRIX give the seats named left, partner and right of
        // seat.
        int leftSeat = ROTATION_MATRIX[seat][1];
        int partnerSeat = ROTATION_MATRIX[seat][2];
        int rightSeat = ROTATION_MATRIX[seat][3];

        int trick = 0;
        int ownFirst = 0;
        int partnerFirst = 0;
        int leftFirst = 0;
        int rightFirst = 0;
        // A run is a stretch of consecutive tricks won by one partnership: the first trick of the
        // stretch decides which pair it belongs to, and a trick by the other pair or a -1 entry
        // ends it, so only that pair's two counters can become nonzero.
        if (trickWinners[trick]==seat || trickWinners[trick]==partnerSeat) {
            while (trick < trickWinners.length) {
                if (trickWinners[trick]==seat) { ownFirst++; }
                else if (trickWinners[trick]==partnerSeat) { partnerFirst++; }
                else { break; }
                trick++;
            }
        }
        else {
            while (trick < trickWinners.length) {
                if (trickWinners[trick]==leftSeat) { leftFirst++; }
                else if (trickWinners[trick]==rightSeat) { rightFirst++; }
                else { break; }
                trick++;
            }
        }
        // run is compared with == against "1st" and "2nd"; when neither matches, the third run is
        // counted. countdefense returns the run's length whichever pair won it, countrough returns
        // the tricks of seat and partner (0 if the opponents won the run), and neither flag
        // returns seat's own tricks. Example: winners seat, partner, left, seat give 2 for the
        // first run with countrough and 1 with no flag.
        if (run=="1st") {
            if (countdefense) { return ownFirst + partnerFirst + leftFirst + rightFirst; }
            if (countrough) { return ownFirst + partnerFirst; }
            else { return ownFirst; }
        }

       // The first run reached the end of the array, so there is no second run.
       if (trick >= trickWinners.length) { return 0; }

        int ownSecond = 0;
        int leftSecond = 0;
        int partnerSecond = 0;
        int rightSecond = 0;
        // The second run starts where the first stopped. In the example it is the single trick by
        // left: 1 with countdefense and 0 with countrough or with no flag.
        if (trickWinners[trick]==seat || trickWinners[trick]==partnerSeat) {
            while (trick < trickWinners.length) {
                if (trickWinners[trick]==seat) { ownSecond++; }
                else if (trickWinners[trick]==partnerSeat) { partnerSecond++; }
                else { break; }
                trick++;
            }
        }
        else {
            while (trick < trickWinners.length) {
                if (trickWinners[trick]==leftSeat) { leftSecond++; }
                else if (trickWinners[trick]==rightSeat) { rightSecond++; }
                else { break; }
                trick++;
            }
        }
        if (run=="2nd") {
            if (countdefense) { return ownSecond + partnerSecond + leftSecond + rightSecond; }
            if (countrough) { return ownSecond + partnerSecond; }
            else { return ownSecond; }
        }

        // The second run reached the end of the array, so there is no third run.
        if (trick >= trickWinners.length) { return 0; }

        int ownThird = 0;
        int leftThird = 0;
        int partnerThird = 0;
        int rightThird = 0;
        // In the example the third run is the last trick by seat, so every flag setting returns 1;
        // the loop stops at the following -1 entry.
        if (trickWinners[trick]==seat || trickWinners[trick]==partnerSeat) {
            while (trick < trickWinners.length) {
                if (trickWinners[trick]==seat) { ownThird++; }
                else if (trickWinners[trick]==partnerSeat) { partnerThird++; }
                // there should not be any more tricks
                // for rough winners maybe
                else { break; }
                trick++;
            }
        }
        else {
            while (trick < trickWinners.length) {
                if (trickWinners[trick]==leftSeat) { leftThird++; }
                else if (trickWinners[trick]==rightSeat) { rightThird++; }
                else { break; }
                trick++;
            }
        }
        if (countdefense) { return ownThird + partnerThird + leftThird + rightThird; }
        if (countrough) { return ownThird + partnerThird; }
        else { return ownThird; }
    }

    /*------------------------------------------------------------*/
    public void playHand() {
        // Option flag 32 selects the trick-by-trick simulation; otherwise BestPathSolver works on
        // this object starting from whoFirst.
        if (BridgeGameMain.optionFlagsB[32]) {
            simulateTricks();
        }
        else {
            BestPathSolver solver = new BestPathSolver(this, whoFirst);
            solver.runBestPath();
        }
    }

    /**
     * Each state gets fresh copies of the remaining cards and chooses the plays, and
     * recordTrickWinner scores them; the next state then starts from the previous arrays with that
     * trick's cards cleared.
     */
    public void simulateTricks() {
        // Counters are reset here, so simulateTricks can be run again on the same object; at most
        // 13 tricks fit in tricks and trickWinners.
        tricks = new BridgeDealState[13];
        trickIndex = 0;

        trickWinners = new int[13];
        for (int i = 0; i < 13; i++) {
            trickWinners[i] = -1;
        }
        nsWinners = 0;
        ewWinners = 0;
        runState = -1;
        winningSide = -1;
        runCounts = new int[3];
        suitCounts = new int[4];
        for (int i = 0; i < 4; i++) { suitCounts[i] = 0; }

        BridgeDealState state;
        // The first trick's state class depends on whoLeads and playerType; every later trick uses
        // an ActionPlanner.
        if (whoLeads == -1) {
            state = new ActionPlanner(deal10.suitNum);
        }
        else if (playerType == 1) {
            state = new MoveEvaluator(deal10.suitNum);
        }
        else if (playerType == 2) {
            state = new MoveChooser(deal10.suitNum);
        }
        else {
            state = new StateCalculator(deal10.suitNum);
        }
        tricks[trickIndex] = state;
        initPlayerHand(state, deal10.cardValues, deal10.owners);
        // An empty suit, shown by -1 in slot 0, plays no tricks: trickIndex stays 0 and every
        // trickWinners entry stays -1.
        if (state.cardValues[0]==-1) { return; }
        // Drops cards of this suit already shown in the game view's current trick; that can empty
        // the suit, hence the second check.
        removeCardsPlayed(deal10.suitNum, state.cardValues,
                state.owners, state.suitLengths);
        if (state.cardValues[0]==-1) { return; }
        int leadSuit;
        // With no fixed leader, the holders are remapped by whoFirst when it is not 0, then
        // remapped again by the first holder, in order 0, 2, 1, 3, that still has a card; with a
        // fixed leader, one remapping by whoLeads is applied.
        if (whoLeads == -1) {
            if (whoFirst != 0) {
                transformSuits(whoFirst, state.cardValues,
                        state.owners, state.suitLengths);
            }
            leadSuit = firstAvailableSuit(state.suitLengths);
            if (leadSuit != 0) {
                transformSuits(leadSuit, state.cardValues,
                        state.owners, state.suitLengths);
            }
        } else {
            leadSuit = whoLeads;
            transformSuits(leadSuit, state.cardValues, state.owners, state.suitLengths);
        }
        updateCardCount(state, state.cardValues);
        // The played-card ranks of the deal are handed to the first state only when the leader is
        // fixed.
        if (whoLeads > -1) { passRankings(state, deal10.playedCards); }
        // The next leader comes from the holder counts when no leader is fixed, otherwise from
        // SHIFT_MATRIX indexed by whoLeads and whoFirst.
        if (whoLeads == -1) {
            state.setWhoLeadsNext(chooseLeadSuit(state.suitLengths));
        }
        else {
            state.setWhoLeadsNext(SHIFT_MATRIX[whoLeads][whoFirst]);
        }
        state.doNothing();
        // recordTrickWinner reads the bestPlay fields of the state after doNothing has run on it.
        recordTrickWinner(state);
        BridgeDealState previous = state;

        // Each later trick uses an ActionPlanner seeded with copies of the previous state's
        // arrays, after which that trick's cards are cleared.
        state = new ActionPlanner(deal10.suitNum);
        initPlayerHand(state, previous.cardValues, previous.owners);
        removeTrickCards(previous, state.cardValues, state.owners, state.suitLengths);
        // With a fixed leader, the holders for the second trick are rotated by the first lead
        // shift and remapped by whoFirst; this is done once, before the loop.
        if (whoLeads!=-1) {
            rotateSuits(leadSuit, state.cardValues, state.owners, state.suitLengths);
            transformSuits(whoFirst, state.cardValues, state.owners, state.suitLengths);
        }
        leadSuit = firstAvailableSuit(state.suitLengths);
        if (leadSuit != 0) {
            transformSuits(leadSuit, state.cardValues, state.owners, state.suitLengths);
        }
        // Compaction keeps live cards at the front, so -1 in slot 0 means no cards remain; each
        // pass clears at least the card at bestPlay0.
        while (state.cardValues[0] != -1) {
            // On each pass the holders are remapped by the first holder in order 0, 2, 1, 3 that
            // has a card, the live card count goes to analyzeDeal, and chooseLeadSuit picks the
            // leader.
            leadSuit = firstAvailableSuit(state.suitLengths);
            if (leadSuit != 0) {
                transformSuits(leadSuit, state.cardValues, state.owners, state.suitLengths);
            }
            updateCardCount(state, state.cardValues);
            state.setWhoLeadsNext(chooseLeadSuit(state.suitLengths));
            state.doNothing();
            recordTrickWinner(state);
            // The first trick sits at tricks[0]; each later trick goes to the next slot, so
            // trickIndex ends as the index of the last stored trick.
            trickIndex++;
            tricks[trickIndex] = state;
            previous = state;

            state = new ActionPlanner(deal10.suitNum);
            initPlayerHand(state, previous.cardValues, previous.owners);
            removeTrickCards(previous, state.cardValues, state.owners, state.suitLengths);
        }
    }

    /*------------------------------------------------------------*/
    public void initPlayerHand(BridgeDealState state, int[] values, int[] holders) {
        // Gives the state its own copies of the first 13 values and holders, so changes made by
        // the state do not reach the source arrays.
        int[] cardValues = new int[13];
        int[] owners = new int[13];
        for (int i = 0; i < 13; i++) {
            cardValues[i] = values[i];
            owners[i] = holders[i];
        }
        int[] suitLengths = new int[4];
        for (int i = 0; i < 4; i++) { suitLengths[i] = 0; }
        // suitLengths[k] counts the cards whose holder is k, and -1 holders are skipped. Example:
        // holders 0, 2, 2 followed by ten -1 entries give 1, 0, 2, 0.
        for (int i = 0; i < 13; i++) {
            if (holders[i] > -1) {
                suitLengths[holders[i]]++;
            }
        }
        state.setCardArrays(cardValues, owners, suitLengths);
    }

    public void prepareHandCopy(BridgeDealState state, int[] values, int[] holders) {
        int cardValues[] = new int[13];
        int owners[] = new int[13];
        for (int i = 0; i < 13; i++) {
            cardValues[i] = values[i];
            owners[i] = holders[i];
        }

        int suitLengths[] = new int[4];
        for (int i = 0; i < 4; i++) { suitLengths[i] = 0; }
        for (int i = 0; i < 13; i++) {
            if (holders[i] > -1)
            {
                suitLengths[holders[i]]++;
            }
        }
    }

    /*------------------------------------------------------------*/
    private void removeCardsPlayed(int suit, int[] values, int[] holders, int[] lengths) {
        // Nothing is removed when there is no current trick, it has no led suit, or this suit was
        // led; otherwise each card of this suit in slots 1 to 3 is matched by rank, and the first
        // slot with that value is set to -1.
        TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
        if (trick==null) { return; }
        int ledSuit = trick.getLedSuit();
        if (ledSuit==-1) { return; }
        if (ledSuit==suit) { return; }
        for (int i = 1; i < 4; i++) {
            Card card = trick.getCardSlot(i);
            if (card==null) { continue; }
            if (card.getSuitIndex()!=suit) { continue; }
            int rank = card.getRankIndex();
            for (int jj = 0; jj < 13; jj++) {
                if (values[jj]==rank) {
                    values[jj] = -1;
                    break;
                }
            }
        }
        // close the gaps left by removed cards
        for (int i = 0; i < 13; i++) {
            if (values[i] != -1) { continue; }
            // Pulls the next live card, with its holder and origWhoHolds entry, into the hole.
            // Example: values 12, -1, 9, -1 followed by -1 entries become 12, 9, -1, -1 and so on.
            for (int j = i + 1; j < 13; j++) {
                if (values[j] <= -1) { continue; }
                values[i] = values[j];
                holders[i] = holders[j];
                origWhoHolds[i] = origWhoHolds[j];
                values[j] = -1;
                holders[j] = -1;
                break;
            }
            // No live card remains after slot i, so the tail is already empty and the scan stops.
            if (values[i] == -1) {
                holders[i] = -1;
                origWhoHolds[i] = -1;
                break;
            }
        }
        // Recounts cards per holder and stops at the first -1, because the live cards are now
        // contiguous.
        for (int i = 0; i < 4; i++) { lengths[i] = 0; }
        for (int i = 0; i < 13; i++) {
            if (values[i] == -1) { break; }
            lengths[holders[i]]++;
        }
    }

    private void removeTrickCards(BridgeDealState state, int[] values,
            int[] holders, int[] lengths) {
        // bestPlay0 to bestPlay3 are positions in the previous state's arrays, which
        // initPlayerHand copied in the same order, so they index values directly; bestPlay0 must
        // be a valid position, and the others may be -1 when a seat played no card.
        values[state.bestPlay0] = -1;
        if (state.bestPlay1 > -1) { values[state.bestPlay1] = -1; }
        if (state.bestPlay2 > -1) { values[state.bestPlay2] = -1; }
        if (state.bestPlay3 > -1) { values[state.bestPlay3] = -1; }

        // Compaction and recount work as in removeCardsPlayed, moving origWhoHolds along so later
        // winner lookups stay aligned.
        for (int i = 0; i < 13; i++) {
            if (values[i] != -1) { continue; }
            for (int j = i + 1; j < 13; j++) {
                if (values[j] <= -1) { continue; }
                values[i] = values[j];
                holders[i] = holders[j];
                origWhoHolds[i] = origWhoHolds[j];
                values[j] = -1;
                holders[j] = -1;
                break;
            }
            if (values[i] == -1) {
                holders[i] = -1;
                origWhoHolds[i] = -1;
                break;
            }
        }

        for (int i = 0; i < 4; i++) { lengths[i] = 0; }
        for (int i = 0; i < 13; i++) {
            if (values[i] == -1) { break; }
            lengths[holders[i]]++;
        }
    }

    /*------------------------------------------------------------*/
    private int chooseLeadSuit(int[] lengths) {
        // lengths is indexed by holder, so this returns the first holder in order 0, 2, 1, 3 with
        // two or more cards, or 0 when none has. Example: lengths 1, 3, 1, 0 give 1.
        if (lengths[0] > 1) { return 0; }
        if (lengths[2] > 1) { return 2; }
        if (lengths[1] > 1) { return 1; }
        if (lengths[3] > 1) { return 3; }
        return 0;
    }

    private int firstAvailableSuit(int[] lengths) {
        // Same order, but one card is enough; 0 is returned both for holder 0 and when every count
        // is 0. Example: lengths 0, 0, 0, 2 give 3.
        if (lengths[0] > 0) { return 0; }
        if (lengths[2] > 0) { return 2; }
        if (lengths[1] > 0) { return 1; }
        if (lengths[3] > 0) { return 3; }
        return 0;
    }

    /*------------------------------------------------------------*/
    private void rotateSuits(int shift, int[] values,
            int[] holders, int[] lengths) {
        // Maps each live card's holder through ROTATION_MATRIX[holder][shift] and rebuilds the
        // per-holder counts; slots holding -1 keep their holder and are not counted.
        for (int i = 0; i < 4; i++) { lengths[i] = 0; }
        for (int i = 0; i < 13; i++) {
            if (values[i] <= -1) { continue; }
            int rotated = ROTATION_MATRIX[holders[i]][shift];
            holders[i] = rotated;
            lengths[rotated]++;
        }
    }

    /*------------------------------------------------------------*/
    private void transformSuits(int shift, int[] values,
            int[] holders, int[] lengths) {
        // Same as rotateSuits, but each live holder is mapped through
        // REFLECTION_MATRIX[holder][shift].
        for (int i = 0; i < 4; i++) { lengths[i] = 0; }
        for (int i = 0; i < 13; i++) {
            if (values[i] <= -1) { continue; }
            int mapped = REFLECTION_MATRIX[holders[i]][shift];
            holders[i] = mapped;
            lengths[mapped]++;
        }
    }

    /*------------------------------------------------------------*/
    private void updateCardCount(BridgeDealState state, int[] values) {
        // Counts the live cards in all 13 slots and passes that count and the last index of a
        // contiguous block of that size. Example: 5 live cards give analyzeDeal(5, 4), and no live
        // cards give (0, -1).
        int lastIndex = -1;
        for (int i = 0; i < 13; i++) {
            if (values[i] > -1) { lastIndex++; }
        }
        state.analyzeDeal(lastIndex + 1, lastIndex);
    }

    /*------------------------------------------------------------*/
    private void passRankings(BridgeDealState state, int[] ranks) {
        state.setCardRanks(ranks);
    }

    /*------------------------------------------------------------*/
    private void recordTrickWinner(BridgeDealState state) {
        int firstIndex = state.bestPlay0;
        // trickLeader is read at bestPlay0 before any -1 check, so bestPlay0 must be a valid
        // position.
        state.trickLeader = origWhoHolds[firstIndex];
        // firstIndex ends as the lowest position among the non-negative bestPlay values, and the
        // card there is taken as the trick winner. Example: plays 4, 2, -1, 7 give 2.
        if (firstIndex == -1) { firstIndex = state.bestPlay1; }
        else if (state.bestPlay1 > -1) {
            if ((state.bestPlay1) < firstIndex) {
                firstIndex = state.bestPlay1;
            }
        }
        if (firstIndex == -1) { firstIndex = state.bestPlay2; }
        else if (state.bestPlay2 > -1) {
            if ((state.bestPlay2) < firstIndex) {
                firstIndex = state.bestPlay2;
            }
        }
        if (firstIndex == -1) { firstIndex = state.bestPlay3; }
        else if (state.bestPlay3 > -1) {
            if ((state.bestPlay3) < firstIndex) {
                firstIndex = state.bestPlay3;
            }
        }
        // The winner is looked up in origWhoHolds, not in the remapped holders, so trickWinners
        // names seats in the deal's own numbering.
        int winner = origWhoHolds[firstIndex];
        state.trickWinner = winner;
        if ((winner==0) || (winner==2)) {
            state.sideWinner = 0;
            nsWinners++;
            suitCounts[winner]++;
            updateRunState(0);
        } else {
            state.sideWinner = 1;
            ewWinners++;
            suitCounts[winner]++;
            updateRunState(1);
        }
        // nsWinners + ewWinners was just incremented, so this fills the next free slot of
        // trickWinners in play order.
        trickWinners[nsWinners + ewWinners - 1] = winner;
    }

    /*------------------------------------------------------------*/
    private void updateRunState(int side) {
        // Only three runs are tracked; when the other side wins again during the third run,
        // counting stops at state 3.
        if (runState == 3) { return; }
        // The first trick sets winningSide and opens run 0. Example: sides 0, 0, 1, 0, 0, 1 give
        // runCounts 2, 1, 2, and the last trick moves runState to 3.
        if (runState == -1) {
            runState = 0;
            winningSide = side;
            runCounts[0]++;
        }
        else if (runState == 0) {
            // A trick by the other side ends run 0 and opens run 1.
            if (winningSide != side) {
                runState = 1;
                runCounts[1]++;
            }
            else { runCounts[0]++; }
        }
        else if (runState == 1) {
            // Runs alternate: runs 0 and 2 belong to winningSide and run 1 to the other side, so a
            // trick by winningSide during run 1 starts run 2.
            if (winningSide == side) {
                runState = 2;
                runCounts[2]++;
            }
            else { runCounts[1]++; }
        }
        else {
            // In state 2 a trick by winningSide extends run 2 and a trick by the other side ends
            // counting.
            if (winningSide != side) { runState = 3; }
            else { runCounts[2]++; }
        }
    }

    /*------------------------------------------------------------*/
    private void initStats() {
        // Seeds a fresh DealSearch with whoFirst as leader and the deal's cards, holders and
        // played cards; the report methods then add its output.
        int seat = ROTATION_MATRIX[deal10.playerNum][whoFirst];
        int leader = whoFirst;
        stats = new DealSearch();
        stats.initDeal(leader, deal10.cardValues, deal10.owners, deal10.playedCards);
    }

    /*------------------------------------------------------------*/
    public void reset() {}

    /*------------------------------------------------------------*/
    public void appendReport(Vector<TextBlock> report, int mode, HandPlay other,
            int suitStyle, int lineStyle) {
        // The block is a header naming the suit and leader, a summary line, and per-trick detail
        // chosen by mode; when other is given, its data is laid out in a second column starting at
        // columnWidth.
        report.addElement(new TextBlock("\n" + "\n"));
        report.addElement(new TextBlock(Indent.indent));
        report.addElement(new TextBlock(suitNamesOrdered[deal10.suitNum], suitStyle));
        report.addElement(new TextBlock("  "
                + SEAT_NAMES_COMPASS[whoFirst] + " leads", lineStyle));

        // Width of the header text: indent, suit name and seat name, plus 8 for the two leading
        // spaces and the six characters of " leads".
        int headerWidth = Indent.indent.length()
                + suitNamesOrdered[deal10.suitNum].length()
                + SEAT_NAMES_COMPASS[whoFirst].length() + 8;

        // Mode 3 prints full trick states, which need the wider column.
        if (mode == 3) {
            columnWidth = 70;
        } else { columnWidth = 45; }

        if (other != null) {
            // Pads from the end of this header to columnWidth, so the other hand's header starts
            // at the same column as its summary below.
            report.addElement(new TextBlock(
                    TextUtils.padRight(" ", columnWidth - headerWidth)
                    + Indent.indent));
            report.addElement(new TextBlock(
                    suitNamesOrdered[other.deal10.suitNum], suitStyle));
            report.addElement(new TextBlock("  "
                    + SEAT_NAMES_COMPASS[whoFirst] + " leads", lineStyle));
        }

        Indent.increaseIndent();

        // The summary holds the side totals, the winner letters in play order and the run lengths.
        String line = Indent.indent
                + "ns " + nsWinners + "  ew " + ewWinners + "  ";

        for (int i = 0; i < 13; i++) {
            if (trickWinners[i] > -1) {
                line += SEAT_LETTERS_LOWER[trickWinners[i]];
            }
        }

        // W marks a run won by the side named by strain, so firstRunWon tells whether run 0
        // belongs to that side.
        boolean firstRunWon;
        if (strain==0 || strain == 2) {
            firstRunWon = (winningSide == 0);
        }
        else { firstRunWon = (winningSide != 0); }
        // Runs alternate between the sides, so the labels alternate too. Example: strain 0 and
        // winners 0, 0, 1, 0 give winningSide 0, runCounts 2, 1, 1 and " - W 2 L 1 W 1".
        if (firstRunWon) {
            line += " - W " + runCounts[0]
                    + " L " + runCounts[1] + " W " + runCounts[2];
        }
        else {
            line += " - L " + runCounts[0]
                    + " W " + runCounts[1] + " L " + runCounts[2];
        }

        if (other != null) {
            // Pads this hand's summary to columnWidth so the other hand's summary lines up under
            // its header.
            line = TextUtils.padRight(line, columnWidth)
                    + Indent.indent
                    + "ns " + other.nsWinners + "  ew " + other.ewWinners + "  ";
            for (int i = 0; i < 13; i++) {
                if (other.trickWinners[i] > -1) {
                    line += SEAT_LETTERS_LOWER[other.trickWinners[i]];
                }
            }
            if (strain==0 || strain == 2) {
                firstRunWon = (other.winningSide == 0);
            }
            else { firstRunWon = (other.winningSide != 0); }
            if (firstRunWon) {
                line += " - W " + other.runCounts[0]
                        + " L " + other.runCounts[1] + " W " + other.runCounts[2];
            }
            else {
                line += " - L " + other.runCounts[0]
                        + " W " + other.runCounts[1] + " L " + other.runCounts[2];
            }
        }
        report.addElement(new TextBlock("\n"));
        report.addElement(new TextBlock(line, lineStyle));

        int seat = ROTATION_MATRIX[deal10.playerNum][whoFirst];
        int leader = whoFirst;

        // The stats report gets whoFirst as the leading seat.
        if (stats != null) {
            stats.appendReport(report, nsWinners, ewWinners, leader);
        }

        // Mode 3 appends each trick's full state, mode 1 its best plays, and mode 2 its play lines
        // numbered from 1; any other mode stops after the summary. With other given, trick i is
        // paired with other.tricks[i].
        if (mode == 3) {
            if (other==null) {
                for (int i = 0; i <= trickIndex; i++) {
                    if (tricks[i] != null) {
                        report.addElement(new TextBlock("\n"));
                        tricks[i].appendState(report, null, columnWidth, lineStyle);
                    }
                }
            }
            else {
                for (int i = 0; i <= trickIndex; i++) {
                    if (tricks[i] != null) {
                        report.addElement(new TextBlock("\n"));
                        tricks[i].appendState(report, other.tricks[i],
                                columnWidth, lineStyle);
                    }
                }
            }
        }
        else if (mode == 1) {
            if (other==null) {
                for (int i = 0; i <= trickIndex; i++) {
                    if (tricks[i] != null) {
                        report.addElement(new TextBlock("\n"));
                        tricks[i].appendBestPlays(report, null,
                                columnWidth, lineStyle);
                    }
                }
            }
            else {
                for (int i = 0; i <= trickIndex; i++) {
                    if (tricks[i] != null) {
                        report.addElement(new TextBlock("\n"));
                        tricks[i].appendBestPlays(report, other.tricks[i],
                                columnWidth, lineStyle);
                    }
                }
            }
        }
        else if (mode == 2) {
            if (other==null) {
                for (int i = 0; i <= trickIndex; i++) {
                    if (tricks[i] != null) {
                        report.addElement(new TextBlock("\n"));
                        tricks[i].appendPlayLines(report, null,
                                columnWidth, i + 1, lineStyle);
                    }
                }
            }
            else {
                for (int i = 0; i <= trickIndex; i++) {
                    if (tricks[i] != null) {
                        report.addElement(new TextBlock("\n"));
                        tricks[i].appendPlayLines(report, other.tricks[i],
                                columnWidth, i + 1, lineStyle);
                    }
                }
            }
        }

        // Undoes the increaseIndent above, so callers keep their own indent level.
        Indent.decreaseIndent();
    }

    /*------------------------------------------------------------*/
    public void printSummary() {
        // Console output in the order of appendReport: header, totals and winner letters, stats,
        // then each trick's comments; tricks must be filled for indices 0 to trickIndex.
        String header = "bbeetledr " + suitNamesOrdered[deal10.suitNum]
                + " whoLeads = " + SEAT_NAMES_COMPASS_PADDED[whoFirst]
                + " playedCards = " + deal10.playedString();
        System.out.println("");
        System.out.println(Indent.indent + header);

        Indent.increaseIndent();

        String line = "nsWinners = " + nsWinners
                + "  ewWinners = " + ewWinners
                + "  trikWinners = ";
        for (int i = 0; i < 13; i++) {
            if (trickWinners[i] > -1) {
                line += SEAT_LETTERS_LOWER[trickWinners[i]];
            }
        }
        System.out.println(Indent.indent + line);

        // printReport gets the seat found by rotating playerNum by whoFirst, whereas appendReport
        // passes whoFirst itself.
        int seat = ROTATION_MATRIX[deal10.playerNum][whoFirst];

        if (stats != null) {
            stats.printReport(nsWinners, ewWinners, seat);
        }

        for (int i = 0; i <= trickIndex; i++) {
            System.out.println("");
            tricks[i].printTrickComments();
        }

        Indent.decreaseIndent();
    }

    public void logSummary() {
        // The header is printed with startupStage one higher and the rest two higher, and both
        // increments are removed at the end; per-trick output uses printTrickDetails instead of
        // printTrickComments.
        String header = suitNamesOrdered[deal10.suitNum]
                + " whoLeads = " + SEAT_NAMES_COMPASS_PADDED[whoFirst]
                + " playedCards = " + deal10.playedString();
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + header);
        BridgeGameMain.startupStage++;

        String line = "nsWinners = " + nsWinners
                + "  ewWinners = " + ewWinners
                + "  trikWinners = ";
        for (int i = 0; i < 13; i++) {
            if (trickWinners[i] > -1) {
                line += SEAT_LETTERS_LOWER[trickWinners[i]];
            }
        }
        System.out.println(TextUtils.indent() + line);

        int seat = ROTATION_MATRIX[deal10.playerNum][whoFirst];

        if (stats != null) {
            stats.printReport(nsWinners, ewWinners, seat);
        }

        for (int i = 0; i <= trickIndex; i++) {
            System.out.println("");
            tricks[i].printTrickDetails();
        }

        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    public void logTrickSummary() {
        // Same output as logSummary, without the per-trick lines.
        String header = suitNamesOrdered[deal10.suitNum]
                + " whoLeads = " + SEAT_NAMES_COMPASS_PADDED[whoFirst]
                + " playedCards = " + deal10.playedString();
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + header);
        BridgeGameMain.startupStage++;

        String line = "nsWinners = " + nsWinners
                + "  ewWinners = " + ewWinners
                + "  trikWinners = ";
        for (int i = 0; i < 13; i++) {
            if (trickWinners[i] > -1) {
                line += SEAT_LETTERS_LOWER[trickWinners[i]];
            }
        }
        System.out.println(TextUtils.indent() + line);

        int seat = ROTATION_MATRIX[deal10.playerNum][whoFirst];

        if (stats != null) {
            stats.printReport(nsWinners, ewWinners, seat);
        }

        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    public String formatTrickWinners() {
        // One seat letter per played trick in play order; -1 entries add nothing, so the length
        // equals the number of tricks recorded.
        String result = "";
        for (int i = 0; i < 13; i++) {
            if (trickWinners[i] > -1) {
                result += SEAT_LETTERS_LOWER[trickWinners[i]];
            }
        }
        return result;
    }

    public String formatWinnerMarks(int seatA, int seatB) {
        // w for a trick won by seatA or seatB and t for any other played trick. Example: winners
        // 0, 1, 2 with seatA 0 and seatB 2 give "wtw".
        String marks = "";
        for (int i = 0; i < 13; i++) {
            if (trickWinners[i] > -1) {
                if ((trickWinners[i]==seatA) || (trickWinners[i]==seatB)) {
                    marks += "w";
                }
                else { marks += "t"; }
            }
        }
        return marks;
    }

    public boolean hasWinnerSuit(int seat) {
        // True when seat won at least one recorded trick.
        for (int i = 0; i < 13; i++) {
            if (trickWinners[i]==seat) { return true; }
        }
        return false;
    }

    public boolean hasWinnerSuitPair(int seat, int other) {
        for (int i = 0; i < 13; i++) {
            if (trickWinners[i]==seat) { return true; }
        }
        return false;
    }

    /*------------------------------------------------------------*/
    protected String formatRank(int index) {
        // -1 prints as "-", and any other index as a compass seat name.
        if (index == -1) { return "-"; }
        return SEAT_NAMES_COMPASS[index];
    }

    private String formatSuit(int index) {
        // -1 prints as "-", and any other index as a card rank symbol.
        if (index == -1) { return "-"; }
        return CARD_RANK_SYMBOLS[index];
    }

    public void printOrigWhoHolds() {
        // One token per slot, run together: "-" for an empty slot, otherwise the holder number.
        // Example: holders 0, 2 followed by eleven -1 entries print "02-----------".
        String holders = "";
        for (int i = 0; i < 13; i++) {
            if (origWhoHolds[i] == -1) { holders += "-"; }
            else                       { holders += origWhoHolds[i]; }
        }
        System.out.println(TextUtils.indent()
                + "  bbeetledr showOrigWhoHolds " + holders);
    }

    /*------------------------------------------------------------*/
    public void recordEvent(String label, int value) {
        // Does nothing without stats; otherwise hands the totals, the rotated seat, playerNum,
        // label and value to printMismatch.
        if (stats==null) { return; }
        int seat = ROTATION_MATRIX[deal10.playerNum][whoFirst];
        stats.printMismatch(nsWinners, ewWinners, seat, deal10.playerNum,
                label, value);
    }

    /*------------------------------------------------------------*/
    private void logLine(String text) {
        // Lowers startupStage before printing and again after, leaving it two below its value on
        // entry.
        BridgeGameMain.startupStage--;
        System.out.println(TextUtils.indent() + text);
        BridgeGameMain.startupStage--;
    }
} // end HandPlay
