/**
 * Declares what an editable choice element provides: names and labels, menu lines, applying a
 * picked line, selection, player actions, and a status per player.
 */
public interface ChoiceItem
{
   String getFullName();
   
   void setSelected(boolean selected);
   
   String[] buildLines (Ruleset ruleSet, TextBlock frag);
   
   boolean applyChoice (Ruleset ruleSet, EditSessionFrame session, TextBlock frag);
   
   void handleAction(Player action);
   
   void setValueFrom(Player action, AbstractBid bid);
   
   AbstractBid getPlayer();
   
   String getBody();
   
   String getShortLabel();
   
   String getTitle();
   
   String getStatus(BridgePlayer player);
   
   BridgePlayer getTarget(); 
}
