/**
 * Holds plain counters and card tables, all public and filled in only by the constructor. These
 * are a four-entry suitLength and suitHcp, four-by-four cardCount and length grids, fifty rows of
 * four cardSuits values, fifty cardOwner slots, fifty IntQuad objects, cardTotal and played, and
 * four TrickCounts2 objects each in leftHands and rightHands. The constructor sets every counter
 * and table entry to zero and each cardOwner slot to -1. The explicit zeroing repeats Java's
 * default value for new int arrays.
 */
public class AuctionState implements SolverConstants
{
    
    public int[]            suitLength;
    public int[]            suitHcp;
    public int[][]          cardCount;
    public int[][]          length;
    public int[][]          cardSuits;
    public int[]            cardOwner;
    public IntQuad[]        cards;
    public int              cardTotal;
    public int              played;
    public TrickCounts2[]   leftHands;
    public TrickCounts2[]   rightHands;
    
    public AuctionState()
    {
        
        int i, j;
       
        suitLength = new int[4];
        for(i=0; i<4; ++i) suitLength[i] = 0;

        suitHcp = new int[4];
        for(i=0; i<4; ++i) suitHcp[i] = 0;
        
        cardCount = new int[4][4];
        length = new int[4][4];
        for(i=0; i<4; ++i)
        {
            for(j=0; j<4; ++j)
            {
                cardCount[i][j] = 0;
                length[i][j] = 0;
            }
        }
        
        cardSuits = new int[50][4];
        for(i=0; i<50; ++i)
        {
            for(j=0; j<4; ++j)
            {
                cardSuits[i][j] = 0;
            }
        }
        
        cardOwner = new int[50];
        for(i=0; i<50; ++i) cardOwner[i] = -1;
        
        cards = new IntQuad[50];
        for(i=0; i<50; ++i)
        {
            cards[i] = new IntQuad();
        }
        cardTotal = 0;
        played = 0;  
        
        leftHands = new TrickCounts2[4];
        rightHands = new TrickCounts2[4];
        for(i=0; i<4; ++i)
        {
            leftHands[i] = new TrickCounts2();
            rightHands[i] = new TrickCounts2();
        }  
      
    }

}
