/**
 * Wraps a dialog so that running this task, on whatever thread calls run, calls closeWindow on
 * that dialog.
 */
public class DeferredRunner2 implements Runnable, DebugMenuConstants {
	private BaseDialog target;

	/*------------------------------------------------------------*/

	public DeferredRunner2(BaseDialog target) {
		this.target=target;
	}

	/*------------------------------------------------------------*/

	public void run() {
		target.closeWindow();	}
}
