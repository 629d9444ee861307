import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * This class starts a picker action when a key is released.
 */
public class KeyReleaseHandler extends KeyAdapter implements DebugMenuConstants {
	private BaseDialog m_cCallback;
	// pending entry in the event queue; be sure that only one is ever processed
	public PickerRunner pendingAction;
	
						/**
						 * No action is pending until the first key release.
						 */
						public KeyReleaseHandler(BaseDialog callback)
							{ m_cCallback = callback; pendingAction = null; }

	@Override
	public synchronized void keyPressed(KeyEvent evt) {
	}
	
	@Override
	public synchronized void keyReleased(KeyEvent evt) {
		// Enter is reported to the picker so it can act differently from other keys.
		boolean wasEnter = evt.getKeyCode() == KeyEvent.VK_ENTER;
		
		synchronized (BridgeGameMain.uiLock) {
			// Only one picker action is started until pendingAction is cleared again, so repeated
			// releases are coalesced.
			if (pendingAction == null)
				pendingAction = PickerRunner.start(m_cCallback, this, wasEnter);
		}
	}
}
