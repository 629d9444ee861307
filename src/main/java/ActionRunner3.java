/** Runnable that performs the action of an TeachingFrame.
 */
public class ActionRunner3 implements Runnable, DebugMenuConstants {
	/** Target whose action is performed.
	 */
	private TeachingFrame target;
	
	
	/** Constructor.
	 * @param  target  TeachingFrame
	 */
	public ActionRunner3(TeachingFrame target) {
		this.target = target;
	}
	
	
	/** Perform the target's action.
	 */
	@Override
	public void run() {
		// Runs on whichever thread calls run(); the target must not be null.
		target.display();
	}
}
