/*
 * Models the rule condition "<player> is left out": it parses the phrase, offers edit menus for it
 * and evaluates it against a player's bidding bounds. parseSuitRule turns a 4- or 5-word phrase
 * into a LeftOutRule, buildLines and applyChoice drive the editing menus by TextBlock.subject
 * code, and handleAction sets status to "yes" or "no". The PlayerDesignation in source is shared
 * by all of these: edits change it, and appendLeftOut rebuilds the display name from it.
 */
import java.util.Vector;

public class LeftOutRule extends Variable
{
   /**
    * The only subject names setSubject and parseSuitRule accept; anything else is refused or
    * leaves the phrase unparsed.
    */
   private static final String[] positionNames = { "I", "you", "left opponent",
         "partner", "right opponent", "declarer", "left defender", "dummy",
         "right defender", "leader", "second hand", "third hand",
         "fourth hand" };

   // -----------------------------------------------------------------------
   public PlayerDesignation getSource()
   {
      return source;
   }

   // -----------------------------------------------------------------------
   @Override
   public String[] buildLines(Ruleset ruleset, TextBlock command)
   {
      String[] rv;
      // Subject codes match those in applyChoice: 1 is the yes/no right side, 28 and 29 are the
      // subject menu with and without the extra popup options; any other code gives no lines.
      switch (command.subject)
      {
         case 1:
            rv = yesNoChoices();
            break;

         case 28:
            rv = buildChoices(ruleset, command, true);
            break;

         case 29:
            rv = buildChoices(ruleset, command, false);
            break;

         default:
            rv = EMPTY_STRINGS;
            break;
      }

      return rv;
   }

   // -----------------------------------------------------------------------
   @Override
   public String getDefaultOption(Ruleset ruleset, IfRule parent, Player player)
   {
      return "yes";
   }

   // -----------------------------------------------------------------------
   @Override
   public String[] getLines()
   {
      return isPhrases;
   }

   // -----------------------------------------------------------------------
   public LeftOutRule(String instance, PlayerDesignation mySource)
   {
      super(instance);
      source = mySource;
   }

   // -----------------------------------------------------------------------
   public void appendLeftOut()
   {
      // Rebuilds name from the source's current full name, so the text follows an edited subject;
      // a name taking neither special branch, such as "partner", becomes "partner is left out".
      name = source.getFullName();

      if (name == "I")
         name += " am left out";
      else if (name == "you")
         name += " are left out";
      else
         name += " is left out";

      return;
   }

   // -----------------------------------------------------------------------
   @Override
   public void handleAction(Player player)
   {
      // Defaults to "no", so only a set lostTrick entry turns the result to "yes".
      status = "no";

      source.handleAction(player);
      // source is resolved for this player first, and its target's trick count then indexes
      // lostTrick directly, so it must lie within that array's bounds.
      int position = source.getTarget().getTrickCount();
      BridgeHand bounds;
      // The boundsMode setting selects the player's actual bidding bounds or the inferred ones;
      // player must be a BridgePlayer or the cast fails.
      if (BridgeGameMain.iniSettings.boundsMode == "actual")
         bounds = ((BridgePlayer) player).getBiddingBounds();
      else
         bounds = ((BridgePlayer) player).getBiddingInferredBounds();

      if (bounds.lostTrick[position] == true)
         status = "yes";

      resolved = true;
      return;
   }

   // -----------------------------------------------------------------------
   @Override
   public boolean applyChoice(Ruleset ruleset, EditSessionFrame gameView,
         TextBlock whichCall)
   {
      boolean rv;
      switch (whichCall.subject)
      {
         case 1:
            rv = submitBid(whichCall);
            break;

         case 28:
            rv = setSubject(whichCall.changeText);
            break;

         case 29:
            rv = setSubject(whichCall.changeText);
            break;

         default:
            rv = false;
            break;
      }

      // Only a successful change renames the rule, keeping name in step with source.
      if (rv)
         appendLeftOut();

      return rv;
   }

   // -----------------------------------------------------------------------
   private boolean setSubject(String text)
   {
      // Names outside positionNames are refused here, before source is touched.
      if (TextUtils.isNotInList(text, positionNames))
         return false;

      return source.setFromName(text);
   }

   // -----------------------------------------------------------------------
   private boolean submitBid(TextBlock whichCall)
   {
      // whichCall.rule must be an IfRule; its comparison's right side is set from changeText.
      IfRule ifRule = (IfRule) whichCall.rule;
      Condition comparison = ifRule.getComparison();
      comparison.setRightFromText(whichCall.changeText, null);
      return true;
   }

   // -----------------------------------------------------------------------
   @Override
   public Variable parseRightSide(ParseBlock pb)
   {
      // A right side outside NO_YES_LABELS yields a ValueToken carrying an error message instead
      // of a variable.
      if (TextUtils.isInList(pb.description, NO_YES_LABELS) == false)
         return new ValueToken(name + " (bbvxleftout) does not use "
               + pb.description + " for the right side of an if rule");

      // first parse off any subject
      SuitSpecifier.parseSuitRule(pb);

      // If the block advances, the rest goes to the superclass; otherwise nextBlock, which may
      // hold an error, is returned.
      if (pb.advance())
         return super.parseRightSide(pb);

      // if there was an error, we have to pass it on
      return pb.nextBlock;
   }

   // -----------------------------------------------------------------------
   public static void parseSuitRule(ParseBlock pb)
   {
      PlayerDesignation subject;

      if (pb.currWord != 0)
         return;

      if (pb.remainingWords() < 4)
         return;

      if (pb.remainingWords() > 5)
         return;

      // parse the subject
      PlayerDesignation.parseSuitRule(pb);
      if (pb.nextBlock == null)
         return;

      subject = (PlayerDesignation) pb.nextBlock;
      // Each rejection resets currWord to 0 so another parser can try the same words from the
      // start.
      if (TextUtils.isNotInList(subject.getFullName(), positionNames))
      {
         pb.currWord = 0;
         return;
      }

      // After the subject, currWord points at the verb, and the next two words must be "left" and
      // "out".
      if (pb.words[pb.currWord + 1] != "left"
            || pb.words[pb.currWord + 2] != "out")
      {
         pb.currWord = 0;
         return;
      }

      String myName = subject.getFullName();
      if (pb.words[pb.currWord] == "is"
            || pb.words[pb.currWord] == "am"
            || pb.words[pb.currWord] == "are")
      {
         if (myName == "I")
            myName += " am left out";
         else if (myName == "you")
            myName += " are left out";
         else
            myName += " is left out";
         // Success consumes every word and hands the new rule back through nextBlock.
         pb.currWord = pb.numWords;
         pb.nextBlock = new LeftOutRule(myName, subject);
         return;
      }

      pb.currWord = 0;
      return;
   }

   // -----------------------------------------------------------------------
   private String[] buildChoices(Ruleset ruleset, TextBlock whichCall,
         boolean includeSelf)
   {
      Vector list = new Vector();
      // With includeSelf the popup options come first, ahead of the 12 position names.
      if (includeSelf)
         PopupMenuOptions.addOptions(this,whichCall,list);

      list.addElement(ruleset.options.getSelfLongName());
      list.addElement("left opponent");
      list.addElement(ruleset.options.getPartnerName());
      list.addElement("right opponent");
      list.addElement("declarer");
      list.addElement("left defender");
      list.addElement("dummy");
      list.addElement("right defender");
      list.addElement("leader");
      list.addElement("second hand");
      list.addElement("third hand");
      list.addElement("fourth hand");

      // Registers the current subject name on whichCall through addAlternative.
      whichCall.addAlternative(source.getFullName());

      return (String[]) list.toArray(new String[0]);
   }

   // -----------------------------------------------------------------------
   private String[] yesNoChoices()
   {
      String[] rv = new String[2];
      rv[0] = "yes";
      rv[1] = "no";
      return rv;
   }

   // -----------------------------------------------------------------------
   private PlayerDesignation source;
}
