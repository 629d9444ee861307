/*
 * Opens one of the edit frame's picker dialogs on the Swing event thread. runOnEventThread wraps
 * the frame and a PickSpec in a runner and blocks in invokeAndWait until run has finished. run
 * closes transient pickers, calls the open method that matches request.kind with the request
 * fields that picker needs, then raises pickers. Any Exception from invokeAndWait is caught and
 * the call just returns.
 */
import javax.swing.SwingUtilities;

public class SwingCallRunner implements Runnable, BridgeConstants2, BridgeStrings, DebugMenuConstants
{
	public EditSessionFrame		target;
	/**
	 * Carries the picker kind and every argument any picker may need; each case reads only its own
	 * fields.
	 */
	public PickSpec				request;

	public SwingCallRunner (EditSessionFrame target, PickSpec request)
	{
		this.target = target;
		this.request = request;
	}
	
	@Override
	public void run ()
	{
		// Runs before the dispatch for every kind, unknown ones too, so earlier transient pickers
		// are closed first.
		target.closeTransientPickers ();
		
		// Kinds 0 to 23 each open one picker; kinds 16 to 20 pass no context, and kind 11 passes
		// node and call in place of view and panel.
		switch (request.kind)
		{
			case 0:
	
				target.openRuleNamePicker (request.context, request.view, request.panel);
				break;
	
			case 1:
	
				target.openFileNamePicker (request.context, request.view, request.panel,
											request.index, request.label,
											request.tip);
				break;
	
			case 2:
	
				target.openDescriptionPicker (request.context, request.view, request.panel);
				break;
	
			case 3:
	
				target.openVersionPicker (request.context, request.view, request.panel);
				break;
	
			case 4:
	
				target.openBiddingSystemPicker (request.context, request.view, request.panel);
				break;
	
			case 5:
	
				target.openFileDeletePicker (request.context, request.view, request.panel);
				break;
	
			case 6:
	
				target.openCommentPicker (request.context, request.view, request.panel,
										  request.filter, request.setting, request.checked);
				break;
	
			case 7:
	
				target.openGroupPicker (request.context, request.view, request.panel,
				                        request.option, request.checked);
				break;
	
			case 8:
	
				target.openAssessmentPicker (request.context, request.view, request.panel,
				                             request.choice, request.checked);
				break;
	
			case 9:
	
				target.openUnnamedPicker (request.context, request.view, request.panel,
				                          request.choice);
				break;
	
			case 10:
	
				target.openCounterPicker (request.context, request.view, request.panel,
				                          request.choice, request.checked);
				break;
				
			case 11:
				
				target.openPatternPicker (request.context, request.node, request.call);
				break;
				
			case 12:
			
				target.openClipboardPicker (request.context, request.view, request.panel, request.filter);
				break;

			case 13:
			
				target.openSearchWordsPicker (request.context, request.view, request.panel);
				break;
	
			case 14:
	
				target.openAddConfigPicker (request.context, request.view, request.panel,
				                            request.index, request.label, request.control);
				break;
	
			case 15:
	
				target.openAddCounterViewPicker (request.context, request.view, request.panel,
				                                 request.index, request.label);
				break;
	
			case 16:
	
				target.openNewDealPicker (request.view, request.panel, request.tree, request.cell, request.index);
				break;
	
			case 17:
	
				target.openRenameDealFilePicker (request.view, request.panel, request.index, request.label);
				break;
	
			case 18:

				target.openFileSessionInfoPicker (request.view, request.panel, request.tree, request.pattern, request.index);
				break;

			case 19:
	
				target.openDealCommentsPicker (request.view, request.panel, request.names, request.checked);
				break;
	
			case 20:
	
				target.openNetworkInfoPicker (request.view, request.panel, request.index);
				break;
	
			case 21:
				
				target.openVariablePicker (request.context, request.view, request.panel, request.label);
				break;

			case 22:
				
				target.openAttributePicker (request.context, request.view, request.panel, request.label);
				break;

			case 23:
				
				target.openBooleanPicker (request.context, request.view, request.panel, request.label);
				break;

			default:
				// An unknown kind opens nothing, but pickers are still closed before and raised
				// after.
				break;
		}
	
		// Raising comes after the dispatch so a newly opened picker is included.
		target.raisePickers ();
	}
	
	public static void runOnEventThread (EditSessionFrame target, PickSpec request)
	{
		SwingCallRunner runner = new SwingCallRunner (target, request);
		try
		{
			// The calling thread waits here until run has returned on the event thread.
			SwingUtilities.invokeAndWait (runner);
		}
		catch (Exception exception)
		{
			// The exception is dropped, so the caller gets no sign of whether the picker opened.
			return;
		}
	}
}
