/**
 * Chooses the next plays for the current deal state and records where
 * each choice was made.
 */

public class MoveChooser extends BridgeDealState
{
    /** For scanning purposes, the last card slot to scan for. */
    private int scanEnd;

    /** Marks that the scan should search backward for an odd slot. */
    private boolean needsBacktrack;

    /** Marks that the scan should restart from the low odd card. */
    private boolean needsRestart;

    /** A select marker variable indicating a forced move. */
    private boolean forcedMove;



    /**
     * Construct this object with the specified value passed on to the parent state.
     *
     * @param index value passed on to the parent state
     */
    public MoveChooser (int index)
    {
        // Passes index straight to the BridgeDealState constructor and adds no setup of its own.
        // scanEnd and the three flag fields keep their Java defaults until a scan method assigns
        // them, and each flag is assigned before it is read.
        super (index);
    }


    /**
     * The main program method for this class.  Finds the slots of the played
     * cards, chooses the plays for the current mode and sets bestPlay2 and
     * bestPlay3.  Also sets the string value whereSet to indicate
     * where the play was set, for diagnostics.
     */

    @Override
    public void doNothing()
    {
        // Takes the first slot whose cardValues entry equals playedCards[0]; the break means a
        // duplicate value later in the array is ignored. For example, with cardValues {5, 9, 12,
        // 9} and playedCards[0] of 9, bestPlay0 becomes 1. If no slot matches, bestPlay0 keeps the
        // value it had before this call.
        for (int c=0; c<cardCount; c++)
        {
            if (cardValues[c] == playedCards[0])
            {
                bestPlay0 = c;
                break;
            }
        }

        // A playedCards[1] of -1 means there is no second played card. bestPlay1 is then left
        // alone, and the rest of this class treats a bestPlay1 of -1 as that absent case.
        if (playedCards[1] > -1)
        {
            for (int c=0; c<cardCount; c++)
            {
                if (cardValues[c] == playedCards[1])
                {
                    bestPlay1 = c;
                    break;
                }
            }
        }

        // resetPlays() runs before any mode is chosen. initCandidates() does not reset the
        // candidate fields itself, so it starts from whatever this call leaves.
        resetPlays();

        // owners[0] picks the mode. Only 0, 1 and 2 are matched explicitly, so any other value,
        // including a negative one, goes to chooseMoveMode3. The string each mode returns is kept
        // in whereSet as a record of which rule produced the play.
        if (owners[0] == 0)
        {
            whereSet = chooseMoveMode0();
        }

        else if (owners[0] == 1)
        {
            whereSet = chooseMoveMode1();
        }

        else if (owners[0] == 2)
        {
            whereSet = chooseMoveMode2();
        }

        else
        {
            whereSet = chooseMoveMode3();
        }

        // A mode may copy a highPlayOdd of -1 into bestPlay2, for example when a rule set only the
        // even candidate. These two checks then fall back to lowCard2 and lowCard3, so each of
        // bestPlay2 and bestPlay3 that is still -1 at this point gets a low card.
        if (bestPlay2 == -1)
        {
            bestPlay2 = lowCard2;
        }

        if (bestPlay3 == -1)
        {
            bestPlay3 = lowCard3;
        }
    }


    /**
     * Runs a fixed ladder of stages. Each stage leaves candidates in highPlayOdd and highPlayEven,
     * and the first stage that yields one decides the play and the returned tag. Only evenBlock1
     * is checked for null here; later stages are guarded by null checks on the block each stage is
     * named after.
     */
    private String chooseMoveMode0()
    {
        if (evenBlock1 == null)
        {
            bestPlay2 = lowCard2;
            return "31aa";
        }

        String modeString = "31";

        // The first stage is initCandidates(). If it leaves either candidate set, the tag becomes
        // "31ab".
        initCandidates();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString + "ab";
        }

        // computeScanEnd() sets scanEnd and walks the scan chain. Its own tag is joined after a
        // "Z", so the result has the form "31Zxc".
        String scanString = computeScanEnd();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString + "Z" + scanString;
        }

        // The helpers below return complete tags of their own, which overwrite modeString. The
        // "31" prefix is kept here so that the final "ac" and "ad" tags can still be built from
        // it.
        String startModeString = modeString;

        modeString = tryDirectFinish1();

        // tryDirectFinish1 only ever sets highPlayOdd, so only that field is tested and only
        // bestPlay2 is copied.
        if (highPlayOdd > -1)
        {
            bestPlay2 = highPlayOdd;
            return modeString;
        }

        // tryDirectFinish2 only ever sets highPlayEven. A match therefore copies -1 into
        // bestPlay2, and doNothing later replaces that -1 with lowCard2.
        modeString = tryDirectFinish2();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString;
        }

        // tryPairChain1 reads oddBlock2, so this stage runs only when that block exists. Each of
        // its rules that sets anything sets highPlayOdd, which is why testing highPlayOdd alone is
        // enough.
        if (oddBlock2 != null)
        {
            modeString = tryPairChain1();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        // tryPairChain2 sets both candidates together or neither, so testing highPlayOdd is enough
        // here.
        if (evenBlock2 != null)
        {
            modeString = tryPairChain2();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        // tryTripleChain reads oddBlock3 and, like the chain helpers above, sets highPlayOdd
        // whenever it picks a play.
        if (oddBlock3 != null)
        {
            modeString = tryTripleChain();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        // This is the last picker for this mode. It takes an odd block card lying below both
        // played slots and below highCard3, and it tries the deepest block first.
        pickLowestEligible();

        if (highPlayOdd > -1)
        {
            bestPlay2 = highPlayOdd;
            return startModeString + "ac";
        }

        // "ad" means no stage chose a play. bestPlay2 and bestPlay3 then receive doNothing's
        // low-card fallback wherever they are still -1.
        return startModeString + "ad";
    }


    /**
     * Follows the same stage pattern as chooseMoveMode0, but it guards on oddBlock1 and tests both
     * candidates after every stage. When oddBlock1 is null it returns without setting any play,
     * leaving both plays to doNothing's fallback. It ends with "32ac" and has no final picker of
     * its own.
     */
    private String chooseMoveMode1()
    {
        if (oddBlock1 == null)
        {
            return "32aa";
        }

        String modeString = "32";

        initCandidates();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString  + "ab";
        }

        String scanString = computeScanEnd();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString + "Z" + scanString;
        }

        // tryFinishAlt sets only highPlayOdd, but testing both fields keeps this stage check the
        // same as the others in this mode.
        modeString = tryFinishAlt();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString;
        }

        // The stages that follow are each gated on the block they read, and they run in a fixed
        // order: evenBlock2, then oddBlock2, then evenBlock3, then evenBlock4. The first stage
        // with a candidate wins.
        if (evenBlock2 != null)
        {
            modeString = tryAltPair();

            if ((highPlayOdd > -1) || (highPlayEven > -1))
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        if (oddBlock2 != null)
        {
            modeString = tryAltChain();

            if ((highPlayOdd > -1) || (highPlayEven > -1))
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        if (evenBlock3 != null)
        {
            modeString = tryAltTriple();

            if ((highPlayOdd > -1) || (highPlayEven > -1))
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        if (evenBlock4 != null)
        {
            modeString = tryAltQuad();

            if ((highPlayOdd > -1) || (highPlayEven > -1))
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        return "32ac";
    }


    /**
     * Mirrors chooseMoveMode0's opening: it guards on evenBlock1, then runs initCandidates and the
     * scan chain. After the shape helpers it tries a sequence of gated pickers. Each picker is
     * entered only when the matching canP3PlayX test passes, and startModeString keeps "33" for
     * their tags.
     */
    private String chooseMoveMode2()
    {
        if (evenBlock1 == null)
        {
            bestPlay2 = lowCard2;
            return "33aa";
        }

        String modeString = "33";

        initCandidates();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString + "ab";
        }

        String scanString = computeScanEnd();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString + "Z" + scanString;
        }

        String startModeString = modeString;

        // tryPlayBridge sets only highPlayOdd, so testing highPlayOdd alone decides this stage.
        modeString = tryPlayBridge();

        if (highPlayOdd > -1)
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString;
        }

        if (oddBlock2 != null)
        {
            modeString = tryPlayOption();

            if ((highPlayOdd > -1) || (highPlayEven > -1))
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        if (evenBlock2 != null)
        {
            modeString = tryPlayExtra();

            // tryPlayExtra sets highPlayOdd in every rule that picks a play; the rules that also
            // set the even card always set the odd card too.
            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        if (evenBlock3 != null)
        {
            modeString = tryPlayTail();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        // The first gated picker runs only when the first odd block's card lies at or below both
        // played slots. canP3PlayX1 checks this and also requires that block to have a
        // thirdHandCount.
        if (canP3PlayX1())
        {
            modeString = startModeString + "ac";

            applyBestCapture();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        // When the second odd block passes its canP3PlayX2 test, two pickers run in order.
        // tryMergeSlot sets only the odd card; if it finds nothing, tryPlaceSingle tries the same
        // gate with tag "ae".
        if (canP3PlayX2())
        {
            modeString = startModeString + "ad";

            tryMergeSlot();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                return modeString;
            }

            modeString = startModeString + "ae";

            tryPlaceSingle();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        // tryPlaceSingle is also reachable through the third odd block's gate under tag "af". It
        // uses the same rules, so it can only succeed here if the state it reads differs from the
        // "ae" attempt. In practice it succeeds here only when the second-block gate was closed.
        if (canP3PlayX3())
        {
            modeString = startModeString + "af";

            tryPlaceSingle();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        // canP3PlayX1 is asked a second time here. This point is reached only if applyBestCapture
        // left no odd card, and tryClearBlock then gets its chance under tag "ag".
        if (canP3PlayX1())
        {
            modeString = startModeString + "ag";

            tryClearBlock();

            if (highPlayOdd > -1)
            {
                bestPlay2 = highPlayOdd;
                return modeString;
            }
        }

        modeString = startModeString + "ah";

        tryFallbackSlot();

        // tryFallbackSlot only ever sets highPlayEven, so the even field decides whether "ah" is
        // returned.
        if (highPlayEven > -1)
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString;
        }

        return startModeString + "ai";
    }


    /**
     * Shares the opening of chooseMoveMode1 and guards on oddBlock1. Most later stages here pick
     * the even card, so most checks after the scan test highPlayEven. The last two stages test
     * highPlayOdd, because each rule in those helpers sets the odd card whenever it sets the even
     * one.
     */
    private String chooseMoveMode3()
    {
        if (oddBlock1 == null)
        {
            return "34aa";
        }

        String modeString = "34";

        initCandidates();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString + "ab";
        }

        String scanString = computeScanEnd();

        if ((highPlayOdd > -1) || (highPlayEven > -1))
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString + "Z" + scanString;
        }

        // tryRemainder1 sets only highPlayEven, so only bestPlay3 is copied and bestPlay2 is left
        // untouched.
        modeString = tryRemainder1();

        if (highPlayEven > -1)
        {
            bestPlay3 = highPlayEven;
            return modeString;
        }

        modeString = tryRemainder2();

        if (highPlayEven > -1)
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString;
        }

        if (evenBlock2 != null)
        {
            modeString = tryRemainder3();

            if (highPlayEven > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        if (oddBlock2 != null)
        {
            modeString = tryRemainder4();

            if (highPlayEven > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        if (oddBlock3 != null)
        {
            modeString = tryRemainder5();

            if (highPlayEven > -1)
            {
                bestPlay2 = highPlayOdd;
                bestPlay3 = highPlayEven;
                return modeString;
            }
        }

        // From this point the tags are fixed strings rather than built from a prefix. The three
        // pickers tryLastSlot, tryExtendRun1 and tryExtendRun2 are tried in that order.
        modeString = "34ac";

        tryLastSlot();

        if (highPlayEven > -1)
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString;
        }

        modeString = "34ad";

        tryExtendRun1();

        if (highPlayOdd > -1)
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString;
        }

        modeString = "34ae";

        tryExtendRun2();

        if (highPlayOdd > -1)
        {
            bestPlay2 = highPlayOdd;
            bestPlay3 = highPlayEven;
            return modeString;
        }

        return "34af";
    }


    private String tryDirectFinish1()
    {
        // The tag is "31O1" plus "aa" when the first odd block qualifies and "ab" otherwise. Only
        // highPlayOdd, taken from that block's bid2Level, is ever set here.
        String modeString = "31O1";

        resetPlays();

        // This requires the first odd block to be of kind 13 and to hold at least as many oddRunLength
        // as there are contested tricks.
        if ((oddBlock1.handsCode == 13) && (oddBlock1.oddRunLength >= numContestedTricks))
        {
            highPlayOdd = oddBlock1.bid2Level;
            return modeString + "aa";
        }

        return modeString + "ab";
    }


    private String tryDirectFinish2()
    {
        String modeString = "31E1";

        resetPlays();

        // Both blocks must be of the named kinds, and their counts together must cover the
        // contested tricks. For example, a firstHandCount of 2 plus an evenRunLength of 1 gives 3,
        // which qualifies against 3 contested tricks, so the even card becomes
        // evenBlock1.bid4Level.
        if ((oddBlock1.handsCode == 1) && (evenBlock1.handsCode == 24) &&
          ((oddBlock1.firstHandCount + evenBlock1.evenRunLength) >= numContestedTricks))
        {
            highPlayEven = evenBlock1.bid4Level;
            return modeString + "aa";
        }

        return modeString + "ab";
    }


    private String tryPairChain1()
    {
        String modeString = "31O2";

        resetPlays();

        if (oddBlock1.handsCode == 1)
        {
            // A first played slot at or below the first odd block's bid1Level ends the method with
            // "aa" and no candidate. The calling mode then moves on to its next stage.
            if (bestPlay0 <= oddBlock1.bid1Level)
            {
                return modeString + "aa";
            }

            if (evenBlock1.handsCode == 2)
            {
                // In the same way, a second played slot at or below the even block's bid3Level
                // returns "ab" with no candidate. A bestPlay1 of -1 passes this test whenever
                // bid3Level is -1 or above.
                if (bestPlay1 <= evenBlock1.bid3Level)
                {
                    return modeString + "ab";
                }

                if (oddBlock2.handsCode == 13)
                {
                    highPlayOdd = oddBlock2.bid2Level;
                    return modeString + "ac";
                }
            }

            // Three counts must together reach the contested tricks, and the second odd block's
            // thirdHandCount must strictly exceed the even block's fourthHandCount. For example, 1
            // + 1 + 2 = 4 against 4 tricks, with 2 > 1, qualifies. When evenBlock1 is kind 2 and
            // the earlier rules failed, this test cannot match, and the result is "ae".
            if ((evenBlock1.handsCode == 4) && (oddBlock2.handsCode == 3) &&
              ((oddBlock1.firstHandCount + evenBlock1.fourthHandCount + oddBlock2.thirdHandCount) >= numContestedTricks) &&
              (oddBlock2.thirdHandCount > evenBlock1.fourthHandCount))
            {
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "ad";
            }
        }

        return modeString + "ae";
    }


    private String tryPairChain2()
    {
        String modeString = "31E2";

        resetPlays();

        // The four blocks must match this exact pattern of kinds, and the second played slot must
        // lie at or below evenBlock2.bid3Level. When they do, the odd card comes from the second
        // odd block and the even card from the first even block.
        if ((oddBlock1.handsCode == 1) && (evenBlock1.handsCode == 4) &&
          (oddBlock2.handsCode == 3) && (evenBlock2.handsCode == 2) &&
          (bestPlay1 <= evenBlock2.bid3Level))
        {
            highPlayOdd = oddBlock2.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return modeString + "aa";
        }

        return modeString + "ab";
    }


    private String tryTripleChain()
    {
        String modeString = "31O3";

        resetPlays();

        if ((oddBlock1.handsCode == 1) && (evenBlock1.handsCode == 4) &&
          (oddBlock2.handsCode == 1))
        {
            // In this rule the odd card is lowCard2 rather than a block card, and the even card
            // comes from the second even block.
            if ((evenBlock2.handsCode == 4) && (bestPlay0 <= oddBlock3.bid1Level))
            {
                highPlayOdd = lowCard2;
                highPlayEven = evenBlock2.bid4Level;
                return modeString + "aa";
            }

            // The "+ 1" counts one trick beyond the two firstHandCounts. For example,
            // firstHandCounts of 1 and 1 give 3, which is enough for 3 contested tricks.
            if ((evenBlock2.handsCode == 2) && (oddBlock3.handsCode != 1) &&
              (oddBlock3.thirdHandCount >= evenBlock1.fourthHandCount) &&
              ((oddBlock1.firstHandCount + oddBlock2.firstHandCount + 1) >= numContestedTricks))
            {
                highPlayOdd = oddBlock3.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "ab";
            }
        }

        return modeString + "ac";
    }


    /**
     * The blocks are tried from the fourth down to the first, and the first that qualifies wins. A
     * block qualifies only if it has thirdHandCount and its bid2Level lies below bestPlay0, below
     * bestPlay1 (when present) and below highCard3.
     */
    private void pickLowestEligible()
    {
        resetPlays();

        // A bestPlay1 of -1 drops the second-play bound. For example, oddBlock4.bid2Level 4 with
        // bestPlay0 7, bestPlay1 -1 and highCard3 9 qualifies, and the method returns before
        // looking at shallower blocks.
        if ((oddBlock4 != null) && (oddBlock4.thirdHandCount > 0) &&
          (oddBlock4.bid2Level < bestPlay0) &&
          ((bestPlay1 == -1) || (oddBlock4.bid2Level < bestPlay1)) &&
          (oddBlock4.bid2Level < highCard3))
        {
            highPlayOdd = oddBlock4.bid2Level;
            return;
        }

        if ((oddBlock3 != null) && (oddBlock3.thirdHandCount > 0) &&
          (oddBlock3.bid2Level < bestPlay0) &&
          ((bestPlay1 == -1) || (oddBlock3.bid2Level < bestPlay1)) &&
          (oddBlock3.bid2Level < highCard3))
        {
            highPlayOdd = oddBlock3.bid2Level;
            return;
        }

        if ((oddBlock2 != null) && (oddBlock2.thirdHandCount > 0) &&
          (oddBlock2.bid2Level < bestPlay0) &&
          ((bestPlay1 == -1) || (oddBlock2.bid2Level < bestPlay1)) &&
          (oddBlock2.bid2Level < highCard3))
        {
            highPlayOdd = oddBlock2.bid2Level;
            return;
        }

        // oddBlock1 is used without a null test. Both modes that call this method dereference
        // oddBlock1 in earlier stages.
        if ((oddBlock1.thirdHandCount > 0) &&
          (oddBlock1.bid2Level < bestPlay0) &&
          ((bestPlay1 == -1) || (oddBlock1.bid2Level < bestPlay1)) &&
          (oddBlock1.bid2Level < highCard3))
        {
            highPlayOdd = oddBlock1.bid2Level;
            return;
        }
    }


    private String tryFinishAlt()
    {
        String modeString = "32O1";

        resetPlays();

        // The first even block must be kind 2 and the first odd block kind 13. Their counts must
        // also cover the tricks: for example, a fourthHandCount of 1 plus an oddRunLength of 3
        // reaches 4.
        if ((evenBlock1.handsCode == 2) && (oddBlock1.handsCode == 13) &&
          ((evenBlock1.fourthHandCount + oddBlock1.oddRunLength) >= numContestedTricks))
        {
            highPlayOdd = oddBlock1.bid2Level;
            return modeString + "aa";
        }

        return modeString + "ab";
    }


    private String tryAltPair()
    {
        String modeString = "32E2";

        resetPlays();

        // Both rules share this guard and, when either matches, play the first odd block's card.
        // They differ only in the tag and in the test made on evenBlock2.
        if ((evenBlock1.handsCode == 2) && (oddBlock1.handsCode != 1))
        {
            // Here evenBlock2 must not be kind 2, and three counts must reach the contested
            // tricks. For example, 1 + 2 + 1 = 4 qualifies against 4 tricks.
            if ((evenBlock2.handsCode != 2) &&
              ((evenBlock1.secondHandCount + oddBlock1.thirdHandCount + evenBlock2.fourthHandCount) >= numContestedTricks))
            {
                highPlayOdd = oddBlock1.bid2Level;
                return modeString + "aa";
            }

            // This rule is tried only after the count rule above has failed. It needs evenBlock2
            // to be of a kind other than 4, and the second played slot at or below
            // evenBlock2.bid3Level.
            if ((evenBlock2.handsCode != 4) &&
              (bestPlay1 <= evenBlock2.bid3Level))
            {
                highPlayOdd = oddBlock1.bid2Level;
                return modeString + "ab";
            }
        }

        return modeString + "ac";
    }


    private String tryAltChain()
    {
        String modeString = "32O2";

        resetPlays();

        // bestPlay0 must fall above oddBlock1.bid1Level and at or below oddBlock2.bid1Level. For
        // example, with bid1Levels of 3 and 8, a bestPlay0 of 5 qualifies and 3 does not.
        if ((evenBlock1.handsCode == 2) && (oddBlock1.handsCode == 13) &&
          (evenBlock2.handsCode == 24) && (oddBlock2.handsCode == 13) &&
          (bestPlay0 <= oddBlock2.bid1Level) &&
          (bestPlay0 > oddBlock1.bid1Level))
        {
            highPlayOdd = oddBlock1.bid2Level;
            return modeString + "aa";
        }

        return modeString + "ab";
    }


    private String tryAltTriple()
    {
        String modeString = "32E3";

        resetPlays();

        // Matches a pattern of alternating kind-2 and kind-3 blocks. The third even block must not
        // be kind 2 and must hold lowCard3 as its bid4Level; the play is then the second odd
        // block's card.
        if ((evenBlock1.handsCode == 2) && (oddBlock1.handsCode == 3) &&
          (evenBlock2.handsCode == 2) && (oddBlock2.handsCode == 3) &&
          (evenBlock3.handsCode != 2) && (evenBlock3.bid4Level == lowCard3))
        {
            highPlayOdd = oddBlock2.bid2Level;
            return modeString + "aa";
        }

        return modeString + "ab";
    }


    private String tryAltQuad()
    {
        String modeString = "32E4";

        resetPlays();

        // Matches a seven-block pattern ending in a kind-24 fourth even block, and then plays the
        // third odd block's card. Only the odd card is set.
        if ((evenBlock1.handsCode == 2) && (oddBlock1.handsCode == 3) &&
          (evenBlock2.handsCode == 2) && (oddBlock2.handsCode == 3) &&
          (evenBlock3.handsCode == 2) && (oddBlock3.handsCode == 13) &&
          (evenBlock4.handsCode == 24))
        {
            highPlayOdd = oddBlock3.bid2Level;
            return modeString + "aa";
        }

        return modeString + "ab";
    }


    private String tryPlayBridge()
    {
        String modeString = "33E1";

        resetPlays();

        if (oddBlock1.handsCode == 3)
        {
            // A second played slot at or below evenBlock1.bid3Level plays the odd block card at
            // once.
            if (bestPlay1 <= evenBlock1.bid3Level)
            {
                highPlayOdd = oddBlock1.bid2Level;
                return modeString + "aa";
            }

            // When evenBlock1 is kind 2, the empty statement skips both of the later rules, so the
            // method falls through to "ad" with no candidate.
            if (evenBlock1.handsCode == 2)
            {
                ;
            }

            else if (evenBlock1.bid4Level == lowCard3)
            {
                highPlayOdd = oddBlock1.bid2Level;
                return modeString + "ab";
            }

            else if (((oddBlock1.thirdHandCount + evenBlock1.fourthHandCount) >= numContestedTricks) &&
              (suitLengths[0] >= numContestedTricks))
            {
                // Both the combined count of the two blocks and suitLengths[0] must reach the
                // contested tricks before the odd card is played.
                highPlayOdd = oddBlock1.bid2Level;
                return modeString + "ac";
            }
        }

        return modeString + "ad";
    }


    private String tryPlayOption()
    {
        String modeString = "33O2";

        resetPlays();

        if (oddBlock1.handsCode == 3)
        {
            // With a kind-2 first even block, the first odd card is played if the second played
            // slot is low enough. Otherwise the second odd card is played, unless that block is
            // kind 1. Both outcomes return "aa".
            if (evenBlock1.handsCode == 2)
            {
                if (bestPlay1 <= evenBlock1.bid3Level)
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    return modeString + "aa";
                }

                else if (oddBlock2.handsCode != 1)
                {
                    highPlayOdd = oddBlock2.bid2Level;
                    return modeString + "aa";
                }
            }

            if ((evenBlock1.handsCode == 4) && (oddBlock2.handsCode != 1))
            {
                // When the thirdHandCount plus the second block's oddRunLength covers the tricks,
                // the even card is played alone only if bestPlay0 is at or below
                // oddBlock2.bid1Level and the total equals the trick count exactly. Otherwise the
                // first odd card is played. For example, a total of 4 against 4 tricks plays the
                // even card, while a total of 5 plays the odd card.
                if ((oddBlock1.thirdHandCount + oddBlock2.oddRunLength) >= numContestedTricks)
                {
                    if ((bestPlay0 <= oddBlock2.bid1Level) && ((oddBlock1.thirdHandCount +
                      oddBlock2.oddRunLength) == numContestedTricks))
                    {
                        highPlayEven = evenBlock1.bid4Level;
                        return modeString + "ab";
                    }

                    highPlayOdd = oddBlock1.bid2Level;
                    return modeString + "ac";
                }

                else if (bestPlay0 <= oddBlock2.bid1Level)
                {
                    highPlayEven = evenBlock1.bid4Level;
                    return modeString + "ad";
                }

                else if ((oddBlock1.thirdHandCount + evenBlock1.fourthHandCount +
                  oddBlock2.thirdHandCount) >= numContestedTricks)
                {
                    // When whoLeadsNext is 3, the second odd block's card is first moved up by
                    // advanceCursor.
                    if (whoLeadsNext == 3)
                    {
                        highPlayOdd = oddBlock2.bid2Level;
                        advanceCursor();

                        // If advanceCursor left highPlayOdd unchanged at the block card, the odd
                        // play drops to lowCard2. findPrecedingSlot then takes the highest owner-3
                        // slot at or below the lowest of bestPlay0, bestPlay1 and lowCard2. If the
                        // cursor did move, the even card is the first even block's card instead.
                        if (highPlayOdd == oddBlock2.bid2Level)
                        {
                            highPlayOdd = lowCard2;
                            findPrecedingSlot();
                        }

                        else
                        {
                            highPlayEven = evenBlock1.bid4Level;
                        }

                        return modeString + "ae";
                    }

                    highPlayOdd = oddBlock1.bid2Level;
                    return modeString + "af";
                }
            }

            // With a kind-24 first even block, both cards are played only when the second odd
            // block's thirdHandCount strictly exceeds evenBlock1.fourthHandCount.
            if ((evenBlock1.handsCode == 24) && (oddBlock2.handsCode == 3) &&
              (oddBlock2.thirdHandCount > evenBlock1.fourthHandCount))
            {
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "ag";
            }
        }

        // This rule sits outside the kind-3 guard, so it is checked whenever none of the rules
        // above returned.
        if ((oddBlock1.handsCode == 13) && (evenBlock1.handsCode == 2) &&
          (oddBlock2.handsCode == 3) &&
          ((oddBlock1.oddRunLength + oddBlock2.thirdHandCount) >= numContestedTricks))
        {
            highPlayOdd = oddBlock2.bid2Level;
            return modeString + "ah";
        }

        return modeString + "ai";
    }


    private String tryPlayExtra()
    {
        String modeString = "33E2";

        resetPlays();

        if (oddBlock1.handsCode == 3)
        {
            if (evenBlock1.handsCode == 2)
            {
                if (oddBlock2.handsCode == 3)
                {
                    if (evenBlock2.handsCode == 2)
                    {
                        // The second odd card is played when the second played slot is at or below
                        // evenBlock2.bid3Level.
                        if (bestPlay1 <= evenBlock2.bid3Level)
                        {
                            highPlayOdd = oddBlock2.bid2Level;
                            return modeString + "aa";
                        }
                    }

                    else if (((oddBlock1.thirdHandCount + oddBlock2.thirdHandCount +
                      evenBlock2.fourthHandCount) >= numContestedTricks))
                    {
                        // If evenBlock2 is not kind 2, three counts must instead reach the
                        // contested tricks. For example, 1 + 1 + 2 = 4 qualifies against 4.
                        highPlayOdd = oddBlock2.bid2Level;
                        return modeString + "ab";
                    }
                }

                // This is reached when oddBlock2 is not kind 3, or when the kind-3 rules above did
                // not return. It needs a kind-13 second odd block.
                if ((oddBlock2.handsCode == 13) && (evenBlock2.handsCode == 2) &&
                  (bestPlay1 <= evenBlock2.bid3Level))
                {
                    highPlayOdd = oddBlock2.bid2Level;
                    return modeString + "ac";
                }
            }

            if (evenBlock1.handsCode == 4)
            {
                // Under a kind-4 first even block, three rules are checked in order. The first
                // holds if that block's card is lowCard3; the next two depend on whether oddBlock2
                // is kind 1 or kind 3.
                if (evenBlock1.bid4Level == lowCard3)
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    return modeString + "ad";
                }

                if (oddBlock2.handsCode == 1)
                {
                    if (bestPlay0 <= oddBlock2.bid1Level)
                    {
                        // As in tryTripleChain, the odd card here is lowCard2 and the even card is
                        // the first even block's card.
                        highPlayOdd = lowCard2;
                        highPlayEven = evenBlock1.bid4Level;
                        return modeString + "ae";
                    }

                    else if (evenBlock2.handsCode == 4)
                    {
                        highPlayOdd = oddBlock1.bid2Level;
                        return modeString + "af";
                    }
                }

                // Needs whoLeadsNext to be 1, in addition to the block kinds.
                if ((oddBlock2.handsCode == 3) && (evenBlock2.handsCode == 2) &&
                  (whoLeadsNext == 1))
                {
                    highPlayOdd = oddBlock2.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return modeString + "ag";
                }
            }

            if ((evenBlock1.handsCode == 24) && (oddBlock2.handsCode == 13) &&
              (evenBlock2.handsCode == 4))
            {
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "ah";
            }
        }

        return modeString + "ai";
    }


    private String tryPlayTail()
    {
        String modeString = "33E3";

        resetPlays();

        // Matches an exact kind pattern across six blocks, plus evenBlock3.bid3Level equal to
        // lowCard1. The play is then the second odd block's card.
        if ((oddBlock1.handsCode == 3) && (evenBlock1.handsCode == 2) &&
          (oddBlock2.handsCode == 3) && (evenBlock2.handsCode == 4) &&
          (oddBlock3.handsCode == 3) && (evenBlock3.handsCode == 2) &&
          (evenBlock3.bid3Level == lowCard1))
        {
            highPlayOdd = oddBlock2.bid2Level;
            return modeString + "aa";
        }

        return modeString + "ab";
    }


    private void applyBestCapture()
    {
        resetPlays();

        // If the first odd block already holds lowCard2, that card is played and no further rules
        // are checked.
        if (oddBlock1.bid2Level == lowCard2)
        {
            highPlayOdd = oddBlock1.bid2Level;
            return;
        }

        // The first odd card is also played when the second played slot lies below the first and
        // at or below evenBlock1.bid3Level.
        if ((bestPlay1 > -1) && (bestPlay1 < bestPlay0) && (bestPlay1 <= evenBlock1.bid3Level))
        {
            highPlayOdd = oddBlock1.bid2Level;
            return;
        }

        // The remaining rules all share one result. If the first odd block has firstHandCount,
        // chooseOddPlayFrom may keep highPlayOdd unset; otherwise the block card is played
        // directly.
        if ((evenBlock1.secondHandCount > 0) && (evenBlock1.bid3Level == lowCard1))
        {
            if (oddBlock1.firstHandCount > 0)
            {
                chooseOddPlayFrom(oddBlock1);
                return;
            }

            else
            {
                highPlayOdd = oddBlock1.bid2Level;
                return;
            }
        }

        if ((evenBlock1.fourthHandCount > 0) && (evenBlock1.bid4Level == lowCard3))
        {
            if (oddBlock1.firstHandCount > 0)
            {
                chooseOddPlayFrom(oddBlock1);
                return;
            }

            else
            {
                highPlayOdd = oddBlock1.bid2Level;
                return;
            }
        }

        // For example, an oddRunLength of 3 against 3 contested tricks meets this rule.
        if (oddBlock1.oddRunLength >= numContestedTricks)
        {
            if (oddBlock1.firstHandCount > 0)
            {
                chooseOddPlayFrom(oddBlock1);
                return;
            }

            else
            {
                highPlayOdd = oddBlock1.bid2Level;
                return;
            }
        }

        // For example, an oddRunLength of 2 plus a fourthHandCount of 1 gives 3, which reaches 3
        // contested tricks.
        if ((oddBlock1.oddRunLength + evenBlock1.fourthHandCount) >= numContestedTricks)
        {
            if (oddBlock1.firstHandCount > 0)
            {
                chooseOddPlayFrom(oddBlock1);
                return;
            }

            else
            {
                highPlayOdd = oddBlock1.bid2Level;
                return;
            }
        }

        // This test is strict where the others are not. An oddRunLength of 2 plus an evenRunLength
        // of 1 equals 3, which fails against 3 contested tricks but passes against 2.
        if ((oddBlock1.oddRunLength + evenBlock1.evenRunLength) > numContestedTricks)
        {
            if (oddBlock1.firstHandCount > 0)
            {
                chooseOddPlayFrom(oddBlock1);
                return;
            }

            else
            {
                highPlayOdd = oddBlock1.bid2Level;
                return;
            }
        }
    }


    private void tryMergeSlot()
    {
        resetPlays();

        // The rule needs zero firstHandCount in both odd blocks, no fourthHandCount in the even
        // block, and equal thirdHandCount and secondHandCount. The two thirdHandCounts must also
        // reach the contested tricks: for example, 2 + 2 = 4 against 4 tricks plays
        // oddBlock2.bid2Level.
        if ((oddBlock1.firstHandCount == 0) && (oddBlock1.thirdHandCount == evenBlock1.secondHandCount) &&
          (evenBlock1.fourthHandCount == 0) && (oddBlock2.firstHandCount == 0) &&
          ((oddBlock1.thirdHandCount + oddBlock2.thirdHandCount) >= numContestedTricks))
        {
            highPlayOdd = oddBlock2.bid2Level;
            return;
        }
    }


    private void tryPlaceSingle()
    {
        resetPlays();

        // Both rules below read oddBlock2 and evenBlock2 fields, so the method stops at once when
        // there is no second odd block.
        if (oddBlock2 == null)
        {
            return;
        }

        // This rule applies only when the second played slot exists and lies below the first, and
        // evenBlock1.fourthHandCount is exactly 1.
        if ((oddBlock1.firstHandCount == 0) && (oddBlock1.thirdHandCount == evenBlock1.secondHandCount) &&
          (evenBlock1.fourthHandCount == 1) && (bestPlay1 > -1) && (bestPlay1 < bestPlay0))
        {
            // A third odd block whose card lies below bestPlay1 is preferred over the second. Its
            // even card is evenBlock2.bid4Level when that is -1 or above, and otherwise the first
            // even block's card.
            if ((oddBlock3 != null) && (oddBlock3.thirdHandCount > 0) &&
              (oddBlock3.bid2Level < bestPlay1))
            {
                highPlayOdd = oddBlock3.bid2Level;

                if (evenBlock2.bid4Level > -1)
                {
                    highPlayEven = evenBlock2.bid4Level;
                }

                else
                {
                    highPlayEven = evenBlock1.bid4Level;
                }

                return;
            }

            highPlayOdd = oddBlock2.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return;
        }

        // The second rule reads oddBlock3, so it is skipped when that block is absent.
        if (oddBlock3 == null)
        {
            return;
        }

        if ((oddBlock1.firstHandCount == 0) && (evenBlock1.secondHandCount == 0) &&
          (oddBlock2.firstHandCount == 0) && (evenBlock2.fourthHandCount == 0) && (oddBlock3.thirdHandCount > 0))
        {
            highPlayOdd = oddBlock3.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return;
        }
    }


    private void tryClearBlock()
    {
        resetPlays();

        // When the first odd block has no firstHandCount and suitLengths[2] is below 3, its card
        // is played at once.
        if ((oddBlock1.firstHandCount == 0) && (suitLengths[2] < 3))
        {
            highPlayOdd = oddBlock1.bid2Level;
            return;
        }

        // Both played cards must be in the upper half of the slots, and oddBlock1.oddRunLength must
        // reach at least one less than the contested tricks.
        if (!isP1PlayedLow() || !isP2PlayedLow() ||
          (oddBlock1.oddRunLength < (numContestedTricks - 1)))
        {
            return;
        }

        // The deepest odd block that passes its canP3PlayX test supplies the card. If neither the
        // third nor the second passes, the first block's card is played.
        if (canP3PlayX3())
        {
            highPlayOdd = oddBlock3.bid2Level;
        }

        else if (canP3PlayX2())
        {
            highPlayOdd = oddBlock2.bid2Level;
        }

        else
        {
            highPlayOdd = oddBlock1.bid2Level;
        }
    }


    private void tryFallbackSlot()
    {
        resetPlays();

        if (oddBlock2 == null)
        {
            return;
        }

        // The method stops when the second played slot lies below the first.
        if ((bestPlay1 > -1) && (bestPlay1 < bestPlay0))
        {
            return;
        }

        // The even card is played only if the first odd block has no firstHandCount, bestPlay0 is
        // at or below oddBlock2.bid1Level, and evenBlock1 has a positive fourthHandCount.
        if ((oddBlock1.firstHandCount != 0) || (bestPlay0 > oddBlock2.bid1Level) ||
          (evenBlock1.fourthHandCount <= 0))
        {
            return;
        }

        highPlayEven = evenBlock1.bid4Level;
    }


    private String tryRemainder1()
    {
        String modeString = "34E1";

        resetPlays();

        // A kind-2 first even block returns "ac" with no candidate, which is the same tag as the
        // no-match case at the end.
        if (evenBlock1.handsCode == 2)
        {
            return modeString + "ac";
        }

        // The even card is played when its block's fourthHandCount alone covers the tricks, or
        // when that block holds lowCard3.
        if (evenBlock1.fourthHandCount >= numContestedTricks)
        {
            highPlayEven = evenBlock1.bid4Level;
            return modeString + "aa";
        }

        if (evenBlock1.bid4Level == lowCard3)
        {
            highPlayEven = evenBlock1.bid4Level;
            return modeString + "ab";
        }

        return modeString + "ac";
    }


    private String tryRemainder2()
    {
        String modeString = "34O1";

        resetPlays();

        if (evenBlock1.handsCode == 4)
        {
            // Under a kind-4 first even block, the even card is played alone when bestPlay0 is at
            // or below oddBlock1.bid1Level, or when the odd block is not kind 1 and holds
            // lowCard2.
            if (bestPlay0 <= oddBlock1.bid1Level)
            {
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "aa";
            }

            if ((oddBlock1.handsCode != 1) && (oddBlock1.bid2Level == lowCard2))
            {
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "ab";
            }

            // The kind-13 rule plays both cards. For example, a fourthHandCount of 1 plus an
            // oddRunLength of 2 reaches 3 contested tricks.
            if ((oddBlock1.handsCode == 13) && (evenBlock1.fourthHandCount +
              oddBlock1.oddRunLength) >= numContestedTricks)
            {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "ac";
            }
        }

        // These rules apply whatever kind evenBlock1 is. They are reached when the kind-4 rules
        // above did not return.
        if (oddBlock1.oddRunLength >= numContestedTricks)
        {
            // The even card is played alone when the odd block is not kind 3, bestPlay0 is within
            // its bid1Level, and bestPlay0 lies below bestPlay1 (or there is no second play).
            // Failing that, any block kind other than 1 plays both cards.
            if ((oddBlock1.handsCode != 3) && (bestPlay0 <= oddBlock1.bid1Level) &&
              ((bestPlay1 == -1) || (bestPlay0 < bestPlay1)))
            {
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "ad";
            }

            if (oddBlock1.handsCode != 1)
            {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "ae";
            }
        }

        return modeString + "af";
    }


    private String tryRemainder3()
    {
        String modeString = "34E2";

        resetPlays();

        if ((evenBlock1.handsCode == 4) && (oddBlock1.handsCode == 3) &&
          (evenBlock2.handsCode == 4) && ((evenBlock1.fourthHandCount +
          evenBlock2.fourthHandCount) >= numContestedTricks))
        {
            // Both "aa" and "ab" return without a candidate, so the calling mode goes on to its
            // next stage. Only a next lead other than 1 or 3, or a lead of 1 with suitLengths[1]
            // of 2 or more, plays both cards.
            if ((whoLeadsNext == 1) && (suitLengths[1] < 2))
            {
                return modeString + "aa";
            }

            if (whoLeadsNext == 3)
            {
                return modeString + "ab";
            }

            highPlayOdd = oddBlock1.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return modeString + "ac";
        }

        return modeString + "ad";
    }


    private String tryRemainder4()
    {
        String modeString = "34O2";

        resetPlays();

        if (evenBlock1.handsCode == 4)
        {
            if (evenBlock2.handsCode == 4)
            {
                // This requires the odd blocks' combined oddRunLength to exceed the even blocks'
                // combined fourthHandCount, and a next lead other than 0.
                if ((evenBlock2.bid4Level < lowCard3) && ((oddBlock1.oddRunLength +
                  oddBlock2.oddRunLength) > (evenBlock1.fourthHandCount + evenBlock2.fourthHandCount)) &&
                  (oddBlock1.handsCode == 13) && (whoLeadsNext != 0))
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return modeString + "aa";
                }

                // When the second odd block is not kind 1 and holds lowCard2, the second even card
                // is played alone.
                if ((oddBlock2.handsCode != 1) && (oddBlock2.bid2Level == lowCard2))
                {
                    highPlayEven = evenBlock2.bid4Level;
                    return modeString + "ab";
                }

                // The second even card is also played alone when bestPlay0 is within
                // oddBlock2.bid1Level and the first even block's fourthHandCount is at least
                // oddBlock1.oddRunLength.
                if ((oddBlock2.handsCode != 3) && (bestPlay0 <= oddBlock2.bid1Level))
                {
                    if (evenBlock1.fourthHandCount >= oddBlock1.oddRunLength)
                    {
                        highPlayEven = evenBlock2.bid4Level;
                        return modeString + "ac";
                    }
                }

                // This repeats the comparison from the first rule without its kind and lead
                // conditions. The second odd block is preferred when it has a thirdHandCount, and
                // the first otherwise. If neither has one, nothing is chosen here.
                if ((evenBlock2.bid4Level < lowCard3) && ((oddBlock1.oddRunLength + oddBlock2.oddRunLength) >
                  (evenBlock1.fourthHandCount + evenBlock2.fourthHandCount)))
                {
                    if (oddBlock2.thirdHandCount > 0)
                    {
                        highPlayOdd = oddBlock2.bid2Level;
                        highPlayEven = evenBlock2.bid4Level;
                        return modeString + "ad";
                    }

                    else if (oddBlock1.thirdHandCount > 0)
                    {
                        highPlayOdd = oddBlock1.bid2Level;
                        highPlayEven = evenBlock1.bid4Level;
                        return modeString + "ae";
                    }
                }
            }

            // This rule and the kind-13 rule below both return the tag "af" when they play the
            // first even card.
            if ((oddBlock1.handsCode == 1) && (evenBlock2.handsCode == 2) &&
              (oddBlock2.handsCode == 1) && (bestPlay0 <= oddBlock2.bid1Level))
            {
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "af";
            }

            if (oddBlock1.handsCode == 3)
            {
                if ((evenBlock2.handsCode == 2) &&
                  (oddBlock2.handsCode == 1) && (bestPlay0 <= oddBlock2.bid1Level))
                {
                    highPlayEven = evenBlock1.bid4Level;
                    return modeString + "ag";
                }

                if (evenBlock2.handsCode == 4)
                {
                    // The second even card is played when bestPlay0 lies above
                    // evenBlock2.bid4Level and at or below oddBlock2.bid1Level. For example, a
                    // bid4Level of 2, bestPlay0 of 5 and bid1Level of 7 qualifies.
                    if ((bestPlay0 > evenBlock2.bid4Level) && (bestPlay0 <= oddBlock2.bid1Level))
                    {
                        highPlayEven = evenBlock2.bid4Level;
                        return modeString + "ah";
                    }

                    else if ((evenBlock1.fourthHandCount + evenBlock2.fourthHandCount) >= numContestedTricks)
                    {
                        // Reached when the two fourthHandCounts together cover the tricks. A
                        // second odd block holding lowCard0 gives the even card alone; otherwise a
                        // block kind other than 1 gives both cards.
                        if ((oddBlock2.handsCode != 3) && (oddBlock2.bid1Level == lowCard0))
                        {
                            highPlayEven = evenBlock2.bid4Level;
                            return modeString + "ai";
                        }

                        if (oddBlock2.handsCode != 1)
                        {
                            highPlayOdd = oddBlock2.bid2Level;
                            highPlayEven = evenBlock2.bid4Level;
                            return modeString + "aj";
                        }
                    }
                }
            }

            if (oddBlock1.handsCode == 13)
            {
                if (evenBlock2.handsCode == 2)
                {
                    if ((oddBlock2.handsCode == 1) && (bestPlay0 <= oddBlock2.bid1Level))
                    {
                        highPlayEven = evenBlock1.bid4Level;
                        return modeString + "af";
                    }
                }

                else if ((evenBlock2.handsCode == 4) && (oddBlock2.handsCode == 1) &&
                  (oddBlock1.oddRunLength > evenBlock1.fourthHandCount))
                {
                    // Plays both first cards when oddBlock1.oddRunLength strictly exceeds
                    // evenBlock1.fourthHandCount.
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return modeString + "ak";
                }
            }
        }

        return modeString + "al";
    }


    private String tryRemainder5()
    {
        String modeString = "34O3";

        resetPlays();

        // Every rule here needs a kind-4 first even block, and each match plays from the third
        // block pair. The first three rules set only the even card, while the kind-3 rule sets
        // both.
        if (evenBlock1.handsCode == 4)
        {
            if (oddBlock1.handsCode == 1)
            {
                if ((evenBlock2.handsCode == 2) && (oddBlock2.handsCode == 1))
                {
                    if ((evenBlock3.handsCode == 4) &&
                      (oddBlock3.handsCode == 13) && (oddBlock3.bid1Level == lowCard0))
                    {
                        highPlayEven = evenBlock3.bid4Level;
                        return modeString + "aa";
                    }
                }

                else if (evenBlock2.handsCode == 4)
                {
                    if (oddBlock2.handsCode == 1)
                    {
                        if ((evenBlock3.handsCode == 4) &&
                          (oddBlock3.handsCode == 13) && (oddBlock3.bid2Level == lowCard2))
                        {
                            highPlayEven = evenBlock3.bid4Level;
                            return modeString + "ab";
                        }
                    }

                    else if (oddBlock2.handsCode == 3)
                    {
                        if ((evenBlock3.handsCode == 4) &&
                          (oddBlock3.handsCode == 13) && (oddBlock3.bid2Level == lowCard2))
                        {
                            highPlayEven = evenBlock3.bid4Level;
                            return modeString + "ac";
                        }
                    }
                }
            }

            if ((oddBlock1.handsCode == 3) && (evenBlock2.handsCode == 24) &&
              (oddBlock2.handsCode == 3) && (evenBlock3.handsCode == 4) &&
              (oddBlock3.handsCode == 3) && (oddBlock3.thirdHandCount > evenBlock3.fourthHandCount))
            {
                // The third odd block's thirdHandCount must strictly exceed the third even block's
                // fourthHandCount.
                highPlayOdd = oddBlock3.bid2Level;
                highPlayEven = evenBlock3.bid4Level;
                return modeString + "ad";
            }
        }

        return modeString + "ae";
    }


    /**
     * Plays the first even block's card when the first best play lies within
     * the first odd block's range and comes before the second best play.
     */

    private void tryLastSlot()
    {
        resetPlays();

        // With bestPlay1 at -1 the second clause is false, so only the bid1Level test can stop the
        // play.
        if ((bestPlay0 > oddBlock1.bid1Level) || ((bestPlay0 >= bestPlay1) && (bestPlay1 != -1)))
        {
            return;
        }

        highPlayEven = evenBlock1.bid4Level;
    }


    private void tryExtendRun1()
    {
        resetPlays();

        // Stops when the first played slot lies below the second.
        if (bestPlay0 < bestPlay1)
        {
            return;
        }

        // When the first odd block's thirdHandCount covers the tricks, both first cards are played
        // without further checks.
        if (oddBlock1.thirdHandCount >= numContestedTricks)
        {
            highPlayOdd = oddBlock1.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return;
        }

        if (oddBlock2 == null)
        {
            return;
        }

        // Otherwise the rule needs zero counts in the first pair's secondHandCount and
        // firstHandCount and in the second even block's fourthHandCount. It also needs bestPlay1
        // to be exactly evenBlock2.bid3Level, and suitLengths[2] no greater than suitLengths[3].
        if ((evenBlock1.secondHandCount != 0) || (oddBlock1.firstHandCount != 0) ||
          (evenBlock2.fourthHandCount != 0) || (bestPlay1 != evenBlock2.bid3Level))
        {
            return;
        }

        if (suitLengths[2] > suitLengths[3])
        {
            return;
        }

        highPlayOdd = oddBlock1.bid2Level;
        highPlayEven = evenBlock1.bid4Level;
    }


    private void tryExtendRun2()
    {
        resetPlays();

        if (oddBlock1.thirdHandCount >= numContestedTricks)
        {
            // Even when the first odd block covers the tricks, a second odd block that has a
            // thirdHandCount is preferred, provided the second even block has no fourthHandCount.
            if ((oddBlock2 != null) && (oddBlock2.thirdHandCount > 0) && (evenBlock2.fourthHandCount == 0))
            {
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }

            highPlayOdd = oddBlock1.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return;
        }

        if (oddBlock2 == null)
        {
            return;
        }

        // The nested rules all need zero secondHandCount and firstHandCount in the first pair and
        // zero fourthHandCount in the second even block. They are tried in order, and the first
        // match returns.
        if ((evenBlock1.secondHandCount == 0) && (oddBlock1.firstHandCount == 0) &&
          (evenBlock2.fourthHandCount == 0))
        {
            if (evenBlock2.bid3Level == lowCard1)
            {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }

            else if (evenBlock2.secondHandCount > 1)
            {
                // This case also records evenBlock2.bid3Level in lowPlayEven. It is the only rule
                // here besides the one below that sets lowPlayEven.
                lowPlayEven = evenBlock2.bid3Level;
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }

            else if ((oddBlock2.firstHandCount == 0) &&
              ((oddBlock1.thirdHandCount + oddBlock2.thirdHandCount) > evenBlock1.fourthHandCount))
            {
                if (evenBlock2.bid3Level == lowCard1)
                {
                    lowPlayEven = evenBlock2.bid3Level;
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return;
                }

                // The second odd card is played when both odd blocks have no firstHandCount and
                // their thirdHandCounts together exceed evenBlock1.fourthHandCount.
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }

            else if (oddBlock2.thirdHandCount > 0)
            {
                highPlayOdd = oddBlock2.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return;
            }
        }

        // When the odd block's thirdHandCount equals evenBlock1.evenRunLength, the odd card is
        // played. If that card is lowCard2, the even card is left to choosePlayEven.
        if ((evenBlock1.secondHandCount > 0) && (oddBlock1.firstHandCount == 0) &&
          (oddBlock1.thirdHandCount == evenBlock1.evenRunLength))
        {
            highPlayOdd = oddBlock1.bid2Level;

            if (oddBlock1.bid2Level == lowCard2)
            {
                choosePlayEven(evenBlock1);
                return;
            }

            highPlayEven = evenBlock1.bid4Level;
            return;
        }

        // Plays both first cards when the odd block's thirdHandCount exceeds the even block's
        // fourthHandCount and firstHandCount matches secondHandCount.
        if ((evenBlock1.fourthHandCount > 0) && (oddBlock1.thirdHandCount > evenBlock1.fourthHandCount) &&
          (evenBlock1.secondHandCount > 0) && (oddBlock1.firstHandCount == evenBlock1.secondHandCount))
        {
            highPlayOdd = oddBlock1.bid2Level;
            highPlayEven = evenBlock1.bid4Level;
            return;
        }

        if (oddBlock3 == null)
        {
            return;
        }

        // This last rule pairs the third odd card with the second even card, and only when every
        // count in between is zero.
        if ((evenBlock1.secondHandCount == 0) && (oddBlock1.firstHandCount == 0) &&
          (evenBlock2.secondHandCount == 0) && (oddBlock2.thirdHandCount == 0) &&
          (evenBlock3.fourthHandCount == 0) && (oddBlock3.thirdHandCount > 0))
        {
            highPlayOdd = oddBlock3.bid2Level;
            highPlayEven = evenBlock2.bid4Level;
        }
    }


    /**
     * This method advances a cursor to find an odd slot to play.
     */

    private void advanceCursor()
    {
        // The cursor walks up from just past the current odd play. The limit is the lower of
        // bestPlay0 and either bestPlay1 or cardCount when there is no second play.
        int cursor = highPlayOdd + 1;
        int limit;

        if (bestPlay1 == -1)
        {
            limit = cardCount;
        }

        else
        {
            limit = bestPlay1;
        }

        if (bestPlay0 < limit)
        {
            limit = bestPlay0;
        }

        // The walk stops at the first owner-3 slot, and each owner-2 slot it passes becomes the
        // odd play. For example, from highPlayOdd 3 with owners 2, 2, 3 at slots 4 to 6, the odd
        // play ends at 5 and the cursor stops at 6.
        while (cursor < limit)
        {
            if (owners[cursor] == 3)
            {
                break;
            }

            if (owners[cursor] == 2)
            {
                highPlayOdd = cursor;
            }

            cursor++;
        }

        // Only a walk that ran all the way up to bestPlay0 drops the odd play to lowCard2. A walk
        // stopped by an owner-3 slot, or by a limit of bestPlay1, keeps the advanced slot.
        if (cursor == bestPlay0)
        {
            highPlayOdd = lowCard2;
        }
    }


    /**
     * This method searches backward for an even slot to play.
     */

    private void findPrecedingSlot()
    {
        // The start is the lowest of bestPlay0, bestPlay1 and highPlayOdd, counting the last two
        // only when they are -1 or above.
        int startSlot = bestPlay0;

        if ((bestPlay1 > -1) && (bestPlay1 < startSlot))
        {
            startSlot = bestPlay1;
        }

        if ((highPlayOdd > -1) && (highPlayOdd < startSlot))
        {
            startSlot = highPlayOdd;
        }

        // The start slot itself is examined first, and the highest owner-3 slot at or below it
        // wins. If there is none, highPlayEven is left unchanged.
        for (int c=startSlot; c>-1; c--)
        {
            if (owners[c] == 3)
            {
                highPlayEven = c;
                break;
            }
        }
    }


    /**
     * This method provides a set of initial defaults to choose the moves.
     */

    private void initCandidates()
    {
        // When the second played slot exists and is no higher than the first, both low cards are
        // chosen if it lies below highCard2 or highCard2 is -1. For example, bestPlay0 7,
        // bestPlay1 4 and highCard2 6 gives the low cards.
        if ((bestPlay1 != -1) && (bestPlay0 >= bestPlay1))
        {
            if ((highCard2 == -1) || (bestPlay1 < highCard2))
            {
                highPlayOdd = lowCard2;
                highPlayEven = lowCard3;
                return;
            }
        }

        else if ((highCard3 == -1) || (bestPlay0 < highCard3))
        {
            highPlayOdd = lowCard2;
            highPlayEven = lowCard3;
            return;
        }

        // Both earlier branches fall through to here when they set nothing. When leadsOdd is
        // false, bestPlay0 is within oddBlock1.bid1Level and evenBlock1 is not kind 2, only the
        // even card is set.
        if (!leadsOdd && (bestPlay0 <= oddBlock1.bid1Level) && (evenBlock1.handsCode != 2))
        {
            highPlayEven = evenBlock1.bid4Level;
            return;
        }
    }


    private String computeScanEnd()
    {
        // scanEnd becomes the lower played slot. Later scan stages compare scanEnd with bestPlay0
        // or bestPlay1 to tell which played slot bounds the scan, and when the two are equal both
        // comparisons hold.
        if ((bestPlay1 > -1) && (bestPlay1 < bestPlay0))
        {
            scanEnd = bestPlay1;
        }

        else
        {
            scanEnd = bestPlay0;
        }

        return scanUnit();
    }


    private String scanUnit()
    {
        // A non-zero suitLengths[2] hands over to scanDirectPair. The scan methods form a chain in
        // which each stage either sets candidates and returns its tag or calls the next stage.
        if (suitLengths[2] != 0)
        {
            return scanDirectPair();
        }

        String modeString = "x";

        // When the scan is bounded by bestPlay1, the even play is lowCard3. Otherwise it is the
        // highest owner-3 slot below scanEnd, and "xb" is returned even if none is found.
        if (scanEnd == bestPlay1)
        {
            highPlayEven = lowCard3;
            return modeString + "a";
        }

        for (int c=scanEnd-1; c>-1; c--)
        {
            if (owners[c] == 3)
            {
                highPlayEven = c;
                break;
            }
        }

        return modeString + "b";
    }


    private String scanDirectPair()
    {
         // A non-zero suitLengths[3] skips straight to scanDirectTail.
         if (suitLengths[3] != 0)
         {
            return scanDirectTail();
         }

         String modeString = "x";

         if (scanEnd == bestPlay0)
         {
             highPlayOdd = lowCard2;
             return modeString + "c";
         }

         // The highest owner-2 slot below scanEnd is taken. Only when there is none does the chain
         // continue.
         for (int c=scanEnd-1; c>-1; c--)
         {
             if (owners[c] == 2)
             {
                 highPlayOdd = c;
                 return modeString + "d";
             }
         }

         return scanDirectTail();
    }


    private String scanDirectTail()
    {
        String modeString = "x";

        // When lowCard2 lies below highCard3, "xe" is returned. When the scan is bounded by
        // bestPlay1, the odd play is the highest owner-2 slot below scanEnd; otherwise nothing is
        // set.
        if (lowCard2 < highCard3)
        {
            if (scanEnd == bestPlay1)
            {
                for (int c=scanEnd-1; c>-1; c--)
                {
                    if (owners[c] == 2)
                    {
                        highPlayOdd = c;
                        break;
                    }
                }
            }

            return modeString + "e";
        }

        return scanBlockedUnit();
    }


    private String scanBlockedUnit()
    {
        // When lowCard3 lies below highCard2, both low cards are set. If the scan is bounded by
        // bestPlay0, the even card is then replaced by the highest owner-3 slot below it.
        if (lowCard3 < highCard2)
        {
            highPlayOdd = lowCard2;
            highPlayEven = lowCard3;

            String modeString = "x";

            if (scanEnd == bestPlay0)
            {
                for (int c=scanEnd-1; c>-1; c--)
                {
                    if (owners[c] == 3)
                    {
                        highPlayEven = c;
                        break;
                    }
                }
            }

            return modeString + "f";
        }

        return scanLateOptions();
    }


    private String scanLateOptions()
    {
        if (leadsOdd)
        {
            String modeString = "x";

            // When the scan is bounded by bestPlay0, both low cards are played if bestPlay0 is
            // within oddBlock1.bid1Level or below highCard3.
            if (scanEnd == bestPlay0)
            {
                if (bestPlay0 <= oddBlock1.bid1Level)
                {
                    highPlayOdd = lowCard2;
                    highPlayEven = lowCard3;
                    return modeString + "g";
                }

                else if (bestPlay0 < highCard3)
                {
                    highPlayOdd = lowCard2;
                    highPlayEven = lowCard3;
                    return modeString + "h";
                }
            }

            if (oddBlock1.handsCode == 3)
            {
                // With a kind-3 first odd block, the odd card is played when its thirdHandCount,
                // plus the even run for a kind-24 even block, covers suitLengths[2]. The lone
                // count needs only suitLengths[2] minus 1; for example, a thirdHandCount of 2
                // covers a suit length of 3.
                if ((evenBlock1.handsCode == 24) && ((oddBlock1.thirdHandCount +
                  evenBlock1.evenRunLength) >= suitLengths[2]))
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    return modeString + "i";
                }

                if (oddBlock1.thirdHandCount >= (suitLengths[2] - 1))
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    return modeString + "j";
                }

                else if (whoLeadsNext == 3)
                {
                    // For a next lead of 3, the odd card is played when checkP2Finished() holds
                    // and the odd block's thirdHandCount exceeds evenBlock1.fourthHandCount.
                    if (checkP2Finished() && (oddBlock1.thirdHandCount > evenBlock1.fourthHandCount))
                    {
                        highPlayOdd = oddBlock1.bid2Level;
                        return modeString + "k";
                    }

                    if ((scanEnd == bestPlay0) && (evenBlock1.handsCode == 24) &&
                      ((oddBlock1.thirdHandCount + evenBlock1.evenRunLength) > numContestedTricks) &&
                      (evenBlock1.secondHandCount >= oddBlock1.thirdHandCount))
                    {
                        // findLastCard4th is passed the lower of bestPlay0 and lowCard2. For
                        // example, bestPlay0 4 with lowCard2 6 passes 4, and the tag is "xl";
                        // otherwise lowCard2 is passed and the tag is "xm".
                        if (bestPlay0 < lowCard2)
                        {
                            highPlayEven = findLastCard4th(bestPlay0);
                            return modeString + "l";
                        }

                        highPlayEven = findLastCard4th(lowCard2);
                        return modeString + "m";
                    }

                    else if (oddBlock1.thirdHandCount > evenBlock1.fourthHandCount)
                    {
                        highPlayOdd = oddBlock1.bid2Level;
                        // Here the odd card starts at the block card and is moved up by
                        // advanceCursor.
                        advanceCursor();
                        return modeString + "n";
                    }
                }

                else if ((whoLeadsNext == 1) && (suitLengths[1] < oddBlock1.thirdHandCount) &&
                  (oddBlock1.thirdHandCount > evenBlock1.fourthHandCount))
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    return modeString + "o";
                }
            }

            if (oddBlock1.handsCode == 13)
            {
                if (evenBlock1.handsCode == 4)
                {
                    // With a kind-4 even block, checkP2Finished() must hold first. The odd card
                    // then needs either the counts to cover the tricks, or canP1TakeP4() together
                    // with a next lead other than 0.
                    if (checkP2Finished())
                    {
                        if ((oddBlock1.oddRunLength + evenBlock1.fourthHandCount) >= numContestedTricks)
                        {
                            highPlayOdd = oddBlock1.bid2Level;
                            return modeString + "p";
                        }

                        else if (canP1TakeP4() && (whoLeadsNext != 0))
                        {
                            highPlayOdd = oddBlock1.bid2Level;
                            return modeString + "q";
                        }
                    }
                }

                else if (evenBlock1.handsCode == 24)
                {
                    // With a kind-24 even block, the two runs must strictly exceed the contested
                    // tricks.
                    if ((oddBlock1.oddRunLength + evenBlock1.evenRunLength) > numContestedTricks)
                    {
                        highPlayOdd = oddBlock1.bid2Level;
                        return modeString + "r";
                    }
                }
            }
        }

        return scanPlayedOptions();
    }


    private String scanPlayedOptions()
    {
        if (leadsOdd)
        {
            String modeString = "x";

            // The three rules differ in which suit length oddRunLength must reach, and in the first
            // even block's kind.
            if ((oddBlock1.oddRunLength >= suitLengths[1]) && (oddBlock1.oddRunLength >= suitLengths[3]))
            {
                // Each of the three rules pairs the first odd block's card with lowCard3.
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = lowCard3;
                return modeString + "s";
            }

            else if ((oddBlock1.oddRunLength >= suitLengths[1]) && (evenBlock1.handsCode == 2))
            {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = lowCard3;
                return modeString + "t";
            }

            else if ((oddBlock1.oddRunLength >= suitLengths[3]) && (evenBlock1.handsCode == 4))
            {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = lowCard3;
                return modeString + "u";
            }
        }

        return scanGapOption();
    }


    private String scanGapOption()
    {
        // Needs the scan bounded by bestPlay0, with bestPlay0 below both low cards.
        if (leadsOdd && (scanEnd == bestPlay0) && (bestPlay0 < lowCard2) && (bestPlay0 <
          lowCard3) && (evenBlock1.handsCode != 2))
        {
            int low4 = -1;

            // Looks for an owner-3 slot strictly between evenBlock1.bid4Level and bestPlay0. Only
            // when none exists is the block's card played. For example, with bid4Level 2,
            // bestPlay0 5 and no owner-3 slot at 3 or 4, the tag is "xv".
            for (int c=evenBlock1.bid4Level+1; c<bestPlay0; c++)
            {
                if (owners[c] == 3)
                {
                    low4 = c;
                    break;
                }
            }

            if (low4 == -1)
            {
                highPlayEven = evenBlock1.bid4Level;
                return "xv";
            }
        }

        return scanLateFallback();
    }


    private String scanLateFallback()
    {
        String modeString = "x";

        if (!leadsOdd)
        {
            if (evenBlock1.handsCode == 4)
            {
                // Under a kind-4 even block, a kind-3 odd block's thirdHandCount, or a kind-13 odd
                // block's firstHandCount, must exceed the fourthHandCount and cover the tricks
                // together with it.
                if ((oddBlock1.handsCode == 3) && ((evenBlock1.fourthHandCount + oddBlock1.thirdHandCount) >=
                  numContestedTricks) && (oddBlock1.thirdHandCount > evenBlock1.fourthHandCount))
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return modeString + "w";
                }

                if ((oddBlock1.handsCode == 13) && ((evenBlock1.fourthHandCount +
                  oddBlock1.oddRunLength) >= numContestedTricks) && (oddBlock1.firstHandCount >
                  evenBlock1.fourthHandCount))
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    return modeString + "x";
                }
            }

            // When the run covers both suitLengths[1] and suitLengths[3], a scanEnd within
            // oddBlock1.bid1Level plays lowCard2. The even card is added only when the scan is
            // bounded by bestPlay0; otherwise both block cards are played.
            if ((oddBlock1.oddRunLength >= suitLengths[1]) && (oddBlock1.oddRunLength >= suitLengths[3]))
            {
                if (scanEnd <= oddBlock1.bid1Level)
                {
                    highPlayOdd = lowCard2;

                    if (scanEnd == bestPlay0)
                    {
                        highPlayEven = evenBlock1.bid4Level;
                    }

                    return modeString + "y";
                }

                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return modeString + "z";
            }

            // The "+ 1" lets a fourthHandCount one short of the contested tricks qualify. For
            // example, 2 + 1 reaches 3.
            if ((scanEnd == bestPlay1) && ((evenBlock1.fourthHandCount + 1) >= numContestedTricks))
            {
                highPlayOdd = oddBlock1.bid2Level;
                highPlayEven = evenBlock1.bid4Level;
                return "ya";
            }
        }

        return scanBacktrackOptions();
    }


    private String scanBacktrackOptions()
    {
        // Applies only when the odd side leads and highCard2 lies below highCard3.
        if (leadsOdd && (highCard2 < highCard3))
        {
            String modeString = "y";

            needsBacktrack = false;

            // The backtrack flag is raised by a positive firstHandCount for next leads 1, 2 or 3.
            // For a lead of 1 it is also raised by the kind-4 second-block case, and for a lead of
            // 3 by a thirdHandCount above 1.
            if (whoLeadsNext == 1)
            {
                if (oddBlock1.firstHandCount > 0)
                {
                    needsBacktrack = true;
                }

                if ((evenBlock1.handsCode == 4) && (oddBlock2 != null) &&
                  (oddBlock2.firstHandCount > 0) && ((oddBlock1.thirdHandCount + evenBlock1.fourthHandCount) <=
                  numContestedTricks))
                {
                    needsBacktrack = true;
                }
            }

            else if (whoLeadsNext == 2)
            {
                if (oddBlock1.firstHandCount > 0)
                {
                    needsBacktrack = true;
                }
            }

            else if (whoLeadsNext == 3)
            {
                if (oddBlock1.firstHandCount > 0)
                {
                    needsBacktrack = true;
                }

                if (oddBlock1.thirdHandCount > 1)
                {
                    needsBacktrack = true;
                }
            }

            if (needsBacktrack)
            {
                modeString += "b";
                int start;

                // The backward search starts just below the lower of scanEnd and highCard3, and
                // takes the first owner-2 slot found.
                if (scanEnd < highCard3)
                {
                    start = scanEnd - 1;
                }

                else
                {
                    start = highCard3 - 1;
                }

                for (int c=start; c>-1; c--)
                {
                    if (owners[c] == 2)
                    {
                        highPlayOdd = c;
                        break;
                    }
                }

                return modeString;
            }

            modeString = "y";
            needsRestart = false;

            // A restart needs a next lead of 3 and a kind-4 even block. It also needs the scan to
            // be bounded by bestPlay0, or lowCard2 to lie below scanEnd.
            if (whoLeadsNext == 3)
            {
                if (evenBlock1.handsCode == 4)
                {
                    if (scanEnd == bestPlay0)
                    {
                        needsRestart = true;
                    }

                    if (lowCard2 < scanEnd)
                    {
                        needsRestart = true;
                    }
                }
            }

            if (needsRestart)
            {
                modeString += "c";
                highPlayOdd = lowCard2;
                int scanBack;

                // On restart the odd play is lowCard2, and the even play is the highest owner-3
                // slot below the lower of scanEnd and lowCard2.
                if (scanEnd < lowCard2)
                {
                    scanBack = scanEnd;
                }

                else
                {
                    scanBack = lowCard2;
                }

                for (int c=scanBack-1; c>-1; c--)
                {
                    if (owners[c] == 3)
                    {
                        highPlayEven = c;
                        break;
                    }
                }

                return modeString;
            }
        }

        return scanRestartOptions();
    }


    private String scanRestartOptions()
    {
        // Applies only when the even side leads (leadsOdd is false) and highCard3 lies below
        // highCard2.
        if (!leadsOdd && (highCard3 < highCard2))
        {
            String modeString = "y";

            needsRestart = false;

            if (whoLeadsNext == 3)
            {
                if (suitLengths[3] <= suitLengths[2])
                {
                    needsRestart = true;
                }
            }

            // A restart bounded by bestPlay1 is cancelled when the first owner-2 slot below
            // scanEnd lies above both of oddBlock1's levels. It is also cancelled when
            // thirdHandCount exceeds fourthHandCount.
            if (needsRestart && (scanEnd == bestPlay1))
            {
                for (int c=scanEnd-1; c>-1; c--)
                {
                    if (owners[c] == 2)
                    {
                        if ((c > oddBlock1.bid2Level) && (c > oddBlock1.bid1Level))
                        {
                            needsRestart = false;
                        }

                        break;
                    }
                }

                if (oddBlock1.thirdHandCount > evenBlock1.fourthHandCount)
                {
                    needsRestart = false;
                }
            }

            if (needsRestart)
            {
                modeString += "d";
                highPlayOdd = lowCard2;
                int scanBack;

                // If the scan is bounded by bestPlay1 and lowCard2 is not below scanEnd, "yd" is
                // returned with only the odd low card set.
                if ((scanEnd == bestPlay0) || (lowCard2 < scanEnd))
                {
                    if (scanEnd == bestPlay0)
                    {
                        scanBack = bestPlay0;
                    }

                    else
                    {
                        scanBack = lowCard2;
                    }

                    for (int c=scanBack-1; c>-1; c--)
                    {
                        if (owners[c] == 3)
                        {
                            highPlayEven = c;
                            break;
                        }
                    }

                    return modeString;
                }

                return modeString;
            }
        }

        return scanForcedOptions();
    }


    private String scanForcedOptions()
    {
        // A forced move is considered only when the scan is bounded by bestPlay0.
        if (scanEnd == bestPlay0)
        {
            forcedMove = false;

            if (scanEnd <= oddBlock1.bid1Level)
            {
                forcedMove = true;
            }

            // A scanEnd within oddBlock2.bid1Level also forces the move when the odd side leads.
            // This is undone when thirdHandCount is above 1 and either the next lead is 3, or it
            // is 1 with suitLengths[1] equal to 1.
            if (!forcedMove && leadsOdd && (oddBlock2 != null) &&
              (scanEnd <= oddBlock2.bid1Level))
            {
                forcedMove = true;

                if (oddBlock1.thirdHandCount > 1)
                {
                    if (whoLeadsNext == 1)
                    {
                        if (suitLengths[1] == 1)
                        {
                            forcedMove = false;
                        }
                    }

                    else if (whoLeadsNext == 3)
                    {
                        forcedMove = false;
                    }
                }
            }

            if (forcedMove)
            {
                String modeString = "y";
                // A forced move plays lowCard2, together with the highest owner-3 slot below
                // scanEnd.
                highPlayOdd = lowCard2;

                for (int c=scanEnd-1; c>-1; c--)
                {
                    if (owners[c] == 3)
                    {
                        highPlayEven = c;
                        break;
                    }
                }

                return modeString + "e";
            }
        }

        return scanCountedSlots();
    }


    private String scanCountedSlots()
    {
        if (highCard2 < highCard3)
        {
            String modeString = "y";
            int oddCount = 0;
            // Owner-2 slots are counted below highCard3, or below bestPlay1 when that is lower,
            // and the odd play ends on the highest of them. For example, owner-2 slots at 1 and 4
            // with highCard3 6 give 4. That play is kept only if the count reaches suitLengths[3];
            // otherwise it is cleared.
            int scanCount = highCard3;

            if ((bestPlay1 > -1) && (bestPlay1 < highCard3))
            {
                scanCount = bestPlay1;
            }

            for (int c=0; c<scanCount; c++)
            {
                if (owners[c] == 2)
                {
                    oddCount++;
                    highPlayOdd = c;
                }
            }

            if (oddCount >= suitLengths[3])
            {
                return modeString + "f";
            }

            highPlayOdd = -1;
        }

        return scanFinalOptions();
    }


    private String scanFinalOptions()
    {
        String modeString = "y";

        needsBacktrack = false;

        // When highCard2 lies below highCard1, which lies below lowCard2, the flag ends true only
        // through the lead tests or the two count tests. Any other ordering leaves it true.
        if (highCard2 < highCard3)
        {
            if (whoLeadsNext == 2)
            {
                needsBacktrack = true;
            }

            else if ((whoLeadsNext == 0) && (suitLengths[0] == 1))
            {
                needsBacktrack = true;
            }

            if (!needsBacktrack && (highCard2 < highCard1) && (highCard1 < lowCard2) && leadsOdd)
            {
                if (oddBlock1.thirdHandCount > evenBlock1.evenRunLength)
                {
                    needsBacktrack = true;
                }

                if ((evenBlock2 != null) && (evenBlock2.fourthHandCount > 0) &&
                  ((oddBlock1.thirdHandCount + oddBlock2.thirdHandCount) >= (numContestedTricks - 1)))
                {
                    needsBacktrack = true;
                }
            }

            if (!needsBacktrack)
            {
                needsBacktrack = true;

                if ((highCard2 < highCard1) && (highCard1 < lowCard2))
                {
                    needsBacktrack = false;
                }
            }

            // A kind-24 even block cancels the backtrack when canP3TakeP2() holds.
            if (needsBacktrack && (evenBlock1.handsCode == 24) && canP3TakeP2())
            {
                needsBacktrack = false;
            }
        }

        if (needsBacktrack)
        {
            modeString += "g";
            int start;

            // The backward search starts below highCard3, or below bestPlay1 when that exists and
            // is no higher.
            if ((bestPlay1 == -1) || (bestPlay1 > highCard3))
            {
                start = highCard3;
            }

            else
            {
                start = bestPlay1;
            }

            for (int c=start-1; c>-1; c--)
            {
                if (owners[c] == 2)
                {
                    highPlayOdd = c;
                    break;
                }
            }

            return modeString;
        }

        return scanRunOptions();
    }


    private String scanRunOptions()
    {
        if (!leadsOdd)
        {
            String modeString = "y";

            // Applies only when the even side leads and the scan is bounded by bestPlay1.
            if (scanEnd == bestPlay1)
            {
                if (oddBlock1.oddRunLength > evenBlock1.fourthHandCount)
                {
                    highPlayOdd = oddBlock1.bid2Level;
                    highPlayEven = evenBlock1.bid4Level;
                    advanceCursor();
                    return modeString + "h";
                }

                else if (evenBlock1.fourthHandCount >= oddBlock1.oddRunLength)
                {
                    // Otherwise the odd play is the highest owner-2 slot strictly between
                    // highCard3 and scanEnd. The even play is the highest owner-3 slot below that,
                    // down to highCard3.
                    for (int c=scanEnd-1; c>highCard3; c--)
                    {
                        if (owners[c] == 2)
                        {
                            highPlayOdd = c;
                            break;
                        }
                    }

                    for (int c=highPlayOdd-1; c>=highCard3; c--)
                    {
                        if (owners[c] == 3)
                        {
                            highPlayEven = c;
                            break;
                        }
                    }

                    if ((highPlayOdd > -1) && (highPlayEven > -1))
                    {
                        int scanBack = -1;

                        // Below the chosen even slot, the nearest owner-0 slot is found. Beneath
                        // that, the lowest owner-2 slot is noted and the owner-3 slots are
                        // counted.
                        for (int c=highPlayEven-1; c>-1; c--)
                        {
                            if (owners[c] == 0)
                            {
                                scanBack = c;
                                break;
                            }
                        }

                        if (scanBack > -1)
                        {
                            int oddSlot = -1;
                            int evenCount = 0;

                            for (int c=scanBack-1; c>-1; c--)
                            {
                                if (owners[c] == 2)
                                {
                                    oddSlot = c;
                                }

                                else if (owners[c] == 3)
                                {
                                    evenCount++;
                                }
                            }

                            if (oddSlot > -1)
                            {
                                // With more than one owner-3 slot below, the play moves to that
                                // low odd slot and highCard3, giving "yi". Otherwise the pair
                                // found earlier stands as "yj".
                                if (evenCount > 1)
                                {
                                    highPlayOdd = oddSlot;
                                    highPlayEven = highCard3;
                                    return "yi";
                                }
                            }
                        }

                        return "yj";
                    }

                    // When either slot was not found, both candidates are cleared before the chain
                    // continues.
                    highPlayOdd = -1;
                    highPlayEven = -1;
                }
            }
        }

        return scanFallbackOptions();
    }


    private String scanFallbackOptions()
    {
        String modeString = "y";

        if (leadsOdd)
        {
            // The walk goes up from highCard3 to just below scanEnd. Owner-3 slots set the even
            // play until an odd one is held, and the next owner-3 slot after that stops the walk.
            // For example, with highPlayOdd -1 on entry and owners 3, 2, 2, 3 from slot 2, the
            // result is even 2 and odd 4.
            for (int c=  highCard3; c<scanEnd; c++)
            {
                if (owners[c] == 3)
                {
                    if (highPlayOdd != -1)
                    {
                        break;
                    }

                    highPlayEven = c;
                }

                if (owners[c] == 2)
                {
                    highPlayOdd = c;
                }
            }

            // A found odd slot is moved up by advanceCursor. Otherwise the even play is cleared,
            // and "yl" is returned with no candidate.
            if (highPlayOdd > -1)
            {
                advanceCursor();
                return modeString + "k";
            }

            highPlayEven = -1;
            return modeString + "l";
        }

        return modeString + "l";
    }


    private boolean canP1TakeP4()
    {
        int counter = 0;

        // Walks up the slots keeping a running count: +1 for each owner-0 slot other than
        // bestPlay0, -1 for each owner-3 slot. It fails as soon as the count goes negative. For
        // example, owners[0] of 3 fails at once.
        for (int c=0; c<cardCount; c++)
        {
            if ((owners[c] == 0) && (c != bestPlay0))
            {
                counter++;
            }

            if (owners[c] == 3)
            {
                counter--;
            }

            if (counter < 0)
            {
                return addNegatedFuncName("p1CanTakeP4");
            }
        }

        return addFuncName("p1CanTakeP4");
    }


    private boolean canP3TakeP2()
    {
        int counter = 0;

        // Uses the same running count with owner-2 slots as +1 and owner-1 slots as -1. It fails
        // at the first prefix where owner-1 slots outnumber owner-2 slots.
        for (int c=0; c<cardCount; c++)
        {
            if (owners[c] == 2)
            {
                counter++;
            }

            if (owners[c] == 1)
            {
                counter--;
            }

            if (counter < 0)
            {
                return addNegatedFuncName("p3CanTakeP2");
            }
        }

        return addFuncName("p3CanTakeP2");
    }


    private boolean canP3PlayX1()
    {
        // All three tests must pass. The block needs a thirdHandCount, and its bid2Level must lie
        // at or below bestPlay0 and at or below bestPlay1 when that is present.
        if (oddBlock1.thirdHandCount == 0)
        {
            return addNegatedFuncName("p3CanPlayX1");
        }

        if (bestPlay0 < oddBlock1.bid2Level)
        {
            return addNegatedFuncName("p3CanPlayX1");
        }

        if ((bestPlay1 > -1) && (bestPlay1 < oddBlock1.bid2Level))
        {
            return addNegatedFuncName("p3CanPlayX1");
        }

        return addFuncName("p3CanPlayX1");
    }


    private boolean canP3PlayX2()
    {
        // Applies the same tests as canP3PlayX1 to the second odd block, and first fails when that
        // block is absent.
        if (oddBlock2 == null)
        {
            return addNegatedFuncName("p3CanPlayX2");
        }

        if (oddBlock2.thirdHandCount == 0)
        {
            return addNegatedFuncName("p3CanPlayX2");
        }

        if (bestPlay0 < oddBlock2.bid2Level)
        {
            return addNegatedFuncName("p3CanPlayX2");
        }

        if ((bestPlay1 > -1) && (bestPlay1 < oddBlock2.bid2Level))
        {
            return addNegatedFuncName("p3CanPlayX2");
        }

        return addFuncName("p3CanPlayX2");
    }


    private boolean canP3PlayX3()
    {
        // Applies the same tests to the third odd block, again failing first when the block is
        // absent.
        if (oddBlock3 == null)
        {
            return addNegatedFuncName("p3CanPlayX3");
        }

        if (oddBlock3.thirdHandCount == 0)
        {
            return addNegatedFuncName("p3CanPlayX3");
        }

        if (bestPlay0 < oddBlock3.bid2Level)
        {
            return addNegatedFuncName("p3CanPlayX3");
        }

        if ((bestPlay1 > -1) && (bestPlay1 < oddBlock3.bid2Level))
        {
            return addNegatedFuncName("p3CanPlayX3");
        }

        return addFuncName("p3CanPlayX3");
    }


    private boolean isP1PlayedLow()
    {
        // Uses integer division. With a cardCount of 13 the bound is 6, so a bestPlay0 of 7 takes
        // the addFuncName path and 6 takes the negated one.
        if (bestPlay0 > (cardCount/2))
        {
            return addFuncName("p1PlayedLow");
        }

        return addNegatedFuncName("p1PlayedLow");
    }


    private boolean isP2PlayedLow()
    {
        // A bestPlay1 of -1 never exceeds the bound, so it always takes the negated path.
        if (bestPlay1 > (cardCount/2))
        {
            return addFuncName("p2PlayedLow");
        }

        return addNegatedFuncName("p2PlayedLow");
    }


    private void chooseOddPlayFrom(ResultSummary block)
    {
        // The block card is played when its bid2Level is -1 or above and below bestPlay0, and its
        // bid1Level is either -1 or also below bestPlay0. For example, bid2Level 3, bid1Level 5
        // and bestPlay0 6 plays 3, while a bid1Level of 7 leaves highPlayOdd unchanged.
        if ((block.bid2Level > -1) && (block.bid2Level < bestPlay0))
        {
            if (block.bid1Level > -1)
            {
                if (block.bid1Level < bestPlay0)
                {
                    highPlayOdd = block.bid2Level;
                }
            }

            else
            {
                highPlayOdd = block.bid2Level;
            }
        }
    }
}
