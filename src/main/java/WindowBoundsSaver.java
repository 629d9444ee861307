/*
 * Listens for move and resize events on one window and writes its current size and position into
 * the shared ini settings as decimal strings. The two flags choose which group of keys receives
 * the values: bidding-window keys, play-window keys, or the main window keys.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WindowBoundsSaver extends ComponentAdapter
{
	private HelpWindow window;
	private boolean biddingWindow;
	private boolean playWindow;

	public WindowBoundsSaver(HelpWindow window, boolean biddingWindow, boolean playWindow)
	{
		this.window = window;
		this.biddingWindow = biddingWindow;
		this.playWindow = playWindow;
	}

	@Override
	public void componentMoved(ComponentEvent event)
	{
		updateBounds();
	}

	@Override
	public void componentResized(ComponentEvent event)
	{
		updateBounds();
	}

	/**
	 * The bidding flag is checked first, so if both flags are set the bidding keys win; with
	 * neither set, the main window keys are used. Size and location are read fresh on every event,
	 * so the stored values track the latest move or resize.
	 */
	private void updateBounds()
	{
		if (biddingWindow)
		{
			BridgeGameMain.iniSettings.biddingWindowWidth = Integer.toString(window.getSize().width);
			BridgeGameMain.iniSettings.biddingWindowHeight = Integer.toString(window.getSize().height);
			BridgeGameMain.iniSettings.biddingWindowX = Integer.toString(window.getLocation().x);
			BridgeGameMain.iniSettings.biddingWindowY = Integer.toString(window.getLocation().y);
		}
		else if (playWindow)
		{
			BridgeGameMain.iniSettings.playWindowWidth = Integer.toString(window.getSize().width);
			BridgeGameMain.iniSettings.playWindowHeight = Integer.toString(window.getSize().height);
			BridgeGameMain.iniSettings.playWindowX = Integer.toString(window.getLocation().x);
			BridgeGameMain.iniSettings.playWindowY = Integer.toString(window.getLocation().y);
		}
		else
		{
			BridgeGameMain.iniSettings.windowWidth = Integer.toString(window.getSize().width);
			BridgeGameMain.iniSettings.windowHeight = Integer.toString(window.getSize().height);
			BridgeGameMain.iniSettings.windowX = Integer.toString(window.getLocation().x);
			BridgeGameMain.iniSettings.windowY = Integer.toString(window.getLocation().y);
		}
	}
}
