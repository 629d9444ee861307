/**
 * Names a seat by a numeric code parsed from one or two fixed words, and on resolution puts the
 * matching player's name in status. Codes below 8 are looked up as player indexes through the
 * acting player, codes 8 to 11 are taken relative to the current trick's leader, and any other
 * code keeps the phrase itself as status. Selecting it rewrites you/me wording for codes 0 and 2.
 */
public class SeatReference extends Variable implements BridgeConstants2 {
   //INSTANCE VARIABLES
   private int seatCode;

   //CONSTRUCTOR
   public SeatReference(String s, int seatCode) {
      super(s);
      this.seatCode = seatCode;
   }

   //PUBLIC INSTANCE METHODS
   public int getSeat() {
      return seatCode;
   }

   @Override
   public void setSelected(boolean selected) {
      if (seatCode == 0 || seatCode == 2) {
         name = BidDescriber.convertYouMe(name, selected);
      }
   }

   @Override
   public void handleAction(Player player) {
      // The phrase is the default status, kept when no player is found and for codes such as 16
      // ("someone") and 17 ("no one").
      status = name;

      if (seatCode < 8) {
         BridgePlayer seatPlayer = player.getPlayerByIndex(seatCode);
         if (seatPlayer != null) {
            status = seatPlayer.getName();
         }
      }
      else if (seatCode < 12) {
         // Code 8 keeps the leader, 9 takes the leader's left opponent, 10 the partner and 11 the
         // right opponent; with no trick or no leader, status stays the phrase.
         TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
         if (trick != null) {
            BridgePlayer defender = trick.getLeader();
            if (defender != null) {
               // The seat relative to the leader takes its place, and its name becomes the
               // status.
               if (seatCode == 9) {
                  defender = defender.getLeftOpponent();
               }
               else if (seatCode == 10) {
                  defender = defender.getPartner();
               }
               else if (seatCode == 11) {
                  defender = defender.getRightOpponent();
               }

               status = defender.getName();
            }
         }
      }

      // Resolved is set in every case, even when status stayed the phrase.
      resolved = true;
   }

   @Override
   public int getPriority() {
              return 1;
   }

   //STATIC METHODS
   public static void parseSuitRule(ParseBlock pblock) {
      // Matches only at the start of a block, and numWords must be exactly one or two, so the seat
      // words make up the whole block.
      if (pblock.currWord != 0) {
         return;
      }

      int seatCode = -1;

      if (pblock.numWords == 2) {
         String first = pblock.words[pblock.currWord];
         String second = pblock.words[pblock.currWord + 1];

         if ((first == "my" || first == "your") && second == "partner") {
            seatCode = 2;
         }
         else if (first == "left") {
            if (second == "opponent") {
               seatCode = 1;
            }
            else if (second == "defender") {
               seatCode = 5;
            }
         }
         else if (first == "right") {
            if (second == "opponent") {
               seatCode = 3;
            }
            else if (second == "defender") {
               seatCode = 7;
            }
         }
         else if (first == "no" && second == "one") {
            seatCode = 17;
         }

         // On a match the words are consumed and the new reference left in nextBlock, e.g. "left
         // defender" gives code 5 and advances currWord by two; unmatched words leave pblock
         // unchanged.
         if (seatCode != -1) {
            pblock.currWord += 2;
            pblock.nextBlock = new SeatReference(first + " " + second, seatCode);
         }
      }
      else if (pblock.numWords == 1) {
         String word = pblock.words[pblock.currWord];
         if (word == "myself" || word == "you") {
            seatCode = 0;
         }
         else if (word == "partner") {
            seatCode = 2;
         }
         else if (word == "dummy") {
            seatCode = 6;
         }
         else if (word == "declarer") {
            seatCode = 4;
         }
         else if (word == "someone") {
            seatCode = 16;
         }

         if (seatCode != -1) {
            pblock.currWord++;
            pblock.nextBlock = new SeatReference(word, seatCode);
         }
      }
   }
}
