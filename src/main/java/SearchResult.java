import java.util.Vector;

//  An instance of this class holds the best lines found by the
//  check search, all with the same winner counts for the two sides.

public class SearchResult {

//------------------------------------------------------------------

//  Public data.

   public Vector<CheckPath> paths = new Vector<CheckPath>();
   public int nsWinners = 0;
   public int ewWinners = 0;

//------------------------------------------------------------------

//  Add a finished path.

   public void addPath(CheckPath path) {
      paths.addElement(path);
   }

//------------------------------------------------------------------

//  Take the winner counts from the last path added.

   public void finish() {
      // An empty result keeps both counts at 0.
      if (paths.size() == 0) return;
      // Only the last path is read, as every path is meant to share the same counts.
      CheckPath last = paths.lastElement();
      nsWinners = last.winnersNs;
      ewWinners = last.winnersEw;
   }

//------------------------------------------------------------------

//  Add the paths of another result with the same counts.

   public void merge(SearchResult other) {
      // Merging into itself would never end, as the vector grows while it is read.
      if (other == this) return;
      // The counts are left unchanged, and both results now hold the same path objects.
      for (int i = 0; i < other.paths.size(); i++) {
         paths.addElement(other.paths.elementAt(i));
      }
   }

//------------------------------------------------------------------

//  Add a description of every path to the input block set.

   public void appendTo(Vector<TextBlock> blocks) {
      for (int i = 0; i < paths.size(); i++) {
         paths.elementAt(i).appendPath(blocks);
      }
   }

//------------------------------------------------------------------

//  Print every path (for debugging).

   public void printAll() {
      for (int i = 0; i < paths.size(); i++) {
         paths.elementAt(i).printPath();
      }
   }
}
