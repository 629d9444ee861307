import java.awt.Point;
import java.util.Vector;

/**
 * Right panel of the tracer window: the trace commands (run or trace the selectors, trace the main
 * group, perform the next test, make the bid or play the card, end the tracer) and the state of the
 * trace that TraceHelp comments on. The rules themselves are shown by RuleHelpPanel on the left.
 */
class BridgeHintWriter extends BidderBase implements BridgeConstants2, LayoutConstants, BridgeBidConstants, DebugMenuConstants
{
	// click codes of the commands
	private static final int cmdQuit = 3;
	private static final int cmdNextSelector = 4;
	private static final int cmdAllSelectors = 5;
	private static final int cmdMainGroup = 6;
	private static final int cmdNextTest = 7;
	private static final int cmdRunGroup = 8;
	private static final int cmdCommit = 9;
	private static final int cmdVariables = 10;
	// click code of the trace window's back line
	private static final int cmdCloseTrace = 11;

	protected Ruleset ruleset;
	protected ExpressionNode group;
	protected BridgePlayer player;
	protected RuleExecutionState state;
	protected boolean personFirst;

	/** The "Variable Settings" window, null while none was opened. */
	public TraceWindowController debugWindow;

	private boolean runningAll;		// the selectors run without pause
	private boolean finalPage;		// the main group is being traced
	private boolean done;			// the traced group or assessment has ended
	private boolean amBusy;			// a trace step is running
	private boolean nextCondResult;	// precomputed outcome of the next test
	private String lastOutput;		// what the last command did

	public BridgeHintWriter (EditSessionFrame eng, Ruleset ruleset, ExpressionNode group,
			BridgePlayer player, RuleExecutionState state, boolean personFirst)
	{
		// The base class receives personFirst as well, and this class keeps its own copy in the
		// field.
		super(eng, personFirst);
		this.ruleset = ruleset;
		this.group = group;
		this.player = player;
		this.state = state;
		this.personFirst = personFirst;
		debugWindow = null;
		runningAll = false;
		// A tracer opened on a selected group starts in it; else the selectors are run first.
		finalPage = group != null;
		done = false;
		amBusy = false;
		nextCondResult = false;
		lastOutput = "";
		// Without a state there is nothing to trace yet, so the group is only marked and not
		// started.
		if (finalPage && state != null)
			startGroup();
	}

	public RuleExecutionState getTraceState ()	{return state;}
	public Ruleset getSession ()				{return ruleset;}
	public ExpressionNode getCurrentGroup ()	{return group;}
	public BridgePlayer getBidding ()			{return player;}
	public boolean isAssessmentEnded ()			{return done;}
	public boolean isMainGroupTraced ()			{return finalPage;}
	public boolean isPageOpened ()				{return nextCondResult;}
	public boolean isSelectorTraced ()			{return runningAll;}
	public boolean isRuleOpened ()				{return amBusy;}
	public String getStatusText ()				{return lastOutput;}

	/**
	 * A click on a rule in the left panel makes it the next one to run.
	 */
	public void setCurrentPlay (ComponentBase rule)
	{
		// Clicks are ignored once the group or assessment has ended, or when no state exists.
		if (state == null || done) return;
		state.nextExecute = rule;
		// nextCondResult must follow the new next item, or the left panel would colour the old
		// one.
		lookAhead();
		redraw();
	}

	/** The window may close unless a trace step is running. */
	public boolean canClose ()
	{
		return !amBusy;
	}

	public void quit ()
	{
		engine.disposeSession();
	}

	/**
	 * Adds the trace window's lines: the state of the trace and, when asked, the player's values.
	 */
	public void addPanelMessagesTo (Vector<TextBlock> list, boolean withState, boolean withValues)
	{
		if (withState && state != null)
		{
			list.addElement(new TextBlock(20480, 0));
			list.addElement(new TextBlock("Trace of "+ruleset.getName()+"\n", 4));
			list.addElement(new TextBlock(81920, 0));
			list.addElement(new TextBlock("\nGroup: "+(group == null ? "(selectors)" : group.getUnsetText())));
			list.addElement(new TextBlock("\nNext item: "+(state.nextExecute == null ? "none" : state.nextExecute.getDescription())));
			if (lastOutput.length() > 0)
				list.addElement(new TextBlock("\nLast command: "+lastOutput));
			list.addElement(new TextBlock("\n\n"));
		}
		// Adding player.savedSeats to itself would double its lines, so the same vector is
		// skipped.
		if (withValues && player != null && player.savedSeats != null && player.savedSeats != list)
			list.addAll(player.savedSeats);
	}

	public void addBackButton (Vector<TextBlock> list)
	{
		list.addElement(new TextBlock("\n\n"));
		list.addElement(new TextBlock(cmdCloseTrace, "Close", 84));
		list.addElement(new TextBlock(" "));
	}

	/** A click on a line of the trace window. */
	public void handleDebugCommand (int code)
	{
		// The Close line only resets an open trace window. Every other code runs as a command
		// without tracing.
		if (code == cmdCloseTrace && debugWindow != null)
			debugWindow.reset();
		else if (code != cmdCloseTrace)
			runCommand(code, false);
	}

	@Override
	public void onStop ()
	{
		redraw();
	}

	@Override
	public void sendTalk (String talk)
	{
		engine.queueRuleList(messages, blockState);
	}

	@Override
	public void reportMissingTalk (String talk)
	{
		// Rebuilds the whole panel. Selector commands are shown until a main group is chosen, then
		// the group's commands, and end commands once it is done.
		messages.clear();
		messages.addElement(new TextBlock(20480, 0));
		if (!finalPage)
			addSelectorCommands();
		else if (done)
			addEndCommands();
		else
			addGroupCommands();
		if (lastOutput.length() > 0)
		{
			messages.addElement(new TextBlock("\n"));
			messages.addElement(new TextBlock(lastOutput, 0));
		}
		messages.addElement(new TextBlock(81920, 0));
		messages.addElement(new TextBlock("\n\n"));
		addCommand(cmdVariables, "Show Variable Settings");
		addCommand(cmdQuit, "End Tracer");
		// Runs after the last block is added, so the offsets cover every line that handleClick
		// searches.
		TextPaneUtil.updateOffsets(messages);
	}

	private void addCommand (int code, String text)
	{
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock(code, text, 84));
		messages.addElement(new TextBlock(" "));
		messages.addElement(new TextBlock("\n\n"));
	}

	private void addSelectorCommands ()
	{
		messages.addElement(new TextBlock("Running the selectors of "+ruleset.getName()+"\n\n", 0));
		// trickCount is the index of the next selector in history. Once it reaches the end, every
		// selector was false.
		if (state.trickCount < state.history.size())
		{
			addCommand(cmdNextSelector, "Run/Trace Next Selector");
			addCommand(cmdAllSelectors, "Run All Selectors");
		}
		else
			messages.addElement(new TextBlock("No selector was true: no "+phaseWord()+" is made.\n\n", 0));
	}

	private void addGroupCommands ()
	{
		messages.addElement(new TextBlock("Tracing "+group.getUnsetText()+"\n\n", 0));
		// The label depends on whether the next item is a test.
		addCommand(cmdNextTest, state.nextExecute instanceof IfRule ? "Perform Next Test" : "Run Next Item");
		addCommand(cmdRunGroup, "Run to the End");
	}

	private void addEndCommands ()
	{
		// A chosen bid is checked before a chosen card.
		if (state.rulesBid != null)
			addCommand(cmdCommit, "Make the Bid");
		else if (state.rulesPlay != null)
			addCommand(cmdCommit, "Play the Card");
		else
			messages.addElement(new TextBlock("The rules ended without a "+phaseWord()+".\n\n", 0));
	}

	private String phaseWord ()
	{
		// Mode 1 is worded as a bid, any other mode as a play.
		return ruleset.getMode() == 1 ? "bid" : "play";
	}

	@Override
	public void handleClick (Point loc, boolean shiftKey, boolean rightMouse)
	{
		TextBlock block = TextPaneUtil.findRunAt(blockState.textPane, loc, messages);
		// Blocks whose subject is -1 are plain text, not commands.
		if (block == null || block.subject == -1) return;
		// A right click passes true as the trace flag.
		runCommand(block.subject, rightMouse);
	}

	private void runCommand (int code, boolean trace)
	{
		// canClose reads amBusy, and the finally block clears it even if a step throws.
		amBusy = true;
		try {
			switch (code)
			{
			case cmdQuit:
				// amBusy is cleared before quit so the window may close. The return skips the
				// redraw of a disposed session.
				amBusy = false;
				quit();
				return;
			case cmdNextSelector:
				runNextSelector(trace);
				break;
			case cmdAllSelectors:
				runningAll = true;
				// The loop stops when a true selector starts the main group, when history is
				// exhausted, or before an active selector. runningAll is true only while the loop
				// runs.
				while (!finalPage && state.trickCount < state.history.size())
				{
					if (state.history.elementAt(state.trickCount).isActive()) break;	// stop at a marked selector
					runNextSelector(false);
				}
				runningAll = false;
				break;
			case cmdMainGroup:
			case cmdNextTest:
				stepGroup();
				break;
			// Repeats until stepGroup sets done, that is until the state ends or a bid or card is
			// chosen.
			case cmdRunGroup:
				while (!done) stepGroup();
				break;
			case cmdCommit:
				// With a bid the player's passed flag is set. Otherwise resetBidding is called.
				// The session then closes.
				if (state.rulesBid != null) player.setPassedFlag(true);
				else player.resetBidding();
				amBusy = false;
				quit();
				return;
			case cmdVariables:
				// The window is created on first use and reused after that.
				if (debugWindow == null)
					debugWindow = new TraceWindowController(engine, this, player, true);
				debugWindow.setVisible(true);
				debugWindow.showTrace();
				break;
			default:
				// Unknown codes do nothing and are printed only in debug mode.
				if (BridgeGameMain.debugMode)
					System.out.println("Unknown tracer action: " + code);
			}
		} finally {
			amBusy = false;
		}
		// Reached by every command except quit and commit, which return early.
		redraw();
	}

	/**
	 * Runs the selector at state.trickCount; a true one selects its main group, whose tracing
	 * starts. The selector is run whole: stepping into its own rules (trace) is not offered.
	 */
	private void runNextSelector (boolean trace)
	{
		Assessment selector = state.history.elementAt(state.trickCount);
		// The index moves on before the test, so a false selector is never retried and the run-all
		// loop always advances.
		state.trickCount++;
		if ("true".equals(new AssessRule(selector.getName()).resolveStatus(player)))
		{
			lastOutput = "The selector \""+selector.getUnsetText()+"\" is true.";
			state.message = "true";
			// The main group starts only when applyRule returns true. Otherwise finalPage stays
			// false and the next selector follows.
			if (ruleset.applyRule(player, state))
			{
				group = ruleset.getSelected();
				finalPage = true;
				startGroup();
			}
		}
		else
			lastOutput = "The selector \""+selector.getUnsetText()+"\" is false.";
	}

	private void startGroup ()
	{
		// phaseIndex is 5 while a group is traced; stepGroup sets it to 4 once the group has
		// ended.
		state.phaseIndex = 5;
		// Clears done so a group reached from a selector starts fresh.
		done = false;
		lookAhead();
	}

	/** Runs one item of the group, as the player does when it is not traced. */
	private void stepGroup ()
	{
		// Taken before forwardRule, which moves state.nextExecute on to the following item.
		ComponentBase item = state.nextExecute;
		ruleset.forwardRule(player, state);
		done = state.done || state.rulesBid != null || state.rulesPlay != null;
		lastOutput = item == null ? "" : "Ran \""+item.getDescription()+"\".";
		if (done) state.phaseIndex = 4;
		lookAhead();
	}

	/** Works out whether the next test will be true, for the left panel's colours. */
	private void lookAhead ()
	{
		// False whenever the next item is not a test.
		nextCondResult = state.nextExecute instanceof IfRule
				&& ((IfRule)state.nextExecute).getComparison().evaluate(player, (IfRule)state.nextExecute);
	}

	private void redraw ()
	{
		engine.showEmptyMessage();
	}
}
