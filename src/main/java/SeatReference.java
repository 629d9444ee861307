/**
 * Variable naming a seat by code. Codes below 8 are looked up as player indexes, and codes 8 to 11
 * are taken relative to the current trick's leader.
 */
public class SeatReference extends Variable implements BridgeConstants2 {
   //INSTANCE VARIABLES
   private int seat14;

   //CONSTRUCTOR
   public SeatReference(String s, int seat14) {
      super(s);
      this.seat14 = seat14;
   }

   //PUBLIC INSTANCE METHODS
   public int getSeat() {
      return seat14;
   }

   @Override
   public void setSelected(boolean selected) {
      // Only codes 0 and 2 have you/me wording to swap.
      if (seat14 == 0 || seat14 == 2) {
         name = BidDescriber.convertYouMe(name, selected);
      }
   }

   @Override
   public void handleAction(Player player) {
      // The phrase itself is kept as the status whenever no player can be found.
      status = name;

      if (seat14 < 8) {
         BridgePlayer seatPlayer = player.getPlayerByIndex(seat14);
         if (seatPlayer != null) {
            status = seatPlayer.getName();
         }
      }
      else if (seat14 < 12) {
         TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
         if (trick != null) {
            BridgePlayer defender = trick.getLeader();
            if (defender != null) {
               // The seat relative to the leader takes its place, and its name becomes the
               // status.
               if (seat14 == 9) {
                  defender = defender.getLeftOpponent();
               }
               else if (seat14 == 10) {
                  defender = defender.getPartner();
               }
               else if (seat14 == 11) {
                  defender = defender.getRightOpponent();
               }

               status = defender.getName();
            }
         }
      }

      resolved = true;
   }

   @Override
   public int getPriority() {
              return 1;
   }

   //STATIC METHODS
   public static void parseSuitRule(ParseBlock pblock) {
      if (pblock.currWord != 0) {
         return;
      }

      int seat14 = -1;

      if (pblock.numWords == 2) {
         String first = pblock.words[pblock.currWord];
         String second = pblock.words[pblock.currWord + 1];

         if ((first == "my" || first == "your") && second == "partner") {
            seat14 = 2;
         }
         else if (first == "left") {
            if (second == "opponent") {
               seat14 = 1;
            }
            else if (second == "defender") {
               seat14 = 5;
            }
         }
         else if (first == "right") {
            if (second == "opponent") {
               seat14 = 3;
            }
            else if (second == "defender") {
               seat14 = 7;
            }
         }
         else if (first == "no" && second == "one") {
            seat14 = 17;
         }

         if (seat14 != -1) {
            pblock.currWord += 2;
            pblock.nextBlock = new SeatReference(first + " " + second, seat14);
         }
      }
      else if (pblock.numWords == 1) {
         String word = pblock.words[pblock.currWord];
         if (word == "myself" || word == "you") {
            seat14 = 0;
         }
         else if (word == "partner") {
            seat14 = 2;
         }
         else if (word == "dummy") {
            seat14 = 6;
         }
         else if (word == "declarer") {
            seat14 = 4;
         }
         else if (word == "someone") {
            seat14 = 16;
         }

         if (seat14 != -1) {
            pblock.currWord++;
            pblock.nextBlock = new SeatReference(word, seat14);
         }
      }
   }
}
