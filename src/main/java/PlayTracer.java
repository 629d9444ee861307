import java.util.Vector;

public class PlayTracer extends TextTagFormatter {


    /**
     * Only level 1 rebuilds context.entries. Levels 2 to 46 leave the list untouched and rely on
     * what is already there, so traceLevel1 must run before any of them for the entries to match.
     */
    public static void traceLevel1(HelpContext context, Vector<TextBlock> blocks) {
        // Clearing first keeps a repeated call from appending a second copy of the entries.
        context.entries.clear();
        // This id sits apart from the 180001-based run and is always at index 0.
        context.entries.addElement(140000); // first entry
        // Adds 180001 through 180046 inclusive, which is 46 ids, so the list holds 47 entries in
        // total.
        for (int i = 180001; i < 180047; i++)
            context.entries.addElement(i);

        // Each level method sets context.level before appendTrace, which reads it, so this
        // assignment must stay first.
        context.level = 1;
        // Every level passes the same title, the count 46 and the base 180000. The count matches
        // both the 46 ids added above and the 46 traceLevel methods, so adding a level means
        // changing this count in every method.
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        // This block is added after the trace and before the section, and each level keeps that
        // order.
        blocks.addElement(new TextBlock(20480, 0));
        // Section 3 is shared by all levels; only context.level differs between them.
        appendSection(3, context.level, blocks);
    }


    /**
     * Same steps as level 1 except for the entry rebuild; it depends on entries left by
     * traceLevel1.
     */
    public static void traceLevel2(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 2;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    /**
     * Level 3 follows the same level-then-trace-then-block-then-section order.
     */
    public static void traceLevel3(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 3;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    /**
     * Level 4 changes only context.level from the shared sequence.
     */
    public static void traceLevel4(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 4;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    /**
     * Level 5 reuses entries filled by traceLevel1.
     */
    public static void traceLevel5(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 5;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel6(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 6;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel7(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 7;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel8(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 8;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel9(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 9;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    /**
     * Level 10 passes the same count and base as every other level.
     */
    public static void traceLevel10(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 10;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel11(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 11;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel12(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 12;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel13(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 13;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel14(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 14;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel15(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 15;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel16(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 16;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel17(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 17;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel18(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 18;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel19(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 19;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    /**
     * Level 20: context.level is the only value that varies.
     */
    public static void traceLevel20(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 20;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel21(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 21;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel22(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 22;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel23(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 23;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel24(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 24;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel25(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 25;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel26(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 26;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel27(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 27;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel28(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 28;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel29(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 29;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    /**
     * Level 30: the fixed block still goes between trace and section.
     */
    public static void traceLevel30(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 30;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel31(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 31;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel32(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 32;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel33(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 33;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel34(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 34;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel35(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 35;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel36(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 36;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel37(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 37;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel38(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 38;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel39(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 39;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    /**
     * Level 40 keeps the shared order.
     */
    public static void traceLevel40(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 40;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel41(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 41;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel42(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 42;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel43(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 43;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel44(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 44;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    public static void traceLevel45(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 45;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }


    /**
     * Level 46 is the last one, and its number equals the count passed to appendTrace, so
     * context.level ranges from 1 to 46 and never exceeds that count.
     */
    public static void traceLevel46(HelpContext context, Vector<TextBlock> blocks) {
        context.level = 46;
        appendTrace("Tracing a Play", context.level, 46, 180000, context, blocks);
        blocks.addElement(new TextBlock(20480, 0));
        appendSection(3, context.level, blocks);
    }

}
