/*
 * Builds the text of the deals help page and two sample editor panels as sequences of TextBlock
 * items. addDealsHelp adds a title through addTitle and then appends to a vector the caller
 * supplies, so its blocks follow whatever that vector already holds. getDealFileListing and
 * getBatchOutputHelp each build and return a new vector. Plain prose is split across many string
 * blocks, while other blocks pass extra int arguments that TextBlock handles. The three methods
 * share no state and can be called in any order.
 */
import java.io.File;
import java.util.Vector;

public class DealHelpText extends HelpPage2 {

	/*
	 * -----------------------------------------------------------------------
	 * Entry points
	 * -----------------------------------------------------------------------
	 */

	/*
	 * How do I work with deals?
	 */
	public static void addDealsHelp(HelpContext context, Vector<TextBlock> v) {

		// addTitle runs first so the title precedes the body in v; context is used only by this
		// call.
		addTitle("How do I work with deals?", context, v);

		// Each of the three methods opens with this same two-int block before any text.
		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("To deal the cards yourself, select \"Deals\""));
		v.addElement(new TextBlock(" in the menu bar and then select \"Deal Your Own Hands\""));
		v.addElement(new TextBlock(" from the sub-menu. A new window will pop up."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("You can specify who deals, vulnerability, and which player sits at the bottom of the main screen. "));
		v.addElement(new TextBlock("The window shows the cards for each player. You move the cards by clicking on them. "));
		v.addElement(new TextBlock("A card selected will move to whichever player or the deck is highlighted in "));
		// Only this word carries the extra int 6, setting it apart from the plain blocks of the
		// sentence around it.
		v.addElement(new TextBlock("yellow", 6));
		v.addElement(new TextBlock("."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("You can load the current deal, if you want to modify it in some way. "));
		v.addElement(new TextBlock("You can set the current deal to be the hands you have dealt. "));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("To save the current deal to file, click on "));
		// The only block in this method built from three ints, a string and a fourth int; the text
		// is the button label named in the sentence.
		v.addElement(new TextBlock(0, 1, 12, "Manage deal files", 86));
		v.addElement(new TextBlock(" in the Control Panel."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("The deal files editor comes up in a new window with two panels side by side. "));
		v.addElement(new TextBlock("The files containing the deals are displayed in the "));
		// This block and the matching right block differ only in their first int and text; both
		// pass 80 as the last argument.
		v.addElement(new TextBlock(3801, "left", 80));
		v.addElement(new TextBlock(" panel "));
		v.addElement(new TextBlock("and commands in the "));
		v.addElement(new TextBlock(3802, "right", 80));
		v.addElement(new TextBlock(" panel. The editor is point and click. "));
		v.addElement(new TextBlock("Both the left and right mouse keys are used."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("You can select one or more of the deal files to be run as a batch. "));
		v.addElement(new TextBlock("Every deal in each deal file will be loaded, bid and played one after the other. "));
		v.addElement(new TextBlock("The results of each deal will be saved in the deal files."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("After a batch run has been made, a change may be made to a set of bidding or playing rules "));
		v.addElement(new TextBlock("and the same files may be run again. The deal editor can show the differences in the way "));
		v.addElement(new TextBlock("the second set of rules bid or played versus the first set. This makes it easy to see "));
		v.addElement(new TextBlock("the effects of changes to a bidding or playing system."));

		// The closing newline separates this body from anything the caller appends to v
		// afterwards.
		v.addElement(new TextBlock("\n"));
	}

	/*
	 * Sample listing of deal files, as shown in the left panel of the deal
	 * files editor.
	 */
	public static Vector<TextBlock> getDealFileListing() {

		// A fresh vector is built on each call, so a caller may change the result without
		// affecting later calls.
		Vector v = new Vector();
		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("???"));
		v.addElement(new TextBlock("\n\n"));
		// Second header block, repeated the same way in getBatchOutputHelp, just before the spaced
		// line that starts the panel sample.
		v.addElement(new TextBlock(81920, 0));
		// The same padded block with 81 opens and closes the listing, framing the sample rows
		// between them.
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n\n"));
		// File.separator gives the host platform's separator, so the sample path reads as a native
		// path on each system.
		v.addElement(new TextBlock(" Dir: D:"+File.separator+"rbg"+File.separator
				+ "deals01                        \n"));
		v.addElement(new TextBlock("Size: 8                                     \n"));
		v.addElement(new TextBlock("                                            \n"));
		v.addElement(new TextBlock("   "));
		// Only the Name heading gets the extra int; the other column headings stay in the plain
		// block after it.
		v.addElement(new TextBlock("Name", 320));
		v.addElement(new TextBlock("                     Date       Size \n"));
		// Rows are fixed-width text padded with spaces so the columns line up; there are eight
		// rows, matching the Size line above.
		v.addElement(new TextBlock("1  default.rbg            8/23/2018    9270 \n"));
		v.addElement(new TextBlock("2  contest1.rbg           8/23/2018    3784 \n"));
		v.addElement(new TextBlock("3  contest2.rbg           8/23/2018    3733 \n"));
		v.addElement(new TextBlock("4  test1.rbg              8/23/2018    3722 \n"));
		v.addElement(new TextBlock("5  open1club.rbg          1/08/2018    3720 \n"));
		v.addElement(new TextBlock("6  open2hearts.rbg        1/08/2018    3754 \n"));
		v.addElement(new TextBlock("7  open1spade.rbg         1/08/2018    3789 \n"));
		v.addElement(new TextBlock("8  open3diamonds.rbg      1/08/2018    3804 \n"));
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n"));
		return v;
	}

	/*
	 * Sample of the command panel on the right hand side of the deal files
	 * editor, with the current batch output configuration.
	 */
	public static Vector<TextBlock> getBatchOutputHelp() {

		// Same layout as getDealFileListing: header blocks, a padded line, the sample body, then
		// the padded line again.
		Vector v = new Vector();

		v.addElement(new TextBlock(20480, 0));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("???"));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n\n"));

		// Each command ends in a newline followed by a blank line; the batch and score commands
		// pass 8, the others pass 4.
		v.addElement(new TextBlock("Add a new deal file\n", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("Batch run selected files\n", 8));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("Score selected files as match\n", 8));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("Select all files in directory\n", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("Underline selectable items\n", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("Quit\n", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("Configure batch output\n", 4));
		v.addElement(new TextBlock("\n"));

		// Plain blocks alternate with blocks passing 80 for the phrases that describe each
		// setting; trailing spaces keep the lines an even width.
		v.addElement(new TextBlock("Current configuration:            \n"));
		v.addElement(new TextBlock("  "));
		v.addElement(new TextBlock("Set the contract by the chart", 80));
		v.addElement(new TextBlock("   \n"));
		v.addElement(new TextBlock("  "));
		v.addElement(new TextBlock("and play the deals", 80));
		v.addElement(new TextBlock(". During the  \n"));
		v.addElement(new TextBlock("  play, use the "));
		v.addElement(new TextBlock("actual cards held", 80));
		v.addElement(new TextBlock(" \n"));
		v.addElement(new TextBlock("  "));
		v.addElement(new TextBlock("by each player", 80));
		v.addElement(new TextBlock(".  Save "));
		v.addElement(new TextBlock("card play", 80));
		v.addElement(new TextBlock(" \n"));
		v.addElement(new TextBlock("  "));
		v.addElement(new TextBlock("and results", 80));
		v.addElement(new TextBlock(" in an RBG file.     \n"));

		v.addElement(new TextBlock("                                  \n"));
		// Chart of seats N, E, S and W by strain; X marks appear only in the Notrump row, dashes
		// everywhere else.
		v.addElement(new TextBlock("              N   E   S   W       \n"));
		v.addElement(new TextBlock("    Notrump   X   X   X   X       \n"));
		v.addElement(new TextBlock("    Spades    -   -   -   -       \n"));
		v.addElement(new TextBlock("    Hearts    -   -   -   -       \n"));
		v.addElement(new TextBlock("    Diamonds  -   -   -   -       \n"));
		v.addElement(new TextBlock("    Clubs     -   -   -   -       \n"));
		v.addElement(new TextBlock("                                                  ", 81));
		v.addElement(new TextBlock("\n"));

		return v;
	}

}
