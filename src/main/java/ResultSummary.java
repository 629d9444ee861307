/**
 * Result of one board for two pairs; a level of -1 marks a missing bid, and clear() sets that
 * state for the constructor and for reuse.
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
    public int tricks1;
    public int tricks2;
    public int points1;
    public int points2;
    public int doubled1;
    public int doubled2;
    public int vulnerable2;

    public ResultSummary()
    {
        clear();
    }
    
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
        
        tricks1 = 0;
        tricks2 = 0;
        points1 = 0;
        points2 = 0;
        
        doubled1 = 0;
        doubled2 = 0;
        vulnerable2 = -1;
    }

    /**
     * Output takes the form "tricks points bid1 bid2 doubled vulnerable", with "-" for each
     * missing bid. A bid is shown from its suit index alone, so the level is never printed.
     */
    public String describeFirstPair()
    {
        String output;
        
        output = tricks1 + " " + points1;
        
        if (bid1Level == -1)
            output += " -";
        else
            output += " " + RANK_NAMES_ASCENDING[bid1Suit];
        
        if (bid2Level == -1)
            output += " -";
        else
            output += " " + RANK_NAMES_ASCENDING[bid2Suit];
    
        // vulnerable2 is printed for both pairs, so both lines show the same vulnerability.
        output += " " + TextUtils.padLeft(doubled1, 2) + " " + TextUtils.padLeft(vulnerable2, 2);
        
        return output;
    }
    
    public String describeSecondPair()
    {
        String output;
        
        output = tricks2 + " " + points2;
        
        if (bid3Level == -1)
            output += " -";
        else
            output += " " + RANK_NAMES_ASCENDING[bid3Suit];
        
        if (bid4Level == -1)
            output += " -";
        else
            output += " " + RANK_NAMES_ASCENDING[bid4Suit];

        output += " " + TextUtils.padLeft(doubled2, 2) + " " + TextUtils.padLeft(vulnerable2, 2);
                
        return  output;
    }
}
