/**
 * Item holding a name and a string value.
 */

public class NamedStringItem extends LabeledItem
{

    public NamedStringItem(String name, String value)
    {
        super(name, value);
    }

}
