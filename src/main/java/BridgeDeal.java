/*
 * Holds one bridge board (its deal text, a three-word board info of dealer, bottom seat and
 * vulnerability, annotations and a list of recorded sessions) and replays a chosen session onto
 * the shared game views. A current-session pointer is moved by chooseBid, setCurrentBid,
 * nextIndex, normalizeCurrent and the add methods. applyBid and placeBid then replay that
 * session's auction as a contract shortcut, bid by bid or as passes, and playOut replays its card
 * play. Which sessions are selected is read from the DealSessionList given to the first
 * constructor. UI changes go through static views on BridgeGameMain, with label texts and window
 * tasks queued under uiLock.
 */
import java.util.Vector;

import javax.swing.SwingUtilities;

public class BridgeDeal extends Deal implements DealHandler, BidRecorder, PlayRecorder {
	/**
	 * Selection source for firstSelected and secondSelected; null in a copied deal.
	 */
	public DealSessionList sessionList;
	
	public String tableName;
	
	public String dealData;
	public String dealName;
	/**
	 * Three space-separated words, dealer, bottom seat and vulnerability, as built by redeal and
	 * read back by getSeat, onDealStarted, startDealFromString and showDealDialog.
	 */
	public String boardInfo;
	public Vector<String> annotations;
	/**
	 * Seat index of the next player, set while playOut replays cards; -1 means no play has been
	 * replayed and makes onReset take its other branch.
	 */
	public int leadIndex;
	
	public Vector<DealSession> sessions;
	/**
	 * Either null or a session from sessions, except after removeBid or clearBids drop it, when
	 * getCurrentIndex reports -1.
	 */
	private DealSession currentBid;
	
	public BridgeDeal (DealSessionList bidding, String tableParam, String shuffleParam) {
	  super (bidding);
	  sessionList = bidding;
	  
	  tableName = tableParam;
	  
	  dealData = shuffleParam;
	  // dealName keeps the words of the shuffle string from the second word onward and is what
	  // toString shows, while getName returns the whole string.
	  dealName = TextUtils.getWordsFrom (shuffleParam, 2);
	  boardInfo = null;
	  annotations = new Vector<String> ();
	  leadIndex = -1;
	  
	  sessions = new Vector<DealSession> ();
	  currentBid = null;
	}
	
	public BridgeDeal (BridgeDeal otherDeal) {
	  super (otherDeal);
	  sessionList = null; // this does not get cloned.
	  
	  tableName = otherDeal.tableName;
	  dealData = otherDeal.dealData;
	  dealName = otherDeal.dealName;
	  boardInfo = otherDeal.boardInfo;
	  // Annotations and sessions are copied element by element, so edits to the copy do not reach
	  // the source lists; the current selection is not carried over.
	  annotations = new Vector<String> ();
	  for (int i = 0; i < otherDeal.annotations.size (); i++)
	    annotations.addElement (new String (otherDeal.annotations.elementAt (i)));
	  sessions = new Vector<DealSession> ();
	  for (int i = 0; i < otherDeal.sessions.size (); i++)
	    sessions.addElement ((DealSession) otherDeal.sessions.elementAt (i).copy ());
	  currentBid = null;
	}
	
	@Override
	public String toString () {
	  return dealName;
	}
	
	@Override
	public String getName () {
	  return dealData;
	}
	
	public String describe () {
	  return "Deal: " + TextUtils.getWordsFrom (dealData, 2);
	}
	
	public DealSession getCurrentBid () {
	  return currentBid;
	}
	
	public void setCurrentBid (int index) {
	  if (index > -1 && index < sessions.size ())
	    currentBid = sessions.elementAt (index);
	}
	
	/**
	 * Picks which of two selected sessions becomes current. With a side missing the first wins,
	 * even if it is null; spinSides toggles, moving to the first only when the second is current.
	 * Otherwise a current outside the pair defaults to the second, then a session without play
	 * beats one with play, and if neither has play, one without an auction wins. Example: neither
	 * played, the first has an auction and the second has none, so the second becomes current.
	 */
	public void chooseBid (int firstSelected, int secondSelected, boolean spinSides) {
	  DealSession firstTry = getBid (firstSelected);
	  DealSession secondTry = getBid (secondSelected);

	  if (firstTry == null || secondTry == null) {
	    currentBid = firstTry; // with one side empty, choices are all first.
	    return;
	  }
	  
	  if (spinSides) {
	  	if (currentBid == secondTry)
	  	  currentBid = firstTry;
	  	else
	  	  currentBid = secondTry;
	  	return;
	  }	
 
	  if (currentBid != firstTry && currentBid != secondTry) currentBid = secondTry;
	  
	  if (secondTry.play == "" && firstTry.play == "") {
	  	if (secondTry.auction == "" && firstTry.auction == "")
	  	  currentBid = firstTry;
	  	else if (secondTry.auction == "" && firstTry.auction != "")
	  	  currentBid = secondTry;
	  	else if (secondTry.auction != "" && firstTry.auction == "")
	  	  currentBid = firstTry;
	  } else if (secondTry.play == "" && firstTry.play != "")
	    currentBid = secondTry;
	  else if (secondTry.play != "" && firstTry.play == "")
	    currentBid = firstTry; 
	}
	
	// does not play the bid, or send results to views.
	public void addBid (String newBid) {
	  // The new session is appended last and becomes current, so later appendToBid calls apply to
	  // it.
	  currentBid = new DealSession (newBid);
	  sessions.addElement (currentBid);
	}
	
	public void appendToBid (String additions) {
	  if (currentBid == null) {
		  currentBid = new DealSession ("");
		  sessions.addElement (currentBid);
	  }
	  
	  // With no current session an empty one is created and appended first, so the additions
	  // always land in some session.
	  currentBid.setPlay (additions);
	}
	
	public void normalizeCurrent () {
	  if (currentBid == null) return;
	  // sessionList is null in a copied deal, so this method, isAuctionEmpty, isBlank, nextIndex,
	  // applyBid and placeBid must not run on one made by the copy constructor.
	  DealSession pathOne = getBid (sessionList.firstSelected);
	  DealSession pathTwo = getBid (sessionList.secondSelected);
	  // Only moves from the second selected session to the first, and only when the first has no
	  // play, so an unplayed first choice wins over the second.
	  if (currentBid == pathTwo && pathOne != null && pathOne.play.equals ("")) currentBid = pathOne;
	}
	
	public boolean isAuctionEmpty () {
	  // No sessions counts as empty; exactly one defers to the session list's completeness flag
	  // for index 0; two or more are never empty.
	  if (sessions.size () == 0) return true;
	  if (sessions.size () == 1)
	    return sessionList.isSessionComplete (0);
	  return false;
	}
	
	public boolean isBlank () {
	  // A flag on any session in the list makes the deal non-blank before any session is
	  // inspected.
	  if (sessionList.anySessionFlagged ()) return false;
	  for (int i = 0; i < sessions.size (); i++)
	  	if (sessions.elementAt (i).isEmpty () == false) return false;
	  return true;
	}
	
	public boolean hasBids () {
	  for (int i = 0; i < sessions.size (); i++)
	  	if (sessions.elementAt (i).isEmpty () == false) return true;
	  return false;
	}
	
	public int getBidCount () {
	  return sessions.size ();
	}
	
	public DealSession getBid (int index) {
	  if (index < 0 || index >= sessions.size ()) return null;
	  return sessions.elementAt (index);
	}
	
	/**
	 * Has a side effect: with no current session it adopts session 0 and reports 0. indexOf yields
	 * -1 when the current session is no longer in the list.
	 */
	public int getCurrentIndex () {
	  if (currentBid == null) {
	    if (sessions.size () == 0) return -1;
	    currentBid = sessions.elementAt (0);
	    return 0;
	  }
	  return sessions.indexOf (currentBid);
	}
	
	/**
	 * Returns the index just after the current session when it is one of the two selected ones.
	 * Otherwise it drops the current session, adopts the first selected session, or else the
	 * second, and returns the index after it. Example: current is index 2 and firstSelected is 2,
	 * so 3 is returned; with no sessions or no selection the answer is -1.
	 */
	public int nextIndex () {
	  if (sessions.size () == 0) return -1;
	  
	  if (currentBid != null) {
	    int currentIndex = sessions.indexOf (currentBid);
	    if (currentIndex > -1) {
	      if (currentIndex == sessionList.firstSelected)
	        return currentIndex + 1;
	      if (currentIndex == sessionList.secondSelected)
	        return currentIndex + 1;
	    }
	    
	    currentBid = null;
	  }
	  
	  if (sessionList.firstSelected > -1) {
	    // This assumes the selected index is within sessions; a stale selection throws here.
	    currentBid = sessions.elementAt (sessionList.firstSelected);
	    return sessionList.firstSelected + 1;
	  }
	  
	  if (sessionList.secondSelected > -1) {
	    currentBid = sessions.elementAt (sessionList.secondSelected);
	    return sessionList.secondSelected + 1;
	  }
	  return -1;
	}
	
	public void removeBid (int index) {
	  if (index < 0 || index >= sessions.size ()) return;
	  // currentBid is left untouched, so it may still point at the removed session.
	  sessions.removeElementAt (index);
	}
	
	public void clearBids () {
	  while (sessions.size () != 0)
	  	sessions.removeElementAt (0);
	}
	
	public void removeFirstBid () {
	  if (sessions.size () > 0) sessions.removeElementAt (0);
	}
	
	public void removeLastBid () {
	  if (sessions.size () > 0) sessions.removeElementAt (sessions.size () - 1);
	}
	
	// ambiguous if either index out of range.
	public boolean sameBid (int indexOne, int indexTwo) {
	  // Out-of-range indices count as the same bid; otherwise equality is decided by the sessions'
	  // own equals.
	  if (indexOne < 0 || indexOne >= sessions.size ()
	      || indexTwo < 0 || indexTwo >= sessions.size ()) return true;
	  return sessions.elementAt (indexOne).equals (sessions.elementAt (indexTwo));
	}
	
	// false if either index out of range.
	public boolean bothNotEmpty (int indexOne, int indexTwo) {
	  if (indexOne < 0 || indexOne >= sessions.size ()
	      || indexTwo < 0 || indexTwo >= sessions.size ()) return false;
	  if (sessions.elementAt (indexOne).isEmpty ()) return false;
	  if (sessions.elementAt (indexTwo).isEmpty ()) return false;
	  return true;
	}
	
	// alternates between reading a seat token (0) and card tokens (1..4) in a play record.
	private static final int [] NEXT_PHASE = {1, 2, 3, 4, 0};
	private static final int [] PARTNER_OFFSET = {3, 4, 1, 2};
	
  /**
   * Offset counts seats from the dealer starting at 1, so offset 1 is the dealer. Example: the
   * dealer found at index 2 with offset 3 gives 2 + 2 = 4, and the second modulo wraps it to seat
   * 0. Null comes back when boardInfo is unset or its first word is not a compass seat name.
   */
  public BridgePlayer getSeat (int offset) {
  	if (boardInfo == null) return null;
  	String dealerSeatName = TextUtils.getWord (boardInfo, 1);
		int dealerSeatIndex = TextUtils.indexOfIgnoreCase (dealerSeatName, SEAT_NAMES_COMPASS);
		if (dealerSeatIndex == -1) return null;
		
		int finalSeatIndex = dealerSeatIndex + (offset - 1) % 4;
		finalSeatIndex %= 4;
		
		return BridgeGameMain.gameView.getSeatByIndex (finalSeatIndex);
	}
	     
  /**
   * Replays the auction of session index onto a freshly started deal. A complete session is
   * applied as a contract when it is special, or bid by bid up to lastBid. An incomplete one
   * yields feedback from the session list: empty feedback means seats pass instead, while other
   * feedback still applies the bids and then shows the feedback unless it is a single space or
   * runFast is set.
   */
  public void applyBid (int index, int lastBid, boolean runFast) {
   	onDealStarted ();	
  	
    currentBid = getBid (index);
    
    // This assumes index is valid for both sessions and the session list; an out-of-range index
    // leaves currentBid null and the calls below throw.
    if (sessionList.isSessionComplete (index)) {
	  	if (currentBid.isSpecialBid ()) applyContract ();
	  	else replayBids (lastBid);
	  	
    } else {
      String bidFeedback = sessionList.describeSession (index, true, currentBid.isSpecialBid ());
	    if (bidFeedback == "")
	      passUntil (lastBid);
	    else {
	    	if (currentBid.isSpecialBid ())
	    	  applyContract ();
	    	else
	    	  replayBids (lastBid);
	      if (bidFeedback != " " && runFast == false)
	        DialogLauncher2.show (BridgeGameMain.mainFrame, "Error", bidFeedback, true);
	    }
  	}
    
    onReset ();
    // ANDing with 0 always gives 0, Frame.NORMAL, so the main frame is restored from any minimized
    // or maximized state before being raised.
    BridgeGameMain.mainFrame.setExtendedState (BridgeGameMain.mainFrame.getExtendedState () & 0);
    BridgeGameMain.mainFrame.toFront ();
  }
	
	private void applyContract () {
	  String auction = currentBid.auction;
	  // Only auctions of the form colon, seat letter, space, level digit and suit letter are
	  // handled. Example: ":N 4S" gives seat "N", level "4" and suit "S"; anything else changes
	  // nothing.
	  if (auction.startsWith (":") == false) return;
	  String seat = TextUtils.getWord (auction, 1).substring (1); // skip the colon.
	  String level = TextUtils.getWord (auction, 2).substring (0, 1);
	  String shortSuit = TextUtils.getWord (auction, 2).substring (1);
	  
	  int offset = TextUtils.indexOfIgnoreCase (seat, SEAT_LETTERS_UPPER);
	  if (offset > -1) {
	  	String realSeat = SEAT_NAMES_COMPASS [offset];
	    offset = TextUtils.indexOfIgnoreCase (shortSuit, SUIT_LETTERS_WITH_NT);
	    if (offset > -1) {
	      String bidDescription;
	      // Level "1" takes the singular bid wording and every other level the plural.
	      if (level.equals ("1"))
	      	bidDescription = BID_TOKENS_SINGULAR [offset];
	      else
	      	bidDescription = BID_TOKENS_PLURAL [offset];
	      BridgeGameMain.gameView.applyBidText (realSeat, level, bidDescription);
	    }
	  }
	}

	/**
	 * Walks seats from the dealer, numbered from 1, and stops at the first seat that cannot be
	 * resolved or the first empty bid description, so the Integer.MAX_VALUE passed by playOut
	 * means replay every recorded bid. Unrecognised bid text is skipped without a message.
	 */
	private void replayBids (int lastBid) {
	  for (int i = 1; i < lastBid; i++) {
	    BridgePlayer p = this.getSeat (i);
	    if (p == null) break;
	    AbstractBid bb;
	    String bidType = currentBid.getBidLevelChar (i);
	    String bidParam = currentBid.describeBid (i);
	    if (bidParam == "") break;
	    
	    if (BridgeBidUtil.isSuitName (bidParam))
	      bb = new ContractBid (p, bidType, bidParam, true, false);
	    else if (bidParam.equalsIgnoreCase ("Notrump"))
	      bb = new NotrumpBid (p,  bidType, true, false);
	    else if (bidParam.equalsIgnoreCase ("pass"))
	      bb = new PassOutcome (p, true, false);
	    else if (bidParam.equalsIgnoreCase ("double"))
	      bb = new DoubleBid (p, true, false);
	    else if (bidParam.equalsIgnoreCase ("redouble"))
	      bb = new RedoubleBid (p, true, false);
	    else
	      bb = null;
	    
	    // An accepted bid is stored on the seat's card pile and the seat is flagged; a rejected
	    // one only raises a dialog, and the loop moves on to the next seat.
	    if (bb != null) {
	    	if (BridgeGameMain.gameView.acceptBid (bb)) {
	    		p.getCardPile ().usersBid = bb;
	      	p.setPassedFlag (true);
	      } else
	        DialogLauncher2.show (BridgeGameMain.mainFrame, "Error", "Bid must be higher than last bid", false);
	    }
	  }
	}

	private void passUntil (int lastBid) {
	  // Asks the game view for lastBid - 1 passes, stopping early once bidding is over; lastBid 4
	  // gives at most three passes.
	  for (int i = 1; i != lastBid; i++)
	    if (BridgeGameMain.gameView.isBiddingOver ())
	    	return;
	    else
	      BridgeGameMain.gameView.passBid ();
	}
	 
  public void placeBid (int index, int ntrick) { 
    // The feedback string is discarded here; the call runs with false where applyBid passes true.
    sessionList.describeSession (index, false, currentBid.isSpecialBid ());
    BridgeGameMain.showStatistics = true;
    // showStatistics is raised only for the duration of this replay and lowered afterwards.
    playOut (index, ntrick);
    BridgeGameMain.showStatistics = false;
  }
  
  /**
   * Starts the deal, from the session's play string when it has one, replays the full auction, and
   * then replays the recorded cards. The first word of play must be a seat letter that matches
   * SEAT_SHIFT of the declarer from the session's results; otherwise a dialog is shown and no
   * cards are played.
   */
  private void playOut (int index, int ntrick) {
    setCurrentBid (index);
    if (currentBid.play.equals ("")) onDealStarted ();
    else startDealFromString (currentBid.play);
    applyBid (index, Integer.MAX_VALUE, true);
    int seatIndex = -1;
    
    // VERIFY that leader is properly set.
    if (BridgeGameMain.gameView.isPlayRunning () == false && currentBid.play.equals ("") == false) {
      String play = TextUtils.getWord (currentBid.play, 1);
    	seatIndex = TextUtils.indexOfIgnoreCase (play, SEAT_LETTERS_UPPER, SEAT_LETTERS_LOWER);
    	if (seatIndex > -1) {
    		int declarerIndex = currentBid.results.declarer;
    		if (declarerIndex == -1) {
    			DialogLauncher2.show (BridgeGameMain.mainFrame, "Error", "Declarer not set", false);
    			seatIndex = -1;
    		} else if (seatIndex != SEAT_SHIFT [declarerIndex]) {
    			DialogLauncher2.show (BridgeGameMain.mainFrame, "Error", "Mismatch between declarer and opening leader", false);
    			seatIndex = -1;
    		}
    	}
    }
    
    if (seatIndex > -1) {
	    BridgeGameMain.gameView.startPlay ();
			BridgeGameMain.tableView.resetTable ();
	  
			String fullPlay = currentBid.play;
			TextUtils.getWord (fullPlay, 1);
			String tailEndPlay = TextUtils.getWordsFrom (fullPlay, 2);
		
			Card thisCard;
			// spot tracks the token type: 1 to 4 are card tokens and 0 is a seat token. The first
			// seat token was already consumed, so reading starts at the first card.
			int spot = 1;
			int cardCount = 0;
			BridgePlayer bp = BridgeGameMain.gameView.getSeatByIndex (seatIndex);
        
			while (tailEndPlay.equals ("") == false) {
				String orientation = TextUtils.getWord (tailEndPlay, 1);
        tailEndPlay = TextUtils.getWordsFrom (tailEndPlay, 2);
        if (spot == 0) {
        	seatIndex = TextUtils.indexOfIgnoreCase (orientation, SEAT_LETTERS_UPPER);
        	if (seatIndex == -1) break;
        	bp = BridgeGameMain.gameView.getSeatByIndex (seatIndex);
        } else {
        	cardCount++;
        	// The count is checked before the card is played, so only ntrick - 1 cards are
        	// replayed; ntrick 5 stops after four cards, and ntrick 0 or less never stops early.
        	if (cardCount == ntrick) break;
        	thisCard = findCard (bp, orientation);
        	bp.bidFromRules (thisCard);
        	// After each card the next seat comes from column 1 of ROTATION_MATRIX.
        	seatIndex = ROTATION_MATRIX [seatIndex][1];
        	bp = BridgeGameMain.gameView.getSeatByIndex (seatIndex);
        }
        // The cycle 1, 2, 3, 4, 0 means each group of four cards is followed by a new leader's
        // seat token, as written by onLoad.
        spot = NEXT_PHASE [spot];
        leadIndex = SEAT_SHIFT [seatIndex];
      }
      BridgeGameMain.tableView.unlockPanel ();
    }
    
		onReset ();
  }
  
  /**
   * A card token is one rank character followed by a suit letter. Example: "QH" looks up rank "Q"
   * in either rank table and suit "H"; null is returned if either lookup fails.
   */
  private Card findCard (BridgePlayer bp, String lowString) {
  	int offset = TextUtils.indexOfIgnoreCase (lowString.substring (1), SUIT_LETTERS_WITH_NT);
		if (offset == -1) return null;
		
		int rank = TextUtils.indexOfIgnoreCase (lowString.substring (0, 1), CARD_RANK_SYMBOLS, CARD_RANK_SYMBOLS_10);
		if (rank == -1) return null;
		
		return bp.getSuit (offset).findCardAtStrict (rank, false);
  }
  
  @Override
  public void redeal () {
  	// Rebuilt from the game view in the three-word order that the reading methods expect, before
  	// the base class redeal runs.
  	boardInfo = BridgeGameMain.gameView.getDealerName () +
				    " " + BridgeGameMain.gameView.getBottomSeatPlayer ().getName () +
				    " " + BridgeGameMain.gameView.getVulnerability ();
    super.redeal ();
  }
  
  @Override
  public void onDealStarted () {
  	String dealerSeatName = TextUtils.getWord (boardInfo, 1);
  	int dealerSeatIndex = TextUtils.indexOfIgnoreCase (dealerSeatName, SEAT_NAMES_COMPASS);
  	BridgePlayer dealer = BridgeGameMain.gameView.getSeatByIndex (dealerSeatIndex);
  	
  	String leadSeatName = TextUtils.getWord (boardInfo, 2);
  	int leadSeatIndex = TextUtils.indexOfIgnoreCase (leadSeatName, SEAT_NAMES_COMPASS);
  	if (leadSeatIndex > -1) {
      BridgeGameMain.gameView.setBottomPlayer (leadSeatIndex);
      BridgeGameMain.iniSettings.atBottom = leadSeatName;
      synchronized (BridgeGameMain.uiLock) {
      	BridgeGameMain.uiLock.pendingTexts.addElement (
      					new LabelledText (BridgeGameMain.biddingView.atBottomValue, leadSeatName));
      }
    }
    
    // Bid choices are cleared on all four seats, walking around from the dealer.
    dealer.clearBidChoice ();
    dealer.getLeftOpponent ().clearBidChoice ();
    dealer.getPartnerPlayer ().clearBidChoice ();
    dealer.getRightOpponent ().clearBidChoice ();
    
  	// The hands are handed over through DealUtils.cloneHands, so play on the view works on that
  	// result rather than on this deal's hands field.
  	BridgeGameMain.gameView.startDeal (tableName, dealData, annotations, null, dealer, DealUtils.cloneHands (hands, false), true);
  	if (BridgeGameMain.windowReady) {
      BridgeGameMain.playView.setDealer (TextUtils.getWord (boardInfo, 1)); 
      String vulnerability = TextUtils.getWord (boardInfo, 3);
      // Vulnerability word mapping: "both" sets both sides, "N/S" only the first, "E/W" only the
      // second, and any other word neither.
      if (vulnerability.equalsIgnoreCase ("both")) {
      	BridgeGameMain.playView.setVulnerability (true, true);
      	BridgeGameMain.playView.setVulnerability (false, true);
       } else if (vulnerability.equalsIgnoreCase ("N/S")) {
      	BridgeGameMain.playView.setVulnerability (true, true);
      	BridgeGameMain.playView.setVulnerability (false, false);
       } else if (vulnerability.equalsIgnoreCase ("E/W")) {
       	BridgeGameMain.playView.setVulnerability (true, false);
       	BridgeGameMain.playView.setVulnerability (false, true);
       } else {
       	BridgeGameMain.playView.setVulnerability (true, false);
       	BridgeGameMain.playView.setVulnerability (false, false);
  	 	}
      BridgeGameMain.playView.setContract (" ", 4);
      BridgeGameMain.playView.setScores (" ", " ", " ", " ", " ", " ");
      if (BridgeGameMain.simulator != null) BridgeGameMain.simulator.showDeal (tableName, dealData, annotations);
      if (BridgeGameMain.batchRunning == false) {
      	WindowRaiser wr = new WindowRaiser (BridgeGameMain.mainFrame);
      	synchronized (BridgeGameMain.uiLock) {
      		BridgeGameMain.uiLock.queuedTasks.addElement (wr);
      	}
      }
    }
  }
     
  @Override
  public void onReset () {
  	// All title, selection and batch tasks are queued only outside batch runs, under uiLock, for
  	// the UI side to execute later.
  	if (BridgeGameMain.batchRunning == false) {
  	  String title = "Card Room - " + tableName;
  	  TitleUpdater tu = new TitleUpdater (BridgeGameMain.mainFrame, title);
  	  synchronized (BridgeGameMain.uiLock) {
  	  	BridgeGameMain.uiLock.queuedTasks.addElement (tu);
  	  }
      if (leadIndex > -1) BridgeGameMain.gameView.getSeatByIndex (leadIndex);
      else if (BridgeGameMain.gameView.getDisplayedDeal () == null) {
        BridgeGameMain.gameView.getDefaultDeal ();
      }
      
      BatchRunner br = new BatchRunner ("bbfiledeal1 setCurrentDealB");
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.queuedTasks.addElement (br);
			}
  	}
  }
  
  /**
   * Same setup as onDealStarted, except the hands are parsed from the dealData parameter, which
   * shadows the field; the deal name shown and sent to the simulator stays this.dealData.
   */
  public void startDealFromString (String dealData) {
  	String dealerSeatName = TextUtils.getWord (boardInfo, 1);
  	int dealerSeatIndex = TextUtils.indexOfIgnoreCase (dealerSeatName, SEAT_NAMES_COMPASS);
  	BridgePlayer dealer = BridgeGameMain.gameView.getSeatByIndex (dealerSeatIndex);
  	
  	String leadSeatName = TextUtils.getWord (boardInfo, 2);
  	int leadSeatIndex = TextUtils.indexOfIgnoreCase (leadSeatName, SEAT_NAMES_COMPASS);
  	if (leadSeatIndex > -1) {
      BridgeGameMain.gameView.setBottomPlayer (leadSeatIndex);
      BridgeGameMain.iniSettings.atBottom = leadSeatName;
      synchronized (BridgeGameMain.uiLock) {
      	BridgeGameMain.uiLock.pendingTexts.addElement (
      					new LabelledText (BridgeGameMain.biddingView.atBottomValue, leadSeatName));
      }
    }
    
    dealer.clearBidChoice ();
    dealer.getLeftOpponent ().clearBidChoice ();
    dealer.getPartnerPlayer ().clearBidChoice ();
    dealer.getRightOpponent ().clearBidChoice ();
    
  	BridgeGameMain.gameView.startDeal (tableName, this.dealData, annotations, null, dealer, DealUtils.parseDeal (dealData), true);
  	if (BridgeGameMain.windowReady) {
      BridgeGameMain.playView.setDealer (TextUtils.getWord (boardInfo, 1)); 
      String vulnerability = TextUtils.getWord (boardInfo, 3);
      if (vulnerability.equalsIgnoreCase ("both")) {
      	BridgeGameMain.playView.setVulnerability (true, true);
      	BridgeGameMain.playView.setVulnerability (false, true);
       } else if (vulnerability.equalsIgnoreCase ("N/S")) {
      	BridgeGameMain.playView.setVulnerability (true, true);
      	BridgeGameMain.playView.setVulnerability (false, false);
       } else if (vulnerability.equalsIgnoreCase ("E/W")) {
       	BridgeGameMain.playView.setVulnerability (true, false);
       	BridgeGameMain.playView.setVulnerability (false, true);
       } else {
       	BridgeGameMain.playView.setVulnerability (true, false);
       	BridgeGameMain.playView.setVulnerability (false, false);
  	 	}
      BridgeGameMain.playView.setContract (" ", 4);
      BridgeGameMain.playView.setScores (" ", " ", " ", " ", " ", " ");
      if (BridgeGameMain.simulator != null) BridgeGameMain.simulator.showDeal (tableName, this.dealData, annotations);
      if (BridgeGameMain.batchRunning == false) {
      	WindowRaiser wr = new WindowRaiser (BridgeGameMain.mainFrame);
				synchronized (BridgeGameMain.uiLock) {
					BridgeGameMain.uiLock.queuedTasks.addElement (wr);
				}
      }
    }
  }
  
  /**
   * Blocks the caller until the callback has run on the Swing event thread. invokeAndWait throws
   * an Error when called from that thread, so this must be called from another one.
   */
  public void runOnEventThread () {
  	try {
			SwingUtilities.invokeAndWait (new CallbackRunnable (this));
  	} catch (Exception e) {}
  }
  
  /**
   * The dealer frame is created on first use and reused afterwards. An unknown dealer word falls
   * back to seat 0 and an unknown second word to seat 2.
   */
  public void showDealDialog () {
  	if (BridgeGameMain.currentDeal == null)
  	  BridgeGameMain.currentDeal = new DealerFrame ();
  	  
  	String leadSeatName = TextUtils.getWord (boardInfo, 1);
  	String opening = TextUtils.getWord (boardInfo, 2);
  	String vulnerabilityName = TextUtils.getWord (boardInfo, 3);
  	  
  	int dealerIndex = TextUtils.indexOfIgnoreCase (leadSeatName, SEAT_NAMES_COMPASS);
  	if (dealerIndex == -1) dealerIndex = 0;
  	  
  	int openingIndex = TextUtils.indexOfIgnoreCase (opening, SEAT_NAMES_COMPASS);
  	if (openingIndex == -1) openingIndex = 2;
	    
	  BridgeGameMain.currentDeal.setDeal (dealerIndex, openingIndex, vulnerabilityName, hands);
	  BridgeGameMain.currentDeal.rebuildText ();
	    
	  BridgeGameMain.currentDeal.setExtendedState (BridgeGameMain.mainFrame.getExtendedState () & 0);
  	BridgeGameMain.currentDeal.toFront ();
  }
  
  // scores every bid, then pads the list with passed-out auctions up to bidCap entries.
  public String padBids (int bidCap) {
  	// Only sessions that exist on entry are scored against boardInfo; the padding sessions added
  	// below are not scored.
  	for (int i = 0; i < sessions.size (); i++) {
   		DealSession bid = sessions.elementAt (i);
   		bid.createResults (boardInfo);
   	}
   	
  	// Example: with 2 sessions and bidCap 5, three passed-out sessions with empty play are
  	// appended, and the last of them is left current. The return value is always the empty string.
  	for (int i = sessions.size (); i < bidCap; i++) {
  		addBid ("P P P P");
  		appendToBid ("");
  	}
  	return "";
  }
  
	// scoring results of the bid at the given index.
  public DealScore getBidInfo (int offset) {
  	if (offset < 0 || offset >= sessions.size ())
  	  return null;
  	return sessions.elementAt (offset).results;
  }
  
  // scoring with current bid
	public DealScore getBidInfo (String opening) {
		// Requires a current session; results are recomputed from the given text each call.
		currentBid.createResults (opening);
		return currentBid.results;
	}
  
  @Override
  public void setShowAll (boolean showAll) {
  		// true records a new session built from the default deal's name and the score summary and
  		// makes it current; false reinitialises the current session in place, so one must exist.
  		if (showAll) {
        currentBid = new DealSession (
        	BridgeGameMain.gameView.getDefaultDeal ().getName (),
        	BridgeGameMain.scoreView.getSummary ());
        sessions.addElement (currentBid);
      } else
      	currentBid.initBidding (
      		BridgeGameMain.gameView.getDefaultDeal ().getName (),
      		BridgeGameMain.scoreView.getSummary ());
  }

  @Override
  public void onLoad () {
  	// Rebuilds the current session's play string from the tricks on the game view: each trick
  	// contributes its leader's seat letter followed by up to four short card names, stopping at
  	// the first missing card. This is the layout playOut reads back.
  	Vector<TrickState> myTricks = BridgeGameMain.gameView.getTricks ();
  	String bigLine = "";
  	if (myTricks != null) {
			for (int i = 0; i < myTricks.size (); i++) {
				TrickState trickStack = myTricks.elementAt (i);
				bigLine += " " + SEAT_LETTERS_UPPER [trickStack.getLeader ().getSeatIndex ()];
				for (int j = 1; j <= 4; j++) {
      		Card card = trickStack.getCardAt (j);
      		if (card == null) break;
      		bigLine += " " + card.describeShortSuit ();
      	}	
			}
		}
		
  	currentBid.setPlay (bigLine.trim ());
	}

	public void removeParTags () {
  	int index = 0;
  	while (index < annotations.size ()) {
  		String annotation = annotations.elementAt (index);
  		// A par block is a header annotation whose first five words are "Par:", "C", "D", "H" and
  		// "S".
  		if (TextUtils.getWord (annotation, 1).equalsIgnoreCase ("Par:") &&
  				TextUtils.getWord (annotation, 2).equalsIgnoreCase ("C") &&
  				TextUtils.getWord (annotation, 3).equalsIgnoreCase ("D") &&
  				TextUtils.getWord (annotation, 4).equalsIgnoreCase ("H") &&
  				TextUtils.getWord (annotation, 5).equalsIgnoreCase ("S")) {
  			// Each removal at the same index shifts the list down, so the header and the four
  			// entries after it are removed; at least four must follow. Only the first block found
  			// is removed.
  			annotations.removeElementAt (index);
  			annotations.removeElementAt (index);
  			annotations.removeElementAt (index);
  			annotations.removeElementAt (index);
  			annotations.removeElementAt (index);
  			break;
  		}
  		index++;
  	}
  }
  
	public boolean matchesAt (TaggedText pattern, int indexOne, int indexTwo) {
		// A null pattern, or no index selected on either side, matches everything; otherwise an
		// in-range session on either side must match, and an index out of range is simply ignored.
		if (pattern == null) return true;
		if (indexOne < 0 && indexTwo < 0) return true;
		if (indexOne >= 0 && indexOne < sessions.size () &&
				sessions.elementAt (indexOne).matchesPattern (pattern))
			return true;
		if (indexTwo >= 0 && indexTwo < sessions.size () &&
				sessions.elementAt (indexTwo).matchesPattern (pattern))
			return true;
		return false;
	}
}
