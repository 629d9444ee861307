/**
 * Labeled item that adds nothing to its base class.
 **/
public class DefaultNamedItem extends LabeledItem
{
  /**
   *@param name  - name to display.
   *@param char2 - code for the item.
   **/
  public DefaultNamedItem(String name,String char2)
  {
    // All behaviour comes from LabeledItem.
    super(name,char2);
  }

}
