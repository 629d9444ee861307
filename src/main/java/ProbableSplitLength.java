/*
 * Models a rule term of the form "length <role> dealt in <suit source> assuming max|min probable
 * split". The static parseSuitRule builds an instance from that word sequence, formatEntry and
 * describeIs render it as English, and buildLines, collectNames and applyChoice support menu
 * editing of its role, source and assumption. At play time handleAction sends a BridgePlayer to
 * resolve, which lets the source and the role designation resolve first; computeSplit then builds
 * a Hand for the chosen pair of players, splits its length with the max or min table and records
 * the split, and the Hand's opening bid becomes the status. cachedResult is shared state: resolve
 * and getParentFor overwrite it, and getParent returns whatever was stored last.
 */
import java.util.Vector;

public class ProbableSplitLength extends LengthExpression
                                 implements    HoldingsHandler
{
	/**
	 * Serves two purposes: collectNames offers these six entries as role choices, and
	 * parseSuitRule rejects any parsed designation whose full name is not among them.
	 */
	private static final String[] ROLES =
	    { "partner",
	      "left opponent",		          
	      "right opponent",		          
	      "declarer",
	      "left defender",
	      "right defender"};

	/**
	 * Parsing only yields "max" or "min", and computeSplit uses the min table for any value other
	 * than "max"; setAssumption stores whatever menu text it is given.
	 */
	private String            assumption;

	private BridgePlayer partnerPlayer;
    private BridgePlayer opponentPlayer;
	/**
	 * Holds "len1-len2" from the latest computeSplit that got past its early returns; it reads
	 * "not set" until then and keeps its previous value when a later call returns early.
	 */
	public String         splitText;
	
	
    public ProbableSplitLength (String                 name,
                          		PlayerDesignation   suit,
                          		HoldingsHandler     source,
                          		String              assumption){
		super (name, suit, source);
		this.assumption = assumption;
		this.splitText = "not set";
    }

    
	@Override
	public void updateDescription(){
        // Rebuilds the name in the same word order that parseSuitRule accepts, so the description
        // can be parsed back after an edit to the role, source or assumption.
        this.name = "length " + 
                    this.playerDesignation.getFullName() +
                    " dealt in " +
                    this.source.getFullName()+
                    " assuming " +
                    this.assumption + 
                    " probable split" ;
	}

	
	@Override
	public String formatEntry (BridgePlayer player,         // display rule in edit mode
	                           String        operator,
	                           String        rightPhrase,
	                           IfRule         rule){
        // body is the tail of the name from word 3 on, as TextUtils splits it; with a null
        // operator it is the whole entry text.
        String        body = TextUtils.getWordsFrom(this.name,3);
        String        leftPhrase;
        int           code;
        
        if (operator == null){
            return body;
        }
        // A leading possessive is dropped here because both branches below prepend the player's
        // possessive themselves, which would otherwise double it.
        if (TextUtils.getWord(body,1).equalsIgnoreCase(player.getSelfPossessive())){
            body = TextUtils.getWordsFrom(body,2);
        }
        // A numeric right side gives "<long name> <alias> <comparison> <number> <suit or cards>";
        // any other right side is treated as a second body and both sides are phrased as "the
        // length of ...".
        if (Counters.isInteger(rightPhrase)){
            leftPhrase = player.getSelfLongName() + " " + player.getSelfAlias() +" ";
            // code is the operator's index among the phrase arrays; the case comments give each
            // symbol, and the default case adds no comparison words.
            code = TextUtils.indexOfIdentity(operator,symbolPhrases,
                                                      symbolAndWordPhrases);
            switch(code) {
            case 0:                                          // =
                                          leftPhrase += rightPhrase;
                                          break;
            case 1:                                          // !=
                                          leftPhrase += "is not equal to " + rightPhrase; 
                                          break;
            case 2:                                          // <
                                          leftPhrase += "less than " + rightPhrase; 
                                          break;
            case 3:                                          // <=
                                          leftPhrase += rightPhrase + " or less"; 
                                          break;
            case 4:                                          // >
                                          leftPhrase += "more than " + rightPhrase;
                                          break;
            case 5:                                          // >=
                                          leftPhrase += rightPhrase + " or more";
                                          break;
            default:
                                          break;
            }
            // The primary suit name is used only for the count "1" with =, != or <=, for example
            // "1 or less"; "less than 1", "more than 1" and every other count take the alternate
            // name.
            if (BridgeBidUtil.isSuitName(body)){
                if (rightPhrase.equals("1") &&
                    (code == 0    ||
                     code == 1 ||
                     code == 3)){
                    leftPhrase += " "+ BridgeBidUtil.toPrimaryName(body);
                }
                else{
                    leftPhrase += " "+ BridgeBidUtil.toAlternateName(body); // spell out suit as word
                }
            }
            else{
                leftPhrase += " cards in " +                    // presumably NT
                                player.getSelfPossessive() +
                                " " +
                                body;
            }
        }
        else{
            // Here rightPhrase is itself a suit text, so both operands become "the length of
            // <possessive> ..."; the <= and >= cases join them without "is".
            leftPhrase = "the length of " 
                            + player.getSelfPossessive() 
                            + " "
                            + body;
            body = "the length of " 
                    + player.getSelfPossessive() 
                    + " "
                    + rightPhrase;
            code = TextUtils.indexOfIdentity(operator,symbolPhrases,
                                                      symbolAndWordPhrases);
            switch(code) {
            case 0:                                          // =
                                          leftPhrase += " is equal to " + body; 
                                          break;
            case 1:                                          // !=
                                          leftPhrase += " is not equal to " + body; 
                                          break;
            case 2:                                          // <
                                          leftPhrase += " is less than " + body; 
                                          break;
            case 3:                                          // <=
                                          leftPhrase += " " + body +" or less"; 
                                          break;
            case 4:                                          // >
                                          leftPhrase += " is more than " + body;
                                          break;
            case 5:                                          // >=
                                          leftPhrase += " " + body +" or more";
                                          break;
            default:                                         // not found
                                          break;
            }
        }
        
		return leftPhrase;										
	}

	
	@Override
	public String describeIs (BridgePlayer player,
                              IfRule       rule){		
	    String     text = "";
	    String     suitName = TextUtils.getWordsFrom(this.name,3);
	    // statusText is this term's status for the player, inserted into the sentence below as the
	    // value.
	    String     statusText = this.resolveStatus(player);
	    String     isOrNot = " is ";
	    String     otherText;
	    Variable   other = rule.getRightOperand();
	    
	    // A rule comparing the term with itself has no second operand to describe.
	    if (this == other){
	        otherText = "";
	    }
	    else if (other instanceof LengthExpression) {
	        otherText = other.describeIs(player,rule);
	        if (!rule.isDefined()){
	            isOrNot = " is not ";
	        }
	    }
	    else{	    
	        otherText = "";
	        // Only a NamedSuit source gets this direct "<name> <alias> <status> cards in
	        // <possessive> <suit>" sentence; other sources leave text empty and fall through to
	        // the generic form.
	        if (this.source instanceof NamedSuit){                  // produces "x cards in his suit"
	            text = player.getSelfLongName() 
	                        +" " + player.getSelfAlias() +" "
	                        + statusText 
	                        +" cards in " 
	                        + player.getSelfPossessive() 
	                        +" " 
	                        + suitName;
	        }
	    }
	    // Generic form: with a non-length right operand and no NamedSuit source the result is "the
	    // length of <possessive> <suit> is <status>".
	    if (text == ""){
	        if (this.source instanceof NamedSuit){
                text = "the length " + player.getSelfLongName() + " have in" + " " + suitName;
            }
            else{
                text = "the length of " + player.getSelfPossessive() + " " + suitName;
            }
	
	        // For a self-comparison the status is appended only when the rule is undefined.
	        if (this == other){
	            if (!rule.isDefined()){
	                text += ", " + statusText;
	            }
	        }
	        else if (otherText == ""){
    	        text += isOrNot + statusText;
    	    }
    	    else{
    	        text += ", " + statusText + ", " + isOrNot + otherText;
    	    }
	    }
	    
	    return text;
	}
	
	
	// control on TextBlock if subject == 28 or subject ==29
	@Override
	public String[] buildLines (Ruleset   ruleset,
	                            TextBlock parent){
	    String[]     lines;
	    // A following variable in the TextBlock supplies the lines if present, so a nested
	    // descriptor is edited before this term.
	    Variable     child = parent.getNextVariable(this);
	    
	    if (child != null){
	        lines = child.buildLines(ruleset,parent);
	    }
	    else{
	        // Subject 1 offers the assumptions, subjects 28 and 29 list names with or without the
	        // popup key options, and any other subject yields an empty list.
	        switch(parent.subject){ 
	        case 1:
	                                              lines = this.getAssumptions(parent);
	                                              break;
	        case 28: 
	                                              lines = collectNames(ruleset,parent,true);
	                                              break;
	        case 29:
	                                              lines = collectNames(ruleset,parent,false);
	                                              break;
	        default:                              lines = EMPTY_STRINGS;
	        }
	    }
    	
		return lines;
	}


	// helper for buildLines()
	@Override
	protected String[] collectNames (Ruleset   ruleset,
	                                 TextBlock parent,
	                                 boolean   includeKey) {
    	Vector<String>     lines = new Vector<String>();
    	Variable           rule;
    	Variable           right;
    	
    	// Key options are added only when includeKey is true, which buildLines passes for subject
    	// 28.
    	if (includeKey){
	      	PopupMenuOptions.addOptions(this,parent,lines);
    	}

    	for (int i = 0; i < ROLES.length; i++){
        	lines.addElement(ROLES[i]);	                 // player or declarer,opponent,defender
    	}
    	// On the right side of a condition, "a number" is offered for NamedTerm and LengthPhrase
    	// option types, and "a counter" only for NamedTerm.
    	if (parent.isRightCondition()){
    	    rule = ((IfRule)parent.rule).getOptionType();
    	    if      (rule instanceof NamedTerm    ||
    	             rule instanceof LengthPhrase  ){		// named number
    	        lines.addElement("a number");			  
    	        if (rule instanceof NamedTerm  ){
    	            lines.addElement("a counter");		 
    	        }
    	    }
    	}
    	else if (parent.isRightQualifier()){
    	    // A right qualifier whose operand is a NamedTerm gets number, counter and implied
    	    // length; the last two choices are added only while the ruleset is playing.
    	    right = ((SetOperation)parent.rule).getRightOperand();
    	    if (right instanceof NamedTerm){
                lines.addElement("a number");
                lines.addElement("a counter");
                lines.addElement("the length someone implied in a suit");			
                if (ruleset.isPlaying()){
                    lines.addElement ("probable suit length dealt");			
                    lines.addElement ("number of cards played from a suit");			
                }
            }    
    	}
       
	    return lines.toArray(new String[0]);
	}
	
	
	/**
	 * Always offers "max" and "min", and registers the current assumption with the parent as an
	 * alternative.
	 */
	private String[] getAssumptions (TextBlock parent){
	    String[] lines = new String[2];
        
        lines[0] = "max";
        lines[1] = "min";
        parent.addAlternative (this.assumption);
            
    	return lines;
	}
	

	@Override
	public String[] getLines() {
	    // The same operator phrase array that formatEntry searches with indexOfIdentity.
	    return symbolAndWordPhrases;
	}

	
	@Override
	public PlayerDesignation getSuit(){
	    return this.playerDesignation;
	}
	
	@Override
	public BridgeHandView getParent() {
        // Returns the last cached view, which is null before any resolve and after a computeSplit
        // that returned early.
        return this.cachedResult;
    }

	@Override
	public BridgeHandView getParentFor(Resolver resolver){
	    // Replaces cachedResult with the source's own view rather than a split Hand, so getParent
	    // returns that view until the next resolve.
	    this.source.handleAction(resolver);
		this.cachedResult = this.source.getParent();			        // may be null
    	return this.cachedResult;
    }
	
	@Override
    public HoldingsHandler getComponent(){
        return this.source;
    }
	
	@Override
	public String getKey(){
	    return this.source.getKey();
	}
	
	@Override
    public String getSuitLabel(){
        return this.source.getSuitLabel();
    }

	public String getAssumption() {
	    return this.assumption;
    }
	
	
	@Override
	public void handleAction (Player resolver){
        
        // A BridgePlayer gets the full split computation; any other Player goes through the
        // Resolver overload.
        if (resolver instanceof BridgePlayer){
            this.resolve((BridgePlayer)resolver);
        }
        else{
	        this.resolve((Resolver)resolver);
        }
	}

	
	@Override
	public void resolve(BridgePlayer player){
	    // Before the game view is ready the term resolves to "0" without touching the source,
	    // designation or cache.
	    if(! BridgeGameMain.gameView.isReady()){                          // game view not defined yet
	        this.status = "0";
	        this.resolved = true;
	        return;
	    }
	    // Clearing first means that an early return inside computeSplit leaves null here, giving
	    // status "0" instead of a stale hand.
	    this.cachedResult = null;
		// Source and designation resolve first because computeSplit reads the designation's full
		// name and the source's parent view.
		this.source.handleAction(player);
		this.playerDesignation.handleAction (player);
		this.computeSplit(this.playerDesignation.getFullName(),player);
		if(this.cachedResult == null){
		    this.status = "0";
		}		
		else{
		    this.status = this.cachedResult.getOpeningBid();
		}
		this.resolved = true;
	}

	
	@Override
	public void resolve (Resolver resolver){
	    // Only sets the status to "0"; it neither computes a split nor marks the term resolved.
	    this.status = "0";
    }

	
	/**
	 * Builds a Hand with the split-off part of the suit held by the friend/opponent pair and
	 * records the split in splitText. It returns early, leaving cachedResult null, when the requested
	 * role does not fit the player's seat or the source has no view.
	 */
	private void computeSplit(String       requestType,
			                  BridgePlayer player){
	    BridgePlayer   friend;
	    BridgePlayer   opponent;
	    BridgeHandView view;
	    int            key;
	    int            len;
	    int            len1;
	    int            len2;
	    
	    // When the player is declarer or dummy, the pair is the player's left and right opponents,
	    // and a "declarer" request stops here; every other role continues.
	    if (player == BridgeGameMain.gameView.getDeclarer() ||
	            player == BridgeGameMain.gameView.getDummy()  ){
            if (requestType == "declarer"){ // partner of declarer==dummy
                return;
            }
	        friend   = player.getLeftOpponent();  			// left defender
	        opponent = player.getRightOpponent();			
	    }
	    else{ // non declarer
            // A defender accepts only the "partner" and "declarer" roles, and the pair is then the
            // partner and the declarer.
            if (requestType != "partner"      &&
                requestType != "declarer"     ){
	            return;
	        }
	        friend   = player.getPartner();			
	        opponent = BridgeGameMain.gameView.getDeclarer();				
	    }   
	    
	    view = this.source.getParent();	    
	    if (view == null) {
	        return;
	    }
	    // The same key both constructs the Hand and selects the suit taken from each of the two
	    // players.
	    key = view.countTricks(); 
	    this.cachedResult = new Hand(key);
	    
	    // Both players' holdings in that suit are passed the new Hand before its length is read,
	    // so len depends on these two calls.
	    friend.getSuit(key).removeListener ((Hand)this.cachedResult);
	    opponent.getSuit(key).removeListener ((Hand)this.cachedResult);  
	    len = this.cachedResult.length();
	    
	    // "max" gives the first share from maxForLength; any other assumption uses minForLength.
	    if (this.assumption == "max"){
	        len1 = this. maxForLength(len);
	    }
	    else{
	        len1 = this.minForLength(len);
	    }
	    // Worked example: len 7 under "max" gives len1 4 and len2 3, so splitText is "4-3". Under
	    // "min" it gives len1 3 and len2 4, so splitText is "3-4".
	    len2 = len - len1;
	    
	    this.splitText = Integer.toString(len1)+"-"+Integer.toString(len2); 
	    
	    // finish is called once per card of the second share, so a second share of 0 makes no
	    // call.
	    for (int i = 0; i < len2; i++){
	        this.cachedResult.finish();
	    }
	}


	/**
	 * Maps a length to the first share under "max": for 4 it returns 3, giving "3-1", and for 5 it
	 * returns 3, giving "3-2". Lengths outside 1 to 13 return 0, so the split becomes "0-len".
	 */
	private int maxForLength (int len){
	    
	    switch(len){
	    case 1:     return 1;
	    case 2:     return 1;
	    case 3:     return 2;
	    case 4:     return 3;
	    case 5:     return 3;
	    case 6:     return 4;
	    case 7:     return 4;
	    case 8:     return 5;
	    case 9:     return 5;
	    case 10:    return 6;
	    case 11:    return 6;
	    case 12:    return 7;
	    case 13:    return 7;
	    default:    return 0;
	    }	    
	}

	
	/**
	 * Maps a length to the first share under "min": for 4 it returns 1, giving "1-3", and for 1 it
	 * returns 0, giving "0-1". Lengths outside 1 to 13 also return 0.
	 */
	private int minForLength (int len){
	    
        switch(len){
        case 1:     return 0;
        case 2:     return 1;
        case 3:     return 1;
        case 4:     return 1;
        case 5:     return 2;
        case 6:     return 2;
        case 7:     return 3;
        case 8:     return 3;
        case 9:     return 4;
        case 10:    return 4;
        case 11:    return 5;
        case 12:    return 5;
        case 13:    return 6;                    
	    default:    return 0;
	    } 
	    
	}
	
	
	/**
	 * Body, status, target and emptiness all come from the source holdings, not from the computed
	 * split.
	 */
	@Override
	public String getBody(){
	    return this.source.getBody();
	}


	@Override
	public String getStatus(BridgePlayer player) {
	    return this.source.getStatus(player);
	}


	@Override
	public Player getTarget(){
	    return this.source.getTarget();
	}

	
	@Override
	public boolean isEmpty2(){
	    return this.source.isEmpty2();
	}


	@Override
	public boolean applyChoice(Ruleset        ruleset,
	                           EditSessionFrame frame,
	                           TextBlock      parent) {
	    // A following variable gets the choice first; if it rejects the choice, the change text is
	    // tried as a new source.
	    Variable    child = parent.getNextVariable(this);
	    boolean     applied;
	    
	    if (child != null) {
	        applied = child.applyChoice(ruleset,frame,parent);  // try to apply to suit descriptor
	        if (!applied) {
	            applied = this.resolveSource(ruleset,parent.changeText);	// apply to source
	        }
	    }
	    else {
	        applied = false;
	    }
	    if (!applied) {
	        // Without a successful apply, subject 1 sets the assumption and subjects 28 and 29
	        // replace the role designation.
	        switch (parent.subject){  
            case 1:
                                                applied = this.setAssumption(parent.changeText);
                                                break;
            case 28:
                                                applied = this.resolveSuit(ruleset,parent.changeText);
                                                break;
            case 29:      
                                                applied = this.resolveSuit(ruleset,parent.changeText);
                                                break;     
            default:
                                                applied = false;
                                                break;
            }
	    }
	    // The description is rebuilt only on success, so the name keeps matching the fields.
	    if (applied) {
            this.updateDescription();
	    }
	    return applied;
	}

	
	private boolean resolveSource(Ruleset        ruleset,
	                              String         newName) {
	    
	    String   translatedName;
	    
	    // The phrase is rewritten with the ruleset's self and partner names before parsing; an
	    // empty result counts as a rejection.
	    translatedName = PhraseTranslator.translatePhrase (newName,
	                                              ruleset.options.selfName,
	                                              ruleset.options.partnerName);
	    if (translatedName == ""){
	        return false;
	    }

	    Variable    other;
	    other = NodeFactory.parseSuit(translatedName,ruleset,true);
	    // A ValueToken means the text did not parse as a suit holding, and the current source is
	    // left unchanged.
	    if (other instanceof ValueToken){					// probably not a suit or named player's suit
	        return false;
	    }
	    this.source = (HoldingsHandler)other;
	    return true;
    }

	
    private boolean resolveSuit(Ruleset        ruleset,
                                String         newName) {
        
        Variable    other;
        
        // Same pattern for the role: a ValueToken result leaves the current designation in place.
        other = NodeFactory.parsePlayer(newName,ruleset);
        if (other instanceof ValueToken){                   // probably not a suit or named player's suit
            return false;
        }
        this.playerDesignation = (PlayerDesignation)other;
        return true;
    }

    
    /**
     * Accepts any text and always reports success.
     */
    private boolean setAssumption (String      newText) {
        
        this.assumption = newText;
        return true;
    }
    
    
    /**
     * Each failure below restores currWord to startIndex, so the block is left where parsing
     * began; on success currWord ends just past "split" and nextBlock holds the new term.
     */
    public static void parseSuitRule (ParseBlock block){
        int                   startIndex;
        
        int                   len       = block.remainingWords();

        // Nine words is the shortest possible phrase: "length", one role word, "dealt", "in", one
        // source word, "assuming", "max" or "min", "probable", "split".
        if (len < 9){
            return;
        }
        if (block.words[block.currWord] != "length"){
            return;
        }
        startIndex = block.currWord;
        block.currWord += 1;
        
        // The designation parser reports through nextBlock, which is cleared as soon as it is
        // taken so the source parsers start with it empty.
        PlayerDesignation.parseSuitRule (block);
        if (block.nextBlock == null){
            block.currWord = startIndex;
            return;
        }
        PlayerDesignation suit = (PlayerDesignation)block.nextBlock;
        block.nextBlock      = null;
        if (TextUtils.isNotInList (suit.getFullName(), ROLES)){
            block.currWord = startIndex;
            return;
        }
        len = block.remainingWords();
        // At least seven words must follow the role: "dealt in", one source word and the four
        // trailing words.
        if (len < 7){
            block.currWord = startIndex;
            return;
        }
        if (block.words[block.currWord] != "dealt" ||
            block.words[block.currWord + 1] != "in"){
            block.currWord = startIndex;
            return;
        }
        block.currWord += 2;                                    // step past dealt in
        // Source parsers are tried in this order, and the first one to set nextBlock wins.
        SuitBid3.parseSuitRule (block);
        if (block.nextBlock == null) {
            NamedSuit.parseSuitRule (block);
        }
        if (block.nextBlock == null) {
            SuitReference.parseSuitRule (block);
        }
        if (block.nextBlock == null) {
            BeatRule.parseSuitRule (block);
        }
        if (block.nextBlock == null) {
            block.currWord = startIndex;
            return;
        }
        len = block.remainingWords();
        // Exactly four words, "assuming <max|min> probable split", must remain, so the phrase must
        // end the block; the source result is discarded on failure.
        if (len != 4){
            block.currWord = startIndex;
            block.nextBlock      = null;
            return;
        }
        HoldingsHandler source = (HoldingsHandler)block.nextBlock;
        block.nextBlock      = null;
        
        if (block.words[block.currWord] != "assuming"){
            block.currWord = startIndex;
            return;
        }
        block.currWord += 1;                                    // step past assuming
        String assumption;
        if (block.words[block.currWord] == "max"){
            assumption = "max";
        }
        else if (block.words[block.currWord] == "min"){
            assumption = "min";
        }
        else{
            block.currWord = startIndex;
            return;
        }
        block.currWord += 1;                                    // step past max or min
        if (block.words[block.currWord] != "probable" ||
                block.words[block.currWord + 1] != "split"){
                block.currWord = startIndex;
                return;
            }
        block.currWord += 2;                                    // step past probable split
        // The description uses the same form as updateDescription, so parsed and edited terms read
        // alike.
        String description = "length " +
                             suit.getFullName() +
                             " dealt in " +
                             source.getFullName()+
                             " assuming " +
                             assumption +
                             " probable split" ;
        block.nextBlock = new ProbableSplitLength(description,suit,source,assumption);
        return;
    }

}
