/*
 * Rebuilds a showset view: it resets the host's default rules, then runs a TextPaneUpdater for the
 * host's rules and view on the Swing event thread and waits until it finishes.
 */
import javax.swing.SwingUtilities;

/**
 * A RefreshShowsetTask rebuilds the display of a showset view.
 */
public class RefreshShowsetTask implements Runnable, Describable,
		BridgeConstants2, DebugMenuConstants {
	private ShowsetView host;

	public RefreshShowsetTask(ShowsetView host) {
		this.host = host;
	}

	@Override
	public String describe() {
		return "refresh showset";
	}

	@Override
	public void run() {
		host.setDefaultRules("bbrunrefrsho run");
		TextPaneUpdater textUpdate = new TextPaneUpdater(host.getRules(),
				host.getView(), "  No rules were found", false);
		try {
			// Any exception from the wait is swallowed, so run returns normally.
			SwingUtilities.invokeAndWait(textUpdate);
		} catch (Exception ex) {
		}
	}
}
