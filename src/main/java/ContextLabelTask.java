// TASK THAT OPENS A RULESET WINDOW
public class ContextLabelTask implements Runnable, DebugMenuConstants {

// data
	public Ruleset context;
	public String label;
	
// constructor
	public ContextLabelTask(Ruleset context, String label) {
		this.context = context;
		this.label = label;
	}
	
// task override
	public void run() {
		// The label field is stored but not used by run().
		BridgeGameMain.ruleFileLoader.openRuleSetWindow(context);
	}
	
}
