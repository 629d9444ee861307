/**
 * Records one trick of up to four cards: the leader, the trump suit, the plays and cards in play
 * order, and the running winner. addPlay is the only method that changes state after construction;
 * it updates the winner, the highest card and the trump flag, then appends to the parallel plays
 * and cards arrays at index cardCount. Queries scan only the first cardCount slots. Seat roles and
 * bid status work out each seat's turn from the leader's left opponent, partner and right
 * opponent. Callers must add at most four cards, which isFull reports.
 */
public class TrickState 
       implements BridgeConstants2, BiddingSystemStrings, DebugMenuConstants {
    
    public BridgePlayer leader4;
    private int trumpSuit;
    private CardGrid rules;
    private CardPlay[] plays;
    private Card[] cards;
    /**
     * After each addPlay this equals winningSeat.
     */
    private BridgePlayer currentWinnerSeat;
    private BridgePlayer winningSeat;
    private Card ledCard;
    private Card highestCard;
    /**
     * Number of filled slots, 0 to 4, and also the index of the next slot to fill.
     */
    private int cardCount;
    /**
     * Set when a trump takes the lead from a card of another suit.
     */
    private boolean trumpPlayed;

    public TrickState(BridgePlayer leader,
            int trumpSuit,
            CardGrid rules) {
        this.leader4 = leader;
        this.trumpSuit = trumpSuit;
	   this.rules = rules;
        plays = new CardPlay[4];
        cards = new Card[4];
        currentWinnerSeat = leader;
        winningSeat = leader;
        ledCard = null;
        highestCard = null;
        cardCount = 0;
        trumpPlayed = false;
    }

    public String toString() {
       return "bbtrick leader = " + leader4.getName();
    }
    
    // Print all details
   public String describeWithLed() {
      String ret = "Leader = " + leader4.getName();
      ret = ret + " Num Cards = " + cardCount;
      if (ledCard != null) {
         ret = ret + " Card Led: " + ledCard +
            " " + getLedCardName();
      }
      return ret;
   }
   
    // Just the cards
   public String describeCards() {
      String ret = "Leader = " + leader4.getName();
      ret = ret + " Num Cards = " + cardCount;
      // Null slots are skipped.
      for (int slot=0; slot<cardCount; slot++) {
          if (cards[slot] != null) {
              ret = ret + " " + cards[slot].getLongName();
          }
      }
      return ret;
	}
	
	public BridgePlayer getLeader() { 
		return leader4; 
	}
    
    public int getLeaderIndex() { 
       if (leader4 == null) {
          return -1;
      }
      else {
          return leader4.getSeatIndex(); 
      }
    }

    public BridgePlayer getCurrentWinner() {
       return currentWinnerSeat;
    }

    /**
     * Compares against the current highest card, not the led card. Example with hearts as trump:
     * North leads S5 and wins; East plays S9, same suit and higher, and wins; South plays H2, a
     * trump over a spade, and wins with trumpPlayed set; West plays H3, same suit as the highest
     * and higher, and wins. A card of any other suit changes nothing.
     */
    public void addPlay(BridgePlayer winner, CardPlay play, Card card) {
        if (cardCount == 0) {
            this.winningSeat = winner;
            ledCard = card;
            highestCard = card;
        }
        else if (card.getSuitIndex() == highestCard.getSuitIndex()) {
            // Plain suit Play
             if (highestCard.isRankBelow(card)) {
               // Same suit as the highest card; once a trump is highest, only higher trumps win
               // here.
               this.winningSeat = winner;
               highestCard = card;
            }
        }
        // Card should be the same suit or trump
        else if (card.getSuitIndex() == trumpSuit) {
            // A trump was played for the first time
            this.winningSeat = winner;
            // Reached only when the highest card is not a trump, so this is the first trump to
            // take the lead.
            highestCard = card;
            trumpPlayed = true;
        }
        // After every play this holds the seat of the highest card so far, as winningSeat does.
        currentWinnerSeat = winningSeat;
        // plays and cards share the same index for the same play.
        plays[cardCount] = play;
        cards[cardCount] = card;
        cardCount++;
    }

    /**
     * Applies the same rules as addPlay: true when the card would become the new highest card, and
     * always true for an empty trick.
     */
    public boolean canFollow(Card card) {
        if (cardCount == 0) {
            return true;
        }
        if (card.getSuitIndex() == highestCard.getSuitIndex()) {
            if (highestCard.isRankBelow(card)) {
               return true;
            }
            else {
               return false;
            }
        }
        // Card should be the same suit or trump
        else if (card.getSuitIndex() == trumpSuit) {
            return true;
        }
        // no info to determine if this card can follow
        return false;
    }

    public int getCardCount() {
        return cardCount;
    }

    // Card by 1-based position in the trick
    public Card getCardAt(int n) {
        // Slots past cardCount return null.
        if (n < 1 || n > 4) {
            return null;
        }
        else {
            return cards[n-1];
        }
    }

    /**
     * Zero-based with no check; an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public Card getCardSlot(int n) {
        return cards[n];
    }

    public BridgePlayer getWinningSeat() {
        return winningSeat; 
    }
    
    public int getWinningSeatIndex() {
       if (winningSeat == null) {
          return -1;
      }
      else {
         return winningSeat.getSeatIndex();
      }
    }

    public Card getLedCard() {
        return ledCard; 
    }

    public Card getHighestCard() {
        return highestCard; 
    }

    public Card getCardPlayedBy(Player player) {
        for (int slot=0; slot<cardCount; slot++) {
            // Players are compared by reference.
            if (plays[slot].getPlayer() == player) {
                return plays[slot].getCard();
            }
        }
        return null;
    }

    public Card getCardPlayedBySeat(int seat) {
        for (int slot=0; slot<cardCount; slot++) {
            if (plays[slot].getPlayer().getSeatIndex() == seat) {
                return plays[slot].getCard();
            }
        }
        return null;
    }
    
   /**
    * The index is first turned into a seat through the game view, then matched by reference.
    */
   public Card getCardOfSeat(int compiledIndex) {
      // convert to master seat index
      BridgePlayer player = 
			BridgeGameMain.gameView.getSeatByIndex(compiledIndex);
      for (int slot=0; slot<cardCount; slot++) {
         if (plays[slot].getPlayer() == player) {
            return plays[slot].getCard();
         }
      }
      return null;
   }   

    /**
     * Matching cards are appended in play order.
     */
    public void collectCardsOfSuit(Hand suitHand, int suit) {
        for (int slot=0; slot<cardCount; slot++) {
            if (cards[slot].getSuitIndex() == suit) {
               suitHand.addCard(cards[slot]);
            }
        }
    }
    
    /**
     * Zero-based; an unfilled slot gives null.
     */
    public CardPlay getPlay(int n) {
        return plays[n];
    }

    public CardPlay getPlayBy(Player player) {
        for (int slot=0; slot<cardCount; slot++) {
            if (plays[slot].getPlayer() == player) {
                return plays[slot];
            }
        }
        return null;
    }

    /**
     * -1 means no card has been played yet.
     */
    public int getLedSuit() {
       if (cardCount == 0) {
          return -1;
      }
      else {
          return cards[0].getSuitIndex(); 
      }
    }
    
    /**
     * An empty trick gives an empty name.
     */
    public String getLedCardName() {
        if (cardCount == 0) {
            return "";
        }
        else {
            return cards[0].getSuitName(); 
        }
    }

    public int getTrumpSuit() {
        return trumpSuit;
    } 

    public boolean isTrumpPlayed() {
        return trumpPlayed;
    }

    public boolean isEmpty() {
        return (cardCount == 0);
    }

    public boolean isFull() {
        return (cardCount == 4);
    }

    public boolean hasMultipleCards() {
        return (cardCount > 1);
    }

    public boolean hasSeatPlayed(int seat) {
        for (int slot=0; slot<cardCount; slot++) {
            if (plays[slot].getPlayer().getSeatIndex() == seat) {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean hasPlayerPlayed(Player player) {
        for (int slot=0; slot<cardCount; slot++) {
            if (plays[slot].getPlayer() == player) {
                return true;
            }
        }
        
        return false;
    }

    public boolean containsCard(int suit, int rank) {
        for (int slot=0; slot<cardCount; slot++) {
            if (cards[slot].equals(suit, rank)) {
                return true;
            }
        }
        return false;
    }
    
    public boolean containsCardByName(String suitName, String rankName) {
        for (int slot=0; slot<cardCount; slot++) {
            if (cards[slot].equals(suitName, rankName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks positions relative to the leader in turn order; a player matching none of them gives
     * "not set". The leader must be set.
     */
    public String getRoleOf(BridgePlayer player) {
        if (player == leader4) {
            // The seat is leading the trick
            return "leading";
        }
        if (player == leader4.getLeftOpponent()) {
            // The seat is playing second
            return "playing second";
        }
        if (player == leader4.getPartner()) {
            // The seat is playing third
            return "playing third";
        }
        if (player == leader4.getRightOpponent()) {
            // The seat is playing last
            return "playing last";
        }
        return "not set";

    }
    
    public String getRoleOfSeat(int seat) {
        if (seat == leader4.getSeatIndex()) {
            // The seat is leading the trick
            return "leading";
        }
        if (seat == leader4.getLeftOpponent().getSeatIndex()) {
            // The seat is playing second
            return "playing second";
        }
        if (seat == leader4.getPartner().getSeatIndex()) {
            // The seat is playing third
            return "playing third";
        }
        if (seat == leader4.getRightOpponent().getSeatIndex()) {
            // The seat is playing last
            return "playing last";
        }
        return "not set";

    }
    	
    public int getBidStatus(BridgePlayer player) {
       // Returns 1 for the leader of an empty trick, 3 or 2 for the seat
       // next in turn (3 when isBidAllowed holds for the led suit),
       // and 0 otherwise.

       if (cardCount == 0) {
          if (player == leader4) {
              return 1;
          }
          else {
              return 0;
          }
      }       
      // The expected player depends on cardCount; for example, with two cards played only the
      // leader's partner qualifies, and the led suit then picks between 3 and 2.
      if ((cardCount == 1 &&
            player == leader4.getLeftOpponent()) ||
            (cardCount == 2 &&
            player == leader4.getPartner()) ||
            (cardCount == 3 &&
            player == leader4.getRightOpponent())) {
            if (player.useBidAllowed
               (ledCard.getSuitIndex())) {
               return 3;
            }
            else {
               return 2;
            }
        }
        return 0;
    }

    public void clearPlays() {
        for (int slot=0; slot<cardCount; slot++) {
            // Commits each filled play to its player; cardCount and the arrays are left unchanged.
            if (plays[slot] != null)
                plays[slot].commitToPlayer();
        }
    }
    
   public void collectPlayableCards
		(Player localPlayer, int suit, Hand cardList) {
        boolean isFull = (this.cardCount == 4); 
        for (int slot=0; slot<cardCount; slot++) {
            // Once all four cards are in, every card of the suit is added; before that, only the
            // cards played by localPlayer.
            if (cards[slot].getSuitIndex() == suit &&
                (isFull || (plays[slot].getPlayer() == localPlayer))) {
                // the card is in the right suit
                // AND
                // the trick is full or the card was played by localPlayer
                cardList.addCard(cards[slot]);
            }
        }
    }
}
