/*
 * Handles a click on the Cancel button of a BaseDialog. It resets the owner frame's left and right
 * panels, drops the dialog as picker, refreshes caches and rule-set contents, and runs
 * PickEndAction on the event thread. When rules are being played, it then queues a tutor task for
 * the dialog's group.
 */
import javax.swing.SwingUtilities;

/**
 * Handle the CancelButton action.
 */
public class CancelButton extends StyledButton implements DebugMenuConstants, Clickable
	{
	// app components
	private BaseDialog owner;
	public static final long serialVersionUID = 45875587618L;
/**
 * 
 */
public CancelButton( BaseDialog owner )
	{
	super( " Cancel " );
	//
	this.owner = owner;
	//
	setForeground( Colors.buttonForeground );
	setBackground( Colors.buttonBackground );
	}
/**
 * Handle a click on the button.
 */
public void onAction()
	{
	owner.ownerFrame.getLeftPanel().reset();
	owner.ownerFrame.getRightPanel().release();
	owner.ownerFrame.clearPicker( owner );
	CacheReloader.refreshCaches();
	//
	BridgeGameMain.ruleSetManager.updateContents();
	try
		{
		// invokeAndWait blocks until PickEndAction has run on the event dispatch thread, so the
		// tutor task below is queued after it; checked exceptions from the wait are discarded.
		SwingUtilities.invokeAndWait( new PickEndAction( this, owner ) ); // in the EDT
		}
	catch( Exception e ) {}
	if ( BridgeGameMain.playingRules != null )
		{
		RuleIdentity rid;
		ExpressionNode group = owner.getGroup();
		// The cast selects the RuleIdentity constructor overload matching the group's runtime
		// type; any other type, including null, uses the RuleGroup overload with null.
		if ( group instanceof RuleGroup )
			{
			rid = new RuleIdentity( 1600, 0, 14, (RuleGroup)owner.getGroup(), owner.ownerFrame, owner.getRuleset(), owner );
			}
		else if ( group instanceof Assessment )
			{
			rid = new RuleIdentity( 1600, 0, 14, (Assessment)owner.getGroup(), owner.ownerFrame, owner.getRuleset(), owner );
			}
		else if ( group instanceof MacroCounter )
			{
			rid = new RuleIdentity( 1600, 0, 14, (MacroCounter)owner.getGroup(), owner.ownerFrame, owner.getRuleset(), owner );
			}
		else
			{
			rid = new RuleIdentity( 1600, 0, 14, (RuleGroup)null, owner.ownerFrame, owner.getRuleset(), owner );
			}
		// laterRunnables is shared with other threads, so the task is added while holding uiLock.
		synchronized( BridgeGameMain.uiLock )
			{
			BridgeGameMain.uiLock.laterRunnables.addElement( new TutorRunTask( rid, true ) );
			}
		}
	} // end of onAction()
	
}
// end of CancelButton
