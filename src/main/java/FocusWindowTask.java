/**
 * Brings the shared table window to the front, then requests focus for it.
 */
public class FocusWindowTask implements Runnable, BridgeConstants2, DebugMenuConstants {
	public void run() {
		BridgeGameMain.tableState.toFront();
		BridgeGameMain.tableState.requestFocus();
	}
}
