/**
 * A pass call: it reports itself as a pass and not a bid, and returns fixed texts such as "pass",
 * "passes", "passed", "P" and " P". The extra suppressed flag is false unless the four-argument
 * constructor sets it, and isSpecial returns it. getPredecessor builds a new PassOutcome with the
 * same board, alerted, forcing and suppressed values, so changing the copy does not change this
 * object.
 */
public class PassOutcome extends AbstractBid
{
	//  field:
	public boolean suppressed;
	//************************************************************
	//  constructor
	public PassOutcome
	(
	Player starter,
	boolean alert,
	boolean intent
	)
	{
		// The three-argument form leaves the pass unsuppressed.
		this(starter, alert, intent, false);
	}
	//************************************************************
	//  constructor
	public PassOutcome
	(
	Player starter,
	boolean alert,
	boolean intent,
	boolean hide
	)
	{   super(starter, "", "pass", alert, intent);
		suppressed = hide;
	}
	//************************************************************
	//  method:
	@Override
	public boolean isBid()
	{   return false;
	}
	//************************************************************
	//  method:
	@Override
	public boolean isPass()
	{   return true;
	}
	//************************************************************
	//  method:
	@Override
	public boolean isSpecial()
	{   return suppressed;
	}
	//************************************************************
	//  method:
	@Override
	public String getCallText()
	{   return "pass";
	}
	//************************************************************
	//  method:
	@Override
	public String getCallsText()
	{   return "passes";
	}
	//************************************************************
	//  method:
	@Override
	public String getBidText()
	{   return "passed";
	}
	//************************************************************
	//  method:
	@Override
	public String getShortName()
	{   return "P";
	}
	//************************************************************
	//  method:
	@Override
	public String getLabel()
	{   return " P";
	}
	//************************************************************
	//  method:
	@Override
	public AbstractBid getPredecessor()
	{   //  return a copy
		PassOutcome copy =
			new PassOutcome(board, alerted, forcing, suppressed);
		return copy;
	}
	//************************************************************
}
