import java.util.Vector;

// class "RuleEditorHelp" defines the help displayed for the ruleset editor:
//   1) the highlighting of the names shown in the left panel;
//   2) the commands of the right panel, which depend upon the type of rule group shown in the left panel.

public class RuleEditorHelp extends HelpPage2
                      implements BridgeConstants2,
                                 BridgeTerms,
                                 BridgeBidConstants,
                                 DebugMenuConstants
{
    /**
     * Only read here, through parentWindow and isBidding(); commandsHelp and every build method
     * depend on it being set before they run.
     */
    private static Ruleset editor2;
    /**
     * Shared expand/collapse state for the command entries. Index n pairs with command ID 6100 +
     * n, e.g. flags[1] with 6101 and flags[21] with 6121, so a new command needs both numbers to
     * match.
     */
    public static PlayerFlagTracker commandStates = new PlayerFlagTracker();

    /**
     * Builds the help text for the left panel when it lists main groups. The result is a flat list
     * of text and format blocks, read in order. The page opens and closes with a (20480, 0) block.
     */
    public static Vector<TextBlock> groupHighlightHelp()
    {
       Vector<TextBlock> vector = new Vector<TextBlock>();
            vector.addElement(new TextBlock(20480, 0));
            vector.addElement(new TextBlock(
               "This describes the highlighting of group names in the left panel. "+
               "There are two ways a group name can be highlighted, with a special character "+
               "to the left of the name, or, the color in which the name is displayed."));
            vector.addElement(new TextBlock("\n\n"));

            // A (20480, 2) block comes before each section heading in this page.
            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The characters preceding the name:"));
            vector.addElement(new TextBlock("\n\n"));
            // Each entry is a (20480, 4) block before the label and a (20480, 6) block before its
            // description. Keep that pairing so every entry is laid out the same way.
            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("An asterisk, \"*\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the group is currently being edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("A dash, \"-\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the group has been edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            // The label is split so only the three highlight characters carry the second argument
            // 6, which is also used for the description blocks. The quotes and commas around them
            // are left as plain text.
            vector.addElement(new TextBlock("A yellow "));
            vector.addElement(new TextBlock("asterisk, \""));
            vector.addElement(new TextBlock("*", 6));
            vector.addElement(new TextBlock("\", dash, \""));
            vector.addElement(new TextBlock("-", 6));
            vector.addElement(new TextBlock("\", or exclamation point, \""));
            vector.addElement(new TextBlock("!", 6));
            vector.addElement(new TextBlock("\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "A character in yellow indicates there is a rule in the main group's selector "+
               "which could cause problems in the bid review. "+
               "If the group is being edited or has been edited, the highlight character "+
               "is displayed in yellow, otherwise, an exclamation point is displayed in yellow."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The colors used to highlight the name:"));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            // Colour labels are drawn in the style they describe by passing a style value as the
            // second argument. The same name always uses the same value in all three highlight
            // pages, e.g. "gray" always uses 8.
            vector.addElement(new TextBlock("bold", 320));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates a group which is numbered."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("gray", 8));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a group whose selector does not contain any rules, "+
               "therefore, the group will never be used."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("green", 4));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a group that has been selected. "+
               "The group can be selected because it is being moved or changed, for example."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("red on brown", 21));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a group whose name contains a word of interest. "+
               "There is a command in the right panel, \""));
            // The command name is styled the same way as "green", matching the label for a
            // selected name.
            vector.addElement(new TextBlock("Highlight by word", 4));
            vector.addElement(new TextBlock(
               "\" which allows you to enter words you wish to find used in the names "+
               "of the groups."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("pink on brown", 29));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a group whose name contains a word of interest. "+
               "However, the group's selector does not contain any rules,"+
               " therefore, the group will never be used."));
            vector.addElement(new TextBlock("\n\n"));

       // Closes the page with the same (20480, 0) block it opened with.
       vector.addElement(new TextBlock(20480, 0));
       return vector;
    }

    /**
     * Same layout as groupHighlightHelp, for assessments. It adds the "red" and "italics" entries
     * and has no yellow-character entry. Section order and style values must stay in step with the
     * other two highlight pages.
     */
    public static Vector<TextBlock> assessmentHighlightHelp()
    {
       Vector<TextBlock> vector = new Vector<TextBlock>();
            vector.addElement(new TextBlock(20480, 0));
            vector.addElement(new TextBlock(
               "This describes the highlighting of assessment names in the left panel. "+
               "There are two ways an assessment name can be highlighted, with a special character "+
               "to the left of the name, or, the color in which the name is displayed."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The characters preceding the name:"));
            vector.addElement(new TextBlock("\n\n"));
            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("An asterisk, \"*\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the assessment is currently being edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("A dash, \"-\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the assessment has been edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The colors used to highlight the name:"));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("bold", 320));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates an assessment which is numbered."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("gray", 8));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates an assessment that is not being called by either any main groups or other assessments, "+
               "and so, is never used."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            // Shows an assessment whose first rule is a simple negative conclusion. The value 1 is
            // used only here.
            vector.addElement(new TextBlock("red", 1));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates the assessment has been made inoperable by having a simple negative "+
               "conclusion as the first rule in the assessment. This may be done as a test of "+
               "the efficacy of the assessment under certain circumstances."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            // Italics marks an assessment that sets a counter. counterHighlightHelp describes the
            // same link from the counter's side.
            vector.addElement(new TextBlock("italics", 160));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates an assessment which sets the value of a counter."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("green", 4));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates an assessment that has been selected. "+
               "The assessment can be selected because it is being moved or changed, for example."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("red on brown", 21));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates an assessment whose name contains a word of interest. "+
               "There is a command in the right panel, \""));
            vector.addElement(new TextBlock("Highlight by word", 4));
            vector.addElement(new TextBlock(
               "\" which allows you to enter words you wish to find used in the names "+
               "of the assessments."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("pink on brown", 29));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates an assessment whose name contains a word of interest. "+
               "However, the assessment is not being called by either any main groups or other assessments,"+
               " and so, is never used."));
            vector.addElement(new TextBlock("\n\n"));

       vector.addElement(new TextBlock(20480, 0));
       return vector;
    }

    /**
     * Same layout as assessmentHighlightHelp, for counters. It has no "red" entry. "Gray" here
     * means the counter is not called by main groups or assessments.
     */
    public static Vector<TextBlock> counterHighlightHelp()
    {
       Vector<TextBlock> vector = new Vector<TextBlock>();
            vector.addElement(new TextBlock(20480, 0));
            vector.addElement(new TextBlock(
               "This describes the highlighting of counter names in the left panel. "+
               "There are two ways a counter name can be highlighted, with a special character "+
               "to the left of the name, or, the color in which the name is displayed."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The characters preceding the name:"));
            vector.addElement(new TextBlock("\n\n"));
            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("An asterisk, \"*\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the counter is currently being edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("A dash, \"-\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the counter has been edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The colors used to highlight the name:"));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("bold", 320));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates a counter which is numbered."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("gray", 8));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a counter that is not being called by either any main groups or assessments, "+
               "and so, is never used."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("italics", 160));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            // This is the counter side of the italics entry in assessmentHighlightHelp; the two
            // texts describe one relation.
            vector.addElement(new TextBlock("indicates a counter whose value is set in an assessment."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("green", 4));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a counter that has been selected. "+
               "The counter can be selected because it is being moved or changed, for example."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("red on brown", 21));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a counter whose name contains a word of interest. "+
               "There is a command in the right panel, \""));
            vector.addElement(new TextBlock("Highlight by word", 4));
            vector.addElement(new TextBlock(
               "\" which allows you to enter words you wish to find used in the names "+
               "of the counters."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("pink on brown", 29));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a counter whose name contains a word of interest. "+
               "However, the counter is not being called by either any main groups or assessments,"+
               " and so, is never used."));
            vector.addElement(new TextBlock("\n\n"));

       vector.addElement(new TextBlock(20480, 0));
       return vector;
    }

    /**
     * Builds the right-panel command help for whichever list the left panel is showing. Its
     * contents depend on the active panel's title, editor2.isBidding() and the state in
     * commandStates, so it must be rebuilt after any of these change.
     */
    public static Vector<TextBlock> commandsHelp()
    {
       Vector<TextBlock> vector = new Vector<TextBlock>();
            vector.addElement(new TextBlock(20480, 0));
            vector.addElement(new TextBlock(
               "The ruleset editor's right panel displays commands used to examine and modify "+
               "the rules. The exact commands available depend upon the type of rule groups being "+
               "shown in the left panel."));
            vector.addElement(new TextBlock("\n\n"));
            vector.addElement(new TextBlock(
               "If a command is grayed out, the command is not functional. "+
               "If you left click on a grayed out command, "+
               "a message will pop up explaining why the command is unavailable."));
            vector.addElement(new TextBlock("\n\n"));

            // IDs 6124 and 6125 expand and collapse every command entry at once. The third
            // argument is true for the "+" link and false for the "-" link, the same way each
            // single command uses it.
            vector.addElement(new TextBlock(
               6124,
               "Click here + to show information on all commands.",
               true
            ));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(
               6125,
               "Click here - to hide information on all commands.",
               false
            ));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock("The commands:"));
            vector.addElement(new TextBlock("\n\n"));
            // Sets the heading level that each command entry starts at. Every expanded entry ends
            // by restoring this level, so the next entry starts the same way.
            vector.addElement(new TextBlock(20480, 2));

            // The active panel's title picks which command list is built below.
            String title = editor2.parentWindow.getActivePanel().getTitle();

            // Only the exact titles "Main Groups" and "Assessments" have their own branch. Any
            // other title, including an unexpected one, gets the counter command list.
            if (title == "Main Groups")
               buildMainGroupCommands(vector);
            else
            if (title == "Assessments")
               buildAssessmentCommands(vector);
            else
               buildCounterCommands(vector);

       return vector;
    }

    /**
     * Order of calls is the order the commands appear in the help. All three build methods share
     * the same middle section, so change it in all three together.
     */
    private static void buildMainGroupCommands(Vector<TextBlock> vector)
    {
       addNewMainGroupCommand(vector);
       renumberMainGroupsCommand(vector);
       configureSuitVariablesCommand(vector);

       // Bidding rulesets describe conventions. Other rulesets describe boolean variables and suit
       // attributes instead, so the two sets of entries never both appear.
       if (editor2.isBidding())
       {
         addConventionsHelp(vector);
       }
       else
       {
         addBooleanVariablesHelp(vector);
         addSuitAttributesHelp(vector);
       }

       addVariableUsageHelp(vector);
       addEditSavedUsageHelp(vector);
       addUnderlineHelp2(vector);
       // Selector-error help appears only for main groups. The other two lists put their own usage
       // help in this place.
       appendSelectorErrorsHelp(vector);
       appendHighlightByWordHelp(vector);
       appendRefreshHelp(vector);
       appendSaveTextHelp(vector);
       appendSaveHtmlHelp(vector);
       appendSaveRulesetHelp(vector);
       appendSaveAndQuitHelp(vector);
       appendQuitHelp(vector);
    }

    /**
     * Same layout as buildMainGroupCommands, but with the assessment add and renumber commands and
     * assessment usage help.
     */
    private static void buildAssessmentCommands(Vector<TextBlock> vector)
    {
       addNewAssessmentCommand(vector);
       renumberAssessmentsCommand(vector);
       configureSuitVariablesCommand(vector);

       if (editor2.isBidding())
       {
         addConventionsHelp(vector);
       }
       else
       {
         addBooleanVariablesHelp(vector);
         addSuitAttributesHelp(vector);
       }

       addVariableUsageHelp(vector);
       addEditSavedUsageHelp(vector);
       addUnderlineHelp2(vector);

       appendAssessmentUsageHelp(vector);
       appendHighlightByWordHelp(vector);
       appendRefreshHelp(vector);
       appendSaveTextHelp(vector);
       appendSaveHtmlHelp(vector);
       appendSaveRulesetHelp(vector);
       appendSaveAndQuitHelp(vector);
       appendQuitHelp(vector);
    }

    /**
     * Counters have no renumber command. The counter-views entry takes its place, second in the
     * list.
     */
    private static void buildCounterCommands(Vector<TextBlock> vector)
    {
       addNewCounterCommand(vector);
       addCounterViewsHelp(vector);
       configureSuitVariablesCommand(vector);

       if (editor2.isBidding())
       {
         addConventionsHelp(vector);
       }
       else
       {
         addBooleanVariablesHelp(vector);
         addSuitAttributesHelp(vector);
       }

       addVariableUsageHelp(vector);
       addEditSavedUsageHelp(vector);
       addUnderlineHelp2(vector);

       appendCounterUsageHelp(vector);
       appendHighlightByWordHelp(vector);
       appendRefreshHelp(vector);
       appendSaveTextHelp(vector);
       appendSaveHtmlHelp(vector);
       appendSaveRulesetHelp(vector);
       appendSaveAndQuitHelp(vector);
       appendQuitHelp(vector);
    }

    /**
     * Each command entry follows one pattern. It adds a clickable "+" or "-" line with its own ID
     * and a newline. When expanded, it adds an indented description and then restores the level
     * set in commandsHelp.
     */
    private static void addNewMainGroupCommand(Vector<TextBlock> vector)
    {
       String commandText = " Add a new main group";

       // an expanded command shows "-" and its description, a collapsed one shows "+"
       if (commandStates.flags[1])
       {
          String text = "-"+commandText;
          // The third argument is the opposite of the flag: false on an expanded ("-") entry, true
          // on a collapsed ("+") entry.
          vector.addElement(new TextBlock(6101, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6101, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       // The description is added only while flags[1] is set; a collapsed entry contributes just
       // its title line and newline.
       if (commandStates.flags[1])
       {
          // Description body uses the entry indent (4). The closing (20480, 2) below must stay, or
          // later entries would inherit this indent.
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "This command pops up a small window for you to name the new main group. "+
             "The new group will be added at the bottom of the list."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }

    /**
     * Uses flags[2] with ID 6102, following the 6100 + index pairing.
     */
    private static void renumberMainGroupsCommand(Vector<TextBlock> vector)
    {
       String commandText = " Renumber main groups";

       if (commandStates.flags[2])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6102, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6102, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[2])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "The main groups which begin with an integer and a period "+
             "will be renumbered from the beginning of the list, starting with the number 1."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }

    /**
     * Uses flags[18] with ID 6118.
     */
    private static void addNewAssessmentCommand(Vector<TextBlock> vector)
    {
       String commandText = " Add a new assessment";

       if (commandStates.flags[18])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6118, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6118, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[18])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "This command pops up a small window for you to name the new assessment. "+
             "The new assessment will be added at the bottom of the list."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }

    /**
     * Uses flags[19] with ID 6119.
     */
    private static void renumberAssessmentsCommand(Vector<TextBlock> vector)
    {
       String commandText = " Renumber assessments";

       if (commandStates.flags[19])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6119, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6119, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[19])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "The assessments which begin with an integer and a period "+
             "will be renumbered from the beginning of the list, starting with the number 1."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }

    /**
     * Uses flags[21] with ID 6121.
     */
    private static void addNewCounterCommand(Vector<TextBlock> vector)
    {
       String commandText = " Add a new counter";

       if (commandStates.flags[21])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6121, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6121, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[21])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "This command pops up a small window for you to name the new counter. "+
             "The new counter will be added at the bottom of the list."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }

    /**
     * Uses flags[3] with ID 6103. It is shown in all three command lists, so this entry's expanded
     * state carries over when the left panel switches lists.
     */
    private static void configureSuitVariablesCommand(Vector<TextBlock> vector)
    {
       String commandText = " Configure suit variables";

       if (commandStates.flags[3])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6103, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6103, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[3])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "This command pops up a window showing the suit preference variables used by the rules."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(
             "The popup allows you to add new variables, see where each suit variable is set "+
             "and where each suit variable is used."));
          vector.addElement(new TextBlock("\n\n"));
          // The count of 8 in this sentence must match the number of names it lists.
          vector.addElement(new TextBlock(
             "There are 8 built-in variables: best suit, second suit, third suit, fourth suit, temp suit 1, temp suit 2, temp suit 3, and tenp suit 4. "+
             "You can also create your own suit variables with whatever name you choose."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(
             "The rules use suit variables to remember particular suits. "+
             "A suit variable may be set by one rule and later tested or used by another rule."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(
             "For example, the rules may examine a hand to determine whether the hand contains a biddable suit. "+
             "Suppose, in this instance, the hand has an eight card suit. "+
             "This suit will be remembered by setting the suit variable \"best suit\" with the following rule:"));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock("    Set best suit to your longest suit"));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock("Later, \"best suit\" can be used in the following rule:"));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock("    If you have a good hand with a biddable suit, bid 1 of best suit"));
          vector.addElement(new TextBlock("\n\n"));
          // Restores the command heading level after this entry's several paragraphs, as the
          // shorter entries do.
          vector.addElement(new TextBlock(20480, 2));
       }
    }
 }
