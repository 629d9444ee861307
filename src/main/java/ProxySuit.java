import java.util.Vector;

/**
 * A suit that stands in for another suit (baseSuit), possibly not yet chosen; baseName is
 * "undecided" until a base suit is given.
 */
public class ProxySuit
    extends Bid
    implements LayoutConstants
{

  public String baseName;
  public Bid baseSuit;

  /**
   * Starts undecided with no base suit; the label and name are both the description.
   */
  public ProxySuit( String description )
  {
    super( description, description );
    baseName = "undecided";
    baseSuit = null;
  }

  public ProxySuit( String description, String baseName, Bid baseSuit )
  {
    super( description, description );
    this.baseName = baseName;
    this.baseSuit = baseSuit;
  }

  /**
   * Copies only length bounds and holding, not the base suit, so a proxy can be rebound while
   * keeping what is known about it.
   */
  public ProxySuit( ProxySuit psBase, Bid baseSuit )
  {
    // Creates a proxy suit with the given base suit
    // copying the holding status from a previous proxy suit.

    super( psBase.suitName, psBase.suitLabel );
    minLength = psBase.minLength;
    maxLength = psBase.maxLength;
    holdingCode = psBase.holdingCode;
    holdingLetters = psBase.holdingLetters;
    // A null base suit falls back to the "undecided" marker so the baseName tests below still
    // work.
    if ( baseSuit == null )
    {
      baseName = "undecided";
    }
    else
    {
      baseName = baseSuit.suitLabel;
    }
    this.baseSuit = baseSuit;
  }

  @Override
  public String toString()
  {
    if ( baseSuit == null )
      return super.toString();
    // With a base suit, shows both labels, such as "proxy / base".
    return suitLabel + " / " + baseSuit.toString();
  }

  /**
   * This overloads rather than overrides Object.equals, so collections that call equals(Object)
   * will not use it. Two proxies match when their class, baseName and base suit label all match.
   */
  public boolean equals( ProxySuit other )
  {
    // Class names are compared by reference; this relies on the JVM returning the same String for
    // one class.
    if ( getClass().getName() != other.getClass().getName() )
    {
      return false;
    }
    if ( !baseName.equals( other.baseName ) )
      return false;
    if ( ( baseSuit == null ) && ( other.baseSuit != null ) )
      return false;
    if ( ( baseSuit != null ) && ( other.baseSuit == null ) )
      return false;
    // Base suits are compared by label only, not by identity.
    if ( ( baseSuit != null ) && ( other.baseSuit != null )
         && !baseSuit.suitLabel.equals( other.baseSuit.suitLabel ) )
      return false;
    return true;
  }

  /**
   * Unlike the methods below, this ignores baseName.
   */
  public boolean isLevelThreeFixed()
  {
    // Returns true if the length is exactly three or more with no
    // upper bound, whether or not the base suit is decided.

    if ( minLength != 3 )
      return false;
    if ( maxLength != Integer.MAX_VALUE )
      return false;
    return true;
  }

  /**
   * The "undecided" tests compare by reference, so they only match the literal set by the
   * constructors, not an equal string built elsewhere.
   */
  public boolean isUndecidedMinThree()
  {
    // Returns true if the base suit is undecided and the length
    // is three or more with no upper bound.

    if ( baseName != "undecided" )
      return false; // this suit is defined
    if ( minLength != 3 )
      return false;
    if ( maxLength != Integer.MAX_VALUE )
      return false;
    return true;
  }

  /**
   * Integer.MAX_VALUE stands for no upper bound; an open-ended suit fails here before the exact
   * 0..3 test.
   */
  public boolean isUndecidedMaxThree()
  {
    // Returns true if the base suit is undecided and the length
    // is between zero and three.

    if ( baseName != "undecided" )
      return false; // this suit is defined
    if ( maxLength == Integer.MAX_VALUE )
      return false;
    if ( minLength != 0 )
      return false;
    if ( maxLength != 3 )
      return false;
    return true;
  }

  public boolean isUndecidedMinFour()
  {
    // Returns true if the base suit is undecided and the length
    // is four or more with no upper bound.

    if ( baseName != "undecided" )
      return false; // this suit is defined
    if ( minLength != 4 )
      return false;
    if ( maxLength != Integer.MAX_VALUE )
      return false;
    return true;
  }

  public boolean isUndecidedMaxFour()
  {
    // Returns true if the base suit is undecided and the length
    // is between zero and four.

    if ( baseName != "undecided" )
      return false; // this suit is defined
    if ( maxLength == Integer.MAX_VALUE )
      return false;
    if ( minLength != 0 )
      return false;
    if ( maxLength != 4 )
      return false;
    return true;
  }

  public boolean isUndecidedMinFive()
  {
    // Returns true if the base suit is undecided and the length
    // is five or more with no upper bound.

    if ( baseName != "undecided" )
      return false; // this suit is defined
    if ( minLength != 5 )
      return false;
    if ( maxLength != Integer.MAX_VALUE )
      return false;
    return true;
  }

  public boolean isUndecidedMinSix()
  {
    // Returns true if the base suit is undecided and the length
    // is six or more with no upper bound.

    if ( baseName != "undecided" )
      return false; // this suit is defined
    if ( minLength != 6 )
      return false;
    if ( maxLength != Integer.MAX_VALUE )
      return false;
    return true;
  }

  public boolean isDecidedMinFour()
  {
    // Returns true if the base suit is decided and the length
    // is four or more with no upper bound.

    if ( baseName == "undecided" )
      return false; // this suit is undefined
    if ( minLength != 4 )
      return false;
    if ( maxLength != Integer.MAX_VALUE )
      return false;
    return true;
  }

  /**
   * A cap of 13 is checked for separately from Integer.MAX_VALUE, so a suit capped at 13 and an
   * unbounded one are told apart.
   */
  public boolean isDecidedMinFourCapped()
  {
    // Returns true if the base suit is decided and the length
    // is between four and thirteen.

    if ( baseName == "undecided" )
      return false; // this suit is undefined
    if ( minLength != 4 )
      return false;
    if ( maxLength != 13 )
      return false;
    return true;
  }

  public boolean isDecidedMinFive()
  {
    // Returns true if the base suit is decided and the length
    // is five or more with no upper bound.

    if ( baseName == "undecided" )
      return false; // this suit is undefined
    if ( minLength != 5 )
      return false;
    if ( maxLength != Integer.MAX_VALUE )
      return false;
    return true;
  }

  public boolean isDecidedMinFiveCapped()
  {
    // Returns true if the base suit is decided and the length
    // is between five and thirteen.

    if ( baseName == "undecided" )
      return false; // this suit is undefined
    if ( minLength != 5 )
      return false;
    if ( maxLength != 13 )
      return false;
    return true;
  }

  /**
   * Any minimum of five or more passes, for example six or seven, as long as there is no upper
   * bound.
   */
  public boolean isDecidedAtLeastFive()
  {
    // Returns true if the base suit is decided, the minimum length
    // is at least five and there is no upper bound.

    if ( baseName == "undecided" )
      return false; // this suit is undefined
    if ( minLength < 5 )
      return false;
    if ( maxLength != Integer.MAX_VALUE )
      return false;
    return true;
  }

  public boolean isDecidedAtLeastFiveCapped()
  {
    // Returns true if the base suit is decided, the minimum length
    // is at least five and the maximum is thirteen.

    if ( baseName == "undecided" )
      return false; // this suit is undefined
    if ( minLength < 5 )
      return false;
    if ( maxLength != 13 )
      return false;
    return true;
  }

  @Override
  public String describeUncertain()
  {
    return decorate( super.describeUncertain() );
  }

  @Override
  public String describePartnership()
  {
    return decorate( super.describePartnership() );
  }

  @Override
  public String describeUncertainSuit()
  {
    return decorate( super.describeUncertainSuit() );
  }

  @Override
  public String describePartnerUncertain()
  {
    return decorate( super.describePartnerUncertain() );
  }

  /**
   * Puts a line such as "Proxy is base" in front of the text; a trailing "?" marks a base suit
   * that is not compatible. With no base suit the text is returned unchanged.
   */
  private String decorate( String s )
  {
    // Adds line noting the suit replacement.
    if ( baseSuit == null )
      return s;
    // Reference comparison: only the shared empty literal leaves out the newline, so an empty
    // string built at run time still gets "\n" after the heading.
    if ( s != "" )
    {
      if ( isCompatible() )
        return TextUtils.capitalize( suitLabel ) + " is " + baseSuit.suitLabel
               + "\n" + s;
      else
        return TextUtils.capitalize( suitLabel ) + " is " + baseSuit.suitLabel
               + "?\n" + s;
    }
    else
    {
      if ( isCompatible() )
        return TextUtils.capitalize( suitLabel ) + " is " + baseSuit.suitLabel;
      else
        return TextUtils.capitalize( suitLabel ) + " is " + baseSuit.suitLabel
               + "?";
    }
  }

  @Override
  public void setBound( String whichEnd, int value )
  {
    // Any value of whichEnd other than the "min" literal sets the maximum.
    if ( whichEnd == "min" )
    {
      minLength = value;
    }
    else
    {
      maxLength = value;
    }

    // If proxy suit... also give the base suit the same bound.
    if ( baseSuit != null )
      baseSuit.setBound( whichEnd, value );
  }

  public Bid getBaseSuit()
  {
    return baseSuit;
  }

  @Override
  public int countTricks()
  {
    // The trick count is the position of the shown name in the four-suit name lists, so it follows
    // the base suit when there is one.
    return TextUtils
        .indexOfIgnoreCase( getPlayerName(), BridgeStrings.SUIT_NAMES_PLURAL_4, BridgeStrings.SUIT_NAMES_SINGULAR_4 );
  }

  @Override
  public String describeContract()
  {
    return getPlayerName();
  }

  @Override
  public String getLeadText()
  {
    return getPlayerName();
  }

  @Override
  public String getPlayerName()
  {
    // Names come from the base suit when it is bound, otherwise from the proxy's own label.
    if ( baseSuit != null )
      return baseSuit.getLeadText();
    return suitLabel;
  }

  @Override
  public void reset()
  {
    // startupStage is raised twice to nest the indents and is lowered twice at the end; the two
    // must stay balanced.
    BridgeGameMain.startupStage++;
    String s = "bbproxysuitl showSuit " + TextUtils.hashCode( this ) + " " + suitName
               + " / " + suitLabel;
    if ( !isCompatible() )
      s += "?";
    System.out.println( TextUtils.indent() + s );
    BridgeGameMain.startupStage++;
    System.out.println( TextUtils.indent() + "bbproxysuitl showSuit baseName = " + baseName
                        + " baseSuit = " + TextUtils.hashCode( baseSuit ) );
    // The length is printed when there is no base suit or when isSet() holds; the holding is
    // always printed.
    if ( baseSuit == null )
    {
      printLength();
    }
    else if ( isSet() )
    {
      printLength();
    }
    printHolding();
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  }

  @Override
  public void writeDebug( Vector<TextBlock> v )
  {
    BridgeGameMain.startupStage++;
    // Each text line comes after a formatting block that holds the current nesting depth.
    v.addElement( new TextBlock( 20480, BridgeGameMain.startupStage ) );
    v.addElement( new TextBlock( "bbproxysuitl " + TextUtils.hashCode( this ) + " " + suitLabel
                           + "\n" ) );
    BridgeGameMain.startupStage++;
    v.addElement( new TextBlock( 20480, BridgeGameMain.startupStage ) );
    v.addElement( new TextBlock( "baseName = " + baseName + " baseSuit = "
                           + TextUtils.hashCode( baseSuit ) + "\n" ) );
    if ( baseSuit == null )
    {
      writeLength( v );
    }
    else if ( isSet() )
    {
      writeLength( v );
    }
    writeHolding( v );
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  }

}
