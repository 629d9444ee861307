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
				BridgeGameMain.iniSettings.valuesWidth0 = Integer.toString(window.getSize().width);
				BridgeGameMain.iniSettings.valuesHeight0 = Integer.toString(window.getSize().height);
				BridgeGameMain.iniSettings.valuesX0 = Integer.toString(window.getLocation().x);
				BridgeGameMain.iniSettings.valuesY0 = Integer.toString(window.getLocation().y);
				break;
			case 1:
				BridgeGameMain.iniSettings.valuesWidth1 = Integer.toString(window.getSize().width);
				BridgeGameMain.iniSettings.valuesHeight1 = Integer.toString(window.getSize().height);
				BridgeGameMain.iniSettings.valuesX1 = Integer.toString(window.getLocation().x);
				BridgeGameMain.iniSettings.valuesY1 = Integer.toString(window.getLocation().y);
				break;
			case 2:
				BridgeGameMain.iniSettings.valuesWidth2 = Integer.toString(window.getSize().width);
				BridgeGameMain.iniSettings.valuesHeight2 = Integer.toString(window.getSize().height);
				BridgeGameMain.iniSettings.valuesX2 = Integer.toString(window.getLocation().x);
				BridgeGameMain.iniSettings.valuesY2 = Integer.toString(window.getLocation().y);
				break;
			case 3:
				BridgeGameMain.iniSettings.valuesWidth3 = Integer.toString(window.getSize().width);
				BridgeGameMain.iniSettings.valuesHeight3 = Integer.toString(window.getSize().height);
				BridgeGameMain.iniSettings.valuesX3 = Integer.toString(window.getLocation().x);
				BridgeGameMain.iniSettings.valuesY3 = Integer.toString(window.getLocation().y);
		}
	}
}
