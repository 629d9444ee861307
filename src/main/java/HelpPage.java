/*
 * Appends the tutorial section of the help text to a Vector of TextBlock elements, in display
 * order. It adds a title through addTitle, then a block built from two numbers and an intro line.
 * Five entries follow, and each is a bullet block, a numbered block with its caption and the value
 * 80, and line-break blocks. Callers get the blocks in exactly the order they are added.
 */
import java.util.Vector;

/**
 * Display the help pages.
 */

public class HelpPage extends HelpPage2
{
	public static void addTutorialItems(HelpContext context, Vector<TextBlock> paragraphs) {
		addTitle("Sample Bridge Game", context, paragraphs);
		String introText =	"These are the texts of the videos posted on the web:";
		// This block goes before the intro text. What its two numbers mean is decided by
		// TextBlock.
		paragraphs.addElement(new TextBlock(81920, 0));
		paragraphs.addElement(new TextBlock(introText));
		paragraphs.addElement(new TextBlock("\n\n"));
		paragraphs.addElement(new TextBlock("\u2055 "));
		// Each entry uses its own number with the same third argument, 80. The fifth entry's
		// number breaks the step of 10000 used by the first four.
		paragraphs.addElement(new TextBlock(150001,
				"Introduction to Bidding", 80));
		// Some entries are followed by space-only blocks of different widths. The last entry has
		// none and ends with the line break alone.
		paragraphs.addElement(new TextBlock("        "));
		paragraphs.addElement(new TextBlock("\n\n"));
		paragraphs.addElement(new TextBlock("\u2055 "));
		paragraphs.addElement(new TextBlock(160001,
				"Editing the Bidding Rules", 80));
		paragraphs.addElement(new TextBlock("      "));
		paragraphs.addElement(new TextBlock("\n\n"));
		paragraphs.addElement(new TextBlock("\u2055 "));
		paragraphs.addElement(new TextBlock(170001,
				"Introduction to Playing", 80));
		paragraphs.addElement(new TextBlock("        "));
		paragraphs.addElement(new TextBlock("\n\n"));
		paragraphs.addElement(new TextBlock("\u2055 "));
		paragraphs.addElement(new TextBlock(180001, 
				"Tracing a Play", 80));
		paragraphs.addElement(new TextBlock("                 "));
		paragraphs.addElement(new TextBlock("\n\n"));
		paragraphs.addElement(new TextBlock("\u2055 "));
		paragraphs.addElement(new TextBlock(190101,
				"Saving and Using Your Own Deals", 80));
		paragraphs.addElement(new TextBlock("\n\n"));
	}
}
