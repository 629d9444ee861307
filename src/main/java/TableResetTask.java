/**
 * On run, clears the deal panel with false and empties the play table.
 */
public class TableResetTask implements Runnable, BridgeConstants2, DebugMenuConstants
{
	public TableResetTask()
	{
	}

	@Override
	public void run()
	{
		BridgeGameMain.dealPanel.clear(false);
		BridgeGameMain.playView.clearTable();
	}
}
