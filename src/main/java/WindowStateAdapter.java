import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Adapts window-state events (activated/iconified/deiconified) to the owning EditSessionFrame's
* picker panels.
*/
public class WindowStateAdapter extends WindowAdapter implements DebugMenuConstants
{
/**
 * Ties window events to the owner's pickers: activation, focus and deiconify show them, and
 * iconify hides them.
 */
private EditSessionFrame owner;

public WindowStateAdapter(EditSessionFrame owner)
{
	this.owner = owner;
}

@Override
public void windowActivated(WindowEvent e)
{
	owner.showPickers();
}

@Override
public void windowGainedFocus(WindowEvent e)
{
	owner.showPickers();
}

@Override
public void windowIconified(WindowEvent e)
{
	owner.hidePickers();
}

@Override
public void windowDeiconified(WindowEvent e)
{
	// Same effect as windowActivated()
	owner.showPickers();
}

}
