/**
 * Works out the double dummy play of one suit and stores each trick in a HandPlay. runBestPath
 * resets the HandPlay's trick arrays and copies the suit's cards, owners and per-seat counts from
 * handPlay.deal10. It then picks one of two solver kinds, depending on whether the live trick's
 * led suit is this suit, runs it, and turns its per-trick tables into BridgeDealState objects,
 * winner tallies and runs of consecutive wins. loadDeal must run before createSolver, because the
 * solver receives the arrays it fills. The show methods read the trick tables, so they need a
 * completed runBestPath.
 */
public class BestPathSolver
  implements BridgeConstants2, BridgeBidConstants, NumericConstants, BridgeConstants, DebugMenuConstants
{
  //  Double dummy best path for the current suit: runs the solver and
  //  stores the resulting tricks into the HandPlay.

  public HandPlay                          handPlay;
  /**
   * Seat passed in by the caller. SubsetEnumerator starts from it, and the show methods index
   * compass names with it, so it must be 0..3 there.
   */
  public int                               origLeader;

  /**
   * Snapshot taken from handPlay.deal10. Its suitNum is compared with bestSuit to choose the
   * solver branch and the count source.
   */
  public SuitState                         suitState;
  public TrickState                        searchContext;
  public int                               cardsPerHand;
  public int                               trumpIndex;
  /**
   * Thirteen card slots copied from cardValues, owners and playOrder. Both solver kinds receive
   * these arrays themselves, not copies.
   */
  public int[]                             cardsHeld;
  public int[]                             holders;
  public int[]                             tmpHolders;

  /**
   * One entry per seat, copied from suitCounts, suitLengths and playedCards respectively.
   */
  public int[]                             sideCounts;
  public int[]                             sideTricks;
  public int[]                             sideExtra;

  /**
   * Stays -1 when the game view has no TrickState, so the SubsetEnumerator branch runs unless
   * suitNum is also -1.
   */
  public int                               bestSuit;
  public int                               contextId;
  public int                               unusedCount;
  public int                               trickCount;
  /**
   * The smaller of the two partnerships' longest holdings, where seats 0/2 form one partnership
   * and 1/3 the other.
   */
  public int                               minBound;

  public PlayNode                          solver;

  /**
   * One row per trick. Column 0 is the leader, 1-4 are card slot indices, 5-8 are card values, 9
   * is the winner, 10 is the side winner, and 11/12 are the NS/EW counts.
   */
  public int[][]                           trickResults;
  public int[][]                           cardsPerTrick;
  public int[][]                           holdersPerTrick;



  public BestPathSolver(HandPlay play, int leader)
  {
    handPlay = play;
    origLeader = leader;

    suitState = null;
    searchContext = null;
    cardsPerHand = 0;
    trumpIndex = -1;
    cardsHeld = null;
    holders = null;
    tmpHolders = null;

    sideCounts = null;
    sideTricks = null;
    sideExtra = null;

    bestSuit = -1;
    contextId = -1;
    unusedCount = 0;
    trickCount = 0;
    minBound = 0;

    solver = null;

    trickResults = null;
    cardsPerTrick = null;
    holdersPerTrick = null;
  }


  public void runBestPath()
  {
    // Runs first so HandPlay has fresh arrays even when the method returns early with no tricks.
    initState();

    loadDeal();

    // Appel de Resolver

    createSolver();

    // No seat holds a card of this suit. No solver exists, and HandPlay keeps empty tricks and
    // zero counts.
    if (trickCount == 0)
      return;

    // The flag tells the solver whether this suit is the one currently led.
    solver.solve(bestSuit == suitState.suitNum);

    // remonte les cartes du deal

    trickResults       = solver.resultTable;
    cardsPerTrick = solver.heldTable;
    holdersPerTrick = solver.holdTable;

    // Build the per-trick deal states

    buildTricks();
  }

  public void initState()
  {
    // Thirteen slots, one per possible trick. A winner of -1 marks a slot that buildTricks never
    // filled.
    handPlay.tricks = new BridgeDealState[13];
    handPlay.trickIndex = 0;

    handPlay.trickWinners = new int[13];
    for (int i=0; i<13; i++)
      handPlay.trickWinners[i] = -1;
    handPlay.suitCounts = new int[4];
    for (int i=0; i<4; i++)
      handPlay.suitCounts[i]   = 0;

    // Lengths of the first three alternating runs of tricks won by one side, filled at the end of
    // buildTricks.
    handPlay.runCounts = new int[3];
    handPlay.runCounts[0] = 0;
    handPlay.runCounts[1] = 0;
    handPlay.runCounts[2] = 0;

  }

  public void loadDeal()
  {
    cardsHeld   = new int[13];
    holders     = new int[13];
    tmpHolders  = new int[13];

    sideCounts  = new int[4];
    sideTricks  = new int[4];
    sideExtra   = new int[4];

    // May be null, in which case bestSuit and contextId keep their -1 defaults.
    searchContext = BridgeGameMain.gameView.getTrickState();
    suitState = handPlay.deal10;

    cardsPerHand  = suitState.cardCount;
    trumpIndex    = suitState.topIndex;

    for (int i=0; i<13; i++)
    {
      cardsHeld  [i] = suitState.cardValues [i];
      holders    [i] = suitState.owners    [i];
      tmpHolders [i] = suitState.playOrder [i];
    }

    for (int i=0; i<4; i++)
    {
      sideCounts [i] = suitState.suitCounts [i];
      sideTricks [i] = suitState.suitLengths[i];
      sideExtra  [i] = suitState.playedCards [i];
    }

    if (searchContext != null)
    {
      bestSuit  = searchContext.getLedSuit();
      contextId = searchContext.getLeader().getSeatIndex();
    }

    // When this suit is led, the bounds come from suitCounts. For example, counts {3,1,2,4} give
    // trickCount 4 and minBound min(max(3,2), max(1,4)) = 3.
    if (bestSuit == suitState.suitNum)
    {
      trickCount = sideCounts[0];
      if (sideCounts[1] > trickCount)
        trickCount = sideCounts[1];
      if (sideCounts[2] > trickCount)
        trickCount = sideCounts[2];
      if (sideCounts[3] > trickCount)
        trickCount = sideCounts[3];

      int m1 = (sideCounts[0] > sideCounts[2] ? sideCounts[0] : sideCounts[2]);
      int m2 = (sideCounts[1] > sideCounts[3] ? sideCounts[1] : sideCounts[3]);
      minBound   = (m1 < m2 ? m1 : m2);
    }
    else
    {
      // Otherwise the same max and min-of-pair-max rule is applied to suitLengths.
      trickCount = sideTricks[0];
      if (sideTricks[1] > trickCount)
        trickCount = sideTricks[1];
      if (sideTricks[2] > trickCount)
        trickCount = sideTricks[2];
      if (sideTricks[3] > trickCount)
        trickCount = sideTricks[3];

      int m1 = (sideTricks[0] > sideTricks[2] ? sideTricks[0] : sideTricks[2]);
      int m2 = (sideTricks[1] > sideTricks[3] ? sideTricks[1] : sideTricks[3]);
      minBound   = (m1 < m2 ? m1 : m2);
    }
  }

  private void createSolver()
  {
    if (trickCount == 0)
      return;

    // SubRuleNode starts from contextId, the seat leading the live trick, and is primed with the
    // TrickState. SubsetEnumerator starts from origLeader and gets no trick state.
    if (bestSuit == suitState.suitNum)
    {
      // game Path( 1 )
      solver = new SubRuleNode( contextId, cardsPerHand, trumpIndex, cardsHeld, holders, tmpHolders, 0, trickCount, minBound, origLeader);
      solver.onCardPlayed( -1, searchContext );
    }
    else
    {
      // game Path (2)
      solver = new SubsetEnumerator( origLeader, cardsPerHand, trumpIndex, cardsHeld, holders, tmpHolders, 0, trickCount, minBound );
      solver.onCardPlayed( -1);
    }
  }

  private void buildTricks()
  {
    for (int i=0; i<trickCount; i++)
    {
      BridgeDealState dealState = new BridgeDealState(suitState.suitNum);
      handPlay.tricks[i] = dealState;

      // Columns 1-4 hold slot indices into cardsHeld. cardValueOf turns them into card values, and
      // an empty position stays -1.
      trickResults[i][5] = cardValueOf(trickResults[i][1]);
      trickResults[i][6] = cardValueOf(trickResults[i][2]);
      trickResults[i][7] = cardValueOf(trickResults[i][3]);
      trickResults[i][8] = cardValueOf(trickResults[i][4]);

      dealState.initFromDeal(cardsPerTrick[i], holdersPerTrick[i], trickResults[i], cardsPerHand, trumpIndex);

      // The winner seat in column 9 feeds both the per-trick winner list and the per-seat win
      // tally below.
      handPlay.trickWinners[i] = trickResults[i][9];
      // suitCounts is indexed by the winning seat, so trickResults[i][9] must be 0..3 here; a -1 winner
      // would throw.
      handPlay.suitCounts [trickResults[i][9]]++;

      // Each trick gets its own hand copy built from that trick's slot arrays.
      handPlay.prepareHandCopy(dealState, cardsPerTrick[i], holdersPerTrick[i]);
    }

    // Points at the last solved trick. Its columns 11 and 12 hold the NS and EW totals after the
    // final trick.
    handPlay.trickIndex = trickCount - 1;
    handPlay.nsWinners = trickResults[handPlay.trickIndex][11];
    handPlay.ewWinners = trickResults[handPlay.trickIndex][12];

    // NS starts

    if (trickResults[0][9] == 0 || trickResults[0][9] == 2)
    {
      // Seats 0 and 2 count as NS. For example, winners 0,2,1,0,3 give runCounts 2,1,1, and any
      // trick after the third run is not counted.
      handPlay.winningSide = 0;
      handPlay.runCounts[0] = 1;
      int i;
      for (i = 1; i < trickCount && (trickResults[i][9] == 0 || trickResults[i][9] == 2); i++)
        handPlay.runCounts[0]++;
      // Each later run starts where the previous one stopped. It stays zero if the tricks ran out
      // first.
      if (i < trickCount)
        for (; i < trickCount && (trickResults[i][9] == 1 || trickResults[i][9] == 3); i++)
          handPlay.runCounts[1]++;
      if (i < trickCount)
        for (; i < trickCount && (trickResults[i][9] == 0 || trickResults[i][9] == 2); i++)
          handPlay.runCounts[2]++;

    }
    else     // EW Starts
    {
      // Mirror of the NS case, with seats 1 and 3 forming the first run.
      handPlay.winningSide = 1;
      handPlay.runCounts[0] = 1;
      int i;
      for (i = 1; i < trickCount && (trickResults[i][9] == 1 || trickResults[i][9] == 3); i++)
        handPlay.runCounts[0]++;
      if (i < trickCount)
        for (; i < trickCount && (trickResults[i][9] == 0 || trickResults[i][9] == 2); i++)
          handPlay.runCounts[1]++;
      if (i < trickCount)
        for (; i < trickCount && (trickResults[i][9] == 1 || trickResults[i][9] == 3); i++)
          handPlay.runCounts[2]++;
    }
  }

  private void showHeldAndHold()
  {
    // startupStage is raised once before the header and again before the body, then lowered twice,
    // so it ends where it started.
    BridgeGameMain.startupStage++;
    System.out.println( TextUtils.indent() + "bbdds showHeldAndHold" );
    BridgeGameMain.startupStage++;
    String bCardHeld = "cardHeld = ";
    String bWhoHolds = "whoHolds = ";
    for (int i=0; i<cardsPerHand; i++)
    {
      bCardHeld = bCardHeld + cardName(cardsHeld[i]);
      bWhoHolds = bWhoHolds + holderName(holders[i]);
    }
    System.out.println( TextUtils.indent() + bCardHeld );
    System.out.println( TextUtils.indent() + bWhoHolds );
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  }

  private void showHeldAndTmp()
  {
    BridgeGameMain.startupStage++;
    System.out.println( TextUtils.indent() + "bbdds showHeldAndTmp" );
    BridgeGameMain.startupStage++;
    String bCardHeld = "cardHeld = ";
    String bWhoHolds = "tmpHolds = ";
    for (int i=0; i<cardsPerHand; i++)
    {
      bCardHeld = bCardHeld + cardName(cardsHeld[i]);
      bWhoHolds = bWhoHolds + holderName(tmpHolders[i]);
    }
    System.out.println( TextUtils.indent() + bCardHeld );
    System.out.println( TextUtils.indent() + bWhoHolds );
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  }

  /**
   * Maps a card slot to its value and passes -1 through unchanged. It behaves the same as
   * cardValueOf.
   */
  private int cardOf(int cardIndex)
  {
    if (cardIndex == -1)
      return -1;
    else
      return cardsHeld[cardIndex];
  }

  private int cardValueOf(int cardIndex)
  {
    if (cardIndex == -1)
      return -1;
    else
      return cardsHeld[cardIndex];
  }

  private String suitName(int suit)
  {
    if ( suit == -1)
      return  "-";
    else
      return SUIT_NAMES_PLURAL_ALT[suit];
  }

  private String seatName(int winner)
  {
    if (winner == -1)
      return "-";
    else
      return SEAT_NAMES_COMPASS[winner];
  }

  private String holderName(int winner)
  {
    if ( winner == -1)
      return "-";
    else
      return SEAT_LETTERS_UPPER[winner];
  }

  private String cardName(int rank)
  {
    if (rank == -1)
      return "-";
    else
      return BridgeStrings.CARD_RANK_SYMBOLS[rank];
  }

  /**
   * Takes a card slot index, not a rank, and looks up the rank symbol through cardsHeld.
   */
  private String heldCardName(int winner)
  {
    if (winner == -1)
      return "-";
    else
      return BridgeStrings.CARD_RANK_SYMBOLS[cardsHeld[winner]];
  }

  /**
   * Prints every trick's slot cards and owners, leader, winners, running NS/EW counts, and both
   * the raw card slots and the card values.
   */
  public void showBestPath()
  {
    BridgeGameMain.startupStage++;
    System.out.println( TextUtils.indent() + "bbdds showDdsPlayerBestPath suit = " + suitState.suitNum + " " + SUIT_NAMES_PLURAL_ALT[suitState.suitNum] + " orig leader = " + origLeader + " " + SEAT_NAMES_COMPASS[origLeader] );
    BridgeGameMain.startupStage++;

    for (int i=0; i<trickCount; i++)
    {
      System.out.println( TextUtils.indent() + "Trick " + (i+1) );
      String bCardHeld = "  bCardHeld = ";
      String bWhoHolds = "  bWhoHolds = ";
      for (int j=0; j<cardsPerHand; j++)
      {
        bCardHeld = bCardHeld + cardName(cardsPerTrick[i][j]);
        bWhoHolds = bWhoHolds + holderName(holdersPerTrick[i][j]);
      }
      System.out.println( TextUtils.indent() + bCardHeld );
      System.out.println( TextUtils.indent() + bWhoHolds );
      System.out.println( TextUtils.indent() + "  leader " + seatName(trickResults[i][0]) +
          "  winner " + seatName(trickResults[i][9]) + "  side winner " + seatName(trickResults[i][10]) + " NS = " + trickResults[i][11] + " EW = " + trickResults[i][12] );
      String line =  "  cards  " + heldCardName(trickResults[i][1]) + " " + heldCardName(trickResults[i][2]) + " " + heldCardName(trickResults[i][3]) + " " + heldCardName(trickResults[i][4]);
      // The raw slot indices from columns 1-4, printed next to the values from columns 5-8 that
      // buildTricks derived from them.
      line += " tiCardOffXxx = " + trickResults[i][1] + " " + trickResults[i][2] + " " + trickResults[i][3] + " " + trickResults[i][4] ;
      line += " tiCardValXxx = " + trickResults[i][5] + " " + trickResults[i][6] + " " + trickResults[i][7] + " " + trickResults[i][8];
      System.out.println( TextUtils.indent() + line );
    }
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  }

  /**
   * One compact line per trick, showing leader letter, four cards, winner letter and the NS/EW
   * count pair.
   */
  public void showBestPathSummary()
  {
    BridgeGameMain.startupStage++;
    System.out.println( TextUtils.indent() + "bbdds showDdsPlayerBestPath2 suit = " + SUIT_NAMES_PLURAL_ALT[suitState.suitNum] + " orig leader = " + SEAT_NAMES_COMPASS[origLeader] );
    BridgeGameMain.startupStage++;

    for (int i=0; i<trickCount; i++)
    {
      String line = "Trick " + (i+1) + " " + holderName(trickResults[i][0]);
      line += " " + heldCardName(trickResults[i][1]) + " " + heldCardName(trickResults[i][2]) + " " + heldCardName(trickResults[i][3]) + " " + heldCardName(trickResults[i][4]);
      line += " " + holderName( trickResults[i][9]) + "   " + trickResults[i][11] + "/" + trickResults[i][12];
      System.out.println( TextUtils.indent() + line );
    }
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  }

}
