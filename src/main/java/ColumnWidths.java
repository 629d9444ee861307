/*
 * Holds the text of a table laid out in up to eight string columns, along with a heading, a
 * subheading and a footer. Callers fill the public vectors directly and then ask for character
 * widths. Every width comes from maxLength, which carries a running maximum from one column to the
 * next. Because the fields are public and unsynchronized, callers decide when it is safe to fill,
 * measure and clear them.
 */
import java.util.Vector;

/**
 *
 * Data container for the texts of columns and their widths
 *
 */

public class ColumnWidths implements BiddingSystemStrings {

    public String heading;
    public String subheading;
    public String footer;
    public Vector<String> firstColumn;
    public Vector<String> secondColumn;
    public Vector<String> thirdColumn;
    public Vector<String> fourthColumn;
    public Vector<String> fifthColumn;
    public Vector<String> sixthColumn;
    public Vector<String> seventhColumn;
    public Vector<String> eighthColumn;


    public ColumnWidths() {
        heading = "";
        subheading = "";
        footer = "";
        firstColumn = new Vector<String>();
        secondColumn = new Vector<String>();
        thirdColumn = new Vector<String>();
        fourthColumn = new Vector<String>();
        fifthColumn = new Vector<String>();
        sixthColumn = new Vector<String>();
        seventhColumn = new Vector<String>();
        eighthColumn = new Vector<String>();
    }


    /**
     * Resets the three texts to empty and empties the first through seventh columns in place, so
     * the vector references held by callers stay valid.
     */
    public void clear() {
        heading = "";
        subheading = "";
        footer = "";
        firstColumn.clear();
        secondColumn.clear();
        thirdColumn.clear();
        fourthColumn.clear();
        fifthColumn.clear();
        sixthColumn.clear();
        seventhColumn.clear();
    }


    /**
     * Width of the first column only, starting from zero, so an empty column gives 0.
     */
    public int firstColumnWidth() {
        return maxLength(firstColumn,0);
    }


    /**
     * Chains the running maximum through the fourth to seventh columns. For example, longest
     * entries of 3, 7, 5 and 0 characters give 7.
     */
    public int otherColumnsWidth() {
        int width = 0;

        width = maxLength(fourthColumn,width);
        width = maxLength(fifthColumn,width);
        width = maxLength(sixthColumn,width);
        width = maxLength(seventhColumn,width);

        return width;
    }


    // scans strings to find the string with maximum width

    public int maxLength(Vector<String> column, int knownMax) {
        // Starting from knownMax lets calls be chained; the result is never below knownMax. For
        // example, ["ab","abcd"] with knownMax 3 returns 4.
        int currentMax = knownMax;

        for (int i=0;i<column.size();i++) {
            String element = column.elementAt(i);
            if (element.length() > currentMax) {
                currentMax = element.length();
            }
        }
        return currentMax;
    }


}
