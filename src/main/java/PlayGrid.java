/** A grid of information about the players' cards, computed for each
 * hand and suit from the bounds held by a player.
 */
public class PlayGrid implements BridgeConstants2, BridgeBidConstants,
            BridgeConstants, DebugMenuConstants{
    // the player corresponding to this playgrid
    private BridgePlayer player;

    // if true, use the player's non-inferred bounds; otherwise the
    // inferred bounds
    public boolean bidder3;
    // if true, use the playing bounds; otherwise the bidding bounds
    public boolean vulnerable3;

    // array of cell values (five per hand and suit, -1 = none)
    private int[][][] cellValues;
    // array of label strings
    private String[][] cellLabels;
    // array of bounds (two per hand and suit, -1 = none)
    private int[][][] cellBounds;

    /** Constructor
     * @param player BridgePlayer corresponding to this playgrid
     * @param bidder3 if true, use the player's non-inferred bounds
     * @param vulnerable3 if true, use the playing bounds; otherwise the
     * bidding bounds
     */
    public PlayGrid(BridgePlayer player, boolean bidder3, boolean vulnerable3){
        // The two flags are read again on every computeCells call, so changing the public fields
        // later changes which bounds the next computation uses.
        this.player = player;
        this.bidder3 = bidder3;
        this.vulnerable3 = vulnerable3;
        // initialize array of cell values
        this.cellValues = new int[4][4][5];
        // initialize array of label strings
        this.cellLabels = new String[4][4];
        // initialize array of bounds
        this.cellBounds = new int[4][4][2];
        // Clear all entries.
        this.clear();
    }
    
    /** Get the array of cell values.
     * @return the array of cell values.  First index is the hand,
     * second is the suit, and the third selects one of five values.
     */
    public int[][][] getCellValues(){
        // This returns the live array, not a copy, so callers that write into it change this grid
        // directly.
        return cellValues;
    }
    
    /** Get the array of label strings.
     * @return  the array of label strings.
     */
    public String[][] getCellLabels(){
        return cellLabels;
    }
    
    /** Get the array of bounds.
     * @return the array of bounds
     */
    public int[][][] getCellBounds(){
        return cellBounds;
    }

    /** Compute the cellValues, cellLabels and cellBounds arrays.
     */
    public void computeCells(){
        // get the declarer index from the game view
        int declarerIndex = BridgeGameMain.gameView.getDeclarerIndex();
        // Update all four hands
        for (int hi=3; hi>-1; hi--){
            // compute each suit of this hand
            for (int si=0; si<4; si++){
	            // get relative suit index
                int sii=ROTATION_MATRIX[player.getSeatIndex()][si];
                // Get the SuitState of hand hi from the selected bounds.
                SuitState suitState;
                // if using the non-inferred bounds
                if(bidder3){
                    // if using the bidding bounds
                    if(!vulnerable3){
                        // get the bidding bounds
                        suitState=player.getBiddingBounds().suitStates[hi];
                    }
                    // if using the playing bounds
                    else{
                        // get the playing bounds
                        suitState = player.getPlayingBounds().suitStates[hi];
                    }
                }
                // if using the inferred bounds
                else{
                    // if using the bidding bounds
                    if(!vulnerable3){
                        // get the bidding inferred bounds
                        suitState = player.getBiddingInferredBounds().suitStates[hi];
                    }
                    // if using the playing bounds
                    else{
                        // get the playing inferred bounds
                        suitState = player.getPlayingInferredBounds().suitStates[hi];
                    }
                }
                // compute the finesse for this suit
                FinesseAnalyzer.computeFinesse(hi, sii, si,
                        declarerIndex, suitState,
                        cellValues[hi], cellLabels[hi],
                        player.isPlayingSystemOpen());
                // if both of the first two values are set, copy them
                // to the bounds
                if (cellValues[hi][sii][0] > -1
                        && cellValues[hi][sii][1] > -1) {
                    // Bounds are copied only when both of the first two values are set. Otherwise
                    // the cell keeps its earlier bounds, which is -1 after clear or the result of
                    // an earlier computeCells, since clear runs only in the constructor.
                    cellBounds[hi][sii][0] = cellValues[hi][sii][0];
                    cellBounds[hi][sii][1] = cellValues[hi][sii][1];
                }
            }
        }
    }

    /** Clears all the entries in this grid.
     */
    private void clear(){
        // Iterate over the four hands
        for (int h = 0; h < SEAT_COUNT; h++){
            // Iterate over the four suits
            for (int s = 0; s < SUIT_COUNT; s++){
                // clear cellValues array
                for(int z = 0; z < 5; z++)
                    cellValues[h][s][z] = -1;
                // remove label
                cellLabels[h][s] = null;
                // clear cellBounds array
                cellBounds[h][s][0] = -1;
                // -1 marks "none" in both arrays. Callers test for values greater than -1 to see
                // whether a cell has been computed.
                cellBounds[h][s][1] = -1;
            }
        }
    }
}
