// A playing card with a suit and rank

public class Card implements BridgeConstants2, BridgeStrings,
    LayoutConstants, DebugMenuConstants {
		
  //---------------- Card static members ----------------------

    private static final String[] RANK_NUMBERS =
          {"2", "3", "4", "5", "6", "7", "8", "9",
           "10", "J", "Q", "K", "A"};

    /**
     * Tens are T here and in the short table, but 10 in the number and word tables.
     */
    private static final String[] RANK_PADDED =
          {" 2", " 3", " 4", " 5", " 6", " 7", " 8", " 9",
           " T", " J", " Q", " K", " A"};

    private static final String[] RANK_SHORT =
          {"2", "3", "4", "5", "6", "7", "8", "9",
           "T", "J", "Q", "K", "A"};

    private static final String[] RANK_WORDS =
          {"2", "3", "4", "5", "6", "7", "8", "9",
           "10", "Jack", "Queen", "King", "Ace"};
    
  //--------------------- Card data members ---------------------

  private int suitIndex;
  /**
   * Rank index 0 to 12 runs 2 up to Ace; the rank getters return "?" outside that range.
   */
  public int rank2;
  private int position;
  private boolean marked;

  //--------------------- Card constructors ---------------------

  public Card(
      int useSuit,
      int useRank
  ) {
    suitIndex = useSuit;
    rank2 = useRank;
    marked = false;
    return;
  }

  //--------------------- Card accessors ---------------------

  @Override
  public String toString(
  ) {
    return getRankSymbol();
  }
  
  //-------------- Object overrides -----------

  @Override
  public boolean equals(
      Object other
  ) {
    // Matches on suit and rank only, ignoring the mark and the position.
    if (!(other instanceof Card)) return false;
    if (suitIndex != ((Card)other).getSuitIndex()) return false;
    if (rank2 != ((Card)other).getRankIndex()) return false;
    return true;
  }

  @Override
  public int hashCode(
  ) {
    // Uses suit and rank only, matching equals.
    return 31 * suitIndex + rank2;
  }
  
  /**
   * Check equality to a card by suit and rank
   * @param suit suit to check against
   * @param rank rank to check against
   * @return true if card has given suit and rank
   */
  public boolean equals(
      int suit,
      int rank
  ) {
    if (suit != suitIndex) return false;
    if (rank != rank2) return false;
    return true;
  }
  
  /**
   * Check equality to a card by suit and different kinds of names for rank
   * @param suit suit name
   * @param rank rank name, letter or number
   * @return true if suit matches plural name and rank matches name in list
   */
  public boolean equals(
      String suit,
      String rank
  ) {
    // The suit must be given in its plural form; the rank may be any of four spellings.
    if (!suit.equals(SUIT_NAMES_PLURAL_4[suitIndex])) return false;
    if (!rank.equals(CARD_RANK_NAMES_NUMERIC[rank2])
        && !rank.equals(CARD_RANK_NAMES_WORDS[rank2])
        && !rank.equals(CARD_RANK_SYMBOLS[rank2])
        && !rank.equals(CARD_RANK_SYMBOLS_10[rank2]) ) return false;
    return true;
  }

  //--------------------- Card accessors ---------------------

  /**
   * Get the game-internal index of a suit
   * @return the suit index instead of a name
   */
  public int getSuitIndex(
  ) {
    return suitIndex;
  }

  /**
   * Get the game-internal index of a card's rank in its suit
   * @return the rank index instead of a name
   */
  public int getRankIndex(
  ) {
    return rank2;
  }

  //--------------------- Public Card methods ---------------------

  /**
   * Mark the card 
   */
  public void mark(
  ) {
    marked = true;
    return;
  }

  /**
   * Reset the mark on the card 
   */
  public void unmark(
  ) {
    marked = false;
    return;
  }

  /**
   * Check whether the card is marked
   * @return true if the card is marked
   */
  public boolean isMarked(
  ) {
    return marked;
  }

  /**
   * Clear the mark and set the position from the rank
   */
  public void resetPosition(
  ) {
    marked = false;
    // Position counts down from the top: an Ace, rank 12, gets 1 and a 2 gets 13.
    position = 13 - rank2;
    return;    
  }

  /**
   * Check whether this card comes before another in suit sequence
   * @param other other card to compare
   * @return true if the card comes before the other
   */
  public boolean isSuitBefore(
      Card other
  ) {
    // Orders by suit index first, then by rank, lowest first within the suit.
    if (suitIndex < other.getSuitIndex()) {
      return true;
    }
    if (suitIndex == other.getSuitIndex()) {
      return isRankBelow(other);
    }
    return false;
  }

  /**
   * Check whether this card ranks above another
   * @param other other card to compare
   * @return true if the card has a higher rank than the other
   */
  public boolean isRankAbove(
      Card other
  ) {
    if (rank2 > other.getRankIndex()) {
      return true;
    }
    return false;
  }

  /**
   * Check whether this card ranks below another
   * @param other other card to compare
   * @return true if the card has a lower rank than the other
   */
  public boolean isRankBelow(
      Card other
  ) {
    if (rank2 < other.getRankIndex()) {
      return true;
    }
    return false;
  }

  /**
   * Check whether this card ranks exactly one above another
   * @param other other card to compare
   * @return true if the card's rank is one higher than the other's
   */
  public boolean isRankJustAbove(
      Card other
  ) {
    if (rank2 == other.getRankIndex() + 1) {
      return true;
    }
    return false;
  }

  /**
   * Get the rank of the card from the numeric rank names
   * @return the rank name given by CARD_RANK_NAMES_NUMERIC
   */
  public String getRankLetter(
  ) {
    return CARD_RANK_NAMES_NUMERIC[rank2];
  }

  /**
   * Get the name of the card's suit, plural
   * @return the name of the card's suit,
   *         given by SUIT_NAMES_PLURAL_ALT
   */
  public String getSuitName(
  ) {
    return SUIT_NAMES_PLURAL_ALT[suitIndex];
  }

  /**
   * Get the singular name of the card's suit
   * @return the suit name
   *         given by SUIT_NAMES_SINGULAR_ALT
   */
  public String getSuitLetter(
  ) {
    return SUIT_NAMES_SINGULAR_ALT[suitIndex];
  }

  /**
   * Describe the card in words as a long string
   * @return the rank word and plural suit name of the card
   */
  public String getLongName(
  ) {
    return getRankWord() + " of " + SUIT_NAMES_PLURAL_ALT[suitIndex];
  }

  /**
   * Describe the card in words as a short string
   * @return the rank symbol and plural suit name of the card
   */
  public String describeShort(
  ) {
    return getRankSymbol() + " of " + SUIT_NAMES_PLURAL_ALT[suitIndex];
  }

  /**
   * Describe the card as a short padded string
   * @return the padded rank and suit letter of the card
   */
  public String describePadded(
  ) {
    return getPaddedRankSymbol() + " " + SUIT_LETTERS[suitIndex];
  }

  /**
   * Describe the card as a short string
   * @return the rank code and suit letter of the card
   */
  public String describeShortSuit(
  ) {
    return getRankCode() + SUIT_LETTERS[suitIndex];
  }

  /**
   * Get the position of the card in the suit
   * @return index of the card within its suit
   */
  public int getPosition(
  ) {
    return position;
  }  
  
    /**
     * Get the position of the card in the suit as text
     * @return index of the card within its suit
     */
    public String getPositionText(
    ) {
      return Integer.toString(position);
  }
    
  /**
   * Get the symbol used to denote the rank
   * @return the rank symbol given by CARD_RANK_SYMBOLS
   */
  public String getRankAlias(
  ) {
    return CARD_RANK_SYMBOLS[rank2];
  }

  /**
   * Get the Unicode used to represent the card's suit
   * @return the suit symbol given by SUIT_SYMBOLS_UNICODE
   */
  public String getSuitAlias(
  ) {
    return SUIT_SYMBOLS_UNICODE[suitIndex];
  }

  /**
   * Get card value for points calculations
   * @return 1 for suits 1 and 2, 10 for other suits
   */
  public int getHighCardPoints(
  ) {
    // The value depends only on the suit, not the rank.
    if (suitIndex == 2) return 1;
    if (suitIndex == 1) return 1;
    return 10;
  }

  /**
   * Get basic card score for limit calculations
   * @return 9 for suits 1 and 2, 8 for other suits
   */
  public int getTrickValue(
  ) {
    if (suitIndex == 2) return 9;
    if (suitIndex == 1) return 9;
    return 8;
  }

  /**
   * Get the rank of the card as a number
   * @return the rank of the card as 2-10, J, Q, K or A
   */
  public String getRankSymbol(
  ) {
    if (rank2 < 0 || rank2 > 12) {
      return "?";
    }
    return RANK_NUMBERS[rank2];
  }

  /**
   * Get the rank of the card as a padded symbol
   * @return the padded rank of the card as a digit (2-9) or letter (T, J, Q, K, A)
   */
  public String getPaddedRankSymbol(
  ) {
    if (rank2 < 0 || rank2 > 12) {
      return " ?";
    }
    return RANK_PADDED[rank2];
  }

  /**
   * Get the rank of the card as a single character
   * @return the rank of the card as a digit (2-9) or letter (T, J, Q, K, A)
   */
  public String getRankCode(
  ) {
    if (rank2 < 0 || rank2 > 12) {
      return "?";
    }
    return RANK_SHORT[rank2];
  }

  /**
   * Get the rank of the card as a word
   * @return the rank of the card as 2-10, Jack, Queen, King or Ace
   */
  public String getRankWord(
  ) {
    if (rank2 < 0 || rank2 > 12) {
      return "?";
    }
    return RANK_WORDS[rank2];
  }

}
