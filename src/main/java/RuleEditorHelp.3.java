import java.util.Vector;

// Class responsible for displaying help text about a Ruleset.
public class RuleEditorHelp extends HelpPage2 implements BridgeConstants2, BridgeTerms, BridgeBidConstants, DebugMenuConstants
{
   /**
    * Every builder reads this field without a null check, so it must be set to the ruleset being
    * edited before any help method is called.
    */
   private static Ruleset editor2;
   
   /**
    * Builds the overview page, one entry for each of the seven information lines at the top of the
    * left panel. Each entry follows the same order: a style block, a bold label, the current
    * value, a newline, then a style block and the explanation. Keep that pattern when adding a
    * line so the formatting stays consistent.
    */
   public static Vector<TextBlock> buildOverviewHelp()
   {
      Vector<TextBlock> ourHelpText = new Vector<TextBlock>();
            
      ourHelpText.addElement(new TextBlock(20480, 0));
      ourHelpText.addElement(new TextBlock("The first 7 lines of the left panel contain information about the ruleset."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("1. Playing rules: ",320));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("Identifies the type of rules. These are playing rules."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("2.  Ruleset name: ",320));
      String name2 = editor2.getName4();
      if(name2 == "") name2 = "unnamed";
      ourHelpText.addElement(new TextBlock(name2));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The name of the ruleset is chosen by the writer of the rules. "));
      // This extra sentence is added only when the name was replaced by the placeholder above.
      if(name2 == "unnamed")
         ourHelpText.addElement(new TextBlock("In this ruleset, the name has been left empty, so \"(unnamed)\" is displayed. This is acceptable because the game uses the file name to distinguish between rulesets, not the ruleset name. "));
      ourHelpText.addElement(new TextBlock("Click on the name to change it."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("3.     File name: ",320));
      String name3 = editor2.getFileName();
      ourHelpText.addElement(new TextBlock(name3));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The name of the file in which the rules are stored. You can save the ruleset in a new file with a new name by clicking on the current name."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("4.   Description: ",320));
      String description = editor2.getDescription();
      // getDescription() must not return null, because equals is called on its result. An empty
      // description is shown as a placeholder, not as a blank.
      if(description.equals("")) description = "(no description)";
      ourHelpText.addElement(new TextBlock(description));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The ruleset's description is chosen by the author of the rules. Click on the description to change it."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("5.       Version: ",320));
      String version = editor2.getRemarks();
      // The version line shows the ruleset's remarks. As with the description, an empty value
      // becomes a placeholder and a null would throw.
      if (version.equals("")) version = "(no version)";
      ourHelpText.addElement(new TextBlock(version));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The ruleset's version is chosen by the author of the rules. Click on the version to change it."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("6.       Options: ",320));
      // Both person phrases are padded to 16 characters ("First person" is 12 plus 4 spaces,
      // "Second person" is 13 plus 3), so the opening-pass text starts in the same column either
      // way.
      String options = "";
      if(editor2.options.firstPerson) options += "First person    ";
      else options += "Second person   ";
      if(editor2.options.includeOpeningPass) options += "Bids include opening pass";
      else options += "Bids do not include opening pass";
      ourHelpText.addElement(new TextBlock(options));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("These settings determine the wording and the meaning of particular phrases used in both the bidding and playing rules. You can change either of these values by clicking on them. Here are some "));
      ourHelpText.addElement(new TextBlock(4001,"examples",80));
      ourHelpText.addElement(new TextBlock(" of how these settings affect the rules."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("7.       Showing: ",320));
      String showing = editor2.parentWindow.getGroupList().getListType();
      ourHelpText.addElement(new TextBlock(showing));
      int count = editor2.parentWindow.getGroupList().getItemCount();
      // The count follows the list type after three spaces. With 12 groups the line reads "Main
      // Groups   (12)".
      ourHelpText.addElement(new TextBlock("   (" + count + ")"));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The type of rule groups being shown, followed, in parentheses, by the total number of those groups in the ruleset. Click on the current group to change the type of groups displayed in the list. There are three types of rule groups:"));
      ourHelpText.addElement(new TextBlock("\n"));
      ourHelpText.addElement(new TextBlock("  Main Groups",320));
      ourHelpText.addElement(new TextBlock(" - play a card"));
      ourHelpText.addElement(new TextBlock("\n"));
      ourHelpText.addElement(new TextBlock("  Assessments",320));
      ourHelpText.addElement(new TextBlock(" - decide whether some proposition is true or false"));
      ourHelpText.addElement(new TextBlock("\n"));
      ourHelpText.addElement(new TextBlock("     Counters",320));
      ourHelpText.addElement(new TextBlock(" - calculate a numerical value"));
      ourHelpText.addElement(new TextBlock("\n\n"));
      
      return ourHelpText;
   }
   
   /**
    * Chooses the page from the list type the group list is showing. Any type other than "Main
    * Groups" or "Assessments" falls through to the counters page.
    */
   public static Vector<TextBlock> getShowingHelp()
   {
      String showing = editor2.parentWindow.getGroupList().getListType();
      if(showing == "Main Groups") return buildMainGroupsHelp();
      if (showing == "Assessments") return buildAssessmentsHelp();
      else return buildCountersHelp();
   }

   public static Vector<TextBlock> buildMainGroupsHelp()
   {
      Vector<TextBlock> ourHelpText = new Vector<TextBlock>();
      String introText = "";
      boolean biddingRuleset = editor2.isBidding();
      if (biddingRuleset)
         introText = "You are editing the main groups of the bidding ruleset \""
               + editor2.getName4() + "\". Main groups are groups of rules that make bids.";
      else
         introText = "You are editing the main groups of the playing ruleset \""
               + editor2.getName4() + "\". Main groups are groups of rules that play a card.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The left panel lists the main groups in the ruleset. The name of each group is free-form, chosen by the writer of the rules.";
      introText += " The names of the groups in this ruleset are meant to reflect the group's purpose.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "To see what is in a main group, left click on the name of the group."
            + " This will bring up a new editing window with the contents of the group.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      if (editor2.hasNumberedGroups())
      {
         introText = "Notice that the names of some groups begin with an integer followed by a period and a space while most of the names do not."
               + " There is no fundamental difference between the two types of groups. Both groups can contain the same types of rules and make bids.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "The only difference between groups that are numbered and those that are not is in the way they are formatted."
               + " Numbered groups are displayed in bold, unnumbered groups are displayed plainly and indented.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "While there is no fundamental difference between the groups, there is a semantic difference in the way the groups are used."
               + " The unnumbered groups contain the logic for deciding how to bid each individual situation. The numbered groups are used to separate the unnumbered groups into categories.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         // These flags look only at numbered (header) groups. A header counts as holding rules
         // when it has more nodes than comment nodes.
         boolean foundHeader = false;
         boolean foundNumberedGroupWithRules = false;
         boolean foundNumberedGroupWithSelector = false;
         for (int gNum = 0; gNum < editor2.groupCount(); ++gNum)
         {
            RuleGroup g = editor2.getGroup(gNum);
            ExpressionNode selector = editor2.getSelector(gNum);
            if (g.isHeader()) // Numbered group
            {
               foundHeader = true;
               if(g.size() > 0)
               {
                  foundNumberedGroupWithRules = true;
                  if (g.size() > g.countCommentNodes())
                     foundNumberedGroupWithSelector = true;
               }
            } // Numbered group
         } // each group
         // The comments-only sentence appears only when at least one numbered group is non-empty
         // and every non-empty numbered group holds nothing but comments. If all numbered groups
         // are empty, or any of them holds a rule, it is skipped.
         if (foundHeader && foundNumberedGroupWithRules && !foundNumberedGroupWithSelector)
         {
            introText = "Although they could contain rules, the numbered groups in this ruleset do not. "
               + "They only contain comments explaining the function of the category of groups they head.";
            ourHelpText.addElement(new TextBlock(introText));
            ourHelpText.addElement(new TextBlock("\n\n"));
         }
      } // Has numbered groups
      
      // An empty ruleset gets a single notice, and the example scan below is skipped.
      if (editor2.groupCount() == 0)
      {
         introText = "This set of rules does not have any main groups defined.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      }
      else
      {
         // This scan gives at most one example of each kind: the first numbered group, and the
         // first unnumbered group with a non-empty selector. An unnumbered group with an empty
         // selector adds no text. It only sets the third flag, which lets the loop stop early.
         boolean foundHeader = false;
         boolean foundGroupWithRules = false;
         boolean foundGroupWithoutSelector = false;
         for (int gNum = 0; gNum < editor2.groupCount(); ++gNum)
         {
            RuleGroup g = editor2.getGroup(gNum);
            ExpressionNode selector = editor2.getSelector(gNum);
            if (g.isHeader()) // Numbered group
            {
               if(!foundHeader)
               {
                  foundHeader = true;
                  int numComments = g.countCommentNodes();
                  String extra = " comment.";
                  // The singular is used only for exactly one. Zero and two both take "comments.".
                  if (numComments != 1) extra = " comments.";
                  introText = "The " + Counters.ordinalFromZero(gNum) + " group, \"" + g.getDescription4()
                  + "\", is a header group. This group contains " + Counters.nameOf(numComments) + extra;
                  ourHelpText.addElement(new TextBlock(introText));
                  ourHelpText.addElement(new TextBlock("\n\n"));
               }
            } // Numbered group
            else
            {
               if (selector.empty()) // non-selector group
               {
                  if(!foundGroupWithoutSelector)
                  {
                     foundGroupWithoutSelector = true;
                  }
               } // non-selector group
               else // unnumbered selector group
               {
                  if(!foundGroupWithRules)
                  {
                     foundGroupWithRules = true;
                     if(biddingRuleset)
                     {
                        // In a bidding ruleset, pass nodes are what this text counts as bids.
                        int numBids = g.countPassNodes();
                        String extra = " bid.";
                        if (numBids != 1) extra = " bids.";
                        introText = "The " + Counters.ordinalFromZero(gNum) + " group, \"" + g.getDescription4()
                              + "\", makes " + Counters.nameOf(numBids) + extra;                        
                     }
                     else // Playing instead of bidding
                     {
                        // In a playing ruleset, end nodes are counted as plays and named items as
                        // variables.
                        int numPlays = g.countEndNodes();
                        int numVariables = g.countNamedItems();
                        String extra = " play.";
                        if (numPlays != 1) extra = " plays.";
                        introText = "The " + Counters.ordinalFromZero(gNum) + " group, \"" + g.getDescription4()
                        + "\", makes " + Counters.nameOf(numPlays) + extra;
                        // The variables sentence is added only when the group sets at least one
                        // variable.
                        if(numVariables > 0)
                        {
                           extra = " variable.";
                           if (numVariables != 1) extra = " variables.";
                           introText += " It also sets " + Counters.nameOf(numVariables) + extra;
                        }
                     }
                     ourHelpText.addElement(new TextBlock(introText));
                     ourHelpText.addElement(new TextBlock("\n\n"));                     
                  }
               } // unnumbered selector group
            } // unnumbered group
            // The loop stops once all three kinds have been seen. If any kind never appears, every
            // group is scanned.
            if(foundHeader && foundGroupWithRules && foundGroupWithoutSelector) break;
         }
      }

      // The bidding and playing explanations are parallel texts that differ only in bid/card
      // wording, so a change to one usually belongs in the other.
      if(biddingRuleset) // Bidding
      {
         introText = "Question, how does the game know which group of rules to use for any particular bidding situation?";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "Answer, each of these groups contains not only rules to make a bid, but also rules that tell when the group should be used."
               + " The rules that tell when to use a group are called the group's selector.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "On a player's turn, the game goes down the list of main groups in the order they are listed in the editor."
               + " The game examines each group's selector in turn."
               + " When a selector is found that matches the player's current bidding situation,"
               + " the game uses that main group and only that group to determine the player's bid."
               + " This process will be explained more thoroughly when you edit a group.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      } // Bidding
      else
      {
         introText = "Question, how does the game know which group of rules to use for any particular playing situation?";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "Answer, each of these groups contains not only rules to play a card, but also rules that tell when the group should be used."
               + " The rules that tell when to use a group are called the group's selector.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "On a player's turn, the game goes down the list of main groups in the order they are listed in the editor."
               + " The game examines each group's selector in turn."
               + " When a selector is found that matches the player's current playing situation,"
               + " the game uses that main group and only that group to determine the player's card."
               + " This process will be explained more thoroughly when you edit a group.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      } // Playing
      
      return ourHelpText;
   }

   public static Vector<TextBlock> buildAssessmentsHelp()
   {
      Vector<TextBlock> ourHelpText = new Vector<TextBlock>();
      ourHelpText.addElement(new TextBlock(20480, 0));
      // getActionGerund() supplies the bidding or playing wording, so one text serves both kinds
      // of ruleset.
      String introText = "You are editing the assessments of the " + editor2.getActionGerund() + " ruleset \"" + editor2.getName4() + "\". Assessments have two uses.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "First, an assessment can contain rules that the game evaluates in order to reach a true or false conclusion concerning some proposition.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "Second, an assessment can contain rules that set the values of variables and counters.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "During a player's turn, either bidding or playing a card, the rules in an assessment are evaluated one by one"
            + " until a conclusion is reached. If no conclusion is found before the end of the assessment is reached,"
            + " the assessment is false by default. (This process will become clearer after you have edited an assessment).";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The left panel lists the assessments in the ruleset. The name of each assessment is free-form, chosen by the writer of the rules. "
            + "The names of the assessments in the ruleset that comes with the game are meant to reflect the purpose of the assessment, whether setting variables or making decisions.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      // This is shown only when the ruleset has numbered assessments. It mirrors the
      // numbered-groups text on the main groups page.
      if (editor2.hasNumberedAssessments())
      {
         introText = "Notice that the names of some assessments begin with an integer followed by a period and a space while "
               + "most of the names do not. There is no fundamental difference between the two types of assessments. "
               + "Both types can contain the same kinds of rules and arrive at conclusions.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "The only difference between assessments that are numbered and those that are not is in the way they are formatted. "
               + "Numbered assessments are displayed in bold, unnumbered assessments are displayed plainly and indented.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "While there is no fundamental difference between the assessments, there is a semantic difference in the way the assessments are used. "
               + "The unnumbered assessments contain the logic for arriving at conclusions. The numbered assessments are used to separate the unnumbered assessments into categories.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      } // Has numbered assessments

      // Find the first unnumbered assessment whose name is known to the ruleset, to use as an example
      Assessment aFlagged = null;
      String name = null;
      // aFlagged is reset to null for every assessment that is skipped, so after the loop it is
      // non-null only when the loop ended by break. name still holds the last name examined, but
      // it is used only when aFlagged is non-null. A header assessment, or one whose name the
      // ruleset does not report as a known item, is never used as the example.
      for (int i = 0; i < editor2.assessmentCount(); ++i)
      {
         aFlagged = editor2.getAssessment(i);
         name = aFlagged.getName();
         if (aFlagged.isHeader())
            aFlagged = null;
         else if (!editor2.hasItemNamed(name, false))
            aFlagged = null;
         else
            break;
      }
      // With no usable example, the whole "how to see inside an assessment" paragraph is left out.
      if (aFlagged != null)
      {
         introText = "To see what is in an assessment, left click on the name of the assessment."
               + " This will bring up a new editing window with the contents of the assessment."
               + " For example, take a look at the assessment \"" + name + "\".";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      }

      return ourHelpText;
   } // buildAssessmentsHelp

   public static Vector<TextBlock> buildCountersHelp()
   {
      Vector<TextBlock> ourHelpText = new Vector<TextBlock>();
      // Counters with rules (non-root) and counters set by an assessment (root) are fetched once
      // here and reused for both the counts and the example below.
      Vector<String> nonRootCounters = editor2.getNonRootCounterNames();
      Vector<String> rootCounters = editor2.getRootCounterNames();

      String introText = "You are editing the counters of the "
            + editor2.getActionGerund() + " ruleset \"" + editor2.getName4() + "\"."
            + " Counters are groups of rules representing numerical values.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The left panel lists the counters in the ruleset. The name of each counter is free-form, chosen by the writer of the rules.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "There are two types of counters.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 2, 5));
      introText = "1. A counter may contain rules that calculate its value."
            + " These counters calculate their value each time they are used."
            + " A counter is used when it is tested by a rule or when the user displays a player's values. ";
      // Only a count of exactly one uses the singular sentence. Zero gives "There are" followed by
      // the name of zero.
      if (nonRootCounters.size() == 1)
         introText += "There is one counter that contains rules.";
      else
         introText += "There are " + Counters.nameOf(nonRootCounters.size()) + " counters that contain rules.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "2. The value of the counter may be set by a rule in an assessment."
            + " These counters are only set when that assessment is run."
            + " The names of these counters are in italics in the list of counters. ";
      // This uses the same singular and plural rule as the rule-bearing counters above.
      if (rootCounters.size() == 1)
         introText += "There is one counter that is set by assessment.";
      else
         introText += "There are " + Counters.nameOf(rootCounters.size()) + " counters that are set by assessment.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      // The walkthrough is given only when at least one counter is set by assessment, and it
      // always names the first one in the list.
      if (rootCounters.size() > 0)
      {
         ourHelpText.addElement(new TextBlock(20480, 5));
         introText = "To see how a counter is set by assessment,"
               + " edit the counter \"" + rootCounters.elementAt(0) + "\" by left clicking on it in the list."
               + " Then, select \"Show where counter is used/set\" in the counter's editor.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      }
      
      ourHelpText.addElement(new TextBlock(20480, 0));
      String displayText = "";
      // The quotes are part of displayText, so both mentions in the sentence below appear quoted.
      if(editor2.isBidding()) displayText = "\"Bidding Counts\"";
      else  displayText = "\"Playing Counts\"";
      
      introText = "You can display a player's values by left clicking on the player's seat"
            + " name in the player panel. A \"Values Set for Player Xxxxx\" window will pop up.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The top line is headed \"Information Displayed:\"." +
            " The information displayed should be " + displayText +
            ". If it is not, left click on the current value and select " + displayText + ".";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The values of the counters which contain rules are calculated before being displayed."
         + " The values of the counters set in an assessment will only be valid if the assessment has been run.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));
      
      return ourHelpText;
   } // buildCountersHelp

   /**
    * Uses the same dispatch as getShowingHelp, but returns the highlight help variants. Anything
    * other than the two named types gets the counter help.
    */
   public static Vector<TextBlock> getHelpText()
   {
      String showing = editor2.parentWindow.getGroupList().getListType();
      Vector<TextBlock> theHelpText;
      if(showing == "Main Groups") theHelpText = groupHighlightHelp();
      else if(showing == "Assessments") theHelpText = assessmentHighlightHelp();
      else theHelpText = counterHighlightHelp();
     return theHelpText;  
   }
   
}
