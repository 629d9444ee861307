import java.util.Vector;

//  Instances of this class describe a path of game records
//  together with the winner counts of the two sides.

public class CheckPath implements BridgeConstants2, BridgeConstants {

//------------------------------------------------------------------

//  Public data.

   public Vector<GameRecord> nodes = new Vector<GameRecord>();
   /**
    * Running totals adjusted by addWinner and removeWinner; removing a seat never added can drive
    * a count below zero.
    */
   public int winnersNs = 0;
   public int winnersEw = 0;
   /**
    * One winner code per node in path order; -1 marks an unused slot and ends the pattern when
    * printed.
    */
   public int[] pattern2 = new int[13];
   public boolean checked;

//------------------------------------------------------------------

//  Constructor.

   public CheckPath() {
      for (int i = 0; i < 13; i++) {
         // Slots start at -1 so an unfilled pattern prints as empty rather than as zeros.
         pattern2[i] = -1;
      }
      checked = false;
   }

//------------------------------------------------------------------

//  Add a node to the check path instance.

   public void addNode(GameRecord record) {
      nodes.addElement(record);
   }
   
//------------------------------------------------------------------

//  Remove a node from the path.

   public void removeNode(GameRecord record) {
      // Removes only the first element equal to the record; the winner counts are left unchanged.
      nodes.removeElement(record);
   }

//------------------------------------------------------------------

//  Add a winner to the check path.  Seats 0 and 2 count for
//  one side, all others for the other side.

   public void addWinner(int compass) {
      // Seats 0 and 2 count for the first side; every other value, including out-of-range ones,
      // counts for the second.
      if (compass == 0 || compass == 2) winnersNs++;
      else winnersEw++;
   }

//------------------------------------------------------------------

//  Remove a winner from the path.

   public void removeWinner(int compass) {
      if (compass == 0 || compass == 2) winnersNs--;
      else winnersEw--;
   }

//------------------------------------------------------------------

//  Record the winner code of each node in the pattern.

   public void updatePattern() {
      // Slots beyond the current node count keep their earlier codes; a path longer than 13 nodes
      // overruns the array.
      for (int i = 0; i < nodes.size(); i++) {
         GameRecord node = nodes.elementAt(i);
         pattern2[i] = node.winnerCode;
      }
   }

//------------------------------------------------------------------

//  Clear the nodes and the winner counts.

   public void clear() {
      // The pattern and the checked flag are kept, so a cleared path can still print a stale
      // pattern.
      nodes.clear();
      winnersNs = 0;
      winnersEw = 0;
   }

//------------------------------------------------------------------

//  Add a section describing the path to the input block
//  set.

   public void appendPath(Vector<TextBlock> blocks) {
      String title = "Check path ";
      String text = Indent.indent + title +
                    " winners = " + winnersNs + " " + winnersEw +
                    "  pattern = ";
      for (int i = 0; i < 13; i++) {
         // Printing stops at the first -1, so a gap hides every later code.
         if (pattern2[i] == -1) break;
         text += pattern2[i];
      }
      blocks.addElement(new TextBlock("\n"));
      blocks.addElement(new TextBlock(text));
      // Nodes are described one indent level deeper; the decrease must follow so the shared indent
      // is restored.
      Indent.increaseIndent();
      for (int i = 0; i < nodes.size(); i++) {
         GameRecord node = nodes.elementAt(i);
         node.describeTo(blocks);
      }
      Indent.decreaseIndent();
   }

//------------------------------------------------------------------

//  Print a description of the path (for debugging).

   public void printPath() {
      String title = "Check path ";
      String text = Indent.indent + title +
                    " winners = " + winnersNs + " " + winnersEw +
                    "  pattern = ";
      for (int i = 0; i < 13; i++) {
         if (pattern2[i] == -1) break;
         text += pattern2[i];
      }
      System.out.println(text);
      Indent.increaseIndent();
      for (int i = 0; i < nodes.size(); i++) {
         GameRecord node = nodes.elementAt(i);
         node.printDescription();
      }
      Indent.decreaseIndent();
   }

//------------------------------------------------------------------

//  Describe a session path.

   public String describe() {
      String description = "ckpath " + winnersNs + " " +
                            winnersEw;
      for (int i = 0; i < nodes.size(); i++) {
         GameRecord node = nodes.elementAt(i);
         description = description + " / " + node.toShortString();
      }
      return description;
   }
   
//------------------------------------------------------------------

//  Create and return a copy of the instance.

   public CheckPath copy() {
      // Nodes are copied through GameRecord.copy, so changing the copy's list does not change this
      // path's list.
      CheckPath record = new CheckPath();
      for (int i = 0; i < nodes.size(); i++) {
         record.nodes.addElement(nodes.elementAt(i).copy());
      }
      record.winnersNs = winnersNs;
      record.winnersEw = winnersEw;
      for (int i = 0; i < 13; i++) {
         record.pattern2[i] = pattern2[i];
      }
      record.checked = checked;
      return record;
   }
}
