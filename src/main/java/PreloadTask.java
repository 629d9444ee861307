/**
Runs the simulator.
*/
public class PreloadTask implements Runnable, DebugMenuConstants
{
	@Override
	public void run()
	{
		// Initializes the simulator on whichever thread runs this task.
		BridgeGameMain.simulator.initialize();
	}
}
