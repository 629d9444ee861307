public class BatchRunner2 implements Runnable, BridgeConstants2,
   DebugMenuConstants
{
   /**
    * Resets the game and bidding view before a batch begins.
    */
   @Override
   public void run()
   {
      // clear out the bidding and game information
      BridgeGameMain.mainFrame.clearGame();
      BridgeGameMain.biddingView.reset();

      // show that a batch is running
      BridgeGameMain.mainFrame.setTitle(
         "Lee's Bridge Game - Batch running" );

      // The bidding display is turned off for the batch and the seats are reset.
      BiddingDisplaySettings.disableBiddingDisplay();
      BiddingDisplaySettings.resetSeats();
   }
}
