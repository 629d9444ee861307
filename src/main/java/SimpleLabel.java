/**
 * This class represents a single named label.
 */
public class SimpleLabel extends LabeledItem
{

/*
 * The constructor builds a SimpleLabel object to store a single label.
 */
public SimpleLabel(String name, String value)
{
   // All storage is handled by the base class.
   super(name, value);
}

} // End class SimpleLabel.
