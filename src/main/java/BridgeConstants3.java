/** Further UI-related constants.<br>
 * These are mainly the command codes and labels for board, deal, and
 * bidding functions.
 */
public interface BridgeConstants3 extends BiddingSystemStrings {
	/**
	 * Arrow glyphs written as Unicode escapes; each edge arrow pairs with a plain arrow in the
	 * same direction.
	 */
	String leftEdgeArrow = "\u21E4";
	String leftArrow = "\u2190";
	
	// Following distinguish which call to retrieve
	int northBidCode = 0;
	/**
	 * Bid codes run 0 to 3 in seat order North, East, South, West, then 4 and 5 for double and
	 * redouble. The labels between them keep the same seat order.
	 */
	int eastBidCode = 1;
	String northBidLabel = "North's bid";
	String eastBidLabel = "East's bid";
	String southBidLabel = "South's bid";
	String westBidLabel = "West's bid";
	int southBidCode = 2;
	int westBidCode = 3;
	int doubleCode = 4;
	int redoubleCode = 5;

	String northPlayLabel = "North's play";
	String eastPlayLabel = "East's play";
	String southPlayLabel = "South's play";
	String westPlayLabel = "West's play";
	/**
	 * Play codes continue the numbering at 6 to 9 in the same seat order, so no play code equals a
	 * bid code.
	 */
	int northPlayCode = 6;
	int eastPlayCode = 7;
	int southPlayCode = 8;
	int westPlayCode = 9;

	String rightArrow = "\u2192";
	String rightEdgeArrow = "\u21E5";
	
	/**
	 * Codes 10 and 11 follow on, so every code here stays distinct, from 0 through 19.
	 */
	int manualBidCode = 10;
	int playCode = 11;
	String manualBidLabel = "Manual bid";
	String biddingLabel = "bidding";
	String playLabel = "play";
	
	String dealNewHandsLabel = "Deal new hands";
	String manageDealFilesLabel = "Manage deal files";
	String showDealCommentsLabel = "Show deal comments";
	
	/**
	 * Codes 12 to 18 have no labels here, and each value equals the number in its name.
	 */
	int code12 = 12;
	int code13 = 13;
	int code14 = 14;
	int code15 = 15;
	int code16 = 16;
	int code17 = 17;
	int code18 = 18;
	
	String helpLabel = "Help";
	String exitLabel = "Exit";
	/**
	 * Exit takes the highest code, 19.
	 */
	int exitCode = 19;
    
	// Indents use U+2005 (four-per-em space)
	String indentShortA = " \u2005";
	/**
	 * Short indents are one ASCII space plus one U+2005, long ones two of each. The lettered
	 * copies hold equal values.
	 */
	String indentLongA = "  \u2005\u2005";
	String indentShortB = " \u2005";
	String indentLongB = "  \u2005\u2005";
	String emptyLabelA = "";
	String indentShortC = " \u2005";
	String emptyLabelB = "";
	String indentShortD = " \u2005";
	/**
	 * Unlike the lettered indents, the medium and wide indents use only ASCII spaces.
	 */
	String indentMedium = "    ";

	String indentWide = "                 ";
	/**
	 * Extra-wide is a longer run of spaces than wide.
	 */
	String indentExtraWide = "                  ";
}
