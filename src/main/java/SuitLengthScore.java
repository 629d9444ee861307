/**
 * Scores a bid record by changing one suit's entry in the record's tally, following the operation
 * text held in name, which is one of SUIT_LENGTH_OPERATIONS. parseSuitRule creates an instance
 * only when a block's whole description matches an operation. buildLines offers those operations
 * as choices, and applyChoice stores the chosen text. setStatusResolved adds or subtracts a length
 * or point figure taken from the bidder, the partner, dummy or the bidder's two opponents. It then
 * recomputes the tally total and publishes that total as the status.
 */
public class SuitLengthScore extends Variable {
  //---------------- SuitLengthScore constructors ----------------

  public SuitLengthScore(
      String selected
  ) {
    super(selected);
    return;
  }

  //-------------- Implementation of BidRule -----------

  @Override
  public String[] buildLines(
      Ruleset start,
      TextBlock caller
  ) {
    String[] phrases = null;
    switch (caller.subject) {
      case 1:
        // Only subject 1 has choices. copyChoices returns a fresh array, so a caller may change it
        // without touching the shared constant.
        phrases = copyChoices();
        break;

      default:
        phrases = EMPTY_STRINGS;
        break;
    }
    return phrases;
  }

  private String[] copyChoices(
  ) {
    String[] phrases = new String[SUIT_LENGTH_OPERATIONS.length];
    for (int i = 0; i < SUIT_LENGTH_OPERATIONS.length; i++) {
      phrases[i] = SUIT_LENGTH_OPERATIONS[i];
    }
    return phrases;
  }

  @Override
  public String[] getLines(
  ) {
    return symbolAndWordPhrases;
  }

  @Override
  public void setStatusResolved(
      BidRecord preResolved
  ) {
    // A record with no suit returns at once, leaving status and resolved untouched.
    if (preResolved.suitIndex == -1) return;
    Tally result = preResolved.tally;
    // When the suit is not relevant, the tally is left unchanged, but the status is still set to
    // its current total.
    if (this.isSuitRelevant(preResolved.bidder)) {
      double delta = 0.0;
      int suit = preResolved.suitIndex;

      // Indices 0-4 add and indices 5-9 subtract the same five quantities in the same order. A
      // name that matches nothing leaves delta at 0, and the total is still recomputed.
      switch (TextUtils.indexOfIdentity(name, SUIT_LENGTH_OPERATIONS)) {
      case 0:
        delta = suitCount(preResolved.bidder, suit);
        break;

      case 1:
        delta = suitCount(preResolved.bidder.getPartner(), suit);
        break;

      case 2:
        delta = suitCount(BridgeGameMain.gameView.getDummy(), suit);
        break;

      case 3:
        delta = combinedCount(preResolved.bidder, suit);
        break;

      case 4:
        delta = pointsFor(preResolved.bidder, suit);
        break;

      case 5:
        delta = -suitCount(preResolved.bidder, suit);
        break;

      case 6:
        delta = -suitCount(preResolved.bidder.getPartner(), suit);
        break;

      case 7:
        delta = -suitCount(BridgeGameMain.gameView.getDummy(), suit);
        break;

      case 8:
        delta = -combinedCount(preResolved.bidder, suit);
        break;

      case 9:
        delta = -pointsFor(preResolved.bidder, suit);
        break;
      }

      // The total is summed again over all suits. For example, counts {3,4,2,4} with a delta of 2
      // on suit 0 become {5,4,2,4}, giving a total of 15.
      result.suitCounts[suit] += delta;
      result.total = 0.0;
      for (int i = 0; i < result.suitCounts.length; i++) {
        result.total += result.suitCounts[i];
      }
    }
    status = Double.toString(result.total);
    resolved = true;
    return;
  }

  private boolean isSuitRelevant(
      BridgePlayer bidder
  ) {
    // Own-suit operations always apply, and dummy operations apply only once dummy is shown. Every
    // other operation applies only when the bidder is declarer or dummy.
    if (name == "add my suit lengths" || name == "subtract my suit lengths") {
      return true;
    }
    if (name == "add dummy's suit lengths"
          || name == "subtract dummy's suit lengths") {
      return BridgeGameMain.gameView.isDummyShown() ? true : false;
    }
    if (bidder == BridgeGameMain.gameView.getDeclarer()
        || bidder == BridgeGameMain.gameView.getDummy()) {
      return true;
    }
    return false;
  }

  private double suitCount(
      BridgePlayer position,
      int suit
  ) {
    // A null player counts as zero length.
    if (position == null) return 0.0;
    return position.getSuit(suit).getTrickCount();
  }

  private double combinedCount(
      BridgePlayer declarer,
      int suit
  ) {
    return declarer.getRightOpponent().getSuit(suit).getTrickCount()
              + declarer.getLeftOpponent().getSuit(suit).getTrickCount();
  }

  // Map the combined opponents' suit length to a score
  private double pointsFor(
      BridgePlayer declarer,
      int suit
  ) {
    int suitLength = declarer.getRightOpponent()
                    .getSuit(suit).getTrickCount()
                    + declarer.getLeftOpponent()
                      .getSuit(suit).getTrickCount();
    // The two opponents' combined length maps to a score. For example, 3 + 2 = 5 cards gives 3.0;
    // a length of 0, or anything outside 1-13, gives 0.0.
    switch (suitLength) {
    case 1:
    case 2:
      return 1.0;
    case 3:
      return 2.0;
    case 4:
    case 5:
      return 3.0;
    case 6:
    case 7:
      return 4.0;
    case 8:
    case 9:
      return 5.0;
    case 10:
    case 11:
      return 6.0;
    case 12:
    case 13:
      return 7.0;
    default:
      return 0.0;
    }
  }

  @Override
  public boolean applyChoice(
      Ruleset start,
      EditSessionFrame child,
      TextBlock caller
  ) {
    boolean applied = false;

    switch (caller.subject) {
    case 1:
      applied = setOption(caller.changeText);
      break;
    }
    return applied;
  }

  private boolean setOption(
      String selection
  ) {
    // Any text is stored without checking it. A name that is not in the list later matches no case
    // in setStatusResolved.
    name = selection;
    return true;
  }

  public static void parseSuitRule(
      ParseBlock start
  ) {
    // This applies only at the first word with at least one word left. The whole description is
    // compared case-insensitively, every word is consumed, and the instance stores the constant's
    // own spelling.
    if (start.currWord == 0 && start.remainingWords() >= 1) {
      int target =
          TextUtils.indexOfIgnoreCase(
              start.description, SUIT_LENGTH_OPERATIONS);
      if (target > -1) {
        start.currWord = start.numWords;
        start.nextBlock =
            new SuitLengthScore(SUIT_LENGTH_OPERATIONS[target]);
      }
    }
    return;
  }

}
