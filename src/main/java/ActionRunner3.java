/** Runnable that performs the action of an ActionTarget.
 */
public class ActionRunner3 implements Runnable, DebugMenuConstants {
	/** Target whose action is performed.
	 */
	private ActionTarget target;
	
	
	/** Constructor.
	 * @param  target  ActionTarget
	 */
	public ActionRunner3(ActionTarget target) {
		this.target = target;
	}
	
	
	/** Perform the target's action.
	 */
	@Override
	public void run() {
		// Runs on whichever thread calls run(); the target must not be null.
		target.performAction();
	}
}
