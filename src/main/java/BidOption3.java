/**
 * Holds a rule or a component for a bid option, plus an enabled flag. Each constructor sets at
 * most one of the two and leaves enabled false.
 */
public class BidOption3
{
	public IfRule bid;
	public ComponentBase choice;
	public boolean enabled;

	public BidOption3()
	{
		bid = null;
		choice = null;
		enabled = false;
	}

	public BidOption3(IfRule bid)
	{
		this.bid = bid;
		choice = null;
		enabled = false;
	}
	
	public BidOption3(ComponentBase choice)
	{
		bid = null;
		this.choice = choice;
		enabled = false;
	}
}
