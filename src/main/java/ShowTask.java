/**
 * Sends a fixed command string to the owning RuleFilesPanel when run.
 */
public class ShowTask implements Runnable, DebugMenuConstants {

	private RuleFilesPanel owner;

	public ShowTask(RuleFilesPanel dialog) {
		owner = dialog;
	}

	public void run() {

		owner.dispatchResult("bbshowflrpu1 run");
	}
}
