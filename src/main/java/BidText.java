/**
 * A labeled item with a label and text, adding nothing to its superclass.
 */
public class BidText
        extends LabeledItem
{

    public BidText(String label, String text)
    {
        super(label, text);
    }
}
