/*
 * Writes a plain-text report of the current bridge deal, taking all its data from the static views
 * and settings in BridgeGameMain. writeDealFile appends the seat systems, notes, comments, dealer
 * line, a four-hand diagram, the score view's rows, and optionally a score table and a per-bid
 * play record. writeResultsFile appends a trick table, the result text and optional play details.
 * Both public methods pick a file name the same way, open it, seek to its end, write through the
 * static output stream and then close it. The private writers only work while one of them has
 * output open, and two overlapping calls would share that one stream. Write errors go to standard
 * error, and writing then carries on.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * The constant interfaces supply the unqualified names used below, such as SEAT_NAMES_COMPASS,
 * NUMBERS_PADDED, passDoubleRedouble2 and doubledNames.
 */
public class DealExporter implements BridgeConstants, BridgeBidConstants {

  /**
   * Opened by each public method and used by every private writer. It is null until the first open
   * and still refers to the closed stream after an export ends.
   */
  private static RandomAccessFile output = null;
  /**
   * Wrap width for describeDeal, addOwnHand and addPartnershipHand. It is set to 28 or 60 at the
   * start of each public method, depending on the narrow setting.
   */
  private static int lineWidth;
  /**
   * One vector per seat index 0..3, recreated by writePlayRecord. describeDeal hands the same
   * vector to every collectWrappedUnique call for that seat during one record.
   */
  private static Vector notesSeat0 , notesSeat1, notesSeat2, notesSeat3;

  /**
   * Read by writePlayDetails. When it is null or empty, every play line gets a blank prefix.
   */
  private static Vector teams;

  /**
   * Returns the path it chose, or tried, even when opening fails. With noOverride true, the given
   * name is reused, so an existing file is appended to and the two-partnership header is skipped.
   * With noOverride false, a free name is searched for first.
   */
  public static String writeDealFile(String rootdir, String subdir, String fname, boolean noOverride, String aStrategyName, String aStrategyDesc, String bStrategyName, String bStrategyDesc) {

    if (BridgeGameMain.iniSettings.narrow)
      lineWidth = 28;
    else
      lineWidth = 60;

    // Cleared first, so a failed open leaves output null instead of the previous export's closed
    // stream.
    output = null;

    String withoutextension;
    String extension;
    // Splits at the first period. "deal.v1.txt" gives base "deal" and extension "v1.txt", and a
    // name with no period gets the extension "bid".
    int lastperiod = fname.indexOf(".");
    if (lastperiod >= 0) {
      withoutextension = fname.substring(0,lastperiod);
      extension = fname.substring(lastperiod+1);
    }
    else {
      withoutextension = fname;
      extension = "bid";
    }
    String name = withoutextension + "." + extension;
    // A separator is added after subdir only if it lacks one, while rootdir always gets one. For
    // example, root "out", subdir "deals" and name "x" give out/deals/x.bid on a system whose
    // separator is "/".
    if ((subdir!=null) && (!subdir.equals(""))) {
        if (subdir.endsWith(File.separator))
            name = subdir + name;
        else
            name = subdir + File.separator + name;
    }
    if ((rootdir!=null) && (!rootdir.equals("")))
        name = rootdir + File.separator + name;
    File newfile = new File(name);

    // Free-name search: a suffix is inserted before the extension until no file has that name. If
    // hand.bid exists, handa.bid is tried, then handb.bid, and so on.
    if (!noOverride) {
      String newname = "";
      String newextension = "a";

      // Ends as soon as newfile names a file that does not exist. name is updated to that path at
      // the same moment, so both always refer to the file that will be opened.
      while (newfile.exists()) {

        newname = withoutextension + newextension + "." + extension;
        if ((subdir!=null) && (!subdir.equals(""))) {
            if (subdir.endsWith(File.separator))
                newname = subdir + newname;
            else
                newname = subdir + File.separator + newname;
        }
        if ((rootdir!=null) && (!rootdir.equals("")))
            newname = rootdir + File.separator + newname;


        newfile = new File(newname);

        if (!newfile.exists()) {
          name = newname;
        }
        else {
          // Suffix stepping: the last letter is moved to the next letter in LETTERS, and after "z"
          // another "a" is appended. This gives the sequence a, b, ..., z, za, zb, ..., zz, zza.
          int last = LETTERS.indexOf(newextension.substring(newextension.length()-1));
          int limit = LETTERS.length()-1;
          if (last == limit) {
            newextension += "a";
          }
          else if (newextension.length() == 1) {
            newextension = LETTERS.substring(last+1,last+2);
          }
          else {
            newextension = newextension.substring(0,newextension.length()-1) + LETTERS.substring(last+1,last+2);
          }
        }

      }
    }

    try {
      // Mode "rw" creates the file when it is absent. On failure the method returns name without
      // writing anything.
      output = new RandomAccessFile(newfile, "rw");
    } catch (IOException e) {
      System.err.println("Error opening file " + name);
      System.err.println(e);
      return name;
    }

    try {
      // Writing starts at the current end of the file, so an existing file under the same name is
      // extended, never truncated. If the open above failed, the method has already returned.
      output.seek(output.length());
    } catch (IOException e) {
      System.err.println("Error seeking file " + name);
      System.err.println(e);
    }

    // The header naming both partnerships' systems is written only for a freshly chosen file. It
    // is skipped when noOverride appends to the given name.
    if (!noOverride){

      // N/S bidding and playing rules (seat 0 is north)
      String NS = "N/S Bidding rules: "+(BridgeGameMain.gameView.getSeatByIndex(0)).getBiddingSystem()+
          "\r\n    Playing rules: "+(BridgeGameMain.gameView.getSeatByIndex(0)).getPlayingSystem()+"\r\n\r\n";


      try {
        output.writeBytes(NS+"");
      }
      catch (IOException iox) {
        System.err.println(iox);
      }

      // E/W bidding and playing rules (seat 1 is east)
      String EW =  "E/W Bidding rules: "+(BridgeGameMain.gameView.getSeatByIndex(1)).getBiddingSystem()+
          "\r\n    Playing rules: "+(BridgeGameMain.gameView.getSeatByIndex(1)).getPlayingSystem()+
          "\r\n";

      try {
        output.writeBytes(EW+"");
      }
      catch (IOException iox) {
        System.err.println(iox);
      }
    }

    // A null note writes nothing. If bStrategyName is not the "" literal, the note just gets a
    // line ending. Otherwise a blank line is also placed before it.
    String note = BridgeGameMain.gameView.getDealNote();
    if (note!=null){

      if (bStrategyName != "") {
        note = note + "\r\n" ;
      }
      else {
        note = "\r\n" + note + "\r\n" ;
      }

      try {
        output.writeBytes(note);
      }
      catch (IOException iox) {
        System.err.println(iox);
      }

    }

    // The first comment is preceded by a blank line only when there is no second strategy and no
    // note was written. Later comments each get a two-space indent. A null or empty list writes a
    // fixed placeholder line instead.
    Vector comments = BridgeGameMain.gameView.getDealComments();

    if (comments!=null && comments.size()>0) {

      if (bStrategyName == "" && note==null) {
        note = "\r\n  " + (String)comments.elementAt(0) + "\r\n";
      }
      else {
        note = "  " + (String)comments.elementAt(0) + "\r\n";
      }

      try {
        output.writeBytes(note);
      }
      catch (IOException iox) {
        System.err.println(iox);
      }

      for (int i=1; i<comments.size(); i++) {

        if (bStrategyName != "") {
          note = "  " + (String)comments.elementAt(i);
        }
        else {
          note = "  " + (String)comments.elementAt(i);
        }

        try {
          output.writeBytes(note + "\r\n");
        }
        catch (IOException iox) {
          System.err.println(iox);
        }

      }
    }
    else {
      note = "\r\nDeal did not have comments\r\n";
      try {
        output.writeBytes(note);
      }
      catch (IOException iox) {
        System.err.println(iox);
      }
    }


    // With a second strategy name, a fixed line is written. Otherwise the dealer's seat is named,
    // preceded by a blank line.
    String dealnote;
    if (bStrategyName != ""){
      dealnote = "  Rbg\r\n" ;
    }
    else {
      dealnote = "\r\n  " + BridgeGameMain.gameView.getDealerSeat().toString() + " dealt\r\n";
    }
    try {
      output.writeBytes(dealnote);
    }
    catch (IOException iox) {
      System.err.println(iox);
    }
    // getDealerName must not return null. An empty dealer name writes nothing more in this
    // section.
    String other = BridgeGameMain.gameView.getDealerName();
    if (!other.equals("")){ //dealer Name is set
      if (aStrategyName == "") {
        try {
          output.writeBytes("  " + other + "\r\n\r\n");
        }
        catch (IOException iox) {
          System.err.println(iox);
        }
      }
      else{ //Strategy was used!
        // len is the width of the four spaces plus the name at the start of aSymbol. It is used as
        // the pad width for the second strategy line, so that line's parenthesis starts under the
        // first one's.
        int len = other.length() + 4;
        String aSymbol = "";
        String bSymbol = "";
        // A trailing "!" marks a strategy name that equals the dealer name or the alternate name,
        // ignoring case.
        if (!other.equalsIgnoreCase(aStrategyName) && !BridgeGameMain.gameView.getAlternateName().equalsIgnoreCase(aStrategyName)) {
          aSymbol = "    " + other + " (" + ((aStrategyDesc != "") ? (aStrategyName+" - "+aStrategyDesc) : aStrategyName) + ")\r\n";
        }
        else {
          aSymbol = "    " + other + " (" + ((aStrategyDesc != "") ? (aStrategyName+" - "+aStrategyDesc) : aStrategyName) + ") !\r\n";
        }

        if (bStrategyName != "") {
          if (!BridgeGameMain.gameView.getDealerName().equalsIgnoreCase(bStrategyName) && !BridgeGameMain.gameView.getAlternateName().equalsIgnoreCase(bStrategyName)) {
            bSymbol = TextUtils.padRight(" ", len)+" (" + ((bStrategyDesc != "") ? (bStrategyName+" - "+bStrategyDesc) : bStrategyName) + ")\r\n\r\n";
          }
          else {
            bSymbol = TextUtils.padRight(" ", len)+" (" + ((bStrategyDesc != "") ? (bStrategyName+" - "+bStrategyDesc) : bStrategyName) + ") !\r\n\r\n";
          }
        }
        else {
          bSymbol = "\r\n";
        }

        try {
          output.writeBytes(aSymbol + bSymbol);
        }
        catch (IOException iox) {
          System.err.println(iox);
        }

      }
    }

    // Diagram rows in lines: 0 is north's name, 1 is blank, 2-5 are north's suits and 6 is blank.
    // Row 7 is west's name, 8 is blank, 9-12 are west's suits and 13 is blank. Row 14 is south's
    // name, 15 is blank, 16-19 are south's suits and 20 is blank. East is added to the right of
    // rows 7 and 9-12.
    Hand[] hands;

    BridgePlayer northPlayer;
    Vector lines = new Vector();
    int line1Length = 0;
    int line3Length = 0;

    // north
    northPlayer = BridgeGameMain.gameView.getSeatByIndex(0);
    northPlayer.useBiddingSystem();

    lines.addElement(northPlayer.getSeatName());
    lines.addElement(" ");
    hands = northPlayer.getStrategy().getSuits();
    // Suits are taken from index 3 down to 0, and the same order is used for every seat.
    // line1Length records the widest north/south suit row.
    for (int i = 3; i >= 0; i--) {
      Hand hand = hands[i];
      String line = hand.getDummyName() + " " + hand.getCardsText();
      if (line.length() > line1Length)
        line1Length = line.length();
      lines.addElement(line);
    }

    lines.addElement(" ");

    // west
    BridgePlayer westPlayer = BridgeGameMain.gameView.getSeatByIndex(3);
    westPlayer.useBiddingSystem();

    lines.addElement(westPlayer.getSeatName());
    lines.addElement(" ");
    hands = westPlayer.getStrategy().getSuits();
    for (int i = 3; i >= 0; i--) {
      Hand hand = hands[i];
      String line = hand.getDummyName() + " " + hand.getCardsText();
      if (line.length() > line3Length)
        line3Length = line.length();
      lines.addElement(line);
    }

    // east, placed beside west
    BridgePlayer eastPlayer = BridgeGameMain.gameView.getSeatByIndex(1);
    eastPlayer.useBiddingSystem();

    // Row 7 is padded to the width of the widest west suit row, so east's name and suits start
    // line3Length+5 characters into rows 7 and 9-12.
    lines.setElementAt(TextUtils.padRight((String)lines.elementAt(7),line3Length)+"     "+eastPlayer.getSeatName(),7);

    hands = eastPlayer.getStrategy().getSuits();
    for (int i = 3; i >= 0; i--) {
      Hand hand = hands[i];
      // 12-i maps i=3..0 onto rows 9..12, matching the order in which west's suit rows were added.
      lines.setElementAt(TextUtils.padRight((String)lines.elementAt(12-i),line3Length)+"     "+hand.getDummyName()+" "+hand.getCardsText(),12-i);
    }

    lines.addElement(" ");

    // south
    BridgePlayer southPlayer = BridgeGameMain.gameView.getSeatByIndex(2);
    southPlayer.useBiddingSystem();

    lines.addElement(southPlayer.getSeatName());
    lines.addElement(" ");
    hands = southPlayer.getStrategy().getSuits();

    for (int i = 3; i >= 0; i--) {
      Hand hand = hands[i];
      String line = hand.getDummyName() + " " + hand.getCardsText();
      if (line.length() > line1Length)
        line1Length = line.length();
      lines.addElement(line);
    }

    lines.addElement(" ");

    // line3Length is recomputed over rows 9-13, which now hold west and east together, so it
    // becomes the full width of the middle block. Row 7 is not measured.
    for (int i = 9; i < 14; i++) {
      String line = (String)lines.elementAt(i);
      if (line.length() > line3Length)
        line3Length = line.length();
    }

    // Indents north (rows 0-5) and south (rows 14-19) toward the middle of the west-east block.
    // For example, a block 30 wide and hands 10 wide give an indent of 10.
    int adjust1 = (line3Length-line1Length)/2;
    for (int i = 0; i < 6; i++) {
      String line = (String)lines.elementAt(i);
      lines.setElementAt(TextUtils.padRight(" ", adjust1)+line,i);

    }

    for (int i = 14; i < 20; i++) {
      String line = (String)lines.elementAt(i);
      lines.setElementAt(TextUtils.padRight(" ", adjust1)+line,i);

    }

    // Shifts the whole diagram right by half the space left in 48 columns, at most 5. A block 30
    // wide gives 9, which is capped to 5, while a block 40 wide gives 4.
    int adjust2 = (48 - line3Length) / 2;
    if (adjust2 > 5) adjust2 = 5;
    for (int i = 0; i < 20; i++) {
      String line = (String)lines.elementAt(i);
      lines.setElementAt(TextUtils.padRight(" ", adjust2)+line,i);
    }

    for (int i = 0; i < lines.size(); i++) {
      String line = (String)lines.elementAt(i);
      line = "  " + line + "\r\n";
      try {
        output.writeBytes(line);
      }
      catch (IOException iox) {
        System.err.println(iox);
      }
    }


    // Each row text from the score view is written with a two-space indent after the diagram.
    Vector bidpathlines = BridgeGameMain.scoreView.getRowTexts();

    for (int i = 0; i < bidpathlines.size(); i++) {
      String line = (String) bidpathlines.elementAt(i);
      line = "  " + line + "\r\n";
      try {
        output.writeBytes(line);
      }
      catch (IOException iox) {
        System.err.println(iox);
      }
    }

    // The optional sections write through output, so they must run here, before the close.
    if (BridgeGameMain.iniSettings.showScoreTable)
      writeScoreTable();
    if (BridgeGameMain.iniSettings.showPlayRecord)
      writePlayRecord();

    try {
      output.close();
    }
    catch (IOException iox) {
      System.err.println(iox);
    }

    return name;

  }


  /**
   * Uses the same name choice, open and append-at-end as writeDealFile, but writes no systems
   * header. It returns the chosen or attempted path.
   */
  public static String writeResultsFile(String rootdir, String subdir, String fname, boolean noOverride, String aStrategyName, String aStrategyDesc, String bStrategyName, String bStrategyDesc) {

    if (BridgeGameMain.iniSettings.narrow)
      lineWidth = 28;
    else
      lineWidth = 60;

    output = null;

    String withoutextension;
    String extension;
    int lastperiod = fname.indexOf(".");
    if (lastperiod >= 0) {
      withoutextension = fname.substring(0,lastperiod);
      extension = fname.substring(lastperiod+1);
    }
    else {
      withoutextension = fname;
      extension = "bid";
    }
    String name = withoutextension + "." + extension;
    if ((subdir!=null) && (!subdir.equals(""))) {
        if (subdir.endsWith(File.separator))
            name = subdir + name;
        else
            name = subdir + File.separator + name;
    }
    if ((rootdir!=null) && (!rootdir.equals("")))
        name = rootdir + File.separator + name;
    File newfile = new File(name);

    if (!noOverride) {
      String newname = "";
      String newextension = "a";

      while (newfile.exists()) {

        newname = withoutextension + newextension + "." + extension;
        if ((subdir!=null) && (!subdir.equals(""))) {
            if (subdir.endsWith(File.separator))
                newname = subdir + newname;
            else
                newname = subdir + File.separator + newname;
        }
        if ((rootdir!=null) && (!rootdir.equals("")))
            newname = rootdir + File.separator + newname;



        newfile = new File(newname);

        if (!newfile.exists()) {
          name = newname;
        }
        else {
          int last = LETTERS.indexOf(newextension.substring(newextension.length()-1));
          int limit = LETTERS.length()-1;
          if (last == limit) {
            newextension += "a";
          }
          else if (newextension.length() == 1) {
            newextension = LETTERS.substring(last+1,last+2);
          }
          else {
            newextension = newextension.substring(0,newextension.length()-1) + LETTERS.substring(last+1,last+2);
          }
        }

      }
    }

    try {
      output = new RandomAccessFile(newfile, "rw");
    } catch (IOException e) {
      System.err.println("Error opening file " + name);
      System.err.println(e);
      return name;
    }

    try {
      output.seek(output.length());
    } catch (IOException e) {
      System.err.println("Error seeking file " + name);
      System.err.println(e);
    }

    // Do tricks

        Vector tricks = BridgeGameMain.gameView.getTricks();
        if (tricks != null) {
        // Each trick row holds the leader (six spaces when there is none) and one cell per card.
        // Empty slots are six spaces. The row ends with the winner and the padded trick number.
        String dummy = "\r\n    Leader   1     2     3     4    Winner\r\n";
        try {
          output.writeBytes(dummy);
        }
        catch (IOException iox) {
          System.err.println(iox);
        }

          for (int i = 0; i < tricks.size(); i++) {
            TrickState trick = (TrickState)tricks.elementAt(i);
            String line;
            if (trick.getLeader() == null)
              line = "      ";
            else
              line = "    " + trick.getLeader().getDescription();
            for (int j = 1; j <= 4; j++) {
              // Cards are fetched by position 1..4 here, while writePlayDetails reads plays by
              // index 0..3.
              Card card = trick.getCardAt(j);
              if (card == null)
                line += "      ";
              else
                line += " " + card.describePadded() + " ";
            }

            // The winner is shown only for a trick with four cards and a known winning seat.
            // Otherwise only the number is written, followed by a blank line. NUMBERS_PADDED needs
            // an entry for every trick index.
            if ((trick.getCardCount() == 4) && (trick.getWinningSeat() != null))
              line += "  " + trick.getWinningSeat().getDescription() + " " + NUMBERS_PADDED[i] + "\r\n";
            else
              line += " " + NUMBERS_PADDED[i] + "\r\n\r\n";

            try {
              output.writeBytes(line);
            }
            catch (IOException iox) {
              System.err.println(iox);
            }

          }
        }

        // getResultText must not return null. An empty result writes nothing.
        String resultText = BridgeGameMain.gameView.getResultText();
        if (!resultText.equals("")) {

          resultText = "\r\n"+resultText+"\r\n";
          try {
            output.writeBytes(resultText);
          }
          catch (IOException iox) {
            System.err.println(iox);
          }
        }


    // writePlayDetails reads the leader of every trick without a null check; the winner is left
    // out for an incomplete trick.
    if (BridgeGameMain.iniSettings.showPlayDetails && tricks != null)
      writePlayDetails(tricks);

    try {
      output.close();
    }
    catch (IOException iox) {
      System.err.println(iox);
    }

    return name;

  }


  private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";     // suffix letters for new file names
  /**
   * Counter names left out of both the name-width calculation and the rows of the score table.
   */
  private static final String[] honourCountLabels = new String[] { "Ace count", "King count", "Queen count", "Jack count" };

  /**
   * Writes two blocks: seats 0 and 2, then seats 1 and 3. The counter names come from the first
   * seat's bidding system and are valued against both seats' holdings. For example, values 12 and
   * 9 give a row showing 12, 9 and 21, formatted by Counters.formatDouble.
   */
  private static void writeScoreTable() {

    BridgePlayer seat1;
    BridgePlayer seat2;

    for (int i = 0; i <= 1; i++) {

      if (i == 0) {
        seat1 = BridgeGameMain.gameView.getSeatByIndex(0);
        seat2 = BridgeGameMain.gameView.getSeatByIndex(2);
      }
      else {
        seat1 = BridgeGameMain.gameView.getSeatByIndex(1);
        seat2 = BridgeGameMain.gameView.getSeatByIndex(3);
      }

      Vector keys = seat1.getBiddingSystem().getCounterNames();

      int longkey = 0;
      for (int j = 0; j < keys.size(); j++) {
        String key = (String)keys.elementAt(j);
        if (TextUtils.isNotInList(key, honourCountLabels)) {
          if (key.length() > longkey)
            longkey = key.length();
        }
      }

      // The header pads to longkey+4 so the seat names sit above the value columns of the rows
      // below.
      String values = "\r\n" + TextUtils.padRight(" ", longkey+4) + TextUtils.padLeft(seat1.toString(),6) + TextUtils.padLeft(seat2.toString(),8)+"   Both"+"\r\n";
      try {
        output.writeBytes(values);
      }
      catch (IOException iox) {
        System.err.println(iox);
      }

      for (int j = 0; j < keys.size(); j++) {
        String key = (String)keys.elementAt(j);
        if (TextUtils.isNotInList(key, honourCountLabels)) {
          MacroCounter counter = seat1.getBiddingSystem().getCounter(key);
          double value1 = seat1.getHoldingValue(counter);
          double value2 = seat2.getHoldingValue(counter);
          values = "  " + TextUtils.padRight(key,longkey)+"   "+TextUtils.padLeft(Counters.formatDouble(value1),5)+"   "+
              TextUtils.padLeft(Counters.formatDouble(value2),5)+"  "+TextUtils.padLeft(Counters.formatDouble(value1+value2),5)+"\r\n";
          try {
            output.writeBytes(values);
          }
          catch (IOException iox) {
            System.err.println(iox);
          }
        }

      }

    }

    return;

  }

  /**
   * Builds one line list and one status string for each pass node, in list order. The list
   * position i is passed as seatindex, so from the fifth entry onward describeDeal also adds the
   * own-hand section.
   */
  private static void writePlayRecord() {

    // Recreated on each run, so notes gathered by an earlier export are not handed to
    // collectWrappedUnique again.
    notesSeat0 = new Vector();
    notesSeat1 = new Vector();
    notesSeat2 = new Vector();
    notesSeat3 = new Vector();

    Vector paths = BridgeGameMain.gameView.listPassNodes();
    Vector deals = new Vector();
    Vector pathstatuses = new Vector();

    for (int i = 0; i < paths.size(); i++) {
      deals.addElement(describeDeal(i, (AbstractBid)paths.elementAt(i)));
      pathstatuses.addElement(describePathStatus((AbstractBid)paths.elementAt(i)));
    }

    // The narrow setting groups the descriptions into rounds by seat. Otherwise they are listed
    // one after another with their status.
    if (BridgeGameMain.iniSettings.narrow)
      writeTrickRounds(deals);
    else
      writeDealSummaries(deals, pathstatuses);

  }

  /**
   * Empties the deals vector as it goes. Each round takes descriptions from the front until all
   * four compass slots are filled or the list runs out. Because it is a do-while, an empty list
   * still produces one round header.
   */
  private static void writeTrickRounds(Vector deals) {

    int roundnumber = 1;
    int tricknumber = 1;
    Vector northTrick = null;
    Vector eastTrick = null;
    Vector southTrick = null;
    Vector westTrick = null;

    do {
      // reset for the next round
      northTrick = null;
      eastTrick = null;
      southTrick = null;
      westTrick = null;

      // while there are still deals and we don't have all four 'tricks'
      while (deals.size() != 0 && (northTrick==null || eastTrick==null || southTrick==null || westTrick==null)) {
        Vector deal = (Vector)deals.elementAt(0); // get the first in line
        deals.removeElementAt(0); // and remove it from the list
        String line1 = (String)deal.elementAt(0);

        // turn the seat name to an index
        int trickindex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(line1,1), SEAT_NAMES_COMPASS);
        switch (trickindex) {
          case 0:
            // A second description for a slot already filled in this round replaces the one held
            // there.
            northTrick = deal;
            break;
          case 1:
            eastTrick = deal;
            break;
          case 2:
            southTrick = deal;
            break;
          case 3:
            westTrick = deal;
            break;
        }


        // Every consumed description gets a running number, padded to two characters, in front of
        // its first line, and the numbering continues across rounds.
        deal.setElementAt(TextUtils.padLeft(Integer.toString(tricknumber),2)+" "+line1,0);
        tricknumber++;
      }

      String dummy = "\r\n  Round "+TextUtils.padLeft(roundnumber,2)+" ----------------------------------------------------------\r\n\r\n";
      roundnumber++;
      try {
        output.writeBytes(dummy);
      }
      catch (IOException iox) {
        System.err.println(iox);
      }

      // The first line is indented 15 and the rest 18. The three-character number prefix therefore
      // hangs left, and the text lines up at column 18.
      if (northTrick != null) {
        for (int i=0; i < northTrick.size(); i++) {
          String line;
          if (i==0)
            line = TextUtils.padRight(" ",15)+(String)northTrick.elementAt(i)+"\r\n";
          else if (i==northTrick.size()-1)
            line = TextUtils.padRight(" ",18)+(String)northTrick.elementAt(i)+"\r\n\r\n";
          else
            line = TextUtils.padRight(" ",18)+(String)northTrick.elementAt(i)+"\r\n";
          try {
            output.writeBytes(line);
          }
          catch (IOException iox) {
            System.err.println(iox);
          }
        }
      }

      // The two side seats are printed in two columns: west on the left, east on the right. A
      // missing side is filled with an empty list so the rows still pair up.
      if (eastTrick != null || westTrick != null) {
        if (eastTrick==null)
          eastTrick = new Vector();
        if (westTrick==null)
          westTrick = new Vector();

        int max = Math.max(westTrick.size(),eastTrick.size());
        for (int i=0; i < max; i++) {
          String left;
          String right;
          if (i >= westTrick.size())
            left = " ";
          else
            left = (String)westTrick.elementAt(i);
          if (i >= eastTrick.size())
            right = "";
          else
            right = (String)eastTrick.elementAt(i);
          String line;
          // West fills a 36-wide column and east follows it. The first row starts 2 in and the
          // rest 5 in, which keeps the same three-character hang as the north block.
          if (i==0)
            line = "  "+TextUtils.padRight(left,36)+right+"\r\n";
          else if (i==max-1)
            line = "     "+TextUtils.padRight(left,36)+right+"\r\n\r\n";
          else
            line = "     "+TextUtils.padRight(left,36)+right+"\r\n";
          try {
            output.writeBytes(line);
          }
          catch (IOException iox) {
            System.err.println(iox);
          }
        }

      }


      // Same indents as north, but with no blank line after the last row.
      if (southTrick != null) {
        for (int i=0; i < southTrick.size(); i++) {
          String line;
          if (i==0)
            line = TextUtils.padRight(" ",15)+(String)southTrick.elementAt(i)+"\r\n";
          else
            line = TextUtils.padRight(" ",18)+(String)southTrick.elementAt(i)+"\r\n";
          try {
            output.writeBytes(line);
          }
          catch (IOException iox) {
            System.err.println(iox);
          }
        }

      }

    } while (deals.size() != 0);


  }

  /**
   * maxwidth is the longest first line across all descriptions, so their second lines share one
   * column. Each entry is preceded by a blank line. The path status appears only for descriptions
   * with at least three lines.
   */
  private static void writeDealSummaries(Vector deals, Vector pathstatuses) {

    int maxwidth = 0;
    Vector deal;
    String pathstatus;

    for (int i = 0; i < deals.size(); i++) {
      deal = (Vector)deals.elementAt(i);
      String line1 = (String)deal.elementAt(0);
      if (line1.length() > maxwidth)
        maxwidth = line1.length();
    }

    for (int i = 0; i < deals.size(); i++) {
      deal = (Vector)deals.elementAt(i);
      pathstatus = (String)pathstatuses.elementAt(i);
      try{
        output.writeBytes("\r\n");
      }
      catch (IOException iox) {
        System.err.println(iox);
      }
      if (deal.size() == 1) {
        String line = "  " + (String)deal.elementAt(0) + "\r\n";
        try {
          output.writeBytes(line);
        }
        catch (IOException iox) {
          System.err.println(iox);
        }
      }
      else {
        for (int j = 1; j < deal.size(); j++) {
          String line;
          // With maxwidth 20, the second line's text starts after 27 characters. The status row
          // and all later lines start after 25.
          if (j == 1)
            line = "    " + TextUtils.padRight((String)deal.elementAt(0),maxwidth)+" - "+(String)deal.elementAt(j)+"\r\n";
          else if (j == 2)
            line = "    " + TextUtils.padRight(pathstatus,maxwidth-2)+"   "+(String)deal.elementAt(j)+"\r\n";
          else
            line = TextUtils.padRight(" ",maxwidth+5)+(String)deal.elementAt(j)+"\r\n";
          try {
            output.writeBytes(line);
          }
          catch (IOException iox) {
            System.err.println(iox);
          }
        }
      }
    }

  }

  // Produce the lines describing this bid.
  private static Vector describeDeal(int seatindex, AbstractBid bid) {
    Vector lines = new Vector();
    String bidword = bid.formatBid();
    // An identity match in passDoubleRedouble2 selects the word at the same index in doubledNames,
    // which replaces the "bid X" form.
    int pdr = TextUtils.indexOfIdentity(bidword,passDoubleRedouble2);
    if (pdr == -1)
      lines.addElement(bid.board.toString()+" bid " + bidword);
    else
      lines.addElement(bid.board.toString()+" " + TextUtils.capitalize(doubledNames[pdr]));

    // Add the main group, if any.
    if (BridgeGameMain.iniSettings.showMainGroup) {
        String group = bid.getMainGroup();
        if (group != "")
          lines.addElement(TextUtils.capitalize(group));
    }

    Assignment context = bid.getContext();
    if (context == null)
      return lines;
    // The count is taken after the header and main group. "No information" is therefore added only
    // when neither the own choices nor the partner sequence contributed a line.
    int linecount = lines.size();

    // Add the notes of our own choices, if any.
    for (int i = 0; i < context.ownChoices.size(); i++) {
      String note = context.ownChoices.elementAt(i).getCompactDescription();
      if (note != "")
        lines.addElement(note);
    }

    Vector notes;
    // Seat indexes other than 0..3 fall back to seat 0's notes vector.
    switch (bid.board.getSeatIndex()) {
      case 0:
        notes = notesSeat0;
        break;
      case 1:
        notes = notesSeat1;
        break;
      case 2:
        notes = notesSeat2;
        break;
      case 3:
        notes = notesSeat3;
        break;
      default:
        notes = notesSeat0;
        break;
    }

    context.partnerSequence.collectWrappedUnique(lines,lineWidth,"  ",notes);

    if (linecount == lines.size()) {
      lines.addElement("No information");
    }

    // seatindex here is the position in the pass-node list, not the seat, so this runs from the
    // fifth entry onward.
    if (seatindex > 3) {
      addOwnHand(lines, bid); //some info about our hand.
    }

    addPartnershipHand(lines, bid);

    return lines;

  }

  /**
   * Returns an empty string when the setting is off or the bid's last path is the only successful
   * one. Otherwise it returns a short status label.
   */
  private static String describePathStatus(AbstractBid bid) {

    if (!BridgeGameMain.iniSettings.showPathStatus)
      return "";

    int pathcount = 0;
    int success = 0;
    NodePath lastPath = bid.getExplanation().lastPath();
    Assignment context = bid.getContext();
    // Without a context or main group, "no group" is returned only when a last path exists and its
    // last element is final.
    if (context == null || context.mainGroup == null) {
      if (lastPath == null)
        return "";
      else if (lastPath.lastIsFinal())
        return "no group";
      else
        return "";
    }

    Vector paths = context.mainGroup.elements;
    // Counts the successful paths in the main group and notes whether the bid's last path is one
    // of them.
    for (int i = 0; i < paths.size(); i++) {
      BidPath path = (BidPath)paths.elementAt(i);
      if (path.isSuccessful()) {
        if (lastPath != null && path.equals(lastPath))
          success = 1;
        pathcount++;
      }
    }

    // For example, three successful paths including the last path give "multiple paths".
    if (success != 0) {
      if (pathcount == 1)
        return "";
      else
        return "multiple paths";
    }

    if (pathcount == 0)
      return "no paths";

    // Some paths succeeded but not the last one. The label depends on whether that last path ended
    // in a final element.
    if (lastPath != null && lastPath.lastIsFinal())
      return "incorrect paths";
    else
      return "invalid paths";
  }

  // Include a description of our own hand.
  private static void addOwnHand(Vector lines, AbstractBid bid) {
    Assignment context = bid.getContext();
    if (context == null)
      return;

    boolean hascards = false;
    for (int i = 0; i < context.ownBids.size(); i++) {
      if (context.ownBids.elementAt(i).getCompactDescription() != "")
        hascards = true;
    }

    // The section appears only when some own bid has a compact description or mySequence is
    // non-empty. It is headed by the board's name and wrapped to lineWidth.
    if (hascards || context.mySequence.size() != 0) {
      lines.addElement(" ");
      lines.addElement(bid.board.toString()+"'s hand has:");
      for (int i = 0; i < context.ownBids.size(); i++) {
        String note = context.ownBids.elementAt(i).getCompactDescription();
        if (note != "")
          lines.addElement(note);
      }
      context.mySequence.collectWrapped(lines,lineWidth,"  ");
    }
  }

  // Include what partner thinks the partnership holds.
  private static void addPartnershipHand(Vector lines, AbstractBid bid) {
    Assignment context = bid.getContext();
    if (context == null)
      return;

    boolean hascards = false;
    for (int i = 0; i < context.ownBids.size(); i++) {
      if (context.ownBids.elementAt(i).getPsSummary() != "")
        hascards = true;
    }

    // Uses the same condition shape as addOwnHand, but lists each own bid's partnership summary
    // under the partner's name and wraps mySequence with collectWrappedNotes.
    if (hascards || context.mySequence.size() != 0) {
      lines.addElement(" ");
      lines.addElement(bid.board.getPartnerPlayer().toString()+" thinks partnership has:");
      for (int i = 0; i < context.ownBids.size(); i++) {
        String note = context.ownBids.elementAt(i).getPsSummary();
        if (note != "")
          lines.addElement(note);
      }
      context.mySequence.collectWrappedNotes(lines,lineWidth,"  ");
    }
  }

  /**
   * The character at a team's position in teams becomes that play's prefix, so teams may hold no
   * more entries than SYMBOLS has characters.
   */
  private static final String SYMBOLS = "abcfghijklmopqrstuvwxyz!>*";
  private static void writePlayDetails(Vector tricks) {

    // The whole section is built in one string and written once at the end, so a single failed
    // write loses all of it.
    String details = "\r\n    Details of the play:\r\n\r\n";

    for (int i = 0; i < tricks.size(); i++) {
      TrickState trick = (TrickState)tricks.elementAt(i);
      details += "      Trick " + TextUtils.padLeft(i + 1, 2) + "  ";
      // Every trick must have a leader. The winner is named only when getWinningSeat returns a
      // seat.
      details += trick.getLeader().getName() + " leads" + (trick.getWinningSeat() != null ? " " + trick.getWinningSeat().getName() + " wins" : "") + " \r\n";

      for (int j = 0; j < 4; j++) {
        CardPlay play = trick.getPlay(j);
        // Plays are read from index 0 up to the first missing one, so a partial trick lists only
        // the cards played.
        if (play == null)
          break;
        PathSet analysis = play.getAnalysis();
        String prefix = " ";
        if (teams != null && teams.size() > 0) { // there are teams
          // The first analysis path whose last element's value is in teams picks the prefix.
          // Setting k to the size ends the search.
          for (int k = 0; k < analysis.size(); k++) {
            ComponentBase hand = analysis.elementAt(k).last().value;
            int thisone = teams.indexOf(hand);
            if (thisone > -1) { // we are in there
              prefix = SYMBOLS.substring(thisone,thisone+1);
              k = analysis.size();
            }
          }
        }
        details += prefix + "       " + play.getPlayer().getSeatName() + play.getWordLabel();

        NodePath path = analysis.lastPath();
        if (path != null) {
          // For a path not ending in a group, the analysis is searched for an optional path whose
          // first owner matches the player's playing system, and that path's first variable name
          // is written.
          if (!path.lastIsGroup()) { // This is an optional path
            for (int k = 0; k < analysis.size(); k++) {
              path = analysis.elementAt(k);
              if (path.firstIsOptional()) {
                Assessment context = path.firstOwner();
                if (context != null && context.matches(play.getPlayer().getPlayingSystem())) {
                  details += "  " + path.elementAt(0).variableName + "\r\n";
                  break;
                }
              }
            }
            details += "                      No play found\r\n";
          }
          else { // main group
            // For a main group, the group's name is written, followed by its conditions indented
            // 22 spaces.
            details += "  " + path.elementAt(0).variableName + "\r\n";
            details += describeGroupCalls(analysis,path,"                      ");
          }
        }
        else {
          details += "  No main group found\r\n";
        }


      }

      // Tricks are separated by a blank line, with none after the last.
      if (i < tricks.size()-1)
        details += "\r\n";
    }

    try {
      output.writeBytes(details);
    }
    catch (IOException iox) {
      System.err.println(iox);
    }
  }

  /**
   * Skips element 0, which the caller has already written. With elements A, B, C after it, this
   * gives "If A", "   B" and "C". A single element gets "If ", because the first-element test
   * comes first.
   */
  private static String describeGroupCalls(PathSet analysis, NodePath path, String empty) {
    String details = "";
    for (int l = 1; l < path.size(); l++) {
      NamedVariable assignment = path.elementAt(l);
      if (l == 1)
        details += empty + "If " + assignment.getText() + "\r\n";
      else if (l < path.size()-1)
        details += empty + "   " + assignment.getText() + "\r\n";
      else
        details += empty + assignment.getText() + "\r\n";
    }
    return details;
  }

  /**
   * Writes elements 1 to size-2 at the given indent. Each AssessmentEntry is followed by the path
   * named by its variable, found in analysis and expanded four spaces deeper. Recursion ends only
   * if the named paths do not lead back to one already being expanded.
   */
  private static String describeGroupTree(PathSet analysis, NodePath path, String empty) {
    String details = "";
    for (int l = 1; l < path.size()-1; l++) {
      NamedVariable assignment = path.elementAt(l);
      if (l == 1)
        details += empty + assignment.getText() + "\r\n";
      else if (l < path.size()-1)
        details += empty + assignment.getText() + "\r\n";
      else
        details += empty + assignment.getText() + "\r\n";
      if (assignment instanceof AssessmentEntry) {
        NodePath namedPath = analysis.findPathByName(assignment.variableName);
        if (namedPath != null) {
          details += describeGroupTree(analysis,namedPath, empty + "    ");
        }
      }
    }
    return details;
  }

  /**
   * Prints to standard output, not to the file. It expects every trick to have a leader and four
   * plays, and prints each play's analysis paths with printPath.
   */
  private static void printTricks(Vector tricks) {

    for (int i = 0; i < tricks.size(); i++) {
      TrickState trick = (TrickState)tricks.elementAt(i);
      System.out.println("  trick "+(i+1)+" leader = "+trick.getLeader().getDescription());

      for (int j = 0; j < 4; j++) {
        CardPlay play = trick.getPlay(j);
        System.out.println("    play "+(j+1)+" "+play.getPlayer().getSeatName()+" played "+play.getShortLabel());
        PathSet analysis = play.getAnalysis();
        for (int k = 0; k < analysis.size(); k++) {
          NodePath path = analysis.elementAt(k);
          path.printPath();
        }
      }
    }

    return;
  }

}
