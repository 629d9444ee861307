/**
 * Runnable that clears the button's selection, closes the pick dialog, then runs an
 * UpdateDisplayRunnable on the calling thread.
 */
public class PickEndAction implements Runnable, DebugMenuConstants
{
	public StyledButton checkBox;
	public BaseDialog pickPanel;

	public PickEndAction(StyledButton cb, BaseDialog pp)
	{
		checkBox = cb;
		pickPanel = pp;
	}

	@Override
	public void run()
	{
		checkBox.setSelected(false);
		pickPanel.closeWindow();
		new UpdateDisplayRunnable("bbrunpickend run").run();
	}
}
