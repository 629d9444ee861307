/*
 * Passes a click on a seat label, with its button and modifier state, to
 * DeferredPanelRunner.launch, consuming the BridgeGameMain.startupComplete flag so later clicks
 * are ignored until that flag is set true again.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class LabelClickListener2 extends MouseAdapter implements DebugMenuConstants {
	private SeatPanel frame;

	public LabelClickListener2(SeatPanel frame)
	{
		this.frame = frame;
	}

	public void mouseClicked(MouseEvent e)
	{
		// Only one click is handled until the flag is set again
		boolean hadStarted;
		// Test and clear happen under uiLock, so two clicks racing here cannot both see true.
		synchronized (BridgeGameMain.uiLock) {
			hadStarted = BridgeGameMain.startupComplete;
			if ( hadStarted ) {
				BridgeGameMain.startupComplete = false;
			}
		}
		if ( !hadStarted ) {
			return;
		}

		boolean fromClick = e.getButton() == MouseEvent.BUTTON1;
		boolean fromRight = e.isControlDown();
		boolean autoShow = e.isAltDown();
		
		JLabel seat = (JLabel) e.getSource();
		DeferredPanelRunner.launch(frame, seat,
												 fromClick, fromRight, autoShow );
	}
}
