/**
 * Maps generic placeholder phrases and context-dependent words to concrete sample English wording,
 * and for one case rewrites a condition's right-hand side. The translatePhrase overloads fill the
 * missing slots with "" and delegate to the nine-argument form, which tests the phrase against
 * fixed literals in order and returns the first matching text. Some cases return one of the
 * caller's slot strings, so what comes back depends on which overload was used.
 * translateTermInContext and translateLengthPhrase adjust a word using the ruleset's options and
 * the kinds of the variable and its container. addLongestSuitAliases compares two suit names
 * against fixed name tables and may call setRightFromText on the given condition.
 */
public class PhraseTranslator implements BridgeConstants2, BridgeBidConstants, 
BridgeTerms, LayoutConstants {
	
public static String translatePhrase(String phrase) { 
		// With no extra words, slot-backed cases such as "a counter" or "a boolean variable"
		// return "".
		return translatePhrase(phrase, "", "", "", "", "", "", "", "");
	}

public static String translatePhrase(String phrase, String s01) {
		return translatePhrase(phrase, s01, "", "", "", "", "", "", "");
	}
	
	public static String translatePhrase(String phrase, String s01, String s02) {
		return translatePhrase(phrase, "", s01, s02, "", "", "", "", "");
	}
	public static String translatePhrase(String phrase, String s01, String s02, String s03) {
		return translatePhrase(phrase, s01, s02, s03, "", "", "", "", "");
	}
	
	/**
	 * @param phrase string of english words representing an object in biddle
	 * @param s01 biddle word for object
	 * @param s02 - s08 words associated with the object in some way
	 * @return english words representing the object in some context needed
	 */
	
public static String translatePhrase(String phrase, String s01, String s02,
		String s03, String s04, String s05, String s06, String s07) {
	return translatePhrase(phrase, s01, s02, s03, s04, s05, s06, s07, "");
}
/**
 * Every test uses ==, which in Java compares String references. A phrase matches only when it is
 * the same String object as the literal, as happens with compile-time constant literals. Order
 * matters: the first matching test wins, and anything unmatched falls through to "".
 */
public static String translatePhrase(String phrase, String s01, String s02,
			String s03, String s04, String s05, String s06, String s07, String s08) {
	if (phrase == "a number") return "0";
	if (phrase == "a level number") return "1";
	
	// Returns the caller's first extra word unchanged, so the counter's own name is the result.
	if (phrase== "a counter") return s01;
	
	if (phrase == "a trick variable") return "best trick";
	if (phrase == "a trick count") return "number of tricks left to play";	
	if (phrase == "trick on which a suit was led") { 
		return "1st trick on which best suit was led";
	}
	if (phrase == "number of times a suit was led") { 
		return "number of times best suit was led by everyone";
	}
	if (phrase == "a specific trick") return "1st trick";
	if (phrase == "the length someone implied in a suit") {
		return "min length partner implied in best suit";
	}
	if (phrase == "my holding in a suit") {
		return "my holding excluding table in best suit";
	}
	if (phrase == "your holding in a suit") {
		return "your holding excluding table in best suit";
	}
	if (phrase == "someone's holding in a suit") {
		return "my holding excluding table in best suit";
	}
	if (phrase == "the holding someone implied in a suit") {
		return "holding partner implied in best suit";
	}
	if (phrase == "number of cards played from a suit") {
		return "number of best suit played by partner";
	}

	if (phrase == "number of cards held or played above some card") {
		return "number of cards held by dummy above card led on the current trick";
	}
	if (phrase == "number of tricks left in a suit") {
		return "total tricks left in best suit";
	}

	if (phrase == "a card variable") return "best card";
	if (phrase == "a named card") return "Ace of best suit";
	if (phrase == "a ranked card") return "highest card held in best suit";
		      
	if (phrase == "my card in hand") {
		return "my highest card held in best suit";
	}
	if (phrase == "your card in hand") {
		return "your highest card held in best suit";
	}

	if (phrase == "a card on a trick") {
		return "card led on the current trick";
	}

	if (phrase == "a winning card") {
		return "my lowest sure winner in best suit";
	}
	if (phrase == "a forcing card"){
		return  "my lowest card to push left opponent's highest card in best suit";
	}
	
	if (phrase == "a card that can be finessed") {
		return "my type 1 possible finessing card in best suit";
	}
	if (phrase == "a card from possible tricks") {
		return "my card from the 1st possible trick in best suit if I lead";
	}
	if (phrase == "winner of a possible trick") {
		return "winner of 1st possible trick in best suit if I lead";
	}
	if (phrase == "a suit by name") return "Spades";
	if (phrase == "a suit by nickname") return "longest suit";
	if (phrase == "a suit variable") return "best suit";
	if (phrase == "a level variable") return "best level";
	if (phrase == "a previously bid suit") return "partner's first bid suit";
	if (phrase == "the suit of a played card") {
		return "suit of card led on the current trick";
	}
	if (phrase == "the suit of a card variable") return "suit of best card";
	if (phrase == "a suit someone used") return "first suit bid by partner";
	if (phrase == "a level") return "1";
	if (phrase == "a level bid") return "1 level bid";
	if (phrase == "a step bid") {
		return "1 step bid";
	}
	if (phrase == "the suit of a step bid") return "suit of 1 step bid";
	if (phrase == "a non-contract bid") {
		return "pass";
	}
	// Checked only after all earlier literals, so a phrase that equals s02 or s03 but also matches
	// an earlier literal gets that literal's text instead. With a bare phrase, s02 and s03 are ""
	// and these tests match only a phrase that is the same "" object.
	if (phrase == s02) return s02;
	if (phrase == s03) return s03;
	if (phrase == "leader of a trick") return "leader of current trick";
	if (phrase == "winner of a trick") return "winner of current trick";
	if (phrase == "who led a suit on a trick") {
	 	return "partner led best suit current trick";
	}
	if (phrase == "who has shown void in a suit") {
		return "partner showed void in best suit";
	}
	
	if (phrase == "who has played high-low in a suit") {
		return "partner played high-low in best suit";
	}
	if (phrase == "who has played low-high in a suit") {
		return "partner played low-high in best suit";
	}
	if (phrase == "who passed on opening bid") return "partner passed on opening bid";
	if (phrase == "who opened the bidding") return "partner opened the bidding";
	if (phrase == "who overcalled") return "partner overcalled";
	if (phrase == "who has used a particular assessment in bidding") {
		return "on last bid partner thought ";
	}
	if (phrase == "who is vulnerable") return "we are vulnerable";
	if (phrase == "who is left out") return "left opponent is left out";
	if (phrase == "the level of a possible bid") return "best level of best suit";
	if (phrase == "a level and suit bid") return "best level of best suit";
	
	if (phrase == "a previous bid") return "partner's first bid";
	if (phrase == "the level of a previous bid") {
		return "level of partner's first bid";
	}
	if (phrase == "the number of steps in a previous bid") return "steps in partner's first bid";
	if (phrase == "the level of a step bid") return "level of 1 step bid";
	
	// s08 can be non-empty only through the nine-argument call; every shorter overload passes ""
	// here.
	if (phrase == "someone's suit length") return s08;
	
	if (phrase == "suit length held by partnership") {
		return "min length we have in best suit";
	}
	if (phrase == "of a particular length") return "my suits of 0 to 13 cards as held";
	if (phrase == "by relative length") return "my longest suit as held";
		
	if (phrase == "probable suit length dealt") {
		return "length left opponent dealt in best suit assuming max probable split";
	}
	
	if (phrase == "number of tricks someone can take in a suit") {
		return "number of possible tricks we can take in best suit if I lead";
	}
	if (phrase == "number of tricks someone can take at 1 pass in a suit") {
		return "number of possible tricks we can take in best suit in 1st pass if I lead";
	}
	if (phrase == "number of entries someone has in a suit") {
		return "number of entries partner has in best suit";
	}
	if (phrase == "whether someone can create an entry in a suit") {
		return "partner can create an entry in best suit";
	}
	if (phrase == "whether someone has a stopper in a suit") {
		return "I have a stopper in best suit";
	}
	if (phrase == "number of cards someone needs for a stopper") {
		return "length I need for a stopper in best suit";
	}
	if (phrase == "whether someone has a suit blocked") {
		return "I have best suit blocked with 1 high 0 mid and 0 low cards";
	}
	
	if (phrase == "which conventions are in use") return s04;
	if (phrase == "which selections are in use") return s05;
	// s06 is appended after a space. For example, s06 "stopper" gives "best suit stopper"; with
	// s06 empty the result ends in a trailing space.
	if (phrase == "a suit attribute") return "best suit " + s06; 
	if (phrase == "number of suit attributes set") { 
		return "number of suits with true attribute " + s06;
	}
	if (phrase == "a suit with a particular attribute") {
		return "1st suit by rank with true attribute " + s06; 
	}
	if (phrase == "a boolean variable") return s07;
	if (phrase == "suit distribution") {
		return "distribution of the possible cards held in best suit";
	}
	if (phrase == "card count (y,l,p,r)") {
		return "number of possible cards held in best suit";
	}
	if (phrase == "a win x lose x suit") return "possible win 1 lose 0 suit if I lead";
	if (phrase == "number of suits of win x lose x") {
		return "number of possible win 1 lose 0 suits I hold if I lead";
	}
	
	// Fallback for any phrase that no test above matched.
	return "";
}

/**
 * Returns the word unchanged for integers, counter names, words starting with "length", and "not
 * set". Otherwise it rewrites the word using the variable and container types, testing them in the
 * order written, and returns the word itself when no rule applies.
 */
public static String translateTermInContext(Ruleset seatConfig, Variable variable, 
		Variable container, String word) { 
	if (Counters.isInteger(word)) return word;
	
	if (seatConfig.hasCounterNamed(word)) return word;
	if (word.startsWith("length")) return word;
	if (word == "not set") return word;
	
	// The result depends on seatConfig.options.firstPerson, so the same word reads as "my ..." or
	// "your ..." depending on the ruleset.
	if (word == "someone's suit length") {
		if (seatConfig.options.firstPerson) return "my length held in best suit";
		return "your length held in best suit";
	}
	
	if (variable instanceof NumberPlayedCondition) return word;
	
	// The pattern variable labelled holds the same object as variable, already cast to Labelled.
	// If none of the tests in this block returns, control continues to the container checks below.
	if (variable instanceof Labelled labelled) { 
		if (variable instanceof Scorer) {
			if (word.startsWith("another player's ")) {
				return "partner's min " + labelled.getLabel();
			}
			if (word.startsWith("the contracters' ")) {
				return "our min " + labelled.getLabel();
			}
		}
		else {
			if (word.startsWith("another player's ")) {
				return "partner's min " + labelled.getLabel();
			}
			if (word.startsWith("the contracters' ")) {
				return"our min " + labelled.getLabel();
			}
		}
		// Any word beginning with "my" or "your" is replaced by the bare label. For example, a
		// label "points" turns "my points" into "points".
		if (word.startsWith("my")) {
			return labelled.getLabel();
		}
		if (word.startsWith("your")) {
			return labelled.getLabel();
		}
		// Suffix tests pair the label with the sample suit text used by translatePhrase. For
		// example, with label "length", "... a suit variable" becomes "length best suit".
		if (word.endsWith("a suit by name")) {
			return labelled.getLabel() + " Spades";
		}
		if (word.endsWith("a suit by nickname")) {
			return labelled.getLabel() + " longest suit";
		}
		if (word.endsWith("a suit variable")) {
			return labelled.getLabel() + " best suit";
		}
		if (word.endsWith("a previously bid suit")) {
			return labelled.getLabel() + " partner's first bid suit";
		}
		if (word.endsWith(" of the hand")) return labelled.getLabel();
	}
	
	// Applies only when the container is a SuitBid3 whose component is a SuitBid2 and the word is
	// the same "Spades" object; then the sample suit is shown as "longest suit".
	if (container instanceof SuitBid3 
			&& ((SuitBid3) container).getComponent() instanceof SuitBid2 
			&& word == "Spades") {
		return "longest suit";
	}
	
	// The remaining container checks wrap the word in a phrase; for example "Hearts" under a
	// SuitLengthCondition becomes "length we have in Hearts".
	if (container instanceof SuitLengthCondition) return "length we have in " + word;
	
	if (container instanceof LengthOption) { 
		return "length " + ((LengthOption) container).getHolderName() + " implied in " + word;
	}
	
	if (container instanceof LengthPhrase) {
		return ((LengthPhrase) container).getSuit().getFullName() + " length left in " + word;
	}
	
	return word;
}

/**
 * Handles just two words. The result depends on whether getSelfPossessive() returns the same "my"
 * object; any other word yields "".
 */
public static String translateLengthPhrase(Ruleset seatConfig, String word) { 
	if (word == "the length left in a suit") {
		if (seatConfig.options.getSelfPossessive() == "my") 
			return "my length held in best suit";
		else return "your length held in best suit";
	}
	if (word == "the length left in each suit") {
		if (seatConfig.options.getSelfPossessive() == "my") 
			return "my length left in each suit";
		else return "your length left in each suit";
	}
	return "";
}
/**
 * Places a pronoun for longest suit on the right of a condition if appropriate.
 * @param component the suit variable whose component name is compared.
 * @param prefixSource the variable supplying the prefix name.
 * @param condition the condition whose right side may be set.
 * @param seatConfig the ruleset in use.
 */

public static void addLongestSuitAliases(SuitBid3 component, Variable prefixSource, 
		Condition condition, Ruleset seatConfig) { 
	// Only SuitBid3 and HoldingsHandler supply a prefix. Any other prefixSource leaves the condition
	// untouched.
	String prefixName = null;
	if (prefixSource instanceof SuitBid3) { 
		prefixName = ((SuitBid3) prefixSource).getComponent().getFullName(); 
	}
	else { if (prefixSource instanceof HoldingsHandler) { 
			prefixName = ((HoldingsHandler) prefixSource).getFullName();
		}
	}
	
	// Without a prefix name there is nothing to compare, so the condition keeps its current right
	// side.
	if (prefixName == null) return; 
	String gotName = component.getComponent().getFullName();
	int index = -1;
	String[][] suitRanks = null;
	// The rank lookup runs only when prefixName is one of suitRankNames. Otherwise index stays -1
	// and only the name-list cases below can apply.
	if (TextUtils.containsIdentity(prefixName, suitRankNames)) { 
		String[] rankDescriptions;
		// In bidding the lookup uses descriptions that include major/minor ranks; otherwise it
		// uses the dealt rank descriptions. The index found in rankDescriptions is used to pick a
		// row of suitRanks, so the two arrays must line up row for row.
		if (seatConfig.isBidding()) {
			rankDescriptions = SUIT_RANKS_WITH_MAJOR_MINOR;
			suitRanks = SUIT_RANK_TABLES_A;
		}
		else {
			rankDescriptions = ALL_RANK_DESCRIPTIONS;
			suitRanks = DEALT_RANK_TABLES;
		}
		index = TextUtils.indexOfIgnoreCase(gotName, rankDescriptions);
	}
 
	if (index > -1) { 
		String[] rankName = suitRanks[index];
		// The right side is set to the first name in the matched rank row, but only when
		// prefixName is not already in that row.
		if (TextUtils.indexOfIgnoreCase(prefixName, rankName) == -1) {
			condition.setRightFromText(rankName[0], seatConfig);
		}
	}
	else { // gotName not found among the rank descriptions
		// Here gotName is not a rank description. It is matched against fixed name lists, and each
		// inner list test on prefixName decides the alias. When no inner test passes, the
		// condition is left unchanged.
		if (TextUtils.isInList(gotName, MAJOR_RANKS_WITH_DEALT)) {
			if (TextUtils.isInList(prefixName, MAJOR_RANKS_WITH_DEALT)) {
				condition.setRightFromText("longest suit", seatConfig);
			}
			else {
				if (TextUtils.isInList(gotName, MAJOR_SUIT_NAMES)) {
					if (TextUtils.isInList(prefixName, MINOR_RANKS_WITH_DEALT)) {					
						condition.setRightFromText("longer major", seatConfig);
					}
				}
				else {
					if (TextUtils.isInList(gotName, MINOR_SUIT_NAMES)) {
						if (TextUtils.isInList(prefixName, 
								SUIT_RANKS_BY_LENGTH)) { 
							condition.setRightFromText("longer minor", seatConfig);
						}
					}
				}
			}
		}
		else {
			// When both names belong to the eight-name suit list, the right side becomes "Spades".
			if (TextUtils.isInList(gotName, SUIT_NAMES_ALL_8)) {
				if (TextUtils.isInList(prefixName, SUIT_NAMES_ALL_8)) {
					condition.setRightFromText("Spades", seatConfig);
				}
			}
			else { 
				if (TextUtils.isInList(gotName, SUIT_RANKS_BY_LENGTH)) {
					if (TextUtils.isInList(prefixName, MINOR_SUIT_NAMES)) {
						condition.setRightFromText("Spades", seatConfig);
					}
				}
				else
					if (TextUtils.isInList(gotName, MINOR_RANKS_WITH_DEALT)) {
						if (TextUtils.isInList(prefixName, MAJOR_SUIT_NAMES)) {
							condition.setRightFromText("Diamonds", seatConfig);
						}
					}
			}
		}
	}
}
}
