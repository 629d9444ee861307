/**
 * Constants used by the DDS solver: dimensions, index values,
 * contract type names and mapping, and return codes with their messages.
 */
public interface SolverConstants {
    /**
     * Interface fields are implicitly public, static and final, so any implementing class reads
     * these values without qualification.
     */
    int seatCount = 4, handCount = 4;
    int strainCount = 5;
    int firstIndex = 1, baseIndex = 0;
    int suitTypeCount = 5;

    int suitCount = 4;
    /**
     * Has strainCount (5) entries; the first four reverse 0 to 3 and the last keeps 4 in place.
     */
    int[] suitRankOrder = {3, 2, 1, 0, 4};
    int[] rankValues = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    /**
     * Entry i equals 1 << i, so bitMasks[12] is 0x1000; its 13 entries pair one-to-one with the 13
     * rankValues, e.g. rank 2 with mask 0x01.
     */
    int[] bitMasks = {0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, 0x80, 0x100,
            0x200, 0x400, 0x800, 0x1000};

    int timeoutMillis = 35000, bitsPerWord = 32;
    int threadStackLimit = 125;
    int handSizeLimit = 4, cardsPerSuit = 12;

    // Array index values.
    int zeroIndex = 0, oneIndex = 1;
    int twoIndex = 2, threeIndex = 3;
    int fourIndex = 4, fiveIndex = 5;
    int sixIndex = 6, sevenIndex = 7;
    int eightIndex = 8, nineIndex = 9;
    int tenIndex = 10, elevenIndex = 11;
    int twelveIndex = 12, thirteenIndex = 13;

    /**
     * Entry i equals i for i from 0 to 13, matching the named index constants above.
     */
    int[] indexSequence = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    // Contract type names and mapping.
    String[] contractNames = {"NT0",
            "Trump0",
            "NT_Void1",
            "Trump_Void1",
            "NT_Notvoid1",
            "Trump_Notvoid1",
            "NT_Void2",
            "Trump_Void2",
            "NT_Notvoid2",
            "Trump_Notvoid2",
            "NT_Void3",
            "Trump_Void3",
            "Comb_Notvoid3",
            ""};

    /**
     * Each of the 16 entries indexes contractNames; position 6 holds 2, selecting "NT_Void1",
     * positions 12 and 13 both select "Comb_Notvoid3", and positions 2 and 3 select index 13, the
     * last entry.
     */
    int[] contractMap = {
            0, 1, 13, 13, 4, 5, 2, 3, 8, 9, 6, 7, 12, 12, 10, 11};

    // Return codes and their messages.
    int successCode = 1;
    String successMessage = "Success";
    /**
     * Every error code is negative while successCode is 1, so a sign check separates failure from
     * success; each code pairs with the message sharing its stem.
     */
    int generalErrorCode = -1;
    String generalErrorMessage = "General error";
    int zeroCardsCode = -2;
    String zeroCardsMessage = "Zero cards";
    int targetExceedsTricksCode = -3;
    String targetExceedsTricksMessage = "Target exceeds number of tricks";
    int cardsDuplicatedCode = -4;
    String cardsDuplicatedMessage = "Cards duplicated";
    /**
     * The codes skip -6 and -11, so they are not contiguous and cannot index a message array
     * directly.
     */
    int targetBelowMinimumCode = -5;
    String targetBelowMinimumMessage = "Target is less than -1";
    int targetAboveMaximumCode = -7;
    String targetAboveMaximumMessage = "Target is higher than 13";
    int solutionsBelowMinimumCode = -8;
    String solutionsBelowMinimumMessage = "Solutions parameter is less than 1";
    int solutionsAboveMaximumCode = -9;
    String solutionsAboveMaximumMessage = "Solutions parameter is higher than 3";
    int tooManyCardsCode = -10;
    String tooManyCardsMessage = "Too many cards";
    int trickDataErrorCode = -12;
    String trickDataErrorMessage = "curr trick suit or rank has wrong data";
    int playedCardRemainsCode = -13;
    String playedCardRemainsMessage = "Played card also remains in a hand";
    int remainingCardCountCode = -14;
    String remainingCardCountMessage =
            "Wrong number of remaining cards in a hand";
    int threadIndexCode = -15;
    String threadIndexMessage = "Thread index is not 0 .. maximum";
    int modeBelowMinimumCode = -16;
    String modeBelowMinimumMessage = "Mode parameter is less than 0";
    int modeAboveMaximumCode = -17;
    String modeAboveMaximumMessage = "Mode parameter is higher than 2";
    int trumpRangeCode = -18;
    String trumpRangeMessage = "Trump is not in 0 .. 4";
    int firstRangeCode = -19;
    String firstRangeMessage = "First is not in 0 .. 2";

    /**
     * Later codes fall into bands: -98 and -99 for input errors, -101 to -104 for board count and
     * threading.
     */
    int analysePlayErrorCode = -98;
    String analysePlayErrorMessage = "AnalysePlay input error";
    int pbnErrorCode = -99;
    String pbnErrorMessage = "PBN string error";
    int tooManyBoardsCode = -101;
    String tooManyBoardsMessage = "Too many boards requested";
    int threadCreateFailCode = -102;
    String threadCreateFailMessage = "Could not create threads";
    int threadWaitFailCode = -103;
    String threadWaitFailMessage = "Something failed waiting for thread to end";
    int multiThreadMissingCode = -104;
    String multiThreadMissingMessage = "Multi-threading system not present";

    /**
     * The -2xx codes cover filters and DD table counts; chunkSizeCode alone uses the -3xx band.
     */
    int filterEmptyCode = -201;
    String filterEmptyMessage = "Denomination filter vector has no entries";
    int tooManyDdTablesCode = -202;
    String tooManyDdTablesMessage = "Too many DD tables requested";
    int chunkSizeCode = -301;
    String chunkSizeMessage = "Chunk size is less than 1";
}
