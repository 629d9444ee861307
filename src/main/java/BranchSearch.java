/**
 * Search over the four seats of a trick, with cache lookups, cut-offs and pruning.
 */
public class BranchSearch implements SolverConstants {

    /**
     * Per-suit weight that applyFirstMove and the remove helpers subtract from the playing hand's
     * suitHcp entry, and that the restore helpers add back, so the entry returns to its prior
     * value after each undo. Suit index 3 has weight 0 and never changes it. Example: removing a
     * card of suit 1 lowers the entry by 16.
     */
    private static final int[] shiftWeights = { 256, 16, 1, 0 };

    /**
     * Tries each move of the seat on lead at this depth.
     */
    public static boolean scanFirst(AuctionState boardState, int bound, int parentDepth, SolverState tables) {
        // Counts calls to scanFirst in a shared static counter; the local copy is read nowhere
        // else in this method.
        DebugSettings.counter01++;
        int counter01Value = DebugSettings.counter01;

        // begin
        int firstSeat = boardState.cardOwner[parentDepth];
        // There are four plies per trick, so depth 8 gives trick 2. The follow-up seats at depths
        // 7, 6 and 5 compute (depth + 3) / 4, which also gives 2 for the same trick.
        int trickNum = parentDepth >> 2;

        // The leader's side decides which child result ends the scan: a side-1 leader stops at the
        // first true child, the other side at the first false one. bestScore starts at the
        // opposite value, which is what comes back when no move exists.
        boolean controlSide = tables.seatSide[firstSeat] == 1;
        boolean bestScore = !controlSide;

        for (int k = 0; k < 4; k++)
            tables.cardsPlayed[parentDepth][k] = 0;
        // Builds the lead moves for this trick and is handed the two moves kept for this depth in
        // leftQuads and rightQuads. setMask for position 0 is always applied here, while the other
        // seats apply theirs only at tables.depth.
        tables.moveStore.resetMoves(trickNum, boardState, tables.leftQuads[parentDepth], tables.rightQuads[parentDepth], tables.boards);
        tables.moveStore.setMask(trickNum, 0, tables.quads);

        // cardSuits[parentDepth] collects, per suit, the cards that the results below depend on.
        // It starts empty and is passed to nextMove on every call.
        for (int k = 0; k < 4; k++)
            boardState.cardSuits[parentDepth][k] = 0;

        for (;;) {
            // A null tuple means every move was tried without a cutoff, so the running result,
            // which then equals !controlSide, is the answer.
            IntQuad resultTuple = tables.moveStore.nextMove(trickNum, 0, boardState.cardSuits[parentDepth]);
            if (resultTuple == null)
                return bestScore;

            // Apply, search and restore must stay paired around each child. The restore helper
            // reads cardOwner[parentDepth] and the same tuple to undo exactly the card that was
            // removed.
            applyFirstMove(boardState, parentDepth, resultTuple);
            bestScore = scanSecond(boardState, bound, parentDepth - 1, tables);
            restoreFirstMove(boardState, parentDepth, resultTuple);

            // Cutoff: the cutting child's mask alone explains the result, so it replaces the
            // accumulated one. The cutting move is recorded in leftQuads[parentDepth], which
            // resetMoves receives on the next visit to this depth.
            if (bestScore == controlSide) {
                for (int k = 0; k < 4; k++)
                    boardState.cardSuits[parentDepth][k] = boardState.cardSuits[parentDepth - 1][k];

                tables.leftQuads[parentDepth].copyFrom(resultTuple);
                return bestScore;
            }

            // No cutoff yet: the result depends on every alternative tried so far, so the masks of
            // all children are unioned.
            for (int k = 0; k < 4; k++)
                boardState.cardSuits[parentDepth][k] = boardState.cardSuits[parentDepth][k] | boardState.cardSuits[parentDepth - 1][k];
        }
    }

    /** Node evaluation: cache lookup, cut-offs, leaf evaluation, pruning, then a scan over the leading seat's moves. */
    public static boolean evaluateNode(AuctionState boardState, int maxFlows, int parentDepth, SolverState tables) {
        // Counts calls to evaluateNode in a shared static counter.
        DebugSettings.counter03++;
        int counter03Value = DebugSettings.counter03;
        // searchLimit is read once from the shared state and passed on to the leaf evaluation, the
        // sequence search and both pruners.
        int searchLimit = tables.searchLimit;

        // begin
        int currentHand = boardState.cardOwner[parentDepth];
        int trickNum = parentDepth >> 2;
        // One-element array that the cache lookup fills as an out parameter.
        boolean[] out = new boolean[1];

        int k;

        // initialise section
        for (k = 0; k < 4; k++)
            boardState.cardSuits[parentDepth][k] = 0;
        // At depths 20 and above, the cache is consulted before the cheap cut-offs and the
        // sequence search. Below 20, the same lookup waits until after them.
        if (parentDepth >= 20) {
            int bound;
            // The lookup bound depends on which side seat 0 belongs to. Example: maxFlows 9,
            // played 5, trickNum 6 gives 3 for side 1 and 6 - 3 = 3 for the other side.
            if (tables.seatSide[0] == 1)
                bound = maxFlows - boardState.played - 1;
            else
                bound = trickNum - (maxFlows - boardState.played - 1);
            // retrieve result
            TrickCounts tupleList = tables.transpositionCache.lookup(trickNum, currentHand, boardState.suitLength, boardState.suitHcp, bound, out);
            // On a hit, the stored per-suit counts are turned back into rank masks over the
            // current suitLength holdings through holdingMask. Callers above thus get a dependency
            // mask just as after a full search.
            if (tupleList != null) {
                for (k = 0; k < 4; k++)
                    boardState.cardSuits[parentDepth][k] = CardTables.holdingMask[boardState.suitLength[k]][tupleList.suitCounts[k]];
                // A non-zero passCount marks a stored best move. It is copied into
                // rightQuads[parentDepth], which resetMoves later receives.
                if (tupleList.passCount != 0) {
                    tables.rightQuads[parentDepth].rowStart = tupleList.bidCount;
                    tables.rightQuads[parentDepth].colStart = tupleList.passCount;
                }
                boolean retVal;
                // The looked-up flag is used as is when seat 0 is on side 1 and is negated
                // otherwise, the same split used to form the bound.
                if (tables.seatSide[0] == 1)
                    retVal = out[0];
                else
                    retVal = !out[0];
                return retVal;
            }
        }
        // initial cutting - cut at root
        if (boardState.played >= maxFlows)
            return true;
        // trickNum + 1 tricks remain from this depth, so if winning all of them still falls short,
        // the target is out of reach. Example: played 3, trickNum 4, maxFlows 9 gives 3 + 4 + 1 =
        // 8 < 9, so the result is false.
        if (boardState.played + trickNum + 1 < maxFlows)
            return false;
        // bottom of search
        if (parentDepth == 0) {
            // At depth 0 only the last trick remains, and evaluateBranch gives side 1's trick
            // count after it. A null from a bad leader seat or an empty leader hand yields false.
            CounterState tupleOut = evaluateBranch(boardState, searchLimit, tables);
            if (tupleOut == null)
                return false;
            boolean retVal;
            // Example: played 8 with side 1 holding the best card gives count 9, which meets
            // maxFlows 9, so the result is true.
            if (tupleOut.count >= maxFlows)
                retVal = true;
            else
                retVal = false;
            // The leaf's per-suit mask becomes this depth's dependency mask for the callers above.
            for (k = 0; k < 4; k++)
                boardState.cardSuits[parentDepth][k] = tupleOut.values[k];
            return retVal;
        } // if parentDepth

        // head of pair scan
        boolean[] isSearchOne = new boolean[1];
        // searchSequence sets isSearchOne[0] when it settles the node. A non-zero result then
        // means the leading seat's side reaches its goal: true for a side-1 leader, false for the
        // other side.
        int sequenceResult = SequenceSearcher.searchSequence(boardState, currentHand, parentDepth, maxFlows, searchLimit, isSearchOne, tables);
        // pruning from left pair scan results
        if (tables.seatSide[currentHand] == 1) {
            if (isSearchOne[0]) {
                if (sequenceResult == 0)
                    return false;
                else
                    return true;
            }
            // When the sequence search does not settle the node, a side-1 leader is checked with
            // pruneMinimum, and a false answer ends the node with false. The same flag array is
            // reused for the pruner's answer.
            isSearchOne[0] = CardPruner.pruneMinimum(boardState, currentHand, parentDepth, maxFlows, searchLimit, tables);
            if (!isSearchOne[0])
                return false;
        } else // if tables.seatSide
        {
            if (isSearchOne[0]) {
                if (sequenceResult == 0)
                    return true;
                else
                    return false;
            }
            // For a leader on the other side, a true answer from pruneMaximum ends the node with
            // true; a false answer lets the search continue.
            isSearchOne[0] = CardPruner.pruneMaximum(boardState, currentHand, parentDepth, maxFlows, searchLimit, tables);
            if (isSearchOne[0])
                return true;
        }
        // try cache retrieval again
        if (parentDepth < 20)
        {
            // The bound is formed exactly as in the early lookup, so entries stored at any depth
            // are read with the same convention.
            int bound;
            if (tables.seatSide[0] == 1)
                bound = maxFlows - boardState.played - 1;
            else
                bound = trickNum - (maxFlows - boardState.played - 1);
            // retrieve result
            TrickCounts tupleList = tables.transpositionCache.lookup(trickNum, currentHand, boardState.suitLength, boardState.suitHcp, bound, out);

            // A hit is handled as in the early lookup: the masks are rebuilt, any stored move is
            // copied into rightQuads, and the flag is adjusted for seat 0's side.
            if (tupleList != null) {
                for (k = 0; k < 4; k++)
                    boardState.cardSuits[parentDepth][k] = CardTables.holdingMask[boardState.suitLength[k]][tupleList.suitCounts[k]];
                if (tupleList.passCount != 0) {
                    tables.rightQuads[parentDepth].rowStart = tupleList.bidCount;
                    tables.rightQuads[parentDepth].colStart = tupleList.passCount;
                }
                boolean ret;
                if (tables.seatSide[0] == 1)
                    ret = out[0];
                else
                    ret = !out[0];
                return ret;
            }
        }

        // scan over the moves of the leading seat
        boolean controlSide;
        // From here the leading seat's moves are scanned as in scanFirst, except that no setMask
        // is applied and every finished result is stored in the cache.
        if (tables.seatSide[currentHand] == 1)
            controlSide = true;
        else
            controlSide = false;
        boolean bestScore = !controlSide;

        for (k = 0; k < 4; k++)
            tables.cardsPlayed[parentDepth][k] = 0;
        tables.moveStore.resetMoves(trickNum, boardState, tables.leftQuads[parentDepth], tables.rightQuads[parentDepth], tables.boards);

        for (k = 0; k < 4; k++)
            boardState.cardSuits[parentDepth][k] = 0;

        for (;;) {
            IntQuad resultTuple = tables.moveStore.nextMove(trickNum, 0, boardState.cardSuits[parentDepth]);
            // Moves are exhausted: no cutoff happened, so bestScore equals !controlSide and
            // cardSuits holds the union of all children's masks.
            if (resultTuple == null) {
                // store result into cache
                TrickCounts scanResult = new TrickCounts();
                // Stored bounds depend on the result and on seat 0's side. Example for a true
                // result with side 1, trickNum 6, maxFlows 9, played 5: trickCount 7, pointCount
                // 4.
                if (bestScore) {
                    // Other cases with trickNum 6, maxFlows 9, played 5: a true result with seat 0
                    // off side 1 gives trickCount 3 and pointCount 0. A false result gives
                    // trickCount 3 and pointCount 0 for side 1, and trickCount 7 and pointCount 4
                    // otherwise.
                    if (tables.seatSide[0] == 1) {
                        scanResult.trickCount = trickNum + 1;
                        scanResult.pointCount = maxFlows - boardState.played;
                    } else {
                        scanResult.trickCount = trickNum + 1 - maxFlows + boardState.played;
                        scanResult.pointCount = 0;
                    }
                } // if best score
                else {
                    if (tables.seatSide[0] == 1) {
                        scanResult.trickCount = maxFlows - boardState.played - 1;
                        scanResult.pointCount = 0;
                    } else {
                        scanResult.trickCount = trickNum + 1;
                        scanResult.pointCount = trickNum + 1 - maxFlows + boardState.played + 1;
                    }
                }
                // The move held in leftQuads[parentDepth] is saved with the entry. A later hit
                // returns it through bidCount and passCount into rightQuads.
                scanResult.bidCount = tables.leftQuads[parentDepth].rowStart;
                scanResult.passCount = tables.leftQuads[parentDepth].colStart;
                boolean output;
                // output is true when the leading seat's side reached its own goal: side 1 with a
                // true result, or side 0 with a false one.
                if ((tables.seatSide[currentHand] == 1 && bestScore) || (tables.seatSide[currentHand] == 0 && !bestScore))
                    output = true;
                else
                    output = false;
                // The entry is keyed by trick, leader, the remaining cards in suitLength and the
                // dependency mask just built, so it is added only after that mask is final.
                tables.transpositionCache.add(trickNum, currentHand, boardState.suitLength, boardState.cardSuits[parentDepth], scanResult, output);
                return bestScore;
            } // if resultTuple == null
            // remove move at level 0
            applyFirstMove(boardState, parentDepth, resultTuple);
            // evaluate the remainder
            bestScore = scanSecond(boardState, maxFlows, parentDepth - 1, tables);
            // put back the current tuple
            restoreFirstMove(boardState, parentDepth, resultTuple);
            // check if a cutoff is possible
            if (bestScore == controlSide) {
                // The cutoff path first mirrors scanFirst, copying the child's mask and recording
                // the cutting move. It then builds the same kind of cache entry as the exhausted
                // path, now carrying the cutting move.
                for (k = 0; k < 4; k++)
                    boardState.cardSuits[parentDepth][k] = boardState.cardSuits[parentDepth - 1][k];
                tables.leftQuads[parentDepth].copyFrom(resultTuple);
                // store result into cache
                TrickCounts scanResult = new TrickCounts();
                if (bestScore) {
                    if (tables.seatSide[0] == 1) {
                        scanResult.trickCount = trickNum + 1;
                        scanResult.pointCount = maxFlows - boardState.played;
                    } else {
                        scanResult.trickCount = trickNum + 1 - maxFlows + boardState.played;
                        scanResult.pointCount = 0;
                    }
                } // if best score
                else {
                    if (tables.seatSide[0] == 1) {
                        scanResult.trickCount = maxFlows - boardState.played - 1;
                        scanResult.pointCount = 0;
                    } else {
                        scanResult.trickCount = trickNum + 1;
                        scanResult.pointCount = trickNum + 1 - maxFlows + boardState.played + 1;
                    }
                }
                scanResult.bidCount = tables.leftQuads[parentDepth].rowStart;
                scanResult.passCount = tables.leftQuads[parentDepth].colStart;
                boolean output;
                if ((tables.seatSide[currentHand] == 1 && bestScore) || (tables.seatSide[currentHand] == 0 && !bestScore))
                    output = true;
                else
                    output = false;

                tables.transpositionCache.add(trickNum, currentHand, boardState.suitLength, boardState.cardSuits[parentDepth], scanResult, output);
                return bestScore;
            } // if best == control
            else {
                // No cutoff: union the child's mask into this depth's mask and try the next move.
                for (k = 0; k < 4; k++)
                    boardState.cardSuits[parentDepth][k] = boardState.cardSuits[parentDepth][k] | boardState.cardSuits[parentDepth - 1][k];
            }
        } // for
    } // evaluateNode()

    /** Tries each card choice for the second seat. */
    public static boolean scanSecond(AuctionState boardState, int bound, int parentDepth, SolverState tables) {
        // searchLimit is read here only for the canExtendChain shortcut.
        int searchLimit = tables.searchLimit;

        // begin
        boolean idealPlyCounter;
        // cardOwner[parentDepth] still holds the trick's leader, copied down by applyFirstMove.
        // The seat one place on from it plays now.
        int nextSeat = DealPrinter.wrapSeat(boardState.cardOwner[parentDepth], 1);
        if (tables.seatSide[nextSeat] == 1)
            idealPlyCounter = true;
        else
            idealPlyCounter = false;

        // controlSide is the running result, starting at the value that means no move of this seat
        // helped its side. idealPlyCounter is the value that causes a cutoff.
        boolean controlSide = !idealPlyCounter;
        // Maps this follow-up depth back to the leader's trick number. Example: depth 7 gives (7 +
        // 3) / 4 = 2.
        int trickNum = (parentDepth + 3) / 4;
        // check whether theres an ultra quick way to solve it
        if (SequenceSearcher.canExtendChain(boardState, nextSeat, parentDepth, bound, searchLimit, tables))
            return idealPlyCounter;

        // Reached only when canExtendChain did not settle the node in this seat's favour.
        int k;
        for (k = 0; k < 4; k++)
            tables.cardsPlayed[parentDepth][k] = 0;
        // fillMoves builds the position-1 moves for this trick from the current position.
        tables.moveStore.fillMoves(trickNum, 1, boardState);

        // The position mask is applied only when this seat sits at the top depth of the search,
        // tables.depth.
        if (parentDepth == tables.depth)
            tables.moveStore.setMask(trickNum, 1, tables.quads);

        for (k = 0; k < 4; k++)
            boardState.cardSuits[parentDepth][k] = 0;
        for (;;) {
            // A null tuple ends the loop, returning the last child's result, or !idealPlyCounter
            // if no move existed.
            IntQuad resultTuple = tables.moveStore.nextMove(trickNum, 1, boardState.cardSuits[parentDepth]);
            if (resultTuple == null)
                return controlSide;

            // removeMoveAt1 also copies the leader into cardOwner[parentDepth - 1] so that the
            // third seat finds it.
            removeMoveAt1(boardState, parentDepth, resultTuple);
            controlSide = scanThird(boardState, bound, parentDepth - 1, tables);
            restoreMoveAt1(boardState, parentDepth, resultTuple);
            // Cutoff: keep only this child's mask and record the cutting move in
            // leftQuads[parentDepth].
            if (controlSide == idealPlyCounter) {
                for (k = 0; k < 4; k++)
                    boardState.cardSuits[parentDepth][k] = boardState.cardSuits[parentDepth - 1][k];
                tables.leftQuads[parentDepth].copyFrom(resultTuple);

                return controlSide;
            }
            // Union the child's mask and continue with the next move.
            for (k = 0; k < 4; k++)
                boardState.cardSuits[parentDepth][k] = boardState.cardSuits[parentDepth][k] | boardState.cardSuits[parentDepth - 1][k];
        } // for backtrack

    } // scanSecond()

    /** Tries each card choice for the third seat. */
    public static boolean scanThird(AuctionState parent, int bound, int parentDepth, SolverState tables) {
        int k;

        boolean idealPlyCounter;
        // The seat two places after the leader plays at this depth.
        int nextSeat = DealPrinter.wrapSeat(parent.cardOwner[parentDepth], 2);
        if (tables.seatSide[nextSeat] == 1)
            idealPlyCounter = true;
        else
            idealPlyCounter = false;

        // The running result starts at the non-cutting value, as in scanSecond.
        boolean controlSide = !idealPlyCounter;
        // initial moveTable
        int trickNum = (parentDepth + 3) / 4;

        for (k = 0; k < 4; k++)
            tables.cardsPlayed[parentDepth][k] = 0;

        // fillMoves builds the position-2 moves, with the mask applied only at tables.depth.
        tables.moveStore.fillMoves(trickNum, 2, parent);
        if (parentDepth == tables.depth)
            tables.moveStore.setMask(trickNum, 2, tables.quads);
        for (k = 0; k < 4; k++)
            parent.cardSuits[parentDepth][k] = 0;
        for (;;) {
            IntQuad resultTuple = tables.moveStore.nextMove(trickNum, 2, parent.cardSuits[parentDepth]);
            if (resultTuple == null)
                return controlSide;
            // removeMoveAt2 passes the leader on to depth parentDepth - 1 for the fourth seat.
            removeMoveAt2(parent, parentDepth, resultTuple);

            // evaluate the remainder
            controlSide = scanFourth(parent, bound, parentDepth - 1, tables);
            restoreMoveAt2(parent, parentDepth, resultTuple);
            // Cutoff handling is the same as in scanSecond.
            if (controlSide == idealPlyCounter) {
                for (k = 0; k < 4; k++)
                    parent.cardSuits[parentDepth][k] = parent.cardSuits[parentDepth - 1][k];
                tables.leftQuads[parentDepth].copyFrom(resultTuple);

                return controlSide;
            }
            // Union the child's mask and continue with the next move.
            for (k = 0; k < 4; k++)
                parent.cardSuits[parentDepth][k] = parent.cardSuits[parentDepth][k] | parent.cardSuits[parentDepth - 1][k];
        } // for backtrack

    } // scanThird()

    /** Tries each card choice for the fourth seat. */
    public static boolean scanFourth(AuctionState parent, int bound, int parentDepth, SolverState tables) {
        // foundCards receives an extra per-suit mask from removeMoveAt3WithHistory on each
        // iteration, and it is ORed into this depth's mask with the child's.
        int[] foundCards = new int[4];
        int k;

        boolean idealPlyCounter;
        // The seat three places after the leader completes the trick.
        int nextSeat = DealPrinter.wrapSeat(parent.cardOwner[parentDepth], 3);
        if (tables.seatSide[nextSeat] == 1)
            idealPlyCounter = true;
        else
            idealPlyCounter = false;

        boolean controlSide = !idealPlyCounter;
        // initial moveTable
        for (k = 0; k < 4; k++)
            tables.cardsPlayed[parentDepth][k] = 0;
        int trickNum = (parentDepth + 3) / 4;
        // fillMoves builds the position-3 moves, with the mask applied only at tables.depth.
        tables.moveStore.fillMoves(trickNum, 3, parent);
        if (parentDepth == tables.depth)
            tables.moveStore.setMask(trickNum, 3, tables.quads);
        for (k = 0; k < 4; k++)
            parent.cardSuits[parentDepth][k] = 0;
        for (;;) {
            IntQuad resultTuple = tables.moveStore.nextMove(trickNum, 3, parent.cardSuits[parentDepth]);
            if (resultTuple == null)
                return controlSide;
            // remove move at level 3
            removeMoveAt3WithHistory(parent, foundCards, parentDepth, resultTuple, tables);

            // nodeCount is raised once for every fourth-seat card tried.
            tables.nodeCount++;

            // evaluate the remainder
            if (tables.seatSide[parent.cardOwner[parentDepth - 1]] == 1)
                parent.played++;

            // cardOwner[parentDepth - 1] was set by the remove helper to the next leader. played
            // was raised just before this call when that leader is on side 1, which is the count
            // evaluateNode compares against maxFlows.
            controlSide = evaluateNode(parent, bound, parentDepth - 1, tables);
            // put back the current tuple
            restoreMoveAt3WithHistory(parent, parentDepth, resultTuple, tables);

            // The same test is repeated after the restore, which does not touch cardOwner, so
            // played is back to its earlier value when the iteration ends.
            if (tables.seatSide[parent.cardOwner[parentDepth - 1]] == 1)
                parent.played--;

            // Cutoff: the child's mask plus foundCards becomes this depth's mask, and the cutting
            // move is recorded.
            if (controlSide == idealPlyCounter) {
                for (k = 0; k < 4; k++)
                    parent.cardSuits[parentDepth][k] = parent.cardSuits[parentDepth - 1][k] | foundCards[k];

                tables.leftQuads[parentDepth].copyFrom(resultTuple);

                return controlSide;
            }
            // No cutoff: union this depth's mask, the child's mask and foundCards, then try the
            // next move.
            for (k = 0; k < 4; k++)
                parent.cardSuits[parentDepth][k] = parent.cardSuits[parentDepth][k] | parent.cardSuits[parentDepth - 1][k] | foundCards[k];
        } // for backtrack

    } // scanFourth()

    // ================================================================
    // move-apply / remove / restore helpers for the 4 scan levels
    // ================================================================

    private static void applyFirstMove(AuctionState parent, int parentDepth, IntQuad resultTuple) {
        // cardOwner[parentDepth] is the leading seat. Copying it to the next depth lets the three
        // following seats find their seats by offset from it.
        int currUser = parent.cardOwner[parentDepth];
        int iChosen = resultTuple.rowStart;
        int jChosen = resultTuple.colStart;
        parent.cardOwner[parentDepth - 1] = currUser;
        // Only the lead card is copied into parent.cards; the follow-up helpers do not record
        // their cards there.
        parent.cards[parentDepth].copyFrom(resultTuple);
        // Clearing the rank bit in the hand's holding and toggling it in suitLength remove the
        // card from both views. The toggle removes only because the card is still present, and
        // restoreFirstMove sets the bit back with OR.
        parent.cardCount[currUser][iChosen] = parent.cardCount[currUser][iChosen] & ~CardTables.rankBits[jChosen];
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] ^ CardTables.rankBits[jChosen]);
        parent.suitHcp[currUser] = parent.suitHcp[currUser] - shiftWeights[iChosen];
        // length tracks the number of cards per hand and suit and is raised again by
        // restoreFirstMove.
        parent.length[currUser][iChosen]--;
    }

    /**
     * Same removal as applyFirstMove, but for the seat one place after the leader, and without
     * copying the card into parent.cards.
     */
    private static void removeMoveAt1(AuctionState parent, int parentDepth, IntQuad resultTuple) {
        int currUser = parent.cardOwner[parentDepth];
        parent.cardOwner[parentDepth - 1] = currUser;
        int hand1 = DealPrinter.wrapSeat(currUser, 1);

        int iChosen = resultTuple.rowStart;
        int jChosen = resultTuple.colStart;
        parent.cardCount[hand1][iChosen] = parent.cardCount[hand1][iChosen] & ~CardTables.rankBits[jChosen];
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] ^ CardTables.rankBits[jChosen]);
        parent.suitHcp[hand1] = parent.suitHcp[hand1] - shiftWeights[iChosen];
        parent.length[hand1][iChosen]--;
    }

    /**
     * Same removal for the seat two places after the leader.
     */
    private static void removeMoveAt2(AuctionState parent, int parentDepth, IntQuad resultTuple) {
        int currUser = parent.cardOwner[parentDepth];
        parent.cardOwner[parentDepth - 1] = currUser;
        int hand2 = DealPrinter.wrapSeat(currUser, 2);
        int iChosen = resultTuple.rowStart;
        int jChosen = resultTuple.colStart;
        parent.cardCount[hand2][iChosen] = parent.cardCount[hand2][iChosen] & ~CardTables.rankBits[jChosen];
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] ^ CardTables.rankBits[jChosen]);
        parent.suitHcp[hand2] = parent.suitHcp[hand2] - shiftWeights[iChosen];
        parent.length[hand2][iChosen]--;
    }

    /**
     * Removes the fourth card of the trick, chooses the next leader, fills foundCards, and saves
     * then recomputes the left and right hand values for the suits in the trick's tally.
     */
    private static void removeMoveAt3WithHistory(AuctionState parent, int[] foundCards, int parentDepth, IntQuad resultTuple, SolverState tables) {
        int k;
        int currTrickNum = (parentDepth + 3) / 4;
        // scoreAt returns the tally for the trick now complete. Without one, the method returns
        // before changing anything.
        ScoreTally scores = tables.moveStore.scoreAt(currTrickNum);
        if (scores == null)
            return;

        int currUser = parent.cardOwner[parentDepth];
        // scores.count is an offset from the leader. The seat it names becomes the owner at the
        // next depth and so leads the next trick in evaluateNode.
        parent.cardOwner[parentDepth - 1] = DealPrinter.wrapSeat(currUser, scores.count);
        int hand3 = DealPrinter.wrapSeat(currUser, 3);
        for (k = 0; k < 4; k++)
            foundCards[k] = 0;
        int bestScore = scores.bestScore;
        // Only when the tally shows at least two entries for suit index bestScore does that suit
        // get a mask, made from rankBits of total combined with lowestScore. All other suits stay
        // 0.
        if (scores.counts[bestScore] >= 2) {
            int total = scores.total;
            foundCards[bestScore] = CardTables.rankBits[total] | scores.lowestScore;
        }

        int jChosen = resultTuple.colStart;
        int iChosen = resultTuple.rowStart;
        // The card is removed from the fourth seat's holding, suitLength, suitHcp and length,
        // exactly as the other remove helpers do.
        parent.cardCount[hand3][iChosen] = parent.cardCount[hand3][iChosen] & ~CardTables.rankBits[jChosen];
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] ^ CardTables.rankBits[jChosen]);
        parent.suitHcp[hand3] = parent.suitHcp[hand3] - shiftWeights[iChosen];
        parent.length[hand3][iChosen]--;

        // update left and right hands
        // store current leftHands and rightHands
        SlotHolder hx = tables.slots[(parentDepth + 3) / 4];
        // There is one save slot per trick. Deeper tricks in the recursion use lower trick
        // numbers, so this slot is not overwritten before restoreMoveAt3WithHistory reads it.
        hx.count = 0;
        for (int i = 0; i < 4; i++) {
            // Only suits with a non-zero tally count are saved and recomputed; the other suits
            // keep their hand values untouched.
            if (scores.counts[i] > 0) {
                hx.slots[hx.count].hitCount = i;
                hx.slots[hx.count].missCount = parent.leftHands[i].declarerTricks;
                hx.slots[hx.count].evictionCount = parent.leftHands[i].defenderTricks;
                hx.slots[hx.count].loadCount = parent.rightHands[i].declarerTricks;
                hx.slots[hx.count].sizeLimit = parent.rightHands[i].defenderTricks;
                hx.count++;
                // The lookup uses suitLength after the fourth card was removed, so the board table
                // entry matches the holdings that remain.
                int s = parent.suitLength[i];
                parent.leftHands[i].declarerTricks = tables.boards[s].cells[1][i].column;
                parent.leftHands[i].defenderTricks = tables.boards[s].cells[1][i].row;
                parent.rightHands[i].declarerTricks = tables.boards[s].cells[2][i].column;
                parent.rightHands[i].defenderTricks = tables.boards[s].cells[2][i].row;
            } // if a card exists for the current suit
        } // for

    }

    /**
     * Sets the next leader and foundCards like the history variant, but removes the card only from
     * suitLength and suitHcp. cardCount, length and the hand values are left as they are, so it
     * pairs with restoreMoveAt3Partial.
     */
    private static void removeMoveAt3Partial(AuctionState parent, int[] foundCards, int parentDepth, IntQuad resultTuple, SolverState tables) {
        int k;
        int currTrickNum = (parentDepth + 3) / 4;
        ScoreTally scores = tables.moveStore.scoreAt(currTrickNum);
        if (scores == null)
            return;
        int currUser = parent.cardOwner[parentDepth];
        parent.cardOwner[parentDepth - 1] = DealPrinter.wrapSeat(currUser, scores.count);

        for (k = 0; k < 4; k++)
            foundCards[k] = 0;
        int bestScore = scores.bestScore;
        if (scores.counts[bestScore] >= 2) {
            int total = scores.total;
            foundCards[bestScore] = CardTables.rankBits[total] | scores.lowestScore;
        }

        int hand3 = DealPrinter.wrapSeat(currUser, 3);

        int jChosen = resultTuple.colStart;
        int iChosen = resultTuple.rowStart;
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] ^ CardTables.rankBits[jChosen]);
        parent.suitHcp[hand3] = parent.suitHcp[hand3] - shiftWeights[iChosen];
    }

    /**
     * Reverses removeMoveAt3WithHistory: the card goes back with OR, then the hand values saved in
     * this trick's slot are written back. Only the hx.count suits that were changed are restored.
     */
    private static void restoreMoveAt3WithHistory(AuctionState parent, int parentDepth, IntQuad resultTuple, SolverState tables) {
        int currUser = parent.cardOwner[parentDepth];
        int hand3 = DealPrinter.wrapSeat(currUser, 3);
        int jChosen = resultTuple.colStart;
        int iChosen = resultTuple.rowStart;
        parent.cardCount[hand3][iChosen] = parent.cardCount[hand3][iChosen] | CardTables.rankBits[jChosen];
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] | CardTables.rankBits[jChosen]);
        parent.suitHcp[hand3] = parent.suitHcp[hand3] + shiftWeights[iChosen];

        parent.length[hand3][iChosen]++;

        // restore the previous leftHands and rightHands
        SlotHolder hx = tables.slots[(parentDepth + 3) / 4];
        for (int i = 0; i < hx.count; i++) {
            int s = hx.slots[i].hitCount;
            parent.leftHands[s].declarerTricks = hx.slots[i].missCount;
            parent.leftHands[s].defenderTricks = hx.slots[i].evictionCount;
            parent.rightHands[s].declarerTricks = hx.slots[i].loadCount;
            parent.rightHands[s].defenderTricks = hx.slots[i].sizeLimit;
        }
    }

    /**
     * Undoes only what removeMoveAt3Partial changed: the suitLength bit and the suitHcp weight.
     */
    private static void restoreMoveAt3Partial(AuctionState parent, int parentDepth, IntQuad resultTuple) {
        int currUser = parent.cardOwner[parentDepth];
        int hand3 = DealPrinter.wrapSeat(currUser, 3);
        int jChosen = resultTuple.colStart;
        int iChosen = resultTuple.rowStart;
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] | CardTables.rankBits[jChosen]);
        parent.suitHcp[hand3] = parent.suitHcp[hand3] + shiftWeights[iChosen];
    }

    /**
     * Undoes applyFirstMove for the leading seat by setting the rank bits back and adding back the
     * suit weight and length.
     */
    private static void restoreFirstMove(AuctionState parent, int parentDepth, IntQuad resultTuple) {
        // put back the current tuple
        int currUser = parent.cardOwner[parentDepth];
        int iChosen = resultTuple.rowStart;
        int jChosen = resultTuple.colStart;
        parent.cardCount[currUser][iChosen] = parent.cardCount[currUser][iChosen] | CardTables.rankBits[jChosen];
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] | CardTables.rankBits[jChosen]);
        parent.suitHcp[currUser] = parent.suitHcp[currUser] + shiftWeights[iChosen];
        parent.length[currUser][iChosen]++;
    }

    /**
     * Undoes removeMoveAt1 for the seat one place after the leader.
     */
    private static void restoreMoveAt1(AuctionState parent, int parentDepth, IntQuad resultTuple) {
        // put back the current tuple
        int currUser = parent.cardOwner[parentDepth];
        int hand1 = DealPrinter.wrapSeat(currUser, 1);
        int iChosen = resultTuple.rowStart;
        int jChosen = resultTuple.colStart;
        parent.cardCount[hand1][iChosen] = parent.cardCount[hand1][iChosen] | CardTables.rankBits[jChosen];
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] | CardTables.rankBits[jChosen]);
        parent.suitHcp[hand1] = parent.suitHcp[hand1] + shiftWeights[iChosen];
        parent.length[hand1][iChosen]++;
    }

    /**
     * Undoes removeMoveAt2 for the seat two places after the leader.
     */
    private static void restoreMoveAt2(AuctionState parent, int parentDepth, IntQuad resultTuple) {
        // put back the current tuple
        int currUser = parent.cardOwner[parentDepth];
        int hand2 = DealPrinter.wrapSeat(currUser, 2);
        int iChosen = resultTuple.rowStart;
        int jChosen = resultTuple.colStart;
        parent.cardCount[hand2][iChosen] = parent.cardCount[hand2][iChosen] | CardTables.rankBits[jChosen];
        parent.suitLength[iChosen] = (parent.suitLength[iChosen] | CardTables.rankBits[jChosen]);
        parent.suitHcp[hand2] = parent.suitHcp[hand2] + shiftWeights[iChosen];
        parent.length[hand2][iChosen]++;
    }

    /** Leaf evaluation at depth 0: finds the highest holding, first in the searchLimit suit, else in the lowest suit held by the first hand. */
    private static CounterState evaluateBranch(AuctionState boardState, int searchLimit, SolverState tables) {
        // rhRep counts the hands holding the suit under examination, while bestHand and bestPoints
        // track the hand with the largest holding value.
        int rhRep = 0, rhRep1 = 0;
        int bestHand = 0;
        int bestPoints = 0;
        int currUser = boardState.cardOwner[0];
        // A leader outside 0..3 prints a message and returns null, which evaluateNode turns into
        // false.
        if (currUser < 0 || currUser > 3) {
            System.out.println("Error in bhabsearch.evaluate firstHand = " + currUser);
            return null;
        }
        CounterState result = new CounterState();
        int k;
        for (k = 0; k < 4; k++)
            result.values[k] = 0;

        // look to see who has the best holding in the searchLimit suit
        if (searchLimit != 4) {
            // A searchLimit of 4 skips this pass; any other value checks suit searchLimit first
            // across all four hands.
            for (k = 0; k < 4; k++) {
                if (boardState.cardCount[k][searchLimit] != 0)
                    rhRep++;
                // Holdings are compared as integers, so the strictly larger mask wins and ties
                // keep the earlier hand. Example: with masks 0x10 and 0x0C, the hand with 0x10
                // wins.
                if (boardState.cardCount[k][searchLimit] > bestPoints) {
                    bestHand = k;
                    bestPoints = boardState.cardCount[k][searchLimit];
                }
            } // for

            // When some hand has a positive holding, this suit settles the last trick. The mask is
            // recorded only if two or more hands hold the suit.
            if (bestPoints > 0) {
                if (rhRep >= 2)
                    result.values[searchLimit] = bestPoints;
                // The side of the best hand decides whether side 1 gains the trick.
                if (tables.seatSide[bestHand] == 1)
                    return markAboveBound(boardState, result);
                else
                    return markAtBound(boardState, result);
            } // if best.points > 0
        } // if searchLimit != 4

        // find the lowest suit held by the first hand
        int minSuit;
        // Suits are tried from index 0 upward, and the first one the leader holds is used.
        for (minSuit = 0; minSuit <= 3; minSuit++)
            if (boardState.cardCount[currUser][minSuit] != 0)
                break;

        // look for the absolute best hand
        if (minSuit < 4) {
            // Reaching here from the first pass means bestPoints stayed 0, so the best holding in
            // minSuit is found from scratch.
            for (k = 0; k < 4; k++) {
                if (boardState.cardCount[k][minSuit] != 0)
                    rhRep++;
                if (boardState.cardCount[k][minSuit] > bestPoints) {
                    bestHand = k;
                    bestPoints = boardState.cardCount[k][minSuit];
                }
            } // for

            // As in the first pass, the mask is kept only when at least two hands hold the suit.
            if (rhRep >= 2)
                result.values[minSuit] = bestPoints;
            if (tables.seatSide[bestHand] == 1)
                return markAboveBound(boardState, result);
            else
                return markAtBound(boardState, result);
        } else {
            // The leader holds no card: print a message and return null, which evaluateNode reads
            // as false.
            System.out.println("Error in bhabsearch.evaluate k = " + minSuit);
            return null;
        }

    } // evaluateBranch()

    /**
     * The best holding is on side 1, so side 1 wins the last trick. Example: played 8 gives count
     * 9.
     */
    private static CounterState markAboveBound(AuctionState boardState, CounterState result) {
        result.count = boardState.played + 1;
        return result;
    }

    /**
     * The best holding is on the other side, so side 1's count stays at played.
     */
    private static CounterState markAtBound(AuctionState boardState, CounterState result) {
        result.count = boardState.played;
        return result;
    }
}
