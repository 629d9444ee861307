import java.util.Vector;

/** node in the play search tree
 *  @see PlayPath
 */
public class PlayNode implements BridgeConstants2, BridgeBidConstants,
  NumericConstants, BridgeConstants, DebugMenuConstants
{
  /** node whose card was played before this one */
  public PlayNode parent;
  /** cards and holds for next plays */
  public Vector<PlayNode> children ;

  /** index of player who played the card */
  public int seat;
  /** depth within current trick (0 is lead) */
  public int orderInTrick;
  /** index of card held or -1 */
  public int cardPlayed;
  /** count of held cards */
  public int heldCount;
  /** last index searched in tmpHolds */
  public int tmpCount;
  /** cards held */
  public int[] heldCards;
  public int[] fullHolds;
  public int[] tmpHolds;
  public int trickNumber;
  public int tricksLeft;
  public int handSize;

  /** results per trick, indexed as [trick][13]
    * <ol start="0">
    * <li>player on lead
    * <li>lead card
    * <li>card 2
    * <li>card 3
    * <li>card 4
    * <li>not set (-1)
    * <li>not set (-1)
    * <li>not set (-1)
    * <li>not set (-1)
    * <li>winner
    * <li>1 if winner is player 1 or 3, else 0
    * <li>tricks won by players 0 and 2 up to this trick
    * <li>tricks won by players 1 and 3 up to this trick
    * </ol>
    */
  public int[][] resultTable;
  /** held cards copied for each trick */
  public int[][] heldTable;
  /** holds for each trick, -1 where the card was played earlier */
  public int[][] holdTable;

  public PlayNode(PlayNode parent, int seat, int orderInTrick, int cardPlayed,
    int heldCount, int tmpCount, int[] heldCards, int[] fullHolds,
    int[] tmpHolds, int trickNumber, int tricksLeft, int handSize
    )
    {
    this.parent = parent;
    this.seat = seat;
    this.orderInTrick = orderInTrick;
    this.cardPlayed = cardPlayed;
    this.heldCount = heldCount;
    this.tmpCount = tmpCount;
    this.heldCards = heldCards;
    this.fullHolds = fullHolds;
    this.tmpHolds = tmpHolds;
    this.trickNumber = trickNumber;
    this.tricksLeft = tricksLeft;
    this.handSize = handSize;
    children = new Vector<PlayNode>() ;
    resultTable = null;
    heldTable = null;
    holdTable = null;
    }

// ====================================================

  public void onCardPlayed(int cardNumber)
    {
    }

  public void onCardPlayed(int cardNumber, TrickState trickState)
    {
    }

// ====================================================

/** find best play and fill the result tables
    */
  public void solve(boolean fullSearch)
    {
    // PlayPath is sized from tricksLeft; applyResult reads four nodes per trick from it, so the
    // chosen path must hold a node for every play.
    PlayPath path = new PlayPath(tricksLeft);
    evaluate(path);
    // Tables are built after the search and before the result is applied, because applyResult
    // marks played cards in holdTable and adds to the trick counts.
    initTables(fullSearch);
    applyResult(path);
    }

// ====================================================

/** find best path
    * @see #solve
    */
  public void evaluate(PlayPath path)
    {
    // record this node and, for indexed nodes, its winner
    if (!(this instanceof SubsetEnumerator)
     && !(this instanceof SubRuleNode)
     )
      {
      // Enumerator and rule nodes are left off the path, so path nodes line up four per trick for
      // applyResult.
      path.addNode(this);
      if (this instanceof BidSearchNode
       || this instanceof SearchNode
       || this instanceof SearchBranch
       )
        {
        // Only these node types carry a selected index that counts as a trick winner.
        path.addWinner(((IndexedNode)this).selectedIndex);
        }
      }

    int bestIndex = -1;
    if (children.size() == 0)
      {
      // A leaf adds nothing beyond itself; the path ends here.
      return;
      }
    else if (children.size() == 1)
      {
      // single child continues the same path
      children.elementAt(0).evaluate(path);
      return;
      }

    // With two or more children, each is evaluated into its own path and only the best one is
    // appended to the caller's path.
    PlayPath best = new PlayPath(tricksLeft);
    children.elementAt(0).evaluate(best);
    for (int i = 1; i < children.size(); i++)
      {
      // recurse and test for minimax optimality
      PlayPath current = new PlayPath(tricksLeft);
      children.elementAt(i).evaluate(current);
      // The player at the child decides which side the choice favors: players 0 and 2 maximize NS
      // tricks, players 1 and 3 maximize EW tricks.
      if (children.elementAt(i).seat == 0
       || children.elementAt(i).seat == 2
       )
        {
        // NS maximizes its tricks
        if (current.nsTricks > best.nsTricks)
          {
          best = current;
          continue;
          }
        else if (current.nsTricks == best.nsTricks)
          {
          // On equal totals, the first trick where the side winners differ breaks the tie; with no
          // difference the earlier child is kept.
          for (int trick = 0; trick < best.winnerCount; trick++)
            {
            if (current.sideWins[trick] != best.sideWins[trick])
              {
              // choose NS before EW for equal tie
              if (current.sideWins[trick] == 0)
                {
                best = current;
                }
              break;
              }
            }
          }
        }
      else
        {
        // EW maximizes its tricks
        if (current.ewTricks > best.ewTricks)
          {
          best = current;
          continue;
          }
        else if (current.ewTricks == best.ewTricks)
          {
          for (int trick = 0; trick < best.winnerCount; trick++)
            {
            if (current.sideWins[trick] != best.sideWins[trick])
              {
              // choose EW before NS for equal tie
              if (current.sideWins[trick] == 1)
                {
                best = current;
                }
              break;
              }
            }
          }
        }
      }
    // The best path found for this node's children is added after the nodes already recorded.
    path.append(best);
    }

// ====================================================

/** apply result of search to result table
    * @see #solve
    * @see #initTables
    * @see PlayNode#evaluate
    */
  public void applyResult(PlayPath best)
    {
    // Each trick uses four consecutive path nodes: lead, second, third and fourth card.
    for (int i = 0; i < tricksLeft; i++)
      {
      // lead
      PlayNode lead = best.nodes[i*4];
      resultTable[i][0] = lead.seat;
      resultTable[i][1] = lead.cardPlayed;
      if (lead.cardPlayed > -1)
        {
        for (int laterTrick = i + 1; laterTrick < tricksLeft; laterTrick++)
          {
          // A played card is marked -1 in holdTable for every later trick, not for the trick in
          // which it was played.
          holdTable[laterTrick][lead.cardPlayed] = -1;
          }
        }

      PlayNode second = best.nodes[(i*4)+1];
      resultTable[i][2] = second.cardPlayed;
      if (second.cardPlayed > -1)
        {
        for (int laterTrick = i + 1; laterTrick < tricksLeft; laterTrick++)
          {
          holdTable[laterTrick][second.cardPlayed] = -1;
          }
        }

      PlayNode third = best.nodes[(i*4)+2];
      resultTable[i][3] = third.cardPlayed;
      if (third.cardPlayed > -1)
        {
        for (int laterTrick = i + 1; laterTrick < tricksLeft; laterTrick++)
          {
          holdTable[laterTrick][third.cardPlayed] = -1;
          }
        }

      PlayNode fourth = best.nodes[(i*4)+3];
      resultTable[i][4] = fourth.cardPlayed;
      if (fourth.cardPlayed > -1)
        {
        for (int laterTrick = i + 1; laterTrick < tricksLeft; laterTrick++)
          {
          holdTable[laterTrick][fourth.cardPlayed] = -1;
          }
        }

      // The fourth node of each trick must be an IndexedNode; its selected index is read as the
      // trick winner.
      resultTable[i][9] = ((IndexedNode)fourth).selectedIndex ;

      // Any winner other than 0 or 2 counts for players 1 and 3, including a value of -1.
      if (resultTable[i][9] != 0 && resultTable[i][9] != 2)
        {
        resultTable[i][10] = 1;
        for (int laterTrick = i; laterTrick < tricksLeft; laterTrick++)
          {
          // Counts are cumulative: a win in trick 2 of 4 adds one to rows 2 and 3, so each row
          // holds the total up to that trick.
          resultTable[laterTrick][12] += 1;
          }
        }
      else
        {
        resultTable[i][10] = 0;
        for (int laterTrick = i; laterTrick < tricksLeft; laterTrick++)
          {
          resultTable[laterTrick][11] += 1;
          }
        }
      }
    }

// ====================================================

/** init tables
    * @see #solve
    */
  public void initTables(boolean toFullHand)
    {
    // Rows are sized by tricksLeft and columns by 13; heldCards and the chosen holds array must
    // each have at least 13 entries.
    resultTable = new int[tricksLeft][13];
    heldTable = new int[tricksLeft][13];
    holdTable = new int[tricksLeft][13];
    int[] cards;
    // A full hand copies fullHolds; otherwise tmpHolds is used.
    if (toFullHand)
      {
      cards = fullHolds;
      }
    else
      {
      cards = tmpHolds;
      }

    for (int i = 0; i < tricksLeft; i++)
      {
      resultTable[i][0] = -1; // player on lead
      resultTable[i][1] = -1; // lead card
      resultTable[i][2] = -1; // card 2
      resultTable[i][3] = -1; // card 3
      resultTable[i][4] = -1; // card 4
      resultTable[i][5] = -1;
      resultTable[i][6] = -1;
      resultTable[i][7] = -1;
      resultTable[i][8] = -1;
      resultTable[i][9] = -1; // winner
      resultTable[i][10] = -1; // winner side
      // Counts start at 0 because applyResult adds to them instead of setting them.
      resultTable[i][11] = 0; // tricks of players 0 and 2
      resultTable[i][12] = 0; // tricks of players 1 and 3
      for (int card = 0; card < 13; card++)
        {
        heldTable[i][card] = heldCards[card];
        holdTable[i][card] = cards[card];
        }
      }
    }

// ====================================================

protected int lastTmpIndexOf(int hold)
  {
  // The search starts at tmpCount itself, so tmpCount must be a valid index of tmpHolds.
  for (int index = tmpCount ; index > -1; index--)
    {
    if (tmpHolds[index] == hold)
      {
      return index;
      }
    // else continue backwards
    }
  return -1;
  }

protected int prevIndexOfHold(int hold, int maxIndex)
  {
  // Entries of fullHolds that equal hold are skipped first; the search then looks backward in
  // tmpHolds from the first index that does not match.
  int start = maxIndex;
  // skip entries of fullHolds equal to hold
  while (start > -1 && fullHolds[start] == hold)
    {
    start -= 1;
    }

  for (int index = start ; index > -1; index--)
    {
    if (tmpHolds[index] == hold)
      {
      return index;
      }
    // else continue backwards
    }
  return -1;
  }

/**
 * The card is returned as given if it is held; otherwise its alternatives from ROTATION_MATRIX are
 * tried in column order 2, 1, 3. If none is held, the input card comes back anyway.
 */
protected int mapToHeld(int card)
  {
  // equal first choice
  for (int i = 0; i < heldCount; i++)
    {
    if (tmpHolds[i] == card)
      {
      // return card
      return card;
      }
    }

  // then the alternative in column 2
  int secondChoice = ROTATION_MATRIX[card][2];
  for (int i = 0; i < heldCount; i++)
    {
    if (tmpHolds[i] == secondChoice)
      {
      // return card
      return secondChoice;
      }
    }

  // then the alternative in column 1
  int thirdChoice = ROTATION_MATRIX[card][1];
  for (int i = 0; i < heldCount; i++)
    {
    if (tmpHolds[i] == thirdChoice)
      {
      // return card
      return thirdChoice;
      }
    }

  // then the alternative in column 3
  int fourthChoice = ROTATION_MATRIX[card][3];
  for (int i = 0; i < heldCount; i++)
    {
    if (tmpHolds[i] == fourthChoice)
      {
      // return card
      return fourthChoice;
      }
    }

  // otherwise use input card
  return card;
  }

/**
 * These walk up through the parents until they reach the node at the requested order in the trick;
 * the root path must contain such a node, or the lookup reaches a null parent.
 */
protected int getOrder0Card()
  {
  if (orderInTrick == 0)
    {
    return cardPlayed;
    }
  else
    {
    return parent.getOrder0Card();
    }
  }

protected int getOrder1Card()
  {
  if (orderInTrick == 1)
    {
    return cardPlayed;
    }
  else
    {
    return parent.getOrder1Card();
    }
  }

protected int getOrder2Card()
  {
  if (orderInTrick == 2)
    {
    return cardPlayed;
    }
  else
    {
    return parent.getOrder2Card();
    }
  }

protected void printState()
  {
  System.out.println(TextUtils.indent() + "  trikNum = " + trickNumber
   + " order = " + ORDINAL_NAMES[orderInTrick]
   + " player = " + playerName(seat)
   + " card = " + heldCardName(cardPlayed));
  }

protected void printHeldAndTmp()
  {
  // startupStage is raised twice here and lowered twice at the end so the indent returns to where
  // it was.
  BridgeGameMain.startupStage += 1;
  System.out.println(TextUtils.indent() + "bbddsnode showHeldAndTmp");

  BridgeGameMain.startupStage += 1;
  String heldText = "cardHeld = ";
  String tmpText = "tmpHolds = ";
  for (int i = 0; i < heldCount; i++)
    {
    heldText += cardName(heldCards[i]);
    // tmpHolds entries are printed by seat letter, not by card name.
    tmpText += playerName(tmpHolds[i]);
    }

  System.out.println(TextUtils.indent() + heldText);
  System.out.println(TextUtils.indent() + tmpText);
  BridgeGameMain.startupStage -= 1;
  BridgeGameMain.startupStage -= 1;
  }

protected String cardName(int cardIndex)
  {
  if (cardIndex == -1)
    {
    return "-";
    }

  return CARD_RANK_SYMBOLS[cardIndex] ;
  }

protected String heldCardName(int cardIndex)
  {
  if (cardIndex == -1)
    {
    return "-";
    }

  // The index here points into heldCards and not directly at a card.
  return CARD_RANK_SYMBOLS[heldCards[cardIndex]] ;
  }

protected String playerName(int player2)
  {
  if (player2 == -1)
    {
    return "-";
    }

  return SEAT_LETTERS_UPPER[player2] ;
  }

}
