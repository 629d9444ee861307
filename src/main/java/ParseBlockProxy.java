/**
 * Variable that wraps a SuitRank and forwards most calls to it.
 */
public class ParseBlockProxy extends Variable implements BridgeConstants2
{
	/**
	 * Wrapped value. 
	 */
	private SuitRank delegate;
	
	/**
	 * @param name name of this variable
	 * @param delegate wrapped value
	 */
	public ParseBlockProxy(String name, SuitRank delegate)
	{
		super(name);
		this.delegate = delegate;
	}
	// ParseBlockProxy 
	
	/**
	 * Reprint our description after delegate changes. 
	 */
	public void syncDescription()
	{
		// The delegate refreshes its own description before the proxy takes over its name.
		delegate.refreshDescription();
		name = delegate.getFullName();
	}
	
	public SuitRank getDelegate()
	{
		return delegate;
	}

	/**
	 * The value in words for the player and the rule that evaluates it, as the delegate gives it.
	 */
	public String resolveFor(Player player, IfRule rule)
	{
		return delegate.explainFor(player, rule);
	}
	
	/**
	 * Passes the selection to the delegate and refreshes the description. 
	 * @param selected new selection state
	 */
	@Override
	public void setSelected(boolean selected)
	{
		delegate.setSelected(selected);
		syncDescription(); 
	}
	// setSelected

	/**
	 * Asks the delegate.
	 * @return the delegate's answer
	 */
	public boolean isDelegateReady()
	{
		return delegate.isFirstTrick();
	}
	
	@Override
	public boolean hasAnyComponent()
	{
		return delegate.hasAnyComponent();
	}
	// hasAnyComponent

	@Override
	public String[] buildLines(Ruleset ruleset, TextBlock leadLine)
	{
		return delegate.buildLines(ruleset, leadLine);
	}
	// buildLines
	
	/**
	 * @param ruleset not used
	 * @param rule not used
	 * @param player not used
	 * @return "0"
	 */
	@Override
	public String getDefaultOption(Ruleset ruleset, IfRule rule, Player player)
	{
		return "0";
	}
	// getDefaultOption
	
	@Override
	public String[] getLines()
	{
		// This returns the inherited isPhrases array, not lines produced by the delegate.
		return isPhrases;
	}
	// getLines
	
	/**
	 * Passes the option type of the rule to the delegate and returns 
	 * the delegate's explanation. 
	 */
	public String explainFor(Player player, IfRule rule)
	{		
		Variable option = rule.getOptionType();
		int leadState = -1;
		String leadName = "";
		// Lead data is filled in only when the option is a HoldingsHandler; otherwise the delegate
		// gets -1 and an empty name.
		if (option instanceof HoldingsHandler)
		{
			BridgeHandView hand = ((HoldingsHandler)option).getParent(); 
			if (hand != null)
			{
				leadState = hand.countTricks();
				leadName = hand.describeContract(); 
			}
			else
			{
				// If the handler has no parent hand, its own name is used as the lead name.
				leadName = option.getFullName();
			}
		}
		delegate.setLeadState(leadState, leadName);
		status = delegate.explainFor(player, rule);
		// The explanation is saved in status, and the proxy is marked resolved.
		resolved = true;
		return status; 
	}
	// explainFor
	
	/**
	 * Lets the delegate handle the action and copies its description. 
	 */
	@Override
	public void handleAction(Player actor)
	{
		delegate.handleAction(actor);
		status = delegate.getCurrentStatus();
		resolved = true;
	}
	// handleAction
	
	/**
	 * Asks the delegate whether an index is valid. 
	 * @param candidate index to test 
	 * @return the delegate's answer
	 */
	@Override
	public boolean isValidIndex(int candidate)
	{
		return delegate.isValidIndex(candidate);
	}
	// isValidIndex

	/**
	 * Lets the delegate apply a choice and refreshes the description when 
	 * it completes.
	 * @return true if the delegate completed the choice
	 */
	@Override
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame, 
		TextBlock block)
	{
		boolean completed = 
			delegate.applyChoice(ruleset,frame, block);
		if (completed)
		{
			syncDescription();
		}
		return completed; 
	}
	
	/**
	 * Parses a suit rule and wraps the matched SuitRank in a proxy when 
	 * it consumed all words. 
	 * @param block representation of user command
	 */
	public static void parseSuitRule(ParseBlock block)
	{
		// Parsing starts only at the first word; any other position leaves the block unchanged.
		if (block.currWord != 0)
		{
			return;
		}
		SuitRank.parseSuitRule(block);
		// The match is wrapped only when the SuitRank consumed every word of the phrase.
		if (block.nextBlock != null && block.currWord 
			== block.numWords)
		{
			SuitRank suitRank = (SuitRank)block.nextBlock; 
			block.nextBlock = new ParseBlockProxy(
				suitRank.getFullName(), suitRank);
		}
		else 
		{
			// A partial match rewinds the position, but nextBlock keeps whatever
			// SuitRank.parseSuitRule set.
			block.currWord = 0;
		}
	}
	// parseSuitRule
}
// ParseBlockProxy
