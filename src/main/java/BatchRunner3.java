/**
 * Clears the suggested play of the active player and the other three seats, then runs a
 * BatchRunner named "bbrunbatch7 run" on the calling thread.
 */
public class BatchRunner3 implements Runnable, BridgeConstants2, DebugMenuConstants
{
	@Override
	public void run()
	{
		BatchRunner thread;

		BridgePlayer dummy;
		
		dummy = BridgeGameMain.gameView.getActivePlayer();
				
		dummy.suggestedPlay = null;
		
		dummy.getLeftOpponent().suggestedPlay = null;
		
		dummy.getPartner().suggestedPlay = null;
		
		dummy.getRightOpponent().suggestedPlay = null;

		
		thread = new BatchRunner("bbrunbatch7 run");
		thread.run();
	}
}
