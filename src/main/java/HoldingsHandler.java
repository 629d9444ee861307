/**
 * Declares the operations a holdings entry offers: names, keys and status text; building lines and
 * output against a Ruleset; actions, value setting and swapping between Player objects; and
 * enabled, support, match and emptiness checks plus a priority. It carries signatures only, with
 * no state.
 */
public interface HoldingsHandler
{

	String getFullName();
	String getCurrentStatus();
	BridgeHandView getParent();
	BridgeHandView getParentFor (Resolver absoluteSource);
	String formatEntry (BridgePlayer game, String holdingName, String option1, IfRule option2);
	String getSuitLabel();
	String getKey();
	String[] buildLines (Ruleset bidSystem, TextBlock theBlock);
	String[] buildOutput (Ruleset system, IfRule valueList, Player theMoment);
	String[] getLines();
	String[] describeHoldings (Ruleset theSystem, SetOperation theCounter);    
	
	void handleAction (Player thePlayer);
	void setValue (Player thePlayer, String theValue);
	
	String getBody();
	String getStatus (BridgePlayer game);
	Player getTarget();
	
	boolean isEnabled();
	boolean isSupported (String operator);
	boolean matches (String entry1, String entry2);
	
	boolean isEmpty2();
	
	int getPriority();
	
	void swap (Player thePlayer, Player otherPlayer);
	
}
