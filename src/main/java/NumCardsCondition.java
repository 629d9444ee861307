/*
 * Rule condition whose value is the number of cards of one suit held by each of four seats, read
 * from either bidding (possible) or playing (discard) bounds and taken as held, left or dealt
 * cards. handleAction fills seatCounts and a comma-separated status. isValidIndexFor and
 * describeMismatch compare those stored counts with a parent CountCondition, so handleAction must
 * run first for a current result. The static parseSuitRule builds an instance from a phrase naming
 * state, location and suit. buildLines and applyChoice let an editor change any of the three, and
 * the name is rebuilt after each successful change.
 */
import java.util.Vector;

public class NumCardsCondition 
    extends Variable 
    implements BridgeConstants,
        DebugMenuConstants {
    	
    private boolean possibleCards;
    private String location;
    private HoldingsHandler source;
    /**
     * One count per seat, in the order handleAction walks the seats, refilled on every
     * handleAction call.
     */
    private int[] seatCounts;
    
	public NumCardsCondition(String conditionName, boolean countPossible, String cardLocation, HoldingsHandler handler) { 
	
        super(conditionName);
        possibleCards  =  countPossible;
        location  =  cardLocation;
        source  =  handler;
        seatCounts = new int[4];
    }
	
	/**
	 * Keeps name in step with the current state, location and suit; called after a successful
	 * match or edit.
	 */
	public void updateDescription() {    
	    if (possibleCards)
	        {
	    	name = "number of possible cards " + location + " in " + source.getFullName();
	        }
	    else
	    	{
	    	name = "number of discard cards " + location + " in " + source.getFullName();
	        }
    }
	
	public boolean isPossible() {    
	    return possibleCards;
	    }
	
	public String getStateName() {    
	    if (possibleCards)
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
		// Fails without touching the name when the suit source rejects the id; otherwise the name
		// is rebuilt.
		if (source.matches(id, rest) == false)
		 { 
		 return false;
		 }
	    updateDescription();
	    return true;
    }
			
	public BridgeHandView getTarget5() {    
	    return source.getParent();
    }
	
	@Override
	public String getSuitLabel() {    
	    return source.getFullName();
    }
					
	@Override
	public String[] buildLines(Ruleset lib, TextBlock tokens) {    
	    String[] output;
	
	    // who gets to choose?

	    Variable goal  =  tokens.getNextVariable(this);
	    // A following variable in the tokens takes over line building; only when there is none
	    // does this condition offer its own choices, chosen by tokens.subject: 1 for the
	    // possible/discard state, 2 for the location, anything else none.
	    if (goal != null)
	        {
	        output = goal.buildLines(lib, tokens);
	        }
	
	    // otherwise offer the choices for the edited field

	    else
	        {
	        switch (tokens.subject)
	            {
	        case 1:
	            output = getPossibleChoices(lib, tokens);
	            break;
	        case 2:
	            output = getLocationChoices(lib, tokens);
	            break;
	
	        default:
	            output = EMPTY_STRINGS;
	        	}
	        }
	
	    // finished

	    return output;
    }
	
	private String[] getPossibleChoices(
            Ruleset ruleset,
            TextBlock tokens) {    
    Vector results = new Vector();
    results.addElement("possible");
    results.addElement("discard");
    // Both states are always listed, and the current one is registered as the alternative.
    if (possibleCards)
        {
        tokens.addAlternative("possible");
        }
    else
    	{
    	tokens.addAlternative("discard");
        }

    // return output

    return (String[]) results.toArray(new String[0]);
}

    private String[] getLocationChoices(
            Ruleset ruleset,
            TextBlock tokens) {    
    Vector results = new Vector();
    results.addElement("held");
    results.addElement("left");
    results.addElement("dealt");
    // The current location is registered as stored, even if it is none of the three listed.
    tokens.addAlternative(location);

    // return output

    return (String[]) results.toArray(new String[0]);
}

	@Override
	public String getDefaultOption(
            Ruleset ownerRuleset,
            IfRule parentRule,
            Player currentPlayer) {    
	    // One open-ended entry per seat, in the same four-value comma-separated form that
	    // handleAction writes to status.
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

	public String describe(Player currentPlayer, IfRule rule) {    
	    // Recomputes the counts, so the returned status reflects currentPlayer at the time of the
	    // call.
	    handleAction(currentPlayer);
	    return status;
    }
		
	/**
	 * Grid row and column are unused; the counts are simply recomputed.
	 */
	public void evaluateAt(Player currentPlayer, int gridRow, int gridCol) {    
	    handleAction(currentPlayer);
		}
	
	@Override
    public void handleAction(Player currentPlayer) {    
	    // Status and counts are reset before any early return, so a missing view, bounds or suit
	    // holding leaves status "undecided" with all four counts at zero.
	    status = "undecided";
	    resolved = true;
	    seatCounts[0]  =  0;
	    seatCounts[1]  =  0;
	    seatCounts[2]  =  0;
	    seatCounts[3]  =  0;

	    // what is the argument?

	    source.handleAction(currentPlayer);
	    BridgeHandView realView = source.getParent();
	    if (realView  ==  null)
	        {
	        return;
	        }
	
	    // what about bounds in the current hand?
	
	    BridgeHand containers;
	
	    // The ini setting chooses actual or inferred bounds, and the possible flag then chooses
	    // bidding bounds over playing bounds; currentPlayer must be a BridgePlayer for these
	    // casts.
	    if (BridgeGameMain.iniSettings.boundsMode  ==  "actual")
	        {
	        if (possibleCards)
	            {
	            containers = ((BridgePlayer)currentPlayer)
	                    .getBiddingBounds();
	            }
	        else
	        	{
	        	containers = ((BridgePlayer)currentPlayer)
	                    .getPlayingBounds();
	            }
	        }
	    else
	        {
	        if (possibleCards)
	            {
	            containers = ((BridgePlayer)currentPlayer)
	                    .getBiddingInferredBounds();
	            }
	        else
	        	{
	        	containers = ((BridgePlayer)currentPlayer)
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
	    // Holdings are indexed by the view's countTricks value; a missing entry also ends with
	    // status "undecided".
	    if (scanHand  ==  null)
	        {
	        return;
	        }
	
	    int[] slots;
	    // held reads the play-order array and left reads owners directly; any other location,
	    // dealt included, reads owners and then has gameView adjust them for the suit.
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
	
	    String answer  =  "";
	    int countedSeat = currentPlayer.getTrickCount();
	    int findPosition;
	    // Three seats are counted in the loop and the fourth after it; findPosition is then 3, so
	    // all four counts are stored. Seats advance through ROTATION_MATRIX column 1 from the
	    // currentPlayer's own index, and slots hold countedSeat indices to compare with it.
	    for (findPosition = 0; findPosition < 3; findPosition ++)
	        {
	        // Only the first cardCount slots are examined; for example, cardCount 4 with slots [2,
	        // 0, 2, 1] and countedSeat 2 gives a count of 2.
	        int counter = 0;
	        int scanPosition = 0;
            while (scanPosition < scanHand.cardCount)
                {
                if (slots[scanPosition] == countedSeat)
                    {
                    counter ++;
                    }
                scanPosition ++;
                }
	        seatCounts[findPosition]  =  counter;
	        answer = answer + Integer.toString(counter) + ", ";
	        countedSeat = ROTATION_MATRIX[countedSeat][1];
	        }
	    int counter = 0;
        int scanPosition = 0;
        while (scanPosition < scanHand.cardCount)
            {
            if (slots[scanPosition] == countedSeat)
                {
                counter ++;
                }
            scanPosition ++;
            }
	    seatCounts[findPosition]  =  counter;
	    // The last count gets no trailing separator, so counts 2, 1, 0, 1 produce "2, 1, 0, 1".
	    answer  =  answer + Integer.toString(counter);

	    // done
	
	    status  =  answer.trim();
	}
	
	@Override
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame session, TextBlock tokens) {    
	
	    // who handles this choice

	    Variable goal  =  tokens.getNextVariable(this);
	    boolean overallResult;
	    // A following variable gets the first chance; if it declines, the change text is tried as
	    // a new suit phrase, and only when both fail, or when there is no following variable, does
	    // tokens.subject choose a state or location edit.
	    if (goal != null)
	        {
	        overallResult = goal.applyChoice(ruleset, session, tokens);
	        if (overallResult == false)
	            {
	            overallResult = resolveCardSet(
                        ruleset, 
                        tokens.changeText);
	            }
	        }
	    else
	    	{
	    	overallResult = false;
	        }

	    // what edit is this?

	    if (overallResult == false)
	        {
	        switch (tokens.subject)
	            {
	            case 1:
	                overallResult = setPossible(tokens.changeText);
	                break;
	            case 2:
	            	overallResult = setLocation(tokens.changeText);
	            	break;
	
	            default:
	            	overallResult = false;
	        	}
	        }
	    // The name is rebuilt only after a successful edit.
	    if (overallResult == true)
	        {
	        updateDescription();
	        }
	
	    // finished

	    return overallResult;
	}

	private boolean setPossible(String setting) {    
	    // Only the two exact settings are accepted; anything else returns false and leaves the
	    // state alone.
	    if (setting == "possible")
	        {
	        possibleCards  =  true;    
	        }
	    else if (setting == "discard")
	    	{
	    	possibleCards  =  false;    
	        }
	    else
	    	{
	    	return false;
	        }
	    return true;
    }
	
	private boolean setLocation(String setting) {    
	    // Always succeeds and stores the text as given; handleAction treats anything other than
	    // held or left the same as dealt.
	    location  =  setting;    
	    return true;
    }
	
	/**
	 * Translates the edited text using the ruleset's self and partner names, then parses it as a
	 * suit. An empty translation or a ValueToken result fails and leaves source unchanged.
	 * Otherwise source is replaced, and later counts and descriptions use the new suit.
	 */
	private boolean resolveCardSet(Ruleset ruleset, String input) {    
	
	    // translate

        String translation = PhraseTranslator.translatePhrase(
                input, 
                ruleset.options.selfName, 
                ruleset.options.partnerName);

	    // failed
	
	    if (translation == "")
	        {
	        return false;
	        }
	
	    // parse
	
	    Variable spot = NodeFactory.parseSuit(
	    		translation, 
	            ruleset, 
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
	    // startupStage is raised for the nested report and lowered afterwards; the source's class
	    // name is padded to 12 characters before its full name, and source must also be a Variable
	    // for the forwarded call.
	    BridgeGameMain.startupStage ++;
	    System.out.println(TextUtils.indent()
	            + TextUtils.padRight(source
	                    .getClass()
	                    .getName(), 12) + " "
	            + source.getFullName());
	    ((Variable) source).warnNoComponents();
	    BridgeGameMain.startupStage --;
    }

	@Override
    public boolean isValidIndexFor(Variable parent, int buttonIndex) {    
	
	    // parent must be a CountCondition. Each seat is checked in turn: kind 0 needs an exact
	    // count, -1 at most the index, 1 at least the index, and any other kind a count of 1 to 2
	    // when the index is 0, otherwise 1 to 3. The first failure stops the loop.
	    CountCondition upper  =  (CountCondition) parent;
	    boolean successFlag  =  true;
	    for (int position = 0; position < 4; position ++)
	        {
	        if (upper.kinds[position] == 0)
	            {
	            if (seatCounts[position] != upper.indices[position])
	                {
	                successFlag = false;
	                break;
	                }
	            else
	            	{
	            	continue;
	                }
	            }
	        if (upper.kinds[position] == -1)
	            {
	            if (seatCounts[position] > upper.indices[position])
	                {
	                successFlag = false;
	                break;
	                }
	            else
	            	{
	            	continue;
	                }
	            }
	        if (upper.kinds[position] == 1)
	            {
	            if (seatCounts[position] < upper.indices[position])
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
	
	        if (upper.indices[position] == 0)
	            {
	            if ((seatCounts[position]  ==  1) || (seatCounts[position]  ==  2))
	                {
	                continue;
	                }
	            successFlag = false;
	            break;
	            }
	
	        // default is to check for 1-3
	
	        if ((seatCounts[position]  ==  1) 
	                || (seatCounts[position]  ==  2)
	                || (seatCounts[position]  ==  3))
	            {
	            continue;
	            }
	        successFlag = false;
	        break;
	        }
	    // Button 0 answers true when every seat passes and button 3 when any seat fails; every
	    // other case is false. For example, kinds [1, 0, -1, 2], indices [3, 2, 4, 1] and counts
	    // [4, 2, 1, 3] all pass, so only button 0 is true.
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

    /**
     * Builds one line per failing seat from the stored counts, so handleAction must have run; side
     * selects the ROTATION_MATRIX row that maps each position to its seat name.
     */
    public String describeMismatch(CountCondition test, int side) {
	
	    // describe each mismatching count
	
	    String output = "";
	    for (int position = 0; position < 4; position ++)
	        {
	        int actual = ROTATION_MATRIX[side][position];
	        String menuName  =  ORDINAL_NAMES[position];    

	        String filler = "";    
		    // Kind 0 reports a count above or below the index, -1 only above, and 1 only below;
		    // other kinds are read through the token text, where "1-2" means a 1 to 2 range and
		    // anything else 1 to 3.
		    if (test.kinds[position] == 0)
		        {
		        if (seatCounts[position] < test
		                .indices[position])
		            {
		            filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " has "
		                    + seatCounts[position] + " < ";    
		            }
		        else if (seatCounts[position] > test.indices[position])
		        	{
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " has "
		                    + seatCounts[position] + " > ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
		    else if (test.kinds[position] == -1)
		        {
		        if (seatCounts[position] > test.indices[position])
		            {
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " has "
		                    + seatCounts[position] + " > ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
		    else if (test.kinds[position] == 1)
		        {
		        if (seatCounts[position] < test.indices[position])
		            {
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " has "
		                    + seatCounts[position] + " < ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
		    else if (test.tokens[position]  ==  "1-2")
		        {
		        if (seatCounts[position] < 1)
		            {
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " sah "
		                    + seatCounts[position] + " < ";    
		            }
		        else if (seatCounts[position] > 2)
		        	{
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " sah "
		                    + seatCounts[position] + " > ";    
		            }
		        else
		        	{
		        	continue;
		            }
		        }
		    else
		    	{
		        if (seatCounts[position] < 1)
		            {
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " sah "
		                    + seatCounts[position] + " < ";    
		            }
		        else if (seatCounts[position] > 3)
		        	{
		        	filler = "   "
		                    + SEAT_NAMES_COMPASS_PADDED[actual]
		                    + " " + menuName + " sah "
		                    + seatCounts[position] + " > ";    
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
		
		    int findPos = TextUtils.indexOfIgnoreCase(test.tokens[position],
		            countNamesZeroThirteen);
		    // The expected value is appended from the token: an exact count name as is, a minus
		    // name as "or less", a plus name as "or more", or a range name, where range index 0
		    // means 1 to 2; for example, a kind-0 seat holding 3 against a larger index ends "has
		    // 3 < " followed by the matching count name.
		    if (findPos > -1)
		        {
	    		output  =  output + countNamesZeroThirteen[findPos];
		        }
		    else
		        {
		        findPos = TextUtils.indexOfIgnoreCase(test.tokens[position], countNamesMinus);
		        if (findPos > -1)
		            {
		    		output  =  output
		                    + countNamesZeroThirteen[findPos] + " or less";    
		            }
		        else
		            {
		            findPos = TextUtils.indexOfIgnoreCase(test.tokens[position], countNamesPlus);
		            if (findPos > -1)
		                {
		        		output  =  output
		                        + countNamesZeroThirteen[findPos] + " or more";    
			            }
			        else
			            {
			            findPos = TextUtils.indexOfIgnoreCase(test.tokens[position], rangeNames);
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
	    // Lines are joined with newlines and, when there are any, the result ends with one more.
	    if (output  !=  "")
    		{
    		output  =  output + "\n";
    	    }
	
	    // finished
	
	    return output;
	    }
    
    @Override
    public Variable parseRightSide(ParseBlock blocks) {    
    	// CountCondition's parser runs on the blocks first; if the blocks can advance, parsing
    	// continues in the base class, otherwise nextBlock is logged as active and returned.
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
	    if (blocks.currWord != 0)
	        {
	        return;
	        }
	    // Six fixed words plus at least one suit word are needed, so anything shorter is left for
	    // other parsers; words 0, 1, 3 and 5 must be number, of, cards and in.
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
	    // The suit phrase starts at word 6, and the suit parsers are tried in a fixed order, each
	    // only while nextBlock is still null, so the first to succeed wins.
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
	    // The suit must use every remaining word, for example ending with currWord 8 when there
	    // are 8 words; otherwise currWord and nextBlock are reset so the blocks look unparsed to
	    // the next parser.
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
	                + mySource.getFullName();
	        }
	    else
	    	{
	    	mySide = "number of discard cards " + myLocation + " in "
	                + mySource.getFullName();
	        }
	    // The new condition is named in the same form updateDescription produces, and it replaces
	    // the parsed suit as nextBlock.
	    Variable output = new NumCardsCondition(mySide, isPossible, myLocation,
	            mySource);
	
	    // we can place the condition first
	
	    blocks.nextBlock  =  output;
	}
}
