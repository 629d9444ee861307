/*
 * Holds a choice of one card from a trick, picked by its position in TRICK_CARD_LABELS. updateName
 * turns the position into the displayed name, and buildOptions lists every label as an editing
 * menu. bindTo uses the position to read a card from a TrickState, then fills card and the
 * inherited status and resolved fields, which getLevel and getContractText report from.
 * parseSuitRule creates instances from parsed words, and applyChoice with selectByName changes the
 * position from text the user picked.
 */
import java.util.Arrays;
import java.util.Vector;

public class BidOption2 extends Variable
   {
   /**
    * Position in TRICK_CARD_LABELS; it chooses both the label and the lookup bindTo performs, and
    * selectByName stores only positions found in that table.
    */
   private int index;
   /**
    * Card found by the last bindTo call; it is null before binding or when the chosen lookup finds
    * no card, and getLevel and getContractText then return 0 and "not set".
    */
   private Card card;
   /**
    * parent stays null until bindTo is called, and then card is null too.
    */
   private TrickState parent;

   /**
    * word goes to the superclass; updateName later replaces name from the table by index.
    */
   public BidOption2(String word, int index)
      {
      super(word);
      this.index = index;
      card = null;
      parent = null;
      }

   public void updateName()
      { name = TRICK_CARD_LABELS[index]; }

   @Override
   public String getOpening()
      { return name; }

   public Card getContract()
      { return card; }

   public int getLevel()
      {
      if (card ==  null) return 0;
      return card.getRankIndex();
      }

   public String getContractText()
      {
      if (card ==  null) return "not set";
      return card.getRankLetter();
      }

   @Override
   public String[] buildLines(Ruleset ruleset, TextBlock tb)
      {
      switch (tb.subject)
         {
         case 1: return buildOptions(tb);
         default: return EMPTY_STRINGS;
         }
      }

   private String[] buildOptions(TextBlock tb)
      {
      boolean addReferenceCard = true;
      // Automatic entries are offered only when the block holds an IfRule, is not its right
      // condition and is not selected.
      boolean addAutomatics = false;
      if (tb.rule instanceof IfRule)
         {
         if (tb.isRightCondition())
            {
            if (((IfRule)tb.rule).getRightOperand() instanceof CardFromTrickRule)
               { addReferenceCard = false; }
            }
         else if (!tb.selected)
            { addAutomatics = true; }
         }

      Vector<String> items = new Vector<String>();
      if (addAutomatics)
         PopupMenuOptions.addOptions(this, tb, items);
      // leadingEntryCount grows by the count of automatic entries added before the role list.
      tb.leadingEntryCount += items.size();
      // The labels follow any automatic entries, so with three automatics the label at table index
      // 0 sits at position 3 of the result.
      items.addAll(Arrays.asList(TRICK_CARD_LABELS));
      return items.toArray(new String[0]);
      }

   public void bindTo(Player dummy, TrickState parent)
      {
      this.parent = parent;

      if (parent == null)
         { card = null; }
      else
         {
         // Indices 0 to 3 ask for trick positions 1 to 4, 4 to 11 ask for the card of a given
         // player, and 12 asks for the highest card; any other index leaves card null.
         switch (index)
            {
            case 0 : card = parent.getCardAt(1); break;
            case 1 : card = parent.getCardAt(2); break;
            case 2 : card = parent.getCardAt(3); break;
            case 3 : card = parent.getCardAt(4); break;
            // dummy is cast to BridgePlayer here, so a Player of another class throws
            // ClassCastException; cases 8 to 11 take their seats from the global game view instead
            // of dummy.
            case 4 : card = parent.getCardPlayedBy((BridgePlayer) dummy); break;
            case 5 : card = parent.getCardPlayedBy(dummy.getNorthPlayer()); break;
            case 6 : card = parent.getCardPlayedBy(dummy.getPartnerPlayer()); break;
            case 7 : card = parent.getCardPlayedBy(dummy.getEastPlayer()); break;
            case 8 : card = parent.getCardPlayedBy(BridgeGameMain.gameView.getSouthPlayer()); break;
            case 9 : card = parent.getCardPlayedBy(BridgeGameMain.gameView.getWestPlayer()); break;
            case 10 : card = parent.getCardPlayedBy(BridgeGameMain.gameView.getDeclarerPlayer()); break;
            case 11 : card = parent.getCardPlayedBy(BridgeGameMain.gameView.getDummyPlayer()); break;
            case 12 : card = parent.getHighestCard(); break;
            }
         }
      // status mirrors the bound card's rank word, or is empty; resolved is set in both cases, so
      // a lookup that found nothing still counts as resolved.
      if (card == null)
         { status = ""; }
      else
         {
         status = card.getRankWord();
         }
      resolved = true;
      }

   @Override
   public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame, TextBlock tb)
      {
      boolean success;
      switch (tb.subject)
         {
         case 1: success = selectByName(tb.changeText); break;
         default: success = false;
         }
      // name is refreshed only when the text matched, so a failed choice keeps the old index and
      // name.
      if (success) updateName();
      return success;
      }

   public boolean selectByName(String word)
      {
      // The local index shadows the field, which changes only after a case-insensitive match.
      int index = TextUtils.indexOfIgnoreCase(word, TRICK_CARD_LABELS);
      if (index == -1) return false;
      this.index = index;
      return true;
      }

   public static void parseSuitRule(ParseBlock pb)
      {
      String role;
      // A two-word partnership label is tried first, then a three-word opponent label; pb.currWord
      // advances by the number of words matched, and with too few words or no match the method
      // returns with pb unchanged and nextBlock unset.
      if (pb.remainingWords() < 2) return;
      String pSuit = pb.words[pb.currWord] + " " + pb.words[pb.currWord+1];
      int index = TextUtils.indexOfIgnoreCase(pSuit, PARTNERSHIP_CARD_LABELS);
      if (index == -1)
         {
         if (pb.remainingWords() < 3) return;
         pSuit = pb.words[pb.currWord] + " " + pb.words[pb.currWord+1] + " " +
                  pb.words[pb.currWord+2];
         index = TextUtils.indexOfIgnoreCase(pSuit, OPPONENT_CARD_LABELS);
         if (index == -1) return;
         pb.currWord += 3;
         role = OPPONENT_CARD_LABELS[index];
         }
      else
         {
         pb.currWord += 2;
         role = PARTNERSHIP_CARD_LABELS[index];
         }
      // The matched role is looked up by identity in TRICK_CARD_LABELS, so the role tables must
      // share the same string objects.
      index = TextUtils.indexOfIdentity(role, TRICK_CARD_LABELS);
      pb.nextBlock = new BidOption2(role, index);
      }
   }
