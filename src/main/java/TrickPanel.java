import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;

// Component showing the bids for a contract.
// Displays the bids. Keeps all cell info internal.
class TrickPanel extends JPanel 
        implements BridgeConstants2, BridgeStrings {

  // --- NON-STATIC DATA ---

  private int rows, cols; // number of rows and number of columns.
  private int currentRow, currentCol;
                          // the current bid entry position.
  private JLabel[][] labels;
                          // labels for display.
  private AbstractBid[][] cells;
                          // bids for display and review.
  private int[] seatOrder;
                          // the seat shown in each column.

  public static final long versionId = 9865154L;

  public TrickPanel() {

    // I will set up a grid:
    // 1. Column headers.
    // 2. Bid data.
    initLayout();
  
  } // end constructor.

  /**
   * Sets up the grid layout and initializes empty cells.
   */
  private void initLayout() {

    // Row 0 holds the seat headings, so 15 rows leave 14 bid rows, room for 56 bids; one column
    // per seat.
    rows = 15;
    cols = 4;
    LabelClickListener clickList = new LabelClickListener(this);
    GridLayout gLayout = new GridLayout(rows, cols);
    Font labelFont = BridgeGameMain.boldMonoFont14;
    Font entryFont = BridgeGameMain.monoFont12;

    // Set up this panel.
    setLayout(gLayout);
    setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
    setForeground(Colors.textColor);
    setBackground(Colors.backgroundColor);

    // Set up the columns and rows.
    labels = new JLabel[rows][cols];
    cells = new AbstractBid[rows][cols];

    // Make up the seat order.
    seatOrder = new int[4];
    // Column j shows seat seatOrder[j], so the leftmost column is seat 3 and the rest follow as 0,
    // 1, 2. seatIndex() reverses this mapping and must change with it.
    seatOrder[0] = 3;
    seatOrder[1] = 0;
    seatOrder[2] = 1;
    seatOrder[3] = 2;

    // 1. The column headings.
    for(int j = 0; j < cols; j++) {
      labels[0][j] = new JLabel(SEAT_NAMES_COMPASS[seatOrder[j]]);
      labels[0][j].setFont(labelFont);
      labels[0][j].setHorizontalTextPosition(SwingConstants.LEFT);
      labels[0][j].setForeground(Colors.textColor);
      labels[0][j].setBackground(Colors.backgroundColor);
      labels[0][j].addMouseListener(clickList);
      add(labels[0][j]);
      // Heading cells never hold a bid; every loop over bids starts at row 1 and skips them.
      cells[0][j] = null;
    } // end for each column.

    // 2. The bid rows.
    for(int i = 1; i < rows; i++) {
      for(int j = 0; j < cols; j++) {
        // A single space rather than an empty string keeps each empty cell at the height of one
        // line of text.
        labels[i][j] = new JLabel(" ");
        labels[i][j].setFont(entryFont);
        labels[i][j].setHorizontalTextPosition(SwingConstants.LEFT);
        labels[i][j].setForeground(Colors.textColor);
        labels[i][j].setBackground(Colors.backgroundColor);
        labels[i][j].addMouseListener(clickList);
        add(labels[i][j]);
        cells[i][j] = null;
      } // end for each column.
    } // end for each row.

  } // end initLayout.

  /* ***********************************************************************/

  /**
   * Stores a new bid in the grid and displays it.
   */
  public void setCell(int row, int col, String text, 
                      AbstractBid bid) {
    // The label text is set directly here and is not derived from the bid, so it can differ from
    // formatBid() until refreshLabels() runs.
    labels[row][col].setText(text);
    cells[row][col] = bid;
  } // end setCell.

  /**
   * Erases all bids in the grid.
   */
  public void resetRows() {

    // Only the stored bids are cleared; the labels keep their text until refreshLabels() blanks
    // the null cells.
    for(int i = 1; i < rows; i++) {
      for(int j = 0; j < cols; j++) {
        cells[i][j] = null;
      } // end for each column.
    } // end for each row.

    currentRow = 1;
    // The first bid goes in the viewer's own column. For example, with the viewer in seat 1 the
    // first bid lands in column 2.
    currentCol = seatIndex();
  } // end resetRows.

  /**
   * Clears and refreshes the grid labels.
   * Only the labels that need updating are changed.
   */
  public void refreshLabels() {
    // Labels are compared with the bid text before being set, so calling this repeatedly leaves
    // unchanged labels untouched.
    for(int i = 1; i < rows; i++) {
      for(int j = 0; j < cols; j++) {
        if(cells[i][j] == null) {
          labels[i][j].setText(" ");
        } else if (!labels[i][j].getText().equals(
                    cells[i][j].formatBid())) {
          labels[i][j].setText(cells[i][j].formatBid());
        } // end if
      } // end for each column.
    } // end for each row.
  } // end refreshLabels.

  /**
   * Stores the current column.
   */
  public void updateSeat() {
    currentCol = seatIndex();
  } // end updateSeat.

  // Get column of this viewer's seat.
  private int seatIndex() {
    // An index that matches no entry of seatOrder falls through to column 0.
    int s = BridgeGameMain.gameView.getViewer().getSeatIndex();
    if (s == seatOrder[0]) {
      return 0;
    } else if (s == seatOrder[1]) {
      return 1;
    } else if (s == seatOrder[2]) {
      return 2;
    } else if (s == seatOrder[3]) {
      return 3;
    } // end if
    return 0;
  } // end seatIndex.

  /**
   * Adds another bid to the table.
   * If the table is already full, nothing is done.
   */
  public void addCell (AbstractBid bid) {

    // If we are at the end of table, quit.
    if (currentRow == rows) {
      // Once all 14 bid rows are filled, further bids are dropped silently.
      return;
    } // end if

    // Save the bid.
    cells[currentRow][currentCol] = bid;

    // Move to next cell.
    currentCol++;
    // A full row wraps to column 0 of the next row. From column 3 in row 1, the next bid goes to
    // row 2, column 0.
    if (currentCol == cols) {
      currentCol = 0;
      currentRow++;
    } // end if column too big.

  } // end addCell.

  /**
   * Builds the table text as a vector of lines.
   */
  public Vector<String> getRowTexts() {
    Vector rowList = new Vector();
    String text;
    for(int i = 1; i < rows; i++) {
      text = "";
      for(int j = 0; j < cols; j++) {
        // Every cell is padded to 12 characters, so each line is 48 characters wide and the
        // columns line up in a monospaced font.
        text = text + TextUtils.padRight(labels[i][j].getText(), 12);
      } // end for each column.
      // Rows made only of blank cells are left out, so an empty table gives an empty vector.
      if (!text.trim().equals("")) {
        rowList.addElement(text);
      } // end if
    } // end for each row.
    return rowList;
  } // end getRowTexts.

  /**
   * Builds a one-line summary of the auction.
   */
  public String getSummary() {
    String text = "";
    AbstractBid cell;
    int count = 0;
    for(int i = 1; i < rows; i++) {
      for(int j = 0; j < cols; j++) {
        cell = cells[i][j];
        if (cell != null) {
          text = text + " " + cell.getShortName();
          count++;
        } // end if
      } // end for each column.
    } // end for each row.
    text = text.trim();
    if (count == 0) {
      // With no bids stored, the summary falls back to the contract in the form ":" + seat letter
      // + " " + level + suit letter, but only when the contract status is positive. Otherwise the
      // result is an empty string.
      if (BridgeGameMain.gameView.getContractStatus() > 0) {
        text = ":" + SEAT_LETTERS_UPPER[
            BridgeGameMain.gameView.getDeclarer()
            .getSeatIndex()] 
              + " " + BridgeGameMain.gameView.getContractLevel() 
              + SUIT_LETTERS_WITH_NT[
            BridgeGameMain.gameView.getTrumpSuit()];
      } // end if
    } else if (count > 4) {
      // Cut off any final passes, up to 3.
      int p = 0;
      // Up to three trailing "P" words are removed, and only when more than four bids were stored.
      // For example, "1H P 2H P P P" becomes "1H P 2H".
      while (p < 3 && TextUtils.getLastWord(text).equals("P")) {
        text = TextUtils.dropLastWord(text);
        p++;
      } // end while
    } // end if at least 5.
    return text;
  } // end getSummary.

  /**
   * Called when a mouse click occurs on a cell label.
   */
  public void onLabelClicked(JLabel label) {
    // Clicks on blank cells, headings included, do nothing.
    if (label.getText().trim().equals("")) {
      return;
    } // end if
    for(int i = 1; i < rows; i++) {
      for(int j = 0; j < cols; j++) {
        if (label == labels[i][j]) {
          if (BridgeGameMain.gameView.getReviewMode() > 0) {
            BidReviewFrame frame;
            synchronized(BridgeGameMain.uiLock) {
              // The shared frame is read under uiLock, and a new frame is built outside the lock.
              frame = BridgeGameMain.tableState;
            } // end synchronized.
            if (frame == null) {
              BidReviewFrame newFrame = new BidReviewFrame();
              try {
                // The frame is initialised on the event thread, and this thread waits for that to
                // finish. Exceptions from the wait are dropped.
                SwingUtilities.invokeAndWait(new DialogInitRunner(newFrame));
              } catch (Exception e) {
                // Ignored.
              } // end try
              synchronized(BridgeGameMain.uiLock) {
                BridgeGameMain.tableState = newFrame;
              } // end synchronized.
            } // end if need to construct frame.
            // This reads tableState again without uiLock, after it may have been set just above.
            BridgeGameMain.tableState.setCurrentBid(
                                      cells[i][j]);
            // Bring it to the front.
            synchronized(BridgeGameMain.uiLock) {
              // Focusing the frame is queued as a pending task under uiLock rather than done here.
              BridgeGameMain.uiLock.pendingTasks.addElement(
                  new FocusWindowTask());
            } // end synchronized.
          } // end if review enabled.
          return;
        } // end if
      } // end for each column.
    } // end for each row.
  } // end onLabelClicked.
  
} // end TrickPanel class.
