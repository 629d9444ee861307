/**
 * This class contains the text used by the tutorial video on tracing South's opening lead.
 */
public class BridgeTutorialText implements BiddingSystemStrings {
    /**
     * Narration for the opening of the trace, held as an ordered array of entries. Many entries
     * start with a token such as "hlLf1" or "hlItl", then a space, then the text. Some entries
     * hold only the token. Fragments such as "hlLf0  is set to " followed by "hlItl show" read as
     * one sentence only when taken in sequence. Their order, and the leading and trailing spaces
     * inside their text, must be kept when editing.
     */
    public static final String[] introLines = {
        "My name is Alex.",
        "I would like to show you some more about how Trumpwise plays the hand.",
        "hlLf0 I am assuming that you have watched the video on playing in Trumpwise, ",
        "hlBld Introduction to Playing",
        ". That video presented several features of the game that affect how the game plays.",
        "hlLf1   Playing manually versus the rules playing",
        "hlLf1   Settings in the ruleset panel",
        "hlLf1   Actual cards versus inferred cards",
        "hlLf1   Information known by observation and examination",
        "hlLf1   Adding rules that test information",
        "hlLf1   How to see the information a player knows",
        "hlLf1   Boolean variables and suit attributes",
        "hlLf1",
        "In this video, we will see how the game uses a player's information to decide which card to play by tracing South's opening lead.",
        "hlLf1 The deal is already loaded into the game. In the ruleset panel:",
        "hlItl   Other players' cards:",
        "hlLf0  is set to ",
        "hlItl show",
        "hlLf1",
        "hlItl              Rules use:",
        "hlLf0  is set to ",
        "hlItl actual cards",
        "hlLf2",
        "Since we are studying this deal, the rules will use the actual cards."
    };

    /**
     * Covers the contract change and South's view of the hand. The trick arithmetic in the text
     * must stay consistent: East 3 + West 4 + North 0 + South 1 gives 8 sure tricks, and 13 − 8
     * leaves the five outstanding tricks the narration mentions. The "hlIndentOut 2 12" and
     * "hlIndentBlock 0" entries bracket the four per-suit lines, so they should move with them as
     * a pair.
     */
    public static final String[] contractLeadSetupLines = {
        "hlLf0 If the bidding rules were allowed to bid the hands, East would get the contract for 4 Spades. But, recall from the video, ",
        "hlBld Introduction to Playing",
        ", that the rules that come with the game only know how to play notrump. I hope to add rules for suit contracts fairly soon.",
        "So, let's set the contract to East for 1 Notrump. It is South's turn to lead.",
        "hlLf0 Bring up a ",
        "hlItl Values Set for South",
        " window. From this information, what should South lead?",
        "hlLf0 First, looking at the section ",
        "hlItl Sure Tricks",
        ", it is obvious that South does not need to take their one sure trick too quickly. East can take three tricks, West can take four, North can't take any and South can take one. That leaves five tricks not accounted for. With five tricks outstanding, South should be thinking of developing some tricks.",
        "One observation about developing tricks. In general, with some exceptions, if there are as many or more probable sure tricks as there are tricks left to play in a hand, no tricks can be developed.",
        "But, if there is one free trick, and you have the lead, it may be possible for your side to take that last trick. The easiest way to promote a trick is to have a suit in which you lose one and then win one. You lead to opponent's winner and, when your side gets back in, you take that trick and then the rest of your sure tricks.",
        "In those deals where there are more free tricks, there are even more ways in which tricks can be developed. With enough room, you can promote tricks in suits where you lose more than one trick to gain a trick. You generally need much more room because the opponents will also be working on promotions of their own.",
        "hlLf0 Then, looking at the section ",
        "hlItl Win/Lose",
        ", each suit can be classified by their win/lose profile.",
        "hlIndentOut 2 12",
        "Spades:   No tricks to develop there.",
        "Hearts:   If East can be made to play that Ace, five tricks will be opened in Hearts. If South can get back in with the Ace of Diamonds, South will have a Heart to lead to North's entry. Or, perhaps East or West will be forced to lead a Heart, later.",
        "Diamonds: Diamonds is a one win stopper. We don't want to just give that winner away.",
        "Clubs:    Clubs is worse when we lead.",
        "hlIndentBlock 0",
        "hlLf0 Close the ",
        "hlItl Values Set for South",
        " window."

    };

    /**
     * Introduces the trace and names the two counters, five boolean variables and one suit
     * attribute that later arrays follow, such as countersSetLines, booleanVariablesLines,
     * remainingBooleansLines and suitAttributeLines. If a variable's wording changes here, the
     * matching "hlBld" entries in those arrays must change too. The card named here, the 4 of
     * Hearts, recurs in cardSelectConclusionLines and leadFinishLines.
     */
    public static final String[] selectPlayLines = {
        "hlLf0 Let's see what the rules select for South to play. Left click on ",
        "hlItl South's Play",
        ". South plays the 4 of Hearts.",
        "Why did the rules select that card? How did the rules use the information known by South? To see why and how, trace South's play.",
        "I am going to move fairly quickly through the trace. I want to highlight certain aspects of the rules without spending too much time on the mechanics of tracing. I will describe the action to be taken and then take that action in the tracer.",
        "The most important point is to see how the rules use the player's information to set variables and then use those variables to decide upon a card to play.",
        "In this play, certain variables are of particular interest:",
        "hlLf1   two counters: ",
        "hlBld     extra tricks we can take if LHO leads",
        "hlLf1",
        "hlBld     extra tricks we can take if RHO leads",
        "hlLf2",
        "hlLf1   five boolean variables: ",
        "hlBld     there are 4 or more free tricks",
        "hlLf1",
        "hlBld     I have room to develop 2 or more suits",
        "hlLf1",
        "hlBld     we take more tricks if either opponent leads",
        "hlLf1",
        "hlBld     we have only 1 winning suit",
        "hlLf1",
        "hlBld     all of my winning suits are 1 win stoppers",
        "hlLf2",
        "hlLf1   one suit attribute: ",
        "hlBld     must be developed",
        "hlLf2",
        "hlLf0 Take back South's play. Right click on ",
        "hlItl South's Play",
        " to trace South's play of the 4 of Hearts.",
        "These are the selectors for this set of playing rules. There are only two because there are only two main groups. One main group for notrump, one main group for suit contracts.",
        "hlLf0 I am going to just run the selectors. The selector ",
        "hlItl Play at notrump",
        "hlLf0  will be true, the main group ",
        "hlItl Play at notrump",
        " will be used."
    };

    /**
     * Describes the notrump main group and the tracer's right panel. The five numbered items sit
     * between "hlIndentOut 0 5" and "hlIndentBlock 0". The following sentence refers to "those
     * five pieces of information", so the count in the text must match the items listed if one is
     * added or removed. Entries without a leading token are whole sentences that need no neighbour
     * to complete them.
     */
    public static final String[] mainGroupLines = {
        "hlLf0 This is the main group ",
        "hlItl Play at notrump",
        ".",
        "This group chooses which path to take based upon the player's playing order on the current trick. The player's playing role does not matter. Dummy plays the same way as left defender.",
        "The right panel of the tracer contains several pieces of information in addition to commands to run the tracer. At the top is information about the play.",
        "hlIndentOut 0 5",
        "hlLf1   1. The contract and the number of tricks left.",
        "hlLf1   2. The action being taken by the current player.",
        "hlLf1   3. The name of the ruleset being used to play.",
        "hlLf1   4. The name of the file where the ruleset is stored.",
        "hlLf1   5. The name of the selector or main group being traced.",
        "hlLf1",
        "hlIndentBlock 0",
        "Following those five pieces of information, the right panel displays the commands to run the tracer. The commands are tailored for the rule highlighted in the left panel as next to be executed.",
        "Following the commands, is information about the next rule to be executed.",
        "First, the line number of the rule in the ruleset file. Then, information about the rule.",
        "If the next rule to be executed is a test, the panel will show what the result of the test will be, true or false. Following the result, information about the test is shown.",
        "If the rule tests an assessment, the assessment's conclusion will be shown. If the assessment has comments, the first comment will be shown.",
        "If the rule is a simple test, the values that will be used to make the test are shown. This information can be especially useful on tests where numbers are involved."

    };

    /**
     * Lists the Variable Settings window's categories as two columns per entry, aligned with runs
     * of spaces inside the strings, so the padding is part of the layout. There are eight
     * left-column names and five right-column names, and the last three rows carry only the left
     * column. Section names such as Win/Lose, Suit Attributes and Counters Set By Rule are quoted
     * again in later arrays and must keep the same wording.
     */
    public static final String[] variableSettingsLines = {
        "hlLf0 A ",
        "hlItl Variable Settings",
        " window has been opened. This window shows the information the rules use to decide the play. Let's collapse all of the categories.",
        "hlLf0 The categories in the left column have the same information as the ",
        "hlItl Values Set for South",
        " window. The right column is categories of information set by the rules themselves.",
        "hlLf1     Sure Tricks                         Suit/Card/Trick Variables",
        "hlLf1     Blocked Suits                       Boolean Variables",
        "hlLf1     Entries                             Suit Attributes",
        "hlLf1     Stoppers                            Counters Set By Rule",
        "hlLf1     Finesses                            Static Counters",
        "hlLf1     Possible Trick Counts",
        "hlLf1     Win/Lose",
        "hlLf1     Tricks per pass per leader",
        "hlLf1"
    };

    /**
     * Explains the first rule of the notrump main group: a simple test followed by a test of an
     * assessment. The "hlGrn" entry gives the command label with both choices joined by a vertical
     * bar. The two sentences after it explain the left-click half and the right-click half, so all
     * three entries belong together. The array ends by pointing forward to where best card gets
     * set.
     */
    public static final String[] firstRuleAssessmentLines = {
        "hlLf0 The first test in the first rule in ",
        "hlItl Play at notrump",
        " is a simple test. It will be true.",
        "hlLf0 The second test tests an assessment. When the next test to be performed is a call to an assessment, the right panel will contain the command ",
        "hlGrn Run|Trace the Assessment",
        ".",
        "hlLf1 Left clicking on the command causes the game to run the assessment.",
        "Right clicking on the command causes the game to trace the assessment.",
        "As I perform the trace, I will point out whether I am running or tracing an assessment.",
        "hlLf0 The assessment, ",
        "hlItl I have a card to lead in notrump",
        "hlLf0 , will be true and leads to a rule that plays ",
        "hlBld best card",
        "hlLf0 . The variable ",
        "hlBld best card",
        "hlLf0  must obviously get set somewhere during the running of ",
        "hlItl I have a card to lead in notrump",
        "."
    };

    public static final String[] leadAssessmentLines = {
        "hlLf0 This is the assessment ",
        "hlItl I have a card to lead in notrump",
        ".",
        "hlLf0 The first rule is a ",
        "hlBld \"Use\"",
        "hlLf0  statement which will call the assessment ",
        "hlItl set initial boolean variables",
        ". There is nothing of interest in it.",
        "hlLf0 The second assessment, ",
        "hlItl I have a card to lead playing notrump",
        ", will be true and leads to a true conclusion."
    };

    /**
     * Splits the lead decision into two steps, classifying suits first and then testing those
     * settings to choose a suit and card. The narration keeps this order because the settings are
     * tested only after classification has produced them. The closing sentence ties this array
     * back to the two counters, five booleans and one attribute named in selectPlayLines.
     */
    public static final String[] playingNotrumpLines = {
        "hlLf0 This is the assessment ",
        "hlItl I have a card to lead playing notrump",
        ".",
        "hlLf0 First, this assessment calls ",
        "hlItl classify suits playing 1st at notrump",
        " to set the boolean variables, suit attributes and counters that will be tested to determine exactly which suit and card to play.",
        "hlLf0 Then, this assessment calls ",
        "hlItl I have a suit and card to lead playing notrump",
        " to test those settings to determine the play.",
        "hlLf0 The two counters, five boolean variables and one suit attribute that were listed earlier as being of interest, all get set in ",
        "hlItl classify suits playing 1st at notrump",
        "."
    };

    /**
     * Explains why classification is spread over many assessments that share names and differ by a
     * numeric suffix. Later arrays quote suffixes such as "(1)", "(1.2)" and "(3.04)" to tell
     * same-named assessments apart. Each quoted suffix must keep pointing at the assessment the
     * narration actually enters.
     */
    public static final String[] classifySuitsLines = {
        "hlLf0 This is the assessment ",
        "hlItl classify suits playing 1st at notrump",
        ".",
        "This assessment calls twenty-three additional assessments to set the boolean variables, suit attributes and counters needed by the rules.",
        "Each of the assessments has a name and a numerical suffix. Some of the assessments share the same name because they set similar types of information. The suffix is used to distinguish between them.",
        "The work of setting a player's information is divided into multiple assessments for two reasons. First, it makes each assessment smaller and easier to understand. Second, the individual assessments can be arranged in whatever order is necessary. Some values are prerequisites for other values."
    };

    /**
     * Locates the two counters in "set counters (1)", which calls five assessments, and narrows to
     * the last of them. The first block restates the two counter names and where they are set
     * before the narration enters the assessment. This is the same restate-then-enter layout used
     * by later arrays such as freeTricksBooleanLines and suitAttributeLines.
     */
    public static final String[] countersSetLines = {
        "hlLf1 The two counters we are interested in:",
        "hlBld   extra tricks we can take if LHO leads",
        "hlLf1",
        "hlBld   extra tricks we can take if RHO leads",
        "hlLf1",
        "hlLf1 are set in the assessment:",
        "hlItl   set counters (1)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set counters (1)",
        ".",
        "This assessment calls five additional assessments to set counters that will be used by the rules.",
        "hlLf0 The two counters in which we are interested are set in the last assessment, ",
        "hlItl count the number of extra tricks we can take",
        "."
    };

    /**
     * Describes a loop carried out by the rules. The suit variable "temp suit 4" is set to each
     * suit in turn, and a per-suit assessment adds that suit's extra tricks. Counters i and j
     * start at 0 so the per-suit amounts accumulate in them; the next two arrays show i is for LHO
     * leading and j for RHO leading. Spades and Hearts are only run, while Diamonds and Clubs are
     * traced.
     */
    public static final String[] extraTricksCountLines = {
        "hlLf0 This is the assessment ",
        "hlItl count the number of extra tricks we can take",
        ".",
        "hlLf0 This assessment counts the number of extra tricks that we can take in each suit and adds them together. It sets the suit variable ",
        "hlItl temp suit 4",
        "hlLf0  to each suit, one at a time, and calls the assessment ",
        "hlItl count the number of extra tricks we can take (1)",
        " to count the extra tricks in each suit.",
        "hlLf0 Expand the categories ",
        "hlBld Win/Lose",
        "hlLf0 , ",
        "hlBld Suit/Card/Trick Variables",
        "hlLf0  and ",
        "hlBld Counters Set By Rule",
        ".",
        "hlLf0 The counters ",
        "hlBld i",
        "hlLf0  and ",
        "hlBld j",
        " will be used to count the extra tricks. Initialize them to 0.",
        "We will just run the counting of Spades and Hearts and trace the counting of Diamonds and Clubs."
    };

    public static final String[] extraTricksSuitLines = {
        "hlLf0 This is the assessment ",
        "hlItl count the number of extra tricks we can take (1)",
        ".",
        "hlLf0 This assessment counts extra tricks in ",
        "hlItl temp suit 4",
        "hlLf0 . In this case, ",
        "hlItl temp suit 4",
        " is set to Diamonds.",
        "hlLf0 The first test is of left opponent's length in ",
        "hlItl temp suit 4",
        ". West has four Diamonds.",
        "hlLf0 Add the number of possible tricks we can take in Diamonds when LHO leads to ",
        "hlBld i",
        ".",
        "hlLf0 Subtract the number of possible tricks we can take in Diamonds when I lead from ",
        "hlBld i",
        ".",
        "hlBld i",
        "hlLf0  = 1. If ",
        "hlBld i",
        "hlLf0  is positive, that indicates that we benefit by LHO having the lead. The larger ",
        "hlBld i",
        " is, the better it is for LHO to lead."
    };

    /**
     * Finishes the loop: j gets the same difference for RHO leading, Clubs is traced, and the
     * totals come to i = 2 and j = 1. Diamonds gave i = 1, so the other three suits together add 1
     * more to i. These totals are copied into the two named counters and quoted again in
     * morePassTricksLines, so the numbers in both arrays must change together.
     */
    public static final String[] extraTricksClubsLines = {
        "hlLf0 Make the same calculation for RHO leading, using the counter ",
        "hlBld j",
        ".",
        "hlLf0 We are back in ",
        "hlItl count the number of extra tricks we can take",
        ".",
        "Trace the counting of Clubs.",
        "hlLf0 We are back in ",
        "hlItl count the number of extra tricks we can take",
        ".",
        "hlLf0 In the ",
        "hlItl Variable Settings",
        "hlLf0  window, ",
        "hlBld i",
        "hlLf0  is 2 and ",
        "hlBld j",
        " is 1.",
        "hlLf0 Set the counters ",
        "hlBld extra tricks we can take if LHO leads",
        "hlLf0  and ",
        "hlBld extra tricks we can take if RHO leads",
        ".",
        "hlLf0 We are back in ",
        "hlItl set counters (1)",
        "."
    };

    /**
     * Returns to classification and moves to the first boolean of interest, which is set under
     * "set boolean variables (1)". That assessment calls two others. The last sentence explains
     * the dotted suffixes, for example "(1.2)" being owned by "(1)", which is the assessment
     * freeTricksBooleanLines enters next.
     */
    public static final String[] booleanVariablesLines = {
        "hlLf0 We are back in ",
        "hlItl classify suits playing 1st at notrump",
        ".",
        "hlLf1 The first boolean variable we are interested in:",
        "hlBld   there are 4 or more free tricks",
        "hlLf1",
        "hlLf1 is set in the assessment:",
        "hlItl   set boolean variables (1)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set boolean variables (1)",
        ".",
        "This assessment calls two other assessments to set boolean variables.",
        "The names of these assessments are the same as the name of the assessment we are in, indicating ownership. The dot notation of the suffixes indicates their hierarchy."
    };

    public static final String[] freeTricksBooleanLines = {
        "hlLf1 The boolean variable:",
        "hlBld   there are 4 or more free tricks",
        "hlLf1",
        "hlLf1 is set in the assessment:",
        "hlItl   set boolean variables (1.2)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set boolean variables (1.2)",
        ".",
        "It sets twelve boolean variables based upon the number of tricks left to play versus the number of probable sure tricks everyone can take.",
        "hlLf0 The variable ",
        "hlBld there are 4 or more free tricks",
        " is the last variable set in the assessment.",
        "hlLf0 The next rule sets the counter ",
        "hlBld x",
        " to the number of probable tricks everyone can take in all suits if I lead."
    };

    /**
     * Ends "(1.2)" with its last test true, then climbs back two levels, through "(1)" to
     * classification, before naming the last four booleans. The "We are back in" entries follow
     * the call nesting in reverse order. If the narration gains or loses a nesting level, a
     * matching return entry has to be added or removed.
     */
    public static final String[] remainingBooleansLines = {
        "Run the assessment to the last rule. The tracer's right panel shows the values used to evaluate the test. The test will be true.",
        "hlLf0 We are back in ",
        "hlItl set boolean variables (1)",
        ".",
        "hlLf0 We are back in ",
        "hlItl classify suits playing 1st at notrump",
        ".",
        "hlLf1 The last four boolean variables we are interested in:",
        "hlBld   I have room to develop 2 or more suits",
        "hlLf1",
        "hlBld   we take more tricks if either opponent leads",
        "hlLf1",
        "hlBld   we have only 1 winning suit",
        "hlLf1",
        "hlBld   all of my winning suits are 1 win stoppers",
        "hlLf1",
        "hlLf1 are set in:",
        "hlItl   set boolean variables (3)",
        "hlLf2"
    };

    public static final String[] roomToDevelopLines = {
        "hlLf0 This is the assessment ",
        "hlItl set boolean variables (3)",
        ".",
        "hlLf1 The boolean variable:",
        "hlBld   I have room to develop 2 or more suits",
        "hlLf1",
        "hlLf1 is set in:",
        "hlItl   set boolean variables (3.04)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set boolean variables (3.04)",
        ".",
        "hlLf0 This assessment sets three boolean variables. We are interested in the variable ",
        "hlBld I have room to develop 2 or more suits",
        ". It is set in the third paragraph.",
        "hlLf0 The first two paragraphs both set the variable ",
        "hlBld I have room to develop 1 suit",
        " to true."
    };

    /**
     * Walks through paragraph three of "(3.04)". Its first test reuses "there are 4 or more free
     * tricks" from "(1.2)", so that boolean must already be set when "(3.04)" runs. Its second
     * test uses the same quantity that x was loaded with in "(1.2)". A further test is shown false
     * only to point out where its data comes from.
     */
    public static final String[] paragraphThreeLines = {
        "hlLf0 Paragraph three defines three ways in which the boolean variable ",
        "hlBld I have room to develop 2 or more suits",
        " can be true.",
        "hlLf0 The first test is of the boolean variable ",
        "hlBld there are 4 or more free tricks",
        "hlLf0 . We saw it set to true in ",
        "hlItl set boolean variables (1.2)",
        ".",
        "hlLf0 The second test tests ",
        "hlBld the number of probable tricks everyone can take in all suits if I lead",
        ".",
        "Before leaving this assessment, look at the next test. The test will be false, but, I want to point out where the game gets the information used in the test.",
        "hlLf0 We are back in ",
        "hlItl set boolean variables (3)",
        "."
    };

    /**
     * Enters "(3.05)", which sets five booleans; its first two paragraphs are only run, not
     * traced. The variable of interest depends on the two counters from the extra-tricks count,
     * which morePassTricksLines recalls next.
     */
    public static final String[] opponentLeadsBooleanLines = {
        "hlLf1 The boolean variable:",
        "hlBld   we take more tricks if either opponent leads",
        "hlLf1",
        "hlLf1 is set in:",
        "hlItl   set boolean variables (3.05)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set boolean variables (3.05)",
        ".",
        "This assessment sets five boolean variables.",
        "hlLf0 We are interested in the variable ",
        "hlBld we take more tricks if either opponent leads",
        ".",
        "Run the first two paragraphs."
    };

    /**
     * Shows the chain from counters to booleans. The LHO-leads counter is 2 and the RHO-leads
     * counter is 1, so "we take more tricks if LHO leads" and "we take more tricks if RHO leads"
     * are both set true. Because both are true, the last paragraph sets the "either opponent"
     * variable true. The values 2 and 1 quoted here must match the totals in
     * extraTricksClubsLines.
     */
    public static final String[] morePassTricksLines = {
        "hlLf0 We saw these counters get set earlier in the assessment ",
        "hlItl count the number of extra tricks we can take",
        "hlLf1 :",
        "hlBld   extra tricks we can take if LHO leads",
        "hlLf1  was set to 2.",
        "hlBld   extra tricks we can take if RHO leads",
        "hlLf1  was set to 1.",
        "hlLf1",
        "hlLf0 Set the boolean variables ",
        "hlBld we take more tricks if LHO leads",
        "hlLf0  and ",
        "hlBld we take more tricks if RHO leads",
        " to true",
        "hlLf0 Since those two variables were set to true, the last paragraph will set the variable ",
        "hlBld we take more tricks if either opponent leads",
        " to true",
        "hlLf0 We are back in ",
        "hlItl set boolean variables (3)",
        "."
    };

    public static final String[] winningSuitBooleanLines = {
        "hlLf1 The boolean variable:",
        "hlBld   we have only 1 winning suit",
        "hlLf1",
        "hlLf1 is set in:",
        "hlItl   set boolean variables (3.09)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set boolean variables (3.09)",
        ".",
        "hlLf0 This assessment sets four boolean variables. Two of the variables are set based upon the number of suits there are in which we can take first pass tricks. One of those variables is the one in which we are interested, ",
        "hlBld we have only 1 winning suit",
        ".",
        "hlLf0 The counter ",
        "hlBld i",
        " will be used to count the number of suits in which we can take 1st pass tricks if I lead. Initialize it to 0."
    };

    /**
     * The count reads only the first-pass column of Win/Lose, and each suit with any N/S
     * first-pass trick adds 1 to i. Only Diamonds qualifies, so i ends at 1 and "we have only 1
     * winning suit" becomes true. If a second suit qualified, i would be 2 and the "Since i = 1"
     * step in the narration would no longer hold.
     */
    public static final String[] firstPassWinLines = {
        "hlLf0 The number of tricks taken in the first two passes is found in the ",
        "hlItl Win/Lose",
        "hlLf0  section of the ",
        "hlItl Variable Settings",
        " window. We are interested in the first pass only.",
        "hlLf0 Each suit is tested, one at a time. If we (N/S) can take any tricks in the first pass, increment the counter ",
        "hlBld i",
        " by 1.",
        "The only suit in which we can take first pass tricks is Diamonds.",
        "hlLf0 Since ",
        "hlBld i",
        "hlLf0  = 1, set ",
        "hlBld we have only 1 winning suit",
        " to true.",
        "hlLf0 We are back in ",
        "hlItl set boolean variables (3)",
        "."
    };

    /**
     * Enters "(3.13)" and its child "(3.13.1)". The definition given here is the test the next
     * array applies to each suit: exactly one N/S trick in the first pass and at least one
     * opponent trick in the second pass. Diamonds, the only winning suit, is the suit
     * oneWinStopperConclusionLines reports as meeting it.
     */
    public static final String[] oneWinStopperLines = {
        "hlLf1 The boolean variable:",
        "hlBld   all of my winning suits are 1 win stoppers",
        "hlLf1",
        "hlLf1 is set in:",
        "hlItl   set boolean variables (3.13)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set boolean variables (3.13)",
        ".",
        "hlLf0 This assessment sets two boolean variables. We are interested in the variable ",
        "hlBld all of my winning suits are 1 win stoppers",
        ".",
        "A one win stopper is a suit in which we can win exactly one trick in the first pass and they can take one or more tricks in the second pass.",
        "hlLf0 This is the assessment ",
        "hlItl set boolean variables (3.13.1)",
        "."
    };

    /**
     * Explains "(3.13.1)" as a search for a counterexample. The first rule requires at least one
     * winning suit. Four rules then check each suit for one that wins in the first pass but fails
     * the one-win-stopper test. A winning suit fails if its first-pass count is not exactly one,
     * for example two first-pass tricks, or if the opponents take nothing in the second pass.
     */
    public static final String[] oneWinStopperIntroLines = {
        "For all of my winning suits to be one win stoppers, we must have some winning suits. The first rule ensures that we have at least one suit in which we take at least one trick in the first pass.",
        "In the next four rules, each suit is tested, one at a time. The rules are looking for a suit that is a winner, but, is not a one win stopper.",
        "First, the suit is a winner if we take at least one trick in the first pass.",
        "Second, the suit is not a one win stopper if we do not take exactly one trick in the first pass. The suit is also not a one win stopper if they do not take at least one trick in the second pass."
    };

    /**
     * Gives the result of that search: no suit is a winner that fails the test, so no negative
     * conclusion is reached and the final untested rule returns true. That true result is what
     * sets "all of my winning suits are 1 win stoppers". The chain of returns then climbs back to
     * classification.
     */
    public static final String[] oneWinStopperConclusionLines = {
        "Spades is not a winner. Hearts is not a winner. Diamonds is a winner, but, it is also a one win stopper. Clubs is not a winner.",
        "No negative conclusion was reached. A positive conclusion, without tests, was reached.",
        "hlLf0 We are back in ",
        "hlItl set boolean variables (3.13)",
        ".",
        "hlLf0 Since ",
        "hlItl set boolean variables (3.13.1)",
        "hlLf0  was true, set the boolean variable ",
        "hlBld all of my winning suits are 1 win stoppers",
        " to true.",
        "hlLf0 We are back in ",
        "hlItl set boolean variables (3)",
        ".",
        "hlLf0 We are back in ",
        "hlItl classify suits playing 1st at notrump",
        "."
    };

    /**
     * Enters the chain that sets the "must be developed" attribute. "(1)" sets "temp suit 1" to
     * each suit in turn and calls "(1.1)" for it. Later arrays follow the Hearts pass, as
     * suitAttributeFourLines shows. "temp suit 1" is a different suit variable from "temp suit 4",
     * which the extra-tricks loop uses.
     */
    public static final String[] suitAttributeLines = {
        "hlLf1 The suit attribute:",
        "hlBld   must be developed",
        "hlLf1",
        "hlLf1 is set in:",
        "hlItl   set suit attributes to be developed (1)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set suit attributes to be developed (1)",
        ".",
        "hlLf1 It tests each suit, one at a time, by setting the suit variable:",
        "hlItl   temp suit 1",
        "hlLf1",
        "hlLf1 and calling:",
        "hlItl   set suit attributes to be developed (1.1)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set suit attributes to be developed (1.1)",
        "."
    };

    public static final String[] suitAttributeDeepLines = {
        "hlLf1 The suit attribute:",
        "hlBld   must be developed",
        "hlLf1",
        "hlLf1 is set in:",
        "hlItl   set suit attributes to be developed (1.1.4)",
        "hlLf2",
        "hlLf0 This is the assessment ",
        "hlItl set suit attributes to be developed (1.1.4)",
        ".",
        "hlLf0 The first three paragraphs test reasons not to develop ",
        "hlItl temp suit 1",
        ".",
        "hlLf1 The suit attribute:",
        "hlBld   must be developed",
        "hlLf1",
        "hlLf1 is set in:",
        "hlItl   set suit attributes to be developed (1.1.4.2)",
        "hlLf2"
    };

    public static final String[] suitAttributeFourLines = {
        "hlLf0 This is the assessment ",
        "hlItl set suit attributes to be developed (1.1.4.2)",
        ".",
        "hlLf0 This assessment sets four suit attributes, including the attribute ",
        "hlBld must be developed",
        ".",
        "hlLf0 First, make sure that giving the opponents the lead in ",
        "hlItl temp suit 1",
        " doesn't result in the loss of too many tricks.",
        "hlLf0 Set ",
        "hlBld x",
        "hlLf1  to the number of probable tricks everyone can take in all suits if I lead.",
        "hlLf0 Subtract the sure tricks everyone can take in ",
        "hlItl temp suit 1",
        "hlLf1  (Hearts)",
        "hlLf0 Add the number of possible tricks they can take in ",
        "hlItl temp suit 1",
        "hlLf0  in the first pass if I lead ",
        "hlLf2",
        "hlLf0 The value of ",
        "hlBld x",
        "hlLf0  is calculated this way because there are instances where the number of possible tricks the opponents can take in the first pass in ",
        "hlItl temp suit 1",
        "hlLf0  if I lead, is greater than the number of sure tricks everyone can take in ",
        "hlItl temp suit 1",
        "."
    };

    /**
     * Applies x: if x is below the tricks left to play, leading a loser in the suit is no threat,
     * so Hearts can be developed. Second-pass tricks then grade the suit. More than one gives
     * "should be developed", and more than two gives "must be developed". So two second-pass
     * tricks meet only the first test, while three or more meet both.
     */
    public static final String[] mustBeDevelopedLines = {
        "hlLf0 If ",
        "hlBld x",
        "hlLf0  is less than the number of tricks left to play, there is no threat in leading a loser from ",
        "hlItl temp suit 1",
        ".",
        "hlLf0 If there is no threat in leading from ",
        "hlItl temp suit 1",
        ", Hearts, then Hearts can be developed.",
        "The next paragraph does not apply to this situation.",
        "hlLf0 The next two tests are based upon how many tricks we can take in the second pass in ",
        "hlItl temp suit 1",
        ". The more tricks we can take in the second pass, the more imperative it is to develop that suit.",
        "hlLf0 If we can take more than one trick in the second pass, ",
        "hlItl temp suit 1",
        "hlLf0  ",
        "hlBld should be developed",
        ".",
        "hlLf0 If we can take more than two tricks in the second pass, ",
        "hlItl temp suit 1",
        "hlLf0  ",
        "hlBld must be developed",
        "."
    };

    public static final String[] returnToAssessmentLines = {
        "hlLf0 We are back in ",
        "hlItl set suit attributes to be developed (1.1.4)",
        ".",
        "hlLf0 We are back in ",
        "hlItl set suit attributes to be developed (1.1)",
        ".",
        "hlLf0 We are back in ",
        "hlItl set suit attributes to be developed (1)",
        ".",
        "hlLf0 We are back in ",
        "hlItl classify suits playing 1st at notrump",
        ".",
        "hlLf0 We are back in ",
        "hlItl I have a card to lead playing notrump",
        "."
    };

    /**
     * Recaps the booleans and the attribute, then turns from how the values were set to how they
     * are used. The four booleans listed, together with "must be developed", are exactly the
     * values notDevelopReasonLines later traces back to their setting assessments. Any name
     * changed here must match there.
     */
    public static final String[] booleanSummaryLines = {
        "hlLf1 We have seen how the boolean variables",
        "hlBld   I have room to develop 2 or more suits",
        "hlLf1",
        "hlBld   we take more tricks if either opponent leads",
        "hlLf1",
        "hlBld   we have only 1 winning suit",
        "hlLf1",
        "hlBld   all of my winning suits are 1 win stoppers",
        "hlLf1",
        "hlLf1 and the suit attribute",
        "hlBld   must be developed",
        "hlLf1",
        "were set, now let's see how they are used to select which suit and which card to play.",
        "hlLf0 Before we do that, let's take a quick look at the ",
        "hlItl Variable Settings",
        "hlLf0  window. Specifically, let's look at boolean variables and suit attributes. These are all of the boolean variables and suit attributes that were set by ",
        "hlItl classify suits playing 1st at notrump",
        "."
    };

    public static final String[] takeWinnersLines = {
        "hlLf0 This is the assessment ",
        "hlItl I have a suit and card to lead playing notrump",
        ".",
        "This assessment calls thirty-six other assessments. With a couple of exceptions, these assessments can be divided into four basic actions:",
        "hlBld      take winners",
        "hlLf1",
        "hlBld      finesse",
        "hlLf1",
        "hlBld      develop some winners",
        "hlLf1",
        "hlBld      put an opponent in the lead",
        "hlLf1",
        "hlLf1",
        "The different types of actions are interleaved, with the most obvious and unambiguous selections earlier in the list."
    };

    /**
     * Enters "(1)" and then "(1.1)", which tests two children in order. "(1.1.1)" decides whether
     * winners are to be developed at all, and "(1.1.2)" then chooses which suit to develop, as
     * selectSuitLines shows. The narration follows the first child next.
     */
    public static final String[] developWinnersLines = {
        "hlLf0 This is the assessment ",
        "hlItl I want to develop some winners (1)",
        ".",
        "hlLf0 This is the assessment ",
        "hlItl I want to develop some winners (1.1)",
        ".",
        "This assessment tests two additional assessments.",
        "hlLf0 The first assessment, ",
        "hlItl I want to develop some winners (1.1.1)",
        " is tested for reasons not to develop some winners.",
        "hlLf0 The second assessment, ",
        "hlItl I want to develop some winners (1.1.2)",
        " is tested for reasons to develop some winners.",
        "Let's look at the first assessment"
    };

    /**
     * Enters "(1.1.1)". The rules look for a reason to develop, then for a reason not to, and fall
     * through to a final untested true conclusion if nothing else decides. In this deal the first
     * assessment it tests already supplies the reason, which notDevelopReasonLines traces.
     */
    public static final String[] developReasonLines = {
        "hlLf0 This is the assessment ",
        "hlItl I want to develop some winners (1.1.1)",
        ".",
        "hlLf1 In considering the question of whether or not to develop some winners:",
        "hlLf1   The rules look for a reason to develop winners.",
        "hlLf1   Then they look for a reason not to develop them.",
        "hlLf1",
        "If no other conclusion is reached, the last rule, a simple true conclusion, will return a positive value.",
        "A reason to develop some winners has been found in the first assessment tested."
    };

    public static final String[] notDevelopReasonLines = {
        "hlLf0 This is the assessment ",
        "hlItl I want to develop some winners (1.1.1.1)",
        ".",
        "hlBld I have room to develop 2 or more suits",
        "hlLf0  was set in ",
        "hlItl set boolean variables (3.04)",
        ".",
        "hlLf0 Hearts ",
        "hlBld must be developed",
        "hlLf0  was set to true in ",
        "hlItl set suit attributes to be developed (1.1.4.2)",
        ".",
        "hlBld we take more tricks if either opponent leads",
        "hlLf0  was set in ",
        "hlItl set boolean variables (3.05)",
        ".",
        "hlBld we have only 1 winning suit",
        "hlLf0  was set in ",
        "hlItl set boolean variables (3.09)",
        ".",
        "hlBld all of my winning suits are 1 win stoppers",
        "hlLf0  was set in ",
        "hlItl set boolean variables (3.13)",
        ".",
        "We have reached a positive conclusion."
    };

    public static final String[] selectSuitLines = {
        "hlLf0 We are back in ",
        "hlItl I want to develop some winners (1.1.1)",
        ".",
        "hlLf0 We are back in ",
        "hlItl I want to develop some winners (1.1)",
        ".",
        "hlLf0 This is the assessment ",
        "hlItl I want to develop some winners (1.1.2)",
        ".",
        "hlLf0 It was decided in ",
        "hlItl I want to develop some winners (1.1.1.1)",
        " that we did want to develop some winners. This assessment selects which suit to develop.",
        "The suits are tested against each other, two at a time, to determine which suit to lead.",
        "hlLf0 The ",
        "hlBld Suit/Card/Trick Variables",
        "hlLf0  section of the ",
        "hlItl Variable Settings",
        "hlLf0  window shows the settings of the suit variables. "
    };

    public static final String[] suitTestLines = {
        "Test the first two suits.",
        "hlLf0 This is the assessment ",
        "hlItl I want to develop some winners (1.1.2.1)",
        ".",
        "hlLf0 To be developed, a suit must have the suit attribute ",
        "hlBld can be developed",
        "hlLf0  set to true. If we look at the ",
        "hlBld Suit Attributes",
        "hlLf0  section of the ",
        "hlItl Variable Settings",
        "hlLf0  window, only one suit, Hearts, can be developed. ",
        "Neither of these suits, Diamonds or Spades, can be developed.",
        "hlLf0 We are back in ",
        "hlItl I want to develop some winners (1.1.2)",
        ".",
        "Test the next suit.",
        "hlLf0 We are back in ",
        "hlItl I want to develop some winners (1.1.2.1)",
        "."
    };

    public static final String[] developSuitLines = {
        "hlLf0 The attribute ",
        "hlBld can be developed",
        "hlLf0  was set to true for Hearts in the assessment ",
        "hlItl set suit attributes to be developed (1.1.4.2)",
        ".",
        "If both suits can be developed, additional tests will determine which is better to develop.",
        "hlLf0 We are back in ",
        "hlItl I want to develop some winners (1.1.2)",
        ".",
        "Test the next suit.",
        "hlBld Develop suit",
        " is still set to Hearts.",
        "hlBld Develop suit",
        " is not undecided, the test will be true.",
        "hlLf0 Set the variable ",
        "hlBld best suit",
        "hlLf0  to ",
        "hlBld develop suit",
        ", Hearts."
    };

    /**
     * Returns up to "(1)" and turns from choosing the suit to choosing the card. "best suit" now
     * holds Hearts, and the card selection that follows in "set best card between me and partner
     * (1)" works within that suit.
     */
    public static final String[] bestSuitLines = {
        "hlLf0 We are back in ",
        "hlItl I want to develop some winners (1.1)",
        ".",
        "hlLf0 We are back in ",
        "hlItl I want to develop some winners (1)",
        ".",
        "We have seen how the rules decided whether or not to develop a suit and then chose which suit to develop. Now, let's see how the rules select which card to play.",
        "hlBld Best suit",
        "hlLf0  was set to Hearts in ",
        "hlItl I want to develop some winners (1.1.2)",
        ".",
        "hlLf0 This is ",
        "hlItl set best card between me and partner (1)",
        "."
    };

    /**
     * Enters "(1.1)" of best-card selection, which calls twenty-three assessments that mostly fall
     * into eight actions. Each action name is separated by a bare "hlLf1" entry. The next array
     * takes up the "play my lowest card" action from this list.
     */
    public static final String[] bestCardLines = {
        "hlLf0 This is ",
        "hlItl set best card between me and partner (1.1)",
        ".",
        "This assessment calls twenty-three other assessments. With a couple of exceptions, these assessments can be divided into eight basic actions:",
        "hlBld      finesse",
        "hlLf1",
        "hlBld      play a sure winner",
        "hlLf1",
        "hlBld      play from possible tricks",
        "hlLf1",
        "hlBld      play my highest card",
        "hlLf1",
        "hlBld      play my lowest card",
        "hlLf1",
        "hlBld      play my lowest card to push opponent",
        "hlLf1",
        "hlBld      push left opponent",
        "hlLf1",
        "hlBld      push right opponent",
        "hlLf1",
        "hlLf1"

    };

    public static final String[] lowestCardLines = {
        "hlLf0 This is ",
        "hlItl I want to play my lowest card (sbc 3)",
        ".",
        "hlLf0 This is ",
        "hlItl I want to play my lowest card (sbc 3.4)",
        ".",
        "hlLf0 The ",
        "hlItl Win/Lose",
        " section shows that Hearts is a possible lose 1 win 5 suit.",
        "hlLf0 The ",
        "hlItl Sure Tricks",
        " section shows that E/W can take one trick in Hearts.",
        "North's can play their high cards and take all of West's cards.",
        "North's can play their high cards and take all of East's cards, except for East's highest card.",
        "A true conclusion was reached."
    };

    /**
     * Sets best card to the 4 of Hearts and returns upward. The three rules of "(1)" described
     * here cover three cases. An unset card falls back to the suit's lowest, a card that is not
     * the lowest ends the assessment, and a lowest card gets one more check that a higher card is
     * better. The 4 was chosen as the lowest card, so it falls in the last case.
     */
    public static final String[] cardSelectConclusionLines = {
        "hlLf0 We are back in ",
        "hlItl I want to play my lowest card (sbc 3)",
        ".",
        "hlLf0 Set the card variable ",
        "hlBld best card",
        " to the 4 of Hearts.",
        "hlLf0 We are back in ",
        "hlItl set best card between me and partner (1.1)",
        ".",
        "hlLf0 We are back in ",
        "hlItl set best card between me and partner (1)",
        ".",
        "hlLf1 If a card has not been selected, set the card to the lowest card in the suit.",
        "hlLf1 If the card selected is not the lowest card, the assessment is done.",
        "hlLf1 If the card selected is the lowest card, make one last check that a higher card is better.",
        "hlLf1",
        "hlLf0 We are back in ",
        "hlItl I want to develop some winners (1)",
        "."
    };

    /**
     * Unwinds to the main group and ends the trace with the card played. The rule for a
     * fourth-highest lead to the first trick at notrump is mentioned along the way. The card
     * played stays the 4 of Hearts chosen earlier, matching what selectPlayLines stated at the
     * start.
     */
    public static final String[] leadFinishLines = {
        "hlLf0 We are back in ",
        "hlItl I have a suit and card to lead playing notrump",
        ".",
        "hlLf0 We are back in ",
        "hlItl I have a card to lead playing notrump",
        ".",
        "The next rule handles the situation of leading to the first trick in notrump with the fourth highest card in your suit.",
        "hlLf0 We are back in ",
        "hlItl I have a card to lead in notrump",
        ".",
        "hlLf0 We are back in the main group ",
        "hlItl Play at notrump",
        ".",
        "South plays the 4 of Hearts. It is West's turn to play."
    };

    /**
     * Begins the closing discussion: choosing a card splits into estimating the distribution and
     * picking the best card for it. The seven sources of a player's inferred view sit between the
     * introducing entry and a bare "hlLf1". The text then states that the play review records only
     * the high cards played and which players have shown void.
     */
    public static final String[] cardDistributionLines = {
        "We have seen how the rules use a player's information to select a card to play. Selecting a card depends upon solving two separate problems. The first is, how are the cards distributed? The second is, for a given distribution, which is the best card to play?",
        "hlLf0 As to the first problem, the distribution of the cards, the video ",
        "hlBld Introduction to Playing",
        " described the way in which each player creates an inferred view of the hands as they start their turn to play. A player creates this view based upon the information they know:",
        "hlLf1   The cards in their hand",
        "hlLf1   The cards in dummy's hand",
        "hlLf1   The point counts that were inferred from the bidding",
        "hlLf1   The suit lengths that were inferred from the bidding",
        "hlLf1   The number of cards from each suit a player has played",
        "hlLf1   The high card count each player has played",
        "hlLf1   Which players have shown void in a suit",
        "hlLf1",
        "Of course, in this presentation, the rules used the actual cards. We used the actual cards because we were studying the deal. To practice playing, we would use the inferred view.",
        "After a player plays their card, each of the other players performs a play review, similar to the bid review performed after a player bids. At the moment, the play review only records the high cards played and which players have shown void in a suit.",
        "I would like to add more function to the play review. There is more information that can be extracted from the way the cards are played. I also want to expose the results of the play review to the user in a way similar to the bid review."

    };

    /**
     * Contrasts the rule-based card choice traced above with a double-dummy solver and with the
     * repeated view-and-solve approach described. These entries carry no leading token and no
     * fragments to join, so each one can be edited on its own.
     */
    public static final String[] solverComparisonLines = {
        "In this presentation, we looked at the second problem. For a given distribution, which is the best card to play? As you saw, this game solves that problem in a manner different from most, possibly all, other computer bridge games.",
        "I only know a little about a few games, but, every game I know about solves the second problem with a double-dummy solver. For a given distribution, selecting a card with a double-dummy solver works absolutely perfectly. But, it does not show a person how to select a card. That is, a person can not follow the game's steps to select a card.",
        "Trumpwise is different in that it selects a card by applying logic to information extracted from the distribution of the hands. It is possible to follow the logic to understand exactly why a particular card is chosen.",
        "We saw, in this case, how South recognized that there were less sure tricks than tricks left to play. South then found an opportunity to develop some tricks by forcing out the opponents' single winner in a suit which North could then run.",
        "While I do not know for certain, I believe that most computer bridge games select a card through an incremental process. The game creates a view of the distribution of the hands and the game's DDS chooses the best card from the view. Then, the game alters the distribution and runs the DDS again to get a second card. This process is continued until a consensus is reached as to which of the chosen cards is the most suitable. This is an excellent approach.",
        "Currently, Trumpwise only builds a single view of the distribution before executing the rules on it to chose a card. I am working on some enhancements that I hope will improve the game's distribution of the cards.",
        "I am also considering an incremental approach to constructing a view. That is to run the rules on the view to see if they would pick the same card as the last player. If the rules pick the same card, that somewhat validates the view. If the rules pick a different card, a rearrangement of the view would be justified."

    };

    /**
     * Closes the narration with two plain entries that carry no leading token and do not depend on
     * neighbouring fragments.
     */
    public static final String[] closingLines = {
        "I hope you enjoyed this look at how Trumpwise plays the cards. Thank you for letting me show it to you.",
        "You can download the game for free from trumpwise.example. The game is written in Java, so, you must have Java installed on your computer."
    };

}
