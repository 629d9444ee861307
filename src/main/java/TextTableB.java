/**
 * Placeholder: the narration of the "Editing the Bidding Rules" (BiddingRuleEditor) tutorial did not come with the sources, so each
 * section is empty, like the blank placeholder icons. The lessons still show their titles and
 * page links; the narration goes here, one public static final String array per section, in the
 * hl-code line form that TextTagFormatter.appendSection reads (see RulesTutorialText).
 */
public class TextTableB {
    /**
     * Sections 1 to 20 of the lesson, one array each. All are empty, so no section adds narration.
     * A section's hl-code lines go between its braces, since the final field cannot be given
     * another array later.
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
}
