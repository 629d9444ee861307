/*
 * A rule variable that names one of the card selections in CardVariableNames. The editor offers
 * every name as a choice, and applyChoice stores the one picked; parseSuitRule builds an instance
 * from parsed words. handleAction then resolves status from the acting player by translating the
 * matching cardSuitNames entry and, when that matches case-insensitively, replacing it with the
 * suitNamesOrdered spelling. Setting the value from outside does nothing in this class.
 */
import java.util.Vector;

public class CardSelection extends Variable
   implements BridgeConstants2, DebugMenuConstants
   {
   public CardSelection(String fname)
      {
      super(fname);
      }

   @Override
   public String[] getChoicesWithFilter(Ruleset currRules, TextBlock filter,
                                        BidOption filterFor)
      {
      // The filter arguments are ignored; the choices are always the full list from buildLines.
      return buildLines(currRules, filter);
      }

   @Override
   public String[] buildLines(Ruleset currRules, TextBlock filter)
      {
      // Neither argument is used: each call returns every entry of CardVariableNames, in order, in
      // a new array.
      Vector<String> lineV = new Vector<String>();
      for (int i = 0; i < CardVariableNames.length; i++)
         lineV.addElement(CardVariableNames[i]);

      return lineV.toArray(new String[0]);
      }

   @Override
   public String formatEntry(BridgePlayer bp, String op, String comparison, IfRule rz)
      {
      // Joins the player's possessive, the card name, the operator and the comparison with single
      // spaces. If getSelfPossessive returns "my", then name "best card", op "is" and comparison
      // "higher" give "my best card is higher".
      return bp.getSelfPossessive() + " " + name + " " + op + " " + comparison;
      }

   @Override
   public String[] getLines()
      {
      // Returns the shared constant array itself, not a copy, so callers must not change it.
      return higherLowerPhrases;
      }

   @Override
   public String[] describeHoldings(Ruleset currRules, SetOperation stillActive)
      {
      Vector<String> lines = new Vector<String>();
      for (int i = 0; i < CardVariableNames.length; i++)
         lines.addElement(CardVariableNames[i]);

      return lines.toArray(new String[0]);
      }

   @Override
   public void handleAction(Player changing)
      {
      // Any Player that isn't a BridgePlayer must be a Resolver, or the cast throws
      // ClassCastException.
      if (changing instanceof BridgePlayer)
         assignValue((BridgePlayer) changing);
      else
         assignValue((Resolver) changing);
      }

   public void assignValue(BridgePlayer bp)
      {
      // Here status just takes the card name; the translated suit is produced by assignIndexed.
      status = name;
      resolved = true;
      }

   public void assignIndexed(BridgePlayer bp)
      {
      // name must be one of CardVariableNames, because the index is used unchecked; the same
      // position in cardSuitNames gives the name that the player translates.
      int cardNdx = TextUtils.indexOfIdentity(name, CardVariableNames);
      status = bp.translateName(cardSuitNames[cardNdx]);
      // A case-insensitive match replaces status with the suitNamesOrdered spelling; with no
      // match, the translated text stays as it is.
      int statusNdx = TextUtils.indexOfIgnoreCase(status, suitNamesOrdered);
      if (statusNdx > -1)
         status = suitNamesOrdered[statusNdx];
      resolved = true;
      }

   public void assignValue(Resolver resolver)
      {
      // Same lookup as assignIndexed, but through the resolver, and resolved is left unchanged.
      int cardNdx = TextUtils.indexOfIdentity(name, CardVariableNames);
      status = resolver.translateName(cardSuitNames[cardNdx]);
      int statusNdx = TextUtils.indexOfIgnoreCase(status, suitNamesOrdered);
      if (statusNdx > -1)
         status = suitNamesOrdered[statusNdx];
      }

   @Override
   public void setValue(Player changing, String newval)
      {}

   public void applyChange(BridgePlayer changing, String newval)
      {}

   public void applyChange(Resolver changing, String newval)
      {}

   @Override
   public void warnCannotSetWithSuit(Resolver recipient, String oldval,
                                     BridgeHandView bhv)
      {}

   @Override
   public int getPriority()
      {
      return 3;
      }

   @Override
   public boolean applyChoice(Ruleset ruleset, EditSessionFrame esf,
                              TextBlock spot)
      {
      // Returns false and leaves name alone when the clicked text isn't a card name. Otherwise
      // name gets the array's own entry rather than spot.changeText.
      int cardNdx = TextUtils.indexOfIdentity(spot.changeText, CardVariableNames);
      if (cardNdx == -1)
         return false;
      name = CardVariableNames[cardNdx];
      return true;
      }

   public static void parseSuitRule(ParseBlock pb)
      {
      // "best card" needs two words and every other form needs three. With too few words, or with
      // no match, currWord and nextBlock are left unchanged.
      if (pb.remainingWords() < 2)
         return;

      String cname = null;
      if ((pb.words[pb.currWord] == "best") &&
          (pb.words[pb.currWord + 1] == "card"))
         {
         cname = "best card";
         pb.currWord = pb.currWord + 2;
         }
      else
         {
         if (pb.remainingWords() < 3)
            return;
         // For example, "third best card" sets cname and advances currWord by three, and "temp
         // card 2" does the same. An unknown leading word such as "fifth" leaves cname null, so
         // nothing is consumed.
         if ((pb.words[pb.currWord + 1] == "best") &&
             (pb.words[pb.currWord + 2] == "card"))
            {
            if (pb.words[pb.currWord] == "second")
               cname = "second best card";
            else if (pb.words[pb.currWord] == "third")
               cname = "third best card";
            else if (pb.words[pb.currWord] == "fourth")
               cname = "fourth best card";
            }
         else if ((pb.words[pb.currWord] == "temp") &&
                  (pb.words[pb.currWord + 1] == "card"))
            {
            if (pb.words[pb.currWord + 2] == "1")
               cname = "temp card 1";
            else if (pb.words[pb.currWord + 2] == "2")
               cname = "temp card 2";
            else if (pb.words[pb.currWord + 2] == "3")
               cname = "temp card 3";
            else if (pb.words[pb.currWord + 2] == "4")
               cname = "temp card 4";
            }

         if (cname != null)
            pb.currWord = pb.currWord + 3;
         }

      if (cname != null)
         pb.nextBlock = new CardSelection(cname);
      }
   }
