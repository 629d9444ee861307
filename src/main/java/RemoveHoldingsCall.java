/**
 * Implements the rule "remove my|your|partner's cards from holdings". holder is set by
 * parseSuitRule or applyHolder and shown through updateDescription and getHolderName. Once
 * resolved, the rule registers itself as the loop's convention call. During holdings setup,
 * initialize picks the source or target hand for the chosen holder. It then removes each of that
 * hand's cards from both exclude hands.
 */
public class RemoveHoldingsCall extends ConventionBase
{
   /**
    * 0 means my, 1 your, 2 partner's; other values render as partner's, but initialize acts only
    * for 0 to 2.
    */
   private int holder;

   public RemoveHoldingsCall(String s, int h)
   {
      super(s);
      holder = h;
   }

   public void updateDescription()
   {
      name = "remove ";
      if (holder == 0)
         name += "my";
      else if (holder == 1)
         name += "your";
      else
         name += "partner's";
      name += " cards from holdings";
   }

   public String getHolderName()
   {
      if (holder == 0)
         return "my";
      else if (holder == 1)
         return "your";
      else
         return "partner's";
   }

   @Override
   public boolean accepts(Variable variable)
   {
      // Rejects four specific variable kinds and accepts every other variable.
      return !(variable instanceof AbstractSettingAction)
          && !(variable instanceof RemoveOpponentsCards)
          && !(variable instanceof NonPlayedModifier)
          && !(variable instanceof OpponentsLengthAdjust);
   }

   @Override
   public String[] buildLines(Ruleset rules, TextBlock tb)
   {
      String[] choices;
      switch (tb.subject)
      {
         case 1:
            choices = holderChoices(rules);
            break;
         default:
            choices = EMPTY_STRINGS;
      }
      return choices;
   }

   private String[] holderChoices(Ruleset rules)
   {
      // Only two choices are offered; the first is "my" or "your" depending on the first-person
      // option, and applyHolder maps any text other than those two to partner's.
      String[] choices = new String[2];
      if (rules.options.firstPerson)
         choices[0] = "my";
      else
         choices[0] = "your";
      choices[1] = "partner's";
      return choices;
   }

   @Override
   public void setStatusResolved(BidRecord bidRecord)
   {
      // Registers this call in the loop's convention-call slot so initialize runs when holdings are
      // built.
      bidRecord.parent.lines.conventionCall = this;
   }
   
   @Override
   public void initialize(HoldingSpec spec, Player player, int playerIndex,
                          int srcLen, int tgtLen,
                          Hand srcHand, Hand tgtHand,
                          Hand srcExclude, Hand tgtExclude,
                          Hand spareCards)
   {
      Hand currHand = null;
      // For holder 0 or 1 the hand whose length argument is 0 is used, and for partner the one
      // whose value is 2; src is checked first, so it wins when both qualify, and with neither
      // nothing is removed.
      if (holder == 0 || holder == 1)
      {
         if (srcLen == 0)
            currHand = srcHand;
         else if (tgtLen == 0)
            currHand = tgtHand;
      }
      else if (holder == 2)
      {
         if (srcLen == 2)
            currHand = srcHand;
         else if (tgtLen == 2)
            currHand = tgtHand;
      }
      if (currHand != null)
         for (int p = 0; p < currHand.length(); p++)
         {
            // Each card's rank-letter code is removed from both exclude hands.
            String encoded = currHand.findCardAt(p).getRankLetter();
            srcExclude.removeCard(encoded);
            tgtExclude.removeCard(encoded);
         }
   }

   @Override
   public boolean applyChoice(Ruleset rules, EditSessionFrame frame,
                              TextBlock tb)
   {
      boolean flag;
      switch (tb.subject)
      {
         case 1:
            flag = applyHolder(tb.changeText);
            break;
         default:
            flag = false;
      }
      if (flag)
         updateDescription();
      return flag;
   }

   private boolean applyHolder(String choiceText)
   {
      if (choiceText == "my")
         holder = 0;
      else if (choiceText == "your")
         holder = 1;
      else
         holder = 2;
      return true;
   }

   public static void parseSuitRule(ParseBlock pb)
   {
      if (pb.currWord != 0)
         return;
      // Requires exactly five words starting at the first, e.g. "remove partner's cards from
      // holdings" gives holder 2 and consumes all five; the name comes from pb.description rather
      // than being rebuilt.
      if (pb.remainingWords() != 5)
         return;
      if (pb.words[pb.currWord] != "remove")
         return;
      if (pb.words[pb.currWord+2] != "cards")
         return;
      if (pb.words[pb.currWord+3] != "from")
         return;
      if (pb.words[pb.currWord+4] != "holdings")
         return;
      int holder;
      if (pb.words[pb.currWord+1] == "my")
         holder = 0;
      else if (pb.words[pb.currWord+1] == "your")
         holder = 1;
      else if (pb.words[pb.currWord+1] == "partner's")
         holder = 2;
      else
         return;
      pb.currWord += 5;
      pb.nextBlock = new RemoveHoldingsCall(pb.description, holder);
   }

}
