import java.util.Vector;

/**
 * Help page built entirely from fixed text: each suit is shown as two layouts side by side, and
 * the right layout holds the same suit with one card fewer.
 */
public class BridgeDealReport extends HelpPage2 {

    // Help page text: play layouts for each suit, shown side by side
    public static Vector<TextBlock> buildLine2()
    {
        Vector<TextBlock> v=new Vector<TextBlock>();

       // Must stay the first element, ahead of all visible text. Its arguments are passed through
       // as they stand.
       v.addElement(new TextBlock(20480,0));
       // Heading line. It is split over three blocks so the middle phrase can carry its own second
       // argument.
       v.addElement(new TextBlock("Suits:  Show: "));
       v.addElement(new TextBlock("headings and play 2",80));
       // Ends the heading line so the fixed-width table starts on a new row.
       v.addElement(new TextBlock("\n"));
       // Every table row below is padded to the same width and ends in a newline, so the right
       // layout starts at the same column on every row. Edit rows in place and keep their length.
       v.addElement(new TextBlock("                                                                                  \n"));
       // Suit summary for the left layout. The right layout of the same suit lists one fewer card;
       // compare AKQJT98765432 with AKQJT9876543.
       v.addElement(new TextBlock("  Spades                                                                          \n"));
       // Each card letter lines up with the seat letter directly below it in the seats row, so
       // both strings must stay the same length.
       v.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
       v.addElement(new TextBlock("     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n"));
       v.addElement(new TextBlock("    length: 4333   4/3                           length: 4233   4/3               \n"));
       v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
       // Only the right spade layout has a block line, so the left half of this row is blank to
       // keep the columns aligned.
       v.addElement(new TextBlock("                                                  block: East 0/1/1               \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       // Each lead block gives the tricks in order. A seat line is shown only for seats that still
       // hold cards in the suit, starting with the seat on lead.
       v.addElement(new TextBlock("    Spades  East leads                           Spades  East leads               \n"));
       // The letter run after ns/ew has one letter per trick, and its length matches the trick
       // count for that layout.
       v.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n"));
       v.addElement(new TextBlock("        1 n = J 8 7 4                                1 n = J 8 7 4                \n"));
       v.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
       v.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
       v.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
       // Trick row: the four cards played, in the same seat order as the lines above, then the
       // seat that won. A dash means that seat had no card to play.
       v.addElement(new TextBlock("              2 3 K 4  w                                   5 3 K 4  w             \n"));
       // The winner of the previous trick leads the next one, so this trick starts from w.
       v.addElement(new TextBlock("        2 n = J 8 7                                  2 n = J 8 7                  \n"));
       v.addElement(new TextBlock("          w = A 6                                      w = A 6                    \n"));
       v.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
       v.addElement(new TextBlock("          e = Q 5                                      e = Q                      \n"));
       v.addElement(new TextBlock("              5 9 A 7  w                                   Q 9 6 7  e             \n"));
       // On the right, east won trick 2, so trick 3 starts from south, which is why the seat order
       // differs from the left layout.
       v.addElement(new TextBlock("        3 n = J 8                                    3 s = T                      \n"));
       v.addElement(new TextBlock("          w = 6                                        e =                        \n"));
       v.addElement(new TextBlock("          s = T                                        n = J 8                    \n"));
       v.addElement(new TextBlock("          e = Q                                        w = A                      \n"));
       v.addElement(new TextBlock("              Q T 6 8  e                                   A 8 - T  w             \n"));
       v.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       // The last trick has only one card left, so the other three places are dashes.
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       // The same suit is repeated with each of the four seats leading in turn: East, South, West,
       // North.
       v.addElement(new TextBlock("    Spades  South leads                          Spades  South leads              \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
       v.addElement(new TextBlock("        1 e = Q 5 2                                  1 e = Q 5                    \n"));
       v.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
       v.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
       v.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
       v.addElement(new TextBlock("              3 6 4 2  w                                   3 6 4 5  w             \n"));
       v.addElement(new TextBlock("        2 e = Q 5                                    2 e = Q                      \n"));
       v.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
       v.addElement(new TextBlock("          w = A K                                      w = A K                    \n"));
       v.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
       v.addElement(new TextBlock("              9 K 7 5  w                                   9 K 7 Q  w             \n"));
       v.addElement(new TextBlock("        3 e = Q                                      3 e =                        \n"));
       v.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
       v.addElement(new TextBlock("          w = A                                        w = A                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("              T A 8 Q  w                                   T A 8 -  w             \n"));
       v.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Spades  West leads                           Spades  West leads               \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n"));
       v.addElement(new TextBlock("        1 s = T 9 3                                  1 s = T 9 3                  \n"));
       v.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
       v.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
       v.addElement(new TextBlock("          w = A K 6                                    w = A K 6                  \n"));
       v.addElement(new TextBlock("              6 4 Q 3  e                                   6 4 Q 3  e             \n"));
       v.addElement(new TextBlock("        2 s = T 9                                    2 s = T 9                    \n"));
       v.addElement(new TextBlock("          e = 5 2                                      e = 5                      \n"));
       v.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
       v.addElement(new TextBlock("          w = A K                                      w = A K                    \n"));
       v.addElement(new TextBlock("              K 7 2 9  w                                   K 7 5 9  w             \n"));
       v.addElement(new TextBlock("        3 s = T                                      3 s = T                      \n"));
       v.addElement(new TextBlock("          e = 5                                        e =                        \n"));
       v.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
       v.addElement(new TextBlock("          w = A                                        w = A                      \n"));
       v.addElement(new TextBlock("              A 8 5 T  w                                   A 8 - T  w             \n"));
       v.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Spades  North leads                          Spades  North leads              \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
       v.addElement(new TextBlock("        1 w = A K 6                                  1 w = A K 6                  \n"));
       v.addElement(new TextBlock("          s = T 9 3                                    s = T 9 3                  \n"));
       v.addElement(new TextBlock("          e = Q 5 2                                    e = Q 5                    \n"));
       v.addElement(new TextBlock("          n = J 8 7 4                                  n = J 8 7 4                \n"));
       v.addElement(new TextBlock("              4 2 3 6  w                                   4 5 3 6  w             \n"));
       v.addElement(new TextBlock("        2 w = A K                                    2 w = A K                    \n"));
       v.addElement(new TextBlock("          s = T 9                                      s = T 9                    \n"));
       v.addElement(new TextBlock("          e = Q 5                                      e = Q                      \n"));
       v.addElement(new TextBlock("          n = J 8 7                                    n = J 8 7                  \n"));
       v.addElement(new TextBlock("              7 5 9 K  w                                   7 Q 9 K  w             \n"));
       v.addElement(new TextBlock("        3 w = A                                      3 w = A                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("          e = Q                                        e =                        \n"));
       v.addElement(new TextBlock("          n = J 8                                      n = J 8                    \n"));
       v.addElement(new TextBlock("              8 Q T A  w                                   8 - T A  w             \n"));
       v.addElement(new TextBlock("        4 w =                                        4 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       // Heart layouts. Both sides have three tricks, so each lead block is shorter than the spade
       // blocks.
       v.addElement(new TextBlock("  Hearts                                                                          \n"));
       v.addElement(new TextBlock("     cards: AQJ987643                             cards: AQJ98763                 \n"));
       v.addElement(new TextBlock("     seats: WSSSWEEEN                             seats: WSSSWEEN                 \n"));
       // The left summary and the right summary differ only in the seat that lost a card.
       v.addElement(new TextBlock("    length: 1332   3/3                           length: 1232   3/2               \n"));
       v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Hearts  East leads                           Hearts  East leads               \n"));
       v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
       v.addElement(new TextBlock("        1 n = 3                                      1 n = 3                      \n"));
       v.addElement(new TextBlock("          w = A 8                                      w = A 8                    \n"));
       v.addElement(new TextBlock("          s = Q J 9                                    s = Q J 9                  \n"));
       v.addElement(new TextBlock("          e = 7 6 4                                    e = 7 6                    \n"));
       v.addElement(new TextBlock("              4 9 A 3  w                                   6 9 A 3  w             \n"));
       v.addElement(new TextBlock("        2 n =                                        2 n =                        \n"));
       v.addElement(new TextBlock("          w = 8                                        w = 8                      \n"));
       v.addElement(new TextBlock("          s = Q J                                      s = Q J                    \n"));
       v.addElement(new TextBlock("          e = 7 6                                      e = 7                      \n"));
       // Only three hands still hold hearts here, so one place in the trick row is a dash.
       v.addElement(new TextBlock("              6 J 8 -  s                                   7 J 8 -  s             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 e =                        \n"));
       v.addElement(new TextBlock("          w =                                          n =                        \n"));
       v.addElement(new TextBlock("          s = Q                                        w =                        \n"));
       v.addElement(new TextBlock("          e = 7                                        s = Q                      \n"));
       v.addElement(new TextBlock("              7 Q - -  s                                   Q - - -  s             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Hearts  South leads                          Hearts  South leads              \n"));
       v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
       v.addElement(new TextBlock("        1 e = 7 6 4                                  1 e = 7 6                    \n"));
       v.addElement(new TextBlock("          n = 3                                        n = 3                      \n"));
       v.addElement(new TextBlock("          w = A 8                                      w = A 8                    \n"));
       v.addElement(new TextBlock("          s = Q J 9                                    s = Q J 9                  \n"));
       v.addElement(new TextBlock("              9 A 3 4  w                                   9 A 3 6  w             \n"));
       v.addElement(new TextBlock("        2 e = 7 6                                    2 e = 7                      \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = 8                                        w = 8                      \n"));
       v.addElement(new TextBlock("          s = Q J                                      s = Q J                    \n"));
       v.addElement(new TextBlock("              J 8 - 6  s                                   J 8 - 7  s             \n"));
       v.addElement(new TextBlock("        3 e = 7                                      3 e =                        \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s = Q                                        s = Q                      \n"));
       v.addElement(new TextBlock("              Q - - 7  s                                   Q - - -  s             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Hearts  West leads                           Hearts  West leads               \n"));
       v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
       v.addElement(new TextBlock("        1 s = Q J 9                                  1 s = Q J 9                  \n"));
       v.addElement(new TextBlock("          e = 7 6 4                                    e = 7 6                    \n"));
       v.addElement(new TextBlock("          n = 3                                        n = 3                      \n"));
       v.addElement(new TextBlock("          w = A 8                                      w = A 8                    \n"));
       v.addElement(new TextBlock("              A 3 4 9  w                                   A 3 6 9  w             \n"));
       v.addElement(new TextBlock("        2 s = Q J                                    2 s = Q J                    \n"));
       v.addElement(new TextBlock("          e = 7 6                                      e = 7                      \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = 8                                        w = 8                      \n"));
       v.addElement(new TextBlock("              8 - 6 J  s                                   8 - 7 J  s             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 e =                        \n"));
       v.addElement(new TextBlock("          w =                                          n =                        \n"));
       v.addElement(new TextBlock("          s = Q                                        w =                        \n"));
       v.addElement(new TextBlock("          e = 7                                        s = Q                      \n"));
       v.addElement(new TextBlock("              7 Q - -  s                                   Q - - -  s             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Hearts  North leads                          Hearts  North leads              \n"));
       v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
       v.addElement(new TextBlock("        1 w = A 8                                    1 w = A 8                    \n"));
       v.addElement(new TextBlock("          s = Q J 9                                    s = Q J 9                  \n"));
       v.addElement(new TextBlock("          e = 7 6 4                                    e = 7 6                    \n"));
       v.addElement(new TextBlock("          n = 3                                        n = 3                      \n"));
       v.addElement(new TextBlock("              3 4 9 A  w                                   3 6 9 A  w             \n"));
       v.addElement(new TextBlock("        2 e = 7 6                                    2 e = 7                      \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = 8                                        w = 8                      \n"));
       v.addElement(new TextBlock("          s = Q J                                      s = Q J                    \n"));
       v.addElement(new TextBlock("              J 8 - 6  s                                   J 8 - 7  s             \n"));
       v.addElement(new TextBlock("        3 e = 7                                      3 e =                        \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s = Q                                        s = Q                      \n"));
       v.addElement(new TextBlock("              Q - - 7  s                                   Q - - -  s             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       // Diamond layouts. These have five tricks per lead, one more than spades, so the blocks are
       // longer.
       v.addElement(new TextBlock("  Diamonds                                                                        \n"));
       v.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
       v.addElement(new TextBlock("     seats: SWSNNWSNNNWWE                         seats: SWSNNWSNNNWW             \n"));
       v.addElement(new TextBlock("    length: 5134   5/4                           length: 5034   5/4               \n"));
       v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Diamonds  East leads                         Diamonds  East leads             \n"));
       // The right half of this row is one character longer than usual and leaves no trailing
       // space before the newline. Keep its width if the text is changed.
       v.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
       // In the right layout East is void from the start, so its line stays empty, and the play
       // order starts from the seat after East.
       v.addElement(new TextBlock("        1 n = J T 7 6 5                              1 s = A Q 8                  \n"));
       v.addElement(new TextBlock("          w = K 9 4 3                                  e =                        \n"));
       v.addElement(new TextBlock("          s = A Q 8                                    n = J T 7 6 5              \n"));
       v.addElement(new TextBlock("          e = 2                                        w = K 9 4 3                \n"));
       v.addElement(new TextBlock("              2 A 3 5  s                                   3 5 - 8  s             \n"));
       v.addElement(new TextBlock("        2 s = Q 8                                    2 s = A Q                    \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6                                  n = J T 7 6                \n"));
       v.addElement(new TextBlock("          w = K 9 4                                    w = K 9 4                  \n"));
       v.addElement(new TextBlock("              K 6 - 8  w                                   4 6 - Q  s             \n"));
       v.addElement(new TextBlock("        3 s = Q                                      3 s = A                      \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7                                    n = J T 7                  \n"));
       v.addElement(new TextBlock("          w = 9 4                                      w = K 9                    \n"));
       v.addElement(new TextBlock("              4 7 - Q  s                                   9 7 - A  s             \n"));
       v.addElement(new TextBlock("        4 s =                                        4 s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T                                      n = J T                    \n"));
       v.addElement(new TextBlock("          w = 9                                        w = K                      \n"));
       // The two layouts end trick 4 with different winners, n and w, so the final tricks are led
       // by different seats.
       v.addElement(new TextBlock("              9 T - -  n                                   K T - -  w             \n"));
       v.addElement(new TextBlock("        5 w =                                        5 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Diamonds  South leads                        Diamonds  South leads            \n"));
       v.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  swsnn - L 1 W 1 L 3\n"));
       v.addElement(new TextBlock("        1 e = 2                                      1 e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6 5                                n = J T 7 6 5              \n"));
       v.addElement(new TextBlock("          w = K 9 4 3                                  w = K 9 4 3                \n"));
       v.addElement(new TextBlock("          s = A Q 8                                    s = A Q 8                  \n"));
       v.addElement(new TextBlock("              A 3 5 2  s                                   A 3 5 -  s             \n"));
       v.addElement(new TextBlock("        2 e =                                        2 e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6                                  n = J T 7 6                \n"));
       v.addElement(new TextBlock("          w = K 9 4                                    w = K 9 4                  \n"));
       v.addElement(new TextBlock("          s = Q 8                                      s = Q 8                    \n"));
       v.addElement(new TextBlock("              8 K 6 -  w                                   8 K 6 -  w             \n"));
       v.addElement(new TextBlock("        3 e =                                        3 e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7                                    n = J T 7                  \n"));
       v.addElement(new TextBlock("          w = 9 4                                      w = 9 4                    \n"));
       v.addElement(new TextBlock("          s = Q                                        s = Q                      \n"));
       v.addElement(new TextBlock("              Q 4 7 -  s                                   Q 4 7 -  s             \n"));
       v.addElement(new TextBlock("        4 w = 9                                      4 w = 9                      \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T                                      n = J T                    \n"));
       v.addElement(new TextBlock("              T - - 9  n                                   T - - 9  n             \n"));
       v.addElement(new TextBlock("        5 w =                                        5 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Diamonds  West leads                         Diamonds  West leads             \n"));
       v.addElement(new TextBlock("      ns 4  ew 1  ssswn - L 3 W 1 L 1              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
       v.addElement(new TextBlock("        1 s = A Q 8                                  1 s = A Q 8                  \n"));
       v.addElement(new TextBlock("          e = 2                                        e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6 5                                n = J T 7 6 5              \n"));
       v.addElement(new TextBlock("          w = K 9 4 3                                  w = K 9 4 3                \n"));
       v.addElement(new TextBlock("              3 5 2 8  s                                   3 5 - 8  s             \n"));
       v.addElement(new TextBlock("        2 s = A Q                                    2 s = A Q                    \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6                                  n = J T 7 6                \n"));
       v.addElement(new TextBlock("          w = K 9 4                                    w = K 9 4                  \n"));
       v.addElement(new TextBlock("              4 6 - Q  s                                   4 6 - Q  s             \n"));
       v.addElement(new TextBlock("        3 s = A                                      3 s = A                      \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7                                    n = J T 7                  \n"));
       v.addElement(new TextBlock("          w = K 9                                      w = K 9                    \n"));
       v.addElement(new TextBlock("              9 7 - A  s                                   9 7 - A  s             \n"));
       v.addElement(new TextBlock("        4 s =                                        4 s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T                                      n = J T                    \n"));
       v.addElement(new TextBlock("          w = K                                        w = K                      \n"));
       v.addElement(new TextBlock("              K T - -  w                                   K T - -  w             \n"));
       v.addElement(new TextBlock("        5 w =                                        5 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J                                        n = J                      \n"));
       v.addElement(new TextBlock("              J - - -  n                                   J - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Diamonds  North leads                        Diamonds  North leads            \n"));
       // With North on lead, the trick order starts from West, because the seat lines list the
       // next leader first.
       v.addElement(new TextBlock("      ns 4  ew 1  swnnn - L 1 W 1 L 3              ns 4  ew 1  swnnn - L 1 W 1 L 3\n"));
       v.addElement(new TextBlock("        1 w = K 9 4 3                                1 w = K 9 4 3                \n"));
       v.addElement(new TextBlock("          s = A Q 8                                    s = A Q 8                  \n"));
       v.addElement(new TextBlock("          e = 2                                        e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6 5                                n = J T 7 6 5              \n"));
       v.addElement(new TextBlock("              5 2 A 3  s                                   5 - A 3  s             \n"));
       v.addElement(new TextBlock("        2 w = K 9 4                                  2 w = K 9 4                  \n"));
       v.addElement(new TextBlock("          s = Q 8                                      s = Q 8                    \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7 6                                  n = J T 7 6                \n"));
       v.addElement(new TextBlock("              6 - Q K  w                                   6 - Q K  w             \n"));
       v.addElement(new TextBlock("        3 w = 9 4                                    3 w = 9 4                    \n"));
       v.addElement(new TextBlock("          s = 8                                        s = 8                      \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J T 7                                    n = J T 7                  \n"));
       v.addElement(new TextBlock("              T - 8 4  n                                   T - 8 4  n             \n"));
       v.addElement(new TextBlock("        4 w = 9                                      4 w = 9                      \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = J 7                                      n = J 7                    \n"));
       v.addElement(new TextBlock("              J - - 9  n                                   J - - 9  n             \n"));
       v.addElement(new TextBlock("        5 w =                                        5 w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e =                                          e =                        \n"));
       v.addElement(new TextBlock("          n = 7                                        n = 7                      \n"));
       v.addElement(new TextBlock("              7 - - -  n                                   7 - - -  n             \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       // Club layouts. The right side has one trick fewer than the left.
       v.addElement(new TextBlock("  Clubs                                                                           \n"));
       v.addElement(new TextBlock("     cards: KQT965432                             cards: KQT96542                 \n"));
       v.addElement(new TextBlock("     seats: SWSWEEEEN                             seats: SWSWEEEN                 \n"));
       v.addElement(new TextBlock("    length: 1422   4/2                           length: 1322   3/2               \n"));
       v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Clubs  East leads                            Clubs  East leads                \n"));
       // Left: four tricks. Right: three. Trailing rows of the left blocks have a blank right
       // half.
       v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
       v.addElement(new TextBlock("        1 n = 2                                      1 n = 2                      \n"));
       v.addElement(new TextBlock("          w = Q 9                                      w = Q 9                    \n"));
       v.addElement(new TextBlock("          s = K T                                      s = K T                    \n"));
       v.addElement(new TextBlock("          e = 6 5 4 3                                  e = 6 5 4                  \n"));
       v.addElement(new TextBlock("              3 K 9 2  s                                   4 K 9 2  s             \n"));
       v.addElement(new TextBlock("        2 n =                                        2 n =                        \n"));
       v.addElement(new TextBlock("          w = Q                                        w = Q                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("          e = 6 5 4                                    e = 6 5                    \n"));
       v.addElement(new TextBlock("              4 T Q -  w                                   5 T Q -  w             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e = 6 5                                      e = 6                      \n"));
       v.addElement(new TextBlock("              5 - - -  e                                   6 - - -  e             \n"));
       // The right layout has no fourth trick, so these rows carry text only in the left half,
       // padded to full width.
       v.addElement(new TextBlock("        4 n =                                                                     \n"));
       v.addElement(new TextBlock("          w =                                                                     \n"));
       v.addElement(new TextBlock("          s =                                                                     \n"));
       v.addElement(new TextBlock("          e = 6                                                                   \n"));
       v.addElement(new TextBlock("              6 - - -  e                                                          \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Clubs  South leads                           Clubs  South leads               \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
       v.addElement(new TextBlock("        1 e = 6 5 4 3                                1 e = 6 5 4                  \n"));
       v.addElement(new TextBlock("          n = 2                                        n = 2                      \n"));
       v.addElement(new TextBlock("          w = Q 9                                      w = Q 9                    \n"));
       v.addElement(new TextBlock("          s = K T                                      s = K T                    \n"));
       v.addElement(new TextBlock("              K 9 2 3  s                                   K 9 2 4  s             \n"));
       v.addElement(new TextBlock("        2 e = 6 5 4                                  2 e = 6 5                    \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = Q                                        w = Q                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("              T Q - 4  w                                   T Q - 5  w             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e = 6 5                                      e = 6                      \n"));
       v.addElement(new TextBlock("              5 - - -  e                                   6 - - -  e             \n"));
       v.addElement(new TextBlock("        4 n =                                                                     \n"));
       v.addElement(new TextBlock("          w =                                                                     \n"));
       v.addElement(new TextBlock("          s =                                                                     \n"));
       v.addElement(new TextBlock("          e = 6                                                                   \n"));
       v.addElement(new TextBlock("              6 - - -  e                                                          \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Clubs  West leads                            Clubs  West leads                \n"));
       // With West on lead, the trick count splits 2 and 2 on the left, unlike the other three
       // leads.
       v.addElement(new TextBlock("      ns 2  ew 2  ssee - L 2 W 2 L 0               ns 2  ew 1  sse - L 2 W 1 L 0  \n"));
       v.addElement(new TextBlock("        1 s = K T                                    1 s = K T                    \n"));
       v.addElement(new TextBlock("          e = 6 5 4 3                                  e = 6 5 4                  \n"));
       v.addElement(new TextBlock("          n = 2                                        n = 2                      \n"));
       v.addElement(new TextBlock("          w = Q 9                                      w = Q 9                    \n"));
       v.addElement(new TextBlock("              9 2 3 T  s                                   9 2 4 T  s             \n"));
       v.addElement(new TextBlock("        2 s = K                                      2 s = K                      \n"));
       v.addElement(new TextBlock("          e = 6 5 4                                    e = 6 5                    \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = Q                                        w = Q                      \n"));
       v.addElement(new TextBlock("              Q - 4 K  s                                   Q - 5 K  s             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e = 6 5                                      e = 6                      \n"));
       v.addElement(new TextBlock("              5 - - -  e                                   6 - - -  e             \n"));
       v.addElement(new TextBlock("        4 n =                                                                     \n"));
       v.addElement(new TextBlock("          w =                                                                     \n"));
       v.addElement(new TextBlock("          s =                                                                     \n"));
       v.addElement(new TextBlock("          e = 6                                                                   \n"));
       v.addElement(new TextBlock("              6 - - -  e                                                          \n"));
       v.addElement(new TextBlock("                                                                                  \n"));
       v.addElement(new TextBlock("    Clubs  North leads                           Clubs  North leads               \n"));
       v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
       v.addElement(new TextBlock("        1 w = Q 9                                    1 w = Q 9                    \n"));
       v.addElement(new TextBlock("          s = K T                                      s = K T                    \n"));
       v.addElement(new TextBlock("          e = 6 5 4 3                                  e = 6 5 4                  \n"));
       v.addElement(new TextBlock("          n = 2                                        n = 2                      \n"));
       v.addElement(new TextBlock("              2 3 K 9  s                                   2 4 K 9  s             \n"));
       v.addElement(new TextBlock("        2 e = 6 5 4                                  2 e = 6 5                    \n"));
       v.addElement(new TextBlock("          n =                                          n =                        \n"));
       v.addElement(new TextBlock("          w = Q                                        w = Q                      \n"));
       v.addElement(new TextBlock("          s = T                                        s = T                      \n"));
       v.addElement(new TextBlock("              T Q - 4  w                                   T Q - 5  w             \n"));
       v.addElement(new TextBlock("        3 n =                                        3 n =                        \n"));
       v.addElement(new TextBlock("          w =                                          w =                        \n"));
       v.addElement(new TextBlock("          s =                                          s =                        \n"));
       v.addElement(new TextBlock("          e = 6 5                                      e = 6                      \n"));
       v.addElement(new TextBlock("              5 - - -  e                                   6 - - -  e             \n"));
       v.addElement(new TextBlock("        4 n =                                                                     \n"));
       v.addElement(new TextBlock("          w =                                                                     \n"));
       v.addElement(new TextBlock("          s =                                                                     \n"));
       v.addElement(new TextBlock("          e = 6                                                                   \n"));
       v.addElement(new TextBlock("              6 - - -  e                                                          \n"));

       // The returned Vector holds every row in display order, and rendering depends on that
       // order.
       return(v);
    }

}
