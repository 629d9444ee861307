import java.util.Vector;

public class BridgeDealReport extends HelpPage2 {
    public static Vector<TextBlock> buildTrickResultsView() {
        var textBlocks = new Vector<TextBlock>();

        // Every builder opens with this same two-argument block before any prose. Keep it first,
        // and keep it identical to the other two builders, so all three pages start the same way.
        textBlocks.addElement(new TextBlock(20480, 0));

        // The prose describes the four "leads" blocks that follow. If the example drops a block or
        // the text changes, keep the two in agreement.
        textBlocks.addElement(new TextBlock(
                "This is a more compact view of the possible tricks." +
                        " The player's cards for each trick are ommitted and only the trick results are displayed."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        textBlocks.addElement(new TextBlock(
                "This view is compact enough that all four variations of leads are shown." +
                        " For each player's turn to lead, the first 2 lines remain the same." +
                        " The next lines show the results of each trick with the first trick on" +
                        " top."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // example output

        textBlocks.addElement(new TextBlock(81920, 0));
        // This padded block with 81 is placed before the example and again at line 72, bracketing
        // it. Its run of spaces is kept at the same width in all three builders.
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n\n"));

        // The label is split so that only the setting value goes through the 80 form of the
        // constructor. The trailing spaces on line 32 pad the row out to the example's width.
        textBlocks.addElement(new TextBlock("Suits:  Show: "));
        textBlocks.addElement(new TextBlock("headings and play 1", 80));
        textBlocks.addElement(new TextBlock("   \n"));

        textBlocks.addElement(new TextBlock("  Spades                            \n"));
        // The cards and seats strings must be the same length, one seat letter per card: 13 and 13
        // here. The "length" digits add up to that count: 4+3+3+3 = 13.
        textBlocks.addElement(new TextBlock("     cards: AKQJT98765432           \n"));
        textBlocks.addElement(new TextBlock("     seats: WWENSSNNWENSE           \n"));
        textBlocks.addElement(new TextBlock("    length: 4333   4/3              \n"));
        textBlocks.addElement(new TextBlock("    played: ----                    \n"));
        textBlocks.addElement(new TextBlock("                                    \n"));

        textBlocks.addElement(new TextBlock("    Spades  East leads              \n"));
        // The W/L runs must add up to the ns and ew totals. Here W 3 + L 1 + W 0 = 4 tricks, which
        // is ns 1 + ew 3. The lead-letter string "wwen" also has 4 letters, one per trick row
        // below.
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0\n"));
        // Each trick row shows the leader, four cards, then the winner. A "-" pads a trick that
        // has fewer than four cards left in the suit, as in the last row.
        textBlocks.addElement(new TextBlock("        e  2 3 K 4  w               \n"));
        textBlocks.addElement(new TextBlock("        e  5 9 A 7  w               \n"));
        textBlocks.addElement(new TextBlock("        e  Q T 6 8  e               \n"));
        textBlocks.addElement(new TextBlock("        n  J - - -  n               \n"));
        textBlocks.addElement(new TextBlock("                                    \n"));

        textBlocks.addElement(new TextBlock("    Spades  South leads             \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0\n"));
        textBlocks.addElement(new TextBlock("        s  3 6 4 2  w               \n"));
        textBlocks.addElement(new TextBlock("        s  9 K 7 5  w               \n"));
        textBlocks.addElement(new TextBlock("        s  T A 8 Q  w               \n"));
        textBlocks.addElement(new TextBlock("        n  J - - -  n               \n"));
        textBlocks.addElement(new TextBlock("                                    \n"));

        textBlocks.addElement(new TextBlock("    Spades  West leads              \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0\n"));
        textBlocks.addElement(new TextBlock("        w  6 4 Q 3  e               \n"));
        textBlocks.addElement(new TextBlock("        w  K 7 2 9  w               \n"));
        textBlocks.addElement(new TextBlock("        w  A 8 5 T  w               \n"));
        textBlocks.addElement(new TextBlock("        n  J - - -  n               \n"));
        textBlocks.addElement(new TextBlock("                                    \n"));

        textBlocks.addElement(new TextBlock("    Spades  North leads             \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0\n"));
        textBlocks.addElement(new TextBlock("        n  4 2 3 6  w               \n"));
        textBlocks.addElement(new TextBlock("        n  7 5 9 K  w               \n"));
        textBlocks.addElement(new TextBlock("        n  8 Q T A  w               \n"));
        textBlocks.addElement(new TextBlock("        n  J - - -  n               \n"));

        // This closes the example opened at line 27. It must stay paired with that line, or the
        // example frame is left open.
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n"));

        return textBlocks;
    }


    public static Vector<TextBlock> buildHeadingsOnlyView() {
        var textBlocks = new Vector<TextBlock>();

        // This is the same opening block as the other builders. The page layout relies on all
        // three starting with it.
        textBlocks.addElement(new TextBlock(20480, 0));

        textBlocks.addElement(new TextBlock(
                "This view is even more compact." +
                " Just the first two lines of each iteration of leads is shown." +
                " This view is compact enough that all four variations of leads for all four suits" +
                " are easily shown here."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // example output

        textBlocks.addElement(new TextBlock(81920, 0));
        // This opens the example frame; it is closed at line 198. The rows in this view are padded
        // to a wider width than in the trick results view, so keep new rows at the same width.
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n\n"));

        textBlocks.addElement(new TextBlock("Suits:  Show: "));
        textBlocks.addElement(new TextBlock("headings only", 80));
        textBlocks.addElement(new TextBlock("            \n"));

        // Each suit shows its heading block followed by only the first two lines of the four lead
        // variations. That is the "headings only" contrast the prose at line 84 describes.
        textBlocks.addElement(new TextBlock("  Spades                               \n"));
        textBlocks.addElement(new TextBlock("     cards: AKQJT98765432              \n"));
        textBlocks.addElement(new TextBlock("     seats: WWENSSNNWENSE              \n"));
        textBlocks.addElement(new TextBlock("    length: 4333   4/3                 \n"));
        textBlocks.addElement(new TextBlock("    played: ----                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Spades  East leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Spades  South leads                \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Spades  West leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Spades  North leads                \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("  Hearts                               \n"));
        // Nine heart cards to nine seat letters; the length digits 1+3+3+2 = 9. The same check
        // holds for diamonds (5+1+3+4 = 13) and clubs (1+4+2+2 = 9).
        textBlocks.addElement(new TextBlock("     cards: AQJ987643                  \n"));
        textBlocks.addElement(new TextBlock("     seats: WSSSWEEEN                  \n"));
        textBlocks.addElement(new TextBlock("    length: 1332   3/3                 \n"));
        textBlocks.addElement(new TextBlock("    played: ----                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Hearts  East leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0    \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Hearts  South leads                \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0    \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Hearts  West leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0    \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Hearts  North leads                \n"));
        textBlocks.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0    \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("  Diamonds                             \n"));
        textBlocks.addElement(new TextBlock("     cards: AKQJT98765432              \n"));
        textBlocks.addElement(new TextBlock("     seats: SWSNNWSNNNWWE              \n"));
        textBlocks.addElement(new TextBlock("    length: 5134   5/4                 \n"));
        textBlocks.addElement(new TextBlock("    played: ----                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Diamonds  East leads               \n"));
        // The totals still add up: L 1 + W 1 + L 3 = 5 = ns 4 + ew 1. The lead-letter string has 5
        // letters.
        textBlocks.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3  \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Diamonds  South leads              \n"));
        textBlocks.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3  \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Diamonds  West leads               \n"));
        textBlocks.addElement(new TextBlock("      ns 4  ew 1  ssswn - L 3 W 1 L 1  \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Diamonds  North leads              \n"));
        textBlocks.addElement(new TextBlock("      ns 4  ew 1  swnnn - L 1 W 1 L 3  \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("  Clubs                                \n"));
        textBlocks.addElement(new TextBlock("     cards: KQT965432                  \n"));
        textBlocks.addElement(new TextBlock("     seats: SWSWEEEEN                  \n"));
        textBlocks.addElement(new TextBlock("    length: 1422   4/2                 \n"));
        textBlocks.addElement(new TextBlock("    played: ----                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Clubs  East leads                  \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Clubs  South leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Clubs  West leads                  \n"));
        // This row differs from the other clubs leads (ns 2, ew 2). The example shows that the
        // lead can change the split while the total stays at 4.
        textBlocks.addElement(new TextBlock("      ns 2  ew 2  ssee - L 2 W 2 L 0   \n"));
        textBlocks.addElement(new TextBlock("                                       \n"));

        textBlocks.addElement(new TextBlock("    Clubs  North leads                 \n"));
        textBlocks.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0   \n"));

        // A lone newline comes before the closing frame block here. This is because the last lead
        // block has no blank padding row after it.
        textBlocks.addElement(new TextBlock("\n"));
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n"));

        return textBlocks;
    }

    public static Vector<TextBlock> buildTrickCountsView() {
        var textBlocks = new Vector<TextBlock>();

        // This is the same opening block used by the other two builders.
        textBlocks.addElement(new TextBlock(20480, 0));

        textBlocks.addElement(new TextBlock(
		"The \"Possible Trick Counts:\" section condenses the information from the" +
		" \"Suits:\" section into four suit data charts, one for each player as lead." +
                " Each chart includes both the possible tricks and the discard tricks."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // The numbers quoted here are read from the West/East rows of the example charts below.
        // With North leading, East 2 + West 6 = 8, and North 4 + South 4 = 8. With West leading,
        // East 3 + West 4 = 7. Changing the chart requires changing this prose.
        textBlocks.addElement(new TextBlock(
		"Each chart shows the number of tricks each player can take in each suit plus" +
		" the total each player can take in all suits." +
		" Looking at these charts from the owning player's, East's, point of view," +
		" E/W can possibly take 8 tricks and N/S can possibly take 8 tricks." +
		" That is, unless West leads," +
		" and then E/W only take 7 tricks." +
		" The difference is if West leads Clubs" +
		", West loses the 1 possible Club winner."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        // 16 is the 8 + 8 possible tricks from the paragraph above. It must be kept in step with
        // those figures.
        textBlocks.addElement(new TextBlock(
		"With only 11 tricks left to play," +
		" and a possible 16 tricks between both partnerships" +
		", some one is going to be disappointed." +
		" One thing this does indicate, is that there are probably many ways each player could play the hand." +
		" The closer the number of possible tricks is to the number of tricks left," +
		" the fewer ways to play the cards to maximize your tricks." +
		" That is, it is easier to throw the wrong card."
        ));
        textBlocks.addElement(new TextBlock("\n\n"));

        textBlocks.addElement(new TextBlock(
		"There are two ways \"Highlight trick counts:\" can be set" +
		" to make certain items of interest stand out in the suit data charts." +
		" The values of the possible tricks" +
		" can be compared to "
        ));
        // These two highlight option names use a three-argument constructor with a leading number.
        // Each name has its own number, and that pairing should be kept when editing.
        textBlocks.addElement(new TextBlock(3616, "discard tricks", 80));
        textBlocks.addElement(new TextBlock(", or, they can be compared to "));
        // No trailing punctuation follows this phrase. The paragraph ends directly with the double
        // newline that follows.
        textBlocks.addElement(new TextBlock(3617, "sure tricks", 80));

        textBlocks.addElement(new TextBlock("\n\n"));

        // example output

        textBlocks.addElement(new TextBlock(81920, 0));
        // This opens the example frame; it is closed by the matching block at line 280.
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n\n"));

        textBlocks.addElement(new TextBlock("Possible Trick Counts:   Highlight trick counts: "));
        textBlocks.addElement(new TextBlock("none", 80));
        textBlocks.addElement(new TextBlock("                             \n"));

        textBlocks.addElement(new TextBlock("                                                                                  \n"));

        // Each chart holds two five-column halves split by "/". The T column is the sum of S, H, D
        // and C. For example, West in line 268 has 3+1+1+1 = 6.
        textBlocks.addElement(new TextBlock("         North leads             South leads              Sure Tricks 6-6 / 6-6   \n"));
        textBlocks.addElement(new TextBlock("         S H D C T / S H D C T   S H D C T / S H D C T    S H D C T / S H D C T   \n"));
        // Per the prose at line 209, the halves hold the possible tricks and the discard tricks.
        // In the North and South rows both halves are identical, while East's clubs drop from 2 to
        // 1 in the second half.
        textBlocks.addElement(new TextBlock("  North  1 0 3 0 4 / 1 0 3 0 4   1 0 2 0 3 / 1 0 2 0 3    0 0 0 0 0 / 0 0 0 0 0   \n"));
        textBlocks.addElement(new TextBlock("  South  0 2 1 1 4 / 0 2 1 1 4   0 2 2 1 5 / 0 2 2 1 5    0 0 1 1 2 / 0 0 1 1 2   \n"));
        textBlocks.addElement(new TextBlock("  East   0 0 0 2 2 / 0 0 0 1 1   0 0 0 2 2 / 0 0 0 1 1    1 0 0 0 1 / 1 0 0 0 1   \n"));
        textBlocks.addElement(new TextBlock("  West   3 1 1 1 6 / 3 1 1 1 6   3 1 1 1 6 / 3 1 1 1 6    2 1 0 0 3 / 2 1 0 0 3   \n"));

        textBlocks.addElement(new TextBlock("                                                                                  \n"));

        textBlocks.addElement(new TextBlock("         East leads              West leads                   Blocked Suits       \n"));
        textBlocks.addElement(new TextBlock("         S H D C T / S H D C T   S H D C T / S H D C T      S H D C / S H D C     \n"));
        // The blocked suits chart has no T column, so its rows are mostly blank padding. Only
        // East's row carries a mark, an "x" in the second half.
        textBlocks.addElement(new TextBlock("  North  1 0 2 0 3 / 1 0 1 0 2   1 0 1 0 2 / 1 0 1 0 2              /             \n"));
        textBlocks.addElement(new TextBlock("  South  0 2 2 1 5 / 0 2 3 1 6   0 2 3 2 7 / 0 2 3 2 7              /             \n"));
        textBlocks.addElement(new TextBlock("  East   1 0 0 2 3 / 1 0 0 1 2   1 0 0 2 3 / 1 0 0 1 2              / x           \n"));
        textBlocks.addElement(new TextBlock("  West   2 1 1 1 5 / 2 1 1 1 5   2 1 1 0 4 / 2 1 1 0 4              /             \n"));

        // As in the headings only view, the last chart row has no padding line after it. This
        // newline separates it from the closing frame block.
        textBlocks.addElement(new TextBlock("\n"));
        textBlocks.addElement(new TextBlock("                                                  ", 81));
        textBlocks.addElement(new TextBlock("\n"));

        return textBlocks;
    }
}
