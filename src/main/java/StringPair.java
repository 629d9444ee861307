/**
 * Bundles two strings as a public, mutable pair that the constructor fills in given order.
 */
public class StringPair {

   public String first;
   public String second;

   public StringPair(String a, String b) {
      first  = a;
      second = b;
      }


}
