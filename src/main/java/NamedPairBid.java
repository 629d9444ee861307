/**
 * A labeled item built from a key and a name.
 */
public class NamedPairBid extends LabeledItem
{
	/**
	 * Passes both values through unchanged to the labeled item.
	 */
	public NamedPairBid(String key, String name)
	{
		super(key, name);
	}
}
