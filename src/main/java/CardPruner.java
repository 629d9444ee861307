/**
 * Two static tests, pruneMinimum and pruneMaximum, mirror each other. Both read suit holdings from
 * the AuctionState and seat sides from SolverState.seatSide, and compare state.played plus a count
 * against delta_plus_dummy. When a test decides, it rewrites row like of state.cardSuits: it
 * clears all four entries and sometimes sets one or more suits to a CardTables.cardForLives value.
 * pruneMinimum signals a decision by returning false and tests side 0 first, while pruneMaximum
 * returns true and tests side 1. The same like both indexes that row and, shifted right by two,
 * adds to played.
 */
public class CardPruner implements SolverConstants
{
    /**
     * Every true return leaves state.cardSuits untouched, and every false return has first
     * rewritten row like. A suit of 4, or a suit whose leftHands entry has declarerTricks of 0,
     * takes the all-suits branch at the end.
     */
    public static boolean pruneMinimum(AuctionState state, int currentSeat, int like, int delta_plus_dummy,
        int suit, SolverState tables)
    {
        int dummySuit;
        int i;
        int lives;
        int lengthPartnerHand;
        int strategy;
        
        if (suit != 4 && state.leftHands[suit].declarerTricks != 0)
        {
            // leftHands[suit].defenderTricks is used as a seat index. Side 0 for that seat leads
            // into the length checks below, and any other side leads to the rightHands checks.
            if (tables.seatSide[state.leftHands[suit].defenderTricks] == 0)
            {
                // Neither the current seat nor its partner holds the suit, so the longer of the
                // left and right seats' lengths is subtracted instead.
                if (state.length[currentSeat][suit] == 0 && 
                        state.length[CardTables.partner[currentSeat]][suit] == 0)
                {
                    lengthPartnerHand = Math.max(
                        state.length[CardTables.left[currentSeat]][suit], 
                        state.length[CardTables.right[currentSeat]][suit]);
                
                    // like >> 2 is like divided by four for non-negative like. Example: played 5,
                    // like 8 (adds 2), longer left/right length 3, delta_plus_dummy 6 gives 5 + 2
                    // + 1 - 3 = 5, which is below 6, so the whole row is cleared and false is
                    // returned.
                    if ((state.played + (like >> 2) + 1) - lengthPartnerHand < delta_plus_dummy)
                    {
                        for (i = 0; i < 4; i++)
                            state.cardSuits[like][i] = 0;
                        return false;
                    }
                }
                else
                {
                    // Example: played 4, like 4 (adds 1), delta_plus_dummy 6 gives 5 < 6. Only
                    // this suit keeps a value, taken from cardForLives at
                    // leftHands[suit].declarerTricks.
                    if (state.played + (like >> 2) < delta_plus_dummy)
                    {
                        for (i = 0; i < 4; i++)
                            state.cardSuits[like][i] = 0;
                        state.cardSuits[like][suit] = CardTables.cardForLives[state.leftHands[suit].declarerTricks];
                        return false;
                    }
                    else if (state.played + (like >> 2) == delta_plus_dummy)
                    {
                        // Exactly at the threshold, the rightHands entry decides. Its
                        // defenderTricks is again a seat, with -1 meaning none, and its
                        // declarerTricks picks the cardForLives value.
                        strategy = state.rightHands[suit].defenderTricks;

                        if (strategy == -1)
                            return true;
                        
                        lives = state.rightHands[suit].declarerTricks;
                        
                        if (tables.seatSide[strategy] == 0)
                        {
                            if (lives != 0)
                            {
                                // The row is only rewritten when that seat or its partner holds
                                // more than one card of the suit; otherwise control falls through
                                // to the final true.
                                if (state.length[strategy][suit] > 1 ||
                                        state.length[CardTables.partner[strategy]][suit] > 1)
                                {
                                    for (i = 0; i < 4; i++)
                                        state.cardSuits[like][i] = 0;
                                    state.cardSuits[like][suit] = CardTables.cardForLives[lives];
                                    return false;
                                }
                            }
                        }                       
                    }
                }
            }
            else
            {
                // The leftHands seat is not on side 0 here, so rightHands decides. No seat, a seat
                // not on side 0, or a seat with at most one card of the suit returns true at once.
                strategy = state.rightHands[suit].defenderTricks;
                
                if (strategy == -1)
                    return true;
                
                if (tables.seatSide[strategy] != 0 || 
                        state.length[strategy][suit] <= 1)
                {
                    return true;
                }
                else
                {
                    // If the leftHands seat is CardTables.right of the rightHands seat, rightHands
                    // declarerTricks supplies the kept value. Otherwise cell [3][suit] of the
                    // board chosen by suitLength[suit] supplies the seat through its row and the
                    // value through its column.
                    if (state.leftHands[suit].defenderTricks == CardTables.right[strategy])
                    {
                        if (state.played + (like >> 2) < delta_plus_dummy)
                        {                               
                            for (i = 0; i < 4; i++)
                                state.cardSuits[like][i] = 0;
                            state.cardSuits[like][suit] = CardTables.cardForLives[state.rightHands[suit].declarerTricks];
                            return false;                                           
                        }
                    }
                    else
                    {
                        dummySuit = state.suitLength[suit];
                        
                        strategy = tables.boards[dummySuit].cells[3][suit].row;
                        if (strategy == -1)
                            return true;
                            
                        if (tables.seatSide[strategy] == 0)
                        {
                            if (state.played + (like >> 2) < delta_plus_dummy)
                            {
                                for (i = 0; i < 4; i++)
                                    state.cardSuits[like][i] = 0;
                                state.cardSuits[like][suit] = CardTables.cardForLives[tables.
                                        boards[dummySuit].cells[3][suit].column];
                                return false;
                            }
                        }                       
                    }
                }
            }
        }
        else
        {
            /*
            Sum the longer holding of each suit whose left-hand strategy is flagged
            */
            lengthPartnerHand = 0;

            // Only suits whose leftHands seat is on side 1 add to the sum, each adding the longer
            // of that seat's and its partner's length. Example: two such suits with longer
            // holdings 3 and 2 give 5.
            for (i = 0; i < 4; i++)
            {
                strategy = state.leftHands[i].defenderTricks;
                if (strategy != -1 && tables.seatSide[strategy] == 1)
                    lengthPartnerHand += Math.max(
                        state.length[strategy][i], state.length[CardTables.partner[strategy]][i]);
            }
                            
            // All three tests must pass before the row is rewritten: played plus the sum is below
            // delta_plus_dummy, the sum is positive, and played plus like >> 2 is below it.
            // Failing any of them returns true.
            if ((state.played + lengthPartnerHand) < delta_plus_dummy)
            {
                if (lengthPartnerHand > 0)
                {
                    if (state.played + (like >> 2) < delta_plus_dummy)
                    {
                        for (i = 0; i < 4; i++)
                        {
                            strategy = state.leftHands[i].defenderTricks; 
                            // Each suit is set on its own. No seat, or a seat not on side 0,
                            // clears it. A side-0 seat keeps its cardForLives value unless none of
                            // the other three seats has a counted card in that suit.
                            if (strategy == -1)
                                state.cardSuits[like][i] = 0;
                            else
                            {
                                if (tables.seatSide[strategy] == 0)
                                {
                                    if (state.cardCount[CardTables.partner[strategy]][i] == 0 &&
                                            state.cardCount[CardTables.left[strategy]][i] == 0 &&
                                            state.cardCount[CardTables.right[strategy]][i] == 0)
                                        /*
                                        This suit does not figure
                                        */
                                        state.cardSuits[like][i] = 0;                                       
                                    else
                                        /*
                                        Do not lose the option of this suit
                                        */                                        
                                        state.cardSuits[like][i] = CardTables.cardForLives[state.leftHands[i].declarerTricks];   
                                }
                                else
                                    state.cardSuits[like][i] = 0;
                            }
                        }
                        return false;
                    }
                            
                }
            }
            return true;
        }
        return true;    
    }
    
    /**
     * Runs the same walk as pruneMinimum with sides swapped and the result inverted: true means
     * row like was rewritten, false means it was left alone. The single-suit thresholds use played
     * + 1 or + 2 with >= in place of like >> 2.
     */
    public static boolean pruneMaximum(AuctionState state, int currentSeat, int like, int delta_plus_dummy,
        int suit, SolverState tables)
    {
        int dummySuit;
        int i;
        int lives;
        int lengthPartnerHand;
        int strategy;
        
        if (suit != 4 && state.leftHands[suit].declarerTricks != 0)
        {
            if (tables.seatSide[state.leftHands[suit].defenderTricks] == 1)
            {
                if (state.length[currentSeat][suit] == 0 &&
                        state.length[CardTables.partner[currentSeat]][suit] == 0)
                {
                    lengthPartnerHand = Math.max(
                        state.length[CardTables.left[currentSeat]][suit], 
                        state.length[CardTables.right[currentSeat]][suit]);
                
                    // Example: played 4, longer left/right length 2, delta_plus_dummy 6 gives 4 +
                    // 2 >= 6, so the whole row is cleared and true is returned.
                    if (state.played + lengthPartnerHand >= delta_plus_dummy)
                    {
                        for (i = 0; i < 4; i++)
                            state.cardSuits[like][i] = 0;
                        return true;
                    }
                }
                else
                {
                    // Example: played 5 against delta_plus_dummy 6 keeps only this suit. Failing
                    // that, the rightHands seat is tried with a margin of two.
                    if (state.played + 1 >= delta_plus_dummy)
                    {
                        for (i = 0; i < 4; i++)
                            state.cardSuits[like][i] = 0;
                        state.cardSuits[like][suit] = CardTables.cardForLives[state.leftHands[suit].declarerTricks];
                        return true;
                    }
                    else
                    {
                        strategy = state.rightHands[suit].defenderTricks;
                        if (strategy == -1)
                            return false;
                        
                        lives = state.rightHands[suit].declarerTricks;
                        
                        if (tables.seatSide[strategy] == 1)
                        {                           
                            if (lives != 0)
                            {
                                if (state.length[strategy][suit] > 1 ||
                                        state.length[CardTables.partner[strategy]][suit] > 1)
                                {
                                    // Example: played 4 and delta_plus_dummy 6 pass, since 4 + 2 =
                                    // 6, and the suit keeps cardForLives[lives].
                                    if (state.played + 2 >= delta_plus_dummy)
                                    {
                                        for (i = 0; i < 4; i++)
                                            state.cardSuits[like][i] = 0;
                                        state.cardSuits[like][suit] = CardTables.cardForLives[lives];
                                        return true;
                                    }                                   
                                }
                            }
                        }                       
                    }
                }
            }
            else
            {
                strategy = state.rightHands[suit].defenderTricks;
                
                if (strategy == -1)
                    return false;
                
                // No seat, a seat not on side 1, or one card or none in the suit returns false
                // without touching the row.
                if (tables.seatSide[strategy] != 1 || 
                        state.length[strategy][suit] <= 1)
                {
                    return false;
                }
                else
                {
                    if (state.leftHands[suit].defenderTricks == CardTables.right[strategy])
                    {
                        if (state.played + 1 >= delta_plus_dummy)
                        {                               
                            for (i = 0; i < 4; i++)
                                state.cardSuits[like][i] = 0;
                            state.cardSuits[like][suit] = CardTables.cardForLives[state.rightHands[suit].declarerTricks];
                            return true;                                            
                        }
                    }
                    else
                    {
                        dummySuit = state.suitLength[suit];
                        
                        strategy = tables.boards[dummySuit].cells[3][suit].row;
                        if (strategy == -1)
                            return false;
                            
                        if (tables.seatSide[strategy] == 1)
                        {
                            if (state.played + 1 >= delta_plus_dummy)
                            {
                                for (i = 0; i < 4; i++)
                                    state.cardSuits[like][i] = 0;
                                state.cardSuits[like][suit] = CardTables.cardForLives[tables.
                                        boards[dummySuit].cells[3][suit].column];
                                return true;
                            }
                        }                       
                    }
                }
            }
        }
        else
        {
            /*
            Sum the longer holding of each suit whose left-hand strategy is not flagged
            */
            lengthPartnerHand = 0;

            for (i = 0; i < 4; i++)
            {
                strategy = state.leftHands[i].defenderTricks;
                if (strategy != -1 && tables.seatSide[strategy] == 0)
                    lengthPartnerHand += Math.max(
                        state.length[strategy][i], state.length[CardTables.partner[strategy]][i]);
            }
                            
            // The sum here counts side-0 suits. Example: played 4, like 12 (adds 3), sum 2,
            // delta_plus_dummy 6 gives 4 + 3 + 1 - 2 = 6, which meets the threshold. A zero sum or
            // a failed comparison ends at the final false.
            if ((state.played + (like >> 2) + 1) - lengthPartnerHand >= delta_plus_dummy)
            {
                if (lengthPartnerHand > 0)
                {
                    // Even past the first test, the row stays untouched unless played + 1 reaches
                    // delta_plus_dummy.
                    if ((state.played + 1) < delta_plus_dummy)
                        return false;

                    for (i = 0; i < 4; i++)
                    {
                        strategy = state.leftHands[i].defenderTricks; 
                        if (strategy == -1)
                            state.cardSuits[like][i] = 0;
                        else
                        {
                            if (tables.seatSide[strategy] == 1)
                            {
                                if (state.cardCount[CardTables.partner[strategy]][i] == 0 &&
                                        state.cardCount[CardTables.left[strategy]][i] == 0 &&
                                        state.cardCount[CardTables.right[strategy]][i] == 0)
                                    /*
                                    This suit does not figure
                                    */
                                    state.cardSuits[like][i] = 0;                                       
                                else
                                    /*
                                    Do not lose the option of this suit
                                    */                                        
                                    state.cardSuits[like][i] = CardTables.cardForLives[state.leftHands[i].declarerTricks];    
                            }
                            else
                                state.cardSuits[like][i] = 0;
                        }
                    }
                    return true;
                }                           
            }
        }
        return false;
    }
}
