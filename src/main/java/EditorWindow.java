/**
 * A window whose close button is handled by WindowCloseListener: canClose decides whether the
 * window may close now (for example after asking about unsaved changes), and quit closes it.
 */
public interface EditorWindow {
	/**
	 * Asked before the window closes; false keeps it open.
	 */
	public boolean canClose();

	public void quit();
}
