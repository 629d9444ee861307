/*
 * Builds the help pages that teach rule writers what an assessment is, as sequences of TextBlock
 * values taken from the bidding rules that ship with the game. addAssessmentIntro appends an
 * introduction, headed by the inherited addTitle, to a Vector the caller supplies. Every other
 * method creates, fills and returns a new Vector holding one example page. Pages alternate prose
 * runs, each opened by a block built from 0b101_0000_0000_0000 and 0, with rule listings opened by
 * 0b1_0100_0000_0000_0000 and 0 and often framed by space blocks tagged 81. The methods share no
 * state, so they can be called in any order.
 */
import java.util.Vector;

/**
 * 
 * These are help pages explaining assessments, using examples from the
 * bidding rules.
 *
 */
public class BiddingRulesHelp extends HelpPage2 {

    /**
     * Appends to content instead of returning a new Vector, so the caller owns the list, and
     * anything already in it stays ahead of the title. context is used only by the addTitle call.
     * A Vector keeps elements in the order they are added, so the sequence of addElement calls is
     * the sequence of the text, and moving a call moves its words. The three-argument blocks here
     * carry phrases such as "examples", "negation", "tested" and "conclusion", which name topics
     * that other methods of this class build as full pages.
     */
    public static void addAssessmentIntro( 
        HelpContext context,
        Vector< TextBlock > content    )
        {
            // Runs first so the title comes before every body block. Nothing in this method reads
            // the Vector back, so whatever addTitle appends simply comes before the prose that
            // follows.
            addTitle(
                "What is an assessment?",
                context,
                content    );
            // This two-int block comes before the first prose in the intro, and the same pair
            // opens every prose run in the class. The constructor's handling of the pair is not
            // shown here. A new prose run that should match the existing ones therefore needs the
            // same two values.
            content.addElement(
                new TextBlock( 0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock(
                    "An assessment is a group of rules which determines whether a " +
                    "specified proposition is true or false. " ));
            // The opening quote mark sits in this plain block, and the closing quote and full stop
            // sit in the block after the tagged phrase. The quotes therefore stay outside the
            // three-argument block.
            content.addElement( 
                new TextBlock(
                    "To see how assessments are used, consider the main group \"" ) );
            // A three-argument block pairs a number, a visible phrase and 80. The numbers from
            // 2701 to 2712 each appear exactly once in the class, even where the phrase repeats:
            // "tested" appears with 2710 here and with 2711 in goodHandBiddableSuitTrueTests. The
            // phrase "opening the bidding" is also the heading of the page that
            // openingBiddingGroup builds.
            content.addElement( 
                new TextBlock(
                    2701,
                    "opening the bidding",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    "\"." ) );
            // Paragraph breaks are separate "\n\n" blocks rather than part of the prose strings.
            // Spacing can therefore be changed without editing the sentences, and removing one of
            // these blocks runs two paragraphs together.
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "The names of the assessments are controlled by the writer of the " +
                    "rules. " ) );
            // One sentence is split over several blocks. Each fragment ends with a space, and the
            // next begins with a word. Dropping a trailing space would join the last word of one
            // block to the first word of the next.
            content.addElement( 
                new TextBlock(
                    "The names in the two sets of rules that come with the game were " ) );
            content.addElement( 
                new TextBlock(
                    "chosen to, hopefully, provide some indication of the " ) );
            content.addElement( 
                new TextBlock(
                    "assessment's purpose. I do not know how long a name can be. The longest " ) );
            content.addElement( 
                new TextBlock(
                    "name in the bidding rules is 76 characters. " ) );
            content.addElement( 
                new TextBlock(
                    "Here are some " ) );
            // The phrase "examples" covers the topic that assessmentNameExamples lays out: fifteen
            // names from the bundled rules.
            content.addElement( 
                new TextBlock(
                    2708,
                    "examples",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    " of names from the set of bidding rules that comes with the game." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "To indicate the value of an assessment being false, the game attempts " ) );
            content.addElement( 
                new TextBlock(
                    "to phrase the name in the negative. The game knows only a few words, " ) );
            content.addElement( 
                new TextBlock(
                    "and, so, is not very good at it. This is something to be enhanced in the future. " ) );
            content.addElement( 
                new TextBlock(
                    "These are the results of " ) );
            // The phrase "negation" covers the topic of assessmentNameNegations, which pairs each
            // of the same fifteen names with its negative form.
            content.addElement( 
                new TextBlock(
                    2709,
                    "negation",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    " on the names in the previous examples." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "An assessment can be used in a main group or in another assessment. " ) );
            content.addElement( 
                new TextBlock(
                    "It can be " ) );
            // The phrase "tested" is tagged with 2710. The same word appears with 2711 in
            // goodHandBiddableSuitTrueTests, so the word alone cannot tell the two blocks apart.
            content.addElement( 
                new TextBlock(
                    2710,
                    "tested",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    " to be either true or false." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "The rules in an assessment are followed until a conclusion is reached. " ) );
            content.addElement( 
                new TextBlock(
                    "This " ) );
            // The phrase "conclusion" covers the topic of poorHandConclusionExamples, whose
            // listings show rules that reach true and false conclusions.
            content.addElement( 
                new TextBlock(
                    2712,
                    "conclusion",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    " may be true or false. " ) );
            content.addElement( 
                new TextBlock(
                    "If no conclusion is reached by the rules, the assessment is, by default, false." ) );
            // The intro ends with a single newline where most paragraph breaks use "\n\n". Blocks
            // a caller appends after this call start on the next line.
            content.addElement( 
                new TextBlock(
                    "\n" ) );
        }    
    
    /**
     * Builds the page for the main group "opening the bidding". It has a short prose lead, one
     * framed rule listing, and then a prose walk through the listing. The walk names the tested
     * assessments in the same order as the rules: slam, poor hand, notrump suitability, strong
     * hand, then good hand with a biddable suit. The intro's own text says assessment references
     * appear in italics. In the listing, each referenced assessment name is a separate block
     * tagged 160, apart from the "If " and action fragments around it.
     */
    public static Vector< TextBlock > openingBiddingGroup()
        {
            Vector< TextBlock > content = new Vector< TextBlock >();
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            content.addElement( 
                new TextBlock(
                    "This is the main group \"opening the bidding\". " ) );
            content.addElement( 
                new TextBlock(
                    "Phrases in italics are references to assessments." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );

            // Opens the rule listing. A run of spaces tagged 81 comes first, and a matching block
            // after the last rule closes the frame, so the listing sits between the two.
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // Uses 1680 as the heading value. This is the only 1680 in the class; every assessment
            // page below uses 1600 for its heading. Main-group headings and assessment headings
            // therefore stay distinct.
            content.addElement( 
                new TextBlock(
                    "opening the bidding", 1680 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // A rule line is built from pieces: the "If " prefix, then the assessment name tagged
            // 160, then the action or padding. For "you were dealt a slam", the 160 block also
            // holds the trailing spaces and the newline. For sub-rules such as "you can preempt at
            // the 4 level", only the bare name is tagged, and the action ", bid 4 of best suit"
            // follows in a plain block.
            content.addElement( 
                new TextBlock(
                    "   If " ) );
            content.addElement( 
                new TextBlock(
                    "you were dealt a slam                                         \n", 160 ) );
            content.addElement( 
                new TextBlock(
                    "   If best suit is undecided, bid best level of Notrump       \n" ) );
            content.addElement( 
                new TextBlock(
                    "   else bid best level of best suit                           \n" ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            content.addElement( 
                new TextBlock(
                    "   If " ) );
            content.addElement( 
                new TextBlock(
                    "you have a poor hand                                          \n", 160 ) );
            // The numbered sub-rules 1:, 2: and 3: are tried in order under "you have a poor
            // hand", and "otherwise: pass" closes the group. A 4-level preempt is therefore
            // considered before a 3-level preempt, and both come before a weak 2 bid.
            content.addElement( 
                new TextBlock(
                    "      1: If " ) );
            content.addElement( 
                new TextBlock(
                    "you can preempt at the 4 level", 160 ) );
            content.addElement( 
                new TextBlock(
                    ", bid 4 of best suit      \n" ) );
            content.addElement( 
                new TextBlock(
                    "      2: If " ) );
            content.addElement( 
                new TextBlock(
                    "you can preempt at the 3 level", 160 ) );
            content.addElement( 
                new TextBlock(
                    ", bid 3 of best suit      \n" ) );
            content.addElement( 
                new TextBlock(
                    "      3: If " ) );
            content.addElement( 
                new TextBlock(
                    "you can make a weak 2 bid", 160 ) );
            content.addElement( 
                new TextBlock(
                    ", bid 2 of best suit           \n" ) );
            content.addElement( 
                new TextBlock(
                    "      otherwise: pass                                               \n" ) );
            // A line of spaces ending in a newline serves as the blank line between rule groups
            // here. The earlier gap after the slam group uses a bare "\n", so the two kinds of
            // separator are mixed within this listing.
            content.addElement( 
                new TextBlock(
                    "                                                                    \n" ) );
            content.addElement( 
                new TextBlock(
                    "   If " ) );
            content.addElement( 
                new TextBlock(
                    "your hand is suitable for notrump                             \n", 160 ) );
            content.addElement( 
                new TextBlock(
                    "      1: If " ) );
            content.addElement( 
                new TextBlock(
                    "you are in the 1 NT opening range", 160 ) );
            content.addElement( 
                new TextBlock(
                    ", bid 1 Notrump        \n" ) );
            content.addElement( 
                new TextBlock(
                    "      2: If " ) );
            content.addElement( 
                new TextBlock(
                    "you are in the 2 NT opening range", 160 ) );
            content.addElement( 
                new TextBlock(
                    ", bid 2 Notrump        \n" ) );
            content.addElement( 
                new TextBlock(
                    "      3: If " ) );
            content.addElement( 
                new TextBlock(
                    "you are in the 3 NT opening range", 160 ) );
            content.addElement( 
                new TextBlock(
                    ", bid 3 Notrump        \n" ) );
            content.addElement( 
                new TextBlock(
                    "                                                                    \n" ) );
            content.addElement( 
                new TextBlock(
                    "   If " ) );
            content.addElement( 
                new TextBlock(
                    "you have a strong hand", 160 ) );
            content.addElement( 
                new TextBlock(
                    ", bid 2 Clubs                           \n" ) );
            content.addElement( 
                new TextBlock(
                    "                                                                    \n" ) );
            content.addElement( 
                new TextBlock(
                    "   If " ) );
            content.addElement( 
                new TextBlock(
                    "you have a good hand with a biddable suit", 160 ) );
            content.addElement( 
                new TextBlock(
                    ", bid 1 of best suit \n" ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );

            // The closing frame block comes before this call. What follows is explanation, which
            // is why the prose-opening block is repeated here before the sentences.
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock(
                    "When a player bids, the game follows the rules in the same way as you " +
                    "would read and follow them. " ) );
            content.addElement( 
                new TextBlock(
                    "All of the rules in this assessment end in an action of bidding. " +
                    "Once a bid is " ) );
            content.addElement( 
                new TextBlock(
                    "reached, the execution of the rules ends and the indicated bid is made." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // The tagged phrases in this walk-through, numbered 2703, 2704 and 2705, are the
            // headings of the pages built by youWereDealtSlamAssessment, poorHandAssessment and
            // goodHandBiddableSuitAssessment. The notrump-suitability and strong-hand steps are
            // mentioned only in plain text and have no tagged phrase.
            content.addElement( 
                new TextBlock(
                    "The first rules depend upon the evaluation of the assessment \"" ) );
            content.addElement( 
                new TextBlock(
                    2703,
                    "you were dealt a slam",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    "\". " ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "Next, the assessment \"" ) );
            content.addElement( 
                new TextBlock(
                    2704,
                    "you have a poor hand",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    "\" is evaluated. If this assessment is true, " +
                    "the player then considers " ) );
            content.addElement( 
                new TextBlock(
                    "whether to make a preemptive bid, a weak 2 bid, " +
                    "or just pass." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "Then, the suitability of bidding notrump is tested. " ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "Then, the hand is checked for being strong." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "Finally, the player tries the assessment \"" ) );
            content.addElement( 
                new TextBlock(
                    2705,
                    "you have a good hand with a biddable suit",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    "\". If this assessment is true, " +
                    "the player will bid 1 of best suit. " ) );
            // This sentence ties two pages together. On the goodHandBiddableSuitAssessment page,
            // the only rule tests "you have a biddable suit". On the biddableSuitAssessment page,
            // every true conclusion first sets best suit, and that is how "bid 1 of best suit"
            // gets its suit.
            content.addElement( 
                new TextBlock(
                    "Of course, the value of best suit must have been set during execution of " ) );
            content.addElement( 
                new TextBlock(
                    "\"you have a good hand with a biddable suit\"." ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            return content;
        }
    /**
     * Builds the page for "you were dealt a slam": lead prose saying quoted phrases are counters,
     * the framed rule listing, then prose on suit versus notrump. Best level is set just before
     * each test group, so the level in force depends on which group concludes. For example, a
     * 7-6-0-0 hand has a longest suit of 7, which is under 13, and a shortest suit of 0. The first
     * rule therefore concludes "not dealt a slam" before any level is set.
     */
    public static Vector< TextBlock > youWereDealtSlamAssessment()
        {
            Vector< TextBlock > content = new Vector< TextBlock >();
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            content.addElement( 
                new TextBlock(
                    "This is the assessment \"you were dealt a slam\". " ) );
            content.addElement( 
                new TextBlock(
                    "Phrases in quotes are references to counters." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );

            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // An assessment heading tagged 1600. It carries only the name, with no leading "If",
            // and the body rules follow after a blank line.
            content.addElement( 
                new TextBlock(
                    "you were dealt a slam", 1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "If length of your longest suit < 13 and      \n" ) );
            content.addElement( 
                new TextBlock(
                    "   length of your shortest suit = 0,         \n" ) );
            content.addElement( 
                new TextBlock(
                    "   you were not dealt a slam                 \n" ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            // In the listed rules, best level becomes 7 before the 13-trick test. A hand with all
            // 13 cards in one suit sets best suit to that suit. Any other hand with 13 sure tricks
            // leaves best suit undecided. Both paths conclude true at level 7.
            content.addElement( 
                new TextBlock(
                    "Set best level to 7                          \n" ) );
            content.addElement( 
                new TextBlock(
                    "If \"sure tricks\" = 13                        \n" ) );
            content.addElement( 
                new TextBlock(
                    "   If length of your longest suit = 13       \n" ) );
            content.addElement( 
                new TextBlock(
                    "      Set best suit to your longest suit     \n" ) );
            content.addElement( 
                new TextBlock(
                    "      You were dealt a slam                  \n" ) );
            content.addElement( 
                new TextBlock(
                    "   Set best suit to undecided                \n" ) );
            content.addElement( 
                new TextBlock(
                    "   You were dealt a slam                     \n" ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            // If the 13-trick group does not conclude, the level is reset to 6 here. For example,
            // 12 sure tricks with "Ace count" = 4 ends true at level 6 with best suit undecided.
            // The first opening rule then bids the best level of Notrump, because best suit is
            // undecided.
            content.addElement( 
                new TextBlock(
                    "Set best level to 6                          \n" ) );
            content.addElement( 
                new TextBlock(
                    "If \"sure tricks\" = 12 and \"Ace count\" = 4    \n" ) );
            content.addElement( 
                new TextBlock(
                    "   Set best suit to undecided                \n" ) );
            content.addElement( 
                new TextBlock(
                    "   You were dealt a slam                     \n" ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // The frame closes and prose resumes. This page has no trailing newline block after
            // its last sentence, so a page appended after it would continue on the same line.
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock(
                    "This assessment checks for the once-in-a-lifetime chance of being dealt " +
                        "a slam. " ) );
            content.addElement( 
                new TextBlock(
                    "To be an unassisted slam, you could have " + 
                        "all of one suit, in which case you would " ) );
            content.addElement( 
                new TextBlock(
                    "make a suit bid. Or, you could have all " + 
                        "of the suits covered, in which case you would " ) );
            content.addElement( 
                new TextBlock(
                    "make a Notrump bid. " ) );
            content.addElement( 
                new TextBlock(
                    "The coice of suit or NT is reflected by setting " +
                        "the value of the suit variable " ) );
            content.addElement( 
                new TextBlock(
                    "\"best suit\"." ) );
            return content;        
        }
    /**
     * Builds the page for "you have a poor hand". It first uses the point-count assessment, then
     * tests the counters. For example, take a 4-3-3-3 hand with high card count 12. No suit has
     * two or fewer cards, so point count is also 12. Sub-rule 1 fails (12 <= 11 is false), and
     * sub-rule 2 concludes poor. A point count of 13 reaches no conclusion, so by the intro's
     * default the assessment is false.
     */
    public static Vector< TextBlock > poorHandAssessment()
        {
            Vector< TextBlock > content = new Vector< TextBlock >();
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            content.addElement( 
                new TextBlock(
                    "This is the assessment \"you have a poor hand\". " ) );
            content.addElement( 
                new TextBlock(
                    "Phrases in quotes are references to counters." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "you have a poor hand", 1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "Use " ) );
            // The referenced assessment name is tagged 160 like the assessment references in the
            // main group listing. A lone space block follows it before the paragraph break.
            content.addElement( 
                new TextBlock(
                    "set point count to high card count + short suits (0=3 1=2 2=1)", 160 ) );
            content.addElement( 
                new TextBlock(
                    " " ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // This rule string has no newline of its own; the "\n\n" block after it supplies the
            // break. The same applies to the 4-3-3-3 sub-rule line, which differs from the copy of
            // this listing in poorHandConclusionExamples.
            content.addElement( 
                new TextBlock(
                    "If \"point count\" <= 11, you have a poor hand                       " ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "If \"point count\" = 12                                              \n" ) );
            content.addElement( 
                new TextBlock(
                    "   1: If \"high card count\" <= 11, you have a poor hand             \n" ) );
            content.addElement( 
                new TextBlock(
                    "   2: If pattern is 4-3-3-3, you have a poor hand                  " ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock(
                    "The first rule says to use the assessment \"" ) );
            // Tag 2702 goes with the full assessment name, including "(0=3 1=2 2=1)".
            // setPointCountAssessment displays the same name split over two heading blocks.
            content.addElement( 
                new TextBlock(
                    2702, 
                    "set point count to high card count + short suits (0=3 1=2 2=1)",
                    80 ) );
            content.addElement( 
                new TextBlock(
                    "\" to set the manner in which " +
                        "the value of point count is to be calculated. " ) );
            content.addElement( 
                new TextBlock(
                    "In this case, point count is high card count plus an adjustment for short suits." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "The second rule tests the value of point count. " ) );
            content.addElement( 
                new TextBlock(
                    "When this rule is evaluated, the counter named " ) );
            content.addElement( 
                new TextBlock(
                    "\"point count\" is used to calculate the value." ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            return content;
        }
    /**
     * Builds a page with two framed listings. The first is the point-count assessment; the second
     * is the "high card count" counter it reads. Each listing is followed by its own prose. For
     * example, a 5-5-2-1 hand with high card count 10 starts point count at 10. The shortest suit
     * (1) adds 2, the third longest (2) adds 1, and the second longest (5) adds nothing, giving
     * 13.
     */
    public static Vector< TextBlock > setPointCountAssessment()
        {
            Vector< TextBlock > content = new Vector< TextBlock >();
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "This is the assessment \"set point count to high card count + short suits (0=3 1=2 2=1)\". " ) );
            content.addElement( 
                new TextBlock( 
                    "Phrases in quotes are references to counters." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // The heading is split into two 1600-tagged blocks with a plain "\n" between them, so
            // the long name shows on two lines. Both halves together match the name that the
            // poor-hand and good-hand pages tag with 160 and 2702.
            content.addElement( 
                new TextBlock( 
                    "set point count to high card count + short suits", 1600 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "(0=3 1=2 2=1)",                                   1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "Set \"point count\" to \"high card count\"                                  \n" ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            // Every listed adjustment tests one of three suit ranks against 0, 1 and 2, adding 3,
            // 2 and 1 respectively, so each rank can add at most 3. For example, a 6-6-1-0 hand
            // gets 3 for the void and 2 for the singleton. The second longest suit has 6 cards and
            // adds nothing, for +5 in all.
            content.addElement( 
                new TextBlock( 
                    "If length of your shortest suit = 0, set \"point count\" by adding 3      \n" ) );
            content.addElement( 
                new TextBlock( 
                    "If length of your shortest suit = 1, set \"point count\" by adding 2      \n" ) );
            content.addElement( 
                new TextBlock( 
                    "If length of your shortest suit = 2, set \"point count\" by adding 1      \n" ) );
            content.addElement( 
                new TextBlock( 
                    "If length of your third longest suit = 0, set \"point count\" by adding 3 \n" ) );
            content.addElement( 
                new TextBlock( 
                    "If length of your third longest suit = 1, set \"point count\" by adding 2 \n" ) );
            content.addElement( 
                new TextBlock( 
                    "If length of your third longest suit = 2, set \"point count\" by adding 1 \n" ) );
            content.addElement( 
                new TextBlock( 
                    "If length of your second longest suit = 0, set \"point count\" by adding 3\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If length of your second longest suit = 1, set \"point count\" by adding 2\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If length of your second longest suit = 2, set \"point count\" by adding 1\n" ) );
            // This closing frame has no blank line before it, unlike most listings, where a "\n"
            // block comes before the spaces tagged 81.
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock(
                    "First, the counter \"point count\" is set to the value of a counter named " ) );
            content.addElement( 
                new TextBlock(
                    "\"high card count\". Then, the lengths of the three shortest suits are tested. " ) );
            content.addElement( 
                new TextBlock(
                    "An adjustment is added to \"point count\" depending upon the suit length." ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock(
                    "The counter \"point count\" is defined to be set in an assessment. " ) );
            content.addElement( 
                new TextBlock(
                    "Here it is being set to the value of a second counter named \"high card count\". " ) );
            content.addElement( 
                new TextBlock(
                    "\"High card count\" is set by rules defined in the counter." ) );            
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // The counter page reuses the 1600 heading value, so counters and assessments get the
            // same heading treatment here. The later prose explains the Minimum, Maximum and
            // Increment fields shown below the heading.
            content.addElement( 
                new TextBlock( 
                    "high card count",              1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            // The Maximum of 40 matches the listed rules. Each of the four suits can add at most
            // 4+3+2+1 = 10 (ace, king, queen and jack), and 4 × 10 = 40. The Increment of 1.0 is
            // the value the prose calls integer-only.
            content.addElement( 
                new TextBlock(  
                    " Individual Minimum:   0  Maximum:  40  Increment: 1.0     \n" ) );
            content.addElement( 
                new TextBlock(  
                    "Partnership Minimum:   0  Maximum:  40                     \n" ) );
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            content.addElement( 
                new TextBlock(  
                    "Apply each case for your suits of 0 to 13 cards (all suits)\n" ) );
            content.addElement( 
                new TextBlock(  
                    "  If your holding contains A add 4                         \n" ) );
            content.addElement( 
                new TextBlock(  
                    "  If your holding contains K add 3                         \n" ) );
            content.addElement( 
                new TextBlock(  
                    "  If your holding contains Q add 2                         \n" ) );
            content.addElement( 
                new TextBlock(  
                    "  If your holding contains J add 1                         \n" ) );
            
            content.addElement( 
                new TextBlock(
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            // The final prose ends on a sentence fragment with no trailing newline block. This is
            // the only builder whose returned list ends on prose text.
            content.addElement( 
                new TextBlock(
                   "The counter is set by going through each suit in your hand and tested for " ) );
            content.addElement( 
                new TextBlock(
                    "holding specific cards. If the card is in the suit, the specified value is added " ) );
            content.addElement( 
                new TextBlock(
                    "to the counter. The minimum and maximum values are used when you write " ) );
            content.addElement( 
                new TextBlock(
                    "an \"If\" rule in the editor testing the counter's " ) );
            content.addElement( 
                new TextBlock(
                    "value. The increment sets whether the counter's value must be an integer value, " ) );
            content.addElement( 
                new TextBlock(
                    "as in this counter, or may be a fractional value." ) );
            return content;
        }
    /**
     * Builds the page for the assessment that combines two others. The one rule tags both "you
     * have a good hand" and "you have a biddable suit" with 160, with " and " kept as a plain
     * block between them. The prose then links each name, 2706 and 2707, as a requirement that
     * must be true.
     */
    public static Vector< TextBlock > goodHandBiddableSuitAssessment()
        {
            Vector< TextBlock > content = new Vector< TextBlock >();
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "This assessment has one rule which tests two other assessments." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "you have a good hand with a biddable suit",       1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If " ) );
            content.addElement( 
                new TextBlock( 
                    "you have a good hand", 160 ) );
            content.addElement( 
                new TextBlock( 
                    " and " ) );
            content.addElement( 
                new TextBlock( 
                    "you have a biddable suit", 160 ) );
            content.addElement( 
                new TextBlock( 
                    ", you have a good hand with a biddable suit" ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock(
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "For this assessment to be true, the assessment \"" ) );
            // "you have a good hand" with 2706 is the heading of goodHandAssessment's page, and
            // "you have a biddable suit" with 2707 is the heading of biddableSuitAssessment's
            // page.
            content.addElement( 
                new TextBlock( 
                    2706, 
                    "you have a good hand",
                    80 ) );
            content.addElement( 
                new TextBlock( 
                    "\" must be true." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "In addition, the assessment \"" ) );
            content.addElement( 
                new TextBlock( 
                    2707, 
                    "you have a biddable suit",
                    80 ) );
            content.addElement( 
                new TextBlock( 
                    "\" must also be true." ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            return content;
        }
    /**
     * Builds the page for "you have a good hand": the point-count rule, then the range test 12 to
     * 21. The range includes both ends, so 12 and 21 conclude true, while 11 and 22 reach no
     * conclusion and default to false. A 4-3-3-3 hand with point count 12 is also poor under
     * poorHandAssessment's rules, so both assessments can be true for the same hand.
     */
    public static Vector< TextBlock > goodHandAssessment()
        {
            Vector< TextBlock > content = new Vector<TextBlock>();
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    "This assessment comes to its conclusion based upon the player's " ) );
            content.addElement( 
                new TextBlock( 
                    "point count. The value of point count is set to be the high card count " ) );
            content.addElement( 
                new TextBlock( 
                    "plus an adjustment for suit distribution." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "you have a good hand",           1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "Use " ) );
            content.addElement( 
                new TextBlock( 
                    "set point count to high card count + short suits (0=3 1=2 2=1)", 160 ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            // As on the poor-hand page, the rule string has no newline of its own, and the
            // following "\n\n" block ends the line.
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" is in the range 12 to 21, you have a good hand     " ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "For this assessment to reach a true conclusion a player must have " ) );
            content.addElement( 
                new TextBlock( 
                    "a point count of from 12 to 21." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );            
            return content;
        }
    /**
     * Builds the page for "you have a biddable suit", whose true conclusions also set best suit.
     * The sub-rules under "longest suit = 4" are tried in order: Diamonds 4, Clubs 4, Clubs 3,
     * Diamonds 3. For example, a hand with four of each minor gets Diamonds. A 4-3-3-3 hand with
     * four spades reaches Clubs through sub-rule 3.
     */
    public static Vector< TextBlock > biddableSuitAssessment()
        {
            Vector< TextBlock > content = new Vector<TextBlock>();
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "This assessment comes to its conclusion based upon the length " +
                        "of the player's suits." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "you have a biddable suit", 1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            // Each line of this listing is padded to 39 characters before its newline. For
            // example, "  If length of your longest suit = 4   " is 2 leading spaces, 34
            // characters of text and 3 trailing spaces. Keep new lines at the same width so the
            // listing stays even.
            content.addElement( 
                new TextBlock( 
                    "  If length of your longest suit >= 5  \n" ) );
            content.addElement( 
                new TextBlock( 
                    "     Set best suit to longest suit     \n" ) );
            content.addElement( 
                new TextBlock( 
                    "     You have a biddable suit          \n" ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "  If length of your longest suit = 4   \n" ) );
            content.addElement( 
                new TextBlock( 
                    "     1: If length of Diamonds = 4      \n" ) );
            content.addElement( 
                new TextBlock( 
                    "        Set best suit to Diamonds      \n" ) );
            content.addElement( 
                new TextBlock( 
                    "        You have a biddable suit       \n" ) );
            content.addElement( 
                new TextBlock( 
                    "     2: If length of Clubs = 4         \n" ) );
            content.addElement( 
                new TextBlock( 
                    "        Set best suit to Clubs         \n" ) );
            content.addElement( 
                new TextBlock( 
                    "        You have a biddable suit       \n" ) );
            content.addElement( 
                new TextBlock( 
                    "     3: If length of Clubs = 3         \n" ) );
            content.addElement( 
                new TextBlock( 
                    "        Set best suit to Clubs         \n" ) );
            content.addElement( 
                new TextBlock( 
                    "        You have a biddable suit       \n" ) );
            content.addElement( 
                new TextBlock( 
                    "     4: If length of Diamonds = 3      \n" ) );
            content.addElement( 
                new TextBlock( 
                    "        Set best suit to Diamonds      \n" ) );
            content.addElement( 
                new TextBlock( 
                    "        You have a biddable suit       \n" ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "Notice that if this assessment reaches a true conclusion, " ) );
            content.addElement( 
                new TextBlock( 
                    "it also sets the value of \"best suit\"." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            return content;
        }
    /**
     * Lists fifteen assessment names with no 81-tagged frame, each indented by four spaces. The
     * lead sentence states the count 15, so adding or removing a name means changing that number
     * too. assessmentNameNegations repeats the same names in the same order.
     */
    public static Vector< TextBlock > assessmentNameExamples()
        {
            Vector< TextBlock > content = new Vector<TextBlock>();
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "Here are 15 of the 351 assessments in the set of bidding rules that " +
                        "comes with the game. " ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "    responder's 1st bid was a sign-off bid                      \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you started the bidding with 1 in-a-suit                    \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    responder's 1st bid was a new suit at the 3 level           \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have a 2nd suit to bid                                  \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have a suit to overcall at the 1 level                  \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you can invite game after bidder supports your 1st suit     \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    your partner invited a small slam in notrump                \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have strong support for partner's 1st suit              \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    your hand is suitable for notrump                           \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    responder bid Stayman convention over your NT               \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have an unbid suit of 4 or more cards                   \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have a poor hand                                        \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have enough points to bid at the 1 level                \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have enough points to respond at the 4 level            \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you are in the 1 NT opening range                           \n" ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );            
            return content;
        }
    /**
     * Pairs each of the fifteen example names, indented four spaces, with its negated form,
     * indented six. The negated forms are fixed strings in this method, not computed from the
     * names. Editing a name in assessmentNameExamples therefore needs the matching pair edited
     * here as well.
     */
    public static Vector< TextBlock > assessmentNameNegations()
        {
            Vector< TextBlock > content = new Vector<TextBlock>();
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "These are the example names followed by their " +
                        "negative." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "    responder's 1st bid was a sign-off bid                           \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      responder's 1st bid was not a sign-off bid                     \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you started the bidding with 1 in-a-suit                         \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you did not start the bidding with 1 in-a-suit                 \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    responder's 1st bid was a new suit at the 3 level                \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      responder's 1st bid was not a new suit at the 3 level          \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have a 2nd suit to bid                                       \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you do not have a 2nd suit to bid                              \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have a suit to overcall at the 1 level                       \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you do not have a suit to overcall at the 1 level              \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you can invite game after bidder supports your 1st suit          \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you can not invite game after bidder supports your 1st suit    \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    your partner invited a small slam in notrump                     \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      your partner did not invite a small slam in notrump            \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have strong support for partner's 1st suit                   \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you do not have strong support for partner's 1st suit          \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    your hand is suitable for notrump                                \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      your hand is not suitable for notrump                          \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    responder bid Stayman convention over your NT                    \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      responder did not bid Stayman convention over your NT          \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have an unbid suit of 4 or more cards                        \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you do not have an unbid suit of 4 or more cards               \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have a poor hand                                             \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you do not have a poor hand                                    \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have enough points to bid at the 1 level                     \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you do not have enough points to bid at the 1 level            \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you have enough points to respond at the 4 level                 \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you do not have enough points to respond at the 4 level        \n" ) );
            content.addElement( 
                new TextBlock( 
                    "    you are in the 1 NT opening range                                \n" ) );
            content.addElement( 
                new TextBlock( 
                    "      you are not in the 1 NT opening range                          \n" ) );            
            return content;
        }
    /**
     * Repeats the rule listing from goodHandBiddableSuitAssessment under a different lead
     * sentence. Both assessments are tested for true. The closing prose tags "tested" with 2711,
     * and the page for the false form of the tests is built by goodHandBiddableSuitFalseTests.
     */
    public static Vector< TextBlock > goodHandBiddableSuitTrueTests()
        {
            Vector< TextBlock > content = new Vector<TextBlock>();
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "This is the assessment \"you have a good hand with a biddable suit\". " ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "you have a good hand with a biddable suit",       1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If " ) );
            content.addElement( 
                new TextBlock( 
                    "you have a good hand", 160 ) );
            content.addElement( 
                new TextBlock( 
                    " and " ) );
            content.addElement( 
                new TextBlock( 
                    "you have a biddable suit", 160 ) );
            content.addElement( 
                new TextBlock( 
                    ", you have a good hand with a biddable suit" ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "The two assessments tested are both tested to be true. " +
                        "These assessments could be " ) );
            content.addElement( 
                new TextBlock( 
                    2711, 
                    "tested",
                    80 ) );
            content.addElement( 
                new TextBlock( 
                    " for being false." ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            return content;
        }
    /**
     * Builds the negated form of the combined rule. Unlike the other pages, its prose comes before
     * the framed listing. For example, if "you have a good hand" is false, the first rule
     * concludes false. If both assessments are true, neither negative rule fires, and the last
     * line concludes true. Without that line, the default false would apply.
     */
    public static Vector< TextBlock > goodHandBiddableSuitFalseTests()
        {
            Vector< TextBlock > content = new Vector<TextBlock>();
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "The two assessments tested are both tested to be false. " ) );
            content.addElement( 
                new TextBlock( 
                    "Reversing the tests also changes the way the rules are " +
                        "structured. " ) );
            content.addElement( 
                new TextBlock( 
                    "A true conclusion must also be added at the end to avoid " +
                        "the default false conclusion." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "you have a good hand with a biddable suit",       1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If " ) );
            content.addElement( 
                new TextBlock( 
                    "you do not have a good hand", 160 ) );
            content.addElement( 
                new TextBlock( 
                    ", you do not have a good hand with a biddable suit" ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If " ) );
            content.addElement( 
                new TextBlock( 
                    "you do not have a biddable suit", 160 ) );
            content.addElement( 
                new TextBlock( 
                    ", you do not have a good hand with a biddable suit" ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            // The final conclusion line has no "If", no 160 tag and no padding, which sets it
            // apart from the conditional rules above it.
            content.addElement( 
                new TextBlock( 
                    "You have a good hand with a biddable suit" ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            return content;
        }
    /**
     * Builds a page with three listings. The first is the full poor-hand assessment. The second
     * tests it as true ("pass") and as false ("bid 1 Club"). The third concludes true or false on
     * point count. Only the first listing has 81-tagged frames. In the last pair, 11 matches "<=
     * 11" and 12 matches "> 11"; the two conditions cover every value, so one of them always
     * concludes.
     */
    public static Vector< TextBlock > poorHandConclusionExamples()
        {
            Vector< TextBlock > content = new Vector<TextBlock>();
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "This is the assessment \"you have a poor hand\". " ) );
            content.addElement( 
                new TextBlock( 
                    "Phrases in quotes are references to counters." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "you have a poor hand",           1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "Use " ) );
            content.addElement( 
                new TextBlock( 
                    "set point count to high card count + short suits (0=3 1=2 2=1)", 160 ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" <= 11, you have a poor hand                       \n" ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" = 12                                              \n" ) );
            content.addElement( 
                new TextBlock( 
                    "   1: If \"high card count\" <= 11, you have a poor hand             \n" ) );
            content.addElement( 
                new TextBlock( 
                    "   2: If pattern is 4-3-3-3, you have a poor hand                  \n" ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "Notice that when an assessment is tested on an \"If\" statement, " ) );
            content.addElement( 
                new TextBlock( 
                    "that the assessment can be tested as being either true or false." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            // The second and third listings reuse the listing-opening block without frame blocks,
            // so only the first listing on this page sits between runs of spaces.
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "If " ) );
            content.addElement( 
                new TextBlock( 
                    "you have a poor hand", 160 ) );
            content.addElement( 
                new TextBlock( 
                    ", pass             " ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If " ) );
            content.addElement( 
                new TextBlock( 
                    "you do not have a poor hand", 160 ) );
            content.addElement( 
                new TextBlock( 
                    ", bid 1 Club" ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "Notice also that, within an assessment, the rules may come to either a " +
                        "true or false conclusion." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" <= 11, you have a poor hand       " ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" > 11, you do not have a poor hand " ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            return content;        
        }
    /**
     * Produces the same block sequence as poorHandConclusionExamples, from the lead sentences
     * through the final pair of point-count rules. Each method builds its own Vector from its own
     * literals, so editing one leaves the other's output unchanged.
     */
    public static Vector< TextBlock > poorHandConclusionExamplesCopy()
        {
            Vector< TextBlock > content = new Vector<TextBlock>();
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "This is the assessment \"you have a poor hand\". " ) );
            content.addElement( 
                new TextBlock( 
                    "Phrases in quotes are references to counters." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "you have a poor hand",           1600 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "Use " ) );
            content.addElement( 
                new TextBlock( 
                    "set point count to high card count + short suits (0=3 1=2 2=1)", 160 ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" <= 11, you have a poor hand                       \n" ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" = 12                                              \n" ) );
            content.addElement( 
                new TextBlock( 
                    "   1: If \"high card count\" <= 11, you have a poor hand             \n" ) );
            content.addElement( 
                new TextBlock( 
                    "   2: If pattern is 4-3-3-3, you have a poor hand                  \n" ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "                                                  ", 81 ) );
            content.addElement( 
                new TextBlock(
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "Notice that when an assessment is tested on an \"If\" statement, " ) );
            content.addElement( 
                new TextBlock( 
                    "that the assessment can be tested as being either true or false." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "If " ) );
            content.addElement( 
                new TextBlock( 
                    "you have a poor hand", 160 ) );
            content.addElement( 
                new TextBlock( 
                    ", pass             " ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If " ) );
            content.addElement( 
                new TextBlock( 
                    "you do not have a poor hand", 160 ) );
            content.addElement( 
                new TextBlock( 
                    ", bid 1 Club" ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            
            content.addElement( 
                new TextBlock( 
                    0b101_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "Notice also that, within an assessment, the rules may come to either a " +
                        "true or false conclusion." ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );            
            content.addElement( 
                new TextBlock( 
                    0b1_0100_0000_0000_0000, 0 ) );
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" <= 11, you have a poor hand       " ) );
            content.addElement( 
                new TextBlock( 
                    "\n\n" ) );
            content.addElement( 
                new TextBlock( 
                    "If \"point count\" > 11, you do not have a poor hand " ) );
            content.addElement( 
                new TextBlock( 
                    "\n" ) );
            return content;
        }
}
