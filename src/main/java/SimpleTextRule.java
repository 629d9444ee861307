/**
 * A LabeledItem built from a name and a template, with no behaviour of its own.
 */
public class SimpleTextRule 
				extends			LabeledItem 
{
	public SimpleTextRule (String inName, String inTemplate)
	{
		super(inName, inTemplate);
	}
}
