//****************************************************************************
//
// The idea here is it needs to show the play paths
//***************************************************************************

public class PlayPath implements BridgeConstants2, BridgeStrings, BridgeConstants,
                          DebugMenuConstants {

    /**
     * Holds up to four entries per trick, filled in order by addNode and append; nodeCount is both
     * the number of valid entries and the next free slot.
     */
    public PlayNode[]      nodes;
    public int             nodeCount;
    /**
     * Parallel to sideWins: entry i is the seat that won the i-th recorded trick, and winnerCount
     * counts the valid entries.
     */
    public int[]           winners;
    public int[]           sideWins;  //  0 = NS, 1 = EW
    public int             winnerCount;
    /**
     * Running per-side totals, kept in step with sideWins by addWinner and append.
     */
    public int             nsTricks;
    public int             ewTricks;
   
	/**
	 * Capacity is fixed here at four nodes and one winner per trick; adding beyond that throws
	 * ArrayIndexOutOfBoundsException, since no method grows the arrays.
	 */
	public PlayPath(int numTricks) {
        nodes = new PlayNode[numTricks * 4];
        nodeCount = 0;
        winners = new int[numTricks];
        sideWins = new int[numTricks];
        winnerCount = 0;
        nsTricks = 0;
        ewTricks = 0;
    }

    /**
     * There is no bounds check, so callers must not add more than numTricks * 4 nodes in total.
     */
    public void addNode(PlayNode pn) {
        nodes[nodeCount] = pn;
        nodeCount++;
    }

    /**
     * Example: addWinner(2) stores seat 2 with side 0 and adds one to nsTricks, while addWinner(3)
     * stores side 1 and adds one to ewTricks; any value other than 0 or 2, including -1, counts
     * for the second side.
     */
    public void addWinner(int player2) {
        winners[winnerCount] = player2;
        // seats 0 and 2 form one side, 1 and 3 the other
        if (player2 == 0 || player2 == 2) {
            sideWins[winnerCount] = 0;
            nsTricks++;
        }
        else {
            sideWins[winnerCount] = 1;
            ewTricks++;
        }
        winnerCount++;
    }

    /**
     * Copies pp's node and winner entries onto the end of this path and adds its trick totals,
     * leaving pp unchanged. Example: 3 nodes plus pp's 5 gives nodeCount 8, and this path must
     * have room for the combined counts.
     */
    public void append(PlayPath pp) {
        for (int i = 0; i < pp.nodeCount; i++) {
            nodes[nodeCount] = pp.nodes[i];
            nodeCount++;
        }
        for (int i = 0; i < pp.winnerCount; i++) {
            winners[winnerCount] = pp.winners[i];
            sideWins[winnerCount] = pp.sideWins[i];
            winnerCount++;
        }
        nsTricks += pp.nsTricks;
        ewTricks += pp.ewTricks;
    }

    public void showPath() {
        // Prints only when option flag 25 is set; the increments and decrements of startupStage
        // balance out, so it ends the call at the value it started with.
        if (BridgeGameMain.optionFlagsB[25]) {
            BridgeGameMain.startupStage++;
            System.out.println(TextUtils.indent() + "bbddspath showPath");
            BridgeGameMain.startupStage++;
            System.out.println(TextUtils.indent() + "numNodes = " + nodeCount);
            BridgeGameMain.startupStage++;
            for (int i = 0; i < nodeCount; i++) {
                // orderInTrick indexes ORDINAL_NAMES and seat goes through playerName, so both
                // must be valid indexes or -1 for the seat.
                System.out.println(TextUtils.indent() + "node " + i + " trikNum = " + nodes[i].trickNumber + " order = " + 
                                               ORDINAL_NAMES[nodes[i].orderInTrick] + " player = " + playerName(nodes[i].seat) + " card = " + cardName(nodes[i]));
            }
            BridgeGameMain.startupStage--;
            System.out.println(TextUtils.indent() + "numWinners = " + winnerCount);
            BridgeGameMain.startupStage++;
            for (int i = 0; i < winnerCount;  i++) {
               System.out.println(TextUtils.indent() + "winner " + i + " = " + winners[i] + " sidewin = " + sideWins[i]);
            }
            BridgeGameMain.startupStage--;
            System.out.println(TextUtils.indent() + "nsTricks = " + nsTricks + " ewTricks = " + ewTricks);
            BridgeGameMain.startupStage--;
            BridgeGameMain.startupStage--;
        }
    }

    private String playerName(int player2) {
        // -1 marks no player and prints "-"; any other value must be a valid index into
        // SEAT_LETTERS_UPPER.
        if (player2 == -1) {
            return "-";
        }
        else {
            return SEAT_LETTERS_UPPER[player2];
        }
    }

    
    /**
     * cardPlayed indexes into the node's heldCards, which holds a rank index; -1 means no card.
     */
    protected String cardName(PlayNode pn) {
        if (pn.cardPlayed == -1) {
            return "-";
        }
        else {
           return CARD_RANK_SYMBOLS[pn.heldCards[pn.cardPlayed]];
        }
    }


}
