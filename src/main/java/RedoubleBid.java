/**
 * Redouble a contract.
 */
public class RedoubleBid extends AbstractBid
{
	/**
	 * Construct a redouble call.
	 */
	public RedoubleBid(Player player, boolean alerted, boolean forcing)
	{
		// The bid has an empty first text and the name "redouble".
		super(player, "", "redouble", 
			alerted, forcing);
	}
	
	/**
	 * Singular present tense of the function of this bid.
	 * @return plain text
	 */
	@Override
	public String getCallText()
	{
		return "redouble";
	}
	
	/**
	 * Plural present tense of the function of this bid.
	 * @return plain text
	 */
	@Override
	public String getCallsText()
	{
		return "redoubles";
	}
	
	/**
	 * Present tense of the effect of this bid.
	 * @return plain text
	 */
	@Override
	public String getBidText()
	{
		return "redoubled";
	}
	
	/**
	 * @return single-letter name
	 */
	@Override
	public String getShortName()
	{
		return "R";
	}
	
	/**
	 * Symbol in a printed auction.
	 * @return space padded label
	 */
	@Override
	public String getLabel()
	{
		return " R";
	}
	
	/**
	 * @return true
	 */
	@Override
	public boolean isNoTrump()
	{
		// The base type requires this method; here it always reports true.
		return true;
	}	

	/**
	 * Creates a copy of this redouble.
	 * @return new redouble with the same player and flags
	 */
	@Override
	public AbstractBid getPredecessor()	
	{
		// The player argument is the inherited board field.
		return new RedoubleBid(board, alerted, forcing);
	}	
	// getPredecessor
}
// RedoubleBid
