/*
 * Carries the settings and name sets used while printing an expression. The constructor wraps the
 * expression in a RuleGroupNode. expandChildren and appendElements pass this context down to that
 * group, which reads the flags and sets while producing TextBlock elements. With debugOutput on,
 * appendElements then adds four listings: boolean variables set and used, and suit attributes set
 * and used. All fields are public and shared with the nodes the context is passed to.
 */
import java.util.HashSet;
import java.util.Vector;

public class PrintContext implements BridgeBidConstants {

   public PrintContext( ExpressionNode expression ) {
      this.expression = expression;
      booleanVarsSet = new HashSet<String>();
      booleanVarsUsed = new HashSet<String>();
      suitAttrsSet = new HashSet<String>();
      suitAttrsUsed = new HashSet<String>();
      // The group is built once, here. Assigning a new expression later does not rebuild
      // ruleGroup.
      ruleGroup = new RuleGroupNode( expression, 1 );
      elementNames = new Vector<String>();
      // Defaults give clean, spaced, non-compact output without forced parentheses or a debug
      // listing, and with every hide flag off.
      cleanOutput = true;
      forceParens = false;
      spacing = true;
      compact = false;
      debugOutput = false;
      hideBoolsNotSet = false;
      hideBoolsNotUsed = false;
      hideAttrsNotSet = false;
      hideAttrsNotUsed = false;
   }

   public void expandChildren() {
      ruleGroup.expandChildren( this );
   }

   /**
    * The debug listing is added after the group's own elements, so it always comes last.
    */
   public void appendElements( Vector<TextBlock> elements, String prefix ) {
      ruleGroup.appendElements( this, elements, prefix );
      if ( debugOutput ) {
         printDebugInfo( elements, prefix );
      }
   }

   /**
    * Each section is a newline, a heading indented by prefix plus two spaces, another newline,
    * then one name per line indented by four extra spaces. With prefix "" and booleanVarsSet {x},
    * the result is "  Boolean variables set:" followed by "    x". An empty set still prints its
    * heading.
    */
   public void printDebugInfo( Vector<TextBlock> elements, String prefix ) {
      String innerPrefix = prefix + "  ";
      String elemPrefix = innerPrefix + "  ";
      elements.addElement( new TextBlock( "\n" ) );
      elements.addElement( new TextBlock( innerPrefix + "Boolean variables set:" ) );
      elements.addElement( new TextBlock( "\n" ) );
      // HashSet iteration order is undefined, so names within a section may come out in any order
      // and can differ between runs.
      String[] varNames = booleanVarsSet.toArray( new String[0] );
      for ( int i = 0; i < varNames.length; i++ ) {
         elements.addElement( new TextBlock( elemPrefix + varNames[i] ) );
         elements.addElement( new TextBlock( "\n" ) );
      }
      elements.addElement( new TextBlock( "\n" ) );
      elements.addElement( new TextBlock( innerPrefix + "Boolean variables used:" ) );
      elements.addElement( new TextBlock( "\n" ) );
      varNames = booleanVarsUsed.toArray( new String[0] );
      for ( int i = 0; i < varNames.length; i++ ) {
         elements.addElement( new TextBlock( elemPrefix + varNames[i] ) );
         elements.addElement( new TextBlock( "\n" ) );
      }
      elements.addElement( new TextBlock( "\n" ) );
      elements.addElement( new TextBlock( innerPrefix + "Suit attributes set:" ) );
      elements.addElement( new TextBlock( "\n" ) );
      varNames = suitAttrsSet.toArray( new String[0] );
      for ( int i = 0; i < varNames.length; i++ ) {
         elements.addElement( new TextBlock( elemPrefix + varNames[i] ) );
         elements.addElement( new TextBlock( "\n" ) );
      }
      elements.addElement( new TextBlock( "\n" ) );
      elements.addElement( new TextBlock( innerPrefix + "Suit attributes used:" ) );
      elements.addElement( new TextBlock( "\n" ) );
      varNames = suitAttrsUsed.toArray( new String[0] );
      for ( int i = 0; i < varNames.length; i++ ) {
         elements.addElement( new TextBlock( elemPrefix + varNames[i] ) );
         elements.addElement( new TextBlock( "\n" ) );
      }
   }

   public ExpressionNode expression;
   public HashSet<String> booleanVarsSet;
   public HashSet<String> booleanVarsUsed;
   public HashSet<String> suitAttrsSet;
   public HashSet<String> suitAttrsUsed;
   public Vector<String> elementNames;
   public RuleGroupNode ruleGroup;
   public boolean cleanOutput;
   public boolean forceParens;
   public boolean spacing;
   public boolean compact;
   public boolean debugOutput;
   /**
    * Set by the hierarchy window's show/hide buttons, the inverse of the stored "hidden" settings:
    * true marks the booleans / attributes that are not set, or set and not used, in the listing.
    */
   public boolean hideBoolsNotSet;
   public boolean hideBoolsNotUsed;
   public boolean hideAttrsNotSet;
   public boolean hideAttrsNotUsed;

}
