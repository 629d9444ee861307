/**
 * Placeholder: the narration of the "Introduction to Bidding" (BiddingLessons) tutorial did not come with the sources, so each
 * section is empty, like the blank placeholder icons. The lessons still show their titles and
 * page links; the narration goes here, one public static final String array per section, in the
 * hl-code line form that TextTagFormatter.appendSection reads (see RulesTutorialText).
 */
public class TextTableA {
    /**
     * Sections 1 to 35 of the lesson, one array each, in order. Every array is empty, so no
     * section adds narration lines. A section's hl-code lines go between its braces. The field is
     * final and cannot be given another array at run time, so the text has to be written here.
     */
    public static final String [] section1Lines = {};
    public static final String [] section2Lines = {};
    public static final String [] section3Lines = {};
    public static final String [] section4Lines = {};
    public static final String [] section5Lines = {};
    public static final String [] section6Lines = {};
    public static final String [] section7Lines = {};
    public static final String [] section8Lines = {};
    public static final String [] section9Lines = {};
    public static final String [] section10Lines = {};
    public static final String [] section11Lines = {};
    public static final String [] section12Lines = {};
    public static final String [] section13Lines = {};
    public static final String [] section14Lines = {};
    public static final String [] section15Lines = {};
    public static final String [] section16Lines = {};
    public static final String [] section17Lines = {};
    public static final String [] section18Lines = {};
    public static final String [] section19Lines = {};
    public static final String [] section20Lines = {};
    public static final String [] section21Lines = {};
    public static final String [] section22Lines = {};
    public static final String [] section23Lines = {};
    public static final String [] section24Lines = {};
    public static final String [] section25Lines = {};
    public static final String [] section26Lines = {};
    public static final String [] section27Lines = {};
    public static final String [] section28Lines = {};
    public static final String [] section29Lines = {};
    public static final String [] section30Lines = {};
    public static final String [] section31Lines = {};
    public static final String [] section32Lines = {};
    public static final String [] section33Lines = {};
    public static final String [] section34Lines = {};
    public static final String [] section35Lines = {};
}
