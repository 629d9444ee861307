import java.util.Vector;

// Builds the help pages for the deal report: possible tricks, discard
// highlighting, sure tricks highlighting, win/lose counts and tricks per pass.
public class BridgeDealReport extends HelpPage2 {

    /**
     * Builds the possible-tricks page as an ordered list of blocks. The renderer shows them in
     * list order, so moving an element moves the text on the page. A new Vector is built on each
     * call, so callers get separate lists.
     */
    public static Vector<TextBlock> possibleTricksHelp() {
        
        Vector pageOfText = new Vector();
        
        // The numeric-only blocks at the start and after the prose appear on every page in the
        // same places, framing the explanation and then the sample chart. Keep that pairing if a
        // page is added.
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement ( new TextBlock ("To the right of the suit data charts is a \"Sure Tricks\" chart." +
                " The sure tricks information is developed separately from the possible" +
                " tricks information." +
                " This information is collected from simply examining the cards to see" +
                " which player has the highest cards.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );
        // The "6-6" wording must match the "Sure Tricks 6-6 / 6-6" header in the chart below. The
        // sure-trick T column adds up to 6: North 0 + South 2 + East 1 + West 3.
        pageOfText.addElement ( new TextBlock ("The sure tricks shows a count of 6-6." +
                " This means that there are 6 sure tricks available" +
                 " and all 6 tricks can probably be made." +
                " It is possible for the number of tricks that can probably be made" +
                " to be less than the number of tricks available.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );
        pageOfText.addElement ( new TextBlock ("This happens when a player holding" +
                " sure tricks is left out." +
                " A player is left out if they are not in the lead" + 
                " and the only suit in which they have any winners" + 
                " is a suit in which everyone else is void.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );
        pageOfText.addElement ( new TextBlock ("Also to the right of the suit data chart " +
                "is a \"Blocked Suits\" chart." +
                " A lower case x indicates a possible block" + 
                " if the blocking player discards the wrong card." +
                " An upper case X indicates an actual block.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );
        pageOfText.addElement ( new TextBlock ("A blocked suit is one in which player A" + 
                " has a string of winners but player B has a card that will," +
                " unfortunately, stop A's run." + 
                " For example, player A has the King, Queen, Jack, 10, 9, 8, 7 of Diamonds." +
                " Player B has a singleton Ace." +
                " Things can work out if A has an entry in another suit," +
                " or, B realizes the jeopardy and has a way to discard the Ace." +
                " If not, well, some days are like that.")
        );
        pageOfText.addElement ( new TextBlock ("\n\n") );        
        pageOfText.addElement ( new TextBlock (81920, 0) );

        // This padded block with second argument 81 also closes the page, so the chart sits
        // between two matching bars.
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        // The selector label and the "none" block after it show the chart with highlighting turned
        // off. The other pages reuse this layout with a different label.
        pageOfText.addElement ( new TextBlock ("Possible Trick Counts:   " +
                "Highlight trick counts: " ) );
        pageOfText.addElement ( new TextBlock ("none", 80) );
        // The trailing spaces pad the chart rows to a common width, about 82 characters. Edits to
        // any row should keep that width so the columns stay lined up.
        pageOfText.addElement ( new TextBlock ("                             \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"
                ));
        // Column order is S H D C T, and T is the sum of the four suits. For North leads, North's
        // row reads 1+0+3+0 = 4. Each cell holds two sets of counts separated by "/".
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  South  0 2 1 1 4 / 0 2 1 1 4   0 2 2 1 5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   3 1 1 1 6 / 3 1 1 1 6   3 1 1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         East leads              West leads                   Blocked Suits       \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 2 0 3 / 1 0 1 0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("  South  0 2 2 1 5 / 0 2 3 1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"
                ));
        // The lower-case x under Blocked Suits illustrates the possible block described in the
        // prose above. There is no upper-case X in this sample.
        pageOfText.addElement ( new TextBlock ("  East   1 0 0 2 3 / 1 0 0 1 2   1 0 0 2 3 / 1 0 0 1 2              / x           \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   2 1 1 1 5 / 2 1 1 1 5   2 1 1 0 4 / 2 1 1 0 4              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        
        return pageOfText;
    }

    /**
     * Builds the same sample chart with a few cells marked to show the "vs discard" highlighting.
     * Apart from those cells, the numbers match possibleTricksHelp.
     */
    public static Vector<TextBlock> discardHighlightHelp() {
        
        Vector pageOfText = new Vector();
        
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement ( new TextBlock ("This highlighting " +
                "emphasizes the differences between the number of possible tricks " ));
        pageOfText.addElement ( new TextBlock ("and the number of discard tricks. " ));
        pageOfText.addElement ( new TextBlock ("In this particular example, " +
                "the highlighting is done from East's perspective, ") );
        pageOfText.addElement ( new TextBlock ("and assumes that East discarded their lowest card from that suit. " ));
        pageOfText.addElement ( new TextBlock ("\n\n" ));
        pageOfText.addElement ( new TextBlock (81920, 0) );

        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("  Trick Counts:  " +
                "Highlight trick counts: " ) );
        // "vs discard" is the selector label for this mode. It is the counterpart of "none" on the
        // possible-tricks page.
        pageOfText.addElement ( new TextBlock ("vs discard", 80) );
        pageOfText.addElement ( new TextBlock ("                             \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  South  0 2 1 1 4 / 0 2 1 1 4   0 2 2 1 5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   3 1 1 1 6 / 3 1 1 1 6   3 1 1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         East leads              West leads                   Blocked Suits       \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"
                ));
        // The North row is split into three blocks so that only one cell gets a second argument.
        // Joined together, the pieces must give the same text as the plain row: "1 0 1 0 2" in the
        // second East-leads set.
        pageOfText.addElement ( new TextBlock ("  North  1 0 2 0 3 / 1 0 " ));
        pageOfText.addElement ( new TextBlock("1 ", 5) );
        pageOfText.addElement ( new TextBlock ("0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"
                ));
        // Split the same way. The marked "3" is the diamond count in South's second East-leads
        // set, and the joined row must equal the plain South row.
        pageOfText.addElement ( new TextBlock ("  South  0 2 2 1 5 / 0 2 " ));
        pageOfText.addElement ( new TextBlock("3 ", 6) );
        pageOfText.addElement ( new TextBlock ("1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("  East   1 0 0 2 3 / 1 0 0 1 2   1 0 0 2 3 / 1 0 0 1 2              / x           \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   2 1 1 1 5 / 2 1 1 1 5   2 1 1 0 4 / 2 1 1 0 4              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        // Each legend entry pairs a color word with the same second argument used on the marked
        // cells: 6 with yellow, 1 with red, 5 with cream and 4 with green. A cell's mark therefore
        // matches its legend line. In this sample North's cell uses 5 and South's uses 6.
        pageOfText.addElement ( new TextBlock ("         yellow ", 6) );
        // The legend text is padded to a fixed width, like the chart rows.
        pageOfText.addElement ( new TextBlock("an opponent gains tricks                                          " ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("         red    ", 1) );
        pageOfText.addElement ( new TextBlock("the player or their partner loses tricks                          ")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("         cream  ", 5) );
        pageOfText.addElement ( new TextBlock("an opponent loses tricks                                          ")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("         green  ", 4) );
        pageOfText.addElement ( new TextBlock("the player or their partner gains tricks                          ")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));

        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        
        return pageOfText;
    }
    
    /**
     * Builds the sample chart with highlighting that compares possible tricks with sure tricks.
     * The numbers are the same as on the other pages; only the marks differ.
     */
    public static Vector<TextBlock> sureTricksHighlightHelp() {
        
        Vector pageOfText = new Vector();
        
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement ( new TextBlock ("This highlighting " +
                "emphasizes the differences between the number of possible tricks " ));
        pageOfText.addElement ( new TextBlock ("and the number of sure tricks. " ));
        pageOfText.addElement ( new TextBlock ("\n\n" ));
        pageOfText.addElement ( new TextBlock (81920, 0) );

        pageOfText.addElement ( new TextBlock ("                                                  ",
                81
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("  Trick Counts:  " +
                "Highlight trick counts: " ) );
        pageOfText.addElement ( new TextBlock ("vs sure tricks", 80) );
        pageOfText.addElement ( new TextBlock ("                             \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"
                ));
        // Each marked run is its own block, and the unmarked text around it is split off. Joining
        // the pieces must still give "  South  0 2 1 1 4 / ..." exactly, or the columns shift.
        pageOfText.addElement ( new TextBlock ("  South  0 2 ") );
        pageOfText.addElement ( new TextBlock ("1 1 ", 6) );
        pageOfText.addElement ( new TextBlock ("4 / 0 2 1 1 4   0 2 2 ") );
        pageOfText.addElement ( new TextBlock ("1 ", 6) );
        pageOfText.addElement ( new TextBlock ("5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"
                ));
        pageOfText.addElement ( new TextBlock ("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"
                ));
        // West's hearts cell is marked with 5 in both North-leads and South-leads sets. Only the
        // first set in each is marked, the one before "/".
        pageOfText.addElement ( new TextBlock ("  West   3 ") );
        pageOfText.addElement ( new TextBlock("1 ", 5) );
        pageOfText.addElement ( new TextBlock("1 1 6 / 3 1 1 1 6   3 ") );
        pageOfText.addElement ( new TextBlock("1 ", 5) );
        pageOfText.addElement ( new TextBlock("1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                                                  \n"
                ));
        pageOfText.addElement ( new TextBlock ("         East leads              West leads                   Blocked Suits       \n"
                ));
        pageOfText.addElement ( new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"
                ));
        pageOfText.addElement ( new TextBlock ("  North  1 0 2 0 3 / 1 0 1 0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("  South  0 2 2 ") );
        pageOfText.addElement ( new TextBlock ("1 ", 6) );
        pageOfText.addElement ( new TextBlock ("5 / 0 2 3 1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"
                ));
        // Splitting right after the row label lets the spades cell start its own highlighted
        // block.
        pageOfText.addElement ( new TextBlock ("  East   ") );
        pageOfText.addElement ( new TextBlock ("1 ", 5) );
        pageOfText.addElement ( new TextBlock ("0 0 2 3 / 1 0 0 1 2   ") );
        pageOfText.addElement ( new TextBlock ("1 ", 5) );
        pageOfText.addElement ( new TextBlock ("0 0 2 3 / 1 0 0 1 2              / x           \n"
                ));
        pageOfText.addElement ( new TextBlock ("  West   ") );
        // A two-cell run ("2 1 ") can share one block when both cells have the same mark.
        pageOfText.addElement ( new TextBlock("2 1 ", 5) );
        pageOfText.addElement ( new TextBlock ("1 1 5 / 2 1 1 1 5   ") );
        pageOfText.addElement ( new TextBlock("2 1 ", 5) );
        pageOfText.addElement ( new TextBlock ("1 0 4 / 2 1 1 0 4              /             \n"
                ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        // Unlike the discard page, these legend labels have no leading indent. The meanings here
        // refer to sure tricks, not discards.
        pageOfText.addElement ( new TextBlock ("yellow ", 6) );
        pageOfText.addElement ( new TextBlock(" sure tricks are the only tricks an opponent has in that suit                 " ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("red    ", 1) );
        pageOfText.addElement ( new TextBlock(" all of the cards an opponent has in that suit are sure tricks                "));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("cream  ", 5) );
        pageOfText.addElement ( new TextBlock(" sure tricks are the only tricks the player or their partner has in that suit ")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("green  ", 4) );
        // This line fills the full width with no trailing pad. Keep the legend lines the same
        // length so the bar below lines up.
        pageOfText.addElement ( new TextBlock(" all of the cards the player or their partner has in that suit are sure tricks")); 
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n"
                ));
        
        return pageOfText;
    }
    
    /**
     * Builds the win/lose sample page. The intro is a single short heading rather than a
     * paragraph.
     */
    public static Vector<TextBlock> winLoseHelp() {
        
        Vector pageOfText = new Vector();
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement(new TextBlock ("The \"Win/Lose\" section " ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock (81920, 0) );

        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("Win/Lose:                                                                         \n" )) ;
        pageOfText.addElement ( new TextBlock ("                                                                                  \n" )) ;
        // Each cell reads "win W lose L (W/L)"; for Spades, win 3 lose 1 gives (3/1). Suits whose
        // result depends on the leader get one line per leader: you, prt, they. In the lines that
        // read "lose ... win ...", the parenthesis still gives win first, then lose.
        pageOfText.addElement ( new TextBlock ("  Spades     any lead:  win  3 lose 1 (3/1)      any lead:  win  3 lose 1 (3/1)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("  Hearts     any lead:  win  1 lose 2 (1/2)      any lead:  win  1 lose 2 (1/2)   \n" )) ;
        // A suit's entry can span several lines, one for each leader listed. Continuation lines
        // start with the leader label and no suit name.
        pageOfText.addElement ( new TextBlock ("  Diamonds   you lead:  lose 1 win  1 (1/4)       we lead:  lose 3 win  1 (1/4)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("             prt leads: lose 3 win  1 (1/4)     they lead:  lose 1 win  1 (1/4)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("            they lead:  lose 1 win  1 (1/4)                                       \n" )) ;
        pageOfText.addElement ( new TextBlock ("  Clubs      you lead:  lose 1 win  3 (3/1)      you lead:  lose 1 win  2 (2/1)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("             prt leads: lose 2 win  2 (2/2)      prt leads: lose 2 win  1 (1/2)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("            they lead:  lose 1 win  3 (3/1)     they lead:  lose 1 win  2 (2/1)   \n" )) ;
        pageOfText.addElement ( new TextBlock ("\n" ) );
        
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n" ) );
        
        return pageOfText;
    }
    
    /**
     * Builds the tricks-per-pass sample, with one block per seat for North, South, East and West.
     */
    public static Vector<TextBlock> tricksPerPassHelp() {
        
        Vector pageOfText = new Vector();
        pageOfText.addElement ( new TextBlock (20480, 0) );
        pageOfText.addElement(new TextBlock ("Tricks per pass" ) );
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock (81920, 0) );
        pageOfText.addElement ( new TextBlock ("                                                  ",
                81 
        ));
        
        pageOfText.addElement ( new TextBlock ("\n\n" ) );        
        pageOfText.addElement ( new TextBlock ("Tricks per pass per leader:                                                       \n" )) ;
        pageOfText.addElement ( new TextBlock ("                                                                                  \n" )) ;
        pageOfText.addElement ( new TextBlock ("  North                            South                                          \n" )) ;
        // The three columns per set are read by pass. The "tot" row is we + they in each column:
        // for North, 4+2 = 6, 4+3 = 7 and 0+3 = 3.
        pageOfText.addElement ( new TextBlock ("     we   4  4  0  /  4  3  0         we   4  4  0  /  4  3  0                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("   they   2  3  3  /  2  3  3       they   2  3  3  /  2  3  3                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("    tot   6  7  3  /  6  6  3        tot   6  7  3  /  6  6  3                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("                                                                                  \n" )) ;
        pageOfText.addElement ( new TextBlock ("   East                             West                                          \n" )) ;
        pageOfText.addElement ( new TextBlock ("     we   4  4  0  /  4  3  0         we   4  3  0  /  4  2  0                    \n" )) ;
        // For East's second set, "they" differs from North's, which makes the tot row 8 6 1 (4+4,
        // 3+3, 0+1).
        pageOfText.addElement ( new TextBlock ("   they   2  3  3  /  4  3  1       they   5  3  1  /  5  3  1                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("    tot   6  7  3  /  8  6  1        tot   9  6  1  /  9  5  1                    \n" )) ;
        pageOfText.addElement ( new TextBlock ("\n" ) );
        pageOfText.addElement ( new TextBlock ("                                                  ",
                                81 
        ));
        pageOfText.addElement ( new TextBlock ("\n" ) );
        
        return pageOfText;
    }
}
