import java.util.Vector;

public class BridgeDealReport extends HelpPage2
{  public static Vector<TextBlock> reportLines()
   {  final int codeTitle      = 80*256 + 0;
      final int codeMouseInfo  = 80;
      // Blocks are displayed in the order they are added, so the sequence of addElement calls is
      // the layout. Moving a call moves that text on the page.
      Vector <TextBlock> lines = new Vector <TextBlock> ();
      lines.addElement (new TextBlock (codeTitle, 0));
      lines.addElement (new TextBlock ("Information Displayed: "));
      // Only the blocks given codeMouseInfo carry the second argument. The plain-text blocks
      // around them supply the labels and the line breaks.
      lines.addElement (new TextBlock ("Possible / Discard Tricks", codeMouseInfo));
      lines.addElement (new TextBlock ("   Use cards: "));
      lines.addElement (new TextBlock ("actual", codeMouseInfo));
      lines.addElement (new TextBlock ("\n"));

      // Every full-width row is padded with spaces to the same width before its newline, so the
      // table columns line up. When editing a row, keep its length equal to its neighbours.
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("Player: East   Leader: East   Order: 1st   Tricks left: 11   Declarer: West       \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("Possible Trick Counts:   Highlight trick counts: "));
      lines.addElement (new TextBlock ("none", codeMouseInfo));
      lines.addElement (new TextBlock ("\n"));

      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"));
      // In each leader table, T is the sum of S, H, D and C. For example, the North row 1 0 3 0
      // gives T = 4, and the West row 3 1 1 1 gives T = 6. A changed suit figure needs a matching
      // T.
      lines.addElement (new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"));
      // The figure left of each slash and the figure right of it are the same hand before and
      // after East gives up one card. That is why only the East-affected figures differ across the
      // slash.
      lines.addElement (new TextBlock ("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"));
      lines.addElement (new TextBlock ("  South  0 2 1 1 4 / 0 2 1 1 4   0 2 2 1 5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"));
      lines.addElement (new TextBlock ("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"));
      lines.addElement (new TextBlock ("  West   3 1 1 1 6 / 3 1 1 1 6   3 1 1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("         East leads              West leads                   Blocked Suits       \n"));
      lines.addElement (new TextBlock ("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"));
      lines.addElement (new TextBlock ("  North  1 0 2 0 3 / 1 0 1 0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"));
      lines.addElement (new TextBlock ("  South  0 2 2 1 5 / 0 2 3 1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"));
      // The single x falls under the right-hand Blocked Suits columns. It matches the "block: East
      // 0/1/1" line shown for spades on the right.
      lines.addElement (new TextBlock ("  East   1 0 0 2 3 / 1 0 0 1 2   1 0 0 2 3 / 1 0 0 1 2              / x           \n"));
      lines.addElement (new TextBlock ("  West   2 1 1 1 5 / 2 1 1 1 5   2 1 1 0 4 / 2 1 1 0 4              /             \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("Win/Lose:                                                                         \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));

      lines.addElement (new TextBlock ("  Spades     any lead:  win  3 lose 1 (3/1)      any lead:  win  3 lose 1 (3/1)   \n"));
      lines.addElement (new TextBlock ("  Hearts     any lead:  win  1 lose 2 (1/2)      any lead:  win  1 lose 2 (1/2)   \n"));
      // The pair in parentheses puts the win count before the slash. Its alignment with the text
      // before it is kept by hand.
      lines.addElement (new TextBlock ("  Diamonds   you lead:  lose 1 win  1 (1/4)       we lead:  lose 3 win  1 (1/4)   \n"));
      lines.addElement (new TextBlock ("             prt leads: lose 3 win  1 (1/4)     they lead:  lose 1 win  1 (1/4)   \n"));   //  Indent prt leads & they lead
      // This row starts one column further left than the "prt leads" row above it. Because "they
      // lead" and "prt leads" are both nine characters, the colons still line up.
      lines.addElement (new TextBlock ("            they lead:  lose 1 win  1 (1/4)                                       \n"));   //  Indent prt leads & they lead
      lines.addElement (new TextBlock ("  Clubs      you lead:  lose 1 win  3 (3/1)      you lead:  lose 1 win  2 (2/1)   \n"));
      lines.addElement (new TextBlock ("             prt leads: lose 2 win  2 (2/2)      prt leads: lose 2 win  1 (1/2)   \n"));   //  Indent prt leads & they lead
      lines.addElement (new TextBlock ("            they lead:  lose 1 win  3 (3/1)     they lead:  lose 1 win  2 (2/1)   \n"));   //  Indent prt leads & they lead
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("Tricks per pass per leader:                                                       \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  North                            South                                          \n"));
      // In each block, tot is we plus they, column by column. For example, North's first column
      // gives 4 + 2 = 6, and West's gives 4 + 5 = 9.
      lines.addElement (new TextBlock ("     we   4  4  0  /  4  3  0         we   4  4  0  /  4  3  0                    \n"));
      lines.addElement (new TextBlock ("   they   2  3  3  /  2  3  3       they   2  3  3  /  2  3  3                    \n"));
      lines.addElement (new TextBlock ("    tot   6  7  3  /  6  6  3        tot   6  7  3  /  6  6  3                    \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("   East                             West                                          \n"));
      lines.addElement (new TextBlock ("     we   4  4  0  /  4  3  0         we   4  3  0  /  4  2  0                    \n"));
      lines.addElement (new TextBlock ("   they   2  3  3  /  4  3  1       they   5  3  1  /  5  3  1                    \n"));
      lines.addElement (new TextBlock ("    tot   6  7  3  /  8  6  1        tot   9  6  1  /  9  5  1                    \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("Suits:  Show: "));
      lines.addElement (new TextBlock ("headings only", codeMouseInfo));
      lines.addElement (new TextBlock ("\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  Spades                                                                          \n"));
      // Each seat letter sits under the card it belongs to, so cards and seats must keep the same
      // length. The left column has 13 of each, and the right has one fewer after East's card is
      // removed.
      lines.addElement (new TextBlock ("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
      lines.addElement (new TextBlock ("     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n"));
      // The four length digits count seats in the order North, East, South, West. For example,
      // spades WWENSSNNWENSE holds N 4, E 3, S 3, W 3, giving 4333. The right side drops East's
      // card, giving 4233.
      lines.addElement (new TextBlock ("    length: 4333   4/3                           length: 4233   4/3               \n"));
      lines.addElement (new TextBlock ("    played: ----                                 played: ----                     \n"));
      lines.addElement (new TextBlock ("                                                  block: East 0/1/1               \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Spades  East leads                           Spades  East leads               \n"));
      // The lowercase letters list a seat per round, and the trailing W/L/W figures are the
      // report's round-by-round counts. The ns and ew numbers before them repeat the per-suit
      // totals for that leader.
      lines.addElement (new TextBlock ("      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Spades  South leads                          Spades  South leads              \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Spades  West leads                           Spades  West leads               \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Spades  North leads                          Spades  North leads              \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  Hearts                                                                          \n"));
      // Here East loses the 4 rather than the lowest card. The seat string on the right drops that
      // position too, leaving WSSSWEEN.
      lines.addElement (new TextBlock ("     cards: AQJ987643                             cards: AQJ98763                 \n"));
      lines.addElement (new TextBlock ("     seats: WSSSWEEEN                             seats: WSSSWEEN                 \n"));
      lines.addElement (new TextBlock ("    length: 1332   3/3                           length: 1232   3/2               \n"));
      lines.addElement (new TextBlock ("    played: ----                                 played: ----                     \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Hearts  East leads                           Hearts  East leads               \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Hearts  South leads                          Hearts  South leads              \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Hearts  West leads                           Hearts  West leads               \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Hearts  North leads                          Hearts  North leads              \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  Diamonds                                                                        \n"));
      lines.addElement (new TextBlock ("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
      lines.addElement (new TextBlock ("     seats: SWSNNWSNNNWWE                         seats: SWSNNWSNNNWW             \n"));
      lines.addElement (new TextBlock ("    length: 5134   5/4                           length: 5034   5/4               \n"));
      lines.addElement (new TextBlock ("    played: ----                                 played: ----                     \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Diamonds  East leads                         Diamonds  East leads             \n"));
      lines.addElement (new TextBlock ("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Diamonds  South leads                        Diamonds  South leads            \n"));
      lines.addElement (new TextBlock ("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  swsnn - L 1 W 1 L 3\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Diamonds  West leads                         Diamonds  West leads             \n"));
      lines.addElement (new TextBlock ("      ns 4  ew 1  ssswn - L 3 W 1 L 1              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Diamonds  North leads                        Diamonds  North leads            \n"));
      lines.addElement (new TextBlock ("      ns 4  ew 1  swnnn - L 1 W 1 L 3              ns 4  ew 1  swnnn - L 1 W 1 L 3\n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("  Clubs                                                                           \n"));
      // In the clubs right column East lacks the 3. East's length falls from 4 to 3, so 1422
      // becomes 1322 and the pair becomes 3/2.
      lines.addElement (new TextBlock ("     cards: KQT965432                             cards: KQT96542                 \n"));
      lines.addElement (new TextBlock ("     seats: SWSWEEEEN                             seats: SWSWEEEN                 \n"));
      lines.addElement (new TextBlock ("    length: 1422   4/2                           length: 1322   3/2               \n"));
      lines.addElement (new TextBlock ("    played: ----                                 played: ----                     \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Clubs  East leads                            Clubs  East leads                \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Clubs  South leads                           Clubs  South leads               \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Clubs  West leads                            Clubs  West leads                \n"));
      lines.addElement (new TextBlock ("      ns 2  ew 2  ssee - L 2 W 2 L 0               ns 2  ew 1  sse - L 2 W 1 L 0  \n"));
      lines.addElement (new TextBlock ("                                                                                  \n"));
      lines.addElement (new TextBlock ("    Clubs  North leads                           Clubs  North leads               \n"));
      lines.addElement (new TextBlock ("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));

      // The caller receives the same Vector that was built here. The content is fixed text, so
      // every call yields an identical report.
      return lines;
   }  //  End of reportLines

}  //  End of class BridgeDealReport
