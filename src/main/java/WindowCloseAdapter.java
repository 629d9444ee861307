import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Updates the owner frame when the window is deactivated or closing
public class WindowCloseAdapter extends WindowAdapter 
{
	private BidMeaningFrame owner;
	
	/**
	 * Both deactivation and closing call update on the owner so edits are captured however the
	 * window is left.
	 */
	public WindowCloseAdapter (BidMeaningFrame propsDialog)
	{
		owner = propsDialog;
	}
	
	@Override
	public void windowDeactivated(WindowEvent evt)
	{
		owner.update();
	}
	
	@Override
	public void windowClosing(WindowEvent evt)
	{
		owner.update();
	}
}
