import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * WindowGeometryListener listens for size and position changes in a window and stores them in the ini settings.
 */
public class WindowGeometryListener4 extends ComponentAdapter implements BridgeConstants2
{
	private ValuesFrame window;
	
	/**
	 * Set the window to handle events for.
	 * @param wdw the window whose geometry is stored
	 */
	public WindowGeometryListener4(ValuesFrame wdw)
	{
		window = wdw;
	}

	/**
	 * Saves values from the moved window.
	 */
	public void componentMoved(ComponentEvent e)
	{
		// Each move rewrites the stored geometry straight away, so the settings always hold the
		// last position.
		saveGeometry();
	}

	/**
	 * Saves values from the resized window.
	 */
	public void componentResized(ComponentEvent e)
	{
		saveGeometry();
	}

	/**
	 * Stores the current geometry values in the ini settings, by seat index.
	 */
	private void saveGeometry()
	{
		// Seat index picks which group of four settings is written; any index outside 0 to 3 saves
		// nothing.
		switch (window.getSeat().getSeatIndex())
		{
			case 0:
				// Values are stored as decimal strings, e.g. width 640 becomes "640".
				BridgeGameMain.iniSettings.seat0Width = Integer.toString(window.getSize().width);
				BridgeGameMain.iniSettings.seat0Height = Integer.toString(window.getSize().height);
				BridgeGameMain.iniSettings.seat0Left = Integer.toString(window.getLocation().x);
				BridgeGameMain.iniSettings.seat0Top = Integer.toString(window.getLocation().y);
				break;
			case 1:
				BridgeGameMain.iniSettings.seat1Width = Integer.toString(window.getSize().width);
				BridgeGameMain.iniSettings.seat1Height = Integer.toString(window.getSize().height);
				BridgeGameMain.iniSettings.seat1Left = Integer.toString(window.getLocation().x);
				BridgeGameMain.iniSettings.seat1Top = Integer.toString(window.getLocation().y);
				break;
			case 2:
				BridgeGameMain.iniSettings.seat2Width = Integer.toString(window.getSize().width);
				BridgeGameMain.iniSettings.seat2Height = Integer.toString(window.getSize().height);
				BridgeGameMain.iniSettings.seat2Left = Integer.toString(window.getLocation().x);
				BridgeGameMain.iniSettings.seat2Top = Integer.toString(window.getLocation().y);
				break;
			case 3:
				BridgeGameMain.iniSettings.seat3Width = Integer.toString(window.getSize().width);
				BridgeGameMain.iniSettings.seat3Height = Integer.toString(window.getSize().height);
				BridgeGameMain.iniSettings.seat3Left = Integer.toString(window.getLocation().x);
				BridgeGameMain.iniSettings.seat3Top = Integer.toString(window.getLocation().y);
		}
	}
}
