/**
 * Holds three public references, primary, secondary and tertiary, which the constructor and clear
 * both reset to null.
 */
public class ParseState {
   //INSTANCE VARIABLES
   public PanelControlTask primary;
   public SuitPanelLauncher secondary;
   public EditorLauncher tertiary;

   //CONSTRUCTOR
   public ParseState() {
      clear();
   }

   //PUBLIC INSTANCE METHODS
   public void clear() {
      primary = null;
      secondary = null;
      tertiary = null;
   }
}
