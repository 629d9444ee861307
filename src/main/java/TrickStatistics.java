/**
 * Mutable tally of trick, point, letter and round counters plus a TrickCounts detail object. The
 * constructor calls reset, so details is never null after construction; reset zeroes every number
 * and installs a fresh TrickCounts. copyFrom copies each number from another instance but passes
 * the details through details.copyFrom, so each instance keeps its own detail object.
 */
public class TrickStatistics
{
    public long tricksWon;
    public long tricksLost;
    public long pointsHigh;
    public long pointsLow;
    public long countA;
    public long countB;
    public long countC;
    public long countD;
    public long countE;
    public int roundCount;
    public int passCount;
    public TrickCounts details;

    public TrickStatistics()
    {
        reset();
    }

    public void reset()
    {
        tricksWon = 0;
        tricksLost = 0;
        pointsHigh = 0;
        pointsLow = 0;
        countA = 0;
        countB = 0;
        countC = 0;
        countD = 0;
        countE = 0;
        roundCount = 0;
        passCount = 0;
        details = new TrickCounts();
    };

    public void copyFrom(TrickStatistics other)
    {
        tricksWon = other.tricksWon;
        tricksLost = other.tricksLost;
        pointsHigh = other.pointsHigh;
        pointsLow = other.pointsLow;
        countA = other.countA;
        countB = other.countB;
        countC = other.countC;
        countD = other.countD;
        countE = other.countE;
        roundCount = other.roundCount;
        passCount = other.passCount;
        details.copyFrom(other.details);
    }

}
