/*
 * A rule-language variable for the phrase "on <seat> call|bid <player> thought <assessment>".
 * parseSuitRule turns that text into an instance, and handleAction resolves it against the auction
 * by setting status to "used" or "ignored". The buildLines/applyChoice pair offers editor choices
 * keyed by TextBlock.subject and applies the one picked. The seat index, action index, player
 * designation and assessment text are the shared state. Every successful edit ends in refreshText,
 * which rebuilds name from those fields.
 */
import java.util.Arrays;
import java.util.Vector;

public class ThoughtAction
    extends Variable
    implements BridgeConstants2
{

  /**
   * Index into CARD_ORDINAL_WORDS_ANY; handleAction maps 0–11 to counting calls from the start,
   * 12–15 to counting from the end or to any call, and anything else to an immediate ignored
   * result.
   */
  private int seatIndex;
  /**
   * Index into bidTypeNames; applyActionType sets 0 for "call" and 1 for "bid".
   */
  private int actionIndex;
  private PlayerDesignation inner;
  private String thoughtText;

  public ThoughtAction( String dot, int seatIndex, int actionIndex,
                        PlayerDesignation inner, String thoughtText )
  {
    super( dot );
    this.seatIndex = seatIndex;
    this.actionIndex = actionIndex;
    this.inner = inner;
    this.thoughtText = thoughtText;
  }

  public void refreshText()
  {
    // Rebuilds the displayed phrase from the four fields; inner must be non-null here, unlike in
    // setSelected and getInnerText.
    name = "on " + CARD_ORDINAL_WORDS_ANY[seatIndex] + " "
           + bidTypeNames[actionIndex] + " " + inner.getFullName() + " thought "
           + thoughtText;
  }

  @Override
  public void setSelected( boolean b )
  {
    // With no inner designation there is nothing to select and refreshText could not build the
    // phrase, so the call is ignored.
    if ( inner == null )
      return;
    inner.setSelected( b );
    refreshText();
  }

  public boolean isInnerPassed()
  {
    return inner.getCode() == 0;
  }

  @Override
  public boolean acceptsOther( Variable other )
  {
    return true;
  }

  @Override
  public String[] buildLines( Ruleset context, TextBlock t )
  {
    String[] lines;
    // Subject codes pair with those in applyChoice: 1 and 2 give seat words, 3 gives the ruleset's
    // call and bid words, 4 gives thought or did not think, 5 gives assessment names, and 29 gives
    // player designations; any other code gives no choices.
    switch ( t.subject )
    {
    case 1:
      lines = buildChoices( t, true );
      break;
    case 2:
      lines = buildChoices( t, false );
      break;
    case 3:
      lines = buildSideChoices( context );
      break;
    case 4:
      lines = buildThoughtChoices( context );
      break;
    case 5:
      lines = buildAssessmentChoices( context );
      break;
    case 29:
      lines = buildPlayerChoices( context, t );
      break;
    default:
      lines = EMPTY_STRINGS;
    }
    return lines;
  }

  private String[] buildChoices( TextBlock t, boolean zero )
  {
    Vector<String> v = new Vector<String>();
    // Only the subject-1 list gets the popup menu options, and they come before the seat words.
    if ( zero )
      PopupMenuOptions.addOptions( this, t, v );
    v.addAll( Arrays.asList( CARD_ORDINAL_WORDS_ANY ) );
    return v.toArray( new String[0] );
  }

  private String[] buildSideChoices( Ruleset context )
  {
    String[] lines = new String[2];
    lines[0] = context.options.callWord;
    lines[1] = context.options.bidWord;
    return lines;
  }

  public String[] buildPlayerChoices( Ruleset v, TextBlock t )
  {
    Vector<String> buffer = new Vector<String>();
    buffer.addElement( v.options.getSelfLongName() );
    buffer.addElement( "left opponent" );
    buffer.addElement( "partner" );
    buffer.addElement( "right opponent" );
    // Play-role names are added only when the ruleset reports play in progress; otherwise the list
    // holds just the four table positions.
    if ( v.isPlaying() )
    { // Permit some designations if play in progress.
      buffer.addElement( "declarer" );
      buffer.addElement( "left defender" );
      buffer.addElement( "dummy" );
      buffer.addElement( "right defender" );
      buffer.addElement( "leader" );
      buffer.addElement( "second hand" );
      buffer.addElement( "third hand" );
      buffer.addElement( "fourth hand" );
    }
    return buffer.toArray( new String[0] );
  }

  private String[] buildThoughtChoices( Ruleset context )
  {
    String[] lines = new String[2];
    lines[0] = "thought";
    lines[1] = "did not think";
    return lines;
  }

  private String[] buildAssessmentChoices( Ruleset context )
  {
    return context.getAssessmentNames().toArray( new String[0] );
  }

  @Override
  public String[] getLines()
  {
    return isPhrases;
  }

  private String[] usedIgnoredChoices()
  {
    String[] lines = new String[2];
    lines[0] = "used";
    lines[1] = "ignored";
    return lines;
  }

  public PlayerDesignation getInner()
  {
    return inner;
  }

  public String getInnerText()
  {
    if ( inner == null )
      return "";
    return inner.getFullName();
  }

  public String getSeatName3()
  {
    return CARD_ORDINAL_WORDS_ANY[seatIndex];
  }

  public String getActionName()
  {
    return bidTypeNames[actionIndex];
  }

  public String describeThought( Condition c )
  {
    // Maps the condition back to the wording of buildThoughtChoices: operator "is" with "used"
    // gives "thought", and any other operator inverts the result, e.g. another operator with
    // "used" gives "did not think".
    String operator = c.getOperator();
    String object = c.getRightText();
    if ( operator == "is" )
    {
      if ( object == "used" )
        return "thought";
      else
        return "did not think";
    }
    else
    {
      if ( object == "used" )
        return "did not think";
      else
        return "thought";
    }
  }

  public String getThoughtText()
  {
    return thoughtText;
  }

  @Override
  public void handleAction( Player context )
  {
    // The inner designation is resolved first so that getTarget returns the player for this
    // context.
    inner.handleAction( context );
    Player target = inner.getTarget();

    // Examines the history of the auction for a matching bid.
    status = "ignored";
    // The result stays "ignored" unless the selected call by the target has thoughtText among its
    // annotations.
    int seat = 0;
    // Converts seatIndex to a call position: 0–11 become 1–12 (nth call from the start), 12–14
    // become -1 to -3 (nth call from the end), 15 becomes -4 (any call), and anything else becomes
    // -5.
    switch ( seatIndex )
    {
    case 0:
      seat = 1;
      break;
    case 1:
      seat = 2;
      break;
    case 2:
      seat = 3;
      break;
    case 3:
      seat = 4;
      break;
    case 4:
      seat = 5;
      break;
    case 5:
      seat = 6;
      break;
    case 6:
      seat = 7;
      break;
    case 7:
      seat = 8;
      break;
    case 8:
      seat = 9;
      break;
    case 9:
      seat = 10;
      break;
    case 10:
      seat = 11;
      break;
    case 11:
      seat = 12;
      break;
    case 12:
      seat = -1;
      break;
    case 13:
      seat = -2;
      break;
    case 14:
      seat = -3;
      break;
    case 15:
      seat = -4;
      break;
    default:
      seat = -5;
      break;
    }
    // A seat index outside 0–15 resolves at once with status left as "ignored".
    if ( seat == -5 )
    { // no bid count
      resolved = true;
      return;
    }
    int count = 0;
    // Calls by the target are found by comparing each entry's board field with the target player
    // by reference.
    Vector<AbstractBid> auction = BridgeGameMain.gameView.listPassNodes();
    if ( seat == -4 )
    { // might be any call
      // Scans from newest to oldest and stops at the first call by the target whose annotations
      // contain thoughtText.
      for ( int i = auction.size() - 1; i >= 0; i-- )
      {
        AbstractBid b = auction.elementAt( i );
        if ( b.board == target )
        { // true for any call
          if ( b.getAnnotations().contains( thoughtText ) )
          {
            status = "used";
            break;
          }
        }
      }
      resolved = true;
      return;
    }
    if ( seat > 0 )
    { // count calls by the target player from the start
      // Example: seat 3 stops at the target's third call; if the target made fewer than three
      // calls the loop runs out and status stays "ignored".
      for ( int i = 0; i < auction.size(); i++ )
      {
        AbstractBid b = auction.elementAt( i );
        if ( b.board == target )
        { // true for any call
          if ( ++count == seat )
          {
            if ( b.getAnnotations().contains( thoughtText ) )
            {
              status = "used";
            }
            resolved = true;
            return; // do not continue examining the auction
          }
        }
      }
      resolved = true;
      return;
    }
    else
    {
      // count calls by the target player from the end
      for ( int i = auction.size() - 1; i >= 0; i-- )
      {
        // count goes negative as the target's calls are met from the end, so seat -1 matches the
        // target's last call and seat -2 the one before it.
        AbstractBid b = auction.elementAt( i );
        if ( b.board == target )
        { // true for any call
          if ( --count == seat )
          {
            if ( b.getAnnotations().contains( thoughtText ) )
            {
              status = "used";
            }
            resolved = true;
            return; // do not continue examining the auction
          }
        }
      }
      resolved = true;
      return;
    }
  }

  @Override
  public boolean applyChoice( Ruleset context, EditSessionFrame v, TextBlock t )
  {
    boolean rc;
    // Each subject passes changeText to its setter; only a true result triggers refreshText, and
    // an unknown subject returns false without touching the fields.
    switch ( t.subject )
    {
    case 1:
      rc = applySeat( t.changeText );
      break;
    case 2:
      rc = applySeat( t.changeText );
      break;
    case 3:
      rc = applyActionType( t.changeText );
      break;
    case 4:
      rc = applyUsedIgnored( t, t.changeText );
      break;
    case 5:
      rc = applyThoughtText( t.changeText );
      break;
    case 29:
      rc = applyInner( context, t.changeText );
      break;
    default:
      return false;
    }
    if ( rc )
    {
      refreshText();
    }
    return rc;
  }

  private boolean applySeat( String choice )
  {
    // Stores whatever index TextUtils.indexOfIdentity returns for the choice and always reports
    // success.
    this.seatIndex = TextUtils.indexOfIdentity( choice, CARD_ORDINAL_WORDS_ANY );
    return true;
  }

  private boolean applyActionType( String choice )
  {
    // A choice other than "call" or "bid" leaves actionIndex unchanged but still reports success,
    // so refreshText runs anyway.
    if ( choice == "call" )
    {
      actionIndex = 0;
    }
    else if ( choice == "bid" )
    {
      actionIndex = 1;
    }
    return true;
  }

  public boolean applyInner( Ruleset context, String text )
  {
    Variable vNew = NodeFactory.parsePlayer( text, context );
    // parsePlayer returns a ValueToken when the text is not a player designation; the choice is
    // then rejected and inner keeps its old value.
    if ( vNew instanceof ValueToken )
      return false;
    inner = (PlayerDesignation) vNew;
    return true;
  }

  private boolean applyUsedIgnored( TextBlock t, String choice )
  {
    ((IfRule) t.rule).getComparison().setOperatorWithScope( ((IfRule) t.rule)
        .findEnclosingGroup().scope, "is" );
    // The operator has just been forced to "is", so describeThought reads "ignored" back as "did
    // not think" and "used" as "thought".
    if ( choice == "did not think" )
    {
      ((IfRule) t.rule).getComparison().setRightFromText( "ignored", null );
    }
    else
    {
      ((IfRule) t.rule).getComparison().setRightFromText( "used", null );
    }
    return true;
  }

  private boolean applyThoughtText( String choice )
  {
    // Stored as given; a check against the ruleset's assessment names happens only in
    // parseSuitRule, not here.
    this.thoughtText = choice;
    return true;
  }

  private boolean applyUsedChoice( TextBlock t )
  {
    ((IfRule) t.rule).getComparison().setRightFromText( t.changeText, null );
    return true;
  }

  @Override
  public Variable parseRightSide( ParseBlock context )
  {
    // The right side must be one of usedIgnoredNames; otherwise a ValueToken holding an error
    // message is returned in place of a parsed value.
    if ( !TextUtils.isInList( context.description, usedIgnoredNames ) )
      return new ValueToken( name
                             + " (bbvxthought) does not use "
                             + context.description
                             + " for the right side of an if rule" );
    parseSuitRule( context );
    // parseSuitRule may leave a new ThoughtAction in nextBlock; when advance reports no further
    // input, whatever nextBlock holds is returned, and otherwise the base class parses the rest.
    if ( context.advance() == false )
      return context.nextBlock;
    return super.parseRightSide( context );
  }

  public static void parseSuitRule( ParseBlock context )
  {
    // Parses "on <seat> call|bid <player> thought <assessment>".
    if ( context.currWord != 0 )
      return;
    // The phrase must start at the first word and have at least six words: on, a seat, call or
    // bid, the player, thought, and a description.
    if ( context.remainingWords() < 6 )
      return;
    // Every failed step below restores currWord to this value, so a failed match consumes no
    // words.
    int origWord = context.currWord;
    if ( context.words[context.currWord] != "on" )
      return;
    context.currWord++;

    // Seat
    int seatIndex = TextUtils
        .indexOfIdentity( context.words[context.currWord], CARD_ORDINAL_WORDS_ANY );
    context.currWord++;
    if ( seatIndex == -1 )
    {
      context.currWord = origWord;
      return;
    }

    // Call or Bid
    int actionIndex;
    if ( context.words[context.currWord] == "call" )
    {
      actionIndex = 0;
    }
    else if ( context.words[context.currWord] == "bid" )
    {
      actionIndex = 1;
    }
    else
    {
      context.currWord = origWord;
      return;
    }
    context.currWord++;

    // Player
    PlayerDesignation.parseSuitRule( context );
    // PlayerDesignation.parseSuitRule reports success by leaving its result in nextBlock; it is
    // taken here and cleared, so that only the finished ThoughtAction ends up there.
    if ( context.nextBlock == null )
    {
      context.currWord = origWord;
      return;
    }
    PlayerDesignation iTarget = (PlayerDesignation) context.nextBlock;
    context.nextBlock = null; // Discard throwaway object.

    // Should be 'thought' next.
    if ( context.remainingWords() < 1 )
    {
      context.currWord = origWord;
      return;
    }
    if ( context.words[context.currWord] != "thought" )
    {
      context.currWord = origWord;
      return;
    }
    context.currWord++;

    // Description should be recognisable by the current ruleset.
    if ( context.remainingWords() < 1 )
    {
      context.currWord = origWord;
      return;
    }
    Vector<String> v = context.ruleset.getAssessmentNamesUpper();
    // The description is the rest of the text as returned by getWordsFrom; it is matched without
    // regard to case by comparing its upper-case form with the ruleset's upper-case assessment
    // names.
    String description = TextUtils.getWordsFrom( context.text, context.currWord + 1 );
    if ( !v.contains( description.toUpperCase() ) )
    {
      context.currWord = origWord;
      return;
    }
    // On success, all remaining words are consumed.
    context.currWord = context.numWords;

    // The description is stored in its original case, not in the upper-case form used for
    // matching.
    context.nextBlock = new ThoughtAction( context.text, seatIndex, actionIndex, iTarget,
                                           description );
  }

}
