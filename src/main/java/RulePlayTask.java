/**
 * Signals the rule set manager to start playing or bidding.
 */
public class RulePlayTask implements Runnable, DebugMenuConstants {

    /**
     * Whether to start playing rather than bidding.
     */
    public boolean isPlaying;

    /**
     * Run a ruleset in another thread.
     * @param isPlaying whether we are playing or bidding
     */
    public RulePlayTask(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * Run thread.
     */
    @Override
    public void run() {
        // Runs on whatever thread executes this task, which picks playing or bidding from the flag
        // fixed at construction.
        if (isPlaying) {
            BridgeGameMain.ruleSetManager.openIfEnabled();
        } else {
            BridgeGameMain.ruleSetManager.reset();
        }
    }

}
