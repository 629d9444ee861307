/**
 * The cards of one suit as parallel arrays over card positions: cardValues holds the rank of each
 * card (index 0 the highest kept), owners the seat that holds it, playOrder the seat as dealt or
 * -1 once the card is played to the current trick. suitLengths and suitCounts hold the cards of
 * each seat (suitCounts without the cards on the table), playedCards the rank played at each trick
 * position or -1. cardCount is the number of cards kept and topIndex = cardCount - 1.
 */
public class CardHand implements BridgeConstants2 {

  public int[] cardValues;
  public int[] owners;
  public int[] suitLengths;
  public int[] suitCounts;
  public int[] playOrder;
  public int[] playedCards;
  public int cardCount;
  public int topIndex;
  public boolean changed;

  public CardHand (int cardsAllocated) {
    int size = (cardsAllocated > 0) ? cardsAllocated : 13;
    cardValues = new int [size];
    owners = new int [size];
    playOrder = new int [size];
    for (int i = 0; i < size; i++) {
      cardValues [i] = -1;
      owners [i] = -1;
      playOrder [i] = -1;
    }
    suitLengths = new int [4];
    suitCounts = new int [4];
    playedCards = new int [4];
    for (int i = 0; i < 4; i++) {
      playedCards [i] = -1;
    }
    cardCount = 0;
    topIndex = -1;
    changed = false;
  }

  public int[] copyCardValues() {
    return copyOf (cardValues);
  }

  public int[] copyOwners() {
    return copyOf (owners);
  }

  public int[] copyPlayOrder() {
    return copyOf (playOrder);
  }

  private int[] copyOf (int[] from) {
    int[] to = new int [from.length];
    System.arraycopy (from, 0, to, 0, from.length);
    return to;
  }

  // the rank of the highest card the seat holds, or -1

  public int valueOfOwner (int seat) {
    for (int k = 0; k < cardCount; k++) {
      if (owners [k] == seat) {
        return cardValues [k];
      }
    }
    return -1;
  }

  // the rank of the lowest card the seat holds, or -1

  public int lastValueOfOwner (int seat) {
    for (int k = cardCount - 1; k > -1; k--) {
      if (owners [k] == seat) {
        return cardValues [k];
      }
    }
    return -1;
  }

  // the rank of the lowest card the seat holds above the given rank, or -1

  public int lastValueAbove (int seat, int rank) {
    for (int k = cardCount - 1; k > -1; k--) {
      if (owners [k] == seat && cardValues [k] > rank) {
        return cardValues [k];
      }
    }
    return -1;
  }

  // the rank of the last card of the seat's top sequence: from its highest card down, as long as
  // the next card also belongs to the seat; -1 if the seat holds none

  public int valueOfLastOwner (int seat) {
    int value = -1;
    for (int k = 0; k < cardCount; k++) {
      if (owners [k] == seat) {
        value = cardValues [k];
      } else if (value > -1) {
        break;
      }
    }
    return value;
  }

  // by rank 0..12: the seat where it holds that card, else -1

  public int[] seatArrayForOwner (int seat) {
    return seatArray (owners, seat);
  }

  // by rank 0..12: the seat where it still has that card to play, else -1

  public int[] seatArrayOfPlayedValue (int seat) {
    return seatArray (playOrder, seat);
  }

  private int[] seatArray (int[] holders, int seat) {
    int[] result = new int [13];
    for (int i = 0; i < 13; i++) {
      result [i] = -1;
    }
    for (int k = 0; k < cardCount; k++) {
      if (holders [k] == seat && cardValues [k] > -1) {
        result [cardValues [k]] = seat;
      }
    }
    return result;
  }
}
