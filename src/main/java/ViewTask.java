import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/*
	Base class for a task that shows rule text in an edit view.
	It keeps references to the session frame, the rule execution
	state, the hosting panel, the view and the gathered rules.
*/

public abstract class ViewTask extends ClickHandler 
	implements BridgeConstants2, LayoutConstants, BridgeBidConstants, TrickPlayer, Clickable, DebugMenuConstants
{

	protected EditSessionFrame session;
	protected RuleExecutionState context;
	protected BidderBase panelHost;
	protected EditBlockState view;
	protected Vector<ComponentBase> items;
	protected Vector<TextBlock> rules;
	protected int code, level2, offset, retries;
	public BidListView activeTask;

	/*
		Constructor, takes references to the session frame and
		the current rule execution state.
	*/

    public ViewTask(EditSessionFrame ideFrame, RuleExecutionState currentState)
	{
		this.session = ideFrame;
		context = currentState;
		panelHost = null;
    	view = null;
		items = new Vector<ComponentBase>();
		rules = new Vector<TextBlock>();
		code = 1001;
		level2 = offset = retries = 0;
		activeTask = null;
	}

	public EditSessionFrame getSession()
	{
		return session;
	}

	public void setPanelHost(BidderBase panelHost)
	{
		this.panelHost = panelHost;
	}

	public BidderBase getPanelHost()
	{
		return panelHost;
	}

	public void setView(EditBlockState view)
	{
		this.view = view;
		// view must not be null here, since its status text is written at once.
		view.statusText = "l";
	}

	public EditBlockState getView()
	{
		return view;
	}

	public Vector<TextBlock> getRules()
	{
		return rules;
	}

	public boolean hasActiveTask()
	{
		return activeTask != null;
	}

	public void captureViewState()
	{
		// The caret goes to the end of the current text, for example offset 120 for 120
		// characters.
		view.caretOffset = view.textPane.getText().length();
		view.viewRect = view.scrollPane.getViewport().getViewRect();
	}

	public void setViewState(int caretOffset, Rectangle viewRect)
	{
		view.caretOffset = caretOffset;
		view.viewRect = viewRect;
	}

	public void requestFocus()
	{
		view.textPane.requestFocus();
	}

	/*
		Resets this task and its panel host, and forgets the
		active hand if it is the one given.
	*/

	@Override
	public void showHand(BidListView newHand)
	{
		// This task is reset before its panel host; panelHost must be set beforehand or this
		// throws.
		resetPanel();

		panelHost.resetHandler();

		if(newHand == activeTask)
			activeTask = null;
	}

	public void resetPanel()
	{
		// not all panels need this, so we just let
		// ones that do override the method
	}

	public void onStart()
	{
	}

	public void onClose()
	{
	}

	public void dispatchResult(String text)
	{
		session.queueRuleList(rules, view, false);

		// hand this task to the main game loop if a game is active
		if(BridgeGameMain.biddingRules != null)
		{
			// All three fields are set under one lock so the game loop never sees a command
			// without its task and game.
			synchronized(BridgeGameMain.uiLock)
			{
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 23;
			}
		}
	}

	public void setDefaultRules(String defaultMessage)
	{
		rules.clear();
		// setDefaultRules ignores its message argument and always builds these two blocks.
		rules.addElement(new TextBlock(20480, 3));
		rules.addElement(new TextBlock("This class, " + getClass().getName() + " does not have a gatherRules function."));
	}

	public void queueResult(String resultText)
	{
		// The copied list and a copy of the view go to the updater, so later changes to rules or
		// view by this task do not alter the queued update; the TextBlock objects themselves are
		// shared.
		Vector drawingRules = new Vector();
		EditBlockState resultState;

		// Do a shallow copy of the rules

		for(int i = 0; i < rules.size(); i++)
			drawingRules.addElement(
				rules.elementAt(i));

		resultState = (EditBlockState) view.copy();

		TextPaneUpdater resultTask = new TextPaneUpdater(

			drawingRules, resultState,

			resultText, false
		);

		// pendingUpdates is shared with the game loop, so additions happen only while holding
		// uiLock.
		synchronized(BridgeGameMain.uiLock)
		{
			BridgeGameMain.uiLock.queuedTasks.addElement(
				resultTask);
		}
	}

	@Override
	public abstract void makeCall(TextBlock currentRule, String currentText, boolean viewOnly, BidListView handHost);

	@Override
	public void setHand(BidListView newHand)
	{
		activeTask = newHand;
	}

	@Override
	public BidListView getHand()
	{
		return activeTask;
	}

	/*
		We reset a pane by closing the active popup hand,
		if we have one.
	*/

	@Override
	public void reset()
	{
		if(activeTask != null)
		{
			try
			{
				// invokeAndWait blocks until the popup is closed on the event thread; calling this
				// from the event thread itself throws, and any exception is swallowed, so
				// activeTask is cleared either way.
				SwingUtilities.invokeAndWait(new
					ClosePopupTask(activeTask));
			}
			catch(Exception e)
			{
			}

			activeTask = null;
		}
	}
}
