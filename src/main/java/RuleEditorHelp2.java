import java.util.Vector;

public class RuleEditorHelp2 extends HelpPage2
  {
  /**
   * The only entry of BridgeGameMain.playedCards when exactly one is open; it stays null
   * otherwise.
   */
  private static EditSessionFrame selectedItem;
  private static ViewTask selectedOwner;
  /**
   * Set only when the selected frame's left panel is a ShowsetView; the ruleset and view fields
   * below are filled only in that case.
   */
  private static ShowsetView selectedGroup;
  private static Ruleset currentRuleset;
  private static String viewName;
  /**
   * Text shown after "You are currently showing", derived from viewName in buildHelp.
   */
  private static String viewLabel;
  private static boolean isBiddingRuleset;
  /**
   * The single child frame of selectedItem; null when there are zero or several, which buildHelp
   * treats as "no rule chosen yet".
   */
  private static EditSessionFrame selectedRule;
  private static ExpressionNode currentTarget;
  private static ViewTask selectedRuleTarget;
  private static BidderBase selectedSetting;
  /**
   * Non-null only when the chosen rule has an editor picker; its presence selects the Write a New
   * Rule sections over the plain edit sections.
   */
  private static RuleEditorFrame selectedConditionRule;
  private static boolean isSelector;
  /**
   * If tests shown in the rule editor; null unless a picker was found, and addIfTestListHelp is
   * reached only when it holds at least one element.
   */
  private static Vector<IfRule> ifTests;
  private static Vector<ComponentBase> conclusions;
  /**
   * First overlay of the picker; its runtime class decides which conclusion section is written.
   */
  private static ComponentBase firstConclusion;
  private static String pendingText;

  /**
   Builds the "How do I add a new rule?" help text from the current state of the rule editor.
  */
  public static void buildHelp(HelpContext con, Vector<TextBlock> vec)
    {
    // Every field is reset because the steps below fill only the parts of the state that exist;
    // without this, a rule or ruleset from an earlier call could be reported on this page.
    selectedItem = null;
    selectedOwner = null;
    selectedGroup = null;
    currentRuleset = null;
    viewName = "";
    viewLabel = "";
    isBiddingRuleset = false;
    selectedRule = null;
    currentTarget = null;
    selectedRuleTarget = null;
    selectedSetting = null;
    selectedConditionRule = null;
    isSelector = false;
    ifTests = null;
    conclusions = null;
    firstConclusion = null;
    pendingText = "";
    // With zero frames selectedItem stays null and the no-selection text is shown; with more than
    // one, the fields stay at their reset values and the too-many-rulesets text wins at the first
    // branch below.
    if (BridgeGameMain.playedCards.size() == 1)
      {
      selectedItem = BridgeGameMain.playedCards.elementAt(0);
      selectedOwner = selectedItem.getLeftPanel();
      if (selectedOwner instanceof ShowsetView)
        {
        selectedGroup = (ShowsetView)selectedOwner;
        currentRuleset = BridgeGameMain.playedCards.elementAt(0).getRuleset();
        viewName = selectedGroup.getSection();
        isBiddingRuleset = currentRuleset.isBidding();
        // Gives "main groups" for "MainGroups"; any other name is just lowercased, so
        // "Assessments" becomes "assessments".
        if (viewName == "MainGroups")
          {
          viewLabel = "Main Groups".toLowerCase();
          }
        else
          {
          viewLabel = viewName.toLowerCase();
          }
        // Rule-level fields are captured only for a single open child frame; with several,
        // selectedRule stays null and the too-many-groups text is written.
        if (selectedItem.childFrameCount() == 1)
          {
          selectedRule = selectedItem.getChildFrame(0);
          currentTarget = selectedRule.getGroup();
          selectedRuleTarget = selectedRule.getLeftPanel();
          selectedSetting = selectedRule.getRightPanel();
          // Whether the target matches the ruleset decides the selector wording used in later
          // sections.
          isSelector = currentTarget.matches(currentRuleset);
          if (selectedRuleTarget instanceof RuleDescriptionPanel)
            {
            // Without a picker, selectedConditionRule stays null and the page falls back to
            // assessment or main group editing help, chosen by the class of currentTarget.
            if (selectedRule.hasEditorPicker())
              {
              selectedConditionRule = (RuleEditorFrame)selectedRule.getPicker();
              ifTests = selectedConditionRule.getPanels();
              conclusions = selectedConditionRule.getOverlays();
              firstConclusion = conclusions.elementAt(0);
              }
            }
          }
        }
      }
    addTitle("How do I add a new rule?", con, vec);
    vec.addElement(new TextBlock(20480, 0));
    // The order matters: the multiple-frames check comes first, because in that case every other
    // field is still null.
    if (BridgeGameMain.playedCards.size() > 1)
      {
      addTooManyRulesetsHelp(vec);
      }
    else if (selectedItem == null)
      {
      addNoSelectionHelp(vec);
      }
    else if (selectedGroup != null)
      {
      addEditingRulesetHelp(vec);
      // No single rule is chosen, so the page explains what to click, depending on how many child
      // frames are open and which view is shown.
      if (selectedRule == null)
        {
        if (selectedItem.childFrameCount() > 1)
          {
          addTooManyGroupsHelp(vec);
          }
        else if (viewName == "MainGroups")
          {
          addMainGroupListHelp(vec);
          }
        else if (viewName == "Assessments")
          {
          addAssessmentListHelp(vec);
          }
        else
          {
          addCountersHelp(vec);
          }
        }
      else if (selectedRuleTarget instanceof RuleDescriptionPanel)
        {
        // Inside the Write a New Rule window the text is built in three parts: the window and
        // conclusion sentences, then the if tests, then the buttons.
        if (selectedConditionRule != null)
          {
          addWriteRuleWindowHelp(vec);
          // The conclusion's class picks the wording; any other class falls back to printing its
          // class name.
          if (firstConclusion instanceof BooleanConclusion)
            {
            addConclusionHelp(vec);
            }
          else if (firstConclusion instanceof SetAction)
            {
            addCounterSetHelp(vec);
            }
          else if (firstConclusion instanceof PairPhrase)
            {
            addPreferenceHelp(vec);
            }
          else
            {
            addUnknownRuleHelp(vec);
            }
          // With no tests yet, the page explains how to add one; otherwise it lists the tests
          // already added.
          if (ifTests == null || ifTests.size() == 0)
            {
            addIfTestsHelp(vec);
            }
          else
            {
            addIfTestListHelp(vec);
            }
          addButtonsHelp(vec);
          }
        else if (currentTarget instanceof Assessment)
          {
          addAssessmentEditHelp(vec);
          }
        else
          {
          addMainGroupEditHelp(vec);
          }
        }
      }
    // Appended on every path, including the too-many and no-selection cases.
    vec.addElement(new TextBlock("\n"));
    }

  public static void addTooManyRulesetsHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("You are editing too many rulesets at one time, "));
    vec.addElement(new TextBlock("you need to close all but one."));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addNoSelectionHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("The first thing to do is edit a set of rules. "));
    vec.addElement(new TextBlock("There are two ways to edit a set of rules."));
    vec.addElement(new TextBlock("\n\n"));
    // The two numbered methods follow this block; the final paragraph then points the reader at
    // the N/S bidding rules.
    vec.addElement(new TextBlock(40960, 2, 5));
    vec.addElement(new TextBlock("1. You can right click on the name of the "));
    vec.addElement(new TextBlock(0, 3, 9, "bidding", 86));
    vec.addElement(new TextBlock(" or "));
    vec.addElement(new TextBlock(0, 3, 13, "playing", 86));
    vec.addElement(new TextBlock(" rules in the Ruleset Panel."));
    vec.addElement(new TextBlock("\n\n"));
    vec.addElement(new TextBlock("2. You can select "));
    vec.addElement(new TextBlock("\"Rules\" in the menu bar and then select "));
    vec.addElement(new TextBlock("\"Manage Rule Files\" from the sub-menu. "));
    vec.addElement(new TextBlock("A new window will pop up listing the rulesets. You can edit a ruleset "));
    vec.addElement(new TextBlock("from this popup by selecting it."));
    vec.addElement(new TextBlock("\n\n"));
    vec.addElement(new TextBlock(20480, 0));
    vec.addElement(new TextBlock("For the purpose of this help page, please right click on the "));
    vec.addElement(new TextBlock(0, 3, 10, "bidding", 86));
    vec.addElement(new TextBlock(" rules in the Ruleset Panel used by N/S."));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addEditingRulesetHelp(Vector<TextBlock> vec)
    {
    // These blocks form one sentence, for example: You are editing the bidding ruleset "X", which
    // is stored in the file F. You are currently showing main groups.
    vec.addElement(new TextBlock("You are editing the "));
    if (isBiddingRuleset == true)
      {
      vec.addElement(new TextBlock("bidding "));
      }
    else
      {
      vec.addElement(new TextBlock("playing "));
      }
    vec.addElement(new TextBlock("ruleset \"" + currentRuleset.getName() + "\""));
    vec.addElement(new TextBlock(", which is stored in the file " + currentRuleset.getFileName()));
    vec.addElement(new TextBlock(". You are currently showing " + viewLabel));
    vec.addElement(new TextBlock("."));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addTooManyGroupsHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("You are editing too many main groups and/or assessments at one time, "));
    vec.addElement(new TextBlock("you need to close all but one."));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addAssessmentListHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("You can edit one of the assessments by left clicking on the name of the assessment."));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addMainGroupListHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("You can edit one of the main groups by left clicking on the name of the main group."));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addCountersHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("You are currently showing counters, which are substantially different from main groups "));
    vec.addElement(new TextBlock("and assessments. Counters will be explained in other help pages. Please change "));
    vec.addElement(new TextBlock("showing to main groups or assessments."));
    vec.addElement(new TextBlock("\n\n"));
    }

  /**
   * The first two commands are always listed as available. The counter command is listed with code
   * 84 when usable, or with 88 followed by a reason: the settings panel is a RuleEditMenu used by
   * a selector, or the ruleset has no root counters.
   */
  public static void addMainGroupEditHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("You are editing the main group \"" + currentTarget.getUnsetText() + "\""));
    vec.addElement(new TextBlock(". In the right panel of the editor, select one of the commands:"));
    vec.addElement(new TextBlock("\n\n"));
    vec.addElement(new TextBlock(81920, 0));
    vec.addElement(new TextBlock("Add a new bid to the main group", 84));
    vec.addElement(new TextBlock("\n\n"));
    vec.addElement(new TextBlock("Set a suit or level preference", 84));
    vec.addElement(new TextBlock("\n\n"));
    if (selectedSetting instanceof RuleEditMenu && ((RuleEditMenu)selectedSetting).isUsedBySelector == true)
      {
      vec.addElement(new TextBlock("Set the value of a counter", 88));
      vec.addElement(new TextBlock("\n\n"));
      vec.addElement(new TextBlock(20480, 0));
      vec.addElement(new TextBlock("You can not set the value of a counter because this main group "));
      // isSelector separates a group that is itself a selector from one that only affects a
      // selector.
      if (isSelector == true)
        {
        vec.addElement(new TextBlock("is a selector."));
        }
      else
        {
        vec.addElement(new TextBlock("affects a selector."));
        }
      vec.addElement(new TextBlock("\n\n"));
      }
    else if (currentRuleset.getRootCounters().size() > 0)
      {
      vec.addElement(new TextBlock("Set the value of a counter", 84));
      vec.addElement(new TextBlock("\n\n"));
      }
    else
      {
      vec.addElement(new TextBlock("Set the value of a counter", 88));
      vec.addElement(new TextBlock("\n\n"));
      vec.addElement(new TextBlock(20480, 0));
      vec.addElement(new TextBlock("You can not set the value of a counter because this ruleset "));
      vec.addElement(new TextBlock("does not define any counters which are set by assessment."));
      vec.addElement(new TextBlock("\n\n"));
      }
    }

  /**
   * Follows the same three-command pattern as addMainGroupEditHelp, but the wording and the first
   * command change with isSelector.
   */
  public static void addAssessmentEditHelp(Vector<TextBlock> vec)
    {
    if (isSelector == true)
      {
      vec.addElement(new TextBlock("You are editing the selector \"" + currentTarget.getUnsetText() + "\""));
      }
    else
      {
      vec.addElement(new TextBlock("You are editing the assessment \"" + currentTarget.getUnsetText() + "\""));
      }
    vec.addElement(new TextBlock(". In the right panel of the editor, select one of the commands:"));
    vec.addElement(new TextBlock("\n\n"));
    vec.addElement(new TextBlock(81920, 0));
    if (isSelector == true)
      {
      vec.addElement(new TextBlock("Add a new conclusion to the selector", 84));
      }
    else
      {
      vec.addElement(new TextBlock("Add a new conclusion to the assessment", 84));
      }
    vec.addElement(new TextBlock("\n\n"));
    vec.addElement(new TextBlock("Set a suit or level preference", 84));
    vec.addElement(new TextBlock("\n\n"));
    if (selectedSetting instanceof RuleEditMenu && ((RuleEditMenu)selectedSetting).isUsedBySelector == true)
      {
      vec.addElement(new TextBlock("Set the value of a counter", 88));
      vec.addElement(new TextBlock("\n\n"));
      vec.addElement(new TextBlock("You can not set the value of a counter because this assessment "));
      if (isSelector == true)
        {
        vec.addElement(new TextBlock("is a selector."));
        }
      else
        {
        vec.addElement(new TextBlock("affects a selector."));
        }
      vec.addElement(new TextBlock("\n\n"));
      }
    else if (currentRuleset.getRootCounters().size() > 0)
      {
      vec.addElement(new TextBlock("Set the value of a counter", 84));
      vec.addElement(new TextBlock("\n\n"));
      }
    else
      {
      vec.addElement(new TextBlock("Set the value of a counter", 88));
      vec.addElement(new TextBlock("\n\n"));
      vec.addElement(new TextBlock("You can not set the value of a counter because this ruleset "));
      vec.addElement(new TextBlock("does not define any counters which are set by assessment."));
      vec.addElement(new TextBlock("\n\n"));
      }
    }

  /**
   * Ends without a line break, so the conclusion sentence written next continues in the same
   * paragraph.
   */
  public static void addWriteRuleWindowHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("You are in the "));
    vec.addElement(new TextBlock("Write a New Rule", 320));
    vec.addElement(new TextBlock(" window. "));
    }

  public static void addConclusionHelp(Vector<TextBlock> vec)
    {
    // The current value is echoed, and the opposite value is offered as the one a click switches
    // to; for example "true" yields "You can change this to a false conclusion by clicking on it."
    String value = ((BooleanConclusion)firstConclusion).formatValue();
    vec.addElement(new TextBlock("You are adding a new, " + value));
    if (isSelector == true)
      {
      vec.addElement(new TextBlock(" conclusion to the selector "));
      }
    else
      {
      vec.addElement(new TextBlock(" conclusion to the assessment "));
      }
    vec.addElement(new TextBlock("\"" + currentTarget.getUnsetText() + "\". "));
    if (value == "true")
      {
      vec.addElement(new TextBlock("You can change this to a false"));
      }
    else
      {
      vec.addElement(new TextBlock("You can change this to a true"));
      }
    vec.addElement(new TextBlock(" conclusion by clicking on it."));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addCounterSetHelp(Vector<TextBlock> vec)
    {
    // The operation name is turned into a phrase for the sentence; for example "add" with title X
    // and value 5 gives: You are setting the value of the counter "X" by adding 5.
    String operation = "";
    String title = "";
    String value = "";
    title = ((SetAction)(firstConclusion)).getHint();
    operation = ((SetAction)firstConclusion).getOperationName();
    value = ((SetAction)(firstConclusion)).getDefaultText();
    if (operation == "set")
      {
      operation = "to";
      }
    else if (operation == "add")
      {
      operation = "by adding";
      }
    else if (operation == "subtract")
      {
      operation = "by subtracting";
      }
    else if (operation == "multiply")
      {
      operation = "by multiplying by";
      }
    else if (operation == "divide")
      {
      operation = "by dividing by (without rounding)";
      }
    else if (operation == "divide nearest")
      {
      operation = "by dividing by (round to nearest increment)";
      }
    else if (operation == "divide up")
      {
      operation = "by dividing by (round up to next increment)";
      }
    else if (operation == "divide down")
      {
      operation = "by dividing by (round down to last increment)";
      }
    else
      {
      operation = "to";
      }
    vec.addElement(new TextBlock("You are setting the value of the counter "));
    vec.addElement(new TextBlock("\"" + title + "\" "));
    vec.addElement(new TextBlock(operation + " "));
    // Values that Counters.isDouble accepts are printed bare; any other value is wrapped in double
    // quotes.
    if (Counters.isDouble(value) == true)
      {
      vec.addElement(new TextBlock(value + "."));
      }
    else
      {
      vec.addElement(new TextBlock("\"" + value + "\"."));
      }
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addPreferenceHelp(Vector<TextBlock> vec)
    {
    Variable target = ((PairPhrase)firstConclusion).getLeftOperand();
    String title = ((PairPhrase)firstConclusion).getHint();
    String value = ((PairPhrase)firstConclusion).getDefaultText();
    vec.addElement(new TextBlock("You are setting the "));
    // The kind of preference comes from the left operand's class; a SelectionTerm is called a
    // level preference in bidding rulesets and a trick preference otherwise.
    if (target instanceof SelectionTerm)
      {
      if (isBiddingRuleset == true)
        {
        vec.addElement(new TextBlock("level preference "));
        }
      else
        {
        vec.addElement(new TextBlock("trick preference "));
        }
      }
    else if (target instanceof SuitBid3)
      {
      vec.addElement(new TextBlock("suit preference "));
      }
    else if (target instanceof CardPreference)
      {
      vec.addElement(new TextBlock("card preference "));
      }
    else
      {
      vec.addElement(new TextBlock("variable "));
      }
    vec.addElement(new TextBlock("\"" + title + "\""));
    vec.addElement(new TextBlock(" to "));
    vec.addElement(new TextBlock("\"" + value + "\"."));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addUnknownRuleHelp(Vector<TextBlock> vec)
    {
    // getName gives the fully qualified class name of the conclusion.
    vec.addElement(new TextBlock("You are adding a new " + firstConclusion.getClass().getName()));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addIfTestsHelp(Vector<TextBlock> vec)
    {
    vec.addElement(new TextBlock("You can add some if tests in order that this rule be executed "));
    vec.addElement(new TextBlock("only under certain particular circumstances. "));
    vec.addElement(new TextBlock("The lines that begin with the words \""));
    vec.addElement(new TextBlock("Information about\" "));
    vec.addElement(new TextBlock("contain several categories of information that can be tested "));
    vec.addElement(new TextBlock("on this rule. "));
    vec.addElement(new TextBlock("Below these lines are references to the assessments in the ruleset "));
    vec.addElement(new TextBlock("that can be used in if tests. "));
    vec.addElement(new TextBlock("\n\n"));
    }

  public static void addIfTestListHelp(Vector<TextBlock> vec)
    {
    // The singular wording is used only for exactly one test; for example, three tests give "You
    // have added 3 if tests." followed by lines "  test 1: …" through "  test 3: …".
    if (ifTests.size() == 1)
      {
      vec.addElement(new TextBlock("You have added 1 if test."));
      }
    else
     {
     vec.addElement(new TextBlock("You have added " + ifTests.size() + " if tests."));
     }
    vec.addElement(new TextBlock("\n"));
    // Tests are numbered from 1 in the order that getPanels returned them.
    for (int i = 0; i < ifTests.size(); i++)
      {
      vec.addElement(new TextBlock("  test " + (i + 1) + ": " + ifTests.elementAt(i).getDescription()));
      vec.addElement(new TextBlock("\n"));
      }
    vec.addElement(new TextBlock("\n"));
    }

  public static void addButtonsHelp(Vector<TextBlock> vec)
    {
    // Names the four buttons, then explains how the add pair differs from the merge pair.
    vec.addElement(new TextBlock("When you are done, there are four buttons at the bottom of the "));
    vec.addElement(new TextBlock("Write a New Rule", 320));
    vec.addElement(new TextBlock(" window. "));
    vec.addElement(new TextBlock("\"Merge at top\", "));
    vec.addElement(new TextBlock("\"Merge at end\", "));
    vec.addElement(new TextBlock("\"Add at top\", "));
    vec.addElement(new TextBlock("and "));
    vec.addElement(new TextBlock("\"Add at end\""));
    vec.addElement(new TextBlock("."));
    vec.addElement(new TextBlock("\n\n"));
    vec.addElement(new TextBlock("The two buttons that add your new rule, cause the rule to be added at "));
    vec.addElement(new TextBlock("the top level of the group of rules you are editing. The two buttons "));
    vec.addElement(new TextBlock("that merge your new rule, cause the rule to be merged with an existing rule "));
    vec.addElement(new TextBlock("whose tests partially or totally match your new rule."));
    vec.addElement(new TextBlock("\n\n"));
    }

  }
