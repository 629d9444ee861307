/**
 * Double dummy trick counts for a deal: one row per seat, one column per strain in solver rank
 * order (see SolverConstants.suitRankOrder).
 */
public class DistributionTable
{
    /**
     * Four seats by five strains, all zero until filled.
     */
    public int[][] cells = new int[4][5];
}
