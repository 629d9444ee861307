/**
 * Turns fixed words at a ParseBlock's current position into canonical bid or suit phrases using
 * tables of RuleFileSpec entries. In each entry, the ruleName, fileKind, description and suffix
 * fields hold the first to fourth words, and the location field holds the text returned. Each
 * parse method tries longer phrases before shorter ones, so "longest suit dealt" is taken whole
 * rather than as "longest suit" followed by a stray word. On a match, the method moves currWord
 * past the matched words and returns the phrase; with no match, it returns "" and leaves currWord
 * alone. Words are compared with ==, so a word matches only when it is the same String object as
 * the table's literal, as interned strings are.
 */
public class SuitPhrases
   implements BiddingSystemStrings, BridgeTerms
{
   /**
    * Singular and plural suit names both map to the plural, so "Heart" and "Hearts" each return
    * "Hearts"; matching is case-sensitive, so lower-case "hearts" is not found.
    */
   public static final RuleFileSpec [] SUIT_NAMES =
   { // "Spade" : "Spades" -- singular/plural
      new RuleFileSpec("Spades", "", "", "", "Spades"),
      new RuleFileSpec("Hearts", "", "", "", "Hearts"),
      new RuleFileSpec("Diamonds", "", "", "", "Diamonds"),
      new RuleFileSpec("Clubs", "", "", "", "Clubs"),
      new RuleFileSpec("Spade", "", "", "", "Spades"),
      new RuleFileSpec("Heart", "", "", "", "Hearts"),
      new RuleFileSpec("Diamond", "", "", "", "Diamonds"),
      new RuleFileSpec("Club", "", "", "", "Clubs")
      };

   /**
    * Two-word phrases whose result is the two words joined by one space; parseSuitPhrase checks
    * these before single suit names.
    */
   public static final RuleFileSpec [] TRUMP_PHRASES =
   {
      new RuleFileSpec("trump", "suit", "", "", "trump suit"),
      new RuleFileSpec("suit", "led", "", "", "suit led")
   };

   /**
    * Two-word length phrases, used by both parseBidPhrase and parseLongerPhrase.
    */
   public static final RuleFileSpec [] LONGER_PHRASES =
   {
      new RuleFileSpec("longest", "suit", "", "", "longest suit"),
      new RuleFileSpec("shortest", "suit", "", "", "shortest suit"),
      new RuleFileSpec("longer", "major", "", "", "longer major"),
      new RuleFileSpec("shorter", "major", "", "", "shorter major"),
      new RuleFileSpec("longer", "minor", "", "", "longer minor"),
      new RuleFileSpec("shorter", "minor", "", "", "shorter minor")
   };

   public static final RuleFileSpec [] STEP_PHRASES =
   {
      new RuleFileSpec("step", "bid", "", "", "step bid"),
      new RuleFileSpec("any", "suit", "", "", "any suit"),
      new RuleFileSpec("each", "suit", "", "", "each suit"),
      new RuleFileSpec("all", "suits", "", "", "all suits")
   };

   /**
    * Three-word phrases, which parseBidPhrase and parseLongerPhrase try before any two-word table.
    */
   public static final RuleFileSpec [] SECOND_LONGEST_PHRASES =
   {
      new RuleFileSpec("second", "longest", "suit", "", "second longest suit"),
      new RuleFileSpec("third", "longest", "suit", "", "third longest suit")
   };

   public static final RuleFileSpec [] A_SUIT_PHRASES =
   {
      new RuleFileSpec("a", "major", "suit", "", "a major suit"),
      new RuleFileSpec("a", "minor", "suit", "", "a minor suit")
   };

   public static final RuleFileSpec [] DEALT_PHRASES =
   {
      new RuleFileSpec("longest", "suit", "dealt", "", "longest suit dealt"),
      new RuleFileSpec("shortest", "suit", "dealt", "", "shortest suit dealt"),
      new RuleFileSpec("longer", "major", "dealt", "", "longer major dealt"),
      new RuleFileSpec("shorter", "major", "dealt", "", "shorter major dealt"),
      new RuleFileSpec("longer", "minor", "dealt", "", "longer minor dealt"),
      new RuleFileSpec("shorter", "minor", "dealt", "", "shorter minor dealt")
   };

   /**
    * Four-word phrases; the last entry matches the capitalised word "Notrump" but returns "any
    * suit or notrump" in lower case.
    */
   public static final RuleFileSpec [] DEALT_ALL_PHRASES =
   {
      new RuleFileSpec("second", "longest", "suit", "dealt", "second longest suit dealt"),
      new RuleFileSpec("third", "longest", "suit", "dealt", "third longest suit dealt"),
      new RuleFileSpec("any", "suit", "or", "Notrump", "any suit or notrump")
   };

  /*
  *  Longer phrases are evaluated first.
  */
   public static String parseBidPhrase(String line)
   {
      // Wraps the line in a fresh ParseBlock, so the caller gets only the phrase and not how many
      // words it used.
      return parseBidPhrase(new ParseBlock(line, null));
   }

   /**
    * Tries the four-word table first, then the three-word tables in the order second-longest,
    * a-suit, dealt, then the two-word tables in the order trump, longer, step, and returns the
    * first match.
    */
   public static String parseBidPhrase(ParseBlock bParse)
   {
      String result = "";
      int i, currWord, lastWord;
   /*
   * Use word index to minimize length of statements.
   */
      currWord         = bParse.currWord;
      // The four-word test below needs words currWord to currWord + 3, hence lastWord + 2 <
      // numWords; for example, "second longest suit dealt" at currWord 0 with numWords 4 passes
      // because 3 < 4, matches, and leaves currWord at 4.
      lastWord         = bParse.currWord + 1;
   /*
   * Test for 4 word fixed phrases; e.g. "second longest suit dealt".
   */
      if (lastWord + 2 < bParse.numWords)
         for (i = 0; i < DEALT_ALL_PHRASES.length; i++)
            if (   bParse.words[currWord] == DEALT_ALL_PHRASES[i].ruleName
                && bParse.words[lastWord] == DEALT_ALL_PHRASES[i].fileKind
                && bParse.words[lastWord + 1] == DEALT_ALL_PHRASES[i].description
                && bParse.words[lastWord + 2] == DEALT_ALL_PHRASES[i].suffix)
            {
               bParse.currWord += 4;
               return DEALT_ALL_PHRASES[i].location;
            }
   /*
   * Test for 3 word fixed phrases.
   */
      if (lastWord + 1 < bParse.numWords)
      {
         for (i = 0; i < SECOND_LONGEST_PHRASES.length; i++)
            if (   bParse.words[currWord] == SECOND_LONGEST_PHRASES[i].ruleName
                && bParse.words[lastWord] == SECOND_LONGEST_PHRASES[i].fileKind
                && bParse.words[lastWord + 1] == SECOND_LONGEST_PHRASES[i].description)
            {
               bParse.currWord += 3;
               return SECOND_LONGEST_PHRASES[i].location;
            }
         for (i = 0; i < A_SUIT_PHRASES.length; i++)
            if (   bParse.words[currWord] == A_SUIT_PHRASES[i].ruleName
                && bParse.words[lastWord] == A_SUIT_PHRASES[i].fileKind
                && bParse.words[lastWord + 1] == A_SUIT_PHRASES[i].description)
            {
               bParse.currWord += 3;
               return A_SUIT_PHRASES[i].location;
            }
         for (i = 0; i < DEALT_PHRASES.length; i++)
            if (   bParse.words[currWord] == DEALT_PHRASES[i].ruleName
                && bParse.words[lastWord] == DEALT_PHRASES[i].fileKind
                && bParse.words[lastWord + 1] == DEALT_PHRASES[i].description)
            {
               bParse.currWord += 3;
               return DEALT_PHRASES[i].location;
            }
      }
   /*
   * Test for fixed phrases that fit entirely in 2 words.
   * This should never match the last half of a 3 word phrase
   * that failed to match.
   */
      if (lastWord < bParse.numWords)
      {
         for (i = 0; i < TRUMP_PHRASES.length; i++)
            if (   bParse.words[currWord] == TRUMP_PHRASES[i].ruleName
                && bParse.words[lastWord] == TRUMP_PHRASES[i].fileKind)
            {
               bParse.currWord += 2;
               return TRUMP_PHRASES[i].location;
            }
         for (i = 0; i < LONGER_PHRASES.length; i++)
            if (   bParse.words[currWord] == LONGER_PHRASES[i].ruleName
                && bParse.words[lastWord] == LONGER_PHRASES[i].fileKind)
            {
               bParse.currWord += 2;
               return LONGER_PHRASES[i].location;
            }
         for (i = 0; i < STEP_PHRASES.length; i++)
            if (   bParse.words[currWord] == STEP_PHRASES[i].ruleName
                && bParse.words[lastWord] == STEP_PHRASES[i].fileKind)
            {
               bParse.currWord += 2;
               return STEP_PHRASES[i].location;
            }
      }
      // Reached only with no match, so result is still "" and currWord has not moved.
      return result;
   }                        // end of parseBidPhrase()

   /**
    * Tries the trump and led-suit phrases first and only then a single suit name, moving two words
    * for a phrase and one word for a suit name.
    */
   public static String parseSuitPhrase(ParseBlock bParse)
   {
      String result = "";
      int    i, currWord, lastWord;

      currWord              = bParse.currWord;
      lastWord              = bParse.currWord + 1;
   /*
   * Test for fixed phrases that use 2 words max.
   */
      if (lastWord < bParse.numWords)
      {
         for (i = 0; i < TRUMP_PHRASES.length; i++)
            if (   bParse.words[currWord] == TRUMP_PHRASES[i].ruleName
                && bParse.words[lastWord] == TRUMP_PHRASES[i].fileKind)
            {
               bParse.currWord += 2;
               return TRUMP_PHRASES[i].location;
            }
      }
      // A single suit name needs only currWord itself in range, so it can match the last word,
      // which the two-word test above skipped.
      if (currWord < bParse.numWords)
      {
         for (i = 0; i < SUIT_NAMES.length; i++)
            if (bParse.words[currWord] == SUIT_NAMES[i].ruleName)
            {
               bParse.currWord = bParse.currWord + 1;
               return SUIT_NAMES[i].location;
            }
      }
      return result;
   }                        // end of parseSuitPhrase()

   /**
    * Recognises only length phrases: second or third longest suit over three words, or else one of
    * the two-word longest, shortest, longer or shorter forms; the dealt variants are handled only
    * by parseBidPhrase.
    */
   public static String parseLongerPhrase(ParseBlock bParse)
   {
      String result = "";
      int i, currWord, lastWord;

      currWord         = bParse.currWord;
      lastWord         = bParse.currWord + 1;
   /*
   * Test for 3 word fixed phrases.
   */
      if (lastWord + 1 < bParse.numWords)
      {
         for (i = 0; i < SECOND_LONGEST_PHRASES.length; i++)
            if (   bParse.words[currWord] == SECOND_LONGEST_PHRASES[i].ruleName
                && bParse.words[lastWord] == SECOND_LONGEST_PHRASES[i].fileKind
                && bParse.words[lastWord + 1] == SECOND_LONGEST_PHRASES[i].description)
            {
               bParse.currWord += 3;
               return SECOND_LONGEST_PHRASES[i].location;
            }
      }
   /*
   * Test for fixed phrases that fit entirely in 2 words.
   * This should never match the last half of a 3 word phrase
   * that failed to match.
   */
      if (lastWord < bParse.numWords)
         for (i = 0; i < LONGER_PHRASES.length; i++)
            if (   bParse.words[currWord] == LONGER_PHRASES[i].ruleName
                && bParse.words[lastWord] == LONGER_PHRASES[i].fileKind)
            {
               bParse.currWord += 2;
               return LONGER_PHRASES[i].location;
            }
      return result;
   }                            // end of parseLongerPhrase()

}                               // end of class SuitPhrases
