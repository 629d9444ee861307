/*
 * Clicking a grid cell starts a checkpoint run for its row and column, but only while the shared
 * startup flag is set.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class CardClickListener extends MouseAdapter implements DebugMenuConstants
{
	private CardPatternDialog grid;
	private int row;
	private int column;

public CardClickListener(CardPatternDialog grid, int rowIndex, int columnIndex)
{
	this.grid = grid;

	this.row = rowIndex;
	this.column = columnIndex;
}

@Override
public void mouseClicked(MouseEvent e)
{
	boolean allowClick;

	synchronized (BridgeGameMain.uiLock)
	{
		allowClick = BridgeGameMain.startupComplete;

		// Clearing the flag inside the lock means that, of several racing clicks, only one starts
		// a run.
		if (allowClick) BridgeGameMain.startupComplete = false;
	}

	if (!allowClick) return;

	CheckpointRunner.start(grid, row, column);
}
}
