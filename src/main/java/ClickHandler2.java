/*
 * Mouse listener that, on a click, opens a suit panel through SuitPanelLauncher for the stored
 * HandPanel and the clicked card label. It acts only while BridgeGameMain.startupComplete is true
 * and clears that flag under uiLock.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;


public class ClickHandler2 extends MouseAdapter implements DebugMenuConstants
{

private HandPanel startingPanel;

   	public ClickHandler2(HandPanel startingPanel)
	{
	this.startingPanel = startingPanel;
	}

	@Override
	public void mouseClicked(MouseEvent event)
	{
	boolean playRequired;

	//	only the first click after the flag is set is handled
	synchronized (BridgeGameMain.uiLock)
	{
		playRequired = BridgeGameMain.startupComplete;
		if (playRequired)
			BridgeGameMain.startupComplete = false;
		}

	if (!playRequired)
		return;

	// The event source must be a CardLabel; any other source throws ClassCastException.
	CardLabel label = (CardLabel)event.getSource();
	SuitPanelLauncher.start(startingPanel, label);

	}	//	mouseClicked

}				//	ClickHandler2
