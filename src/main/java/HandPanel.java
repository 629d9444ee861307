/*
 * Displays one row of card slots. Slot 0 is built with the row index, and slots 1 to 13 hold cards
 * packed from slot 1 upward, while slot 13 also shows a blank that is cleared when a ten is
 * placed. Rows are filled whole from a Hand or a SuitState, changed one card at a time by addCard
 * and removeCard, or drawn as a bid length pattern by applyBid. The coloring methods and
 * highlightMatches recolor the card slots. A click on a slot holding a card is forwarded as that
 * card to the SeatPanel given at construction.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

// ===========================================================================
// HandPanel - one row of card slots
// ===========================================================================
class HandPanel extends JPanel implements BridgeConstants2, BiddingSystemStrings, SolverConstants, DebugMenuConstants {
  /**
   * Every loop here starts at 1, so slot 0 is never touched by the font, color, fill or highlight
   * loops.
   */
  private static final int SLOT_COUNT = 14; // include blank for ten
  public static final long serialVersionUID = 7853163;
  /**
   * Row index, used by highlightMatches to look up this row's suit in suitRankOrder.
   */
  private int index;
  private SeatPanel listener;
  private CardLabel [] slots;
  private Font normalFont;
  private Font altFont;
  
  // ==========================================================
  // HandPanel constructor
  // ==========================================================
  public HandPanel(int i, SeatPanel listener) {
    this.index = i;
    this.listener = listener;
    this.slots = new CardLabel[14];

    // Only slot 0 is created here, with the row index; initLayout creates slots 1 to 13, so it
    // must run after this line.
    slots[0] = new CardLabel(i);
    normalFont = BridgeGameMain.boldMonoFont12;
    altFont = BridgeGameMain.monoFont12;
    
    initLayout();
  }
  
  // ========================================================================
  // initLayout
  // ========================================================================
  private void initLayout() {
    // Leading alignment with zero gaps places the slots flush left with no spacing.
    FlowLayout flowLayout = new FlowLayout(FlowLayout.LEADING,0,0);
    setLayout(flowLayout);
    setForeground(Colors.FOREGROUND);
    setBackground(Colors.BACKGROUND);
    setBorder(new EmptyBorder(0,0,0,0));
    setPreferredSize(new Dimension(230, 15));

    // One handler instance is shared by every card slot; slot 0 gets no mouse listener.
    ClickHandler2 cardHandler = new ClickHandler2(this);
    

    // FlowLayout ignores addLayoutComponent; the add call that follows is what places the slot.
    flowLayout.addLayoutComponent("0", slots[0]);
    add(slots[0]);

    for(int i=1; i<SLOT_COUNT; i++){
      slots[i] = new CardLabel();
      flowLayout.addLayoutComponent(Integer.toString(i), slots[i]);
      add(slots[i]);

slots[i].addMouseListener(cardHandler);      
    }
  } // end initLayout

  // ========================================================================
  // getSlots
  // ========================================================================
  public CardLabel []  getSlots() {
    return slots;
  }
  
  public void applyNormalFont() {
    for(int i=1; i<SLOT_COUNT; i++){
      slots[i].setFont(normalFont);
    } 
  } // end applyNormalFont
  public void applyAltFont() {
    for(int i=1; i<SLOT_COUNT; i++){
      slots[i].setFont(altFont);
    }
  } // end applyAltFont

  // ========================================================================
  // clear
  // ========================================================================
  public void clear() {
    for(int i=1; i<SLOT_COUNT; i++){
      slots[i].setAltColor();
    }    
  }
  public void highlight() {
    for(int i=1; i<SLOT_COUNT; i++){
      slots[i].setColorMarked();
    }
  }
  public void unhighlight() {
    for(int i=1; i<SLOT_COUNT; i++){
      slots[i].setNormalColor();
    }
  }
  
  // ========================================================================
  // highlightMatches(FutureTricks)
  // ========================================================================
  public void highlightMatches(FutureTricks fullSort) {
    if (fullSort.scores[0] == -1) { // no result, mark all slots
      for(int i=1; i<SLOT_COUNT; i++){
        slots[i].setColorMarked();
      }
      return;
    }

    // This row's suit, compared below with each solver line's suit.
    int s = suitRankOrder[index];
    // rankIds[n] holds the rank value of the card in slots[n] for n from 1 to count - 1; index 0
    // stays unused.
    int [] rankIds = new int [14];
 
    // count ends one past the last filled slot; three cards in slots 1 to 3 leave count at 4.
    int count = 1;
    // Every filled slot is first given the highlight color, so a match found below overrides it
    // with the marked color; the scan stops at the first empty slot.
    for(int i=1; i<SLOT_COUNT; i++){
      if (slots[i].card == null) {
        break;
      }
      slots[i].setColorHighlight();
      rankIds[count] = rankValues[slots[i].card.rank2];
      count++;
    }
    // mark the slots whose rank matches a best-scoring line in this suit
    if (count > 1) {
      filterLine:
      for(int i=0; i<13; i++){
        // Only lines tied with scores[0] are examined; the first line with a different score ends
        // the search.
        if (fullSort.scores[i] != fullSort.scores[0]) {
          break filterLine;
        }
        // look for suit in response line
        if (s == fullSort.suits3[i]) {
          for(int j=1; j<=count; j++){
            if (rankIds[j] == fullSort.ranks[i]) {
              slots[j].setColorMarked();
              if (fullSort.equals[i] > 0) {
                // For each k from 2 through 15 whose CardTables.suitBits entry shares a bit with
                // this shifted value, every slot whose rank id equals k is marked as well.
                int mask = (fullSort.equals[i] >> 2);
                for(int k=2; k<16; k++){
                  if ((mask & CardTables.suitBits[k]) > 0) {
                    for(int m=1; m<count; m++){
                      if (rankIds[m] == k) {
                        slots[m].setColorMarked();
                      }
                    }
                  }
                }
              }
              // Only the first slot matching this line's rank is handled before moving to the next
              // line.
              break;
            } // end if match rank
          } // end for j
        } // end if match suit
      } // end for i
    }
  } // end highlightMatches(FutureTricks)

  
  // ========================================================================
  // clearCards
  // ========================================================================
  public void clearAllSlots() {
    // Slots 1 to 12 are emptied and slot 13 shows its blank; the fill methods then clear that
    // blank only when a ten arrives.
    for(int i=1; i<13; i++){
      slots[i].clear();
    }
    slots[13].showBlank();
  } // end clearAllSlots
  
  // ========================================================================
  // fillFromCards/1, 2
  // ========================================================================
  public void fillFromCards(Hand hand, int seat) {
    clearAllSlots();
    int j = 1; // skip label slot
    // Slots are filled in the order the hand yields its unplayed cards, starting at slot 1, all
    // colored for the given seat.
    Card card = hand.firstUnplayedCard();
    while (card != null) {
      // feature: clear blank if using ten
      if (card.getRankSymbol() == "10") {
        slots[13].clear();
      }
      slots[j].setCard(card, Colors.colorOf(seat));
      j++;
      card = hand.nextUnplayedCard();
    }
  } // end fillFromCards/1
  
// ==========================================================
// fillFromCards/2
// ===========================================================
  public void fillFromCardSet(SuitState cardSet, BridgePlayer hand, int seat) {
    clearAllSlots();
    int owner = hand.getSeatIndex();
    int k = 1; // skip label slot
    // Takes cards owned by this player's seat, skipping any whose value appears in the four
    // playedCards entries, and packs them into slots from 1 upward.
    for(int i=0; i<cardSet.cardCount; i++) {
      if (cardSet.owners[i] == owner) {
        // check to see if it's already been played
        int cardIndex = cardSet.cardValues[i];
        boolean isPlayed = false;
        for(int j=0; j<4; j++) {
          if (cardSet.playedCards[j] == cardIndex) {
            isPlayed = true;
          }
        }
        if (!isPlayed) {
          // feature: clear ten blank slot for ten
          if(cardIndex == 8) slots[13].clear();
          
          slots[k].setCardIndex(cardIndex, Colors.colorOf(seat));
          k++;
        }
      }
    }
  } // end fillFromCards/2
  
  // ========================================================================
  // addCard
  // ========================================================================
  public void addCard(Card card, int seat) {
    
    // feature: clear blank if using ten
    if (card.getRankSymbol() == "10") {
      slots[13].clear();
    }
    // An insertion walk: when the incoming card ranks above a slot's card it takes that slot, and
    // the displaced card is carried on to the next slots. Example: slots hold A then B, and C is
    // above B but not A, so C lands in slot 2 and B moves to slot 3. The walk ends at the first
    // empty slot.
    for(int i=1; i< slots.length; i++) {
      Card slotCard = slots[i].getCard();
      if (slotCard == null) {
        slots[i].setCard(card, Colors.colorOf(seat));
        return;
      } else if (card.isRankAbove(slotCard)) {
        slots[i].setCard(card, Colors.colorOf(seat));
        // entry card goes in this slot, continue with slot card for next slot
        card = slotCard;
      }
    }
  } // end addCard

  public void removeCard(Card theCard) {
    int chosenSlot = -1;
    // Matching uses reference equality, and the search stops at the first empty slot.
    for(int i=1; i< slots.length; i++) {
      Card slotCard = slots[i].getCard();
      if (slotCard == null) {
        // reached the empty slots, card not present
        break;
      } else if (slotCard == theCard) {
        chosenSlot = i;
        break;
      }
    }
    if (chosenSlot == -1) {
      return;  
    } 

    // found card, shift others down
    for(int i=chosenSlot; i< slots.length-1; i++) {
      slots[i].setCard(slots[i+1].getCard(), slots[i+1].getColor());
    }
    // feature: restore blank if using ten
    if (theCard.getRankSymbol() == "10") {
      slots[13].showBlank();
    }
  } // end removeCard
  
  // ==========================================================
  // applyBid
  // ===========================================================
  public void applyBid(Bid bid) {
    clearAllSlots();
    int minLength = bid.minLength;
    // MIN_VALUE means no length is shown, so the row stays as clearAllSlots left it.
    if (minLength == Integer.MIN_VALUE) { 
      return;
    } else {
      int maxLength = bid.maxLength;
      // With no upper bound the pattern covers exactly minLength slots.
      if (maxLength == Integer.MAX_VALUE) { 
        maxLength = minLength;
      }
      if (bid.isSlamInterest()
          || bid.hasUncertainMajor()) {
        // A maxLength of 13 is drawn as open-ended. Example, slam branch with min 5: slots 1 to 5
        // show alt crosses, slot 6 a plus and slot 7 a question mark, so minLength must be at most
        // 11. The bounded case writes slot maxLength + 1, so maxLength must be at most 12.
        if (maxLength == 13) {
          for(int i=1; i<=minLength; i++){
            slots[i].showCrossAlt();
          }
          slots[minLength+1].showPlusAlt();
          slots[minLength+2].showQuestion();
        } else {
          for(int i=1; i<=minLength; i++){
            slots[i].showCrossAlt();
          }
          for(int i=minLength+1; i<=maxLength; i++){
            slots[i].showCrossAlt();
          }
          slots[maxLength+1].showQuestion();
        }
      } else {
        for(int i=1; i<=minLength; i++){
          slots[i].showCrossDefault();
        }
        // Example with min 4 and max 13: slots 1 to 4 show default crosses and slot 5 a plus. With
        // min 4 and max 5, slot 5 shows an alt cross instead.
        if (maxLength == 13) {
          slots[minLength+1].showPlus();
        } else {
          for(int i=minLength+1; i<=maxLength; i++){
            slots[i].showCrossAlt();
          }
        }      
      }
    }
  } // end applyBid      

  // ========================================================================
  // hasCards
  // ========================================================================
  public boolean hasCards() {
    // Checking slot 1 is enough because the fill, add and remove methods keep cards packed from
    // slot 1.
    return slots[1].getCard() != null;
  }

  // ========================================================================
  // onSlotClicked
  // ========================================================================
  public void onSlotClicked(CardLabel slot) {
    // Clicks on empty slots are ignored; otherwise the card goes to the SeatPanel passed to the
    // constructor.
    Card card = slot.getCard();
    if (card == null) {
      // empty slot
      return;
    } else {
      listener.handleRowClick(card);
    }
  } // end onSlotClicked

  
} // end HandPanel
