////////////////////////////////////////////////////////////////

public class BidSelector
	implements BridgeConstants2
{
	/**
	 * Stays 0 until a constructor sets it, since clear() runs first.
	 */
	public int  kind;
	public int  number;
	public TeachVariable  bidValue;
	public TeachMacro	bidGroup;

	////////////////////////////////////////////////////////////////

	public BidSelector( int kind )
	{
		// clear() runs before the arguments are stored, so any field a constructor doesn't take
		// keeps its default: kind 0, number -1, and both references null.
		clear();
		this.kind = kind;
	}

	public BidSelector( int kind, int number )
	{
		clear();
		this.kind = kind;
		this.number = number;
	}

	public BidSelector( int kind, int number, TeachVariable bidValue )
	{
		clear();
		this.kind = kind;
		this.number = number;
		this.bidValue = bidValue;
	}

	public BidSelector( int kind, TeachVariable bidValue )
	{
		clear();
		this.kind = kind;
		this.bidValue = bidValue;
	}

	public BidSelector( int kind, TeachMacro bidGroup )
	{
		clear();
		this.kind = kind;
		this.bidGroup = bidGroup;
	}

	////////////////////////////////

	private void clear()
	{
		kind = 0;
		// -1 marks that no number was given, as with the constructors that take no number.
		number = -1;
		bidValue = null;
		bidGroup = null;
	}
}
