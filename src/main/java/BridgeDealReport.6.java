import java.util.Vector;

/**
 * Text blocks explaining how the suits section of a deal report is laid out.
 */
public class BridgeDealReport extends HelpPage
  //================================================================================================================
  {
  //----------------------------------------------------------------------------------------------------------------

  public static Vector<TextBlock> buildSuitsSection()
    {
    // Text blocks are appended in display order and the caller gets them in that order, so moving
    // any addElement call moves that text in the rendered page.
    Vector<TextBlock> textBlocks = new Vector<TextBlock>();

    // A TextBlock built from numbers only, with no text, comes before each run of prose. Here
    // 20480 precedes plain paragraphs and 40960 precedes the labelled list, so keep the pair that
    // matches the kind of text that follows.
    textBlocks.addElement(new TextBlock(20480, 0));
    textBlocks.addElement
      (new TextBlock("The first line of the section contains the word \"Suits:\" and the manner in which the suits are being displayed." +
                     " Following the first line are the four suits, beginning with Spades. (Only Spades is being shown, for simplicity)."));
    // Paragraphs are separated by explicit newline blocks. The prose blocks themselves carry no
    // line breaks.
    textBlocks.addElement(new TextBlock("\n\n"));
    
    textBlocks.addElement
      (new TextBlock("There are two columns of information about a suit. The left column represents the cards as they are held." +
                     " The right column represents the cards as if the owning player had discarded their lowest card in the suit." +
                     " The left column is referred to as possible tricks and the right column as discard tricks."));
    textBlocks.addElement(new TextBlock("\n\n"));
    
    // The right column of the example must differ from the left by exactly one card: East's lowest
    // spade, the 2. Any change to the hand has to keep that relationship in every group below.
    textBlocks.addElement
      (new TextBlock("In this example, the right column represents East discarding the 2 of Spades. Also, in this example, only the possible "+
                     "tricks column will be examined. The discard tricks are calculated in the exact same manner as possible tricks, with one " +
                     "card discarded. The right column would be of more interest if East was not leading and was void in the suit led."));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock("Under the suit name, there are four (and sometimes five) lines of information:"));
    textBlocks.addElement(new TextBlock("\n\n"));
    // The two trailing arguments apply to the five field lines that follow. Their labels are
    // right-aligned to the width of "length" ("length" and "played" have no leading space, the
    // shorter labels have one), and that alignment has to match the example rows.
    textBlocks.addElement(new TextBlock(40960, 2, 10));
    textBlocks.addElement
      (new TextBlock(" cards: cards currently in the suit."));
    textBlocks.addElement(new TextBlock("\n"));
    textBlocks.addElement
      (new TextBlock(" seats: seat abbreviation of the owner of each card."));
    textBlocks.addElement(new TextBlock("\n"));
    // This describes the example row "length: 4333 4/3". From seats WWENSSNNWENSE, North holds 4
    // spades and East, South and West hold 3 each, giving 4333 in NESW order. The longest holding
    // gives 4 total tricks, and 3 of them have cards from both partnerships.
    textBlocks.addElement
      (new TextBlock("length: suit length in NESW order, plus the number of total/contested tricks." +
                     " Contested tricks being ones that both partnerships play" +
                     " at least one card."));
    textBlocks.addElement(new TextBlock("\n"));
    textBlocks.addElement
      (new TextBlock("played: cards played on the current trick, if any, in the order played."));
    textBlocks.addElement(new TextBlock("\n"));
    // This line is optional, so the example shows it only in the discard column ("block: East
    // 0/1/1"). That is why the left column has a blank cell in that row.
    textBlocks.addElement
      (new TextBlock(" block: players who have their partner blocked or potentially blocked. This line is only included if there are players with a block."));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock(20480, 0));
    textBlocks.addElement(
      (new TextBlock("Under the suit name and the four or five lines of suit information are the cards as they are divided into tricks." +
                     " There are four groups of tricks, one for each player as leader, beginning with the owning player, in this case, East.")));
    textBlocks.addElement(new TextBlock("\n\n"));

    // The 50-space block tagged 81 opens the example, and the same block closes it after the last
    // group. Keep the two as a matching pair.
    textBlocks.addElement(new TextBlock(81920, 0));
    textBlocks.addElement(new TextBlock("                                                  ", 81));
    textBlocks.addElement(new TextBlock("\n\n"));

    // The example is drawn as fixed-width rows, each padded with spaces to the same length, so the
    // left and right columns line up in a monospaced view. Editing a card or field means repadding
    // the row to keep both columns aligned.
    textBlocks.addElement(new TextBlock("Suits:  Show: "));
    // This is the only run inside the example tagged 80, and it holds just the display-mode words
    // after "Show:".
    textBlocks.addElement(new TextBlock("headings and play 2", 80));
    textBlocks.addElement(new TextBlock("                                                 \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("  Spades                                                                          \n"));
    // The right column has 12 cards because East's 2 is removed. Its seats string drops East's
    // final E to match, and its length line becomes 4233.
    textBlocks.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
    textBlocks.addElement(new TextBlock("     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n"));
    textBlocks.addElement(new TextBlock("    length: 4333   4/3                           length: 4233   4/3               \n"));
    textBlocks.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
    textBlocks.addElement(new TextBlock("                                                  block: East 0/1/1               \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("    Spades  East leads                           Spades  East leads               \n"));
    // The order here is ns tricks, ew tricks, the winner of each trick in turn, then runs of wins
    // and losses for the owning side. For example, wwen gives E/W 3 and N/S 1, which from East's
    // side reads W 3 L 1 W 0, with the trailing W 0 marking the end of the suit.
    textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n"));
    // Within a trick, hands are listed in reverse play order with the leader last. In this first
    // trick East leads, so the rows are n, w, s, e, and the result row "2 3 K 4" gives the cards
    // in play order: East, South, West, North.
    textBlocks.addElement(new TextBlock("        1 n = J 8 7 4                                1 n = J 8 7 4                \n"));
    textBlocks.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
    textBlocks.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
    // A result row lists the played cards in play order, then the winner's seat in lower case. A
    // "-" marks a void player who has no card to play.
    textBlocks.addElement(new TextBlock("              2 3 K 4  w                                   5 3 K 4  w             \n"));
    textBlocks.addElement(new TextBlock("        2 n = J 8 7                                  2 n = J 8 7                  \n"));
    textBlocks.addElement(new TextBlock("          w = A 6                                      w = A 6                    \n"));
    textBlocks.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5                                      e = Q                      \n"));
    textBlocks.addElement(new TextBlock("              5 9 A 7  w                                   Q 9 6 7  e             \n"));
    // In the discard column East wins trick 2 with the Q. The leader of trick 3 therefore changes,
    // and the hand order in that group shifts, so the two columns no longer list the same seats
    // row for row.
    textBlocks.addElement(new TextBlock("        3 n = J 8                                    3 s = T                      \n"));
    textBlocks.addElement(new TextBlock("          w = 6                                        e =                        \n"));
    textBlocks.addElement(new TextBlock("          s = T                                        n = J 8                    \n"));
    textBlocks.addElement(new TextBlock("          e = Q                                        w = A                      \n"));
    textBlocks.addElement(new TextBlock("              Q T 6 8  e                                   A 8 - T  w             \n"));
    // On the last trick East, West and South are all void, so the lead passes to North. North is
    // listed last, as the leader, and the row reads "J - - -".
    textBlocks.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
    textBlocks.addElement(new TextBlock("          s =                                          s =                        \n"));
    textBlocks.addElement(new TextBlock("          e =                                          e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J                                        n = J                      \n"));
    textBlocks.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    // Each of the four groups starts with a different leader, in the order East, South, West,
    // North, beginning with the owning player.
    textBlocks.addElement(new TextBlock("    Spades  South leads                          Spades  South leads              \n"));
    textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
    textBlocks.addElement(new TextBlock("        1 e = Q 5 2                                  1 e = Q 5                    \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
    textBlocks.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
    textBlocks.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
    textBlocks.addElement(new TextBlock("              3 6 4 2  w                                   3 6 4 5  w             \n"));
    textBlocks.addElement(new TextBlock("        2 e = Q 5                                    2 e = Q                      \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
    textBlocks.addElement(new TextBlock("          w = A K                                      w = A K                    \n"));
    textBlocks.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
    textBlocks.addElement(new TextBlock("              9 K 7 5  w                                   9 K 7 Q  w             \n"));
    textBlocks.addElement(new TextBlock("        3 e = Q                                      3 e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
    textBlocks.addElement(new TextBlock("          w = A                                        w = A                      \n"));
    textBlocks.addElement(new TextBlock("          s = T                                        s = T                      \n"));
    textBlocks.addElement(new TextBlock("              T A 8 Q  w                                   T A 8 -  w             \n"));
    textBlocks.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
    textBlocks.addElement(new TextBlock("          s =                                          s =                        \n"));
    textBlocks.addElement(new TextBlock("          e =                                          e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J                                        n = J                      \n"));
    textBlocks.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("    Spades  West leads                           Spades  West leads               \n"));
    textBlocks.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n"));
    textBlocks.addElement(new TextBlock("        1 s = T 9 3                                  1 s = T 9 3                  \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
    textBlocks.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
    textBlocks.addElement(new TextBlock("              6 4 Q 3  e                                   6 4 Q 3  e             \n"));
    textBlocks.addElement(new TextBlock("        2 s = T 9                                    2 s = T 9                    \n"));
    textBlocks.addElement(new TextBlock("          e = 5 2                                      e = 5                      \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
    textBlocks.addElement(new TextBlock("          w = A K                                      w = A K                    \n"));
    textBlocks.addElement(new TextBlock("              K 7 2 9  w                                   K 7 5 9  w             \n"));
    textBlocks.addElement(new TextBlock("        3 s = T                                      3 s = T                      \n"));
    textBlocks.addElement(new TextBlock("          e = 5                                        e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
    textBlocks.addElement(new TextBlock("          w = A                                        w = A                      \n"));
    textBlocks.addElement(new TextBlock("              A 8 5 T  w                                   A 8 - T  w             \n"));
    textBlocks.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
    textBlocks.addElement(new TextBlock("          s =                                          s =                        \n"));
    textBlocks.addElement(new TextBlock("          e =                                          e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J                                        n = J                      \n"));
    textBlocks.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
    textBlocks.addElement(new TextBlock("                                                                                  \n"));
    textBlocks.addElement(new TextBlock("    Spades  North leads                          Spades  North leads              \n"));
    textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
    textBlocks.addElement(new TextBlock("        1 w = A K 6                                  1 w = A K 6                  \n"));
    textBlocks.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
    textBlocks.addElement(new TextBlock("              4 2 3 6  w                                   4 5 3 6  w             \n"));
    textBlocks.addElement(new TextBlock("        2 w = A K                                    2 w = A K                    \n"));
    textBlocks.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
    textBlocks.addElement(new TextBlock("          e = Q 5                                      e = Q                      \n"));
    textBlocks.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
    textBlocks.addElement(new TextBlock("              7 5 9 K  w                                   7 Q 9 K  w             \n"));
    textBlocks.addElement(new TextBlock("        3 w = A                                      3 w = A                      \n"));
    textBlocks.addElement(new TextBlock("          s = T                                        s = T                      \n"));
    textBlocks.addElement(new TextBlock("          e = Q                                        e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
    textBlocks.addElement(new TextBlock("              8 Q T A  w                                   8 - T A  w             \n"));
    textBlocks.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
    textBlocks.addElement(new TextBlock("          s =                                          s =                        \n"));
    textBlocks.addElement(new TextBlock("          e =                                          e =                        \n"));
    textBlocks.addElement(new TextBlock("          n = J                                        n = J                      \n"));
    textBlocks.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
    // Single newlines are used here, not double ones, so the closing block sits directly under the
    // last example row.
    textBlocks.addElement(new TextBlock("\n"));
    textBlocks.addElement(new TextBlock("                                                  ", 81));
    textBlocks.addElement(new TextBlock("\n"));

    // The caller owns the returned Vector. A fresh one is built on every call.
    return textBlocks;
    
    }

  //----------------------------------------------------------------------------------------------------------------
  
  public static Vector<TextBlock> buildPlaySection()
    {
    // This builds the walkthrough of only the first group, East leads, from the suits section. Its
    // example rows must stay identical in content to that group, or the lettered explanations will
    // not match.
    Vector<TextBlock> textBlocks = new Vector<TextBlock>();

    textBlocks.addElement(new TextBlock(20480, 0));
    textBlocks.addElement(
      (new TextBlock("To see how the cards are played into tricks, let's examine just the first group of possible tricks under Spades." +
                     " The owning player, East, is the leader to the first group of possible tricks.")));
    textBlocks.addElement(new TextBlock("\n\n"));

    // Lettered items A to D and E to G refer to the letters printed in the left margin of the
    // example rows below. Renaming or moving an item requires moving its margin letter too.
    textBlocks.addElement(new TextBlock(40960, 0, 3));
    textBlocks.addElement
      (new TextBlock("A. The top line gives the name of the suit and the name of the player leading."));
    textBlocks.addElement(new TextBlock("\n\n"));
    textBlocks.addElement
      (new TextBlock("B. The second line is a summary of the tricks. N/S win 1 trick and E/W win 3." +
                     " Next are the winners of each trick in order from first trick to last, wwen."));
    textBlocks.addElement(new TextBlock("\n\n"));
    // This block, with 20480 as its first argument, differs from the one that opens the section.
    // It sits inside the lettered list and continues item B without a letter of its own.
    textBlocks.addElement(new TextBlock(20480, 3));
    // Worked example: the winners wwen give E/W three straight tricks and then one to N/S, which
    // reads W 3 L 1. The final W 0 closes the suit.
    textBlocks.addElement
      (new TextBlock("The last piece of information is the order and the amounts in which groups of tricks were won or lost," +
                     " from the point of view of the owning player. In this example, W 3 L 1 W 0, means East's partnership will win" +
                     " 3 tricks in a row, lose 1 trick and the suit is finished."));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock(40960, 0, 3));
    textBlocks.addElement
      (new TextBlock("C. This is the first of 4 tricks. A trick occupies 5 lines. The first 4 lines are each player with their cards," +
                     " the leader of the trick at the bottom."));
    textBlocks.addElement(new TextBlock("\n\n"));
    textBlocks.addElement
      (new TextBlock("D. The last line of the trick shows the results of play. On the first trick, the cards are played 2 3 K 4 and" +
                     " the winner is West."));
    textBlocks.addElement(new TextBlock("\n\n"));
    textBlocks.addElement
      (new TextBlock("E. The played cards are removed and the second trick is played. East still leads."));
    textBlocks.addElement(new TextBlock("\n\n"));
    // The lead passes in a fixed order when the leader is void: first to the leader's partner,
    // then to the leader's left opponent (South for East), then to the remaining player.
    textBlocks.addElement
      (new TextBlock("F. On the fourth trick, East is void, so the deal passes to East's partner." +
                     " But, West is also void." +
                     " So, the deal passes to East's left opponent." +
                     " But, South is void, too." +
                     " So, the deal passes to North."));
    textBlocks.addElement(new TextBlock("\n\n"));
    textBlocks.addElement
      (new TextBlock("G. North wins the last trick."));
    textBlocks.addElement(new TextBlock("\n\n"));

    textBlocks.addElement(new TextBlock(81920, 0));
    textBlocks.addElement(new TextBlock("                                                  ", 81));
    textBlocks.addElement(new TextBlock("\n\n"));

    // These rows are narrower than the two-column rows in the suits section because only the
    // possible-tricks column is shown. The first column is kept free for the margin letters A to
    // G.
    textBlocks.addElement(new TextBlock("    Spades                                \n"));
    textBlocks.addElement(new TextBlock("       cards: AKQJT98765432               \n"));
    textBlocks.addElement(new TextBlock("       seats: WWENSSNNWENSE               \n"));
    textBlocks.addElement(new TextBlock("      length: 4333   4/3                  \n"));
    textBlocks.addElement(new TextBlock("      played: ----                        \n"));
    textBlocks.addElement(new TextBlock("                                          \n"));
    textBlocks.addElement(new TextBlock("                                          \n"));
    textBlocks.addElement(new TextBlock(" A    Spades  East leads                  \n"));
    textBlocks.addElement(new TextBlock(" B      ns 1  ew 3  wwen - W 3 L 1 W 0    \n"));
    textBlocks.addElement(new TextBlock(" C        1 n = J 8 7 4                   \n"));
    textBlocks.addElement(new TextBlock("            w = A K 6                     \n"));
    textBlocks.addElement(new TextBlock("            s = T 9 3                     \n"));
    textBlocks.addElement(new TextBlock("            e = Q 5 2                     \n"));
    textBlocks.addElement(new TextBlock(" D              2 3 K 4  w                \n"));
    textBlocks.addElement(new TextBlock(" E        2 n = J 8 7                     \n"));
    textBlocks.addElement(new TextBlock("            w = A 6                       \n"));
    textBlocks.addElement(new TextBlock("            s = T 9                       \n"));
    textBlocks.addElement(new TextBlock("            e = Q 5                       \n"));
    textBlocks.addElement(new TextBlock("                5 9 A 7  w                \n"));
    textBlocks.addElement(new TextBlock("          3 n = J 8                       \n"));
    textBlocks.addElement(new TextBlock("            w = 6                         \n"));
    textBlocks.addElement(new TextBlock("            s = T                         \n"));
    textBlocks.addElement(new TextBlock("            e = Q                         \n"));
    textBlocks.addElement(new TextBlock("                Q T 6 8  e                \n"));
    textBlocks.addElement(new TextBlock("          4 w =                           \n"));
    textBlocks.addElement(new TextBlock("            s =                           \n"));
    textBlocks.addElement(new TextBlock("            e =                           \n"));
    textBlocks.addElement(new TextBlock(" F          n = J                         \n"));
    textBlocks.addElement(new TextBlock(" G              J - - -  n                \n"));
    textBlocks.addElement(new TextBlock("\n"));
    textBlocks.addElement(new TextBlock("                                                  ", 81));
    textBlocks.addElement(new TextBlock("\n"));

    return textBlocks;
    }

  //----------------------------------------------------------------------------------------------------------------

  }
