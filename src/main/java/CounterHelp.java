/*
 * Builds the counter help pages as ordered lists of TextBlock objects, with one static method per
 * page. addCounterHelp calls addTitle and then appends its page to a vector the caller supplies.
 * Each get...Help method instead creates and returns its own Vector. Every getter's page starts
 * with TextBlock(20480, 0), then a TextBlock(81920, 0), and wraps its rule listing between two
 * identical fifty-space blocks with the value 81. No state is shared between calls, so the methods
 * can be called in any order.
 */
import java.util.Vector;

/**
Help pages for the various counters.
*/
public class CounterHelp extends HelpPage2
{
	/**
	Add a counter help page. What is a counter?
	*/
	public static void addCounterHelp(HelpContext context, Vector<TextBlock> v)
	{
		// The title is added before any body block, so it comes first among the blocks this method
		// adds. v is appended to and never cleared, so anything already in it stays ahead of the
		// title.
		addTitle("What is a counter?", context, v);

		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("A counter is a group of rules which calculates a numerical value. "));
		v.addElement(new TextBlock("There are two ways a counter's value can be set; "));
		// The text is split around each numbered phrase so that joining words and punctuation stay
		// in their own plain blocks. The six numbered phrases on this page use 2801 to 2806 in
		// order, each with the value 80.
		v.addElement(new TextBlock(2801, "by rules in the counter", 80));
		v.addElement(new TextBlock(", or "));
		v.addElement(new TextBlock(2802, "by rules in an assessment", 80));
		v.addElement(new TextBlock("."));
		v.addElement(new TextBlock("\n\n"));
		
		v.addElement(new TextBlock("Some example counters are: "));
		// The four example counters named here each have their own page below: getPointCountHelp,
		// getHighCardCountHelp, getShortSuitsHelp and getRuleOf20Help.
		v.addElement(new TextBlock(2803, "point count", 80));
		v.addElement(new TextBlock(", "));
		v.addElement(new TextBlock(2804, "high card count", 80));
		v.addElement(new TextBlock(", "));
		v.addElement(new TextBlock(2805, "short suits", 80));
		v.addElement(new TextBlock(", and "));
		v.addElement(new TextBlock(2806, "rule of 20", 80));
		v.addElement(new TextBlock("."));
		v.addElement(new TextBlock("\n"));
	}
	
	/**
	Return help info for the logic used to count high cards in the counter
	"high card count": each suit is tested for a specific card and the
	given points are added.
	*/
	public static Vector<TextBlock> getHighCardRulesHelp()
	{
		// A new Vector is built on each call, so a caller can change the returned list without
		// affecting the result of later calls.
		Vector<TextBlock> v = new Vector<TextBlock>();
		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("These rules are from the counter \"high card count\". "));
		v.addElement(new TextBlock("These rules test each suit's holding for a specific card and add the points specified."));
		v.addElement(new TextBlock("\n\n"));
		
		v.addElement(new TextBlock(81920, 0));
		// This fifty-space block with 81, together with the matching block at the end of the
		// method, brackets the rule listing; an edited page should keep both.
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n\n"));

		// Each rule line is padded with trailing spaces to the same width as the other lines in
		// the listing.
		v.addElement(new TextBlock("Apply each case for your suits of 0 to 13 cards (all suits)\n"));
		v.addElement(new TextBlock("  If your holding contains A add 4                         \n"));
		v.addElement(new TextBlock("  If your holding contains K add 3                         \n"));
		v.addElement(new TextBlock("  If your holding contains Q add 2                         \n"));
		v.addElement(new TextBlock("  If your holding contains J add 1                         \n"));

		v.addElement(new TextBlock("\n"));

		v.addElement(new TextBlock("                                                  ", 81));
		
		return v;
	}
	
	/**
	Return help info for how a count is done in the counter
	"number of suits in my hand". The counter has no rules,
	but is set by an assessment.
	*/
	public static Vector<TextBlock> getSuitsCountHelp()
	{
		Vector<TextBlock> v = new Vector<TextBlock>();
		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		// This page shows an assessment instead of counter rules, because the counter itself has
		// no rules.
		v.addElement(new TextBlock("The counter \"number of suits in my hand\" does not have any rules. "));
		v.addElement(new TextBlock("It is set by rules in the assessment \"count number of suits in my hand\"."));
		v.addElement(new TextBlock("\n\n"));
		
		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n\n"));

		// The assessment's name uses the same 1600 block that the other pages use for counter
		// names.
		v.addElement(new TextBlock("count number of suits in my hand", 1600));
		v.addElement(new TextBlock("\n\n"));

		// The reset to 0 comes before the four suit tests, so the additions start from zero. For
		// example, a hand with spades, hearts and clubs but no diamonds ends at 3.
		v.addElement(new TextBlock("Set \"number of suits in my hand\" to 0                                          \n"));
		v.addElement(new TextBlock("\n"));
		
		v.addElement(new TextBlock("If my length left in Spades > 0, set \"number of suits in my hand\" by adding 1  \n"));
		v.addElement(new TextBlock("\n"));
		
		v.addElement(new TextBlock("If my length left in Hearts > 0, set \"number of suits in my hand\" by adding 1  \n"));
		v.addElement(new TextBlock("\n"));
		
		// The Diamonds line is the longest, so it carries no padding; the other three suit lines
		// are padded to its width.
		v.addElement(new TextBlock("If my length left in Diamonds > 0, set \"number of suits in my hand\" by adding 1\n"));
		v.addElement(new TextBlock("\n"));
		
		v.addElement(new TextBlock("If my length left in Clubs > 0, set \"number of suits in my hand\" by adding 1   \n"));
		v.addElement(new TextBlock("\n"));
		
		v.addElement(new TextBlock("                                                  ", 81));
		
		return v;
	}
	
	/**
	Return help info for the counter "point count".
	*/
	public static Vector<TextBlock> getPointCountHelp()
	{
		Vector<TextBlock> v = new Vector<TextBlock>();
		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		
		v.addElement(new TextBlock("This is the counter \"point count\". "));
		v.addElement(new TextBlock("\n\n"));
		
		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock("point count", 1600));
		v.addElement(new TextBlock("\n"));

		// These ranges are display text only; nothing here checks them against the rules.
		v.addElement(new TextBlock("    Individual Minimum:   0  Maximum:  52  Increment: 1.0   \n"));
		v.addElement(new TextBlock("   Partnership Minimum:   0  Maximum:  40                   \n"));
		v.addElement(new TextBlock("                                                            \n"));

		// Point count lists a single rule, which adds the value of the counter high card count.
		v.addElement(new TextBlock("Add: high card count (counter)                              \n"));
		v.addElement(new TextBlock("\n"));

		v.addElement(new TextBlock("                                                  ", 81));
		
		return v;
	}
	
	/**
	Return help info for the counter "high card count".
	*/
	public static Vector<TextBlock> getHighCardCountHelp()
	{
		Vector<TextBlock> v = new Vector<TextBlock>();
		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		
		v.addElement(new TextBlock("This is the counter \"high card count\". "));
		v.addElement(new TextBlock("\n\n"));
		
		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock("high card count", 1600));
		v.addElement(new TextBlock("\n"));

		// The individual maximum of 40 matches the rules below: each suit can give at most 4+3+2+1
		// = 10, and four suits give 40.
		v.addElement(new TextBlock("    Individual Minimum:   0  Maximum:  40  Increment: 1.0   \n"));
		v.addElement(new TextBlock("   Partnership Minimum:   0  Maximum:  40                   \n"));
		v.addElement(new TextBlock("                                                            \n"));

		v.addElement(new TextBlock("Apply each case for your suits of 0 to 13 cards (all suits) \n"));
		v.addElement(new TextBlock("  If your holding contains A add 4                          \n"));
		v.addElement(new TextBlock("  If your holding contains K add 3                          \n"));
		v.addElement(new TextBlock("  If your holding contains Q add 2                          \n"));
		v.addElement(new TextBlock("  If your holding contains J add 1                          \n"));

		v.addElement(new TextBlock("\n"));

		v.addElement(new TextBlock("                                                  ", 81));
		
		return v;
	}
	
	/**
	Return help info for the counter "short suits (0=3 1=2 2=1)".
	*/
	public static Vector<TextBlock> getShortSuitsHelp()
	{
		Vector<TextBlock> v = new Vector<TextBlock>();
		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		
		v.addElement(new TextBlock("This is the counter \"short suits (0=3 1=2 2=1)\". "));
		v.addElement(new TextBlock("\n\n"));
		
		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock("short suits (0=3 1=2 2=1)", 1600));
		v.addElement(new TextBlock("\n"));

		// The maximum of 9 follows from the rules: 13 cards allow at most three voids, which give
		// 3 x 3 = 9, with the fourth suit holding all 13 cards.
		v.addElement(new TextBlock("    Individual Minimum:   0  Maximum:   9  Increment: 1.0   \n"));
		v.addElement(new TextBlock("   Partnership Minimum:   0  Maximum:  40                   \n"));
		v.addElement(new TextBlock("                                                            \n"));

		v.addElement(new TextBlock("Apply each case for your suits of 0 to 13 cards (all suits) \n"));
		v.addElement(new TextBlock("  If suit length 0 add 3                                    \n"));
		v.addElement(new TextBlock("  If suit length 1 add 2                                    \n"));
		v.addElement(new TextBlock("  If suit length 2 add 1                                    \n"));

		v.addElement(new TextBlock("\n"));

		v.addElement(new TextBlock("                                                  ", 81));
		
		return v;
	}
	
	/**
	Return help info for the counter "rule of 20".
	*/
	public static Vector<TextBlock> getRuleOf20Help()
	{
		Vector<TextBlock> v = new Vector<TextBlock>();
		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		
		v.addElement(new TextBlock("This is the counter \"rule of 20\". "));
		v.addElement(new TextBlock("\n\n"));
		
		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock("rule of 20", 1600));
		v.addElement(new TextBlock("\n"));

		// A hand with 12 high card points and suits of 5, 4, 2 and 2 cards counts 12 + 5 + 4 = 21
		// under the three Add lines below.
		v.addElement(new TextBlock("    Individual Minimum:   0  Maximum:  40  Increment: 1.0   \n"));
		v.addElement(new TextBlock("   Partnership Minimum:   0  Maximum:  40                   \n"));
		v.addElement(new TextBlock("                                                            \n"));

		v.addElement(new TextBlock("Add: high card count (counter)                              \n"));
		v.addElement(new TextBlock("Add: your length left in longest suit                       \n"));
		v.addElement(new TextBlock("Add: your length left in second longest suit                \n"));
		v.addElement(new TextBlock("\n"));

		v.addElement(new TextBlock("                                                  ", 81));
		
		return v;
	}
}
