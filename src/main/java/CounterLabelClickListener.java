import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

//This class responds to clicks on labels in the bidding system panel.
public class CounterLabelClickListener extends MouseAdapter
	implements DebugMenuConstants
{
	//The bidding system panel whose labels this listener handles.
	private BiddingSystemPanel owner;

	//CONSTRUCTOR
	public CounterLabelClickListener(BiddingSystemPanel panel)
	{
		owner = panel;
	}

	//REACTION TO EVENTS
	//Pass a clicked label on to the panel loader.
	public void mouseClicked(MouseEvent event)
	{
		//Only process this click if the flag is set, clearing it under the
		//lock.
		boolean tempBoo;
		synchronized (BridgeGameMain.uiLock)
		{
			tempBoo = BridgeGameMain.startupComplete;
			// The flag is read and cleared under one lock, so only one click is handled until
			// something sets it again; all other clicks are dropped.
			if (BridgeGameMain.startupComplete) BridgeGameMain.startupComplete = false;
		}
		if (!tempBoo) return;

		//Note which mouse button was clicked.
		boolean leftClicked = (event.getButton() == MouseEvent.BUTTON1);

		//Do nothing until the game view exists, and only act when no seat
		//input is active.
		if (BridgeGameMain.gameView == null) return;
		// The game view is locked so that the seat inputs cannot change between this check and the
		// launch.
		synchronized (BridgeGameMain.gameView)
		{
			if ((BridgeGameMain.seatInputTwo == null) &&
				(BridgeGameMain.seatInputThree == null) &&
				(BridgeGameMain.seatInputFour == null) &&
				(BridgeGameMain.seatInputFive == null))
			{
				// The cast assumes this listener is attached only to JLabel components.
				PanelLoader.launch(owner, (JLabel) event.getSource(), leftClicked);
			}
		}
	}
}
