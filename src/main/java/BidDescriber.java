/**
 * Supplies the words that rule text uses for seats, pronouns and possessives from one point of
 * view, chosen once at construction: the first-person tables when the first flag is set, the
 * second-person tables otherwise. It also keeps the vulnerable and doubled flags, fixed call and
 * bid phrases, and many alias fields copied from these. The getters read fixed slots of the
 * tables: index 0 for self, 1 left, 2 partner and 3 right. The static convertYouMe rewrites free
 * text between second and first person, word by word.
 */
public class BidDescriber implements BridgeStrings {
	public boolean firstWords;
	public boolean vulnerable;
	public boolean doubled;
	public String[] words;
	public String[] seatNames;
	public String[] levels;
	public String[] lengthWords;
	/**
	 * The seat getters read each of firstForms to fourthForms at indexes 0 to 3, so whichever
	 * constant is assigned needs at least four entries; fifthForms is read only at index 0.
	 */
	public String[] firstForms;
	public String[] secondForms;
	public String[] thirdForms;
	public String[] fourthForms;
	public String[] fifthForms;
	/**
	 * Only index 0 of bestSuitWords is read, as the prefix for getCardPrefix and for the length
	 * and best-suit phrases; extraWords is likewise read only at index 0, by getSideName.
	 */
	public String[] bestSuitWords;
	public String[] extraWords;
	/**
	 * The call and bid phrases are fixed English text set by setLastCallAndBidWords, whatever the
	 * flags are.
	 */
	public String callWord;
	public String callSuitWord;
	public String bidWord;
	public String bidSuitWord;
	public String lastCallWord;
	public String lastCallSuitWord;
	public String theLastCallWord;
	public String theLastCallSuitWord;
	public String lastCallLevelWord;
	public String lastBidWord;
	public String lastBidSuitWord;
	public String theLastBidWord;
	public String theLastBidSuitWord;
	public String lastBidLevelWord;
	// The flags and words below are the same three options and seat words under the names their
	// readers use. A describer is never changed in place (Ruleset builds a new one), so they are
	// set once, in the constructor.
	public boolean first2, firstPerson, useFirstPerson, rulesPersonFirst, isSelf, selfIsMe;
	public boolean ownPerspective, isMyBid, useOwnHolding;
	public boolean includeOpeningPass, useCall;
	public String[] selfLabels, selfNames, getSystemNames;
	// Pairs of menu words that PhraseTranslator passes on unchanged: the self and partner names,
	// or the self possessive and the self name.
	public String selfName, partnerName, wordA, wordB, leftWord, rightWord, firstOption, secondOption;
	public String phraseA, phraseB, translateFrom, translateTo, firstSubstitute, secondSubstitute;
	public String phraseMode, phraseTable, translationSources, translationTargets, phraseContext;
	public String selfPossessiveText, selfLongText, phraseSource, phraseTarget, phraseStyle, phraseVariant;

	/**
	 * Initializes a new bid describer.
	 */
	public BidDescriber(boolean firstFlag, boolean vulFlag, boolean dblFlag) {
		firstWords = firstFlag;
		vulnerable = vulFlag;
		doubled = dblFlag;
		// The flag picks which set of tables fills the eleven word fields; both branches assign
		// the same fields, so none is left null.
		if (firstFlag) {
			useFirstWords();
		} else {
			useSecondWords();
		}
		setLastCallAndBidWords();
		// Must run after the tables are set, because it reads seatNames and calls getters that
		// index firstForms and fourthForms, which would fail on a null array.
		setAliases();
	}

	private void setAliases() {
		// Every flag in this chain copies firstWords.
		first2 = firstPerson = useFirstPerson = rulesPersonFirst = isSelf = selfIsMe = firstWords;
		ownPerspective = isMyBid = useOwnHolding = firstWords;
		// These two copy vulnerable, not firstWords.
		includeOpeningPass = useCall = vulnerable;
		// All three fields refer to the same array object as seatNames, so a change to an element
		// through one shows in all of them.
		selfLabels = selfNames = getSystemNames = seatNames;
		// These all take getSelfLongName (firstForms[0]); the next line takes getPartnerName
		// (firstForms[2]).
		selfName = wordA = leftWord = firstOption = phraseA = translateFrom = firstSubstitute = getSelfLongName();
		partnerName = wordB = rightWord = secondOption = phraseB = translateTo = secondSubstitute = getPartnerName();
		phraseMode = translationSources = getSelfLongName();
		phraseTable = translationTargets = phraseContext = getPartnerName();
		// getSelfPossessive reads fourthForms[0].
		selfPossessiveText = phraseSource = phraseStyle = getSelfPossessive();
		selfLongText = phraseTarget = phraseVariant = getSelfLongName();
	}

	/**
	 * The short possessive ("my" or "your") put before a card of this side.
	 */
	public String getCardPrefix() {
		return bestSuitWords[0];
	}

	/**
	 * The possessive ("my" or "your") that names this side's holding and played cards.
	 */
	public String getSideName() {
		return extraWords[0];
	}

	public String getFirstOrSecond() {
		// Starts at "second" and becomes "first" only when firstWords is set; the two text getters
		// below work the same way with "false" and "true".
		String out = "second";
		if (firstWords) {
			out = "first";
		}
		return out;
	}

	public String getVulnerableText() {
		String out = "false";
		if (vulnerable) {
			out = "true";
		}
		return out;
	}

	public String getDoubledText() {
		String out = "false";
		if (doubled) {
			out = "true";
		}
		return out;
	}

	public String getSelfLongName() {
		return firstForms[0];
	}

	public String getSelfPlural() {
		return secondForms[0];
	}

	public String getSelfAlias() {
		return thirdForms[0];
	}

	public String getSelfPossessive() {
		return fourthForms[0];
	}

	public String getOpponentPossessive() {
		return fifthForms[0];
	}

	public String getLeftName() {
		return firstForms[1];
	}

	public String getLeftPlural() {
		return secondForms[1];
	}

	public String getLeftAlias() {
		return thirdForms[1];
	}

	public String getLeftPossessive() {
		return fourthForms[1];
	}

	public String getPartnerName() {
		return firstForms[2];
	}

	public String getPartnerPlural() {
		return secondForms[2];
	}

	public String getPartnerAlias() {
		return thirdForms[2];
	}

	public String getPartnerPossessive() {
		return fourthForms[2];
	}

	public String getRightName() {
		return firstForms[3];
	}

	public String getRightPlural() {
		return secondForms[3];
	}

	public String getRightAlias() {
		return thirdForms[3];
	}

	public String getRightPossessive() {
		return fourthForms[3];
	}

	public String lengthImpliedPrefix() {
		// With lengthWords[0] as W the result is "length W implied in ", which ends in a space so
		// the caller can append the next word.
		return "length " + lengthWords[0] + " implied in ";
	}

	public String impliedSuffix() {
		// The same phrase without "length", with a leading space for appending after earlier text.
		return " " + lengthWords[0] + " implied in ";
	}

	public String lengthLeftText() {
		// This phrase and the next two start with bestSuitWords[0], the same word that
		// getCardPrefix returns.
		return bestSuitWords[0] + " length left in ";
	}

	public String getPreviouslyBidSuit() {
		return bestSuitWords[0] + " first bid suit ";
	}

	public String bestSuitLengthText() {
		return bestSuitWords[0] + " length held in best suit ";
	}

	private void useFirstWords() {
		// Assigns the same eleven fields as useSecondWords, but from the first-person constants.
		words = SEAT_NAMES_WITH_NONE_SELF;
		seatNames = SEAT_NAMES_SELF_FIRST;
		levels = SEAT_PRONOUNS_I;
		lengthWords = SEAT_PRONOUNS_I_WITH_SOMEONE;
		firstForms = SEAT_REFERENCES_I;
		secondForms = VERB_BE_FOR_SEAT_I;
		thirdForms = VERB_HAVE_FOR_SEAT_I;
		fourthForms = POSSESSIVE_FOR_SEAT_I;
		fifthForms = OBJECT_FOR_SEAT_I;
		bestSuitWords = POSSESSIVE_SEAT_I_SHORT;
		extraWords = POSSESSIVE_SEAT_I_SHORT_ALT;
	}

	private void useSecondWords() {
		words = SEAT_NAMES_YOU_WITH_NONE;
		seatNames = SEAT_NAMES_YOU;
		levels = SEAT_NAMES_YOU_ALT;
		lengthWords = SEAT_PRONOUNS_YOU_WITH_SOMEONE;
		firstForms = SEAT_REFERENCES_YOU;
		secondForms = VERB_BE_FOR_SEAT_YOU;
		thirdForms = VERB_HAVE_FOR_SEAT_YOU;
		fourthForms = POSSESSIVE_FOR_SEAT_YOU;
		fifthForms = OBJECT_FOR_SEAT_YOU;
		bestSuitWords = POSSESSIVE_SEAT_YOU_SHORT;
		extraWords = POSSESSIVE_SEAT_YOU_SHORT_ALT;
	}

	private void setLastCallAndBidWords() {
		// These phrases do not depend on any flag.
		callWord = "call";
		callSuitWord = "call suit";
		bidWord = "bid";
		bidSuitWord = "bid suit";
		lastCallWord = "last call";
		lastCallSuitWord = "last call suit";
		theLastCallWord = "the last call";
		theLastCallSuitWord = "the last call suit";
		lastCallLevelWord = "level of the last call";
		lastBidWord = "last bid";
		lastBidSuitWord = "last bid suit";
		theLastBidWord = "the last bid";
		theLastBidSuitWord = "the last bid suit";
		lastBidLevelWord = "level of the last bid";
	}

	/**
	 * This method converts "you" to "I" or back again in text strings.
	 *
	 * @param in          the text string
	 * @param youToI true to convert "you" to "I", false for the reverse
	 * @return the output string
	 */
	public static String convertYouMe(String in, boolean youToI) {
		// Each output word is added with a leading space, and the trim at the end removes the
		// first one, so words come out joined by single spaces.
		String result = "";
		// Set only right after the pronoun has been replaced, so a verb is changed only when it
		// directly follows the pronoun.
		boolean lastWasYou = false;
		String word;
		int count = TextUtils.wordCount(in);
		if (youToI) { // from second to first person
			// Words are read by 1-based position, up to the count.
			for (int i = 1; i <= count; i++) {
				word = TextUtils.getWord(in, i);
				// Matching ignores case, but the replacement is always written as shown, so "You"
				// also becomes "I".
				if (word.equalsIgnoreCase("you")) {
					result = result + " I";
					lastWasYou = true;
				} else if (word.equalsIgnoreCase("your")) {
					result = result + " my";
					lastWasYou = false;
				} else {
					if (lastWasYou && word.equalsIgnoreCase("are")) {
						word = "am";
					}
					result = result + " " + word;
					lastWasYou = false;
				}
			}
		} else { // from first to second person
			for (int i = 1; i <= count; i++) {
				word = TextUtils.getWord(in, i);
				if (word.equalsIgnoreCase("I")) {
					result = result + " you";
					lastWasYou = true;
				} else if (word.equalsIgnoreCase("my")) {
					result = result + " your";
					lastWasYou = false;
				} else {
					if (lastWasYou && word.equalsIgnoreCase("am")) {
						word = "are";
					}
					result = result + " " + word;
					lastWasYou = false;
				}
			}
		}
		return result.trim();
	}

	public static String identity(String in, boolean lastWasYou) {
		// Returns the text unchanged and ignores the flag; it has the same parameter shape as
		// convertYouMe.
		return in;
	}
}
