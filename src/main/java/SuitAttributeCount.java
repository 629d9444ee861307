/*
 * A rule variable that counts a player's suits whose attribute for a given suit set is "true" or
 * "false", and can skip void suits. parseSuitRule builds it from text such as "number of nonvoid
 * suits with true attribute" followed by a suit name. updateDescription keeps name in step with
 * the fields. For editing, buildLines fills the popup menu and applyChoice applies the picked
 * entry, both dispatching on textPart.subject. handleAction or evaluateFromList then sets status
 * to the count as a decimal string and marks the variable resolved.
 */
import java.util.Vector;

public class SuitAttributeCount extends Variable implements BridgeConstants2, DebugMenuConstants {
	/**
	 * When set, a suit counts only if its bound holding has cards at the current trick count.
	 */
	private boolean nonvoidOnly;
	/**
	 * Expected to be "true" or "false" and decides which tally becomes the status. All checks use
	 * ==, so any value that is not the identical "true" object yields the negative tally.
	 */
	private String attributeValue;
	/**
	 * Suit set whose full name is used as the attribute key, and to which the matching and prepare
	 * calls are delegated.
	 */
	private SuitName suitSet;

	/*------------------------------------------------------------*/

	public SuitAttributeCount(String name, SuitName suitSet, String attributeValue, boolean nonvoidOnly) {
		super(name);
		this.suitSet=suitSet;
		this.attributeValue=attributeValue;
		this.nonvoidOnly=nonvoidOnly;
	}

	/*------------------------------------------------------------*/

	public void updateDescription() {
		// Rebuilds the displayed name from the current fields, so it must run after any of
		// nonvoidOnly, attributeValue or the suit name changes.
		if(nonvoidOnly) name="number of nonvoid suits with "+attributeValue+" attribute "+suitSet.getFullName(); else name="number of suits with "+attributeValue+" attribute "+suitSet.getFullName();
	}

	/*------------------------------------------------------------*/

	public boolean isWildcard() {
		// Always reports a wildcard; name matching is delegated to the suit set below.
		return true;
	}

	/*------------------------------------------------------------*/

	public boolean matchesPattern(String name) {
		return suitSet.matchesPattern(name);
	}

	/*------------------------------------------------------------*/

	public boolean matchesRange(String firstWord, String lastWord) {
		if(!suitSet.matchesRange(firstWord, lastWord)) return false;
		// The description is rebuilt only after a successful range match, using the suit set's
		// full name at that moment.
		updateDescription();
		return true;
	}

	/*------------------------------------------------------------*/

	public void prepare(Ruleset rules) {
		// Prepares the suit set before rebuilding the description, so the name uses the prepared
		// full name.
		suitSet.prepare(rules);
		updateDescription();
	}

	/*------------------------------------------------------------*/

	public String getTypeName() {
		// Returns the same two strings that setQuantifier accepts and that the quantifier menu
		// lists.
		if(nonvoidOnly) return "nonvoid suits"; else return "suits";
	}

	/*------------------------------------------------------------*/

	public String getAttribute() {
		return attributeValue;
	}

	/*------------------------------------------------------------*/

	public SuitName getSuits() {
		return suitSet;
	}

	/*------------------------------------------------------------*/

	public String getAttributeName() {
		return suitSet.getFullName();
	}

	/*------------------------------------------------------------*/

	public String[] buildLines(Ruleset rules, TextBlock textPart) {
		Variable nextComponent=textPart.getNextVariable(this);
		// A following variable in the block supplies the menu. Otherwise subject 1 gives the
		// quantifier menu, subject 2 the true/false menu, and any other subject the
		// counter-and-digits menu.
		String[] lines;	if(nextComponent!=null) lines=nextComponent.buildLines(rules, textPart);
			else if(textPart.subject==1) lines=buildNumberOptions(rules, textPart);
			else if(textPart.subject==2) lines=buildBooleanOptions(rules, textPart);
			else lines=buildDefaultOptions(rules, textPart);
		return lines;
	}

	/*------------------------------------------------------------*/

	private String[] buildNumberOptions(Ruleset rules, TextBlock textPart) {
		Vector<String> entries=new Vector<String>();
		// An already selected part skips the shared popup options, so the list starts with the
		// right-side entries.
		if(!textPart.selected) PopupMenuOptions.addOptions(this, textPart, entries);
		// Right-side candidates are added only for a right condition. In bidding they are just a
		// number and a counter; in play they are the full list that getValidRightConds also
		// returns.
		if(textPart.isRightCondition()) {
			if(rules.isBidding()) {entries.addElement("a number");entries.addElement("a counter");}
			else {entries.addElement("a number");entries.addElement("a counter");
				entries.addElement("a trick count");
				entries.addElement("someone's suit length");entries.addElement("the length someone implied in a suit");
				entries.addElement("number of cards played from a suit");
				entries.addElement("number of cards held or played above some card");
				entries.addElement("number of tricks someone can take in a suit");entries.addElement("number of tricks someone can take at 1 pass in a suit");
				entries.addElement("number of suit attributes set");
				entries.addElement("number of suits of win x lose x");
				entries.addElement("number of tricks left in a suit");entries.addElement("number of entries someone has in a suit");entries.addElement("number of cards someone needs for a stopper");}
			// leadingEntryCount is set to the number of right-side entries, so the quantifier words
			// added after it fall below the separator.
			textPart.addAlternative("number of suit attributes set");
			textPart.leadingEntryCount=entries.size();}
		// Quantifier entries, as accepted by setQuantifier. Example: a selected part on the right
		// side in bidding gives "a number", "a counter", "suits" and "nonvoid suits", with
		// leadingEntryCount 2.
		entries.addElement("suits");entries.addElement("nonvoid suits");
		return entries.toArray(new String[0]);
	}

	/*------------------------------------------------------------*/

	private String[] buildBooleanOptions(Ruleset rules, TextBlock textPart) {
		Vector<String> entries=new Vector<String>();
		if(textPart.isRightCondition()) {
			if(rules.isBidding()) {entries.addElement("a number");entries.addElement("a counter");}
			else {entries.addElement("a number");entries.addElement("a counter");
				entries.addElement("a trick count");
				entries.addElement("someone's suit length");entries.addElement("the length someone implied in a suit");
				entries.addElement("number of cards played from a suit");
				entries.addElement("number of cards held or played above some card");
				entries.addElement("number of tricks someone can take in a suit");entries.addElement("number of tricks someone can take at 1 pass in a suit");
				entries.addElement("number of suit attributes set");
				entries.addElement("number of suits of win x lose x");
				entries.addElement("number of tricks left in a suit");entries.addElement("number of entries someone has in a suit");entries.addElement("number of cards someone needs for a stopper");}
			textPart.addAlternative("number of suit attributes set");
			textPart.leadingEntryCount=entries.size();}
		// The attribute choices accepted by setAttributeValue. Unlike the quantifier menu, this
		// menu never adds the shared popup options.
		entries.addElement("true");entries.addElement("false");
		return entries.toArray(new String[0]);
	}

	/*------------------------------------------------------------*/

	private String[] buildDefaultOptions(Ruleset rules, TextBlock textPart) {
		Vector<String> entries=new Vector<String>();
		entries.addElement("a counter");entries.addElement("number of suit attributes set");
		// Here leadingEntryCount is always 2, so every entry of digitZeroToFour falls in the group
		// after the separator.
		textPart.leadingEntryCount=entries.size();
		for(int i=0; i<digitZeroToFour.length; i++) entries.addElement(digitZeroToFour[i]);
		return entries.toArray(new String[0]);
	}

	/*------------------------------------------------------------*/

	public String getDefaultOption(Ruleset rules, IfRule rule, Player controller) {
		// The first entry of digitZeroToFour is the default, and getOptionsForIndex offers the
		// same array for every index.
		return digitZeroToFour[0];
	}

	/*------------------------------------------------------------*/

	public String[] getOptionsForIndex(Ruleset rules, IfRule rule, Player controller, int ix) {
		return digitZeroToFour;
	}

	/*------------------------------------------------------------*/

	public String[] getSuggestionsAt(int position) {
		// Both this and getLines return the shared comparison phrases whatever the position.
		return ComparisonPhrases.symbolAndWordPhrases;
	}

	/*------------------------------------------------------------*/

	public String[] getLines() {
		return ComparisonPhrases.symbolAndWordPhrases;
	}

	/*------------------------------------------------------------*/

	public void handleAction(Player controller) {
		// Status is reset to "0" and resolved is set first, so a controller that is not a
		// BridgePlayer leaves a resolved count of zero.
		status="0";resolved=true;
		if(!(controller instanceof BridgePlayer)) return;
		String suitName=suitSet.getFullName();
		// One attribute value per suit for this suit set's name; the loop below reads entries 0 to
		// 3.
		String[] suitHoldings=((BridgePlayer) controller).getAttributeValues(suitName);
		BridgeHand bounds;
		// Strings are compared by reference here, so boundsMode must hold the identical string
		// object, not just equal text.
		if(BridgeGameMain.iniSettings.boundsMode=="actual") bounds=((BridgePlayer) controller).getBiddingBounds();
		else bounds=((BridgePlayer) controller).getBiddingInferredBounds();
		int posCount=0;int negCount=0;
		// The trick count selects which column of suitCounts the non-void test reads.
		int trickCount=controller.getTrickCount();
		for(int i=0; i<4; i++) {
			// With nonvoidOnly set, a suit counts only when its bound holding has cards left at the
			// current trick count; void suits add to neither tally.
			if(nonvoidOnly) {if(bounds.suitHoldings[i].suitCounts[trickCount]>0) {
				if(suitHoldings[i]=="true") posCount++; else negCount++;}}
			else if(suitHoldings[i]=="true") posCount++; else negCount++;}
		// Picks the tally that matches the wanted value: with attributeValue "true" and suits 0 and 2
		// true, status is "2".
		if(attributeValue=="true") status=Integer.toString(posCount); else status=Integer.toString(negCount);
		resolved=true;		
	}

	/*------------------------------------------------------------*/

	public void evaluateFromList(Player controller) {
		// Same reset as handleAction, so a controller that is not a BridgePlayer again yields a
		// resolved "0".
		status="0";resolved=true;
		if(!(controller instanceof BridgePlayer)) return;
		BridgeHand bounds;
		if(BridgeGameMain.iniSettings.boundsMode=="actual") bounds=((BridgePlayer) controller).getBiddingBounds();
		else bounds=((BridgePlayer) controller).getBiddingInferredBounds();
		// Unlike handleAction, this walks the player's whole attribute list. Each TextTriple whose
		// name is this suit set's full name counts once, and its level is used as the suit index
		// into bounds.
		Vector<?> attributes=((BridgePlayer) controller).getAttributes();
		String suitName=suitSet.getFullName();
		int posCount=0;int negCount=0;
		int trickCount=controller.getTrickCount();
		for(int i=0; i<attributes.size(); i++) {
			TextTriple item=(TextTriple) attributes.elementAt(i);
			// The name test uses ==, and duplicate entries each count again. Example: two matching
			// entries described "true" and "false", with attributeValue "false" and nonvoidOnly
			// off, give status "1".
			if(item.name==suitName) {if(nonvoidOnly) {if(bounds.suitHoldings[item.level].suitCounts[trickCount]>0) {
					if(item.description=="true") posCount++; else negCount++;}}
				else if(item.description=="true") posCount++; else negCount++;}}
		if(attributeValue=="true") status=Integer.toString(posCount); else status=Integer.toString(negCount);
		resolved=true;		
	}

	/*------------------------------------------------------------*/

	public boolean applyChoice(Ruleset rules, EditSessionFrame window, TextBlock textPart) {
		boolean rc;
		Variable nextComponent=textPart.getNextVariable(this);
		// Uses the same subject dispatch as buildLines, plus subject 10, which hands the picked
		// text to the rule's comparison. Any other subject rejects the choice.
		if(nextComponent!=null) rc=nextComponent.applyChoice(rules, window, textPart);
		else if(textPart.subject==1) rc=setQuantifier(textPart.changeText);
		else if(textPart.subject==2) rc=setAttributeValue(textPart.changeText);
		else if(textPart.subject==10) rc=notifyHandler(textPart);
		else rc=false;
		// Only an accepted choice rebuilds the description, so a rejected pick leaves name
		// unchanged.
		if(rc) updateDescription();
		return rc;
	}

	/*------------------------------------------------------------*/

	private boolean setQuantifier(String typeName) {
		// Only the identical menu string objects match. Any other text returns false and leaves
		// nonvoidOnly as it was.
		if(typeName=="suits") {nonvoidOnly=false;return true;}
		if(typeName=="nonvoid suits") {nonvoidOnly=true;return true;}
		return false;
	}

	/*------------------------------------------------------------*/

	private boolean setAttributeValue(String attributeName) {
		// Rejects anything but the identical "true" or "false" objects, which keeps attributeValue
		// within the values that the evaluation checks.
		if(attributeName!="true" && attributeName!="false") return false;
		attributeValue=attributeName;
		return true;
	}

	/*------------------------------------------------------------*/

	private boolean notifyHandler(TextBlock textPart) {
		((IfRule) textPart.rule).getComparison().setRightFromText(textPart.changeText, null);
		// Always reports success, so applyChoice also rebuilds the description after a right-side
		// change.
		return true;
	}

	/*------------------------------------------------------------*/

	public Vector<String> getValidRightConds(Ruleset rules) {
		// The same candidate list that the number and boolean menus build for a right condition,
		// without popup options and without touching leadingEntryCount.
		Vector<String> entries=new Vector<String>();
		if(rules.isBidding()) {entries.addElement("a number");entries.addElement("a counter");}
		else {entries.addElement("a number");entries.addElement("a counter");
			entries.addElement("a trick count");
			entries.addElement("someone's suit length");entries.addElement("the length someone implied in a suit");
			entries.addElement("number of cards played from a suit");
			entries.addElement("number of cards held or played above some card");
			entries.addElement("number of tricks someone can take in a suit");entries.addElement("number of tricks someone can take at 1 pass in a suit");
			entries.addElement("number of suit attributes set");
			entries.addElement("number of suits of win x lose x");
			entries.addElement("number of tricks left in a suit");entries.addElement("number of entries someone has in a suit");entries.addElement("number of cards someone needs for a stopper");}
		return entries;
	}

	/*------------------------------------------------------------*/

	public Variable parseRightSide(ParseBlock ps) {
		// Each later parser runs only while ps.advance() returns true after the one before. When
		// it returns false, ps.nextBlock is added to the active game log and returned. If all
		// three parsers pass it on, the superclass parser decides.
		BidRange2.parseSuitRule(ps);
		if(ps.advance()) NamedTerm.parseSuitRule(ps);
		if(ps.advance()) parseSuitRule(ps);
		if(ps.advance()) return super.parseRightSide(ps);
		BridgeGameMain.gameLog.addToActive(ps.nextBlock);
		return ps.nextBlock;
	}

	/*------------------------------------------------------------*/

	public static void parseSuitRule(ParseBlock ps) {
		// Matches only from the block's first word. The shortest form, "number of suits with true
		// attribute" plus one suit word, is seven words.
		if(ps.currWord!=0) return;
		if(ps.remainingWords()<7) return;
		boolean nonvoid;int wordNumber;
		// Stores the start in wordNumber and steps past four or five lead words; each later
		// failure rewinds currWord to that start.
		if(ps.words[ps.currWord]=="number" && ps.words[ps.currWord+1]=="of" && ps.words[ps.currWord+2]=="suits" && ps.words[ps.currWord+3]=="with") {
			nonvoid=false;wordNumber=ps.currWord;ps.currWord+=4;}
		else if(ps.words[ps.currWord]=="number" && ps.words[ps.currWord+1]=="of" && ps.words[ps.currWord+2]=="nonvoid" && ps.words[ps.currWord+3]=="suits" && ps.words[ps.currWord+4]=="with") {
			nonvoid=true;wordNumber=ps.currWord;ps.currWord+=5;}
		else return;
		String attributeName=ps.words[ps.currWord];
		if(attributeName!="true" && attributeName!="false") {ps.currWord=wordNumber;return;}
		ps.currWord++;		
		if(ps.words[ps.currWord]!="attribute") {ps.currWord=wordNumber;return;}
		ps.currWord++;		
		SuitName.parseSuitRule(ps);
		// Succeeds only if the suit parser produced a block and used up every remaining word. The
		// name built here has the same form as updateDescription's. Otherwise currWord is rewound
		// and nextBlock cleared, so trailing words reject the whole match.
		if(ps.nextBlock!=null && ps.remainingWords()==0) {	
			String name;
			if(nonvoid) name="number of nonvoid suits with "+attributeName+" attribute "+ps.nextBlock.getFullName();
			else name="number of suits with "+attributeName+" attribute "+ps.nextBlock.getFullName();
			ps.nextBlock=new SuitAttributeCount(name, (SuitName) ps.nextBlock, attributeName, nonvoid);
			return;}
		else {ps.currWord=wordNumber;ps.nextBlock=null;return;}
	}
}
