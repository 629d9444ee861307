/*
 * Builds the text blocks for a twenty-lesson tutorial into a vector the caller supplies, and
 * records the current lesson in the shared HelpContext. startLesson is the entry point: it
 * rebuilds context.pageIds as the contents id followed by ids 170001 through 170020, then renders
 * lesson 1. Each showLessonN sets lessonNumber to N and appends the same sequence: a title from
 * appendLessonTitle, a fixed TextBlock, then section 2 from appendSection. Only startLesson writes
 * pageIds, and no method here clears the blocks vector.
 */
import java.util.Vector;

/**
 * The superclass supplies appendLessonTitle, appendSection and TUTORIAL_CONTENTS, which are used
 * unqualified with no static import.
 */
public class TutorialLessons extends TextTagFormatter {

public static void startLesson(HelpContext context,
                               Vector<TextBlock> blocks) {
    // Clearing first stops a repeated start from stacking duplicate ids, so afterwards the list
    // holds exactly 21 entries.
    context.pageIds.clear();
    // The contents page sits at index 0, ahead of the lesson pages.
    context.pageIds.addElement(TUTORIAL_CONTENTS);
    // The upper bound is exclusive, so num runs from 170001 to 170020: twenty ids at indices 1
    // through 20.
    for (int num = 170001; num < 170021; num++)
        context.pageIds.addElement(num);
    // This must be set before the two helper calls, because both read context.lessonNumber as an
    // argument. Setting it afterwards would render this page with the previous lesson's number.
    context.lessonNumber = 1;

    // The title, the 20 and the 170000 are identical in every lesson, so only the lesson number
    // differs between pages.
    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    // The same fixed block goes between the title and the section on every lesson page.
    blocks.addElement(new TextBlock(20480, 0));
    // Every lesson appends section 2, and only the lesson number passed with it varies.
    appendSection(2, context.lessonNumber, blocks);
}

/**
 * Unlike startLesson, this leaves context.pageIds as it already stands.
 */
public static void showLesson2(HelpContext context,
                               Vector<TextBlock> blocks) {
    // The number is assigned before rendering so that the title and section both pick it up.
    context.lessonNumber = 2;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson3(HelpContext context,
                               Vector<TextBlock> blocks) {
    context.lessonNumber = 3;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson4(HelpContext context,
                               Vector<TextBlock> blocks) {
    context.lessonNumber = 4;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson5(HelpContext context,
                               Vector<TextBlock> blocks) {
    context.lessonNumber = 5;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson6(HelpContext context,
                               Vector<TextBlock> blocks) {
    context.lessonNumber = 6;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson7(HelpContext context,
                               Vector<TextBlock> blocks) {
    context.lessonNumber = 7;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson8(HelpContext context,
                               Vector<TextBlock> blocks) {
    context.lessonNumber = 8;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson9(HelpContext context,
                               Vector<TextBlock> blocks) {
    context.lessonNumber = 9;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
/**
 * Lessons 10 through 20 repeat the same three calls; for example, showLesson10 renders with
 * lessonNumber 10.
 */
public static void showLesson10(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 10;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}

/**
 * Identical to the other lessons apart from the number 11.
 */
public static void showLesson11(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 11;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson12(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 12;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson13(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 13;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson14(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 14;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson15(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 15;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson16(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 16;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson17(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 17;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson18(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 18;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
public static void showLesson19(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 19;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    appendSection(2, context.lessonNumber, blocks);
}
/**
 * This is the last lesson: its number, 20, equals the count passed to appendLessonTitle, and also
 * the last page id, 170020, minus 170000.
 */
public static void showLesson20(HelpContext context,
                                Vector<TextBlock> blocks) {
    context.lessonNumber = 20;

    appendLessonTitle("Introduction to Playing", context.lessonNumber,
                 20, 170000, context, blocks);
    blocks.addElement(new TextBlock(20480, 0));
    // Blocks are appended after anything already in the vector, so a caller that passes a
    // non-empty vector keeps its earlier blocks ahead of these.
    appendSection(2, context.lessonNumber, blocks);
}
}
