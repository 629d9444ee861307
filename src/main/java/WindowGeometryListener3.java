import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

//  This class listens to window moves and resizes to save the current
//	size and position in the settings.
public class WindowGeometryListener3
	extends ComponentAdapter
{
	/**
	 * Every move or resize overwrites the stored geometry with the window's current values.
	 */
	private HierarchyFrame  window;

	////////////////////////////////////////////////////////////////

	public WindowGeometryListener3( HierarchyFrame window )
	{
		this.window = window;
	}

	@Override
	public void componentMoved( ComponentEvent evt )
	{
		saveGeometry();
	}

	@Override
	public void componentResized( ComponentEvent evt )
	{
		saveGeometry();
	}

	private void saveGeometry()
	{
		// Values are stored as decimal strings; only the fields here are written, so the settings
		// must be saved elsewhere to persist.
		BridgeGameMain.iniSettings.windowWidth
			= Integer.toString(window.getSize().width);
		BridgeGameMain.iniSettings.windowHeight
			= Integer.toString(window.getSize().height);
		BridgeGameMain.iniSettings.windowX
			= Integer.toString(window.getLocation().x);
		BridgeGameMain.iniSettings.windowY
			= Integer.toString(window.getLocation().y);
	}
}
