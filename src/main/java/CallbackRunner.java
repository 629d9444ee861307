// TASK THAT REFRESHES THE DISPLAY AND THEN EXECUTES A CALLBACK
public class CallbackRunner implements Runnable, BridgeConstants2,
										DebugMenuConstants {

// data
	public TextPaneUpdater callback;
	
// constructor
	public CallbackRunner(TextPaneUpdater callback) {
		// May be null; run() then only refreshes the display.
		this.callback = callback;
	}
	
// override to update the display
	public void run() {
	
	// update the display
		BridgeGameMain.playView.refreshDisplay();
		
	// execute the callback
		if (callback != null)
			callback.run();
	}
	
}
