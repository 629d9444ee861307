import java.util.Vector;

//=============================================================================
//This Class builds static Help text.
//=============================================================================
public class BridgeDealReport extends HelpPage2
{
    // ===== Static build methods =====

    public static Vector<TextBlock> buildPossibleTricksHelp()
    {
        // Blocks are appended in display order, so the vector order is the page order. Inserting
        // or moving an entry shifts every later line of the help text.
        Vector<TextBlock> blocks = new Vector<>();
        // The two-int form is passed as given. The same pair opens both builders, so keep them
        // matching if one changes.
        blocks.addElement( new TextBlock( 20480, 0 ) );
        // Embedded quotes are escaped so the page name reads as a quoted title inside the
        // sentence.
        blocks.addElement( new TextBlock( "The first line of the \"Possible / Discard Tricks\" page shows which cards the rules will use to make a play. In this case, the rules will use the actual cards." ) );
        // Paragraphs are separated by standalone "\n\n" blocks rather than newlines inside the
        // prose, so each sentence block stays free of line breaks.
        blocks.addElement( new TextBlock( "\n\n" ) );
        blocks.addElement( new TextBlock( "The second line shows the name of the player who owns this information, the name of the leader of the trick, the order in which the owning player plays on this trick, the number of tricks left to play, including this trick, and the name of the declarer." ) );
        blocks.addElement( new TextBlock( "\n\n" ) );
        blocks.addElement( new TextBlock( "Following these two lines, is the information concerning possible / discard tricks. This information is divided into four sections. Each section will be explained in separate help pages." ) );
        blocks.addElement( new TextBlock( "\n\n" ) );

        // The second two-int block begins the sample-screen part. Everything after it, up to the
        // return, mirrors the layout of the real page.
        blocks.addElement( new TextBlock( 81920, 0 ) );
        // These four headings name the sections listed above, in the same order they appear in the
        // sample screen below.
        blocks.addElement( new TextBlock( "Possible Trick Counts:" ) );
        blocks.addElement( new TextBlock( "\n" ) );
        blocks.addElement( new TextBlock( "Win/Lose:" ) );
        blocks.addElement( new TextBlock( "\n" ) );
        blocks.addElement( new TextBlock( "Tricks per pass per leader:" ) );
        blocks.addElement( new TextBlock( "\n" ) );
        blocks.addElement( new TextBlock( "Suits:" ) );
        blocks.addElement( new TextBlock( "\n\n" ) );
        // A 50-space run tagged 81 closes this list and also closes the sample screen. Changing
        // its length or tag in one place and not the other makes the two endings differ.
        blocks.addElement( new TextBlock( "                                                  ", 81 ) );
        blocks.addElement( new TextBlock( "\n\n" ) );

        // In the header line, the option values ("Possible / Discard Tricks", "actual") are split
        // into their own blocks tagged 80, so only the value is marked and the label stays plain.
        blocks.addElement( new TextBlock( "Information Displayed: " ) );
        blocks.addElement( new TextBlock( "Possible / Discard Tricks", 80 ) );
        blocks.addElement( new TextBlock( "   Use cards: " ) );
        blocks.addElement( new TextBlock( "actual", 80 ) );
        // The trailing spaces pad the header row out to the width of the blank rows that follow,
        // so the sample keeps a fixed-width grid.
        blocks.addElement( new TextBlock( "              \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        // The sample values here are the same roles the second-line paragraph describes: owner,
        // leader, order, tricks left and declarer.
        blocks.addElement( new TextBlock( "Player: East   Leader: East   Order: 1st   Tricks left: 11   Declarer: West       \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "Possible Trick Counts:   Highlight trick counts: " ) );
        blocks.addElement( new TextBlock( "none", 80 ) );
        blocks.addElement( new TextBlock( "                             \n" ) );
        // Dots stand for section contents that have their own help pages, so each section shows
        // only three placeholder rows here.
        blocks.addElement( new TextBlock( "  .                                                                              \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "Win/Lose:                                                                         \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "Tricks per pass per leader:                                                       \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "Suits:  Show: " ) );
        // "headings only" matches the Suits option shown at the top of buildSuitsHelp, so the two
        // pages describe the same setting.
        blocks.addElement( new TextBlock( "headings only", 80 ) );
        blocks.addElement( new TextBlock( "                                                       \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "  .                                                                               \n" ) );
        blocks.addElement( new TextBlock( "                                                  ", 81 ) );
        blocks.addElement( new TextBlock( "\n" ) );
        return blocks;
    }


    /**
     * Builds the Suits help page as two side-by-side sample columns on each row. The left and
     * right columns are padded so the right one always starts at the same column.
     */
    public static Vector<TextBlock> buildSuitsHelp()
    {
        Vector<TextBlock> blocks = new Vector<>();
        blocks.addElement( new TextBlock( 20480, 0 ) );
        // The header repeats the Suits line from the possible-tricks sample, so that line is the
        // entry point into this page.
        blocks.addElement( new TextBlock( "Suits:  Show: " ) );
        blocks.addElement( new TextBlock( "headings only", 80 ) );
        blocks.addElement( new TextBlock( "\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "  Spades                                                                          \n" ) );
        // For each column, the cards string and the seats string have the same length, one seat
        // letter per card. For example, left Spades has 13 cards and 13 seats, and right Spades
        // has 12 of each.
        blocks.addElement( new TextBlock( "     cards: AKQJT98765432                         cards: AKQJT9876543             \n" ) );
        blocks.addElement( new TextBlock( "     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n" ) );
        // The four length digits add up to the card count above them. Left Spades 4+3+3+3 = 13 and
        // right 4+2+3+3 = 12. Keep this in step if a card is removed from the sample.
        blocks.addElement( new TextBlock( "    length: 4333   4/3                           length: 4233   4/3               \n" ) );
        blocks.addElement( new TextBlock( "    played: ----                                 played: ----                     \n" ) );
        // Only the right Spades column has a block row. The left side is blank padding here so the
        // rows below stay aligned.
        blocks.addElement( new TextBlock( "                                                  block: East 0/1/1               \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Spades  East leads                           Spades  East leads               \n" ) );
        // Each trick row lists the ns and ew counts, then a letter string, then alternating W/L
        // runs. In the samples the run numbers add to the string length, for example "wwen" gives
        // W 3 L 1 W 0 = 4.
        blocks.addElement( new TextBlock( "      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Spades  South leads                          Spades  South leads              \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Spades  West leads                           Spades  West leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Spades  North leads                          Spades  North leads              \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "  Hearts                                                                          \n" ) );
        // Left Hearts has 9 cards and 9 seats, with length 1+3+3+2 = 9. Right has 8 cards with
        // 1+2+3+2 = 8.
        blocks.addElement( new TextBlock( "     cards: AQJ987643                             cards: AQJ98763                 \n" ) );
        blocks.addElement( new TextBlock( "     seats: WSSSWEEEN                             seats: WSSSWEEN                 \n" ) );
        blocks.addElement( new TextBlock( "    length: 1332   3/3                           length: 1232   3/2               \n" ) );
        blocks.addElement( new TextBlock( "    played: ----                                 played: ----                     \n" ) );
        // Hearts has no block row, so two blank rows keep the same row count per suit as Spades.
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Hearts  East leads                           Hearts  East leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Hearts  South leads                          Hearts  South leads              \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Hearts  West leads                           Hearts  West leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Hearts  North leads                          Hearts  North leads              \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "  Diamonds                                                                        \n" ) );
        // Left Diamonds: length 5+1+3+4 = 13 matches 13 cards. Right: 5+0+3+4 = 12 matches 12
        // cards.
        blocks.addElement( new TextBlock( "     cards: AKQJT98765432                         cards: AKQJT9876543             \n" ) );
        blocks.addElement( new TextBlock( "     seats: SWSNNWSNNNWWE                         seats: SWSNNWSNNNWW             \n" ) );
        blocks.addElement( new TextBlock( "    length: 5134   5/4                           length: 5034   5/4               \n" ) );
        blocks.addElement( new TextBlock( "    played: ----                                 played: ----                     \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Diamonds  East leads                         Diamonds  East leads             \n" ) );
        // The left and right East-lead rows differ ("swsnn" against "ssswn"), while the other
        // leaders match. Keep the run totals at 5 on both sides: 1+1+3 and 3+1+1.
        blocks.addElement( new TextBlock( "      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  ssswn - L 3 W 1 L 1\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Diamonds  South leads                        Diamonds  South leads            \n" ) );
        blocks.addElement( new TextBlock( "      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  swsnn - L 1 W 1 L 3\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Diamonds  West leads                         Diamonds  West leads             \n" ) );
        blocks.addElement( new TextBlock( "      ns 4  ew 1  ssswn - L 3 W 1 L 1              ns 4  ew 1  ssswn - L 3 W 1 L 1\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Diamonds  North leads                        Diamonds  North leads            \n" ) );
        blocks.addElement( new TextBlock( "      ns 4  ew 1  swnnn - L 1 W 1 L 3              ns 4  ew 1  swnnn - L 1 W 1 L 3\n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "  Clubs                                                                           \n" ) );
        // Left Clubs: 1+4+2+2 = 9 cards. Right: 1+3+2+2 = 8 cards. The right trick rows are one
        // letter shorter to match, for example "swe" with L 1 W 2 L 0 = 3.
        blocks.addElement( new TextBlock( "     cards: KQT965432                             cards: KQT96542                 \n" ) );
        blocks.addElement( new TextBlock( "     seats: SWSWEEEEN                             seats: SWSWEEEN                 \n" ) );
        blocks.addElement( new TextBlock( "    length: 1422   4/2                           length: 1322   3/2               \n" ) );
        blocks.addElement( new TextBlock( "    played: ----                                 played: ----                     \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Clubs  East leads                            Clubs  East leads                \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Clubs  South leads                           Clubs  South leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Clubs  West leads                            Clubs  West leads                \n" ) );
        blocks.addElement( new TextBlock( "      ns 2  ew 2  ssee - L 2 W 2 L 0               ns 2  ew 1  sse - L 2 W 1 L 0  \n" ) );
        blocks.addElement( new TextBlock( "                                                                                  \n" ) );
        blocks.addElement( new TextBlock( "    Clubs  North leads                           Clubs  North leads               \n" ) );
        blocks.addElement( new TextBlock( "      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n" ) );
        // No closing blank block follows the Clubs rows, unlike the possible-tricks page, so this
        // page ends on its last trick row.
        return blocks;
    }

}
