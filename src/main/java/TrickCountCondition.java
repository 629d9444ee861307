/*
 * Represents a rule variable holding one of twenty trick counts, chosen by the integer trickState.
 * parseSuitRule reads a phrase beginning "number of tricks" and, on a match, places a new instance
 * in the parse block's nextBlock; parseRightSide then checks what may stand on the right side of
 * an if rule. In the rule editor, buildChoices lists the state labels, and applyChoice maps the
 * picked label back through setStateFromText and then rebuilds the name with updateText.
 * handleAction reads the live game view and stores the count as formatted text in the inherited
 * status field.
 */
import java.util.Vector;

public class TrickCountCondition extends Variable implements BridgeConstants2, BridgeStrings
{

  /**
   * The twelve LEFT_TO_PLAY_n codes equal n + 1, so LEFT_TO_PLAY_3 is 4, and handleAction
   * subtracts 3 from the tricks left for it.
   */
  private static final int PLAYED = 0;
  private static final int LEFT_TO_PLAY = 1;
  private static final int LEFT_TO_PLAY_1 = 2;
  private static final int LEFT_TO_PLAY_2 = 3;
  private static final int LEFT_TO_PLAY_3 = 4;
  private static final int LEFT_TO_PLAY_4 = 5;
  private static final int LEFT_TO_PLAY_5 = 6;
  private static final int LEFT_TO_PLAY_6 = 7;
  private static final int LEFT_TO_PLAY_7 = 8;
  private static final int LEFT_TO_PLAY_8 = 9;
  private static final int LEFT_TO_PLAY_9 = 10;
  private static final int LEFT_TO_PLAY_10 = 11;
  private static final int LEFT_TO_PLAY_11 = 12;
  private static final int LEFT_TO_PLAY_12 = 13;
  private static final int IN_THE_DEAL = 14;
  private static final int IN_THE_CONTRACT = 15;
  private static final int TAKEN_BY_THEM = 16;
  private static final int TAKEN_BY_US = 17;
  private static final int TAKEN_BY_DECLARER = 18;
  private static final int TAKEN_BY_DEFENDERS = 19;

  /**
   * A value outside 0 to 19 hits every default branch: updateText leaves the name as "number of
   * tricks ", getStateText returns an empty string and handleAction stores 0.
   */
  private int trickState;

  /**
   * The state is stored unchecked and the given name kept as is; the name only becomes the
   * generated label once updateText runs, as applyChoice does after a successful choice.
   */
  public TrickCountCondition(String nameBuilt, int stateBuilt) 
  {
    super(nameBuilt);
    trickState = stateBuilt;
  }

  /**
   * Rebuilds the inherited name from the state, with the same labels as getStateText and
   * buildChoices after the "number of tricks " prefix, so LEFT_TO_PLAY_2 gives "number of tricks
   * left to play - 2".
   */
  public void updateText()
  {
    name = "number of tricks ";
    switch (trickState)
      {
      case PLAYED: name +="played"; break;
      case LEFT_TO_PLAY: name +="left to play"; break;

      case LEFT_TO_PLAY_1: name +="left to play - 1"; break;
      case LEFT_TO_PLAY_2: name +="left to play - 2"; break;
      case LEFT_TO_PLAY_3: name +="left to play - 3"; break;
      case LEFT_TO_PLAY_4: name +="left to play - 4"; break;
      case LEFT_TO_PLAY_5: name +="left to play - 5"; break;
      case LEFT_TO_PLAY_6: name +="left to play - 6"; break;
      case LEFT_TO_PLAY_7: name +="left to play - 7"; break;
      case LEFT_TO_PLAY_8: name +="left to play - 8"; break;
      case LEFT_TO_PLAY_9: name +="left to play - 9"; break;
      case LEFT_TO_PLAY_10: name +="left to play - 10"; break;
      case LEFT_TO_PLAY_11: name +="left to play - 11"; break;
      case LEFT_TO_PLAY_12: name +="left to play - 12"; break;
      case IN_THE_DEAL:  name +="in the deal"; break;
      case IN_THE_CONTRACT:  name +="in the contract"; break;

      case TAKEN_BY_THEM:  name +="taken by them"; break;
      case TAKEN_BY_US:    name +="taken by us"; break;
      case TAKEN_BY_DECLARER: name +="taken by declarer"; break;
      case TAKEN_BY_DEFENDERS: name +="taken by defenders"; break;
      default: break;
      }

  }

  @Override
  public String getText()
  {
    // Unlike updateText, this first switch gives every LEFT_TO_PLAY_n only "left to play"; the
    // offset is added by the second switch together with the live count.
    String retText = "the number of tricks ";
    switch (trickState)
      {
      case PLAYED: retText +="played"; break;
      case LEFT_TO_PLAY: retText +="left to play"; break;

      case LEFT_TO_PLAY_1: retText +="left to play"; break;
      case LEFT_TO_PLAY_2: retText +="left to play"; break;
      case LEFT_TO_PLAY_3: retText +="left to play"; break;
      case LEFT_TO_PLAY_4: retText +="left to play"; break;
      case LEFT_TO_PLAY_5: retText +="left to play"; break;
      case LEFT_TO_PLAY_6: retText +="left to play"; break;
      case LEFT_TO_PLAY_7: retText +="left to play"; break;
      case LEFT_TO_PLAY_8: retText +="left to play"; break;
      case LEFT_TO_PLAY_9: retText +="left to play"; break;
      case LEFT_TO_PLAY_10: retText +="left to play"; break;
      case LEFT_TO_PLAY_11: retText +="left to play"; break;
      case LEFT_TO_PLAY_12: retText +="left to play"; break;

      case IN_THE_DEAL: retText +="in the deal"; break;
      case IN_THE_CONTRACT: retText +="in the contract"; break;
      case TAKEN_BY_THEM:  retText +="taken by them"; break;
      case TAKEN_BY_US:    retText +="taken by us"; break;
      case TAKEN_BY_DECLARER: retText +="taken by declarer"; break;
      case TAKEN_BY_DEFENDERS: retText +="taken by defenders"; break;
      default: break;
      }

    // The count is read from the game view on each call, so the text changes as tricks are played.
    String countText = Integer.toString(BridgeGameMain.gameView.getTricksLeft());

    switch (trickState)
      {
      // With 9 tricks left, LEFT_TO_PLAY_3 yields "the number of tricks left to play (9) -  3";
      // one-digit offsets carry two spaces after the dash, two-digit ones a single space.
      case LEFT_TO_PLAY_1: retText +=" ("+countText+") -  1"; break;
      case LEFT_TO_PLAY_2: retText +=" ("+countText+") -  2"; break;
      case LEFT_TO_PLAY_3: retText +=" ("+countText+") -  3"; break;
      case LEFT_TO_PLAY_4: retText +=" ("+countText+") -  4"; break;
      case LEFT_TO_PLAY_5: retText +=" ("+countText+") -  5"; break;
      case LEFT_TO_PLAY_6: retText +=" ("+countText+") -  6"; break;
      case LEFT_TO_PLAY_7: retText +=" ("+countText+") -  7"; break;
      case LEFT_TO_PLAY_8: retText +=" ("+countText+") -  8"; break;
      case LEFT_TO_PLAY_9: retText +=" ("+countText+") -  9"; break;
      case LEFT_TO_PLAY_10: retText +=" ("+countText+") - 10"; break;
      case LEFT_TO_PLAY_11: retText +=" ("+countText+") - 11"; break;
      case LEFT_TO_PLAY_12: retText +=" ("+countText+") - 12"; break;
        default: break;
      }

    return retText;
  }

  @Override
  public int getPriority()
  {
    return 1;
  }

  /**
   * Returns the bare label for the current state, the same strings buildChoices offers and
   * setStateFromText accepts; the chain falls through to the empty string for any other state.
   */
  public String getStateText()
  {
    if (trickState==PLAYED)
      return "played";
    else if (trickState==LEFT_TO_PLAY)
      return "left to play";

    else if (trickState==LEFT_TO_PLAY_1)
      return "left to play - 1";
    else if (trickState==LEFT_TO_PLAY_2)
      return "left to play - 2";
    else if (trickState==LEFT_TO_PLAY_3)
      return "left to play - 3";
    else if (trickState==LEFT_TO_PLAY_4)
      return "left to play - 4";
    else if (trickState==LEFT_TO_PLAY_5)
      return "left to play - 5";
    else if (trickState==LEFT_TO_PLAY_6)
      return "left to play - 6";
    else if (trickState==LEFT_TO_PLAY_7)
      return "left to play - 7";
    else if (trickState==LEFT_TO_PLAY_8)
      return "left to play - 8";
    else if (trickState==LEFT_TO_PLAY_9)
      return "left to play - 9";
    else if (trickState==LEFT_TO_PLAY_10)
      return "left to play - 10";
    else if (trickState==LEFT_TO_PLAY_11)
      return "left to play - 11";
    else if (trickState==LEFT_TO_PLAY_12)
      return "left to play - 12";

    else if (trickState==IN_THE_DEAL)
      return "in the deal";
    else if (trickState==IN_THE_CONTRACT)
      return "in the contract";
    else if (trickState==TAKEN_BY_THEM)
      return "taken by them";
    else if (trickState==TAKEN_BY_US)
      return "taken by us";
    else if (trickState==TAKEN_BY_DECLARER)
      return "taken by declarer";
    else if (trickState==TAKEN_BY_DEFENDERS)
      return "taken by defenders";
    return "";
    
  }
  

  @Override
  public String[] buildLines(Ruleset pRuleset, TextBlock changedBlock)
  {
    String[]retLines;

    // Only subject 1, the state choice, gets this class's list; any other subject is handled by
    // the superclass.
    switch (changedBlock.subject)
      {
      case 1:   retLines = buildChoices(pRuleset, changedBlock); break;
      default:  retLines = super.buildLines(pRuleset, changedBlock); break;
      }
    
    return retLines;
  }

  private String[] buildChoices(Ruleset pRuleset, TextBlock changedBlock)
  {
    Vector retVector = new Vector();
    
    // For a right condition the leading choices come from the IfRule's option type, for a right
    // qualifier from the SetOperation's left operand; if neither holds, nothing leads,
    // leadingEntryCount becomes 0 and "played" sits at index 0. With four leading entries,
    // "played" is at 4 and "taken by defenders" at 23.
    if (changedBlock.isRightCondition())
      {
        retVector.addAll(((IfRule)changedBlock.rule).getOptionType().getValidRightConds(pRuleset));
      }
    else if (changedBlock.isRightQualifier())
      {
	retVector.addAll(((SetOperation)changedBlock.rule).getLeftOperand().getValidRightQuals(pRuleset));
      }
    // index of the first of this class's own choices
    changedBlock.leadingEntryCount = retVector.size();

    // This order must match the state constants, PLAYED (0) through TAKEN_BY_DEFENDERS (19), so
    // that leadingEntryCount plus a state gives that state's position.
    retVector.addElement("played");
    retVector.addElement("left to play");

    retVector.addElement("left to play - 1");
    retVector.addElement("left to play - 2");
    retVector.addElement("left to play - 3");
    retVector.addElement("left to play - 4");
    retVector.addElement("left to play - 5");
    retVector.addElement("left to play - 6");
    retVector.addElement("left to play - 7");
    retVector.addElement("left to play - 8");
    retVector.addElement("left to play - 9");
    retVector.addElement("left to play - 10");
    retVector.addElement("left to play - 11");
    retVector.addElement("left to play - 12");
    retVector.addElement("in the deal");
    retVector.addElement("in the contract");
    retVector.addElement("taken by them");
    retVector.addElement("taken by us");
    retVector.addElement("taken by declarer");
    retVector.addElement("taken by defenders");

    // Copies the combined list, leading entries first, into a new String array in the same order.
    return (String[])retVector.toArray(new String[0]);
  }

  @Override
  public String[] buildOutput(Ruleset pRuleset, IfRule userRule, Player pPlayer)
  {
    // The output choices are the fixed numberZeroToThirteen array, whatever the rule or player.
    return numberZeroToThirteen;
  }

  @Override
  public String[] getLines()
  {
    return symbolAndWordPhrases;
  }

  @Override
  public void handleAction(Player bridgePlayer)
  {
  double newValue;
  // Each state takes one value from the game view; the result is a double so it can pass through
  // Counters.formatDouble into status.
  switch (trickState)
    {
    case PLAYED: newValue = (double)BridgeGameMain.gameView.getTricksPlayed(); break;
    case LEFT_TO_PLAY: newValue = (double)BridgeGameMain.gameView.getTricksLeft(); break;
      
    // Offsets are not clamped: with 2 tricks left, LEFT_TO_PLAY_5 gives -3.
    case LEFT_TO_PLAY_1: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 1.0; break;
    case LEFT_TO_PLAY_2: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 2.0; break;
    case LEFT_TO_PLAY_3: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 3.0; break;
    case LEFT_TO_PLAY_4: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 4.0; break;
    case LEFT_TO_PLAY_5: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 5.0; break;
    case LEFT_TO_PLAY_6: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 6.0; break;
    case LEFT_TO_PLAY_7: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 7.0; break;
    case LEFT_TO_PLAY_8: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 8.0; break;
    case LEFT_TO_PLAY_9: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 9.0; break;
    case LEFT_TO_PLAY_10: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 10.0; break;
    case LEFT_TO_PLAY_11: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 11.0; break;
    case LEFT_TO_PLAY_12: newValue = (double)BridgeGameMain.gameView.getTricksLeft() - 12.0; break;

    // This state is the constant 13 and reads nothing from the game view.
    case IN_THE_DEAL: newValue = 13.0; break;
    // A contract of level 4 gives 4 + 6 = 10; a level of 0 or below is kept without the 6 added.
    case IN_THE_CONTRACT: 
      newValue = BridgeGameMain.gameView.getContractLevel();
      if (newValue > 0)
	newValue+=6.0;
      break;
    
    // Them and defenders pass true, us and declarer pass false, so each pair differs only in that
    // flag; the first two count from the acting player, the last two from the declarer. The cast
    // fails for a player that is not a BridgePlayer.
    case TAKEN_BY_THEM: newValue = (double)BridgeGameMain.gameView.getTricksTaken((BridgePlayer)bridgePlayer, true); break;
    case TAKEN_BY_US: newValue = (double)BridgeGameMain.gameView.getTricksTaken((BridgePlayer)bridgePlayer, false); break;
    case TAKEN_BY_DECLARER: newValue = (double)BridgeGameMain.gameView.getTricksTaken(BridgeGameMain.gameView.getDeclarer(), false); break;
    case TAKEN_BY_DEFENDERS: newValue = (double)BridgeGameMain.gameView.getTricksTaken(BridgeGameMain.gameView.getDeclarer(), true); break;

    default:  newValue = 0.0; break;
    }
  // The formatted count goes into the inherited status; nothing is returned.
  status = Counters.formatDouble(newValue);
  }

  @Override
  public boolean applyChoice(Ruleset pRuleset, EditSessionFrame pFrame,  TextBlock changedBlock)
  {
    boolean retValue = false;

    // Only subject 1 can change the state; any other subject returns false without touching it.
    switch (changedBlock.subject)
      {
      case 1:

	retValue = setStateFromText(changedBlock.changeText);

	break;
      default:  retValue = false; break;
      }

    // The name is rebuilt only after a successful change, so a rejected label leaves both state
    // and name as they were.
    if (retValue)
      updateText();
    return retValue;
  }

  private boolean setStateFromText(String changeText)
  {
    int newState;

    // Maps a label from buildChoices back to its state constant by checking it against each
    // literal in turn.
    if (changeText=="played") 
      newState = PLAYED;
    else if (changeText=="left to play") 
      newState = LEFT_TO_PLAY;

    else if (changeText=="left to play - 1")
      newState = LEFT_TO_PLAY_1;
    else if (changeText=="left to play - 2")
      newState = LEFT_TO_PLAY_2;
    else if (changeText=="left to play - 3")
      newState = LEFT_TO_PLAY_3;
    else if (changeText=="left to play - 4")
      newState = LEFT_TO_PLAY_4;
    else if (changeText=="left to play - 5")
      newState = LEFT_TO_PLAY_5;
    else if (changeText=="left to play - 6")
      newState = LEFT_TO_PLAY_6;
    else if (changeText=="left to play - 7")
      newState = LEFT_TO_PLAY_7;
    else if (changeText=="left to play - 8")
      newState = LEFT_TO_PLAY_8;
    else if (changeText=="left to play - 9")
      newState = LEFT_TO_PLAY_9;
    else if (changeText=="left to play - 10")
      newState = LEFT_TO_PLAY_10;
    else if (changeText=="left to play - 11")
      newState = LEFT_TO_PLAY_11;
    else if (changeText=="left to play - 12")
      newState = LEFT_TO_PLAY_12;

    else if (changeText=="in the deal") 
      newState = IN_THE_DEAL;
    else if (changeText=="in the contract") 
      newState = IN_THE_CONTRACT;
    else if (changeText=="taken by them") 
      newState = TAKEN_BY_THEM;
    else if (changeText=="taken by us") 
      newState = TAKEN_BY_US;
    else if (changeText=="taken by declarer") 
      newState = TAKEN_BY_DECLARER;
    else if (changeText=="taken by defenders") 
      newState = TAKEN_BY_DEFENDERS;
    else
      newState = -1;

    // Unrecognized text gives -1, which returns false and keeps the previous trickState.
    if (newState==-1)
      return false;
    else
      {
	trickState = newState;
	return true;
      }
  }

  @Override
  public Vector<String> getValidRightConds(Ruleset pRuleset)
  {
    // The list always begins with "a number"; the four suit-related choices are added only while
    // pRuleset.isPlaying() is true.
    Vector retVector = new Vector();

    retVector.addElement("a number");

    if (pRuleset.isPlaying())
      {
	retVector.addElement("number of tricks someone can take in a suit");
	retVector.addElement("number of tricks someone can take at 1 pass in a suit");
	retVector.addElement("number of suits of win x lose x");
	retVector.addElement("number of tricks left in a suit");
      }

    return retVector;
  }

  @Override
  public Variable parseRightSide(ParseBlock toParse)
  {
    // The right-side parsers are tried in this order, each only while toParse.advance() returns
    // true after the one before; if it still returns true after the last, the superclass parses
    // the right side instead.
    BidRange2.parseSuitRule(toParse);
    if (toParse.advance())
      TricksTakeableRule.parseSuitRule(toParse);
    if (toParse.advance())
      TricksCountRule.parseSuitRule(toParse);
    if (toParse.advance())
      TricksLeftCondition.parseSuitRule(toParse);
    if (toParse.advance())
      return super.parseRightSide(toParse);

    // a numeric right side must lie between 0 and 13
    if (toParse.nextBlock instanceof BidRange2)
      {
	double bidScore = ((BidRange2)toParse.nextBlock).getScore();
	// A numeric right side of 14 or -1 returns an error ValueToken naming this variable and the
	// parsed description instead of the block; 0 and 13 are accepted.
	if ((bidScore<0.0) || (bidScore>13.0))
	  return new ValueToken(name + " (bbvxnumtrick) does not use " + toParse.description + " for the right side of an if rule");
      }
    
    // The accepted block is registered with the game log before it is returned.
    BridgeGameMain.gameLog.addToActive(toParse.nextBlock);
    return toParse.nextBlock;        
  }

  public static void parseSuitRule(ParseBlock toParse)
  {
    // The phrase must start at the first word and have at least four words; otherwise the block is
    // left untouched and nextBlock is not set.
    if ((toParse.currWord!=0)||(toParse.numWords<4))
      {
	return;
      }

    // The first three words must be "number of tricks"; the total word count then picks the form:
    // four words for "played", six for the left-to-play, in-the and taken-by forms, eight for the
    // left-to-play offsets. Phrases of five, seven, or nine or more words are never consumed.
    if ((toParse.words[toParse.currWord] != "number") ||
	(toParse.words[toParse.currWord+1] != "of") ||
	(toParse.words[toParse.currWord+2] != "tricks"))
      {
	return;
      }

    if (toParse.numWords==4)
      {
	if ((toParse.words[toParse.currWord+3] == "played"))
	  {
	    // On a match, currWord moves past all four words and nextBlock gets a new instance named
	    // with the block's description.
	    toParse.currWord+=4;
	    toParse.nextBlock = 
	      new TrickCountCondition(toParse.description, TrickCountCondition.PLAYED);
	    return;
	  }
      }
    else if (toParse.numWords==6)
      {
	int stateToUse = -1;

	if ((toParse.words[toParse.currWord+3] == "left") &&
	    (toParse.words[toParse.currWord+4] == "to"))
	  {
	    // After "left to", any last word other than "play" stops parsing at once.
	    if (toParse.words[toParse.currWord+5] != "play")
	      return;
	    stateToUse = TrickCountCondition.LEFT_TO_PLAY;
	  }
	// The three prefixes are checked independently; as their fourth words differ, at most one can
	// set stateToUse.
	if ((toParse.words[toParse.currWord+3] == "in") &&
	    (toParse.words[toParse.currWord+4] == "the"))
	  {
	    if (toParse.words[toParse.currWord+5] == "deal")
	      stateToUse =  TrickCountCondition.IN_THE_DEAL;
	    else if (toParse.words[toParse.currWord+5] == "contract")
	      stateToUse =  TrickCountCondition.IN_THE_CONTRACT;
	    else
	      return;
	  }
	if ((toParse.words[toParse.currWord+3] == "taken") &&
	    (toParse.words[toParse.currWord+4] == "by"))
	  {
	    // An unknown last word after "taken by" returns without consuming anything.
	    if (toParse.words[toParse.currWord+5] == "them")
	      stateToUse =  TrickCountCondition.TAKEN_BY_THEM;
	    else if (toParse.words[toParse.currWord+5] == "us")
	      stateToUse =  TrickCountCondition.TAKEN_BY_US;
	    else if (toParse.words[toParse.currWord+5] == "declarer")
	      stateToUse =  TrickCountCondition.TAKEN_BY_DECLARER;
	    else if (toParse.words[toParse.currWord+5] == "defenders")
	      stateToUse =  TrickCountCondition.TAKEN_BY_DEFENDERS;
	    else
	      return;
	  }
	// A six-word phrase that matches none of the three prefixes still gets here with stateToUse at
	// -1, and is left unconsumed.
	if (stateToUse == -1)
	  return;
	// Six words are consumed; "number of tricks taken by us" becomes TAKEN_BY_US with currWord at
	// 6.
	toParse.currWord+=6;
	toParse.nextBlock = 
	  new TrickCountCondition(toParse.description, stateToUse);
	return;
      }
    else if (toParse.numWords==8)
      {
	int stateToUse = -1;

	// Only the left-to-play prefix with a dash is valid in eight words; the last word "1" to "12"
	// picks LEFT_TO_PLAY_1 to LEFT_TO_PLAY_12, and any other word returns at once.
	if ((toParse.words[toParse.currWord+3] == "left")&&
	    (toParse.words[toParse.currWord+4] == "to")&&
	    (toParse.words[toParse.currWord+5] == "play")&&
	    (toParse.words[toParse.currWord+6] == "-"))
	  {
	    if  (toParse.words[toParse.currWord+7] == "1")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_1;
	    else if  (toParse.words[toParse.currWord+7] == "2")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_2;
	    else if  (toParse.words[toParse.currWord+7] == "3")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_3;
	    else if  (toParse.words[toParse.currWord+7] == "4")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_4;
	    else if  (toParse.words[toParse.currWord+7] == "5")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_5;
	    else if  (toParse.words[toParse.currWord+7] == "6")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_6;
	    else if  (toParse.words[toParse.currWord+7] == "7")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_7;
	    else if  (toParse.words[toParse.currWord+7] == "8")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_8;
	    else if  (toParse.words[toParse.currWord+7] == "9")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_9;
	    else if  (toParse.words[toParse.currWord+7] == "10")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_10;
	    else if  (toParse.words[toParse.currWord+7] == "11")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_11;
	    else if  (toParse.words[toParse.currWord+7] == "12")
	      stateToUse = TrickCountCondition.LEFT_TO_PLAY_12;
	    else
	      return;
	  }

	// Reached with -1 only when the eight-word prefix did not match.
	if (stateToUse == -1)
	  return;
	// For "number of tricks left to play - 3", currWord ends at 8 and the state is LEFT_TO_PLAY_3,
	// whose value 4 is also its place in the label list after the leading entries.
	toParse.currWord+=8;
	toParse.nextBlock = 
	  new TrickCountCondition(toParse.description, stateToUse);
	return;
      }
  }
}
