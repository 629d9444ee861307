/*
 * Represents the rule condition that a player showed void in a suit, pairing a PlayerDesignation
 * with a HoldingsHandler. The static parseSuitRule recognises "<seat> showed void in <suit>" in a
 * ParseBlock and leaves a new node in nextBlock, rewinding currWord on any mismatch. In the
 * editor, buildLines supplies popup choices and applyChoice swaps in a new player or suit from the
 * clicked text, then rebuilds the name. handleAction resolves both parts against a deal and sets
 * status to "yes" or "no".
 */
import java.util.Vector;

/**
 Condition that a player showed void in a suit
 */

public class VoidShowNode extends Variable implements BridgeConstants2
{
/**
 * Serves as the list of player names accepted when parsing, and, from index 2 on, as the menu
 * entries that follow the self name.
 */
private static final String [] SEAT_NAMES =
	{
	"I" ,
	"you" ,
	"partner" ,
	"left opponent" ,
	"right opponent" ,
	"declarer" ,
	"dummy" ,
	"left defender" ,
	"right defender" ,
	"leader" ,
	"second hand" ,
	"third hand" ,
	"fourth hand" ,
	} ;
	
private PlayerDesignation voidPlayer ;
private HoldingsHandler voidSuit ;

public VoidShowNode( String description, PlayerDesignation player, HoldingsHandler suit )
	{
	super( description ) ;
	voidPlayer = player ;
	voidSuit = suit ;
	}	

public void refreshDescription()
	{
	name = voidPlayer.getFullName() + " showed void in " + voidSuit.getFullName() ;
	}

@ Override public void setSelected( boolean isSelected )
	{
	// Returning early keeps refreshDescription from reading a missing player.
	if( voidPlayer == null ) return ;

	voidPlayer.setSelected( isSelected ) ;
	refreshDescription() ;
	}

public boolean isVoid() { return voidPlayer.getCode() == 0 ; }

@ Override public boolean isEnabled() { return voidSuit.isEnabled() ; }

@ Override public boolean isSupported( String deal )
	{
	return voidSuit.isSupported( deal ) ;
	}

@ Override public boolean matches( String line, String deal )
	{
	if( ! voidSuit.matches( line, deal ) ) return false ;

	refreshDescription() ;	

	return true ;
	}
	
@ Override public String [] buildLines( Ruleset rules, TextBlock block )
	{
	String [] values ;
	
	// A following variable in the same block supplies the lines; otherwise the subject chooses: 10
	// gives yes/no labels, 28 the seat list with extra popup options, 29 the seat list alone.
	Variable variable = block.getNextVariable( this ) ;
	
	if( variable != null ) values = variable.buildLines( rules, block ) ;
	else switch( block.subject )
		{
		case 10 :
			values = YES_NO_LABELS ;
			break ;
			
		case 28 :
			values = buildOptions( rules, block, true ) ;
			break ;

		case 29 :
			values = buildOptions( rules, block, false ) ;
			break ;

		default :
			values = EMPTY_STRINGS ;
		}
	
	return values ;
	}

private String [] buildOptions( Ruleset rules, TextBlock block, boolean addOthers )
	{
	Vector v = new Vector() ;
	
	if( addOthers ) PopupMenuOptions.addOptions( this, block, v ) ;
	
	v.addElement( rules.options.getSelfLongName() ) ;

	// Starting at 2 replaces the first two entries with the single self name added above, giving
	// self name, "partner", "left opponent" and so on to "fourth hand".
	for( int i = 2 ; i < SEAT_NAMES.length ; i ++ )	v.addElement( SEAT_NAMES[i] ) ;
	
	return (String[]) v.toArray( new String[0] ) ;
	}
	
@ Override public String [] getLines()
	{
	return isPhrases ;
	}

public PlayerDesignation getPlayer() { return voidPlayer ; }

public String getPlayerName()
	{
	if( voidPlayer == null ) return "" ;

	return voidPlayer.getFullName() ;
	}

@ Override public String getSuitLabel()
	{
	if( voidSuit == null ) return "" ;
	
	return voidSuit.getSuitLabel() ;
	}

@ Override public String getPartnerName()
	{
	if( voidSuit == null ) return "" ;
	
	return voidSuit.getKey() ;
	}

@ Override public HoldingsHandler getComponent() { return voidSuit ; }

public BridgeHandView getVoidSuit()
	{
	if( voidSuit == null ) return null ;
	
	return voidSuit.getParent() ;
	}
	
@ Override public void handleAction( Player deal )
	{
	// First the player designation...

	voidPlayer.handleAction( deal ) ;
	// The target is read before the suit is handled, because the suit swap below needs it.
	Player targetPlayer = voidPlayer.getTarget() ;
	
	// Then the suit...

	voidSuit.handleAction( deal ) ;
	voidSuit.swap( deal, targetPlayer ) ;

	BridgeHandView targetSuit = voidSuit.getParent() ;
	
	status = "no" ;

	if( targetSuit != null )
		{
		int trickNumber = targetSuit.countTricks() ;
		
		// Status becomes "yes" only when the target player has a conflicting seat at the trick
		// count from the suit's parent view.
		if( ( (BridgePlayer) targetPlayer ).hasConflictingSeat( trickNumber ) ) status = "yes" ;
		}
		
	resolved = true ;
	}

@ Override public boolean applyChoice( Ruleset rules, EditSessionFrame window, TextBlock clickedOn )
	{
	Variable variable = clickedOn.getNextVariable( this ) ;
	boolean isIntercepted = false ;

	if( variable != null )
		{
		isIntercepted = variable.applyChoice( rules, window, clickedOn ) ;
		
		// When the next variable declines the choice, the clicked text is tried as a suit phrase.
		if( ! isIntercepted ) isIntercepted = resolveSuit( rules, clickedOn.changeText ) ;
		}

	if( ! isIntercepted ) switch( clickedOn.subject )
		{
		case 10 :
			isIntercepted = declareVoid( clickedOn ) ;
			break ;
			
		case 28 :
			isIntercepted = resolvePlayer( rules, clickedOn.changeText ) ;
			break ;
			
		case 29 :
			isIntercepted = resolvePlayer( rules, clickedOn.changeText ) ;
			break ;
		}
	
	// The name is rebuilt only when some choice was applied.
	if( isIntercepted ) refreshDescription() ;

	return isIntercepted ;
	}

private boolean resolveSuit( Ruleset rules, String clickedOn )
	{
	String value = PhraseTranslator.translatePhrase( clickedOn, rules.options.selfName, rules.options.partnerName ) ;

	if( value == "" ) return false ;
	
	Variable possibleSuit = NodeFactory.parseSuit( value, rules, false ) ;
	
	// A ValueToken marks a failed parse, so the current suit is kept.
	if( possibleSuit instanceof ValueToken ) return false ;
	
	voidSuit = (HoldingsHandler) possibleSuit ;
	
	return true ;
	}

private boolean resolvePlayer( Ruleset rules, String clickedOn )
	{
	Variable possiblePlayer = NodeFactory.parsePlayer( clickedOn, rules ) ;
	
	if( possiblePlayer instanceof ValueToken ) return false ;
	
	voidPlayer = (PlayerDesignation) possiblePlayer ;
	
	return true ;
	}

private boolean declareVoid( TextBlock clickedOn )
	{
	IfRule parent = (IfRule) clickedOn.rule ;
	
	// The choice is written as the right side of the enclosing if rule's comparison, so the
	// clicked block must belong to an IfRule.
	parent.getComparison().setRightFromText( clickedOn.changeText, null ) ;

	return true ;
	}

@ Override public Variable parseRightSide( ParseBlock here )
	{
	if( ! TextUtils.isInList( here.description, NO_YES_LABELS ) )
		return new ValueToken( name + " (bbvxshowvoid) does not use " + here.description + " for the right side of an if rule" ) ;
	
	SuitSpecifier.parseSuitRule( here ) ;
	
	// If the block can advance, the superclass parses the rest; otherwise the node set by
	// parseSuitRule is returned.
	if( here.advance() ) return super.parseRightSide( here ) ;

	return here.nextBlock ;
	}
		
public static void parseSuitRule( ParseBlock here )
	{
	// Only a phrase at the start of the block with at least five words can match; "partner showed
	// void in hearts" is exactly five.
	if( here.currWord != 0 || here.remainingWords() < 5 ) return ;

	int startingAt = here.currWord ;
	PlayerDesignation soFar ;
	
	PlayerDesignation.parseSuitRule( here ) ;
	
	if( here.nextBlock == null ) return ;
	
	soFar = (PlayerDesignation) here.nextBlock ;
	// Clearing nextBlock lets the suit parsers below signal success by setting it.
	here.nextBlock = null ;
	// The player must be a listed seat name and four words must remain: three keywords plus at
	// least one suit word.
	if( TextUtils.isNotInList( soFar.getFullName(), SEAT_NAMES ) || here.remainingWords() < 4 )
		{
		here.currWord = startingAt ;
		return ;
		}

	if( here.words[here.currWord] != "showed"
	|| here.words[here.currWord+1] != "void"
	|| here.words[here.currWord+2] != "in" )
		{
		here.currWord = startingAt ;
		return ;
		}
	
	here.currWord += 3 ;

	// Try each kind of suit phrase in turn
	SuitBid3.parseSuitRule( here ) ;
	// Each suit parser runs only if the ones before it set nothing, so the first match wins.
	if( here.nextBlock == null ) NamedSuit.parseSuitRule( here ) ;
	if( here.nextBlock == null ) SuitReference.parseSuitRule( here ) ;
	if( here.nextBlock == null ) BeatRule.parseSuitRule( here ) ;

	// The suit phrase must use every remaining word; leftover words rewind the block and clear
	// nextBlock.
	if( here.nextBlock == null || here.currWord != here.numWords )
		{
		here.currWord = startingAt ;
		here.nextBlock = null ;
		return ;
		}
			
	VoidShowNode comparison = new VoidShowNode( here.description, soFar, (HoldingsHandler) here.nextBlock ) ;

	here.nextBlock = comparison ;
	}
}
