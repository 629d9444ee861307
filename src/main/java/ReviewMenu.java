import java.awt.Point;

/**
 * Right panel of the review window: the notes that the review panel on the left (RuleTextRenderer)
 * leaves for the user, the commands to go back to the view the user came from and to quit.
 */
class ReviewMenu extends BridgeHintWriter
{
	/**
	 * handleClick tells the command blocks apart by these subjects.
	 */
	private static final int cmdQuit = 3;
	private static final int cmdBack = 4;

	private Resolver source;
	private Assignment review;

	/** Text of a later selector the user clicked in the left panel, null when none. */
	public String skippedSelector;

	public ReviewMenu (EditSessionFrame eng, Ruleset ruleset, Resolver source, Assignment review, boolean personFirst)
	{
		super(eng, ruleset, null, null, null, personFirst);
		this.source = source;
		this.review = review;
		skippedSelector = null;
	}

	@Override
	public void reportMissingTalk (String talk)
	{
		// The whole panel is rebuilt on every call.
		messages.clear();
		messages.addElement(new TextBlock(20480, 0));
		if (source != null)
			messages.addElement(new TextBlock("Reviewing the rules used by "+source.getName()+"\n\n", 0));
		// The skipped selector is reported once, then cleared.
		if (skippedSelector != null)
		{
			messages.addElement(new TextBlock("The selector \""+skippedSelector+"\" was not run: "
				+"an earlier selector was chosen.\n\n", 0));
			skippedSelector = null;
		}
		for (int i = 0; i < review.notes.size(); i++)
			messages.addElement(new TextBlock(review.notes.elementAt(i)+"\n", 0));
		// The notes are shown once.
		review.notes.clear();
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n"));
		// The Back command is offered only while there is a cached view to go back to.
		if (review.cache != null)
		{
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock(cmdBack, "Return to the Previous View", 84));
			messages.addElement(new TextBlock(" "));
			messages.addElement(new TextBlock("\n\n"));
		}
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(cmdQuit, "Quit", 84));
		messages.addElement(new TextBlock(" "));
		// Offsets are set once the whole list is built, so this call must stay last.
		TextPaneUtil.updateOffsets(messages);
	}

	/** A rule clicked in the left panel: its result is noted. */
	@Override
	public void onMessage (TextBlock block, boolean control)
	{
		// An IfRule note also records its status.
		if (block.rule instanceof IfRule)
			review.notes.addElement("\""+block.rule.getDescription()+"\": "+((IfRule)block.rule).getStatus());
		else
			review.notes.addElement("\""+block.rule.getDescription()+"\"");
		engine.showEmptyMessage();
	}

	@Override
	public void handleClick (Point loc, boolean shiftKey, boolean rightMouse)
	{
		// A click outside every block does nothing.
		TextBlock block = TextPaneUtil.findRunAt(blockState.textPane, loc, messages);
		if (block == null) return;
		switch (block.subject)
		{
		case cmdQuit:
			quit();
			return;
		case cmdBack:
			// Back to the view this one was opened from, or to the rule list at the first one.
			ViewState back = review.cache.parent;
			review.cache = back;
			// No parent means the first view, so the review returns to phase 1.
			if (back == null)
				review.phase = 1;
			else
				back.restoreViewState(playerView.getView());
			break;
		default:
			// Other blocks do nothing and skip the redraw.
			return;
		}
		engine.showEmptyMessage();
	}
}
