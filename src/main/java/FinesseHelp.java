/*
 * Builds the finesse help pages as ordered lists of TextBlock objects, one list per page or panel,
 * through static methods that keep no state between calls. A shared private builder writes the
 * finesse overview body, so the titled form that appends into a caller's list and the untitled
 * form that returns a new list always carry the same content. One method explains the finesse
 * display on a fixed sample deal, three rebuild sample views of a player's finesse values for that
 * deal, and six describe each finesse type and the no-finesse case with small suit layouts. Every
 * getter creates a new Vector per call, so the caller owns what it gets back and can change it
 * without affecting later calls.
 */
import java.util.Vector;

/**
 * Contains methods which get help on finesses.
 *
 */
public class FinesseHelp extends HelpPage2
    {
    /**
     * Writes into the caller's list in place rather than returning a new one, so any blocks
     * already in blocks stay ahead of the title. A null context is passed straight through to
     * appendFinesseOverview, which calls a method on it, so it throws a NullPointerException
     * there.
     */
    public static void addFinesseOverview (HelpContext context,
                                           Vector<TextBlock> blocks)
        {
        // The title must come before the body because addTitle and appendFinesseOverview both only
        // add to the end of blocks; swapping these two calls would put the heading after the
        // overview text.
        addTitle("How are finesses determined?", context, blocks);
        appendFinesseOverview (context, blocks);
        }


    /**
     * Returns the same overview body as addFinesseOverview but without a title, in a new list made
     * on each call, for callers that supply their own heading or embed the text elsewhere.
     */
    public static Vector<TextBlock> getFinesseOverview (HelpContext context)
        {
        Vector blocks = new Vector();
        appendFinesseOverview (context, blocks);
        return (blocks);
        }


    /**
     * Holds the single copy of the overview text, so an edit here shows up in both the titled and
     * untitled forms. Blocks are added strictly in reading order and the Vector keeps that order.
     * context is read at only one point, to compute the link target for the values window; every
     * other link carries a fixed number, so this is the only part of the page that varies with the
     * caller.
     */
    private static void appendFinesseOverview (HelpContext context,
                                               Vector<TextBlock> blocks)
        {
        //         1         2         3         4         5         6         7         8  
        //12345678901234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        // Each paragraph is one text block followed by a separate "\n\n" block; the spacing
        // between paragraphs comes from those break blocks, not from the paragraph strings, so a
        // new paragraph needs its own break block after it.
        blocks.addElement (new TextBlock ("A finesse is a particular card that is played when a suit is in a particular configuration. The object of finessing is for you and your partner to win more tricks, or, to win those tricks sooner, by playing the finesse than you could if the finesse were not played."));
        blocks.addElement (new TextBlock ("\n\n"));

        // The number five stated here must match the five type links added below and the five
        // legend rows in each of the three display screens in this class.
        blocks.addElement (new TextBlock ("The game has an internal process for determining the finesses available to each player. The game defines five types of finesses depending upon the exact configuration of the hand."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("Note that the definitions of the five types are peculiar to this game and do not necessarily comport with any definitions found elsewhere. These definitions have grown out of playing and developing the game. Finesses have been divided into these types based upon the ability of each type to produce extra tricks."));
        blocks.addElement (new TextBlock ("\n\n"));

        // The promise made here, that South leads in every example, holds in each of the five type
        // methods and in getNoFinesseHelp, where the lead card sits in South's row at the bottom
        // of the layout.
        blocks.addElement (new TextBlock ("Click on a type to see examples. In all examples, it is South's lead. South's card to lead is highlighted in green."));
        blocks.addElement (new TextBlock ("\n\n"));

        // The type list is bracketed by a block of the form (20480, 2) here and a return to
        // (20480, 0) before the next paragraph, the same form that opened the overview; a new list
        // entry belongs between these two blocks.
        blocks.addElement (new TextBlock (20480, 2));
        // The six links carry the consecutive numbers 3706 through 3711 and a final argument of
        // 80. Their order, Type 1 to Type 5 and then No Finesse, is the same as the order of the
        // six per-type help methods later in this class. Any new type would need its own number.
        blocks.addElement (new TextBlock (3706, "Type 1", 80));
        // The short type descriptions here appear again in the legend rows of the three display
        // screens. Types 1 to 3 read the same there apart from the trailing period, while types 4
        // and 5 use "LHO's highest" there in place of "LHO's highest card".
        blocks.addElement (new TextBlock (" - LHO has high card, lead to partner's lower card."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (3707, "Type 2", 80));
        blocks.addElement (new TextBlock (" - LHO has high card, lead to partner's lower card, we have next lower card."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (3708, "Type 3", 80));
        blocks.addElement (new TextBlock (" - partner has higher and lower cards than LHO's highest card."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (3709, "Type 4", 80));
        blocks.addElement (new TextBlock (" - pass a lower card by LHO's highest card toward higher card of partner."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (3710, "Type 5", 80));
        blocks.addElement (new TextBlock (" - pass two lower cards by LHO's highest card toward higher card of partner."));
        blocks.addElement (new TextBlock ("\n\n"));

        // Unlike the five type entries, the No Finesse link has no description text after it, only
        // the paragraph break.
        blocks.addElement (new TextBlock (3711, "No Finesse", 80));
        blocks.addElement (new TextBlock ("\n\n"));

        // Returns to the plain paragraph form after the list. Without this block, the paragraphs
        // below would follow the (20480, 2) form set at the head of the type list.
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("To view the finesses found by the process, left click on the "));
        // The phrase "seat name" is its own five-argument block, a form used nowhere else in this
        // class. It carries no link number and no context lookup, unlike the links before and
        // after it.
        blocks.addElement (new TextBlock (0, 2, 2, "seat name", 86));
        blocks.addElement (new TextBlock (" of a player in the Player Panel. This will bring up a "));
        // The only block whose target is computed at call time: context.linkTarget is given the
        // same 34 that is passed as the first argument. Because this is an instance call, a null
        // context throws here and the rest of the page is not added.
        blocks.addElement (new TextBlock(34, "Values Set for ...",
                                         context.linkTarget(34)));
        blocks.addElement (new TextBlock (" window. Set \"Information Displayed:\" to \"Finesses\"."));
        blocks.addElement (new TextBlock ("\n\n"));

        // The menu path and window title in this text are plain strings with no link block;
        // renaming the menu item or the "Values Set for" window elsewhere in the program will not
        // change them.
        blocks.addElement (new TextBlock ("You can also view finesses, during the play of the hand, by going to \"Extras\" in the menu bar and selecting \"Show Finesse Choices\". This will pop up a small window displaying the finesses. The window is not shown during bidding."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock("This is an "));
        // An inline link in the middle of a sentence is built as three blocks: the text before,
        // the link block with its number 3702, and the text after. The spaces at the join belong
        // to the surrounding strings, not to the link.
        blocks.addElement(new TextBlock(3702, "example", 80));
        blocks.addElement(new TextBlock(" deal, showing the information displayed about finesses."));
        blocks.addElement (new TextBlock ("\n\n"));

        // Sets up the two sample rules below, which use the finesse results described above as
        // conditions and card choices.
        blocks.addElement (new TextBlock ("The information derived by the game's internal process can be tested by the rules and used to select which card a player should play. Here are two examples of rules which use the game's finesse information:"));
        blocks.addElement (new TextBlock ("\n\n"));

        // This three-argument block form is used only here, ahead of the two rule lines, and it
        // stays in effect to the end of the overview because nothing follows it.
        blocks.addElement (new TextBlock (40960, 2, 5));
        // Both rule lines are written as literal rule text and refer to type 3 and type 1 by the
        // same numbers used in the list above, so renumbering the types would leave these examples
        // out of date.
        blocks.addElement (new TextBlock ("If my type 3 finesse in best suit is not undecided, set best card to my type 3 finesse in best suit"));
        blocks.addElement (new TextBlock ("\n\n"));
        blocks.addElement (new TextBlock ("If my type 1 finesse in best suit is not undecided, play my type 1 finesse in best suit"));
        // The overview ends with a single "\n" rather than the "\n\n" used between paragraphs, so
        // the last block leaves no blank line after the final rule.
        blocks.addElement (new TextBlock ("\n"));
        }


    /**
     * Builds the page that walks through reading finesse values on one fixed deal: the deal is
     * drawn first in the (81920, 0) form, then prose explains the settings and links to three
     * sample screens. It takes no context, and its links all use fixed numbers. The three display
     * methods below show finesses computed from this same deal, so a change to any card here makes
     * those screens wrong.
     */
    public static Vector<TextBlock> getFinesseDisplayHelp()
        {

        Vector<TextBlock> blocks = new Vector();

        //        1         2         3         4         5         6         7
        //01234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (81920, 0));
        // Each row of the deal is padded with trailing spaces and ends with "\n". Heading rows
        // (the opening line and each seat name) carry 320 as a second argument, while card rows
        // carry none. That split marks which row is which.
        blocks.addElement (new TextBlock ("       Suppose North dealt this:             \n", 320));
        blocks.addElement (new TextBlock ("                                             \n"));
        blocks.addElement (new TextBlock ("                North                        \n", 320));
        // Each hand holds 13 cards, and the four hands together hold all 52. For example, North
        // has three spades (K 9 7), three hearts (A Q 5), two diamonds (K 5) and five clubs (A J
        // 10 6 2), for 3+3+2+5 = 13. Keep this count when editing any hand.
        blocks.addElement (new TextBlock ("                S K 9 7                      \n"));
        blocks.addElement (new TextBlock ("                H A Q 5                      \n"));
        blocks.addElement (new TextBlock ("                D K 5                        \n"));
        blocks.addElement (new TextBlock ("                C A J 10 6 2                 \n"));
        blocks.addElement (new TextBlock ("                                             \n"));
        // West and East share each row, with East's cards starting at a fixed column. The padding
        // on West's side has to shrink or grow with the length of West's holding so East stays
        // aligned, as in the spade row "S A Q 10 2" followed by East's "S J 4 3".
        blocks.addElement (new TextBlock ("West                             East        \n", 320));
        blocks.addElement (new TextBlock ("S A Q 10 2                       S J 4 3     \n"));
        blocks.addElement (new TextBlock ("H K J 3                          H 10 9 8 6 4\n"));
        blocks.addElement (new TextBlock ("D Q 9 8 2                        D 7 4       \n"));
        blocks.addElement (new TextBlock ("C 7 4                            C Q 9 8     \n"));
        blocks.addElement (new TextBlock ("                                             \n"));
        blocks.addElement (new TextBlock ("                South                        \n", 320));
        blocks.addElement (new TextBlock ("                S 8 6 5                      \n"));
        blocks.addElement (new TextBlock ("                H 7 2                        \n"));
        blocks.addElement (new TextBlock ("                D A J 10 6 3                 \n"));
        blocks.addElement (new TextBlock ("                C K 5 3                      \n"));
        blocks.addElement (new TextBlock ("\n"));

        // Returns to the paragraph form after the fixed-column deal, matching the switch used at
        // the top of the overview.
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("To view the finesses found by the game, left click on the seat name of any player. This will pop up a \"Values Set for Xxxxx\" window."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("Set \"Information Displayed:\" to \"Finesses\". Also, set \"Data to show:\" to \"only finesses\"."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("You should see something like "));
        // The three "this" links on this page use the numbers 3703, 3704 and 3705 in order. The
        // sentences around them describe the only-finesses view, the view with reasons during
        // bidding, and the view during play; the three display methods below build views of those
        // three kinds.
        blocks.addElement(new TextBlock(3703, "this", 80));
        blocks.addElement (new TextBlock (". The left column displays the finesses by the player whose turn it would be to lead. The right column displays the finesses by suit."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("If you change \"Data to show:\" to \"finesses and reasons for no finesse\", you will see something like "));
        blocks.addElement(new TextBlock(3704, "this", 80));
        blocks.addElement (new TextBlock (" during the bidding."));
        blocks.addElement (new TextBlock ("\n\n"));

        // This paragraph explains the second section that getDiscardFinesseDisplay adds under the
        // normal finesse section.
        blocks.addElement (new TextBlock ("Once the bidding is complete and play starts, there is additional information displayed for each player. During play, finesses are identified for each suit as if the player had discarded their lowest card from the suit. This helps a player who is not leading and is void in the suit led understand the ramifications of discarding from each suit."));
        blocks.addElement (new TextBlock ("\n\n"));

        // East is North's left-hand opponent, so with North as declarer East makes the opening
        // lead, which is the situation the play-time screen shows.
        blocks.addElement (new TextBlock ("In the above deal, the bidding has completed and North has the contract for 3nt. East is making the opening lead. You should see something like "));
        blocks.addElement(new TextBlock(3705, "this", 80));
        blocks.addElement(new TextBlock("."));
        blocks.addElement (new TextBlock ("\n\n"));
        return (blocks);
        }


    /**
     * Rebuilds a player's values window for the sample deal with "Data to show" set to "only
     * finesses". Header labels carry 320 and the chosen setting values carry 80. Below the legend,
     * a By player column (one row per suit under each seat) and a By suit column (one row per seat
     * under each suit) are printed side by side on the same lines. Each finesse appears once in
     * each column: South's spade entry "5 > K - type 1" sits under South S and under Spades S.
     * Each entry reads as the lead card, then the partner's card led toward, then the type.
     */
    public static Vector<TextBlock> getOnlyFinessesDisplay()
        {
        Vector blocks = new Vector();

        //        1         2         3         4         5         6         7
        //01234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        // Label and value are separate blocks so each can carry its own argument: 320 on the label
        // and 80 on the value, the same pattern used on the "Use cards" and "Data to show" pairs.
        blocks.addElement (new TextBlock ("Information Displayed: ", 320));
        blocks.addElement (new TextBlock ("Finesses", 80));
        blocks.addElement (new TextBlock ("   "));
        blocks.addElement (new TextBlock ("Use cards: ", 320));
        blocks.addElement (new TextBlock ("actual", 80));
        blocks.addElement (new TextBlock ("                               \n"));
        // Rows in the column section are padded to a common width so the By suit column starts at
        // the same position on every line; a longer entry in the left column needs matching
        // trimming of its padding.
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("  Finesse Info:   Data to show: ", 320));
        blocks.addElement (new TextBlock ("only finesses", 80));
        blocks.addElement (new TextBlock ("                                        \n"));
        blocks.addElement (new TextBlock ("    Type 1 - LHO has high card, lead to partner's lower card                         \n"));
        blocks.addElement (new TextBlock ("    Type 2 - LHO has high card, lead to partner's lower card, we have next lower card\n"));
        blocks.addElement (new TextBlock ("    Type 3 - partner has higher and lower cards than LHO's highest card              \n"));
        blocks.addElement (new TextBlock ("    Type 4 - pass a lower card by LHO's highest toward higher card of partner        \n"));
        blocks.addElement (new TextBlock ("    Type 5 - pass two lower cards by LHO's highest toward higher card of partner     \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    Player's finesse information:                                                    \n", 320));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    By player:                                          By suit:                     \n", 320));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        // The seat blocks and the suit blocks run in step, five rows each with a blank spacer row
        // after, so seat N's rows line up beside suit N's rows. Adding a line to one column means
        // adding a padded line to the other.
        blocks.addElement (new TextBlock ("    North                                               Spades                       \n"));
        blocks.addElement (new TextBlock ("      S                                                   N                          \n"));
        // Worked case for South in spades: South leads the 5 toward North's K. West, South's
        // left-hand opponent, holds A Q 10 2, and East holds J 4 3. West's A beats the K, and the
        // K beats both West's Q and East's J, which is the type 1 pattern.
        blocks.addElement (new TextBlock ("      H                                                   S  5 > K - type 1          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        // Worked case for North in clubs: North holds A J 10 6 2 and leads the 10 (T) toward
        // South's K 5 3. East, North's left-hand opponent, holds Q 9 8, and West holds 7 4. The K
        // beats East's Q, the T ranks below the Q but beats both the 9 and the 7, and North still
        // has the J just above the T to lead next, which is type 5.
        blocks.addElement (new TextBlock ("      C  T > K - type 5                                   W  2 > J - type 1          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    South                                               Hearts                       \n"));
        blocks.addElement (new TextBlock ("      S  5 > K - type 1                                   N                          \n"));
        // Worked case for South in hearts: South leads the 2 toward North's A Q 5. West holds K J
        // 3 and East holds 10 9 8 6 4. North's A beats the K, the K beats the Q, and the Q beats
        // both West's J and East's 10, which fits type 3 with the Q as the target card.
        blocks.addElement (new TextBlock ("      H  2 > Q - type 3                                   S  2 > Q - type 3          \n"));
        // Worked case for South in diamonds: South leads the T from A J 10 6 3 toward North's K 5.
        // West holds Q 9 8 2 and East holds 7 4. The K beats the Q, and the T ranks below the Q
        // while beating both the 9 and the 7, which fits type 4.
        blocks.addElement (new TextBlock ("      D  T > K - type 4                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    East                                                Diamonds                     \n"));
        blocks.addElement (new TextBlock ("      S                                                   N                          \n"));
        blocks.addElement (new TextBlock ("      H                                                   S  T > K - type 4          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    West                                                Clubs                        \n"));
        // Worked case for West in spades: West leads the 2 toward East's J 4 3. North, West's
        // left-hand opponent, holds K 9 7, and South holds 8 6 5. The K beats the J, and the J
        // beats both North's 9 and South's 8, which is type 1.
        blocks.addElement (new TextBlock ("      S  2 > J - type 1                                   N  T > K - type 5          \n"));
        blocks.addElement (new TextBlock ("      H                                                   S                          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        return (blocks);
        }


    public static Vector<TextBlock> getFinessesAndReasonsDisplay()
        {
        // Rebuilds the same window with "Data to show" set to "finesses and reasons for no
        // finesse". The finesse entries match getOnlyFinessesDisplay cell for cell; only the cells
        // that were blank there now hold the reason no finesse was found. Rows are wider to fit
        // the reason text, so the By suit column starts further right than on the other two
        // screens.
        Vector blocks = new Vector();

        //        1         2         3         4         5         6         7
        //01234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("Information Displayed: ", 320));
        blocks.addElement (new TextBlock ("Finesses", 80));
        // Here the spacing before "Use cards: " is part of the label block, whereas the other two
        // screens add those three spaces as a separate unstyled block. As a result, the spaces
        // carry 320 in this screen only.
        blocks.addElement (new TextBlock ("   Use cards: ", 320));
        blocks.addElement (new TextBlock ("actual", 80));
        blocks.addElement (new TextBlock ("                                                       \n"));
        blocks.addElement (new TextBlock ("                                                                                                          \n"));
        blocks.addElement (new TextBlock ("  Finesse Info:   Data to show: ", 320));
        blocks.addElement (new TextBlock ("finesses and reasons for no finesse", 80));
        blocks.addElement (new TextBlock ("                                         \n"));
        blocks.addElement (new TextBlock ("    Type 1 - LHO has high card, lead to partner's lower card                                                \n"));
        blocks.addElement (new TextBlock ("    Type 2 - LHO has high card, lead to partner's lower card, we have next lower card                       \n"));
        blocks.addElement (new TextBlock ("    Type 3 - partner has higher and lower cards than LHO's highest card                                     \n"));
        blocks.addElement (new TextBlock ("    Type 4 - pass a lower card by LHO's highest toward higher card of partner                               \n"));
        blocks.addElement (new TextBlock ("    Type 5 - pass two lower cards by LHO's highest toward higher card of partner                            \n"));
        blocks.addElement (new TextBlock ("                                                                                                            \n"));
        blocks.addElement (new TextBlock ("    Player's finesse information:                                                                           \n", 320));
        blocks.addElement (new TextBlock ("                                                                                                            \n"));
        blocks.addElement (new TextBlock ("    By player:                                            By suit:                                          \n", 320));
        blocks.addElement (new TextBlock ("                                                                                                            \n"));
        // All 16 cells in the By player column have an identical twin in the By suit column, one
        // for each seat and suit pair. For example, North's hearts reason "East has more high
        // cards than South has cards" appears again as Hearts N. Changing a cell on one side needs
        // the same change on the other.
        blocks.addElement (new TextBlock ("    North                                                 Spades                                            \n"));
        // Worked reason: when North leads spades, West holds the A, above North's K and South's 8,
        // so the cell reads "West has the highest card" in place of a finesse.
        blocks.addElement (new TextBlock ("      S  West has the highest card                          N  West has the highest card                    \n"));
        blocks.addElement (new TextBlock ("      H  East has more high cards than South has cards      S  5 > K - type 1                               \n"));
        // Worked reason for North in diamonds: North holds K 5, so the 5 is the only card below
        // the K, which matches the message "North has only 1 low card".
        blocks.addElement (new TextBlock ("      D  North has only 1 low card                          E  North has a high card under West             \n"));
        blocks.addElement (new TextBlock ("      C  T > K - type 5                                     W  2 > J - type 1                               \n"));
        blocks.addElement (new TextBlock ("                                                                                                            \n"));
        blocks.addElement (new TextBlock ("    South                                                 Hearts                                            \n"));
        blocks.addElement (new TextBlock ("      S  5 > K - type 1                                     N  East has more high cards than South has cards\n"));
        blocks.addElement (new TextBlock ("      H  2 > Q - type 3                                     S  2 > Q - type 3                               \n"));
        blocks.addElement (new TextBlock ("      D  T > K - type 4                                     E  North has the highest card                   \n"));
        // South's clubs cell, blank on the only-finesses screen, now holds a reason: East's Q sits
        // under North's A among the cards that matter for this lead.
        blocks.addElement (new TextBlock ("      C  East has a high card under North                   W  North has too many high cards                \n"));
        blocks.addElement (new TextBlock ("                                                                                                            \n"));
        blocks.addElement (new TextBlock ("    East                                                  Diamonds                                          \n"));
        blocks.addElement (new TextBlock ("      S  North has a high card under West                   N  North has only 1 low card                    \n"));
        blocks.addElement (new TextBlock ("      H  North has the highest card                         S  T > K - type 4                               \n"));
        blocks.addElement (new TextBlock ("      D  North has a high card under South                  E  North has a high card under South            \n"));
        // East's clubs reason compares holdings directly: East's lowest club, the 8, is higher
        // than West's highest club, the 7.
        blocks.addElement (new TextBlock ("      C  East's lowest card higher than West's highest      W  South has the highest card                   \n"));
        blocks.addElement (new TextBlock ("                                                                                                            \n"));
        blocks.addElement (new TextBlock ("    West                                                  Clubs                                             \n"));
        blocks.addElement (new TextBlock ("      S  2 > J - type 1                                     N  T > K - type 5                               \n"));
        blocks.addElement (new TextBlock ("      H  North has too many high cards                      S  East has a high card under North             \n"));
        blocks.addElement (new TextBlock ("      D  South has the highest card                         E  East's lowest card higher than West's highest\n"));
        blocks.addElement (new TextBlock ("      C  South has a high card under North                  W  South has a high card under North            \n"));
        return (blocks);
        }


    public static Vector<TextBlock> getDiscardFinesseDisplay()
        {
        // Rebuilds the only-finesses window as it looks once play has started. The upper section
        // repeats getOnlyFinessesDisplay row for row, and a second section lists discard finesses,
        // which the display help text describes as found as if the player had discarded their
        // lowest card in each suit. The two sections have the same two-column layout and the same
        // transposition between columns.
        Vector blocks = new Vector();

        //        1         2         3         4         5         6         7
        //01234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("Information Displayed: ", 320));
        blocks.addElement (new TextBlock ("Finesses", 80));
        blocks.addElement (new TextBlock ("   "));
        blocks.addElement (new TextBlock ("Use cards: ", 320));
        blocks.addElement (new TextBlock ("actual", 80));
        blocks.addElement (new TextBlock ("                               \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("  Finesse Info:   Data to show: ", 320));
        blocks.addElement (new TextBlock ("only finesses", 80));
        blocks.addElement (new TextBlock ("                                        \n"));
        blocks.addElement (new TextBlock ("    Type 1 - LHO has high card, lead to partner's lower card                         \n"));
        blocks.addElement (new TextBlock ("    Type 2 - LHO has high card, lead to partner's lower card, we have next lower card\n"));
        blocks.addElement (new TextBlock ("    Type 3 - partner has higher and lower cards than LHO's highest card              \n"));
        blocks.addElement (new TextBlock ("    Type 4 - pass a lower card by LHO's highest toward higher card of partner        \n"));
        blocks.addElement (new TextBlock ("    Type 5 - pass two lower cards by LHO's highest toward higher card of partner     \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    Player's finesse information:                                                    \n", 320));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    By player:                                          By suit:                     \n", 320));
        blocks.addElement (new TextBlock ("                                                                                     \n"));

        blocks.addElement (new TextBlock ("    North                                               Spades                       \n"));
        blocks.addElement (new TextBlock ("      S                                                   N                          \n"));
        blocks.addElement (new TextBlock ("      H                                                   S  5 > K - type 1          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C  T > K - type 5                                   W  2 > J - type 1          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    South                                               Hearts                       \n"));
        blocks.addElement (new TextBlock ("      S  5 > K - type 1                                   N                          \n"));
        blocks.addElement (new TextBlock ("      H  2 > Q - type 3                                   S  2 > Q - type 3          \n"));
        blocks.addElement (new TextBlock ("      D  T > K - type 4                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    East                                                Diamonds                     \n"));
        blocks.addElement (new TextBlock ("      S                                                   N                          \n"));
        blocks.addElement (new TextBlock ("      H                                                   S  T > K - type 4          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    West                                                Clubs                        \n"));
        blocks.addElement (new TextBlock ("      S  2 > J - type 1                                   N  T > K - type 5          \n"));
        blocks.addElement (new TextBlock ("      H                                                   S                          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        // The discard section matches the upper section except that North's clubs type 5 entry is
        // blank in both columns, under North C and under Clubs N; every other entry is the same.
        blocks.addElement (new TextBlock ("  Player's discard finesse information:                                              \n", 320));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    By player:                                          By suit:                     \n", 320));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    North                                               Spades                       \n"));
        blocks.addElement (new TextBlock ("      S                                                   N                          \n"));
        blocks.addElement (new TextBlock ("      H                                                   S  5 > K - type 1          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        // In the discard section the North clubs row and this Spades W row now differ: the left
        // side is blank while the right side still shows West's spade type 1 finesse.
        blocks.addElement (new TextBlock ("      C                                                   W  2 > J - type 1          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    South                                               Hearts                       \n"));
        blocks.addElement (new TextBlock ("      S  5 > K - type 1                                   N                          \n"));
        blocks.addElement (new TextBlock ("      H  2 > Q - type 3                                   S  2 > Q - type 3          \n"));
        blocks.addElement (new TextBlock ("      D  T > K - type 4                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    East                                                Diamonds                     \n"));
        blocks.addElement (new TextBlock ("      S                                                   N                          \n"));
        blocks.addElement (new TextBlock ("      H                                                   S  T > K - type 4          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        blocks.addElement (new TextBlock ("                                                                                     \n"));
        blocks.addElement (new TextBlock ("    West                                                Clubs                        \n"));
        // Clubs N is blank here, matching the blank North C row in this section; the two sides
        // keep the same one-to-one pairing as the upper section.
        blocks.addElement (new TextBlock ("      S  2 > J - type 1                                   N                          \n"));
        blocks.addElement (new TextBlock ("      H                                                   S                          \n"));
        blocks.addElement (new TextBlock ("      D                                                   E                          \n"));
        blocks.addElement (new TextBlock ("      C                                                   W                          \n"));
        return (blocks);
        }


    /**
     * Builds the type 1 page, which has the same shape as the other five per-type pages: a title
     * block with 1600 in the (81920, 0) form, a definition and playing advice in the (20480, 0)
     * form, then suit layouts back in the (81920, 0) form. Each layout puts North on top, West and
     * East on one row, and South at the bottom with South's lead card in its own block.
     */
    public static Vector<TextBlock> getFinesseType1Help()
        {
        Vector blocks = new Vector();

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("Finesse Type 1", 1600));
        blocks.addElement (new TextBlock ("\n\n"));
        //         1         2         3         4         5         6         7     
        //12345678901234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        // The two conditions stated here are the test applied to each layout below: LHO's top card
        // beats partner's top card, and partner's top card beats both LHO's second card and RHO's
        // top card.
        blocks.addElement (new TextBlock ("A type 1 finesse is one in which LHO's highest card beats partner's highest card. Partner's highest card beats both LHO's second highest card and RHO's highest card."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("In this configuration, lead a low card. If LHO plays low, partner takes the trick. If LHO plays high and takes the trick, partner then becomes high card and can take the next trick in the suit. Here are two examples:"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("           North         \n"));
        // Worked case: North holds K 4, West A Q J T 8, East 9 7 5, and South leads the 2. West's
        // A beats the K, and the K beats both West's Q and East's 9, so both type 1 conditions
        // hold.
        blocks.addElement (new TextBlock ("           K 4           \n"));
        blocks.addElement (new TextBlock ("                         \n"));
        blocks.addElement (new TextBlock ("West              East   \n"));
        blocks.addElement (new TextBlock ("A Q J T 8         9 7 5  \n"));
        blocks.addElement (new TextBlock ("                         \n"));
        blocks.addElement (new TextBlock ("           South         \n"));
        // South's row is split so that the lead card 2 is its own block with the extra argument 4,
        // the value every example here uses for the card to lead. The row's padding continues in
        // that same block after the card.
        blocks.addElement (new TextBlock ("           6 3 "));
        blocks.addElement (new TextBlock ("2         \n", 4));
        blocks.addElement (new TextBlock ("                         \n"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("           North         \n"));
        // Second case: North holds K J, West A T 8 4, East Q 9 7 5. West's A beats the K, and the
        // K beats both West's T and East's Q.
        blocks.addElement (new TextBlock ("           K J           \n"));
        blocks.addElement (new TextBlock ("                         \n"));
        blocks.addElement (new TextBlock ("West              East   \n"));
        blocks.addElement (new TextBlock ("A T 8 4           Q 9 7 5\n"));
        blocks.addElement (new TextBlock ("                         \n"));
        blocks.addElement (new TextBlock ("           South         \n"));
        blocks.addElement (new TextBlock ("           6 3 "));
        blocks.addElement (new TextBlock ("2         \n", 4));
        blocks.addElement (new TextBlock ("                         \n"));
        blocks.addElement (new TextBlock ("\n\n"));
        return (blocks);
        }


    /**
     * Builds the type 2 page with the same title, prose and layout structure as the type 1 page;
     * the only addition to the definition is the requirement that one partner holds the next card
     * under partner's top card.
     */
    public static Vector<TextBlock> getFinesseType2Help()
        {
        Vector blocks = new Vector();

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("Finesse Type 2", 1600));
        blocks.addElement (new TextBlock ("\n\n"));
        //         1         2         3         4         5         6         7     
        //12345678901234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("A type 2 finesse is one in which LHO's highest card beats partner's highest card. Partner's highest card beats both LHO's second highest card and RHO's highest card. Either you hold or your partner holds the card next under partner's highest card."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("In this configuration, lead a low card. If LHO plays low, partner takes the trick. If LHO plays high and takes the trick, partner then becomes high card and can take the next trick in the suit. Then, you or partner can take the next trick also. Here are two examples:"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("            North          \n"));
        // Worked case: North holds K Q 8 5 3, West A J 10 9 4, East 7 6. The A beats the K, the K
        // beats the J and the 7, and North's own Q is the card just under the K, which makes this
        // type 2.
        blocks.addElement (new TextBlock ("            K Q 8 5 3      \n"));
        blocks.addElement (new TextBlock ("                           \n"));
        blocks.addElement (new TextBlock ("West                   East\n"));
        blocks.addElement (new TextBlock ("A J 10 9 4             7 6 \n"));
        blocks.addElement (new TextBlock ("                           \n"));
        blocks.addElement (new TextBlock ("            South          \n"));
        // South holds only the lead card, so the row is just padding followed by the lead block;
        // the 2 is the first thing shown for South.
        blocks.addElement (new TextBlock ("            "));
        blocks.addElement (new TextBlock ("2              \n", 4));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("            North          \n"));
        // Second case: North holds K 10 8 5 2, West A J 7 3, East 9. The A beats the K, the K
        // beats the J and the 9, and the Q just under the K is in South's hand with the 6 and the
        // lead card 4.
        blocks.addElement (new TextBlock ("            K 10 8 5 2     \n"));
        blocks.addElement (new TextBlock ("                           \n"));
        blocks.addElement (new TextBlock ("West                   East\n"));
        blocks.addElement (new TextBlock ("A J 7 3                9   \n"));
        blocks.addElement (new TextBlock ("                           \n"));
        blocks.addElement (new TextBlock ("            South          \n"));
        blocks.addElement (new TextBlock ("            Q 6 "));
        blocks.addElement (new TextBlock ("4          \n", 4));
        blocks.addElement (new TextBlock ("\n\n"));
        return (blocks);
        }


    /**
     * Builds the type 3 page. Here partner's top card beats LHO's top card, and the finesse rests
     * on partner's second card, so the examples show partner holding cards both above and below
     * LHO's top card.
     */
    public static Vector<TextBlock> getFinesseType3Help()
        {
        Vector blocks = new Vector();

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("Finesse Type 3", 1600));
        blocks.addElement (new TextBlock ("\n\n"));
        //         1         2         3         4         5         6         7     
        //12345678901234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("A type 3 finesse is one in which partner's highest card beats LHO's highest card. LHO's highest card beats partner's second highest card. Partner's second highest card beats both LHO's second highest card and RHO's highest card."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("In this configuration, lead a low card. If LHO plays low, partner takes the trick with the second highest card. If LHO plays high, partner takes the trick with the highest card, and partner's second highest card then becomes high card. Here are two examples:"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("             North          \n"));
        // Worked case: North holds A Q 4, West K J 8 6, East T 9 7, and South leads the 2. The A
        // beats the K, the K beats the Q, and the Q beats both the J and the T, so all three type
        // 3 conditions hold. This first layout has no blank rows between the seats, unlike the
        // others on these pages.
        blocks.addElement (new TextBlock ("             A Q 4          \n"));
        blocks.addElement (new TextBlock ("West                   East \n"));
        blocks.addElement (new TextBlock ("K J 8 6                T 9 7\n"));
        blocks.addElement (new TextBlock ("             South          \n"));
        blocks.addElement (new TextBlock ("             5 3 "));
        blocks.addElement (new TextBlock ("2          \n", 4));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("             North         \n"));
        blocks.addElement (new TextBlock ("             A K J 3       \n"));
        blocks.addElement (new TextBlock ("                           \n"));
        blocks.addElement (new TextBlock ("West                   East\n"));
        blocks.addElement (new TextBlock ("Q 10 9 5 2             7 6 \n"));
        blocks.addElement (new TextBlock ("                           \n"));
        blocks.addElement (new TextBlock ("             South         \n"));
        // South shows the 8 followed by the lead card 4 in its own block, so the lead card is the
        // last card in the row.
        blocks.addElement (new TextBlock ("             8 "));
        blocks.addElement (new TextBlock ("4           \n", 4));
        blocks.addElement (new TextBlock ("\n\n"));
        return (blocks);
        }


    /**
     * Builds the type 4 page with three examples. Unlike types 1 to 3, the lead card here is a
     * specific card placed just under LHO's top card, not simply a low card, so in each South row
     * the lead block sits where that card falls in South's holding.
     */
    public static Vector<TextBlock> getFinesseType4Help()
        {
        Vector blocks = new Vector();

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("Finesse Type 4", 1600));
        blocks.addElement (new TextBlock ("\n\n"));
        //         1         2         3         4         5         6         7     
        //12345678901234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("A type 4 finesse is one in which partner's highest card beats LHO's highest card. You have a card that ranks below LHO's highest card but beats both LHO's second highest card and RHO's highest card."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("In this configuration, lead the card under LHO's highest card. If LHO plays low, you take the trick. If LHO plays high, partner takes the trick with the highest card, and partner's second highest card then becomes high card. Here are three examples:"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("        North          \n"));
        // Worked case: North holds K Q 7, West J 5 2, East 8, and South leads the T. The K beats
        // the J, and the T ranks below the J while beating both West's 5 and East's 8.
        blocks.addElement (new TextBlock ("        K Q 7          \n"));
        blocks.addElement (new TextBlock ("                       \n"));
        blocks.addElement (new TextBlock ("West            East   \n"));
        blocks.addElement (new TextBlock ("J 5 2           8      \n"));
        blocks.addElement (new TextBlock ("                       \n"));
        blocks.addElement (new TextBlock ("        South          \n"));
        // The lead card is South's first card, so this row takes three blocks: the padding, the
        // lead card with 4, then the rest of the row with no extra argument.
        blocks.addElement (new TextBlock ("        "));
        blocks.addElement (new TextBlock ("T ", 4));
        blocks.addElement (new TextBlock ("6            \n"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("        North          \n"));
        // Second case: North holds K 5, West Q 9 8, East 7 4 3, and South leads the T from A J T 6
        // 2. The K beats the Q, and the T beats both the 9 and the 7.
        blocks.addElement (new TextBlock ("        K 5            \n"));
        blocks.addElement (new TextBlock ("                       \n"));
        blocks.addElement (new TextBlock ("West            East   \n"));
        blocks.addElement (new TextBlock ("Q 9 8           7 4 3  \n"));
        blocks.addElement (new TextBlock ("                       \n"));
        blocks.addElement (new TextBlock ("        South          \n"));
        blocks.addElement (new TextBlock ("        A J "));
        blocks.addElement (new TextBlock ("T ", 4));
        blocks.addElement (new TextBlock ("6 2      \n"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("        North          \n"));
        // Third case: North holds A J 10 8 2, West K 4, East 9 7 6 5, and South leads the Q. The A
        // beats the K, and the Q ranks below the K while beating both West's 4 and East's 9.
        blocks.addElement (new TextBlock ("        A J 10 8 2     \n"));
        blocks.addElement (new TextBlock ("                       \n"));
        blocks.addElement (new TextBlock ("West            East   \n"));
        blocks.addElement (new TextBlock ("K 4             9 7 6 5\n"));
        blocks.addElement (new TextBlock ("                       \n"));
        blocks.addElement (new TextBlock ("        South          \n"));
        blocks.addElement (new TextBlock ("        "));
        blocks.addElement (new TextBlock ("Q ", 4));
        blocks.addElement (new TextBlock ("3            \n"));
        blocks.addElement (new TextBlock ("\n\n"));
        return (blocks);
        }


    /**
     * Builds the type 5 page. The definition is given as type 4 plus a second card next to the
     * lead card, which South leads on the following trick if LHO plays low, so each example's
     * South row holds both cards.
     */
    public static Vector<TextBlock> getFinesseType5Help()
        {
        Vector blocks = new Vector();

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("Finesse Type 5", 1600));
        blocks.addElement (new TextBlock ("\n\n"));
        //         1         2         3         4         5         6         7     
        //12345678901234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("A type 5 finesse is the same as a type 4 finesse except that with a type 5 finesse, the leader has a second card just below the highest to lead on the next trick. If LHO plays low on the first card, you take the trick and lead your second card."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("Here are three examples:"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("        North          \n"));
        // Worked case: North holds K 5 3, West Q 9 8, East 7 4, and South leads the T from A J T 6
        // 2. The K beats the Q, the T beats both the 9 and the 7, and the J just above the T stays
        // in hand to lead next.
        blocks.addElement (new TextBlock ("        K 5 3          \n"));
        blocks.addElement (new TextBlock ("                       \n"));
        blocks.addElement (new TextBlock ("West               East\n"));
        blocks.addElement (new TextBlock ("Q 9 8              7 4 \n"));
        blocks.addElement (new TextBlock ("                       \n"));
        blocks.addElement (new TextBlock ("        South          \n"));
        blocks.addElement (new TextBlock ("        A J "));
        blocks.addElement (new TextBlock ("T ", 4));
        blocks.addElement (new TextBlock ("6 2      \n"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("        North           \n"));
        // Second case: North holds A 10 9, West K 6 5, East 8 7 2, and South leads the J from Q J
        // 4 3. The A beats the K, the J ranks below the K while beating both the 6 and the 8, and
        // the Q next to it remains for the next lead.
        blocks.addElement (new TextBlock ("        A 10 9          \n"));
        blocks.addElement (new TextBlock ("                        \n"));
        blocks.addElement (new TextBlock ("West             East   \n"));
        blocks.addElement (new TextBlock ("K 6 5            8 7 2  \n"));
        blocks.addElement (new TextBlock ("                        \n"));
        blocks.addElement (new TextBlock ("        South           \n"));
        blocks.addElement (new TextBlock ("        Q "));
        blocks.addElement (new TextBlock ("J ", 4));
        blocks.addElement (new TextBlock ("4 3         \n"));
        blocks.addElement (new TextBlock ("                        \n"));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("        North           \n"));
        blocks.addElement (new TextBlock ("        A Q 7 4 3       \n"));
        blocks.addElement (new TextBlock ("                        \n"));
        blocks.addElement (new TextBlock ("West             East   \n"));
        blocks.addElement (new TextBlock ("K J 6            8 5 2  \n"));
        blocks.addElement (new TextBlock ("                        \n"));
        blocks.addElement (new TextBlock ("        South           \n"));
        // The lead card 9 is the last card in South's row, so the block after it holds only
        // padding.
        blocks.addElement (new TextBlock ("        10 "));
        blocks.addElement (new TextBlock ("9 ", 4));
        blocks.addElement (new TextBlock ("           \n"));
        blocks.addElement (new TextBlock ("                        \n"));
        blocks.addElement (new TextBlock ("\n\n"));
        return (blocks);
        }


    /**
     * Builds the no-finesse page: an explanation of where the reasons are shown, one suit layout,
     * and below it the reason text the game would display for that layout, in the same wording
     * style as the reasons screen.
     */
    public static Vector<TextBlock> getNoFinesseHelp()
        {
        Vector blocks = new Vector();

        blocks.addElement (new TextBlock (81920, 0));
        blocks.addElement (new TextBlock ("No Finesse", 1600));
        blocks.addElement (new TextBlock ("\n\n"));
        //         1         2         3         4         5         6         7     
        //12345678901234567890123456789012345678901234567890123456789012345678901234567890
        blocks.addElement (new TextBlock (20480, 0));
        blocks.addElement (new TextBlock ("If the game does not find a finesse, you can see the reason that it did not by setting the value of \"Data to show:\" to \"finesses and reasons for no finesse\", in the window showing the player's values."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("In this example, South does not have a finesse because North and South have a string of four consecutive cards with there being only three tricks left in the suit. N/S can not change the trick split, no matter what they play."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock ("Below the suit layout is the message the game would display."));
        blocks.addElement (new TextBlock ("\n\n"));

        blocks.addElement (new TextBlock (81920, 0));
        // This layout has no seat labels. North's K Q 3 is on top, West's A 5 2 and East's 6 share
        // the middle row, and South's T 9 is at the bottom, which matches the compass order of the
        // other pages.
        blocks.addElement (new TextBlock ("         K Q 3     \n"));
        blocks.addElement (new TextBlock ("                   \n"));
        blocks.addElement (new TextBlock ("  A 5 2         6  \n"));
        blocks.addElement (new TextBlock ("                   \n"));
        blocks.addElement (new TextBlock ("          T 9      \n"));
        blocks.addElement (new TextBlock ("\n"));

        // The message is plain text in the paragraph form set just above; it is not linked to the
        // reasons screen, so wording changes there do not reach it.
        blocks.addElement (new TextBlock ("South and North can take contested tricks"));
        blocks.addElement (new TextBlock ("\n"));
        return (blocks);
        }
    }
