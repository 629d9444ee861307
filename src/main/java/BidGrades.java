/*
 * Holds counts of seven bidding grades (AA to BD) and two scores (NS, EW) for a left and a right
 * session, and renders them as text. A session index of -1 marks a side with no results. The
 * constructor calls clear(), so a new object reports no results until a caller sets a session
 * index and fills in the counts. hasResults and gradeReport test only the two session fields to
 * decide what exists. toString dumps the raw numbers, while gradeReport builds an aligned table
 * with one column per side that has results.
 */
import java.io.Serializable;

// Counts of the bidding grades and scores for a left and a right session,
// and the text report built from them.

public class BidGrades implements BridgeConstants2, BiddingSystemStrings, Serializable {

	/**
	 * Zero-based session index for the left column; -1 means no left results, and gradeReport
	 * shows the value plus one.
	 */
	public int leftSession;
	public int leftAA;
	public int leftAB;
	public int leftAC;
	public int leftBA;
	public int leftBB;
	public int leftBC;
	public int leftBD;
	/**
	 * leftNS and leftEW are scores, not grades; gradeReport lists them under the "Scores" heading
	 * after the seven grade rows.
	 */
	public int leftNS;
	public int leftEW;
	/**
	 * Zero-based session index for the right column, with the same -1 rule as leftSession.
	 */
	public int rightSession;
	public int rightAA;
	public int rightAB;
	public int rightAC;
	public int rightBA;
	public int rightBB;
	public int rightBC;
	public int rightBD;
	public int rightNS;
	public int rightEW;

    public BidGrades () {
    	clear();
	}    

    /**
     * True when at least one side has a session index other than -1, which is the same test that
     * gradeReport uses to choose between the table and the error text.
     */
    public boolean hasResults() {
        if (leftSession == -1 && rightSession == -1) {
        	return false;
        }    
    	return true;
    }    

    /**
     * Every count returns to zero and both sessions to -1, so hasResults is false until a session
     * index is set again.
     */
    public void clear() {
    	leftSession = -1;
    	leftAA = 0;
    	leftAB = 0;
    	leftAC = 0;
    	leftBA = 0;
    	leftBB = 0;
    	leftBC = 0; 
    	leftBD = 0;
    	leftNS = 0;
    	leftEW = 0;
    	rightSession = -1;
    	rightAA = 0;
    	rightAB = 0;
    	rightAC = 0;
    	rightBA = 0;
    	rightBB = 0;
    	rightBC = 0;
    	rightBD = 0;
    	rightNS = 0;
    	rightEW = 0;
    }
    	
	@Override
	public String toString() {
	
		// The numbers appear in the order AA AB AC BD BA BB BC NS EW, which differs from the row
		// order in gradeReport, so anything reading this string must follow this order.
		String bbStr = "bbgrades \n" +
		               "left     " +
		                 leftAA + " " +
	                     leftAB + " " + 
		                 leftAC + " " + 
		                 leftBD + " " + 
		                 leftBA + " " + 
		                 leftBB + " " + 
		                 leftBC + " " + 
		                 leftNS + " " + 
		                 leftEW + "\n";
	    
	    // The right line has no trailing newline, so the string ends directly after rightEW.
	    bbStr +=   "right    " + 
	                     rightAA + " " +
	                     rightAB + " " + 
	                     rightAC + " " +
	                     rightBD + " " + 
	                     rightBA + " " +
	                     rightBB + " " +
	                     rightBC + " " +
	                     rightNS + " " + 
	                     rightEW;
		return bbStr;
	}                     

	public String gradeReport() {
		// Show either the grading counts, or why they cannot be shown
	
		String leftAAStr = "";        // Assignment needed to compile
		String leftABStr = "";        // Assignment needed to compile
		String leftACStr = "";        // Assignment needed to compile
		String leftBAStr = "";        // Assignment needed to compile
		String leftBBStr = "";        // Assignment needed to compile
		String leftBCStr = "";        // Assignment needed to compile
		String leftBDStr = "";        // Assignment needed to compile
		String leftNSStr = "";        // Assignment needed to compile
		String leftEWStr = "";        // Assignment needed to compile
		String rightAAStr = "";       // Assignment needed to compile
		String rightABStr = "";       // Assignment needed to compile
		String rightACStr = "";       // Assignment needed to compile
		String rightBAStr = "";       // Assignment needed to compile
		String rightBBStr = "";       // Assignment needed to compile
		String rightBCStr = "";       // Assignment needed to compile
		String rightBDStr = "";       // Assignment needed to compile
		String rightNSStr = "";       // Assignment needed to compile
		String rightEWStr = "";       // Assignment needed to compile
		// Indent placed before each grade and score row, so rows sit under the session numbers.
		String lineStart = "      ";      // Line start
		String gradeStr = "";         // All text
		String sessionLine = "";
		// Width of the longest left number. It stays 0 when leftSession is -1, and the layout
		// choice further down relies on that.
		int leftNumWidth = 0;
		int leftAALength = 0;
		int leftABLength = 0;
		int leftACLength = 0;
		int leftBALength = 0;
		int leftBBLength = 0;
		int leftBCLength = 0;
		int leftBDLength = 0;
		int leftNSLength = 0;
		int leftEWLength = 0;
		int rightNumWidth = 0;
		int rightAALength = 0;
		int rightABLength = 0;
		int rightACLength = 0;
		int rightBALength = 0;
		int rightBBLength = 0;
		int rightBCLength = 0;
		int rightBDLength = 0;
		int rightNSLength = 0;
		int rightEWLength = 0;
		int sessionLength = 0;
		// Gap placed between the left and right columns; it becomes empty when only one column is
		// shown.
		String compare = "    ";
		String errorReason = "";

		// With neither side holding a session, an explanation is returned in place of the table.
		if (leftSession == -1 && rightSession == -1) {
			errorReason = "There were no session results to grade.";
			// The hint about the "Mark Bid Vs Par" command is added only while that setting is
			// off.
			if (!BridgeGameMain.iniSettings.markBidVsPar) {
				errorReason += "\nClick on the command \"Mark Bid Vs Par\" in the right panel.";
			}	
			gradeStr = errorReason;
			return gradeStr;
		} else {
			// Each left count is converted to text and its length tracked. For example, AA=7,
			// NS=120 and EW=-30 give lengths 1, 3 and 3, so leftNumWidth becomes 3, with the minus
			// sign counted.
			if (leftSession > -1) {
				leftAAStr = Integer.toString(leftAA);
				leftAALength = leftAAStr.length();
				if (leftAALength > leftNumWidth) {
					leftNumWidth = leftAALength;
				}
				leftABStr = Integer.toString(leftAB);
				leftABLength = leftABStr.length();
				if (leftABLength > leftNumWidth) {
					leftNumWidth = leftABLength;
				}
				leftACStr = Integer.toString(leftAC);
				leftACLength = leftACStr.length();
				if (leftACLength > leftNumWidth) {
					leftNumWidth = leftACLength;
				}
				leftBAStr = Integer.toString(leftBA);
				leftBALength = leftBAStr.length();
				if (leftBALength > leftNumWidth) {
					leftNumWidth = leftBALength;
				}
				leftBBStr = Integer.toString(leftBB);
				leftBBLength = leftBBStr.length();
				if (leftBBLength > leftNumWidth) {
					leftNumWidth = leftBBLength;
				}
				leftBCStr = Integer.toString(leftBC);
				leftBCLength = leftBCStr.length();
				if (leftBCLength > leftNumWidth) {
					leftNumWidth = leftBCLength;
				}
				leftBDStr = Integer.toString(leftBD);
				leftBDLength = leftBDStr.length();
				if (leftBDLength > leftNumWidth) {
					leftNumWidth = leftBDLength;
				}
				leftNSStr = Integer.toString(leftNS);
				leftNSLength = leftNSStr.length();
				if (leftNSLength > leftNumWidth) {
					leftNumWidth = leftNSLength;
				}
				leftEWStr = Integer.toString(leftEW);
				leftEWLength = leftEWStr.length();
				if (leftEWLength > leftNumWidth) {
					leftNumWidth = leftEWLength;
				}
			}    
			
			// Integer.toString always yields at least one character, so whenever leftSession is
			// set, leftNumWidth is at least 1 and all nine left strings are padded with the same
			// width.
			if (leftSession > -1 && leftNumWidth > 0) {
				leftAAStr = TextUtils.padLeft(leftAAStr, leftNumWidth);
				leftABStr = TextUtils.padLeft(leftABStr, leftNumWidth);
				leftACStr = TextUtils.padLeft(leftACStr, leftNumWidth);
				leftBAStr = TextUtils.padLeft(leftBAStr, leftNumWidth);
				leftBBStr = TextUtils.padLeft(leftBBStr, leftNumWidth);
				leftBCStr = TextUtils.padLeft(leftBCStr, leftNumWidth);
				leftBDStr = TextUtils.padLeft(leftBDStr, leftNumWidth);
				leftNSStr = TextUtils.padLeft(leftNSStr, leftNumWidth);
				leftEWStr = TextUtils.padLeft(leftEWStr, leftNumWidth);
			}	

			// This mirrors the left-side block, with rightNumWidth taking the longest right
			// number.
			if (rightSession > -1) {
				rightAAStr = Integer.toString(rightAA);
				rightAALength = rightAAStr.length();
				if (rightAALength > rightNumWidth) {
					rightNumWidth = rightAALength;
				}	
				rightABStr = Integer.toString(rightAB);
				rightABLength = rightABStr.length();
				if (rightABLength > rightNumWidth) {
					rightNumWidth = rightABLength;
				}
				rightACStr = Integer.toString(rightAC);
				rightACLength = rightACStr.length();
				if (rightACLength > rightNumWidth) {
					rightNumWidth = rightACLength;
				}
				rightBAStr = Integer.toString(rightBA);
				rightBALength = rightBAStr.length();
				if (rightBALength > rightNumWidth) {
					rightNumWidth = rightBALength;
				}
				rightBBStr = Integer.toString(rightBB);
				rightBBLength = rightBBStr.length();
				if (rightBBLength > rightNumWidth) {
					rightNumWidth = rightBBLength;
				}
				rightBCStr = Integer.toString(rightBC);
				rightBCLength = rightBCStr.length();
				if (rightBCLength > rightNumWidth) {
					rightNumWidth = rightBCLength;
				}
				rightBDStr = Integer.toString(rightBD);
				rightBDLength = rightBDStr.length();
				if (rightBDLength > rightNumWidth) {
					rightNumWidth = rightBDLength;
				}
				rightNSStr = Integer.toString(rightNS);
				rightNSLength = rightNSStr.length();
				if (rightNSLength > rightNumWidth) {
					rightNumWidth = rightNSLength;
				}
				rightEWStr = Integer.toString(rightEW);
				rightEWLength = rightEWStr.length();
				if (rightEWLength > rightNumWidth) {
					rightNumWidth = rightEWLength;
				}
			}
			
			// All nine right strings are passed through padLeft with the same width, keeping the
			// right column consistent.
			if (rightSession > -1 && rightNumWidth > 0) {
				rightAAStr = TextUtils.padLeft(rightAAStr, rightNumWidth);
				rightABStr = TextUtils.padLeft(rightABStr, rightNumWidth);
				rightACStr = TextUtils.padLeft(rightACStr, rightNumWidth);
				rightBAStr = TextUtils.padLeft(rightBAStr, rightNumWidth);
				rightBBStr = TextUtils.padLeft(rightBBStr, rightNumWidth);
				rightBCStr = TextUtils.padLeft(rightBCStr, rightNumWidth);
				rightBDStr = TextUtils.padLeft(rightBDStr, rightNumWidth);
				rightNSStr = TextUtils.padLeft(rightNSStr, rightNumWidth);
				rightEWStr = TextUtils.padLeft(rightEWStr, rightNumWidth);
			}
			
			// Both widths are above zero only when both sessions are set, and then two columns are
			// built, separated by four spaces. Otherwise compare is empty, each row holds only the
			// column that has strings, and the session line is built from leftSession alone.
			if (leftNumWidth > 0 && rightNumWidth > 0) {
				compare = "    ";
				// Sessions are shown one-based. For example, leftSession 0 and rightSession 2
				// print as 1 and 3, each padded to its column's width.
				sessionLine = "Session:   " + 
			              	  TextUtils.padLeft(leftSession + 1, leftNumWidth) + compare +
				              TextUtils.padLeft(rightSession + 1, rightNumWidth);
				// The length of the session line is used below to pad the "Grades" and "Scores"
				// headings to the same width.
				sessionLength = sessionLine.length(); 
			} else {
				compare = "";
				sessionLine = "Session:   " + TextUtils.padLeft(leftSession + 1, leftNumWidth);
				sessionLength = sessionLine.length();    
			}				
					
			// The layout is the session line, the Grades heading, the seven grade rows, the Scores
			// heading, then the NS and EW rows. No newline follows the last row.
			gradeStr = sessionLine + "\n" +
				TextUtils.padRight("  Grades", sessionLength) + "\n" +
				lineStart + "AA   " + leftAAStr + compare + rightAAStr + "\n" +
	            lineStart + "AB   " + leftABStr + compare + rightABStr + "\n" +
				lineStart + "AC   " + leftACStr + compare + rightACStr + "\n" +
				lineStart + "BA   " + leftBAStr + compare + rightBAStr + "\n" +
				lineStart + "BB   " + leftBBStr + compare + rightBBStr + "\n" +
				lineStart + "BC   " + leftBCStr + compare + rightBCStr + "\n" +
				lineStart + "BD   " + leftBDStr + compare + rightBDStr + "\n" +
				TextUtils.padRight("  Scores", sessionLength) + "\n" +  
				lineStart + "NS   " + leftNSStr + compare + rightNSStr + "\n" +
				lineStart + "EW   " + leftEWStr + compare + rightEWStr;
		}			                        
		return gradeStr;
	}    
}
