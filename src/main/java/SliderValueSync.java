/**
 * On run, copies the source's vertical scrollbar value into the target's state field.
 */
public class SliderValueSync implements Runnable, DebugMenuConstants
{
	private DeferredPopupTask target;
	private EditBlockState source;

	public SliderValueSync(DeferredPopupTask target, EditBlockState source)
	{
		this.target = target;
		this.source = source;
	}

	@Override
	public void run()
	{
		target.state = source.verticalScrollBar.getValue();
	}
}
