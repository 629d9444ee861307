/**
 * Centralized storage for common bridge-related strings, labels, and display formats.
 */
public interface BridgeStrings extends ComparisonPhrases {
    // Empty array
    String[] EMPTY_STRINGS = {};

    // Separator strings
    String[] SEPARATORS = {"===", "***", "---"};

    // Seat names and pronouns
    String[] SEAT_NAMES_WITH_NONE_SELF = {"no one", "myself", "left opponent", "partner", "right opponent"};
    String[] SEAT_NAMES_SELF_FIRST = {"myself", "left opponent", "partner", "right opponent"};
    String[] SEAT_PRONOUNS_I = {"I", "left opponent", "partner", "right opponent"};
    String[] SEAT_PRONOUNS_I_WITH_SOMEONE = {"I", "left opponent", "partner", "right opponent", "someone", "no one"};
    String[] SEAT_REFERENCES_I = {"I", "my left opponent", "partner", "my right opponent"};
    String[] VERB_BE_FOR_SEAT_I = {"am", "is", "is", "is"};
    String[] VERB_HAVE_FOR_SEAT_I = {"have", "has", "has", "has"};
    String[] POSSESSIVE_FOR_SEAT_I = {"my", "my left opponent's", "partner's", "my right opponent's"};
    String[] OBJECT_FOR_SEAT_I = {"me", "my left opponent", "partner", "my right opponent"};
    String[] POSSESSIVE_SEAT_I_SHORT = {"my", "left opponent's", "partner's", "right opponent's"};
    String[] POSSESSIVE_SEAT_I_SHORT_ALT = {"my", "left opponent's", "partner's", "right opponent's"};
    String[] SEAT_NAMES_YOU_WITH_NONE = {"no one", "you", "left opponent", "partner", "right opponent"};
    String[] SEAT_NAMES_YOU = {"you", "left opponent", "partner", "right opponent"};
    String[] SEAT_NAMES_YOU_ALT = {"you", "left opponent", "partner", "right opponent"};
    String[] SEAT_PRONOUNS_YOU_WITH_SOMEONE = {"you", "left opponent", "partner", "right opponent", "someone", "no one"};
    String[] SEAT_REFERENCES_YOU = {"you", "your left opponent", "partner", "your right opponent"};
    String[] VERB_BE_FOR_SEAT_YOU = {"are", "is", "is", "is"};
    String[] VERB_HAVE_FOR_SEAT_YOU = {"have", "has", "has", "has"};
    String[] POSSESSIVE_FOR_SEAT_YOU = {"your", "your left opponent's", "partner's", "your right opponent's"};
    String[] OBJECT_FOR_SEAT_YOU = {"you", "your left opponent", "partner", "your right opponent"};
    String[] POSSESSIVE_SEAT_YOU_SHORT = {"your", "left opponent's", "partner's", "right opponent's"};
    String[] POSSESSIVE_SEAT_YOU_SHORT_ALT = {"your", "left opponent's", "partner's", "right opponent's"};
    String[] POSSESSIVE_ALL_MY = {"my", "left opponent's", "partner's", "right opponent's",
        "declarer's", "left defender's", "dummy's", "right defender's",
        "leader's", "second hand's", "third hand's", "fourth hand's",
        "our", "their", "contracters'", "defenders'",
        "someone's", "no one's", "everyone's", "anyone's"};
    String[] POSSESSIVE_ALL_YOUR = {"your", "left opponent's", "partner's", "right opponent's",
        "declarer's", "left defender's", "dummy's", "right defender's",
        "leader's", "second hand's", "third hand's", "fourth hand's",
        "your", "their", "contracters'", "defenders'",
        "someone's", "no one's", "everyone's", "anyone's"};
    String[] SEAT_ABBREVIATIONS_YOU = {"you", "lho", "prt", "rho"};

    // Bid action words
    String[] BID_ACTIONS_PRESENT = {"ask", "show", "invite", "force", "open", "found"};
    String[] BID_ACTIONS_PAST = {"asked", "showed", "invited", "forced", "opened", "found"};
    // Past participles
    String[] BID_ACTIONS_PAST_PARTICIPLE = {"asked", "shown", "invited", "forced", "opened", "found"};

    // Display formatting strings
    String[] INDENTS = {"  ", "    ", "      ", "        ", "          ",
        "            ", "              ", "                ",
        "                  ", "                    ", "                      "};

    String[] STYLE_LEVELS = {"average", "cautious", "bold"};
    String[] VULNERABILITY_LABELS = {"vulnerable    ", "not vulnerable"};
    String[] VULNERABILITY_PAIRS = {"neither", "both", "N/S", "E/W"};

    // Seat names
    String[] SEAT_NAMES_COMPASS = {"North", "East", "South", "West"};
    String[] SEAT_NAMES_COMPASS_WITH_DECK = {"North", "East", "South", "West", "Deck"};
    String[] SEAT_NAMES_COMPASS_PADDED = {"North", "East ", "South", "West "};
    String[] SEAT_PADDING = {" ", "  ", " ", "  "};
    String[] SEAT_LETTERS_UPPER = {"N", "E", "S", "W"};
    String[] SEAT_LETTERS_LOWER = {"n", "e", "s", "w"};
    String[] SEAT_ORDINALS = {"first seat", "second seat", "third seat", "fourth seat"};

    // Count mode labels
    String[] COUNT_MODE_LABELS = {"count all non-pass calls", "count only bids"};

    // Number strings (1-12)
    String[] NUMBERS_1_TO_12 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    // Bid role labels
    String[] ROLE_LABELS = {"not set", "bidder", "responder"};

    // Bid ordinal words (first bid, second bid, etc.)
    String[] BID_ORDINAL_WORDS = {
        "first bid", "second bid", "third bid", "fourth bid", "fifth bid", "sixth bid",
        "seventh bid", "eighth bid", "ninth bid", "tenth bid", "eleventh bid", "twelfth bid"
    };

    // Number strings (1-13)
    String[] NUMBERS_1_TO_13 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};

    // Card rank reference labels: ordinal + positional keywords
    String[] CARD_RANK_REFERENCES = {
        "1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th", "10th", "11th", "12th", "13th",
        "current", "last", "next to last", "third from last",
        "best", "second best", "third best", "fourth best"
    };

    // Card position references (subset of CARD_RANK_REFERENCES)
    String[] CARD_POSITION_REFERENCES = {
        // Ordinal positions
        "1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th", "10th", "11th", "12th", "13th",
        // Textual positions
        "last", "next to last", "third from last"
    };

    // Card rank references including "any"
    String[] CARD_POSITION_REFERENCES_ANY = {
        // Ordinal positions
        "1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th", "10th", "11th", "12th", "13th",
        // Textual positions
        "current", "last", "next to last", "third from last",
        // Quality keywords
        "best", "second best", "third best", "fourth best",
        "any"
    };

    // Ordinal words including "any" - excludes quality keywords like "best"
    String[] CARD_ORDINAL_WORDS_ANY = {
        "first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth",
        "ninth", "tenth", "eleventh", "twelfth", "last", "next to last", "third from last", "any"
    };

    // Number strings (padded for alignment)
    String[] NUMBERS_PADDED = {" 1", " 2", " 3", " 4", " 5", " 6", " 7", " 8", " 9", "10", "11", "12", "13"};

    // Playing role names
    String[] DEFENDER_ROLES = {"declarer", "left defender", "dummy", "right defender"};
    String[] DUMMY_DECLARER_POSSESSIVES = {"dummy's", "declarer's"};

    // Play position labels
    String[] PLAY_PHASE_LABELS = {"leading", "playing second", "playing third", "playing last"};

    // Boolean display strings
    String[] NO_YES_LABELS = {"no", "yes"};
    String[] YES_NO_LABELS = {"yes", "no"};
    String[] TRUE_FALSE_LABELS = {"true", "false"};

    // Action mode labels (no, bid, review)
    String[] ACTION_MODE_LABELS = {"no", "bid", "review"};

    // Side pronouns
    String[] SIDE_PRONOUNS = {"we", "they"};

    // Bid display names
    String[] BID_NAMES_ALL = {
        "1 Club", "1 Diamond", "1 Heart", "1 Spade", "1 Notrump",
        "1 in any suit", "1 in a major suit", "1 in a minor suit",
        "2 Clubs", "2 Diamonds", "2 Hearts", "2 Spades", "2 Notrump",
        "2 in any suit", "2 in a major suit", "2 in a minor suit",
        "3 Clubs", "3 Diamonds", "3 Hearts", "3 Spades", "3 Notrump",
        "3 in any suit", "3 in a major suit", "3 in a minor suit",
        "4 Clubs", "4 Diamonds", "4 Hearts", "4 Spades", "4 Notrump",
        "4 in any suit", "4 in a major suit", "4 in a minor suit",
        "5 Clubs", "5 Diamonds", "5 Hearts", "5 Spades", "5 Notrump",
        "5 in any suit", "5 in a major suit", "5 in a minor suit",
        "6 Clubs", "6 Diamonds", "6 Hearts", "6 Spades", "6 Notrump",
        "6 in any suit", "6 in a major suit", "6 in a minor suit",
        "7 Clubs", "7 Diamonds", "7 Hearts", "7 Spades", "7 Notrump",
        "7 in any suit", "7 in a major suit", "7 in a minor suit"
    };

    String[] LEVELS_1_TO_7 = {"1", "2", "3", "4", "5", "6", "7"};
    String[] SUIT_NAMES_SINGULAR = {"Club", "Diamond", "Heart", "Spade", "Notrump"};
    String[] SUIT_NAMES_PLURAL = {"Clubs", "Diamonds", "Hearts", "Spades", "Notrump"};
    String[] SUIT_NAMES_SINGULAR_PADDED = {"Club    ", "Diamond ", "Heart   ", "Spade   ", "Notrump "};
    String[] SUIT_NAMES_PLURAL_PADDED = {"Clubs   ", "Diamonds", "Hearts  ", "Spades  ", "Notrump "};

    String[] SUIT_NAMES_MAJOR_FIRST = {"Spades", "Hearts", "Diamonds", "Clubs"};  // Highest-ranking first
    String[] CALL_TYPE_LABELS = {
        "undecided", "Spades", "Hearts", "Diamonds", "Clubs", "Notrump",
        "pass", "double", "redouble", "any suit", "a major suit", "a minor suit",
        "trump suit", "suit led"
    };

    // Padded suit names, Clubs first
    String[] SUIT_NAMES_4_PADDED = {"Clubs   ", "Diamonds", "Hearts  ", "Spades  "};

    // Padding that brings Club, Diamond, Heart, Spade to eight characters
    String[] SUIT_PADDING_SHORT = {"    ", " ", "   ", "   "};

    // Forcing labels
    String[] FORCING_LABELS = {"not forcing", "for one round", "to game"};

    // Limit mode labels
    String[] LIMIT_MODE_LABELS = {
        "limit by my suits",
        "limit by partner's suits",
        "limit by longer of partnership's suits",
        "limit by shorter of partnership's suits",
        "limit to no less than 0"
    };

    // Limit mode labels with "your" instead of "my"
    String[] LIMIT_MODE_LABELS_YOU = {
        "limit by your suits",
        "limit by partner's suits",
        "limit by longer of partnership's suits",
        "limit by shorter of partnership's suits",
        "limit to no less than 0"
    };

    // Rounding mode labels (4 options)
    String[] ROUNDING_MODES = {
        "do not round",            // 0 - no rounding
        "round to nearest increment",
        "round up to next increment",
        "round down to last increment"
    };

    // Arithmetic operation labels (8 options) - includes rounding variants
    String[] ARITHMETIC_OPERATIONS = {
        "set",               // 0
        "add",               // 1
        "subtract",          // 2
        "multiply",          // 3
        "divide",            // 4
        "divide nearest",    // 5
        "divide up",         // 6
        "divide down"        // 7
    };

    // Suit length operation labels (10 options)
    String[] SUIT_LENGTH_OPERATIONS = {
        "add my suit lengths",                            // 0
        "add partner's suit lengths",                     // 1
        "add dummy's suit lengths",                       // 2
        "add opponent's suit lengths - no split",         // 3
        "add opponent's suit lengths - probable split",   // 4
        "subtract my suit lengths",                       // 5
        "subtract partner's suit lengths",                // 6
        "subtract dummy's suit lengths",                  // 7
        "subtract opponent's suit lengths - no split",        // 8
        "subtract opponent's suit lengths - probable split"   // 9
    };

    // Call categories
    String[] CALL_OR_BID = {"call", "bid"};
    String[] CALL_KINDS = {"pass", "double", "redouble"};  // Calls that are not bids

    // Suit name variants
    String[] SUIT_NAMES_SINGULAR_4 = {"Club", "Diamond", "Heart", "Spade"};
    String[] SUIT_NAMES_PLURAL_4 = {"Clubs", "Diamonds", "Hearts", "Spades"};
    String[] SUIT_NAMES_ALL_8 = {"Club", "Diamond", "Heart", "Spade", "Clubs", "Diamonds", "Hearts", "Spades"};
    String[] MAJOR_SUIT_NAMES = {"Hearts", "Spades", "Heart", "Spade"};
    String[] MINOR_SUIT_NAMES = {"Clubs", "Diamonds", "Club", "Diamond"};

    // Suit rank references by length
    String[] SUIT_RANKS_BY_LENGTH = {"longest suit", "second longest suit", "third longest suit", "shortest suit"};
    String[] SUIT_RANKS_BY_LENGTH_DEALT = {"longest suit dealt", "second longest suit dealt", "third longest suit dealt", "shortest suit dealt"};

    // Major and minor rank references
    String[] MAJOR_MINOR_RANKS = {"longer major", "shorter major", "longer minor", "shorter minor"};
    String[] MAJOR_MINOR_RANKS_DEALT = {"longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt"};
    String[] MAJOR_RANKS = {"longer major", "shorter major"};
    String[] MAJOR_RANKS_DEALT = {"longer major dealt", "shorter major dealt"};
    String[] MAJOR_RANKS_WITH_DEALT = {"longer major", "shorter major", "longer major dealt", "shorter major dealt"};
    String[] MINOR_RANKS = {"longer minor", "shorter minor"};
    String[] MINOR_RANKS_DEALT = {"longer minor dealt", "shorter minor dealt"};
    String[] MINOR_RANKS_WITH_DEALT = {"longer minor", "shorter minor", "longer minor dealt", "shorter minor dealt"};
    String[] MAJOR_MINOR_SUIT_KINDS = {"a major suit", "a minor suit"};
    String[] NOTRUMP_LABEL = {"Notrump"};
    String[] STEP_BID_LABEL = {"step bid"};
    String[] TRUMP_AND_LEAD_LABELS = {"trump suit", "suit led"};

    // Combined list of all suit/rank references
    String[] ALL_SUIT_REFERENCES = {
        // Indices 0-3: SUIT_RANKS_BY_LENGTH
        "longest suit",              // 0
        "second longest suit",       // 1
        "third longest suit",        // 2
        "shortest suit",             // 3
        // Indices 4-7: MAJOR_MINOR_RANKS
        "longer major",              // 4
        "shorter major",             // 5
        "longer minor",              // 6
        "shorter minor",             // 7
        // Indices 8-11: SUIT_RANKS_BY_LENGTH_DEALT
        "longest suit dealt",        // 8
        "second longest suit dealt", // 9
        "third longest suit dealt",  // 10
        "shortest suit dealt",       // 11
        // Indices 12-15: MAJOR_MINOR_RANKS_DEALT
        "longer major dealt",        // 12
        "shorter major dealt",       // 13
        "longer minor dealt",        // 14
        "shorter minor dealt",       // 15
        // Indices 16-17: MAJOR_MINOR_SUIT_KINDS
        "a major suit",              // 16
        "a minor suit",              // 17
        "any suit",                  // 18
        "any suit or notrump",       // 19
        "trump suit",                // 20
        "Notrump",                   // 21
        "suit led",                  // 22
        "each suit",                 // 23
        "all suits"                  // 24
    };

    // Subsets of suit rank references
    String[] LONGER_MAJOR_MINOR = {"longer major", "longer minor"};
    String[] LONG_SHORT_MAJOR_MINOR = {"longer major", "shorter major", "longer minor", "shorter minor"};
    String[] LONG_SHORT_MAJOR_MINOR_ALT = {"longer major", "shorter major", "longer minor", "shorter minor"};
    String[] SHORTER_MAJOR_MINOR = {"shorter major", "shorter minor"};
    String[] LONGEST_TO_THIRD = {"longest suit", "second longest suit", "third longest suit"};
    String[] SECOND_TO_SHORTEST = {"second longest suit", "third longest suit", "shortest suit"};
    String[] LONGEST_TO_THIRD_ALT = {"longest suit", "second longest suit", "third longest suit"};
    String[] SECOND_TO_SHORTEST_ALT = {"second longest suit", "third longest suit", "shortest suit"};
    String[] SUIT_RANKS_WITH_MAJOR_MINOR = {"longest suit", "second longest suit", "third longest suit",
        "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor"};

    // Tables of suit rank subsets
    String[][] SUIT_RANK_TABLES_A = new String[][] {LONGER_MAJOR_MINOR,
        LONG_SHORT_MAJOR_MINOR,
        LONG_SHORT_MAJOR_MINOR_ALT,
        SHORTER_MAJOR_MINOR,
        LONGEST_TO_THIRD,
        SECOND_TO_SHORTEST,
        LONGEST_TO_THIRD_ALT,
        SECOND_TO_SHORTEST_ALT,
    };

    String[] DEALT_RANK_TABLE_1 = {"longest suit dealt", "second longest suit dealt", "third longest suit dealt",
        "shortest suit dealt", "longer major", "longer minor",
        "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt" };
    String[] DEALT_RANK_TABLE_2 ={"longest suit dealt", "second longest suit dealt", "third longest suit dealt",
        "shortest suit dealt", "longer major", "shorter major", "longer minor", "shorter minor",
        "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt"};
    String[] DEALT_RANK_TABLE_3 = {"longest suit dealt", "second longest suit dealt", "third longest suit dealt",
        "shortest suit dealt", "longer major", "shorter major", "longer minor", "shorter minor",
        "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt"};
    String[] DEALT_RANK_TABLE_4 = {"longest suit dealt", "second longest suit dealt", "third longest suit dealt",
        "shortest suit dealt", "shorter major", "shorter minor",
        "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt"};
    String[] DEALT_RANK_TABLE_5 = {"longest suit", "second longest suit", "third longest suit",
        "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor",
        "longer major dealt","longer minor dealt"};;
    String[] DEALT_RANK_TABLE_6 = {"longest suit", "second longest suit", "third longest suit",
        "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor",
        "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt"};
    String[] DEALT_RANK_TABLE_7 = {"longest suit", "second longest suit", "third longest suit",
        "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor",
        "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt"};
    String[] DEALT_RANK_TABLE_8 = {"longest suit", "second longest suit", "third longest suit",
        "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor",
        "shorter major dealt", "shorter minor dealt"};
    String[] DEALT_RANK_TABLE_9 = {"longest suit", "second longest suit", "third longest suit",
        "longest suit dealt", "second longest suit dealt", "third longest suit dealt", "shortest suit dealt",
        "longer major dealt", "shorter major dealt"};
    String [] DEALT_RANK_TABLE_10 = {"second longest suit", "third longest suit", "shortest suit",
        "longest suit dealt", "second longest suit dealt", "third longest suit dealt", "shortest suit dealt",
        "longer major dealt", "shorter major dealt"};
    String [] DEALT_RANK_TABLE_11 = {"longest suit", "second longest suit", "third longest suit",
        "longest suit dealt", "second longest suit dealt", "third longest suit dealt", "shortest suit dealt",
        "longer minor dealt", "shorter minor dealt"};
    String[] DEALT_RANK_TABLE_12 = {"second longest suit", "third longest suit", "shortest suit",
        "longest suit dealt", "second longest suit dealt", "third longest suit dealt", "shortest suit dealt",
        "longer minor dealt", "shorter minor dealt"};
    String[] DEALT_RANK_TABLE_13 = {"longest suit", "second longest suit", "third longest suit",
        "longest suit dealt", "second longest suit dealt", "third longest suit dealt",
        "longer major", "shorter major"};
    String[] DEALT_RANK_TABLE_14 = {"second longest suit", "third longest suit", "shortest suit",
        "second longest suit dealt", "third longest suit dealt", "shortest suit dealt",
        "longer major", "shorter major"};
    String[] DEALT_RANK_TABLE_15 = {"longest suit", "second longest suit", "third longest suit",
        "longest suit dealt", "second longest suit dealt", "third longest suit dealt",
        "longer minor", "shorter minor"};
    String[] DEALT_RANK_TABLE_16 = {"second longest suit", "third longest suit", "shortest suit",
        "second longest suit dealt", "third longest suit dealt", "shortest suit dealt",
        "longer minor", "shorter minor"};
    String[] ALL_RANK_DESCRIPTIONS = new String[] {
        "longest suit", "second longest suit", "third longest suit",
        "shortest suit", "longest suit dealt", "second longest suit dealt",
        "third longest suit dealt", "shortest suit dealt", "longer major",
        "shorter major", "longer minor", "shorter minor", "longer major dealt",
        "shorter major dealt", "longer minor dealt", "shorter minor dealt"};

    // Table of the dealt rank lists above
    String[][] DEALT_RANK_TABLES = new String[][]{
        DEALT_RANK_TABLE_1, DEALT_RANK_TABLE_2, DEALT_RANK_TABLE_3,
        DEALT_RANK_TABLE_4, DEALT_RANK_TABLE_5, DEALT_RANK_TABLE_6,
        DEALT_RANK_TABLE_7, DEALT_RANK_TABLE_8, DEALT_RANK_TABLE_9,
        DEALT_RANK_TABLE_10, DEALT_RANK_TABLE_11, DEALT_RANK_TABLE_12,
        DEALT_RANK_TABLE_13, DEALT_RANK_TABLE_14, DEALT_RANK_TABLE_15,
        DEALT_RANK_TABLE_16,
    };

    // Suit variable labels
    String[] TEMP_SUIT_LABELS = {
        "best suit", "second suit", "third suit", "fourth suit",
        "temp suit 1", "temp suit 2", "temp suit 3", "temp suit 4"
    };

    // Card rank symbols
    String CARD_RANKS_SPACED = "2 3 4 5 6 7 8 9 T J Q K A";
    String CARD_RANKS_SPACED_10 = "2 3 4 5 6 7 8 9 10 J Q K A";
    String[] CARD_RANK_SYMBOLS = {"2", "3", "4", "5", "6", "7", "8", "9", "T", "J", "Q", "K", "A"};
    String[] CARD_RANK_SYMBOLS_10 = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    String[] CARD_RANK_SYMBOLS_PADDED = {" 2", " 3", " 4", " 5", " 6", " 7", " 8", " 9", " T", " J", " Q", " K", " A"};
    String[] CARD_RANK_SYMBOLS_PADDED_10 = {" 2", " 3", " 4", " 5", " 6", " 7", " 8", " 9", "10", " J", " Q", " K", " A"};

    // Suit display names
    String[] SUIT_NAMES_SINGULAR_ALT = {"Club", "Diamond", "Heart", "Spade"};
    String[] SUIT_NAMES_PLURAL_ALT = {"Clubs", "Diamonds", "Hearts", "Spades"};

    // Suit letters and symbols
    String[] SUIT_LETTERS = {"C", "D", "H", "S"};
    String[] SUIT_LETTERS_WITH_NT = {"C", "D", "H", "S", "N"};
    String[] SUIT_LETTERS_WITH_NT_ALT = {"C", "D", "H", "S", "Nt"};
    String[] SUIT_SYMBOLS_UNICODE = {"♣", "♦", "♥", "♠"};
    String[] SUIT_SYMBOLS_UNICODE_NT = {"♣", "♦", "♥", "♠", "Nt"};
    String[] SUIT_CONTROL_CHARS = {"\u0005", "\u0004", "\u0003", "\u0006"};  // C, D, H, S in control chars

    // Bid tokens
    String[] BID_TOKENS_SINGULAR = {"Club", "Diamond", "Heart", "Spade", "Notrump", "pass", "double", "redouble"};
    String[] BID_TOKENS_PLURAL = {"Clubs", "Diamonds", "Hearts", "Spades", "Notrump", "pass", "double", "redouble"};
    String[] BID_TOKENS_CALLS_FIRST = {"pass", "double", "redouble", "Club", "Diamond", "Heart", "Spade", "Notrump"};
    String[] BID_TOKENS_CALLS_FIRST_PLURAL = {"pass", "double", "redouble", "Clubs", "Diamonds", "Hearts", "Spades", "Notrump"};

    // Card rank display names (low to high)
    String[] CARD_RANK_NAMES_NUMERIC = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "Jack", "Queen", "King", "Ace"};
    String[] CARD_RANK_NAMES_WORDS = {"two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "Jack", "Queen", "King", "Ace"};

    // Setting names and their default values
    String[] SETTING_NAMES = {"bidding system file", "playing system file", "personality", "show bidding decisions",
        "show logic"};
    String[] SETTING_DEFAULTS = {" ", " ", STYLE_LEVELS[0], NO_YES_LABELS[1], ACTION_MODE_LABELS[0],
        NO_YES_LABELS[0]};
    String[] SUIT_NAMES_DESCENDING = {"Spades", "Hearts", "Diamonds", "Clubs"};

    // Card kind labels
    String[] CARD_KINDS_BASIC = {"a named card", "a ranked card", "a card variable"};
    String[] CARD_KINDS = {"a named card", "a ranked card", "a card variable", "a card on a trick", "a winning card",
        "a forcing card", "a card that can be finessed", "a card from possible tricks"};

    // Trick card labels
    String[] TRICK_CARD_LABELS = {"card led", "second card played", "third card played", "fourth card played",
        "my card", "left opponent's card", "partner's card", "right opponent's card", "declarer's card",
        "left defender's card", "dummy's card", "right defender's card", "winning card"};
    String[] PARTNERSHIP_CARD_LABELS = {"card led", "winning card", "my card", "partner's card", "declarer's card",
        "dummy's card"};
    String[] OPPONENT_CARD_LABELS = {"second card played", "third card played", "fourth card played",
        "left opponent's card", "right opponent's card", "left defender's card", "right defender's card"};
    String[] PLAY_ORDER_CARD_LABELS = {"card led", "second card played", "third card played", "fourth card played",
        "winning card"};

    // Card height labels within a suit
    String[] CARD_HEIGHT_LABELS = {"highest card", "second highest card", "third highest card", "fourth highest card",
        "fifth highest card", "sixth highest card", "seventh highest card", "eighth highest card",
        "ninth highest card", "tenth highest card", "eleventh highest card", "twelveth highest card", "middle card",
        "sixth lowest card", "fifth lowest card", "fourth lowest card", "third lowest card", "second lowest card",
        "lowest card"};

    // Card rank names (high to low)
    String[] CARD_RANK_NAMES_DESC = {"Ace", "King", "Queen", "Jack", "ten", "nine", "eight", "seven", "six", "five", "four", "three", "two"};

    // Bid label
    String[] BID_LABEL = {"bid"};
    // Bid and play actions
    String[] BID_ACTIONS = {"bid", "led", "discarded"};

    // String match operator labels
    String[] STRING_MATCH_OPERATORS = {
        "begins with", "does not begin with",
        "matches", "does not match",
        "contains", "does not contain",
        "ends with", "does not end with"
    };

    // Card location labels
    String[] CARD_LOCATIONS = {"held", "left", "dealt"};

    // Attribute names
    String[] ATTRIBUTE_NAMES_A = {
        "bid number", "name of seat", "order of seat",
        "owner of contract", "contract by level and suit", "level of contract", "trump suit",
        "trick number", "suit led",
        "playing order",
        "Spades", "Hearts", "Diamonds", "Clubs"
    };

    // All attribute names
    String[] ATTRIBUTE_NAMES_ALL = {
        "bidding system name", "bidding system file", "playing system name", "playing system file", "personality",
        "name of seat", "order of seat", "bid number", "bid role",
        "pattern", "how to calculate steps",
        "playing role",
        "playing order", "trick number",
        "owner of contract", "contract by level and suit", "level of contract", "trump suit",
        "bid suit",
        "show bidding decisions", "show logic"
    };
    String[] SUIT_NAMES_SPADES_FIRST = {"Spades", "Hearts", "Diamonds", "Clubs"};

    String[] ATTRIBUTE_NAMES_PARTIAL = {
        "bidding system name", "bidding system file", "playing system name", "playing system file", "personality",
        "name of seat", "order of seat", "bid number", "bid role",
        "trick number"
    };

    String[] ATTRIBUTE_NAMES_SHORT = {
        "bidding system name", "bidding system file", "playing system name", "playing system file", "personality",
        "name of seat", "order of seat", "bid role"
    };

    // Attribute subsets for specific purposes
    // Seat and bid number
    String[] ATTRIBUTE_SEAT_AND_NUMBER = {"order of seat", "bid number"};

    // Pattern, seat and bid number
    String[] ATTRIBUTE_PATTERN_SEAT_NUMBER = {"pattern", "order of seat", "bid number"};

    // Seat, role, bid number and level attributes
    String[] ATTRIBUTE_LEVELS = {"name of seat", "order of seat", "bid role", "bid number", "best level", "temp level"};

    String[] ATTRIBUTE_NAMES_PLAY = {
        "name of seat", "playing role",
        "owner of contract", "contract by level and suit",
        "trick number", "playing order", "suit led",
        "best card", "second best card", "third best card", "fourth best card",
        "temp card 1", "temp card 2", "temp card 3", "temp card 4",
        "best trick", "second best trick", "third best trick", "fourth best trick"
    };

    // Seat names in clockwise order, starting from each seat
    String[][] SEAT_ROTATIONS = {
        {"North", "East", "South", "West"},  // 0: starting at North
        {"East", "South", "West", "North"},  // 1: starting at East
        {"South", "West", "North", "East"},  // 2: starting at South
        {"West", "North", "East", "South"}   // 3: starting at West
    };

    // Cardinal number words
    String[] NUMBER_WORDS_CARDINAL = {
        "no", "one", "two", "three", "four", "five", "six", "seven", "eight",
        "nine", "ten", "eleven", "twelve", "thirteen", "fourteen",
        "fifteen", "sixteen", "seventeen", "eighteen", "nineteen", "twenty"
    };

    String[] NUMBER_WORDS_ORDINAL = {
        "zeroth", "first", "second", "third", "fourth", "fifth", "sixth", "seventh",
        "eighth", "ninth", "tenth", "eleventh", "twelfth", "thirteenth",
        "fourteenth", "fifteenth", "sixteenth", "seventeenth", "eighteenth",
        "nineteenth", "twentieth"
    };
}
