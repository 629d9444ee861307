/**
 * Promotes the pending state of an XpathRuleSet: processedRules replace selectedRules,
 * archivedGroups replace ruleGroups, both source lists are then emptied, and mode goes back to
 * previousMode.
 */
public class StateCommitter {

	/*------------------------------------------------------------*/

	public static void commitPending(XpathRuleSet xRules) {
		xRules.selectedRules.clear();
		for(int i=0; i<xRules.processedRules.size(); i++) xRules.selectedRules.addElement(xRules.processedRules.elementAt(i));
		xRules.processedRules.clear();
		xRules.ruleGroups.clear();
		for(int i=0; i<xRules.archivedGroups.size(); i++) xRules.ruleGroups.addElement(xRules.archivedGroups.elementAt(i));
		xRules.archivedGroups.clear();
		xRules.mode=xRules.previousMode;
	}
}
