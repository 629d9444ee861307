import java.util.Vector;

/**
 * Builds the help text for the rule editor and prints debugging
 * listings of the open ruleset editors.
 */
public class RuleEditorHelp
extends HelpPage2
implements BridgeConstants2, BridgeTerms, BridgeBidConstants, DebugMenuConstants
{
    private static Vector<TextBlock> helpItems; 
    
    public static RuleEditorFrame editor;
    public static Vector<IfRule> pendingItems; 
    public static Vector<ComponentBase> actions;
    public static int categoryCount;
    public static int maxLabelLength;
    
    
    /**
     * Appends the "Writing a New Rule" page to helpItems, describing the rule held by editor.
     * editor and helpItems must be set before the call. As a side effect it sets pendingItems,
     * actions, categoryCount and maxLabelLength, which buildCategoryHelp later reads.
     */
    private static void fillNewRuleHelp()
    {
        String reason;
        
        addHeading("Editing a set of rules", "Writing a New Rule", helpItems);

        // change the text format
        
        helpItems.addElement(new TextBlock(20480, 0));
            
        // get information to use in helping user
    
        pendingItems = editor.getPendingTests();
        actions = editor.getActions();
        Ruleset ruleset = editor.getRuleset();
        ExpressionNode pendingGroup = editor.getPendingGroup();
        
        // check for null
        
        if ((ruleset == null) || (pendingGroup == null) || (actions.size() == 0))
        {
            helpItems.addElement(new TextBlock(
                "The game has encountered an internal error. " +
                "Please report this to the game's developer."));
            helpItems.addElement(new TextBlock("\n\n"));
            return;
        }
        
        // Only the first action is described; any further actions in the list are not mentioned in
        // the help.
        ComponentBase action = actions.elementAt(0);
        
        
        // description of place rule is being added
        
        if (pendingGroup instanceof RuleGroup)
        {
            reason = 
                "You are adding a new rule to the main group whose " +
                    "name, \"" +
                    pendingGroup.getDescription4() +
                    "\", is at the top of the page. ";       
            helpItems.addElement(new TextBlock(reason));
        }
        else
        {
            reason = 
                "You are adding a new rule to the assessment whose " +
                    "name, \"" +
                    pendingGroup.getName() +
                    "\", is at the top of the page. ";      
            helpItems.addElement(new TextBlock(reason));       
        }
        
        reason = "The rule being added is below the name, in the second line " +
            "down from the top of the box.";
        helpItems.addElement(new TextBlock(reason));
        helpItems.addElement(new TextBlock("\n\n"));
        
        // description of the rule being added 
        
        if (action instanceof AlertableBid)
        {
            reason = "You are making a bid of " +
                ((AlertableBid) action).getBidText();
            helpItems.addElement(new TextBlock(reason));    
            
            if (((AlertableBid) action).isSelected2())
            {
                reason = ". You can click on the bid to change it.";
            }
            else
            {
                reason = ". You can click on any underlined word " +
                "in the bid to change it.";
            }
                
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
        }
        else if (action instanceof PlayRule)
        {
            reason = "You playing the card " + 
                ((PlayRule) action).describeCard()  + 
                ". You can click on the play to change it.";
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
        }
        else if (action instanceof SetOperation)
        {
            reason = "You are setting " + 
                ((SetOperation) action).toString()  + 
                ". You can click on anything underlined " + 
                "to change what is being set.";
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
        }
        else
        {
            if (((BooleanConclusion) action).getValue())
            {
                reason = "You are adding a positive conclusion to the " +
                    "assessment. Click on the name to change " +
                    "it to a negative conclusion.";
                helpItems.addElement(new TextBlock(reason));
            }
            else
            {
                reason = "You are adding a negative conclusion to the " +
                    "assessment. Click on the name to change " +
                    "it to a positive conclusion.";
                helpItems.addElement(new TextBlock(reason));
            }
            
            helpItems.addElement(new TextBlock("\n\n"));
        }
        
        if (pendingItems.size() == 0)
        {
            // there are no new tests being made
            
            reason =
                    "There are no tests being made. To add some " +
                        "tests, click on an underlined word in the section " +
                        "below the description of the rule, following the " +
                        "line:";
            helpItems.addElement(new TextBlock(reason));
                        
            helpItems.addElement(new TextBlock("\n\n"));
    
            // change the text format
            
            helpItems.addElement(new TextBlock(20480, 4));
            
            if (action instanceof AlertableBid)
            {
                reason = "These qualities may be used in deciding the bid.";
            }
            else if (action instanceof PlayRule)
            {
                reason = "These qualities may be used in deciding the play.";
            }
            else if (action instanceof SetOperation)
            {
                reason = "These qualities may be used in setting some quality.";
            }
            else
            {
                // assessment
                
                reason = "These qualities may be used in making the conclusion.";           
            }
            
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
            
            // restore the text format
            
            helpItems.addElement(new TextBlock(20480, 0));
        }
        else if (pendingItems.size() == 1)
        {
            reason = "There is one test being made. " +
                "You can modify the test by clicking on " +
                "underlined values of the test.";
            helpItems.addElement(new TextBlock(reason));    
            helpItems.addElement(new TextBlock("\n\n"));
        }
        else
        {
            // nameOf is given the count, which is at least two in this branch, since zero and one
            // are handled above with their own wording.
            reason = "There are " +
                TextUtils.nameOf(pendingItems.size()) +
                " tests being made. " +
                "You can modify any of the tests by clicking on " +
                "underlined values of the test. " +
                "You can also move tests up and down and delete them.";
            helpItems.addElement(new TextBlock(reason));    
            helpItems.addElement(new TextBlock("\n\n"));
        }
        
        // general test information
        
        reason =
                "The tests are divided into two basic groups: " +
                    "tests of information provided by the game " +
                    "and tests performed by calling an assessment.";
        helpItems.addElement(new TextBlock(reason));    
    	helpItems.addElement(new TextBlock("\n\n"));
    	
    	// count the test categories shown in the editor and
    	// find the length of the longest category label
    	
    	categoryCount = 0;
    	// The tally below drives both the category count in the help sentence and the column width
    	// that buildCategoryHelp pads each label to, so the case list here must match the cases
    	// handled there; a subject counted here but not listed there is reported in the count yet
    	// shown with no example.
    	maxLabelLength = 0;
    	
    	for (int i=0; i<editor.descriptionParts.size(); i++)
        {
            TextBlock descriptionPart = 
                (TextBlock) editor.descriptionParts.elementAt(i);
    	    
    	    switch (descriptionPart.subject)
    	    {
                case 69:
                case 72:
                case 73:
                case 74:
                case 75:
                case 78:
                case 79:
                case 80:
                case 82:
                case 84:
                case 86:
                case 87:
                case 88:
                case 89:
                    categoryCount++;
                    if (descriptionPart.text.length() > maxLabelLength)
                    {
                        maxLabelLength = descriptionPart.text.length();
                    }
                    
                    break;
                default:
                    break;
        	}     
        }
    
        reason = 
            "The information provided by the game is found on the " +
                "two lines beginning with the phrase " +
                "\"Information about\". " +
                "The tests are divided into " +
                TextUtils.nameOf(categoryCount) +
                " categories. " +
                "The name of each category is underlined. " +
                "Click on the name to pop up a list of items that can " +
                "be tested. " +
                "Here are the ";
        helpItems.addElement(new TextBlock(reason));
        
        // This block carries "categories" with the codes 4015 and 80, the same codes as the
        // constructor used for the rest of the paragraph's link text; buildCategoryHelp produces
        // the list of categories and examples it refers to.
        helpItems.addElement(new TextBlock(4015, "categories", 80));
        helpItems.addElement(new TextBlock(", with examples of the items that may be tested."));
        helpItems.addElement(new TextBlock("\n\n"));
        
        reason =
            "The assessments follow the two lines " +
                "of information provided by the game. ";
        helpItems.addElement(new TextBlock(reason));
    
        // Three wordings are possible: by-aspect headers, a single flat list with a hint about the
        // aspect button, or a plain flat list when the ruleset has no headers at all.
        if (editor.hasAssessments)
        {
            if (BridgeGameMain.iniSettings.showAssessmentsByAspect)
            {
                reason =
                        "In this ruleset, the assessments have numbered headers " +
                            "to separate them into functional divisions. Here, the " +
                            "assessments are represented by the names of the " +
                            "numbered headers from the ruleset. Click on a header " +
                            "name to pop up the list of assessments in that " +
                            "section of the rules.";
                helpItems.addElement(new TextBlock(reason));
                helpItems.addElement(new TextBlock("\n\n"));
                
                reason =
                        "Note that the header name does not appear in the list. " +
                            "It is assumed that a header does not contain " +
                            "any rules. If you have a reason to use numbered groups as " +
                            "both headers and functioning assessments, click the " +
                            "\"Show Assessments Together\" button. This will put " +
                            "all of the assessments in one popup. The list is much " +
                            "longer, but, all assessments will be in it.";
                helpItems.addElement(new TextBlock(reason));
                helpItems.addElement(new TextBlock("\n\n"));
            }
            else
            {
                reason =
                        "Click on the word \"assessment\" in the third line. " +
                            "The list which pops up will contain all of the " +
                            "assessments for selection.";
                helpItems.addElement(new TextBlock(reason));
                helpItems.addElement(new TextBlock("\n\n"));
                
                
                reason =
                        "This list may be somewhat long. It may be easier if the " +
                            "assessments were arranged by the names of the " +
                            "numbered header assessments in the ruleset. " +
                            "To show the assessments under the names of the numbered " +
                            "headers in the ruleset, click the " +
                            "\"Show Assessments by Aspect\" button.";
                helpItems.addElement(new TextBlock(reason));
                helpItems.addElement(new TextBlock("\n\n"));
            }
        }
        else
        {
            reason =
                "The assessments are all found by clicking the underlined word " +
                    "\"assessment\".";
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
            
            reason =
                    "This ruleset does not divide the assessments into sections " +
                        "with numbered headers.";
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
        }
        
        // description of the buttons       
        
        String groupKind;
        
        // The same wording choice as the opening paragraph, so the button descriptions name the
        // kind of group the rule will join.
        if (pendingGroup instanceof RuleGroup)
        {
            groupKind = "main group";
        }
        else
        {
            groupKind = "assessment";
        }
        
        // The button numbering here describes the editor's button row by position, so reordering
        // those buttons makes this text wrong.
        reason =  "At the bottom of the window is a row of buttons. " +
            "The first four buttons control how the new rule " +
            "will be added to the " + groupKind + ". " +
            "The fifth button controls how the assessments are " +
            "presented in the window. " +
            "The sixth button controls how the value of a test " + 
            "is set when a new test is added to the rule. " +
            "The seventh button quits the window " +
            "without adding the new rule.";
        
        helpItems.addElement(new TextBlock(reason));
        helpItems.addElement(new TextBlock("\n\n"));
        
    	reason =
            "The first two buttons cause the new rule to be added " +
                "to the " +
                groupKind + " by merging the new rule with an existing " +
                "rule. A new rule can merge with an existing rule when " + 
                "the two share some number of exactly equal tests.";
        helpItems.addElement(new TextBlock(reason));
    	helpItems.addElement(new TextBlock("\n\n"));
    
    	reason =
            "Often, a new rule may be merged with an existing " +
                "rule in more than one place. In that case, you will " +
                "be given an opportunity to move the new " +
                             "rule between its possible locations. " +
                "You will also have the possibility of " +
                "switching the new rule to be added at " +
                             "the top level.";
        helpItems.addElement(new TextBlock(reason));
    	helpItems.addElement(new TextBlock("\n\n"));
    	
        reason =  "The second two buttons cause the new rule to be added " +
                          "to the " + groupKind + " at the top level. You will be " +
                          "able to move the new rule up and down in the " +
                          groupKind + ". You will also be able to merge " +
                          "the rule with other rules if that is " +
            "possible.";
        helpItems.addElement(new TextBlock(reason));     
        helpItems.addElement(new TextBlock("\n\n"));
        
        return;           
    }

    public static Vector<TextBlock> buildCategoryHelp()
    {
        Vector<TextBlock> sample = new Vector<TextBlock>();
        
        sample.addElement(new TextBlock(81920, 0));
        
        sample.addElement(new TextBlock("These are the tests on the information " +
            "provided by the game"));
        sample.addElement(new TextBlock("\n"));
        
        // The count is the one tallied in fillNewRuleHelp, so it agrees with the number of example
        // entries produced by the loop below.
        String c = "The tests are divided into " +
            TextUtils.nameOf(categoryCount) +
            " categories";
        sample.addElement(new TextBlock(c));
        sample.addElement(new TextBlock("\n"));
        
        c = "There are examples of information for each category";
        sample.addElement(new TextBlock(c));
        sample.addElement(new TextBlock("\n"));
        sample.addElement(new TextBlock("\n"));
            
        for (int j=0; j<editor.descriptionParts.size(); j++)
        {
            TextBlock descriptionPart = 
                (TextBlock) editor.descriptionParts.elementAt(j);
            
            String s = "";
            
            switch (descriptionPart.subject)
            {
                case 69:
                    // Each label is padded to maxLabelLength so the dashes line up, and the second
                    // line is padded from a single space to the same width so its example sits
                    // under the first one's. For example, with a longest label of 13 characters,
                    // "suit" gets nine trailing spaces.
                    s = TextUtils.padRight("counter", maxLabelLength) + " - high card count                            \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   rule of 20                                 ";
                    break;
                    
                case 72:
                    s = TextUtils.padRight("someone", maxLabelLength) + " - order of seat                              \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   who is vulnerable                          ";
                    break;
                    
                case 73:
                    s = TextUtils.padRight("someone", maxLabelLength) + " - playing order                              \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   who is left out                            ";
                    break;
                    
                case 74:
                    s = TextUtils.padRight("suit", maxLabelLength) + " - a previously bid suit                      \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   the length someone implied in a suit       ";
                    break;
                    
                case 75:
                    s = TextUtils.padRight("suit", maxLabelLength) + " - number of tricks someone can take in a suit\n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   number of entries someone has in a suit    ";
                    break;
                    
                case 78:
                    s = TextUtils.padRight("configuration", maxLabelLength) + " - which conventions are in use.              \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   which selections are in use                ";
                    break;
                    
                case 79:
                    s = TextUtils.padRight("contract", maxLabelLength) + " - level of contract                          \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   trump suit                                 ";
                    break;
                    
                case 80:
                    s = TextUtils.padRight("action", maxLabelLength) + " - who opened the bidding                     \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   who overcalled                             ";
                    break;
                    
                case 82:
                    s = TextUtils.padRight("action", maxLabelLength) + " - who has shown void in a suit               \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   who has played high-low in a suit          ";
                    break;
                    
                case 84:
                    s = TextUtils.padRight("bid", maxLabelLength) + " - a previous bid                             \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   the level of a previous bid                ";
                    break;
                    
                // Subjects 84 and 86 produce identical example text.
                case 86:
                    s = TextUtils.padRight("bid", maxLabelLength) + " - a previous bid                             \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   the level of a previous bid                ";
                    break;
                    
                case 87:
                    s = TextUtils.padRight("card", maxLabelLength) + " - a named card                               \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   a card variable                            ";
                    break;
                    
                case 88:
                    s = TextUtils.padRight("card", maxLabelLength) + " - a card on a trick                          \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   a card that can be finessed                ";
                    break;
                    
                case 89:
                    s = TextUtils.padRight("trick", maxLabelLength) + " - trick on which a suit was led              \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   number of times a suit was led             ";
                    break;
            }
            
            // This compares references, not contents; it works only because s starts as the ""
            // literal and every case assigns a fresh concatenated string, so an unmatched subject
            // leaves the literal in place and adds nothing.
            if (s != "")
            {
                sample.addElement(new TextBlock(s));
                sample.addElement(new TextBlock("\n\n"));
            }
        }
            
        return sample;     
    }

    /**
     * list all of the ruleset editors in the help items.
     */
    
    private static void listRulesetEditors()
    {
        helpItems.addElement(new TextBlock(20480, 0));
        helpItems.addElement(new TextBlock("\n\n"));
        helpItems.addElement(new TextBlock("Showing the ruleset editors"));
        helpItems.addElement(new TextBlock("\n"));
        
        EditSessionFrame rulesetFrame;
        EditSessionFrame rootFrame;
        String message;
        
        // Every entry in playedCards is cast to EditSessionFrame; any other kind of object there
        // makes this throw a ClassCastException.
        for (int i=0; i<BridgeGameMain.playedCards.size(); i++)
        {
            rulesetFrame = (EditSessionFrame) BridgeGameMain.playedCards.elementAt(i);
            
            message = "  ruleset " + i + 
                " isShowing = " + rulesetFrame.isShowing() +
                " isActive = " + rulesetFrame.isActive();
            helpItems.addElement(new TextBlock(message));
            helpItems.addElement(new TextBlock("\n"));
            
            for (int j=0; j<rulesetFrame.childFrameCount(); j++)
            {
                rootFrame = (EditSessionFrame) rulesetFrame.getChildFrame(j);
                
                message = "    child " + j + " = " + 
                                    rootFrame.getClass().getName() +
                                    " isShowing = " + rootFrame.isShowing() + 
                                    " isActive = " + rootFrame.isActive();
                helpItems.addElement(new TextBlock(message));
                helpItems.addElement(new TextBlock("\n"));
                
                // list the subsidiary items at levels 2 and below
                
                listChildEditors(rootFrame, 6);
            }
        }
    }
    
    /**
     * Walks the frame tree depth first, writing one line per child with indentDepth leading spaces
     * and two more for each level down. The recursion ends only at frames with no children, so a
     * frame tree with a cycle would never finish.
     */
    private static void listChildEditors(EditSessionFrame p, int indentDepth)
    {
        EditSessionFrame childFrame;
        String message;
        
        for (int j=0; j<p.childFrameCount(); j++)
        {
            childFrame = (EditSessionFrame) p.getChildFrame(j);
            
            message = 
                TextUtils.repeat(" ", indentDepth) +  
                "child " + j +
                " = " + 
                childFrame.getClass().getName() +
                " isShowing = " + childFrame.isShowing() +
                " isActive = " + childFrame.isActive();
            helpItems.addElement(new TextBlock(message));
            helpItems.addElement(new TextBlock("\n"));
            
            listChildEditors(childFrame, indentDepth + 2);
        }
    }
    
    // print the tree of ruleset editors to standard output
    
    private static void printEditorTree()
    {
        // startupStage acts as the indent level for TextUtils.indent(), so every increment here
        // has a matching decrement before the method returns; an unbalanced change would shift all
        // later console output.
        BridgeGameMain.startupStage++;
            
        EditSessionFrame rulesetFrame;
        String s;
        
        // Prints a single "no editors" line so that an empty list still shows some output.
        if (BridgeGameMain.playedCards.size() == 0)
        {
            System.out.println(TextUtils.indent() + "no editors");
        }
        else
        {
            for (int i=0; i<BridgeGameMain.playedCards.size(); i++)
            {
                rulesetFrame = (EditSessionFrame) BridgeGameMain.playedCards.elementAt(i);
                
                s = "ruleset " + i + 
                    " isShowing = " + rulesetFrame.isShowing() + 
                    " isActive = " + rulesetFrame.isActive();
                System.out.println(TextUtils.indent() + s);
                
                // Raised once per ruleset so its children print one level deeper than the ruleset
                // line, then lowered after the child loop.
                BridgeGameMain.startupStage++;            
                
                for (int j=0; j<rulesetFrame.childFrameCount(); j++)
                {
                    EditSessionFrame childFrame = (EditSessionFrame) rulesetFrame.getChildFrame(j);
                    
                    s = "child " + j + 
                        " = " + childFrame.getClass().getName() +
                        " isShowing = " + childFrame.isShowing() + 
                        " isActive = " + childFrame.isActive();
                    System.out.println(TextUtils.indent() + s);
                    
                    s = "  child.numbChildren() = " + childFrame.childFrameCount() + 
                        " (child.ruleset == null) = " + (childFrame.getRuleset() == null);
                    System.out.println(TextUtils.indent() + s);
                    
                    printChildEditors(childFrame);   
                }
                
                // end the indentation 
                
                BridgeGameMain.startupStage--;
            }       
        }
        
        BridgeGameMain.startupStage--;
    }
    
    private static void printChildEditors(EditSessionFrame p)
    {
        // Each recursion level adds one indent step and removes it on the way out, so the printed
        // depth follows the depth of the frame tree.
        BridgeGameMain.startupStage++;
        
        EditSessionFrame childFrame;
        String s;
               
        for (int i=0; i<p.childFrameCount(); i++)
        {
            childFrame = (EditSessionFrame) p.getChildFrame(i);
                                
            s = "child " +
                i +
                " = " + 
                childFrame.getClass().getName() +
                " isShowing = " + childFrame.isShowing() +
                " isActive = " + childFrame.isActive();
            System.out.println(TextUtils.indent() + s);
            
            printChildEditors(childFrame);
        }
                      
        BridgeGameMain.startupStage--;
        return;
    }
}
