import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Report of a two-pass batch run: each board is bid and played twice, and the two passes are
 * written one under the other. A pass is collected in a ColumnWidths: the subheading names the
 * rules used, the rows hold the auction and the tricks, the footer the contract and its result.
 */
public class ResultsReport implements BridgeConstants2, BridgeStrings {

  /**
   * Collects the auction of the board just bid: one row for each line of the bidding table, its
   * four cells in columns four to seven.
   */
  public static void fillDealReport(ColumnWidths data, String label, String tooltip) {
    // A null or empty tooltip leaves the label alone, with no " - ".
    if (tooltip == null || tooltip.equals(""))
      data.subheading = label;
    else
      data.subheading = label + " - " + tooltip;

    // The run shows no bidding, so the table's labels are brought up to the auction first.
    try {
      // invokeAndWait blocks until refreshLabels has run on the event thread, so this must not be
      // called from that thread. A failure is ignored and the rows are read as they stand.
      javax.swing.SwingUtilities.invokeAndWait(BridgeGameMain.scoreView::refreshLabels);
    } catch (Exception e) {
    }
    java.util.Vector<String> rows = BridgeGameMain.scoreView.getRowTexts();
    for (int i = 0; i < rows.size(); i++) {
      String row = rows.elementAt(i);
      // Only the first row carries the "Bidding" label.
      if (i == 0)
        data.firstColumn.addElement("Bidding");
      else
        data.firstColumn.addElement("");
      data.secondColumn.addElement("");
      data.thirdColumn.addElement("");
      // getRowTexts pads every cell to 12 characters.
      data.fourthColumn.addElement(cell(row, 0));
      data.fifthColumn.addElement(cell(row, 1));
      data.sixthColumn.addElement(cell(row, 2));
      data.seventhColumn.addElement(cell(row, 3));
    }

    // fillLeaderTable appends to this footer, so this method must run first for each pass.
    if (BridgeGameMain.gameView.getContractStatus() > 0)
      data.footer = "Contract: " + SEAT_LETTERS_UPPER[BridgeGameMain.gameView.getDeclarer().getSeatIndex()]
                  + " " + BridgeGameMain.gameView.getContractLevel()
                  + SUIT_LETTERS_WITH_NT[BridgeGameMain.gameView.getTrumpSuit()];
    else
      data.footer = "Contract: passed out";
  }

  private static String cell(String row, int column) {
    // Column 2 is characters 24 to 35; a short row gives a partial cell or "".
    int start = column * 12;
    if (start >= row.length())
      return "";
    return row.substring(start, Math.min(row.length(), start + 12)).trim();
  }

  /**
   * Collects the tricks of the board just played: trick number, leader, winner, then the card of
   * each seat (north, east, south, west). The footer gets the tricks won by declarer's side.
   */
  public static void fillLeaderTable(ColumnWidths data) {
    // -1 means passed out: no trick is counted and the footer is left as it is.
    int declarer = -1;
    if (BridgeGameMain.gameView.getContractStatus() > 0)
      declarer = BridgeGameMain.gameView.getDeclarer().getSeatIndex();
    int won = 0;

    TrickState trick;
    // At most 13 tricks; the list stops at the first missing or empty trick, so a part-played
    // trick is still listed.
    for (int k = 0; k < 13 && (trick = BridgeGameMain.gameView.getTrick(k)) != null; k++) {
      if (trick.isEmpty())
        break;
      data.firstColumn.addElement("Trick " + (k + 1));
      data.secondColumn.addElement(seatLetter(trick.getLeaderIndex()));
      data.thirdColumn.addElement(seatLetter(trick.getWinningSeatIndex()));
      data.fourthColumn.addElement(cardText(trick.getCardPlayedBySeat(0)));
      data.fifthColumn.addElement(cardText(trick.getCardPlayedBySeat(1)));
      data.sixthColumn.addElement(cardText(trick.getCardPlayedBySeat(2)));
      data.seventhColumn.addElement(cardText(trick.getCardPlayedBySeat(3)));
      // Seats 0 and 2, and 1 and 3, are partners.
      if (declarer >= 0 && trick.getWinningSeatIndex() >= 0
          && trick.getWinningSeatIndex() % 2 == declarer % 2)
        won++;
    }

    if (declarer >= 0)
      data.footer = data.footer + ", declarer's side took " + won + " tricks";
  }

  private static String seatLetter(int seat) {
    // Seats outside 0 to 3, such as a trick with no winner yet, show "-".
    if (seat < 0 || seat > 3)
      return "-";
    return SEAT_LETTERS_UPPER[seat];
  }

  private static String cardText(Card card) {
    // A seat that has not played to the trick shows "-".
    if (card == null)
      return "-";
    return card.describeShortSuit();
  }

  /**
   * Writes both passes of one board. The first board of a file (appending false) goes to a new
   * file: when the name is taken, a letter is put before the extension ("deal.bid", "deala.bid",
   * ...). Later boards are added to the end of the file. Returns the name written to, which the
   * caller passes back for the next board.
   */
  public static String writeReportFile(String fname, boolean appending, ColumnWidths passOne, ColumnWidths passTwo) {
    String name = fname;
    File file = new File(name);
    if (!appending) {
      // The last dot splits off the extension: "my.deal.bid" gives base "my.deal"; a name with no
      // dot gets the letter at the end.
      int dot = fname.lastIndexOf(".");
      String base = (dot >= 0) ? fname.substring(0, dot) : fname;
      String extension = (dot >= 0) ? fname.substring(dot) : "";
      // Only 26 letters are tried; when all are taken, the "z" name is used and its file is
      // appended to.
      for (char c = 'a'; file.exists() && c <= 'z'; c++) {
        name = base + c + extension;
        file = new File(name);
      }
    }

    RandomAccessFile output = null;
    try {
      output = new RandomAccessFile(file, "rw");
      // "rw" creates a missing file, and the seek to its end keeps earlier boards.
      output.seek(output.length());
      // Only passOne's heading is written; passTwo's is not used.
      output.writeBytes("\r\n" + passOne.heading + "\r\n");
      writePass(output, "Pass 1", passOne);
      writePass(output, "Pass 2", passTwo);
    } catch (IOException e) {
      System.err.println("Error writing file " + name);
      System.err.println(e);
    } finally {
      if (output != null) {
        try {
          output.close();
        } catch (IOException e) {
          System.err.println(e);
        }
      }
    }
    return name;
  }

  private static void writePass(RandomAccessFile output, String title, ColumnWidths data) throws IOException {
    output.writeBytes("\r\n  " + title + ": " + data.subheading + "\r\n");
    // The seat columns are padded to one character and the last column not at all.
    int first = data.firstColumnWidth();
    int other = data.otherColumnsWidth();
    for (int i = 0; i < data.firstColumn.size(); i++) {
      // Every column must hold at least as many rows as firstColumn.
      String line = "    " + TextUtils.padRight(data.firstColumn.elementAt(i), first)
          + " " + TextUtils.padRight(data.secondColumn.elementAt(i), 1)
          + " " + TextUtils.padRight(data.thirdColumn.elementAt(i), 1)
          + "  " + TextUtils.padRight(data.fourthColumn.elementAt(i), other)
          + " " + TextUtils.padRight(data.fifthColumn.elementAt(i), other)
          + " " + TextUtils.padRight(data.sixthColumn.elementAt(i), other)
          + " " + data.seventhColumn.elementAt(i);
      // Padding left at the end of a line is dropped; writeBytes keeps only the low byte of each
      // character.
      output.writeBytes(line.replaceAll("\\s+$", "") + "\r\n");
    }
    output.writeBytes("  " + data.footer + "\r\n");
  }
}
