import java.util.Vector;

/*------------------------------------------*
 *                                          *
 *  Build help text describing assessments  *
 *  and the rules they contain.             *
 *                                          *
 *------------------------------------------*/

public class RuleEditorHelp extends HelpPage2 implements BridgeConstants2, BridgeTerms,
                    BridgeBidConstants, DebugMenuConstants
{
    /** Text blocks making up the help page. */
    private static Vector<TextBlock> helpItems;

    /** Tallies gathered about the assessment being described. */
    private static RuleIdentity editor3;

    /** Rule set the assessment belongs to. */
    private static Ruleset editor2;

    /** Assessment being described. */
    private static ExpressionNode currentRule;

    /*------------------------------------------------*
     *                                                *
     *  Describe an assessment that is being edited.  *
     *                                                *
     *------------------------------------------------*/

    private static void describeAssessment()
    {
        // The whole page is built from four static fields, so editor3, editor2 and helpItems must
        // be set before this runs, and the method is not reentrant; currentRule is taken from
        // editor3 rather than passed in.
        currentRule = editor3.macroGroup;
        
        // Tallying must come first because every branch below reads the counts and name lists that
        // tallyRules fills into editor3.
        tallyRules();
        addPageTitle("Editing a set of rules", "Editing an Assessment", helpItems);
        helpItems.addElement(new TextBlock(20480, 0));

        String header = "You are editing the assessment \""
                         + currentRule.getUnsetText() + "\".";
        helpItems.addElement(new TextBlock(header));
        helpItems.addElement(new TextBlock("\n\n"));

        // An assessment with no components gets one of two fixed explanations, chosen by whether
        // the rule set numbers its assessments, and skips all the tally-based text.
        if (currentRule.size() == 0)
        {
            if (editor2.hasNumberedAssessments())
            {
                helpItems.addElement(new TextBlock("This assessment has no rules and is "
                                           + "only being used as a header to separate "
                                           + "the list of assessments into groups."));
                helpItems.addElement(new TextBlock("\n\n"));
            }
            else
            {
                helpItems.addElement(new TextBlock("This assessment has no rules, "
                                                 + "any time it is called it will "
                                                 + "return false."));
                helpItems.addElement(new TextBlock("\n\n"));
            }
        }
        else
        {
            // Counters and macro names are added together, so an assessment testing two counters
            // and one macro-set value reports "three counters".
            int total = editor3.macroNames.size()
                     + editor3.countNames.size();
            if (total > 0)
            {
                String counterText;
                // Singular and plural wording is split out so a count of one reads as "one
                // counter" rather than going through nameOf.
                if (total == 1)
                    counterText = "This assessment tests one counter. ";
                else
                    counterText = "This assessment tests "
                                + TextUtils.nameOf(total)
                                + " counters. ";
                String counterLine = counterText
                                   + "The names of counters are in quotation marks.";
                helpItems.addElement(new TextBlock(counterLine));
                helpItems.addElement(new TextBlock("\n\n"));
            }

            int callCount = editor3.showNames.size();
            if (callCount > 0)
            {
                String callText;
                if (callCount == 1)
                    callText = "This assessment calls one other assessment. ";
                else
                    callText = "This assessment calls "
                             + TextUtils.nameOf(callCount)
                             + " other assessments. ";
                helpItems.addElement(new TextBlock(callText));
                helpItems.addElement(new TextBlock("The names of assessments are highlighted "
                                               + "in italics. Left click on the name of the "
                                               + "assessment to edit it."));
                helpItems.addElement(new TextBlock("\n\n"));
            }

            // countCount is the sum of enabled and disabled breaks from tallyRules, so zero here
            // means neither a true nor a false conclusion exists anywhere in the assessment.
            if (editor3.countCount == 0)
            {
                helpItems.addElement(new TextBlock("This assessment contains no conclusions, "
                                                 + "it will return false by default. "));
                // ruleSum is read here but not set by tallyRules; it is expected to have been
                // filled by currentRule.tallyItems.
                if (editor3.ruleSum > 0)
                {
                    helpItems.addElement(new TextBlock("The purpose of this assessment is to set "
                                                     + "some variable values."));
                    helpItems.addElement(new TextBlock("\n\n"));

                    helpItems.addElement(new TextBlock("This assessment sets the values of:"));
                    helpItems.addElement(new TextBlock("\n"));

                    // This block opens an indented section that the matching 20480 block further
                    // down closes; both sides must stay paired for the layout to return to normal.
                    helpItems.addElement(new TextBlock(40960, 4, 6));
                    
                    // Boolean variables and suit attributes are listed only outside bidding rule
                    // sets; suit variables and counters are listed in both cases.
                    if (!editor2.isBidding())
                    {
                        String booleanHeader = "Boolean Variables: (" + editor3.macroSum + ")";
                        helpItems.addElement(new TextBlock(booleanHeader));
                        helpItems.addElement(new TextBlock("\n"));
                        if (editor3.macroSum > 0)
                        {
                            // The loop reads macroSum entries from rulesetNames, so that list must
                            // hold at least macroSum names or elementAt throws.
                            for (int index=0; index < editor3.macroSum; index++)
                            {
                                String name = editor3.rulesetNames.elementAt(index);
                                helpItems.addElement(new TextBlock("  " + name));
                                helpItems.addElement(new TextBlock("\n"));
                            }
                        }
                        else
                        {
                            helpItems.addElement(new TextBlock("  " + "none set"));
                            helpItems.addElement(new TextBlock("\n"));
                        }

                        String attrHeader = "Suit Attributes: (" + editor3.ruleHits + ")";
                        helpItems.addElement(new TextBlock(attrHeader));
                        helpItems.addElement(new TextBlock("\n"));
                        if (editor3.ruleHits > 0)
                        {
                            // This loop stops one short of ruleHits, so with ruleHits of 3 only
                            // the first two attribute names are listed although the header shows
                            // 3.
                            for (int index=0; index < editor3.ruleHits-1; index++)
                            {
                                String attrName = editor3.valueNames.elementAt(index);
                                helpItems.addElement(new TextBlock("  " + attrName));
                                helpItems.addElement(new TextBlock("\n"));
                            }
                        }
                        else
                        {
                            helpItems.addElement(new TextBlock("  " + "none set"));
                            helpItems.addElement(new TextBlock("\n"));
                        }
                    }

                    String variableHeader = "Suit Variables: (" + editor3.macroHits + ")";
                    helpItems.addElement(new TextBlock(variableHeader));
                    helpItems.addElement(new TextBlock("\n"));
                    if (editor3.macroHits > 0)
                    {
                        // macroHits entries are read from messages, which must be at least that
                        // long.
                        for (int index=0; index < editor3.macroHits; index++)
                        {
                            String variableName = editor3.messages.elementAt(index);
                            helpItems.addElement(new TextBlock("  " + variableName));
                            helpItems.addElement(new TextBlock("\n"));
                        }
                    }
                    else
                    {
                        helpItems.addElement(new TextBlock("  " + "none set"));
                        helpItems.addElement(new TextBlock("\n"));
                    }

                    String counterHeader = "Counters: (" + editor3.countSum + ")";
                    helpItems.addElement(new TextBlock(counterHeader));
                    helpItems.addElement(new TextBlock("\n"));
                    if (editor3.countSum > 0)
                    {
                        // countSum entries are read from variableNames; the same list feeds the
                        // sentence forms in the counters-only branch below.
                        for (int index=0; index < editor3.countSum; index++)
                        {
                            String counterName = editor3.variableNames.elementAt(index);
                            helpItems.addElement(new TextBlock("  " + counterName));
                            helpItems.addElement(new TextBlock("\n"));
                        }
                    }
                    else
                    {
                        helpItems.addElement(new TextBlock("  " + "none set"));
                        helpItems.addElement(new TextBlock("\n"));
                    }

                    helpItems.addElement(new TextBlock(20480, 0));
                }
                else if (editor3.countSum > 0)
                {
                    helpItems.addElement(new TextBlock("The purpose of this assessment is to set "
                                                     + "some counters."));
                    helpItems.addElement(new TextBlock("\n"));

                    // Indented section opened here is closed by the 20480 block at the end of this
                    // branch.
                    helpItems.addElement(new TextBlock(40960, 4, 6));
                    // One and two counters get hand-built sentences; three or more are joined with
                    // commas and a final "and".
                    if (editor3.countSum == 1)
                    {
                        String sentence = "This assessment sets the value of: "
                                         + (String)editor3.variableNames.elementAt(0) + ".";
                        helpItems.addElement(new TextBlock(sentence));
                        helpItems.addElement(new TextBlock("\n"));
                    }
                    else if (editor3.countSum == 2)
                    {
                        String sentence = "This assessment sets the values of: "
                                        + (String)editor3.variableNames.elementAt(0)
                                        + " and "
                                        + (String)editor3.variableNames.elementAt(1) + ".";
                        helpItems.addElement(new TextBlock(sentence));
                        helpItems.addElement(new TextBlock("\n"));
                    }
                    else
                    {
                        String sentence = "This assessment sets the values of:";
                        // The bare opening phrase is added on its own and then again inside the
                        // finished sentence below, because the loop keeps appending to the same
                        // string.
                        helpItems.addElement(new TextBlock(sentence));
                        // Every name except the last is followed by a comma, so names a, b, c give
                        // " a, b, and c."
                        for (int index=0; index < editor3.countSum-1; index++)
                            sentence += " "
                                      + (String)editor3.variableNames.elementAt(index)
                                      + ",";
                        sentence += " and "
                                  + (String)editor3.variableNames.elementAt(editor3.countSum-1)
                                  + ".";
                        helpItems.addElement(new TextBlock(sentence));
                        helpItems.addElement(new TextBlock("\n"));
                    }

                    helpItems.addElement(new TextBlock(20480, 0));
                }
            }
            else
            {
                String lead;
                // ruleCount counts enabled breaks, the true conclusions, and macroCount counts
                // disabled breaks, the false ones; both are set in tallyRules.
                if (editor3.ruleCount == 0)
                    lead = "There are no true conclusions ";
                else if (editor3.ruleCount == 1)
                    lead = "There is one true conclusion ";
                else
                    lead = "There are "
                         + TextUtils.nameOf(editor3.ruleCount)
                         + " true conclusions ";

                String tail;
                if (editor3.macroCount == 0)
                    tail = lead + "and no false conclusions.";
                else if (editor3.macroCount == 1)
                    tail = lead + "and one false conclusion.";
                else
                    tail = lead + "and " + TextUtils.nameOf(editor3.macroCount)
                         + " false conclusions.";
                helpItems.addElement(new TextBlock(tail));
                helpItems.addElement(new TextBlock("\n"));
            }
        }
        
        helpItems.addElement(new TextBlock("\n"));
        // Rule descriptions come after the summary and before the page-break block, so they appear
        // below the overview.
        describeRules();
        helpItems.addElement(new TextBlock(81920, 0));

        // The two trailing blocks carry an id and a width along with their text, apparently acting
        // as links to the left and right panel pages.
        helpItems.addElement(new TextBlock(4014,
                                           "Show information about the left panel", 80));
        helpItems.addElement(new TextBlock("\n"));
        helpItems.addElement(new TextBlock(4013,
                                           "Show information about the right panel", 80));
        helpItems.addElement(new TextBlock("\n"));
    }

    /*-------------------------------------------------*
     *                                                 *
     *  Tally up descriptive elements for assessment.  *
     *                                                 *
     *-------------------------------------------------*/

    private static void tallyRules()
    {
        // Conclusion counts are assigned rather than added, but every other counter below is
        // incremented with ++; editor3 must arrive with those counters at zero or the totals
        // accumulate across calls.
        editor3.ruleCount = currentRule.countEnabledBreaks();
        editor3.macroCount = currentRule.countDisabledBreaks();
        editor3.countCount = editor3.ruleCount + editor3.macroCount;

        // active records whether the rule set holds an item with this assessment's name.
        editor3.active = editor2.hasItemNamed(currentRule.getName(), false);

        currentRule.tallyItems(editor3);

        for (int i=0; i<currentRule.size(); i++)
        {
            ComponentBase component = currentRule.elementAt(i);
            if (component instanceof IfRule)
            {
                IfRule ifRule = (IfRule)component;
                // The 1 passed here collects the variables of every IfRule into editor3;
                // describeTestChain later clears the lists and collects again with -1.
                ifRule.collectVariables(editor3, 1);
                // The tests run in a fixed order so each IfRule is counted in at most one bucket,
                // with real content taking priority over a single-break chain and then an empty
                // call.
                if (ifRule.hasRealContent())
                    editor3.countHits++;
                else if (ifRule.isSingleBreakChain())
                    editor3.ruleMisses++;
                else if (ifRule.isValid3() && ifRule.isEmptyRule())
                    editor3.macroMisses++;
            }
            else if (component instanceof SetOperation)
                editor3.countMisses++;
            else if (component instanceof BooleanConclusion)
                editor3.passCount++;
        }
    }

    /*--------------------------------*
     *                                *
     *  Describe the rules in detail. *
     *                                *
     *--------------------------------*/

    private static void describeRules()
    {
        for (int i=0; i<currentRule.size(); i++)
        {
            String label;
            // A single-rule assessment says "The only rule" instead of numbering it, so "first"
            // never appears alone.
            if (currentRule.size() == 1)
                label = "The only rule ";
            else
                label = "The " + TextUtils.labelOf(i+1) + " rule ";

            ComponentBase component = currentRule.elementAt(i);
            if (component instanceof IfRule ifRule)
            {
                // Empty call rules are checked before chains and paragraphs, so a rule matching
                // several tests is described only as a simple call; an IfRule matching none of the
                // three produces no text.
                if (ifRule.isValid3() && ifRule.isEmptyRule())
                    describeSimpleCall(ifRule, label);

                else if (ifRule.isSingleBreakChain())
                    describeTestChain(ifRule, label);
                else if (ifRule.hasRealContent())
                    describeParagraph(ifRule, label);
            }
            else if (component instanceof BooleanConclusion)
                describeConclusion((BooleanConclusion)component, label);
            else if (component instanceof SetOperation)
            {
                // SetAction is tested before its SetOperation supertype; reversing the order would
                // send counter sets to the quality description.
                if (component instanceof SetAction)
                    describeCounterSet((SetAction)component, label);
                else
                    describeQualitySet((SetOperation)component, label);
            }
            else if (component instanceof Comment)
                ;  // comments are not described
        }
    }

    /*-----------------------------------------------*
     *                                               *
     *  Describe the rules in a selector.            *
     *                                               *
     *-----------------------------------------------*/

    private static void describeSelector2()
    {
        boolean describe = false;
        // expected counts the components left after removing empty calls and set operations, and
        // each test below compares a tally against it.
        int expected = currentRule.size() - editor3.macroMisses - editor3.countMisses;

        // The selector is described only when the remaining rules are all chains, all paragraphs
        // with fewer than seven of them, or chains or paragraphs mixed only with conclusions.
        if (editor3.ruleMisses == expected)
            describe = true;
        else if ((editor3.countHits == expected ||
                  (editor3.countHits + editor3.passCount == expected)) && editor3.countHits < 7)
            describe = true;
        else if (editor3.ruleMisses + editor3.passCount == expected)
            describe = true;

        if (describe)
        {
            String heading;
            if (currentRule.size() == 0)
                heading = "The selector does not have any rules.";
            else if (currentRule.size() == 1)
                heading = "The selector only has one rule.";
            else
                heading = "The selector has "
                        + TextUtils.nameOf(currentRule.size())
                        + " rules.";

            helpItems.addElement(new TextBlock(heading));
            helpItems.addElement(new TextBlock("\n\n"));

            // This loop repeats the dispatch in describeRules but omits the comment case, which
            // produces no output there either.
            for (int index=0; index<currentRule.size(); index++)
            {
                String lead;
                if (currentRule.size() == 1)
                    lead = "The only rule ";
                else
                    lead = "The " + TextUtils.labelOf(index+1) + " rule ";

                ComponentBase component = currentRule.elementAt(index);
                if (component instanceof IfRule ifRule)
                {
                    if (ifRule.isValid3() && ifRule.isEmptyRule())
                        describeSimpleCall(ifRule, lead);

                    else if (ifRule.isSingleBreakChain())
                        describeTestChain(ifRule, lead);
                    else if (ifRule.hasRealContent())
                        describeParagraph(ifRule, lead);
                }
                else if (component instanceof BooleanConclusion)
                    describeConclusion((BooleanConclusion)component, lead);
                else if (component instanceof SetOperation)
                {
                    if (component instanceof SetAction)
                        describeCounterSet((SetAction)component, lead);
                    else
                        describeQualitySet((SetOperation)component, lead);
                }
            }
        }
    }

    /*------------------------------------------------*
     *                                                *
     *  Describe where assessments are being used.    *
     *                                                *
     *------------------------------------------------*/

    private static void describeUsage()
    {
        // All three lookups search by the assessment's own name to find what calls it.
        Vector groups = editor2.findGroups(currentRule.getName(), false);
        Vector selectors = editor2.findSelectorsMatching(currentRule.getName(), false);
        Vector assessments = editor2.findAssessmentsMatching(currentRule.getName(), false);

        String groupText;
        if (groups.size() == 0)
            groupText = "";
        else if (groups.size() == 1)
            groupText = "one main group";
        else
            groupText = TextUtils.nameOf(groups.size()) + " main groups";

        String selectorText;
        if (selectors.size() == 0)
            selectorText = "";
        else if (selectors.size() == 1)
            selectorText = "one selector";
        else
            selectorText = TextUtils.nameOf(selectors.size()) + " selectors";

        String assessmentText;
        if (assessments.size() == 0)
            assessmentText = "";
        else if (assessments.size() == 1)
            assessmentText = "one assessment";
        else
            assessmentText = TextUtils.nameOf(assessments.size()) + " assessments";

        // kinds counts how many of the three caller types are non-empty, so the sentence joins
        // only the phrases that have text and never shows an empty one.
        int kinds = 0;
        if (groups.size() > 0)
            kinds++;
        if (selectors.size() > 0)
            kinds++;
        if (assessments.size() > 0)
            kinds++;

        String usage;
        if (kinds == 0)
            usage = "This assessment is not used. ";
        else
        {
            String sentence;

            if (kinds == 1)
            {
                if (groups.size() > 0)
                    sentence = "This assessment is called from " + groupText;
                else if (selectors.size() > 0)
                    sentence = "This assessment is called from " + selectorText;
                else if (assessments.size() > 0)
                    sentence = "This assessment is called from " + assessmentText;
                else
                    sentence = "This assessment is called from ?";
            }
            else if (kinds == 2)
            {
                if (groups.size() > 0)
                {
                    String joined = "This assessment is called from " + groupText
                                  + " and ";
                    if (selectors.size() > 0)
                        sentence = joined + selectorText;
                    else
                        sentence = joined + assessmentText;
                }
                else
                    sentence = "This assessment is called from " + selectorText
                             + " and " + assessmentText;
            }
            else
                sentence = "This assessment is called from " + groupText
                         + ", " + selectorText
                         + " and "
                         + assessmentText;
            usage = sentence + ".";
        }
        helpItems.addElement(new TextBlock(usage));
        helpItems.addElement(new TextBlock("\n\n"));
    }

    /*---------------------------------------*
     *                                       *
     *  Describe a simple assessment call.   *
     *                                       *
     *---------------------------------------*/

    private static void describeSimpleCall(IfRule ifRule, String lead)
    {
        String sentence = lead + "is a simple call to another assessment, ";
        helpItems.addElement(new TextBlock(sentence));

        String quoted = "\"" + ifRule.getDescription() + "\"";
        // The quoted name is added as its own block with a second argument, so it can be styled
        // apart from the text around it.
        helpItems.addElement(new TextBlock(quoted, 160));

        helpItems.addElement(new TextBlock(". "
                                         + "This is done to set some variable or variables "
                                         + "that will be used later."));
        helpItems.addElement(new TextBlock("\n\n"));
    }

    /*-------------------------------------------*
     *                                           *
     *  Describe a chain of tests.               *
     *                                           *
     *-------------------------------------------*/

    private static void describeTestChain(IfRule ifRule, String lead)
    {
        IfRule current = ifRule;
        int depth = 1;
        BooleanConclusion conclusion = null;
        String sentence;

        // The name lists are cleared and rebuilt for this chain only, so the notes below refer
        // only to variables this chain tests.
        editor3.clearLists();
        ifRule.collectVariables(editor3, -1);

        while (true)
        {
            // The first pass only measures depth; it follows element 0 of each IfRule and records
            // a conclusion if the chain ends in one.
            if (current.elementAt(0) instanceof IfRule)
            {
                depth++;
                current = (IfRule)current.elementAt(0);
            }
            else 
            {
                if (current.elementAt(0) instanceof BooleanConclusion)
                    conclusion = (BooleanConclusion)current.elementAt(0);
                break;
            }
        }

        String testWord;
        if (depth == 1)
            testWord = TextUtils.nameOf(depth) + " test ";
        else
            testWord = TextUtils.nameOf(depth) + " tests ";

        // conclusion stays null if the chain ends in something other than a BooleanConclusion, and
        // formatValue would then be called on null.
        sentence = lead + "performs " + testWord
                  + "and reaches a " + conclusion.formatValue() + " conclusion.";

        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n"));
        helpItems.addElement(new TextBlock(40960, 2, 5));

        String key, message;
        IfRule walker = ifRule;
        int step = 1;

        while (true)
        {
            sentence = step + ". If ";
            helpItems.addElement(new TextBlock(sentence));
            ActionDescriber.describeStep(editor2,
                                         walker, helpItems,
                                         0, 0,
                                         true, editor2.isBidding());
            helpItems.addElement(new TextBlock("\n"));
            key = walker.getHint();

            // Each step's hint is checked against the collected lists so a note about where a
            // variable comes from is shown once per name.
            if (editor3.macroNames.contains(key)
             || editor3.countNames.contains(key)
             || editor3.showNames.contains(key)
             || editor3.editorNames.contains(key))
            {
                helpItems.addElement(new TextBlock(40960, 8, 10));

                if (editor3.macroNames.contains(key))
                {
                    // The note prints the first name in the list rather than key, so the two must
                    // match; removing key afterwards is what moves the next name to the front.
                    message = "\""
                            + (String)editor3.macroNames.elementAt(0)
                            + "\" is set by assessment. "
                            + "It must have been set by a previous rule. "
                            + "If it has not been set, it will default to 0.";
                    helpItems.addElement(new TextBlock(message));
                    helpItems.addElement(new TextBlock("\n"));

                    editor3.macroNames.removeElement(key);
                }
                else if (editor3.countNames.contains(key))
                {
                    message = "\""
                            + (String)editor3.countNames.elementAt(0)
                            + "\" is set by rules.";
                    helpItems.addElement(new TextBlock(message));
                    helpItems.addElement(new TextBlock("\n"));

                    editor3.countNames.removeElement(key);
                }
                else if (editor3.showNames.contains(key))
                    editor3.showNames.removeElement(key);
                else if (editor3.editorNames.contains(key))
                {
                    message = ((String)editor3.editorNames.elementAt(0))
                            + " is a reference to a "
                            + "variable that has been set by a previous rule. "
                            + "If it has not been set, it will default to undecided.";
                    helpItems.addElement(new TextBlock(message));
                    helpItems.addElement(new TextBlock("\n"));

                    editor3.editorNames.removeElement(key);
                }

                helpItems.addElement(new TextBlock(40960, 2, 5));
            }

            // The second walk follows the same element-0 path as the depth count, so the number of
            // steps printed equals depth.
            if (!(walker.elementAt(0) instanceof IfRule))
                break;

            walker = (IfRule)walker.elementAt(0);
            step++;
        }

        helpItems.addElement(new TextBlock(20480, 0));
        helpItems.addElement(new TextBlock("\n"));
    }

    /*-------------------------------------------*
     *                                           *
     *  Describe a paragraph.                    *
     *                                           *
     *-------------------------------------------*/

    private static void describeParagraph(IfRule ifRule, String prefix)
    {
        String lead = prefix + "is a complex paragraph ";
        String sentence;

        // The sentence picks the narrowest description that fits, checking simple children before
        // the kinds of items set.
        if (ifRule.allChildrenSimple())
        {
            if (ifRule.allBreaksEnabled())
                sentence = lead + "that only reaches true conclusions.";
            else if (ifRule.allBreaksDisabled())
                sentence = lead + "that only reaches false conclusions.";
            else
                sentence = lead + "that only reaches conclusions.";
        }
        else if (ifRule.onlyNamedItemsOrGroups())
            sentence = lead + "that just sets qualities.";
        else if (ifRule.onlySpecialItemsOrGroups())
            sentence = lead + "that just sets counters.";
        else if (ifRule.hasGroupWithSiblings())
            sentence = lead + "that just sets qualities and counters.";
        else
            sentence = lead.trim() + ".";
            
            
        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }

    /*-------------------------------------------*
     *                                           *
     *  Describe a conclusion line.              *
     *                                           *
     *-------------------------------------------*/

    private static void describeConclusion(BooleanConclusion conclusion, String prefix)
    {
        String sentence = prefix + "is a " + conclusion.formatValue() + " conclusion.";
        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }

    /*-------------------------------------------*
     *                                           *
     *  Describe a counter set operation.        *
     *                                           *
     *-------------------------------------------*/

    private static void describeCounterSet(SetAction action, String prefix)
    {
        String sentence;

        // A NamedTerm value is shown as another counter's name; any other value is shown as a
        // literal.
        if (action.getValueTerm() instanceof NamedTerm)
            sentence = prefix + "sets the value of the counter \""
                     + action.getName()
                     + "\" to the value of the counter \""
                     + action.getValueString2() + "\".";
        else
            sentence = prefix + "sets the value of the counter \""
                     + action.getName()
                     + "\" to \""
                     + action.getValueString2() + "\".";

        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }

    /*-------------------------------------------*
     *                                           *
     *  Describe a quality set operation.        *
     *                                           *
     *-------------------------------------------*/

    private static void describeQualitySet(SetOperation operation, String prefix)
    {
        String sentence = prefix + "sets the value of the quality " + operation.getName() + ".";
        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }

    /*-------------------------------------------*
     *                                           *
     *  Describe a comment.                      *
     *                                           *
     *-------------------------------------------*/

    private static void describeComment(SetOperation operation, String prefix)
    {
        // No branch in describeRules or describeSelector2 calls this method.
        String sentence = prefix + "is a comment.";
        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }
}
