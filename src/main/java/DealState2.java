/**
 * Holds per-seat counters for one deal: four-entry arrays for trick counts, suit lengths,
 * high-card points and seat scores, a 4 by 4 cardPlayed grid, one ScoreTally, and a ScoreCounter
 * for each seat, all created in the constructor.
 */
public class DealState2 implements SolverConstants
{
    /**
     * -1 marks no bid and no declarer yet.
     */
    public int highestBid = -1;
    public int declarer = -1;
    public int trickCounts[] = new int[4];
    public int suitLengths[] = new int[4];
    public ScoreTally scorer;
    public ScoreCounter seats[];
    public int hcp[] = new int[4];
    public int cardPlayed[][];
    public int seatScores[];
    
    public DealState2()
    {
        int i;
        int j;
        
        for (i = 0; i < 4; i++)
        {
            trickCounts[i] = 0;
            suitLengths[i] = 0;
            hcp[i] = 0;
        }
        
        seatScores = new int[4];
        for (i = 0; i < 4; i++)
            seatScores[i] = 0;
        
        cardPlayed = new int[4][4];
        for (i = 0; i < 4; i++)
            for (j = 0; j < 4; j++)
                cardPlayed[i][j] = 0;
        
        scorer = new ScoreTally();
        
        seats = new ScoreCounter[4];
        for (i = 0; i < 4; i++)
            seats[i] = new ScoreCounter();
    }
}
