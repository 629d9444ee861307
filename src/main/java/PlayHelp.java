/*
 * Builds the help text for the play-of-the-hand pages as vectors of TextBlock pieces, with each
 * static method appending blocks in the order they are to be read, so paragraphs, ASCII diagrams
 * and a mock-up of the values window come out in sequence. appendPlayHelp adds a title through the
 * inherited addTitle and then the shared play-of-hand text to a caller's vector, while playHelp
 * puts the same text into a fresh vector. Both go through addPlayOfHandText, which also stores the
 * context it receives in a static field that every call overwrites. The other getters take no
 * arguments and each returns a new vector, covering card information, entries and stoppers, the
 * entries view of a sample deal, the sample values window, and inference. Order inside each method
 * matters: "\n\n" separators and blocks built only from numbers sit between the text blocks, so
 * moving a block shifts where a break falls.
 */
import java.util.Vector;

/**
 * Holds only static builders plus one static field, so it is used through the class name and no
 * instance is ever needed to get help text.
 */
public class PlayHelp extends HelpPage2 
    {
    /**
     * Holds the context most recently passed to addPlayOfHandText; being static, it is shared by
     * every caller and replaced on each call.
     */
    private static HelpContext context;
    
    //------------------------------------------------------------------------//
    // appendPlayHelp - append help on the play of the hand to a help vector
    //------------------------------------------------------------------------//
    public static void appendPlayHelp( HelpContext context, Vector<TextBlock> help )
        {
        // The title is appended first so it comes before the body text that addPlayOfHandText
        // appends to the same vector; swapping the two calls would put the heading after the body.
        addTitle( "How do the rules make a play?", context, help );
        addPlayOfHandText( context, help );
        }
    
    //------------------------------------------------------------------------//
    // playHelp - context sensitive help for play of hand pages
    //------------------------------------------------------------------------//
    public static Vector<TextBlock> playHelp( HelpContext context )
        {
        // A fresh vector on every call, so two callers never share blocks; unlike appendPlayHelp,
        // no title block is added before the body.
        Vector<TextBlock> help = new Vector<>();
        
        addPlayOfHandText( context, help );
        
        return help;
        }

    //------------------------------------------------------------------------//
    // addPlayOfHandText
    //------------------------------------------------------------------------//
    public static void addPlayOfHandText( HelpContext context, Vector<TextBlock> help )
        {
        // Stored before any text is appended, so when playHelp or appendPlayHelp calls this
        // method, the field holds their argument once the method returns.
        PlayHelp.context = context;
        
        // Intro to play of hand text
        help.addElement( new TextBlock( 20480, 0 ) );
        
        // The intro paragraph is split over several blocks, and each piece that continues a
        // sentence ends in a space, so the pieces read as one run of text when shown in order;
        // dropping a trailing space would join two words.
        help.addElement( new TextBlock(
          "The play of the hand is, obviously, very different from the bidding process. " ) );
        help.addElement( new TextBlock(
          "Bidding is concerned with information a player knows: the values in their hand " ) );
        help.addElement( new TextBlock(
          "and the bids made by each player. " ) );
        help.addElement( new TextBlock(
          "The play of the hand is concerned with information a player does not know: the " ) );
        help.addElement( new TextBlock(
          "location of each card around the table. " ) );
        help.addElement( new TextBlock(
          "In addition, even if a player knows the exact location of every card, knowing which card " ) );
        help.addElement( new TextBlock(
          "to play on any given turn is still not necessarily obvious." ) );
        
        // A block of two newlines ends a paragraph and leaves a blank line; the same separator
        // recurs between the paragraphs below, so removing one merges two paragraphs.
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "Thus, there are two parts to the playing process. " ) );
        help.addElement( new TextBlock(
          "First, how should the cards be distributed? Second, which card should be played?" ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "During a player's turn to play, the game creates two different views of the deal, " ) );
        help.addElement( new TextBlock(
          "the actual cards dealt and an " ) );
        // Unlike the plain pieces around it, this block puts the word "inferred" between a leading
        // number and a trailing 80; the neighbouring blocks supply the spaces on both sides, so
        // the word stays inside the sentence.
        help.addElement( new TextBlock(
          3106, "inferred", 80 ) );
        help.addElement( new TextBlock(
          " deal. The rules decide which card to play based upon one of those views. " ) );
        help.addElement( new TextBlock(
          "You set which view the rules use by left clicking on " ) );
        // The label comes from BridgeGameMain.iniSettings when the page is built, so it shows
        // whatever view is set at that moment. Changing the setting later leaves text already
        // built untouched until the page is built again.
        help.addElement( new TextBlock(
          0, 3, 5,
          BridgeGameMain.iniSettings.boundsMode + " cards", 86 ) );
        // This piece starts with a space because the label before it has none, so without it the
        // label would run straight into "in".
        help.addElement( new TextBlock(
          " in the Ruleset Panel. " ) );
        help.addElement( new TextBlock(
          "You set which view you see by left clicking on " ) );
        // Same five-argument form as the previous label but with 3 as its third number, and the
        // setting's value is used as the label as it stands, without the " cards" suffix.
        help.addElement( new TextBlock(
          0, 3, 3,
          BridgeGameMain.iniSettings.otherCardsVisibility, 86 ) );
        help.addElement( new TextBlock(
          " in the Ruleset Panel. " ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        // These sentences only describe the behaviour; nothing in this method looks at which view
        // is currently selected.
        help.addElement( new TextBlock(
          "Whether the rules use the actual or inferred view of the deal, the rules operate the same way. " ) );
        help.addElement( new TextBlock(
          "That is, if the inferred view matches the actual view, the same card will be selected " ) );
        help.addElement( new TextBlock(
          "by the rules with either view. If the inferred view is very different from the actual view, " ) );
        help.addElement( new TextBlock(
          "the rules may select a different card with each view. " ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        // Paragraphs describing how rules select a card to play
        
        help.addElement( new TextBlock(
          "Suppose you are showing all players' cards, " ) );
        // The paragraph breaks mid-sentence across blocks at arbitrary points; only the trailing
        // spaces keep the words apart, so a block can be split or merged if its spacing is kept.
        help.addElement( new TextBlock(
          "and you have set the rules to use the actual cards. " ) );
        help.addElement( new TextBlock(
          "All of the cards are face up, as in double dummy play. " ) );
        help.addElement( new TextBlock(
          "The best card to play can " ) );
        help.addElement( new TextBlock(
          "be determined by trying every possible order in which the cards can be played. " ) );
        help.addElement( new TextBlock(
          "There are computer programs, employing sophisticated algorithms to streamline the search, " ) );
        help.addElement( new TextBlock(
          "that can do this, but, I have not heard of a person who can." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "And yet, people make very good, if not perfect, card choices during play. " ) );
        help.addElement( new TextBlock(
          "So, people must be making their decisions based upon considerations other than " ) );
        help.addElement( new TextBlock(
          "perusing all possible paths of play." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "In a manner more akin to the thought processes of a person, " ) );
        help.addElement( new TextBlock(
          "the game attempts to select which card to play using logic. " ) );
        help.addElement( new TextBlock(
          "That is, the rules that play a card rely on finding patterns in the distribution that " ) );
        help.addElement( new TextBlock(
          "indicate how a hand should be played. " ) );
        help.addElement( new TextBlock(
          "To this end, the game has a number of built-in procedures to collect information about " ) );
        help.addElement( new TextBlock(
          "the hand." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );

        // Describe the examination of hand information
        help.addElement( new TextBlock(
          "The game provides to the rules information about " ) );
        // The four topics below each use the number, text, 80 form, and literal ", ", ", and " and
        // "." blocks sit between them, so together they read "a player's cards, finesses, entries
        // & stoppers, and possible tricks." as one sentence.
        help.addElement( new TextBlock(
          3102, "a player's cards", 80 ) );
        help.addElement( new TextBlock(
          ", " ) );
        help.addElement( new TextBlock(
          3701, "finesses", 80 ) );
        help.addElement( new TextBlock(
          ", " ) );
        help.addElement( new TextBlock(
          3103, "entries & stoppers", 80 ) );
        help.addElement( new TextBlock(
          ", and " ) );
        help.addElement( new TextBlock(
          3601, "possible tricks", 80 ) );
        help.addElement( new TextBlock(
          "." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "After you have played the game a few times and familiarized yourself with the basic way it works, " ) );
        help.addElement( new TextBlock(
          "you can use the game's tracing facility to follow the rules as they select which card to play." ) );
        // A single newline, not the double separator used between paragraphs, closes the text, so
        // anything a caller appends afterwards begins on the next line without a blank line in
        // between.
        help.addElement( new TextBlock(
          "\n" ) );
       }
    
    //------------------------------------------------------------------------//
    // getCardInfoHelp
    //------------------------------------------------------------------------//
    public static Vector<TextBlock> getCardInfoHelp()
        {
        // Builds a new vector on each call; it needs no context and reads no settings, so the
        // result is the same every time.
        Vector<TextBlock> help = new Vector<>();
        
        // Intro to card information text
        help.addElement( new TextBlock( 20480, 0 ) );
        
        // The three literals are joined into one string at compile time, so this whole paragraph
        // is one block, unlike the line-by-line blocks in addPlayOfHandText.
        help.addElement( new TextBlock(
          "The rules examine each player's cards to determine the values inherent in the deal, " +
          "such as suit length and ranks. " +
          "This information may be used in tests such as:" ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        // Same first number as the intro block but with 2 as its second value, placed just before
        // the sample rule; the 20480, 4 block that follows comes before the explanation, and a
        // later 20480, 0 block goes back to the value used for ordinary prose.
        help.addElement( new TextBlock( 20480, 2 ) );
        help.addElement( new TextBlock(
          "partner's length left in best suit = 0" ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock( 20480, 4 ) );
        help.addElement( new TextBlock(
          "In the above rule, any player's suit length can be tested, " +
          "yours, left opponent's, partner's or right opponent's." ) );
                         
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "The suit may be identified by name (Spades), relative length (longest suit), " +
          "rank (longer major) or by suit variable reference (best suit)." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock( 20480, 0 ) );
        
        help.addElement( new TextBlock(
          "The game also collects information on the placement of certain cards in your hand." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock( 20480, 2 ) );
        // Each sample rule is its own block followed by a single "\n" block, giving one rule per
        // line; the second "\n" after the last rule leaves a blank line before the definitions.
        help.addElement( new TextBlock(
          "my lowest sure winner in best suit is not undecided" ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock(
          "my lowest card to push left opponent in best suit is not undecided" ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock(
          "my lowest card to force left opponent in best suit is not undecided" ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock(
          "my lowest card to beat current winner in suit led is not undecided" ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "\n" ) );

        // The only three-number block in the method, placed just before the definitions list it
        // introduces.
        help.addElement( new TextBlock( 40960, 4, 41 ) );
        help.addElement( new TextBlock(
          "In the above rules, the following definitions apply: \n\n" ) );
        // Each term is padded with spaces so that every dash falls after 35 characters: "lowest
        // sure winner" is 18 characters plus 17 spaces, and "lowest card to force left opponent"
        // is 34 plus 1. Renaming a term means padding it again to keep the dashes in a column.
        help.addElement( new TextBlock(
          "lowest sure winner                 - The lowest card in the player's hand to take " +
          "the current trick.\n" ) );
        // The push and force definitions each span three blocks and only the last one ends in
        // "\n", so each definition stays a single logical line.
        help.addElement( new TextBlock(
          "lowest card to push left opponent  - The lowest card to make left opponent play a higher card than " ) );
        help.addElement( new TextBlock(
          "left opponent's lowest card. If the player is leading, the card does not have to beat right " ) );
        help.addElement( new TextBlock(
          "right opponent's highest card.\n" ) );
        help.addElement( new TextBlock(
          "lowest card to force left opponent - The lowest card to make left opponent play a higher card than " ) );
        help.addElement( new TextBlock(
          "left opponent's lowest card. If the player is leading, the card does have to beat right " ) );
        help.addElement( new TextBlock(
          "right opponent's highest card.\n" ) );
        help.addElement( new TextBlock(
          "lowest card to beat current winner - The lowest card to beat the current winner of the current trick.\n" ) );
          
        // The vector is filled once and the method keeps no other reference to it, so the caller
        // owns the returned blocks.
        return help;
        }
    
    //------------------------------------------------------------------------//
    // getEntriesStoppersHelp
    //------------------------------------------------------------------------//
    public static Vector<TextBlock> getEntriesStoppersHelp()
        {
        // New vector per call; besides prose it builds two ASCII diagrams, each preceded by an
        // 81920, 0 block rather than the 20480, 0 block that comes before the prose.
        Vector<TextBlock> help = new Vector<>();
        
        // Intro 
        help.addElement( new TextBlock( 20480, 0 ) );
        
        help.addElement( new TextBlock(
          "The game determines the entries and the stoppers that each player has in each suit." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "An entry is one player holding the highest card in a suit while their partner has " +
          "at least one card in the suit. " +
          "For example:" ) );

        help.addElement( new TextBlock( "\n\n" ) );


        // Entries illustration
        help.addElement( new TextBlock( 81920, 0 ) );

        // Each diagram row is one block followed by its own "\n" block, and the left and right
        // examples share a row separated only by spaces, so the columns depend on exact padding.
        // Under the definition above, an ace opposite the 2 and an ace opposite the king both give
        // West one entry, because East holds a card in each case.
        help.addElement( new TextBlock( " West        East                               West        East " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( " A           2                                  A           K    " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "                                                                 " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( " West has 1 entry                               West has 1 entry " ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
                                      
        // These four blocks hold only spaces, 16, 30, 2 and 16 characters wide, and the outer two
        // carry 81; they sit between the two diagram pairs with a blank line above and below.
        help.addElement( new TextBlock( "                ", 81 ));
        help.addElement( new TextBlock( "                              " ) );
        help.addElement( new TextBlock( "  " ) );
        help.addElement( new TextBlock( "                ", 81 ) );
                  
        help.addElement( new TextBlock( "\n\n" ) );

        // Second pair: A K opposite 3 2 gives West two entries, one for each top card, while A 3
        // opposite K 2 gives each side one, West through the ace and East through the king.
        help.addElement( new TextBlock( " West        East                                 West        East " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( " A K         3 2                                  A 3         K 2  " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "                                                                 " ) );
        help.addElement( new TextBlock( "\n" ) );
        // This caption has no leading space, and the next row puts East's count under the
        // right-hand example alone by indenting it past the empty left column.
        help.addElement( new TextBlock( "West has 2 entries                               West has 1 entry" ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "                                                 East has 1 entry" ) );
                                      
        help.addElement( new TextBlock( "\n\n" ) );


        help.addElement( new TextBlock( 20480, 0 ) );
        help.addElement( new TextBlock(
          "A stopper is when one player has a string of winners is one suit, except for one " +
          "winner held by an opponent. " +
          "For example:" ) );
                      
        help.addElement( new TextBlock( "\n\n" ) );

        // stoppers illustration
        help.addElement( new TextBlock( 81920, 0 ) );

        // North's Q 5 4 against West's A K J 10 9 gives North a stopper, while Q 5 on the right
        // gives none; the only change between the two is one fewer small card beside the queen.
        help.addElement( new TextBlock( "             North                                           North  " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "             Q 5 4                                           Q 5    " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( " West                                            West               " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( " A K J 10 9                                      A K J 10 9         " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "                                                                    " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "      North has 1 stopper                             no stopper    " ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
                                      
        // Three space-only blocks separate the stopper diagram pairs, and the outer two again
        // carry 81, the same as the separator in the entries illustration.
        help.addElement( new TextBlock( "                             ", 81 ) );
        help.addElement( new TextBlock( "                   " ) );
        help.addElement( new TextBlock( "                     ", 81 ) );
                  
        help.addElement( new TextBlock( "\n\n" ) );

        // The left example puts J 10 9 with East and the right moves those same cards to South
        // with North unchanged; the caption below gives North a stopper only on the left.
        help.addElement( new TextBlock( "             North                                           North  " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "             Q 7 6 5                                         Q 7 6 5" ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( " West                  East                      West               " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( " A K 4 3 2             J 10 9                    A K 4 3 2          " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "                                                             South  " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "                                                             J 10 9 " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "                                                                    " ) );
        help.addElement( new TextBlock( "\n" ) );
        help.addElement( new TextBlock( "      North has 1 stopper                             no stopper    " ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock( 20480, 0 ) );

        help.addElement( new TextBlock(
          "To view the entries and stoppers found by the process, left click on the name of a player " +
          "in the Player Panel. This will bring up a \"Values Set for Xxxxx\" window. Set \"Information Displayed:\" " +
          "to \"Entries / Stoppers\"." ) );
                   
        help.addElement( new TextBlock( "\n\n" ) );

        help.addElement( new TextBlock(
          "This is an " ) );
        // A labelled block in the same number, text, 80 form as those in addPlayOfHandText, with
        // its own leading number; the plain text around it completes the sentence.
        help.addElement( new TextBlock(
          3104, "example", 80 ) );
        help.addElement( new TextBlock(
          " deal, showing the information displayed about entries and stoppers." ) );
        help.addElement( new TextBlock(
          "\n\n" ) );
          
        return help;
        }
    
    //------------------------------------------------------------------------//
    // getEntriesViewHelp
    //------------------------------------------------------------------------//
    public static Vector<TextBlock> getEntriesViewHelp()
        {
        // Builds the walkthrough for the entries view: a fixed sample deal, then how to open the
        // values window, then a description of each chart. The values in getEntriesStoppersSample
        // agree with this deal, so both must be edited together.
        Vector<TextBlock> help = new Vector<>();
        
        // Sample deal
        help.addElement( new TextBlock( 81920, 0 ) );


        // Heading rows keep their "\n" inside the string and add 320, while card rows pass only
        // text; card rows are padded with trailing spaces so the West and East columns start at
        // the same place on every line.
        help.addElement( new TextBlock( "       Suppose North dealt this:             " + "\n", 
          320 ) );
        help.addElement( new TextBlock( "                                             " + "\n" ) );
        help.addElement( new TextBlock( "                North                        " + "\n", 
          320 ) );
        // Each hand totals 13 cards; North, for example, has 3 spades, 3 hearts, 2 diamonds and 5
        // clubs. The sample page follows from it: North's heart ace, with South holding 7 2, is
        // North's one heart entry.
        help.addElement( new TextBlock( "                S K 9 7                      " + "\n" ) );
        help.addElement( new TextBlock( "                H A Q 5                      " + "\n" ) );
        help.addElement( new TextBlock( "                D K 5                        " + "\n" ) );
        help.addElement( new TextBlock( "                C A J 10 6 2                 " + "\n" ) );
        help.addElement( new TextBlock( "                                             " + "\n" ) );
        help.addElement( new TextBlock( "West                             East        " + "\n",
          320 ) );
        // West's and East's suits share a row, and East's column starts at the same position on
        // each of the four rows; a longer holding on either side needs the spaces between them
        // recounted.
        help.addElement( new TextBlock( "S A Q 10 2                       S J 4 3     " + "\n" ) );
        help.addElement( new TextBlock( "H K J 3                          H 10 9 8 6 4" + "\n" ) );
        help.addElement( new TextBlock( "D Q 9 8 2                        D 7 4       " + "\n" ) );
        help.addElement( new TextBlock( "C 7 4                            C Q 9 8     " + "\n" ) );
        help.addElement( new TextBlock( "                                             " + "\n" ) );
        help.addElement( new TextBlock( "                South                        " + "\n",
          320 ) );
        help.addElement( new TextBlock( "                S 8 6 5                      " + "\n" ) );
        help.addElement( new TextBlock( "                H 7 2                        " + "\n" ) );
        help.addElement( new TextBlock( "                D A J 10 6 3                 " + "\n" ) );
        help.addElement( new TextBlock( "                C K 5 3                      " + "\n" ) );
        
        help.addElement( new TextBlock( "\n" ) );
        
        help.addElement( new TextBlock( 20480, 0 ) );
        help.addElement( new TextBlock( 
          "To view the entries and stoppers found by the process, left click on the name of a player " +
          "in the Player Panel. This will bring up a \"Values Set for Xxxxx\" window. Set \"Information Displayed:\" " +
          "to \"Entries / Stoppers\"." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "You should see something like " ) );
        help.addElement( new TextBlock(
          3105, "this", 80 ) );
        // The 3nt contract by North and East's turn before the opening lead match the sample
        // page's header, which shows Player = East, Leader = East, Order = 1st.
        help.addElement( new TextBlock(
          ". The above deal was bid to a 3nt contract by North. " +
          "This page came up when player East was selected before East's opening lead." ) );

        help.addElement( new TextBlock( "\n\n" ) );

        
        // Now describe the entries and stoppers views
        help.addElement( new TextBlock( 
          "The top row of information displays the name of the player. " +
          "During the bidding, the leader and the order of play are grayed out." ) );

        help.addElement( new TextBlock( "\n\n" ) );
        
        // The paragraphs that follow describe the charts in the order they appear on the sample
        // page: the header row, the three charts side by side, then the two entry-card charts.
        help.addElement( new TextBlock( 
          "The next row has charts of entries, stoppers and left out." ) );

        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock( 
          "The entries chart shows the number of entries each player has in each suit. " +
          "It is easy to see that North and South can move between hands where " +
          "East and West have only one path to go from East to West." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock( 
          "The stoppers chart shows the card that a player holds as a stopper and the number of " +
          "cards the player must hold to protect the stopper. If the player has less cards than needed " +
          "to protect the stopper, the stopper will be grayed out." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock( 
          "The left out chart shows which players have no influence over the play. " +
          "A player is left out if they do not have the lead and they do not have " +
          "a single card that can win a trick. " +
          "If they do have some winners, those winners are in a suit that only they hold." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock( 
          "Below those charts are two charts displaying a player's entry cards, by player and by suit." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        return help;
        }
    
    //------------------------------------------------------------------------//
    // getEntriesStoppersSample
    //------------------------------------------------------------------------//
    public static Vector<TextBlock> getEntriesStoppersSample()
        {
        // A fixed mock-up of the values window for the sample deal; nothing here is computed, so
        // every figure must be changed by hand if the deal in getEntriesViewHelp changes.
        Vector<TextBlock> help = new Vector<>();

        // Entries illustration
        help.addElement( new TextBlock( 20480, 0 ) );
        
        
        help.addElement( new TextBlock( "Information Displayed: " ) );
        
        // The two setting values shown, "Entries / Stoppers" and "actual", carry 80 like the
        // labels elsewhere, while their captions are plain text blocks.
        help.addElement( new TextBlock( "Entries / Stoppers",
          80 ) );

        help.addElement( new TextBlock( "   Use cards: " ) );
        help.addElement( new TextBlock( "actual",
          80 ) );
        help.addElement( new TextBlock( "                                   " + "\n" ) );

        help.addElement( new TextBlock( "                                                                                                " + "\n" ) );
        // Every row is padded with spaces to one common width and ends in "\n", so the columns of
        // the table line up in a fixed-width display.
        help.addElement( new TextBlock( "  Player = East Leader = East Order = 1st                                                       " + "\n" ) );
        help.addElement( new TextBlock( "                                                                                                " + "\n" ) );
        help.addElement( new TextBlock( "    Entries:                     Stoppers/Min count:                 Left Out:                  " + "\n" ) );
        help.addElement( new TextBlock( "            S H D C T                      S   H   D   C    T                                   " + "\n" ) );
        // Traced from the deal: North's T column is 0 + 1 + 1 + 1 = 3, South's is 0 + 0 + 1 + 1 =
        // 2, and West's single entry is the spade ace with East holding J 4 3. In the stoppers
        // columns, K/2 is North's spade king and Q/4 is West's diamond queen, each with the count
        // the help text calls the cards needed to protect it.
        help.addElement( new TextBlock( "      North 0 1 1 1 3              North  K/2               1        North in  has good Clubs   " + "\n" ) );
        help.addElement( new TextBlock( "      South 0 0 1 1 2              South                    0        South in  has good Clubs   " + "\n" ) );
        help.addElement( new TextBlock( "      East  0 0 0 0 0              East                     1        East  in  has the lead     " + "\n" ) );
        help.addElement( new TextBlock( "      West  1 0 0 0 1              West           Q/4       1        West  in  has good Diamonds" + "\n" ) );
        help.addElement( new TextBlock( "                                                                                                " + "\n" ) );
        // The two lower charts list the same entry cards twice, once by player then suit and once
        // by suit then player, so North's heart ace appears under North's H row and under Hearts
        // at N.
        help.addElement( new TextBlock( "    Entries by player:           Entries by suit:                                               " + "\n" ) );
        help.addElement( new TextBlock( "      North                        Spades                                                       " + "\n" ) );
        help.addElement( new TextBlock( "        S                            N                                                          " + "\n" ) );
        help.addElement( new TextBlock( "        H A                          S                                                          " + "\n" ) );
        help.addElement( new TextBlock( "        D K                          E                                                          " + "\n" ) );
        help.addElement( new TextBlock( "        C A                          W A                                                        " + "\n" ) );
        help.addElement( new TextBlock( "                                                                                                " + "\n" ) );
        help.addElement( new TextBlock( "      South                        Hearts                                                       " + "\n" ) );
        help.addElement( new TextBlock( "        S                            N A                                                        " + "\n" ) );
        help.addElement( new TextBlock( "        H                            S                                                          " + "\n" ) );
        help.addElement( new TextBlock( "        D A                          E                                                          " + "\n" ) );
        help.addElement( new TextBlock( "        C K                          W                                                          " + "\n" ) );
        help.addElement( new TextBlock( "                                                                                                " + "\n" ) );
        help.addElement( new TextBlock( "      East                         Diamonds                                                     " + "\n" ) );
        help.addElement( new TextBlock( "        S                            N K                                                        " + "\n" ) );
        help.addElement( new TextBlock( "        H                            S A                                                        " + "\n" ) );
        help.addElement( new TextBlock( "        D                            E                                                          " + "\n" ) );
        help.addElement( new TextBlock( "        C                            W                                                          " + "\n" ) );
        help.addElement( new TextBlock( "                                                                                                " + "\n" ) );
        help.addElement( new TextBlock( "      West                         Clubs                                                        " + "\n" ) );
        help.addElement( new TextBlock( "        S A                          N A                                                        " + "\n" ) );
        help.addElement( new TextBlock( "        H                            S K                                                        " + "\n" ) );
        help.addElement( new TextBlock( "        D                            E                                                          " + "\n" ) );
        help.addElement( new TextBlock( "        C                            W                                                          " + "\n" ) );

        return help;
        }
        
    //------------------------------------------------------------------------//
    // getInferenceHelp
    //------------------------------------------------------------------------//
    public static Vector<TextBlock> getInferenceHelp()
        {
        // Only prose: one numeric block at the start, then paragraphs separated by "\n\n", ending
        // with a trailing separator like the other getters.
        Vector<TextBlock> help = new Vector<>();
        
        // Intro 
        help.addElement( new TextBlock( 20480, 0 ) );
        
        // Each paragraph is one block built from concatenated literals, and each join falls after
        // a space, so the sentences do not run together.
        help.addElement( new TextBlock(
          "When it is a person's turn to play, they try to picture in their mind the distribution of " +
          "the cards. That is, at least to the distribution of the most important cards. " +
          "The game does the same thing. It has a process that infers where each card lies." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "After the opening lead, a player knows the cards held by two players, themself and dummy. " +
          "The remaining cards are split between the other two players." ) );
          
        help.addElement( new TextBlock( "\n\n" ) );
          
        help.addElement( new TextBlock(
          "In the absence of any knowledge, the cards may as well be randomly dealt between the two. " +
          "However, by using the length and strength information revealed during the bidding " +
          "process, and, the cards played on previous tricks, a player can infer a better and " +
          "better picture of the table as play progresses." ) );
          
        help.addElement( new TextBlock( "\n\n" ) );
        
        help.addElement( new TextBlock(
          "When the game plays a card, it has two views of the table. It can look at the " +
          "actual cards, or, it can look at the inferred cards. Which view the game uses " +
          "is set by the person playing the game." ) );
        
        help.addElement( new TextBlock( "\n\n" ) );
        
        // The closing paragraph is followed by a final "\n\n" block, so the text ends with a blank
        // line just as getEntriesStoppersHelp and getEntriesViewHelp do.
        help.addElement( new TextBlock(
          "Note that if the game makes good decisions when playing with the actual cards, " +
          "it can play just as well when the distribution is inferred. " +
          "Thus, the process of inferring the location of the cards is crucial to the play." ) );
          
        help.addElement( new TextBlock( "\n\n" ) );
          
        return help;
        }
    }
