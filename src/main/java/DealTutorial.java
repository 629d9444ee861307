/*
 * Builds a tutorial titled "Saving and Using Your Own Deals" from 25 static loaders, each filling
 * a vector of text blocks that the caller supplies. Only loadFirstLesson rebuilds the shared page
 * list in helpContext: TUTORIAL_CONTENTS followed by ids 190101 through 190125. Every loader
 * stores its lesson number in helpContext, calls appendLessonTitle, adds one TextBlock(20480, 0)
 * and ends with appendSection(4, lessonNumber, lesson). The loaders differ only in the number they
 * pass.
 */
import java.util.Vector;

/**
 * Holds no state of its own; every method is static and writes only into its HelpContext and
 * Vector arguments.
 */
public class DealTutorial extends TextTagFormatter {

    /**
     * Clearing first means a repeated call rebuilds pageIds instead of appending a second copy of
     * its 26 entries.
     */
    public static void loadFirstLesson(HelpContext helpContext, Vector<TextBlock> lesson) {
        helpContext.pageIds.clear();

        // The contents page takes index 0, ahead of the numbered pages.
        helpContext.pageIds.addElement(TUTORIAL_CONTENTS);

        // The bounds are 190101 inclusive to 190126 exclusive, so 25 ids are added, one for each
        // loader, and pageIds ends with 26 entries.
        for (int i = 190101; i < 190126; ++i)
            helpContext.pageIds.addElement(i);

        int lessonNumber = 1;
        // The number is stored before helpContext goes to appendLessonTitle, so that call sees
        // this lesson and not the value a previous loader left.
        helpContext.lessonNumber = lessonNumber;

        // The 25 here matches the 25 ids the loop adds and the 25 loaders, and 190100 is one below
        // the first of those ids. Changing the lesson count means changing this literal in every
        // loader and the loop bound together.
        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        // The same TextBlock(20480, 0) is placed between the title and the section in every
        // loader.
        lesson.addElement(new TextBlock(20480, 0));

        // Section 4 is requested for every lesson; only the lesson number varies.
        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Depends on loadFirstLesson having already filled helpContext.pageIds. Apart from the
     * lesson number it is the same as the other loaders.
     */
    public static void loadLesson2(HelpContext helpContext, Vector<TextBlock> lesson) {
        // Leaves pageIds untouched and only overwrites lessonNumber, so helpContext now reports
        // lesson 2 against the list built earlier.
        int lessonNumber = 2;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 3. Nothing in this method clears lesson, so its blocks land after anything the vector
     * already holds.
     */
    public static void loadLesson3(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 3;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 4; the title call receives 4 with the fixed total 25.
     */
    public static void loadLesson4(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 4;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 5; pageIds keeps the entries from loadFirstLesson, since no later loader edits it.
     */
    public static void loadLesson5(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 5;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 6; each loader overwrites helpContext.lessonNumber, so whichever loader ran last
     * decides the stored value.
     */
    public static void loadLesson6(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 6;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 7; only the literal on the next line sets it apart from its neighbours.
     */
    public static void loadLesson7(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 7;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 8; the title text, the total 25 and the base 190100 are the same literals repeated in
     * each loader.
     */
    public static void loadLesson8(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 8;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 9; a null helpContext fails on the first assignment, before lesson is touched.
     */
    public static void loadLesson9(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 9;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 10; the local number goes to three places: helpContext, appendLessonTitle and
     * appendSection.
     */
    public static void loadLesson10(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 10;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 11; a null lesson fails no later than the addElement call, after helpContext already
     * holds 11.
     */
    public static void loadLesson11(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 11;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 12; the TextBlock is a new instance on each call, never shared between lessons.
     */
    public static void loadLesson12(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 12;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 13; the title call receives 13 of 25.
     */
    public static void loadLesson13(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 13;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 14; calling it twice with the same vector adds a second TextBlock(20480, 0).
     */
    public static void loadLesson14(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 14;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 15; every loader is public and static, so a caller can go straight to any lesson
     * without running the earlier ones.
     */
    public static void loadLesson15(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 15;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 16; appendSection receives section 4 and lesson 16.
     */
    public static void loadLesson16(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 16;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 17; the heading string is the same as in every other lesson, and only the number 17
     * differs.
     */
    public static void loadLesson17(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 17;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 18; nothing derives this literal from the method name, so renumbering a lesson means
     * editing it by hand.
     */
    public static void loadLesson18(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 18;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 19; nothing checks lessonNumber against the total 25, the literals simply agree.
     */
    public static void loadLesson19(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 19;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 20; returns nothing, and all output goes into helpContext and lesson.
     */
    public static void loadLesson20(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 20;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 21; whatever appendLessonTitle adds comes before the TextBlock, and the section
     * follows it.
     */
    public static void loadLesson21(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 21;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 22; appendSection(4, 22, lesson) runs last.
     */
    public static void loadLesson22(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 22;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 23; two lessons remain after this one.
     */
    public static void loadLesson23(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 23;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 24; pageIds still holds ids up to 190125 from loadFirstLesson.
     */
    public static void loadLesson24(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 24;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


    /**
     * Lesson 25, the last: lessonNumber now equals the total 25, and the loop in loadFirstLesson,
     * which stops before 190126, added exactly this many numbered ids.
     */
    public static void loadLesson25(HelpContext helpContext, Vector<TextBlock> lesson) {
        int lessonNumber = 25;
        helpContext.lessonNumber = lessonNumber;

        appendLessonTitle("Saving and Using Your Own Deals", lessonNumber, 25, 190100, helpContext, lesson);

        lesson.addElement(new TextBlock(20480, 0));

        appendSection(4, lessonNumber, lesson);
    }


}
