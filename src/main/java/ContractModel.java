import java.awt.EventQueue;
import java.awt.Point;
import java.util.Vector;

/**
 * The game model behind BridgeGameMain.gameView: the four seats and their hands, the auction
 * (dealer, calls, contract, declarer, dummy), the card play (tricks, current trick, player to play),
 * review and autoplay state, and the hooks the table display calls.
 */
public class ContractModel implements BridgeConstants2, BridgeStrings, DebugMenuConstants
{
  // Seat indexes run 0 to 3 clockwise from North, as in BiddingDisplaySettings.createSeats.
  private BridgePlayer[] seats;
  /**
   * Index into seats, 0 to 3; the calling order and each seat's place in it count from here.
   */
  private int dealerIndex;
  /**
   * Starts at 2, which is South in the clockwise-from-North order.
   */
  private int bottomSeat;
  /**
   * -1 until setCurrentSeat picks a seat; getSeatByIndex turns -1 into null.
   */
  private int selectedSeat;

  // deal
  private String dealName;
  private String dealInfo;
  private Vector<String> comments;
  private CardHand2[] hands;
  /**
   * The hands as last dealt. Replay, reset and restart deal again from copies of these, while the
   * seats play from hands.
   */
  private CardHand2[] dealtHands;
  private ScoreState dealState;

  // auction
  private Vector<AbstractBid> bids;
  private AbstractBid contractBid;
  private BridgePlayer declarer;
  private boolean doubled;
  private boolean redoubled;
  /**
   * Counts the calls to openAuction (Set Contract and batch contracts); nothing here resets it.
   */
  private int contractSetCount;
  private boolean biddingDone;

  // play
  private Vector<TrickState> tricks;
  private TrickState currentTrick;
  private Vector<CardPlay> plays;
  private CardGrid playedCards;
  /**
   * Tricks won per side: slot 0 for North/South (seats 0 and 2), slot 1 for East/West (seats 1 and
   * 3).
   */
  private int[] tricksWon;
  private boolean playing;
  private boolean playDone;

  // review, autoplay and control
  private boolean autoPlayActive;
  private boolean paused;
  private boolean stopped;
  private boolean networked;

  // result tables
  public SetContractDialog dialog;
  public DistributionTable distributionTable;

  //----------------------------------------------------------------

  public ContractModel()
  {
    seats = null;
    dealerIndex = 0;
    bottomSeat = 2;
    selectedSeat = -1;
    dealName = "";
    dealInfo = "";
    comments = new Vector<String>();
    hands = null;
    dealtHands = null;
    dealState = null;
    bids = new Vector<AbstractBid>();
    tricks = new Vector<TrickState>();
    plays = new Vector<CardPlay>();
    playedCards = new CardGrid();
    tricksWon = new int[2];
    dialog = null;
    distributionTable = null;
    // This also blanks the contract on the top panel when the play view already exists.
    clearContract();
  }

  /**
   * Builds the four seats and, when withDisplay is set, attaches them to the seat panels of the
   * main frame.
   */
  public void initialize(boolean withDisplay)
  {
    // The seats are replaced, but the current hands are not given to them again here.
    seats = BiddingDisplaySettings.createSeats();
    if (withDisplay)
    {
      BiddingDisplaySettings.loadSeatSystems(seats);
      // The "Rules use:" panel shows the systems the seats now hold.
      BridgeGameMain.biddingView.reloadFromSettings();
    }
  }

  public boolean isReady()
  {
    return seats != null;
  }

  //================================================================
  // seats
  //================================================================

  public BridgePlayer getSeatByIndex(int seat)
  {
    // Every seat lookup ends here, so an index out of range or a table with no seats gives null
    // rather than an exception.
    if (seats == null || seat < 0 || seat > 3)
      return null;
    return seats[seat];
  }

  public BridgePlayer getPlayerByIndex(int seat) { return getSeatByIndex(seat); }
  public BridgePlayer getPlayer(int seat) { return getSeatByIndex(seat); }
  public BridgePlayer getPlayerAt(int seat) { return getSeatByIndex(seat); }
  public BridgePlayer getSeat(int seat) { return getSeatByIndex(seat); }

  public BridgePlayer[] getPlayers() { return seats; }
  public BridgePlayer[] getSeats() { return seats; }

  public BridgePlayer getSouthPlayer() { return getSeatByIndex(2); }
  public BridgePlayer getWestPlayer() { return getSeatByIndex(3); }
  public BridgePlayer getEastPlayer() { return getSeatByIndex(1); }
  public BridgePlayer getNorthView() { return getSeatByIndex(0); }
  public BridgePlayer getEastView() { return getSeatByIndex(1); }
  public BridgePlayer getSouthView() { return getSeatByIndex(2); }
  public BridgePlayer getWestView() { return getSeatByIndex(3); }

  /**
   * The seat index 0 to 3 of a player of this table, or -1. BridgePlayer.getSeatIndex gives the
   * partnership, so the seat is looked up here.
   */
  private int indexOf(BridgePlayer player)
  {
    if (seats == null || player == null)
      return -1;
    // Players are matched by identity, so a seat object of another table gives -1;
    // getPlayer(BridgePlayer) matches by seat name instead.
    for (int i = 0; i < 4; i++)
      if (seats[i] == player)
        return i;
    return -1;
  }

  public int getPlayerIndex(BridgePlayer player) { return indexOf(player); }

  /** The seat at the bottom of the table, saved and restored with a deal (DealState.seatCount). */
  public int getSeatCount() { return bottomSeat; }

  /**
   * Puts the given seat at the bottom of the table; the three callers then store its name as
   * iniSettings.atBottom.
   */
  public void setBottomPlayer(int seat)
  {
    if (seat < 0 || seat > 3)
      return;
    bottomSeat = seat;
    // Each seat now sees the table from the bottom seat.
    if (seats != null)
      for (int i = 0; i < 4; i++)
        seats[i].setViewer(seats[seat], false);
    // The seat panels go top, right, bottom, left: the others sit round the bottom seat in order.
    if (seats != null && seats[0].getHandDisplay() != null)
    {
      SeatPanel[] panels = {BridgeGameMain.seatPanelOne, BridgeGameMain.seatPanelTwo,
                            BridgeGameMain.seatPanelThree, BridgeGameMain.seatPanelFour};
      CardLabelPanel[] played = {BridgeGameMain.handPanelOne, BridgeGameMain.handPanelTwo,
                                 BridgeGameMain.handPanelThree, BridgeGameMain.handPanelFour};
      for (int i = 0; i < 4; i++)
        seats[i].attachDisplay(panels[(i - seat + 6) % 4], played[(i - seat + 6) % 4]);
    }
  }


  public int getBottomPlayer() { return bottomSeat; }
  public BridgePlayer getBottomSeatPlayer() { return getSeatByIndex(bottomSeat); }

  /**
   * The seat the user plays: the one shown at the bottom of the table.
   */
  public BridgePlayer getHumanPlayer() { return getSeatByIndex(bottomSeat); }
  public int getHumanSeat() { return bottomSeat; }

  /** The seat picked when no one is to act (setCurrentSeat), null if none was picked. */
  public BridgePlayer getDefaultPlayer() { return getSeatByIndex(selectedSeat); }
  public BridgePlayer getUserPlayer() { return getHumanPlayer(); }
  public BridgePlayer getCurrentUser() { return getHumanPlayer(); }
  public BridgePlayer getLocalPlayer() { return getHumanPlayer(); }
  /** The seat in whose column the auction table (TrickPanel) sets the first call: the dealer. */
  public BridgePlayer getViewer() { return getDealer(); }
  public BridgePlayer getViewPlayer() { return getHumanPlayer(); }
  public BridgePlayer getViewerPlayer() { return getHumanPlayer(); }

  public boolean hasPlayer() { return getCurrentPlayer() != null; }

  /** The seat whose panel was clicked becomes the seat shown at the bottom. */
  public void selectSeat(int seat) { setBottomPlayer(seat); }

  public void setCurrentSeat(int seat)
  {
    // Indexes out of range are ignored, so once a seat is picked it cannot go back to -1 through
    // this method.
    if (seat >= 0 && seat < 4)
      selectedSeat = seat;
  }

  //================================================================
  // deal
  //================================================================

  /**
   * Starts a deal: name and info describe the board, comments are its notes, dealer makes the
   * first call. hands is a set layout; without it newHands (a fresh random deal) is used, and
   * without both the current hands are dealt again. With startAuction the bidding begins at once.
   */
  public void startDeal(String name, String info, Vector<String> dealComments,
                        CardHand2[] newHands, BridgePlayer dealer, CardHand2[] layout,
                        boolean startAuction)
  {
    // A deal started before initialize builds its seats without attaching them to the display.
    if (seats == null)
      initialize(false);
    if (name != null)
      dealName = name;
    if (info != null)
      dealInfo = info;
    if (dealComments != null)
      comments = dealComments;
    // The seats play from copies, so the deal the hands came from keeps its cards.
    if (layout != null)
      hands = DealUtils.cloneHands(layout, false);
    else if (newHands != null)
      hands = DealUtils.cloneHands(newHands, false);
    else if (hands == null)
      hands = randomHands();
    else if (dealtHands != null)
      hands = DealUtils.cloneHands(dealtHands, false);
    // dealtHands is refreshed from whichever hands were chosen, so later replays restart from this
    // deal.
    dealtHands = DealUtils.cloneHands(hands, false);
    // getParTricks returns 0 until a table for the new deal is set.
    distributionTable = null;
    // A seat of another table (a network deal's seats) stands for the seat of the same name here.
    if (getPlayer(dealer) != null)
      dealerIndex = indexOf(getPlayer(dealer));

    // The auction and play are cleared before the seats take their hands, so the seats start on an
    // empty auction.
    resetAuction();
    resetPlay();
    if (BridgeGameMain.playView != null)
      BridgeGameMain.playView.setDealer(getDealerName());

    seatHands(startAuction);
    // The seats' tables, the deal's par among them, are worked out for the deal as loaded.
    refresh();
  }

  /**
   * Each seat takes its hand and its place in the calling order from the dealer; with
   * readyToBid the seats also restart their bidding systems.
   */
  private void seatHands(boolean readyToBid)
  {
    for (int i = 0; i < 4; i++)
      seats[i].startDeal(hands, (i - dealerIndex + 4) % 4);
    if (readyToBid)
      for (int i = 0; i < 4; i++)
        seats[i].resetForPlay();
  }

  /**
   * Deals the hands as dealt again and replays the given calls and cards through the seats, as if
   * made by the user; with openPlay the card play of the contract is started.
   */
  private void replay(Vector<AbstractBid> calls, Vector<CardPlay> cards, boolean openPlay)
  {
    // Nothing can be replayed before a first deal.
    if (dealtHands == null)
      return;
    hands = DealUtils.cloneHands(dealtHands, false);
    resetAuction();
    resetPlay();
    seatHands(true);
    // The seat to call comes from the number of calls recorded, so each call goes to the seat
    // whose turn it is. Once the auction has ended, the remaining calls are dropped.
    for (int i = 0; i < calls.size(); i++)
    {
      BridgePlayer p = getCurrentBidder();
      if (p == null)
        break;
      p.getCardPile().usersBid = calls.elementAt(i);
      p.setPassedFlag(true);
    }
    // Without openPlay and with no cards, the replay stops after the auction and the play is not
    // opened.
    if (!openPlay && cards.size() == 0)
      return;
    // startPlay does nothing when the replayed auction has no contract or no declarer.
    startPlay();
    for (int i = 0; i < cards.size(); i++)
    {
      CardPlay old = cards.elementAt(i);
      BridgePlayer p = getCurrentPlayer();
      if (p == null)
        break;
      // A card the seat no longer holds is skipped, and the next card goes to the same seat.
      Card card = p.getHand().takeCard(old.getSuit(), old.getRank());
      if (card != null)
        p.bidFromRules(card);
    }
  }

  /** Deals the full pack at random to the four seats. */
  private static CardHand2[] randomHands()
  {
    // Slot 4 holds the full pack, which assignRemainingCards shares out to the seats.
    CardHand2[] dealt = DealUtils.newHands(true);
    DealUtils.fillFullHand(dealt[4]);
    DealUtils.assignRemainingCards(dealt);
    return dealt;
  }

  public void start(String name, String info, Vector<String> dealComments,
                    CardHand2[] newHands, BridgePlayer dealer, CardHand2[] layout, boolean startAuction)
  {
    // A previous stop or pause does not carry over into a newly started deal.
    stopped = false;
    paused = false;
    startDeal(name, info, dealComments, newHands, dealer, layout, startAuction);
    // A network deal's seats hold its own hands, which the seat runner fills in place (dummy's).
    if (layout != null)
    {
      // The seats now hold the layout itself, while dealtHands keeps the copy that startDeal made.
      hands = layout;
      seatHands(startAuction);
    }
  }

  public void showDeal(String name, String info, Vector<String> dealComments,
                       CardHand2[] newHands, BridgePlayer dealer, CardHand2[] layout, boolean startAuction)
  {
    startDeal(name, info, dealComments, newHands, dealer, layout, startAuction);
  }

  public void loadDeal(String name, String info, Vector<String> dealComments,
                       CardHand2[] newHands, BridgePlayer dealer, CardHand2[] layout, boolean startAuction)
  {
    startDeal(name, info, dealComments, newHands, dealer, layout, startAuction);
  }

  /**
   * Deals the hands as dealt again with another dealer (the deal panel's dealer choice); the
   * auction and play start over.
   */
  public void restartDeal(TrickState current, Ruleset rules, Vector<AbstractBid> auction,
                          CardHand2[] newHands, BridgePlayer dealer, CardHand2[] layout,
                          boolean startAuction)
  {
    // With no hands given, the hands as dealt are kept, so only the dealer changes.
    if (layout == null && newHands == null && dealtHands != null)
      layout = DealUtils.cloneHands(dealtHands, false);
    startDeal(null, null, null, newHands, dealer, layout, startAuction);
  }

  /**
   * Starts deal number (counted from 1) of the default deal file, as listed by the new-deal
   * popup; the deal starts itself through startDeal.
   */
  public void loadDeal(int number, boolean showAll)
  {
    // The file is read again on every call; number counts from 1, but resetElement counts from 0.
    ElementList list = DealFileLoader.loadDealFile(BridgeGameMain.mainFrame, null, "default.rbg", false);
    if (list == null || number < 1 || number > list.size())
      return;
    list.resetElement(number - 1);
  }

  /** The hands as dealt go back to the seats; auction and play start over. */
  public void resetDeal()
  {
    resetAuction();
    resetPlay();
    // The auction and play are cleared even when there is nothing to deal again.
    if (dealtHands == null || seats == null)
      return;
    hands = DealUtils.cloneHands(dealtHands, false);
    seatHands(true);
  }

  public void clear()
  {
    resetAuction();
    resetPlay();
    comments = new Vector<String>();
    dealName = "";
    dealInfo = "";
    autoPlayActive = false;
  }

  public TrickState getCurrentDeal() { return currentTrick; }

  /** The deal being played, as a deal record holding the hands as dealt. */
  public Deal getDefaultDeal()
  {
    if (dealtHands == null)
      return null;
    DealRecord record = new DealRecord();
    record.hands = DealUtils.cloneHands(dealtHands, true);
    record.label = dealName;
    record.notes = dealInfo;
    return record;
  }

  public Deal getDisplayedDeal() { return getDefaultDeal(); }
  public Deal getActiveDeal() { return getDefaultDeal(); }
  public String getEventName() { return dealName; }
  public String getVenueName() { return dealInfo; }
  public String getDealName() { return dealName; }
  public String getDealInfo() { return dealInfo; }
  public String getDeal() { return dealName; }
  public Vector<String> getComments() { return comments; }
  public Vector<String> getDealComments() { return comments; }
  public String getDealNote() { return dealInfo; }
  public String getVulnerability()
  {
    return BridgeGameMain.playView == null ? "" : BridgeGameMain.playView.describeVulnerability();
  }

  /** The rule editor shows the hand of the seat to act (hasPlayer), else the bottom seat's. */
  public BridgePlayer getPlayerHand() { return getCurrentPlayer(); }
  public BridgePlayer getDefaultHand() { return getHumanPlayer(); }

  /** All cards of one suit still held by the four seats. */
  public Hand getSuitHand(int suit)
  {
    Hand all = new Hand(suit);
    // A suit outside 0 to 3, or a table with no seats, gives an empty hand.
    if (seats == null || suit < 0 || suit > 3)
      return all;
    for (int seat = 0; seat < 4; seat++)
      for (int rank = 0; rank < 13; rank++)
      {
        Card card = new Card(suit, rank);
        if (seats[seat].getHand() != null && seats[seat].getHand().hasCard(card))
          all.addCard(card);
      }
    return all;
  }

  public Hand forSeat(int suit) { return getSuitHand(suit); }

  public boolean isDealActive() { return hands != null && !isPlayFinished(); }
  /** The play is over, or the auction was passed out. */
  public boolean isDealFinished() { return isPlayFinished() || (biddingDone && contractBid == null); }
  public boolean isHandFinished() { return isPlayFinished(); }

  /**
   * The network deal that the next commands apply to (its start goes through start()); the table
   * plays with its seats, into which the network commands load the systems and calls.
   */
  public void setDeal(ScoreState deal)
  {
    dealState = deal;
    // The network deal's seats replace this table's seats; their hands are not seated again here.
    if (deal != null)
      seats = deal.components;
  }

  /** Copies the auction and play of this table into the network deal. */
  public void updateDeal(ScoreState deal, boolean changed)
  {
    if (deal == null)
      deal = dealState;
    if (deal == null)
      return;
    // The deal gets its own copy of the call list, so calls added here later do not change it.
    deal.children = new Vector<AbstractBid>(bids);
    // The seats to call and to play, declarer, and the call and card made last, as the seat
    // runners read them.
    deal.endTrigger = getCurrentBidder();
    deal.nodeC = getCurrentPlayer();
    deal.nodeA = declarer;
    deal.rootNode = bids.isEmpty() ? null : bids.lastElement();
    deal.leftOperand = plays.isEmpty() ? null : plays.lastElement();
    deal.entries = new Vector<TrickState>(tricks);
    deal.currentEntry = currentTrick;
    deal.finished = playDone;
    deal.dirty = changed;
  }

  public BridgePlayer createHeaderNode() { return getDealer(); }
  public BridgePlayer createFooterNode() { return getDeclarer(); }
  public BridgePlayer createInnerNode() { return getDummy(); }
  public BridgePlayer createOuterNode() { return getHumanPlayer(); }

  public boolean isVoid(int seat, int suit)
  {
    BridgePlayer p = getSeatByIndex(seat);
    return p == null || !p.hasSuitCards(suit);
  }

  public boolean isSuitVoid(int seat, int suit) { return isVoid(seat, suit); }

  //================================================================
  // auction
  //================================================================

  private void resetAuction()
  {
    // The auction table starts again too, as Set Contract (AuctionTask) restarts it.
    if (BridgeGameMain.scoreView != null)
      BridgeGameMain.scoreView.resetRows();
    bids.clear();
    biddingDone = false;
    clearContract();
  }

  private void clearContract()
  {
    contractBid = null;
    declarer = null;
    doubled = false;
    redoubled = false;
    if (BridgeGameMain.playView != null)
      BridgeGameMain.playView.setContract(" ", 4);
  }

  public BridgePlayer getDealer() { return getSeatByIndex(dealerIndex); }
  public BridgePlayer getDealerSeat() { return getDealer(); }
  public BridgePlayer getDealerPlayer() { return getDealer(); }
  public BridgePlayer getActiveSeat() { return getDealer(); }

  public String getDealerName()
  {
    BridgePlayer p = getDealer();
    return p == null ? "" : p.getName();
  }

  public String getAlternateName()
  {
    BridgePlayer p = getDealer();
    // The dealer's partner must not be null.
    return p == null ? "" : p.getPartnerPlayer().getName();
  }

  public boolean isBidding() { return seats != null && hands != null && !biddingDone; }
  public boolean isBiddingPhase() { return isBidding(); }
  /** The info window shows the bidding until the first card is played (PartnerBidsPresenter). */
  public boolean isBiddingView() { return seats != null && hands != null && plays.size() == 0; }
  public boolean isBiddingOver() { return biddingDone; }
  public boolean isBiddingFinished() { return biddingDone; }

  public int getBidCount() { return bids.size(); }

  /** The calls in order; getBid counts from 1 as the auction loops of the callers do. */
  public AbstractBid getBid(int number)
  {
    if (number < 1 || number > bids.size())
      return null;
    return bids.elementAt(number - 1);
  }

  public AbstractBid getBidAt(int number) { return getBid(number); }
  public AbstractBid getAuction(int number) { return getBid(number); }
  public Vector<AbstractBid> getAuction() { return bids; }
  public Vector<AbstractBid> getBids() { return bids; }
  public Vector<AbstractBid> listBids() { return bids; }
  public Vector<AbstractBid> getCurrentBidding() { return bids; }
  public int getBidIndex() { return bids.size(); }

  public int indexOfBid(AbstractBid bid)
  {
    // The result counts from 1, as getBid does; a call that is not in the auction gives 0.
    return bids.indexOf(bid) + 1;
  }

  /**
   * Auction rounds begun: 5 calls → (5+3)/4 = 2; 0 calls → 0.
   */
  public int getRoundCount() { return (bids.size() + 3) / 4; }

  /** The seat to call next, or null once the auction is over. */
  public BridgePlayer getCurrentBidder()
  {
    if (!isBidding())
      return null;
    // With East (1) dealing and 6 calls made, (1+6) % 4 = 3 gives West to call.
    return getSeatByIndex((dealerIndex + bids.size()) % 4);
  }

  public BridgePlayer getNextBidder() { return getCurrentBidder(); }
  public BridgePlayer getBiddingPlayer() { return getCurrentBidder(); }

  /** The seat that made a call of the auction: the calls go round from the dealer. */
  private BridgePlayer bidderOf(AbstractBid bid)
  {
    int k = bids.indexOf(bid);
    // A call's place in the auction decides its bidder; a call that is not in the auction falls
    // back to its board.
    if (k >= 0)
      return getSeatByIndex((dealerIndex + k) % 4);
    return (bid != null && bid.getBoard() instanceof BridgePlayer) ? (BridgePlayer)bid.getBoard() : null;
  }

  /** A call that names a level: a suit or notrump bid. */
  private static boolean isContractCall(AbstractBid bid)
  {
    // A level-naming bid has a non-empty level; a pass, double or redouble has an empty one.
    return bid != null && !bid.getLevel().equals("");
  }

  public AbstractBid getLastBid(Player player)
  {
    for (int i = bids.size() - 1; i >= 0; i--)
      if (player == null || bids.elementAt(i).getBoard() == player)
        return bids.elementAt(i);
    return null;
  }

  /** The last call of the auction. */
  public AbstractBid getLastBid() { return getLastBid(null); }
  public AbstractBid getBid() { return getLastBid(null); }
  public AbstractBid getLastCall(Player player) { return getLastBid(player); }
  public AbstractBid getLastBidFor(Player player) { return getLastBid(player); }
  public AbstractBid findLastBidBy(Player player) { return getLastBid(player); }
  public AbstractBid getCallBy(Player player) { return getLastBid(player); }
  public AbstractBid getBidForPlayer(int seat) { return getLastBid(getSeatByIndex(seat)); }

  /** The player's last call made before the given one (all calls when before is null). */
  public AbstractBid getLastBidOf(Player player, AbstractBid before)
  {
    // A before call that is not in the auction means the whole auction is searched.
    int end = (before == null) ? bids.size() : bids.indexOf(before);
    if (end < 0)
      end = bids.size();
    for (int i = end - 1; i >= 0; i--)
      if (bids.elementAt(i).getBoard() == player)
        return bids.elementAt(i);
    return null;
  }

  public AbstractBid getBidFor(Player player, AbstractBid before) { return getLastBidOf(player, before); }
  public AbstractBid findBid(Player player, AbstractBid before) { return getLastBidOf(player, before); }
  public AbstractBid findBoard(Player player, AbstractBid before) { return getLastBidOf(player, before); }
  public AbstractBid findBidFor(Player player, AbstractBid before) { return getLastBidOf(player, before); }
  public AbstractBid getAbstractBid(Player player, AbstractBid before) { return getLastBidOf(player, before); }
  public AbstractBid findPreviousBid(Player player, AbstractBid before) { return getLastBidOf(player, before); }
  public AbstractBid createEvaluator(Player player, AbstractBid before) { return getLastBidOf(player, before); }
  public AbstractBid getReferenceBidFor(Player player) { return getLastBidOf(player, null); }

  public AbstractBid findPrecedingBid(AbstractBid bid)
  {
    int k = bids.indexOf(bid);
    return (k > 0) ? bids.elementAt(k - 1) : null;
  }

  /** The last level-naming bid before the given call (or in the whole auction). */
  public AbstractBid findBidBelow(AbstractBid bid)
  {
    int end = (bid == null) ? bids.size() : bids.indexOf(bid);
    if (end < 0)
      end = bids.size();
    for (int i = end - 1; i >= 0; i--)
      if (isContractCall(bids.elementAt(i)))
        return bids.elementAt(i);
    return null;
  }

  public AbstractBid getReferenceBid() { return findBidBelow(null); }

  /** The first seat to make a bid other than a pass, up to the given call; null if none. */
  public Player getOpener(AbstractBid upTo)
  {
    // +1 takes in upTo itself; a call that is not found gives 0, so the whole auction is searched.
    int end = (upTo == null) ? bids.size() : bids.indexOf(upTo) + 1;
    if (end <= 0)
      end = bids.size();
    for (int i = 0; i < end; i++)
      if (!bids.elementAt(i).isPass())
        return bids.elementAt(i).getBoard();
    return null;
  }

  /** The calls up to and including the given one, as text. */
  public Vector<String> getBidTexts(AbstractBid upTo)
  {
    Vector<String> texts = new Vector<String>();
    for (int i = 0; i < bids.size(); i++)
    {
      texts.addElement(bids.elementAt(i).formatBid());
      if (bids.elementAt(i) == upTo)
        break;
    }
    return texts;
  }

  /** The auction as lines, one per round, starting with the dealer. */
  public Vector<String> getAuctionLines(AbstractBid upTo)
  {
    Vector<String> lines = new Vector<String>();
    String line = "";
    for (int i = 0; i < bids.size(); i++)
    {
      line += bids.elementAt(i).getShortName() + " ";
      // Lines break every four calls counted from the dealer's first call, so a line always starts
      // with the dealer.
      if ((i + 1) % 4 == 0)
      {
        lines.addElement(line.trim());
        line = "";
      }
      if (bids.elementAt(i) == upTo)
        break;
    }
    if (!line.equals(""))
      lines.addElement(line.trim());
    return lines;
  }

  /**
   * A call may be made when it is a pass; a double only over an opponent's undoubled bid; a
   * redouble only over an opponent's double; a bid only above the last bid.
   */
  public boolean isBidLegal(AbstractBid bid)
  {
    if (bid == null)
      return false;
    if (bid.isPass())
      return true;
    BridgePlayer bidder = getCurrentBidder();
    AbstractBid last = findBidBelow(null);
    // Doubles and redoubles are told apart by their suit text.
    if (bid.getSuit().equalsIgnoreCase("double"))
    {
      // doubled and redoubled describe the last level bid only, because notifyBidAdded clears them
      // on each new level bid.
      if (last == null || doubled || redoubled)
        return false;
      BridgePlayer owner = bidderOf(last);
      // With the auction over there is no bidder, and the double is then allowed.
      return bidder == null || (owner != bidder && owner != bidder.getPartnerPlayer());
    }
    if (bid.getSuit().equalsIgnoreCase("redouble"))
    {
      if (last == null || !doubled || redoubled)
        return false;
      BridgePlayer owner = bidderOf(last);
      return bidder == null || owner == bidder || owner == bidder.getPartnerPlayer();
    }
    return isPossible(bid);
  }

  public boolean isValidBid(AbstractBid bid) { return isBidLegal(bid); }

  /** A level bid is possible when it ranks above the last level bid of the auction. */
  public boolean isPossible(AbstractBid bid)
  {
    if (!isContractCall(bid))
      return false;
    AbstractBid last = findBidBelow(null);
    if (last == null)
      return true;
    // Rank = level × 5 + strain, with strains 0 to 4 from clubs to notrump. 1NT = 9 and 2♣ = 10,
    // so 2♣ may follow 1NT.
    int rank = bid.getLevelValue() * 5 + bid.getSuitIndex();
    int lastRank = last.getLevelValue() * 5 + last.getSuitIndex();
    return rank > lastRank;
  }

  /**
   * The current bidder runs its bidding rules and commits its call; the seat reports the call
   * back through notifyBidAdded.
   */
  public void makeNextBid()
  {
    BridgePlayer bidder = getCurrentBidder();
    if (bidder != null)
      bidder.restartBidding(true);
  }

  /**
   * A seat's own call, as BridgePlayer.makeBid asks for it: the index-th call (from 1) of the
   * player before the given call, counted from the start or, without fromStart, going back. Passes
   * count only with allCalls, or when the seat's options count every call (vulnerable).
   */
  public AbstractBid makeBid(BridgePlayer player, boolean fromStart, int index, boolean allCalls,
                             AbstractBid before, boolean everyCallCounts)
  {
    // Passes are skipped (only level bids are counted) unless allCalls or everyCallCounts is set.
    return findInAuction(player, fromStart, index, before, !(allCalls || everyCallCounts));
  }

  /**
   * A seat has added a call to its history: it joins the auction, the seats update their views
   * round the table, and the auction is checked for its end.
   */
  public void notifyBidAdded(AbstractBid bid)
  {
    BridgePlayer bidder = getCurrentBidder();
    // A call that names one of this table's seats is credited to that seat; any other call goes to
    // the seat whose turn it is.
    if (bid.getBoard() instanceof BridgePlayer && indexOf((BridgePlayer)bid.getBoard()) >= 0)
      bidder = (BridgePlayer)bid.getBoard();
    bids.addElement(bid);
    // The double and redouble flags follow the last level bid and reset when a new one is made.
    if (bid.getSuit().equalsIgnoreCase("double"))
      doubled = true;
    else if (bid.getSuit().equalsIgnoreCase("redouble"))
      redoubled = true;
    else if (isContractCall(bid))
    {
      doubled = false;
      redoubled = false;
    }
    if (bidder != null)
      bidder.getLeftOpponent().resetAfterBid(bidder, bid, bidder);
    else
      restartBidding();
    // With the contract fixed the play opens, so the opening leader's card can be clicked.
    if (biddingDone && contractBid != null && !playing && !playDone)
      startPlay();
  }

  /** A call replayed from a deal file is taken when it is legal at this point. */
  public boolean acceptBid(AbstractBid bid) { return isBidLegal(bid); }

  /** The current bidder passes. */
  public void passBid()
  {
    BridgePlayer p = getCurrentBidder();
    if (p == null)
      return;
    p.getCardPile().usersBid = new PassOutcome(p, false, false);
    p.setPassedFlag(true);
  }

  /**
   * Called when the seats have taken in the last call: ends the auction after three passes that
   * follow a bid, or four passes; the contract and declarer are then fixed.
   */
  public void restartBidding()
  {
    int n = bids.size();
    // The auction needs at least four calls to end: four passes, or a bid followed by three
    // passes. For example, 1♣ X P P P ends the auction, but P 1♣ P P does not.
    if (n < 4)
      return;
    for (int i = n - 3; i < n; i++)
      if (!bids.elementAt(i).isPass())
        return;
    biddingDone = true;
    // The last level bid; null when the auction was passed out.
    contractBid = findBidBelow(null);
    declarer = null;
    BridgePlayer owner = bidderOf(contractBid);
    if (owner != null)
    {
      // The declarer is the first of the side to name the contract's strain.
      for (int i = 0; i < bids.size(); i++)
      {
        AbstractBid b = bids.elementAt(i);
        BridgePlayer p = bidderOf(b);
        // The strain is matched by suit index, so an earlier bid at another level in the same
        // strain decides the declarer.
        if (isContractCall(b) && b.getSuitIndex() == contractBid.getSuitIndex()
            && (p == owner || p == owner.getPartnerPlayer()))
        {
          declarer = p;
          break;
        }
      }
      // The top panel shows the contract, its strain symbol in the strain's colour.
      if (BridgeGameMain.playView != null)
        BridgeGameMain.playView.setContract(getContractLevel() + " " + SUIT_SYMBOLS_UNICODE_NT[getTrumpSuit()]
          + (redoubled ? " XX" : doubled ? " X" : "") + " by " + getDeclarerName(), getTrumpSuit());
    }
  }

  public int getContractSetCount() { return contractSetCount; }

  /** The auction and play start over on the hands as dealt. */
  public void clearAuction()
  {
    replay(new Vector<AbstractBid>(), new Vector<CardPlay>(), false);
  }

  /**
   * Sets the contract directly (the Set Contract dialog): the named seat declares the given level
   * and strain, the auction being passes from the dealer up to that bid, then three passes.
   */
  public void openAuction(String direction, String level, String suitName)
  {
    // A direction that is not recognised falls back to seat 0.
    int seat = TextUtils.indexOfIgnoreCase(direction, SEAT_NAMES_COMPASS);
    if (seat < 0)
      seat = 0;
    BridgePlayer owner = getSeatByIndex(seat);
    Vector<AbstractBid> calls = new Vector<AbstractBid>();
    // Passes run from the dealer up to the declaring seat. With dealer 3 and seat 1, West and
    // North pass first; with dealer equal to seat, there are no passes.
    for (int i = dealerIndex; i % 4 != seat; i++)
      calls.addElement(new PassOutcome(getSeatByIndex(i % 4), false, false));
    if (suitName.equalsIgnoreCase("Notrump"))
      calls.addElement(new NotrumpBid(owner, level, false, false));
    else
      calls.addElement(new ContractBid(owner, level, suitName, false, false));
    for (int i = 1; i < 4; i++)
      calls.addElement(new PassOutcome(getSeatByIndex((seat + i) % 4), false, false));
    // The count goes up before the replay, so it changes even when the replay deals nothing.
    contractSetCount++;
    // The seats make the calls, so their own call histories hold the contract too.
    replay(calls, new Vector<CardPlay>(), false);
  }

  public void refreshAuction()
  {
    if (biddingDone && contractBid != null)
      startPlay();
  }

  public boolean isWaitingForBid() { return isBidding() && !paused; }
  public boolean isBidPending() { return isBidding(); }

  //================================================================
  // contract
  //================================================================

  public AbstractBid getContract() { return contractBid; }
  public BridgePlayer getDeclarer() { return declarer; }
  public BridgePlayer getDeclarerPlayer() { return declarer; }
  public int getDeclarerIndex() { return indexOf(declarer); }

  public String getDeclarerName()
  {
    // While bidding, this is the name of the seat that made the highest bid so far.
    BridgePlayer p = declarer == null && isBidding() ? bidderOf(findBidBelow(null)) : declarer;
    return p == null ? "" : p.getName();
  }

  public BridgePlayer getDummy()
  {
    return declarer == null ? null : declarer.getPartnerPlayer();
  }

  public BridgePlayer getDummyPlayer() { return getDummy(); }
  public int getDummySeat() { return indexOf(getDummy()); }

  /** The defender on declarer's left, who leads to the first trick. */
  public BridgePlayer getLeftDefender()
  {
    return declarer == null ? null : declarer.getLeftOpponent();
  }

  public BridgePlayer getRightDefender()
  {
    return declarer == null ? null : declarer.getRightOpponent();
  }

  public BridgePlayer getFirstDefender() { return getLeftDefender(); }
  public BridgePlayer getSecondDefender() { return getRightDefender(); }
  public BridgePlayer getDefaultLeader() { return getLeftDefender(); }

  /** While bidding, the contract as it stands: the highest bid so far (its bidder, getDeclarerName). */
  private AbstractBid standingBid()
  {
    return contractBid == null && isBidding() ? findBidBelow(null) : contractBid;
  }

  /** The level of the contract, 1 to 7; 0 without a contract. */
  public int getContractLevel()
  {
    AbstractBid bid = standingBid();
    return bid == null ? 0 : bid.getLevelValue();
  }

  /** The level as text, null without a contract. */
  public String getContractLevelText()
  {
    return contractBid == null ? null : contractBid.getLevel();
  }

  public String getContractSuit()
  {
    AbstractBid bid = standingBid();
    return bid == null ? null : bid.getSuit();
  }

  public String getContractName()
  {
    if (contractBid == null)
      return "";
    String name = contractBid.formatBid();
    if (redoubled)
      name += " redoubled";
    else if (doubled)
      name += " doubled";
    return name;
  }

  /** 0 to 3 for a suit contract, 4 for notrump, -1 without a contract. */
  public int getTrumpSuit()
  {
    return contractBid == null ? -1 : contractBid.getSuitIndex();
  }

  public int getTrumpSuitIndex() { return getTrumpSuit(); }

  /**
   * doubled stays set after a redouble, so this reports false once the contract is redoubled.
   */
  public boolean isDoubled() { return doubled && !redoubled; }
  public boolean isRedoubled() { return redoubled; }

  /** 0 before a contract, 1 with a contract, 2 once its play is over. */
  public int getContractStatus()
  {
    if (contractBid == null)
      return 0;
    return playDone ? 2 : 1;
  }

  //================================================================
  // play
  //================================================================

  private void resetPlay()
  {
    tricks.clear();
    plays.clear();
    playedCards.clear();
    currentTrick = null;
    tricksWon[0] = 0;
    tricksWon[1] = 0;
    playing = false;
    playDone = false;
  }

  /** Starts the card play of the contract: declarer's left opponent leads to the first trick. */
  public void startPlay()
  {
    if (contractBid == null || declarer == null)
      return;
    resetPlay();
    // The left defender leads to the first trick.
    currentTrick = new TrickState(getLeftDefender(), getTrumpSuit(), playedCards);
    tricks.addElement(currentTrick);
    for (int i = 0; i < 4; i++)
      seats[i].startPlaying(currentTrick);
    playing = true;
    for (int i = 0; i < 4; i++)
      seats[i].prepareHandToPlay();
  }

  /** Plays the contract again from the hands as dealt, after the same auction. */
  public void restartPlay()
  {
    replay(new Vector<AbstractBid>(bids), new Vector<CardPlay>(), true);
  }

  public boolean canRestartPlay() { return contractBid != null && dealtHands != null; }

  public boolean isPlaying() { return playing && !playDone; }
  /** Cards are being played: the play is open and has its first card (BridgeDeal replays a record before). */
  public boolean isPlayRunning() { return isPlaying() && plays.size() > 0; }
  public boolean isPlayInProgress() { return isPlaying(); }
  public boolean isPlayFinished() { return playDone; }
  public boolean isPlayComplete() { return playDone; }

  public Vector<TrickState> getTricks() { return tricks; }
  public Vector<TrickState> getTrickStates() { return tricks; }
  public Vector<TrickState> listTricks() { return tricks; }
  public TrickState getCurrentTrick() { return currentTrick; }
  public TrickState getTrickState() { return currentTrick; }

  public TrickState getTrick(int index)
  {
    if (index < 0 || index >= tricks.size())
      return null;
    return tricks.elementAt(index);
  }

  public Vector<CardPlay> getPlays() { return plays; }
  public int getPlayCount() { return plays.size(); }
  public int getPlayIndex() { return plays.size(); }

  public CardPlay getPlay(int index)
  {
    if (index < 0 || index >= plays.size())
      return null;
    return plays.elementAt(index);
  }

  public CardPlay getPlayEntry(int index) { return getPlay(index); }

  public CardPlay getPlay()
  {
    return plays.size() == 0 ? null : plays.lastElement();
  }

  public CardGrid getCardSelector() { return playedCards; }

  /** Cards not yet played. */
  public int getAvailableCards() { return 52 - plays.size(); }

  /** 1 to 13: the number of the trick being played. */
  public int getTrickNumber() { return tricks.size(); }

  public int getTricksPlayed()
  {
    int n = tricks.size();
    // A trick that is open but not full is not counted. Three tricks begun, with two cards in the
    // third, gives 2.
    if (currentTrick != null && !currentTrick.isFull())
      n--;
    return Math.max(n, 0);
  }

  public int getTricksLeft() { return 13 - getTricksPlayed(); }

  /** Cards played to the current trick. */
  public int getCardCount()
  {
    return currentTrick == null ? 0 : currentTrick.getCardCount();
  }

  /** The seat to play next: the leader's next seats in turn, null when the play is over. */
  public BridgePlayer getCurrentPlayer()
  {
    if (isBidding())
      return getCurrentBidder();
    // Between the auction and the first card, the opening leader is to act.
    if (contractBid != null && !playing && !playDone)
      return getLeftDefender();
    if (!isPlaying() || currentTrick == null)
      return null;
    // A full trick is led next by its winner.
    if (currentTrick.isFull())
      return currentTrick.getWinningSeat();
    BridgePlayer p = currentTrick.getLeader();
    // Play moves to the left once for each card already in the trick: after the leader and two
    // more cards, the leader's partner is to play.
    for (int i = 0; i < currentTrick.getCardCount(); i++)
      p = p.getLeftOpponent();
    return p;
  }

  public BridgePlayer getPlayer() { return getCurrentPlayer(); }
  public BridgePlayer getActivePlayer() { return getCurrentPlayer(); }
  public BridgePlayer getPlayerToPlay() { return getCurrentPlayer(); }
  public BridgePlayer getNextPlayer() { return getCurrentPlayer(); }
  /** The seat acting in the active deal (the rule editor opens on it). */
  public BridgePlayer getDealPlayer() { return getCurrentPlayer(); }
  public BridgePlayer getReferencePlayer() { return getCurrentPlayer(); }

  /** The place in the current trick of the seat to play (0 leads): the cards already played to it. */
  public int getCurrentSeat() { return getCardCount(); }

  /** The seat after the given one in playing order: its left opponent. */
  public BridgePlayer getNextPlayer(BridgePlayer player)
  {
    return player == null ? null : player.getLeftOpponent();
  }

  public BridgePlayer getPreviousPlayer(BridgePlayer player)
  {
    return player == null ? null : player.getRightOpponent();
  }

  public BridgePlayer getPreviousPlayer() { return getPreviousPlayer(getCurrentPlayer()); }

  public BridgePlayer getPartner()
  {
    BridgePlayer p = getCurrentPlayer();
    return p == null ? null : p.getPartnerPlayer();
  }

  public BridgePlayer getPartnerPlayer() { return getPartner(); }
  public BridgePlayer getPartnerSeat() { return getPartner(); }

  public BridgePlayer getLeftOpponent() { return getNextPlayer(getCurrentPlayer()); }
  public BridgePlayer getLeftPlayer() { return getLeftOpponent(); }
  public BridgePlayer getLhoPlayer() { return getLeftOpponent(); }
  public BridgePlayer getOpponent() { return getLeftOpponent(); }

  public BridgePlayer getRightOpponent() { return getPreviousPlayer(getCurrentPlayer()); }
  public BridgePlayer getRightPlayer() { return getRightOpponent(); }
  public BridgePlayer getRhoPlayer() { return getRightOpponent(); }

  /** The leader of the current trick. */
  public BridgePlayer getLeader()
  {
    return currentTrick == null ? null : currentTrick.getLeader();
  }

  public BridgePlayer getLeaderPlayer() { return getLeader(); }
  public BridgePlayer getCurrentLeader() { return getLeader(); }
  /** The seat that starts the deal: the dealer. */
  public BridgePlayer getStartPlayer() { return getDealer(); }
  public BridgePlayer getFirstPlayer() { return getLeader(); }

  /** Second, third and fourth hand: the seats that play after the leader to the trick. */
  public BridgePlayer getSecondPlayer() { return getNextPlayer(getLeader()); }
  public BridgePlayer getSecondHand() { return getNextPlayer(getLeader()); }

  public BridgePlayer getThirdHand()
  {
    BridgePlayer leader = getLeader();
    return leader == null ? null : leader.getPartnerPlayer();
  }

  public BridgePlayer getFourthHand() { return getPreviousPlayer(getLeader()); }

  public int getLedSuit()
  {
    return currentTrick == null ? -1 : currentTrick.getLedSuit();
  }

  public int getSuitLed() { return getLedSuit(); }
  public int getCurrentSuit() { return getLedSuit(); }

  public String getLedSuitName()
  {
    int suit = getLedSuit();
    return (suit < 0 || suit > 3) ? "" : SUIT_NAMES_SINGULAR_ALT[suit];
  }

  public String getSuitLedName() { return getLedSuitName(); }

  public boolean isTrickComplete()
  {
    return currentTrick != null && currentTrick.isFull();
  }

  public boolean hasPlayed(int seat)
  {
    return currentTrick != null && currentTrick.hasSeatPlayed(seat);
  }

  /** True when the card (rank letter, suit name) has been played in this deal. */
  public boolean isCardPlayed(String first, String second)
  {
    for (int i = 0; i < plays.size(); i++)
    {
      CardPlay p = plays.elementAt(i);
      // The rank and suit names may come in either order.
      if ((p.getRank().equalsIgnoreCase(first) && isSuitName(p, second))
          || (p.getRank().equalsIgnoreCase(second) && isSuitName(p, first)))
        return true;
    }
    return false;
  }

  private static boolean isSuitName(CardPlay p, String name)
  {
    return p.getSuit().equalsIgnoreCase(name) || p.getSuitName().equalsIgnoreCase(name);
  }

  /** A play follows suit when it is of the led suit or its player has none of that suit left. */
  public boolean isFollowingSuit(CardPlay play)
  {
    int led = getLedSuit();
    // No led suit, or no cards in the trick yet, means any card is accepted.
    if (play == null || led < 0 || currentTrick.getCardCount() == 0)
      return true;
    if (play.getSuitIndex() == led)
      return true;
    // The play's player must be a BridgePlayer; having no cards of the led suit makes any card
    // legal.
    BridgePlayer p = (BridgePlayer)play.getPlayer();
    return !p.hasSuitCards(led);
  }

  /** Tricks won by the player's side (by the other side with opponents set). */
  public int getTricksTaken(BridgePlayer player, boolean opponents)
  {
    if (player == null)
      return 0;
    // Seat parity gives the side, so player must be one of this table's seats.
    int side = indexOf(player) % 2;
    if (opponents)
      side = 1 - side;
    return tricksWon[side];
  }

  /**
   * A seat has chosen its card: it joins the current trick and the record of played cards, the
   * seats update round the table, and a full trick passes the lead to its winner.
   */
  public void addPlay(CardPlay play)
  {
    if (currentTrick == null || play == null)
      return;
    BridgePlayer player = (BridgePlayer)play.getPlayer();
    Card card = play.getCard();
    currentTrick.addPlay(player, play, card);
    plays.addElement(play);
    if (card != null)
      playedCards.addCard(card);
    TrickState trick = currentTrick;
    // The update of the seats starts with the player's left opponent.
    player.getLeftOpponent().resetForNewDeal(player, trick, play, player);
    if (trick.isFull())
    {
      BridgePlayer winner = trick.getWinningSeat();
      tricksWon[indexOf(winner) % 2]++;
      // tricks includes the trick just completed, so filling the thirteenth one ends the play.
      if (tricks.size() >= 13)
      {
        playDone = true;
        playing = false;
      }
      else
      {
        // The winner of the full trick leads the next one.
        currentTrick = new TrickState(winner, getTrumpSuit(), playedCards);
        tricks.addElement(currentTrick);
        winner.advanceTrick(winner.getRightOpponent());
      }
    }
  }

  /**
   * Called by the last seat of the round after a play: the seats that have not played to this
   * trick drop their chosen cards, and the table shows the trick.
   */
  public void resetPlayState()
  {
    for (int i = 0; i < 4; i++)
      if (!currentTrick.hasPlayerPlayed(seats[i]))
        seats[i].clearBidChoice();
    refreshPlayPanel();
  }

  /** The card the seat to play has chosen and not yet played, or null. */
  public CardPlay getPendingPlay()
  {
    BridgePlayer p = getCurrentPlayer();
    return p == null ? null : p.getBidChoice();
  }

  /**
   * The seat to play runs its playing rules and plays its card (through addPlay); the seats learn
   * the trick and the seat to play first, as a display refresh between clicks tells them.
   */
  public void makeNextPlay()
  {
    // Playing a card also opens the play when the auction has a contract but no card has been
    // played.
    if (biddingDone && contractBid != null && !playing && !playDone)
      startPlay();
    BridgePlayer p = getCurrentPlayer();
    if (p != null && isPlaying())
    {
      refreshPlayPanel();
      p.startBidding();
    }
  }

  /** The seat to play runs its rules for a card without playing it (BridgePlayer.searching). */
  public void fillMissingBid()
  {
    BridgePlayer p = getCurrentPlayer();
    if (p != null)
      p.startBidding();
  }

  public void fastForwardBidding()
  {
    while (isBidding() && !stopped)
    {
      int n = bids.size();
      makeNextBid();
      // Stops when a step adds no call, so a seat that makes no call cannot loop forever.
      if (bids.size() == n)
        break;
    }
  }

  /** Plays the cards out by the rules, starting the play first when the auction is over. */
  public void fastForwardPlay()
  {
    while (!stopped && (isPlaying() || (biddingDone && contractBid != null && !playing && !playDone)))
    {
      int n = plays.size();
      boolean wasPlaying = playing;
      makeNextPlay();
      // Opening the play counts as progress even before the first card, so the loop goes on to
      // play the lead.
      if (plays.size() == n && playing == wasPlaying)
        break;
    }
  }

  /** While bidding, opens the Set Contract dialog to skip the bidding; else plays everything out. */
  public void fastForwardAll()
  {
    if (isBidding())
    {
      // While bidding, the dialog is opened later on the event thread and nothing is bid here.
      EventQueue.invokeLater(new ContractDialogUpdater(this));
      return;
    }
    fastForwardBidding();
    fastForwardPlay();
  }

  /** Takes back the last steps calls and deals the auction up to there again. */
  public void takeBackBids(int steps)
  {
    Vector<AbstractBid> kept = new Vector<AbstractBid>();
    // Keeps size - steps calls: with 7 calls and steps 2, the first 5 are kept; if steps is larger
    // than the number of calls, none are kept.
    for (int i = 0; i < bids.size() - steps; i++)
      kept.addElement(bids.elementAt(i));
    replay(kept, new Vector<CardPlay>(), false);
  }

  /** Takes back the last steps cards and replays the rest from the dealt hands. */
  public void takeBackPlays(int steps)
  {
    Vector<CardPlay> kept = new Vector<CardPlay>();
    for (int i = 0; i < plays.size() - steps; i++)
      kept.addElement(plays.elementAt(i));
    // The same auction is replayed, then the kept cards: with 8 cards and steps 3, the first 5 are
    // played again.
    replay(new Vector<AbstractBid>(bids), kept, true);
  }

  //================================================================
  // review and autoplay
  //================================================================

  /** The play is being reviewed while the Review Play window is shown. */
  public boolean isReviewing()
  {
    return BridgeGameMain.trickHistory != null && BridgeGameMain.trickHistory.isVisible();
  }

  public int getReviewMode() { return isReviewing() ? 1 : 0; }

  /** The seat whose rules answer during review: the one that played last, else the one to act. */
  public BridgePlayer getReviewPlayer()
  {
    if (plays.size() > 0)
      return (BridgePlayer)plays.lastElement().getPlayer();
    return getCurrentPlayer() != null ? getCurrentPlayer() : getHumanPlayer();
  }

  public void startAutoPlay()
  {
    autoPlayActive = true;
    stopped = false;
    // With nothing to play (passed out, or the play over) autoplay stays off, as a step leaves it.
    autoPlayActive = !isAutoPlayDone();
  }

  /** One step of autoplay: the next call or card; autoplay ends when a step changes nothing. */
  public void stepAutoPlay()
  {
    if (!autoPlayActive || paused)
      return;
    int calls = bids.size();
    int cards = plays.size();
    boolean wasPlaying = playing;
    if (isBidding())
      makeNextBid();
    else
      makeNextPlay();
    // A step that changes neither the calls, the cards nor the playing flag ends autoplay.
    if (isAutoPlayDone() || (bids.size() == calls && plays.size() == cards && playing == wasPlaying))
      autoPlayActive = false;
  }

  public boolean isAutoPlayActive() { return autoPlayActive; }

  public boolean isAutoPlayDone()
  {
    return !autoPlayActive || stopped || playDone || (biddingDone && contractBid == null);
  }

  /** A batch run drives the auction with pump until the table is idle: the auction is over. */
  public boolean isIdle() { return !isBidding() || paused || stopped; }

  /** The next call by the rules; a seat that makes none ends the auction, so no batch hangs. */
  public void pump()
  {
    int n = bids.size();
    makeNextBid();
    // Forcing the end leaves contractBid null, so the deal reads as passed out.
    if (bids.size() == n)
      biddingDone = true;
  }

  /**
   * The other pass of a board in a two-pass batch run: the partnerships swap their rules and the
   * deal stays; a second call swaps them back.
   */
  public void nextBoard()
  {
    swapRules();
  }

  // A network seat (SeatRunner, through CommandTask) has its own seat call by its rules (pause),
  // play a card by its rules (resume), and starts the play once the auction has a contract (stop).
  public void pause() { makeNextBid(); }
  public void resume() { makeNextPlay(); }
  public boolean isPaused() { return paused; }
  public boolean isBlocked() { return paused || stopped || networked; }

  public void stop()
  {
    // startPlay does nothing unless there is a contract with a declarer.
    startPlay();
  }

  /** Lets the automatic play run on or halts it (a batch run halts it when it ends). */
  public void setPlayEnabled(boolean enabled) { autoPlayActive = enabled; }
  /** Network seats drive the table; setInteractive is the same switch under the network's name. */
  public void setNetworked(boolean flag) { networked = flag; }
  public void setInteractive(boolean flag) { networked = flag; }

  public void resetState()
  {
    paused = false;
    stopped = false;
    autoPlayActive = false;
  }

  public void resetPlayers()
  {
    if (seats == null)
      return;
    for (int i = 0; i < 4; i++)
      seats[i].resetPlayer();
  }

  //================================================================
  // display
  //================================================================

  /** Dummy's hand is on the table from the opening lead on. */
  public boolean isDummyExposed()
  {
    // Dummy's hand is shown only once the first card has been played.
    return (playing || playDone) && plays.size() > 0;
  }

  public boolean isDummyVisible() { return isDummyExposed(); }
  public boolean isDummyShown() { return isDummyExposed(); }
  public boolean isShowingHands() { return isDummyExposed(); }

  public void refresh()
  {
    refresh(1);
  }

  /**
   * The seats work out again what they know of the hands (their bounds and tables), rounds times,
   * and the table is repainted.
   */
  public void refresh(int rounds)
  {
    // The seats rebuild their tables only when they exist and there is a deal.
    if (seats != null && hands != null)
      for (int k = 0; k < rounds; k++)
        for (int i = 0; i < 4; i++)
          seats[i].rebuildTables();
    if (BridgeGameMain.mainFrame != null)
      BridgeGameMain.mainFrame.repaint();
  }

  public void refreshBiddingPanel()
  {
    if (seats != null)
      for (int i = 0; i < 4; i++)
        seats[i].refreshBidding();
  }

  public void refreshPlayPanel()
  {
    if (seats != null)
      for (int i = 0; i < 4; i++)
        seats[i].setPlayInfo(currentTrick, getCurrentPlayer());
  }

  public int getWidth()
  {
    return BridgeGameMain.mainFrame == null ? 0 : BridgeGameMain.mainFrame.getWidth();
  }

  public int getHeight()
  {
    return BridgeGameMain.mainFrame == null ? 0 : BridgeGameMain.mainFrame.getHeight();
  }

  public Point getLocationOnScreen()
  {
    return BridgeGameMain.mainFrame == null ? new Point(0, 0) : BridgeGameMain.mainFrame.getLocationOnScreen();
  }

  public String describePlayer(BridgePlayer player)
  {
    if (player == null)
      return "";
    if (player == declarer)
      return "declarer";
    if (player == getDummy())
      return "dummy";
    if (player == getLeftDefender())
      return "left defender";
    if (player == getRightDefender())
      return "right defender";
    return player.getName();
  }

  //================================================================
  // rule engine queries
  //================================================================

  /** This table's seat of the same compass seat as a seat of another table. */
  public BridgePlayer getPlayer(BridgePlayer other)
  {
    if (other == null || seats == null)
      return null;
    for (int i = 0; i < 4; i++)
      if (seats[i] == other || seats[i].getSeatName().equals(other.getSeatName()))
        return seats[i];
    return null;
  }

  public Vector<AbstractBid> listPassNodes() { return bids; }

  /** The result text once the play is over, null before. */
  public String getResult()
  {
    if (!playDone || contractBid == null)
      return null;
    return getResultText();
  }

  public String getResultText()
  {
    if (contractBid == null)
      return biddingDone ? "Passed out" : "";
    // needed = level + 6. For a contract at level 4, 11 tricks reads "made +1" and 8 tricks reads
    // "down 2".
    int made = getTricksTaken(declarer, false);
    int needed = getContractLevel() + 6;
    String text = getContractName() + " by " + getDeclarerName() + ", " + made + " tricks";
    if (!playDone)
      return text;
    if (made >= needed)
      return text + ", made" + ((made > needed) ? " +" + (made - needed) : "");
    return text + ", down " + (needed - made);
  }

  /**
   * Marks in units (one slot per rank 0 to 12) the cards of the suit the seat holds: the slot is
   * set to the seat; other slots are left as they are.
   */
  public void markSeatCards(int[] units, int suit, int seat)
  {
    BridgePlayer p = getSeatByIndex(seat);
    if (p == null || p.getHand() == null || suit < 0 || suit > 3)
      return;
    for (int rank = 0; rank < 13 && rank < units.length; rank++)
      if (p.getHand().hasCard(new Card(suit, rank)))
        units[rank] = seat;
  }

  public void applyRule(int[] units, int suit, int seat) { markSeatCards(units, suit, seat); }

  /**
   * Puts back the dealt owner of each card of the suit already played: owners has one slot per
   * rank 0 to 12, and the slot of a played card gets the seat that played it.
   */
  public void restoreDealtOwners(int[] owners, int suit)
  {
    for (int i = 0; i < plays.size(); i++)
    {
      CardPlay play = plays.elementAt(i);
      Card card = play.getCard();
      if (card != null && card.getSuitIndex() == suit && card.getRankIndex() < owners.length)
        owners[card.getRankIndex()] = indexOf((BridgePlayer)play.getPlayer());
    }
  }

  public void adjustForSuit(int[] owners, int suit) { restoreDealtOwners(owners, suit); }

  /**
   * Double dummy tricks for a seat (0 to 3) in a strain (0 to 3 clubs to spades, 4 notrump),
   * read from the distribution table the seats compute, whose columns are in solver rank order.
   */
  public int getParTricks(int seat, int strain)
  {
    if (distributionTable == null)
      return 0;
    // Suit columns run in reverse: clubs (0) reads column 3 and spades (3) reads column 0, while
    // notrump (4) stays in column 4.
    return distributionTable.cells[seat][(strain < 4) ? 3 - strain : 4];
  }

  /** True when the side's holding is seen by all: it holds the exposed dummy. */
  public boolean knowsHolding(int side, int suit)
  {
    BridgePlayer dummy = getDummy();
    // side is the seat parity: 0 for North/South, 1 for East/West.
    return dummy != null && isDummyExposed() && indexOf(dummy) % 2 == side;
  }

  /** The number of suits the player bid before the given call. */
  public int getPlayerSuits(Player player, AbstractBid before)
  {
    boolean[] named = new boolean[5];
    int end = (before == null) ? bids.size() : bids.indexOf(before);
    if (end < 0)
      end = bids.size();
    int count = 0;
    for (int i = 0; i < end; i++)
    {
      AbstractBid b = bids.elementAt(i);
      int suit = b.getSuitIndex();
      // Each strain is counted once: 1♥, 3♥, 4♣ by the same player gives 2.
      if (b.getBoard() == player && isContractCall(b) && suit >= 0 && suit < 5 && !named[suit])
      {
        named[suit] = true;
        count++;
      }
    }
    return count;
  }

  /**
   * The index-th call (counted from 1) before the given call, from the start of the auction or,
   * without fromStart, going back from the given call.
   */
  public AbstractBid findCall(boolean fromStart, int index, AbstractBid before)
  {
    return findInAuction(null, fromStart, index, before, false);
  }

  /** As findCall, counting only bids that name a level. */
  public AbstractBid findBid(boolean fromStart, int index, AbstractBid before)
  {
    return findInAuction(null, fromStart, index, before, true);
  }

  private AbstractBid findInAuction(Player player, boolean fromStart, int index, AbstractBid before,
                                    boolean bidsOnly)
  {
    int end = (before == null) ? bids.size() : bids.indexOf(before);
    if (end < 0)
      end = bids.size();
    int count = 0;
    for (int k = 0; k < end; k++)
    {
      // Without fromStart, the walk goes back from the call just before end.
      AbstractBid b = bids.elementAt(fromStart ? k : end - 1 - k);
      if ((bidsOnly && !isContractCall(b)) || (player != null && b.getBoard() != player))
        continue;
      // index counts from 1, so an index of 0 or less never matches and gives null.
      if (++count == index)
        return b;
    }
    return null;
  }

  /** The last level bid of the player's side (of the whole table with no player). */
  public AbstractBid findContract(Player player)
  {
    for (int i = bids.size() - 1; i >= 0; i--)
    {
      AbstractBid b = bids.elementAt(i);
      if (!isContractCall(b))
        continue;
      if (player == null || b.getBoard() == player || b.getBoard() == player.getPartnerPlayer())
        return b;
    }
    return null;
  }

  /** The number of the named trick: "current", "last", "next to last", "third from last". */
  public String resolveTrickName(String name)
  {
    int k = TextUtils.indexOfIgnoreCase(name, BridgeBidConstants.lastTrickNames);
    // A name not in the list counts as "current". The position in the list counts back from the
    // trick number: position 2 during trick 7 gives "5", and the result never goes below "0".
    int number = getTrickNumber() - Math.max(k, 0);
    return Integer.toString(Math.max(number, 0));
  }

  /** What the calls so far tell of the hands, collected from each call's assignment. */
  public DealEntryCollector getEntryCollector()
  {
    DealEntryCollector collector = new DealEntryCollector();
    for (int i = 0; i < bids.size(); i++)
    {
      AbstractBid b = bids.elementAt(i);
      if (b.getContext() != null)
        collector.addEntries(b.getBoardNumber(), b.getContext());
    }
    return collector;
  }

  public DealEntryCollector getDealEntries() { return getEntryCollector(); }

  public BridgePlayer getSeatValues(int seat) { return getSeatByIndex(seat); }

  /** The rule set the seat to act uses. */
  public Ruleset getCurrentRuleset()
  {
    BridgePlayer p = getCurrentPlayer();
    return p == null ? null : p.getCurrentSystem();
  }

  /** The seat whose rules answer for no particular player: the one to act. */
  public boolean hasPrimaryView() { return getCurrentPlayer() != null; }
  public BridgePlayer getPrimaryView() { return getCurrentPlayer(); }
  public BridgePlayer getSecondaryView() { return getHumanPlayer(); }

  /**
   * The next step of the game: the seat that is to act; once the deal is over, the user, whose
   * step is the next deal. Null only with no deal.
   */
  public BridgePlayer getNextStep()
  {
    return (getCurrentPlayer() != null || hands == null) ? getCurrentPlayer() : getHumanPlayer();
  }

  /** Discard finesses only count while cards are being played. */
  public boolean skipDiscardFinesses() { return !isPlaying(); }

  public Player getContractors() { return declarer; }
  public Player getDefenders() { return getLeftDefender(); }

  /** N/S and E/W exchange their bidding and playing rules. */
  public void swapRules()
  {
    if (seats == null)
      return;
    // Every system is read before any is set, so the four seats truly exchange systems.
    Ruleset nsBid = seats[0].getBiddingSystem();
    Ruleset nsPlay = seats[0].getPlayingSystem();
    Ruleset ewBid = seats[1].getBiddingSystem();
    Ruleset ewPlay = seats[1].getPlayingSystem();
    String nsName = seats[0].getSystemName();
    String ewName = seats[1].getSystemName();
    for (int i = 0; i < 4; i += 2)
      seats[i].initSystems(ewBid, ewPlay, ewBid, 0, ewName);
    for (int i = 1; i < 4; i += 2)
      seats[i].initSystems(nsBid, nsPlay, nsBid, 1, nsName);
    BridgeGameMain.biddingView.reloadFromSettings();
  }

  //================================================================
  // batch runs
  //================================================================

  /** Sets the contract for a batch run: the seat declares level and strain (0 to 4). */
  public void setSingleCard(int seat, int strain, int level, String text)
  {
    // strain 0 to 3 selects a suit name; 4 means notrump.
    String suitName = (strain == 4) ? "Notrump" : SUIT_NAMES_PLURAL_ALT[strain];
    openAuction(SEAT_NAMES_COMPASS[seat], Integer.toString(level), suitName);
  }

  public void applyBidText(String direction, String level, String suitName)
  {
    openAuction(direction, level, suitName);
  }

  /** The opening lead of this deal: seat, suit and rank of the first card; -1 before it. */
  public int getLeadSeat()
  {
    return tricks.size() == 0 ? -1 : indexOf(tricks.elementAt(0).getLeader());
  }

  public int getLeadSuit()
  {
    Card c = (tricks.size() == 0) ? null : tricks.elementAt(0).getLedCard();
    return c == null ? -1 : c.getSuitIndex();
  }

  public int getLeadRank()
  {
    Card c = (tricks.size() == 0) ? null : tricks.elementAt(0).getLedCard();
    return c == null ? -1 : c.getRankIndex();
  }

  /**
   * Starts the play again, optionally with other hands, contract or declarer, and with
   * leadNow the given seat leads the given card.
   */
  public void startPlay(int leadSeat, int leadSuit, int leadRank, CardHand2[] layout,
                        AbstractBid contract, BridgePlayer newDeclarer, boolean leadNow)
  {
    if (layout != null)
    {
      // The layout is used as it stands; dealtHands is unchanged, so replays still use the hands
      // as dealt.
      hands = layout;
      seatHands(false);
    }
    if (contract != null)
      contractBid = contract;
    if (newDeclarer != null)
      declarer = newDeclarer;
    startPlay();
    BridgePlayer leader = getSeatByIndex(leadSeat);
    if (!leadNow || leader == null || leadSuit < 0 || leadRank < 0 || currentTrick == null)
      return;
    // This is set after startPlay, which builds the trick with the left defender as leader.
    currentTrick.leader4 = leader;
    // A card the leader does not hold means no lead is made.
    Card card = leader.getHand().getCardAt(leadSuit, leadRank);
    if (card != null)
      leader.bidFromRules(card);
  }

  /** Puts the dealer back after a batch run and takes back plays made after cardIndex. */
  public void restoreState(BridgePlayer dealer, BridgePlayer leader, BridgePlayer current, int cardIndex)
  {
    // A dealer that is not one of this table's seats keeps the current dealer.
    if (indexOf(dealer) >= 0)
      dealerIndex = indexOf(dealer);
    if (cardIndex >= 0 && cardIndex < plays.size())
      takeBackPlays(plays.size() - cardIndex);
  }
}
