/**
 * Holds an id, a text and a start and length, all set once by the constructor.
 */
public class PlainEntry implements BridgeConstants2, BridgeStrings {

   public PlainEntry( int id, String text, int start, int length ) {
      this.id = id;
      this.text = text;
      this.start = start;
      this.length = length;
   }

   public int id;
   public String text;
   public int start;
   public int length;

}
