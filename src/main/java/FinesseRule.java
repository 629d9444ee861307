import java.util.Vector;

// This rule describes a finessing or finessed card of a given type in a
// holding, either as a possible card or as a discard.

public class FinesseRule extends Variable
  implements BiddingState, BridgeConstants, DebugMenuConstants
{
private static final String[] bidTerms =
  { "my", "your", "left opponent's", "partner's", "right opponent's",
    "declarer's", "left defender's", "dummy's", "right defender's",
    "leader", "second hand", "third hand", "fourth hand",
    "contracters'", "defenders'", "the"
  };

// These are the instance variables for this rule.  They indicate who
// the rule applies to, what holding is of interest, and what level the
// rule deals with.

private boolean possible;
private PlayerDesignation designation;
private HoldingsHandler source;
private String level;
private boolean finessing;

// The level as a number, and the rank index resolved by handleAction().

private int levelIndex;
private int suitIndex;

// These are service variables for this class.

private Card resolvedCard;
private String note;

// -----------------   public member functions, etc.   ------------------

// The level string is converted to a numeric index at construction.

public FinesseRule( String descrip, boolean possible,
                    PlayerDesignation whose, HoldingsHandler subj,
                    String lev, boolean finesse )
  {
  super( descrip );
  this.possible = possible;
  designation = whose;
  source = subj;
  level = lev;
  finessing = finesse;

  // The level is matched by reference (==), so only interned strings such as literals map to
  // 1..10; any other string, including an equal but separately built one, falls through to 10
  // ("x").
  if( level == "1" )
    levelIndex = 1;
  else if( level == "1+" )
    levelIndex = 2;
  else if( level == "2" )
    levelIndex = 3;
  else if( level == "2+" )
    levelIndex = 4;
  else if( level == "3" )
    levelIndex = 5;
  else if( level == "3+" )
    levelIndex = 6;
  else if( level == "4" )
    levelIndex = 7;
  else if( level == "4+" )
    levelIndex = 8;
  else if( level == "5" )
    levelIndex = 9;
  else
    levelIndex = 10;

  // -1 means no rank resolved yet; getSeatName(), getRange() and getMaxLevel() read it as
  // "undecided".
  suitIndex = -1;

  resolvedCard = null;
  note = "";
  }

// When all variables are established for this rule, the user may wish to
// reconstruct the textual description for the rule.  Since the superclass
// uses a protected description variable, that variable must be updated.

public void refreshDescription()
  {
  // Rebuilds the same phrase that parseSuitRule() assembles, e.g. "<player> type 2+ possible
  // finessing card in <holding>".
  name = (designation == null ? "the" : designation.toString()) + " type " + level;

  if( possible )
    name += " possible";
  else
    name += " discard";

  if( finessing )
    name += " finessing card in " + source.getFullName();
  else
    name += " finessed card in " + source.getFullName();
  }

// Passes the selection state to the player designation and rebuilds the
// description.

@Override
public void setSelected( boolean state )
  {
  if( designation != null )
    designation.setSelected( state );
  refreshDescription();
  }

// Returns the keyword for the possible / discard choice.

public String describePossibility()
  {
  if( possible )
    return "possible";
  else
    return "discard";
  }

public PlayerDesignation getCard()
  { return designation; }

@Override
public HoldingsHandler getComponent()
  { return source; }

@Override
public boolean isPassed()
  { return false; }

// Ready when no player is designated or the designation has code 0.

@Override
public boolean isReady()
  {
  // A null designation is set by applyCard() when "the" is chosen, so that case must be ready
  // without a call on designation.
  if( designation == null )
    return true;

  else
    return designation.getCode() == 0;
  }

@Override
public boolean isEnabled()
  { return source.isEnabled(); }

// Delegates to the holdings handler.

@Override
public boolean isSupported( String key )
  {
  return source.isSupported( key );
  }

// Matches against the holdings handler, and rebuilds the description when
// the match succeeds.

@Override
public boolean matches( String name, String suits )
  {
  // Without a holdings handler nothing can match, and the description is left untouched.
  if( source == null )
    return false;

  if( !source.matches( name, suits ) )
    return false;
  
  // The description is rebuilt only after a successful match, so a failed match leaves the old
  // text.
  refreshDescription();
  return true;
  }

@Override
public String getStatus()
  { return designation == null ? "the" : designation.toString(); }

@Override
public String getDescription5()
  { return ""; }

@Override
public int getMinLevel()
  { return -1; }

public String getLevel()
  { return level; }

public boolean isFinessing()
  { return finessing; }

public String describeFinesse()
  {
  if( finessing )
    return "finessing";
  else
    return "finessed";
  }

@Override
public String getResponse()
  { return ""; }

@Override
public void setName( String nm )
  { }

// Returns the card resolved by handleAction(), or null.

@Override
public Card getDescription()
  { return resolvedCard; }

@Override
public BridgeHandView getSuit()
  { return source.getParent(); }

@Override
public BridgeHandView getHistory()
  { return null; }

// These methods return values from the holdings handler and the resolved
// rank.

@Override
public String getSuitLabel()
  { return source.getSuitLabel(); }

@Override
public String getPartnerName()
  { return source.getKey(); }

@Override
public String getSeatName()
  {
  if( suitIndex == -1 )
    return "undecided";
  else
    return CARD_RANK_NAMES_NUMERIC[ suitIndex ];
  }

@Override
public int getMaxLevel()
  { return suitIndex; }

@Override
public String getRange()
  {
  if( suitIndex == -1 )
    return "undecided";
  else
    return CARD_RANK_NAMES_NUMERIC[ suitIndex ];
  }

@Override
public String getCompetitive()
  { return ""; }

@Override
public String getNote()
  { return note; }

// -----------------   public EditSession capability   ------------------

// These methods provide methods necessary for the interface to
// construct an edit session lines for this rule and interpret changes from
// the resulting session.
//
// Builds the option lines for the given edit subject, deferring to the
// next variable of the block if there is one.

@Override
public String[] buildLines( Ruleset rules, TextBlock unit )
  {
  // A following variable in the block takes over building the lines, so this rule only supplies
  // lines when it is last.
  Variable next = unit.getNextVariable(this);
  String[] lines;

  if( next != null )
    lines = next.buildLines( rules, unit );

  else
    switch( unit.subject )
      {
      // Subjects 1 and 2 share the card list; only subject 1 adds the "if instance" entries.
      case 1: lines = buildCardOptions( rules, unit, true );
              break;
      case 2: lines = buildCardOptions( rules, unit, false );
              break;
      case 3: lines = buildLevelOptions( unit, true );
              break;
      case 4: lines = buildPossibilityOptions( rules, unit );
              break;
      case 5: lines = buildFinesseOptions( rules, unit );
              break;
      case 10: lines = buildSuitOptions( rules, unit );
              break;
      default: lines = EMPTY_STRINGS;
      }

  return lines;
  }

private String[] buildCardOptions( Ruleset rules,
                                   TextBlock unit,
                                   boolean pop )
  {
  Vector v = new Vector();

  if( pop )
    PopupMenuOptions.addOptions( this, unit, v );  // if instance
  v.addElement( "a named card" );
  v.addElement( "a ranked card" );
  v.addElement( "a card variable" );

  if( rules.isPlaying() )
    {
    v.addElement( "a winning card" );
    v.addElement( "a forcing card" );

    if( unit.rule instanceof IfRule ) 
      v.addElement( "a card on a trick" );

    v.addElement( "a card that can be finessed" );
    v.addElement( "a card from possible tricks" );
    unit.addAlternative( "a card that can be finessed" );
    }

  // leadingEntryCount marks where the player possessives start, after the card phrases; e.g. with three card
  // entries and not playing, leadingEntryCount is 3.
  unit.leadingEntryCount = v.size();
  v.addElement( rules.options.getSelfPossessive() );

  // Index 2 starts at "left opponent's", skipping "my" and "your", which the self possessive above
  // stands in for.
  if( rules.isPlaying() )
    for( int i = 2;  i < bidTerms.length;  i++ )
      v.addElement( bidTerms[ i ] );

  return (String[])v.toArray(new String[0]);
  }

private String[] buildLevelOptions( TextBlock unit, boolean pop )
  {
  Vector v = new Vector<>();

  if( unit.rule instanceof PlayRule )
    {
    if( pop )
      PopupMenuOptions.addOptions( this, unit, v );  // if instance
    v.addElement( "a named card" );
    v.addElement( "a ranked card" );
    v.addElement( "a card variable" );
    v.addElement( "a winning card" );
    v.addElement( "a forcing card" );

    if( unit.rule instanceof IfRule ) 
      v.addElement( "a card on a trick" );

    v.addElement( "a card that can be finessed" );
    v.addElement( "a card from possible tricks" );
    unit.addAlternative( "a card that can be finessed" );
    // leadingEntryCount is only set for play rules; otherwise the level choices start at position 0.
    unit.leadingEntryCount = v.size();
    }

  v.addElement( "1"  );
  v.addElement( "1+" );
  v.addElement( "2"  );
  v.addElement( "2+" );
  v.addElement( "3"  );
  v.addElement( "3+" );
  v.addElement( "4"  );
  v.addElement( "4+" );
  v.addElement( "5"  );
  // "x" maps to level index 10, the fallback of the level conversion.
  v.addElement( "x" );
  unit.addAlternative( level );

  return (String[])v.toArray(new String[0]);
  }

private String[] buildPossibilityOptions( Ruleset rules, TextBlock unit )
  {
  Vector v = new Vector();

  v.addElement( "possible" );
  v.addElement( "discard" );

  return (String[])v.toArray(new String[0]);
  }

private String[] buildFinesseOptions( Ruleset rules, TextBlock unit )
  {
  Vector v = new Vector();

  v.addElement( "finessing" );
  v.addElement( "finessed" );

  return (String[])v.toArray(new String[0]);
  }

private String[] buildSuitOptions( Ruleset rules, TextBlock unit )
  {
  Vector v = new Vector();

  for( int i = 0;  i < CardVariableNames.length;  i++ )
    v.addElement( CardVariableNames[ i ] );

  v.addElement( "undecided" );

  return (String[])v.toArray(new String[0]);
  }

// Default phrase for this rule.

@Override
public String getDefaultOption( Ruleset rules, IfRule ifr, Player who )
  { return "the highest card of best suit"; }

// The line texts for this rule are the mixed phrases.

@Override
public String[] getSuggestionsAt( int linenum )
  { return mixedPhrases; }

@Override
public String[] getLines()
  { return mixedPhrases; }

@Override
public void applyAt( Player who, int vNum, int lNum )
  { handleAction( who ); }

// Resolves the player designation and the holding, then looks up the rank
// index in the player's tables.

@Override
public void handleAction( Player who )
  {
  // Reset the status flags.

  suitIndex = -1;
  resolvedCard = null;
  status = "undecided";

  // Get the player to whom the rule applies.

  if( designation == null )
    {
    resolved = true;
    return;
    }

  designation.handleAction( who );
  Player player = designation.getTarget();

  // A trick count of -1 marks a player that cannot be evaluated; the rule is still marked
  // resolved, with rank "undecided".
  if( player.getTrickCount() == -1 )
    {
    resolved = true;
    return;
    }

  source.handleAction( who );
  BridgeHandView dummy = source.getParent();

  // A holding with no suit view resolves to "undecided" as well.
  if( dummy == null )
    {
    resolved = true;
    return;
    }

  resolveSuitIndex( who, player, dummy.countTricks() );

  // Finally, encode the evaluation into the status string.

  if( suitIndex == -1 )
    status = "undecided";
  else
    status = CARD_RANK_NAMES_NUMERIC[ suitIndex ] + 
             " of " + source.getKey();

  // The card is built even when suitIndex is still -1, so callers of getDescription() can get a
  // card with rank -1.
  resolvedCard = new Card( source.getParent().countTricks(), suitIndex );
  resolved = true;
  }

// Looks up the rank index from the actual or inferred table of the
// player, keeping it only when the table entry fits the level.

private void resolveSuitIndex( Player vhist, Player subject, int suit )
  {
  PlayGrid table;

  // Compared by reference, so only the interned "actual" label selects the actual tables; any
  // other value uses the inferred ones.
  if( BridgeGameMain.iniSettings.boundsMode == "actual" )
    {
    // A discard rule prefers the play table and falls back to the bid table; a possible rule
    // always uses the bid table.
    if( possible )
      table = ((BridgePlayer)vhist).getActualBidTable();

    else
      {
      table = ((BridgePlayer)vhist).getActualPlayTable();
      if( table == null )
        table = ((BridgePlayer)vhist).getActualBidTable();
      }
    }
  else
    {
    if( possible )
      table = ((BridgePlayer)vhist).getInferredBidTable();

    else
      {
      table = ((BridgePlayer)vhist).getInferredPlayTable();
      if( table == null )
        table = ((BridgePlayer)vhist).getInferredBidTable();
      }
    }

  // With no table the rank stays -1.
  if( table == null )
    return;

  // Now that the appropriate table has been obtained, reconcile the
  // possible values.

  int[][][] data = table.getCellValues();
  int index;
  // Slot 0 of a cell holds the finessing rank and slot 1 the finessed rank; slot 4 holds the level
  // code checked below.
  if( finessing )
    index = 0;
  else
    index = 1;

  // A negative entry means no rank is recorded, so the level test is skipped.
  if( data[ suit ][ subject.getTrickCount() ][ index ] > -1 )
    {
    // "x" accepts the same odd level codes as "1+": 1, 3, 5, 7 or 9.
    if( levelIndex == 10 )
      {   // level == x
      if( data[suit][subject.getTrickCount()][4] == 1 ||
          data[suit][subject.getTrickCount()][4] == 3 ||
          data[suit][subject.getTrickCount()][4] == 5 ||
          data[suit][subject.getTrickCount()][4] == 7 ||
          data[suit][subject.getTrickCount()][4] == 9    )
        suitIndex = data[ suit ][ subject.getTrickCount() ][ index ];
      }
    else if( levelIndex == 2 )
      {   // level == 1+
      if( data[suit][subject.getTrickCount()][4] == 1 ||
          data[suit][subject.getTrickCount()][4] == 3 ||
          data[suit][subject.getTrickCount()][4] == 5 ||
          data[suit][subject.getTrickCount()][4] == 7 ||
          data[suit][subject.getTrickCount()][4] == 9    )
        suitIndex = data[ suit ][ subject.getTrickCount() ][ index ];
      }
    else if( levelIndex == 4 )
      {   // level == 2+
      if( data[suit][subject.getTrickCount()][4] == 3 ||
          data[suit][subject.getTrickCount()][4] == 5 ||
          data[suit][subject.getTrickCount()][4] == 7 ||
          data[suit][subject.getTrickCount()][4] == 9    )
        suitIndex = data[ suit ][ subject.getTrickCount() ][ index ];
      }
    else if( levelIndex == 6 )
      {   // level == 3+
      if( data[suit][subject.getTrickCount()][4] == 5 ||
          data[suit][subject.getTrickCount()][4] == 7 ||
          data[suit][subject.getTrickCount()][4] == 9    )
        suitIndex = data[ suit ][ subject.getTrickCount() ][ index ];
      }
    else if( levelIndex == 8 )
      {   // level == 4+
      if( data[suit][subject.getTrickCount()][4] == 7 ||
          data[suit][subject.getTrickCount()][4] == 9    )
        suitIndex = data[ suit ][ subject.getTrickCount() ][ index ];
      }
    else if( data[suit][subject.getTrickCount()][4] == levelIndex )
      {   // unqualified level
      suitIndex = data[ suit ][ subject.getTrickCount() ][ index ];
      }
    }
  }

// Applies the choice made in an edit session to the field selected by the
// edit subject.  If that fails, the choice is tried as a new holding.

@Override
public boolean applyChoice( Ruleset rules, EditSessionFrame sess, 
                            TextBlock unit )
  {
  boolean rc;
  Variable next = unit.getNextVariable(this);

  if( next != null )
    {
    rc = next.applyChoice( rules, sess, unit );

    // If the next variable rejects the choice, it is tried as a holding before this rule's own
    // fields.
    if( !rc )
      rc = applySource( rules, unit.changeText );
    }

  else
    rc = false;

  if( !rc )
    {
    switch( unit.subject )
      {
      case 1: rc = applyCard( rules, unit.changeText );
              break;
      case 2: rc = applyCard( rules, unit.changeText );
              break;
      case 3: rc = setLevel( unit.changeText );
              break;
      case 4: rc = setPossibility( unit.changeText );
              break;
      case 5: rc = setFinesse( unit.changeText );
              break;
      default: rc = false;
      }

    // A choice no field accepts is tried as a new holding as the last step.
    if( !rc )
      rc = applySource( rules, unit.changeText );
    }

  if( rc )
    refreshDescription();

  return rc;
  }

private boolean applyCard( Ruleset rules, String opt )
  {
  // "the" clears the player designation, which isReady() treats as ready.
  if( opt.equalsIgnoreCase( "the" ) )
    {
    designation = null;
    return true;
    }

  Variable var = NodeFactory.parsePlayer( opt, rules );
  // A ValueToken is an error result from the parser, so the designation is left unchanged.
  if( var instanceof ValueToken )
    return false;

  designation = (PlayerDesignation)var;
  return true;
  }

private boolean setLevel( String lvl )
  {
  // Only the ten level strings are accepted, by reference, so the conversion below never needs its
  // own fallback for bad input.
  if( lvl != "1"   && lvl != "1+" && 
      lvl != "2"   && lvl != "2+" && 
      lvl != "3"   && lvl != "3+" && 
      lvl != "4"   && lvl != "4+" && 
      lvl != "5"   && lvl != "x" )
    return false;

  level = lvl;

  if( level == "1" )
    levelIndex = 1;
  else if( level == "1+" )
    levelIndex = 2;
  else if( level == "2" )
    levelIndex = 3;
  else if( level == "2+" )
    levelIndex = 4;
  else if( level == "3" )
    levelIndex = 5;
  else if( level == "3+" )
    levelIndex = 6;
  else if( level == "4" )
    levelIndex = 7;
  else if( level == "4+" )
    levelIndex = 8;
  else if( level == "5" )
    levelIndex = 9;
  else
    levelIndex = 10;

  return true;
  }

private boolean setPossibility( String x )
  {
  if( x == "possible" )
    possible = true;
  else if( x == "discard" )
    possible = false;
  else
    return false;

  return true;
  }

private boolean setFinesse( String x )
  {
  if( x == "finessing" )
    finessing = true;
  else if( x == "finessed" )
    finessing = false;
  else
    return false;

  return true;
  }
  
private boolean applySource( Ruleset rules, String opt )
  {
  String suit;
  suit = PhraseTranslator.translatePhrase(opt, rules.options.selfPossessiveText, rules.options.selfLongText );
  // An empty translation means the phrase names no holding.
  if( suit == "" )
    return false;

  Variable var = NodeFactory.parseSuit( suit, rules, true );
  if( var instanceof ValueToken )
    return false;

  source = (HoldingsHandler) var;
  return true;
  }

// Prints the player designation and the holdings handler for debugging,
// one level further indented.

@Override
public void warnNoComponents()
  {
  // The stage counter is raised while this rule's parts are printed, so their output is indented
  // one level further; it is lowered again at the end.
  BridgeGameMain.startupStage++;

  System.out.println(TextUtils.indent() +
                     TextUtils.padRight( designation.getClass().getName(), 12) +
                     " " + designation.getFullName() );
  designation.warnNoComponents();

  System.out.println(TextUtils.indent() +
                     TextUtils.padRight( source.getClass().getName(), 12) +
                     " " + source.getFullName() );
  ((Variable)source).warnNoComponents();

  BridgeGameMain.startupStage--;
  }

// ----------------------   public statics   ----------------------------

// This method parses a pertinent condition from an existing parse block.

@Override
public Variable parseRightSide( ParseBlock parse1 )
  {
  // Each parser runs only while advance() reports that no earlier one consumed the words; this
  // class's own parser comes sixth.
  CardReferencePhrase.parseSuitRule( parse1 );

  if( parse1.advance() )
    RuleCardPredicate.parseSuitRule( parse1 );

  if( parse1.advance() )
    LowestCardPush.parseSuitRule( parse1 );

  if( parse1.advance() )
    CardOnCardPhrase.parseSuitRule( parse1 );

  if( parse1.advance() )
    CardPreference.parseSuitRule( parse1 );

  if( parse1.advance() )
    parseSuitRule( parse1 );

  if( parse1.advance() )
    CardFromTrickRule.parseSuitRule( parse1 );

  if( parse1.advance() )
    SuitSpecifier.parseSuitRule( parse1 );

  if( parse1.advance() )
    return super.parseRightSide( parse1 );

  else if( parse1.nextBlock instanceof SuitSpecifier )
    {
    // A suit specifier result is rejected unless its description is "undecided".
    if( parse1.description != "undecided" )
      {
      String err = name +
                   " (bbvxcardfins) does not use " + parse1.description +
                   " for the right side of an if rule";
      return new ValueToken( err );
      }
    }

  BridgeGameMain.gameLog.addToActive( parse1.nextBlock );
  return parse1.nextBlock;
  }

// This method parses the "<player> type <level> possible|discard
// finessing|finessed card in <holding>" rule.

public static void parseSuitRule( ParseBlock parse1 )
  {
  // The shortest form, "<player> type <level> possible|discard finesse in <holding>", takes at
  // least six words.
  if( parse1.remainingWords() < 6 )
    return;

  PlayerDesignation whose;
  HoldingsHandler subj;
  boolean possible, finessing = false;
  String lev;

  PlayerDesignation.parseSuitRule( parse1 );
  if( parse1.nextBlock == null )
    {
    // Resetting currWord to 0 tells the caller that nothing was consumed.
    parse1.currWord = 0;
    return;
    }
  else
    {
    whose = (PlayerDesignation)parse1.nextBlock;
    parse1.nextBlock = null;
    }

  // The player must be one of bidTerms, and the next word must be "type".
  if( parse1.remainingWords() >= 5 &&
      !TextUtils.isNotInList( whose.getFullName(), bidTerms ) &&
      parse1.words[ parse1.currWord ] == "type" )
    {
    parse1.currWord++;

    lev = parse1.words[ parse1.currWord ];
    if( lev != "1"  && lev != "1+" &&
        lev != "2"  && lev != "2+" &&
        lev != "3"  && lev != "3+" &&
        lev != "4"  && lev != "4+" &&
        lev != "5"  && lev != "x"    )
      {
      parse1.currWord = 0;
      return;
      }

    parse1.currWord++;

    if( parse1.words[ parse1.currWord ] == "possible" )
      possible = true;
    else if( parse1.words[ parse1.currWord ] == "discard" )
      possible = false;
    else
      return;

    parse1.currWord++;

    if( parse1.words[ parse1.currWord ] == "finessing" &&
        parse1.words[ parse1.currWord + 1 ] == "card"  &&
        parse1.words[ parse1.currWord + 2 ] == "in" )
      {
      finessing = true;
      parse1.currWord += 3;
      }

    else if( parse1.words[ parse1.currWord ] == "finessed" &&
             parse1.words[ parse1.currWord + 1 ] == "card"  &&
             parse1.words[ parse1.currWord + 2 ] == "in" )
      {
      finessing = false;
      parse1.currWord += 3;
      }

    else if( parse1.words[ parse1.currWord ] == "finesse"  &&
             parse1.words[ parse1.currWord + 1 ] == "in" )
      {
      finessing = true;
      parse1.currWord += 2;
      }

    else
      {
      parse1.currWord = 0;
      return;
      }

    // Holding parsers are tried in order until one produces a block.
    SuitBid3.parseSuitRule( parse1 );

    if( parse1.nextBlock == null )
      NamedSuit.parseSuitRule( parse1 );
    if( parse1.nextBlock == null )
      SuitReference.parseSuitRule( parse1 );
    if( parse1.nextBlock == null )
      BeatRule.parseSuitRule( parse1 );
    if( parse1.nextBlock == null )
      SuitPreference.parseSuitRule( parse1 );
    if( parse1.nextBlock == null )
      SuitVariable.parseSuitRule( parse1 );

    // The holding must end the phrase; trailing words reject the whole rule.
    if( parse1.nextBlock == null || parse1.currWord != parse1.numWords )
      {
      parse1.currWord = 0;
      parse1.nextBlock = null;
      return;
      }

    subj = (HoldingsHandler)parse1.nextBlock;

    String descrip = whose.toString() + " type " + lev;
    if( possible )
      descrip += " possible";
    else
      descrip += " discard";

    if( finessing )
      descrip += " finessing card in " + subj.getFullName();
    else
      descrip += " finessed card in " + subj.getFullName();

    parse1.nextBlock = new FinesseRule( descrip, possible,
                                        whose, subj, lev, finessing );
    }

  else
    parse1.currWord = 0;
  }

}
