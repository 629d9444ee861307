/**
 * Records which cards are present in a suit-by-rank grid, with rank index 12 highest, and counts
 * the held, missing or higher cards in one suit; every method reuses the suit and rank fields as
 * loop counters.
 */
public class CardGrid implements BridgeConstants2 {
  private Card[][] cards;
  private int suit;
  private int rank;
  public CardGrid() {
    cards = new Card[SUIT_COUNT][13];
  }
  public void addCard(Card card) {
    cards[card.getSuitIndex()][card.getRankIndex()] = card;
  }
  public void clear() {
    for (suit = 0; suit < 4; suit++) {
      for (rank = 0; rank < 13; rank++)
        cards[suit][rank] = null;
    }
  }
  public int countCardsInSuit(int suit) {
    int count = 0;
    for (rank = 0; rank < 13; rank++) {
      if (cards[suit][rank] != null)
        ++count;
    }
    return count;
  }
  public int countMissingInSuit(int suit) {
    int count = 0;
    for (rank = 0; rank < 13; rank++) {
      if (cards[suit][rank] == null)
        ++count;
    }
    return count;
  }
  public boolean holdsAllHigherCards(Card card) {
    int cardSuit = card.getSuitIndex();
    int cardRank = card.getRankIndex();
    // A card at rank index 12 skips the loop and returns true.
    for (rank = 12; rank > cardRank; rank--) {
      if (cards[cardSuit][rank] == null)
        return false;
    }
    return true;
  }
  public int countMissingAboveCard(Card card) {
    int cardSuit = card.getSuitIndex();
    int cardRank = card.getRankIndex();
    // Starts at 1, so rank index 10 with indexes 11 and 12 both empty returns 3.
    int count = 1;
    for (rank = 12; rank > cardRank; rank--) {
      if (cards[cardSuit][rank] == null)
        ++count;
    }
    return count;
  }
}
