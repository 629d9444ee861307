import java.util.Vector;

/**
 * Ordered list of the HighlightSpec items that one menu highlight flashes, backed by a Vector.
 */
public class ItemList
{
  /**
   * The Vector is public, so callers may also change the list directly.
   */
  public Vector<HighlightSpec> items = new Vector<HighlightSpec>();

  public ItemList()
    {
    }

  public void addElement(HighlightSpec theItem)
    {
      items.addElement(theItem);
    }

  public HighlightSpec elementAt(int theIndex)
    {
      // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
      return items.elementAt(theIndex);
    }

  public int size()
    {
      return(items.size());
    }
}
