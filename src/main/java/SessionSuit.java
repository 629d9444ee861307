/*
 * Serializable pair of a suit index and a seat index; toString looks each up in a name table, so
 * both must be valid indices.
 */
import java.io.Serializable;

public class SessionSuit implements BridgeStrings, Serializable {
   //INSTANCE VARIABLES
   public int suit20;
   public int strain;

   //CONSTRUCTOR
   public SessionSuit(int suitIn, int declarerIn) {
      suit20 = suitIn;
      strain = declarerIn;
   }

   //PUBLIC INSTANCE METHODS
   @Override
   public String toString() {
      return "bhsersess suit = " + SUIT_NAMES_SINGULAR[suit20] + " " + SEAT_NAMES_COMPASS[strain];
   }
}
