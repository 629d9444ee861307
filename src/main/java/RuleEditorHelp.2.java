import java.util.Vector;

/*******************************************************************
**                                                                **
**                      Rule Editor Help                          **
**                                                                **
*******************************************************************/

public class RuleEditorHelp extends HelpPage2 implements BridgeConstants2, BridgeTerms, BridgeBidConstants, DebugMenuConstants {

/**
 * Every help method reads editor2, so it must be set before any of them is called. A null value
 * here ends the call with a NullPointerException.
 */
private static RuleEditor2 editor2;

public static boolean showingRuleSet;

//	Methods

public static Vector<TextBlock> configurationHelp ( )
	{
	Vector v = new Vector();
	int numberOfConfigurations = editor2.getConfigurations().size();
	int numberOfConventions = editor2.getConventionNames().size();
	int numberOfSelections = editor2.getVariants().size();

    v.addElement(new TextBlock(20480, 0));

    v.addElement(new TextBlock(
        "A configuration lists the conventions and selections " +
        "that the partnership has agreed to use. " +
        "It is similar to a convention card. "));

    String s;
	// Four cases are covered: neither conventions nor selections, only conventions, only
	// selections, and both. Each count picks its singular or plural wording.
	if ( numberOfConventions == 0 && numberOfSelections == 0 ) {
        s = "This ruleset does define any conventions or selections.";

        }
    else if ( numberOfConventions > 0 && numberOfSelections == 0 ) {
        if ( numberOfConventions == 1 )
	        s = "This ruleset has 1 convention, but, no selections.";
        else
            s = "This ruleset has " + numberOfConventions + " conventions, " +
                "but, no selections.";
        }


	else if ( numberOfConventions == 0 && numberOfSelections > 0 ) {
        if ( numberOfSelections == 1 )
	        s = "This ruleset has no conventions, but, 1 selection.";
        else
            s = "This ruleset has no conventions, but, " + numberOfSelections +
                " selections.";
        }
	else {

        if ( numberOfConventions == 1 )
                s = "This ruleset has 1 convention and ";
        else
                s = "This ruleset has " + numberOfConventions + " conventions and ";
        if ( numberOfSelections == 1 )
                s += "1 selection.";
        else
                s += numberOfSelections + " selections.";

        }



    v.addElement(new TextBlock(s));
    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(
        "You can change the configuration by clicking on the name. " +
        "A small window will pop up listing your choices."));
    v.addElement(new TextBlock("\n\n"));

    // List the available configurations
    if ( numberOfConfigurations == 0 )
        v.addElement(new TextBlock(
            "This set of bidding rules does not have any configurations. "));
    else {
        s = "This set of bidding rules has ";
        if ( numberOfConfigurations == 1 )
            s += "1 configuration. It is the first choice in the list. ";
        else
            s += numberOfConfigurations + " configurations. " +
                "They are the first " + numberOfConfigurations +
                " choices in the list. ";
        // The two predefined choices are mentioned only when the ruleset has at least one
        // configuration. They follow the ruleset's own configurations in the list.
        s =
            s + "The last 2 choices are " +
            "\"Use all conventions\"" + " and " +
            "\"Do not use any conventions\"" + ".";
        v.addElement(new TextBlock(s));
        }
    v.addElement(new TextBlock("\n\n"));

    // Explain the 2 predefined configurations
    s =
        "Setting the configuration to " +
        "\"Use all conventions\"" + " " +
        "means the partnership will use all of the conventions and will use the " +
        "first choice for each of the selections.";
    v.addElement(new TextBlock(s));
    v.addElement(new TextBlock("\n\n"));

    s =
        "Setting the configuration to " +
        "\"Do not use any conventions\"" + " " +
        "means the partnership will not use any conventions and will use " +
        "the first choice for each of the selections.";
    v.addElement(new TextBlock(s));
    v.addElement(new TextBlock("\n\n"));

    String config;
    // Describe the N/S configuration
    if ( numberOfConfigurations > 0) {
        config = editor2.getPrimaryLabel();

        // For the two predefined labels, the text depends on whether there are zero, one or many
        // conventions and selections. Any other label gets a link that shows the configuration
        // instead.
        if ( config == "Use all conventions" ) {
            if ( numberOfConventions == 0 ) {
                if ( numberOfSelections == 0 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "Since the ruleset has no conventions and no selections, " +
                        "this does not have any effect when using the rules to bid. ";
                else if ( numberOfSelections == 1 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "The ruleset has no conventions and only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection. ";
                else
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "The ruleset has no conventions and " +
                        numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections. ";
                }
            else {
                if ( numberOfSelections == 0 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "They are simply using all of the conventions. " +
                        "There are no selections. ";
                else if ( numberOfSelections == 1 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "They are using all of the conventions. " +
                        "There is only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection. ";
                else
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "They are using all of the conventions. " +
                        "There are " + numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections. ";
                }
            v.addElement(new TextBlock(s));
            }

        else if ( config == "Do not use any conventions" ) {
            if ( numberOfConventions == 0 ) {
                if ( numberOfSelections == 0 )
                    s =
                        "The N/S partnership is not using a configuration " +
                        "or any conventions. " +
                        "Since the ruleset has no conventions and no selections, " +
                        "this does not have any effect when using the rules to bid. ";
                else if ( numberOfSelections == 1 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "The ruleset has no conventions and only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection. ";
                else
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "The ruleset has no conventions and " +
                        numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections. ";
                }
            else {
                if ( numberOfSelections == 0 )
                    s =
                        "The N/S partnership is not using a configuration " +
                        "or any conventions. " +
                        "There are no selections. ";
                else if ( numberOfSelections == 1 )
                    s =
                        "The N/S partnership is not using a configuration " +
                        "or any conventions. " +
                        "There is only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection. ";
                else
                    s =
                        "The N/S partnership is not using a configuration " +
                        "or any conventions. " +
                        "There are " + numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections. ";
                }
            v.addElement(new TextBlock(s));
            }
        else {
            // The link text is split across three blocks. breakLine is false for N/S so the link
            // stays inline with the surrounding text.
            v.addElement(new TextBlock( "Show the " ));
            TextBlock txt = new TextBlock( 4002, "configuration", 80 );
            txt.breakLine = false;
            v.addElement(txt);
            v.addElement(new TextBlock(" the N/S partnership is using. "));
            }

        // Now describe the E/W configuration
        config = editor2.getSecondaryLabel();

        if ( config == "Use all conventions" ) {
            if ( numberOfConventions == 0 ) {
                if ( numberOfSelections == 0 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "Since the ruleset has no conventions and no selections, " +
                        "this does not have any effect when using the rules to bid.";
                else if ( numberOfSelections == 1 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "The ruleset has no conventions and only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection.";
                else
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "The ruleset has no conventions and " +
                        numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections.";
                }
            else {
                if ( numberOfSelections == 0 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "They are simply using all of the conventions. " +
                        "There are no selections.";
                else if ( numberOfSelections == 1 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "They are using all of the conventions. " +
                        "There is only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection.";
                else
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "They are using all of the conventions. " +
                        "There are " + numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections.";
                }
            v.addElement(new TextBlock( s ));
            }

        else if ( config == "Do not use any conventions" ) {
            if ( numberOfConventions == 0 ) {
                if ( numberOfSelections == 0 )
                    s =
                        "The E/W partnership is not using a configuration " +
                        "or any conventions. " +
                        "Since the ruleset has no conventions and no selections, " +
                        "this does not have any effect when using the rules to bid.";
                else if ( numberOfSelections == 1 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "The ruleset has no conventions and only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection.";
                else
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "The ruleset has no conventions and " +
                        numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections.";
                }
            else {
                if ( numberOfSelections == 0 )
                    s =
                        "The E/W partnership is not using a configuration " +
                        "or any conventions. " +
                        "There are no selections.";
                else if ( numberOfSelections == 1 )
                    s =
                        "The E/W partnership is not using a configuration " +
                        "or any conventions. " +
                        "There is only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection.";
                else
                    s =
                        "The E/W partnership is not using a configuration " +
                        "or any conventions. " +
                        "There are " + numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections.";
                }
            v.addElement(new TextBlock(s));
            }
        else {
            v.addElement(new TextBlock( "Show the " ));
            TextBlock txt = new TextBlock( 4002, "configuration", 80 );
            // The E/W link sets breakLine to true, unlike the N/S link.
            txt.breakLine = true;
            v.addElement(txt);
            v.addElement(new TextBlock(" the E/W partnership is using. "));
            }

        // The closing blank line belongs inside the configuration branch, so it is added only when
        // the partnership paragraphs were written.
        v.addElement(new TextBlock("\n\n"));
        }

    return v;
    }
/*************************************************************************/

public static Vector<TextBlock> rulesetInfoHelp ( )
	{
	Vector v = new Vector();

    // Each numbered item in this help repeats the same pattern: a 40960 block, the bold label, the
    // current value, a line break, a 20480 block, and then the explanation.
    v.addElement(new TextBlock(20480, 0));

    v.addElement(new TextBlock(
        "The first 10 lines of the left panel contain information " +
        "about the ruleset."));
    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 1. Bidding rules: ", 320));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "Identifies the type of rules. These are bidding rules."));
    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 2.  Ruleset name: ", 320));
    String name = editor2.getName4();
    // An empty name is replaced by the placeholder "unnamed". The extra paragraph about the empty
    // name is added only when the placeholder is in use.
    if ( name == "" )
        name = "unnamed";
    v.addElement(new TextBlock(name));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The name of the ruleset is chosen by the writer of the rules. " ));
    if ( name == "unnamed" )
        v.addElement(new TextBlock(
            "In this ruleset, the name has been left empty, so \"(unnamed)\" " +
            "is displayed. " +
            "This is acceptable because the game uses the file name to distinguish " +
            "between rulesets, not the ruleset name. "));

    v.addElement(new TextBlock(
        "Click on the name to change it."));

    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 3.     File name: ", 320));
    String filename =  editor2.getFileName();
    v.addElement(new TextBlock( filename ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The name of the file in which the rules are stored. " +
        "You can save the ruleset in a new file with a new name by clicking on " +
        "the current name."));

    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 4.   Description: ", 320));
    String description =  editor2.getDescription();
    // An empty description is shown as "(no description)". A null description would throw when
    // equals is called.
    if ( description.equals("")  )
        description = "(no description)";
    v.addElement(new TextBlock( description ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The ruleset's description is chosen by the author of the rules. " +
        "Click on the description to change it."));

    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 5.       Version: ", 320));
    String remarks = editor2.getRemarks();
    // An empty version shows "(no version)", and an empty system (below) shows "(unnamed)".
    if ( remarks.equals("") )
        remarks = "(no version)";
    v.addElement(new TextBlock( remarks ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The ruleset's version is chosen by the author of the rules. " +
        "Click on the version to change it."));
    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 6.        System: ", 320));
    String system =  editor2.getComment();
    if ( system.equals("") )
        system = "(unnamed)";
    v.addElement(new TextBlock( system ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The name of the ruleset's bidding system is chosen by the author of " +
        "the rules. " +
        "Click on the name to change it."));

    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 7.       Options: ", 320));
    String s;
	// Both person strings are 16 characters wide. "First person" (12) gets 4 spaces and "Second
	// person" (13) gets 3, so the pass wording starts in the same column.
	if ( editor2.options.firstPerson )
		s = "First person    ";
	else
        s = "Second person   ";
	if ( editor2.options.includeOpeningPass )
    	s = s + "Bids include opening pass";
	else
        s = s + "Bids do not include opening pass";
    v.addElement(new TextBlock( s ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "These settings determine the wording and the meaning of particular " +
        "phrases used in both the bidding and playing rules. " +
        "You can change either of these values by clicking on them. " +
        "Here are some "));
    v.addElement(new TextBlock( 4001, "examples", 80 ));
    v.addElement(new TextBlock(" of how these settings affect the rules."));

	v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 8.    N/S Config: ", 320));

    // What is the N/S configuration?
    if ( editor2.conventions.size() > 0 )
        s = editor2.getPrimaryLabel();
    else
        s = "No configurations defined";

    v.addElement(new TextBlock( s ));
    v.addElement(new TextBlock("\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 9.    E/W Config: ", 320));

    // What is the E/W configuration?

    if ( editor2.conventions.size() > 0 )
        s = editor2.getSecondaryLabel();
    else
        s = "No configurations defined";

    v.addElement(new TextBlock( s ));
    v.addElement(new TextBlock("\n"));

    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "If the ruleset supports any conventions, " +
        "a configuration lists those conventions that the partnership has " +
        "agreed to use. "));

    // Describe the configurations available in the ruleset

    int numberOfConfigurations =
        editor2.getConfigurations().size();
    int numberOfConventions = editor2.getConventionNames().size();

    // The wording covers each mix of zero, one or many conventions and configurations. Singular
    // and plural text is chosen separately for each count.
    if ( numberOfConfigurations == 0 ) {
        if ( numberOfConventions == 0 )
            v.addElement(new TextBlock(
                "This ruleset does not support any conventions " +
                "and does not define any configurations."));
        else {
            if ( numberOfConventions == 1 )
                s = "This ruleset supports 1 convention, ";
            else
                s = "This ruleset supports " + numberOfConventions +
                     " conventions, ";
            v.addElement(new TextBlock(s));
            v.addElement(new TextBlock(
                "but does not define any configurations."));
            }
        }
    else {
        if ( numberOfConventions == 0 ) {
            v.addElement(new TextBlock(
                "Even though the ruleset does not support any conventions, "));
            if ( numberOfConfigurations == 1 )
                s = "it does define 1 configuration. ";
            else
                s = "it does define " + numberOfConfigurations +
                        " configurations. ";
            v.addElement(new TextBlock(s));
            }
        else {

            if ( numberOfConventions == 1 )
                s = "This ruleset supports 1 convention. ";
            else
                s = "This ruleset supports " + numberOfConventions +
                    " conventions. ";
            v.addElement(new TextBlock(s));
            if ( numberOfConfigurations == 1 )
                s = "It defines 1 configuration ";
            else
                s = "It defines " + numberOfConfigurations +
                    " configurations ";
            v.addElement(new TextBlock(s));

            v.addElement(new TextBlock("to specify how "));
            if ( numberOfConventions == 1 )
                s = "that convention is used. ";
            else
                s = "those " + numberOfConventions +
                    " conventions are used. ";
            v.addElement(new TextBlock(s));

            v.addElement(new TextBlock("Click on a configuration to change it. "));
            }
        // The link to configuration information is offered only when at least one configuration
        // exists.
        v.addElement(new TextBlock("Here is some "));
        v.addElement(new TextBlock(4005, "information", 80));
        v.addElement(new TextBlock(" about configuring a ruleset."));
        }
    v.addElement(new TextBlock("\n\n"));


    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock("10.       Showing: ", 320));
    // The "Showing" item reflects the group list in the parent window, not the ruleset itself.
    String currentlyShown = editor2.parentWindow.getGroupList().getTypeName();
    v.addElement(new TextBlock( currentlyShown ));

    int currentGroupCount = editor2.parentWindow.getGroupList().getGroupCount() ;
    // The group count follows the type name in parentheses, for example "   (12)".
    s = "   (" + currentGroupCount + ")";
    v.addElement(new TextBlock( s ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The type of rule groups being shown, " +
        "followed, in parentheses, by the total number of those groups " +
        "in the ruleset. " +
        "Click on the current group to change what is displayed in the list. " +
        "There are three types of rule groups:"));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock( "  Main Groups", 320));
    v.addElement(new TextBlock( " - make a bid"));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock( "  Assessments", 320));
    v.addElement(new TextBlock( " - decide whether some proposition is true or false"));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock( "     Counters", 320));
    v.addElement(new TextBlock( " - calculate a numerical value"));
    v.addElement(new TextBlock("\n\n"));

    return v;
    }
/*************************************************************************/

public static Vector<TextBlock> describeConfiguration ( )
	{
	String selection;
	int i;
	int longestSelectionNameLength;
	Vector v = new Vector();
	String s;
    int selectionNumber;

    String configuration, direction;

	// When showingRuleSet is true the E/W (secondary) configuration is described. Otherwise the
	// N/S (primary) configuration is described.
	if ( showingRuleSet ) {
		configuration = editor2.getSecondaryLabel();
        direction = "E/W";
    	}
	else {
		configuration = editor2.getPrimaryLabel();
        direction = "N/S";
        }

    // c is looked up by the label. The predefined labels are handled without it, so only a named
    // configuration relies on c.
    Configuration c =
        editor2.findConvention(configuration);


    Vector conventionNames = editor2.getConventionNames();
    Vector selections = editor2.getVariants();

    TextBlock txt = new TextBlock( 20480, 2 );
    v.addElement(txt);

    // Describe what the configuration does

    s = "The " + direction + " partnership ";
    if ( configuration == "Use all conventions" )
        s +=
            "uses all conventions to bid. " +
            "They use the first selection listed for each selection type.";
    else if ( configuration == "Do not use any conventions" )
        s +=
            "do not use any conventions to bid. " +
            "They use the first selection listed for each selection type.";
    else
        s +=
            "uses the configuration " +
            "\"" + configuration + "\"" + " to bid. " +
            "This configuration specifies the following conventions " +
            "and selections.";

    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));

	v.addElement(new TextBlock("    Conventions:"));
	v.addElement(new TextBlock("\n"));
	// Conventions the partnership uses are shown plainly, and the others are shown with style 8.
	// "Use all conventions" shows every convention plainly, while "Do not use any conventions"
	// shows every one with style 8.
	for ( i = 0; i < conventionNames.size(); i++ ) {
        String convention = (String) conventionNames.elementAt(i);
        v.addElement(new TextBlock("      "));
        if ( configuration == "Use all conventions" )
            v.addElement(new TextBlock(convention));
        else if ( configuration == "Do not use any conventions" )
            v.addElement(new TextBlock(convention,8));
        else if ( c.hasConvention( convention ) )
           v.addElement(new TextBlock(convention));
        else
           v.addElement(new TextBlock(convention,8));
        v.addElement(new TextBlock("\n"));
        }
	
	// The blank line goes in only when both lists are present, so a lone list gets no stray gap.
	if ( conventionNames.size() > 0 && selections.size() > 0 )
	    v.addElement(new TextBlock("\n"));
	
	if ( selections.size() > 0 ) {
		v.addElement(new TextBlock("    Selections:"));
		v.addElement(new TextBlock("\n"));
		}

    // The longest selection name sets the padding so every " = " lines up. With "Minor" (5) and
    // "Stayman" (7), the longest is 7, so "Minor" is padded to 7 before " = ".
    longestSelectionNameLength = 0;
    for ( i = 0; i < selections.size(); i++ ) {
        ChoiceSelection choiceSelection = (ChoiceSelection)
            selections.elementAt(i);
        if ( choiceSelection.name.length() >
                longestSelectionNameLength )
            longestSelectionNameLength =
                choiceSelection.name.length();
        }

    for ( i = 0; i < selections.size(); i++ ) {
    	selection = "";
        ChoiceSelection choiceSelection = (ChoiceSelection)
        	selections.elementAt(i);
        s = choiceSelection.name;
        v.addElement(new TextBlock("      "));
        v.addElement(new TextBlock(
        	TextUtils.padRight(s,longestSelectionNameLength) +
        	" = "));
		// A selection with no choices is shown as "-". Neither c nor getChoice is consulted for
		// it.
		if ( choiceSelection.choices.size() == 0 )
			v.addElement(new TextBlock("-"));
	    else {
	    	// The two predefined labels never look at c. They always fall through to the choice
	    	// from getChoice.
	    	if ( configuration == "Use all conventions" ||
	    		configuration == "Do not use any conventions" )
	    		selection = "";
			else {
	        	// Does the configuration specify a selection?
            	for ( selectionNumber = 0;
                        selectionNumber <
                            choiceSelection.choices.size();
                        selectionNumber++ ) {
		    		selection =
		    	        (String) choiceSelection.choices.elementAt(
		    			selectionNumber );
			    	if ( c.hasSelectionValue(
                            choiceSelection.name, selection ) )
	                    		break;
	            	else
	            		selection = "";
	            	}
        		}

	    	// An empty selection at this point means one of two things. Either the configuration
	    	// is one of the two predefined labels, or no choice matched. In both cases the choice
	    	// from getChoice is shown.
	    	if ( selection == "" ) {
				selection = choiceSelection.getChoice();
	        	// Save the selection just listed
	        	if ( c != null )
    	    		c.addSelection(
	        	    	choiceSelection.name, selection);
				}
	    	v.addElement(new TextBlock( selection ));
	    	}
        v.addElement(new TextBlock("\n"));
        }
	v.addElement(new TextBlock("\n"));

   	v.addElement(new TextBlock(20480, 0));
    return v;
    }
/*************************************************************************/

public static Vector<TextBlock> homeDirectoryHelp ( )
	{
	Vector v = new Vector();

    TextBlock txt = new TextBlock( 20480, 2 );
    v.addElement(txt);



    // The home directory text quotes BridgeGameMain.classPath and currentDirectoryNoSeparator
    // exactly as they are at the time of the call.
    String s = "The game only reads and uses the rulesets in the " +
        "game's home directory. Its home directory is the directory in which " +
        "the game's jar file, " +
        "\"" + BridgeGameMain.classPath + "\"" + ", is stored. " +
        "In this case, the home directory is " +
        "\"" +  BridgeGameMain.currentDirectoryNoSeparator + "\"" + ".";
    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));

    s = "When the game starts, it reads every ruleset in its home directory " +
        "to make sure every ruleset is valid. " +
        "This takes time. " +
        "The more sets it has to read, the more time it takes to load. " +
        "It is generally best to have no more than two sets of bidding rules " +
        "and two sets of playing rules in the home directory.";
    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));

	s = "For most people, two should be plenty. " +
		"They would have one set, possible the set that comes with the game, " +
		"that they normally use. On occasion, they might have a second set that was " +
		"perhaps sent by a friend for them to try. " +
		"They can test the two sets against each other by having one of the " +
		"partnerships use the new set while the other pair use the current set.";

    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));

	s = "And, some people might wish to experiment with changing a set of rules. " +
		"They might have an idea for a new convention. " +
		"Or, they may want to create an entirely new bidding system.";

    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));


	s = "For whatever reason a person is testing two rulesets against each other, " +
		"when they have finished testing, they can keep the set they prefer " +
		"in the game's home directory and store the other in a separate directory. " +
		"By changing the file name slightly, they can keep several versions of " +
		"a set of rules for reference while they are making and testing changes.";

    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));


   	v.addElement(new TextBlock(20480, 0));

    return v;
    }
/*************************************************************************/

public static Vector<TextBlock> clickLineHelp ( )
	{
	Vector v;

    v = new Vector();
   	// This help holds a single instruction. It is framed by the same opening block and trailing
   	// blank lines as the other pages.
   	v.addElement(new TextBlock(20480, 2));
    v.addElement(new TextBlock("\n"));

    v.addElement(new TextBlock(
        "You must click on the line in the right panel of the editor's " +
        "window instead of the tutor's window."));
    v.addElement(new TextBlock("\n\n"));

    return v;
    }
/*************************************************************************/

}
