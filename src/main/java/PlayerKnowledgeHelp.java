/*
 * Builds a help page about viewing what a player knows, plus ten sample panels (the example deal
 * and nine categories of player information), each as a list of TextBlock pieces laid out as
 * spaced, row-based text. addPlayerKnowledgeHelp appends its page to a vector the caller supplies,
 * after a title added through addTitle. Every get...Display method instead creates, fills and
 * returns a new vector of its own. The class has no fields and no shared state, so the methods can
 * be called in any order and any number of times. Within each method, the order of the addElement
 * calls is the order in which the text reads. Many figures in the panels can be traced back to the
 * hands laid out by getDealExampleDisplay.
 */
import java.util.Vector;

/**
 * All members are static and the class declares no fields, so callers use it through the class
 * name. The unqualified addTitle call below resolves through HelpPage2 or its supertypes.
 */
public class PlayerKnowledgeHelp extends HelpPage2
{
  /**
   * Appends the whole page to the end of the caller's vector, after whatever it already holds;
   * nothing is cleared and nothing is returned. The vector must be non-null because addElement is
   * called on it directly. helpContext is used only to forward to addTitle. Calling this twice on
   * one vector appends the page twice, title included.
   */
  public static void addPlayerKnowledgeHelp(
    HelpContext helpContext,
    Vector<TextBlock> all )
  {
    // The title is added before any other block so that it comes first in reading order. addTitle
    // receives the same vector, so whatever it appends lands ahead of the body.
    addTitle( "How can I see what a player knows?", helpContext, all );

    // The same two-integer block, 20480 with 0, also opens nine of the get...Display panels and
    // closes the deal panel. Its values are passed through unchanged.
    all.addElement( new TextBlock( 20480, 0 ) );

    // Neighbouring plain blocks have no separator between them. The spaces inside the literals,
    // such as the trailing one after "a lot of ", are what keep words apart across each + join and
    // each block boundary.
    all.addElement( new TextBlock( "A player has access to a lot of "
      + "information, especially during the play of the hand." ) );
    // Paragraph breaks are ordinary blocks holding "\n\n". Removing one runs the neighbouring
    // paragraphs together, and every list entry further down ends with one.
    all.addElement( new TextBlock( "\n\n" ) );

    // This sentence is split around the separately built "seat name" block. The literal must end
    // with "the " and the next one must begin with a space, or the words touch on either side.
    all.addElement( new TextBlock( "To see the information that a player knows "
      + "and uses during bidding and play, left click on the " ) );
    // This is the only block in the method built from a string set between integers, so it uses a
    // different constructor from the plain text around it. Changing the wording means changing
    // only the string; the numbers can stay as they are.
    all.addElement( new TextBlock( 0, 2, 2, "seat name", 86 ) );
    // The \" escapes put plain quote marks around the window title in the rendered text. The
    // sentence continues the one started before the "seat name" block.
    all.addElement( new TextBlock( " of the player in the Player Panel. This "
      + "will pop up a \"Values Set for Xxxxx\" window. (You can only view a "
      + "player whose cards are being shown)." ) );

    all.addElement( new TextBlock( "\n\n" ) );

    // The example sentence is built from three blocks: plain text, then a block pairing 3401 with
    // the word "deal" and 80, then the period on its own. Keeping the period separate leaves it
    // outside the numbered block's text.
    all.addElement( new TextBlock( "As an example, let's use this " ) );
    all.addElement( new TextBlock( 3401, "deal", 80 ) );
    all.addElement( new TextBlock( "." ) );

    all.addElement( new TextBlock( "\n\n" ) );

    // "nine selections" matches the nine number-label-80 entries added below, numbered 3402
    // through 3410. Adding or dropping an entry means this count and the six-of-nine sentence that
    // follows must be kept in step with it.
    all.addElement( new TextBlock( "The deal was bid and the first trick "
      + "played. West's name in the player panel was clicked on to pop up "
      + "a \"Values Set for West\" window. The information drawn from "
      + "West's popup is presented in the nine selections below." ) );
    all.addElement( new TextBlock( "\n\n" ) );


    // Six here plus the three categories named in the next paragraph gives the nine entries listed
    // below. The three named ones are the entries whose descriptions carry a second numbered
    // block: 3601, 3103 and 3701.
    all.addElement( new TextBlock( "Of the nine categories of information "
      + "available, six of them are of very little use. They were first "
      + "created as an aid to the tracing of bids and plays. But, the trace "
      + "facility has been upgraded since then to include all of this "
      + "information in the tracer itself." ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // The quoted names are spelled exactly like the labels of the 3408, 3409 and 3410 entries, so
    // renaming a label calls for the same change here.
    all.addElement( new TextBlock( "However, the three categories "
      + "\"Possible / Discard Tricks\", \"Entries / Stoppers\" and "
      + "\"Finesses\" are still very useful. These three categories are "
      + "explained further in other help pages." ) );
    all.addElement( new TextBlock( "\n\n" ) );


    // This is the only three-integer block in the file, and it sits directly before the nine-entry
    // list, so new entries belong after it.
    all.addElement( new TextBlock( 40960, 2, 30 ) );
    // Each entry follows one pattern: a block pairing a number with the label and 80, a separator
    // of spaces ending in a dash, the description, and a "\n\n" break. The numbers rise by one
    // from 3402 to 3410 in list order. The labels appear in the same order as the get...Display
    // methods later in the file.
    all.addElement( new TextBlock( 3402, "Bidding Counts", 80 ) );
    // The separator is sized so that label plus spaces fills 26 characters before the dash. For
    // example, "Bidding Counts" is 14 characters and gets 12 spaces, "Holdings" is 8 and gets 18,
    // and "Possible / Discard Tricks" is 25 and gets 1. A renamed label needs its separator
    // resized to keep the dashes in line.
    all.addElement( new TextBlock( "            - " ) );
    all.addElement( new TextBlock( "The values of the counters defined "
      + "in the set of bidding rules. " ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // "Playing Counts" has the same 14-character length as "Bidding Counts", so it uses the same
    // 12-space separator.
    all.addElement( new TextBlock( 3403, "Playing Counts", 80 ) );
    all.addElement( new TextBlock( "            - " ) );
    // This description spans two blocks. The first ends with a space so that the next sentence,
    // about when these counters are set, does not touch it.
    all.addElement( new TextBlock(
      "The values of the counters defined in the set of playing rules. " ) );
    all.addElement( new TextBlock( "These counters are only set during "
      + "play of the hand." ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // The separator is two spaces shorter than for the 14-character labels because "Player
    // Qualities" is 16 characters: 16 plus 10 gives 26.
    all.addElement( new TextBlock( 3404, "Player Qualities", 80 ) );
    all.addElement( new TextBlock( "          - " ) );
    all.addElement( new TextBlock( "The values of personal qualities." ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // The note about the spade trick matches getHandQualitiesDisplay, whose Spades column drops
    // from an original length of 4 to 3 cards left.
    all.addElement( new TextBlock( 3405, "Hand Qualities", 80 ) );
    all.addElement( new TextBlock( "            - " ) );
    all.addElement( new TextBlock( "The values of qualities of a player's hand. " ) );
    all.addElement( new TextBlock( "Note that one trick in Spades has already "
      + "been played." ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // "Holdings" and "Finesses" are the two shortest labels at 8 characters each, so both get the
    // widest separator, 18 spaces.
    all.addElement( new TextBlock( 3406, "Holdings", 80 ) );
    all.addElement( new TextBlock( "                  - " ) );
    all.addElement( new TextBlock( "The cards as held by the player." ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // "Inferences" is 10 characters, so 16 spaces precede its dash. The panel it names lists each
    // seat's last call with the point and length ranges drawn from it.
    all.addElement( new TextBlock( 3407, "Inferences", 80 ) );
    all.addElement( new TextBlock( "                - " ) );
    all.addElement( new TextBlock( "The information inferred from player's bids." ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // From here on, each entry's description ends with a second number-label-80 block (3601, 3103,
    // 3701) followed by a separate period block. This matches the paragraph saying these three
    // categories are explained on other pages.
    all.addElement( new TextBlock( 3408, "Possible / Discard Tricks", 80 ) );
    // Only one space precedes the dash because this 25-character label is the longest in the list.
    all.addElement( new TextBlock( " - " ) );
    all.addElement( new TextBlock( "The game has a process for setting " ) );
    all.addElement( new TextBlock( 3601, "possible tricks", 80 ) );
    all.addElement( new TextBlock( "." ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // "Entries / Stoppers" is 18 characters, so 8 spaces bring it to 26 before the dash.
    all.addElement( new TextBlock( 3409, "Entries / Stoppers", 80 ) );
    all.addElement( new TextBlock( "        - " ) );
    all.addElement( new TextBlock( "The game has a process for setting " ) );
    all.addElement( new TextBlock( 3103, "entries & stoppers", 80 ) );
    all.addElement( new TextBlock( "." ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // The last entry also ends with "\n\n", so anything the caller appends after this method
    // starts after a blank line.
    all.addElement( new TextBlock( 3410, "Finesses", 80 ) );
    all.addElement( new TextBlock( "                  - " ) );
    all.addElement( new TextBlock( "The game has a process for setting " ) );
    all.addElement( new TextBlock( 3701, "finesses", 80 ) );
    all.addElement( new TextBlock( "." ) );
    all.addElement( new TextBlock( "\n\n" ) );
  }

  /**
   * Returns a new vector on each call. It holds the example deal: the dealer, an auction table, a
   * three-line play summary, and a compass-style diagram of the four hands with the first trick's
   * cards in the middle. Unlike the other panels it opens with an 81920,0 block, and it ends with
   * the 20480,0 block those panels open with. All rows are plain spaced text, so columns line up
   * only through character counts.
   */
  public static Vector<TextBlock> getDealExampleDisplay()
  {
    // final fixes only the reference. Blocks are still appended to it, and the caller receives
    // this same vector.
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 81920, 0 ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // North is named as dealer, so the auction table starts in North's column and West's cell in
    // the first call row is blank.
    all.addElement( new TextBlock( "North dealt." ) );
    all.addElement( new TextBlock( "\n" ) );
    all.addElement( new TextBlock( "The bidding went:" ) );
    all.addElement( new TextBlock( "\n" ) );
    // A row of spaces passed with 81 brackets the sections of this panel: after "The bidding
    // went:", after the auction, after the play summary, and after the diagram. Its numbers are
    // kept exactly as given.
    all.addElement( new TextBlock( "                                                  ",
      81 ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // The header row fixes the widths the call rows follow: West takes 8 characters, North 12, and
    // East and South 9 each. That is why "1 Notrump" starts after 8 blanks. This header is the
    // only row of the table passed with 320.
    all.addElement( new TextBlock( "West    North       East     South    \n",
      320 ) );
    // The calls read 1 Notrump, pass, 2 Notrump, pass, 3 Notrump, and then passes by East, South
    // and West. The 3 Notrump contract and North's role as declarer shown in the other panels
    // follow from this. Each row carries its own \n inside the literal instead of using a separate
    // break block.
    all.addElement( new TextBlock( "        1 Notrump   pass     2 Notrump\n" ) );
    all.addElement( new TextBlock( "pass    3 Notrump   pass     pass     \n" ) );
    all.addElement( new TextBlock( "pass                                  \n" ) );
    all.addElement( new TextBlock( "                                                  ",
      81 ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // Two more "\n\n" blocks follow the one above, adding vertical space before the play summary.
    all.addElement( new TextBlock( "\n\n" ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // These three lines fix the moment every other panel describes: one trick is over and West
    // leads. Accordingly, Player Qualities shows trick number 2 and a leading playing order, and
    // Possible / Discard Tricks shows 12 tricks left.
    all.addElement( new TextBlock( "East made the opening lead." ) );
    all.addElement( new TextBlock( "\n" ) );
    all.addElement( new TextBlock( "West took the first trick." ) );
    all.addElement( new TextBlock( "\n" ) );
    all.addElement( new TextBlock( "It is West's turn to lead to the second trick." ) );
    all.addElement( new TextBlock( "\n" ) );
    all.addElement( new TextBlock( "                                                  ",
      81 ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // North's rows are indented 15 spaces. The next rows carry West's suit, an optional trick card
    // and East's suit side by side, and South's rows use the same 15-space indent. Each suit
    // symbol is a block of its own, separate from the card ranks after it.
    all.addElement( new TextBlock(
                                   "               North (declarer)            \n",
                                   320 ) );
    all.addElement( new TextBlock( "               " ) );
    all.addElement( new TextBlock( "\u2660" ) );
    all.addElement( new TextBlock( " K 9                       \n" ) );
    all.addElement( new TextBlock( "               " ) );
    all.addElement( new TextBlock( "\u2665", 1 ) );
    all.addElement( new TextBlock( " A Q 5                     \n" ) );
    all.addElement( new TextBlock( "               " ) );
    all.addElement( new TextBlock( "\u2666", 1 ) );
    all.addElement( new TextBlock( " K 5                       \n" ) );
    all.addElement( new TextBlock( "               " ) );
    all.addElement( new TextBlock( "\u2663" ) );
    // North's remaining cards come to 2 spades, 3 hearts, 2 diamonds and 5 clubs, which is 12. The
    // thirteenth card was the spade North played to the first trick, so North was dealt 3 spades.
    all.addElement( new TextBlock( " A J 10 6 2                \n" ) );
    all.addElement( new TextBlock( "                                       \n" ) );
    // The West and East labels share one row. West's label carries 160, while East's, with its
    // leading spaces, is plain text.
    all.addElement( new TextBlock( "West (right defender)",
      160 ) );
    all.addElement( new TextBlock( "            East (left defender)\n" ) );
    // Each row from here packs West's holding in a suit, an optional trick card, and East's
    // holding. The trailing spaces inside West's literal set where the next column starts, so
    // changing a holding's length means adding or removing padding to keep East aligned.
    all.addElement( new TextBlock( "\u2660" ) );
    // West holds Q 10 2 in spades here. Adding the ace shown in the middle gives 4 spades dealt,
    // the original length in getHandQualitiesDisplay.
    all.addElement( new TextBlock( " Q 10 2                                " ) );
    all.addElement( new TextBlock( "\u2660" ) );
    all.addElement( new TextBlock( " J 4       \n" ) );
    all.addElement( new TextBlock( "\u2665", 1 ) );
    all.addElement( new TextBlock( " K J 3                " ) );
    // the cards played to the first trick
    all.addElement( new TextBlock( "\u2660" ) );
    // The 7 sits at the top of the middle column on West's heart row. It is the first of the four
    // trick cards placed between the defenders' holdings.
    all.addElement( new TextBlock( "7               " ) );
    all.addElement( new TextBlock( "\u2665",
                                   1 ) );
    // East's hearts 10 9 8 6 4 end this row. As on every row of the diagram, the \n sits inside
    // the literal.
    all.addElement( new TextBlock( " 10 9 8 6 4\n" ) );
    all.addElement( new TextBlock( "\u2666",
                                   1 ) );
    // West's diamonds Q 9 8 2 are followed on the same row by the two side trick cards: the ace on
    // the left and the 3 on the right.
    all.addElement( new TextBlock( " Q 9 8 2          " ) );
    all.addElement( new TextBlock( "\u2660" ) );
    // The ace is the only trick card passed a second argument, 6, and the play summary says West
    // won the first trick. The same 6 is passed for the "You" header in getInferencesDisplay.
    all.addElement( new TextBlock( "A      ",
                                   6 ) );
    all.addElement( new TextBlock( "\u2660" ) );
    // The 3 is the trick card on the right of the middle. East's diamonds 7 4 follow it on the
    // same row.
    all.addElement( new TextBlock( "3           " ) );
    all.addElement( new TextBlock( "\u2666",
                                   1 ) );
    all.addElement( new TextBlock( " 7 4       \n" ) );
    all.addElement( new TextBlock( "\u2663" ) );
    // West's clubs 7 4 share this row with the 5, the bottom trick card, and East's clubs Q 9 8.
    // West's dealt hand thus totals 4 spades, 3 hearts, 4 diamonds and 2 clubs, which is 13 cards.
    all.addElement( new TextBlock( " 7 4                  " ) );
    all.addElement( new TextBlock( "\u2660" ) );
    all.addElement( new TextBlock( "5               " ) );
    all.addElement( new TextBlock( "\u2663" ) );
    all.addElement( new TextBlock( " Q 9 8     \n" ) );
    all.addElement( new TextBlock( "                                                     \n" ) );
    // South is labelled dummy, which fits North declaring 3 Notrump after South's 2 Notrump.
    all.addElement( new TextBlock(
                                   "               South (dummy)               \n" ) );
    all.addElement( new TextBlock( "               " ) );
    all.addElement( new TextBlock( "\u2660" ) );
    all.addElement( new TextBlock( " 8 6                       \n" ) );
    all.addElement( new TextBlock( "               " ) );
    all.addElement( new TextBlock( "\u2665",
                                   1 ) );
    all.addElement( new TextBlock( " 7 2                       \n" ) );
    all.addElement( new TextBlock( "               " ) );
    all.addElement( new TextBlock( "\u2666",
                                   1 ) );
    // South's only high cards are in diamonds and clubs: ace 4 plus jack 1 plus king 3 gives 8
    // under the usual 4-3-2-1 count. That sits inside the "8 to 9 point count" the Inferences
    // panel infers for South.
    all.addElement( new TextBlock( " A J 10 6 3                \n" ) );
    all.addElement( new TextBlock( "               " ) );
    all.addElement( new TextBlock( "\u2663" ) );
    all.addElement( new TextBlock( " K 5 3                     \n" ) );
    // This spaced 81 row closes the diagram, matching the rows that close the auction and the play
    // summary.
    all.addElement( new TextBlock( "                                                  ",
      81 ) );
    all.addElement( new TextBlock( "\n\n" ) );

    // The panel ends with the same 20480,0 block that the help page and the other panels open
    // with.
    all.addElement( new TextBlock( 20480, 0 ) );

    return all;
  }

  /**
   * Returns a new vector with West's Bidding Counts. It has a header naming the category, a View
   * line stating that no views exist, and one row per counter with a Total and S, H, D, C columns.
   * The "=" stays at one position on every row, and the Total is right-aligned in 6 characters and
   * each suit in 7.
   */
  public static Vector<TextBlock> getBiddingCountsDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    // The header label and its value are separate blocks, with the label passed 320 and the value
    // 80. Every panel from here to the end of the file opens with this two-block header.
    all.addElement( new TextBlock( "Information Displayed:", 320 ) );
    // Here the separating space sits at the start of the value rather than at the end of the
    // label, as the later panels have it; either way, one space shows between them.
    all.addElement( new TextBlock( " Bidding Counts", 80 ) );
    all.addElement( new TextBlock( "                                     \n" ) );
    all.addElement( new TextBlock( "                                                                          \n" ) );
    all.addElement( new TextBlock( "  View:", 320 ) );
    all.addElement( new TextBlock( " There are no views defined                                        \n" ) );
    all.addElement( new TextBlock( "                                                                          \n" ) );
    all.addElement( new TextBlock( "  All Counters                                                            \n",
      320 ) );
    all.addElement( new TextBlock( "                                                                          \n" ) );
    // This column header is passed with 320. Counter rows must keep their figures in its columns
    // so that each value sits under Total, S, H, D or C.
    all.addElement( new TextBlock( "                                         Total      S      H      D      C\n",
      320 ) );
    // A row with only a Total leaves the suit columns as spaces, so point count has no per-suit
    // split.
    all.addElement( new TextBlock( "    point count                        =     0                            \n" ) );
    all.addElement( new TextBlock( "    rule of 20                         =    19    6.0    4.0    2.0    0.0\n" ) );
    // High card count matches West's dealt hand under the 4-3-2-1 count. Spade A and Q give 4 + 2
    // = 6, heart K and J give 3 + 1 = 4, the diamond Q gives 2, and clubs give 0. That makes 6.0,
    // 4.0, 2.0 and 0.0, with a total of 12.
    all.addElement( new TextBlock( "    high card count                    =    12    6.0    4.0    2.0    0.0\n" ) );
    // The single ace sits in spades, matching West's spade ace; the Key Card count row further
    // down shows the same 1 in spades.
    all.addElement( new TextBlock( "    Ace count                          =     1    1.0    0.0    0.0    0.0\n" ) );
    all.addElement( new TextBlock( "    longest suit - second longest suit =     1    0.0    0.0    0.0    0.0\n" ) );
    all.addElement( new TextBlock( "    preemptive bidding tricks          =     3    1.0    1.0    1.0    0.0\n" ) );
    all.addElement( new TextBlock( "    preemptive support tricks          =     3    1.0    1.0    0.0    1.0\n" ) );
    all.addElement( new TextBlock( "    sure tricks                        =     1    1.0    0.0    0.0    0.0\n" ) );
    // In this table, Totals print without a decimal when whole ("Heart honors" 2) and with one
    // when not ("Spade honors" 2.5). Every suit column shows one decimal place.
    all.addElement( new TextBlock( "    Spade honors                       =   2.5    2.5    0.0    0.0    0.0\n" ) );
    all.addElement( new TextBlock( "    Heart honors                       =     2    0.0    2.0    0.0    0.0\n" ) );
    all.addElement( new TextBlock( "    Diamond honors                     =   1.5    0.0    0.0    1.5    0.0\n" ) );
    all.addElement( new TextBlock( "    Club honors                        =     0    0.0    0.0    0.0    0.0\n" ) );
    all.addElement( new TextBlock( "    Key Card count                     =     1    1.0    0.0    0.0    0.0\n" ) );
    all.addElement( new TextBlock( "\n\n" ) );

    return all;
  }

  /**
   * Returns a new vector with the Playing Counts table. It uses the bidding panel's layout but
   * with a wider label column, so the "=" and the columns after it sit further right. Every
   * counter row shows a Total of 0 and leaves its suit columns blank.
   */
  public static Vector<TextBlock> getPlayingCountsDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    all.addElement( new TextBlock( "Information Displayed: ", 320 ) );
    all.addElement( new TextBlock( "Playing Counts", 80 ) );
    all.addElement( new TextBlock( "                                                      \n" ) );
    all.addElement( new TextBlock( "                                                                                            \n" ) );
    // The View line here pairs a 320 label with the value "All counters" passed 80. The bidding
    // panel, by contrast, prints its View text as plain text.
    all.addElement( new TextBlock( "  View: ", 320 ) );
    all.addElement( new TextBlock( "All counters", 80 ) );
    all.addElement( new TextBlock( "                                                                        \n" ) );
    all.addElement( new TextBlock( "                                                                                            \n" ) );
    all.addElement( new TextBlock( "  All Counters                                                                              \n",
      320 ) );
    all.addElement( new TextBlock( "                                                                                            \n" ) );
    all.addElement( new TextBlock( "                                                           Total      S      H      D      C\n",
      320 ) );
    // The single-letter counters are listed first, by their names as they stand, before the
    // counters with descriptive labels.
    all.addElement( new TextBlock( "    i                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    j                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    k                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    h                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    t                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    u                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    v                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    w                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    x                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    y                                                    =     0                            \n" ) );
    all.addElement( new TextBlock( "    z                                                    =     0                            \n" ) );
    // LHO and RHO are the usual abbreviations for left-hand and right-hand opponent. For West
    // these are North and South, as the Inferences panel labels them.
    all.addElement( new TextBlock( "    extra tricks we can take if LHO leads                =     0                            \n" ) );
    all.addElement( new TextBlock( "    extra tricks we can take if RHO leads                =     0                            \n" ) );
    all.addElement( new TextBlock( "    extra tricks we can take if they lead                =     0                            \n" ) );
    all.addElement( new TextBlock( "    possible tricks we gain if they lead                 =     0                            \n" ) );
    all.addElement( new TextBlock( "    probable sure tricks                                 =     0                            \n" ) );
    all.addElement( new TextBlock( "    tricks in contention                                 =     0                            \n" ) );
    all.addElement( new TextBlock( "    tricks left - everyone's sure tricks                 =     0                            \n" ) );
    all.addElement( new TextBlock( "    tricks left - everyone's probable tricks             =     0                            \n" ) );
    all.addElement( new TextBlock( "    tricks left - our sure tricks                        =     0                            \n" ) );
    all.addElement( new TextBlock( "    tricks left - partner's sure tricks                  =     0                            \n" ) );
    all.addElement( new TextBlock( "    tricks left - their possible tricks                  =     0                            \n" ) );
    all.addElement( new TextBlock( "    tricks left - their sure tricks                      =     0                            \n" ) );
    all.addElement( new TextBlock( "    tricks in contract - our tricks                      =     0                            \n" ) );
    all.addElement( new TextBlock( "    my probable sure tricks                              =     0                            \n" ) );
    all.addElement( new TextBlock( "    our possible tricks - their possible tricks          =     0                            \n" ) );
    all.addElement( new TextBlock( "    our probable tricks                                  =     0                            \n" ) );
    all.addElement( new TextBlock( "    their probable tricks                                =     0                            \n" ) );
    all.addElement( new TextBlock( "    our probable tricks + their probable tricks          =     0                            \n" ) );
    all.addElement( new TextBlock( "    their possible tricks - their sure tricks            =     0                            \n" ) );
    all.addElement( new TextBlock( "    our sure tricks + left opponent's sure tricks        =     0                            \n" ) );
    all.addElement( new TextBlock( "    our sure tricks + right opponent's sure tricks       =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of sure tricks everyone can take              =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits in my hand                           =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits in LHO's hand                        =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits in RHO's hand                        =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits in play                              =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of winning suits I have                       =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of losing suits I have                        =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits we own                               =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits we control                           =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits I own                                =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits I control                            =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits partner owns                         =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits partner controls                     =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits only I hold                          =     0                            \n" ) );
    // The finesse counters are split by types 1 to 5, the same five types defined in the legend of
    // getFinessesDisplay. They are also grouped as "1 or 2" and "3, 4, or 5".
    all.addElement( new TextBlock( "    number of finesses I have                            =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 1 finesses I have                     =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 2 finesses I have                     =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 3 finesses I have                     =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 4 finesses I have                     =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 5 finesses I have                     =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 1 or 2 finesses I have                =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 3, 4, or 5 finesses I have            =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of finesses partner has                       =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 2 finesses partner has                =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of type 3, 4, or 5 finesses partner has       =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits I have with stoppers                 =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits we have with stoppers                =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits left opponent has with stoppers      =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits right opponent has with stoppers     =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of suits they have with stoppers              =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of dangerous suits of left opponent           =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of dangerous suits of right opponent          =     0                            \n" ) );
    // Counters describing who leads repeat the we-lead and they-lead split that the Possible /
    // Discard Tricks panel lays out per leader.
    all.addElement( new TextBlock( "    number of possible tricks we can take if we lead     =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of possible tricks we can take if they lead   =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of extra tricks we can take if they lead      =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of possible tricks they can take if we lead   =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of possible tricks they can take if they lead =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of extra tricks they can take if we lead      =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of possible tricks - sure tricks we can take  =     0                            \n" ) );
    all.addElement( new TextBlock( "    number of lead forcing suits we have                 =     0                            \n" ) );
    all.addElement( new TextBlock( "\n\n" ) );

    return all;
  }

  /**
   * Returns a new vector with West's Player Qualities as "name = value" rows. The names are padded
   * so the "=" lands at the same place on every row, and each row is padded to one width.
   */
  public static Vector<TextBlock> getPlayerQualitiesDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    all.addElement( new TextBlock( "Information Displayed: ", 320 ) );
    all.addElement( new TextBlock( "Player Qualities", 80 ) );
    all.addElement( new TextBlock( "      \n" ) );
    all.addElement( new TextBlock(
                                   "                                             \n" ) );
    // The filled values follow from the deal. The seat is West, and West's role is right defender,
    // as the diagram labels it. The contract owner is "they" because North declares. The contract
    // is the final bid, 3 Notrump. The trick number is 2 and the playing order is leading, because
    // one trick is over and West is on lead.
    all.addElement( new TextBlock( "  name of seat               = West          \n" ) );
    all.addElement( new TextBlock( "  playing role               = right defender\n" ) );
    all.addElement( new TextBlock( "  owner of contract          = they          \n" ) );
    all.addElement( new TextBlock( "  contract by level and suit = 3 Notrump     \n" ) );
    all.addElement( new TextBlock( "  trick number               = 2             \n" ) );
    all.addElement( new TextBlock( "  playing order              = leading       \n" ) );
    // Rows holding cards, from "suit led" to "fourth best trick", read "not set". Rows holding
    // suits, from "best suit" on, show nothing after the "=".
    all.addElement( new TextBlock( "  suit led                   = not set       \n" ) );
    all.addElement( new TextBlock( "  best card                  = not set       \n" ) );
    all.addElement( new TextBlock( "  second best card           = not set       \n" ) );
    all.addElement( new TextBlock( "  third best card            = not set       \n" ) );
    all.addElement( new TextBlock( "  fourth best card           = not set       \n" ) );
    all.addElement( new TextBlock( "  temp card 1                = not set       \n" ) );
    all.addElement( new TextBlock( "  temp card 2                = not set       \n" ) );
    all.addElement( new TextBlock( "  temp card 3                = not set       \n" ) );
    all.addElement( new TextBlock( "  temp card 4                = not set       \n" ) );
    all.addElement( new TextBlock( "  best trick                 = not set       \n" ) );
    all.addElement( new TextBlock( "  second best trick          = not set       \n" ) );
    all.addElement( new TextBlock( "  third best trick           = not set       \n" ) );
    all.addElement( new TextBlock( "  fourth best trick          = not set       \n" ) );
    all.addElement( new TextBlock( "  best suit                  =               \n" ) );
    all.addElement( new TextBlock( "  second suit                =               \n" ) );
    all.addElement( new TextBlock( "  third suit                 =               \n" ) );
    all.addElement( new TextBlock( "  fourth suit                =               \n" ) );
    all.addElement( new TextBlock( "  temp suit 1                =               \n" ) );
    all.addElement( new TextBlock( "  temp suit 2                =               \n" ) );
    all.addElement( new TextBlock( "  temp suit 3                =               \n" ) );
    all.addElement( new TextBlock( "  temp suit 4                =               \n" ) );
    all.addElement( new TextBlock( "  chosen suit                =               \n" ) );
    all.addElement( new TextBlock( "  lead suit                  =               \n" ) );
    all.addElement( new TextBlock( "  discard suit               =               \n" ) );
    all.addElement( new TextBlock( "  finesse suit 1             =               \n" ) );
    all.addElement( new TextBlock( "  finesse suit 2             =               \n" ) );
    all.addElement( new TextBlock( "  finesse suit 3             =               \n" ) );
    all.addElement( new TextBlock( "  finesse suit 4             =               \n" ) );
    all.addElement( new TextBlock( "  partner's finesse suit     =               \n" ) );
    all.addElement( new TextBlock( "  develop suit               =               \n" ) );
    all.addElement( new TextBlock( "  dead suit                  =               \n" ) );
    all.addElement( new TextBlock( "  our only good suit         =               \n" ) );
    all.addElement( new TextBlock( "  deferred suit              =               \n" ) );
    all.addElement( new TextBlock( "  stalled suit               =               \n" ) );
    all.addElement( new TextBlock( "  suit set by rule           =               \n" ) );
    all.addElement( new TextBlock( "  1st suit                   =               \n" ) );
    all.addElement( new TextBlock( "  2nd suit                   =               \n" ) );
    all.addElement( new TextBlock( "  3rd suit                   =               \n" ) );
    all.addElement( new TextBlock( "  4th suit                   =               \n" ) );
    all.addElement( new TextBlock( "\n\n" ) );

    return all;
  }

  /**
   * Returns a new vector with West's Hand Qualities: a per-suit length table, then rows ranking
   * the suits by current and by dealt length. The values follow West's hand in the deal panel.
   */
  public static Vector<TextBlock> getHandQualitiesDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    all.addElement( new TextBlock( "Information Displayed: ", 320 ) );
    all.addElement( new TextBlock( "Hand Qualities", 80 ) );
    all.addElement( new TextBlock( "                 \n" ) );
    all.addElement( new TextBlock( "                                                      \n" ) );
    all.addElement( new TextBlock( "                      Spades   Hearts  Diamonds  Clubs\n" ) );
    // The original lengths 4 + 3 + 4 + 2 sum to 13. The cards left, 3 + 3 + 4 + 2, sum to 12, one
    // fewer in spades because West played the spade ace to the first trick.
    all.addElement( new TextBlock( "  original length        4        3        4        2 \n" ) );
    all.addElement( new TextBlock( "       cards left        3        3        4        2 \n" ) );
    all.addElement( new TextBlock( "                                                      \n" ) );
    // The pattern lists the original lengths from longest to shortest: 4, 4, 3 and 2.
    all.addElement( new TextBlock( "  pattern             = 4-4-3-2                       \n" ) );
    // The undecorated rows rank current lengths, so diamonds, with 4 cards left, are longest. The
    // "dealt" rows further down rank original lengths, where spades and diamonds tie at 4 and
    // Spades is named first.
    all.addElement( new TextBlock( "  longest suit        = Diamonds                      \n" ) );
    all.addElement( new TextBlock( "  second longest suit = Spades                        \n" ) );
    all.addElement( new TextBlock( "  third longest suit  = Hearts                        \n" ) );
    all.addElement( new TextBlock( "  shortest suit       = Clubs                         \n" ) );
    all.addElement( new TextBlock( "  longest suit dealt  = Spades                        \n" ) );
    all.addElement( new TextBlock( "  second longest suit = Diamonds                      \n" ) );
    all.addElement( new TextBlock( "  third longest suit  = Hearts                        \n" ) );
    all.addElement( new TextBlock( "  shortest suit dealt = Clubs                         \n" ) );
    // The majors compare spades with hearts and the minors compare diamonds with clubs, so Spades
    // is the longer major and Diamonds the longer minor in both the current and the dealt rows.
    all.addElement( new TextBlock( "  longer major        = Spades                        \n" ) );
    all.addElement( new TextBlock( "  shorter major       = Hearts                        \n" ) );
    all.addElement( new TextBlock( "  longer minor        = Diamonds                      \n" ) );
    all.addElement( new TextBlock( "  shorter minor       = Clubs                         \n" ) );
    all.addElement( new TextBlock( "  longer major dealt  = Spades                        \n" ) );
    all.addElement( new TextBlock( "  shorter major dealt = Hearts                        \n" ) );
    all.addElement( new TextBlock( "  longer minor dealt  = Diamonds                      \n" ) );
    all.addElement( new TextBlock( "  shorter minor dealt = Clubs                         \n" ) );
    all.addElement( new TextBlock( "\n\n" ) );

    return all;
  }

  /**
   * Returns a new vector whose panel reports that no holdings are defined. It uses the same
   * two-block header and closing break as the other panels.
   */
  public static Vector<TextBlock> getHoldingsDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    all.addElement( new TextBlock( "Information Displayed: ", 320 ) );
    all.addElement( new TextBlock( "Holdings", 80 ) );
    all.addElement( new TextBlock( "                                  \n" ) );
    all.addElement( new TextBlock( "                                                                 \n" ) );
    all.addElement( new TextBlock( "  There are no holdings defined                                  \n" ) );
    all.addElement( new TextBlock( "\n\n" ) );

    return all;
  }

  /**
   * Returns a new vector with West's Inferences. There are four sections in the order You, Left
   * opponent, Partner and Right opponent. Each section gives that seat's last call and, for the
   * other three seats, the ranges inferred from the bidding.
   */
  public static Vector<TextBlock> getInferencesDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    all.addElement( new TextBlock( "Information Displayed: ", 320 ) );
    all.addElement( new TextBlock( "Inferences", 80 ) );
    all.addElement( new TextBlock( "                                 \n" ) );
    all.addElement( new TextBlock( "                                                                  \n" ) );
    // The "You" header is passed 6 rather than the 320 used for the other three seat headers.
    all.addElement( new TextBlock( "  You (West - right defender)                                     \n",
      6 ) );
    all.addElement( new TextBlock( "    last call was pass                                            \n" ) );
    all.addElement( new TextBlock( "                                                                  \n" ) );
    // Play moves clockwise North, East, South, West, so North, who follows West, is West's left
    // opponent. This also makes East the partner and South the right opponent.
    all.addElement( new TextBlock( "  Left opponent (North - declarer)                                \n",
      320 ) );
    all.addElement( new TextBlock( "    last call was 3 Notrump                                       \n" ) );
    // This range agrees with North's cards under the 4-3-2-1 count: spade K 3, heart A and Q 4 +
    // 2, diamond K 3, and club A and J 4 + 1 give 17.
    all.addElement( new TextBlock( "      17 point count                                              \n" ) );
    // North was dealt 3 spades, 3 hearts, 2 diamonds and 5 clubs, which falls within each of these
    // four ranges.
    all.addElement( new TextBlock( "      2-4 Spades                                                  \n" ) );
    all.addElement( new TextBlock( "      2-4 Hearts                                                  \n" ) );
    all.addElement( new TextBlock( "      2-5 Diamonds                                                \n" ) );
    all.addElement( new TextBlock( "      2-5 Clubs                                                   \n" ) );
    all.addElement( new TextBlock( "                                                                  \n" ) );
    all.addElement( new TextBlock( "  Partner (East - left defender)                                  \n",
      320 ) );
    all.addElement( new TextBlock( "    last call was pass                                            \n" ) );
    // East's actual cards fit this range: the spade J gives 1 and the club Q gives 2, a total of
    // 3.
    all.addElement( new TextBlock( "      9 or less point count                                       \n" ) );
    all.addElement( new TextBlock( "                                                                  \n" ) );
    all.addElement( new TextBlock( "  Right opponent (South - dummy)                                  \n",
      320 ) );
    all.addElement( new TextBlock( "    last call was pass                                            \n" ) );
    all.addElement( new TextBlock( "      8 to 9 point count                                          \n" ) );
    all.addElement( new TextBlock( "\n\n" ) );

    return all;
  }

  /**
   * Returns a new vector with the Possible / Discard Tricks panel. In order, it holds a header row
   * of play state, trick counts per leader, win/lose lines per suit, tricks per pass, and a
   * per-suit breakdown. Rows are padded to one width so the columns line up.
   */
  public static Vector<TextBlock> getPossibleDiscardTricksDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    all.addElement( new TextBlock( "Information Displayed: ", 320 ) );
    all.addElement( new TextBlock( "Possible / Discard Tricks", 80 ) );
    all.addElement( new TextBlock( "   Use cards: ", 320 ) );
    all.addElement( new TextBlock( "actual", 80 ) );
    all.addElement( new TextBlock( "                \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    // The state row names West as both player and leader, order 1st, and North as declarer. Tricks
    // left is 12 because 13 minus the one trick played leaves 12.
    all.addElement( new TextBlock( "  Player: ", 320 ) );
    all.addElement( new TextBlock( "West   " ) );
    all.addElement( new TextBlock( "Leader: ", 320 ) );
    all.addElement( new TextBlock( "West   " ) );
    all.addElement( new TextBlock( "Order: ", 320 ) );
    all.addElement( new TextBlock( "1st   " ) );
    all.addElement( new TextBlock( "Tricks left: ", 320 ) );
    all.addElement( new TextBlock( "12   " ) );
    all.addElement( new TextBlock( "Declarer: ", 320 ) );
    all.addElement( new TextBlock( "North      \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "  Possible Trick Counts:   Highlight trick counts: ", 320 ) );
    all.addElement( new TextBlock( "none", 80 ) );
    all.addElement( new TextBlock( "                             \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    // Each leader block has two halves split by "/". Each half has S, H, D and C counts followed
    // by T, with one row per seat.
    all.addElement( new TextBlock( "           North leads             South leads              Sure Tricks 6-6 / 6-6   \n" ) );
    all.addElement( new TextBlock( "           S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n" ) );
    // T is the sum of the four suit counts. For example, North's first half is 1 + 1 + 1 + 4 = 7
    // and its second half is 1 + 2 + 1 + 4 = 8.
    all.addElement( new TextBlock( "    North  1 1 1 4 7 / 1 2 1 4 8   1 2 1 3 7 / 1 2 1 3 7    1 1 1 1 4 / 1 1 1 1 4   \n" ) );
    all.addElement( new TextBlock( "    South  0 0 3 1 4 / 0 0 3 1 4   0 0 3 1 4 / 0 0 4 1 5    0 0 1 1 2 / 0 0 1 1 2   \n" ) );
    all.addElement( new TextBlock( "    East   1 2 0 0 3 / 0 2 0 0 2   1 2 0 1 4 / 0 3 0 1 4    0 0 0 0 0 / 0 0 0 0 0   \n" ) );
    all.addElement( new TextBlock( "    West   1 2 1 0 4 / 1 1 1 0 3   1 1 1 0 3 / 1 0 0 0 1    0 0 0 0 0 / 0 0 0 0 0   \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    // The second group repeats the same layout for East and West as leaders, with the Blocked
    // Suits table in its right-hand columns.
    all.addElement( new TextBlock( "           East leads              West leads                   Blocked Suits       \n" ) );
    all.addElement( new TextBlock( "           S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n" ) );
    // North's row is the only one with "x" marks under Blocked Suits. The Diamonds breakdown
    // further down likewise reports a block for North.
    all.addElement( new TextBlock( "    North  1 2 1 4 8 / 1 2 1 4 8   1 2 2 4 9 / 1 2 1 4 8          x   /     x       \n" ) );
    all.addElement( new TextBlock( "    South  0 0 3 1 4 / 0 0 4 1 5   0 0 3 1 4 / 0 0 4 1 5              /             \n" ) );
    all.addElement( new TextBlock( "    East   1 3 0 0 4 / 0 3 0 0 3   1 2 0 0 3 / 0 3 0 0 3              /             \n" ) );
    all.addElement( new TextBlock( "    West   1 0 1 0 2 / 1 0 0 0 1   1 1 0 0 2 / 1 0 0 0 1              /             \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "  Win/Lose:                                                                         \n",
      320 ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    // Each line gives losers, winners and a bracketed pair. In this first line, "lose 1 win 2" is
    // followed by (2/1).
    all.addElement( new TextBlock( "    Spades     any lead:  lose 1 win  2 (2/1)      any lead:  lose 1 win  1 (1/1)   \n" ) );
    all.addElement( new TextBlock( "    Hearts      we lead:  lose 2 win  3 (3/2)       we lead:  lose 2 win  3 (3/2)   \n" ) );
    all.addElement( new TextBlock( "               lho leads: lose 1 win  4 (4/1)      lho leads: lose 1 win  1 (3/2)   \n" ) );
    all.addElement( new TextBlock( "               rho leads: lose 2 win  3 (3/2)      rho leads: lose 2 win  3 (3/2)   \n" ) );
    all.addElement( new TextBlock( "    Diamonds   you lead:  lose 5 win  0 (0/5)       we lead:  lose 5 win  0 (0/5)   \n" ) );
    all.addElement( new TextBlock( "               prt leads: lose 3 win  1 (1/4)      lho leads: lose 2 win  1 (1/4)   \n" ) );
    all.addElement( new TextBlock( "               lho leads: lose 2 win  1 (1/4)      rho leads: lose 5 win  0 (0/5)   \n" ) );
    all.addElement( new TextBlock( "               rho leads: lose 3 win  1 (1/4)                                       \n" ) );
    all.addElement( new TextBlock( "    Clubs       we lead:  lose 5 win  0 (0/5)       we lead:  lose 5 win  0 (0/5)   \n" ) );
    all.addElement( new TextBlock( "               lho leads: lose 5 win  0 (0/5)      lho leads: lose 5 win  0 (0/5)   \n" ) );
    all.addElement( new TextBlock( "               rho leads: lose 2 win  1 (1/4)      rho leads: lose 2 win  1 (1/4)   \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "  Tricks per pass per leader:                                                       \n",
      320 ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "    North                            South                                          \n" ) );
    // The "tot" row adds the "we" and "they" rows column by column. For North that is 0 + 9 = 9, 7
    // + 0 = 7 and 0 + 2 = 2.
    all.addElement( new TextBlock( "       we   0  7  0  /  0  3  0         we   0  7  0  /  0  5  0                    \n" ) );
    all.addElement( new TextBlock( "     they   9  0  2  /  9  0  3       they   8  0  3  / 10  0  2                    \n" ) );
    all.addElement( new TextBlock( "      tot   9  7  2  /  9  3  3        tot   8  7  3  / 10  5  2                    \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "     East                             West                                          \n" ) );
    all.addElement( new TextBlock( "       we   0  6  0  /  0  4  0         we   0  5  0  /  0  4  0                    \n" ) );
    all.addElement( new TextBlock( "     they  11  0  1  / 13  0  0       they  13  0  0  / 13  0  0                    \n" ) );
    all.addElement( new TextBlock( "      tot  11  6  1  / 13  4  0        tot  13  5  0  / 13  4  0                    \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    // The Show label and its value use the same 320-then-80 pairing as the panel header.
    all.addElement( new TextBlock( "  Suits:  Show: ", 320 ) );
    all.addElement( new TextBlock( "headings only", 80 ) );
    all.addElement( new TextBlock( "                                                       \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "    Spades                                                                          \n" ) );
    // "cards" lists each suit from high to low, with T for the ten, and "seats" gives each card's
    // holder. In spades, K N, Q W, J E, T W, 9 N, 8 S, 6 S, 4 E and 2 W match the diagram once the
    // four cards played to the first trick (A, 7, 5, 3) are gone. The right column lacks the 2.
    all.addElement( new TextBlock( "       cards: KQJT98642                             cards: KQJT9864                 \n" ) );
    all.addElement( new TextBlock( "       seats: NWEWNSSEW                             seats: NWEWNSSE                 \n" ) );
    // The length digits run in the order North, South, East, West: 2, 2, 2 and 3, as in the
    // diagram.
    all.addElement( new TextBlock( "      length: 2223   3/2                           length: 2222   2/2               \n" ) );
    all.addElement( new TextBlock( "      played: ----                                 played: ----                     \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Spades  West leads                           Spades  West leads               \n" ) );
    // The letter string has one letter per round, split between the sides. In "new", the letter n
    // counts toward ns 1 and the letters e and w count toward ew 2, and "L 1 W 2 L 0" adds up to
    // the same 3.
    all.addElement( new TextBlock( "        ns 1  ew 2  new - L 1 W 2 L 0                ns 1  ew 1  nw - L 1 W 1 L 0   \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Spades  North leads                          Spades  North leads              \n" ) );
    all.addElement( new TextBlock( "        ns 1  ew 2  new - L 1 W 2 L 0                ns 1  ew 1  nw - L 1 W 1 L 0   \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Spades  East leads                           Spades  East leads               \n" ) );
    all.addElement( new TextBlock( "        ns 1  ew 2  new - L 1 W 2 L 0                ns 1  ew 1  nw - L 1 W 1 L 0   \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Spades  South leads                          Spades  South leads              \n" ) );
    all.addElement( new TextBlock( "        ns 1  ew 2  new - L 1 W 2 L 0                ns 1  ew 1  nw - L 1 W 1 L 0   \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "    Hearts                                                                          \n" ) );
    // All 13 hearts remain because none were played. Reading the seat letters, North holds A, Q
    // and 5, matching the diagram, and the length 3523 gives North 3, South 2, East 5 and West 3.
    all.addElement( new TextBlock( "       cards: AKQJT98765432                         cards: AKQJT9876542             \n" ) );
    all.addElement( new TextBlock( "       seats: NWNWEEESENEWS                         seats: NWNWEEESENES             \n" ) );
    all.addElement( new TextBlock( "      length: 3523   5/3                           length: 3522   5/3               \n" ) );
    all.addElement( new TextBlock( "      played: ----                                 played: ----                     \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Hearts  West leads                           Hearts  West leads               \n" ) );
    // In "nnwee", the two n letters make ns 2 and the w and two e letters make ew 3, five rounds
    // in total.
    all.addElement( new TextBlock( "        ns 2  ew 3  nnwee - L 2 W 3 L 0              ns 2  ew 3  nneee - L 2 W 3 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Hearts  North leads                          Hearts  North leads              \n" ) );
    all.addElement( new TextBlock( "        ns 1  ew 4  nwwee - L 1 W 4 L 0              ns 2  ew 3  nwnee - L 1 W 1 L 1\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Hearts  East leads                           Hearts  East leads               \n" ) );
    all.addElement( new TextBlock( "        ns 2  ew 3  nneee - L 2 W 3 L 0              ns 2  ew 3  nneee - L 2 W 3 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Hearts  South leads                          Hearts  South leads              \n" ) );
    all.addElement( new TextBlock( "        ns 2  ew 3  nnwee - L 2 W 3 L 0              ns 2  ew 3  nneee - L 2 W 3 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "    Diamonds                                                                        \n" ) );
    // The seat letters agree with the diagram: South holds A, J, T, 6 and 3, North K and 5, West
    // Q, 9, 8 and 2, and East 7 and 4. The length 2254 gives North 2, South 5, East 2 and West 4.
    all.addElement( new TextBlock( "       cards: AKQJT98765432                         cards: AKQJT9876543             \n" ) );
    all.addElement( new TextBlock( "       seats: SNWSSWWESNESW                         seats: SNWSSWWESNES             \n" ) );
    all.addElement( new TextBlock( "      length: 2254   5/4                           length: 2253   5/3               \n" ) );
    all.addElement( new TextBlock( "      played: ----                                 played: ----                     \n" ) );
    // Only this suit's breakdown carries a "block" line, and it names North, matching the x marks
    // in the Blocked Suits table.
    all.addElement( new TextBlock( "       block: North 0/1/1                           block: North 0/1/1              \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Diamonds  West leads                         Diamonds  West leads             \n" ) );
    all.addElement( new TextBlock( "        ns 5  ew 0  nnsss - L 5 W 0 L 0              ns 5  ew 0  snsss - L 5 W 0 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Diamonds  North leads                        Diamonds  North leads            \n" ) );
    all.addElement( new TextBlock( "        ns 4  ew 1  snwss - L 2 W 1 L 2              ns 4  ew 1  snwss - L 2 W 1 L 2\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Diamonds  East leads                         Diamonds  East leads             \n" ) );
    all.addElement( new TextBlock( "        ns 4  ew 1  nssws - L 3 W 1 L 1              ns 5  ew 0  snsss - L 5 W 0 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Diamonds  South leads                        Diamonds  South leads            \n" ) );
    all.addElement( new TextBlock( "        ns 4  ew 1  snsws - L 3 W 1 L 1              ns 5  ew 0  snsss - L 5 W 0 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "    Clubs                                                                           \n" ) );
    // The seat letters agree with the diagram: North holds A, J, T, 6 and 2. The length 5332 gives
    // North 5, South 3, East 3 and West 2.
    all.addElement( new TextBlock( "       cards: AKQJT98765432                         cards: AKQJT9876532             \n" ) );
    all.addElement( new TextBlock( "       seats: NSENNEEWNSWSN                         seats: NSENNEEWNSSN             \n" ) );
    all.addElement( new TextBlock( "      length: 5332   5/3                           length: 5331   5/3               \n" ) );
    all.addElement( new TextBlock( "      played: ----                                 played: ----                     \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Clubs  West leads                            Clubs  West leads                \n" ) );
    all.addElement( new TextBlock( "        ns 5  ew 0  nsnnn - L 5 W 0 L 0              ns 5  ew 0  snnnn - L 5 W 0 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Clubs  North leads                           Clubs  North leads               \n" ) );
    all.addElement( new TextBlock( "        ns 5  ew 0  nsnnn - L 5 W 0 L 0              ns 5  ew 0  nsnnn - L 5 W 0 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Clubs  East leads                            Clubs  East leads                \n" ) );
    all.addElement( new TextBlock( "        ns 5  ew 0  nnsnn - L 5 W 0 L 0              ns 5  ew 0  nnsnn - L 5 W 0 L 0\n" ) );
    all.addElement( new TextBlock( "                                                                                    \n" ) );
    all.addElement( new TextBlock( "      Clubs  South leads                           Clubs  South leads               \n" ) );
    // "nsenn" has a single e, which makes ew 1, and four n or s letters, which make ns 4.
    all.addElement( new TextBlock( "        ns 4  ew 1  nsenn - L 2 W 1 L 2              ns 4  ew 1  nsenn - L 2 W 1 L 2\n" ) );
    all.addElement( new TextBlock( "\n\n" ) );

    return all;
  }

  /**
   * Returns a new vector with the Entries / Stoppers panel: tables of entries, stoppers and
   * left-out notes per seat, then the same entries listed by player and by suit side by side.
   * Unlike the other panels, it adds no closing "\n\n" block.
   */
  public static Vector<TextBlock> getEntriesStoppersDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    all.addElement( new TextBlock( "Information Displayed: ", 320 ) );
    all.addElement( new TextBlock( "Entries / Stoppers", 80 ) );
    all.addElement( new TextBlock( "   Use cards: ", 320 ) );
    all.addElement( new TextBlock( "actual", 80 ) );
    all.addElement( new TextBlock( "                                \n" ) );
    all.addElement( new TextBlock( "                                                                                             \n" ) );
    // The state line is one plain row written with "=" separators, rather than the alternating 320
    // and plain blocks used by the Possible / Discard panel.
    all.addElement( new TextBlock( "  Player = West Leader = West Order = 1st                                                    \n" ) );
    all.addElement( new TextBlock( "                                                                                             \n" ) );
    all.addElement( new TextBlock( "    Entries:                     Stoppers/Min count:                 Left Out:               \n" ) );
    all.addElement( new TextBlock( "            S H D C T                      S   H   D   C    T                                \n" ) );
    // T sums the suit entries: North has 1 + 1 + 1 + 1 = 4, and its four entries, the spade K,
    // heart A, diamond K and club A, appear under "Entries by player".
    all.addElement( new TextBlock( "      North 1 1 1 1 4              North                    1        North in  has good Clubs\n" ) );
    // South's 0 + 0 + 1 + 1 = 2 comes from the diamond A and the club K, both listed under South
    // below.
    all.addElement( new TextBlock( "      South 0 0 1 1 2              South                    0        South in  has good Clubs\n" ) );
    all.addElement( new TextBlock( "      East  0 0 0 0 0              East                     0        East  in  has good Clubs\n" ) );
    // West's row is the only one with a suit cell filled under Stoppers, with the value Q/4, and
    // West is the seat noted as having the lead.
    all.addElement( new TextBlock( "      West  0 0 0 0 0              West           Q/4       1        West  in  has the lead  \n" ) );
    all.addElement( new TextBlock( "                                                                                             \n" ) );
    // The two columns present the same cards in transposed form. For example, North's diamond K
    // under "Entries by player" reappears as "N K" under Diamonds.
    all.addElement( new TextBlock( "    Entries by player:           Entries by suit:                                            \n" ) );
    all.addElement( new TextBlock( "      North                        Spades                                                    \n" ) );
    all.addElement( new TextBlock( "        S K                          N K                                                     \n" ) );
    all.addElement( new TextBlock( "        H A                          S                                                       \n" ) );
    // Where a seat has no entry card in a suit, its line either stays empty or reads "may create
    // entries", as East and West do in spades.
    all.addElement( new TextBlock( "        D K                          E may create entries                                    \n" ) );
    all.addElement( new TextBlock( "        C A                          W may create entries                                    \n" ) );
    all.addElement( new TextBlock( "                                                                                             \n" ) );
    all.addElement( new TextBlock( "      South                        Hearts                                                    \n" ) );
    all.addElement( new TextBlock( "        S                            N A                                                     \n" ) );
    all.addElement( new TextBlock( "        H                            S                                                       \n" ) );
    all.addElement( new TextBlock( "        D A                          E                                                       \n" ) );
    all.addElement( new TextBlock( "        C K                          W                                                       \n" ) );
    all.addElement( new TextBlock( "                                                                                             \n" ) );
    all.addElement( new TextBlock( "      East                         Diamonds                                                  \n" ) );
    all.addElement( new TextBlock( "        S may create entries         N K                                                     \n" ) );
    all.addElement( new TextBlock( "        H                            S A                                                     \n" ) );
    all.addElement( new TextBlock( "        D                            E                                                       \n" ) );
    all.addElement( new TextBlock( "        C                            W                                                       \n" ) );
    all.addElement( new TextBlock( "                                                                                             \n" ) );
    all.addElement( new TextBlock( "      West                         Clubs                                                     \n" ) );
    all.addElement( new TextBlock( "        S may create entries         N A                                                     \n" ) );
    all.addElement( new TextBlock( "        H                            S K                                                     \n" ) );
    all.addElement( new TextBlock( "        D                            E                                                       \n" ) );
    all.addElement( new TextBlock( "        C                            W                                                       \n" ) );

    return all;
  }

  /**
   * Returns a new vector with the Finesses panel: a legend defining five finesse types, then
   * finesse rows shown by player and by suit, then discard-finesse rows in the same layout. Like
   * the entries panel, it adds no closing break.
   */
  public static Vector<TextBlock> getFinessesDisplay()
  {
    final Vector<TextBlock> all = new Vector<TextBlock>();

    all.addElement( new TextBlock( 20480, 0 ) );
    all.addElement( new TextBlock( "Information Displayed: ", 320 ) );
    all.addElement( new TextBlock( "Finesses", 80 ) );
    all.addElement( new TextBlock( "   Use cards: ", 320 ) );
    all.addElement( new TextBlock( "actual", 80 ) );
    all.addElement( new TextBlock( "                                  \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "  Finesse Info:   Data to show: ", 320 ) );
    all.addElement( new TextBlock( "only finesses", 80 ) );
    all.addElement( new TextBlock( "                                        \n" ) );
    // Types 1 to 5 are defined here and used as the "type N" suffix in the rows below and as the
    // groupings in the Playing Counts finesse counters.
    all.addElement( new TextBlock( "    Type 1 - LHO has high card, lead to partner's lower card                         \n" ) );
    all.addElement( new TextBlock( "    Type 2 - LHO has high card, lead to partner's lower card, we have next lower card\n" ) );
    all.addElement( new TextBlock( "    Type 3 - partner has higher and lower cards than LHO's highest card              \n" ) );
    all.addElement( new TextBlock( "    Type 4 - pass a lower card by LHO's highest toward higher card of partner        \n" ) );
    all.addElement( new TextBlock( "    Type 5 - pass two lower cards by LHO's highest toward higher card of partner     \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "    Player's finesse information:                                                    \n",
      320 ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "    By player:                                          By suit:                     \n",
      320 ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    // The two columns mirror each other. North's club entry "T > K - type 5" appears under Clubs
    // for N, and South's heart and diamond entries appear under Hearts and Diamonds for S.
    all.addElement( new TextBlock( "    North                                               Spades                       \n" ) );
    all.addElement( new TextBlock( "      S                                                   N                          \n" ) );
    all.addElement( new TextBlock( "      H                                                   S                          \n" ) );
    all.addElement( new TextBlock( "      D                                                   E                          \n" ) );
    all.addElement( new TextBlock( "      C  T > K - type 5                                   W                          \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "    South                                               Hearts                       \n" ) );
    all.addElement( new TextBlock( "      S                                                   N                          \n" ) );
    // Each entry reads as a lower card, ">", a higher card, and a type. South's heart finesse is 2
    // > Q of type 3, and South's diamond finesse is T > K of type 4.
    all.addElement( new TextBlock( "      H  2 > Q - type 3                                   S  2 > Q - type 3          \n" ) );
    all.addElement( new TextBlock( "      D  T > K - type 4                                   E                          \n" ) );
    all.addElement( new TextBlock( "      C                                                   W                          \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "    East                                                Diamonds                     \n" ) );
    all.addElement( new TextBlock( "      S                                                   N                          \n" ) );
    all.addElement( new TextBlock( "      H                                                   S  T > K - type 4          \n" ) );
    all.addElement( new TextBlock( "      D                                                   E                          \n" ) );
    all.addElement( new TextBlock( "      C                                                   W                          \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "    West                                                Clubs                        \n" ) );
    all.addElement( new TextBlock( "      S                                                   N  T > K - type 5          \n" ) );
    all.addElement( new TextBlock( "      H                                                   S                          \n" ) );
    all.addElement( new TextBlock( "      D                                                   E                          \n" ) );
    all.addElement( new TextBlock( "      C                                                   W                          \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    // The discard-finesse section repeats the player and suit rows of the finesse section line for
    // line, so a value changed in one section is not reflected in the other.
    all.addElement( new TextBlock( "    Player's discard finesse information:                                            \n",
      320 ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "    By player:                                          By suit:                     \n",
      320 ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    // North again shows only the club entry, in the same place as in the finesse section above.
    all.addElement( new TextBlock( "    North                                               Spades                       \n" ) );
    all.addElement( new TextBlock( "      S                                                   N                          \n" ) );
    all.addElement( new TextBlock( "      H                                                   S                          \n" ) );
    all.addElement( new TextBlock( "      D                                                   E                          \n" ) );
    all.addElement( new TextBlock( "      C  T > K - type 5                                   W                          \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "    South                                               Hearts                       \n" ) );
    all.addElement( new TextBlock( "      S                                                   N                          \n" ) );
    all.addElement( new TextBlock( "      H  2 > Q - type 3                                   S  2 > Q - type 3          \n" ) );
    all.addElement( new TextBlock( "      D  T > K - type 4                                   E                          \n" ) );
    all.addElement( new TextBlock( "      C                                                   W                          \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    all.addElement( new TextBlock( "    East                                                Diamonds                     \n" ) );
    all.addElement( new TextBlock( "      S                                                   N                          \n" ) );
    all.addElement( new TextBlock( "      H                                                   S  T > K - type 4          \n" ) );
    all.addElement( new TextBlock( "      D                                                   E                          \n" ) );
    all.addElement( new TextBlock( "      C                                                   W                          \n" ) );
    all.addElement( new TextBlock( "                                                                                     \n" ) );
    // The West block has no entries in either section, and the panel ends on its last club row
    // with no closing "\n\n".
    all.addElement( new TextBlock( "    West                                                Clubs                        \n" ) );
    all.addElement( new TextBlock( "      S                                                   N  T > K - type 5          \n" ) );
    all.addElement( new TextBlock( "      H                                                   S                          \n" ) );
    all.addElement( new TextBlock( "      D                                                   E                          \n" ) );
    all.addElement( new TextBlock( "      C                                                   W                          \n" ) );

    return all;
  }
}
