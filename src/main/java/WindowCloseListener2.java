/*
 * Forwards a window's closing request to the owning HoldingsFrame's closeWindow; deactivation is
 * overridden to do nothing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseListener2
extends WindowAdapter
{
	private HoldingsFrame owner;

	public WindowCloseListener2(HoldingsFrame ownerArg)
	{
		owner = ownerArg;
	}

	@Override
	public void windowDeactivated(WindowEvent evArg)
	{
	}

	@Override
	public void windowClosing(WindowEvent evArg)
	{
		owner.closeWindow();
	}
}
