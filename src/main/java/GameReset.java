/**
 * Clears the deal panel and the play view and, optionally, refreshes
 * the bidding of every seat.
 */
public class GameReset  implements Runnable, BridgeConstants2, 
        BiddingSystemStrings, DebugMenuConstants {

    // fields:

    /** whether to refresh the bidding of each seat */
    public boolean resetHands;

    /** flag set on construction */
    public boolean flagSet;


    // constructors:
    /**
     * Assigns the key field for deciding whether to refresh the bidding.
     *
     * @param answer if true, refresh the bidding for each seat
     */
    public GameReset(boolean answer) {
        resetHands = answer;
        flagSet = true;
        }


    /**
     * Actual UI work: clears the deal panel and the play view's text,
     * then refreshes each seat's bidding if requested.
     */
    @Override
    public void run() {
        BridgeGameMain.dealPanel.clear(true);
        // The play view may be absent, so its text is reset only when it exists.
        if (BridgeGameMain.playView != null) {
            BridgeGameMain.playView.contract = "";
            // The contract suit is set to 4 (no suit) before the blank contract is shown.
            BridgeGameMain.playView.contractSuit = 4;
            BridgeGameMain.playView.setContract(" ", 4);
            BridgeGameMain.playView.setScores(" ",  
                    " ", " ", " ", 
                    " ", " ");
            }
        if (resetHands) {
            // This assumes exactly four seats, indexed 0 to 3.
            BridgePlayer[] seats = BridgeGameMain.gameView.getSeats();
            seats[0].refreshBidding();
            seats[1].refreshBidding();
            seats[2].refreshBidding();
            seats[3].refreshBidding();
            }
        } // end run()

    } // end class
