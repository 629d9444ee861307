public class DealPrinter implements SolverConstants {

    private static final int LINE_WIDTH = 80;

    private static final int COLUMN_WIDTH = 12;

    private static final int HAND_WIDTH = 12;

    private static final String INDENT = "            ";

    private static final String EMPTY = "";

    /**
     * Seats are numbered 0 to 3, so masking with 3 wraps, e.g. base 3 plus offset 2 gives 1.
     */
    public static int wrapSeat(int base, int offset) {
        return (base + offset ) & 3;
    }

    /**
    Displays the cards in a deal, using ASCII text.
    */
    public static void printDeal(String description, int[][] dealtHands) {
        // Layout: hand 0 on top, hands 3 and 1 side by side in the middle, hand 2 at the bottom,
        // each as four suit lines.
        System.out.println("  " + description);
        // Underline is exactly as long as the description.
        String spec = DealPrinter.padRight(EMPTY, description.length(), '-');
        System.out.println("  " + spec);
        int suitIndex = -1;
        for (int suit = 0; suit < 4; suit++) {
            String entry = EMPTY;
            // Ranks run from 14 down to 2 so cards print high to low; the stored suit word is
            // shifted right by 2 before masking.
            for (int rank = 14; rank >= 2; rank--) {
                suitIndex = (dealtHands[0][suit] >> 2) & CardTables.rankMasks[rank];
                if (suitIndex > 0) entry += CardTables.rankChars[rank];
            }
            // Reference check against EMPTY: true only while no card was appended, since
            // concatenation makes a new string; a void suit prints "-".
            if (entry == EMPTY) entry = "-";
            // Top and bottom hands are indented by one hand width so they sit above and below the
            // middle gap.
            entry = DealPrinter.padRight(EMPTY, HAND_WIDTH) + entry;
            System.out.println("    " + entry);
        }
        for (int suit = 0; suit < 4; suit++) {
            String leftEntry = EMPTY;
            String rightEntry = EMPTY;
            for (int rank = 14; rank >= 2; rank--) {
                suitIndex = (dealtHands[3][suit] >> 2) & CardTables.rankMasks[rank];
                if (suitIndex > 0) leftEntry += CardTables.rankChars[rank];
                suitIndex = (dealtHands[1][suit] >> 2) & CardTables.rankMasks[rank];
                if (suitIndex > 0) rightEntry += CardTables.rankChars[rank];
            }
            if (leftEntry == EMPTY) leftEntry = "-";
            // The left hand is padded to a fixed width so the right hand lines up; longer holdings
            // are cut to HAND_WIDTH.
            leftEntry = DealPrinter.padRight(leftEntry, HAND_WIDTH);
            if (rightEntry == EMPTY) rightEntry = "-";
            rightEntry = INDENT + rightEntry;
            System.out.println("    " + leftEntry + rightEntry);
        }
        for (int suit = 0; suit < 4; suit++) {
            String entry = EMPTY;
            for (int rank = 14; rank >= 2; rank--) {
                suitIndex = (dealtHands[2][suit] >> 2) & CardTables.rankMasks[rank];
                if (suitIndex > 0) entry += CardTables.rankChars[rank];
            }
            if (entry == EMPTY) entry = "-";
            entry = DealPrinter.padRight(EMPTY, HAND_WIDTH) + entry;
            System.out.println("    " + entry);
        }
        System.out.println();
        System.out.println();
    }


    /**
    Displays cards from a deal using a tabular text listing.
    @param description header label for the report
    @param future dataset to display
    */
    public static void printCards(String description, FutureTricks future) {
        System.out.println("  " + description);
        System.out.println("      card suit   rank   equals score");
        for (int card = 0; card < future.cards4; card++) {
            int cardSuit = future.equals[card] >> 2;
            String suitRanks = "";
            // This loop starts at 15, one higher than printDeal, so rankMasks and rankChars must
            // cover index 15.
            for (int offset = 15; offset >= 2; offset--) {
                if ((cardSuit & CardTables.rankMasks[offset]) > 0) suitRanks += CardTables.rankChars[offset];
            }
            String report = DealPrinter.padLeft(card, 6);
            report += " ";
            report += DealPrinter.padRight(CardTables.suitNames[future.suits3[card]], 6);
            report += " ";
            report += DealPrinter.padRight(CardTables.rankNames[future.ranks[card]], 6);
            report += " ";
            report += DealPrinter.padRight(suitRanks, 6);
            report += " ";
            report += DealPrinter.padRight(future.scores[card], 6);
            System.out.println("    " + report);
        }
    }

    /**
    Returns the integer value as a left justified textual representation
    right padded by spaces out to a specified width, or the left most portion
    of the value if it is wider than the width. If the field width is not
    positive, the empty string is returned.
    @param value integer text to position
    @param width of the text field
    @return positioned text
    */
    public static String padRight(int value, int width) {
        return DealPrinter.padRight(Integer.toString(value), width, ' ');
    }

    /**
    Returns the string as a left justified textual representation
    right padded by spaces out to a specified width, or the left most portion
    of the string if it is wider than the width. If the field width is not
    positive, the empty string is returned.
    @param value string to position
    @param width of the text field
    @return positioned text
    */
    public static String padRight(String value, int width) {
        return DealPrinter.padRight(value, width, ' ');
    }

    /**
    Returns the string as a left justified textual representation
    right padded by the special character out to a specified width, or the
    left most portion of the string if it is wider than the width. If the
    field width is not positive, the empty text is returned.
    @param value string to position
    @param width of the text field
    @param padding character to use for fill
    @return positioned text
    */
    public static String padRight(String value, int width, char padding) {
        if (width < 1) return "";
        // Too-wide text is truncated from the right, keeping its left part.
        if (value.length() >= width) return value.substring(0, width);
        int spacer = width - value.length();
        StringBuffer fill = new StringBuffer(spacer);
        for (int index = 0; index < spacer; index++) fill.append(padding);
        return value + fill.toString();
    }

    /**
    Returns the integer value as a right justified textual representation
    left padded by spaces out to a specified width, or the right most portion
    of the value if it is wider than the width. If the field width is not
    positive, the empty string is returned.
    @param value integer text to position
    @param width of the text field
    @return positioned text
    */
    public static String padLeft(int value, int width) {
        return DealPrinter.padLeft(Integer.toString(value), width, ' ');
    }

    /**
    Returns the string as a right justified textual representation
    left padded by spaces out to a specified width, or the right most portion
    of the string if it is wider than the width. If the field width is not
    positive, the empty string is returned.
    @param value string to position
    @param width of the text field
    @return positioned text
    */
    public static String padLeft(String value, int width) {
        return DealPrinter.padLeft(value, width, ' ');
    }

    /**
    Returns the string as a right justified textual representation
    left padded by the special character out to a specified width, or the
    rightmost portion of the string if it is wider than the width. If the
    field width is not positive, the empty text is returned.
    @param value string to position
    @param width of the text field
    @param padding character to use for fill
    @return positioned text
    */
    public static String padLeft(String value, int width, char padding) {
        if (width < 1) return "";
        // Too-wide text keeps its rightmost part, e.g. "12345" at width 3 gives "345".
        if (value.length() >= width) return value.substring(value.length() - width);
        int spacer = width - value.length();
        StringBuffer fill = new StringBuffer(spacer);
        for (int index = 0; index < spacer; index++) fill.append(padding);
        return fill.toString() + value;
    }

}
