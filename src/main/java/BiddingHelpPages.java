/*
 * Builds the help pages that explain how a partner reviews a bid, each page as an ordered list of
 * TextBlock entries. populateBidRules adds the introduction to a vector and context the caller
 * supplies. Each other method creates, fills and returns a new vector holding one step of a worked
 * example in which South opens 1 Spade and North reviews the bid. Every page alternates between
 * prose runs, each opened by TextBlock(20480,0), and rule or hand listings, each opened by
 * TextBlock(81920,0). Blocks built with a number from 3001 to 3009 and the value 80 carry the
 * phrase that leads to the next step.
 */
import java.util.Vector;

// Help text pages dealing with bidding.

public class BiddingHelpPages extends HelpPage2 {

	/**
	 * Unlike the other methods, this one returns nothing and appends to the caller's vector after
	 * whatever it already holds, starting with addTitle and the shared context h; calling it twice
	 * on the same vector would repeat the whole introduction.
	 */
	static public void populateBidRules(HelpContext h, Vector<TextBlock> v) {
		addTitle("How do the rules bid?",h,v);	
    	// The same two-number entry opens every prose run in this class, including the ones that
    	// follow a listing.
    	v.addElement(new TextBlock(20480,0));
    	// The paragraph is split into fragments that each end in a space, because the next block
    	// starts directly with a word; both the block order and those trailing spaces are needed
    	// for the sentences to read whole.
    	v.addElement(new TextBlock("A player's bid contains coded information concerning "));
    	v.addElement(new TextBlock("the strength and makeup of their hand. "));
    	v.addElement(new TextBlock("The player's partner decodes the bid to understand its meaning, "));
    	v.addElement(new TextBlock("in terms of points and suit contents. "));
    	v.addElement(new TextBlock("Obviously, the partnership must agree upon the code to use beforehand. "));
    	v.addElement(new TextBlock("For instance, that code could be the bidding system Standard American Yellow Card. "));
    	// A lone "\n\n" block separates paragraphs throughout the class, and most pages end with a
    	// single "\n" block.
    	v.addElement(new TextBlock("\n\n"));
    	v.addElement(new TextBlock("The partner extracts the encoded information by examining the bidding rules "));
    	v.addElement(new TextBlock("used by the player to make the bid. This process is called the bid review. "));
        v.addElement(new TextBlock("The information gleaned from the rules by the bid review can be used by later bidding and playing rules."));
    	v.addElement(new TextBlock("\n\n"));
    	v.addElement(new TextBlock("After a player makes a bid, their partner performs a bid review "));
    	v.addElement(new TextBlock("by searching through the rules to find which bid the player must have used. "));
    	v.addElement(new TextBlock("The partner then travels back along the path leading to the bid to discover "));
    	v.addElement(new TextBlock("the values player must have in order to have made that particular bid. "));
    	v.addElement(new TextBlock("Since the bidding system is supposed to be known to both partnerships, "));
    	v.addElement(new TextBlock("the partner can share this information with the other three players, any time they request it."));
    	v.addElement(new TextBlock("\n\n"));
    	v.addElement(new TextBlock("Keep in mind that this bid review works even if you make a manual bid. "));
    	v.addElement(new TextBlock("Of course, if the bid you make is different from the bid that the player "));
    	v.addElement(new TextBlock("would have made by the rules, the game will review the bid you made and extract information "));
    	v.addElement(new TextBlock("associated with your bid, which may or may not agree with the values actually held "));
    	v.addElement(new TextBlock("by the player in the game."));
    	v.addElement(new TextBlock("\n\n"));
    	v.addElement(new TextBlock("Notice that in the case where two bids are found in the rules matching the player's bid, "));
    	v.addElement(new TextBlock("the information from both bids is merged."));
    	v.addElement(new TextBlock("\n\n"));
    	v.addElement(new TextBlock("The first step of the process is to determine which main group was used to make the bid. "));
    	v.addElement(new TextBlock("The game goes through the list of main groups "));
    	v.addElement(new TextBlock("in the bidding ruleset, one at a time, in the order they are listed in the editor. "));
    	v.addElement(new TextBlock("At each group, the game follows the rules in the group's selector "));
    	v.addElement(new TextBlock("to determine whether to use that group to search for the bid."));
    	v.addElement(new TextBlock("\n\n"));
    	v.addElement(new TextBlock("One point to be emphasized here is that "));
    	// The value 320 appears only here and on "Info Window" in northHandText, each time on a
    	// phrase inside prose rather than inside a listing.
    	v.addElement(new TextBlock("the logic in a selector must use only common knowledge",320));
    	v.addElement(new TextBlock(" in order for the bid review to work properly. "));
    	v.addElement(new TextBlock("\n\n"));
    	v.addElement(new TextBlock("An "));
    	// First of the nine numbered phrase blocks; in each one the number comes before the
    	// visible text and 80 after it, and each number from 3001 to 3009 is used once in this
    	// class, rising in the order of the example.
    	v.addElement(new TextBlock(3001,"example",80));
    	v.addElement(new TextBlock(" may help make things clear."));
    	v.addElement(new TextBlock("\n"));
	 }
	
	
    /**
     * Opens the worked example by showing South's hand and the 1 Spade opening, and ends on a
     * numbered phrase naming the selector for "opening the bidding", which openingSelectorText
     * lays out.
     */
    static public Vector<TextBlock> bidReviewExample() {
    	// Each call builds a fresh vector, so a caller can change the returned list without
    	// affecting what later calls return.
    	Vector<TextBlock> look = new Vector<TextBlock>();
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("South dealt and is opening with:"));
    	look.addElement(new TextBlock("\n\n"));
    	// Switches to listing mode for the hand diagram; each suit line is padded with spaces to
    	// the same width of 22 characters before its newline.
    	look.addElement(new TextBlock(81920,0));
    	// Worked count for this hand under the formula shown in pointCountAssessmentText: K 3, J
    	// 1, A 4, J 1 and Q 2 give 11 high-card points; the singleton Heart adds 2 and the
    	// doubleton Club adds 1, for a point count of 14, inside 12 to 21. Suit lengths 5, 1, 5
    	// and 2 make 13 cards.
    	look.addElement(new TextBlock("     S K 10 8 5 4     \n"));
    	look.addElement(new TextBlock("     H J              \n"));
    	look.addElement(new TextBlock("     D A J 6 3 2      \n"));
    	look.addElement(new TextBlock("     C Q 4            \n"));
    	look.addElement(new TextBlock("\n\n"));
    	// Returns to prose mode; every switch back after a listing in this class uses this same
    	// entry.
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("Suppose South opens with 1 Spade. After South bids, North performs the bid review. "));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("First, North would examine the selector for the main group "));
    	look.addElement(new TextBlock(3002,"opening the bidding",80));
    	look.addElement(new TextBlock("."));
    	look.addElement(new TextBlock("\n"));
    	return look;
    }

    /**
     * Second step of the example: lists the selector, explains that it tests only whether the
     * bidding is open, and offers three numbered phrases, two continuing the example and one
     * leading to the point about common knowledge.
     */
    static public Vector<TextBlock> openingSelectorText() {
    	Vector<TextBlock> look = new Vector<TextBlock>();
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("This is the selector for the main group \"opening the bidding\":"));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(81920,0));
    	// A row of spaces paired with 81 opens each listing, and the same pair closes it, so both
    	// ends should stay in place when a listing is edited.
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	// Listing titles use 1600; the only title that differs is the one in openingMainGroupText,
    	// which uses 1680.
    	look.addElement(new TextBlock("opening the bidding",1600));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("If "));
    	// The value 160 is given only to assessment names inside listings, which sets this
    	// condition apart from the surrounding rule words.
    	look.addElement(new TextBlock("the bidding has not been opened",160));
    	look.addElement(new TextBlock(", use the group opening the bidding"));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("According to this selector, the corresponding main group is to be used "));
    	look.addElement(new TextBlock("any time that the bidding has not been opened. "));
    	look.addElement(new TextBlock("To know whether the bidding has been opened it is necessary to consult the assessment \""));
    	// The quote marks around this phrase come from the plain blocks on either side, so the
    	// numbered block holds only the bare assessment name.
    	look.addElement(new TextBlock(3003,"the bidding has not been opened",80));
    	look.addElement(new TextBlock("\"."));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("Next, the review would examine the rules in the main group "));
    	look.addElement(new TextBlock(3004,"opening the bidding",80));
    	look.addElement(new TextBlock("."));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("Note that the fact of whether the bidding has or has not been opened is common knowledge. "));
    	look.addElement(new TextBlock("Selectors should use only "));
    	look.addElement(new TextBlock(3005,"common knowledge",80));
    	look.addElement(new TextBlock("."));
    	look.addElement(new TextBlock("\n"));
    	return look;
    }

    /**
     * Third step: shows the assessment behind the selector and concludes that, at the dealer's
     * first turn, the condition holds, so the review settles on the main group "opening the
     * bidding".
     */
    static public Vector<TextBlock> notOpenedAssessmentText() {
       	Vector<TextBlock> look = new Vector<TextBlock>();
       	look.addElement(new TextBlock(20480,0));
       	look.addElement(new TextBlock("\n"));
       	look.addElement(new TextBlock("This is the assessment "));
       	look.addElement(new TextBlock("\"the bidding has not been opened\"."));
       	look.addElement(new TextBlock("\n\n"));
       	look.addElement(new TextBlock(81920,0));
       	look.addElement(new TextBlock("                                                  ",81));
       	look.addElement(new TextBlock("\n\n"));
       	look.addElement(new TextBlock("the bidding has not been opened",1600));
       	look.addElement(new TextBlock("\n\n"));
       	// The assessment rests on the single phrase "no one opened the bidding", whose value the
       	// prose below takes as yes because South is first to bid.
       	look.addElement(new TextBlock("If no one opened the bidding is yes, the bidding has not been opened"));
       	look.addElement(new TextBlock("\n\n"));
       	look.addElement(new TextBlock("                                                  ",81));
       	look.addElement(new TextBlock("\n\n"));
       	look.addElement(new TextBlock(20480,0));
       	look.addElement(new TextBlock("At this point South has just dealt and is ready to bid. "));
       	look.addElement(new TextBlock("Therefore, the value of the phrase, \"no one opened the bidding\", is yes. "));
       	look.addElement(new TextBlock("So, South must have used the main group \"opening the bidding\"."));
       	look.addElement(new TextBlock("\n"));
       	return look;
    }

    /**
     * Counter-example page: adds a test on "point count" to the selector to show why a selector
     * that partner cannot evaluate breaks the review. It has no numbered phrase and ends with
     * "\n\n" rather than "\n".
     */
    static public Vector<TextBlock> sampleSelectorText() {
    	Vector<TextBlock> look = new Vector<TextBlock>();
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("Suppose this were the selector for the main group \"opening the bidding\":"));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(81920,0));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("opening the bidding",1600));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("If "));
    	look.addElement(new TextBlock("the bidding has not been opened",160));
    	// With South's count of 14 from bidReviewExample this condition would hold, since 14 > 12,
    	// but North has no way to know that, which is the point the prose below makes.
    	look.addElement(new TextBlock(" and \"point count\" > 12, "));
    	look.addElement(new TextBlock("use the group opening the bidding"));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("At this point in the bidding, partner would have no idea what the player's "));
    	look.addElement(new TextBlock("point count was. It would be impossible to know whether to use this main group "));
    	look.addElement(new TextBlock("or not. This would make the bid review totally unreliable."));
    	look.addElement(new TextBlock("\n\n"));
    	return look;
    }
    
   
    /**
     * Fourth step: the whole main group listed rule by rule, then the reasoning that only the last
     * rule can give 1 Spade, so its assessment must have held. It is the one page whose title uses
     * 1680 and whose caption says what the 160 phrases refer to.
     */
    static public Vector<TextBlock> openingMainGroupText() {
       	Vector<TextBlock> look = new Vector<TextBlock>();
       	look.addElement(new TextBlock(20480,0));
       	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("This is the main group \"opening the bidding\". "));
    	look.addElement(new TextBlock("Phrases in italics are references to assessments."));
       	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(81920,0));
        look.addElement(new TextBlock("                                                  ",81));
        look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("opening the bidding",1680));
       	look.addElement(new TextBlock("\n\n"));
    	// Each rule begins with a plain "If " block followed by the 160 assessment name; where the
    	// rule has sub-lines, as for slam, poor hand and notrump, that name block ends in padding
    	// and a newline, otherwise the action follows on the same line.
    	look.addElement(new TextBlock("   If "));
    	look.addElement(new TextBlock("you were dealt a slam                                         \n",160));
    	look.addElement(new TextBlock("   If best suit is undecided, bid best level of Notrump       \n"));
    	look.addElement(new TextBlock("   else bid best level of best suit                           \n"));
       	look.addElement(new TextBlock("\n"));
       	look.addElement(new TextBlock("   If "));
    	look.addElement(new TextBlock("you have a poor hand                                          \n",160));
    	// Sub-rules are numbered in the listing, and the poor-hand group tries the 4-level preempt
    	// before the 3-level and the weak 2, ending in "otherwise: pass".
    	look.addElement(new TextBlock("      1: If "));
    	look.addElement(new TextBlock("you can preempt at the 4 level",160));
    	look.addElement(new TextBlock(", bid 4 of best suit      \n"));
    	look.addElement(new TextBlock("      2: If "));
    	look.addElement(new TextBlock("you can preempt at the 3 level",160));
    	look.addElement(new TextBlock(", bid 3 of best suit      \n"));
    	look.addElement(new TextBlock("      3: If "));
    	look.addElement(new TextBlock("you can make a weak 2 bid",160));
    	look.addElement(new TextBlock(", bid 2 of best suit           \n"));
    	look.addElement(new TextBlock("      otherwise: pass                                               \n"));
    	look.addElement(new TextBlock("                                                                    \n"));
    	look.addElement(new TextBlock("   If "));
    	look.addElement(new TextBlock("your hand is suitable for notrump                             \n",160));
       	look.addElement(new TextBlock("      1: If "));
    	look.addElement(new TextBlock("you are in the 1 NT opening range",160));
    	look.addElement(new TextBlock(", bid 1 Notrump        \n"));
    	look.addElement(new TextBlock("      2: If "));
    	look.addElement(new TextBlock("you are in the 2 NT opening range",160));
    	look.addElement(new TextBlock(", bid 2 Notrump        \n"));
    	look.addElement(new TextBlock("      3: If "));
    	look.addElement(new TextBlock("you are in the 3 NT opening range",160));
    	look.addElement(new TextBlock(", bid 3 Notrump        \n"));
    	look.addElement(new TextBlock("                                                                    \n"));
       	look.addElement(new TextBlock("   If "));
    	look.addElement(new TextBlock("you have a strong hand",160));
    	look.addElement(new TextBlock(", bid 2 Clubs                           \n"));
    	look.addElement(new TextBlock("                                                                    \n"));
       	look.addElement(new TextBlock("   If "));
    	look.addElement(new TextBlock("you have a good hand with a biddable suit",160));
    	look.addElement(new TextBlock(", bid 1 of best suit \n"));
       	look.addElement(new TextBlock("\n"));
        look.addElement(new TextBlock("                                                  ",81));
        look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(20480,0));
    	// The pages that follow expand only the rule chosen here, so a change to the listing above
    	// would need matching changes in this conclusion and in goodHandAssessmentText.
    	look.addElement(new TextBlock("South bid 1 Spade. There is only one place that such a bid could have been made by these rules. "));
    	look.addElement(new TextBlock("That is the bid \"1 of best suit\", assuming that best suit is Spades."));
       	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("If South made this bid, then the assessment \""));
    	look.addElement(new TextBlock(3006,"you have a good hand with a biddable suit",80));
    	look.addElement(new TextBlock("\" must have been true."));
    	look.addElement(new TextBlock("\n"));
    	return look;
    }

    /**
     * Fifth step: breaks the chosen assessment into its two parts and offers three numbered
     * phrases, one for each part and one for the results shown in northHandText.
     */
    static public Vector<TextBlock> goodHandAssessmentText() {
    	Vector<TextBlock> look = new Vector<TextBlock>();
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("This assessment must have been true for South."));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(81920,0));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	// This title carries its own newline, so only one "\n" follows it, which gives the same
    	// two newlines as the titles that take a separate "\n\n".
    	look.addElement(new TextBlock("you have a good hand with a biddable suit\n",1600));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("If "));
    	look.addElement(new TextBlock("you have a good hand",160));
    	look.addElement(new TextBlock(" and "));
    	look.addElement(new TextBlock("you have a biddable suit",160));
    	look.addElement(new TextBlock(", you have a good hand with a biddable suit"));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("For this assessment to have been true, the assessment \""));
    	look.addElement(new TextBlock(3007,"you have a good hand",80));
    	look.addElement(new TextBlock("\" must have been true."));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("In addition, the assessment \""));
    	look.addElement(new TextBlock(3008,"you have a biddable suit",80));
    	look.addElement(new TextBlock("\" must also have been true."));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("The "));
    	look.addElement(new TextBlock(3009,"results",80));
    	look.addElement(new TextBlock(" of the bid review."));
    	look.addElement(new TextBlock("\n"));
    	return look;
    }

    /**
     * Page for "you have a good hand": shows the formula and the range test from which the review
     * concludes 12 to 21 points.
     */
    static public Vector<TextBlock> pointCountAssessmentText() {
    	Vector<TextBlock> look = new Vector<TextBlock>();
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("This assessment comes to its conclusion based upon the player's "));
    	look.addElement(new TextBlock("point count. The value of point count is set to be the high card count "));
    	look.addElement(new TextBlock("plus an adjustment for suit distribution."));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(81920,0));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("you have a good hand\n\n", 1600));
    	look.addElement(new TextBlock("Set \"point count\" to "));
    	// From the listed rule, a void adds 3, a singleton 2 and a doubleton 1; South's singleton
    	// Heart and doubleton Club add 3 to 11 high-card points, giving 14.
    	look.addElement(new TextBlock("\"high card count\" + \"short suits (0=3 1=2 2=1)\"\n"));
    	look.addElement(new TextBlock("\n"));
    	// The range is inclusive, with 12 and 21 both counting as a good hand, so the review
    	// reports exactly these two bounds.
    	look.addElement(new TextBlock("If \"point count\" is in the range 12 to 21, you have a good hand     "));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("For this assessment to have reached a true conclusion player must have had "));
    	look.addElement(new TextBlock("a point count of from 12 to 21."));
    	look.addElement(new TextBlock("\n\n"));
    	return look;
    }
    
    /**
     * Page for "you have a biddable suit": lists the suit-length rules and reasons that a 1 Spade
     * bid means Spades were set as longest suit, so South holds at least five.
     */
    static public Vector<TextBlock> biddableSuitAssessmentText() {
    	Vector<TextBlock> look = new Vector<TextBlock>();
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("This assessment comes to its conclusion based upon the lengths of the player's suits."));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(81920,0));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock("you have a biddable suit\n\n", 1600));
    	// Only this first rule can set best suit to Spades; every 4-card and 3-card rule below
    	// sets Diamonds or Clubs, which is why the prose can rule them out for a Spade bid.
    	look.addElement(new TextBlock("  If length of your longest suit >= 5  \n"));
    	look.addElement(new TextBlock("     Set best suit to longest suit     \n"));
    	look.addElement(new TextBlock("     You have a biddable suit          \n"));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("  If length of your longest suit = 4   \n"));
    	// With a longest suit of four, the numbered sub-rules test a 4-card Diamond suit before
    	// Clubs, and reach the 3-card minors only if neither minor has four.
    	look.addElement(new TextBlock("     1: If length of Diamonds = 4      \n"));
    	look.addElement(new TextBlock("        Set best suit to Diamonds      \n"));
    	look.addElement(new TextBlock("        You have a biddable suit       \n"));
    	look.addElement(new TextBlock("     2: If length of Clubs = 4         \n"));
    	look.addElement(new TextBlock("        Set best suit to Clubs         \n"));
    	look.addElement(new TextBlock("        You have a biddable suit       \n"));
    	look.addElement(new TextBlock("     3: If length of Clubs = 3         \n"));
    	look.addElement(new TextBlock("        Set best suit to Clubs         \n"));
    	look.addElement(new TextBlock("        You have a biddable suit       \n"));
    	look.addElement(new TextBlock("     4: If length of Diamonds = 3      \n"));
    	look.addElement(new TextBlock("        Set best suit to Diamonds      \n"));
    	look.addElement(new TextBlock("        You have a biddable suit       \n"));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(20480,0));
    	// South's Spades, K 10 8 5 4, are five cards, which matches the "five or more" conclusion
    	// drawn here.
    	look.addElement(new TextBlock("South bid 1 Spade. So, \"best suit\" must have been set to Spades, South's "));
    	look.addElement(new TextBlock("\"longest suit\", since the other rules set "));
    	look.addElement(new TextBlock("\"best suit\" to other suits. "));
    	look.addElement(new TextBlock("And, South must have five or more Spades."));
    	look.addElement(new TextBlock("\n"));
    	return look;
    }
    /**
     * Last step of the example: shows North's hand and the review summary North sees. It is the
     * only page with two separate listings, one for the hand and one for the Info Window text.
     */
    static public Vector<TextBlock> northHandText() {
    	Vector<TextBlock> look = new Vector<TextBlock>();
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("North holds:"));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(81920,0));
    	// North's suit lengths are 2, 5, 1 and 5, making thirteen cards; Q 2 and J 1 give 3
    	// high-card points.
    	look.addElement(new TextBlock("     S 9 3            \n"));
    	look.addElement(new TextBlock("     H Q 7 6 5 4      \n"));
    	look.addElement(new TextBlock("     D 5              \n"));
    	look.addElement(new TextBlock("     C J 8 6 5 3      \n"));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(20480,0));
    	look.addElement(new TextBlock("After South opens 1 Spade, North, on their turn to bid, would see "));
    	look.addElement(new TextBlock("the following in the "));
    	look.addElement(new TextBlock("Info Window",320));
    	look.addElement(new TextBlock("."));
    	look.addElement(new TextBlock("\n\n"));
    	look.addElement(new TextBlock(81920,0));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n\n"));
    	// These two lines repeat the conclusions reached in pointCountAssessmentText and
    	// biddableSuitAssessmentText.
    	look.addElement(new TextBlock("   1. South's 1 Spade means:     \n"));
    	look.addElement(new TextBlock("      12 to 21 point count       \n"));
    	look.addElement(new TextBlock("      5 or more Spades           \n\n"));
    	// The partnership totals add North's holding to South's ranges: 12 + 3 = 15 and 21 + 3 =
    	// 24 use North's three high-card points without any shortness bonus, and 5 + 2 = 7 adds
    	// North's two Spades.
    	look.addElement(new TextBlock("   Partnership has:              \n"));
    	look.addElement(new TextBlock("      15 to 24 point count       \n"));
    	look.addElement(new TextBlock("      7 or more Spades           \n"));
    	look.addElement(new TextBlock("\n"));
    	look.addElement(new TextBlock("                                                  ",81));
    	look.addElement(new TextBlock("\n"));
    	return look;
    }
}
