import java.util.Random;

/**
 * This class is the base for deal descriptions. This base class contains some of the code. 
 */
public abstract class Deal implements BridgeConstants2, BridgeStrings
{
  public ElementList source;
  public CardHand2 hands[];
  public String label;
  public String notes;

  /**
   * This constructor initializes the fields to their defaults.
   */
  public Deal()
  { 
    source = null;
    hands = null;
    label = ""; 
    notes = ""; 
  }

  /**
   * This constructors sets the source list and allocates and initializes the hands array.
   */
  public Deal(ElementList source)
  { 
    this();
    this.source = source;
    // Index 4 is a virtual hand holding the full pack; cards move from it into hands 0 to 3.
    hands = DealUtils.newHands(true); 
    DealUtils.fillFullHand(hands[4]); 
  }

  /**
   * This constructor copies the hands of another deal. 
   */
  public Deal(Deal original)
  { 
    this();
    // Only the hands are copied; source stays null, and label and notes keep their empty defaults.
    hands = DealUtils.cloneHands(original.hands, true); 
  }

  public String getName() { return ""; }

  /**
   * This method compares this object to another object for loose equality.
   * This method returns true if the other object is a deal whose four hands hold the same cards.
   * This method does not compare labels and notes. 
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof Deal)) return false;

    Deal that = (Deal)other;

    // Only hands 0 to 3 are compared; the virtual hand at index 4 is ignored.
    for (int h = 0; h < 4; h ++)
    {
      if (!this.hands[h].equals(that.hands[h])) return false;
    }

    return true;
  }

  /**
   * This method returns whether this option is complete. 
   */
  public boolean isComplete()
  { 
    for (int h = 0; h < 4; h ++) { if (!hands[h].hasMinimumCards()) return false; }
    return true; 
  }

  /**
   * This method returns whether another option is compatible.
   */
  public boolean isCompatible(Deal other) { return false; }

  /**
   * This method returns whether another option is an exact repeat.
   */
  public boolean isExactRepeat(Deal other) { return false; }

  public String getLabel() { return label; }
  public String getNotes() { return notes; } 

  /**
   * This method returns the options in text format.
   */
  public abstract String toString();

  /**
   * This method parses a hand, identified by a suit name or abbreviation followed by a space-separated list of ranks. 
   */
  protected String parseHand(int h, String hand)
  { return parseHandCards(h, TextUtils.getWord(hand, 1), TextUtils.getWordsFrom(hand, 2)); }

  /**
   * This method parses cards of a single suit to a card hand for a specific player.
   */
  protected String parseHandCards(int h, String suitName, String cardList)
  {
    int s = TextUtils.indexOfIgnoreCase(suitName, SUIT_NAMES_SINGULAR_ALT, SUIT_NAMES_PLURAL_ALT);
    if (s == -1)
    {
      /**
       * Fall back to abbreviated suit names.
       */
      s = TextUtils.indexOfIgnoreCase(suitName, SUIT_LETTERS);
      if (s == -1) return "Suit name error: " + suitName;
    }

    for (int i = 1; i <= TextUtils.wordCount(cardList); i ++)
    {
      // The list is one-based, so subtracting one gives a rank index from 0 to 12, or -1 when no
      // word matched.
      int r = TextUtils.indexOfWord(TextUtils.getWord(cardList, i), "2 3 4 5 6 7 8 9 10 J Q K A") - 1;
      // A second list accepts T as well as 10 for the ten.
      if (r == -1) r = TextUtils.indexOfWord(TextUtils.getWord(cardList, i), "2 3 4 5 6 7 8 9 T J Q K A") - 1;
      if (r == -1) return "Card name error in suit " + suitName + ", " + TextUtils.getWord(cardList, i);

      // A null card means this card was already taken from the virtual hand, so it appears twice
      // in the description.
      Card card = hands[4].getCardAt(s, r);
      if (card == null) 
        return "Duplicate card: " 
          + CARD_RANK_NAMES_NUMERIC[r] + " of " + SUIT_NAMES_PLURAL_ALT[s] 
          +  " in deal " 
          + toString() + " from file " + source.name;

      hands[h].addCard(card);
    }

    return "";
  }

  /**
   * This method returns a hand for display. 
   */
  public String[] getHandCards(int n) 
  { 
    // Both branches index the same array, so any n from 0 to 4 is accepted.
    if (n == 4) return hands[4].getAllSuitStrings(); 

    return hands[n].getAllSuitStrings(); 
  }

  /**
   * This method returns one suit of a hand for display. 
   */
  public String getCardName(int n, int m) 
  { 
    if (n == 4) return hands[4].getSuitString(m); 

    return hands[n].getSuitString(m); 
  }

  /**
   * This method sets whether all cards should be shown for that option.
   */
  public void setShowAll(boolean on) { }

  /**
   * This method is called when the deal is loaded; subclasses may override it.
   */
  public void onLoad() { };

  /**
   * This method returns whether the option has been dealt. 
   */
  public boolean isDealt()
  {
    for (int i = 0; i < 4; i++)
    {
      // Hands are compared in player order 0 to 3, so a deal is dealt only when every seat
      // matches.
      if (!hands[i].equals(BridgeGameMain.gameView.getPlayerByIndex(i).getHand())) return false;
    }

    return true;
  }

  /**
   * This method copies the cards currently held by the players. 
   */
  public void redeal() 
  { 
    // Fresh hands are allocated first so cards copied out of the full virtual hand cannot collide
    // with cards from an earlier deal.
    allocateHands();

    for (int i = 0; i < 4; i++)
    {
      hands[i].copyCards(BridgeGameMain.gameView.getPlayerByIndex(i).getHand(), hands[4]);
    }
  }

  /**
   * This method is called when a deal is started. 
   */
  public void onDealStarted() { }

  /**
   * This method is called when the total deal is reset. 
   */
  public void onReset() { }

  /**
   * This method is called when a cards deal description is applied to a deal. 
   */
  public void applyOption(DealRecord dealRecord, boolean showAll) { }

  /**
   * This method allocates hands. 
   */
  protected void allocateHands()
  { 
    hands = DealUtils.newHands(true); 
    DealUtils.fillFullHand(hands[4]); 
  }

  /**
   * This method copies the hands from the current deal. 
   */
  protected void loadHands() 
  { 
    allocateHands();

    CardHand2 curHands[] = BridgeGameMain.currentDeal.getDeals();

    for (int i = 0; i < 4; i++)
    {
      hands[i].copyCards(curHands[i], hands[4]);
    }
  }

  /**
   * This method deals the cards left in the virtual hand randomly to the four hands. 
   */
  protected void shuffleDeal()
  {
    // A new unseeded generator is made on each call, so successive deals differ.
    Random rand = new Random();

    while (true)
    {
      int total = hands[4].totalCards();  
      if (total == 0) break;
  
      // One card left in the virtual hand is picked uniformly at random.
      int n = rand.nextInt(total);
      Card card = hands[4].getCardByIndex(n);

      // A seat is retried until addCard accepts the card; this loops forever if all four hands
      // refuse it.
      while (true)
      {
        int h = rand.nextInt(4);
        if (hands[h].addCard(card)) break;
      }
    }
  }
}
