/**
 * Reads the lines of an RBN deal file into a BidLine, one DealRecord per record. A record is a
 * run of tagged lines ("B 7", "H N:AKQ.J2...", ...) ended by a blank line or the end of the file.
 */
public class BidLineParser implements GameConstants {

    public static String parseBidLine(PlayerConfig player, BidLine line) {
        DealRecord record = null;
        // The loop runs one step past the last line, which reads as a blank, so the final record
        // is closed too.
        for (int i = 0; i <= player.lines.size(); i++) {
            String text = (i < player.lines.size()) ? player.lines.elementAt(i).trim() : "";
            // A blank line (or the end of the file) closes the record being read.
            if (text.equals("")) {
                if (record != null) {
                    String result = finishRecord(record, line);
                    if (result != "") {
                        // Parsing stops at the first bad record. The records before it stay in
                        // line.
                        return result;
                    }
                    record = null;
                }
                continue;
            }
            // "%" lines are file comments, such as the "% RBN" header.
            if (text.startsWith("%")) {
                continue;
            }
            if (record == null) {
                record = new DealRecord();
                // Fields a record leaves out are those of the record before it.
                if (line.size() > 0) {
                    record.copyFrom(line);
                }
            }
            if (text.startsWith("{")) {
                // A "{...}" note is kept without its braces.
                record.notes2.addElement(text.replace("{", "").replace("}", "").trim());
                continue;
            }
            // The tag letter picks the field, in the order DealRecord keeps its values.
            int field = TextUtils.indexOfWord(TextUtils.getWord(text, 1).toUpperCase(), "T D L E S F K N B H A C P R I M");
            if (field < 1) {
                continue;   // a tag this program does not use
            }
            // The text after the tag is stored. A repeated tag in one record overwrites the
            // earlier value.
            record.values[field - 1] = TextUtils.getWordsFrom(text, 2);
        }
        return "";
    }

    private static String finishRecord(DealRecord record, BidLine line) {
        if (record.values[9] == null) {
            return "Invalid deal file format - deal without hands (H line)";
        }
        // Deal auctions and contracts are shown from the dealer and vulnerability of the A line.
        if (record.values[10] == null || record.values[10].length() < 2) {
            return "Invalid deal file format - deal without dealer and vulnerability (A line)";
        }
        String result = record.resolveCardPlay();
        if (result != "") {
            return result;
        }
        // Records are appended in file order.
        line.insertElementAt(record, line.size());
        return "";
    }
}
