/**
 * Collects per-deal counts and up to four bids, then formats them as two lines. One line covers
 * the first and third hands with bids 1 and 2; the other covers the second and fourth hands with
 * bids 3 and 4.
 */
public class ResultSummary implements BridgeConstants2, BridgeConstants
{
    public int bid1Level;
    public int bid3Level;
    public int bid2Level;
    public int bid4Level;
    public int bid1Suit;
    public int bid3Suit;
    public int bid2Suit;
    public int bid4Suit;
    public int firstHandCount;
    public int secondHandCount;
    public int thirdHandCount;
    public int fourthHandCount;
    public int oddRunLength;
    public int evenRunLength;
    public int handsCode;

    public ResultSummary()
    {
        clear();
    }
    
    /**
     * -1 marks an absent bid level or suit and an unset handsCode; counts and run lengths start at
     * 0.
     */
    public void clear()
    {
        bid1Level = -1;
        bid3Level = -1;
        bid2Level = -1;
        bid4Level = -1;
        
        bid1Suit = -1;
        bid3Suit = -1;
        bid2Suit = -1;
        bid4Suit = -1;
        
        firstHandCount = 0;
        secondHandCount = 0;
        thirdHandCount = 0;
        fourthHandCount = 0;
        
        oddRunLength = 0;
        evenRunLength = 0;
        handsCode = -1;
    }

    public String describeFirstPair()
    {
        String output;
        
        output = firstHandCount + " " + thirdHandCount;
        
        // Only the suit name is printed, looked up by bid1Suit in RANK_NAMES_ASCENDING, and only
        // when the level is set. A set level with a suit of -1 throws an index exception. Example:
        // counts 3 and 2 with no first bid start the line "3 2 -".
        if (bid1Level == -1)
            output += " -";
        else
            output += " " + RANK_NAMES_ASCENDING[bid1Suit];
        
        if (bid2Level == -1)
            output += " -";
        else
            output += " " + RANK_NAMES_ASCENDING[bid2Suit];
    
        // handsCode is printed for both pairs, so both lines show the same vulnerability.
        output += " " + TextUtils.padLeft(oddRunLength, 2) + " " + TextUtils.padLeft(handsCode, 2);
        
        return output;
    }
    
    public String describeSecondPair()
    {
        String output;
        
        output = secondHandCount + " " + fourthHandCount;
        
        if (bid3Level == -1)
            output += " -";
        else
            output += " " + RANK_NAMES_ASCENDING[bid3Suit];
        
        if (bid4Level == -1)
            output += " -";
        else
            output += " " + RANK_NAMES_ASCENDING[bid4Suit];

        output += " " + TextUtils.padLeft(evenRunLength, 2) + " " + TextUtils.padLeft(handsCode, 2);
                
        return  output;
    }
}
