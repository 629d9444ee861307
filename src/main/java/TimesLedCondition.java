/*
 * Evaluates and edits the rule phrase "number of times X was led by Y", where X is a suit or
 * holding and Y is a PlayerDesignation. parseSuitRule builds the phrase from parse words: it tries
 * several suit parsers in turn for X and then PlayerDesignation for Y, and it puts the cursor back
 * on any mismatch. During play, handleAction resolves both parts, walks the game view's tricks in
 * order, and stores the count of matching leads as the status string. In the rule editor,
 * buildLines and applyChoice either pass the work to the next variable or handle the player slot
 * for subject 29, and updateText rebuilds the displayed name from both parts after each change.
 */
import java.util.Vector;

public class TimesLedCondition extends Variable
{
   /**
    * The suit or holding whose leads are counted. resolveLedItem replaces it.
    */
   private HoldingsHandler ledItem;
   /**
    * May be null, which setSelected and getPlayerName guard against. resolvePlayer replaces it.
    */
   private PlayerDesignation player;
   /**
    * Null until handleAction or resolve sets it. While it is null, getPartnerName and getKey
    * return "".
    */
   private BridgeHandView ledView;

   public TimesLedCondition(String text, HoldingsHandler ledItem,
      PlayerDesignation player)
   {
      super(text);
      this.ledItem = ledItem;
      this.player = player;
      this.ledView = null;
   }

   //______________________________________________________________________________________

   public void updateText()
   {
      // Rebuilt from both parts' current full names, so it reflects changes made by setSelected
      // and applyChoice.
      name= "number of times " +
         ledItem.getFullName() + " was led by " +
         player.getFullName();
   }

   @Override
   public void setSelected(boolean selected)
   {
      if (player == null) return;

      player.setSelected(selected);
      updateText();
   }
//__________________________________________________________

   public boolean isUnsetPlayer()
   {
      // Code 0 covers all the first- and second-person words in PlayerDesignation, such as "I",
      // "me" and "you".
      return player.getCode() == 0;
   }

   @Override
   public boolean isEnabled()
   {
      return ledItem.isEnabled();
   }

   @Override
   public boolean isSupported(String feature) {return ledItem.isSupported(feature);}

   @Override
   public boolean matches(String player, String cards)
   {
      // Only the led item decides the match; the player designation plays no part here.
      boolean match = ledItem.matches(player, cards);
      if (!match)
         return false;

      updateText();

      return true;
   }

   @Override
   public HoldingsHandler getComponent() {return ledItem;}

   //__________________________________________________________________________________________
   private static final String PLAYER_WORDS[] =
   {
      "you", "me", "partner", "dummy", "declarer",
      "left opponent", "right opponent", "left defender",
      "right defender", "leader", "second hand", "third hand",
      "fourth hand", "contracters", "defenders", "everyone"
   };

   @Override
   public String[] buildLines(Ruleset ruleset, TextBlock block)
   {
      // A following variable, if there is one, supplies the lines in place of this one.
      Variable next = block.getNextVariable(this);
      String text[];
      if (next != null)
         text = next.buildLines(ruleset, block);
      else
      {
         // Only subject 29, the player slot, gets options here. Any other subject with no next
         // variable gets an empty list.
         switch (block.subject)
         {
            case 29:
               text = buildPlayerOptions(ruleset);
               break;
            default:
               text = EMPTY_STRINGS;
         }
      }
      return text;
   }
   //-------------------------------------------------------------------------
   private String[] buildPlayerOptions(Ruleset ruleset)
   {
      // Gives 15 entries: the ruleset's opponent possessive word first, then 14 fixed seat and
      // side names.
      Vector chosen = new Vector();

      chosen.addElement(ruleset.options.getOpponentPossessive());

      chosen.addElement("left opponent");
      chosen.addElement("partner");
      chosen.addElement("right opponent");
      chosen.addElement("declarer");
      chosen.addElement("left defender");
      chosen.addElement("dummy");
      chosen.addElement("right defender");
      chosen.addElement("leader");
      chosen.addElement("second hand");
      chosen.addElement("third hand");
      chosen.addElement("fourth hand");
      chosen.addElement("contracters");
      chosen.addElement("defenders");
      chosen.addElement("everyone");

      return (String [])chosen.toArray(new String[0]);
   }

   @Override
   public String[] buildOutput (Ruleset r, IfRule ifRule, Player player)
   {
      // Output and the options at every index are the same shared numberZeroToThirteen list.
      return numberZeroToThirteen;
   }

   @Override
   public String[] getOptionsForIndex(Ruleset r, IfRule ifRule, Player me, int index)
   {
      return numberZeroToThirteen;
   }

   @Override
   public String getDefaultOption (Ruleset r, IfRule ifRule, Player me)
   {
      // Matches the "0" status that handleAction sets before it counts.
      return "0";
   }

   @Override
   public String[] getSuggestionsAt(int count)
   {
      return symbolAndWordPhrases;
   }

   //-------------------------------------------------------------------
   @Override
   public String[] getLines() {return symbolAndWordPhrases;}

   public PlayerDesignation getPlayer() {return player;}

   public String getPlayerName()
   {
      if (player == null)
         return "";
      return player.getFullName();
   }

   @Override
   public String getPartnerName()
   {
      if (ledView == null)
         return "";
      return ledView.describeContract();
   }

   @Override
   public String getKey()
   {
      if (ledView == null)
         return "";
      return ledView.describeContract();
   }

   public BridgeHandView getResolved() {return ledView;}

   public BridgeHandView resolve(Resolver resolver)
   {
      // The lookup uses the display name, so updateText must have run since the last change for
      // the lookup to find the current phrase.
      ledView = resolver.lookupByName(name);
      return ledView;
   }

   @Override
   public void handleAction(Player player)
   {
      status = "0";

      // The designation is resolved first, so its code and target reflect the acting player.
      this.player.handleAction(player);
      int player_code = this.player.getCode();
      Player m = null;
      BridgePlayer my_partner = null;
      // Code 18 counts every lead of the suit whoever led it. The other codes choose one or two
      // leaders who count: the player and partner for 12, the east and north players for 13, the
      // declarer and partner for 14, the declarer's north player and that player's partner for 15,
      // and otherwise only the designation's target.
      if (player_code == 18) // everyone
         m = null;
      else if (player_code == 12) // we, us, our
      {
         m = player;
         my_partner = m.getPartnerPlayer();
      }
      else if (player_code == 13) // they, them, their
      {
         m = player.getEastPlayer();
         my_partner = player.getNorthPlayer();
      }
      else if (player_code == 14) // contracters
      {
         m = BridgeGameMain.gameView.getDeclarer();
         my_partner = m.getPartnerPlayer();
      }
      else if (player_code == 15) // defenders
      {
         m = BridgeGameMain.gameView.getDeclarer().getNorthPlayer();
         my_partner = m.getPartnerPlayer();
      }
      else
         m = this.player.getTarget();

      // Resolved before getKey is read. The key names the suit to count and also picks the acting
      // player's holding in that suit for ledView.
      ledItem.handleAction(player);
      String ledSuit = ledItem.getKey();
      ledView = player.getHand().getSuit(ledSuit);

      Vector tricks = BridgeGameMain.gameView.getTricks();
      int count = 0;
      for (int i = 0 ; i < tricks.size() ; i++)
      {
         TrickState trick = (TrickState)tricks.elementAt(i);
         Card led = trick.getLedCard();
         // Counting stops at the first trick with no led card. For example, if tricks led spades,
         // hearts and spades and the next trick is still empty, code 18 counts 2 for spades.
         if (led == null)
            break;

         if (led.getSuitName() == ledSuit)
         {
            if (player_code == 18)
               count++;
            else
            {
               BridgePlayer tricksLeader = trick.getLeader();
               // A lead by either chosen player counts. With code 12, leads by the player and by
               // the partner are both added.
               if (tricksLeader == m || tricksLeader == my_partner)
                  count++;
            }
         }
      }

      status = Integer.toString(count);

      // Set even when the count is 0, because a count of 0 is still a resolved answer.
      resolved = true;
   }

   //_________________________________________________________

   @Override
   public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame, TextBlock block)
   {
      // The next variable gets first chance at the text. If it refuses, the text is tried as a new
      // led item, which happens only when a next variable exists. After that, for subject 29 only,
      // it is tried as a player.
      Variable next = block.getNextVariable(this);
      boolean valid = false;
      if (next != null)
      {
         valid = next.applyChoice(ruleset, frame, block);
         if (!valid)
            valid = resolveLedItem(ruleset, block.changeText);
      }

      if (!valid)
      {
         switch (block.subject)
         {
            case 29:
               valid = resolvePlayer(ruleset, block.changeText);
               break;
            default:
               valid = false;
         }
      }

      // The name changes only when a choice was accepted.
      if (valid)
         updateText();

      return valid;
   }

   //--------------------------------------------------------
   private boolean resolvePlayer(Ruleset ruleset, String changeText)
   {
      // A ValueToken result means the text named no player. Any other result is cast on the
      // assumption that it is a PlayerDesignation.
      Variable v = NodeFactory.parsePlayer(changeText, ruleset);
      if (v instanceof ValueToken)
         return false;

      player = (PlayerDesignation)v;

      return true;
   }

   //--------------------------------------------------------
   private boolean resolveLedItem(Ruleset ruleset, String changeText)
   {
      // The text is turned into a suit symbol using the ruleset's last-call and last-bid suit
      // words. An empty symbol rejects the text.
      String symbol = PhraseTranslator.translatePhrase(changeText,
         ruleset.options.theLastCallSuitWord,
         ruleset.options.theLastBidSuitWord);
      if (symbol == "")
         return false;

      Variable v = NodeFactory.parseSuit(symbol, ruleset, true);
      if (v instanceof ValueToken)
         return false;

      ledItem = (HoldingsHandler)v;

      return true;
   }
   //--------------------------------------------------------

   @Override
   public Variable parseRightSide(ParseBlock b)
   {
      // If b.advance() returns true, parsing goes on in the superclass. Otherwise whatever
      // BidRange2 left in nextBlock is added to the game log's active list and returned.
      BidRange2.parseSuitRule(b);
      if (b.advance())
         return super.parseRightSide(b);

      BridgeGameMain.gameLog.addToActive(b.nextBlock);
      return b.nextBlock;
   }

   public static void parseSuitRule(ParseBlock b)
   {
      // Eight words is the shortest possible phrase: three for "number of times", at least one for
      // the suit, three for "was led by" and one for the player.
      if (b.remainingWords() < 8)
         return;

      if (b.words[b.currWord] != "number" ||
         b.words[b.currWord + 1] != "of" ||
         b.words[b.currWord + 2] != "times")
         return;

      // Saved so that every failure path puts the cursor back here and leaves nextBlock null.
      int firstWord = b.currWord;
      b.currWord += 3;

      // The suit parsers are tried in a fixed order, and the first one that sets nextBlock wins.
      SuitBid3.parseSuitRule(b);
      if (b.nextBlock == null)
         NamedSuit.parseSuitRule(b);
      if (b.nextBlock == null)
         SuitReference.parseSuitRule(b);
      if (b.nextBlock == null)
         BeatRule.parseSuitRule(b);
      if (b.nextBlock == null)
         SuitPreference.parseSuitRule(b);

      // At least four words must remain after the suit, for "was led by" and a player.
      if (b.nextBlock == null || b.remainingWords() < 4)
      {
         b.currWord = firstWord;
         b.nextBlock = null;
         return;
      }

      HoldingsHandler ledItem = (HoldingsHandler)b.nextBlock;
      // Cleared so that the later null test reflects only PlayerDesignation's own result.
      b.nextBlock = null;

      if (b.words[b.currWord] != "was" ||
         b.words[b.currWord + 1] != "led" ||
         b.words[b.currWord + 2] != "by")
      {
         b.currWord = firstWord;
         return;
      }

      b.currWord += 3;

      PlayerDesignation.parseSuitRule(b);
      if (b.nextBlock == null)
      {
         b.currWord = firstWord;
         return;
      }

      PlayerDesignation pd = (PlayerDesignation)b.nextBlock;
      b.nextBlock = null;

      // The player must be in this class's shorter PLAYER_WORDS list and must also end the phrase,
      // so any word after the player rejects the whole match.
      if (TextUtils.isNotInList(pd.getFullName(), PLAYER_WORDS) ||
         b.currWord != b.numWords)
      {
         b.currWord = firstWord;
         return;
      }

      String condition = "number of times " +
         ledItem.getFullName() + " was led by " + pd.getFullName();

      // The text is built the same way as in updateText, so a parsed condition displays exactly as
      // an edited one would.
      b.nextBlock = new TimesLedCondition(condition, ledItem, pd);
   }

}
