import java.util.Vector;

// a ChoiceSelection object is a configurable list item containing
// a named list, and list of selected items from that list.
public class ChoiceSelection implements BiddingSystemStrings
{
   /**
    * A named list of chosen values in which only the first choice counts as the current value.
    */
   public String name;             // selection name
   public Vector<String> choices;    // selected list values
   public boolean dirty;           // has this list been modified?


   // constructor
   public ChoiceSelection( String name )
   {
      this.name = name;
      choices = new Vector<String>();
      // This class never sets dirty itself. Callers are responsible for marking modifications.
      dirty = false;
   }


   // no argument constructor, provides a default name
   public ChoiceSelection()
   {
      this( "not set" );
   }


   public void addChoice( String choice )
   {
      choices.addElement( choice );
   }


   public void removeChoice( int choiceIndex )
   {
      choices.removeElementAt( choiceIndex );
   }


   public String getChoice()
   {
      // An empty list reads as "not set", the same as the default name.
      if ( choices.size() == 0 )
         return "not set";
      else
         // return the first
         return choices.elementAt( 0 );
   }


   public boolean hasChoices()
   {
      return choices.size() > 0;
   }


   // replace a particular choice by name with a new choice
   public void replaceChoice( String oldChoice, String newChoice )
   {
      // Only the first case-insensitive match is replaced, and it keeps its position in the list.
      for ( int loop = 0; loop < choices.size(); loop++ )
      {
         if ( choices.elementAt( loop ).equalsIgnoreCase( oldChoice ) )
         {
            choices.removeElementAt( loop );
            choices.insertElementAt( newChoice, loop );
            break;
         }
      }
   }


   public boolean contains( String label )
   {
      for ( int loop = 0; loop < choices.size(); loop++ )
      {
         if ( choices.elementAt( loop ).equalsIgnoreCase( label ) )
            return true;
      }
      return false;
   }


   public String toXml( String indent )
   {
      // Text goes through unescapeText before being written out as XML, and each line ends with
      // CRLF.
      String xml = indent + "<selection>" +
         "<name>" + TokenConverter.unescapeText( name ) + "</name>\r\n";

      for ( int loop = 0; loop < choices.size(); loop++ )
         xml += indent + "  " + "<choice>" + TokenConverter.unescapeText(
            choices.elementAt( loop ) ) + "</choice>\r\n";

      xml += indent + "</selection>\r\n";

      return xml;
   }
}
