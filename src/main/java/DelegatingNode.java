/**
 * Variable that forwards its work to another, replaceable variable
 * and takes that variable's name.
 **/
public class DelegatingNode extends Variable
{
	/** 
	 * The variable that calls are forwarded to.
	 **/
	private Variable delegate;
	
	/**
	 *@param name 		 - name of node.
	 *@param delegate 	 - reference to underlying node.
	 **/
	public DelegatingNode(String name, Variable delegate)
	{
		super(name);
		this.delegate = delegate;
	}
	@Override
	public String[] buildLines(Ruleset rules,TextBlock block){
		return this.delegate.buildLines(rules,block);
	}
	/**
	 * Copies the delegate's name to this node.
	 **/ 
	public void refreshName()
	{
		this.name = delegate.getFullName();
	}
	/**
	 * Replaces the delegate and takes its name.
	 **/
	public void setDelegate(Variable var)
	{
		this.delegate = var;
		this.name = delegate.getFullName();
	}
	/**
	 *@return the underlying variable.
	 **/
	public Variable getDelegate()
	{
		return delegate;
	}
	
	/**
	 * returns the name of the delegated variable
	 **/
	public String getDelegateName()
	{
		return delegate.getFullName();
	}
	
	@Override
	public boolean isCompound()
	{
		return delegate.isCompound();
	}
	@Override
	public void setStatusResolved(BidRecord rec)
	{
		delegate.setStatusResolved(rec);
		this.status=delegate.getCurrentStatus();
		// Sets the record's redoubled flag every time, after the delegate has resolved it.
		rec.redoubled=true;
	}
	@Override
	public boolean applyChoice(Ruleset rules,EditSessionFrame window,TextBlock selected) {
		boolean changed= delegate.applyChoice(rules,window,selected);
		// Only when the delegate leaves the choice unchanged is the chosen text parsed as a new
		// variable; a plain ValueToken result does not replace the delegate.
		if (!changed)
		{
		    /* otherwise parse the chosen text as a new delegate*/
		    Variable replacement= NodeFactory.parseLimVar(selected.changeText,rules);	
		    if (!(replacement instanceof ValueToken))
		    {
		    	this.delegate=replacement;
		    	changed=true;	
		    }
		}
		// The name is refreshed only after a change, so it always follows the current delegate.
		if (changed)
		{
		  refreshName();
		}
		return changed;
	}
	/**
	 * Tries the suit rule, reference and limit parsers at the start of
	 * the block; if one of them uses up all the words, the result is
	 * wrapped in a DelegatingNode, else the block is restored.
	 *
	 *@param block - the words being parsed.
	 **/
	public static void parseSuitRule(ParseBlock block)
	{
		// Only runs when parsing is at the first word and at least one word is left.
		if (block.currWord!=0 ||
			block.remainingWords()<1)
		{
			return;
		}	
		
		
		int position=block.currWord;
		BidRange2.parseSuitRule(block);
		if (block.nextBlock==null)
			ReferenceTarget.parseSuitRule(block);
		if (block.nextBlock==null)
			LimitRule.parseSuitRule(block);
			
		// A match that leaves words unused is dropped, and the block is restored to where it
		// started.
		if (block.nextBlock!=null && block.currWord==block.numWords)
		{
			block.nextBlock=new DelegatingNode(block.description,block.nextBlock);
		}
		else
		{	
			block.currWord=position;
			block.nextBlock=null;
		}
	}
	
	
}
