/**
 * Holds comparison phrases as six parallel 50-entry tables that share one phrase index: present
 * tense, its negation, past tense, past negation, HTML-escaped present tense, and lookup keys.
 * Reading one index from each table gives the same comparison in each form. A new phrase must
 * therefore go in at the same position in all six tables, with a matching phraseIndex constant.
 * The smaller subset lists after the tables group phrases by kind and have positions of their own.
 */
public interface ComparisonPhrases extends BiddingSystemStrings {

    // Comparison Phrase Indices
    public static final int phraseIndex00 = 0;
    /**
     * Each phraseIndexNN equals NN, a position from 0 to 49 valid in all six tables. For example,
     * phraseIndex11 reads '<' from phraseListIs, '>=' from phraseListIsNot, '&lt;' from
     * phraseListEscaped and intLessThanSign from intConditionKeyList.
     */
    public static final int phraseIndex01 = 1;
    public static final int phraseIndex02 = 2;
    public static final int phraseIndex03 = 3;
    /**
     * Indices 0 to 4 are the plain 'is' forms. Indices 0 and 3 negate to each other, as do 2 and
     * 4, while index 1 negates to a text that no index of phraseListIs holds.
     */
    public static final int phraseIndex04 = 4;
    /**
     * Indices 5 to 8 are the word forms of less and greater. Negation reverses the direction and
     * flips equality, so 5 and 8 negate to each other, as do 6 and 7.
     */
    public static final int phraseIndex05 = 5;
    public static final int phraseIndex06 = 6;
    public static final int phraseIndex07 = 7;
    public static final int phraseIndex08 = 8;
    /**
     * Indices 9 to 14 hold the same comparisons as symbols. Indices 9 and 10 negate to each other,
     * 11 pairs with 14, and 12 pairs with 13.
     */
    public static final int phraseIndex09 = 9;
    public static final int phraseIndex10 = 10;
    public static final int phraseIndex11 = 11;
    public static final int phraseIndex12 = 12;
    public static final int phraseIndex13 = 13;
    public static final int phraseIndex14 = 14;
    /**
     * Index 15 is the only range phrase. Like index 1, its negation text has no index of its own
     * in phraseListIs, so looking that text up there finds nothing.
     */
    public static final int phraseIndex15 = 15;
    /**
     * Indices 16 to 19 compare rank and negate like 5 to 8: 16 and 19 swap, as do 17 and 18, so
     * 'ranks higher than' becomes 'ranks the same or lower than'.
     */
    public static final int phraseIndex16 = 16;
    public static final int phraseIndex17 = 17;
    public static final int phraseIndex18 = 18;
    public static final int phraseIndex19 = 19;
    /**
     * From index 20 to 49, each even index is a positive phrase and the next odd index is its
     * negation. In both negation tables, index i therefore holds the text of i with its lowest bit
     * flipped; for example, 36 'beats' becomes 'does not beat', the text at 37.
     */
    public static final int phraseIndex20 = 20;
    public static final int phraseIndex21 = 21;
    public static final int phraseIndex22 = 22;
    public static final int phraseIndex23 = 23;
    public static final int phraseIndex24 = 24;
    public static final int phraseIndex25 = 25;
    public static final int phraseIndex26 = 26;
    public static final int phraseIndex27 = 27;
    /**
     * Indices 28 to 35 repeat the above and below pairs of 20 to 27 with 'is' wording instead of
     * 'ranks'. Their lookup keys speak of cards, such as intCmpOneCardAbove at 28.
     */
    public static final int phraseIndex28 = 28;
    public static final int phraseIndex29 = 29;
    public static final int phraseIndex30 = 30;
    public static final int phraseIndex31 = 31;
    public static final int phraseIndex32 = 32;
    public static final int phraseIndex33 = 33;
    public static final int phraseIndex34 = 34;
    public static final int phraseIndex35 = 35;
    /**
     * Indices 36 to 39 hold the beats and equivalent pairs, which appear among the subset lists
     * only in mixedPhrases.
     */
    public static final int phraseIndex36 = 36;
    public static final int phraseIndex37 = 37;
    public static final int phraseIndex38 = 38;
    public static final int phraseIndex39 = 39;
    /**
     * Indices 40 to 47 are the text match pairs for begins, matches, contains and ends.
     * tensePhraseMatchList holds the same eight phrases but puts all four positives first.
     */
    public static final int phraseIndex40 = 40;
    public static final int phraseIndex41 = 41;
    public static final int phraseIndex42 = 42;
    public static final int phraseIndex43 = 43;
    public static final int phraseIndex44 = 44;
    public static final int phraseIndex45 = 45;
    public static final int phraseIndex46 = 46;
    public static final int phraseIndex47 = 47;
    /**
     * Indices 48 and 49 are the last pair, also collected in setPhrases. Index 49 is the highest
     * valid index, one less than the length of each of the six tables.
     */
    public static final int phraseIndex48 = 48;
    public static final int phraseIndex49 = 49;

    // Present tense phrases
    public static final String tenseIs = "is";
    /**
     * Index 1. Its past form tenseWasThe and its past negation tenseWasNotTheUncompressed sit at
     * index 1 of their tables too.
     */
    public static final String tenseIsThe = "is the";
    public static final String tenseIsEqualTo = "is equal to";
    /**
     * Index 3 in phraseListIs. In phraseListIsNot this constant sits at index 0 as the negation of
     * tenseIs, and tenseIs sits at index 3, so the two swap.
     */
    public static final String tenseIsNot = "is not";
    public static final String tenseIsNotEqualTo = "is not equal to";
    public static final String tenseIsLessThan = "is less than";
    public static final String tenseIsLessOrEqual = "is less than or equal to";
    public static final String tenseIsGreaterThan = "is greater than";
    public static final String tenseIsGreaterOrEqual = "is greater than or equal to";
    /**
     * The symbol forms at indices 9 to 14 are plain characters. The HTML-escaped versions of the
     * same positions are in phraseListEscaped.
     */
    public static final String tenseEqualSign = "=";
    /**
     * Neither '=' nor '!=' contains a character that HTML treats specially, so their escaped forms
     * at indices 9 and 10 keep the same text.
     */
    public static final String tenseNotEqualSign = "!=";
    public static final String tenseLessSign = "<";
    public static final String tenseLessOrEqualSign = "<=";
    public static final String tenseGreaterSign = ">";
    public static final String tenseGreaterOrEqualSign = ">=";
    /**
     * Fills index 15 in both phraseListIs and phraseListWas, and is the only entry of
     * rangePhrases.
     */
    public static final String tenseInRange = "is in the range";
    /**
     * Index 16. Besides the full tables, it appears in rankPhrases, higherLowerPhrases and
     * mixedPhrases.
     */
    public static final String tenseRanksHigher = "ranks higher than";
    public static final String tenseRanksLower = "ranks lower than";
    public static final String tenseRanksSameOrHigher = "ranks the same or higher than";
    public static final String tenseRanksSameOrLower = "ranks the same or lower than";
    /**
     * From here on, the constants come in positive and negated pairs, declared in phrase index
     * order; this pair takes 20 and 21.
     */
    public static final String tenseRanksOneAbove = "ranks 1 above";
    public static final String tenseNotRanksOneAbove = "does not rank 1 above";
    public static final String tenseRanksTwoAbove = "ranks 2 above";
    public static final String tenseNotRanksTwoAbove = "does not rank 2 above";
    public static final String tenseRanksOneBelow = "ranks 1 below";
    public static final String tenseNotRanksOneBelow = "does not rank 1 below";
    public static final String tenseRanksTwoBelow = "ranks 2 below";
    public static final String tenseNotRanksTwoBelow = "does not rank 2 below";
    /**
     * Indices 28 to 35. rankPhrases holds only the 'ranks' pairs, so among the subsets these eight
     * appear only in mixedPhrases.
     */
    public static final String tenseIsOneAbove = "is 1 above";
    public static final String tenseIsNotOneAbove = "is not 1 above";
    public static final String tenseIsTwoAbove = "is 2 above";
    public static final String tenseIsNotTwoAbove = "is not 2 above";
    public static final String tenseIsOneBelow = "is 1 below";
    public static final String tenseIsNotOneBelow = "is not 1 below";
    public static final String tenseIsTwoBelow = "is 2 below";
    public static final String tenseIsNotTwoBelow = "is not 2 below";
    public static final String tenseBeats = "beats";
    public static final String tenseNotBeats = "does not beat";
    public static final String tenseEquivalent = "is equivalent to";
    public static final String tenseNotEquivalent = "is not equivalent to";
    public static final String tenseBegins = "begins";
    public static final String tenseNotBegins = "does not begin";
    public static final String tenseMatches = "matches";
    public static final String tenseNotMatches = "does not match";
    public static final String tenseContains = "contains";
    public static final String tenseNotContains = "does not contain";
    public static final String tenseEnds = "ends";
    public static final String tenseNotEnds = "does not end";
    /**
     * The 'set to' pair does not change with tense: tenseWasSetTo holds this same text.
     */
    public static final String tenseSetTo = "is set to";
    public static final String tenseNotSetTo = "is not set to";

    // Past tense phrases
    public static final String tenseWas = "was";
    /**
     * Each past constant fills the same index in phraseListWas that its present counterpart fills
     * in phraseListIs. For example, tenseWasLessThan and tenseIsLessThan are both index 5.
     */
    public static final String tenseWasThe = "was the";
    public static final String tenseWasEqualTo = "was equal to";
    public static final String tenseWasNot = "was not";
    public static final String tenseWasNotEqualTo = "was not equal to";
    public static final String tenseWasLessThan = "was less than";
    public static final String tenseWasLessOrEqual = "was less than or equal to";
    public static final String tenseWasGreaterThan = "was greater than";
    public static final String tenseWasGreaterOrEqual = "was greater than or equal to";
    /**
     * The symbol forms read the same in either tense, so indices 9 to 14 hold identical text in
     * phraseListIs and phraseListWas.
     */
    public static final String tenseWasEqualSign = "=";
    public static final String tenseWasNotEqualSign = "!=";
    public static final String tenseWasLessSign = "<";
    public static final String tenseWasLessOrEqualSign = "<=";
    public static final String tenseWasGreaterSign = ">";
    public static final String tenseWasGreaterOrEqualSign = ">=";
    /**
     * This constant is not referenced by phraseListWas, which uses tenseInRange at index 15.
     * Both hold the same text, so either gives the same output.
     */
    public static final String tenseWasInRange = "is in the range";
    /**
     * Index 16. The rank phrases through index 27 are the last whose past forms change wording;
     * for example, 'ranks 1 above' becomes 'ranked 1 above'.
     */
    public static final String tenseWasRanksHigher = "ranked higher than";
    public static final String tenseWasRanksLower = "ranked lower than";
    public static final String tenseWasRanksSameOrHigher = "ranked the same or higher than";
    public static final String tenseWasRanksSameOrLower = "ranked the same or lower than";
    public static final String tenseWasRanksOneAbove = "ranked 1 above";
    public static final String tenseWasNotRanksOneAbove = "did not rank 1 above";
    public static final String tenseWasRanksTwoAbove = "ranked 2 above";
    public static final String tenseWasNotRanksTwoAbove = "did not rank 2 above";
    public static final String tenseWasRanksOneBelow = "ranked 1 below";
    public static final String tenseWasNotRanksOneBelow = "did not rank 1 below";
    public static final String tenseWasRanksTwoBelow = "ranked 2 below";
    public static final String tenseWasNotRanksTwoBelow = "did not rank 2 below";
    /**
     * From index 28 to 49, the past constants hold exactly the present text, so phraseListWas and
     * phraseListIs agree on all of those entries.
     */
    public static final String tenseWasIsOneAbove = "is 1 above";
    public static final String tenseWasIsNotOneAbove = "is not 1 above";
    public static final String tenseWasIsTwoAbove = "is 2 above";
    public static final String tenseWasIsNotTwoAbove = "is not 2 above";
    public static final String tenseWasIsOneBelow = "is 1 below";
    public static final String tenseWasIsNotOneBelow = "is not 1 below";
    public static final String tenseWasIsTwoBelow = "is 2 below";
    public static final String tenseWasIsNotTwoBelow = "is not 2 below";
    public static final String tenseWasBeats = "beats";
    public static final String tenseWasNotBeats = "does not beat";
    public static final String tenseWasEquivalent = "is equivalent to";
    public static final String tenseWasNotEquivalent = "is not equivalent to";
    public static final String tenseWasBegins = "begins";
    public static final String tenseWasNotBegins = "does not begin";
    public static final String tenseWasMatches = "matches";
    public static final String tenseWasNotMatches = "does not match";
    public static final String tenseWasContains = "contains";
    public static final String tenseWasNotContains = "does not contain";
    public static final String tenseWasEnds = "ends";
    public static final String tenseWasNotEnds = "does not end";
    public static final String tenseWasSetTo = "is set to";
    public static final String tenseWasNotSetTo = "is not set to";
    
    // Negated past tense phrases, in the order of phraseListWasNot
    public static final String tenseWasNotUncompressed = "was not";
    /**
     * Index 1 of phraseListWasNot, the negation of tenseWasThe at index 1 of phraseListWas.
     */
    public static final String tenseWasNotTheUncompressed = "was not the";
    public static final String tenseWasNotEqualToUncompressed = "was not equal to";
    /**
     * Index 3. Negating 'was not' yields plain 'was', mirroring index 0, which negates 'was' to
     * 'was not'.
     */
    public static final String tenseWasUncompressed = "was";
    public static final String tenseWasEqualToUncompressed = "was equal to";
    /**
     * Index 5 negates 'was less than' to 'was greater than or equal to'. The four word comparisons
     * at 5 to 8 run in reverse direction order because each negation flips direction and equality.
     */
    public static final String tenseWasGreaterOrEqualUncompressed = "was greater than or equal to";
    public static final String tenseWasGreaterThanUncompressed = "was greater than";
    public static final String tenseWasLessOrEqualUncompressed = "was less than or equal to";
    public static final String tenseWasLessThanUncompressed = "was less than";

    /**
     * Indices 9 to 14 in symbol form. Indices 9 and 10 swap '=' and '!=', and 11 to 14 hold the
     * reversed signs; for example, index 11 negates '<' to '>='.
     */
    public static final String tenseWasNotEqualSignUncompressed = "!=";
    public static final String tenseWasEqualSignUncompressed = "=";
    public static final String tenseWasGreaterOrEqualSignUncompressed = ">=";
    public static final String tenseWasGreaterSignUncompressed = ">";
    public static final String tenseWasLessOrEqualSignUncompressed = "<=";
    public static final String tenseWasLessSignUncompressed = "<";

    //WasNotInRange
    public static final String tenseWasNotInRangeUncompressed = "is not in the range";

    /**
     * Index 16 negates 'ranked higher than', at index 16 of phraseListWas, to 'ranked the same or
     * lower than'.
     */
    public static final String tenseWasRanksSameOrLowerUncompressed = "ranked the same or lower than";
    public static final String tenseWasRanksSameOrHigherUncompressed = "ranked the same or higher than";
    public static final String tenseWasRanksLowerUncompressed = "ranked lower than";
    public static final String tenseWasRanksHigherUncompressed = "ranked higher than";

    //WasNotRanksOneAbove / WasRanksOneAbove
    public static final String tenseWasNotRanksOneAboveUncompressed = "did not rank 1 above";
    /**
     * Index 21. Each pair from index 20 on lists the negated text first, because the even index
     * holds the positive phrase and stores its negation; the odd index then holds the positive
     * text.
     */
    public static final String tenseWasRanksOneAboveUncompressed = "ranked 1 above";

    //WasNotRanksTwoAbove / WasRanksTwoAbove
    public static final String tenseWasNotRanksTwoAboveUncompressed = "did not rank 2 above";
    public static final String tenseWasRanksTwoAboveUncompressed = "ranked 2 above";

    //WasNotRanksOneBelow / WasRanksOneBelow
    public static final String tenseWasNotRanksOneBelowUncompressed = "did not rank 1 below";
    public static final String tenseWasRanksOneBelowUncompressed = "ranked 1 below";

    //WasNotRanksTwoBelow / WasRanksTwoBelow
    public static final String tenseWasNotRanksTwoBelowUncompressed = "did not rank 2 below";
    public static final String tenseWasRanksTwoBelowUncompressed = "ranked 2 below";

    //WasNot1Above / Was1Above
    public static final String tenseWasNotIs1AboveUncompressed = "is not 1 above";
    /**
     * Index 29. Like their phraseListWas entries, the negations at 28 to 35 keep 'is' wording
     * rather than past tense.
     */
    public static final String tenseWasIs1AboveUncompressed = "is 1 above";

    //WasNot2Above / Was2Above
    public static final String tenseWasNotIs2AboveUncompressed = "is not 2 above";
    public static final String tenseWasIs2AboveUncompressed = "is 2 above";

    //WasNot1Below / Was1Below
    public static final String tenseWasNotIs1BelowUncompressed = "is not 1 below";
    public static final String tenseWasIs1BelowUncompressed = "is 1 below";

    //WasNot2Below / Was2Below
    public static final String tenseWasNotIs2BelowUncompressed = "is not 2 below";
    public static final String tenseWasIs2BelowUncompressed = "is 2 below";

    /**
     * Index 36 of phraseListWasNot, negating 'beats' at index 36 of phraseListWas. The next
     * constant, at 37, turns 'does not beat' back into 'beats'.
     */
    public static final String tenseWasNotBeatsUncompressed = "does not beat";
    public static final String tenseWasBeatsUncompressed = "beats";
    public static final String tenseWasNotEquivalentUncompressed = "is not equivalent to";
    public static final String tenseWasEquivalentUncompressed = "is equivalent to";
    public static final String tenseWasNotBeginsUncompressed = "does not begin";
    public static final String tenseWasBeginsUncompressed = "begins";
    public static final String tenseWasNotMatchesUncompressed = "does not match";
    public static final String tenseWasMatchesUncompressed = "matches";
    public static final String tenseWasNotContainsUncompressed = "does not contain";
    public static final String tenseWasContainsUncompressed = "contains";
    public static final String tenseWasNotEndsUncompressed = "does not end";
    public static final String tenseWasEndsUncompressed = "ends";
    public static final String tenseWasNotSetToUncompressed = "is not set to";
    /**
     * Index 49, the last entry. Negating 'is not set to' gives back 'is set to'.
     */
    public static final String tenseWasSetToUncompressed = "is set to";

    // Present tense phrases with HTML-escaped comparison signs
    public static final String tenseIsEscaped = "is";
    /**
     * Each constant here fills the same index of phraseListEscaped that its plain namesake fills
     * in phraseListIs.
     */
    public static final String tenseIsTheEscaped = "is the";
    public static final String tenseIsEqualToEscaped = "is equal to";
    public static final String tenseIsNotEscaped = "is not";
    public static final String tenseIsNotEqualToEscaped = "is not equal to";
    public static final String tenseIsLessThanEscaped = "is less than";
    public static final String tenseIsLessOrEqualEscaped = "is less than or equal to";
    public static final String tenseIsGreaterThanEscaped = "is greater than";
    public static final String tenseIsGreaterOrEqualEscaped = "is greater than or equal to";
    public static final String tenseEqualSignEscaped = "=";
    public static final String tenseNotEqualSignEscaped = "!=";
    /**
     * '&lt;' is the HTML entity for '<', so in HTML output index 11 shows '<' instead of being
     * read as the start of a tag. Index 12 keeps the '=' after the entity.
     */
    public static final String tenseLessSignEscaped = "&lt;";
    public static final String tenseLessOrEqualSignEscaped = "&lt;=";
    /**
     * '&gt;' stands for '>' at index 13 and, followed by '=', for '>=' at index 14. This makes 11
     * to 14 the only indices where phraseListEscaped differs from phraseListIs.
     */
    public static final String tenseGreaterSignEscaped = "&gt;";
    public static final String tenseGreaterOrEqualSignEscaped = "&gt;=";
    /**
     * Word phrases need no escaping, so from index 15 to 49 this table repeats phraseListIs text
     * for text.
     */
    public static final String tenseInRangeEscaped = "is in the range";
    public static final String tenseRanksHigherEscaped = "ranks higher than";
    public static final String tenseRanksLowerEscaped = "ranks lower than";
    public static final String tenseRanksSameOrHigherEscaped = "ranks the same or higher than";
    public static final String tenseRanksSameOrLowerEscaped = "ranks the same or lower than";
    public static final String tenseRanksOneAboveEscaped = "ranks 1 above";
    public static final String tenseNotRanksOneAboveEscaped = "does not rank 1 above";
    public static final String tenseRanksTwoAboveEscaped = "ranks 2 above";
    public static final String tenseNotRanksTwoAboveEscaped = "does not rank 2 above";
    public static final String tenseRanksOneBelowEscaped = "ranks 1 below";
    public static final String tenseNotRanksOneBelowEscaped = "does not rank 1 below";
    public static final String tenseRanksTwoBelowEscaped = "ranks 2 below";
    public static final String tenseNotRanksTwoBelowEscaped = "does not rank 2 below";
    public static final String tenseIsOneAboveEscaped = "is 1 above";
    public static final String tenseIsNotOneAboveEscaped = "is not 1 above";
    public static final String tenseIsTwoAboveEscaped = "is 2 above";
    public static final String tenseIsNotTwoAboveEscaped = "is not 2 above";
    public static final String tenseIsOneBelowEscaped = "is 1 below";
    public static final String tenseIsNotOneBelowEscaped = "is not 1 below";
    public static final String tenseIsTwoBelowEscaped = "is 2 below";
    public static final String tenseIsNotTwoBelowEscaped = "is not 2 below";
    public static final String tenseBeatsEscaped = "beats";
    public static final String tenseNotBeatsEscaped = "does not beat";
    public static final String tenseEquivalentEscaped = "is equivalent to";
    public static final String tenseNotEquivalentEscaped = "is not equivalent to";
    public static final String tenseBeginsEscaped = "begins";
    public static final String tenseNotBeginsEscaped = "does not begin";
    public static final String tenseMatchesEscaped = "matches";
    public static final String tenseNotMatchesEscaped = "does not match";
    public static final String tenseContainsEscaped = "contains";
    public static final String tenseNotContainsEscaped = "does not contain";
    public static final String tenseEndsEscaped = "ends";
    public static final String tenseNotEndsEscaped = "does not end";
    public static final String tenseSetToEscaped = "is set to";
    /**
     * Index 49 ends phraseListEscaped. This interface has no escaped negation or past table, so
     * escaped text exists only for the present tense.
     */
    public static final String tenseNotSetToEscaped = "is not set to";
    
    // tensePhrases - All tense phrase variations
    public static final String[] phraseListIs = { tenseIs, tenseIsThe, tenseIsEqualTo, tenseIsNot, tenseIsNotEqualTo, tenseIsLessThan, tenseIsLessOrEqual, tenseIsGreaterThan, tenseIsGreaterOrEqual, tenseEqualSign, tenseNotEqualSign, tenseLessSign, tenseLessOrEqualSign, tenseGreaterSign, tenseGreaterOrEqualSign, tenseInRange, tenseRanksHigher, tenseRanksLower, tenseRanksSameOrHigher, tenseRanksSameOrLower, tenseRanksOneAbove, tenseNotRanksOneAbove, tenseRanksTwoAbove, tenseNotRanksTwoAbove, tenseRanksOneBelow, tenseNotRanksOneBelow, tenseRanksTwoBelow, tenseNotRanksTwoBelow, tenseIsOneAbove, tenseIsNotOneAbove, tenseIsTwoAbove, tenseIsNotTwoAbove, tenseIsOneBelow, tenseIsNotOneBelow, tenseIsTwoBelow, tenseIsNotTwoBelow, tenseBeats, tenseNotBeats, tenseEquivalent, tenseNotEquivalent, tenseBegins, tenseNotBegins, tenseMatches, tenseNotMatches, tenseContains, tenseNotContains, tenseEnds, tenseNotEnds, tenseSetTo, tenseNotSetTo };
    /**
     * This holds the negation of each entry in phraseListIs at the same index. Looking a
     * phrase up at index i here gives the condition that is true exactly when the original is
     * false. For example, index 7 "is greater than" gives "is less than or equal to". "is not the"
     * and "is not in the range" exist only as literals in this list.
     */
    public static final String[] phraseListIsNot = { tenseIsNot, "is not the", tenseIsNotEqualTo, tenseIs, tenseIsEqualTo, tenseIsGreaterOrEqual, tenseIsGreaterThan, tenseIsLessOrEqual, tenseIsLessThan, tenseNotEqualSign, tenseEqualSign, tenseGreaterOrEqualSign, tenseGreaterSign, tenseLessOrEqualSign, tenseLessSign, "is not in the range", tenseRanksSameOrLower, tenseRanksSameOrHigher, tenseRanksLower, tenseRanksHigher, tenseNotRanksOneAbove, tenseRanksOneAbove, tenseNotRanksTwoAbove, tenseRanksTwoAbove, tenseNotRanksOneBelow, tenseRanksOneBelow, tenseNotRanksTwoBelow, tenseRanksTwoBelow, tenseIsNotOneAbove, tenseIsOneAbove, tenseIsNotTwoAbove, tenseIsTwoAbove, tenseIsNotOneBelow, tenseIsOneBelow, tenseIsNotTwoBelow, tenseIsTwoBelow, tenseNotBeats, tenseBeats, tenseNotEquivalent, tenseEquivalent, tenseNotBegins, tenseBegins, tenseNotMatches, tenseMatches, tenseNotContains, tenseContains, tenseNotEnds, tenseEnds, tenseNotSetTo, tenseSetTo };
    /**
     * This is in the same index order as phraseListIs. It is used when the phrase must read
     * in the past tense.
     */
    public static final String[] phraseListWas = { tenseWas, tenseWasThe, tenseWasEqualTo, tenseWasNot, tenseWasNotEqualTo, tenseWasLessThan, tenseWasLessOrEqual, tenseWasGreaterThan, tenseWasGreaterOrEqual, tenseWasEqualSign, tenseWasNotEqualSign, tenseWasLessSign, tenseWasLessOrEqualSign, tenseWasGreaterSign, tenseWasGreaterOrEqualSign, tenseInRange, tenseWasRanksHigher, tenseWasRanksLower, tenseWasRanksSameOrHigher, tenseWasRanksSameOrLower, tenseWasRanksOneAbove, tenseWasNotRanksOneAbove, tenseWasRanksTwoAbove, tenseWasNotRanksTwoAbove, tenseWasRanksOneBelow, tenseWasNotRanksOneBelow, tenseWasRanksTwoBelow, tenseWasNotRanksTwoBelow, tenseWasIsOneAbove, tenseWasIsNotOneAbove, tenseWasIsTwoAbove, tenseWasIsNotTwoAbove, tenseWasIsOneBelow, tenseWasIsNotOneBelow, tenseWasIsTwoBelow, tenseWasIsNotTwoBelow, tenseWasBeats, tenseWasNotBeats, tenseWasEquivalent, tenseWasNotEquivalent, tenseWasBegins, tenseWasNotBegins, tenseWasMatches, tenseWasNotMatches, tenseWasContains, tenseWasNotContains, tenseWasEnds, tenseWasNotEnds, tenseWasSetTo, tenseWasNotSetTo };
    /**
     * This is the past tense negation table, built the same way as phraseListIsNot and with
     * the same index rules.
     */
    public static final String[] phraseListWasNot = { tenseWasNotUncompressed, tenseWasNotTheUncompressed, tenseWasNotEqualToUncompressed, tenseWasUncompressed, tenseWasEqualToUncompressed, tenseWasGreaterOrEqualUncompressed, tenseWasGreaterThanUncompressed, tenseWasLessOrEqualUncompressed, tenseWasLessThanUncompressed, tenseWasNotEqualSignUncompressed, tenseWasEqualSignUncompressed, tenseWasGreaterOrEqualSignUncompressed, tenseWasGreaterSignUncompressed, tenseWasLessOrEqualSignUncompressed, tenseWasLessSignUncompressed, tenseWasNotInRangeUncompressed, tenseWasRanksSameOrLowerUncompressed, tenseWasRanksSameOrHigherUncompressed, tenseWasRanksLowerUncompressed, tenseWasRanksHigherUncompressed, tenseWasNotRanksOneAboveUncompressed, tenseWasRanksOneAboveUncompressed, tenseWasNotRanksTwoAboveUncompressed, tenseWasRanksTwoAboveUncompressed, tenseWasNotRanksOneBelowUncompressed, tenseWasRanksOneBelowUncompressed, tenseWasNotRanksTwoBelowUncompressed, tenseWasRanksTwoBelowUncompressed, tenseWasNotIs1AboveUncompressed, tenseWasIs1AboveUncompressed, tenseWasNotIs2AboveUncompressed, tenseWasIs2AboveUncompressed, tenseWasNotIs1BelowUncompressed, tenseWasIs1BelowUncompressed, tenseWasNotIs2BelowUncompressed, tenseWasIs2BelowUncompressed, tenseWasNotBeatsUncompressed, tenseWasBeatsUncompressed, tenseWasNotEquivalentUncompressed, tenseWasEquivalentUncompressed, tenseWasNotBeginsUncompressed, tenseWasBeginsUncompressed, tenseWasNotMatchesUncompressed, tenseWasMatchesUncompressed, tenseWasNotContainsUncompressed, tenseWasContainsUncompressed, tenseWasNotEndsUncompressed, tenseWasEndsUncompressed, tenseWasNotSetToUncompressed, tenseWasSetToUncompressed };
    /**
     * This is the same index order as phraseListIs, for output that is rendered as HTML.
     */
    public static final String[] phraseListEscaped = { tenseIsEscaped, tenseIsTheEscaped, tenseIsEqualToEscaped, tenseIsNotEscaped, tenseIsNotEqualToEscaped, tenseIsLessThanEscaped, tenseIsLessOrEqualEscaped, tenseIsGreaterThanEscaped, tenseIsGreaterOrEqualEscaped, tenseEqualSignEscaped, tenseNotEqualSignEscaped, tenseLessSignEscaped, tenseLessOrEqualSignEscaped, tenseGreaterSignEscaped, tenseGreaterOrEqualSignEscaped, tenseInRangeEscaped, tenseRanksHigherEscaped, tenseRanksLowerEscaped, tenseRanksSameOrHigherEscaped, tenseRanksSameOrLowerEscaped, tenseRanksOneAboveEscaped, tenseNotRanksOneAboveEscaped, tenseRanksTwoAboveEscaped, tenseNotRanksTwoAboveEscaped, tenseRanksOneBelowEscaped, tenseNotRanksOneBelowEscaped, tenseRanksTwoBelowEscaped, tenseNotRanksTwoBelowEscaped, tenseIsOneAboveEscaped, tenseIsNotOneAboveEscaped, tenseIsTwoAboveEscaped, tenseIsNotTwoAboveEscaped, tenseIsOneBelowEscaped, tenseIsNotOneBelowEscaped, tenseIsTwoBelowEscaped, tenseIsNotTwoBelowEscaped, tenseBeatsEscaped, tenseNotBeatsEscaped, tenseEquivalentEscaped, tenseNotEquivalentEscaped, tenseBeginsEscaped, tenseNotBeginsEscaped, tenseMatchesEscaped, tenseNotMatchesEscaped, tenseContainsEscaped, tenseNotContainsEscaped, tenseEndsEscaped, tenseNotEndsEscaped, tenseSetToEscaped, tenseNotSetToEscaped };
    /**
     * The lists below are smaller subsets. Their positions do not match the phrase indices, so an
     * index into one of these is not a phrase index. To get the phrase index, find the phrase by
     * its text in phraseListIs.
     */
    public static final String[] isPhrases = { tenseIs, tenseIsNot };
    /**
     * Positions 0 and 1 hold phrase indices 2 and 4.
     */
    public static final String[] equalityWordPhrases = { tenseIsEqualTo, tenseIsNotEqualTo };
    /**
     * Fourteen entries: first the six signs, phrase indices 9 to 14, then 'is' (0), 'is not' (3),
     * and the word comparisons 2, 4 and 5 to 8. For example, position 6 is 'is', phrase index 0.
     */
    public static final String[] symbolAndWordPhrases = { tenseEqualSign, tenseNotEqualSign, tenseLessSign, tenseLessOrEqualSign, tenseGreaterSign, tenseGreaterOrEqualSign, tenseIs, tenseIsNot, tenseIsEqualTo, tenseIsNotEqualTo, tenseIsLessThan, tenseIsLessOrEqual, tenseIsGreaterThan, tenseIsGreaterOrEqual };
    /**
     * Holds only phrase index 15, so position 0 is its only valid position.
     */
    public static final String[] rangePhrases = { tenseInRange };

    /**
     * Unlike symbolAndWordPhrases, this word-only subset leaves out plain "is" and "is
     * not".
     */
    public static final String[] wordPhrases = { tenseIsEqualTo, tenseIsNotEqualTo, tenseIsGreaterThan, tenseIsGreaterOrEqual, tenseIsLessThan, tenseIsLessOrEqual };
    /**
     * The six signs in the same order as phrase indices 9 to 14, so position p here is phrase
     * index p + 9. These are the plain forms, not the escaped ones.
     */
    public static final String[] symbolPhrases = { tenseEqualSign, tenseNotEqualSign, tenseLessSign, tenseLessOrEqualSign, tenseGreaterSign, tenseGreaterOrEqualSign };
    /**
     * Positions 0 and 1 are 'is' and 'is not', phrase indices 0 and 3. Positions 2 to 13 are
     * phrase indices 16 to 27 in order, so there position p maps to p + 14.
     */
    public static final String[] rankPhrases = { tenseIs, tenseIsNot, tenseRanksHigher, tenseRanksLower, tenseRanksSameOrHigher, tenseRanksSameOrLower, tenseRanksOneAbove, tenseNotRanksOneAbove, tenseRanksTwoAbove, tenseNotRanksTwoAbove, tenseRanksOneBelow, tenseNotRanksOneBelow, tenseRanksTwoBelow, tenseNotRanksTwoBelow };
    /**
     * Its four entries are phrase indices 0, 3, 16 and 17, the same as the first four of
     * rankPhrases.
     */
    public static final String[] higherLowerPhrases = { tenseIs, tenseIsNot, tenseRanksHigher, tenseRanksLower };
    /**
     * This list and lessGreaterWordPhrasesAlt currently hold identical entries in the same order.
     */
    public static final String[] lessGreaterWordPhrases = { tenseIs, tenseIsNot, tenseIsLessThan, tenseIsLessOrEqual, tenseIsGreaterThan, tenseIsGreaterOrEqual };
    /**
     * Phrase indices 0, 3, 5, 6, 7 and 8. For example, position 2, 'is less than', is phrase index
     * 5.
     */
    public static final String[] lessGreaterWordPhrasesAlt = { tenseIs, tenseIsNot, tenseIsLessThan, tenseIsLessOrEqual, tenseIsGreaterThan, tenseIsGreaterOrEqual };
    /**
     * After 'is' and 'is not' come the beats pair (36, 37), the rank pairs 16 to 27, the 'is'
     * above and below pairs 28 to 35, and the equivalent pair (38, 39), 26 entries in all.
     * Positions 4 to 23 map to phrase index p + 12.
     */
    public static final String[] mixedPhrases = { tenseIs, tenseIsNot, tenseBeats, tenseNotBeats, tenseRanksHigher, tenseRanksLower, tenseRanksSameOrHigher, tenseRanksSameOrLower, tenseRanksOneAbove, tenseNotRanksOneAbove, tenseRanksTwoAbove, tenseNotRanksTwoAbove, tenseRanksOneBelow, tenseNotRanksOneBelow, tenseRanksTwoBelow, tenseNotRanksTwoBelow, tenseIsOneAbove, tenseIsNotOneAbove, tenseIsTwoAbove, tenseIsNotTwoAbove, tenseIsOneBelow, tenseIsNotOneBelow, tenseIsTwoBelow, tenseIsNotTwoBelow, tenseEquivalent, tenseNotEquivalent };
    /**
     * Positives sit at positions 0 to 3 and their negations at 4 to 7, so the negation of position
     * p is at p + 4. Position p maps to phrase index 40 + 2p when p < 4 and to 41 + 2(p - 4)
     * otherwise; for example, position 5, 'does not match', is index 43.
     */
    public static final String[] tensePhraseMatchList = { tenseBegins, tenseMatches, tenseContains, tenseEnds, tenseNotBegins, tenseNotMatches, tenseNotContains, tenseNotEnds };
    /**
     * Phrase indices 48 and 49.
     */
    public static final String[] setPhrases = { tenseSetTo, tenseNotSetTo };
    
    // Lookup keys for the comparison phrases, by phrase index
    public static final String[] intConditionKeyList = { "intCmpIs", "intCmpThe", "intCmpEqualTo", "intCmpIsNot", "intCmpNotEqualTo", // 4

            "intCmpLessThan", "intCmpEqualToLessThan", "intCmpGreaterThan", "intCmpEqualToGreaterThan", "intEqualSign", // 9

            "intNotEqualSign", "intLessThanSign", "intEqualToLessThanSign", "intGreaterThanSign", "intEqualToGreaterThanSign", // 14

            "intInTheRange", "intCmpRanksHigherThan", "intCmpRanksLowerThan", "intCmpRanksHigherSame", "intCmpRanksLowerSame", // 19

            "intCmpRanksOneAbove", "intCmpNotRanksOneAbove", "intCmpRanksTwoAbove", "intCmpNotRanksTwoAbove", "intCmpRanksOneBelow", // 24

            "intCmpNotRanksOneBelow", "intCmpRanksTwoBelow", "intCmpNotRanksTwoBelow", "intCmpOneCardAbove", "intCmpNotOneCardAbove", // 29

            "intCmpTwoCardsAbove", "intCmpNotTwoCardsAbove", "intCmpOneCardBelow", "intCmpNotOneCardBelow", "intCmpTwoCardsBelow", // 34

            "intCmpNotTwoCardsBelow", "intCmpDoesBeat", "intCmpDoesNotBeat", "intCmpEquivalent", "intCmpNotEquivalent", // 39

            "intCmpBegins", "intCmpDoesNotBegin", "intCmpMatches", "intCmpDoesNotMatch", "intCmpContains", // 44

            "intCmpDoesNotContain", "intCmpEnds", "intCmpDoesNotEnd", "intCmpIsSetTo", "intCmpIsNotSetTo" // 49
    };

}
