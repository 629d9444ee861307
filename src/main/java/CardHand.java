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
  // copies taken by computeSuitPlays for planning the blocks: owner per card index (-1 once
  // played to the current trick), cards left per seat, and 1 for a seat that played to the trick
  public int[] remainingOwners;
  public int[] remainingSuitLengths;
  public int[] remainingPlayed;

  public CardHand (int cardsAllocated) {
    // A size of zero or less falls back to 13 cards.
    int size = (cardsAllocated > 0) ? cardsAllocated : 13;
    cardValues = new int [size];
    owners = new int [size];
    playOrder = new int [size];
    for (int i = 0; i < size; i++) {
      // -1 marks a position with no card.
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
    // Cards run from the highest down, so the first match is the highest.
    for (int k = 0; k < cardCount; k++) {
      if (owners [k] == seat) {
        return cardValues [k];
      }
    }
    return -1;
  }

  // the rank of the lowest card the seat holds, or -1

  public int lastValueOfOwner (int seat) {
    // Scanning from the lowest card up, the first match is the lowest.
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
      // The first match from the low end is the lowest card above the given rank.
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
    // Example: owners 1,0,0,2 with seat 0 starts at index 1, keeps index 2 and stops at index 3,
    // giving the rank at index 2.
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
    // Ranks index this array directly, so cardValues must lie in 0..12 here.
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

  protected static boolean sameSide (int a, int b) {
    // Seats of equal parity are partners: 0 with 2, 1 with 3.
    return (a % 2) == (b % 2);
  }

  // entries: the cards that win a trick in this suit now, from the top card down as long as one
  // side holds them (cards still to play only); entries5 [seat] gets their ranks, entryCounts the
  // number. A seat without an entry may create one when it holds more cards than the opponents
  // hold cards above its highest. The remaining arrays are refreshed for planning the blocks.

  public void computeSuitPlays (int[][] entries5, int[] entryCounts, boolean[] mayCreateEntries,
  boolean[] hasEntryFlag) {
    remainingOwners = copyOf (playOrder);
    remainingSuitLengths = copyOf (suitLengths);
    remainingPlayed = new int [4];
    for (int i = 0; i < 4; i++) {
      entryCounts [i] = 0;
      for (int j = 0; j < entries5 [i].length; j++) {
        entries5 [i] [j] = -1;
      }
    }
    // The first unplayed card sets the winning side. The partner's cards extend the run, and the
    // first opponent card ends it.
    int side = -1;
    for (int k = 0; k < cardCount; k++) {
      int seat = playOrder [k];
      if (seat < 0) {
        continue;
      }
      if (side == -1) {
        side = seat;
      } else if (!sameSide (side, seat)) {
        break;
      }
      // Ranks beyond the array's length are counted but not stored, so entryCounts may exceed
      // entries5 [seat].length.
      if (entryCounts [seat] < entries5 [seat].length) {
        entries5 [seat] [entryCounts [seat]] = cardValues [k];
      }
      entryCounts [seat] ++;
    }
    for (int i = 0; i < 4; i++) {
      hasEntryFlag [i] = entryCounts [i] > 0;
      mayCreateEntries [i] = false;
      if (!hasEntryFlag [i]) {
        int above = 0;
        for (int k = 0; k < cardCount; k++) {
          if (playOrder [k] == i) {
            // Example: a seat holding 3 cards with 2 opponent cards above its highest may create
            // an entry. With 3 above it may not.
            mayCreateEntries [i] = suitCounts [i] > above;
            break;
          } else if (playOrder [k] > -1 && !sameSide (i, playOrder [k])) {
            above ++;
          }
        }
      }
    }
  }

  // stoppers: for each seat, going round from the given seat, its highest card that the
  // opponents cannot drive out before it wins, i.e. the seat holds at least as many cards below
  // it as the opponents hold cards above it (A, Kx, Qxx, Jxxx); -1 and 0 where it has none

  public void chooseMove (int[] stopperCard, int[] stopperCount, int seat) {
    for (int n = 0; n < 4; n++) {
      // Each seat is worked out on its own, so the rotation only orders the writes.
      int i = ROTATION_MATRIX [seat] [n];
      stopperCard [i] = -1;
      stopperCount [i] = 0;
      int above = 0;
      int held = 0;
      for (int k = 0; k < cardCount; k++) {
        if (playOrder [k] < 0) {
          continue;
        }
        if (playOrder [k] == i) {
          // held counts the seat's own higher cards, so the left side is the number of cards below
          // this one. Example: with Qxx against A and K above, 3 - 0 - 1 = 2 >= 2.
          if (suitCounts [i] - held - 1 >= above) {
            stopperCard [i] = cardValues [k];
            // The count is the seat's whole suit length, not the cards below the stopper.
            stopperCount [i] = suitCounts [i];
            break;
          }
          held ++;
        } else if (!sameSide (i, playOrder [k])) {
          above ++;
        }
      }
    }
  }

  // the high, mid and low blocks of each seat that still holds cards of the suit, from the
  // remaining arrays: high = cards in the top run of its side, mid = other honours (ten and up),
  // low = the rest. reversed marks the opponents of the player; no block for a void seat.

  public void planForOpponent (PriorityLevels[] blocks, int playerNum, int playersOrder) {
    for (int i = 0; i < 4; i++) {
      blocks [i] = null;
      if (remainingSuitLengths [i] <= 0) {
        continue;
      }
      int high = 0, mid = 0, low = 0;
      boolean topRun = true;
      for (int k = 0; k < cardCount; k++) {
        int seat = remainingOwners [k];
        if (seat < 0) {
          continue;
        }
        if (!sameSide (i, seat)) {
          // Only an opponent card ends the seat's top run. The partner's cards keep it going.
          topRun = false;
        } else if (seat == i) {
          if (topRun) {
            high ++;
          } else if (cardValues [k] >= 8) {
            mid ++;
          } else {
            low ++;
          }
        }
      }
      blocks [i] = new PriorityLevels (high, mid, low, !sameSide (i, playerNum));
    }
  }
}
