import java.util.Vector;

/**
 * 
 * A variable that refers to one of a ruleset's variant selections by name.
 * 
 */

public class PlayerChoice extends Variable implements BridgeConstants2
{
    
    public PlayerChoice(String name)
    {
        super(name);
    }
        
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * This is false when the board's strategy has no configuration.
	 */
	public boolean hasChoiceFor(Player board, ChoiceConvention choice)
    {
		
		String strategy = board.getSystemName();
		Configuration convention = board.getCurrentSystem().findConvention(strategy);
		if (convention == null) return false;
		
		return convention.hasSelectionValue(name, choice.getFullName()); 
    
	}
	
	/**
	 * Build the list of alternatives offered for the given item.
	 * 
	 */
	
	@Override
	public String[] buildLines(Ruleset ruleset, TextBlock item)
    {
        
        String[] params;

        switch(item.subject)
		{
	        // Subjects 1 and 2 both list the enabled variant names, and only 1 adds the help
	        // entries first. Subject 10 lists the choices of this variant. Any other subject gives
	        // an empty list.
	        case 1:
	            params = collectLines(ruleset, item, true);
		        break;
	        case 2:
	            params = collectLines(ruleset, item, false);
		        break;
	        case 10:
		        params = buildChoiceLines(ruleset, item);
		        break;
	        default:
		        params = EMPTY_STRINGS;
		        break;
		}
            
        return params;
		
	}
	
	private String[] collectLines(Ruleset ruleset, TextBlock item, boolean showHelpMe)
    {
	    
        Vector alternatives = new Vector();
        
        if (showHelpMe) 
        {
            PopupMenuOptions.addOptions(this, item, alternatives);
        }
        
        alternatives.addAll(ruleset.getEnabledVariantNames());
        
        return (String[])alternatives.toArray(new String[0]);
    
    }
     
    private String[] buildChoiceLines(Ruleset ruleset, TextBlock item)
    {
        
        Vector alternatives = new Vector();
	
        ChoiceSelection choiceList;
        
        choiceList = ruleset.findVariant(this.name);
		if (choiceList != null) 
		{
			alternatives.addAll(choiceList.choices);
        	// The rule's default text is added to the item, not to the returned list.
        	item.addAlternative(((IfRule)item.rule).getDefaultText());
		}
		
        return (String[])alternatives.toArray(new String[0]);
		
    }

	/**
     * Return the first choice of this variant, or "yes" if there is none.
	 * 
	 */

	@Override
	public String getDefaultOption(Ruleset ruleset, IfRule rule, Player board)
    {
		ChoiceSelection choiceList = ruleset.findVariant(name);
		if (choiceList != null && choiceList.choices.size() != 0)
		{
			return choiceList.choices.elementAt(0);
		}
		return "yes";
    }

	@Override
	public String[] getLines()
    {
		return ComparisonPhrases.isPhrases;
    }

	/**
     * Set the selection for this convention.
	 * 
	 */
	
	@Override
	public void handleAction(Player board)
    {
		
		//  Look up the configuration for this board's strategy. 
		String strategyName = board.getSystemName();
		Ruleset preferredBid = board.getCurrentSystem();
		Configuration config = preferredBid.findConvention(strategyName);
		
		if (config == null) 
		{
			ChoiceSelection variants = preferredBid.findVariant(name);
			if (variants != null)
			{
				// With no configuration, the variant's current choice is used. A missing variant
				// leaves status unchanged.
				this.status = variants.getChoice();
			}
		}
		else
		{
			//  Look up the value stored in the configuration for this convention.
			status = config.getSelectionValue(name);
			
			//  If no value is set, use the default.
			if (status == "not set")
			{
				ChoiceSelection variants = preferredBid.findVariant(name);
				if (variants != null)
				{
					status = variants.getChoice();
				}
			}
		}	
		// The variable is marked resolved even when no value could be found.
		resolved = true;	
	}
	
	/**
     * Return the precedence of this convention.
	 * 
	 */
 
	@Override
	public int getPriority() {return 1;}	
	
	/**
     * Apply the change described by the item.
	 * 
	 */
	
	@Override
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame editor,
 	 TextBlock item)
    {
		
		boolean result = false;
        
		switch(item.subject)
		{
	        case 1:
		        result = applyEnteredChoice(ruleset, item);
	            break;
	        case 2:
	            result = applyEnteredChoice(ruleset, item);
			    break;
	        case 10:
	            result = applyTypedValue(ruleset, item);
		        break;
		}
            
		return result;
		
	}
	
	private boolean applyEnteredChoice(Ruleset ruleset, TextBlock item)
    {
	
        ChoiceConvention rightOperand;
	
        // The variable is renamed to the chosen variant. The right operand is kept if the new
        // variant lists it, ignoring case, and is otherwise reset to the first choice.
        this.name = item.changeText;
		rightOperand = (ChoiceConvention)((IfRule)item.rule).getRightOperand();
		
		// A variant that is unknown or has no choices makes the code below throw.
		ChoiceSelection choiceList = ruleset.findVariant(this.name);
		for(int i=0; i<choiceList.choices.size(); ++i)
		{
			if (choiceList.choices.elementAt(i).equalsIgnoreCase(rightOperand.getFullName()))
			{
				return true;
			}
		}
		
		rightOperand.setText(choiceList.choices.elementAt(0));
		return true;
		
    }
	
	private boolean applyTypedValue(Ruleset ruleset, TextBlock item)
    {
	
        ChoiceConvention rightOperand;
	
        rightOperand = (ChoiceConvention)((IfRule)item.rule).getRightOperand();
		rightOperand.setText(item.changeText);
		return true;
		
    }

	/**
     * Parse the right side of the term.
	 * 
	 */
	
	@Override
	public Variable parseRightSide(ParseBlock style)
    {
        ChoiceConvention.parseSuitRule(style);
        // When advance returns false, the block the parser set is registered and returned in place
        // of the default parse.
        if (style.advance() == false)
        {
            BridgeGameMain.gameLog.addToActive(style.nextBlock);
            return style.nextBlock;
        }
        return super.parseRightSide(style);
	}
	
	/**
     * Check for a convention selection rule.
	 * 
	 * If the block is at its first word and its description names one of the
	 * ruleset's variants, skip the remaining words and set a new PlayerChoice
	 * for that variant as the next block.
	 * 
	 */
      
    public static void parseSuitRule(ParseBlock style)
    {

        Vector variants;
        ChoiceSelection selection;
          
        // A variant name is recognised only as the first word of a block.
        if (style.currWord != 0) return;

        variants = style.ruleset.getVariants();
        if (variants == null) return;                   
        for(int i=0; i<variants.size(); ++i)
        {
            selection = (ChoiceSelection)variants.elementAt(i);
            if (style.description.equalsIgnoreCase(selection.name))
            {                  
                // Setting the word index to the end makes the parser treat the whole description
                // as consumed.
                style.currWord = style.numWords;
                style.nextBlock = new PlayerChoice(selection.name);
				break;
            }
        }
		
    }

}
