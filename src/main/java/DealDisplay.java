/*
 * Builds the text view of one bridge deal and handles clicks on it. setDefaultRules fills the
 * inherited rules list with TextBlock runs in a fixed order: the deal name and comments, the
 * dealer, vulnerability and bottom-seat row, and the four hands. When sessions are selected, it
 * adds up to two auctions and two plays side by side, followed by a trick summary.
 * parseSessionData writes the shared scratch fields contractStrain, contractLevel and
 * contractModifier, which are copied into the first* and second* fields, and winningCardName reads
 * contractModifier as trump, so the build order matters. Clickable runs carry a subject code, and
 * for calls and cards also a session index and position. handleClick routes them to popups or
 * edits, and makeCall writes the popup's choice back into boardInfo or an auction before panelHost
 * refreshes.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

// shows a deal: its comments, the hands, the selected sessions, their play and results
class DealDisplay extends ViewTask
  implements BridgeConstants2, LayoutConstants, BridgeBidConstants, BridgeTerms,
     DebugMenuConstants
                  {
	
	/**
	 * U+2006 six-per-em spaces, used alone or in runs of two and three after suit symbols and
	 * ranks in the hands, the auctions and the play table, where a full space would be too wide.
	 */
	private static final String thinSpace = "\u2006";
	private static final String doubleThinSpace = "\u2006\u2006";
	private static final String tripleThinSpace = "\u2006\u2006\u2006";
	
	/**
	 * The list this deal sits in; its name and the deal's index in it form the frame title after
	 * an edit, and for a BridgeDeal the same object is cast to DealSessionList.
	 */
	private ElementList dealCollection;
	
	/**
	 * The same node twice: bridgeDeal is the typed view and is null unless dealNode is a
	 * BridgeDeal, and every builder below assumes it is not null.
	 */
	private Deal dealNode;	
	private DealSessionList sessionCollection;
	private BridgeDeal bridgeDeal;
		
	/**
	 * Seat indices into SEAT_NAMES_COMPASS for each screen position (0 north, 1 east, 2 south, 3
	 * west, as the switch comments below read); addDealerRow lays the hands out from these.
	 */
	private int topSeat;
	private int leftSeat;
	private int rightSeat;
	private int bottomSeat;
	/**
	 * Gates per-card highlighting in the play table; addSessionHeader clears it when either
	 * selected session is a set contract, and nothing in this class sets it back to true.
	 */
	private boolean highlightDiffs;
	
	/**
	 * Indices into the deal's session lists for the two selected sessions, or -1 for none;
	 * secondSession can be -1 while firstSession is set.
	 */
	private int firstSession;
	private int secondSession;	
    /**
     * An auction is either space-separated calls starting with the dealer's call, or a set
     * contract of the form ":<seat> <level><strain>"; a null secondAuction means only one session
     * is shown.
     */
    private String firstAuction;
    private String secondAuction;    	
    /**
     * Play strings are groups of five words per trick: the leader's seat letter, then four
     * two-character cards.
     */
    private String firstPlay;
    private String secondPlay;
    /**
     * Scratch results of parseSessionData, overwritten by each parse: contractStrain receives the
     * declarer's seat index, contractLevel the level index (0 for the one-level), and
     * contractModifier the strain index; -1 means no contract was found.
     */
    private int contractStrain;
    private int contractLevel;
    private int contractModifier;    
    /**
     * Copy of the scratch results for the first session, taken right after its auction is parsed.
     */
    private int firstStrain;
    private int firstLevel;
    private int firstModifier;
    /**
     * Tricks won by each side in the first play; addPlayTable counts them and addTrickSummary
     * prints them, and -1 means not counted.
     */
    private int firstNsTricks;
    private int firstEwTricks;    
    /**
     * Copy of the scratch results and trick counts for the second session; they stay -1 while no
     * second session has been parsed or counted.
     */
    private int secondStrain;
    private int secondLevel;
    private int secondModifier;
    private int secondNsTricks;
    private int secondEwTricks;
	
	public DealDisplay(EditSessionFrame frame, ElementList dealCollection, Deal dealNode) {                 
		super(frame, null);

		this.dealCollection = dealCollection;
		this.dealNode = dealNode;				
		
		// Only a BridgeDeal has sessions; for any other node both typed fields are null and
		// setDefaultRules adds nothing but the offset update.
		if (dealNode instanceof BridgeDeal) {
			sessionCollection = (DealSessionList)dealCollection;
			bridgeDeal = (BridgeDeal)dealNode;
		}
		else {
			sessionCollection = null;
			bridgeDeal = null;
		}
		
		// North at the top, west on the left, east on the right, south at the bottom; the padding
		// in addDealerRow checks leftSeat against 3 and 1.
		topSeat = 0;      // north
		leftSeat = 3;     // west	
		rightSeat = 1;    // east
		bottomSeat = 2;   // south	
		highlightDiffs = true;
		
		// -1 and null mean nothing selected or parsed; later code tests these values rather than
		// separate flags.
		firstSession = -1;
		secondSession = -1;	
	    firstAuction = null;
	    secondAuction = null;    	
		firstPlay = null;
		secondPlay = null;
		
		contractStrain = -1;
		contractLevel = -1;
		contractModifier = -1;        				    
    	
		firstStrain = -1;
		firstLevel = -1;
		firstModifier = -1;
		firstNsTricks = -1;
		firstEwTricks = -1;
		
		secondStrain = -1;
		secondLevel = -1;
		secondModifier = -1;	
		secondNsTricks = -1;
		secondEwTricks = -1;		
	}
	
	public int getFirstSession() {
	    return firstSession;
	}

	public int getSecondSession() {
	    return secondSession;
	}

	/**
	 * True when either selected session has a non-empty play; before setDefaultRules has found a
	 * selection both plays are null, so it returns false.
	 */
	public boolean hasPlay() {
	    if (firstPlay != null && firstPlay.length() > 0) return true;
		if (secondPlay != null && secondPlay.length() > 0) return true;
		return false;
	}
	
	public String getSecondAuction() {
	    return secondAuction;
	}
	
	public Deal getNode() {
	    return dealNode;
	}

	public String getDealName() {
		// A plain Deal has no name here, so an empty string stands in.
		if (bridgeDeal == null) return "";
		return bridgeDeal.getName();
	}
		
	@Override
	public void dispatchResult(String text) {
		// Ignores text and hands the current rules list and view to the session queue, so
		// setDefaultRules must have filled rules beforehand.
		session.queueRuleList(rules, view);	
	}

	@Override
	public void setDefaultRules(String text) {
		// Rebuilds the whole list each time; every run added below is appended in display order.
		rules.clear();
				
		if (bridgeDeal != null) {
			rules.addElement(new TextBlock(20480, 0));
            // A dealt deal shows its label in style 325 instead of 320.
            if (bridgeDeal.isDealt()) {
                rules.addElement(new TextBlock("    Deal:", 325));
            }
            else {
                rules.addElement(new TextBlock("    Deal:", 320));
            }
            rules.addElement(new TextBlock(" " + bridgeDeal.dealName));
            rules.addElement(new TextBlock("\n"));

            int commentStyle = 320;
            // underlineSelectable adds 80 to the label style; addDealerRow uses the same 80 for
            // its clickable values.
            if (BridgeGameMain.iniSettings.underlineSelectable) commentStyle += 80;
            rules.addElement(new TextBlock(40960, 0, 10));
            // Subject 49 makes the label clickable; handleClick sends it to editComments.
            rules.addElement(new TextBlock(49, "Comments:", commentStyle));
			Vector annotations = bridgeDeal.annotations;
			// The first annotation follows the label on the same line, and each later one gets a
			// ten-space indent so it lines up under the first.
			if (annotations.size() > 0) {
				rules.addElement(
					new TextBlock(" " + (String)annotations.elementAt(0)
							 + "\n"));
				for (int index = 1; index < annotations.size(); index++) {
					rules.addElement( new TextBlock(
					   "          " + (String)annotations.elementAt(index)
						                      + "\n"));
				}
			}
			else {
			    rules.addElement(new TextBlock(" (none)\n"));
			}
			
			rules.addElement(new TextBlock(20480, 0));
			rules.addElement(new TextBlock("\n"));
								
			// add block for on-screen hand display			
	        addDealerRow();
	        
	        // add blocks for the selected sessions of this deal			
			if (sessionCollection.hasSessions() && sessionCollection.firstSelected > -1) {
			    // Reached only when the list has sessions and firstSelected is not -1, so
			    // firstAuction and firstPlay are set below and later builders can call methods on
			    // them.
			    firstSession = sessionCollection.firstSelected;
			    secondSession = sessionCollection.secondSelected;
			    
			    // determine first and second auctions
			    if (firstSession > -1) {
			        // The session index is used both on bridgeDeal.sessions for the auction and
			        // play text and on sessionCollection.sessions for the header and match data.
			        DealSession dealSession = 
			           bridgeDeal.sessions.elementAt(firstSession);
			        firstAuction = dealSession.auction;
			        firstPlay = dealSession.play;
			    }
			    
			    if (secondSession > -1) {
			        DealSession dealSession = 
			           bridgeDeal.sessions.elementAt(secondSession);
			        secondAuction = dealSession.auction;
			        secondPlay = dealSession.play;
			    }
			    
			    rules.addElement(new TextBlock("\n"));
			    
			    // Writes the session titles, any match lines and the auction table; its last row
			    // ends without a line break, which the "\n" at 205 supplies.
			    addSessionHeader();
		        
			    // declarer, level and strain of the contract
		        parseSessionData(firstAuction);
		        // Copied before the second parse because parseSessionData overwrites the shared
		        // contract fields.
		        firstStrain = contractStrain;
		        firstLevel = contractLevel;
		        firstModifier = contractModifier;
		        
		        // Without a second session the second* contract fields keep their earlier values,
		        // -1 from the constructor.
		        if (secondAuction != null) {
		    		parseSessionData(secondAuction);		        		        	
		    		secondStrain = contractStrain;
		    		secondLevel = contractLevel;
		    		secondModifier = contractModifier;
		    	}
	        
		        rules.addElement(new TextBlock("\n"));
			    // Must run after both parses, because it sets contractModifier from firstModifier
			    // and secondModifier to pick the trump suit for each play.
			    addPlayTable();			    			    			    		       
			    // Reads the contract fields copied above and the trick counts that addPlayTable
			    // just made.
			    addTrickSummary();
			    refreshSummary();
			}
			
			rules.addElement(new TextBlock("\n"));
		}
						
		// Called even when nothing was added, after the list is final.
		TextPaneUtil.updateOffsets(rules);
	}

	private void addDealerRow() {
		// boardInfo holds three words: word 1 is the dealer, word 2 the bottom seat and word 3 the
		// vulnerability.
		String dealer = TextUtils.getWord(
						   bridgeDeal.boardInfo, 1);						
		rules.addElement(new TextBlock("  Dealer:", 320));
		rules.addElement(new TextBlock(" "));
		int dealerStyle;
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			dealerStyle = 80;
		}
		else {
	        dealerStyle = 0;
		}
		// Subject 51 routes a click on the dealer's name to changeDealer.
		rules.addElement(new TextBlock(51, dealer, dealerStyle));			               		               		
		// The gap after the dealer's name depends on which seat is shown on the left: seat 3 or 1
		// gets three spaces, the others two.
		if (leftSeat == 3 || leftSeat == 1) {
		    rules.addElement(new TextBlock("   "));
		}
		else {
		    rules.addElement(new TextBlock("  "));
		}
		
		// Word 3 can be missing; getWord then yields the empty string handled below.
		String vulnerability =
						TextUtils.getWord(
							bridgeDeal.boardInfo, 3);		
		rules.addElement(new TextBlock("  Vulnerable:", 320));
		rules.addElement(new TextBlock(" "));
		int vulnerabilityStyle;
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			vulnerabilityStyle = 80;
		}
		else {
	        vulnerabilityStyle = 0;
		}
		// An empty third word in boardInfo is shown as "neither". Padding to 9 keeps the click
		// area the same width whatever the value.
		if (vulnerability.equals("")) {
		    vulnerability = "neither";
		}
		String paddedVulnerability = TextUtils.padRight(vulnerability, 9);
		// Subject 50 routes a click to changeVulnerability.
		rules.addElement(new TextBlock(50, paddedVulnerability, vulnerabilityStyle));


		String bottom = TextUtils.getWord(
						   bridgeDeal.boardInfo, 2);
		rules.addElement(new TextBlock("  Bottom Seat:", 320));
		rules.addElement(new TextBlock(" "));
		int bottomStyle;
		if (BridgeGameMain.iniSettings.underlineSelectable) {
		    bottomStyle = 80;
		}
		else {
	        bottomStyle = 0;
		}
		
		// Subject 52 routes a click to changeBottomSeat.
		rules.addElement(new TextBlock(52, bottom, bottomStyle));			               		               												   
		rules.addElement(new TextBlock("\n"));
		
		// show top seat

        // write the spaces		
		rules.addElement(new TextBlock("                     "));
		
		// write the seat name
		rules.addElement(new TextBlock(SEAT_NAMES_COMPASS[topSeat], 320));
		
		// add a carriage return		
		rules.addElement(new TextBlock("\n"));
						
		// get the cards of this hand, one string per suit
		String[] cards = bridgeDeal.getHandCards(topSeat);

		// work backwards through the suits
		for (int suit = cards.length - 1; suit >= 0; suit--) {
		    // Each hand lists suits from the highest index down; suits 0 and 3 get style 10 and
		    // suits 1 and 2 get style 1, and the same split is used for every hand and for the
		    // right-hand column below.
		    if (suit == 0 || suit == 3) {
		        rules.addElement(
                    new TextBlock(
                        "                     " + 
		                    SUIT_SYMBOLS_UNICODE[suit],
                        10));
		    }
		    else {
		        rules.addElement(
                    new TextBlock(
                        "                     " + 
		                    SUIT_SYMBOLS_UNICODE[suit],
                        1));
		    }
			
			// add a blank space to the right of the suit symbol
			rules.addElement(new TextBlock(" "));
						
			// The ranks of one suit are space-separated words; a void gives a count of 0 and
			// leaves only the symbol on the line.
			int cardCount = TextUtils.wordCount(cards[suit]);
			for (int card = 1; card <= cardCount; card++) {
				String rank = TextUtils.getWord(
								   cards[suit], card);
				rules.addElement(new TextBlock(rank));
				rules.addElement(new TextBlock(" "));				
			}
			
			// add a carriage return		
			rules.addElement(new TextBlock("\n"));			
		}
		
		// show west and east hands
				
		// write the spaces		
		rules.addElement(new TextBlock("     "));
		
		// West and east share each line: the left hand, padding to a fixed width, then the right
		// hand.
		rules.addElement(new TextBlock(SEAT_NAMES_COMPASS[leftSeat], 320));
		
		if (leftSeat != 3 && leftSeat != 1) {
		    rules.addElement(new TextBlock("                              "));
		}
		else {
		    rules.addElement(new TextBlock("                               "));
		}
        				
		rules.addElement(new TextBlock(SEAT_NAMES_COMPASS[rightSeat], 320));
		
		// add a carriage return		
		rules.addElement(new TextBlock("\n"));
								
		// get the cards of these hands, one string per suit
		String[] leftCards = bridgeDeal.getHandCards(leftSeat);
		// Both arrays are walked with the left hand's length, so the two hands are expected to
		// have the same number of suit strings.
		String[] rightCards = bridgeDeal.getHandCards(rightSeat);
						
		// work backwards through the suits
		for (int suit = leftCards.length - 1; suit >= 0; suit--) {
		    if (suit == 0 || suit == 3) {
		        rules.addElement(
                    new TextBlock(
                        "     " + SUIT_SYMBOLS_UNICODE[suit],
                        10));
		    }
		    else {
		        rules.addElement(
                    new TextBlock(
                        "     " + SUIT_SYMBOLS_UNICODE[suit],
                        1));
		    }
			rules.addElement(new TextBlock(" "));

			// Set when the left hand holds a "10", which is two characters wide, against one for
			// the other ranks.
			boolean hasTen = false;
			int leftCount = TextUtils.wordCount(
							leftCards[suit]);
			for (int card = 1; card <= leftCount; card++) {
				String rank = TextUtils.getWord(
								   leftCards[suit], card);
				rules.addElement(new TextBlock(rank));
				rules.addElement(new TextBlock(" "));
				if (rank.equals("10")) hasTen = true;
			}
			// Each rank plus its space takes two characters, so the left column stays 28
			// characters wide: 4 cards give 8 characters plus (13 - 3) * 2 = 20 spaces, and a void
			// gives 0 plus 14 * 2 = 28.
			int padCount = 13 - (TextUtils.wordCount(
							leftCards[suit]) -1);
			for (int pad = 0; pad < padCount; pad++) {
				rules.addElement(new TextBlock("  "));
			}
			// a "10" takes one more character
			if (hasTen) {
				// Drops one full space compared with the other branch, so the wider "10" does not
				// push the right hand's suit symbol out of line.
				rules.addElement(new TextBlock("   "
				  + doubleThinSpace + thinSpace)); 
			}
			else {
				rules.addElement(new TextBlock("    "
				  + tripleThinSpace));
			}
            // The right hand's suit symbol uses the same style split as the left column.
            if (suit == 0 || suit == 3) {
                rules.addElement(
                    new TextBlock(
                        SUIT_SYMBOLS_UNICODE[suit],
                        10));
            }
            else {
                rules.addElement(
                    new TextBlock(
                        SUIT_SYMBOLS_UNICODE[suit],
                        1));
            }
			rules.addElement(new TextBlock(" "));

			int rightCount =
				TextUtils.wordCount(
									rightCards[suit]);
			for (int card = 1; card <= rightCount; card++) {
				String rank =
					TextUtils.getWord(
									  rightCards[suit], card);
				rules.addElement(new TextBlock(rank));
				rules.addElement(new TextBlock(" "));
			}
			
			// add a carriage return		
			rules.addElement(new TextBlock("\n"));						
		}
		
		// show the bottom hand
		
        // write the spaces		
		rules.addElement(new TextBlock("                     "));
		
		// write the seat name
		rules.addElement(new TextBlock(SEAT_NAMES_COMPASS[bottomSeat], 320));												
		rules.addElement(new TextBlock("\n"));
								
		// The bottom hand repeats the top hand's layout: a 21-space indent, then one line per suit
		// from the highest index down.
		String[] bottomCards =
									bridgeDeal.getHandCards(bottomSeat);
		for (int suit = bottomCards.length - 1; suit >= 0;
										suit--) {
		    if (suit == 0 || suit == 3) {
		        rules.addElement(
                    new TextBlock(
                        "                     " + 
				        SUIT_SYMBOLS_UNICODE[suit],
                        10));
		    }
		    else {
		        rules.addElement(
                    new TextBlock(
                        "                     " + 
				        SUIT_SYMBOLS_UNICODE[suit],
                        1));
		    }
			rules.addElement(new TextBlock(" "));
			int bottomCount =
				TextUtils.wordCount(
									bottomCards[suit]);
			for (int card = 1; card <= bottomCount;
								card++) {
				String rank =
					TextUtils.getWord(
									  bottomCards[suit], card);
				rules.addElement(new TextBlock(rank));
				rules.addElement(new TextBlock(" "));
			}
			rules.addElement(new TextBlock("\n"));
		}
	}

   private void addSessionHeader() {
		// Base style for the session titles; it rises by one when both the auctions and the plays
		// of the two sessions differ.
		int headerStyle = 320;
		
        // the two selected sessions differ
        if (firstAuction != null && secondAuction != null &&
             !firstAuction.equals(secondAuction)) {
            // If either session is a set contract, there is no aligned play to compare card by
            // card, so per-card highlighting in addPlayTable is turned off.
            if (firstAuction.startsWith(":") ||
                 secondAuction.startsWith(":")) highlightDiffs = false;
            // Reached only when both auctions exist and differ; firstPlay and secondPlay come from
            // the same sessions and must be non-null here.
            if (!firstPlay.equals(secondPlay)) headerStyle++;
        }
        // Subject 53 with the session index makes the title clickable; a choice from its popup
        // reaches makeCall, which calls resetSessions.
        rules.addElement(new TextBlock(
        			   53, firstSession, 
        			   "  Session " + (firstSession + 1), 
        		       headerStyle));
		rules.addElement(new TextBlock(
											  " - "
											  + sessionCollection.getSession(
												  firstSession).getTypeName()));
		// The second title follows on the same line, after a gap that is one space shorter when
		// firstSession is above 9.
		if (secondSession > -1) {
		    // we have a second session

		    if (firstSession > 9) {
		        rules.addElement(new TextBlock("                  "));
		    }
		    else {
		        rules.addElement(new TextBlock("                   "));
		    }
					
			rules.addElement(new TextBlock(
				53, secondSession,
			    "Session " + (secondSession + 1), headerStyle));
			rules.addElement(new TextBlock(
							" - " + sessionCollection
								.getSession(secondSession)
									.getTypeName()));
		}
		rules.addElement(new TextBlock("\n"));
						
		// match strings
		DealSpec spec
				= sessionCollection.sessions
				         .elementAt(firstSession);						
		if (spec.isMatch()) {
			DealSpec match;
			if (secondSession == -1) {
				match = null;
			}
			else {
				match = sessionCollection.sessions
					        .elementAt(secondSession);
			}
									  
			rules.addElement(new TextBlock("    N/S ", 320));
			rules.addElement(new TextBlock(
				                 TextUtils.padRight(
				                   spec.nsMatchText, 23)));
	        if (match != null) {
	            rules.addElement(new TextBlock("         N/S ", 320));
	            rules.addElement(new TextBlock(
	                                 TextUtils.padRight(
	                                   match.nsMatchText, 23)));
			}
								
			rules.addElement(new TextBlock("\n"));
									
			rules.addElement(new TextBlock("    E/W ", 320));
			rules.addElement(new TextBlock(
				TextUtils.padRight(spec.ewMatchText, 23)));
									   
			if (match != null) {
				rules.addElement(new TextBlock("         E/W ", 320));
				rules.addElement(new TextBlock(
					TextUtils.padRight(match.ewMatchText, 23)));
			}
			rules.addElement(new TextBlock("\n"));
		}

		// write format columns, e.g. "West North East South"
		rules.addElement(new TextBlock(
			"    West  North  East  South", 
			320));
		// Column headers for the second auction follow on the same line, after a ten-space gap.
		if (secondAuction != null) {
           rules.addElement(new TextBlock("          "));
		   rules.addElement(new TextBlock(
				"  West  North  East  South", 
				320));
		}
										
		rules.addElement(new TextBlock("\n"));
						
		// A set contract has no calls, so it counts as 0; callCount is the longer of the two
		// auctions and fixes how many rows are written.
		int firstCount;
		if (firstAuction.startsWith(":")) {
		    firstCount = 0;
		}
		else {
		    firstCount = TextUtils.wordCount(
		                 firstAuction);
		}
		int secondCount;
		if (secondAuction == null) {
		    secondCount = 0;
		}
		else if (secondAuction.startsWith(":")) {
		    secondCount = 0;
		}
		else {
		    secondCount = TextUtils.wordCount(
		                  secondAuction);
		}
		int callCount = Math.max(firstCount, secondCount);
										
		// calls in the first row: from the dealer up to south
		int callsInRow;
		// Number of calls in the first row, which runs from the dealer up to South: a North dealer
		// fills North, East and South (3), an East dealer 2, a South dealer 1 and a West dealer
		// the full 4.
		switch (TextUtils.indexOfIgnoreCase(
					TextUtils.getWord(
						bridgeDeal.boardInfo, 1),
					SEAT_NAMES_COMPASS)) {
			case 0:           // north
				callsInRow = 3;
				break;
					
			case 1:           // east
				callsInRow = 2;
				break;
								
			case 2:           // south
				callsInRow = 1;
				break;
								
			case 3:           // west
				callsInRow = 4;
				break;

			// An unknown dealer name is treated like West, with a full first row.
			default:
				callsInRow = 4;
				break;
		}
									   
		// A set first session prints "Contract set to <seat> for <level><strain>" instead of
		// calls, then writes only the second auction's rows and returns.
		if (firstAuction.startsWith(":")) {
			int contractStyle;
			// The contract text is highlighted only when a second session exists, its auction
			// differs, and highlightDifferences is on.
			if (secondAuction != null &&
				 !firstAuction.equals(secondAuction) &&
				 BridgeGameMain.iniSettings.highlightDifferences) {
				contractStyle = 10240;
			}
			else {
				contractStyle = 0;
			}
			rules.addElement(new TextBlock(
					"    Contract set to "));

			// The seat letter follows the leading ':' of word 1; an unknown letter prints "?".
			int seatIndex = TextUtils.indexOfIgnoreCase(
								TextUtils.getWord(firstAuction, 1).substring(1),
								SEAT_LETTERS_UPPER);
			String seatName;
			if (seatIndex == -1) seatName = "?";
			else seatName = SEAT_NAMES_COMPASS[seatIndex];

			String levelAndStrain = TextUtils.getWord(firstAuction, 2);
			// The level is the first character of word 2, and the rest of word 2 is the strain
			// letter.
			String contractText = seatName + " for " + levelAndStrain.substring(0, 1);
			// length counts the visible characters so far, so the second column can start 20
			// characters after "Contract set to ".
			int length = contractText.length();
			rules.addElement(new TextBlock(contractText, 
											contractStyle));

			int strain = TextUtils.indexOfIgnoreCase(
								levelAndStrain.substring(1), SUIT_LETTERS_WITH_NT);
			if (strain == -1) {
				String strainText = "?";
				length++;
				rules.addElement(new TextBlock(strainText, contractStyle));
			}
			else if (strain == 4) {
				String strainText = "Nt";
				length += 2;
				rules.addElement(new TextBlock(strainText, contractStyle));
			}
			else {
				// A suit symbol with its thin spaces counts as two characters, the same as "Nt";
				// strains 1 and 2 add one to the style.
				String strainText = SUIT_SYMBOLS_UNICODE[strain] + doubleThinSpace + thinSpace;
				length += 2;
				if (strain == 1 || strain == 2) {
					rules.addElement(new TextBlock(strainText, contractStyle + 1));
				}
				else {
					rules.addElement(new TextBlock(strainText, contractStyle));
				}
			}
			
			// pad up to the second column
			if (secondAuction != null) {
				// Pads up to column 20, so an 11-character contract text with an Nt strain gives
				// length 13 and seven spaces of padding.
				String padding = TextUtils.repeat(" ", 20 - length);
				rules.addElement(new TextBlock(padding));
			}
								   
			// When both sessions are set contracts, callCount is 0, so the loop writes the second
			// contract once and returns at the first check.
			int position = 1;
			do {
				if (secondAuction != null) {
				    addSecondAuctionRow(callsInRow, position);
				}
												
				// After the first row every row holds four calls, so with an East dealer and 6
				// calls the rows cover positions 1-2 and 3-6, and position 7 ends the loop.
				position += callsInRow;
				callsInRow = 4;
				if (position > callCount) {
					return;
				}
				else {
					rules.addElement(new TextBlock("\n"));
				}
			} while (true);
		}
								
		// Normal case: each row writes up to callsInRow calls of the first auction, then the
		// matching row of the second auction on the same line.
		int position = 1;
		do {
			rules.addElement(new TextBlock("  "));
			if (position == 1) {
				// line the first call up under the dealer
				String indent;
			    // The first row's indent puts the dealer's call under the dealer's column in the
			    // header: North one column in, East two, South three and West none.
			    switch (TextUtils.indexOfIgnoreCase(
						    TextUtils.getWord(bridgeDeal.boardInfo, 1),
							SEAT_NAMES_COMPASS)) {
					case 0:         // north
						indent = "        ";
						break;
              
					case 1:         // east
						indent = "               ";
						break;
            
					case 2:         // south
						indent = "                     ";
						break;
            
					case 3:         // west
						indent = "  ";
						break;

					default:
						indent = "  ";
						break;
				}       
				rules.addElement(new TextBlock(indent));
			}
			else {
				rules.addElement(new TextBlock("  "));
			}
										
			for (int offset = 0; offset < callsInRow; offset++) {
				// Positions past the end of an auction give empty words, which callLabel turns
				// into four blanks so the columns stay aligned.
				int callIndex = position + offset;
				String call = TextUtils
							    .getWord(
									 firstAuction, callIndex);
				int style = 0;
				// A call is highlighted when it differs, ignoring case, from the call at the same
				// position in the second auction.
				if (secondAuction != null &&
						BridgeGameMain.iniSettings.highlightDifferences &&
						!call.equalsIgnoreCase(
							TextUtils.getWord(secondAuction, callIndex))) {
					style = 10240;
				}
											   
				String label = callLabel(call);
				// An empty position is written as plain blanks with no click subject.
				if (label == "    ") {
					rules.addElement(new TextBlock(label));
				}
				else {
					// Only bids give a one-character label (their level); the second character of
					// the call is the strain letter.
					if (label.length() == 1) {  // a bid: level and strain
						int strain =
							TextUtils.indexOfIgnoreCase(
								call
									.substring(1)
										.toUpperCase(),
											SUIT_LETTERS_WITH_NT);
						switch (strain) {
							case 0:
							case 1:
							case 2:
							case 3:
								rules.addElement(new TextBlock(" ", style));
								// Subject 54 with firstSession and callIndex makes the level
								// clickable; handleClick later reads the session as subject2 and
								// callIndex as endOffset.
								rules.addElement(new TextBlock(
										   54,
									       firstSession, 
										   callIndex, label,
											style));
								// The suit symbol carries the same subject and position so that
								// either part of the bid can be clicked, and its style adds
								// SIZES_A for that suit.
								rules.addElement(new TextBlock(
											 54,
									  firstSession,
											callIndex,
									SUIT_SYMBOLS_UNICODE[strain],
										SIZES_A[strain] + style));
								rules.addElement(new TextBlock(tripleThinSpace, style));
								break;
																	
							// Strain 4 is no-trump and is written as the level followed by "Nt".
							case 4:
								rules.addElement(new TextBlock(
									   54,
									   firstSession,
								   callIndex, 
								   label, style));
								rules.addElement(new TextBlock(
											 54,
											 firstSession,
								   callIndex, 
								   "Nt", style));
								rules.addElement(new TextBlock(" ", style));
								break;
																	
							default:
								// An unrecognised strain letter still shows the clickable level,
								// followed by "?".
								rules.addElement(new TextBlock(
									   54,
									   firstSession, callIndex,
									   label, style));
								rules.addElement(new TextBlock("? ", style));
								break;
						}
					}
					else {
						// Pass, double and redouble show their four-character label as one
						// clickable run.
						rules.addElement(new TextBlock(
							   54,
							   firstSession, callIndex,
							   label, style));
					}
				}
										
				// The gap after a call depends on how many calls of the row remain: a full row
				// gets 2, 3, 2 and then 1 space after its four calls.
				int remaining = callsInRow - offset;
				if (remaining == 4) {
					rules.addElement(new TextBlock("  "));
				}
				else if (remaining == 3) {
					rules.addElement(new TextBlock("   "));
				}
				else if (remaining == 2) {
					rules.addElement(new TextBlock("  "));
				}
				else if (remaining == 1) {
					rules.addElement(new TextBlock(" "));
				}
			}
											  
			// The second auction's calls for the same positions follow on this line before the
			// line break.
			if (secondAuction != null) {
				addSecondAuctionRow(callsInRow, position);
			}
										
			position = position + callsInRow;
			callsInRow = 4;
			// The last row returns without a line break; the caller adds it.
			if (position > callCount) {
				return;
			}
			else {
				rules.addElement(new TextBlock("\n"));
			}
		} while (true);
	}
		
	// secondAuction is never null here
	private void addSecondAuctionRow(int callsInRow, int position) {
	    
		// A set contract in the second session is written once, on the first row, and later rows
		// add nothing for it.
		if (secondAuction.startsWith(":")) {
			if (position == 1) {
				// When the first session is an auction, a 12-space gap separates the columns; when
				// it is also a set contract, addSessionHeader has already padded to column 20.
				if (!firstAuction.startsWith(":")) {
				    rules.addElement(new TextBlock(
							"            "));
				}
				rules.addElement(
					new TextBlock("Contract set to "));

				// The seat and contract are parsed as in addSessionHeader, but the strain symbol
				// has no thin spaces and no extra style.
				int seatIndex = TextUtils.indexOfIgnoreCase(
				                   TextUtils.getWord(secondAuction, 1).substring(1),
				                   SEAT_LETTERS_UPPER);
				String seatName;
				if (seatIndex == -1) seatName = "?";
				else {
				    seatName = SEAT_NAMES_COMPASS[seatIndex];
				}

				String levelAndStrain = TextUtils.getWord(secondAuction, 2);
				String contractText = seatName + " for " + levelAndStrain.substring(0, 1);

				int strain = TextUtils.indexOfIgnoreCase(
									levelAndStrain.substring(1), SUIT_LETTERS_WITH_NT);
				if (strain == -1) {
					contractText += "?";
				}
				else if (strain == 4) {
					contractText += "Nt";
				}
				else {
					contractText += SUIT_SYMBOLS_UNICODE[strain];
				}

				// Highlighted only when the two auctions differ and highlightDifferences is on.
				if (!secondAuction.equals(firstAuction) && BridgeGameMain.iniSettings.highlightDifferences) {
				    rules.addElement(new TextBlock(
				                             contractText, 10240));
				}
				else {
				    rules.addElement(new TextBlock(contractText));
				}
			}
		}
		else {
			if (position == 1) {
				// On the first row the indent puts the dealer's call under the second column's
				// dealer heading.
				String dealer = TextUtils.getWord(bridgeDeal.boardInfo, 1);
				String indent;
				// A set first session leaves no call columns before this one, so the indents are
				// shorter than in the case below.
				if (firstAuction.startsWith(":")) {
					switch (TextUtils.indexOfIgnoreCase(
								dealer, SEAT_NAMES_COMPASS)) {
						case 0:           // north
							indent = "      ";
							break;
						case 1:           // east
							indent = "             ";
							break;
						case 2:           // south
							indent = "                   ";
							break;
						case 3:           // west
							indent = "";
							break;
								 
						default:          // nowhere to be found
							indent = "";
							break;
					}
				}
				else {
				    switch (TextUtils.indexOfIgnoreCase(
								dealer, SEAT_NAMES_COMPASS)) {
						case 0:           // north
							indent = "                  ";
							break;
						case 1:           // east
							indent = "                         ";
							break;
						case 2:           // south
							indent = "                               ";
							break;
						case 3:           // west
							indent = "            ";
							break;
								 
						default:          // nowhere to be found
							indent = "            ";
							break;
					}
				}
				rules.addElement(new TextBlock(indent));
			}
			else if (firstAuction.startsWith(":")) {
			    // On later rows, 40 spaces take the place of the first column when the first
			    // session is a set contract; otherwise a 12-space gap follows the first auction's
			    // row.
			    rules.addElement(new TextBlock("                                        "));
			}
			else {
			    rules.addElement(new TextBlock("            "));
			}
								
			// Calls are written as in addSessionHeader, but their click runs carry secondSession
			// so edits go to the second session.
			for (int offset = 0; offset < callsInRow; offset++) {
				int callIndex = position + offset;
				String firstCall = TextUtils.getWord(
									firstAuction, callIndex);
				int style = 0;

				String call = TextUtils.getWord(
									secondAuction, callIndex);							  

				// Unlike the play table, this highlighting ignores the highlightDiffs field and
				// depends only on the setting and on the calls differing.
				if (BridgeGameMain.iniSettings.highlightDifferences && !call.equalsIgnoreCase(firstCall)) {
					style = 10240;
				}
									   
				String label = callLabel(call);
				if (label == "    ") {
					rules.addElement(new TextBlock(label));
				}
				else if (label.length() == 1) { // a bid: level and strain
					int strain = TextUtils.indexOfIgnoreCase(
									 call.substring(1).toUpperCase(),
									 SUIT_LETTERS_WITH_NT);
					switch (strain) {
						case 0:
						case 1:
						case 2:
						case 3:
							rules.addElement(new TextBlock(" ", style));
							rules.addElement(new TextBlock(
								               54, secondSession, callIndex,
											   label, style));
							rules.addElement(new TextBlock(54,
												    secondSession, 
											    callIndex, 
											   SUIT_SYMBOLS_UNICODE[strain],
											   SIZES_A[strain] + style));
							rules.addElement(new TextBlock(
												tripleThinSpace, style));
							break;
								
						case 4:
							rules.addElement(new TextBlock(
							   54, 
								secondSession, callIndex, 
								   label, style));
							rules.addElement(new TextBlock(
			     				54, 
							   	secondSession, callIndex, 
			     				"Nt", style));
							rules.addElement(new TextBlock(" ", style));						
							break;
								
						default:
							rules.addElement(new TextBlock(
								      54, secondSession,
								   callIndex, label, style));
							rules.addElement(new TextBlock(
											"? ", style));
							break;
					}
				}
				else {
				    // Pass, double and redouble appear as one clickable run, with no trailing
				    // space after the row's last call.
				    rules.addElement(new TextBlock(
						   54,
						   secondSession, callIndex, label, style));
				}
										
				// no trailing space after the last call
				int remaining = callsInRow - offset;
				if (remaining == 4) {
					rules.addElement(new TextBlock("  "));
				}
				else if (remaining == 3) {
					rules.addElement(new TextBlock("   "));
				}
				else if (remaining == 2) {
					rules.addElement(new TextBlock("  "));
				}
			}
		}
	}
		
	// four-character labels for pass, double and redouble; for a bid its level
	private String callLabel(String type) {
		// Matching ignores case: "P", "D" and "R" give the fixed labels; every label here is four
		// characters wide except a bid's level.
		if (type.equalsIgnoreCase("P")) {
			return "Pass";
		}
		if (type.equalsIgnoreCase("D")) {
			return "Dbl ";
		}
		if (type.equalsIgnoreCase("R")) {
			return "Rdbl";
		}
		// An empty word gives four blanks, which callers detect; any other call gives its first
		// character, so "3N" yields "3".
		if (type.equals("")) return "    ";
		else return type.substring(0, 1);
	}
    
	// sets declarer, level and strain from a set contract or an auction
	private void parseSessionData(String auction) {
		// A leading ':' marks a set contract; anything else is parsed as a sequence of calls.
		if (auction.startsWith(":")) parseContractString(auction);
		else parsePlayString(auction);
	}
	
	// a set contract: ":<seat> <level><strain>"
	private void parseContractString(String contract) {
		// Word 1 minus its ':' is looked up among the seat letters; an unknown letter leaves -1
		// here, and addTrickSummary then prints no contract line.
		contractStrain = TextUtils.indexOfIgnoreCase(
			      TextUtils.getWord(
				    contract, 1)
						    .substring(1),                 // skip ':'
				SEAT_LETTERS_UPPER);
		
		// The level digit becomes a zero-based index, so ":S 4x" gives 3; a digit that does not
		// parse falls back to 0 - 1 and is clamped to 0 below.
		contractLevel = 
			Counters.parseIntOrDefault(
				TextUtils.getWord(
						contract, 2)
					.substring(
							0, 1), 0) - 1;
		if (contractLevel < 0) contractLevel = 0;
		
		// The strain letter's index, with Nt at 4; an unknown letter is clamped to 0.
		contractModifier = TextUtils.indexOfIgnoreCase(
			            TextUtils.getWord(
							contract, 2)
							  .substring(1), SUIT_LETTERS_WITH_NT);
		if (contractModifier < 0) contractModifier = 0;
	}
	
	// the declarer is the first of the final bidder's side to name the final strain
	private void parsePlayString(String auction) {
		// Start from "no contract", so an auction of only passes or with an unknown dealer leaves
		// all three at -1.
		contractStrain = -1;
		contractLevel = 
				   -1;
		contractModifier = -1;
		
		String calls = TextUtils.getWordsFrom(auction, 1);
		int dealer = TextUtils.indexOfIgnoreCase(
						  TextUtils.getWord(
								  bridgeDeal.boardInfo, 1), SEAT_NAMES_COMPASS);
		// If the dealer word in boardInfo matches no seat name, the contract fields stay at -1.
		// The trick summary then prints nothing for this auction.
		if (dealer == -1) {
		    return;
		}
		
		// Positions count from 1, and position 1 is the dealer's call.
		int callCount = TextUtils.wordCount(calls);
		int lastBid = 0;                     // position of the final bid
		int lastLevel = 0;
		int lastStrain = 0;
		int declarerBid = 0;                 // position of the declarer's first bid in that strain
		
		// walk back from the end of the auction
		for (int position = callCount; position > 0; position--) {
			// Walks from the last call back to the first.
			String call = TextUtils.getWord(calls, position);
			// Only two-character words can be bids, so "P", "D" and "R" are skipped.
			if (call.length() != 2) continue;
			
			String levelText = call.substring(0, 1);
			String strainText = call.substring(1);
			
			int level = TextUtils.indexOfIgnoreCase(levelText, LEVELS_1_TO_7);
			int strain = TextUtils.indexOfIgnoreCase(strainText, SUIT_LETTERS_WITH_NT);
			
			// The first valid bid met from the end is the final contract; earlier bids are then
			// checked against it.
			if (level > -1 && strain > -1) {
				if (lastBid == 0) {
					lastBid = position;
					lastLevel = level;
					lastStrain = strain; 
				}
				else if ((lastBid - position) % 2 == 0 && strain == lastStrain) {
					// An even distance means the same partnership, and a same-strain bid further
					// back replaces the earlier find, so declarerBid ends at the side's first bid
					// in that strain.
					declarerBid = position;     // same side, same strain
				}
			}
		}
		if (lastBid != 0) {         // found a contract
		    // If no earlier bid matched, the final bidder is the declarer.
		    if (declarerBid == 0) declarerBid = lastBid;
		    // Position 1 belongs to the dealer, so with dealer 1 (east) and same-side bids in one
		    // strain at positions 1 and 3, declarerBid is 1 and the declarer is (1 + 1 - 1) % 4 =
		    // 1.
		    contractStrain = (dealer + declarerBid - 1) % 4;
		    contractLevel = lastLevel;
		    contractModifier = lastStrain;
		}
	}
	
	private void addPlayTable() {
    	// Trick counts for the first play restart at 0; the second play's counts restart only when
    	// a second play exists, so otherwise they keep their earlier values.
    	firstNsTricks = 0;
    	firstEwTricks = 0;
        int wordTotal;
        if (secondPlay == null) {
            wordTotal = TextUtils.wordCount(
                       firstPlay);
        }
        else {
            int firstCount = TextUtils.wordCount(
                           firstPlay);
            int secondCount = TextUtils.wordCount(
                           secondPlay);
            // Rows are driven by the longer play, and the shorter one shows blanks where it has no
            // words.
            wordTotal = Math.max(firstCount, secondCount);
    
            secondNsTricks = 0;
            secondEwTricks = 0;
        }
	    // With no play words the table is skipped, and the trick counts stay 0.
	    if (wordTotal == 0) return;	    
	    
	    // winningCardName reads contractModifier as the trump suit, so it is set to each session's
	    // strain just before that session's last trick is judged.
	    contractModifier = firstModifier;
	    String firstLastWinner = winningCardName(firstPlay);
	    String secondLastWinner;
	    if (secondPlay == null) secondLastWinner = " ";
	    else {
	        contractModifier = secondModifier;
	        secondLastWinner = winningCardName(secondPlay);
	    }

		rules.addElement(new TextBlock("\n"));
				
		// each trick is five words: the leader and four cards
		int cardIndex = 1;      // first word of the trick
	    int tNo = 1;
	    // Position within the trick (1 to 4) of the winning card, matched against the loop offset
	    // to pick which card gets the extra style.
	    int shiftTo = -1;    // position in the trick of the winning card
		do {
		    // Clickable card number across the whole play: trick tNo's cards are numbered
		    // (tNo-1)*4+1 to (tNo-1)*4+4, so trick 3 covers cards 9 to 12.
		    int trickNo = (tNo-1)*4+1;
		    // the leader of the next trick won this one
			String winner =
				TextUtils.getWord(
								  firstPlay, cardIndex + 5);
			if (winner == "") winner = firstLastWinner;
		    boolean nsWon;
		    boolean ewWon;
		    // Only a winner of "n" or "s" counts for N/S; any other value, including " ", counts
		    // as E/W.
		    if (!winner.equalsIgnoreCase("n") &&
		          !winner.equalsIgnoreCase("s")) {
		        nsWon = false;
		        ewWon = true;
		    }
		    else {
		        nsWon = true;
		        ewWon = false;
		    }
		    
			for (int offset = 0; offset < 5; offset++) {
				int wordIndex = cardIndex + offset;
				String card = TextUtils.getWord(
											   firstPlay, wordIndex);
				int style = 0;
				if (secondPlay != null) {
					String otherCard = TextUtils.getWord(
							   				   secondPlay, wordIndex);
					// Cards are highlighted only when both plays have a word at this position and
					// they differ, highlightDiffs is still true, and the setting is on.
					if (highlightDiffs && BridgeGameMain.iniSettings.highlightDifferences &&
					        otherCard != "" && !card.equalsIgnoreCase(otherCard)) {
					    style = 10240;
				    }
				}						
				// A missing word keeps the row aligned: 13 blanks replace the leader column and 5
				// replace a card, and trickNo still advances so later cards keep their numbers.
				if (card == "") {
					if (offset == 0) {
					    rules.addElement(new TextBlock("             "));
					}
					else {
					    rules.addElement(new TextBlock("     "));
						trickNo++;
					}
				}
				else if (offset == 0) { // write "north", "east", etc.
					int leader = TextUtils.indexOfIgnoreCase(
			          				   card, SEAT_LETTERS_UPPER);
			        shiftTo = -1;
					if (leader > -1) {
					    // The leader letter is shown as the padded seat name.
					    card = SEAT_NAMES_COMPASS_PADDED[leader];
					    // the leader of a later trick won the one before
					    if (tNo > 1) {
							// Even seat indices (north, south) belong to N/S, odd ones to E/W.
							if (leader%2 == 0) firstNsTricks++;
						    else firstEwTricks++;
						}
						// SHIFT_MATRIX gives, for a leader and a winning seat, the winner's
						// zero-based place in the trick; adding 1 matches offsets 1 to 4 of the
						// card words.
						shiftTo = TextUtils.indexOfIgnoreCase(
						 				   winner, SEAT_LETTERS_UPPER);
						if (shiftTo > -1) shiftTo = SHIFT_MATRIX[leader][shiftTo] + 1;
					}
					// Each row begins with the trick number right-aligned to two places.
					rules.addElement(new TextBlock("  " + TextUtils.padLeft(Integer.toString(tNo),
				                            2) + " "));
				    rules.addElement(new TextBlock(card, style));
				    rules.addElement(new TextBlock("   "));
				}
				else {                 // write the suit symbol and rank, underlining the winning card
					// The suit is the second character of the card; an unknown letter falls back
					// to suit 0 instead of failing.
					int suit = TextUtils.indexOfIgnoreCase(
										   card.substring(1), SUIT_LETTERS);
					if (suit == -1) suit = 0;
								  
					// The winning card gets 80 more style only when the winning side's underline
					// setting is on.
					if (shiftTo == offset && ((nsWon && BridgeGameMain.iniSettings.underlineNsWinners) || 
                             (ewWon && BridgeGameMain.iniSettings.underlineEwWinners))) {
		                // Subject 55 with the session and card number makes the card clickable;
		                // handleClick passes them to changePlay.
		                rules.addElement(new TextBlock(55,
							   	  firstSession, trickNo, 
							      SUIT_SYMBOLS_UNICODE[suit],
							      style + SIZES_A[suit] + 80));
			            rules.addElement(new TextBlock(55,
							      firstSession, trickNo, 
							      doubleThinSpace + card.substring(0, 1) + thinSpace, 
							      style + 80));
					}
					else {
		                rules.addElement(new TextBlock(55,
							   	  firstSession, trickNo, 
							      SUIT_SYMBOLS_UNICODE[suit],
							      style + SIZES_A[suit]));
			            rules.addElement(new TextBlock(55,
							      firstSession, trickNo, 
							      doubleThinSpace + card.substring(0, 1) + thinSpace, 
							      style));
			        }
			        rules.addElement(new TextBlock("  "));
					trickNo++;
				}
			}
			
			// Optionally shows the winning seat letter after the four cards of the first play.
			if (BridgeGameMain.iniSettings.showTrickWinners) {
				rules.addElement(new TextBlock(winner));
			}
			else {
				rules.addElement(new TextBlock(" "));
			}
			
			rules.addElement(new TextBlock("  "));
			
		    // Resets the card number so the second play's cards for the same trick get the same
		    // numbers.
		    trickNo = (tNo-1) * 4 + 1;
		    
		    String secondWinner;
			// The second play's winner and side are computed the same way; with no second play
			// neither side is marked as winning, so nothing gets the extra style.
			if (secondPlay != null) {
				secondWinner = TextUtils.getWord(secondPlay, cardIndex + 5);
				if (secondWinner == "") secondWinner = secondLastWinner;
				if (!secondWinner.equalsIgnoreCase("n") &&
				      !secondWinner.equalsIgnoreCase("s")) {
			        nsWon = false;
			        ewWon = true;
			    }
			    else {
			        nsWon = true;
			        ewWon = false;
			    }
		    }
		    else {
		        secondWinner = " ";
		        nsWon = false;
		        ewWon = false;
		    }		    			    								 					
    
			for (int offset = 0; offset < 5; offset++) {
				int wordIndex = cardIndex + offset;
				String firstCard =
					TextUtils.getWord(
									  firstPlay, wordIndex);
				String card;
				if (secondPlay != null) card = TextUtils.getWord(secondPlay, wordIndex);
				else card = "";
				
				int style;
				// Here the highlight test needs the first play's card to be present; an empty card
				// in the second play is then written as blanks.
				if (firstCard != "" && !card.equalsIgnoreCase(firstCard)) {
					if (highlightDiffs && BridgeGameMain.iniSettings.highlightDifferences) style = 10240;
					else style = 0;
				}
				else style = 0;
				
				if (card == "") {
					if (offset == 0) {
					    rules.addElement(new TextBlock("             "));
					}
					else {
					    rules.addElement(new TextBlock("     "));
						trickNo++;
					}
				}
				else if (offset == 0) {                      // write "north", "east", etc.
					int leader = TextUtils.indexOfIgnoreCase(
			          				   card, SEAT_LETTERS_UPPER);
					shiftTo = -1;
					if (leader > -1) {
					    card = SEAT_NAMES_COMPASS_PADDED[leader];
					    // Trick counting for the second play mirrors the first, by the leader's
					    // side.
					    if (tNo > 1) {
							if (leader%2 == 0) secondNsTricks++;
						    else secondEwTricks++;
					    }
						shiftTo = TextUtils.indexOfIgnoreCase(
					 				     secondWinner, SEAT_LETTERS_UPPER);
						if (shiftTo > -1) shiftTo = SHIFT_MATRIX[leader][shiftTo] + 1;
					}
					rules.addElement(new TextBlock("  " + TextUtils.padLeft(Integer.toString(tNo),
			                                    2) + " "));
					rules.addElement(new TextBlock(card, style));
					rules.addElement(new TextBlock("   "));
				} 
				else {                 // write the suit symbol and rank, underlining the winning card
					int suit = TextUtils.indexOfIgnoreCase(
											    card.substring(1), SUIT_LETTERS);
					if (suit == -1) suit = 0;
								    
					if (shiftTo == offset && ((nsWon && BridgeGameMain.iniSettings.underlineNsWinners) || 
							         (ewWon && BridgeGameMain.iniSettings.underlineEwWinners))) {
			            rules.addElement(new TextBlock(55,
							   	  				 secondSession, trickNo, SUIT_SYMBOLS_UNICODE[suit],
							                         style + SIZES_A[suit] + 80));
			            rules.addElement(new TextBlock(55,
							   	  				 secondSession, trickNo, 
							   	  				 doubleThinSpace + card.substring(0, 1) + thinSpace, 
							   	  				 style + 80));			    
					}
					else {
			            rules.addElement(new TextBlock(55,
							   	  				 secondSession, trickNo, SUIT_SYMBOLS_UNICODE[suit],
							                         style + SIZES_A[suit]));
			            rules.addElement(new TextBlock(55,
							   	  				 secondSession, trickNo, 
							   	  				 doubleThinSpace + card.substring(0, 1) + thinSpace, style));			    
			        }
			        rules.addElement(new TextBlock("  "));
					trickNo++;
				}
			}
			// With no second play the shown winner is secondLastWinner, which is " " in that case.
			if (BridgeGameMain.iniSettings.showTrickWinners) {
				String shownWinner;
				if (secondPlay == null) shownWinner = secondLastWinner;
				else {
					shownWinner = TextUtils.getWord(
									  secondPlay, cardIndex + 5);
					if (shownWinner == "") shownWinner = secondLastWinner;
				}
				rules.addElement(new TextBlock(shownWinner));
			}
			else rules.addElement(new TextBlock(" "));
										
			rules.addElement(new TextBlock("\n"));
			// Moves to the next group of five words; the loop ends once the next group starts past
			// the longer play.
			cardIndex += 5;
			
			if (cardIndex > wordTotal) {
				break;
			}
			tNo++;
		} while (true);
		
		// the winner of the last trick
		if (firstLastWinner != " ") {
		    // A full 13-trick play is counted as 12 tricks through the leaders of tricks 2 to 13,
		    // plus this last winner, for 13 in all; an incomplete last trick gives " " and is not
		    // counted.
		    int seat = TextUtils.indexOfIgnoreCase(
                           firstLastWinner, SEAT_LETTERS_UPPER);
			if (seat > -1) {
			    if (seat%2 == 0) firstNsTricks++;
			    else firstEwTricks++;
			}
		}
						
		if (secondLastWinner != " ") {
		    int seat = TextUtils.indexOfIgnoreCase(
                           secondLastWinner, SEAT_LETTERS_UPPER);
			if (seat > -1) {
			    if (seat%2 == 0) secondNsTricks++;
			    else secondEwTricks++;
			}
		}		
	}
	
	// seat letter of the winner of the last trick, or " " if that trick is incomplete
	private String winningCardName(String play) {	    									   
		int wordCount = TextUtils.wordCount(
							play);
		// Only a play that ends on a complete trick can be judged: 65 words (13 tricks) pass,
		// while 63 return " ".
		if (wordCount % 5 != 0) return " ";
				    
	    // The last five words: the leader, then four cards in playing order.
	    String lastTrick = TextUtils.getWordsFrom(
				                     play, wordCount - 4);
	    int leadBy = TextUtils.indexOfIgnoreCase(
	                          TextUtils.getWord(
				                  lastTrick, 1), SEAT_LETTERS_UPPER);
		if (leadBy == -1) return " ";
					    									   
		// Each row holds one card as {rank index, suit index}, in the order the cards were played.
		int[][] cards = new int[4][2];
		
		for (int position = 2; position < 6; position++) {
		    String card = TextUtils
									  .getWord(lastTrick, position);
									
		    // Every card must be exactly two characters, a rank symbol and a suit letter; anything
		    // else gives " ".
		    if (card.length() != 2) return " ";
			cards[position - 2][0] = TextUtils
			                         .indexOfIgnoreCase(
									   card.substring(0, 1),
								   CARD_RANK_SYMBOLS);
			cards[position - 2][1] = TextUtils
			                         .indexOfIgnoreCase(
										   card.substring(1),
								   SUIT_LETTERS);
			if (cards[position - 2][0] == -1 || cards[position - 2][1] == -1) {
				return " ";             // card name parsing error
			}
		}			// done parsing the four cards into {rank, suit} pairs 

		// position in the trick of the winning card
		int cardWinner = 0;	
		// Starts with the lead as the winner; a later card takes over when it is the first trump,
		// a higher trump, or a higher card of the same suit while no trump is winning. A higher
		// index in CARD_RANK_SYMBOLS counts as the higher rank.
		for (int position = 1; position < 4; position++) {
			// The trump test uses contractModifier, which the caller sets to the strain of the
			// session whose play this method evaluates.
			if (cards[position][1] == contractModifier) {
												// this card is trump
				if (cards[cardWinner][1] !=
					  contractModifier) {
				    // The first trump beats any non-trump winner, whatever its rank.
				    cardWinner = position;
				}
				else if (cards[position][0] >
					cards[cardWinner][0]) {
											 // but bigger than the trump before it
					cardWinner = position;
				}
			}
			else if (cards[cardWinner][1] != contractModifier &&        // no trump against
					cards[position][0] >                  
						   cards[cardWinner][0] &&
				 cards[position][1] ==
							  cards[cardWinner][1]) {
				// A card that is neither trump nor of the winner's suit never wins.
				cardWinner = position;
			}
		}
		// ROTATION_MATRIX turns the lead seat and the winning card's place in the trick into the
		// winner's seat index.
		int winnerSeat = ROTATION_MATRIX[leadBy][cardWinner];
								
		return SEAT_LETTERS_UPPER[winnerSeat];
	}
	
	private void addTrickSummary() {
	    // Nothing is printed when neither auction gave a contract, for example when both are all
	    // passes.
	    if (firstStrain == -1 && secondStrain == -1)
		    return;
								
		rules.addElement(new TextBlock("\n"));

		// Here firstStrain holds the declarer's seat index and firstModifier the strain index, so
		// the line reads "<seat> played <level><strain>".
		if (firstStrain > -1) {
			rules.addElement(
				new TextBlock(
				"      " + SEAT_NAMES_COMPASS[firstStrain]
							+ " played "
							+ LEVELS_1_TO_7[firstLevel]));
			rules.addElement(
				new TextBlock(
					   SUIT_SYMBOLS_UNICODE_NT[firstModifier],
					   SIZES_B[firstModifier]));
			// No-trump (index 4) has no trailing thin spaces.
			if (firstModifier != 4) {
			    rules.addElement(new TextBlock(tripleThinSpace));
			}
			// Declarer seats 1 and 3 get one extra space after the strain.
			if (firstStrain == 1 || firstStrain == 3) {
				rules.addElement(new TextBlock(" "));
			}
		}
		else {
		    // Blanks keep the second contract in its column when the first has none.
		    rules.addElement(new TextBlock("                     "));
		}
	    
	    if (secondStrain > -1) {
			rules.addElement(
				new TextBlock(
				    "                    " + SEAT_NAMES_COMPASS[secondStrain]
							+ " played "
							+ LEVELS_1_TO_7[secondLevel]));
			rules.addElement(
				new TextBlock(
					   SUIT_SYMBOLS_UNICODE_NT[secondModifier],
					   SIZES_B[secondModifier]));
		}	    
		
		// Trick lines appear only once some play was counted; with no second play, its counts at
		// -1 are skipped by the checks below.
		if (firstNsTricks > 0 || firstEwTricks > 0 || secondNsTricks > 0 || secondEwTricks > 0) {	   
		    rules.addElement(new TextBlock("\n"));
			
		    int firstTotal = firstNsTricks + firstEwTricks;
			// The first column stays blank when the first play counted no tricks.
			if (firstNsTricks > -1 && firstTotal > 0) {
				if (firstNsTricks == 1) {
				    rules.addElement(new TextBlock("      N/S won  1 trick "));
				}
				else {
				    rules.addElement(new TextBlock("      N/S won "
							+ TextUtils.padLeft(Integer.toString(firstNsTricks),
							                2) + " tricks"));
		    	}
			}	
			else {
			    rules.addElement(new TextBlock("                       "));
			}
			if (secondNsTricks > -1) {
				if (secondNsTricks == 1) {
				    rules.addElement(new TextBlock(
								"                   N/S won  1 trick"));
				}
				else {
				rules.addElement(new TextBlock(
						   "                   N/S won " 
						   + TextUtils.padLeft(
									   Integer.toString(secondNsTricks),
									 2) + " tricks"));
		    	}
			}
			
		    rules.addElement(new TextBlock("\n"));

			if (firstEwTricks > -1 && firstTotal > 0) {
				if (firstEwTricks == 1) {
				    rules.addElement(new TextBlock("      E/W won  1 trick "));
				}
				else {
				    rules.addElement(new TextBlock("      E/W won "
							 + TextUtils.padLeft(
										  Integer.toString(
											   firstEwTricks),
										  2) + " tricks"));
	    		}
			}
			else {
			    rules.addElement(new TextBlock("                       "));
			}
			if (secondEwTricks > -1) {
				if (secondEwTricks == 1) {
				    rules.addElement(new TextBlock(
				                         "                   E/W won  1 trick"));
				}
				else {
				    rules.addElement(new TextBlock("                   E/W won "
									+ TextUtils.padLeft(
										  Integer.toString(secondEwTricks),
										  2) + " tricks"));
	    		}
            }
						
			rules.addElement(new TextBlock("\n"));
			
			// A result is given only for a complete play of 13 counted tricks; the target is level
			// index plus 7, so a 4-level contract (index 3) needs 10 tricks, and 11 N/S tricks
			// show " 1 over".
			if (firstNsTricks + firstEwTricks == 13) {
				int difference;
				String pairShowing;
				// The declarer's side follows from the parity of the seat index stored in
				// firstStrain: even means N/S.
				if (firstStrain % 2 == 0) {
					difference = 
						firstNsTricks - (firstLevel + 7);
					pairShowing = "N/S";
				}
				else {
					difference = 
						firstEwTricks - (firstLevel + 7);
					pairShowing = "E/W";
				}
				if (difference == 0) {
				    rules.addElement(new TextBlock(
				                         "      " + pairShowing + "        made contract"));
				}
				else if (difference > 0) {
				    rules.addElement(new TextBlock(
				                         "      " + pairShowing + "     "
						+ TextUtils.padLeft(
							Integer.toString(
							  difference), 2) + " over         "));
				}
				else {
				    rules.addElement(new TextBlock(
				                      "      " + pairShowing + "     "
						+ TextUtils.padLeft(
							Integer.toString(
							  -difference), 2) + " down         "));
				}
			}
			else {
			    rules.addElement(new TextBlock(
			                         "                              "));
			}
			
			// Same result line for the second play; with counts still at -1 their sum is -2, so
			// nothing is printed.
			if (secondNsTricks + secondEwTricks == 13) {
				int difference;
				String pairShowing;
				if (secondStrain % 2 == 0) {
					difference = secondNsTricks - (secondLevel + 7);
					pairShowing = "N/S";
				}
				else {
					difference = 
						secondEwTricks
						  - (secondLevel + 7);
					pairShowing = "E/W";
				}
				if (difference == 0) {
				    rules.addElement(new TextBlock(
				                         "            " + pairShowing + "        made contract"));
				}
				else if (difference > 0) {
					rules.addElement(new TextBlock(
						   "            " + pairShowing + "     "
							 + TextUtils
							       .padLeft(
								 Integer.toString(difference),
											2) + " over"));
				}
				else {
					rules.addElement(new TextBlock(
						   "            " + pairShowing 
						   + "     "
						   + TextUtils.padLeft(
							 Integer.toString(-difference),
									  2) + " down"));
				}
			}
		}
	}

	private void refreshSummary() {
		if (firstStrain == -1 && secondStrain == -1) return;
	}
    
    @Override
    public void handleClick(Point point, boolean modifySelect, boolean extendSelect) {
        
	    // Maps the click point to the run under it, using the offsets set by updateOffsets.
	    TextBlock block
	      = TextPaneUtil.findRunAt(view.textPane, point, rules);
	    // Clicking outside any clickable run clears the current popup or selection.
	    if (block == null || block.subject == -1) {
	        reset();
	        return;
	    }
	    
		switch(block.subject) {
		    
        case 49:
            editComments();
            break;
            
        case 50:
            changeVulnerability(block, point);
            break;
            
        case 51:
            changeDealer(block, point);
            break;
            
        case 52:
            changeBottomSeat(block, point);
            break;                          
            
        // a call of an auction: the session is in subject2,
        // the position in endOffset
        case 54:
            // For calls the subject2 and endOffset values were set when the auction runs were
            // built.
            selectPlay(block, point, modifySelect, extendSelect, block.subject2, block.endOffset);
            break;

        // a card of the play
        case 55:
            changePlay(block, point, modifySelect, extendSelect, block.subject2, block.endOffset);
            break;
            
		default:
		    // Unknown subjects are reported only in debug mode.
		    if (BridgeGameMain.debug)
		        System.out.println("Unknown showdeal action: " +
		                        block.subject);
		    break;
		}
	}
	
	private void editComments() {
	    // Opens the annotation editor for the deal's annotations list, started on the Swing event
	    // thread.
	    PickSpec pickSpec = new PickSpec(19,
	                                this, panelHost,
	                                bridgeDeal.annotations,
	                                false);
	    SwingCallRunner.runOnEventThread(session, pickSpec);
	}
	
	private void changeVulnerability(TextBlock block,
	                                      Point point) {
        // Vulnerability, dealer and bottom seat are all locked once the deal has bids, since
        // auctions and plays depend on them.
        if (bridgeDeal.hasBids()) {
            DialogLauncher2.show(session,
                                       "Error",
                                       "The vulnerability can not be changed. The deal has sessions.",
                                    false);
            return;
        }
        // The popup's choice comes back through makeCall with subject 50.
        showPopup(block, point, VULNERABILITY_PAIRS, null);
	}
	
	private void changeDealer(TextBlock block,
	                               Point point) {
        if (bridgeDeal.hasBids()) {
            DialogLauncher2.show(session,
                                       "Error",
                                       "The dealer can not be changed. The deal has sessions.",
                                    false);
            return;
        }
        showPopup(block, point, SEAT_NAMES_COMPASS, null);
	}

	private void changeBottomSeat(TextBlock block,
	                                   Point point) {
        if (bridgeDeal.hasBids())
       {
            DialogLauncher2.show(session,
                                       "Error",
                                       "The bottom seat can not be changed. The deal has sessions.",
                                    false);
            return;
       }
        showPopup(block, point, SEAT_NAMES_COMPASS, null);		
	}
	
	private void selectPlay(TextBlock block,
	                         Point point,
	                         boolean modifySelect,
		                     boolean extendSelect,
                             int sessionIndex,
                             int position) {
                             
        // A modified click moves the session to the clicked call, or to the one after it when
        // extendSelect is also set, then updates the frame title with the deal's 1-based index and
        // the collection name.
        if (modifySelect) {
            if (extendSelect) {
                bridgeDeal.applyBid(sessionIndex, position+1, true);
            }
            else {
                bridgeDeal.applyBid(sessionIndex, position, true);
            }
	        BridgeGameMain.mainFrame.setTitle(
	            "Sam's Bridge Game - Deal " + (dealCollection.indexOf(dealNode) + 1) + " from " + dealCollection.name);
	    } 
	    else {                     
	        // A plain click offers a popup of calls to replace the clicked one.
	        showBidChoices(block, point, sessionIndex, position);
	    }	    	    
	}
	
	private void showBidChoices(TextBlock block,
	                            Point point,
                                int sessionIndex,
                                int position) {
                                                                   
        // sessions of kind 1 are not edited here
        if (sessionCollection.sessions.elementAt(sessionIndex).kind == 1) return;
                                                                   
        // Pass is offered unless the checks below rule it out; double and redouble are offered
        // only when the previous calls allow them.
        boolean allowPass = true;
        boolean allowDouble = false;
        boolean allowRedouble = false;
        // A session's auction is a space-separated call list, as used by getWord.
        String auction = (bridgeDeal.sessions.elementAt(sessionIndex))
                   .auction;
        // the offered bids lie between the bids after and before this call
        int firstChoice = -1;
        // choiceEnd starts past the last bid icon, so with no earlier bid every bid is offered.
        int choiceEnd = Resources.bidIcons.length;
        // An all-pass auction skips every restriction, offering all bids plus pass.
        if (!auction.equals("P P P P")) {                                                           
	        // The smallest bidNamesReversedDescending index among earlier bids becomes the
	        // exclusive end of the range offered.
	        for (int index = position-1; index > 0; index--) {
	            String call = TextUtils.getWord(auction, index);
	            if (TextUtils.isNotInList(call, passDoubleRedouble)) {
	                int bidIndex = TextUtils.indexOfIgnoreCase(call,
                                              bidNamesReversedDescending);
                    if (bidIndex > -1 && bidIndex < choiceEnd) {
                        choiceEnd = bidIndex;
                    }
	            }
	        }        
	                                                                   
	        // The largest index among later bids becomes the start; after the increment below, the
	        // range excludes that bid.
	        for (int index = position+1; index <= TextUtils.wordCount(auction); index++) {
	            String call = TextUtils.getWord(auction, index);
	            if (TextUtils.isNotInList(call, passDoubleRedouble)) {           
	                int bidIndex = TextUtils.indexOfIgnoreCase(call,
                                              bidNamesReversedDescending);
                    if (bidIndex > -1 && bidIndex > firstChoice) {
                        firstChoice = bidIndex;
                    }
	            }
	        }
	                                                                   
	        // When a bid follows, a pass here is refused if it would stand with two passes around
	        // it, before it or after it.
	        if (firstChoice > -1) {
	            String before = TextUtils.getWord(auction, position-1);
	            String after = TextUtils.getWord(auction, position+1);
	            if (before.equals("P") && after.equals("P")) {
	                allowPass = false;
	            }
	            else {
	                String twoBefore = TextUtils.getWord(auction, position-2);
	                String oneBefore = TextUtils.getWord(auction, position-1);
	                if (twoBefore.equals("P") && oneBefore.equals("P")) {
	                    allowPass = false;
	                }
	                else {
	                    String oneAfter = TextUtils.getWord(auction, position+1);
	                    String twoAfter = TextUtils.getWord(auction, position+2);
	                    if (oneAfter.equals("P") && twoAfter.equals("P")) {
	                        allowPass = false;
	                    }
	                }
	            }
	        }
	                                                                   
            // handle dbl, rdbl
	        String previous = TextUtils.getWord(auction, position-1);
            // Double and redouble depend on the calls just before: a double right before allows a
            // redouble, a bid right before allows a double, and after two passes the call before
            // them decides.
            if (previous != "" && !previous.equals("R")) {                                    
            
                if (previous.equals("D")) {
                    allowRedouble = true;
                }
                else if (previous.equals("P")) {
                    String secondPrevious = TextUtils.getWord(auction, position-2);
                    if (secondPrevious != "" && secondPrevious.equals("P")) {
                            
                        String thirdPrevious = TextUtils.getWord(auction, position-3);
                            
                        if (thirdPrevious != "" && !thirdPrevious.equals("R")) {
                            if (thirdPrevious.equals("D")) {
                                allowRedouble = true;
                            }
                            else if (!thirdPrevious.equals("P")) {
                                allowDouble = true;
                            }
                        }
                    }
                }
                else {
                    allowDouble = true;
                }               
            }                                                                                                                                       
        }
                                                                                                                                                                                                           
        // With later bid index 25 and earlier bid index 30, firstChoice becomes 26 and the bids
        // offered are indices 26 to 29, four choices before pass, double and redouble.
        firstChoice++;
        int choiceCount = choiceEnd - firstChoice;
        if (allowPass) choiceCount++;
        if (allowDouble) choiceCount++;
        if (allowRedouble) choiceCount++;
                                                                                                                                                                                                           
        // The icons and the choice names are parallel arrays: the bids first, then pass, double
        // and redouble in that order.
        ImageIcon[] icons = new ImageIcon[choiceCount];
        String[] choices = new String[choiceCount];
        int index = firstChoice;
        for (; index < choiceEnd; index++) {
            icons[index - firstChoice] = Resources.bidIcons[index];
            choices[index - firstChoice] = bidNamesReversedDescending[index];
        }                                                                               
        if (allowPass) {
            icons[index - firstChoice] = Resources.callIcons[0];
            choices[index - firstChoice] = passDoubleRedouble[0];
            index++;
        }
        if (allowDouble) {
            icons[index - firstChoice] = Resources.callIcons[1];
            choices[index - firstChoice] = passDoubleRedouble[1];
            index++;
        }
        if (allowRedouble) {
            icons[index - firstChoice] = Resources.callIcons[2];
            choices[index - firstChoice] = passDoubleRedouble[2];
        }

        // Stored on the block so that applyPlayChoice can turn the chosen index back into a call
        // string.
        block.choices = choices;
        
        // The icons alone label the popup; the choice strings live on the block.
        showPopup(block, point, null, icons);     
	}
    
    private void changePlay(TextBlock block,
	                         Point point,
	                         boolean modifySelect,
	                         boolean extendSelect,
	                         int sessionIndex,
                             int position) {
                             
        // The card clicked, or the one after it when extendSelect is set, becomes the session's
        // new position in the play.
        int cardPosition;
        if (extendSelect) {
            cardPosition = position+1;
        }
        else {
            cardPosition = position;
        }
        
        bridgeDeal.placeBid(sessionIndex, cardPosition);
	                                          
	    BridgeGameMain.mainFrame.setTitle(
	            "Sam's Bridge Game - Deal " + (dealCollection.indexOf(dealNode) + 1) + " from " + dealCollection.name);                                                                                                                                   

	    // With an active player, its future tricks are worked out again from the new position,
	    // using bounds chosen by the boundsMode setting.
	    BridgePlayer player = BridgeGameMain.gameView.getActivePlayer();                    
        if (player != null)
       {
           BridgeHand bounds;

            if ((BridgeGameMain.iniSettings.boundsMode.equals("actual"))) {
                    bounds = player.getBiddingBounds();
                }
                else {
                    bounds = player.getBiddingInferredBounds();
                }     
                                                                                  
            player.futureTricks = BoardSolver.solve(player, bounds, -1, -1);                                                                                                                                            
            
                // The batch runner is run on the event thread and this method waits for it; any
                // exception from the wait is dropped.
                BatchRunner runner = new BatchRunner("bbshowdeal changePlay");                                           
                try {
                    SwingUtilities.invokeAndWait(runner);
                }
                catch (Exception e) {}                                           
        }
	}	
	
	private void showPopup(TextBlock block,
	                             Point point,
	                             String[] choices,
	                             ImageIcon[] icons) {
		// Clears any open popup before starting a new one.
		reset();
		                	                        
        int x;
        int y;
        int width;
        int height;
                    
        try {
            // Places the popup over the text at the position held in block.options.
            Rectangle bounds = (Rectangle)view.textPane.modelToView2D(block.options);
            x = bounds.x;
            y = bounds.y;
            width = bounds.width;
            height = bounds.height;
        }
        catch (Exception e) {
            // If that position cannot be mapped, the popup opens at the click point with zero
            // size.
            x = point.x;
            y = point.y;
            width = 0;
            height = 0;
        }

        // The popup becomes activeTask until makeCall receives its choice from it.
        activeTask = new ButtonListPopup(
		              	       session, this, block, choices, icons, view.scrollPane,
                             x, y, width, height,
                             -1, true);                                           
                                                                                              
        try {
            SwingUtilities.invokeAndWait(
                             new ActionRunner2((ButtonListPopup)activeTask));
        }
        catch (Exception e) {}
	}
	
	@Override
	public void makeCall(TextBlock block,
	                      String choice, boolean confirmed, BidListView source) {
	    // The finished popup stops being the active task.
	    if (source == activeTask) activeTask = null;					  

		switch (block.subject) {
		    
        case 50:       // change the vulnerability
            // boardInfo has three words: dealer, bottom seat and vulnerability. Each case
            // rebuilds the string and replaces only its own word.
            bridgeDeal.boardInfo = TextUtils.getWord(bridgeDeal.boardInfo, 1)
			       + " " + TextUtils.getWord(bridgeDeal.boardInfo, 2)
				    + " " + choice;
            panelHost.refresh();
            break;

        case 51:          // change the dealer
            // Each boardInfo case rebuilds all three words, so a missing word becomes empty and
            // the word order stays dealer, bottom seat, vulnerability.
            bridgeDeal.boardInfo = choice + " "
			        + TextUtils.getWord(bridgeDeal.boardInfo, 2)
				        + " " + TextUtils.getWord(bridgeDeal.boardInfo, 3);
		    panelHost.refresh();
		    break;
            
        case 52:          // change the bottom seat
            bridgeDeal.boardInfo = TextUtils.getWord(bridgeDeal.boardInfo, 1)
			        + " " + choice
				        + " " + TextUtils.getWord(bridgeDeal.boardInfo, 3);
		    panelHost.refresh();
		    break;
            
        case 53:      // a session header
            // A choice on a session header restarts the deal's sessions; the choice itself is not
            // used.
            resetSessions(block, choice);
            break;
            
        case 54:      // a call of an auction
            // A choice on a call replaces that call in the session's auction.
            applyPlayChoice(block, choice);
            break;

        default:
            break;
		}
	}
	
	private void resetSessions(TextBlock block,
	                                String choice) {
	    // Does nothing unless the deal is complete.
	    if (!dealNode.isComplete()) return;

		// Starts the deal first, then resets it.
		bridgeDeal.onDealStarted();
		bridgeDeal.onReset();
	}
	
	// replaces the call at the block's position with the chosen one
	private void applyPlayChoice(TextBlock block, String choice) {
	    int sessionIndex = block.subject2;
	    int position = block.endOffset;
	    // The choice is an index into the strings that showBidChoices stored on the block.
	    int choiceIndex = Counters.parseInt(choice);
	    String auction = (bridgeDeal.sessions.elementAt(sessionIndex))
	                  .auction;
	                  
	    String newAuction;
	    // Splices the new call in at the clicked position, so in "1C P 1H P" choosing "2C" for
	    // position 3 gives "1C P 2C P".
	    if (position == 1) {
	        newAuction = block.choices[choiceIndex] + " " +
	                  TextUtils.getWordsFrom(auction, 2);
	    }
	    else if (position == TextUtils.wordCount(auction)) {
	        newAuction = TextUtils.dropLastWord(auction) + " " + block.choices[choiceIndex];
	    } 
	    else {
	        newAuction = TextUtils.getFirstWords(auction, position-1) +
	                  " " + block.choices[choiceIndex] + " " +
	                  TextUtils.getWordsFrom(auction, position+1);
	    }
	    
	    // Re-initialises the session's bidding with the new auction under the current user's name,
	    // then refreshes the panel.
	    bridgeDeal.sessions.elementAt(sessionIndex)
	          .initBidding(
	              BridgeGameMain.gameView.getCurrentUser().getName(), newAuction);
	              
	    panelHost.refresh();
	}
}
