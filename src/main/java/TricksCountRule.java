/*
 * Models a numeric condition of the form "number of possible/discard tricks TAKER can take in SUIT
 * in Nth pass if LEADER lead(s)". The static parseSuitRule recognizes that exact word sequence and
 * builds an instance. buildLines and applyChoice list and apply edits to one part at a time,
 * picked by TextBlock.subject, and rebuild the name with updateDescription. handleAction evaluates
 * the condition for a player: it resolves both players and the suit, picks a bounds hand and sums
 * HandPlay winner counts into status. When bounds or a suit hand are missing, status becomes
 * "undecided".
 */
import java.util.Vector;

public class TricksCountRule extends Variable implements BridgeConstants2, DebugMenuConstants{

	/**
	 * True for "possible", false for "discard". In handleAction it chooses bidding bounds
	 * (possible) or playing bounds (discard).
	 */
	private boolean isPossible;
	private PlayerDesignation firstOperand;
	private HoldingsHandler suitTerm;
	private PlayerDesignation secondOperand;
	/**
	 * Holds "1st", "2nd" or "3rd"; the parser and setPassFromText accept nothing else.
	 */
	private String passOrdinal;

	public TricksCountRule(String myName, boolean X1,
			PlayerDesignation X2,
			HoldingsHandler X3,
			PlayerDesignation X4, String X5){

		super(myName);

		isPossible = X1;
		firstOperand = X2;
		suitTerm = X3;
		secondOperand = X4;
		passOrdinal = X5;
	}

	/**
	 * Rebuilds name from the current fields, using the same wording parseSuitRule produces, so
	 * edits keep the text in step with the values.
	 */
	public void updateDescription(){

		if (isPossible){
			name = "number of possible tricks ";
		}
		else{
			name = "number of discard tricks ";
		}

		name = name + firstOperand.getFullName() + " can take in " +
			suitTerm.getFullName() + " in " + passOrdinal +
			" pass if " +
			secondOperand.getFullName();

		// A leader whose code is 0 takes the verb "lead"; every other code takes "leads".
		if (secondOperand.getCode() == 0){
			name = name + " lead";
		}
		else{
			name = name + " leads";
		}
	}

	/**
	 * Selection is passed to both players but not to the suit term; the name is then rebuilt from
	 * their current full names.
	 */
	public void setSelected(boolean selected){
		firstOperand.setSelected(selected);
		secondOperand.setSelected(selected);
		updateDescription();
	}

	public String getTrickKind(){
		if (isPossible){
			return "possible";
		}
		else{
			return "discard";
		}
	}

	public String getPassOrdinal(){
		return passOrdinal;
	}

	/**
	 * Tests the taker's code, not the leader's, against 0.
	 */
	public boolean isFirstLead(){
		return (firstOperand.getCode() == 0);
	}

	public boolean isSecondLead(){
		return (secondOperand.getCode() == 0);
	}

	public boolean hasAnyComponent(){
		return true;
	}

	public boolean isEnabled(){
		return suitTerm.isEnabled();
	}

	public boolean isSupported(String key){
		return suitTerm.isSupported(key);
	}

	/**
	 * The description is rebuilt only when the suit term reports a match, since only then may the
	 * suit's full name have changed.
	 */
	public boolean matches(String key, String option){

		if (suitTerm.matches(key,option)){
			updateDescription();
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * If the choice points at a deeper variable in this chain, that variable supplies the lines.
	 * Otherwise the subject picks the list: 1 for kind, 2 for pass, 5 for the leader without team
	 * words, 28 and 29 for the taker with team words.
	 */
	public String[] buildLines(Ruleset game, TextBlock choice){

		Variable child = choice.getNextVariable(this);

		if (child != null){
			return child.buildLines(game,choice);
		}

		switch(choice.subject){

			case 1:
				return getPossibleChoices(game, choice);
			case 2:
				return getPassChoices(game, choice);
			case 5:
				return getPlayerChoices(game, choice, false, false);
			case 28:
				return getPlayerChoices(game, choice, false, true);
			case 29:
				return getPlayerChoices(game, choice, false, true);
			default:
				return EMPTY_STRINGS;
		}
	}

	/**
	 * Right-side options from the enclosing if rule or set operation come first, and "possible"
	 * and "discard" are always appended last. With neither kind of rule, only those two entries
	 * are returned.
	 */
	private String[] getPossibleChoices(Ruleset game, TextBlock choice){

		Vector all = new Vector();

		if (choice.isRightCondition()){
			IfRule i = (IfRule) choice.rule;
			Variable toCall = i.getOptionType();
			Vector valid = toCall.getValidRightConds(game);
			all.addAll(valid);
		}
		else if(choice.isRightQualifier()){
			SetOperation c = (SetOperation) choice.rule;
			Variable toCall = c.getLeftOperand();
			Vector valid = toCall.getValidRightQuals(game);
			all.addAll(valid);
		}

		all.addElement("possible");
		all.addElement("discard");

		String[] toReturn = new String[0];

		return (String[]) all.toArray(toReturn);
	}

	private String[] getPlayerChoices(Ruleset game, TextBlock choice, boolean withSelf, boolean withTeams){
		Vector all = new Vector();

		// The player's own long name is always the first entry, followed by eleven fixed seat and
		// role names; the team words add three more.
		all.addElement(game.options.getSelfLongName());

		all.addElement("left opponent");
		all.addElement("partner");
		all.addElement("right opponent");
		all.addElement("declarer");
		all.addElement("left defender");
		all.addElement("dummy");
		all.addElement("right defender");
		all.addElement("leader");
		all.addElement("second hand");
		all.addElement("third hand");
		all.addElement("fourth hand");

		if (withTeams){
			all.addElement("we");
			all.addElement("they");
			all.addElement("everyone");
		}

		String[] toReturn = new String[0];

		return (String[]) all.toArray(toReturn);
	}

  private String[] getPassChoices(Ruleset game, TextBlock choice){

    Vector all = new Vector();

    // leadingEntryCount records where the ordinals start in the list, which here is always 0.
    choice.leadingEntryCount = all.size();
    all.addElement("1st");
    all.addElement("2nd");
    all.addElement("3rd");

    String[] toReturn = new String[0];

    return (String[]) all.toArray(toReturn);
  }

	/**
	 * Every rule gets "0" as its default, whatever the ruleset, rule or player.
	 */
	public String getDefaultOption(Ruleset game, IfRule r, Player p){
		return "0";
	}

	public String[] getLines(){
		return symbolAndWordPhrases;
	}

	public PlayerDesignation getFirstOperand(){ return firstOperand; }

	public PlayerDesignation getSecondOperand(){ return secondOperand; }

	public String getFirstText(){
		return firstOperand.getFullName();
	}

	public String getSecondText(){
		return secondOperand.getFullName();
	}

	public String getSuitLabel(){
		return suitTerm.getSuitLabel();
	}

	public String getPartnerName(){
		return suitTerm.getKey();
	}

	public HoldingsHandler getComponent(){
		return suitTerm;
	}

	public BridgeHandView getSuitLimit(){ return suitTerm.getParent(); }

	/**
	 * The taker is resolved first because its code decides how the limit is computed. Codes 18, 12
	 * and 13 derive the limit from the asking player and count junk as losers. Any other code uses
	 * the resolved taker's own trick count and counts junk as winners.
	 */
	public void handleAction(Player myself){

		firstOperand.handleAction(myself);
		Player taker = firstOperand.getTarget();

		//number of cards we need to lose to guys
		int limit;
		//is the cards counted as loses or as winners
		boolean junkIsLosers;
		//is the limit relative to the two we select
		//or absolute to all 4 hands
		boolean relativeToPair;

		if (firstOperand.getCode() == 18){
			limit = myself.getTrickCount();
			junkIsLosers = true;
			relativeToPair = true;
		}
		else if (firstOperand.getCode() == 12){
			limit = myself.getTrickCount();
			junkIsLosers = true;
			relativeToPair = false;
		}
		else if (firstOperand.getCode() == 13){
			// Code 13 reads column 1 of ROTATION_MATRIX at the asking player's trick count, so
			// that count must be a valid row index.
			limit = ROTATION_MATRIX[myself.getTrickCount()][1];
			junkIsLosers = true;
			relativeToPair = false;
		}
		else{
			// This is the only branch that reads the resolved taker rather than the asking player.
			limit = taker.getTrickCount();
			junkIsLosers = false;
			relativeToPair = false;
		}

		secondOperand.handleAction(myself);
		Player leadPlayer = secondOperand.getTarget();

		suitTerm.handleAction(myself);
		// A key that is not one of the four plural suit names gives -1. That case falls to the
		// "all suits" check, and any other key leaves count at 0, so status becomes "0".
		int suitIndex = TextUtils.indexOfIdentity(suitTerm.getKey(),SUIT_NAMES_PLURAL_4);

		BridgeHand bounds;
		int count = 0;

		// Only "actual" mode uses recorded bounds; any other mode uses inferred bounds. Discard
		// rules prefer playing bounds and fall back to bidding bounds when those are null.
		if (BridgeGameMain.iniSettings.boundsMode == "actual"){
			if (isPossible){
				bounds = ((BridgePlayer) myself).getBiddingBounds();
			}
			else{
				bounds = ((BridgePlayer) myself).getPlayingBounds();
				if (bounds == null){
					bounds = ((BridgePlayer)myself).getBiddingBounds();
				}
			}
		}
		else{
			if (isPossible){
				bounds = ((BridgePlayer)myself).getBiddingInferredBounds();
			}
			else{
				bounds = ((BridgePlayer)myself).getPlayingInferredBounds();
				if (bounds == null){
					bounds = ((BridgePlayer)myself).getBiddingInferredBounds();
				}
			}
		}

		// With no bounds at all, the rule is still marked resolved, but its status is "undecided"
		// instead of a number.
		if (bounds == null){
			this.status = "undecided";
			this.resolved = true;
			return;
		}

		if (suitIndex > -1){

			// The suit hand is looked up by the leader's trick count, while the limit passed to
			// countWinnersAt comes from the branch above.
			HandPlay p = bounds.suitHoldings[suitIndex].findHand(leadPlayer.getTrickCount());
			if (p == null){
				this.status = "undecided";
				this.resolved = true;
				return;
			}

			count = p.countWinnersAt(limit, passOrdinal, junkIsLosers, relativeToPair);
		}
		else if (suitTerm.getKey() == "all suits"){
			for(int i = 0; i < 4; i++){

				HandPlay p = bounds.suitHoldings[i].findHand(leadPlayer.getTrickCount());

				if (p == null){
					this.status = "undecided";
					this.resolved = true;
					return;
				}

				count = count + p.countWinnersAt(limit, passOrdinal, junkIsLosers, relativeToPair);
			}
		}

		this.status = Integer.toString(count);
		this.resolved = true;
	}

	/**
	 * A deeper variable gets the edit first. If it declines, the text is tried as a replacement
	 * suit. Only when both fail does the subject pick a field: 1 for kind, 2 for pass, 5 for
	 * leader, 28 and 29 for taker. For example, subject 2 with changeText "2nd" sets passOrdinal
	 * and rebuilds the name.
	 */
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame, TextBlock choice){

		Variable child = choice.getNextVariable(this);

		boolean foundDescendant = false;
		if (child != null){
			foundDescendant = child.applyChoice(ruleset, frame, choice);
			if (!foundDescendant){
				foundDescendant = setSuitFromText(ruleset, choice.changeText);
			}
		}

		boolean foundChange = foundDescendant;

		if (!foundDescendant){
			switch(choice.subject){
				case 1:
					foundChange = setKindFromText(choice.changeText);
					break;
				case 2:
					foundChange = setPassFromText(choice.changeText);
					break;
				case 5:
					foundChange = setSecondFromText(ruleset, choice.changeText);
					break;
            case 28:
               foundChange = setFirstFromText(ruleset, choice.changeText);
               break;
            case 29:
               foundChange = setFirstFromText(ruleset, choice.changeText);
               break;
				default:
					foundChange = false;
			}
		}

		if (foundChange){
			this.updateDescription();
		}

		return foundChange;
	}

	//------------------------------------------------------------------------------
	// setKindFromText
	//------------------------------------------------------------------------------
	private boolean setKindFromText(String kind){
		// Any other text leaves isPossible unchanged and reports that nothing was applied.
		if (kind == "possible"){
			isPossible = true;
		}
		else if (kind == "discard"){
			isPossible = false;
		}
		else{
			return false;
		}
		return true;
	}

	/**
	 * The phrase is first translated using the ruleset's self and partner names; an empty
	 * translation counts as not a suit.
	 */
	private boolean setSuitFromText(Ruleset ruleset, String changeText){
		String translate = PhraseTranslator.translatePhrase(changeText,
					ruleset.options.selfName, ruleset.options.partnerName);

		if (translate == ""){
			return false;
		}

		Variable d = NodeFactory.parseSuit(translate, ruleset, false);
		// A ValueToken result is treated as a failed parse, and the current suit is kept.
		if (d instanceof ValueToken){
			return false;
		}

		this.suitTerm = (HoldingsHandler) d;

		return true;
	}

	/**
	 * Replaces the taker only when the text parses to a player; a ValueToken result leaves it
	 * unchanged.
	 */
	private boolean setFirstFromText(Ruleset ruleset, String changeText){

		Variable d = NodeFactory.parsePlayer(changeText, ruleset);
		if (d instanceof ValueToken){
			return false;
		}

		this.firstOperand = (PlayerDesignation) d;

		return true;
	}

	/**
	 * Same rule as setFirstFromText, but for the leader.
	 */
	private boolean setSecondFromText(Ruleset ruleset, String changeText){

		Variable d = NodeFactory.parsePlayer(changeText, ruleset);
		if (d instanceof ValueToken){
			return false;
		}

		this.secondOperand = (PlayerDesignation) d;

		return true;
	}

	private boolean setPassFromText(String pass){
		if (pass == "1st" || pass == "2nd" || pass == "3rd"){
			passOrdinal = pass;
			return true;
		}
		else{
			return false;
		}
	}



	/**
	 * During bidding only four right-side kinds are offered; outside bidding the longer play-phase
	 * list is returned.
	 */
	public Vector<String> getValidRightConds(Ruleset ruleset){

		Vector finalVector = new Vector();
		if (ruleset.isBidding()){
			finalVector.addElement("a number");
			finalVector.addElement("a counter");
			finalVector.addElement("someone's suit length");
			finalVector.addElement("the length someone implied in a suit");
		}
		else{
			finalVector.addElement("a number");
			finalVector.addElement("a counter");
			finalVector.addElement("a trick count");
			finalVector.addElement("someone's suit length");
			finalVector.addElement("the length someone implied in a suit");
			finalVector.addElement("number of cards played from a suit");
			finalVector.addElement("number of cards held or played above some card");
			finalVector.addElement("number of tricks someone can take in a suit");
			finalVector.addElement("number of tricks someone can take at 1 pass in a suit");
			finalVector.addElement("number of suits of win x lose x");
			finalVector.addElement("number of tricks left in a suit");
			finalVector.addElement("number of entries someone has in a suit");
			finalVector.addElement("number of cards someone needs for a stopper");
		}

		return finalVector;
	}

	/**
	 * Each right-side parser is tried in turn while word.advance() returns true. If it still
	 * returns true after the last one, the superclass parses the right side instead.
	 */
	public Variable parseRightSide(ParseBlock word){
		BidRange2.parseSuitRule(word);
		if (word.advance()) NamedTerm.parseSuitRule(word);
		if (word.advance()) TrickCountCondition.parseSuitRule(word);
		if (word.advance()) TricksTakeableRule.parseSuitRule(word);
		if (word.advance()) TricksCountRule.parseSuitRule(word);
		if (word.advance()) TricksLeftCondition.parseSuitRule(word);
		if (word.advance()) LengthPhrase.parseSuitRule(word);
		if (word.advance()) LengthOption.parseSuitRule(word);
		if (word.advance()) CardCountConstraint.parseSuitRule(word);
		if (word.advance()) NumberPlayedCondition.parseSuitRule(word);
		if (word.advance()) EntryCountPhrase.parseSuitRule(word);
		if (word.advance()) StopperLength.parseSuitRule(word);
		if (word.advance()){
			return super.parseRightSide(word);
		}
		if (word.nextBlock instanceof BidRange2){
			BidRange2 range = (BidRange2) word.nextBlock;
			double level = range.getScore();
			// Because -0 equals 0, a BidRange2 is accepted only when its score is from 0 through
			// 13; any other score yields an error ValueToken.
			if (level < -0 || level > 13){
				return new ValueToken(name + " (bbvxtrixtake) does not use " + word.description +
						" for the right side of an if rule");
			}
		}
		// A Scorer right side is applied to the ruleset before being logged and returned.
		if (word.nextBlock instanceof Scorer){
			Scorer c = (Scorer) word.nextBlock;
			c.applyTo(word.ruleset);
		}

		BridgeGameMain.gameLog.addToActive(word.nextBlock);
		return word.nextBlock;
	}

	/**
	 * The phrase must start at word 0 and fill the whole word list. Every failed check after the
	 * first word group resets currWord to 0, so the next parser starts from the beginning.
	 */
	public static void parseSuitRule(ParseBlock word){

		if (word.currWord != 0){
			return;
		}

		// The fixed words total 12: 4 for "number of X tricks", 3 for "can take in", 1 "in", 1
		// ordinal, 2 for "pass if" and 1 "lead". Adding at least one word each for taker, suit and
		// leader gives the minimum of 15.
		if (word.remainingWords() < 15){
			return;
		}

		if (word.words[word.currWord] != "number"
			|| word.words[word.currWord + 1] != "of"
			|| word.words[word.currWord + 3] != "tricks"){

			return;
		}

		boolean possible;

		if (word.words[word.currWord + 2] == "possible"){
			possible = true;
		}
		else if (word.words[word.currWord + 2] == "discard"){
			possible = false;
		}
		else{
			return;
		}

		word.currWord = word.currWord + 4;

		PlayerDesignation.parseSuitRule(word);

		if (word.nextBlock == null){
			word.currWord = 0;
			return;
		}

		PlayerDesignation taker = (PlayerDesignation) word.nextBlock;
		word.nextBlock = null;
		// Taker codes above 13 are rejected except 18, which leaves exactly the codes handleAction
		// can turn into a limit.
		if (taker.getCode() > 13 && taker.getCode() != 18){
			word.currWord = 0;
			return;
		}

		// After the taker, at least 10 words must remain: "can take in" (3), suit (1), "in" (1),
		// ordinal (1), "pass if" (2), leader (1) and "lead" (1).
		if (word.remainingWords() < 10){
			word.currWord = 0;
			return;
		}

		if (word.words[word.currWord] != "can"
			|| word.words[word.currWord + 1] != "take"
			|| word.words[word.currWord + 2] != "in"){

			word.currWord = 0;
			return;
		}

		word.currWord = word.currWord + 3;

		// The suit parsers are tried in order, and the first one that sets nextBlock wins.
		SuitBid3.parseSuitRule(word);

		if (word.nextBlock == null){
			NamedSuit.parseSuitRule(word);
		}

		if (word.nextBlock == null){
			SuitReference.parseSuitRule(word);
		}

		if (word.nextBlock == null){
			BeatRule.parseSuitRule(word);
		}

		// After the suit, at least 6 words must remain: "in", ordinal, "pass", "if", leader and
		// "lead".
		if (word.nextBlock == null || word.remainingWords() < 6){
			word.currWord = 0;
			word.nextBlock = null;
			return;
		}

		HoldingsHandler suitHandler = (HoldingsHandler) word.nextBlock;
		word.nextBlock = null;

		if (word.words[word.currWord] != "in"){
			word.currWord = 0;
			return;
		}

		word.currWord++;

		String pass;

		if (word.words[word.currWord] == "1st"){
			pass = "1st";
		}
		else if (word.words[word.currWord] == "2nd"){
			pass = "2nd";
		}
		else if (word.words[word.currWord] == "3rd"){
			pass = "3rd";
		}
		else{
			word.currWord = 0;
			return;
		}

		word.currWord++;

		if (word.words[word.currWord] != "pass"
			|| word.words[word.currWord + 1] != "if"){

			word.currWord = 0;
			return;
		}

		word.currWord = word.currWord + 2;

		PlayerDesignation.parseSuitRule(word);

		// After the leader exactly one word, the verb, may remain.
		if (word.nextBlock == null || word.remainingWords() != 1){
			word.currWord = 0;
			word.nextBlock = null;
			return;
		}

		PlayerDesignation leadPlayer = (PlayerDesignation) word.nextBlock;
		word.nextBlock = null;

		// Leader codes above 7 are rejected.
		if (leadPlayer.getCode() > 7){
			word.currWord = 0;
			return;
		}

		if (word.words[word.currWord] != "lead"
			&& word.words[word.currWord] != "leads"){

			word.currWord = 0;
			return;
		}

		word.currWord++;

		if (word.currWord != word.numWords){
			word.currWord = 0;
			return;
		}

		String name;

		if (possible){
			name = "number of possible tricks ";
		}
		else{
			name = "number of discard tricks ";
		}

		// The name uses the same wording updateDescription rebuilds, so a parsed rule and an
		// edited rule read alike.
		name = name + taker.getFullName() + " can take in " +
			suitHandler.getFullName() + " in " + pass +
			" pass if " +
			leadPlayer.getFullName();

		if (leadPlayer.getCode() == 0){
			name = name + " lead";
		}
		else{
			name = name + " leads";
		}

		word.nextBlock = new TricksCountRule(name,
					possible, taker, suitHandler, leadPlayer, pass);
	}
}
