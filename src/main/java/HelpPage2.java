import java.util.Vector;

/**
 * Base of the help pages: the title lines that open a page and the header of a tutorial lesson,
 * with its links to the lesson before, the contents and the lesson after.
 */
public class HelpPage2 implements BridgeConstants2, BridgeStrings {

	/** Page id of the list of tutorials, the contents page of every lesson. */
	public static final int TUTORIAL_CONTENTS = 140000;

	/**
	 * Appends the centred title of a page and the blank line under it.
	 */
	public static void addTitle(String title, HelpContext context, Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(81920, 0));
		blocks.addElement(new TextBlock(title, 1));
		blocks.addElement(new TextBlock("\n\n"));
	}

	/**
	 * Appends the centred title of a page with a subtitle on the line below it.
	 */
	public static void addTitle(String title, String subtitle, HelpContext context,
								Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(81920, 0));
		blocks.addElement(new TextBlock(title, 1));
		blocks.addElement(new TextBlock("\n"));
		blocks.addElement(new TextBlock(subtitle, 2));
		blocks.addElement(new TextBlock("\n\n"));
	}

	/**
	 * Appends the header of lesson number lesson of count lessons: the title, the lesson number and
	 * the links to the lesson before and after it (page baseId + number) and to the contents.
	 */
	public static void appendLessonTitle(String title, int lesson, int count, int baseId,
										 HelpContext context, Vector<TextBlock> blocks) {
		// The subtitle reads, for example, "Lesson 3 of 35".
		addTitle(title, "Lesson " + lesson + " of " + count, context, blocks);
		blocks.addElement(new TextBlock(81920, 0));
		// Lesson 1 gets no Previous link. With baseId 150000 and lesson 3, Previous leads to page
		// 150002 and Next to 150004.
		if (lesson > 1) {
			blocks.addElement(new TextBlock(baseId + lesson - 1, "Previous",
											context.linkTarget(baseId + lesson - 1)));
			// The spacers sit only between links that are present, so the row never starts or ends
			// with one.
			blocks.addElement(new TextBlock("     "));
		}
		blocks.addElement(new TextBlock(TUTORIAL_CONTENTS, "Contents",
										context.linkTarget(TUTORIAL_CONTENTS)));
		// The last lesson gets no Next link.
		if (lesson < count) {
			blocks.addElement(new TextBlock("     "));
			blocks.addElement(new TextBlock(baseId + lesson + 1, "Next",
											context.linkTarget(baseId + lesson + 1)));
		}
		blocks.addElement(new TextBlock("\n\n"));
	}
}
