/**
 * Holds the narration for a walkthrough of how the game's rules choose cards in play. It is a
 * series of public static String arrays, one per stage, from the introduction to the closing
 * remarks. Each array mixes plain prose with elements that start with a token beginning "hl"; some
 * tokens take numeric arguments, such as "hlIndentOut 2 5", and some elements carry a token and
 * prose together. Tokens sit between elements, so meaning depends on element order as well as
 * content. Later arrays quote tables, window titles and command names from earlier ones, so shared
 * wording and numbers must change together.
 */
public class RulesTutorialText implements BiddingSystemStrings {
    /**
     * Java joins literals linked by + into one element at compile time, while each comma starts a
     * new element. So "hlBld Introduction to Bidding" stands alone between two "hlLf0" elements,
     * and each long paragraph below is a single element. The trailing comma before the closing
     * brace is legal in an array initializer and adds no empty element; every array in this class
     * ends that way. Text that continues the previous element, such as "hlLf0  and ", keeps a
     * leading space after the token's own separating space.
     */
    public static final String [] introText = {
            "My name is Sam.",
            "I would like to show you how Sam's Bridge Game plays the hand.",
            "hlLf0 I am assuming that you have watched the two videos on bidding in Sam's Bridge Game, ",
            "hlBld Introduction to Bidding", "hlLf0  and ", "hlBld Editing the Bidding Rules",
            ". This video will skip some things already explained there.",
            "When I decided to write a game that bids according to a set of rules, I decided to have it " +
                    "play according to a set of rules, also. I thought, people evaluate a hand in some way when " +
                    "they play. And, people can play very well. Why can't a set of rules use a similar process?",
            "In a minute, I would like to show you what I have developed. But, I want to point out that the " +
            "set of rules that comes with the game is not complete. The game only plays notrump. If " +
            "called upon to play a suit contract, it does so with notrump rules. The results are not all " +
            "that good. I intend to add rules for suit contracts as soon as I can.",
            "Anyone is free to write their own set of rules. You can use the set of rules that comes with " +
            "the game as a starting point, or, you can start from scratch. Either way, whatever you create " +
            "is yours, to do with as you like.",
    };

    /**
     * Walks through setting a 1 Nt contract with East as declarer, then explains how the Other
     * players' cards setting decides which seats show as dealt and which can be clicked. The
     * two-item numbered list sits between "hlIndentOut 2 5" and "hlIndentBlock 0". The same
     * pairing of an opener followed by "hlIndentBlock 0" recurs in later arrays, so removing
     * either side leaves the pair unmatched. The cases run from general to specific: show, hide or
     * infer, the dummy or declarer exception, then hide and infer separately. The final element is
     * a question that inferredViewText answers.
     */
    public static final String [] setContractText = {
            "hlLf0 First, let's set up the game to play this deal. " +
            "Rather than letting the rules bid, we will just set the contract for the deal. " +
            "Right click the ", "hlItl right arrow to bar", " to set the contract manually.",
            "hlLf0 A ", "hlItl Set contract to skip bidding", "hlLf0  window will come up. 1 Nt is good " +
            "for the contract. Select East as declarer. Click ", "hlGrn Play this contract", ".",
            "hlLf1 It is South's turn to lead to the first trick. There are two ways South can play a card.",
            "hlIndentOut 2 5",
            "hlLf1 1. The user can select the card by clicking on the card in South's player panel.",
            "hlLf0 2. The user can allow the rules to select the card by clicking on ",
            "hlBun South's play", " in the control panel.",
            "hlIndentBlock 0",
            "Let's look at the user selecting the player's card first. It is the simplest.",
            "hlLf0 The setting ", "hlItl Other players' cards:", " in the ruleset panel affects the " +
                    "way the player's cards are shown and the way the user can play them by clicking on them.",
            "hlLf0 If ", "hlItl Other players' cards:", "hlLf0  is set to ", "hlItl show",
            ", all cards are shown as dealt and you can select the card for any player to play.",
            "hlLf0 If ", "hlItl Other players' cards:", "hlLf0  is set to either ", "hlItl hide",
            "hlLf0  or ", "hlItl infer",
            ", only the bottom seat is shown as dealt and you can only select the card for the bottom seat. " +
                    "After the first card is played, dummy's cards are shown as dealt, but, you can not " +
                    "select a card for dummy to play.",
            "There is one exception, when the bottom seat is either dummy or declarer. In that case, " +
                    "the bottom seat's cards are shown as dealt and you can select the bottom seat's card. " +
                    "After the first card is played, the top seat's cards are shown as dealt and you " +
                    "can select the top seat's card.",
            "hlLf0 If ", "hlItl Other players' cards:", "hlLf0  is set to ", "hlItl hide",
            ", the remaining two players' cards are hidden.",
            "hlLf0 If ", "hlItl Other players' cards:", "hlLf0  is set to ", "hlItl infer",
            ", the remaining two players' cards are shown as inferred by the player at the bottom.",
            "What is meant by the cards being inferred by the player in the bottom seat?",
    };

    /**
     * Explains the two views a player builds each turn: the actual view copied from the game and
     * the inferred view. It also shows how the Rules use setting picks between them. The seven
     * knowledge lines after "hlCenter" are padded with trailing spaces to 42 characters, the
     * length of the two bidding lines, which need no padding. A new or reworded line needs the
     * same padding to keep the block even. A bare "hlLf1" closes the list before "hlIndentBlock
     * 0". "Other players' cards:" recurs word for word in setContractText and southInferenceText,
     * so renaming it means editing all three arrays.
     */
    public static final String [] inferredViewText = {
            "On each player's turn to play, the player creates two views of the deal, an actual view and an inferred view.",
            "hlLf0 The actual view is copied from the game. This view is the same as you see with ",
            "hlItl Other players' cards:", "hlLf0  set to ", "hlItl show",
            ". The game keeps up with cards, tricks and cards on the table.",
            "The inferred view is created by the player based upon the information they know:",
            "hlCenter",
            "hlLf1 The cards in their hand                   ",
            "hlLf1 The cards in dummy's hand                 ",
            "hlLf1 The point counts inferred from the bidding",
            "hlLf1 The suit lengths inferred from the bidding",
            "hlLf1 The high card count each player has played",
            "hlLf1 Which cards each player has played        ",
            "hlLf1 Which players have shown void in a suit   ",
            "hlLf1",
            "hlIndentBlock 0",
            "Note that the player does not know the cards in dummy's hand until after the first card is " +
                    "led. If the player is dummy, the player knows declarer's hand after the first card is led.",
            "hlLf0 The inferred view is the same as you see with ", "hlItl Other players' cards:", "hlLf0  set to ", "hlItl infer",
            ". Keep in mind that the view you see is the cards as inferred by the player in the bottom seat. " +
                    "The other three player's have their own inferred views, which undoubtedly differ from each other.",
            "As play progresses, a player gathers more information and the inferred hands should more " +
                    "closely resemble the actual hands. The ideal would be that the inferred view " +
                    "resembles the actual view so closely that the rules select the same card using " +
                    "either view.",
            "hlLf0 If the rules choose a player's card, the rules can use either the player's ",
                "hlItl actual cards", "hlLf0  or their ", "hlItl inferred cards", "hlLf0 . Which cards the rules " +
                "use depends entirely upon the setting of ", "hlItl Rules use:", " in the ruleset panel of the main screen.",
            "hlLf0 Setting ", "hlItl Rules use:", "hlLf0  to ", "hlItl actual cards", "hlLf0  is good for studying a deal. " +
                    "Setting ", "hlItl Rules use:", "hlLf0  to ", "hlItl inferred cards",
                    " is good for practicing your play.",
    };

    /**
     * Shows South's inferred picture of the other seats and how it changes once South leads and
     * West is revealed as dummy. The narration depends on the contract set in setContractText.
     * East declares, so West is dummy and South, on East's left, makes the opening lead. The steps
     * run forward: South plays, then West plays. They end by returning to the opening lead and
     * switching Other players' cards back to show. That leaves South to lead the first trick, the
     * state valuesWindowText starts from.
     */
    public static final String [] southInferenceText = {
            "hlLf0 With ", "hlItl Other players' cards:", "hlLf0  set to ", "hlItl infer",
            "hlLf0 , notice West's, North's and East's cards. They are as South has inferred them. " +
                    "They are shown ", "hlGra grayed out", " to indicate their uncertain status.",
            "Let South play. As dummy, West's cards are now shown as dealt. North and East's cards are still as inferred.",
            "hlLf0 Because Hearts was led, only West's Hearts are displayed as normal. " +
                    "The other suits are ", "hlGra grayed out", ".", "West's card can not be selected. Let West play.",
            "South and West are shown as dealt, North and East are shown as inferred.",
            "I want to point out that when a contract is set, a player does not have much to go on in " +
                    "building their inferred view of the deal. When a deal is bid, the player has the " +
                    "benefit of knowing point counts and suit lengths.",
            "When I set a contract to a specific value, it is because I am studying the deal. In that " +
                    "case, I always allow the rules to use the actual cards. Having them use the " +
                    "inferred cards really does not reveal anything about the deal or the rules.",
            "hlLf0 Left click the ", "hlItl left arrow to bar", " to go back to South's opening lead.",
            "hlLf0 Set ", "hlItl Other players' cards:", "hlLf0  to ", "hlItl show",
    };

    /**
     * Introduces the rule editor by naming the five action rules whose windows share one set of
     * tests. Each of the five commands after "hlCenter" is its own element followed by a spacing
     * element: "hlLf2" after the first and last, "hlLf1" between. The spacing therefore lives in
     * those separate elements, not in the command text. The first command string is repeated
     * verbatim after "Click on the first command.", and the second reappears in
     * suitPreferenceText. The window title "Write a new conclusion" is reused in
     * suitPreferenceText and examinationInfoText. Renaming any of these means editing every copy.
     */
    public static final String [] playingRulesIntroText = {
            "The playing rules decide which card to play by testing the information a player knows. " +
                    "To understand the kinds of information a player knows, let's look at some of the " +
                    "tests the rules can make.", "Edit the set of playing rules. " +
            "Edit the first assessment that contains rules.",
            "There are five action rules that use tests. Clicking on any of these commands in the " +
                    "right panel will bring up a window for adding a new rule of the type selected.",
            "hlCenter",
            "hlGrn Add a new conclusion to the assessment", "hlLf2",
            "hlGrn Set a suit, card or trick preference", "hlLf1",
            "hlGrn Set the value of a counter", "hlLf1",
            "hlGrn Set a boolean variable", "hlLf1",
            "hlGrn Set a suit's attribute", "hlLf2",
            "hlIndentBlock 0",
            "Click on the first command.",
            "hlGrn Add a new conclusion to the assessment", "hlLf2",
            "hlLf0 This is a ", "hlItl Write a new conclusion", " window. This window builds a new " +
                    "rule that ends in a conclusion. The conclusion may be changed from positive to negative.",
            "All of the windows for writing a new rule are the same in terms of the information available " +
                    "to test. The only difference between the windows is the rule being created. And, the " +
                    "title is set differently to reflect the type of rule being added.",
            "hlLf0 All of the information a player knows is listed in the eight selections contained in " +
                    "the two lines beginning with ", "hlItl Information about", ". The lines below those two " +
                    "list the assessments that may also be tested.",
            "There are two basic types of information known to a player. There is information known " +
                    "by observation. And, there is information known by examination.",
    };

    /**
     * Lists seven tests a player can answer just from watching the play and remembering the
     * bidding. Each test is picked with a "Click ... and select ..." line naming a menu and a
     * selection. Every entry has one shape: the click line ending in "hlLf2", then "hlIndentBlock
     * 4", the explanation, then "hlIndentBlock 0" before the next entry. The winner-of-a-trick
     * explanation gives "myself" for the leader and one of three relative seats otherwise. A fixed
     * seat such as declarer is said to be translated into a relative one when the test runs. The
     * closing paragraph introduces information known by examination, covered in
     * examinationInfoText.
     */
    public static final String [] observationInfoText = {
            "First, let's look at some information a player knows by observation.",
            "hlLf0   Click ", "hlBun someone", "hlLf0  and select ", "hlBld playing order", "hlLf2",
            "hlIndentBlock 4",
            "A player knows their playing order at the start of a trick. They know it on the first " +
                    "trick by their relation to the declarer. They know it on subsequent tricks by their " +
                    "relation to the winner of the last trick.",
            "hlIndentBlock 0",
            "hlLf0   Click ", "hlBun action", "hlLf0  and select ", "hlBld winner of a trick", "hlLf2",
            "hlIndentBlock 4",
            "hlLf0 If the player is leading the trick, the winner will be ", "hlBld myself",
            "hlLf0 , otherwise, the winner will be ", "hlBld left opponent", "hlLf0 , ", "hlBld partner",
            "hlLf0  or ", "hlBld right opponent", ", depending upon the relationship of the current player " +
                    "to the player whose card is the highest on the table of the suit led.",
            "If any other values are selected, declarer, for instance, the value is translated according " +
                    "to the player's relationship when the test is evaluated.",
            "hlIndentBlock 0",
            "hlLf0   Click ", "hlBun contract", "hlLf0  and select ", "hlBld trump suit", "hlLf2",
            "hlIndentBlock 4",
            "This will be useful when I begin adding playing rules for suit contracts.",
            "hlIndentBlock 0",
            "hlLf0   Click ", "hlBun card", "hlLf0  and select ", "hlBld a card on a trick", "hlLf2",
            "hlIndentBlock 4",
            "When looking at a card on a trick, both the card and the trick can be referenced in " +
                    "several different ways. A player knows the card led from watching the play.",
            "hlIndentBlock 0",
            "hlLf0   Click ", "hlBun suit", "hlLf0  and select ", "hlBld a suit someone used", "hlLf2",
            "hlIndentBlock 4",
            "By watching the play, a player knows the suits as they are used by the other players.",
            "hlIndentBlock 0",
            "hlLf0   Click ", "hlBun bid", "hlLf0  and select ", "hlBld a previous bid", "hlLf2",
            "hlIndentBlock 4",
            "By remembering the bidding, a player knows how the bidding went.",
            "hlIndentBlock 0",
            "hlLf0   Click ", "hlBun trick", "hlLf0  and select ", "hlBld number of times a suit was led", "hlLf2",
            "hlIndentBlock 4",
            "By watching the play, a player knows the suits led.",
            "hlIndentBlock 0",
            "All of this information, and much more, is known by a player just by watching and listening. " +
                    "But, there is some information that can not be known by just being aware of what is " +
                    "happening at the table. Some information can only be learned by examining the cards " +
                    "held and observing certain relationships between them.",
    };

    /**
     * Cancels the crowded conclusion window and opens the second command. This shows that a
     * preference rule sets a suit variable, by default "best suit" to Spades, and that the
     * variable can be switched to a card or trick variable. The eight value sources after
     * "hlCenter" are padded with trailing spaces to the width of the longest, "a suit with a
     * particular attribute". Each is followed by its own "hlLf1" rather than starting with one,
     * unlike the list in inferredViewText. A bare "hlLf1" and "hlIndentBlock 0" end the list. The
     * command string repeats playingRulesIntroText exactly.
     */
    public static final String [] suitPreferenceText = {
            "This window has gotten too busy with tests. They could be deleted, one by one, but, " +
                    "it is quicker to cancel adding this rule and open a new window.",
            "hlBld Cancel", "hlLf0  the ", "hlItl Write a new conclusion", " window.",
            "This time let's try the second command.",
            "hlGrn Set a suit, card or trick preference", "hlLf2",
            "hlLf0 This command creates a new rule that sets a suit variable. In this default case, " +
                    "the variable ", "hlItl best suit", " is being set to Spades.",
            "There are eight built-in variables that can be set. Plus, the writer of the rules can add " +
                    "more using whatever names the writer wishes.",
            "In addition, the variable being set can be changed to a card variable or a trick variable.",
            "hlLf0 There is a variety of values that you can use to set ", "hlItl best suit", ".",
            "hlCenter",
            "hlItl a suit by name                    ", "hlLf1",
            "hlItl a suit by nickname                ", "hlLf1",
            "hlItl a suit variable                   ", "hlLf1",
            "hlItl a previously bid suit             ", "hlLf1",
            "hlItl the suit of a played card         ", "hlLf1",
            "hlItl the suit of a card variable       ", "hlLf1",
            "hlItl a suit someone used               ", "hlLf1",
            "hlItl a suit with a particular attribute", "hlLf1",
            "hlLf1",
            "hlIndentBlock 0",
    };

    /**
     * Covers the seven kinds of information found by examining holdings. Each kind is a block of
     * "hlIndentOut 0 18", a heading element starting "hlBld", its description, "hlIndentBlock 18",
     * the click-and-select line, and "hlLf2". Every heading is three spaces, the name and trailing
     * spaces, 19 characters in all, so the seven headings share one width; a renamed type must
     * keep it. Possible Tricks and Sure Tricks both point to the same selection, "number of tricks
     * someone can take in a suit". The last steps cancel the window, quit an assessment and quit
     * the editor, so the narration that follows resumes outside the editor.
     */
    public static final String [] examinationInfoText = {
            "Now, let's look at some information a player knows by examination.",
            "There are seven types of information that a player learns by examining the suits as they " +
                    "are held. This chart lists the seven types and how to use them in a test.",
            "hlIndentOut 0 18",
            "hlBld   Possible Tricks ", "This is the number of tricks each player could possibly take " +
                    "in each suit, if the cards are played in a specified manner.",
            "hlIndentBlock 18",
            "hlLf0 Click ", "hlBun suit", "hlLf0  and select ", "hlBld number of tricks someone can take in a suit", "hlLf2",
            "hlIndentOut 0 18",
            "hlBld   Sure Tricks     ", "This is the number of tricks a player can take with their high cards.",
            "hlIndentBlock 18",
            "hlLf0 Click ", "hlBun suit", "hlLf0  and select ", "hlBld number of tricks someone can take in a suit", "hlLf2",
            "hlIndentOut 0 18",
            "hlBld   Entries         ", "An entry is a player having a low card to lead to partner's winner.",
            "hlIndentBlock 18",
            "hlLf0 Click ", "hlBun suit", "hlLf0  and select ", "hlBld number of entries someone has in a suit", "hlLf2",
            "hlIndentOut 0 18",
            "hlBld   Finesses        ", "A finesse is an attempt by a player to gain a trick from a lower " +
                    "card based on the placement of the high cards in the suit.",
            "hlIndentBlock 18",
            "hlLf0 Click ", "hlBun card", "hlLf0  and select ", "hlBld a card that can be finessed", "hlLf2",
            "hlIndentOut 0 18",
            "hlBld   Blocked Suits   ", "A player is blocked when their partner prevents them from running " +
                    "a long suit.",
            "hlIndentBlock 18",
            "hlLf0 Click ", "hlBun suit", "hlLf0  and select ", "hlBld whether someone has a suit blocked", "hlLf2",
            "hlIndentOut 0 18",
            "hlBld   Stoppers        ", "A player is stopped when an opponent prevents them from running " +
                    "a long suit.",
            "hlIndentBlock 18",
            "hlLf0 Click ", "hlBun suit", "hlLf0  and select ", "hlBld whether someone has a stopper in a suit", "hlLf2",
            "hlIndentOut 0 18",
            "hlBld   Distribution    ", "The cards may be in a special alignment that lends itself to a " +
                    "particular play in a way not covered by preceding types of information.",
            "hlIndentBlock 18",
            "hlLf0 Click ", "hlBun suit", "hlLf0  and select ", "hlBld suit distribution", "hlLf2",
            "hlIndentBlock 0",
            "hlBld Cancel", "hlLf0  the ", "hlItl Write a new conclusion", " window.",
            "hlGrn Quit", "hlLf0  ", "hlBld I have a card to lead in notrump", "hlLf2",
            "hlGrn Quit", " the editor",
            "This information is collected by examining the cards held by all of the players. So, " +
                    "let's see exactly how this information is collected.",
    };

    /**
     * Opens the Values Set for South window, whose Possible / Discard Tricks page is the source
     * for most of what follows. The four section names listed here are "Possible Trick Counts:",
     * "Win/Lose:", "Tricks per pass per leader:" and "Suits:". They reappear as the headings
     * discussed in sectionOneText, sectionTwoText and suitsSectionText, so they must be renamed
     * together. Suits: is treated as primary because the other three sections restate its numbers.
     * The arrays follow that order: suitsSectionText, trickDiagramText and clubsDiscardText
     * precede sectionOneText and sectionTwoText.
     */
    public static final String [] valuesWindowText = {
            "It is South's turn to lead to the first trick. The game has already collected those seven " +
                    "types of information for South.",
            "hlLf0 To see this information, click on ", "hlItl South", "hlLf0  in the player panel. " +
                    "This brings up a ", "hlItl Values Set for South", "hlLf0  window. The information " +
                    "being displayed is ", "hlItl Possible Tricks", ".",
            "hlLf0 The top line references the information as ", "hlItl Possible / Discard Tricks", "hlLf0 . " +
                    "We will see in a minute what ", "hlItl Discard", " means.",
            "hlLf1 The information on this page is divided into four sections:",
            "hlLf1   Possible Trick Counts:",
            "hlLf1   Win/Lose:",
            "hlLf1   Tricks per pass per leader:",
            "hlLf1   Suits:",
            "hlLf1",
            "Of these four sections, the most important is the last. The other three sections are simply " +
                    "the information from the fourth section presented in different ways. So, let's look " +
                    "at section four.",
    };

    /**
     * Describes the per-suit block of the Suits: section. It has a five-part header, then one line
     * per leading seat starting with South, in two columns. The lead-passing rule (partner, then
     * left opponent, then right opponent) is the rule trickDiagramText applies when South runs out
     * of Spades. The right column repeats the play after the window owner's lowest card is
     * discarded; here that card is South's 7 of Spades. South holds three Spades, so the discard
     * column plays the suit with South holding two. The two columns are named the possible and
     * discard columns, the terms the later section arrays use.
     */
    public static final String [] suitsSectionText = {
            "hlLf0 The ", "hlItl Suits:", " section is divided into four sections, one for each suit.",
            "hlLf1 Each suit section contains, under the suit name, a short header showing:",
            "hlLf1     the cards left unplayed,",
            "hlLf1     the seats holding the cards,",
            "hlLf1     the length each seat holds in the order NESW,",
            "hlLf1     the number of total/contested tricks,",
            "hlLf1     any cards currently played on the table.",
            "hlLf1",
            "Below the header, each suit is divided into four sections, one for each seat as lead, " +
                    "starting with the seat that owns the window, South.",
            "hlLf1 For each different seat leading, there is a line showing,",
            "hlLf1     the number of possible tricks N/S can take,",
            "hlLf1     the number of possible tricks E/W can take,",
            "hlLf1     the order of the winners of each trick,",
            "hlLf1     the order in which each side takes tricks.",
            "hlLf1",
            "There are two columns.",
            "The column on the left represents the suit being played out as if the seat specified " +
                    "leads to every trick. That is, when South leads, South must lead every trick " +
                    "regardless of the winner of the previous trick.",
            "If the seat that is supposed to lead is out of cards, the lead passes to the next seat " +
                    "having cards in the order: their partner, their left opponent, their right opponent.",
            "The cards were played into tricks using a tree search algorithm that maximizes the " +
                    "number of tricks each side can take while showing a preference for taking winners " +
                    "as early as possible.",
            "hlLf0 The column on the right is played the same way, except that the suit has had " +
                    "the player's lowest card discarded before being played into tricks. In this case, " +
                    "since this is a ", "hlItl Values Set for South", " window, the 7 has been discarded " +
            "from South's Spades.",
            "The column on the left is called the possible tricks column. The column on the right is the discard tricks column.",
    };

    /**
     * Traces Spades with South leading to explain the trick diagrams and passes. South holds three
     * Spades, so South cannot lead to trick four. Applying the passing order, North is void, and
     * West, holding one card, leads. A pass is a run of tricks taken by one side. Here East, West,
     * West, West are all E/W, so all four tricks form pass one and passes two and three are empty.
     * South's side therefore loses 4 and wins 0, the same "lose 4 win  0 (0/4)" Spades row that
     * sectionTwoText shows for any lead.
     */
    public static final String [] trickDiagramText = {
            "hlLf0 To see how the cards were played into tricks, change ", "hlItl Show:", "hlLf0  to ",
                    "hlItl headings and play 2", ".",
            "Look at Spades with South leading. There are a total of four tricks in the suit. Each " +
                    "trick is diagramed with one line for each player's holding, the leader at the " +
                    "bottom. Following the layout of the hands are the cards played and the winner " +
                    "of the trick.",
            "South started with only three cards. South can not lead to the fourth trick. Applying " +
                    "the order described above, South first checks their partner, North. North is " +
                    "void. Then, South checks their left opponent, West. West has one card left and " +
                    "so becomes the leader.",
            "The line under the suit name and leader name lists each side's number of tricks, the " +
                    "player order in which they were taken and the number of tricks taken in each of " +
                    "the first three passes of play.",
            "The tricks are divided into passes according to the side taking the tricks. In this " +
                    "case of South leading Spades:",
            "hlLf1   East takes the first trick,",
            "hlLf1   West takes the second trick,",
            "hlLf1   West takes the third trick.",
            "hlLf1   West takes the fourth trick.",
            "hlLf1",
            "That is pass one. There are no cards left for a pass two or a pass three.",
            "From the player's, South's, point of view, they lose four and win zero when South leads. " +
                    "In fact, they lose four and win zero no matter who leads.",
    };

    /**
     * Uses Clubs with West leading to show what the discard column changes. In the possible column
     * the winners are East, West, North, East. The winning side changes twice, so the four tricks
     * split into three passes: E/W two (lose 2), N/S one (win 1), E/W one (lose 1). Discarding
     * South's 2 turns that into lose 4. These numbers recur in sectionTwoText. The possible
     * column's "lose 2 win  1 (1/3)" names only the first two passes, while its total counts 1 won
     * and 2 + 1 = 3 lost. The discard column's "(0/4)" sits on the lho row because West is South's
     * left opponent.
     */
    public static final String [] clubsDiscardText = {
            "Let's scroll down and look at Clubs. The discard column is derived by discarding the 2 from South's hand.",
            "You can see the difference a discard makes by looking at West leading. The discard of " +
                    "the 2 by South means that N/S goes from losing two tricks and winning one to " +
                    "losing four tricks when West leads.",
            "The tricks in the left column, the possible tricks column, are divided into passes as follows:",
            "hlLf1   East takes the first trick,",
            "hlLf1   West takes the second trick,",
            "hlLf1",
            "That is pass one. N/S lose 2.",
            "hlLf1   North takes the third trick.",
            "hlLf1",
            "That is pass two. N/S win 1.",
            "hlLf1   East takes the fourth trick.",
            "hlLf1",
            "That is pass three. N/S lose 1.",
            "From South's point of view, they lose two, win one, lose one when West leads.",
            "But, if South discards the 2, they lose four when West leads.",
            "This information is not of real use in this play, since South is leading. This " +
                    "column is, of course, of more use when a player is not leading and is void in the suit led.",
            "Let's scroll back up to the top. Now we can see from where the information in the first three sections is derived.",
    };

    /**
     * Section one restates the Suits: counts per player, per suit and per leader, with the
     * possible column left of the slash and the discard column right of it. Each row lists suit
     * counts then a total, S H D C T. For example, North's "0 4 0 0 4" gives 0 + 4 + 0 + 0 = 4.
     * The first table splits each row after the Spades value, and the second splits it around the
     * total. These rows must match the North-leads rows in testExamplesText. The totals 4 + 2 + 5
     * + 7 = 18 give the eighteen tricks mentioned, and N/S's six with North leading is 4 + 2.
     */
    public static final String [] sectionOneText = {
            "hlLf0 Section one, ", "hlItl Possible Trick Counts:", ", displays the number of tricks " +
            "each player can take in each suit depending upon who leads.",
            "hlLf0 Look at North leads, for example. The values on the left are from the left " +
                    "(possible) column of the ", "hlItl Suits:", " section. The values on the right " +
            "are from the right (discard) column.",
            "hlLf0 Look at the values in the ", "hlItl Possible Trick Counts:", "hlLf1  section for each player in Spades when North leads:",
            "hlLf1            North leads",
            "hlLf1            S H D C T / S H D C T",
            "hlLf0     North  0 ", "hlGra 4 0 0 4 / 0 5 0 0 5", "hlLf1",
            "hlLf0     South  0 ", "hlGra 1 1 0 2 / 0 0 1 0 1", "hlLf1",
            "hlLf0     East   1 ", "hlGra 1 1 2 5 / 0 1 1 2 4", "hlLf1",
            "hlLf0     West   3 ", "hlGra 0 2 2 7 / 4 0 2 2 8", "hlLf1",
            "hlLf1",
            "hlLf0 Compare these with the first line in the ", "hlItl Suits:", "hlLf1  section under Spades, North leads:",
            "hlLf1     ns 0  ew 4  wwew - L 4 W 0 L 0",
            "hlLf1",
            "hlLf1 You can see, in both places, that",
            "hlLf1     East takes one trick",
            "hlLf1     West takes three tricks",
            "hlLf1",
            "hlLf1 In the totals column, if North leads:",
            "hlLf1            North leads",
            "hlLf1            S H D C T / S H D C T",
            "hlLf0     North  ", "hlGra 0 4 0 0", "hlLf0  4 ", "hlGra / 0 5 0 0 5", "hlLf1",
            "hlLf0     South  ", "hlGra 0 1 1 0", "hlLf0  2 ", "hlGra / 0 0 1 0 1", "hlLf1",
            "hlLf0     East   ", "hlGra 1 1 1 2", "hlLf0  5 ", "hlGra / 0 1 1 2 4", "hlLf1",
            "hlLf0     West   ", "hlGra 3 0 2 2", "hlLf0  7 ", "hlGra / 4 0 2 2 8", "hlLf1",
            "hlLf1",
            "North can take four tricks, South can take two, East can take five and West can " +
                    "take seven. That is eighteen tricks. Someone will be disappointed. The idea is " +
                    "for you and your partner to turn more of your possible tricks into actual " +
                    "tricks than your opponents do.",
            "Notice that N/S have the possibility of taking six tricks if either North or South " +
                    "leads, but, they have the possibility of taking seven tricks if East leads and " +
                    "eight if West leads. Sometimes it is not necessarily a negative for the opponents to have the lead.",
    };

    /**
     * Section two gives South's side's result over the first two passes of each suit. A second
     * copy of the same chart follows for the totals in parentheses. Both copies hold identical
     * rows and differ only in where elements split, so any edited number must change in both.
     * Diamonds with lho leading shows that totals can exceed the passes: "win  1 lose 1" but
     * "(2/2)". For Clubs, the left side has one "they lead" row while the right side splits lho
     * and rho. The discard changes West's lead from (1/3) to (0/4), while East's lead stays (1/3).
     */
    public static final String [] sectionTwoText = {
            "hlLf0 Section two, ", "hlItl Win/Lose:",
            ", shows the number of tricks each side can take in each suit in the first two passes. " +
                    "The win/lose designation for each pass is, of course, from the perspective of the " +
                    "player owning the window, in this case, South.",
            "hlLf1   - Win/Lose:",
            "hlGra     Spades     any lead:  ", "hlBld lose 4 win  0 ", "hlGra (0/4)      any lead:  ", "hlBld lose 4 win  0 ", "hlGra (0/4)", "hlLf1",
            "hlGra     Hearts     any lead:  ", "hlBld lose 1 win  5 ", "hlGra (5/1)      any lead:  ", "hlBld lose 1 win  5 ", "hlGra (5/1)", "hlLf1",
            "hlGra     Diamonds    we lead:  ", "hlBld win  1 lose 3 ", "hlGra (1/3)       we lead:  ", "hlBld win  1 lose 3 ", "hlGra (1/3)", "hlLf1",
            "hlGra                lho leads: ", "hlBld win  1 lose 1 ", "hlGra (2/2)      lho leads: ", "hlBld win  1 lose 1 ", "hlGra (2/2)", "hlLf1",
            "hlGra                rho leads: ", "hlBld win  1 lose 3 ", "hlGra (1/3)      rho leads: ", "hlBld win  1 lose 3 ", "hlGra (1/3)", "hlLf1",
            "hlGra     Clubs       we lead:  ", "hlBld lose 4 win  0 ", "hlGra (0/4)       we lead:  ", "hlBld lose 4 win  0 ", "hlGra (0/4)", "hlLf1",
            "hlGra               they lead:  ", "hlBld lose 2 win  1 ", "hlGra (1/3)      lho leads: ", "hlBld lose 4 win  0 ", "hlGra (0/4)", "hlLf1",
            "hlGra                                                    rho leads: ", "hlBld lose 2 win  1 ", "hlGra (1/3)", "hlLf1",
            "hlLf1",
            "Section two also shows the total number of tricks the player's side and their opponents can take. " +
                    "Obviously, this number can be larger than the number taken in the first two passes.",
            "hlLf1   - Win/Lose:",
            "hlGra     Spades     any lead:  lose 4 win  0 (", "hlBld 0/4", "hlGra )      any lead:  lose 4 win  0 (", "hlBld 0/4", "hlGra )", "hlLf1",
            "hlGra     Hearts     any lead:  lose 1 win  5 (", "hlBld 5/1", "hlGra )      any lead:  lose 1 win  5 (", "hlBld 5/1", "hlGra )", "hlLf1",
            "hlGra     Diamonds    we lead:  win  1 lose 3 (", "hlBld 1/3", "hlGra )       we lead:  win  1 lose 3 (", "hlBld 1/3", "hlGra )", "hlLf1",
            "hlGra                lho leads: win  1 lose 1 (", "hlBld 2/2", "hlGra )      lho leads: win  1 lose 1 (", "hlBld 2/2", "hlGra )", "hlLf1",
            "hlGra                rho leads: win  1 lose 3 (", "hlBld 1/3", "hlGra )      rho leads: win  1 lose 3 (", "hlBld 1/3", "hlGra )", "hlLf1",
            "hlGra     Clubs       we lead:  lose 4 win  0 (", "hlBld 0/4", "hlGra )       we lead:  lose 4 win  0 (", "hlBld 0/4", "hlGra )", "hlLf1",
            "hlGra               they lead:  lose 2 win  1 (", "hlBld 1/3", "hlGra )      lho leads: lose 4 win  0 (", "hlBld 0/4", "hlGra )", "hlLf1",
            "hlGra                                                    rho leads: lose 2 win  1 (", "hlBld 1/3", "hlGra )", "hlLf1",
            "hlLf1",
            "hlLf0 Again, the left column reflects the counts from the possible column in the ", "hlItl Suits:", " section. The right column reflects the counts from the discard column. " +
                    "When a player is discarding, this section makes it easy to see the effects a discard has on each suit.",
            "We can see from the left column of the chart, South's perspective on each suit:",
            "hlLf1   Spades:   No matter who leads, N/S will lose all four tricks.",
            "hlLf1   Hearts:   If N/S can force out E/W's top card, N/S can take five tricks.",
            "hlLf1   Diamonds: N/S holds a one win stopper.",
            "hlLf1   Clubs:    It is better to let E/W lead.",
            "hlLf1",
            "hlLf0 Section three, ", "hlItl Tricks per pass per leader:", ", shows the number of " +
            "tricks each side can take in each of the first three passes. The information in this " +
            "chart is not as useful as the previous two charts. It is only tested in a couple of places in the rules.",
    };

    /**
     * Covers Sure Tricks and Blocked Suits, which are gathered separately from the trick search.
     * The quotes in "\"8-8\"" are Java escapes, so the shown text is 8-8: possible sure tricks,
     * then probable ones. Probable sure tricks subtract a left-out player's sure tricks. In the
     * worked case, North's two Spades count as 2 possible and 0 probable, because East has the
     * lead and North has no winner in a suit the other players hold. Here South 1 + East 3 + West
     * 4 = 8 sure tricks, leaving 13 - 8 = 5 open. One chart serves every lead because the count
     * ignores who leads.
     */
    public static final String [] sureTricksText = {
            "hlLf0 There are two other types of information on this page that are collected separately from the playing of the cards into tricks. They are included on this page for convenience. They are ", "hlItl Sure Tricks", "hlLf0  and ", "hlItl Blocked Suits", ". Again, the two columns represent possible and discard values.",
            "hlItl Sure Tricks", "hlLf0  counts the number of tricks a player can take just by leading their high cards. Notice that there are two values for the total number of sure tricks, ", "hlLf0 \"8-8\"", ". The first value is the number of possible sure tricks. The second value is the number of probable sure tricks.",
            "Probable sure tricks is the number of possible sure tricks minus any sure tricks from a player who is left out. A player is left out, in notrump, if they do not have the lead and they have no winners in suits held by the other three players.",
            "For example, suppose North has the 2 and 3 of Spades. They are sure winners because everyone else is void. North also has the 2 of Hearts, the 2 of Diamonds and the 2 of Clubs. East has the lead.",
            "North is left out. North has two possible sure tricks and zero probable sure tricks.",
            "hlLf0 In the deal we are currently examining, no player is left out and ", "hlItl Sure Tricks", " shows that South can take one trick, East can take three and West can take four. That is eight tricks. That leaves five tricks up for grabs.",
            "hlLf0 Note that there is only one ", "hlItl Sure Tricks", "hlLf0  chart. That is because ", "hlItl Sure Tricks", " is the same value no matter who leads.",
            "hlItl Blocked Suits", " shows that no one is blocked from running a long suit.",
    };

    /**
     * Switches Information Displayed to Entries / Stoppers, then to Finesses, then back to
     * Possible / Discard Tricks. That last page is the one testExamplesText quotes, so the final
     * switch must come before those tables. South's Diamond entry is also a one win stopper,
     * matching the single win in each Diamonds row of sectionTwoText. Finesses come in five types,
     * with type 5 the most dependable; East's is type 2. Distribution is handled apart because it
     * is computed only when a rule tests it, not before a player plays.
     */
    public static final String [] entriesFinessesText = {
            "hlLf0 Let's change ", "hlItl Information Displayed:", "hlLf0  to ", "hlItl Entries / Stoppers", ".",
            "hlLf0 The ", "hlItl Entries:", " chart shows that E/W have plenty of ways to move between hands.",
            "N/S are not so fortunate. South has an entry in Diamonds, but, Diamonds is a one win stopper. However, N/S may create some entries for North in Hearts.",
            "hlLf0 In the ", "hlItl Stoppers/Min count:", " chart, East has a stopper in Hearts and South has a stopper in Diamonds. North almost has a stopper in Clubs. Because of the distribution, North really needs a fourth card to protect the Queen.",
            "hlLf0 Finally, let's change ", "hlItl Information Displayed:", "hlLf0  to ", "hlItl Finesses", ".",
            "There are five types of finesses defined. They are ranked according to their dependability to produce an extra trick. Type 5 is the best.",
            "East has a type 2 finesse in Diamonds.",
            "hlLf0 Change ", "hlItl Information Displayed:", "hlLf0  back to ", "hlItl Possible / Discard Tricks", ".",
            "hlLf0 That is all of the types of information, except one, ", "hlBld Distribution", ". This information is not collected before a player plays, it is gathered when a rule actually tests the distribution of the cards.",
    };

    /**
     * Gives four sample tests, each with its rule text and a copy of the table it reads. Each copy
     * splits its rows so the values the test uses sit in their own elements under a different
     * token. Sure tricks: South's total of 1 gives 1 > 0, true. Possible tricks with South
     * leading: East 5 + West 7 = 12, the two split-out values. First two passes: the Diamonds lho
     * row reads "win  1 lose 1". Blocked: every Blocked Suits row holds only "/". The East and
     * West leads rows also confirm sectionOneText: N/S total 5 + 2 = 7 with East leading and 5 + 3
     * = 8 with West leading.
     */
    public static final String [] testExamplesText = {
            "We have seen the information the game collects and how it is tested in a rule. Where is the information used to perform the tests?",
            "hlLf0 Here are four examples of a test to be made and its representation as a rule. All of the information being tested can be found on the ", "hlItl Possible / Discard Tricks", "hlLf0  page from the ", "hlItl Values Set for South", " window.",
            "hlLf1 Test the number of sure tricks:  (true: 1 > 0)",
            "  If the number of sure tricks I can take in all suits if I lead > 0",
            "hlGra            North leads             South leads              ", "hlLf1 Sure Tricks 8-8 / 8-8",
            "hlGra            S H D C T / S H D C T   S H D C T / S H D C T    ", "hlLf0 S H D C T ", "hlGr1 / S H D C T",
            "hlGr1     North  0 4 0 0 4 / 0 5 0 0 5   0 4 0 0 4 / 0 5 0 0 5    0 0 0 0 0 / 0 0 0 0 0",
            "hlGra     South  0 1 1 0 2 / 0 0 1 0 1   0 1 1 0 2 / 0 0 1 0 1    0 0 1 0 ", "hlLf0 1 ", "hlGr1 / 0 0 1 0 1",
            "hlGr1     East   1 1 1 2 5 / 0 1 1 2 4   1 1 1 2 5 / 1 1 1 2 5    1 1 0 1 3 / 1 1 0 1 3",
            "hlGr1     West   3 0 2 2 7 / 4 0 2 2 8   3 0 2 2 7 / 3 0 2 2 7    3 0 0 1 4 / 3 0 0 1 4",
            "hlLf1",
            "hlLf1 Test the number of possible tricks:  (false: 12 > 2)",
            "  If the number of possible tricks they can take in all suits if I lead < 2",
            "hlGra            North leads             ", "hlLf0 South leads              ", "hlGr1 Sure Tricks 8-8 / 8-8",
            "hlGra            S H D C T / S H D C T   ", "hlLf0 S H D C T ", "hlGr1 / S H D C T    S H D C T / S H D C T",
            "hlGr1     North  0 4 0 0 4 / 0 5 0 0 5   0 4 0 0 4 / 0 5 0 0 5    0 0 0 0 0 / 0 0 0 0 0",
            "hlGr1     South  0 1 1 0 2 / 0 0 1 0 1   0 1 1 0 2 / 0 0 1 0 1    0 0 1 0 1 / 0 0 1 0 1",
            "hlGra     East   1 1 1 2 5 / 0 1 1 2 4   1 1 1 2 ", "hlLf0 5 ", "hlGr1 / 1 1 1 2 5    1 1 0 1 3 / 1 1 0 1 3",
            "hlGra     West   3 0 2 2 7 / 4 0 2 2 8   3 0 2 2 ", "hlLf0 7 ", "hlGr1 / 3 0 2 2 7    3 0 0 1 4 / 3 0 0 1 4",
            "hlLf1",
            "hlLf1 Test the results of the first two passes in a suit:  (true)",
            "  If Diamonds is a possible win 1 lose 1 suit if left opponent leads",
            "hlGr1       Spades     any lead:  lose 4 win  0 (0/4)      any lead:  lose 4 win  0 (0/4)",
            "hlGr1       Hearts     any lead:  lose 1 win  5 (5/1)      any lead:  lose 1 win  5 (5/1)",
            "hlLf0     Diamonds    ", "hlGr1   we lead:  win  1 lose 3 (1/3)       we lead:  win  1 lose 3 (1/3)",
            "hlLf0                  lho leads: win  1 lose 1 ", "hlGr1 (2/2)      lho leads: win  1 lose 1 (2/2)",
            "hlGr1                  rho leads: win  1 lose 3 (1/3)      rho leads: win  1 lose 3 (1/3)",
            "hlGr1       Clubs       we lead:  lose 4 win  0 (0/4)       we lead:  lose 4 win  0 (0/4)",
            "hlGr1                 they lead:  lose 2 win  1 (1/3)      lho leads: lose 4 win  0 (0/4)",
            "hlGr1                                                      rho leads: lose 2 win  1 (1/3)",
            "hlLf1",
            "hlLf1 Test a suit being blocked:  (false: none are)",
            "  If partner has Hearts blocked with 1 high card and 1 low card is yes",
            "hlGra            East leads              West leads                   ", "hlLf1 Blocked Suits",
            "hlGra            S H D C T / S H D C T   S H D C T / S H D C T      ", "hlLf1 S H D C / S H D C",
            "hlGra     North  0 4 0 1 5 / 0 5 0 1 6   0 4 0 1 5 / 0 5 0 0 5              ", "hlLf1 /",
            "hlGra     South  0 1 1 0 2 / 0 0 1 0 1   0 1 2 0 3 / 0 0 2 0 2              ", "hlLf1 /",
            "hlGra     East   1 1 1 2 5 / 1 1 1 2 5   1 1 0 2 4 / 1 1 0 2 4              ", "hlLf1 /",
            "hlGra     West   3 0 2 1 6 / 3 0 2 1 6   3 0 2 1 6 / 3 0 2 2 7              ", "hlLf1 /",
            "hlLf1",
    };

    public static final String [] booleanVariablesText = {
            "Now, let's look at two more features the game provides for writing playing rules, boolean variables and suit attributes.",
            "A boolean variable stores a true or false value. A suit attribute stores a true or false value about a specific suit. The writer of the rules creates boolean variables and suit attributes and assigns their names.",
            "hlLf0 Close the ", "hlItl Values Set for South", " window.",
            "Edit the set of playing rules.",
            "hlGrn Configure boolean variables", "hlLf2",
            "hlLf0 Click on ", "hlBld I have sure tricks", "hlLf0  and then select ", "hlBld where set", ".",
            "hlLf0 This boolean variable is set in the assessment ", "hlItl set boolean variables (1.1.1)", ". Click on the assessment to edit it.",
            "hlLf0 The first rule in ", "hlItl set boolean variables (1.1.1)", "hlLf0  sets the variable ", "hlBld I have sure tricks", "hlLf0  to ", "hlBld true", " by testing the value of sure tricks, which was determined by examination.",
            "hlGrn Quit", "hlItl  set boolean variables (1.1.1)", "hlLf2",
            "hlLf0 Click on ", "hlBld I have sure tricks", "hlLf0  and then select ", "hlBld where used", ".",
            "hlLf0 This boolean variable is used in the assessment ", "hlItl I want to take my winners (1.1.5)", ". Click on the assessment to edit it.", "hlBld I have sure tricks", " is used in two rules. In the first rule in which it is used, the variable is tested to be false. In the second rule in which it is used, the variable is tested to be true.",
            "hlGrn Quit", "hlItl  I want to take my winners (1.1.5)", "hlLf2",
            "hlGrn Quit", "hlItl  Editing boolean variables", "hlLf1",
    };

    /**
     * Repeats the lookup pattern of booleanVariablesText for the suit attribute "is my only suit
     * with sure tricks", relying on the rules editor still being open. Setting an attribute on
     * "temp suit 1" requires that suit variable to be set first. Per the narration, a higher
     * assessment assigns each suit to it in turn and runs the setting assessment once per suit,
     * four runs in all. The use site tests the attribute through "best suit", the default variable
     * from suitPreferenceText. The closing "Quit" lines shut the assessment, the attributes editor
     * and then the rules editor, in that order.
     */
    public static final String [] suitAttributeText = {
            "Now let's look at a suit attribute.",
            "hlGrn Configure suit attributes", "hlLf2",
            "hlLf0 Scroll down and click on ", "hlBld is my only suit with sure tricks", "hlLf0  and then select ", "hlBld where set", ".",
            "hlLf0 This suit attribute is set in the assessment ", "hlItl set suit attributes for temp suit 1 (06)", ". Click on the assessment to edit it.",
            "hlLf0 The first rule in ", "hlItl set suit attributes for temp suit 1 (06)", "hlLf0  sets the variable ", "hlBld is my only suit with sure tricks", "hlLf0  to ", "hlBld true", ".",
            "hlLf0 Since this rule sets the suit attribute for ", "hlBld temp suit 1", "hlLf0  the value of ", "hlBld temp suit 1", "hlLf0  must have been set before this assessment was run. In fact, this assessment was called from a higher assessment which set ", "hlBld temp suit 1", "hlLf0  to each suit, one at a time, before running ", "hlItl set suit attributes for temp suit 1 (06)", ".",
            "hlGrn Quit", "hlItl  set suit attributes for temp suit 1 (06)", "hlLf2",
            "hlLf0 Click on ", "hlBld is my only suit with sure tricks", "hlLf0  and then select ", "hlBld where used", ".",
            "hlLf0 This suit attribute is used in the assessment ", "hlItl I want to play my lowest card (sbc 1.1.1)", ". Click on the assessment to edit it.", "hlLf0 The suit variable ", "hlItl best suit", "hlLf0  is tested for the suit attribute ", "hlBld is my only suit with sure tricks", " being true.",
            "hlGrn Quit", "hlItl  I want to play my lowest card (sbc 1.1.1)", "hlLf2",
            "hlGrn Quit", "hlItl  Editing suit attributes", "hlLf1",
            "hlGrn Quit", " the editor",
    };

    /**
     * Ends the narration with two plain elements carrying no hl tokens. The second notes that the
     * game is written in Java, so Java must be installed to run it.
     */
    public static final String [] closingText ={
            "I hope you enjoyed this look at how Sam's Bridge Game plays the cards. Thank you for letting me show it to you.",
            "You can download the game for free from samsbridgegame.example. The game is written in Java, so, you must have Java installed on your computer.",
    };

}
