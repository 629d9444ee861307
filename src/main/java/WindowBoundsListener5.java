/*
 * Records the EditSessionFrame's size and position into the shared ini settings whenever it is
 * moved or resized. Both events take the same path: variable-like sessions go through
 * recordBounds, which stores the position relative to the saved mainX and mainY, and other
 * sessions go through recordTextBounds, which stores absolute screen coordinates. The window's
 * kind tests decide which settings fields receive the four values. Each test is a separate if, so
 * a window answering true to several fills every matching set. Network windows further choose a
 * field set by the slot of their left panel.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Handle moving and resizing of the EditSessionFrame.<br>
 */
public class WindowBoundsListener5 extends ComponentAdapter implements CommonConstants, BridgeTerms, DebugMenuConstants
	{
	// swing components
	private EditSessionFrame window;
/**
 */
public WindowBoundsListener5( EditSessionFrame window )
	{
	// Kept so that each event can query the window's kind and its current bounds.
	this.window = window;
	}
/**
 * The window is moved.
 */
public void componentMoved( ComponentEvent ce )
	{
	// Moves and resizes are handled the same way; this branch only chooses between relative
	// coordinates for variable-like sessions and absolute screen coordinates for the rest.
	if ( window.isVariableLikeSession() )
		{
		recordBounds();
		}
	else
		{
		recordTextBounds();
		}
	}
/**
 * The window is resized.
 */
public void componentResized( ComponentEvent ce )
	{
	if ( window.isVariableLikeSession() )
		{
		recordBounds();
		}
	else
		{
		recordTextBounds();
		}
	}
/**
 * Cache the position and size of the editor popup window of variable classes.
 * This method is called by componentMoved() and componentResized().
 */
private void recordBounds()
	{
	// Width and height come from getSize and x, y from getLocationOnScreen; storeBounds then
	// shifts the position by the saved main editor position.
	storeBounds
		(
		window.getSize().width,
		window.getSize().height,
		window.getLocationOnScreen().x,
		window.getLocationOnScreen().y
		);
	}
/**
 * Cache the position and size of the editor popup window of "text" classes.
 */
private void recordTextBounds()
	{
	// getLocationOnScreen throws when the window is not showing on screen; any exception here is
	// discarded and nothing is stored for this event.
	try
		{
		storeTextBounds
			(
			Integer.toString( window.getSize().width ),
			Integer.toString( window.getSize().height ),
			Integer.toString( window.getLocationOnScreen().x ),
			Integer.toString( window.getLocationOnScreen().y )
			);
		}
	catch( Exception e ) {}
	}
/**
 * Cache the position and size of the editor popup window of variable (and similar) classes.
 */
private void storeBounds( int w, int h, int x, int y )
	{
	// The main editor position is held as strings in the settings, so it is parsed back to
	// integers before subtracting.
	int mainX = Counters.parseIntOrDefault( BridgeGameMain.iniSettings.mainX );
	int mainY = Counters.parseIntOrDefault( BridgeGameMain.iniSettings.mainY );
	//
	x -= mainX;
	// Example: a window at screen x 500 with mainX "300" is stored as left "200", an offset from
	// the last recorded main editor position rather than a screen position.
	y -= mainY; // use localized coordinates
	//
	String width;
	String height;
	String left;
	String top;
	//
	try
		{
		width = Integer.toString( w );
		height = Integer.toString( h );
		left = Integer.toString( x );
		top = Integer.toString( y );
		}
	catch( Exception e )
		{
		width = "0";
		height = "0";
		left = "0";
		top = "0";
		}
	// The kind tests are independent, not else-if, so every matching set is written; a window
	// matching none leaves the settings unchanged.
	if ( window.isVariables() )
		{
		BridgeGameMain.iniSettings.variablesWidth = width;
		BridgeGameMain.iniSettings.variablesHeight = height;
		BridgeGameMain.iniSettings.variablesX = left;
		BridgeGameMain.iniSettings.variablesY = top;
		}
	if ( window.isAttributes() )
		{
		BridgeGameMain.iniSettings.attributesWidth = width;
		BridgeGameMain.iniSettings.attributesHeight = height;
		BridgeGameMain.iniSettings.attributesX = left;
		BridgeGameMain.iniSettings.attributesY = top;
		}
	if ( window.isBooleans() )
		{
		BridgeGameMain.iniSettings.booleansWidth = width;
		BridgeGameMain.iniSettings.booleansHeight = height;
		BridgeGameMain.iniSettings.booleansX = left;
		BridgeGameMain.iniSettings.booleansY = top;
		}
	if ( window.isSetTested() )
		{
		BridgeGameMain.iniSettings.setTestedWidth = width;
		BridgeGameMain.iniSettings.setTestedHeight = height;
		BridgeGameMain.iniSettings.setTestedX = left;
		BridgeGameMain.iniSettings.setTestedY = top;
		}
	} // end of storeBounds()
/*____________________________________________________________________________________
# text
 ____________________________________________________________________________________*/
/**
 * Cache the position and size of the editor popup window of text classes.
 */
private void storeTextBounds( String width, String height, String left, String top )
	{
	// Values arrive already converted to strings and in screen coordinates; the main editor entry
	// written here is also the origin that storeBounds subtracts for variable-like windows.
	if ( window.isMainEditor() )
		{
		BridgeGameMain.iniSettings.mainWidth = width;
		BridgeGameMain.iniSettings.mainHeight = height;
		BridgeGameMain.iniSettings.mainX = left;
		BridgeGameMain.iniSettings.mainY = top;
		}
	if ( window.isChildEditor() )
		{
		BridgeGameMain.iniSettings.childWidth = width;
		BridgeGameMain.iniSettings.childHeight = height;
		BridgeGameMain.iniSettings.childX = left;
		BridgeGameMain.iniSettings.childY = top;
		}
	if ( window.isTracing() )
		{
		BridgeGameMain.iniSettings.tracingWidth = width;
		BridgeGameMain.iniSettings.tracingHeight = height;
		BridgeGameMain.iniSettings.tracingX = left;
		BridgeGameMain.iniSettings.tracingY = top;
		}
	if ( window.isReviewing() )
		{
		BridgeGameMain.iniSettings.reviewingWidth = width;
		BridgeGameMain.iniSettings.reviewingHeight = height;
		BridgeGameMain.iniSettings.reviewingX = left;
		BridgeGameMain.iniSettings.reviewingY = top;
		}
	if ( window.isEditDealFiles() )
		{
		BridgeGameMain.iniSettings.dealFilesWidth = width;
		BridgeGameMain.iniSettings.dealFilesHeight = height;
		BridgeGameMain.iniSettings.dealFilesX = left;
		BridgeGameMain.iniSettings.dealFilesY = top;
		}
	if ( window.isEditRuleFiles() )
		{
		BridgeGameMain.iniSettings.ruleFilesWidth = width;
		BridgeGameMain.iniSettings.ruleFilesHeight = height;
		BridgeGameMain.iniSettings.ruleFilesX = left;
		BridgeGameMain.iniSettings.ruleFilesY = top;
		}
	if ( window.isEditDealFile() )
		{
		BridgeGameMain.iniSettings.dealFileWidth = width;
		BridgeGameMain.iniSettings.dealFileHeight = height;
		BridgeGameMain.iniSettings.dealFileX = left;
		BridgeGameMain.iniSettings.dealFileY = top;
		}
	if ( window.isEditDeal() )
		{
		BridgeGameMain.iniSettings.dealWidth = width;
		BridgeGameMain.iniSettings.dealHeight = height;
		BridgeGameMain.iniSettings.dealX = left;
		BridgeGameMain.iniSettings.dealY = top;
		}
	//
	if ( window.isConfigs() )
		{
		BridgeGameMain.iniSettings.configsWidth = width;
		BridgeGameMain.iniSettings.configsHeight = height;
		BridgeGameMain.iniSettings.configsX = left;
		BridgeGameMain.iniSettings.configsY = top;
		}
	//
	if ( window.isConfig() )
		{
		BridgeGameMain.iniSettings.configWidth = width;
		BridgeGameMain.iniSettings.configHeight = height;
		BridgeGameMain.iniSettings.configX = left;
		BridgeGameMain.iniSettings.configY = top;
		}
	//
	if ( window.isViews() )
		{
		BridgeGameMain.iniSettings.viewsWidth = width;
		BridgeGameMain.iniSettings.viewsHeight = height;
		BridgeGameMain.iniSettings.viewsX = left;
		BridgeGameMain.iniSettings.viewsY = top;
		}
	//
	if ( window.isNetwork() )
		{
		// A network window keeps one set of bounds per slot of its left panel, with slots 0 to 3
		// stored under North, East, South and West; any other slot matches no case and stores
		// nothing.
		NetworkSettingsPanel child = window.leftAsNetworkPanel();
		switch ( child.getSlot() )
			{
			case 0:
				BridgeGameMain.iniSettings.networkNorthWidth = width;
				BridgeGameMain.iniSettings.networkNorthHeight = height;
				BridgeGameMain.iniSettings.networkNorthX = left;
				BridgeGameMain.iniSettings.networkNorthY = top;
				break;
			case 1:
				BridgeGameMain.iniSettings.networkEastWidth = width;
				BridgeGameMain.iniSettings.networkEastHeight = height;
				BridgeGameMain.iniSettings.networkEastX = left;
				BridgeGameMain.iniSettings.networkEastY = top;
				break;
			case 2:
				BridgeGameMain.iniSettings.networkSouthWidth = width;
				BridgeGameMain.iniSettings.networkSouthHeight = height;
				BridgeGameMain.iniSettings.networkSouthX = left;
				BridgeGameMain.iniSettings.networkSouthY = top;
				break;
			case 3:
				BridgeGameMain.iniSettings.networkWestWidth = width;
				BridgeGameMain.iniSettings.networkWestHeight = height;
				BridgeGameMain.iniSettings.networkWestX = left;
				BridgeGameMain.iniSettings.networkWestY = top;
				break;
			}
		}
	} // end of storeTextBounds()
	
}
// end of WindowBoundsListener5
