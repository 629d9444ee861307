import java.util.Vector;

/**
 * Ordered list of TextBlock items backed by a Vector.
 */
public class ItemList2
{
  public Vector<TextBlock> items = new Vector<TextBlock>();

  public ItemList2()
    {
    }

  public void addElement(TextBlock theItem)
    {
      items.addElement(theItem);
    }

  public TextBlock elementAt(int theIndex)
    {
      return ((items.elementAt(theIndex)));
    }

  public int size()
    {
      return(items.size());
    }

// Method to compare two item lists for equality.
// Assumes that the items are already in the same order

  public boolean equals(ItemList2 list)
    {
      // A size mismatch returns false at once, before any text is compared.
      if(items.size() != list.size()) return(false);

      for(int p = 0; p < items.size(); p++)
      {
        if(! (((items.elementAt(p)))).text.equals((((list.elementAt(p)))).text))
          return(false);
      }

      return(true);
    }
}
