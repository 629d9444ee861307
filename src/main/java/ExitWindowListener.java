import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Listener for the main program window: tracks whether the application
 * has focus, and terminates the program when the window is closed.
 */
public class ExitWindowListener extends WindowAdapter {
	
	@Override
	public void windowActivated(WindowEvent w) {
		// windowReady is written while holding the main frame's monitor.
		synchronized (BridgeGameMain.mainFrame) {
			// A null opposite window means focus came from outside the application, not from one
			// of its own windows.
			if (w.getOppositeWindow() == null) {
				BridgeGameMain.windowReady = true;
			}
		}
	}


	/** Sets windowReady false when focus moves outside the application.
	 */
	@Override
	public void windowDeactivated(WindowEvent w) {
		synchronized (BridgeGameMain.mainFrame) {
			if (w.getOppositeWindow() == null) {
				BridgeGameMain.windowReady = false;
			}
		}
	}

	@Override
	public void windowOpened(WindowEvent w) { }
	
	
	/** Terminate application, saving the settings first unless they
	 * are still being loaded.
	 */
	@Override
	public void windowClosed(WindowEvent w) {
		// Settings are not saved while they are still loading, so that partly read settings are
		// not written back.
		if (!BridgeGameMain.loading) {
			IniSettingsWriter.saveSettings(BridgeGameMain.iniFileName);
		}
		// Closing this window always ends the whole program.
		System.exit(0);
	} 
}
