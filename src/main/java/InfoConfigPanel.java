/*
 * Builds a small settings page as a list of text blocks, with a toggle for underlining selectable
 * items and a Quit item, and reacts to clicks on them. Each clickable block carries a subject code
 * that handleClick switches on: 67 flips the indented flag of the ShowCnfgPanel view and 7000001
 * disposes the session.
 */
import java.awt.Point;

class InfoConfigPanel extends BidderBase implements BridgeConstants2, LayoutConstants, BridgeBidConstants
{
	private Ruleset ruleset;

	public InfoConfigPanel(EditSessionFrame fr, Ruleset seat)
	{
		super(fr, false);

		this.ruleset = seat;
	}

	public void sendTalk(String label)
	{
		// The label is not used; the current message list and block state are passed to the engine
		// as they are.
		engine.queueRuleList(messages, blockState);
	}

	public void reportMissingTalk(String label)
	{
		// Clearing first rebuilds the page rather than appending to it, and updateOffsets runs
		// last so the offsets match the final block list.
		messages.clear();

		addOptionItems();

		if (messages.size() == 0)
		{
			messages.addElement(new TextBlock(20480, 0));
			messages.addElement(new TextBlock("The editor encountered an internal error.", 0));
			messages.addElement(new TextBlock("\n\n"));
			messages.addElement(new TextBlock(81920, 0));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(7000001, "Quit", 84));
			messages.addElement(new TextBlock(" "));
		}

		TextPaneUtil.updateOffsets(messages);
	}

	private void addOptionItems()
	{
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n\n"));

		messages.addElement(new TextBlock(" "));

		// The item text offers the opposite of the current state: when indented is true, it offers
		// to stop underlining.
		if ( ((ShowCnfgPanel) playerView).indented)
		{
			messages.addElement(new TextBlock(67, "Do not underline selectable items", 84));
		}
		else
		{
			messages.addElement(new TextBlock(67, "Underline selectable items", 84));
		}

		messages.addElement(new TextBlock(" "));

		messages.addElement(new TextBlock("\n\n"));

		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(7000001, "Quit", 84));
		messages.addElement(new TextBlock(" "));
	}

	public void handleClick(Point pt, boolean f, boolean g)
	{
		TextBlock b = TextPaneUtil.findRunAt(blockState.textPane, pt, messages);
		if (b == null)
		{
			return;
		}

		switch(b.subject)
		{
		case -1:

			//  User clicked on non-item block.
			break;

		case 67:

			if ( ((ShowCnfgPanel) playerView).indented)
			{
				((ShowCnfgPanel) playerView).indented = false;
			}
			else
			{
				((ShowCnfgPanel) playerView).indented = true;
			}

			break;

		case 7000001:

			engine.disposeSession();
			break;

		default:

			if (BridgeGameMain.debugEnabled)
			{
				System.out.println("Unknown talkcnfg action: " + b.subject);
			}
			break;
		}

		switch(b.subject)
		{
		}

		return;
	}
}
