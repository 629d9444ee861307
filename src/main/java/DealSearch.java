/*
 * Searches the lines of play over a layout of 13 card slots to find the best trick counts each
 * side can reach, then reports them. initDeal fills slots and savedSlots and starts the recursion,
 * which cycles searchFirstHand, searchSecondHand, searchThirdHand and searchFourthHand, one call
 * per card of a trick, until no seat has cards left. Each search level removes its chosen card
 * from the shared slots array, recurses, and puts it back, so the levels must nest in this order.
 * Seats 0 and 2 keep the child with more nsWinners and other seats the child with more ewWinners,
 * merging ties. The result lands in root, nsWinners and ewWinners, which the report methods
 * compare against counts the caller passes in.
 */
import java.util.Vector;

public class DealSearch
   implements BridgeConstants2, BridgeBidConstants, BridgeConstants, DebugMenuConstants
   {
   /**
    * root starts as an empty SearchResult so the report methods can read root.paths before
    * initDeal; initDeal replaces it, and nsWinners and ewWinners copy its counts.
    */
   public SearchResult root = new SearchResult();
   public int nsWinners = 0;
   public int ewWinners = 0;

   // Each of the 13 slots is -1 when empty, otherwise the seat holding that
   // card. savedSlots keeps the starting layout for scoring finished tricks.

   private int[] slots = null;
   private int[] savedSlots = null;

/*******************************************************************************
*                                                                              *
* Builds the slot layout for the deal and runs the search, either from the     *
* opening lead or from a partly played first trick.                            *
*                                                                              *
*******************************************************************************/

   public void initDeal(int whoLeads, int[] oldHolders, int[] seatOrder, int[] leadTrick)
      {
      slots = new int[13];
      int k;
      for (k = 0; k < 13; k++) slots[k] = -1;
      for (k = 0; k < 13; k++)
         {
         // An oldHolders value from 0 to 12 maps to slot 12 minus it, so 12 lands in slot 0 and 0
         // in slot 12; negative values are skipped, and both arrays need at least 13 entries.
         if (oldHolders[k] > -1)
            { slots[12 - oldHolders [k]] = seatOrder[k]; }
         }

      // savedSlots is copied before any card is removed, so it keeps the full starting layout that
      // computeWinner reads while slots changes during the search.
      savedSlots = new int[13];
      for (k = 0; k < 13; k++) savedSlots[k] = slots[k];

      // A leadTrick[0] of -1 means no card of the first trick is played yet; otherwise the search
      // resumes after the cards already played.
      if (leadTrick[0] == -1)
         { root = searchFirstHand(whoLeads, new CheckPath()); }
      else
         { root = searchLeadTrick(whoLeads, leadTrick); }
      nsWinners = root.nsWinners;
      ewWinners = root.ewWinners;
      }

/*******************************************************************************
*                                                                              *
* Resumes the search from the cards already played to the first trick.         *
*                                                                              *
*******************************************************************************/

   private SearchResult searchLeadTrick(int leader, int[] leadTrick)
      {
      int k = 0;
      GameRecord trick = new GameRecord();
      int nodeNum = 0;
      // Each present entry is mapped to a slot as in initDeal and removed from slots; nodeNum ends
      // as the count of played cards when entries fill from index 0, e.g. leadTrick {5, 9, -1}
      // clears slots 7 and 3 and gives nodeNum 2.
      if (leadTrick[0] > -1)
         {
         k = 12 - leadTrick[0];
         trick.setCard(0, k);
         slots[k] = -1;
         nodeNum = 1;
         }
      if (leadTrick[1] > -1)
         {
         k = 12 - leadTrick[1];
         trick.setCard(1, k);
         slots[k] = -1;
         nodeNum = 2;
         }
      if (leadTrick[2] > -1)
         {
         k = 12 - leadTrick[2];
         trick.setCard(2, k);
         slots[k] = -1;
         nodeNum = 3;
         }

      // The seat to play is nodeNum places on from leader, and leader is passed down instead of
      // -1, so searchFourthHand chooses the next leader through bestEquivalentCard(leader).
      int whoPlays = ROTATION_MATRIX[leader][nodeNum];
      CheckPath checkPath = new CheckPath();
      checkPath.addNode(trick);
      SearchResult result = null;

      if (nodeNum == 1)
         { result = searchSecondHand(whoPlays, checkPath, trick, leader); }
      else if (nodeNum == 2)
         { result = searchThirdHand(whoPlays, checkPath, trick, leader); }
      else
         { result = searchFourthHand(whoPlays, checkPath, trick, leader); }

      return result;
      }

/*******************************************************************************
*                                                                              *
* Tries each distinct lead of the leading seat and keeps the best results.    *
*                                                                              *
*******************************************************************************/

   private SearchResult searchFirstHand(int whoLeads, CheckPath path)
      {
      boolean MLS = false;
      SearchResult first = null;
      // The lead may pass to another seat when whoLeads has no cards; -1 means no cards remain,
      // and the null result tells searchFourthHand the deal is finished.
      int bestLeadL = bestEquivalentCard(whoLeads);
      if (bestLeadL == -1) return null;
      int nextPlayer = ROTATION_MATRIX[bestLeadL][1];

      int leadCard = findLastSlot(bestLeadL);
      // MLS is true for seats other than 0 and 2, which keep the child with more ewWinners; seats
      // 0 and 2 keep the child with more nsWinners.
      if (bestLeadL != 0 && bestLeadL != 2) MLS = true;

      // leadCard starts at the leader's highest slot number. If no other seat's lowest slot is
      // below it, every leader slot lies below every other slot, and that one slot is tried alone,
      // since findNextSlot after the last slot returns -1; otherwise leadCard is cleared for a
      // wider search.
      int nextLeadCard = findSlot(nextPlayer);
      if (nextLeadCard > -1 && nextLeadCard < leadCard) leadCard = -1;
      else
         {
         nextLeadCard = findSlot(ROTATION_MATRIX[bestLeadL][2]);
         if (nextLeadCard > -1 && nextLeadCard < leadCard) leadCard = -1;
         else
            {
            nextLeadCard = findSlot(ROTATION_MATRIX[bestLeadL][3]);
            if (nextLeadCard > -1 && nextLeadCard < leadCard) leadCard = -1;
            }
         }

      if (leadCard == -1)
         {
         // The wider search starts at the end of the leader's first run. A later seat whose
         // highest slot is below that end has all its slots below the whole run, since runs have
         // no gaps, and then only the leader's highest slot is tried. Example: leader holds 1, 2
         // and 6, the next seat only 0; the run ends at 2, 0 is below it, so slot 6 alone is led.
         leadCard = findNextSlot(bestLeadL, 0);
         nextLeadCard = findLastSlot(nextPlayer);
         if (nextLeadCard > -1 && nextLeadCard < leadCard) leadCard = findLastSlot(bestLeadL);
         else   // same code as above
            {
            nextLeadCard = findLastSlot(ROTATION_MATRIX[bestLeadL][2]);
            if (nextLeadCard > -1 && nextLeadCard < leadCard) leadCard = findLastSlot(bestLeadL);
            else
               {
               nextLeadCard = findLastSlot(ROTATION_MATRIX[bestLeadL][3]);
               if (nextLeadCard > -1 && nextLeadCard < leadCard) leadCard = findLastSlot(bestLeadL);
               }
            }
         }

      // Only one card of each run of adjacent equivalent slots is tried.

      while (true)
         {
         // The card is cleared from slots before recursing so deeper levels cannot play it, and
         // restored to the leader afterwards; the next candidate is the end of the next run after
         // it.
         slots[leadCard] = -1;
         GameRecord trick = new GameRecord();
         trick.setCard(0, leadCard);
         path.addNode(trick);
         SearchResult child = searchSecondHand(nextPlayer, path, trick, -1);

         // An equal count keeps first and merges the child into it.
         if (first == null) first = child;
         else if (MLS == false)
            {
            if (child.nsWinners > first.nsWinners) first = child;
            else if (child.nsWinners == first.nsWinners)
               { first.merge(child); }
            }
         else
            {
            if (child.ewWinners > first.ewWinners) first = child;
            else if (child.ewWinners == first.ewWinners)
               { first.merge(child); }
            }
         path.removeNode(trick);
         slots[leadCard] = bestLeadL;
         leadCard = findNextSlot(bestLeadL, leadCard + 1);
         if (leadCard == -1) break;
         }

      return first;
      }

   private SearchResult searchSecondHand(int whoPlays, CheckPath path, GameRecord trick, int leader)
      {
      boolean MLS = false;
      SearchResult first = null;
      int nextPlayer = ROTATION_MATRIX[whoPlays][1];

      int leadCard = findLastSlot(whoPlays);
      if (whoPlays != 0 && whoPlays != 2) MLS = true;
      boolean noInternalSearch = false;
      // A seat with no cards still recurses once with noInternalSearch set, leaving trick position
      // 1 unset, so the search still reaches the third and fourth hands.
      if (leadCard == -1) { noInternalSearch = true; }
      else
         {
         int saveTrickCard;
         // With leadCard at this hand's highest slot, only that slot is played when the led slot
         // is above it and neither of the next two seats holds a slot below it; a lower led slot,
         // or a lower slot in either seat, clears leadCard for the wider search.
         if (trick.firstCard < leadCard)
            {
            leadCard = -1;
            }
         else
            {
            saveTrickCard = findSlot(nextPlayer);
            if (saveTrickCard > -1 && saveTrickCard < leadCard) leadCard = -1;
            else
               {
               saveTrickCard = findSlot(ROTATION_MATRIX[whoPlays][2]);
               if (saveTrickCard > -1 && saveTrickCard < leadCard) leadCard = -1;
               }
            }

         if (leadCard == -1)
            {
            // The wider search starts at the end of this hand's first run; a led slot or later
            // seat's highest slot below that end lies below the whole run, so only the highest
            // slot is played, otherwise every run is tried.
            leadCard = findNextSlot(whoPlays, 0);
            if (trick.firstCard < leadCard)
               { leadCard = findLastSlot(whoPlays); }
            else
               {
               saveTrickCard = findLastSlot(nextPlayer);
               if (saveTrickCard > -1 && saveTrickCard < leadCard) leadCard = findLastSlot(whoPlays);
               else
                  {
                  saveTrickCard = findLastSlot(ROTATION_MATRIX[whoPlays][2]);
                  if (saveTrickCard > -1 && saveTrickCard < leadCard) leadCard = findLastSlot(whoPlays);
                  }
               }
            }
         }

      for (;;)
         {
         // slots is cleared and restored only when a card is played, which keeps an empty seat
         // from writing to index -1.
         if (noInternalSearch == false) slots[leadCard] = -1;
         if (leadCard > -1) trick.setCard(1, leadCard);

         SearchResult next = searchThirdHand(nextPlayer, path, trick, leader);

         if (first == null) first = next;
         else if (MLS == false)
            {
            if (next.nsWinners > first.nsWinners) first = next;
            else if (next.nsWinners == first.nsWinners)
               { first.merge(next); }
            }
         else
            {
            if (next.ewWinners > first.ewWinners) first = next;
            else if (next.ewWinners == first.ewWinners)
               { first.merge(next); }
            }

         if (leadCard > -1) slots[leadCard] = whoPlays;
         if (noInternalSearch) break;
         leadCard = findNextSlot(whoPlays, leadCard + 1);
         if (leadCard == -1) break;
         }

      return first;
      }

   private SearchResult searchThirdHand(int whoPlays, CheckPath path, GameRecord trick, int leader)
      {
      int k;
      boolean MLS = false;
      SearchResult first = null;
      int nextPlayer = ROTATION_MATRIX[whoPlays][1];

      int leadCard = findLastSlot(whoPlays);
      if (whoPlays != 0 && whoPlays != 2) MLS = true;
      boolean noInternalSearch = false;
      if (leadCard == -1) { noInternalSearch = true; }
      else
         {
         // Only the top card is tried when the fourth hand cannot beat the lead.

         int saveTrickCard = 0;
         // The shortcut needs the lead to still hold the trick, with no second card or the led
         // slot below it, and the fourth seat to have no cards or a first run ending above the led
         // slot, which puts all its slots above the lead.
         if (trick.secondCard == -1 || trick.firstCard < trick.secondCard)
            {
            k = findNextSlot(nextPlayer, 0);
            if (k == -1 || trick.firstCard < k)
                { noInternalSearch = true; }
            }
         if (noInternalSearch == false)
            {
            // Otherwise the narrowing of searchSecondHand applies, checking the led and second
            // slots and then only the fourth seat, the one seat still to play.
            if (trick.firstCard < leadCard)
               {
               leadCard = -1;
               }
            else if (trick.secondCard > -1 && trick.secondCard < leadCard)
               {
               leadCard = -1;
               }
            else
               {
               saveTrickCard = findSlot(nextPlayer);
               if (saveTrickCard > -1 && saveTrickCard < leadCard) leadCard = -1;
               }

            if (leadCard == -1)
               {
               leadCard = findNextSlot(whoPlays, 0);
               if (trick.firstCard < leadCard)
                  { leadCard = findLastSlot(whoPlays); }
               else
                  {
                  if (trick.secondCard > -1 && trick.secondCard < leadCard)
                     { leadCard = findLastSlot(whoPlays); }
                  else
                     {
                     saveTrickCard = findLastSlot(nextPlayer);
                     if (saveTrickCard > -1 && saveTrickCard < leadCard) leadCard = findLastSlot(whoPlays);
                     }
                  }
               }
            }
         }

      for (;;)
         {
         if (leadCard > -1) slots[leadCard] = -1;
         if (leadCard > -1) trick.setCard(2, leadCard);

         SearchResult next = searchFourthHand(nextPlayer, path, trick, leader);

         if (first == null) first = next;
         else if (MLS == false)
            {
            if (next.nsWinners > first.nsWinners) first = next;
            else if (next.nsWinners == first.nsWinners)
               { first.merge(next); }
            }
         else
            {
            if (next.ewWinners > first.ewWinners) first = next;
            else if (next.ewWinners == first.ewWinners)
               { first.merge(next); }
            }

         if (leadCard > -1) slots[leadCard] = whoPlays;
         if (noInternalSearch) break;
         leadCard = findNextSlot(whoPlays, leadCard + 1);
         if (leadCard == -1) break;
         }

      return first;
      }

   private SearchResult searchFourthHand(int whoPlays, CheckPath path, GameRecord trick, int leader)
      {
      boolean MLS = false;
      SearchResult first = null;
      int nextLeader = 0;
      // With leader -1 the search began at the opening lead and the next trick goes to the seat
      // after whoPlays; a resumed search asks bestEquivalentCard(leader), and searchFirstHand
      // applies bestEquivalentCard again to whichever seat it receives.
      if (leader == -1) nextLeader = ROTATION_MATRIX[whoPlays][1];
      else nextLeader = bestEquivalentCard(leader);

      int leadCard = findLastSlot(whoPlays);
      if (whoPlays != 0 && whoPlays != 2) MLS = true;
      boolean noInternalSearch = false;
      if (leadCard == -1) { noInternalSearch = true; }
      else
         {
         // Only the top card is tried when the second hand already holds the trick.

         if (trick.secondCard > -1 && trick.secondCard < trick.firstCard &&
                  (trick.thirdCard == -1 || trick.secondCard < trick.thirdCard))
            { noInternalSearch = true; }

         if (noInternalSearch == false)
            {
            // No seat plays after this one, so narrowing compares only the slots already in the
            // trick: when none is below this hand's highest slot, that slot alone is played; when
            // one is below the end of its first run, the highest slot alone is played; otherwise
            // every run is tried.
            if (trick.firstCard < leadCard)
               {
               leadCard = -1;
               }
            else if (trick.secondCard > -1 && trick.secondCard < leadCard)
               {
               leadCard = -1;
               }
            else if (trick.thirdCard > -1 && trick.thirdCard < leadCard)
               {
               leadCard = -1;
               }

            if (leadCard == -1)
               {
               leadCard = findNextSlot(whoPlays, 0);
               if (trick.firstCard < leadCard)
                  { leadCard = findLastSlot(whoPlays); }
               else
                  {
                  if (trick.secondCard > -1 && trick.secondCard < leadCard)
                     { leadCard = findLastSlot(whoPlays); }
                  else if (trick.thirdCard > -1 && trick.thirdCard < leadCard)
                     { leadCard = findLastSlot(whoPlays); }
                  }
               }
            }
         }

      for (;;)
         {
         if (leadCard > -1) slots[leadCard] = -1;
         if (leadCard > -1) trick.setCard(3, leadCard);

         // The winner is computed against savedSlots, which still records the seat of each slot
         // while slots has these four cards set to -1; path holds it during the deeper search and
         // drops it after.
         trick.computeWinner(savedSlots);
         path.addWinner(trick.winnerCode);
         SearchResult next = searchFirstHand(nextLeader, path);

         if (next == null)
            {
            // No cards left: record the finished path with its trick counts.

            SearchResult newResult = new SearchResult();
            CheckPath fullPath = path.copy();
            fullPath.updatePattern();
            newResult.addPath(fullPath);
            newResult.finish();

            // A leaf's counts seed first only for the first leaf found; every leaf under this call
            // is then merged into first.
            if (first == null)
               {
               first = new SearchResult();
               first.nsWinners = newResult.nsWinners;
               first.ewWinners = newResult.ewWinners;
               }
            first.merge(newResult);
            }

         else
            {
            if (first == null) first = next;
            else if (MLS == false)
               {
               if (next.nsWinners > first.nsWinners) first = next;
               else if (next.nsWinners == first.nsWinners)
                  { first.merge(next); }
               }
            else
               {
               if (next.ewWinners > first.ewWinners) first = next;
               else if (next.ewWinners == first.ewWinners)
                  { first.merge(next); }
               }
            }

         path.removeWinner(trick.winnerCode);
         if (leadCard > -1) slots[leadCard] = whoPlays;
         if (noInternalSearch) break;
         leadCard = findNextSlot(whoPlays, leadCard + 1);
         if (leadCard == -1) break;
         }

      return first;
      }

/*******************************************************************************
*                                                                              *
* Find the lowest slot held by this hand.                                      *
*                                                                              *
*******************************************************************************/

   private int findSlot(int whoPlays)
      {
      int retSlot = -1;
      for (int i=0; i < 13; i++)
         {
         if (slots[i] == whoPlays)
            {
            retSlot = i;
            break;
            }
         }
      return retSlot;
      }

/*******************************************************************************
*                                                                              *
* Find the first slot from startSlot held by this hand and return the last     *
* slot of the adjacent run it starts.                                          *
*                                                                              *
*******************************************************************************/

   private int findNextSlot(int whoPlays, int startSlot)
      {
      // Example: a seat holding slots 2, 3, 4 and 7 gives 4 from startSlot 0, since the run 2 to 4
      // ends there, and 7 from startSlot 5; -1 means no slot at or after startSlot.
      int found = -1;
      for (int i=startSlot; i < 13; i++)
         {
         if (slots[i] == whoPlays)
            {
            found = i;
            break;
            }
         }
      if (found == -1) return -1;

      int retSlot = -1;
      for (int i = found + 1; i < 13; i++)
         {
         if (slots[i] == whoPlays)
            { retSlot = i; }
         else break;
         }
      if (retSlot == -1) retSlot = found;
      return retSlot;
      }

/*******************************************************************************
*                                                                              *
* Find the highest slot held by this hand.                                     *
*                                                                              *
*******************************************************************************/

   private int findLastSlot(int whoPlays)
      {
      int retSlot = -1;
      for (int i=12; i > -1; i--)
         {
         if (slots[i] == whoPlays)
            {
            retSlot = i;
            break;
            }
         }
      return retSlot;
      }

   private int bestEquivalentCard(int whoLeads)
      {
      // Seat -1 yields -1 without scanning, so searchFirstHand returns null.
      if (whoLeads == -1) return -1;
      int bestLeadL;
      int thisLeadL = whoLeads;
      int nextLeadL = ROTATION_MATRIX[whoLeads][1];
      int partnerL = ROTATION_MATRIX[whoLeads][2];
      int thirdLeadL = ROTATION_MATRIX[whoLeads][3];

      int thisleadcardscount = 0;
      int nextleadcardscount = 0;
      int partnerleadcardscount = 0;
      int thirdleadcardscount = 0;

      for (int i = 0; i < 13; i++)
         {
         if (slots[i] == thisLeadL)
            thisleadcardscount++;
         else if (slots[i] == nextLeadL)
            nextleadcardscount++;
         else if (slots[i] == partnerL)
            partnerleadcardscount++;
         else if (slots[i] == thirdLeadL)
            thirdleadcardscount++;
         }

   // Sort out who should do the leading.

      if (thisleadcardscount > 0) bestLeadL = thisLeadL;
      else if (partnerleadcardscount > 0) bestLeadL = partnerL;
      else if (nextleadcardscount > 0) bestLeadL = nextLeadL;
      else if (thirdleadcardscount > 0) bestLeadL = thirdLeadL;
      else bestLeadL = -1;

      // The leader stays if it has cards, then its partner in column 2 of ROTATION_MATRIX, then
      // the next seat, then the third; -1 means all four seats are empty. Example: whoLeads and
      // partner empty, next seat with two cards, so the next seat leads.
      return bestLeadL;
      }

/*******************************************************************************
*                                                                              *
* Display and Print the results.                                               *
*                                                                              *
*******************************************************************************/

   public void appendReport(Vector<TextBlock> v, int store_switch, int ew_switch,
            int leader)
      {
      String indentString;

      // The prefix flags disagreement: with computed counts 7 and 6, passing 7 and 6 gives two
      // spaces, while 7 and 5 gives ??.
      if (store_switch == nsWinners && ew_switch == ewWinners)
         {
         indentString = "  " + Indent.indent;
         }
      else
         {
         indentString = "??" + Indent.indent;
         }

      String fpLine = indentString + "Check turn ";
      fpLine += " winners = " + nsWinners + " " + ewWinners +
               " whoFirst = " + leader +
               "  num paths = " + root.paths.size();
      v.addElement(new TextBlock("\n"));
      v.addElement(new TextBlock(fpLine));
      // Indent is raised twice around root's output so its lines sit two levels deeper, then
      // lowered twice to restore the shared static indent.
      Indent.increaseIndent();
      Indent.increaseIndent();
      root.appendTo(v);
      Indent.decreaseIndent();
      Indent.decreaseIndent();
      }

   public void printReport(int store_switch, int ew_switch, int leader)
      {
      String indentString;

      if (store_switch == nsWinners && ew_switch == ewWinners)
         {
         indentString = "  " + Indent.indent;
         }
      else
         {
         indentString = "??" + Indent.indent;
         }

      String fpLine = indentString + "Check turn ";
      fpLine += " winners = " + nsWinners + " " + ewWinners +
               " whoFirst = " + leader +
               "  num paths = " + root.paths.size();
      System.out.println(fpLine);
      Indent.increaseIndent();
      Indent.increaseIndent();
      root.printAll();
      Indent.decreaseIndent();
      Indent.decreaseIndent();
      }

   public void printMismatch(int store_switch, int ew_switch, int input_trick,
            int whoFirst, String whoLeads, int trick_num)
      {
      // Nothing prints when both given counts match the computed ones.
      if (store_switch == nsWinners && ew_switch == ewWinners) return;
      String gr;

      String contract = BridgeGameMain.gameView.getContractName();
      String trump = BridgeGameMain.gameView.getContractSuit();
      gr = "?? Check turn winners = " + nsWinners + " " + ewWinners;
      gr += " Contract " + TextUtils.padRight(contract, 5) +
            " in " + TextUtils.padRight(trump, 9);
      gr += " trick " + TextUtils.padLeft(trick_num, 2) + " player " + TextUtils.padRight(whoLeads,5);

      // In batch mode the line also carries the global seat order and deal texts and a compact
      // copy of contract, trump, trick number and whoFirst plus one.
      if (BridgeGameMain.batchRunning)
         {
         gr += " " + BridgeGameMain.seatOrderText;
         gr += " " + BridgeGameMain.dealText;

         gr += " " + contract +
               " " + TextUtils.padRight(trump, 1) +
               " " + trick_num + " " + (whoFirst + 1);
         }
      System.out.println(gr);
      }
   }
