/*
 * Starts tutor tasks when an editor window is activated or closed, and does nothing while
 * BridgeGameMain.playingRules is null. Each handler builds a RuleIdentity from the editor, the
 * ruleset and the kind of bidSource, passing 5 on activation and 6 on close. Activation runs the
 * task at once on its own thread, with a logging exception handler. Closing instead queues the
 * task in uiLock.laterRunnables and then requests a display update on the Swing event thread.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/** Listener to handle the opening and closing of the wager window.
 */
public class WagerWindowListener extends WindowAdapter
 implements BiddingSystemStrings, Clickable, DebugMenuConstants {
	private EditSessionFrame editor;
	private Ruleset ruleSet;
	private ExpressionNode bidSource;
	
	public WagerWindowListener(EditSessionFrame theEditor,
	Ruleset theRuleSet, ExpressionNode theBidSource) {
		editor = theEditor;
		ruleSet = theRuleSet;
		bidSource = theBidSource;
	}
	
	@Override
	public void windowActivated(WindowEvent e) {
		RuleIdentity ident;
		
		if (BridgeGameMain.playingRules == null) return;

		// The third argument follows the source kind: 6 for none, 10 for MacroCounter, 9 for
		// Assessment and 7 otherwise. In that last case the source must be a RuleGroup, or the
		// cast fails.
		if (bidSource == null) {
			ident = new RuleIdentity (400, 5,
			 6, editor, ruleSet);
		} else if (bidSource instanceof MacroCounter) {
			ident = new RuleIdentity (400, 5,
			 10, (MacroCounter)bidSource, editor,
			 ruleSet);
		} else if (bidSource instanceof Assessment) {
			ident = new RuleIdentity (400, 5,
			 9, (Assessment)bidSource, editor,
			 ruleSet);
		} else {
			ident = new RuleIdentity (400, 5, 7,
			 (RuleGroup)bidSource, editor, ruleSet);
		}
		
		TutorRunTask task = new TutorRunTask (ident, true);
		Thread taskThread = new Thread (task, "editorwag");
		taskThread.setUncaughtExceptionHandler(
		 new ExceptionLogger("bbeditorwag"));
		taskThread.start();
	}
	
	@Override
	public void windowClosed (WindowEvent e) {
		if (BridgeGameMain.playingRules == null) return;

		boolean allDone;
		// The queue size is read under uiLock. If any runnables are still pending, the close
		// queues nothing.
		synchronized (BridgeGameMain.uiLock) {
			if (BridgeGameMain.uiLock.laterRunnables.size() == 0) {
				allDone = true;
			} else {
				allDone = false;
			}
		}
		if (!allDone) return;

		RuleIdentity ident;
		if (bidSource == null) {
			ident = new RuleIdentity (400, 6,
			 6, editor, ruleSet);
		} else if (bidSource instanceof MacroCounter) {
			ident = new RuleIdentity (400, 6,
			 10, (MacroCounter)bidSource, editor,
			 ruleSet);
		} else if (bidSource instanceof Assessment) {
			ident = new RuleIdentity (400, 6,
			 9, (Assessment)bidSource, editor,
			 ruleSet);
		} else {
			ident = new RuleIdentity (400, 6, 7,
			 (RuleGroup)bidSource, editor, ruleSet);
		}

		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.laterRunnables.addElement (
			 new TutorRunTask (ident, true));
		}
		
		// The queued task runs later. Any exception from scheduling this update is ignored.
		Runnable r = new UpdateDisplayRunnable ("bbeditorwag windowClosed");
		try {
			SwingUtilities.invokeLater(r);
		} catch (Exception e2) { }
	}
}
