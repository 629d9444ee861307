import java.util.Vector;

// Builds help text about possible tricks, suit play, and the example deal
// and its setup.
public class BridgeDealReport extends HelpPage2 {
	
	
	// constants for help text
	private static final int codeZero=0;
	private static final int codeOne=1;
	private static final int codeTwo=2;
	private static final int codeThree=3;
	private static final int codeFour=4;
	private static final int codeFive=5;
	private static final int codeSix=6;
	private static final int codeSeven=7;
	private static final int codeEight=8;
	private static final int codeNine=9;
	private static final int codeTen=10;
	private static final int codeEleven=11;
	private static final int codeTwelve=12;
	
	// locally useful storage
	private static HelpContext textSource=null;
	
	
	/**
	 * Appends a heading and then the possible-tricks text to the caller's vector; buildTricksHelp
	 * builds the same text without the heading into a new vector.
	 */
	public static void appendTricksHelp(
		HelpContext context,
		Vector<TextBlock> output
	) {
		// prepare header
		appendHeading("How are possible tricks determined?",context,output);
		// show the text
		addPossibleTricksText(context,output);
	}
	/**
	 * Returns a fresh vector holding only the possible-tricks text, with no heading; the call also
	 * stores the context for later use by buildExampleSetupText.
	 */
	public static Vector<TextBlock> buildTricksHelp(HelpContext context) {
		// prepare data storage
		Vector<TextBlock> returnThis=new Vector<TextBlock>();
		
		// show the text
		addPossibleTricksText(context,returnThis);
		
		// all done
		return returnThis;
	}
	
	
	/**
	 * Adds the possible-tricks explanation block by block; most links pass their own id both to
	 * TextBlock and to context.linkTarget, so an id changed in one place must be changed in the
	 * other.
	 */
	private static void addPossibleTricksText(
		HelpContext game,
		Vector<TextBlock> output
	) {
		// set up important values
		BridgeDealReport.textSource=game;
		
		
		// show the text
		output.addElement(new TextBlock(20480,codeZero));
		output.addElement(
			new TextBlock(
				"One of the basic principles of the game is that the playing "+
				"rules must select which card to play using logic."+
				" The logic operates upon information the game derives from "+
				"examination of the cards."+
				" An important set of information is "
			)
		);
		output.addElement(
			new TextBlock(
				3602,
				"possible tricks",
				game.linkTarget(3602)
			)
		);
		output.addElement(new TextBlock("."));
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock(
				"An example will illustrate how possible tricks are "+
				"determined."
				+" Consider the following situation in the following "
			)
		);
		output.addElement(
			new TextBlock(
				3603,
				"deal",
				game.linkTarget(3603)
			)
		);
		output.addElement(
			new TextBlock(
				". (If you would like to investigate this deal for yourself, "+
				"this "
			)
		);
		output.addElement(
			new TextBlock(
				3604,
				"page",
				game.linkTarget(3604)
			)
		);
		output.addElement(
			new TextBlock(
				" can set things up for you)."
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock(
				"To view a player's possible tricks, click on the player's "+
				"name in the \"Player Panels\"."+
				" This brings up a \"Values Set for Xxxxx\" window, where "+
				"Xxxxx is the name of the player who owns the information."+
				" In this example, the owning player is East"
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock(
				"The \"Information Displayed:\" selection in the top line of "+
				"the window should be set to \"Possible / Discard Tricks\"."
				+" In this example of East's lead to the third trick, the "+
				"window should look something like "
			)
		);
		output.addElement(
			new TextBlock(
				3605,
				"this",
				game.linkTarget(3605)
			)
		);
		output.addElement(new TextBlock("."));
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock(
				"Notice that \"Use cards:\", in the top line, is set to "+
				"\"actual\", as opposed to \"inferred\"."
				+" For more information on inferred cards, see "
			)
		);
		// Unlike the other links, this one passes the fixed value 80 instead of a linkTarget
		// result, so it does not go through the context.
		output.addElement(
			new TextBlock(
				3101,
				"How do the rules make a play?",
				80
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock("The \"Possible / Discard Tricks\" window is "
				+"divided into four "
			)
		);
		output.addElement(
			new TextBlock(
				3606,
				"sections",
				game.linkTarget(3606)
			)
		);
		output.addElement(
			new TextBlock(
				": Possible Trick Counts:, Win/Lose:, Tricks per pass per "+
				"leader: and Suits:."
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock(
				"First, let's look at the last section of information, "+
				"\"Suits:\". This is the most important section because the "+
				"information in it is used to create the other three."+
				" \"Suits:\" can be displayed in three ways depending upon "+
				"the setting of \"Show:\"."
			)
		);
		output.addElement(new TextBlock("\n"));
		// Same two-argument form as the 20480 block, with a different first value; the example
		// deal uses this value for its diagram, so its layout follows that block.
		output.addElement(new TextBlock(81920,codeZero));
		output.addElement(
			new TextBlock(
				3607,
				"headings only",
				game.linkTarget(3607)
			)
		);
		output.addElement(new TextBlock(" - "));
		output.addElement(
			new TextBlock(
				3608,
				"headings and play 1",
				game.linkTarget(3608)
			)
		);
		output.addElement(new TextBlock(" - "));
		output.addElement(
			new TextBlock(
				3609,
				"headings and play 2",
				game.linkTarget(3609)
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		// Uses the 20480 value again after the list of three display links, matching the opening
		// block of this text.
		output.addElement(new TextBlock(20480,codeZero));
		output.addElement(
			new TextBlock(
				"To simplify things, let's look at just one suit, Spades."+
				" We will look at it as it is displayed using \"headings and "+
				"play 2\"."+
				" First, the "
			)
		);
		output.addElement(
			new TextBlock(
				3610,
				"format",
				game.linkTarget(3610)
			)
		);
		output.addElement(
			new TextBlock(
				" will be examined."+
				" Then, the playing of the cards into "
			)
		);
		output.addElement(
			new TextBlock(
				3611,
				"tricks",
				game.linkTarget(3611)
			)
		);
		output.addElement(
			new TextBlock(
				" will be explained."
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock("Now, let's look at Spades as it is displayed using "
			)
		);
		output.addElement(
			new TextBlock(
				3612,
				"headings and play 1",
				game.linkTarget(3612)
			)
		);
		output.addElement(
			new TextBlock(
				" and using "
			)
		);
		output.addElement(
			new TextBlock(
				3613,
				"headings only",
				game.linkTarget(3613)
			)
		);
		output.addElement(
			new TextBlock(
				"."
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock("Now, we can take a look at the remaining sections."
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
			// Uses the 81920 value again for the list of remaining sections.
			output.addElement(new TextBlock(81920,codeZero));
			output.addElement(
				new TextBlock(
					3614,
					"Possible Trick Counts:",
					game.linkTarget(3614)
				)
			);
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(" which includes "));
			output.addElement(
				new TextBlock(
					3615,
					"Sure Tricks",
					game.linkTarget(3615)
				)
			);
		
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock(
				3618,
				"Win/Lose:",
				game.linkTarget(3618)
			)
		);
		
		
		output.addElement(new TextBlock("\n\n"));
		output.addElement(
			new TextBlock(
				3619,
				"Tricks per pass per leader:",
				game.linkTarget(3619)
			)
		);
		
		
		output.addElement(new TextBlock("\n\n"));
	}
	
	/**
	 * Needs no context and has no links, so it can be called before any other method of the class.
	 */
	public static Vector<TextBlock> buildSuitPlayText() {
		// prepare data storage
		Vector<TextBlock> returnThis=new Vector<TextBlock>();
		
		// show the text
		returnThis.addElement(new TextBlock(20480,codeZero));
		returnThis.addElement(
			new TextBlock(
				"One way the game examines the cards is by calculating the "+
				"number of possible tricks a player may take in each suit."+
				" Each suit is examined individually and divided into tricks."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		returnThis.addElement(
			new TextBlock(
				"For each suit, the game plays the cards into tricks using "+
				"an algorithm which sorts the cards into groups. "+
				"Then, based upon patterns in the groups, the game picks "+
				"which cards to play on the trick. The game repeats the "+
				"algorithm on the remaining cards until all cards have been "+
				"played."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		returnThis.addElement(
			new TextBlock(
				"For each suit, the game plays the cards into tricks four "+
				"times, once with each player as leader. The player whose "+
				"turn it is to lead must lead to every trick. If they are "+
				"void, their partner leads. If their partner is void, their "+
				"left opponent leads."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		returnThis.addElement(
			new TextBlock(
				"Of course, this is not the way a suit would normally play "+
				"out at the table."+
				" However, the number of tricks won by each partnership can be "+
				"used to approximate what may be expected in actual play."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		returnThis.addElement(
			new TextBlock(
				"This is the game's way of mimicking a person considering a "+
				"suit in their hand and thinking, if I play this and they "+
				"play that and I play this, how many tricks can I take in "+
				"this suit? The algorithm is not perfect, but, it works "+
				"somewhat."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		
		// all done
		return returnThis;
	}
	
	/**
	 * Lines up the diagram with spaces inside each string, so every row in it must keep its exact
	 * width for the columns to stay aligned.
	 */
	public static Vector<TextBlock> buildExampleDealText() {
		// prepare data storage
		Vector<TextBlock> returnThis=new Vector<TextBlock>();
		
		// show the text
		returnThis.addElement(new TextBlock(81920,codeZero));
		
		returnThis.addElement(new TextBlock("\n"));
		returnThis.addElement(new TextBlock("South dealt"));
		
		returnThis.addElement(new TextBlock("\n"));
		returnThis.addElement(new TextBlock("The contract is 3 NT by West"));
		
		returnThis.addElement(new TextBlock("\n"));
		returnThis.addElement(new TextBlock("Two tricks have been played"));
		
		returnThis.addElement(new TextBlock("\n"));
		returnThis.addElement(new TextBlock("It is East's lead"));
		
		returnThis.addElement(new TextBlock("\n\n"));
		// The second argument of 81 is used only on these blank-string blocks, which fence off the
		// deal and the trick list.
		returnThis.addElement(
			new TextBlock(
					"                                                  ",
					81
				)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		// Every hand row is 42 characters plus a newline; West's cards start in column 0 and
		// East's near column 35, so any card added or removed must be balanced with spaces.
		returnThis.addElement(new TextBlock("                  North                   \n"));
		returnThis.addElement(new TextBlock("                S J 8 7 4                 \n"));
		returnThis.addElement(new TextBlock("                H 3                       \n"));
		returnThis.addElement(new TextBlock("                D J 10 7 6 5              \n"));
		returnThis.addElement(new TextBlock("                C 2                       \n"));
		returnThis.addElement(new TextBlock("                                          \n"));
		returnThis.addElement(new TextBlock("  West                             East   \n"));
		returnThis.addElement(new TextBlock("S A K 6                          S Q 5 2  \n"));
		returnThis.addElement(new TextBlock("H A 8                            H 7 6 4  \n"));
		returnThis.addElement(new TextBlock("D K 9 4 3                        D 2      \n"));
		returnThis.addElement(new TextBlock("C Q 9                            C 6 5 4 3\n"));
		returnThis.addElement(new TextBlock("                                          \n"));
		returnThis.addElement(new TextBlock("                  South                   \n"));
		returnThis.addElement(new TextBlock("                S 10 9 3                  \n"));
		returnThis.addElement(new TextBlock("                H Q J 9                   \n"));
		returnThis.addElement(new TextBlock("                D A Q 8                   \n"));
		returnThis.addElement(new TextBlock("                C K 10                    \n"));
		
		returnThis.addElement(new TextBlock("\n"));
		returnThis.addElement(
			new TextBlock(
				"                         ",
				81
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		// Each trick line gives the trick number and then four plays in turn order, written as
		// seat, suit and rank; trick 2 starts with West, who won trick 1.
		returnThis.addElement(new TextBlock("1:  N HT  E H2  S H5  W HK\n"));
		returnThis.addElement(new TextBlock("2:  W C8  N CJ  E CA  S C7\n"));
		returnThis.addElement(new TextBlock("\n"));
		returnThis.addElement(
			new TextBlock(
					"                                                  ",
					81
			)
		);
		returnThis.addElement(new TextBlock("\n"));
		
		// all done
		return returnThis;
	}
	/**
	 * Depends on textSource, so addPossibleTricksText must run before this; the message about the
	 * Rules use setting is chosen when the text is built, so a later change to the setting does
	 * not update text already built.
	 */
	public static Vector<TextBlock> buildExampleSetupText() {
		// prepare data storage
		Vector<TextBlock> returnThis=new Vector<TextBlock>();
		
		// show the text
		returnThis.addElement(new TextBlock(20480,codeZero));
		
		returnThis.addElement(new TextBlock("Click "));
		// Reads the static textSource, which only addPossibleTricksText sets; if that has not run
		// yet textSource is null and linkTarget throws a NullPointerException.
		returnThis.addElement(
			new TextBlock(
				3620,
				"here",
				textSource.linkTarget(3620)
			)
		);
		returnThis.addElement(
			new TextBlock(" to make the example deal the game's current deal.")
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		// rulesUse is compared with == here, so the first message is chosen only when the field
		// holds the very same String object as the "actual" literal; an equal string built some
		// other way selects the second message.
		String simply=(BridgeGameMain.iniSettings.rulesUse=="actual")?
			"Notice that the \"Rules use:\" option in the \"Ruleset Panel\" "+
				"is correctly set to \"actual cards\".":
			"You need to change the \"Rules use:\" option in the \"Ruleset "+
				"Panel\" to \"actual cards\"."
		;
		returnThis.addElement(
			new TextBlock(
				simply
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		returnThis.addElement(
			new TextBlock(
				"Now, using the controls in the control panel, let the game "+
				"bid the deal to completion and play the first two tricks."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		returnThis.addElement(
			new TextBlock(
				"To view the possible tricks that East will use in making "+
				"their play, click on \"East\" in the \"Player Panels\"."+
				" This will bring up a \"Values Set for East\" window."+
				" In the top line of the window, set \"Information "+
				"Displayed:\" to \"Possible / Discard Tricks\"."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		
		// all done
		return returnThis;
	}
	
}
