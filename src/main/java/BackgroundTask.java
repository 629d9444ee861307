/*
 * This class handles a re-attempted state change through a separate thread.
 */
public class BackgroundTask implements Runnable {
	// used to call methods for graphical activity
	private RulesetTalksetMenu m_cCaller;
	// the expression node to be moved
	private ExpressionNode m_cSource;
	// flag passed on to the caller
	private boolean m_bForce;

	/**
	 * Holds everything needed so the move can run later on another thread.
	 */
	public BackgroundTask(RulesetTalksetMenu caller, ExpressionNode source, boolean force)
		{ m_cCaller = caller; m_cSource = source; m_bForce = force; }
	
	/**
	 * Runs on whichever thread executes the task; the caller's method must tolerate that.
	 */
	@Override
	public void run() {
		// delegate the handling of the activity to the caller
		m_cCaller.moveSelectedItem(m_cSource, m_bForce);
	}
}
