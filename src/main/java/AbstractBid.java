import java.util.Vector;

/**<br>
 * Base class for a call made by a player.<br>
 */
public abstract class AbstractBid implements CommonConstants, BridgeBidConstants, LayoutConstants
	{
	protected Player board;		// player making this bid
	protected String level4;	// contract level as a String
	protected String suit;	// suit token of this bid
	protected boolean alerted;	// bid is alerted
	protected boolean forcing;	// signifies that partner is not allowed to pass
	protected String status;	// computed status
	protected String mainGroup;	// computed group
	protected int position;		// computed position
	protected PathSet explanation; // computed PathSet
	protected Assignment context;	// computed Assignment
	private String comment;		// player has added a comment
	private boolean locked;	// edits of this call are not allowed
	public Vector<String> annotations;	// computed
/**
 * Creates a bid.
 * <table cellspacing=0 cellpadding=1>
 * <tr><td width=120></td><td></td></tr>
 * <tr><td>Player board</td>	<td>=	a Player object.</td></tr>
 * <tr><td>String level4</td>	<td>=	the level, or "".</td></tr>
 * <tr><td>String suit</td>	<td>=	the suit, or "".</td></tr>
 * <tr><td>boolean alerted</td>	<td>=	if bid is alerted.</td></tr>
 * <tr><td>boolean forcing</td>	<td>=	if partner cannot pass.</td></tr>
 * </table>
 */
public AbstractBid( Player board, String level4, String suit, boolean alerted, boolean forcing )
	{
	this.board = board;
	// Both strings are trimmed here, so a null level or suit fails at construction; pass "" for a
	// call without level or suit.
	this.level4 = level4.trim();
	this.suit = suit.trim();
	this.alerted = alerted;
	this.forcing = forcing;
	// Status starts as "undecided"; isSuitBid() is false until setStatus() stores a value ending
	// in "bid suit" or "call suit".
	status = "undecided";
	mainGroup = "Main group not set";
	position = 0;
	explanation = null;
	context = null;
	comment = "";
	locked = false;
	}
/**
 * Set the group and position info.
 */
public void setGroupInfo( PathSet explanation, String mainGroup, int position )
	{
	this.explanation = explanation;
	this.mainGroup = mainGroup;
	this.position = position;
	} // end of setGroupInfo()
/**
 */
public String toString()
	{
	return formatBid();
	}
/**
 * True for a call that counts as a bid; a pass is not one.
 */
public boolean isBid()
	{
	return true;
	} // end of isBid()
/**
 */
public boolean isPass()
	{
	return false;
	} // end of isPass()
/**
 */
public boolean isForcing()
	{
	return forcing;
	}
/**
 */
public boolean isDouble()
	{
	return false;
	} // end of isDouble()
/**
 */
public boolean isRedouble()
	{
	return false;
	} // end of isRedouble()
/**
 */
public boolean isNoTrump()
	{
	return false;
	} // end of isNoTrump()
/**
 */
public boolean hasGroupPath()
	{
	return true;
	} // end of hasGroupPath()
/**
 */
public boolean flowsFromOpponentsActualBid()
	{
	return false;
	} // end of flowsFromOpponentsActualBid()
/**
 */
public boolean isAlerted()
	{
	return alerted;
	} // end of isAlerted()
/**
 */
public boolean isSpecial()
	{
	return false;
	} // end of isSpecial()
/**
 */
public boolean isSuitBid()
	{
	// Both sides are upper-cased, so the suffix match ignores case: "Opening Bid Suit" counts as a
	// suit bid.
	return (status.toUpperCase().endsWith( "bid suit".toUpperCase() ) ||
		status.toUpperCase().endsWith( "call suit".toUpperCase() ));
	} // end of isSuitBid()
/**
 * Return true if rhs bid is made by a player in another seat.
 * @param rhs The other AbstractBid.
 * @return true if the seats differ.
 */
public boolean isOpponent( AbstractBid rhs )
	{
	// Compares seat indexes only; rhs and its Player must not be null.
	return ( board.getSeatIndex() != rhs.getBoard().getSeatIndex() );
	} // end of isOpponent()
/**
 */
public Player getBoard()
	{
	return board;
	}
/**
 */
public void setContext( Assignment vg )
	{
	context = vg;
	} // end of setContext()
/**
 */
public Assignment getContext()
	{
	return context;
	} // end of getContext()
/**
 * Getter for the display of this bid preceded by its level (if any).
 */
public String formatBid()
	{
	if ( level4.equals( "" ) )
		{
		return getCallText();
		}
	return level4 + " " + getCallText();
	} // end of formatBid()
/**
 * Getter for the display of this bid preceded by the word "bids" and the level (if any).
 */
public String formatBids()
	{
	if ( level4.equals( "" ) )
		{
		return getCallsText();
		}
	// Unlike formatBid() and formatBidLine(), no space is put between the level and the call text,
	// so getCallsText() must supply any leading space.
	return "bids " + level4 + getCallsText();
	} // end of formatBids()
/**
 * Getter for the display of this bid preceded by the word "bid" and the level (if any).
 */
public String formatBidLine()
	{
	if ( level4.equals( "" ) )
		{
		return getBidText();
		}
	return "bid " + level4 + " " + getBidText();
	} // end of formatBidLine()
/**
 */
public int getBoardNumber()
	{
	// The board number is taken from the player's trick count.
	return board.getTrickCount();
	} // end of getBoardNumber()
/**
 */
public String getBoardLabel()
	{
	return board.getSeatName();
	} // end of getBoardLabel()
/**
 */
public String getLevel()
	{
	return level4;
	} // end of getLevel()
/**
 */
public int getLevelValue()
	{
	try
		{
		// A level that is "" or not numeric reads as 1, so a call without a level looks like a
		// one-level bid to getBidDistance().
		return Integer.parseInt( level4 );
		}
	catch( NumberFormatException e )
		{
		return 1;
		}
	} // end of getLevelValue()
/**
 */
public String getSuit()
	{
	return suit;
	} // end of getSuit()
/**
 * This method supports mixed case.
 */
public int getSuitIndex()
	{
	return TextUtils.indexOfIgnoreCase( suit, BID_TOKENS_SINGULAR, BID_TOKENS_PLURAL );
	} // end of getSuitIndex()
/**
 */
public void setStatus( String status )
	{
	this.status = status;
	} // end of setStatus()
/**
 */
public String getStatus()
	{
	return status;
	} // end of getStatus()
/**
 */
public String getMainGroup()
	{
	return mainGroup;
	} // end of getMainGroup()
/**
 */
public abstract String getCallText();
/**
 */
public abstract String getCallsText();
/**
 */
public abstract String getBidText();
/**
 */
public abstract String getShortName();
/**
 */
public abstract String getLabel();
/**
 */
public abstract AbstractBid getPredecessor();
/**
 */
public Vector<String> getAnnotations()
	{
	// lazy initialization
	if ( annotations == null )
		{
		// Filled on first call from context; setContext() must have stored a non-null Assignment
		// by then. After that the same Vector is returned even if the context changes.
		annotations = context.getPossibleTerms();
		}
	return annotations;
	} // end of getAnnotations()
/**
 */
public PathSet getExplanation()
	{
	return explanation;
	} // end of getExplanation()
/**
 */
public Vector<TextBlock> getDisplayItems()
	{
	Vector<TextBlock> items = new Vector<TextBlock>();
	boolean bidding = board.isBidding();
	// Sections are appended in display order; each non-empty one after the first is preceded by a
	// newline block.
	appendSection( items, BidExplainer.describeSystem( formatBidLine(), explanation, bidding ) );
	appendSection( items, BidExplainer.describeBidding( this, explanation, bidding ) );
	appendSection( items, BidExplainer.describeLeftOpponentBid( this, board.getNorthPlayer(), bidding ) );
	appendSection( items, BidExplainer.describePartnerAnalysis( this, board.getPartnerPlayer() ) );
	appendSection( items, BidExplainer.describePartnerBid( this, board.getPartnerPlayer(), bidding ) );
	appendSection( items, BidExplainer.describeRightOpponentBid( this, board.getEastPlayer(), bidding ) );
	appendSection( items, BidExplainer.describeHolding( explanation, bidding ) );
	appendSection( items, BidExplainer.describeBidHeader( bidding ) );
	// Add text after the header.
	addExtraItems( items, bidding );
	appendSection( items, BidExplainer.describePartnerAnalysisOfBid( this, context, bidding ) );
	appendSection( items, BidExplainer.describePartnerInference( this, context, bidding, isLeadingBid() ) );
	//
	return items;
	} // end of getDisplayItems()
/**
 * Add text items to items.<br>
 * <br>
 * @param items Vector of TextBlock objects.
 * @param bidding passed on to the explainer.
 */
public void addExtraItems( Vector<TextBlock> items, boolean bidding )
	{
	appendSection( items, BidExplainer.describeMainGroup( explanation, bidding ) );
	appendSection( items, BidExplainer.describeActiveBid( explanation ) );
	appendSection( items, BidExplainer.describeAssessment( explanation ) );
	// Unlike the other sections, the conditions always add output: an empty or null result yields
	// the default Pass notice.
	appendFallback( items, BidExplainer.describeConditions( explanation ) );
	} // end of addExtraItems()
// Append a non-empty section, separated by a new line from earlier items.
private void appendSection( Vector<TextBlock> items, Vector<TextBlock> section )
	{
	if ( section == null )
		{
		return;
		}
	if ( section.size() == 0 )
		{
		return;
		}
	if ( items.size() > 0 )
		{
		items.addElement( new TextBlock( "\n", 0 ) );
		}
	items.addAll( section );
	} // end of appendSection()
// Append the section, or a default Pass notice when it is empty.
private void appendFallback( Vector<TextBlock> items, Vector<TextBlock> extra )
	{
	// The separator is added before the content is checked, because this section is never empty.
	if ( items.size() > 0 )
		{
		items.addElement( new TextBlock( "\n", 0 ) );
		}
	if ( extra != null && extra.size() > 0 )
		{
		items.addAll( extra );
		}
	else
		{
		items.addElement( new TextBlock( 20480, 2 ) );
		items.addElement( new TextBlock( "A default bid of Pass was made because no appropriate bid was found in the rules.\n", 0 ) );
		}
	} // end of appendFallback()
// True if no later bid was made by this player.
private boolean isLeadingBid()
	{
	AbstractBid lastBidBy = BridgeGameMain.gameView.findLastBidBy( board );
	// Null means no bid by this player was found, which also counts as leading.
	return ( lastBidBy == null || lastBidBy == this );
	} // end of isLeadingBid()
/**
 * Return the position of this bid.
 * @return The position of this bid.
 */
public int getPosition()
	{
	return position;
	} // end of getPosition()
/**
 */
public String getPositionName()
	{
	// Position is one-based; 0, a negative number or one past the table end all map to the last
	// entry, so an unset position (0) shows the last name.
	int x = position-1;
	if ( x >= 0 && x < NUMBERS_1_TO_12.length )
		{
		return NUMBERS_1_TO_12[x];
		}
	return NUMBERS_1_TO_12[NUMBERS_1_TO_12.length-1];
	} // end of getPositionName()
/**
 */
public String getPositionLabel()
	{
	int x = position-1;
	if ( x >= 0 && x < BID_ORDINAL_WORDS.length )
		{
		return BID_ORDINAL_WORDS[x];
		}
	return BID_ORDINAL_WORDS[BID_ORDINAL_WORDS.length-1];
	} // end of getPositionLabel()
/**
 */
public boolean isPresent( AbstractBid abstractBid )
	{
	if ( abstractBid == null )
		{
		return false;
		}
	// Only tests for null; the receiver plays no part.
	return true;
	} // end of isPresent()
/**
 */
public boolean isSameKind( AbstractBid abstractBid )
	{
	if ( abstractBid == null )
		{
		return false;
		}
	if ( ( this instanceof PassOutcome ) && ( abstractBid instanceof PassOutcome ) )
		{
		return true;
		}
	if ( ( this instanceof DoubleBid ) && ( abstractBid instanceof DoubleBid ) )
		{
		return true;
		}
	if ( ( this instanceof RedoubleBid ) && ( abstractBid instanceof RedoubleBid ) )
		{
		return true;
		}
	// Contract and notrump bids match only within their own class and with equal level and suit,
	// ignoring case; any other pair of classes is never the same kind.
	if ( ( ( this instanceof ContractBid && abstractBid instanceof ContractBid ) ||
		 ( this instanceof NotrumpBid && abstractBid instanceof NotrumpBid ) ) &&
		level4.equalsIgnoreCase( abstractBid.getLevel() ) &&
		suit.equalsIgnoreCase( abstractBid.getSuit() ) )
		{
		return true;
		}
	return false;
	} // end of isSameKind()
/**
 * Compute the number of bid steps from the preceding bid to this bid.<br>
 * Pass gives 0, double and redouble give 1.<br>
 * If there is no preceding bid then the steps are counted from (0,4).<br>
 * @return A value from 0 to 8; 8 if this bid was not reached within 7 steps.
 */
public int getBidDistance()
	{
	// Pass, double and redouble return fixed distances before the preceding bid is looked up.
	if ( this instanceof PassOutcome )
		{
		return 0;
		}
	if ( this instanceof DoubleBid )
		{
		return 1;
		}
	if ( this instanceof RedoubleBid )
		{
		return 1;
		}
	AbstractBid priorBid = BridgeGameMain.gameView.findPrecedingBid( this );
	int priorLevel;
	int priorSuit;
	// With no preceding bid the count starts from level 0, suit 4, so the first step lands on
	// level 1, suit 0.
	if ( priorBid == null )
		{
		priorLevel = 0;
		priorSuit = 4;
		}
	else
		{
		priorLevel = priorBid.getLevelValue();
		priorSuit = priorBid.getSuitIndex();
		}
	int levelValue = this.getLevelValue();
	int suitValue = this.getSuitIndex();
	//
	int distance = 0;
	while ( true ) // look for target
		{
		// Each step moves one suit up, wrapping from 4 to suit 0 of the next level. Example: from
		// 1 with suit 2 to 2 with suit 0 takes 3 steps (1/3, 1/4, 2/0).
		if ( priorLevel == levelValue && priorSuit == suitValue )
			{
			break; // target reached
			}
		distance++;
		// Caps the walk so a target below or equal to the prior bid, or an unknown suit index,
		// cannot loop forever; such bids return 8.
		if ( distance == 8 )
			{
			break; // give up after 8 steps
			}
		priorSuit++;
		if ( priorSuit > 4 ) // beyond NT
			{
			priorLevel++;
			priorSuit = 0;
			}
		}
	return distance;
	} // end of getBidDistance()
/**
 * Release resources.
 */
public void clear()
	{
	if ( explanation != null )
		{
		// The owned objects are cleared first, then the references are dropped so a second clear()
		// does nothing.
		explanation.clear();
		explanation = null;
		}
	if ( context != null )
		{
		context.clear();
		context = null;
		}
	} // end of clear()
}
// end of file
