import java.io.File;
import java.util.Vector;

public class RuleEditorHelp extends HelpPage2 implements BridgeConstants2, BridgeTerms,
    BridgeBidConstants, DebugMenuConstants
{
/**
 * Returns true and shows the introduction when no contract is loaded. Callers rely on this before
 * using BridgeGameMain.currentContract, as the directory and rule-file help do.
 */
private static boolean checkRuleFilesMissing()
    {
    if (BridgeGameMain.currentContract == null)
	{
	addIntroduction();
	return true;
	}
    
    return false;
    }

private static Vector<TextBlock> helpItems;
private static RuleEditorFrame editor;
private static EditSessionFrame currentRuleSet;
private static Ruleset editor2;
private static ExpressionNode currentRule;
public static RuleIdentity editor3;

private static void fillCounterHelp()
    {
    // Reset first so a RuleIdentity panel found by an earlier call is never reused. The lookup
    // order is the editor's transient panel, then the session's own transient panel, then its
    // frames from the last to the first, stopping at the first match.
    editor3 = null;
    
    if (editor.transientEditorPanel instanceof RuleIdentity)
	editor3 = (RuleIdentity)editor.transientEditorPanel;
    else if (currentRuleSet.transientRulePanel instanceof RuleIdentity)
	editor3 = (RuleIdentity)currentRuleSet.transientRulePanel;
    else
	{
	// search the session's frames from the last one back to the first
	for (int i = currentRuleSet.getFrameCount()-1; i > -1; i--)
	    {
	    if (currentRuleSet.getFrame(i).transientRulePanel instanceof RuleIdentity)
		{
		editor3 = (RuleIdentity)currentRuleSet.getFrame(i).transientRulePanel;
		break;
		}
	    }
	}

    // When no RuleIdentity panel is found anywhere, the user sees only an error message and no
    // rule help.
    if (editor3 == null)
	{
	helpItems.addElement(new TextBlock("The game has encountered an internal error. Please report this to the game's developer."));
	helpItems.addElement(new TextBlock("\n\n"));
	}
    else
	{
	showRuleHelp();
	}
    }
    
/**
 * Assumes editor.countGroup is a MacroCounter. If it is not, the cast throws ClassCastException.
 * Sets currentRule, which describeCounterUsage reads.
 */
private static void showCounterHelp()
    {
    currentRule = editor.countGroup;
    MacroCounter curRule = (MacroCounter)currentRule;
    
    addSectionTitle("Editing a set of rules","Editing a Counter",helpItems);
    helpItems.addElement(new TextBlock(20480,0));
    String text = "You are editing the counter "+currentRule.getUnsetText()+".";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));

    // A counter set in an assessment skips the property sentences. Both branches then end with the
    // same usage block, controlled by showCounterUsage.
    if (curRule.isValid2())
	{
	helpItems.addElement(new TextBlock("This counter is set by rules in an assessment."));
	helpItems.addElement(new TextBlock("\n\n"));
        
        if (!BridgeGameMain.iniSettings.showCounterUsage)
            {
            helpItems.addElement(new TextBlock("To see which assessments use this counter, "+
                          "left click on \"Show where counter is used\" in the right panel."));
            helpItems.addElement(new TextBlock("\n\n"));
            }
        else
            {
            describeCounterUsage();
            }
	}
    else
	{
	// The property checks below are independent, so zero or several of these fragment sentences
	// can appear.
	if (curRule.allRulesResolved())
	    {
	    helpItems.addElement(new TextBlock("is only counters."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
	
	if (curRule.isEnabled())
	    {
	    helpItems.addElement(new TextBlock("is set by suit."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
	
	if (curRule.hasNestedGroup2())
	    {
	    helpItems.addElement(new TextBlock("tests holdings."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
	
	if (curRule.hasGroups())
	    {
	    helpItems.addElement(new TextBlock("has for suit loops."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
	    
	if (curRule.isRoot())
	    {
	    helpItems.addElement(new TextBlock("calls bid rules."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
        
        if (!BridgeGameMain.iniSettings.showCounterUsage)
            {
            helpItems.addElement(new TextBlock("To see which assessments use this counter, "+
                          "left click on \"Show where counter is used\" in the right panel."));
            helpItems.addElement(new TextBlock("\n\n"));
            }
        else
            {
            describeCounterUsage();
            }  
	}
    
    helpItems.addElement(new TextBlock(81920,0));
    helpItems.addElement(new TextBlock(4013,"Show information about the right panel",80));
    helpItems.addElement(new TextBlock("\n"));
    }
    
/**
 * Reads the editor2 ruleset and currentRule. currentRule must already be a MacroCounter, which
 * showCounterHelp ensures by setting it first.
 */
private static void describeCounterUsage()
    {
    Vector groups = editor2.findGroups(currentRule.getName(),true);
    Vector selects = editor2.findSelectorsMatching(currentRule.getName(),true);
    Vector assessments = editor2.findAssessmentsMatching(currentRule.getName(),true);
    Vector counters = editor2.findCountersContaining((MacroCounter)currentRule,
                   currentRule.getName(),true);
    Vector setGroups = editor2.findGroupsMatching(currentRule.getName());
    Vector setAssessments = editor2.findAssessmentsContaining(currentRule.getName());
    
    // main groups that use this counter without setting it
    int ct = groups.size() - setGroups.size();
    String mainGroups = "";
    if (ct == 0)
        mainGroups = "";
    else if (ct == 1)
	mainGroups = ("one main group");
    else
	mainGroups = (NumberNames.nameOf(ct)+" main groups");
        
    String selectGroups = "";
    if (selects.size() == 0)
        selectGroups = "";
    else if (selects.size() == 1)
	selectGroups = ("one selector");
    else
	selectGroups = (NumberNames.nameOf(selects.size())+" selectors");
        
    // Same subtraction for assessments: uses minus sets. With 4 using and 1 setting this gives 3.
    ct = assessments.size() - setAssessments.size();
    String callAssessments = "";
    if (ct == 0)
        callAssessments = "";
    else if (ct == 1)
	callAssessments = ("one assessment");
    else
	callAssessments = (NumberNames.nameOf(ct)+" assessments");
    
    String callCounters = "";
    if (counters.size() == 0)
        callCounters = "";
    else if (counters.size() == 1)
	callCounters = ("one counter");
    else
	callCounters = (NumberNames.nameOf(counters.size())+" counters");
        
    String text = "";
    int used = 0;
    // The used count goes on the raw group and assessment sizes, not the differences above. If
    // every using group also sets the counter, groups still counts as used while mainGroups is "",
    // which can give text such as "called from  and one selector".
    if (groups.size() > 0) used++;
    if (selects.size() > 0) used++;
    if (assessments.size() > 0) used++;
    if (counters.size() > 0) used++;
        
    if (used == 0)
        {
        text = "This counter is not used. ";
	helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        }
    else
        {
        // Each of the four sources appears once, and the phrase is joined with commas and a final
        // "and" according to how many are non-empty. The order is always groups, selectors,
        // assessments, counters.
        if (used == 1)
            {
            if (groups.size() > 0)
                text = "This counter is called from "+mainGroups;
            else if (selects.size() > 0)
                text = "This counter is called from "+selectGroups;
            else if (assessments.size() > 0)
                text = "This counter is called from "+callAssessments;
            else if (counters.size() > 0)
                text = "This counter is called from "+callCounters;
            else
                text = "This counter is called from ?";
            }
        else if (used == 2)
            {
            if (groups.size() > 0)
                {
                text = "This counter is called from "+mainGroups+" and ";
                if (selects.size() > 0)
                    text += selectGroups;
                else if (assessments.size() > 0)
                    text += callAssessments;
                else
                    text += callCounters;
                }
            else if (selects.size() > 0)
                {
                text = "This counter is called from "+selectGroups+" and ";
                if (assessments.size() > 0)
                    text += callAssessments;
                else
                    text += callCounters;
                }
            else
                text = "This counter is called from "+callAssessments+" and "+callCounters;
            }
        else if (used == 3)
            {
            if (groups.size() == 0)
                text = "This counter is called from "+
                   selectGroups+", "+callAssessments+" and "+callCounters;
            else if (selects.size() == 0)
                text = "This counter is called from "+
                   mainGroups+", "+callAssessments+" and "+callCounters;
            else if (assessments.size() == 0)
                text = "This counter is called from "+
                   mainGroups+", "+selectGroups+" and "+callCounters;
            else
                text = "This counter is called from "+
                   mainGroups+", "+selectGroups+" and "+callAssessments;
            }
        else
            text = "This counter is called from "+
               mainGroups+", "+selectGroups+", "+callAssessments+" and "+callCounters;
        
        text += ".";
	helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        }
        
    // is the counter being set?
    if (((MacroCounter)currentRule).isValid2())
        {
        if (setGroups.size() == 0)
            mainGroups = "";
        else if (setGroups.size() == 1)
            mainGroups = ("one main group");
        else
            mainGroups = (NumberNames.nameOf(setGroups.size())+" main groups");
        
        if (setAssessments.size() == 0)
            callAssessments = "";
        else if (setAssessments.size() == 1)
            callAssessments = ("one assessment");
        else
            callAssessments = (NumberNames.nameOf(setAssessments.size())+" assessments");
            
        text = "";
        used = 0;
        if (setGroups.size() > 0) used++;
        if (setAssessments.size() > 0) used++;
        
        // The "not being set" sentence ends with ". " and skips the "." that is added below only
        // in the non-empty branch.
        if (used == 0)
            text = "This counter is not being set. ";
        else
            {
            if (used == 1)
                {
                if (setGroups.size() > 0)
                    text = "This counter is set in "+mainGroups;
                else
                    text = "This counter is set in "+callAssessments;
                }
            else
                text = "This counter is set in "+mainGroups+" and "+callAssessments;
        
            text += ".";
            }
	helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        }
        
    }
    
    
/**
 * Prints the class names of the selected panel, node and element. It requires that
 * editor.selectedPanel, its selected node and editor.selectedElement are all non-null.
 */
private static void showSelectionHelp()
    {
    addSectionTitle("Editing a set of rules","Modifying a Rule",helpItems);
    helpItems.addElement(new TextBlock(20480,0));
    RulePanel selectedPanel = editor.selectedPanel;
    RuleElement selectedElement = editor.selectedElement;
    // currentRule is a static field that is overwritten here and shared with the counter help.
    currentRule = selectedPanel.getSelectedNode();
    
    String text = "You have selected something in "+selectedPanel.getClass().getName();
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n"));
    
    text = "You have selected something in "+currentRule.getClass().getName()+" "+currentRule.getUnsetText();
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n"));
    
    text = "You have selected "+selectedElement.getClass().getName()+" "+selectedElement.getUnsetText();
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n"));
    }
    
private static void showDirectoryHelp()
    {
    addSectionTitle("Editing a set of rules","Rule Files Directory Popup",helpItems);
    helpItems.addElement(new TextBlock(20480,0));
    helpItems.addElement(new TextBlock("The directory popup has three categories of selections:"));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    helpItems.addElement(new TextBlock("1. First, the popup lists the directories that the game knows. There will be at least the game's home directory and then any additional directories that have been defined."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    helpItems.addElement(new TextBlock("The current directory appears at the top of the list and is grayed out because it is not selectable. Any of the other directories may be selected. The selected directory will become the current directory."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    helpItems.addElement(new TextBlock("2. Next, the popup has selections for adding a new directory or removing the current directory from the list."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    helpItems.addElement(new TextBlock("Selecting \"add a new directory to the list\" pops up a file selection window. You can select the directory you want to add."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock("Selecting \"remove this directory from the list\" will remove the current directory, the grayed out directory, from the list."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    helpItems.addElement(new TextBlock("3. Last, the popup allows pasting a ruleset file into this directory."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    String text;
    // A null copiedRuleset means nothing is on the clipboard, so the paste entry is described as
    // grayed out. Otherwise copiedFileName names the file to paste.
    if (BridgeGameMain.optionsStore.copiedRuleset == null)
        {
        text = "The last line is grayed out because no ruleset file has been copied to the clipboard.";
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        text = "You can copy a ruleset file to the clipboard by right clicking on either a bidding or a playing file in the list and selecting \"copy\" from the resulting popup.";
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));  
        text = "You can paste the file into this same directory by giving it a new file name. Or, you change to a new directory and paste the copied file there.";
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));  
        }
    else
        {
        text = "Clicking on \"paste copied deal file to this directory\" will copy the file \""+BridgeGameMain.optionsStore.copiedFileName+"\" into the current directory.";
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        
        FileName file = new FileName(BridgeGameMain.optionsStore.copiedFileName);
        RuleFilesPanel pnl = BridgeGameMain.currentContract.leftAsSetPanel();
    
        // Checks against the panel's current root and subdirectory, so the "already has a file"
        // message matches what pasting there would do.
        if (file.resetAndCheckExists(pnl.getRootDir(), pnl.getSubDir(), pnl.getSubDir()+File.separator))
            {
            text = "As it happens, this directory already has a file named \""+file.name+
                "\". You will be prompted for a new name for the file.";
            helpItems.addElement(new TextBlock(text));
            helpItems.addElement(new TextBlock("\n\n"));
            }
        else
            {
            text = "This directory does not have a file named \""+file.name+
                "\". The file will be pasted as it is named.";
            helpItems.addElement(new TextBlock(text));
            helpItems.addElement(new TextBlock("\n\n"));
            }
        }
        
    helpItems.addElement(new TextBlock(20480,0));
    }

private static void showRuleFilesHelp()
    {
    RuleFilesPanel pnl = BridgeGameMain.currentContract.leftAsSetPanel();
    String curDir = pnl.getCurrentDir();
    String homeDir = BridgeGameMain.currentDirectoryNoSeparator;
    
    addSectionTitle("Editing a set of rules","Rule Files Popup",helpItems);
    helpItems.addElement(new TextBlock(20480,0));
    helpItems.addElement(new TextBlock("This is the \"Rule Files\" window. It lists the bidding and playing rules that are in the directory whose name is displayed in the top line of the left panel."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    String text = "The current directory is \""+curDir+"\". ";
    helpItems.addElement(new TextBlock(text));
    
    helpItems.addElement(new TextBlock("This directory contains "));
    
    int bidCount = pnl.getBiddingRuleCount();
    int playCount = pnl.getPlayingRuleCount();
        
    // Singular only for exactly 1; 0 reads "0 sets".
    if (bidCount == 1)
        text = "1 set of bidding rules and ";
    else
        text = bidCount+" sets of bidding rules and ";
    helpItems.addElement(new TextBlock(text));
    if (playCount == 1)
        text = "1 set of playing rules. ";
    else
        text = playCount+" sets of playing rules. ";
    helpItems.addElement(new TextBlock(text));
    
    // The home directory is stored without a trailing separator, so the current directory matches
    // both with and without the panel's separator.
    if (curDir.equals(homeDir) || curDir.equals(homeDir+pnl.getPathSeparator()))
        text = "This is the game's home directory.";
    else
        text = "This is not the game's home directory, the game's home directory is \""+
            homeDir+"\".";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));
    
    // The help offers the opposite of the current underline setting as its link action, so the
    // link text always toggles it.
    if (!BridgeGameMain.iniSettings.underlineSelectable)
        {
        text = "There are several items in the left panel that you can change by "+
               "clicking on them. To see what is selectable in the left panel, "+
               "click on "; 
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock(4004,"Underline selectable items",84));
        }
    else
        {
        text = "You can change anything underlined in the left panel by "+
               "clicking on it. If you are familiar with what is selectable, you "+
               "can turn underlining off by clicking on "; 
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock(4004,"Do not underline selectable items",84));
        }
    helpItems.addElement(new TextBlock(" in the right panel."));
    helpItems.addElement(new TextBlock("\n\n"));
    
    text = "There are four basic categories of selectable information in the left panel:";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    text = "1. The name of the current directory is in the top line of the panel. The name of the current directory is \""+
        curDir+"\". You can change to a different directory by clicking on the name.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    text = "You can also add and remove directories used for storing old rulesets for later reference. "+
           "You can also paste rulesets to the directory that have been previously copied to the clipboard.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    text = "2. The headers for the lists of bidding and playing rules also display the setting for what will be shown when a set of rules is edited. "+
           "The editor can start by showing either the main groups, the assessments or the counters of the ruleset. You can click on the current value to change it.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    helpItems.addElement(new TextBlock("Currently, a bidding rules editor will start up displaying "));
    text = BridgeGameMain.iniSettings.bidRuleEditorStart;
    // Compares by reference, not content, so this only matches when the stored setting is the
    // identical String object; an equal string built at runtime (for example read from a file) is
    // shown unchanged as "MainGroups".
    if (text == "MainGroups") text = "Main Groups";
    helpItems.addElement(new TextBlock(text,320));
    helpItems.addElement(new TextBlock(". A playing rules editor will start up displaying "));
    text = BridgeGameMain.iniSettings.playRuleEditorStart;
    if (text == "MainGroups") text = "Main Groups";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("."));
    helpItems.addElement(new TextBlock("\n\n"));   
        
    helpItems.addElement(new TextBlock(40960,2,5));
    text = "3. You can sort the list of rulesets by rule name, file name, date/time or size. "+
    	"To set the way files are sorted, click on the appropriate column header. The contents of the list "+
    	"will be sorted by the values in the selected column.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    text = "Clicking on the header once will sort the list ascendingly and the selected header will be highlighted in ";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("bold",320));
    text = ". Clicking on the header again will sort the list descendingly and the selected header will be highlighted in ";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("italics",160));
    helpItems.addElement(new TextBlock("."));
    helpItems.addElement(new TextBlock("\n\n"));    
    
    text = "Currently, the list of bidding rulesets are being sorted by ";
    helpItems.addElement(new TextBlock(text));
    text = BridgeGameMain.iniSettings.bidRuleSort;
    // Reference comparisons again: each branch only matches when the setting is the same String
    // object as the literal. Any value that matches none of them, including null or an equal but
    // distinct string, falls through to "rule's name descending".
    if (text == "sortNameUp") text = "rule's name ascending. ";
    else if (text == "sortFileDn") text = "file name descending. ";
    else if (text == "sortFileUp") text = "file name ascending. "; 
    else if (text == "sortDateDn") text = "date descending. ";
    else if (text == "sortDateUp") text = "date ascending. ";
    else if (text == "sortSizeDn") text = "file size descending. ";
    else if (text == "sortSizeUp") text = "file size ascending. ";
    else text = "rule's name descending. ";
    helpItems.addElement(new TextBlock(text));
    
    text = "The list of playing rulesets are being sorted by ";
    helpItems.addElement(new TextBlock(text));
    text = BridgeGameMain.iniSettings.playRuleSort;
    // Same reference-comparison mapping as for the bidding sort. Unrecognised or non-identical
    // values fall through to "rule's name descending".
    if (text == "sortNameUp") text = "rule's name ascending. ";
    else if (text == "sortFileDn") text = "file name descending. ";
    else if (text == "sortFileUp") text = "file name ascending. "; 
    else if (text == "sortDateDn") text = "date descending. ";
    else if (text == "sortDateUp") text = "date ascending. ";
    else if (text == "sortSizeDn") text = "file size descending. ";
    else if (text == "sortSizeUp") text = "file size ascending. ";
    else text = "rule's name descending. ";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    text = "4. You can edit a ruleset by left clicking on it in the list. Right clicking on the ruleset pops up a small window "+
    	"with additional actions you can perform on a ruleset.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,2));
    helpItems.addElement(new TextBlock(81920,0));
    helpItems.addElement(new TextBlock(4003,"More information about saving bidding and playing rulesets",80));
    helpItems.addElement(new TextBlock("\n\n"));   
    }
}
