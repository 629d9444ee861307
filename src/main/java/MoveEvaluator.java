/**
 * Chooses cards for the current trick once the first card is known, using one of four decision
 * trees picked by the owner of the card at index 0. doNothing finds the played card's index
 * (bestPlay0) and the highest unplayed card, then runs the chosen tree. Each tree calls its try
 * and set methods in a fixed order; they write candidate card indexes into lowPlayEven,
 * highPlayOdd and highPlayEven, and the tree stops at the first step that leaves a tested field
 * above -1. The tree's label for the deciding branch goes into whereSet, and the three fields are
 * copied into bestPlay1 to bestPlay3, falling back to lowCard1 to lowCard3 where a field is still
 * -1. Lower indexes rank higher throughout, and topCard places each block in the card order by
 * summing run lengths.
 */
public class MoveEvaluator extends BridgeDealState {

    /**
     * Passes minTricks straight to BridgeDealState; highestCard is the only field this class
     * declares.
     */
    public MoveEvaluator(int minTricks) {
        super(minTricks);
    }

    /**
     * Index of the highest card not yet played to the current trick, or -1 when none is left.
     */
    private int highestCard = -1;

    /**
     * Sets highestCard to the smallest index whose cardValues entry matches no non-negative entry
     * of playedCards, which is the highest-ranked card not yet on the trick. Example: if
     * cardValues[0] and cardValues[1] both appear in playedCards and cardValues[2] does not, the
     * result is 2; if every card matches, it stays -1.
     */
    private void findHighestCard() {
        highestCard = -1;
        // The highestCard == -1 test ends the outer loop as soon as an index survives the inner
        // scan; the index is set to i first and cleared on a match, which is how a match is
        // reported.
        for (int i = 0; i < cardCount && highestCard == -1; i++) {
            highestCard = i;
            for (int j = 0; j < playedCards.length; j++) {
                // Slots holding -1 in playedCards are skipped, so empty slots never count as
                // played cards.
                if (playedCards[j] > -1 && cardValues[i] == playedCards[j]) {
                    highestCard = -1;
                }
            }
        }
    }

    /**
     * Index of the top card of a block: the blocks follow one another along the card order from
     * index 0, odd block 1 first, so a block starts where the lengths of the blocks before it end.
     */
    private int topCard(ResultSummary block) {
        // The chain lists the blocks in card order, alternating odd and even, so position i holds
        // an odd block when i is even.
        ResultSummary[] chain = {oddBlock1, evenBlock1, oddBlock2, evenBlock2, oddBlock3,
            evenBlock3, oddBlock4, evenBlock4, oddBlock5, evenBlock5};
        int start = 0;
        // Blocks are matched by reference, and the scan stops at the first null block, so a null
        // argument or a block after a null one is never found.
        for (int i = 0; i < chain.length && chain[i] != null; i++) {
            if (chain[i] == block) {
                return start;
            }
            // Odd blocks add their oddRunLength and even blocks their evenRunLength. Example:
            // oddBlock1.oddRunLength 2 and evenBlock1.evenRunLength 3 give topCard(oddBlock1) 0,
            // topCard(evenBlock1) 2 and topCard(oddBlock2) 5.
            start += (i % 2 == 0) ? chain[i].oddRunLength : chain[i].evenRunLength;
        }
        // Callers compare bestPlay0 <= topCard(...), which is then false for any non-negative
        // bestPlay0, or test topCard(...) == highestCard, which then holds only when highestCard
        // is -1 too.
        return -1;
    }

    /**
     * Entry point: reads the first played card, runs one decision tree and leaves the chosen card
     * indexes in bestPlay1, bestPlay2 and bestPlay3, with the deciding branch's label in whereSet.
     */
    @Override
    public void doNothing() {
        // find the index of the first played card
        for (int i = 0; i < cardCount; i++) {
            // bestPlay0 becomes the index in cardValues of playedCards[0]; if nothing matches, the
            // loop ends without assigning it and bestPlay0 keeps its earlier value.
            if (cardValues[i] == playedCards[0]) {
                bestPlay0 = i;
                break;
            }
        }

        // Runs before findHighestCard and the tree, so a tree that exits early without choosing,
        // such as on a null evenBlock1, works from the reset play fields.
        resetPlays();
        // highestCard must be current before the tree runs, since several branches test
        // topCard(block) == highestCard to ask whether a block starts with the highest card still
        // unplayed.
        findHighestCard();
        // owners[0] is the owner of the card at index 0, the top of the card order; any value
        // other than 0, 1 or 2 takes the fourth tree.
        if (owners[0] == 0) {
            whereSet = evaluateFirstPhase();
        } else if (owners[0] == 1) {
            whereSet = evaluateSecondPhase();
        } else if (owners[0] == 2) {
            whereSet = evaluateThirdPhase();
        } else {
            whereSet = evaluateFourthPhase();
        }
        // lowPlayEven, highPlayOdd and highPlayEven map to bestPlay1, bestPlay2 and bestPlay3;
        // resolveCandidates and advanceLowCandidate tie lowPlayEven to owner 1 cards, highPlayOdd
        // to owner 2 and highPlayEven to owner 3.
        bestPlay1 = lowPlayEven;
        bestPlay2 = highPlayOdd;
        bestPlay3 = highPlayEven;
        //for function trees that don't do anything
        if (bestPlay1 == -1) {
            bestPlay1 = lowCard1;
        }
        if (bestPlay2 == -1) {
            bestPlay2 = lowCard2;
        }
        if (bestPlay3 == -1) {
            bestPlay3 = lowCard3;
        }
    }

    // Decision tree used when the first card belongs to owner 0.
    private String evaluateFirstPhase() {
        // Without evenBlock1 this tree exits before initDefaultResult and before any try method,
        // so it chooses no play.
        if (evenBlock1 == null) {
            return "21aa";
        }

        // initDefaultResult picks the three low cards only when bestPlay0 outranks both highCard1
        // and highCard3 (or they are -1); the tree then stops at once.
        initDefaultResult();

        // The same test follows every step: a step's label is kept only if that step set at least
        // one of the three play fields; otherwise the label is dropped and the tree moves on.
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return "21ab";
        }

        // tryOpeningLead is also called by the third tree.
        String r = tryOpeningLead();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return r;
        }

        r = trySingleResponse();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return r;
        }

        r = tryPairLead();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return r;
        }

        // tryTripleResponse reads oddBlock2's fields and tryTripleWithAll reads oddBlock3's, so
        // each runs only when that block exists.
        if (oddBlock2 != null) {
            r = tryTripleResponse();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (oddBlock3 != null) {
            r = tryTripleWithAll();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        // The set methods return no label, so the tree tests the fields each one can set;
        // selectCheapestWinner only ever sets lowPlayEven.
        selectCheapestWinner();
        if (lowPlayEven > -1) {
            return "21ac";
        }

        // selectPartnerCover sets only highPlayOdd and highPlayEven, the two fields tested next.
        selectPartnerCover();
        if (highPlayOdd > -1 || highPlayEven > -1) {
            return "21ad";
        }

        // Reaching here means no step chose anything, so doNothing falls back to the three low
        // cards.
        return "21ae";
    }

    // Decision tree used when the first card belongs to owner 1.
    private String evaluateSecondPhase() {
        // Same step pattern as the first tree: the default result, then try methods each guarded
        // by the block it reads, then four set methods tried in order.
        initDefaultResult();

        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return "22aa";
        }

        // tryFollowSuit is also called by the fourth tree.
        String r = tryFollowSuit();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return r;
        }

        r = tryTwoPlayLead();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return r;
        }

        // Each try method below runs only when the block named in its guard exists.
        if (evenBlock2 != null) {
            r = tryFourPlayResponse();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (oddBlock2 != null) {
            r = tryThreeCardBeat();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (evenBlock3 != null) {
            r = tryFourCardBeat();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (oddBlock3 != null) {
            r = trySpecialBeat();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (evenBlock4 != null) {
            r = tryFinalBeat();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        // The set methods run in a fixed order and each is followed by a test of a field it
        // assigns: lowPlayEven, then highPlayEven, then either of those, then highPlayOdd.
        setWinnerFromHand();
        if (lowPlayEven > -1) {
            return "22ab";
        }

        setTrumpWinner();
        if (highPlayEven > -1) {
            return "22ac";
        }

        setFallbackWinner();
        if (lowPlayEven > -1 || highPlayEven > -1) {
            return "22ad";
        }

        // setDiscardWinner assigns highPlayOdd and highPlayEven together; the test reads
        // highPlayOdd.
        setDiscardWinner();
        if (highPlayOdd > -1) {
            return "22ae";
        }

        return "22af";
    }

    // Decision tree used when the first card belongs to owner 2.
    private String evaluateThirdPhase() {
        // As in the first tree, a null evenBlock1 ends the tree before anything is chosen.
        if (evenBlock1 == null) {
            return "23aa";
        }

        initDefaultResult();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return "23ab";
        }

        String r = tryOpeningLead();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return r;
        }

        r = tryDiscardLead();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return r;
        }

        if (oddBlock2 != null) {
            r = tryAllThreeBeat();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (evenBlock2 != null) {
            r = tryCoverWithHigh();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (oddBlock3 != null) {
            r = tryPlayOverTop();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (evenBlock3 != null) {
            r = tryBrokenPlay();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        // Each following test reads a field that its set method assigns: setPartnerCheck and
        // setLastResort set highPlayOdd, setLeadOnlyCard sets highPlayEven, and setSecondaryWin
        // sets both.
        setPartnerCheck();
        if (highPlayOdd > -1) {
            return "23ac";
        }

        setLeadOnlyCard();
        if (highPlayEven > -1) {
            return "23ad";
        }

        setSecondaryWin();
        if (highPlayOdd > -1) {
            return "23ae";
        }

        setLastResort();
        if (highPlayOdd > -1) {
            return "23af";
        }

        return "23ag";
    }

    // Decision tree used when the first card belongs to owner 3.
    private String evaluateFourthPhase() {
        // The fourth tree ends with resolveCandidates, whose result is taken without a further
        // test.
        initDefaultResult();

        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return "24aa";
        }

        String r = tryFollowSuit();
        if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
            return r;
        }

        // tryTrumpLead is the only try method in these trees guarded on oddBlock1.
        if (oddBlock1 != null) {
            r = tryTrumpLead();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (evenBlock2 != null) {
            r = tryEndgame();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (oddBlock2 != null) {
            r = tryComplexBeat();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        if (oddBlock3 != null) {
            r = tryFullTrick();
            if (lowPlayEven > -1 || highPlayOdd > -1 || highPlayEven > -1) {
                return r;
            }
        }

        // Every branch of setTeamSafeWinner that chooses a play sets highPlayOdd, so only that
        // field is tested.
        setTeamSafeWinner();
        if (highPlayOdd > -1) {
            return "24ab";
        }

        // Last resort: resolveCandidates always gives highPlayOdd lowCard2 and keeps at most one
        // of lowPlayEven and highPlayEven.
        resolveCandidates();
        // doNothing copies the same three fields again after this tree returns, so the outcome is
        // the same.
        bestPlay1 = lowPlayEven;
        bestPlay2 = highPlayOdd;
        bestPlay3 = highPlayEven;
        return "24ac";
    }

    /**
     * Walks down the block pairs while each odd block has handsCode 1; at each level it first
     * plays the even block's bid3Level or bid4Level when it equals lowCard1 or lowCard3, then, if
     * the played card ranks at or above the next odd block's top, chooses from the even block
     * before it. An empty string with nothing set hands control back to the tree.
     */
    private String trySingleResponse() {
        resetPlays();
        if (oddBlock1.handsCode == 1) {
            // oddBlock2 must exist for the rest of this branch, including the final check that
            // reads oddBlock2.oddRunLength.
            if (oddBlock2 == null) {
                return "";
            }

            // lowCard1 > -1 keeps an unset low card from matching a bid3Level of -1; the same
            // guard on lowCard3 follows.
            if (lowCard1 > -1 && evenBlock1.bid3Level == lowCard1) {
                lowPlayEven = evenBlock1.bid3Level;
                return "21X1aa";
            }

            if (lowCard3 > -1 && evenBlock1.bid4Level == lowCard3) {
                highPlayEven = evenBlock1.bid4Level;
                return "21X1ab";
            }

            if (oddBlock2.handsCode == 1) {
                // bestPlay0 <= topCard(oddBlock2) means the played card ranks at or above
                // oddBlock2's top; evenBlock1, which lies between oddBlock1 and oddBlock2 in the
                // card order, is then passed to choosePlayEven.
                if (bestPlay0 <= topCard(oddBlock2)) {
                    choosePlayEven(evenBlock1);
                    return "21X1ac";
                }

                // Deeper levels read evenBlock2 and oddBlock3, so a missing oddBlock3 ends the
                // method with nothing chosen.
                if (oddBlock3 == null) {
                    return "";
                }

                if (lowCard1 > -1 && evenBlock2.bid3Level == lowCard1) {
                    lowPlayEven = evenBlock2.bid3Level;
                    return "21X1ad";
                }

                if (lowCard3 > -1 && evenBlock2.bid4Level == lowCard3) {
                    highPlayEven = evenBlock2.bid4Level;
                    return "21X1ae";
                }

                if (oddBlock3.handsCode == 1) {
                    if (bestPlay0 <= topCard(oddBlock3)) {
                        choosePlayEven(evenBlock2);
                        return "21X1af";
                    }

                    if (oddBlock4 == null) {
                        return "";
                    }

                    if (lowCard1 > -1 && evenBlock3.bid3Level == lowCard1) {
                        lowPlayEven = evenBlock3.bid3Level;
                        return "21X1ag";
                    }

                    if (lowCard3 > -1 && evenBlock3.bid4Level == lowCard3) {
                        highPlayEven = evenBlock3.bid4Level;
                        return "21X1ah";
                    }

                    // At the fourth level evenBlock2's bid3Level and bid4Level are tested again
                    // against lowCard1 and lowCard3 before evenBlock3 is handed to choosePlayEven.
                    if (oddBlock4.handsCode == 1 && bestPlay0 <= topCard(oddBlock4)) {
                        if (evenBlock2.bid3Level == lowCard1) {
                            lowPlayEven = evenBlock2.bid3Level;
                            return "21X1ai";
                        }

                        if (evenBlock2.bid4Level == lowCard3) {
                            highPlayEven = evenBlock2.bid4Level;
                            return "21X1aj";
                        }

                        choosePlayEven(evenBlock3);
                        return "21X1ak";
                    }
                }
            }

            // Reached when the code 1 chain stops matching; with evenBlock1 code 2,
            // evenBlock1.bid3Level is played if the first two odd runs together cover
            // numContestedTricks. Example: runs 2 and 1 with numContestedTricks 3 give 3 >= 3.
            if (evenBlock1.handsCode == 2 &&
                oddBlock1.oddRunLength + oddBlock2.oddRunLength >= numContestedTricks) {
                lowPlayEven = evenBlock1.bid3Level;
                return "21X1al";
            }
        }

        // A code 13 oddBlock1 hands evenBlock1's handsCode to choosePlayOdd; the tree counts this
        // as a choice only if choosePlayOdd set one of the fields.
        if (oddBlock1.handsCode == 13) {
            choosePlayOdd(oddBlock1, evenBlock1.handsCode);
            return "21X1am";
        }
        // Returned with nothing set, so the tree moves to its next step.
        return "21X1an";
    }

    /**
     * Looks for oddBlock1 and evenBlock1 together covering numContestedTricks and picks which play
     * field to fill. The count taken from a block follows its handsCode: firstHandCount for 1,
     * secondHandCount for 2, fourthHandCount for 4, and the whole run for 13 or 24.
     */
    private String tryPairLead() {
        resetPlays();
        if (oddBlock1.handsCode == 1 && evenBlock1.handsCode == 24 &&
            oddBlock1.firstHandCount + evenBlock1.evenRunLength >= numContestedTricks) {
            // Fewer than 3 cards in suitLengths[1] plays the even block's bid3Level; otherwise its
            // bid4Level goes to highPlayEven.
            if (suitLengths[1] < 3) {
                lowPlayEven = evenBlock1.bid3Level;
                return "21E1aa";
            }

            highPlayEven = evenBlock1.bid4Level;
            return "21E1ab";
        }

        if (oddBlock1.handsCode == 13) {
            if (evenBlock1.handsCode == 2 &&
                oddBlock1.oddRunLength + evenBlock1.secondHandCount >= numContestedTricks) {
                lowPlayEven = evenBlock1.bid3Level;
                highPlayOdd = oddBlock1.bid2Level;
                return "21E1ac";
            }

            if (evenBlock1.handsCode == 4 &&
                oddBlock1.oddRunLength + evenBlock1.fourthHandCount >= numContestedTricks) {
                highPlayOdd = oddBlock1.bid2Level;
                return "21E1ad";
            }

            if (evenBlock1.handsCode == 24 &&
                oddBlock1.oddRunLength + evenBlock1.evenRunLength >= numContestedTricks) {
                // When the played card ranks at or above oddBlock1's top, lowCard2 is played
                // instead of oddBlock1.bid2Level.
                if (bestPlay0 <= topCard(oddBlock1)) {
                    highPlayOdd = lowCard2;
                    return "21E1ae";
                }

                highPlayOdd = oddBlock1.bid2Level;
                return "21E1af";
            }
        }
        return "21E1ag";
    }

    /**
     * Handles three-block patterns: codes 1, 2, 3 choose on suitLengths[2] between highCard1 and
     * highCard2, and codes 13, 4, 13 with enough combined tricks play lowCard3, adding
     * oddBlock1.bid2Level only when the played card ranks below oddBlock1's top.
     */
    private String tryTripleResponse() {
        resetPlays();
        if (oddBlock1.handsCode == 1 && evenBlock1.handsCode == 2 && oddBlock2.handsCode == 3) {
            if (suitLengths[2] < 4) {
                lowPlayEven = highCard1;
                return "21O2aa";
            }

            highPlayOdd = highCard2;
            return "21O2ab";
        }

        if (oddBlock1.handsCode == 13 && evenBlock1.handsCode == 4 && oddBlock2.handsCode == 13 &&
            oddBlock1.oddRunLength + evenBlock1.fourthHandCount + oddBlock2.oddRunLength >= numContestedTricks) {
            if (bestPlay0 > topCard(oddBlock1)) {
                highPlayOdd = oddBlock1.bid2Level;
            }

            highPlayEven = lowCard3;
            return "21O2ac";
        }

        return "21O2ad";
    }

    /**
     * Needs oddBlock1 code 1 and evenBlock1 code 4, then checks either a repeat of that pair in
     * block 2 or a code 3 and code 2 second pair, reading oddBlock3 on both paths; the tree calls
     * it only when oddBlock3 exists.
     */
    private String tryTripleWithAll() {
        resetPlays();
        if (oddBlock1.handsCode == 1 && evenBlock1.handsCode == 4) {
            if (oddBlock2.handsCode == 1 && evenBlock2.handsCode == 4) {
                if (oddBlock3.handsCode == 3) {
                    // evenBlock3 may be null here, in which case lowPlayEven is not set while the
                    // other two fields are.
                    if (evenBlock3 != null) {
                        lowPlayEven = evenBlock3.bid3Level;
                    }
                    highPlayOdd = oddBlock3.bid2Level;
                    highPlayEven = evenBlock2.bid4Level;
                    return "21O3aa";
                }

                // When oddBlock3 is not code 3, evenBlock2.bid4Level is played only if the played
                // card ranks at or above oddBlock3's top.
                if (bestPlay0 <= topCard(oddBlock3)) {
                    highPlayEven = evenBlock2.bid4Level;
                    return "21O3ab";
                }
            }

            // This tests topCard(oddBlock3) even on the oddBlock2.handsCode == 3 path.
            if (oddBlock2.handsCode == 3 && evenBlock2.handsCode == 2 &&
                bestPlay0 <= topCard(oddBlock3)) {
                lowPlayEven = evenBlock2.bid3Level;
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return "21O3ac";
            }
        }
        return "21O3ad";
    }

    /**
     * Applies only when oddBlock1 has no third-hand cards and evenBlock1 has second-hand cards,
     * and picks an even block's bid3Level that ranks above the played card (index below
     * bestPlay0), preferring evenBlock2, then evenBlock3, then evenBlock1. Example: bestPlay0 5
     * with evenBlock2.bid3Level 7 and evenBlock1.bid3Level 3 (evenBlock3 failing) sets lowPlayEven
     * to 3.
     */
    private void selectCheapestWinner() {
        resetPlays();
        if (oddBlock1.thirdHandCount == 0 && evenBlock1.secondHandCount > 0) {
            if (evenBlock2 != null) {
                if (oddBlock2.thirdHandCount == 0 && evenBlock2.secondHandCount > 0 &&
                    evenBlock2.bid3Level < bestPlay0) {
                    lowPlayEven = evenBlock2.bid3Level;
                    return;
                }

                if (evenBlock3 != null && oddBlock3.thirdHandCount == 0 && evenBlock3.secondHandCount > 0 &&
                    evenBlock3.bid3Level < bestPlay0) {
                    lowPlayEven = evenBlock3.bid3Level;
                    return;
                }
            }

            if (evenBlock1.bid3Level < bestPlay0) {
                lowPlayEven = evenBlock1.bid3Level;
                return;
            }
        }
    }

    /**
     * Needs the codes 1, 4, 3, 2 over the first two block pairs. A third pair coded 3 and 2 plays
     * oddBlock3.bid2Level with evenBlock1.bid4Level; otherwise, when oddBlock2's third-hand count
     * reaches evenBlock1's fourth-hand count, whoLeadsNext decides.
     */
    private void selectPartnerCover() {
        resetPlays();
        if (evenBlock2 == null) {
            return;
        }

        if (oddBlock1.handsCode == 1 && evenBlock1.handsCode == 4 &&
            oddBlock2.handsCode == 3 && evenBlock2.handsCode == 2) {
            if (evenBlock3 != null) {
                if (oddBlock3.handsCode == 3 && evenBlock3.handsCode == 2) {
                    highPlayOdd = oddBlock3.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return;
                }
            }

            if (oddBlock2.thirdHandCount >= evenBlock1.fourthHandCount) {
                // With whoLeadsNext 3, a play is made only for a third pair coded 1 and 4; any
                // other value plays oddBlock2.bid2Level with evenBlock1.bid4Level.
                if (whoLeadsNext == 3) {
                    if (evenBlock3 != null) {
                        if (oddBlock3.handsCode == 1 && evenBlock3.handsCode == 4) {
                            highPlayEven = evenBlock3.bid4Level;
                            return;
                        }
                    }
                } else {
                    highPlayOdd = oddBlock2.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return;
                }
            }
        }
    }

    /**
     * Acts only when evenBlock1 has code 2. The code 13 branch weighs oddBlock1's run against
     * numContestedTricks and suit lengths; other codes choose on single suit-length tests, and a
     * final check plays evenBlock1.bid3Level when the played card ranks at or above oddBlock1's
     * top.
     */
    private String tryTwoPlayLead() {
        resetPlays();
        if (evenBlock1.handsCode == 2) {
            if (oddBlock1.handsCode == 13 &&
                evenBlock1.secondHandCount + oddBlock1.oddRunLength >= numContestedTricks) {
                // Example: oddRunLength 3, numContestedTricks 3, suitLengths[0] 2 and
                // suitLengths[2] 3 all pass, so evenBlock1.bid3Level is played.
                if (oddBlock1.oddRunLength >= numContestedTricks &&
                    suitLengths[0] <= numContestedTricks && suitLengths[2] <= numContestedTricks) {
                    lowPlayEven = evenBlock1.bid3Level;
                    return "22O1aa";
                }

                // checkP4Finished can admit this branch even when the odd run alone falls short;
                // inside, a run strictly longer than numContestedTricks or whoLeadsNext 1 plays
                // the low even card, and whoLeadsNext 3 needs suitLengths[3] below 2.
                if (oddBlock1.oddRunLength >= numContestedTricks || checkP4Finished()) {
                    if (oddBlock1.oddRunLength > numContestedTricks || whoLeadsNext == 1) {
                        lowPlayEven = evenBlock1.bid3Level;
                        return "22O1ab";
                    }

                    if (whoLeadsNext == 3 && suitLengths[3] < 2) {
                        lowPlayEven = evenBlock1.bid3Level;
                        return "22O1ac";
                    }
                }

                // With a second odd block, a code 24 evenBlock2 fills all three fields, giving
                // highPlayOdd oddBlock1.bid2Level instead of lowCard2.
                if (oddBlock2 != null) {
                    if (evenBlock2.handsCode == 24) {
                        lowPlayEven = lowCard1;
                        highPlayOdd = oddBlock1.bid2Level;
                        highPlayEven = lowCard3;
                        return "22O1ad";
                    }

                    if (evenBlock1.secondHandCount + oddBlock1.thirdHandCount + oddBlock2.thirdHandCount >= numContestedTricks) {
                        lowPlayEven = evenBlock1.bid3Level;
                        return "22O1ae";
                    }
                }
                // Fallback of the code 13 branch: oddBlock1.bid2Level is chosen, then
                // advanceLowCandidate may move highPlayOdd to a lower-ranked owner 2 card or to
                // lowCard2.
                highPlayOdd = oddBlock1.bid2Level;
                advanceLowCandidate();
                return "22O1af";
            }

            // For any code other than 1, single suit-length tests decide between
            // evenBlock1.bid3Level and oddBlock1.bid2Level.
            if (oddBlock1.handsCode != 1) {
                if (oddBlock1.bid2Level == lowCard2) {
                    lowPlayEven = evenBlock1.bid3Level;
                    return "22O1ag";
                }

                if (suitLengths[1] == 2) {
                    lowPlayEven = evenBlock1.bid3Level;
                    return "22O1ah";
                }

                if (suitLengths[2] == 1) {
                    lowPlayEven = evenBlock1.bid3Level;
                    return "22O1ai";
                }

                if (suitLengths[2] == 2) {
                    if (evenBlock1.secondHandCount > 1) {
                        lowPlayEven = evenBlock1.bid3Level;
                        return "22O1aj";
                    }

                    highPlayOdd = oddBlock1.bid2Level;
                    return "22O1ak";
                }
            }

            // Code 3 is excluded; the low even card is played when the played card ranks at or
            // above oddBlock1's top.
            if (oddBlock1.handsCode != 3 && bestPlay0 <= topCard(oddBlock1)) {
                lowPlayEven = evenBlock1.bid3Level;
                return "22O1al";
            }
        }
        return "22O1am";
    }

    /**
     * Runs only with evenBlock2 present. Most branches need evenBlock1 code 2 and then split on
     * oddBlock1's code; a separate final check handles pairs coded 24.
     */
    private String tryFourPlayResponse() {
        resetPlays();
        if (evenBlock1.handsCode == 2) {
            if (oddBlock1.handsCode == 1) {
                // evenBlock1's second-hand count must be at least oddBlock1's first-hand count
                // and, with evenBlock2's fourth-hand count, reach numContestedTricks. Example: 2
                // >= 1 and 2 + 1 >= 3 pass.
                if (evenBlock2.handsCode == 4 && evenBlock1.secondHandCount >= oddBlock1.firstHandCount &&
                    evenBlock1.secondHandCount + evenBlock2.fourthHandCount >= numContestedTricks) {
                    highPlayEven = evenBlock2.bid4Level;
                    // advanceHighCandidate may then replace this with a lower-ranked owner 3 or
                    // owner 1 card, leaving just one of highPlayEven and lowPlayEven set.
                    advanceHighCandidate();
                    return "22E2aa";
                }
            } else if (oddBlock1.handsCode == 3) {
                if (oddBlock1.thirdHandCount >= numContestedTricks) {
                    lowPlayEven = evenBlock1.bid3Level;
                    return "22E2ab";
                }

                if (evenBlock1.secondHandCount > 1) {
                    lowPlayEven = evenBlock1.bid3Level;
                    return "22E2ac";
                }

                if (evenBlock2.handsCode == 2 && evenBlock2.bid3Level == lowCard1) {
                    lowPlayEven = evenBlock1.bid3Level;
                    return "22E2ad";
                }

                // Needs enough combined tricks and at least three cards in suitLengths[3];
                // whoLeadsNext then decides between the low even card and oddBlock1.bid2Level.
                if (evenBlock2.handsCode == 4 &&
                    evenBlock1.secondHandCount + oddBlock1.thirdHandCount + evenBlock2.fourthHandCount >= numContestedTricks &&
                    suitLengths[3] >= 3) {
                    if (whoLeadsNext == 3) {
                        // evenBlock3 is tested for null first, so its fourthHandCount is read only
                        // when it exists.
                        if (evenBlock3 != null && oddBlock2.handsCode == 1 && suitLengths[0] == 1 && evenBlock3.fourthHandCount > 0) {
                            lowPlayEven = evenBlock1.bid3Level;
                            return "22E2ae";
                        }

                        highPlayOdd = oddBlock1.bid2Level;
                        return "22E2af";
                    }

                    lowPlayEven = evenBlock1.bid3Level;
                    return "22E2ag";
                }

                // Same trick total as above without the suit-length test, for evenBlock2 codes
                // other than 2; whoLeadsNext 1 or 3 plays the low even card, any other value
                // oddBlock1.bid2Level.
                if (evenBlock2.handsCode != 2 &&
                    evenBlock1.secondHandCount + oddBlock1.thirdHandCount + evenBlock2.fourthHandCount >= numContestedTricks) {
                    if (whoLeadsNext == 1 || whoLeadsNext == 3) {
                        lowPlayEven = evenBlock1.bid3Level;
                        return "22E2ah";
                    } else {
                        highPlayOdd = oddBlock1.bid2Level;
                        return "22E2ai";
                    }
                }
            } else if (oddBlock1.handsCode == 13) {
                // A code 13 oddBlock1 must run at least as long as suitLengths[3] for
                // evenBlock1.bid3Level to be played.
                if (evenBlock2.handsCode == 4 && oddBlock1.oddRunLength >= suitLengths[3]) {
                    lowPlayEven = evenBlock1.bid3Level;
                    return "22E2aj";
                }

                if (evenBlock2.handsCode == 24 && evenBlock2.bid4Level == lowCard3) {
                    highPlayOdd = oddBlock1.bid2Level;
                    return "22E2ak";
                }
            }
        }

        // With both even blocks coded 24, evenBlock1's run must cover oddBlock1's first-hand count
        // and the two even runs together reach numContestedTricks before evenBlock2 goes to
        // choosePlayEven.
        if (evenBlock1.handsCode == 24 && oddBlock1.handsCode == 1 && evenBlock2.handsCode == 24 &&
            evenBlock1.evenRunLength >= oddBlock1.firstHandCount &&
            evenBlock1.evenRunLength + evenBlock2.evenRunLength >= numContestedTricks) {
            choosePlayEven(evenBlock2);
            return "22E2al";
        }

        return "22E2am";
    }

    /**
     * Called only when oddBlock2 exists; every branch needs evenBlock1 code 2 and then splits on
     * whether oddBlock1 is code 1.
     */
    private String tryThreeCardBeat() {
        resetPlays();
        if (evenBlock1.handsCode == 2) {
            if (oddBlock1.handsCode != 1) {
                if (evenBlock2.handsCode != 2) {
                    if (oddBlock2.handsCode != 1) {
                        // For this mix of codes, evenBlock2.bid4Level is played only when
                        // hasPushedPartner returns true.
                        if (hasPushedPartner()) {
                            highPlayEven = evenBlock2.bid4Level;
                            return "22O2aa";
                        }
                    }
                }
            } else {
                if (evenBlock2.handsCode == 2) {
                    // topCard(oddBlock2) == highestCard asks whether oddBlock2 starts with the
                    // highest card not yet played.
                    if (oddBlock2.handsCode == 1 && topCard(oddBlock2) == highestCard) {
                        lowPlayEven = evenBlock2.bid3Level;
                        return "22O2ab";
                    }

                    if (oddBlock2.handsCode == 3) {
                        lowPlayEven = evenBlock2.bid3Level;
                        return "22O2ac";
                    }

                    // A code 13 oddBlock2 must run longer than the two even blocks' second-hand
                    // counts combined. Example: a run of 4 against 1 + 2 passes.
                    if (oddBlock2.handsCode == 13 && oddBlock2.oddRunLength > evenBlock1.secondHandCount + evenBlock2.secondHandCount) {
                        lowPlayEven = evenBlock2.bid3Level;
                        return "22O2ad";
                    }
                }

                // A code 4 evenBlock2 with a code 13 oddBlock2 plays both blocks' high cards when
                // the odd run exceeds the even block's fourth-hand count.
                if (evenBlock2.handsCode == 4 && oddBlock2.handsCode == 13 &&
                    oddBlock2.oddRunLength > evenBlock2.fourthHandCount) {
                    highPlayOdd = oddBlock2.bid2Level;
                    highPlayEven = evenBlock2.bid4Level;
                    return "22O2ae";
                }
            }
        }
        return "22O2af";
    }

    /**
     * Called only when evenBlock3 exists; both patterns need evenBlock1 code 2 and test
     * evenBlock3's bid3Level or bid4Level against lowCard1 or lowCard3.
     */
    private String tryFourCardBeat() {
        resetPlays();
        if (evenBlock1.handsCode == 2) {
            if (oddBlock1.handsCode == 1) {
                if (evenBlock2.handsCode == 4 && oddBlock2.handsCode != 1 &&
                    evenBlock3.secondHandCount > 0 &&
                    evenBlock3.bid3Level == lowCard1) {
                    highPlayOdd = oddBlock2.bid2Level;
                    highPlayEven = evenBlock2.bid4Level;
                    return "22E3aa";
                }
            } else if (oddBlock1.handsCode == 3) {
                if (evenBlock2.handsCode == 2 && oddBlock2.handsCode == 3) {
                    if (evenBlock3.handsCode == 2 && evenBlock3.bid3Level == lowCard1) {
                        highPlayOdd = oddBlock2.bid2Level;
                        return "22E3ab";
                    }

                    if (evenBlock3.handsCode != 2 && evenBlock3.bid4Level == lowCard3) {
                        highPlayOdd = oddBlock2.bid2Level;
                        return "22E3ac";
                    }

                }
            }
        }
        return "22E3ad";
    }

    /**
     * Needs the codes 2, 1, 4, 3 over evenBlock1, oddBlock1, evenBlock2 and oddBlock2, then plays
     * evenBlock3.bid4Level when neither third block has its excluded code and oddBlock3 starts
     * with the highest unplayed card.
     */
    private String trySpecialBeat() {
        resetPlays();
        if (evenBlock1.handsCode == 2 && oddBlock1.handsCode == 1 && evenBlock2.handsCode == 4 && oddBlock2.handsCode == 3) {
            if (evenBlock3.handsCode != 2 && oddBlock3.handsCode != 3 && topCard(oddBlock3) == highestCard) {
                highPlayEven = evenBlock3.bid4Level;
                return "22O3aa";
            }
        }
        return "22O3ab";
    }

    /**
     * Matches one fixed sequence of seven block codes and then plays oddBlock3.bid2Level; the tree
     * calls it only when evenBlock4 exists.
     */
    private String tryFinalBeat() {
        resetPlays();
        if (evenBlock1.handsCode == 2 && oddBlock1.handsCode == 3 &&
            evenBlock2.handsCode == 2 && oddBlock2.handsCode == 3 &&
            evenBlock3.handsCode == 2 && oddBlock3.handsCode == 13 && evenBlock4.handsCode == 24) {
            highPlayOdd = oddBlock3.bid2Level;
            return "22E4aa";
        }
        return "22E4ab";
    }

    /**
     * Plays evenBlock1.bid3Level when it is lowCard1, or otherwise when hasNoTrumpPlayed returns
     * true.
     */
    private void setWinnerFromHand() {
        resetPlays();
        if (evenBlock1.bid3Level == lowCard1) {
            lowPlayEven = evenBlock1.bid3Level;
            return;
        }

        if (hasNoTrumpPlayed()) {
            lowPlayEven = evenBlock1.bid3Level;
            return;
        }
    }

    /**
     * Plays evenBlock1.bid4Level only when it equals lowCard3; nothing else is tried.
     */
    private void setTrumpWinner() {
        resetPlays();
        if (evenBlock1.bid4Level == lowCard3) {
            highPlayEven = evenBlock1.bid4Level;
            return;
        }
    }

    /**
     * Hands evenBlock1 to choosePlayEven when the played card ranks at or above oddBlock1's top;
     * otherwise plays evenBlock2.bid4Level when the played card ranks at or above oddBlock2's top
     * and all four hand counts tested in the first two pairs are zero.
     */
    private void setFallbackWinner() {
        resetPlays();
        if (bestPlay0 <= topCard(oddBlock1)) {
            choosePlayEven(evenBlock1);
            return;
        }

        if (oddBlock2 != null) {
            if (bestPlay0 <= topCard(oddBlock2) &&
                evenBlock1.fourthHandCount == 0 && oddBlock1.thirdHandCount == 0 &&
                evenBlock2.secondHandCount == 0 && oddBlock2.thirdHandCount == 0) {
                highPlayEven = evenBlock2.bid4Level;
                return;
            }
        }
    }

    /**
     * Needs fourth-hand cards in evenBlock1; then either oddBlock1's third-hand count exceeding
     * that count, or oddBlock1's run exceeding evenBlock1's run, plays both high cards. Example:
     * thirdHandCount 3 against fourthHandCount 2 passes the first test.
     */
    private void setDiscardWinner() {
        resetPlays();
        if (evenBlock1.fourthHandCount > 0) {
            if (oddBlock1.thirdHandCount > evenBlock1.fourthHandCount) {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }

            if (oddBlock1.oddRunLength > evenBlock1.evenRunLength) {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }
        }
    }

    /**
     * Handles a first odd block of code 3 or 13. For code 3 with a non-2 evenBlock1, a bid4Level
     * equal to lowCard3 or enough tricks plays oddBlock1.bid2Level, whoLeadsNext 3 then needing
     * more than one third-hand card; a code 2 evenBlock1 whose bid3Level is lowCard1 plays the
     * same card.
     */
    private String tryDiscardLead() {
        resetPlays();
        if (oddBlock1.handsCode == 3) {
            if (evenBlock1.handsCode != 2) {
                if (evenBlock1.bid4Level == lowCard3) {
                    highPlayOdd = oddBlock1.bid2Level;
                    return "23E1aa";
                }

                if (oddBlock1.thirdHandCount + evenBlock1.fourthHandCount >= numContestedTricks) {
                    if (whoLeadsNext != 3) {
                        highPlayOdd = oddBlock1.bid2Level;
                        return "23E1ab";
                    }

                    if (oddBlock1.thirdHandCount > 1) {
                        highPlayOdd = oddBlock1.bid2Level;
                        return "23E1ac";
                    }
                }
            }

            if (evenBlock1.handsCode == 2 && evenBlock1.bid3Level == lowCard1) {
                highPlayOdd = oddBlock1.bid2Level;
                return "23E1ad";
            }
        }

        if (oddBlock1.handsCode == 13) {
            if (evenBlock1.handsCode == 2 &&
                oddBlock1.oddRunLength + evenBlock1.secondHandCount >= numContestedTricks) {
                lowPlayEven = evenBlock1.bid3Level;
                // extendToNextHigher may move lowPlayEven to a lower-ranked owner 1 card before
                // oddBlock1.bid2Level is added.
                extendToNextHigher();
                highPlayOdd = oddBlock1.bid2Level;
                return "23E1ae";
            }

            if (evenBlock1.handsCode == 24 &&
                oddBlock1.oddRunLength + evenBlock1.evenRunLength >= numContestedTricks) {
                highPlayOdd = oddBlock1.bid2Level;
                return "23E1af";
            }
        }

        return "23E1ag";
    }

    /**
     * Called only when oddBlock2 exists. Branches first on oddBlock1 code 3 with evenBlock1 code
     * 2, 4 or 24, then on oddBlock1 code 13 with evenBlock1 code 2, each comparing hand counts and
     * runs with numContestedTricks.
     */
    private String tryAllThreeBeat() {
        resetPlays();
        if (oddBlock1.handsCode == 3) {
            if (evenBlock1.handsCode == 2) {
                if (oddBlock2.handsCode == 1) {
                    // The played card must be exactly oddBlock2's top card, stricter than the <=
                    // tests used elsewhere.
                    if (bestPlay0 == topCard(oddBlock2)) {
                        if (evenBlock2 != null && evenBlock2.handsCode == 4) {
                            // The four hand counts must all be equal, for example 1, 1, 1 and 1,
                            // before all three fields are set with lowCard3 as the high even play.
                            if (oddBlock1.thirdHandCount == evenBlock1.secondHandCount &&
                                evenBlock1.secondHandCount == oddBlock2.firstHandCount &&
                                oddBlock2.firstHandCount == evenBlock2.fourthHandCount) {
                                lowPlayEven = evenBlock1.bid3Level;
                                highPlayOdd = oddBlock1.bid2Level;
                                highPlayEven = lowCard3;
                                return "23O2aa";
                            }
                        }

                        // suitLengths[2] of 2 with suitLengths[1] above 3 plays all three low
                        // cards.
                        if (suitLengths[2] == 2 && suitLengths[1] > 3) {
                            lowPlayEven = lowCard1;
                            highPlayOdd = lowCard2;
                            highPlayEven = lowCard3;
                            return "23O2ab";
                        }
                    }
                }

                if (oddBlock2.handsCode != 1 &&
                    oddBlock1.thirdHandCount + oddBlock2.thirdHandCount >= numContestedTricks) {
                    if (oddBlock1.thirdHandCount >= evenBlock1.secondHandCount) {
                        highPlayOdd = oddBlock2.bid2Level;
                        return "23O2ac";
                    }
                }

                // The sum is reduced by 2 and must stay below numContestedTricks. Example: 2 + 1 +
                // 3 - 2 = 4 fails against 4 but passes against 5.
                if (oddBlock2.handsCode != 3 && bestPlay0 <= topCard(oddBlock2) &&
                    oddBlock1.thirdHandCount + evenBlock1.secondHandCount + oddBlock2.oddRunLength - 2 < numContestedTricks) {
                    lowPlayEven = evenBlock1.bid3Level;
                    highPlayOdd = oddBlock1.bid2Level;
                    return "23O2ad";
                }
            }

            if (evenBlock1.handsCode == 4) {
                if (suitLengths[3] == 1) {
                    highPlayOdd = oddBlock1.bid2Level;
                    return "23O2ae";
                }

                // Counts oddBlock1's third-hand cards plus oddBlock2's run minus evenBlock1's
                // fourth-hand cards. Example: 2 + 3 - 1 = 4 reaches numContestedTricks 4.
                if (oddBlock1.thirdHandCount + oddBlock2.oddRunLength - evenBlock1.fourthHandCount >= numContestedTricks) {
                    highPlayOdd = oddBlock1.bid2Level;
                    return "23O2af";
                }
                if (oddBlock2.handsCode == 3) {
                    // advanceLowCandidate then starts after oddBlock2.bid2Level and is bounded by
                    // lowPlayEven, which is lowCard1 at this point.
                    if (whoLeadsNext == 3 && evenBlock1.fourthHandCount > 1) {
                        lowPlayEven = lowCard1;
                        highPlayOdd = oddBlock2.bid2Level;
                        highPlayEven = evenBlock1.bid4Level;
                        advanceLowCandidate();
                        return "23O2ag";
                    }

                    if (oddBlock1.thirdHandCount + oddBlock2.thirdHandCount + evenBlock1.fourthHandCount >= numContestedTricks) {
                        // A missing or code 4 evenBlock2 plays lowCard2 with evenBlock1.bid4Level;
                        // any other evenBlock2 adds its bid3Level and plays oddBlock2.bid2Level.
                        if (evenBlock2 == null || evenBlock2.handsCode == 4) {
                            highPlayOdd = lowCard2;
                            highPlayEven = evenBlock1.bid4Level;
                            return "23O2ai";
                        }

                        lowPlayEven = evenBlock2.bid3Level;
                        highPlayOdd = oddBlock2.bid2Level;
                        highPlayEven = evenBlock1.bid4Level;
                        return "23O2ah";
                    }
                }
            }

            if (evenBlock1.handsCode == 24 && oddBlock2.handsCode == 13 &&
                topCard(oddBlock2) == highestCard) {
                // Only the high even card is played when whoLeadsNext is neither 2 nor 0, when it
                // is 0 but suitLengths[0] is not 1, or when oddBlock1's third-hand count is below
                // suitLengths[1] - 1; otherwise lowPlayEven and highPlayOdd are set.
                if ((whoLeadsNext != 2 && (whoLeadsNext != 0 || suitLengths[0] != 1)) ||
                    oddBlock1.thirdHandCount < suitLengths[1] - 1) {
                    highPlayEven = evenBlock1.bid4Level;
                    return "23O2ak";
                }
                lowPlayEven = evenBlock1.bid3Level;
                highPlayOdd = oddBlock1.bid2Level;
                return "23O2aj";
            }
        }

        if (oddBlock1.handsCode == 13 && evenBlock1.handsCode == 2) {
            if (oddBlock2.handsCode == 1 && bestPlay0 <= topCard(oddBlock2)) {
                lowPlayEven = evenBlock1.bid3Level;
                highPlayOdd = oddBlock1.bid2Level;
                return "23O2al";
            }

            if (oddBlock2.handsCode != 1 &&
                oddBlock1.oddRunLength + oddBlock2.thirdHandCount >= numContestedTricks) {
                // An odd run exactly one short of numContestedTricks plays both lowPlayEven and
                // highPlayOdd; otherwise oddBlock2.bid2Level is played when oddBlock1's third-hand
                // count reaches evenBlock1's second-hand count.
                if (oddBlock1.oddRunLength == numContestedTricks - 1) {
                    lowPlayEven = evenBlock1.bid3Level;
                    highPlayOdd = oddBlock1.bid2Level;
                    return "23O2am";
                }

                if (oddBlock1.thirdHandCount >= evenBlock1.secondHandCount) {
                    highPlayOdd = oddBlock2.bid2Level;
                    return "23O2an";
                }
            }
        }
        return "23O2ao";
    }

    /**
     * Called only when evenBlock2 exists. Mostly needs oddBlock1 code 3 and splits on the codes of
     * evenBlock1 and oddBlock2; a last pattern covers a code 13 oddBlock1.
     */
    private String tryCoverWithHigh() {
        resetPlays();
        if (oddBlock1.handsCode == 3) {
            if (evenBlock1.handsCode == 2) {
                if (oddBlock2.handsCode == 1 && evenBlock2.handsCode == 2 &&
                    evenBlock1.secondHandCount >= oddBlock1.thirdHandCount) {
                    // Cards left in suitLengths[1] after both even blocks' second-hand counts must
                    // be at least suitLengths[2], and a third pair coded 1 and 2 must exist.
                    // Example: 6 - 2 - 1 = 3 >= 3.
                    if (suitLengths[1] - evenBlock1.secondHandCount - evenBlock2.secondHandCount >= suitLengths[2] &&
                        evenBlock3 != null && oddBlock3.handsCode == 1 && evenBlock3.handsCode == 2) {
                        lowPlayEven = evenBlock3.bid3Level;
                        highPlayOdd = oddBlock1.bid2Level;
                        return "23E2aa";
                    }

                    lowPlayEven = evenBlock2.bid3Level;
                    // extendToNextHigher may move lowPlayEven from evenBlock2.bid3Level to a
                    // lower-ranked owner 1 card.
                    extendToNextHigher();
                    highPlayOdd = oddBlock1.bid2Level;
                    return "23E2ab";
                }

                if (oddBlock2.handsCode == 3) {
                    if (evenBlock2.handsCode != 2 &&
                        oddBlock1.thirdHandCount + oddBlock2.thirdHandCount + evenBlock2.fourthHandCount >= numContestedTricks) {
                        highPlayOdd = oddBlock2.bid2Level;
                        return "23E2ac";
                    }

                    if (evenBlock2.handsCode == 2 && evenBlock2.bid3Level == lowCard1) {
                        highPlayOdd = oddBlock2.bid2Level;
                        return "23E2ad";
                    }

                    if (evenBlock2.handsCode == 4) {
                        highPlayOdd = oddBlock2.bid2Level;
                        return "23E2ae";
                    }
                }
            }

            if (evenBlock1.handsCode == 4 && oddBlock2.handsCode == 1 && evenBlock2.handsCode == 4) {
                if (bestPlay0 <= topCard(oddBlock2)) {
                    highPlayEven = evenBlock1.bid4Level;
                    return "23E2af";
                }

                highPlayOdd = oddBlock1.bid2Level;
                return "23E2ag";
            }
        }

        if (oddBlock1.handsCode == 13 && evenBlock1.handsCode == 2 &&
            oddBlock2.handsCode == 1 && evenBlock2.handsCode == 4) {
            highPlayOdd = oddBlock1.bid2Level;
            return "23E2ah";
        }
        return "23E2ai";
    }

    /**
     * Called only when oddBlock3 exists. The first pattern needs a non-3 oddBlock3 starting with
     * the highest unplayed card; the second needs three code 3 odd blocks and an
     * oddBlock3.bid2Level ranking above the played card.
     */
    private String tryPlayOverTop() {
        resetPlays();
        if (oddBlock1.handsCode == 3 && evenBlock1.handsCode == 2 && oddBlock2.handsCode == 3 &&
            evenBlock2.handsCode == 2 && oddBlock3.handsCode != 3 &&
            topCard(oddBlock3) == highestCard) {
            // With whoLeadsNext 2 only lowCard1 is played.
            if (whoLeadsNext == 2) {
                lowPlayEven = lowCard1;
                return "23O3aa";
            }
            lowPlayEven = evenBlock2.bid3Level;
            highPlayOdd = oddBlock2.bid2Level;
            return "23O3ab";
        }

        if (oddBlock1.handsCode == 3 && oddBlock2.handsCode == 3 &&
            oddBlock3.handsCode == 3 &&
            evenBlock1.fourthHandCount == 1 &&
            evenBlock2.fourthHandCount == 0 &&
            oddBlock3.bid2Level < bestPlay0) {
            highPlayOdd = oddBlock3.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return "23O3ac";
        }
        return "23O3ad";
    }

    /**
     * Called only when evenBlock3 exists; matches two fixed code patterns over three block pairs
     * and plays a single bid2Level.
     */
    private String tryBrokenPlay() {
        resetPlays();
        if (oddBlock1.handsCode == 3 && evenBlock1.handsCode == 2 && oddBlock2.handsCode == 3) {
            if (evenBlock2.handsCode == 2 && oddBlock3.handsCode == 13 && evenBlock3.handsCode == 4) {
                highPlayOdd = oddBlock3.bid2Level;
                return "23E3aa";
            }

            if (evenBlock2.handsCode == 4 && oddBlock3.handsCode == 3 &&
                evenBlock3.handsCode == 2 && evenBlock3.bid3Level == lowCard1) {
                highPlayOdd = oddBlock2.bid2Level;
                return "23E3ab";
            }
        }
        return "23E3ac";
    }

    /**
     * Plays oddBlock1.bid2Level when oddBlock1's third-hand count equals suitLengths[2], or when
     * codes 3, 4, 3 give enough tricks over oddBlock1, evenBlock1 and oddBlock2.
     */
    private void setPartnerCheck() {
        resetPlays();
        if (oddBlock1.thirdHandCount == suitLengths[2]) {
            highPlayOdd = oddBlock1.bid2Level;
            return;
        }

        // The second test reads oddBlock2, so it is skipped when that block is null.
        if (oddBlock2 == null) {
            return;
        }

        if (oddBlock1.handsCode == 3 && evenBlock1.handsCode == 4 && oddBlock2.handsCode == 3 &&
            oddBlock1.thirdHandCount + evenBlock1.fourthHandCount + oddBlock2.thirdHandCount >= numContestedTricks) {
            highPlayOdd = oddBlock1.bid2Level;
            return;
        }
    }

    /**
     * Needs evenBlock2; with no first-hand cards in oddBlock1, no second-hand cards in evenBlock1,
     * and the played card ranking at or above oddBlock2's top, evenBlock1.bid4Level is played.
     */
    private void setLeadOnlyCard() {
        resetPlays();
        if (evenBlock2 == null) {
            return;
        }

        if (oddBlock1.firstHandCount == 0 && evenBlock1.secondHandCount == 0 &&
            bestPlay0 <= topCard(oddBlock2)) {
            highPlayEven = evenBlock1.bid4Level;
            return;
        }
    }

    /**
     * Needs no first-hand cards in oddBlock1 but some fourth-hand cards in evenBlock1 and
     * third-hand cards in oddBlock2. Example: 1 + 1 + 2 = 4 reaches numContestedTricks 4.
     */
    private void setSecondaryWin() {
        resetPlays();
        if (oddBlock1.firstHandCount == 0 && evenBlock1.fourthHandCount > 0 && oddBlock2.thirdHandCount > 0 &&
            oddBlock1.thirdHandCount + evenBlock1.fourthHandCount + oddBlock2.oddRunLength >= numContestedTricks) {
            highPlayOdd = oddBlock2.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return;
        }
    }

    /**
     * Acts only when isLowPlayed returns true. With exactly one third-hand card in oddBlock1, any
     * of three tests plays oddBlock1.bid2Level; otherwise oddBlock2.bid2Level may be played when
     * enough tricks add up.
     */
    private void setLastResort() {
        resetPlays();
        if (!isLowPlayed()) {
            return;
        }

        if (oddBlock1.thirdHandCount == 1) {
            // One trick short is allowed: oddRunLength 3 passes for numContestedTricks 4.
            if (oddBlock1.oddRunLength >= numContestedTricks - 1) {
                highPlayOdd = oddBlock1.bid2Level;
                return;
            }

            if (evenBlock1.fourthHandCount > 0) {
                highPlayOdd = oddBlock1.bid2Level;
                return;
            }

            if (suitLengths[2] < 3) {
                highPlayOdd = oddBlock1.bid2Level;
                return;
            }
        }

        if (oddBlock2 == null) {
            return;
        }

        if (oddBlock1.firstHandCount == 0 && evenBlock1.fourthHandCount == 0 &&
            oddBlock1.thirdHandCount + evenBlock1.secondHandCount + oddBlock2.oddRunLength >= numContestedTricks) {
            highPlayOdd = oddBlock2.bid2Level;
            return;
        }
    }

    /**
     * For a code 4 evenBlock1, each oddBlock1 code has its own trick test; for a code 24
     * evenBlock1, choosePlayEven(evenBlock1) is tried in several cases.
     */
    private String tryTrumpLead() {
        resetPlays();
        if (evenBlock1.handsCode == 4) {
            if (oddBlock1.handsCode == 1) {
                if (evenBlock1.fourthHandCount + oddBlock1.firstHandCount >= numContestedTricks &&
                    bestPlay0 <= topCard(oddBlock1)) {
                    highPlayEven = evenBlock1.bid4Level;
                    return "24O1aa";
                }
            } else if (oddBlock1.handsCode == 3) {
                if (oddBlock1.bid2Level == lowCard2) {
                    highPlayEven = evenBlock1.bid4Level;
                    return "24O1ab";
                }

                if (evenBlock1.fourthHandCount + oddBlock1.thirdHandCount >= numContestedTricks) {
                    if (oddBlock1.thirdHandCount > evenBlock1.fourthHandCount) {
                        highPlayOdd = oddBlock1.bid2Level;
                        highPlayEven = evenBlock1.bid4Level;
                        return "24O1ac";
                    }
                }
            } else if (oddBlock1.handsCode == 13) {
                if (evenBlock1.fourthHandCount + oddBlock1.oddRunLength >= numContestedTricks) {
                    if (oddBlock1.oddRunLength > evenBlock1.fourthHandCount) {
                        // highPlayOdd is added only when oddBlock1's top card ranks above the
                        // played card; highPlayEven is set either way.
                        if (topCard(oddBlock1) < bestPlay0) {
                            highPlayOdd = oddBlock1.bid2Level;
                        }

                        highPlayEven = evenBlock1.bid4Level;
                        return "24O1ad";
                    }
                }
            }
        }

        if (evenBlock1.handsCode == 24) {
            if (oddBlock1.handsCode != 3 && bestPlay0 <= topCard(oddBlock1)) {
                choosePlayEven(evenBlock1);
                return "24O1ae";
            }

            if (oddBlock1.handsCode == 1 &&
                evenBlock1.evenRunLength + oddBlock1.firstHandCount >= numContestedTricks &&
                bestPlay0 <= topCard(oddBlock1)) {
                choosePlayEven(evenBlock1);
                return "24O1af";
            }

            if (oddBlock1.handsCode == 13) {
                // Here the total must exceed numContestedTricks strictly; if choosePlayEven leaves
                // lowPlayEven at -1, oddBlock1.bid2Level is played instead.
                if (evenBlock1.evenRunLength + oddBlock1.thirdHandCount > numContestedTricks) {
                    choosePlayEven(evenBlock1);
                    if (lowPlayEven == -1) {
                        highPlayOdd = oddBlock1.bid2Level;
                    }
                    return "24O1ag";
                }

                if (oddBlock1.oddRunLength >= numContestedTricks) {
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return "24O1ah";
                }
            }
        }
        return "24O1ai";
    }

    /**
     * Called only when evenBlock2 exists. The first pattern plays evenBlock1.bid4Level, adding
     * oddBlock1.bid2Level when the played card ranks below oddBlock1's top; the second needs
     * evenBlock1's fourth- and second-hand counts to equal oddBlock1's third- and first-hand
     * counts.
     */
    private String tryEndgame() {
        resetPlays();
        if (evenBlock1.handsCode == 4 && oddBlock1.handsCode == 13 && evenBlock2.handsCode == 24 &&
            evenBlock1.fourthHandCount + evenBlock2.evenRunLength >= numContestedTricks) {
            if (bestPlay0 > topCard(oddBlock1)) {
                highPlayOdd = oddBlock1.bid2Level;
            }

            highPlayEven = evenBlock1.bid4Level;
            return "24E2aa";
        }

        if (evenBlock1.handsCode == 24 && oddBlock1.handsCode == 13 &&
            evenBlock1.fourthHandCount == oddBlock1.thirdHandCount && evenBlock1.secondHandCount == oddBlock1.firstHandCount) {
            if (evenBlock2.handsCode == 4 &&
                evenBlock1.evenRunLength + evenBlock2.fourthHandCount >= numContestedTricks) {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return "24E2ab";
            }

            if (evenBlock2.handsCode == 24 && evenBlock2.bid3Level == lowCard1) {
                lowPlayEven = evenBlock2.bid3Level;
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return "24E2ac";
            }
        }
        return "24E2ad";
    }

    /**
     * Called only when oddBlock2 exists. Under a code 4 evenBlock1 it first handles two code 4
     * even blocks whose odd runs outnumber their fourth-hand counts, then splits on oddBlock1 code
     * 1, 3 or 13; under a code 24 evenBlock1 it tries three more patterns.
     */
    private String tryComplexBeat() {
        resetPlays();
        if (evenBlock1.handsCode == 4) {
            // evenBlock2.bid4Level < lowCard3 means the block's high card ranks above owner 3's
            // lowest card, so it is not a throwaway.
            if (evenBlock2.handsCode == 4 && evenBlock2.bid4Level < lowCard3 &&
                oddBlock1.oddRunLength + oddBlock2.oddRunLength > evenBlock1.fourthHandCount + evenBlock2.fourthHandCount) {
                if (bestPlay0 <= topCard(oddBlock1)) {
                    highPlayEven = evenBlock1.bid4Level;
                    return "24O2aa";
                }

                // Each odd run must exceed its own pair's fourth-hand count, and oddBlock2's run
                // alone must reach numContestedTricks.
                if (oddBlock1.oddRunLength > evenBlock1.fourthHandCount && oddBlock2.oddRunLength > evenBlock2.fourthHandCount) {
                    if (oddBlock2.oddRunLength >= numContestedTricks) {
                        highPlayOdd = oddBlock1.bid2Level;
                        highPlayEven = evenBlock1.bid4Level;
                        return "24O2ab";
                    }
                }

                // The checks then fall back step by step: the played card against oddBlock2's top,
                // then third-hand cards in oddBlock2, then in oddBlock1.
                if (bestPlay0 <= topCard(oddBlock2)) {
                    highPlayEven = evenBlock2.bid4Level;
                    return "24O2ac";
                }

                if (oddBlock2.thirdHandCount > 0) {
                    highPlayOdd = oddBlock2.bid2Level;
                    highPlayEven = evenBlock2.bid4Level;
                    return "24O2ad";
                }

                if (oddBlock1.thirdHandCount > 0) {
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return "24O2ae";
                }
            }

            if (oddBlock1.handsCode == 1) {
                if (evenBlock2.handsCode == 2) {
                    if (oddBlock2.handsCode == 3) {
                        if (whoLeadsNext == 1) {
                            lowPlayEven = evenBlock2.bid3Level;
                            return "24O2af";
                        }

                        highPlayOdd = oddBlock2.bid2Level;
                        // advanceLowCandidate runs after highPlayOdd is set and before
                        // highPlayEven is assigned.
                        advanceLowCandidate();
                        highPlayEven = evenBlock1.bid4Level;
                        return "24O2ag";
                    }

                    // One trick short is allowed: fourth- plus second-hand counts need only reach
                    // numContestedTricks - 1.
                    if (oddBlock2.handsCode == 13 && evenBlock1.fourthHandCount + evenBlock2.secondHandCount >= numContestedTricks - 1) {
                        lowPlayEven = evenBlock2.bid3Level;
                        return "24O2ah";
                    }
                }

                if (evenBlock2.handsCode == 4 && oddBlock2.handsCode != 1 &&
                    oddBlock2.bid2Level == lowCard2) {
                    highPlayEven = evenBlock2.bid4Level;
                    return "24O2ai";
                }
            }

            if (oddBlock1.handsCode == 3) {
                if (evenBlock2.handsCode == 2) {
                    if (oddBlock2.handsCode == 1) {
                        if (bestPlay0 <= topCard(oddBlock2)) {
                            if (evenBlock1.fourthHandCount > 1) {
                                highPlayEven = evenBlock1.bid4Level;
                                return "24O2aj";
                            }

                            if (whoLeadsNext == 2) {
                                highPlayEven = evenBlock1.bid4Level;
                                return "24O2ak";
                            }

                            lowPlayEven = evenBlock2.bid3Level;
                            highPlayOdd = oddBlock1.bid2Level;
                            highPlayEven = evenBlock1.bid4Level;
                            return "24O2al";
                        }
                    } else if (oddBlock2.handsCode == 3) {
                        if (evenBlock1.fourthHandCount + evenBlock2.secondHandCount >= numContestedTricks) {
                            if (evenBlock2.bid3Level == lowCard1) {
                                highPlayOdd = oddBlock1.bid2Level;
                                highPlayEven = evenBlock1.bid4Level;
                                return "24O2am";
                            }

                            highPlayOdd = oddBlock2.bid2Level;
                            highPlayEven = evenBlock1.bid4Level;
                            return "24O2an";
                        }
                    }
                }

                if (evenBlock2.handsCode == 4 && oddBlock2.handsCode == 1 && bestPlay0 <= topCard(oddBlock2)) {
                    highPlayEven = evenBlock2.bid4Level;
                    return "24O2ao";
                }
            }

            if (oddBlock1.handsCode == 13 && evenBlock2.handsCode == 4) {
                if (oddBlock2.handsCode == 1) {
                    // The two fourth-hand counts must reach numContestedTricks - 1, the odd runs
                    // together must exceed them, and oddBlock1's run alone must exceed
                    // evenBlock1's fourth-hand count.
                    if (evenBlock1.fourthHandCount + evenBlock2.fourthHandCount >= numContestedTricks - 1 &&
                        oddBlock1.oddRunLength + oddBlock2.oddRunLength > evenBlock1.fourthHandCount + evenBlock2.fourthHandCount &&
                        oddBlock1.oddRunLength > evenBlock1.fourthHandCount) {
                        highPlayOdd = oddBlock1.bid2Level;
                        highPlayEven = evenBlock1.bid4Level;
                        return "24O2ap";
                    }
                } else if (oddBlock2.handsCode == 13) {
                    if (bestPlay0 > topCard(oddBlock1) && evenBlock2.bid4Level == lowCard3) {
                        highPlayOdd = oddBlock1.bid2Level;
                        highPlayEven = evenBlock1.bid4Level;
                        return "24O2aq";
                    }
                }
            }
        }

        if (evenBlock1.handsCode == 24) {
            if (oddBlock1.handsCode == 3 && evenBlock2.handsCode == 2 && oddBlock2.handsCode == 3) {
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return "24O2ar";
            }

            if (oddBlock1.handsCode == 13) {
                if (evenBlock2.handsCode == 2 && oddBlock2.handsCode == 13 &&
                    bestPlay0 <= topCard(oddBlock2) && bestPlay0 > topCard(oddBlock1)) {
                    lowPlayEven = evenBlock2.bid3Level;
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return "24O2as";
                }

                if (evenBlock2.handsCode == 24 && oddBlock2.handsCode == 13 &&
                    bestPlay0 <= topCard(oddBlock2) && bestPlay0 > topCard(oddBlock1)) {
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return "24O2at";
                }
            }
        }
        return "24O2au";
    }

    /**
     * Called only when oddBlock3 exists; matches fixed three-pair code patterns, then a general
     * test where the even blocks' fourth-hand counts cover the odd runs and together reach
     * numContestedTricks.
     */
    private String tryFullTrick() {
        resetPlays();
        if (evenBlock1.handsCode == 4) {
            if (oddBlock1.handsCode == 3 && evenBlock2.handsCode == 24 &&
                oddBlock2.handsCode == 3 && evenBlock3.handsCode == 4 && oddBlock3.handsCode == 3) {
                if (oddBlock3.thirdHandCount > evenBlock3.fourthHandCount) {
                    highPlayOdd = oddBlock3.bid2Level;
                    highPlayEven = evenBlock3.bid4Level;
                    return "24O3aa";
                }
            }

            if (oddBlock1.handsCode == 13 && evenBlock2.handsCode == 2 &&
                oddBlock2.handsCode == 13 && evenBlock3.handsCode == 4) {
                if (bestPlay0 <= topCard(oddBlock3)) {
                    highPlayOdd = oddBlock2.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return "24O3ab";
                }
            }
        }

        if (evenBlock1.handsCode == 24 && oddBlock1.handsCode == 3 &&
            evenBlock2.handsCode == 24 && oddBlock2.handsCode == 3 &&
            evenBlock3.handsCode == 24 && oddBlock3.handsCode == 13 &&
            topCard(oddBlock3) == highestCard) {
            choosePlayEven(evenBlock3);
            // The two high plays are added only if choosePlayEven set lowPlayEven; otherwise the
            // general test below runs.
            if (lowPlayEven != -1) {
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock2.bid4Level;
                return "24O3ac";
            }
        }

        // Example: fourth-hand counts 2, 1 and 1, each of the first two covering its odd run, sum
        // to 4 and reach numContestedTricks 4.
        if (evenBlock1.fourthHandCount >= oddBlock1.oddRunLength) {
            if (evenBlock2.handsCode != 2 && evenBlock2.fourthHandCount >= oddBlock2.oddRunLength && evenBlock3.handsCode != 2) {
                if (evenBlock1.fourthHandCount + evenBlock2.fourthHandCount + evenBlock3.fourthHandCount >= numContestedTricks) {
                    choosePlayEven(evenBlock3);
                    if (lowPlayEven != -1) {
                        if (oddBlock2.thirdHandCount > 0) {
                            highPlayOdd = oddBlock2.bid2Level;
                            highPlayEven = evenBlock2.bid4Level;
                            return "24O3ad";
                        }

                        if (oddBlock1.thirdHandCount > 0) {
                            highPlayOdd = oddBlock1.bid2Level;
                            highPlayEven = evenBlock1.bid4Level;
                            return "24O3ae";
                        }
                    }
                    // Returned after choosePlayEven whether or not it set a field; the tree
                    // decides from the fields.
                    return "24O3af";
                }
            }
        }
        return "24O3ag";
    }

    /**
     * Tries hand-count patterns over up to three block pairs; every branch that plays sets
     * highPlayOdd, most of them with evenBlock1.bid4Level.
     */
    private void setTeamSafeWinner() {
        resetPlays();
        // When oddBlock1's third-hand cards alone cover numContestedTricks, oddBlock2.bid2Level is
        // preferred if oddBlock2 has third-hand cards and evenBlock2 no fourth-hand cards;
        // otherwise oddBlock1.bid2Level is played.
        if (oddBlock1.thirdHandCount >= numContestedTricks) {
            if (oddBlock2 != null) {
                if (oddBlock2.thirdHandCount > 0 && evenBlock2.fourthHandCount == 0) {
                    highPlayOdd = oddBlock2.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return;
                }
            }
            highPlayOdd = oddBlock1.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return;
        }

        if (oddBlock2 == null) {
            return;
        }

        // The branches inside need no second-hand cards in evenBlock1, no first-hand cards in
        // oddBlock1 and no fourth-hand cards in evenBlock2.
        if (evenBlock1.secondHandCount == 0 && oddBlock1.firstHandCount == 0 && evenBlock2.fourthHandCount == 0) {
            if (evenBlock2.bid3Level == lowCard1) {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }

            if (evenBlock2.secondHandCount > 1) {
                lowPlayEven = evenBlock2.bid3Level;
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }

            // Example: third-hand counts 1 and 2 against a fourth-hand count of 2 give 3 > 2.
            if (oddBlock2.firstHandCount == 0 && oddBlock1.thirdHandCount + oddBlock2.thirdHandCount > evenBlock1.fourthHandCount) {
                if (evenBlock2.bid3Level == lowCard1) {
                    lowPlayEven = evenBlock2.bid3Level;
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return;
                }

                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }

            if (oddBlock2.thirdHandCount > 0) {
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }
        }

        // oddBlock1's third-hand count must equal evenBlock1's whole run; when oddBlock1.bid2Level
        // is lowCard2, choosePlayEven(evenBlock1) picks the even play instead of bid4Level.
        if (evenBlock1.secondHandCount > 0 && oddBlock1.firstHandCount == 0 &&
            oddBlock1.thirdHandCount == evenBlock1.evenRunLength) {
            highPlayOdd = oddBlock1.bid2Level;
            if (oddBlock1.bid2Level == lowCard2) {
                choosePlayEven(evenBlock1);
                return;
            }

            highPlayEven = evenBlock1.bid4Level;
            return;
        }

        if (evenBlock1.fourthHandCount > 0 &&
            oddBlock1.thirdHandCount > evenBlock1.fourthHandCount &&
            evenBlock1.secondHandCount > 0 && oddBlock1.firstHandCount == evenBlock1.secondHandCount) {
            highPlayOdd = oddBlock1.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return;
        }

        // The last pattern reads the third pair, so it needs oddBlock3.
        if (oddBlock3 == null) {
            return;
        }
        if (evenBlock1.secondHandCount == 0 && oddBlock1.firstHandCount == 0 &&
            evenBlock2.secondHandCount == 0 && oddBlock2.thirdHandCount == 0 &&
            evenBlock3.fourthHandCount == 0 && oddBlock3.thirdHandCount > 0) {
            highPlayOdd = oddBlock3.bid2Level;
            highPlayEven = evenBlock2.bid4Level;
            return;
        }
    }

    /**
     * Last resort of the fourth tree: highPlayOdd gets lowCard2, the nearest owner 1 and owner 3
     * cards at or above index l become candidates, and at most one of them is kept.
     */
    private void resolveCandidates() {
        resetPlays();
        highPlayOdd = lowCard2;
        // l is the smaller of bestPlay0 and lowCard2 when set, so both searches start from the
        // higher-ranked of the two. Example: bestPlay0 8 and lowCard2 5 give l 5.
        int l = bestPlay0;
        if (lowCard2 > -1 && lowCard2 < l) {
            l = lowCard2;
        }

        // Searching downward from l finds the owner 1 card with the largest index not above l, the
        // lowest-ranked one that still ranks at or above l; if there is none, lowPlayEven keeps
        // the value left by resetPlays.
        for (int i = l; i > -1; i--) {
            if (owners[i] == 1) {
                lowPlayEven = i;
                break;
            }
        }

        for (int i = l; i > -1; i--) {
            if (owners[i] == 3) {
                highPlayEven = i;
                break;
            }
        }

        // When both are found, a candidate equal to lowCard1 or lowCard3 wins; otherwise any owner
        // 0 or 2 card between them drops the higher-ranked one, and failing that the suit lengths
        // decide.
        if (lowPlayEven > -1 && highPlayEven > -1) {
            if (lowPlayEven == lowCard1) {
                highPlayEven = -1;
            } else if (highPlayEven == lowCard3) {
                lowPlayEven = -1;
            } else {
                int lowerIndex, higherIndex;
                if (lowPlayEven < highPlayEven) {
                    lowerIndex = lowPlayEven;
                    higherIndex = highPlayEven;
                } else {
                    lowerIndex = highPlayEven;
                    higherIndex = lowPlayEven;
                }

                for (int i = lowerIndex + 1; i < higherIndex; i++) {
                    if (owners[i] == 0 || owners[i] == 2) {
                        // The smaller index ranks higher and is the one cleared. Example:
                        // lowPlayEven 4 and highPlayEven 2 with owners[3] 0 clear highPlayEven.
                        if (lowPlayEven < highPlayEven) {
                            lowPlayEven = -1;
                        } else {
                            highPlayEven = -1;
                        }
                        return;
                    }
                }

                // Example: suitLengths[3] 2 and suitLengths[1] 4 keep highPlayEven; equal lengths
                // keep lowPlayEven.
                if (suitLengths[3] < suitLengths[1]) {
                    lowPlayEven = -1;
                } else {
                    highPlayEven = -1;
                }
            }
        }
    }

    /**
     * Plays all three low cards when a non-3 oddBlock1 starts with the highest unplayed card, or
     * when its run covers numContestedTricks and the played card ranks at or above oddBlock1's top
     * or its bid2Level.
     */
    private String tryOpeningLead() {
        resetPlays();
        if (oddBlock1.handsCode != 3 && topCard(oddBlock1) == highestCard) {
            lowPlayEven = lowCard1;
            highPlayOdd = lowCard2;
            highPlayEven = lowCard3;
            return "213O1aa";
        }

        // A non-1 oddBlock1 whose bid2Level is lowCard2 plays just that card.
        if (oddBlock1.handsCode != 1 && oddBlock1.bid2Level == lowCard2) {
            highPlayOdd = oddBlock1.bid2Level;
            return "213O1ab";
        }

        if (oddBlock1.oddRunLength >= numContestedTricks) {
            if (bestPlay0 <= topCard(oddBlock1) ||
                bestPlay0 <= oddBlock1.bid2Level) {
                lowPlayEven = lowCard1;
                highPlayOdd = lowCard2;
                highPlayEven = lowCard3;
                return "213O1ac";
            }

            // When the played card ranks below both, oddBlock1.bid2Level is played only if
            // oddBlock1 has third-hand cards.
            if (oddBlock1.thirdHandCount > 0) {
                highPlayOdd = oddBlock1.bid2Level;
                return "213O1ad";
            }
        }
        return "213O1ae";
    }

    /**
     * Looks only at evenBlock1: a bid3Level equal to lowCard1 (code not 4) or a bid4Level equal to
     * lowCard3 (code not 2) is played first; otherwise, when its run covers numContestedTricks,
     * its code picks the card.
     */
    private String tryFollowSuit() {
        resetPlays();
        if (evenBlock1.handsCode != 4 && evenBlock1.bid3Level == lowCard1) {
            lowPlayEven = evenBlock1.bid3Level;
            return "224E1aa";
        }

        if (evenBlock1.handsCode != 2 && evenBlock1.bid4Level == lowCard3) {
            highPlayEven = evenBlock1.bid4Level;
            return "224E1ab";
        }

        if (evenBlock1.evenRunLength >= numContestedTricks) {
            if (evenBlock1.handsCode == 2) {
                lowPlayEven = evenBlock1.bid3Level;
                return "224E1ac";
            }

            if (evenBlock1.handsCode == 4) {
                highPlayEven = evenBlock1.bid4Level;
                return "224E1ad";
            }

            if (evenBlock1.handsCode == 24) {
                if (evenBlock1.bid4Level == lowCard3) {
                    highPlayEven = evenBlock1.bid4Level;
                    return "224E1ae";
                }

                lowPlayEven = evenBlock1.bid3Level;
                return "224E1af";
            }
        }
        return "224E1ag";
    }

    /**
     * Scans the cards ranked below lowPlayEven up to, but not including, the played card: an owner
     * 2 card stops the scan, each owner 1 card moves lowPlayEven to it, and an owner 3 card resets
     * lowPlayEven to lowCard1 and stops. Example: lowPlayEven 3, owners[4] and owners[5] 1,
     * owners[6] 2 and bestPlay0 9 give lowPlayEven 5.
     */
    private void extendToNextHigher() {
        for (int i = lowPlayEven + 1, l = bestPlay0; i < l; i++) {
            if (owners[i] == 2) {
                return;
            }

            if (owners[i] == 1) {
                lowPlayEven = i;
            } else if (owners[i] == 3) {
                lowPlayEven = lowCard1;
                return;
            }
        }
    }

    /**
     * Moves highPlayOdd down the card order through the stretch that ends at an owner 3 card or
     * the bound, keeping the last owner 2 card seen. Example: highPlayOdd 3, owners 4 to 7 being
     * 2, 0, 2, 3, and bound 9 give highPlayOdd 6.
     */
    private void advanceLowCandidate() {
        int i = highPlayOdd + 1;
        // The bound is lowPlayEven if set, else lowCard1, else cardCount, and is lowered to
        // bestPlay0 next if that is smaller.
        int l = lowPlayEven == -1 ? lowCard1 == -1 ? cardCount : lowCard1 : lowPlayEven;
        if (bestPlay0 < l) {
            l = bestPlay0;
        }

        while (i < l && owners[i] != 3) {
            if (owners[i] == 2) {
                highPlayOdd = i;
            }
            i++;
        }

        // The bound never exceeds bestPlay0, so i equal to bestPlay0 means the scan ran all the
        // way to the played card without meeting an owner 3 card; highPlayOdd then drops to
        // lowCard2.
        if (i == bestPlay0) {
            highPlayOdd = lowCard2;
        }
    }

    /**
     * Walks down from highPlayEven until an owner 2 card or the bound; each owner 3 card becomes
     * highPlayEven and each owner 1 card lowPlayEven, clearing the other, so only the last one
     * seen is kept. Example: highPlayEven 2 with owners 3 to 5 being 1, 3, 2 ends with
     * highPlayEven 4 and lowPlayEven -1.
     */
    private void advanceHighCandidate() {
        int i = highPlayEven + 1;
        // The bound is the smallest of highCard2 (cardCount when -1), lowCard1 when set, and
        // bestPlay0.
        int l = highCard2 == -1 ? cardCount : highCard2;
        if (lowCard1 > -1 && lowCard1 < l) {
            l = lowCard1;
        }

        if (bestPlay0 < l) {
            l = bestPlay0;
        }

        while (i < l && owners[i] != 2) {
            if (owners[i] == 3) {
                lowPlayEven = -1;
                highPlayEven = i;
            } else if (owners[i] == 1) {
                lowPlayEven = i;
                highPlayEven = -1;
            }
            i++;
        }
    }

    /**
     * Picks the three low cards only when the played card outranks every set one of highCard1 and
     * highCard3. Example: highCard1 4, highCard3 6 and bestPlay0 2 set the lows; bestPlay0 5 sets
     * nothing because 5 >= 4.
     */
    private void initDefaultResult() {
        if ((highCard1 != -1 && bestPlay0 >= highCard1) ||
            (highCard3 != -1 && bestPlay0 >= highCard3)) {
            return;
        }

        lowPlayEven = lowCard1;
        highPlayOdd = lowCard2;
        highPlayEven = lowCard3;
    }

    /**
     * Reports p1PushesP4 through addFuncName when highCard3 ranks above the played card and no
     * owner 3 card lies strictly between them, and through addNegatedFuncName otherwise. Example:
     * highCard3 2 and bestPlay0 6 with no owner 3 card at indexes 3 to 5 take addFuncName.
     */
    private boolean hasPushedPartner() {
        if (highCard3 > -1 && highCard3 < bestPlay0) {
            for (int i = highCard3 + 1; i < bestPlay0; i++) {
                if (owners[i] == 3) {
                    return addNegatedFuncName("p1PushesP4");
                }
            }
            return addFuncName("p1PushesP4");
        }
        return addNegatedFuncName("p1PushesP4");
    }

    private boolean isLowPlayed() {
        // Integer division halves the card count: with cardCount 13 the cut is 6, so bestPlay0 7
        // reports p1PlayedLow through addFuncName and bestPlay0 6 through addNegatedFuncName.
        if (bestPlay0 > cardCount / 2) {
            return addFuncName("p1PlayedLow");
        }
        return addNegatedFuncName("p1PlayedLow");
    }

    /**
     * Reports p1PlayedX1 through addFuncName only when oddBlock1 has first-hand cards and the
     * played card ranks at or above oddBlock1's top; otherwise addNegatedFuncName is used.
     */
    private boolean hasNoTrumpPlayed() {
        if (oddBlock1.firstHandCount == 0) {
            return addNegatedFuncName("p1PlayedX1");
        }

        if (bestPlay0 <= topCard(oddBlock1)) {
            return addFuncName("p1PlayedX1");
        }

        return addNegatedFuncName("p1PlayedX1");
    }
}
