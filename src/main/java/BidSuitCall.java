/*
 * Implements a rule phrase of the form "<ordinal> [nonvoid] suit [by rank|length] with
 * <true|false> attribute <suit name>", wrapping an inner SuitName. parseSuitRule builds it from
 * parsed words. The editor path (buildLines, then applyChoice) lets the user change the ordinal,
 * the criterion or the attribute, and each accepted change rebuilds the name through
 * updateDescription. At play time handleAction scans the four suits and picks the Nth one whose
 * attribute value matches. It stores that suit view in selectedCard, which getParent, getParentFor
 * and swap then read or replace.
 */
import java.util.Vector;

public class BidSuitCall extends Variable
   implements HoldingsHandler, DebugMenuConstants
{
   /**
    * Holds "1st" to "4th" as text; handleAction maps it to a 0-based match index, and any other
    * text counts as the fourth.
    */
   private String ordinal;
   private String attribute;
   private SuitName innerCall;
   /**
    * When set, a suit with no cards at the current trick count is neither selected nor counted
    * toward the ordinal.
    */
   private boolean nonVoid;
   /**
    * When true, suits are scanned in SEAT_REVERSE order; when false, in the order of the bounds
    * hand's held row.
    */
   private boolean byRank;
   /**
    * Suit chosen by the last handleAction or getParentFor; null before either runs and after
    * handleAction finds no match.
    */
   private BridgeHandView selectedCard;

   public BidSuitCall(String s, String ordinalName, String attributeValue,
                      SuitName sp, boolean nonvoidOnly, boolean orderByRank)
   {
      super(s);
      ordinal = ordinalName;
      attribute = attributeValue;
      innerCall = sp;
      nonVoid = nonvoidOnly;
      byRank = orderByRank;
      selectedCard = null;
   }

   /**
    * Rebuilds name in the same word order parseSuitRule reads, e.g. ordinal "2nd", nonVoid true,
    * byRank false, attribute "true" gives "2nd nonvoid suit by length with true attribute " plus
    * the inner call's full name; getParentFor looks up by this name, so a stale name would resolve
    * the wrong entry.
    */
   public void updateDescription()
   {
      if (nonVoid)
         name = ordinal+" nonvoid suit ";
      else
         name = ordinal+" suit ";
      if (byRank)
         name += "by rank with "+attribute+" attribute "+innerCall.getFullName();
      else
         name += "by length with "+attribute+" attribute "+innerCall.getFullName();
   }

   /**
    * Produces the menu label that suitChoices offers for the current state; with nonVoid set, any
    * ordinal other than the first three yields "4th nonvoid".
    */
   public String getOrdinalText()
   {
      if (nonVoid)
      {
         if (ordinal == "1st")
            return "1st nonvoid";
         else if (ordinal == "2nd")
            return "2nd nonvoid";
         else if (ordinal == "3rd")
            return "3rd nonvoid";
         else
            return "4th nonvoid";
      }
      return ordinal;
   }

   public String getCriteriaName()
   {
      if (byRank)
         return "rank";
      else
         return "length";
   }
   
   @Override
   public BridgeHandView getParent()
   {
      return selectedCard;
   }
   
   @Override
   public BridgeHandView getParentFor(Resolver resolver)
   {
      // The lookup key is the current name, so it depends on updateDescription having run after
      // the last change.
      selectedCard = resolver.lookupByName(name);
      return selectedCard;
   }

   @Override
   public void swap(Player from, Player to)
   {
      // Re-targets the chosen suit onto the receiving player by asking it for the suit with the
      // same countTricks value.
      if (selectedCard != null) selectedCard = to.getSuit(selectedCard.countTricks());
   }

   public String getAttribute()
   {
      return attribute;
   }

   @Override
   public boolean isWildcard()
   {
      return true;
   }

   @Override
   public boolean matchesPattern(String s)
   {
      return innerCall.matchesPattern(s);
   }

   @Override
   public boolean matchesRange(String s, String s2)
   {
      // A rejected range leaves the description untouched; only an accepted one refreshes it.
      if (!innerCall.matchesRange(s, s2))
         return false;
      updateDescription();
      return true;
   }

   @Override
   public void prepare(Ruleset rules)
   {
      // The inner name is prepared first because updateDescription reads its full name.
      innerCall.prepare(rules);
      updateDescription();
   }

   public SuitName getInnerCall()
   {
      return innerCall;
   }
   
   @Override
   public String getAttributeName()
   {
      return innerCall.getFullName();
   }
   
   @Override
   public boolean isSuit()
   {
      return true;
   }

   @Override
   public String[] getChoicesWithFilter(Ruleset rules, TextBlock tb, BidOption option)
   {
      return buildLines(rules, tb);
   }

   @Override
   public String[] buildLines(Ruleset rules, TextBlock tb)
   {
      // The next variable in the text block takes priority; only without one does the subject pick
      // the menu: 1 ordinals, 2 criteria, anything else the true/false labels that applyChoice
      // treats as the attribute under subject 3.
      Variable nextVar = tb.getNextVariable(this);
      String[] choices;
      if (nextVar != null)
         choices = nextVar.buildLines(rules, tb);
      else if (tb.subject == 1)
         choices = suitChoices(rules, tb);
      else if (tb.subject == 2)
         choices = rankOrLengthChoices(rules, tb);
      else
         choices = TRUE_FALSE_LABELS;
      return choices;
   }

   private String[] suitChoices(Ruleset rules, TextBlock tb)
   {
      Vector v = new Vector();
      // Popup options are added only when nothing is selected yet.
      if (!tb.selected)
         PopupMenuOptions.addOptions(this, tb, v);
      if (tb.isRightCondition() || tb.isRightQualifier())
      {
         v.addElement("a suit by name");
         v.addElement("a suit by nickname");
         v.addElement("a suit variable");
         v.addElement("a previously bid suit");
         v.addElement("the suit of a played card");
         v.addElement("the suit of a card variable");
         v.addElement("a suit someone used");
         v.addElement("a suit with a particular attribute");
         tb.addAlternative("a suit with a particular attribute");
         // The win/lose form is offered only for conditions whose first variable is not a
         // CardFromTrickRule.
         if (tb.isRightCondition()
          && !(tb.variables[0] instanceof CardFromTrickRule))
            v.addElement("a win x lose x suit");
      }      
      // Records how many entries precede the eight ordinals so callers know where they start; e.g.
      // with nothing from the popup options and a right condition, nine leading entries put "1st"
      // at index 9 and "4th nonvoid" at 16.
      tb.leadingEntryCount = v.size();
      v.addElement("1st");
      v.addElement("1st nonvoid");
      v.addElement("2nd");
      v.addElement("2nd nonvoid");
      v.addElement("3rd");
      v.addElement("3rd nonvoid");
      v.addElement("4th");
      v.addElement("4th nonvoid");
      return (String[])v.toArray(new String[0]);
   }

   private String[] rankOrLengthChoices(Ruleset rules, TextBlock tb)
   {
      Vector v = new Vector();
      v.addElement("rank");
      v.addElement("length");
      return (String[])v.toArray(new String[0]);
   }

   @Override
   public String[] buildOutput(Ruleset rs, IfRule ifr, Player player)
   {
      return suitRankNamesPlay;
   }
   
   @Override
   public String[] getOptionsForIndex(Ruleset rs, IfRule ifr, Player player, int xpos)
   {
      return suitRankNamesPlay;
   }
   
   @Override
   public String getDefaultOption(Ruleset rs, IfRule ifr, Player player)
   {
      return "Spades";
   }
   
   @Override
   public String[] getSuggestionsAt(int xpos)
   {
      return higherLowerPhrases;
   }
   
   @Override
   public String[] getLines()
   {
      return rankPhrases;
   }
   
   @Override
   public void handleAction(Player player)
   {
      // Status and selection are reset first, so a non-bridge player or a scan with no match
      // leaves the call resolved with status "undecided" and no suit.
      status = "undecided";
      resolved = true;
      selectedCard = null;
      if (!(player instanceof BridgePlayer))
         return;
      String s = innerCall.getFullName();
      BridgePlayer bridgePlayer = (BridgePlayer)player;
      // The result is indexed by suit number and compared against the stored attribute text.
      String[] ds = bridgePlayer.getAttributeValues(s);
      BridgeHand bh;
      // "actual" uses the bidding bounds; any other mode uses the inferred bounds.
      if (BridgeGameMain.iniSettings.boundsMode == "actual")
         bh = bridgePlayer.getBiddingBounds();
      else
         bh = bridgePlayer.getBiddingInferredBounds();
      int ti = player.getTrickCount();
      // The held row at the player's trick count supplies the suit order used when sorting by
      // length.
      int[] heldRow = bh.getHeldRow(ti);
      int ordinalIndex;
      if (ordinal == "1st")
         ordinalIndex = 0;
      else if (ordinal == "2nd")
         ordinalIndex = 1;
      else if (ordinal == "3rd")
         ordinalIndex = 2;
      else
         ordinalIndex = 3;
      int matchCount = 0;
      // Worked trace for "2nd nonvoid": a first match that is void is skipped and not counted
      // (count stays 0); a second nonvoid match is not selected because 0 is not 1, but raises the
      // count to 1; a third nonvoid match is then selected.
      for (int xpos = 0; xpos < 4; xpos++)
      {
         int suit;
         if (byRank)
            suit = SEAT_REVERSE[xpos];
         else
            suit = heldRow[xpos];
         if (ds[suit] == attribute)
         {
            if (matchCount == ordinalIndex)
            {
               // Without nonVoid the Nth match wins outright; with it, a void Nth match falls
               // through and the scan continues.
               if (!nonVoid)
               {
                  selectedCard = player.getSuit(suit);
                  status = SUIT_NAMES_PLURAL_ALT[suit];
                  return;
               }
               else if (bh.suitHoldings[suit].suitCounts[ti] > 0)
               {
                  selectedCard = player.getSuit(suit);
                  status = SUIT_NAMES_PLURAL_ALT[suit];
                  return;
               }
            }
            // a void suit does not count towards the ordinal
            if (!nonVoid || bh.suitHoldings[suit].suitCounts[ti] > 0)
               matchCount++;
         }
      }
   }

   @Override
   public boolean applyChoice(Ruleset rules, EditSessionFrame frame,
                              TextBlock tb)
   {
      // The next variable gets the first chance to handle the choice; this call interprets
      // tb.changeText by subject only when that one declines, and subjects other than 1 to 3 leave
      // flag false.
      Variable nextVar = tb.getNextVariable(this);
      boolean flag;
      if (nextVar != null)
         flag = nextVar.applyChoice(rules, frame, tb);
      else
         flag = false;
      if (!flag)
         switch (tb.subject)
         {
            case 1:
               flag = applyOrdinal(rules, tb, tb.changeText);
               break;
            case 2:
               flag = applyCriteria(rules, tb, tb.changeText);
               break;
            case 3:
               flag = applyAttribute(rules, tb, tb.changeText);
         }
      // The name is rebuilt only after an accepted change, so a rejected choice leaves the
      // description unchanged.
      if (flag)
         updateDescription();
      return flag;
   }
   
   private boolean applyOrdinal(Ruleset rules, TextBlock tb, String choiceText)
   {
      // Plain ordinal labels clear nonVoid; each "... nonvoid" label splits into its ordinal plus
      // nonVoid true, and unknown text changes nothing and returns false.
      if (choiceText == "1st"
       || choiceText == "2nd"
       || choiceText == "3rd"
       || choiceText == "4th")
      {
         ordinal = choiceText;
         nonVoid = false;
         return true;
      }
      else if (choiceText == "1st nonvoid")
      {
         ordinal = "1st";
         nonVoid = true;
         return true;
      }
      else if (choiceText == "2nd nonvoid")
      {
         ordinal = "2nd";
         nonVoid = true;
         return true;
      }
      else if (choiceText == "3rd nonvoid")
      {
         ordinal = "3rd";
         nonVoid = true;
         return true;
      }
      else if (choiceText == "4th nonvoid")
      {
         ordinal = "4th";
         nonVoid = true;
         return true;
      }
      else
         return false;
   }

   private boolean applyCriteria(Ruleset rules, TextBlock tb, String choiceText)
   {
      if (choiceText == "rank")
      {
         byRank = true;
         return true;
      }
      else if (choiceText == "length")
      {
         byRank = false;
         return true;
      }
      else
         return false;
   }
   
   private boolean applyAttribute(Ruleset rules, TextBlock tb, String choiceText)
   {
      // Any text is accepted, so the attribute is whatever the true/false menu supplied.
      attribute = choiceText;
      return true;
   }

   @Override
   public Variable parseRightSide(ParseBlock pb)
   {
      // Each later suit parser runs only while pb.advance() returns true; if it still does after
      // SuitSpecifier, the superclass parser handles the text.
      SuitBid3.parseSuitRule(pb);
      if (pb.advance())
         NamedSuit.parseSuitRule(pb);
      if (pb.advance())
         SuitReference.parseSuitRule(pb);
      if (pb.advance())
         BeatRule.parseSuitRule(pb);
      if (pb.advance())
         SuitVariable.parseSuitRule(pb);
      if (pb.advance())
         parseSuitRule(pb);
      if (pb.advance())
         ParseBlockProxy.parseSuitRule(pb);
      if (pb.advance())
         SuitSpecifier.parseSuitRule(pb);
      if (pb.advance())
         return super.parseRightSide(pb);
      // The block produced is registered with the game log unless it is a Placeholder.
      if (!(pb.nextBlock instanceof Placeholder))
         BridgeGameMain.gameLog.addToActive(pb.nextBlock);
      return pb.nextBlock;
   }

   public static void parseSuitRule(ParseBlock pb)
   {
      // Matches only at the start of the words and needs six or more of them, the shortest form
      // being "1st suit with true attribute" plus a one-word suit name.
      if (pb.currWord != 0)
         return;
      if (pb.remainingWords() < 6)
         return;
      String ordinal = pb.words[pb.currWord];
      if (ordinal != "1st"
       && ordinal != "2nd"
       && ordinal != "3rd"
       && ordinal != "4th")
         return;
      pb.currWord++;
      boolean nonVoid;
      if (pb.words[pb.currWord] == "nonvoid")
      {
         nonVoid = true;
         pb.currWord++;
      }
      else
         nonVoid = false;
      if (pb.words[pb.currWord] != "suit")
      {
         // Once words have been consumed, every mismatch resets currWord to 0 so the next parser
         // sees the whole phrase.
         pb.currWord = 0;
         return;
      }
      pb.currWord++;
      boolean rankOrLength;
      if (pb.words[pb.currWord] == "by")
      {
         if (pb.words[pb.currWord+1] == "rank")
            rankOrLength = true;
         else if (pb.words[pb.currWord+1] == "length")
            rankOrLength = false;
         else
         {
            pb.currWord = 0;
            return;
         }
         pb.currWord += 2;
      }
      else
         rankOrLength = true;
      if (pb.words[pb.currWord] != "with")
      {
         pb.currWord = 0;
         return;         
      }
      pb.currWord++;
      String attribute = pb.words[pb.currWord];
      if (attribute != "true" && attribute != "false")
      {
         pb.currWord = 0;
         return;
      }
      pb.currWord++;
      if (pb.words[pb.currWord] != "attribute")
      {
         pb.currWord = 0;
         return;
      }
      pb.currWord++;
      // The remaining words must parse as a suit name; a null result abandons the whole match.
      SuitName.parseSuitRule(pb);
      if (pb.nextBlock == null)
      {
         pb.currWord = 0;
         return;
      }
      String name;
      // The name is assembled in the same format as updateDescription, before the object exists to
      // do it.
      if (nonVoid)
         name = ordinal+" nonvoid suit ";
      else
         name = ordinal+" suit ";
      if (rankOrLength)
         name += "by rank with "+attribute+" attribute "+pb.nextBlock.getFullName();
      else
         name += "by length with "+attribute+" attribute "+pb.nextBlock.getFullName();
      pb.nextBlock = new BidSuitCall(name, ordinal, attribute,
                                     (SuitName)pb.nextBlock,
                                     nonVoid, rankOrLength);
   }

}
