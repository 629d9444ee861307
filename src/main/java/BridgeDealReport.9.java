import java.util.Vector;

/**
 * Help page content for the sample deal: one method builds the displayed diagram and the other
 * loads the matching deal state.
 */
public class BridgeDealReport extends HelpPage2
{

    // Builds the text blocks of the sample deal diagram
    public static Vector<TextBlock> getDealDiagram()
    {
        // This runs before any block is created, so whatever it sets up is in place before the
        // returned blocks are used.
        DealRunner.launch();
        // Blocks are shown in insertion order, so the order of the addElement calls below is the
        // order of the page.
        Vector blocks = new Vector<>();
        // The first block uses the numeric constructor rather than the text one; the two arguments
        // are passed through unchanged.
        blocks.addElement(new TextBlock(81920, 0));
        blocks.addElement(new TextBlock("\n\n"));
        // This text is paired with a second argument, unlike the plain line blocks, so it is built
        // differently from the diagram rows.
        blocks.addElement(new TextBlock("The current deal has been set to this deal", 320));
        blocks.addElement(new TextBlock("\n\n"));
        // This fifty-space run carries a second argument of 81 and appears again after the
        // diagram, so the hands sit between two matching blocks.
        blocks.addElement(new TextBlock("                                                  ", 81));
        blocks.addElement(new TextBlock("\n\n"));
        // Each diagram row ends in its own newline and is padded with spaces, so the seat names
        // and suits line up in columns when shown in a fixed-width font. Editing a card means
        // re-padding the row to keep its width.
        blocks.addElement(new TextBlock("                  North                     \n"));
        blocks.addElement(new TextBlock("                S J 8 7 4                   \n"));
        blocks.addElement(new TextBlock("                H 10 3                      \n"));
        blocks.addElement(new TextBlock("                D J 10 7 6 5                \n"));
        blocks.addElement(new TextBlock("                C J 2                       \n"));
        blocks.addElement(new TextBlock("                                            \n"));
        // West and East share each row: West's holding starts at the left edge and East's starts
        // at a fixed column further right.
        blocks.addElement(new TextBlock("  West                             East     \n"));
        blocks.addElement(new TextBlock("S A K 6                          S Q 5 2    \n"));
        blocks.addElement(new TextBlock("H A K 8                          H 7 6 4 2  \n"));
        blocks.addElement(new TextBlock("D K 9 4 3                        D 2        \n"));
        blocks.addElement(new TextBlock("C Q 9 8                          C A 6 5 4 3\n"));
        // A blank padded row separates the East-West rows from South, in the same way as the blank
        // row above West and East.
        blocks.addElement(new TextBlock("                                            \n"));
        blocks.addElement(new TextBlock("                  South                     \n"));
        blocks.addElement(new TextBlock("                S 10 9 3                    \n"));
        blocks.addElement(new TextBlock("                H Q J 9 5                   \n"));
        blocks.addElement(new TextBlock("                D A Q 8                     \n"));
        blocks.addElement(new TextBlock("                C K 10 7                    \n"));
        // A single newline here, not the double one used near the top, so the closing run follows
        // the last South row more closely.
        blocks.addElement(new TextBlock("\n"));
        // This matches the run before the diagram, with the same fifty spaces and the same second
        // argument.
        blocks.addElement(new TextBlock("                                                  ", 81));
        blocks.addElement(new TextBlock("\n"));

        // The returned Vector is a new one on every call, so callers can change it without
        // affecting later calls.
        return blocks;
    }

    // Fills a deal state with the sample deal and restores it as the current deal
    public static void setUpSampleDeal()
    {
        // The deal is held as Object, so every field access below casts it to DealState; keep the
        // casts if the declared type stays Object.
        Object deal = new DealState();
        ((DealState)deal).boardNumber = 2;
        ((DealState)deal).vulnerability = "neither";
        ((DealState)deal).seatCount = 2;
        ((DealState)deal).cardCounts[0][0][0] = true;
        ((DealState)deal).cardCounts[0][0][1] = false;
        ((DealState)deal).cardCounts[0][0][2] = false;
        ((DealState)deal).cardCounts[0][0][3] = false;
        ((DealState)deal).cardCounts[0][0][4] = false;
        ((DealState)deal).cardCounts[0][0][5] = false;
        ((DealState)deal).cardCounts[0][0][6] = false;
        ((DealState)deal).cardCounts[0][0][7] = false;
        ((DealState)deal).cardCounts[0][0][8] = false;
        ((DealState)deal).cardCounts[0][0][9] = true;
        ((DealState)deal).cardCounts[0][0][10] = false;
        ((DealState)deal).cardCounts[0][0][11] = false;
        ((DealState)deal).cardCounts[0][0][12] = false;
        ((DealState)deal).cardCounts[0][1][0] = false;
        ((DealState)deal).cardCounts[0][1][1] = false;
        ((DealState)deal).cardCounts[0][1][2] = false;
        ((DealState)deal).cardCounts[0][1][3] = true;
        ((DealState)deal).cardCounts[0][1][4] = true;
        ((DealState)deal).cardCounts[0][1][5] = true;
        ((DealState)deal).cardCounts[0][1][6] = false;
        ((DealState)deal).cardCounts[0][1][7] = false;
        ((DealState)deal).cardCounts[0][1][8] = true;
        ((DealState)deal).cardCounts[0][1][9] = true;
        ((DealState)deal).cardCounts[0][1][10] = false;
        ((DealState)deal).cardCounts[0][1][11] = false;
        ((DealState)deal).cardCounts[0][1][12] = false;
        ((DealState)deal).cardCounts[0][2][0] = false;
        ((DealState)deal).cardCounts[0][2][1] = true;
        ((DealState)deal).cardCounts[0][2][2] = false;
        ((DealState)deal).cardCounts[0][2][3] = false;
        ((DealState)deal).cardCounts[0][2][4] = false;
        ((DealState)deal).cardCounts[0][2][5] = false;
        ((DealState)deal).cardCounts[0][2][6] = false;
        ((DealState)deal).cardCounts[0][2][7] = false;
        ((DealState)deal).cardCounts[0][2][8] = true;
        ((DealState)deal).cardCounts[0][2][9] = false;
        ((DealState)deal).cardCounts[0][2][10] = false;
        ((DealState)deal).cardCounts[0][2][11] = false;
        ((DealState)deal).cardCounts[0][2][12] = false;
        ((DealState)deal).cardCounts[0][3][0] = false;
        ((DealState)deal).cardCounts[0][3][1] = false;
        ((DealState)deal).cardCounts[0][3][2] = true;
        ((DealState)deal).cardCounts[0][3][3] = false;
        ((DealState)deal).cardCounts[0][3][4] = false;
        ((DealState)deal).cardCounts[0][3][5] = true;
        ((DealState)deal).cardCounts[0][3][6] = true;
        ((DealState)deal).cardCounts[0][3][7] = false;
        ((DealState)deal).cardCounts[0][3][8] = false;
        ((DealState)deal).cardCounts[0][3][9] = true;
        ((DealState)deal).cardCounts[0][3][10] = false;
        ((DealState)deal).cardCounts[0][3][11] = false;
        ((DealState)deal).cardCounts[0][3][12] = false;
        ((DealState)deal).cardCounts[1][0][0] = false;
        ((DealState)deal).cardCounts[1][0][1] = true;
        ((DealState)deal).cardCounts[1][0][2] = true;
        ((DealState)deal).cardCounts[1][0][3] = true;
        ((DealState)deal).cardCounts[1][0][4] = true;
        ((DealState)deal).cardCounts[1][0][5] = false;
        ((DealState)deal).cardCounts[1][0][6] = false;
        ((DealState)deal).cardCounts[1][0][7] = false;
        ((DealState)deal).cardCounts[1][0][8] = false;
        ((DealState)deal).cardCounts[1][0][9] = false;
        ((DealState)deal).cardCounts[1][0][10] = false;
        ((DealState)deal).cardCounts[1][0][11] = false;
        ((DealState)deal).cardCounts[1][0][12] = true;
        ((DealState)deal).cardCounts[1][1][0] = true;
        ((DealState)deal).cardCounts[1][1][1] = false;
        ((DealState)deal).cardCounts[1][1][2] = false;
        ((DealState)deal).cardCounts[1][1][3] = false;
        ((DealState)deal).cardCounts[1][1][4] = false;
        ((DealState)deal).cardCounts[1][1][5] = false;
        ((DealState)deal).cardCounts[1][1][6] = false;
        ((DealState)deal).cardCounts[1][1][7] = false;
        ((DealState)deal).cardCounts[1][1][8] = false;
        ((DealState)deal).cardCounts[1][1][9] = false;
        ((DealState)deal).cardCounts[1][1][10] = false;
        ((DealState)deal).cardCounts[1][1][11] = false;
        ((DealState)deal).cardCounts[1][1][12] = false;
        ((DealState)deal).cardCounts[1][2][0] = true;
        ((DealState)deal).cardCounts[1][2][1] = false;
        ((DealState)deal).cardCounts[1][2][2] = true;
        ((DealState)deal).cardCounts[1][2][3] = false;
        ((DealState)deal).cardCounts[1][2][4] = true;
        ((DealState)deal).cardCounts[1][2][5] = true;
        ((DealState)deal).cardCounts[1][2][6] = false;
        ((DealState)deal).cardCounts[1][2][7] = false;
        ((DealState)deal).cardCounts[1][2][8] = false;
        ((DealState)deal).cardCounts[1][2][9] = false;
        ((DealState)deal).cardCounts[1][2][10] = false;
        ((DealState)deal).cardCounts[1][2][11] = false;
        ((DealState)deal).cardCounts[1][2][12] = false;
        ((DealState)deal).cardCounts[1][3][0] = true;
        ((DealState)deal).cardCounts[1][3][1] = false;
        ((DealState)deal).cardCounts[1][3][2] = false;
        ((DealState)deal).cardCounts[1][3][3] = true;
        ((DealState)deal).cardCounts[1][3][4] = false;
        ((DealState)deal).cardCounts[1][3][5] = false;
        ((DealState)deal).cardCounts[1][3][6] = false;
        ((DealState)deal).cardCounts[1][3][7] = false;
        ((DealState)deal).cardCounts[1][3][8] = false;
        ((DealState)deal).cardCounts[1][3][9] = false;
        ((DealState)deal).cardCounts[1][3][10] = true;
        ((DealState)deal).cardCounts[1][3][11] = false;
        ((DealState)deal).cardCounts[1][3][12] = false;
        ((DealState)deal).cardCounts[2][0][0] = false;
        ((DealState)deal).cardCounts[2][0][1] = false;
        ((DealState)deal).cardCounts[2][0][2] = false;
        ((DealState)deal).cardCounts[2][0][3] = false;
        ((DealState)deal).cardCounts[2][0][4] = false;
        ((DealState)deal).cardCounts[2][0][5] = true;
        ((DealState)deal).cardCounts[2][0][6] = false;
        ((DealState)deal).cardCounts[2][0][7] = false;
        ((DealState)deal).cardCounts[2][0][8] = true;
        ((DealState)deal).cardCounts[2][0][9] = false;
        ((DealState)deal).cardCounts[2][0][10] = false;
        ((DealState)deal).cardCounts[2][0][11] = true;
        ((DealState)deal).cardCounts[2][0][12] = false;
        ((DealState)deal).cardCounts[2][1][0] = false;
        ((DealState)deal).cardCounts[2][1][1] = false;
        ((DealState)deal).cardCounts[2][1][2] = false;
        ((DealState)deal).cardCounts[2][1][3] = false;
        ((DealState)deal).cardCounts[2][1][4] = false;
        ((DealState)deal).cardCounts[2][1][5] = false;
        ((DealState)deal).cardCounts[2][1][6] = true;
        ((DealState)deal).cardCounts[2][1][7] = false;
        ((DealState)deal).cardCounts[2][1][8] = false;
        ((DealState)deal).cardCounts[2][1][9] = false;
        ((DealState)deal).cardCounts[2][1][10] = true;
        ((DealState)deal).cardCounts[2][1][11] = false;
        ((DealState)deal).cardCounts[2][1][12] = true;
        ((DealState)deal).cardCounts[2][2][0] = false;
        ((DealState)deal).cardCounts[2][2][1] = false;
        ((DealState)deal).cardCounts[2][2][2] = false;
        ((DealState)deal).cardCounts[2][2][3] = true;
        ((DealState)deal).cardCounts[2][2][4] = false;
        ((DealState)deal).cardCounts[2][2][5] = false;
        ((DealState)deal).cardCounts[2][2][6] = false;
        ((DealState)deal).cardCounts[2][2][7] = true;
        ((DealState)deal).cardCounts[2][2][8] = false;
        ((DealState)deal).cardCounts[2][2][9] = true;
        ((DealState)deal).cardCounts[2][2][10] = true;
        ((DealState)deal).cardCounts[2][2][11] = false;
        ((DealState)deal).cardCounts[2][2][12] = false;
        ((DealState)deal).cardCounts[2][3][0] = false;
        ((DealState)deal).cardCounts[2][3][1] = true;
        ((DealState)deal).cardCounts[2][3][2] = false;
        ((DealState)deal).cardCounts[2][3][3] = false;
        ((DealState)deal).cardCounts[2][3][4] = false;
        ((DealState)deal).cardCounts[2][3][5] = false;
        ((DealState)deal).cardCounts[2][3][6] = false;
        ((DealState)deal).cardCounts[2][3][7] = true;
        ((DealState)deal).cardCounts[2][3][8] = true;
        ((DealState)deal).cardCounts[2][3][9] = false;
        ((DealState)deal).cardCounts[2][3][10] = false;
        ((DealState)deal).cardCounts[2][3][11] = false;
        ((DealState)deal).cardCounts[2][3][12] = false;
        ((DealState)deal).cardCounts[3][0][0] = false;
        ((DealState)deal).cardCounts[3][0][1] = false;
        ((DealState)deal).cardCounts[3][0][2] = false;
        ((DealState)deal).cardCounts[3][0][3] = false;
        ((DealState)deal).cardCounts[3][0][4] = false;
        ((DealState)deal).cardCounts[3][0][5] = false;
        ((DealState)deal).cardCounts[3][0][6] = true;
        ((DealState)deal).cardCounts[3][0][7] = true;
        ((DealState)deal).cardCounts[3][0][8] = false;
        ((DealState)deal).cardCounts[3][0][9] = false;
        ((DealState)deal).cardCounts[3][0][10] = true;
        ((DealState)deal).cardCounts[3][0][11] = false;
        ((DealState)deal).cardCounts[3][0][12] = false;
        ((DealState)deal).cardCounts[3][1][0] = false;
        ((DealState)deal).cardCounts[3][1][1] = true;
        ((DealState)deal).cardCounts[3][1][2] = true;
        ((DealState)deal).cardCounts[3][1][3] = false;
        ((DealState)deal).cardCounts[3][1][4] = false;
        ((DealState)deal).cardCounts[3][1][5] = false;
        ((DealState)deal).cardCounts[3][1][6] = false;
        ((DealState)deal).cardCounts[3][1][7] = true;
        ((DealState)deal).cardCounts[3][1][8] = false;
        ((DealState)deal).cardCounts[3][1][9] = false;
        ((DealState)deal).cardCounts[3][1][10] = false;
        ((DealState)deal).cardCounts[3][1][11] = true;
        ((DealState)deal).cardCounts[3][1][12] = false;
        ((DealState)deal).cardCounts[3][2][0] = false;
        ((DealState)deal).cardCounts[3][2][1] = false;
        ((DealState)deal).cardCounts[3][2][2] = false;
        ((DealState)deal).cardCounts[3][2][3] = false;
        ((DealState)deal).cardCounts[3][2][4] = false;
        ((DealState)deal).cardCounts[3][2][5] = false;
        ((DealState)deal).cardCounts[3][2][6] = true;
        ((DealState)deal).cardCounts[3][2][7] = false;
        ((DealState)deal).cardCounts[3][2][8] = false;
        ((DealState)deal).cardCounts[3][2][9] = false;
        ((DealState)deal).cardCounts[3][2][10] = false;
        ((DealState)deal).cardCounts[3][2][11] = true;
        ((DealState)deal).cardCounts[3][2][12] = true;
        ((DealState)deal).cardCounts[3][3][0] = false;
        ((DealState)deal).cardCounts[3][3][1] = false;
        ((DealState)deal).cardCounts[3][3][2] = false;
        ((DealState)deal).cardCounts[3][3][3] = false;
        ((DealState)deal).cardCounts[3][3][4] = true;
        ((DealState)deal).cardCounts[3][3][5] = false;
        ((DealState)deal).cardCounts[3][3][6] = false;
        ((DealState)deal).cardCounts[3][3][7] = false;
        ((DealState)deal).cardCounts[3][3][8] = false;
        ((DealState)deal).cardCounts[3][3][9] = false;
        ((DealState)deal).cardCounts[3][3][10] = false;
        ((DealState)deal).cardCounts[3][3][11] = true;
        ((DealState)deal).cardCounts[3][3][12] = true;
        ((DealState)deal).cardCounts[4][0][0] = false;
        ((DealState)deal).cardCounts[4][0][1] = false;
        ((DealState)deal).cardCounts[4][0][2] = false;
        ((DealState)deal).cardCounts[4][0][3] = false;
        ((DealState)deal).cardCounts[4][0][4] = false;
        ((DealState)deal).cardCounts[4][0][5] = false;
        ((DealState)deal).cardCounts[4][0][6] = false;
        ((DealState)deal).cardCounts[4][0][7] = false;
        ((DealState)deal).cardCounts[4][0][8] = false;
        ((DealState)deal).cardCounts[4][0][9] = false;
        ((DealState)deal).cardCounts[4][0][10] = false;
        ((DealState)deal).cardCounts[4][0][11] = false;
        ((DealState)deal).cardCounts[4][0][12] = false;
        ((DealState)deal).cardCounts[4][1][0] = false;
        ((DealState)deal).cardCounts[4][1][1] = false;
        ((DealState)deal).cardCounts[4][1][2] = false;
        ((DealState)deal).cardCounts[4][1][3] = false;
        ((DealState)deal).cardCounts[4][1][4] = false;
        ((DealState)deal).cardCounts[4][1][5] = false;
        ((DealState)deal).cardCounts[4][1][6] = false;
        ((DealState)deal).cardCounts[4][1][7] = false;
        ((DealState)deal).cardCounts[4][1][8] = false;
        ((DealState)deal).cardCounts[4][1][9] = false;
        ((DealState)deal).cardCounts[4][1][10] = false;
        ((DealState)deal).cardCounts[4][1][11] = false;
        ((DealState)deal).cardCounts[4][1][12] = false;
        ((DealState)deal).cardCounts[4][2][0] = false;
        ((DealState)deal).cardCounts[4][2][1] = false;
        ((DealState)deal).cardCounts[4][2][2] = false;
        ((DealState)deal).cardCounts[4][2][3] = false;
        ((DealState)deal).cardCounts[4][2][4] = false;
        ((DealState)deal).cardCounts[4][2][5] = false;
        ((DealState)deal).cardCounts[4][2][6] = false;
        ((DealState)deal).cardCounts[4][2][7] = false;
        ((DealState)deal).cardCounts[4][2][8] = false;
        ((DealState)deal).cardCounts[4][2][9] = false;
        ((DealState)deal).cardCounts[4][2][10] = false;
        ((DealState)deal).cardCounts[4][2][11] = false;
        ((DealState)deal).cardCounts[4][2][12] = false;
        ((DealState)deal).cardCounts[4][3][0] = false;
        ((DealState)deal).cardCounts[4][3][1] = false;
        ((DealState)deal).cardCounts[4][3][2] = false;
        ((DealState)deal).cardCounts[4][3][3] = false;
        ((DealState)deal).cardCounts[4][3][4] = false;
        ((DealState)deal).cardCounts[4][3][5] = false;
        ((DealState)deal).cardCounts[4][3][6] = false;
        ((DealState)deal).cardCounts[4][3][7] = false;
        ((DealState)deal).cardCounts[4][3][8] = false;
        ((DealState)deal).cardCounts[4][3][9] = false;
        ((DealState)deal).cardCounts[4][3][10] = false;
        ((DealState)deal).cardCounts[4][3][11] = false;
        ((DealState)deal).cardCounts[4][3][12] = false;
        // Restoring happens only after every flag is assigned, so the deal is passed in complete
        // rather than half-filled.
        DealUtils.restoreDeal((DealState)deal);
    }
}
