import java.util.Vector;

/**
 * Condition "number of <possible|discard> cards <held|left|dealt> in <suit>", whose status is four
 * counts, one per seat, starting from the player.
 */
public class NumCardsCondition 
    extends Variable 
    implements BridgeConstants,
        DebugMenuConstants {
    	
    private boolean possible6;
    private String location;
    private HoldingsHandler source;
    private int[] counts3;
    
	public NumCardsCondition(String myName_0, boolean possible_0, String location_0, HoldingsHandler parent_0) { 
	
        super(myName_0);
        possible6  =  possible_0;
        location  =  location_0;
        source  =  parent_0;
        // One count per seat, filled by handleAction and read by isValidIndexFor and
        // describeMismatch.
        counts3 = new int[4];
    }
	
	public void updateDescription() {    
	    if (possible6)
	        {
	    	name = "number of possible cards " + location + " in " + source.getName2();
	        }
	    else
	    	{
	    	name = "number of discard cards " + location + " in " + source.getName2();
	        }
    }
	
	public boolean isPossible() {    
	    return possible6;
	    }
	
	public String getStateName() {    
	    if (possible6)
	        {
	        return "possible";
	        }
	    return "discard";
    }
	
	public String getLocation() {    
	    return location;
    }

	@Override
	public HoldingsHandler getComponent() {    
	    return source;
    }
		
	@Override
	public boolean isEnabled() {   
	    return source.isEnabled();   
	}
	
	@Override
	public boolean isSupported(String keyword) {    
	    return source.isSupported(keyword);   
    }
			
	@Override
	public boolean matches(String id, String rest) {    
		if (source.matches(id, rest) == false)
		 { 
		 return false;
		 }
	    // The name is rebuilt because the source suit's name may have changed after a match.
	    updateDescription();
	    return true;
    }
			
	public BridgeHandView getTarget5() {    
	    return source.getParent();
    }
	
	@Override
	public String getLabel3() {    
	    return source.getName2();
    }
					
	@Override
	public String[] buildLines(Ruleset lib, TextBlock tokenPtr_0) {    
	    String[] output;
	
	    // who gets to choose?

	    Variable goal  =  tokenPtr_0.getNextVariable(this);
	    if (goal != null)
	        {
	        output = goal.buildLines(lib, tokenPtr_0);
	        }
	
	    // otherwise offer the choices for the edited field

	    else
	        {
	        // Subject 1 edits the possible/discard word and 2 the location; any other subject
	        // offers no choices.
	        switch (tokenPtr_0.subject)
	            {
	        case 1:
	            output = getPossibleChoices(lib, tokenPtr_0);
	            break;
	        case 2:
	            output = getLocationChoices(lib, tokenPtr_0);
	            break;
	
	        default:
	            output = EMPTY_STRINGS;
	        	}
	        }
	
	    // finished

	    return output;
    }
	
	private String[] getPossibleChoices(
            Ruleset gameState_0,
            TextBlock modifier0) {    
    Vector results = new Vector();
    results.addElement("possible");
    results.addElement("discard");
    if (possible6)
        {
        // The current setting is marked as the alternative in use.
        modifier0.addAlternative("possible");
        }
    else
    	{
    	modifier0.addAlternative("discard");
        }

    // return output

    return (String[]) results.toArray(new String[0]);
}

    private String[] getLocationChoices(
            Ruleset gameState_0,
            TextBlock modifier0) {    
    Vector results = new Vector();
    results.addElement("held");
    results.addElement("left");
    results.addElement("dealt");
    modifier0.addAlternative(location);

    // return output

    return (String[]) results.toArray(new String[0]);
}

	@Override
	public String getDefaultOption(
            Ruleset ownerRuleset,
            IfRule parentRule,
            Player gamePtr_0) {    
	    // Default accepts any count, zero or more, for each of the four seats.
	    return "0+, 0+, 0+, 0+";
	    }
	
	@Override
	public String[] getSuggestionsAt(int gridColumn) {    
	    return isPhrases;
    }
	
	@Override
	public String[] getLines() {    
	    return isPhrases;
    }

	public String describe(Player gamePtr_0, IfRule ruleTarget_0) {    
	    handleAction(gamePtr_0);
	    return status;
    }
		
	public void evaluateAt(Player gamePtr_0, int gridRow, int gridCol) {    
	    handleAction(gamePtr_0);
		}
	
	@Override
    public void handleAction(Player gamePtr_0) {    
	    // Counts are reset first so an early return leaves status "undecided" with all counts
	    // zero.
	    status = "undecided";
	    resolved = true;
	    counts3[0]  =  0;
	    counts3[1]  =  0;
	    counts3[2]  =  0;
	    counts3[3]  =  0;

	    // what is the argument?

	    source.handleAction(gamePtr_0);
	    BridgeHandView realView = source.getParent();
	    if (realView  ==  null)
	        {
	        return;
	        }
	
	    // what about bounds in the current hand?
	
	    BridgeHand containers;
	
	    // Strings are compared by reference, so this branch is taken only when boundsMode is the
	    // same interned instance as the literal.
	    if (BridgeGameMain.iniSettings.boundsMode  ==  "actual")
	        {
	        if (possible6)
	            {
	            containers = ((BridgePlayer)gamePtr_0)
	                    .getBiddingBounds();
	            }
	        else
	        	{
	        	containers = ((BridgePlayer)gamePtr_0)
	                    .getPlayingBounds();
	            }
	        }
	    else
	        {
	        if (possible6)
	            {
	            containers = ((BridgePlayer)gamePtr_0)
	                    .getBiddingInferredBounds();
	            }
	        else
	        	{
	        	containers = ((BridgePlayer)gamePtr_0)
	                    .getPlayingInferredBounds();
	            }
	        }
	    if (containers  ==  null)
	        {
	        return;
	        }
	
	    // we know enough to fill in the details now
	
	    SuitState scanHand
	    	= containers.suitHoldings[realView.countTricks()];
	    if (scanHand  ==  null)
	        {
	        return;
	        }
	
	    int[] slots;
	    if (location  ==  "held")
	        {
	        slots = scanHand.copyPlayOrder();
	        }
	    else if (location  ==  "left")
	        {
	        slots = scanHand.copyOwners();
	        }
	    else
	    	{
	    	slots =  scanHand.copyOwners();
	        BridgeGameMain.gameView.adjustForSuit(
                    slots, 
                    realView.countTricks());    
	        }

	    // how many in each direction
	
	    String answer3  =  "";
	    int compare3 = gamePtr_0.getTrickCount();
	    int findPosition;
	    // Three seats are counted in the loop and the fourth after it; findPosition is then 3, so
	    // all four counts are stored. Seats advance through ROTATION_MATRIX column 1 from the
	    // player's own index, and slots hold seat indices to compare with it.
	    for (findPosition = 0; findPosition < 3; findPosition ++)
	        {
	        int counter = 0;
	        int scanPosition = 0;
            while (scanPosition < scanHand.cardCount)
                {
                if (slots[scanPosition] == compare3)
                    {
                    counter ++;
                    }
                scanPosition ++;
                }
	        counts3[findPosition]  =  counter;
	        // For counts 3, 2, 5, 3 the status reads "3, 2, 5, 3".
	        answer3 = answer3 + Integer.toString(counter) + ", ";
	        compare3 = ROTATION_MATRIX[compare3][1];
	        }
	    int counter = 0;
        int scanPosition = 0;
        while (scanPosition < scanHand.cardCount)
            {
            if (slots[scanPosition] == compare3)
                {
                counter ++;
                }
            scanPosition ++;
            }
	    counts3[findPosition]  =  counter;
	    answer3  =  answer3 + Integer.toString(counter);

	    // done
	
	    status  =  answer3.trim();
	}
	
	@Override
	public boolean applyChoice(Ruleset gameState_0, EditSessionFrame owner_0, TextBlock modifier0) {    
	
	    // who handles this choice

	    Variable goal  =  modifier0.getNextVariable(this);
	    boolean overallResult;
	    if (goal != null)
	        {
	        overallResult = goal.applyChoice(gameState_0, owner_0, modifier0);
	        if (overallResult == false)
	            {
	            // When the next variable declines the text, it is tried as a new suit for this
	            // condition.
	            overallResult = resolveCardSet(
                        gameState_0, 
                        modifier0.changeText);
	            }
	        }
	    else
	    	{
	    	overallResult = false;
	        }

	    // what edit is this?

	    if (overallResult == false)
	        {
	        switch (modifier0.subject)
	            {
	            case 1:
	                overallResult = setPossible(modifier0.changeText);
	                break;
	            case 2:
	            	overallResult = setLocation(modifier0.changeText);
	            	break;
	
	            default:
	            	overallResult = false;
	        	}
	        }
	    if (overallResult == true)
	        {
	        updateDescription();
	        }
	
	    // finished

	    return overallResult;
	}

	private boolean setPossible(String setting) {    
	    // Reference comparison: only the interned words offered by getPossibleChoices are
	    // accepted.
	    if (setting == "possible")
	        {
	        possible6  =  true;    
	        }
	    else if (setting == "discard")
	    	{
	    	possible6  =  false;    
	        }
	    else
	    	{
	    	return false;
	        }
	    return true;
    }
	
	private boolean setLocation(String setting) {    
	    // Any text is accepted as the location without a check.
	    location  =  setting;    
	    return true;
    }
	
	private boolean resolveCardSet(Ruleset gameState_0, String input) {    
	
	    // translate

        String translation = PhraseTranslator.translatePhrase(
                input, 
                gameState_0.options.selfName, 
                gameState_0.options.partnerName);

	    // failed
	
	    if (translation == "")
	        {
	        return false;
	        }
	
	    // parse
	
	    Variable spot = NodeFactory.parseSuit(
	    		translation, 
	            gameState_0, 
	            true);

	    // failed
	
	    if ((spot instanceof ValueToken) == true)
	        {
	        return false;
	        }
	
	    // finished
	
	    source  =  (HoldingsHandler) spot;
	    return true;
    }
	
	@Override
	public void warnNoComponents() {    
	    // Stage raised around the nested report so the source's warnings print one level deeper.
	    BridgeGameMain.startupStage ++;
	    System.out.println(TextUtils.indent()
	            + TextUtils.padRight(source
	                    .getClass()
	                    .getName(), 12) + " "
	            + source.getName2());
	    ((Variable) source).warnNoComponents();
	    BridgeGameMain.startupStage --;
    }

	/**
	 * kinds 0 requires an exact count, -1 at most and 1 at least the index; other kinds use index
	 * 0 for 1 to 2 cards and anything else for 1 to 3. Button 0 is valid when all four seats pass,
	 * button 3 when any fails.
	 */
	@Override
    public boolean isValidIndexFor(Variable parent_0, int buttonIndex) {    
	
	    CountCondition upper  =  (CountCondition) parent_0;
	    boolean successFlag  =  true;
	    for (int demon = 0; demon < 4; demon ++)
	        {
	        if (upper.kinds[demon] == 0)
	            {
	            if (counts3[demon] != upper.indices[demon])
	                {
	                successFlag = false;
	                break;
	                }
	            else
	            	{
	            	continue;
	                }
	            }
	        if (upper.kinds[demon] == -1)
	            {
	            if (counts3[demon] > upper.indices[demon])
	                {
	                successFlag = false;
	                break;
	                }
	            else
	            	{
	            	continue;
	                }
	            }
	        if (upper.kinds[demon] == 1)
	            {
	            if (counts3[demon] < upper.indices[demon])
	                {
	                successFlag = false;
	                break;
	                }
	            else
	            	{
	            	continue;
	                }
	            }
	
	        // checking for 1-2 or 1-3
	
	        if (upper.indices[demon] == 0)
	            {
	            if ((counts3[demon]  ==  1) || (counts3[demon]  ==  2))
	                {
	                continue;
	                }
	            successFlag = false;
	            break;
	            }
	
	        // default is to check for 1-3
	
	        if ((counts3[demon]  ==  1) 
	                || (counts3[demon]  ==  2)
	                || (counts3[demon]  ==  3))
	            {
	            continue;
	            }
	        successFlag = false;
	        break;
	        }
	    if (successFlag && buttonIndex == 0)
	        {
	        return true;
	        }
	    if ((successFlag == false) && buttonIndex == 3)
	        {
	        return true;
	        }
	
	    // we did not find a match yet
	
	    return false;
    }

    public String describeMismatch(CountCondition test, int side) {
	
	    // describe each mismatching count
	
	    String output = "";
	    for (int demon = 0; demon < 4; demon ++)
	        {
	        // Seat name follows rotation from side, while counts stay in player-relative order.
	        int actual = ROTATION_MATRIX[side][demon];
	        String menuName  =  ORDINAL_NAMES[demon];    

	        String filler = "";    
		    if (test.kinds[demon] == 0)
		        {
		        if (counts3[demon] < test
		                .indices[demon])
		            {
		            filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " has "
		                    + counts3[demon] + " < ";    
		            }
		        else if (counts3[demon] > test.indices[demon])
		        	{
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " has "
		                    + counts3[demon] + " > ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
		    else if (test.kinds[demon] == -1)
		        {
		        if (counts3[demon] > test.indices[demon])
		            {
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " has "
		                    + counts3[demon] + " > ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
		    else if (test.kinds[demon] == 1)
		        {
		        if (counts3[demon] < test.indices[demon])
		            {
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " has "
		                    + counts3[demon] + " < ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
		    else if (test.tokens[demon]  ==  "1-2")
		        {
		        if (counts3[demon] < 1)
		            {
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " sah "
		                    + counts3[demon] + " < ";    
		            }
		        else if (counts3[demon] > 2)
		        	{
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " sah "
		                    + counts3[demon] + " > ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
		    else
		    	{
		        if (counts3[demon] < 1)
		            {
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " sah "
		                    + counts3[demon] + " < ";    
		            }
		        else if (counts3[demon] > 3)
		        	{
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " sah "
		                    + counts3[demon] + " > ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
	
		    // finished
		
		    if (filler  ==  "")
    	    	{
    	    	continue;
    	        }
		    if (output  ==  "")
	    		{
	    		output  =  filler;
	    	    }
	    	else
	    		{
	    		output = output  + "\n" + filler;
	    	    }
	
		    // why was it wrong?
		
		    int findPos = TextUtils.indexOfIgnoreCase(test.tokens[demon],
		            countNamesZeroThirteen);
		    if (findPos > -1)
		        {
	    		output  =  output + countNamesZeroThirteen[findPos];
		        }
		    else
		        {
		        findPos = TextUtils.indexOfIgnoreCase(test.tokens[demon], countNamesMinus);
		        if (findPos > -1)
		            {
		    		output  =  output
		                    + countNamesZeroThirteen[findPos] + " or less";    
		            }
		        else
		            {
		            findPos = TextUtils.indexOfIgnoreCase(test.tokens[demon], countNamesPlus);
		            if (findPos > -1)
		                {
		        		output  =  output
		                        + countNamesZeroThirteen[findPos] + " or more";    
			            }
			        else
			            {
			            findPos = TextUtils.indexOfIgnoreCase(test.tokens[demon], rangeNames);
			            if (findPos > -1)
			                {
			                if (findPos  ==  0)
			                    {
			        			output  =  output + "1 to 2";    
			                	}
			                else
			                	{
			        			output  =  output + "1 to 3";    
			                    }
			                }
			            }
		            }
		        }
	        }
	    // A non-empty report always ends with a newline so reports for several sides can be
	    // joined.
	    if (output  !=  "")
    		{
    		output  =  output + "\n";
    	    }
	
	    // finished
	
	    return output;
	    }
    
    @Override
    public Variable parseRightSide(ParseBlock blocks) {    
    	CountCondition.parseSuitRule(blocks);
        if (blocks.advance() == true)
	        {
	        return super.parseRightSide(blocks);
	        }
	    BridgeGameMain.gameLog.addToActive(blocks.nextBlock);
	    return blocks.nextBlock;
    }
    
    // parse "number of <possible|discard> cards <held|left|dealt> in <suit>"
    
	public static void parseSuitRule(ParseBlock blocks) {    
	    // Only a phrase starting at the first word is parsed, and it needs at least seven words:
	    // six fixed words and a suit.
	    if (blocks.currWord != 0)
	        {
	        return;
	        }
	    if (blocks.remainingWords() < 7)
	        {
	        return;
	        }
	    if (((blocks.words[blocks.currWord] != "number") 
                || (blocks.words[blocks.currWord + 1] != "of")) 
                    || (blocks.words[blocks.currWord + 3] != "cards")
                        || (blocks.words[blocks.currWord + 5] != "in"))
	        {
	        return;
	        }
    
		// which state
	    
	    boolean isPossible;
	    if (blocks.words[blocks.currWord + 2] == "possible")
	        {
	        isPossible = true;
	        }
	    else if (blocks.words[blocks.currWord + 2]  ==  "discard")
	    	{
	    	isPossible = false;
	        }
	    else
	    	{
	    	return;
	        }
	    
	    // which location
	    
	    String myLocation;
	    if (blocks.words[blocks.currWord + 4] == "held")
	        {
	        myLocation = "held";
	        }
	    else if (blocks.words[blocks.currWord + 4] == "left")
	    	{
	    	myLocation = "left";
	        }
	    else if (blocks.words[blocks.currWord + 4] == "dealt")
	    	{
	    	myLocation = "dealt";
	        }
	    else
	    	{
	    	return;
	        }
	    
	   /// set current position
	   
	    blocks.currWord  =  6;
	
	    // try to parse this
	
	    SuitBid3.parseSuitRule(blocks);
	    if (blocks.nextBlock == null)
	        {
	        NamedSuit.parseSuitRule(blocks);
	        }
	    if (blocks.nextBlock == null)
	        {
	        SuitReference.parseSuitRule(blocks);
	        }
	    if (blocks.nextBlock == null)
	        {
	        BeatRule.parseSuitRule(blocks);
	        }
	    if (blocks.nextBlock == null)
	        {
	        SuitPreference.parseSuitRule(blocks);
	        }
	    // The suit must use every remaining word; otherwise the position and result are reset so
	    // other parsers start clean.
	    if ((blocks.nextBlock == null) 
	    		|| (blocks.currWord != blocks.numWords))
	        {
	    	blocks.currWord = 0;
	    	blocks.nextBlock  =  null;
	        return;
	        }
	    HoldingsHandler mySource = (HoldingsHandler) blocks.nextBlock;
	    
	    // encapsulate 
	    
	    String mySide;
	    if (isPossible)
	        {
	        mySide = "number of possible cards " + myLocation + " in "
	                + mySource.getName2();
	        }
	    else
	    	{
	    	mySide = "number of discard cards " + myLocation + " in "
	                + mySource.getName2();
	        }
	    Variable output = new NumCardsCondition(mySide, isPossible, myLocation,
	            mySource);
	
	    // we can place the condition first
	
	    blocks.nextBlock  =  output;
	}
}
