/*
 * Assembles the help pages that explain how the game counts possible tricks, each as a Vector of
 * TextBlock filled in display order with fixed prose and fixed sample output from one example
 * deal, and can also load that deal into the game. Every method is static: each builder creates a
 * vector or takes the caller's, appends blocks one at a time, and the order of the addElement
 * calls is the order of the page. appendTricksHelp and buildTricksHelp both go through
 * addPossibleTricksText, which stores the given HelpContext in the static field textSource.
 * buildExampleSetupText reads that field for its link, so one of those two must run before it. The
 * chart and suit numbers repeat across several methods, so a change to one sample needs the
 * matching change wherever the same rows appear.
 */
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
	 * Appends the titled page to a vector the caller owns, so whatever output already holds stays
	 * ahead of the title. The title is added first so that it heads the body addPossibleTricksText
	 * appends next. Like buildTricksHelp, this overwrites textSource with context as a side
	 * effect, and buildExampleSetupText later relies on that field being set.
	 */
	public static void appendTricksHelp(
		HelpContext context,
		Vector<TextBlock> output
	) {
		// prepare header
		addTitle("How are possible tricks determined?",context,output);
		// show the text
		addPossibleTricksText(context,output);
	}
	/**
	 * Produces the same body as appendTricksHelp but with no title and in a fresh vector that the
	 * caller then owns. Calling it also replaces textSource with context, so whichever of the two
	 * entry points ran last decides which context buildExampleSetupText uses for its link.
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
	 * Writes game into textSource before building any block, then appends the page body. Prose is
	 * broken into separate blocks around each link so that every link label stands alone in its
	 * own block: a fragment before a link ends with a space, and the punctuation after it arrives
	 * as a block of its own. game is dereferenced for every link, so it must not be null. Apart
	 * from 3101, the link ids rise from 3602 to 3619 in page order; 3616 and 3617 belong to
	 * buildTrickCountsView.
	 */
	private static void addPossibleTricksText(
		HelpContext game,
		Vector<TextBlock> output
	) {
		// set up important values
		BridgeDealReport.textSource=game;
		
		
		// show the text
		output.addElement(new TextBlock(20480,codeZero));
		// The block just before this one pairs 20480 with codeZero. 20480 is the value reportLines
		// names codeTitle (80*256 + 0), and every builder in this class whose page opens with
		// prose starts with that same pair. The fragment ends with a space because the link label
		// that follows carries none.
		output.addElement(
			new TextBlock(
				"One of the basic principles of the game is that the playing "+
				"rules must select which card to play using logic."+
				" The logic operates upon information the game derives from "+
				"examination of the cards."+
				" An important set of information is "
			)
		);
		// The first link of the page takes three arguments: the id, the visible label, and
		// game.linkTarget called with the same id. Most links in this method keep the first and
		// third arguments tied to one id in this way, so a new link here should do the same.
		output.addElement(
			new TextBlock(
				3602,
				"possible tricks",
				game.linkTarget(3602)
			)
		);
		// The full stop is its own block so that it is not part of the link label before it.
		output.addElement(new TextBlock("."));
		
		// A block holding two newlines ends a paragraph, and the next prose block begins a new
		// one. A block with a single newline, as used before the view-name links further down,
		// only breaks the line.
		output.addElement(new TextBlock("\n\n"));
		// The position this paragraph refers to is the one buildExampleDealText draws: two tricks
		// played and East on lead.
		output.addElement(
			new TextBlock(
				"An example will illustrate how possible tricks are "+
				"determined."
				+" Consider the following situation in the following "
			)
		);
		// Only the word deal goes in the link block, with id 3603. The sentence around it is split
		// across the block before and the block after.
		output.addElement(
			new TextBlock(
				3603,
				"deal",
				game.linkTarget(3603)
			)
		);
		// Opens a parenthesis that is closed by the block after the next link. The three blocks
		// starting here read as one sentence once joined.
		output.addElement(
			new TextBlock(
				". (If you would like to investigate this deal for yourself, "+
				"this "
			)
		);
		// Id 3604, labelled page. The sentence promises a page that sets the deal up, and
		// buildExampleSetupText is the builder in this class whose text walks through that setup.
		output.addElement(
			new TextBlock(
				3604,
				"page",
				game.linkTarget(3604)
			)
		);
		// Closes the parenthesis opened two blocks earlier. If the link between them is ever
		// removed, these two fragments must be rejoined into one block by hand.
		output.addElement(
			new TextBlock(
				" can set things up for you)."
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		// Names East as the owning player. Every sample window in this class is drawn from East's
		// side, as the Player: East line in reportLines also shows.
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
		// The third trick is East's lead because East won the second trick with the club ace in
		// the trick list that buildExampleDealText shows.
		output.addElement(
			new TextBlock(
				"The \"Information Displayed:\" selection in the top line of "+
				"the window should be set to \"Possible / Discard Tricks\"."
				+" In this example of East's lead to the third trick, the "+
				"window should look something like "
			)
		);
		// Id 3605, labelled this, at the end of the sentence. The full window this sentence
		// describes, with all four sections filled in, is the one reportLines builds.
		output.addElement(
			new TextBlock(
				3605,
				"this",
				game.linkTarget(3605)
			)
		);
		output.addElement(new TextBlock("."));
		
		output.addElement(new TextBlock("\n\n"));
		// actual here matches the Use cards: actual line of every sample window. It also matches
		// the Rules use: setting that buildExampleSetupText checks before the reader begins.
		output.addElement(
			new TextBlock(
				"Notice that \"Use cards:\", in the top line, is set to "+
				"\"actual\", as opposed to \"inferred\"."
				+" For more information on inferred cards, see "
			)
		);
		// This link differs from the others in the method. 3101 is passed only as the first
		// argument, and the third argument is the literal 80, the value reportLines names
		// codeMouseInfo, rather than a linkTarget result. Any change to how links are made in this
		// method has to handle this call separately.
		output.addElement(
			new TextBlock(
				3101,
				"How do the rules make a play?",
				80
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		// The four sections named next are listed in window order, which is also the order
		// reportLines draws them in: counts, win/lose, tricks per pass, then suits.
		output.addElement(
			new TextBlock("The \"Possible / Discard Tricks\" window is "
				+"divided into four "
			)
		);
		// Id 3606, labelled sections. The four names follow in a plain block after it.
		output.addElement(
			new TextBlock(
				3606,
				"sections",
				game.linkTarget(3606)
			)
		);
		// Each section name keeps its trailing colon because the window headings in the samples
		// carry it too, for example Possible Trick Counts: and Win/Lose:.
		output.addElement(
			new TextBlock(
				": Possible Trick Counts:, Win/Lose:, Tricks per pass per "+
				"leader: and Suits:."
			)
		);
		
		output.addElement(new TextBlock("\n\n"));
		// The text begins with the last section because its per-suit results feed the other three.
		// For example, the East-leads spade summary ns 1 ew 3 reappears in the counts chart as
		// North 1 under S, with East 1 and West 2 making E/W's 3.
		output.addElement(
			new TextBlock(
				"First, let's look at the last section of information, "+
				"\"Suits:\". This is the most important section because the "+
				"information in it is used to create the other three."+
				" \"Suits:\" can be displayed in three ways depending upon "+
				"the setting of \"Show:\"."
			)
		);
		// A single newline, so the three view-name links sit on a line of their own below the
		// sentence.
		output.addElement(new TextBlock("\n"));
		// The first argument changes from 20480 to 81920 for the line of view-name links, and
		// 20480 comes back at the next paragraph. The same 81920 block comes before the section
		// links near the end of the method.
		output.addElement(new TextBlock(81920,codeZero));
		// Ids 3607, 3608 and 3609 follow the order in which the three labels appear on this line:
		// headings only, then play 1, then play 2.
		output.addElement(
			new TextBlock(
				3607,
				"headings only",
				game.linkTarget(3607)
			)
		);
		// Plain separator blocks between the view links. Keeping them separate keeps the dash out
		// of every link label.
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
		// Returns to the prose pair after the line of links, so this paragraph starts the same way
		// as the opening one.
		output.addElement(new TextBlock(20480,codeZero));
		// Spades is the suit whose four leads all end with ns 1 ew 3 in the samples. The play-2
		// layout referred to here is the one drawn by buildLine2 and buildSuitsSection.
		output.addElement(
			new TextBlock(
				"To simplify things, let's look at just one suit, Spades."+
				" We will look at it as it is displayed using \"headings and "+
				"play 2\"."+
				" First, the "
			)
		);
		// Id 3610, labelled format. buildSuitsSection is the builder in this class whose text
		// explains the five heading lines of a suit and then the trick groups.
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
		// Id 3611, labelled tricks. buildPlaySection is the builder that labels one spade pass A
		// to G to explain how the cards fall into tricks.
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
		// The sentence is completed by two links, so it is spread over this block, two link
		// blocks, the joining block, and a final full stop.
		output.addElement(
			new TextBlock("Now, let's look at Spades as it is displayed using "
			)
		);
		// Same label as id 3608 above, but a different id, 3612. Labels repeat on this page, so
		// only the ids tell these links apart.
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
		// Repeats the label headings only with id 3613, separate from 3607 for the same reason.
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
			// An 81920 block again comes before a run of section links, as it did before the view
			// links. The method does not switch back to 20480 after this point.
			output.addElement(new TextBlock(81920,codeZero));
			// Id 3614 names the counts section, whose chart is drawn by buildTrickCountsView and
			// reportLines.
			output.addElement(
				new TextBlock(
					3614,
					"Possible Trick Counts:",
					game.linkTarget(3614)
				)
			);
		// A single line break, so that the phrase which includes Sure Tricks reads as a second
		// line under the counts link.
		output.addElement(new TextBlock("\n"));
		output.addElement(new TextBlock(" which includes "));
			// Id 3615 is Sure Tricks, the chart possibleTricksHelp explains. From here the ids
			// jump to 3618; 3616 and 3617 are used by the highlight links in buildTrickCountsView.
			output.addElement(
				new TextBlock(
					3615,
					"Sure Tricks",
					game.linkTarget(3615)
				)
			);
		
		
		output.addElement(new TextBlock("\n\n"));
		// Id 3618 names the Win/Lose: section, whose rows winLoseHelp samples.
		output.addElement(
			new TextBlock(
				3618,
				"Win/Lose:",
				game.linkTarget(3618)
			)
		);
		
		
		output.addElement(new TextBlock("\n\n"));
		// Id 3619 names the tricks-per-pass section, whose rows tricksPerPassHelp samples.
		output.addElement(
			new TextBlock(
				3619,
				"Tricks per pass per leader:",
				game.linkTarget(3619)
			)
		);
		
		
		// Ends on a blank-line block and adds nothing after it, so whatever a caller of
		// appendTricksHelp appends next follows directly.
		output.addElement(new TextBlock("\n\n"));
	}
	
	/**
	 * Builds the general explanation of the per-suit play algorithm and takes no context, so it
	 * neither reads nor writes textSource and can run at any time. The rules it states are the
	 * ones the sample layouts elsewhere follow: four passes per suit, one per leader, with the
	 * lead falling to partner and then to left opponent when the leader is void.
	 */
	public static Vector<TextBlock> buildSuitPlayText() {
		// prepare data storage
		Vector<TextBlock> returnThis=new Vector<TextBlock>();
		
		// show the text
		returnThis.addElement(new TextBlock(20480,codeZero));
		// Each suit is counted separately. This matches the samples, which show one suit at a time
		// under the headings Spades, Hearts, Diamonds and Clubs.
		returnThis.addElement(
			new TextBlock(
				"One way the game examines the cards is by calculating the "+
				"number of possible tricks a player may take in each suit."+
				" Each suit is examined individually and divided into tricks."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		// The repeat-until-empty loop described here appears in the samples as one trick row per
		// trick until the suit runs out. Spades, with lengths 4333, takes four trick rows for each
		// leader.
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
		// A worked case from the East-leads spade sample: East leads out Q 5 2, so after three
		// tricks East is void. Partner West is void, left opponent South is void too, and North
		// finally leads the J. So the fallback can run past the three seats this text names, on to
		// the fourth.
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
		// The counts are an estimate rather than a replay. In the example, the 11 tricks left on
		// the status line in reportLines stand against 16 combined possible tricks in
		// buildTrickCountsView, which shows how far apart the two can be.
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
	 * Draws the example position after two tricks: four header lines, the four hands with the
	 * cards still held, and the two played tricks. Every block is fixed text, so this reads
	 * neither textSource nor any game state. The hands are those of getDealDiagram minus the eight
	 * cards in the trick list; for example, North's H 10 3 and C J 2 there become H 3 and C 2 here
	 * once HT and CJ are played.
	 */
	public static Vector<TextBlock> buildExampleDealText() {
		// prepare data storage
		Vector<TextBlock> returnThis=new Vector<TextBlock>();
		
		// show the text
		returnThis.addElement(new TextBlock(81920,codeZero));
		
		// This page opens with an 81920 block rather than the 20480 pair that prose pages use,
		// followed by a line break before the first header line.
		returnThis.addElement(new TextBlock("\n"));
		returnThis.addElement(new TextBlock("South dealt"));
		
		returnThis.addElement(new TextBlock("\n"));
		// West is declarer and East is West's partner. The Declarer: West field on the status line
		// in reportLines repeats this.
		returnThis.addElement(new TextBlock("The contract is 3 NT by West"));
		
		returnThis.addElement(new TextBlock("\n"));
		// Two tricks played leaves 11 of 13, which is the Tricks left: 11 on the sample window's
		// status line.
		returnThis.addElement(new TextBlock("Two tricks have been played"));
		
		returnThis.addElement(new TextBlock("\n"));
		// This follows from the trick list below: trick 2 was won by East's club ace, so East
		// leads the third trick.
		returnThis.addElement(new TextBlock("It is East's lead"));
		
		returnThis.addElement(new TextBlock("\n\n"));
		// A block of 50 spaces with second argument 81. The same block opens and closes most
		// samples in this class, so each sample sits between a matching pair.
		returnThis.addElement(
			new TextBlock(
					"                                                  ",
					81
				)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		// Rows are padded with trailing spaces to one width so that the West and East columns line
		// up. Ten is written 10 here, while the suit analysis samples write it as T.
		returnThis.addElement(new TextBlock("                  North                   \n"));
		returnThis.addElement(new TextBlock("                S J 8 7 4                 \n"));
		// North's single heart, the 3, is the leading 1 of the hearts length 1332.
		returnThis.addElement(new TextBlock("                H 3                       \n"));
		// North's five diamonds give the leading 5 of the diamonds length 5134. They appear in
		// that sample's cards string as J, T, 7, 6 and 5.
		returnThis.addElement(new TextBlock("                D J 10 7 6 5              \n"));
		returnThis.addElement(new TextBlock("                C 2                       \n"));
		returnThis.addElement(new TextBlock("                                          \n"));
		returnThis.addElement(new TextBlock("  West                             East   \n"));
		// West's A K 6 are the W letters at positions 1, 2 and 9 of the spade seats string
		// WWENSSNNWENSE. Each seat letter sits at the same position as its card in AKQJT98765432.
		returnThis.addElement(new TextBlock("S A K 6                          S Q 5 2  \n"));
		returnThis.addElement(new TextBlock("H A 8                            H 7 6 4  \n"));
		// East's single diamond, the 2, is the final E of the diamonds seats string. The discard
		// column drops it, which is why that column's length reads 5034.
		returnThis.addElement(new TextBlock("D K 9 4 3                        D 2      \n"));
		// East's four clubs make the 4 in the clubs length 1422. E/W reach 4 tricks while N/S
		// reach only 2, so there are 4 tricks, of which 2 see cards from both sides, giving 4/2.
		returnThis.addElement(new TextBlock("C Q 9                            C 6 5 4 3\n"));
		returnThis.addElement(new TextBlock("                                          \n"));
		returnThis.addElement(new TextBlock("                  South                   \n"));
		// South's 10 9 3 are the S letters at positions 5, 6 and 12 of the spade seats string.
		returnThis.addElement(new TextBlock("                S 10 9 3                  \n"));
		returnThis.addElement(new TextBlock("                H Q J 9                   \n"));
		returnThis.addElement(new TextBlock("                D A Q 8                   \n"));
		returnThis.addElement(new TextBlock("                C K 10                    \n"));
		
		returnThis.addElement(new TextBlock("\n"));
		// The closing block here is 25 spaces, half as wide as the 50-space block that opened the
		// diagram, but it carries the same 81.
		returnThis.addElement(
			new TextBlock(
				"                         ",
				81
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		// Each trick row lists seat and card in play order, leader first. HK wins trick 1 for
		// West, who therefore leads trick 2; CA wins trick 2 for East.
		returnThis.addElement(new TextBlock("1:  N HT  E H2  S H5  W HK\n"));
		returnThis.addElement(new TextBlock("2:  W C8  N CJ  E CA  S C7\n"));
		returnThis.addElement(new TextBlock("\n"));
		// A second 50-space block with 81 ends the sample.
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
	 * Builds the setup steps for the example deal. The link block reads textSource, which stays
	 * null until buildTricksHelp or appendTricksHelp has run, so this method must come after one
	 * of them; it uses whichever context was stored last. The second paragraph depends on the
	 * ruleset setting at the moment of the call, so the page reflects that setting only as of that
	 * call.
	 */
	public static Vector<TextBlock> buildExampleSetupText() {
		// prepare data storage
		Vector<TextBlock> returnThis=new Vector<TextBlock>();
		
		// show the text
		returnThis.addElement(new TextBlock(20480,codeZero));
		
		returnThis.addElement(new TextBlock("Click "));
		// The link goes through textSource instead of a parameter. The 3620 passed first and the
		// 3620 passed to linkTarget are kept equal, as in the other links.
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
		// The == test on BridgeGameMain.iniSettings.boundsMode against actual picks the sentence.
		// When it succeeds the page confirms the option; otherwise it tells the reader to change
		// it. Both branches end at actual cards, the setting the example's sample counts assume.
		String simply=(BridgeGameMain.iniSettings.boundsMode=="actual")?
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
		// The text assumes that bidding and playing two tricks from the loaded deal reaches the
		// position buildExampleDealText draws, with East to lead.
		returnThis.addElement(
			new TextBlock(
				"Now, using the controls in the control panel, let the game "+
				"bid the deal to completion and play the first two tricks."
			)
		);
		
		returnThis.addElement(new TextBlock("\n\n"));
		// Repeats the window-opening steps from addPossibleTricksText, naming East outright
		// because the owner is fixed in this example.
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
	
  /**
   * Builds East's whole values window as a single sample: the selection line, the status line,
   * then the four sections in order (counts, win/lose, tricks per pass, suits). The rows are the
   * same text the section builders below draw separately, so the numbers here and there have to be
   * kept in step. Unlike the other builders, it gives its two codes names as local constants.
   */
  public static Vector<TextBlock> reportLines()
   {  final int codeTitle      = 80*256 + 0;
      // codeTitle above is 80*256 + 0 = 20480, the value the other builders write as a literal
      // first block. codeMouseInfo is 80, the same second argument those builders give to the
      // selection values.
      final int codeMouseInfo  = 80;
      Vector <TextBlock> lines = new Vector <TextBlock> ();
      // Opens with codeTitle and 0, the same pair as the literal 20480, 0 used elsewhere.
      lines.addElement (new TextBlock (codeTitle, 0));
      lines.addElement (new TextBlock ("Information Displayed: "));
      // Each selectable value (Possible / Discard Tricks, actual, none, headings only) gets its
      // own block with codeMouseInfo, while the fixed captions around them stay plain.
      lines.addElement (new TextBlock ("Possible / Discard Tricks", codeMouseInfo));
      lines.addElement (new TextBlock ("   Use cards: "));
      lines.addElement (new TextBlock ("actual", codeMouseInfo));
      lines.addElement (new TextBlock ("\n"));

      lines.addElement (new TextBlock ("                                                                                  \n"));
      // The status line: East owns the values and leads, 11 tricks are left after two of thirteen,
      // and West is declarer.
      lines.addElement (new TextBlock ("Player: East   Leader: East   Order: 1st   Tricks left: 11   Declarer: West       \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("Possible Trick Counts:   Highlight trick counts: "));
      lines.addElement (new TextBlock ("none", codeMouseInfo));
      lines.addElement (new TextBlock ("\n"));

      lines.addElement (new TextBlock ("                                                                                  \n"));
      // The North-leads and South-leads charts have possible counts left of each slash and discard
      // counts right of it. T is the sum of S H D C; for North, 1+0+3+0 = 4. The Sure Tricks
      // totals North 0, South 2, East 1 and West 3 add up to 6, giving 6-6.
      lines.addElement (new TextBlock ("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"));
      lines.addElement (new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"));
      lines.addElement (new TextBlock ("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"));
      lines.addElement (new TextBlock ("  South  0 2 1 1 4 / 0 2 1 1 4   0 2 2 1 5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"));
      // East's club count drops from 2 to 1 in the discard half. The clubs samples show the same
      // drop, from ew 3 to ew 2, once East's 3 of clubs is taken out.
      lines.addElement (new TextBlock ("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"));
      lines.addElement (new TextBlock ("  West   3 1 1 1 6 / 3 1 1 1 6   3 1 1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      // In the East-leads chart, East 3 plus West 5 gives E/W 8, and North 3 plus South 5 gives
      // N/S 8. In the West-leads chart, E/W falls to 3 plus 4 = 7. These are the figures the text
      // in buildTrickCountsView quotes.
      lines.addElement (new TextBlock ("         East leads              West leads                   Blocked Suits       \n"));
      lines.addElement (new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"));
      lines.addElement (new TextBlock ("  North  1 0 2 0 3 / 1 0 1 0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"));
      lines.addElement (new TextBlock ("  South  0 2 2 1 5 / 0 2 3 1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"));
      // The lowercase x in East's row is in the discard half, the same side where the Spades
      // heading has a block: East line.
      lines.addElement (new TextBlock ("  East   1 0 0 2 3 / 1 0 0 1 2   1 0 0 2 3 / 1 0 0 1 2              / x           \n"));
      lines.addElement (new TextBlock ("  West   2 1 1 1 5 / 2 1 1 1 5   2 1 1 0 4 / 2 1 1 0 4              /             \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("Win/Lose:                                                                         \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));

      // Each row gives possible results on the left and discard results on the right, with the
      // bracket holding total wins/losses. Spades shows win 3 lose 1 for any lead, matching the W
      // 3 L 1 W 0 in every spade heading.
      lines.addElement (new TextBlock ("  Spades     any lead:  win  3 lose 1 (3/1)      any lead:  win  3 lose 1 (3/1)   \n"));
      lines.addElement (new TextBlock ("  Hearts     any lead:  win  1 lose 2 (1/2)      any lead:  win  1 lose 2 (1/2)   \n"));
      // Diamonds results differ by leader, so each lead gets its own line. you lead reads lose 1
      // win 1 yet (1/4), because the East-leads heading is L 1 W 1 L 3 and its trailing 3 losses
      // still count toward the total.
      lines.addElement (new TextBlock ("  Diamonds   you lead:  lose 1 win  1 (1/4)       we lead:  lose 3 win  1 (1/4)   \n"));
      lines.addElement (new TextBlock ("             prt leads: lose 3 win  1 (1/4)     they lead:  lose 1 win  1 (1/4)   \n"));   //  Indent prt leads & they lead
      lines.addElement (new TextBlock ("            they lead:  lose 1 win  1 (1/4)                                       \n"));   //  Indent prt leads & they lead
      // Clubs you lead, lose 1 win 3 (3/1), comes from L 1 W 3 L 0. In the discard half East has
      // one club fewer, so the wins drop to 2.
      lines.addElement (new TextBlock ("  Clubs      you lead:  lose 1 win  3 (3/1)      you lead:  lose 1 win  2 (2/1)   \n"));
      lines.addElement (new TextBlock ("             prt leads: lose 2 win  2 (2/2)      prt leads: lose 2 win  1 (1/2)   \n"));   //  Indent prt leads & they lead
      lines.addElement (new TextBlock ("            they lead:  lose 1 win  3 (3/1)     they lead:  lose 1 win  2 (2/1)   \n"));   //  Indent prt leads & they lead
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("Tricks per pass per leader:                                                       \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  North                            South                                          \n"));
      // In every row, tot is we plus they at the same position. For North's first column that is 4
      // + 2 = 6, and for its third 0 + 3 = 3.
      lines.addElement (new TextBlock ("     we   4  4  0  /  4  3  0         we   4  4  0  /  4  3  0                    \n"));
      lines.addElement (new TextBlock ("   they   2  3  3  /  2  3  3       they   2  3  3  /  2  3  3                    \n"));
      lines.addElement (new TextBlock ("    tot   6  7  3  /  6  6  3        tot   6  7  3  /  6  6  3                    \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("   East                             West                                          \n"));
      lines.addElement (new TextBlock ("     we   4  4  0  /  4  3  0         we   4  3  0  /  4  2  0                    \n"));
      // East's discard half differs from its possible half only in the they row, 4 3 1 against 2 3
      // 3, which changes the totals to 8 6 1.
      lines.addElement (new TextBlock ("   they   2  3  3  /  4  3  1       they   5  3  1  /  5  3  1                    \n"));
      lines.addElement (new TextBlock ("    tot   6  7  3  /  8  6  1        tot   9  6  1  /  9  5  1                    \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      // The Suits section in headings only mode. Its rows are the ones buildSuitsHelp returns.
      lines.addElement (new TextBlock ("Suits:  Show: "));
      lines.addElement (new TextBlock ("headings only", codeMouseInfo));
      lines.addElement (new TextBlock ("\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  Spades                                                                          \n"));
      // cards lists the suit's remaining cards from high to low, with T for ten. seats gives the
      // holder of the card at the same position, so in every sample here the two strings have
      // equal length: 13 and 13 here, 12 and 12 in the discard column.
      lines.addElement (new TextBlock ("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
      lines.addElement (new TextBlock ("     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n"));
      // length gives the N E S W counts, then total/contested tricks. With 4333, N/S reach 4
      // tricks and E/W reach 3, so there are 4 tricks, of which 3 see cards from both
      // partnerships: 4/3.
      lines.addElement (new TextBlock ("    length: 4333   4/3                           length: 4233   4/3               \n"));
      lines.addElement (new TextBlock ("    played: ----                                 played: ----                     \n"));
      // The block row is filled only in the discard column. The spade block is therefore one row
      // taller on the right than on the left.
      lines.addElement (new TextBlock ("                                                  block: East 0/1/1               \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Spades  East leads                           Spades  East leads               \n"));
      // ns and ew count the winner letters that follow, one letter per trick in order; wwen is
      // three E/W wins and one N/S win. After the dash come the runs from East's side: W 3, then L
      // 1, then W 0 to close.
      lines.addElement (new TextBlock ("      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Spades  South leads                          Spades  South leads              \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Spades  West leads                           Spades  West leads               \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Spades  North leads                          Spades  North leads              \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  Hearts                                                                          \n"));
      // Hearts shows nine cards because K, T, 5 and 2 were played on trick 1.
      lines.addElement (new TextBlock ("     cards: AQJ987643                             cards: AQJ98763                 \n"));
      lines.addElement (new TextBlock ("     seats: WSSSWEEEN                             seats: WSSSWEEN                 \n"));
      // Hearts 1332: N/S reach 3 and E/W reach 3, so all 3 tricks are contested, 3/3. After East
      // discards the 4, the lengths are 1232, E/W reach only 2, and the result is 3/2.
      lines.addElement (new TextBlock ("    length: 1332   3/3                           length: 1232   3/2               \n"));
      lines.addElement (new TextBlock ("    played: ----                                 played: ----                     \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Hearts  East leads                           Hearts  East leads               \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Hearts  South leads                          Hearts  South leads              \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Hearts  West leads                           Hearts  West leads               \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Hearts  North leads                          Hearts  North leads              \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  Diamonds                                                                        \n"));
      lines.addElement (new TextBlock ("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
      lines.addElement (new TextBlock ("     seats: SWSNNWSNNNWWE                         seats: SWSNNWSNNNWW             \n"));
      lines.addElement (new TextBlock ("    length: 5134   5/4                           length: 5034   5/4               \n"));
      lines.addElement (new TextBlock ("    played: ----                                 played: ----                     \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Diamonds  East leads                         Diamonds  East leads             \n"));
      // In the discard half East has no diamond left, so East cannot lead. West leads instead, and
      // the winner order becomes ssswn with L 3 W 1 L 1.
      lines.addElement (new TextBlock ("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Diamonds  South leads                        Diamonds  South leads            \n"));
      lines.addElement (new TextBlock ("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  swsnn - L 1 W 1 L 3\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Diamonds  West leads                         Diamonds  West leads             \n"));
      lines.addElement (new TextBlock ("      ns 4  ew 1  ssswn - L 3 W 1 L 1              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Diamonds  North leads                        Diamonds  North leads            \n"));
      lines.addElement (new TextBlock ("      ns 4  ew 1  swnnn - L 1 W 1 L 3              ns 4  ew 1  swnnn - L 1 W 1 L 3\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  Clubs                                                                           \n"));
      lines.addElement (new TextBlock ("     cards: KQT965432                             cards: KQT96542                 \n"));
      lines.addElement (new TextBlock ("     seats: SWSWEEEEN                             seats: SWSWEEEN                 \n"));
      // Clubs 1422 gives 4/2. With East's 3 discarded, 1322 gives 3/2, and the discard half has
      // three trick rows instead of four.
      lines.addElement (new TextBlock ("    length: 1422   4/2                           length: 1322   3/2               \n"));
      lines.addElement (new TextBlock ("    played: ----                                 played: ----                     \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Clubs  East leads                            Clubs  East leads                \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Clubs  South leads                           Clubs  South leads               \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Clubs  West leads                            Clubs  West leads                \n"));
      // A West lead is the one case that changes the clubs split, to ns 2 ew 2. This is the drop
      // the text in buildTrickCountsView attributes to West losing its club winner.
      lines.addElement (new TextBlock ("      ns 2  ew 2  ssee - L 2 W 2 L 0               ns 2  ew 1  sse - L 2 W 1 L 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Clubs  North leads                           Clubs  North leads               \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));

      return lines;
   }

    // ===== Static build methods =====

    public static Vector<TextBlock> buildPossibleTricksHelp()
    {
        // Builds the introduction to the Possible / Discard Tricks window: three prose paragraphs,
        // a list of the four section names, and an outline of the window in which each section
        // heading is followed by three rows holding only a dot. The top lines of the outline
        // repeat those of reportLines, so the two stay in step.
        Vector<TextBlock> blocks = new Vector<>();
        blocks.addElement( new TextBlock( 20480, 0 ) );
        blocks.addElement( new TextBlock( "The first line of the \"Possible / Discard Tricks\" page shows which cards the rules will use to make a play. In this case, the rules will use the actual cards." ) );
        blocks.addElement( new TextBlock( "\n\n" ) );
        blocks.addElement( new TextBlock( "The second line shows the name of the player who owns this information, the name of the leader of the trick, the order in which the owning player plays on this trick, the number of tricks left to play, including this trick, and the name of the declarer." ) );
        blocks.addElement( new TextBlock( "\n\n" ) );
        blocks.addElement( new TextBlock( "Following these two lines, is the information concerning possible / discard tricks. This information is divided into four sections. Each section will be explained in separate help pages." ) );
        blocks.addElement( new TextBlock( "\n\n" ) );

        // 81920 switches away from the prose pair for the list of section names, which sit one per
        // line.
        blocks.addElement( new TextBlock( 81920, 0 ) );
        blocks.addElement( new TextBlock( "Possible Trick Counts:" ) );
        blocks.addElement( new TextBlock( "\n" ) );
        blocks.addElement( new TextBlock( "Win/Lose:" ) );
        blocks.addElement( new TextBlock( "\n" ) );
        blocks.addElement( new TextBlock( "Tricks per pass per leader:" ) );
        blocks.addElement( new TextBlock( "\n" ) );
        blocks.addElement( new TextBlock( "Suits:" ) );
        blocks.addElement( new TextBlock( "\n\n" ) );
        // The 50-space block with 81 opens the outline, and a matching block closes it at the end.
        blocks.addElement( new TextBlock( "                                                  ", 81 ) );
        blocks.addElement( new TextBlock( "\n\n" ) );

        blocks.addElement( new TextBlock( "Information Displayed: " ) );
        // Selection values take the second argument 80, matching codeMouseInfo in reportLines, so
        // the outline's value blocks are built the same way as in the full window.
        blocks.addElement( new TextBlock( "Possible / Discard Tricks", 80 ) );
        blocks.addElement( new TextBlock( "   Use cards: " ) );
        blocks.addElement( new TextBlock( "actual", 80 ) );
        blocks.addElement( new TextBlock( "              \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "Player: East   Leader: East   Order: 1st   Tricks left: 11   Declarer: West       \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "Possible Trick Counts:   Highlight trick counts: " ) );
        blocks.addElement( new TextBlock( "none", 80 ) );
        blocks.addElement( new TextBlock( "                             \n" ) );
        // Three dot rows follow each section heading, so the outline shows the order of the
        // sections without any chart data.
        blocks.addElement( new TextBlock( "  .                                                                              \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "Win/Lose:                                                                         \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "Tricks per pass per leader:                                                       \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        // The Suits heading again shows headings only as its value, matching the full sample.
        blocks.addElement( new TextBlock( "Suits:  Show: " ) );
        blocks.addElement( new TextBlock( "headings only", 80 ) );
        blocks.addElement( new TextBlock( "                                                       \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        // The closing 50-space block, paired with the one that opened the outline.
        blocks.addElement( new TextBlock( "                                                  ", 81 ) );
        blocks.addElement( new TextBlock( "\n" ) );
        return blocks;
    }



    /**
     * Returns the Suits section alone in headings only mode, with both the possible and discard
     * columns for all four suits. Its rows match the Suits part of reportLines, except that each
     * suit after Spades has two blank rows before its first lead heading instead of one.
     */
    public static Vector<TextBlock> buildSuitsHelp()
    {
        Vector<TextBlock> blocks = new Vector<>();
        blocks.addElement( new TextBlock( 20480, 0 ) );
        blocks.addElement( new TextBlock( "Suits:  Show: " ) );
        blocks.addElement( new TextBlock( "headings only", 80 ) );
        blocks.addElement( new TextBlock( "\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "  Spades                                                                          \n" ) );
        // The right column drops East's lowest spade, the 2, so it lists twelve cards and its
        // seats string loses its final E.
        blocks.addElement( new TextBlock( "     cards: AKQJT98765432                         cards: AKQJT9876543             \n" ) );
        blocks.addElement( new TextBlock( "     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n" ) );
        blocks.addElement( new TextBlock( "    length: 4333   4/3                           length: 4233   4/3               \n" ) );
        blocks.addElement( new TextBlock( "    played: ----                                 played: ----                     \n" ) );
        // The block row is set only in the right half; the left half of this row is blank.
        blocks.addElement( new TextBlock( "                                                  block: East 0/1/1               \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Spades  East leads                           Spades  East leads               \n" ) );
        // The East-leads winners differ between the halves, wwen against wewn, while the totals
        // stay ns 1 ew 3. Without the 2, East's Q falls on the second trick instead of the third.
        blocks.addElement( new TextBlock( "      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Spades  South leads                          Spades  South leads              \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Spades  West leads                           Spades  West leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Spades  North leads                          Spades  North leads              \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "  Hearts                                                                          \n" ) );
        // Hearts has no block row, so only four heading rows follow the suit name.
        blocks.addElement( new TextBlock( "     cards: AQJ987643                             cards: AQJ98763                 \n" ) );
        blocks.addElement( new TextBlock( "     seats: WSSSWEEEN                             seats: WSSSWEEN                 \n" ) );
        blocks.addElement( new TextBlock( "    length: 1332   3/3                           length: 1232   3/2               \n" ) );
        blocks.addElement( new TextBlock( "    played: ----                                 played: ----                     \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Hearts  East leads                           Hearts  East leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Hearts  South leads                          Hearts  South leads              \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Hearts  West leads                           Hearts  West leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Hearts  North leads                          Hearts  North leads              \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "  Diamonds                                                                        \n" ) );
        blocks.addElement( new TextBlock( "     cards: AKQJT98765432                         cards: AKQJT9876543             \n" ) );
        blocks.addElement( new TextBlock( "     seats: SWSNNWSNNNWWE                         seats: SWSNNWSNNNWW             \n" ) );
        blocks.addElement( new TextBlock( "    length: 5134   5/4                           length: 5034   5/4               \n" ) );
        blocks.addElement( new TextBlock( "    played: ----                                 played: ----                     \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Diamonds  East leads                         Diamonds  East leads             \n" ) );
        // With no diamond for East in the discard half, the East-leads pass opens with West and so
        // gives the same ssswn order as the West-leads pass.
        blocks.addElement( new TextBlock( "      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  ssswn - L 3 W 1 L 1\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Diamonds  South leads                        Diamonds  South leads            \n" ) );
        blocks.addElement( new TextBlock( "      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  swsnn - L 1 W 1 L 3\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Diamonds  West leads                         Diamonds  West leads             \n" ) );
        blocks.addElement( new TextBlock( "      ns 4  ew 1  ssswn - L 3 W 1 L 1              ns 4  ew 1  ssswn - L 3 W 1 L 1\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Diamonds  North leads                        Diamonds  North leads            \n" ) );
        blocks.addElement( new TextBlock( "      ns 4  ew 1  swnnn - L 1 W 1 L 3              ns 4  ew 1  swnnn - L 1 W 1 L 3\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "  Clubs                                                                           \n" ) );
        // The clubs discard column drops East's 3, leaving KQT96542 with seats SWSWEEEN.
        blocks.addElement( new TextBlock( "     cards: KQT965432                             cards: KQT96542                 \n" ) );
        blocks.addElement( new TextBlock( "     seats: SWSWEEEEN                             seats: SWSWEEEN                 \n" ) );
        blocks.addElement( new TextBlock( "    length: 1422   4/2                           length: 1322   3/2               \n" ) );
        blocks.addElement( new TextBlock( "    played: ----                                 played: ----                     \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Clubs  East leads                            Clubs  East leads                \n" ) );
        // Without the 3, East runs out of clubs one trick earlier, and E/W take 2 instead of 3.
        blocks.addElement( new TextBlock( "      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Clubs  South leads                           Clubs  South leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Clubs  West leads                            Clubs  West leads                \n" ) );
        // With West leading, N/S take 2, shown as ssee, against swee for the other leaders.
        blocks.addElement( new TextBlock( "      ns 2  ew 2  ssee - L 2 W 2 L 0               ns 2  ew 1  sse - L 2 W 1 L 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Clubs  North leads                           Clubs  North leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n" ) );
        return blocks;
    }


    // Sample report text: per-suit analysis shown side by side for two layouts
    public static Vector<TextBlock> buildLayoutLines()
    {
	// Builds the Suits section in headings and play 1 mode. Each lead heading is followed by one
	// row per trick: the trick's leader, the four cards in play order from the leader, then the
	// winner, with a dash for a seat that is void. The vector is raw, but only TextBlock elements
	// go in, so a caller reading it as Vector<TextBlock> gets TextBlocks.
	Vector v = new Vector();

	v.addElement(new TextBlock(20480, 0));
	v.addElement(new TextBlock("Suits:  Show: "));
	v.addElement(new TextBlock("headings and play 1", 80));
	v.addElement(new TextBlock("\n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("  Spades                                                                          \n"));
	v.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
	v.addElement(new TextBlock("     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n"));
	v.addElement(new TextBlock("    length: 4333   4/3                           length: 4233   4/3               \n"));
	v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
	v.addElement(new TextBlock("                                                  block: East 0/1/1               \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Spades  East leads                           Spades  East leads               \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n"));
	// Read e 2 3 K 4 w as: East leads the 2, South plays the 3, West the K, North the 4, and West
	// wins. The leader letter stays e on the next rows even though West won, because the pass's
	// leader keeps leading until that seat is void.
	v.addElement(new TextBlock("        e  2 3 K 4  w                                e  5 3 K 4  w                \n"));
	v.addElement(new TextBlock("        e  5 9 A 7  w                                e  Q 9 6 7  e                \n"));
	// Right half: East held only Q 5 after the discard and has played both, so West leads this
	// third trick and East's slot is a dash.
	v.addElement(new TextBlock("        e  Q T 6 8  e                                w  A 8 - T  w                \n"));
	// By the fourth trick East, West and South are all void, so the lead has passed around to
	// North and the other three slots are dashes.
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Spades  South leads                          Spades  South leads              \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
	v.addElement(new TextBlock("        s  3 6 4 2  w                                s  3 6 4 5  w                \n"));
	// South keeps the lead for the whole pass even though West wins the first three tricks.
	v.addElement(new TextBlock("        s  9 K 7 5  w                                s  9 K 7 Q  w                \n"));
	v.addElement(new TextBlock("        s  T A 8 Q  w                                s  T A 8 -  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Spades  West leads                           Spades  West leads               \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n"));
	v.addElement(new TextBlock("        w  6 4 Q 3  e                                w  6 4 Q 3  e                \n"));
	v.addElement(new TextBlock("        w  K 7 2 9  w                                w  K 7 5 9  w                \n"));
	v.addElement(new TextBlock("        w  A 8 5 T  w                                w  A 8 - T  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Spades  North leads                          Spades  North leads              \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
	// A North lead means the order n, e, s, w, so the cards read North 4, East 2, South 3, West 6.
	v.addElement(new TextBlock("        n  4 2 3 6  w                                n  4 5 3 6  w                \n"));
	v.addElement(new TextBlock("        n  7 5 9 K  w                                n  7 Q 9 K  w                \n"));
	v.addElement(new TextBlock("        n  8 Q T A  w                                n  8 - T A  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("  Hearts                                                                          \n"));
	v.addElement(new TextBlock("     cards: AQJ987643                             cards: AQJ98763                 \n"));
	v.addElement(new TextBlock("     seats: WSSSWEEEN                             seats: WSSSWEEN                 \n"));
	v.addElement(new TextBlock("    length: 1332   3/3                           length: 1232   3/2               \n"));
	v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Hearts  East leads                           Hearts  East leads               \n"));
	v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
	v.addElement(new TextBlock("        e  4 9 A 3  w                                e  6 9 A 3  w                \n"));
	v.addElement(new TextBlock("        e  6 J 8 -  s                                e  7 J 8 -  s                \n"));
	// In the discard half East has played 6 and 7 and is void, and West is void after A and 8, so
	// left opponent South leads the third hearts trick.
	v.addElement(new TextBlock("        e  7 Q - -  s                                s  Q - - -  s                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Hearts  South leads                          Hearts  South leads              \n"));
	v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
	v.addElement(new TextBlock("        s  9 A 3 4  w                                s  9 A 3 6  w                \n"));
	v.addElement(new TextBlock("        s  J 8 - 6  s                                s  J 8 - 7  s                \n"));
	v.addElement(new TextBlock("        s  Q - - 7  s                                s  Q - - -  s                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Hearts  West leads                           Hearts  West leads               \n"));
	v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
	v.addElement(new TextBlock("        w  A 3 4 9  w                                w  A 3 6 9  w                \n"));
	v.addElement(new TextBlock("        w  8 - 6 J  s                                w  8 - 7 J  s                \n"));
	// In the left half West is void after the A and 8, so West's partner East leads the third
	// trick with the 7.
	v.addElement(new TextBlock("        e  7 Q - -  s                                s  Q - - -  s                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Hearts  North leads                          Hearts  North leads              \n"));
	v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
	v.addElement(new TextBlock("        n  3 4 9 A  w                                n  3 6 9 A  w                \n"));
	v.addElement(new TextBlock("        s  J 8 - 6  s                                s  J 8 - 7  s                \n"));
	v.addElement(new TextBlock("        s  Q - - 7  s                                s  Q - - -  s                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("  Diamonds                                                                        \n"));
	v.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
	v.addElement(new TextBlock("     seats: SWSNNWSNNNWWE                         seats: SWSNNWSNNNWW             \n"));
	v.addElement(new TextBlock("    length: 5134   5/4                           length: 5034   5/4               \n"));
	v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Diamonds  East leads                         Diamonds  East leads             \n"));
	v.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
	// East's only diamond, the 2, leads the first trick, and South's ace wins it. From the second
	// trick East is void, so West leads until West also runs out.
	v.addElement(new TextBlock("        e  2 A 3 5  s                                w  3 5 - 8  s                \n"));
	v.addElement(new TextBlock("        w  K 6 - 8  w                                w  4 6 - Q  s                \n"));
	v.addElement(new TextBlock("        w  4 7 - Q  s                                w  9 7 - A  s                \n"));
	// West leads the 9 and North's T wins with East and South void. The last row then goes to
	// North, the only seat with a diamond left.
	v.addElement(new TextBlock("        w  9 T - -  n                                w  K T - -  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Diamonds  South leads                        Diamonds  South leads            \n"));
	v.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  swsnn - L 1 W 1 L 3\n"));
	v.addElement(new TextBlock("        s  A 3 5 2  s                                s  A 3 5 -  s                \n"));
	v.addElement(new TextBlock("        s  8 K 6 -  w                                s  8 K 6 -  w                \n"));
	v.addElement(new TextBlock("        s  Q 4 7 -  s                                s  Q 4 7 -  s                \n"));
	v.addElement(new TextBlock("        n  T - - 9  n                                n  T - - 9  n                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Diamonds  West leads                         Diamonds  West leads             \n"));
	v.addElement(new TextBlock("      ns 4  ew 1  ssswn - L 3 W 1 L 1              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
	v.addElement(new TextBlock("        w  3 5 2 8  s                                w  3 5 - 8  s                \n"));
	v.addElement(new TextBlock("        w  4 6 - Q  s                                w  4 6 - Q  s                \n"));
	v.addElement(new TextBlock("        w  9 7 - A  s                                w  9 7 - A  s                \n"));
	v.addElement(new TextBlock("        w  K T - -  w                                w  K T - -  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Diamonds  North leads                        Diamonds  North leads            \n"));
	v.addElement(new TextBlock("      ns 4  ew 1  swnnn - L 1 W 1 L 3              ns 4  ew 1  swnnn - L 1 W 1 L 3\n"));
	v.addElement(new TextBlock("        n  5 2 A 3  s                                n  5 - A 3  s                \n"));
	v.addElement(new TextBlock("        n  6 - Q K  w                                n  6 - Q K  w                \n"));
	v.addElement(new TextBlock("        n  T - 8 4  n                                n  T - 8 4  n                \n"));
	v.addElement(new TextBlock("        n  J - - 9  n                                n  J - - 9  n                \n"));
	// Five rows because diamonds plays 5 tricks. North keeps the lead on the last rows because
	// North is the pass's leader and still holds cards.
	v.addElement(new TextBlock("        n  7 - - -  n                                n  7 - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("  Clubs                                                                           \n"));
	v.addElement(new TextBlock("     cards: KQT965432                             cards: KQT96542                 \n"));
	v.addElement(new TextBlock("     seats: SWSWEEEEN                             seats: SWSWEEEN                 \n"));
	v.addElement(new TextBlock("    length: 1422   4/2                           length: 1322   3/2               \n"));
	v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Clubs  East leads                            Clubs  East leads                \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
	v.addElement(new TextBlock("        e  3 K 9 2  s                                e  4 K 9 2  s                \n"));
	v.addElement(new TextBlock("        e  4 T Q -  w                                e  5 T Q -  w                \n"));
	v.addElement(new TextBlock("        e  5 - - -  e                                e  6 - - -  e                \n"));
	// The discard half has only three clubs tricks, so this fourth row is blank on the right.
	v.addElement(new TextBlock("        e  6 - - -  e                                                             \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Clubs  South leads                           Clubs  South leads               \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
	v.addElement(new TextBlock("        s  K 9 2 3  s                                s  K 9 2 4  s                \n"));
	v.addElement(new TextBlock("        s  T Q - 4  w                                s  T Q - 5  w                \n"));
	v.addElement(new TextBlock("        e  5 - - -  e                                e  6 - - -  e                \n"));
	v.addElement(new TextBlock("        e  6 - - -  e                                                             \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Clubs  West leads                            Clubs  West leads                \n"));
	v.addElement(new TextBlock("      ns 2  ew 2  ssee - L 2 W 2 L 0               ns 2  ew 1  sse - L 2 W 1 L 0  \n"));
	// West leading the 9 is the change: on the next row West's Q is led into South's K, so N/S
	// take two tricks, where the other leaders give them one.
	v.addElement(new TextBlock("        w  9 2 3 T  s                                w  9 2 4 T  s                \n"));
	v.addElement(new TextBlock("        w  Q - 4 K  s                                w  Q - 5 K  s                \n"));
	v.addElement(new TextBlock("        e  5 - - -  e                                e  6 - - -  e                \n"));
	v.addElement(new TextBlock("        e  6 - - -  e                                                             \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Clubs  North leads                           Clubs  North leads               \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
	v.addElement(new TextBlock("        n  2 3 K 9  s                                n  2 4 K 9  s                \n"));
	v.addElement(new TextBlock("        s  T Q - 4  w                                s  T Q - 5  w                \n"));
	v.addElement(new TextBlock("        e  5 - - -  e                                e  6 - - -  e                \n"));
	v.addElement(new TextBlock("        e  6 - - -  e                                                             \n"));
	return v;
    }


    // Help page text: play layouts for each suit, shown side by side
    public static Vector<TextBlock> buildLine2()
    {
        // Builds the Suits section in headings and play 2 mode. Each trick shows four seat rows
        // holding the cards each seat still has before that trick, then a result row in play-1
        // form without the leader letter. Seat rows run in reverse play order, so the leader comes
        // last. Cards played on one trick drop out of the next trick's seat rows, so each block
        // can be checked against the one above it.
        Vector<TextBlock> v=new Vector<TextBlock>();

       v.addElement(new TextBlock(20480,0));
       v.addElement(new TextBlock("Suits:  Show: "));
       v.addElement(new TextBlock("headings and play 2",80));
       v.addElement(new TextBlock("\n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("  Spades                                                                          \n"));
       v.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
       v.addElement(new TextBlock("     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n"));
       v.addElement(new TextBlock("    length: 4333   4/3                           length: 4233   4/3               \n"));
       v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
       v.addElement(new TextBlock("                                                  block: East 0/1/1               \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Spades  East leads                           Spades  East leads               \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n"));
       // Trick 1 of East's pass: rows n, w, s, then the leader e at the bottom. East's Q 5 2 lose
       // the 2 played in 2 3 K 4.
       v.addElement(new TextBlock("        1 n = J 8 7 4                                1 n = J 8 7 4                \n"));
       v.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
       v.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
       // The right column has East's 2 removed, so only Q 5 remain there.
       v.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
       v.addElement(new TextBlock("              2 3 K 4  w                                   5 3 K 4  w             \n"));
       v.addElement(new TextBlock("        2 n = J 8 7                                  2 n = J 8 7                  \n"));
       v.addElement(new TextBlock("          w = A 6                                      w = A 6                    \n"));
       v.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
       v.addElement(new TextBlock("          e = Q 5                                      e = Q                      \n"));
       v.addElement(new TextBlock("              5 9 A 7  w                                   Q 9 6 7  e             \n"));
       // On the right, West leads the third trick because East is now empty (shown as e = with
       // nothing after it), so the rows run s, e, n, w.
       v.addElement(new TextBlock("        3 n = J 8                                    3 s = T                      \n"));
       v.addElement(new TextBlock("          w = 6                                        e =                        \n"));
       v.addElement(new TextBlock("          s = T                                        n = J 8                    \n"));
       v.addElement(new TextBlock("          e = Q                                        w = A                      \n"));
       v.addElement(new TextBlock("              Q T 6 8  e                                   A 8 - T  w             \n"));
       // After three tricks W, S and E are empty, and North leads the J, so North's row comes
       // last.
       v.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Spades  South leads                          Spades  South leads              \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
       v.addElement(new TextBlock("        1 e = Q 5 2                                  1 e = Q 5                    \n"));
       v.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
       v.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
       v.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
       v.addElement(new TextBlock("              3 6 4 2  w                                   3 6 4 5  w             \n"));
       v.addElement(new TextBlock("        2 e = Q 5                                    2 e = Q                      \n"));
       v.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
       v.addElement(new TextBlock("          w = A K                                      w = A K                    \n"));
       v.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
       v.addElement(new TextBlock("              9 K 7 5  w                                   9 K 7 Q  w             \n"));
       v.addElement(new TextBlock("        3 e = Q                                      3 e =                        \n"));
       v.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
       v.addElement(new TextBlock("          w = A                                        w = A                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("              T A 8 Q  w                                   T A 8 -  w             \n"));
       v.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Spades  West leads                           Spades  West leads               \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n"));
       // In West's pass, play order is w, n, e, s, so the seat rows read s, e, n, w, ending with
       // the leader.
       v.addElement(new TextBlock("        1 s = T 9 3                                  1 s = T 9 3                  \n"));
       v.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
       v.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
       v.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
       v.addElement(new TextBlock("              6 4 Q 3  e                                   6 4 Q 3  e             \n"));
       v.addElement(new TextBlock("        2 s = T 9                                    2 s = T 9                    \n"));
       v.addElement(new TextBlock("          e = 5 2                                      e = 5                      \n"));
       v.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
       v.addElement(new TextBlock("          w = A K                                      w = A K                    \n"));
       v.addElement(new TextBlock("              K 7 2 9  w                                   K 7 5 9  w             \n"));
       v.addElement(new TextBlock("        3 s = T                                      3 s = T                      \n"));
       v.addElement(new TextBlock("          e = 5                                        e =                        \n"));
       v.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
       v.addElement(new TextBlock("          w = A                                        w = A                      \n"));
       v.addElement(new TextBlock("              A 8 5 T  w                                   A 8 - T  w             \n"));
       v.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Spades  North leads                          Spades  North leads              \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
       // In North's pass, play order is n, e, s, w, so the rows read w, s, e, n.
       v.addElement(new TextBlock("        1 w = A K 6                                  1 w = A K 6                  \n"));
       v.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
       v.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
       v.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
       v.addElement(new TextBlock("              4 2 3 6  w                                   4 5 3 6  w             \n"));
       v.addElement(new TextBlock("        2 w = A K                                    2 w = A K                    \n"));
       v.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
       v.addElement(new TextBlock("          e = Q 5                                      e = Q                      \n"));
       v.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
       v.addElement(new TextBlock("              7 5 9 K  w                                   7 Q 9 K  w             \n"));
       v.addElement(new TextBlock("        3 w = A                                      3 w = A                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("          e = Q                                        e =                        \n"));
       v.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
       v.addElement(new TextBlock("              8 Q T A  w                                   8 - T A  w             \n"));
       v.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("  Hearts                                                                          \n"));
       v.addElement(new TextBlock("     cards: AQJ987643                             cards: AQJ98763                 \n"));
       v.addElement(new TextBlock("     seats: WSSSWEEEN                             seats: WSSSWEEN                 \n"));
       v.addElement(new TextBlock("    length: 1332   3/3                           length: 1232   3/2               \n"));
       v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Hearts  East leads                           Hearts  East leads               \n"));
       v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
       v.addElement(new TextBlock("        1 n = 3                                      1 n = 3                      \n"));
       v.addElement(new TextBlock("          w = A 8                                      w = A 8                    \n"));
       v.addElement(new TextBlock("          s = Q J 9                                    s = Q J 9                  \n"));
       v.addElement(new TextBlock("          e = 7 6 4                                    e = 7 6                    \n"));
       v.addElement(new TextBlock("              4 9 A 3  w                                   6 9 A 3  w             \n"));
       v.addElement(new TextBlock("        2 n =                                        2 n =                        \n"));
       v.addElement(new TextBlock("          w = 8                                        w = 8                      \n"));
       v.addElement(new TextBlock("          s = Q J                                      s = Q J                    \n"));
       v.addElement(new TextBlock("          e = 7 6                                      e = 7                      \n"));
       v.addElement(new TextBlock("              6 J 8 -  s                                   7 J 8 -  s             \n"));
       // On the right, East and West are both void in hearts by the third trick, so South leads
       // and the rows run e, n, w, s.
       v.addElement(new TextBlock("        3 n =                                        3 e =                        \n"));
       v.addElement(new TextBlock("          w =                                          n =                        \n"));
       v.addElement(new TextBlock("          s = Q                                        w =                        \n"));
       v.addElement(new TextBlock("          e = 7                                        s = Q                      \n"));
       v.addElement(new TextBlock("              7 Q - -  s                                   Q - - -  s             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Hearts  South leads                          Hearts  South leads              \n"));
       v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
       v.addElement(new TextBlock("        1 e = 7 6 4                                  1 e = 7 6                    \n"));
       v.addElement(new TextBlock("          n = 3                                        n = 3                      \n"));
       v.addElement(new TextBlock("          w = A 8                                      w = A 8                    \n"));
       v.addElement(new TextBlock("          s = Q J 9                                    s = Q J 9                  \n"));
       v.addElement(new TextBlock("              9 A 3 4  w                                   9 A 3 6  w             \n"));
       v.addElement(new TextBlock("        2 e = 7 6                                    2 e = 7                      \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = 8                                        w = 8                      \n"));
       v.addElement(new TextBlock("          s = Q J                                      s = Q J                    \n"));
       v.addElement(new TextBlock("              J 8 - 6  s                                   J 8 - 7  s             \n"));
       v.addElement(new TextBlock("        3 e = 7                                      3 e =                        \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s = Q                                        s = Q                      \n"));
       v.addElement(new TextBlock("              Q - - 7  s                                   Q - - -  s             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Hearts  West leads                           Hearts  West leads               \n"));
       v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
       v.addElement(new TextBlock("        1 s = Q J 9                                  1 s = Q J 9                  \n"));
       v.addElement(new TextBlock("          e = 7 6 4                                    e = 7 6                    \n"));
       v.addElement(new TextBlock("          n = 3                                        n = 3                      \n"));
       v.addElement(new TextBlock("          w = A 8                                      w = A 8                    \n"));
       v.addElement(new TextBlock("              A 3 4 9  w                                   A 3 6 9  w             \n"));
       v.addElement(new TextBlock("        2 s = Q J                                    2 s = Q J                    \n"));
       v.addElement(new TextBlock("          e = 7 6                                      e = 7                      \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = 8                                        w = 8                      \n"));
       v.addElement(new TextBlock("              8 - 6 J  s                                   8 - 7 J  s             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 e =                        \n"));
       v.addElement(new TextBlock("          w =                                          n =                        \n"));
       v.addElement(new TextBlock("          s = Q                                        w =                        \n"));
       v.addElement(new TextBlock("          e = 7                                        s = Q                      \n"));
       v.addElement(new TextBlock("              7 Q - -  s                                   Q - - -  s             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Hearts  North leads                          Hearts  North leads              \n"));
       v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
       v.addElement(new TextBlock("        1 w = A 8                                    1 w = A 8                    \n"));
       v.addElement(new TextBlock("          s = Q J 9                                    s = Q J 9                  \n"));
       v.addElement(new TextBlock("          e = 7 6 4                                    e = 7 6                    \n"));
       v.addElement(new TextBlock("          n = 3                                        n = 3                      \n"));
       v.addElement(new TextBlock("              3 4 9 A  w                                   3 6 9 A  w             \n"));
       v.addElement(new TextBlock("        2 e = 7 6                                    2 e = 7                      \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = 8                                        w = 8                      \n"));
       v.addElement(new TextBlock("          s = Q J                                      s = Q J                    \n"));
       v.addElement(new TextBlock("              J 8 - 6  s                                   J 8 - 7  s             \n"));
       v.addElement(new TextBlock("        3 e = 7                                      3 e =                        \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s = Q                                        s = Q                      \n"));
       v.addElement(new TextBlock("              Q - - 7  s                                   Q - - -  s             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("  Diamonds                                                                        \n"));
       v.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
       v.addElement(new TextBlock("     seats: SWSNNWSNNNWWE                         seats: SWSNNWSNNNWW             \n"));
       v.addElement(new TextBlock("    length: 5134   5/4                           length: 5034   5/4               \n"));
       v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Diamonds  East leads                         Diamonds  East leads             \n"));
       v.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
       // On the right East holds no diamond from the start, so West leads the first trick and the
       // rows are s, e, n, w. The result row 3 5 - 8 s has South winning with the 8.
       v.addElement(new TextBlock("        1 n = J T 7 6 5                              1 s = A Q 8                  \n"));
       v.addElement(new TextBlock("          w = K 9 4 3                                  e =                        \n"));
       v.addElement(new TextBlock("          s = A Q 8                                    n = J T 7 6 5              \n"));
       v.addElement(new TextBlock("          e = 2                                        w = K 9 4 3                \n"));
       v.addElement(new TextBlock("              2 A 3 5  s                                   3 5 - 8  s             \n"));
       v.addElement(new TextBlock("        2 s = Q 8                                    2 s = A Q                    \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6                                  n = J T 7 6                \n"));
       v.addElement(new TextBlock("          w = K 9 4                                    w = K 9 4                  \n"));
       v.addElement(new TextBlock("              K 6 - 8  w                                   4 6 - Q  s             \n"));
       v.addElement(new TextBlock("        3 s = Q                                      3 s = A                      \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7                                    n = J T 7                  \n"));
       v.addElement(new TextBlock("          w = 9 4                                      w = K 9                    \n"));
       v.addElement(new TextBlock("              4 7 - Q  s                                   9 7 - A  s             \n"));
       v.addElement(new TextBlock("        4 s =                                        4 s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T                                      n = J T                    \n"));
       v.addElement(new TextBlock("          w = 9                                        w = K                      \n"));
       v.addElement(new TextBlock("              9 T - -  n                                   K T - -  w             \n"));
       v.addElement(new TextBlock("        5 w =                                        5 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Diamonds  South leads                        Diamonds  South leads            \n"));
       v.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  swsnn - L 1 W 1 L 3\n"));
       // In South's pass on the right, East's row is empty from the first trick, and East's slot
       // in A 3 5 - is a dash.
       v.addElement(new TextBlock("        1 e = 2                                      1 e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6 5                                n = J T 7 6 5              \n"));
       v.addElement(new TextBlock("          w = K 9 4 3                                  w = K 9 4 3                \n"));
       v.addElement(new TextBlock("          s = A Q 8                                    s = A Q 8                  \n"));
       v.addElement(new TextBlock("              A 3 5 2  s                                   A 3 5 -  s             \n"));
       v.addElement(new TextBlock("        2 e =                                        2 e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6                                  n = J T 7 6                \n"));
       v.addElement(new TextBlock("          w = K 9 4                                    w = K 9 4                  \n"));
       v.addElement(new TextBlock("          s = Q 8                                      s = Q 8                    \n"));
       v.addElement(new TextBlock("              8 K 6 -  w                                   8 K 6 -  w             \n"));
       v.addElement(new TextBlock("        3 e =                                        3 e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7                                    n = J T 7                  \n"));
       v.addElement(new TextBlock("          w = 9 4                                      w = 9 4                    \n"));
       v.addElement(new TextBlock("          s = Q                                        s = Q                      \n"));
       v.addElement(new TextBlock("              Q 4 7 -  s                                   Q 4 7 -  s             \n"));
       v.addElement(new TextBlock("        4 w = 9                                      4 w = 9                      \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T                                      n = J T                    \n"));
       v.addElement(new TextBlock("              T - - 9  n                                   T - - 9  n             \n"));
       v.addElement(new TextBlock("        5 w =                                        5 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Diamonds  West leads                         Diamonds  West leads             \n"));
       v.addElement(new TextBlock("      ns 4  ew 1  ssswn - L 3 W 1 L 1              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
       v.addElement(new TextBlock("        1 s = A Q 8                                  1 s = A Q 8                  \n"));
       v.addElement(new TextBlock("          e = 2                                        e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6 5                                n = J T 7 6 5              \n"));
       v.addElement(new TextBlock("          w = K 9 4 3                                  w = K 9 4 3                \n"));
       v.addElement(new TextBlock("              3 5 2 8  s                                   3 5 - 8  s             \n"));
       v.addElement(new TextBlock("        2 s = A Q                                    2 s = A Q                    \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6                                  n = J T 7 6                \n"));
       v.addElement(new TextBlock("          w = K 9 4                                    w = K 9 4                  \n"));
       v.addElement(new TextBlock("              4 6 - Q  s                                   4 6 - Q  s             \n"));
       v.addElement(new TextBlock("        3 s = A                                      3 s = A                      \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7                                    n = J T 7                  \n"));
       v.addElement(new TextBlock("          w = K 9                                      w = K 9                    \n"));
       v.addElement(new TextBlock("              9 7 - A  s                                   9 7 - A  s             \n"));
       v.addElement(new TextBlock("        4 s =                                        4 s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T                                      n = J T                    \n"));
       v.addElement(new TextBlock("          w = K                                        w = K                      \n"));
       v.addElement(new TextBlock("              K T - -  w                                   K T - -  w             \n"));
       v.addElement(new TextBlock("        5 w =                                        5 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Diamonds  North leads                        Diamonds  North leads            \n"));
       v.addElement(new TextBlock("      ns 4  ew 1  swnnn - L 1 W 1 L 3              ns 4  ew 1  swnnn - L 1 W 1 L 3\n"));
       v.addElement(new TextBlock("        1 w = K 9 4 3                                1 w = K 9 4 3                \n"));
       v.addElement(new TextBlock("          s = A Q 8                                    s = A Q 8                  \n"));
       v.addElement(new TextBlock("          e = 2                                        e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6 5                                n = J T 7 6 5              \n"));
       // In North's pass, East's single 2 is the only card in East's row on the left, played
       // second in 5 2 A 3.
       v.addElement(new TextBlock("              5 2 A 3  s                                   5 - A 3  s             \n"));
       v.addElement(new TextBlock("        2 w = K 9 4                                  2 w = K 9 4                  \n"));
       v.addElement(new TextBlock("          s = Q 8                                      s = Q 8                    \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6                                  n = J T 7 6                \n"));
       v.addElement(new TextBlock("              6 - Q K  w                                   6 - Q K  w             \n"));
       v.addElement(new TextBlock("        3 w = 9 4                                    3 w = 9 4                    \n"));
       v.addElement(new TextBlock("          s = 8                                        s = 8                      \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7                                    n = J T 7                  \n"));
       v.addElement(new TextBlock("              T - 8 4  n                                   T - 8 4  n             \n"));
       v.addElement(new TextBlock("        4 w = 9                                      4 w = 9                      \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J 7                                      n = J 7                    \n"));
       // North holds J 7 after the T and 6 have gone. The J wins here because West's 9 is the only
       // other diamond left.
       v.addElement(new TextBlock("              J - - 9  n                                   J - - 9  n             \n"));
       v.addElement(new TextBlock("        5 w =                                        5 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       // North's last diamond, the 7, makes this the fifth trick of a five-trick suit.
       v.addElement(new TextBlock("          n = 7                                        n = 7                      \n"));
       v.addElement(new TextBlock("              7 - - -  n                                   7 - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("  Clubs                                                                           \n"));
       v.addElement(new TextBlock("     cards: KQT965432                             cards: KQT96542                 \n"));
       v.addElement(new TextBlock("     seats: SWSWEEEEN                             seats: SWSWEEEN                 \n"));
       v.addElement(new TextBlock("    length: 1422   4/2                           length: 1322   3/2               \n"));
       v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Clubs  East leads                            Clubs  East leads                \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
       // East holds four clubs, so the left column needs four tricks. The right, with the 3
       // removed, needs three, and the right half of the fourth trick's rows is blank.
       v.addElement(new TextBlock("        1 n = 2                                      1 n = 2                      \n"));
       v.addElement(new TextBlock("          w = Q 9                                      w = Q 9                    \n"));
       v.addElement(new TextBlock("          s = K T                                      s = K T                    \n"));
       v.addElement(new TextBlock("          e = 6 5 4 3                                  e = 6 5 4                  \n"));
       v.addElement(new TextBlock("              3 K 9 2  s                                   4 K 9 2  s             \n"));
       v.addElement(new TextBlock("        2 n =                                        2 n =                        \n"));
       v.addElement(new TextBlock("          w = Q                                        w = Q                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("          e = 6 5 4                                    e = 6 5                    \n"));
       v.addElement(new TextBlock("              4 T Q -  w                                   5 T Q -  w             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e = 6 5                                      e = 6                      \n"));
       v.addElement(new TextBlock("              5 - - -  e                                   6 - - -  e             \n"));
       // The fourth trick exists only on the left, so the right side of these five rows is empty.
       v.addElement(new TextBlock("        4 n =                                                                     \n"));
       v.addElement(new TextBlock("          w =                                                                     \n"));
       v.addElement(new TextBlock("          s =                                                                     \n"));
       v.addElement(new TextBlock("          e = 6                                                                   \n"));
       v.addElement(new TextBlock("              6 - - -  e                                                          \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Clubs  South leads                           Clubs  South leads               \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
       v.addElement(new TextBlock("        1 e = 6 5 4 3                                1 e = 6 5 4                  \n"));
       v.addElement(new TextBlock("          n = 2                                        n = 2                      \n"));
       v.addElement(new TextBlock("          w = Q 9                                      w = Q 9                    \n"));
       v.addElement(new TextBlock("          s = K T                                      s = K T                    \n"));
       v.addElement(new TextBlock("              K 9 2 3  s                                   K 9 2 4  s             \n"));
       v.addElement(new TextBlock("        2 e = 6 5 4                                  2 e = 6 5                    \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = Q                                        w = Q                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("              T Q - 4  w                                   T Q - 5  w             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e = 6 5                                      e = 6                      \n"));
       v.addElement(new TextBlock("              5 - - -  e                                   6 - - -  e             \n"));
       v.addElement(new TextBlock("        4 n =                                                                     \n"));
       v.addElement(new TextBlock("          w =                                                                     \n"));
       v.addElement(new TextBlock("          s =                                                                     \n"));
       v.addElement(new TextBlock("          e = 6                                                                   \n"));
       v.addElement(new TextBlock("              6 - - -  e                                                          \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Clubs  West leads                            Clubs  West leads                \n"));
       v.addElement(new TextBlock("      ns 2  ew 2  ssee - L 2 W 2 L 0               ns 2  ew 1  sse - L 2 W 1 L 0  \n"));
       // In West's pass the rows read s, e, n, w, leader last, as in the other suits.
       v.addElement(new TextBlock("        1 s = K T                                    1 s = K T                    \n"));
       v.addElement(new TextBlock("          e = 6 5 4 3                                  e = 6 5 4                  \n"));
       v.addElement(new TextBlock("          n = 2                                        n = 2                      \n"));
       v.addElement(new TextBlock("          w = Q 9                                      w = Q 9                    \n"));
       v.addElement(new TextBlock("              9 2 3 T  s                                   9 2 4 T  s             \n"));
       v.addElement(new TextBlock("        2 s = K                                      2 s = K                      \n"));
       v.addElement(new TextBlock("          e = 6 5 4                                    e = 6 5                    \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = Q                                        w = Q                      \n"));
       // South's K covers West's Q on this second trick. This is where the West-leads count parts
       // from the other passes.
       v.addElement(new TextBlock("              Q - 4 K  s                                   Q - 5 K  s             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e = 6 5                                      e = 6                      \n"));
       v.addElement(new TextBlock("              5 - - -  e                                   6 - - -  e             \n"));
       v.addElement(new TextBlock("        4 n =                                                                     \n"));
       v.addElement(new TextBlock("          w =                                                                     \n"));
       v.addElement(new TextBlock("          s =                                                                     \n"));
       v.addElement(new TextBlock("          e = 6                                                                   \n"));
       v.addElement(new TextBlock("              6 - - -  e                                                          \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Clubs  North leads                           Clubs  North leads               \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
       v.addElement(new TextBlock("        1 w = Q 9                                    1 w = Q 9                    \n"));
       v.addElement(new TextBlock("          s = K T                                      s = K T                    \n"));
       v.addElement(new TextBlock("          e = 6 5 4 3                                  e = 6 5 4                  \n"));
       v.addElement(new TextBlock("          n = 2                                        n = 2                      \n"));
       v.addElement(new TextBlock("              2 3 K 9  s                                   2 4 K 9  s             \n"));
       v.addElement(new TextBlock("        2 e = 6 5 4                                  2 e = 6 5                    \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = Q                                        w = Q                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("              T Q - 4  w                                   T Q - 5  w             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e = 6 5                                      e = 6                      \n"));
       v.addElement(new TextBlock("              5 - - -  e                                   6 - - -  e             \n"));
       v.addElement(new TextBlock("        4 n =                                                                     \n"));
       v.addElement(new TextBlock("          w =                                                                     \n"));
       v.addElement(new TextBlock("          s =                                                                     \n"));
       v.addElement(new TextBlock("          e = 6                                                                   \n"));
       v.addElement(new TextBlock("              6 - - -  e                                                          \n"));

       return(v);
    }

  //----------------------------------------------------------------------------------------------------------------

  public static Vector<TextBlock> buildSuitsSection()
    {
    // Builds the page that explains one suit's layout, using Spades in headings and play 2 mode.
    // The page holds introductory prose, a five-item list describing each heading line, a note on
    // the four trick groups, then the Spades sample with both columns. The sample rows are the
    // same as the Spades part of buildLine2.
    Vector<TextBlock> textBlocks = new Vector<TextBlock>();

    textBlocks.addElement(new TextBlock(20480, 0));
    textBlocks.addElement
      (new TextBlock("The first line of the section contains the word \"Suits:\" and the manner in which the suits are being displayed." +
                     " Following the first line are the four suits, beginning with Spades. (Only Spades is being shown, for simplicity)."));
    textBlocks.addElement(new TextBlock("\n\n"));
    
    // The right column is computed the same way as the left but with the owner's lowest card in
    // the suit removed. In the spade sample that is East's 2.
    textBlocks.addElement
      (new TextBlock("There are two columns of information about a suit. The left column represents the cards as they are held." +
                     " The right column represents the cards as if the owning player had discarded their lowest card in the suit." +
                     " The left column is referred to as possible tricks and the right column as discard tricks."));
    textBlocks.addElement(new TextBlock("\n\n"));
    
    // East leads in this example, so the discard column changes only the card East plays. It does
    // not change whether East can follow suit.
    textBlocks.addElement
      (new TextBlock("In this example, the right column represents East discarding the 2 of Spades. Also, in this example, only the possible "+
                     "tricks column will be examined. The discard tricks are calculated in the exact same manner as possible tricks, with one " +
                     "card discarded. The right column would be of more interest if East was not leading and was void in the suit led."));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock("Under the suit name, there are four (and sometimes five) lines of information:"));
    textBlocks.addElement(new TextBlock("\n\n"));
    // The three-integer block comes before the five heading descriptions, and the 20480, 0 block
    // after the list returns to the prose layout.
    textBlocks.addElement(new TextBlock(40960, 2, 10));
    // Each item starts with its heading label padded to seven characters, as in the sample rows ("
    // cards:", " seats:", "length:", "played:", " block:"), so the colons line up.
    textBlocks.addElement
      (new TextBlock(" cards: cards currently in the suit."));
    textBlocks.addElement(new TextBlock("\n"));
    textBlocks.addElement
      (new TextBlock(" seats: seat abbreviation of the owner of each card."));
    textBlocks.addElement(new TextBlock("\n"));
    // Worked from the sample: 4333 means N/S reach 4 and E/W reach 3, so 4 tricks, of which 3 see
    // cards from both sides, giving 4/3.
    textBlocks.addElement
      (new TextBlock("length: suit length in NESW order, plus the number of total/contested tricks." +
                     " Contested tricks being ones that both partnerships play" +
                     " at least one card."));
    textBlocks.addElement(new TextBlock("\n"));
    textBlocks.addElement
      (new TextBlock("played: cards played on the current trick, if any, in the order played."));
    textBlocks.addElement(new TextBlock("\n"));
    // In this example only the Spades discard column has a block line. That is why the left column
    // shows four heading lines and the right shows five.
    textBlocks.addElement
      (new TextBlock(" block: players who have their partner blocked or potentially blocked. This line is only included if there are players with a block."));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock(20480, 0));
    // The groups run East, South, West, North. This is the order the lead headings follow in every
    // Suits sample in this class.
    textBlocks.addElement(
      (new TextBlock("Under the suit name and the four or five lines of suit information are the cards as they are divided into tricks." +
                     " There are four groups of tricks, one for each player as leader, beginning with the owning player, in this case, East.")));
    textBlocks.addElement(new TextBlock("\n\n"));

    // 81920 comes before the sample, and a 50-space block with 81 opens it; a matching block
    // closes it at the end.
    textBlocks.addElement(new TextBlock(81920, 0));
    textBlocks.addElement(new TextBlock("                                                  ", 81));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock("Suits:  Show: "));
    textBlocks.addElement(new TextBlock("headings and play 2", 80));
    textBlocks.addElement(new TextBlock("                                                 \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("  Spades                                                                          \n"));
    textBlocks.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
    textBlocks.addElement(new TextBlock("     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n"));
    textBlocks.addElement(new TextBlock("    length: 4333   4/3                           length: 4233   4/3               \n"));
    textBlocks.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
    textBlocks.addElement(new TextBlock("                                                  block: East 0/1/1               \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("    Spades  East leads                           Spades  East leads               \n"));
    textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n"));
    textBlocks.addElement(new TextBlock("        1 n = J 8 7 4                                1 n = J 8 7 4                \n"));
    textBlocks.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
    textBlocks.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
    textBlocks.addElement(new TextBlock("              2 3 K 4  w                                   5 3 K 4  w             \n"));
    textBlocks.addElement(new TextBlock("        2 n = J 8 7                                  2 n = J 8 7                  \n"));
    textBlocks.addElement(new TextBlock("          w = A 6                                      w = A 6                    \n"));
    textBlocks.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5                                      e = Q                      \n"));
    textBlocks.addElement(new TextBlock("              5 9 A 7  w                                   Q 9 6 7  e             \n"));
    textBlocks.addElement(new TextBlock("        3 n = J 8                                    3 s = T                      \n"));
    textBlocks.addElement(new TextBlock("          w = 6                                        e =                        \n"));
    textBlocks.addElement(new TextBlock("          s = T                                        n = J 8                    \n"));
    textBlocks.addElement(new TextBlock("          e = Q                                        w = A                      \n"));
    textBlocks.addElement(new TextBlock("              Q T 6 8  e                                   A 8 - T  w             \n"));
    textBlocks.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
    textBlocks.addElement(new TextBlock("          s =                                          s =                        \n"));
    textBlocks.addElement(new TextBlock("          e =                                          e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J                                        n = J                      \n"));
    textBlocks.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("    Spades  South leads                          Spades  South leads              \n"));
    textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
    textBlocks.addElement(new TextBlock("        1 e = Q 5 2                                  1 e = Q 5                    \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
    textBlocks.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
    textBlocks.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
    textBlocks.addElement(new TextBlock("              3 6 4 2  w                                   3 6 4 5  w             \n"));
    textBlocks.addElement(new TextBlock("        2 e = Q 5                                    2 e = Q                      \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
    textBlocks.addElement(new TextBlock("          w = A K                                      w = A K                    \n"));
    textBlocks.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
    textBlocks.addElement(new TextBlock("              9 K 7 5  w                                   9 K 7 Q  w             \n"));
    textBlocks.addElement(new TextBlock("        3 e = Q                                      3 e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
    textBlocks.addElement(new TextBlock("          w = A                                        w = A                      \n"));
    textBlocks.addElement(new TextBlock("          s = T                                        s = T                      \n"));
    textBlocks.addElement(new TextBlock("              T A 8 Q  w                                   T A 8 -  w             \n"));
    textBlocks.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
    textBlocks.addElement(new TextBlock("          s =                                          s =                        \n"));
    textBlocks.addElement(new TextBlock("          e =                                          e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J                                        n = J                      \n"));
    textBlocks.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("    Spades  West leads                           Spades  West leads               \n"));
    textBlocks.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n"));
    textBlocks.addElement(new TextBlock("        1 s = T 9 3                                  1 s = T 9 3                  \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
    textBlocks.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
    textBlocks.addElement(new TextBlock("              6 4 Q 3  e                                   6 4 Q 3  e             \n"));
    textBlocks.addElement(new TextBlock("        2 s = T 9                                    2 s = T 9                    \n"));
    textBlocks.addElement(new TextBlock("          e = 5 2                                      e = 5                      \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
    textBlocks.addElement(new TextBlock("          w = A K                                      w = A K                    \n"));
    textBlocks.addElement(new TextBlock("              K 7 2 9  w                                   K 7 5 9  w             \n"));
    textBlocks.addElement(new TextBlock("        3 s = T                                      3 s = T                      \n"));
    textBlocks.addElement(new TextBlock("          e = 5                                        e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
    textBlocks.addElement(new TextBlock("          w = A                                        w = A                      \n"));
    textBlocks.addElement(new TextBlock("              A 8 5 T  w                                   A 8 - T  w             \n"));
    textBlocks.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
    textBlocks.addElement(new TextBlock("          s =                                          s =                        \n"));
    textBlocks.addElement(new TextBlock("          e =                                          e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J                                        n = J                      \n"));
    textBlocks.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("    Spades  North leads                          Spades  North leads              \n"));
    textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
    textBlocks.addElement(new TextBlock("        1 w = A K 6                                  1 w = A K 6                  \n"));
    textBlocks.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
    textBlocks.addElement(new TextBlock("              4 2 3 6  w                                   4 5 3 6  w             \n"));
    textBlocks.addElement(new TextBlock("        2 w = A K                                    2 w = A K                    \n"));
    textBlocks.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5                                      e = Q                      \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
    textBlocks.addElement(new TextBlock("              7 5 9 K  w                                   7 Q 9 K  w             \n"));
    textBlocks.addElement(new TextBlock("        3 w = A                                      3 w = A                      \n"));
    textBlocks.addElement(new TextBlock("          s = T                                        s = T                      \n"));
    textBlocks.addElement(new TextBlock("          e = Q                                        e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
    textBlocks.addElement(new TextBlock("              8 Q T A  w                                   8 - T A  w             \n"));
    textBlocks.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
    textBlocks.addElement(new TextBlock("          s =                                          s =                        \n"));
    textBlocks.addElement(new TextBlock("          e =                                          e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J                                        n = J                      \n"));
    textBlocks.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
    // The closing newline and 50-space block with 81 bracket the sample together with the opening
    // pair.
    textBlocks.addElement(new TextBlock("\n"));
    textBlocks.addElement(new TextBlock("                                                  ", 81));
    textBlocks.addElement(new TextBlock("\n"));

    return textBlocks;
    
    }


  //----------------------------------------------------------------------------------------------------------------
  
  public static Vector<TextBlock> buildPlaySection()
    {
    // Builds the walkthrough of one spade pass with East leading. It gives a lettered list A to G,
    // then the same rows with each letter placed in the margin beside the row it explains.
    // Changing a row or a letter in one half means changing the other half to match.
    Vector<TextBlock> textBlocks = new Vector<TextBlock>();

    textBlocks.addElement(new TextBlock(20480, 0));
    textBlocks.addElement(
      (new TextBlock("To see how the cards are played into tricks, let's examine just the first group of possible tricks under Spades." +
                     " The owning player, East, is the leader to the first group of possible tricks.")));
    textBlocks.addElement(new TextBlock("\n\n"));

    // The three-integer block with 40960 comes before the lettered items. A 20480, 3 block carries
    // the unlettered continuation under B, and the lettered format returns for C.
    textBlocks.addElement(new TextBlock(40960, 0, 3));
    textBlocks.addElement
      (new TextBlock("A. The top line gives the name of the suit and the name of the player leading."));
    textBlocks.addElement(new TextBlock("\n\n"));
    // wwen lists the four trick winners from first to last: West, West, East, North. That makes
    // three for E/W and one for N/S.
    textBlocks.addElement
      (new TextBlock("B. The second line is a summary of the tricks. N/S win 1 trick and E/W win 3." +
                     " Next are the winners of each trick in order from first trick to last, wwen."));
    textBlocks.addElement(new TextBlock("\n\n"));
    textBlocks.addElement(new TextBlock(20480, 3));
    // W 3 L 1 W 0 gives consecutive runs of wins and losses from East's side. The final run of 0
    // closes the list.
    textBlocks.addElement
      (new TextBlock("The last piece of information is the order and the amounts in which groups of tricks were won or lost," +
                     " from the point of view of the owning player. In this example, W 3 L 1 W 0, means East's partnership will win" +
                     " 3 tricks in a row, lose 1 trick and the suit is finished."));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock(40960, 0, 3));
    textBlocks.addElement
      (new TextBlock("C. This is the first of 4 tricks. A trick occupies 5 lines. The first 4 lines are each player with their cards," +
                     " the leader of the trick at the bottom."));
    textBlocks.addElement(new TextBlock("\n\n"));
    // Play runs from the leader around the table: East 2, South 3, West K, North 4. West's K is
    // the highest card and wins.
    textBlocks.addElement
      (new TextBlock("D. The last line of the trick shows the results of play. On the first trick, the cards are played 2 3 K 4 and" +
                     " the winner is West."));
    textBlocks.addElement(new TextBlock("\n\n"));
    textBlocks.addElement
      (new TextBlock("E. The played cards are removed and the second trick is played. East still leads."));
    textBlocks.addElement(new TextBlock("\n\n"));
    // The fallback order is East, partner West, left opponent South, then North. All three seats
    // before North are void on this trick.
    textBlocks.addElement
      (new TextBlock("F. On the fourth trick, East is void, so the deal passes to East's partner." +
                     " But, West is also void." +
                     " So, the deal passes to East's left opponent." +
                     " But, South is void, too." +
                     " So, the deal passes to North."));
    textBlocks.addElement(new TextBlock("\n\n"));
    textBlocks.addElement
      (new TextBlock("G. North wins the last trick."));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock(81920, 0));
    textBlocks.addElement(new TextBlock("                                                  ", 81));
    textBlocks.addElement(new TextBlock("\n\n"));

    // Each row has a two-character margin in front of the text buildLine2 uses: a space and a
    // letter, or two spaces. This puts every letter in one column.
    textBlocks.addElement(new TextBlock("    Spades                                \n"));
    textBlocks.addElement(new TextBlock("       cards: AKQJT98765432               \n"));
    textBlocks.addElement(new TextBlock("       seats: WWENSSNNWENSE               \n"));
    textBlocks.addElement(new TextBlock("      length: 4333   4/3                  \n"));
    textBlocks.addElement(new TextBlock("      played: ----                        \n"));
    textBlocks.addElement(new TextBlock("                                          \n"));
    textBlocks.addElement(new TextBlock("                                          \n"));
    // Margin letter A marks the heading row that item A explains.
    textBlocks.addElement(new TextBlock(" A    Spades  East leads                  \n"));
    textBlocks.addElement(new TextBlock(" B      ns 1  ew 3  wwen - W 3 L 1 W 0    \n"));
    textBlocks.addElement(new TextBlock(" C        1 n = J 8 7 4                   \n"));
    textBlocks.addElement(new TextBlock("            w = A K 6                     \n"));
    textBlocks.addElement(new TextBlock("            s = T 9 3                     \n"));
    textBlocks.addElement(new TextBlock("            e = Q 5 2                     \n"));
    // Margin letter D sits on the result row 2 3 K 4 w described in item D.
    textBlocks.addElement(new TextBlock(" D              2 3 K 4  w                \n"));
    textBlocks.addElement(new TextBlock(" E        2 n = J 8 7                     \n"));
    textBlocks.addElement(new TextBlock("            w = A 6                       \n"));
    textBlocks.addElement(new TextBlock("            s = T 9                       \n"));
    textBlocks.addElement(new TextBlock("            e = Q 5                       \n"));
    textBlocks.addElement(new TextBlock("                5 9 A 7  w                \n"));
    textBlocks.addElement(new TextBlock("          3 n = J 8                       \n"));
    textBlocks.addElement(new TextBlock("            w = 6                         \n"));
    textBlocks.addElement(new TextBlock("            s = T                         \n"));
    textBlocks.addElement(new TextBlock("            e = Q                         \n"));
    textBlocks.addElement(new TextBlock("                Q T 6 8  e                \n"));
    textBlocks.addElement(new TextBlock("          4 w =                           \n"));
    textBlocks.addElement(new TextBlock("            s =                           \n"));
    textBlocks.addElement(new TextBlock("            e =                           \n"));
    // Margin letter F marks North's row on the fourth trick, the seat that leads once the other
    // three are empty.
    textBlocks.addElement(new TextBlock(" F          n = J                         \n"));
    textBlocks.addElement(new TextBlock(" G              J - - -  n                \n"));
    textBlocks.addElement(new TextBlock("\n"));
    textBlocks.addElement(new TextBlock("                                                  ", 81));
    textBlocks.addElement(new TextBlock("\n"));

    return textBlocks;
    }

    /**
     * Builds the play 1 page: prose, then the possible column only of the Spades section in
     * headings and play 1 mode, for all four leads. Its rows are the left halves of the Spades
     * rows in buildLayoutLines, trimmed to that width.
     */
    public static Vector<TextBlock> buildTrickResultsView() {
        var textBlocks = new Vector<TextBlock>();

        textBlocks.addElement(new TextBlock(20480, 0));

        textBlocks.addElement(new TextBlock(
                "This is a more compact view of the possible tricks." +
                        " The player's cards for each trick are ommitted and only the trick results are displayed."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        textBlocks.addElement(new TextBlock(
                "This view is compact enough that all four variations of leads are shown." +
                        " For each player's turn to lead, the first 2 lines remain the same." +
                        " The next lines show the results of each trick with the first trick on" +
                        " top."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // example output

        textBlocks.addElement(new TextBlock(81920, 0));
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n\n"));

        textBlocks.addElement(new TextBlock("Suits:  Show: "));
        textBlocks.addElement(new TextBlock("headings and play 1", 80));
        textBlocks.addElement(new TextBlock("   \n"));

        textBlocks.addElement(new TextBlock("  Spades                            \n"));
        textBlocks.addElement(new TextBlock("     cards: AKQJT98765432           \n"));
        textBlocks.addElement(new TextBlock("     seats: WWENSSNNWENSE           \n"));
        textBlocks.addElement(new TextBlock("    length: 4333   4/3              \n"));
        textBlocks.addElement(new TextBlock("    played: ----                    \n"));
        textBlocks.addElement(new TextBlock("                                    \n"));

        // Each lead heading is followed by its summary row and one row per trick. Spades has four
        // tricks, so each block has four trick rows.
        textBlocks.addElement(new TextBlock("    Spades  East leads              \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0\n"));
        textBlocks.addElement(new TextBlock("        e  2 3 K 4  w               \n"));
        textBlocks.addElement(new TextBlock("        e  5 9 A 7  w               \n"));
        textBlocks.addElement(new TextBlock("        e  Q T 6 8  e               \n"));
        textBlocks.addElement(new TextBlock("        n  J - - -  n               \n"));
        textBlocks.addElement(new TextBlock("                                    \n"));

        // South leads every trick of its pass even though West wins them. The leader changes only
        // when the leader is void.
        textBlocks.addElement(new TextBlock("    Spades  South leads             \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0\n"));
        textBlocks.addElement(new TextBlock("        s  3 6 4 2  w               \n"));
        textBlocks.addElement(new TextBlock("        s  9 K 7 5  w               \n"));
        textBlocks.addElement(new TextBlock("        s  T A 8 Q  w               \n"));
        textBlocks.addElement(new TextBlock("        n  J - - -  n               \n"));
        textBlocks.addElement(new TextBlock("                                    \n"));

        textBlocks.addElement(new TextBlock("    Spades  West leads              \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0\n"));
        textBlocks.addElement(new TextBlock("        w  6 4 Q 3  e               \n"));
        textBlocks.addElement(new TextBlock("        w  K 7 2 9  w               \n"));
        textBlocks.addElement(new TextBlock("        w  A 8 5 T  w               \n"));
        textBlocks.addElement(new TextBlock("        n  J - - -  n               \n"));
        textBlocks.addElement(new TextBlock("                                    \n"));

        textBlocks.addElement(new TextBlock("    Spades  North leads             \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0\n"));
        textBlocks.addElement(new TextBlock("        n  4 2 3 6  w               \n"));
        textBlocks.addElement(new TextBlock("        n  7 5 9 K  w               \n"));
        textBlocks.addElement(new TextBlock("        n  8 Q T A  w               \n"));
        textBlocks.addElement(new TextBlock("        n  J - - -  n               \n"));

        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n"));

        return textBlocks;
    }



    /**
     * Builds the headings only page: one short paragraph, then, for all four suits, the
     * left-column headings and the two summary rows for each lead, with no per-trick rows.
     */
    public static Vector<TextBlock> buildHeadingsOnlyView() {
        var textBlocks = new Vector<TextBlock>();

        textBlocks.addElement(new TextBlock(20480, 0));

        textBlocks.addElement(new TextBlock(
                "This view is even more compact." +
                " Just the first two lines of each iteration of leads is shown." +
                " This view is compact enough that all four variations of leads for all four suits" +
                " are easily shown here."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // example output

        textBlocks.addElement(new TextBlock(81920, 0));
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n\n"));

        textBlocks.addElement(new TextBlock("Suits:  Show: "));
        textBlocks.addElement(new TextBlock("headings only", 80));
        textBlocks.addElement(new TextBlock("            \n"));

        textBlocks.addElement(new TextBlock("  Spades                               \n"));
        textBlocks.addElement(new TextBlock("     cards: AKQJT98765432              \n"));
        textBlocks.addElement(new TextBlock("     seats: WWENSSNNWENSE              \n"));
        textBlocks.addElement(new TextBlock("    length: 4333   4/3                 \n"));
        textBlocks.addElement(new TextBlock("    played: ----                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        // Each lead shows only the two rows that open its block in the play views. This is why all
        // sixteen leads fit on one page.
        textBlocks.addElement(new TextBlock("    Spades  East leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Spades  South leads                \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Spades  West leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Spades  North leads                \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("  Hearts                               \n"));
        textBlocks.addElement(new TextBlock("     cards: AQJ987643                  \n"));
        textBlocks.addElement(new TextBlock("     seats: WSSSWEEEN                  \n"));
        textBlocks.addElement(new TextBlock("    length: 1332   3/3                 \n"));
        textBlocks.addElement(new TextBlock("    played: ----                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Hearts  East leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0    \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Hearts  South leads                \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0    \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Hearts  West leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0    \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Hearts  North leads                \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0    \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("  Diamonds                             \n"));
        textBlocks.addElement(new TextBlock("     cards: AKQJT98765432              \n"));
        textBlocks.addElement(new TextBlock("     seats: SWSNNWSNNNWWE              \n"));
        textBlocks.addElement(new TextBlock("    length: 5134   5/4                 \n"));
        textBlocks.addElement(new TextBlock("    played: ----                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Diamonds  East leads               \n"));
        textBlocks.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3  \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Diamonds  South leads              \n"));
        textBlocks.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3  \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Diamonds  West leads               \n"));
        textBlocks.addElement(new TextBlock("      ns 4  ew 1  ssswn - L 3 W 1 L 1  \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Diamonds  North leads              \n"));
        textBlocks.addElement(new TextBlock("      ns 4  ew 1  swnnn - L 1 W 1 L 3  \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("  Clubs                                \n"));
        textBlocks.addElement(new TextBlock("     cards: KQT965432                  \n"));
        textBlocks.addElement(new TextBlock("     seats: SWSWEEEEN                  \n"));
        textBlocks.addElement(new TextBlock("    length: 1422   4/2                 \n"));
        textBlocks.addElement(new TextBlock("    played: ----                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Clubs  East leads                  \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Clubs  South leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Clubs  West leads                  \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 2  ssee - L 2 W 2 L 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Clubs  North leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0   \n"));

        // The Clubs block ends after North's summary without the blank row the other leads have.
        // The closing newline and the 81 block follow directly.
        textBlocks.addElement(new TextBlock("\n"));
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n"));

        return textBlocks;
    }


    /**
     * Builds the counts page: three paragraphs whose numbers come from the charts below, a
     * sentence linking the two highlight pages, then the counts chart in none mode. The chart rows
     * are the same as those in reportLines and possibleTricksHelp.
     */
    public static Vector<TextBlock> buildTrickCountsView() {
        var textBlocks = new Vector<TextBlock>();

        textBlocks.addElement(new TextBlock(20480, 0));

        textBlocks.addElement(new TextBlock(
		"The \"Possible Trick Counts:\" section condenses the information from the" +
		" \"Suits:\" section into four suit data charts, one for each player as lead." +
                " Each chart includes both the possible tricks and the discard tricks."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // The 8 and 8 come from the East-leads chart: E 3 + W 5 and N 3 + S 5. A West lead gives E
        // 3 + W 4 = 7, since West's club count falls from 1 to 0 in that chart.
        textBlocks.addElement(new TextBlock(
		"Each chart shows the number of tricks each player can take in each suit plus" +
		" the total each player can take in all suits." +
		" Looking at these charts from the owning player's, East's, point of view," +
		" E/W can possibly take 8 tricks and N/S can possibly take 8 tricks." +
		" That is, unless West leads," +
		" and then E/W only take 7 tricks." +
		" The difference is if West leads Clubs" +
		", West loses the 1 possible Club winner."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // The 16 is the 8 + 8 above, set against the 11 tricks left on the status line.
        textBlocks.addElement(new TextBlock(
		"With only 11 tricks left to play," +
		" and a possible 16 tricks between both partnerships" +
		", some one is going to be disappointed." +
		" One thing this does indicate, is that there are probably many ways each player could play the hand." +
		" The closer the number of possible tricks is to the number of tricks left," +
		" the fewer ways to play the cards to maximize your tricks." +
		" That is, it is easier to throw the wrong card."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // The two highlight settings are the vs discard and vs sure tricks values drawn by
        // discardHighlightHelp and sureTricksHighlightHelp.
        textBlocks.addElement(new TextBlock(
		"There are two ways \"Highlight trick counts:\" can be set" +
		" to make certain items of interest stand out in the suit data charts." +
		" The values of the possible tricks" +
		" can be compared to "
        ));
        // 3616 and 3617 continue the id numbering used in addPossibleTricksText. Here the third
        // argument is the literal 80 rather than a linkTarget value, so these links do not depend
        // on textSource.
        textBlocks.addElement(new TextBlock(3616, "discard tricks", 80));
        textBlocks.addElement(new TextBlock(", or, they can be compared to "));
        textBlocks.addElement(new TextBlock(3617, "sure tricks", 80));

        textBlocks.addElement(new TextBlock("\n\n"));

        // example output

        textBlocks.addElement(new TextBlock(81920, 0));
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n\n"));

        textBlocks.addElement(new TextBlock("Possible Trick Counts:   Highlight trick counts: "));
        textBlocks.addElement(new TextBlock("none", 80));
        textBlocks.addElement(new TextBlock("                             \n"));

        textBlocks.addElement(new TextBlock("                                                                                  \n"));

        // In each chart, T is the sum of the four suits in each half. The left half of each pair
        // is possible tricks and the right half is discard tricks.
        textBlocks.addElement(new TextBlock("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"));
        textBlocks.addElement(new TextBlock("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"));
        textBlocks.addElement(new TextBlock("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"));
        textBlocks.addElement(new TextBlock("  South  0 2 1 1 4 / 0 2 1 1 4   0 2 2 1 5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"));
        textBlocks.addElement(new TextBlock("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"));
        textBlocks.addElement(new TextBlock("  West   3 1 1 1 6 / 3 1 1 1 6   3 1 1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"));

        textBlocks.addElement(new TextBlock("                                                                                  \n"));

        textBlocks.addElement(new TextBlock("         East leads              West leads                   Blocked Suits       \n"));
        textBlocks.addElement(new TextBlock("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"));
        textBlocks.addElement(new TextBlock("  North  1 0 2 0 3 / 1 0 1 0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"));
        textBlocks.addElement(new TextBlock("  South  0 2 2 1 5 / 0 2 3 1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"));
        // East's row carries the only x in the Blocked Suits chart, on the discard side after the
        // slash.
        textBlocks.addElement(new TextBlock("  East   1 0 0 2 3 / 1 0 0 1 2   1 0 0 2 3 / 1 0 0 1 2              / x           \n"));
        textBlocks.addElement(new TextBlock("  West   2 1 1 1 5 / 2 1 1 1 5   2 1 1 0 4 / 2 1 1 0 4              /             \n"));

        textBlocks.addElement(new TextBlock("\n"));
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n"));

        return textBlocks;
    }


    /**
     * Builds the page on the Sure Tricks and Blocked Suits charts, followed by the same counts
     * chart as buildTrickCountsView. The raw vector receives only TextBlock elements, so a caller
     * reading it as Vector<TextBlock> gets TextBlocks.
     */
    public static Vector<TextBlock> possibleTricksHelp() {
        
        Vector pageOfText = new Vector();
        
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement ( new TextBlock ("To the right of the suit data charts is a \"Sure Tricks\" chart." +
                " The sure tricks information is developed separately from the possible" +
                " tricks information." +
                " This information is collected from simply examining the cards to see" +
                " which player has the highest cards.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );
        // 6-6 in the chart: the sure-trick T column sums to 6 (North 0, South 2, East 1, West 3),
        // and the second 6 is the number expected to be made.
        pageOfText.addElement ( new TextBlock ("The sure tricks shows a count of 6-6." +
                " This means that there are 6 sure tricks available" +
                 " and all 6 tricks can probably be made." +
                " It is possible for the number of tricks that can probably be made" +
                " to be less than the number of tricks available.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );
        pageOfText.addElement ( new TextBlock ("This happens when a player holding" +
                " sure tricks is left out." +
                " A player is left out if they are not in the lead" + 
                " and the only suit in which they have any winners" + 
                " is a suit in which everyone else is void.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );
        // The chart below has one lowercase x, in East's discard half, and no uppercase X.
        pageOfText.addElement ( new TextBlock ("Also to the right of the suit data chart " +
                "is a \"Blocked Suits\" chart." +
                " A lower case x indicates a possible block" + 
                " if the blocking player discards the wrong card." +
                " An upper case X indicates an actual block.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );
        pageOfText.addElement ( new TextBlock ("A blocked suit is one in which player A" + 
                " has a string of winners but player B has a card that will," +
                " unfortunately, stop A's run." + 
                " For example, player A has the King, Queen, Jack, 10, 9, 8, 7 of Diamonds." +
                " Player B has a singleton Ace." +
                " Things can work out if A has an entry in another suit," +
                " or, B realizes the jeopardy and has a way to discard the Ace." +
                " If not, well, some days are like that.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );        
        pageOfText.addElement ( new TextBlock (81920, 0) );

        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("Possible Trick Counts:   " +
                "Highlight trick counts: " ) );
        pageOfText.addElement ( new TextBlock ("none", 80) );
        pageOfText.addElement ( new TextBlock ("                             \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  South  0 2 1 1 4 / 0 2 1 1 4   0 2 2 1 5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   3 1 1 1 6 / 3 1 1 1 6   3 1 1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         East leads              West leads                   Blocked Suits       \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 2 0 3 / 1 0 1 0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("  South  0 2 2 1 5 / 0 2 3 1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"
                ));
        // East's x sits after the slash, which places it in the discard half of the Blocked Suits
        // chart.
        pageOfText.addElement ( new TextBlock ("  East   1 0 0 2 3 / 1 0 0 1 2   1 0 0 2 3 / 1 0 0 1 2              / x           \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   2 1 1 1 5 / 2 1 1 1 5   2 1 1 0 4 / 2 1 1 0 4              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        
        return pageOfText;
    }


    /**
     * Builds the vs discard highlight page. Each highlighted cell is split out of its row into its
     * own block with a second argument, and the legend words below use the same arguments, so a
     * cell's code and the legend entry it belongs to must match. In this sample only two cells are
     * highlighted, both in the East-leads chart.
     */
    public static Vector<TextBlock> discardHighlightHelp() {
        
        Vector pageOfText = new Vector();
        
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement ( new TextBlock ("This highlighting " +
                "emphasizes the differences between the number of possible tricks " ));
        pageOfText.addElement ( new TextBlock ("and the number of discard tricks. " ));
        pageOfText.addElement ( new TextBlock ("In this particular example, " +
                "the highlighting is done from East's perspective, ") );
        // The discard half always assumes East discarded that suit's lowest card, for example the
        // 2 of spades.
        pageOfText.addElement ( new TextBlock ("and assumes that East discarded their lowest card from that suit. " ));
        pageOfText.addElement ( new TextBlock ("\n\n" ));
        pageOfText.addElement ( new TextBlock (81920, 0) );

        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("  Trick Counts:  " +
                "Highlight trick counts: " ) );
        // The selected value here is vs discard, one of the two highlight settings the counts page
        // links to besides none.
        pageOfText.addElement ( new TextBlock ("vs discard", 80) );
        pageOfText.addElement ( new TextBlock ("                             \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  South  0 2 1 1 4 / 0 2 1 1 4   0 2 2 1 5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   3 1 1 1 6 / 3 1 1 1 6   3 1 1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         East leads              West leads                   Blocked Suits       \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"
                ));
        // North's diamond count falls from 2 to 1 in the discard half, so that 1 is split out with
        // 5, the code the legend gives to cream: an opponent loses tricks. The three pieces joined
        // read exactly like the plain row in reportLines.
        pageOfText.addElement ( new TextBlock ("  North  1 0 2 0 3 / 1 0 " ));
        pageOfText.addElement ( new TextBlock("1 ", 5) );
        pageOfText.addElement ( new TextBlock ("0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"
                ));
        // South's diamonds rise from 2 to 3 in the discard half, so that 3 gets 6, the legend's
        // yellow: an opponent gains tricks.
        pageOfText.addElement ( new TextBlock ("  South  0 2 2 1 5 / 0 2 " ));
        pageOfText.addElement ( new TextBlock("3 ", 6) );
        pageOfText.addElement ( new TextBlock ("1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("  East   1 0 0 2 3 / 1 0 0 1 2   1 0 0 2 3 / 1 0 0 1 2              / x           \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   2 1 1 1 5 / 2 1 1 1 5   2 1 1 0 4 / 2 1 1 0 4              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        // Each color word carries the same code as the cells of that meaning: 6 yellow, 1 red, 5
        // cream, 4 green. No cell in this sample uses red or green.
        pageOfText.addElement ( new TextBlock ("         yellow ", 6) );
        pageOfText.addElement ( new TextBlock("an opponent gains tricks                                          " ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("         red    ", 1) );
        pageOfText.addElement ( new TextBlock("the player or their partner loses tricks                          ")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("         cream  ", 5) );
        pageOfText.addElement ( new TextBlock("an opponent loses tricks                                          ")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("         green  ", 4) );
        pageOfText.addElement ( new TextBlock("the player or their partner gains tricks                          ")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));

        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        
        return pageOfText;
    }

    
    /**
     * Builds the vs sure tricks highlight page, splitting cells out of the left half of the rows
     * as discardHighlightHelp does. In every chart of this sample a cell is highlighted exactly
     * where a seat's possible count equals its nonzero sure count in that suit, using 6 for N/S
     * and 5 for E/W. The discard halves are never split.
     */
    public static Vector<TextBlock> sureTricksHighlightHelp() {
        
        Vector pageOfText = new Vector();
        
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement ( new TextBlock ("This highlighting " +
                "emphasizes the differences between the number of possible tricks " ));
        pageOfText.addElement ( new TextBlock ("and the number of sure tricks. " ));
        pageOfText.addElement ( new TextBlock ("\n\n" ));
        pageOfText.addElement ( new TextBlock (81920, 0) );

        pageOfText.addElement ( new TextBlock ("                                                  ",
                81
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("  Trick Counts:  " +
                "Highlight trick counts: " ) );
        pageOfText.addElement ( new TextBlock ("vs sure tricks", 80) );
        pageOfText.addElement ( new TextBlock ("                             \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"
                ));
        // In the North-leads chart, South's D and C counts of 1 and 1 equal its sure counts of 1
        // and 1, so both take 6. In the South-leads chart D is 2 against 1 sure, so only C is
        // split.
        pageOfText.addElement ( new TextBlock ("  South  0 2 ") );
        pageOfText.addElement ( new TextBlock ("1 1 ", 6) );
        pageOfText.addElement ( new TextBlock ("4 / 0 2 1 1 4   0 2 2 ") );
        pageOfText.addElement ( new TextBlock ("1 ", 6) );
        pageOfText.addElement ( new TextBlock ("5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"
                ));
        // West's heart count of 1 equals its single sure heart, so it takes 5. Its spades, 3
        // against 2 sure, stay plain.
        pageOfText.addElement ( new TextBlock ("  West   3 ") );
        pageOfText.addElement ( new TextBlock("1 ", 5) );
        pageOfText.addElement ( new TextBlock("1 1 6 / 3 1 1 1 6   3 ") );
        pageOfText.addElement ( new TextBlock("1 ", 5) );
        pageOfText.addElement ( new TextBlock("1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         East leads              West leads                   Blocked Suits       \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 2 0 3 / 1 0 1 0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"
                ));
        // In the East-leads chart only South's club 1 matches its one sure club. The West-leads
        // half of this row, C 2 against 1, stays plain.
        pageOfText.addElement ( new TextBlock ("  South  0 2 2 ") );
        pageOfText.addElement ( new TextBlock ("1 ", 6) );
        pageOfText.addElement ( new TextBlock ("5 / 0 2 3 1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"
                ));
        // East's spade count of 1 equals its one sure spade in both the East-leads and West-leads
        // charts.
        pageOfText.addElement ( new TextBlock ("  East   ") );
        pageOfText.addElement ( new TextBlock ("1 ", 5) );
        pageOfText.addElement ( new TextBlock ("0 0 2 3 / 1 0 0 1 2   ") );
        pageOfText.addElement ( new TextBlock ("1 ", 5) );
        pageOfText.addElement ( new TextBlock ("0 0 2 3 / 1 0 0 1 2              / x           \n"
                ));
        // West's S 2 and H 1 equal its sure counts of 2 and 1, so both cells share one block with
        // 5.
        pageOfText.addElement ( new TextBlock ("  West   ") );
        pageOfText.addElement ( new TextBlock("2 1 ", 5) );
        pageOfText.addElement ( new TextBlock ("1 1 5 / 2 1 1 1 5   ") );
        pageOfText.addElement ( new TextBlock("2 1 ", 5) );
        pageOfText.addElement ( new TextBlock ("1 0 4 / 2 1 1 0 4              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        // The legend uses the same codes as the cells: 6 yellow for the N/S cells and 5 cream for
        // the E/W cells. Red (1) and green (4) have no cell here.
        pageOfText.addElement ( new TextBlock ("yellow ", 6) );
        pageOfText.addElement ( new TextBlock(" sure tricks are the only tricks an opponent has in that suit                 " ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("red    ", 1) );
        pageOfText.addElement ( new TextBlock(" all of the cards an opponent has in that suit are sure tricks                "));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("cream  ", 5) );
        pageOfText.addElement ( new TextBlock(" sure tricks are the only tricks the player or their partner has in that suit ")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("green  ", 4) );
        pageOfText.addElement ( new TextBlock(" all of the cards the player or their partner has in that suit are sure tricks")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        
        return pageOfText;
    }

    
    /**
     * Builds the Win/Lose page: a heading block, then the Win/Lose rows as reportLines draws them,
     * bracketed by 50-space 81 blocks.
     */
    public static Vector<TextBlock> winLoseHelp() {
        
        Vector pageOfText = new Vector();
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement(new TextBlock ("The \"Win/Lose\" section " ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock (81920, 0) );

        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("Win/Lose:                                                                         \n" )) ;
        pageOfText.addElement ( new TextBlock ("                                                                                  \n" )) ;
        // The bracket is total wins/losses. Spades wins 3 and loses 1 for any lead, from the W 3 L
        // 1 W 0 runs in the suit samples.
        pageOfText.addElement ( new TextBlock ("  Spades     any lead:  win  3 lose 1 (3/1)      any lead:  win  3 lose 1 (3/1)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("  Hearts     any lead:  win  1 lose 2 (1/2)      any lead:  win  1 lose 2 (1/2)   \n" )) ;
        // you lead reads lose 1 win 1 but (1/4), because the full run is L 1 W 1 L 3 and the last
        // 3 losses count toward the total.
        pageOfText.addElement ( new TextBlock ("  Diamonds   you lead:  lose 1 win  1 (1/4)       we lead:  lose 3 win  1 (1/4)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("             prt leads: lose 3 win  1 (1/4)     they lead:  lose 1 win  1 (1/4)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("            they lead:  lose 1 win  1 (1/4)                                       \n" )) ;
        pageOfText.addElement ( new TextBlock ("  Clubs      you lead:  lose 1 win  3 (3/1)      you lead:  lose 1 win  2 (2/1)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("             prt leads: lose 2 win  2 (2/2)      prt leads: lose 2 win  1 (1/2)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("            they lead:  lose 1 win  3 (3/1)     they lead:  lose 1 win  2 (2/1)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("\n" ) );
        
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n" ) );
        
        return pageOfText;
    }

    
    /**
     * Builds the tricks-per-pass page: a heading block and the same rows reportLines draws for
     * that section, bracketed by 81 blocks.
     */
    public static Vector<TextBlock> tricksPerPassHelp() {
        
        Vector pageOfText = new Vector();
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement(new TextBlock ("Tricks per pass" ) );
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock (81920, 0) );
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("Tricks per pass per leader:                                                       \n" )) ;
        pageOfText.addElement ( new TextBlock ("                                                                                  \n" )) ;
        pageOfText.addElement ( new TextBlock ("  North                            South                                          \n" )) ;
        // tot is we plus they in each column; North's first column gives 4 + 2 = 6.
        pageOfText.addElement ( new TextBlock ("     we   4  4  0  /  4  3  0         we   4  4  0  /  4  3  0                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("   they   2  3  3  /  2  3  3       they   2  3  3  /  2  3  3                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("    tot   6  7  3  /  6  6  3        tot   6  7  3  /  6  6  3                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("                                                                                  \n" )) ;
        pageOfText.addElement ( new TextBlock ("   East                             West                                          \n" )) ;
        pageOfText.addElement ( new TextBlock ("     we   4  4  0  /  4  3  0         we   4  3  0  /  4  2  0                    \n" )) ;
        // East's discard half has they 4 3 1 against 2 3 3 in the possible half, which moves the
        // totals from 6 7 3 to 8 6 1.
        pageOfText.addElement ( new TextBlock ("   they   2  3  3  /  4  3  1       they   5  3  1  /  5  3  1                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("    tot   6  7  3  /  8  6  1        tot   9  6  1  /  9  5  1                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("\n" ) );
        pageOfText.addElement ( new TextBlock ("                                                  ",
                                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n" ) );
        
        return pageOfText;
    }


    // Builds the text blocks of the sample deal diagram
    public static Vector<TextBlock> getDealDiagram()
    {
        // DealRunner.launch is called every time this method runs, before any block is built. The
        // diagram shows the full hands before any trick; removing the eight cards in the trick
        // list of buildExampleDealText gives that method's diagram, for example West's H A K 8
        // minus the HK leaves H A 8.
        DealRunner.launch();
        Vector blocks = new Vector<>();
        blocks.addElement(new TextBlock(81920, 0));
        blocks.addElement(new TextBlock("\n\n"));
        // The message block uses 320 as its second argument, unlike the 80 and 81 used elsewhere.
        // This method does not change the current deal; setUpSampleDeal is the method in this
        // class that does.
        blocks.addElement(new TextBlock("The current deal has been set to this deal", 320));
        blocks.addElement(new TextBlock("\n\n"));
        blocks.addElement(new TextBlock("                                                  ", 81));
        blocks.addElement(new TextBlock("\n\n"));
        // Each row is padded to one width so the two side hands line up, and ten is written 10 as
        // in buildExampleDealText.
        blocks.addElement(new TextBlock("                  North                     \n"));
        blocks.addElement(new TextBlock("                S J 8 7 4                   \n"));
        blocks.addElement(new TextBlock("                H 10 3                      \n"));
        blocks.addElement(new TextBlock("                D J 10 7 6 5                \n"));
        blocks.addElement(new TextBlock("                C J 2                       \n"));
        blocks.addElement(new TextBlock("                                            \n"));
        blocks.addElement(new TextBlock("  West                             East     \n"));
        blocks.addElement(new TextBlock("S A K 6                          S Q 5 2    \n"));
        // West's hearts include the K that wins trick 1; buildExampleDealText shows the same hand
        // without it.
        blocks.addElement(new TextBlock("H A K 8                          H 7 6 4 2  \n"));
        blocks.addElement(new TextBlock("D K 9 4 3                        D 2        \n"));
        blocks.addElement(new TextBlock("C Q 9 8                          C A 6 5 4 3\n"));
        blocks.addElement(new TextBlock("                                            \n"));
        blocks.addElement(new TextBlock("                  South                     \n"));
        blocks.addElement(new TextBlock("                S 10 9 3                    \n"));
        blocks.addElement(new TextBlock("                H Q J 9 5                   \n"));
        blocks.addElement(new TextBlock("                D A Q 8                     \n"));
        blocks.addElement(new TextBlock("                C K 10 7                    \n"));
        blocks.addElement(new TextBlock("\n"));
        blocks.addElement(new TextBlock("                                                  ", 81));
        blocks.addElement(new TextBlock("\n"));

        return blocks;
    }


    // Fills a deal state with the sample deal and restores it as the current deal
    public static void setUpSampleDeal()
    {
        // Every cardCounts entry with first index 0 to 4, second index 0 to 3 and third index 0 to
        // 12 is written explicitly, so the table does not depend on DealState's starting values;
        // the whole index-4 plane is set to false. deal is declared as Object, so each access
        // casts it back to DealState. Board number, vulnerability and seatCount are set before the
        // table.
        Object deal = new DealState();
        ((DealState)deal).boardNumber = 2;
        ((DealState)deal).vulnerability = "neither";
        ((DealState)deal).seatCount = 2;
        ((DealState)deal).cardCounts[0][0][0] = true;
        ((DealState)deal).cardCounts[0][0][1] = false;
        ((DealState)deal).cardCounts[0][0][2] = false;
        ((DealState)deal).cardCounts[0][0][3] = false;
        ((DealState)deal).cardCounts[0][0][4] = false;
        ((DealState)deal).cardCounts[0][0][5] = false;
        ((DealState)deal).cardCounts[0][0][6] = false;
        ((DealState)deal).cardCounts[0][0][7] = false;
        ((DealState)deal).cardCounts[0][0][8] = false;
        ((DealState)deal).cardCounts[0][0][9] = true;
        ((DealState)deal).cardCounts[0][0][10] = false;
        ((DealState)deal).cardCounts[0][0][11] = false;
        ((DealState)deal).cardCounts[0][0][12] = false;
        ((DealState)deal).cardCounts[0][1][0] = false;
        ((DealState)deal).cardCounts[0][1][1] = false;
        ((DealState)deal).cardCounts[0][1][2] = false;
        ((DealState)deal).cardCounts[0][1][3] = true;
        ((DealState)deal).cardCounts[0][1][4] = true;
        ((DealState)deal).cardCounts[0][1][5] = true;
        ((DealState)deal).cardCounts[0][1][6] = false;
        ((DealState)deal).cardCounts[0][1][7] = false;
        ((DealState)deal).cardCounts[0][1][8] = true;
        ((DealState)deal).cardCounts[0][1][9] = true;
        ((DealState)deal).cardCounts[0][1][10] = false;
        ((DealState)deal).cardCounts[0][1][11] = false;
        ((DealState)deal).cardCounts[0][1][12] = false;
        ((DealState)deal).cardCounts[0][2][0] = false;
        ((DealState)deal).cardCounts[0][2][1] = true;
        ((DealState)deal).cardCounts[0][2][2] = false;
        ((DealState)deal).cardCounts[0][2][3] = false;
        ((DealState)deal).cardCounts[0][2][4] = false;
        ((DealState)deal).cardCounts[0][2][5] = false;
        ((DealState)deal).cardCounts[0][2][6] = false;
        ((DealState)deal).cardCounts[0][2][7] = false;
        ((DealState)deal).cardCounts[0][2][8] = true;
        ((DealState)deal).cardCounts[0][2][9] = false;
        ((DealState)deal).cardCounts[0][2][10] = false;
        ((DealState)deal).cardCounts[0][2][11] = false;
        ((DealState)deal).cardCounts[0][2][12] = false;
        ((DealState)deal).cardCounts[0][3][0] = false;
        ((DealState)deal).cardCounts[0][3][1] = false;
        ((DealState)deal).cardCounts[0][3][2] = true;
        ((DealState)deal).cardCounts[0][3][3] = false;
        ((DealState)deal).cardCounts[0][3][4] = false;
        ((DealState)deal).cardCounts[0][3][5] = true;
        ((DealState)deal).cardCounts[0][3][6] = true;
        ((DealState)deal).cardCounts[0][3][7] = false;
        ((DealState)deal).cardCounts[0][3][8] = false;
        ((DealState)deal).cardCounts[0][3][9] = true;
        ((DealState)deal).cardCounts[0][3][10] = false;
        ((DealState)deal).cardCounts[0][3][11] = false;
        ((DealState)deal).cardCounts[0][3][12] = false;
        ((DealState)deal).cardCounts[1][0][0] = false;
        ((DealState)deal).cardCounts[1][0][1] = true;
        ((DealState)deal).cardCounts[1][0][2] = true;
        ((DealState)deal).cardCounts[1][0][3] = true;
        ((DealState)deal).cardCounts[1][0][4] = true;
        ((DealState)deal).cardCounts[1][0][5] = false;
        ((DealState)deal).cardCounts[1][0][6] = false;
        ((DealState)deal).cardCounts[1][0][7] = false;
        ((DealState)deal).cardCounts[1][0][8] = false;
        ((DealState)deal).cardCounts[1][0][9] = false;
        ((DealState)deal).cardCounts[1][0][10] = false;
        ((DealState)deal).cardCounts[1][0][11] = false;
        ((DealState)deal).cardCounts[1][0][12] = true;
        ((DealState)deal).cardCounts[1][1][0] = true;
        ((DealState)deal).cardCounts[1][1][1] = false;
        ((DealState)deal).cardCounts[1][1][2] = false;
        ((DealState)deal).cardCounts[1][1][3] = false;
        ((DealState)deal).cardCounts[1][1][4] = false;
        ((DealState)deal).cardCounts[1][1][5] = false;
        ((DealState)deal).cardCounts[1][1][6] = false;
        ((DealState)deal).cardCounts[1][1][7] = false;
        ((DealState)deal).cardCounts[1][1][8] = false;
        ((DealState)deal).cardCounts[1][1][9] = false;
        ((DealState)deal).cardCounts[1][1][10] = false;
        ((DealState)deal).cardCounts[1][1][11] = false;
        ((DealState)deal).cardCounts[1][1][12] = false;
        ((DealState)deal).cardCounts[1][2][0] = true;
        ((DealState)deal).cardCounts[1][2][1] = false;
        ((DealState)deal).cardCounts[1][2][2] = true;
        ((DealState)deal).cardCounts[1][2][3] = false;
        ((DealState)deal).cardCounts[1][2][4] = true;
        ((DealState)deal).cardCounts[1][2][5] = true;
        ((DealState)deal).cardCounts[1][2][6] = false;
        ((DealState)deal).cardCounts[1][2][7] = false;
        ((DealState)deal).cardCounts[1][2][8] = false;
        ((DealState)deal).cardCounts[1][2][9] = false;
        ((DealState)deal).cardCounts[1][2][10] = false;
        ((DealState)deal).cardCounts[1][2][11] = false;
        ((DealState)deal).cardCounts[1][2][12] = false;
        ((DealState)deal).cardCounts[1][3][0] = true;
        ((DealState)deal).cardCounts[1][3][1] = false;
        ((DealState)deal).cardCounts[1][3][2] = false;
        ((DealState)deal).cardCounts[1][3][3] = true;
        ((DealState)deal).cardCounts[1][3][4] = false;
        ((DealState)deal).cardCounts[1][3][5] = false;
        ((DealState)deal).cardCounts[1][3][6] = false;
        ((DealState)deal).cardCounts[1][3][7] = false;
        ((DealState)deal).cardCounts[1][3][8] = false;
        ((DealState)deal).cardCounts[1][3][9] = false;
        ((DealState)deal).cardCounts[1][3][10] = true;
        ((DealState)deal).cardCounts[1][3][11] = false;
        ((DealState)deal).cardCounts[1][3][12] = false;
        ((DealState)deal).cardCounts[2][0][0] = false;
        ((DealState)deal).cardCounts[2][0][1] = false;
        ((DealState)deal).cardCounts[2][0][2] = false;
        ((DealState)deal).cardCounts[2][0][3] = false;
        ((DealState)deal).cardCounts[2][0][4] = false;
        ((DealState)deal).cardCounts[2][0][5] = true;
        ((DealState)deal).cardCounts[2][0][6] = false;
        ((DealState)deal).cardCounts[2][0][7] = false;
        ((DealState)deal).cardCounts[2][0][8] = true;
        ((DealState)deal).cardCounts[2][0][9] = false;
        ((DealState)deal).cardCounts[2][0][10] = false;
        ((DealState)deal).cardCounts[2][0][11] = true;
        ((DealState)deal).cardCounts[2][0][12] = false;
        ((DealState)deal).cardCounts[2][1][0] = false;
        ((DealState)deal).cardCounts[2][1][1] = false;
        ((DealState)deal).cardCounts[2][1][2] = false;
        ((DealState)deal).cardCounts[2][1][3] = false;
        ((DealState)deal).cardCounts[2][1][4] = false;
        ((DealState)deal).cardCounts[2][1][5] = false;
        ((DealState)deal).cardCounts[2][1][6] = true;
        ((DealState)deal).cardCounts[2][1][7] = false;
        ((DealState)deal).cardCounts[2][1][8] = false;
        ((DealState)deal).cardCounts[2][1][9] = false;
        ((DealState)deal).cardCounts[2][1][10] = true;
        ((DealState)deal).cardCounts[2][1][11] = false;
        ((DealState)deal).cardCounts[2][1][12] = true;
        ((DealState)deal).cardCounts[2][2][0] = false;
        ((DealState)deal).cardCounts[2][2][1] = false;
        ((DealState)deal).cardCounts[2][2][2] = false;
        ((DealState)deal).cardCounts[2][2][3] = true;
        ((DealState)deal).cardCounts[2][2][4] = false;
        ((DealState)deal).cardCounts[2][2][5] = false;
        ((DealState)deal).cardCounts[2][2][6] = false;
        ((DealState)deal).cardCounts[2][2][7] = true;
        ((DealState)deal).cardCounts[2][2][8] = false;
        ((DealState)deal).cardCounts[2][2][9] = true;
        ((DealState)deal).cardCounts[2][2][10] = true;
        ((DealState)deal).cardCounts[2][2][11] = false;
        ((DealState)deal).cardCounts[2][2][12] = false;
        ((DealState)deal).cardCounts[2][3][0] = false;
        ((DealState)deal).cardCounts[2][3][1] = true;
        ((DealState)deal).cardCounts[2][3][2] = false;
        ((DealState)deal).cardCounts[2][3][3] = false;
        ((DealState)deal).cardCounts[2][3][4] = false;
        ((DealState)deal).cardCounts[2][3][5] = false;
        ((DealState)deal).cardCounts[2][3][6] = false;
        ((DealState)deal).cardCounts[2][3][7] = true;
        ((DealState)deal).cardCounts[2][3][8] = true;
        ((DealState)deal).cardCounts[2][3][9] = false;
        ((DealState)deal).cardCounts[2][3][10] = false;
        ((DealState)deal).cardCounts[2][3][11] = false;
        ((DealState)deal).cardCounts[2][3][12] = false;
        ((DealState)deal).cardCounts[3][0][0] = false;
        ((DealState)deal).cardCounts[3][0][1] = false;
        ((DealState)deal).cardCounts[3][0][2] = false;
        ((DealState)deal).cardCounts[3][0][3] = false;
        ((DealState)deal).cardCounts[3][0][4] = false;
        ((DealState)deal).cardCounts[3][0][5] = false;
        ((DealState)deal).cardCounts[3][0][6] = true;
        ((DealState)deal).cardCounts[3][0][7] = true;
        ((DealState)deal).cardCounts[3][0][8] = false;
        ((DealState)deal).cardCounts[3][0][9] = false;
        ((DealState)deal).cardCounts[3][0][10] = true;
        ((DealState)deal).cardCounts[3][0][11] = false;
        ((DealState)deal).cardCounts[3][0][12] = false;
        ((DealState)deal).cardCounts[3][1][0] = false;
        ((DealState)deal).cardCounts[3][1][1] = true;
        ((DealState)deal).cardCounts[3][1][2] = true;
        ((DealState)deal).cardCounts[3][1][3] = false;
        ((DealState)deal).cardCounts[3][1][4] = false;
        ((DealState)deal).cardCounts[3][1][5] = false;
        ((DealState)deal).cardCounts[3][1][6] = false;
        ((DealState)deal).cardCounts[3][1][7] = true;
        ((DealState)deal).cardCounts[3][1][8] = false;
        ((DealState)deal).cardCounts[3][1][9] = false;
        ((DealState)deal).cardCounts[3][1][10] = false;
        ((DealState)deal).cardCounts[3][1][11] = true;
        ((DealState)deal).cardCounts[3][1][12] = false;
        ((DealState)deal).cardCounts[3][2][0] = false;
        ((DealState)deal).cardCounts[3][2][1] = false;
        ((DealState)deal).cardCounts[3][2][2] = false;
        ((DealState)deal).cardCounts[3][2][3] = false;
        ((DealState)deal).cardCounts[3][2][4] = false;
        ((DealState)deal).cardCounts[3][2][5] = false;
        ((DealState)deal).cardCounts[3][2][6] = true;
        ((DealState)deal).cardCounts[3][2][7] = false;
        ((DealState)deal).cardCounts[3][2][8] = false;
        ((DealState)deal).cardCounts[3][2][9] = false;
        ((DealState)deal).cardCounts[3][2][10] = false;
        ((DealState)deal).cardCounts[3][2][11] = true;
        ((DealState)deal).cardCounts[3][2][12] = true;
        ((DealState)deal).cardCounts[3][3][0] = false;
        ((DealState)deal).cardCounts[3][3][1] = false;
        ((DealState)deal).cardCounts[3][3][2] = false;
        ((DealState)deal).cardCounts[3][3][3] = false;
        ((DealState)deal).cardCounts[3][3][4] = true;
        ((DealState)deal).cardCounts[3][3][5] = false;
        ((DealState)deal).cardCounts[3][3][6] = false;
        ((DealState)deal).cardCounts[3][3][7] = false;
        ((DealState)deal).cardCounts[3][3][8] = false;
        ((DealState)deal).cardCounts[3][3][9] = false;
        ((DealState)deal).cardCounts[3][3][10] = false;
        ((DealState)deal).cardCounts[3][3][11] = true;
        ((DealState)deal).cardCounts[3][3][12] = true;
        ((DealState)deal).cardCounts[4][0][0] = false;
        ((DealState)deal).cardCounts[4][0][1] = false;
        ((DealState)deal).cardCounts[4][0][2] = false;
        ((DealState)deal).cardCounts[4][0][3] = false;
        ((DealState)deal).cardCounts[4][0][4] = false;
        ((DealState)deal).cardCounts[4][0][5] = false;
        ((DealState)deal).cardCounts[4][0][6] = false;
        ((DealState)deal).cardCounts[4][0][7] = false;
        ((DealState)deal).cardCounts[4][0][8] = false;
        ((DealState)deal).cardCounts[4][0][9] = false;
        ((DealState)deal).cardCounts[4][0][10] = false;
        ((DealState)deal).cardCounts[4][0][11] = false;
        ((DealState)deal).cardCounts[4][0][12] = false;
        ((DealState)deal).cardCounts[4][1][0] = false;
        ((DealState)deal).cardCounts[4][1][1] = false;
        ((DealState)deal).cardCounts[4][1][2] = false;
        ((DealState)deal).cardCounts[4][1][3] = false;
        ((DealState)deal).cardCounts[4][1][4] = false;
        ((DealState)deal).cardCounts[4][1][5] = false;
        ((DealState)deal).cardCounts[4][1][6] = false;
        ((DealState)deal).cardCounts[4][1][7] = false;
        ((DealState)deal).cardCounts[4][1][8] = false;
        ((DealState)deal).cardCounts[4][1][9] = false;
        ((DealState)deal).cardCounts[4][1][10] = false;
        ((DealState)deal).cardCounts[4][1][11] = false;
        ((DealState)deal).cardCounts[4][1][12] = false;
        ((DealState)deal).cardCounts[4][2][0] = false;
        ((DealState)deal).cardCounts[4][2][1] = false;
        ((DealState)deal).cardCounts[4][2][2] = false;
        ((DealState)deal).cardCounts[4][2][3] = false;
        ((DealState)deal).cardCounts[4][2][4] = false;
        ((DealState)deal).cardCounts[4][2][5] = false;
        ((DealState)deal).cardCounts[4][2][6] = false;
        ((DealState)deal).cardCounts[4][2][7] = false;
        ((DealState)deal).cardCounts[4][2][8] = false;
        ((DealState)deal).cardCounts[4][2][9] = false;
        ((DealState)deal).cardCounts[4][2][10] = false;
        ((DealState)deal).cardCounts[4][2][11] = false;
        ((DealState)deal).cardCounts[4][2][12] = false;
        ((DealState)deal).cardCounts[4][3][0] = false;
        ((DealState)deal).cardCounts[4][3][1] = false;
        ((DealState)deal).cardCounts[4][3][2] = false;
        ((DealState)deal).cardCounts[4][3][3] = false;
        ((DealState)deal).cardCounts[4][3][4] = false;
        ((DealState)deal).cardCounts[4][3][5] = false;
        ((DealState)deal).cardCounts[4][3][6] = false;
        ((DealState)deal).cardCounts[4][3][7] = false;
        ((DealState)deal).cardCounts[4][3][8] = false;
        ((DealState)deal).cardCounts[4][3][9] = false;
        ((DealState)deal).cardCounts[4][3][10] = false;
        ((DealState)deal).cardCounts[4][3][11] = false;
        ((DealState)deal).cardCounts[4][3][12] = false;
        // Hands the filled state to DealUtils.restoreDeal as the final step, after every field has
        // been written.
        DealUtils.restoreDeal((DealState)deal);
    }
}
