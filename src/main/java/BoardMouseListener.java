import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The BoardMouseListener class is used to listen for mouse clicks on the
 * BiddingControlPanel.
 */
public class BoardMouseListener extends MouseAdapter implements
	DebugMenuConstants
{
	private BiddingControlPanel board;

	private int clickCount;

	/**
	 * Constructor
	 */
	public BoardMouseListener(BiddingControlPanel board)
	{
		this.board = board;
		clickCount = 0;
	}

	/**
	 * The mouseClicked method passes the click position, the button and the
	 * modifier keys on to the panel control task.
	 */
	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Ignore the click unless input is currently accepted
		boolean promptActive;
		// Test and clear happen under one lock, so only one click gets through per opening. This
		// listener never sets the flag back; the started task is relied on to reopen input.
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

		// Do the work
		boolean modeCA = (e.getButton() == MouseEvent.BUTTON2)
			|| (e.getButton() == MouseEvent.BUTTON3);
		boolean controlDown = e.isControlDown();
		boolean shiftDown = e.isShiftDown();
		// Counts only clicks that got past the input check. The count is never reset, so it grows
		// over the listener's lifetime.
		clickCount++;
		PanelControlTask.startPanelControl(e.getPoint(), modeCA, controlDown,
			shiftDown, clickCount);
	}
}
