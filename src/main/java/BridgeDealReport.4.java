import java.util.Vector;

public class BridgeDealReport extends HelpPage2
{

    // Sample report text: per-suit analysis shown side by side for two layouts
    public static Vector<TextBlock> buildLayoutLines()
    {
	// The elements are added in display order, so the order of the addElement calls is the order
	// of the report.
	Vector v = new Vector();

	v.addElement(new TextBlock(20480, 0));
	// The heading text is split over separate blocks so that the number passed with the next block
	// applies only to that part.
	v.addElement(new TextBlock("Suits:  Show: "));
	v.addElement(new TextBlock("headings and play 1", 80));
	v.addElement(new TextBlock("\n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	// Each suit section opens with a card row and a seat row of equal length. The seat letter
	// under each card is that card's holder, so deleting a card means deleting the letter in the
	// same position.
	v.addElement(new TextBlock("  Spades                                                                          \n"));
	// In every suit the right-hand layout holds one card fewer than the left. For example, Spades
	// has 13 cards on the left and 12 on the right.
	v.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
	v.addElement(new TextBlock("     seats: WWENSSNNWENSE                         seats: WWENSSNNWENS             \n"));
	// The four length digits always add up to the number of cards in the row above. Spades gives
	// 4+3+3+3 = 13 on the left and 4+2+3+3 = 12 on the right. If a card is edited, this row must
	// be edited too.
	v.addElement(new TextBlock("    length: 4333   4/3                           length: 4233   4/3               \n"));
	v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
	// Only the right-hand Spades layout has this extra row. Where it is absent, the other suits
	// use a second blank row in its place, so every suit header block keeps the same height.
	v.addElement(new TextBlock("                                                  block: East 0/1/1               \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Spades  East leads                           Spades  East leads               \n"));
	// The ns and ew counts add up to the number of winner letters that follow and to the number of
	// trick rows below. Here 1 + 3 = 4 letters and 4 rows. The W/L figures add up to the same
	// total, 3 + 1 + 0 = 4.
	v.addElement(new TextBlock("      ns 1  ew 3  wwen - W 3 L 1 W 0               ns 1  ew 3  wewn - W 3 L 1 W 0 \n"));
	// Each trick row lists the leader's seat letter, then four cards in seat order starting from
	// that leader, then the seat that won the trick. A "-" marks a seat with no card left in the
	// suit.
	v.addElement(new TextBlock("        e  2 3 K 4  w                                e  5 3 K 4  w                \n"));
	v.addElement(new TextBlock("        e  5 9 A 7  w                                e  Q 9 6 7  e                \n"));
	v.addElement(new TextBlock("        e  Q T 6 8  e                                w  A 8 - T  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Spades  South leads                          Spades  South leads              \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
	v.addElement(new TextBlock("        s  3 6 4 2  w                                s  3 6 4 5  w                \n"));
	v.addElement(new TextBlock("        s  9 K 7 5  w                                s  9 K 7 Q  w                \n"));
	v.addElement(new TextBlock("        s  T A 8 Q  w                                s  T A 8 -  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Spades  West leads                           Spades  West leads               \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  ewwn - W 3 L 1 W 0               ns 1  ew 3  ewwn - W 3 L 1 W 0 \n"));
	v.addElement(new TextBlock("        w  6 4 Q 3  e                                w  6 4 Q 3  e                \n"));
	v.addElement(new TextBlock("        w  K 7 2 9  w                                w  K 7 5 9  w                \n"));
	v.addElement(new TextBlock("        w  A 8 5 T  w                                w  A 8 - T  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Spades  North leads                          Spades  North leads              \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  wwwn - W 3 L 1 W 0               ns 1  ew 3  wwwn - W 3 L 1 W 0 \n"));
	v.addElement(new TextBlock("        n  4 2 3 6  w                                n  4 5 3 6  w                \n"));
	v.addElement(new TextBlock("        n  7 5 9 K  w                                n  7 Q 9 K  w                \n"));
	v.addElement(new TextBlock("        n  8 Q T A  w                                n  8 - T A  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	// Hearts has 9 cards on the left and 8 on the right. Its length rows give 1+3+3+2 = 9 and
	// 1+2+3+2 = 8.
	v.addElement(new TextBlock("  Hearts                                                                          \n"));
	v.addElement(new TextBlock("     cards: AQJ987643                             cards: AQJ98763                 \n"));
	v.addElement(new TextBlock("     seats: WSSSWEEEN                             seats: WSSSWEEN                 \n"));
	v.addElement(new TextBlock("    length: 1332   3/3                           length: 1232   3/2               \n"));
	v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Hearts  East leads                           Hearts  East leads               \n"));
	// Here ns 2 + ew 1 = 3, which matches the three winner letters and the three trick rows that
	// follow.
	v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
	v.addElement(new TextBlock("        e  4 9 A 3  w                                e  6 9 A 3  w                \n"));
	v.addElement(new TextBlock("        e  6 J 8 -  s                                e  7 J 8 -  s                \n"));
	// The left and right layouts can start a trick from different seats, because the winner of the
	// previous trick is different after the card change.
	v.addElement(new TextBlock("        e  7 Q - -  s                                s  Q - - -  s                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Hearts  South leads                          Hearts  South leads              \n"));
	v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
	v.addElement(new TextBlock("        s  9 A 3 4  w                                s  9 A 3 6  w                \n"));
	v.addElement(new TextBlock("        s  J 8 - 6  s                                s  J 8 - 7  s                \n"));
	v.addElement(new TextBlock("        s  Q - - 7  s                                s  Q - - -  s                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Hearts  West leads                           Hearts  West leads               \n"));
	v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
	v.addElement(new TextBlock("        w  A 3 4 9  w                                w  A 3 6 9  w                \n"));
	v.addElement(new TextBlock("        w  8 - 6 J  s                                w  8 - 7 J  s                \n"));
	v.addElement(new TextBlock("        e  7 Q - -  s                                s  Q - - -  s                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Hearts  North leads                          Hearts  North leads              \n"));
	v.addElement(new TextBlock("      ns 2  ew 1  wss - W 1 L 2 W 0                ns 2  ew 1  wss - W 1 L 2 W 0  \n"));
	v.addElement(new TextBlock("        n  3 4 9 A  w                                n  3 6 9 A  w                \n"));
	v.addElement(new TextBlock("        s  J 8 - 6  s                                s  J 8 - 7  s                \n"));
	v.addElement(new TextBlock("        s  Q - - 7  s                                s  Q - - -  s                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("  Diamonds                                                                        \n"));
	v.addElement(new TextBlock("     cards: AKQJT98765432                         cards: AKQJT9876543             \n"));
	v.addElement(new TextBlock("     seats: SWSNNWSNNNWWE                         seats: SWSNNWSNNNWW             \n"));
	// Diamonds gives 5+1+3+4 = 13 on the left and 5+0+3+4 = 12 on the right. A zero digit means
	// that seat holds no diamonds in that layout.
	v.addElement(new TextBlock("    length: 5134   5/4                           length: 5034   5/4               \n"));
	v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Diamonds  East leads                         Diamonds  East leads             \n"));
	// The two layouts can show different trick orders for the same lead. Here one gives L 1 W 1 L
	// 3 and the other L 3 W 1 L 1. Each total still matches ns 4 + ew 1 = 5 tricks.
	v.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
	v.addElement(new TextBlock("        e  2 A 3 5  s                                w  3 5 - 8  s                \n"));
	v.addElement(new TextBlock("        w  K 6 - 8  w                                w  4 6 - Q  s                \n"));
	v.addElement(new TextBlock("        w  4 7 - Q  s                                w  9 7 - A  s                \n"));
	v.addElement(new TextBlock("        w  9 T - -  n                                w  K T - -  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Diamonds  South leads                        Diamonds  South leads            \n"));
	v.addElement(new TextBlock("      ns 4  ew 1  swsnn - L 1 W 1 L 3              ns 4  ew 1  swsnn - L 1 W 1 L 3\n"));
	v.addElement(new TextBlock("        s  A 3 5 2  s                                s  A 3 5 -  s                \n"));
	v.addElement(new TextBlock("        s  8 K 6 -  w                                s  8 K 6 -  w                \n"));
	v.addElement(new TextBlock("        s  Q 4 7 -  s                                s  Q 4 7 -  s                \n"));
	v.addElement(new TextBlock("        n  T - - 9  n                                n  T - - 9  n                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Diamonds  West leads                         Diamonds  West leads             \n"));
	v.addElement(new TextBlock("      ns 4  ew 1  ssswn - L 3 W 1 L 1              ns 4  ew 1  ssswn - L 3 W 1 L 1\n"));
	v.addElement(new TextBlock("        w  3 5 2 8  s                                w  3 5 - 8  s                \n"));
	v.addElement(new TextBlock("        w  4 6 - Q  s                                w  4 6 - Q  s                \n"));
	v.addElement(new TextBlock("        w  9 7 - A  s                                w  9 7 - A  s                \n"));
	v.addElement(new TextBlock("        w  K T - -  w                                w  K T - -  w                \n"));
	v.addElement(new TextBlock("        n  J - - -  n                                n  J - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Diamonds  North leads                        Diamonds  North leads            \n"));
	v.addElement(new TextBlock("      ns 4  ew 1  swnnn - L 1 W 1 L 3              ns 4  ew 1  swnnn - L 1 W 1 L 3\n"));
	// On North's lead the trick sequence runs to five rows, and the leader letter stays n
	// throughout. Five rows matches the 4 + 1 tricks in the summary row.
	v.addElement(new TextBlock("        n  5 2 A 3  s                                n  5 - A 3  s                \n"));
	v.addElement(new TextBlock("        n  6 - Q K  w                                n  6 - Q K  w                \n"));
	v.addElement(new TextBlock("        n  T - 8 4  n                                n  T - 8 4  n                \n"));
	v.addElement(new TextBlock("        n  J - - 9  n                                n  J - - 9  n                \n"));
	v.addElement(new TextBlock("        n  7 - - -  n                                n  7 - - -  n                \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("  Clubs                                                                           \n"));
	v.addElement(new TextBlock("     cards: KQT965432                             cards: KQT96542                 \n"));
	v.addElement(new TextBlock("     seats: SWSWEEEEN                             seats: SWSWEEEN                 \n"));
	// Clubs gives 1+4+2+2 = 9 on the left and 1+3+2+2 = 8 on the right. Because of this the
	// right-hand ew count drops from 3 to 2 in the rows below.
	v.addElement(new TextBlock("    length: 1422   4/2                           length: 1322   3/2               \n"));
	v.addElement(new TextBlock("    played: ----                                 played: ----                     \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Clubs  East leads                            Clubs  East leads                \n"));
	// The right-hand layout here totals ns 1 + ew 2 = 3 tricks, against 4 on the left. That is why
	// the right-hand Clubs sections end one row earlier.
	v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
	v.addElement(new TextBlock("        e  3 K 9 2  s                                e  4 K 9 2  s                \n"));
	v.addElement(new TextBlock("        e  4 T Q -  w                                e  5 T Q -  w                \n"));
	v.addElement(new TextBlock("        e  5 - - -  e                                e  6 - - -  e                \n"));
	// Only the left layout has a fourth Clubs trick, so the right half of this row is blank
	// padding. This keeps the row the same width as the rows above it.
	v.addElement(new TextBlock("        e  6 - - -  e                                                             \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Clubs  South leads                           Clubs  South leads               \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
	v.addElement(new TextBlock("        s  K 9 2 3  s                                s  K 9 2 4  s                \n"));
	v.addElement(new TextBlock("        s  T Q - 4  w                                s  T Q - 5  w                \n"));
	v.addElement(new TextBlock("        e  5 - - -  e                                e  6 - - -  e                \n"));
	v.addElement(new TextBlock("        e  6 - - -  e                                                             \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Clubs  West leads                            Clubs  West leads                \n"));
	// On West's lead the split changes on both sides, to ns 2 + ew 2 on the left and ns 2 + ew 1
	// on the right. The trick totals stay 4 and 3.
	v.addElement(new TextBlock("      ns 2  ew 2  ssee - L 2 W 2 L 0               ns 2  ew 1  sse - L 2 W 1 L 0  \n"));
	v.addElement(new TextBlock("        w  9 2 3 T  s                                w  9 2 4 T  s                \n"));
	v.addElement(new TextBlock("        w  Q - 4 K  s                                w  Q - 5 K  s                \n"));
	v.addElement(new TextBlock("        e  5 - - -  e                                e  6 - - -  e                \n"));
	v.addElement(new TextBlock("        e  6 - - -  e                                                             \n"));
	v.addElement(new TextBlock("                                                                                  \n"));
	v.addElement(new TextBlock("    Clubs  North leads                           Clubs  North leads               \n"));
	v.addElement(new TextBlock("      ns 1  ew 3  swee - L 1 W 3 L 0               ns 1  ew 2  swe - L 1 W 2 L 0  \n"));
	v.addElement(new TextBlock("        n  2 3 K 9  s                                n  2 4 K 9  s                \n"));
	v.addElement(new TextBlock("        s  T Q - 4  w                                s  T Q - 5  w                \n"));
	v.addElement(new TextBlock("        e  5 - - -  e                                e  6 - - -  e                \n"));
	v.addElement(new TextBlock("        e  6 - - -  e                                                             \n"));
	// The same list object is returned that was built above. Every call builds a fresh list.
	return v;
    }
}
