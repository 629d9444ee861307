/*
 * On a window-closing event, opens an info dialog owned by the given popup explaining that the
 * window must stay open until the current phase ends.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseGuard extends WindowAdapter implements DebugMenuConstants
{
	public TextPopupDialog owner;
	public boolean biddingPhase;

	public WindowCloseGuard(TextPopupDialog owner, boolean biddingPhase)
	{
		this.owner = owner;
		this.biddingPhase = biddingPhase;
	}

	@Override
	public void windowClosing(WindowEvent event)
	{
		String message;
		// The phase flag picks between the bidding message and the play message.
		if (biddingPhase)
			message = "You can not close this window until the bidding is finished.";
		else
			message = "You can not close this window until the play of the hand is finished.";
		MessageDialog dialog = new MessageDialog(owner,
				"Info", message);
		dialog.buildUI();
		dialog.updateMessage("Info", message);
		dialog.refresh();
	}
}
