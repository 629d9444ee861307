import java.util.Vector;

/**
 * Builds the help topics for editing the bidding rules.
 */
public class BiddingRuleEditor extends TextTagFormatter {
    /**
     * fills the topic id list of the group and builds the help section for topic 1
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule1(HelpContext hc,Vector<TextBlock> blocks)
    {   hc.pageIds.clear();
        // Clearing first makes repeat calls give the same list, since addElement only appends and
        // a second call would otherwise list every id twice. 140000 is added ahead of the loop, so
        // it always sits at index 0.
        hc.pageIds.addElement(TUTORIAL_CONTENTS);
        // The upper bound is exclusive, so this adds 160001 through 160020, which is twenty ids.
        // With 140000 in front, the list ends with 21 entries, and 160000 itself is not among
        // them.
        for (int i=160001;i<160021;i++)
        {   hc.pageIds.addElement(i);
        }
        // bottomId is both this topic's number and the value stored in hc.lessonNumber. Each
        // editBiddingRuleN method uses its own N here, from 1 to 33.
        int bottomId=1;
        // This is set before appendSection, which is handed hc.lessonNumber. Moving the assignment below
        // that call would pass whatever topic id hc still held from the previous section.
        // appendLessonTitle also receives hc with this id already in place.
        hc.lessonNumber=bottomId;
        // The title, the 20 and 160000 are the same in every topic method of this class. Only
        // bottomId changes, so all topics share one heading text. 160000 is one below the first id
        // the loop adds.
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        // Order in blocks is the heading, then this block, then whatever appendSection appends. blocks is
        // never cleared here, so these blocks go after any already in the list.
        blocks.addElement(new TextBlock(20480,0));
        // The first argument is 1 in every topic method, and only the topic id differs between
        // them.
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 2
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule2(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=2;
        // Unlike topic 1, this method leaves hc.pageIds untouched. The list keeps whatever it
        // held when the call was made.
        hc.lessonNumber=bottomId;
        // Same heading call as topic 1 with bottomId 2, so hc.lessonNumber is already 2 when
        // appendLessonTitle runs.
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        // appendSection receives 2 through hc.lessonNumber, which was assigned two lines above.
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 3
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule3(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=3;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 4
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule4(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=4;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 5
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule5(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=5;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 6
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule6(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=6;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 7
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule7(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=7;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 8
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule8(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=8;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 9
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule9(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=9;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 10
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule10(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=10;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 11
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule11(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=11;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 12
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule12(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=12;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 13
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule13(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=13;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 14
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule14(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=14;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 15
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule15(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=15;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 16
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule16(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=16;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }

    /**
     * builds the help section for topic 17
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule17(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=17;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 18
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule18(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=18;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 19
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule19(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=19;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 20
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule20(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=20;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 21
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule21(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=21;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 22
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule22(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=22;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 23
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule23(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=23;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 24
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule24(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=24;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 25
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule25(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=25;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 26
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule26(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=26;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 27
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule27(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=27;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 28
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule28(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=28;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 29
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule29(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=29;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 30
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule30(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=30;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 31
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule31(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=31;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 32
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule32(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=32;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
    /**
     * builds the help section for topic 33
     * @param hc help context of the section(topic)
     * @param blocks list of text blocks to add
     */
    public static void editBiddingRule33(HelpContext hc,Vector<TextBlock> blocks)
    {   int bottomId=33;
        hc.lessonNumber=bottomId;
        appendLessonTitle("Editing the Bidding Rules", bottomId, 20, 160000, hc,blocks);
        blocks.addElement(new TextBlock(20480,0));
        appendSection(GROUP_FIRST,hc.lessonNumber,blocks);
    }
 }
