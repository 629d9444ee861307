/**
 *  Base class for binary search graph node.
 */
public class SearchNode2
{
   /** Depth of this child node from root */
   public int depth = 0;
   /** Weight of this node and its children */
   public int weight = 0;
   /** Content object or other payload bearer */
   public TrickCounts payload = new TrickCounts();
   /** Link to left child node */
   public SearchNode2 left = null;
   /** Link to right child node */
   public SearchNode2 right = null;
   /** Link back to parent node */
   public SearchNode2 parent = null;
}
