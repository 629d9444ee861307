// These are the standard descriptions to describe local variables to the
// bidding system designer, along with default values for those local
// variables.
public interface BiddingQualities extends BridgeBidConstants
{
   /**
    * Each NameList is built from a quality name, a default, the values it may take, a
    * ComparisonPhrases set, a boolean flag and a description. Most defaults are element 0 of the
    * entry's own value list. The level, card pips, card suit and trick entries use the literal
    * "undecided" instead. The four system name and file entries default to an empty string with
    * EMPTY_STRINGS as their list. The flag is true on exactly those entries whose description does
    * not say "Not reset before each hand". The trick entries compare with
    * lessGreaterWordPhrasesAlt, and counted ones such as bid number use symbolAndWordPhrases.
    */
   NameList [] qualityDefinitions =
   {
      new NameList( "bidding system name", "", EMPTY_STRINGS,
      ComparisonPhrases.isPhrases, false,
      "The name of the bidding system to use. Automatically set from the ini file. If not set from the ini file, it is set to the first set of bidding rules loaded. Not reset before each hand." ),

      new NameList( "bidding system file", "", EMPTY_STRINGS,
      ComparisonPhrases.isPhrases, false,
      "The file name of the bidding system to use. Automatically set from the ini file. If not set from the ini file, it is set to the first set of bidding rules loaded. Not reset before each hand." ),

      new NameList( "playing system name", "", EMPTY_STRINGS,
      ComparisonPhrases.isPhrases, false,
      "The name of the playing system to use. Automatically set from the ini file. If not set from the ini file, it is set to the first set of playing rules loaded. Not reset before each hand." ),

      new NameList( "playing system file", "", EMPTY_STRINGS,
      ComparisonPhrases.isPhrases, false,
      "The file name of the playing system to use. Automatically set from the ini file. If not set from the ini file, it is set to the first set of playing rules loaded. Not reset before each hand." ),

      new NameList( "personality", STYLE_LEVELS[0], STYLE_LEVELS,
      ComparisonPhrases.isPhrases, false,
      "This quality is used to decide on a bid based upon the risk of the bid. Automatically set from the ini file. Not reset before each hand." ),

      new NameList( "name of seat", SEAT_NAMES_COMPASS[0], SEAT_NAMES_COMPASS,
      ComparisonPhrases.isPhrases, false,
      "Seat name of the player. Automatically set when the player is created. Not reset before each hand." ),

      new NameList( "order of seat", SEAT_ORDINALS[0], SEAT_ORDINALS,
      ComparisonPhrases.isPhrases, true,
      "Order of the player's seat for this hand. Automatically set at the start of each hand." ),

      new NameList( "bid number", NUMBERS_1_TO_12[0], NUMBERS_1_TO_12,
      ComparisonPhrases.symbolAndWordPhrases, true,
      "Automatically set to 1 at the start of each hand. Incremented after the player's turn to bid." ),

      new NameList( "bid role", ROLE_LABELS[0], ROLE_LABELS,
      ComparisonPhrases.isPhrases, true,
      "Player's role during bidding. Automatically set at the start of each hand." ),

      new NameList( "pattern", distributionPatterns[0], distributionPatterns,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to the pattern of suits in the hand. Automatically set at the start of each hand." ),

      new NameList( "how to calculate steps", COUNT_MODE_LABELS[0],
      COUNT_MODE_LABELS, ComparisonPhrases.isPhrases, true,
      "How to count steps in a bid. This quality must be set by a rule. Automatically set at the start of each hand." ),

      new NameList( "best level", "undecided", levelNamesUndecided,
      ComparisonPhrases.symbolAndWordPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp level", "undecided", levelNamesUndecided,
      ComparisonPhrases.symbolAndWordPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "best card pips", "undecided",
      CARD_RANK_NAMES_NUMERIC, ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "second best card pips", "undecided",
      CARD_RANK_NAMES_NUMERIC, ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "third best card pips", "undecided",
      CARD_RANK_NAMES_NUMERIC, ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "fourth best card pips", "undecided",
      CARD_RANK_NAMES_NUMERIC, ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp card 1 pips", "undecided", CARD_RANK_NAMES_NUMERIC,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp card 2 pips", "undecided", CARD_RANK_NAMES_NUMERIC,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp card 3 pips", "undecided", CARD_RANK_NAMES_NUMERIC,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp card 4 pips", "undecided", CARD_RANK_NAMES_NUMERIC,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "best card suit", "undecided", SUIT_NAMES_PLURAL_4,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "second best card suit", "undecided",
      SUIT_NAMES_PLURAL_4, ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "third best card suit", "undecided", SUIT_NAMES_PLURAL_4,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "fourth best card suit", "undecided", SUIT_NAMES_PLURAL_4,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp card 1 suit", "undecided", SUIT_NAMES_PLURAL_4,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp card 2 suit", "undecided", SUIT_NAMES_PLURAL_4,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp card 3 suit", "undecided", SUIT_NAMES_PLURAL_4,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "temp card 4 suit", "undecided", SUIT_NAMES_PLURAL_4,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "best trick", "undecided", trickNames,
      ComparisonPhrases.lessGreaterWordPhrasesAlt, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "second best trick", "undecided", trickNames,
      ComparisonPhrases.lessGreaterWordPhrasesAlt, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "third best trick", "undecided", trickNames,
      ComparisonPhrases.lessGreaterWordPhrasesAlt, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "fourth best trick", "undecided", trickNames,
      ComparisonPhrases.lessGreaterWordPhrasesAlt, true,
      "Automatically set to undecided. Reset before each hand." ),

      new NameList( "playing role", DEFENDER_ROLES[0], DEFENDER_ROLES,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to \"not set\" at the start of each turn." ),

      new NameList( "playing order", PLAY_PHASE_LABELS[0], PLAY_PHASE_LABELS,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to \"not set\" at the start of each turn." ),

      new NameList( "trick number", NUMBERS_1_TO_13[0], NUMBERS_1_TO_13,
      ComparisonPhrases.symbolAndWordPhrases, true,
      "Automatically set to 1 at the start of each hand. Incremented after the player's turn to play." ),

      new NameList( "owner of contract", SIDE_PRONOUNS[0], SIDE_PRONOUNS,
      ComparisonPhrases.isPhrases, true,
      "Automatically set appropriately to we or they to refer to the partnership winning the bidding." ),

      new NameList( "contract by level and suit", BID_NAMES_ALL[0],
      BID_NAMES_ALL, ComparisonPhrases.isPhrases, true,
      "Automatically set to type of contract" ),

      new NameList( "level of contract", LEVELS_1_TO_7[0], LEVELS_1_TO_7,
      ComparisonPhrases.symbolAndWordPhrases, true,
      "Automatically set to level of contract" ),

      new NameList( "bid suit", suitSelectNamesUndecided[0], suitSelectNamesUndecided,
      ComparisonPhrases.isPhrases, true,
      "Automatically set to Spades. Reset before each hand." ),

      new NameList( "show bidding decisions", ACTION_MODE_LABELS[0],
      ACTION_MODE_LABELS, ComparisonPhrases.isPhrases, false,
      "Whether to trace a player's decision path through the rules. Automatically set from the ini file. May be set by the user from the menu bar. Not reset before each hand." ),

      new NameList( "show logic", NO_YES_LABELS[0], NO_YES_LABELS,
      ComparisonPhrases.isPhrases, false,
      "Whether to show bid logic when reviewing the bidding. Automatically set from the ini file. May be set by the user from the menu bar. Not reset before each hand." ),

   };
}
