/**
 * Runnable that runs a batch job, then refreshes the play view's display, and last runs the
 * optional callback, so the callback sees the refreshed display.
 */
public class TableRefresher implements Runnable, BridgeConstants2,
		DebugMenuConstants {

	public BridgePlayer deal;

	public boolean reset;

	public TextPaneUpdater callback;

	public TableRefresher(BridgePlayer player, boolean debug,
			TextPaneUpdater refresher) {
		deal = player;
		reset = debug;
		callback = refresher;
	}

	/** Runs the runnable object in this thread. */
	public void run() {
		new BatchRunner("bbruntable2 run").run();
		BridgeGameMain.playView.refreshDisplay();
		if (callback != null)
			callback.run();
	}

}
