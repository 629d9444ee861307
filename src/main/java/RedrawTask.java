/*
 * Packages a panel, a script and two flags so that running it calls the panel's showConfigDialog
 * with them, letting the call be made later from whichever thread runs this Runnable.
 */
import java.util.Vector;

public class RedrawTask implements Runnable, DebugMenuConstants {
	public BiddingSystemPanel renderer;
	public Vector<TextBlock> messages;
	public boolean pauseAfter;
	public boolean forceRefresh;

	public RedrawTask(BiddingSystemPanel lx, Vector<TextBlock> scr, boolean doPause, boolean view) {
		this.renderer = lx;
		this.messages = scr;
		this.pauseAfter = doPause;
		this.forceRefresh = view;
	}

	public void run() {
		renderer.showConfigDialog(this.messages, this.pauseAfter, this.forceRefresh);
	}
}
