/*
 * Appends text blocks for a 46-level lesson captioned "Tracing a Play". Each static traceLevelN
 * method sets context.lessonNumber to N, then adds to the caller's vector the output of
 * appendLessonTitle, one TextBlock(20480, 0) and the output of appendSection for section 3.
 * traceLevel1 also rebuilds context.pageIds with 140000 followed by 180001 to 180046. The class
 * declares no fields, and the methods work only on the HelpContext and Vector they are given. Each
 * call leaves its lesson number on the context and removes no blocks, so successive calls pile
 * their output into one vector.
 */
import java.util.Vector;

public class PlayTracer extends TextTagFormatter {


    /**
     * Only level 1 rebuilds context.pageIds. Levels 2 to 46 leave the list untouched and rely on
     * what is already there, so traceLevel1 must run before any of them for the entries to match.
     */
    public static void traceLevel1(HelpContext context, Vector<TextBlock> blocks) {
        // Clearing first keeps repeated traceLevel1 calls from growing the list, so each call
        // rebuilds the same 47 entries.
        context.pageIds.clear();
        // 140000 sits at index 0, outside the 180001 to 180046 run that the loop adds next.
        context.pageIds.addElement(140000); // first entry
        // The bound is exclusive, so i runs from 180001 through 180046, giving 46 values, one per
        // level. For n from 1 to 46, index n holds 180000 + n, which is the base passed to
        // appendLessonTitle plus n.
        for (int i = 180001; i < 180047; i++)
            context.pageIds.addElement(i);

        // Each level method sets context.lessonNumber before appendTrace, which reads it, so this
        // assignment must stay first.
        context.lessonNumber = 1;
        // Passes the caption, lesson 1, the level count 46 and base 180000. blocks is not cleared,
        // so the output lands after anything the caller already put there.
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        // One fixed TextBlock sits between the title output and the section output.
        blocks.addElement(new TextBlock(20480, 0));
        // Section 3 is shared by all levels; only context.lessonNumber differs between them.
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 2 of 46; the id traceLevel1 stores at index 2 of context.pageIds is 180002.
     */
    public static void traceLevel2(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 2;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 3; the field is set to 3 before appendLessonTitle runs and stays 3 on the context
     * after this method returns.
     */
    public static void traceLevel3(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 3;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Level 4 changes only context.lessonNumber from the shared sequence.
     */
    public static void traceLevel4(HelpContext context, Vector<TextBlock> blocks) {
        // Overwrites whatever lesson number an earlier call left on the shared context.
        context.lessonNumber = 4;
        // Uses the same caption, count 46 and base 180000 as every level; traceLevel1 stores
        // 180004 at index 4.
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 5; output appends after whatever blocks already holds, so calling traceLevel5 and
     * then traceLevel6 leaves both outputs in blocks and lessonNumber at 6.
     */
    public static void traceLevel5(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 5;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 6; a null context throws NullPointerException at the first assignment, before
     * anything is added to blocks.
     */
    public static void traceLevel6(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 6;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 7 of 46; index 7 of the list traceLevel1 builds holds 180007.
     */
    public static void traceLevel7(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 7;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 8; the title comes first, then the TextBlock(20480, 0), then section 3, so the single
     * fixed block always sits between the two appended groups.
     */
    public static void traceLevel8(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 8;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 9; the value 9 reaches appendLessonTitle both as the explicit lesson argument and
     * through the context it also receives.
     */
    public static void traceLevel9(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 9;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 10 of 46, matched by id 180010 at index 10 of traceLevel1's list.
     */
    public static void traceLevel10(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 10;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 11; the field assignment outlives the call, so later readers of context see 11 until
     * another level runs.
     */
    public static void traceLevel11(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 11;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 12; appendSection gets section 3 and lesson 12.
     */
    public static void traceLevel12(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 12;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 13; index 13 of traceLevel1's list holds 180013.
     */
    public static void traceLevel13(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 13;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 14; blocks gains the title output, one TextBlock and the section output, and nothing
     * is removed.
     */
    public static void traceLevel14(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 14;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 15 of 46; like every level below 46, it passes a lesson number smaller than the
     * count.
     */
    public static void traceLevel15(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 15;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 16, whose id in traceLevel1's list is 180016 at index 16.
     */
    public static void traceLevel16(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 16;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 17; repeat calls append the same three parts again, since blocks is not cleared.
     */
    public static void traceLevel17(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 17;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 18; the caption and base 180000 match every other level.
     */
    public static void traceLevel18(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 18;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 19; traceLevel1 stores 180019 at index 19.
     */
    public static void traceLevel19(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 19;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Level 20: context.lessonNumber is the only value that varies.
     */
    public static void traceLevel20(HelpContext context, Vector<TextBlock> blocks) {
        // Twenty is also the index whose entry traceLevel1 sets to 180020.
        context.lessonNumber = 20;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        // Each level adds one fixed TextBlock, so running all 46 levels adds 46 of them besides
        // the title and section output.
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 21; a null context fails at this method's first line, before blocks is touched.
     */
    public static void traceLevel21(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 21;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 22 of 46, paired with 180022 at index 22.
     */
    public static void traceLevel22(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 22;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 23; the value set here is what appendSection receives as its lesson number.
     */
    public static void traceLevel23(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 23;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 24; traceLevel1 stores 180024 at index 24.
     */
    public static void traceLevel24(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 24;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 25; output appends at the end of blocks, after anything earlier calls added.
     */
    public static void traceLevel25(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 25;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 26; index 26 of traceLevel1's list holds 180026.
     */
    public static void traceLevel26(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 26;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 27; after return, context.lessonNumber stays 27.
     */
    public static void traceLevel27(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 27;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 28; makes the same three appends in the same order as the other levels.
     */
    public static void traceLevel28(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 28;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 29, with id 180029 at index 29.
     */
    public static void traceLevel29(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 29;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 30; the count argument stays 46 whichever level runs.
     */
    public static void traceLevel30(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 30;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 31; index 31 holds 180031 once traceLevel1 has built the list.
     */
    public static void traceLevel31(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 31;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 32; calling traceLevel32 twice leaves two copies of its output in blocks.
     */
    public static void traceLevel32(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 32;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 33, paired with 180033 at index 33.
     */
    public static void traceLevel33(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 33;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 34; the assignment must come before both calls, because each reads the number from
     * context.lessonNumber.
     */
    public static void traceLevel34(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 34;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 35; index 35 of traceLevel1's list holds 180035.
     */
    public static void traceLevel35(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 35;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 36; a null blocks vector fails no later than the addElement call.
     */
    public static void traceLevel36(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 36;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 37, matched by 180037 at index 37.
     */
    public static void traceLevel37(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 37;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 38; only this assignment differs from the neighbouring levels.
     */
    public static void traceLevel38(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 38;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 39; index 39 holds 180039.
     */
    public static void traceLevel39(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 39;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 40; after this call, context.lessonNumber reads 40 until another level overwrites it.
     */
    public static void traceLevel40(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 40;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 41, with id 180041 at index 41.
     */
    public static void traceLevel41(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 41;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 42; section 3 again, this time with lesson 42.
     */
    public static void traceLevel42(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 42;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 43; index 43 holds 180043.
     */
    public static void traceLevel43(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 43;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 44; appends to blocks without clearing it.
     */
    public static void traceLevel44(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 44;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Lesson 45, one below the count; index 45 holds 180045.
     */
    public static void traceLevel45(HelpContext context, Vector<TextBlock> blocks) {
        context.lessonNumber = 45;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.lessonNumber, blocks);
    }


    /**
     * Level 46 is the last one, and its number equals the count passed to appendTrace, so
     * context.lessonNumber ranges from 1 to 46 and never exceeds that count.
     */
    public static void traceLevel46(HelpContext context, Vector<TextBlock> blocks) {
        // Index 46 is the last slot traceLevel1 fills, with 180046, since its loop stops before
        // 180047.
        context.lessonNumber = 46;
        appendLessonTitle("Tracing a Play", context.lessonNumber, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        // The final section call; a full pass from level 1 to 46 ends here with lessonNumber left
        // at 46.
        appendSection(3, context.lessonNumber, blocks);
    }

}
