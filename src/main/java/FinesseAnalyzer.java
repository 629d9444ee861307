/**
 * FinesseAnalyzer: decides whether a suit offers a finesse and, if it does,
 * which cards are involved; otherwise it gives the reason why not.
 *
 * This is based upon a set of heuristics that are not 100% reliable.
 */
public class FinesseAnalyzer implements
        BridgeConstants2,
        BridgeStrings,
        BridgeConstants,
        DebugMenuConstants
{
    /**
     * Indexed by a seat number after the SHIFT_MATRIX mapping in playerLabel, and by the loop
     * index in printBySuit.
     */
    private static final String[] playerLabels = {"p1", "p2", "p3", "p4"};
    public static final int LIMIT = 6;

    // Inputs
    public static int currentSeat;
    /**
     * Picks the ROTATION_MATRIX row that fixes firstSeat through fourthSeat. It is also the row of
     * finesseInfo or finesseMessage that computeFinesse writes.
     */
    public static int seat7;
    /**
     * Read only by printBySuit, as the ROTATION_MATRIX column that yields a player code.
     */
    public static int roleIndex;
    /**
     * Compared with currentSeat in checkFeasibility. When they match and third seat holds exactly
     * two cards, third seat must already have played.
     */
    public static int openerSeat;
    /**
     * Supplies playOrder, cardValues, cardCount and topIndex to every scan. A smaller position
     * ranks higher, which is how the "lowest card" and "too high" messages compare positions.
     */
    public static SuitState suitState;

    // Outputs
    public static int firstCardPos;
    /**
     * Like firstCardPos, this is a suitState position that computeFinesse turns into a card value.
     * It comes from nextFinessePos, or from lowestOpponentPos in one branch of chooseFinesseA.
     */
    public static int secondCardPos;
    /**
     * Set to 1, 3, 5, 7 or 9 by the chooseFinesse methods, and possibly reset to 5 or 3 by
     * adjustPositions. It is stored in slot 4 of the finesseInfo row.
     */
    public static int finesseType;
    /**
     * cardsNeededA and cardsNeededB are always set as a pair by the branch that picks the finesse,
     * for example 1 and 2, or 2 and 3. They are stored in slots 2 and 3.
     */
    public static int cardsNeededA;
    public static int cardsNeededB;

    // Temporary
    private static int firstSeat;
    /**
     * Seat numbers taken from ROTATION_MATRIX[seat7] in initCounts. They serve as indices into
     * cardCounts and SEAT_NAMES_COMPASS and are compared with cardOwners entries.
     */
    private static int secondSeat;
    private static int thirdSeat;
    private static int fourthSeat;
    /**
     * Set by scanLayout, with -1 meaning not found. initCounts resets them so that values from an
     * earlier analysis cannot leak into this one.
     */
    private static int pos1, pos2, pos3, pos4, pos5;
    /**
     * Largest position holding a first seat card, which is first seat's lowest-ranked card.
     * lowestOwnPos is the smallest such position.
     */
    private static int highestOwnPos;
    private static int lowestOwnPos;
    /**
     * Set only to 2, and only when positions 0 and 1 hold second and third seat cards and position
     * 2 belongs to first or third seat. Otherwise it stays -1.
     */
    private static int bonusPos;
    /**
     * The owned position right after pos4. It is set only for the third, second, third layout with
     * first seat at pos4, and only chooseFinesseD reads it.
     */
    private static int extraPos;
    /**
     * A first seat card directly after a second seat pos1 and before pos2 and first seat's last
     * card. Otherwise it is -1.
     */
    private static int finessePos;
    /**
     * Largest position holding a third seat card, which is third seat's lowest-ranked card.
     */
    private static int lowestOpponentPos;

    /**
     * Holds the same array as suitState.playOrder, not a copy. Each entry is the owning seat
     * number for one card position, and an entry below zero marks a position that no seat holds.
     */
    private static int[] cardOwners;
    /**
     * Card count for each seat, indexed by the seat number itself, so seat numbers must lie in
     * 0..3. initCounts allocates a fresh array for every analysis.
     */
    private static int[] cardCounts;
    /**
     * hasLowerCard is set when first seat held a card positioned above pos1, and sawSecondHigh
     * when pos1 belongs to second seat. Only checkHighCards reads them.
     */
    private static boolean hasLowerCard, sawSecondHigh;
    /**
     * Stays true unless a second or fourth seat card lies between pos4 (or pos3) and pos5.
     * Together with pos5 > -1, it decides whether chooseFinesseB or chooseFinesseC may be tried.
     */
    private static boolean noHighOutside;
    /**
     * True when third seat held the top two owned cards, so pos1 was moved onto the second of
     * them. chooseFinesseE reads it.
     */
    private static boolean consecutiveTop;

    /**
     * Invoke Finesse Analyzer.
     */
    public static void computeFinesse (int currentSeat, int seat7, int roleIndex,
                                       int openerSeat, SuitState suitState, int[][] finesseInfo,
                                       String[] finesseMessage, boolean fInAHand) {
        // All state is static, so one analysis at a time; the inputs are copied before initCounts,
        // which reads seat7 and suitState.
        FinesseAnalyzer.currentSeat = currentSeat;
        FinesseAnalyzer.seat7 = seat7;
        FinesseAnalyzer.roleIndex = roleIndex;
        FinesseAnalyzer.openerSeat = openerSeat;
        FinesseAnalyzer.suitState = suitState;

        // cardOwners aliases suitState.playOrder; every scan below indexes it from 0 up to cardCount,
        // and an entry below zero marks a position with no owner.
        cardOwners = suitState.playOrder;

        // A null result means a finesse was found, and its details sit in the static output
        // fields.
        String message = findReason(fInAHand);
        if (message == null) {
            // Only one of the two arrays is written. On this path finesseMessage[seat7] is left as
            // the caller had it, and on the other path finesseInfo[seat7] is left untouched.
            finesseInfo[seat7][0] = suitState.cardValues[firstCardPos];
            finesseInfo[seat7][1] = suitState.cardValues[secondCardPos];
            finesseInfo[seat7][2] = cardsNeededA;
            finesseInfo[seat7][3] = cardsNeededB;
            finesseInfo[seat7][4] = finesseType;
        }
        else
            finesseMessage[seat7] = message;
    }


    /**
     * Determine if the current suit allows for a finesse.  If it does, return
     * null and set position class variables that provide the finesse outcome.
     * If it does not, return a message describing the reason.
     */
    private static String findReason(boolean fInAHand) {
        // Must run first. It derives the four seats and their counts and resets every position
        // field to -1, and later stages test those -1 values.
        initCounts();
        String message;

        // Each stage returns the first failure it finds. checkHighCards, checkBidding and
        // checkDistribution read the positions that scanLayout sets, so the order cannot change.
        message =  checkFeasibility ();
        if (message != null) return message;

        message  = scanLayout();	// set position variables and fast fail on basic failure
        if (message != null) return message;

        message = checkHighCards();
        if (message != null) return message;

        message = checkBidding();
        if (message != null) return message;

        // checkDistribution both picks the finesse and can still reject the suit. adjustPositions
        // only runs once a finesse has been chosen.
        message = checkDistribution ();
        if (message == null)
            adjustPositions(fInAHand);
        return message;
    }


    /**
     * Bidding stuff.
     */
    private static String checkBidding() {
        // The sequence string is tested only by prefix against fixed patterns, and the first
        // branch that matches decides. The two prefixes tested next differ only in their last
        // character, which picks whether second or fourth seat is named.
        String suitSequence = suitState.sequenceOfSuit(firstSeat);

        if (suitSequence.startsWith("3121442") || suitSequence.startsWith("3121444"))
            if (suitSequence.startsWith("3121442"))
                return SEAT_NAMES_COMPASS[secondSeat] + " has the next highest winner";
            else
                return SEAT_NAMES_COMPASS[fourthSeat] + " has the next highest winner";

        else if (suitSequence.startsWith("3143212") && cardCounts[firstSeat] > 2 && cardCounts[secondSeat] > 2 && cardCounts[thirdSeat]  > 2 &&  cardCounts[fourthSeat]  > 2)
                return SEAT_NAMES_COMPASS[secondSeat] + " has two high cards";

        else if (suitSequence.startsWith("332") && cardCounts[secondSeat]  < 3)
                return SEAT_NAMES_COMPASS[secondSeat] + " has only two cards";

        else if (suitSequence.startsWith("213") && cardCounts[firstSeat]  < 3)
                return SEAT_NAMES_COMPASS[firstSeat] + " has only two cards";

        else if (suitSequence.startsWith("3341") && cardCounts[firstSeat] == 3 &&  cardCounts[thirdSeat]  == 2)
                return SEAT_NAMES_COMPASS[firstSeat] + " has only two cards, " + SEAT_NAMES_COMPASS[thirdSeat] + " has two highest";

        else if (suitSequence.startsWith("12133") && cardCounts[secondSeat] > 1)
                return SEAT_NAMES_COMPASS[firstSeat] + " has highest card " + SEAT_NAMES_COMPASS[secondSeat] + " has 2nd highest";

        else if (suitSequence.startsWith("133212"))
            return SEAT_NAMES_COMPASS[secondSeat] + " has a backup for their highest card";

        else if (suitSequence.startsWith("4314") && cardCounts[firstSeat] == 2)
            return SEAT_NAMES_COMPASS[firstSeat] + " has a doubleton with a winner";

        else if (cardCounts[firstSeat] == 2 && cardCounts[thirdSeat] == 2) {
            // Both partners hold exactly two cards. Two more prefix groups reject the suit when
            // second seat, or fourth seat, holds three or more.
            if (cardCounts[secondSeat] > 2 && (suitSequence.startsWith("12") || suitSequence.startsWith("322")))
                return SEAT_NAMES_COMPASS[firstSeat] + " and " + SEAT_NAMES_COMPASS[thirdSeat] + " only have two cards";
            if (cardCounts[fourthSeat] > 2 && (suitSequence.startsWith("34") || suitSequence.startsWith("144")))
                return SEAT_NAMES_COMPASS[firstSeat] + " and " + SEAT_NAMES_COMPASS[thirdSeat] + " only have two cards";
        }
        // No prefix pattern matched, so bidding raises no objection.
        return null;
    }


    /**
     * Distribution consideration.
     */
    private static String checkDistribution() {
        String message;

        // pos1 held by second seat and pos2 by third seat leads to chooseFinesseA. Layouts B and C
        // share the third, second, third start with layout D, so they are tested first. They are
        // tried only when pos5 exists and no second or fourth seat card lies before it.
        if (cardOwners[pos1] == secondSeat && cardOwners[pos2] == thirdSeat)
            return chooseFinesseA();
        else
            if (noHighOutside && pos5 > -1)
                if (cardOwners[pos1] == thirdSeat && cardOwners[pos2] == secondSeat && cardOwners[pos3] == thirdSeat  && cardOwners[pos4]   == secondSeat)
                    return chooseFinesseB();
                else if (cardOwners[pos1] == thirdSeat && cardOwners[pos2] == secondSeat && cardOwners[pos3] == thirdSeat  && cardOwners[pos4]   == thirdSeat)
                    return chooseFinesseC();

            // Any layout not caught above must start third, second, then third or first seat, or
            // the suit is rejected below.
            if (cardOwners[pos1] == thirdSeat && cardOwners[pos2] == secondSeat && cardOwners[pos3] == thirdSeat)
                return chooseFinesseD();
            else if (cardOwners[pos1] == thirdSeat && cardOwners[pos2] == secondSeat && cardOwners[pos3] == firstSeat)
                return chooseFinesseE();

            message = SEAT_NAMES_COMPASS[firstSeat] + " and " + SEAT_NAMES_COMPASS[thirdSeat] + " do not have a favorable distribution";
            return message;
    }


    /**
     * Top cards: second seat, then third seat.
     */
    private static String chooseFinesseA () {
        // Example: first seat 3 cards, third 4, second 3, fourth 1, with finessePos found. Both
        // tests pass, so the lead is from finessePos toward third seat's last card, giving type 3
        // and needs 2 and 3.
        if (finessePos > -1 && cardCounts[firstSeat] == 3 && cardCounts[thirdSeat] > cardCounts[firstSeat]) {
            if (cardCounts[thirdSeat] > cardCounts[secondSeat] && cardCounts[fourthSeat] < 2) {
                firstCardPos = finessePos;
                secondCardPos = lowestOpponentPos;
                finesseType = 3;
                cardsNeededA = 2;
                cardsNeededB = 3;
                return null;
            }
        }
        // Default case. Lead from first seat's last position, with the target walked down from
        // pos2 by nextFinessePos. A set bonusPos raises type 1 to 3.
        firstCardPos = highestOwnPos;
        secondCardPos = nextFinessePos (pos2);
        finesseType = 1;
        cardsNeededA = 1;
        cardsNeededB = 2;
        if (bonusPos > -1)
            finesseType = 3;
        return null;
    }


    /**
     * Top cards: third, second, third, second seat.
     */
    private static String chooseFinesseB () {
        // Splits on whether second seat holds exactly two cards. Each branch targets the card that
        // nextFinessePos finds from pos1, and the branches differ in lead card, type and needs.
        if (cardCounts[secondSeat] == 2) {
            if (highestOwnPos > -1) {
                firstCardPos = highestOwnPos;
                secondCardPos = nextFinessePos (pos1);
                finesseType = 5;
                cardsNeededA = 2;
                cardsNeededB = 2;
                return null;
            } else {
                firstCardPos = pos5;
                secondCardPos = nextFinessePos (pos1);
                finesseType = 5;
                cardsNeededA = 1;
                cardsNeededB = 2;
                return null;
            }
        }
        else {
            // Second seat holds three or more cards. A long third seat (more than two cards) with
            // a first seat card gives type 9 needing 2 and 2; otherwise type 7 needing 1 and 2.
            if  (highestOwnPos > -1 && cardCounts[thirdSeat] > 2) {
                firstCardPos = pos5;
                secondCardPos = nextFinessePos (pos1);
                finesseType = 9;
                cardsNeededA = 2;
                cardsNeededB = 2;
                return null;
            } else {
                firstCardPos = pos5;
                secondCardPos = nextFinessePos (pos1);
                finesseType = 7;
                cardsNeededA = 1;
                cardsNeededB = 2;
                return null;
            }
        }
    }


    /**
     * Top cards: third, second, third, third seat.
     */
    private static String chooseFinesseC() {
        // All four conditions give type 7, needing 2 and 3; otherwise type 5, needing 1 and 2.
        // Both cases lead from pos5, the first seat card below pos4.
        if ( (cardCounts[firstSeat] > 1) &&
                (cardCounts[secondSeat] > 2) &&
                (cardCounts[thirdSeat] > 2) &&
                (highestOwnPos > -1)) {
            firstCardPos = pos5;
            secondCardPos = nextFinessePos (pos1);
            finesseType = 7;
            cardsNeededA = 2;
            cardsNeededB = 3;
            return null;
        }
        else {
            firstCardPos = pos5;
            secondCardPos = nextFinessePos (pos1);
            finesseType = 5;
            cardsNeededA = 1;
            cardsNeededB = 2;
            return null;
        }
    }


    /**
     * Top cards: third, second, third seat.
     */
    private static String chooseFinesseD() {
        // First seat holds pos4. It leads that card, with type 9 when extraPos is also first
        // seat's and type 7 otherwise. Any other owner of pos4 leads from first seat's last card,
        // with the target walked down from pos3.
        if (cardOwners[pos4] == firstSeat) {
            if (extraPos > -1 && cardOwners[extraPos] == firstSeat) {
                firstCardPos = pos4;
                secondCardPos = nextFinessePos (pos1);
                finesseType = 9;
                cardsNeededA = 2;
                cardsNeededB = 3;
                return null;
            }
            else {
                firstCardPos = pos4;
                secondCardPos = nextFinessePos (pos1);
                finesseType = 7;
                cardsNeededA = 2;
                cardsNeededB = 3;
                return null;
            }
        }
        else {
            firstCardPos = highestOwnPos;
            secondCardPos = nextFinessePos (pos3);
            finesseType = 5;
            cardsNeededA = 1;
            cardsNeededB = 2;
            return null;
        }
    }


    /**
     * Top cards: third, second, first seat.
     */
    private static String chooseFinesseE() {
        String message;

        // Second seat at pos4 rejects the suit unless third seat's top cards were consecutive.
        // Fourth seat at pos4 with more than one card rejects it unless first seat holds a card
        // above pos3 and either fourth has exactly two, or pos5 exists and first has more than
        // two.
        if (cardOwners[pos4] == secondSeat) {
            if (!consecutiveTop) {
                message = SEAT_NAMES_COMPASS[secondSeat] + " has the next highest winner";
                return message;
            }
        }
        else if (cardOwners[pos4] == fourthSeat && cardCounts[fourthSeat] > 1)
            if (!(lowestOwnPos < pos3 && cardCounts[fourthSeat] ==  2))
                if (!(lowestOwnPos < pos3 && pos5 > -1 && cardCounts[firstSeat] > 2)) {
                    message = SEAT_NAMES_COMPASS[fourthSeat] + " has the next highest winner";
                    return message;
                }

        // pos3 is first seat's card in this layout and is the lead. A third seat longer than two
        // cards with first seat at pos4 gives type 9; otherwise type 7.
        if (cardCounts[thirdSeat] > 2 && cardOwners[pos4] == firstSeat) {
            firstCardPos = pos3;
            secondCardPos = nextFinessePos (pos1);
            finesseType = 9;
            cardsNeededA = 1;
            cardsNeededB = 2;
            return null;
        }
        else {
            firstCardPos = pos3;
            secondCardPos = nextFinessePos (pos1);
            finesseType = 7;
            cardsNeededA = 1;
            cardsNeededB = 2;
            return null;
        }
    }


    /**
     * Check high cards.
     */
    private static String checkHighCards() {
        String message;

        // Third, second, second, first at pos1 to pos4 means second seat holds two touching high
        // cards, so the suit is rejected.
        if (cardOwners[pos1] == thirdSeat && cardOwners[pos2] == secondSeat && cardOwners[pos3] == secondSeat && cardOwners[pos4] == firstSeat) {
            message = SEAT_NAMES_COMPASS[secondSeat] + " has 2 high cards in sequence";
            return message;
        }

        // Java binds the else-if to the inner if, so both tests apply only when first seat held a
        // card above pos1. The first case is a singleton first seat; the second is a second seat
        // that holds pos1 with exactly two cards.
        if (hasLowerCard)
            if (cardCounts[firstSeat] == 1) {
                message = SEAT_NAMES_COMPASS[firstSeat] + " has only 1 card and must play high";
                return message;
            }
            else if (cardOwners[pos1] == secondSeat && cardCounts[secondSeat] == 2) {
                message = SEAT_NAMES_COMPASS[secondSeat] + " has only 2 cards and must play high";
                return message;
            }

        // With second seat on top and a first seat doubleton, the suit is rejected unless one of
        // three exemptions holds. Positions 0 to 2 read second, third, then second or fourth; or
        // pos1 to pos3 read second, third, second; or second seat holds exactly two cards.
        if (sawSecondHigh && cardCounts[firstSeat] == 2)
            if (!(cardOwners[0] == secondSeat && cardOwners[1] == thirdSeat && (cardOwners[2] == secondSeat || cardOwners[2] == fourthSeat)))
                if (!(cardOwners[pos1] == secondSeat && cardOwners[pos2] == thirdSeat && cardOwners[pos3] == secondSeat))
                    if (cardCounts[secondSeat] != 2) {
                        message = SEAT_NAMES_COMPASS[firstSeat] + " has only 2 cards, " + SEAT_NAMES_COMPASS[secondSeat] + " may save the high card";
                        return message;
                    }

        return null;
    }


    /**
     * Scan layout.  Set the following position variables:
     *  - pos1: first card of second or third seat (moved on if third seat holds the next card too)
     *  - pos2: next card of second or third seat
     *  - pos3: next card of first, second or third seat
     *  - pos4: next card after pos3
     *  - pos5: next first seat card after pos4 (or pos3)
     *  - highestOwnPos: last position holding a first seat card
     *  - lowestOwnPos: first position holding a first seat card
     *  - bonusPos: position 2, if it holds a first or third seat card after second and third seat top cards
     *  - extraPos: next card after pos4
     *  - finessePos: first seat card between pos1 and pos2
     *  - lowestOpponentPos: last position holding a third seat card
     *
     * Return null if all is well, return String describing (usually) the
     * reason for failing.
     */
    private static String scanLayout() {
        // Make sure third seat holds a card above first seat's last card.
        int myOwnPos = -1;
        // Takes the largest position of a first seat card, then searches upward for a third seat
        // card placed above it. If there is none, third seat cannot beat first seat's lowest card.
        for (int k = suitState.topIndex; k > -1; k--)
            if (cardOwners[k] == firstSeat) {
                myOwnPos = k;
                break;
            }
        int opponentHighestPos = -1;
        if (myOwnPos > -1)
            for (int k = myOwnPos - 1; k > -1; k--)
                if (cardOwners[k] == thirdSeat) {
                    opponentHighestPos = k;
                    break;
                }
        if (opponentHighestPos == -1) {
            return SEAT_NAMES_COMPASS[firstSeat] + "'s lowest card higher than " + SEAT_NAMES_COMPASS[thirdSeat] + "'s highest";
        }

        // Reset only after the first check. The early return above stops findReason before
        // anything reads these flags.
        hasLowerCard = false;
        sawSecondHigh = false;
        noHighOutside = true;
        consecutiveTop = false;

        // Skips first seat cards, setting hasLowerCard, until it reaches a second or third seat
        // card. A fourth seat card on top ends the scan. Example: owners first, third at positions
        // 0 and 1 give pos1 = 1 and hasLowerCard true.
        int k = 0;
        while (true) {
            /* find first highcard */
            pos1 = nextOwnedCard (k);
            if (pos1 == -1)
                return "no cards";
            if (cardOwners[pos1] == secondSeat) {
                sawSecondHigh = true;
                break;
            }
            else if (cardOwners[pos1] == thirdSeat)
                break;
            else if (cardOwners[pos1] == fourthSeat) {
                return SEAT_NAMES_COMPASS[fourthSeat] + " has the highest card";
            }
            hasLowerCard = true;
            k = pos1 + 1;
        }

        // Example: third seat holds positions 3 and 4, the next two owned cards. pos1 then moves
        // from 3 to 4 and consecutiveTop becomes true. This move happens once at most.
        k = pos1 + 1;
        if (cardOwners[pos1] == thirdSeat) {
            int thirdAgain = nextOwnedCard (k);
            if (thirdAgain == -1)
                return "not enough cards";
            else if (cardOwners[thirdAgain] == thirdSeat) {
                pos1 = thirdAgain;
                k = pos1 + 1;
                consecutiveTop = true;
            }
        }

        // Only first seat cards are skipped before pos2. pos1 is always second or third seat's
        // card here, so a fourth seat card reached first ends the scan with one of the two
        // messages.
        while (true) {
            pos2 = nextOwnedCard (k);
            if (pos2 == -1)
                return "not enough cards";
            if (cardOwners[pos2] == secondSeat || cardOwners[pos2] == thirdSeat)
                break;
            else if (cardOwners[pos2] == fourthSeat) {
                if (cardOwners[pos1] == secondSeat) {
                    return SEAT_NAMES_COMPASS[fourthSeat] + " has a high card under " + SEAT_NAMES_COMPASS[secondSeat];
                }
                else if (cardOwners[pos1] == thirdSeat) {
                    return SEAT_NAMES_COMPASS[fourthSeat] + " has a high card under " + SEAT_NAMES_COMPASS[thirdSeat];
                }
            }
            k = pos2 + 1;
        }

        int thirdSeatPos = -1;
        // pos2 follows pos1 with only first seat cards between them. This search therefore finds
        // no third seat card, and second seat holding both pos1 and pos2 returns the message
        // below.
        if (cardOwners[pos1] == secondSeat && cardOwners[pos2] == secondSeat) {
            for (int l = pos1 + 1; l < pos2; l++)
                if (cardOwners[l] == thirdSeat) {
                    thirdSeatPos = l;
                    break;
                }

            if (thirdSeatPos == -1) {
                return SEAT_NAMES_COMPASS[secondSeat] + " has too many high cards";
            }
        }

        // Only the exact layout with second seat at 0 and third at 1 can set bonusPos. It is kept
        // only if position 2 is owned and belongs to first or third seat.
        if (pos1 == 0 && pos2 == 1 && cardOwners[pos1] == secondSeat && cardOwners[pos2] == thirdSeat) {
            bonusPos = nextOwnedCard (2);
            if (bonusPos != 2
                    || (cardOwners[bonusPos] != firstSeat && cardOwners[bonusPos] != thirdSeat))
                bonusPos = -1;
        }

        // Finds the next non-fourth seat card. A fourth seat card fails the scan only in the
        // third, second layout; otherwise k moves on by one and the search repeats.
        k = pos2 + 1;
        /* find the next card of first, second or third seat */
        while (true) {
            pos3 = nextOwnedCard (k);
            if (pos3 == -1)
                return "not enough cards";
            if (cardOwners[pos3] == firstSeat || cardOwners[pos3] == secondSeat || cardOwners[pos3] == thirdSeat)
                break;
            else if (cardOwners[pos3] == fourthSeat)
                if (cardOwners[pos1] == thirdSeat && cardOwners[pos2] == secondSeat) {
                    return SEAT_NAMES_COMPASS[fourthSeat] + " has a high card";
                }
            k++;
        }

        // pos4 is the very next owned card of any seat, or -1 when nothing follows pos3.
        pos4 = nextOwnedCard (pos3 + 1);
        if (cardOwners[pos1] == thirdSeat && cardOwners[pos2] == secondSeat && cardOwners[pos3] == thirdSeat)
            if (pos4 > -1 && cardOwners[pos4] == firstSeat)
                extraPos = nextOwnedCard (pos4 + 1);

        // Searches below pos4, or below pos3 if there is no pos4, for first seat's next card. Any
        // second or fourth seat card passed on the way clears noHighOutside.
        k = (pos4 == -1) ? (pos3 + 1) : (pos4 + 1);
        while (true) {
            pos5 = nextOwnedCard (k);
            if (pos5 == -1 || cardOwners[pos5] == firstSeat) break;
            if (cardOwners[pos5] == secondSeat || cardOwners[pos5] == fourthSeat)
                noHighOutside = false;
            k = pos5 + 1;
        }

        // When no first seat card is found below, two layouts fail. Second, third, second with
        // pos4 not first seat fails as a missing first seat card. Second, third, third, first
        // fails as a high singleton. Other layouts go on.
        if (pos5 == -1) {
            if (cardOwners[pos1] != thirdSeat && cardOwners[pos2] != secondSeat && cardOwners[pos3] != thirdSeat && !(pos4 > -1 && cardOwners[pos4] == firstSeat)) {
                if (cardOwners[pos1] != secondSeat || cardOwners[pos2] != thirdSeat || cardOwners[pos3] != firstSeat)
                    return SEAT_NAMES_COMPASS[firstSeat] + " card not found";
            }
            else if (cardOwners[pos1] == secondSeat && cardOwners[pos2] == thirdSeat && cardOwners[pos3] == thirdSeat  && pos4 > -1 && cardOwners[pos4] == firstSeat)
                return SEAT_NAMES_COMPASS[firstSeat] + " has high singleton";
        }

        /* Since we made it through, find highest and lowest my cards. */
        for (int l = suitState.topIndex; l > -1; l--)
            if (cardOwners[l] == firstSeat) {
                highestOwnPos = l;
                break;
            }
        for (int l = 0; l < suitState.cardCount; l++)
            if (cardOwners[l] == firstSeat) {
                lowestOwnPos = l;
                break;
            }

        // Only for the second, third layout, and only when first seat's smallest position lies
        // above pos1. Example: owners first, second, first, third at 0 to 3 and first again at 6
        // give finessePos = 2, since 2 < pos2 = 3 and 2 < 6.
        if (cardOwners[pos1] == secondSeat && cardOwners[pos2] == thirdSeat) {
            if (lowestOwnPos > -1 && lowestOwnPos < pos1) {
                finessePos = nextOwnedCard (pos1 + 1);
                if (finessePos <= pos1 || cardOwners[finessePos] != firstSeat
                        || finessePos >= pos2 || finessePos >= highestOwnPos)
                    finessePos = -1;
            }
        }

        // lowestOpponentPos is taken last. It serves only chooseFinesseA's long-third-seat branch.
        for (int l = suitState.topIndex; l > -1; l--)
            if (cardOwners[l] == thirdSeat) {
                lowestOpponentPos = l;
                break;
            }

        return null;
    }


    /**
     * Check feasibility.
     */
    private static String checkFeasibility() {
        String message;

        // Each of the three playing seats must hold cards. Second and third seat need at least two
        // each, and each shortage gets its own message.
        if (cardCounts[firstSeat] == 0) {
            message = SEAT_NAMES_COMPASS[firstSeat] + " is void";
            return message;
        }

        if (cardCounts[secondSeat] < 2) {
            if (cardCounts[secondSeat] == 0) {
                message = SEAT_NAMES_COMPASS[secondSeat] + " is void";
                return message;
            }
            else {
                message = SEAT_NAMES_COMPASS[secondSeat] + " has only 1 card";
                return message;
            }
        }

        if (cardCounts[thirdSeat] < 2) {
            if (cardCounts[thirdSeat] == 0) {
                message = SEAT_NAMES_COMPASS[thirdSeat] + " is void";
                return message;
            }
            else {
                message =  SEAT_NAMES_COMPASS[thirdSeat] + " has only 1 card";
                return message;
            }
        }

        // A third seat doubleton blocks the analysis when the current seat opened and third seat
        // has not yet played, according to the game view.
        if (cardCounts[thirdSeat] == 2)
            if (currentSeat == openerSeat)
                if (!BridgeGameMain.gameView.hasPlayed(thirdSeat)) {
                    message =  SEAT_NAMES_COMPASS[thirdSeat] + " has not played";
                    return message;
                }

        // lastThirdSeat is third seat's lowest-ranked card.
        int lastThirdSeat = -1;
        for (int threeAt = suitState.topIndex; threeAt > -1; threeAt--)
            if (cardOwners[threeAt] == thirdSeat) {
                lastThirdSeat = threeAt;
                break;
            }

        if (lastThirdSeat > -1) {
            int firstFirstSeat = -1;
            for (int one = 0; one < suitState.cardCount; one++)
                if (cardOwners[one] == firstSeat) {
                    firstFirstSeat = one;
                    break;
                }

            int firstSecondSeat = -1;
            for (int two = 0; two < suitState.cardCount; two++)
                if (cardOwners[two] == secondSeat) {
                    firstSecondSeat = two;
                    break;
                }

            int firstThirdSeat = -1;
            for (int three = 0; three < suitState.cardCount; three++)
                if (cardOwners[three] == thirdSeat) {
                    firstThirdSeat = three;
                    break;
                }

            // Third seat's lowest card outranks the best card of both first and second seat.
            if (lastThirdSeat < firstFirstSeat && lastThirdSeat < firstSecondSeat) {
                message = SEAT_NAMES_COMPASS[thirdSeat] + " lowest card is too high";
                return message;
            }

            // Short-circuit success. First and second seat hold two cards each, third seat more
            // than two, fourth seat at most one, and second and third seat hold positions 0 and 1.
            // All later checks are skipped.
            if (cardCounts[firstSeat] == 2 && cardCounts[secondSeat] == 2 && cardCounts[thirdSeat] > 2 && cardCounts[fourthSeat] < 2 )
                if (firstSecondSeat == 0 && firstThirdSeat == 1)
                    return null;
        }

        // startContest is the first first or third seat card. lastOwned is the last second or
        // fourth seat card above it, or -1 if none.
        int startContest = -1;
        int lastOwned = -1;
        for (int j = 0; j < suitState.cardCount; j++) {
            int owner = cardOwners[j];
            if (owner > -1) {
                if (owner == firstSeat || owner == thirdSeat) {
                    startContest = j;
                    break;
                }
                lastOwned = j;
            }
        }

        // Counts the unbroken run of partnership cards from startContest, skipping unowned gaps.
        // Example: owners first, third, -1, first, second give a run of 3.
        int contestLength = 0;
        for (int j = startContest; j < suitState.cardCount; j++) {
            int owner = cardOwners[j];
            if (owner > -1) {
                if (owner == firstSeat || owner == thirdSeat)
                    contestLength++;
                else
                    break;
            }
        }

        // The run is at least as long as both partners' holdings. With a run of 3, first at 2 and
        // third at 3 cards, this message is returned.
        if (contestLength >= cardCounts[firstSeat] &&
                contestLength >= cardCounts[thirdSeat]) {
            message =  SEAT_NAMES_COMPASS[firstSeat] + " and " + SEAT_NAMES_COMPASS[thirdSeat] + " can take contested tricks";
            return message;
        }

        // The run covers both opponents' lengths. lastOwned of -1 means no opponent card sits
        // above the run, which picks the "high cards" wording.
        if (contestLength >= cardCounts[secondSeat] &&
                contestLength >= cardCounts[fourthSeat]) {
            if (lastOwned == -1) {
                message = SEAT_NAMES_COMPASS[firstSeat] + " and " + SEAT_NAMES_COMPASS[thirdSeat] + " have a long string of high cards";
                return message;
            }
            else {
                message = SEAT_NAMES_COMPASS[firstSeat] + " and " + SEAT_NAMES_COMPASS[thirdSeat] + " have a long string of cards";
                return message;
            }
        }

        // Counts partnership cards above second seat's first card. Fourth seat cards and gaps do
        // not stop the count.
        int longest = 0;
        for (int k = 0; k < suitState.cardCount; k++) {
            int owner = cardOwners[k];
            if (owner == firstSeat || owner == thirdSeat)
                longest++;
            else if (owner == secondSeat)
                break;
        }

        // longest of 0 means second seat's first card comes before every partnership card. The
        // suit is then accepted with no further checks.
        if (longest == 0)
            return null;

        // oneThreeLength is the number of partnership cards left below that run.
        int oneThreeLength = cardCounts[firstSeat] + cardCounts[thirdSeat] - longest;
        int twoLength = 0;

        // twoLength does the same count against fourth seat's first card. It is measured only when
        // fourth seat holds cards, and a result of 0 accepts the suit.
        if (cardCounts[fourthSeat] > 0) {
            for (int e = 0; e < suitState.cardCount; e++) {
                int owner = cardOwners[e];
                if (owner == firstSeat || owner == thirdSeat)
                    twoLength++;
                else if (owner == fourthSeat)
                    break;
            }
            if (twoLength == 0)
                return null;
        }

        int left = cardCounts[firstSeat] + cardCounts[thirdSeat] - twoLength;

        // The message needs all four conditions: longest ≥ second's count, oneThreeLength ≥
        // longest, twoLength ≥ fourth's count, and left ≥ twoLength. Example: first 3, third 3,
        // second 2, with four partnership cards on top, gives oneThreeLength 2, below 4, so
        // nothing is reported.
        if (longest < cardCounts[secondSeat] || oneThreeLength < longest
                || twoLength < cardCounts[fourthSeat] || left < twoLength) { }
        else {
            // Seats 0 and 2 are reported as N/S and the others as E/W.
            if (firstSeat == 0 || firstSeat == 2)
                message = "N/S have more high cards than E/W have cards";
            else
                message = "E/W have more high cards than N/S have cards";
            return message;
        }

        // Counts second seat cards above third seat's first card. First and fourth seat cards do
        // not stop the count.
        int longestTwo = 0;
        for (int f = 0; f < suitState.cardCount; f++) {
            int owner = cardOwners[f];
            if (owner == secondSeat)
                longestTwo++;
            else  if (owner == thirdSeat)
                break;
        }

        if (longestTwo >= cardCounts[thirdSeat]) {
            message =
                    SEAT_NAMES_COMPASS[secondSeat] +
                            " has more high cards than " +
                            SEAT_NAMES_COMPASS[thirdSeat] +
                            " has cards";
            return message;
        }

        // Only when first and second seat hold the same number of cards. Example: both hold 3, and
        // first seat has two cards above second seat's first card. oneLength = 2 = 3 - 1, so first
        // seat has one low card.
        int oneLength = 0;
        if (cardCounts[firstSeat] == cardCounts[secondSeat]) {
            for (int e = 0; e < suitState.cardCount; e++) {
                if (cardOwners[e] == firstSeat)
                    oneLength++;
                else if (cardOwners[e] == secondSeat)
                    break;
            }
            if (oneLength != cardCounts[firstSeat] - 1)
                return null;
            else {
                message = SEAT_NAMES_COMPASS[firstSeat] + " has only 1 low card";
                return message;
            }
        }
        return null;
    }

    // Auxilliary methods

    /**
     * Initialize card counts for all players.
     */
    private static void initCounts() {
        // Order comes from ROTATION_MATRIX[seat7]: entry 0 is firstSeat and entries 1 to 3 are the
        // seats after it.
        firstSeat = ROTATION_MATRIX[seat7][0];
        secondSeat = ROTATION_MATRIX[seat7][1];
        thirdSeat = ROTATION_MATRIX[seat7][2];
        fourthSeat = ROTATION_MATRIX[seat7][3];

        cardCounts = new int[4];
        for (int i = 0; i < 4; i++)
            cardCounts[i] = 0;

        // Owners that are not one of the four seats, including negative markers, are not counted
        // anywhere.
        for (int k = 0; k < suitState.cardCount; k++) {
            int owner = cardOwners[k];
            if (owner == firstSeat)
                cardCounts[firstSeat]++;
            else if (owner == secondSeat)
                cardCounts[secondSeat]++;
            else if (owner == thirdSeat)
                cardCounts[thirdSeat]++;
            else if (owner == fourthSeat)
                cardCounts[fourthSeat]++;
        }

        // The -1 resets are needed because scanLayout leaves some positions unset on its early
        // returns and on paths that do not reach them.
        pos1 = -1;
        pos2 = -1;
        pos3 = -1;
        pos4 = -1;
        pos5 = -1;
        highestOwnPos = -1;
        lowestOwnPos = -1;
        bonusPos = -1;
        extraPos = -1;
        finessePos = -1;
        lowestOpponentPos = -1;
    }

    /**
     * Find next owned card, beginning at m.
     */
    private static int nextOwnedCard (int m) {
        // Returns m itself if position m is owned, and -1 when m is past the last card or nothing
        // below it is owned.
        for (int k = m; k < suitState.cardCount; k++)
            if (cardOwners[k] > -1)
                return k;
        return -1;
    }

    /**
     * Find the last Second Seat's card to determine whether our chosen First Seat's
     * card is above or below it.
     */
    private static int findLastSecondCard() {
        // Gives second seat's last position. nextFinessePos uses it to stop its walk at second
        // seat's final card.
        for (int k = suitState.topIndex; k > -1; k--)
            if (cardOwners[k] == secondSeat)
                return k;
        return -1;
    }

    /**
     * Utility:  move the chosen first card past the partnership's following
     * cards, falling back to first seat's last card when needed.
     */
    private static void adjustPositions(boolean fInAHand) {
        // Moves the lead down through directly following first seat cards, ignoring unowned gaps,
        // so the lowest of a touching group is played.
        if (fInAHand) {
            // back up to lowest actional card
            int actualChosenFirstCard = firstCardPos;
            while (true) {
                int k = nextOwnedCard (actualChosenFirstCard + 1);
                if (k == -1)
                    break;
                if (cardOwners[k] != firstSeat)
                    break;
                actualChosenFirstCard = k;
            }

            firstCardPos = actualChosenFirstCard;
        }

        // if needed, move to lowest seat card
        int lastSecondSeatCard = -1;
        // Without any second seat card there is nothing to compare against, so the lead stays.
        for (int k = suitState.topIndex; k > -1; k--)
            if (cardOwners[k] == secondSeat) {
                lastSecondSeatCard = k;
                break;
            }

        if (lastSecondSeatCard == -1)
            return;

        int chosenFirstCard = firstCardPos;
        // The lead already ranks above second seat's lowest card. Otherwise it slides down through
        // any touching first or third seat cards.
        if (chosenFirstCard < lastSecondSeatCard)
            return;

        int actualChosenFirstCard = chosenFirstCard ;
        while (true) {
            int k = nextOwnedCard (actualChosenFirstCard + 1);
            if (k == -1)
                break;
            if (cardOwners[k] != firstSeat && cardOwners[k] != thirdSeat)
                break;
            actualChosenFirstCard = k;
        }

        chosenFirstCard = actualChosenFirstCard;
        firstCardPos = chosenFirstCard;

        int lastThirdSeatCard = -1;
        for (int k = suitState.topIndex; k > -1; k--)
            if (cardOwners[k] == thirdSeat) {
                lastThirdSeatCard = k;
                break;
            }

        if (lastThirdSeatCard == -1)
            return;

        // The lead is still above third seat's lowest card. Otherwise it falls back to first
        // seat's last card, and finesseType is reset to 5 for the third, second, third layout, or
        // to 3 when bonusPos is set.
        if (chosenFirstCard < lastThirdSeatCard)
            return;

        for (int j = suitState.topIndex; j > -1; j--)
            if (cardOwners[j] == firstSeat) {
                firstCardPos = j;
                break;
            }

        if (cardOwners[pos1] == thirdSeat && cardOwners[pos2] == secondSeat && cardOwners[pos3] == thirdSeat )
            finesseType = 5;
        else if (bonusPos > -1)
            finesseType = 3;
    }

    /**
     * Utility:  move down to the next LHO position, if there is one.
     */
    private static int nextFinessePos(int _m) {
        // Walks down a chain that alternates second and third seat cards and returns the last
        // third seat card reached, taking at most three steps. Example: m = 1 with owners second,
        // third, second, third, fourth at 2 to 6 returns 5. It returns m when the chain does not
        // start.
        int m = _m;
        int first_lho = m;
        int j = findLastSecondCard();

        // A leading third seat card must be followed by a second seat card. The chain also breaks
        // at second seat's last card or when no third seat card follows.
        int k = nextOwnedCard (m + 1);
        if (k != -1
                && (cardOwners[k] == secondSeat || cardOwners[k] == thirdSeat)) {
            if (cardOwners[k] == thirdSeat) {
                k = nextOwnedCard (k + 1);
                if (k == -1 || cardOwners[k] != secondSeat)
                    return first_lho;
            }

            if (cardOwners[k] == secondSeat) {
                if (k == j)
                    return first_lho;

                int afterSecond = nextOwnedCard(k + 1);
                if (afterSecond == -1 || cardOwners[afterSecond] != thirdSeat)
                    return first_lho;
            }

            k = nextOwnedCard(k + 1);
            if (k == -1 || cardOwners[k] != thirdSeat)
                return first_lho;

            // Each accepted third seat card becomes the new answer. Another second-then-third pair
            // extends the chain, with at most two such extensions.
            m = k;
            k = nextOwnedCard(k + 1);
            if (k == -1 || cardOwners[k] != secondSeat)
                return m;
            k = nextOwnedCard(k + 1);
            if (k == -1 || cardOwners[k] != thirdSeat)
                return m;
            m = k;
            k = nextOwnedCard(k + 1);
            if (k == -1 || cardOwners[k] != secondSeat)
                return m;
            k = nextOwnedCard(k + 1);
            if (k == -1 || cardOwners[k] != thirdSeat)
                return m;
            m = k;
            return m;
        }

        return first_lho;
    }

    /**
     * Utility:  pad a number to two characters.
     */
    private static String padNumber(int n) {
        return TextUtils.padLeft (n, 2);
    }

    /**
     * Utility:  printable player label.
     */
    private static String playerLabel (int pos) {
        // -1 prints as "--". Otherwise the owner is mapped through SHIFT_MATRIX[seat7] to one of
        // the p1 to p4 labels.
        if (pos == -1)
            return "--";
        int owner = cardOwners[pos];
        return playerLabels[SHIFT_MATRIX[seat7][owner]];
    }

    /**
     * Utility:  printable card label.
     */
    private static String cardLabel (int pos) {
        // Positions of -1 or beyond topIndex print as a blank dash.
        if (pos == -1) return " -";
        if (pos > suitState.topIndex) return " -";
        return " "+CARD_RANK_SYMBOLS[suitState.cardValues[pos]];
    }


    /**
     * Utility:  format a finesse result for printing.
     */
    public static String formatResult (int[] r) {
        // r is one finesseInfo row. A -1 in either card slot prints "-"; otherwise all five
        // entries are joined by spaces.
        if (r[0] == -1 || r[1] == -1)
            return "-";
        else {
            String result =
                    r[0] + " " + r[1]
                            + " " + r[2] + " " + r[3]
                            + " " + r[4];
            return result;
        }
    }

    /**
     * Utility:  Printout.
     */
    private static void printCardsAndPlayers() {
        // Raises BridgeGameMain.startupStage twice before printing and lowers it twice after, so
        // the counter ends where it started.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "bbeetfnsutil showEetsuit");
        BridgeGameMain.startupStage++;
        String cards = "";
        String players = "";
        // Builds two strings one column per position, so each card symbol sits above its owner's
        // HAND_NUMBERS entry. Unowned positions become a space in both strings.
        for (int j = 0; j < suitState.cardCount; j++) {
            int k = suitState.cardValues[j];
            int l = cardOwners[j];
            if (l > -1) {
                int ll = REFLECTION_MATRIX[l][seat7];
                cards = cards + CARD_RANK_SYMBOLS[k];
                players = players + HAND_NUMBERS[ll];
            }
            else {
                cards = cards + " ";
                players = players + " ";
            }
        }
        System.out.println(TextUtils.indent() + cards + " (cards)");
        System.out.println(TextUtils.indent() + players + " (players)");
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    /**
     * Utility:  Printout.
     */
    private static void printBySuit() {
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "bbeetfnsutil showBySuits");
        BridgeGameMain.startupStage++;
        String[] s = new String[4];
        for (int suit = 0; suit < 4; suit++) {
            s[suit] = "";
            // The loop index is used as a ROTATION_MATRIX row. It picks a player code from the
            // roleIndex column and an owner seat from the seat7 column, whose cards are then
            // listed.
            int playerCode = ROTATION_MATRIX[suit][roleIndex];
            int indexp = ROTATION_MATRIX[suit][seat7];
            s[suit] = s[suit] + PLAYER_CODES_YOU[playerCode] + " = " + playerLabels[suit];
            for (int j = 0; j < suitState.cardCount; j++) {
                int k = suitState.cardValues[j];
                if (cardOwners[j] == indexp)
                    s[suit] = s[suit] + " " + CARD_RANK_SYMBOLS[k];
            }
        }
        // Lines are printed from index 3 down to 0.
        for (int j = 3; j > -1; j--)
            System.out.println(TextUtils.indent() + s[j]);
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    /**
     * Utility:  Printout.
     */
    public static void printFinesseInfo(String caller, BridgePlayer player, int[][][] allFinessesInfo, int[][][] moreFinesseInfo) {
        // For each suit from 3 to 0 and each hand, prints the five finesse entries, a colon, then
        // the two extra entries, padded to fixed widths so columns line up.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "bbeetfnsutil showFinesseInfo called from " + caller);
        System.out.println(TextUtils.indent() + "  player = " + player.getSeatName());
        for (int suit = 3; suit > -1; suit--) {
            String s = "  " + SUIT_NAMES_4_PADDED[suit];
            for (int hand = 0; hand < 4; hand++) {
                String handText = hand + " =";
                for (int entry = 0; entry < 5; entry++)
                    handText = handText + " " + allFinessesInfo[suit][hand][entry];
                handText = TextUtils.padRight(handText, 20) + ":";
                for (int ff = 0; ff < 2; ff++)
                    handText = handText + " " + moreFinesseInfo[suit][hand][ff];
                s = s +  "  " + TextUtils.padRight(handText, 27);
            }
            System.out.println(TextUtils.indent() + s);
        }
        BridgeGameMain.startupStage--;
    }


    /**
     * Local debug routine.
     */
    private static void sm(String msg) {
        // Lowers BridgeGameMain.startupStage once before and once after printing the message.
        BridgeGameMain.startupStage--;
        System.out.println(TextUtils.indent() + msg);
        BridgeGameMain.startupStage--;
    }


}
