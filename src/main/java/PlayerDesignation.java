/**
 * Names a player, a seat or a side in a rule's wording, and later resolves that name to a seat
 * during play. A name is matched without regard to case against two pairs of parallel tables,
 * single words with PLAYER_CODES and two-word phrases with GROUP_CODES, and the match sets both
 * the stored name and a numeric code. handleAction turns the code into a Player taken from the
 * game view or from the acting player's index. Until that runs, position stays null, and
 * getStatus, getNameFor and getAltNameFor all dereference it. parseSuitRule builds a designation
 * from parse words by trying a two-word phrase before a single word.
 */
public class PlayerDesignation extends Variable implements BridgeConstants2, DebugMenuConstants
{
   public PlayerDesignation(String name, int code)
   {
      super(name);
      this.code = code;
      this.position = null;
      seatIndex = -1; // set in handleAction()
   }

   public PlayerDesignation()
   {
      super("partner"); // default option
      this.code = 2;
      this.position = null;
   }

   //____________________________________________________________
   @Override
   public void setSelected(boolean selected)
   {
      // convertYouMe rewrites the word according to the flag, and the result is parsed again so
      // the code follows the new word. If that word is in neither table, name and code stay as
      // they were.
      setFromName(BidDescriber.convertYouMe(name, selected));
   }

   public boolean setFromName(String player)
   {
      // Single words are tried before group phrases. The stored name takes the table's spelling,
      // so "PARTNER" is stored as "partner" with code 2.
      int index = TextUtils.indexOfIgnoreCase(player, PLAYER_WORDS);
      if (index != -1)
      {
         name = PLAYER_WORDS[index];
         code = PLAYER_CODES[index];
         return true;
      }
      else
      {
         index = TextUtils.indexOfIgnoreCase(player, GROUP_NAMES);
         if (index != -1)
         {
            name = GROUP_NAMES[index];
            code = GROUP_CODES[index];
            return true;
         }
         else
            return false;
      }
   }

   public int getCode()
   {
      return code;
   }

   @Override
   public Player getTarget()
   {
      return position;
   }

   public int getSeatIndex()
   {
      return seatIndex;
   }

   /**
    * The number of calls the designated seat has made so far; 0 while no seat is resolved.
    */
   public int getCallCount()
   {
      // The instanceof test is also false for null and for a target that is not a BridgePlayer, so
      // both of those cases give 0.
      if (position instanceof BridgePlayer)
         return ((BridgePlayer) position).getBidCount();
      return 0;
   }

   @Override
   public String getStatus(BridgePlayer forPlayer)
   {
      // Requires handleAction to have found a seat first, because position is null before then and
      // after a failed lookup.
      return position.formatForPartner(forPlayer);
   }

   public String getNameFor(BridgePlayer forPlayer)
   {
      return position.formatForLeft(forPlayer);
   }

   public String getAltNameFor(BridgePlayer forPlayer)
   {
      return position.formatForRight(forPlayer);
   }

   //____________________________________________________________
   @Override
   public String[] buildLines(Ruleset ruleset, TextBlock block)
   {
      return EMPTY_STRINGS;
   }

   //____________________________________________________________

   @Override
   public void handleAction(Player player)
   {
      // Only the listed codes are resolved through the game view. Every other code, such as 2 for
      // "partner" or 1 for "left opponent", falls through to player.getPlayerByIndex(code), so
      // "partner" becomes getPlayerByIndex(2).
      if (code == 4)
         position = BridgeGameMain.gameView.getDeclarer();
      else if (code == 5)
         position = BridgeGameMain.gameView.getLeftDefender();
      else if (code == 6)
         position = BridgeGameMain.gameView.getDummy();
      else if (code == 7)
         position = BridgeGameMain.gameView.getRightDefender();
      else if (code == 8)
         position = BridgeGameMain.gameView.getLeader();
      else if (code == 9)
         position = BridgeGameMain.gameView.getSecondHand();
      else if (code == 10)
         position = BridgeGameMain.gameView.getThirdHand();
      else if (code == 11)
         position = BridgeGameMain.gameView.getFourthHand();
      else if (code == 12)
         position = BridgeGameMain.gameView.getPartnerSeat();
      else if (code == 13)
         position = BridgeGameMain.gameView.getLeftOpponent();
      else if (code == 14)
         position = BridgeGameMain.gameView.getRightOpponent();
      else if (code == 15)
         position = BridgeGameMain.gameView.getContractors();
      else if (code == 18)
         position = BridgeGameMain.gameView.getDefenders();
      else if (code == 19)
         position = BridgeGameMain.gameView.getDefenders();
      else
         position = player.getPlayerByIndex(code);

      // When no seat is found, status and seatIndex are reset to "" and -1, so a value left from
      // an earlier resolution cannot survive.
      if (position != null)
      {
         status = position.getName();
         seatIndex = position.getTrickCount();
      }
      else
      {
         status = "";
         seatIndex = -1;
      }
         
      // Set even when no seat was found, so callers must check getTarget or seatIndex rather than
      // this flag.
      resolved = true;
   }
   
   @Override
   public boolean applyChoice(Ruleset r, EditSessionFrame frame, TextBlock block)
   {
      // Accepts the edited text only if it is a known word or group phrase. Otherwise it returns
      // false and the current designation is kept.
      return setFromName(block.changeText);
   }
   
   public static void parseSuitRule(ParseBlock b)
   {
      // When nothing matches, neither the cursor nor nextBlock is changed, so callers detect
      // failure by clearing nextBlock beforehand and testing it afterwards.
      if (b.remainingWords() < 1)
         return;

      // The two-word phrase wins when it matches. For example, the words "right" and "defender's"
      // give code 7 and move the cursor forward by two. With only one word left, this step is
      // skipped.
      if (b.remainingWords() > 1)
      {
         int groupIndex = TextUtils.indexOfIgnoreCase(
            b.words[b.currWord] + " " + b.words[b.currWord + 1], GROUP_NAMES);
         if (groupIndex != -1)
         {
            b.currWord += 2;
            b.nextBlock = new PlayerDesignation(GROUP_NAMES[groupIndex], GROUP_CODES[groupIndex]);

            return;
         }
      }

      // A single-word match uses up exactly one word. For example, "dummy" gives code 6.
      int playerIndex = TextUtils.indexOfIgnoreCase(b.words[b.currWord], PLAYER_WORDS);
      if (playerIndex != -1)
      {
         b.currWord += 1;
         b.nextBlock = new PlayerDesignation(PLAYER_WORDS[playerIndex], PLAYER_CODES[playerIndex]);
      }
   }

   //________________________________________________________________
   //__________________ static element _____________________
   //________________________________________________________________

   private static final String PLAYER_WORDS[] =
   {
      "I", "me", "you", "my", "your", "myself",
      "partner", "partner's", "dummy", "dummy's",
      "declarer", "declarer's", "leader", "leader's",
      "contracters", "contracters'", "defenders", "defenders'",
      "everyone", "total", "the", "outstanding", "anyone",
      "we", "us", "our", "they", "them", "their"
   };

   // codes parallel PLAYER_WORDS
   private static final int PLAYER_CODES[] =
   {
      0, 0, 0, 0, 0, 0, // I, me, you, etc.
      2, 2,
      6, 6,
      4, 4,
      8, 8,
      14, 14,
      15, 15,
      18, 18, 18, 18,
      19,
      12, 12, 12, // we, us, our
      13, 13, 13  // they, them, their
   };

   /**
    * Each phrase must sit at the same index as its code in GROUP_CODES. A phrase added without a
    * matching code would make setFromName read past the end of GROUP_CODES.
    */
   private static final String GROUP_NAMES[] =
   {
      "left opponent",   "left opponent's",
      "right opponent",   "right opponent's",
      "left defender",  "left defender's",
      "right defender", "right defender's",
      "second hand", "second hand's",
      "third hand", "third hand's",
      "fourth hand", "fourth hand's",
      "no one"
   };

   // codes parallel GROUP_NAMES
   private static final int GROUP_CODES[] =
   {
      1, 1,
      3, 3,
      5, 5,
      7, 7,
      9, 9,
      10, 10,
      11, 11,
      17
   };

   //________________ instance variables ___________________

   private Player position;
   /**
    * Chooses how handleAction resolves the seat, and is replaced on every successful setFromName.
    */
   private int code;
   /**
    * Holds -1 whenever no seat is resolved. On success it holds the value of the seat's
    * getTrickCount.
    */
   private int seatIndex;
}
