/**
 * The level of a bid phrase: a number 1 to 7, a level variable such as "best level", or a level
 * calculated from the current bidding such as "lowest level" or "game". Resolving it against a
 * suit leaves the level as a number in its status.
 */
public class BidPhrase2 extends Variable
{
   /**
    * 0 for a number, 1 for a level variable, 2 for a calculated level.
    */
   public int levelKind;

   public BidPhrase2(String name)
   {
      super(name);
      if (TextUtils.isInList(name, levelDigitNames)) levelKind = 0;
      else if (TextUtils.isInList(name, LevelVariableNames)) levelKind = 1;
      else levelKind = 2;
      // Until resolved, the shown level is the level's own name.
      status = name;
   }

   /**
    * Two levels are alike when they are of the same kind.
    */
   public boolean sameLevelAs(BidPhrase2 other)
   {
      // Only the kind is compared, so "3" is like "5", and "game" is like "jump".
      return other.levelKind == levelKind;
   }

   /**
    * Sets the shown level, as worked out by a caller.
    */
   public void setText(String text)
   {
      status = text;
   }

   /**
    * Works out the level for a bid in the given suit: a number stands for itself, a level
    * variable is read from the player, and a calculated level is counted from the last contract
    * bid so far.
    */
   public void resolve(Player player, String suit)
   {
      if (levelKind == 0)
      {
         status = name;
         return;
      }
      if (levelKind == 1)
      {
         String value = player.translateName(name);
         // A variable the player has no value for shows its own name.
         status = value.equals("") ? name : value;
         return;
      }
      // Zero steps leave BidCalculator at the last contract, or at 1 Clubs when there is none.
      BidCalculator.computeBid(player, "0");
      int lastLevel = 0;
      int lastSuit = 4;
      if (BidCalculator.lastContract != null)
      {
         lastLevel = BidCalculator.lastContract.getLevelValue();
         lastSuit = BidCalculator.lastContract.getSuitIndex();
      }
      int suitIndex = TextUtils.indexOfIgnoreCase(suit, BID_TOKENS_SINGULAR, BID_TOKENS_PLURAL);
      // The lowest level at which the suit may be bid over the last contract.
      int lowest = (suitIndex > lastSuit && suitIndex < 5) ? lastLevel : lastLevel + 1;
      if (lowest < 1) lowest = 1;
      int level;
      // With no contract yet, the current level counts as 1.
      if (name.equals("current level")) level = Math.max(lastLevel, 1);
      else if (name.equals("next level")) level = lastLevel + 1;
      else if (name.equals("game") || name.equals("invite game"))
      {
         // Game is 3 in notrump, 4 in a major and 5 in a minor; an invitation stops one below.
         if (suitIndex == 4) level = 3;
         else if (suitIndex == 2 || suitIndex == 3) level = 4;
         else level = 5;
         if (name.equals("invite game")) level--;
      }
      else
      {
         // "jump", "double jump" and "triple jump" go one, two or three levels past the lowest;
         // the "over steps" forms count the same jumps from the level above the last contract,
         // whatever its suit.
         int start = name.endsWith("over steps") ? lastLevel + 1 : lowest;
         if (start < 1) start = 1;
         if (name.startsWith("triple jump")) level = start + 3;
         else if (name.startsWith("double jump")) level = start + 2;
         else if (name.startsWith("jump")) level = start + 1;
         else level = start;
      }
      status = Integer.toString(level);
   }

   /**
    * How this level is worked out, in words.
    */
   public String getMeaning()
   {
      if (levelKind == 0) return "level " + name;
      if (levelKind == 1) return "the level set by a previous rule";
      if (name.equals("current level")) return "the level of the last contract bid";
      if (name.equals("next level")) return "one level above the last contract bid";
      if (name.equals("game")) return "the game level of the suit (3 in notrump, 4 in a major, 5 in a minor)";
      if (name.equals("invite game")) return "one level below game in the suit";
      String jumps = name.startsWith("triple jump") ? "three levels above " : name.startsWith("double jump") ? "two levels above "
         : name.startsWith("jump") ? "one level above " : "";
      if (name.endsWith("over steps")) return jumps + "the level above the last contract bid";
      return jumps + "the lowest level at which the suit can be bid";
   }

   @Override
   public void warnNoComponents()
   {
      // The depth is raised for this one line and restored after it.
      BridgeGameMain.startupStage++;
      System.out.println(TextUtils.indent() + "level " + name);
      BridgeGameMain.startupStage--;
   }

   /**
    * Parses a level at the current word: the longest level name that the words begin with.
    */
   public static void parseSuitRule(ParseBlock info)
   {
      if (info.currWord >= info.numWords) return;
      String found = null;
      int foundWords = 0;
      for (int i = 0; i < levelSelectNames.length; i++)
      {
         String[] parts = levelSelectNames[i].split(" ");
         // Only a name longer than the best so far is tried, so the longest match wins and the
         // first of equal lengths stays. A name running past the last word is skipped.
         if (parts.length <= foundWords || info.currWord + parts.length > info.numWords) continue;
         boolean match = true;
         for (int j = 0; j < parts.length && match; j++)
            match = parts[j].equalsIgnoreCase(info.words[info.currWord + j]);
         if (match)
         {
            found = levelSelectNames[i];
            foundWords = parts.length;
         }
      }
      // With no match, the word position and nextBlock are left as they were.
      if (found == null) return;
      info.currWord += foundWords;
      info.nextBlock = new BidPhrase2(found);
   }
}
