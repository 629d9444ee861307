import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Mouse listener for the statistics text pane. A click starts a statistics run; a release copies
 * any selection.
 */
public class SelectionCopyListener4 extends MouseAdapter implements
	DebugMenuConstants
{
	private DdsStatsWindow table;

	private JTextPane textPane;

	/**
	 * Constructor
	 */
	public SelectionCopyListener4(DdsStatsWindow table, JTextPane textPane)
	{
		this.table = table;
		this.textPane = textPane;
	}

	/**
	 * The mouseClicked method passes the click on to the statistics runner
	 */
	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Turn off player input request
		boolean promptActive;
		// Same test-and-clear gate as the board listener: clicks are ignored while input is
		// closed.
		synchronized (BridgeGameMain.uiLock)
		{
			promptActive = BridgeGameMain.startupComplete;
			if (promptActive)
			{
				BridgeGameMain.startupComplete = false;
			}
		}
		if (promptActive == false)
		{
			return;
		}

		// Get mouse button status
		boolean modeCA = (e.getButton() == MouseEvent.BUTTON2)
			|| (e.getButton() == MouseEvent.BUTTON3);

		// Call the main processing method
		StatsRunner.start(table, e.getPoint(), (modeCA == false));

		// Reset values
		synchronized (BridgeGameMain.uiLock)
		{
			// Input is reopened once start returns. If start throws, the flag stays cleared and
			// later clicks are ignored.
			BridgeGameMain.startupComplete = true;
		}
	}

	/**
	 * Method to handle mouse-up events
	 * 
	 * @param e
	 *            MouseEvent
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		// Determine if something has been selected
		if (textPane.getSelectionStart() != textPane.getSelectionEnd())
		{
			// Something is selected, so do the copy
			textPane.copy();
			// Collapsing the selection after copying means the next release with nothing selected
			// does not copy again.
			textPane.setSelectionStart(textPane.getSelectionEnd());
		}
		return;
	}
}
