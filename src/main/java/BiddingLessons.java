/*
 * Builds the display for a run of 35 numbered lessons by appending tagged text blocks to a
 * caller's vector and recording the current lesson in a shared HelpContext. Each show method
 * follows the same order: store its lesson number in context.lessonNumber, call appendLessonTitle
 * with that number, append one fixed TextBlock, then call appendSection for the same lesson. Only
 * showLesson1 rebuilds context.pageIds, and the other 34 methods leave that list as it stands.
 * Nothing is returned, so callers see results only through the vector and the context they passed
 * in.
 */
import java.util.Vector;

/**
 * Every member shown is static and the class declares no fields, so all per-display state travels
 * in the HelpContext argument; appendLessonTitle and appendSection are called unqualified from
 * static code, so they must be static methods available through TextTagFormatter.
 */
public class BiddingLessons extends TextTagFormatter
	/*
	 *  Static methods to display bidding lessons
	 */
	{
	/**
	 * Unlike showLesson2 through showLesson35, this method rebuilds context.pageIds before
	 * rendering; the later methods never touch the list, so they see whatever this method, or
	 * other code, last put there.
	 */
	public static void showLesson1(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Add hypertext blocks to display first subsection
	 *
	 * Input parameters:
	 * -- context: context to use for generating hypertext
	 * -- vblock: appendable set of tagged text blocks (must not be null)
	 *
	 * Updated properties:
	 * -- context.pageIds: reset to the lesson page followed by its subsection pages
	 * -- context.lessonNumber: set to 1
	 */
		{
		/*
		 *  Set up list of lesson pages
		 */
		context.pageIds.clear();
		// Added right after the clear, so 140000 becomes the first entry, ahead of the whole
		// subsection range.
		context.pageIds.addElement(Integer.valueOf(140000));
		// The bound 150036 is exclusive, so the loop adds 150001 through 150035, which is 35 ids;
		// with the entry above, the list ends with 36 entries and 150035 last.
		for (int page = 150001;
			 		page < 150036;
			 		++page)
			{
			// Integer.valueOf boxes each int page number before it is stored.
			context.pageIds.addElement(Integer.valueOf(page));
			}
		// Must come before the two append calls, because both read context.lessonNumber rather
		// than a literal; moving it after them would render with whatever lesson number the
		// context held before.
		context.lessonNumber = 1;
		// The title text, the literal 35 and 150000 are the same in every lesson method, and only
		// the lesson number differs, so a change to any shared argument has to be made in all 35
		// methods.
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		// One fixed TextBlock built from 20480 and 0 goes between the title and the section, in
		// that order, in every lesson method.
		vblock.addElement(new TextBlock(20480,0));
		// The first argument is 0 in every lesson method; only the second argument changes from
		// method to method.
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	/**
	 * Same rendering steps as showLesson1 without the page list rebuild; if context is null, the
	 * first assignment throws NullPointerException before anything is added to vblock.
	 */
	public static void showLesson2(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		// Overwrites any earlier lesson number, so the context reports 2 from here on even if a
		// later call in this method throws.
		context.lessonNumber = 2;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	/**
	 * This method does not inspect vblock, so calling it twice with the same vector adds the fixed
	 * TextBlock twice rather than replacing the earlier one.
	 */
	public static void showLesson3(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 3;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson4(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 4;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson5(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 5;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	/**
	 * The lesson number is written as a literal in each method, so renumbering lessons means
	 * editing the assignment in every affected method.
	 */
	public static void showLesson6(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 6;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson7(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 7;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson8(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 8;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson9(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 9;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	/**
	 * Two-digit lesson numbers are handled like single-digit ones: the int goes unchanged into the
	 * context and, through it, into both append calls, with no formatting here.
	 */
	public static void showLesson10(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 10;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson11(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 11;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson12(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 12;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson13(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 13;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	/**
	 * Leaves context.pageIds as showLesson1 built it, so calls to lessons 2 through 35 never
	 * rebuild the 36-entry page list.
	 */
	public static void showLesson14(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 14;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson15(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 15;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson16(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 16;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson17(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 17;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	/**
	 * As in showLesson1, vblock must not be null; if appendLessonTitle has not already failed on
	 * it, the addElement call below throws NullPointerException.
	 */
	public static void showLesson18(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 18;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson19(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 19;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson20(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 20;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson21(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 21;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	/**
	 * Returns nothing; the caller sees the effect only through the blocks added to vblock and the
	 * lessonNumber stored in context.
	 */
	public static void showLesson22(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 22;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson23(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 23;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson24(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 24;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson25(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 25;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson26(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 26;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson27(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 27;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson28(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 28;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson29(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 29;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson30(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 30;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson31(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 31;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson32(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 32;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson33(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 33;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	public static void showLesson34(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 34;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	/**
	 * The last lesson method: here the lesson number equals the literal 35 that every lesson
	 * passes unchanged as the third argument to appendLessonTitle.
	 */
	public static void showLesson35(HelpContext context,
								   Vector<TextBlock> vblock)
	/*
	 * Append blocks to display subsection
	 */
		{
		context.lessonNumber = 35;
		appendLessonTitle("Introduction to Bidding",context.lessonNumber,35,
					  	  150000,context,vblock);
		vblock.addElement(new TextBlock(20480,0));
		appendSection(0,context.lessonNumber,vblock);
		return;
		}

	}
