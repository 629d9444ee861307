/**
 * Copies the current value of the source's vertical scroll bar into the target.
 */

public class ValueSyncTask implements Runnable
{
	private PastePopupTask2 target; 
	private EditBlockState source; 

	public ValueSyncTask(PastePopupTask2 target, EditBlockState source)
	{
		this.target = target; 
		this.source = source; 
	}

	@Override
	public void run()
	{
			// This runs as a task so the read takes place when the runner executes it, not when
			// the task is built.
			target.counter = source.verticalScrollBar.getValue();
	}
}
